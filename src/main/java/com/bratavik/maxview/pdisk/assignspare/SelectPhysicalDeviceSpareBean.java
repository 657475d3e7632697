package com.bratavik.maxview.pdisk.assignspare;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/* Bean class for select physical device page UI for Assign Spare Wizard */
public class SelectPhysicalDeviceSpareBean extends WizBackingBean {

	/** The logger instance */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/** List of drives shown to the user for selection */
	private List<RaidMemberList> physicalDeviceList = new CopyOnWriteArrayList<>();

	/**
	 * Read only in onChangeUpdateWarningAndButtons, where it adds the change-to-auto-replace
	 * warning when Auto Replace is the chosen type.
	 */
	private boolean autoReplaceSpare;

	/**
	 * Set by getSelectedDrives, which overwrites it with the mixed mode check of each selected
	 * drive in turn.
	 */
	private boolean selectedDriveInMixedMode;
	/** List contains CcodeHardDrive objects which are selected by user */
	private List<RaidMemberList> selectedPDiskList = new CopyOnWriteArrayList<>();

	/**
	 * Reset to false on each customNext, then set to true when the array's adapter supports 259.
	 */
	private boolean softwareRaidSupported;

	/** Flag to check select all checkbox is selected */
	private boolean selectAll;

	/** CcodeArray to which CcodeHardDrive objects is added/removed as spare */
	private CcodeArray ccodeArray;

	/** Flag to check whether NUMA Node Column should render */
	private boolean renderNUMANodeColumn;

	/** Candidate drives as a tree, built from a controller node (null from an array node) */
	private TreeNode pdiskTree;
	private int validSpareDriveCount;

	/**
	 * Guards only the body of addPhysicalDeviceToTree.
	 */
	private final Object LOCK = new Object();

	/** Constructor */
	public SelectPhysicalDeviceSpareBean() {
		// This Constructor is left empty intentionally
	}

	/**
	 * This function lists the drives available for assigning auto replace
	 * spare(s) to a CcodeArray
	 *
	 * @param argArray the CcodeArray to which spare is needed to act as spare
	 */
	private void assignAutoReplaceSpareOperation(final CcodeArray argArray) {

		if (argArray == null) {
			LOGGER.trace("array is null");
		}

		final CcodeAdapter adapter = (CcodeAdapter) argArray.getAdapter();
		// List of spare drive(s) associated with an array
		final Iterator<CcodeHardDrive> ccodeDrive = argArray.getAssignedSpares();
		final boolean changeSpareRebuildMode = argArray.getSpareRebuildMode().equalsIgnoreCase("Dedicated");
		while (ccodeDrive.hasNext()) {
			final CcodeHardDrive spareDrive = ccodeDrive.next();
			// Skip failed drives, predictive failure drives in spare activation mode,
			// drives whose encryption type does not fit an SED array and shared
			// dedicated spares when changing from dedicated mode.
			if (spareDrive.getState() == 8 || spareDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
					|| adapter.isSpareActivationMode()
							&& spareDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")
					|| adapter.isControllerSEDEncryption() && (argArray.isConfiguredMixedSEDTypeOrNonSED()
							&& spareDrive.isSelfEncryptingDrive()
							|| argArray.getConfiguredWithSEDType() != spareDrive.getSedType())
					|| changeSpareRebuildMode && spareDrive.isSharedDedicatedSpare()) {
				// no need to add drive to list, possible to ignore
			} else {
				// Disable the drive from selection since it is already assigned spare to other
				// array
				addDrivesToList(spareDrive, true, true);
			}

		}
		// List of drive(s) connected to controller
		for (final CcodeHardDrive physicalDevice : argArray.getValidReadyDriveForSpare()) {
			// Ready drives come after the assigned spares, so a drive already listed as a spare
			// stays preselected and disabled.
			addDrivesToList(physicalDevice, false, false);
		}

	}

	/**
	 * This function lists the drives available for assigning dedicated spare(s)
	 * to a CcodeArray
	 *
	 * @param argArray the CcodeArray to which spare is needed to act as a dedicated
	 *                 spare
	 */
	private void assignDedicatedSpareOperation(final CcodeArray argArray) {

		if (argArray == null) {
			LOGGER.trace("array is null");
		}

		final CcodeAdapter adapter = (CcodeAdapter) argArray.getAdapter();
		// List of spare drive(s) associated with an array
		final Iterator<CcodeHardDrive> spareDevice = argArray.getAssignedSpares();

		while (spareDevice.hasNext()) {
			final CcodeHardDrive spare = spareDevice.next();
			// Skip failed drives, predictive failure drives in spare activation mode
			// and drives whose encryption type does not fit an SED array.
			if (!(spare.getState() == 8 || spare.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
					|| adapter.isSpareActivationMode()
							&& spare.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")
					|| adapter.isControllerSEDEncryption() && (argArray.isConfiguredMixedSEDTypeOrNonSED()
							&& spare.isSelfEncryptingDrive()
							|| argArray.getConfiguredWithSEDType() != spare.getSedType()))) {
				// Disable the drive from selection since it is already assigned spare to other
				// array
				addDrivesToList(spare, true, true);
			}
		}

		// List of dedicated spare drive(s) available to the controller
		for (final CcodeHardDrive physicalDevice : argArray.getValidAssignableDedicatedSpare()) {
			// Assignable dedicated spares are listed after the current spares and before the ready
			// drives. The first matching entry wins, as in addDrivesToList.
			addDrivesToList(physicalDevice, false, false);
		}

		// List of drive(s) connected to controller
		for (final CcodeHardDrive physicalDevice : argArray.getValidReadyDriveForSpare()) {
			addDrivesToList(physicalDevice, false, false);
		}

	}

	/**
	 * This function adds drive(s), which are available to the user for selection,
	 * to physicalDeviceList
	 *
	 * @param physicalDevice  the CcodeHardDrive object, available for user to
	 *                        select, to be added to the list
	 * @param disableSelection Flag to check whether the drive should be disabled or
	 *                        not
	 * @param isSelected      Flag to check whether the drive is selected or not
	 */
	private void addDrivesToList(final CcodeHardDrive physicalDevice, final boolean disableSelection,
			final boolean isSelected) {
		final int archiveDrive = physicalDevice.getSMRDriveType();

		// creating instance for PDiskHelper to pass the physical device bean object
		// object for further use in UI
		final PDiskHelper pdHelper = new PDiskHelper(physicalDevice);

		// sedType is true when the drive is not counted as encrypted. It is passed as the
		// nonEncrypted argument of getDeviceStatusIcon.
		boolean sedType = !physicalDevice.isEncryptedDrive();
		final String pDisksize = pdHelper.getTotalSize_With_String();

		final String pDiskFreeSize = pdHelper.getUnusedSize_With_String();
		final Double pDiskSizeDbl = pdHelper.getTotalSize();
		String blockSize = physicalDevice.getBlockSizeAsString();
		// Only "512" and "4K" are recognised. Any other block size string is shown as "Unknown".
		if (blockSize.equals("512")) {
			blockSize = blockSize + " Bytes";

		} else if (blockSize.equals("4K")) {
			// Drops the trailing "K" and appends " KB", so "4K" becomes "4 KB".
			blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";

		} else {
			blockSize = "Unknown";
		}

		String driveBackplane = null;
		// Integer.MAX_VALUE means no ID. The enclosure ID is preferred over the backplane ID, and
		// with neither the drive is shown as direct attached.
		if (physicalDevice.getEnclosureID() != Integer.MAX_VALUE) {
			driveBackplane = String.valueOf(physicalDevice.getEnclosureID());
		} else if (physicalDevice.getBackplaneID() != Integer.MAX_VALUE) {
			driveBackplane = MaxviewUtil.getMsgNls().getString("backplane") + ": "
					+ String.valueOf(physicalDevice.getBackplaneID());
		} else {
			driveBackplane = MaxviewUtil.getMsgNls().getString("directAttached");
		}

		// with controller SED encryption the icon depends on the drive's SED capability
		if (physicalDevice.getAdapter().supports(267)) {
			if (((CcodeAdapter) physicalDevice.getAdapter()).isControllerSEDEncryption()) {
				// On these controllers, SED capability replaces isEncryptedDrive as the test, so
				// an SED drive gets the encrypted icon even if it is not encrypted.
				sedType = !physicalDevice.isSelfEncryptingDrive();
			}

		}

		// This picks the icon family for getDeviceStatusIcon. isNonSpinning is tested first, so it
		// wins over an SMR type value. Only SMR values 1 to 3 give family 3.
		int pDiskType = 1;
		if (physicalDevice.isNonSpinning()) {
			pDiskType = 2;
		} else if (archiveDrive > 0 && archiveDrive < 4) {
			pDiskType = 3;
		}
		final String deviceNameForSmartArry = MaxviewUtil
				.getTreeNodeName(physicalDevice.getDisplayNameForSmartArrayController());
		final RaidMemberList pDiskBean = new RaidMemberList(physicalDevice,
				getDeviceStatusIcon(pDiskType, physicalDevice.getOverallStatus(), sedType), deviceNameForSmartArry,
				physicalDevice.getDisplayState(), pDisksize, pDiskFreeSize, isSelected, true, blockSize);
		pDiskBean.setConnectorName(physicalDevice.getConnectorName());
		pDiskBean.setEnclosureID(driveBackplane);
		pDiskBean.setUiTotalSize(pDiskSizeDbl);
		pDiskBean.setDisableSelection(disableSelection);
		pDiskBean.setPciSlotLabel(physicalDevice.getXlrLabel());

		// NUMA node is shown only for NVMe drives on controllers supporting it
		if (physicalDevice.getInterfaceType() == 8 && physicalDevice.getAdapter().supports(329)
				&& physicalDevice.getAdapter().supports(330)) {
			pDiskBean.setNumaNode(String.valueOf(physicalDevice.getNumaNode()));
		} else {
			// Applies to any drive that fails the interface check or whose adapter lacks 329 or
			// 330.
			pDiskBean.setNumaNode("Not Available");
		}
		// Only the first entry for a drive is kept. Callers add already assigned spares before
		// ready drives, so a drive reached twice keeps the disabled and selected flags from its
		// first call.
		if (!this.physicalDeviceList.contains(pDiskBean)) {
			// adding the physical device bean object to an physical device bean list for
			// displaying the devices in UI
			if (this.physicalDeviceList.add(pDiskBean)) {
				LOGGER.trace("Element added to the list");
			}
		}

		// Preselected drives also go into selectedPDiskList, which is what customNext compares
		// against to set select-all.
		if (isSelected && !this.selectedPDiskList.contains(pDiskBean)) {

			// adding the physical device bean object to an physical device bean list which
			// displays only selected devices
			if (this.selectedPDiskList.add(pDiskBean)) {
				LOGGER.trace("Element is added to the list");
			}
		}
	}

