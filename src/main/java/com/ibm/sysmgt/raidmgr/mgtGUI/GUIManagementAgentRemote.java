package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.common.AgentGUIManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMRemoteIntf;

/**
 * The managers a GUI management agent offers for the settings dialog: the agent's GUI manager
 * (agent properties), its SMTP manager (e-mail notification) and its auto-discovery manager
 * (null when the agent has none).
 */
public interface GUIManagementAgentRemote {

    AgentGUIManagerIntf getAgentGUIManager();

    JCRMRemoteIntf getAutoDiscoveryManager();

    SMTPManagerIntf getSMTPManager();
}
