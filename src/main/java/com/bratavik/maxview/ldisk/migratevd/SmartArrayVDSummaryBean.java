/*
 * Builds the read-only summary shown for a logical drive migration wizard step. customNext reads
 * the chosen operation type from selectOperationTypeBean and the logical drive from wizardBean's
 * node. Depending on that type, it then reads either the target array from existingArrayBean or
 * the chosen physical drives from selectSmartArrayMembersBean, so those beans must already hold
 * their selections. It fills left and right Property lists that pair up as two display columns,
 * sets the mode flags and builds a tree node for the page. The getters and setters expose that
 * state to the page.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.HPArrayList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * This bean is used for Smart array virtual disk summary wizard.
 *
 */
public class SmartArrayVDSummaryBean extends WizBackingBean {

	/**
	 * customNext never writes any of the strings declared here through toArray; they hold values
	 * only when set through their setters.
	 */
	private volatile String currentSize;
	private volatile String newSize;
	private volatile String currentRaidLevel;
	private volatile String newRaidLevel;
	private volatile String currentStripeSize;
	private volatile String newStripeSize;
	private volatile String fromArray;
	private volatile String toArray;
	/**
	 * customNext sets exactly one of existArray or newArray to true and clears the other two
	 * flags; it never sets migrate to true.
	 */
	private volatile boolean migrate;
	private volatile boolean newArray;
	private volatile boolean existArray;
	private TreeNode selectedDeviceTree;
	/**
	 * Left and right columns of the new-array summary; each customNext call in that mode replaces
	 * them with fresh lists.
	 */
	private List<Property> propertiesLeft;
	private List<Property> propertiesRight;
	/**
	 * Left and right columns of the existing-array summary; each customNext call in that mode
	 * replaces them with fresh lists.
	 */
	private List<Property> existingArraypropertiesLeft;
	private List<Property> existingArraypropertiesRight;
	private TreeNode selectedArrayTree;
	/**
	 * Static, so one lock is shared by every instance, and customNext runs for only one bean at a
	 * time across all of them.
	 */
	private static final Object LOCK = new Object();
	/**
	 * Starts empty and is replaced by the selected drive list in the new-array mode. It becomes
	 * null if setPhysicalDeviceList is given null.
	 */
	private volatile List<RaidMemberList> physicalDeviceList = new ArrayList<>();
	private volatile boolean softwareRaidSupported;
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Builds the summary properties for the selected migration type.
	 *
	 */
	@Override
	public void customNext() {
		synchronized (LOCK) {
			// Marks the step visited and changed before the summary is rebuilt, so both flags are
			// already set even if a later lookup or cast throws.
			this.setVisited(true);
			this.setChanged(true);
			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
					.getBackingBean("selectOperationTypeBean");
			// The type string is matched case-insensitively below; a type matching neither branch
			// leaves every flag, list and tree as it was.
			String operationType = selectOperationTypeBean.getSelectedType().getType();
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			TreeNode ldNode = wizardBean.getNode();
			// The wizard node's data must be a MaxViewNode wrapping a CcodeLogicalDrive, or these
			// casts throw ClassCastException.
			CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) (((MaxViewNode) ldNode.getData()).getRaidObject());
			CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
			if (adapter.supports(259)) {
			}
			if (operationType.equalsIgnoreCase("To an existing array")) {
				existArray = true;
				migrate = false;
				newArray = false;
				// Properties alternate between the two columns: left gets the drive name and
				// stripe size, right gets the RAID level and logical size.
				existingArraypropertiesLeft = new ArrayList<Property>();
				existingArraypropertiesRight = new ArrayList<Property>();
				Property property = new Property();
				property.setName(MaxviewUtil.getMsgNls().getString("logicalDisk"));
				property.setValue(logicalDrive.getLogicalDriveName());
				if (existingArraypropertiesLeft.add(property)) {
					LOGGER.trace("Added property to list");
				}
				property = new Property();
				property.setName(MaxviewUtil.getMsgNls().getString("raidLevel"));
				property.setValue(logicalDrive.getDisplayRaidLevel());
				if (existingArraypropertiesRight.add(property)) {
					LOGGER.trace("Added property to list");
				}
				property = new Property();
				property.setName(MaxviewUtil.getMsgNls().getString("stripeSize"));
				// The stripe size is shown as the drive's integer value with a KB suffix, for
				// example 256 becomes "256 KB".
				property.setValue(Integer.toString(logicalDrive.getStripeSize()) + " KB");
				if (existingArraypropertiesLeft.add(property)) {
					LOGGER.trace("Added property to list");
				}
				property = new Property();
				property.setName(MaxviewUtil.getMsgNls().getString("logicalSize"));
				property.setValue(logicalDrive.getDataSpaceSizeObject().getDisplayStringWithUnit());
				if (existingArraypropertiesRight.add(property)) {
					LOGGER.trace("Added property to list");
				}
				// A fresh root replaces any tree from an earlier call; the single Array child
				// attaches itself through the parent argument of its constructor.
				selectedArrayTree = new DefaultTreeNode("root", null);
				ExistingArrayBean existingArrayBean = (ExistingArrayBean) BackingBean.getBackingBean("existingArrayBean");
				// Only the first selected node is used, so the selection must hold at least one
				// node whose data is an HPArrayList.
				CcodeArray ccodeArray = (CcodeArray) (((HPArrayList) (existingArrayBean.getSelectedNodes()
						.get(0)).getData())).getRaidObject();
				// Multiplies usable blocks by block size in long arithmetic, then divides by
				// 1024*1024 with truncation. For example, 4,000,000 blocks of 512 bytes give
				// 2,048,000,000 / 1,048,576 = 1953.
				String totalSize = (new RaidObjectSize(Long.parseLong(ccodeArray.getTotalUsableSize())
						* Long.parseLong(ccodeArray.getBlockSize()) / (1024 * 1024))).getDisplayStringWithUnit();
				// The icon depends on whether the array is SED-encrypted; the node's other columns
				// carry the array name, its logical drive count and the total size just computed.
				TreeNode arrayNode = new DefaultTreeNode("Array",
						new HPArrayList(ccodeArray,
								ccodeArray.isSedBasedEncryptedArray() ? "../resource/images/array-good-encrypted.png"
										: "../resource/images/array-good.png",
								ccodeArray.getArrayName(), "", Integer.toString(ccodeArray.getLogicalDriveCount()),
								totalSize, false, true),
						selectedArrayTree);
				arrayNode.setExpanded(true);
			} else if (operationType.equalsIgnoreCase("To a new array")) {
				newArray = true;
				existArray = false;
				migrate = false;
				SelectSmartArrayMembersBean selectSmartArrayMembersBean = (SelectSmartArrayMembersBean) BackingBean
						.getBackingBean("selectSmartArrayMembersBean");
				// Keeps the list returned by the members bean; raidMembersList below fetches it
				// again from the same getter.
				physicalDeviceList = selectSmartArrayMembersBean.getSelectedPDiskList();
				// The left column holds the current array name and size; the right column holds
				// the new array name and size.
				propertiesLeft = new ArrayList<Property>();
				propertiesRight = new ArrayList<Property>();
				// Builds a name from the adapter's array count, for example 2 arrays yield "C" and
				// 27 yield "AB".
				String newArrayName = getArrayName(adapter.getArrayCount());
				Property property = new Property();
				property.setName(MaxviewUtil.getMsgNls().getString("currentArrayName"));
				// Left blank when the drive has no array.
				property.setValue("");
				if (logicalDrive.getArray() != null) {
					property.setValue(logicalDrive.getArray().getArrayName());
				}
				if (propertiesLeft.add(property)) {
					LOGGER.trace("Added property to list");
				}
				// When the drive is the only one in its array, the current array name is shown as
				// the new name; otherwise the generated name is shown.
				if (logicalDrive.getArray() != null
						&& logicalDrive.getArray().getLogicalDriveCollection(null).size() == 1) {
					property = new Property();
					property.setName(MaxviewUtil.getMsgNls().getString("newArrayName"));
					property.setValue(logicalDrive.getArray().getArrayName());
					if (propertiesRight.add(property)) {
						LOGGER.trace("Added property to list");
					}
				} else {
					property = new Property();
					property.setName(MaxviewUtil.getMsgNls().getString("newArrayName"));
					property.setValue(newArrayName);
					if (propertiesRight.add(property)) {
						LOGGER.trace("Added property to list");
					}
				}
				property = new Property();
				property.setName(MaxviewUtil.getMsgNls().getString("currentArraySize"));
				// Uses the same blocks-times-block-size over 1024*1024 computation as the
				// existing-array case, applied to the drive's current array.
				long totalSpace = (Long.parseLong(((CcodeArray) logicalDrive.getArray()).getTotalUsableSize())
						* Long.parseLong(((CcodeArray) logicalDrive.getArray()).getBlockSize()));
				totalSpace = (totalSpace / (1024 * 1024));
				property.setValue(new RaidObjectSize(totalSpace).getDisplayStringWithUnit());
				if (propertiesLeft.add(property)) {
					LOGGER.trace("Added property to list");
				}

				List<RaidMemberList> raidMembersList = selectSmartArrayMembersBean
						.getSelectedPDiskList();
				CcodeHardDrive firstMemberOfArray = null;
				double totalSize = 0;
				double smallestSize = 0;
				double freeSize = 0;
				CcodeHardDrive ccodeHardDrive = null;
				// Finds the smallest usable block count among the selected drives. The count goes
				// through a string into a double, and NaN or infinite values do not update the
				// minimum.
				for (int itr = 0; itr < raidMembersList.size(); itr++) {
					ccodeHardDrive = (CcodeHardDrive) (raidMembersList.get(itr).getRaidObject());
					if (itr == 0) {
						firstMemberOfArray = ccodeHardDrive;
					}
					freeSize = Double.valueOf(String.valueOf(ccodeHardDrive.getNumOfUsableBlocks()));
					if (!Double.isInfinite(freeSize) && !Double.isNaN(freeSize)) {
						if (itr == 0) {
							smallestSize = freeSize;
						} else if (freeSize < smallestSize) {
							smallestSize = freeSize;
						}
					}
				}
				// Runs only when at least one drive is selected; with none, no new-size row is
				// added and selectedDeviceTree keeps its earlier value.
				if (firstMemberOfArray != null) {
					// Assumes each member contributes only as much as the smallest one and uses
					// the first drive's block size. For example, 3 drives with a smallest count of
					// 2,000,000 blocks and 512-byte blocks give 6,000,000 / 1,048,576 × 512 ≈
					// 2929.69 for RaidObjectSize.
					totalSize = smallestSize * raidMembersList.size();
					totalSize = totalSize / (1024d * 1024);
					totalSize = totalSize * firstMemberOfArray.getBlockSize();
					RaidObjectSize raidObjectSize = new RaidObjectSize(totalSize);
					String arraySizeStr = raidObjectSize.getDecimalCorrectedDispayStringWithUnit();
					property = new Property();
					property.setName(MaxviewUtil.getMsgNls().getString("newArraySize"));
					property.setValue(arraySizeStr);
					if (propertiesRight.add(property)) {
						LOGGER.trace("Added property to list");
					}
					// The device tree is reset to a root with no children.
					selectedDeviceTree = new DefaultTreeNode("root", null);
				}
			}
		}
	}
	
	/**
	 * Converts a zero-based count to letters in spreadsheet-column style. Each call emits the last
	 * letter from arrayCount % 26 and recurses on arrayCount / 26 - 1, and a negative argument
	 * ends the recursion with no letters added. For example, 0 gives "A", 25 gives "Z", 26 gives
	 * "AA", 701 gives "ZZ" and 702 gives "AAA".
	 */
	private String getArrayName(int arrayCount) {
		if (arrayCount < 0) {
			return "";
		}
		return (getArrayName(arrayCount / 26 - 1) + (char) (65 + arrayCount % 26));
	}
	
	/**
	 * @return the currentRaidLevel
	 */
	public String getCurrentRaidLevel() {
		return currentRaidLevel;
	}

	/**
	 * @return the currentSize
	 */
	public String getCurrentSize() {
		return currentSize;
	}

	/**
	 * @return the currentStripeSize
	 */
	public String getCurrentStripeSize() {
		return currentStripeSize;
	}

	/**
	 * @return the existingArraypropertiesLeft
	 */
	public List<Property> getExistingArraypropertiesLeft() {
		// This returns the field itself, so the caller gets the live list reference,
		// not a copy.
		return existingArraypropertiesLeft;
	}

	/**
	 * @return the existingArraypropertiesRight
	 */
	public List<Property> getExistingArraypropertiesRight() {
		return existingArraypropertiesRight;
	}

	/**
	 * @return the fromArray
	 */
	public String getFromArray() {
		return fromArray;
	}

	/**
	 * @return the newRaidLevel
	 */
	public String getNewRaidLevel() {
		return newRaidLevel;
	}

	/**
	 * @return the newSize
	 */
	public String getNewSize() {
		return newSize;
	}

	/**
	 * @return the newStripeSize
	 */
	public String getNewStripeSize() {
		return newStripeSize;
	}

	/**
	 * @return the propertiesLeft
	 */
	public List<Property> getPropertiesLeft() {
		return propertiesLeft;
	}

	/**
	 * @return the propertiesRight
	 */
	public List<Property> getPropertiesRight() {
		return propertiesRight;
	}

	/**
	 * @return the selectedArrayTree
	 */
	public TreeNode getSelectedArrayTree() {
		return selectedArrayTree;
	}

	/**
	 * @return the selectedDeviceTree
	 */
	public TreeNode getSelectedDeviceTree() {
		return selectedDeviceTree;
	}

	/**
	 * @return the toArray
	 */
	public String getToArray() {
		return toArray;
	}

	/**
	 * @return the existArray
	 */
	public boolean isExistArray() {
		return existArray;
	}

	/**
	 * @return the migrate
	 */
	public boolean isMigrate() {
		return migrate;
	}

	/**
	 * @return the newArray
	 */
	public boolean isNewArray() {
		return newArray;
	}

	/**
	 * @param currentRaidLevel
	 *            the currentRaidLevel to set
	 */
	public void setCurrentRaidLevel(String currentRaidLevel) {
		// Null clears the field, and any other value is stored as given; the other object setters
		// in this class follow the same pattern.
		this.currentRaidLevel = null;
		if (currentRaidLevel != null) {
			this.currentRaidLevel = currentRaidLevel;
		}
	}

	/**
	 * @param currentSize
	 *            the currentSize to set
	 */
	public void setCurrentSize(String currentSize) {
		this.currentSize = null;
		if (currentSize != null) {
			this.currentSize = currentSize;
		}
	}

	/**
	 * @param currentStripeSize
	 *            the currentStripeSize to set
	 */
	public void setCurrentStripeSize(String currentStripeSize) {
		this.currentStripeSize = null;
		if (currentStripeSize != null) {
			this.currentStripeSize = currentStripeSize;
		}
	}

	/**
	 * @param existArray
	 *            the existArray to set
	 */
	public void setExistArray(boolean existArray) {
		// Writes only when the value differs from the current one; the other boolean setters
		// follow the same pattern.
		if (this.existArray != existArray) {
			this.existArray = existArray;
		}
	}

	/**
	 * @param existingArraypropertiesLeft
	 *            the existingArraypropertiesLeft to set
	 */
	public void setExistingArraypropertiesLeft(List<Property> existingArraypropertiesLeft) {
		this.existingArraypropertiesLeft = null;
		if (existingArraypropertiesLeft != null) {
			this.existingArraypropertiesLeft = existingArraypropertiesLeft;
		}
	}

	/**
	 * @param existingArraypropertiesRight
	 *            the existingArraypropertiesRight to set
	 */
	public void setExistingArraypropertiesRight(List<Property> existingArraypropertiesRight) {
		this.existingArraypropertiesRight = null;
		if (existingArraypropertiesRight != null) {
			this.existingArraypropertiesRight = existingArraypropertiesRight;
		}
	}

	/**
	 * @param fromArray
	 *            the fromArray to set
	 */
	public void setFromArray(String fromArray) {
		this.fromArray = null;
		if (fromArray != null) {
			this.fromArray = fromArray;
		}
	}

	/**
	 * @param migrate
	 *            the migrate to set
	 */
	public void setMigrate(boolean migrate) {
		if (this.migrate != migrate) {
			this.migrate = migrate;
		}
	}

	/**
	 * @param newArray
	 *            the newArray to set
	 */
	public void setNewArray(boolean newArray) {
		if (this.newArray != newArray) {
			this.newArray = newArray;
		}
	}

	/**
	 * @param newRaidLevel
	 *            the newRaidLevel to set
	 */
	public void setNewRaidLevel(String newRaidLevel) {
		this.newRaidLevel = null;
		if (newRaidLevel != null) {
			this.newRaidLevel = newRaidLevel;
		}
	}

	/**
	 * @param newSize
	 *            the newSize to set
	 */
	public void setNewSize(String newSize) {
		this.newSize = null;
		if (newSize != null) {
			this.newSize = newSize;
		}
	}

	/**
	 * @param newStripeSize
	 *            the newStripeSize to set
	 */
	public void setNewStripeSize(String newStripeSize) {
		this.newStripeSize = null;
		if (newStripeSize != null) {
			this.newStripeSize = newStripeSize;
		}
	}

	/**
	 * @param propertiesLeft
	 *            the propertiesLeft to set
	 */
	public void setPropertiesLeft(List<Property> propertiesLeft) {
		this.propertiesLeft = null;
		if (propertiesLeft != null) {
			this.propertiesLeft = propertiesLeft;
		}
	}

	/**
	 * @param propertiesRight
	 *            the propertiesRight to set
	 */
	public void setPropertiesRight(List<Property> propertiesRight) {
		this.propertiesRight = null;
		if (propertiesRight != null) {
			this.propertiesRight = propertiesRight;
		}
	}

	/**
	 * @param selectedArrayTree
	 *            the selectedArrayTree to set
	 */
	public void setSelectedArrayTree(TreeNode selectedArrayTree) {
		this.selectedArrayTree = null;
		if (selectedArrayTree != null) {
			this.selectedArrayTree = selectedArrayTree;
		}
	}

	/**
	 * @param selectedDeviceTree
	 *            the selectedDeviceTree to set
	 */
	public void setSelectedDeviceTree(TreeNode selectedDeviceTree) {
		this.selectedDeviceTree = null;
		if (selectedDeviceTree != null) {
			this.selectedDeviceTree = selectedDeviceTree;
		}
	}

	/**
	 * @param toArray
	 *            the toArray to set
	 */
	public void setToArray(String toArray) {
		this.toArray = null;
		if (toArray != null) {
			this.toArray = toArray;
		}
	}

	/**
	 * @return the physical disk list.
	 */
	public List<RaidMemberList> getPhysicalDeviceList() {
		// Returns the field as it is; it is null after setPhysicalDeviceList(null).
		return physicalDeviceList;
	}

	/**
	 * Method to set the list of physical disk.
	 * 
	 * @param physicalDeviceList
	 */
	public void setPhysicalDeviceList(List<RaidMemberList> physicalDeviceList) {
		this.physicalDeviceList = null;
		if (physicalDeviceList != null) {
			this.physicalDeviceList = physicalDeviceList;
		}
	}

	/**
	 * Method to check whether software RAID is supported or not.
	 * 
	 * @return
	 */
	public boolean isSoftwareRaidSupported() {
		// Only its setter changes this flag; customNext neither reads nor writes it.
		return softwareRaidSupported;
	}

	/**
	 * Method to set the software RAID support.
	 * 
	 * @param softwareRaidSupported
	 */
	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}
}
