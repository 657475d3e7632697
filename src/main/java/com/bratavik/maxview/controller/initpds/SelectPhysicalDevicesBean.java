/*
 * Builds and tracks the wizard page where the user picks drives to initialize or uninitialize.
 * customNext reads the adapter from the wizard's current tree node and the task type held by
 * selectTaskTypeBean, so that page must have run first. It then rebuilds physicalDeviceList
 * through addPhysicalDevices. The row select, unselect and toggle-all handlers set the selected
 * flag on rows of physicalDeviceList and then call onSelect. onSelect resets the later wizard
 * pages and enables Next only when selectedPhysicalDeviceList, which only its setter fills, is
 * non-empty; getSelectedNodes hands that selection to later pages.
 */
package com.bratavik.maxview.controller.initpds;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class SelectPhysicalDevicesBean extends WizBackingBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	/**
	 * Rows shown in the table, emptied and refilled on every customNext; the event handlers mirror
	 * selection into each row's selected flag.
	 */
	private volatile List<RaidMemberList> physicalDeviceList;

	/**
	 * Rows the user has selected; the event handlers never add to or remove from it, they only
	 * read whether it is empty.
	 */
	private volatile List<RaidMemberList> selectedPhysicalDeviceList;

	/**
	 * Captured once per customNext from adapter.supports(259); addPhysicalDevices asks the adapter
	 * the same question again for each row's labels.
	 */
	private volatile boolean softwareRaidSupported;
	
	public SelectPhysicalDevicesBean() {
		super();
		physicalDeviceList = new ArrayList<RaidMemberList>();
		selectedPhysicalDeviceList = new ArrayList<RaidMemberList>();
	}

	@Override
	public void customNext() {
		try {
			setVisited(true);
			setChanged(true);
			// Clearing both lists first keeps a Back-then-Next pass from duplicating rows or
			// keeping a selection of rows that no longer exist.
			physicalDeviceList.clear();
			selectedPhysicalDeviceList.clear();
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			final TreeNode adapterNode = wizardBean.getNode();
			SelectTaskTypeBean selectTaskTypeBean = (SelectTaskTypeBean) BackingBean.getBackingBean("selectTaskTypeBean");
			final CcodeAdapter adapter = (CcodeAdapter) ( (MaxViewNode) adapterNode.getData()).getRaidObject();
			softwareRaidSupported = adapter.supports(259);
			// Logic to add the physical devices
			final String taskType = selectTaskTypeBean.getTaskType();
			addPhysicalDevices(adapter, taskType);
		} catch (ClassCastException | MissingResourceException e) {
			LOGGER.error(e);
		}
	}
	
	/**
	 * Does nothing when either argument is null; taskType must be the exact localized text from
	 * the same message bundle, since it is compared with equals.
	 */
	private void addPhysicalDevices(CcodeAdapter adapter, final String taskType) {
		if (adapter != null && taskType != null) {
			Vector<CcodeHardDrive> ccodeHardDrives = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
			// A drive is skipped if any exclusion holds: a 4096-byte block size without
			// supports(192); "Depopulating" status on a drive that supports depopulation when
			// supports(331); state 132; or listed SED ownership texts combined with RIS config. It
			// is kept only if the task is the initialize text and state is 131, or the
			// uninitialize text and it has RIS config. Any other task text yields no rows.
			for (final CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
				// Take only drives that are not excluded and fit the selected task type
				if (!((!adapter.supports(192) && ccodeHardDrive.getBlockSize() == 4096) ||
						(adapter.supports(331) && ccodeHardDrive.isDriveDepopulationSupported() && ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) ||
						ccodeHardDrive.getState() == 132 ||
						(MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", adapter.getControllerSEDEncryptionStatus()) && 
								ccodeHardDrive.isSelfEncryptingDrive() && MaxviewUtil.containsIgnoreCase("MCHP Owned", ccodeHardDrive.getSedOwnershipStatus()) && ccodeHardDrive.hasRISConfig()) ||
						(MaxviewUtil.containsIgnoreCase("Otherwise Owned", ccodeHardDrive.getSedOwnershipStatus()) && ccodeHardDrive.hasRISConfig())) &&
						((taskType.equals(MaxviewUtil.getMsgNls().getString("initPhysicalDevices")) && ccodeHardDrive.getState() == 131) ||
						(taskType.equals(MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices")) && ccodeHardDrive.hasRISConfig())
								)
				) {
					String deviceStatus;
					String itemLabel;
					String state;
					String totalSize;
					String unusedSize;
					double uiTotalSize;
					String blockSize = null;
					String enclosureID = null;
					final int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();
					final PDiskHelper pDiskHelper = new PDiskHelper(ccodeHardDrive);
					boolean nonEncrypted = !ccodeHardDrive.isEncryptedDrive();
					totalSize = pDiskHelper.getTotalSize_With_String();
					unusedSize = pDiskHelper.getUnusedSize_With_String();
					uiTotalSize = pDiskHelper.getTotalSize();
					blockSize = ccodeHardDrive.getBlockSizeAsString();
					// Only two block-size texts are recognized: "512" becomes "512 Bytes", "4K"
					// drops its last character to give "4 KB", and anything else shows as
					// "Unknown".
					if (blockSize.equals("512")) {
						blockSize = blockSize + " Bytes";
					} else if (blockSize.equals("4K")) {
						blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
					} else {
						blockSize = "Unknown";
					}
					// Integer.MAX_VALUE means the ID is absent: an enclosure ID wins, else the
					// backplane label with its number, e.g. backplane 2 gives "<backplane text>:
					// 2", else the direct-attached text.
					if (ccodeHardDrive.getEnclosureID() != Integer.MAX_VALUE) {
						enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
					} else if (ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
						enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID());
					} else {
						enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
					}
					// With supports(267) and controller SED encryption on, the icon's encryption
					// state follows the self-encrypting flag instead of isEncryptedDrive.
					if (adapter.supports(267) && adapter.isControllerSEDEncryption()) {
						nonEncrypted = !ccodeHardDrive.isSelfEncryptingDrive();
					}
					// Icon type 1 is the default; non-spinning drives get 14 even if SMR;
					// otherwise SMR types 1 to 3 get 23, so type 2 gives 23 while 0 or 4 stay at
					// 1.
					int iconType = 1;
					if (ccodeHardDrive.isNonSpinning()) {
						iconType = 14;
					} else if ((smrDriveZonedType) > 0 && (smrDriveZonedType) < 4) {
						iconType = 23; 
					}
					deviceStatus = GUIDataModel.getInstance().getDeviceStatusIcon(iconType, ccodeHardDrive.getOverallStatus(), nonEncrypted);
					itemLabel = MaxviewUtil.getTreeNodeName(ccodeHardDrive.getDisplayNameForSmartArrayController());
					state = ccodeHardDrive.getDisplayState();
					RaidMemberList physicalDevice = new RaidMemberList(ccodeHardDrive, deviceStatus, itemLabel, state, totalSize, unusedSize, false, true, blockSize);
					// Under supports(259) a row shows the slot label; otherwise it shows the
					// connector name and the enclosure text worked out above.
					if (adapter.supports(259)) {
						physicalDevice.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
					} else {
						physicalDevice.setConnectorName(ccodeHardDrive.getConnectorName());
						physicalDevice.setEnclosureID(enclosureID);
					}
					physicalDevice.setUiTotalSize(uiTotalSize);
					physicalDevice.setDisableSelection(false);
					if (physicalDeviceList.add(physicalDevice)) {
						LOGGER.trace("Item is added");
					}
				}
			}
		}
	}

	/**
	 * Marks every page after the current one unvisited and hides its navigation image, so changing
	 * the selection forces those pages to be revisited. If the navigation list is shorter than the
	 * page list, the IndexOutOfBoundsException skips setChanged and the Next update.
	 */
	public void onSelect() {
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int beanCount = wizardBean.getCurrentPageIndex() + 1;
			while (beanCount < wizardBean.getCurrentBackingBeans().size()) {
				if (wizardBean.getCurrentBackingBeans().get(beanCount).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(beanCount).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
				beanCount++;
			}
			setChanged(true);
			if (selectedPhysicalDeviceList.isEmpty()) {
				wizardBean.setDisableNext(true);
			} else {
				wizardBean.setDisableNext(false);
			}
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Marks only the first row equal to the event's row by RaidMemberList.equals. A null event is
	 * logged yet onSelect still runs.
	 */
	public void onRowSelect(SelectEvent<RaidMemberList> event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		if (event != null && event.getObject() instanceof RaidMemberList) {
			RaidMemberList raidMemberList = event.getObject();
			for (int physicalDriveIndex = 0; physicalDriveIndex < physicalDeviceList.size(); physicalDriveIndex++) {
				final RaidMemberList eachRaidMemberList = physicalDeviceList.get(physicalDriveIndex);
				if (eachRaidMemberList.equals(raidMemberList)) {
					eachRaidMemberList.setSelected(true);
					break;
				}
			}
		}
		onSelect();
	}

	/**
	 * A null event takes the else branch and clears every row's flag; a selected toggle marks all
	 * rows.
	 */
	public void onRowToggleSelect(ToggleSelectEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		if (event != null && event.isSelected()) {
			for (int physicalDriveIndex = 0; physicalDriveIndex < physicalDeviceList.size(); physicalDriveIndex++) {
				final RaidMemberList eachRaidMemberList = physicalDeviceList.get(physicalDriveIndex);
				eachRaidMemberList.setSelected(true);
			}
		} else {
			for (int physicalDriveIndex = 0; physicalDriveIndex < physicalDeviceList.size(); physicalDriveIndex++) {
				final RaidMemberList eachRaidMemberList = physicalDeviceList.get(physicalDriveIndex);
				eachRaidMemberList.setSelected(false);
			}
		}
		onSelect();
	}

	/**
	 * Counterpart of onRowSelect: clears the flag on the first equal row, then runs onSelect.
	 */
	public void onRowUnSelect(UnselectEvent<RaidMemberList> event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		if (event != null && event.getObject() instanceof RaidMemberList) {
			RaidMemberList raidMemberList = event.getObject();
			for (int physicalDriveIndex = 0; physicalDriveIndex < physicalDeviceList.size(); physicalDriveIndex++) {
				final RaidMemberList eachRaidMemberList = physicalDeviceList.get(physicalDriveIndex);
				if (eachRaidMemberList.equals(raidMemberList)) {
					eachRaidMemberList.setSelected(false);
					break;
				}
			}
		}
		onSelect();
	}

	//Getter and setter functions
	public List<RaidMemberList> getPhysicalDeviceList() {
		return physicalDeviceList;
	}
	/**
	 * Stores the given list itself; a null argument leaves the field null.
	 */
	public void setPhysicalDeviceList(List<RaidMemberList> physicalDeviceList) {
		this.physicalDeviceList = null;
		if (physicalDeviceList != null) {
			this.physicalDeviceList = physicalDeviceList;
		}
	}

	public List<RaidMemberList> getSelectedPhysicalDeviceList() {
		return selectedPhysicalDeviceList;
	}
	/**
	 * The page's selection is only written here; onSelect and getSelectedNodes read whatever list
	 * this stores.
	 */
	public void setSelectedPhysicalDeviceList(List<RaidMemberList> selectedPhysicalDeviceList) {
		this.selectedPhysicalDeviceList = null;
		if (selectedPhysicalDeviceList != null) {
			this.selectedPhysicalDeviceList = selectedPhysicalDeviceList;
		}
	}

	/**
	 * The selected rows as tree nodes whose data is the row, the form in which the operation and
	 * the summary page read the selection.
	 */
	public TreeNode[] getSelectedNodes() {
		// One node of type "pdisks" per selected row, with no parent and in selection order; an
		// empty selection gives a zero-length array.
		final TreeNode[] selectedNodes = new TreeNode[selectedPhysicalDeviceList.size()];
		for (int i = 0; i < selectedNodes.length; i++) {
			selectedNodes[i] = new DefaultTreeNode("pdisks", selectedPhysicalDeviceList.get(i), null);
		}
		return selectedNodes;
	}

	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}
	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		// Writes only on change, which leaves the same value as a plain assignment.
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}
}
