/*
 * Builds the drive-picking step of a spare assign and unassign wizard. It copies the controller's
 * physical-device subtree into its own PrimeFaces tree, keeps only drives that may be assigned to
 * or removed from the target array, and later turns the user's ticks into a drive list. customNext
 * resets the shared state and walks the source tree, passing each drive to
 * validateAndAddPhysicalDevice. That method's state, partition, interface, connector and
 * self-encrypting-drive rules decide whether addPhysicalDeviceToTree attaches the drive, and with
 * which selected and disabled flags. getSelectedDrives reads the same tree shape back out, and
 * onSelect uses it to set help text, warnings and Next enablement. customNext must run before
 * getSelectedDrives, onSelect or onNodeCollapse, because those dereference pdiskTree and assume
 * the shape it builds.
 */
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
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Shares state with three other beans fetched by name through BackingBean.getBackingBean.
 * wizardBean supplies the clicked node and receives help text and Next state, selectArraysSPBean
 * supplies the chosen arrays when the node is a controller, and selectSpareTypeBean supplies the
 * assign or unassign operation. Every method that uses them casts the result, so a missing or
 * differently typed bean shows up as an exception.
 */
public class SelectPhysicalDeviceSpareBean extends WizBackingBean {
	private static final MaxViewLogger logger = JCRMLogger.getMaxViewLogger();
	/**
	 * Root of the tree shown on this page, recreated by customNext. Its nesting is root, one copy
	 * of the controller node, one copy of its physical-devices node, then either drives directly
	 * (adapter feature 259) or group copies holding drives or Enclosure/Backplane copies of
	 * drives. getSelectedDrives and onNodeCollapse rely on exactly this nesting. It is null until
	 * customNext first runs.
	 */
	private TreeNode pdiskTree;
	/**
	 * Number of drives attached by addPhysicalDeviceToTree since the last reset in customNext. The
	 * multi-array branch of validateAndAddPhysicalDevice also compares it before and after a scan
	 * to tell whether the current drive has just been added.
	 */
	private int validSpareDriveCount;

	/**
	 * Set to true by validateAndAddPhysicalDevice when Auto Replace is chosen and a drive spares
	 * at most one object, that object being the target array. onSelect then adds the
	 * changeToAutoReplace warning. It is cleared at the start of every customNext.
	 */
	private boolean autoReplaceSpare;
	/**
	 * Recomputed by every getSelectedDrives call: reset to false, then overwritten for each
	 * selected drive in walk order. It therefore ends up holding the mixed-mode result of the last
	 * selected drive the walk reaches.
	 */
	private boolean selectedDriveInMixedMode;

	/**
	 * Private monitor for addPhysicalDeviceToTree, so two calls on this bean cannot interleave the
	 * child-list update of the shared tree with the counter increment.
	 */
	private final Object LOCK = new Object();

	/**
	 * Wraps one eligible drive in a RaidMemberList and attaches it under parentNode of the page
	 * tree, copying image and display name from the source node pd, whose data must be a
	 * MaxViewNode. The checks at the top only write trace lines and never return, so drive,
	 * helper, pd and parentNode must all be non-null for the reads below.
	 */
	private void addPhysicalDeviceToTree(final TreeNode pd,
			final CcodeHardDrive drive, final TreeNode parentNode,
			final PDiskHelper helper, final boolean selected,
			final boolean disabled) {
		synchronized (LOCK) {

			if (drive == null) {
				logger.trace("drive is null");
			}

			if (helper == null) {
				logger.trace("helper is null");
			}

			if (pd == null) {
				logger.trace("pd is null");
			}

			if (parentNode == null) {
				logger.trace("parentNode is null");
			}

			if (selected) {
				logger.trace("selected is true");
			}

			if (disabled) {
				logger.trace("disabled is true");
			}
			// The one-element arrays only hold the parameters; every later read goes through index
			// 0 and sees the same objects the caller passed.
			final CcodeHardDrive[] ccodeHardDrives = { drive };
			final PDiskHelper[] pDiskHelpers = { helper };
			final TreeNode[] pdTreeNodes = { pd };
			final TreeNode[] parentTreeNodes = { parentNode };

			// Total and unused sizes come already formatted as text from the PDiskHelper and are
			// shown as given.
			String totalSize = pDiskHelpers[0].getTotalSize_With_String();
			String unusedSize = pDiskHelpers[0].getUnusedSize_With_String();
			String blockSize = ccodeHardDrives[0].getBlockSizeAsString();
			// Turns the drive's block-size text into a display label. "512" becomes "512 Bytes".
			// "4K" drops its last character and becomes "4 KB". Any other text, including other
			// sizes, shows as Unknown.
			if (blockSize.equals("512")) {
				blockSize = blockSize + " " + "Bytes";
			} else if (blockSize.equals("4K")) {
				blockSize = blockSize.substring(0, blockSize.length() - 1)
						+ " " + "KB";
			} else {
				blockSize = "Unknown";
			}

			// The selected argument sets the entry's initial tick. The controller and group copies
			// in customNext pass false in this position, with blank size strings, while drives get
			// real sizes and the block-size label.
			RaidMemberList physicalDevice = new RaidMemberList(ccodeHardDrives[0],
					((MaxViewNode) pdTreeNodes[0].getData()).getImgURL(),
					((MaxViewNode) pdTreeNodes[0].getData()).getDisplayName(),
					ccodeHardDrives[0].getDisplayState(), totalSize, unusedSize,
					selected, true, blockSize);
			// Marks the entry's selection as disabled or not. The paths that list drives already
			// sparing the target array pass selected and disabled both true. The multi-array path
			// passes true and false, and fresh candidates pass false and false.
			physicalDevice.setDisableSelection(disabled);
			// The three-argument PrimeFaces DefaultTreeNode constructor adds the new node to the
			// parent's children, so no reference has to be kept. The node type is copied from the
			// source drive node.
			new DefaultTreeNode(
					pdTreeNodes[0].getType(), physicalDevice,
					parentTreeNodes[0]);
			// Counted inside the lock together with the insertion. Nodes holding drives are never
			// removed afterwards, so the count equals the number of drive rows in the current
			// tree.
			validSpareDriveCount++;
		}

	}

