package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerSEDEncryptionDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class contains server connection methods for controller with respect to GUI functionality
 */

public class ControllerServerCommunicator {

    /**
     * Shared by all three operations on this instance. Entries are only put or overwritten, never
     * removed. A key set by one call, for example controllerPassword from the setup, stays in the
     * map and is passed to the request logs of later calls.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();
    /**
     * method used to setup SED encryption initial set up for controller
     * @param selectedControllerObject
     * @return
     */
    public StorRet setSEDBasedEncryptionInitialSetUp(RaidObject selectedControllerObject) {
        String methodName = "setSEDBasedEncryptionInitialSetUp";
        // These casts and lookups run before the try. A ClassCastException or NullPointerException
        // here reaches the caller instead of producing -9.
        CcodeAdapter ccodeAdapter= (CcodeAdapter) selectedControllerObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc) ccodeAdapter.getRaidSystem().getGUIfield("dp");
        // Without a data processor nothing is sent and nothing is logged as request or response;
        // the caller gets -9.
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean
                    .getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedControllerObject);
            loggerPropertyMap.put("OperationName", "SetupSEDEncryption");
            // Setup always enables the mode; the Redfish map and the direct call both send true as
            // well.
            loggerPropertyMap.put("Mode", true);
            // adding specific identification for Event code
            List<String> systemIdentificationList = new ArrayList<String>();
            // The list holds the request endpoint, followed by the managed system's unique ID and
            // the host IP only when those objects exist, so it has one to three entries. The same
            // list instance is registered under every event code below.
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // The event codes are registered before the request is sent, so they are in place
            // while the operation runs.
            GUIDataModel.getInstance().addEventCodeListMap(11151, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11152, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11153, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11154, systemIdentificationList);
            // Worked mapping: "None" gives 0, "Local" gives 1, "Remote" gives 2, and any other
            // text gives 0xFF, the same 255 used as the initial value. A null mode makes the
            // string switch throw NullPointerException, which is not caught.
            int keyManagementMode = 255;
            switch (setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode()) {
            case "None":
                keyManagementMode = 0;
                break;
            case "Local":
                keyManagementMode = 1;
                break;
            case "Remote":
                keyManagementMode = 2;
                break;
            default:
                keyManagementMode = 0xFF;
                break;
            }
            // Redfish processors get one property map sent through doOperation, and other
            // processors get a direct GUIDataProc call. Both branches must carry the same values:
            // Mode true, the mode number, the key, and the optional identifier and password.
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("Mode", true);
                propertiesMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                loggerPropertyMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                propertiesMap.put("KeyManagementMode", keyManagementMode);
                loggerPropertyMap.put("KeyManagementMode", setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode());
                // The identifier is sent only if it is non-blank after trim, but the untrimmed
                // value is what goes out. For example, "   " is omitted, and " id1 " is sent as "
                // id1 ".
                if (!setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier().trim().isEmpty()) {
                    propertiesMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier());
                    loggerPropertyMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier());
                }
                // The controller password is included only when its checkbox is checked. Otherwise
                // the key is absent from the map, and null is passed on the other path.
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedInitialSetupControllerPasswordCheckBoxChecked()) {
                    propertiesMap.put("controllerPassword",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword());
                    loggerPropertyMap.put("controllerPassword",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword());
                }
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey", "controllerPassword");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter, "SetupSEDEncryption",
                        propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                // An empty result list throws IndexOutOfBoundsException, which is caught below as
                // -9. Entries after the first are ignored.
                return retVals.get(0);
            } else {
                // Null means "not supplied" in the direct call, matching the keys left out of the
                // Redfish map.
                String masterKeyIdentifier = null;
                String controllerPassword = null;
                loggerPropertyMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                loggerPropertyMap.put("KeyManagementMode",
                        setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode());
                if (!setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier().trim().isEmpty()) {
                    masterKeyIdentifier = setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier();
                    loggerPropertyMap.put("MasterKeyIdentifier", masterKeyIdentifier);
                }
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedInitialSetupControllerPasswordCheckBoxChecked()) {
                    controllerPassword = setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword();
                    loggerPropertyMap.put("controllerPassword", controllerPassword);
                }
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey", "controllerPassword");
                // The cast goes through Object, so the type is checked only at run time. A
                // processor that is neither Redfish nor GUIDataProc throws ClassCastException
                // here, which the catch turns into -9.
                storRet = ((GUIDataProc) (Object) dataProcessor).controllerBasedSEDInitialConfigurationSetup(
                        ccodeAdapter.getID(), true, keyManagementMode,
                        setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey(), masterKeyIdentifier,
                        controllerPassword);
                // The single result is wrapped in a list so both paths log responses in the same
                // form.
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] { storRet })),
                        methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
                return storRet;
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            // Only these four unchecked exceptions become -9. Any other exception, such as a
            // NullPointerException from a null bean value, propagates to the caller with no
            // response log entry.
            if (getLogger() != null) {
                getLogger().error(new Object[]{e});
            }
            // The failure is logged as a one-element list holding -9, the same shape as a normal
            // response, with the exception message as the last argument.
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * method used for changing SED master key and master key identifier of a controller
     * @param selectedControllerObject
     * @return
     */
    public StorRet setSEDEncryptionChangeMasterKey(RaidObject selectedControllerObject) {
        String methodName = "setSEDEncryptionChangeMasterKey";
        CcodeAdapter ccodeAdapter= (CcodeAdapter) selectedControllerObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc) ccodeAdapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean
                    .getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedControllerObject);
            loggerPropertyMap.put("OperationName", "SEDEncryptionMasterKeyChange");
            // adding specific identification for Event code
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(11151, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11157, systemIdentificationList);
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                // The new key is added only when its box is checked; the current key below is
                // added in every case.
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedSettingChangeMasterKeyCheckBoxChecked()) {
                    loggerPropertyMap.put("SubOperationName", "MasterKeyChange");
                    propertiesMap.put("NewMasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey());
                    loggerPropertyMap.put("NewMasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey());
                }
                // The current master key is always sent on this path, whether or not either change
                // is selected. With nothing checked, the request carries only MasterKey.
                propertiesMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                loggerPropertyMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                // The identifier is sent only when its box is checked and it differs from the
                // controller's current identifier, so an unchanged value is left out. A null new
                // identifier makes equals throw NullPointerException, which the catch does not
                // handle.
                if (setPropertiesControllerSEDEncryptionDialogBean
                        .isSedSettingChangeMasterKeyIdentifierCheckBoxChecked()
                        && !setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier()
                                .equals(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier())) {
                    // When both boxes are checked, this put overwrites "MasterKeyChange", but both
                    // values still go out in the one request.
                    loggerPropertyMap.put("SubOperationName", "MasterKeyIdentifierChange");
                    propertiesMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                    loggerPropertyMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                }
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey", "NewMasterKey");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter,
                        "SEDEncryptionMasterKeyChange", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return retVals.get(0);
            } else {
                // Unlike the Redfish path, each selected change is a separate call. "Not
                // applicable" fills the slot for the part that is not being changed.
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedSettingChangeMasterKeyCheckBoxChecked()) {
                    loggerPropertyMap.put("SubOperationName", "MasterKeyChange");
                    loggerPropertyMap.put("NewMasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey());
                    loggerPropertyMap.put("MasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), "NewMasterKey", "MasterKey");
                    // Each selected change is sent as its own call, and storRet keeps only the
                    // result of the last one that ran. A failed key change followed by a
                    // successful identifier change therefore returns success. If neither change
                    // applies, storRet stays null, and null is both logged and returned.
                    storRet = ((GUIDataProc) (Object) dataProcessor).changeMasterKeyForSEDBasedEncryption(
                            ccodeAdapter.getID(),
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey(),
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey(), "Not applicable");
                }
                if (setPropertiesControllerSEDEncryptionDialogBean
                        .isSedSettingChangeMasterKeyIdentifierCheckBoxChecked()
                        && !setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier()
                                .equals(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier())) {
                    loggerPropertyMap.put("SubOperationName", "MasterKeyIdentifierChange");
                    loggerPropertyMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                    // The current key is put again so the identifier request log holds it even
                    // when the key-change branch did not run.
                    loggerPropertyMap.put("MasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                    // the map may still hold the new master key from the branch above
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), "MasterKey", "NewMasterKey");
                    storRet = ((GUIDataProc) (Object) dataProcessor).changeMasterKeyForSEDBasedEncryption(
                            ccodeAdapter.getID(), "Not applicable",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey(),
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                }
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] { storRet })),
                        methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
                return storRet;
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{e});
            }
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * method used to clear SED controller password
     * @param selectedControllerObject
     * @return
     */
    public StorRet setSEDEncryptionClearControllerPassword(RaidObject selectedControllerObject) {
        String methodName = "setSEDEncryptionClearControllerPassword";
        CcodeAdapter ccodeAdapter= (CcodeAdapter) selectedControllerObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc) ccodeAdapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean
                    .getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedControllerObject);
            loggerPropertyMap.put("OperationName", "SEDEncryptionAdapterPassword");
            // adding specific identification for Event code
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(11155, systemIdentificationList);
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                // Operation type 2 is used on both paths of this method, so change both together.
                // No new password is given: the Redfish map has no password entry, and the direct
                // call passes null.
                propertiesMap.put("OperationType", 2);
                loggerPropertyMap.put("OperationType", 2);
                propertiesMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                loggerPropertyMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter,
                        "SEDEncryptionAdapterPassword", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return retVals.get(0);
            } else {
                loggerPropertyMap.put("OperationType", 2);
                loggerPropertyMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey");
                storRet = ((GUIDataProc) (Object) dataProcessor).setOrChangeControllerPasswordForSEDBasedEncryption(
                        ccodeAdapter.getID(), 2,
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey(), null);
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] { storRet })),
                        methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
                return storRet;
            }

        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{e});
            }
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());
            return new StorRet(-9);
        }
    }
}
