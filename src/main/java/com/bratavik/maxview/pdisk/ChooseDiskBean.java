/*
 * Holds a preset list of three logical-disk rows for selection and an array of the rows chosen
 * from it, both exposed through getters and setters.
 */
package com.bratavik.maxview.pdisk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseDiskBean implements Serializable {

	private List ldisks = new ArrayList();
	/**
	 * Stays null until setSelectedDisks is called.
	 */
	private LogicalDiskSelectionTable[] selectedDisks;

	/**
	 * The three rows differ only in name, RAID level and last argument, 1 to 3.
	 */
	public ChooseDiskBean() {
		ldisks.add(new LogicalDiskSelectionTable("Alex", 50, "Optimal",
				"RAID 0", 1));
		ldisks.add(new LogicalDiskSelectionTable("Blair", 50, "Optimal",
				"RAID 1", 2));
		ldisks.add(new LogicalDiskSelectionTable("Casey", 50, "Optimal",
				"RAID 5", 3));
	}

	public LogicalDiskSelectionTable[] getSelectedDisks() {
		return selectedDisks;
	}

	public void setSelectedDisks(LogicalDiskSelectionTable[] selectedDisks) {
		this.selectedDisks = selectedDisks;
	}

	public List getLdisks() {
		return ldisks;
	}

	/**
	 * Replaces the preset rows entirely.
	 */
	public void setLdisks(List ldisks) {
		this.ldisks = ldisks;
	}

}
