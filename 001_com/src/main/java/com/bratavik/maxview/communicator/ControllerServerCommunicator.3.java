package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeSmartStatsParser;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Sends controller-level requests either through the Redfish data processor or through the
 * GUIDataProc path, logging each request and response.
 */
public class ControllerServerCommunicator {
    /**
     * Static, so it is shared by every instance. It is read only for recovery option 0 and after a
     * successful foreign-drive import, and it is never assigned in this class.
     */
    private static ServerCommunicator communicator;

    /**
     * LinkedHashMap keeps the logged parameters in the order they were put. Entries persist across
     * calls on the same instance, and a later put under the same key replaces the earlier value.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

    public StorRet encryptionSetRecoverQuestion(RaidObject selectedRaidObject, int recoveryOption, String question,
            String answer, String password) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return new StorRet(-9);
        }
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        
        String methodName = "encryptionSetRecoverQuestion";
        AbstractDataProc dataProcessor = null;
        // This cast runs before the try, so a non-CcodeAdapter adapter throws ClassCastException
        // straight to the caller. A null adapter passes the cast and is rejected by the check
        // below.
        CcodeAdapter ccAdapter = (CcodeAdapter) selectedRaidObject.getAdapter();
        try {
            StorRet ret = null;

            Adapter adapter = selectedRaidObject.getAdapter();
            if (adapter == null) {
                if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"adapter is null"});
                return new StorRet(-9);
            }
            
            dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
            if (dataProcessor == null) {
                if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"dataProcessor is null"});
                return new StorRet(-9);
            }
            
            // To log parameters
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedRaidObject);
            loggerPropertyMap.put("OperationName", "SetEncryptionRecoveryOptions");
            loggerPropertyMap.put("recoveryOption", recoveryOption);
            loggerPropertyMap.put("question", question);
            loggerPropertyMap.put("answer", answer);
            loggerPropertyMap.put("accountPassword", password);

            // Register the event codes to watch for this system
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Both codes are registered before the request is sent. The list holds the request
            // endpoint first, then the unique ID and host IP when those are known, and duplicates
            // are kept.
            GUIDataModel.getInstance().addEventCodeListMap(11108, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11105, systemIdentificationList);

            // Role stays 2 unless recoveryOption is 0 and the crypto role map supplies a "role"
            // entry.
            int role = 2;
            // This is the four-character string "null", not a null reference. The GUIDataProc path
            // receives it whenever recoveryOption is not 0.
            String accountPassword = "null";

            if (0 == recoveryOption) {
                // Keys are matched case-insensitively. If two keys differ only in case, the one
                // iterated last wins.
                for (Map.Entry<String, Object> entry : communicator.getMaxCryptoRoleAndPassword(dataProcessor, ccAdapter).entrySet()) {
                    if (entry.getKey().equalsIgnoreCase("role")) {
                        role = ((Integer) entry.getValue()).intValue();
                    }
                    if (entry.getKey().equalsIgnoreCase("accountPassword")) {
                        accountPassword = (String) entry.getValue();
                    }
                }
                loggerPropertyMap.put("role", role);
                // For option 0 this replaces the caller's password logged earlier under the same
                // key, so the log shows the crypto account password.
                loggerPropertyMap.put("accountPassword", accountPassword);
            }

            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDP = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> properties = new HashMap<>();
                properties.put("recoveryOption", recoveryOption);
                properties.put("question", question);
                properties.put("answer", answer);
                properties.put("accountPassword", password);
                if (0 == recoveryOption) {
                    properties.put("role", role);
                    // This overwrites the caller's password put just above, so for option 0
                    // Redfish receives the crypto account password and role instead.
                    properties.put("accountPassword", accountPassword);
                }
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword", "answer");
                // An empty result list throws IndexOutOfBoundsException, which the catch below
                // turns into StorRet(-9).
                ret = redfishDP.doOperation(selectedRaidObject, "SetEncryptionRecoveryOptions", properties).get(0);
            } else if (selectedRaidObject instanceof CcodeAdapter) {
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword", "answer");
                ret = ((GUIDataProc) (Object) dataProcessor).encryptionSetRecoverQuestion(ccAdapter.getID(), recoveryOption, question, answer, password, role, accountPassword);
            }
            // The recovery flag is set only for a CcodeAdapter on success, whichever path made the
            // call.
            if ((ret != null) && ret.isSuccessful() && selectedRaidObject instanceof CcodeAdapter) {
                ((CcodeAdapter) selectedRaidObject).setEncryptionPasswordRecoveryParametersSet(true);
            }
            
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            
            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException excep) {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), excep.getMessage());
            if (getLogger() != null) getLogger().error(new Object[]{excep});
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            return new StorRet(-9);
        }
    }

    public void getSmartStats(RaidObject raidObject) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return;
        }
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

        String methodName = "getSmartStats";
        AbstractDataProc dataProcessor = null;
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"adapter is null"});
            return;
        }
        
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            getLogger().error(new Object[]{"dataProcessor is null"});
            return;
        }

        if (dataProcessor instanceof RedfishAdapterDataProc) {
            RedfishAdapterDataProc redfishDP = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> properties = new HashMap<>();
            // The same logType and forceSpinUp values are logged below exactly as sent.
            properties.put("logType", (short) 11);
            properties.put("forceSpinUp", false);
            
            // To log parameters
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "GetControllerLog");
            loggerPropertyMap.put("logType", (short) 11);
            loggerPropertyMap.put("forceSpinUp", false);
            
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            ArrayList<StorRet> ret = redfishDP.doOperation(raidObject.getAdapter(), "GetControllerLog", properties);
            MaxviewUtil.methodResponseCallLogger(ret, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            // This get(0) is not inside a try, so an empty result list throws to the caller.
            if (ret.get(0).isSuccessful()) {
                if (ret.get(0).hasLookupString()) {
                    StringBuffer smartStatsXMLStringBuffer = new StringBuffer(ret.get(0).getLookupString());

                    List<String> smartStatsList = JCRMUtil.splitSmartStatsXMLPerController(smartStatsXMLStringBuffer.toString());

                    // Each controller's section is parsed on its own. A parse failure is logged
                    // and the remaining sections are still parsed.
                    for (Iterator<String> smartStatsIterator = smartStatsList.iterator(); smartStatsIterator.hasNext();) {
                        String smartStatsPerController = smartStatsIterator.next();
                        try {
                            CcodeSmartStatsParser.parse(smartStatsPerController, raidObject.getSystem(), false);
                        } catch (IOException | ParserConfigurationException | SAXException ioe) {
                            if (getLogger() != null)
                                getLogger().error(new Object[]{"Error in calling SmartStatsParser - Could not parse " +
                                        smartStatsPerController + " - Exception -", ioe});
                        }
                    }
                }
            }
        } else if (raidObject instanceof CcodeHardDrive) {
            // To log parameters
            loggerPropertyMap.put("RaidObject", raidObject.getDisplayName());
            loggerPropertyMap.put("OperationName", "GetControllerLog");
            loggerPropertyMap.put("AdapterID", raidObject.getAdapter().getID());
            
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            dataProcessor.getSmartStats(raidObject.getAdapter().getID());
            // The response is always logged as StorRet(0), and the result of getSmartStats is not
            // inspected.
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(0))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
        }
        // This runs after either branch, even when the Redfish call failed or returned no lookup
        // string.
        RaidSystem system = dataProcessor.getCachedConfig();
        if (system != null) {
            // The first argument is null, and the server name fills both remaining slots.
            Object[] args = { null, system.getServerName(), system.getServerName() };
            RaidEvent smartEvent = new ClientRaidEvent(system.getServerName(), 1,
                    "ALERT_EVENT_NO_PUBLISH", args, "noLogs",
                    -1, EventHandler
                            .createId(system.getServerName(), null, "HOST"));
            // The old value is a fixed placeholder string, never equal to the new event object.
            RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
                    "dummyOldEvent", smartEvent);
        } else {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"raidSystem is null"});
        }
    }

    public void immediateUpdateMaxCryptoProperties(SetPropertiesControllerEncryptionDialogBean bean,
            CcodeAdapter ccAdapter, Map<String, Object> properties, ArrayList<String> failedProperties) {
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            // Keys that already failed are skipped, so the adapter only reflects properties that
            // were applied.
            if (failedProperties.contains(entry.getKey())) {
                continue;
            }
            // Each setting is accepted under two key spellings, matched case-insensitively. Keys
            // outside these three pairs are ignored.
            if (entry.getKey().equalsIgnoreCase("encryptionFWLockedForUpdate")
                    || entry.getKey().equalsIgnoreCase("CSEncryptionFwLockedForUpdate")) {
                ccAdapter.setEncryptionFWLockedForUpdate(
                        ((Boolean) MaxviewUtil.convertToPrimitiveDataType(entry.getValue(), boolean.class))
                                .booleanValue());
            } else if (entry.getKey().equalsIgnoreCase("encryptionToggleSettingValue")
                    || entry.getKey().equalsIgnoreCase("CSEncryptionToggleSetting")) {
                // convertToPrimitiveDataType must return an Integer for int.class, otherwise the
                // cast throws ClassCastException.
                ccAdapter.setEnryptionToggleSettingValue(((Integer) MaxviewUtil.convertToPrimitiveDataType(entry.getValue(), int.class)).intValue());
            } else if (entry.getKey().equalsIgnoreCase("encryptionMixedVolumesSettingValue")
                    || entry.getKey().equalsIgnoreCase("CSEncryptionMixedVolumes")) {
                ccAdapter.setEncryptionMixedVolumesValue(((Integer) MaxviewUtil.convertToPrimitiveDataType(entry.getValue(), int.class)).intValue());
            }
        }
    }

    public StorRet importALLForeignSEDDrives(RaidObject selectedRaidObject, List<Integer> deviceIds,
            String primaryEncryptionKey, String primaryResetENcryptionKey) {
        
        String methodName = "importALLForeignSEDDrives";
        AbstractDataProc dataProcessor = (AbstractDataProc) selectedRaidObject.getAdapter().getRaidSystem()
                .getGUIfield("dp");
        if (dataProcessor == null) {
            if (ControllerServerCommunicator.getLogger() != null) {
                ControllerServerCommunicator.getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet ret = null;

            //for selected node
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            
            // To log parameters
            loggerPropertyMap.put("RaidObject", selectedRaidObject);
            loggerPropertyMap.put("OperationName", "ImportForeignDriveALL");

            // Register the event codes to watch for this system
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentificationList);

            boolean isForeignResetKeyNeeded = false;

            // The reset key is considered only for a CcodeAdapter that reports it as applicable.
            // Every other object type never sends one.
            if ((selectedRaidObject instanceof CcodeAdapter ccAdapter)
                    && ccAdapter.isImportSEDForeignResetKeyOnControllerApplicable()) {
                isForeignResetKeyNeeded = true;
            }
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> properties = new HashMap<String, Object>();
                properties.put("deviceId", deviceIds);
                loggerPropertyMap.put("deviceId", deviceIds.toString());
                properties.put("ForeignKey", primaryEncryptionKey);
                loggerPropertyMap.put("ForeignKey", primaryEncryptionKey);
                if (isForeignResetKeyNeeded) {
                    // A null or blank reset key is left out of the request entirely rather than
                    // sent empty.
                    if ((primaryResetENcryptionKey != null) && !(primaryResetENcryptionKey.trim().isEmpty())) {
                        properties.put("ForeignResetKey", primaryResetENcryptionKey);
                        loggerPropertyMap.put("ForeignResetKey", primaryResetENcryptionKey);
                    }
                }
                RedfishAdapterDataProc redfishDP = (RedfishAdapterDataProc) dataProcessor;
                if (isForeignResetKeyNeeded) {
                    // The reset-key name is passed whenever the key is needed, even when a blank
                    // value was left out above.
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey", "ForeignResetKey");
                } else {
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey");
                }
                ArrayList<StorRet> retVals = redfishDP.doOperation(selectedRaidObject, "ImportForeignDriveALL",
                        properties);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
                // Refresh the system configuration after a successful import
                if (retVals.get(0).isSuccessful()) {
                    communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
                }
                return retVals.get(0);
            } 

            // Any processor that is not Redfish is taken to be a GUIDataProc. A failed cast is
            // caught below and returns StorRet(-9).
            int adapterID = selectedRaidObject.getAdapter().getID();
            if (!isForeignResetKeyNeeded) {
                // When no reset key applies, the caller's value is discarded and this fixed text
                // is sent instead.
                primaryResetENcryptionKey = "Not applicable";
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey");
            } else {
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey", "ForeignResetKey");
            }
            // The device IDs are copied into a new Vector, so the caller's list is not handed on.
            ret = ((GUIDataProc) (Object) dataProcessor).importAllForeignSEDDrives(adapterID, new Vector<Integer>(deviceIds), primaryEncryptionKey,
                    primaryResetENcryptionKey);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            // Refresh the system configuration after a successful import
            if (ret.isSuccessful()) {
                communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
            }
            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException excep) {
            getLogger().error(new Object[]{excep});
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), excep.getMessage());
            return new StorRet(-9);
        }
    }
}
