package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentRemote;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Forwards controller, array and physical-device requests to static communicators shared by all
 * instances. Those fields must be set before any delegating method runs, or the call throws
 * NullPointerException.
 */
public class ServerCommunicator {
    private static ControllerServerCommunicator controllerServerCommunicator;
    private static ArrayDeviceServerCommunicator arrayDeviceServerCommunicator;
    private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;
    private Properties agentProperties;

    private List<String> enterpriseLevelEventDescriptionsList = new ArrayList<>();
    private List<String> enterpriseLevelEventRecommendedActionsList = new ArrayList<>();


    /**
     * Returns an open stream on the archive, or null on any failure. The caller owns the stream
     * and must close it.
     */
    public InputStream saveArchieve(ManagedSystem managedSystem, ArrayList<String> logNameList) {
        try {
            String userDirTemp = System.getProperty("user.dir");
            char[] charUserDir = userDirTemp.toCharArray();
            final char[] charUserDirCloned = charUserDir.clone();
            String userDir = new String(charUserDirCloned);
            String path = userDir + File.separator + "archive";
            // Fixed location: <working directory>/archive/support.zip. The data processor writes
            // here and this method reads it back.
            final String file = path + File.separator + "support.zip";
            RaidSystem system = managedSystem.getRaidSystemForTree();
            if (system == null) {
                if (getLogger() != null)
                  getLogger().error("RaidSystem is null");
                return null;
            }
            Object dataProc = system.getGUIfield("dp");
            if (dataProc != null) {
                AbstractDataProc dataProcessor = (AbstractDataProc) dataProc;
                StorRet ret = null;
                // Only RedfishAdapterDataProc and GUIDataProc produce a result. Any other
                // processor type leaves ret null, so null is returned.
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    final StorRet retValues = redfishDataProc.saveSupportArchive(logNameList);
                    ret = retValues;
                } else if (dataProcessor instanceof GUIDataProc) {
                    ret = ((GUIDataProc) dataProc).saveSupportArchive(logNameList);
                }
                if (ret != null && ret.isSuccessful()) {
                    // The archive is opened only after saveSupportArchive reports success, because
                    // that call must first write support.zip. A missing file surfaces as
                    // PrivilegedActionException and the method returns null.
                    FileInputStream archieveInputStream = (FileInputStream)
                            AccessController.doPrivileged(new PrivilegedExceptionAction() {

                                public Object run() throws FileNotFoundException {
                                    return new FileInputStream(file);
                                }
                            });
                    return archieveInputStream;
                } else {
                    return null;
                }
            }
            {
                if (getLogger() != null)
                  getLogger().error("dataProc is null");
            }
            return null;
        } catch (PrivilegedActionException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public byte[] saveArchiveForFirmwareReport(Adapter adapter) {
        byte[] supportZipFile = null;
        Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
        if (dataProc != null) {
            // Assumes the "dp" field holds a GUIDataProc. Any other type throws
            // ClassCastException. If the field is null, the result is null.
            supportZipFile = ((GUIDataProc) dataProc).saveArchiveForFirmwareReport(adapter);
        }

        return supportZipFile;
    }

    public InputStream saveConfiguration(Adapter adapter,String ipAddress) {
        try {
            Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
            if (dataProc == null) {
                if (getLogger() != null)
                  getLogger().error("dataproc is null");
                return null;
            }
                AbstractDataProc dataProcessor = (AbstractDataProc) dataProc;
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    Map<String, Object> propertiesMap = new HashMap<>();
                    // The Redfish path runs the save on the controller with an empty property map
                    // and hands back no stream.
                    redfishDataProc.doOperation(adapter,"SaveConfiguration", propertiesMap);
                    return null;}
                else if (dataProcessor instanceof GUIDataProc) {
                int adapterID = adapter.getID();
                String retVal = ((GUIDataProc) dataProc).savedConfiguration((int) adapterID,ipAddress);
                if (retVal == null) {
                    return null;
                } else {
                    // UTF-8 is a charset every Java runtime must support, so the catch below is
                    // not expected to run for this call.
                    ByteArrayInputStream confInputStream = new ByteArrayInputStream(retVal.getBytes("UTF-8"));
                    return confInputStream;
                }
            } else {
                return null;
            }

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public InputStream saveConfigurationRedFishServer(Adapter adapter) {
        try {
            // A null processor matches neither instanceof test and falls through to return null.
            AbstractDataProc dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<>();
                String retVal = String.valueOf(redfishDataProc.getLogs(adapter,"SaveConfiguration", propertiesMap));
                if (retVal == null) {
                    return null;
                } else {
                    ByteArrayInputStream confInputStream = new ByteArrayInputStream(retVal.getBytes("UTF-8"));
                    return confInputStream;
                }
            } else if (dataProcessor instanceof GUIDataProc) {
            }
            return null;

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
    }



  public InputStream saveDVDArchieve(ManagedSystem managedSystem, ArrayList<String> logNameList) {
    try
    {
      // Same archive layout as saveArchieve, but rooted at the DVD save path instead of the
      // working directory.
      String path = JCRMUtil.getDVDSavePath() + File.separator + "archive";
      final String file = path + File.separator + "support.zip";

      RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
      if (raidSystem == null) {
        if (getLogger() != null)
          getLogger().error("raidSystem is null");
        return null;
      }

      Object dataProc = raidSystem.getGUIfield("dp");
      if (dataProc == null) {
        return null;
      }

      // Assumes a GUIDataProc, unlike saveArchieve, which also accepts Redfish processors.
      StorRet ret = ((GUIDataProc)dataProc).saveDVDSupportArchive(logNameList);
      if (!ret.isSuccessful()) {
        return null;
      }

      // Opened only after the DVD archive was written successfully. The caller must close the
      // returned stream.
      FileInputStream archieveInputStream = (FileInputStream)AccessController.doPrivileged(new PrivilegedExceptionAction()
      {
        public Object run() throws FileNotFoundException
        {
          return new FileInputStream(file);
        }
      });
      return archieveInputStream;
    }
    catch (PrivilegedActionException ex) {
      ex.printStackTrace(); }
	return null;
  }


    public StorRet secureErasePD(RaidObject raidObject, int erasePattern, boolean sanitizeUnrestricted) {
        return physicalDeviceServerCommunicator.secureErasePD(raidObject, erasePattern, sanitizeUnrestricted);
    }


    public boolean sendTestEmail(ManagedSystem managedSystem, Vector<EmailRecipientIntf> hostList) {
        try {
            // Null or empty recipient lists return false before any agent or SMTP manager is
            // contacted.
            if (hostList == null) {
                return false;
            }
            if (hostList.size() == 0) {
                return false;
            }
            GUIManagementAgent agent = managedSystem.getGUIManagementAgent();
            if (agent instanceof GUIManagementAgentRemote) {
                SMTPManagerIntf manager = ((GUIManagementAgentRemote) agent).getSMTPManager();
                // The remote branch names the event after this machine's host, while the local
                // branch below uses the managed system's host name.
                String hostName = JCRMNet.getHostName();
                boolean testMailSent;
                boolean testMailSentToAll = true;
                // One test event, with event code 601, is built once and sent unchanged to every
                // recipient.
                RaidEvent testEvt = new RaidEvent(hostName, 1, "notEventTestEvent", null, JCRMUtil.nls("notEventTestEvent"), Integer.MAX_VALUE, JCRMNet.getDynamicHostAddress());
                testEvt.setEventCode(601);
                for (int i = 0; i < hostList.size(); i++) {
                    EmailRecipientIntf recipient = hostList.get(i);
                    testMailSent = manager.sendEventMessage(recipient, testEvt);
                    // The flag drops to false on the first failed send and never returns to true,
                    // but the loop keeps sending to the remaining recipients. The method returns
                    // true only if every send succeeded.
                    if (!testMailSent && (testMailSent != testMailSentToAll)) {
                        testMailSentToAll = false;
                    }
                }
                return testMailSentToAll;
            } else if (agent instanceof GUIManagementAgentLocal) {
                SMTPManagerIntf manager = ((GUIManagementAgentLocal) agent).getSMTPManager();
                String hostName = managedSystem.getHostname();
                boolean testMailSent;
                boolean testMailSentToAll = true;
                RaidEvent testEvt = new RaidEvent(hostName, 1, "notEventTestEvent", null, JCRMUtil.nls("notEventTestEvent"), Integer.MAX_VALUE, JCRMNet.getDynamicHostAddress());
                testEvt.setEventCode(601);
                for (int i = 0; i < hostList.size(); i++) {
                    EmailRecipientIntf recipient = hostList.get(i);
                    testMailSent = manager.sendEventMessage(recipient, testEvt);
                    if (!testMailSent && (testMailSent != testMailSentToAll)) {
                        testMailSentToAll = false;
                    }
                }
                return testMailSentToAll;
            }
            // Agents that are neither remote nor local send nothing and report false.
            return false;
        } catch (RemoteException e) {
            if (getLogger() != null)
              getLogger().error(e);
            return false;
        }
    }

    public void setAgentProperties(Properties agentProperties) {
        this.agentProperties = agentProperties;
    }

    public ArrayList<StorRet> setArrayProperties(RaidObject raidObject) {
        return arrayDeviceServerCommunicator.setArrayProperties(raidObject);
    }

    public StorRet setBackplaneDiscoveryProtocol(Adapter adapter, Object status) {
        return controllerServerCommunicator.setBackplaneDiscoveryProtocol(adapter, status);
    }

    public StorRet setBootDevice(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.setBootDevice(raidObject);
    }

    public StorRet setConnectorMode(Adapter adapter, Object status, String functionalMode) {
        return controllerServerCommunicator.setConnectorMode(adapter, status, functionalMode);
    }

    public StorRet setControllerMode(RaidObject raidObject, int selectedMode) {
        return controllerServerCommunicator.setControllerMode(raidObject, selectedMode);
    }

    public StorRet setDriveCache(RaidObject raidObject, String driveCacheOption) {
        return physicalDeviceServerCommunicator.setDriveCache(raidObject, driveCacheOption);
    }

    /**
     * Stores the caller's list itself, replacing the default empty list.
     */
    public void setEnterpriseLevelEventDescriptionsList(List<String> enterpriseLevelEventDescriptionsList) {
        this.enterpriseLevelEventDescriptionsList = enterpriseLevelEventDescriptionsList;
    }

    public void setEnterpriseLevelEventRecommendedActionsList(List<String> enterpriseLevelEventRecommendedActionsList) {
        this.enterpriseLevelEventRecommendedActionsList = enterpriseLevelEventRecommendedActionsList;
    }

}
