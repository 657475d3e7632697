package com.bratavik.maxview.array.setpropertiesarray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.model.TreeNode;

/**
 * This is a backing bean class for SetProperties Array Page.
 */
public final class SetPropertiesArrayDialogBean {

    /**
     * The dialog state is rebuilt by init each time currentOpt opens the dialog, and onClose
     * discards the bean. String setters store the argument as given, null included. Boolean
     * setters write only when the value changes.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * This method assigns image path and Array name for the currently selected operation. It updates
     * the variable deviceIcon and deviceType.
     *
     * @param optId The input id.
     */
    private void assignDeviceLogo(final String optId) {
        // Nothing changes when no node is selected or optId is null, so the previous icon and name
        // remain. A node of type "Array", ignoring case, uses its own image; any other type gets
        // the warning icon.
        if (null != node && null != optId) {
            deviceType = ((MaxViewNode) node.getData()).getDisplayName();

            if (node.getType().equalsIgnoreCase("Array")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else {
                deviceIcon = "../resource/images/warning-icon.png";
            }
        }
    }

    /**
     * This is a event handler method for currentOpt.
     * It sets the selected operation id information in optId variable. While loading the dialog from
     * simplified tab context menu, the defined implementation will add the "Simplified-" text in
     * operation id. This implementation needs to remove the text "Simplified-" from operation id.
     *
     * @param evt The input ActionEvent instance.
     */
    public void currentOpt(final ActionEvent evt) {
        if (null == evt) {
            LOGGER.trace("evt is null");
        }

        Object source;
        source = evt.getSource();

        if (null == source) {
            LOGGER.error("source object is null");
        } else {
            // The event source must be a CommandLink; its component ID becomes the operation id.
            final String id = ((CommandLink) source).getId();
            String operationIDModified = id;
            // The check looks for "simplified", but the removal needs the trailing hyphen. So
            // "Simplified-abc" becomes "abc", while an id containing "simplified" without a hyphen
            // is kept as it is. The (?i) flag makes the removal case-insensitive, and replaceAll
            // strips every occurrence.
            if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
                operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
                optId = operationIDModified;
            } else {
                optId = id;
            }
            // Once the operation Id is set, initialize the dialog state.
            init();
        }
    }

    /**
     * volatile makes each single read or write visible across threads. Multi-step sequences such
     * as init are still not atomic.
     */
    private volatile String contextHelpURLName;
    private volatile String deviceIcon;
    private volatile String deviceType;
    private volatile String dummyInputText = "";

    private volatile String encodeOperationWithPreserveDataInformationTooltip;
    private volatile String foreignSEDMasterKey;
    private volatile String foreignSEDResetKey;
    private volatile String helpText;

    private volatile String hpSSDSmartPath;

    private volatile String loginPassword;
    private volatile String loginRole;

    private volatile String optId;
    private volatile String reKeyOperationInformationTooltip;

    private volatile int selectedIndex;

    private volatile String ssdIOBypass;

    private volatile String warningIcon;

    private TreeNode node;

    private volatile boolean disableOKButton;

    private volatile boolean consolidate;

    private volatile boolean disableConsolidateSpace;

    private volatile boolean encodeData;

    private volatile boolean disableEncodeData;

    private volatile boolean preserveData;

    private volatile boolean encryptionSupported;

    private volatile boolean arrayEncrypted;

    private volatile boolean disablePreserveExistingData;

    private volatile boolean reKey;

    private volatile boolean disableReKey;

    private volatile boolean encryptionLogin;

    private volatile boolean errorMessage;

    private volatile boolean disableGeneralTab;

    private volatile boolean renderSSDIOBypass;

    private volatile boolean disableSSDIOByPass;

    private volatile boolean renderGeneralTab;

    private volatile boolean oneOrMoreLogicalsArePartOfSplitArray;

    private volatile boolean controllerCacheNotAvailableForMaxCryptoOperations;

    private volatile boolean renderInformationIconForSSDIOByPass;

    private volatile boolean generalTabPropertiesModified;
    private volatile boolean maxCryptoTabPropertiesModified;
    private volatile boolean validationViolated;
    private volatile boolean maxCryptoLoggedIn;

    private volatile boolean userConfigured;
    private volatile boolean renderArraySEDEncryptedOption;
    private volatile boolean controllerSEDEnabled;
    private volatile boolean importForeignSEDLogicalDeviceCheckbox;
    private volatile boolean disableImportForeignSEDLogicalDeviceCheckbox;
    private volatile String importForeignSEDLogicalDeviceCheckboxDisableReason;
    private volatile boolean renderImportForeignResetKeySEDLogicalDeviceTextbox;
    private volatile String ssdIOByPassInformationIconTooltip;

    private volatile boolean consolidateSpaceCheckbox;

    private volatile boolean renderConsolidateSpace;

    private DialogTemplateBean dlgTemplateBean;
    private String consolidateSpaceDisabledReasonTooltip = "";

    /**
     * This is the default constructor of SetPropertiesArrayDialogBean.
     * It sets the default login role and empty login password.
     */
    public SetPropertiesArrayDialogBean() {
        this.validationViolated = false;
        this.maxCryptoLoggedIn = false;
        // The default "Crypto" matches role code 0 in setPropertiesArray and the Crypto branch in
        // onChangeUserRole.
        this.loginRole = "Crypto";
        this.loginPassword = "";
        this.dummyInputText = "";
    }

    /**
     * This is a getter method for property contextHelpURLName.
     *
     * @return the context help URL name.
     */
    public String getContextHelpURLName() {
        return contextHelpURLName;
    }

    /**
     * This is a getter method for property deviceIcon.
     *
     * @return the device icon.
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }

    /**
     * This is a getter method for property deviceType.
     *
     * @return the device type.
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * getDummyInputText method is a getter method for property dummyInputText.
     *
     * @return the dummy input text.
     */
    public String getDummyInputText() {
        return dummyInputText;
    }

    /**
     * getEncodeOperationWithPreserveDataInformationTooltip method is a getter method for property
     * encodeOperationWithPreserveDataInformationTooltip, the information tooltip shown for the encode
     * operation with preserve data setting.
     *
     * @return the encode operation with preserve data information tooltip.
     */
    public String getEncodeOperationWithPreserveDataInformationTooltip() {
        return encodeOperationWithPreserveDataInformationTooltip;
    }

    /**
     * This is a getter method for property foreignSEDMasterKey.
     *
     * @return the import foreign sed master key.
     */
    public String getForeignSEDMasterKey() {
        return foreignSEDMasterKey;
    }

    /**
     * This is a getter method for property foreignSEDResetKey.
     *
     * @return the import foreign sed reset key.
     */
    public String getForeignSEDResetKey() {
        return foreignSEDResetKey;
    }

    /**
     * This is a getter method for property helpText.
     *
     * @return the dialog help text.
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * This is a getter method for property hpSSDSmartPath.
     *
     * @return the HP SSD smart path.
     */
    public String getHpSSDSmartPath() {
        return hpSSDSmartPath;
    }

    /**
     * This is a getter method for property importForeignSEDLogicalDeviceCheckboxDisableReason.
     *
     * @return the toolTip disabled reason for import foreign sed ld checkbox.
     */
    public String getImportForeignSEDLogicalDeviceCheckboxDisableReason() {
        return importForeignSEDLogicalDeviceCheckboxDisableReason;
    }

    /**
     * This is a getter method for property loginPassword.
     *
     * @return the login password.
     */
    public String getLoginPassword() {
        return loginPassword;
    }

    public String getLoginRole() {
        return loginRole;
    }

    /**
     * This is a getter method for property optId.
     *
     * @return The optId.
     */
    public String getOptId() {
        return optId;
    }

    /**
     * getReKeyOperationInformationTooltip method is a getter method for property
     * reKeyOperationInformationTooltip, the information tooltip shown for the re-key operation.
     *
     * @return the reKey operation information tooltip.
     */
    public String getReKeyOperationInformationTooltip() {
        return reKeyOperationInformationTooltip;
    }

    /**
     * getSelectedIndex method is a getter method for property selectedIndex.
     *
     * @return the selected index.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This is a getter method for property ssdIOBypass.
     *
     * @return the SSD IO bypass.
     */
    public String getSSDIOBypass() {
        return ssdIOBypass;
    }

    /**
     * This is a getter method for property ssdIOByPassInformationIconTooltip.
     *
     * @return the ToolTip for SSD IO By Pass i button.
     */
    public String getSsdIOByPassInformationIconTooltip() {
        return ssdIOByPassInformationIconTooltip;
    }

    /**
     * This is a getter method for property warningIcon.
     *
     * @return the warning icon.
     */
    public String getWarningIcon() {
        return warningIcon;
    }

    /**
     * init method.
     */
    private void init() {

        // The template bean is fetched first because setDisableOKButton, setHelpText and
        // setErrorMessage below all forward to it.
        dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        final HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
        // The context help map is cleared before this dialog's key is added, so entries from a
        // previously opened dialog do not remain.
        helpBean.clearContextHelpURLMap();
        helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlgeneral");

        // Every later handler reads the selection from the node field. It is refreshed only here
        // and in isEncryptionLogin.
        node = treeBean.getSelectedNode();

        assignDeviceLogo(optId);

        // The selected node must carry an ArrayHelper. Any other helper throws ClassCastException
        // before the dialog state below is reset.
        final ArrayHelper arrayHelper = (ArrayHelper) ((MaxViewNode) node.getData()).getHelper();
        final CcodeArray array = arrayHelper.getArray();
        final CcodeAdapter adapter = (CcodeAdapter) array.getAdapter();

        // Each opening resets the user's choices: OK disabled, not logged in, no user password,
        // and import and consolidate unchecked.
        setDisableOKButton(true);

        setMaxCryptoLoggedIn(false);

        setUserConfigured(false);

        setImportForeignSEDLogicalDeviceCheckbox(false);

        setConsolidateSpaceCheckbox(false);

        setConsolidate(false);

        // Both conditions must hold for the maxCrypto help text; otherwise the General tab text is
        // shown.
        if (adapter.supports(222)
                && (adapter.getEnryptionToggleSettingValue() == 1)) {
            setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
        } else {
            setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
        }

        // The General tab handler later compares this "Enabled" or "Disabled" text with the
        // helper's value.
        if (array.isSSDIOBypass()) {
            setSSDIOBypass("Enabled");
        } else {
            setSSDIOBypass("Disabled");
        }

        if (adapter.supports(222)) {
            // Only the statuses "Crypto" or "User", ignoring case, count as logged in. Anything
            // else keeps the false value set above.
            if (adapter.getEncryptionLoginStatus().equalsIgnoreCase("Crypto")
                    || adapter.getEncryptionLoginStatus().equalsIgnoreCase("User")) {
                setMaxCryptoLoggedIn(true);
            }

            if (adapter.isEncryptionUserPasswordConfigured()) {
                setUserConfigured(true);
            }
        }

        consolidate = false;
        // SSD IO Bypass is offered only for non-Thor controllers with smart path support,
        // for data or split mirror primary arrays with SSD interface
        if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")
                && adapter.supports(256)
                && (array.getArrayType().equalsIgnoreCase("Data")
                || array.getArrayType().equals("Split Mirror Set Primary"))
                && (array.getInterfaceTypeStr().contains("SSD"))) {

            // With maxCache, the option stays visible but disabled, and the information icon
            // explains why.
            if (array.hasMaxCache()) {
                setDisableSSDIOByPass(true);
                setRenderInformationIconForSSDIOByPass(true);
                setSsdIOByPassInformationIconTooltip(
                        MaxviewUtil.getMsgNls().getString("ssdIOByPassInformationIconTooltip"));
            } else {
                setDisableSSDIOByPass(false);
                setRenderInformationIconForSSDIOByPass(false);
                setSsdIOByPassInformationIconTooltip("");
            }

            setRenderSSDIOBypass(true);
        } else {
            setDisableSSDIOByPass(true);
            setRenderSSDIOBypass(false);
        }

