package com.ibm.sysmgt.raidmgr.log.cleaner;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.SerializablePermission;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Backs up and then empties a module's log files. Subclasses supply the file names, the directory
 * of each file, and how to pause and resume writing.
 */
public abstract class LogCleaner {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	String moduleName;
	Set<String> fileSet;
	private Map<File, File> /* old, new */ oldNewFileMap;
	private volatile boolean clean;

	/**
	 * Returns null when dateFormat is null. Otherwise it formats the current time in the system
	 * default zone; the Calendar only serves as the null check.
	 */
	protected static String getDateAsString(final DateTimeFormatter dateFormat) {

		Calendar calendar = null;

		if (null == dateFormat) {
			LOGGER.trace("dateFormat is null");
		} else {
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
		}

		if (calendar == null) {
			LOGGER.trace("calendar is null,hence retuning null");
			return null;
		}
		 return dateFormat.format(ZonedDateTime.now());
	}

	/**
	 * Serializes concurrent clean calls on the same instance.
	 */
	private final Object lock = new Object();

	/**
	 * Parameterized constructor
	 * 
	 * @param moduleName
	 *            name of the sub-module
	 * @param fileSet
	 *            set of log files that need to be cleared
	 */
	public LogCleaner(final String moduleName, final Set<String> fileSet) {
		// A null argument is only traced and leaves the field null.
		if (null == moduleName) {
			LOGGER.trace("moduleName is null");
		} else {
			this.moduleName = moduleName;
		}
		if(fileSet==null) {
			LOGGER.trace("fileSet is null");
		}else {
			this.fileSet=fileSet;
		}
		this.oldNewFileMap = new HashMap<File, File>();

	}

