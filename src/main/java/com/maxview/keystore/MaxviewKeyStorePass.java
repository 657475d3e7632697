package com.maxview.keystore;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * Password of the program's key store (conf/maxview.p12), kept encrypted like the saved
 * credentials (JCRMUtil.encrypt).
 */
public final class MaxviewKeyStorePass {

	private MaxviewKeyStorePass() {
	}

	/** @return the password from its saved form, null where the value is no saved form */
	public static String decrypt(String saved) {
		return JCRMUtil.decrypt(saved);
	}
}