        /* ConsolidateSpace properties render start */

        setDisableConsolidateSpace(false);
        // The option is hidden by default. It is shown when the adapter supports 325 or when the
        // status already reports non-contiguous logicals.
        setRenderConsolidateSpace(false);
        // check if controller supports Consolidate Spaces capability already
        // check whether array status is like that of Logical is Not Contiguous
        if (adapter.supports(325)
                || array.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
            setRenderConsolidateSpace(true);

            final int controllerCacheStatusInInt = adapter.getCacheStatus();

            // The checks are ordered, and the first match sets the tooltip. For example, an array
            // with no gaps that is not "Data" gets the no-gaps message, not the type message. The
            // literal comes first, so a null gaps value counts as no gaps.
            if (!"True".equalsIgnoreCase(array.getArrayHasGaps())) {
                setDisableConsolidateSpace(true);
                consolidateSpaceDisabledReasonTooltip =
                        MaxviewUtil.getMsgNls().getString("consolidateSpaceArrayHasNoGapsDisabledReasonMessage");
            } else if (!array.getArrayType().equalsIgnoreCase("Data")) {
                setDisableConsolidateSpace(true);
                String[] args = new String[1];
                // The lowercased type, and the lowercased status below, are inserted into the
                // message as its single argument.
                args[0] = array.getArrayType().toLowerCase();
                consolidateSpaceDisabledReasonTooltip =
                        MaxviewUtil.getMsgNls("consolidateSpaceArrayTypeNotDataDisabledReasonMessage", args);
            } else if (!(array.getStatus().equalsIgnoreCase("OK")
                    || array.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"))) {
                setDisableConsolidateSpace(true);
                String[] args = new String[1];
                args[0] = array.getStatus().toLowerCase();
                consolidateSpaceDisabledReasonTooltip =
                        MaxviewUtil.getMsgNls("consolidateSpaceArrayNotOKDisabledReasonMessage", args);
            } else if (adapter.hasSmartCache()) {
                setDisableConsolidateSpace(true);
                consolidateSpaceDisabledReasonTooltip =
                        MaxviewUtil.getMsgNls().getString("consolidateSpaceHasMaxCacheDisabledReasonMessage");
            } else if (adapter.isOverallBatteryBackupOk()
                    && (controllerCacheStatusInInt == 2 || controllerCacheStatusInInt == 3)) {
                setDisableConsolidateSpace(true);
                if (controllerCacheStatusInInt >= 0) {
                    final String cacheStatusInString =
                            MaxviewUtil.getControllerCacheStatusInString(controllerCacheStatusInInt);
                    String[] args = new String[1];
                    args[0] = cacheStatusInString.toLowerCase();
                    consolidateSpaceDisabledReasonTooltip =
                            MaxviewUtil.getMsgNls("controllerCacheStatusNotOkOrNotConfiguredDisabledReasonMessage", args);
                }
            } else if (!adapter.isOverallBatteryBackupOk()
                    && !adapter.supports(270)
                    && adapter.getTransformationCacheSize() == 0) {
                setDisableConsolidateSpace(true);
                consolidateSpaceDisabledReasonTooltip = MaxviewUtil.getMsgNls()
                        .getString("controllerBatteryNotOkPowerlessAndZeroCacheSizeDisabledReasonMessage");
            } else if (adapter.supports(270)
                    && (adapter.isControllerHasAnArrayInTransformation())
                    && (adapter.getCacheStatus() != 4 && adapter.getCacheStatus() != 0
                    && adapter.getCacheStatus() != 1)) {
                setDisableConsolidateSpace(true);
                consolidateSpaceDisabledReasonTooltip =
                        MaxviewUtil.getMsgNls().getString("controllerHasArrayInTransformationStateDisabledReasonMessage");
            } else {
                // enable consolidate space capability
                setDisableConsolidateSpace(false);
                // The option is enabled and its tooltip cleared only when no rule above matched.
                consolidateSpaceDisabledReasonTooltip = "";
            }
        }

        /* ConsolidateSpace properties render end */

        /* Encryption details begin */

        if (adapter.supports(203)
                && adapter.supports(222)) {
            // This block requires both 203 and 222. Each opening starts with encode, preserve and
            // rekey unchecked.
            setEncodeData(false);
            setPreserveData(false);
            setReKey(false);

            setEncryptionSupported(true);

            // one controller can have mixture of encrytped (one or more) and plaintext (one or more)
            // logicals where some logicals are toggling and some are not
            int encryptedLogicalCount = 0;
            int nonEncryptedLogicalCount = 0;
            int encryptedLogicalCountwithAssociatedMaxCacheNotOK = 0;
            int plaintextLogicalCountwithAssociatedMaxCacheNotOK = 0;
            // Each logical is counted once, as either plaintext or encrypted. The "NotOK" counters
            // are subsets: logicals that also have an associated maxCache whose status is not
            // "Ok", ignoring case. A null associated device counts as fine.
            final Vector<CcodeLogicalDrive> ccodeLogicalDevices = array.getLogicalDeviceCollection(null);

            for (final CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDevices) {
                final CcodeLogicalDrive associatedMaxCacheDevice =
                        ccodeLogicalDrive.getAssociatedMaxCacheDevice(ccodeLogicalDrive);

                if (ccodeLogicalDrive.isPlainTextVolume()) {
                    if (associatedMaxCacheDevice != null
                            && !associatedMaxCacheDevice.getSmartArrayLDStatus().equalsIgnoreCase("Ok")) {
                        // incrementExact throws ArithmeticException instead of wrapping on
                        // overflow.
                        plaintextLogicalCountwithAssociatedMaxCacheNotOK =
                                Math.incrementExact(plaintextLogicalCountwithAssociatedMaxCacheNotOK);
                    }

                    nonEncryptedLogicalCount = Math.incrementExact(nonEncryptedLogicalCount);
                } else {
                    if (associatedMaxCacheDevice != null
                            && !associatedMaxCacheDevice.getSmartArrayLDStatus().equalsIgnoreCase("Ok")) {
                        encryptedLogicalCountwithAssociatedMaxCacheNotOK =
                                Math.incrementExact(encryptedLogicalCountwithAssociatedMaxCacheNotOK);
                    }

                    encryptedLogicalCount = Math.incrementExact(encryptedLogicalCount);
                }
            }

            /*
             * store the Disable re-key and preserve data or encode check boxes based on
             * "encryptedLogicalCount,non EncryptedLogical count, and adapter Status.
             */
            if (encryptedLogicalCount > 0) {
                /*
                 * based on controller cache status disable or enable re-key check box
                 */
                if (adapter.getCacheStatus() == 3
                        || adapter.getCacheStatus() == 2) {
                    /* when controller cache status is permanently disabled or temporarily disabled
                     * then we need to disable re-key opertion
                     */
                    setDisableReKey(true);
                } else if (array.hasLogicalWithNonOptimalMaxCache()) {
                    setDisableReKey(true);
                } else if (encryptedLogicalCountwithAssociatedMaxCacheNotOK == encryptedLogicalCount) {
                    /*
                     * If all the encrypted logicals associated maxcache is not OK then we need to disable rekey
                     * operation else we will allow this operation
                     */
                    setDisableReKey(true);
                } else {
                    // This branch is reached only when cache status is neither 2 nor 3, no logical
                    // has non-optimal maxCache, and at least one encrypted logical has no failing
                    // maxCache. For example, 3 encrypted logicals with 2 not OK still enable
                    // rekey, while 3 of 3 disable it.
                    setDisableReKey(false);
                }
            } else {
                // With no encrypted logical, there is nothing to rekey.
                setDisableReKey(true);
            }

            if (nonEncryptedLogicalCount > 0) {
                if (adapter.getCacheStatus() == 3
                        || adapter.getCacheStatus() == 2) {
                    /* when controller cache status is permanently disabled or temporarily disabled
                     * then we need to disable preserve data but enable encoding opertion
                     */
                    setDisablePreserveExistingData(true);
                    // Cache status 2 or 3 blocks preserve but still allows encoding, whereas the
                    // same status blocks rekey above.
                    setDisableEncodeData(false);
                } else if (array.hasLogicalWithNonOptimalMaxCache()) {
                    setDisablePreserveExistingData(true);
                    setDisableEncodeData(true);
                } else if (plaintextLogicalCountwithAssociatedMaxCacheNotOK == nonEncryptedLogicalCount) {
                    /*
                     * If all the plaintext logicals associated maxcache is not OK then we need to disable preserve data
                     * and encode operation else we will allow this operation
                     */
                    setDisablePreserveExistingData(true);
                    setDisableEncodeData(true);
                } else {
                    setDisablePreserveExistingData(false);
                    // The counting rule is the same as for rekey. For example, 4 plaintext
                    // logicals with 4 non-OK maxCache disable both options, while 3 of 4 keeps
                    // them enabled.
                    setDisableEncodeData(false);
                }
            } else {
                // With no plaintext logical, there is nothing to encode.
                setDisableEncodeData(true);
                setDisablePreserveExistingData(true);
            }

            // The first matching cause picks the tooltips and decides whether preserve is later
            // forced off for encode. The causes are checked in this order: cache status 2 or 3,
            // any non-optimal maxCache, split-mirror, then a partly failing maxCache.
            String rekeyInformationToolTip = "";
            if (adapter.getCacheStatus() == 3
                    || adapter.getCacheStatus() == 2) {
                setEncodeOperationWithPreserveDataInformationTooltip(MaxviewUtil.getMsgNls()
                        .getString("preserveDataEncodeOperationForControllerCacheInformationTooltip"));
                rekeyInformationToolTip = MaxviewUtil.getMsgNls()
                        .getString("reKeyOperationForControllerCacheInformationTooltip");
                // The maxCrypto tab handler reads this flag to keep preserve disabled for encode.
                setControllerCacheNotAvailableForMaxCryptoOperations(true);
            } else if (array.hasLogicalWithNonOptimalMaxCache()) {
                setEncodeOperationWithPreserveDataInformationTooltip(MaxviewUtil.getMsgNls()
                        .getString("preserveDataEncodeOperationForMaxCacheInformationTooltip"));
                rekeyInformationToolTip = MaxviewUtil.getMsgNls()
                        .getString("reKeyOperationForMaxCacheInformationTooltip");
                setControllerCacheNotAvailableForMaxCryptoOperations(true);
            } else if (isOneOrMoreLogicalsArePartOfSplitArray()) {
                // isOneOrMoreLogicalsArePartOfSplitArray reads the tree selection again and
                // updates its own field.
                rekeyInformationToolTip =
                        MaxviewUtil.getMsgNls().getString("logicalPlainTextTooltipForArrayWithSplitMirrorSignature");
                setControllerCacheNotAvailableForMaxCryptoOperations(false);
            } else if (encryptedLogicalCountwithAssociatedMaxCacheNotOK > 0
                    || plaintextLogicalCountwithAssociatedMaxCacheNotOK > 0) {
                setEncodeOperationWithPreserveDataInformationTooltip(MaxviewUtil.getMsgNls()
                        .getString("preserveDataEncodeOperationForMaxCacheInformationTooltip"));
                rekeyInformationToolTip = MaxviewUtil.getMsgNls()
                        .getString("reKeyOperationForMaxCacheInformationTooltip");
                setControllerCacheNotAvailableForMaxCryptoOperations(false);
            } else {
                setEncodeOperationWithPreserveDataInformationTooltip(
                        MaxviewUtil.getMsgNls().getString("arrayLogicalEncryptedInfoTooltip"));
                setReKeyOperationInformationTooltip(MaxviewUtil.getMsgNls().getString("arrayLogicalPlaintextInfoTooltip"));

                setControllerCacheNotAvailableForMaxCryptoOperations(false);
            }

            // When every logical is plaintext, the rekey tooltip is the plaintext information
            // text, whatever the chain above chose. The count here came from
            // getLogicalDeviceCollection and is compared with the size of
            // getLogicalDriveCollection.
            if (nonEncryptedLogicalCount == array.getLogicalDriveCollection(null).size()) {
                setReKeyOperationInformationTooltip(
                        MaxviewUtil.getMsgNls().getString("arrayLogicalPlaintextInfoTooltip"));
            } else {
                setReKeyOperationInformationTooltip(rekeyInformationToolTip);
            }

            // The SED option visibility is set here, and it may be set again by the 203 and 267
            // check below, which runs regardless of 222.
            if (adapter.isControllerSEDEncryption()) {

                setRenderArraySEDEncryptedOption(true);
            } else {
                setRenderArraySEDEncryptedOption(false);
            }
        } else {
            setEncryptionSupported(false);
        }

        if (adapter.supports(203)
                && adapter.supports(267)) {

            if (adapter.isControllerSEDEncryption()) {
                setRenderArraySEDEncryptedOption(true);
            } else {
                setRenderArraySEDEncryptedOption(false);
            }

        }

        /* Encryption details ends */

        /* Import foreign Self encrypted LD section begin */
        setDisableImportForeignSEDLogicalDeviceCheckbox(true);
        // Import is off by default and carries the no-foreign-SED reason. It turns on only for a
        // controller with SED encryption whose array status contains "Has Logical Drive with
        // Foreign SED", ignoring case.
        setRenderImportForeignResetKeySEDLogicalDeviceTextbox(false);
        setImportForeignSEDLogicalDeviceCheckboxDisableReason(
                MaxviewUtil.getMsgNls().getString("importForeignDisabledReasonNoForeignSEDLDExist"));

        if (adapter.isControllerSEDEncryption() && MaxviewUtil
                .containsIgnoreCase("Has Logical Drive with Foreign SED",
                        array.getStatus())) {
            setDisableImportForeignSEDLogicalDeviceCheckbox(false);
            setImportForeignSEDLogicalDeviceCheckboxDisableReason("");

            if (array.isSEDForeignResetKeyApplicable()) {
                // The reset key box is shown only when the array says a reset key applies.
                setRenderImportForeignResetKeySEDLogicalDeviceTextbox(true);
            }

            // This runs after the SSD IO bypass block, so a foreign SED logical always disables
            // bypass and replaces its tooltip.
            setDisableSSDIOByPass(true);
            setRenderInformationIconForSSDIOByPass(true);
            setSsdIOByPassInformationIconTooltip(
                    MaxviewUtil.getMsgNls().getString("ssdIOByPassForeignSEDLDInformationIconTooltip"));
        }

        /* Import foreign Self encrypted LD section end */

        updateGeneralTabAvailability();
    }

