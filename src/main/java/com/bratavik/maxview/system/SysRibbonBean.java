/*
 * Computes, for the node selected in the enterprise tree, whether each system-level ribbon link
 * (system settings/notification, manage configuration, firmware update, save archive, refresh) is
 * disabled and which localized reason text explains it, and exposes both through getters and
 * setters. assignDisabledReason switches on the node's type string and asks ServerCommunicator for
 * the access level of the owning RAID system; any level other than 1 goes to
 * nonAdminDisabledReason. Otherwise invalidSelectedNodeDisabledReason first disables all five
 * links with generic reasons, and per-link helpers then narrow that result. Each helper clears its
 * reason, sets a reason whenever it disables its link, and in a finally block re-enables the link
 * if it is still disabled with an empty reason, so the generic-then-specific order matters.
 * disableAllLinks is a separate path, run by the constructor for the enterprise node, that
 * serializes on a static lock shared by every instance.
 */
package com.bratavik.maxview.system;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;

import org.primefaces.model.TreeNode;

/******************************************************************************
 * <p>
 * <p><b>Description:</b></p>
 * This class is used for holding all properties related to MAXVIEW Storage
 * Manager system level ribbon icons.
 *******************************************************************************/
public final class SysRibbonBean {
    /**
     * JCRM logger that will be used for all the logging within this class.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * All five link flags start true and every reason starts empty, so before any decision method
     * runs the ribbon reports each link disabled with no reason. The fields are volatile so that
     * the getters, which take no lock, see the latest value written by any thread.
     */
    private volatile boolean disableFWUpdateLink = true;
    private volatile boolean disableNotificationLink = true;
    /**
     * Selected tree node captured by the constructor and refreshed by disableAllLinks;
     * assignDisabledReason works on its argument and leaves this field untouched.
     */
    private volatile TreeNode node;
    private volatile boolean disableSaveArchieveLink = true;
    /**
     * No decision method in this class reads or writes this flag; only its getter and setter touch
     * it, and isAllLinkDisabled leaves it out of its test.
     */
    private volatile boolean disableAddSimulatorControllerLink = true;
    private volatile boolean disableManageConfigurationLink = true;
    private volatile boolean disableRefreshLink = true;
    /**
     * Reasons hold localized text from MaxviewUtil.getMsgNls(); the empty string means no reason,
     * and the helpers' finally blocks rely on that to re-enable a link left disabled without an
     * explanation.
     */
    private volatile String systemSettingsDisabledReason = "";
    private volatile String manageConfigurationDisabledReason = "";
    private volatile String firmwareUpdateDisabledReason = "";
    private volatile String saveArchiveDisabledReason = "";
    private volatile String systemRefreshDisabledReason = "";
    // True when every ribbon link is disabled
    private volatile boolean allLinkDisabled = false;
    /**
     * A lock used for synchronizing the updates done in disableAllLinks.
     */
    private static final Object LOCK = new Object();

    /**
     * Constructor of the class.
     */
    public SysRibbonBean() {
        // Disables the links when the enterprise node is selected.
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // The tree bean lookup can yield null, in which case node stays null and every link keeps
        // its disabled default.
        if (treeBean != null) {
            node = treeBean.getSelectedNode();
            // Only the enterprise node (type "enter", in any case) triggers disableAllLinks here;
            // for any other selected node the links stay disabled until a decision method is
            // called.
            if (node != null && node.getType().equalsIgnoreCase("enter")) {
                // disableAllLinks looks the tree bean up again on its own and takes the shared
                // static lock before changing anything.
                disableAllLinks();
            }
        }
    }

    /**
     * Enables the Save And Archive link.
     */
    private void archiveRibbonIconDisabledReason() {
        // Save archive has no conditions of its own: on the host node for an administrator it ends
        // up enabled with an empty reason, undoing the generic disable applied just before.
        setDisableSaveArchieveLink(false);
        saveArchiveDisabledReason = "";
    }

