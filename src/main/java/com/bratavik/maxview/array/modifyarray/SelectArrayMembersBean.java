package com.bratavik.maxview.array.modifyarray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveFilterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;

/**
 * The backing bean for the modify-array page that picks member drives. It builds the drive lists
 * per interface type for the chosen action and keeps the wizard's Next button, help text and
 * warning icon in step with the selection.
 */
public class SelectArrayMembersBean extends WizBackingBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * The lock is static, so it is shared by every instance of this bean. customNext and the
	 * Change Drive Type update are serialized across all instances, not just per user.
	 */
	private static final ReentrantLock LOCK = new ReentrantLock();
	private volatile long minArrayMemberSize;
	private AtomicInteger numberOfDrivesSelectedForAddition = new AtomicInteger();
	private AtomicBoolean actionSelectedIsAddDrive = new AtomicBoolean();
	private AtomicBoolean renderChangeDriveTypeOption = new AtomicBoolean();
	private volatile String selectedInterfaceType;
	private volatile List<String> availableInterfaceTypes = new ArrayList<String>();
	private AtomicInteger selectedActionType = new AtomicInteger();
	private volatile List<RaidMemberList> physicalDeviceList = new ArrayList<RaidMemberList>();
	private volatile List<RaidMemberList> selectedPDiskList = new ArrayList<RaidMemberList>();
	private AtomicBoolean softwareRaidSupported = new AtomicBoolean();
	private volatile List<RaidMemberList> membersOfArray = new ArrayList<RaidMemberList>();
	/**
	 * For Add Drive this counts only new drives. For the other actions it counts all selected
	 * drives.
	 */
	private AtomicInteger selectedPhysicalDriveCount = new AtomicInteger();
	private volatile boolean selectAll;
	private AtomicBoolean renderNUMANodeColumn = new AtomicBoolean();

	/**
	 * Drive rows keyed by interface-type text. Keys are looked up with contains, not equals.
	 */
	private ConcurrentHashMap<String, List<RaidMemberList>> completeDriveList = new ConcurrentHashMap<String, List<RaidMemberList>>();

	/**
	 * This is the helper below method to provide list of all available drives
	 * if selected operation is to Add drive. If selected option is on Add Drive,
	 * we use below method to populates all available drives
	 * 
	 * @param ccodeAdapter
	 *            adapter object
	 * @param ccodeArray
	 *            the array on which operation selected
	 */
	private void addDriveModifyArrayOperationInitial(CcodeAdapter ccodeAdapter, CcodeArray ccodeArray) {
		if (null == ccodeAdapter) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (null == ccodeArray) {
			LOGGER.trace("ccodeArray is null");
		}

		// The first member serves as the reference drive. The array must have at least one member,
		// since firstElement throws NoSuchElementException on an empty Vector.
		final CcodeHardDrive arrayMemberCcodeHardDrive = (CcodeHardDrive) ccodeArray
				.getPhysicalDeviceCollection(null).firstElement();
		getExistingArrayMemberDrives(ccodeAdapter, ccodeArray, true);
		// Besides collecting the valid drives, this call also fills
		// completeDriveList and availableInterfaceTypes.
		getAllValidAvailableDrives(ccodeAdapter, ccodeArray, arrayMemberCcodeHardDrive, false, true);
		// getExistingArrayMemberDrives adds the members' interface type first, so index 0 is the
		// members' type. With no members, firstElement above throws NoSuchElementException before
		// this point.
		selectedInterfaceType = availableInterfaceTypes.get(0);
		final Iterator<Map.Entry<String, List<RaidMemberList>>> iterator = completeDriveList.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<String, List<RaidMemberList>> entry = iterator.next();
			final String key = entry.getKey();

			if (key.contains(availableInterfaceTypes.get(0))) {
				physicalDeviceList = entry.getValue();
				break;
			}
		}
	}

	/**
	 * This helper method validates the drives selected for addition and
	 * updates the help text, warning icon and next button of the wizard
	 * 
	 * @param wizardBeanLocal
	 *            Wizard bean object
	 * @param ccodeArrayLocal
	 *            CcodeArray object
	 */
	private void addDriveModifyArrayOperationUpdate(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		// Each call rescans the selection, so the SED and predictive flags come from two separate
		// scans of the same list.
		final boolean isSEDDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal).get("SED");
		final boolean isPredictiveFailureDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal)
				.get("Predictive");
		final boolean isDifferentNUMANodeSelected = MaxviewUtil
				.isAtleastOneSelectedDriveHasDifferentNUMANode(getSelectedDrives());

		final ModifyArrayAttributesBean modifyArrayAttributesBean = (ModifyArrayAttributesBean) BackingBean
				.getBackingBean("modifyArrayAttributesBean");
		String defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Add Drive(s) : "
				+ MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("selectArrayMembersHelp");
		int maximumStripeSizeInArray, maximumDrivesAllowedToAdd = 0;
		// The largest stripe size is 0 when the array has no logical drives. The branch below is
		// skipped in that case to avoid dividing by zero, and the limit stays 0.
		maximumStripeSizeInArray = getMaximumStripSizeInArray(ccodeArrayLocal);

		/*
		 * ComplexRAIDLevelArray of max sub arrays count is processed differently
		 */
		if (maximumStripeSizeInArray != 0) {
			if (ccodeArrayLocal.nestedRaidLevelArray()) {
				// Nested arrays multiply the per-stripe limit by the largest sub-array count.
				// Division runs left to right: with a safe full stripe of 1024 KB, a largest
				// stripe of 256 KB and 2 sub-arrays, the limit is 1024 / 256 * 2 = 8. Integer
				// division drops remainders, so 1000 / 256 gives 3, not 3.9.
				maximumDrivesAllowedToAdd = ((CcodeAdapter) ccodeArrayLocal.getAdapter()).getMaximumSafeFullStripeSizeInKB()
						/ maximumStripeSizeInArray * getMaximumSubArrayCount(ccodeArrayLocal);
			} else if (!ccodeArrayLocal.containsOnlyRaid0() && !ccodeArrayLocal.containsRaid1OrRaid10()
					&& !ccodeArrayLocal.containsRaid10ADMOrRaid1ADM()) {

				// This limit applies only to arrays that are not RAID 0 only, not RAID 1/10 and
				// not ADM. Those levels keep the limit at 0, so any selection counts as over the
				// limit in expandDrivesForSimpleRAIDLogicalDevice and goes to their own branches
				// there.
				maximumDrivesAllowedToAdd = ((CcodeAdapter) ccodeArrayLocal.getAdapter()).getMaximumSafeFullStripeSizeInKB()
						/ maximumStripeSizeInArray;
			}
		}

		// Validate the number of added drives against the expansion limits.
		if (ccodeArrayLocal.isExpandOperationAvailable()) {
			// For Add Drive, selectedPDiskList also holds the existing members, which are
			// preselected and locked. Subtracting the member count leaves only the new drives: 6
			// selected with 4 members gives 2.
			final int selectedDrivesCount = selectedPDiskList.size()
					- ccodeArrayLocal.getPhysicalDeviceCollection(null).size();
			if (ccodeArrayLocal.nestedRaidLevelArray()) {
				defaultHelpText = expandDrivesForComplexRAIDLogicalDevice(wizardBeanLocal, ccodeArrayLocal,
						modifyArrayAttributesBean, defaultHelpText, selectedDrivesCount);
			} else {
				if (ccodeArrayLocal.isExpandDrivesPerParityGroup()) {
					defaultHelpText = expandDrivesForSimpleRAIDLogicalDevice(wizardBeanLocal, ccodeArrayLocal,
							modifyArrayAttributesBean, defaultHelpText, maximumStripeSizeInArray,
							maximumDrivesAllowedToAdd, selectedDrivesCount);
				}
			}
		}

		// warningMessage sets the help text, icon and image on every call. It overrides the icon
		// set by the expansion checks, but not the Next state they chose.
		warningMessage(wizardBeanLocal, defaultHelpText, isSEDDrive, isPredictiveFailureDrive,
				isDifferentNUMANodeSelected);
		// With no new drive selected, the icon is cleared after warningMessage.
		if (getSelectedPDiskList().size() == ccodeArrayLocal.getPhysicalDeviceCollection(null).size()) {
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");
		}
		selectedPhysicalDriveCount.set(getSelectedPDiskList().size()
				- ccodeArrayLocal.getPhysicalDeviceCollection(null).size());
	}

	/**
	 * This is a helper method to list the ready drives of a different type
	 * (same block size) that the array members can be changed to. Interface
	 * types with fewer drives than the array has members are dropped.
	 * 
	 * @param ccodeAdapterLocal
	 *            the Adapter object
	 * @param ccodeArrayLocal
	 *            the Array object
	 */
	private void changeDriveTypeModifyArrayOperationInitial(CcodeAdapter ccodeAdapterLocal, CcodeArray ccodeArrayLocal) {
		if (null == ccodeAdapterLocal) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}

		final CcodeHardDrive arrayMemberCcodeHardDrive = (CcodeHardDrive) ccodeArrayLocal
				.getPhysicalDeviceCollection(null).firstElement();
		getAllValidAvailableDrives(ccodeAdapterLocal, ccodeArrayLocal, arrayMemberCcodeHardDrive, true, false);

		final List<String> keysToRemove = new ArrayList<String>();
		String selectedInterfaceTypeLocal = null;
		List<RaidMemberList> physicalDeviceListLocal = null;

		// The loop reads from a copy because availableInterfaceTypes is changed after the scan.
		// The scan keeps no break out of the outer loop, so the last matching key seen wins.
		// ConcurrentHashMap iteration order is not defined, so which key that is can vary.
		final List<String> availableInterfaceTypesCopy = new ArrayList<String>(availableInterfaceTypes);

		final Iterator<Map.Entry<String, List<RaidMemberList>>> iterator = completeDriveList.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<String, List<RaidMemberList>> entry = iterator.next();
			final String key = entry.getKey();
			final List<RaidMemberList> raidMemberLists = entry.getValue();
			if (raidMemberLists.size() < ccodeArrayLocal.getPhysicalDeviceCollection(null).size()) {
				// Every member must be moved to a drive of the new type. An interface type with
				// fewer ready drives than the array has members can never satisfy that, so its key
				// is dropped. For example, 3 drives against 4 members is dropped.
				if (keysToRemove.add(key)) {
					LOGGER.trace("Element added in the list to remove");
				}
				continue;
			}
			final Iterator<String> availableInterfaceTypesIterator = availableInterfaceTypesCopy.iterator();
			while (availableInterfaceTypesIterator.hasNext()) {
				final String interfaceType = availableInterfaceTypesIterator.next();
				if (key.contains(interfaceType)) {
					physicalDeviceListLocal = raidMemberLists;
					selectedInterfaceTypeLocal = interfaceType;
					break;
				}
			}
		}

		final Iterator<String> keysIterator = keysToRemove.iterator();
		while (keysIterator.hasNext()) {
			final String key = keysIterator.next();
			completeDriveList.remove(key);
			if (availableInterfaceTypes.remove(key)) {
				LOGGER.trace("Element removed from the list");
			}

			// Interface types are matched with contains, so a surviving key can be matched by the
			// name of a type dropped above. Clearing the choice here keeps a dropped type from
			// being selected.
			if ((selectedInterfaceTypeLocal != null) && (selectedInterfaceTypeLocal.equalsIgnoreCase(key))) {
				selectedInterfaceTypeLocal = null;
			}
		}
		// If no matching key survived, the first remaining type is used. If none remain at all,
		// selectedInterfaceType and physicalDeviceList keep the values they already had.
		if (null != selectedInterfaceTypeLocal) {
			selectedInterfaceType = selectedInterfaceTypeLocal;
			physicalDeviceList = physicalDeviceListLocal;
		} else {
			if (!availableInterfaceTypes.isEmpty()) {
				selectedInterfaceType = availableInterfaceTypes.get(0);
				physicalDeviceList = completeDriveList.get(selectedInterfaceType);
			}
		}
	}

	/**
	 * Updates the help text, warning icon and next button of the wizard for
	 * the Change Drive Type operation based on the selected drives.
	 * 
	 * @param wizardBeanLocal
	 *            WizardBean Object
	 * @param ccodeArrayLocal
	 *            CcodeArray Object
	 */
	private void changeDriveTypeModifyArrayOperationUpdate(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {
		// The lock guards selectedPDiskList and the wizard state while the counts are read and the
		// Next button is set. The lock is released in finally even if a drive lookup throws.
		LOCK.lock();
		try {
			if (null == wizardBeanLocal) {
				LOGGER.trace("wizardBean is null");
			}
			if (null == ccodeArrayLocal) {
				LOGGER.trace("ccodeArray is null");
			}
			String defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Change Drive Type : "
					+ MaxviewUtil.getMsgNls().getString("tagEndBold") + JCRMUtil.nls("modifyArraySelectMemberHelpText",
					new Object[] { Integer.valueOf(ccodeArrayLocal.getHardDriveCount()),
							new RaidObjectSize(ccodeArrayLocal.getUsedSize()).getDisplayStringWithUnit() });
			final boolean isSEDDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal).get("SED");
			final boolean isPredictiveFailureDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal)
					.get("Predictive");
			final boolean isDifferentNUMANodeSelected = MaxviewUtil
					.isAtleastOneSelectedDriveHasDifferentNUMANode(getSelectedDrives());
			synchronized (wizardBeanLocal) {
				// Every member needs a replacement, so Next is enabled only when the selected
				// count equals the member count.
				if (selectedPDiskList.size() == ccodeArrayLocal.getPhysicalDeviceCollection(null).size()) {
					wizardBeanLocal.setDisableNext(false);
					wizardBeanLocal.setWarningIcon(false);
					wizardBeanLocal.setHelpImageURL("");
				} else {
					wizardBeanLocal.setDisableNext(true);
					wizardBeanLocal.setWarningIcon(true);
					wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
				}
				warningMessage(wizardBeanLocal, defaultHelpText, isSEDDrive, isPredictiveFailureDrive,
						isDifferentNUMANodeSelected);
				// An empty selection is the starting state, so no warning icon is shown for it.
				if (getSelectedPDiskList().size() == 0) {
					wizardBeanLocal.setWarningIcon(false);
					wizardBeanLocal.setHelpImageURL("");
				}
			}
			selectedPhysicalDriveCount.set(getSelectedPDiskList().size());
		} finally {
			LOCK.unlock();
		}
	}

	/**
	 * This method uses to initialize class variable based on Action Type
	 * selected in previous page
	 */
	@Override
	public void customNext() {
		LOCK.lock();
		try {

			setVisited(true);
			setChanged(true);

			// All lists are rebuilt on every visit. Without clearing them, drives from an earlier
			// action or array would remain selectable.
			availableInterfaceTypes.clear();
			completeDriveList.clear();
			physicalDeviceList.clear();
			selectedPDiskList.clear();
			membersOfArray.clear();

			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

			final ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
					.getBackingBean("modifyArrayActionTypeBean");

			final CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();

			// Both flags are reset each visit, so a value from an earlier array does not carry
			// over.
			softwareRaidSupported.set(false);
			if (ccodeAdapter.supports(259)) {
				softwareRaidSupported.set(true);
			}

			if (ccodeAdapter.supports(329) && ccodeAdapter.supports(330)) {
				setRenderNUMANodeColumn(true);
			} else {
				setRenderNUMANodeColumn(false);
			}

			final CreationModeList creationModeList = modifyArrayActionTypeBean.getSelectedAction();
			if (null == creationModeList) {
				LOGGER.debug("modifyArrayActionTypeBean.getSelectedAction() is null");
				return;
			}

			final int index = creationModeList.getIndex();

			// A negative index keeps the action chosen on an earlier visit.
			if (0 <= index) {
				selectedActionType.set(index);
			}

			final int selectedOperation = selectedActionType.get();

			setRenderChangeDriveTypeOption(false);
			// Change Drive Type is offered for action 3. It is also offered for a move (action 1)
			// on an SED-encrypting controller when the array mixes SED and non-SED drives and its
			// members do not share one interface and SED type.
			if (3 == selectedOperation) {
				setRenderChangeDriveTypeOption(true);
			} else if ((1 == selectedOperation) && ((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption()
					&& ccodeArray.isConfiguredMixedSEDTypeOrNonSED()
					&& !ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
				setRenderChangeDriveTypeOption(true);
			}

			// Actions 0 to 4 are add, move, remove, change type and heal. Move and remove start
			// with all members counted because members are preselected. Add counts only drives
			// beyond the members, so it starts at 0.
			switch (selectedOperation) {
				case 0:
					selectedPhysicalDriveCount.set(0);
					addDriveModifyArrayOperationInitial(ccodeAdapter, ccodeArray);
					break;
				case 1:
					selectedPhysicalDriveCount.set(ccodeArray.getPhysicalDeviceCollection(null).size());
					moveDriveModifyArrayOperationInitial(ccodeAdapter, ccodeArray);
					break;
				case 2:
					selectedPhysicalDriveCount.set(ccodeArray.getPhysicalDeviceCollection(null).size());
					removeDriveModifyArrayOperationInitial(ccodeAdapter, ccodeArray);
					break;
				case 3:
					selectedPhysicalDriveCount.set(0);
					changeDriveTypeModifyArrayOperationInitial(ccodeAdapter, ccodeArray);
					break;
				case 4:
					selectedPhysicalDriveCount.set(0);
					healArrayModifyArrayOperationInitial(ccodeAdapter, ccodeArray);
					break;
				default:
					break;
			}

			// Check selectAllCheckbox if all elements are selected
			if (physicalDeviceList.size() == selectedPDiskList.size()) {
				// When more drives are selected than are listed, neither branch runs and selectAll
				// keeps its value. This can happen when selections come from another interface
				// type.
				setSelectAll(true);
			}
			if (selectedPDiskList.size() < physicalDeviceList.size()) {
				setSelectAll(false);
			}
		} finally {
			LOCK.unlock();
		}
	}

	/**
	 * This is the helper method to update messages and manage the next button
	 * when drives are added to a nested RAID level array
	 * 
	 * @param wizardBeanLocal
	 *            the Wizard bean object
	 * @param ccodeArrayLocal
	 *            the Ccode Array Object
	 * @param modifyArrayAttributesBeanLocal
	 *            ModifyArrayAttributesBean
	 * @param defaultHelpTextLocal
	 *            String to get Default help text
	 * @param selectedDrivesCountInput
	 *            the drive count
	 * @return the help text
	 */
	private String expandDrivesForComplexRAIDLogicalDevice(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal,
			ModifyArrayAttributesBean modifyArrayAttributesBeanLocal, String defaultHelpTextLocal,
			int selectedDrivesCountInput) {
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
			return defaultHelpTextLocal;
		}
		if (null == ccodeArrayLocal || null == modifyArrayAttributesBeanLocal) {
			LOGGER.trace("ccodeArray is null");
			return defaultHelpTextLocal;
		}
		if (null == defaultHelpTextLocal) {
			LOGGER.trace("defaultHelpText is null");
		}
		if (selectedDrivesCountInput < 0) {
			LOGGER.trace("selectedDrivesCount is negative");
		}

		String defaultHelpText = defaultHelpTextLocal;

		// When both expansion kinds are possible, a check runs only if the minimum or increment is
		// above 1. The attributes page choice picks which limits apply. Otherwise no check runs
		// and Next keeps its current state.
		if (ccodeArrayLocal.isExpandDrivesPerParityGroup() && ccodeArrayLocal.isExpandNumberOfParityGroups()) {
			if ((ccodeArrayLocal.getMinExpandableDrivesPerParityGroup() > 1)
					|| (ccodeArrayLocal.getIncrementOfExpandableDrivesPerParityGroup() > 1)) {
				if (!modifyArrayAttributesBeanLocal.isModifyExpandParityGroups()) {
					defaultHelpText = expandDrivesPerParityGroupForComplexRAIDLogicalDevice(defaultHelpText,
							selectedDrivesCountInput, wizardBeanLocal, ccodeArrayLocal);
				} else {
					defaultHelpText = expandNumberOfParityGroupForComplexRAIDLogicalDevice(defaultHelpText,
							selectedDrivesCountInput, wizardBeanLocal, ccodeArrayLocal);
				}
			}
		} else if (ccodeArrayLocal.isExpandDrivesPerParityGroup()) {
			defaultHelpText = expandDrivesPerParityGroupForComplexRAIDLogicalDevice(defaultHelpText,
					selectedDrivesCountInput, wizardBeanLocal, ccodeArrayLocal);
		} else if (ccodeArrayLocal.isExpandNumberOfParityGroups()
				&& modifyArrayAttributesBeanLocal.isModifyExpandParityGroups()) {
			defaultHelpText = expandNumberOfParityGroupForComplexRAIDLogicalDevice(defaultHelpText,
					selectedDrivesCountInput, wizardBeanLocal, ccodeArrayLocal);
		}
		return defaultHelpText;
	}

	/**
	 * This helper method handles adding drives to a RAID 1/10 or ADM array and
	 * updates the wizard bean warning message and next button; adding drives
	 * to such an array implies a RAID level migration
	 * 
	 * @param inputHelpText
	 *            the Help text for text area
	 * @param maximumStripesSizeInArray
	 *            the maximum stripe size
	 * @param wizardBeanLocal
	 *            WizardBean Object
	 * @param ccodeArrayLocal
	 *            the CcodeArray Object
	 * @return defaultHelpText to return the help text
	 */
	private String expandDrivesForRedundantRAIDLogicalDevice(String inputHelpText, int maximumStripesSizeInArray,
			WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {
		String defaultHelpText = inputHelpText;
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		if (null == inputHelpText) {
			LOGGER.trace("defaultHelpText is null");
		}
		// Selecting no new drive leaves nothing to add, so Next is disabled. Any new drive changes
		// the RAID level, so the migration warning is appended after a line break.
		if (getSelectedPDiskList().size() == ccodeArrayLocal.getPhysicalDeviceCollection(null).size()) {
			wizardBeanLocal.setDisableNext(true);
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");
		} else {
			wizardBeanLocal.setDisableNext(false);
			defaultHelpText += "<br />" + MaxviewUtil.getMsgNls().getString("modifyArrayRaidLevelMigrationWarningMessage");
			wizardBeanLocal.setWarningIcon(true);
			wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
		}
		return defaultHelpText;
	}

	/**
	 * This is the helper method to check whether the number of drives selected
	 * by the user to add to a non-nested array is within the allowed limits
	 * 
	 * @param wizardBeanLocal
	 *            wizardBean Object
	 * @param ccodeArrayLocal
	 *            the CcodeArray Object
	 * @param modifyArrayAttributesBeanLocal
	 *            ModifyArrayAttributesBean
	 * @param defaultHelpTextLocal
	 *            defaultHelpText
	 * @param maximumStripesSizeInArray
	 *            maximumStripesSizeInArray
	 * @param maximumDrivesAllowedToAdd
	 *            maximumDrivesAllowedToAdd
	 * @param selectedDrivesCountLocal
	 *            selectedDrivesCount
	 * @return defaultHelpText the help text for the text area
	 */
	private String expandDrivesForSimpleRAIDLogicalDevice(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal,
			ModifyArrayAttributesBean modifyArrayAttributesBeanLocal, String defaultHelpTextLocal,
			int maximumStripesSizeInArray, int maximumDrivesAllowedToAdd, int selectedDrivesCountLocal) {

		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
			return defaultHelpTextLocal;
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
			return defaultHelpTextLocal;
		}
		if (null == modifyArrayAttributesBeanLocal) {
			LOGGER.trace("modifyArrayAttributesBean is null");
			return defaultHelpTextLocal;
		}
		if (null == defaultHelpTextLocal) {
			LOGGER.trace("defaultHelpText is null");
		}
		if (selectedDrivesCountLocal < 0) {
			LOGGER.trace("selectedDrivesCount is negative");
		}

		String defaultHelpText = defaultHelpTextLocal;

		// With a minimum and increment of 1, any count is allowed per parity group. Only the
		// stripe-based limit is checked here.
		if ((ccodeArrayLocal.getMinExpandableDrivesPerParityGroup() == 1)
				&& (ccodeArrayLocal.getIncrementOfExpandableDrivesPerParityGroup() == 1)) {
			// getSelectedDrives includes the existing members, so this compares the total drive
			// count with the limit. The warning below reports the limit minus the member count,
			// for example 8 - 4 = 4 more drives.
			if (getSelectedDrives().size() > maximumDrivesAllowedToAdd) {
				if (ccodeArrayLocal.containsRaid1OrRaid10()) {
					defaultHelpText = expandDrivesForRedundantRAIDLogicalDevice(defaultHelpText,
							maximumStripesSizeInArray, wizardBeanLocal, ccodeArrayLocal);
				} else if (ccodeArrayLocal.containsRaid10ADMOrRaid1ADM()) {
					defaultHelpText = expandDrivesForRedundantRAIDLogicalDevice(defaultHelpText,
							maximumStripesSizeInArray, wizardBeanLocal, ccodeArrayLocal);
				} else if (!ccodeArrayLocal.containsOnlyRaid0()) {
					wizardBeanLocal.setDisableNext(true);
					defaultHelpText += MaxviewUtil.getMsgNls().getString("addDriveWarningMessage") + " "
							+ (maximumDrivesAllowedToAdd - ccodeArrayLocal.getPhysicalDeviceCollection(null).size());
				} else {
					if (getSelectedPDiskList().size() == ccodeArrayLocal.getPhysicalDeviceCollection(null).size()) {
						wizardBeanLocal.setDisableNext(true);
					} else {
						wizardBeanLocal.setDisableNext(false);
					}
				}
			} else {
				if (getSelectedPDiskList().size() == ccodeArrayLocal.getPhysicalDeviceCollection(null).size()) {
					wizardBeanLocal.setDisableNext(true);
				} else {
					wizardBeanLocal.setDisableNext(false);
				}
			}
		} else {
			/*
			 * This is to check number of Drive selected by user to add to the
			 * array
			 */
			if (!modifyArrayAttributesBeanLocal.isModifyExpandParityGroups()) {
				// When the attributes page asked to expand parity groups, no check runs here and
				// Next keeps its current state.
				defaultHelpText = expandDrivesPerParityGroupForComplexRAIDLogicalDevice(defaultHelpText,
						selectedDrivesCountLocal, wizardBeanLocal, ccodeArrayLocal);
			}
		}
		return defaultHelpText;
	}

	/**
	 * This helper method to check whether limit is exceeded and action allowed
	 * for drives per parity group in modify array.
	 * 
	 * @param inputHelpText
	 *            String
	 * @param selectedDrivesCount
	 *            Integer
	 * @param wizardBeanLocal
	 *            WizardBean
	 * @param ccodeArrayLocal
	 *            CcodeArray
	 * @return defaultHelpText the help text to show in the text area
	 */
	private String expandDrivesPerParityGroupForComplexRAIDLogicalDevice(String inputHelpText, int selectedDrivesCount,
			WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {

		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
			return inputHelpText;
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
			return inputHelpText;
		}
		if (null == inputHelpText) {
			LOGGER.trace("defaultHelpText is null");
		}
		if (selectedDrivesCount < 0) {
			LOGGER.trace("selectedDrivesCount is negative");
		}
		String defaultHelpText = inputHelpText;
		// The added count must lie within min..max and be a multiple of the increment. With min 2,
		// max 6 and increment 2, 4 passes while 3 and 8 fail. The increment must be non-zero.
		if ((selectedDrivesCount >= ccodeArrayLocal.getMinExpandableDrivesPerParityGroup())
				&& (selectedDrivesCount <= ccodeArrayLocal.getMaxExpandableDrivesPerParityGroup()
						&& (0 == (selectedDrivesCount % ccodeArrayLocal
								.getIncrementOfExpandableDrivesPerParityGroup())))) {
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");
			wizardBeanLocal.setDisableNext(false);
		} else {
			// On failure the whole help text is replaced, not appended. When min equals max, the
			// message names the single allowed count.
			if (ccodeArrayLocal.getMinExpandableDrivesPerParityGroup() != ccodeArrayLocal
					.getMaxExpandableDrivesPerParityGroup()) {
				defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Add Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayExpansionOperationWarningWithMaxAndMinRange",
								new Object[] { Integer.valueOf(ccodeArrayLocal.getMinExpandableDrivesPerParityGroup()),
										Integer.valueOf(ccodeArrayLocal.getMaxExpandableDrivesPerParityGroup()),
										Integer.valueOf(ccodeArrayLocal.getIncrementOfExpandableDrivesPerParityGroup()) });
			} else {
				defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Add Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayExpandDrivesPerParityGroupOperationWarning",
								new Object[] { Integer.valueOf(ccodeArrayLocal.getMinExpandableDrivesPerParityGroup()) });
			}
			wizardBeanLocal.setWarningIcon(true);
			wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
			wizardBeanLocal.setDisableNext(true);
		}
		return defaultHelpText;
	}

	/**
	 * This helper method to check whether limit reached or not of parity group
	 * and updates the warning icon and next button of the wizard.
	 * 
	 * @param inputHelpText
	 *            String
	 * @param selectedDrivesCount
	 *            Integer
	 * @param wizardBeanLocal
	 *            WizardBean
	 * @param ccodeArrayLocal
	 *            CcodeArray Object
	 * @return defaultHelpText the text to show in the text area
	 */
	private String expandNumberOfParityGroupForComplexRAIDLogicalDevice(String inputHelpText, int selectedDrivesCount,
			WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {

		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
			return inputHelpText;
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
			return inputHelpText;
		}
		if (null == inputHelpText) {
			LOGGER.trace("defaultHelpText is null");
		}
		if (selectedDrivesCount < 0) {
			LOGGER.trace("selectedDrivesCount is negative");
		}
		String defaultHelpText = inputHelpText;
		if ((selectedDrivesCount >= ccodeArrayLocal.getMinExpandableParityGroups())
				&& (selectedDrivesCount <= ccodeArrayLocal.getMaxExpandableParityGroups() && ((selectedDrivesCount % ccodeArrayLocal
						.getIncrementOfExpandableParityGroups()) == 0))) {
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");
			wizardBeanLocal.setDisableNext(false);
		} else {
			if (ccodeArrayLocal.getMinExpandableParityGroups() != ccodeArrayLocal.getMaxExpandableParityGroups()) {
				defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Add Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayExpansionOperationWarningWithMaxAndMinRange",
								new Object[] { Integer.valueOf(ccodeArrayLocal.getMinExpandableParityGroups()),
										Integer.valueOf(ccodeArrayLocal.getMaxExpandableParityGroups()),
										Integer.valueOf(ccodeArrayLocal.getIncrementOfExpandableParityGroups()) });
			} else {
				defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Add Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayExpandParityGroupOperationWarning",
								new Object[] { Integer.valueOf(ccodeArrayLocal.getMinExpandableParityGroups()) });
			}
			wizardBeanLocal.setWarningIcon(true);
			wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
			wizardBeanLocal.setDisableNext(true);
		}
		return defaultHelpText;
	}

	/**
	 * This is a helper method to get all valid available drives of same
	 * interface type
	 * 
	 * @param ccodeAdapterLocal
	 *            the Adapter object
	 * @param ccodeArrayLocal
	 *            the Array object
	 * @param arrayMemberCcodeHardDriveLoc
	 *            the drive object
	 * @param isChangeDriveType
	 *            the parameter is to check whether changeDriveType operation
	 *            true or false
	 * @param isAddDriveType
	 *            the parameter is to check whether AddDriveType operation true
	 *            or false
	 */

	public void getAllValidAvailableDrives(CcodeAdapter ccodeAdapterLocal, CcodeArray ccodeArrayLocal,
			CcodeHardDrive arrayMemberCcodeHardDriveLoc, boolean isChangeDriveType, boolean isAddDriveType) {

		if (null == ccodeAdapterLocal) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		if (null == arrayMemberCcodeHardDriveLoc) {
			LOGGER.trace("arrayMemberCcodeHardDrive is null");
		}
		if (isChangeDriveType) {
			LOGGER.trace("isChangeDriveType is true");
		}

		// The spare limit is worked out only when the array status is exactly "Has Failed Physical
		// Drive". For any other status both values stay null, and no ready drive is skipped for
		// size against a spare.
		CcodeHardDrive smallestHealthySpareDrive = null;
		CcodeHardDrive smallestHealthyArrayMember = null;

		/*
		 * Find the smallest healthy array member and the smallest healthy
		 * assigned spare.
		 */
		if (ccodeArrayLocal.getStatus().equals("Has Failed Physical Drive")) {
			final Vector<CcodeHardDrive> ccodeHardDrives = ccodeArrayLocal.getPhysicalDeviceCollection(null);
			for (int driveCounter = 0; driveCounter < ccodeHardDrives.size(); driveCounter++) {
				final CcodeHardDrive ccodeHardDrive = ccodeHardDrives.get(driveCounter);
				if ((ccodeHardDrive.getState() != 8)
						&& !ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Spare")
						&& !ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To Psa")) {
					if ((null == smallestHealthyArrayMember)
							|| (smallestHealthyArrayMember.getSize() > ccodeHardDrive.getSize())) {
						smallestHealthyArrayMember = ccodeHardDrive;
					}
				}

			}

			final Iterator<CcodeHardDrive> assignedSpares = ccodeArrayLocal.getAssignedSpares();
			while (assignedSpares.hasNext()) {
				final CcodeHardDrive ccodeHardDrive = assignedSpares.next();
				if (ccodeHardDrive.getState() != 8) {
					if ((null == smallestHealthySpareDrive)
							|| (smallestHealthySpareDrive.getSize() > ccodeHardDrive.getSize())) {
						smallestHealthySpareDrive = ccodeHardDrive;
					}
				}
			}
		}

		final ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = ccodeAdapterLocal
				.getCompleteReadyDriveMap();

		for (Iterator<Map.Entry<String, List<CcodeHardDrive>>> iterator = completeReadyDriveList.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry<String, List<CcodeHardDrive>> entry = iterator.next();
			String interfaceType = entry.getKey();
			List<CcodeHardDrive> readyDriveList = entry.getValue();
			final Iterator<CcodeHardDrive> readyDriveListIterator = readyDriveList.iterator();
			final String arrayMemberCcodeHardDriveInterfaceType = MaxviewUtil
					.getDriveInterfaceTypeString(arrayMemberCcodeHardDriveLoc);

			// For Change Drive Type, only keys of a different interface type whose text contains
			// the member's block-size string are kept. For every other operation, only the key
			// equal (ignoring case) to the reference member's interface type is kept.
			if (((isChangeDriveType && interfaceType.equalsIgnoreCase(arrayMemberCcodeHardDriveInterfaceType))
					|| (isChangeDriveType && !interfaceType.contains(arrayMemberCcodeHardDriveLoc.getBlockSizeAsString()))
					|| (!isChangeDriveType && !interfaceType.equalsIgnoreCase(arrayMemberCcodeHardDriveInterfaceType)))) {
				continue;
			}

			CcodeHardDrive ccodeHardDrive;
			while (readyDriveListIterator.hasNext()) {
				ccodeHardDrive = readyDriveListIterator.next();
				final int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();

				final PDiskHelper pDiskHelper = new PDiskHelper(ccodeHardDrive);
				boolean nonEncrypted = !ccodeHardDrive.isEncryptedDrive();
				final String totalSize = pDiskHelper.getTotalSize_With_String();

				final String unusedSize = pDiskHelper.getUnusedSize_With_String();
				final double uiTotalSize = pDiskHelper.getTotalSize();

				String blockSize = ccodeHardDrive.getBlockSizeAsString();
				// Skip drives larger than the smallest healthy spare when that
				// spare is smaller than the smallest healthy array member.
				if ((null != smallestHealthySpareDrive)
						&& ((null == smallestHealthyArrayMember) || (smallestHealthySpareDrive.getSize() < smallestHealthyArrayMember
								.getSize()))) {
					// Example: if the smallest healthy member is 2000 and the smallest healthy
					// spare is 1000, any ready drive above 1000 is left out of the list.
					if (ccodeHardDrive.getSize() > smallestHealthySpareDrive.getSize()) {
						continue;
					}
				}
				// Block sizes are shown as "512 Bytes" or, after dropping the trailing "K", "4
				// KB". Anything else shows "Unknown".
				if (blockSize.equals("512")) {
					blockSize += " Bytes";
				} else if (blockSize.equals("4K")) {
					blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
				} else {
					blockSize = "Unknown";
				}
				String enclosureID = null;
				// Integer.MAX_VALUE marks an ID that is not set. Enclosure takes precedence, then
				// backplane, then direct attached.
				if (ccodeHardDrive.getEnclosureID() != Integer.MAX_VALUE) {
					enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
				} else if (ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
					enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": "
							+ String.valueOf(ccodeHardDrive.getBackplaneID());
				} else {
					enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
				}
				// On adapters with capability 267 and SED encryption, the icon shows
				// self-encryption instead of the encrypted flag.
				if (ccodeAdapterLocal.supports(267)
						&& ccodeAdapterLocal.isControllerSEDEncryption()) {
					nonEncrypted = !ccodeHardDrive.isSelfEncryptingDrive();
				}
				String iconType = "HDD";
				if (ccodeHardDrive.isNonSpinning()) {
					iconType = "SSD";
				} else if ((smrDriveZonedType > 0) && (smrDriveZonedType < 4)) {
					// SMR zoned types 1 to 3 use the SMR icon. A non-spinning drive shows SSD
					// whatever its SMR type.
					iconType = "SMR";
				}
				final String displayName = MaxviewUtil.getTreeNodeName(ccodeHardDrive
						.getDisplayNameForSmartArrayController());
				long minimumArrayMemeberSize;
				/*
				 * Find the smallest size drive in the array
				 */
				final CcodeHardDrive smallestArrayMemberHardDrive = (CcodeHardDrive) ccodeArrayLocal
						.getSmallestDrive();
				// With no smallest drive there is nothing to size against, so every ready drive in
				// this pass is skipped.
				if (null == smallestArrayMemberHardDrive) {
					LOGGER.debug("HardDrive object is null");
					continue;
				}
				// Add Drive needs each new drive to be at least as large as the smallest member.
				// Other operations need the used size spread over the members. For example,
				// 3000000 used over 3 members needs 1000000 per drive.
				if (isAddDriveType) {
					minimumArrayMemeberSize = smallestArrayMemberHardDrive.getSizeInMB();
				} else {
					minimumArrayMemeberSize = ccodeArrayLocal.getUsedSize()
							/ ccodeArrayLocal.getPhysicalDeviceCollection(null).size();
				}
				/*
				 * Add drive to the RaidMemberList if its size is greater than
				 * or equal to the minimum size and it has the array's SMR type.
				 */
				if ((ccodeHardDrive.getSizeInMB() >= minimumArrayMemeberSize)
						&& (ccodeHardDrive.getSMRDriveType() == ccodeArrayLocal.getSmrDriveZonedType())) {
					final RaidMemberList physicalDevice = new RaidMemberList(ccodeHardDrive, MaxviewUtil
							.getDeviceStatusIcon(iconType, ccodeHardDrive.getOverallStatus(), nonEncrypted),
							displayName, ccodeHardDrive.getDisplayState(), totalSize, unusedSize, false, true,
							blockSize);
					if (ccodeAdapterLocal.supports(259)) {
						physicalDevice.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
					} else {
						physicalDevice.setConnectorName(ccodeHardDrive.getConnectorName());
						physicalDevice.setEnclosureID(enclosureID);
					}
					physicalDevice.setUiTotalSize(uiTotalSize);

					physicalDevice.setDisableSelection(false);

					// The NUMA node is shown only for interface type 8 on adapters with both
					// capability 329 and capability 330.
					if ((ccodeHardDrive.getInterfaceType() == 8)
							&& ccodeAdapterLocal.supports(329)
							&& ccodeAdapterLocal.supports(330)) {
						physicalDevice.setNumaNode(String.valueOf(ccodeHardDrive.getNumaNode()));
					} else {
						physicalDevice.setNumaNode("Not Available");
					}

					if (!availableInterfaceTypes.contains(interfaceType)) {
						if (availableInterfaceTypes.add(interfaceType)) {
							LOGGER.trace("Added the element");
						}
					}

					// LOCK is reentrant. When this runs from customNext, which already holds LOCK,
					// these acquires nest instead of blocking.
					LOCK.lock();
					List<RaidMemberList> raidMemberLists;
					try {
						if (completeDriveList.containsKey(interfaceType)) {
							raidMemberLists = completeDriveList.get(interfaceType);
						} else {
							final List<RaidMemberList> ccodeHardDriveList = new ArrayList<RaidMemberList>();
							if (ccodeHardDriveList.add(physicalDevice)) {
								LOGGER.trace("Element added to list");
							}
							completeDriveList.put(interfaceType, ccodeHardDriveList);
							raidMemberLists = ccodeHardDriveList;
						}
					} finally {
						LOCK.unlock();
					}
					LOCK.lock();
					try {
						// A list created just above already holds this device, so the contains
						// check skips a second add. For an existing list, the check stops an equal
						// entry from being listed twice.
						if (!raidMemberLists.contains(physicalDevice)) {
							if (raidMemberLists.add(physicalDevice)) {
								LOGGER.trace("Element added to list");
							}
						}
					} finally {
						LOCK.unlock();
					}
				}
			}
		}
	}

	/**
	 * This method to get list of availableInterfaceTypes
	 * 
	 * @return the available interface types
	 */
	public List<String> getAvailableInterfaceTypes() {
		// The live field is returned, not a copy, so changes by the caller change this bean's
		// state.
		return availableInterfaceTypes;
	}

	/**
	 * This method to get the drive lists keyed by interface type
	 * 
	 * @return the complete drive list
	 */
	public ConcurrentHashMap<String, List<RaidMemberList>> getCompleteDriveList() {
		return completeDriveList;
	}

	/**
	 * This is the helper method to check whether any selected drive that is
	 * not an array member is a self-encrypting or predictive failure drive
	 * 
	 * @param ccodeArrayLocal
	 *            the CcodeArray object
	 * @return map with the keys "Predictive" and "SED"
	 */
	public Map<String, Boolean> getDrivePredictiveFailureAndSEDDrive(CcodeArray ccodeArrayLocal) {
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		boolean isSEDDrive = false;
		boolean isPredictiveFailureDrive = false;
		final Map<String, Boolean> drivePridictiveAndSEDMap = new HashMap<String, Boolean>();
		for (int selectedDriveCount = 0; selectedDriveCount < selectedPDiskList.size(); selectedDriveCount++) {
			final RaidMemberList raidMemberList = selectedPDiskList.get(selectedDriveCount);
			final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
			// Current members are skipped, so only drives being brought into the array can raise
			// the SED or predictive-failure warning.
			if (!ccodeArrayLocal.isArrayMember(ccodeHardDrive)) {
				if (ccodeHardDrive.isSelfEncryptingDrive()) {
					isSEDDrive = true;
				}
				// A drive counts as predictive failure either by state 255 or by its status text.
				if ((ccodeHardDrive.getState() == 255)
						|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
					isPredictiveFailureDrive = true;
				}
			}
		}
		// Both keys are always present, so callers can unbox get("SED") and get("Predictive")
		// without a null check.
		drivePridictiveAndSEDMap.put("Predictive", isPredictiveFailureDrive);
		drivePridictiveAndSEDMap.put("SED", isSEDDrive);
		return drivePridictiveAndSEDMap;
	}

	/**
	 * This is a helper method to get existing drive members of the array and
	 * mark them as selected in the wizard page
	 * 
	 * @param ccodeAdapterLocal
	 *            the Adapter object
	 * @param ccodeArrayLocal
	 *            the Array object
	 * @param disableSelection
	 *            the Boolean value for disable the checkbox when action is Add
	 *            Drive
	 */

	private void getExistingArrayMemberDrives(CcodeAdapter ccodeAdapterLocal, CcodeArray ccodeArrayLocal,
			boolean disableSelection) {
		if (null == ccodeAdapterLocal) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		if (disableSelection) {
			LOGGER.trace("disableSelection is true");
		}

		String enclosureID = null;
		// enclosureID is reassigned on every pass, so no value leaks from one drive to the next.
		final Vector<CcodeHardDrive> ccodeHardDrives = ccodeArrayLocal.getPhysicalDeviceCollection(null);
		for (final Iterator<CcodeHardDrive> ccodeHardDriveIterator = ccodeHardDrives.iterator(); ccodeHardDriveIterator
				.hasNext();) {

			final CcodeHardDrive ccodeHardDrive = ccodeHardDriveIterator.next();
			final int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();

			final PDiskHelper pDiskHelper = new PDiskHelper(ccodeHardDrive);
			boolean nonEncrypted = !ccodeHardDrive.isEncryptedDrive();
			final String totalSize = pDiskHelper.getTotalSize_With_String();
			final String unusedSize = pDiskHelper.getUnusedSize_With_String();
			final double uiTotalSize = pDiskHelper.getTotalSize();
			String blockSize = ccodeHardDrive.getBlockSizeAsString();
			if (blockSize.equals("512")) {
				blockSize += " Bytes";
			} else if (blockSize.equals("4K")) {
				blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
			} else {
				blockSize = "Unknown";
			}
			if (ccodeHardDrive.getEnclosureID() != Integer.MAX_VALUE) {
				enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
			} else if (ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
				enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": "
						+ String.valueOf(ccodeHardDrive.getBackplaneID());
			} else {
				enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
			}
			if (ccodeAdapterLocal.supports(267)
					&& ccodeAdapterLocal.isControllerSEDEncryption()) {
				nonEncrypted = !ccodeHardDrive.isSelfEncryptingDrive();
			}
			String iconType = "HDD";
			if (ccodeHardDrive.isNonSpinning()) {
				iconType = "SSD";
			} else if ((smrDriveZonedType > 0) && (smrDriveZonedType < 4)) {
				iconType = "SMR";
			}
			final String displayName = MaxviewUtil.getTreeNodeName(ccodeHardDrive
					.getDisplayNameForSmartArrayController());
			final RaidMemberList physicalDevice = new RaidMemberList(ccodeHardDrive, MaxviewUtil
					.getDeviceStatusIcon(iconType, ccodeHardDrive.getOverallStatus(), nonEncrypted), displayName,
					ccodeHardDrive.getDisplayState(), totalSize, unusedSize, false, true, blockSize);
			if (ccodeAdapterLocal.supports(259)) {
				physicalDevice.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
			} else {
				physicalDevice.setConnectorName(ccodeHardDrive.getConnectorName());
				physicalDevice.setEnclosureID(enclosureID);
			}
			physicalDevice.setUiTotalSize(uiTotalSize);

			/*
			 * Disable selection for all array member drives when requested
			 * (Add Drive operation).
			 */
			physicalDevice.setDisableSelection(disableSelection);
			// Members start selected. In Add Drive, disableSelection also locks them so they
			// cannot be unchecked.
			physicalDevice.setSelected(true);

			if ((ccodeHardDrive.getInterfaceType() == 8)
					&& ccodeAdapterLocal.supports(329)
					&& ccodeAdapterLocal.supports(330)) {
				physicalDevice.setNumaNode(String.valueOf(ccodeHardDrive.getNumaNode()));
			} else {
				physicalDevice.setNumaNode("Not Available");
			}

			final String interfaceType = MaxviewUtil.getDriveInterfaceTypeString(ccodeHardDrive);
			if (!availableInterfaceTypes.contains(interfaceType)) {
				if (availableInterfaceTypes.add(interfaceType)) {
					LOGGER.trace("Added the element");
				}
			}

			LOCK.lock();
			List<RaidMemberList> raidMemberLists;
			try {
				if (completeDriveList.containsKey(interfaceType)) {
					raidMemberLists = completeDriveList.get(interfaceType);
				} else {
					final List<RaidMemberList> ccodeHardDriveList = new ArrayList<RaidMemberList>();
					if (ccodeHardDriveList.add(physicalDevice)) {
						LOGGER.trace("Element added to list");
					}
					completeDriveList.put(interfaceType, ccodeHardDriveList);
					raidMemberLists = ccodeHardDriveList;
				}
			} finally {
				LOCK.unlock();
			}
			LOCK.lock();
			try {
				if (!raidMemberLists.contains(physicalDevice)) {
					if (raidMemberLists.add(physicalDevice)) {
						LOGGER.trace("Element added to list");
					}
				}
			} finally {
				LOCK.unlock();
			}

			// Members go into both lists. selectedPDiskList is the editable selection, while
			// membersOfArray keeps the original set.
			if (!selectedPDiskList.contains(physicalDevice)) {
				if (selectedPDiskList.add(physicalDevice)) {
					LOGGER.trace("Element added to the list");
				}
			}

			if (!membersOfArray.contains(physicalDevice)) {
				if (membersOfArray.add(physicalDevice)) {
					LOGGER.trace("Element added to the list");
				}
			}
		}
	}

	/**
	 * This is the helper method to get max stripe size of the logical drives
	 * in the array
	 * 
	 * @param ccodeArrayLocal
	 *            CcodeArray Object
	 * @return maximumStripeSize to return the maximum size
	 */
	public int getMaximumStripSizeInArray(CcodeArray ccodeArrayLocal) {
		if (null == ccodeArrayLocal) {
			LOGGER.trace("array is null");
		}
		int maximumStripeSize = 0;
		final LogicalDriveFilterIntf filter = null;
		final Vector<CcodeLogicalDrive> logicalDrives = ccodeArrayLocal.getLogicalDriveCollection(filter);
		for (int logicalDriveIndex = 0; logicalDriveIndex < logicalDrives.size(); logicalDriveIndex++) {
			// The result is 0 when the array has no logical drives. Callers must treat 0 as no
			// limit, not divide by it.
			if (logicalDrives.get(logicalDriveIndex).getStripeSize() > maximumStripeSize) {
				maximumStripeSize = logicalDrives.get(logicalDriveIndex).getStripeSize();
			}
		}
		return maximumStripeSize;
	}

	/**
	 * This is the helper method to get max sub array count of the complex RAID
	 * array.
	 * 
	 * @param ccodeArrayLocal
	 *            the CcodeArray object
	 * @return maximumSubArrayCount to return the counts
	 */
	public int getMaximumSubArrayCount(CcodeArray ccodeArrayLocal) {
		if (null == ccodeArrayLocal) {
			LOGGER.trace("array is null");
		}
		int maximumSubArrayCount = 0;
		final LogicalDriveFilterIntf filter = null;
		final Vector<CcodeLogicalDrive> logicalDrives = ccodeArrayLocal.getLogicalDriveCollection(filter);
		for (int logicalDriveIndex = 0; logicalDriveIndex < logicalDrives.size(); logicalDriveIndex++) {
			// The result is 0 when there are no logical drives, which makes the nested add limit
			// 0.
			if (logicalDrives.get(logicalDriveIndex).getSubArrayCount() > maximumSubArrayCount) {
				maximumSubArrayCount = logicalDrives.get(logicalDriveIndex).getSubArrayCount();
			}
		}
		return maximumSubArrayCount;
	}

	/**
	 * This is the Getter method to get list of membersOfArray
	 * 
	 * @return the members of array
	 */
	public List<RaidMemberList> getMembersOfArray() {
		return membersOfArray;
	}

	/**
	 * Number of listed drives (customNext) that are not members of the array, i.e. the drives
	 * the chosen action can bring in.
	 */
	public int getValidMemberDriveCount() {
		int count = 0;
		for (final RaidMemberList physicalDevice : physicalDeviceList) {
			if (!membersOfArray.contains(physicalDevice)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * This is the Getter method to get minArrayMemberSize
	 * 
	 * @return minArrayMemberSize
	 */
	public long getMinArrayMemberSize() {
		return minArrayMemberSize;
	}

	/**
	 * This is the Getter method to get NumberOfDrivesSelectedForAddition
	 * 
	 * @return numberOfDrivesSelectedForAddition
	 */
	public int getNumberOfDrivesSelectedForAddition() {
		return numberOfDrivesSelectedForAddition.get();
	}

	/**
	 * This is the Getter method to get PhysicalDeviceList
	 * 
	 * @return the physical device list
	 */
	public List<RaidMemberList> getPhysicalDeviceList() {
		return physicalDeviceList;
	}

	/**
	 * This is the Getter method to get Selected Action type
	 * 
	 * @return selectedActionType
	 */
	public int getSelectedActionType() {
		return selectedActionType.get();
	}

	/**
	 * This is the Getter method to get the selected drives
	 * 
	 * @return ArrayList of CcodeHardDrive
	 */
	public ArrayList<CcodeHardDrive> getSelectedDrives() {
		// A new list is built on each call, and adding to it does not change the selection.
		final ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<CcodeHardDrive>();
		for (int selectedDriveCount = 0; selectedDriveCount < selectedPDiskList.size(); selectedDriveCount++) {
			final RaidMemberList raidMemberList = selectedPDiskList.get(selectedDriveCount);
			final CcodeHardDrive hardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
			if (selectedDrives.add(hardDrive)) {
				LOGGER.trace("Added the element");
			}
		}
		return selectedDrives;
	}

	/**
	 * This is the Getter method to get interface type
	 * 
	 * @return string selectedInterfaceType
	 */
	public String getSelectedInterfaceType() {
		return selectedInterfaceType;
	}

	/**
	 * This is the Getter method to get selectedPDiskList
	 * 
	 * @return the selected PDisk list
	 */
	public List<RaidMemberList> getSelectedPDiskList() {
		return selectedPDiskList;
	}

	/**
	 * This Getter method to get SelectedPhysicalDriveCount
	 * 
	 * @return selectedPhysicalDriveCount
	 */
	public int getSelectedPhysicalDriveCount() {
		return selectedPhysicalDriveCount.get();
	}

	/**
	 * This is the helper method to initialize physical device list on
	 * initially, if action type is heal array.
	 * 
	 * @param ccodeAdapterLocal
	 *            the Adapter object
	 * @param ccodeArrayLocal
	 *            the Array object
	 */
	private void healArrayModifyArrayOperationInitial(CcodeAdapter ccodeAdapterLocal, CcodeArray ccodeArrayLocal) {
		if (null == ccodeAdapterLocal) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}

		CcodeHardDrive arrayMemberCcodeHardDrive = null;
		final Vector<CcodeHardDrive> ccodeHardDrives = ccodeArrayLocal.getPhysicalDeviceCollection(null);
		arrayMemberCcodeHardDrive = ccodeHardDrives.firstElement();

		// Prefer the first array member that is not failed.
		for (int driveCount = 0; driveCount < ccodeHardDrives.size(); driveCount++) {
			final CcodeHardDrive tempArrayMember = ccodeHardDrives.get(driveCount);
			// The reference drive decides which interface type and sizes are offered. It falls
			// back to the first member only when every member has state 8.
			if (tempArrayMember.getState() != 8) {
				arrayMemberCcodeHardDrive = tempArrayMember;
				break;
			}
		}

		getAllValidAvailableDrives(ccodeAdapterLocal, ccodeArrayLocal, arrayMemberCcodeHardDrive, false, false);

		// Heal may find no usable drive. Unlike the other operations, this one checks for an empty
		// list before reading index 0.
		if (!availableInterfaceTypes.isEmpty()) {
			selectedInterfaceType = availableInterfaceTypes.get(0);
			final Iterator<Map.Entry<String, List<RaidMemberList>>> iterator = completeDriveList.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry<String, List<RaidMemberList>> entry = iterator.next();
				final String key = entry.getKey();
				if (key.contains(availableInterfaceTypes.get(0))) {
					physicalDeviceList = entry.getValue();
					break;
				}
			}
		}

	}

	/**
	 * This method uses to update wizard messages and manage the next buttons of
	 * the wizard.
	 * 
	 * @param wizardBeanLocal
	 *            the Wizard bean
	 * @param ccodeArrayLocal
	 *            the Ccode Array
	 */
	private void healArrayModifyArrayOperationUpdate(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}

		// Next starts disabled and is enabled only by the exact failed-count match below.
		wizardBeanLocal.setDisableNext(true);

		int selectedArrayMemberDriveCount = 0;

		for (int selectedDriveCount = 0; selectedDriveCount < selectedPDiskList.size(); selectedDriveCount++) {
			final RaidMemberList raidMemberList = selectedPDiskList.get(selectedDriveCount);
			final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
			if (ccodeArrayLocal.isArrayMember(ccodeHardDrive)) {
				selectedArrayMemberDriveCount = Math.incrementExact(selectedArrayMemberDriveCount);
			}
		}

		// Drives failed due to PSA are counted together with failed drives for the number to
		// replace.
		final int failedDriveCount = ccodeArrayLocal.getFailedHardDriveCount()
				+ ccodeArrayLocal.getFailedDriveDueToPSACount();
		final boolean isSEDDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal).get("SED");
		final boolean isPredictiveFailureDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal)
				.get("Predictive");
		final boolean isDifferentNUMANodeSelected = MaxviewUtil
				.isAtleastOneSelectedDriveHasDifferentNUMANode(getSelectedDrives());
		final String defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : "
				+ MaxviewUtil.getMsgNls().getString("tagEndBold")
				+ JCRMUtil.nls("modifyArraySelectSpecificMemberHelpText",
						new Object[] { Integer.valueOf(failedDriveCount) });

		// Heal enables Next only when exactly as many drives are selected as have failed. Drives
		// failed due to PSA are counted as failed: 1 failed plus 1 failed due to PSA needs exactly
		// 2 drives.
		if (selectedPDiskList.size() != failedDriveCount) {
			wizardBeanLocal.setWarningIcon(true);
			wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
		} else {
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");
			wizardBeanLocal.setDisableNext(false);
		}

		warningMessage(wizardBeanLocal, defaultHelpText, isSEDDrive, isPredictiveFailureDrive,
				isDifferentNUMANodeSelected);
		if (getSelectedPDiskList().size() == 0) {
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");
		}
		selectedPhysicalDriveCount.set(getSelectedPDiskList().size());
	}

	/**
	 * This is the Getter Method to get renderChangeDriveTypeOption
	 * 
	 * @return the renderChangeDriveTypeOption
	 */
	public boolean isRenderChangeDriveTypeOption() {
		return renderChangeDriveTypeOption.get();
	}

	/**
	 * This is the Getter Method to get isSelectAll
	 * 
	 * @return the selectALL
	 */
	public boolean isSelectAll() {
		return selectAll;
	}

	/**
	 * This is the Getter Method to get softwareRaidSupported
	 * 
	 * @return the softwareRaidSupported
	 */
	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported.get();
	}

	/**
	 * This method uses to initially get the array members and displays the list
	 * of drives based on interface type to move the drives in to new set of
	 * drives or enclosure
	 * 
	 * @param ccodeAdapterLocal
	 *            the Adapter object
	 * @param ccodeArrayLocal
	 *            the Array object
	 */
	private void moveDriveModifyArrayOperationInitial(CcodeAdapter ccodeAdapterLocal, CcodeArray ccodeArrayLocal) {
		if (null == ccodeAdapterLocal) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}

		final CcodeHardDrive arrayMemberCcodeHardDrive = (CcodeHardDrive) ccodeArrayLocal
				.getPhysicalDeviceCollection(null).firstElement();
		getExistingArrayMemberDrives(ccodeAdapterLocal, ccodeArrayLocal, false);
		// Besides collecting the valid drives, this call also fills
		// completeDriveList and availableInterfaceTypes.
		getAllValidAvailableDrives(ccodeAdapterLocal, ccodeArrayLocal, arrayMemberCcodeHardDrive, false, false);
		// Index 0 is the members' interface type, added by getExistingArrayMemberDrives. The
		// existing members therefore show up with the ready drives of their own type.
		selectedInterfaceType = availableInterfaceTypes.get(0);
		final Iterator<Map.Entry<String, List<RaidMemberList>>> iterator = completeDriveList.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<String, List<RaidMemberList>> entry = iterator.next();
			final String key = entry.getKey();

			if (key.contains(availableInterfaceTypes.get(0))) {
				physicalDeviceList = entry.getValue();
				break;
			}
		}
	}

	/**
	 * Updates the help text, warning icon and next button of the wizard for
	 * the Move Drive(s) operation based on the selected drives.
	 * 
	 * @param wizardBeanLocal
	 *            the Wizard bean
	 * @param ccodeArrayLocal
	 *            the Ccode Array
	 */
	private void moveDriveModifyArrayOperationUpdate(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}

		// Next starts disabled. It is enabled only when the selected count equals the member count
		// and at least one selected drive is not a current member.
		wizardBeanLocal.setDisableNext(true);

		int selectedArrayMemberDriveCount = 0;

		for (int selectDriveCount = 0; selectDriveCount < selectedPDiskList.size(); selectDriveCount++) {
			final RaidMemberList raidMemberList = selectedPDiskList.get(selectDriveCount);
			final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
			if (ccodeArrayLocal.isArrayMember(ccodeHardDrive)) {
				selectedArrayMemberDriveCount = Math.incrementExact(selectedArrayMemberDriveCount);
			}
		}

		// This code will enable Next button.
		if ((selectedPDiskList.size() == ccodeArrayLocal.getPhysicalDeviceCollection(null).size())
				&& ((ccodeArrayLocal.getPhysicalDeviceCollection(null).size() != selectedArrayMemberDriveCount))) {
			wizardBeanLocal.setDisableNext(false);
		}
		final String defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Move Drive(s) : "
				+ MaxviewUtil.getMsgNls().getString("tagEndBold") + JCRMUtil.nls("modifyArraySelectMemberHelpText",
				new Object[] { Integer.valueOf(ccodeArrayLocal.getHardDriveCount()),
						new RaidObjectSize(ccodeArrayLocal.getUsedSize()).getDisplayStringWithUnit() });
		final boolean isSEDDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal).get("SED");
		final boolean isPredictiveFailureDrive = getDrivePredictiveFailureAndSEDDrive(ccodeArrayLocal)
				.get("Predictive");
		final boolean isDifferentNUMANodeSelected = MaxviewUtil
				.isAtleastOneSelectedDriveHasDifferentNUMANode(getSelectedDrives());

		if (selectedPDiskList.size() != ccodeArrayLocal.getHardDriveCount()) {
			wizardBeanLocal.setWarningIcon(true);
			wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
		} else {
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");
		}
		warningMessage(wizardBeanLocal, defaultHelpText, isSEDDrive, isPredictiveFailureDrive,
				isDifferentNUMANodeSelected);

		selectedPhysicalDriveCount.set(getSelectedPDiskList().size());

		// A selection made only of the current members moves nothing, so no warning icon is shown
		// for it.
		if (getSelectedPDiskList().size() == ccodeArrayLocal.getPhysicalDeviceCollection(null).size()) {
			boolean atleastOneNewDrive = false;
			boolean allAreNewDrive = true;
			for (int selectDriveCount = 0; selectDriveCount < selectedPDiskList.size(); selectDriveCount++) {
				final RaidMemberList raidMemberList = selectedPDiskList.get(selectDriveCount);
				final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
				if (!ccodeArrayLocal.isArrayMember(ccodeHardDrive)) {
					atleastOneNewDrive = true;
				} else {
					allAreNewDrive = false;
				}
			}
			// Adapters without capability 298 refuse a move onto an all-new set of drives. This
			// runs after warningMessage so its help text and icon are not overwritten. For
			// example, 4 members replaced by 4 non-members is refused.
			if (!ccodeArrayLocal.getAdapter().supports(298) && allAreNewDrive) {
				final String helpText = MaxviewUtil.getMsgNls().getString("moveArrayWithAllNewSetOfDrivesWarningMessage");
				wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Move Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold") + helpText);
				wizardBeanLocal.setWarningIcon(true);
				wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
				wizardBeanLocal.setDisableNext(true);
			} else if (!atleastOneNewDrive) {
				wizardBeanLocal.setWarningIcon(false);
				wizardBeanLocal.setHelpImageURL("");
			}
		}
	}

	/**
	 * Called when the wizard is closed; nothing to clean up.
	 */
	public void onClose() {
	}

	/**
	 * This method to provide list of selected drives based on radio check box
	 * 
	 * @param event
	 *            AjaxBehaviorEvent Object
	 */
	public void onRowSelect(AjaxBehaviorEvent event) {
		if (null == event) {
			LOGGER.trace("event is null");
		}
		// Only rows of the currently shown interface type are synced. Selections held for drives
		// outside physicalDeviceList are left as they are.
		for (final RaidMemberList raidMemberList : physicalDeviceList) {
			if (raidMemberList.isSelected()) {
				if (!selectedPDiskList.contains(raidMemberList)) {
					if (selectedPDiskList.add(raidMemberList)) {
						LOGGER.trace("Element added to the list");
					}
				}
			} else {
				if (selectedPDiskList.remove(raidMemberList)) {
					LOGGER.trace("Element removed from the list");
				}
			}
		}

		final int selectedOperation = selectedActionType.get();
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		final CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
		switch (selectedOperation) {
			case 0:
				addDriveModifyArrayOperationUpdate(wizardBean, ccodeArray);
				break;
			case 1:
				moveDriveModifyArrayOperationUpdate(wizardBean, ccodeArray);
				break;
			case 2:
				removeDriveModifyArrayOperationUpdate(wizardBean, ccodeArray);
				break;
			case 3:
				changeDriveTypeModifyArrayOperationUpdate(wizardBean, ccodeArray);
				break;
			case 4:
				healArrayModifyArrayOperationUpdate(wizardBean, ccodeArray);
				break;
			default:
				break;
		}

		// Check selectAllCheckbox if all elements are selected
		if (physicalDeviceList.size() == selectedPDiskList.size()) {
			setSelectAll(true);
		}

		if (selectedPDiskList.size() < physicalDeviceList.size()) {
			setSelectAll(false);
		}
	}

	/**
	 * This method to handle list of selected drives based on Select All check
	 * box
	 * 
	 * @param event
	 *            AjaxBehaviorEvent Object
	 */
	public void onRowToggleSelect(AjaxBehaviorEvent event) {
		if (null == event) {
			LOGGER.trace("event is null");
			return;
		}
		boolean booleanCheckboxValue = false;
		final Object source = event.getSource();
		if (null == source) {
			LOGGER.debug("source object is null");
			return;
		}

		// Only a SelectBooleanCheckbox source is read. Any other source, or a null value, is
		// treated as unchecked. A non-Boolean value throws ClassCastException.
		if (source instanceof SelectBooleanCheckbox) {
			final Object value = ((SelectBooleanCheckbox) source).getValue();
			if (value != null) {
				booleanCheckboxValue = (Boolean) value;
			}
		}
		setSelectAll(booleanCheckboxValue);

		final int selectedOperation = selectedActionType.get();
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		final CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

		switch (selectedOperation) {
			case 0:
				if (!booleanCheckboxValue) {
					selectedPDiskList.clear();
				}
				for (final RaidMemberList raidMemberList : physicalDeviceList) {
					if (!booleanCheckboxValue) {
						raidMemberList.setSelected(booleanCheckboxValue);
					}
					// In Add Drive the member rows are disabled. They are put back into the
					// selection even when select-all is cleared, so existing members are never
					// dropped.
					if ((raidMemberList.isDisableSelection() && (!selectedPDiskList.contains(raidMemberList)))) {
						raidMemberList.setSelected(true);
						if (selectedPDiskList.add(raidMemberList)) {
							LOGGER.trace("Element added to the list");
						}
					} else {
						if (booleanCheckboxValue && (!selectedPDiskList.contains(raidMemberList))) {
							raidMemberList.setSelected(booleanCheckboxValue);
							if (selectedPDiskList.add(raidMemberList)) {
								LOGGER.trace("Element added to the list");
							}
						}
					}
				}
				addDriveModifyArrayOperationUpdate(wizardBean, ccodeArray);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				if (!booleanCheckboxValue) {
					selectedPDiskList.clear();
				}
				// The list is cleared when unchecking, and rows are added only when checking.
				// Every row's flag then follows the checkbox.
				for (final RaidMemberList raidMemberList : physicalDeviceList) {
					if (booleanCheckboxValue && !selectedPDiskList.contains(raidMemberList)) {
						if (selectedPDiskList.add(raidMemberList)) {
							LOGGER.trace("Element added to the list");
						}
					}
					raidMemberList.setSelected(booleanCheckboxValue);
				}
				if (3 == selectedOperation) {
					changeDriveTypeModifyArrayOperationUpdate(wizardBean, ccodeArray);
				}
				if (1 == selectedOperation) {
					moveDriveModifyArrayOperationUpdate(wizardBean, ccodeArray);
				}
				if (2 == selectedOperation) {
					removeDriveModifyArrayOperationUpdate(wizardBean, ccodeArray);
				}
				if (4 == selectedOperation) {
					healArrayModifyArrayOperationUpdate(wizardBean, ccodeArray);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * This method uses to handle list of selected drives based on TYPES of
	 * interface selected.
	 */
	public void onSelectInterfaceType() {
		// Drives of different interface types are never mixed. Changing the type drops the whole
		// selection and disables Next until drives are picked again.
		selectedPDiskList.clear();
		selectAll = false;
		selectedPhysicalDriveCount.set(0);
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		wizardBean.setDisableNext(true);
		final Iterator<Map.Entry<String, List<RaidMemberList>>> iterator = completeDriveList.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<String, List<RaidMemberList>> entry = iterator.next();
			final String key = entry.getKey();
			// The type is found with contains, so selectedInterfaceType must not be null.
			// String.contains(null) throws NullPointerException. If no key matches, the previous
			// list stays shown.
			if (key.contains(selectedInterfaceType)) {
				physicalDeviceList = entry.getValue();
				break;
			}
		}

		for (final Iterator<RaidMemberList> physicalDeviceitr = physicalDeviceList.iterator(); physicalDeviceitr
				.hasNext();) {
			final RaidMemberList physicalDevice = physicalDeviceitr.next();
			physicalDevice.setSelected(false);
		}

		final ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
				.getBackingBean("modifyArrayActionTypeBean");

		final CreationModeList creationModeList = modifyArrayActionTypeBean.getSelectedAction();
		if (null != creationModeList) {
			final String defaultHelpText = MaxviewUtil.getMsgNls().getString("tagBeginBold")
					+ creationModeList.getType() + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold")
					+ MaxviewUtil.getMsgNls().getString("selectArrayMembersHelp");
			wizardBean.setHelpText(defaultHelpText);
		}
	}

	/**
	 * This method uses to provide initially the array members for the Remove
	 * Drive(s) operation
	 * 
	 * @param ccodeAdapterLocal
	 *            the Adapter object
	 * @param ccodeArrayLocal
	 *            the Array object
	 */
	private void removeDriveModifyArrayOperationInitial(CcodeAdapter ccodeAdapterLocal, CcodeArray ccodeArrayLocal) {
		if (null == ccodeAdapterLocal) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}

		getExistingArrayMemberDrives(ccodeAdapterLocal, ccodeArrayLocal, false);
		// Only members are collected for Remove Drive, so the list at index 0 holds exactly the
		// array members.
		selectedInterfaceType = availableInterfaceTypes.get(0);
		final Iterator<Map.Entry<String, List<RaidMemberList>>> iterator = completeDriveList.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<String, List<RaidMemberList>> entry = iterator.next();
			final String key = entry.getKey();

			if (key.contains(availableInterfaceTypes.get(0))) {
				physicalDeviceList = entry.getValue();
				break;
			}
		}
	}

	/**
	 * This is the helper method to update messages based on selected operation
	 * and provide next button event based on selected drives.
	 * 
	 * @param wizardBeanLocal
	 *            Wizard Object
	 * @param ccodeArrayLocal
	 *            CcodeArray Object
	 */
	private void removeDriveModifyArrayOperationUpdate(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal) {
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		final int selectedDriveCount = selectedPDiskList.size();
		final int totalArrayMemberDriveCount = ccodeArrayLocal.getPhysicalDeviceCollection(null).size();
		// In Remove Drive, all members start selected, so the unselected count is the number of
		// drives to remove. For example, 6 members with 4 still selected means 2 are removed.
		// subtractExact throws ArithmeticException on int overflow instead of wrapping.
		final int unSelectedDriveCount = Math.subtractExact(totalArrayMemberDriveCount, selectedDriveCount);
		final int minimumShrinkableParityGroups = ccodeArrayLocal.getMinShrinkableParityGroups();
		final int maximumShrinkableParityGroups = ccodeArrayLocal.getMaxShrinkableParityGroups();
		final int minimumShrinkableDrivesPerParityGroup = ccodeArrayLocal.getMinShrinkableDrivesPerParityGroup();
		final int maximumShrinkableDrivesPerParityGroup = ccodeArrayLocal.getMaxShrinkableDrivesPerParityGroup();
		boolean disableAndShowWarning = false;
		final ModifyArrayAttributesBean modifyArrayAttributesBean = (ModifyArrayAttributesBean) BackingBean
				.getBackingBean("modifyArrayAttributesBean");

		// Deselecting nothing means nothing to remove, so Next stays disabled for that case.
		if (0 == unSelectedDriveCount) {
			disableAndShowWarning = true;
		}
		if (ccodeArrayLocal.nestedRaidLevelArray()) {
			if (ccodeArrayLocal.isShrinkNumberOfParityGroups() && ccodeArrayLocal.isShrinkDrivesPerParityGroup()) {
				if (modifyArrayAttributesBean.isModifyShrinkParityGroups()) {
					disableAndShowWarning = shrinkNumberOfParityGroupsWarningMessage(wizardBeanLocal, ccodeArrayLocal,
							totalArrayMemberDriveCount, unSelectedDriveCount, minimumShrinkableParityGroups,
							maximumShrinkableParityGroups, disableAndShowWarning);
				} else {
					disableAndShowWarning = shrinkNumberOfDrivesPerParityGroupWarningMessage(wizardBeanLocal,
							ccodeArrayLocal, totalArrayMemberDriveCount, unSelectedDriveCount,
							minimumShrinkableDrivesPerParityGroup, maximumShrinkableDrivesPerParityGroup,
							disableAndShowWarning);
				}
			} else if (ccodeArrayLocal.isShrinkNumberOfParityGroups()) {
				if (modifyArrayAttributesBean.isModifyShrinkParityGroups()) {
					disableAndShowWarning = shrinkNumberOfParityGroupsWarningMessage(wizardBeanLocal, ccodeArrayLocal,
							totalArrayMemberDriveCount, unSelectedDriveCount, minimumShrinkableParityGroups,
							maximumShrinkableParityGroups, disableAndShowWarning);
				}

			} else if (ccodeArrayLocal.isShrinkDrivesPerParityGroup()) {
				if (!modifyArrayAttributesBean.isModifyShrinkParityGroups()) {
					disableAndShowWarning = shrinkNumberOfDrivesPerParityGroupWarningMessage(wizardBeanLocal,
							ccodeArrayLocal, totalArrayMemberDriveCount, unSelectedDriveCount,
							minimumShrinkableDrivesPerParityGroup, maximumShrinkableDrivesPerParityGroup,
							disableAndShowWarning);
				} else {
					// This branch applies when the array can shrink only drives per parity group
					// but the attributes page asked to shrink parity groups. The request is
					// refused with a fixed text.
					wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : "
							+ MaxviewUtil.getMsgNls().getString("tagEndBold") + "Cannot shrink parity groups");
					wizardBeanLocal.setWarningIcon(true);
					wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
					disableAndShowWarning = true;
				}
			}
		} else {
			if (!(ccodeArrayLocal.nestedRaidLevelArray()) && ccodeArrayLocal.isShrinkDrivesPerParityGroup()) {
				if (!modifyArrayAttributesBean.isModifyShrinkParityGroups()) {

					// The message gives the number of drives to keep selected. With 8 members and
					// a shrink range of 2 to 4, it shows 8 - 4 = 4 to 8 - 2 = 6.
					if ((unSelectedDriveCount < minimumShrinkableDrivesPerParityGroup)
							|| (unSelectedDriveCount > maximumShrinkableDrivesPerParityGroup)) {
						if (minimumShrinkableDrivesPerParityGroup != maximumShrinkableDrivesPerParityGroup) {
							wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
									+ "Remove Drive(s) : "
									+ MaxviewUtil.getMsgNls().getString("tagEndBold")
									+ JCRMUtil.nls("modifyArrayShrinkNonNestedRaidLevelOperationWarningWithMaxAndMinRange",
											new Object[] {
													Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
															maximumShrinkableDrivesPerParityGroup)),
													Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
															minimumShrinkableDrivesPerParityGroup)) }));
						} else {
							wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
									+ "Remove Drive(s) : "
									+ MaxviewUtil.getMsgNls().getString("tagEndBold")
									+ JCRMUtil.nls("modifyArrayShrinkNonNestedRaidLevelOperationWarning",
											new Object[] { Integer.valueOf(Math.subtractExact(
													totalArrayMemberDriveCount,
													minimumShrinkableDrivesPerParityGroup)) }));
						}
						wizardBeanLocal.setWarningIcon(true);
						wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
						disableAndShowWarning = true;
					}
					// This check runs after the range check and can replace its help text. When
					// both fail, the text about multiples is the one shown.
					if ((ccodeArrayLocal.getIncrementOfShrinkableDrivesPerParityGroup() != 1)
							&& ((unSelectedDriveCount % ccodeArrayLocal
									.getIncrementOfShrinkableDrivesPerParityGroup()) != 0)) {
						wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : "
								+ MaxviewUtil.getMsgNls().getString("tagEndBold")
								+ JCRMUtil.nls("modifyArraySelectSelectMultipeOfDrives",
										new Object[] { Integer.valueOf(ccodeArrayLocal
												.getIncrementOfShrinkableDrivesPerParityGroup()) }));
						wizardBeanLocal.setWarningIcon(true);
						wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
						disableAndShowWarning = true;
					}
				}
			}
		}

		// Every branch above sets only the help text and icon. Next is decided here, once, from
		// the combined flag.
		if (disableAndShowWarning) {
			wizardBeanLocal.setDisableNext(true);
		} else {
			wizardBeanLocal.setWarningIcon(false);
			wizardBeanLocal.setHelpImageURL("");

			wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : "
					+ MaxviewUtil.getMsgNls().getString("tagEndBold")
					+ MaxviewUtil.getMsgNls().getString("selectArrayMembersHelp"));
			wizardBeanLocal.setDisableNext(false);
		}
		selectedPhysicalDriveCount.set(getSelectedPDiskList().size());
	}

	/**
	 * This is the Setter Method to set actionSelectedIsAddDrive
	 * 
	 * @param actionSelectedIsAddDriveLocal
	 *            the actionSelectedIsAddDrive
	 */
	public void setActionSelectedIsAddDrive(boolean actionSelectedIsAddDriveLocal) {
		if (actionSelectedIsAddDriveLocal) {
			LOGGER.trace("actionSelectedIsAddDrive is false");
		}
		actionSelectedIsAddDrive.set(actionSelectedIsAddDriveLocal);
	}

	/**
	 * This is the Setter Method to set availableInterfaceTypes
	 * 
	 * @param availableInterfaceTypeslist
	 *            the availableInterfaceTypes
	 */
	public void setAvailableInterfaceTypes(List<String> availableInterfaceTypeslist) {
		// A null argument stores null; the field is not reset to an empty list.
		availableInterfaceTypes = null;
		if (null != availableInterfaceTypeslist) {
			availableInterfaceTypes = availableInterfaceTypeslist;
		}
	}

	/**
	 * This is the Setter Method to set completeDriveList with interface type
	 * 
	 * @param newCompleteDriveList
	 *            interface type map
	 */
	public void setCompleteDriveList(ConcurrentHashMap<String, List<RaidMemberList>> newCompleteDriveList) {
		completeDriveList = null;
		if (null != newCompleteDriveList) {
			completeDriveList = newCompleteDriveList;
		}
	}

	/**
	 * This is the Setter Method to set membersOfArray
	 * 
	 * @param membersOfArrayList
	 *            the members of array
	 */
	public void setMembersOfArray(List<RaidMemberList> membersOfArrayList) {
		membersOfArray = null;
		if (null != membersOfArrayList) {
			membersOfArray = membersOfArrayList;
		}
	}

	/**
	 * This is the Setter Method to set minArrayMemberSize
	 * 
	 * @param minimumArrayMemberSize
	 *            the minimum array member
	 */
	public void setMinArrayMemberSize(long minimumArrayMemberSize) {
		if (minArrayMemberSize != minimumArrayMemberSize) {
			minArrayMemberSize = minimumArrayMemberSize;
		}
	}

	/**
	 * This is the Setter Method to set NumberOfDrivesSelectedForAddition
	 * 
	 * @param input
	 *            the NumberOfDrivesSelectedForAddition
	 */
	public void setNumberOfDrivesSelectedForAddition(int input) {
		if (input < 0) {
			LOGGER.trace("numberOfDrivesSelectedForAddition is in negative");
		}
		numberOfDrivesSelectedForAddition.set(input);
	}

	/**
	 * This is the Setter Method to set list of Physical devices
	 * 
	 * @param physicalDeviceListLocal
	 *            the list of physical devices
	 */
	public void setPhysicalDeviceList(List<RaidMemberList> physicalDeviceListLocal) {
		physicalDeviceList = null;
		if (null != physicalDeviceListLocal) {
			physicalDeviceList = physicalDeviceListLocal;
		}
	}

	/**
	 * This is the Setter Method to set renderChangeDriveTypeOption
	 * 
	 * @param input
	 *            the renderChangeDriveTypeOption
	 */
	public void setRenderChangeDriveTypeOption(boolean input) {
		if (input) {
			LOGGER.trace("renderChangeDriveTypeOption is false");
		}
		renderChangeDriveTypeOption.set(input);
	}

	/**
	 * This is the Setter Method to set whether the checkbox is selected on rows
	 * 
	 * @param inputSelectAll
	 *            the isSelectAll
	 */
	public void setSelectAll(boolean inputSelectAll) {
		if (selectAll != inputSelectAll) {
			selectAll = inputSelectAll;
		}
	}

	/**
	 * This is the Setter Method to set selectedActionType
	 * 
	 * @param input
	 *            selectedActionType
	 */
	public void setSelectedActionType(int input) {
		if (input < 0) {
			LOGGER.trace("selectedActionType is in negative");
		}
		selectedActionType.set(input);
	}

	/**
	 * This is the Setter Method to set selectedInterfaceType
	 * 
	 * @param selectedInterfaceTypelocal
	 *            the selectedInterfaceType
	 */
	public void setSelectedInterfaceType(String selectedInterfaceTypelocal) {
		selectedInterfaceType = null;
		if (null != selectedInterfaceTypelocal) {
			selectedInterfaceType = selectedInterfaceTypelocal;
		}
	}

	/**
	 * This is the method to set selected Physicaldrive list
	 * 
	 * @param selectedPDiskListLoc
	 *            the selectedPDiskList
	 */
	public void setSelectedPDiskList(List<RaidMemberList> selectedPDiskListLoc) {
		selectedPDiskList = null;
		if (null != selectedPDiskListLoc) {
			selectedPDiskList = selectedPDiskListLoc;
		}
	}

	/**
	 * Setter for selectedPhysicalDriveCount; the value is ignored because the
	 * count is derived from the selection.
	 * 
	 * @param selectedPhysicalDriveCount
	 *            selected Physical Drive Count
	 */
	public void setSelectedPhysicalDriveCount(int selectedPhysicalDriveCount) {
	}

	/**
	 * This is the Setter Method to set softwareRaidSupported
	 * 
	 * @param inputSoftwareRaidSupported
	 *            softwareRaidSupported
	 */
	public void setSoftwareRaidSupported(boolean inputSoftwareRaidSupported) {
		if (inputSoftwareRaidSupported) {
			LOGGER.trace("softwareRaidSupported is true");
		}
		softwareRaidSupported.set(inputSoftwareRaidSupported);
	}

	/**
	 * This is the helper method to update wizard message when shrinking the
	 * drives per parity group
	 * 
	 * @param wizardBeanLocal
	 *            WizardBean Object
	 * @param ccodeArrayLocal
	 *            CcodeArray Object
	 * @param totalArrayMemberDriveCount
	 *            number of array member drives
	 * @param unSelectedDriveCount
	 *            number of drives to remove
	 * @param minimumShrinkableDrivesPerParityGroup
	 *            minimum shrinkable drives per parity group
	 * @param maximumShrinkableDrivesPerParityGroup
	 *            maximum shrinkable drives per parity group
	 * @param disableAndShowWarningLocal
	 *            current flag
	 * @return disableAndShowWarning
	 */

	private boolean shrinkNumberOfDrivesPerParityGroupWarningMessage(WizardBean wizardBeanLocal,
			CcodeArray ccodeArrayLocal, int totalArrayMemberDriveCount, int unSelectedDriveCount,
			int minimumShrinkableDrivesPerParityGroup, int maximumShrinkableDrivesPerParityGroup,
			boolean disableAndShowWarningLocal) {
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		if (totalArrayMemberDriveCount < 0) {
			LOGGER.trace("totalArrayMemberDriveCount is negative");
		}
		if (unSelectedDriveCount < 0) {
			LOGGER.trace("unSelectedDriveCount is negative");
		}
		if (minimumShrinkableDrivesPerParityGroup < 0) {
			LOGGER.trace("minimumShrinkableDrivesPerParityGroup is negative");
		}
		if (maximumShrinkableDrivesPerParityGroup < 0) {
			LOGGER.trace("maximumShrinkableDrivesPerParityGroup is negative");
		}
		if (disableAndShowWarningLocal) {
			LOGGER.trace("disableAndShowWarning is true");
		}

		boolean disableAndShowWarning = disableAndShowWarningLocal;

		// The increment must be non-zero; a zero increment makes the modulo throw
		// ArithmeticException. With min 2, max 4 and increment 2, removing 2 or 4 passes and
		// removing 3 is rejected.
		if (((unSelectedDriveCount % ccodeArrayLocal.getIncrementOfShrinkableDrivesPerParityGroup()) != 0)
				|| (unSelectedDriveCount < minimumShrinkableDrivesPerParityGroup)
				|| (unSelectedDriveCount > maximumShrinkableDrivesPerParityGroup)) {

			if (minimumShrinkableDrivesPerParityGroup != maximumShrinkableDrivesPerParityGroup) {
				wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayShrinkOperationWarningWithMaxAndMinRange",
								new Object[] {
										Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
												maximumShrinkableDrivesPerParityGroup)),
										Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
												minimumShrinkableDrivesPerParityGroup)),
										Integer.valueOf(ccodeArrayLocal.getIncrementOfShrinkableDrivesPerParityGroup()) }));
			} else {
				wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayShrinkDrivesPerParityGroupOperationWarning",
								new Object[] { Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
										minimumShrinkableDrivesPerParityGroup)) }));
			}
			wizardBeanLocal.setWarningIcon(true);
			wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
			disableAndShowWarning = true;
		}

		return disableAndShowWarning;
	}

	/**
	 * This is the helper method to update wizard message when shrinking the
	 * number of parity groups
	 * 
	 * @param wizardBeanLocal
	 *            WizardBean Object
	 * @param ccodeArrayLocal
	 *            CcodeArray Object
	 * @param totalArrayMemberDriveCount
	 *            number of array member drives
	 * @param unSelectedDriveCount
	 *            number of drives to remove
	 * @param minimumShrinkableParityGroups
	 *            minimum shrinkable parity groups
	 * @param maximumShrinkableParityGroups
	 *            maximum shrinkable parity groups
	 * @param disableAndShowWarningLocal
	 *            current flag
	 * @return disableAndShowWarning
	 */
	private boolean shrinkNumberOfParityGroupsWarningMessage(WizardBean wizardBeanLocal, CcodeArray ccodeArrayLocal,
			int totalArrayMemberDriveCount, int unSelectedDriveCount, int minimumShrinkableParityGroups,
			int maximumShrinkableParityGroups, boolean disableAndShowWarningLocal) {
		if (null == wizardBeanLocal) {
			LOGGER.trace("wizardBean is null");
		}
		if (null == ccodeArrayLocal) {
			LOGGER.trace("ccodeArray is null");
		}
		if (totalArrayMemberDriveCount < 0) {
			LOGGER.trace("totalArrayMemberDriveCount is negative");
		}
		if (unSelectedDriveCount < 0) {
			LOGGER.trace("unSelectedDriveCount is negative");
		}
		if (minimumShrinkableParityGroups < 0) {
			LOGGER.trace("minimumShrinkableParityGroups is negative");
		}
		if (maximumShrinkableParityGroups < 0) {
			LOGGER.trace("maximumShrinkableParityGroups is negative");
		}
		if (disableAndShowWarningLocal) {
			LOGGER.trace("disableAndShowWarning is true");
		}

		boolean disableAndShowWarning = disableAndShowWarningLocal;

		// The same rule applies here, using the parity-group limits. The increment must be
		// non-zero for the modulo.
		if (((unSelectedDriveCount % ccodeArrayLocal.getIncrementOfShrinkableParityGroups()) != 0)
				|| (unSelectedDriveCount < minimumShrinkableParityGroups)
				|| (unSelectedDriveCount > maximumShrinkableParityGroups)) {

			if (minimumShrinkableParityGroups != maximumShrinkableParityGroups) {
				wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayShrinkOperationWarningWithMaxAndMinRange",
								new Object[] {
										Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
												maximumShrinkableParityGroups)),
										Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
												minimumShrinkableParityGroups)),
										Integer.valueOf(ccodeArrayLocal.getIncrementOfShrinkableParityGroups()) }));
			} else {
				wizardBeanLocal.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ JCRMUtil.nls("modifyArrayShrinkParityGroupOperationWarning",
								new Object[] { Integer.valueOf(Math.subtractExact(totalArrayMemberDriveCount,
										minimumShrinkableParityGroups)) }));
			}
			wizardBeanLocal.setWarningIcon(true);
			wizardBeanLocal.setHelpImageURL("../resource/images/warning-icon.png");
			disableAndShowWarning = true;
		}

		return disableAndShowWarning;
	}

	/**
	 * Sets the help text of the wizard, appending the applicable warnings and
	 * the warning icon when any warning applies
	 * 
	 * @param reservedWizardBean
	 *            WizardBean object
	 * @param localDefaultHelpText
	 *            the default help text
	 * @param isSEDDriveLocal
	 *            SEDDrive type
	 * @param isPredictiveFailureDriveLocal
	 *            predictiveFailureDrive
	 * @param isDifferentNUMANodeSelectedLocal
	 *            different NUMA node
	 */
	private void warningMessage(WizardBean reservedWizardBean, String localDefaultHelpText, boolean isSEDDriveLocal,
			boolean isPredictiveFailureDriveLocal, boolean isDifferentNUMANodeSelectedLocal) {

		if (null == reservedWizardBean) {
			LOGGER.trace("wizardBean is null");
			return;
		}
		String defaultHelpText = localDefaultHelpText;

		if (null == localDefaultHelpText) {
			LOGGER.trace("defaultHelpText is null");
			defaultHelpText = "";
		}

		// The line break goes only before a warning and only when text already exists, so an empty
		// default does not start with a break.
		final StringBuilder helpTextBuilder = new StringBuilder(defaultHelpText);
		final List<String> warnings = new ArrayList<String>();

		if (isPredictiveFailureDriveLocal) {
			if (warnings.add(MaxviewUtil.getMsgNls().getString("predictiveFailureDriveWarning"))) {
				LOGGER.trace("Element added to list");
			}
		}

		if (isSEDDriveLocal) {
			if (warnings.add(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning"))) {
				LOGGER.trace("Element added to list");
			}
		}

		if (isDifferentNUMANodeSelectedLocal) {
			if (warnings.add(MaxviewUtil.getMsgNls().getString("differentNUMANodeSelectedWarning"))) {
				LOGGER.trace("Element added to list");
			}
		}

		// With any warning, the icon is forced on. With none, the icon and image are cleared,
		// overriding what the caller set before.
		if (!warnings.isEmpty()) {
			for (final String warning : warnings) {
				if (helpTextBuilder.length() > 0) {
					helpTextBuilder.append("<br />");
				}
				helpTextBuilder.append(warning);
			}
			// The image path is relative to the page, one level below the resource folder.
			reservedWizardBean.setHelpText(helpTextBuilder.toString());
			reservedWizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			reservedWizardBean.setWarningIcon(true);
		} else {
			reservedWizardBean.setHelpText(defaultHelpText);
			reservedWizardBean.setHelpImageURL("");
			reservedWizardBean.setWarningIcon(false);
		}
	}

	/**
	 * This is the get method to get NUMANode column of a drive on the GUI
	 * 
	 * @return renderNUMANodeColumn
	 */
	public boolean isRenderNUMANodeColumn() {

		return renderNUMANodeColumn.get();
	}

	/**
	 * This is the set method to set the flag whether the NUMANode column needs
	 * to be rendered
	 * 
	 * @param renderNUMANodeColumnLocal
	 *            set Flag
	 */
	public void setRenderNUMANodeColumn(boolean renderNUMANodeColumnLocal) {
		if (renderNUMANodeColumnLocal) {
			LOGGER.trace("renderNUMANodeColumn is true");
		}
		renderNUMANodeColumn.set(renderNUMANodeColumnLocal);

	}

}
