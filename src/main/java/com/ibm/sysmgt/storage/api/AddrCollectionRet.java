package com.ibm.sysmgt.storage.api;

/**
 * Result of an operation on a set of devices; the StorRet gives its status.
 */
public class AddrCollectionRet {

	private StorRet sRet;

	public AddrCollectionRet(StorRet sRet) {
		this.sRet = sRet;
	}

	public StorRet getRet() {
		return sRet;
	}

	public void setRet(StorRet sRet) {
		this.sRet = sRet;
	}
}
