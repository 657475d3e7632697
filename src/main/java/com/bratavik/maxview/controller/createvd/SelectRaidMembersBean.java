/*
 * Backs the wizard step where the user picks physical drives for a new logical device on the
 * adapter held by the wizard. customNext reads the adapter's ready drives into per-interface-type
 * lists of RaidMemberList rows, chooses an interface type, and onSelectInterfaceType loads that
 * type's rows into pdiskList. The row and select-all handlers set the selected flags on pdiskList
 * rows and then call onSelect. onSelect rebuilds the selected drive set, clears the visited state
 * of later wizard pages, builds warning help text and enables Next from the drive count. Other
 * beans (wizardBean, selectRaidLevelBean, selectCreationTypeBean) are looked up by name on each
 * call, and customNext must run first because it fills the lists the handlers read.
 */
package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.helper.BackingBean;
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
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Selection lives in the selected flag of each RaidMemberList in pdiskList; getSelectedDrives
 * derives the drive set from those flags on every call rather than reading the selectedDrives
 * field.
 */
public class SelectRaidMembersBean extends WizBackingBean {

	private static final MaxViewLogger	 LOGGER			    	 = JCRMLogger.getMaxViewLogger();
	/**
	 * Static, so every instance of this bean serializes its select-all toggling on the same
	 * monitor.
	 */
	private static final Object LOCK = new Object();
	private TreeNode                     pdiskTree;
	/**
	 * Rows currently offered for selection. onSelectInterfaceType replaces it with either a list
	 * held in completePhysicalDeviceList (the same list object, so flag changes show up there) or
	 * a merged list built by showAllDevicesByType.
	 */
	private List<RaidMemberList>         pdiskList                = new ArrayList< RaidMemberList>();
	private List<RaidMemberList>         selectedPDiskList        = new ArrayList<RaidMemberList>();
	private TreeNode		             ldiskTree;
	private volatile boolean renderPDiskTable;
	private volatile boolean renderLDiskTree;
	private volatile boolean checkForSsdDrive;
	private volatile boolean displayBlockSize;
	private ArrayList<CcodeHardDrive>    selectedDrives           = new ArrayList<CcodeHardDrive>();
	private List<String>            	 availableInterfaceTypes  = new ArrayList<String>();
	private volatile String 			 selectedInterfaceType;
	private volatile boolean showDeviceTypeFilter;
	private volatile boolean selectAll;
	private volatile boolean arraysWithRaidZero;
	/**
	 * Number of select-all clicks since the last reset; its parity decides whether the next click
	 * selects or clears. customNext and onSelectInterfaceType reset it to 0.
	 */
	private AtomicInteger onChangeSelectAllCheckCount = new AtomicInteger(0);
	private volatile boolean selectedDriveInMixedMode;
	private volatile boolean softwareRaidSupported;
	private volatile boolean renderNUMANodeColumn;
	
	/**
	 * Interface type key, as returned by the adapter's ready drive map, mapped to that type's
	 * rows. getAllAvailableDrives leaves out any type with fewer ready drives than the raid level
	 * needs.
	 */
	private Map<String, List<RaidMemberList>> completePhysicalDeviceList = new ConcurrentHashMap<>();
	

	public SelectRaidMembersBean() {
		availableInterfaceTypes = new ArrayList<>();
	}

