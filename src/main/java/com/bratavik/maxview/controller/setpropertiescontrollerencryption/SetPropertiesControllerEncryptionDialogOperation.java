/*
 * Drives the controller security-settings dialog for the controller selected in the enterprise
 * tree, with three methods: controller based encryption, self encrypting drive (SED) based
 * encryption and SPDM. init reads the adapter's feature support, configuration and status, then
 * either fills the shared DialogTemplateBean as a small chooser among the methods or sets it up
 * directly as the big dialog for one method. operation() runs on OK and reads the chosen method
 * from the template's current operation name. While the chooser is showing, OK opens the chosen
 * dialog and clears showEncryptionMethodOption; after that, OK hands the apply step to that
 * method's backing bean. init must run before operation(), because operation() relies on the beans
 * and the template stored by init.
 */
package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.spdm.SetPropertiesControllerSPDMDialogBean;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Backing Method for Encryption method Dialog
 *
 */
public class SetPropertiesControllerEncryptionDialogOperation implements DialogIntf {

	/**
	 * Returns the template last stored by init, by one of the init* methods or by the setter; it
	 * stays null until one of them has run.
	 */
	public DialogTemplateBean getDialogTemplateBean(){
		return dialogTemplateBean;
	}
    /**
     * Shared logger; its messages record early exits and selections that match no method.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Event of the latest init call, kept because operation() takes no argument; the init* methods
     * pass this field, not their own evt parameter, to the beans' currentOpt.
     */
    private ActionEvent actionEvent;
    /**
     * Only read and written through its accessors in this class.
     */
    private boolean loginStatus = true;
    /**
     * True while the small method chooser is on screen; operation() checks it to decide between
     * opening the chosen dialog and applying the settings of the open one.
     */
    private boolean showEncryptionMethodOption = false;
    /**
     * Managed bean for the controller based encryption dialog, looked up again on each init.
     */
    private SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean;
    /**
     * Managed bean for the SED based encryption dialog, looked up again on each init.
     */
    private SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean;
    /**
     * Managed bean for the SPDM certificate dialog, looked up again on each init.
     */
    private SetPropertiesControllerSPDMDialogBean setPropertiesControllerSPDMDialogBean;
    /**
     * Template that operation() reads the current operation name from; it is replaced each time a
     * chooser or method dialog is configured.
     */
    private DialogTemplateBean dialogTemplateBean;


