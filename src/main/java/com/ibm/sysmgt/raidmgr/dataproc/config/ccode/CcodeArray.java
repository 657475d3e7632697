package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.util.ArrayFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The class to access array information.
 */
public class CcodeArray extends SmartArray {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * One lock shared by every CcodeArray instance, not one per array. Methods here take it with
	 * tryLock, which never waits. When another thread holds it, the method body runs without it.
	 * Only a thread that actually acquired it calls unlock.
	 */
	private static final Lock LOCK = new ReentrantLock();

	private volatile String arrayName;
	private volatile String faultTolerantDrive;
	private volatile String unUsedSpace;
	private volatile String arrayHasGaps;
	private volatile String unalignedLogicals;
	private volatile String failedDrivesFromPredictiveSpareBuild;
	private volatile String alignmentSize;
	private volatile boolean accelarationMode;
	private volatile String concatenate;
	private volatile String totalUsableSize;
	private volatile String arrayInterfaceType;
	private volatile String status;
	private volatile String multiDomainStatus;
	private volatile String arrayType;
	private volatile String blockSize;
	private volatile String transformationStatus;
	private volatile String spareRebuildMode;
	private volatile String driveTypeMixing;
	private volatile String hpSSDSmartPath;
	private volatile String interfaceTypeStr;
	private volatile String associatedSplitMirrorArray;
	private volatile int raid0 = 0;
	private volatile int raid1 = 0;
	private volatile int raid10 = 0;
	private volatile int raid5 = 0;
	private volatile int raid50 = 0;
	private volatile int raid6 = 0;
	private volatile int raid60 = 0;
	private volatile int raid1ADM = 0;
	private volatile int raid10ADM = 0;
	private volatile long totalSize = 0;
	private volatile boolean shrinkOperationAvailable;
	private volatile boolean shrinkNumberOfParityGroups;
	private volatile int minShrinkableParityGroups;
	private volatile int maxShrinkableParityGroups;
	private volatile int incrementOfShrinkableParityGroups;
	private volatile boolean shrinkDrivesPerParityGroup;
	private volatile int minShrinkableDrivesPerParityGroup;
	private volatile int maxShrinkableDrivesPerParityGroup;
	private volatile int incrementOfShrinkableDrivesPerParityGroup;
	private volatile boolean expandOperationAvailable;
	private volatile boolean expandNumberOfParityGroups;
	private volatile int minExpandableParityGroups;
	private volatile int maxExpandableParityGroups;
	private volatile int incrementOfExpandableParityGroups;
	private volatile boolean expandDrivesPerParityGroup;
	private volatile int minExpandableDrivesPerParityGroup;
	private volatile int maxExpandableDrivesPerParityGroup;
	private volatile int incrementOfExpandableDrivesPerParityGroup;
	private volatile boolean ssdIOBypass;
	private volatile boolean arrayAndItsMemberDevicesOptimal;
	private volatile boolean arrayContainsActivatedSplitMirroredLogical;
	private volatile boolean arrayOnBootConnector;
	private volatile int deviceAlertCount;
	private volatile boolean logicalDeviceInNotYetAvailableState;
	private volatile boolean sedBasedEncryptedArray;
	/**
	 * The empty defaults stay until hasNoReadyDriveAndhasAllFailedSpareDrives or a setter replaces
	 * them.
	 */
	private List<CcodeHardDrive> validReadyDriveForSpare = new ArrayList<CcodeHardDrive>();
	private List<CcodeHardDrive> validAssignableDedicatedSpare = new ArrayList<CcodeHardDrive>();
	private volatile boolean arrayHasSharedDedicatedSpare;
	private volatile boolean arrayHasNonSharedDedicatedSpare;
	private volatile long totalFreeSpaceSize;
	private volatile Integer sameNUMANode;
	/**
	 * Constructor
	 *
	 * @param adapterIN - Adapter.
	 * @param arrayIDIN - int
	 * @param sizeIN - Size of array.
	 * @param freeSpaceIN - Available free space
	 */
	public CcodeArray (Adapter adapterIN,
					   int arrayIDIN,
					   int sizeIN,
					   int freeSpaceIN) {
		super (adapterIN, arrayIDIN, sizeIN, freeSpaceIN);
	}

	/**
	 * Create Logical Drive creation availability for selected Array.
	 *
	 * @return boolean - True, if Logical Drive creation available in Array. else
	 *         False.
	 */

	public boolean canCreateLogicalDrive ()
	{
		// get unused sectors from Array
		Long unusedSpaceInLong = Long.valueOf(Long.parseLong (unUsedSpace));
		// This local shadows the status field. getStatus() below still reads the field.
		boolean status = true;

		try
		{
			// get block size from Array
			Long blockSize = Long.valueOf(Long.parseLong (getBlockSize ()));

			// compare against 16 MB expressed in sectors of this block size.
			if ( blockSize != 0 ) {
				// The threshold is 16 MiB expressed in blocks. Example: 16777216/512 = 32768
				// blocks, and 16777216/4096 = 4096 blocks. Only when unused blocks exceed it do
				// the status and array-type checks below apply.
				if ( ( unusedSpaceInLong ) > (16777216/blockSize)) {
					String state = getStatus ();
					// The status comparisons ignore case. The array-type comparisons are exact, so
					// the type strings must match character for character.
					if ( state.equalsIgnoreCase ("Spare Drive Size Too Small") ||
							state.equalsIgnoreCase ("Has Failed Physical Drive") ||
							getArrayType ().equals ("Split Mirror Set Primary") ||
							getArrayType ().equals ("Split Mirror Set Backup") ||
							getArrayType ().equals ("Split Mirror Set Backup Orphan") )
					{status = false;}
				} else {
					status = false;
				}
			} else {
				status = false;
			}
		} catch (ArithmeticException ex){
			status = false;
		}

		return (status);
	}

	/**
	 * Compare this RaidObject with another one.
	 *
	 * @param object
	 *            the object to compare with.
	 * @exception ClassCastException
	 *                if the given object isn't the same RaidObject type.
	 * @return always 0.
	 */
	public int compareTo (Object object)
		throws ClassCastException
	{
		return (0);
	}

	/**
	 * Get a blank object of the same class.
	 *
	 * @return always null.
	 */
	public RaidObject emptyClone ()
	{
		// This method doesnot provide relavant data
		return (null);
	}

	/**
	 * Get the acceleration mode.
	 *
	 * @return boolean - true if Enable, false if Disable.
	 */
	public boolean getAccelarationMode ()
	{
		return (accelarationMode);
	}

	/**
	 * Get the Alignment Size.
	 *
	 * @return String - Alignment Size.
	 */
	public String getAlignmentSize ()
	{
		return (alignmentSize);
	}

	/**
	 * Not supported for an array.
	 *
	 * @param filter
	 *            the ArrayFilterIntf instance.
	 * @return -- always null.
	 */
	public Vector getArrayCollection (ArrayFilterIntf filter)
	{
		// This method doesnt provide any associated Array list
		return (null);
	}

	/**
	 * Get the Array Has Gaps.
	 *
	 * @return String - Array Has Gaps.
	 */
	public String getArrayHasGaps ()
	{
		return (arrayHasGaps);
	}

	/**
	 * Get the Array Interface Type.
	 *
	 * @return String - Array Interface Type.
	 */
	public String getArrayInterfaceType ()
	{
		return (arrayInterfaceType);
	}

	/**
	 * Get the name of the Array.
	 *
	 * @return String - Array name.
	 */
	public String getArrayName ()
	{
		return (arrayName);
	}

	/**
	 * Get the Array Type.
	 *
	 * @return String - Array Type.
	 */
	public String getArrayType ()
	{
		return (arrayType);
	}

	/**
	 * Get the Associated Split Mirror Array.
	 *
	 * @return String - Associated Split Mirror Array.
	 */
	public String getAssociatedSplitMirrorArray ()
	{
		return (associatedSplitMirrorArray);
	}

	/**
	 * Not supported for this array.
	 *
	 * @return always 0.
	 */
	public int getAvailableFreeSpace ()
	{
		// This method doesnt provide the necessary data

		return (0);
	}
	/**
	 * Get the block size.
	 *
	 * @return String - Block Size.
	 */
	public String getBlockSize ()
	{
		return (blockSize);
	}

	/**
	 * Get the block size in string format.
	 *
	 * @return String - Block Size.
	 */
	public String getBlockSizeAsString() {
		String blockSizeInString = "Unknown";
		// Only the text before the first space is parsed. "4096" or "4096 Bytes" gives 4096, a
		// non-numeric first token throws NumberFormatException, and any value other than 512 or
		// 4096 gives "Unknown".
		int driveBlockSize= Integer.parseInt(getBlockSize().split(" ")[0]);
		if(driveBlockSize == 4096){
			blockSizeInString = "4K";
		}
		if(driveBlockSize == 512){
			blockSizeInString = "512";
		}
		return blockSizeInString;
	}
	/**
	 * Get the Concatenate.
	 *
	 * @return String - Concatenate Size.
	 */
	public String getConcatenate ()
	{
		return (concatenate);
	}

