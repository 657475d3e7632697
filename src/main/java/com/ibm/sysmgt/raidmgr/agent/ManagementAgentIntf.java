package com.ibm.sysmgt.raidmgr.agent;

/**
 * The management agent that a GUIManagementAgent talks to when the agent runs in another process.
 * The local agent has none, so GUIManagementAgent.getRemoteAgent returns null.
 */
public interface ManagementAgentIntf {
}