    /**
     * Picks the dialog to show from the adapter state: the small chooser when
     * showEncryptionMethodOption ends up true, otherwise one of initMaxCrypto, initSEDEncryption
     * or initSPDMCertificateManagement, or only a log line when no method applies.
     */
    @Override
	public void init(ActionEvent evt) {
        // A null event clears the event kept from an earlier call, so operation() later passes
        // null to currentOpt.
        actionEvent = null;
        if(evt != null){
            actionEvent = evt;
        }
        // These three lookups must come before any init* call below, because those methods use the
        // fields without looking the beans up again.
        setPropertiesControllerEncryptionDialogBean = (SetPropertiesControllerEncryptionDialogBean) BackingBean.getBackingBean("setPropertiesControllerEncryptionDialogBean");
        setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean.getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
        setPropertiesControllerSPDMDialogBean = (SetPropertiesControllerSPDMDialogBean) BackingBean.getBackingBean("setPropertiesControllerSPDMDialogBean");

        /*
         * Obtain the controller helper from the currently selected MaxViewNode
         */
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Assumes the selected tree node carries a ControllerHelper; any other helper type fails
        // this cast with a ClassCastException.
        ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) treeBean.getSelectedNode().getData()).getHelper();

        // The same adapter is queried for every feature and status decision below.
        CcodeAdapter ccodeAdapter = ctlrHelper.getAdapter();
        // Nothing is configured on this path, so showEncryptionMethodOption and dialogTemplateBean
        // keep whatever values they held before.
        if (ccodeAdapter == null) {
            LOGGER.debug("Adapter is null");
            return;
        }

        // When set, the chooser preselects SED and disables controller based encryption with the
        // all-connectors-in-HBA tooltip; with the chooser off, it routes straight to the SED
        // dialog.
        boolean supportsSEDButNotMaxCryptoInHBAMode = false;
        
        // Feature codes: 282 = SPDM, 222 = controller based encryption, 267 = SED based encryption.
        if (ccodeAdapter.supports(282)) {
            // With SPDM support the chooser is shown unless neither encryption method is
            // supported.
            showEncryptionMethodOption = true;
            if (ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {
                // Only checked when no crypto officer password is configured and the SED
                // encryption mode is neither 1 nor 2; in every other state the flag stays false.
                if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && ccodeAdapter.getControllerSEDEncryptionMode() != 1 && ccodeAdapter.getControllerSEDEncryptionMode() != 2) {
                    //If all connector mode are HBA set supportsSEDButNotMaxCryptoInHBAMode = true.
                    if (isAllConnectorsAreInHBAMode(ccodeAdapter)) {
                        supportsSEDButNotMaxCryptoInHBAMode = true;
                    } else if(isPureHBAController() && ccodeAdapter.getFuncMode() == 2) {
                        supportsSEDButNotMaxCryptoInHBAMode = true;
                    } else {
                        supportsSEDButNotMaxCryptoInHBAMode = false;
                    }
                }
            } else if (ccodeAdapter.supports(222) && !ccodeAdapter.supports(267)) {
                if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                    //If all connector mode are HBA set supportsSEDButNotMaxCryptoInHBAMode = true.
                    if (isAllConnectorsAreInHBAMode(ccodeAdapter)) {
                        supportsSEDButNotMaxCryptoInHBAMode = true;
                    } else if(isPureHBAController() && ccodeAdapter.getFuncMode() == 2) {
                        supportsSEDButNotMaxCryptoInHBAMode = true;
                    } else {
                        supportsSEDButNotMaxCryptoInHBAMode = false;
                    }
                }
            } else if (!ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {
                // SED-only support never disables controller based encryption for HBA reasons;
                // that option is disabled later because the feature is absent.
                supportsSEDButNotMaxCryptoInHBAMode = false;
            } else  if (!ccodeAdapter.supports(222) && !ccodeAdapter.supports(267)){
                // SPDM is the only method, so its dialog opens directly; control then reaches the
                // no-chooser branch below, which finds neither encryption method and only logs.
                showEncryptionMethodOption = false;
                initSPDMCertificateManagement(evt);
            }

        } else {
            // Without SPDM support the chooser is turned on only when both encryption methods are
            // supported, neither is configured and the HBA tests fail; the HBA cases turn it off
            // so SED opens directly.
            if (ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {
                if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && ccodeAdapter.getControllerSEDEncryptionMode() != 1 && ccodeAdapter.getControllerSEDEncryptionMode() != 2) {
                    //If all connector mode are HBA set supportsSEDButNotMaxCryptoInHBAMode = true and do not show encryption operation selection screen.
                    if (isAllConnectorsAreInHBAMode(ccodeAdapter)) {
                        supportsSEDButNotMaxCryptoInHBAMode = true;
                        showEncryptionMethodOption = false;
                    } else {
                       if(isPureHBAController() && ccodeAdapter.getFuncMode() == 2) {
                        supportsSEDButNotMaxCryptoInHBAMode = true;
                        showEncryptionMethodOption = false;
                    } else {
                        supportsSEDButNotMaxCryptoInHBAMode = false;
                        showEncryptionMethodOption = true;
                    } 
                    }
                }
            }
        }
        /*
         * show encryption operation selection dialog if the controller has controller based encryption,
         * self encrypting drive based encryption support capabilities and is not in HBA mode.
         */

        if (showEncryptionMethodOption) {
           
            // Stored in the field so that operation() can later read the method the user picked in
            // this chooser.
            DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
            dialogTemplateBean = dlgTemplateBean;
            // Small dialog layout for the method chooser, as opposed to the big dialog used by the
            // method pages.
            dlgTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
            dlgTemplateBean.setWidth("400");
            dlgTemplateBean.setHeight("200");
            dlgTemplateBean.setClosable(true);
            dlgTemplateBean.setMoreOperation(true);
            dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("maxCryptoSettings")); //NOI18N
            dlgTemplateBean.setOperationIconName("../resource/images/encryption_settings.png");
           
            // Both flags are set by the SED status checks below and later move the final
            // preselection to SPDM.
            boolean hasSEDEncryptedLDInRemoteMode = false;
            boolean hasSEDInRemoteModeKMSNotActive = false;

            // Decides which chooser options are enabled and which is preselected, using the same
            // feature pairs as the first pass.
            if (ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {
                // Neither method configured: both options start enabled and controller based
                // encryption is preselected unless the HBA flag says otherwise.
                if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && !ccodeAdapter.isControllerSEDEncryption()) {

                    /* Setting the initial option "Controller Based Encryption" as current operation.*/
                    dlgTemplateBean.setOperationOne("Controller Based Encryption");
                    dlgTemplateBean.setOperationOneLabel("Controller Based Encryption");
                    dlgTemplateBean.setOperationTwo("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setOperationTwoLabel("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setCurrentOperationName("Controller Based Encryption");
                    
                    // HBA case: SED becomes the default, and controller based encryption is
                    // disabled with its reason shown by an info icon.
                    if (supportsSEDButNotMaxCryptoInHBAMode) {
                        dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption");
                        dlgTemplateBean.setDisableOperationOne(true);
                        dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionOneInfoIcon(true);
                        dlgTemplateBean.setSmallDialogDisabledReasonOptionOneMessage(MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip")); //NOI18N
                    } 
                    // A pending incompatible firmware status disables SED; preselection falls back
                    // to controller based encryption or, if that is disabled by the HBA flag and
                    // SPDM is supported, to SPDM.
                    if (!ccodeAdapter.isControllerSEDEncryption() && MaxviewUtil.containsIgnoreCase("Incompatible Pending Firmware", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                        if(!supportsSEDButNotMaxCryptoInHBAMode) {
                            dlgTemplateBean.setCurrentOperationName("Controller Based Encryption");
                        } else if(ccodeAdapter.supports(282)) {
                            dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");
                        }
                       
                        dlgTemplateBean.setDisableOperationTwo(true);
                        dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                        // The status text is lower-cased and passed as the message argument, so
                        // the tooltip repeats the adapter's own status wording.
                        String[] args = {ccodeAdapter.getControllerSEDEncryptionStatus().toLowerCase()};
                        dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls("ribbonIconSecurityRibbonIncompatibleFirmwareDisabledReason", args));
                    }
                } else if (ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && !ccodeAdapter.isControllerSEDEncryption()) {

                    dlgTemplateBean.setOperationOne("Controller Based Encryption");
                    dlgTemplateBean.setOperationOneLabel("Controller Based Encryption");
                    dlgTemplateBean.setOperationTwo("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setOperationTwoLabel("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setCurrentOperationName("Controller Based Encryption");
                    dlgTemplateBean.setDisableOperationTwo(true);
                    dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                    dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage("Controller Based Encryption " + MaxviewUtil.getMsgNls().getString("isMaxCryptoAlreadyConfigured"));

                } else if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && ccodeAdapter.isControllerSEDEncryption()) {

                    dlgTemplateBean.setOperationOne("Controller Based Encryption");
                    dlgTemplateBean.setOperationOneLabel("Controller Based Encryption");
                    dlgTemplateBean.setOperationTwo("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setOperationTwoLabel("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setDisableOperationOne(true);
                    dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionOneInfoIcon(true);
                    dlgTemplateBean.setSmallDialogDisabledReasonOptionOneMessage("Self Encrypting Drive (SED) Based Encryption " + MaxviewUtil.getMsgNls().getString("isMSEDAlreadyConfigured"));

                    // Mode 2 with at least one SED-encrypted logical device while the status waits
                    // on a controller password or master key disables SED and records the
                    // KMS-not-active case.
                    if ((ccodeAdapter.getControllerSEDEncryptionMode() == 2) && ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption() && (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus()) || MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                        dlgTemplateBean.setDisableOperationTwo(true);
                        dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                        dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls().getString("controllerSEDStatusKMSNotActive")); //NOI18N
                        
                        /* Setting the initial option "Security Protocol and Data Model (SPDM)"  if "Self Encrypting Drive (SED) Based Encryption" option button was disabled.*/
                        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");                       
                        hasSEDInRemoteModeKMSNotActive = true;
                    }

                    // This rekey rule takes precedence over the owned-drive rule in the else-if
                    // branch below; inside it the same status is tested again so that a status
                    // also waiting on a controller password gets the combined message.
                    if ((ccodeAdapter.getSEDEncryptedArrayCount() > 0) && (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) && (ccodeAdapter.getControllerSEDEncryptionMode() == 2)) {
                        dlgTemplateBean.setDisableOperationTwo(true);
                        dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                        if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                            dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls().getString("controllerEncryptionDialogSEDWaitingOnPasswordAndRekeyEncryptedLogicalDisabledReason"));
                        } else {
                            dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason"));
                        }
                        
                        /* Setting the initial option "Security Protocol and Data Model (SPDM)"  if "Self Encrypting Drive (SED) Based Encryption" option button was disabled.*/
                        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");                       
                        hasSEDEncryptedLDInRemoteMode = true;
                    } else if ((ccodeAdapter.getControllerSEDEncryptionMode() == 2) && !ccodeAdapter.isAllSEDDrivesInOriginalFactoryStateOrOtherwiseOwned() && MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                        dlgTemplateBean.setDisableOperationTwo(true);
                        dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                        if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                            dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls().getString("controllerEncryptionDialogSEDWaitingOnPasswordAndRekeyMCHPOwnedSEDDrivesDisabledReason"));
                        } else {
                            dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        }
                        
                        /* Setting the initial option "Security Protocol and Data Model (SPDM)"  if "Self Encrypting Drive (SED) Based Encryption" option button was disabled.*/
                        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");                       
                        hasSEDEncryptedLDInRemoteMode = true;
                    }
                    // Checked independently of the two rules above, so its message replaces theirs
                    // when both hold; in this branch it applies even while a rekey is pending.
                    if ((ccodeAdapter.getControllerSEDEncryptionMode() == 2) && !ccodeAdapter.isControllerPasswordStatusSEDEncryption() && ccodeAdapter.hasAtLeastOneSEDDrivesOwnedByMCHP() && MaxviewUtil.containsIgnoreCase("KMS Not Active", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                        dlgTemplateBean.setDisableOperationTwo(true);
                        dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                        dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls().getString("remoteSEDStatusKMSNotActiveAtleast1MCHPOwnedControllerPasswordNotConfigured"));
                        
                        /* Setting the initial option "Security Protocol and Data Model (SPDM)"  if "Self Encrypting Drive (SED) Based Encryption" option button was disabled.*/
                        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");                       
                        hasSEDEncryptedLDInRemoteMode = true;
                    }
                }
            } else if (!ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {

                // The status is read once and each phrase test is kept in a flag, so the rules
                // below share one reading of the adapter.
                String controllerSEDEncryptionStatus = ccodeAdapter.getControllerSEDEncryptionStatus();
                boolean isWaitingOnControllerPassword = MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", controllerSEDEncryptionStatus);
                boolean isWaitingOnMasterKey = MaxviewUtil.containsIgnoreCase("Waiting On Master Key", controllerSEDEncryptionStatus);
                boolean isWaitingOnRekey = MaxviewUtil.containsIgnoreCase("Waiting On ReKey", controllerSEDEncryptionStatus);
                boolean isKMSNotActive = MaxviewUtil.containsIgnoreCase("KMS Not Active", controllerSEDEncryptionStatus);
                boolean isRemoteSEDEncryptionMode = ccodeAdapter.getControllerSEDEncryptionMode() == 2;
                // Stays null unless a rule below matches; the last matching rule wins. Example:
                // remote mode, two SED-encrypted arrays and a status waiting on rekey and
                // controller password give the combined rekey message, and the KMS rule is skipped
                // because rekey is pending.
                String operationTwoDisabledReason = null;

                dlgTemplateBean.setOperationOne("Controller Based Encryption");
                dlgTemplateBean.setOperationOneLabel("Controller Based Encryption");
                dlgTemplateBean.setOperationTwo("Self Encrypting Drive (SED) Based Encryption");
                dlgTemplateBean.setOperationTwoLabel("Self Encrypting Drive (SED) Based Encryption");
                dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption");
                dlgTemplateBean.setDisableOperationOne(true);
                dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionOneInfoIcon(true);
                dlgTemplateBean.setSmallDialogDisabledReasonOptionOneMessage(MaxviewUtil.getMsgNls().getString("controllerNotSupportFeature"));

                //If remote KMS SED Encryption Mode, one or more encrypted logical device exists and controller status is either waiting on controller password or waiting on master key.

                if (isRemoteSEDEncryptionMode && ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption() && (isWaitingOnControllerPassword || isWaitingOnMasterKey)) {
                    // Sets the KMS flag, while the rules below set the remote-mode logical-device
                    // flag; both later make SPDM the preselection.
                    operationTwoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerSEDStatusKMSNotActive");
                    hasSEDInRemoteModeKMSNotActive = true;
                        }

                if ((ccodeAdapter.getSEDEncryptedArrayCount() > 0) && isWaitingOnRekey && isRemoteSEDEncryptionMode) {
                    if (isWaitingOnControllerPassword) {
                        operationTwoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerEncryptionDialogSEDWaitingOnPasswordAndRekeyEncryptedLogicalDisabledReason");
                    } else {
                        operationTwoDisabledReason = MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason");
                    }
                    
                    hasSEDEncryptedLDInRemoteMode = true;
                } else if ((isRemoteSEDEncryptionMode) && !ccodeAdapter.isAllSEDDrivesInOriginalFactoryStateOrOtherwiseOwned() && isWaitingOnControllerPassword) {
                    if (isWaitingOnRekey) {
                        operationTwoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerEncryptionDialogSEDWaitingOnPasswordAndRekeyMCHPOwnedSEDDrivesDisabledReason");
                    } else {
                        operationTwoDisabledReason = MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip");
                    }
                    hasSEDEncryptedLDInRemoteMode = true;
                }

                // Unlike its counterpart in the two-method branch, this rule is skipped while a
                // rekey is pending, so a rekey message is never replaced by the KMS message here.
                if ((isRemoteSEDEncryptionMode) && !ccodeAdapter.isControllerPasswordStatusSEDEncryption() && ccodeAdapter.hasAtLeastOneSEDDrivesOwnedByMCHP() && isKMSNotActive && !isWaitingOnRekey) {
                    operationTwoDisabledReason = MaxviewUtil.getMsgNls().getString("remoteSEDStatusKMSNotActiveAtleast1MCHPOwnedControllerPasswordNotConfigured");
                    hasSEDEncryptedLDInRemoteMode = true;
                }

                // SED is disabled only when a rule produced a reason; the chooser then preselects
                // SPDM instead.
                if (operationTwoDisabledReason != null) {
                    dlgTemplateBean.setDisableOperationTwo(true);
                    dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                    dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(operationTwoDisabledReason);
                    /* Setting the initial option "Security Protocol and Data Model (SPDM)" if "Self Encrypting Drive (SED) Based Encryption" option button was disabled.*/
                    dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");
                }
            } else if (ccodeAdapter.supports(222) && !ccodeAdapter.supports(267)) {

                dlgTemplateBean.setOperationOne("Controller Based Encryption");
                dlgTemplateBean.setOperationOneLabel("Controller Based Encryption");
                dlgTemplateBean.setOperationTwo("Self Encrypting Drive (SED) Based Encryption");
                dlgTemplateBean.setOperationTwoLabel("Self Encrypting Drive (SED) Based Encryption");
                dlgTemplateBean.setCurrentOperationName("Controller Based Encryption");
                dlgTemplateBean.setDisableOperationTwo(true);
                dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(true);
                dlgTemplateBean.setSmallDialogDisabledReasonOptionTwoMessage(MaxviewUtil.getMsgNls().getString("controllerNotSupportFeature"));
                if (supportsSEDButNotMaxCryptoInHBAMode) {
                    dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption");
                    dlgTemplateBean.setDisableOperationOne(true);
                    dlgTemplateBean.setRenderSmallDialogDisabledReasonOptionOneInfoIcon(true);
                    dlgTemplateBean.setSmallDialogDisabledReasonOptionOneMessage(MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip")); //NOI18N
                } 

            }
            // Fixed element ids and labels the chooser page uses to locate its form, option group,
            // body and buttons.
            dlgTemplateBean.setBodyMessage("");
            dlgTemplateBean.setFormID("encryptionMethodForm");
            dlgTemplateBean.setOptOperationsID("encryptionMethodOptions");
            dlgTemplateBean.setDialogBodyMsgID("dlgBody");
            dlgTemplateBean.setEncryptionMethodOperationBtnID("encryptionMethodDlgOkBtn");
            dlgTemplateBean.setEncryptionMethodOption(true);
            dlgTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
            dlgTemplateBean.setCancelBtnID("encryptionMethodDlgCancelBtn");
            dlgTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
            dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartInitialTab")); //NOI18N
            dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok")); //NOI18N
            dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel")); //NOI18N
            // The focus id joins the form id and the operation button id with an underscore; the
            // button id is not set in this block, so the value the bean already holds is used.
            dlgTemplateBean.setFocusButton(dlgTemplateBean.getFormID() + "_" + dlgTemplateBean.getOperationBtnID()); //NOI18N

            // Stays true when SPDM is unsupported; the SPDM branch below sets it false when it
            // adds the third option.
            dlgTemplateBean.setThreeOption(true);
            
            /* Setting the initial option. */
            if (ccodeAdapter.supports(282)) {
                // HBA case: without SED support both encryption options are disabled, so SPDM is
                // chosen; with SED support, SED is chosen unless a remote-mode rule or the pending
                // firmware status disabled it.
                if (supportsSEDButNotMaxCryptoInHBAMode) {
                    if (!ccodeAdapter.supports(267)) {
                        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");
                    } else {
                        if (hasSEDEncryptedLDInRemoteMode) {
                            dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)"); 
                        } else {
                            if (!ccodeAdapter.isControllerSEDEncryption() ) {
                                if(MaxviewUtil.containsIgnoreCase("Incompatible Pending Firmware", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                                    dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)"); 
                                } else {
                                   dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption"); 
                                }							
                            } else {                           
                                dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption"); 
                            }
                        }
                    }
                } else if (!ccodeAdapter.supports(222) && !ccodeAdapter.supports(267)) {
                    dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");                   
                } else if (ccodeAdapter.supports(222) && !ccodeAdapter.supports(267)) {                   
                    dlgTemplateBean.setCurrentOperationName("Controller Based Encryption");                    
                } else if (!ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) { 
                    if (hasSEDEncryptedLDInRemoteMode) {
                        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)"); 
                    } else if (hasSEDInRemoteModeKMSNotActive) {
                        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)"); 
                    } else {
                        if(!ccodeAdapter.isControllerSEDEncryption() && MaxviewUtil.containsIgnoreCase("Incompatible Pending Firmware", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                            dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");				
                        } else {
                            dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption"); 
                        }
                    }
                    
                } else if (ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {
                    if (ccodeAdapter.isControllerSEDEncryption() || ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                        // SED configured without a crypto officer password: SPDM when a
                        // remote-mode rule disabled SED, else SED.
                        if (ccodeAdapter.isControllerSEDEncryption() && !ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                            if (hasSEDEncryptedLDInRemoteMode) {
                                dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)"); 
                            } else if (hasSEDInRemoteModeKMSNotActive) {
                                dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)"); 
                            } else {
                                if(!ccodeAdapter.isControllerSEDEncryption() && MaxviewUtil.containsIgnoreCase("Incompatible Pending Firmware", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                                    dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");				
                                } else {
                                    dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption"); 
                                }
                            } 
                        } else if(!ccodeAdapter.isControllerSEDEncryption() && ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                            dlgTemplateBean.setCurrentOperationName("Controller Based Encryption");
                        } else {
                            dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");
                        }
                    }
                } 
                dlgTemplateBean.setOperationThree("Security Protocol and Data Model (SPDM)");
                dlgTemplateBean.setThreeOption(false);
                dlgTemplateBean.setDisableOperationThree(false);
                dlgTemplateBean.setOperationThreeLabel("Security Protocol and Data Model (SPDM)");
               
            }
        } else {
            // Chooser not shown: open a method dialog directly. With both methods supported, the
            // HBA flag selects SED; otherwise the configured method decides, and when neither
            // condition holds no dialog is set up here.
            if (ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {
                
                if (supportsSEDButNotMaxCryptoInHBAMode) {
                    initSEDEncryption(evt);
                } else {

                    // Crypto officer password configured and SED mode neither 1 nor 2 opens the
                    // controller based encryption dialog.
                    if (ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && ccodeAdapter.getControllerSEDEncryptionMode() != 1 && ccodeAdapter.getControllerSEDEncryptionMode() != 2) {
                        initMaxCrypto(evt);
                    }

                    // No crypto officer password and SED mode 1 or 2 opens the SED dialog.
                    if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()
                            && (ccodeAdapter.getControllerSEDEncryptionMode() == 1
                            || ccodeAdapter.getControllerSEDEncryptionMode() == 2)) {

                        initSEDEncryption(evt);
                    }
                }
            } else if (!ccodeAdapter.supports(222) && ccodeAdapter.supports(267)) {
                initSEDEncryption(evt);
            } else if (ccodeAdapter.supports(222) && !ccodeAdapter.supports(267)) {
                
                initMaxCrypto(evt);
                
            } else {
                // Also reached after SPDM-only controllers have already opened the SPDM dialog in
                // the first pass.
                LOGGER.info("maxCrypto and SED based encryption is not supported");
            }
        }
    }

    /**
     * Method to initialize MaxCrypto controller-based encryption.
     *
     * @param evt The ActionEvent.
     */
    private void initMaxCrypto(ActionEvent evt) {

        /*
         * Obtain the controller helper from the currently selected MaxViewNode
         */
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // The helper supplies the unlock-attempt count and the adapter used for the lockout time
        // on the login tab.
        ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) treeBean.getSelectedNode().getData()).getHelper();
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        // Setting the current operation name makes the next operation() call apply controller
        // based encryption settings.
        dlgTemplateBean.setCurrentOperationName("Controller Based Encryption");
        // Passes the event kept by init, not the evt parameter.
        setPropertiesControllerEncryptionDialogBean.currentOpt(actionEvent);
        // Resets mode, role and entry fields so values typed during an earlier opening of the
        // dialog are not shown again.
        setPropertiesControllerEncryptionDialogBean.setEncryptionMode("Disabled");
        setPropertiesControllerEncryptionDialogBean.setDisableFullSetupConfigurationFields(true);
        setPropertiesControllerEncryptionDialogBean.setLoginRole("Crypto");
        setPropertiesControllerEncryptionDialogBean.setDisableChangeMasterKey(false);
        setPropertiesControllerEncryptionDialogBean.setRenderMasterKey(true);
        setPropertiesControllerEncryptionDialogBean.setDisableInitialEncryptionMixedVolume(true);
        setPropertiesControllerEncryptionDialogBean.setControllerPassword("");

        setPropertiesControllerEncryptionDialogBean.setInitialMasterKey("");
        setPropertiesControllerEncryptionDialogBean.setInitialPassword("");
        setPropertiesControllerEncryptionDialogBean.setReEnterInitialPassword("");
        setPropertiesControllerEncryptionDialogBean.setLoginRecoveryAnswer("");
        
        setPropertiesControllerEncryptionDialogBean.setNewLoginPassword("");
        setPropertiesControllerEncryptionDialogBean.setNewMasterKey("");
        setPropertiesControllerEncryptionDialogBean.setPassword("");
        setPropertiesControllerEncryptionDialogBean.setReEnterPassword("");
        setPropertiesControllerEncryptionDialogBean.setRecoveryAnswer("");
        setPropertiesControllerEncryptionDialogBean.setImportMasterKey("");
        setPropertiesControllerEncryptionDialogBean.setRecoveryQuestion("");
        setPropertiesControllerEncryptionDialogBean.setReEnterControllerPassword("");
        setPropertiesControllerEncryptionDialogBean.setRenderRecoverPasswordField(false);

       

        // Switches the template from the chooser layout to the big dialog page for controller
        // based encryption.
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setMaxCryptoConfiguration")); //NOI18N
        dlgTemplateBean.setBigDialog(true); //NOI18N
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../controller/setpropertiescontrollerencryption/SetPropertiesControllerEncryptionDialog.xhtml");
        dlgTemplateBean.setClosable(true);


        // The bean's selected tab index picks the help text: index 0 gets the initial-tab help and
        // resets the mixed-volume choice, index 1 the login help or a lockout message, index 2 the
        // generate-tab help, any other index the account-tab help.
        if (setPropertiesControllerEncryptionDialogBean.getSelectedIndex() == 0) {
            setPropertiesControllerEncryptionDialogBean.setErrorMessage(false);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionInitialTabOperationName"));
            setPropertiesControllerEncryptionDialogBean.setInitialEncryptionMixedVolume("Disabled");
        } else if (setPropertiesControllerEncryptionDialogBean.getSelectedIndex() == 1) {
            // No unlock attempts left: the help text shows the remaining lockout time and the
            // password, recovery and OK controls are switched for the locked state.
            if (ctlrHelper.getCryptoPasswordUnlockAttemptsRemaining() == 0) {

                CcodeAdapter adapter = ctlrHelper.getAdapter();
                if (adapter != null) {
                    int cryptoLockoutSeconds = adapter.getEncryptionCryptoLockoutSecondsRemaining();
                    // Seconds are rounded up to whole minutes: 61 seconds gives 2 minutes, 60
                    // gives 1, 0 gives 0.
                    int cryptoLockoutMinutes = (int) Math.ceil((double) cryptoLockoutSeconds / 60);
                    dlgTemplateBean.setHelpText((MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked")) + " " + cryptoLockoutMinutes + " " + MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes")); //NOI18N
                } else {
                    LOGGER.debug("adapter is null unable to calculate cryptoLockoutMinutes"); //NOI18N
                }
                setPropertiesControllerEncryptionDialogBean.setErrorMessage(true);
                setPropertiesControllerEncryptionDialogBean.setDisableLockedPassword(true);
                setPropertiesControllerEncryptionDialogBean.setDisableRecoveryQuestionCheck(false);
                setPropertiesControllerEncryptionDialogBean.setDisableOkButton(true);
                setPropertiesControllerEncryptionDialogBean.setRenderRecoverPasswordField(false);
            } else {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
                setPropertiesControllerEncryptionDialogBean.setErrorMessage(false);
                dlgTemplateBean.setHelpMsgIconName("");
                setPropertiesControllerEncryptionDialogBean.setDisableLockedPassword(false);
            }

        } else if (setPropertiesControllerEncryptionDialogBean.getSelectedIndex() == 2) {
            setPropertiesControllerEncryptionDialogBean.setErrorMessage(false);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionGeneratTabOperationName"));

            CcodeAdapter adapter = ctlrHelper.getAdapter();
            // The change-master-key information icon appears only when the adapter reports an
            // encrypted logical device without a key; a null adapter hides it.
            if (adapter != null && adapter.isEncryptedLogicalWithoutKey()) {
                setPropertiesControllerEncryptionDialogBean.setRenderChangeMasterKeyInformationIcon(true);
            } else {
                setPropertiesControllerEncryptionDialogBean.setRenderChangeMasterKeyInformationIcon(false);
            }

        } else {
            setPropertiesControllerEncryptionDialogBean.setErrorMessage(false);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountTabOperationName")); //NOI18N
        }

        dlgTemplateBean.setOperationIconName("../resource/images/encryption_settings.png"); //NOI18N
        dlgTemplateBean.setDeviceIconFilePath(setPropertiesControllerEncryptionDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(setPropertiesControllerEncryptionDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png"); //NOI18N
        dlgTemplateBean.setFormID("setPropertiesControllerEncryptionForm"); //NOI18N
        dlgTemplateBean.setOperationBtnID("setPropertiesEncryptionDlgOkBtn"); //NOI18N
        dlgTemplateBean.setEncryptionMethodOption(false);
        dlgTemplateBean.setCancelBtnID("setPropertiesEncryptionDlgCancelBtn"); //NOI18N
        dlgTemplateBean.setHeaderPanelID("setPropertiesEncryptionHelpTextPanel"); //NOI18N
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok")); //NOI18N
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel")); //NOI18N
        // A Logout button is added only when the bean reports both the login tab and the initial
        // setup tab.
        if (setPropertiesControllerEncryptionDialogBean.isLoginTab() && setPropertiesControllerEncryptionDialogBean.isInitialSetupTab()) {
            dlgTemplateBean.setSecondOptBtn(true);
            dlgTemplateBean.setSecondOptBtnLabel("Logout");
            dlgTemplateBean.setSecondOptBtnID("encryptionLogout");//NOI18N
            // Script run when logout completes: hides the template dialog, shows the status dialog
            // and restores the default cursor.
            dlgTemplateBean.setSecondOptOnComplete("PF('dlgTemplate').hide();PF('statusDlg').show();defaultCursor()");
            dlgTemplateBean.setSecondOptUpdate("_statusDialog");
        }
        // OK starts disabled; the validation name set next is used to enable it.
        dlgTemplateBean.setDisableOperationBtn(true);
        dlgTemplateBean.setValidationSuccessful("validSetPropEncCtrl");//NOI18N
        // Stored so that operation() sees the controller based encryption dialog on the next OK.
        dialogTemplateBean = dlgTemplateBean;
    }

    /**
     * Method to initialize SED based encryption.
     *
     * @param evt The event.
     */
    private void initSEDEncryption(ActionEvent evt) {

        /*
         * Obtain the controller helper from the currently selected MaxViewNode
         */
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        
        // The adapter taken here can be null; each adapter use below checks for null first.
        ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) treeBean.getSelectedNode().getData()).getHelper();
        CcodeAdapter ccodeAdapter = ctlrHelper.getAdapter();
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        // Passes the event kept by init, not the evt parameter.
        setPropertiesControllerSEDEncryptionDialogBean.currentOpt(actionEvent);

         // Clears master key entries so values from an earlier opening are not shown again.
         setPropertiesControllerSEDEncryptionDialogBean.setInitialMasterKey("");
        setPropertiesControllerSEDEncryptionDialogBean.setInitialConfirmMasterKey("");
        setPropertiesControllerSEDEncryptionDialogBean.setInitialMasterKeyIdentifier("");
        // Setting the current operation name makes the next operation() call apply SED settings.
        dlgTemplateBean.setCurrentOperationName("Self Encrypting Drive (SED) Based Encryption");
        dlgTemplateBean.setOperationName("Self Encrypting Drive (SED) Based Encryption");
        dlgTemplateBean.setBigDialog(true); //NOI18N
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../controller/setpropertiescontrollerencryption/SetPropertiesControllerSEDEncryptionDialog.xhtml");
        dlgTemplateBean.setClosable(true);

        // SED already active: the dialog shows settings help; otherwise it shows setup help and
        // the setup context help key.
        if (ccodeAdapter != null && ccodeAdapter.isControllerSEDEncryption()) {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage")); //NOI18N 
            dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeySmartCtlrEncryptionSEDBasedEncryptionSetting")); //NOI18N
            dlgTemplateBean.setErrorMessage(false);
        } else {
            // A mixed logical device adds a warning after the setup help, joined by a period and
            // space, with the warning key chosen by feature 259, and the template's error message
            // flag is set.
            if (ccodeAdapter != null && ccodeAdapter.hasSEDBasedEncrypttionMixedLogicalDevice()) {
                String message = MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage") + ". " + MaxviewUtil.getMsgNls().getString(ccodeAdapter.supports(259) ? "enableSEDBasedEncryptionWithMixedTypeArraySoftwareRaidWarningMessage" : "enableSEDBasedEncryptionWithMixedTypeArrayWarningMessage");
                dlgTemplateBean.setHelpText(message);
                dlgTemplateBean.setErrorMessage(true);
            } else {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage")); //NOI18N 
                dlgTemplateBean.setErrorMessage(false);
            }
            dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeySmartCtlrEncryptionMethodAndInitialSetUpSEDBasedEncryption")); //NOI18N
        }

        dlgTemplateBean.setOperationIconName("../resource/images/encryption_settings.png"); //NOI18N
        dlgTemplateBean.setDeviceIconFilePath(setPropertiesControllerSEDEncryptionDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(setPropertiesControllerSEDEncryptionDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png"); //NOI18N
        dlgTemplateBean.setFormID("setPropertiesControllerSEDEncryptionForm"); //NOI18N
        dlgTemplateBean.setOperationBtnID("setPropertiesSEDEncryptionDlgOkBtn"); //NOI18N
        dlgTemplateBean.setEncryptionMethodOption(false);
        dlgTemplateBean.setCancelBtnID("setPropertiesSEDEncryptionDlgCancelBtn"); //NOI18N
        dlgTemplateBean.setHeaderPanelID("setPropertiesSEDEncryptionHelpTextPanel"); //NOI18N
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok")); //NOI18N
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel")); //NOI18N
        // OK starts disabled; the validation name set next is used to enable it.
        dlgTemplateBean.setDisableOperationBtn(true);
        dlgTemplateBean.setValidationSuccessful("validSetPropEncCtrl");//NOI18N
        // Stored so that operation() sees the SED dialog on the next OK.
        dialogTemplateBean = dlgTemplateBean;
    }

    /**
     * Method to check the mode of all the HBA connectors of the selected
     * controller.
     *
     * @param ccodeAdapter The CcodeAdapter.
     */
    private boolean isAllConnectorsAreInHBAMode(CcodeAdapter ccodeAdapter) {

        // Only logs; the connector lookup below still runs on the given adapter.
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null ");
        }


        // Counts connectors whose functional mode is HBA; the result compares this count with the
        // total number of connectors.
        int HBAConnectorsCount = 0;

        SortedSet<SASConnector> connectors = ccodeAdapter.getSASConnectors();
        Iterator connectorsItr = (connectors).iterator();
        while (connectorsItr != null && connectorsItr.hasNext()) {
            SASConnector connector = (SASConnector) connectorsItr.next();
            // Each connector's functional mode value is converted to text by MaxviewUtil and
            // compared with HBA regardless of case.
            if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase("HBA")) {
                // addExact throws ArithmeticException instead of wrapping if the count ever
                // overflows an int.
                HBAConnectorsCount = Math.addExact(HBAConnectorsCount, 1);
            }
        }

        // Every connector must be in HBA mode; an empty connector set gives 0 equal to 0 and so
        // returns true. Example: three HBA connectors out of four return false.
        if (HBAConnectorsCount == connectors.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the loginStatus.
     *
     * @return the loginStatus
     */
    public boolean isLoginStatus() {
        // Accessor only; nothing else in this class reads this flag.
        return loginStatus;
    }

    /**
     * Method to check whether the selected Controller is a pure HBA
     * controller or not.
     */
    public boolean isPureHBAController() {
        
        // Pure HBA means the adapter supports feature 203, is in function mode 2 and no connector
        // can be changed to RAID or mixed mode.
        boolean status = false;
        boolean changeableToRAIDMode = false;
        boolean changeableToMixedMode = false;
        // Holds the result of the latest bit test only, for the current connector.
        boolean modeSupported = true;

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Reads the adapter from the selected tree node rather than taking one as a parameter; any
        // raw object that is not a CcodeAdapter returns false.
        Object raidObject = ((MaxViewNode) treeBean.getSelectedNode().getData()).getRaidObject();

        if (raidObject instanceof CcodeAdapter) {
            CcodeAdapter adapter = (CcodeAdapter) raidObject;
            SortedSet<SASConnector> connectors = adapter.getSASConnectors();
            Iterator connectorsItr = (connectors).iterator();	

            // Connectors are only inspected when feature 203 is supported and the function mode is
            // 2; otherwise the result stays false.
            if (adapter.supports(203) && (adapter.getFuncMode() == 2)) {
                while (connectorsItr != null && connectorsItr.hasNext()) {
                    SASConnector connector = (SASConnector) connectorsItr.next();
					// Bit 0x01 marks a connector as changeable to RAID mode; a bitmap of 0 counts
					// as changeable to both modes. Assignment binds loosest, so the whole OR
					// result is stored before the test.
					if (modeSupported = ((connector.getSupportedBitMap() & 0x01) != 0) || (connector.getSupportedBitMap() == 0)) {
						changeableToRAIDMode = true;
					} 
					// Bit 0x04 marks a connector as changeable to mixed mode, with the same
					// treatment of a zero bitmap.
					if (modeSupported = ((connector.getSupportedBitMap() & 0x04) != 0) || (connector.getSupportedBitMap() == 0)) {
						changeableToMixedMode = true;
					} 
                }
				// One changeable connector is enough to return false. Example: bitmaps 0x02 and
				// 0x02 give true, while 0x02 and 0x00 give false; with no connectors the result is
				// true.
				if(!changeableToMixedMode && !changeableToRAIDMode) {
					status = true;
				}               
            }
        }
        return status;
    }

    /**
     * Returns the showEncryptionMethodOption.
     *
     * @return the showEncryptionMethodOption
     */
    public boolean isShowEncryptionMethodOption() {
        // The chooser page reads this to know whether the method chooser is displayed.
        return showEncryptionMethodOption;
    }

    /**
     * Method to initialize the selected operation dialog based on the user
     * selection or the default operation depending upon whether the controller
     * has controller based encryption and / or self encrypting drive based
     * encryption support capabilities.
     */
    @Override
	public void operation() {
        // First OK after the chooser: open the picked method's big dialog, then clear the flag so
        // the next OK applies that method's settings.
        if (showEncryptionMethodOption) {
            // Names are compared ignoring case against the same literal strings that init and the
            // init* methods store as the current operation name.
            if (dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Controller Based Encryption")) {
                initMaxCrypto(actionEvent);
            } else if (dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Self Encrypting Drive (SED) Based Encryption")) {
                initSEDEncryption(actionEvent);
            } else if (dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Security Protocol and Data Model (SPDM)")) {
                initSPDMCertificateManagement(actionEvent);
            } else {
              LOGGER.info("No valid operation is selected in security setting");
            }
            // Cleared even when no name matched, so the next OK goes to the apply branches.
            showEncryptionMethodOption = false;
        } else if (dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Controller Based Encryption")) {
             // Second OK: the method bean performs the actual apply step.
             setPropertiesControllerEncryptionDialogBean.setPropertiesControllerEncryption();
        } else if (dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Self Encrypting Drive (SED) Based Encryption")) {
            setPropertiesControllerSEDEncryptionDialogBean.setPropertiesSEDEncryption();
        } else if (dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Security Protocol and Data Model (SPDM)")) {
            setPropertiesControllerSPDMDialogBean.setPropertiesSPDMCertificate();
        } else {
          LOGGER.info("No valid operation is selected in security setting");
        }
    }

    /**
     * Method to initialize security protocol and data model based encryption.
     *
     * @param evt The event.
     */
    private void initSPDMCertificateManagement(ActionEvent evt) {


        // The SPDM dialog setup does not depend on the adapter state, only on the SPDM bean and
        // the shared template.
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        // Passes the event kept by init, not the evt parameter.
        setPropertiesControllerSPDMDialogBean.currentOpt(actionEvent);
        // Setting the current operation name makes the next operation() call apply SPDM
        // certificate settings.
        dlgTemplateBean.setCurrentOperationName("Security Protocol and Data Model (SPDM)");
        dlgTemplateBean.setOperationName("Security Protocol and Data Model (SPDM)");
        dlgTemplateBean.setBigDialog(true); //NOI18N
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../controller/spdm/SetPropertiesControllerSPDMDialog.xhtml");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("spdmSecuritySetting")); 
        dlgTemplateBean.setErrorMessage(false);
        dlgTemplateBean.setOperationIconName("../resource/images/encryption_settings.png");
        dlgTemplateBean.setDeviceIconFilePath(setPropertiesControllerSPDMDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(setPropertiesControllerSPDMDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
        dlgTemplateBean.setFormID("setPropertiesControllerSPDMForm"); //NOI18N
        dlgTemplateBean.setOperationBtnID("setPropertiesSPDMDlgOkBtn"); //NOI18N
        dlgTemplateBean.setEncryptionMethodOption(false);
        dlgTemplateBean.setCancelBtnID("setPropertiesSPDMDlgCancelBtn"); //NOI18N
        dlgTemplateBean.setHeaderPanelID("setPropertiesSPDMHelpTextPanel"); //NOI18N
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok")); //NOI18N
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel")); //NOI18N
        // OK starts disabled; the SPDM-specific validation name set next is used to enable it.
        dlgTemplateBean.setDisableOperationBtn(true);
        dlgTemplateBean.setValidationSuccessful("validSetPropSPDMCertificateCtrl");
        // Stored so that operation() sees the SPDM dialog on the next OK.
        dialogTemplateBean = dlgTemplateBean;
    }

    /**
     * Sets the default operation dialog template bean.
     *
     * @param dialogTemplateBean The default operation dialog template bean.
     */
    public void setDialogTemplateBean(DialogTemplateBean dialogTemplateBean) {
        // A null argument clears the stored template; any other value replaces it.
        this.dialogTemplateBean = null;
        if(dialogTemplateBean != null){
            this.dialogTemplateBean = dialogTemplateBean;
        }
    }

    /**
     * Sets the loginStatus.
     *
     * @param loginStatus the loginStatus to set
     */
    public void setLoginStatus(boolean loginStatus) {
        // The comparison only skips writing an equal value; the end result is the same as
        // assigning directly.
        if (this.loginStatus != loginStatus) {
            this.loginStatus = loginStatus;
        }
    }

    /**
     * Sets the showEncryptionMethodOption.
     *
     * @param showEncryptionMethodOption the showEncryptionMethodOption to set
     */
    public void setShowEncryptionMethodOption(boolean showEncryptionMethodOption) {
        // The comparison only skips writing an equal value; the end result is the same as
        // assigning directly.
        if (this.showEncryptionMethodOption != showEncryptionMethodOption) {
            this.showEncryptionMethodOption = showEncryptionMethodOption;
        }
    }
}
