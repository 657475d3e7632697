/*
 * Backs a wizard step that picks the physical drives a logical drive is migrated onto. customNext
 * reads the logical drive from the wizard's tree node, records its member drive count and
 * sub-array count, then calls getAllAvailableDrivesConnectedToController to build one row list per
 * interface type, holding only types with enough drives that are large enough. The page shows
 * physicalDeviceList; onSelectInterfaceType swaps it, and the row handlers keep selectedPDiskList
 * in step and enable Next only when the selected count equals the member count. recalculateSize
 * and getSizeInMB turn the selected drives' largest free chunks, equalized by coerceChunkSizes,
 * into the capacity the result would have.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.NewChunk;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.model.TreeNode;

public class SelectSmartArrayMembersBean extends WizBackingBean {
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private volatile int actualPD;

	/**
	 * Number of sub-arrays passed to RaidLevel.calculateMaxDataSize; customNext sets it to 2 for
	 * raid level codes 150, 160, 110, 15 and 19 and to 1 otherwise.
	 */
	private volatile int selectedSubArrayCount;

	/**
	 * Last chunk vector built by coerceChunkSizes; getSizeInMB replaces it with an empty vector
	 * when the size does not fit an int.
	 */
	private Vector finalChunks;

	private volatile String selectedInterfaceType;

	private List<String> availableInterfaceTypes = new ArrayList<>();

	/**
	 * Static, so customNext runs one call at a time across every instance of this bean, not only
	 * per wizard session.
	 */
	private static final Object LOCK = new Object();
	
	/**
	 * Set by customNext from the adapter; softwareRaidSupported further down is a separate flag
	 * that customNext never touches.
	 */
	private AtomicBoolean softwareRAIDSupported = new AtomicBoolean();

	private volatile List<RaidMemberList> physicalDeviceList = new ArrayList<>();

	private volatile List<RaidMemberList> selectedPDiskList = new ArrayList<>();

	private AtomicBoolean softwareRaidSupported = new AtomicBoolean();

	private volatile boolean selectAll;

	/**
	 * Row lists keyed by interface type, filled by getAllAvailableDrivesConnectedToController;
	 * keys are added to availableInterfaceTypes at the same time.
	 */
	private ConcurrentHashMap<String, List<RaidMemberList>> completePhysicalDeviceList = new ConcurrentHashMap<>();

	private volatile int selectedPhysicalDriveCount;

	/**
	 * Hard drive count of the logical drive's array, read in customNext; the selection handlers
	 * allow Next only when exactly this many rows are selected.
	 */
	private volatile int logicalDriveMemberDriveCount;
	
	
	/**
	 * The coerceChunkSizes() method take a vector of chunks and modify them to all the same size
	 * 
	 * @param chunks
	 * @return the vector of resized chunks.
	 */
	private Vector coerceChunkSizes(Vector chunks) 
	{
		// Only logs; a null vector still reaches chunks.elements() below.
		if(null==chunks){
			LOGGER.trace("chunks is null");
		}

		Vector newChunks = new Vector();
		Chunk chunk=null;
		long minSectorCount = Long.MAX_VALUE;
		// First pass wraps every chunk in a NewChunk copy and finds the smallest sector count; for
		// chunks of 1000, 800 and 1200 sectors the minimum is 800.
		for (Enumeration e = chunks.elements(); e.hasMoreElements(); ) 
		{
			chunk = (Chunk) e.nextElement();
			if (chunk.getLongSectorCount() < minSectorCount)
				minSectorCount = chunk.getLongSectorCount();
			NewChunk newChunk = new NewChunk(chunk);
			if (newChunks.add(newChunk)) {
				LOGGER.trace("Added an element");
			}
		}
		NewChunk newChunk = null;
		// Second pass gives each copy that minimum as its temporary sector count, so with the
		// example all three copies carry 800; the input chunks are not changed.
		for (Enumeration e = newChunks.elements(); e.hasMoreElements(); ) 
		{
			newChunk = (NewChunk) e.nextElement();
			newChunk.setTemporarySectorCount(minSectorCount);
		}
		
		// Side effect: the equalized copies become finalChunks, so each recalculateSize call also
		// refreshes what getFinalChunks returns.
		setFinalChunks(newChunks);

		return newChunks;
	}



	/**
	 * This Method will be executed when user click on the <b>Next</b> Button
	 */

	@Override
	public void customNext() {
		synchronized(LOCK) {
		try {
			setVisited(true);
			setChanged(true);

			// Reset before the drive scan, which appends each qualifying interface type again;
			// clearing avoids duplicate entries on a repeated Next.
			availableInterfaceTypes.clear();
			selectAll=false;

			WizardBean wizardBean=(WizardBean)BackingBean.getBackingBean("wizardBean");

			TreeNode logicalDeviceNode=wizardBean.getNode();

			int raidLevel=((CcodeLogicalDrive)((MaxViewNode)logicalDeviceNode.getData()).getRaidObject()).getRaidLevel();

			CcodeLogicalDrive ccodeLogicalDrive= (CcodeLogicalDrive)((MaxViewNode)logicalDeviceNode.getData()).getRaidObject();

			// Kept for the selection handlers, which compare the selected row count against it.
			logicalDriveMemberDriveCount=ccodeLogicalDrive.getArray().getHardDriveCount();

			if(raidLevel==150 ||
					raidLevel==160 ||
					raidLevel==110 || 
					raidLevel==15 ||
					raidLevel==19) {
				selectedSubArrayCount=2;
			}
			else {
				selectedSubArrayCount=1;
			}

			physicalDeviceList.clear();

			selectedPDiskList.clear();

			CcodeAdapter adapter = (CcodeAdapter)((CcodeLogicalDrive)((MaxViewNode)logicalDeviceNode.getData()).getRaidObject()).getAdapter();

			// Reset first so a value from an earlier visit does not survive; it turns true when
			// the adapter supports feature code 259 or reports no SAS connectors.
			softwareRAIDSupported.set(false);

			if (adapter.supports(259)
					|| (adapter.getSASConnectors().size() == 0)) {
				softwareRAIDSupported.set(true);
			}

			getAllAvailableDrivesConnectedToController(adapter,ccodeLogicalDrive);

			String key;
			// Picks the initial list: for each map entry the first available type contained in its
			// key wins, and because every entry is visited the last match in the map's iteration
			// order decides physicalDeviceList and selectedInterfaceType.
			for (Map.Entry<String, List<RaidMemberList>> entry : completePhysicalDeviceList.entrySet()) {

				key=entry.getKey();

				for(int interfaceTypeCount=0;interfaceTypeCount<availableInterfaceTypes.size();interfaceTypeCount++) {

					if (key.contains(availableInterfaceTypes.get(interfaceTypeCount))) {
						physicalDeviceList=entry.getValue();
						selectedInterfaceType=availableInterfaceTypes.get(interfaceTypeCount);
						break;
					}
				}
			}
		}
		catch(UnsupportedOperationException | ClassCastException exception) {
			LOGGER.error(exception);
		}
	}
	}


	/**
	 * Adds one list of ready drives per interface type to completePhysicalDeviceList; drives
	 * smaller than the logical drive's data space per drive are left out, and a type with fewer
	 * remaining drives than the array's member count is dropped.
	 */
	private void getAllAvailableDrivesConnectedToController(CcodeAdapter ccodeAdapter, RaidObject raidObject) {

		if(null==ccodeAdapter) {

			LOGGER.trace("ccodeAdapter s null");

			return;
		}
		if(null==raidObject) {

			LOGGER.trace("raidObject s null");

			return;
		}



		// Only a CcodeLogicalDrive is handled; any other raid object leaves the lists unchanged.
		CcodeLogicalDrive selectedCcodeLogicalDrive=null;

		if(raidObject instanceof CcodeLogicalDrive) {

			selectedCcodeLogicalDrive=(CcodeLogicalDrive)raidObject;

			int dataSpace=selectedCcodeLogicalDrive.getDataSpacePerDrive(selectedCcodeLogicalDrive);

			ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList=ccodeAdapter.getCompleteReadyDriveMap();

			String interfaceType=null;

			Iterator<CcodeHardDrive> readyDriveListIterator;

			List<RaidMemberList> raidMemberList=null;

			CcodeHardDrive ccodeHardDrive;

			List<CcodeHardDrive> readyDriveList;

			for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {

				interfaceType=entry.getKey();

				// Keeps only ready-drive entries whose key appears, ignoring case, in the logical
				// drive's member block size string; other interface types are skipped whole.
				if(!MaxviewUtil.containsIgnoreCase(selectedCcodeLogicalDrive.getMemberBlockSize(), interfaceType)) {
					continue;
				}

				readyDriveList=entry.getValue();

				readyDriveListIterator=readyDriveList.iterator();

				raidMemberList= new ArrayList<>(readyDriveList.size());

				while(readyDriveListIterator.hasNext()) {

					ccodeHardDrive=readyDriveListIterator.next();

					/**	Checking if the drive is of the right size, if not we won't add it to this list **/
					if(!(ccodeHardDrive.getSizeInMB() >= dataSpace)) {
						continue;
					}

					int smrDriveZonedType=ccodeHardDrive.getSMRDriveType();

					PDiskHelper pDiskHelper = new PDiskHelper(ccodeHardDrive);

					boolean nonEncrypted = !ccodeHardDrive.isEncryptedDrive();

					String totalSize= pDiskHelper.getTotalSize_With_String();

					String unusedSize= pDiskHelper.getUnusedSize_With_String();

					double uiTotalSize= pDiskHelper.getTotalSize();

					String blockSize = ccodeHardDrive.getBlockSizeAsString();

					// Display text for the block size: "512" becomes "512 Bytes", "4K" becomes "4
					// KB" by dropping the trailing K, and any other value is shown as "Unknown".
					if (blockSize.equals("512")) {
						blockSize += " Bytes";
					} else if (blockSize.equals("4K")) {
						blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
					} else {
						blockSize = "Unknown";
					}

					String enclosureID = null;
					// Integer.MAX_VALUE marks an absent enclosure or backplane; the label falls
					// back from enclosure number to a localized backplane label, then to the
					// localized direct-attached text.
					if (ccodeHardDrive.getEnclosureID() != Integer.MAX_VALUE) {
						enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
					}
					else if (ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
						enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID());
					}
					else {
						enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
					}
					// When the adapter supports feature code 267 and controller SED encryption is
					// on, the icon's encryption state comes from self-encryption instead of
					// isEncryptedDrive.
					if (ccodeAdapter.supports(267) &&
							ccodeAdapter.isControllerSEDEncryption()) {
						nonEncrypted = !ccodeHardDrive.isSelfEncryptingDrive();
					}

					// Icon kind for getDeviceStatusIcon: 1 for spinning, 2 when the drive is
					// non-spinning, 3 for SMR zoned types 1 to 3; the non-spinning test wins over
					// the SMR test.
					int iconType=1;

					if(ccodeHardDrive.isNonSpinning()) {
						iconType=2;
					}
					else if(smrDriveZonedType > 0 && smrDriveZonedType < 4) {
						iconType=3;
					}

					String displayName=MaxviewUtil.getTreeNodeName(ccodeHardDrive.getDisplayNameForSmartArrayController());

					// Every row starts unselected and selectable; the remaining fields are set
					// after construction.
					RaidMemberList physicalDevice=new RaidMemberList(
							ccodeHardDrive, 
							getDeviceStatusIcon(iconType, ccodeHardDrive.getOverallStatus(), nonEncrypted), 
							displayName, 
							ccodeHardDrive.getDisplayState(), 
							totalSize, 
							unusedSize,
							false,
							true,
							blockSize
							);

					physicalDevice.setConnectorName(ccodeHardDrive.getConnectorName());

					physicalDevice.setEnclosureID(enclosureID);

					physicalDevice.setUiTotalSize(uiTotalSize);

					physicalDevice.setDisableSelection(false);

					if(raidMemberList.add(physicalDevice)) {
						LOGGER.trace("added the element to list");
					}
				}

				// Example: with a four-drive array and only three eligible drives of one type,
				// that type is neither stored nor offered in availableInterfaceTypes.
				if(raidMemberList.size()<selectedCcodeLogicalDrive.getArray().getHardDriveCount()) {
					//		If the raid member list's size is less than the logical drive's member drive count, we dont want it to be added.
					continue;
				}
				completePhysicalDeviceList.put(interfaceType, raidMemberList);

				if(availableInterfaceTypes.add(interfaceType)) {
					LOGGER.trace("added the element to list");
				}
			}
		}
	}

	/**
	 * Maps device kind (1 spinning, 2 SSD, 3 SMR) and overall status to an icon path: status 1 is
	 * ok, 2 and 3 warning, 4 error, anything else the plain icon. For example an unencrypted SSD
	 * with status 4 gives ssd_error.png. SMR icons ignore encryption, and an unknown device kind
	 * returns the empty string.
	 */
	public String getDeviceStatusIcon(int devType, int overallStatus, boolean nonEncrypted)
	{
		if(devType<0) {
			LOGGER.trace("devType is negative");
		}

		if(overallStatus<0) {
			LOGGER.trace("overallStatus is negative");
		}

		if(nonEncrypted) {
			LOGGER.trace("nonEncrypted is true");
		}

		String iconStr = "";

		switch (devType) 
		{
		case 1: // Spinning
			switch (overallStatus) 
			{
			case 1:
				if(nonEncrypted)
					iconStr = "../resource/images/pd_ok.png";
				else
					iconStr = "../resource/images/hdd_encrypted_good.png";
				break;
			case 2:
			case 3:
				if(nonEncrypted)
					iconStr = "../resource/images/pd-warning.png";
				else
					iconStr = "../resource/images/hdd_encrypted_warning.png";
				break;
			case 4:
				if(nonEncrypted)
					iconStr = "../resource/images/pd-error.png";
				else
					iconStr = "../resource/images/hdd_encrypted_error.png";
				break;
			default:
				if(nonEncrypted)
					iconStr = "../resource/images/pd.png";
				else
					iconStr = "../resource/images/hdd_encrypted.png";
			}
			break;
		case 2: // Non Spinning (as in SSD)
			switch (overallStatus) 
			{
			case 1:
				if(nonEncrypted)
					iconStr = "../resource/images/ssd_ok.png";
				else
					iconStr = "../resource/images/ssd_encryption_good.png";
				break;
			case 2:
			case 3:
				if(nonEncrypted)
					iconStr = "../resource/images/ssd_warning.png";
				else
					iconStr = "../resource/images/ssd_encryption_warning.png";
				break;
			case 4:
				if(nonEncrypted)
					iconStr = "../resource/images/ssd_error.png";
				else
					iconStr = "../resource/images/ssd_encryption_error.png";
				break;
			default:
				if(nonEncrypted)
					iconStr = "../resource/images/ssd.png";
				else
					iconStr = "../resource/images/ssd_encryption.png";
			}
			break;
		case 3: // SMR drives
			switch (overallStatus) 
			{
			case 1:
				iconStr = "../resource/images/pd_blue_ok.png";
				break;
			case 2:
			case 3:
				iconStr = "../resource/images/pd_blue_warning.png";
				break;
			case 4:
				iconStr = "../resource/images/pd_blue_error.png";
				break;
			default:
				iconStr = "../resource/images/pd_blue.png";
			}
			break;
		}
		return iconStr;
	}

	public int getActualPD() {
		return actualPD;
	}

	public List<String> getAvailableInterfaceTypes() {


		return availableInterfaceTypes;
	}

	public Vector getFinalChunks() {
		// Returns a copy, or an empty vector before any chunks were built, so callers cannot
		// change the stored vector.
		return finalChunks==null?new Vector():new Vector(finalChunks);
	}

	public String getSelectedInterfaceType() {
		return selectedInterfaceType;
	}

	public int getSelectedSubArrayCount() {
		return selectedSubArrayCount;
	}

	/**
	 * Capacity in MB of the current selection: sector count from recalculateSize times the first
	 * selected drive's block size, divided by 1048576. For example 2,000,000 sectors of 512 bytes
	 * gives 976 after integer division. At least one row must be selected.
	 */
	public int getSizeInMB() {

		try {
			List<RaidMemberList> raidMemberLists=getSelectedPDiskList();

			CcodeHardDrive ccodeHardDrive= (CcodeHardDrive)raidMemberLists.get(0).getRaidObject();

			long selectedHardDriveBlockSize=ccodeHardDrive.getBlockSize();

			// Going through String.valueOf and Integer.parseInt makes a result beyond the int
			// range throw NumberFormatException, handled below.
			int result=Integer.parseInt(String.valueOf(recalculateSize()*selectedHardDriveBlockSize/1048576));

			if (result <= Integer.MIN_VALUE || result >= Integer.MAX_VALUE) {
				LOGGER.trace("int value overflow");
			}

			return result;
		}
		catch(NumberFormatException exception) {

			LOGGER.trace("An exception occured",exception.getMessage());

			// On that overflow the stored chunks are cleared and -1 tells the caller no usable
			// size exists.
			finalChunks=new Vector();

			return -1;
		}
	}

	
	/**
	 * The drives of the selected rows (selectedPDiskList), in selection order.
	 */
	public ArrayList<CcodeHardDrive> getSelectedPhysicalDrives() {
		final ArrayList<CcodeHardDrive> drives = new ArrayList<>();
		// Casts each row's raid object, so every selected row must hold a CcodeHardDrive.
		for (final RaidMemberList raidMemberList : getSelectedPDiskList()) {
			drives.add((CcodeHardDrive) raidMemberList.getRaidObject());
		}
		return drives;
	}

	public boolean isAtleastOneSelectedDriveHasSEDCapability(List<CcodeHardDrive> selectedHardDriveList) {

		if(null==selectedHardDriveList) {
			LOGGER.trace("selectedHardDriveList is null");
		}


		// Returns true on the first self-encrypting drive; an empty list gives false.
		for(Object object : selectedHardDriveList) {

			CcodeHardDrive selectedDrive=(CcodeHardDrive)object;

			if(selectedDrive.isSelfEncryptingDrive()) {
				return true;
			}
		}
		return false;
	}

	public void onClose() {

	}

	/**
	 * This Method will be executed after the interface type is selected and reloads the physical list with
	 * appropriate values.
	 *
	 */
	public void onSelectInterfaceType() {

		// Clears the selected flag on each previously chosen row before dropping them, so those
		// rows do not show as checked if their type is picked again.
		for(int count=0;count<selectedPDiskList.size();count++) {
			RaidMemberList raidMemberList=selectedPDiskList.get(count);
			raidMemberList.setSelected(false);
		}
		selectedPDiskList.clear();
		selectAll=false;
		// Map lookup by the new type; it yields null when the type is not a key.
		physicalDeviceList=completePhysicalDeviceList.get(selectedInterfaceType);
	}

	/**
	 * The recalculateSize() method take the newChunks Vector generated by coerceChunkSizes() and the logicalDrive and returns
	 * a calculated size.
	 * 
	 * @return the size as long
	 */
	public long recalculateSize()  {
		long size = 0;

		WizardBean wizardBean=(WizardBean)BackingBean.getBackingBean("wizardBean");

		TreeNode logicalDeviceNode=wizardBean.getNode();

		CcodeLogicalDrive logicalDrive= (CcodeLogicalDrive)((MaxViewNode)logicalDeviceNode.getData()).getRaidObject();

		CcodeAdapter adapter = (CcodeAdapter)logicalDrive.getAdapter();

		List<RaidMemberList> selectedDrives=getSelectedPDiskList();

		CcodeHardDrive ccodeHardDrive=null;
		Vector chunks = new Vector();
		Chunk chunk;
		int raidLevel=logicalDrive.getRaidLevel();

		for(int count=0;count<selectedDrives.size();count++) {
			ccodeHardDrive=(CcodeHardDrive)(selectedDrives.get(count)).getRaidObject();
			chunk=ccodeHardDrive.getLargestHole();
			if(chunks.add(chunk)) {
				LOGGER.trace("Added the element");
			}
		}
		Vector newChunks = coerceChunkSizes(chunks);
		// Returns 0 when nothing is selected or fewer drives are selected than the raid level's
		// minimum drive count.
		if ((newChunks.isEmpty()) || (newChunks.size() < RaidLevel.getMinimumDriveCount(raidLevel))) {
			return size;
		}
		
		for (Enumeration e = newChunks.elements(); e.hasMoreElements(); ) {
			chunk = (Chunk) e.nextElement();
			// addExact throws ArithmeticException if the sector total passes the long range
			// instead of wrapping to a wrong size.
			size=Math.addExact(size, chunk.getLongSectorCount());
		}

		int chunkCount = newChunks.size();

		return RaidLevel.calculateMaxDataSize(size, 
				chunkCount, raidLevel, getSelectedSubArrayCount(),adapter);

	}

	public void setActualPD(int actualPD) {
		if(this.actualPD!=actualPD) {
			this.actualPD = actualPD;
		}
	}

	/**
	 * A null argument leaves the field null rather than keeping the old list; the other list and
	 * map setters below behave the same way.
	 */
	public void setAvailableInterfaceTypes(List<String> availableInterfaceTypes) {
		this.availableInterfaceTypes=null;
		if(null!=availableInterfaceTypes) {
			this.availableInterfaceTypes=availableInterfaceTypes;
		}
	}


	public void setFinalChunks(Vector finalChunks) {

		if(null==finalChunks) {
			LOGGER.trace("finalChunks is null");
		}
		else {
			this.finalChunks=finalChunks;
		}
	}

	public void setSelectedInterfaceType(String selectedInterfaceType) {
		this.selectedInterfaceType=null;
		if(null!=selectedInterfaceType) {
			this.selectedInterfaceType=selectedInterfaceType;
		}
	}

	public void setSelectedSubArrayCount(int selectedSubArrayCount) {
		if(this.selectedSubArrayCount!=selectedSubArrayCount) {
			this.selectedSubArrayCount=selectedSubArrayCount;
		}
	}

	public boolean isSoftwareRAIDSupported() {
		return softwareRAIDSupported.get();
	}

	public void setSoftwareRAIDSupported(boolean softwareRAIDSupported) {

		if(softwareRAIDSupported) {
			LOGGER.trace("softwareRAIDSupported is true");
		}
		this.softwareRAIDSupported.set(softwareRAIDSupported);
	}

	public List<RaidMemberList> getPhysicalDeviceList() {

		
		return physicalDeviceList;
	}

	public List<RaidMemberList> getSelectedPDiskList() {


		return selectedPDiskList;
	}

	public void setSelectedPDiskList(List<RaidMemberList> selectedPDiskList) {
		this.selectedPDiskList = null;
		if(null!=selectedPDiskList) {
			this.selectedPDiskList = selectedPDiskList;
		}
	}

	public void setPhysicalDeviceList(List<RaidMemberList> physicalDeviceList) {
		this.physicalDeviceList = null;
		if(null!=physicalDeviceList) {
			this.physicalDeviceList = physicalDeviceList;
		}
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(boolean selectAll) {
		if(this.selectAll!=selectAll) {
			this.selectAll = selectAll;
		}
	}

	/**
	 * Reads the second flag, which only setSoftwareRaidSupported changes, not the value customNext
	 * computes.
	 */
	public boolean getSoftwareRaidSupported() {
		return softwareRaidSupported.get();
	}

	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {

		if(softwareRaidSupported) {
			LOGGER.trace("softwareRaidSupported is true");
		}
		this.softwareRaidSupported.set(softwareRaidSupported);
	}

	/**
	 * Handles the select-all checkbox: unchecked clears the selection, checked adds each shown row
	 * not already selected, and every row's flag is set to the checkbox value. A missing event or
	 * source stops the handler early.
	 */
	public void onRowToggleSelect(AjaxBehaviorEvent event) {

		if(null==event) {
			LOGGER.trace("event is null");
			return;
		}

		boolean booleanCheckboxValue=false;


		Object source=event.getSource();

		if(null==source) {
			LOGGER.debug("source object is null");
			return;
		}

		if(source instanceof SelectBooleanCheckbox) {

			Object value=((SelectBooleanCheckbox)source).getValue();

			if(null!=value) {
				booleanCheckboxValue=(boolean)value;
			}
		}

		setSelectAll(booleanCheckboxValue);

		WizardBean wizardBean=(WizardBean)BackingBean.getBackingBean("wizardBean");

		if(!booleanCheckboxValue) {
			selectedPDiskList.clear();
		}

		RaidMemberList raidMemberList;

		for(int count=0;count<physicalDeviceList.size();count++) {

			raidMemberList=physicalDeviceList.get(count);

			if(booleanCheckboxValue) {
				if((!selectedPDiskList.contains(raidMemberList)) && selectedPDiskList.add(raidMemberList)) {
					LOGGER.trace("Element added to the list");
				}
			}

			raidMemberList.setSelected(booleanCheckboxValue);
		}

		// Next is enabled only when the selection count equals the member count; for example four
		// members with select-all over six rows gives six, so the warning shows and Next stays
		// disabled.
		if(selectedPDiskList.size()!=logicalDriveMemberDriveCount) {

			wizardBean.setWarningIcon(true);

			wizardBean.setHelpText(JCRMUtil.nls("migrateVDSelectRaidMemebersHelpText",new Object[] {logicalDriveMemberDriveCount}));

			wizardBean.setDisableNext(true);

			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
		}
		else {
			wizardBean.setHelpText(JCRMUtil.nls("migrateVDSelectRaidMemebersHelpText",new Object[] {logicalDriveMemberDriveCount}));

			wizardBean.setWarningIcon(false);

			wizardBean.setDisableNext(false);

			wizardBean.setHelpImageURL("");
		}
	}


	/**
	 * Rebuilds the selection from each row's selected flag, adding newly checked rows and removing
	 * unchecked ones; a null event is only logged and the handler still runs.
	 */
	public void onRowSelect(AjaxBehaviorEvent event) {

		if(null==event) {
			LOGGER.trace("event is null");
		}

		RaidMemberList raidMemberList;

		for(int count=0;count<physicalDeviceList.size();count++) {

			raidMemberList=physicalDeviceList.get(count);

			if(raidMemberList.isSelected()) {
				if((!selectedPDiskList.contains(raidMemberList)) && selectedPDiskList.add(raidMemberList)) {
					LOGGER.trace("Element added to the list");
				}
			}
			else {
				if(selectedPDiskList.remove(raidMemberList)) {
					LOGGER.trace("Element removed from the list");				
				}
			}
		}

		WizardBean wizardBean=(WizardBean)BackingBean.getBackingBean("wizardBean");

		// Keeps the select-all box in step: checked when every shown row is selected, unchecked
		// when fewer are.
		if(physicalDeviceList.size()==selectedPDiskList.size()) {
			setSelectAll(true);
		}

		if(selectedPDiskList.size()<physicalDeviceList.size()) {
			setSelectAll(false);
		}

		// Same rule as onRowToggleSelect: the help text is always shown, but the warning icon and
		// a disabled Next appear whenever the count differs from logicalDriveMemberDriveCount.
		if(selectedPDiskList.size()!=logicalDriveMemberDriveCount) {

			wizardBean.setWarningIcon(true);

			wizardBean.setHelpText(JCRMUtil.nls("migrateVDSelectRaidMemebersHelpText",new Object[] {logicalDriveMemberDriveCount}));

			wizardBean.setDisableNext(true);

			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
		}
		else {
			wizardBean.setHelpText(JCRMUtil.nls("migrateVDSelectRaidMemebersHelpText",new Object[] {logicalDriveMemberDriveCount}));

			wizardBean.setWarningIcon(false);

			wizardBean.setDisableNext(false);

			wizardBean.setHelpImageURL("");
		}



	}

	public ConcurrentHashMap<String, List<RaidMemberList>> getCompletePhysicalDeviceList() {


		return completePhysicalDeviceList;
	}

	public void setCompletePhysicalDeviceList(ConcurrentHashMap<String, List<RaidMemberList>> completePhysicalDeviceList) {
		this.completePhysicalDeviceList = null;
	
		if(null != completePhysicalDeviceList) {
			this.completePhysicalDeviceList = completePhysicalDeviceList;
		}
	}

	/**
	 * Recomputes the cached count from the selection list on each read, so the stored field
	 * follows the current selection.
	 */
	public int getSelectedPhysicalDriveCount() {
		this.selectedPhysicalDriveCount=getSelectedPDiskList().size();
		return this.selectedPhysicalDriveCount;
	}

	public void setSelectedPhysicalDriveCount(int selectedPhysicalDriveCount) {
		if(this.selectedPhysicalDriveCount!=selectedPhysicalDriveCount) {
			this.selectedPhysicalDriveCount = selectedPhysicalDriveCount;
		}
	}

	public int getLogicalDriveMemberDriveCount() {
		return logicalDriveMemberDriveCount;
	}

	public void setLogicalDriveMemberDriveCount(int logicalDriveMemberDriveCount) {
		if(this.logicalDriveMemberDriveCount !=logicalDriveMemberDriveCount) {
			this.logicalDriveMemberDriveCount = logicalDriveMemberDriveCount;
		}
	}
}
