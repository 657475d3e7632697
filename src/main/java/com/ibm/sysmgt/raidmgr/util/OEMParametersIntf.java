package com.ibm.sysmgt.raidmgr.util;

/**
 * Settings that differ between editions of the program (see JCRMOEMParameters).
 */
public interface OEMParametersIntf {

	/** @return the edition type */
	int getOEMType();

	/** @return 1 when users sign in through the operating system, 2 when sign-in is not possible */
	int getAuthType();

	boolean hasExternalStorageSupport();
}
