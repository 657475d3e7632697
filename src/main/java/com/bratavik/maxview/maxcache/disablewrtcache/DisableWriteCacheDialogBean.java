/*
 * Backs the dialog that turns off write cache on the logical drive selected in the enterprise
 * tree. A command link click reaches currentOpt, which records the link id and runs init to point
 * the shared dialog bean at the dialog page, take the selected tree node and pick the icon and
 * name shown. disableWriteCache then refuses drives that are mounted or hold partitions, otherwise
 * asks the server communicator to disable the cache, and reports the refusal or result through the
 * status dialog bean.
 */
package com.bratavik.maxview.maxcache.disablewrtcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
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

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class DisableWriteCacheDialogBean {

    private static final Logger LOGGER = getLogger();

    /**
     * Icon path set by assignDeviceLogo from the node type; it keeps its previous value, null at
     * first, when the type matches none of the listed ones.
     */
    private String deviceIcon;
    private String deviceType;
    /**
     * Id of the command link that opened the dialog; assignDeviceLogo does nothing while it is
     * null.
     */
    private String optId;

    /**
     * Tree node captured by init; disableWriteCache reads the logical drive from its data, so init
     * must have run first.
     */
    private TreeNode node;

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    //This method is used to assign logo for particular device in the dialog.
    private void assignDeviceLogo(String optId) {
        // The display name becomes the device type, and the node type is compared
        // case-insensitively, so a type of "VDISKS" picks maxcache_ok.png; the listed types are
        // distinct, so at most one branch sets the icon.
        if (node != null && optId != null) {
            deviceType = ((Node) node.getData()).getDisplayName();

            if (node.getType().equalsIgnoreCase("pdisks")) {
                deviceIcon = "../resource/images/sas_pd.png";
            }

            if (node.getType().equalsIgnoreCase("vdisks")) {
                deviceIcon = "../resource/images/maxcache_ok.png";
            }

            if (node.getType().equalsIgnoreCase("Controller")) {
                deviceIcon = "../resource/images/ctlr_ok.png";
            }

            if (node.getType().equalsIgnoreCase("host")) {
                deviceIcon = "../resource/images/host.png";
            }

            if (node.getType().equalsIgnoreCase("enter")) {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }

    //This method cleanups backing bean instance.
    public void closeDialog() {
        // Setting the value bound to #{disableWriteCacheDialogBean} to null clears this instance
        // from that binding, so its node and icon are not reused; without a faces context only an
        // error is logged.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext != null) {
            facesContext.getApplication()
                    .createValueBinding("#{disableWriteCacheDialogBean}")
                    .setValue(FacesContext.getCurrentInstance(), null);
        } else {
            if (getLogger() != null) {
                getLogger().error("faces context is null");
            }
        }
    }

    // This methods used to get clicked commandlink id.
    public void currentOpt(ActionEvent evt) {
        // The event source is cast to a PrimeFaces CommandLink. The id is stored before init
        // because assignDeviceLogo skips all work while optId is null.
        String id = ((CommandLink) evt.getSource()).getId();
        optId = id;
        init();
    }

    public void disableWriteCache() {
        try {
            // A missing message key raises MissingResourceException, logged by the catch below
            // with no status dialog shown; the sentence-case operation name prefixes the result
            // text.
            String disableWC = MaxviewUtil.getMsgNls().getString("disablewrtcache");
            String disableWriteCacheStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(disableWC);
            String mountedVDDel = MaxviewUtil.getMsgNls().getString("mountedVDDel");
            String remPartitionsDel = MaxviewUtil.getMsgNls().getString("remPartitionsDel");
            CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
            StatusDialogBean statusDialogBean = (StatusDialogBean) (BackingBean.getBackingBean("statusDialogBean"));
            // "Empty" blocks only when the drive holds partitions and otherwise falls through to
            // the disable call; any other value except "none" or "unknown", such as "/data",
            // counts as mounted and blocks; "none" or "unknown" blocks only with partitions. Each
            // block returns before the server is contacted.
            if (lDrive.getUnixMountPoint().equalsIgnoreCase("Empty")) {
                if (lDrive.getContainPartition() != 0) {
                    statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                            disableWC,
                            deviceIcon,
                            deviceType,
                            remPartitionsDel);
                    return;
                }
            } else if (!lDrive.getUnixMountPoint().equalsIgnoreCase("none") && !lDrive.getUnixMountPoint().equalsIgnoreCase("unknown")) {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        deviceIcon,
                        deviceType,
                        mountedVDDel);
                return;
            } else if (lDrive.getContainPartition() != 0) {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        deviceIcon,
                        deviceType,
                        remPartitionsDel);
                return;
            }
            // Reached only for an unmounted drive with no partitions, for example mount point
            // "none" and partition count 0.
            ServerCommunicator communicator = getCommunicator();
            StorRet status = communicator.disableWriteCache(lDrive);
            if (status.isSuccessful()) {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        deviceIcon,
                        deviceType,
                        disableWriteCacheStatusDlgTxt +" operation successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        deviceIcon,
                        deviceType,
                        disableWriteCacheStatusDlgTxt +" operation failed");
                // On failure the controller return code text is added as the optional part of the
                // status message.
                statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
            }
        } catch (ClassCastException | MissingResourceException e) {
            if (getLogger() != null) {
                getLogger().error(e);
            }
        }
    }

    //Get Communicator instance.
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

    public void handleClose() {
        closeDialog();
    }

    private void init() {
        DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        dialogBean.setSource("com/bratavik/maxview/maxcache/disablewrtcache/DisableWriteCacheDialog.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // The node must be read before assignDeviceLogo, which takes its type and display name.
        node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);
    }

    public void onClose(ActionEvent evt) {
        closeDialog();
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

}