    /**
     * A method decides corresponding ribbon icon to enable based on the selected node.
     *
     * @param treeNode
     *         JCRM TreeNode.
     */
    public void assignDisabledReason(final TreeNode treeNode) {
        // A null node returns before any flag or reason changes, so the previous decision stays
        // visible.
        if (treeNode == null) {
            LOGGER.trace("treeNode is null, returning");
            return;
        }
        // Node types are compared ignoring case; a type that matches no branch below changes
        // nothing, so the previous decision stays in place.
        if (treeNode.getType().equalsIgnoreCase("enter")) {
            // Starts as the administrator level, so when no local managed system exists the branch
            // still takes the administrator path; that path then skips every helper because
            // managedSystem is null, leaving all five links disabled with generic reasons.
            int accessLevel = 1;
            // The local system is found through Launch here, while disableAllLinks uses
            // GUIDataModel for the same lookup.
            final ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
            if (managedSystem != null) {
                final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
                // Returning here leaves every flag and reason exactly as the previous call set
                // them.
                if (raidSystem == null) {
                    LOGGER.debug("raidSystem object is null.");
                    return;
                }
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
            }
            // Any level other than 1, including an unexpected value, is treated as
            // non-administrator.
            if (accessLevel != 1) {// Invalid data
                // center node or non administrator
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
                // At this point all five links are disabled; the helpers below re-enable only
                // firmware update, notification and manage configuration, so save archive and
                // refresh stay disabled with the generic reason on the enterprise node. For the
                // enterprise node the settings helper skips its host checks, so its finally block
                // enables notification, and manage configuration is enabled unless redfish local
                // mode is on.
                if (managedSystem != null) {
                    // Check for Firmware Update
                    if (JCRMAgentParameters.isEnableDataCenterFWUpgrade() && // if Host is not selected,
                            // Firmware update
                            // icon
                            // needs to be disabled.
                            (treeNode.getChildCount() != 1 || ((TreeNode) treeNode.getChildren().get(0)).getChildCount() != 0)) {
                        // Runs only when data center upgrades are enabled and the tree is not a
                        // single host with no children. Example: one host child whose own child
                        // count is 0 gives 1 != 1 false and 0 != 0 false, so this is skipped and
                        // firmware keeps the generic reason; two hosts give 2 != 1 true. For the
                        // enterprise node the helper's host branch does not apply, so the result
                        // rests on its instanceof tests; if none matches, its cleared reason lets
                        // its finally block enable firmware update.
                        firmwareUpgradeRibbonIconDisabledReason(treeNode, managedSystem);
                    }
                    // Check for system settings i.e. Notification
                    systemSettingRibbonIconDisabledReason(managedSystem, treeNode);
                    // Check for managed configuration
                    manageConfigurationRibbonIconDisabledReason(managedSystem, treeNode);
                }
            }
        } else if (treeNode.getType().equalsIgnoreCase("host")) {
            // The node's raid object must be a ManagedSystem; a ClassCastException here is not
            // caught and propagates before any flag changes.
            final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) treeNode.getData()).getRaidObject();
            final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
            // A host whose RAID view is missing leaves all flags as they were; this check also
            // lets the manage configuration helper use the RAID system without its own null check.
            if (raidSystem == null) {
                LOGGER.debug("raidSystem object is null.");
                return;
            }
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);

            // Each helper in the administrator path owns one link and starts from the generic
            // disabled state, then either keeps a specific reason or re-enables its link. The
            // firmware helper is handed the RAID system, but for a host node it reads the managed
            // system from the node again and does not use that argument.
            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
                // Check for system settings i.e. Notification
                systemSettingRibbonIconDisabledReason(managedSystem, treeNode);
                // Check for managed configuration
                manageConfigurationRibbonIconDisabledReason(managedSystem, treeNode);
                // Check for firmware upgrade
                firmwareUpgradeRibbonIconDisabledReason(treeNode, raidSystem);
                // Check for archive
                archiveRibbonIconDisabledReason();
                // system refresh
                systemRefreshRibbonIconDisabledReason(managedSystem);
            }
        } else if (treeNode.getType().equalsIgnoreCase("Controller")) {
            // Controller nodes carry the adapter itself as their raid object; an object that is
            // not a CcodeAdapter throws an uncaught ClassCastException on the next line before any
            // flag changes.
            final RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();
            final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
            // Administrator status is judged on the RAID system that owns this adapter, the same
            // source every adapter-based branch uses.
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
                // Controller specific disable reason(firmware update disabled reason)
                // Check for Firmware Update
                firmwareUpgradeRibbonIconDisabledReason(treeNode, raidObject);

                // Check if the controller is in Lockup Error or Failed state
                if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())
                        || MaxviewUtil.containsIgnoreCase("Failed", ccodeAdapter.getDisplayName())) {
                    // This runs after the firmware helper, so a display name containing Lockup
                    // Error or Failed replaces whatever firmware decision the helper made; Lockup
                    // Error is tested first, so a name containing both gets the lockup message.
                    String message = null;
                    if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())) {
                        message = MaxviewUtil.getMsgNls().getString("controllerLockupErrorDisabledReason");
                    } else { // Controller is in failed state
                        message = MaxviewUtil.getMsgNls().getString("controllerFailedDisabledReason");
                    }
                    controllerLockupErrorOrFailedDisabledReason(message);
                }
            }
        } else if (treeNode.getType().equalsIgnoreCase("Array")) {
            final RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();
            // Array nodes reach their adapter through the array object. Administrators see all
            // five links disabled with the generic reasons, because nothing in this branch
            // re-enables any of them.
            final CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("vdisks")) {
            final RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();
            // Logical drive nodes follow the array pattern: only the route to the adapter differs,
            // and administrators get the generic disabled set.
            final CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeLogicalDrive) raidObject).getAdapter();
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("pdisks")) {
            final RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();
            final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
            // The access level, the accelerator test and the reboot tests below all use the
            // adapter that owns this drive, not the drive itself.
            final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

            // Precedence: non-administrator first, then accelerator offline (feature 259 supported
            // and additional status 0), then a pending NVMe reboot, and only then the drive-level
            // firmware helper.
            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else if (ccodeAdapter.supports(259)
                    && (ccodeAdapter.getControllerAdditionalStatus() == 0)) {
                // Accelerator offline
                invalidSelectedNodeDisabledReason();
                // Accelerator offline keeps firmware update disabled with its own reason instead
                // of the generic one; the firmware helper is not called, so no finally block can
                // re-enable the link.
                setDisableFWUpdateLink(true);
                firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconAcceleratorOfflineDisabledReason");
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
                // Controller level disable reason
                if (ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired()
                        || ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired()
                        || ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {
                    // Any of the three reboot-pending flags on the owning adapter blocks drive
                    // firmware update; skipping the helper again means the link stays disabled
                    // with this reason.
                    setDisableFWUpdateLink(true);
                    // Firmware update is not allowed while a reboot is pending
                    firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
                } else {
                    // Check for Firmware Update
                    firmwareUpgradeRibbonIconDisabledReason(treeNode, raidObject);
                }
            }
        } else if (treeNode.getType().equalsIgnoreCase("Enclosure")) {
            final RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();
            // Enclosure nodes hold an SESEnclosureDevice; for administrators the firmware helper
            // matches it and enables firmware update with an empty reason, while the other four
            // links stay disabled.
            final CcodeAdapter ccodeAdapter = (CcodeAdapter) ((SESEnclosureDevice) raidObject).getAdapter();
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
                // Check for Firmware Update
                firmwareUpgradeRibbonIconDisabledReason(treeNode, raidObject);
            }
        } else if (treeNode.getType().equalsIgnoreCase("Connectors")) {
            // Connector nodes carry a ConnectorHelper instead of a raid object, so the adapter
            // comes from the helper; administrators get the generic disabled set.
            final ConnectorHelper connectorHelper = (ConnectorHelper) ((MaxViewNode) treeNode.getData()).getHelper();
            final CcodeAdapter ccodeAdapter = connectorHelper.getAdapter();
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("otherdevice")) {
            final RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();
            // Other-device nodes are cast straight to CcodeAdapter as controller nodes are, and
            // administrators get the generic disabled set.
            final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
            final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("MaxCachePool")) {
            // Starts at 1, so a pool node whose parent is not a Controller node takes the
            // administrator path and gets the generic disabled set; only a Controller parent has
            // its access level checked.
            int accessLevel = 1;
            final TreeNode parentTreeNode = treeNode.getParent();
            if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
                final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("Arrays")) {
            // Same parent rule as the cache pool branch: the access level comes from a Controller
            // parent, and any other parent counts as administrator.
            int accessLevel = 1;
            final TreeNode parentTreeNode = treeNode.getParent();
            if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
                final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("LogicalDevices")) {
            int accessLevel = 1;
            final TreeNode parentTreeNode = treeNode.getParent();
            if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
                final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("PhysicalDevices")) {
            // The Arrays, LogicalDevices and PhysicalDevices container branches are identical
            // apart from the type string they match.
            int accessLevel = 1;
            final TreeNode parentTreeNode = treeNode.getParent();
            if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
                final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
            }
        } else if (treeNode.getType().equalsIgnoreCase("Accelerator")) {
            int accessLevel = 1;
            // Set only when the grandparent is a Controller node and its adapter reports any of
            // the three reboot-pending flags.
            boolean xlrConfigurationChanged = false;
            // Accelerator nodes sit two levels below their controller, so the grandparent supplies
            // the adapter; it is cast to CcodeAdapter before the grandparent's type is checked,
            // and its additional status is read below even when that type is not Controller.
            final TreeNode parentTreeNode = treeNode.getParent().getParent();
            final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
            final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

            if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
                if (ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired()
                        || ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired()
                        || ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {
                    xlrConfigurationChanged = true;
                }
            }
            // Precedence: non-administrator, then accelerator offline (additional status 0), then
            // pending reboot. Unlike the other branches, the final case sets firmware update
            // directly instead of going through the firmware helper.
            if (accessLevel != 1) {
                // non-admin
                nonAdminDisabledReason();
            } else if (ccodeAdapter.getControllerAdditionalStatus() == 0) {
                // Accelerator offline
                invalidSelectedNodeDisabledReason();
                // The generic step already disabled firmware update; this only swaps the generic
                // reason for the accelerator-offline text.
                setDisableFWUpdateLink(true);
                firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconAcceleratorOfflineDisabledReason");
            } else {
                // Generic disable reason
                invalidSelectedNodeDisabledReason();
                // Controller level disable reason
                if (xlrConfigurationChanged) {
                    setDisableFWUpdateLink(true);
                    firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
                } else {
                    // No reboot pending: firmware update is enabled here with an empty reason
                    // while the other four links stay disabled.
                    setDisableFWUpdateLink(false);
                    firmwareUpdateDisabledReason = "";
                }
            }
        }
    }

    /**
     * Generic disable reason method, which is used to disable the ribbon icon based on controller states such as 'Lockup
     * Error' and 'Failed'.
     *
     * @param message
     *         The message will be set based on whether the controller is in 'Lockup Error' or 'Failed' state.
     */
    private void controllerLockupErrorOrFailedDisabledReason(final String message) {
        // A null message is only logged; the link is still disabled and the null is stored as the
        // reason.
        if (message == null) {
            LOGGER.trace("message is null");
        }
        setDisableFWUpdateLink(true);
        firmwareUpdateDisabledReason = message;
    }

    /**
     * This method is introduced to disable the link in enterprise, host node and simulated NVMe controller selection.
     */
    public final void disableAllLinks() {
        // LOCK is static, so calls on every instance are serialized against each other; the
        // getters and the other decision methods do not take it.
        synchronized (SysRibbonBean.LOCK) {
            // Starts at 0, not 1: only an SESEnclosureDevice raid object gets a real access check.
            // Example: an Enclosure node whose system returns level 1 has firmware update enabled;
            // for a node whose object is not an enclosure device the level stays 0 and firmware
            // update is disabled with reason1, unless the Backplane or enterprise/host rules below
            // re-enable it.
            int accessLevel = 0;
            final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            // Unlike the constructor, this path does not check the tree bean or its selected node
            // for null; both must be present.
            node = treeBean.getSelectedNode();
            Object raidObject = null;
            // The enterprise node's first child supplies the raid object; with no children
            // raidObject stays null and the level stays 0.
            if (node.getType().equalsIgnoreCase("enter")) {
                if (node.getChildCount() > 0) {
                    raidObject = ((MaxViewNode) ((TreeNode) node.getChildren().get(0)).getData()).getRaidObject();
                }
            } else {
                raidObject = ((MaxViewNode) node.getData()).getRaidObject();
            }
            if (raidObject instanceof SESEnclosureDevice) {
                final SESEnclosureDevice enclosureDevice = (SESEnclosureDevice) raidObject;
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(enclosureDevice.getAdapter().getRaidSystem());
            }
            if (accessLevel != 1) {
                setDisableFWUpdateLink(true);
                // Firmware update link is not valid for non-admin
                firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("systemRibbonIconCommonDisabledReason1");
            } else {
                // admin access level
                if ("Enclosure".equals(node.getType())) {
                    // The node type is compared case-sensitively here, unlike the equalsIgnoreCase
                    // matching in assignDisabledReason.
                    setDisableFWUpdateLink(false);
                } else {
                    setDisableFWUpdateLink(true);
                    // Firmware update link is not valid on enterprise and simulated NVMe Node
                    firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("systemRibbonIconCommonDisabledReason1");
                }
            }

            // Enabling Firmware Update ribbon icon on backplanes

            if ("Backplane".equals(node.getType())) {
                // A Backplane node whose adapter is non-null gets firmware update enabled
                // regardless of the access level decided above; the reason set above stays in
                // place even though the link is now enabled.
                final RaidObject raidObjects = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObjects.getAdapter();
                if (ccodeAdapter != null) {
                    setDisableFWUpdateLink(false);
                } else {
                    // A null adapter is only logged and leaves the firmware decision made above.
                    LOGGER.debug("ccodeAdapter is null.");
                }

            }
            // Refresh, notification and save archive are disabled for every node handled here;
            // notification may be re-enabled below for an administrator on the enterprise or host
            // node.
            setDisableRefreshLink(true);
            setDisableNotificationLink(true);
            setDisableSaveArchieveLink(true);
            saveArchiveDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason2");
            systemRefreshDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason2");
            systemSettingsDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason3");
            // Manage configuration link is enabled only on the enterprise and host nodes
            if ("enter".equals(node.getType()) || "host".equals(node.getType())) {
                try {
                    final ManagedSystem localManagedSystem = GUIDataModel.getInstance().getManagedSystems()
                            .findLocalManagedSystem();
                    if (localManagedSystem != null) {
                        // Checks whether user has permission to execute the action.
                        final Properties agentProperties = JCRMUtil.getAgentParameters().getProperties();
                        // Boolean.valueOf is true only for the text "true" in any case, so a
                        // missing property counts as false. Example: a local access level of 2
                        // with the property set to true is treated as 1; with it absent the level
                        // stays 2 and the branch below disables the links.
                        final boolean allowStandardUserAsAdmin = Boolean
                                .valueOf(agentProperties.getProperty("agent.allow.standardUserAsAdmin"));
                        final int accessLevelAtEnterpriseLevel;
                        if (localManagedSystem.getAccessLevel() == 2
                                && allowStandardUserAsAdmin) {
                            accessLevelAtEnterpriseLevel = 1;
                        } else {
                            accessLevelAtEnterpriseLevel = localManagedSystem.getAccessLevel();
                        }
                        // This early return leaves manageConfigurationDisabledReason untouched, so
                        // it keeps whatever text an earlier call stored, and it also skips the
                        // firmware re-enable further down.
                        if (accessLevelAtEnterpriseLevel != 1) {
                            disableManageConfigurationLink = true;
                            setDisableNotificationLink(true);
                            systemSettingsDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("systemRibbonIconCommonDisabledReason3");
                            return;
                        }
                        // In case of redfish local mode, manage configurations should be disabled at enterprise level
                        if ("enter".equals(node.getType()) && ServerFacade.getInstance().isRedfishLocalMode()) {
                            // At the enterprise node in redfish local mode manage configuration
                            // stays disabled; a host node is not affected by this mode here.
                            setDisableManageConfigurationLink(true);
                            manageConfigurationDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("systemRibbonIconCommonDisabledReason3");
                        } else {
                            setDisableManageConfigurationLink(false);
                        }
                        // An administrator on the enterprise or host node gets notification
                        // enabled; the settings reason set above is not cleared.
                        setDisableNotificationLink(false);
                        if (JCRMAgentParameters.isEnableDataCenterFWUpgrade() && // if Host is not selected,
                                // Firmware update
                                // icon
                                // needs to be disabled.
                                (node.getChildCount() != 1 || ((TreeNode) node.getChildren().get(0)).getChildCount() != 0)) {
                            // Same data-center test as in assignDisabledReason: firmware update is
                            // re-enabled unless the node has exactly one child that itself has no
                            // children. Example: an enterprise node with two hosts has a child
                            // count of 2, so the link is enabled.
                            setDisableFWUpdateLink(false);
                        }
                    } else {
                        // Without a local managed system the method returns with manage
                        // configuration unchanged from before this call.
                        LOGGER.debug("local managed system value is null.");
                        return;
                    }
                } catch (IndexOutOfBoundsException e) {
                    // An IndexOutOfBoundsException anywhere in the block enables manage
                    // configuration; notification and firmware update keep whatever values they
                    // had reached when it was thrown.
                    setDisableManageConfigurationLink(false);
                }
            } else { // disable the manage configuration link other than enterprise, host node
                // Every node type other than enterprise and host leaves with manage configuration
                // disabled.
                setDisableManageConfigurationLink(true);
                manageConfigurationDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("systemRibbonIconCommonDisabledReason3");
            }
        }
    }

    /**
     * A method decides firmware upgrade ribbon icon disabled reason.
     *
     * @param raidObject
     *         JCRM base.config object.
     * @param treeNode
     *         JCRM TreeNode.
     */
    private void firmwareUpgradeRibbonIconDisabledReason(final TreeNode treeNode, final RaidObject raidObject) {
        // These null checks only log; treeNode is dereferenced below, so callers must pass a
        // non-null node.
        if (raidObject == null) {
            LOGGER.trace("raidObject is null");
        }
        if (treeNode == null) {
            LOGGER.trace("treeNode is null");
        }
        // Cleared first so the finally block can tell whether any branch supplied a reason; a
        // branch that disables the link must also set a reason, or the link is re-enabled.
        firmwareUpdateDisabledReason = "";
        {
            try {
                // For a host node the managed system is read from the node itself and raidObject
                // is not used.
                if (treeNode.getType().equalsIgnoreCase("host")) {
                    final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) treeNode.getData()).getRaidObject();
                    final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
                    if (raidSystem == null) {
                        LOGGER.debug("raid system value is null.");
                        return;
                    }
                    // Counts use Math.addExact and Math.incrementExact, which throw
                    // ArithmeticException on overflow; that exception is not among those caught
                    // below.
                    long notRespondingCount = 0;
                    boolean xlrConfigurationChanged = false;
                    // Checks the not responding adapter count
                    final List<CcodeAdapter> ccodeAdaptersCollection = Collections.list(raidSystem.enumerateAdapters());
                    for (final CcodeAdapter ccodeAdapter : ccodeAdaptersCollection) {
                        // An adapter counts as not responding when its display name equals the
                        // localized not-responding label built from its display ID, or when its
                        // status is 1 or 9; the null check keeps a missing name from throwing.
                        if (ccodeAdapter.getDisplayName() != null && ccodeAdapter.getDisplayName()
                                .equalsIgnoreCase(JCRMUtil.nls("treeControllerNotRespond",
                                        new Object[]{ccodeAdapter.getDisplayID()}))) {
                            notRespondingCount = Math.addExact(notRespondingCount, 1L);
                        } else if (ccodeAdapter.getStatus() == 1
                                || ccodeAdapter.getStatus() == 9) {
                            notRespondingCount = Math.addExact(notRespondingCount, 1L);
                        }
                        if (ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired()
                                || ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired()
                                || ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {
                            xlrConfigurationChanged = true;
                            // The loop stops at the first adapter with a pending NVMe reboot, so
                            // notRespondingCount may be partial; the reboot reason at the end then
                            // overrides whatever the else-if chain picks.
                            break;
                        }
                    }
                    // Updates the supported adapter count, to disable the ribbon with proper disabled reason
                    int totalDriveCount = 0;
                    int totalEnclosureCount = 0;
                    int controllerLockedForUpdateCount = 0;
                    int ofaScheduledCount = 0;
                    int acceleratorOfflineCount = 0;
                    // Count of the drives in configured or unconfigured state
                    int totalXLRConfiguredCount = 0;
                    // Enumerated a second time so every adapter is counted, including those after
                    // the one that ended the first loop early.
                    final List<CcodeAdapter> ccodeAdapters = Collections.list(raidSystem.enumerateAdapters());
                    for (final CcodeAdapter ccodeAdapter : ccodeAdapters) {
                        // Sums across all adapters; the lock, OFA and accelerator counts are later
                        // compared with the adapter count, so each acts as an all-adapters test.
                        totalDriveCount = Math.addExact(totalDriveCount, ccodeAdapter.getTotalPhysicalDriveCount());
                        totalEnclosureCount = Math.addExact(totalEnclosureCount, ccodeAdapter.getEnclosureCount());
                        // Check if the controller is locked for firmware update or not
                        if (ccodeAdapter.supports(222)) {
                            if (ccodeAdapter.isEncryptionFWLockedForUpdate()) {
                                controllerLockedForUpdateCount = Math.incrementExact(controllerLockedForUpdateCount);
                            }
                        }
                        // Check if any firmware upgrade is scheduled for online firmware activation delay
                        if (ccodeAdapter.supports(252)) {
                            if (ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0) {
                                ofaScheduledCount = Math.incrementExact(ofaScheduledCount);
                            }
                        }
                        // Checks if all XLR supported Controllers is having offline status
                        if (ccodeAdapter.supports(259)) {
                            if (ccodeAdapter.getControllerAdditionalStatus() == 0) {
                                acceleratorOfflineCount = Math.addExact(acceleratorOfflineCount, 1);
                            }
                        }
                        // Checks if drive(s) in configured or unconfigured state
                        if (ccodeAdapter.supports(259)) {
                            totalXLRConfiguredCount = Math.addExact(totalXLRConfiguredCount,
                                    ccodeAdapter.getTotalXLRConfiguredDriveCount());
                        }
                    }
                    // First match wins: unreachable system, all controllers not OK, no adapters,
                    // all not responding, all accelerators offline. Example: three adapters, all
                    // not responding, give notRespondingCount 3 equal to getAdapterCount(), so
                    // reason10 is used. The zero-adapter test must precede the equal-count tests,
                    // since with no adapters every count is 0 and would match them.
                    if (!managedSystem.isReachable()) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconCommonDisabledReason1");
                    } else if (MaxviewUtil.isAllControllerStatusNotOk(managedSystem)) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconCommonDisabledReason4");
                    } else if (raidSystem.getAdapterCount() == 0) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("controllerRibbonIconCommonDisabledReason8");
                    } else if (notRespondingCount == raidSystem.getAdapterCount()) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconCommonDisabledReason10");
                    } else if (acceleratorOfflineCount == raidSystem.getAdapterCount()) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconAcceleratorOfflineDisabledReason");
                    } else // Disable the ribbon if there are no drive in the host, simulated NVMe controller selection
                        if (totalEnclosureCount == 0 && totalDriveCount == 0
                                && raidSystem.getAdapterCount() > 0) {
                            // if encryption locked count is equal to total controller count, then disable the ribbon
                            if (controllerLockedForUpdateCount == raidSystem.getAdapterCount()) {
                                // These two tests apply only when no adapter reports any drive or
                                // enclosure. Example: two adapters, both locked for encryption
                                // firmware update, with zero drives and enclosures give 2 == 2 and
                                // reason1; with any drive present neither test runs.
                                setDisableFWUpdateLink(true);
                                firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                        .getString("systemRibbonIconFirmwareDisabledReason1");
                            } else if (ofaScheduledCount == raidSystem.getAdapterCount()) {// if all controllers have ofa policy upgrade in future then disable the ribbon
                                // Reached only when not every adapter is locked; every adapter
                                // having a future online-activation time disables firmware update
                                // with reason7.
                                setDisableFWUpdateLink(true);
                                firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                        .getString("systemRibbonIconFirmwareDisabledReason7");
                            }
                        }
                    // Checks whether Accelerator/NVMe controller has reboot pending or not.
                    if (xlrConfigurationChanged) {
                        // A pending NVMe reboot on any adapter overrides every reason chosen
                        // above.
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
                    }
                } else if (raidObject instanceof CcodeAdapter) {
                    // Controller Level
                    final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                    // Controller checks in order: failed display name, status 14, preserved cache
                    // (feature 199 supported and enabled, state 1), then the feature 203 group. An
                    // adapter without feature 203 that passes the first three keeps an empty
                    // reason, so the finally block enables firmware update.
                    if (ccodeAdapter.getDisplayName().equalsIgnoreCase(
                            JCRMUtil.nls("treeControllerFailed", new Object[]{ccodeAdapter.getDisplayID()}))) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("controllerRibbonIconCommonDisabledReason0");
                    } else if (ccodeAdapter.getStatus() == 14) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("controllerRibbonIconCommonDisabledReason4");
                    } else if (ccodeAdapter.supports(199)
                            && ccodeAdapter.hasEnabled(199)
                            && ccodeAdapter.getPreserveCacheState() == 1) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconFirmwareDisabledReason2");
                    } else if (ccodeAdapter.supports(203)) {
                        // Within feature 203: with feature 222, the encryption lock and then a
                        // pending online activation are tested and feature 259 is not consulted;
                        // without 222, a pending online activation comes first and a feature 259
                        // adapter is then disabled as not supported.
                        if (ccodeAdapter.supports(222)) {
                            if (ccodeAdapter.isEncryptionFWLockedForUpdate()) {
                                // Controller is undergoing encryption firmware update
                                setDisableFWUpdateLink(true);
                                firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                        .getString("systemRibbonIconFirmwareDisabledReason3");
                            } else if (ccodeAdapter.supports(252)
                                    && (ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0)) {
                                setDisableFWUpdateLink(true);
                                firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                        .getString("systemRibbonIconFirmwareDisabledReason5");
                            }
                        } else if (ccodeAdapter.supports(252)
                                && (ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0)) {
                            setDisableFWUpdateLink(true);
                            firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("systemRibbonIconFirmwareDisabledReason5");
                        } else if (ccodeAdapter.supports(259)) {
                            setDisableFWUpdateLink(true);
                            firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                        }
                    }
                } else if (raidObject instanceof SESEnclosureDevice) {
                    // Enclosures and backplanes get firmware update enabled with no further test.
                    setDisableFWUpdateLink(false);
                    firmwareUpdateDisabledReason = "";
                } else if (raidObject instanceof BackPlane) {
                    setDisableFWUpdateLink(false);
                    firmwareUpdateDisabledReason = "";
                } else if (raidObject instanceof CcodeHardDrive) {
                    final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
                    // A ClassCastException from this cast is caught below, and the finally block
                    // then enables the link because the reason is still empty.
                    final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();

                    // Drive checks form one chain: state 8, Failed Due To PSA status, depopulation
                    // in progress (feature 331 and drive support), then SED security status 1 with
                    // feature 203.
                    if (ccodeHardDrive.getState() == 8) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconFirmwareDisabledReason9");
                    } else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")) {
                        // Drive is in Failed due to PSA mode
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconFirmwareDisabledReasonFailedDueToPSA");
                    } else if (ccodeAdapter.supports(331)// if
                            // depopulation is in progress, disable the drive firmware upgrade
                            && ccodeHardDrive.isDriveDepopulationSupported()
                            && ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("driveDepopulationInProgressDisableReasonMessage");
                    } else if (ccodeAdapter.supports(203)
                            && ccodeHardDrive.getSedSecurityStatus() == 1) {
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconFirmwareDisabledReason10");
                    }
                    // Disable the Firmware Update on unconfigured/configured drive.
                    if (ccodeAdapter.supports(259) && ((ccodeHardDrive.getXlrConfigurationState())
                            .equalsIgnoreCase("Unconfigured")
                            || (ccodeHardDrive.getXlrConfigurationState()
                            .equalsIgnoreCase("Configured Requires Reboot")))) {
                        // Separate from the chain above, an XLR configuration state of
                        // Unconfigured or Configured Requires Reboot on a feature 259 adapter
                        // overrides any earlier drive reason.
                        setDisableFWUpdateLink(true);
                        firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("genericUnconfiguredDriveDisabledReason");
                    }
                }
            } catch (MissingResourceException | ClassCastException e) {
                // Only MissingResourceException from the message bundle and ClassCastException
                // from the casts are caught; any other exception propagates after the finally
                // block runs.
                LOGGER.error("Exception occurred while assigning the disabled reason for system's manage configuration ribbon icon: ",
                        e);
            } finally {
                // Keeps the rule that a disabled link carries a reason. Example: a missing message
                // key after setDisableFWUpdateLink(true) throws before the reason is assigned, the
                // reason stays empty, and the link ends up enabled.
                if (disableFWUpdateLink && firmwareUpdateDisabledReason.isEmpty()) {
                    setDisableFWUpdateLink(false);
                    LOGGER.debug("Message for developers: Add firmware update ribbon icon disabled reason");
                }
            }
        }
    }

    /**
     * @return the firmwareUpdateDisabledReason
     */
    public String getFirmwareUpdateDisabledReason() {
        return firmwareUpdateDisabledReason;
    }

    /**
     * @return the manageConfigurationDisabledReason
     */
    public String getManageConfigurationDisabledReason() {
        return manageConfigurationDisabledReason;
    }

    /**
     * @return the saveArchiveDisabledReason
     */
    public String getSaveArchiveDisabledReason() {
        return saveArchiveDisabledReason;
    }

    /**
     * @return the systemRefreshDisabledReason
     */
    public String getSystemRefreshDisabledReason() {
        return systemRefreshDisabledReason;
    }

    /**
     * @return the systemSettingsDisabledReason
     */
    public String getSystemSettingsDisabledReason() {
        return systemSettingsDisabledReason;
    }

    /**
     * Disables all ribbon icons and assigns the generic disabled reasons.
     */
    private void invalidSelectedNodeDisabledReason() {
        // The common first step of every administrator branch in assignDisabledReason. The flags
        // are set before any lookup, so if a lookup throws, all links are already disabled and
        // only the reasons after the failing key keep their old text.
        try {
            setDisableNotificationLink(true);
            setDisableManageConfigurationLink(true);
            setDisableFWUpdateLink(true);
            setDisableSaveArchieveLink(true);
            setDisableRefreshLink(true);
            systemSettingsDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason3");
            manageConfigurationDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason3");
            firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason1");
            saveArchiveDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason2");
            systemRefreshDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason2");
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for controller ribbon icon when invalid node selected: ",
                    e);
        }
    }

    /**
     * @return the allLinkDisabled
     */
    public boolean isAllLinkDisabled() {
        // Recomputed on every call from the five link flags, so a value stored through
        // setAllLinkDisabled is replaced here; the add-simulator flag is not part of the test.
        allLinkDisabled = false;
        if (isDisableNotificationLink() && isDisableManageConfigurationLink() && isDisableFWUpdateLink()
                && isDisableSaveArchieveLink() && isDisableRefreshLink()) {
            allLinkDisabled = true;
        }
        return allLinkDisabled;
    }

    /**
     * @return the disableAddSimulatorControllerLink
     */
    public boolean isDisableAddSimulatorControllerLink() {
        return disableAddSimulatorControllerLink;
    }

    /**
     * @return the disableFWUpdateLink
     */
    public boolean isDisableFWUpdateLink() {
        return disableFWUpdateLink;
    }

    /**
     * @return the disableManageConfigurationLink
     */
    public boolean isDisableManageConfigurationLink() {
        return disableManageConfigurationLink;
    }

    /**
     * @return the disableNotificationLink
     */
    public boolean isDisableNotificationLink() {
        return disableNotificationLink;
    }

    /**
     * @return the disableRefreshLink
     */
    public boolean isDisableRefreshLink() {
        return disableRefreshLink;
    }

    /**
     * @return the disableSaveArchieveLink
     */
    public boolean isDisableSaveArchieveLink() {
        return disableSaveArchieveLink;
    }

    /**
     * A method decides manage configuration ribbon icon disabled reason.
     *
     * @param managedSystem
     *         JCRM Managed System.
     * @param treeNode
     *         JCRM TreeNode.
     */
    @SuppressWarnings("rawtypes")
    private void manageConfigurationRibbonIconDisabledReason(final ManagedSystem managedSystem, final TreeNode treeNode) {
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }
        if (treeNode == null) {
            LOGGER.trace("treeNode is null");
        }
        // Cleared first so the finally block can tell whether a branch supplied a reason.
        manageConfigurationDisabledReason = "";
        {
            try {
                if (treeNode.getType().equalsIgnoreCase("host")) {
                    // The RAID system is used without a null check; the host branch of
                    // assignDisabledReason returns before calling this when it is null.
                    final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
                    boolean xlrConfigurationChanged = false;
                    final List<CcodeAdapter> ccodeAdaptersCollection = Collections.list(raidSystem.enumerateAdapters());
                    for (final CcodeAdapter ccodeAdapter : ccodeAdaptersCollection) {
                        // Checks for XLR Accelerator/NVMe reboot is pending or not
                        if (ccodeAdapter.supports(259)
                                && (ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired()
                                || ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired()
                                || ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason())) {
                            xlrConfigurationChanged = true;
                            break;
                        }
                    }
                    // Checks for data center not reachable
                    if (!managedSystem.isReachable()) {
                        setDisableManageConfigurationLink(true);
                        manageConfigurationDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconCommonDisabledReason6");
                    } else if (xlrConfigurationChanged) {
                        setDisableManageConfigurationLink(true);
                        manageConfigurationDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("xlrManagedControllerRebootReason");
                    } else if (MaxviewUtil.isAllControllerStatusNotOk(managedSystem)) { // Checks
                        // for Controller state is not ok
                        setDisableManageConfigurationLink(true);
                        manageConfigurationDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconCommonDisabledReason4");
                    } else if (MaxviewUtil.isAnyControllerHasEncryptionEnabled(managedSystem)) {// Checks
                        // for
                        // encryption
                        // capability
                        setDisableManageConfigurationLink(true);
                        manageConfigurationDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconEncryptionEnabledDisabledReason");
                    }
                } else {
                    // In case of redfish local mode, manage configurations should be disabled at enterprise level
                    if (treeNode.getType().equalsIgnoreCase("enter") && ServerFacade.getInstance().isRedfishLocalMode()) {
                        // Outside the host node, the link is kept disabled only for the enterprise
                        // node in redfish local mode; every other case leaves the reason empty and
                        // the finally block enables it.
                        setDisableManageConfigurationLink(true);
                        manageConfigurationDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("homeRibbonIconCommonDisabledReason");
                    }
                }
            } catch (MissingResourceException | ClassCastException e) {
                LOGGER.error("Exception occurred while assigning the disabled reason for system's manage configuration ribbon icon: ",
                        e);
            } finally {
                // Same reason-required guard as in the firmware helper: a disabled link with an
                // empty reason is re-enabled.
                if (disableManageConfigurationLink && manageConfigurationDisabledReason.isEmpty()) {
                    setDisableManageConfigurationLink(false);
                    LOGGER.debug("Message for developers: Add manage configuration ribbon icon disabled reason");
                }
            }
        }
    }

    /**
     * Disables all ribbon icons when the user is not an administrator.
     */
    private void nonAdminDisabledReason() {
        // Every link is disabled with one common reason, so a non-administrator sees no
        // feature-specific explanation.
        try {
            setDisableNotificationLink(true);
            setDisableManageConfigurationLink(true);
            setDisableFWUpdateLink(true);
            setDisableSaveArchieveLink(true);
            setDisableRefreshLink(true);
            systemSettingsDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            manageConfigurationDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            firmwareUpdateDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            saveArchiveDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            systemRefreshDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for controller ribbon icon when user is non admin: ",
                    e);
        }
    }

    /**
     * Set All disabled Reason to EMPTY
     */
    public void setAllDisabledReasonAsEmpty() {
        // Only the reasons are cleared; the link flags keep their values, so a link can be left
        // disabled with an empty reason.
        systemSettingsDisabledReason = "";
        manageConfigurationDisabledReason = "";
        firmwareUpdateDisabledReason = "";
        saveArchiveDisabledReason = "";
        systemRefreshDisabledReason = "";
    }

    /**
     * @param allLinkDisabled
     *         the allLinkDisabled to set
     */
    public void setAllLinkDisabled(final boolean allLinkDisabled) {
        if (this.allLinkDisabled != allLinkDisabled) {
            this.allLinkDisabled = allLinkDisabled;
        }
    }

    /**
     * @param disableAddSimulatorControllerLink
     *         the disableAddSimulatorControllerLink to set
     */
    public void setDisableAddSimulatorControllerLink(final boolean disableAddSimulatorControllerLink) {
        if (this.disableAddSimulatorControllerLink != disableAddSimulatorControllerLink) {
            this.disableAddSimulatorControllerLink = disableAddSimulatorControllerLink;
        }
    }

    /**
     * @param disableFWUpdateLink
     *         the disableFWUpdateLink to set
     */
    public void setDisableFWUpdateLink(final boolean disableFWUpdateLink) {
        if (this.disableFWUpdateLink != disableFWUpdateLink) {
            this.disableFWUpdateLink = disableFWUpdateLink;
        }
    }

    /**
     * @param disableManageConfigurationLink
     *         the disableManageConfigurationLink to set
     */
    public void setDisableManageConfigurationLink(final boolean disableManageConfigurationLink) {
        if (this.disableManageConfigurationLink != disableManageConfigurationLink) {
            this.disableManageConfigurationLink = disableManageConfigurationLink;
        }
    }

    /**
     * @param disableNotificationLink
     *         the disableNotificationLink to set
     */
    public void setDisableNotificationLink(final boolean disableNotificationLink) {
        if (this.disableNotificationLink != disableNotificationLink) {
            this.disableNotificationLink = disableNotificationLink;
        }
    }

    /**
     * @param disableRefreshLink
     *         the disableRefreshLink to set
     */
    public void setDisableRefreshLink(final boolean disableRefreshLink) {
        if (this.disableRefreshLink != disableRefreshLink) {
            this.disableRefreshLink = disableRefreshLink;
        }
    }

    /**
     * @param disableSaveArchieveLink
     *         the disableSaveArchieveLink to set
     */
    public void setDisableSaveArchieveLink(final boolean disableSaveArchieveLink) {
        if (this.disableSaveArchieveLink != disableSaveArchieveLink) {
            this.disableSaveArchieveLink = disableSaveArchieveLink;
        }
    }

    /**
     * @param firmwareUpdateDisabledReason
     *         the firmwareUpdateDisabledReason to set
     */
    public void setFirmwareUpdateDisabledReason(final String firmwareUpdateDisabledReason) {
        // The field is set to null first and replaced only by a non-null argument, so passing null
        // stores null instead of keeping the old reason; the other reason setters below follow the
        // same pattern.
        this.firmwareUpdateDisabledReason = null;
        if (firmwareUpdateDisabledReason != null) {
            this.firmwareUpdateDisabledReason = firmwareUpdateDisabledReason;
        }
    }

    /**
     * @param manageConfigurationDisabledReason
     *         the manageConfigurationDisabledReason to set
     */
    public void setManageConfigurationDisabledReason(final String manageConfigurationDisabledReason) {
        this.manageConfigurationDisabledReason = null;
        if (manageConfigurationDisabledReason != null) {
            this.manageConfigurationDisabledReason = manageConfigurationDisabledReason;
        }
    }

    /**
     * @param saveArchiveDisabledReason
     *         the saveArchiveDisabledReason to set
     */
    public void setSaveArchiveDisabledReason(final String saveArchiveDisabledReason) {
        this.saveArchiveDisabledReason = null;
        if (saveArchiveDisabledReason != null) {
            this.saveArchiveDisabledReason = saveArchiveDisabledReason;
        }
    }

    /**
     * @param systemRefreshDisabledReason
     *         the systemRefreshDisabledReason to set
     */
    public void setSystemRefreshDisabledReason(final String systemRefreshDisabledReason) {
        this.systemRefreshDisabledReason = null;
        if (systemRefreshDisabledReason != null) {
            this.systemRefreshDisabledReason = systemRefreshDisabledReason;
        }
    }

    /**
     * @param systemSettingsDisabledReason
     *         the systemSettingsDisabledReason to set
     */
    public void setSystemSettingsDisabledReason(final String systemSettingsDisabledReason) {
        this.systemSettingsDisabledReason = null;
        if (systemSettingsDisabledReason != null) {
            this.systemSettingsDisabledReason = systemSettingsDisabledReason;
        }
    }

    /**
     * Decides to enable the system refresh ribbon icon if required.
     *
     * @param managedSystem
     *         JCRM Managed system.
     */
    private void systemRefreshRibbonIconDisabledReason(final ManagedSystem managedSystem) {
        // The null check only logs; managedSystem is dereferenced below, so callers must pass a
        // non-null system.
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }

        systemRefreshDisabledReason = "";
        {
            try {
                // Refresh stays disabled only for an unreachable system; otherwise the empty
                // reason lets the finally block enable the link that the generic step disabled.
                if (!managedSystem.isReachable()) {
                    setDisableRefreshLink(true);
                    systemRefreshDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("systemRibbonIconCommonDisabledReason6");
                }
            } catch (MissingResourceException | ClassCastException e) {
                LOGGER.error("Exception occurred while assigning the disabled reason for system's refresh configuration ribbon icon: ",
                        e);
            } finally {
                if (disableRefreshLink && systemRefreshDisabledReason.isEmpty()) {
                    setDisableRefreshLink(false);
                    LOGGER.debug("Message for developers: Add system refresh ribbon icon disabled reason");
                }
            }
        }
    }

    /**
     * A method decides system(host) settings ribbon icon disabled reason if required.
     *
     * @param managedSystem
     *         JCRM Managed System.
     * @param treeNode
     *         treeNode JCRM TreeNode.
     */
    private void systemSettingRibbonIconDisabledReason(final ManagedSystem managedSystem, final TreeNode treeNode) {
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }
        if (treeNode == null) {
            LOGGER.trace("treeNode is null");
        }
        systemSettingsDisabledReason = "";
        // Read before the host test, so managedSystem must be non-null even for the enterprise
        // node; the enterprise branch of assignDisabledReason calls this only with a non-null
        // system.
        final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
        {
            try {
                // Only a host node can keep notification disabled: an unreachable system first,
                // then an operating system name containing ESXI in any case. Any other node or
                // host leaves the reason empty, and notification is enabled by the finally block.
                if (treeNode.getType().equalsIgnoreCase("host")) {
                    if (!managedSystem.isReachable()) {
                        setDisableNotificationLink(true);
                        // Datacenter is stopped
                        systemSettingsDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconCommonDisabledReason6");
                    } else if (raidSystem != null && MaxviewUtil.containsIgnoreCase("ESXI", raidSystem.getOperatingSystem())) {
                        setDisableNotificationLink(true);
                        // Notification is not applicable for ESXI OS
                        systemSettingsDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("systemRibbonIconCommonDisabledReason5");
                    }
                }
            } catch (MissingResourceException | ClassCastException e) {
                LOGGER.error("Exception occurred while assigning the disabled reason for system's settings ribbon icon: ",
                        e);
            } finally {
                if (disableNotificationLink && systemSettingsDisabledReason.isEmpty()) {
                    setDisableNotificationLink(false);
                    LOGGER.debug("Message for developers: Add system settings ribbon icon disabled reason");
                }
            }
        }
    }

    /**
     * Link state of the older controllers (without feature 203), which get no per-node reasons:
     * with disableLink every system link is disabled as for a node they do not apply to, else the
     * rules of assignDisabledReason for the selected node apply. A non-administrator gets the
     * common non-admin reason.
     *
     * @param disableLink
     *         true to disable the system links
     * @param raidObject
     *         the object of the selected node
     */
    public void setDisableLinks(final boolean disableLink, final Object raidObject) {
        // The non-admin test applies only when the object is a RaidObject whose adapter is a
        // CcodeAdapter; any other object falls through to disableLink, and with false the current
        // selection is evaluated again by assignDisabledReason, which runs its own access check.
        if (raidObject instanceof RaidObject && ((RaidObject) raidObject).getAdapter() instanceof CcodeAdapter
                && ServerCommunicator.getInstance()
                        .getAccessLevel(((CcodeAdapter) ((RaidObject) raidObject).getAdapter()).getRaidSystem()) != 1) {
            nonAdminDisabledReason();
        } else if (disableLink) {
            invalidSelectedNodeDisabledReason();
        } else {
            // The tree bean lookup must succeed here; there is no null check on the bean before
            // its selected node is read.
            assignDisabledReason(((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode());
        }
    }

    /**
     * Logs why each disabled link of the system ribbon is disabled.
     */
    public void logDisabledReasons() {
        // Only disabled links are logged, one info line each, with the link's current reason.
        logDisabledReason(disableNotificationLink, "System settings", systemSettingsDisabledReason);
        logDisabledReason(disableManageConfigurationLink, "Manage configuration", manageConfigurationDisabledReason);
        logDisabledReason(disableFWUpdateLink, "Firmware update", firmwareUpdateDisabledReason);
        logDisabledReason(disableSaveArchieveLink, "Save support archive", saveArchiveDisabledReason);
        logDisabledReason(disableRefreshLink, "System refresh", systemRefreshDisabledReason);
    }

    /**
     * The link label is fixed English text passed by the caller, not a message bundle lookup.
     */
    private static void logDisabledReason(final boolean disabled, final String link, final String reason) {
        if (disabled) {
            // String concatenation prints a null reason as the text null.
            LOGGER.info("System ribbon: " + link + " is disabled: " + reason);
        }
    }
}
