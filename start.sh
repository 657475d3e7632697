#!/usr/bin/env bash
# Builds the war, lays out the run folder under target/run with Tomcat 10.0, the web app, the settings
# files and the stand-ins, starts the agent stand-in and runs Tomcat in the foreground.
#   ./start.sh              real mode: the local system is the agent stand-in on this machine
#   ./start.sh simulator    simulator mode: systems loaded from the sample support archive
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
mode=${1:-real}
tomcat_version=10.0.27
run=$top/target/run
tomcat=$run/apache-tomcat-$tomcat_version

mvn -B -q package -DskipTests
mvn -B -q dependency:copy -Dartifact=org.apache.tomcat:tomcat:$tomcat_version:tar.gz -DoutputDirectory="$top/target"

rm -rf "$run"
mkdir -p "$run"
tar -xzf "$top/target/tomcat-$tomcat_version.tar.gz" -C "$run"
rm -rf "$tomcat"/webapps/*
mkdir -p "$tomcat/webapps/maxview"
(cd "$tomcat/webapps/maxview" && jar -xf "$top/target/maxview-1.0.war")

# The run folder: ServerContext rewrites user.dir to the grandparent of Tomcat's bin, i.e. $run.
if [ -d "$top/run" ]; then cp -r "$top/run/." "$run/"; fi
if [ -f "$top/stubs/storutil" ]; then cp "$top/stubs/storutil" "$run/storutil"; chmod +x "$run/storutil"; fi

cd "$tomcat/bin"
exec ./catalina.sh run
