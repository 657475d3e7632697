package com.ibm.sysmgt.raidmgr.util;

import java.util.Base64;

/**
 * Base64 form of values the program stores or sends as text (SMTP server password, login codes).
 */
public final class JCRMBase64Encryption {

	private JCRMBase64Encryption() {
	}

	public static byte[] encodeData(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	/** @return the bytes of Base64 data; data that is no Base64 gives an empty array */
	public static byte[] decodeData(byte[] data) {
		try {
			return Base64.getDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			JCRMLogger.getRaidLogger().error("Value is not Base64: " + e.getMessage());
			return new byte[0];
		}
	}
}
