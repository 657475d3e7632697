/*
 * Backs the secure erase dialog for a physical drive selected in the enterprise tree. A command
 * link calls currentOpt, which stores the link id and runs init. init points the dialog bean at
 * the dialog page, captures the selected tree node, and sets the icon, button flags, warnings and
 * starting erase pattern from the drive. While the dialog is open, onErasePatternChange recomputes
 * the sanitize warning and the dialog body text, and secureErasePD sends the erase request through
 * ServerCommunicator and reports the result in the status dialog. The node, opType and
 * sanitizeUnrestricted fields carry state between these calls, so init must run before
 * secureErasePD.
 */
package com.bratavik.maxview.pdisk.secerasepd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.SanitizeMethod;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * No constructor is declared, so every field stays null or false until init or a page-bound setter
 * assigns it.
 */
public class SecureErasePDDialogBean {

    /**
     * logger instance.
     */
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * for getting the thread safe static logger.
     * @return Logger
     */
    public static Logger getLogger() {
        // Looks the logger up again on every call instead of returning the LOGGER field.
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * source for the controller type icon.
     */
    private String deviceIcon;
    /**
     * the type of controller.
     */
    private String deviceType;

    /**
     * erase pattern of the drive.
     */
    private String erasePattern;
    /**
     * id of selected option.
     */
    private String optId;

    /**
     * operation type of selected option.
     */
    private String opType;

    /**
     * flag to enable/disable secure erase button.
     */
    private boolean disableSecureErase;
    /**
     * flag to enable/disable ata secure erase button.
     */
    private boolean disableATASecureErase;

    /**
     * show sanitize warning dynamically.
     */
    private String sanitizeWarningMessage;

    /**
     * warning shown when the drive is exposed to the OS.
     */
    private String secureEraseWarning;

    /**
     * whether a sanitize erase pattern is selected.
     */
    private boolean sanitizeErasePatternSelected;

    /**
     * value of the sanitizeUnrestricted option.
     */
    private String sanitizeUnrestricted;

    /**
     * value that console using is Sanitize- Unrestricted Support or not.
     */
    private boolean sanitizeUnrestrictedSupport;

    /**
     * value of drive exposed to OS.
     */
    private boolean driveExposedToOs;

    /**
     * value that console using is Sanitize Erase Support or not.
     */
    private boolean sanitizeEraseSupport;

    /**
     * The selected node on the tree.
     */
    private TreeNode node;

    /**
     * to assign icon as per controller type.
     * @param selectedNodeType id of the selected option
     */
    private void assignDeviceLogo(
            final String selectedNodeType) {

        // Does nothing when no node was captured or the option id is null, leaving deviceType and
        // deviceIcon as they were; the id is only checked for null and not otherwise read.
        if (node != null && selectedNodeType != null) {

            // The display name of the selected node becomes the device type that secureErasePD
            // passes to the status dialog.
            deviceType = ((Node) node.getData()).getDisplayName();

            // The type strings are distinct, so at most one of these checks matches; a node type
            // outside these five leaves the earlier icon in place.
            if (node.getType().equals("pdisks")) {
                deviceIcon = "../resource/images/sas_pd.png";
            }
            if (node.getType().equals("vdisks")) {
                deviceIcon = "../resource/images/vd_create.png";
            }
            if (node.getType().equals("Controller")) {
                deviceIcon = "../resource/images/ctlr_ok.png";
            }
            if (node.getType().equals("host")) {
                deviceIcon = "../resource/images/host.png";
            }
            if (node.getType().equals("enter")) {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }

    /**
     * close dialog.
     */
    public void closeDialog() {
    }

    /**
     * get the operation source id and set it as optId attribute.
     * @param evt ActionEvent
     */
    public void currentOpt(
            final ActionEvent evt) {

        String id;
        if (evt != null) {
            // The event source must be a CommandLink, or this cast throws ClassCastException.
            id = ((CommandLink) evt.getSource()).getId();
            this.optId = id;
            // optId is stored first because init passes it to assignDeviceLogo.
            this.init();
        } else {
            // A null event is only logged, and the dialog is not initialised.
            if (getLogger() != null) {
                getLogger().error(new Object[] {"ActionEvent evt is null"});
            }
        }
    }

    /**
     * get the communication interface instance.
     *
     * @return ServerCommunicator.
     */
    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    /**
     * getters/setters.
     *
     * @return deviceIcon
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }

    /**
     * @return deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @return erasePattern.
     */
    public String getErasePattern() {
        return erasePattern;
    }

    /**
     *
     * @return optid
     */
    public String getOptId() {
        return optId;
    }

    /**
     * @return the opType
     */
    public String getOpType() {
        return opType;
    }

    /**
     * @return sanitizationMethodList.
     */
    public List<SanitizeMethod> getSanitizeMethodList() {
        // Starts empty; this empty list is returned when the selected node does not hold a
        // CcodeHardDrive.
        List<SanitizeMethod> sanitizationMethodList = new ArrayList<SanitizeMethod>();

        // Reads the current tree selection on every call instead of the node stored by init; a
        // null selection throws NullPointerException.
        TreeNode treeNode = ((EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean")).getSelectedNode();
        Node selectedNode = (Node) treeNode.getData();
        final Object raidObject = selectedNode.getRaidObject();

        if (raidObject instanceof CcodeHardDrive) {
            final CcodeHardDrive drive = (CcodeHardDrive)
                    (raidObject);
            // Filtering applies only when the drive supports a freeze or anti-freeze sanitize lock
            // and one of the adapter setting, the drive setting or the adapter's pending setting
            // equals 1; otherwise the drive's list is returned as it is.
            if (drive.isSanitizeLockFreezeSupport()
                    || drive.isSanitizeLockAntiFreezeSupport()) {
                if (((CcodeAdapter) drive.getAdapter()).getSanitizeLockSetting() == 1
                        || drive.getSanitizeLockSetting() == 1
                        || ((CcodeAdapter) drive.getAdapter()).getPendingSanitizeLockSetting() == 1) {
                    sanitizationMethodList = drive.getSanitizeMethodList();

                    // Calls the drive's removeSanitizeMethodList at the index of each entry whose
                    // name matches, ignoring case, the localized name for crypto scramble, block
                    // erase or overwrite; the bound is read from the drive on every pass.
                    for (int sanitizeMethodCount = 0; sanitizeMethodCount
                            < drive.getSanitizeMethodList().size();
                            sanitizeMethodCount++) {
                        if ((drive.getSanitizeMethodList().get(
                                sanitizeMethodCount)).getName()
                                    .equalsIgnoreCase(
                                        JCRMUtil.nls("hardDriveEraseCryptoScramble"))) {
                            drive.removeSanitizeMethodList(sanitizeMethodCount);
                            sanitizeMethodCount--;
                        } else if ((drive.getSanitizeMethodList().
                                get(sanitizeMethodCount)).getName()
                                    .equalsIgnoreCase(
                                        JCRMUtil.nls("hardDriveEraseBlockErase"))) {
                            drive.removeSanitizeMethodList(sanitizeMethodCount);
                            sanitizeMethodCount--;
                        } else if ((drive.getSanitizeMethodList()
                                .get(sanitizeMethodCount))
                                .getName()
                                    .equalsIgnoreCase(
                                        JCRMUtil.nls("hardDriveEraseOverwrite"))) {
                                drive.removeSanitizeMethodList(sanitizeMethodCount);
                                sanitizeMethodCount--;
                        }
                    }

                    // Returns the list reference fetched before the loop ran.
                    return sanitizationMethodList;
                }
                return drive.getSanitizeMethodList();
            }
            return drive.getSanitizeMethodList();
        }

        return sanitizationMethodList;

    }

    /**
     * @return sanitizeUnrestricted
     */
    public String getSanitizeUnrestricted() {
        return sanitizeUnrestricted;
    }

    /**
     * @return the sanitizeWarningMessage
     */
    public String getSanitizeWarningMessage() {
        return sanitizeWarningMessage;
    }

    /**
     *
     * @return secureEraseWarning
     */
    public String getSecureEraseWarning() {
        return secureEraseWarning;
    }

    /**
     * handle close of the dialog.
     */
    public void handleClose() {
        closeDialog();
    }

    /**
     * dialog initialization.
     */
    private void init() {

        // Points the dialog bean at the secure erase page and sets a 200 high, 400 wide closable
        // dialog before the node is read.
        DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        /**
         * set source.
         */
        dialogBean
                .setSource(
                        "com/bratavik/maxview/pdisk/secerasepd"
                        + "/SecureErasePDDialog.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);

        /**
         * getting the instance of EnterPriseTreeBean.
         */
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean");
        // The selection is captured once, so secureErasePD later acts on this node even if the
        // tree selection changes afterwards.
        this.node = treeBean.getSelectedNode();

        /**
         * assigning the icon as per controller type.
         */
        assignDeviceLogo(this.optId);
        // The selected node must hold a CcodeHardDrive, or this cast throws ClassCastException.
        CcodeHardDrive physicalDevice = (CcodeHardDrive) ((Node) node.getData())
                .getRaidObject();
        /**
         * Set the value of operation type.
         */
        this.setOpType(MaxviewUtil.getMsgNls().getString("secureErase"));

        this.setDriveExposedToOs(false);

        /**
         * set disable flags depending upon whether ATA security is
         * supported by the drive; secure erase is always enabled.
         */
        if (physicalDevice.isAtaSecuritySupport()) {
            // Standard secure erase is enabled in both branches; only the ATA button follows the
            // drive's ATA security support.
            this.setDisableSecureErase(false);
            this.setDisableATASecureErase(false);
        } else {
            this.setDisableSecureErase(false);
            this.setDisableATASecureErase(true);
        }

        /**
         * Check for Drive Exposed to OS.
         * If YES, show warning
         * If NO, ignore
         */
        if (physicalDevice.isDriveExposedToOs()) {
            // For a drive exposed to the OS, the flag is set and the localized warning is shown;
            // otherwise the warning becomes an empty string.
            this.setDriveExposedToOs(true);
            this.setSecureEraseWarning(MaxviewUtil.getMsgNls()
                    .getString("secureEraseDriveExposedToOSWarning"));
        } else {
            this.setDriveExposedToOs(false);
            this.setSecureEraseWarning("");
        }

        /**
         * Show warning message for sanitize erase patterns (ids 4, 5 and 6).
         */
        this.setErasePattern(""+physicalDevice.getSanitizeMethodList().get(0).getId());
        // The first sanitize method in the drive's list supplies the starting pattern, so that
        // list must have at least one entry. Its id is stored as text: id 5 becomes "5", parses
        // back to 5 and takes the sanitize branch.
        if (Integer.parseInt(this.getErasePattern())
                == 4
                || Integer.parseInt(
                this.getErasePattern())
                == 5
                || Integer.parseInt(
                this.getErasePattern())
                == 6) {

            // A sanitize pattern also sets sanitizeUnrestricted to "true", which secureErasePD
            // turns into Boolean true.
            sanitizeWarningMessage = MaxviewUtil.getMsgNls()
                    .getString("secureEraseSanitizeWarning");
            setSanitizeErasePatternSelected(true);
            setSanitizeUnrestricted("true");

        } else {
            // The warning becomes a single space, not an empty string; the empty
            // sanitizeUnrestricted later parses to false in secureErasePD.
            sanitizeWarningMessage = " ";
            setSanitizeErasePatternSelected(false);
            this.setSanitizeUnrestricted("");
        }

        /**
         * Sets whether "Sanitize Erase Support" is set.
         */
        if (physicalDevice.isSanitizeEraseSupport()
                && (((CcodeAdapter) physicalDevice
                .getAdapter()).getPendingSanitizeLockSetting() != 1
                || ((CcodeAdapter) physicalDevice
                .getAdapter()).getPendingSanitizeLockSetting() != 1)) {
            // Reached when the drive reports sanitize erase support and the adapter's pending
            // sanitize lock setting is not 1; only here is unrestricted support copied from the
            // drive.
            if (physicalDevice.isSanitizeUnrestrictedSupport()) {
                setSanitizeUnrestrictedSupport(true);
            } else {
                setSanitizeUnrestrictedSupport(false);
            }
            setSanitizeEraseSupport(true);
        } else {
            // On this path sanitizeUnrestrictedSupport is not assigned, so it keeps the value from
            // an earlier init.
            setSanitizeEraseSupport(false);
        }
    }

    /**
     * @return disableATASecureErase
     *         flag to disable a secure erase op
     */
    public boolean isDisableATASecureErase() {
        return disableATASecureErase;
    }

    /**
     * @return disableSecureErase
     */
    public boolean isDisableSecureErase() {
        return disableSecureErase;
    }

    /**
     * @return driveExposedToOs
     */
    public boolean isDriveExposedToOs() {
        return driveExposedToOs;
    }

    /**
     * @return sanitizeErasePatternSelected
     */
    public boolean isSanitizeErasePatternSelected() {
        return sanitizeErasePatternSelected;
    }

    /**
     * @return isSanitizeEraseSupport
     */
    public boolean isSanitizeEraseSupport() {
        return sanitizeEraseSupport;
    }

    /**
     * @return isSanitizeSupport
     */
    public boolean isSanitizeSupport() {
        // Like getSanitizeMethodList, reads the current tree selection on every call instead of
        // the node stored by init.
        TreeNode treeNode = ((EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean")).getSelectedNode();
        Node selectedNode = (Node) treeNode.getData();
        final RaidObject raidObject = (RaidObject) selectedNode
                .getRaidObject();

        // Any raid object other than a CcodeHardDrive yields false.
        if (raidObject instanceof CcodeHardDrive) {
            final CcodeHardDrive drive = (CcodeHardDrive)
                    (raidObject);
            return drive.isSanitizeEraseSupport();
        }
        return false;
    }

    /**
     * @return isSanitizeUnrestrictedSupport
     */
    public boolean isSanitizeUnrestrictedSupport() {
        return sanitizeUnrestrictedSupport;
    }

    /**
     * on close.
     * @param evt ActionEvent
     */
    public void onClose(
            final ActionEvent evt) {
        closeDialog();
    }

    /**
     * updates the warnings when the erase pattern changes.
     * @param event AjaxBehaviorEvent
     */
    public void onErasePatternChange(AjaxBehaviorEvent event) {
            // Fetched before the branch because both branches rewrite the dialog template's body
            // text.
            DialogTemplateBean dlgTemplateBean
                    = (DialogTemplateBean) BackingBean
                            .getBackingBean("dialogTemplateBean");

        // erasePattern holds the value bound from the page and must parse as an integer, or
        // parseInt throws NumberFormatException. The ids 4, 5 and 6 are the same sanitize set that
        // init tests.
        if (Integer.parseInt(this.getErasePattern())
                == 4
                || Integer.parseInt(this.getErasePattern())
                    == 5
                || Integer.parseInt(this.getErasePattern())
                == 6) {
            sanitizeWarningMessage = MaxviewUtil.getMsgNls()
                    .getString("secureEraseSanitizeWarning");
            setSanitizeErasePatternSelected(true);
            this.setSanitizeUnrestricted("true");

            // For sanitize patterns the body is the long-process warning and the data-loss
            // warning, joined by one space.
            dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls()
                .getString("secureEraseLongProcessWarning")
                + " "
                + MaxviewUtil.getMsgNls().getString("attnLoseDataPDisk"));

        } else {
            sanitizeWarningMessage = " ";
            setSanitizeErasePatternSelected(false);
            // Clearing sanitizeUnrestricted means secureErasePD sends false for this pattern.
            this.setSanitizeUnrestricted("");
                    
            // Other patterns append the legacy secure erase warning after two spaces, followed by
            // a trailing space.
            dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls()
                .getString("secureEraseLongProcessWarning")
                + " "
                + MaxviewUtil.getMsgNls().getString("attnLoseDataPDisk")
                + "  " + MaxviewUtil.getMsgNls().getString("legacySecureEraseWarning")
                + " ");
        }        
    }     

    /**
     * secure erase PD.
     * @param evt ActionEvent
     */
    public void secureErasePD(
            final ActionEvent evt) {
        // Only a MissingResourceException from the message lookups is caught; it is logged and the
        // status dialog is left unchanged.
        try {

            StorRet ret;
            final ServerCommunicator communicator = getCommunicator();
            
            // init sets opType to the localized secureErase text, so this ATA branch runs only
            // after the page sets opType to the localized ataSecureErase text.
            if (opType.equals(MaxviewUtil.getMsgNls().getString("ataSecureErase"))) {
                // Uses the node captured by init; if init never ran, node is null and this throws
                // NullPointerException.
                ret = communicator.ataSecureErasePD(
                    (RaidObject) ((Node) node.getData()).getRaidObject(),
                    "ATA_SECURITY_PASSWORD_PLACEHOLDER",
                    1);
            } else {
                // Boolean.valueOf turns sanitizeUnrestricted "true" into true, and "" or any other
                // text into false.
                ret = communicator.secureErasePD(
                    (RaidObject) ((Node) node.getData()).getRaidObject(), Integer.parseInt(getErasePattern()), Boolean.valueOf(getSanitizeUnrestricted()));
            }

            String secureErasePD = MaxviewUtil.getMsgNls().getString("secureErasePD");
            // The sentence-case form only leads the status line, followed by " operation
            // successful" or " operation failed".
            String secureErasePDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(secureErasePD);
            /**
             * set status dialog on.
             */
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

            // Both outcomes pass the same erase image, title, device icon and device type; only
            // the message text differs.
            if (ret.isSuccessful()) {
                statusDialogBean
                        .setStatusDialog(
                                "../resource/images/vd_erase.png",
                                secureErasePD,
                                deviceIcon,
                                deviceType,
                                secureErasePDStatusDlgTxt
                                + " "
                                + "operation successful");
            } else {
                statusDialogBean
                        .setStatusDialog(
                                "../resource/images/vd_erase.png",
                                secureErasePD,
                                deviceIcon,
                                deviceType,
                                secureErasePDStatusDlgTxt
                                + " "
                                + "operation failed");                
                // On failure, the controller return code string is added as the optional part of
                // the status message.
                statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
            }            
        } catch (MissingResourceException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[] {e});
            }
        }
    }

    /**
     * @param str source
     */
    public void setDeviceIcon(
            final String str) {
        this.deviceIcon = str;
    }

    /**
     * @param str type
     */
    public void setDeviceType(
            final String str) {
        this.deviceType = str;
    }

    /**
     * @param disableATASecureErase set for ata secure erase op
     */
    public void setDisableATASecureErase(
            final boolean disableATASecureErase) {
        this.disableATASecureErase = disableATASecureErase;
    }

    /**
     * @param disableSecureErase set for secure erase op
     */
    public void setDisableSecureErase(
            final boolean disableSecureErase) {
        this.disableSecureErase = disableSecureErase;
    }

    /**
     * @param driveExposedToOs
     */
    public void setDriveExposedToOs(
            final boolean driveExposedToOs) {
        this.driveExposedToOs = driveExposedToOs;
    }

    /**
     * @param erasePattern the erasePattern to set
     */
    public void setErasePattern(
            final String erasePattern) {
        this.erasePattern = erasePattern;
    }

    /**
     * @param optId the optId to set
     */
    public void setOptId(
            final String optId) {
        this.optId = optId;
    }

    /**
     * @param opType the opType to set
     */
    public void setOpType(
            final String opType) {
        this.opType = opType;
    }

    /**
     * @param isSanitizeErasePatternSelected the isSanitizeErasePatternSelected to set
     */
    public void setSanitizeErasePatternSelected(
            final boolean isSanitizeErasePatternSelected) {
        this.sanitizeErasePatternSelected = isSanitizeErasePatternSelected;
    }

    /**
     * @param isSanitizeEraseSupport set for secure erase support check
     */
    public void setSanitizeEraseSupport(
            final boolean isSanitizeEraseSupport) {
        this.sanitizeEraseSupport = isSanitizeEraseSupport;
    }

    /**
     * @param sanitizeUnrestricted change the value of a check
     */
    public void setSanitizeUnrestricted(
            final String sanitizeUnrestricted) {
        this.sanitizeUnrestricted = sanitizeUnrestricted;
    }

    /**
     * @param sanitizeUnrestrictedSupported the sanitizeUnrestrictedSupport to set
     */
    public void setSanitizeUnrestrictedSupport(
            final boolean sanitizeUnrestrictedSupported) {
        this.sanitizeUnrestrictedSupport = sanitizeUnrestrictedSupported;
    }

    /**
     * @param sanitizeWarningMessage the sanitizeWarningMessage to set
     */
    public void setSanitizeWarningMessage(
            final String sanitizeWarningMessage) {
        this.sanitizeWarningMessage = sanitizeWarningMessage;
    }

    /**
     *
     * @param secureEraseWarning
     */
    public void setSecureEraseWarning(String secureEraseWarning) {
        this.secureEraseWarning = secureEraseWarning;
    }
}
