/*
 * Checks that LogCleaner.cleanLogs copies a log file into the archive folder and empties it, and
 * that a line written as logging restarts is kept. The anonymous subclass points the log directory
 * at a temporary folder, does nothing on stop, and appends a line on start. The final file content
 * therefore shows that emptying happens before startLogging. catalina.base is set before each test
 * and restored after it.
 */
package com.ibm.sysmgt.raidmgr.log.cleaner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Backing up and emptying a module's log files. */
class LogCleanerTest {

	@TempDir
	Path run;

	/**
	 * The property's value before the test, or null if it was unset, so that restore can put it
	 * back.
	 */
	private String catalinaBase;

	@BeforeEach
	void runFolder() {
		// The archive goes to the log folder of the run folder, the parent of Tomcat's folder.
		catalinaBase = System.getProperty("catalina.base");
		System.setProperty("catalina.base", run.resolve("tomcat").toString());
	}

	@AfterEach
	void restore() {
		// System.setProperty throws on a null value, so a property that was unset is cleared
		// instead.
		if (catalinaBase == null) {
			System.clearProperty("catalina.base");
		} else {
			System.setProperty("catalina.base", catalinaBase);
		}
	}

	@Test
	void aLineWrittenOnceLoggingResumesStaysInTheLog() throws IOException {
		final Path logs = Files.createDirectories(run.resolve("module"));
		final Path log = logs.resolve("RaidErr.log");
		Files.write(log, "before the clean\n".getBytes(StandardCharsets.UTF_8));
		// The set names the files to clean, here only RaidErr.log.
		final LogCleaner cleaner = new LogCleaner("Test", new TreeSet<String>(Set.of("RaidErr.log"))) {
			@Override
			protected String getLogDirectory(String fileName) {
				return logs.toString();
			}

			@Override
			protected void stopLogging() {
			}

			@Override
			protected void startLogging() {
				// The program writes its next line as soon as logging resumes.
				try {
					Files.write(log, "after the clean\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		};

		assertTrue(cleaner.cleanLogs().isSuccessful());

		// Only the line appended by startLogging is left, so the file was emptied before logging
		// resumed, not after.
		assertEquals("after the clean\n", new String(Files.readAllBytes(log), StandardCharsets.UTF_8));
		// The backup is expected under data/logs/LogArchive of the run folder. The first regular
		// file found there is taken as the backup, whatever its subfolder or name.
		try (Stream<Path> archived = Files.walk(run.resolve("data").resolve("logs").resolve("LogArchive"))) {
			final Path backup = archived.filter(Files::isRegularFile).findFirst().orElseThrow();
			assertEquals("before the clean\n", new String(Files.readAllBytes(backup), StandardCharsets.UTF_8));
		}
	}
}
