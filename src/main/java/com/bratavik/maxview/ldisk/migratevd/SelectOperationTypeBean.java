/*
 * Decides which operations a wizard offers for the logical drive on the wizard's current tree
 * node: expand, migrate, or move to a new or existing array. customNext rebuilds the option list
 * from the controller state and picks a default selection. When the choice changes, onSelect
 * resets the later wizard pages and points context help at the matching help ID.
 * getValidArrayCount counts arrays the drive could move into, and getValidDriveCount counts
 * qualifying drives. Every method fetches the shared "wizardBean" and expects its node to hold a
 * MaxViewNode whose raid object is a CcodeLogicalDrive.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.primefaces.model.TreeNode;

/**
 * Page state for the operation-type step: the offered options, the chosen entry, and the flags and
 * reason text behind the disabled-info icons of the two move options.
 */
public class SelectOperationTypeBean extends WizBackingBean {
	/**
	 * logger
	 */
	 private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * radio buttno selected value.
	 */
	private OperationTypeList selectedType;

	/**
	 * available operations types list.
	 */
	private ArrayList<OperationTypeList> selectedTypeList = new ArrayList<OperationTypeList>();

	/**
	 * render Move logical drive to new array disable Info Icon
	 */
	private boolean renderMoveLogicalOnNewArrayDisable;

	/**
	 * render Move logical drive to existing arraydisable Info Icon
	 */
	private boolean renderMoveLogicalOnExistingArrayDisable;

	/**
	 * Reason to render Move to a new array disable info Icon .
	 */
	private String moveToNewArrayDisabledReason = "";

	/**
	 * which operation user selected.
	 */
	public void onSelect() {
		WizardBean wizardBean = (WizardBean) com.bratavik.maxview.helper.BackingBean
				.getBackingBean("wizardBean");
		// Starts one page past the current one, so only later pages are reset and this page and
		// earlier ones keep their visited state.
		int beanCount = wizardBean.getCurrentPageIndex() + 1;

		// Each later page is marked not visited and its navigation image is hidden. navList is
		// read with the same index, so it must be at least as long as the backing bean list.
		for (; beanCount < wizardBean.getCurrentBackingBeans().size(); beanCount++) {

			if ((wizardBean.getCurrentBackingBeans().get(
					beanCount)).isVisited() == true) {
				(wizardBean.getCurrentBackingBeans().get(
						beanCount)).setVisited(false);
			}

			((WizNavigation) wizardBean.getNavList().get(beanCount))
					.setShowImage(false);
		}
		setChanged(true);
		HelpBean helpBean = (HelpBean) com.bratavik.maxview.helper.BackingBean.getBackingBean("helpBean");

		// The move wizard is checked first, whatever the selection. Otherwise a "Migrate" choice
		// picks migrate help, and anything else, including a null selection, picks expand help.
		// For example, page index 1 in the move wizard gives "moveVD-Smart-1".
		if (wizardBean.getOptId().equalsIgnoreCase("moveVD")) {
			helpBean.setContextHelpURLForSmart(helpBean
					.getHelpId("moveVD-Smart-"
							+ wizardBean.getCurrentPageIndex()));
		} else if (selectedType != null
				&& selectedType.getType().equalsIgnoreCase("Migrate")) {
			helpBean.setContextHelpURLForSmart(helpBean
					.getHelpId("migrateVD-Smart-"
							+ wizardBean.getCurrentPageIndex()));
		} else {
			helpBean.setContextHelpURLForSmart(helpBean
					.getHelpId("expandVD-Smart-"
							+ wizardBean.getCurrentPageIndex()));
		}
	}

