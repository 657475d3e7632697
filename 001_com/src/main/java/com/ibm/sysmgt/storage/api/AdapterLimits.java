package com.ibm.sysmgt.storage.api;

import java.io.Serializable;

/**
 * Limits a controller reports; CcodeAdapterLimits adds the C-Code controller's own.
 */
public class AdapterLimits implements Serializable {

	private static final long serialVersionUID = -2451738706093561032L;

	private volatile int iMaxConfiguredDrives;

	/** @return the most drives the controller takes in its configuration */
	public int getiMaxConfiguredDrives() {
		return iMaxConfiguredDrives;
	}

	public void setiMaxConfiguredDrives(int value) {
		iMaxConfiguredDrives = value;
	}
}
