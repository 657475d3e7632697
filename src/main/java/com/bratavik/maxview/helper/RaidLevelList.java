package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

/**
 * RaidLevelList class contains all index, raid type, raid explanation and raid
 * level
 */
public class RaidLevelList implements Serializable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Fields are volatile for cross-thread visibility of single reads and writes. The copy
	 * constructor reads the four fields separately, so a copy is not an atomic snapshot.
	 */
	private volatile int				index;
	private volatile String				type;
	private volatile String				explaination;
	private volatile int				raidLevel;

	/**
	 * To get the maxViewLogger instance
	 */
	public static MaxViewLogger getLogger() {

		// Return the reference
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * @param index
	 * @param type
	 * @param explaination
	 * @param raidLevel
	 */
	public RaidLevelList(int index, String type, String explaination, int raidLevel) {
		// These checks only trace positive or non-null arguments; no argument is rejected, and
		// zero, negative or null values are stored as given.
		if (index > 0) {
			if (getLogger() != null) {
				getLogger().trace("index is not negative");
			}
		}
		if (type != null) {
			if (getLogger() != null) {
				getLogger().trace("type is not null");
			}
		}
		if (explaination != null) {
			if (getLogger() != null) {
				getLogger().trace("explaination is not null");
			}
		}
		if (raidLevel > 0) {
			if (getLogger() != null) {
				getLogger().trace("raidLevel is not negative");
			}
		}
		this.index = index;
		this.type = type;
		this.explaination = explaination;
		this.raidLevel = raidLevel;
	}

	/**
	 * Copy constructor
	 */
	public RaidLevelList(RaidLevelList raidLevelList) {
		// A null source leaves the new object with index and raidLevel 0 and with type and
		// explaination null.
		if (raidLevelList != null) {
			this.index = raidLevelList.index;
			this.type = raidLevelList.type;
			this.explaination = raidLevelList.explaination;
			this.raidLevel = raidLevelList.raidLevel;
		}
	}

	/**
	 * raid explanation getter
	 */
	public String getExplaination() {
		return explaination;
	}

	/**
	 * raid index getter
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * raid level getter
	 */
	public int getRaidLevel() {
		return raidLevel;
	}

	/**
	 * raid type getter
	 */
	public String getType() {
		return type;
	}

	/**
	 * raid explanation setter
	 */
	public void setExplaination(String explaination) {
		if (explaination != null) {
			if (getLogger() != null) {
				getLogger().trace("explaination is not null");
			}
		}
		this.explaination = explaination;
	}

	/**
	 * raid index setter
	 */
	public void setIndex(int index) {
		// Zero and negative indexes are neither traced nor rejected.
		if (index > 0) {
			if (getLogger() != null) {
				getLogger().trace("index is not negative");
			}
		}
		this.index = index;
	}

	/**
	 * raid level setter
	 */
	public void setRaidLevel(int raidLevel) {
		if (raidLevel > 0) {
			if (getLogger() != null) {
				getLogger().trace("raidLevel is not negative");
			}
		}
		this.raidLevel = raidLevel;
	}

	/**
	 * raid type setter
	 */
	public void setType(String type) {
		if (type != null) {
			if (getLogger() != null) {
				getLogger().trace("type is null");
			}
		}
		this.type = type;
	}
}
