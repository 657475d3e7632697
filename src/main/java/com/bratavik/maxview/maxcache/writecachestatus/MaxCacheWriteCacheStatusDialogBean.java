/*
 * Fills a write-cache status dialog for the node selected in the enterprise tree. A command link
 * action calls currentOpt, which stores the link id and runs init. init points the shared
 * dialogBean at the dialog page and sets the icon and title from the selected node. It then finds
 * the maxCache logical drive on that node or on its adapter, and stores a localized status
 * sentence that the page reads through getMaxCacheWriteCacheStatusInformation.
 */
package com.bratavik.maxview.maxcache.writecachestatus;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.Vector;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class MaxCacheWriteCacheStatusDialogBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    private String deviceIcon;
    private String deviceType;
    private String optId;
    /**
     * The selection captured by init; assignDeviceLogo and the drive lookup both read it, so init
     * must set it before calling either.
     */
    private TreeNode node;
    private String maxCacheWriteCacheStatusInformation;

    /**
     * Sets deviceType to the node's display name and deviceIcon by a case-insensitive match on the
     * node type. It does nothing when the node or the option id is null, and it keeps the earlier
     * icon when no type matches.
     */
    private void assignDeviceLogo(String opt) {
        if (this.node != null && opt != null) {
            this.deviceType = ((Node) this.node.getData()).getDisplayName();
            if (this.node.getType().equalsIgnoreCase("pdisks")) {
                this.deviceIcon = JCRMUtil.nls("physicalDeviceIcon");
            }
            if (this.node.getType().equalsIgnoreCase("vdisks")) {
                this.deviceIcon = JCRMUtil.nls("logicalCreateIcon");
            }
            if (this.node.getType().equalsIgnoreCase("Controller")) {
                this.deviceIcon = JCRMUtil.nls("controllerIcon");
            }
            if (this.node.getType().equalsIgnoreCase("host")) {
                this.deviceIcon = JCRMUtil.nls("hostIcon");
            }
            if (this.node.getType().equalsIgnoreCase("enter")) {
                this.deviceIcon = JCRMUtil.nls("enterpriseIcon");
            }
        }
    }

    /**
     * The link's component id becomes optId before init runs, because assignDeviceLogo skips all
     * its work while optId is null.
     */
    public void currentOpt(ActionEvent evt) {
        String id = ((CommandLink) evt.getSource()).getId();
        setOptId(id);
        init();
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getMaxCacheWriteCacheStatusInformation() {
        return this.maxCacheWriteCacheStatusInformation;
    }

    public String getOptId() {
        return optId;
    }

    private void init() {
        DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        dialogBean
                .setSource("com/bratavik/maxview/maxcache/writecachestatus/MaxCacheWriteCacheStatusDialog.xhtml");

        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);

        CcodeLogicalDrive maxCacheLogicalDevice = null;
        // The selected node's raid object must be a CcodeLogicalDrive or these casts throw. A
        // drive that is itself maxCache is used directly; otherwise the adapter's full logical
        // drive list is searched.
        if (!(((CcodeLogicalDrive) ((Node) this.node.getData()).getRaidObject()).isMaxCache())) {
            CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) ((Node) this.node.getData()).getRaidObject();

            Vector<?> logicalDevices = logicalDevice.getAdapter().getLogicalDriveCollection(null);

            for (Object name : logicalDevices) {
                LogicalDrive lDrive = (LogicalDrive) name;

                // There is no break, so when several drives report maxCache, the last one in the
                // list wins.
                if (((CcodeLogicalDrive) lDrive).isMaxCache()) {
                    maxCacheLogicalDevice = (CcodeLogicalDrive) lDrive;
                }
            }
        } else {
            maxCacheLogicalDevice = (CcodeLogicalDrive) ((Node) this.node.getData()).getRaidObject();
        }

        if (maxCacheLogicalDevice != null) {
            // Only a setting of 1 enters the cascade below; any other value reports the write
            // cache as disabled. The first matching test wins, so both flags equal to 2 give the
            // combined message rather than either single one.
            if (maxCacheLogicalDevice.getMaxCacheWriteCacheSetting() == 1) {
                if ((maxCacheLogicalDevice.getMaxCacheWriteCacheNonRedundant() == 2)
                        && (maxCacheLogicalDevice.getMaxCacheWriteCacheNoBattery() == 2)) {
                    this.maxCacheWriteCacheStatusInformation = JCRMUtil
                            .nls("infoMaxCacheNonRedundantAndNoBatteryProtection");
                } else if ((maxCacheLogicalDevice.getMaxCacheWriteCacheNonRedundant() == 2)) {
                    this.maxCacheWriteCacheStatusInformation = JCRMUtil
                            .nls("infoMaxCacheNonRedundant");
                } else if ((maxCacheLogicalDevice.getMaxCacheWriteCacheNoBattery() == 2)) {
                    this.maxCacheWriteCacheStatusInformation = JCRMUtil
                            .nls("infoMaxCacheNoBatteryProtection");
                } else if ((!maxCacheLogicalDevice.getDisplayState().equals(JCRMUtil.nls("infoLogDriveOkay")))) {
                    // Here neither flag is 2 and the display state differs from the localized okay
                    // text, so the message is followed by a space and the state in double quotes.
                    this.maxCacheWriteCacheStatusInformation = JCRMUtil.
                            nls("infoMaxCacheWriteCacheDisabledStatus") + " \"" + maxCacheLogicalDevice.getDisplayState() + "\"";
                } else {
                    // A setting of 1, no flag at 2 and an okay state leave no specific cause to
                    // report.
                    this.maxCacheWriteCacheStatusInformation = JCRMUtil.
                            nls("infoMaxCacheWriteCacheDisabledUnkonwn");
                }
            } else {
                this.maxCacheWriteCacheStatusInformation = MaxviewUtil.getMsgNls()
                        .getString("logicalMaxCacheWriteCacheDisabledStatus");
            }
        } else {
            // Neither the selected node nor any drive on its adapter is maxCache, so a warning
            // replaces the status.
            this.maxCacheWriteCacheStatusInformation = MaxviewUtil.getMsgNls()
                    .getString("logicalPropDriveMaxCacheWarningMessage");
        }
    }

    public void onClose() {
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMaxCacheWriteCacheStatusInformation(String maxCacheWriteCacheStatusInformation) {
        this.maxCacheWriteCacheStatusInformation = maxCacheWriteCacheStatusInformation;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }
}