	/**
	 * Get the SED type of array
	 *
	 * @return SED type
	 */
	public int getConfiguredWithSEDType() {
		// A SED type is reported only when every healthy member shares one SED type. In that case
		// the first member's type is returned.
		if (!isConfiguredMixedSEDTypeOrNonSED()) {
			Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
			for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
				return ccodeHardDrive.getSedType();
			}
		}
		// 255 is returned when the members are mixed or non-SED, or when there are no members to
		// read.
		return 255;
	}

	/**
	 * Gets Device Alert Count
	 *
	 * @return int - Device Alert Count
	 */
	public int getDeviceAlertCount ()
	{
		return (deviceAlertCount);
	}

	/**
	 * Gets the icon filename to display in the GUI tree.
	 *
	 * @return always null.
	 */
	public String getDisplayIconFilename ()
	{
		return (null);
	}

	/**
	 * Gets the name to display in the GUI tree.
	 *
	 * @return always null.
	 */
	public String getDisplayName ()
	{
		return (null);
	}

	/**
	 * Get Drive Type Mixing Details.
	 *
	 * @return String Drive Type Mixing
	 */
	public String getDriveTypeMixing ()
	{
		return (driveTypeMixing);
	}

	/**
	 * Get Failed Drive Count Due To PSA
	 *
	 * @return Failed Drive Count Due To PSA
	 */
	public int getFailedDriveDueToPSACount() {
		int failedDueToPSACount = 0;
		Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
		for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
			if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To Psa")) {
				// addExact throws ArithmeticException on overflow rather than wrapping.
				failedDueToPSACount = Math.addExact(failedDueToPSACount,1);
			}
		}
		return failedDueToPSACount;
	}

	/**
	 * Get Failed Drives From Predictive Spare Build
	 *
	 * @return String
	 */
	public String getFailedDrivesFromPredictiveSpareBuild ()
	{
		return (failedDrivesFromPredictiveSpareBuild);
	}

	/**
	 * Get the Fault Tolerant Drive.
	 *
	 * @return String - Fault Tolerant Drive.
	 */
	public String getFaultTolerantDrive ()
	{
		return (faultTolerantDrive);
	}

	/**
	 * Get the hp SSD Smart Path
	 *
	 * @return String - hp SSD Smart Path Info.
	 */
	public String getHpSSDSmartPath ()
	{
		return (hpSSDSmartPath);
	}

	/**
	 * Get the Increment Of Expandable Drives Per Parity Group
	 *
	 * @return int - Increment Of Expandable Drives Per Parity Group
	 */
	public int getIncrementOfExpandableDrivesPerParityGroup ()
	{
		return (incrementOfExpandableDrivesPerParityGroup);
	}

	/**
	 * Get the Increment Of Expandable Parity Groups
	 *
	 * @return int - Increment Of Expandable Parity Groups
	 */
	public int getIncrementOfExpandableParityGroups ()
	{
		return (incrementOfExpandableParityGroups);
	}

	/**
	 * Get the Increment Of Shrinkable Drives Per Parity Group
	 *
	 * @return int - Increment Of Shrinkable Drives Per Parity Group
	 */
	public int getIncrementOfShrinkableDrivesPerParityGroup ()
	{
		return (incrementOfShrinkableDrivesPerParityGroup);
	}

	/**
	 * Get the Increment Of Shrinkable Parity Groups
	 *
	 * @return int - Increment Of Shrinkable Parity Groups
	 */
	public int getIncrementOfShrinkableParityGroups ()
	{
		return (incrementOfShrinkableParityGroups);
	}

	/**
	 * Gets the string format of interface type
	 *
	 * @return - String.
	 */
	public String getInterfaceTypeStr() {
		return interfaceTypeStr;
	}

	/**
	 * Return the last Logical Device ID in the Array.
	 *
	 * @return int - the Last Logical ID in the parent Array.
	 */
	public int getLastLogicalID ()
	{
		Vector logicalDevices = getLogicalDeviceCollection (null);

		// This relies on the last logical-device chunk holding the highest ID. The array must have
		// at least one logical device, or get(-1) throws.
		return (((CcodeLogicalDrive) logicalDevices.get
				   (logicalDevices.size() - 1)).getID ());
	}

	/**
	 * Return the list of logical device object in the Array object.
	 *
	 * @param filter
	 *            the LogicalDriveFilterIntf instance -- if this is null, then
	 *            return all the array objects from this Adapter.
	 * @return -- the Vector holding the Logical Devices belong to this Array.
	 */
	public Vector getLogicalDeviceCollection (LogicalDriveFilterIntf filter)
	{
		if ( filter == null ) {
			LOGGER.trace ("Filter is null");
		}
		// A null filter accepts every device.
		Vector result = new Vector (getLogicalDeviceChunkCount ());
		LogicalDrive logicalDevice;
		Enumeration chunks = enumerateLogicalDeviceChunks ();

		while (chunks.hasMoreElements ()) {
			Chunk chunk = (Chunk) chunks.nextElement ();
			// Unlike the physical collection, a chunk whose target is null is still added here.
			logicalDevice = chunk.getTargetLogicalDrive ();

			// filter conditon if present
			if ((filter != null ) && !(filter.accept (logicalDevice))) {
				continue;
			}
			result.addElement (logicalDevice);
		}

		return (result);
	}

	/**
	 * Return the list of logical devices and logical volumes in the Array object.
	 *
	 * @param filter
	 *            the LogicalDriveFilterIntf instance -- if this is null, then
	 *            return all the array objects from this Adapter.
	 * @return -- the Vector holding all the Logical Devices belong to this
	 *         Array.
	 */
	public Vector getLogicalDriveCollection (LogicalDriveFilterIntf filter)
	{
		if(filter == null ){
			LOGGER.trace("Filter is null");
		}
		Vector result = new Vector (getLogicalDeviceChunkCount ());
		LogicalDrive logicalDevice;
		Enumeration chunks = enumerateLogicalDeviceChunks ();

		while (chunks.hasMoreElements ()) {
			Chunk chunk = (Chunk) chunks.nextElement ();
			logicalDevice = chunk.getTargetLogicalDrive ();

			// filter conditon if present
			if ((filter != null) && (!
					(filter.accept (logicalDevice)))) {
				continue;
			}
			result.addElement (logicalDevice);
		}

		return (result);
	}

	/**
	 * Get the Max Expandable Drives Per Parity Group
	 *
	 * @return int - Max Expandable Drives Per Parity Group
	 */
	public int getMaxExpandableDrivesPerParityGroup ()
	{
		return (maxExpandableDrivesPerParityGroup);
	}

	/**
	 * Get the Max Expandable Parity Groups
	 *
	 * @return int - Max Expandable Parity Groups
	 */
	public int getMaxExpandableParityGroups ()
	{
		return (maxExpandableParityGroups);
	}

	/**
	 * Get the Max Shrinkable Drives Per Parity Group
	 *
	 * @return int - Max Shrinkable Drives Per Parity Group
	 */
	public int getMaxShrinkableDrivesPerParityGroup ()
	{
		return (maxShrinkableDrivesPerParityGroup);
	}

	/**
	 * Get the Max Shrinkable Parity Groups
	 *
	 * @return int - Max Shrinkable Parity Groups
	 */
	public int getMaxShrinkableParityGroups ()
	{
		return (maxShrinkableParityGroups);
	}

	/**
	 * Gets the array member drive interface type
	 *
	 * @param interfaceType - Physical device interface type
	 * @param isNonSpinning - Check device is ssd or hdd
	 * @param blockSize - Block size of member physical device
	 * @return String
	 */
	private String getMemberInterfaceTypeInString(int interfaceType, boolean isNonSpinning, long blockSize) {
		// The interface codes follow the mapping used throughout this class: 5 is SAS, 2 is SATA
		// and 8 is NVMe. Code 8 gives "NVMe SSD" whether or not the drive spins. A 4096 block size
		// adds " 4K".
		if (!isNonSpinning) {
			switch (interfaceType) {
				case 5:
					return blockSize == 4096?"SAS 4K":"SAS";
				case 2:
					return blockSize == 4096?"SATA 4K":"SATA";
				case 8:
					return blockSize == 4096?"NVMe SSD 4K":"NVMe SSD";
				default:
					return "Unknown";
			}
		}else{
			switch (interfaceType) {
				case 5:
					return blockSize == 4096?"SAS SSD 4K":"SAS SSD";
				case 2:
					return blockSize == 4096?"SATA SSD 4K":"SATA SSD";
				case 8:
					return blockSize == 4096?"NVMe SSD 4K":"NVMe SSD";
				default:
					return "Unknown";
			}
		}
	}

	/**
	 * Get the Min Expandable Drives Per Parity Group
	 *
	 * @return int - Min Expandable Drives Per Parity Group
	 */
	public int getMinExpandableDrivesPerParityGroup ()
	{
		return (minExpandableDrivesPerParityGroup);
	}

	/**
	 * Get the Min Expandable Parity Groups
	 *
	 * @return int - Min Expandable Parity Groups
	 */
	public int getMinExpandableParityGroups ()
	{
		return (minExpandableParityGroups);
	}

	/**
	 * Returns the minimum fault tolerant drives count of all logical device in the array
	 * @return
	 */
	public int getMinimumFaultTolerantDriveCountOfAllLogicalDevice()
	{
		CcodeLogicalDrive ccodeLogicalDrive = null;
		// Collections.min throws NoSuchElementException when the array has no logical devices. A
		// null element would fail inside the comparator after being traced.
		ccodeLogicalDrive = Collections.min(getLogicalDeviceCollection(null), new Comparator<CcodeLogicalDrive>() {
			public int compare(CcodeLogicalDrive logicalDrive, CcodeLogicalDrive comparinglogicalDrive) {
				if (logicalDrive == null) {
					LOGGER.trace("logicalDrive is null");
				}
				if (comparinglogicalDrive == null) {
					LOGGER.trace("comparinglogicalDrive is null");
				}
				Integer currentlongSectorCount = logicalDrive.getDrivesFaultToleranceCount();
				Integer comparingArraylongSectorCount = comparinglogicalDrive.getDrivesFaultToleranceCount();
				return (currentlongSectorCount.compareTo(comparingArraylongSectorCount));
			}
		});
		// min returns a member of a non-empty collection, so the 0 fallback is reached only if
		// that member is null.
		if (ccodeLogicalDrive != null) {
			return ccodeLogicalDrive.getDrivesFaultToleranceCount();
		}
		return 0;
	}

	/**
	 * Get the Min Shrinkable Drives Per Parity Group
	 *
	 * @return int - Min Shrinkable Drives Per Parity Group
	 */
	public int getMinShrinkableDrivesPerParityGroup ()
	{
		return (minShrinkableDrivesPerParityGroup);
	}

	/**
	 * Get the Min Shrinkable Parity Groups
	 *
	 * @return int - Min Shrinkable Parity Groups
	 */
	public int getMinShrinkableParityGroups ()
	{
		return (minShrinkableParityGroups);
	}

	/**
	 * Get the Multi Domain Status
	 *
	 * @return String - Multi Domain Status
	 */
	public String getMultiDomainStatus ()
	{
		return (multiDomainStatus);
	}

	/**
	 * Return the list of physical device from the Array.
	 *
	 * @param filter
	 *            the PhysicalDeviceFilterIntf instance, if filter is null
	 *            then return all the physical device from this Array.
	 * @return -- the Vector holding all the physical device from this Array.
	 */
	public Vector getPhysicalDeviceCollection (PhysicalDeviceFilterIntf filter)
	{
		if (filter == null){
			LOGGER.trace("Filter is null");
		}
		Vector result = new Vector(getPhysicalDriveChunkCount ());
		Enumeration chunks = enumeratePhysicalDriveChunks ();

		while (chunks.hasMoreElements ()) {
			Chunk chunk = (Chunk) chunks.nextElement ();
			// Chunks with no target drive are dropped, so the result never holds null. Every
			// caller that does get(0) still needs at least one member.
			HardDrive drive = chunk.getTarget ();

			// filter conditon if present
			if ((drive != null) && ((filter == null) ||
					(filter.accept (drive)))) {
				result.addElement (drive);
			}
		}

		return (result);
	}

	/**
	 * Not implemented for an array.
	 *
	 * @param filter
	 *            the PhysicalDeviceFilterIntf instance, if filter is null
	 *            then return all the physical device from this Array.
	 * @return - Null
	 */
	public Vector getPhysicalDeviceIDCollection (PhysicalDeviceFilterIntf filter)
	{
		// Not implemented

		return (null);
	}

	/**
	 * Method to get the physical device min size
	 *
	 * @return  number of sectors in the physical device
	 */
	public int getPhysicalDeviceMinSize() {

		Vector<HardDrive> hardDrives = getPhysicalDeviceCollection(null);
		// The first member seeds the minimum, and an empty array throws here. Example: sizes 500,
		// 300 and 400 give 300.
		int minSize = hardDrives.get(0).getSize();

		for(HardDrive hardDrive:hardDrives){
			if(hardDrive!=null)
				if(hardDrive.getSize() < minSize){
					minSize = hardDrive.getSize();
				}
		}
		return (minSize);
	}

	/**
	 * Get the HDD/SSD type
	 *
	 * @param drive - CcodeHardDrive type
	 * @return String - Physical Device Type
	 */
	public String getPhysicalDeviceType(CcodeHardDrive drive) {
		if (drive == null){
			LOGGER.trace("drive is null");
		}
		// The drive must not be null. The null case is only traced before it is used.
		String deviceType = (drive.isNonSpinning()) ? "SSD" : "HDD";
		// Check whether drive is SMR and get the Zoned Drive Type
		int smrDriveZonedType = drive.getSMRDriveType();
		// Only SMR types 1 to 3 override the SSD/HDD word. Any other value keeps it.
		if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
			switch(smrDriveZonedType) {
				case 1:
					deviceType =  "SMR HDD (Drive Managed)";
					break;
				case 2:
					deviceType =  "SMR HDD (Host Aware)";
					break;
				case 3:
					deviceType =  "SMR HDD (Host Managed)";
					break;
				default:
					// do nothing;
			}
		}
		return deviceType;
	}

	/**
	 * Get the Plain Text Logical Count In Array
	 *
	 * @return - Integer Value
	 */
	public int getPlainTextLogicalCountInArray()
	{
		int plainTextLogicalCount = 0;
		Vector<CcodeLogicalDrive> logicalDrives = getLogicalDriveCollection(null);
		for ( int logicalDriveIndex = 0; logicalDriveIndex < logicalDrives.size(); logicalDriveIndex ++ ) {
			if (logicalDrives.get(logicalDriveIndex).isPlainTextVolume()) {
				plainTextLogicalCount = Math.addExact(plainTextLogicalCount,1);
			}
		}
		return plainTextLogicalCount;
	}

	/**
	 * Gets the array predictive device count
	 * @return
	 */
	public int getPredictiveSpareDriveCount()
	{
		int predictiveSpareDriveCount = 0;
		// The iterator is used without a null check. Only assigned spares that are CcodeHardDrive
		// instances with state 255 are counted.
		Iterator assignedSpares = getAssignedSpares();
		while(assignedSpares.hasNext()){
			Object spareHardDrive =  assignedSpares.next();
			if(spareHardDrive instanceof CcodeHardDrive) {
				CcodeHardDrive ccodeHardDrive = (CcodeHardDrive)spareHardDrive;
				if(ccodeHardDrive.getState() == 255){
					predictiveSpareDriveCount = Math.addExact(predictiveSpareDriveCount, 1);
				}
			}
		}
		return predictiveSpareDriveCount;
	}

	/**
	 * Get the RAID 0.
	 *
	 * @return int - RAID 0 in the Array.
	 */
	public int getRaid0 ()
	{
		return (raid0);
	}

	/**
	 * Get the RAID 1.
	 *
	 * @return int - RAID 1 in the Array.
	 */
	public int getRaid1 ()
	{
		return (raid1);
	}

	/**
	 * Get the RAID 10.
	 *
	 * @return int - RAID 10 in the Array.
	 */
	public int getRaid10 ()
	{
		return (raid10);
	}

	/**
	 * Get the RAID 10ADM.
	 *
	 * @return int - RAID 10ADM in the Array.
	 */
	public int getRaid10ADM ()
	{
		return (raid10ADM);
	}

	/**
	 * Get the RAID 1ADM.
	 *
	 * @return int - RAID 1ADM in the Array.
	 */
	public int getRaid1ADM ()
	{
		return (raid1ADM);
	}
	/**
	 * Get the RAID 5.
	 *
	 * @return int - RAID 5 in the Array.
	 */


	public int getRaid5 ()
	{
		return (raid5);
	}

	/**
	 * Get the RAID 50.
	 *
	 * @return int - RAID 50 in the Array.
	 */
	public int getRaid50 ()
	{
		return (raid50);
	}

	/**
	 * Get the RAID 6.
	 *
	 * @return int - RAID 6 in the Array.
	 */
	public int getRaid6 ()
	{
		return (raid6);
	}

	/**
	 * Get the RAID 60.
	 *
	 * @return int - RAID 60 in the Array.
	 */
	public int getRaid60 ()
	{
		return (raid60);
	}

	/**
	 * Get a RaidObjectPropertySet to display this property.
	 *
	 * @return the RaidObjectPropertySet that describes this object.
	 */
	public RaidObjectPropertySet getRaidObjectPropertySet ()
	{
		RaidObjectPropertySet set = null;

		// total size of the array possible only using block count and block size.
		long totalSize = (Long.parseLong (getTotalUsableSize())*Long.parseLong(getBlockSize()))/1048576;
		// Sizes in MB are blocks × block size / 1048576, with integer division. Example: 2,000,000
		// blocks × 512 = 1,024,000,000 bytes, which gives 976 MB with the fraction dropped.
		// totalUsableSize, unUsedSpace and blockSize must all be plain digit strings, or parsing
		// throws.
		long unUsedSize = (Long.parseLong (getUnUsedSpace())*Long.parseLong(getBlockSize()))/1048576;
		// The percentages use raw block counts, not MB, so truncation in the MB figures does not
		// affect them.
		double totalSpace = Double.valueOf (getTotalUsableSize());
		double freeSpace = Double.valueOf (getUnUsedSpace());
		Float usedSpacePercentage = null;
		Float unUsedSpacePercentage = null;
		// arrays (total size - free space) percentage
		if ((Double.isInfinite (freeSpace)) || (Double.isNaN (freeSpace)) ||
				(Double.isInfinite (totalSpace)) || (Double.isNaN (totalSpace))) {
			usedSpacePercentage = null;
			unUsedSpacePercentage = null;
		} else {
			// Example: 1000 total blocks with 250 free gives 75% used and 25% unused. A total of 0
			// with 0 free gives NaN, which is turned into 0 below.
			double usedSpace = totalSpace - freeSpace;
			usedSpacePercentage = (float) ((usedSpace / totalSpace) * 100);
			unUsedSpacePercentage = (float) ((freeSpace / totalSpace) * 100);
			// "NaN" is shown as 0 in the tooltip.
			if(usedSpacePercentage.isNaN()){
				usedSpacePercentage = (float) 0;
			}
			if(unUsedSpacePercentage.isNaN()){
				unUsedSpacePercentage = (float) 0;
			}
		}
		String ssdIOPass = null;
		String blockSize = null;

		// arrays blocksize.
		if(getBlockSize().equals("512")){
			blockSize = getBlockSize() + " Bytes";
		}else{
			// A "512" block size is shown in bytes. Otherwise the last character of the short form
			// is dropped before " KB" is added, so "4K" becomes "4 KB".
			blockSize = getBlockSizeAsString().substring(0,getBlockSizeAsString().length()-1) + " KB";
		}

		// Whether the array acceleration enabled or not.
		if(this.getAdapter().supports(256)){
			if(getInterfaceTypeStr().contains("SSD")){
				if(getArrayType().equalsIgnoreCase("Data") || getArrayType().equalsIgnoreCase("Split Mirror Set Primary")){
					if(isSSDIOBypass()){
						ssdIOPass = "Enabled";
					}else{
						ssdIOPass = "Disabled";
					}
				}else{
					ssdIOPass = "Not Applicable";
				}
			}else{
				ssdIOPass = "Not Applicable";
			}
		}else{
			ssdIOPass = "Not Applicable";
		}

		// construct the PropertySet and add all the fields.
		set = new RaidObjectPropertySet (getArrayName(), getLargeDisplayIconFilename());
		RaidObjectPropertyGroup deviceGroup = new RaidObjectPropertyGroup (JCRMUtil.nls ("device"));
		set.addGroup (deviceGroup);

		// array id, name, status(online,offline), interface type(SAS,SATA...), total size, Unused size,block size,type of array, transformer status
		// Spare Rebuild Mode, containing Array.
		if (getAdapter().supports(203)) {
			// Without capability 203, the returned set holds only an empty device group.
			Object[] args = {getArrayIndex ()};

			deviceGroup.addElement (new Object[] {new ToolTipString (
					"infoArray",args), "##0"});
			deviceGroup.addElement (new Object[] {"", "##1"});

			// get Array Name
			if (getArrayName () != null) {
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayName"), getArrayName ()});
			}

			// Return the Array Status of Recon/OK/Degraded/Offline
			if (getStatus () != null) {
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayStatus"), getStatus ()});
			}

			// Show whether the drives in the array have gaps
			if ( getAdapter().supports(325) && (!getArrayType().equalsIgnoreCase("Cache") ))
				deviceGroup.addElement (new Object[] {"Array Has Gaps", getArrayHasGaps ()});
			// array interface type.
			String interfaceType = null;
			// NVMe interface type is kept as is
			if(getInterfaceType() == 8){
				// Interface code 8 keeps its original case. All others are upper-cased, so "Sas"
				// would show as "SAS".
				interfaceType = getArrayInterfaceType();
			}else{
				interfaceType = getArrayInterfaceType().toUpperCase();
			}
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"infoArrayInterface"), interfaceType});

			// formatted size and Unused size.
			if ( getAdapter().supports(325) && ("True".equalsIgnoreCase(getArrayHasGaps()) )) {
				// In this gaps branch, the unused figure comes from totalFreeSpaceSize and the
				// largest-contiguous figure comes from unUsedSpace. The percentages are recomputed
				// from those MB values.
				String totalSizeInMB = new RaidObjectSize (totalSize).getDisplayStringWithUnit (0);
				// This reassigns the unused MB value computed earlier, so the rows below use
				// totalFreeSpaceSize.
				unUsedSize = (getTotalFreeSpaceSize() * Long.parseLong(getBlockSize())) /1048576 ;
				String unUsedSizeInMB = new RaidObjectSize (unUsedSize).getDisplayStringWithUnit (0);
				long largestContigousSpace = (Long.parseLong (getUnUsedSpace())*Long.parseLong(getBlockSize()))/1048576;
				String largestContigousSpaceInMB = new RaidObjectSize (largestContigousSpace).getDisplayStringWithUnit (0);
				if ((unUsedSize > 0) && (totalSize > 0)) {
					double usedSpace = totalSize - unUsedSize;
					usedSpacePercentage = (float) ((usedSpace / (double) totalSize) * 100);
					unUsedSpacePercentage = ((float) unUsedSize / (float) totalSize) * 100;
					// This rounds to two decimals. Example: 33.3333 × 100 = 3333.33, which rounds
					// to 3333, then /100 = 33.33.
					unUsedSpacePercentage = (float) Math.round (unUsedSpacePercentage * 100) / 100;
					// "NaN" is shown as 0 in the tooltip.
					if (usedSpacePercentage.isNaN ()) {
						usedSpacePercentage = (float) 0;
					}
					if (unUsedSpacePercentage.isNaN ()) {
						unUsedSpacePercentage = (float) 0;
					}
				}

				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayTotalSize"), totalSizeInMB.replace (",", "")});
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayUnusedSize"), unUsedSizeInMB.replace (",", "")});
				if (!getArrayType ().equalsIgnoreCase ("Cache")) {
					deviceGroup.addElement (new Object[] {"Largest Contiguous Free Space Size", largestContigousSpaceInMB.replace(",", "")});
				}
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayBlockSize"), blockSize});
				// With a zero total, only the used percentage is shown.
				if(totalSize==0){
					deviceGroup.addElement (new Object[] {new ToolTipString (
							"infoArrayUtilization"), String.format("%.2f",usedSpacePercentage)+"% Used"});
				}else{
					deviceGroup.addElement (new Object[] {new ToolTipString (
							"infoArrayUtilization"), String.format("%.2f",usedSpacePercentage)+"% Used, "+String.format("%.2f",unUsedSpacePercentage)+"% Unused"});
				}
			} else {
				// Without gaps, the total and unused rows use the MB values computed at the top.
				// Only the largest-contiguous row reads totalFreeSpaceSize.
				String totalSizeInMB = new RaidObjectSize (totalSize).getDisplayStringWithUnit (0);
				String unUsedSizeInMB = new RaidObjectSize (unUsedSize).getDisplayStringWithUnit (0);

				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayTotalSize"), totalSizeInMB.replace (",", "")});
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayUnusedSize"), unUsedSizeInMB.replace (",", "")});
				if ( getAdapter().supports(325) && (!getArrayType ().equalsIgnoreCase ("Cache"))) {
					long largestContigousSpace = (getTotalFreeSpaceSize() * Long.parseLong(getBlockSize())) /1048576 ;
					String largestContigousSpaceInMB = new RaidObjectSize (largestContigousSpace).getDisplayStringWithUnit (0);
					deviceGroup.addElement (new Object[] {"Largest Contiguous Free Space Size", largestContigousSpaceInMB.replace(",", "")});
				}

				deviceGroup.addElement (new Object[] {new ToolTipString (
						"infoArrayBlockSize"), blockSize});
				if(totalSize==0){
					deviceGroup.addElement (new Object[] {new ToolTipString (
							"infoArrayUtilization"), String.format("%.2f",usedSpacePercentage)+"% Used"});
				}else{
					deviceGroup.addElement (new Object[] {new ToolTipString (
							"infoArrayUtilization"), String.format("%.2f",usedSpacePercentage)+"% Used, "+String.format("%.2f",unUsedSpacePercentage)+"% Unused"});
				}
			}

			// type of array.
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"infoArrayType"), getArrayType ()});
			// The associated-array row appears only for the primary and backup split-mirror types,
			// matched exactly. Orphans do not get it.
			if(getArrayType().equals("Split Mirror Set Primary") || getArrayType().equals("Split Mirror Set Backup")){
				// associated split mirror array
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"Associated Split Mirror Array"), getAssociatedSplitMirrorArray ()});
			}

			// transformer status.
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"infoArrayTransformationStatus"), getTransformationStatus ()});

			// Spare Rebuild Mode details.
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"infoArraySpareRebuildMode"), getSpareRebuildMode ()});

			if(this.getAdapter().supports(256)){
				// array acceleration status.
				if(getArrayType().equalsIgnoreCase("Cache")){
					// A Cache array always ends up "Not Applicable" from the rules above, so for
					// Cache arrays this row shows "Disabled".
					if(ssdIOPass.equalsIgnoreCase("Not Applicable")){
						deviceGroup.addElement (new Object[] {new ToolTipString (
								"infoArraySSDIOByPass"), "Disabled"});
					}else{
						deviceGroup.addElement (new Object[] {new ToolTipString (
								"infoArraySSDIOByPass"), ssdIOPass});
					}
				}else{
					deviceGroup.addElement (new Object[] {new ToolTipString (
							"infoArraySSDIOByPass"), ssdIOPass});
				}
			}

			if(this.getAdapter().supports(267)){
				if(isSedBasedEncryptedArray()){
					deviceGroup.addElement (new Object[] {"SED Encryption", JCRMUtil.nls (
							"enabled")});
				}else{
					deviceGroup.addElement (new Object[] {"SED Encryption", JCRMUtil.nls (
							"disabled")});
				}
			}
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"--------------------------------------------------------"), "##1"});
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"Array Logical Device Information"), "##1"});
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"--------------------------------------------------------"), "##1"});

			deviceGroup.addElement (new Object[] {new ToolTipString (
					"Logical ID                                              : Status (RAID, Interface, SizeMB) Name"), "##1"});

			deviceGroup.addElement (new Object[] {new ToolTipString (
					"--------------------------------------------------------"), "##1"});
			Vector<CcodeLogicalDrive> logicalDevices = getLogicalDeviceCollection (null);

			for ( CcodeLogicalDrive logicalDrive : logicalDevices ) {
				String logicalDeviceStatus;
				// These statuses take priority and are shown exactly as the controller reports
				// them. Any logical device in state 5 also uses its raw status. The nls lookups
				// make these comparisons depend on the loaded message text.
				if (  logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase (JCRMUtil.nls ("infoLogicalDriveRpiInProgress"))
						|| logicalDrive.getState() == 5
						|| logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase (JCRMUtil.nls ("infoLogicalDriveEncryptionMigration"))
						|| logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase (JCRMUtil.nls ("infoLogicalDriveRebuilding"))
						|| logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase (JCRMUtil.nls ("infoLogicalDriveRekey"))) {
					logicalDeviceStatus = logicalDrive.getSmartArrayLDStatus ();
				} else {
					// A device in state 255 shows its raw status only when that status is not
					// empty. Otherwise it falls through to the display state.
					if(logicalDrive.getState() == 255 && !logicalDrive.getSmartArrayLDStatus().isEmpty()){
						logicalDeviceStatus = logicalDrive.getSmartArrayLDStatus ();
					}else if(logicalDrive.getDisplayState().equalsIgnoreCase("Optimal") &&
							logicalDrive.getParityInitializationType() == 2 &&
							logicalDrive.getParityInitializationStatus() == 2){
						logicalDeviceStatus = logicalDrive.getDisplayState() + "(Background Parity Initialization)";
					}else{
						logicalDeviceStatus = logicalDrive.getDisplayState();
					}
				}
				// A row is added only when the device's consumer array resolves on its adapter.
				// Devices whose array lookup returns null are left out.
				CcodeArray ccodeArray = (CcodeArray)logicalDrive.getAdapter().getArray(logicalDrive.getConsumerArrayID());
				if ( ccodeArray != null ) {
					int raidLevel = logicalDrive.getRaidLevel ();
					// A negative level is only traced. RaidLevel.getString still receives it.
					if ( raidLevel < 0 ) {
						LOGGER.trace("raidLevel is negative");
					}
					deviceGroup.addElement (new Object[] {new ToolTipString (
							"infoArrayLogicalString")+ " "+logicalDrive.getID (), logicalDeviceStatus + " ("+RaidLevel.getString(raidLevel)+
							", "+logicalDrive.getDriveType()+", "+logicalDrive.getTotalSpace()+" MB) "+logicalDrive.getLogicalDriveName()});
				}
			}

			deviceGroup.addElement (new Object[] {new ToolTipString (
					"--------------------------------------------------------"), "##1"});
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"Array Physical Device Information"), "##1"});
			deviceGroup.addElement (new Object[] {new ToolTipString (
					"--------------------------------------------------------"), "##1"});

			if(getAdapter().supports(259)){
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"Device ID                                               : Availability (SizeMB, Protocol, Type, Location) Serial Number"), "##1"});
			}else{
				deviceGroup.addElement (new Object[] {new ToolTipString (
						"Device ID                                               : Availability (SizeMB, Protocol, Type, Connector ID, Location) Serial Number"), "##1"});
			}

			deviceGroup.addElement (new Object[] {new ToolTipString (
					"--------------------------------------------------------"), "##1"});
			Vector<CcodeHardDrive> physicalDevices = this.getPhysicalDeviceCollection (null);
			// This collects the active-spare device IDs named by the members processed so far.
			// Members reporting Integer.MAX_VALUE are not collected.
			List<Integer> activeSpareDeviceID = new ArrayList<Integer>();
			for ( CcodeHardDrive physicalDrive : physicalDevices ) {
				// "0" stays only when the default branch sees an interface type below 1. That case
				// is logged as an error.
				String physicalDeviceInterfaceType = "0";

				// switch to find the interface type.
				switch (physicalDrive.getInterfaceType ()) {
					case 5:
						physicalDeviceInterfaceType = "SAS";
						break;
					case 2:
						physicalDeviceInterfaceType = "SATA";
						break;
					case 3:
						physicalDeviceInterfaceType = JCRMUtil.nls (
								"infoIDEInterface");
						break;
					case 1:
						physicalDeviceInterfaceType = JCRMUtil.nls (
								"infoScsiInterface");
						break;
					case 4:
						physicalDeviceInterfaceType = JCRMUtil.nls (
								"infoFcInterface");
						break;
					case 6:
						physicalDeviceInterfaceType = JCRMUtil.nls (
								"infoSasSataInterface");
						break;
					case 8:
						physicalDeviceInterfaceType = "NVMe SSD";
						break;
					default:
						// Codes with no case above are passed to ChannelBase.getDisplayType when
						// they are 1 or more.
						int phyInterfaceType = physicalDrive.getInterfaceType();
						if(phyInterfaceType >= 1){
							physicalDeviceInterfaceType = ChannelBase.getDisplayType (phyInterfaceType);
						} else {
							LOGGER.error("The Interface Type of Physical device Not Available. Current value of Physical device Interface type is "+phyInterfaceType);
						}
						break;
				}

				// To get the drive status (Present/Failed).
				if(physicalDrive.getAssociatedActiveSpare() != Integer.MAX_VALUE){
					// List.add always returns true, so this trace fires for every collected ID.
					if(activeSpareDeviceID.add(physicalDrive.getAssociatedActiveSpare())){
						LOGGER.trace("Item added to list");
					}
				}

				// With capability 259, rows show Channel and Device without a connector. Otherwise
				// they include the connector and either Channel/Device or Enclosure/Slot.
				if(this.getAdapter().supports(259)){
					if(activeSpareDeviceID.contains(physicalDrive.getDeviceID())){
						deviceGroup.addElement (new Object[] {new ToolTipString (
								"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
								"Present ( Active Spare ) ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
										physicalDeviceInterfaceType+", "+																// // display the interface type.
										getPhysicalDeviceType (physicalDrive)+", Channel:"+					// display whether it is hdd or ssd.
										physicalDrive.getChannelID()+", Device:"+physicalDrive.getDeviceID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
					}else{
						if(physicalDrive.getSmartArrayPDStatus().equalsIgnoreCase ("Failed")){
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
									"Missing ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+																// // display the interface type.
											getPhysicalDeviceType (physicalDrive)+", Channel:"+				// display whether it is hdd or ssd.
											physicalDrive.getChannelID()+", Device:"+physicalDrive.getDeviceID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
						}else{
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
									"Present ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+																// // display the interface type.
											getPhysicalDeviceType (physicalDrive)+", Channel:"+				// display whether it is hdd or ssd.
											physicalDrive.getChannelID()+", Device:"+physicalDrive.getDeviceID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
						}
					}
				}else{
					// drive not in an enclosure.
					if(physicalDrive.getEnclosureID()== Integer.MAX_VALUE){
						// Each member is labelled in this order: "Active Spare" if its ID was
						// collected, then "Missing" if its status is Failed, otherwise "Present".
						if(activeSpareDeviceID.contains(physicalDrive.getDeviceID())){
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
									"Present ( Active Spare ) ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+																// // display the interface type.
											getPhysicalDeviceType (physicalDrive)+", Connector:"+physicalDrive.getConnectorName()+			// display whether it is hdd or ssd.
											", Channel:"+physicalDrive.getChannelID()+", Device:"+physicalDrive.getDeviceID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
						}else{
							if(physicalDrive.getSmartArrayPDStatus().equalsIgnoreCase ("Failed")){
								deviceGroup.addElement (new Object[] {new ToolTipString (
										"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
										"Missing ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
												physicalDeviceInterfaceType+", "+																// // display the interface type.
												getPhysicalDeviceType (physicalDrive)+", Connector:"+physicalDrive.getConnectorName()+			// display whether it is hdd or ssd.
												", Channel:"+physicalDrive.getChannelID()+", Device:"+physicalDrive.getDeviceID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
							}else{
								deviceGroup.addElement (new Object[] {new ToolTipString (
										"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
										"Present ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
												physicalDeviceInterfaceType+", "+																// // display the interface type.
												getPhysicalDeviceType (physicalDrive)+", Connector:"+physicalDrive.getConnectorName()+			// display whether it is hdd or ssd.
												", Channel:"+physicalDrive.getChannelID()+", Device:"+physicalDrive.getDeviceID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
							}
						}
					}else{
						if(activeSpareDeviceID.contains(physicalDrive.getDeviceID())){
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
									"Present ( Active Spare ) ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+																// // display the interface type.
											getPhysicalDeviceType (physicalDrive)+", Connector:"+physicalDrive.getConnectorName()+			// display whether it is hdd or ssd.
											", Enclosure:"+physicalDrive.getEnclosureID()+",Slot:"+physicalDrive.getSlotID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
						}else{
							if(physicalDrive.getSmartArrayPDStatus().equalsIgnoreCase ("Failed")){
								deviceGroup.addElement (new Object[] {new ToolTipString (
										"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
										"Missing ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
												physicalDeviceInterfaceType+", "+																// // display the interface type.
												getPhysicalDeviceType (physicalDrive)+", Connector:"+physicalDrive.getConnectorName()+			// display whether it is hdd or ssd.
												", Enclosure:"+physicalDrive.getEnclosureID()+",Slot:"+physicalDrive.getSlotID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
							}else{
								deviceGroup.addElement (new Object[] {new ToolTipString (
										"infoArrayDeviceString")+" "+physicalDrive.getDeviceID (),
										"Present ("+physicalDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
												physicalDeviceInterfaceType+", "+																// // display the interface type.
												getPhysicalDeviceType (physicalDrive)+", Connector:"+physicalDrive.getConnectorName()+			// display whether it is hdd or ssd.
												", Enclosure:"+physicalDrive.getEnclosureID()+",Slot:"+physicalDrive.getSlotID()+") "+physicalDrive.getSerialNumber()});			// physical drive serialnumber.
							}
						}
					}
				}
			}

			Iterator<?> spareHardDrives = null;

			// get Active Assigned Spares Information
			spareHardDrives = getAssignedSpares ();

			// The header is printed only when the assigned spare count is positive, but the loop
			// below runs whenever the iterator is not null.
			if (spareHardDrives != null) {
				// display header only if there are assigned spares.
				if (getAssignedSpareCount() > 0) {
					deviceGroup.addElement (new Object[] {new ToolTipString (
							"--------------------------------------------------------"), "##1"});
					deviceGroup.addElement (new Object[] {new ToolTipString (
							" Array Hotspare Information"), "##1"});
					deviceGroup.addElement (new Object[]
							{new ToolTipString ("--------------------------------------------------------"), "##1"});
				}
				// loop over the spare Hard Drive
				while (spareHardDrives.hasNext ()) {
					// Every assigned spare is cast to CcodeHardDrive. Any other type throws
					// ClassCastException.
					CcodeHardDrive spareHardDrive =
							(CcodeHardDrive) spareHardDrives.next ();
					String physicalDeviceInterfaceType = "0";

					// switch to find the interface type.
					switch (spareHardDrive.getInterfaceType ()) {
						case 5:
							physicalDeviceInterfaceType = "SAS";
							break;
						case 2:
							physicalDeviceInterfaceType = "SATA";
							break;
						case 3:
							physicalDeviceInterfaceType = JCRMUtil.nls (
									"infoIDEInterface");
							break;
						case 1:
							physicalDeviceInterfaceType = JCRMUtil.nls (
									"infoScsiInterface");
							break;
						case 4:
							physicalDeviceInterfaceType = JCRMUtil.nls (
									"infoFcInterface");
							break;
						case 6:
							physicalDeviceInterfaceType = JCRMUtil.nls (
									"infoSasSataInterface");
							break;
						case 8:
							physicalDeviceInterfaceType = "NVMe SSD";
							break;
						default:
							int phyInterfaceType = spareHardDrive.getInterfaceType();
							if(phyInterfaceType >= 1){
								physicalDeviceInterfaceType = ChannelBase.getDisplayType (phyInterfaceType);
							} else {
								LOGGER.error("The Interface Type of Physical device Not Available. Current value of Physical device Interface type is "+phyInterfaceType);
							}
							break;
					}

					// Integer.MAX_VALUE as enclosure ID selects the Channel/Device form of the
					// row. Any other value selects the Enclosure/Slot form.
					if ( spareHardDrive.getEnclosureID() == Integer.MAX_VALUE ) {
						// show the drive's own state when its state is 255
						if(spareHardDrive.getState() == 255) {
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+spareHardDrive.getDeviceID (),
									spareHardDrive.getDisplayState() + " ("+	// display the present status of the drive.
											spareHardDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+			// // display the interface type.
											getPhysicalDeviceType (spareHardDrive)+", Channel:"+	// display whether it is hdd or ssd.
											spareHardDrive.getChannelID()+", Device:"+spareHardDrive.getDeviceID()+") "+spareHardDrive.getSerialNumber()});			// physical drive serialnumber.
						}else{
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+spareHardDrive.getDeviceID (),
									getSpareRebuildMode () + " Hot-Spare ("+		// display the spare rebuild mode.
											spareHardDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+			// // display the interface type.
											getPhysicalDeviceType (spareHardDrive)+", Channel:"+	// display whether it is hdd or ssd.
											spareHardDrive.getChannelID()+", Device:"+spareHardDrive.getDeviceID()+") "+spareHardDrive.getSerialNumber()});			// physical drive serialnumber.
						}
					} else {
						// show the drive's own state when its state is 255
						if(spareHardDrive.getState() == 255) {
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+spareHardDrive.getDeviceID (),
									spareHardDrive.getDisplayState() + " ("+	// display the present status of the drive.
											spareHardDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+			// // display the interface type.
											getPhysicalDeviceType (spareHardDrive)+", Connector:"+	// display whether it is hdd or ssd.
											spareHardDrive.getConnectorName()+", Enclosure:"+
											spareHardDrive.getEnclosureID()+",Slot:"+spareHardDrive.getSlotID()+") "+spareHardDrive.getSerialNumber()});			// physical drive serialnumber.
						}else{
							deviceGroup.addElement (new Object[] {new ToolTipString (
									"infoArrayDeviceString")+" "+spareHardDrive.getDeviceID (),
									getSpareRebuildMode () + " Hot-Spare ("+		// display the spare rebuild mode.
											spareHardDrive.getSizeInMB ()+" MB, "+		// display the size of the drive.
											physicalDeviceInterfaceType+", "+			// // display the interface type.
											getPhysicalDeviceType (spareHardDrive)+", Connector:"+	// display whether it is hdd or ssd.
											spareHardDrive.getConnectorName()+", Enclosure:"+
											spareHardDrive.getEnclosureID()+",Slot:"+spareHardDrive.getSlotID()+") "+spareHardDrive.getSerialNumber()});			// physical drive serialnumber.
						}
					}

				}
			}
		}

		return (set);
	}
	/**
	 * Method to get the Attached SMR drive type of array
	 * @return
	 */
	public int getSmrDriveZonedType()
	{
		int smrDriveZonedType = 0;
		Vector<CcodeHardDrive> hardDrives = getPhysicalDeviceCollection(null);
		if (hardDrives != null && !hardDrives.isEmpty()) {
			// Only the first member is examined, and it gives 1, 2 or 3 for SMR types. Otherwise,
			// or with no members, the result is 0.
			int smrType = hardDrives.get(0).getSMRDriveType();
			if (smrType > 0 && smrType < 4) {
				switch(smrType) {
					case 1:
						smrDriveZonedType = 1;
						break;
					case 2:
						smrDriveZonedType = 2;
						break;
					case 3:
						smrDriveZonedType = 3;
						break;
					default:
						// do nothing;
				}
			}
		}
		return smrDriveZonedType;
	}
	/**
	 * Get the Spare Rebuild Mode.
	 *
	 * @return String - Spare Rebuild Mode.
	 */
	public String getSpareRebuildMode ()
	{
		return (spareRebuildMode);
	}

	/**
	 * Get the status of the array
	 * 
	 * @return String - Array Status.
	 */
	public String getStatus ()
	{
		return (status);
	}

	/**
	 * Get the total size of the array.
	 *
	 * @return long - Total Size of the Array.
	 */
	public long getTotalSize ()
	{
		return (totalSize);
	}


	/**
	 * Get the Total Usable Size.
	 *
	 * @return String - Total Usable Size.
	 */
	public String getTotalUsableSize ()
	{
		return (totalUsableSize);
	}
	/**
	 * Get the Transformation Status.
	 *
	 * @return String - Transformation Status.
	 */
	public String getTransformationStatus ()
	{
		return (transformationStatus);

	}

	/**
	 * Return the object Type
	 *
	 * @return int
	 */
	public int getType ()
	{
		return (0);
	}

	/**
	 * Get the Unaligned Logicals.
	 *
	 * @return String - Unaligned Logicals.
	 */
	public String getUnalignedLogicals ()
	{
		return (unalignedLogicals);
	}
	/**
	 * Get the UnusedSpace.
	 *
	 * @return String - Unused Space.
	 */
	public String getUnUsedSpace ()
	{
		return (unUsedSpace);
	}

	/**
	 * Gets the array used size
	 * @return
	 */
	public long getUsedSize(){
		// Each term is converted to MB with integer division before subtracting. Example:
		// 2,097,152 total blocks × 512 = 1024 MB, minus 1,048,576 unused × 512 = 512 MB, gives 512
		// MB used.
		long totalSize = (Long.parseLong (getTotalUsableSize()) * Long.parseLong(getBlockSize()))/MaxViewConstants.BYTES_PER_MEGABYTE;

		if ( totalSize <= Long.MIN_VALUE || totalSize >= Long.MAX_VALUE ) {
			LOGGER.trace("long value overflow");
		}

		long unUsedSize = (Long.parseLong (getUnUsedSpace()) * Long.parseLong(getBlockSize()))/MaxViewConstants.BYTES_PER_MEGABYTE;
		if ( unUsedSize <= Long.MIN_VALUE || unUsedSize >= Long.MAX_VALUE ) {
			LOGGER.trace("long value overflow");
		}
		// subtractExact throws ArithmeticException on overflow instead of wrapping.
		return Math.subtractExact(totalSize, unUsedSize);
	}

	/**
	 * Gets the array used size in decimal
	 * @return
	 */
	public double getUsedSizeinDouble(){
		double result = 0.0;
		// multiplyExact throws ArithmeticException if total blocks × block size overflows a long.
		long total = Math.multiplyExact(Long.parseLong (getTotalUsableSize()), Long.parseLong(getBlockSize()));

		// The integer division happens before the conversion to double, so the fractional MB is
		// lost and the result is always a whole number.
		double totalSize = Double.valueOf(String.valueOf(total / MaxViewConstants.BYTES_PER_MEGABYTE));

		long unUsed = Long.parseLong (getUnUsedSpace()) * Long.parseLong(getBlockSize());

		if ( unUsed <= Long.MIN_VALUE || unUsed >= Long.MAX_VALUE ) {
			LOGGER.trace("long value overflow");
		}

		double unUsedSize = Double.valueOf(String.valueOf(unUsed / MaxViewConstants.BYTES_PER_MEGABYTE));
		// The values come from whole longs, so this branch is never taken and the result is always
		// the difference.
		if ((Double.isInfinite (totalSize)) || (Double.isNaN (totalSize)) ||
				(Double.isInfinite (unUsedSize)) || (Double.isNaN (unUsedSize))) {
			// result stays 0.0
		} else {
			result = totalSize - unUsedSize;
		}

		return result;
	}

	/**
	 * Method to write the object information in XML.
	 *
	 * @param map
	 */
	protected void getXMLElements (HashMap map)
	{
		if ( map == null ) {
			LOGGER.trace("map is null");
		}

		// The map is passed on unchanged, and null is passed through too.
		super.getXMLElements (map);
	}

	/**
	 * To find array has data locked logical device or not
	 * @return
	 */
	public boolean hasDataLockedLogicalDevice()
	{
		boolean hasDataLockedLogicalDevice = false;
		Vector<CcodeLogicalDrive> ccodeLogicalDrives = getLogicalDeviceCollection(null);
		for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDrives) {
			// The comparison ignores case. The loop stops at the first logical device reporting
			// "Data Locked".
			if(ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Data Locked")){
				hasDataLockedLogicalDevice = true;
				break;
			}
		}
		return hasDataLockedLogicalDevice;
	}

	/**
	 * To find array has logical device in not yet available state or not
	 * @return
	 */
	public boolean hasLogicalDeviceInNotYetAvailableState() {
		return logicalDeviceInNotYetAvailableState;
	}

	/**
	 * To find array has logical device status with SED Locked or not
	 * @return
	 */
	public boolean hasLogicalDeviceStatusWithSEDLocked() {
		for(Object eachLogical : getLogicalDriveCollection(null)){
			if(((CcodeLogicalDrive)eachLogical).getSmartArrayLDStatus().equalsIgnoreCase("SED Locked")){
				return true;
			}
		}
		return false;
	}

	/**
	 * To find array has logical device status with SED Qualification Failed or not
	 * @return
	 */
	public boolean hasLogicalDeviceStatusWithSEDQualificationFailed() {
		for(Object eachLogical : getLogicalDriveCollection(null)){
			if(((CcodeLogicalDrive)eachLogical).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")){
				return true;
			}
		}
		return false;
	}

	/**
	 * To find array has logical device status with SED Qualification In Progress or not
	 * @return
	 */
	public boolean hasLogicalDeviceStatusWithSEDQualificationInProgress() {
		for(Object eachLogical : getLogicalDriveCollection(null)){
			if(((CcodeLogicalDrive)eachLogical).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")){
				return true;
			}
		}
		return false;
	}

	/**
	 * To find array has logical with non optimal max cache or not
	 * @return
	 */
	public boolean hasLogicalWithNonOptimalMaxCache() {
		// This is true when at least one logical device's associated cache is not "ok", and one of
		// two things also holds. Either every logical device is encrypted (not plaintext), or
		// every plaintext device has a non-ok cache. With no plaintext devices the second test is
		// 0 == 0, so any non-ok cache is enough.
		Vector<CcodeLogicalDrive> logicalDrives = getLogicalDriveCollection(null);
		boolean associatedMaxCacheNonOptimal = false;
		int encryptedLogicalDeviceCount = 0;
		int plaintextLogicalDeviceCount = 0;
		int plaintextLogicalDeviceWithAssociatedMaxCacheNotOkCount = 0;
		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrives) {
			if (ccodeLogicalDrive != null) {
				if (!ccodeLogicalDrive.isPlainTextVolume()) {
					encryptedLogicalDeviceCount = Math.addExact(encryptedLogicalDeviceCount,1);
					CcodeLogicalDrive associatedMaxCacheDevice = ccodeLogicalDrive
							.getAssociatedMaxCacheDevice(ccodeLogicalDrive);
					if (associatedMaxCacheDevice != null ) {
						if(!associatedMaxCacheDevice.getSmartArrayLDStatus()
								.equalsIgnoreCase("ok")) {
							associatedMaxCacheNonOptimal = true;
						}
					}
				} else {
					plaintextLogicalDeviceCount = Math.addExact(plaintextLogicalDeviceCount,1);
					CcodeLogicalDrive associatedMaxCacheDevice = ccodeLogicalDrive
							.getAssociatedMaxCacheDevice(ccodeLogicalDrive);
					if (associatedMaxCacheDevice != null ) {
						if(!associatedMaxCacheDevice.getSmartArrayLDStatus()
								.equalsIgnoreCase("ok")) {
							plaintextLogicalDeviceWithAssociatedMaxCacheNotOkCount++;
							associatedMaxCacheNonOptimal = true;
						}
					}
				}
			}
		}
		// Example: 2 plaintext devices with only 1 non-ok cache, plus 1 encrypted device, gives
		// false.
		if (associatedMaxCacheNonOptimal && ((encryptedLogicalDeviceCount == getLogicalDriveCount()) ||
				plaintextLogicalDeviceCount == plaintextLogicalDeviceWithAssociatedMaxCacheNotOkCount)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * To find array has MaxCache cache read or not
	 * @return
	 */
	public boolean hasMaxCache() {
		try {
			for (final Object object :
					Collections.list(getLogicalDriveCollection(null).elements())) {
				if (object instanceof CcodeLogicalDrive) {
					final CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) object;
					if (logicalDevice.getLogicalDeviceAccelerationMethod().equalsIgnoreCase(
							"maxCache")) {
						return true;
					}
				}
			}
		} catch (final NoSuchElementException e) {
			// An empty collection yields false through either path.
			return false;
		}
		return false;
	}

	/**
	 * To find the array has raid5 logical device or not
	 * @return
	 */
	public boolean hasRaid5Logical(CcodeArray ccodeArray) {
		if ( ccodeArray == null ) {
			LOGGER.trace("ccodeArray is null");
		}

		boolean arrayHasRaid5Logical = false;

		// This reads the argument's logical drives, not this array's. A null argument is traced
		// and then dereferenced.
		Vector drives = ccodeArray.getLogicalDriveCollection(null);

		if(!drives.isEmpty()) {
			for ( int ldCount = 0; ldCount < drives.size(); ldCount++) {
				CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive)drives.elementAt(ldCount);
				if( ccodeLogicalDrive.getRaidLevel() == 5) {
					arrayHasRaid5Logical = true;
					break;
				} else {
					arrayHasRaid5Logical = false;
				}
			}
		}
		return arrayHasRaid5Logical;
	}


	/**
	 * Check logical is expanding/Recontructing
	 * @return
	 */
	public boolean hasReconfiguringLogical () {
		Vector logicalDevices = getLogicalDeviceCollection (null);

		for (int logicalCount = 0; logicalCount < logicalDevices.size(); logicalCount++) {
			CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) logicalDevices.get(logicalCount);
			// State 5 or the localized "rebuilding" status counts as reconfiguring, and the first
			// match returns.
			if ( logicalDevice.getState() == 5 ||
					logicalDevice.getSmartArrayLDStatus ().equalsIgnoreCase (JCRMUtil.nls ("infoLogicalDriveRebuilding"))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * method to check if the input drive has same Interface type and protocol as array
	 *
	 * @param ccodeHardDrive - the input Hard Drive
	 * @return boolean
	 */
	public boolean hasSameInterfaceTypeAsDrive(CcodeHardDrive ccodeHardDrive) {
		// The lock is shared with the other interface checks and removeLogicalDeviceChunk. tryLock
		// does not block, so the check also runs without the lock when contended.
		boolean isLocked = LOCK.tryLock();
		if(isLocked){
			LOGGER.trace("Acquired lock");
		}
		try {

			if ( ccodeHardDrive == null) {
				LOGGER.trace("ccodeHardDrive is null");
			}
			String arrayInterfaceTypeStr = getInterfaceTypeStr();
			String hardDriveInterfaceTypeStr = "";
			// The array must have at least one physical member.
			CcodeHardDrive arrayMember = ((List<CcodeHardDrive>) getPhysicalDeviceCollection(null)).get(0);

			// When a member has failed, the first member whose spinning/non-spinning nature
			// matches the array's SSD label is picked instead. If none matches, the first member
			// stays.
			if (getStatus().equals("Has Failed Physical Drive")) {
				Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
				for (CcodeHardDrive hardDrive : ccodeHardDrives) {
					/*pick a member whose drive type matches the array type*/
					if (hardDrive.isNonSpinning() && JCRMUtil.containsIgnoreCase("SSD", arrayInterfaceTypeStr)) {
						arrayMember = hardDrive;
						break;
					}else if (hardDrive.isNonSpinning() == false && !JCRMUtil.containsIgnoreCase("SSD", arrayInterfaceTypeStr)) {
						arrayMember = hardDrive;
						break;
					}
				}
			}

			CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
			// An "Unknown" array label is rebuilt from the chosen member. A member interface code
			// below 1 leaves it "Unknown".
			if (arrayInterfaceTypeStr.equalsIgnoreCase("Unknown")) {
				int interfaceType = arrayMember.getInterfaceType();
				if (interfaceType >=1 ) {
					arrayInterfaceTypeStr = getMemberInterfaceTypeInString(interfaceType,arrayMember.isNonSpinning(),
							arrayMember.getBlockSize());
				}else{
					LOGGER.error("The value of Interface Type is Not Available. Current Interface Type value is "+interfaceType);
				}
			}

			// The drive's label depends on the 512 or 4K block size form. Any other size, or any
			// other interface code, leaves it empty.
			if (ccodeHardDrive.getInterfaceType() == 5 && 
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("512")) {
				hardDriveInterfaceTypeStr = "SAS";
			} else if(ccodeHardDrive.getInterfaceType() == 5 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
				hardDriveInterfaceTypeStr = "SAS 4K";
			} else if (ccodeHardDrive.getInterfaceType() == 2 && 
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("512")) {
				hardDriveInterfaceTypeStr = "SATA";
			} else if(ccodeHardDrive.getInterfaceType() == 2 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
				hardDriveInterfaceTypeStr = "SATA 4K";
			} else if (ccodeHardDrive.getInterfaceType() == 8 && 
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("512")) {
				// NVMe drives get a label only when the adapter supports both 253 and 254.
				if (ccodeAdapter.supports (253) && ccodeAdapter.supports (254)) {
					hardDriveInterfaceTypeStr = "NVMe SSD 512";
				}
			} else if (ccodeHardDrive.getInterfaceType() == 8 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
				if (ccodeAdapter.supports (253) && ccodeAdapter.supports (254)) {
					hardDriveInterfaceTypeStr = "NVMe SSD 4K";
				}
			}
			// When both the member and the drive spin, the labels must match exactly, ignoring
			// case.
			if (!arrayMember.isNonSpinning() && !ccodeHardDrive.isNonSpinning()) {
				if(!arrayInterfaceTypeStr.equalsIgnoreCase(hardDriveInterfaceTypeStr)) {
					return false;
				}
			} else {
				//Checking ssd/nvme protocol and type same or not
				if ((arrayInterfaceTypeStr.toUpperCase().contains("SSD") ||
						JCRMUtil.containsIgnoreCase("NVMe",arrayInterfaceTypeStr))
						&& ccodeHardDrive.getInterfaceType() ==
						arrayMember.getInterfaceType()
						&& ccodeHardDrive.isNonSpinning()) {
					//Array interface type and input drive interface type is same
				} else {
					// If either one is non-spinning, the drive passes only when it is
					// non-spinning, has the same interface code as the member, and the array label
					// contains "SSD" or "NVMe".
					return false;
				}
			}
		} finally {
			// Only the thread that acquired the lock releases it.
			if(isLocked){
				LOCK.unlock();
			}
		}
		return true;
	}

	/**
	 * Method to find array has SED locked physical device before configuring
	 * @return
	 */
	public boolean hasSEDLockedPhysicalDevice()
	{
		for (final Object object :
				Collections.list(getPhysicalDeviceCollection(null).elements())) {
			if (object instanceof CcodeHardDrive) {
				final CcodeHardDrive physicalDevice = (CcodeHardDrive) object;
				if (physicalDevice.getSedSecurityStatus() == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * To find array has sed plaintext logical associated with maxcache
	 * @return
	 */
	public boolean hasSEDPlaintextLogicalAssociatedWithMaxCache()
	{
		boolean hasSEDPlaintextLogicalAssociatedWithMaxCache = false;
		Vector<CcodeLogicalDrive> ccodeLogicalDrives = getLogicalDeviceCollection(null);
		for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDrives) {
			 if(ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")){
				 hasSEDPlaintextLogicalAssociatedWithMaxCache = true;
				 break;
			 }
		}
		return hasSEDPlaintextLogicalAssociatedWithMaxCache;
	}

	/**
	 * method to check if the input drive interface type and protocol falling in the same bucket of array
	 *
	 * @param ccodeHardDrive - the input Hard Drive
	 * @return boolean
	 */
	public boolean hasSimilarInterfaceTypeAsDrive(CcodeHardDrive ccodeHardDrive) {

		boolean isLocked = LOCK.tryLock();
		if(isLocked){
			LOGGER.trace("Acquired lock");
		}
		try {

			if(ccodeHardDrive == null){
				LOGGER.trace("ccodeHardDrive is null");
			}

			String arrayInterfaceTypeStr = getInterfaceTypeStr();
			// The array must have at least one physical member. The first one is used to rebuild
			// an "Unknown" label.
			CcodeHardDrive arrayMember = ((List<CcodeHardDrive>)getPhysicalDeviceCollection(null)).get(0);

			CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
			if (arrayInterfaceTypeStr.equalsIgnoreCase("Unknown")) {
				int interfaceType = arrayMember.getInterfaceType();
				if (interfaceType >=1 ) {
					arrayInterfaceTypeStr = getMemberInterfaceTypeInString(interfaceType,arrayMember.isNonSpinning(),
							arrayMember.getBlockSize());
				}else{
					LOGGER.error("The value of Interface Type is Not Available. Current Interface Type value is "+interfaceType);
				}
			}

			String hardDriveInterfaceTypeStr = "";

			if (ccodeHardDrive.getInterfaceType() == 5 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("512")) {
				hardDriveInterfaceTypeStr = "SAS";
			} else if(ccodeHardDrive.getInterfaceType() == 5 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
				hardDriveInterfaceTypeStr = "SAS 4K";
			} else if (ccodeHardDrive.getInterfaceType() == 2 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("512")) {
				hardDriveInterfaceTypeStr = "SATA";
			} else if(ccodeHardDrive.getInterfaceType() == 2 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
				hardDriveInterfaceTypeStr = "SATA 4K";
			} else if (ccodeHardDrive.getInterfaceType() == 8 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("512")) {
				// The 512-byte NVMe label here is "NVMe SSD", not the "NVMe SSD 512" used by
				// hasSameInterfaceTypeAsDrive.
				if (ccodeAdapter.supports (253) && ccodeAdapter.supports (254)) {
					hardDriveInterfaceTypeStr = "NVMe SSD";
				}
			} else if (ccodeHardDrive.getInterfaceType() == 8 &&
					ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
				if (ccodeAdapter.supports (253) && ccodeAdapter.supports (254)) {
					hardDriveInterfaceTypeStr = "NVMe SSD 4K";
				}
			}

			// This uses the same argument order as the "SSD" checks in this class, with the drive
			// label first and the array label second.
			if(!hardDriveInterfaceTypeStr.isEmpty() && JCRMUtil.containsIgnoreCase(hardDriveInterfaceTypeStr,arrayInterfaceTypeStr)) {
				//Array interface type and input drive interface type falling in the same bucket
			} else {
				return false;
			}

		} finally {
			if(isLocked){
				LOCK.unlock();
			}
		}

		return true;
	}

	public boolean isArrayAndItsMemberDevicesOptimal() {

		return arrayAndItsMemberDevicesOptimal;
	}

	/**
	 * Method to check isArrayConfiguredWithSED
	 * @return
	 */
	public boolean isArrayConfiguredWithSED() {
		// An array with no members counts as configured with SED.
		boolean arrayConfiguredWithSED = true;
		Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
		for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
			if (!ccodeHardDrive.isSelfEncryptingDrive()) {
				arrayConfiguredWithSED = false;
				break;
			}
		}
		return arrayConfiguredWithSED;
	}

	/**
	 * Method to check array contains activated split mirrored logical device or not
	 * @return
	 */
	public boolean isArrayContainsActivatedSplitMirroredLogical()
	{
		Vector<CcodeLogicalDrive> logicalDrives = getLogicalDriveCollection(null);
		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrives) {
			if (ccodeLogicalDrive != null) {
				// The first logical device whose signature is not 0xFFFF returns true. Otherwise
				// the stored flag is returned.
				if (ccodeLogicalDrive.getSignatureTypeOther() != 0xFFFF) {
					return true;
				}
			}
		}
		return arrayContainsActivatedSplitMirroredLogical;
	}

	/**
	 * Method to check array contains atleast one logical device without split mirror signature
	 * @return
	 */
	public boolean isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
	{
		Vector<CcodeLogicalDrive> logicalDrives = getLogicalDriveCollection(null);
		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrives) {
			if (ccodeLogicalDrive != null) {
				if(ccodeLogicalDrive.getSignatureTypeOther() == 0xFFFF)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Method to check array contains encrypted logical device without key or not
	 * @return
	 */
	public boolean isArrayContainsEncryptedLogicalDeviceWithoutKey() {
		Vector<CcodeLogicalDrive> logicalDrives = getLogicalDriveCollection(null);
		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrives) {
			if (ccodeLogicalDrive != null) {
				// Both the nls texts and the fixed English text are accepted, and the comparisons
				// ignore case.
				if ( ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase
						(JCRMUtil.nls ("encryptedLogicalDeviceWithoutReKey"))) {
					return true;
				} else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase
						(JCRMUtil.nls ("encryptedLogicalDeviceWithMaxCryptoOff"))
						|| ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase
						("Encryption off on encrypted logical device")){
					return true;
				}else if(ccodeLogicalDrive.isEncryptionKeyWait()){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * To find array has same interface type and sed type like all are sed based or all are non sed based member drive or not
	 * @return
	 */
	public boolean isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()
	{
		int nonSEDDriveCount = 0;
		// Only SED categories are counted here; the interface type is not compared. SEDs with a
		// type other than 0 or 1 fall into no count, so they make the result false.
		int SEDOpalDriveCount = 0;
		int SEDEnterpriseDriveCount = 0;
		Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
		for ( CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
			if(!ccodeHardDrive.isSelfEncryptingDrive()){
				nonSEDDriveCount = Math.addExact(nonSEDDriveCount,1);
			}else{
				if (ccodeHardDrive.getSedType() == 0) {
					SEDOpalDriveCount = Math.addExact(SEDOpalDriveCount,1);
				}
				else if(ccodeHardDrive.getSedType() == 1){
					SEDEnterpriseDriveCount = Math.addExact(SEDEnterpriseDriveCount,1);
				}
			}
		}
		if(getHardDriveCount() == nonSEDDriveCount || getHardDriveCount() == SEDOpalDriveCount || getHardDriveCount() == SEDEnterpriseDriveCount){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Return Whether the harddrive is part of this array or not.
	 *
	 * @param hardDrive the drive to check.
	 * @return true if harddrive is part of this array -- false otherwise.
	 */
	public boolean isArrayMember (HardDrive hardDrive)
	{
		if ( hardDrive == null ) {
			LOGGER.trace("harddrive is null");
		}
		return (getPhysicalDeviceCollection (null).contains (hardDrive));
	}

	/**
	 * Return whether the logical device is part of this array or not.
	 *
	 * @param logicalDevice the LogicalDrive to check.
	 * @return true if logicalDevice is part of this array -- false otherwise.
	 */
	public boolean isArrayMember (LogicalDrive logicalDevice)
	{
		if ( logicalDevice == null ) {
			LOGGER.trace("logicalDevice is null");
		}
		return (getLogicalDeviceCollection (null).contains (logicalDevice));
	}

	/**
	 * Check whether array resides in bootable controller or not
	 * @return boolean
	 */
	public boolean isArrayOnBootConnector() {
		return arrayOnBootConnector;
	}

	/**
	 * Method to find array has SED mixed drive type or Non SED drives
	 * @return
	 */
	public boolean isConfiguredMixedSEDTypeOrNonSED()
	{
		int opalSEDDriveCount = 0;
		int enterpriseSEDDriveCount = 0;
		int nonSEDDriveCount = 0;
		int sedDriveCount = 0;
		int failedDriveCount = 0;
		Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
		for ( CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
			// Members in state 8 or with status "Failed" are left out of every later count.
			if(ccodeHardDrive.getState() == 8  || "Failed".equalsIgnoreCase(ccodeHardDrive.getSmartArrayPDStatus())){
				failedDriveCount = Math.addExact(failedDriveCount,1);
			}else{
				if(!ccodeHardDrive.isSelfEncryptingDrive()){
					nonSEDDriveCount = Math.addExact(nonSEDDriveCount,1);
				}else{
					if(ccodeHardDrive.isSelfEncryptingDrive() && ccodeHardDrive.getSedType() == 0){
						opalSEDDriveCount = Math.addExact(opalSEDDriveCount,1);
						sedDriveCount = Math.addExact(sedDriveCount,1);
					}else if(ccodeHardDrive.isSelfEncryptingDrive() && ccodeHardDrive.getSedType() == 1){
						enterpriseSEDDriveCount = Math.addExact(enterpriseSEDDriveCount,1);
						sedDriveCount = Math.addExact(sedDriveCount,1);
					}
				}
			}
		}
		// Example: 4 drives with 1 failed leaves 3 healthy. Three type-0 SEDs give false, two
		// type-0 plus one type-1 give true, and three non-SED give true.
		int healthyHardDriveCount = Math.subtractExact(getHardDriveCount(),failedDriveCount);
		// All healthy members being non-SED counts as non-SED, so the result is true.
		if(nonSEDDriveCount == healthyHardDriveCount ){
			return true;
		}else if(sedDriveCount == healthyHardDriveCount){
			if (opalSEDDriveCount == healthyHardDriveCount) {
				return false;
			}else if (enterpriseSEDDriveCount == healthyHardDriveCount) {
				return false;
			}
			// All healthy members are SEDs but of more than one type, which counts as mixed.
			return true;
		}else if (nonSEDDriveCount+sedDriveCount == healthyHardDriveCount ){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Check drive for array is blinking.
	 * 
	 * @return boolean
	 */
	public boolean isDriveForArrayBlinking() {
		Vector<CcodeHardDrive> hardDrives = getPhysicalDeviceCollection(null);

		// check if any drive is blinking
		for (final CcodeHardDrive ccodeHardDrive : hardDrives) {
			if (ccodeHardDrive != null) {
				if (ccodeHardDrive.isBlinking()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check spare drive for array is blinking
	 * 
	 * @return boolean
	 */
	public boolean isSpareForArrayBlinking() {
		Iterator spareDrivesItr = getAssignedSpares();
		// return false, if there is no spare drives for array
		if (spareDrivesItr == null) {
			return false;
		}
		while (spareDrivesItr.hasNext()) {
			Object spareDrive = spareDrivesItr.next();
			if (spareDrive instanceof CcodeHardDrive) {
				if (((CcodeHardDrive) spareDrive).isBlinking()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check if all data drives for array are blinking
	 * 
	 * @return boolean
	 */
	public boolean areAllDataDrivesBlinking() {
		// The physical collection is never null, so this guard is never taken.
		Vector<CcodeHardDrive> hardDrives = getPhysicalDeviceCollection(null);
		if (hardDrives == null) {
			return false;
		}
		for (final CcodeHardDrive ccodeHardDrive : hardDrives) {
			if ((ccodeHardDrive != null) && !ccodeHardDrive.isBlinking()) {
				return false;
			}
		}
		// An array with no members, or with every member blinking, gives true.
		return true;
	}

	/**
	 * Check if all spare drives for array are blinking
	 * 
	 * @return boolean
	 */
	public boolean areAllSpareDrivesBlinking() {
		Iterator spareDrivesItr = getAssignedSpares();
		if (spareDrivesItr == null) {
			return false;
		}
		while (spareDrivesItr.hasNext()) {
			Object spareDrive = spareDrivesItr.next();
			if (spareDrive instanceof CcodeHardDrive) {
				if (!((CcodeHardDrive) spareDrive).isBlinking()) {
					return false;
				}
			}
		}
		// No spares at all gives true. Only CcodeHardDrive spares are checked.
		return true;
	}

	/**
	 * Check partial array is blinked.
	 *
	 * @return true if only part of the data or spare drives are blinking
	 */
	public boolean isPartialArrayBlinking() {
		// check for data drives
		boolean dataPartiallyBlinking = isDriveForArrayBlinking() && !areAllDataDrivesBlinking();
		// check for spare drives
		boolean sparePartiallyBlinking = isSpareForArrayBlinking() && !areAllSpareDrivesBlinking();

		// Each side is true only when some, but not all, of its drives blink. With no spares, the
		// spare side is false.
		return (dataPartiallyBlinking || sparePartiallyBlinking);
	}

	/**
	 * Get the Expand Drives Per Parity Group
	 *
	 * @return boolean - Expand Drives Per Parity Group
	 */
	public boolean isExpandDrivesPerParityGroup ()
	{
		return (expandDrivesPerParityGroup);
	}

	/**
	 * Get the Expand Number Of Parity Groups
	 *
	 * @return boolean - Expand Number Of Parity Groups
	 */
	public boolean isExpandNumberOfParityGroups ()
	{
		return (expandNumberOfParityGroups);
	}

	/**
	 * Get the Expand Operation Availability
	 *
	 * @return boolean - Expand Operation Availability
	 */
	public boolean isExpandOperationAvailable ()
	{
		return (expandOperationAvailable);
	}

	/**
	 * Method to check Array has Mixed Drives attached.
	 *
	 * @return boolean
	 */
	public boolean isMixedDrivesDetected() {
		Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
		for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
			// check the drive Interface type
			if(ccodeHardDrive.getInterfaceType() != getInterfaceType()){
				return true;
			}
			// check the drive one is NS and another is S
			if(ccodeHardDrive.isNonSpinning() && !JCRMUtil.containsIgnoreCase("SSD",getInterfaceTypeStr())) {
				return true;
			}else if(!ccodeHardDrive.isNonSpinning() && JCRMUtil.containsIgnoreCase("SSD",getInterfaceTypeStr())) {
				return true;
			}
			// check different drive has different block size
			if(!this.getBlockSizeAsString().equalsIgnoreCase("Unknown") && !ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("Unknown")
					&& !ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase(this.getBlockSizeAsString())) {
				// Block sizes are compared only when both the array and the member size are known.
				return true;
			}
		}
		return false;
	}

	/**
	 * Method to check array is sed based encrypted array or not
	 * @return
	 */
	public boolean isSedBasedEncryptedArray() {
		return sedBasedEncryptedArray;
	}

	/**
	 * Check whether any member drive has a foreign reset key identifier.
	 * @return
	 */
	public boolean isSEDForeignResetKeyApplicable(){
		Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
		for ( CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
			// A null identifier or "Not Applicable", ignoring case, means no foreign key.
			if(ccodeHardDrive.getForeignResetKeyIdentifier() != null &&
					!ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the Shrink Drives Per Parity Group
	 *
	 * @return boolean - Shrink Drives Per Parity Group
	 */
	public boolean isShrinkDrivesPerParityGroup ()
	{
		return (shrinkDrivesPerParityGroup);
	}

	/**
	 * Get the Shrink Number Of Parity Groups
	 *
	 * @return boolean - Shrink Number Of Parity Groups
	 */
	public boolean isShrinkNumberOfParityGroups ()
	{
		return (shrinkNumberOfParityGroups);
	}

	/**
	 * Get the Shrink Operation Availability
	 *
	 * @return boolean - Shrink Operation Availability
	 */
	public boolean isShrinkOperationAvailable ()
	{
		return (shrinkOperationAvailable);
	}

	/**
	 * Get the SSD I/O Bypass Flag.
	 *
	 * @return boolean
	 */
	public boolean isSSDIOBypass ()
	{
		return (ssdIOBypass);
	}

	/**
	 * Check whether the Logical Drives has Nested Raid Level.
	 *
	 * @return boolean - True if the Logical Drives has Nested Raid Level
	 */
	public boolean nestedRaidLevelArray() {

		Vector<CcodeLogicalDrive> logicalDrive = getLogicalDeviceCollection(null);

		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrive) {
			// Raid level codes 150, 160 and 19 count as nested.
			if(!(ccodeLogicalDrive.getRaidLevel() == 150 ||
					ccodeLogicalDrive.getRaidLevel() == 160 ||
					ccodeLogicalDrive.getRaidLevel() == 19)){

			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check whether the Logical Drives has RaidLevel only contains Raid 0.
	 *
	 * @return boolean - True if the Logical Drives has RaidLevel only Raid 0 contains.
	 */
	public boolean containsOnlyRaid0 () {

		Vector<CcodeLogicalDrive> logicalDrive = getLogicalDeviceCollection(null);

		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrive) {
			if(ccodeLogicalDrive.getRaidLevel() == 0){

			} else {
				return false;
			}
		}
		// With no logical devices, this returns true.
		return true;
	}

	/**
	 * Check whether the Logical Drives has RaidLevel contains Raid 1 or Raid 10.
	 *
	 * @return boolean - True if the Logical Drives has RaidLevel Raid 1 or Raid 10 contains.
	 */
	public boolean containsRaid1OrRaid10 () {

		Vector<CcodeLogicalDrive> logicalDrive = getLogicalDeviceCollection(null);

		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrive) {
			if(ccodeLogicalDrive.getRaidLevel() == 1 ||
					ccodeLogicalDrive.getRaidLevel() == 110){
				return true;
			}
		}
		return false;
	}

	/**
	 * Check whether the Logical Drives has RaidLevel contains Raid 10ADM or Raid 1ADM.
	 *
	 * @return boolean - True if the Logical Drives has RaidLevel Raid 10ADM or Raid 1ADM contains.
	 */
	public boolean containsRaid10ADMOrRaid1ADM () {

		Vector<CcodeLogicalDrive> logicalDrive = getLogicalDeviceCollection(null);

		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrive) {
			if(ccodeLogicalDrive.getRaidLevel() == 14 ||
					ccodeLogicalDrive.getRaidLevel() == 15){
				return true;
			}
		}
		return false;
	}

	/**
	 * Method to remove ccode logical drive chunks from the collection.
	 *
	 * @param ccodeLogicalDrive
	 */
	public void removeLogicalDeviceChunk (CcodeLogicalDrive ccodeLogicalDrive)
	{
		// The lock is shared with the interface and NUMA checks. When contended, the removal runs
		// without it.
		boolean lck = LOCK.tryLock();
		if(lck){
			LOGGER.trace("Acquired lock");
		}
		try	{
			if ( ccodeLogicalDrive == null ) {
				LOGGER.trace("ccodeLogicalDrive is null");
			}
			Chunk chunk;
			Vector<Chunk> ccodeLogicalDriveChunks = getLogicalDeviceChunks ();

			for (int count = 0; count < ccodeLogicalDriveChunks.size (); count++) {
				chunk = ccodeLogicalDriveChunks.get (count);

				// Chunks are matched with equals on the target logical drive.
				if ((chunk.getTargetLogicalDrive ()).equals (ccodeLogicalDrive)) {
					removeLogicalDeviceChunks (count);
				}
			}

		} finally {
			if(lck){
				LOCK.unlock();
			}
		}
	}

	/**
	 * Set the acceleration mode.
	 *
	 * @param accelarationMode - true if Enable, false if Disable.
	 */
	public void setAccelarationMode (boolean accelarationMode)
	{
		// The value is written only when it changes, with the same result as assigning it.
		if (this.accelarationMode != accelarationMode) {
			this.accelarationMode = accelarationMode;
		}
	}

	/**
	 * Set the Alignment Size.
	 *
	 * @param alignmentSize - Alignment Size.
	 */
	public void setAlignmentSize (String alignmentSize)
	{
		// This pattern is equal to plain assignment, so a null argument clears the field.
		this.alignmentSize = null;

		if (alignmentSize != null) {
			this.alignmentSize = alignmentSize;
		}
	}

	/**
	 * Set the flag whether array and members are in optimal state.
	 * @param arrayAndItsMemberDevicesOptimal
	 */
	public void setArrayAndItsMemberDevicesOptimal(boolean arrayAndItsMemberDevicesOptimal) {

		if(this.arrayAndItsMemberDevicesOptimal != arrayAndItsMemberDevicesOptimal) {
			this.arrayAndItsMemberDevicesOptimal = arrayAndItsMemberDevicesOptimal;
		}
	}

	/**
	 * Set whether the array contains an activated split mirrored logical device
	 * @param arrayContainsActivatedSplitMirroredLogical
	 */
	public void setArrayContainsActivatedSplitMirroredLogical(boolean arrayContainsActivatedSplitMirroredLogical)
	{
		if(this.arrayContainsActivatedSplitMirroredLogical != arrayContainsActivatedSplitMirroredLogical){
			this.arrayContainsActivatedSplitMirroredLogical = arrayContainsActivatedSplitMirroredLogical;
		}
	}

	/**
	 * Set the Array Has Gaps.
	 *
	 * @param arrayHasGaps - Array Has Gaps.
	 */
	public void setArrayHasGaps (String arrayHasGaps)
	{
		this.arrayHasGaps = null;

		if (arrayHasGaps != null) {
			this.arrayHasGaps = arrayHasGaps;
		}
	}

	/**
	 * Set the Array Interface Type.
	 *
	 * @param arrayInterfaceType - Array Interface Type.
	 */
	public void setArrayInterfaceType (String arrayInterfaceType)
	{
		this.arrayInterfaceType = null;

		if (arrayInterfaceType != null) {
			this.arrayInterfaceType = arrayInterfaceType;
		}
	}

	/**
	 * Set the name of the array.
	 *
	 * @param arrayName - Array name.
	 */
	public void setArrayName (String arrayName)
	{
		this.arrayName = null;

		if (arrayName != null) {
			this.arrayName = arrayName;
		}
	}

	/**
	 * Method to set array Boot bit
	 * @param arrayOnBootConnector boolean
	 */
	public void setArrayOnBootConnector(boolean arrayOnBootConnector) {
		if (this.arrayOnBootConnector != arrayOnBootConnector ) {
			this.arrayOnBootConnector = arrayOnBootConnector;
		}
	}

	/**
	 * Set the Array Type.
	 *
	 * @param arrayType - Array Type.
	 */
	public void setArrayType (String arrayType)
	{
		this.arrayType = null;

		if (arrayType != null) {
			this.arrayType = arrayType;
		}
	}

	/**
	 * Set the Associated Split Mirror Array.
	 *
	 * @param associatedSplitMirrorArray - Associated Split Mirror Array.
	 */
	public void setAssociatedSplitMirrorArray (String associatedSplitMirrorArray)
	{
		this.associatedSplitMirrorArray = null;

		if (associatedSplitMirrorArray != null) {
			this.associatedSplitMirrorArray = associatedSplitMirrorArray;
		}
	}

	/**
	 * Set the block size of array.
	 *
	 * @param blockSize - Block Size.
	 */
	public void setBlockSize (String blockSize)
	{
		this.blockSize = null;

		if (blockSize != null) {
			this.blockSize = blockSize;
		}
	}

	/**
	 * Set the Concatenate of Array.
	 *
	 * @param concatenate - Concatenate Size.
	 */
	public void setConcatenate (String concatenate)
	{
		this.concatenate = null;

		if (concatenate != null) {
			this.concatenate = concatenate;
		}
	}

	/**
	 * Set the Device Alert Count
	 *
	 * @param deviceAlertCount - Device Alert Count
	 */
	public void setDeviceAlertCount (int deviceAlertCount)
	{
		if (this.deviceAlertCount != deviceAlertCount) {
			this.deviceAlertCount = deviceAlertCount;
		}
	}

	/**
	 * Set Drive Type Mixing Details.
	 *
	 * @param driveTypeMixing Drive Type Mixing
	 */
	public void setDriveTypeMixing (String driveTypeMixing)
	{
		this.driveTypeMixing = null;

		if (driveTypeMixing != null) {
			this.driveTypeMixing = driveTypeMixing;
		}
	}

	/**
	 * Set the Expand Drives Per Parity Group
	 *
	 * @param expandDrivesPerParityGroup - Expand Drives Per Parity Group
	 */
	public void setExpandDrivesPerParityGroup (boolean expandDrivesPerParityGroup)
	{
		if (this.expandDrivesPerParityGroup != expandDrivesPerParityGroup) {
			this.expandDrivesPerParityGroup = expandDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Expand Number Of Parity Groups
	 *
	 * @param expandNumberOfParityGroups - Expand Number Of Parity Groups
	 */
	public void setExpandNumberOfParityGroups (boolean expandNumberOfParityGroups)
	{
		if (this.expandNumberOfParityGroups != expandNumberOfParityGroups) {
			this.expandNumberOfParityGroups = expandNumberOfParityGroups;
		}
	}

	/**
	 * Set the Expand Operation Availability
	 *
	 * @param expandOperationAvailable - Expand Operation Availability
	 */
	public void setExpandOperationAvailable (boolean expandOperationAvailable)
	{
		if (this.expandOperationAvailable != expandOperationAvailable) {
			this.expandOperationAvailable = expandOperationAvailable;
		}
	}

	/**
	 * Set the Failed Drives From Predictive Spare Build
	 *
	 * @param failedDrivesFromPredictiveSpareBuild - Failed Drives From
	 *                                             Predictive Spare Build
	 */
	public void setFailedDrivesFromPredictiveSpareBuild (String
			failedDrivesFromPredictiveSpareBuild)
	{
		this.failedDrivesFromPredictiveSpareBuild = null;

		if (failedDrivesFromPredictiveSpareBuild != null) {
			this.failedDrivesFromPredictiveSpareBuild =
					failedDrivesFromPredictiveSpareBuild;
		}
	}

	/**
	 * Set the Fault Tolerant Drive.
	 *
	 * @param faultTolerantDrive - Fault Tolerant Drive.
	 */
	public void setFaultTolerantDrive (String faultTolerantDrive)
	{
		this.faultTolerantDrive = null;

		if (faultTolerantDrive != null) {
			this.faultTolerantDrive = faultTolerantDrive;
		}
	}

	/**
	 * Set the hp SSD Smart Path.
	 *
	 * @param hpSSDSmartPath - hp SSD Smart Path Information.
	 */
	public void setHpSSDSmartPath (String hpSSDSmartPath)
	{
		this.hpSSDSmartPath = null;

		if (hpSSDSmartPath != null) {
			this.hpSSDSmartPath = hpSSDSmartPath;
		}
	}

	/**
	 * Set the Increment Of Expandable Drives Per Parity Group
	 *
	 * @param incrementOfExpandableDrivesPerParityGroup - Increment Of
	 *                                                  Expandable Drives Per Parity Group
	 */
	public void setIncrementOfExpandableDrivesPerParityGroup (
			int incrementOfExpandableDrivesPerParityGroup)
	{
		if (this.incrementOfExpandableDrivesPerParityGroup !=
				incrementOfExpandableDrivesPerParityGroup) {
			this.incrementOfExpandableDrivesPerParityGroup =
					incrementOfExpandableDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Increment Of Expandable Parity Groups
	 *
	 * @param incrementOfExpandableParityGroups - Increment Of Expandable
	 *                                          Parity Groups
	 */
	public void setIncrementOfExpandableParityGroups (int
			incrementOfExpandableParityGroups)
	{
		if (this.incrementOfExpandableParityGroups !=
				incrementOfExpandableParityGroups) {
			this.incrementOfExpandableParityGroups =
					incrementOfExpandableParityGroups;
		}
	}

	/**
	 * Set the Increment Of Shrinkable Drives Per Parity Group
	 *
	 * @param incrementOfShrinkableDrivesPerParityGroup - Increment Of
	 *                                                  Shrinkable Drives Per Parity Group
	 */
	public void setIncrementOfShrinkableDrivesPerParityGroup (
			int incrementOfShrinkableDrivesPerParityGroup)
	{
		if (this.incrementOfShrinkableDrivesPerParityGroup !=
				incrementOfShrinkableDrivesPerParityGroup) {
			this.incrementOfShrinkableDrivesPerParityGroup =
					incrementOfShrinkableDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Increment Of Shrinkable Parity Groups
	 *
	 * @param incrementOfShrinkableParityGroups - Increment Of Shrinkable
	 *                                          Parity Groups
	 */
	public void setIncrementOfShrinkableParityGroups (int
			incrementOfShrinkableParityGroups)
	{
		if (this.incrementOfShrinkableParityGroups !=
				incrementOfShrinkableParityGroups) {
			this.incrementOfShrinkableParityGroups =
					incrementOfShrinkableParityGroups;
		}
	}

	/**
	 * Sets the string format of interface type.
	 *
	 * @param interfaceTypeStr
	 */
	public void setInterfaceTypeStr(String interfaceTypeStr) {
		this.interfaceTypeStr = null;

		if (interfaceTypeStr != null) {
			this.interfaceTypeStr = interfaceTypeStr;
		}
	}

	/**
	 * Set whether the array has a logical device in not yet available status
	 * @param logicalDeviceInNotYetAvailableState
	 */
	public void setLogicalDeviceInNotYetAvailableState(boolean logicalDeviceInNotYetAvailableState) {
		if(this.logicalDeviceInNotYetAvailableState != logicalDeviceInNotYetAvailableState){
			this.logicalDeviceInNotYetAvailableState = logicalDeviceInNotYetAvailableState;
		}
	}

	/**
	 * Set the Max Expandable Drives Per Parity Group
	 *
	 * @param maxExpandableDrivesPerParityGroup - Max Expandable Drives Per
	 *                                          Parity Group
	 */
	public void setMaxExpandableDrivesPerParityGroup (int
			maxExpandableDrivesPerParityGroup)
	{
		if (this.maxExpandableDrivesPerParityGroup !=
				maxExpandableDrivesPerParityGroup) {
			this.maxExpandableDrivesPerParityGroup =
					maxExpandableDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Max Expandable Parity Groups
	 *
	 * @param maxExpandableParityGroups - Max Expandable Parity Groups
	 */
	public void setMaxExpandableParityGroups (int maxExpandableParityGroups)
	{
		if (this.maxExpandableParityGroups != maxExpandableParityGroups) {
			this.maxExpandableParityGroups = maxExpandableParityGroups;
		}
	}

	/**
	 * Set the Max Shrinkable Drives Per Parity Group
	 *
	 * @param maxShrinkableDrivesPerParityGroup - Max Shrinkable Drives Per
	 *                                          Parity Group
	 */
	public void setMaxShrinkableDrivesPerParityGroup (int
			maxShrinkableDrivesPerParityGroup)
	{
		if (this.maxShrinkableDrivesPerParityGroup !=
				maxShrinkableDrivesPerParityGroup) {
			this.maxShrinkableDrivesPerParityGroup =
					maxShrinkableDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Max Shrinkable Parity Groups
	 *
	 * @param maxShrinkableParityGroups - Max Shrinkable Parity Groups
	 */
	public void setMaxShrinkableParityGroups (int maxShrinkableParityGroups)
	{
		if (this.maxShrinkableParityGroups != maxShrinkableParityGroups) {
			this.maxShrinkableParityGroups = maxShrinkableParityGroups;
		}
	}

	/**
	 * Set the Min Expandable Drives Per Parity Group
	 *
	 * @param minExpandableDrivesPerParityGroup - Min Expandable Drives Per
	 *                                          Parity Group
	 */
	public void setMinExpandableDrivesPerParityGroup (int
			minExpandableDrivesPerParityGroup)
	{
		if (this.minExpandableDrivesPerParityGroup !=
				minExpandableDrivesPerParityGroup) {
			this.minExpandableDrivesPerParityGroup =
					minExpandableDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Min Expandable Parity Groups
	 *
	 * @param minExpandableParityGroups - Min Expandable Parity Groups
	 */
	public void setMinExpandableParityGroups (int minExpandableParityGroups)
	{
		if (this.minExpandableParityGroups != minExpandableParityGroups) {
			this.minExpandableParityGroups = minExpandableParityGroups;
		}
	}

	/**
	 * Set the Min Shrinkable Drives Per Parity Group
	 *
	 * @param minShrinkableDrivesPerParityGroup - Min Shrinkable Drives Per
	 *                                          Parity Group
	 */
	public void setMinShrinkableDrivesPerParityGroup (int
			minShrinkableDrivesPerParityGroup)
	{
		if (this.minShrinkableDrivesPerParityGroup !=
				minShrinkableDrivesPerParityGroup) {
			this.minShrinkableDrivesPerParityGroup =
					minShrinkableDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Min Shrinkable Parity Groups
	 *
	 * @param minShrinkableParityGroups - Min Shrinkable Parity Groups
	 */
	public void setMinShrinkableParityGroups (int minShrinkableParityGroups)
	{
		if (this.minShrinkableParityGroups != minShrinkableParityGroups) {
			this.minShrinkableParityGroups = minShrinkableParityGroups;
		}
	}

	/**
	 * Set the Multi Domain Status
	 *
	 * @param multiDomainStatus - Multi Domain Status
	 */
	public void setMultiDomainStatus (String multiDomainStatus)
	{
		this.multiDomainStatus = null;

		if (multiDomainStatus != null) {
			this.multiDomainStatus = multiDomainStatus;
		}
	}

	/**
	 * Set the Raid 0.
	 *
	 * @param raid0 - RAID 0 in the Array.
	 */
	public void setRaid0 (int raid0)
	{
		if (this.raid0 != raid0) {
			this.raid0 = raid0;
		}
	}

	/**
	 * Set the Raid 1.
	 *
	 * @param raid1 - RAID 1 in the Array.
	 */
	public void setRaid1 (int raid1)
	{
		if (this.raid1 != raid1) {
			this.raid1 = raid1;
		}
	}

	/**
	 * Set the Raid 10.
	 *
	 * @param raid10 - RAID 10 in the Array.
	 */
	public void setRaid10 (int raid10)
	{
		if (this.raid10 != raid10) {
			this.raid10 = raid10;
		}
	}

	/**
	 * Set the Raid 10ADM.
	 *
	 * @param raid10ADM - RAID 10ADM in the Array.
	 */
	public void setRaid10ADM(int raid10ADM)
	{
		if (this.raid10ADM != raid10ADM) {
			this.raid10ADM = raid10ADM;
		}
	}
	/**
	 * Set the Raid 1ADM.
	 *
	 * @param raid1ADM - RAID 1ADM in the Array.
	 */
	public void setRaid1ADM(int raid1ADM)
	{
		if (this.raid1ADM != raid1ADM) {
			this.raid1ADM = raid1ADM;
		}
	}
	/**
	 * Set the Raid 5.
	 *
	 * @param raid5 - RAID 5 in the Array.
	 */
	public void setRaid5 (int raid5)
	{
		if (this.raid5 != raid5) {
			this.raid5 = raid5;
		}
	}

	/**
	 * Set the Raid 50.
	 *
	 * @param raid50 - RAID 50 in the Array.
	 */
	public void setRaid50 (int raid50)
	{
		if (this.raid50 != raid50) {
			this.raid50 = raid50;
		}
	}


	/**
	 * Set the Raid 6.
	 *
	 * @param raid6 - RAID 6 in the Array.
	 */
	public void setRaid6 (int raid6)
	{
		if (this.raid6 != raid6) {
			this.raid6 = raid6;
		}
	}

	/**
	 * Set the Raid 60.
	 *
	 * @param raid60 - RAID 60 in the Array.
	 */
	public void setRaid60 (int raid60)
	{
		if (this.raid60 != raid60) {
			this.raid60 = raid60;
		}
	}

	/**
	 * Set whether the array is sed based encrypted array or not
	 * @param sedBasedEncryptedArray
	 */
	public void setSedBasedEncryptedArray(boolean sedBasedEncryptedArray) {
		if(this.sedBasedEncryptedArray != sedBasedEncryptedArray){
			this.sedBasedEncryptedArray = sedBasedEncryptedArray;
		}
	}

	/**
	 * Set the Shrink Drives Per Parity Group
	 *
	 * @param shrinkDrivesPerParityGroup - Shrink Drives Per Parity Group
	 */
	public void setShrinkDrivesPerParityGroup (boolean shrinkDrivesPerParityGroup)
	{
		if (this.shrinkDrivesPerParityGroup != shrinkDrivesPerParityGroup) {
			this.shrinkDrivesPerParityGroup = shrinkDrivesPerParityGroup;
		}
	}

	/**
	 * Set the Shrink Number Of Parity Groups
	 *
	 * @param shrinkNumberOfParityGroups - Shrink Number Of Parity Groups
	 */
	public void setShrinkNumberOfParityGroups (boolean shrinkNumberOfParityGroups)
	{
		if (this.shrinkNumberOfParityGroups != shrinkNumberOfParityGroups) {
			this.shrinkNumberOfParityGroups = shrinkNumberOfParityGroups;
		}
	}

	/**
	 * Set the Shrink Operation Availability
	 *
	 * @param shrinkOperationAvailable - Shrink Operation Availability
	 */
	public void setShrinkOperationAvailable (boolean shrinkOperationAvailable)
	{
		if (this.shrinkOperationAvailable != shrinkOperationAvailable) {
			this.shrinkOperationAvailable = shrinkOperationAvailable;
		}
	}

	/**
	 * Set the Spare Rebuild Mode.
	 *
	 * @param spareRebuildMode - Spare Rebuild Mode.
	 */
	public void setSpareRebuildMode (String spareRebuildMode)
	{
		this.spareRebuildMode = null;

		if (spareRebuildMode != null) {
			this.spareRebuildMode = spareRebuildMode;
		}
	}

	/**
	 * Set the SSD I/O Bypass Flag.
	 *
	 * @param ssdIOBypass - true, if SSD IO Bypass enabled.
	 */
	public void setSSDIOBypass (boolean ssdIOBypass)
	{
		if (this.ssdIOBypass != ssdIOBypass) {
			this.ssdIOBypass = ssdIOBypass;
		}
	}

	/**
	 * Set the status of the array
	 *
	 * @param status - Array Status.
	 */
	public void setStatus (String status)
	{
		if ( status != null ) {
			LOGGER.trace("status is not null");
		}
		// Null is stored as given. canCreateLogicalDrive and callers of getStatus().equals then
		// fail on it.
		this.status = status;
	}

	/**
	 * Set the total size of a array.
	 *
	 * @param totalSize - Total size of the array.
	 */
	public void setTotalSize (long totalSize)
	{
		if (this.totalSize != totalSize) {
			this.totalSize = totalSize;
		}
	}

	/**
	 * Set the Total Usable Size.
	 *
	 * @param totalUsableSize - Total Usable Size.
	 */
	public void setTotalUsableSize (String totalUsableSize)
	{
		this.totalUsableSize = null;

		if (totalUsableSize != null) {
			this.totalUsableSize = totalUsableSize;
		}
	}

	/**
	 * Set the Transformation Status.
	 *
	 * @param transformationStatus - Transformation Status.
	 */
	public void setTransformationStatus (String transformationStatus)
	{
		this.transformationStatus = null;

		if (transformationStatus != null) {
			this.transformationStatus = transformationStatus;
		}
	}

	/**
	 * Set Unaligned Logicals.
	 *
	 * @param unalignedLogicals - Unaligned Logicals.
	 */
	public void setUnalignedLogicals (String unalignedLogicals)
	{
		this.unalignedLogicals = null;

		if (unalignedLogicals != null) {
			this.unalignedLogicals = unalignedLogicals;
		}
	}

	/**
	 * Set the UnusedSpace of the array
	 *
	 * @param unUsedSpace - Unused Space.
	 */
	public void setUnUsedSpace (String unUsedSpace)
	{
		this.unUsedSpace = null;

		if (unUsedSpace != null) {
			this.unUsedSpace = unUsedSpace;
		}
	}

	/**
	 * Check whether the given RAID level is supported by the array.
	 *
	 * @param raidlevel
	 * @return boolean
	 */
	public boolean supports (int raidlevel)
	{
		boolean status = false;

		// Each code maps to one RAID counter, and a code is supported when its counter is
		// positive. Any code not listed here is unsupported.
		switch (raidlevel) {
			case 8:
				status = raid0 > 0;
				break;

			case 9:
				status = raid1 > 0;
				break;

			case 219:
				status = raid1ADM > 0;
				break;

			case 11:
				status = raid5 > 0;
				break;

			case 20:
				status = raid10 > 0;
				break;

			case 220:
				status = raid10ADM > 0;
				break;

			case 22:
				status = raid50 > 0;
				break;

			case 151:
				status = raid6 > 0;
				break;

			case 152:
				status = raid60 > 0;
				break;
		}

		return (status);
	}

	/**
	 * Check whether the array supports any RAID configuration.
	 */
	public boolean supportsRAIDConfiguration ()
	{
		// This is true if any listed code is supported.
		if (supports (8) ||
				supports (9) ||
				supports (219) ||
				supports (11) ||
				supports (10) ||
				supports (29) ||
				supports (151) ||
				supports (20) ||
				supports (220) ||
				supports (22) ||
				supports (152)) {
			return (true);
		}

		return (false);
	}


	/**
	 * The recurse flag is not read.
	 */
	public void updateOverallStatus(boolean recurse)
	{
		Vector<CcodeLogicalDrive> logicalDevices = getLogicalDeviceCollection(null);
		// The search starts from the controller-level status for argument 1 and is raised to the
		// highest logical-drive status.
		int highestSeverityFound =
				getSmartControllerOverAllStatus(1);

		// The seed is published before the loop, so readers briefly see the controller value
		// before the final maximum.
		setOverallStatus(highestSeverityFound);
		for (LogicalDrive logicalDrive : logicalDevices) {
			if (logicalDrive.getOverallStatus() > highestSeverityFound) {
				highestSeverityFound = logicalDrive.getOverallStatus();
			}
		}
		setOverallStatus(highestSeverityFound);
	}

	public boolean isAtleastOneVolatileKeyBackupOrSetInProgress(){
		Vector<CcodeLogicalDrive> logicalDrive = getLogicalDeviceCollection (null);
		for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrive) {
			if(ccodeLogicalDrive.isVolatileKeyStatusBackupInProgress() || ccodeLogicalDrive.isVolatileKeyStatusBackupAndSetInProgress()){
				return true;
			}
		}
		return false;
	}

	/**
	 * To get minimum size of assigned dedicated/predictive spare
	 * @return
	 */
	public CcodeHardDrive getMinimumSizeSpareDrive(){
		// The iterator is used without a null check. Every spare must be a CcodeHardDrive.
		Iterator spareDrivesItr = getAssignedSpares();
		CcodeHardDrive smallestDrive = null;
		while(spareDrivesItr.hasNext()){
			CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
			// With no spares the result is null.
			if(smallestDrive == null){
				smallestDrive = spareDrive;
			}else{
				// On equal sizes, the first spare found is kept.
				if(spareDrive.getSize() < smallestDrive.getSize()){
					smallestDrive = spareDrive;
				}
			}
		}
		return smallestDrive;
	}

	/**
	 * <h3>Return true if there is no Ready Drive for selected Array else false</h3>
	 *
	 * @return boolean
	 */
	public boolean hasNoReadyDriveAndhasAllFailedSpareDrives() {

		// This method does more than answer a question. It rebuilds the ready-drive and
		// assignable-dedicated-spare lists, and it can set the shared/non-shared dedicated spare
		// flags. Callers that read those lists must call it first.
		Iterator spareDrivesItr = getAssignedSpares();
		boolean isAllSpareDriveFailed = false;
		int failedSpareDriveCount = 0;

		while(spareDrivesItr.hasNext()){
			CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
			// A spare counts as failed when its state is 8 or its SmartArray status is "Failed",
			// ignoring case. The iterator must not be null, because it is used without a check.
			if(spareDrive.getState() == 8 ||
					spareDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")){
				failedSpareDriveCount = Math.incrementExact(failedSpareDriveCount);
			}
		}

		/** Return Ture , if the selected array have spare and spare count is equal to failed spare count */
		if(getAssignedSpareCount() !=0 && getAssignedSpareCount() == failedSpareDriveCount){
			isAllSpareDriveFailed = true;
		}

		// The first physical member sets the drive category for the whole array. The array must
		// have at least one member, or get(0) throws.
		CcodeHardDrive arrayMember = ((List<CcodeHardDrive>) getPhysicalDeviceCollection(null)).get(0);
		CcodeAdapter ccodeAdapter = (CcodeAdapter)getAdapter();
		int interfaceTypeInInt = arrayMember.getInterfaceType();
		if(interfaceTypeInInt < 0){
			LOGGER.trace("Interface Type is Negative");
		}
		String protocol = ChannelBase.getDisplayType(interfaceTypeInInt);
		String ssdOrHdd = (arrayMember.isNonSpinning()) ? "SSD": "HDD";

		// The SED prefix is added only when the controller has SED encryption on and the member
		// itself is a SED. Any other combination keeps the plain "SSD" or "HDD" word.
		if(ccodeAdapter.isControllerSEDEncryption() && arrayMember.isSelfEncryptingDrive()){
			ssdOrHdd = "SED"+" "+arrayMember.getSedTypeInString()+" "+ssdOrHdd;
		}

		// replace SCSI/ATA/NVMe to SAS/SATA/NVMe
		if (protocol.contains("SCSI")) {
			// Display types are rewritten to short protocol names. Any type containing "SCSI"
			// becomes "SAS", then any containing "ATA" becomes "SATA", then any containing "NVMe"
			// becomes "NVMe". The order matters because each test runs only if the earlier ones
			// failed.
			protocol = "SAS";
		}else if (protocol.contains("ATA")){
			protocol = "SATA";
		}else if (protocol.contains("NVMe")) {
			protocol = "NVMe";
		}

		String interfaceType = null;

		// Check whether drive is SMR and get the Zoned Drive Type
		int smrDriveZonedType = arrayMember.getSMRDriveType();
		// For an SMR member, the key is the SMR label plus block size, and the protocol and
		// SSD/HDD words are dropped. Types outside 1..3 fall through to the protocol-based key.
		if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
			switch(smrDriveZonedType) {
				case 1:
					interfaceType = "SMR HDD (Drive Managed)"+ " " + arrayMember.getBlockSizeAsString();
					break;
				case 2:
					interfaceType = "SMR HDD (Host Aware)"+ " " + arrayMember.getBlockSizeAsString();
					break;
				case 3:
					interfaceType = "SMR HDD (Host Managed)"+ " " + arrayMember.getBlockSizeAsString();
					break;
				default:
					// do nothing;
			}
		}else{
			// Example: a spinning non-SED member whose protocol maps to SAS, with a 4096-byte
			// block size, gives the key "SAS HDD 4K".
			interfaceType = protocol + " " + ssdOrHdd + " " + arrayMember.getBlockSizeAsString();
		}


		// The key must match the adapter's ready-drive map keys exactly. A missing key returns
		// null, and then no ready drive is offered.
		List<CcodeHardDrive> readyDriveList = ccodeAdapter.getCompleteReadyDriveMap().get(interfaceType);
		List<CcodeHardDrive> validReadyDriveForSpare = new ArrayList<CcodeHardDrive>();
		if(readyDriveList != null){
			// This builds a fresh list rather than reusing the field, so stale candidates from an
			// earlier call never survive.
			for(CcodeHardDrive drive : readyDriveList) {
				/** test for Encrypt Spare drives - Avoid/Check Spare Mixed configuration is not allowed ( non-SED/SED Mixed-Mode) */
				if(ccodeAdapter.isControllerSEDEncryption() && isConfiguredMixedSEDTypeOrNonSED() && drive.isSelfEncryptingDrive()){
						// With controller SED encryption on, a SED candidate is skipped when this
						// array is mixed or non-SED.
						continue;
				}
				// A candidate must be at least as large as the smallest member.
				// getPhysicalDeviceMinSize is re-evaluated for each drive, but it returns the same
				// value throughout.
				if(drive.getSize() >= getPhysicalDeviceMinSize() && validReadyDriveForSpare.add(drive)){
					LOGGER.trace("element is added to list");
				}
			}
		}

		// This replaces the stored list even when it is empty, so the getter reflects only this
		// call.
		setValidReadyDriveForSpare(validReadyDriveForSpare);

		/** check is there any dedicated spare is available for the selected array and also assign smallest drive check for exist assigned dedicated drives*/
		List<CcodeHardDrive> availableDedicatedSpareList = ccodeAdapter.getDedicatedSpareMap().get(interfaceType);
		List<CcodeHardDrive> validAssignableDedicatedSpare = new ArrayList<CcodeHardDrive>();
		if(availableDedicatedSpareList != null) {
			for (CcodeHardDrive dedicatedSpare : availableDedicatedSpareList) {
				// Spares already covering this array only raise the shared/non-shared flags and
				// are not offered again. Those flags are only ever set to true here and are never
				// cleared.
				if (dedicatedSpare.isSpareForObject(this)) {
					if (dedicatedSpare.isSharedDedicatedSpare()) {
						setArrayHasSharedDedicatedSpare(true);
					} else {
						setArrayHasNonSharedDedicatedSpare(true);
					}
				} else if (dedicatedSpare.isSharedDedicatedSpare() == false &&
						dedicatedSpare.getSize() >= getPhysicalDeviceMinSize()) {
					/** test for Encrypt Assign spare drives - Avoid/Check Spare Mixed configuration is not allowed ( non-SED/SED Mixed-Mode) */
					if(ccodeAdapter.isControllerSEDEncryption() && isConfiguredMixedSEDTypeOrNonSED() && dedicatedSpare.isSelfEncryptingDrive()){
						// This is the same SED mixing rule as for ready drives, applied to
						// non-shared dedicated spares of another array that are large enough.
						continue;
					}
					/** Supports Encrypted spare drives - check algotrithm mixed ldtype not allowed - SED and Non-SED/SED Mixed-Mode */
					boolean isValidSpare = true;
					// With controller SED encryption on, every array the spare already covers must
					// match this array's SED-based encryption flag. One mismatch in either
					// direction rejects the spare.
					if (ccodeAdapter.isControllerSEDEncryption()) {
						Iterator sparedArrayIterator = dedicatedSpare
								.getSparedObjects();
						while (sparedArrayIterator.hasNext()) {
							CcodeArray sparedArray = ((CcodeArray) sparedArrayIterator
									.next());
							if (!sparedArray.isSedBasedEncryptedArray() && this.isSedBasedEncryptedArray()) {
								isValidSpare = false;
								break;
							} else if (sparedArray.isSedBasedEncryptedArray() && !this.isSedBasedEncryptedArray()) {
								isValidSpare = false;
								break;
							}
						}
					}
					if (isValidSpare && validAssignableDedicatedSpare.add(dedicatedSpare)) {
						LOGGER.trace("element is added to the list");
					}
				}
			}
		}
		// Like the ready list, this is replaced on every call. The method returns true only when
		// at least one spare is assigned, every assigned spare has failed, and both candidate
		// lists are empty.
		setValidAssignableDedicatedSpare(validAssignableDedicatedSpare);

		/** If spare drives are failed and no dedicate spare drive and no ready drive available for the array */
		if(isAllSpareDriveFailed && validReadyDriveForSpare.size() == 0 && validAssignableDedicatedSpare.size() == 0 )
			return true;
		else
			return false;
	}

	public List<CcodeHardDrive> getValidReadyDriveForSpare() {
		// This is a read-only view of the stored list, not a copy. Changes to the list passed to
		// the setter show through it.
		return Collections.unmodifiableList(validReadyDriveForSpare);
	}

	public void setValidReadyDriveForSpare(List<CcodeHardDrive> validReadyDriveForSpare) {
		// A null argument is ignored, so the previous list stays in place.
		if(validReadyDriveForSpare == null){
			LOGGER.trace("validReadyDriveForSpare is null");
			return;
		}
		// The caller's list is kept as given.
		this.validReadyDriveForSpare = validReadyDriveForSpare ;
	}

	public List<CcodeHardDrive> getValidAssignableDedicatedSpare() {
		return Collections.unmodifiableList(validAssignableDedicatedSpare);
	}

	public void setValidAssignableDedicatedSpare(List<CcodeHardDrive> validAssignableDedicatedSpare) {
		if(validAssignableDedicatedSpare == null){
			LOGGER.trace("validAssignableDedicatedSpare is null");
			return;
		}
		this.validAssignableDedicatedSpare = validAssignableDedicatedSpare;
	}

	public boolean isArrayHasSharedDedicatedSpare() {
		return arrayHasSharedDedicatedSpare;
	}

	public void setArrayHasSharedDedicatedSpare(boolean arrayHasSharedDedicatedSpare) {
		if(this.arrayHasSharedDedicatedSpare != arrayHasSharedDedicatedSpare) {
			this.arrayHasSharedDedicatedSpare = arrayHasSharedDedicatedSpare;
		}
	}

	public boolean isArrayHasNonSharedDedicatedSpare() {
		return arrayHasNonSharedDedicatedSpare;
	}

	public void setArrayHasNonSharedDedicatedSpare(boolean arrayHasNonSharedDedicatedSpare) {
		if(this.arrayHasNonSharedDedicatedSpare != arrayHasNonSharedDedicatedSpare) {
			this.arrayHasNonSharedDedicatedSpare = arrayHasNonSharedDedicatedSpare;
		}
	}

	public long getTotalFreeSpaceSize() {
		return totalFreeSpaceSize;
	}

	public void setTotalFreeSpaceSize(long totalFreeSpaceSize) {
		if ( this.totalFreeSpaceSize != totalFreeSpaceSize) {
			this.totalFreeSpaceSize = totalFreeSpaceSize;
		}
	}

	/**
	 * To check array has mixed NUMA node or not
	 *
	 * @return boolean
	 */
	public boolean isArrayHasMixedNUMANode() {

		// This uses the shared lock with tryLock. On contention it still runs, and it unlocks only
		// if it locked.
		boolean isLocked = LOCK.tryLock();
		if (isLocked) {
			LOGGER.trace("Acquired lock");
		}
		try{
			Vector<CcodeHardDrive> ccodeHardDrives = getPhysicalDeviceCollection(null);
			Integer firstNUMANode = null;
			for (CcodeHardDrive drive : ccodeHardDrives) {
				int numaNode = drive.getNumaNode();
				// The first member's node becomes the reference for all the others.
				if (firstNUMANode == null) {
					firstNUMANode =numaNode;
				} else if (firstNUMANode.intValue() != numaNode){
					// On the first mismatch, the stored node is cleared and the method returns at
					// once.
					setSameNUMANode(null);
					return true;
				}
			}
			// When every member is on one node, that node is stored. With no members, null is
			// stored and the result is false.
			setSameNUMANode(firstNUMANode);
			return false;
		} finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * To get the NUMA Node of the array
	 *
	 * @return Integer
	 */
	public Integer getSameNUMANode() {
		return sameNUMANode;
	}

	/**
	 * To set the NUMA Node for the array
	 *
	 * @param sameNUMANode
	 */
	public void setSameNUMANode(Integer sameNUMANode) {
		// The result is the same as assigning the argument directly; a null argument leaves the
		// field null.
		this.sameNUMANode = null;

		if (sameNUMANode != null) {
			this.sameNUMANode = sameNUMANode;
		}
	}
}
