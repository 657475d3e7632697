package com.bratavik.maxview.pdisk.assignspare;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.model.CheckboxTreeNode;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the wizard page that lists the arrays a spare can be assigned to or unassigned
 * from. It filters the arrays under the controller's "Arrays" tree node against the spare type and
 * the selected drive.
 */
public class SelectArraysSPBean extends WizBackingBean {

	/** The Constant LOGGER. */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/** The array object list. */
	private List<DeviceList> arrayObjectList;

	/** The arrays tree. */
	private TreeNode arraysTree;

	/** The available array types. */
	private List<String> availableArrayTypes = new ArrayList<String>();

	/**
	 * Either <code>Enabled</code>, <code>Disabled</code> or the not-available
	 * text when no array type applies.
	 */
	private String selectedArrayType;

	/**
	 * This holds the tree node grouping the arrays of the controller.
	 */
	private TreeNode arrayGroupNode;
	/**
	 * This hold the selected hard drive from the tree component (physical drive
	 * selected)
	 */
	private CcodeHardDrive selectedHardDrive;

	/**
	 * This indicates the spare type chosen on the spare type page.
	 */
	private String spareType;

	/**
	 * This is used to render the array types (either 'Enabled' or 'Disabled').
	 */
	private volatile boolean rednderArrayType;

	/**
	 * An object created to lock the code block which uses {@code selectedHardDrive}
	 */
	private final Object lock = new Object();

