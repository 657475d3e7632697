package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

/**
 * Four raw error-count bytes. The hard count and the PFA flag share one byte.
 */
public class DeviceErrorEntry {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private byte parityErr;
	private byte softErr;
	private byte PFAandHardErr;
	private byte miscErr;

	/**
	 * Negative bytes are logged and stored unchanged. The getters read them as unsigned, so
	 * (byte)-56 reads as 200.
	 */
	public DeviceErrorEntry(byte pErr, byte sErr, byte phErr, byte mErr) {

		// Checking for negative byte values
		if (pErr < 0) {

			LOGGER.trace("pErr is negative");

		}

		// Checking for negative byte values
		if (sErr < 0) {

			LOGGER.trace("sErr is negative");

		}

		// Checking for negative byte values
		if (phErr < 0) {

			LOGGER.trace("phErr is negative");

		}

		// Checking for negative byte values
		if (mErr < 0) {

			LOGGER.trace("mErr is negative");

		}

		this.parityErr = pErr;
		this.softErr = sErr;
		this.PFAandHardErr = phErr;
		this.miscErr = mErr;

	}

	/**
	 * Returns the hard_err value
	 * 
	 * @return Return the hard_err value.
	 */
	public int getHardErr() {

		// Hard count is the low 7 bits. Example: 0x85 gives 5.
		return (this.PFAandHardErr & 0xFF) & 0x7F;

	}

	/**
	 * Returns the misc_err value
	 * 
	 * @return Return the misc_err value.
	 */
	public int getMiscErr() {

		return (this.miscErr & 0xFF);

	}

	/**
	 * Returns the parity_err value
	 * 
	 * @return Return the parity_err value.
	 */
	public int getParityErr() {

		return (this.parityErr & 0xFF);

	}

	/**
	 * Returns the pfa_err value
	 * 
	 * @return Return the pfa_err value.
	 */
	public boolean getPFAErr() {

		// PFA is the top bit (0x80). Example: 0x85 gives true.
		return (((this.PFAandHardErr & 0xFF) & 0x80) != 0);

	}

	/**
	 * Returns the soft_err value
	 * 
	 * @return Return the soft_err value.
	 */
	public int getSoftErr() {

		return (this.softErr & 0xFF);

	}

	@Override
	public String toString() {

		// Prints the raw signed bytes: a stored 200 shows as -56, and the hard count and PFA flag
		// appear as one combined value.
		return "Parity     Err..: " + parityErr + "  Soft       Err..: " + softErr + "  PFA & Hard Err..: " + PFAandHardErr
				+ "  MISC       Err..: " + miscErr;

	}

}
