package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Applies controller, connector and discovery settings from the properties dialog,
 * together with simple setters for the dialog's render and state flags.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private volatile String deviceIcon;

    private volatile String deviceType;

    // UI Rendering and Operation Status Dialog Data

    private TreeNode node;

    /**
     * Set when the change needs a reboot. It is cleared once the success message has been shown.
     */
    private volatile boolean rebootReq;

    private volatile boolean renderMaximumReadRequestSize;

    private volatile boolean renderMaximumReadRequestSizeIconTooltip;

    private volatile String queueDepthStr;

    private volatile String rebuildPriorityStr;

    private volatile int readCacheRatio;

    private CcodeAdapter adapter;

    private volatile boolean renderInforamtionIconForCacheRatio;

    private volatile boolean refreshRequired;

    private volatile boolean renderInformationIconForNoBatteryWriteCache;
    
    private volatile boolean renderInformationIconForWaitForCacheRoom;

    /**
     * Can become null through setProtocolList. The direct-attached branches iterate over this list
     * without a null check.
     */
    private List<DiscoveryProtocol> protocolList = new ArrayList<>();

    /**
     * Keys are connector IDs as decimal strings or the literal "All". Values are protocol display
     * names such as "Direct-Attached Cable", which are converted to numbers when the arguments
     * string is built.
     */
    Map<String, String> discoveryProtocolArguments = new HashMap<>();

    private volatile boolean renderConnectorTabForConnector;

    private volatile boolean connectorModeChanged;

    private volatile boolean renderGeneralProperties;

    private volatile boolean renderAutoDetectOptionForAllConnectors;

    private volatile boolean renderDirectAttachedOptionForAllConnectors;

    private volatile boolean renderMNPDelay;

    private volatile boolean renderConsistencyCheckInconsistencyNotify;

    /**
     * Keyed by connector ID. Values are display strings converted with getPhyLinkRateInInt before
     * being sent.
     */
    Map<String, String> physicalLinkRateArguments = new HashMap<>();

    /**
     * Keyed by connector ID. Values are display strings converted with getPCIeDataRateInInt
     * against the current adapter.
     */
    Map<String, String> pcieDataRateArguments = new HashMap<>();

    private volatile boolean renderPCIeDataRate;

    private volatile boolean renderLinkRateTab;

    /**
     * This method performs common set properties controller operation
     *
     */
    public void setPropertiesController() {
        try {
            // Added before any work is done, so the response carries this flag even when a later
            // step throws and the exception is caught and logged at the end of the method.
            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", true);
            ServerCommunicator communicator = ServerCommunicator.getInstance();
            // Every map entry becomes one {connectorID, maxPhyLinkRate} object. An entry that
            // raises JSONException is skipped and the rest are still sent. When the map is empty,
            // the arguments string is not set here at all.
            if (this.physicalLinkRateArguments.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, String> entry : this.physicalLinkRateArguments.entrySet()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("connectorID", entry.getKey());
                        jsonObject.put("maxPhyLinkRate", MaxviewUtil.getPhyLinkRateInInt(entry.getValue()));
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        LOGGER.trace("JSONException Occurred while setting physicalLinkRate");
                    }
                }
                this.setPhysicalLinkRateArgumentsString(jsonArray);
            }

            // Same layout as the link rate array, but the numeric value is resolved against the
            // current adapter. Entries that fail are skipped.
            if (this.pcieDataRateArguments.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, String> entry : this.pcieDataRateArguments.entrySet()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("connectorID", entry.getKey());
                        jsonObject.put("maxPCIeDataRate", MaxviewUtil.getPCIeDataRateInInt(entry.getValue(), this.adapter));
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        LOGGER.trace("JSONException Occurred while setting pcieDataRate");
                    }

                }
                this.setPcieDataRateArgumentsString(jsonArray);
            }

            // This is discovery protocol changed
            if (this.isDiscoveryProtocolChanged()) {
                if (this.discoveryProtocolArguments.size() > 0) {
                    if (this.discoveryProtocolArguments.containsKey("All")) {
                        // For "Direct-Attached Cable" on all connectors, the single "All" choice
                        // becomes one entry per connector whose direct-attached target count list
                        // is not empty. Each entry is "id:n", or "id:n-count" when the target
                        // count is not "0", where n comes from getDiscoveryProtocolInInt. For
                        // example, connector 2 with target count 4 gives "2:n-4".
                        if (this.discoveryProtocolArguments.get("All").equalsIgnoreCase("Direct-Attached Cable")) {//Direct Attached Cable
                            StringBuilder stringBuilder = new StringBuilder("");
                            for (DiscoveryProtocol eachProtocol : this.getProtocolList()) {
                                if (!eachProtocol.getDirectAttachedTargetCountList().isEmpty()) {
                                    // A target count of "0" produces no "-count" suffix on the
                                    // entry.
                                    if (eachProtocol.getTargetCount().equalsIgnoreCase("0")) {
                                        //Discovery protocol for all the connector is unique if only single DA cable supported is only one
                                        if (eachProtocol.getDirectAttachedTargetCountList().stream().distinct()
                                                .count() == 1) {
                                            // No comma follows an entry when the connector's
                                            // target count list has only one distinct value. A
                                            // comma is added only in the multi-value branches
                                            // below.
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")));
                                        } else {
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")))
                                                    .append(",");
                                        }
                                    } else {
                                        //Discovery protocol for all the connector is unique if only single DA cable supported is only one
                                        if (eachProtocol.getDirectAttachedTargetCountList().stream().distinct()
                                                .count() == 1) {
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")))
                                                    .append("-")
                                                    .append(eachProtocol.getTargetCount());
                                        } else {
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")))
                                                    .append("-")
                                                    .append(eachProtocol.getTargetCount())
                                                    .append(",");
                                        }
                                    }
                                }
                            }
                            //Remove the last "," in case of multiple DA cables per connector 
                            if (stringBuilder.lastIndexOf(",") == (stringBuilder.length() - 1)) {
                                // Only the one trailing comma is removed. Commas between entries
                                // stay as separators.
                                stringBuilder.replace(stringBuilder.lastIndexOf(","), stringBuilder.length(), "");
                            }
                            this.setDiscoveryProtocolArgumentsString(stringBuilder.toString());
                        } else {
                            // Any other protocol chosen for all connectors is sent as a single
                            // "All:n" entry, with no per-connector expansion.
                            this.setDiscoveryProtocolArgumentsString(
                                    "All:" + MaxviewUtil.getDiscoveryProtocolInInt(this.discoveryProtocolArguments.get("All")));
                        }
                    } else {
                        StringBuilder stringBuilder = new StringBuilder("");
                        // With exactly one connector changed, no separator is appended. With
                        // several, each entry ends in a comma and the last one is trimmed below.
                        if (this.discoveryProtocolArguments.size() == 1) {
                            for (Map.Entry<String, String> entry : this.discoveryProtocolArguments.entrySet()) {
                                // For a direct-attached cable, the target count comes from the
                                // protocol list entry with the same connector ID. If no entry
                                // matches, nothing is appended for that connector.
                                if (entry.getValue().equalsIgnoreCase(("Direct-Attached Cable"))) {
                                    for (DiscoveryProtocol eachProtocol : this.getProtocolList()) {
                                        // Keys of discoveryProtocolArguments other than "All" must
                                        // be decimal connector IDs. A non-numeric key throws
                                        // NumberFormatException, which is caught at the end, so
                                        // nothing further is applied or shown.
                                        if (eachProtocol.getConnectorID() == Integer.parseInt(entry.getKey())) {
                                            if (eachProtocol.getTargetCount().equalsIgnoreCase("0")) {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()));
                                            } else {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()))
                                                        .append("-")
                                                        .append(eachProtocol.getTargetCount());
                                            }
                                        }
                                    }
                                } else {
                                    stringBuilder
                                            .append(entry.getKey() + ":" + MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()));
                                }

                            }
                        } else {
                            for (Map.Entry<String, String> entry : this.discoveryProtocolArguments.entrySet()) {
                                if (entry.getValue().equalsIgnoreCase(("Direct-Attached Cable"))) {
                                    for (DiscoveryProtocol eachProtocol : this.getProtocolList()) {
                                        if (eachProtocol.getConnectorID() == Integer.parseInt(entry.getKey())) {
                                            if (eachProtocol.getTargetCount().equalsIgnoreCase("0")) {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()))
                                                        .append(",");
                                            } else {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()))
                                                        .append("-")
                                                        .append(eachProtocol.getTargetCount())
                                                        .append(",");
                                            }
                                        }
                                    }
                                } else {
                                    stringBuilder
                                            .append(entry.getKey() + ":" + MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()) + ",");
                                }

                            }
                        }
                        //Remove the last "," in case of multiple DA cables per connector         
                        if (stringBuilder.lastIndexOf(",") == (stringBuilder.length() - 1)) {
                            stringBuilder.replace(stringBuilder.lastIndexOf(","), stringBuilder.length(), "");
                        }
                        this.setDiscoveryProtocolArgumentsString(stringBuilder.toString());
                    }
                }
            }

            // Any node type other than "Connectors" is applied through a single
            // setPropertiesController call on the node's RAID object. A connector node instead
            // goes through the per-setting calls in the else branch.
            if (!node.getType().equalsIgnoreCase("Connectors")) {
                if (this.validateInputs()) {

                    // Returns one StorRet per sub-operation. Only results that are not successful
                    // affect the dialog below.
                    ArrayList<StorRet> retValues = communicator
                            .setPropertiesController(((RaidObject) ((MaxViewNode) this.node.getData()).getRaidObject()));

                    ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) this.node.getData()).getHelper();
                    String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
                    String setPropertiesStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(setProperties);
                    String changeNCQ = MaxviewUtil.getMsgNls().getString("changeNCQ");
                    String changeConnectorMode = MaxviewUtil.getMsgNls().getString("changeConnectorMode");
                    String changeControllerMode = MaxviewUtil.getMsgNls().getString("changeControllerMode");
                    StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

                    // The advanced properties panel is re-rendered only when the stats string in
                    // the dialog differs from the helper's current value.
                    if (!ctlrHelper.getStatsStr().equals(this.getStatsStr())) {

                        //update right side properties div
                        PrimeFaces.current().ajax().update("@([id$=advancedDivId])");

                    }

                    boolean failure = false;
                    String statusText = "";
                    int numberOfFailures = 0;
                    StringBuffer statusTextBuffer = new StringBuffer();
                    for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {

                        StorRet ret = retValues.get(retunValueItr);

                        if (!ret.isSuccessful()) {
                            failure = true;
                            // The operation name prefix is used only when one is present. Each
                            // message is followed by a blank line so that several failures read as
                            // separate paragraphs.
                            if (ret.getOperationName() != null) {
                                statusTextBuffer.append(ret.getOperationName());
                                statusTextBuffer.append(": ");
                                statusTextBuffer.append(ret.getCcodeReturnCodeString());
                                statusTextBuffer.append("\r\n");
                                statusTextBuffer.append("\r\n");
                                LOGGER.info(ret.getOperationName() + ": " + ret.getCcodeReturnCodeStringForLog());
                            } else {
                                statusTextBuffer.append(ret.getCcodeReturnCodeString());
                                statusTextBuffer.append("\r\n");
                                statusTextBuffer.append("\r\n");
                                LOGGER.info(ret.getCcodeReturnCodeStringForLog());
                                LOGGER.info(ret.getCcodeReturnCodeStringForLog());
                            }

                            // addExact throws ArithmeticException rather than wrapping on
                            // overflow. That exception is not among those caught at the end of the
                            // method.
                            numberOfFailures = Math.addExact(numberOfFailures, 1);

                        }
                    }

                    // Create statusText string from above StringBuffer
                    statusText = statusTextBuffer.toString();

                    if (!failure) {

                        // On success, no status dialog is set at all unless the adapter reports
                        // supports(203).
                        if (this.adapter.supports(203)) {

                            // Only one success message is shown, checked in this order: NCQ change
                            // reboot, connector mode reboot, controller mode reboot, plain
                            // success.
                            if (isRebootReq()) {

                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        setPropertiesStatusDlgTxt + " " + changeNCQ);
                                // Cleared after the message is shown, so the next apply does not
                                // repeat the reboot notice.
                                this.setRebootReq(false);

                            } else if (isConnectorRebootReq()) {
                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        changeConnectorMode);
                                statusDialogBean.setStatusMessageOptionalPart(
                                        MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                                this.setConnectorRebootReq(false);
                            } else if (isControllerRebootRequired()) {
                                // Unlike the other two reboot flags, the controller reboot flag is
                                // not reset here.
                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        changeControllerMode);
                                statusDialogBean.setStatusMessageOptionalPart(
                                        MaxviewUtil.getMsgNls().getString("rebootAfterControllerModeChange"));
                            }else {

                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        setPropertiesStatusDlgTxt + " operation successful");
                            }

                            // Set configuration change, so the left tree is refreshed.
                            if (this.isRefreshRequired()) {
                                statusDialogBean.setConfigChange(true);
                            }

                        }
                    } else {
                        statusDialogBean.setStatusDialog("../resource/images/ctlr_settings.png",
                                setProperties, this.deviceIcon, this.deviceType,
                                setPropertiesStatusDlgTxt + " operation failed");
                        // The height of the failure detail area grows with the number of failures:
                        // 1 gives 50px, 2 gives 100px, and 3 or more gives 136px.
                        if (numberOfFailures == 1) {
                            statusDialogBean.setStatusMessageOptionalPart(statusText, "50px");
                        } else if (numberOfFailures == 2) {
                            statusDialogBean.setStatusMessageOptionalPart(statusText, "100px");
                        } else {
                            statusDialogBean.setStatusMessageOptionalPart(statusText, "136px");
                        }

                    }

                }
            } else { //if selected node is connector

                if (this.validateInputs()) {
                    // For a connector node, each changed setting is sent as its own call in a
                    // fixed order: discovery protocol, PHY link rate, PCIe data rate, connector
                    // mode. Every selected call is made even if an earlier one fails, and all
                    // results are reported together.
                    ArrayList<StorRet> retValues = new ArrayList<>();
                    StorRet ret;
                    // This is discovery protocol changed
                    if (this.isDiscoveryProtocolChanged()) {
                        ret = communicator.setBackplaneDiscoveryProtocol(this.adapter,
                                ((MaxViewNode) this.node.getData()).getRaidObject());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }

                    }

                    if (this.isPhysicalLinkRateChanged()) {
                        ret = communicator.setPhyLinkRate(this.adapter, ((MaxViewNode) this.node.getData()).getRaidObject());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    if (this.isPcieDataRateChanged()) {
                        ret = communicator.setPCIeDataRate(this.adapter, ((MaxViewNode) this.node.getData()).getRaidObject());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    if (this.connectorModeChanged) {
                        ret = communicator.setConnectorMode(this.adapter,
                                ((MaxViewNode) this.node.getData()).getRaidObject(),
                                this.getConnectorList().get(0).getValue().toString());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }

                    }

                    StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
                    String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
                    String statusDialogText = MaxviewUtil.convertStringToSentenceCase(setProperties);
                    String changeConnectorMode = MaxviewUtil.getMsgNls().getString("changeConnectorMode");
                    boolean failure = false;
                    String statusText = "";
                    for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
                        StorRet returnValue = retValues.get(retunValueItr);
                        if (!returnValue.isSuccessful()) {
                            failure = true;
                            statusText += returnValue.getOperationName() + ": "
                                    + returnValue.getCcodeReturnCodeString()
                                    + "\r\n" + "\r\n";
                            LOGGER.info(returnValue.getOperationName() + ": "
                                    + returnValue.getCcodeReturnCodeStringForLog());
                        }

                    }

                    if (!failure) {
                        // If the connector mode change needs a reboot, that message takes priority
                        // over the generic success text. The flag is then cleared so the notice is
                        // shown once.
                        if (this.isConnectorRebootReq()) {
                            statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png", setProperties, this.deviceIcon
                                    ,
                                    this.deviceType,
                                    changeConnectorMode);
                            statusDialogBean.setStatusMessageOptionalPart(
                                    MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                            this.setConnectorRebootReq(false);
                        } else {
                            statusDialogBean.setStatusDialog("../resource/images/ctlr_settings.png", setProperties,
                                    this.deviceIcon, this.deviceType, statusDialogText + " operation successful");
                        }
                    } else {
                        statusDialogBean.setStatusDialog("../resource/images/ctlr_settings.png", setProperties,
                                this.deviceIcon, this.deviceType, statusText + " operation failed");
                    }
                }

            }

        } catch (IllegalStateException | NumberFormatException
                | MissingResourceException | ClassCastException
                | IndexOutOfBoundsException exception) {
            // Any of these exceptions ends the operation here. It is logged, and no status dialog
            // is set by this call beyond what was already set before the exception.
            LOGGER.error(exception);

        }

    }

    /**
     * This is setter method for setting protocol list
     * 
     * 
     * @param protocolList
     *            - protocol list
     * 
     * 
     */
    public void setProtocolList(List<DiscoveryProtocol> protocolList) {
        // A null argument leaves the field null rather than restoring the initial empty list.
        this.protocolList = null;
        if (protocolList != null) {
            this.protocolList = protocolList;
        }
    }

    /**
     * This is setter method for setting queue depth string
     * 
     * 
     * @param queueDepthStr
     *            - queue depth string
     * 
     * 
     */
    public void setQueueDepthStr(String queueDepthStr) {
        // The net effect is a plain assignment: null is stored as null.
        this.queueDepthStr = null;
        if (queueDepthStr != null) {
            this.queueDepthStr = queueDepthStr;
        }

    }

    /**
     * This is setter method for setting read cache ratio
     * 
     * 
     * @param readCacheRatio
     *            - read cache ratio
     * 
     */
    public void setReadCacheRatio(int readCacheRatio) {
        // Writing only when the value differs has the same result as an unconditional assignment.
        // The same pattern is used by the boolean setters below.
        if (this.readCacheRatio != readCacheRatio) {
            this.readCacheRatio = readCacheRatio;
        }
    }

    /**
     * This is setter method for setting the reboot requirement
     * 
     * 
     * @param rebootReq
     *            - this flag is used to specify that does operation requires the reboot or not
     * 
     * 
     */
    public void setRebootReq(boolean rebootReq) {
        if (this.rebootReq != rebootReq) {
            this.rebootReq = rebootReq;
        }
    }

    /**
     * This is setter method for setting rebuild priority string
     * 
     * 
     * @param rebuildPriorityStr
     *            - rebuild priority
     * 
     * 
     */
    public void setRebuildPriorityStr(String rebuildPriorityStr) {
        // The net effect is a plain assignment: null is stored as null.
        this.rebuildPriorityStr = null;
        if (rebuildPriorityStr != null) {
            this.rebuildPriorityStr = rebuildPriorityStr;
        }
    }

    /**
     * This is setter method for deciding the refresh requirement
     * 
     * 
     * @param refreshRequired
     *            - this flag is used to specify that does operation requires the refresh or not
     * 
     * 
     */
    public void setRefreshRequired(boolean refreshRequired) {
        if (this.refreshRequired != refreshRequired) {
            this.refreshRequired = refreshRequired;
        }
    }

    /**
     * This is setter method for deciding does to render auto detect option for connectors or not
     * 
     * 
     * @param renderAutoDetectOptionForAllConnectors
     *            - this flag is used specify that does to render auto detect option for connectors
     * 
     * 
     */
    public void setRenderAutoDetectOptionForAllConnectors(boolean renderAutoDetectOptionForAllConnectors) {
        if (this.renderAutoDetectOptionForAllConnectors != renderAutoDetectOptionForAllConnectors) {
            this.renderAutoDetectOptionForAllConnectors = renderAutoDetectOptionForAllConnectors;
        }

    }

    /**
     * This method is used to decide render connector tab for connectors
     * 
     * @param renderConnectorTabForConnector
     *            - this flag is used to specify that does to render connector
     * 
     * 
     */
    public void setRenderConnectorTabForConnector(boolean renderConnectorTabForConnector) {
        if (this.renderConnectorTabForConnector != renderConnectorTabForConnector) {
            this.renderConnectorTabForConnector = renderConnectorTabForConnector;
        }

    }

    /**
     * This method is used to decide render consistency check inconsistency notify option or not
     * 
     * @param renderConsistencyCheckInconsistencyNotify
     * 
     */
    public void setRenderConsistencyCheckInconsistencyNotify(boolean renderConsistencyCheckInconsistencyNotify) {
        if (this.renderConsistencyCheckInconsistencyNotify != renderConsistencyCheckInconsistencyNotify) {
            this.renderConsistencyCheckInconsistencyNotify = renderConsistencyCheckInconsistencyNotify;
        }
    }

    /**
     * This is setter method for deciding does to render direct attached option for connectors or not
     *
     * @param renderDirectAttachedOptionForAllConnectors
     *            - this flag is used specify that does to render direct attached option for connectors
     *
     */
    public void setRenderDirectAttachedOptionForAllConnectors(boolean renderDirectAttachedOptionForAllConnectors) {
        if (this.renderDirectAttachedOptionForAllConnectors != renderDirectAttachedOptionForAllConnectors) {
            this.renderDirectAttachedOptionForAllConnectors = renderDirectAttachedOptionForAllConnectors;
        }

    }

    /**
     * This method is used to decide render general properties tab for controller/device
     * 
     * @param renderGeneralProperties
     *            - this flag is used to specify that does to render general properties tab for controller
     */
    public void setRenderGeneralProperties(boolean renderGeneralProperties) {
        if (this.renderGeneralProperties != renderGeneralProperties) {
            this.renderGeneralProperties = renderGeneralProperties;
        }
    }

    /**
     * This is setter method for deciding does to information icon for caceh ratio or not
     * 
     * 
     * @param renderInforamtionIconForCacheRatio
     *            - this flag is used specify that does to information icon for caceh ratio
     * 
     * 
     */
    public void setRenderInforamtionIconForCacheRatio(boolean renderInforamtionIconForCacheRatio) {
        if (this.renderInforamtionIconForCacheRatio != renderInforamtionIconForCacheRatio) {
            this.renderInforamtionIconForCacheRatio = renderInforamtionIconForCacheRatio;
        }
    }

    /**
     * This is setter method for deciding does to render information icon for telling user that no battery write cache
     * is available
     * 
     * 
     * @param renderInformationIconForNoBatteryWriteCache
     *            - this flag is used specify that does to render information icon
     * 
     * 
     */
    public void setRenderInformationIconForNoBatteryWriteCache(boolean renderInformationIconForNoBatteryWriteCache) {
        if (this.renderInformationIconForNoBatteryWriteCache != renderInformationIconForNoBatteryWriteCache) {
            this.renderInformationIconForNoBatteryWriteCache = renderInformationIconForNoBatteryWriteCache;
        }
    }
    
    /**
     * This setter method is for controlling the wait for cache room visibility
     *
     *
     * @param renderInformationIconForWaitForCacheRoom
     *            - this flag is used to specify that does to changing the wait for cache visibility
     *
     */
    public void setRenderInformationIconForWaitForCacheRoom(boolean renderInformationIconForWaitForCacheRoom) {
        if (this.renderInformationIconForWaitForCacheRoom != renderInformationIconForWaitForCacheRoom) {
            this.renderInformationIconForWaitForCacheRoom = renderInformationIconForWaitForCacheRoom;
        }

    }

    /**
     * This is setter method for deciding does to render link rate tab or not
     * 
     * 
     * @param renderLinkRateTab
     *            - this flag is used specify that does to render link rate tab or not
     * 
     * 
     */
    public void setRenderLinkRateTab(boolean renderLinkRateTab) {
        if (this.renderLinkRateTab != renderLinkRateTab) {
            this.renderLinkRateTab = renderLinkRateTab;
        }
    }

    /**
     * This is setter method for setting maximum read request size
     * 
     * 
     * @param renderMaximumReadRequestSize
     *            - this flag is used to specify that does to render maximum read request size value or not
     * 
     * 
     */
    public void setRenderMaximumReadRequestSize(boolean renderMaximumReadRequestSize) {
        if (this.renderMaximumReadRequestSize != renderMaximumReadRequestSize) {
            this.renderMaximumReadRequestSize = renderMaximumReadRequestSize;
        }
    }

    /**
     * This is setter method for setting maximum read request size tooltip
     * 
     * 
     * @param renderMaximumReadRequestSizeIconTooltip
     *            - this flag is used to specify that does to do tooltip value or not
     * 
     * 
     */
    public void setRenderMaximumReadRequestSizeIconTooltip(boolean renderMaximumReadRequestSizeIconTooltip) {
        if (this.renderMaximumReadRequestSizeIconTooltip != renderMaximumReadRequestSizeIconTooltip) {
            this.renderMaximumReadRequestSizeIconTooltip = renderMaximumReadRequestSizeIconTooltip;
        }
    }

    /**
     * This is setter method for decide does to render MNP delay or not
     * 
     * 
     * @param renderMNPDelay
     *            - this flag is used iff to render MNP delay
     * 
     * 
     */
    public void setRenderMNPDelay(boolean renderMNPDelay) {
        if (this.renderMNPDelay != renderMNPDelay) {
            this.renderMNPDelay = renderMNPDelay;
        }
    }

    /**
     * This is setter method used to set the render of the PCIe Data rate
     * combo box to set the data rate
     *
     * @param renderPCIeDataRate
     *            - to set the data rate is supported or not
     *
     */
    public void setRenderPCIeDataRate(boolean renderPCIeDataRate) {
        if (this.renderPCIeDataRate != renderPCIeDataRate) {
            this.renderPCIeDataRate = renderPCIeDataRate;
        }
    }
}