    /**
     * This method updates the tab details based on the visible tabs and their corresponding fields.
     */
    private void updateGeneralTabAvailability() {
        // The General tab is shown when at least one of its three options is shown.
        final boolean hasGeneralTabProperties = isRenderSSDIOBypass()
                || isRenderConsolidateSpace()
                || isRenderArraySEDEncryptedOption();

        setRenderGeneralTab(hasGeneralTabProperties);
        setDisableGeneralTab(false);

        // Only if General tab is hidden, select encryption tab.
        if (!isRenderGeneralTab() && isEncryptionSupported()) {
            // Index 1 is the encryption tab and index 0 the General tab. When neither tab applies,
            // selectedIndex keeps its earlier value.
            setSelectedIndex(1);
        } else if (isRenderGeneralTab()) {
            setSelectedIndex(0);
        }
    }

    /**
     * This method returns whether the array is encrypted or not.
     *
     * @return true, if array is encrypted.
     */
    public boolean isArrayEncrypted() {
        return arrayEncrypted;
    }

    /**
     * This method  returns the consolidate property whether it is enabled or not.
     *
     * @return true, if consolidate space setting is enabled.
     */
    public boolean isConsolidate() {
        return consolidate;
    }

    /**
     * This method returns whether the controller cache is not available for max crypto operations.
     *
     * @return true if controller cache is not available for max crypto operations.
     */
    public boolean isControllerCacheNotAvailableForMaxCryptoOperations() {
        return controllerCacheNotAvailableForMaxCryptoOperations;
    }

    /**
     * isControllerSEDEnabled method is a getter method for property controllerSEDEnabled.
     *
     * @return the controllerSEDEnabled.
     */
    public boolean isControllerSEDEnabled() {
        return controllerSEDEnabled;
    }

    /**
     * isSedEncodeData tells whether the array is to be SED encrypted: the SED encryption box of
     * the dialog (rendered by renderArraySEDEncryptedOption, bound to controllerSEDEnabled).
     *
     * @return the controllerSEDEnabled.
     */
    public boolean isSedEncodeData() {
        return controllerSEDEnabled;
    }

    /**
     * This method returns the true or false value of the property disableConsolidateSpace.
     *
     * @return true if consolidate space is disabled.
     */
    public boolean isDisableConsolidateSpace() {
        return disableConsolidateSpace;
    }

    /**
     * isDisableEncodeData method is a getter method for property disableEncodeData.
     *
     * @return the disableEncodeData.
     */
    public boolean isDisableEncodeData() {
        return disableEncodeData;
    }

    /**
     * isDisableGeneralTab method is a getter method for property disableGeneralTab.
     *
     * @return the disableGeneralTab.
     */
    public boolean isDisableGeneralTab() {
        return disableGeneralTab;
    }

    /**
     * isDisableImportForeignSEDLogicalDeviceCheckbox method is a getter method for property
     * disableImportForeignSEDLogicalDeviceCheckbox.
     *
     * @return the disableImportForeignSEDLogicalDeviceCheckbox.
     */
    public boolean isDisableImportForeignSEDLogicalDeviceCheckbox() {
        return disableImportForeignSEDLogicalDeviceCheckbox;
    }

    /**
     * This is a getter method for property disableOKButton.
     *
     * @return true, if OK button is disabled.
     */
    public boolean isDisableOKButton() {
        return disableOKButton;
    }

    /**
     * This method checks whether the preserve existing data is disabled.
     *
     * @return true if preserve existing data is disabled.
     */
    public boolean isDisablePreserveExistingData() {
        return disablePreserveExistingData;
    }

    /**
     * This method checks whether the rekey array data is disabled.
     *
     * @return true, if rekey array data is disabled.
     */
    public boolean isDisableReKey() {
        return disableReKey;
    }

    /**
     * This method checks whether the SSD IO Bypass property is disabled for the currently
     * selected array or not.
     *
     * @return true, if SSD IO Bypass property is disabled.
     */
    public boolean isDisableSSDIOByPass() {
        return disableSSDIOByPass;
    }

    /**
     * This is a getter method for property encodeData.
     *
     * @return true, if data is encoded.
     */
    public boolean isEncodeData() {
        return encodeData;
    }

    /**
     * This method determines whether the maxCrypto tab of the selected array has to be disabled.
     *
     * @return true, if maxCrypto tab is disabled
     */
    public boolean isEncryptionLogin() {
        // Despite the getter name, this recomputes the decision on every call from the tree's
        // current selection and overwrites the node field. A true result means the maxCrypto tab
        // is disabled. Every path stores the result through setEncryptionLogin before the field is
        // returned.
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        node = treeBean.getSelectedNode();
        final ArrayHelper arrayHelper = (ArrayHelper) ((MaxViewNode) node.getData()).getHelper();
        final CcodeArray ccodeArray = arrayHelper.getArray();

        boolean isMaxCryptoTabDisabled = false;

        // Only arrays of type "Data", ignoring case, can use the maxCrypto tab. Any other type
        // disables it.
        if (ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
            // The encryption toggle setting must be 1; any other value disables the tab.
            if (((CcodeAdapter) ccodeArray.getAdapter()).getEnryptionToggleSettingValue() == 1) {
                if (((CcodeAdapter) ccodeArray.getAdapter()).isOverallBatteryBackupOk()) {
                    // The tab starts disabled. Cache status 0 or 1 and cache status 2 or 3 each
                    // delegate to their own check. Any other status leaves the tab disabled.
                    isMaxCryptoTabDisabled = true;
                    if (((CcodeAdapter) ccodeArray.getAdapter()).getCacheStatus() == 1
                            || ((CcodeAdapter) ccodeArray.getAdapter()).getCacheStatus() == 0) {
                        isMaxCryptoTabDisabled =
                                isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured(ccodeArray);
                    } else if (((CcodeAdapter) ccodeArray.getAdapter()).getCacheStatus() == 3
                            || ((CcodeAdapter) ccodeArray.getAdapter()).getCacheStatus() == 2) {
                        isMaxCryptoTabDisabled = isMaxcryptoTabDisabledWhenControllerCacheIsNotOK(ccodeArray);
                    }

                    setEncryptionLogin(isMaxCryptoTabDisabled);
                } else {
                    // With battery backup not OK, the tab can only become enabled through one of
                    // the delegated checks below.
                    isMaxCryptoTabDisabled = true;
                    if (((CcodeAdapter) ccodeArray.getAdapter()).supports(270)) {
                        if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerHasAnArrayInTransformation()) {
                            final int cacheStatus = ((CcodeAdapter) ccodeArray.getAdapter()).getCacheStatus();
                            // The tab is already disabled at this point, so this branch only adds
                            // the log entry. With a transformation in progress and status 4, 0 or
                            // 1, it also stays disabled.
                            if ((cacheStatus != 4 && cacheStatus != 0 && cacheStatus != 1)) {
                                isMaxCryptoTabDisabled = true;
                                LOGGER.info("Array set properties maxCrypto tab is disabled because controller has "
                                        + "transformation and cache status is either temporarily or permanently "
                                        + "disabled");
                            }
                        } else {
                            isMaxCryptoTabDisabled =
                                    isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured(ccodeArray);
                        }
                    } else {
                        // When the adapter does not support 270, a transformation cache size of
                        // zero keeps the tab disabled.
                        if (((CcodeAdapter) ccodeArray.getAdapter()).getTransformationCacheSize() == 0) {
                            // disable MaxCrypto tab when transformation cache size is zero
                            isMaxCryptoTabDisabled = true;
                        } else {
                            isMaxCryptoTabDisabled =
                                    isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured(ccodeArray);
                        }
                    }
                    setEncryptionLogin(isMaxCryptoTabDisabled);
                }
            } else {
                isMaxCryptoTabDisabled = true;
                setEncryptionLogin(isMaxCryptoTabDisabled);

                LOGGER.info("Array set properties maxCrypto tab is disabled due to "
                        + "Encryption toggle setting is disabled");
            }
        } else {
            isMaxCryptoTabDisabled = true;
            setEncryptionLogin(isMaxCryptoTabDisabled);

            LOGGER.info(
                    "Array set properties maxCrypto tab is disabled due to Array device type is " + ccodeArray.getArrayType());
        }

