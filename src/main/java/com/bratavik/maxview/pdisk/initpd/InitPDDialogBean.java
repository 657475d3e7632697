/*
 * Backs the physical-device initialize dialog. currentOpt reads the node selected in the
 * enterprise tree and hands a controller selection to the wizard bean. For any other node it
 * records the clicked link id and, through init, sets up the shared dialog bean, the device title
 * and icon, the operation type and whether uninitialize is offered. initializePD later acts on the
 * node stored by those earlier calls, so currentOpt or init must run first, and it reports the
 * outcome through the status dialog bean.
 */
package com.bratavik.maxview.pdisk.initpd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * This class is the backing bean for InitPDDialog.xhtml It will pop up when
 * user selects Initialize Physical Device on the context menu.
 */
public class InitPDDialogBean {

    /**
     * Id of the command link that opened the dialog; assignDeviceLogo fills the icon and title
     * only while this is non-null.
     */
    private String optId;
    private String deviceIcon;
    private String deviceType;
    private boolean disabled;
    private boolean disableUninitializeOption;
    /**
     * Tree node last read from treeBean; currentOpt, init and getUpdatedID overwrite it, while
     * initializePD reads it without refreshing it.
     */
    private TreeNode node;
    /**
     * Message text naming the chosen operation; initializePD compares it with the 'initPD' message
     * to choose between initialize and uninitialize.
     */
    private String opType;
    private String updatedID;

