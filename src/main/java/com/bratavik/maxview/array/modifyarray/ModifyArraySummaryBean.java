/*
 * Builds the summary shown before an array change is applied. It fills a left table with the array
 * name and status, a right table with the resulting total and free capacity, and the list of drive
 * entries chosen on the member-selection step. customNext pulls the wizard, member-selection and
 * action-type beans by name, resets the lists and sets adapter-dependent display flags. It then
 * computes capacity as the smallest counted drive size times the drive count. For the heal action,
 * the array's current qualifying data drives are counted together with the selected ones. The page
 * reads the results through the getters, so customNext must run first.
 */
package com.bratavik.maxview.array.modifyarray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class ModifyArraySummaryBean extends WizBackingBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Name and status rows; replaced with a new list on each customNext.
	 */
	private List<Property> arrayPropertiesLeft;

	/**
	 * Total and free capacity rows, in that order.
	 */
	private List<Property> arrayPropertiesRight;

	/**
	 * Set at the end of customNext from adapter.supports(192).
	 */
	private volatile boolean displayBlockSize;
	private volatile boolean softwareRaidSupported = false;
	private volatile boolean renderNUMANodeColumn = false;

	/**
	 * Drive entries shown in the summary; cleared and refilled by customNext, and the source of
	 * the drives used for the capacity figure.
	 */
	private volatile List<RaidMemberList> physicalDeviceList = new ArrayList<RaidMemberList>();

	public void customNext() {
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean
				.getBackingBean("selectArrayMembersBean");
		ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
				.getBackingBean("modifyArrayActionTypeBean");

		CcodeArray array = (CcodeArray) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
		CcodeAdapter adapter = (CcodeAdapter) array.getAdapter();
		ResourceBundle msg = MaxviewUtil.getMsgNls();

		setVisited(true);
		setChanged(true);
		// Lists are replaced and the device list cleared before any early return, so a repeated
		// visit always starts from empty.
		arrayPropertiesLeft = new ArrayList<Property>();
		arrayPropertiesRight = new ArrayList<Property>();
		physicalDeviceList.clear();

		// Reset to false first so support seen on an earlier call does not carry over.
		softwareRaidSupported = false;
		if (adapter.supports(259)) {
			softwareRaidSupported = true;
		}

		// The NUMA column needs both capabilities; either one alone hides it.
		if (adapter.supports(329)
				&& adapter.supports(330)) {
			setRenderNUMANodeColumn(true);
		} else {
			setRenderNUMANodeColumn(false);
		}

		CreationModeList creationModeList = modifyArrayActionTypeBean.getSelectedAction();
		// Without a chosen action the summary stays empty apart from the two flags above, and the
		// block-size flag is not updated.
		if (creationModeList == null) {
			LOGGER.debug("creationModeList is null");
			return;
		}
		Property property = new Property();

		// populating property table
		property.setName(msg.getString("name"));
		property.setValue(array.getArrayName());
		if (arrayPropertiesLeft.add(property)) {
			LOGGER.trace("Added the element");
		}

		property = new Property();
		property.setName(msg.getString("status"));
		property.setValue(array.getStatus());
		if (arrayPropertiesLeft.add(property)) {
			LOGGER.trace("Added the element");
		}
		// This object becomes the total capacity row; its name is set now and its value only after
		// the size is worked out below.
		property = new Property();

		property.setName(msg.getString("totalCapacity"));
		double sizeInDouble = 0;
		String unitOfSize = msg.getString("gb");
		List<RaidMemberList> raidMemberLists = selectArrayMembersBean.getSelectedPDiskList();
		ArrayList<CcodeHardDrive> ccodeHardDrives = new ArrayList<CcodeHardDrive>();
		int selectedActionType = creationModeList.getIndex();
		// Taken from the first selected drive and then compared with each later one for actions 0
		// and 3.
		int physicalDriveSize = 0;
		boolean mixedCapacityDrivesSelected = false;

		// Every selected entry is appended to physicalDeviceList, since addDriveToTree starts true
		// and the switch only ever sets it true again.
		for (RaidMemberList raidMemberList : raidMemberLists) {
			boolean addDriveToTree = true;
			CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
			// The contains check keeps one copy of each drive in this first list, but the list is
			// cleared right after the loop.
			if (!ccodeHardDrives.contains(ccodeHardDrive)) {
				if (ccodeHardDrives.add(ccodeHardDrive)) {
					LOGGER.trace("Elements added");
				}
			}
			if (physicalDriveSize == 0) {
				physicalDriveSize = ccodeHardDrive.getSize();
			}

			switch (selectedActionType) {
			case 0:
				if (array.isArrayMember(ccodeHardDrive)) {
					addDriveToTree = true;
				}
				if (physicalDriveSize != ccodeHardDrive.getSize()) {
					mixedCapacityDrivesSelected = true;
				}
				break;
			case 1:
			case 5:
				if (array.isArrayMember(ccodeHardDrive)) {
					addDriveToTree = true;
				}
				break;
			case 3:
				if (physicalDriveSize != ccodeHardDrive.getSize()) {
					mixedCapacityDrivesSelected = true;
				}
				break;
			default:
				break;
			}
			if (addDriveToTree) {
				if (physicalDeviceList.add(raidMemberList)) {
					LOGGER.trace("Element added to the list");
				}
			}
		}
		// refreshing ccodeHardDrives list before sending it to getLeastDriveSize function
		ccodeHardDrives.clear();

		// Refilled from physicalDeviceList without the contains check, so an entry selected twice
		// counts twice in the capacity.
		for (int physicalDeviceCount = 0; physicalDeviceCount < physicalDeviceList.size(); physicalDeviceCount++) {
			RaidMemberList raidMemberList = physicalDeviceList.get(physicalDeviceCount);
			CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
			if (ccodeHardDrives.add(ccodeHardDrive)) {
				LOGGER.trace("Element added to the list");
			}
		}

		// Heal array
		long totalSizeInLong;
		// The heal action is recognised by comparing the action's type text, ignoring case, with
		// the localized healArray message.
		if (creationModeList.getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("healArray"))) {
			Vector<CcodeHardDrive> arrayDrives = array.getPhysicalDeviceCollection(null);
			ArrayList<CcodeHardDrive> ccodeHardDrivesHealArray = new ArrayList<CcodeHardDrive>();
			for (CcodeHardDrive arrayDrive : arrayDrives) {
				final String driveConfigurationNonData = "Data";
					
				// An array drive counts only when its configuration type is exactly Data, its
				// state is not 8 and its status is not the PSA failure text; a null configuration
				// type simply fails the equals.
				if (driveConfigurationNonData.equals(arrayDrive.getDriveConfigurationType())
						&& arrayDrive.getState() != 8
						&& !arrayDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")) {
					
					if (ccodeHardDrivesHealArray.add(arrayDrive)) {
						LOGGER.trace("Element added to the list");
					}
				}
			}
			// Form the selected Drives and the present configuration.
			for (CcodeHardDrive selectedDrive : ccodeHardDrives) {
				if (ccodeHardDrivesHealArray.add(selectedDrive)) {
					LOGGER.trace("Element added to the list");
				}
			}

			long arraySizeLeastDriveSize = getLeastDriveSize(ccodeHardDrivesHealArray);
			totalSizeInLong = arraySizeLeastDriveSize;
		} else {// all the Selected Drives are shown.
			// Other actions use only the selected drives; with none selected the total is 0.
			totalSizeInLong = getLeastDriveSize(ccodeHardDrives);
		}

		String totalSizeInString = totalSizeInLong + "";
		if (totalSizeInString != null && !totalSizeInString.isEmpty()) {
			// The unit is picked from the raw total and passed with the array's block size to
			// scale the number, and the same raw total then picks the unit label. Long.parseLong
			// throws NumberFormatException if the block size is not numeric.
			sizeInDouble = MaxviewUtil.getDisplaySize(totalSizeInLong,
					MaxviewUtil.getUnitOfSize(new Long(totalSizeInString).longValue()),
					Long.parseLong(array.getBlockSize()));
			unitOfSize = MaxviewUtil.getUnitOfSize(totalSizeInLong);
		}

		property.setValue(sizeInDouble + " " + unitOfSize);
		if (arrayPropertiesRight.add(property)) {
			LOGGER.trace("Added the element");
		}

		property = new Property();
		property.setName(msg.getString("freeCapacity"));

		// Used space is what the array occupies now: usable size minus unused space, both parsed
		// from strings. Example: usable 600 and unused 200 give used 400; with a new total of 1000
		// the free figure is 600.
		long usedSize = Long.parseLong(array.getTotalUsableSize()) - Long.parseLong(array.getUnUsedSpace());

		// subtractExact throws ArithmeticException instead of wrapping if the difference overflows
		// a long.
		long unUsedSize = Math.subtractExact(totalSizeInLong, usedSize);
		String unUsedSizeInString = unUsedSize + "";
		if (unUsedSizeInString != null && !unUsedSizeInString.equals("")) {
			sizeInDouble = MaxviewUtil.getDisplaySize(new Long(unUsedSizeInString).longValue(),
					MaxviewUtil.getUnitOfSize(new Long(unUsedSizeInString).longValue()),
					Long.parseLong(array.getBlockSize()));
			unitOfSize = MaxviewUtil.getUnitOfSize(new Long(unUsedSizeInString));
		}
		// A negative result, where the new total is below what is already used, is shown as its
		// magnitude.
		property.setValue(Math.abs(sizeInDouble) + " " + unitOfSize);
		if (arrayPropertiesRight.add(property)) {
			LOGGER.trace("Added the element");
		}

		// Runs only when an action was chosen, because of the early return above.
		boolean support4k = adapter.supports(192);

		if (support4k) {
			setDisplayBlockSize(true);
		} else {
			setDisplayBlockSize(false);
		}
	}

	/**
	 * The one-element array makes no copy; the live list is returned, and likewise in the other
	 * list getters.
	 */
	public List<Property> getArrayPropertiesLeft() {
		List<Property>[] arrayPropertiesTemp = (List<Property>[]) new List[1];
		arrayPropertiesTemp[0] = arrayPropertiesLeft;
		return arrayPropertiesTemp[0];
	}

	public List<Property> getArrayPropertiesRight() {
		List<Property>[] arrayPropertiesTemp = (List<Property>[]) new List[1];
		arrayPropertiesTemp[0] = arrayPropertiesRight;
		return arrayPropertiesTemp[0];
	}

	/**
	 * Returns 0 for null or empty input, otherwise the smallest drive size times the number of
	 * drives times 2048. For sizes 100, 80 and 120 that is 80 * 3 * 2048 = 491520. The loop works
	 * on a shallow copy, so the caller's list is not changed.
	 */
	private long getLeastDriveSize(ArrayList<CcodeHardDrive> selectedDrives) {
		if (null == selectedDrives || selectedDrives.isEmpty()) {
			return 0;
		}

		ArrayList<CcodeHardDrive> selectedDrivesCopy = new ArrayList<>(selectedDrives);

		CcodeHardDrive ccodeHardDrive = selectedDrivesCopy.get(0);
		long leastSize = ccodeHardDrive.getSize();
		for (int i = 0; i < selectedDrivesCopy.size(); i++) {
			ccodeHardDrive = selectedDrivesCopy.get(i);
			if (ccodeHardDrive.getSize() < leastSize) {
				leastSize = ccodeHardDrive.getSize();
			}
		}

		long result = leastSize * selectedDrivesCopy.size() * 2048;
		if (result <= Long.MIN_VALUE || result >= Long.MAX_VALUE) {
			LOGGER.trace("int value overflow");
		}

		return result;
	}

	public boolean isDisplayBlockSize() {
		return this.displayBlockSize;
	}

	/**
	 * A null argument leaves the field null.
	 */
	public void setArrayPropertiesLeft(List<Property> arrayPropertiesLeft) {
		this.arrayPropertiesLeft = null;
		if (arrayPropertiesLeft != null) {
			this.arrayPropertiesLeft = arrayPropertiesLeft;
		}
	}

	public void setArrayPropertiesRight(List<Property> arrayPropertiesRight) {
		this.arrayPropertiesRight = null;
		if (arrayPropertiesRight != null) {
			this.arrayPropertiesRight = arrayPropertiesRight;
		}
	}

	public void setDisplayBlockSize(boolean displayBlockSize) {
		if (this.displayBlockSize != displayBlockSize) {
			this.displayBlockSize = displayBlockSize;
		}
	}

	public List<RaidMemberList> getPhysicalDeviceList() {
		List<RaidMemberList>[] physicalDeviceListTemp = new List[1];
		physicalDeviceListTemp[0] = this.physicalDeviceList;
		return physicalDeviceListTemp[0];
	}

	/**
	 * A null argument is only logged and is still stored.
	 */
	public void setPhysicalDeviceList(List<RaidMemberList> physicalDeviceList) {
		if (physicalDeviceList == null) {
			LOGGER.trace("physicalDeviceList is null");
		}
		List<RaidMemberList>[] physicalDeviceListTemp = new List[1];
		physicalDeviceListTemp[0] = physicalDeviceList;
		this.physicalDeviceList = physicalDeviceListTemp[0];
	}

	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}

	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}

	public boolean isRenderNUMANodeColumn() {
		return renderNUMANodeColumn;
	}

	public void setRenderNUMANodeColumn(boolean renderNUMANodeColumn) {
		if (this.renderNUMANodeColumn != renderNUMANodeColumn) {
			this.renderNUMANodeColumn = renderNUMANodeColumn;
		}
	}

}
