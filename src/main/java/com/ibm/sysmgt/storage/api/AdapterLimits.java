package com.ibm.sysmgt.storage.api;

import java.io.Serializable;

/**
 * Limits a controller reports; each controller family's subclass (CcodeAdapterLimits) holds the
 * limits it knows.
 */
public abstract class AdapterLimits implements Serializable {

	private static final long serialVersionUID = -2451738706093561032L;

	private volatile int iMaxConfiguredDrives;

	private volatile int iMaxArrays;

	/** @return the most drives the controller takes in its configuration */
	public int getiMaxConfiguredDrives() {
		return iMaxConfiguredDrives;
	}

	public void setiMaxConfiguredDrives(int value) {
		iMaxConfiguredDrives = value;
	}

	public int getiMaxArrays() {
		return iMaxArrays;
	}

	public void setiMaxArrays(int value) {
		iMaxArrays = value;
	}

	public abstract int getiMaxLogicalDrives();

	public abstract int getiMaxDevicesPerArray();

	public abstract int getiMaxDedicatedSpares();
}
