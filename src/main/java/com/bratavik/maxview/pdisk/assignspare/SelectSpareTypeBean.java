/*
 * Builds the choices for the spare-type page of a spare assignment wizard: which of the Dedicated
 * and Auto Replace options are offered, whether an Un-Assign option is shown, which option is
 * preselected, and tooltips giving the reason an option is disabled. customNext does this work
 * from the selected tree node, taking one of three paths: an array, a controller, or a hard drive
 * taken from the wizard's own node. It leaves its results in fields that the page reads through
 * getters. onSelect then reacts to a row chosen in either option table. It also keeps the assign
 * and unassign selections exclusive, so that setting one clears the other. The private predicates
 * look at an array's existing spares, or test whether a drive fits a logical drive, to decide
 * whether an option can be enabled.
 */
package com.bratavik.maxview.pdisk.assignspare;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.component.UIComponent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.TreeNode;

/**
 * Wizard page backing bean whose state is rebuilt on each customNext call. The disable flags, the
 * two tooltips and the two selections are all meant to be read together by the page.
 */
public class SelectSpareTypeBean extends WizBackingBean {
	private static final MaxViewLogger LOGGER;
	private static final Object LOCK;
	private List<CreationModeList> spareList;
	private List<CreationModeList> unassignSpareList;
	/**
	 * Built with Dedicated at index 0 and Auto Replace at index 1; customNext relies on this order
	 * through get(0) and get(1).
	 */
	private List<CreationModeList> arraySpareTypeList;
	/**
	 * Set to null whenever selectedUnassignSpareOperation is chosen, and the reverse, so at most
	 * one of the two is normally non-null.
	 */
	private CreationModeList selectedAssignSpareOperation;
	private CreationModeList selectedUnassignSpareOperation;
	private CreationModeList unassignSpare;
	/**
	 * Disable flags for the page's option rows; setting them to true greys out that option.
	 */
	private volatile boolean disableAutoReplaceOpt;
	private volatile boolean disableDedicatedOpt;
	private volatile boolean assignSpare;
	private volatile boolean showUnassignSpare;
	private volatile boolean disableAssignSpare;
	private volatile boolean disablePooledOpt;
	private volatile boolean disableModifyOpt;
	private volatile boolean arraySpareManagement;
	/**
	 * Reason shown for a disabled option. customNext only writes these two tooltips and never
	 * clears them, so text from an earlier call stays until it is overwritten.
	 */
	private volatile String dedicatedSpareInformationTooltip;
	private volatile String autoReplaceSpareInformationTolTip;
	private volatile boolean disableUnassignSpareOption;

	static {
		LOGGER = JCRMLogger.getMaxViewLogger();
		LOCK = new Object();
	}

	/**
	 * Returns true only when both arguments are non-null and all of these checks pass: the drive's
	 * spare or hole space fits the largest chunk; the disk-set rules hold; the state and
	 * running-task rules hold; the drive is not a member of the logical drive and not already its
	 * spare; and the adapter does not block actions. If either argument is null, adapter stays
	 * null and the return short-circuits before hardDrive is used.
	 */
	private boolean checkLD(LogicalDrive logicalDrive, CcodeHardDrive hardDrive) {
		Adapter adapter = null;
		boolean diskSetChecksOK = true;
		boolean tooSmall = false;
		boolean stateChecksOK = true;
		boolean taskChecksOK = true;
		boolean memberChecksOK = true;
		if (logicalDrive != null && hardDrive != null) {
			adapter = hardDrive.getAdapter();
			long currentChunk = 0L;
			long largestChunk = 0L;
			// Finds the largest chunk of the logical drive by sector count. For chunks of 100, 250
			// and 180 sectors, largestChunk ends at 250.
			Enumeration e = logicalDrive.enumerateChunks();

			while (e.hasMoreElements()) {
				currentChunk = ((Chunk) e.nextElement()).getLongSectorCount();
				if (currentChunk > largestChunk) {
					largestChunk = currentChunk;
				}
			}

			Chunk largestSpare = null;
			// States 5 and 133 use the drive's largest spare area and state 129 uses its largest
			// hole. Any other state leaves largestSpare null.
			switch (hardDrive.getState()) {
				case 5:
				case 133:
					largestSpare = hardDrive.getLargestSpare();
					break;
				case 129:
					largestSpare = hardDrive.getLargestHole();
				default:
			}

			// A zero-length chunk stands in for a missing area, so any logical drive with a chunk
			// of more than 0 sectors is rejected as too small.
			if (largestSpare == null) {
				largestSpare = new Chunk(hardDrive.getChannel(), hardDrive, 0L, 0L, 0);
			}

			if (largestChunk > largestSpare.getLongSectorCount()) {
				tooSmall = true;
			}

			// On a clustered channel the drive needs a real disk set (not Integer.MAX_VALUE) equal
			// to the logical drive's. Off a cluster, both IDs must be Integer.MAX_VALUE.
			if (hardDrive.getChannel().isClustered()) {
				if (hardDrive.getDiskSetID() == Integer.MAX_VALUE) {
					diskSetChecksOK = false;
				} else if (hardDrive.getDiskSetID() != logicalDrive.getDiskSetID()) {
					diskSetChecksOK = false;
				}
			} else if (hardDrive.getDiskSetID() != Integer.MAX_VALUE || logicalDrive.getDiskSetID() != Integer.MAX_VALUE) {
				diskSetChecksOK = false;
			}

			// A logical drive in state 2 is rejected unless its state flag 6 is set.
			if (logicalDrive.getState() == 2 && !logicalDrive.isStateFlagSet(6)) {
				stateChecksOK = false;
			}

			// A running task is allowed only for opcodes 0, 1, 5, 15 and 22. Any other opcode
			// fails the check.
			if (logicalDrive.hasProgress()) {
				switch (logicalDrive.getProgress().getOpcode()) {
					case 0:
					case 1:
					case 5:
					case 15:
					case 22:
						break;
					default:
						taskChecksOK = false;
				}
			}

			// A drive that already belongs to the logical drive cannot also be chosen as its
			// spare.
			if (logicalDrive.getPhysicalDeviceCollection(null).contains(hardDrive)) {
				memberChecksOK = false;
			}
		}

		return adapter != null && logicalDrive != null && diskSetChecksOK && !tooSmall && !adapter.shouldBlockAllActions()
				&& taskChecksOK && stateChecksOK && memberChecksOK && !hardDrive.isSpareForObject(logicalDrive);
	}