        // Disable start of MaxCrypto dialog when atleast one logical in the controller is undergoing
        // volatile key backup and set in progress
        if (ccodeArray.isAtleastOneVolatileKeyBackupOrSetInProgress()) {
            // This check runs last, so a volatile key backup or set in progress overrides every
            // earlier result, including an enabled tab.
            isMaxCryptoTabDisabled = true;
            setEncryptionLogin(isMaxCryptoTabDisabled);
            LOGGER.info(
                    "Array set properties maxCrypto tab is disabled because one or more logical device in the controller "
                            + "is undergoing volatile key backup and set in progress");
        }
        return encryptionLogin;
    }

    /**
     * This method is to check whether Encryption is supported or not.
     *
     * @return true, if encryption is supported.
     */
    public boolean isEncryptionSupported() {
        return encryptionSupported;
    }

    /**
     * This is a getter method for property errorMessage.
     *
     * @return true, if there is error in the dialog.
     */
    public boolean isErrorMessage() {
        return errorMessage;
    }

    /**
     * isGeneralTabPropertiesModified method returns whether the general tab properties have been modified.
     *
     * @return true, if general tab properties are modified.
     */
    public boolean isGeneralTabPropertiesModified() {
        return generalTabPropertiesModified;
    }

    /**
     * isImportForeignSEDLogicalDeviceCheckbox method is a getter method for property
     * importForeignSEDLogicalDeviceCheckbox.
     *
     * @return the importForeignSEDLogicalDeviceCheckbox.
     */
    public boolean isImportForeignSEDLogicalDeviceCheckbox() {
        return importForeignSEDLogicalDeviceCheckbox;
    }

    /**
     * This method checks whether the user has loggedIn or not.
     *
     * @return true, if user is logged in.
     */
    public boolean isMaxCryptoLoggedIn() {
        return maxCryptoLoggedIn;
    }

    /**
     * This method checks whether the maxcrypto tab is disabled when controller cache status is not ok.
     *
     * @param ccodeArray the input array
     * @return true, if maxcrypto tab is disabled when controller cache status is not ok.
     */
    private boolean isMaxcryptoTabDisabledWhenControllerCacheIsNotOK(final CcodeArray ccodeArray) {
        // This is the check used for cache status 2 or 3. Its rule order is activated
        // split-mirrored logicals first, then encrypted logicals without a key, then non-optimal
        // maxCache. Unlike the OK-or-not-configured variant, it also disables the tab when the
        // array holds no plaintext logical.
        if (null == ccodeArray) {
            LOGGER.trace("ccodeArray is null");
        }

        boolean isMaxCryptoTabDisabled = false;

        // Arrays whose type contains "Split" (case-sensitive), or that hold no plaintext logical,
        // are always disabled in this branch.
        if (ccodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
            if (ccodeArray.getArrayType().contains("Split") || ccodeArray.getPlainTextLogicalCountInArray() == 0) {
                isMaxCryptoTabDisabled = true;
                LOGGER.info("Array set properties maxCrypto tab is disabled as the selected array "
                        + "contains one or more activated split mirrored orphan Logicals");
            } else {
                isMaxCryptoTabDisabled = false;
                if (ccodeArray.hasLogicalWithNonOptimalMaxCache()) {
                    // Disable when any of the logical in array is having non-operational working
                    // maxcache
                    isMaxCryptoTabDisabled = true;

                    LOGGER.info("Array set properties maxCrypto tab is disabled because controller has maxCache "
                            + "and no plaintextlogical device");
                } else if (ccodeArray.getPlainTextLogicalCountInArray() == 0) {
                    // Disable when array has no plaintext logical at all
                    isMaxCryptoTabDisabled = true;
                }

                /*
                 * don't allow re-key when the array has no logical device without split mirror signature
                 */
                if (!(ccodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature())) {
                    // This is a side effect on the rekey option computed in init. It can only turn
                    // rekey off, never back on, each time isEncryptionLogin evaluates this path.
                    setDisableReKey(true);
                }
            }
        } else if (ccodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
            // Disable when the array contains an encrypted logical drive without key
            isMaxCryptoTabDisabled = true;
            LOGGER.info("Array set properties maxCrypto tab is disabled as the selected array contains one or "
                    + "more encrypted logicals without key");
        } else if (ccodeArray.hasLogicalWithNonOptimalMaxCache()) {
            // Disable when any of the logical in array is having non-operational working
            // maxcache
            isMaxCryptoTabDisabled = true;

            LOGGER.info("Array set properties maxCrypto tab is disabled because controller has maxCache "
                    + "and no plaintextlogical device");
        } else if (ccodeArray.getPlainTextLogicalCountInArray() == 0) {
            // Disable when array has no plaintext logical at all
            isMaxCryptoTabDisabled = true;
        }

        return isMaxCryptoTabDisabled;
    }

    /**
     * This method checks whether the maxcrypto tab is disabled when controller cache status is ok or not configured.
     *
     * @param ccodeArray the input array
     * @return true, if maxcrypto tab is disabled when controller cache status is ok or not configured.
     */
    private boolean isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured(final CcodeArray ccodeArray) {
        // The rule order matches the not-OK variant. However, an array with no plaintext logical
        // is not disabled here unless it holds activated split-mirrored logicals.
        if (null == ccodeArray) {
            LOGGER.trace("ccodeArray is null");
        }

        boolean isMaxCryptoTabDisabled = false;

        if (ccodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
            if (ccodeArray.getArrayType().contains("Split") || ccodeArray.getPlainTextLogicalCountInArray() == 0) {
                isMaxCryptoTabDisabled = true;
                LOGGER.info("Array set properties maxCrypto tab is disabled as the selected array "
                        + "contains one or more activated split mirrored orphan Logicals");
            } else {
                isMaxCryptoTabDisabled = false;
                if (ccodeArray.hasLogicalWithNonOptimalMaxCache()) {
                    // Disable when any of the logical in array is having non-operational working
                    // maxcache
                    isMaxCryptoTabDisabled = true;

                    LOGGER.info("Array set properties maxCrypto tab is disabled because controller has maxCache "
                            + "and no plaintextlogical device");
                }

                /*
                 * don't allow re-key when the array has no logical device without split mirror signature
                 */
                if (!(ccodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature())) {
                    // This is the same side effect as in the not-OK variant: it can only disable
                    // rekey.
                    setDisableReKey(true);
                }
            }
        } else if (ccodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
            // Disable when the array contains an encrypted logical drive without key
            isMaxCryptoTabDisabled = true;
            LOGGER.info("Array set properties maxCrypto tab is disabled as the selected array contains one or "
                    + "more encrypted logicals without key");
        } else {
            // With no split-mirror or missing-key condition, only a non-optimal maxCache disables
            // the tab.
            isMaxCryptoTabDisabled = false;

            if (ccodeArray.hasLogicalWithNonOptimalMaxCache()) {
                // Disable when any of the logical in array is having non-operational working
                // maxcache
                isMaxCryptoTabDisabled = true;

                LOGGER.info("Array set properties maxCrypto tab is disabled because controller has maxCache "
                        + "and no plaintextlogical device");
            }
        }

        return isMaxCryptoTabDisabled;
    }

    /**
     * This method checks whether the maxcrypto tab properties have been modified.
     *
     * @return true, if maxcrypto tab properties is modified
     */
    public boolean isMaxCryptoTabPropertiesModified() {
        return maxCryptoTabPropertiesModified;
    }

    /**
     * This method checks for at least one logical from all the available logical for an array available
     * in the controller and has controller caching enabled.
     *
     * @return It returns true for atleast one logical from all the available logical for an array and has
     * controller caching enabled. It returns false if no logical ssd drives have controller caching enabled
     */
    public boolean isOneOfTheLogicalHasControllerCachingEnabled() {
        // The array is read from the node's raid object rather than its helper. Any other object
        // type, or an array with no logicals, gives false. Caching is a string compared with
        // "true" ignoring case, and the loop stops at the first match.
        boolean isCachingEnabledForLD = false;

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        TreeNode node = treeBean.getSelectedNode();
        Object raidObject = ((MaxViewNode) node.getData()).getRaidObject();

        if (raidObject instanceof CcodeArray) {
            CcodeArray array = (CcodeArray) raidObject;
            Vector<CcodeLogicalDrive> logicalDrives = array.getLogicalDriveCollection(null);

            for (int logicalDriveIndex = 0; logicalDriveIndex < logicalDrives.size(); logicalDriveIndex++) {

                if (logicalDrives.get(logicalDriveIndex).getCaching().equalsIgnoreCase("true")) {
                    isCachingEnabledForLD = true;
                    break;
                }
            }
        }

        return isCachingEnabledForLD;
    }

    /**
     * This method returns the flag showing whether the one or more of the logicals are a part of split array or not.
     *
     * @return the one or more logicals are a part of split array or not
     */
    public boolean isOneOrMoreLogicalsArePartOfSplitArray() {
        // This is recomputed on every call and cached in the field. It is true only when the array
        // has activated split-mirrored logicals, none without the split mirror signature, and no
        // plaintext logical. A non-array selection gives false.
        oneOrMoreLogicalsArePartOfSplitArray = false;

        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        final TreeNode node = treeBean.getSelectedNode();
        final Object raidObject = ((MaxViewNode) node.getData()).getRaidObject();

        if (raidObject instanceof CcodeArray) {
            final CcodeArray array = (CcodeArray) raidObject;
            if (array.isArrayContainsActivatedSplitMirroredLogical()) {
                if (!array.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
                        && array.getPlainTextLogicalCountInArray() == 0) {
                    oneOrMoreLogicalsArePartOfSplitArray = true;
                }
            }
        }
        return oneOrMoreLogicalsArePartOfSplitArray;
    }

    /**
     * This is a getter method for property preserveData.
     *
     * @return true, if data is preserved.
     */
    public boolean isPreserveData() {
        return preserveData;
    }

    /**
     * This is a getter method for property reKey.
     *
     * @return true, if array is re-keyed.
     */
    public boolean isReKey() {
        return reKey;
    }

    /**
     * isRenderArraySEDEncryptedOption method is a getter method for property renderArraySEDEncryptedOption.
     *
     * @return the renderArraySEDEncryptedOption.
     */
    public boolean isRenderArraySEDEncryptedOption() {
        return renderArraySEDEncryptedOption;
    }

    /**
     * isRenderGeneralTab method returns whether any general tab property is rendered.
     *
     * @return true, if the general tab is rendered.
     */
    public boolean isRenderGeneralTab() {
        // This is derived from the three render checks on every call, not from the
        // renderGeneralTab field, so it also follows the live adapter checks in
        // isRenderSSDIOBypass.
        return isRenderSSDIOBypass() || isRenderConsolidateSpace() || isRenderArraySEDEncryptedOption();
    }

    /**
     * isRenderImportForeignResetKeySEDLogicalDeviceTextbox method is a getter method for property
     * renderImportForeignResetKeySEDLogicalDeviceTextbox.
     *
     * @return the renderImportForeignResetKeySEDLogicalDeviceTextbox.
     */
    public boolean isRenderImportForeignResetKeySEDLogicalDeviceTextbox() {
        return renderImportForeignResetKeySEDLogicalDeviceTextbox;
    }

    /**
     * This is a getter method for property renderInformationIconForSSDIOByPass.
     *
     * @return the render information icon for SSD IO By Pass.
     */
    public boolean isRenderInformationIconForSSDIOByPass() {
        return renderInformationIconForSSDIOByPass;
    }

    /**
     * This method checks whether the SSD IO Bypass property render or not.
     *
     * @return true, if SSD IO Bypass is rendered.
     */
    public boolean isRenderSSDIOBypass() {
        // The flag stored by init is combined with live adapter state. The option therefore
        // disappears once the controller is locked or any logical is in an abnormal state, without
        // re-running init. A missing node, helper, array or adapter at any step yields false.
        CcodeAdapter currentAdapter = null;

        if (null != node) {
            final Object nodeData = node.getData();
            if (nodeData instanceof MaxViewNode) {
                final Object helper = ((MaxViewNode) nodeData).getHelper();
                if (helper instanceof ArrayHelper) {
                    final CcodeArray array = ((ArrayHelper) helper).getArray();
                    if (null != array) {
                        if (array.getAdapter() instanceof CcodeAdapter) {
                            currentAdapter = (CcodeAdapter) array.getAdapter();
                        }
                    }
                }
            }
        }

        return renderSSDIOBypass && null != currentAdapter && !currentAdapter.isEncryptionControllerLocked()
                && !currentAdapter.isContainsLogicalDeviceInAbnormalState();
    }

    /**
     * This method checks whether the user role is configured or not.
     *
     * @return true, if user role is configured.
     */
    public boolean isUserConfigured() {
        return userConfigured;
    }

    /**
     * This method checks whether the validation is violated or not.
     *
     * @return true if validation is violated.
     */
    public boolean isValidationViolated() {
        return validationViolated;
    }

    /**
     * This is an event handler for change of user role.
     *
     * @param evt The input AjaxBehaviorEvent instance.
     */
    public void onChangeUserRole(final AjaxBehaviorEvent evt) {

        // The node's raid object must be a CcodeArray with a CcodeAdapter. Any role other than
        // "Crypto" is handled as the user account.
        final CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) node.getData()).getRaidObject();
        final CcodeAdapter adapter = (CcodeAdapter) ccodeArray.getAdapter();
        int cryptoLockoutSeconds;
        int cryptoLockoutMinutes;
        if (getLoginRole().equalsIgnoreCase("Crypto")) {
            if (adapter.getEncryptionCryptoPasswordUnlockAttemptsRemaining() == 0) {
                cryptoLockoutSeconds = adapter.getEncryptionCryptoLockoutSecondsRemaining();
                // Lockout seconds are rounded up to whole minutes: 61 s shows 2, 60 s shows 1, and
                // 0 s shows 0.
                cryptoLockoutMinutes = (int) Math.ceil(cryptoLockoutSeconds / 60.0);
                // This writes straight to the template bean, so this bean's helpText and
                // errorMessage fields keep their values.
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked")
                        + " " + cryptoLockoutMinutes + " "
                        + MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
                dlgTemplateBean.setErrorMessage(true);
            } else {
                dlgTemplateBean.setHelpText(
                        MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
                dlgTemplateBean.setErrorMessage(false);
            }
        } else {
            if (adapter.getEncryptionUserPasswordUnlockAttemptsRemaining() == 0) {
                cryptoLockoutSeconds = adapter.getEncryptionUserLockoutSecondsRemaining();
                cryptoLockoutMinutes = (int) Math.ceil(cryptoLockoutSeconds / 60.0);
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked")
                        + " " + cryptoLockoutMinutes + " "
                        + MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
                dlgTemplateBean.setErrorMessage(true);
            } else {
                dlgTemplateBean.setHelpText(
                        MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
                dlgTemplateBean.setErrorMessage(false);
            }
        }
    }

    /**
     * This is an event handler for onClose event on Set Properties Array page.
     * It does the cleanup of backing bean values.
     */
    public void onClose() {
        final FacesContext currentInstance = FacesContext.getCurrentInstance();

        if (null == currentInstance) {
            LOGGER.debug("current instance object is null.");
        } else {
            // Setting the expression to null clears the bean stored under
            // setPropertiesArrayDialogBean, so the next dialog starts from the constructor
            // defaults.
            currentInstance.getApplication().createValueBinding("#{setPropertiesArrayDialogBean}")
                    .setValue(currentInstance, null);
        }
    }

    /**
     * This method is called when tab is changed and, based on the currently selected tab, it resets
     * the warning and error state and sets the help text and context help.
     *
     * @param event The input TabChangeEvent.
     */
    public void onTabChange(final TabChangeEvent event) {
        if (null == event) {
            LOGGER.trace("event is null");
        }

        // Tabs are matched by their displayed title against the localized "general" and
        // "encryption" texts. A title that matches neither changes nothing. The warning icon is
        // cleared to a single space.
        final String currentTab = event.getTab().getTitle();
        if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
            setWarningIcon(" ");
            setErrorMessage(false);

            setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
            setContextHelpURLName(
                    MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartGeneralTab"));
        } else if (currentTab.equals(
                MaxviewUtil.getMsgNls().getString("encryption"))) {

            setWarningIcon(" ");
            setErrorMessage(false);

            setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
            setContextHelpURLName(
                    MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartMaxCryptoTab"));
        }
    }

    /**
     * This is a event handler method for resetClicked.
     * This method sets the consolidate flag and enables the OK button.
     *
     * @param evt The input instance of ActionEvent.
     */
    public void resetClicked(final ActionEvent evt) {
        // This sets the field directly and enables OK without touching the modified flags. A later
        // General tab change event recomputes consolidate from the checkbox.
        consolidate = true;
        setDisableOKButton(false);
    }

    /**
     * This method sets whether the array is encrypted or not.
     *
     * @param arrayEncrypted The input boolean value.
     */
    public void setArrayEncrypted(final boolean arrayEncrypted) {
        if (this.arrayEncrypted != arrayEncrypted) {
            this.arrayEncrypted = arrayEncrypted;
        }
    }

    /**
     * This is a setter method for property consolidate.
     *
     * @param consolidate The input boolean value.
     */
    public void setConsolidate(final boolean consolidate) {
        if (this.consolidate != consolidate) {
            this.consolidate = consolidate;
        }
    }

    /**
     * This is a setter method for property contextHelpURLName.
     *
     * @param contextHelpURLName the context help URL name.
     */
    public void setContextHelpURLName(final String contextHelpURLName) {
        this.contextHelpURLName = null;
        if (null != contextHelpURLName) {
            this.contextHelpURLName = contextHelpURLName;
        }
        // The template bean always receives the argument, including null.
        dlgTemplateBean.setContextHelp(contextHelpURLName);
    }

    /**
     * This method sets whether the controller cache is not available for max crypto operations.
     *
     * @param maxCacheExist the controller cache not available for max crypto operations flag
     */
    public void setControllerCacheNotAvailableForMaxCryptoOperations(final boolean maxCacheExist) {
        if (controllerCacheNotAvailableForMaxCryptoOperations != maxCacheExist) {
            controllerCacheNotAvailableForMaxCryptoOperations = maxCacheExist;
        }
    }

    /**
     * setControllerSEDEnabled method is a setter method for property controllerSEDEnabled.
     *
     * @param controllerSEDEnabled the controllerSEDEnabled.
     */
    public void setControllerSEDEnabled(final boolean controllerSEDEnabled) {
        if (this.controllerSEDEnabled != controllerSEDEnabled) {
            this.controllerSEDEnabled = controllerSEDEnabled;
        }
    }

    /**
     * This is a setter method for property deviceIcon.
     *
     * @param deviceIcon the device icon.
     */
    public void setDeviceIcon(final String deviceIcon) {
        this.deviceIcon = null;

        if (null != deviceIcon) {
            this.deviceIcon = deviceIcon;
        }
    }

    /**
     * This is a setter method for property deviceType.
     *
     * @param deviceType the device type.
     */
    public void setDeviceType(final String deviceType) {
        this.deviceType = null;

        if (null != deviceType) {
            this.deviceType = deviceType;
        }
    }

    /**
     * This is a event handler for setDisabelOKButtonGenaralTab.
     */
    public void setDisabelOKButtonGenaralTab() {
        // The General tab state is recomputed from scratch on each change. The modified flag,
        // consolidate flag, error state and help text are reset before the checks below set them
        // again.
        setGeneralTabPropertiesModified(false);

        final ArrayHelper arrayHelper = (ArrayHelper) ((MaxViewNode) node.getData()).getHelper();
        final CcodeArray ccodeArray = arrayHelper.getArray();

        setConsolidate(false);
        setErrorMessage(false);
        setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));

        final CcodeAdapter adapter = (CcodeAdapter) ccodeArray.getAdapter();

        /* SMART PATH NOT SUPPORTED CASE */
        if (!adapter.supports(259)) {
            // An SSD IO bypass change is tracked only when the adapter does not support 259 and
            // the array interface contains "SSD". Otherwise the bypass choice never marks the tab
            // modified.
            boolean isControllerCachingEnabled = isOneOfTheLogicalHasControllerCachingEnabled();

            /* CONTROLLER CACHING ENABLED CASE */
            if (isControllerCachingEnabled && MaxviewUtil.containsIgnoreCase("SSD", ccodeArray.getArrayInterfaceType())) {
                // The comparison with the helper's current value is case-sensitive; only a
                // differing value counts as a change.
                if (!getSSDIOBypass().equals(arrayHelper.getSSDIOBypass())) {
                    setGeneralTabPropertiesModified(true);

                    // With controller caching on, enabling bypass shows a warning. With caching
                    // off, the warning is shown for disabling it instead.
                    if (getSSDIOBypass().equalsIgnoreCase("Enabled")) {
                        setErrorMessage(true);
                        setHelpText(MaxviewUtil.getMsgNls().getString("arraySSDIOBypassWarningMessage"));
                    } else {
                        setErrorMessage(false);
                        setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
                    }
                } else {
                    setErrorMessage(false);
                    setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
                }
            }

            /* CONTROLLER CACHING DISABLED CASE */
            if (!isControllerCachingEnabled && MaxviewUtil.containsIgnoreCase("SSD", ccodeArray.getArrayInterfaceType())) {
                if (!getSSDIOBypass().equals(arrayHelper.getSSDIOBypass())) {
                    setGeneralTabPropertiesModified(true);

                    if (getSSDIOBypass().equalsIgnoreCase("Disabled")) {
                        setErrorMessage(true);
                        setHelpText(MaxviewUtil.getMsgNls().getString("arraySSDIOBypassDisableWarningMessage"));
                    } else {
                        setErrorMessage(false);
                        setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
                    }

                } else {
                    setErrorMessage(false);
                    setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
                }
            }

        }

        // The two foreign SED checks differ in one condition only: either the configuration is not
        // mixed SED type or non-SED, or at least one hard drive has failed. Either one marks the
        // tab modified when import is checked.
        if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption()
                && !ccodeArray.isConfiguredMixedSEDTypeOrNonSED()
                && ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil
                .containsIgnoreCase("Has Logical Drive with Foreign SED",
                        ccodeArray.getStatus()) && isImportForeignSEDLogicalDeviceCheckbox()) {
            setGeneralTabPropertiesModified(true);
        }

        if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption()
                && ccodeArray.getFailedHardDriveCount() > 0
                && ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil
                .containsIgnoreCase("Has Logical Drive with Foreign SED",
                        ccodeArray.getStatus()) && isImportForeignSEDLogicalDeviceCheckbox()) {
            setGeneralTabPropertiesModified(true);
        }

        // This runs last, so the consolidate warning replaces any SSD bypass help text set above.
        // The gaps value is read as the string "True", ignoring case.
        if ((((CcodeAdapter) ccodeArray.getAdapter()).supports(325)
                || ccodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"))
                && ("True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) && isConsolidateSpaceCheckbox()) {
            setGeneralTabPropertiesModified(true);
            setConsolidate(true);
            setErrorMessage(true);
            setHelpText(MaxviewUtil.getMsgNls().getString("consolidateSpaceWarningMessage"));
        }

        if ((!isGeneralTabPropertiesModified() && !isMaxCryptoTabPropertiesModified())
                || isValidationViolated()) {
            setDisableOKButton(true);
        } else {
            setDisableOKButton(false);
        }
    }

    /**
     * This is a setter method for property disableConsolidateSpace.
     *
     * @param disableConsolidateSpace true if consolidate space property is disabled, else false.
     */
    public void setDisableConsolidateSpace(final boolean disableConsolidateSpace) {
        if (this.disableConsolidateSpace != disableConsolidateSpace) {
            this.disableConsolidateSpace = disableConsolidateSpace;
        }
    }

    /**
     * This is a setter method for property disableEncodeData.
     *
     * @param disableEncodeData The input boolean type.
     */
    public void setDisableEncodeData(final boolean disableEncodeData) {
        if (this.disableEncodeData != disableEncodeData) {
            this.disableEncodeData = disableEncodeData;
        }
    }

    /**
     * setDisableGeneralTab method is a setter method for property disableGeneralTab.
     *
     * @param disableGeneralTab the disableGeneralTab.
     */
    public void setDisableGeneralTab(final boolean disableGeneralTab) {
        if (this.disableGeneralTab != disableGeneralTab) {
            this.disableGeneralTab = disableGeneralTab;
        }
    }

    /**
     * setDisableImportForeignSEDLogicalDeviceCheckbox method is a setter method for property
     * disableImportForeignSEDLogicalDeviceCheckbox.
     *
     * @param disableImportForeignSEDLogicalDeviceCheckbox the disableImportForeignSEDLogicalDeviceCheckbox.
     */
    public void setDisableImportForeignSEDLogicalDeviceCheckbox(
            final boolean disableImportForeignSEDLogicalDeviceCheckbox) {
        if (this.disableImportForeignSEDLogicalDeviceCheckbox != disableImportForeignSEDLogicalDeviceCheckbox) {
            this.disableImportForeignSEDLogicalDeviceCheckbox = disableImportForeignSEDLogicalDeviceCheckbox;
        }
    }

    /**
     * This method disables the OK button.
     *
     * @param disableOKButton The boolean value.
     */
    public void setDisableOKButton(final boolean disableOKButton) {
        if (this.disableOKButton != disableOKButton) {
            this.disableOKButton = disableOKButton;
        }
        // The value is forwarded on every call, even when unchanged, so the template button always
        // matches this bean.
        dlgTemplateBean.setDisableOperationBtn(disableOKButton);
    }

    /**
     * This is a setter method for property disablePreserveExistingData.
     *
     * @param disablePreserveExistingData The boolean value decides to disable preserve existing data.
     */
    public void setDisablePreserveExistingData(final boolean disablePreserveExistingData) {
        if (this.disablePreserveExistingData != disablePreserveExistingData) {
            this.disablePreserveExistingData = disablePreserveExistingData;
        }
    }

    /**
     * This is a event handler method for the maxCrypto tab check boxes. It updates the encode and
     * re-key settings, the help text and the OK button state.
     *
     * @param event The input AjaxBehaviorEvent instance.
     */
    public void setDisablePropertiesArrayMaxCryptoTabDlgOKBtn(final AjaxBehaviorEvent event) {
        if (null == event) {
            LOGGER.trace("event is null");
        }

        // All derived flags are rebuilt from the current checkbox state on every event. Preserve
        // starts enabled, and the branches below disable it again for every selection except
        // encode alone.
        setMaxCryptoTabPropertiesModified(false);
        setValidationViolated(false);
        setDisablePreserveExistingData(false);

        // With no operation chosen, the typed password and the preserve choice are discarded.
        if (!isEncodeData() && !isReKey()) {
            setLoginPassword("");
            setPreserveData(false);
        }

        final Object source = event.getSource();

        if (null == source) {
            LOGGER.debug("source object is null");
        } else {
            // Client IDs are full form, tab and component paths. Renaming the form, the tab view
            // or a checkbox in the page stops these branches from matching. Any other source skips
            // both branches but still gets the help text and OK button update below.
            String id = ((UIComponent) source).getClientId();
            boolean booleanCheckboxValue = false;

            if (id.equals(
                    "setPropertiesArrayForm_setPropertiesArrayTab_reKeyArrayCheck")) {

                if (source instanceof SelectBooleanCheckbox) {
                    final Object value = ((SelectBooleanCheckbox) source).getValue();
                    if (null != value) {
                        // A null checkbox value is treated as unchecked.
                        booleanCheckboxValue = (Boolean) value;
                    }
                }

                // Rekey and encode are mutually exclusive. A rekey event clears encode and
                // preserve, and an encode event clears rekey.
                setDisablePreserveExistingData(true);
                setPreserveData(false);

                setEncodeData(false);

                if (booleanCheckboxValue) {
                    setReKey(true);
                } else {
                    setReKey(false);
                }
            } else if (id.equals(
                    "setPropertiesArrayForm_setPropertiesArrayTab_encodeArrayCheck")) {

                if (event.getSource() instanceof SelectBooleanCheckbox) {
                    final Object value = ((SelectBooleanCheckbox) event.getSource()).getValue();
                    if (null != value) {
                        booleanCheckboxValue = (Boolean) value;
                    }
                }

                setReKey(false);

                if (booleanCheckboxValue) {
                    setEncodeData(true);
                } else {
                    setEncodeData(false);
                }
            }

            if (isEncodeData() && !isReKey()) {
                // Encode alone keeps preserve enabled unless init found the controller cache or
                // maxCache unavailable for crypto operations.
                if (isControllerCacheNotAvailableForMaxCryptoOperations()) {
                    setDisablePreserveExistingData(true);
                }

                if (isPreserveData()) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("arrayPreserveExistingDataHelpText"));
                    setErrorMessage(true);
                } else {
                    setHelpText(MaxviewUtil.getMsgNls().getString("arrayDiscardExistingDataHelpText"));
                    setErrorMessage(true);
                }
            } else if (!isEncodeData() && isReKey()) {
                setDisablePreserveExistingData(true);
                setHelpText(MaxviewUtil.getMsgNls().getString("arrayRekeyHelpText"));
                setErrorMessage(true);
            } else {
                setDisablePreserveExistingData(true);
                setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
                setErrorMessage(false);
            }

            // When logged in, any chosen operation counts as a change. When not logged in, a typed
            // password counts as a change by itself, and an operation without a password marks
            // validation as violated, which keeps OK disabled.
            if (isMaxCryptoLoggedIn()) {
                if (isEncodeData() || isReKey()) {
                    setMaxCryptoTabPropertiesModified(true);
                }
            } else {
                if (!getLoginPassword().isEmpty()) {
                    setMaxCryptoTabPropertiesModified(true);
                } else if (isEncodeData() || isReKey()) {
                    setValidationViolated(true);
                }
            }

            // OK is enabled only when either tab has a change and no validation rule is violated.
            // setDisabelOKButtonGenaralTab ends with the same rule, so both tabs agree.
            if ((!isGeneralTabPropertiesModified() && !isMaxCryptoTabPropertiesModified())
                    || isValidationViolated()) {
                setDisableOKButton(true);
            } else {
                setDisableOKButton(false);
            }
        }
    }

    /**
     * This is a setter method for property disableReKey.
     *
     * @param disableReKey The boolean value decides to disable rekey option.
     */
    public void setDisableReKey(final boolean disableReKey) {
        if (this.disableReKey != disableReKey) {
            this.disableReKey = disableReKey;
        }
    }

    /**
     * setDisableSSDIOByPass method is a setter method for property disableSSDIOByPass.
     *
     * @param disableSSDIOByPass the disableSSDIOByPass.
     */
    public void setDisableSSDIOByPass(final boolean disableSSDIOByPass) {
        if (this.disableSSDIOByPass != disableSSDIOByPass) {
            this.disableSSDIOByPass = disableSSDIOByPass;
        }
    }

    /**
     * setDummyInputText method is a setter method for property dummyInputText.
     *
     * @param dummyInputText the dummy input text.
     */
    public void setDummyInputText(final String dummyInputText) {
        this.dummyInputText = null;

        if (null != dummyInputText) {
            this.dummyInputText = dummyInputText;
        }
    }

    /**
     * This is a setter method for property encodeData.
     *
     * @param encodeData the boolean type.
     */
    public void setEncodeData(final boolean encodeData) {
        if (this.encodeData != encodeData) {
            this.encodeData = encodeData;
        }
    }

    /**
     * setEncodeOperationWithPreserveDataInformationTooltip method is a setter method for property
     * encodeOperationWithPreserveDataInformationTooltip, the information tooltip shown for the encode
     * operation with preserve data setting.
     *
     * @param encodeOperationWithPreserveDataInformationTooltip the encodeOperationWithPreserveDataInformationTooltip.
     */
    public void setEncodeOperationWithPreserveDataInformationTooltip(
            final String encodeOperationWithPreserveDataInformationTooltip) {
        this.encodeOperationWithPreserveDataInformationTooltip = null;

        if (null != encodeOperationWithPreserveDataInformationTooltip) {
            this.encodeOperationWithPreserveDataInformationTooltip = encodeOperationWithPreserveDataInformationTooltip;
        }
    }

    /**
     * This is a setter method for property encryptionLogin.
     *
     * @param encryptionLogin The boolean value decides to enable or disable encryption log in.
     */
    public void setEncryptionLogin(final boolean encryptionLogin) {
        if (this.encryptionLogin != encryptionLogin) {
            this.encryptionLogin = encryptionLogin;
        }
    }

    /**
     * This is a setter method for property encryptionSupported.
     *
     * @param encryptionSupported the boolean value decides to enable or disable encryption supported.
     */
    public void setEncryptionSupported(final boolean encryptionSupported) {
        if (this.encryptionSupported != encryptionSupported) {
            this.encryptionSupported = encryptionSupported;
        }
    }

    /**
     * This is a setter method for property errorMessage.
     *
     * @param errorMessage the error message information.
     */
    public void setErrorMessage(final boolean errorMessage) {
        if (this.errorMessage != errorMessage) {
            this.errorMessage = errorMessage;
        }
        // The value is forwarded on every call so the template bean's error state follows this
        // one.
        dlgTemplateBean.setErrorMessage(errorMessage);
    }

    /**
     * setForeignSEDMasterKey method is a setter method for property foreignSEDMasterKey.
     *
     * @param foreignSEDMasterKey the foreign SED master key.
     */
    public void setForeignSEDMasterKey(final String foreignSEDMasterKey) {
        this.foreignSEDMasterKey = null;

        if (null != foreignSEDMasterKey) {
            this.foreignSEDMasterKey = foreignSEDMasterKey;
        }
    }

    /**
     * setForeignSEDResetKey method is a setter method for property foreignSEDResetKey.
     *
     * @param foreignSEDResetKey the foreign SED reset key.
     */
    public void setForeignSEDResetKey(final String foreignSEDResetKey) {
        this.foreignSEDResetKey = null;

        if (null != foreignSEDResetKey) {
            this.foreignSEDResetKey = foreignSEDResetKey;
        }
    }

    /**
     * This method sets the general tab properties modified.
     *
     * @param generalTabPropertiesModified The boolean type.
     */
    public void setGeneralTabPropertiesModified(final boolean generalTabPropertiesModified) {
        if (this.generalTabPropertiesModified != generalTabPropertiesModified) {
            this.generalTabPropertiesModified = generalTabPropertiesModified;
        }
    }

    /**
     * This is a setter method for property helpText.
     *
     * @param helpText the dialog help text.
     */
    public void setHelpText(final String helpText) {
        this.helpText = null;

        if (null != helpText) {
            this.helpText = helpText;
        }
        // The text is forwarded as given, null included, so the template shows the same help text
        // as this bean.
        dlgTemplateBean.setHelpText(helpText);
    }

    /**
     * This is a setter method for property hpSSDSmartPath.
     *
     * @param hpSSDSmartPath HP SSD smart path.
     */
    public void setHpSSDSmartPath(final String hpSSDSmartPath) {
        this.hpSSDSmartPath = null;

        if (null != hpSSDSmartPath) {
            this.hpSSDSmartPath = hpSSDSmartPath;
        }
    }

    /**
     * setImportForeignSEDLogicalDeviceCheckbox method is a setter method for property
     * importForeignSEDLogicalDeviceCheckbox.
     *
     * @param importForeignSEDLogicalDeviceCheckbox the importForeignSEDLogicalDeviceCheckbox.
     */
    public void setImportForeignSEDLogicalDeviceCheckbox(final boolean importForeignSEDLogicalDeviceCheckbox) {
        if (this.importForeignSEDLogicalDeviceCheckbox != importForeignSEDLogicalDeviceCheckbox) {
            this.importForeignSEDLogicalDeviceCheckbox = importForeignSEDLogicalDeviceCheckbox;
        }
    }

    /**
     * This is a setter method for property importForeignSEDLogicalDeviceCheckboxDisableReason.
     *
     * @param importForeignSEDLogicalDeviceCheckboxDisableReason the toolTip for disabled importForeignSEDLogicalDeviceCheckbox.
     */
    public void setImportForeignSEDLogicalDeviceCheckboxDisableReason(
            final String importForeignSEDLogicalDeviceCheckboxDisableReason) {
        this.importForeignSEDLogicalDeviceCheckboxDisableReason = null;

        if (null != importForeignSEDLogicalDeviceCheckboxDisableReason) {
            this.importForeignSEDLogicalDeviceCheckboxDisableReason = importForeignSEDLogicalDeviceCheckboxDisableReason;
        }
    }

    /**
     * This is a setter method for property loginPassword.
     *
     * @param loginPassword the login password.
     */
    public void setLoginPassword(final String loginPassword) {
        this.loginPassword = null;

        if (null != loginPassword) {
            this.loginPassword = loginPassword;
        }
    }

    /**
     * Any text other than "Crypto" or "User", ignoring case, is sent as role code 2.
     */
    public void setLoginRole(final String loginRole) {
        this.loginRole = null;

        if (null != loginRole) {
            this.loginRole = loginRole;
        }
    }

    /**
     * This method sets whether the user has loggedIn or not.
     *
     * @param maxCryptoLoggedIn The boolean value true, if user logged in.
     */
    public void setMaxCryptoLoggedIn(final boolean maxCryptoLoggedIn) {
        if (this.maxCryptoLoggedIn != maxCryptoLoggedIn) {
            this.maxCryptoLoggedIn = maxCryptoLoggedIn;
        }
    }

    /**
     * This method sets whether the maxcrypto tab properties have been modified or not.
     *
     * @param maxCryptoTabPropertiesModified The boolean type.
     */
    public void setMaxCryptoTabPropertiesModified(final boolean maxCryptoTabPropertiesModified) {
        if (this.maxCryptoTabPropertiesModified != maxCryptoTabPropertiesModified) {
            this.maxCryptoTabPropertiesModified = maxCryptoTabPropertiesModified;
        }
    }

    /**
     * This method sets the information whether one or more of the logicals are a part of split array or not.
     *
     * @param oneOrMoreLogicalsArePartOfSplitArray The boolean type.
     */
    public void setOneOrMoreLogicalsArePartOfSplitArray(final boolean oneOrMoreLogicalsArePartOfSplitArray) {
        if (this.oneOrMoreLogicalsArePartOfSplitArray != oneOrMoreLogicalsArePartOfSplitArray) {
            this.oneOrMoreLogicalsArePartOfSplitArray = oneOrMoreLogicalsArePartOfSplitArray;
        }
    }

    /**
     * This is a setter method for property optId.
     *
     * @param optId The input id.
     */
    public void setOptId(final String optId) {
        this.optId = null;

        if (null != optId) {
            this.optId = optId;
        }
    }

    /**
     * This is a setter method for property preserveData.
     *
     * @param preserveData The boolean value decides to preserve data.
     */
    public void setPreserveData(final boolean preserveData) {
        if (this.preserveData != preserveData) {
            this.preserveData = preserveData;
        }
    }

    /**
     * This is an event handler method for apply or ok button action listener.
     */
    public void setPropertiesArray() {
        try {
            // Nothing is sent unless validateInputs passes. On failure it has already set the help
            // text, the error flag and the validSetPropArray callback parameter to false, so this
            // method simply does nothing more.
            if (validateInputs()) {
                final ServerCommunicator communicator = ServerCommunicator.getInstance();
                final ArrayHelper arrayHelper = (ArrayHelper) ((MaxViewNode) node.getData()).getHelper();
                final CcodeArray ccodeArray = arrayHelper.getArray();

                StorRet retValue = new StorRet(0);
                // setArrayProperties runs first (it also consolidates the space when that box is
                // ticked), and its result list collects the StorRet of every later operation, so
                // one status dialog reports all of them together.
                final ArrayList<StorRet> retValues =
                        communicator.setArrayProperties((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());

                final String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");

                final String setPropertiesStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(setProperties);

                final StatusDialogBean statusDialogBean =
                        (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

                // When already logged in to the crypto account, the operations are sent without a
                // role or password. Rekey takes precedence over encode if both flags are set.
                if (ccodeArray.getAdapter().supports(222)
                        && isMaxCryptoLoggedIn()) {
                    if (isReKey()) {
                        retValue = communicator.encryptionRekeyArray(ccodeArray.getAdapter(),
                                ccodeArray.getAdapter().getID(), ccodeArray.getID());
                    } else if (isEncodeData()) {
                        retValue = communicator.encryptionEncodeArray(ccodeArray.getAdapter(),
                                ccodeArray.getAdapter().getID(), ccodeArray.getID());
                    }

                    if (retValues.add(retValue)) {
                        LOGGER.trace("Added the element");
                    }
                } else {
                    // Without a crypto login, an operation is only sent when a password was typed.
                    // validateInputs rejects the empty password case before this point, so the
                    // inner check mirrors that rule.
                    if (ccodeArray.getAdapter().supports(222)
                            && !isMaxCryptoLoggedIn() && (isReKey() || isEncodeData())) {
                        if (!getLoginPassword().isEmpty()) {
                            // Role codes passed to the server are 0 for "Crypto", 1 for "User" and
                            // 2 for any other text, all compared ignoring case. The constructor
                            // default of "Crypto" therefore sends 0 unless the user switches role.
                            int role = 0;
                            if (getLoginRole().equalsIgnoreCase("Crypto")) {
                                role = 0;
                            } else if (getLoginRole().equalsIgnoreCase("User")) {
                                role = 1;
                            } else {
                                role = 2;
                            }

                            if (isReKey()) {
                                retValue = communicator.encryptionRekeyArray(ccodeArray.getAdapter(),
                                        ccodeArray.getAdapter().getID(), ccodeArray.getID(), role,
                                        getLoginPassword());
                            } else if (isEncodeData()) {
                                retValue = communicator.encryptionEncodeArray(ccodeArray.getAdapter(),
                                        ccodeArray.getAdapter().getID(), ccodeArray.getID(), role,
                                        getLoginPassword());
                            }

                            if (retValues.add(retValue)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    }
                }

                /* Import foreign SED LD */
                if (ccodeArray.getAdapter().supports(267)
                        && ((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption()
                        && isImportForeignSEDLogicalDeviceCheckbox()) {
                    // The reset key is sent only when the array says it applies. Otherwise the
                    // literal "Not Applicable" goes in its place, so the call always receives a
                    // reset key argument.
                    if (ccodeArray.isSEDForeignResetKeyApplicable()) {
                        retValue = communicator.importForeignSEDArray(ccodeArray.getAdapter(),
                                ccodeArray.getAdapter().getID(), ccodeArray.getID(), getForeignSEDMasterKey(),
                                getForeignSEDResetKey());
                    } else {
                        retValue = communicator.importForeignSEDArray(ccodeArray.getAdapter(),
                                ccodeArray.getAdapter().getID(), ccodeArray.getID(), getForeignSEDMasterKey(),
                                "Not Applicable");
                    }

                    if (retValues.add(retValue)) {
                        LOGGER.trace("Added the element");
                    }
                }

                // Failures are counted and their messages joined, each followed by a blank line.
                // Entries without an operation name show only the return code text.
                if (null != retValues && !retValues.isEmpty()) {
                    boolean failure = false;
                    int multipleFailure = 0;
                    final StringBuilder statusText = new StringBuilder();

                    for (int i = 0; i < retValues.size(); i++) {
                        final StorRet ret = retValues.get(i);
                        if (!ret.isSuccessful()) {
                            failure = true;
                            // addExact throws ArithmeticException instead of wrapping on overflow.
                            multipleFailure = Math.addExact(multipleFailure, 1);

                            if (null != ret.getOperationName()) {
                                statusText.append(ret.getOperationName());
                                statusText.append(": "); // NOPMD
                                statusText.append(ret.getCcodeReturnCodeString());
                                statusText.append("\r\n"); // NOPMD
                                statusText.append("\r\n"); // NOPMD
                            } else {
                                statusText.append(ret.getCcodeReturnCodeString());
                                statusText.append("\r\n"); // NOPMD
                                statusText.append("\r\n"); // NOPMD
                            }
                        }
                    }

                    if (!failure) {
                        statusDialogBean.setStatusDialog("../resource/images/vd_set.png", setProperties,
                                deviceIcon, deviceType, setPropertiesStatusDlgTxt
                                        + " operation successful");

                        // setConfigChange(true) is called only when every collected operation
                        // succeeded.
                        statusDialogBean.setConfigChange(true);
                    } else {
                        statusDialogBean.setStatusDialog(
                                "../resource/images/vd_set.png",
                                setProperties, deviceIcon, deviceType,
                                setPropertiesStatusDlgTxt + " operation failed");
                        // The extra status area grows with the failure count. One failure gets
                        // 50px, two get 100px, and three or more are capped at 136px.
                        if (multipleFailure == 1) {
                            statusDialogBean.setStatusMessageOptionalPart(statusText.toString(), "50px");
                        } else if (multipleFailure == 2) {
                            statusDialogBean.setStatusMessageOptionalPart(statusText.toString(), "100px");
                        } else {
                            statusDialogBean.setStatusMessageOptionalPart(statusText.toString(), "136px");
                        }
                    }
                }
            }
        } catch (MissingResourceException | ClassCastException e) {
            // Only a missing message key or a failed cast is caught and logged here. Any other
            // runtime exception propagates to the caller.
            LOGGER.error(e);
        }
    }

    /**
     * This is a setter method for property reKey.
     *
     * @param reKey The boolean value decides to re key.
     */
    public void setReKey(final boolean reKey) {
        if (this.reKey != reKey) {
            this.reKey = reKey;
        }
    }

    /**
     * setReKeyOperationInformationTooltip method is a setter method for property
     * reKeyOperationInformationTooltip, the information tooltip shown for the re-key operation.
     *
     * @param reKeyOperationInformationTooltip the reKeyOperationInformationTooltip.
     */
    public void setReKeyOperationInformationTooltip(final String reKeyOperationInformationTooltip) {
        this.reKeyOperationInformationTooltip = null;

        if (null != reKeyOperationInformationTooltip) {
            this.reKeyOperationInformationTooltip = reKeyOperationInformationTooltip;
        }
    }

    /**
     * setRenderArraySEDEncryptedOption method is a setter method for property renderArraySEDEncryptedOption.
     *
     * @param renderArraySEDEncryptedOption the renderArraySEDEncryptedOption.
     */
    public void setRenderArraySEDEncryptedOption(final boolean renderArraySEDEncryptedOption) {
        if (this.renderArraySEDEncryptedOption != renderArraySEDEncryptedOption) {
            this.renderArraySEDEncryptedOption = renderArraySEDEncryptedOption;
        }
    }

    /**
     * setRenderGeneralTab method is a setter method for property renderGeneralTab.
     *
     * @param renderGeneralTab the renderGeneralTab.
     */
    public void setRenderGeneralTab(final boolean renderGeneralTab) {
        if (this.renderGeneralTab != renderGeneralTab) {
            this.renderGeneralTab = renderGeneralTab;
        }
    }

    /**
     * setRenderImportForeignResetKeySEDLogicalDeviceTextbox method is a setter method for property
     * renderImportForeignResetKeySEDLogicalDeviceTextbox.
     *
     * @param renderImportForeignResetKeySEDLogicalDeviceTextbox the renderImportForeignResetKeySEDLogicalDeviceTextbox.
     */
    public void setRenderImportForeignResetKeySEDLogicalDeviceTextbox(
            final boolean renderImportForeignResetKeySEDLogicalDeviceTextbox) {
        if (this.renderImportForeignResetKeySEDLogicalDeviceTextbox
                != renderImportForeignResetKeySEDLogicalDeviceTextbox) {
            this.renderImportForeignResetKeySEDLogicalDeviceTextbox = renderImportForeignResetKeySEDLogicalDeviceTextbox;
        }
    }

    /**
     * This method sets the information icon for SSD IO By Pass property to display ToolTip Information or not.
     *
     * @param renderInformationIconForSSDIOByPass The boolean value true to display information icon for SSD IO By Pass
     *                                            property else not.
     */
    public void setRenderInformationIconForSSDIOByPass(final boolean renderInformationIconForSSDIOByPass) {
        if (this.renderInformationIconForSSDIOByPass != renderInformationIconForSSDIOByPass) {
            this.renderInformationIconForSSDIOByPass = renderInformationIconForSSDIOByPass;
        }
    }

    /**
     * setRenderSSDIOBypass method is a setter method for property renderSSDIOBypass.
     *
     * @param renderSSDIOBypass the renderSSDIOBypass.
     */
    public void setRenderSSDIOBypass(final boolean renderSSDIOBypass) {
        if (this.renderSSDIOBypass != renderSSDIOBypass) {
            this.renderSSDIOBypass = renderSSDIOBypass;
        }
    }

    /**
     * setSelectedIndex method is a setter method for property selectedIndex.
     *
     * @param selectedIndex the selected index.
     */
    public void setSelectedIndex(final int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }

    /**
     * This is a setter method for property ssdIOBypass.
     *
     * @param ssdIOBypass the SSD IO bypass.
     */
    public void setSSDIOBypass(final String ssdIOBypass) {
        this.ssdIOBypass = null;

        if (null != ssdIOBypass) {
            this.ssdIOBypass = ssdIOBypass;
        }
    }

    /**
     * This is a setter method for property ssdIOByPassInformationIconTooltip.
     *
     * @param ssdIOByPassInformationIconTooltip The ToolTip for SSD IO By Pass
     *                                          information icon.
     */
    public void setSsdIOByPassInformationIconTooltip(final String ssdIOByPassInformationIconTooltip) {
        this.ssdIOByPassInformationIconTooltip = null;

        if (null != ssdIOByPassInformationIconTooltip) {
            this.ssdIOByPassInformationIconTooltip = ssdIOByPassInformationIconTooltip;
        }
    }

    /**
     * This is a setter method for property userConfigured.
     *
     * @param userConfigured the user configured.
     */
    public void setUserConfigured(final boolean userConfigured) {
        if (this.userConfigured != userConfigured) {
            this.userConfigured = userConfigured;
        }
    }

    /**
     * This method sets whether the validation is violated or not.
     *
     * @param validationViolated The boolean value true, if validation is violated.
     */
    public void setValidationViolated(final boolean validationViolated) {
        if (this.validationViolated != validationViolated) {
            this.validationViolated = validationViolated;
        }
    }

    /**
     * This is a setter method for property warningIcon.
     *
     * @param warningIcon the warning icon.
     */
    public void setWarningIcon(final String warningIcon) {
        this.warningIcon = null;

        if (null != warningIcon) {
            this.warningIcon = warningIcon;
        }
    }

    /**
     * Validate inputs
     *
     * @return the boolean
     */
    private boolean validateInputs() {

        // The node's raid object must be a SmartArray, and a CcodeArray for the reset key check.
        // Any other type throws ClassCastException, which setPropertiesArray catches and logs.
        final SmartArray array = (SmartArray) ((MaxViewNode) node.getData()).getRaidObject();
        // The client reads validSetPropArray. It is set to true first and overwritten with false
        // by the first failing check, so only one rule is reported per attempt.
        PrimeFaces.current().ajax().addCallbackParam("validSetPropArray", true);

        // A password is required only when the adapter supports 222, the user is not logged in,
        // and rekey or encode is chosen.
        if (array.getAdapter().supports(222) && !isMaxCryptoLoggedIn()
                && (isEncodeData() || isReKey())
                && getLoginPassword().isEmpty()) {
            final String nameRestrictLD = MaxviewUtil.getMsgNls().getString("passwordFieldEmpty");
            this.setHelpText(nameRestrictLD);
            PrimeFaces.current().ajax().addCallbackParam("validSetPropArray", false);
            setErrorMessage(true);
            return false;
        }

        /*
         * Verify mandatory foreign SED LD reset and master key for validations
         */
        if (isImportForeignSEDLogicalDeviceCheckbox()) {
            // Keys are trimmed before the length check, so a whitespace-only key counts as empty.
            // The failing field is highlighted by adding the showColor class through a client
            // script, so the ID in the script must match the page.
            if (getForeignSEDMasterKey().trim().length() == 0) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropArray", false);
                PrimeFaces.current().executeScript(
                        "$('#setPropertiesArrayForm_setPropertiesArrayTab_sedMasterKeyImportForeignLDValueID').addClass('showColor')");
                this.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignKeyEmptyMessage"));
                setErrorMessage(true);
                return false;
            } else if ((array.getAdapter() != null) && ((CcodeArray) array).isSEDForeignResetKeyApplicable()
                    && (getForeignSEDResetKey().trim().length() == 0)) {
                // The reset key is required only when the array says it applies, matching the
                // argument choice in setPropertiesArray.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropArray", false);
                PrimeFaces.current().executeScript(
                        "$('#setPropertiesArrayForm_setPropertiesArrayTab_sedMasterKeyImportForeignResetLDValueID').addClass('showColor')");
                this.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignResetKeyEmptyMessage"));
                setErrorMessage(true);

                return false;
            }
        }

        return true;
    }

    /**
     * isConsolidateSpaceCheckbox method is a getter method for property consolidateSpaceCheckbox.
     *
     * @return the consolidateSpaceCheckbox
     */
    public boolean isConsolidateSpaceCheckbox() {
        return consolidateSpaceCheckbox;
    }

    /**
     * setConsolidateSpaceCheckbox method is a setter method for property consolidateSpaceCheckbox.
     *
     * @param consolidateSpaceCheckbox the consolidateSpaceCheckbox to set
     */
    public void setConsolidateSpaceCheckbox(final boolean consolidateSpaceCheckbox) {
        if (this.consolidateSpaceCheckbox != consolidateSpaceCheckbox) {
            this.consolidateSpaceCheckbox = consolidateSpaceCheckbox;
        }
    }

    /**
     * isRenderConsolidateSpace method is a getter method for property renderConsolidateSpace.
     *
     * @return the renderConsolidateSpace
     */
    public boolean isRenderConsolidateSpace() {
        return renderConsolidateSpace;
    }

    /**
     * setRenderConsolidateSpace method is a setter method for property renderConsolidateSpace.
     *
     * @param renderConsolidateSpace the renderConsolidateSpace to set
     */
    public void setRenderConsolidateSpace(final boolean renderConsolidateSpace) {
        if (this.renderConsolidateSpace != renderConsolidateSpace) {
            this.renderConsolidateSpace = renderConsolidateSpace;
        }
    }

    /**
     * getConsolidateSpaceDisabledReasonTooltip method is a getter method for property
     * consolidateSpaceDisabledReasonTooltip.
     *
     * @return the consolidateSpaceDisabledReasonTooltip
     */
    public String getConsolidateSpaceDisabledReasonTooltip() {
        return consolidateSpaceDisabledReasonTooltip;
    }

    /**
     * setConsolidateSpaceDisabledReasonTooltip method is a setter method for property
     * consolidateSpaceDisabledReasonTooltip.
     *
     * @param consolidateSpaceDisabledReasonTooltip the consolidateSpaceDisabledReasonTooltip to set
     */
    public void setConsolidateSpaceDisabledReasonTooltip(
            final String consolidateSpaceDisabledReasonTooltip) {
        this.consolidateSpaceDisabledReasonTooltip = null;

        if (null != consolidateSpaceDisabledReasonTooltip) {
            this.consolidateSpaceDisabledReasonTooltip = consolidateSpaceDisabledReasonTooltip;
        }
    }

}
