/*
 * Backs the dialog that deletes the logical drive behind the node selected in the enterprise tree.
 * currentOpt stores the clicked link's id and runs init, which points the shared dialogBean at the
 * dialog page, captures the selected node, chooses the icon and display name, and sets
 * disableVerify by scanning the drive's adapter. delete later reads the captured node, sends its
 * drive to the server communicator, and fills the status dialog with the icon and name init
 * stored. init must therefore run before delete, and closeDialog clears the bean's EL binding when
 * the dialog closes.
 */
package com.bratavik.maxview.maxcache.deletemaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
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

public class DeleteMaxCacheDialogBean {

    /**
     * Relative image path for the selected node; stays at its previous value, or null, when the
     * node type matches none of the five known types.
     */
    private String deviceIcon;
    private String deviceType;
    /**
     * Id of the command link that opened the dialog; assignDeviceLogo only checks it for null.
     */
    private String optId;
    /**
     * Tree node captured by init and read again by delete; null until init has run.
     */
    private TreeNode node;

    private boolean disableVerify;

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Compares each known type case-insensitively, so a node of type "VDISKS" gets
     * maxcache_ok.png. Does nothing when node or optId is null.
     */
    private void assignDeviceLogo(final String optId) {
        if(node != null && optId != null) {
            deviceType = ((Node) node.getData()).getDisplayName();
            if(node.getType().equalsIgnoreCase("pdisks")) {
                deviceIcon = "../resource/images/sas_pd.png";
            }
            if(node.getType().equalsIgnoreCase("vdisks")) {
                deviceIcon = "../resource/images/maxcache_ok.png";
            }
            if(node.getType().equalsIgnoreCase("Controller")) {
                deviceIcon = "../resource/images/ctlr_ok.png";
            }
            if(node.getType().equalsIgnoreCase("host")) {
                deviceIcon = "../resource/images/host.png";
            }
            if(node.getType().equalsIgnoreCase("enter")) {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }

    public void closeDialog() {
        final FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext != null) {
            // Binds the bean's EL name to null so that later lookups of that name do not reach
            // this instance's dialog state.
            facesContext.getApplication().createValueBinding("#{deleteMaxCacheDialogBean}").setValue(facesContext, null);
        } else {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"Faces context object is null"});
            }
        }
    }

    public void currentOpt(final ActionEvent evt) {
        // The event source must be a CommandLink; any other source throws ClassCastException,
        // which is not caught here.
        final String id = ((CommandLink) evt.getSource()).getId();
        optId = id;
        init();
    }

    /**
     * Requires init to have set node; a null node throws NullPointerException, which the catch
     * below does not handle.
     */
    public void delete() {
        try {
            final String delMC = MaxviewUtil.getMsgNls().getString("deleteMaxcacheDialogTxt");
            // A raid object that is not a CcodeLogicalDrive throws ClassCastException; it is
            // logged and no status dialog is shown.
            final CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
            final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            StorRet status = null;
            final ServerCommunicator communicator = getCommunicator();
            status = communicator.deleteVD(lDrive);
            if (status.isSuccessful()) {
                // The message is the localized title plus a fixed suffix, for example the title
                // followed by " operation successful".
                statusDialogBean.setStatusDialog("../resource/images/maxcache_delete.png", delMC, deviceIcon,
                        deviceType, delMC + " operation successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_delete.png", delMC, deviceIcon,
                        deviceType, delMC + " operation failed");
            }
        } catch (ClassCastException | MissingResourceException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{e});
            }
        }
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

    public String getOptId() {
        return optId;
    }

    /**
     * handleClose and onClose both only close the dialog; onClose ignores its event.
     */
    public void handleClose() {
        closeDialog();
    }

    private void init() {
        final DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        dialogBean.setSource("com/bratavik/maxview/maxcache/deletemaxcache/DeleteMaxCacheDialog.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);

        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Must be set before assignDeviceLogo, which reads node for the icon and display name.
        node  = treeBean.getSelectedNode();
        assignDeviceLogo(optId);

        // Starts disabled; the loop below clears it on the first matching drive. For an adapter
        // holding only maxCache drives it stays true.
        disableVerify = true;
        final CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
        final Adapter adapter = lDrive.getAdapter();
        final LogicalDrives lDrives = adapter.getLogicalDrivesContainer();

        final Enumeration  enumeration = lDrives.enumerateChildren();

        // Verify stays enabled only if some non-maxCache drive has write cache preferred setting 2
        while(enumeration.hasMoreElements()) {
            final LogicalDrive logicalDrive = (LogicalDrive) enumeration.nextElement();
            if(logicalDrive instanceof CcodeLogicalDrive && !((CcodeLogicalDrive) logicalDrive).isMaxCache() &&
                    logicalDrive.getMaxCacheWriteCachePreferredSetting() ==  2) {
                setDisableVerify(false);
                break;
            }
        }
    }

    public boolean isDisableVerify() {
        return disableVerify;
    }

    public void onClose(final ActionEvent evt) {
        closeDialog();
    }

    public void setDeviceIcon(final String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisableVerify(final boolean disableVerify) {
        this.disableVerify = disableVerify;
    }

    public void setOptId(final String optId) {
        this.optId = optId;
    }
}
