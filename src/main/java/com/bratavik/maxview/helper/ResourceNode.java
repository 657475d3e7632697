/*
 * Wraps a MaxViewNode and exposes display strings for one storage resource: state, sizes,
 * percentages, protocol, RAID level, block size and model. Most getters recompute their value on
 * each call from the wrapped node's raid object, and the object's concrete type (CcodeHardDrive,
 * CcodeArray, CcodeLogicalDrive, LogicalDrive or TapeDrive) chooses the branch. Each computed
 * value is written into its matching field before it is returned, so a value stored by a setter
 * lasts only until a getter takes a recomputing branch. Counts, names and IDs are only stored by
 * setters and returned by getters. The wrapped node and two association lists are transient, and
 * readObject rebuilds the lists after a permission check.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.TapeDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.SerializablePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.primefaces.model.TreeNode;

/**
 * Copies its base MaxViewNode properties from the wrapped node in the constructor. Most getters
 * read the wrapped node directly, while getControllerResourcePhysicalDeviceDisplayName and
 * getXlrLabel read the raid object that was copied into this instance.
 */
public class ResourceNode extends MaxViewNode implements Serializable {

    private static final long                   serialVersionUID = -2847169552160924371L;
    /**
     * Used only for trace messages, such as null arguments or list additions.
     */
    private static final MaxViewLogger          LOGGER           = JCRMLogger.getMaxViewLogger();
    /**
     * These three fields are transient and are not written when serialized. Field initializers do
     * not run on deserialization, so readObject gives the two lists new empty lists and node stays
     * null.
     */
    private transient List<TreeNode>            associations     = new ArrayList<>();
    /**
     * Grows through addResourceAssociations and is replaced whole by setResourceAssociations.
     */
    private transient List<ResourceNode>        resourceAssociations = new ArrayList<>();
    private volatile String                     state;
    private volatile String                     totalSpace;
    private volatile String                     freeSpace;
    private volatile String                     raidLevel;
    private volatile String                     logicalDeviceSize;
    private volatile String                     protocol;
    /**
     * Source of the raid object and PDiskHelper for most recomputing getters, which need it to be
     * non-null when they are called.
     */
    private transient MaxViewNode               node             = null;
    private volatile String                     physicalDeviceBlockSize;
    private volatile boolean                    navigationLink;
    private volatile boolean                    disabled;
    private volatile boolean                    selected;
    private volatile boolean                    rendered;
    private volatile String                     type;
    /**
     * The three percentage fields keep their previous value when an array's parsed sizes are NaN
     * or infinite, because the matching getter then skips the assignment.
     */
    private volatile float                      freeSpacePercentage;
    private volatile float                      usedSpacePercentage;
    private volatile float                      totalSpacePercentage;
    private volatile String                     usedSpace;
    private volatile String                     model;
    private volatile String                     stripeSizeOrFullStripeSize;
    private volatile String                     arrayName;
    private volatile String                     arrayImageURL;
    private volatile String                     logicalDriveCount;
    private volatile String                     physicalDriveCount;
    private volatile String                     spareDriveCount;
    private volatile String                     ldSizeForMigrate;
    private volatile double                     uiTotalSize;
    private volatile String                     connectorName;
    private volatile String                     enclosureID;
    /**
     * Overwritten by getSlotID each time it parses the node's display name.
     */
    private volatile int                        slotID;
    private volatile String                     id;
    /**
     * Groups and segments start as an empty string instead of null, so their getters return ""
     * until a setter runs. A null passed to the setter is stored as null.
     */
    private volatile String                     groups           = "";
    private volatile String                     segments         = "";
    private volatile String                     controllerResourcePhysicalDeviceDisplayName;

    
    /**
     * A null node leaves the copied base properties and id unset. The getters that read node must
     * not be called on such an instance.
     */
    public ResourceNode(MaxViewNode node, List<TreeNode> associations) {
        if(node != null) {
        	this.setRaidObject(node.getRaidObject());
            this.setDisplayName(node.getDisplayName());
            this.setImgURL(node.getImgURL());
            this.setHelper(node.getHelper());
            this.id = node.getId();
        }
        this.node = node;
        // A null list keeps the empty list from the field initializer, so getAssociations does not
        // return null right after construction.
        if (associations != null){
        	this.associations   = associations;
        }
    }
    /**
     * A null argument is logged at trace level and is still appended, because ArrayList accepts
     * null elements.
     */
    public void addResourceAssociations (ResourceNode resourceNode) {    
         if (resourceNode == null){
        LOGGER.trace("resourceNode is null");
        }
        if (resourceAssociations.add(resourceNode)){	
        		LOGGER.trace("Added the element");
        }
    }