	/**
	 * Prepares the page on entry. Tree shapes that differ from the expected layout end in the
	 * catch block below, which leaves the page partly prepared.
	 */
	@Override
	public void customNext() {
		try {

			setChanged(true);
			setVisited(true);
			// Get the backing bean for this page.
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

			setArrayObjectList(new ArrayList<DeviceList>());

			// Get the selected disk drives
			TreeNode selectedNode = wizardBean.getNode();
			Object object = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

			// Cleared on every entry so a drive or group from an earlier visit cannot leak into
			// this one.
			arrayGroupNode = null;
			selectedHardDrive = null;
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
					.getBackingBean("selectSpareTypeBean");

			spareType = null;
			CreationModeList selectedAssignSpareOperation = selectSpareTypeBean.getSelectedAssignSpareOperation();
			// check the creation mode from the assign spare selection.
			if (selectSpareTypeBean.isAssignSpare() && selectedAssignSpareOperation != null) {
				spareType = selectedAssignSpareOperation.getType();
			}
			// From the unassign spare page flow.
			CreationModeList selectedUnassignSpareOperation = selectSpareTypeBean.getSelectedUnassignSpareOperation();
			// Runs after the assign check, so when both flows apply the unassign type wins.
			if (selectSpareTypeBean.isShowUnassignSpare() && selectedUnassignSpareOperation != null) {
				spareType = selectedUnassignSpareOperation.getType();
			}

			if (object instanceof CcodeAdapter) {
				arrayGroupNode = (TreeNode) selectedNode.getChildren().get(0);
			}

			if (object instanceof CcodeHardDrive) {
				selectedHardDrive = (CcodeHardDrive) object;
				// Check if the parent is a "Controller" or not
				TreeNode controllerNode = selectedNode.getParent().getParent();
				if (!controllerNode.getType().equals("Controller")) {
					controllerNode = controllerNode.getParent();
				}
				if (!controllerNode.getType().equals("Controller")) {
					controllerNode = controllerNode.getParent();
				}
				// Defaults to the first child and is replaced by the child typed "Arrays" if one
				// exists.
				arrayGroupNode = (TreeNode) controllerNode.getChildren().get(0);
				for (Object currrentNode : controllerNode.getChildren()) {
					if (currrentNode instanceof TreeNode) {
						TreeNode currentTreeNode = (TreeNode) currrentNode;
						if (currentTreeNode.getType().equals("Arrays")) {
							arrayGroupNode = currentTreeNode;
							break;
						}
					}
				}
			}

			if (arrayGroupNode != null) {
				// Falls back to the wizard node's second child when the chosen group is not the
				// "Arrays" node.
				if (!arrayGroupNode.getType().equals("Arrays"))
					arrayGroupNode = (TreeNode) wizardBean.getNode().getChildren().get(1);

				// The list is cleared because updateAvailableArrayType only appends. Without this,
				// every visit would add duplicate types. The not-available text stays selected
				// when no type gets added.
				setSelectedArrayType(MaxviewUtil.getMsgNls().getString("notAvailable"));
				availableArrayTypes.clear();

				// This first build uses the not-available type, so no Enabled/Disabled filter
				// applies. updateAvailableArrayType then scans this unfiltered tree to find which
				// types exist.
				updateArrayTree(); // all available arrays tree will be updated here

				// Now do the filter of array types for the selected drive
				if (selectedHardDrive != null) {
					updateAvailableArrayType(selectedHardDrive);
				}
				if (!availableArrayTypes.isEmpty())
					setSelectedArrayType(availableArrayTypes.get(0));

				// The type selector is shown only when there is a real choice between Enabled and
				// Disabled.
				rednderArrayType = availableArrayTypes.size() > 1;

				// Rebuilt with the chosen type, which filters the arrays for a drive that is not a
				// spare.
				updateArrayTree();
			}
		} catch (NoSuchElementException | IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Gets the array object list.
	 *
	 * @return the array object list
	 */
	public List<DeviceList> getArrayObjectList() {
		return arrayObjectList;
	}

	/**
	 * Gets the arrays tree.
	 *
	 * @return the arrays tree
	 */
	public TreeNode getArraysTree() {
		return arraysTree;
	}

	/**
	 * Gets the available array types.
	 *
	 * @return the available array types
	 */
	public List<String> getAvailableArrayTypes() {
		return availableArrayTypes;
	}

	/**
	 * Returns the selected "Array" nodes in tree order, and an empty list when none are selected.
	 * arraysTree must already have been built by updateArrayTree.
	 */
	public ArrayList<CcodeArray> getSelectedArrays() {

		ArrayList<CcodeArray> selectedArrays = new ArrayList<CcodeArray>();

		if (arraysTree.getChildren() != null) {

			for (Iterator<TreeNode> arrays = arraysTree.getChildren().iterator(); arrays.hasNext();) {
				TreeNode arrayNode = arrays.next();

				if (arrayNode.getType().equalsIgnoreCase("Array")) {
					CcodeArray currentArray = (CcodeArray) ((MaxViewNode) arrayNode.getData()).getRaidObject();

					ResourceNode arrayResourceNode = (ResourceNode) arrayNode.getData();
					if (arrayResourceNode.isSelected()) {
						if (selectedArrays.add(currentArray)) {
							LOGGER.trace("Added the element");
						}
					}
				}

			}
		}
		return selectedArrays;
	}

	/**
	 * Gets the selected array type.
	 *
	 * @return the selected array type
	 */
	public String getSelectedArrayType() {
		return selectedArrayType;
	}

	/**
	 * Checks if is rednder array type.
	 *
	 * @return true, if is rednder array type
	 */
	public boolean isRednderArrayType() {
		return rednderArrayType;
	}

	/**
	 * Listener for event onChange in the list
	 */
	public void onSelect(final AjaxBehaviorEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		AjaxBehaviorEvent[] events = new AjaxBehaviorEvent[1];
		events[0] = event;
		try {
			// Get the backing bean for this page.
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			// Assumes the first backing bean of the wizard is the spare type page.
			SelectSpareTypeBean backBeanLocal = (SelectSpareTypeBean) wizardBean.getCurrentBackingBeans().get(0);

			CreationModeList selectedSpareType;
			// Falls back to the unassign operation, which may be null. A null type skips the
			// single-selection rule.
			if (backBeanLocal.isAssignSpare() && backBeanLocal.getSelectedAssignSpareOperation() != null) {
				selectedSpareType = backBeanLocal.getSelectedAssignSpareOperation();
			} else {
				selectedSpareType = backBeanLocal.getSelectedUnassignSpareOperation();
			}

			// Pages after this one are marked unvisited and their navigation icons are hidden,
			// because a changed selection invalidates them.
			for (int index = wizardBean.getCurrentPageIndex() + 1; index < wizardBean.getCurrentBackingBeans()
					.size(); index++) {

				// unvisit the rest of the wizard
				if (wizardBean.getCurrentBackingBeans().get(index).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(index).setVisited(false);
				}

				// the navigation icon is shown again once the page gets visited
				((WizNavigation) wizardBean.getNavList().get(index)).setShowImage(false);
			}
			setChanged(true); // indicating something got changed on this page

			// with spare type index 1 only one array may stay selected
			if (selectedSpareType != null && selectedSpareType.getIndex() == 1) {
				// With spare type index 1, selecting a second array keeps only the one just
				// clicked. For example, if A is selected and B is then clicked, A is deselected.
				if (getSelectedArrays().size() > 1) {
					SelectBooleanCheckbox checkbox = ((SelectBooleanCheckbox) events[0].getSource());
					String arrayName = (String) checkbox.getAttributes().get("arrayName");

					if (arraysTree.getChildren() != null) {
						for (Iterator<TreeNode> arrays = arraysTree.getChildren().iterator(); arrays.hasNext();) {
							TreeNode arrayNode = arrays.next();

							if (arrayNode.getType().equalsIgnoreCase("Array")) {

								ResourceNode arrayResourceNode = (ResourceNode) arrayNode.getData();
								if (arrayResourceNode.isSelected()) {

									// The arrayName attribute of the clicked checkbox is compared
									// with each array's display name.
									if (!arrayName.equals(arrayResourceNode.getDisplayName()))
										arrayResourceNode.setSelected(false);
								}

							}

						}
					}
				}
			}

			// Logic to display warning message if any physical drive belonging
			// to different NUMA node is part of the same Arrays.
			boolean hasMixedNUMANode = false;
			// Stays null unless the wizard's selected node is a hard drive. In that case only an
			// array's own mixed flag counts.
			Integer selectedHardDriveNUMANode = null;
			TreeNode selectedTreeNode = wizardBean.getSelectedNode();
			if (selectedTreeNode != null) {
				MaxViewNode maxViewNode = (MaxViewNode) selectedTreeNode.getData();
				if (maxViewNode != null) {
					RaidObject raidObject = (RaidObject) maxViewNode.getRaidObject();
					if (raidObject instanceof CcodeHardDrive) {
						CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
						selectedHardDriveNUMANode = ccodeHardDrive.getNumaNode();
					}
				}
			}

			// An array counts as mixed when its members already span NUMA nodes, or when its
			// single NUMA node differs from the selected drive's.
			for (int i = 0; i < getSelectedArrays().size(); i++) {
				CcodeArray ccodeArray = getSelectedArrays().get(i);
				// check whether one of the Array, Physical Drive etc
				// has mixed NUMA Node.
				if (ccodeArray.isArrayHasMixedNUMANode()) {
					hasMixedNUMANode = true;
				} else {
					if (selectedHardDriveNUMANode != null) {
						// The selected Array is already having NUMA node but
						// differs from the selected NUMA node.
						if (!selectedHardDriveNUMANode.equals(ccodeArray.getSameNUMANode())) {
							hasMixedNUMANode = true;
						}
					}
				}
			}
			// if mixed NUMA node, display warning,
			// else if not mixed NUMA node, display the regular message
			if (hasMixedNUMANode) {
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("differentNUMANodeSelectedWarning"));
			} else {
				wizardBean.setWarningIcon(false);
				wizardBean.setHelpImageURL("");
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectArrayHelp"));
			}

			// Next is enabled only while at least one array is selected.
			if (getSelectedArrays().size() > 0) {
				wizardBean.setDisableNext(false);
			} else {
				wizardBean.setDisableNext(true);
			}
		} catch (NoSuchElementException | IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * The selected type is already bound, so the tree is rebuilt to apply the Enabled/Disabled
	 * filter to the listed arrays.
	 */
	public void onSelectArrayType() {

		selectedArrayType = getSelectedArrayType();
		updateArrayTree();
	}

	/**
	 * Sets the array object list.
	 *
	 * @param arrayObjectList
	 *            the new array object list
	 */
	public void setArrayObjectList(List<DeviceList> arrayObjectList) {
		// A null argument leaves the field null.
		this.arrayObjectList = null;
		if (arrayObjectList != null) {
			this.arrayObjectList = arrayObjectList;
		}
	}

	/**
	 * Sets the arrays tree.
	 *
	 * @param arraysTree
	 *            the new arrays tree
	 */
	public void setArraysTree(TreeNode arraysTree) {
		this.arraysTree = null;
		if (arraysTree != null) {
			this.arraysTree = arraysTree;
		}
	}

	/**
	 * Sets the available array types.
	 *
	 * @param availableArrayTypes
	 *            the new available array types
	 */
	public void setAvailableArrayTypes(List<String> availableArrayTypes) {
		this.availableArrayTypes = null;
		if (availableArrayTypes != null) {
			this.availableArrayTypes = availableArrayTypes;
		}
	}

	/**
	 * Sets the rednder array type.
	 *
	 * @param rednderArrayType
	 *            the new rednder array type
	 */
	public void setRednderArrayType(boolean rednderArrayType) {
		if (this.rednderArrayType != rednderArrayType) {
			this.rednderArrayType = rednderArrayType;
		}
	}

	/**
	 * Sets the selected array type.
	 *
	 * @param selectedArrayType
	 *            the new selected array type
	 */
	public void setSelectedArrayType(String selectedArrayType) {
		this.selectedArrayType = null;
		if (selectedArrayType != null) {
			this.selectedArrayType = selectedArrayType;
		}
	}

	/**
	 * Rebuilds the arrays tree from the arrays under the current array group
	 * node.
	 */
	private void updateArrayTree() {
		// A new root is built on each call, so selections made in the previous tree are dropped.
		arraysTree = (TreeNode) new CheckboxTreeNode("root", null);

		TreeNode arrayNode;
		CcodeArray currentArray;

		boolean hasFailedMember[];
		if (arrayGroupNode != null) {
			for (int arraysCount = 0; arraysCount < arrayGroupNode.getChildCount(); arraysCount++) {
				arrayNode = (TreeNode) arrayGroupNode.getChildren().get(arraysCount);

				currentArray = (CcodeArray) ((MaxViewNode) arrayNode.getData()).getRaidObject();

				// assigning a spare is only offered for arrays under spare
				// activation mode or having a redundant logical drive
				if (spareType == null || "Un-Assign".equalsIgnoreCase(spareType)
						|| ((CcodeAdapter) currentArray.getAdapter()).isSpareActivationMode()
						|| currentArray.hasRedundantLogical()) {
					// An array that is not "Ok" stays listed unless one of the statuses below
					// applies. An "Ok" array is skipped while it is transforming, holds an
					// encrypted logical drive without a key, is reconfiguring, is part of a split
					// mirror set, or, when assigning, has a rebuild mode different from the spare
					// type.
					if (!currentArray.getStatus().equals("Ok")) {
						// look for a member drive in state 8
						hasFailedMember = new boolean[] { false };
						for (Object physicalDevice : currentArray.getPhysicalDeviceCollection(null)) {
							// A failed-drive array is skipped only when one of its members is in
							// state 8.
							if (((CcodeHardDrive) physicalDevice).getState() == 8) {
								hasFailedMember[0] = true;
								break;
							}
						}

						// skip arrays with failed or initializing members or
						// an unsuitable SED configuration
						if ((currentArray.getStatus().equals("Has Failed Physical Drive") && hasFailedMember[0])
								|| (spareType != null
										&& currentArray.getStatus().equals("Has Failed Physical Drive")
										&& currentArray.getFailedDriveDueToPSACount() > 0)
								|| currentArray.getStatus().equalsIgnoreCase("Has Failed Logical Drive")
								|| currentArray.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")
								|| currentArray.getStatus().equalsIgnoreCase(
										"One or more logical drives undergoing or failed SED Qualification")
								|| ((CcodeAdapter) currentArray.getAdapter()).isControllerSEDEncryption()
										&& !currentArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()
										&& currentArray.isConfiguredMixedSEDTypeOrNonSED()) {
							continue;
						}
					} else if (currentArray.getTransformationStatus().equalsIgnoreCase("True")
							|| currentArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()
							|| currentArray.hasReconfiguringLogical()
							|| currentArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
							|| currentArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")
							|| currentArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup Orphan")
							|| (spareType != null && !"Un-Assign".equalsIgnoreCase(spareType)
									&& !spareType.equals(currentArray.getSpareRebuildMode()))) {
						continue;
					}

					// Arrays with locked logical drives, or with logical drives whose SED
					// qualification is running or failed, are never listed.
					if (!currentArray.hasLogicalDeviceStatusWithSEDLocked()
							&& !currentArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()
							&& !currentArray.hasLogicalDeviceStatusWithSEDQualificationFailed()
							&& (!((CcodeAdapter) currentArray.getAdapter()).isControllerSEDEncryption()
									|| currentArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()
									|| !currentArray.isConfiguredMixedSEDTypeOrNonSED())) {
						ResourceNode arrayResourceNode = new ResourceNode((MaxViewNode) arrayNode.getData(), null);
						arrayResourceNode.setDisabled(false);
						arrayResourceNode.setRendered(true);
						TreeNode currentArrayNode = null;
						boolean driveAssignedToArray = false;
						// while assign spare for the selected arrays,
						// pre select those which are assigned
						if (selectedHardDrive != null && selectedHardDrive.isSpare()) {
							// The lock covers the iteration over the spared objects of
							// selectedHardDrive.
							synchronized (lock) {
								Iterator arrayIterator = selectedHardDrive.getSparedObjects();
								while (arrayIterator.hasNext()) {
									Object sparedArrayObject = arrayIterator.next();
									if (sparedArrayObject instanceof CcodeArray
											&& ((CcodeArray) sparedArrayObject).getID() == currentArray.getID()) {
										driveAssignedToArray = true;
										break;
									}
								}
							}
							// arrays the spare is already assigned to are not
							// offered for assigning again
							if (driveAssignedToArray && !"Un-Assign".equalsIgnoreCase(spareType)) {
								continue;
							}
							if (driveAssignedToArray && "Un-Assign".equalsIgnoreCase(spareType)) {
								// When unassigning, the arrays the spare covers start out
								// selected.
								arrayResourceNode.setSelected(true);
								currentArrayNode = (TreeNode) new DefaultTreeNode(arrayNode.getType(),
										arrayResourceNode, arraysTree);
							} else if (!driveAssignedToArray && !"Un-Assign".equalsIgnoreCase(spareType)) {
								// the drive must fit the array: size, interface,
								// SMR zoned type, SED configuration, block size
								// and the encryption of the arrays it already
								// spares
								if (selectedHardDrive.getSize() < currentArray.getPhysicalDeviceMinSize()
										|| !currentArray.hasSameInterfaceTypeAsDrive(selectedHardDrive)
										|| selectedHardDrive
												.getSMRDriveType() != currentArray.getSmrDriveZonedType()
										|| ((CcodeAdapter) currentArray.getAdapter())
												.isControllerSEDEncryption()
												&& currentArray.isArrayConfiguredWithSED()
												&& currentArray.isConfiguredMixedSEDTypeOrNonSED()
												&& selectedHardDrive.isSelfEncryptingDrive()
										|| ((CcodeAdapter) currentArray.getAdapter())
												.isControllerSEDEncryption()
												&& currentArray.isArrayConfiguredWithSED()
												&& !currentArray.isConfiguredMixedSEDTypeOrNonSED()
												&& !selectedHardDrive.isSelfEncryptingDrive()
										|| ((CcodeAdapter) currentArray.getAdapter())
												.isControllerSEDEncryption()
												&& currentArray.isConfiguredMixedSEDTypeOrNonSED()
												&& selectedHardDrive.isSelfEncryptingDrive()
										|| !currentArray.getBlockSizeAsString()
												.equalsIgnoreCase(selectedHardDrive.getBlockSizeAsString())
										|| (selectedHardDrive.isSelfEncryptingDrive()
												&& ((CcodeArray) selectedHardDrive.getSparedObjects().next())
														.isSedBasedEncryptedArray()
												&& !currentArray.isSedBasedEncryptedArray())
										|| (selectedHardDrive.isSelfEncryptingDrive()
												&& !((CcodeArray) selectedHardDrive.getSparedObjects().next())
														.isSedBasedEncryptedArray()
												&& currentArray.isSedBasedEncryptedArray()))
									continue;
								arrayResourceNode.setSelected(false);
								currentArrayNode = (TreeNode) new DefaultTreeNode(arrayNode.getType(),
										arrayResourceNode, arraysTree);
							}
						} else if (selectedHardDrive != null) {
							// the drive must fit the array and the selected
							// array type
							if (selectedHardDrive.getSize() < currentArray.getPhysicalDeviceMinSize()
									|| !currentArray.hasSameInterfaceTypeAsDrive(selectedHardDrive)
									|| selectedHardDrive
											.getSMRDriveType() != currentArray.getSmrDriveZonedType()
									|| ((CcodeAdapter) currentArray.getAdapter())
											.isControllerSEDEncryption()
											&& currentArray.isArrayConfiguredWithSED()
											&& currentArray.isConfiguredMixedSEDTypeOrNonSED()
											&& selectedHardDrive.isSelfEncryptingDrive()
									|| ((CcodeAdapter) currentArray.getAdapter())
											.isControllerSEDEncryption()
											&& currentArray.isArrayConfiguredWithSED()
											&& !currentArray.isConfiguredMixedSEDTypeOrNonSED()
											&& !selectedHardDrive.isSelfEncryptingDrive()
									|| ((CcodeAdapter) currentArray.getAdapter())
											.isControllerSEDEncryption()
											&& currentArray.isConfiguredMixedSEDTypeOrNonSED()
											&& selectedHardDrive.isSelfEncryptingDrive()
									|| !currentArray.getBlockSizeAsString()
											.equalsIgnoreCase(selectedHardDrive.getBlockSizeAsString())
									|| (selectedHardDrive.isSelfEncryptingDrive()
											&& "Enabled".equalsIgnoreCase(selectedArrayType)
											&& !currentArray.isSedBasedEncryptedArray())
									|| (selectedHardDrive.isSelfEncryptingDrive()
											&& "Disabled".equalsIgnoreCase(selectedArrayType)
											&& currentArray.isSedBasedEncryptedArray()))
								continue;
							currentArrayNode = (TreeNode) new DefaultTreeNode(arrayNode.getType(),
									arrayResourceNode, arraysTree);
						} else {
							// Without a selected drive, every array that passed the status checks
							// is listed.
							currentArrayNode = (TreeNode) new DefaultTreeNode(arrayNode.getType(),
									arrayResourceNode, arraysTree);
						}
						// Stays null when no branch above added the array.
						if (currentArrayNode != null) {
							TreeNode logicalDeviceNode;
							for (int logicalCount = 0; logicalCount < arrayNode
									.getChildCount(); logicalCount++) {
								logicalDeviceNode = ((TreeNode) arrayNode.getChildren().get(logicalCount));
								// the logical drives are added but not rendered
								ResourceNode logicalDevice = new ResourceNode(
										(MaxViewNode) logicalDeviceNode.getData(), null);
								// Logical drives are kept under their array but are not shown.
								logicalDevice.setRendered(false);
								new DefaultTreeNode(logicalDeviceNode.getType(), logicalDevice,
										currentArrayNode);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * This method is used to update the available array type if the selected
	 * Physical disk is SED encrypted.<br>
	 * For an assigned spare, <code>Enabled</code> if the array it spares is SED
	 * encrypted, else <code>Disabled</code>.<br>
	 * Otherwise <code>Enabled</code> and/or <code>Disabled</code> depending on
	 * the encrypted and plain text arrays in the tree.
	 */
	private void updateAvailableArrayType(CcodeHardDrive selectedHardDrive) {
		if (selectedHardDrive == null) {
			LOGGER.trace("selectedHardDrive is null");
		}
		CcodeHardDrive[] selectedHardDrives=new CcodeHardDrive[1];
		selectedHardDrives[0]=selectedHardDrive;

		if (selectedHardDrives[0].isSelfEncryptingDrive() && selectedHardDrives[0].isAssignedSpare()) {
			// Only the first array the spare covers decides its single type.
			if (((CcodeArray) selectedHardDrives[0].getSparedObjects().next()).isSedBasedEncryptedArray()) {
				if (availableArrayTypes.add("Enabled")) {
					LOGGER.trace("Added the element");
				}
			} else {
				if (availableArrayTypes.add("Disabled")) {
					LOGGER.trace("Added the element");
				}
			}

		} else if (selectedHardDrives[0].isSelfEncryptingDrive() && !selectedHardDrives[0].isSharedDedicatedSpare()) {
			boolean hasEncryptedArray = false;
			boolean hasPlainTextArray = false;
			if (arraysTree.getChildren() != null) {

				// This scans the tree built before any type was chosen. The scan stops once both
				// kinds are found, which yields both types.
				for (Iterator<TreeNode> arrays = arraysTree.getChildren().iterator(); arrays.hasNext();) {
					TreeNode arrayNode = arrays.next();

					if (arrayNode.getType().equalsIgnoreCase("Array")) {
						CcodeArray currentArray = (CcodeArray) ((MaxViewNode) arrayNode.getData()).getRaidObject();

						if (currentArray.isSedBasedEncryptedArray()) {
							hasEncryptedArray = true;
						} else {
							hasPlainTextArray = true;
						}
						if (hasEncryptedArray && hasPlainTextArray) {

							break;
						}
					}

				}
			}

			if (hasEncryptedArray) {
				if (availableArrayTypes.add("Enabled")) {
					LOGGER.trace("Added the element");
				}
			}
			if (hasPlainTextArray) {
				if (availableArrayTypes.add("Disabled")) {
					LOGGER.trace("Added the element");
				}
			}
		}
	}
}
