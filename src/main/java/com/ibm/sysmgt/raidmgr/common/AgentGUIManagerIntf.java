package com.ibm.sysmgt.raidmgr.common;

import java.rmi.RemoteException;

/**
 * The agent side of the agent settings dialog: a method of the agent's GUI manager called by name,
 * such as "getAgentProperties" (no arguments) or "setAgentProperty" (property name and value).
 */
public interface AgentGUIManagerIntf {

    /**
     * @param methodName name of a public method of the manager
     * @param args its arguments; null for none
     * @return what the method returns, null for a void method
     * @throws RemoteException if there is no such method or it fails
     */
    Object invokeMethod(String methodName, Object[] args) throws RemoteException;
}
