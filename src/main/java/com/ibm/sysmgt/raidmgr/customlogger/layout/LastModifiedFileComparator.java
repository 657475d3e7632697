/*
 * Sorts files by File.lastModified in ascending order, so the least recently modified file comes
 * first; if either argument is null the pair compares as equal.
 */
package com.ibm.sysmgt.raidmgr.customlogger.layout;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders files by their last modified time, oldest first.
 */
public class LastModifiedFileComparator implements Comparator<File>, Serializable {

	private static final long serialVersionUID = -4163266570838582126L;

	@Override
	public int compare(final File file, final File nextFile) {
		if (file != null && nextFile != null) {
			final long fileModifiedDate = file.lastModified();
			final long nextFileModifiedDate = nextFile.lastModified();
			// Explicit comparisons are used rather than subtracting the two long timestamps and
			// casting to int, which could overflow and flip the sign for timestamps far apart.
			if (fileModifiedDate > nextFileModifiedDate) {
				return 1;
			} else if (fileModifiedDate < nextFileModifiedDate) {
				return -1;
			}
			return 0;
		}
		return 0;
	}

}