	/**
	 * Marks the page changed and visited, then sets the option lists, flags, tooltips and
	 * preselection from the selected tree node. If one of the caught exceptions is thrown, it is
	 * logged and the fields keep whatever this call had set up to that point.
	 */
	@Override
	public void customNext() {
		try {
			this.setChanged(true);
			this.setVisited(true);
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			TreeNode selectedNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
			// Array path: both spare types and Un-Assign are rebuilt on each call, so their texts
			// come from the current message bundle.
			if ("Array".equalsIgnoreCase(selectedNode.getType())) {
				this.arraySpareTypeList = new ArrayList();
				if (this.arraySpareTypeList.add(new CreationModeList(0, "Dedicated",
						MaxviewUtil.getMsgNls().getString("dedicatedSpareDriveDetail")))) {
					LOGGER.trace("Added the element");
				}

				if (this.arraySpareTypeList.add(new CreationModeList(1, "Auto Replace",
						MaxviewUtil.getMsgNls().getString("autoReplaceDriveDetail")))) {
					LOGGER.trace("Added the element");
				}

				this.unassignSpareList = new ArrayList();
				if (this.unassignSpareList.add(new CreationModeList(3, "Un-Assign",
						MaxviewUtil.getMsgNls().getString("unassignForArrayDetail")))) {
					LOGGER.trace("Added the element");
				}

				this.setArraySpareManagement(true);
				// The node data must be a MaxViewNode wrapping a CcodeArray; a ClassCastException
				// here is not among the caught exceptions.
				Object selectedObject = ((MaxViewNode) selectedNode.getData()).getRaidObject();
				CcodeArray array = (CcodeArray) selectedObject;
				CcodeAdapter ccodeAdapter = (CcodeAdapter) array.getAdapter();
				// Ready drives can become any kind of spare. Assignable dedicated spares are
				// drives already spared elsewhere that can be added as dedicated spares.
				int readyDrivesCount = array.getValidReadyDriveForSpare().size();
				int assignableDedicatedSpareDrivesCount = array.getValidAssignableDedicatedSpare().size();
				boolean isAutoReplaceEnabled = false;
				boolean isDedicatedEnabled = false;
				// The array already has spares, so the choices depend on its current rebuild mode,
				// which is compared with the Dedicated entry's type.
				if (array.getAssignedSpareCount() > 0) {
					if (array.getSpareRebuildMode().equals(this.arraySpareTypeList.get(0).getType())) {
						// Dedicated mode with ready drives: both options are enabled and Dedicated
						// is preselected.
						if (readyDrivesCount > 0) {
							this.selectedUnassignSpareOperation = null;
							this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
							this.setDisableDedicatedOpt(false);
							isDedicatedEnabled = true;
							isAutoReplaceEnabled = true;
						} else if (assignableDedicatedSpareDrivesCount > 0) {
							this.selectedUnassignSpareOperation = null;
							this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
							this.setDisableDedicatedOpt(false);
							isDedicatedEnabled = true;
							isAutoReplaceEnabled = true;
							boolean cotainsOnlyPFSpare;
							Iterator spareIterator;
							// If every spare is shared, Auto Replace is turned off. If the array
							// also has non-shared dedicated spares, Auto Replace becomes the
							// preselection.
							if (array.isArrayHasSharedDedicatedSpare()) {
								if (!array.isArrayHasNonSharedDedicatedSpare()) {
									isAutoReplaceEnabled = false;
									this.setAutoReplaceSpareInformationTolTip(
											MaxviewUtil.getMsgNls().getString("sharedSpareOperationDisabledReason"));
								} else {
									this.selectedAssignSpareOperation = this.arraySpareTypeList.get(1);
								}
							} else if (ccodeAdapter.isSpareActivationMode()) {
								spareIterator = array.getAssignedSpares();
								cotainsOnlyPFSpare = true;

								while (spareIterator.hasNext()) {
									CcodeHardDrive spareDrive = (CcodeHardDrive) spareIterator.next();
									if (spareDrive.getPredictiveFailureCount() <= 0) {
										cotainsOnlyPFSpare = false;
										break;
									}
								}

								if (cotainsOnlyPFSpare) {
									isAutoReplaceEnabled = false;
									this.setAutoReplaceSpareInformationTolTip(
											MaxviewUtil.getMsgNls().getString("sharedSpareOperationDisabledReason"));
								}
							}
						} else {
							this.selectedUnassignSpareOperation = null;
							this.selectedAssignSpareOperation = this.arraySpareTypeList.get(1);
							this.setDisableDedicatedOpt(true);
							isDedicatedEnabled = false;
							this.setDedicatedSpareInformationTooltip(
									MaxviewUtil.getMsgNls().getString("dedicatedSpareOperationDisabledReason"));
							isAutoReplaceEnabled = this.hasValidDedicatedSpareToConvert(array);
							if (!isAutoReplaceEnabled) {
								this.setAutoReplaceSpareInformationTolTip(
										MaxviewUtil.getMsgNls().getString("autoReplaceSpareOperationDisabledReason"));
							}
						}
					} else if (readyDrivesCount > 0) {
						this.selectedUnassignSpareOperation = null;
						this.selectedAssignSpareOperation = this.arraySpareTypeList.get(1);
						if (!ccodeAdapter.isSpareActivationMode() && !array.hasRedundantLogical()) {
							this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
						}

						this.setDisableAutoReplaceOpt(false);
						isAutoReplaceEnabled = true;
						isDedicatedEnabled = true;
					} else {
						this.selectedUnassignSpareOperation = null;
						this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
						this.setDisableAutoReplaceOpt(true);
						isAutoReplaceEnabled = false;
						isDedicatedEnabled = this.hasValidAutoReplaceSpareToConvert(array);
						if (!isDedicatedEnabled) {
							this.setDedicatedSpareInformationTooltip(
									MaxviewUtil.getMsgNls().getString("dedicatedSpareOperationDisabledReason"));
						}
					}

					// Pooled is never offered on the array path. Un-Assign is shown because the
					// array has spares to remove.
					this.setDisablePooledOpt(true);
					this.assignSpare = true;
					this.showUnassignSpare = true;
					this.disableUnassignSpareOption = false;
				} else {
					this.selectedUnassignSpareOperation = null;
					if (array.getSpareRebuildMode().equals(this.arraySpareTypeList.get(0).getType())) {
						this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
					} else {
						this.selectedAssignSpareOperation = this.arraySpareTypeList.get(1);
					}

					if (readyDrivesCount <= 0 && assignableDedicatedSpareDrivesCount <= 0) {
						isDedicatedEnabled = false;
						this.setDedicatedSpareInformationTooltip(
								MaxviewUtil.getMsgNls().getString("dedicatedSpareOperationDisabledReason"));
					} else {
						isDedicatedEnabled = true;
					}

					if (readyDrivesCount > 0) {
						isAutoReplaceEnabled = true;
					} else {
						isAutoReplaceEnabled = false;
						this.setAutoReplaceSpareInformationTolTip(
								MaxviewUtil.getMsgNls().getString("autoReplaceSpareOperationDisabledReason"));
					}

					this.setDisablePooledOpt(true);
					this.assignSpare = true;
					this.showUnassignSpare = false;
				}

				// Applies the final Dedicated decision, overriding any setDisableDedicatedOpt call
				// made above.
				if (isDedicatedEnabled) {
					this.setDisableDedicatedOpt(false);
				} else {
					this.setDisableDedicatedOpt(true);
				}

				// When the array has a RAID 0 logical drive and the adapter is outside spare
				// activation mode, Auto Replace is forced off, and Dedicated is too if no logical
				// drive is redundant. Otherwise Auto Replace follows the computed flag. The
				// generic reason set when it is disabled replaces any tooltip written earlier in
				// this call.
				if (!this.hasRaid0Logical(array)) {
					if (isAutoReplaceEnabled) {
						this.setDisableAutoReplaceOpt(false);
					} else {
						this.setDisableAutoReplaceOpt(true);
						this.setAutoReplaceSpareInformationTolTip(
								MaxviewUtil.getMsgNls().getString("autoReplaceSpareOperationDisabledReason"));
					}
				} else if (((CcodeAdapter) array.getAdapter()).isSpareActivationMode()) {
					if (isAutoReplaceEnabled) {
						this.setDisableAutoReplaceOpt(false);
					} else {
						this.setDisableAutoReplaceOpt(true);
						this.setAutoReplaceSpareInformationTolTip(
								MaxviewUtil.getMsgNls().getString("autoReplaceSpareOperationDisabledReason"));
					}
				} else {
					if (!ccodeAdapter.isSpareActivationMode() && !array.hasRedundantLogical()) {
						this.setDisableDedicatedOpt(true);
						isDedicatedEnabled = false;
						this.setDedicatedSpareInformationTooltip(MaxviewUtil.getMsgNls()
								.getString("autoReplaceInformationToolTipForArrayWithRaid0"));
					}

					this.setDisableAutoReplaceOpt(true);
					isAutoReplaceEnabled = false;
					this.setAutoReplaceSpareInformationTolTip(
							MaxviewUtil.getMsgNls().getString("autoReplaceInformationToolTipForArrayWithRaid0"));
				}

				// With both spare types disabled, the page switches to unassign mode, with the
				// Un-Assign entry built above selected.
				if (!isAutoReplaceEnabled && !isDedicatedEnabled) {
					this.selectedAssignSpareOperation = null;
					this.selectedUnassignSpareOperation = this.unassignSpareList.get(0);
					this.assignSpare = false;
				}
			} else if ("Controller".equalsIgnoreCase(selectedNode.getType())) {
				this.arraySpareTypeList = new ArrayList();
				if (this.arraySpareTypeList.add(new CreationModeList(0, "Dedicated",
						MaxviewUtil.getMsgNls().getString("dedicatedSpareDriveDetail")))) {
					LOGGER.trace("Added the element");
				}

				if (this.arraySpareTypeList.add(new CreationModeList(1, "Auto Replace",
						MaxviewUtil.getMsgNls().getString("autoReplaceDriveDetail")))) {
					LOGGER.trace("Added the element");
				}

				this.selectedUnassignSpareOperation = null;
				this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
				this.setArraySpareManagement(true);
				this.setDisableAutoReplaceOpt(true);
				this.setDisableDedicatedOpt(false);
				this.setDisablePooledOpt(true);
				this.assignSpare = true;
			} else {
				Object object = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
				CcodeHardDrive drive = null;
				String spareType = " ";
				if (object instanceof CcodeHardDrive) {
					drive = (CcodeHardDrive) object;
					if (drive.getAdapter().supports(203)) {
						this.arraySpareTypeList = new ArrayList();
						if (this.arraySpareTypeList.add(new CreationModeList(0, "Dedicated",
								MaxviewUtil.getMsgNls().getString("dedicatedSpareDriveDetail")))) {
							LOGGER.trace("Added the element");
						}

						if (this.arraySpareTypeList.add(new CreationModeList(1, "Auto Replace",
								MaxviewUtil.getMsgNls().getString("autoReplaceDriveDetail")))) {
							LOGGER.trace("Added the element");
						}

						this.unassignSpareList = new ArrayList();
						if (this.unassignSpareList.add(new CreationModeList(3, "Un-Assign",
								MaxviewUtil.getMsgNls().getString("unassignForArrayDetail")))) {
							LOGGER.trace("Added the element");
						}

						this.setArraySpareManagement(true);
						// Counted before the branch but used only in the branch for a drive that
						// is already a spare.
						int numberOfArrays = this.getNumberOfArraysCount(drive);
						// A drive that is neither in state 133 nor configured as a spare is
						// assigned fresh; the available types come from the arrays it could serve.
						if (drive.getState() != 133
								&& !drive.getDriveConfigurationType().equalsIgnoreCase("Spare")) {
							this.selectedUnassignSpareOperation = null;
							boolean dedicatedType = false;
							boolean autoReplaceType = false;
							boolean autoReplaceTypeDisabledAsArrayIsInTransformation = false;
							int mixedTypeArrayCount = 0;
							int validArrayCount = 0;
							// An array qualifies when it is a Data array, uses the same interface
							// and block size as the drive, and has a minimum member size no larger
							// than the drive. A non-numeric block size makes parseLong throw
							// NumberFormatException, which is caught as an
							// IllegalArgumentException.
							Vector arrays = drive.getAdapter().getArrayCollection(null);
							Iterator iter = arrays.iterator();

							while (iter.hasNext()) {
								CcodeArray array = (CcodeArray) iter.next();
								if (array.getArrayType().equalsIgnoreCase("Data")
										&& drive.getInterfaceType() == array.getInterfaceType()
										&& drive.getSize() >= array.getPhysicalDeviceMinSize()
										&& drive.getBlockSize() == Long
												.parseLong(array.getBlockSize())) {
									// Math.addExact throws ArithmeticException on overflow; that
									// exception is not caught here.
									validArrayCount = Math.addExact(validArrayCount, 1);
									if (array.getSpareRebuildMode().equalsIgnoreCase("Dedicated")) {
										dedicatedType = true;
									}

									if (array.getSpareRebuildMode().equalsIgnoreCase("Auto Replace")) {
										autoReplaceType = true;
										// An Auto Replace array that is being transformed does not
										// make Auto Replace available, but it changes the tooltip
										// below.
										if (array.getTransformationStatus().equalsIgnoreCase("True")) {
											autoReplaceType = false;
											autoReplaceTypeDisabledAsArrayIsInTransformation = true;
										}
									}

									// Counts qualifying arrays that are configured with mixed SED
									// and non-SED members on a controller that uses SED
									// encryption.
									if (((CcodeAdapter) array.getAdapter()).isControllerSEDEncryption()
											&& !array.isSedBasedEncryptedArray()
											&& !array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()
											&& array.isConfiguredMixedSEDTypeOrNonSED()) {
										++mixedTypeArrayCount;
									}
								}
							}

							this.setDisableAutoReplaceOpt(!autoReplaceType);
							this.setDisableDedicatedOpt(!dedicatedType);
							// Under SED encryption, no preselection is made when every qualifying
							// array is of mixed type. For example, 2 qualifying arrays that are
							// both mixed give counts of 2 and 2, so the previous selection is
							// kept.
							if (dedicatedType) {
								if (((CcodeAdapter) drive.getAdapter()).isControllerSEDEncryption()) {
									if (mixedTypeArrayCount != validArrayCount) {
										this.selectedAssignSpareOperation = this.arraySpareTypeList
												.get(0);
									}
								} else {
									this.selectedAssignSpareOperation = this.arraySpareTypeList
											.get(0);
								}
							} else if (autoReplaceType) {
								if (((CcodeAdapter) drive.getAdapter()).isControllerSEDEncryption()) {
									if (mixedTypeArrayCount != validArrayCount) {
										this.selectedAssignSpareOperation = this.arraySpareTypeList
												.get(1);
									}
								} else {
									this.selectedAssignSpareOperation = this.arraySpareTypeList
											.get(1);
								}
							} else {
								// When neither type is available, Dedicated is still preselected,
								// even though both options are disabled.
								this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
							}

							this.setDisablePooledOpt(true);
							this.assignSpare = true;
							this.showUnassignSpare = false;
							if (!dedicatedType) {
								// With no qualifying arrays, both counts are 0, so the
								// mixed-assignment message is chosen.
								if (mixedTypeArrayCount == validArrayCount) {
									this.setDedicatedSpareInformationTooltip(MaxviewUtil.getMsgNls()
											.getString("spareDriveLevelAssignmentMixedTooltipMessage"));
								} else {
									this.setDedicatedSpareInformationTooltip(
											MaxviewUtil.getMsgNls().getString("dedicatedHotSpareInformation"));
								}
							}

							if (!autoReplaceType) {
								if (autoReplaceTypeDisabledAsArrayIsInTransformation) {
									this.setAutoReplaceSpareInformationTolTip(MaxviewUtil.getMsgNls().getString(
											"autoReplaceHotSpareArrayInTransformationInformation"));
								} else if (mixedTypeArrayCount == validArrayCount) {
									this.setAutoReplaceSpareInformationTolTip(
											MaxviewUtil.getMsgNls().getString("spareDriveLevelAssignmentMixedTooltipMessage"));
								} else {
									this.setAutoReplaceSpareInformationTolTip(
											MaxviewUtil.getMsgNls().getString("autoReplaceHotSpareInformation"));
								}
							}

						} else {
							this.setDisableDedicatedOpt(true);
							Iterator arrayIterator = drive.getSparedObjects();

							while (arrayIterator.hasNext()) {
								Object arrayObject = arrayIterator.next();
								if (!(arrayObject instanceof CcodeArray)) {
									continue;
								}

								CcodeArray ccodeArray = (CcodeArray) arrayObject;
								String driveSpareType = ((CcodeArray) arrayObject).getSpareRebuildMode();
								// spareType ends as the mode of the last array examined before the
								// loop ends or breaks.
								spareType = driveSpareType;
								if (driveSpareType.equalsIgnoreCase("Dedicated")) {
									if (numberOfArrays == 0) {
										this.setDisableDedicatedOpt(true);
									} else {
										this.setDisableDedicatedOpt(false);
									}
								}

								// The loop stops at the first spared array where the drive is in
								// state 4 or the array and its members are optimal, and Un-Assign
								// is shown.
								if (drive.getState() == 4 || ccodeArray.isArrayAndItsMemberDevicesOptimal()) {
									this.showUnassignSpare = true;
									break;
								}
							}

							// Auto Replace is always disabled for an existing spare. If Dedicated
							// is disabled as well, the page switches to Un-Assign.
							this.setDisableAutoReplaceOpt(true);
							if (this.disableDedicatedOpt) {
								this.selectedAssignSpareOperation = null;
								this.selectedUnassignSpareOperation = this.unassignSpareList.get(0);
								this.assignSpare = false;
							} else {
								this.selectedUnassignSpareOperation = null;
								this.selectedAssignSpareOperation = this.arraySpareTypeList.get(0);
								this.assignSpare = true;
							}

							this.setDisablePooledOpt(true);
							// The auto replace tooltip is always written here, because
							// disableAutoReplaceOpt was set to true just above.
							if (spareType.equalsIgnoreCase("Dedicated")) {
								if (this.disableDedicatedOpt) {
									this.setDedicatedSpareInformationTooltip(MaxviewUtil.getMsgNls()
											.getString("dedicatedHotspareInformationForDedicatedHSPDrive"));
								}

								if (this.disableAutoReplaceOpt) {
									this.setAutoReplaceSpareInformationTolTip(
											MaxviewUtil.getMsgNls().getString("spareInformationForDedicatedHSPDrive"));
								}
							} else {
								if (this.disableDedicatedOpt) {
									this.setDedicatedSpareInformationTooltip(
											MaxviewUtil.getMsgNls().getString("spareInformationForAutoReplaceHSPDrive"));
								}

								if (this.disableAutoReplaceOpt) {
									this.setAutoReplaceSpareInformationTolTip(
											MaxviewUtil.getMsgNls().getString("spareInformationForAutoReplaceHSPDrive"));
								}
							}

						}
					}
				}
			}
		} catch (IllegalArgumentException | UnsupportedOperationException | MissingResourceException
				| NoSuchElementException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Returns true at the first assigned spare that could be converted. The spare must not be in
	 * state 8 or have a Failed status, must not show Predictive Failure when the adapter is in
	 * spare activation mode, and under SED encryption must match the array's SED type and not be a
	 * self-encrypting drive in a mixed array. Because && binds tighter than ||, the SED clause
	 * reads as: no encryption, or (not mixed or not SED) together with matching SED types.
	 */
	private boolean hasValidAutoReplaceSpareToConvert(CcodeArray array) {
		if (array == null) {
			LOGGER.trace("array is null");
		}

		Iterator assignedSapreIterator = array.getAssignedSpares();
		CcodeAdapter adapter = (CcodeAdapter) array.getAdapter();

		while (assignedSapreIterator.hasNext()) {
			CcodeHardDrive spareDrive = (CcodeHardDrive) assignedSapreIterator.next();
			if (spareDrive.getState() != 8 && !spareDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
					&& (!adapter.isSpareActivationMode()
							|| !spareDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure"))
					&& (!adapter.isControllerSEDEncryption()
							|| (!array.isConfiguredMixedSEDTypeOrNonSED() || !spareDrive.isSelfEncryptingDrive())
									&& array.getConfiguredWithSEDType() == spareDrive.getSedType())) {
				return true;
			}
		}

		return false;
	}

	public List<CreationModeList> getArraySpareTypeList() {
		return this.arraySpareTypeList;
	}

	public String getAutoReplaceSpareInformationTolTip() {
		return this.autoReplaceSpareInformationTolTip;
	}

	public String getDedicatedSpareInformationTooltip() {
		return this.dedicatedSpareInformationTooltip;
	}

	/**
	 * Counts the adapter's arrays that the drive could still be assigned to as a spare, leaving
	 * out arrays it already spares. For 3 arrays where the drive spares ID 1 and IDs 2 and 3 are
	 * compatible Dedicated arrays, the result is 2. A null drive gives 0.
	 */
	public int getNumberOfArraysCount(CcodeHardDrive drive) {
		int numberOfArrays = 0;
		if (drive == null) {
			LOGGER.trace("drive is null, returning");
			return numberOfArrays;
		}
		CcodeAdapter ccodeAdapter = (CcodeAdapter) drive.getAdapter();
		boolean driveAssignedToArray = false;
		Vector<?> arrays = ccodeAdapter.getArrayCollection(null);
		Iterator<?> ccodeArrayIterator = arrays.iterator();

		while (ccodeArrayIterator.hasNext()) {
			CcodeArray array = (CcodeArray) ccodeArrayIterator.next();
			// Skips an array only when its status is Has Failed Physical Drive and it has at least
			// one drive failed due to PSA.
			if (!"Has Failed Physical Drive".equals(array.getStatus())
					|| array.getFailedDriveDueToPSACount() <= 0) {
				Iterator arrayIterator = drive.getSparedObjects();
				// Matches on array ID against the drive's spared objects; the break keeps
				// driveAssignedToArray true for the matching array.
				while (arrayIterator.hasNext()) {
					driveAssignedToArray = false;
					Object sparedArrayObject = arrayIterator.next();
					if (sparedArrayObject instanceof CcodeArray
							&& ((CcodeArray) sparedArrayObject).getID() == array.getID()) {
						driveAssignedToArray = true;
						break;
					}
				}

				if (!driveAssignedToArray) {
					// Counts a compatible Dedicated-mode array. It also counts a Predictive-mode
					// array when the drive is shown as Predictive Failure, and compatibility is
					// not checked in that case.
					if (array.getSpareRebuildMode().equalsIgnoreCase("Dedicated")
							&& drive.getInterfaceType() == array.getInterfaceType()
							&& drive.getSize() >= array.getPhysicalDeviceMinSize()
							&& drive.getBlockSize() == Long
									.parseLong(array.getBlockSize())) {
						numberOfArrays = Math.addExact(numberOfArrays, 1);
					} else if (drive.getDisplayState().equalsIgnoreCase("Predictive Failure")
							&& array.getSpareRebuildMode().equalsIgnoreCase("Predictive")) {
						numberOfArrays = Math.addExact(numberOfArrays, 1);
					}
				}
			}
		}

		return numberOfArrays;
	}

	public CreationModeList getSelectedAssignSpareOperation() {
		return this.selectedAssignSpareOperation;
	}

	/**
	 * Returns a new CreationModeList built from the stored selection rather than the stored
	 * instance; a null selection is returned as null.
	 */
	public CreationModeList getSelectedUnassignSpareOperation() {
		if (this.selectedUnassignSpareOperation == null) {
			CreationModeList creationModeList = null;
			return creationModeList;
		} else {
			return new CreationModeList(this.selectedUnassignSpareOperation);
		}
	}

	public List<CreationModeList> getSpareList() {
		return this.spareList;
	}

	public CreationModeList getUnassignSpare() {
		return this.unassignSpare;
	}

	public List<CreationModeList> getUnassignSpareList() {
		return this.unassignSpareList;
	}

	/**
	 * Returns true as soon as one logical drive of the array has RAID level 0. A null array or an
	 * empty collection gives false.
	 */
	private boolean hasRaid0Logical(CcodeArray array) {
		if (array == null) {
			LOGGER.trace("array is null, returning");
			return false;
		}
		Vector<LogicalDrive> logicalDrives = array.getLogicalDriveCollection(null);

		for (LogicalDrive logicalDevice : logicalDrives) {
			if (logicalDevice.getRaidLevel() == 0) {
				return true;
			}
		}
		return false;
	}

	public boolean isArraySpareManagement() {
		return this.arraySpareManagement;
	}

	public boolean isAssignSpare() {
		return this.assignSpare;
	}

	public boolean isDisableAssignSpare() {
		return this.disableAssignSpare;
	}

	public boolean isDisableAutoReplaceOpt() {
		return this.disableAutoReplaceOpt;
	}

	public boolean isDisableDedicatedOpt() {
		return this.disableDedicatedOpt;
	}

	public boolean isDisableModifyOpt() {
		return this.disableModifyOpt;
	}

	public boolean isDisablePooledOpt() {
		return this.disablePooledOpt;
	}

	public boolean isDisableUnassignSpareOption() {
		return this.disableUnassignSpareOption;
	}

	public boolean isShowUnassignSpare() {
		return this.showUnassignSpare;
	}

	/**
	 * Uses the same spare filter as hasValidAutoReplaceSpareToConvert, and additionally requires
	 * that the spare serves exactly one object. It returns true at the first spare that qualifies,
	 * and false for a null array or when no spare qualifies.
	 */
	private boolean hasValidDedicatedSpareToConvert(CcodeArray array) {
		if (array == null) {
			LOGGER.trace("array is null, returning");
			return false;
		}
		CcodeAdapter adapter = (CcodeAdapter) array.getAdapter();
		boolean sparedDriveAssignedOnlyForSingleArray = false;
		Iterator<CcodeHardDrive> sparedHardDrives = array.getAssignedSpares();

		while (sparedHardDrives.hasNext()) {
			CcodeHardDrive spareDrive = sparedHardDrives.next();
			if (spareDrive.getState() != 8 && !spareDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
					&& (!adapter.isSpareActivationMode()
							|| !spareDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure"))
					&& (!adapter.isControllerSEDEncryption()
							|| (!array.isConfiguredMixedSEDTypeOrNonSED() || !spareDrive.isSelfEncryptingDrive())
									&& array.getConfiguredWithSEDType() == spareDrive.getSedType())
					&& spareDrive.getSparedObjectsCount() == 1) {
				sparedDriveAssignedOnlyForSingleArray = true;
				break;
			}
		}

		return sparedDriveAssignedOnlyForSingleArray;
	}

	/**
	 * Compatibility table between a logical type and a spare type. Types 2 and 5 each accept their
	 * own spare type, and accept the other one only if the adapter supports feature 127 or 126.
	 * Type 6 accepts only 2 or 5. Any other logical type accepts everything except 2 and 5; for
	 * example, isValid(3, 5, adapter) is false.
	 */
	private boolean isValid(int logicalType, int spareType, Adapter adapter) {
		if (adapter == null) {
			LOGGER.trace("adapter is null");
		}
		if (logicalType == 2) {
			if (spareType == 2) {
				return true;
			}

			if (spareType == 5) {
				return adapter.supports(127);
			}

			return false;
		} else if (logicalType == 5) {
			if (spareType == 5) {
				return true;
			}

			if (spareType == 2) {
				return adapter.supports(126);
			}

			return false;
		} else if (logicalType == 6) {
			if (spareType != 5 && spareType != 2) {
				return false;
			}

			return true;
		} else if (spareType != 5 && spareType != 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Handles a row selected in either option table. It resets the pages after this one, records
	 * which kind of operation is chosen, and, on Smart Array controllers, points context help at
	 * that operation.
	 */
	public void onSelect(SelectEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
			// Marks every later page as not visited and hides its navigation image, so a changed
			// choice forces those pages to be redone. With current page 1 and 4 pages, indices 2
			// and 3 are reset; the loop assumes the navigation list is indexed like the pages.
			int i = wizardBean.getCurrentPageIndex() + 1;

			while (i < wizardBean.getCurrentBackingBeans().size()) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}

				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
				++i;
			}

			this.setChanged(true);
			UIComponent component = event.getComponent();
			if (component != null) {
				String componentID = component.getId();
				// The table IDs are read from the message bundle. A selection in either assign
				// table clears the unassign choice; any other table clears the assign choice.
				if (componentID != null
						&& (componentID.equals(MaxviewUtil.getMsgNls().getString("assignHotSpareTableId"))
								|| componentID.equals(
										MaxviewUtil.getMsgNls().getString("assignSpareTypeForArrayTableId")))) {
					this.selectedUnassignSpareOperation = null;
					this.assignSpare = true;
				} else {
					this.selectedAssignSpareOperation = null;
					// After an unassign selection, assignSpare follows showUnassignSpare.
					if (this.showUnassignSpare) {
						this.assignSpare = true;
					} else {
						this.assignSpare = false;
					}
				}
			}

			// Help follows the assign selection first; the Un-Assign help is used only when no
			// assign type is selected.
			if (wizardBean.isSmartArrayController()) {
				if (this.selectedAssignSpareOperation != null
						&& this.selectedAssignSpareOperation.getType().equalsIgnoreCase("Dedicated")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("assignSp-Smart-0"));
				} else if (this.selectedAssignSpareOperation != null
						&& this.selectedAssignSpareOperation.getType().equalsIgnoreCase("Auto Replace")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("autoReplaceAssignSp-Smart-0"));
				} else if (this.selectedUnassignSpareOperation != null
						&& this.selectedUnassignSpareOperation.getType().equalsIgnoreCase("Un-Assign")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("unassignSp-Smart-0"));
				}
			}
		} catch (MissingResourceException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * The compare-then-assign pattern leaves the same result as a plain assignment; the other
	 * boolean setters work the same way.
	 */
	public void setArraySpareManagement(boolean arraySpareManagement) {
		if (this.arraySpareManagement != arraySpareManagement) {
			this.arraySpareManagement = arraySpareManagement;
		}
	}

	/**
	 * Clearing the field and then storing a non-null argument leaves the field equal to the
	 * argument in every case, null included; the other reference setters follow this pattern.
	 */
	public void setArraySpareTypeList(List<CreationModeList> arraySpareTypeList) {
		this.arraySpareTypeList = null;
		if (arraySpareTypeList != null) {
			this.arraySpareTypeList = arraySpareTypeList;
		}
	}

	public void setAssignSpare(boolean assignSpare) {
		if (this.assignSpare != assignSpare) {
			this.assignSpare = assignSpare;
		}
	}

	public void setAutoReplaceSpareInformationTolTip(String autoReplaceSpareInformationTolTip) {
		this.autoReplaceSpareInformationTolTip = null;
		if (autoReplaceSpareInformationTolTip != null) {
			this.autoReplaceSpareInformationTolTip = autoReplaceSpareInformationTolTip;
		}
	}

	public void setDedicatedSpareInformationTooltip(String dedicatedSpareInformationTooltip) {
		this.dedicatedSpareInformationTooltip = null;
		if (dedicatedSpareInformationTooltip != null) {
			this.dedicatedSpareInformationTooltip = dedicatedSpareInformationTooltip;
		}
	}

	public void setDisableAssignSpare(boolean disableAssignSpare) {
		if (this.disableAssignSpare != disableAssignSpare) {
			this.disableAssignSpare = disableAssignSpare;
		}
	}

	public void setDisableAutoReplaceOpt(boolean disableAutoReplaceOpt) {
		if (this.disableAutoReplaceOpt != disableAutoReplaceOpt) {
			this.disableAutoReplaceOpt = disableAutoReplaceOpt;
		}
	}

	public void setDisableDedicatedOpt(boolean disableDedicatedOpt) {
		if (this.disableDedicatedOpt != disableDedicatedOpt) {
			this.disableDedicatedOpt = disableDedicatedOpt;
		}
	}

	public void setDisableModifyOpt(boolean disableModifyOpt) {
		if (this.disableModifyOpt != disableModifyOpt) {
			this.disableModifyOpt = disableModifyOpt;
		}
	}

	public void setDisablePooledOpt(boolean disablePooledOpt) {
		if (this.disablePooledOpt != disablePooledOpt) {
			this.disablePooledOpt = disablePooledOpt;
		}
	}

	public void setDisableUnassignSpareOption(boolean disableUnassignSpareOption) {
		if (this.disableUnassignSpareOption != disableUnassignSpareOption) {
			this.disableUnassignSpareOption = disableUnassignSpareOption;
		}
	}

	public void setSelectedAssignSpareOperation(CreationModeList selectedAssignSpareOperation) {
		this.selectedAssignSpareOperation = null;
		if (selectedAssignSpareOperation != null) {
			this.selectedAssignSpareOperation = selectedAssignSpareOperation;
		}
	}

	public void setSelectedUnassignSpareOperation(CreationModeList selectedUnassignSpareOperation) {
		this.selectedUnassignSpareOperation = null;
		if (selectedUnassignSpareOperation != null) {
			this.selectedUnassignSpareOperation = selectedUnassignSpareOperation;
		}
	}

	public void setSpareList(List<CreationModeList> spareList) {
		this.spareList = null;
		if (spareList != null) {
			this.spareList = spareList;
		}
	}

	public void setUnassignSpare(CreationModeList unassignSpare) {
		if (unassignSpare == null) {
			LOGGER.trace("unassignSpare is null");
		}
		this.unassignSpare = unassignSpare;
	}

	public void setUnassignSpareList(List<CreationModeList> unassignSpareList) {
		this.unassignSpareList = null;
		if (unassignSpareList != null) {
			this.unassignSpareList = unassignSpareList;
		}
	}
}
