/*
 * Decides, for the node selected in the management tree, whether each of five array actions (set
 * properties, modify, split mirror backup, locate, delete) is disabled, and which localized reason
 * the page shows. assignDisabledReason dispatches on the node type string. Most non-array nodes,
 * and any access level other than 1, get one blanket reason for every link, while array nodes run
 * per-action rules against the array and its adapter. Results live in volatile flag and reason
 * fields read through getters; assignDisabledReason does not clear them first, so each path
 * overwrites only what it sets.
 */
package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.concurrent.ConcurrentHashMap;
import org.primefaces.model.TreeNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.bratavik.maxview.array.modifyarray.SelectArrayMembersBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import java.util.NoSuchElementException;
import java.util.Vector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import java.util.Collections;
import java.util.Optional;


/**
 * Keeps no reference to the selected node or array. Every decision is recomputed from the adapter
 * and array objects each time assignDisabledReason or setDisableLinks runs, and only the outcome
 * is stored in the fields below.
 */
public class ArrayRibbonBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * All five link flags start true, so before the first evaluation every action shows as
     * disabled, each paired with an empty reason.
     */
    private volatile boolean disableSetPropertiesArrayLink = true;

    private volatile boolean disableModifyArrayLink = true;

    private volatile boolean disableSplitMirrorBackupLink = true;

    private volatile boolean disableLocateArrayLink = true;

    private volatile boolean disableDeleteArrayLink = true;

    /**
     * Relative path of the icon shown for the split mirror backup action. The setter may replace
     * it, and a null argument there leaves it null.
     */
    private volatile String backupOperationIcon = "../resource/images/array-split_24.png";

    /**
     * The three help texts are read from the message bundle once, when the bean is built. After
     * that they change only through their setters.
     */
    private volatile String backupRibbonHelp = MaxviewUtil.getMsgNls().getString("splitMirrorBackupRibbonHelp");

    private volatile String backupRibbonFalconHelp = MaxviewUtil.getMsgNls().getString("splitMirrorBackupRibbonFalconHelp");

    private volatile String backupRibbonHelpHeader = MaxviewUtil.getMsgNls().getString("splitMirrorBackup");

    /**
     * Reasons start empty. In the set-properties, modify, split-mirror and delete checks, an empty
     * reason paired with a disabled flag means no rule claimed the link, and their finally blocks
     * turn that combination back into enabled.
     */
    private volatile String setPropertiesArrayDisabledReason = "";

    private volatile String modifyArrayDisabledReason = "";

    private volatile String splitMirrorArrayDisabledReason = "";

    private volatile String deleteArrayDisabledReason = "";

    private volatile String locateArrayDisabledReason = "";

    /**
     * Cache for isAllLinkDisabled, which recomputes it from the five flags on every call. A value
     * stored through setAllLinkDisabled lasts only until that next call.
     */
    private volatile boolean allLinkDisabled;

    /**
     * Refreshed from feature code 259 of the array's adapter on every split mirror evaluation. It
     * selects the alternate text used when the array has no RAID 1 or 10 logical drive.
     */
    private volatile boolean softwareRaidSupported;


    /**
     * Entry point for a tree selection. Node types are compared ignoring case. A null node, or a
     * type matching no branch, returns without touching any field, so the ribbon keeps whatever
     * state the previous selection left. Non-array nodes only receive a blanket reason; array
     * nodes get the per-action rules.
     */
    public void assignDisabledReason(final TreeNode treeNode) {
        if (treeNode == null) {
            LOGGER.debug("treeNode is null, unable to assign the disable reason for array ribbon");
            return;
        }
        CcodeAdapter ccodeAdapter;
        int accessLevel;
        // For the top-level node, the local managed system stands in for the selection; when none
        // is found, no field changes. Any access level other than 1 routes to
        // nonAdminDisabledReason. Level 1 still disables everything, because no array is selected.
        if (treeNode.getType().equalsIgnoreCase("enter")) {
            final ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
            if (managedSystem != null) {
                final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
                // The access level is asked of the ServerCommunicator singleton per RaidSystem.
                // The same number is compared against 1 on every path in this class.
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
                if (accessLevel != 1) {
                    nonAdminDisabledReason();
                } else {
                    invalidSelectedNodeDisabledReason(null);
                }
            }

        } else if (treeNode.getType().equalsIgnoreCase("host")) {
            // Host node data is expected to carry a ManagedSystem as its raid object. Its
            // tree-level RaidSystem decides between the access-level reason and the common
            // invalid-selection reason.
            final ManagedSystem managedSystem = (ManagedSystem) MaxViewNode.class.cast(treeNode.getData()).getRaidObject();
            final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
            accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
            if (accessLevel != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(null);
            }

        } else if (treeNode.getType().equalsIgnoreCase("Controller")) {
            // Controller nodes cast their raid object straight to CcodeAdapter and use its RAID
            // system for the access check. A controller selection offers no array action, so level
            // 1 still ends with every link disabled under the common reason.
            final RaidObject raidObject = (RaidObject) MaxViewNode.class.cast(treeNode.getData()).getRaidObject();
            ccodeAdapter = (CcodeAdapter) raidObject;
            accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (accessLevel != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(null);
                if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())
                        || MaxviewUtil.containsIgnoreCase("Failed", ccodeAdapter.getDisplayName())) {
                    invalidSelectedNodeDisabledReason(null);
                }
            }
        } else if (treeNode.getType().equalsIgnoreCase("Array")) {
            // Array node. The checks below run in a fixed order and the first match wins: access
            // level beats accelerator state, which beats the controller password wait, which beats
            // an NVMe reboot requirement. Only after all of these does the array type pick the
            // per-action rules. A null adapter or null system only logs, leaving every field as
            // before.
            final RaidObject raidObject = (RaidObject) MaxViewNode.class.cast(treeNode.getData()).getRaidObject();
            final CcodeArray ccodeArray = (CcodeArray) raidObject;
            ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
            if (ccodeAdapter != null) {
                final RaidSystem system = ccodeAdapter.getSystem();
                if (system != null) {
                    accessLevel = ServerCommunicator.getInstance().getAccessLevel(system);    // get the access level, check it's admin
                    if (accessLevel != 1) {
                        nonAdminDisabledReason();
                    } else if (ccodeAdapter.supports(259) && ccodeAdapter.getControllerAdditionalStatus() == 0) {
                        // Feature code 259 with controller additional status 0 disables the four
                        // array-changing links with one message. Locate is left out of that helper
                        // and is evaluated on its own right after.
                        acceleratorOfflineDisabledReason(MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
                        locateRibbonIconDisabledReason(ccodeArray);
                    } else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                        // A controller SED status containing the password-wait text blocks the
                        // four changing links with text built from that status. Locate is again
                        // evaluated separately, so it can stay enabled.
                        waitingOnControllerPasswordReason(ccodeAdapter.getControllerSEDEncryptionStatus());
                        locateRibbonIconDisabledReason(ccodeArray);
                    } else if (ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired() || ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired() || ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {
                        // Any of the three NVMe reboot flags disables all five links, locate
                        // included, with one reboot message. Array type is not consulted on this
                        // path.
                        managedNVMeDrivesRebootReason();
                    } else if (ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
                        // Data and Split Mirror Set Primary arrays run all five per-action checks.
                        // Each check writes only its own flag and reason, so calling them in
                        // another order gives the same result.
                        setPropertiesRibbonIconDisabledReason(ccodeArray);
                        modifyRibbonIconDisabledReason(ccodeArray);
                        splitMirrorRibbonIconDisabledReason(ccodeArray);
                        locateRibbonIconDisabledReason(ccodeArray);
                        deleteRibbonIconDisabledReason(ccodeArray);
                    } else if (ccodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
                        setPropertiesRibbonIconDisabledReason(ccodeArray);
                        modifyRibbonIconDisabledReason(ccodeArray);
                        splitMirrorRibbonIconDisabledReason(ccodeArray);
                        locateRibbonIconDisabledReason(ccodeArray);
                        deleteRibbonIconDisabledReason(ccodeArray);
                    } else if (ccodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")) {
                        // Split Mirror Set Backup: every link is first disabled with the
                        // type-specific reason. After that, only set properties (under the SED
                        // condition), locate and delete are re-evaluated, so modify and split
                        // mirror stay disabled with that reason.
                        invalidSelectedNodeDisabledReason(ccodeArray.getArrayType());		// wrong selection, disable all menus
                        // On an SED-encrypting controller whose array is not mixed SED/non-SED,
                        // set properties is reconsidered. Clearing its reason first matters: if
                        // none of its rules fires, the reason stays empty, and that check's
                        // finally block re-enables the link instead of keeping the backup-type
                        // reason.
                        if (ccodeAdapter.isControllerSEDEncryption() && !(ccodeArray.isConfiguredMixedSEDTypeOrNonSED())) {
                            setPropertiesArrayDisabledReason = "";
                            setPropertiesRibbonIconDisabledReason(ccodeArray);
                        }
                        locateRibbonIconDisabledReason(ccodeArray);
                        deleteRibbonIconDisabledReason(ccodeArray);
                    } else if (ccodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup Orphan")) {
                        // Orphan backup arrays re-evaluate split mirror, locate and delete. Set
                        // properties and modify keep the disabled state and type-specific reason
                        // set just before.
                        invalidSelectedNodeDisabledReason(ccodeArray.getArrayType());		// wrong selection, disable all menus
                        splitMirrorRibbonIconDisabledReason(ccodeArray);
                        locateRibbonIconDisabledReason(ccodeArray);
                        deleteRibbonIconDisabledReason(ccodeArray);
                    } else {
                        // Any other array type is handled as a cache array: the literal Cache
                        // selects the cache reason for all five links.
                        invalidSelectedNodeDisabledReason("Cache");		// array is cache array, disable all menus
                    }
                } else if (system == null) {
                    LOGGER.debug("raidObject.getSystem() returns null value");
                }
            } else if (ccodeAdapter == null) {
                LOGGER.trace("ccodeAdapter returns null value");
            }
        } else if (treeNode.getType().equalsIgnoreCase("vdisks")) {
            // Volume, physical-drive, enclosure and other-device nodes share one path. The raid
            // object's system decides between the access-level reason and the common
            // invalid-selection reason.
            disabledReasonForIndividualNode(treeNode);
        } else if (treeNode.getType().equalsIgnoreCase("pdisks")) {
            disabledReasonForIndividualNode(treeNode);
        } else if (treeNode.getType().equalsIgnoreCase("Enclosure")) {
            disabledReasonForIndividualNode(treeNode);
        } else if (treeNode.getType().equalsIgnoreCase("Connectors")) {
            // Connector nodes hold their adapter on a ConnectorHelper rather than on a raid
            // object, so the adapter comes from the helper. A null adapter or system only logs and
            // leaves every field unchanged.
            final ConnectorHelper connectorHelper = (ConnectorHelper) MaxViewNode.class.cast(treeNode.getData()).getHelper();
            ccodeAdapter = connectorHelper.getAdapter();
            if (ccodeAdapter != null) {
                final RaidSystem system = ccodeAdapter.getSystem();
                if (system != null) {
                    accessLevel = ServerCommunicator.getInstance().getAccessLevel(system);
                    if (accessLevel != 1) {
                        nonAdminDisabledReason();
                    } else {
                        invalidSelectedNodeDisabledReason(null);
                    }
                } else {
                    LOGGER.debug("raidObject.getSystem() returns null value");
                }
            } else {
                LOGGER.trace("ccodeAdapter is null value");
            }
        } else if (treeNode.getType().equalsIgnoreCase("otherdevice")) {
            disabledReasonForIndividualNode(treeNode);
        } else if (treeNode.getType().equalsIgnoreCase("MaxCachePool")) {
            // Pool and group nodes (arrays, logical devices, physical devices) take the access
            // level from their parent when that parent is a controller node.
            disabledReasonForGroupNodes(treeNode);
        } else if (treeNode.getType().equalsIgnoreCase("Arrays")) {
            disabledReasonForGroupNodes(treeNode);
        } else if (treeNode.getType().equalsIgnoreCase("LogicalDevices")) {
            disabledReasonForGroupNodes(treeNode);
        } else if (treeNode.getType().equalsIgnoreCase("PhysicalDevices")) {
            disabledReasonForGroupNodes(treeNode);
        }
    }


    /**
     * Disables set properties, modify, split mirror and delete with the same message. The locate
     * flag and reason are not touched, so the caller evaluates locate separately afterwards. With
     * a null message, all four reasons end up null.
     */
    private void acceleratorOfflineDisabledReason(final String message) {
        setPropertiesArrayDisabledReason = null;
        if (message != null) {
            setPropertiesArrayDisabledReason = message;
        }
        modifyArrayDisabledReason = message;
        splitMirrorArrayDisabledReason = message;
        deleteArrayDisabledReason = message;
        setDisableSetPropertiesArrayLink(true);
        setDisableModifyArrayLink(true);
        setDisableSplitMirrorBackupLink(true);
        setDisableDeleteArrayLink(true);
    }


    /**
     * Uses the system of the node's raid object for the access check. A null system only logs,
     * leaving the previous selection's flags and reasons in place.
     */
    private void disabledReasonForIndividualNode(final TreeNode treeNode) {
        final RaidObject raidObject = (RaidObject) MaxViewNode.class.cast(treeNode.getData()).getRaidObject();

        final RaidSystem system = raidObject.getSystem();
        int accessLevel;
        if (system != null) {
            accessLevel = ServerCommunicator.getInstance().getAccessLevel(system);
            if (accessLevel != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(null);
            }
        } else {
            LOGGER.debug("raidObject.getSystem() returns null value");
        }
    }


    /**
     * Access level starts at 1. When the parent is not a controller node, the group is therefore
     * treated as level 1, and every link gets the common invalid-selection reason. Only a
     * controller parent can switch this to the access-level reason.
     */
    private void disabledReasonForGroupNodes(final TreeNode treeNode) {
        int accessLevel = 1;
        CcodeAdapter ccodeAdapter = null;
        // Get the parent controller
        final TreeNode parentTreeNode = treeNode.getParent();
        // Check the disabled reason for controller node.
        if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
            final RaidObject raidObject = (RaidObject) MaxViewNode.class.cast(parentTreeNode.getData()).getRaidObject();
            ccodeAdapter = (CcodeAdapter) raidObject;
            accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
        }
        if (accessLevel != 1) {
            nonAdminDisabledReason();
        } else {
            invalidSelectedNodeDisabledReason(null);
        }
    }


    /**
     * Delete is evaluated from a cleared reason, but the flag carries over from before. The rules
     * below set both, and the finally block enables the link whenever it is still disabled with an
     * empty reason. Delete therefore ends enabled unless some rule supplies a reason, whatever its
     * earlier state was.
     */
    private void deleteRibbonIconDisabledReason(final CcodeArray ccodeArray) {
        deleteArrayDisabledReason = "";
        // Ensure that the disabled reason is not null
        try {
            // An adapter-wide abnormal logical device state blocks delete. A dirty-cache flush
            // failure picks the combined message; otherwise the plain abnormal-state message is
            // used.
            if (((CcodeAdapter) ccodeArray.getAdapter()).isContainsLogicalDeviceInAbnormalState()) {
                setDisableDeleteArrayLink(true);      // Array containing at least one logicaldevice in degraded or critical.
                if (((CcodeAdapter) ccodeArray.getAdapter()).isDirtyCacheFlushFailures()) {
                    deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            } else if (!isArrayAssociatedWithLastMaxCache()) {
                // If array logicaldevices contain maxcache logicaldevice and associated with maxcache which is not last max cache in an adapter, disabled reason is set
                setDisableDeleteArrayLink(true);
                // isArrayAssociatedWithLastMaxCache reads the tree's current selection rather than
                // the array passed in. It is false only when that selection has a maxCache logical
                // drive and none of them is the one tied to the adapter's last maxCache.
                deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconArrayHasLogicaldeviceWithMaxcaheAssociatedIsNotLastMaxcacheDisabledReason");
            }

            // This is a separate if, not part of the chain above. A password wait, or a master key
            // wait on an SED-encrypted array, therefore replaces any reason chosen earlier while
            // the link stays disabled.
            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ((CcodeAdapter) ccodeArray.getAdapter()).getControllerSEDEncryptionStatus())) {
                // If Adapter Security Status is "Waiting On Controller Password", disabled reason is set
                setDisableDeleteArrayLink(true);
                deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconArrayHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
            } else if ((ccodeArray.isSedBasedEncryptedArray()) && (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ((CcodeAdapter) ccodeArray.getAdapter()).getControllerSEDEncryptionStatus()))) {
                setDisableDeleteArrayLink(true);
                deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
            }
        } catch (final MissingResourceException | ClassCastException e) {
            // Thrown when the resource string is missing in the language file.
            LOGGER.error("Exception occurred while assigning the disabled reason for array's delete ribbon icon: ", e);
        } finally {
            // A missing bundle key caught above can leave the link disabled with an empty reason.
            // This block then enables it rather than showing a disabled delete with no text.
            if (disableDeleteArrayLink && deleteArrayDisabledReason.isEmpty()) {
                setDisableDeleteArrayLink(false);
                LOGGER.debug("Message for developers: Add delete array ribbon icon disabled reason");
            }
        }
    }


    /**
     * Method to disable all the links in array operation bar.
     */
    public void disableAllLinks() {
        // Same five-link blanket as invalidSelectedNodeDisabledReason with a null type, but
        // without its catch. A missing bundle key therefore propagates to the caller after all
        // five flags are already set.
        setDisableSetPropertiesArrayLink(true);
        setDisableModifyArrayLink(true);
        setDisableSplitMirrorBackupLink(true);
        setDisableLocateArrayLink(true);
        setDisableDeleteArrayLink(true);
        setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
        modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
        splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
        locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
        deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
    }


    /**
     * Sets the links for the selected node of the tree when the controller gets no per-node disabled
     * reasons (assignDisabledReason): disableLink true disables every link, false works out each
     * link and its reason for the selected node.
     *
     * @param disableLink whether all the links are to be disabled
     * @param raidObject the selected RAID object
     */
    public void setDisableLinks(final boolean disableLink, final Object raidObject) {
        if (null == raidObject) {
            LOGGER.trace("raidObject is null");
        }
        if (disableLink) {
            disableAllLinks();
        } else {
            // The node evaluated is always the tree bean's current selection, looked up through
            // BackingBean under the name treeBean.
            assignDisabledReason(((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode());
        }
    }

    /**
     * Logs the reason of each disabled link of this ribbon.
     */
    public void logDisabledReasons() {
        // Only disabled links are logged, each with its current reason. Enabled links produce no
        // line.
        if (disableSetPropertiesArrayLink) {
            LOGGER.info("Array ribbon: set properties disabled: " + setPropertiesArrayDisabledReason);
        }
        if (disableModifyArrayLink) {
            LOGGER.info("Array ribbon: modify array disabled: " + modifyArrayDisabledReason);
        }
        if (disableSplitMirrorBackupLink) {
            LOGGER.info("Array ribbon: split mirror backup disabled: " + splitMirrorArrayDisabledReason);
        }
        if (disableLocateArrayLink) {
            LOGGER.info("Array ribbon: locate disabled: " + locateArrayDisabledReason);
        }
        if (disableDeleteArrayLink) {
            LOGGER.info("Array ribbon: delete disabled: " + deleteArrayDisabledReason);
        }
    }

    public String getBackupOperationIcon() {
        return backupOperationIcon;
    }


    public String getBackupRibbonHelp() {
        return backupRibbonHelp;
    }


    public String getBackupRibbonHelpHeader() {
        return backupRibbonHelpHeader;
    }


    public String getDeleteArrayDisabledReason() {
        return deleteArrayDisabledReason;
    }


    public String getLocateArrayDisabledReason() {
        return locateArrayDisabledReason;
    }


    public String getModifyArrayDisabledReason() {
        return modifyArrayDisabledReason;
    }


    /**
     * Function to iterate through the ready drives of each drive interface
     * other than the array members' interface (with a matching block size)
     * and find whether one interface has enough valid drives to perform the
     * change drive type operation.
     */
    public boolean getReadyDifferentInterfaceDrives(final CcodeArray ccodeArray) {
        // A null array, or an adapter without feature code 298, means no interface change is
        // possible, and false comes back before the ready-drive map is read.
        if (ccodeArray == null) {
            LOGGER.trace("ccodeArrays is null, returning false");
            return false;
        }
        if (!ccodeArray.getAdapter().supports(298)) {
            return false;
        }
        final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
        // The adapter's ready-drive map is keyed by an interface description string. Each key is
        // tested on its own and its valid count restarts at zero, so drives from two interfaces
        // are never added together.
        final ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = ccodeAdapter.getCompleteReadyDriveMap();
        String interfaceType;
        for (final Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {
            interfaceType = entry.getKey();
            int validDriveCount = 0;
            final List<CcodeHardDrive> readyDriveList = entry.getValue();
            final Iterator<CcodeHardDrive> readyDriveListIterator = readyDriveList.iterator();
            // Interface type of the first array member
            CcodeHardDrive arrayMember = (CcodeHardDrive) ccodeArray.getPhysicalDeviceCollection(null).get(0);
            // The first member drive is the reference for interface and block size, so the array
            // must have at least one member. It is fetched again for every key, giving the same
            // drive each time.
            final String arrayMemberCcodeHardDriveInterfaceType = MaxviewUtil.getDriveInterfaceTypeString(arrayMember);

            // Only keys other than the members' own interface, which also contain the members'
            // block size string, qualify. A change must therefore move to a different interface
            // with the same block size.
            if (!(interfaceType.equalsIgnoreCase(arrayMemberCcodeHardDriveInterfaceType))) {
                if (interfaceType.contains(arrayMember.getBlockSizeAsString())) {
                    while (readyDriveListIterator.hasNext()) {
                        final CcodeHardDrive pdrive = readyDriveListIterator.next();
                        if (MaxviewUtil.hasValidDriveForChangeDriveTypeOperation(ccodeArray, pdrive)) {
                            // A candidate must hold at least the array's used size divided by its
                            // member count. For example, a used size of 2000000 across 4 members
                            // requires getSizeInMB of at least 500000.
                            if (pdrive.getSizeInMB() >= ccodeArray.getUsedSize() / ccodeArray.getPhysicalDeviceCollection(null).size()) {
                                /* SED drives on an SED encrypted controller need an extra validity check. */
                                if (pdrive.isSelfEncryptingDrive() && ccodeAdapter.isControllerSEDEncryption()) {
                                    // SED drives on an SED-encrypting controller pass through
                                    // validSEDDriveForChangeDriveOperation, which adds one only
                                    // when the drive's SED state allows it. Other drives add one
                                    // directly, with addExact throwing on int overflow.
                                    validDriveCount = validSEDDriveForChangeDriveOperation(validDriveCount, pdrive, ccodeAdapter,ccodeArray);
                                } else {
                                    validDriveCount = Math.addExact(validDriveCount, 1);
                                }
                            }
                        }
                        // Checked after every drive, valid or not, so the method returns as soon
                        // as one interface has as many valid drives as the array has members. With
                        // 4 members, the fourth valid drive under one key returns true.
                        if (validDriveCount >= ccodeArray.getPhysicalDeviceCollection(null).size()) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when no key reaches the member count, including when the ready-drive map is
        // empty.
        return false;
    }


    /**
     * @return the setPropertiesArrayDisabledReason
     */
    public String getSetPropertiesArrayDisabledReason() {
        return setPropertiesArrayDisabledReason;
    }


    /**
     * @return the splitMirrorArrayDisabledReason
     */
    public String getSplitMirrorArrayDisabledReason() {
        return splitMirrorArrayDisabledReason;
    }

	
	/**
	 * Returns validDriveCount increased by one when the given SED drive can be
	 * used for the change drive operation, otherwise returns it unchanged.
	 * 
	 * @param validDriveCount
	 * @param drive
	 * @param ccodeAdapter
	 * @param ccodeArray
	 */
	private int validSEDDriveForChangeDriveOperation(int validDriveCount, final CcodeHardDrive drive,
			final CcodeAdapter ccodeAdapter, final CcodeArray ccodeArray) {
		// null check for parameters
		if (validDriveCount < 0) {
			LOGGER.trace("validDriveCount is negative");
		}
		if (drive == null) {
			LOGGER.trace("drive is null");
		}
		if (ccodeAdapter == null) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null");
		}
		// The branches are tried in order, and only the last two can add one. A drive with SED
		// security status 1, or with either failed qualification status, is never counted.
		// Ownership text containing the MCHP literal without Foreign, or a drive in original
		// factory state, is counted. A drive matching none of the four comes back with the count
		// unchanged.
		if (drive.getSedSecurityStatus() == 1) {
			// For Drive which can't be part of the array not considering for the
			// valid drive list
		} else if (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
				|| drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")) {
			// For Drive which can't be part of the array not considering for the
			// valid drive list.
		} else if (MaxviewUtil.containsIgnoreCase("MCHP", drive.getSedOwnershipStatus())
				&& !MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus())) {
			// For Drive which which have already considered for the array
			// or active active spare drive also making sure that the spare is not
			// foreign AA spare drive check the spare is part of the secured array or
			// not.
			if (ccodeAdapter.getControllerSEDEncryptionMode() == 2 && ccodeArray.isSedBasedEncryptedArray()) {
				// Mode 2 together with an SED-encrypted array adds the drive only when the
				// adapter-level helper agrees. That helper sees only the adapter, so its answer is
				// the same for every drive checked in one pass.
				if (MaxviewUtil.validDriveCountForSEDRemoteEncryptionBasedOnEncryptionStatus(ccodeAdapter)) {
					validDriveCount = Math.addExact(validDriveCount, 1);
				}
			} else {
				// Any other mode, or an array that is not SED-encrypted, counts the drive
				// outright.
				validDriveCount = Math.addExact(validDriveCount, 1);
			}
		} else if (drive.isOriginalFactoryState()) {
			// For Drive which which have already considered for the array
			// or original factory state drive also making sure that the new drive is
			// not foreign AA Spare drive List can't have security enabled drive and
			// drive under mal formatted state.
			if (ccodeAdapter.getControllerSEDEncryptionMode() == 2 && ccodeArray.isSedBasedEncryptedArray()) {
				// The factory-state branch applies the same mode-2 rule as the ownership branch
				// above.
				if (MaxviewUtil.validDriveCountForSEDRemoteEncryptionBasedOnEncryptionStatus(ccodeAdapter)) {
					validDriveCount = Math.addExact(validDriveCount, 1);
				}
			} else {
				validDriveCount = Math.addExact(validDriveCount, 1);
			}
		}
		return validDriveCount;
	}

	
	/**
	 * Disable reason for array ribbon icon when invalid node is selected in left
	 * panel
	 * 
	 * @param arrayType
	 */
	private void invalidSelectedNodeDisabledReason(final String arrayType) {
		// Both branches first disable all five links with the common reason. A non-null type then
		// replaces the reasons: Cache and the three split mirror types share one message, and any
		// other type writes the common reason again. Type matching ignores case.
		try {
			if (arrayType == null) {
				// disable set properties link
				setDisableSetPropertiesArrayLink(true);
				// disable modify array
				setDisableModifyArrayLink(true);
				// disable split mirror backup
				setDisableSplitMirrorBackupLink(true);
				// disable locate array
				setDisableLocateArrayLink(true);
				// disable delete array
				setDisableDeleteArrayLink(true);

				// set disabled reason
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
			} else {
				// disable set properties link
				setDisableSetPropertiesArrayLink(true);
				// disable modify array
				setDisableModifyArrayLink(true);
				// disable split mirror backup
				setDisableSplitMirrorBackupLink(true);
				// disable locate array
				setDisableLocateArrayLink(true);
				// disable delete array
				setDisableDeleteArrayLink(true);

				// set disabled reason
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");

				if (arrayType.equalsIgnoreCase("Cache")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else if (arrayType.equalsIgnoreCase("Split Mirror Set Backup")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else if (arrayType.equalsIgnoreCase("Split Mirror Set Primary")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else if (arrayType.equalsIgnoreCase("Split Mirror Set Backup Orphan")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
				}
			}
		} catch (final MissingResourceException | ClassCastException e) {
			// Flags are set before any lookup. After a missing key, the links stay disabled even
			// though reasons assigned after the failing lookup still hold earlier text.
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for array ribbon icon when invalid node"
							+ " selected: ",
					e);
		}
	}


	/**
	 * check all the array ribbon icon are disabled
	 * 
	 * @return
	 */
	public boolean isAllLinkDisabled() {
		// Recomputed on each call: true only when all five flags are disabled, for example right
		// after nonAdminDisabledReason. The result also overwrites the cached field.
		allLinkDisabled = false;
		if (isDisableSetPropertiesArrayLink() && isDisableModifyArrayLink() && isDisableSplitMirrorBackupLink()
				&& isDisableLocateArrayLink() && isDisableDeleteArrayLink()) {
			allLinkDisabled = true;
		}
		return allLinkDisabled;
	}

	/**
	 * Checks whether the selected array holds the logical drive associated with
	 * the last maxCache, or has no maxCache logical drive at all.
	 * 
	 * @return
	 */
	public boolean isArrayAssociatedWithLastMaxCache() {
		boolean atleastOneLogicalHasMaxCahe=false;
		// The array comes from the tree's current selection, not from any caller's array. A
		// selection that is not a CcodeArray yields true.
		Object raidObject = ((MaxViewNode)((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();
		if (raidObject instanceof CcodeArray) {
			CcodeArray array = (CcodeArray) raidObject;
			Vector<CcodeLogicalDrive> logicalDrives = array.getLogicalDriveCollection(null);
			for (int logicalDriveIndex = 0; logicalDriveIndex < logicalDrives.size(); logicalDriveIndex++) {
				// Acceleration method is compared ignoring case. The first maxCache logical drive
				// whose ID equals the adapter's last-maxCache logical device ID returns true at
				// once. For example, maxCache drives 3 and 5 with a last-maxCache ID of 5 give
				// true, while an ID of 7 gives false.
				if(logicalDrives.get(logicalDriveIndex).getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {
					atleastOneLogicalHasMaxCahe = true;
					if (logicalDrives.get(logicalDriveIndex).getID()==((CcodeAdapter) array.getAdapter())
						.getAssociatedLogicalDeviceIdOfLastMaxCache())
					{
						return true;
					}
				}
			}
		}
		// No maxCache logical drive at all counts as associated and returns true. Having some
		// maxCache drives but none matching returns false.
		if (atleastOneLogicalHasMaxCahe)
		return false;
		return true;
	}


	 
	/**
	 * Uses case-sensitive equals, unlike the case-insensitive type checks elsewhere, so only the
	 * exact two backup type strings match.
	 */
	private boolean isArraySplitMirrorBackup(final CcodeArray array) {
		// null check for parameter
		if (array == null) {
			LOGGER.trace("array is null");
		}
		if (array.getArrayType().equals("Split Mirror Set Backup")
				|| array.getArrayType().equals("Split Mirror Set Backup Orphan")) {
			return true;
		}
		return false;
	}

 

	 
	public boolean isDisableDeleteArrayLink() {
		return disableDeleteArrayLink;
	}


	/**
	 * @return the disableLocateArrayLink
	 */
	public boolean isDisableLocateArrayLink() {
		return disableLocateArrayLink;
	}


	/**
	 * @return the disableModifyArrayLink
	 */
	public boolean isDisableModifyArrayLink() {
		return disableModifyArrayLink;
	}


	/**
	 * @return the disableSetPropertiesArrayLink
	 */
	public boolean isDisableSetPropertiesArrayLink() {
		return disableSetPropertiesArrayLink;
	}


	/**
	 * @return the disableSplitMirrorBackupLink
	 */
	public boolean isDisableSplitMirrorBackupLink() {
		return disableSplitMirrorBackupLink;
	}


	 
	/**
	 * Checks whether at least one modify array operation is available for the
	 * array
	 * 
	 * @param ccodeArray
	 */
	public boolean isModifyArrayAtleastOneOperationAvailable(final CcodeArray ccodeArray) {
		// null check ccodeArray
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null, hence returning false");
			return false;
		}
		// The rules below return at their first decision, checked in this order: transformation
		// cache, heal, drive-type moves, then expand and shrink.
		final CcodeAdapter adapter = ((CcodeAdapter) ccodeArray.getAdapter());
		// no transformation cache and no support for the operation without it
		if (adapter.getTransformationCacheSize() == 0 && !adapter.supports(270)) {
			// Zero transformation cache without feature code 270 rules out every modify operation
			// before any drive is examined.
			return false;
		}
		// condition checked for heal array
		if (adapter.supports(321) && ccodeArray.getStatus().equals("Has Failed Physical Drive")) {
			// The heal path needs feature code 321 and the exact, case-sensitive status Has Failed
			// Physical Drive. Once taken, its answer is final and the other operations are not
			// considered. Failed drives plus drives failed due to PSA give the number of
			// replacements needed; zero returns false.
			final int failedDriveCount = ccodeArray.getFailedHardDriveCount() + ccodeArray.getFailedDriveDueToPSACount();
			if (failedDriveCount > 0) {
				// iterate through all available drive
				try {
					final Vector<CcodeHardDrive> drives = ccodeArray.getPhysicalDeviceCollection(null);
					// The reference drive is the first member whose state is not 8, falling back
					// to the first member when every member is in state 8. firstElement on an
					// empty collection throws NoSuchElementException, which is caught below and
					// gives false.
					CcodeHardDrive arrayMemberCcodeHardDrive = drives.firstElement();
					for (int driveCount = 0; driveCount < drives.size(); driveCount++) {
						final CcodeHardDrive ccodeHardDrive = drives.get(driveCount);
						if (ccodeHardDrive.getState() != 8) {
							arrayMemberCcodeHardDrive = ccodeHardDrive;
							break;
						}
					} // end for
					final int arrayMemeberDriveInterface = arrayMemberCcodeHardDrive.getInterfaceType();
					// An interface type of 7 ends the check with false before any lookup key is
					// built, as the log line records.
					if (arrayMemeberDriveInterface == 7) {
						LOGGER.error("Array member drive interface is Unknown, disabling modify array icon");
						return false;
					}
					String protocol = ChannelBase.getDisplayType(arrayMemeberDriveInterface);
					String ssdOrHdd = "SSD";
					if (!arrayMemberCcodeHardDrive.isNonSpinning()) {
						ssdOrHdd = "HDD";
					}
					// add SED type for self encrypting drives
					if (adapter.isControllerSEDEncryption() && arrayMemberCcodeHardDrive.isSelfEncryptingDrive()) {
						ssdOrHdd = "SED " + arrayMemberCcodeHardDrive.getSedTypeInString() + " " + ssdOrHdd;
					}
					// The display type is reduced to a short protocol name: text containing SCSI
					// becomes SAS, then ATA becomes SATA, then NVMe stays NVMe. Anything else is
					// used as returned by ChannelBase.getDisplayType.
					if (protocol.contains("SCSI")) {
						protocol = "SAS";
					} else if (protocol.contains("ATA")) {
						protocol = "SATA";
					} else if (protocol.contains("NVMe")) {
						protocol = "NVMe";
					}
					// Key format is protocol, drive kind, then block size text, separated by
					// spaces. For example, a SCSI, non-spinning, non-SED drive with block size
					// text 512 gives SAS SSD 512, while an SED drive on an SED-encrypting
					// controller gives SAS SED, its type text, SSD, then 512.
					final String interfaceType = protocol + " " + ssdOrHdd + " "
							+ arrayMemberCcodeHardDrive.getBlockSizeAsString();
					// count all available drive and compared with failed drive count
					final SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean
							.getBackingBean("selectArrayMembersBean");
					// The shared selectArrayMembersBean list is cleared before refilling, so
					// drives found for an earlier array cannot be counted here.
					selectArrayMembersBean.getCompleteDriveList().clear();
					selectArrayMembersBean.getAllValidAvailableDrives(adapter, ccodeArray,
							arrayMemberCcodeHardDrive, false, false);
					// A missing key means no usable drive of the reference interface, so heal is
					// impossible.
					if (selectArrayMembersBean.getCompleteDriveList().get(interfaceType) == null) {
						// no spare drive
						return false;
					}
					// Heal is available when candidates cover every failed drive: 2 failed and 3
					// candidates give true, 3 failed and 2 candidates give false.
					return ((List) selectArrayMembersBean.getCompleteDriveList().get(interfaceType)).size()
							>= failedDriveCount;
				} catch (final NoSuchElementException | ArrayIndexOutOfBoundsException e) {
					LOGGER.error("Exception occured while verifying the valid drive for heal array operation due to ",
							e);
					return false;
				}
			} else {
				// no failed or rebuilding drive
				return false;
			}
		} // end heal array
		else if (MaxviewUtil.hasValidDriveForMoveDriveTypeOperation(ccodeArray) || getReadyDifferentInterfaceDrives(ccodeArray)) {
			// Outside the heal path, a valid move-drive-type target or a different-interface
			// target is enough to offer modify.
			return true;
		} 
		// expand and shrink checks are skipped for thor controllers
		else if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
			// Expand needs feature code 317 and the array's own expand flag. Shrink needs 316 and
			// either drives-per-parity-group or parity-group shrinking with a positive maximum.
			if (adapter.supports(317) && ccodeArray.isExpandOperationAvailable()) {
				return true;
			} 
			else if (adapter.supports(316) && ccodeArray.isShrinkOperationAvailable()) {
				if (ccodeArray.isShrinkDrivesPerParityGroup()
						&& ccodeArray.getMaxShrinkableDrivesPerParityGroup() > 0) {
					return true;
				} else if (ccodeArray.isShrinkNumberOfParityGroups()
						&& ccodeArray.getMaxShrinkableParityGroups() > 0) {
					return true;
				}
				// shrink disabled
				return false;
			} else {
				return false;
			}
		} else {
			// Reached for controllers whose extended name contains thor in any case. These get no
			// expand or shrink check.
			return false;
		}
	}

 
	/**
	 * Checks whether the array can be shrunk
	 * 
	 * @param ccodeArray
	 */
	private boolean isShrinkOperationAvailable(final CcodeArray ccodeArray) {
		// null check for parameter
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null");
		}
		// Same shrink rule as the modify check, without a feature-code requirement. The array must
		// allow shrinking, and one of the two shrink kinds must have a positive maximum. For
		// example, a maximum of 0 shrinkable parity groups with per-group shrink off gives false.
		if (ccodeArray.isShrinkOperationAvailable()) {
			if (ccodeArray.isShrinkDrivesPerParityGroup()
					&& ccodeArray.getMaxShrinkableDrivesPerParityGroup() > 0) {
				return true;
			} else if (ccodeArray.isShrinkNumberOfParityGroups()
					&& ccodeArray.getMaxShrinkableParityGroups() > 0) {
				return true;
			}
			// shrink disabled
			return false;
		}
		// array is not shrinkable
		return false;
	}


	 
	/**
	 * Sets the disable value for locate ribbon icon
	 * 
	 * @param ccodeArray
	 */
	private void locateRibbonIconDisabledReason(final CcodeArray ccodeArray) {
		// null check for parameter
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null");
		}
		// clear locate disable reason
		locateArrayDisabledReason = "";
		// enable locate ribbon icon
		setDisableLocateArrayLink(false);

		// Locate starts enabled with an empty reason and is disabled only when every counted drive
		// sits behind a connector whose discovery protocol is 5. There is no finally block here,
		// so this method alone decides the locate state.
		int totalDrive;
		// With assigned spares, the total is members plus spares, and both groups are counted. For
		// example, 3 members and 1 spare all on protocol 5 give 4 of 4 and disable locate, while
		// one spare without a connector leaves 3 of 4 and keeps it enabled.
		if (ccodeArray.getAssignedSpareCount() > 0) {
			totalDrive = ccodeArray.getPhysicalDeviceCollection(null).size()
					+ ccodeArray.getAssignedSpareCount();
			long memberDriveCount = 0;
			// iterate through all drive
			final Vector<CcodeHardDrive> memberDriveIterator = ccodeArray.getPhysicalDeviceCollection(null);
			for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
				// Null members, and drives without a named connector, are skipped. They are not
				// counted, so any such drive keeps locate enabled.
				if (memberCcodeHardDrive == null) {
					continue;
				}
				// direct attached check
				final SASConnector sASConnector = memberCcodeHardDrive.getConnectorByConnectorName();
				if (sASConnector == null) {
					continue;
				}
				if (sASConnector.getCurrentDiscoveryProtocol() == 5) {
					memberDriveCount = Math.incrementExact(memberDriveCount);
				}
			} // end for loop

			final Iterator<?> spareDrivesItr = ccodeArray.getAssignedSpares();
			while (spareDrivesItr.hasNext()) {
				final CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
				final SASConnector sASConnector = spareDrive.getConnectorByConnectorName();
				if (sASConnector == null) {
					continue;
				}
				if (sASConnector.getCurrentDiscoveryProtocol() == 5) {
					memberDriveCount = Math.incrementExact(memberDriveCount);
				}
			}
			// Exact equality with the total is required, so a single drive on another protocol
			// keeps locate available.
			if (memberDriveCount == totalDrive) {
				locateArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayLocateRibbonIconDirectAttachedDisabledReason");
				setDisableLocateArrayLink(true);
			}
		} else {
			// Without spares only members count. An array reporting no members gives 0 of 0 and
			// disables locate.
			long memberDriveCount = 0;
			// iterate through all drive
			final Vector<CcodeHardDrive> memberDriveIterator = ccodeArray.getPhysicalDeviceCollection(null);
			for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
				if (memberCcodeHardDrive == null) {
					continue;
				}
				// direct attached check
				final SASConnector sASConnector = memberCcodeHardDrive.getConnectorByConnectorName();
				if (sASConnector == null) {
					continue;
				}
				if (sASConnector.getCurrentDiscoveryProtocol() == 5) {
					memberDriveCount = Math.incrementExact(memberDriveCount);
				}
			} // end for loop
			if (memberDriveCount == ccodeArray.getPhysicalDeviceCollection(null).size()) {
				locateArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayLocateRibbonIconDirectAttachedDisabledReason");
				setDisableLocateArrayLink(true);
			}
		}

	}

    /* Array properties - END */

    private void modifyRibbonIconDisabledReason(CcodeArray ccodeArray) {
        // Neither the modify flag nor its reason is cleared on entry. The first matching rule in
        // the chain sets both; when none matches, they keep their earlier values until the three
        // independent checks after the chain and the finally block.
        try {
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
            // Present when the adapter reports at least one drive passing
            // PhysicalDeviceStateFilter(129). The adapter's device enumeration is copied into a
            // list before the stream picks any element.
            Optional<CcodeHardDrive> ccodeHardDriveOptional = Collections.list(
                    ((CcodeAdapter) ccodeArray.getAdapter())
                            .getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129))
                            .elements()).stream().findAny();
            boolean[] isReadyDrivesInMixedOrRaidMode = { false };
            CcodeAdapter adapter = (CcodeAdapter) ccodeArray.getAdapter();
            // True when the adapter's complete ready-drive map has any entry, whatever the
            // interface.
            if (!((CcodeAdapter) ccodeArray.getAdapter()).getCompleteReadyDriveMap().isEmpty()) {
                isReadyDrivesInMixedOrRaidMode[0] = true;
            }
            // An adapter lacking all five feature codes 317, 316, 321, 298 and 322 offers no
            // modify operation at all, and this is checked before any array state.
            if (!adapter.supports(317)
                    && !adapter.supports(316)
                    && !adapter.supports(321)
                    && !adapter.supports(298)
                    && !adapter.supports(322)) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason4");
            } else if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                setDisableModifyArrayLink(true);
                if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            } else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray.isConfiguredMixedSEDTypeOrNonSED()
                    && !ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
                // On an SED-encrypting controller, an array mixing SED types, or SED with non-SED
                // drives, blocks modify unless its members share interface and SED type.
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Offline Logical Drive")) {
                setDisableModifyArrayLink(true);
                String[] args = { ccodeArray.getStatus().toLowerCase() };
                // The status is lowercased and passed as the message argument, so the reason
                // quotes the array's own status text.
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeAdapter.isEncryptionControllerLocked()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayControllerLockedDisabledReason");
            } else if (!ccodeHardDriveOptional.isPresent() && !isShrinkOperationAvailable(ccodeArray)) {
                // The drive-state check and the operation check both produce reason 1, and the
                // ready-drive check produces reason 2. An array that can shrink passes both
                // drive-based rules whatever drives are available.
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason1");
            } else if (!isModifyArrayAtleastOneOperationAvailable(ccodeArray)) {
                // isModifyArrayAtleastOneOperationAvailable may clear and refill the
                // selectArrayMembersBean drive list as part of its heal check, so that list
                // reflects this array afterwards.
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason1");
            } else if (!isReadyDrivesInMixedOrRaidMode[0] && !isShrinkOperationAvailable(ccodeArray)) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason2");
            } else if (isArraySplitMirrorBackup(ccodeArray)) {
                // Backup and orphan backup arrays get a reason naming their lowercased type.
                setDisableModifyArrayLink(true);
                String[] args = { ccodeArray.getArrayType().toLowerCase() };
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", args);
            } else if ((ccodeArray.getArrayType().equals("Split Mirror Set Primary"))
                    && (!ccodeArray.hasRaid1Or10())) {
                // A primary split mirror array without a RAID 1 or 10 logical drive is blocked
                // with the non-redundant-RAID reason.
                setDisableModifyArrayLink(true);
                if (!ccodeArray.hasRaid1Or10()) {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconSplitMirrorNonRedundantRaidDisabledReason");
                } else {
                    String[] args = { ccodeArray.getArrayType() };
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", args);
                }
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Failed Logical Drive")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasFailedLogicalDisabledReason");
            } else if (ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase(
                    "Waiting On Controller Password",
                    ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil
                        .getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
            } else if (ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase(
                    "Waiting On Master Key",
                    ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
            } else if (ccodeAdapter.getControllerSEDEncryptionMode() != 2
                    && ccodeArray.isSedBasedEncryptedArray()
                    && MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
                            ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusReKey");
            } else if (ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase(
                    "Waiting On Create Key",
                    ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusCreateKey");
            } else if (ccodeArray.hasReconfiguringLogical()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasReConfiguringLogicalDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasInitializingLogicalDisabledReason");
            } else if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonMaxCacheArrayDisabledReason");
            } else if (ccodeAdapter.hasSmartCache()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason3");
            } else if (ccodeArray.getStatus().equals("Ok")
                    && ccodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
                // Status Ok is compared case-sensitively, while transformation status True ignores
                // case. Both together block modify with the transformation reason.
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonTransformationDisabledReason");
            } else if (ccodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonMaxCryptoKeyDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
                setDisableModifyArrayLink(true);
                String[] args = { "not contiguous" };
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusArrayDisabledReason1",
                        args);
            }
            // Add the logical status reason if a logical device is in an abnormal state
            else if (((CcodeAdapter) ccodeArray.getAdapter()).isContainsLogicalDeviceInAbnormalState()) {
                setDisableModifyArrayLink(true);
                if (((CcodeAdapter) ccodeArray.getAdapter()).isDirtyCacheFlushFailures()) {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            }
            // SED Qualification Scenarios
            else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonArrayHasSEDQualStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED")) {
                setDisableModifyArrayLink(true);
                String[] args = { ccodeArray.getStatus().toLowerCase() };
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
            } else if (ccodeArray.hasSEDLockedPhysicalDevice()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDLockedPhysicalDeviceDisabledReason");
            } // End SED Qualification Scenarios
            else if (ccodeAdapter.supports(208)
                    && ccodeAdapter.isOverallBatteryBackupOk()) {
                // Matching this branch ends the chain even when the cache status leaves modify
                // enabled. The transformation-cache rules below therefore never apply to adapters
                // with feature 208 and battery backup ok. A status such as 2 puts its own
                // lowercased text into the reason.
                int cacheStatus = ccodeAdapter.getCacheStatus();
                // Modify stays enabled for cache statuses 4, 0 and 1; firmware validates before initiating the modify
                if (cacheStatus != 4 && cacheStatus != 0 && cacheStatus != 1) {
                    setDisableModifyArrayLink(true);
                    String[] args = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason",
                            args);
                }
            }
            else if ((ccodeAdapter.supports(208))
                    && !ccodeAdapter.isOverallBatteryBackupOk()) {
                // Array modification needs a non-0 transformation cache allocated
                if (!ccodeAdapter.supports(270)
                        && ((ccodeAdapter.getTransformationCacheSize() == 0)
                                || (ccodeAdapter.getCacheStatus() == 0))) {
                    // With feature 208 but battery backup not ok, modify is blocked only without
                    // feature 270, and with either zero transformation cache or cache status 0.
                    setDisableModifyArrayLink(true);
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
                }
            }
            else if (!ccodeAdapter.supports(270)
                    && (ccodeAdapter.getTransformationCacheSize() == 0)) {
                // Array modification is allowed for all array types if we have a non-0 transformation cache allocated
                setDisableModifyArrayLink(true);
                // Without feature 208, zero transformation cache blocks modify unless feature 270
                // is present.
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
            }
            // The next three checks run after the chain whatever it decided, so each can override
            // an earlier reason; when several match, the last one's reason remains. Here, an
            // encryption login that is missing or timed out blocks an array with a failed physical
            // drive and at least one plain-text logical drive.
            if (isControllerBasedEncryptionLoggedOut(ccodeAdapter)
                    && ccodeArray.getStatus().equals("Has Failed Physical Drive")
                    && (ccodeArray.getPlainTextLogicalCountInArray() > 0)) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconHealArrayEncryptionLoginRequiredDisabledReason");
            }
            // Mixed drives block modify except while the status is exactly Has Failed Physical
            // Drive.
            if (((ccodeArray.isMixedDrivesDetected())
                    && (!(ccodeArray.getStatus().equals("Has Failed Physical Drive"))))) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayMixedDriveDisabledReason");
            }
            // Check controller cache status if an array is in the middle of transformation
            if ((ccodeAdapter.supports(270))
                    && ccodeAdapter.isControllerHasAnArrayInTransformation()) {
                // With feature code 270 and any array on the controller transforming, cache
                // statuses other than 4, 0 and 1 block modify, replacing whatever reason was
                // chosen before.
                int cacheStatus = ccodeAdapter.getCacheStatus();
                // Need to disable modify array unless the cache status is 4, 0 or 1
                if (cacheStatus != 4 && cacheStatus != 0 && cacheStatus != 1) {
                    String[] localizationArgs = {
                            MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
                    setDisableModifyArrayLink(true);
                    modifyArrayDisabledReason = MaxviewUtil
                            .getMsgNls("arrayRibbonIconControllerCacheDisabledReason", localizationArgs);
                }
            }
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for array's modify ribbon icon: ", e);
        } finally {
            // A disabled link with no reason is re-enabled here, whether no rule supplied a reason
            // or a lookup failed after the flag was set.
            if (disableModifyArrayLink) {
                if (modifyArrayDisabledReason.isEmpty()) {
                    setDisableModifyArrayLink(false);
                    LOGGER.debug("Message for developers: Add modify array ribbon icon disabled reason");
                }
            }
        }
    }


    /**
     * True only with feature code 222 and a login status of Not Logged In or Timeout, ignoring
     * case. The literals are the receivers, so a null status yields false.
     */
    private boolean isControllerBasedEncryptionLoggedOut(CcodeAdapter ccodeAdapter) {
        String encryptionLoginStatus = ccodeAdapter.getEncryptionLoginStatus();
        return ccodeAdapter.supports(222)
                && (("Not Logged In")
                        .equalsIgnoreCase(encryptionLoginStatus)
                        || ("Timeout").equalsIgnoreCase(encryptionLoginStatus));
    }


    /**
     * Set ribbon icon disable reason for non-admin user
     */
    private void nonAdminDisabledReason() {
        // Disables all five links with the same common reason. Flags are set before lookups, so a
        // missing key leaves the links disabled while some reasons keep their earlier text.
        try {
            setDisableSetPropertiesArrayLink(true);
            setDisableModifyArrayLink(true);
            setDisableSplitMirrorBackupLink(true);
            setDisableLocateArrayLink(true);
            setDisableDeleteArrayLink(true);
            setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error(
                    "Exception occurred while assigning the disabled reason for array ribbon icon when user is non admin: ",
                    e);
        }

    }


    public void setAllDisabledReasonAsEmpty() {
        // Empties the five reasons without touching the flags. A later set-properties, modify,
        // split-mirror or delete check will then re-enable its link if nothing sets a new reason.
        setPropertiesArrayDisabledReason = "";
        modifyArrayDisabledReason = "";
        splitMirrorArrayDisabledReason = "";
        locateArrayDisabledReason = "";
        deleteArrayDisabledReason = "";
    }


    /**
     * @param allLinkDisabled
     *            The allLinkDisabled to set.
     */
    public void setAllLinkDisabled(boolean allLinkDisabled) {
        // Writes only on change, which gives the same end state as a plain assignment. The value
        // lasts until isAllLinkDisabled next recomputes it.
        if (this.allLinkDisabled != allLinkDisabled) {
            this.allLinkDisabled = allLinkDisabled;
        }
    }


    public void setBackupOperationIcon(String backupOperationIcon) {
        // The field is cleared first and overwritten only with a non-null value, so a null
        // argument leaves it null. The other text setters below follow the same pattern.
        this.backupOperationIcon = null;
        if (backupOperationIcon != null) {
            this.backupOperationIcon = backupOperationIcon;
        }
    }


    public void setBackupRibbonHelp(String backupRibbonHelp) {
        this.backupRibbonHelp = null;
        if (backupRibbonHelp != null) {
            this.backupRibbonHelp = backupRibbonHelp;
        }
    }


    public void setBackupRibbonHelpHeader(String backupRibbonHelpHeader) {
        this.backupRibbonHelpHeader = null;
        if (backupRibbonHelpHeader != null) {
            this.backupRibbonHelpHeader = backupRibbonHelpHeader;
        }
    }


    /**
     * @param deleteArrayDisabledReason
     *            The deleteArrayDisabledReason to set.
     */
    public void setDeleteArrayDisabledReason(String deleteArrayDisabledReason) {
        // The delete check resets this reason to an empty string before using it, so a value
        // stored here only lasts until that check runs.
        this.deleteArrayDisabledReason = null;
        if (deleteArrayDisabledReason != null) {
            this.deleteArrayDisabledReason = deleteArrayDisabledReason;
        }
    }


    /**
     * @param disableDeleteArrayLink
     *            The disableDeleteArrayLink to set.
     */
    public void setDisableDeleteArrayLink(boolean disableDeleteArrayLink) {
        // Writes only on change; the flag ends equal to the argument either way. The other flag
        // setters behave the same.
        if (this.disableDeleteArrayLink != disableDeleteArrayLink) {
            this.disableDeleteArrayLink = disableDeleteArrayLink;
        }
    }


    /**
     * @param disableLocateArrayLink
     *            The disableLocateArrayLink to set.
     */
    public void setDisableLocateArrayLink(boolean disableLocateArrayLink) {
        if (this.disableLocateArrayLink != disableLocateArrayLink) {
            this.disableLocateArrayLink = disableLocateArrayLink;
        }
    }


    /**
     * @param disableModifyArrayLink
     *            The disableModifyArrayLink to set.
     */
    public void setDisableModifyArrayLink(boolean disableModifyArrayLink) {
        if (this.disableModifyArrayLink != disableModifyArrayLink) {
            this.disableModifyArrayLink = disableModifyArrayLink;
        }
    }


    /**
     * @param disableSetPropertiesArrayLink
     *            The disableSetPropertiesArrayLink to set.
     */
    public void setDisableSetPropertiesArrayLink(boolean disableSetPropertiesArrayLink) {
        if (this.disableSetPropertiesArrayLink != disableSetPropertiesArrayLink) {
            this.disableSetPropertiesArrayLink = disableSetPropertiesArrayLink;
        }
    }


    /**
     * @param disableSplitMirrorBackupLink
     *            The disableSplitMirrorBackupLink to set.
     */
    public void setDisableSplitMirrorBackupLink(boolean disableSplitMirrorBackupLink) {
        if (this.disableSplitMirrorBackupLink != disableSplitMirrorBackupLink) {
            this.disableSplitMirrorBackupLink = disableSplitMirrorBackupLink;
        }
    }


    /**
     * @param locateArrayDisabledReason
     *            The locateArrayDisabledReason to set.
     */
    public void setLocateArrayDisabledReason(String locateArrayDisabledReason) {
        this.locateArrayDisabledReason = null;
        if (locateArrayDisabledReason != null) {
            this.locateArrayDisabledReason = locateArrayDisabledReason;
        }
    }


    /**
     * @param modifyArrayDisabledReason
     *            The modifyArrayDisabledReason to set.
     */
    public void setModifyArrayDisabledReason(String modifyArrayDisabledReason) {
        // A null argument stores null. The modify check neither resets this field nor tests it for
        // null before calling isEmpty in its finally block, so it must hold a string by the time
        // that check runs.
        this.modifyArrayDisabledReason = null;
        if (modifyArrayDisabledReason != null) {
            this.modifyArrayDisabledReason = modifyArrayDisabledReason;
        }
    }


	// Implement constraint for array ribbon icon set properties
	private void setPropertiesRibbonIconDisabledReason(CcodeArray argCcodeArray) {

		// Like modify, this check does not clear its flag or reason on entry. Status rules screen
		// the array first. Then one of seven branches runs according to which of feature codes
		// 222, 267 and 256 the adapter supports; 222 plus 267 without 256 matches none, leaving
		// earlier values. An SED foreign-drive override runs last.
		try {
			CcodeAdapter ccodeAdapter = (CcodeAdapter) argCcodeArray.getAdapter();
			// Status rules come first and the first match wins: abnormal logical state,
			// initializing, failed logical or physical drive, offline, four SED wait states,
			// reconfiguring, missing key, transformation, foreign SED without SED encryption,
			// primary split mirror with feature 259, then a locked controller.
			if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
				setDisableSetPropertiesArrayLink(true);
				if (ccodeAdapter.isDirtyCacheFlushFailures()) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
				} else {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
				}
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasInitializingLogicalDisabledReason");
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Failed Logical Drive")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasFailedLogicalDisabledReason");
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Failed Physical Drive")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasFailedPhysicalDisabledReason");
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Offline Logical Drive")) {
				setDisableSetPropertiesArrayLink(true);
				String[] str = { argCcodeArray.getStatus().toLowerCase() };
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", str);
			} else if (argCcodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				// The SED wait states apply only to SED-encrypted arrays, and the rekey wait
				// counts only when the controller SED mode is not 2.
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil
						.getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
			} else if (argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
			} else if ((ccodeAdapter.getControllerSEDEncryptionMode() != 2) && argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusReKey");
			} else if (argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Waiting On Create Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusCreateKey");
			} else if (argCcodeArray.hasReconfiguringLogical()) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasReConfiguringLogicalDisabledReason");
			} else if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
			} else if (argCcodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonTransformationDisabledReason");
			} else if ((!ccodeAdapter.isControllerSEDEncryption()) && argCcodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconForeignArrayAndDisabledSEDEncryptionDisabledReason");
			} else if (ccodeAdapter.supports(259) && argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconSplitMirrorArrayPrimaryDisabledReason");
			} else if (ccodeAdapter.isEncryptionControllerLocked()) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconSetPropertiesArrayControllerLockedDisabledReason");
			} else if ((!ccodeAdapter.supports(222)) && ccodeAdapter.supports(267) && ccodeAdapter.supports(256)) {
				// Branch for 267 and 256 without 222. Each feature branch opens with the same
				// consolidate-space test. It enables the link with an empty reason when: 325 is
				// supported with status OK, or the status is Logical Drives Not Contiguous; the
				// array has gaps and is Data; there is no smart cache; and battery and cache allow
				// transformation.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				// Because this test is tried first, it can enable set properties for arrays that
				// later rules in the same branch would block.
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && argCcodeArray.isSedBasedEncryptedArray()) {
					// Each disabling rule sets its own reason. When 325 is supported or the array
					// is not contiguous, it extends the reason through
					// consolidateSpaceSettingDisabledReason with the first consolidate-space
					// failure. For example, a non-SSD SED-encrypted array with no gaps gets its
					// SSD/SED text followed by the no-gaps text.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& ccodeAdapter.isControllerSEDEncryption() && !argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()
						&& argCcodeArray.hasSEDPlaintextLogicalAssociatedWithMaxCache()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.isControllerSEDEncryption()) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason",
							str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && isConfiguredMixedSEDTypeOrNonSED(argCcodeArray)) {
					// isConfiguredMixedSEDTypeOrNonSED here is this class's own count of member
					// SED types, not the array method of the same name used in other rules.
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !ccodeAdapter.isControllerSEDEncryption()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSEDNotConfiguredAndNotSSDArrayDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSEDNotConfiguredAndNotSSDArrayDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& !argCcodeArray.isArrayConfiguredWithSED()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& !MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
					// Last rule of this branch. If none matched, the flag and reason keep their
					// earlier values and the finally block decides.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			} else if ((!ccodeAdapter.supports(222)) && (!ccodeAdapter.supports(267)) && ccodeAdapter.supports(256)) {
				// Branch for 256 alone. After the consolidate-space test, only non-SSD interfaces
				// and non-Data types block the link.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD")) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			} else if ((!ccodeAdapter.supports(222)) && ccodeAdapter.supports(267) && (!ccodeAdapter.supports(256))) {
				// Branch for 267 alone. On an SED-encrypting controller the SED rules decide.
				// Without SED encryption, the link is blocked with reason 10, extended with
				// consolidate-space text where that applies.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (ccodeAdapter.isControllerSEDEncryption()) {
					// SED encryption constraints
					if (argCcodeArray.isSedBasedEncryptedArray()) {
						// Here an SED-encrypted array is blocked whatever its interface. The
						// 267-and-256 branch blocks it only on non-SSD interfaces.
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayEncryptedSEDEncryptionDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayEncryptedSEDEncryptionDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()
							&& argCcodeArray.hasSEDPlaintextLogicalAssociatedWithMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.isSedBasedEncryptedArray() && !argCcodeArray.isArrayConfiguredWithSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.isSedBasedEncryptedArray() && argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())
							&& argCcodeArray.isArrayConfiguredWithSED()) {
						// An array built with SED drives and no foreign SED logical drive gets the
						// non-encrypted SED reason. Arrays reaching the end of this ladder without
						// a match keep earlier values.
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconArrayHasNonEncryptedSEDLogicaldeviceDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconArrayHasNonEncryptedSEDLogicaldeviceDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				} else {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason10");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason10");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			} else if (ccodeAdapter.supports(222) && (!ccodeAdapter.supports(267)) && ccodeAdapter.supports(256)) {
				// Branch for 222 and 256 without 267. Non-SSD arrays are blocked while the
				// encryption toggle value is not 1, or while a volatile key backup or set is in
				// progress. With toggle 1, the split mirror, plain-text count, cache and
				// transformation rules further down apply.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && ccodeAdapter.getEnryptionToggleSettingValue() != 1) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD")
						&& ccodeAdapter.getEnryptionToggleSettingValue() == 1
						&& argCcodeArray.isAtleastOneVolatileKeyBackupOrSetInProgress()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.isControllerSEDEncryption()) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason",
							str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && isConfiguredMixedSEDTypeOrNonSED(argCcodeArray)) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {

					// A Data array with an activated split-mirrored logical drive is blocked only
					// for a missing key or a non-optimal maxCache. Otherwise this sub-branch
					// leaves the flag and reason unchanged.
					if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& argCcodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
						if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} // close split mirror set for tier block
					else if (!argCcodeArray.getArrayType().contains("Split") && argCcodeArray.getPlainTextLogicalCountInArray() == 0) {
						// Non-split arrays with no plain-text logical drive run their rules in
						// order, first match wins: non-optimal maxCache, then cache status 2 or 3
						// with battery ok, then battery not ok, then a missing split mirror
						// signature.
						int cacheStatus = ccodeAdapter.getCacheStatus();
						if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (ccodeAdapter.isOverallBatteryBackupOk() && (cacheStatus == 2 || cacheStatus == 3)) {

							setDisableSetPropertiesArrayLink(true);
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus) };
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (!ccodeAdapter.isOverallBatteryBackupOk()) {
							if (!ccodeAdapter.supports(270) && ccodeAdapter.getTransformationCacheSize() == 0) {
								String currentDisabledReason = null;
								// Non-SSD arrays here are blocked with the transformation cache
								// reason. SSD arrays of type Data or Split Mirror Set Primary are
								// enabled without the reason field being written; other SSD types
								// are left as they were.
								if (argCcodeArray.getInterfaceTypeStr().contains("SSD")) {
									if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
											|| argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
										setDisableSetPropertiesArrayLink(false);
									}
								} else {
									setDisableSetPropertiesArrayLink(true);
									setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									currentDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									if (ccodeAdapter.supports(325)
											|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
										setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason,
												ccodeAdapter, argCcodeArray);
									}
								}
							}
						} else if (!argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}

						// Offline, failed or shut-down controller cache while an array is transforming
						if (ccodeAdapter.supports(270)
								&& ccodeAdapter.isControllerHasAnArrayInTransformation()
								&& (cacheStatus != 4)
								&& (cacheStatus != 0)
								&& (cacheStatus != 1)) {
							// This runs after the chain above even when the chain already decided.
							// A transforming array under feature 270, with a cache status other
							// than 4, 0 or 1, ends blocked here with the lowercased status text.
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} else if (argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
							&& argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				}
			} else if (ccodeAdapter.supports(222) && (!ccodeAdapter.supports(267)) && (!ccodeAdapter.supports(256))) {
				// Branch for 222 alone. It uses the same encryption-toggle rules as the
				// 222-and-256 branch but without the interface condition, so SSD arrays are also
				// blocked while the toggle value is not 1.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() != 1) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1
						&& argCcodeArray.isAtleastOneVolatileKeyBackupOrSetInProgress()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {

					if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& argCcodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
						if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} // close split mirror set for tier block
					else if (!argCcodeArray.getArrayType().contains("Split") && argCcodeArray.getPlainTextLogicalCountInArray() == 0) {
						if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (ccodeAdapter.isOverallBatteryBackupOk()
								&& (ccodeAdapter.getCacheStatus() == 2 || ccodeAdapter.getCacheStatus() == 3)) {
							setDisableSetPropertiesArrayLink(true);
							int cacheStatus = ccodeAdapter.getCacheStatus();
							if (cacheStatus < 0) {
								LOGGER.trace("cacheStatus is negative");
							}
							String[] str = new String[1];
							str[0] = MaxviewUtil.getControllerCacheStatusInString(cacheStatus);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (!ccodeAdapter.isOverallBatteryBackupOk()) {
							if (!ccodeAdapter.supports(270) && ccodeAdapter.getTransformationCacheSize() == 0) {
								setDisableSetPropertiesArrayLink(true);
								setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
								String currentDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
								if (ccodeAdapter.supports(325)
										|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
									setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason,
											ccodeAdapter, argCcodeArray);
								}
							}
						} else if (!argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}

						// Offline, failed or shut-down controller cache while an array is transforming
						if (ccodeAdapter.supports(270)) {
							// Unlike the 222-and-256 branch, the cache status is read inside this
							// feature check rather than before the ladder. The same statuses block
							// the link.
							int cacheStatus = ccodeAdapter.getCacheStatus();
							if (ccodeAdapter.isControllerHasAnArrayInTransformation()
									&& (cacheStatus != 4)
									&& (cacheStatus != 0)
									&& (cacheStatus != 1)) {

								String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
								setDisableSetPropertiesArrayLink(true);
								setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
								String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
								if (ccodeAdapter.supports(325)
										|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
									setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
											argCcodeArray);
								}
							}
						}
					} else if (argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
							&& argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				}
			} else if (ccodeAdapter.supports(222) && ccodeAdapter.supports(267) && ccodeAdapter.supports(256)) {
				// Branch for all three codes. On an SED-encrypting controller the SED rules
				// decide; otherwise the non-SSD toggle, type, volatile key and toggle-1 rules
				// apply in that order.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (ccodeAdapter.isControllerSEDEncryption()) {
					// SED encryption constraints
					if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && argCcodeArray.isSedBasedEncryptedArray()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()
							&& argCcodeArray.hasSEDPlaintextLogicalAssociatedWithMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && isConfiguredMixedSEDTypeOrNonSED(argCcodeArray)) {
						setDisableSetPropertiesArrayLink(true);
						String[] str = { argCcodeArray.getArrayType() };
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls(
								"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
						String currentDisabledReason = MaxviewUtil.getMsgNls(
								"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
							&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")) {
						setDisableSetPropertiesArrayLink(true);
						String[] str = { argCcodeArray.getArrayType() };
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
						String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !argCcodeArray.isArrayConfiguredWithSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && ccodeAdapter.getEnryptionToggleSettingValue() != 1) {
					// Without SED encryption, a non-SSD array with the toggle not 1 is blocked
					// first, then any type other than Data, then a non-SSD volatile key operation
					// in progress.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD")
						&& ccodeAdapter.getEnryptionToggleSettingValue() == 1
						&& argCcodeArray.isAtleastOneVolatileKeyBackupOrSetInProgress()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {

					if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& argCcodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
						if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} // close split mirror set for tier block
					else if (!argCcodeArray.getArrayType().contains("Split") && argCcodeArray.getPlainTextLogicalCountInArray() == 0) {
						int cacheStatus = ccodeAdapter.getCacheStatus();
						if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (ccodeAdapter.isOverallBatteryBackupOk() && (cacheStatus == 2 || cacheStatus == 3)) {

							setDisableSetPropertiesArrayLink(true);
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus) };
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (!ccodeAdapter.isOverallBatteryBackupOk()) {
							if (!ccodeAdapter.supports(270) && ccodeAdapter.getTransformationCacheSize() == 0) {
								String currentDisabledReason = null;
								if (argCcodeArray.getInterfaceTypeStr().contains("SSD")) {
									if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
											|| argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
										setDisableSetPropertiesArrayLink(false);
									}
								} else {
									setDisableSetPropertiesArrayLink(true);
									setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									currentDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									if (ccodeAdapter.supports(325)
											|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
										setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason,
												ccodeAdapter, argCcodeArray);
									}
								}
							}
						} else if (!argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}

						// Offline, failed or shut-down controller cache while an array is transforming
						if (ccodeAdapter.supports(270)
								&& ccodeAdapter.isControllerHasAnArrayInTransformation()
								&& (cacheStatus != 4)
								&& (cacheStatus != 0)
								&& (cacheStatus != 1)) {
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} else if (argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
							&& argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				}
			} else if ((!ccodeAdapter.supports(222)) && (!ccodeAdapter.supports(267)) && (!ccodeAdapter.supports(256))) {
				// Branch for none of the three codes. Only the consolidate-space test can enable
				// the link; every other array gets the general set-properties reason.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			}

			// Final override for an SED-encrypted array with a foreign SED logical drive on an
			// SED-encrypting controller. A master key, password, rekey or create key wait blocks
			// the link. Otherwise the link is enabled with an empty reason, undoing any block
			// chosen above, including the status rules.
			if (ccodeAdapter.isControllerSEDEncryption() && argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
				if (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil
							.getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusReKey");
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Create Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					setDisableSetPropertiesArrayLink(true);
					// The create-key wait here shows the common master-key text, not the
					// create-key text used by the status rules.
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("commonRibbonIconSEDWaitingOnMasterKeyDisabledReason");
				} else {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				}
			}

		} catch (MissingResourceException | ClassCastException e) {
			LOGGER.error("Exception occurred while assigning the disabled reason for array's set properties ribbon icon: ", e); //$NON-NLS-1$
			// The return leaves the method, but the finally block below still runs, because Java
			// always runs finally after a return inside catch.
			return;
		} finally {
			// Like modify, this calls isEmpty on a reason that was not reset on entry, so the
			// field must hold a string here.
			if (disableSetPropertiesArrayLink) {
				if (setPropertiesArrayDisabledReason.isEmpty()) {
					setDisableSetPropertiesArrayLink(false);// enabling as a backup measure
					LOGGER.debug("Message for developers: Add set properties array ribbon icon disabled reason");
				}
			}
		}
	}


    public void setSetPropertiesArrayDisabledReason(String setPropertiesArrayDisabledReason) {
        // A null argument stores null. The set-properties check calls isEmpty on this field in its
        // finally block without resetting it, so it must hold a string when that check runs.
        this.setPropertiesArrayDisabledReason = null;
        if (setPropertiesArrayDisabledReason != null) {
            this.setPropertiesArrayDisabledReason = setPropertiesArrayDisabledReason;
        }
    }


    public void setSplitMirrorArrayDisabledReason(String splitMirrorArrayDisabledReason) {
        this.splitMirrorArrayDisabledReason = null;
        if (splitMirrorArrayDisabledReason != null) {
            this.splitMirrorArrayDisabledReason = splitMirrorArrayDisabledReason;
        }
    }


    /**
     * This function determines split mirror ribbon icon disabled or enabled state based on the Array and the Adapter
     * details and sets the disabled reason for the icon.
     *
     * @param ccodeArray array
     */
    private void splitMirrorRibbonIconDisabledReason(CcodeArray ccodeArray) {
        // The reason is cleared on entry while the flag carries over. The rules below set both,
        // and the finally block enables a disabled link still lacking a reason, so split mirror
        // ends enabled unless a rule explains why not.
        splitMirrorArrayDisabledReason = "";
        try {
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
            // Recorded here so isSoftwareRaidSupported, read at the end of this method, reflects
            // this array's adapter.
            if (ccodeAdapter.supports(259)) {
                softwareRaidSupported = true;
            } else {
                softwareRaidSupported = false;
            }

            boolean associatedSplitMirrorArrayStatusNotOK = false;
            // Scans every array on the adapter for the one named as this array's split mirror
            // partner, ignoring case. Any such array whose status is not OK sets the flag used by
            // the primary rule.
            Vector<CcodeArray> ccodeArrays = ccodeAdapter.getArrayCollection(null);
            for (CcodeArray array : ccodeArrays) {
                if ((ccodeArray.getAssociatedSplitMirrorArray().equalsIgnoreCase(array.getArrayName())) && !(
                        array.getStatus().equalsIgnoreCase("OK"))) {
                    associatedSplitMirrorArrayStatusNotOK = true;
                }
            }
            if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                setDisableSplitMirrorBackupLink(true);
                if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Offline Logical Drive")) {
                setDisableSplitMirrorBackupLink(true);
                String[] args = {ccodeArray.getStatus().toLowerCase()};
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeAdapter.isEncryptionControllerLocked()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorControllerLockedDisabledReason");
            } else if ((ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil
                        .getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
            } else if ((ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
            } else if ((ccodeAdapter.getControllerSEDEncryptionMode() != 2) &&
                    (ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonSEDStatusReKey");
            } else if ((ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonSEDStatusCreateKey");
            } else if (!((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption() &&
                    (ccodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED"))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconForeignArrayAndDisabledSEDEncryptionDisabledReason");
            } else if (!(ccodeArray.getStatus().equalsIgnoreCase("OK"))) {
                // Any status other than OK ends here with the lowercased status, so every later
                // rule sees only OK arrays.
                setDisableSplitMirrorBackupLink(true);
                String[] args = {ccodeArray.getStatus().toLowerCase()};
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeArray.getArrayType().equals("Split Mirror Set Backup")) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorArrayDisabledReason1");
            } else if (ccodeAdapter.hasSmartCache()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorArrayDisabledReason2");
            } else if (!ccodeArray.hasUniformRaidLevels()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconNotUniformRaidDisabledReason");
            } else if (ccodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
            } else if (ccodeArray.hasRaid1Or10() &&
                    (ccodeAdapter.getLogicalDriveCount() + ccodeArray.getLogicalDriveCount()) >
                            ccodeAdapter.getMaxLogicalDrives()) {
                // RAID 1 or 10 arrays add their logical drive count to the adapter's, and
                // exceeding the adapter maximum blocks the split. Example: 60 existing, 5 in the
                // array and a maximum of 64 give 65, which blocks it.
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorDisabledReason2");
            } else if (ccodeArray.hasReconfiguringLogical()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasReConfiguringLogicalDisabledReason");
            } else if (ccodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonTransformationDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase(
                    "One or more logical drives undergoing or failed SED Qualification")) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonArrayHasSEDQualStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
            } else if (ccodeArray.hasSEDLockedPhysicalDevice()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDLockedPhysicalDeviceDisabledReason");
            } else if (ccodeArray.getArrayType().equals("Split Mirror Set Primary")) {
                // A primary array is blocked only when its partner is not OK. Otherwise nothing is
                // written, and the finally block leaves it enabled.
                if (associatedSplitMirrorArrayStatusNotOK) {
                    setDisableSplitMirrorBackupLink(true);
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconSplitMirrorArrayDisabledReason3");
                }
            } else if (ccodeArray.getArrayType().equals("Split Mirror Set Backup Orphan")) {
                if (!(ccodeArray.getStatus().equalsIgnoreCase("OK"))) {
                    String[] args = {ccodeArray.getStatus().toLowerCase()};
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
                }
            } else if (!ccodeArray.hasRaid1Or10()) {
                // Arrays without RAID 1 or 10 are blocked with reason 4, or with its Falcon
                // variant when the adapter supports feature code 259, as recorded in
                // softwareRaidSupported at the top.
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorArrayDisabledReason4");
                if (isSoftwareRaidSupported()) {
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconSplitMirrorArrayFalconDisabledReason4");
                }
            }
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for array's split mirror ribbon icon: ",
                    e);
            return;
        } finally {
            //to trace split mirror ribbon icon disabled reason
            if (disableSplitMirrorBackupLink && splitMirrorArrayDisabledReason.isEmpty()) {
                setDisableSplitMirrorBackupLink(false);
                LOGGER.debug("Message for developers: Add split mirror ribbon icon disabled reason");
            }
        }
    }


    /**
     * The message is built before any flag changes, so if its lookup throws, the flags stay as
     * they were. Locate is not touched, because the caller evaluates it separately.
     */
    private void waitingOnControllerPasswordReason(String controllerSEDEncryptionStatus) {
        try {
            String disabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
            setDisableSetPropertiesArrayLink(true);
            setDisableModifyArrayLink(true);
            setDisableSplitMirrorBackupLink(true);
            setDisableDeleteArrayLink(true);

            setPropertiesArrayDisabledReason = disabledReason;
            modifyArrayDisabledReason = disabledReason;
            splitMirrorArrayDisabledReason = disabledReason;
            deleteArrayDisabledReason = disabledReason;
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for array ribbon icon when"
                    + " user is non admin: ", e);
        }
    }


    /**
     * All five links, locate included, get the same reboot reason. Flags are set before lookups,
     * so a missing key leaves them disabled.
     */
    private void managedNVMeDrivesRebootReason() {
        try {
            setDisableSetPropertiesArrayLink(true);
            setDisableModifyArrayLink(true);
            setDisableSplitMirrorBackupLink(true);
            setDisableLocateArrayLink(true);
            setDisableDeleteArrayLink(true);

            setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for array ribbon icon when"
                    + " user is non admin: ", e);
        }
    }


    /**
     * Extends a set-properties reason with the first consolidate-space condition the array fails.
     * A null adapter or array returns the message unchanged, and a non-empty message gets one
     * space before the appended text. Example: message M on a Data array without gaps returns M, a
     * space, then the no-gaps text; when every condition holds, M comes back unchanged.
     */
    private String consolidateSpaceSettingDisabledReason(String existingMessage, CcodeAdapter ccodeAdapter,
                                                                CcodeArray ccodeArray) {
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null, returning with existingMessage");
            return existingMessage;
        }
        if (ccodeArray == null) {
            LOGGER.trace("ccodeArray is null, returning with existingMessage");
            return existingMessage;
        }
        if (existingMessage == null) {
            LOGGER.trace("existingMessage is null");
        }

        String previousExistingMessage = (existingMessage != null && !existingMessage.isEmpty()) ? existingMessage + " "
                : "";

        // Every caller checks this same condition first, so the tests below always run. They go in
        // order: gaps, Data type, status, smart cache, transformation support. Only the first
        // failure is reported.
        if ((ccodeAdapter.supports(325))||
                ccodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
            if (!"True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString("arraySetPropertiesConsolidateSpaceHasNoGapsDisabledReason");
            }
            if (!ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls()
                                .getString("arraySetPropertiesConsolidateSpaceNotDataDisabledReason");
            }
            if (!ccodeArray.getStatus().equalsIgnoreCase("OK")
                    && !ccodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString(
                                "arraySetPropertiesConsolidateSpaceStatusNotOKDisabledReason");
            }
            if (ccodeAdapter.hasSmartCache()) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString(
                                "arraySetPropertiesConsolidateSpaceMaxCachePresentDisabledReason");
            }
            if (!MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString(
                                "arraySetPropertiesConsolidateSpaceTransformationNotPossibleDisabledReason");
            }
        }
        return existingMessage;
    }


    /**
     * This is a method check for array Physical devices has Configured Mixed SED Type or NonSED drives
     *
     * @param ccodeArray array whose physical devices are checked
     */
    public boolean isConfiguredMixedSEDTypeOrNonSED(CcodeArray ccodeArray) {
        // Counts member drives as non-SED, SED type 0 or SED type 1, and compares each count with
        // getHardDriveCount. Example: 2 type-0 plus 2 type-1 drives give true, 4 type-0 drives
        // give false, and 3 non-SED plus 1 type-0 drive give true.
        if (ccodeArray == null) {
            return false;
        }
        int opalSEDDriveCount = 0;
        int enterpriseSEDDriveCount = 0;
        int nonSEDDriveCount = 0;
        int sedDriveCount = 0;
        Vector<CcodeHardDrive> ccodeHardDrives =
                ccodeArray.getPhysicalDeviceCollection(null);

        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            if (!ccodeHardDrive.isSelfEncryptingDrive()) {
                nonSEDDriveCount = Math.addExact(nonSEDDriveCount, 1);
            } else if (ccodeHardDrive.isSelfEncryptingDrive()
                    && ccodeHardDrive.getSedType() == 0) {
                opalSEDDriveCount = Math.addExact(opalSEDDriveCount, 1);
                sedDriveCount = Math.addExact(sedDriveCount, 1);
            } else if (ccodeHardDrive.isSelfEncryptingDrive()
                    && ccodeHardDrive.getSedType() == 1) {
                enterpriseSEDDriveCount = Math.addExact(enterpriseSEDDriveCount, 1);
                sedDriveCount = Math.addExact(sedDriveCount, 1);
            }
        }

        // All non-SED, or all of a single SED type, means nothing is mixed. An array reporting
        // zero hard drives also returns false here.
        if (nonSEDDriveCount == ccodeArray.getHardDriveCount()) {
            return false;
        } else if (sedDriveCount == ccodeArray.getHardDriveCount()) {
            if (opalSEDDriveCount == ccodeArray.getHardDriveCount()) {
                return false;
            } else if (enterpriseSEDDriveCount == ccodeArray.getHardDriveCount()) {
                return false;
            } else {
                return true;
            }
        } else if ((nonSEDDriveCount + sedDriveCount) == ccodeArray.getHardDriveCount()) {
            // SED and non-SED drives together making up the whole count is mixed. SED drives of a
            // type other than 0 or 1 fall into no group, so counts that do not add up fall through
            // to false.
            return true;
        }

        return false;
    }


    public String getBackupRibbonFalconHelp() {
        return backupRibbonFalconHelp;
    }


    public void setBackupRibbonFalconHelp(String backupRibbonFalconHelp) {
        this.backupRibbonFalconHelp = null;
        if (backupRibbonFalconHelp != null) {
            this.backupRibbonFalconHelp = backupRibbonFalconHelp;
        }
    }


    public boolean isSoftwareRaidSupported() {
        return softwareRaidSupported;
    }


    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
        // The value is recomputed on the next split mirror evaluation, which overwrites anything
        // stored here.
        if (this.softwareRaidSupported != softwareRaidSupported) {
            this.softwareRaidSupported = softwareRaidSupported;
        }
    }
}