	/**
	 * Rebuilds the page tree for the current wizard target. For a CcodeArray node, its grandparent
	 * is the controller. A CcodeAdapter node is itself the controller; it takes the first array
	 * from selectArraysSPBean and switches validateAndAddPhysicalDevice into multi-array mode. Any
	 * other node leaves adapterNode null, and the tree holds just the empty root.
	 */
	@Override
	public void customNext() {
		try
		{
		// Visited and changed are set before any building, so they stay set even if the walk below
		// ends on a caught exception.
		setVisited(true);
		setChanged(true);
		// Both values are reset before the walk so they describe only drives considered in this
		// build, not drives from an earlier pass through the page.
		validSpareDriveCount = 0;
		setAutoReplaceSpare(false);
		WizardBean wizardBean = (WizardBean) BackingBean
				.getBackingBean("wizardBean");
		// A fresh root replaces the previous tree and with it every earlier tick;
		// getSelectedDrives reads only what is rebuilt here.
		pdiskTree = new DefaultTreeNode("root", null);
		pdiskTree.setExpanded(true);
		Object object = ((MaxViewNode) wizardBean.getNode().getData())
				.getRaidObject();
		SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean
				.getBackingBean("selectArraysSPBean");
		CcodeArray array = null;
		boolean multiArraySpareManagement = false;
		TreeNode adapterNode = null;
		if (object instanceof CcodeArray) {
			array = (CcodeArray) object;
			// For an array node, the controller sits two levels up: the array node's parent, then
			// that node's parent.
			adapterNode = wizardBean.getNode().getParent().getParent();
		} else if (object instanceof CcodeAdapter) {
			// Only the first selected array is used for every eligibility test. An empty selection
			// makes get(0) throw IndexOutOfBoundsException, which the catch below logs, leaving
			// just the root.
			array = (CcodeArray) selectArraysSPBean.getSelectedArrays().get(0);
			// Tells validateAndAddPhysicalDevice to judge drives that are already spares against
			// all selected arrays instead of one.
			multiArraySpareManagement = true;
			adapterNode = wizardBean.getNode();
		}
		if (adapterNode != null) {
			// Copies the controller node as a plain RaidMemberList with empty size fields and
			// selected false. It is made unselectable below, so only drive rows can be picked.
			TreeNode currentAdapterNode = new DefaultTreeNode(
					adapterNode.getType(),
					new RaidMemberList(((MaxViewNode) adapterNode.getData())
							.getRaidObject(), ((MaxViewNode) adapterNode
							.getData()).getImgURL(), ((MaxViewNode) adapterNode
							.getData()).getDisplayName(), "", "", "", false, false,""), pdiskTree);
			currentAdapterNode.setExpanded(true);
			currentAdapterNode.setSelectable(false);
			// The physical-devices node is expected as the second child; if that child's type is
			// not PhysicalDevices, the third child is taken without a further type check. A
			// controller with one child, or with two children whose second is not PhysicalDevices,
			// throws IndexOutOfBoundsException, caught below.
			if (adapterNode.getChildCount() > 0) {
				TreeNode pds = adapterNode.getChildren().get(1);
				if (!pds.getType().equals("PhysicalDevices")) {
					pds = adapterNode.getChildren().get(2);
				}
				// This copy is the only child of the controller copy, which is why
				// getSelectedDrives and onNodeCollapse reach it with get(0).
				TreeNode currenePDs = new DefaultTreeNode(pds.getType(),
						new RaidMemberList(
								((MaxViewNode) pds.getData()).getRaidObject(),
								((MaxViewNode) pds.getData()).getImgURL(),
								((MaxViewNode) pds.getData()).getDisplayName(),
								"", "", "", false, false,""), currentAdapterNode);
				currenePDs.setExpanded(true);
				currenePDs.setSelectable(false);
				// An empty physical-devices node leaves its copy childless; unlike groups and
				// enclosures, this copy is never pruned.
				if (pds.getChildCount() > 0) {
					for (int pdsIndex = 0; pdsIndex < pds.getChildren().size(); pdsIndex++) {
						// Adapter feature 259 selects the layout. With it, drives hang directly
						// under the physical-devices node, and only children of type pdisks are
						// checked. Without it, each child is a grouping node handled in the else
						// branch.
						if (array.getAdapter().supports(259)) {

							TreeNode physicalDeviceNode = pds.getChildren()
									.get(pdsIndex);
							if (physicalDeviceNode.getType().equalsIgnoreCase(
									"pdisks")) {
								// The node data is cast to CcodeHardDrive. A pdisks node holding
								// another kind of object throws ClassCastException, which ends the
								// whole build through the catch.
								CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) physicalDeviceNode
										.getData()).getRaidObject();
								validateAndAddPhysicalDevice(drive, array,
										physicalDeviceNode, currenePDs,
										multiArraySpareManagement);

							}
						} else {
							TreeNode pdsChild = pds.getChildren()
									.get(pdsIndex);
							// Each grouping child is copied, expanded and unselectable, before its
							// drives are checked, so eligible drives have a parent to attach to.
							// An empty copy is removed afterwards.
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
								TreeNode pd = pdsChild.getChildren().get(
										pdsChildIndex);
								// Enclosure and Backplane children form a further grouping level
								// whose own children are drives; any other child type is treated
								// as a drive itself.
								if (pd.getType().equalsIgnoreCase(
										"Enclosure")
										|| pd.getType()
												.equalsIgnoreCase(
														"Backplane")) {
									// The sub-group copy is attached under groupNode at once, so
									// validateAndAddPhysicalDevice can attach drives to it during
									// the loop below.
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
										TreeNode childNode = pd
												.getChildren().get(childCount);
										// Every child of an enclosure or backplane is cast to
										// CcodeHardDrive without a type check.
										CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) childNode
												.getData()).getRaidObject();
										validateAndAddPhysicalDevice(drive,
												array, childNode, subGroupNode,
												multiArraySpareManagement);
									}
									// An enclosure or backplane copy with no eligible drive is
									// detached from groupNode, so no empty container is shown; a
									// false result from remove is only traced.
									if (subGroupNode.getChildCount() == 0) {
										if (!subGroupNode.getParent()
												.getChildren()
												.remove(subGroupNode)) {
											logger.trace("Unable to remove the element");
										}
									}
								} else {
									// A drive directly under a group is attached to the group copy
									// itself, not to a sub-group.
									CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) pd
											.getData()).getRaidObject();
									validateAndAddPhysicalDevice(drive, array,
											pd, groupNode,
											multiArraySpareManagement);
								}
							}
							// A group copy left with no children is removed from the
							// physical-devices copy; surviving sub-group copies count as children
							// here.
							if (groupNode.getChildCount() == 0) {
								if (!groupNode.getParent().getChildren()
										.remove(groupNode)) {
									logger.trace("Unable to remove the element");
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
			// Only these three exception types are caught. The tree keeps whatever was attached
			// before the failure, and validSpareDriveCount still matches it. Other runtime
			// exceptions, such as a NullPointerException from a missing bean, propagate to the
			// caller.
			logger.error(e);
		}
	}

	/**
	 * Decides whether one drive is listed, and with which selected and disabled flags. It first
	 * rejects failed drives that are not spares of the array and drives unfit for RAID use. In
	 * unassign mode it then lists only assigned spares of the array. Otherwise it lists fresh
	 * candidates that match the array, and applies the spare-type rules to drives that already
	 * spare something. The array argument is the single target array, or the first selected one in
	 * multi-array mode.
	 */
	private void validateAndAddPhysicalDevice(CcodeHardDrive drive,
			CcodeArray array, TreeNode pd, TreeNode groupNode,
			final boolean multiArraySpareManagement) {
		// As in addPhysicalDeviceToTree, these checks only trace; drive, array and pd must be
		// non-null for the calls below.
		if (drive == null) {
			logger.trace("drive is null");
		}

		if (array == null) {
			logger.trace("array is null");
		}

		if (pd == null) {
			logger.trace("pd is null");
		}

		if (groupNode == null) {
			logger.trace("groupNode is null");
		}

		if (multiArraySpareManagement) {
			logger.trace("multiArraySpareManagement is true");
		}
		final CcodeHardDrive[] ccodeHardDrives = { drive };
		final CcodeArray[] ccodeArrays = { array };
		final TreeNode[] pdTreeNodes = { pd };
		final TreeNode[] groupTreeNodes = { groupNode };
		// Stays null unless the unassign choice is shown and an operation is picked; a null value
		// sends the drive down the assign path.
		String unassignOperation = null;
		// selectSpareTypeBean supplies the assign or unassign operation and the spare type;
		// selectArraysSPBean is consulted only in multi-array mode.
		SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
				.getBackingBean("selectSpareTypeBean");
		SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean
				.getBackingBean("selectArraysSPBean");
		/*
		 * A failed drive is listed only if it is an assigned spare of the
		 * current array
		 */
		if (ccodeHardDrives[0].getState() == 8
				|| ccodeHardDrives[0].getSmartArrayPDStatus().equalsIgnoreCase(
						"Failed")
				|| ccodeHardDrives[0].getSmartArrayPDStatus()
						.equalsIgnoreCase(
								"Failed Due To PSA")) {
			// A failed state or status alone does not end the check. A failed drive found among
			// the array's assigned spares continues through all the later tests like any other
			// drive.
			boolean spareOfCurrentArray = false;
			// The loop does not stop at the first match; it only records whether the drive appears
			// among the assigned spares at all.
			for (Iterator spareDrivesItr = ccodeArrays[0]
					.getAssignedSpares(); spareDrivesItr.hasNext();) {
				CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr
						.next();
				if (ccodeHardDrives[0].equals(spareDrive)) {
					spareOfCurrentArray = true;
				}
			}
			if (!spareOfCurrentArray) {
				return;
			}
		}

		// Adapter feature 192 changes only whether a 4096-byte block size is allowed. With it,
		// just the partition, status and configuration-type rejections apply. Without it, block
		// size 4096 is rejected as well; for example, an otherwise unused 4096-byte drive on such
		// an adapter returns here.
		if (ccodeHardDrives[0].getAdapter().supports(192)) {
			/*
			 * If drive contains OS Partitions (except reserved partition), or
			 * pdisk status is not_supported or configuration type "Unsupported
			 * for RAID Configuration" then drive should not be listed in the
			 * candidate's list !
			 */
			if ((ccodeHardDrives[0].isContainsOSPartition() && !ccodeHardDrives[0]
					.isContainsOnlyReservedPartition())
					|| ccodeHardDrives[0]
							.getSmartArrayPDStatus()
							.equalsIgnoreCase(
									"Not Supported")
					|| ccodeHardDrives[0]
							.getDriveConfigurationType()
							.contains("Unsupported for RAID Configuration")) {
				return;
			}
		} else {
			if ((ccodeHardDrives[0].getBlockSize() == 4096)
					|| (ccodeHardDrives[0].isContainsOSPartition() && !ccodeHardDrives[0]
							.isContainsOnlyReservedPartition())
					|| ccodeHardDrives[0]
							.getSmartArrayPDStatus()
							.equalsIgnoreCase(
									"Not Supported")
					|| ccodeHardDrives[0]
							.getDriveConfigurationType()
							.contains("Unsupported for RAID Configuration")) {
				return;
			}
		}

		// The unassign operation counts only while the unassign choice is shown, so a value left
		// selected from an earlier visit is ignored in assign mode.
		if (selectSpareTypeBean.isShowUnassignSpare() == true
				&& (selectSpareTypeBean.getSelectedUnassignSpareOperation() != null)) {
			unassignOperation = selectSpareTypeBean
					.getSelectedUnassignSpareOperation().getType();

		}

		// Unassign mode lists nothing except drives that are assigned spares of the target array.
		// The comparison is null-safe because the literal is on the left.
		if ("Un-Assign".equalsIgnoreCase(unassignOperation)) {
			// Each assigned spare equal to this drive goes through the checks below and, if they
			// pass, becomes an unselected, enabled entry.
			Iterator assignedSpares = ccodeArrays[0].getAssignedSpares();
			while (assignedSpares.hasNext()) {
				if (ccodeHardDrives[0].equals(assignedSpares.next())) {
					// The helper supplies the formatted sizes and must be the PDiskHelper stored
					// on the source node's MaxViewNode.
					PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pdTreeNodes[0]
							.getData()).getHelper();
					// First gate, repeated in every listing path: drive and array must both be on
					// the boot connector or both be off it; otherwise nothing is added.
					if (ccodeArrays[0].isArrayOnBootConnector() == ccodeHardDrives[0]
							.isDriveOnBootConnector()) {
                        // The self-encrypting-drive ladder, repeated in every listing path. A SED
                        // is refused for security status 1 or either failed qualification status,
                        // and refused while the controller encryption status contains Waiting On
                        // Controller Password. When the controller encrypts and the array uses a
                        // single SED type, the drive is added only if its SED type matches and it
                        // is either in original factory state or has ownership text containing
                        // MCHP but not Foreign. With controller encryption off, a SED that passed
                        // the first test is added.
                        if (ccodeHardDrives[0].isSelfEncryptingDrive()) {
                            if ((ccodeHardDrives[0].getSedSecurityStatus() == 1) ||
                                    (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                    (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")) ){
                            /*
                             * Unsecured SED or failed locking status: do not list the drive
                             */
                        } else if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {    // Controller SED based Encryption is enabled
                            if (MaxviewUtil
                                    .containsIgnoreCase(
                                            "Waiting On Controller Password",
                                            ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus()) == true) {
                                /*
                                 * Do not list the drive in the list of eligible spares
                                 */
                            } else if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                    (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                // Worked case: array configured with SED type 2 and a drive of SED
                                // type 2 that is not in factory state and whose ownership text
                                // contains Foreign. Both inner tests fail, so the drive is left
                                // out.
                                if (ccodeArrays[0].getConfiguredWithSEDType() == ccodeHardDrives[0].getSedType())
                                {       // SED Type's are the same between array and drive
                                    if (ccodeHardDrives[0].isOriginalFactoryState() == true)
                                    {
                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                    } else if (((MaxviewUtil.containsIgnoreCase("MCHP",ccodeHardDrives[0].getSedOwnershipStatus()) == true) &&
                                            (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrives[0].getSedOwnershipStatus()) == false) )) {
                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                    }
                                }
                            } else if (ccodeHardDrives[0].isSelfEncryptingDrive() == false)   // drive is not a SED
                            {
                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                            }
                        } else {    // Controller is not SED encryption mode
                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                        }
                    } else  {   // drive is not a SED
                        // For a drive that is not self-encrypting, with controller encryption on
                        // and the array using one SED type, the drive is added only if that type
                        // is neither 0 nor 1: type 2 passes, type 1 does not. In every other case
                        // the drive is added.
                        if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {
                            if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                    (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                if ((ccodeArrays[0].getConfiguredWithSEDType() != 0) 
                                        && (ccodeArrays[0].getConfiguredWithSEDType() != 1))
                                {
                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                }
                            } else
                            {
                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                            }
                        } else { // Controller is not SED encryption mode
                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0],
                                    groupTreeNodes[0], helper, false, false);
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
			if (((CcodeAdapter) ccodeHardDrives[0].getAdapter())
					.isSpareActivationMode()
					&& ccodeHardDrives[0].getState() == 255
					&& (ccodeHardDrives[0].isAssignedSpare()
							|| ccodeHardDrives[0].getState() == 133 || ccodeHardDrives[0]
							.getDriveConfigurationType().equalsIgnoreCase(
									"Spare"))) {
				// isAssignedSpare, state 133 and configuration type Spare are the three tests the
				// code uses to recognise a drive that already spares; the same three decide the
				// branch below.
				return;
			}

			// A drive that fails all three spare tests is a fresh candidate. Any other drive goes
			// to the spared-objects handling in the else branch.
			if (!ccodeHardDrives[0].isAssignedSpare()
					&& ccodeHardDrives[0].getState() != 133
					&& !ccodeHardDrives[0].getDriveConfigurationType()
							.equalsIgnoreCase("Spare")) {
				// A fresh candidate must pass five tests. Its size must be at least the array's
				// minimum member size. It must be in state 129, or in state 255 with configuration
				// type exactly Unassigned (case-sensitive) while the adapter is not in spare
				// activation mode. Its interface type and SMR zoned type must match the array's.
				// Its block-size text must match, ignoring case. For example, in spare activation
				// mode a state 255 Unassigned drive fails, while a state 129 drive still passes.
				if ((ccodeHardDrives[0].getSize() >= ccodeArrays[0]
								.getPhysicalDeviceMinSize())
						&& (((!((CcodeAdapter) ccodeHardDrives[0].getAdapter())
								.isSpareActivationMode() && (ccodeHardDrives[0]
								.getState() == 255 && ccodeHardDrives[0]
								.getDriveConfigurationType().equals(
										"Unassigned")))
								|| (ccodeHardDrives[0].getState() == 129)))
						&& ccodeArrays[0]
								.hasSameInterfaceTypeAsDrive(ccodeHardDrives[0])
						&& (ccodeHardDrives[0].getSMRDriveType() == ccodeArrays[0]
								.getSmrDriveZonedType())
						&& ccodeArrays[0].getBlockSizeAsString().equalsIgnoreCase(
								ccodeHardDrives[0].getBlockSizeAsString())) {

					CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrives[0]
							.getAdapter();
					// The connector test is skipped when the adapter supports feature 259 or lists
					// no SAS connectors. Otherwise the drive must also sit on a connector in RAID
					// or mixed mode, which the else branch checks.
					if (ccodeAdapter != null
							&& (ccodeAdapter
									.supports(259) || ccodeAdapter
									.getSASConnectors().size() == 0)) {
						PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pdTreeNodes[0]
								.getData()).getHelper();
						// Same boot-connector gate and SED ladder as in the unassign path; the
						// candidate is listed unselected and enabled.
						if (ccodeArrays[0].isArrayOnBootConnector() == ccodeHardDrives[0]
								.isDriveOnBootConnector()) {
                            if (ccodeHardDrives[0].isSelfEncryptingDrive()) {
                                if ((ccodeHardDrives[0].getSedSecurityStatus() == 1) ||
                                        (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                        (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
                                    /*
                                     * Unsecured SED or failed locking status: do not list the drive
                                     */
                                } else if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {  // Controller SED based Encryption is enabled
                                    if (MaxviewUtil
                                            .containsIgnoreCase(
                                                    "Waiting On Controller Password",
                                                    ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus())) {
                                        /*
                                         * Do not list the drive in the list of eligible spares
                                         */
                                    } else if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                            (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                        if (ccodeArrays[0].getConfiguredWithSEDType() == ccodeHardDrives[0].getSedType())
                                        {   // SED Type's are same for array and drive - otherwise do not list the drive
                                            if (ccodeHardDrives[0].isOriginalFactoryState() == true) {
                                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper,false, false);
                                            }else if (((MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrives[0].getSedOwnershipStatus()) == true) 
                                                    && (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrives[0].getSedOwnershipStatus()) == false)) 
                                                     ) {
                                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                            }
                                        }
                                    } else if (ccodeHardDrives[0].isSelfEncryptingDrive() == false) {   // drive is not a SED
                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                    }
                                } else {    // Controller is not SED encryption mode
                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                }
                            } else  {   // drive is not a SED
                                if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {
                                    if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                            (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                        if ((ccodeArrays[0].getConfiguredWithSEDType() != 0) 
                                                && (ccodeArrays[0].getConfiguredWithSEDType() != 1))
                                        {
                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                        }
                                    } else
                                    {
                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                    }
                                } else { // Controller is not SED encryption mode
                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0],
                                            groupTreeNodes[0], helper, false, false);
                                } 
							}
						}
					} else {
						// Only connectors the adapter reports in RAID or mixed mode count; the
						// drive qualifies if any of its connector IDs matches one of them.
						List<SASConnector> validConnectors = ((CcodeAdapter) ccodeHardDrives[0]
								.getAdapter()).getConnectorsInRaidOrMixedMode();
						for (int connectorCount = 0; connectorCount < validConnectors
								.size(); connectorCount++) {
							SASConnector validConnector = validConnectors
									.get(connectorCount);
							// getConnectorIDVec holds Integer values, so contains compares the
							// boxed connector ID by value.
							if (ccodeHardDrives[0].getConnectorIDVec().contains(
									new Integer(validConnector.getConnectorID()))) {
								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pdTreeNodes[0]
										.getData()).getHelper();
								// Once this boot test passes for a matching connector, the drive
								// is judged only once. The breaks inside the ladder and the break
								// after it leave the connector loop whether or not the drive was
								// added.
								if (ccodeArrays[0].isArrayOnBootConnector() == ccodeHardDrives[0]
										.isDriveOnBootConnector()) {
                                    // Same SED ladder as above; here its factory-state and
                                    // ownership adds leave the connector loop at once.
                                    if (ccodeHardDrives[0].isSelfEncryptingDrive()) {
                                        if ((ccodeHardDrives[0].getSedSecurityStatus() == 1) ||
                                                (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                                (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
                                            /*
                                             * Unsecured SED or failed locking status: do not list the drive
                                             */
                                        } else if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
                                            if (MaxviewUtil
                                                    .containsIgnoreCase(
                                                            "Waiting On Controller Password",
                                                            ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus())) {
                                                /*
                                                 * Do not list the drive in the list of eligible spares
                                                 */
                                            } else if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                                    (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                if (ccodeArrays[0].getConfiguredWithSEDType() == ccodeHardDrives[0].getSedType())
                                                {   // SED Type's are same for array and drive - otherwise do not list the drive

                                                    if (ccodeHardDrives[0].isOriginalFactoryState() == true) {

                                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper,false, false);
                                                        break;
                                                    } else if (((MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrives[0].getSedOwnershipStatus()) == true) 
                                                            && (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrives[0].getSedOwnershipStatus()) == false)) 
                                                             ) {
                                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                                            break;
                                                    }
                                                } 
                                            } else if (ccodeHardDrives[0].isSelfEncryptingDrive() == false) {   // drive is not a SED
                                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                            }
                                        } else {    // Controller is not SED encryption mode
                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                        }
                                    } else  {   // drive is not a SED
                                        if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {
                                            if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                                    (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                if ((ccodeArrays[0].getConfiguredWithSEDType() != 0) 
                                                        && (ccodeArrays[0].getConfiguredWithSEDType() != 1))
                                                {
                                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                                }
                                            } else
                                            {
                                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
                                            }
                                        } else { // Controller is not SED encryption mode
                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0],
                                                    groupTreeNodes[0], helper, false, false);
                                        } 
									}
									break;
								}

							}
						}
					}
				}

			} else {
				// Single-array mode scans the drive's spared objects, and only CcodeArray entries
				// are considered. The chosen spare type selects one rule. With Auto Replace, the
				// drive is listed only when it spares just this array. Otherwise, a spare of this
				// array is listed. Otherwise, with Dedicated, a dedicated spare of another array
				// may be offered if it passes the size, interface and SMR tests.
				if (multiArraySpareManagement == false) {
					Iterator arrayIterator = ccodeHardDrives[0]
							.getSparedObjects();

					while (arrayIterator.hasNext()) {
						Object arrayObject = arrayIterator.next();

						if (arrayObject instanceof CcodeArray) {
							CcodeArray ccodeArray = (CcodeArray) arrayObject;
							// Rebuild mode of the array this drive already spares, not of the
							// target array.
							String driveSpareType = ((CcodeArray) arrayObject)
									.getSpareRebuildMode();
							CreationModeList selectedAssignSpareOperation = selectSpareTypeBean
									.getSelectedAssignSpareOperation();
							// With Auto Replace chosen, the other two rules are never tried for
							// this spared object, even when this rule does not add the drive.
							if (selectedAssignSpareOperation != null
									&& selectedAssignSpareOperation.getType()
											.equalsIgnoreCase(
													"Auto Replace")) {
								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pdTreeNodes[0]
										.getData()).getHelper();

								// Example: a drive sparing only the target array has count 1 and
								// passes; a drive sparing two arrays has count 2 and is not listed
								// under Auto Replace. The flag is set before the boot-connector
								// and SED tests, so it can become true even when the drive is not
								// added.
								if (ccodeHardDrives[0].getSparedObjectsCount() <= 1
										&& ccodeHardDrives[0]
												.isSpareForObject(ccodeArrays[0]) == true) {
									setAutoReplaceSpare(true);
									// In the spared-object rules, the boot-connector test compares
									// the drive with the spared array from the iterator, not with
									// the target array.
									if (ccodeArray.isArrayOnBootConnector() == ccodeHardDrives[0]
											.isDriveOnBootConnector()) {
                                        // SED ladder as before, except that the SED-type match
                                        // also requires the target and spared arrays to agree on
                                        // isSedBasedEncryptedArray; added entries are ticked and
                                        // disabled.
                                        if (ccodeHardDrives[0].isSelfEncryptingDrive()) {

                                            if ((ccodeHardDrives[0].getSedSecurityStatus() == 1) ||
                                                    (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
                                                    (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
                                                /*
                                                 * Unsecured SED or failed locking status: do not list the drive
                                                 */
                                            } else if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
                                                if (MaxviewUtil
                                                        .containsIgnoreCase(
                                                                "Waiting On Controller Password",
                                                                ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus())) {
                                                    /*
                                                     * Do not list the drive in the list of eligible spares
                                                     */
                                                } else if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                                        (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                    if ((ccodeArrays[0].getConfiguredWithSEDType() == ccodeHardDrives[0].getSedType()) 
                                                            && (ccodeArrays[0].isSedBasedEncryptedArray() == ccodeArray.isSedBasedEncryptedArray()))
                                                    {   // SED Type's are same for array and drive - otherwise do not list the drive

                                                        if (ccodeHardDrives[0].isOriginalFactoryState() == true) {

                                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper,true, true);
                                                            break;
                                                        } else if (((MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrives[0].getSedOwnershipStatus()) == true) 
                                                                && (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrives[0].getSedOwnershipStatus()) == false)) 
                                                                 ) {
                                                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
                                                                break;
                                                        }
                                                    } 
                                                } else if (ccodeHardDrives[0].isSelfEncryptingDrive() == false) {   // drive is not a SED
                                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
                                                }
                                            } else {    // Controller is not SED encryption mode
                                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
                                            }
                                        } else  {   // drive is not a SED
                                            if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {
                                                if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
                                                        (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
                                                    if ((ccodeArrays[0].getConfiguredWithSEDType() != 0) 
                                                            && (ccodeArrays[0].getConfiguredWithSEDType() != 1))
                                                    {
                                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
                                                    }
                                                } else
                                                {
                                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
                                                }
                                            } else { // Controller is not SED encryption mode
                                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
                                            } 
										}
										// Once the boot test passes for one spared array, scanning
										// of further spared objects stops.
										break;
									}
								}
							} else if (ccodeHardDrives[0]
									.isSpareForObject(ccodeArrays[0])) {

								// Without Auto Replace, a drive that already spares the target
								// array is listed ticked with its selection disabled, after the
								// same boot test against the spared array and the same extended
								// SED ladder.
								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pdTreeNodes[0]
										.getData()).getHelper();
								if (ccodeArray.isArrayOnBootConnector() == ccodeHardDrives[0]
										.isDriveOnBootConnector()) {
									if (ccodeHardDrives[0].isSelfEncryptingDrive()) {
										
										 if ((ccodeHardDrives[0].getSedSecurityStatus() == 1) ||
			                                     (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
			                                     (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
			                             /*
			                              * Unsecured SED or failed locking status: do not list the drive
			                              */
			                         } else if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
			                             if (MaxviewUtil
			                                     .containsIgnoreCase(
			                                             "Waiting On Controller Password",
			                                             ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus())) {
			                                 /*
			                                  * Do not list the drive in the list of eligible spares
			                                  */
			                             } else if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
			                                     (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                 if ((ccodeArrays[0].getConfiguredWithSEDType() == ccodeHardDrives[0].getSedType()) 
			                                         && (ccodeArrays[0].isSedBasedEncryptedArray() == ccodeArray.isSedBasedEncryptedArray()))
			                                 {   // SED Type's are same for array and drive - otherwise do not list the drive

			                                     if (ccodeHardDrives[0].isOriginalFactoryState() == true) {

			                                         this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper,true, true);
			                                         break;
			                                     } else if (((MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrives[0].getSedOwnershipStatus()) == true) 
			                                             && (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrives[0].getSedOwnershipStatus()) == false)) 
			                                              ) {
			                                             this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
			                                             break;
			                                     }
			                                 } 
			                             } else if (ccodeHardDrives[0].isSelfEncryptingDrive() == false) {   // drive is not a SED
			                                 this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
			                             }
			                         } else {    // Controller is not SED encryption mode
			                             this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
			                         }
			                     } else  {   // drive is not a SED
			                         if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {
			                             if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
			                                     (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                 if ((ccodeArrays[0].getConfiguredWithSEDType() != 0) 
			                                         && (ccodeArrays[0].getConfiguredWithSEDType() != 1))
			                                 {
			                                     this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
			                                 }
			                             } else
			                             {
			                                 this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
			                             }
			                         } else { // Controller is not SED encryption mode
			                             this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, true);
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
									&& ccodeHardDrives[0].getSize() >= ccodeArrays[0]
											.getPhysicalDeviceMinSize()
									&& ccodeArrays[0]
											.hasSameInterfaceTypeAsDrive(ccodeHardDrives[0])
									&& ccodeHardDrives[0].getSMRDriveType() == ccodeArrays[0]
											.getSmrDriveZonedType()) {
								// Reached only when the chosen type is Dedicated, the spared
								// array's rebuild mode is Dedicated, and the drive passes the
								// target array's size, interface and SMR tests. Block size is not
								// compared here, unlike for fresh candidates. Such a drive is
								// offered unselected and enabled.
								PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pdTreeNodes[0]
										.getData()).getHelper();
								if (ccodeArray.isArrayOnBootConnector() == ccodeHardDrives[0]
										.isDriveOnBootConnector()) {
                                    // Extended SED ladder again, with isSedBasedEncryptedArray
                                    // compared between target and spared arrays; entries added
                                    // here are unselected and enabled.
                                    if (ccodeHardDrives[0].isSelfEncryptingDrive()) {
                                    	if ((ccodeHardDrives[0].getSedSecurityStatus() == 1) ||
			                                    (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
			                                    (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
			                            /*
			                             * Unsecured SED or failed locking status: do not list the drive
			                             */
			                        } else if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
			                            if (MaxviewUtil
			                                    .containsIgnoreCase(
			                                            "Waiting On Controller Password",
			                                            ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus())) {
			                                /*
			                                 * Do not list the drive in the list of eligible spares
			                                 */
			                            } else if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
			                                    (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                if ((ccodeArrays[0].getConfiguredWithSEDType() == ccodeHardDrives[0].getSedType()) 
			                                        && (ccodeArrays[0].isSedBasedEncryptedArray() == ccodeArray.isSedBasedEncryptedArray()))
			                                {   // SED Type's are same for array and drive - otherwise do not list the drive

			                                    if (ccodeHardDrives[0].isOriginalFactoryState() == true) {

			                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper,false, false);
			                                        break;
			                                    } else if (((MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrives[0].getSedOwnershipStatus()) == true) 
			                                            && (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrives[0].getSedOwnershipStatus()) == false)) 
			                                             ) {
			                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
			                                            break;
			                                    }
			                                } 
			                            } else if (ccodeHardDrives[0].isSelfEncryptingDrive() == false) {   // drive is not a SED
			                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
			                            }
			                        } else {    // Controller is not SED encryption mode
			                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
			                        }
			                    } else  {   // drive is not a SED
			                        if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {
			                            if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
			                                    (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                if ((ccodeArrays[0].getConfiguredWithSEDType() != 0) 
			                                        && (ccodeArrays[0].getConfiguredWithSEDType() != 1))
			                                {
			                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
			                                }
			                            } else
			                            {
			                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
			                            }
			                        } else { // Controller is not SED encryption mode
			                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, false, false);
			                        } 
									}
									// The scan of spared objects stops after the first spared
									// array whose boot test passes.
									break;
								}
							}
						}
					}
				} else {
					// In multi-array mode, drives that already spare something are skipped when no
					// arrays are selected. The size, interface, SMR and boot tests below use
					// ccodeArrays[0], the first selected array.
					if (selectArraysSPBean.getSelectedArrays().size() != 0) {
						ArrayList<CcodeArray> selectedArrays = selectArraysSPBean
								.getSelectedArrays();
						Iterator arrayIterator = ccodeHardDrives[0]
								.getSparedObjects();

						// Snapshot of the counter. The while condition ends the scan as soon as
						// addPhysicalDeviceToTree has run for this drive, so the drive is added at
						// most once here.
						final int countBeforeScan = validSpareDriveCount;
						while (arrayIterator.hasNext()
								&& validSpareDriveCount == countBeforeScan) {
							Object arrayObject = arrayIterator.next();
							// Each spared array is compared with every selected array. The drive
							// qualifies against a selected array whose ID differs from the spared
							// one, provided the spared array is Dedicated and the drive passes the
							// first array's tests. Example: a drive sparing dedicated array 3,
							// with arrays 3 and 5 selected; against 3 the IDs match and nothing
							// happens, against 5 they differ and the drive is listed.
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
											&& ccodeHardDrives[0]
													.getSize() >= ccodeArrays[0]
															.getPhysicalDeviceMinSize()
											&& ccodeArrays[0]
													.hasSameInterfaceTypeAsDrive(ccodeHardDrives[0])
											&& ccodeHardDrives[0].getSMRDriveType() == ccodeArrays[0]
													.getSmrDriveZonedType()) {
										// Listed ticked but enabled, so it can be unticked. The
										// SED-type match in this ladder has no
										// isSedBasedEncryptedArray comparison.
										PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pdTreeNodes[0]
												.getData()).getHelper();
										// The boot test here uses the first selected array, not
										// the spared array.
										if (ccodeArrays[0].isArrayOnBootConnector() == ccodeHardDrives[0]
												.isDriveOnBootConnector()) {
											if (ccodeHardDrives[0].isSelfEncryptingDrive()) {
												if ((ccodeHardDrives[0].getSedSecurityStatus() == 1) ||
			                                            (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")) ||
			                                            (ccodeHardDrives[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set"))) {
			                                    /*
			                                     * Unsecured SED or failed locking status: do not list the drive
			                                     */
			                                } else if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption()) {    // Controller SED based Encryption is enabled
			                                    if (MaxviewUtil
			                                            .containsIgnoreCase(
			                                                    "Waiting On Controller Password",
			                                                    ((CcodeAdapter) ccodeArrays[0].getAdapter()).getControllerSEDEncryptionStatus())) {
			                                        /*
			                                         * Do not list the drive in the list of eligible spares
			                                         */
			                                    } else if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
			                                            (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                        if ((ccodeArrays[0].getConfiguredWithSEDType() == ccodeHardDrives[0].getSedType()))
			                                        {   // SED Type's are same for array and drive - otherwise do not list the drive

			                                            if (ccodeHardDrives[0].isOriginalFactoryState() == true) {

			                                                this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper,true, false);
			                                                break;
			                                            } else if (((MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrives[0].getSedOwnershipStatus()) == true) 
			                                                    && (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrives[0].getSedOwnershipStatus()) == false)) 
			                                                     ) {
			                                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, false);
			                                                    break;
			                                            }
			                                        } 
			                                    } else if (ccodeHardDrives[0].isSelfEncryptingDrive() == false) {   // drive is not a SED
			                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, false);
			                                    }
			                                } else {    // Controller is not SED encryption mode
			                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, false);
			                                }
			                            } else  {   // drive is not a SED
			                                if (((CcodeAdapter) ccodeArrays[0].getAdapter()).isControllerSEDEncryption() == true) {
			                                    if ((ccodeArrays[0].isArrayConfiguredWithSED() == true) && 
			                                            (ccodeArrays[0].isConfiguredMixedSEDTypeOrNonSED() == false)) {  // Array is configured with SED Drives
			                                        if ((ccodeArrays[0].getConfiguredWithSEDType() != 0) 
			                                                && (ccodeArrays[0].getConfiguredWithSEDType() != 1))
			                                        {
			                                            this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, false);
			                                        }
			                                    } else
			                                    {
			                                        this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, false);
			                                    }
			                                } else { // Controller is not SED encryption mode
			                                    this.addPhysicalDeviceToTree(pdTreeNodes[0], ccodeHardDrives[0], groupTreeNodes[0], helper, true, false);
			                                } 
											}
										}
										// This break ends only the scan over selected arrays; the
										// outer loop examines the next spared object only while
										// the drive has not been added.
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
	 * Returns the same tree object: the wrapper node is built only to hand pdiskTree back as its
	 * data, so callers work on the live tree. The result is null before the first customNext.
	 */
	public TreeNode getPdiskTree() {
		DefaultTreeNode defaultTreeNode = new DefaultTreeNode(this.pdiskTree);
		return (TreeNode) defaultTreeNode.getData();
	}

	/**
	 * Reads the ticks back out of pdiskTree by walking the nesting customNext creates, in tree
	 * order. If the first root child is not of type Controller or does not wrap a CcodeAdapter,
	 * the result is empty. A new list is built on every call, and selectedDriveInMixedMode is
	 * rewritten each time.
	 */
	public ArrayList<CcodeHardDrive> getSelectedDrives() {
		ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<CcodeHardDrive>();

		// Reset first, so a call that finds no selected drive leaves the flag false.
		setSelectedDriveInMixedMode(false);
		// pdiskTree must already be built; a null tree fails at this line.
		if (pdiskTree.getChildren() != null) {
			if (pdiskTree.getChildCount() > 0) {
				TreeNode adapterTreeNode = pdiskTree.getChildren().get(0);
				if (adapterTreeNode.getType().equalsIgnoreCase(
						"Controller")
						&& adapterTreeNode.getData() instanceof RaidMemberList) {
					RaidMemberList adapterRaidMemberList = (RaidMemberList) adapterTreeNode
							.getData();
					RaidObject raidObject = (RaidObject) adapterRaidMemberList
							.getRaidObject();
					if (raidObject instanceof CcodeAdapter) {
						CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
						// Same feature 259 switch as in customNext: here drives are the direct
						// children of the physical-devices copy.
						if (ccodeAdapter
								.supports(259)) {
							// get(0) is the physical-devices copy, the controller copy's only
							// child.
							Iterator<TreeNode> pds = adapterTreeNode
									.getChildren().get(0).getChildren()
									.iterator();
							while (pds.hasNext()) {
								TreeNode pd = pds.next();
								// Every node at this level must carry RaidMemberList data, which
								// holds for nodes built by addPhysicalDeviceToTree.
								if (((RaidMemberList) pd.getData()).isSelected()) {
									CcodeHardDrive drive = (CcodeHardDrive) ((RaidMemberList) pd
											.getData()).getRaidObject();
									setSelectedDriveInMixedMode(isDriveConnectorInMixedMode(drive));
									// ArrayList.add always returns true, so this trace runs for
									// each selected drive; duplicates are not filtered.
									if (selectedDrives.add(drive)) {
										logger.trace("Added the element");
									}
								}

							}
						} else {
							// Without 259, the walk goes group, then either drive or
							// Enclosure/Backplane and then drive, matching the pruned tree
							// customNext left behind.
							Iterator<TreeNode> pds = adapterTreeNode
									.getChildren().get(0).getChildren()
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
										// Children of an enclosure or backplane copy are always
										// drive entries, so their data is read as RaidMemberList
										// directly.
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
												setSelectedDriveInMixedMode(isDriveConnectorInMixedMode(drive));
												if (selectedDrives.add(drive)) {
													logger.trace("Added the element");
												}
											}
										}
									} else {
										// A non-container child of a group is itself a drive
										// entry.
										if (((RaidMemberList) pd.getData())
												.isSelected()) {
											CcodeHardDrive drive = (CcodeHardDrive) ((RaidMemberList) pd
													.getData()).getRaidObject();
											setSelectedDriveInMixedMode(isDriveConnectorInMixedMode(drive));
											if (selectedDrives.add(drive)) {
												logger.trace("Added the element");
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

	/**
	 * Count of drives listed in the latest build; zero after each reset and before customNext
	 * first runs.
	 */
	public int getValidSpareDriveCount() {
		return validSpareDriveCount;
	}

	/**
	 * Returns true as soon as one drive in the list is self-encrypting, and false for a null or
	 * empty list. Elements are cast to CcodeHardDrive, so a list of another type throws
	 * ClassCastException.
	 */
	public boolean isAtleastOneSelectedDriveHasSEDCapability(
			List<CcodeHardDrive> selectedHardDriveList) {
		if (selectedHardDriveList == null) {
			logger.info("selectedHardDriveList is null, returning");
			return false;
		}
		final List[] selectedHardDriveListArray = { selectedHardDriveList };

		for (Iterator iterator = selectedHardDriveListArray[0].iterator(); iterator
				.hasNext();) {
			CcodeHardDrive selectedDrive = (CcodeHardDrive) iterator.next();
			if (selectedDrive.isSelfEncryptingDrive()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Value left by the latest customNext, read by onSelect for the Auto Replace warning.
	 */
	public boolean isAutoReplaceSpare() {
		return autoReplaceSpare;
	}

	/**
	 * Returns true when any connector ID of the drive reports mode 3 on the drive's own adapter; a
	 * null drive, or one with no connector IDs, gives false. Example: IDs 0 and 1 reporting modes
	 * 1 and 3 return true at the second ID.
	 */
	private boolean isDriveConnectorInMixedMode(CcodeHardDrive drive) {
		if (drive == null) {
			logger.info("drive is null, returning");
			return false;
		}

		final CcodeHardDrive[] ccodeHardDrives = { drive };
		CcodeAdapter adapter = (CcodeAdapter) ccodeHardDrives[0].getAdapter();
		ArrayList<Integer> hardDriveConnectorIDs = ccodeHardDrives[0]
				.getConnectorIDVec();

		for (int connectorIDIndex = 0; connectorIDIndex < hardDriveConnectorIDs
				.size(); connectorIDIndex++) {
			// connector mode 3 is the mixed mode
			if (adapter.getConnectorMode(hardDriveConnectorIDs
					.get(connectorIDIndex)) == 3) {
				return true;
			}
		}
		return false;
	}

	public boolean isSelectedDriveInMixedMode() {
		return selectedDriveInMixedMode;
	}

	/**
	 * Nothing happens when the page closes; the tree and counters persist until the next
	 * customNext.
	 */
	public void onClose() {
	
	}

	/**
	 * Collapses the node named by the event, then re-expands the controller copy and the
	 * physical-devices copy, so those two levels stay open even if the user collapses them. The
	 * tree needs both levels; otherwise get(0) throws IndexOutOfBoundsException, which is not
	 * caught here.
	 */
	public void onNodeCollapse(NodeCollapseEvent event) {
		if (event != null) {
			final NodeCollapseEvent[] collapseEvents = { event };
			if (collapseEvents[0].getTreeNode() != null) {
				collapseEvents[0].getTreeNode().setExpanded(false);
			}
		}
		pdiskTree.getChildren().get(0).setExpanded(true);
		pdiskTree.getChildren().get(0).getChildren().get(0).setExpanded(true);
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
			// Mirrors customNext's choice of target: the first selected array for a controller
			// node, otherwise the node's own array. A node that is neither throws
			// ClassCastException, caught below.
			CcodeArray array = (nodeObject instanceof CcodeAdapter)
					? ((SelectArraysSPBean) BackingBean
							.getBackingBean("selectArraysSPBean"))
							.getSelectedArrays().get(0)
					: (CcodeArray) nodeObject;
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
					.getBackingBean("selectSpareTypeBean");
			boolean isDriveConnectedToConnectorInMixedMode = false;
			// getSelectedDrives is called here and again on every loop test and later read, and
			// each call rebuilds the list and rewrites the mixed-mode flag.
			boolean isSEDDrive = isAtleastOneSelectedDriveHasSEDCapability(this.getSelectedDrives());
			boolean isOFSDriveSelected = false;

			// The loop records whether a selected SED is in original factory state, but stops at
			// the first drive on a mixed-mode connector, so later drives are not checked. Example:
			// X on a mixed connector selected before Y, a factory-state SED, leaves
			// isOFSDriveSelected false; in the reverse order both flags end true.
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

			// Assign branch: starts from the plain help text and collects warnings; only if any
			// are collected does the help text switch to them.
			if (selectSpareTypeBean.isAssignSpare()
					&& selectSpareTypeBean.getSelectedAssignSpareOperation() != null) {
				wizardBean
						.setHelpText(MaxviewUtil.getMsgNls().getString(
								"spareMngtSelectPDiskHelp"));
				wizardBean.setWarningIcon(false);
				StringBuilder assignSpareWarningMessage = new StringBuilder();
				// In spare activation mode, the predictive-spare warning is added once when any
				// assigned spare of the array has state 255 and configuration type Spare.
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
					// The Auto Replace warning depends on autoReplaceSpare from the latest
					// customNext, not on the current ticks.
					if ((spareType
							.equalsIgnoreCase("Auto Replace"))
							&& (isAutoReplaceSpare() == true)) {
						assignSpareWarningMessage.append(MaxviewUtil
								.getMsgNls().getString("changeToAutoReplace")
								+ ". ");
					}
				}

				// Both a mixed-mode connector and a factory-state SED give the SED warning, ". "
				// and the mixed-mode warning. Mixed mode alone gives only its warning, and a
				// factory-state SED alone gives only the SED warning.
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

				// Pieces are joined with no separator except the ". " some of them carry. An empty
				// builder keeps the plain help text and no warning icon.
				if (assignSpareWarningMessage.length() > 0) {
					wizardBean
							.setHelpText((assignSpareWarningMessage.toString()));
					wizardBean
							.setHelpImageURL("../resource/images/warning-icon.png");
					wizardBean.setWarningIcon(true);
				}

			} else {
				// Reached for unassign, and also for assign when no operation is picked.
				wizardBean
						.setHelpText(MaxviewUtil.getMsgNls().getString(
								"spareMngtSelectPDiskUnassignHelp"));
				wizardBean.setWarningIcon(false);
				// When the unassign option is disabled, the predictive-spare warning replaces the
				// help text, followed by the SED warning after a <br> when any selected drive is a
				// SED.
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
			// Every page after this one is marked unvisited and loses its navigation image on each
			// selection change.
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean
					.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i)
							.setVisited(false);
				}
				wizardBean.getNavList().get(i).setShowImage(false);
			}
			// Marks this page changed on every selection event, whether or not the code below
			// changes Next.
			setChanged(true);

			CreationModeList selectedAssignSpareOperation = selectSpareTypeBean
					.getSelectedAssignSpareOperation();
			// Next rule for Dedicated and Auto Replace. If the array already has spares, a type
			// different from its rebuild mode enables Next at once; the same type needs more
			// selected drives than assigned spares minus predictive spares. Example: 3 assigned
			// with 1 predictive needs at least 3 selected, since 3 > 2. With no spares, any
			// selection enables Next. Other types leave Next unchanged.
			if (selectSpareTypeBean.isAssignSpare()
					&& selectedAssignSpareOperation != null) {
				String spareType = selectedAssignSpareOperation.getType();
				if (spareType
						.equalsIgnoreCase("Dedicated")
						|| spareType
								.equalsIgnoreCase("Auto Replace")) {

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
				// Checked after the assign rule, so when both conditions hold, this check decides
				// Next.
				if (this.getSelectedDrives().size() == 0) {
					wizardBean.setDisableNext(true);
				} else {
					wizardBean.setDisableNext(false);
				}
			}

		}
		catch(IndexOutOfBoundsException | ClassCastException | MissingResourceException e) 
		{
			// An empty array selection, a wrong node type or a missing message key ends the update
			// here, possibly after part of the help text and Next state has already been set.
			logger.error(e);
		}

	}

	/**
	 * Only the true value is traced; the value is stored as given.
	 */
	public void setAutoReplaceSpare(boolean autoReplaceSpare) {
		if(autoReplaceSpare) {
			logger.trace("autoReplaceSpare is in False");
		}
		this.autoReplaceSpare = autoReplaceSpare;
	}

	/**
	 * Accepts null, though getSelectedDrives and onNodeCollapse then fail until customNext builds
	 * a new tree.
	 */
	public void setPdiskTree(TreeNode pdiskTree) {
		if(pdiskTree == null) {
			logger.trace("pdiskTree is null");
		}
		this.pdiskTree = pdiskTree;
	}

	/**
	 * Only the true value is traced; getSelectedDrives calls this once per selected drive, so the
	 * last call wins.
	 */
	public void setSelectedDriveInMixedMode(boolean selectedDriveInMixedMode) {
		if(selectedDriveInMixedMode) {
			logger.trace("selectedDriveInMixedMode is in False");
		}
		this.selectedDriveInMixedMode = selectedDriveInMixedMode;
	}

	/**
	 * Negative counts are accepted and only traced; customNext sets the count back to zero on the
	 * next build.
	 */
	public void setValidSpareDriveCount(int validSpareDriveCount) {
		if(validSpareDriveCount < 0) {
			logger.trace("validSpareDriveCount is negative");
		}
		this.validSpareDriveCount = validSpareDriveCount;
	}
}