	/**
	 * Runs when the wizard enters this page. It resets the per-visit state, sets the help text for
	 * the chosen raid level, rebuilds the drive lists and the column flags from adapter
	 * capabilities, and, with capability 203, picks an interface type and loads its rows.
	 */
	@Override
	public void customNext() {
		
		try {
			onChangeSelectAllCheckCount.set(0) ;
			availableInterfaceTypes = new ArrayList<>();
			selectedDrives = new ArrayList<>();
			setVisited(true);
			setChanged(true);
			SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
			// A changed raid level can change how many drives are needed, so earlier selections
			// are cleared rather than carried over.
			if (selectRaidLevelBean.isChanged()) {
				selectedPDiskList.clear();
				if (pdiskList != null) {
					for (RaidMemberList raidMemberList : pdiskList) {
						raidMemberList.setSelected(false);
					}
				}
			}
			int raidLevelValue = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
			// Levels 0 and 16 need just one drive and do not ask RaidLevel. For any other level,
			// RaidLevel.getMinimumDriveCount supplies the number.
			int raidLevelMinimumDriveCount = 1;
			if (raidLevelValue != 0 && raidLevelValue != 16) {
				raidLevelMinimumDriveCount = RaidLevel.getMinimumDriveCount(raidLevelValue);				
			} 
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			// Levels 1 and 14 get the "exactly N drives" text and every other level gets "at least
			// N". The text goes into slot 3 of the current page's help text list.
			if (raidLevelValue == 1 || raidLevelValue == 14) {
				Integer[] args = {raidLevelMinimumDriveCount};
				String selectSmartRaidMembersWithMinDriveHelp = MaxviewUtil.getMsgNls("selectSmartRaidMembersWithExactlyDriveHelp", 
						args);
				wizardBean.getCurrentPageHelpText().set(3, selectSmartRaidMembersWithMinDriveHelp);
			} else {
				Integer[] args = {raidLevelMinimumDriveCount};
				String selectSmartRaidMembersWithMinDriveHelp = MaxviewUtil.getMsgNls("selectSmartRaidMembersWithMinDriveHelp", 
						args);
				wizardBean.getCurrentPageHelpText().set(3, selectSmartRaidMembersWithMinDriveHelp);
			}
			TreeNode adapterNode = wizardBean.getNode();
			CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode
					.getData()).getRaidObject();
			// Must run before the interface type choice below, because that choice reads
			// completePhysicalDeviceList and availableInterfaceTypes, which this call rebuilds.
			getAllAvailableDrives(adapter, raidLevelMinimumDriveCount);
			if(adapter.supports(259)) {
				setSoftwareRaidSupported(true);
			} else {
				setSoftwareRaidSupported(false);			
			}
			// The NUMA column appears only when both capabilities are present. This matches
			// getAllAvailableDrives, which fills in a real NUMA node only under the same two
			// checks.
			if (adapter.supports(329) &&
					adapter.supports(330)) {
				setRenderNUMANodeColumn(true);
			} else {
				setRenderNUMANodeColumn(false);
			}
			boolean support4k = adapter
					.supports(192);
			if (support4k) {
				setDisplayBlockSize(true);
			} else {
				setDisplayBlockSize(false);
			}
			setRenderPDiskTable(true);
			setRenderLDiskTree(false);
			// Without capability 203, the type filter stays in its previous state and pdiskList is
			// not reloaded here.
			if (adapter.supports(203)) {
				if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 16) {
					// For level 16 the pseudo type "All" is put first only when at least two real
					// types exist. For example, [SAS, SATA] becomes [All, SAS, SATA] and "All" is
					// chosen, which merges both lists. A single type is chosen directly.
					if (! availableInterfaceTypes.contains("All") && 
							availableInterfaceTypes.size() > 1) {
						availableInterfaceTypes.add(0, "All");
					}
					if (!availableInterfaceTypes.isEmpty()) {
						setSelectedInterfaceType(availableInterfaceTypes.get(0));
					}
				} else {
					if (availableInterfaceTypes.contains("All")) {
						if (availableInterfaceTypes.remove("All")) {
							LOGGER.trace("Removed the element");
						}
					} try {
						// Other levels start on the type with the most ready drives. On a tie, the
						// first one met in ConcurrentHashMap iteration wins, and that order is not
						// defined. With no types, the empty string stays selected and
						// onSelectInterfaceType then finds no list and shows an empty one.
						String selectedInterface = "";
						int max = 0;

						for (Map.Entry<String, List<RaidMemberList>> entry : completePhysicalDeviceList.entrySet()) {
							if (entry.getValue().size() > max) {
								max = entry.getValue().size();
								selectedInterface = entry.getKey();
							}
						} setSelectedInterfaceType(selectedInterface);
					} catch (IllegalStateException | NoSuchElementException e) {
						if (getLogger() != null) {
							getLogger().error("Exception occurred while seting the maximum drive of interface: ", e);
						}
					}
				} setShowDeviceTypeFilter(true);
				// Clears any selection and loads pdiskList for the type just chosen.
				onSelectInterfaceType();
			}
		} catch (UnsupportedOperationException | IllegalArgumentException | IndexOutOfBoundsException 
				| ClassCastException | NoSuchElementException e) {
			if (getLogger() != null) {
				getLogger().error(e);
			}
		}
	}

	/**
	 * Walks pdiskTree three levels down (first child, its first child, then each child's children)
	 * and sets disableSelection on drive rows and on the children of enclosure and backplane rows.
	 * With "All", every such row gets the given flag. Otherwise, only rows whose raw block size
	 * string differs from selPhyBlockSize are changed: unselected ones get the flag and selected
	 * ones stay enabled. Rows with a matching block size are left as they are.
	 */
	private void disablePhysicalDevices(boolean disable, String selPhyBlockSize) {
		if (pdiskTree.getChildren() != null) {
			// The two get(0) calls require the tree to have at least two levels of first children.
			// Children of enclosure and backplane rows are later cast to CcodeHardDrive.
			Iterator<TreeNode> pds = ((TreeNode) ((TreeNode) pdiskTree.getChildren().get(0)).getChildren().get(0))
					.getChildren().iterator();
			while (pds.hasNext()) {
				Iterator itrPD = pds.next().getChildren().iterator();
				TreeNode pd = null;
				if (selPhyBlockSize.equalsIgnoreCase("All")) {
					while (itrPD.hasNext()) {
						pd = (TreeNode) itrPD.next();
						RaidMemberList physicalDevice = (RaidMemberList) pd.getData();
						if (physicalDevice.getRaidObject() instanceof CcodeHardDrive) {
							physicalDevice.setDisableSelection(disable);
						}
						if (physicalDevice.getRaidObject() instanceof SESEnclosureDevice
								|| physicalDevice.getRaidObject() instanceof BackPlane) {
							Iterator childIterator = pd.getChildren()
									.iterator();
							while (childIterator.hasNext()) {
								TreeNode childNode = (TreeNode) childIterator
										.next();
								RaidMemberList childMemberList = (RaidMemberList) childNode
										.getData();
								childMemberList.setDisableSelection(disable);
							}
						}
					}
				} else {
					while (itrPD.hasNext()) {
						pd = (TreeNode) itrPD.next();
						RaidMemberList physicalDevice = (RaidMemberList) pd
								.getData();
						if (physicalDevice.getRaidObject() instanceof CcodeHardDrive) {
							CcodeHardDrive drive = (CcodeHardDrive) physicalDevice
									.getRaidObject();
							if (!drive.getBlockSizeAsString().equals(
									selPhyBlockSize)) {
								if (!physicalDevice.isSelected()) {
									physicalDevice.setDisableSelection(disable);
								} else {
									physicalDevice.setDisableSelection(false);
								}
							}
						}
						if (physicalDevice.getRaidObject() instanceof SESEnclosureDevice
								|| physicalDevice.getRaidObject() instanceof BackPlane) {
							Iterator childIterator = pd.getChildren()
									.iterator();
							while (childIterator.hasNext()) {
								TreeNode childNode = (TreeNode) childIterator
										.next();
								RaidMemberList childMemberList = (RaidMemberList) childNode
										.getData();
								CcodeHardDrive drive = (CcodeHardDrive) childMemberList
										.getRaidObject();
								if (!drive.getBlockSizeAsString().equals(
										selPhyBlockSize)) {
									if (!childMemberList.isSelected()) {
										childMemberList
										.setDisableSelection(disable);
									} else {
										childMemberList
										.setDisableSelection(false);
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
	 * With exactly one drive selected, unselected drives of any other block size are disabled.
	 * With none selected, every row is re-enabled. With two or more selected, nothing changes, so
	 * the limit set by the first pick stays. The local list comes from getSelectedDrives and hides
	 * the field of the same name.
	 */
	private void disablePhysicalsOfDiffBlockSize() {
		ArrayList<CcodeHardDrive> selectedDrives = getSelectedDrives();
		if (selectedDrives != null) {
			if (selectedDrives.size() == 1) {
				disablePhysicalDevices(true,
						selectedDrives.get(0).getBlockSizeAsString());
			}
		}
		if (selectedDrives != null) {
			if (selectedDrives.isEmpty()) {
				disablePhysicalDevices(false, "All");
			}
		}
	}

	/**
	 * Rebuilds completePhysicalDeviceList and availableInterfaceTypes from the adapter's ready
	 * drives, creating one display row per drive. A null adapter leaves both collections
	 * untouched.
	 */
	private void getAllAvailableDrives(CcodeAdapter ccodeAdapter, int minimumRequiredDriveCount) {
		if (null == ccodeAdapter) {
			LOGGER.trace("ccodeAdapter s null");
			return;
		}
		availableInterfaceTypes.clear();
		completePhysicalDeviceList.clear();
		ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = ccodeAdapter.getCompleteReadyDriveMap();
		for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {
			String interfaceType = entry.getKey();
			List<CcodeHardDrive> readyDriveList = entry.getValue();
			// A type that cannot meet the raid level is dropped entirely. For example, with a
			// minimum of 3, a type with 2 ready drives gets no list and no filter entry.
			if (readyDriveList.size() < minimumRequiredDriveCount) {
				continue;
			}
			CcodeHardDrive ccodeHardDrive;
			Iterator<CcodeHardDrive> readyDriveListIterator = readyDriveList.iterator();
			List<RaidMemberList> raidMemberList = new ArrayList<>(readyDriveList.size());
			while (readyDriveListIterator.hasNext()) {
				ccodeHardDrive = readyDriveListIterator.next();
				int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();
				PDiskHelper pDiskHelper = new PDiskHelper(ccodeHardDrive);
				boolean nonEncrypted = ! ccodeHardDrive.isEncryptedDrive();
				String totalSize = pDiskHelper.getTotalSize_With_String();
				String unusedSize = pDiskHelper.getUnusedSize_With_String();
				double uiTotalSize = pDiskHelper.getTotalSize();
				// Get Block Size
				String blockSize = ccodeHardDrive.getBlockSizeAsString();

				// The display label only: "512" becomes "512 Bytes", and "4K" loses its trailing K
				// and becomes "4 KB". Anything else shows "Unknown". disablePhysicalDevices
				// compares the raw getBlockSizeAsString value, not this label.
				if (blockSize.equals("512")) {
					blockSize = blockSize + " Bytes";
				} else if (blockSize.equals("4K")) {
					blockSize = blockSize.substring(0,
							blockSize.length() - 1)
							+ " KB";
				} else {
					blockSize = "Unknown";
				}

				String enclosureID = null;

				// Integer.MAX_VALUE marks an ID with no value. The enclosure ID wins, then the
				// localized backplane label with its ID, and otherwise the localized
				// direct-attached text.
				if (ccodeHardDrive.getEnclosureID() != Integer.MAX_VALUE) {
					enclosureID = String.valueOf(ccodeHardDrive
							.getEnclosureID());
				} else if (ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
					enclosureID = MaxviewUtil.getMsgNls().getString("backplane")
							+ ": "
							+ String.valueOf(ccodeHardDrive.getBackplaneID());
				} else {
					enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
				}
				// With capability 267 and controller SED encryption, the encrypted look of the
				// icon follows isSelfEncryptingDrive instead of isEncryptedDrive.
				if (ccodeAdapter.supports(267) 
						&& ccodeAdapter.isControllerSEDEncryption()) {
					nonEncrypted = ! ccodeHardDrive.isSelfEncryptingDrive();
				}
				// A non-spinning drive shows the SSD icon even if it also reports an SMR type. The
				// SMR icon is used only for SMR types 1 to 3.
				String iconType = "HDD";
				if (ccodeHardDrive.isNonSpinning()) {
					iconType = "SSD";
				} else if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
					iconType = "SMR";
				}
				String displayName = MaxviewUtil.getTreeNodeName(ccodeHardDrive.getDisplayNameForSmartArrayController());
				RaidMemberList physicalDevice = new RaidMemberList(
						ccodeHardDrive, MaxviewUtil.getDeviceStatusIcon(iconType, ccodeHardDrive.getOverallStatus(), nonEncrypted), displayName,
						ccodeHardDrive.getDisplayState(), totalSize,
						unusedSize, false, true, blockSize);
				// With capability 259, the connector and enclosure columns show "Not Applicable"
				// and the row gets the PCI slot label. Otherwise, it gets the connector name and
				// the enclosure text worked out above.
				if (ccodeAdapter.supports(259)) {
					physicalDevice.setConnectorName("Not Applicable");
					physicalDevice.setEnclosureID("Not Applicable");
					physicalDevice.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
				} else {
					physicalDevice.setConnectorName(ccodeHardDrive
							.getConnectorName());
					physicalDevice.setEnclosureID(enclosureID);
				}
				// A NUMA node is shown only for interface type 8 on an adapter with both
				// capabilities 329 and 330. Every other row shows "Not Available".
				if ((ccodeHardDrive.getInterfaceType() == 8) && 
						ccodeAdapter.supports(329) &&
						ccodeAdapter.supports(330)) {
					physicalDevice.setNumaNode(String.valueOf(ccodeHardDrive.getNumaNode()));
				} else {
					physicalDevice.setNumaNode("Not Available");
				}
				physicalDevice.setUiTotalSize(uiTotalSize);
				physicalDevice.setDisableSelection(false);
				if (raidMemberList.add(physicalDevice)) {
					LOGGER.trace("added the element to list");
				}
			} completePhysicalDeviceList.put(interfaceType, raidMemberList);
			if (availableInterfaceTypes.add(interfaceType)) {
				LOGGER.trace("added the element to list");
			}
		}
	}

	/**
	 * Returns the display size of a new array. It is computed only with capability 203, a creation
	 * type equal to the localized "onNewArray" text, and a raid level other than 16. Otherwise it
	 * returns an empty string, or the formatted zero size for level 16 on a new array.
	 */
	public String getArraySize() {
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		TreeNode adapterNode = wizardBean.getNode();
		CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode
				.getData()).getRaidObject();
		double totalSize = 0;
		double smallestSize = 0;
		double freeSize = 0;
		String arraySizeStr = "";
		if (adapter.supports(203)) {
			SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean
					.getBackingBean("selectCreationTypeBean");
			SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean
					.getBackingBean("selectRaidLevelBean");
			SelectRaidMembersBean selectRaidMembersBean = (SelectRaidMembersBean) BackingBean
					.getBackingBean("selectRaidMembersBean");
			if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(
					MaxviewUtil.getMsgNls().getString("onNewArray"))) {
				if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) {
					ArrayList<CcodeHardDrive> raidMembersList = (selectRaidMembersBean)
							.getSelectedDrives();
					if (getSelectedDrives().size() > 0) {
						// Every member counts as the smallest member's usable block count.
						// Example: 3 drives with 2,000,000, 1,500,000 and 1,800,000 blocks and a
						// block size of 512 give 1,500,000 × 3 = 4,500,000, then ÷ 1,048,576 ≈
						// 4.2915, then × 512 ≈ 2197.3, which goes to RaidObjectSize.
						for (int itr = 0; itr < raidMembersList.size(); itr++) {
							freeSize = raidMembersList.get(itr)
									.getNumOfUsableBlocks();
							if (itr == 0) {
								smallestSize = freeSize;
							} else if (freeSize < smallestSize) {
								smallestSize = freeSize;
							}
						}
						totalSize = smallestSize * raidMembersList.size();
						totalSize = totalSize / (1024 * 1024);
						totalSize = totalSize
								* raidMembersList.get(0).getBlockSize();
					}
				}
				
				RaidObjectSize raidObjectSize = new RaidObjectSize(totalSize);
				arraySizeStr = raidObjectSize.getDisplayStringWithUnit();
			}
		}
		return arraySizeStr;
	}

	public List<String> getAvailableInterfaceTypes() {
		return availableInterfaceTypes;
	}

	/**
	 * The array only passes the reference through, so callers get the live map and any change they
	 * make affects this bean.
	 */
	public Map<String, List<RaidMemberList>> getCompletePhysicalDeviceList() {
		Map<String, List<RaidMemberList>>[] completePhysicalDeviceLists = new Map[1];
		completePhysicalDeviceLists[0] = completePhysicalDeviceList;
		return completePhysicalDeviceLists[0];
	}

	public TreeNode getLdiskTree() {
		// Wrapping the field in a new DefaultTreeNode and calling getData returns the stored tree
		// itself. The cast requires that tree to be a DefaultTreeNode or null.
		return (DefaultTreeNode) new DefaultTreeNode(ldiskTree).getData();
	}

	public int getOnChangeSelectAllCheckCount() {
		return onChangeSelectAllCheckCount.get();
	}

	public List<RaidMemberList> getPdiskList() {
		return this.pdiskList;
	}

	public TreeNode getPdiskTree() {
		// Same pass-through as getLdiskTree: returns the stored pdiskTree itself.
		return (DefaultTreeNode) new DefaultTreeNode(pdiskTree).getData();
	}

	/**
	 * Builds a new list on every call from the selected drive rows in pdiskList, skipping drives
	 * already in it (by equals). Without capability 203, the list is empty. As a side effect,
	 * selectedDriveInMixedMode is set to true only if an added drive has a connector in mode 3.
	 */
	public ArrayList<CcodeHardDrive> getSelectedDrives() {
		ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<CcodeHardDrive>();
		boolean inMixedMode = false;
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode adapterNode = wizardBean.getNode();
		CcodeAdapter adapter = ( CcodeAdapter ) ( ( MaxViewNode ) adapterNode.getData() ).getRaidObject();
		if(adapter.supports(203)) {
			if(pdiskList != null) {
				for (RaidMemberList physicalDevice : pdiskList) {
					if (physicalDevice.getRaidObject() instanceof CcodeHardDrive) {
						CcodeHardDrive drive = null;
						if (physicalDevice.isSelected()) {
							drive = (CcodeHardDrive) physicalDevice.getRaidObject();
							if (!selectedDrives.isEmpty()) {
								if (!selectedDrives.contains(drive)) {
									if (selectedDrives.add(drive)) {
										LOGGER.trace("Added the element");
									} inMixedMode |= isDriveConnectorInMixedMode(drive);
								}
							}
							else {
								if (selectedDrives.add(drive)) {
									LOGGER.trace("Added the element");
								} inMixedMode |= isDriveConnectorInMixedMode(drive);
							}
						} else {
							if (! selectedDrives.isEmpty()) {
								drive = (CcodeHardDrive) physicalDevice.getRaidObject();
								if (selectedDrives.contains(drive)) {
									if (!physicalDevice.isSelected()) {
										if (selectedDrives.remove(drive)) {
											LOGGER.trace("drive is removed from selectedDrives");
										}
									}
								}
							}
						}
					}
				}
			}
		}
		setSelectedDriveInMixedMode(inMixedMode);
		return selectedDrives;
	}

	public String getSelectedInterfaceType() {
		return selectedInterfaceType;
	}

	public List<RaidMemberList> getSelectedPDiskList() {
		return selectedPDiskList;
	}

	/**
	 * Recomputes the whole selection, so every call also refreshes selectedDriveInMixedMode.
	 */
	public int getSelectedPhysicalDriveCount() {
		return getSelectedDrives().size();
	}

	/**
	 * On a Smart Array controller creating a new array, the flag is recomputed as "raid level is
	 * 16". In every other case the last stored value is returned.
	 */
	public boolean isArraysWithRaidZero() {
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		if (wizardBean.isSmartArrayController()) {
			SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean
					.getBackingBean("selectCreationTypeBean");
			SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean
					.getBackingBean("selectRaidLevelBean");
			if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(
					MaxviewUtil.getMsgNls().getString("onNewArray"))) {
				if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) {
					setArraysWithRaidZero(false);
				} else {
					setArraysWithRaidZero(true);
				}
			}
		}
		return arraysWithRaidZero;
	}

	/**
	 * Stops at the first self-encrypting drive. A null or empty list gives false. Each element is
	 * cast to CcodeHardDrive.
	 */
	public boolean isAtleastOneSelectedDriveHasSEDCapability(List<CcodeHardDrive> selectedHardDriveList)
	{
		if(selectedHardDriveList!= null)
		{
			for (Object object : selectedHardDriveList) {
				CcodeHardDrive selectedDrive = (CcodeHardDrive) object;
				if (selectedDrive.isSelfEncryptingDrive()) { //Encryption supported
					return true;
				}
			}
		}
		return false;
	}
	public boolean isCheckForSsdDrive() {
		return checkForSsdDrive;
	}

	public boolean isDisplayBlockSize() {
		return displayBlockSize;
	}
	/**
	 * Asks the drive's own adapter for the mode of each of the drive's connector IDs and returns
	 * true at the first connector in mode 3. A drive with no connector IDs gives false.
	 */
	private boolean isDriveConnectorInMixedMode( final CcodeHardDrive drive )
	{
		CcodeAdapter adapter = (CcodeAdapter) drive.getAdapter();
		ArrayList<Integer> hardDriveConnectorIDs = drive.getConnectorIDVec();
		for( int connectorIDIndex = 0; connectorIDIndex < hardDriveConnectorIDs.size(); connectorIDIndex++)
		{
			if(adapter.getConnectorMode( hardDriveConnectorIDs.get(connectorIDIndex).intValue()) == 3  )
			{
				return true;
			}
		}
		return false;
	}

	public boolean isRenderLDiskTree() {
		return renderLDiskTree;
	}

	public boolean isRenderPDiskTable() {
		return renderPDiskTable;
	}
	public boolean isSelectAll() {
		return selectAll;
	}
	public boolean isSelectedDriveInMixedMode() {
		return selectedDriveInMixedMode;
	}


	public boolean isShowDeviceTypeFilter() {
		return showDeviceTypeFilter;
	}

	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}

	/**
	 * Each click adds one to the counter, under LOCK: odd counts select every drive row and even
	 * counts clear them. Example: first click, count 1, select all; second click, count 2, clear.
	 * Math.addExact throws ArithmeticException rather than wrap on overflow.
	 */
	public void onChangeSelectAllCheck() {
		synchronized (LOCK) {
			onChangeSelectAllCheckCount.set(Math.addExact(onChangeSelectAllCheckCount.get(), 1));
			// A count of zero or less can arise only after the setter stored a negative value. In
			// that case selectAll keeps its previous value.
			if (onChangeSelectAllCheckCount.get() > 0) {
				if (onChangeSelectAllCheckCount.get() % 2 == 0) {
					setSelectAll(false);
				} else {
					setSelectAll(true);
				}
			} WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
			int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
			CcodeAdapterLimits limits = (CcodeAdapterLimits) adapter.getLimits();
			int totalNumberOfExistingLogicals = adapter.getLogicalDriveCount();
			int maximumLogicalDeviceCount = limits.getiMaxLogicalDrives();
			int numberOfDrivesSelected = 0;
			if (pdiskList != null) {
				for (RaidMemberList physicalDevice : pdiskList) {
					if (physicalDevice.getRaidObject() instanceof CcodeHardDrive) {
						if (isSelectAll()) {
							physicalDevice.setSelected(true);
							numberOfDrivesSelected++;
						} else {
							physicalDevice.setSelected(false);
							numberOfDrivesSelected--;
						}
					} if (numberOfDrivesSelected == maximumLogicalDeviceCount - totalNumberOfExistingLogicals) {
						if (raidLevel == 16) {
							break;
						}
					}
				}
			} onSelect(null);
		}
	}

	public void onClose() {
	}


	/**
	 * Records the collapse on the node itself. A null event or node is ignored.
	 */
	public void onNodeCollapse(NodeCollapseEvent event) {
		if (event != null) {
			if(event.getTreeNode() != null) {
				event.getTreeNode().setExpanded(false);
			}
		}
	}

	/**
	 * Marks the first pdiskList row equal to the event's row as selected, then recomputes through
	 * onSelect. A null event only triggers the recompute.
	 */
	public void onRowSelect(SelectEvent<RaidMemberList> event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		if (event != null) {
			if (event.getObject() instanceof RaidMemberList) {
				RaidMemberList raidMemberList = event.getObject();
				for (RaidMemberList eachRaidMemberList : pdiskList) {
					if (eachRaidMemberList.equals(raidMemberList)) {
						eachRaidMemberList.setSelected(true);
						break;
					}
				} 
			}
		} onSelect(event);
	}

	/**
	 * A selected toggle selects every row. An unselected toggle or a null event clears every row,
	 * including non-drive rows.
	 */
	public void onRowToggleSelect(ToggleSelectEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		if (event != null && event.isSelected()) {
			for (RaidMemberList eachRaidMemberList : pdiskList) {
				eachRaidMemberList.setSelected(true);
			}
		} else {
			for (RaidMemberList eachRaidMemberList : pdiskList) {
				eachRaidMemberList.setSelected(false);
			}
		} onSelect(event);
	}

	/**
	 * Clears the selected flag of the first row equal to the event's row, then recomputes through
	 * onSelect.
	 */
	public void onRowUnSelect(UnselectEvent<RaidMemberList> event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		BackingBean.getBackingBean("wizardBean");
		if (event != null) {
			if (event.getObject() instanceof RaidMemberList) {
				RaidMemberList raidMemberList = event.getObject();
				for (RaidMemberList eachRaidMemberList : pdiskList) {
					if (eachRaidMemberList.equals(raidMemberList)) {
						eachRaidMemberList.setSelected(false);
						break;
					}
				} 
			}
		}
		onSelect(event);
	}

	/**
	 * Central recompute after any selection change. It invalidates later wizard pages, rebuilds
	 * the selected drive set, sets the help text or warnings and decides whether Next is enabled.
	 */
	public void onSelect(AjaxBehaviorEvent event) {
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean
				.getBackingBean("selectRaidLevelBean");
		// Any change here can make later pages stale, so each later page loses its visited flag
		// and its navigation image.
		for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean
				.getCurrentBackingBeans().size(); i++) {
			if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
				wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
			}
			((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
		}
		ArrayList<CcodeHardDrive> selectedDrivesList = getSelectedDrives();
		// Only sets selectAll to true, when every row is selected. Nothing here sets it back to
		// false.
		if (wizardBean.isSmartArrayController()) {
			if (selectedDrivesList.size() == pdiskList.size()) {
				setSelectAll(true);
			}
		}
		int raidLevelValue = selectRaidLevelBean.getSelectedLevel()
				.getRaidLevel();
		int raidLevelMinimumDriveCount = 1;
		if (raidLevelValue != 0 && raidLevelValue != 16) {
			raidLevelMinimumDriveCount = RaidLevel
					.getMinimumDriveCount(raidLevelValue);
		} setDefaultHelpText(wizardBean, raidLevelValue, raidLevelMinimumDriveCount);
		boolean smrDeviceSelected =  false;
		boolean pmrDeviceSelected =  false;
		boolean driveInPredictiveFailureState = false;
		boolean isSelectedDrivesWithDifferentSize = false;
		boolean isDriveConnectedToConnectorInMixedMode = false;
		boolean isOptimalDriveSelected = false;
		boolean isSEDDriveSelected=isAtleastOneSelectedDriveHasSEDCapability(selectedDrivesList);
		boolean isDifferentNUMANodeSelected = MaxviewUtil.isAtleastOneSelectedDriveHasDifferentNUMANode(selectedDrivesList);
		int selectedDriveCount = 0;
		if (! selectedDrivesList.isEmpty()) {
			// Collects the flags that drive the warnings. The size check compares neighbours only,
			// which is enough, since equal neighbours all the way through mean all sizes are
			// equal. Example: sizes 100, 100, 200 are flagged at index 2. SMR type 0 counts as
			// PMR, and negative types count as neither.
			for (selectedDriveCount = 0; selectedDriveCount < selectedDrivesList.size(); selectedDriveCount++) {
				CcodeHardDrive selectedDrive = selectedDrivesList.get(selectedDriveCount);
				if(selectedDrive.getState() == 137) {
					isOptimalDriveSelected= true;
				}
				if(isDriveConnectorInMixedMode(selectedDrive)) {
					isDriveConnectedToConnectorInMixedMode = true;
				}
				if (selectedDrive.getSMRDriveType() > 0) {
					smrDeviceSelected = true;
				} else if (selectedDrive.getSMRDriveType() == 0) {
					pmrDeviceSelected = true;
				} if (selectedDrive.getState() == 255) {
					driveInPredictiveFailureState = true;
				} if (selectedDriveCount > 0) {
					if (selectedDrive.getSize() != selectedDrivesList.get(selectedDriveCount - 1).getSize()) {
						isSelectedDrivesWithDifferentSize = true;
					}
				}
			}
		} 
		// Level 16 shows only the predictive failure and SED warnings and does not touch
		// restoreConfig.
		if (raidLevelValue == 16) {
			handleArraysWithRaid0Help(wizardBean, raidLevelValue, raidLevelMinimumDriveCount, driveInPredictiveFailureState, isSEDDriveSelected);
		} else {
			StringBuilder msgBuilder = new StringBuilder();
			boolean hasWarning = false;
			// Warnings are joined in this order with "<br>". The optimal-drive warning appears at
			// most once. With different sizes it is added only when neither SMR nor PMR was
			// flagged, and with equal sizes it is added in the next block.
			if (smrDeviceSelected && pmrDeviceSelected) {
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("selectRaidMembersSMRWarning"));
				hasWarning = true;
			} if (isSelectedDrivesWithDifferentSize) {
				if(isOptimalDriveSelected&&!smrDeviceSelected&&!pmrDeviceSelected)
				{
					appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("optimalDriveWarningMessageForArc"));
				}
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes"));
				hasWarning = true;
			} if(!isSelectedDrivesWithDifferentSize&&isOptimalDriveSelected)
			{
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("optimalDriveWarningMessageForArc"));
				hasWarning = true;
			} if (driveInPredictiveFailureState) {
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("predictiveFailureDriveWarning"));
				hasWarning = true;
			} if (isSEDDriveSelected) 
			{
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning"));
				hasWarning = true;
			}
			if (isDriveConnectedToConnectorInMixedMode) {
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning"));
				hasWarning = true;
			}
			if(isDifferentNUMANodeSelected) {
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("differentNUMANodeSelectedWarning"));
				hasWarning = true;
			} if (hasWarning) {
				wizardBean.setHelpText(msgBuilder.toString());
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
				wizardBean.setWarningIcon(true);
				wizardBean.setRestoreConfig(true);
			} else {
				setDefaultHelpText(wizardBean, raidLevelValue, raidLevelMinimumDriveCount);
				wizardBean.setRestoreConfig(false);
			}
		} 
		setChanged(true);
		// Next starts disabled. Levels 1 and 14 need exactly the minimum number of drives, and
		// other levels need at least that many. For levels 0 and 16 the minimum is 1, so any
		// single drive enables Next.
		wizardBean.setDisableNext(true);
		if (raidLevelValue == 1 || raidLevelValue == 14) {
			if (selectedDrivesList.size() == raidLevelMinimumDriveCount) {
				wizardBean.setDisableNext(false);
			}
		} else {
			if (selectedDrivesList.size() >= raidLevelMinimumDriveCount) {
				wizardBean.setDisableNext(false);
			}
		}
	}

	/**
	 * Sets the "exactly" text for levels 1 and 14 and the "minimum" text for others, and removes
	 * any warning image and icon. A null wizardBean is ignored.
	 */
	private void setDefaultHelpText(WizardBean wizardBean,
			int raidLevelValue, int raidLevelMinimumDriveCount) {
		if (wizardBean == null)
		{
			return;
		}
		Integer[] args = {raidLevelMinimumDriveCount};
		if (raidLevelValue == 1
				|| raidLevelValue == 14) {
			wizardBean
					.setHelpText(MaxviewUtil
							.getMsgNls(
									"selectSmartRaidMembersWithExactlyDriveHelp",
									args));
		} else {
			wizardBean
					.setHelpText(MaxviewUtil
							.getMsgNls(
									"selectSmartRaidMembersWithMinDriveHelp",
									args));
		} wizardBean.setHelpImageURL("");
		wizardBean.setWarningIcon(false);
	}
	/**
	 * Level 16 variant of the warnings: the default help when neither the predictive failure nor
	 * the SED flag is set, otherwise only those messages with the warning icon.
	 */
	private void handleArraysWithRaid0Help(WizardBean wizardBean,int raidLevelValue, int raidLevelMinimumDriveCount, boolean driveInPredictiveFailureState, boolean isSEDDriveSelected){
		if (wizardBean == null) {
			return; 
		}
		if (! driveInPredictiveFailureState && !isSEDDriveSelected) {
			setDefaultHelpText(wizardBean, raidLevelValue, raidLevelMinimumDriveCount);
		} else {
			StringBuilder msgBuilder = new StringBuilder();
			if (driveInPredictiveFailureState) {
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("predictiveFailureDriveWarning"));
			}
			if (isSEDDriveSelected) {
				appendLine(msgBuilder, MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning"));
			}
			wizardBean.setHelpText(msgBuilder.toString());
			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			wizardBean.setWarningIcon(true);
		}
	}

	/**
	 * Puts "<br>" only between entries, so "A" then "B" gives "A<br>B".
	 */
	private void appendLine(StringBuilder builder, String text) {
		if(builder.length() > 0) {
			builder.append("<br>");
		} builder.append(text);
	}

	/**
	 * Switches the offered rows to the selected interface type. It first clears the select-all
	 * state, both selection lists and the flags of the rows being left.
	 */
	public void onSelectInterfaceType() {
		try {
			setSelectAll(false);
			onChangeSelectAllCheckCount.set(0) ;
			selectedDrives.clear();
			selectedPDiskList.clear();
			if (pdiskList != null) {
				for (RaidMemberList raidMemberList : pdiskList) {
					raidMemberList.setSelected(false);
				}
			}
			String selectedInterfaceType = getSelectedInterfaceType();
			// A null type returns right after the clearing, so pdiskList keeps its previous rows.
			if (selectedInterfaceType == null) {
				LOGGER.debug("Selected Interface Type is Null");
				return;
			}
			// "All" merges every type and clears each row's flag. A named type reuses its stored
			// list with the flags as stored. An unknown type gets an empty list.
			if(selectedInterfaceType.equalsIgnoreCase("All")) {
				showAllDevicesByType();
			} else {
				pdiskList = completePhysicalDeviceList.getOrDefault(selectedInterfaceType, new ArrayList<>());
			}
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
			int raidLevelValue = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
			int raidLevelMinimumDriveCount = 1;
			if (raidLevelValue != 0 && raidLevelValue != 16) {
				raidLevelMinimumDriveCount = RaidLevel.getMinimumDriveCount(raidLevelValue);
			} if (raidLevelValue == 1 || raidLevelValue == 14) {
				Integer[] args = {raidLevelMinimumDriveCount};
				wizardBean.setHelpText(MaxviewUtil.getMsgNls("selectSmartRaidMembersWithExactlyDriveHelp", args));
				wizardBean.setHelpImageURL("");
				wizardBean.setWarningIcon(false);
			} else {
				Integer[] args = {raidLevelMinimumDriveCount};
				wizardBean.setHelpText(MaxviewUtil.getMsgNls("selectSmartRaidMembersWithMinDriveHelp", args));
				wizardBean.setHelpImageURL("");
				wizardBean.setWarningIcon(false);
			} if (selectedDrives.size() > 0) {
				wizardBean.setDisableNext(false);
			} else {
				wizardBean.setDisableNext(true);
			}	
		} catch (UnsupportedOperationException | MissingResourceException | ClassCastException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * For the logical device tree: invalidates later wizard pages like onSelect but leaves help
	 * text and Next unchanged.
	 */
	public void onSelectLDisk() {
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean
				.getCurrentBackingBeans().size(); i++) {
			if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
				wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
			}
			((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
		}
		setChanged(true);
	}

	public void setArraysWithRaidZero(boolean arraysWithRaidZero) {
		if (this.arraysWithRaidZero != arraysWithRaidZero) {
			this.arraysWithRaidZero = arraysWithRaidZero;
		}
	}

	public void setAvailableInterfaceTypes(List<String> availableInterfaceTypes) {
		if (availableInterfaceTypes != null) {
			LOGGER.trace("availableInterfaceTypes is not null");
		} this.availableInterfaceTypes = availableInterfaceTypes;
	}

	public void setCheckForSsdDrive(boolean checForSsdDrive) {
		if (checkForSsdDrive != checForSsdDrive) {
			this.checkForSsdDrive = checForSsdDrive;
		}
	}

	/**
	 * Stores the caller's map instance, so later rebuilds in getAllAvailableDrives clear and
	 * refill that same map.
	 */
	public void setCompletePhysicalDeviceList(
			ConcurrentHashMap<String, List<RaidMemberList>> completePhysicalDeviceList) {
		if (completePhysicalDeviceList == null) {
			LOGGER.trace("completePhysicalDeviceList is null");
		}
		Map<String, List<RaidMemberList>>[] completePhysicalDeviceLists = new Map[1];
		completePhysicalDeviceLists[0] = completePhysicalDeviceList;
		this.completePhysicalDeviceList = completePhysicalDeviceLists[0];
	}

	public void setDisplayBlockSize(boolean displayBlockSize) {
		if (this.displayBlockSize != displayBlockSize) {
			this.displayBlockSize = displayBlockSize;
		}
	}

	public void setLdiskTree(TreeNode ldiskTree) {
		if (ldiskTree != null) {
			LOGGER.trace("ldiskTree is not null");
		}
		this.ldiskTree = ldiskTree;
	}
	/**
	 * Logs only positive values, but stores any value. The next select-all click continues the
	 * parity from it.
	 */
	public void setOnChangeSelectAllCheckCount(int onChangeSelectAllCheckCount) {
			if (onChangeSelectAllCheckCount > 0) {
				LOGGER.trace("onChangeSelectAllCheckCount is in not negative");
			} this.onChangeSelectAllCheckCount.set(onChangeSelectAllCheckCount);
	}

	public void setPdiskList(List<RaidMemberList> pdiskList) {
		if (pdiskList != null) {
			LOGGER.trace("pdiskList is not null");
		} this.pdiskList = pdiskList;
	}

	public void setPdiskTree(TreeNode pdiskTree) {
		if (pdiskTree != null) {
			LOGGER.trace("pdiskTree is not null");
		} this.pdiskTree = pdiskTree;
	}

	public void setRenderLDiskTree(boolean renderLDiskTree) {
		if (this.renderLDiskTree != renderLDiskTree) {
			this.renderLDiskTree = renderLDiskTree;
		}
	}

	public void setRenderPDiskTable(boolean renderPDiskTable) {
		if (this.renderPDiskTable != renderPDiskTable) {
			this.renderPDiskTable = renderPDiskTable;
		}
	}

	public void setSelectAll(boolean selectAll) {
		if (this.selectAll != selectAll) {
			this.selectAll = selectAll;
		}
	}

	public void setSelectedDriveCount(int selectedPhysicalDriveCount) {
	}

	public void setSelectedDriveInMixedMode(boolean selectedDriveInMixedMode) {
		if (this.selectedDriveInMixedMode != selectedDriveInMixedMode) {
			this.selectedDriveInMixedMode = selectedDriveInMixedMode;
		}
	}
	public void setSelectedInterfaceType(String selectedInterfaceType) {
		if (selectedInterfaceType != null) {
			LOGGER.trace("selectedInterfaceType is not null");
		} this.selectedInterfaceType = selectedInterfaceType;
	}

	public void setSelectedPDiskList(List<RaidMemberList> selectedPDiskList) {
		if (selectedPDiskList != null) {
			LOGGER.trace("selectedPDiskList is not null");
		} this.selectedPDiskList = selectedPDiskList;
	}

	public void setShowDeviceTypeFilter(boolean showDeviceTypeFilter) {
		if (this.showDeviceTypeFilter != showDeviceTypeFilter) {
			this.showDeviceTypeFilter = showDeviceTypeFilter;
		}
	}

	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}
	
	/**
	 * Builds a new pdiskList from the drive rows of every type, clearing each row's selected flag.
	 * The row objects are shared with the per-type lists, so those lists lose their selections
	 * too. Non-drive rows are dropped, and the order follows map iteration.
	 */
	private void showAllDevicesByType() { 
		setRenderPDiskTable(true);
		List<RaidMemberList> localPdiskList = new ArrayList<>();
		if (completePhysicalDeviceList != null) {
			for (Map.Entry<String, List<RaidMemberList>> entry : completePhysicalDeviceList.entrySet()) {
				List<RaidMemberList> physicalDriveList = entry.getValue();
				for (RaidMemberList physicalDevice : physicalDriveList) {
					if (physicalDevice.getRaidObject() instanceof CcodeHardDrive) {
						if (physicalDevice.isSelected()) {
							physicalDevice.setSelected(false);
						} if (localPdiskList.add(physicalDevice)) {
							LOGGER.trace("Added the element");
						}
					}
				}
			}
		} pdiskList = localPdiskList;
	}
	
	/**
	 * Set in customNext when the adapter has both NUMA capabilities.
	 */
	public boolean isRenderNUMANodeColumn() {
		return renderNUMANodeColumn;
	}
	
	public void setRenderNUMANodeColumn(boolean renderNUMANodeColumn) {
		if (this.renderNUMANodeColumn != renderNUMANodeColumn) {
			this.renderNUMANodeColumn = renderNUMANodeColumn;
		}
	}
		
}
