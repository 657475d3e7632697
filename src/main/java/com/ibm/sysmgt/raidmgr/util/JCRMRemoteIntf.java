package com.ibm.sysmgt.raidmgr.util;

import java.rmi.RemoteException;

/**
 * A manager an agent offers to the program (for example its auto-discovery manager), called by
 * method name.
 */
public interface JCRMRemoteIntf {

	Object invokeMethod(String methodName, Object[] args) throws RemoteException;
}
