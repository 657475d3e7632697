/*
 * Runs SMTPServerInfo.checkForStarttlsSupport against a shell script placed where that check
 * expects its mail tool under catalina.base. It checks that the SMTP password reaches the tool
 * only through a settings file. The script records its arguments and copies the file named by a
 * -config: argument, so the test can read both after the call.
 */
package com.ibm.sysmgt.raidmgr.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The STARTTLS check of the SMTP settings, with a mail tool that only writes down what it was
 * given: its arguments and the settings file it was pointed to.
 */
class SMTPServerInfoTest {

    @TempDir
    Path run;

    @AfterEach
    void restore() {
        // catalina.base is a process-wide property; clearing it keeps this test's tool folder out
        // of later tests.
        System.clearProperty("catalina.base");
    }

    @Test
    void theSmtpPasswordGoesToTheMailToolInASettingsFileNotOnItsCommandLine() throws Exception {
        Path tomcat = run.resolve("tomcat");
        Files.createDirectories(tomcat.resolve("logs"));
        Path tool = Files.createDirectories(tomcat.resolve("webapps/maxview/WEB-INF/lib/CMail")).resolve("cmail.exe");
        // The script writes each argument on its own line to args beside itself, and copies the
        // file of any -config:<path> argument to settings there, so the content can be read after
        // the call returns.
        Files.writeString(tool, "#!/bin/sh\nd=$(dirname \"$0\")\nprintf '%s\\n' \"$@\" > \"$d/args\"\n"
                + "for a in \"$@\"; do case \"$a\" in -config:*) cp \"${a#-config:}\" \"$d/settings\";; esac; done\n");
        assertTrue(tool.toFile().setExecutable(true));
        System.setProperty("catalina.base", tomcat.toString());
        SMTPServerInfo info = SMTPServerInfo.create("127.0.0.1", null, "raid@localhost", "raid", "s3cret", true, false);

        info.checkForStarttlsSupport(2525);

        assertFalse(Files.readString(tool.resolveSibling("args")).contains("s3cret"));
        // The settings carry the port passed to the check, 2525, next to the user, password and
        // host.
        assertEquals("host:raid:s3cret@127.0.0.1:2525", Files.readString(tool.resolveSibling("settings")));
        // With the script ending normally, the info reports STARTTLS as supported.
        assertTrue(info.isStarttls());
    }
}