	/**
	 * 1. stop appending to the log file, 2. create a backup file of the log files, 3. clear the log files, and (4) restart appending to the log
	 * 
	 * @throws FileNotFoundException
	 *             file not found
	 * @throws IOException
	 *             IOExcpetion exception
	 */
	protected final void clean() throws FileNotFoundException, IOException {
		
		// Each existing file is copied to the archive and then emptied while its logging is paused,
		// so no line is written between the two. A failed copy throws before its file is emptied,
		// so no log is emptied without a backup.
		synchronized (lock) {
			// Iterates over a copy, so changes to the shared static set cannot disturb the loop.
			// The TreeSet processes names in sorted order.
			final Set<String> fileSetCopy = new TreeSet<String>(this.fileSet);
			for (final String fileName : fileSetCopy) {
				// This is called before stopLogging because a subclass may open the file here and
				// lock it in stopLogging.
				String dirName = getLogDirectory(fileName);
				try {
					this.stopLogging();
					if ((dirName != null) && !dirName.equals("")) {
						final File file = new File(dirName + File.separatorChar + fileName);
						if (null != file && file.exists()) {

							final File newFile = copy(file);
							if (newFile == null) {
								throw new IOException("Unable to clean as copy operation failed");
							}

							this.oldNewFileMap.put(file, newFile);

							// Opening without append truncates the file to zero length; the empty write
							// adds nothing.
							try (FileOutputStream fileOutputStream = new FileOutputStream(file);
									OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream,
											StandardCharsets.UTF_8);
									final PrintWriter pw = new PrintWriter(outputStreamWriter)) {
								SecurityManager securityPermission = System.getSecurityManager();
								if (securityPermission != null) {

									securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
								}

								pw.write("");

							} catch (final IOException ex) {
						
								if (ex != null) {

									LOGGER.error("Unable to write to file: " + ex.getMessage());
								}
								throw ex;
							}
						}
					}

				}

				finally {

					// Logging resumes even when the copy or the emptying throws.
					this.startLogging();

				}
			}

		}
	}

	/**
	 * Cleans the module logs and reports the result
	 *
	 * @return StorRet
	 */
	public StorRet cleanLogs() {
		// Return code 0 means success. -9 with the module name means an IOException occurred.
		// isClean reflects the last call that returned.
		StorRet cleanStatus;

		try {

			clean();
			cleanStatus = new StorRet();
			cleanStatus.setiReturnCode(0 /* success */);
			this.clean = true;

		} catch (IOException e) {

			cleanStatus = new StorRet();
			cleanStatus.setiReturnCode(-9);
			cleanStatus.setOperationName(this.moduleName);
			this.clean = false;
		} finally {
			if (!clean) {
				LOGGER.error("Cleaing of module log " + this.moduleName + " failed");
			}
		}
		return cleanStatus;
	}

	/**
	 * Free up any memory associated with class
	 */
	public void cleanMemory() {
		// set the backed up files to empty
		// Nothing else to do as the present implementation directly clears
		// the log file
		if (this.oldNewFileMap != null) {
			// oldNewFileMap is null afterwards, so call this only after any rollback.
			this.oldNewFileMap.clear();
			this.oldNewFileMap = null;
		}
	}

	/**
	 * Archive path is <log
	 * dir>/LogArchive/<yyyy-MM-dd>/<module>/<name>_<yyyy-MM-dd_HH-mm-ss>.<ext>, e.g. RaidErr.log
	 * becomes RaidErr_<timestamp>.log. Returns null for a null file or an empty split.
	 */
	private File copy(final File file) throws IOException {

		if (file != null) {
			final String[] fileParts = splitFileNameAndExtension(file);
			String strNewFileName = "";
			if (null != fileParts && fileParts.length != 0) {
				if (fileParts != null && fileParts.length > 0) {
					strNewFileName = fileParts[0];
				}

				final DateTimeFormatter dateFormatWithHoursAndSeconds = DateTimeFormatter
						.ofPattern("yyyy-MM-dd_HH-mm-ss");

				if (fileParts != null && fileParts.length > 1) {

					strNewFileName = strNewFileName + "_" + getDateAsString(dateFormatWithHoursAndSeconds) + "."
							+ fileParts[1];
				} else {
					// A name without a dot gets the timestamp and no extension.
					strNewFileName = strNewFileName + "_" + getDateAsString(dateFormatWithHoursAndSeconds);
				}
				final DateTimeFormatter dateFormatWithoutHoursAndSeconds = DateTimeFormatter.ofPattern("yyyy-MM-dd");
				final File directory = new File(JCRMUtil.getMaxViewLogDirectoryPath() + File.separatorChar
						+ "LogArchive" + File.separatorChar + getDateAsString(dateFormatWithoutHoursAndSeconds)
						+ File.separatorChar + this.moduleName);
				if (!directory.exists()) {
					if (!directory.mkdirs()) {
						throw new IOException("Failed to create directory " + directory);
					}
				}

				File destinationFile = new File(directory.getPath() + File.separatorChar + strNewFileName);
				copy(file, destinationFile);
				return destinationFile;
			}
			else {
				return null;
		}
	}
		else {
			return null;
		}
	}

	private void copy(File sourceFile, File destFile) throws IOException {

		FileChannel sourceChannel = null;
		FileChannel destChannel = null;

		try {
			sourceChannel = new FileInputStream(sourceFile).getChannel();
			destChannel = new FileOutputStream(destFile).getChannel();

			// A single transfer from position 0 for the size read at this moment; bytes appended
			// afterwards are not copied.
			long bytesTransferred = destChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
			if (bytesTransferred < 0) {

				LOGGER.trace("bytesTransferred is in negative");
			}

		} finally {
			// close the channels
			// Ensure that files get closed no matter what happens
			try {
				// Closing each channel also closes its underlying stream.
				if (sourceChannel != null) {
					sourceChannel.close();
				}
				if (destChannel != null) {
					destChannel.close();

				}
			} catch (IOException ioException) {
				LOGGER.error("An IOException occured" + ioException.getMessage());
			}
		}

	}

	/**
	 * @param fileName
	 *            the file name
	 * @return the directory path
	 */
	protected abstract String getLogDirectory(String fileName);

	/**
	 * @return boolean , true if successful, else false
	 *
	 */
	public boolean isClean() {
		return this.clean;
	}

	/**
	 * Remove the cleaned version of the log and use the backed up version, instead
	 */
	public final void rollback() 
	{
		try {
			this.stopLogging();
			for (final Map.Entry<File, File> fileEntry : this.oldNewFileMap.entrySet()) {

				File oldFile = fileEntry.getKey();
				File newFile = fileEntry.getValue();

				FilePermission filePermission = new FilePermission(oldFile.getAbsolutePath(), "delete");

				SecurityManager manager = System.getSecurityManager();
				if (manager != null) {
					manager.checkPermission(filePermission);
				}
				boolean delFile = oldFile.delete();
				if (!delFile) {

					LOGGER.error("Unable to delete a file " + oldFile.getAbsolutePath());
				}
				boolean renameSuccessful = newFile.renameTo(oldFile);
				if (!renameSuccessful) {

					LOGGER.error("Unable to rename the file " + oldFile.getAbsolutePath());
				}
			}
			this.startLogging();
		}

		catch (SecurityException | IllegalArgumentException ex) {

			LOGGER.error("unable to delete oldFile.delete()", ex.getMessage());
	
		}

	}

	protected String[] splitFileNameAndExtension(File file) {
		if (file != null) {
			// Splits at the last dot only: "a.b.log" gives "a.b" and "log", and a name without a
			// dot gives one token.
			String[] tokens = file.getName().split("\\.(?=[^\\.]+$)"); // split from right
			return tokens;
		} else {
			return null;
		}
	}

	protected abstract void startLogging();

	protected abstract void stopLogging();

}
