package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.primefaces.model.TreeNode;

/**
 * Holds the candidate drives for each self-encrypting-drive operation of the set drive cache
 * dialog, plus their merged union. All lists are rebuilt from the device tree by
 * generateSEDPhysicalDevice.
 */
public final class SetDriveCacheDialogBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Drives in original factory state, which can have ownership taken.
     */
    private List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList = new ArrayList<PhysicalDevicesResourceNode>();
    private List<PhysicalDevicesResourceNode> selectedSEDDrivesList = new ArrayList<PhysicalDevicesResourceNode>();
    /**
     * Drives whose ownership status contains "MCHP" and not "Foreign".
     */
    private List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList = new ArrayList<PhysicalDevicesResourceNode>();
    private CcodeHardDrive ccodeHardDrive;
    /**
     * Drives whose ownership status contains "Foreign".
     */
    private List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList = new ArrayList<PhysicalDevicesResourceNode>();
    /**
     * The de-duplicated union of the three operation lists, in their order.
     */
    private List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList = new ArrayList<PhysicalDevicesResourceNode>();
    private List<PhysicalDevicesResourceNode> allSEDDriveList = new ArrayList<PhysicalDevicesResourceNode>();

    /*
     * Walks the device tree and collects the self-encrypting drives that are
     * eligible for each SED operation.
     */
    private void generateSEDPhysicalDevice(TreeNode selectedNode, CcodeAdapter ccodeAdapter) {

        if (selectedNode == null) {
            LOGGER.trace("selectedNode is null");
        }
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null");
        }
        TreeNode physicalDeviceGroupNode = null;
        // Each call empties these lists before the walk, so entries from a previously selected
        // controller do not carry over.
        validSEDDrivesForTakingOwnershipList.clear();
        validSEDDrivesForRevertingToOFSList.clear();
        validForeignSEDDrivesToImportForeignKeyList.clear();
        // Any earlier selection is dropped too, because it may refer to nodes that are no longer
        // in the rebuilt lists.
        selectedSEDDrivesList.clear();

        // The physical-device group node is located by position among the selected node's
        // children, and that position depends on the adapter. With capability 190 and func mode 2
        // it is the first child. With capability 203 the search starts at the third child for a
        // controller whose name does not contain "thor" and that supports 209, and at the second
        // child otherwise. If neither condition holds, the node stays null, no drive is collected,
        // and the lists end up empty.
        if (ccodeAdapter.supports(190)
                && ccodeAdapter.getFuncMode() == 2) {
            if (selectedNode.getChildCount() > 0) {
                physicalDeviceGroupNode = selectedNode.getChildren().get(0);
            }
        } else if (ccodeAdapter.supports(203)) {
            if (!ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor")
                    && ccodeAdapter.supports(209)) {
                // The child count check comes before get(2) so that a node with too few children
                // leaves the group node null instead of indexing past the end.
                if (selectedNode.getChildCount() > 2) {
                    physicalDeviceGroupNode = selectedNode.getChildren().get(2);
                    // When the child at the expected index is not of type "PhysicalDevices", the
                    // next child is used instead. This only happens when that next child exists;
                    // otherwise the non-matching child is kept and walked.
                    if (physicalDeviceGroupNode != null
                            && !physicalDeviceGroupNode.getType().equalsIgnoreCase("PhysicalDevices")) {
                        if (selectedNode.getChildCount() > 3) {
                            physicalDeviceGroupNode = selectedNode.getChildren().get(3);
                        }
                    }
                }

            } else {
                if (selectedNode.getChildCount() > 1) {
                    physicalDeviceGroupNode = selectedNode.getChildren().get(1);
                    if (physicalDeviceGroupNode != null
                            && !physicalDeviceGroupNode.getType().equalsIgnoreCase("PhysicalDevices")) {
                        if (selectedNode.getChildCount() > 2) {
                            physicalDeviceGroupNode = selectedNode.getChildren().get(2);
                        }
                    }
                }
            }
        }


        if (physicalDeviceGroupNode != null) {

            // Without capability 259 the tree is group, then connector, then either an enclosure
            // or backplane holding drives, or a drive attached directly to the connector. With
            // 259, drives are direct children of the group node.
            if (!ccodeAdapter.supports(259)) {
                for (int i = 0; i < physicalDeviceGroupNode.getChildCount(); i++) {
                    TreeNode connectorNode = physicalDeviceGroupNode.getChildren().get(i);
                    if (connectorNode != null) {
                        for (int j = 0; j < connectorNode.getChildCount(); j++) {
                            TreeNode enclosureOrPhysicalDeviceNode = connectorNode.getChildren().get(j);
                            if (enclosureOrPhysicalDeviceNode != null) {
                                // Only "Enclosure" and "Backplane" nodes are descended into. Any
                                // other child of a connector is handled as a direct-attached
                                // drive.
                                if (enclosureOrPhysicalDeviceNode.getType().equalsIgnoreCase("Enclosure")
                                        || enclosureOrPhysicalDeviceNode.getType()
                                                .equalsIgnoreCase("Backplane")) {

                                    for (int k = 0; k < enclosureOrPhysicalDeviceNode
                                            .getChildCount(); k++) {
                                        TreeNode physicalDeviceNode = enclosureOrPhysicalDeviceNode
                                                .getChildren().get(k);
                                        // Every child node's data is cast to MaxViewNode. Children
                                        // whose raid object is not a CcodeHardDrive are skipped.
                                        if (physicalDeviceNode != null
                                                && ((MaxViewNode) physicalDeviceNode.getData())
                                                        .getRaidObject() instanceof CcodeHardDrive) {
                                            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) physicalDeviceNode
                                                    .getData()).getRaidObject();
                                            // These drives are never offered for any SED
                                            // operation: failed due to PSA, not self-encrypting,
                                            // holding an OS partition beyond the reserved one, in
                                            // state 8, 131 or 132, or with an unsupported security
                                            // state.
                                            if (ccodeHardDrive.getSmartArrayPDStatus()
                                                    .equalsIgnoreCase("Failed Due To PSA")
                                                    || !ccodeHardDrive.isSelfEncryptingDrive()
                                                    || (ccodeHardDrive.isContainsOSPartition() &&  !ccodeHardDrive.isContainsOnlyReservedPartition())
                                                    || ccodeHardDrive.getState() == 8
                                                    || ccodeHardDrive.getState() == 132
                                                    || ccodeHardDrive.getState() == 131
                                                    || ccodeHardDrive.getUnSupportedReason()
                                                            .equalsIgnoreCase("Drive security state is not supported")) {
                                                // This continues with the next drive in the same
                                                // enclosure or backplane.
                                                continue;
                                            }
                                            // A drive that passes the filter is listed only if it
                                            // is Unassigned, in state 129, or configured as HBA.
                                            // Any other drive is silently left out.
                                            if ((ccodeHardDrive.getDriveConfigurationType()
                                                    .equalsIgnoreCase("Unassigned")
                                                    || ccodeHardDrive
                                                            .getState() == 129
                                                    || ccodeHardDrive.getDriveConfigurationType()
                                                            .equalsIgnoreCase("HBA"))) {

                                                PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                                                physicalDevicesResourceNode
                                                        .setImageURL(((MaxViewNode) physicalDeviceNode
                                                                .getData()).getImgURL());
                                                physicalDevicesResourceNode.setConnectorName(
                                                        ccodeHardDrive.getConnectorName());
                                                // The label is the localized word plus the numeric
                                                // ID. For example, backplane ID 2 becomes the
                                                // "backplane" text followed by " 2".
                                                if (enclosureOrPhysicalDeviceNode.getType()
                                                        .equalsIgnoreCase("Backplane")) {
                                                    physicalDevicesResourceNode.setEnclosureID(
                                                            MaxviewUtil.getMsgNls().getString("backplane") + " " + String
                                                                    .valueOf(ccodeHardDrive.getBackplaneID()));
                                                } else {
                                                    physicalDevicesResourceNode.setEnclosureID(
                                                            MaxviewUtil.getMsgNls().getString("enclosure") + " " + String
                                                                    .valueOf(ccodeHardDrive.getEnclosureID()));
                                                }
                                                physicalDevicesResourceNode
                                                        .setPhysicalDeviceName(((MaxViewNode) physicalDeviceNode
                                                                .getData()).getDisplayName());
                                                physicalDevicesResourceNode
                                                        .setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
                                                // The id joins channel and device, so channel 0,
                                                // device 5 gives "0-5".
                                                physicalDevicesResourceNode.setId(ccodeHardDrive.getChannelID()
                                                        + "-" + ccodeHardDrive.getDeviceID());
                                                physicalDevicesResourceNode
                                                        .setDeviceID(ccodeHardDrive.getDeviceID());

                                                // "512" becomes "512 Bytes" and "4K" becomes "4 KB"
                                                // by dropping the trailing K. Any other value, and
                                                // null, becomes "Unknown".
                                                String blockSize = ccodeHardDrive.getBlockSizeAsString();
                                                if (blockSize != null) {
                                                    if (blockSize.equals("512")) {
                                                        blockSize = blockSize + " Bytes";
                                                    } else if (blockSize.equals("4K")) {
                                                        blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                                                    } else
                                                        blockSize = "Unknown";
                                                } else
                                                    blockSize = "Unknown";

                                                physicalDevicesResourceNode.setBlockSize(blockSize);

                                                String interfaceType = "";
                                                int int_interfaceType = ccodeHardDrive.getInterfaceType();
                                                // Integer.MAX_VALUE is treated as no interface type
                                                // and leaves an empty string, which matches neither
                                                // test below.
                                                if (int_interfaceType != Integer.MAX_VALUE) {
                                                    interfaceType = ChannelBase.getDisplayType(int_interfaceType);
                                                }
                                                // "SCSI" is tested first, so a display type
                                                // containing both "SCSI" and "ATA" is shown as SAS.
                                                // Types containing neither are shown unchanged.
                                                if (interfaceType.contains("SCSI")) {
                                                    interfaceType = MaxviewUtil.getMsgNls().getString("sas");
                                                } else if (interfaceType.contains("ATA")) {
                                                    interfaceType = MaxviewUtil.getMsgNls().getString("sata");
                                                }
                                                physicalDevicesResourceNode.setInterfaceType(interfaceType);

                                                String sedType = null;
                                                // SED type codes 0, 1 and 2 map to fixed labels.
                                                // Every other value is shown as "Not Applicable".
                                                switch (ccodeHardDrive.getSedType()) {
                                                    case 0:
                                                        sedType = "Opal";
                                                        break;

                                                    case 1:
                                                        sedType = "Enterprise";
                                                        break;

                                                    case 2:
                                                        sedType = "InCompatible";
                                                        break;

                                                    default:
                                                        sedType = "Not Applicable";
                                                        break;
                                                }
                                                physicalDevicesResourceNode.setSedType(sedType);
                                                physicalDevicesResourceNode.setSedOwnershipStatus(ccodeHardDrive.getSedOwnershipStatus());
                                                if( allSEDDriveList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                                // The same node object may go into several lists. A
                                                // drive in original factory state can be offered for
                                                // taking ownership and also for reverting or
                                                // importing. The add sits last in each condition, so
                                                // short-circuit evaluation adds it only when the
                                                // tests before it hold.
                                                if( ccodeHardDrive.isOriginalFactoryState() && validSEDDrivesForTakingOwnershipList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                                // Reverting requires an ownership status containing
                                                // "MCHP" but not "Foreign". Importing requires
                                                // "Foreign". A drive can therefore never be in both
                                                // of these lists.
                                                if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
                                                        && !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validSEDDrivesForRevertingToOFSList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                                if (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())  && validForeignSEDDrivesToImportForeignKeyList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                            }
                                        }
                                    }

                                } else {

                                    // A direct-attached child is cast and checked without a null
                                    // test on the node itself.
                                    if (((MaxViewNode) enclosureOrPhysicalDeviceNode.getData())
                                            .getRaidObject() instanceof CcodeHardDrive) {
                                        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) enclosureOrPhysicalDeviceNode
                                                .getData()).getRaidObject();
                                        // This filter is the same as the enclosure one except that
                                        // it has no unsupported-security-state check.
                                        if (ccodeHardDrive.getSmartArrayPDStatus()
                                                .equalsIgnoreCase("Failed Due To PSA")
                                                || !ccodeHardDrive.isSelfEncryptingDrive()
                                                || (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition())
                                                || ccodeHardDrive.getState() == 8
                                                || ccodeHardDrive.getState() == 132
                                                || ccodeHardDrive.getState() == 131) {
                                            // This continues with the next child of the connector.
                                            continue;
                                        }
                                        if ((ccodeHardDrive.getDriveConfigurationType()
                                                .equalsIgnoreCase("Unassigned")
                                                || ccodeHardDrive
                                                        .getState() == 129
                                                || ccodeHardDrive.getDriveConfigurationType()
                                                        .equalsIgnoreCase("HBA"))) {

                                            PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                                            physicalDevicesResourceNode
                                                    .setImageURL(((MaxViewNode) enclosureOrPhysicalDeviceNode
                                                            .getData()).getImgURL());
                                            physicalDevicesResourceNode
                                                    .setConnectorName(ccodeHardDrive.getConnectorName());
                                            // Direct-attached drives get a fixed localized label
                                            // instead of an enclosure or backplane number.
                                            physicalDevicesResourceNode
                                                    .setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
                                            physicalDevicesResourceNode
                                                    .setPhysicalDeviceName(((MaxViewNode) enclosureOrPhysicalDeviceNode
                                                            .getData()).getDisplayName());
                                            physicalDevicesResourceNode
                                                    .setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
                                            physicalDevicesResourceNode.setId(ccodeHardDrive.getChannelID() + "-"
                                                    + ccodeHardDrive.getDeviceID());
                                            physicalDevicesResourceNode.setDeviceID(ccodeHardDrive.getDeviceID());

                                            String blockSize = ccodeHardDrive.getBlockSizeAsString();
                                            if (blockSize != null) {
                                                if (blockSize.equals("512")) {
                                                    blockSize = blockSize + " Bytes";
                                                } else if (blockSize.equals("4K")) {
                                                    blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                                                } else
                                                    blockSize = "Unknown";
                                            } else
                                                blockSize = "Unknown";

                                            physicalDevicesResourceNode.setBlockSize(blockSize);

                                            String interfaceType = "";
                                            int int_interfaceType = ccodeHardDrive.getInterfaceType();
                                            if (int_interfaceType != Integer.MAX_VALUE) {
                                                interfaceType = ChannelBase.getDisplayType(int_interfaceType);
                                            }
                                            if (interfaceType.contains("SCSI")) {
                                                interfaceType = MaxviewUtil.getMsgNls().getString("sas");
                                            } else if (interfaceType.contains("ATA")) {
                                                interfaceType = MaxviewUtil.getMsgNls().getString("sata");
                                            }
                                            physicalDevicesResourceNode.setInterfaceType(interfaceType);

                                            String sedType = null;
                                            switch (ccodeHardDrive.getSedType()) {
                                                case 0:
                                                    sedType = "Opal";
                                                    break;

                                                case 1:
                                                    sedType = "Enterprise";
                                                    break;

                                                case 2:
                                                    sedType = "InCompatible";
                                                    break;

                                                default:
                                                    sedType = "Not Applicable";
                                                    break;
                                            }
                                            physicalDevicesResourceNode.setSedType(sedType);
                                            physicalDevicesResourceNode.setSedOwnershipStatus(ccodeHardDrive.getSedOwnershipStatus());
                                            if( allSEDDriveList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");
                                            if(ccodeHardDrive.isOriginalFactoryState() && validSEDDrivesForTakingOwnershipList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");
                                            if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
                                                    && !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validSEDDrivesForRevertingToOFSList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");
                                            if (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())  && validForeignSEDDrivesToImportForeignKeyList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } else {

                for (int i = 0; i < physicalDeviceGroupNode.getChildCount(); i++) {
                    TreeNode physicalDeviceNode = physicalDeviceGroupNode.getChildren().get(i);
                    if (physicalDeviceNode != null && ((MaxViewNode) physicalDeviceNode
                            .getData()).getRaidObject() instanceof CcodeHardDrive) {
                        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) physicalDeviceNode
                                .getData()).getRaidObject();

                        // In the flat layout, drives whose status is "Queued For Erase" are
                        // excluded as well.
                        if (ccodeHardDrive.getSmartArrayPDStatus()
                                .equalsIgnoreCase("Failed Due To PSA")
                                || !ccodeHardDrive.isSelfEncryptingDrive()
                                || (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition())
                                || ccodeHardDrive.getState() == 8
                                || ccodeHardDrive.getState() == 132
                                || ccodeHardDrive.getState() == 131
                                || ccodeHardDrive.getSmartArrayPDStatus()
                                        .equalsIgnoreCase("Queued For Erase")
                                || ccodeHardDrive.getUnSupportedReason()
                                        .equalsIgnoreCase("Drive security state is not supported")) {
                            continue;
                        }

                        if ((ccodeHardDrive.getDriveConfigurationType()
                                .equalsIgnoreCase("Unassigned") || ccodeHardDrive
                                        .getState() == 129
                                || ccodeHardDrive.getDriveConfigurationType()
                                        .equalsIgnoreCase("HBA"))) {

                            PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                            physicalDevicesResourceNode.setImageURL(
                                    ((MaxViewNode) physicalDeviceNode.getData()).getImgURL());
                            physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
                            // Here the backplane-or-enclosure label follows the type of the group
                            // node, not of a per-drive parent, so all drives under one group get
                            // the same kind of label.
                            if (physicalDeviceGroupNode.getType().equalsIgnoreCase("Backplane")) {
                                physicalDevicesResourceNode.setEnclosureID(
                                        MaxviewUtil.getMsgNls().getString("backplane") + " " + String
                                                .valueOf(ccodeHardDrive.getBackplaneID()));
                            } else {
                                physicalDevicesResourceNode.setEnclosureID(
                                        MaxviewUtil.getMsgNls().getString("enclosure") + " " + String
                                                .valueOf(ccodeHardDrive.getEnclosureID()));
                            }

                            // The flat layout fills the software-RAID display name rather than the
                            // physical device name used by the other two paths.
                            physicalDevicesResourceNode.setSoftwareRaidPhysicalDeviceDisplayName(
                                    ((MaxViewNode) physicalDeviceNode.getData()).getDisplayName());
                            physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
                            physicalDevicesResourceNode.setId(
                                    ccodeHardDrive.getChannelID() + "-" + ccodeHardDrive.getDeviceID());
                            physicalDevicesResourceNode.setDeviceID(ccodeHardDrive.getDeviceID());

                            String blockSize = ccodeHardDrive.getBlockSizeAsString();
                            if (blockSize != null) {
                                if (blockSize.equals("512")) {
                                    blockSize = blockSize + " Bytes";
                                } else if (blockSize.equals("4K")) {
                                    blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                                } else
                                    blockSize = "Unknown";
                            } else
                                blockSize = "Unknown";

                            physicalDevicesResourceNode.setBlockSize(blockSize);

                            String interfaceType = "";
                            int int_interfaceType = ccodeHardDrive.getInterfaceType();
                            if (int_interfaceType != Integer.MAX_VALUE) {
                                interfaceType = ChannelBase.getDisplayType(int_interfaceType);
                            }
                            if (interfaceType.contains("SCSI")) {
                                interfaceType = MaxviewUtil.getMsgNls().getString("sas");
                            } else if (interfaceType.contains("ATA")) {
                                interfaceType = MaxviewUtil.getMsgNls().getString("sata");
                            }
                            physicalDevicesResourceNode.setInterfaceType(interfaceType);

                            String sedType = null;
                            switch (ccodeHardDrive.getSedType()) {
                                case 0:
                                    sedType = "Opal";
                                    break;

                                case 1:
                                    sedType = "Enterprise";
                                    break;

                                case 2:
                                    sedType = "InCompatible";
                                    break;

                                default:
                                    sedType = "Not Applicable";
                                    break;
                            }
                            physicalDevicesResourceNode.setSedType(sedType);
                            physicalDevicesResourceNode.setSedOwnershipStatus(ccodeHardDrive.getSedOwnershipStatus());
                            if( allSEDDriveList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");
                            if( ccodeHardDrive.isOriginalFactoryState() && validSEDDrivesForTakingOwnershipList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");
                            if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
                                    && !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validSEDDrivesForRevertingToOFSList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");
                            if (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validForeignSEDDrivesToImportForeignKeyList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");

                        }

                    }

                }
            }
        }

        // The three operation lists are merged into an insertion-ordered set: ownership candidates
        // first, then revert, then import. Because a drive shared between lists is the same
        // object, it appears only once, in the position of its first list.
        Set<PhysicalDevicesResourceNode> validDrives = new LinkedHashSet<>();
        if (validSEDDrivesForTakingOwnershipList != null && validDrives.addAll(validSEDDrivesForTakingOwnershipList)) {
            LOGGER.trace("Added validSEDDrivesForTakingOwnership to validDrives set");
        }

        if (validSEDDrivesForRevertingToOFSList != null && validDrives.addAll(validSEDDrivesForRevertingToOFSList)) {
            LOGGER.trace("Added validSEDDrivesForRevertingToOFS to validDrives set");
        }

        if (validForeignSEDDrivesToImportForeignKeyList != null && validDrives.addAll(validForeignSEDDrivesToImportForeignKeyList)) {
            LOGGER.trace("Added validForeignSEDDrivesToImportForeignKey to validDrives set");
        }

        // This guards against the field having been set to null elsewhere, so the clear and addAll
        // below cannot fail.
        if (validDrivesForSelectedOperationList == null) {
            validDrivesForSelectedOperationList = new ArrayList<>();
        }

        // Clearing before refilling makes the list hold only this call's merged drives, never a
        // mix with an earlier result.
        validDrivesForSelectedOperationList.clear();
        if (validDrivesForSelectedOperationList.addAll(validDrives)) {
            LOGGER.trace("Added validDrives to validDrivesForSelectedOperationList");
        }
    }
}
