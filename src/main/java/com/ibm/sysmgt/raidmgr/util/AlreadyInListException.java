package com.ibm.sysmgt.raidmgr.util;

/**
 * Thrown when an entry (for example an e-mail recipient) is added to a list that already has it.
 */
public class AlreadyInListException extends Exception {

	private static final long serialVersionUID = -2706203405573916457L;

	public AlreadyInListException(String entry) {
		super(entry);
	}
}