    public String getArrayImageURL () {
        return arrayImageURL;
    }

    public String getArrayName () {
        return arrayName;
    }

    public List<TreeNode> getAssociations () {
        return associations;
    }

    public String getConnectorName () {
        return connectorName;
    }

    /**
     * Recomputes only for hard drives and tape drives. For any other raid object it returns the
     * last stored value, which may come from the setter or from an earlier call.
     */
    public String getControllerResourcePhysicalDeviceDisplayName () {
        if (this.getRaidObject() instanceof CcodeHardDrive) {
            CcodeHardDrive  ccodeHardDrive  = (CcodeHardDrive) this.getRaidObject();
            // When the drive's adapter reports supports(0x103), the plain display name is used.
            // Otherwise connector and enclosure are prefixed, so connector "CN0", enclosure "1"
            // and name "Drive 2" give "CN0: 1: Drive 2".
            if (ccodeHardDrive.getAdapter().supports(0x103)) {
                controllerResourcePhysicalDeviceDisplayName = this.getDisplayName();
            }
            else {
                controllerResourcePhysicalDeviceDisplayName = this.getConnectorName() + ": " + this.getEnclosureID()
                        + ": " + this.getDisplayName();
            }
        }
        // The slot number comes from getSlotID, which parses the wrapped node's display name. A
        // display name without a numeric second word makes this call throw.
        if (this.getRaidObject() instanceof TapeDrive) {
            controllerResourcePhysicalDeviceDisplayName = this.getConnectorName() + ": " + this.getEnclosureID()
                    + ": Slot " + this.getSlotID();
        }
        return controllerResourcePhysicalDeviceDisplayName;
    }

    public String getEnclosureID () {
        return enclosureID;
    }

    /**
     * Every branch assigns freeSpace, so a value stored by setFreeSpace is replaced on the next
     * call. The hard-drive branch needs the node's helper to be a PDiskHelper, or the cast throws
     * ClassCastException.
     */
    public String getFreeSpace () {
        Object  obj = node.getRaidObject();
        if (obj instanceof CcodeHardDrive) {
            PDiskHelper helper  = (PDiskHelper) node.getHelper();
            freeSpace = helper.getUnusedSize_With_String();
        }
        else if (obj instanceof CcodeArray) {
            CcodeArray  array   = (CcodeArray) obj;
            // The block count is multiplied by the block size before the integer division. For
            // example, 3145728 unused with block size 512 gives 3145728 * 512 / 1048576 = 1536.
            // Non-numeric strings throw NumberFormatException.
            long        unUsedSize  = ((Long.parseLong(array.getUnUsedSpace()))
                    * Long.parseLong(array.getBlockSize())) / 1024 / 1024;
            freeSpace = new RaidObjectSize(unUsedSize).getDisplayStringWithUnit();
        }
        else {
            freeSpace = "";
        }
        return freeSpace;
    }