    /**
     * utility function to get the MaxVIEW Logger instance
     *
     * @return com.ibm.sysmgt.raidmgr.customlogger.Logger
     */
    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * assign logos for devices
     * @param optId 
     */
    private void assignDeviceLogo(String optId) {

        // With no stored node or no link id nothing changes, so any earlier icon and title stay in
        // place.
        if (null != node && null != optId) {
            deviceType = ((Node) node.getData()).getDisplayName();
            // These are independent, case-sensitive checks on the node type; a type matching none
            // of them keeps the previous icon, while deviceType has already been updated above.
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
     * decide if we pop up the dialog or open the wizard page for PD initialization
     * @param evt event object
     */
    public void currentOpt(ActionEvent evt) {

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        // A controller selection sends the 'initPDevices' callback parameter as false and passes
        // the same event to the wizard bean; any other node sends true and builds this dialog
        // instead.
        if ("Controller".equalsIgnoreCase(node.getType())) {

            PrimeFaces.current().ajax().addCallbackParam("initPDevices", false);

            WizardBean wizardBean = (WizardBean) BackingBean
                    .getBackingBean("wizardBean");
            wizardBean.currentOpt(evt);
        } else {
            PrimeFaces.current().ajax().addCallbackParam("initPDevices", true);
            Object source = evt.getSource();

            // Without an event source there is no link id, so the method logs and returns before
            // init, leaving the dialog bean as it was.
            if (source == null) {
                if (null != getLogger()) {
                    getLogger().error(new Object[]{"source object is null."});
                }
                return;
            }

            // The source is cast to a PrimeFaces CommandLink; its component id becomes optId,
            // which init then passes to assignDeviceLogo.
            CommandLink eventCommandLink = (CommandLink) source;
            String id = eventCommandLink.getId();
            optId = id;
            init();
        }
    }

    /**
     * get the server communicator
     * @return ServerCommunicator
     */
    private ServerCommunicator getCommunicator() {

        return ServerCommunicator.getInstance();
    }

    /**
     * Get PD icon file path
     * 
     * @return deviceIcon string
     */
    public String getDeviceIcon() {

        return deviceIcon;
    }

    /**
     * Get PD type for title display
     * 
     * @return deviceType string
     */
    public String getDeviceType() {

        return deviceType;
    }

    /**
     * Get operation id
     * @return optId string
     */
    public String getOptId() {
        return optId;
    }

    /**
     * Get operation type
     * @return opType
     */
    public String getOpType() {
        return opType;
    }

    /**
     *  get update dialog id
     * @return updatedID string
     */
    public String getUpdatedID() {

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean");
        // Re-reads the selection on every call rather than trusting the stored node, so the id
        // tracks the current selection: a controller yields '_optDig', anything else '_dialog'.
        node = treeBean.getSelectedNode();
        if ("Controller".equalsIgnoreCase(node.getType())) {
            updatedID = "_optDig";
        } else {
            updatedID = "_dialog";
        }
        return updatedID;
    }

    /**
     * initialize PD dialog info
     */
    private void init() {

        DialogBean dialogBean = (DialogBean) BackingBean
                .getBackingBean("dialogBean");
        dialogBean
                .setSource("com/bratavik/maxview/pdisk/initpd/InitPDDialog.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean");
        // init reloads the selected node itself instead of relying on currentOpt's copy, then
        // derives the icon and title from it.
        node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);

        // Each setup resets the operation to initialize, so an earlier uninitialize choice does
        // not carry over.
        setOpType(MaxviewUtil.getMsgNls().getString("initPD"));
        RaidObject pd = (RaidObject) ((Node) node.getData())
                .getRaidObject();
        // Uninitialize is offered only when the drive state is not 130 and supports(190) is true;
        // for example a drive in state 130 has it disabled whatever the adapter reports. The cast
        // assumes the selected node holds a CcodeHardDrive.
        if (((CcodeHardDrive) pd).getState() != 130
                && pd.getAdapter().supports(190)) {
            setDisableUninitializeOption(false);
        } else {
            setDisableUninitializeOption(true);
        }
    }

    /**
     * initialize or uninitialize the physical disk, depending on the operation type.
     * 
     * @param evt event object
     */
    public void initializePD(ActionEvent evt) {

        ServerCommunicator communicator = getCommunicator();
        // get physical disk object

        RaidObject pd = (RaidObject) ((Node) node
                .getData()).getRaidObject();
        String initPD = MaxviewUtil.getMsgNls().getString("initPD");
        String initPDHeaderString = MaxviewUtil
                .convertStringToSentenceCase(initPD);
        StorRet ret;
        // An opType equal to the 'initPD' message text initializes; any other value uninitializes
        // and switches the status title and header to the 'uninitPD' message.
        if (getOpType().equals(initPD)) {
            // initialize physical disk

            ret = communicator.initializePD(pd);
        } else {
            initPD = MaxviewUtil.getMsgNls().getString("uninitPD");
            initPDHeaderString = MaxviewUtil
                    .convertStringToSentenceCase(initPD);
            ret = communicator.uninitializePD(pd);
        }
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
                .getBackingBean("statusDialogBean");
        // Both outcomes show the icon and title captured by init; on failure the ccode return code
        // string is added as the optional part of the status message.
        if (ret.isSuccessful()) {
            statusDialogBean.setStatusDialog(
                    "../resource/images/pd_init.png", initPD, deviceIcon,
                    deviceType,
                    initPDHeaderString + " operation successful");
        } else {
            statusDialogBean.setStatusDialog(
                    "../resource/images/pd_init.png", initPD, deviceIcon,
                    deviceType,
                    initPDHeaderString + " operation failed");
            statusDialogBean.setStatusMessageOptionalPart(ret
                    .getCcodeReturnCodeString());
        }

    }

    /**
     * get disable boolean
     *
     * @return boolean
     */
    public boolean isDisabled() {

        return disabled;
    }

    /**
     * check if this PD can be uninitialized
     * 
     * @return disableUninitializeOption.
     */
    public boolean isDisableUninitializeOption() {
        return disableUninitializeOption;
    }

    /**
     * Clean up the stuff after the dialog is closed
     */
    public void onClose() {

        FacesContext context = FacesContext.getCurrentInstance();
        if (context == null) {
            if (null != getLogger()) {
                getLogger().error(new Object[]{"current instance object is null."});
            }
            return;
        }
        // Setting the bean's EL expression to null removes this instance from its scope, so the
        // next dialog starts with fresh fields.
        context.getApplication().createValueBinding(
                "#{initPDDialogBean}").setValue(context, null);
    }

    public void setDeviceIcon(String deviceIcon) {

        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(String deviceType) {

        this.deviceType = deviceType;
    }

    /**
     * set disable
     * 
     * @param disabled boolean
     */
    public void setDisabled(boolean disabled) {

        this.disabled = disabled;
    }

    /**
     * set disableUninitializeOption
     * 
     * @param disableUninitializeOption boolean
     */
    public void setDisableUninitializeOption(boolean disableUninitializeOption) {
        this.disableUninitializeOption = disableUninitializeOption;
    }

    /**
     * set operation id
     * @param optId operation id
     */
    public void setOptId(String optId) {
        this.optId = optId;
    }

    /**
     * set a operation type
     * @param opType init/uninit
     */
    public void setOpType(String opType) {
        this.opType = opType;
    }

    /**
     * set a update dialog ID
     * @param updatedID string
     */
    public void setUpdatedID(String updatedID) {

        this.updatedID = updatedID;
    }

}