	@Override
	public void customNext() {
		setVisited(true);
		setChanged(true);
		// The list is rebuilt on every call, so options from an earlier pass never accumulate.
		selectedTypeList = new ArrayList<OperationTypeList>();
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode node = wizardBean.getNode();
		CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) node
				.getData()).getRaidObject();
		CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
		CcodeArray	ccodeArray = (CcodeArray) logicalDrive.getArray();

		// Move wizard: both move options, ids 3 and 2, are always listed; only their disabled
		// flags and the info icons vary.
		if (wizardBean.getOptId().equalsIgnoreCase("moveVD")) {
			boolean hasValidDrives = false;
			// A new array is possible when any one group of ready drives has at least as many
			// drives strictly larger than the per-drive data space as the current array has
			// drives. Example: a 3-drive array needing 500 MB per drive and a group of 1000, 400,
			// 600 and 800 MB gives validCount 3, so it qualifies. A 500 MB drive would not count.
			ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = adapter
					.getCompleteReadyDriveMap();
			for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList
					.entrySet()) {
				List<CcodeHardDrive> readyDriveList = entry.getValue();
				int validCount = 0;
				int dataSpace = logicalDrive
						.getDataSpacePerDrive(logicalDrive);
				for (int count = 0; count < readyDriveList.size(); count++) {
					CcodeHardDrive ccodeHardDrive = readyDriveList.get(count);
					if (ccodeHardDrive.getSizeInMB() > dataSpace)
						validCount++;
				}
				if (validCount >= ccodeArray.getHardDriveCount()) {
					hasValidDrives = true;
					// The first qualifying group is enough, so the scan stops there.
					break;
				}
			}
			// Enough drives is not sufficient; the adapter must also have a free logical drive
			// slot.
			boolean atMaxLogicalDrives = (!adapter.hasLogicalDriveSlotAvailable());
			boolean canMoveToNewArray = hasValidDrives && !atMaxLogicalDrives;

			if (canMoveToNewArray) {
				if (selectedTypeList.add(new OperationTypeList(3,
						"To a new array", MaxviewUtil.getMsgNls().getString(
								"moveToNewArrayExplanation"), false))) {
					LOGGER.trace("Added an element");
				}
				setRenderMoveLogicalOnNewArrayDisableInfoIcon(false);
				// Clears any reason left from an earlier pass while the option was disabled.
				moveToNewArrayDisabledReason = "";
			} else {
				if (selectedTypeList.add(new OperationTypeList(3,
						"To a new array", MaxviewUtil.getMsgNls().getString(
								"moveToNewArrayExplanation"), true))) {
					LOGGER.trace("Added an element");
				}
				setRenderMoveLogicalOnNewArrayDisableInfoIcon(true);
				if (atMaxLogicalDrives) {
					moveToNewArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("moveToNewArrayDisabledReasonMaxLDsReached");
				} else {
					moveToNewArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("moveToNewArrayDisabledReason");
				}
			}
			// The existing-array option is disabled when getValidArrayCount finds no target array.
			if (getValidArrayCount() < 1) {
				if (selectedTypeList.add(new OperationTypeList(2,
						"To an existing array", MaxviewUtil.getMsgNls()
								.getString("moveToExistingArrayExplanation"),
						true))) {
				LOGGER.trace("Added an element");
			}
			setRenderMoveLogicalOnExistingArrayDisable(true);
			} else {
			if (selectedTypeList.add(new OperationTypeList(2,
						"To an existing array", MaxviewUtil.getMsgNls()
								.getString("moveToExistingArrayExplanation"),
						false))) {
				LOGGER.trace("Added an element");
			}
			setRenderMoveLogicalOnExistingArrayDisable(false);
		}
		} else if (wizardBean.isSmartArrayController()) {
			if (adapter.supports(320)) {
				if (logicalDrive.getMaxExtendLogicalSize() != 0) {
					if ( selectedTypeList.add(new OperationTypeList(0, "Expand",
							MaxviewUtil.getMsgNls().getString("expandExplanation"),
							false))) {
						LOGGER.trace("Added an element");
					}
				}
			}
			if (adapter.supports(318) ||
				adapter.supports(319)) {
				if (logicalDrive.isValidForMigration()) {
					if (selectedTypeList.add(new OperationTypeList(1, "Migrate",
							MaxviewUtil.getMsgNls().getString("migrateExplanation"),
							false))) {
						LOGGER.trace("Added an element");
					}
				}
			}
		} else {
			// Other controllers always get Migrate and get Expand only when the drive can still be
			// extended.
			if (logicalDrive.getMaxExtendLogicalSize() != 0) {
				if (selectedTypeList.add(new OperationTypeList(0, "Expand",
						MaxviewUtil.getMsgNls().getString("expandExplanation"),
						false))) {
					LOGGER.trace("Added an element");
				}
			}
			if (selectedTypeList.add(new OperationTypeList(1, "Migrate",
					MaxviewUtil.getMsgNls().getString("migrateExplanation"),
					false))) {
				LOGGER.trace("Added an element");
			}
		}
		// The default is the first entry, unless it is disabled and the second is enabled. In the
		// move wizard, a disabled "To a new array" with an enabled existing-array option
		// preselects the latter. If both are disabled, the first stays selected. An empty list
		// keeps the previous selectedType.
		if (selectedTypeList.size() > 0) {
			if (selectedTypeList.get(0).isDisabled()) {
				if ((selectedTypeList.size() > 1)
						&& (!selectedTypeList.get(1).isDisabled())) {
					selectedType = selectedTypeList.get(1);
				} else {
					selectedType = selectedTypeList.get(0);
				}
			} else {

				selectedType = selectedTypeList.get(0);
			}
		}
		setChanged(true);
		setVisited(true);
	}

	/**
	 * @return the selectedType
	 */
	public OperationTypeList getSelectedType() {
		// Wraps the field in a new OperationTypeList through its one-argument constructor instead
		// of returning the stored instance.
		return new OperationTypeList(selectedType);
	}

	/**
	 * @return the selectedTypeList
	 */
	public ArrayList<OperationTypeList> getSelectedTypeList() {
		// ArrayList.clone is shallow: the list is new but its elements are shared. A null field,
		// which setSelectedTypeList(null) can cause, yields an empty list.
		return selectedTypeList == null ? new ArrayList<OperationTypeList>()
				: (ArrayList<OperationTypeList>) selectedTypeList.clone();
	}

	/**
	 * Returns the count of arrays the logical drive can be moved to.
	 */
	public int getValidArrayCount() {
		int arrayCount = 0;
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		TreeNode node = wizardBean.getNode();
		CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) node
				.getData()).getRaidObject();
		CcodeAdapter ccodeAdapter = (CcodeAdapter) logicalDrive.getAdapter();
		SmartArrays arrays = ccodeAdapter.getArraysContainer();
		// Each array counts only when none of the exclusions below apply. They cover a failed
		// drive, lack of free space, transformation, split-mirror roles, SED states, and
		// encryption waiting on a key or password under mode 2. They also cover RAID 0 with
		// auto-replace spares when spare activation mode is off, and NVMe stripe limits. The
		// drive's own array and arrays with a different drive count or block size are excluded
		// too.
		Enumeration e1 = arrays.enumerateChildren();
		while (e1.hasMoreElements()) {
			SmartArray array = (SmartArray) e1.nextElement();
			if (array instanceof CcodeArray) {
				CcodeArray ccodeArray = (CcodeArray) array;
				// Read before the test, but only dereferenced after the getArray() == null check,
				// which short-circuits the block-size comparison when the drive has no array.
				CcodeArray arrayForLD = (CcodeArray) logicalDrive.getArray();
				// Free space is unused blocks times block size over 1 MiB. For example, 2,097,152
				// blocks of 512 bytes give 1024 MB, so a drive needing 1500 MB of data plus parity
				// is excluded. Both values must parse as longs, or parseLong throws
				// NumberFormatException.
				if (!(ccodeArray.getStatus().equals("Has Failed Physical Drive")
						|| logicalDrive.getDataSpace()
								+ logicalDrive.getParitySpace() > (Long
									.parseLong(ccodeArray.getUnUsedSpace()) * Long
									.parseLong(ccodeArray.getBlockSize()))
									/ (1024 * 1024)
						||

						ccodeArray.getTransformationStatus().equalsIgnoreCase(
								"True")
						|| ccodeArray.getArrayType().equalsIgnoreCase(
								"Split Mirror Set Backup")
						|| ccodeArray.getArrayType().equalsIgnoreCase(
								"Split Mirror Set Primary")
						|| ccodeArray.getArrayType().equalsIgnoreCase(
								"Split Mirror Set Backup Orphan")
						|| ccodeArray.getStatus().equalsIgnoreCase(
								"One or more logical drives undergoing or failed SED Qualification")
						|| ccodeArray.hasLogicalDeviceStatusWithSEDLocked()
						|| ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()
						|| ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()
						|| (ccodeAdapter.getControllerSEDEncryptionMode() == 2 && 
							ccodeArray.isSedBasedEncryptedArray() &&
							(MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
								ccodeAdapter.getControllerSEDEncryptionStatus())	|| 
								MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
								ccodeAdapter.getControllerSEDEncryptionStatus()) || 
								MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
								ccodeAdapter.getControllerSEDEncryptionStatus()))) ||
							
						(logicalDrive.getRaidLevel() == 0
								&& !ccodeAdapter.isSpareActivationMode() && ccodeArray
								.getSpareRebuildMode().equalsIgnoreCase(
										"Auto Replace")) || 
										

						(ccodeArray
								.getInterfaceTypeStr().equalsIgnoreCase(
										"NVMe SSD")
								&& logicalDrive.getStripeSize() > ccodeAdapter
										.getMaxNVMeStripeSizeKB()) ||
					
						(logicalDrive.getArrayID() == ccodeArray.getArrayIndex()
								|| logicalDrive.getArray() == null
								|| logicalDrive.getArray().getPhysicalDeviceCollection(null).size() != ccodeArray.getPhysicalDeviceCollection(null).size() ||
										!ccodeArray.getBlockSizeAsString().equals(arrayForLD.getBlockSizeAsString())))) {
					// Math.addExact throws ArithmeticException rather than wrapping on overflow.
					arrayCount = Math.addExact(arrayCount, 1);
				}
			}
		}
		return arrayCount;
	}

	/**
	 * Returns the count of drives qualified for the logical drive.
	 */
	public int getValidDriveCount() {
		int validDriveCount = 0;
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		TreeNode node = wizardBean.getNode();
		int raidLevel = ((CcodeLogicalDrive) ((MaxViewNode) node.getData())
				.getRaidObject()).getRaidLevel();
		CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) node
				.getData()).getRaidObject();
		CcodeAdapter ccodeAdapter = (CcodeAdapter) logicalDrive.getAdapter();
		Vector<HardDrive> drivesCollection = ccodeAdapter
				.getPhysicalDeviceCollection(null);
		// Per-drive data space the logical drive needs. It is used as a strict size limit only in
		// the supports(203) path.
		int dataSpace = logicalDrive.getDataSpacePerDrive(logicalDrive);

		for (Object name : drivesCollection) {
			PhysicalDevice physicalDevice = (PhysicalDevice) name;
			if (physicalDevice instanceof CcodeHardDrive) {
				CcodeHardDrive drive = (CcodeHardDrive) physicalDevice;
				// With supports(203) and function mode 5, a drive on any connector in mode 1 is
				// skipped. Otherwise it must exceed the data space and be ready and valid with no
				// progress. Its block size must match the member block size. An OS partition is
				// allowed only if the drive holds just the reserved partition.
				if (ccodeAdapter
						.supports(203)
						&& ccodeAdapter.getFuncMode() == 5) {
					boolean addPDToTree = true;
					ArrayList<Integer> hardDriveConnectorIDs = drive
							.getConnectorIDVec();
					for (int idIndex = 0; idIndex < hardDriveConnectorIDs
							.size(); idIndex++) {
						if (ccodeAdapter
								.getConnectorMode(hardDriveConnectorIDs
										.get(idIndex)) == 1) {
							addPDToTree = false;
							break;
						}
					}
					if (addPDToTree
							&& drive.getSizeInMB() > dataSpace
							&& !(drive.isContainsOSPartition() && !drive
									.isContainsOnlyReservedPartition())
							&& ccodeAdapter.getReadyDrives().contains(drive)
							&& drive.validDrive(drive)
							&& !drive.hasProgress()
							&& drive.getBlockSizeAsString().equals(
									logicalDrive.getMemberBlockSize())) {
						validDriveCount = Math.addExact(validDriveCount, 1);
					}
				} else {
					// Without that mode, RAID level 13 counts drives in state 129 without an OS
					// partition. Other levels use the ready, valid, no-progress and block-size
					// checks, with no size check.
					if (raidLevel == 13) {
						if (drive.getState() == 129
								&& !drive.hasOSPartition()) {
							validDriveCount = Math.addExact(validDriveCount, 1);
						}
					} else {
						if (ccodeAdapter.getReadyDrives().contains(drive)
								&& drive.validDrive(drive)
								&& !drive.hasProgress()
								&& drive.getBlockSizeAsString().equals(
										logicalDrive.getMemberBlockSize()))
							validDriveCount = Math.addExact(validDriveCount, 1);
					}
				}
			}
		}
		return validDriveCount;
	}

	/**
	 * @param selectedType
	 *            the selectedType to set
	 */
	public void setSelectedType(OperationTypeList selectedType) {
		// A null argument leaves the field null, and getSelectedType then passes null to the
		// constructor.
		this.selectedType = null;
		if (selectedType != null) {
			this.selectedType = selectedType;
		}
	}

	/**
	 * @param selectedTypeList
	 *            the selectedTypeList to set
	 */
	public void setSelectedTypeList(ArrayList<OperationTypeList> selectedTypeList) {
		// A null argument leaves the field null. The getter then returns an empty list until
		// customNext replaces it.
		this.selectedTypeList = null;
		if (selectedTypeList != null) {
			this.selectedTypeList = selectedTypeList;
		}
	}

	/**
	 * @return the renderMoveLogicalOnNewArrayDisable
	 */
	public boolean isRenderMoveLogicalOnNewArrayDisable() {
		return renderMoveLogicalOnNewArrayDisable;
	}

	/**
	 * @param renderMoveLogicalOnNewArrayDisable
	 *            the renderMoveLogicalOnNewArrayDisable to set
	 */
	public void setRenderMoveLogicalOnNewArrayDisableInfoIcon(
			boolean renderMoveLogicalOnNewArrayDisable) {
		// Assigns only when the value differs, which ends the same as a plain assignment.
		if (this.renderMoveLogicalOnNewArrayDisable != renderMoveLogicalOnNewArrayDisable) {
			this.renderMoveLogicalOnNewArrayDisable = renderMoveLogicalOnNewArrayDisable;
		}
	}

	/**
	 * @return the moveToNewArrayDisabledReason
	 */
	public String getMoveToNewArrayDisabledReason() {
		// Empty unless customNext disabled the new-array move option in the move wizard.
		return moveToNewArrayDisabledReason;
	}

	/**
	 * @return the renderMoveLogicalOnExistingArrayDisable
	 */
	public boolean isRenderMoveLogicalOnExistingArrayDisable() {
		return renderMoveLogicalOnExistingArrayDisable;
	}

	/**
	 * @param renderMoveLogicalOnExistingArrayDisable
	 *            the renderMoveLogicalOnExistingArrayDisable to set
	 */
	public void setRenderMoveLogicalOnExistingArrayDisable(
			boolean renderMoveLogicalOnExistingArrayDisable) {
		if (this.renderMoveLogicalOnExistingArrayDisable != renderMoveLogicalOnExistingArrayDisable) {
			this.renderMoveLogicalOnExistingArrayDisable = renderMoveLogicalOnExistingArrayDisable;
		}
	}
}
