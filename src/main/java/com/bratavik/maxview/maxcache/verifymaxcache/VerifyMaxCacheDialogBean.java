/*
 * Backs a JSF dialog that runs a verify, a verify with fix or a coherency check on the logical
 * drive selected in the enterprise tree. currentOpt records the id of the clicked link and calls
 * init. init reads the selected node, sets the device icon, and uses the drive's RAID level, state
 * and flags to pick the operation label in opType and which options are enabled.
 * maxCacheVerifyOptionSelection adjusts the OK button and the coherency menu when an option is
 * chosen, and verify sends the chosen request through ServerCommunicator and reports the result in
 * the status dialog. setHelpText, setErrorMessage and setDisableOkBtn also write into the shared
 * DialogTemplateBean, so they depend on init having loaded it first.
 */
package com.bratavik.maxview.maxcache.verifymaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import java.util.Enumeration;
import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * This file is the POJO bean file for VerifyMaxCache.xhtml page
 */
public class VerifyMaxCacheDialogBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Repeat choice for the coherency check; init sets it to the localized "once" text, and verify
     * sends 0 to checkCoherency when it equals "Once" ignoring case, and 1 otherwise.
     */
    private String              cohenrencyCheck;
    private String              deviceIcon;
    private String              deviceType;
    private String              optId;
    private TreeNode            node;
    /**
     * Operation label that init takes from a localized message; verify and
     * maxCacheVerifyOptionSelection compare it, ignoring case, with fixed English labels to decide
     * what to do.
     */
    private String              opType;
    /**
     * Prefix of the status text that verify builds before appending " operation successful" or "
     * operation failed".
     */
    private String              verifyMCStatusDlgTxt;
    private boolean             disableVerify;
    private boolean             disableVerifyWithFix;
    /**
     * Set together with disableCoherency in init, but maxCacheVerifyOptionSelection changes only
     * this menu flag.
     */
    private boolean             disableCoherencyMenu;
    private boolean             disableCoherency;
    private boolean             disableOkBtn;
    private String              helpText;
    private boolean             errorMessage;
    /**
     * Shared dialog template fetched in init; the setters that write through to it must not run
     * before init.
     */
    private DialogTemplateBean  dlgTemplateBean;

    /**
     * Getter method for logger
     */
    public static Logger getLogger() {
        // Looks the logger up again on each call instead of returning LOGGER; verify's catch block
        // uses it.
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Does nothing unless a node is selected and an option id is recorded; beyond that check the
     * id is not used. The device type is the node's display name, and the icon is the maxCache
     * image only when the node type is "vdisks" (ignoring case), otherwise the warning image.
     */
    private void assignDeviceLogo(String optId) {

        if (node != null && optId != null) {

            deviceType = ((Node) node.getData()).getDisplayName();

            if (node.getType().equalsIgnoreCase("vdisks")) {
                deviceIcon =  "../resource/images/maxcache.png";
            } else {
                deviceIcon =  "../resource/images/warning-icon.png";
            }
        }
    }

    /**
     * close dialog
     */
    public void closeDialog() {
        FacesContext currentInstance = FacesContext.getCurrentInstance();
        // Outside a JSF request there is no context, so the error is logged and the bean stays
        // bound.
        if (currentInstance == null) {
            LOGGER.error(new Object[]{"current instance object is null."});
            return;
        }
        // Sets the #{verifyMaxCacheDialogBean} expression to null, which detaches this instance
        // from that name.
        currentInstance.getApplication().createValueBinding("#{verifyMaxCacheDialogBean}")
                .setValue(currentInstance, null);
    }

    /**
     * Entry point from the dialog operation. A null event source is only logged and init is
     * skipped; any other source is cast to CommandLink, and its id becomes optId before init runs.
     */
    public void currentOpt(ActionEvent evt) {

        Object source = evt.getSource();
        if (source == null) {
            LOGGER.error(new Object[]{"source object is null."});
            return;
        }

        CommandLink link = (CommandLink) source;
        String id = link.getId();
        optId = id;
        init();

    }

    public String getCohenrencyCheck() {
        return cohenrencyCheck;
    }

    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getOptId() {
        return optId;
    }

    public String getOpType() {
        return opType;
    }

    public void handleClose() {
        closeDialog();
    }

    /**
     * Expects a selected node, because its data is read without a check after the icon step. The
     * template bean is fetched first because setHelpText writes into it.
     */
    private void init() {

        dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);
        this.setHelpText(MaxviewUtil.getMsgNls().getString("attnVerifyMCLengthyProcess"));
        LogicalDrive lDrive = (LogicalDrive) ((Node) node.getData()).getRaidObject();

        // With no drive on the node, labels and option flags keep their current values.
        if (lDrive != null) {

            // RAID level 0 or 9 with more than one logical drive: only the coherency check is offered
            if ((lDrive.getRaidLevel() == 0 || lDrive.getRaidLevel() == 9)
                    && ((CcodeAdapter) lDrive.getAdapter()).getLogicalDriveCollection(null).size() > 1) {
                this.setOpType(MaxviewUtil.getMsgNls().getString("coherencycheck"));
                this.setDisableVerify(true);
                this.setDisableVerifyWithFix(true);
                this.setDisableCoherency(false);
                this.setDisableCoherencyMenu(false);

            } else if (lDrive.getState() == 3 && !lDrive.isStateFlagSet(8)
                    && !lDrive.isStateFlagSet(7)) {
                this.setOpType(MaxviewUtil.getMsgNls().getString("verifyMC"));
                this.setDisableVerify(false);
                this.setDisableVerifyWithFix(false);
                boolean coherencyPossible = isCoherencyPossible(lDrive);
                this.setDisableCoherency(! coherencyPossible);
                this.setDisableCoherencyMenu(! coherencyPossible);
            } else {
                // Any other drive gets only verify with fix. Example: a RAID 0 drive on an adapter
                // with two logical drives takes the coherency branch above, even in state 3.
                this.setOpType(MaxviewUtil.getMsgNls().getString("verifyFixMC"));
                this.setDisableVerify(true);
                this.setDisableVerifyWithFix(false);
                boolean coherencyPossible = isCoherencyPossible(lDrive);
                this.setDisableCoherency(! coherencyPossible);
                this.setDisableCoherencyMenu(! coherencyPossible);
            }

            // Every branch defaults the repeat choice to the localized "once" text.
            this.setCohenrencyCheck(MaxviewUtil.getMsgNls().getString("once"));
        }

    }

    /**
     * Scans every logical drive on the same adapter. Any drive with state flag 8 or an operation
     * in progress returns false at once, even if a suitable drive was already found. Apart from
     * that check, maxCache drives are skipped, and at least one other drive must have ITP cache
     * preferred setting 2. Example: an idle maxCache drive plus data drives with settings 0 and 2
     * gives true; if either data drive has progress, the result is false.
     */
    private boolean isCoherencyPossible(LogicalDrive lDrive) {

        Adapter adapter = lDrive.getAdapter();
        LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
        LogicalDrive logicalDrive;
        boolean readCaching = false;

        for (Enumeration e1 = lDrives.enumerateChildren(); e1.hasMoreElements();) {
            logicalDrive = (LogicalDrive) e1.nextElement();
            if ((logicalDrive instanceof CcodeLogicalDrive) && ((CcodeLogicalDrive) logicalDrive).isMaxCache()) {
                if (logicalDrive.isStateFlagSet(8) || logicalDrive.hasProgress()) {
                    return false;
                }
                continue;
            }
            if (logicalDrive.isStateFlagSet(8) || logicalDrive.hasProgress()) {
                return false;
            }
            if (logicalDrive.getITPCachePreferredSetting() == 2) {
                readCaching = true;
            }
        }

        if (readCaching) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDisableCoherency() {
        return disableCoherency;
    }

    public boolean isDisableCoherencyMenu() {
        return disableCoherencyMenu;
    }

    public boolean isDisableOkBtn() {
        return disableOkBtn;
    }

    public boolean isDisableVerify() {
        return disableVerify;
    }

    public boolean isDisableVerifyWithFix() {
        return disableVerifyWithFix;
    }

    /**
     * @return errorMessage.
     */
    public boolean isErrorMessage() {
        return errorMessage;
    }

    /**
     * Runs when an option is chosen. The two verify labels hide the coherency menu and enable OK.
     * Otherwise a drive with state flag 8 shows the error and disables OK; without one, OK is
     * enabled.
     */
    public void maxCacheVerifyOptionSelection() {
        // Both labels are fixed English text compared ignoring case; any other opType, such as the
        // coherency label, takes the else branch.
        if (opType.equalsIgnoreCase("Verify with fix maxCache") || opType.equalsIgnoreCase("Verify maxCache")) {
            this.setDisableCoherencyMenu(true);
            this.setDisableOkBtn(false);
        } else {
            // Reads the drive again from the stored node, so init must already have run.
            LogicalDrive lDrive = (LogicalDrive) ((Node) node.getData()).getRaidObject();
            Adapter adapter = lDrive.getAdapter();
            LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
            LogicalDrive logicalDrive;

            // OK starts enabled and is disabled only when a drive with flag 8 is found;
            // errorMessage is set to true there and is not cleared on this path.
            this.setDisableOkBtn(false);
            for (Enumeration logicalDeviceCount = lDrives.enumerateChildren(); logicalDeviceCount.hasMoreElements();) {
                logicalDrive = (LogicalDrive) logicalDeviceCount.nextElement();
                if (logicalDrive.isStateFlagSet(8)) {
                    this.setErrorMessage(true);
                    this.setDisableOkBtn(true);
                    break;
                }
            }
            // The coherency menu is enabled again even when OK stays disabled.
            this.setDisableCoherencyMenu(false);
        }
    }

    /**
     * The function is for close operation
     */
    public void onClose(ActionEvent evt) {
        closeDialog();
    }

    public void setCohenrencyCheck(String cohCk) {
        this.cohenrencyCheck = cohCk;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisableCoherency(boolean disableCoherency) {
        this.disableCoherency = disableCoherency;
    }

    public void setDisableCoherencyMenu(boolean disableCoherencyMenu) {
        this.disableCoherencyMenu = disableCoherencyMenu;
    }

    public void setDisableOkBtn(boolean disableOkBtn) {
        this.disableOkBtn = disableOkBtn;
        // Passes the value to the template, which controls the dialog's operation button.
        dlgTemplateBean.setDisableOperationBtn(disableOkBtn);
    }

    public void setDisableVerify(boolean disableVerify) {
        this.disableVerify = disableVerify;
    }

    public void setDisableVerifyWithFix(boolean disableVerifyWithFix) {
        this.disableVerifyWithFix = disableVerifyWithFix;
    }

    public void setErrorMessage(boolean errorMessage) {
        this.errorMessage = errorMessage;
        dlgTemplateBean.setErrorMessage(errorMessage);
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
        dlgTemplateBean.setHelpText(helpText);
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public void setOpType(String oType) {
        opType = oType;
    }

    /**
     * Used for Verify MaxCache Button Action
     */
    public void verify() {
        try {
            // A drive that is not a CcodeLogicalDrive throws ClassCastException, which the catch
            // below only logs.
            CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            // An operation already in progress shows the "ongoingTask" message, and no request is
            // sent.
            if (lDrive.hasProgress()) {
                String ongoingTask = MaxviewUtil.getMsgNls().getString("ongoingTask");
                statusDialogBean.setStatusDialog("../resource/images/maxcache_verify.png", opType, deviceIcon, deviceType, ongoingTask);
                return;
            }

            ServerCommunicator communicator = this.getCommunicator();
            // Initial value; each branch below replaces it with the server's reply.
            StorRet ret = new StorRet(0);

            if (opType.equalsIgnoreCase("Verify with fix maxCache")) {
                verifyMCStatusDlgTxt = MaxviewUtil.getMsgNls().getString("verifyFixMCDialogTxt");
                ret = communicator.verifyFix(lDrive);
            } else if (opType.equalsIgnoreCase("Verify maxCache")) {
                verifyMCStatusDlgTxt = "Verify maxCache";
                ret = communicator.verify(lDrive);
            } else {
                // Second argument to checkCoherency: 0 for "Once", ignoring case, and 1 for any
                // other choice.
                if (cohenrencyCheck.equalsIgnoreCase("Once")) {
                    ret = communicator.checkCoherency(lDrive, 0);
                } else {
                    ret = communicator.checkCoherency(lDrive, 1);
                }
                verifyMCStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase("Coherency Check");
            }
            // On failure the return-code string is added as the status message's optional part.
            if (ret.isSuccessful()) {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_verify.png", opType, deviceIcon, deviceType, verifyMCStatusDlgTxt
                        + " operation successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_verify.png", opType, deviceIcon, deviceType, verifyMCStatusDlgTxt
                        + " operation failed");
                statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
            }
        } catch (ClassCastException | MissingResourceException e) {
            if (VerifyMaxCacheDialogBean.getLogger() != null) {
                VerifyMaxCacheDialogBean.getLogger().error(new Object[]{e});
            }
        }
    }

}
