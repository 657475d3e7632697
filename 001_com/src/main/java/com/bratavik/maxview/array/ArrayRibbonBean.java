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

public class ArrayRibbonBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Every link starts disabled until a selection is evaluated.
     */
    private volatile boolean disableSetPropertiesArrayLink = true;
    private volatile boolean disableModifyArrayLink = true;
    private volatile boolean disableSplitMirrorBackupLink = true;
    private volatile boolean disableLocateArrayLink = true;
    private volatile boolean disableDeleteArrayLink = true;
    private volatile String backupOperationIcon = "../resource/images/array-split_24.png";
    /**
     * Message lookups run when the bean is created; a missing key fails construction.
     */
    private volatile String backupRibbonHelp = MaxviewUtil.getMsgNls().getString("splitMirrorBackupRibbonHelp");
    private volatile String backupRibbonFalconHelp = MaxviewUtil.getMsgNls().getString("splitMirrorBackupRibbonFalconHelp");
    private volatile String backupRibbonHelpHeader = MaxviewUtil.getMsgNls().getString("splitMirrorBackup");
    /**
     * Reasons start empty. The delete check treats an empty reason on a disabled link as a reason
     * to enable it.
     */
    private volatile String setPropertiesArrayDisabledReason = "";
    private volatile String modifyArrayDisabledReason = "";
    private volatile String splitMirrorArrayDisabledReason = "";
    private volatile String deleteArrayDisabledReason = "";
    private volatile String locateArrayDisabledReason = "";
    private volatile boolean allLinkDisabled;
    private volatile boolean softwareRaidSupported;

    /**
     * Sets the enabled state and disabled reason of each array ribbon link for the selected tree
     * node. Node types are compared without case. A type not listed below, or a null node, leaves
     * every link unchanged.
     */
    public void assignDisabledReason(final TreeNode treeNode) {
        if (treeNode == null) {
            LOGGER.debug("treeNode is null, unable to assign the disable reason for array ribbon");
            return;
        }
        final TreeNode[] treeNodes = {treeNode};
        CcodeAdapter ccodeAdapter;
        int accessLevel;
        // Uses the local managed system. When none is found, nothing is changed.
        if (treeNodes[0].getType().equalsIgnoreCase("enter")) {
            final ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
            if (managedSystem != null) {
                final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
                accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
                // Only access level 1 leads on to the invalid-selection reasons. Every other level
                // gets the non-admin reasons.
                if (accessLevel != 1) {
                    nonAdminDisabledReason();
                } else {
                    invalidSelectedNodeDisabledReason(null);
                }
            }

        } else if (treeNodes[0].getType().equalsIgnoreCase("host")) {
            // A host node's data must hold a ManagedSystem, or the cast throws.
            final ManagedSystem managedSystem = (ManagedSystem) MaxViewNode.class.cast(treeNodes[0].getData()).getRaidObject();
            final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
            accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
            if (accessLevel != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(null);
            }

        } else if (treeNodes[0].getType().equalsIgnoreCase("Controller")) {
            final RaidObject raidObject = (RaidObject) MaxViewNode.class.cast(treeNodes[0].getData()).getRaidObject();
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
        } else if (treeNodes[0].getType().equalsIgnoreCase("Array")) {
            final RaidObject raidObject = (RaidObject) MaxViewNode.class.cast(treeNodes[0].getData()).getRaidObject();
            final CcodeArray ccodeArray = (CcodeArray) raidObject;
            ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
            if (ccodeAdapter != null) {
                final RaidSystem system = ccodeAdapter.getSystem();
                if (system != null) {
                    accessLevel = ServerCommunicator.getInstance().getAccessLevel(system);    // get the access level, check it's admin
                    if (accessLevel != 1) {
                        nonAdminDisabledReason();
                    } else if (ccodeAdapter.supports(259) && ccodeAdapter.getControllerAdditionalStatus() == 0) {
                        acceleratorOfflineDisabledReason(MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
                        locateRibbonIconDisabledReason(ccodeArray);
                    } else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                        waitingOnControllerPasswordReason(ccodeAdapter.getControllerSEDEncryptionStatus());
                        locateRibbonIconDisabledReason(ccodeArray);
                    } else if (ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired() || ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired() || ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {
                        // The reboot reason applies to all links without evaluating each one.
                        managedNVMeDrivesRebootReason();
                    } else if (ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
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
                        // The blanket disable runs first. The calls after it then re-evaluate only
                        // the links a backup array may still offer.
                        invalidSelectedNodeDisabledReason(ccodeArray.getArrayType());		// wrong selection, disable all menus
                        if (ccodeAdapter.isControllerSEDEncryption() && !(ccodeArray.isConfiguredMixedSEDTypeOrNonSED())) {
                            // Drops the reason left by the blanket disable before set properties
                            // is re-evaluated.
                            setPropertiesArrayDisabledReason = "";
                            setPropertiesRibbonIconDisabledReason(ccodeArray);
                        }
                        locateRibbonIconDisabledReason(ccodeArray);
                        deleteRibbonIconDisabledReason(ccodeArray);
                    } else if (ccodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup Orphan")) {
                        // An orphaned backup can re-evaluate split mirror, locate and delete, but
                        // not set properties or modify.
                        invalidSelectedNodeDisabledReason(ccodeArray.getArrayType());		// wrong selection, disable all menus
                        splitMirrorRibbonIconDisabledReason(ccodeArray);
                        locateRibbonIconDisabledReason(ccodeArray);
                        deleteRibbonIconDisabledReason(ccodeArray);
                    } else {
                        invalidSelectedNodeDisabledReason("Cache");		// array is cache array, disable all menus
                    }
                } else if (system == null) {
                    LOGGER.debug("raidObject.getSystem() returns null value");
                }
            } else if (ccodeAdapter == null) {
                LOGGER.trace("ccodeAdapter returns null value");
            }
        } else if (treeNodes[0].getType().equalsIgnoreCase("vdisks")) {
            disabledReasonForIndividualNode(treeNodes[0]);
        } else if (treeNodes[0].getType().equalsIgnoreCase("pdisks")) {
            disabledReasonForIndividualNode(treeNodes[0]);
        } else if (treeNodes[0].getType().equalsIgnoreCase("Enclosure")) {
            disabledReasonForIndividualNode(treeNodes[0]);
        } else if (treeNodes[0].getType().equalsIgnoreCase("Connectors")) {
            // A connectors node carries a ConnectorHelper rather than a raid object, so the
            // adapter comes from the helper.
            final ConnectorHelper connectorHelper = (ConnectorHelper) MaxViewNode.class.cast(treeNodes[0].getData()).getHelper();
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
        } else if (treeNodes[0].getType().equalsIgnoreCase("otherdevice")) {
            disabledReasonForIndividualNode(treeNodes[0]);
        } else if (treeNodes[0].getType().equalsIgnoreCase("MaxCachePool")) {
            disabledReasonForGroupNodes(treeNodes[0]);
        } else if (treeNodes[0].getType().equalsIgnoreCase("Arrays")) {
            disabledReasonForGroupNodes(treeNodes[0]);
        } else if (treeNodes[0].getType().equalsIgnoreCase("LogicalDevices")) {
            disabledReasonForGroupNodes(treeNodes[0]);
        } else if (treeNodes[0].getType().equalsIgnoreCase("PhysicalDevices")) {
            disabledReasonForGroupNodes(treeNodes[0]);
        }
    }

    /**
     * Disables every link except locate, whose state and reason are left untouched. A null message
     * leaves the four reasons null.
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
     * Shared by virtual disk, physical disk, enclosure and other-device nodes. A null system is
     * only logged, and the links keep their previous state.
     */
    private void disabledReasonForIndividualNode(final TreeNode treeNode) {
        final TreeNode[] treeNodes = {treeNode};
        final RaidObject raidObject = (RaidObject) MaxViewNode.class.cast(treeNodes[0].getData()).getRaidObject();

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
     * Requires the node to have a parent.
     */
    private void disabledReasonForGroupNodes(final TreeNode treeNode) {
        // Starts at 1, so a parent that is not a controller is treated as admin and gets the
        // invalid-selection reasons.
        int accessLevel = 1;
        CcodeAdapter ccodeAdapter = null;
        final TreeNode[] treeNodes = {treeNode};
        // Get the parent controller
        final TreeNode parentTreeNode = treeNodes[0].getParent();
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

    private void deleteRibbonIconDisabledReason(final CcodeArray ccodeArray) {
        // Clears any reason from an earlier selection. After this, only a reason found below can
        // keep the link disabled through the finally block.
        deleteArrayDisabledReason = "";
        // Ensure that the disabled reason is not null
        try {
            final CcodeArray[] ccodeArrays = {ccodeArray};
            if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isContainsLogicalDeviceInAbnormalState()) {
                setDisableDeleteArrayLink(true);      // Array containing at least one logicaldevice in degraded or critical.
                if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isDirtyCacheFlushFailures()) {
                    deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            } else if (!isArrayAssociatedWithLastMaxCache()) {
                // If array logicaldevices contain maxcache logicaldevice and associated with maxcache which is not last max cache in an adapter, disabled reason is set
                setDisableDeleteArrayLink(true);
                deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconArrayHasLogicaldeviceWithMaxcaheAssociatedIsNotLastMaxcacheDisabledReason");
            }

            // Runs after the abnormal-state checks, so a password or master-key reason replaces
            // any reason set above.
            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus())) {
                // If Adapter Security Status is "Waiting On Controller Password", disabled reason is set
                setDisableDeleteArrayLink(true);
                deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconArrayHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
            } else if ((ccodeArrays[0].isSedBasedEncryptedArray()) && (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus()))) {
                setDisableDeleteArrayLink(true);
                deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
            }
        } catch (final MissingResourceException | ClassCastException e) {
            // Thrown when the resource string is missing in the language file.
            LOGGER.error("Exception occurred while assigning the disabled reason for array's delete ribbon icon: ", e);
        } finally {
            // Runs even after a caught exception. A delete link left disabled with no reason is
            // enabled again, so a disabled link always shows a reason. A missing resource or
            // failed cast before any reason was set therefore ends with the link enabled.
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
        // Unlike the accelerator case, this also disables locate. All five links share the same
        // common reason.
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
        // A null array has no drives to change, so false is returned.
        if (ccodeArray == null) {
            LOGGER.trace("ccodeArrays is null, returning false");
            return false;
        }
        final CcodeArray[] ccodeArrays = {ccodeArray};
        // Returns false before looking at any drive when the adapter lacks support for 298.
        if (!ccodeArrays[0].getAdapter().supports(298)) {
            return false;
        }
        final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArrays[0].getAdapter();
        final ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = ccodeAdapter.getCompleteReadyDriveMap();
        String interfaceType;
        for (final Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {
            interfaceType = entry.getKey();
            int validDriveCount = 0;
            final List<CcodeHardDrive> readyDriveList = entry.getValue();
            final Iterator<CcodeHardDrive> readyDriveListIterator = readyDriveList.iterator();
            // Interface type of the first array member
            CcodeHardDrive arrayMember = (CcodeHardDrive) ccodeArrays[0].getPhysicalDeviceCollection(null).get(0);
            final String arrayMemberCcodeHardDriveInterfaceType = MaxviewUtil.getDriveInterfaceTypeString(arrayMember);

            // Drives on the members' own interface are skipped; only a different interface
            // qualifies.
            if (!(interfaceType.equalsIgnoreCase(arrayMemberCcodeHardDriveInterfaceType))) {
                // The interface key must contain the member's block size string, so only matching
                // block sizes are counted.
                if (interfaceType.contains(arrayMember.getBlockSizeAsString())) {
                    while (readyDriveListIterator.hasNext()) {
                        final CcodeHardDrive pdrive = readyDriveListIterator.next();
                        if (MaxviewUtil.hasValidDriveForChangeDriveTypeOperation(ccodeArrays[0], pdrive)) {
                            // Each candidate must hold at least the array's used size divided by
                            // the member count. For example, 600000 used across 3 members needs at
                            // least 200000 per drive.
                            if (pdrive.getSizeInMB() >= ccodeArrays[0].getUsedSize() / ccodeArrays[0].getPhysicalDeviceCollection(null).size()) {
                                /* SED drives on an SED encrypted controller need an extra validity check. */
                                if (pdrive.isSelfEncryptingDrive() && ccodeAdapter.isControllerSEDEncryption()) {
                                    // Returns the updated count; the SED check decides whether
                                    // this drive adds one.
                                    validDriveCount = validSEDDriveForChangeDriveOperation(validDriveCount, pdrive, ccodeAdapter,ccodeArrays[0]);
                                } else {
                                    // Throws on overflow instead of wrapping to a negative count.
                                    validDriveCount = Math.addExact(validDriveCount, 1);
                                }
                            }
                        }
                        // Succeeds as soon as one interface alone has as many valid drives as the
                        // array has members. For example, 3 members need 3 valid drives on one
                        // interface. The count starts again at zero for each interface, so drives
                        // are never pooled across interfaces.
                        if (validDriveCount >= ccodeArrays[0].getPhysicalDeviceCollection(null).size()) {
                            return true;
                        }
                    }
                }
            }
        }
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

}
