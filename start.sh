#!/usr/bin/env bash
# Builds the war, lays out the run folder under target/run with Tomcat 10.0, the web app, the settings
# files and the stand-ins, starts the agent stand-in and runs Tomcat in the foreground.
#   ./start.sh              real mode: the local system is the agent stand-in on this machine
#   ./start.sh simulator    simulator mode: systems loaded from the sample support archive
# What the program saves for its next start stays in target/run (data/conf, data/save, data/logs,
# Tomcat's conf and logs); a start in the other mode than the last, or with target/run removed,
# lays it out from scratch.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
mode=${1:-real}
tomcat_version=10.0.27
run=$top/target/run
tomcat=$run/apache-tomcat-$tomcat_version

mvn -B -q package -DskipTests
mvn -B -q dependency:copy -Dartifact=org.apache.tomcat:tomcat:$tomcat_version:tar.gz -DoutputDirectory="$top/target"
mvn -B -q dependency:copy -Dartifact=com.unboundid:unboundid-ldapsdk:7.0.6 -DoutputDirectory="$top/target"

# The mode of the last start is the simulator key of the run folder's RaidAgnt.pps.
simulated=$([ "$mode" = simulator ] && echo true || echo false)
last=$(sed -n 's/^agent\.simulator\.simulatedSystem=//p' "$run/data/conf/RaidAgnt.pps" 2>/dev/null || true)
if [ -d "$run" ] && [ "$last" != "$simulated" ]; then
  echo "start.sh: $mode mode after another mode: $run is laid out from scratch"
  rm -rf "$run"
fi
if [ ! -d "$tomcat" ]; then
  mkdir -p "$run"
  tar -xzf "$top/target/tomcat-$tomcat_version.tar.gz" -C "$run"
  # The web server's TLS connector and key store (conf/maxview.p12), with a password made here; the
  # program's SOAP/SNMP listener uses the same store and reads the password from server.xml.
  pass=$(python3 -c 'import secrets; print(secrets.token_hex(16))')
  keytool -genkeypair -storetype PKCS12 -keystore "$tomcat/conf/maxview.p12" -storepass "$pass" -alias maxview \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" > /dev/null 2>&1
  sed -i "s|</Service>|  <Connector port=\"8443\" protocol=\"org.apache.coyote.http11.Http11NioProtocol\" SSLEnabled=\"true\" scheme=\"https\" secure=\"true\">\n      <SSLHostConfig><Certificate certificateKeystoreFile=\"conf/maxview.p12\" certificateKeystorePassword=\"$pass\" type=\"RSA\"/></SSLHostConfig>\n    </Connector>\n  </Service>|" "$tomcat/conf/server.xml"
fi
# Each start deploys the war afresh; Tomcat's work folder (its saved sessions) goes with the old one.
rm -rf "$tomcat"/webapps/* "$tomcat/work"
mkdir -p "$tomcat/webapps/maxview"
(cd "$tomcat/webapps/maxview" && jar -xf "$top/target/maxview-1.0.war")

# The run folder: ServerContext rewrites user.dir to the grandparent of Tomcat's bin, i.e. $run.
# The settings files of run/ that it lacks; those it has keep what the dialogs saved.
if [ -d "$top/run" ]; then tar -C "$top/run" -cf - . | tar -C "$run" -xf - --skip-old-files; fi
cp "$top/stubs/storutil" "$top/stubs/storutil.users" "$run/"
chmod +x "$run/storutil"
mkdir -p "$run/data/logs"
# The directory server of the login page's LDAP sign-in: UnboundID's in-memory LDAP server with stubs/ldap/users.ldif.
java -cp "$top/target/unboundid-ldapsdk-7.0.6.jar" com.unboundid.ldap.listener.InMemoryDirectoryServerTool \
  --baseDN dc=maxview,dc=local --port 8389 --ldifFile "$top/stubs/ldap/users.ldif" > "$run/data/logs/ldap.log" 2>&1 &
ldap=$!
trap 'kill $ldap 2>/dev/null' EXIT
# The mode keys of RaidAgnt.pps are the start's.
archive=
if [ "$mode" = simulator ]; then
  archive=$run/data/logs/Support.zip
  (cd "$top/src/main/resources/simulator" && jar cfM "$archive" .)
fi
sed -i -e "s|^agent.simulator.simulatedSystem=.*|agent.simulator.simulatedSystem=$simulated|" \
  -e "s|^agent.simulator.simulatorFilePath=.*|agent.simulator.simulatorFilePath=$archive|" "$run/data/conf/RaidAgnt.pps"
if [ "$mode" != simulator ]; then
  # The local system: the agent stand-in, on the port that data/conf/server.properties names.
  python3 "$top/stubs/agent/agent.py" --settings "$run/data/conf/server.properties" > "$run/data/logs/agent.log" 2>&1 &
  agent=$!
  # The local SMTP server for the e-mail notification: GreenMail (served package). SMTP 127.0.0.1:2525,
  # the mails it got at http://127.0.0.1:8025/api/user/<recipient>/messages/ (and POP3 on 2110).
  mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.3 -DoutputDirectory="$top/target"
  java -Dgreenmail.smtp.hostname=127.0.0.1 -Dgreenmail.smtp.port=2525 -Dgreenmail.pop3.hostname=127.0.0.1 \
    -Dgreenmail.pop3.port=2110 -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=8025 -Dgreenmail.auth.disabled \
    -jar "$top/target/greenmail-standalone-2.1.3.jar" > "$run/data/logs/greenmail.log" 2>&1 &
  mail=$!
  trap 'kill $agent $mail $ldap 2>/dev/null' EXIT
fi

cd "$tomcat/bin"
./catalina.sh run