    /**
     * Returns free space as a percentage of total space. For a hard drive with total 2000 and
     * unused 500, the result is 100 * (500 / 2000) = 25.0.
     */
    public float getFreeSpacePercentage () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            PDiskHelper helper  = (PDiskHelper) node.getHelper();
            double      totalSp = helper.getTotalSize(); // physical device has total
                                                         // space
            double      freeSp  = helper.getUnusedSize();
            freeSpacePercentage = (float) (100 * (freeSp / totalSp));
        }
        else if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  array      = (CcodeArray) node.getRaidObject();
            double      totalSpace = Double.valueOf(array.getTotalUsableSize());
            double      freeSpace  = Double.valueOf(array.getUnUsedSpace());
            // Only the parsed inputs are screened. A zero total still divides, so 0/0 gives NaN
            // and a positive value over 0 gives Infinity as the float result.
            if (!Double.isInfinite(freeSpace) && !Double.isNaN(freeSpace) && !Double.isInfinite(totalSpace)
                    && !Double.isNaN(totalSpace)) {
                freeSpacePercentage = (float) (100 * (freeSpace / totalSpace));
            }
        }
        else {
            // Any raid object other than a hard drive or an array yields 0, whatever a setter
            // stored.
            freeSpacePercentage = 0;
        }
        return freeSpacePercentage;
    }

    public String getGroups () {
        return groups;
    }

    @Override
    public String getId () {
        return id;
    }

    /**
     * CcodeArray is tested before LogicalDrive, and the array size multiplies the block count by
     * the block size before dividing by 1048576.
     */
    public String getLdSize () {
        Object  obj = node.getRaidObject();
        if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  array   = (CcodeArray) node.getRaidObject();
            logicalDeviceSize = new RaidObjectSize(
                    (Long.parseLong(array.getTotalUsableSize()) * Long.parseLong(array.getBlockSize()) / 1024 / 1024))
                    .getDisplayStringWithUnit();
        }
        else if (obj instanceof LogicalDrive) {
            logicalDeviceSize = (((LogicalDrive) obj).getDataSpaceSizeObject())
                    .getDecimalCorrectedDispayStringWithUnit();
        }
        else {
            logicalDeviceSize = "";
        }
        return logicalDeviceSize;
    }

    public String getLdSizeForMigrate () {
        return ldSizeForMigrate;
    }

    public String getLogicalDriveCount () {
        return logicalDriveCount;
    }

    /**
     * Only hard drives refresh the model from the raid object. Other types return whatever
     * setModel last stored.
     */
    public String getModel () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            CcodeHardDrive  ccodeHardDrive  = (CcodeHardDrive) node.getRaidObject();
            model = ccodeHardDrive.getModel();
        }
        return model;
    }

    public boolean getNavigationLink () {
        return navigationLink;
    }

    /**
     * Maps the raw block size to a localized label. For a hard drive, "512" becomes "512 " plus
     * the bytes label, "4K" loses its last character to become "4 " plus the kb label, and any
     * other value becomes "Unknown".
     */
    public String getPhysicalDeviceBlockSize () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            CcodeHardDrive  drive   = (CcodeHardDrive) node.getRaidObject();
            // A hard drive with a null block size string leaves the previous value in place.
            if (drive.getBlockSizeAsString() != null) {
                if (drive.getBlockSizeAsString().equals("512")) {
                    physicalDeviceBlockSize = drive.getBlockSizeAsString() + " " + MaxviewUtil.getMsgNls().getString("bytes");
                }
                else if (drive.getBlockSizeAsString().equals("4K")) {
                    physicalDeviceBlockSize = (drive.getBlockSizeAsString()).substring(0,
                            (drive.getBlockSizeAsString().length()) - 1) + " " + MaxviewUtil.getMsgNls().getString("kb");
                }
                else {
                    physicalDeviceBlockSize = "Unknown";
                }
            }
        }
        else if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  ccodeArray  = (CcodeArray) node.getRaidObject();
            String      blockSize   = ccodeArray.getBlockSize();
            // "Unknown" is matched ignoring case. The 512 test then uses getBlockSize, while the
            // kilobyte branch trims the last character from getBlockSizeAsString.
            if (blockSize != null && blockSize.equalsIgnoreCase("Unknown")) {// blockSize Ex : Unknown
                physicalDeviceBlockSize = "Unknown";
            }
            else if (ccodeArray.getBlockSize().equals("512")) { // blocksize Ex: 512
                physicalDeviceBlockSize = ccodeArray.getBlockSize() + " " + MaxviewUtil.getMsgNls().getString("bytes");
            }
            else { // blocksize Ex: 4096
                // The kilobyte label is built by dropping only the final character of the block
                // size string before appending the kb label.
                physicalDeviceBlockSize = (ccodeArray.getBlockSizeAsString()).substring(0,
                        ccodeArray.getBlockSizeAsString().length() - 1) + " " + MaxviewUtil.getMsgNls().getString("kb");
            }
        }
        else if (node.getRaidObject() instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive   drive       = (CcodeLogicalDrive) node.getRaidObject();
            // Logical drives take their size from getMemberBlockSize and follow the same Unknown,
            // 512 and trim-one-character steps as arrays.
            String              blockSize   = drive.getMemberBlockSize();
            if (blockSize != null && blockSize.equalsIgnoreCase("Unknown")) {// blockSize Ex : Unknown
                physicalDeviceBlockSize = "Unknown";
            }
            else if (drive.getMemberBlockSize().equals("512")) { // blocksize Ex: 512
                physicalDeviceBlockSize = drive.getMemberBlockSize() + " " + MaxviewUtil.getMsgNls().getString("bytes");
            }
            else { // blocksize Ex: 4096
                physicalDeviceBlockSize = (drive.getMemberBlockSize()).substring(0,
                        drive.getMemberBlockSize().length() - 1) + " " + MaxviewUtil.getMsgNls().getString("kb");
            }
        }
        else if (node.getRaidObject() instanceof TapeDrive) {
            physicalDeviceBlockSize = "Not Available";
        }
        else {
            physicalDeviceBlockSize = "";
        }
        return physicalDeviceBlockSize;
    }

    public String getPhysicalDriveCount () {
        return physicalDriveCount;
    }

    /**
     * Hard drives map their interface type code through ChannelBase.getDisplayType and then reduce
     * it to the localized SAS or SATA label. Arrays and logical drives report an upper-cased
     * interface type string.
     */
    public String getProtocol () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            CcodeHardDrive  drive   = (CcodeHardDrive) node.getRaidObject();
            int             interfaceType = drive.getInterfaceType();
            // Integer.MAX_VALUE is treated as no interface type and gives "", which matches
            // neither keyword below and so stays "".
            if (interfaceType != Integer.MAX_VALUE) {
                protocol = ChannelBase.getDisplayType(interfaceType);
            }
            else {
                protocol = "";
            }

            // The SCSI test runs first, so a display type containing both "SCSI" and "ATA" maps to
            // the SAS label. Any display type containing "ATA", such as "SATA", maps to the SATA
            // label.
            if (protocol.contains("SCSI")) {
                protocol = MaxviewUtil.getMsgNls().getString("sas");
            }
            else if (protocol.contains("ATA")) {
                protocol = MaxviewUtil.getMsgNls().getString("sata");
            }
        }
        else if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  ccodeArray  = (CcodeArray) node.getRaidObject();
            protocol = (ccodeArray.getArrayInterfaceType()).toUpperCase();
        }
        else if (node.getRaidObject() instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive   drive           = (CcodeLogicalDrive) node.getRaidObject();
            // Looks up the array that consumes this logical drive on the same adapter. When no
            // array is found, the previous protocol value is kept.
            CcodeArray          consumerArray   =
                    (CcodeArray) drive.getAdapter().getArray(drive.getConsumerArrayID());
            if (consumerArray != null) {
                protocol = (consumerArray.getInterfaceTypeStr()).toUpperCase();
            }
        }
        else if (node.getRaidObject() instanceof TapeDrive) {
            protocol = "Not Available";
        }
        else {
            protocol = "";
        }
        return protocol;
    }

    /**
     * For a single logical drive, the RAID code is mapped to a name. For an array, the distinct
     * names of all its logical drives are joined with commas.
     */
    public String getRaidLevel () {
        Object  obj   = node.getRaidObject();
        int raid = 0;
        if (obj instanceof LogicalDrive) {
            raid = ((LogicalDrive) obj).getRaidLevel();
            // A negative RAID code leaves raidLevel at its previous value instead of clearing it.
            if (raid >= 0) {
                raidLevel = MaxviewUtil.getRaidLevel(raid);
            }
        }
        else if (obj instanceof CcodeArray) {
            CcodeArray                      array       = (CcodeArray) obj;
            ArrayList<String>               raidLevelList   = new ArrayList<>();
            Vector<CcodeLogicalDrive>       logicaldrivelist    = array.getLogicalDeviceCollection(null);
            CcodeLogicalDrive   logicaldrive        = null;
            for (int ii = 0; ii < logicaldrivelist.size(); ii++) {
                logicaldrive = logicaldrivelist.get(ii);
                raid = logicaldrive.getRaidLevel();
                if (raid >= 0) {
                    String  currentRaidLevel     = MaxviewUtil.getRaidLevel(raid);
                    // The contains check drops duplicates while keeping the order of first
                    // appearance. Two drives at one level and one at another therefore give two
                    // entries.
                    if(!raidLevelList.contains(currentRaidLevel)) {
                    	if(raidLevelList.add(currentRaidLevel)) {
                    		LOGGER.trace("Added the element");
                    	}
                    }
                }
            }
            // Strips the brackets from List.toString: ["A", "B"] prints as "[A, B]" and becomes
            // "A, B". An array with no logical drives gives "[]" and then "".
            String  raidLevelWithBracket = raidLevelList.toString();
            raidLevel = raidLevelWithBracket.substring(1, raidLevelWithBracket.length() - 1);
        }
        else {
            raidLevel = "";
        }
        return raidLevel;
    }

    public List<ResourceNode> getResourceAssociations () {
        return resourceAssociations;
    }

    public String getSegments () {
        return segments;
    }

    /**
     * Parses the second space-separated word of the node's display name as the slot, so "Slot 5"
     * gives 5. A name with a single word throws ArrayIndexOutOfBoundsException, and a non-numeric
     * second word throws NumberFormatException.
     */
    public int getSlotID () {
        String    slotName  = node.getDisplayName();
        String[] slot    = slotName.split(" ");
        slotID = Integer.parseInt(slot[1]);
        return slotID;
    }

    public String getSpareDriveCount () {
        return spareDriveCount;
    }

    @Override
    public String getState () {
        Object  raidObject  = node.getRaidObject();
        if (raidObject instanceof CcodeArray) {
            CcodeArray  ccodeArray  = (CcodeArray) raidObject;
            state = ccodeArray.getStatus();
        }
        else if (raidObject instanceof CcodeHardDrive) {
            String  progressString  = ((CcodeHardDrive) raidObject).getProgress().getProgressString();
            // When the adapter reports supports(0xCB) and the drive state is 0xFF, the Smart Array
            // physical-drive status wins over the progress and display-state forms.
            if (((CcodeHardDrive) raidObject).getAdapter().supports(0xCB)
                    && (((CcodeHardDrive) raidObject).getState() == 0xFF)) {
                state = ((CcodeHardDrive) raidObject).getSmartArrayPDStatus();
            }
            else if (!progressString.isEmpty()) {
                // The combined form is display state, progress and channel_device joined by
                // commas, so state "X", progress "P", channel 0 and device 3 give "X,P,0_3".
                state = ((CcodeHardDrive) raidObject).getDisplayState() + "," + progressString + ","
                        + ((CcodeHardDrive) raidObject).getChannelID() + "_"
                        + ((CcodeHardDrive) raidObject).getDeviceID();
            }
            else {
                state = ((CcodeHardDrive) raidObject).getDisplayState();
            }
        }
        else if (raidObject instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive   logicalDrive    = (CcodeLogicalDrive) raidObject;
            String              progressString  = logicalDrive.getProgress().getProgressString();
            // By operator precedence, supports(0xCB) gates only the RPI-in-progress check and the
            // 0x05 state check. State 0xFF and the encryption-migration, rebuilding and rekey
            // statuses select the Smart Array status on any adapter.
            if ((logicalDrive.getAdapter().supports(0xCB)
                    && ((logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress")))
                            || (logicalDrive.getState() == 0x05)))
                    || (logicalDrive.getState() == 0xFF)
                    || logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))
                    || logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))
                    || logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRekey"))) {
                state = logicalDrive.getSmartArrayLDStatus();
            }
            else if (!progressString.isEmpty()) {
                // The adapter ID is shifted up by one in the suffix, so adapter 0 with logical
                // drive 2 gives "...,1_2".
                state = logicalDrive.getDisplayState() + "," + progressString + ","
                        + (logicalDrive.getAdapterID() + 1) + "_" + logicalDrive.getID();
            }
            else {
                state = logicalDrive.getDisplayState();
            }
        }
        else if (raidObject instanceof TapeDrive) {
            state = ((TapeDrive) raidObject).getSmartArrayTDStatus();
        }
        else {
            state = "";
        }
        return state;
    }

    /**
     * Only logical drives on an adapter that reports supports(0xCB) recompute this value. Every
     * other case returns the last stored value, which may be null.
     */
    public String getStripeSizeOrFullStripeSize () {
        if (node.getRaidObject() instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive   drive   = (CcodeLogicalDrive) node.getRaidObject();
            if (drive.getAdapter().supports(0xCB)) {
                // Formats both sizes with the localized kb label, so a stripe of 256 and a full
                // stripe of 1024 give "256 <kb> / 1024 <kb>".
                stripeSizeOrFullStripeSize = String.valueOf(drive.getStripeSize()) + " "
                        + MaxviewUtil.getMsgNls().getString("kb") + " / " + drive.getFullStripeSize() + " "
                        + MaxviewUtil.getMsgNls().getString("kb");
            }
        }
        return stripeSizeOrFullStripeSize;
    }

    /**
     * An array's total is its usable block count times its block size, divided by 1048576. For
     * example, 4194304 blocks of 512 give 2048 before RaidObjectSize formats the value with a
     * unit.
     */
    public String getTotalSpace () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            PDiskHelper helper  = (PDiskHelper) node.getHelper();
            totalSpace = helper.getTotalSize_With_String();
        }
        else if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  array       = (CcodeArray) node.getRaidObject();
            long        totalSize   = (Long.parseLong(array.getTotalUsableSize())
                    * Long.parseLong(array.getBlockSize())) / 1024 / 1024;
            totalSpace = new RaidObjectSize(totalSize).getDisplayStringWithUnit();
        }
        else if (node.getRaidObject() instanceof TapeDrive) {
            totalSpace = "Not Available";
        }
        else {
            totalSpace = "";
        }
        return totalSpace;
    }

    /**
     * Divides the total by itself, so a nonzero finite total always gives 100 and a zero total
     * gives NaN.
     */
    public float getTotalSpacePercentage () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            PDiskHelper helper  = (PDiskHelper) node.getHelper();
            double      totalSp = helper.getTotalSize();
            totalSpacePercentage = (float) (100 * (totalSp / totalSp));
        }
        else if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  array       = (CcodeArray) node.getRaidObject();
            double      totalSpace  = Double.valueOf(array.getTotalUsableSize());
            if (!Double.isInfinite(totalSpace) && !Double.isNaN(totalSpace)) {
                totalSpacePercentage = (float) (100 * (totalSpace / totalSpace));
            }
        }
        else {
            totalSpacePercentage = 0;
        }
        return totalSpacePercentage;
    }

    public String getType () {
        return type;
    }

    public double getUiTotalSize () {
        return uiTotalSize;
    }

    public String getUsedSpace () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            PDiskHelper helper  = (PDiskHelper) node.getHelper();
            usedSpace = helper.getUsedSize_With_String();
        }
        else if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  array       = (CcodeArray) node.getRaidObject();
            // Unlike getTotalSpace and getFreeSpace, each block count is divided by 1048576 before
            // it is multiplied by the block size. For example, 3145728 blocks at 512 give 3 * 512
            // = 1536, and any remainder below 1048576 blocks is dropped.
            long totalSize   = (Long.parseLong(array.getTotalUsableSize()) / 1024 / 1024)
                    * Long.parseLong(array.getBlockSize());
            if (totalSize <= Long.MIN_VALUE || totalSize >= Long.MAX_VALUE) {
                LOGGER.trace("long value overflow");
            }
            long unUsedSize  = (Long.parseLong(array.getUnUsedSpace()) / 1024 / 1024)
                    * Long.parseLong(array.getBlockSize());
            if (unUsedSize <= Long.MIN_VALUE || unUsedSize >= Long.MAX_VALUE) {
                LOGGER.trace("long value overflow");
            }
            // Used space is total minus unused, both in the same divide-first units. Totals of
            // 1536 and 512 give 1024 before formatting.
            long        usedSp      = totalSize - unUsedSize;
            usedSpace = new RaidObjectSize(usedSp).getDisplayStringWithUnit();
        }
        else {
            usedSpace = "";
        }
        return usedSpace;
    }

    /**
     * Returns used space as a percentage of total. A total of 2000 with 500 free gives 100 * (1500
     * / 2000) = 75.0.
     */
    public float getUsedSpacePercentage () {
        if (node.getRaidObject() instanceof CcodeHardDrive) {
            PDiskHelper helper  = (PDiskHelper) node.getHelper();
            double      totalSp = helper.getTotalSize();
            double      freeSp  = helper.getUnusedSize();
            double      usedSp  = totalSp - freeSp;
            usedSpacePercentage = (float) (100 * (usedSp / totalSp));
        }
        else if (node.getRaidObject() instanceof CcodeArray) {
            CcodeArray  array      = (CcodeArray) node.getRaidObject();
            double      totalSpace = Double.valueOf(array.getTotalUsableSize());
            double      freeSpace  = Double.valueOf(array.getUnUsedSpace());
            if (!Double.isInfinite(freeSpace) && !Double.isNaN(freeSpace) && !Double.isInfinite(totalSpace)
                    && !Double.isNaN(totalSpace)) {
                double  usedSpace   = totalSpace - freeSpace;
                usedSpacePercentage = (float) (100 * (usedSpace / totalSpace));
            }
        }
        else {
            usedSpacePercentage = 0;
        }
        return usedSpacePercentage;
    }

    /**
     * Returns null for anything that is not a hard drive. It reads this instance's raid object
     * instead of the wrapped node's.
     */
    public String getXlrLabel () {
        if (this.getRaidObject() instanceof CcodeHardDrive) {
            CcodeHardDrive  ccodeHardDrive  = (CcodeHardDrive) this.getRaidObject();
            return ccodeHardDrive.getXlrLabel();
        }
        return null;
    }
    
    /**
     * With no SecurityManager installed, this returns true. Otherwise the result depends on
     * whether the caller holds SerializablePermission("allowDeserialization").
     */
    private boolean isAllowedToDeserialize() {
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager != null) {
			try {
				securityManager.checkPermission(new SerializablePermission("allowDeserialization"));
				return true;
			} catch (SecurityException se) {
				return false;
			}
		}
		return true;
	}

    public boolean isDisabled () {
        return disabled;
    }

    public boolean isRendered () {
        return rendered;
    }

    public boolean isSelected () {
        return selected;
    }

    /**
     * Runs during Java deserialization. Transient fields come back null because their initializers
     * do not run.
     */
    private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException {
    	if (in == null) {
    		return;
    	}

		// The permission check runs before defaultReadObject, so a refused caller gets a
		// SecurityException before any field is restored.
		if (!isAllowedToDeserialize()) {
			throw new SecurityException("Unauthorized deserialization");
		}

		// Restores the non-transient fields, which are the volatile display values, counts and
		// IDs.
		in.defaultReadObject();
		if(node != null) {
			MaxViewNode[] maxViewNodes = new MaxViewNode[] {node};
			node = maxViewNodes[0];
		}
	    // Wraps each list in a new ArrayList. A null list becomes a new empty list, so both
	    // association getters return non-null lists after deserialization.
	    if (associations != null) {
	      List<TreeNode> associationsCopy = new ArrayList<TreeNode>(associations);
	      associations = associationsCopy;
	    } else {
	      associations = new ArrayList<TreeNode>();
	    }
	    if(resourceAssociations != null) {
	    	List<ResourceNode> resourceAssociationCopy = new ArrayList<ResourceNode>(resourceAssociations);
	    	resourceAssociations = resourceAssociationCopy;
        } else {
	    	resourceAssociations = new ArrayList<ResourceNode>();
        }
	  }

    /**
     * Like the other String setters, this stores the argument as given: a null argument leaves the
     * field null and any other value replaces it.
     */
    public void setArrayImageURL (String arrayImageURL) {
        this.arrayImageURL = null;
        if (arrayImageURL != null) {
            this.arrayImageURL = arrayImageURL;
        }
    }

    public void setArrayName (String arrayName) {
        this.arrayName = null;
        if (arrayName != null) {
            this.arrayName = arrayName;
        }
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getAssociations. A null list is stored as null after a trace log.
     */
    public void setAssociations (List<TreeNode> associations) {
        if (associations == null){
            LOGGER.trace("associations is null");
        }
        this.associations   = associations;
    }

    public void setConnectorName (String connectorName) {
        this.connectorName = null;
        if (connectorName != null) {
            this.connectorName = connectorName;
        }
    }

    public void setControllerResourcePhysicalDeviceDisplayName (String controllerResourcePhysicalDeviceDisplayName) {
        this.controllerResourcePhysicalDeviceDisplayName = null;
        if (controllerResourcePhysicalDeviceDisplayName != null) {
            this.controllerResourcePhysicalDeviceDisplayName = controllerResourcePhysicalDeviceDisplayName;
        }
    }

    /**
     * Like the other primitive setters, this writes only when the value differs. The end state is
     * the same as a plain assignment.
     */
    public void setDisabled (boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled = disabled;
        }
    }

    public void setEnclosureID (String enclosureID) {
        this.enclosureID = null;
        if (enclosureID != null) {
            this.enclosureID = enclosureID;
        }
    }

    public void setFreeSpace (String freeSpace) {
        this.freeSpace = null;
        if (freeSpace != null) {
            this.freeSpace = freeSpace;
        }
    }

    /**
     * getFreeSpacePercentage recomputes this field for hard drives, arrays with finite sizes and
     * all other types. The value set here is returned only when an array's sizes are NaN or
     * infinite.
     */
    public void setFreeSpacePrcentage (float freeSpacePrcentage) {
        if (this.freeSpacePercentage != freeSpacePrcentage) {
            this.freeSpacePercentage = freeSpacePrcentage;
        }
    }

    public void setGroups (String groups) {
        this.groups = null;
        if (groups != null) {
            this.groups = groups;
        }
    }

    @Override
    public void setId (String id) {
        this.id = null;
        if (id != null) {
            this.id = id;
        }
    }

    public void setLdSize (String ldSize) {
        logicalDeviceSize = null;
        if (ldSize != null) {
            logicalDeviceSize = ldSize;
        }
    }

    public void setLdSizeForMigrate (String ldSizeForMigrate) {
        this.ldSizeForMigrate = null;
        if (ldSizeForMigrate != null) {
            this.ldSizeForMigrate = ldSizeForMigrate;
        }
    }

    public void setLogicalDriveCount (String logicalDriveCount) {
        this.logicalDriveCount = null;
        if (logicalDriveCount != null) {
            this.logicalDriveCount = logicalDriveCount;
        }
    }

    public void setModel (String model) {
        this.model = null;
        if (model != null) {
            this.model = model;
        }
    }

    public void setNavigationLink (boolean navigationLink) {
        if (this.navigationLink != navigationLink) {
            this.navigationLink = navigationLink;
        }
    }

    public void setPhysicalDeviceBlockSize (String physicalDeviceBlockSize) {
        this.physicalDeviceBlockSize = null;
        if (physicalDeviceBlockSize != null) {
            this.physicalDeviceBlockSize = physicalDeviceBlockSize;
        }
    }

    public void setPhysicalDriveCount (String physicalDriveCount) {
        this.physicalDriveCount = null;
        if (physicalDriveCount != null) {
            this.physicalDriveCount = physicalDriveCount;
        }
    }

    public void setProtocol (String protocol) {
        this.protocol = null;
        if (protocol != null) {
            this.protocol = protocol;
        }
    }

    public void setRaidLevel (String raidLevel) {
        this.raidLevel = null;
        if (raidLevel != null) {
            this.raidLevel = raidLevel;
        }
    }

    public void setRendered (boolean rendered) {
        if (this.rendered != rendered) {
            this.rendered = rendered;
        }
    }

    /**
     * Takes an ArrayList and stores it by reference. Null is stored after a trace log, so
     * getResourceAssociations can then return null.
     */
    public void setResourceAssociations (ArrayList<ResourceNode> resourceAssociations) {
        if (resourceAssociations == null){
            LOGGER.trace("resourceAssociations is null");
        }
        this.resourceAssociations  = resourceAssociations;
    }

    public void setSegments (String segments) {
        this.segments = null;
        if (segments != null) {
            this.segments = segments;
        }
    }

    public void setSelected (boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
        }
    }

    /**
     * getSlotID re-parses the display name and overwrites this field, so the value set here is not
     * what getSlotID returns.
     */
    public void setSlotID (int slotID) {
        if (this.slotID != slotID) {
            this.slotID = slotID;
        }
    }

    public void setSpareDriveCount (String spareDriveCount) {
        this.spareDriveCount = null;
        if (spareDriveCount != null) {
            this.spareDriveCount = spareDriveCount;
        }
    }

    @Override
    public void setState (String state) {
        this.state = null;
        if (state != null) {
            this.state = state;
        }
    }

    public void setStripeSizeOrFullStripeSize (String stripeSizeOrFullStripeSize) {
        this.stripeSizeOrFullStripeSize = null;
        if (stripeSizeOrFullStripeSize != null) {
            this.stripeSizeOrFullStripeSize = stripeSizeOrFullStripeSize;
        }
    }

    /**
     * Ignores its argument; no field holds a tier level.
     */
    public void setTierLevel (String tierLevel) {}

    public void setTotalSpace (String totalSpace) {
        this.totalSpace = null;
        if (totalSpace != null) {
            this.totalSpace = totalSpace;
        }
    }

    /**
     * getTotalSpacePercentage recomputes this field except when an array's total is NaN or
     * infinite, so a stored value is returned only in that case.
     */
    public void setTotalSpacePrcentage (float totalSpacePercentage) {
        if (this.totalSpacePercentage != totalSpacePercentage) {
            this.totalSpacePercentage = totalSpacePercentage;
        }
    }

    public void setType (String type) {
        this.type = null;
        if (type != null) {
            this.type = type;
        }
    }

    public void setUiTotalSize (double uiTotalSize) {
        if (this.uiTotalSize != uiTotalSize) {
            this.uiTotalSize = uiTotalSize;
        }
    }

    public void setUsedSpace (String usedSpace) {
        this.usedSpace = null;
        if (usedSpace != null) {
            this.usedSpace = usedSpace;
        }
    }

    /**
     * Like the other percentage setters, the stored value is overwritten by the getter unless an
     * array's sizes are NaN or infinite.
     */
    public void setUsedSpacePercentage (float usedSpacePercentage) {
        if (this.usedSpacePercentage != usedSpacePercentage) {
            this.usedSpacePercentage = usedSpacePercentage;
        }
    }

}