	@Override
	public void customNext() {

		try {
			setVisited(true);
			setChanged(true);

			// Clearing the lists before filling them again.
			this.physicalDeviceList.clear();
			this.selectedPDiskList.clear();
			this.pdiskTree = null;

			final WizardBean wizBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			final Object raidObject = ((MaxViewNode) wizBean.getNode().getData()).getRaidObject();

			// getting selected assign spare format object from the selectSpareTypeBean.
			final SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
					.getBackingBean("selectSpareTypeBean");

			// setting the softwareRaidSupported flag to false
			setSoftwareRaidSupported(false);

			// For any other raid object, the lists stay empty and ccodeArray keeps whatever value
			// it had before.
			if (raidObject instanceof CcodeArray) {
				this.ccodeArray = (CcodeArray) raidObject;

				final CcodeAdapter ccodeAdapter = (CcodeAdapter) this.ccodeArray.getAdapter();

				// checking if software raid is supported
				if (ccodeAdapter.supports(259)) {
					setSoftwareRaidSupported(true);
				}

				// The NUMA column is shown only when the adapter supports both 329 and 330, the
				// same pair that addDrivesToList checks for each drive.
				if (ccodeAdapter.supports(329) && ccodeAdapter.supports(330)) {
					setRenderNUMANodeColumn(true);
				} else {
					setRenderNUMANodeColumn(false);
				}

				// Un-Assign is checked first, then Auto Replace, then Dedicated. If none matches,
				// both lists stay empty.
				if (selectSpareTypeBean.getSelectedUnassignSpareOperation() != null
						&& "Un-Assign".equals(selectSpareTypeBean.getSelectedUnassignSpareOperation().getType())) {
					unassignSpareOperation(this.ccodeArray);
				} else if (selectSpareTypeBean.getSelectedAssignSpareOperation() != null
						&& "Auto Replace".equals(selectSpareTypeBean.getSelectedAssignSpareOperation().getType())) {
					assignAutoReplaceSpareOperation(this.ccodeArray);
				} else if (selectSpareTypeBean.getSelectedAssignSpareOperation() != null
						&& "Dedicated".equals(selectSpareTypeBean.getSelectedAssignSpareOperation().getType())) {
					assignDedicatedSpareOperation(this.ccodeArray);
				}

			} else if (raidObject instanceof CcodeAdapter) {
				buildPhysicalDeviceTree();
			}
			setSelectAll(false);
			// When both lists are empty, their sizes match, so select-all is reported as checked.
			if (this.selectedPDiskList.size() == this.physicalDeviceList.size()) {
				setSelectAll(true);
			}
		} catch (final IndexOutOfBoundsException | ClassCastException | UnsupportedOperationException cbe) {
			LOGGER.error(cbe);
		}
	}

	/**
	 * This function returns the CcodeArray to which spare is added
	 *
	 * @return This returns the CcodeArray object available in the selection panel
	 */
	public CcodeArray getCcodeArray() {
		return this.ccodeArray;
	}

	/**
	 * This function checks devType and setting imageUrl accordingly.
	 *
	 * @param devType
	 * @param overallStatus
	 * @param nonEncrypted
	 * @return imageUrl
	 */
	public String getDeviceStatusIcon(final int devType, final int overallStatus, boolean nonEncrypted) {

		// These checks only trace, and the result does not depend on them.
		if (devType < 0) {
			LOGGER.trace("devType is negative");
		}
		if (overallStatus < 0) {
			LOGGER.trace("overallStatus is negative");
		}
		if (nonEncrypted) {
			LOGGER.trace("nonEncrypted is true");
		}
		String imageURL = "";
		// devType outside 1 to 3 returns an empty string. Family 3 ignores nonEncrypted.
		// overallStatus 2 and 3 share the warning icon, and unlisted values get the plain icon.
		switch (devType) {
		case 1:
			switch (overallStatus) {
			case 1:
				if (nonEncrypted) {
					imageURL = "../resource/images/pd_ok.png";
				} else {
					imageURL = "../resource/images/hdd_encrypted_good.png";
				}
				break;
			case 4:
				if (nonEncrypted) {
					imageURL = "../resource/images/pd-error.png";
				} else {
					imageURL = "../resource/images/hdd_encrypted_error.png";
				}
				break;
			case 2:
			case 3:
				if (nonEncrypted) {
					imageURL = "../resource/images/pd-warning.png";
				} else {
					imageURL = "../resource/images/hdd_encrypted_warning.png";
				}
				break;
			default:
				if (nonEncrypted) {
					imageURL = "../resource/images/pd.png";
				} else {
					imageURL = "../resource/images/hdd_encrypted.png";
				}
				break;
			}
			break;
		case 2:
			switch (overallStatus) {
			case 1:
				if (nonEncrypted) {
					imageURL = "../resource/images/ssd_ok.png";
				} else {
					imageURL = "../resource/images/ssd_encryption_good.png";
				}
				break;
			case 4:
				if (nonEncrypted) {
					imageURL = "../resource/images/ssd_error.png";
				} else {
					imageURL = "../resource/images/ssd_encryption_error.png";
				}
				break;
			case 2:
			case 3:
				if (nonEncrypted) {
					imageURL = "../resource/images/ssd_warning.png";
				} else {
					imageURL = "../resource/images/ssd_encryption_warning.png";
				}
				break;
			default:
				if (nonEncrypted) {
					imageURL = "../resource/images/ssd.png";
				} else {
					imageURL = "../resource/images/ssd_encryption.png";
				}
				break;
			}
			break;
		case 3:
			switch (overallStatus) {
			case 1:
				imageURL = "../resource/images/pd_blue_ok.png";
				break;
			case 4:
				imageURL = "../resource/images/pd_blue_error.png";
				break;
			case 2:
			case 3:
				imageURL = "../resource/images/pd_blue_warning.png";
				break;
			default:
				imageURL = "../resource/images/pd_blue.png";
				break;
			}
			break;
		default:
			break;
		}
		return imageURL;
	}

	/**
	 * This function returns physicalDeviceList
	 *
	 * @return This returns a list of available physical devices for the selection
	 */
	public List<RaidMemberList> getPhysicalDeviceList() {
		return this.physicalDeviceList;

	}

	/**
	 * This function returns list of CcodeHardDrives of selected drives.
	 *
	 * @return a list of selected physical devices
	 */
	public List<CcodeHardDrive> getSelectedDrives() {
		if (this.pdiskTree != null) {
			return getSelectedTreeDrives();
		}
		final List<CcodeHardDrive> list = new ArrayList<>();
		setSelectedDriveInMixedMode(false);
		// The flag ends up true when any selected drive is on a connector in mixed mode.
		for (final RaidMemberList pd : this.selectedPDiskList) {
			final CcodeHardDrive drv = (CcodeHardDrive) pd.getRaidObject();
			// Sets selectedDriveInMixedMode according to whether this drive is part of
			// a connector configured in mixed mode
			setSelectedDriveInMixedMode(isSelectedDriveInMixedMode() || isDriveConnectorInMixedMode(drv));
			if (list.add(drv)) {
				LOGGER.trace("Element added to the list");
			}
		}
		return list;

	}

	/**
	 * This function returns the List of CcodeHardDrive object which are selected by
	 * user
	 *
	 * @return This returns a list of only selected physical devices
	 */
	public List<RaidMemberList> getSelectedPDiskList() {
		return this.selectedPDiskList;

	}

	/**
	 * To check if at least one of the selected drives has self encryption
	 * capability.
	 *
	 * @param list List of CcodeHardDrives
	 * @return true if any drive in the list is a self encrypting drive
	 */
	public boolean isAtleastOneSelectedDriveHasSEDCapability(final List<CcodeHardDrive> list) {

		if (list == null) {
			LOGGER.trace("selectedHardDriveList is null, returning");
			return false;
		}
		// Returns on the first SED drive found. An empty list gives false.
		for (final CcodeHardDrive selectedPd : list) {
			if (selectedPd.isSelfEncryptingDrive()) {
				return true;
			}
		}
		return false;

	}

	/**
	 * This function returns autoReplaceSpare
	 *
	 * @return This returns the user selection for auto replace
	 */
	public boolean isAutoReplaceSpare() {
		return this.autoReplaceSpare;
	}

