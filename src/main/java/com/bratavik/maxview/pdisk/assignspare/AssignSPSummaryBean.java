/*
 * Builds the summary step of a spare-assignment wizard from the choices stored in other wizard
 * beans. On Next, customNext reads the RAID object behind the wizard's selected node and takes one
 * of two paths. For a hard drive on an adapter that supports feature 203, it copies the selected
 * arrays and their logical devices into a checkbox tree. For an array, when array spare management
 * was chosen, it copies the selected physical disks into a list. The display flags it sets tell
 * the page which of the array, logical or physical tables to render. The private helpers checkLD
 * and isValid compute spare eligibility and spare-type compatibility.
 */
package com.bratavik.maxview.pdisk.assignspare;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.helper.SparedDisks;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.primefaces.model.CheckboxTreeNode;
import org.primefaces.model.TreeNode;

public class AssignSPSummaryBean extends WizBackingBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private TreeNode spareProtectedArrays;
	private boolean displayBlockSize;
	private List<SparedDisks> ldisksSpared;
	private boolean displayArrayTable;
	private boolean displayLogicalTable;
	private boolean displayPhysicalTable;
	private boolean softwareRaidSupported;
	private boolean renderNUMANodeColumn;
	private List<RaidMemberList> physicalDeviceList = new ArrayList<>();

	/**
	 * Returns true only when every check passes. If either argument is null, adapter stays null,
	 * so the result is false before hardDrive is dereferenced.
	 */
	private boolean checkLD(final LogicalDrive logicalDrive, final CcodeHardDrive hardDrive) {
		if (logicalDrive == null) {
			LOGGER.trace("logicalDrive is null");
		}
		if (hardDrive == null) {
			LOGGER.trace("hardDrive is null");
		}
		boolean diskSetChecksOK = true;
		boolean tooSmall = false;
		boolean taskChecksOK = true;
		boolean memberChecksOK = true;
		boolean stateChecksOK = true;
		Adapter adapter = null;
		if ((logicalDrive != null) && (hardDrive != null)) {
			adapter = hardDrive.getAdapter();

			// Keeps the largest chunk sector count of the logical drive. For example, chunks of
			// 100, 300 and 200 sectors give 300.
			long currentChunk = 0;
			long largestChunk = 0;
			final Enumeration e = logicalDrive.enumerateChunks();
			while (e.hasMoreElements()) {
				currentChunk = ((Chunk) e.nextElement()).getLongSectorCount();
				if (currentChunk > largestChunk) {
					largestChunk = currentChunk;
				}
			}
			Chunk largestSpare = null;
			// The drive state picks where spare capacity is read from. Any state other than 5, 133
			// or 129 leaves largestSpare null.
			switch (hardDrive.getState()) {
			case 5:
			case 133:
				largestSpare = hardDrive.getLargestSpare();
				break;
			case 129:
				largestSpare = hardDrive.getLargestHole();
				break;
			}
			// Uses a zero-sector chunk as the fallback, so any logical drive with a non-empty
			// chunk is then marked too small (for example, 300 > 0).
			if (largestSpare == null) {
				largestSpare = new Chunk(hardDrive.getChannel(), hardDrive, 0, 0, 0);
			}
			if (largestChunk > largestSpare.getLongSectorCount()) {
				tooSmall = true;
			}
			// On a clustered channel, the drive's disk set ID must differ from Integer.MAX_VALUE
			// and equal the logical drive's. Otherwise, both IDs must equal Integer.MAX_VALUE.
			if (hardDrive.getChannel().isClustered()) {
				if (hardDrive.getDiskSetID() == 2147483647) {
					diskSetChecksOK = false;
				} else if (hardDrive.getDiskSetID() != logicalDrive.getDiskSetID()) {
					diskSetChecksOK = false;
				}
			} else if ((hardDrive.getDiskSetID() != 2147483647) || (logicalDrive.getDiskSetID() != 2147483647)) {

				diskSetChecksOK = false;
			}

			// A logical drive in state 2 passes only if state flag 6 is set.
			if ((logicalDrive.getState() == 2) && (!logicalDrive.isStateFlagSet((short) 6))) {
				stateChecksOK = false;
			}

			// A running task blocks assignment unless its opcode is 0, 1, 5, 15 or 22.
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
			// A drive that is already a member of the logical drive cannot also be its spare.
			if (logicalDrive.getPhysicalDeviceCollection(null).contains(hardDrive)) {
				memberChecksOK = false;
			}

		}
		// Also rejects drives on adapters that block all actions and drives that are already a
		// spare for this logical drive.
		return (adapter != null) && (logicalDrive != null) && (diskSetChecksOK) && (!tooSmall)
				&& (!adapter.shouldBlockAllActions()) && (taskChecksOK) && (stateChecksOK) && (memberChecksOK)
				&& (!hardDrive.isSpareForObject(logicalDrive));
	}

	@Override
	public void customNext() {
		try {
			// Clears first so revisiting this step does not append the same disks again.
			physicalDeviceList.clear();
			setChanged(true);
			setVisited(true);
			final SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
					.getBackingBean("selectSpareTypeBean");
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			Adapter adapter = null;
			// The wizard's selected tree node supplies the RAID object that picks the branch. Any
			// other object type changes only the list and the changed and visited marks.
			final Object object = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			if (object instanceof CcodeHardDrive) {
				final CcodeHardDrive drive = (CcodeHardDrive) object;
				adapter = drive.getAdapter();
				if (adapter.supports(203)) {
					// The NUMA node column is shown only when the adapter supports both 329 and
					// 330.
					if ((adapter.supports(329)) && (adapter.supports(330))) {
						this.setRenderNUMANodeColumn(true);
					} else {
						this.setRenderNUMANodeColumn(false);
					}
					/*
					 * To display result in table
					 */
					this.setDisplayArrayTable(true);
					this.setDisplayLogicalTable(false);
					this.setDisplayPhysicalTable(false);

					// A fresh root each time discards the tree built on any earlier pass.
					spareProtectedArrays = new CheckboxTreeNode("root", null);

					final SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean
							.getBackingBean("selectArraysSPBean");
					// Copies only top-level nodes of type "Array" whose ResourceNode is selected.
					// The children of skipped arrays are never visited.
					if (selectArraysSPBean.getSelectedArrays().size() != 0) {

						final TreeNode arraysTree = selectArraysSPBean.getArraysTree();

						if (arraysTree.getChildren() != null) {
							for (final Iterator<TreeNode> arrays = arraysTree.getChildren().iterator(); arrays
									.hasNext();) {
								final TreeNode arrayNode = arrays.next();
								if ((arrayNode.getType().equalsIgnoreCase("Array"))) {
									final ResourceNode arrayResourceNode = (ResourceNode) arrayNode.getData();
									if (arrayResourceNode.isSelected()) {
										// The three-argument constructor links the new node under
										// the given parent. The array keeps its original
										// ResourceNode, while each logical device below is wrapped
										// in a new one.
										final TreeNode currentArrayNode = new CheckboxTreeNode(arrayNode.getType(),
												arrayResourceNode, spareProtectedArrays);
										for (int logicalCount = 0; logicalCount < arrayNode
												.getChildCount(); logicalCount++) {
											final TreeNode logicalDeviceNode = ((TreeNode) arrayNode.getChildren()
													.get(logicalCount));
											final ResourceNode logicalDevice = new ResourceNode(
													(MaxViewNode) logicalDeviceNode.getData(), null);
											// Built only for the side effect of attaching it under
											// currentArrayNode.
											new CheckboxTreeNode(logicalDeviceNode.getType(), logicalDevice,
													currentArrayNode);
										}
									}

								}
							}
						}
					}
				}
			} else if ((selectSpareTypeBean.isArraySpareManagement()) && (object instanceof CcodeArray)) {
				// Unlike the hard-drive path, this path also requires array spare management to be
				// selected in selectSpareTypeBean.
				final CcodeArray ccodeArray = (CcodeArray) object;
				adapter = ccodeArray.getAdapter();
				// Reset to false before the feature test, so a value left from an earlier visit
				// cannot survive.
				setSoftwareRaidSupported(false);
				if (adapter.supports(259)) {
					setSoftwareRaidSupported(true);
				}
				if ((adapter.supports(329)) && (adapter.supports(330))) {
					this.setRenderNUMANodeColumn(true);
				} else {
					this.setRenderNUMANodeColumn(false);
				}
				/*
				 * To display result in table
				 */
				this.setDisplayLogicalTable(false);
				this.setDisplayPhysicalTable(true);
				this.setDisplayArrayTable(false);
				final SelectPhysicalDeviceSpareBean selectPhysicalDeviceSpareBean = (SelectPhysicalDeviceSpareBean) BackingBean
						.getBackingBean("selectPhysicalDeviceSpareBean");
				// Copies the selected disks into this bean's own list. ArrayList.add always
				// returns true, so each element is traced.
				for (final RaidMemberList raidMemberList : selectPhysicalDeviceSpareBean.getSelectedPDiskList()) {
					if (physicalDeviceList.add(raidMemberList)) {
						LOGGER.trace("Element added to the list");
					}
				}
			}
		} catch (final NoSuchElementException | IndexOutOfBoundsException | UnsupportedOperationException
				| ClassCastException | IllegalArgumentException | ArrayStoreException e) {
			// These runtime exceptions are logged and swallowed. Any flags or tree nodes set
			// before the failure stay as they are.
			LOGGER.error(e);
		}
	}

	public List<SparedDisks> getLdisksSpared() {
		return ldisksSpared;
	}

	/**
	 * Formats the logical drive's data space size together with its unit.
	 */
	private String getSize(final LogicalDrive ld) {
		if (ld == null) {
			LOGGER.trace("ld is null");
		}
		return ld.getDataSpaceSizeObject().getDisplayStringWithUnit();
	}

	public TreeNode getSpareProtectedArrays() {
		// Wraps the tree as the data of a temporary PrimeFaces node and reads it back, so the
		// stored root itself is returned.
		return (TreeNode) new CheckboxTreeNode(spareProtectedArrays).getData();
	}

	public boolean isDisplayArrayTable() {
		return displayArrayTable;
	}

	public boolean isDisplayBlockSize() {
		return displayBlockSize;
	}

	public boolean isDisplayLogicalTable() {
		return displayLogicalTable;
	}

	public boolean isDisplayPhysicalTable() {
		return displayPhysicalTable;
	}

	/**
	 * Compatibility matrix. Logical type 2 accepts spare type 2, and spare type 5 only with
	 * feature 127. Type 5 accepts 5, and 2 only with feature 126. Type 6 accepts both. Any other
	 * logical type rejects 2 and 5 and accepts everything else. For example, logical type 5 with
	 * spare type 2 on an adapter without 126 gives false.
	 */
	private boolean isValid(final int logicalType, final int spareType, final Adapter adapter) {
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
		}
		if (logicalType == 5) {
			if (spareType == 5) {
				return true;
			}
			if (spareType == 2) {
				return adapter.supports(126);
			}
			return false;
		}
		if (logicalType == 6) {
			if ((spareType == 5) || (spareType == 2)) {
				return true;
			}
			return false;
		}
		if ((spareType == 5) || (spareType == 2)) {
			return false;
		}
		return true;
	}

	/**
	 * Writing only on change has the same result as a plain assignment. The other boolean setters
	 * follow the same pattern.
	 */
	public void setDisplayArrayTable(final boolean displayArrayTable) {
		if (this.displayArrayTable != displayArrayTable) {
			this.displayArrayTable = displayArrayTable;
		}
	}

	public void setDisplayBlockSize(final boolean displayBlockSize) {
		if (this.displayBlockSize != displayBlockSize) {
			this.displayBlockSize = displayBlockSize;
		}
	}

	public void setDisplayLogicalTable(final boolean displayLogicalTable) {
		if (this.displayLogicalTable != displayLogicalTable) {
			this.displayLogicalTable = displayLogicalTable;
		}
	}

	public void setDisplayPhysicalTable(final boolean displayPhysicalTable) {
		if (this.displayPhysicalTable != displayPhysicalTable) {
			this.displayPhysicalTable = displayPhysicalTable;
		}
	}

	/**
	 * A null list is only traced and is still stored.
	 */
	public void setLdisksSpared(final ArrayList<SparedDisks> ldisksSpared) {
		if (ldisksSpared == null) {
			LOGGER.trace("ldisksSpared is null");
		}
		this.ldisksSpared = ldisksSpared;

	}

	/**
	 * A null argument leaves the field null, and a non-null argument replaces it.
	 */
	public void setSpareProtectedArrays(final TreeNode spareProtectedArrays) {
		this.spareProtectedArrays = null;
		if (spareProtectedArrays != null) {
			this.spareProtectedArrays = spareProtectedArrays;
		}
	}

	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}

	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}

	public List<RaidMemberList> getPhysicalDeviceList() {
		return physicalDeviceList;
	}

	/**
	 * A null argument leaves the field null, and customNext clears whatever list is stored here.
	 */
	public void setPhysicalDeviceList(final List<RaidMemberList> physicalDeviceList) {
		this.physicalDeviceList = null;
		if (physicalDeviceList != null) {
			this.physicalDeviceList = physicalDeviceList;
		}
	}

	public boolean isRenderNUMANodeColumn() {
		return this.renderNUMANodeColumn;
	}

	public void setRenderNUMANodeColumn(final boolean renderNUMANodeColumn) {
		if (this.renderNUMANodeColumn != renderNUMANodeColumn) {
			this.renderNUMANodeColumn = renderNUMANodeColumn;
		}
	}
}