	/**
	 * This method returns true if selected drive connector is in mixed mode or else
	 * returns false.
	 *
	 * @param argHardDrive CcodeHardDrive
	 * @return true if any connector of the drive is in mixed mode
	 */
	private boolean isDriveConnectorInMixedMode(final CcodeHardDrive argHardDrive) {

		if (argHardDrive == null) {
			LOGGER.trace("drive is null, returning");
			return false;
		}
		final CcodeAdapter adapter = (CcodeAdapter) argHardDrive.getAdapter();
		final ArrayList<Integer> connectorIDList = argHardDrive.getConnectorIDVec();
		// True as soon as any connector of the drive reports mode 3. A drive with no connector IDs
		// gives false.
		for (int i = 0; i < connectorIDList.size(); i++) {
			// if drive is part of connector configured in mixed mode then return true
			if (adapter.getConnectorMode(connectorIDList.get(i).intValue()) == 3) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This function returns selectAll
	 *
	 * @return This returns a boolean value to suggest select/unselect all
	 */
	public boolean isSelectAll() {
		return this.selectAll;
	}

	/**
	 *
	 * @return selectedDriveInMixedMode
	 */
	public boolean isSelectedDriveInMixedMode() {
		return this.selectedDriveInMixedMode;
	}

	/**
	 * This function returns softwareRaidSupported
	 *
	 * @return This returns this flag to check if software raid is supported or not
	 */
	public boolean isSoftwareRaidSupported() {
		return this.softwareRaidSupported;
	}

	/**
	 * This method is called when there is a change in selection of drives for
	 * assigning spare
	 */
	private void onChangeUpdateWarningAndButtons() {
		String helpTxt;

		// getting selected assign spare format object from the selectSpareTypeBean.
		final SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
				.getBackingBean("selectSpareTypeBean");
		final CreationModeList assignSpareFormatObj = selectSpareTypeBean.getSelectedAssignSpareOperation();
		final CreationModeList unassignSpareFormatObj = selectSpareTypeBean.getSelectedUnassignSpareOperation();

		// getting wizard bean
		final WizardBean wizBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		// list of selected drives
		final List<CcodeHardDrive> driveList = getSelectedDrives();

		String spareRebuildMode;
		// if user selected assign spare
		if (selectSpareTypeBean.isAssignSpare() && assignSpareFormatObj != null) {
			spareRebuildMode = assignSpareFormatObj.getType();
			if (this.ccodeArray != null) {
				// Spares that count toward the array. With 3 assigned and 1 failed, spareCount is
				// 2, so selecting 3 drives enables Next.
				final int spareCount = this.ccodeArray.getAssignedSpareCount()
						- this.ccodeArray.getFailedAssignedSpareCount();
				// Disable the user from selecting more than 1 drive in spare activation mode
				// if array contains predictive failure drive.
				if (((CcodeAdapter) this.ccodeArray.getAdapter()).isSpareActivationMode()
						&& this.ccodeArray.getPredictiveFailureDriveCount() > 0 && driveList.size() > 1) {
					wizBean.setDisableNext(true);
					// If the number of assigned spare drives is equal to the number of selected
					// drives then only check if user has modified the spare rebuild mode.
				} else if (spareCount == this.selectedPDiskList.size()
						&& !this.ccodeArray.getSpareRebuildMode().equalsIgnoreCase(spareRebuildMode)) {
					wizBean.setDisableNext(false);
					// In spare activation mode, allow if selected drives exceed the spares
					// that are not predictive spares.
				} else if (((CcodeAdapter) this.ccodeArray.getAdapter()).isSpareActivationMode() && this.selectedPDiskList
						.size() > (spareCount - this.ccodeArray.getPredictiveSpareDriveCount())) {
					wizBean.setDisableNext(false);
					// if selected drives exceed the spare count then enable next
				} else if (this.selectedPDiskList.size() > spareCount) {
					wizBean.setDisableNext(false);
					// otherwise disable next
				} else {
					// Selecting no more drives than the current usable spares, with the rebuild
					// mode unchanged, leaves Next disabled.
					wizBean.setDisableNext(true);
				}
				// setting the help text and icon to default incase user has selected warning
				// message and later on unchecked
				helpTxt = MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp");
				wizBean.setHelpText(helpTxt);
				wizBean.setWarningIcon(false);

				boolean isDriveConnectedToConnectorInMixedMode = false;
				boolean isSEDDrive = false;
				boolean isOFSDriveSelected = false;
				boolean driveInPredictiveFailureState = false;
				boolean isDifferentNUMANodeSelected = false;
				boolean isArrayMemberHasMixedNUMANode;
				final StringBuilder spareWarningMsg = new StringBuilder();

				// If controller is in Spare activation mode and the array has predictive
				// spare then show a warning
				if (((CcodeAdapter) this.ccodeArray.getAdapter()).isSpareActivationMode()) {
					// get assigned spares and iterate through it
					final Iterator<HardDrive> spareDevice = this.ccodeArray.getAssignedSpares();
					while (spareDevice.hasNext()) {
						final HardDrive hardDrive = spareDevice.next();
						// Only a CcodeHardDrive with state 255 and configuration type "Spare"
						// counts. The loop stops at the first one, so the tooltip text is appended
						// once.
						if (hardDrive instanceof CcodeHardDrive
								&& (((CcodeHardDrive) hardDrive).getState() == 255)
								&& ((CcodeHardDrive) hardDrive).getDriveConfigurationType().equalsIgnoreCase("Spare")) {
							spareWarningMsg.append(
									MaxviewUtil.getMsgNls().getString("assignArrayPredictiveSpareDriveWarningTooltip"));
							break;
						}
					}
				}
				// Verify if any assigned drive has SED capability.
				isSEDDrive = isAtleastOneSelectedDriveHasSEDCapability(driveList);

				isArrayMemberHasMixedNUMANode = this.ccodeArray.isArrayHasMixedNUMANode();

				// oldNumaNode holds the node of the first qualifying drive. Any later qualifying
				// drive on another node sets isDifferentNUMANodeSelected.
				Integer oldNumaNode = null;
				for (int i = 0; i < driveList.size(); i++) {
					final CcodeHardDrive hardDrive = driveList.get(i);
					// finds if any of the selected drive is SED and OFS drive exist in it
					if (!isOFSDriveSelected) {
						if (hardDrive.isSelfEncryptingDrive() && hardDrive.isOriginalFactoryState()) {
							isOFSDriveSelected = true;
						}
					}

					// verify if selected drive is Predictive failure state.
					if (hardDrive.getState() == 255) {
						driveInPredictiveFailureState = true;
					}
					// verify if drive connector is in mixed mode
					if (isDriveConnectorInMixedMode(hardDrive)) {
						isDriveConnectedToConnectorInMixedMode = true;
					}

					// numa support for nvme drive and controller
					if (hardDrive.getInterfaceType() == 8
							&& ((CcodeAdapter) this.ccodeArray.getAdapter()).supports(329)
							&& ((CcodeAdapter) this.ccodeArray.getAdapter()).supports(330)) {

						final int newNumaNode = hardDrive.getNumaNode();

						if (oldNumaNode == null) {
							oldNumaNode = newNumaNode;
						} else if (oldNumaNode != newNumaNode) {
							isDifferentNUMANodeSelected = true;
						}
					}
				}

				// If controller is in spare activation mode, array has predictive failure drive
				// and more than 1 drive is selected to assign as spare then add a warning.
				if (((CcodeAdapter) this.ccodeArray.getAdapter()).isSpareActivationMode()
						&& this.ccodeArray.getPredictiveFailureDriveCount() > 0 && driveList.size() > 1) {
					spareWarningMsg
							.append(MaxviewUtil.getMsgNls().getString("assignMultipleSpareWarningMessage"));
				}

				// Both the chosen Auto Replace type and the user's auto replace choice are needed
				// for this warning.
				if (spareRebuildMode.equalsIgnoreCase("Auto Replace") && isAutoReplaceSpare()) {
					spareWarningMsg.append(MaxviewUtil.getMsgNls().getString("changeToAutoReplace") + " ");
				}

				if (driveInPredictiveFailureState) {
					spareWarningMsg.append(MaxviewUtil.getMsgNls().getString("predictiveFailureDriveWarning") + " ");
				}

				if (isDriveConnectedToConnectorInMixedMode) {
					spareWarningMsg.append(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " ");
				}

				if (isSEDDrive && isOFSDriveSelected) {
					spareWarningMsg.append(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning")
							+ " ");
				}

				// if mixed array or new drive numa node different from older
				// array member then give warning for different

				if ((isArrayMemberHasMixedNUMANode && driveList.size() > 1) || isDifferentNUMANodeSelected) {
					spareWarningMsg
							.append(MaxviewUtil.getMsgNls().getString("differentNUMANodeSelectedWarning") + " ");
				} else if (oldNumaNode != null && !oldNumaNode.equals(this.ccodeArray.getSameNUMANode())) {
					spareWarningMsg
							.append(MaxviewUtil.getMsgNls().getString("differentNUMANodeSelectedWarning") + " ");
				}

				// The warning icon and image are set only when at least one warning was appended.
				if (spareWarningMsg.length() > 0) {
					wizBean.setHelpText(spareWarningMsg.toString());
					wizBean.setHelpImageURL("../resource/images/warning-icon.png");
					wizBean.setWarningIcon(true);
				}
			}
		}
		// if user selected unassign spare
		if (unassignSpareFormatObj != null) {
			wizBean.setDisableNext(true);
			if (!driveList.isEmpty()) {
				wizBean.setDisableNext(false);
			}
		}
		// Select-all is recomputed after every selection change. With both lists empty, it counts
		// as checked.
		setSelectAll(false);
		if (this.physicalDeviceList.size() == this.selectedPDiskList.size()) {
			setSelectAll(true);
		}
	}

	public void onClose() {
		// Do nothing
	}

	/**
	 * This function is called when user selects/unselects some drive
	 *
	 * @param event the event which gives the state in which user selects/unselects
	 *              drive
	 */
	public void onRowSelect(final AjaxBehaviorEvent event) {

		if (event == null) {
			LOGGER.trace("event is null");
		}

		// Brings selectedPDiskList in line with each row's selected flag as set by the page,
		// adding and removing entries as needed.
		for (final RaidMemberList pd : this.physicalDeviceList) {
			if (pd.isSelected()) {
				if (!this.selectedPDiskList.contains(pd)) {
					if (this.selectedPDiskList.add(pd)) {
						LOGGER.trace("Element added to the list");
					}
				}
			} else {
				if (this.selectedPDiskList.remove(pd)) {
					LOGGER.trace("Element removed from the list");
				}
			}
		}

		onChangeUpdateWarningAndButtons();
	}

	/**
	 * This function is called when user selects/unselects all the drive using
	 * select all checkbox
	 *
	 * @param event the event which gives the state in which user selects/unselects
	 *              select all checkbox
	 */
	public void onRowToggleSelect(final AjaxBehaviorEvent event) {

		if (event == null) {
			LOGGER.trace("event is null");
			return;
		}
		boolean isSelected = false;
		final Object source = event.getSource();
		if (source == null) {
			LOGGER.debug("source object is null");
			return;
		}
		if (source instanceof SelectBooleanCheckbox) {
			final SelectBooleanCheckbox cb = (SelectBooleanCheckbox) source;
			final Object selectedObj = cb.getValue();
			if (selectedObj != null) {
				// A null checkbox value, or a source that is not a SelectBooleanCheckbox, is
				// treated as unchecked.
				isSelected = (Boolean) selectedObj;
			}

		}
		setSelectAll(isSelected);

		// Unchecking clears the whole selection, but rows with disabled selection are added back
		// as selected just below, so preselected spares cannot be dropped through select-all.
		if (!isSelected) {
			this.selectedPDiskList.clear();
		}
		for (final RaidMemberList pd : this.physicalDeviceList) {
			if (!isSelected) {
				pd.setSelected(isSelected);
			}
			// Disabled rows are always kept selected, whether select-all is checked or not.
			if (pd.isDisableSelection() && !this.selectedPDiskList.contains(pd)) {
				pd.setSelected(true);
				// adding the physical device bean object to an physical device bean list which
				// displays only selected devices
				if (this.selectedPDiskList.add(pd)) {
					LOGGER.trace("Element added to the list");
				}
			} else if (isSelected && !this.selectedPDiskList.contains(pd)) {
				pd.setSelected(isSelected);
				if (this.selectedPDiskList.add(pd)) {
					LOGGER.trace("Element added to the list");
				}
			}
		}
		onChangeUpdateWarningAndButtons();
	}

	/**
	 * This function sets the value of user selection of auto replace
	 *
	 * @param autoReplaceSpare the boolean value to be set
	 */
	public void setAutoReplaceSpare(final boolean autoReplaceSpare) {
		if (this.autoReplaceSpare != autoReplaceSpare) {
			this.autoReplaceSpare = autoReplaceSpare;
		}
	}

	/**
	 * This function sets the value of CcodeArray to be added to the selection panel
	 *
	 * @param ccodeArray the CcodeArray object to be set
	 */
	public void setCcodeArray(final CcodeArray ccodeArray) {
		this.ccodeArray = null;
		if (ccodeArray != null) {
			this.ccodeArray = ccodeArray;
		}
	}

	/**
	 * This function sets the physicalDeviceList
	 *
	 * @param physicalDeviceList the physical device list which needs to be set
	 */
	public void setPhysicalDeviceList(final List<RaidMemberList> physicalDeviceList) {
		this.physicalDeviceList = null;
		if (physicalDeviceList != null) {
			this.physicalDeviceList = physicalDeviceList;
		}
	}

	/**
	 * This function sets the value of select all flag
	 *
	 * @param selectAll the boolean variable to decide whether the select all
	 *                  checkbox is checked or not
	 */
	public void setSelectAll(final boolean selectAll) {
		if (this.selectAll != selectAll) {
			this.selectAll = selectAll;
		}
	}

	/**
	 *
	 * @param selectedDriveInMixedMode boolean
	 */
	public void setSelectedDriveInMixedMode(final boolean selectedDriveInMixedMode) {
		if (this.selectedDriveInMixedMode != selectedDriveInMixedMode) {
			this.selectedDriveInMixedMode = selectedDriveInMixedMode;
		}
	}

	/**
	 * This function sets the selectedPDiskList
	 *
	 * @param selectedPDiskList the physical device list which needs to be set
	 */
	public void setSelectedPDiskList(final List<RaidMemberList> selectedPDiskList) {
		this.selectedPDiskList = null;
		if (selectedPDiskList != null) {
			this.selectedPDiskList = selectedPDiskList;
		}
	}

	/**
	 * This function sets the value of software raid supported flag
	 *
	 * @param softwareRaidSupported the boolean variable to decide whether software
	 *                              raid supported or not
	 */
	public void setSoftwareRaidSupported(final boolean softwareRaidSupported) {
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}

	/**
	 * This function lists the spare drive(s) that can be unassigned from CcodeArray
	 *
	 * @param argArray CcodeArray from which spare is unassigned
	 */
	private void unassignSpareOperation(final CcodeArray argArray) {

		if (argArray == null) {
			LOGGER.trace("ccodeArray is null");
		}

		// List of spare drive(s) associated with an array
		final Iterator<CcodeHardDrive> spareDevice = argArray.getAssignedSpares();

		while (spareDevice.hasNext()) {
			final CcodeHardDrive spare = spareDevice.next();
			if (spare.getState() == 8 || spare.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
				// Failed spare drives are shown selected and disabled
				addDrivesToList(spare, true, true);
			} else {
				// Other assigned spares start unselected, and the user picks which ones to
				// unassign.
				addDrivesToList(spare, false, false);
			}
		}

	}

	/**
	 * @return the renderNUMANodeColumn
	 */
	public boolean isRenderNUMANodeColumn() {
		return this.renderNUMANodeColumn;
	}

	/**
	 * @param renderNUMANodeColumn the renderNUMANodeColumn to set
	 */
	public void setRenderNUMANodeColumn(final boolean renderNUMANodeColumn) {
		if (this.renderNUMANodeColumn != renderNUMANodeColumn) {
			this.renderNUMANodeColumn = renderNUMANodeColumn;
		}
	}

	/**
	 * Copies the drive's display data into a RaidMemberList, attaches it under parentNode, and
	 * counts it. Null arguments are only traced; a null drive, helper or pd throws at the first
	 * dereference.
	 */
	private void addPhysicalDeviceToTree(final TreeNode pd,
			final CcodeHardDrive drive, final TreeNode parentNode,
			final PDiskHelper helper, final boolean selected,
			final boolean disabled) {
		// The count increment and child attachment happen under the per-instance lock.
		synchronized (LOCK) {

			if (drive == null) {
				LOGGER.trace("drive is null");
			}

			if (helper == null) {
				LOGGER.trace("helper is null");
			}

			if (pd == null) {
				LOGGER.trace("pd is null");
			}

			if (parentNode == null) {
				LOGGER.trace("parentNode is null");
			}

			if (selected) {
				LOGGER.trace("selected is true");
			}

			if (disabled) {
				LOGGER.trace("disabled is true");
			}

			String totalSize = helper.getTotalSize_With_String();
			String unusedSize = helper.getUnusedSize_With_String();
			String blockSize = drive.getBlockSizeAsString();
			// Block size labels: "512" becomes "512 Bytes", "4K" becomes "4 KB", and anything else
			// becomes "Unknown".
			if (blockSize.equals("512")) {
				blockSize = blockSize + " " + "Bytes";
			} else if (blockSize.equals("4K")) {
				// Drops the trailing "K": "4K".substring(0, 1) gives "4", then "4 KB".
				blockSize = blockSize.substring(0, blockSize.length() - 1)
						+ " " + "KB";
			} else {
				blockSize = "Unknown";
			}

			RaidMemberList physicalDevice = new RaidMemberList(drive,
					((MaxViewNode) pd.getData()).getImgURL(),
					((MaxViewNode) pd.getData()).getDisplayName(),
					drive.getDisplayState(), totalSize, unusedSize,
					selected, true, blockSize);
			physicalDevice.setDisableSelection(disabled);
			// The PrimeFaces constructor that takes a parent adds the new node to that parent's
			// children, so the reference need not be kept. The type is copied from the source node
			// so the view renders it the same way.
			new DefaultTreeNode(
					pd.getType(), physicalDevice,
					parentNode);
			// Counts calls, so after customNext it equals the number of add calls since the reset.
			validSpareDriveCount++;
		}

	}


	/**
	 * Used from a controller node (spares for the arrays chosen on the array page): rebuilds
	 * pdiskTree from scratch as root, a copy of the adapter node, a copy of its
	 * PhysicalDevices node, and then the candidate drives. With feature 259 the drives sit
	 * directly under PhysicalDevices. Otherwise they sit under group nodes, each optionally
	 * holding Enclosure or Backplane subgroups. Index, cast and unsupported-operation errors are
	 * logged and leave a partly built tree.
	 */
	private void buildPhysicalDeviceTree() {
		try
		{
		setVisited(true);
		setChanged(true);
		// Reset before rebuilding so the count covers only drives added in this pass.
		validSpareDriveCount = 0;
		setAutoReplaceSpare(false);
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		pdiskTree = new DefaultTreeNode("root", null);
		pdiskTree.setExpanded(true);
		Object object = ((MaxViewNode) wizardBean.getNode().getData())
				.getRaidObject();
		SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean
				.getBackingBean("selectArraysSPBean");
		CcodeArray array = null;
		boolean multiArraySpareManagement = false;
		TreeNode adapterNode = null;
		// From an array node, the adapter is the array node's grandparent. From an adapter node,
		// the first array picked on the array-selection page drives all checks, and multi-array
		// rules apply. With neither, the tree stays an empty root.
		if (object instanceof CcodeArray) {
			array = (CcodeArray) object;
			adapterNode = wizardBean.getNode().getParent().getParent();
		} else if (object instanceof CcodeAdapter) {
			// Throws IndexOutOfBoundsException when no array is selected; the catch below logs it.
			array = selectArraysSPBean.getSelectedArrays().get(0);
			multiArraySpareManagement = true;
			adapterNode = wizardBean.getNode();
		}
		if (adapterNode != null) {
			TreeNode currentAdapterNode = new DefaultTreeNode(
					adapterNode.getType(),
					new RaidMemberList(((MaxViewNode) adapterNode.getData())
							.getRaidObject(), ((MaxViewNode) adapterNode
							.getData()).getImgURL(), ((MaxViewNode) adapterNode
							.getData()).getDisplayName(), "", "", "", false, false,""), pdiskTree);
			currentAdapterNode.setExpanded(true);
			currentAdapterNode.setSelectable(false);
			if (adapterNode.getChildCount() > 0) {
				// The PhysicalDevices node is expected at child index 1, and otherwise at index 2.
				// The index 2 child is used without checking its type.
				TreeNode pds = (TreeNode) adapterNode.getChildren().get(1);
				if (!pds.getType().equals("PhysicalDevices")) {
					pds = (TreeNode) adapterNode.getChildren().get(2);
				}
				TreeNode currenePDs = new DefaultTreeNode(pds.getType(),
						new RaidMemberList(
								((MaxViewNode) pds.getData()).getRaidObject(),
								((MaxViewNode) pds.getData()).getImgURL(),
								((MaxViewNode) pds.getData()).getDisplayName(),
								"", "", "", false, false,""), currentAdapterNode);
				currenePDs.setExpanded(true);
				currenePDs.setSelectable(false);
				if (pds.getChildCount() > 0) {
					for (int pdsIndex = 0; pdsIndex < pds.getChildren().size(); pdsIndex++) {
						// The array adapter's feature 259 selects the flat layout.
						// getSelectedDrives reads the tree back using the same test.
						if (array.getAdapter().supports(259)) {

							TreeNode physicalDeviceNode = (TreeNode) pds.getChildren()
									.get(pdsIndex);
							if (physicalDeviceNode.getType().equalsIgnoreCase(
									"pdisks")) {
								CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) physicalDeviceNode
										.getData()).getRaidObject();
								validateAndAddPhysicalDevice(drive, array,
										physicalDeviceNode, currenePDs,
										multiArraySpareManagement);

							}
						} else {
							TreeNode pdsChild = (TreeNode) pds.getChildren()
									.get(pdsIndex);
							TreeNode groupNode = new DefaultTreeNode(
									pdsChild.getType(), new RaidMemberList(
											((MaxViewNode) pdsChild.getData())
													.getRaidObject(),
											((MaxViewNode) pdsChild.getData())
													.getImgURL(),
											((MaxViewNode) pdsChild.getData())
													.getDisplayName(), "", "",
											"", false, false,""), currenePDs);
							groupNode.setExpanded(true);
							groupNode.setSelectable(false);
							for (int pdsChildIndex = 0; pdsChildIndex < pdsChild
									.getChildCount(); pdsChildIndex++) {
								TreeNode pd = (TreeNode) pdsChild.getChildren().get(
										pdsChildIndex);
								if (pd.getType().equalsIgnoreCase(
										"Enclosure")
										|| pd.getType()
												.equalsIgnoreCase(
														"Backplane")) {
									TreeNode subGroupNode = new DefaultTreeNode(
											pd.getType(),
											new RaidMemberList(
													((MaxViewNode) pd.getData())
															.getRaidObject(),
													((MaxViewNode) pd.getData())
															.getImgURL(),
													((MaxViewNode) pd.getData())
															.getDisplayName(),
													"", "", "", false, false,""),
											groupNode);
									subGroupNode.setExpanded(true);
									subGroupNode.setSelectable(false);
									for (int childCount = 0; childCount < pd
											.getChildCount(); childCount++) {
										TreeNode childNode = (TreeNode) pd
												.getChildren().get(childCount);
										CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) childNode
												.getData()).getRaidObject();
										validateAndAddPhysicalDevice(drive,
												array, childNode, subGroupNode,
												multiArraySpareManagement);
									}
									// Empty subgroups are removed so only groups with candidates
									// remain. A failed removal is only traced.
									if (subGroupNode.getChildCount() == 0) {
										if (!subGroupNode.getParent()
												.getChildren()
												.remove(subGroupNode)) {
											LOGGER.trace("Unable to remove the element");
										}
									}
								} else {
									CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) pd
											.getData()).getRaidObject();
									validateAndAddPhysicalDevice(drive, array,
											pd, groupNode,
											multiArraySpareManagement);
								}
							}
							// Same pruning for the group level. It runs after the subgroups are
							// pruned, so a group holding only empty enclosures is removed too.
							if (groupNode.getChildCount() == 0) {
								if (!groupNode.getParent().getChildren()
										.remove(groupNode)) {
									LOGGER.trace("Unable to remove the element");
								}
							}
						}

					}
				}
			}
		}
		}
		catch(IndexOutOfBoundsException | ClassCastException | UnsupportedOperationException e) 
		{
			LOGGER.error(e);
		}
	}

	/**
	 * Decides whether a drive is listed under groupNode, and with which selected/disabled flags,
	 * in this order: failed-drive filter, OS-partition and unsupported filter, then the unassign
	 * or assign rules. Any rejection returns without adding anything. Null arguments are only
	 * traced; a null drive or array throws at its first use below.
	 */
	private void validateAndAddPhysicalDevice(CcodeHardDrive drive,
			CcodeArray array, TreeNode pd, TreeNode groupNode,
			final boolean multiArraySpareManagement) {
		if (drive == null) {
			LOGGER.trace("drive is null");
		}

		if (array == null) {
			LOGGER.trace("array is null");
		}

		if (pd == null) {
			LOGGER.trace("pd is null");
		}

		if (groupNode == null) {
			LOGGER.trace("groupNode is null");
		}

		if (multiArraySpareManagement) {
			LOGGER.trace("multiArraySpareManagement is true");
		}
		String unassignOperation = null;
		SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
				.getBackingBean("selectSpareTypeBean");
		SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean
				.getBackingBean("selectArraysSPBean");
		/*
		 * A failed drive is listed only if it is an assigned spare of the
		 * current array
		 */
		if (drive.getState() == 8
				|| drive.getSmartArrayPDStatus().equalsIgnoreCase(
						"Failed")
				|| drive.getSmartArrayPDStatus()
						.equalsIgnoreCase(
								"Failed Due To PSA")) {
			boolean spareOfCurrentArray = false;
			// Scans all assigned spares. The flag only turns true, so stopping early would not
			// change the result.
			for (Iterator spareDrivesItr = array
					.getAssignedSpares(); spareDrivesItr.hasNext();) {
				CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr
						.next();
				if (drive.equals(spareDrive)) {
					spareOfCurrentArray = true;
				}
			}
			if (!spareOfCurrentArray) {
				return;
			}
		}

		// With feature 192, a 4096-byte block size is not by itself a reason to exclude the drive.
		// Without it, such drives are rejected before any other check. In both cases a drive
		// holding only the reserved partition stays eligible.
		if (drive.getAdapter().supports(192)) {
			/*
			 * If drive contains OS Partitions (except reserved partition), or
			 * pdisk status is not_supported or configuration type "Unsupported
			 * for RAID Configuration" then drive should not be listed in the
			 * candidate's list !
			 */
			if ((drive.isContainsOSPartition() && !drive
					.isContainsOnlyReservedPartition())
					|| drive
							.getSmartArrayPDStatus()
							.equalsIgnoreCase(
									"Not Supported")
					|| drive
							.getDriveConfigurationType()
							.contains("Unsupported for RAID Configuration")) {
				return;
			}
		} else {
			if ((drive.getBlockSize() == 4096)
					|| (drive.isContainsOSPartition() && !drive
							.isContainsOnlyReservedPartition())
					|| drive
							.getSmartArrayPDStatus()
							.equalsIgnoreCase(
									"Not Supported")
					|| drive
							.getDriveConfigurationType()
							.contains("Unsupported for RAID Configuration")) {
				return;
			}
		}

		// unassignOperation stays null unless the unassign option is shown and an operation is
		// picked. "Un-Assign".equalsIgnoreCase(null) is false, so a null value falls through to
		// the assign path.
		if (selectSpareTypeBean.isShowUnassignSpare() == true
				&& (selectSpareTypeBean.getSelectedUnassignSpareOperation() != null)) {
			unassignOperation = selectSpareTypeBean
					.getSelectedUnassignSpareOperation().getType();

		}

		// Unassign lists only drives found among the array's assigned spares. They are listed
		// unselected and enabled.
		if ("Un-Assign".equalsIgnoreCase(unassignOperation)) {
			Iterator assignedSpares = array.getAssignedSpares();
			while (assignedSpares.hasNext()) {
				if (drive.equals(assignedSpares.next())) {
					PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd
							.getData()).getHelper();
					// Drive and array must agree on the boot connector: both on it or both off it.
					// A mismatch leaves the drive out with no other check.
					if (array.isArrayOnBootConnector() == drive
							.isDriveOnBootConnector()) {
                        // Every listing branch below applies the same encryption rules. An SED
                        // drive with security status 1, or a qualification status of "Failed
                        // Locking Enabled" or "Failed Range Length Set", is never listed. With
                        // controller encryption on, it is also not listed while the controller
                        // status contains "Waiting On Controller Password". Otherwise it is listed
                        // only if the array is configured purely with SEDs of the same SED type,
                        // and the drive is in original factory state or its ownership status
                        // contains "MCHP" but not "Foreign". With controller encryption off, an
                        // SED drive that passed the status check is listed.
                        if (drive.isSelfEncryptingDrive()) {
                            if ((drive.getSedSecurityStatus() == 1) ||
                                    (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                    (drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")) ){
                            /*
                             * Unsecured SED or failed locking status: do not list the drive
                             */
                        } else if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {    // Controller SED based Encryption is enabled
                            if (MaxviewUtil
                                    .containsIgnoreCase(
                                            "Waiting On Controller Password",
                                            ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus()) == true) {
                                /*
                                 * Do not list the drive in the list of eligible spares
                                 */
                            } else if ((array.isArrayConfiguredWithSED() == true) && 
                                    (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                if (array.getConfiguredWithSEDType() == drive.getSedType())
                                {       // SED Type's are the same between array and drive
                                    if (drive.isOriginalFactoryState() == true)
                                    {
                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                    } else if (((MaxviewUtil.containsIgnoreCase("MCHP",drive.getSedOwnershipStatus()) == true) &&
                                            (MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus()) == false) )) {
                                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                    }
                                }
                            } else if (drive.isSelfEncryptingDrive() == false)   // drive is not a SED
                            {
                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                            }
                        } else {    // Controller is not SED encryption mode
                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                        }
                    } else  {   // drive is not a SED
                        // A non-SED drive is listed unless controller encryption is on and the
                        // array is purely SED-configured with SED type 0 or 1. Any other SED type,
                        // or a mixed or non-SED array, still admits it.
                        if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {
                            if ((array.isArrayConfiguredWithSED() == true) && 
                                    (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                if ((array.getConfiguredWithSEDType() != 0) 
                                        && (array.getConfiguredWithSEDType() != 1))
                                {
                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                }
                            } else
                            {
                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                            }
                        } else { // Controller is not SED encryption mode
                            this.addPhysicalDeviceToTree(pd, drive,
                                    groupNode, helper, false, false);
                        }
					}
				}
			}
			}
		} else {
			/*
			 * In spare activation mode an unconfigured good drive that is
			 * already a spare is not listed
			 */
			if (((CcodeAdapter) drive.getAdapter())
					.isSpareActivationMode()
					&& drive.getState() == 255
					&& (drive.isAssignedSpare()
							|| drive.getState() == 133 || drive
							.getDriveConfigurationType().equalsIgnoreCase(
									"Spare"))) {
				return;
			}

			// A drive that is not yet a spare must: be at least the array's minimum member size;
			// be state 255 with configuration "Unassigned" outside spare activation mode, or state
			// 129 in any mode; match the array's interface type and SMR zoned type; and have the
			// same block size string as the array.
			if (!drive.isAssignedSpare()
					&& drive.getState() != 133
					&& !drive.getDriveConfigurationType()
							.equalsIgnoreCase("Spare")) {
				if ((drive.getSize() >= array
								.getPhysicalDeviceMinSize())
						&& (((!((CcodeAdapter) drive.getAdapter())
								.isSpareActivationMode() && (drive
								.getState() == 255 && drive
								.getDriveConfigurationType().equals(
										"Unassigned")))
								|| (drive.getState() == 129)))
						&& array
								.hasSameInterfaceTypeAsDrive(drive)
						&& (drive.getSMRDriveType() == array
								.getSmrDriveZonedType())
						&& array.getBlockSizeAsString().equalsIgnoreCase(
								drive.getBlockSizeAsString())) {

					// The connector check is skipped when the adapter supports 259 or has no SAS
					// connectors. Otherwise the drive must sit on a connector in RAID or mixed
					// mode.
					CcodeAdapter ccodeAdapter = (CcodeAdapter) drive
							.getAdapter();
					if (ccodeAdapter != null
							&& (ccodeAdapter
									.supports(259) || ccodeAdapter
									.getSASConnectors().size() == 0)) {
						PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd
								.getData()).getHelper();
						if (array.isArrayOnBootConnector() == drive
								.isDriveOnBootConnector()) {
                            if (drive.isSelfEncryptingDrive()) {
                                if ((drive.getSedSecurityStatus() == 1) ||
                                        (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                        (drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
                                    /*
                                     * Unsecured SED or failed locking status: do not list the drive
                                     */
                                } else if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {  // Controller SED based Encryption is enabled
                                    if (MaxviewUtil
                                            .containsIgnoreCase(
                                                    "Waiting On Controller Password",
                                                    ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
                                        /*
                                         * Do not list the drive in the list of eligible spares
                                         */
                                    } else if ((array.isArrayConfiguredWithSED() == true) && 
                                            (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                        if (array.getConfiguredWithSEDType() == drive.getSedType())
                                        {   // SED Type's are same for array and drive - otherwise do not list the drive
                                            if (drive.isOriginalFactoryState() == true) {
                                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper,false, false);
                                            }else if (((MaxviewUtil.containsIgnoreCase("MCHP", drive.getSedOwnershipStatus()) == true) 
                                                    && (MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus()) == false)) 
                                                     ) {
                                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                            }
                                        }
                                    } else if (drive.isSelfEncryptingDrive() == false) {   // drive is not a SED
                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                    }
                                } else {    // Controller is not SED encryption mode
                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                }
                            } else  {   // drive is not a SED
                                if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {
                                    if ((array.isArrayConfiguredWithSED() == true) && 
                                            (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                        if ((array.getConfiguredWithSEDType() != 0) 
                                                && (array.getConfiguredWithSEDType() != 1))
                                        {
                                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                        }
                                    } else
                                    {
                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                    }
                                } else { // Controller is not SED encryption mode
                                    this.addPhysicalDeviceToTree(pd, drive,
                                            groupNode, helper, false, false);
                                } 
							}
						}
					} else {
						List<SASConnector> validConnectors = ((CcodeAdapter) drive
								.getAdapter()).getConnectorsInRaidOrMixedMode();
						for (int connectorCount = 0; connectorCount < validConnectors
								.size(); connectorCount++) {
							SASConnector validConnector = validConnectors
									.get(connectorCount);
							// Matching is by connector ID value, because List.contains compares
							// boxed Integers with equals.
							if (drive.getConnectorIDVec().contains(
									new Integer(validConnector.getConnectorID()))) {
								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd
										.getData()).getHelper();
								if (array.isArrayOnBootConnector() == drive
										.isDriveOnBootConnector()) {
                                    if (drive.isSelfEncryptingDrive()) {
                                        if ((drive.getSedSecurityStatus() == 1) ||
                                                (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                                (drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
                                            /*
                                             * Unsecured SED or failed locking status: do not list the drive
                                             */
                                        } else if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
                                            if (MaxviewUtil
                                                    .containsIgnoreCase(
                                                            "Waiting On Controller Password",
                                                            ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
                                                /*
                                                 * Do not list the drive in the list of eligible spares
                                                 */
                                            } else if ((array.isArrayConfiguredWithSED() == true) && 
                                                    (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                if (array.getConfiguredWithSEDType() == drive.getSedType())
                                                {   // SED Type's are same for array and drive - otherwise do not list the drive

                                                    if (drive.isOriginalFactoryState() == true) {

                                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper,false, false);
                                                        break;
                                                    } else if (((MaxviewUtil.containsIgnoreCase("MCHP", drive.getSedOwnershipStatus()) == true) 
                                                            && (MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus()) == false)) 
                                                             ) {
                                                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                                            break;
                                                    }
                                                } 
                                            } else if (drive.isSelfEncryptingDrive() == false) {   // drive is not a SED
                                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                            }
                                        } else {    // Controller is not SED encryption mode
                                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                        }
                                    } else  {   // drive is not a SED
                                        if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {
                                            if ((array.isArrayConfiguredWithSED() == true) && 
                                                    (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                if ((array.getConfiguredWithSEDType() != 0) 
                                                        && (array.getConfiguredWithSEDType() != 1))
                                                {
                                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                                }
                                            } else
                                            {
                                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
                                            }
                                        } else { // Controller is not SED encryption mode
                                            this.addPhysicalDeviceToTree(pd, drive,
                                                    groupNode, helper, false, false);
                                        } 
									}
									// Stops at the first matching connector, so a drive on several
									// valid connectors is handled once, whether or not the
									// encryption rules admitted it.
									break;
								}

							}
						}
					}
				}

			} else {
				// From here on the drive is already a spare: assigned, state 133, or configuration
				// type "Spare". Single-array mode checks each array the drive spares.
				if (multiArraySpareManagement == false) {
					Iterator arrayIterator = drive
							.getSparedObjects();

					while (arrayIterator.hasNext()) {
						Object arrayObject = arrayIterator.next();

						if (arrayObject instanceof CcodeArray) {
							CcodeArray ccodeArray = (CcodeArray) arrayObject;
							String driveSpareType = ((CcodeArray) arrayObject)
									.getSpareRebuildMode();
							CreationModeList selectedAssignSpareOperation = selectSpareTypeBean
									.getSelectedAssignSpareOperation();
							// Auto Replace on a drive that is already a spare: it is listed only
							// when it spares at most one object and that object is the current
							// array. It is added selected and disabled, so the user cannot
							// deselect it. The autoReplaceSpare flag set here adds the
							// "changeToAutoReplace" warning in onSelect.
							if (selectedAssignSpareOperation != null
									&& selectedAssignSpareOperation.getType()
											.equalsIgnoreCase(
													"Auto Replace")) {
								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd
										.getData()).getHelper();

								if (drive.getSparedObjectsCount() <= 1
										&& drive
												.isSpareForObject(array) == true) {
									setAutoReplaceSpare(true);
									// In the spared-array loop, boot connector parity is compared
									// with the spared array ccodeArray, while the encryption rules
									// still read the target array (the parameter array).
									if (ccodeArray.isArrayOnBootConnector() == drive
											.isDriveOnBootConnector()) {
                                        if (drive.isSelfEncryptingDrive()) {

                                            if ((drive.getSedSecurityStatus() == 1) ||
                                                    (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                                    (drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
                                                /*
                                                 * Unsecured SED or failed locking status: do not list the drive
                                                 */
                                            } else if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
                                                if (MaxviewUtil
                                                        .containsIgnoreCase(
                                                                "Waiting On Controller Password",
                                                                ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
                                                    /*
                                                     * Do not list the drive in the list of eligible spares
                                                     */
                                                } else if ((array.isArrayConfiguredWithSED() == true) && 
                                                        (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                    // Besides matching SED types, the target array and
                                                    // the spared array must agree on whether they use
                                                    // SED-based encryption.
                                                    if ((array.getConfiguredWithSEDType() == drive.getSedType()) 
                                                            && (array.isSedBasedEncryptedArray() == ccodeArray.isSedBasedEncryptedArray()))
                                                    {   // SED Type's are same for array and drive - otherwise do not list the drive

                                                        if (drive.isOriginalFactoryState() == true) {

                                                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper,true, true);
                                                            break;
                                                        } else if (((MaxviewUtil.containsIgnoreCase("MCHP", drive.getSedOwnershipStatus()) == true) 
                                                                && (MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus()) == false)) 
                                                                 ) {
                                                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
                                                                break;
                                                        }
                                                    } 
                                                } else if (drive.isSelfEncryptingDrive() == false) {   // drive is not a SED
                                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
                                                }
                                            } else {    // Controller is not SED encryption mode
                                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
                                            }
                                        } else  {   // drive is not a SED
                                            if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {
                                                if ((array.isArrayConfiguredWithSED() == true) && 
                                                        (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                    if ((array.getConfiguredWithSEDType() != 0) 
                                                            && (array.getConfiguredWithSEDType() != 1))
                                                    {
                                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
                                                    }
                                                } else
                                                {
                                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
                                                }
                                            } else { // Controller is not SED encryption mode
                                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
                                            } 
										}
										// Ends the spared-objects loop after the first spared
										// array that qualifies, so the drive is handled once,
										// whether or not it was added.
										break;
									}
								}
							} else if (drive
									.isSpareForObject(array)) {

								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd
										.getData()).getHelper();
								if (ccodeArray.isArrayOnBootConnector() == drive
										.isDriveOnBootConnector()) {
									if (drive.isSelfEncryptingDrive()) {
										
										 if ((drive.getSedSecurityStatus() == 1) ||
			                                     (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
			                                     (drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
			                             /*
			                              * Unsecured SED or failed locking status: do not list the drive
			                              */
			                         } else if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
			                             if (MaxviewUtil
			                                     .containsIgnoreCase(
			                                             "Waiting On Controller Password",
			                                             ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
			                                 /*
			                                  * Do not list the drive in the list of eligible spares
			                                  */
			                             } else if ((array.isArrayConfiguredWithSED() == true) && 
			                                     (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                 if ((array.getConfiguredWithSEDType() == drive.getSedType()) 
			                                         && (array.isSedBasedEncryptedArray() == ccodeArray.isSedBasedEncryptedArray()))
			                                 {   // SED Type's are same for array and drive - otherwise do not list the drive

			                                     if (drive.isOriginalFactoryState() == true) {

			                                         this.addPhysicalDeviceToTree(pd, drive, groupNode, helper,true, true);
			                                         break;
			                                     } else if (((MaxviewUtil.containsIgnoreCase("MCHP", drive.getSedOwnershipStatus()) == true) 
			                                             && (MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus()) == false)) 
			                                              ) {
			                                             this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
			                                             break;
			                                     }
			                                 } 
			                             } else if (drive.isSelfEncryptingDrive() == false) {   // drive is not a SED
			                                 this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
			                             }
			                         } else {    // Controller is not SED encryption mode
			                             this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
			                         }
			                     } else  {   // drive is not a SED
			                         if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {
			                             if ((array.isArrayConfiguredWithSED() == true) && 
			                                     (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                 if ((array.getConfiguredWithSEDType() != 0) 
			                                         && (array.getConfiguredWithSEDType() != 1))
			                                 {
			                                     this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
			                                 }
			                             } else
			                             {
			                                 this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
			                             }
			                         } else { // Controller is not SED encryption mode
			                             this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, true);
			                         } 
									}
									break;
								}
							} else if (selectedAssignSpareOperation != null
									&& driveSpareType
											.equalsIgnoreCase("Dedicated")
									&& selectedAssignSpareOperation.getType()
											.equalsIgnoreCase(
													"Dedicated")
									&& drive.getSize() >= array
											.getPhysicalDeviceMinSize()
									&& array
											.hasSameInterfaceTypeAsDrive(drive)
									&& drive.getSMRDriveType() == array
											.getSmrDriveZonedType()) {
								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd
										.getData()).getHelper();
								if (ccodeArray.isArrayOnBootConnector() == drive
										.isDriveOnBootConnector()) {
                                    if (drive.isSelfEncryptingDrive()) {
                                    	if ((drive.getSedSecurityStatus() == 1) ||
			                                    (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
			                                    (drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
			                            /*
			                             * Unsecured SED or failed locking status: do not list the drive
			                             */
			                        } else if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
			                            if (MaxviewUtil
			                                    .containsIgnoreCase(
			                                            "Waiting On Controller Password",
			                                            ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
			                                /*
			                                 * Do not list the drive in the list of eligible spares
			                                 */
			                            } else if ((array.isArrayConfiguredWithSED() == true) && 
			                                    (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                if ((array.getConfiguredWithSEDType() == drive.getSedType()) 
			                                        && (array.isSedBasedEncryptedArray() == ccodeArray.isSedBasedEncryptedArray()))
			                                {   // SED Type's are same for array and drive - otherwise do not list the drive

			                                    if (drive.isOriginalFactoryState() == true) {

			                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper,false, false);
			                                        break;
			                                    } else if (((MaxviewUtil.containsIgnoreCase("MCHP", drive.getSedOwnershipStatus()) == true) 
			                                            && (MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus()) == false)) 
			                                             ) {
			                                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
			                                            break;
			                                    }
			                                } 
			                            } else if (drive.isSelfEncryptingDrive() == false) {   // drive is not a SED
			                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
			                            }
			                        } else {    // Controller is not SED encryption mode
			                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
			                        }
			                    } else  {   // drive is not a SED
			                        if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {
			                            if ((array.isArrayConfiguredWithSED() == true) && 
			                                    (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                if ((array.getConfiguredWithSEDType() != 0) 
			                                        && (array.getConfiguredWithSEDType() != 1))
			                                {
			                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
			                                }
			                            } else
			                            {
			                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
			                            }
			                        } else { // Controller is not SED encryption mode
			                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, false, false);
			                        } 
									}
									break;
								}
							}
						}
					}
				} else {
					// With no arrays selected, no existing spare is listed in multi-array mode.
					if (selectArraysSPBean.getSelectedArrays().size() != 0) {
						ArrayList<CcodeArray> selectedArrays = selectArraysSPBean
								.getSelectedArrays();
						Iterator arrayIterator = drive
								.getSparedObjects();
						boolean sparedArrayHandled = false;

						while (!sparedArrayHandled && arrayIterator.hasNext()) {
							Object arrayObject = arrayIterator.next();
							for (int arraysCount = 0; arraysCount < selectedArrays
									.size(); arraysCount++) {
								CcodeArray currentArray = selectedArrays
										.get(arraysCount);
								if (arrayObject instanceof CcodeArray) {
									String driveSpareType = ((CcodeArray) arrayObject)
											.getSpareRebuildMode();
									if (((CcodeArray) arrayObject).getID() != currentArray
											.getID()
											&& driveSpareType
													.equalsIgnoreCase("Dedicated")
											&& drive
													.getSize() >= array
															.getPhysicalDeviceMinSize()
											&& array
													.hasSameInterfaceTypeAsDrive(drive)
											&& drive.getSMRDriveType() == array
													.getSmrDriveZonedType()) {
										sparedArrayHandled = true;
										PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd
												.getData()).getHelper();
										if (array.isArrayOnBootConnector() == drive
												.isDriveOnBootConnector()) {
											if (drive.isSelfEncryptingDrive()) {
												if ((drive.getSedSecurityStatus() == 1) ||
			                                            (drive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
			                                            (drive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
			                                    /*
			                                     * Unsecured SED or failed locking status: do not list the drive
			                                     */
			                                } else if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
			                                    if (MaxviewUtil
			                                            .containsIgnoreCase(
			                                                    "Waiting On Controller Password",
			                                                    ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
			                                        /*
			                                         * Do not list the drive in the list of eligible spares
			                                         */
			                                    } else if ((array.isArrayConfiguredWithSED() == true) && 
			                                            (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                        if ((array.getConfiguredWithSEDType() == drive.getSedType()))
			                                        {   // SED Type's are same for array and drive - otherwise do not list the drive

			                                            if (drive.isOriginalFactoryState() == true) {

			                                                this.addPhysicalDeviceToTree(pd, drive, groupNode, helper,true, false);
			                                                break;
			                                            } else if (((MaxviewUtil.containsIgnoreCase("MCHP", drive.getSedOwnershipStatus()) == true) 
			                                                    && (MaxviewUtil.containsIgnoreCase("Foreign", drive.getSedOwnershipStatus()) == false)) 
			                                                     ) {
			                                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, false);
			                                                    break;
			                                            }
			                                        } 
			                                    } else if (drive.isSelfEncryptingDrive() == false) {   // drive is not a SED
			                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, false);
			                                    }
			                                } else {    // Controller is not SED encryption mode
			                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, false);
			                                }
			                            } else  {   // drive is not a SED
			                                if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption() == true) {
			                                    if ((array.isArrayConfiguredWithSED() == true) && 
			                                            (array.isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                        if ((array.getConfiguredWithSEDType() != 0) 
			                                                && (array.getConfiguredWithSEDType() != 1))
			                                        {
			                                            this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, false);
			                                        }
			                                    } else
			                                    {
			                                        this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, false);
			                                    }
			                                } else { // Controller is not SED encryption mode
			                                    this.addPhysicalDeviceToTree(pd, drive, groupNode, helper, true, false);
			                                } 
											}
										}
										// This break ends the scan over selected arrays; the
										// outer loop then stops, so the drive is handled once.
										break;
									}
								}
							}
						}
					}
				}
			}

		}

	}

	/**
	 * Wrapping the tree in a DefaultTreeNode and reading its data back returns the same pdiskTree
	 * reference.
	 */
	public TreeNode getPdiskTree() {
		DefaultTreeNode defaultTreeNode = new DefaultTreeNode(this.pdiskTree);
		return (TreeNode) defaultTreeNode.getData();
	}


	/**
	 * Walks the layout customNext built: the root's child 0 is the controller, and the
	 * controller's child 0 is the PhysicalDevices copy. Drives sit flat under it with feature 259,
	 * or under groups and optional Enclosure or Backplane nodes otherwise. Returns an empty list
	 * when the tree is empty or its first child is not a Controller RaidMemberList. Each call also
	 * resets selectedDriveInMixedMode.
	 */
	private ArrayList<CcodeHardDrive> getSelectedTreeDrives() {
		ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<CcodeHardDrive>();

		setSelectedDriveInMixedMode(false);
		if (pdiskTree.getChildren() != null) {
			if (pdiskTree.getChildCount() > 0) {
				TreeNode adapterTreeNode = (TreeNode) pdiskTree.getChildren().get(0);
				if (adapterTreeNode.getType().equalsIgnoreCase(
						"Controller")
						&& adapterTreeNode.getData() instanceof RaidMemberList) {
					RaidMemberList adapterRaidMemberList = (RaidMemberList) adapterTreeNode
							.getData();
					RaidObject raidObject = (RaidObject) adapterRaidMemberList
							.getRaidObject();
					if (raidObject instanceof CcodeAdapter) {
						CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
						if (ccodeAdapter
								.supports(259)) {
							Iterator<TreeNode> pds = ((TreeNode) adapterTreeNode
									.getChildren().get(0)).getChildren()
									.iterator();
							while (pds.hasNext()) {
								TreeNode pd = pds.next();
								if (((RaidMemberList) pd.getData()).isSelected()) {
									CcodeHardDrive drive = (CcodeHardDrive) ((RaidMemberList) pd
											.getData()).getRaidObject();
									// The flag ends up true when any selected drive is on a
									// connector in mixed mode.
									setSelectedDriveInMixedMode(isSelectedDriveInMixedMode() || isDriveConnectorInMixedMode(drive));
									if (selectedDrives.add(drive)) {
										LOGGER.trace("Added the element");
									}
								}

							}
						} else {
							Iterator<TreeNode> pds = ((TreeNode) adapterTreeNode
									.getChildren().get(0)).getChildren()
									.iterator();
							while (pds.hasNext()) {
								Iterator itrPD = pds.next().getChildren()
										.iterator();
								while (itrPD.hasNext()) {
									TreeNode pd = (TreeNode) itrPD.next();
									if (pd.getType().equalsIgnoreCase(
											"Enclosure")
											|| pd.getType()
													.equalsIgnoreCase(
															"Backplane")) {
										Iterator childIterator = pd
												.getChildren().iterator();
										while (childIterator.hasNext()) {
											TreeNode childNode = (TreeNode) childIterator
													.next();
											if (((RaidMemberList) childNode
													.getData()).isSelected()) {
												CcodeHardDrive drive = (CcodeHardDrive) ((RaidMemberList) childNode
														.getData())
														.getRaidObject();
												setSelectedDriveInMixedMode(isSelectedDriveInMixedMode() || isDriveConnectorInMixedMode(drive));
												if (selectedDrives.add(drive)) {
													LOGGER.trace("Added the element");
												}
											}
										}
									} else {
										if (((RaidMemberList) pd.getData())
												.isSelected()) {
											CcodeHardDrive drive = (CcodeHardDrive) ((RaidMemberList) pd
													.getData()).getRaidObject();
											setSelectedDriveInMixedMode(isSelectedDriveInMixedMode() || isDriveConnectorInMixedMode(drive));
											if (selectedDrives.add(drive)) {
												LOGGER.trace("Added the element");
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return selectedDrives;
	}

	public int getValidSpareDriveCount() {
		return validSpareDriveCount;
	}


	/**
	 * Collapses the clicked node but keeps the controller and PhysicalDevices levels open. Throws
	 * IndexOutOfBoundsException when the tree has no children.
	 */
	public void onNodeCollapse(NodeCollapseEvent event) {
		if (event != null) {
			if (event.getTreeNode() != null) {
				event.getTreeNode().setExpanded(false);
			}
		}
		((TreeNode) pdiskTree.getChildren().get(0)).setExpanded(true);
		((TreeNode) ((TreeNode) pdiskTree.getChildren().get(0)).getChildren().get(0)).setExpanded(true);
	}

	/**
	 * Recomputes help text, warnings, later-page state and Next enablement after each selection
	 * change. The wizard node must hold a CcodeArray, or a CcodeAdapter whose first selected array
	 * is used; otherwise the exception is caught and logged, and nothing below runs.
	 */
	public void onSelect() {
		try {
			WizardBean wizardBean = (WizardBean) BackingBean
					.getBackingBean("wizardBean");
			TreeNode adapterNode = wizardBean.getNode();
			Object nodeObject = ((MaxViewNode) adapterNode.getData())
					.getRaidObject();
			CcodeArray array = (nodeObject instanceof CcodeAdapter)
					? ((SelectArraysSPBean) BackingBean
							.getBackingBean("selectArraysSPBean"))
							.getSelectedArrays().get(0)
					: (CcodeArray) nodeObject;
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
					.getBackingBean("selectSpareTypeBean");
			boolean isDriveConnectedToConnectorInMixedMode = false;
			boolean isSEDDrive = isAtleastOneSelectedDriveHasSEDCapability(this.getSelectedDrives());
			boolean isOFSDriveSelected = false;

			// getSelectedDrives rebuilds the list on every call. The loop stops at the first
			// mixed-mode drive, so isOFSDriveSelected reflects only the drives up to that one.
			for (int selectedDriveCount = 0; selectedDriveCount < this
					.getSelectedDrives().size(); selectedDriveCount++) {
				CcodeHardDrive selectedDrive = this.getSelectedDrives().get(
						selectedDriveCount);
				if ((isOFSDriveSelected == false) && selectedDrive.isSelfEncryptingDrive() && selectedDrive.isOriginalFactoryState()) {
					isOFSDriveSelected = true;
				}
				if (isDriveConnectorInMixedMode(selectedDrive)) {
					isDriveConnectedToConnectorInMixedMode = true;
					break;
				}
			}

			if (selectSpareTypeBean.isAssignSpare()
					&& selectSpareTypeBean.getSelectedAssignSpareOperation() != null) {
				wizardBean
						.setHelpText(MaxviewUtil.getMsgNls().getString(
								"spareMngtSelectPDiskHelp"));
				wizardBean.setWarningIcon(false);
				StringBuilder assignSpareWarningMessage = new StringBuilder();
				// In spare activation mode, a warning is added once if the array has a spare in
				// state 255 with configuration type "Spare".
				if (((CcodeAdapter) array.getAdapter())
						.isSpareActivationMode()) {
					for (Iterator assginedSpareIterator = array
							.getAssignedSpares(); assginedSpareIterator
							.hasNext();) {
						HardDrive hardDrive = (HardDrive) assginedSpareIterator
								.next();
						if (hardDrive instanceof CcodeHardDrive) {
							CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrive;
							if ((ccodeHardDrive.getState() == 255)
									&& (ccodeHardDrive.getDriveConfigurationType()
											.equalsIgnoreCase("Spare"))) {
								assignSpareWarningMessage
										.append(MaxviewUtil
												.getMsgNls()
												.getString(
														"assignArrayPredictiveSpareDriveWarningTooltip"));
								break;
							}
						}
					}
				}

				CreationModeList selectedSpareType = selectSpareTypeBean
						.getSelectedAssignSpareOperation();
				if (selectedSpareType != null) {
					String spareType = selectedSpareType.getType();
					if ((spareType
							.equalsIgnoreCase("Auto Replace"))
							&& (isAutoReplaceSpare() == true)) {
						assignSpareWarningMessage.append(MaxviewUtil
								.getMsgNls().getString("changeToAutoReplace")
								+ ". ");
					}
				}

				if (isDriveConnectedToConnectorInMixedMode) {
					if (isSEDDrive && isOFSDriveSelected) {
						assignSpareWarningMessage
								.append(MaxviewUtil
										.getMsgNls()
										.getString(
												"createLogicalDeviceSelectedSEDWarning")
										+ ". "
										+ MaxviewUtil
												.getMsgNls()
												.getString(
														"connectorInMixedModeWarning"));
					} else {
						assignSpareWarningMessage
								.append(MaxviewUtil
										.getMsgNls()
										.getString(
												"connectorInMixedModeWarning"));
					}
				} else if (isSEDDrive && isOFSDriveSelected) {
					assignSpareWarningMessage
							.append(MaxviewUtil
									.getMsgNls()
									.getString(
											"createLogicalDeviceSelectedSEDWarning"));
				}

				// Any warning replaces the default help text entirely and switches to the warning
				// icon.
				if (assignSpareWarningMessage.length() > 0) {
					wizardBean
							.setHelpText((assignSpareWarningMessage.toString()));
					wizardBean
							.setHelpImageURL("../resource/images/warning-icon.png");
					wizardBean.setWarningIcon(true);
				}

			} else {
				wizardBean
						.setHelpText(MaxviewUtil.getMsgNls().getString(
								"spareMngtSelectPDiskUnassignHelp"));
				wizardBean.setWarningIcon(false);
				if (selectSpareTypeBean.isDisableUnassignSpareOption()) {
					if (isSEDDrive) {
						wizardBean
								.setHelpText(MaxviewUtil
										.getMsgNls()
										.getString(
												"assignArrayPredictiveSpareDriveWarningTooltip")
										+ "<br>"
										+ MaxviewUtil
												.getMsgNls()
												.getString(
														"createLogicalDeviceSelectedSEDWarning"));
					} else {
						wizardBean
								.setHelpText(MaxviewUtil
										.getMsgNls()
										.getString(
												"assignArrayPredictiveSpareDriveWarningTooltip"));
					}

					wizardBean
							.setHelpImageURL("../resource/images/warning-icon.png");
					wizardBean.setWarningIcon(true);
				}
			}
			// A selection change invalidates every later page: each is marked unvisited and its
			// navigation image hidden, so the user must pass through them again.
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean
					.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i)
							.setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);

			CreationModeList selectedAssignSpareOperation = selectSpareTypeBean
					.getSelectedAssignSpareOperation();
			if (selectSpareTypeBean.isAssignSpare()
					&& selectedAssignSpareOperation != null) {
				String spareType = selectedAssignSpareOperation.getType();
				if (spareType
						.equalsIgnoreCase("Dedicated")
						|| spareType
								.equalsIgnoreCase("Auto Replace")) {

					// The array's existing spares appear pre-selected. With the same spare type,
					// Next needs more selected drives than assigned minus predictive spares.
					// Example: 3 assigned and 1 predictive gives 3 - 1 = 2, so at least 3 drives
					// must be selected. A different spare type enables Next at once.
					if (array.getAssignedSpareCount() > 0) {
						if (!spareType.equalsIgnoreCase(array
								.getSpareRebuildMode())) {
							wizardBean.setDisableNext(false);
						} else if (this.getSelectedDrives().size() > (array
								.getAssignedSpareCount() - array
								.getPredictiveSpareDriveCount())) {
							wizardBean.setDisableNext(false);
						} else {
							wizardBean.setDisableNext(true);
						}
					} else {
						// An array without spares needs only one selected drive.
						if (this.getSelectedDrives().size() > 0) {
							wizardBean.setDisableNext(false);
						} else {
							wizardBean.setDisableNext(true);
						}
					}
				}
			}
			CreationModeList selectedUnassignSpareOperation = selectSpareTypeBean
					.getSelectedUnassignSpareOperation();
			/*
			 * For unassign spare, Next is enabled only when at least one drive
			 * is selected
			 */

			if (selectSpareTypeBean.isShowUnassignSpare()
					&& (selectedUnassignSpareOperation != null)
					&& ("Un-Assign"
							.equalsIgnoreCase(selectedUnassignSpareOperation
									.getType()))) {
				if (this.getSelectedDrives().size() == 0) {
					wizardBean.setDisableNext(true);
				} else {
					wizardBean.setDisableNext(false);
				}
			}

		}
		catch(IndexOutOfBoundsException | ClassCastException | MissingResourceException e) 
		{
			LOGGER.error(e);
		}

	}


	public void setPdiskTree(TreeNode pdiskTree) {
		if(pdiskTree == null) {
			LOGGER.trace("pdiskTree is null");
		}
		this.pdiskTree = pdiskTree;
	}


	/**
	 * Negative values are accepted; they are only traced.
	 */
	public void setValidSpareDriveCount(int validSpareDriveCount) {
		if(validSpareDriveCount < 0) {
			LOGGER.trace("validSpareDriveCount is negative");
		}
		this.validSpareDriveCount = validSpareDriveCount;
	}
}
