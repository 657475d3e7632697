/*
 * Builds the data behind the summary step of a wizard that saves, clears or restores controller
 * configuration, clears encryption settings, or exports and imports systems. customNext reads the
 * chosen operation from the type-selection bean and fills the fields the summary page reads: a
 * display tree copied from the selected enterprise-tree node, controller properties, selected
 * systems, or restore-file options. getConfigFile calls downloadConfigFile on every read, which
 * asks ServerCommunicator for an exported JSON or a saved XML configuration and wraps it as
 * streamed content. The operation type stored by customNext is shared state that buildDataTree and
 * downloadConfigFile compare against localized message strings, so customNext must run before
 * either.
 */
package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ConfigFileInfo;
import com.bratavik.maxview.helper.HPArrayList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.NewRaidVolumeList;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.SerializablePermission;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.TreeNode;
import org.primefaces.util.SerializableSupplier;

/**
 * Setters for the reference fields first null the field and then store any non-null argument,
 * which ends in the same value as a plain assignment; the boolean setters write only when the
 * value changes.
 */
public class ManageConfigSummaryBean extends WizBackingBean {
	/**
	 * Wraps an InputStream as the Serializable supplier that DefaultStreamedContent expects;
	 * because the stream itself is transient, a serialized copy of this supplier carries no
	 * stream.
	 */
	private static class ArchiveFileSerializableSupplier implements SerializableSupplier<InputStream> {

		private static final long serialVersionUID = 2177903303516062250L;

		private transient InputStream stream = null;

		/**
		 * A null argument leaves the field at its null default, so both branches end with the
		 * field equal to the argument.
		 */
		public ArchiveFileSerializableSupplier(InputStream stream) {
			if (stream != null) {
				this.stream = stream;
			}
		}

		@Override
		public InputStream get() {
			return this.stream;
		}

		/**
		 * Serialization hook: refuses with SecurityException when the permission check fails,
		 * otherwise restores the non-transient fields and leaves the stream null.
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			if (in != null) {
				if (!isAllowedToDeserialize()) {
					throw new SecurityException("Unauthorized deserialization"); //$NON-NLS-1$
				}
				in.defaultReadObject();
				this.stream = null;
			}
		}

		/**
		 * With no SecurityManager installed this always allows; with one, it returns whether
		 * SerializablePermission "allowDeserialization" is granted, turning the SecurityException
		 * that checkPermission throws on denial into false.
		 */
		private boolean isAllowedToDeserialize() {
			final SecurityManager securityManager = System.getSecurityManager();
			if (securityManager != null) {
				try {
					securityManager.checkPermission(new SerializablePermission("allowDeserialization")); //$NON-NLS-1$
					return true;
				}
				catch (final SecurityException se) {
					return false;
				}

			}
			return true;
		}

	}

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Replaced by downloadConfigFile only when a non-null stream comes back, so a failed download
	 * leaves the earlier content here.
	 */
	private StreamedContent configFile;

	private volatile String summaryMessage;
	private volatile String iconFilePath;
	/**
	 * Holds the localized label of the selected operation; every branch test compares it with a
	 * MaxviewUtil.getMsgNls string, so both sides must come from the same resource bundle.
	 */
	private volatile String operationType;
	/**
	 * Root of the display tree built by buildDataTree for the clear and save operations; it stays
	 * as it was when building throws.
	 */
	private TreeNode configDataTree;
	/**
	 * Rebuilt from the restore bean on each getRestoreOptions call, so any list set through the
	 * setter lasts only until the next read.
	 */
	private List<Property> restoreOptions;
	/**
	 * Filled with exactly one entry by the restore branch of customNext.
	 */
	private List<ConfigFileInfo> configFileInfoList;
	/**
	 * True only after the encryption-clear branch of customNext; every other branch sets it false.
	 */
	private volatile boolean encryptionSettings;
	/**
	 * customNext clears both property lists on each call; only the encryption-clear branch adds
	 * entries, and only to this left list.
	 */
	private List<Property> propertiesLeft = new ArrayList<>();

	private List<Property> propertiesRight = new ArrayList<>();
	/**
	 * Selected systems for export or import, passed to ServerCommunicator.exportSystems by
	 * downloadConfigFile.
	 */
	private List<SystemTable> systemTable;
	private volatile String deviceIcon;
	private volatile String deviceType;
	/**
	 * Reset to false by every customNext call.
	 */
	private volatile boolean renderNVMeSlotInfo;

	/**
	 * Copies one controller subtree of the enterprise tree under parentNode for the clear-config
	 * summary, matching group nodes by case-insensitive type: MaxCachePool, Arrays, LogicalDevices
	 * and PhysicalDevices; children of any other type are skipped. The controller node's data must
	 * be a MaxViewNode holding a CcodeAdapter, or the cast throws ClassCastException, which
	 * customNext catches and logs.
	 */
	private void buildControllerTreeeForClearConfig(TreeNode parentNode, TreeNode controllerTreeNode) {

		CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) controllerTreeNode.getData()).getRaidObject();
		// Shared across all loops below and reassigned from each logical drive before it is read.
		int raidLevel = 0;

		// Controller row with empty state, level and size columns and both flags false; leaf rows
		// built below pass false, true instead.
		TreeNode controllerDataTreeNode = new DefaultTreeNode(controllerTreeNode.getType(),
				new NewRaidVolumeList(adapter, ((MaxViewNode) controllerTreeNode.getData()).getImgURL(),
						adapter.getDisplayName(), "", "", "", false, false),
				parentNode);
		// Expanded so the summary shows the copied subtree without the user opening each level.
		controllerDataTreeNode.setExpanded(true);

		List<TreeNode> ctlrChildTreeNodes = controllerTreeNode.getChildren();
		for (TreeNode ctlrChildTreeNode : ctlrChildTreeNodes) {
			if (ctlrChildTreeNode.getType().equalsIgnoreCase("MaxCachePool")) {//$NON-NLS-1$
				// An empty pool produces no row at all.
				if (ctlrChildTreeNode.getChildCount() > 0) {
					MaxViewNode maxCacheGroupnode = (MaxViewNode) ctlrChildTreeNode.getData();
					// Group row carries a null raid object; only device rows pass a RaidObject
					// into NewRaidVolumeList.
					TreeNode maxCacheDeviceTreeNode = new DefaultTreeNode(ctlrChildTreeNode.getType(),
							new NewRaidVolumeList(null, (maxCacheGroupnode).getImgURL(), (maxCacheGroupnode)
									.getDisplayName(), "", "", "", false, false),
							controllerDataTreeNode);
					List<TreeNode> maxacheTreeNodes = ctlrChildTreeNode.getChildren();
					maxCacheDeviceTreeNode.setExpanded(true);
					for (TreeNode maxCacheTreeNode : maxacheTreeNodes) {
						// A pool child may be an array, whose logical drives are nested under it,
						// or a logical drive listed directly under the pool; both type tests run
						// for each child.
						Object nodeObject = ((MaxViewNode) maxCacheTreeNode.getData()).getRaidObject();
						if (nodeObject instanceof CcodeArray) {
							CcodeArray ccodeArray = (CcodeArray) nodeObject;
							// The usable size is multiplied by the block size before it is divided
							// by 1048576, so only the remainder of the product is dropped. For
							// example, 2097152 and 512 give 2097152 * 512 / 1048576 = 1024, which is what RaidObjectSize
							// receives. A non-numeric string throws NumberFormatException;
							// customNext catches that as an IllegalArgumentException and logs it,
							// leaving the tree unset.
							String totalSize = new RaidObjectSize(
									(Long.parseLong(ccodeArray.getTotalUsableSize())) * Long.parseLong(ccodeArray.getBlockSize())
											/ 1048576)
													.getDisplayStringWithUnit();
							MaxViewNode maxCacheArrayNode = (MaxViewNode) maxCacheTreeNode.getData();
							TreeNode cacheArrayTreeNode = new DefaultTreeNode(maxCacheTreeNode.getType(),
									new HPArrayList(ccodeArray, maxCacheArrayNode.getImgURL(), maxCacheArrayNode
											.getDisplayName(), ccodeArray.getStatus(), totalSize, "", false, true,
											ccodeArray.getInterfaceTypeStr()),
									maxCacheDeviceTreeNode);
							List<TreeNode> logicalTreeNodes = maxCacheTreeNode.getChildren();
							if (maxCacheTreeNode.getChildCount() > 0) {
								for (TreeNode ldTreeNodes : logicalTreeNodes) {
									Object nodeRaidObject = ((MaxViewNode) ldTreeNodes.getData()).getRaidObject();
									if (nodeRaidObject instanceof CcodeLogicalDrive) {
										CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) nodeRaidObject;
										MaxViewNode ldTreeNode = (MaxViewNode) ldTreeNodes.getData();
										raidLevel = ccodeLogicalDrive.getRaidLevel();
										// Logical drives with a negative RAID level get no row;
										// for example a level of -1 is skipped, while 0 and above
										// are shown with MaxviewUtil.getRaidLevel text and
										// getSize.
										if (raidLevel >= 0) {
											// The three-argument DefaultTreeNode constructor adds
											// the new node to the given parent's children, so the
											// result needs no variable.
											new DefaultTreeNode(ldTreeNodes.getType(),
													new NewRaidVolumeList(ccodeLogicalDrive, ldTreeNode.getImgURL(),
															ldTreeNode.getDisplayName(), (ccodeLogicalDrive
																	.getDisplayState()), (MaxviewUtil
																			.getRaidLevel(raidLevel)),
															getSize(ccodeLogicalDrive), false, true),
													cacheArrayTreeNode);
										}
									}
								}
							}
						}
						if (nodeObject instanceof CcodeLogicalDrive) {
							CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) nodeObject;
							raidLevel = logicalDrive.getRaidLevel();
							if (raidLevel >= 0) {
								new DefaultTreeNode(maxCacheTreeNode.getType(),
										new NewRaidVolumeList(logicalDrive,
												((MaxViewNode) maxCacheTreeNode.getData()).getImgURL(),
												((MaxViewNode) maxCacheTreeNode.getData()).getDisplayName(),
												(logicalDrive.getDisplayState()),
												(MaxviewUtil.getRaidLevel(raidLevel)), getSize(logicalDrive), false,
												true),
										maxCacheDeviceTreeNode);
							}
						}
					}
					// Prunes the pool row when nothing was added under it, for example when every
					// logical drive had a negative RAID level; an array row counts as a child even
					// with no logical drives under it. A failed removal is only traced.
					if (maxCacheDeviceTreeNode.getChildCount() == 0) {
						if (!maxCacheDeviceTreeNode.getParent().getChildren().remove(maxCacheDeviceTreeNode)) {
							LOGGER.trace("Unable to remove the element");
						}
					}
				}
			}
			else if (ctlrChildTreeNode.getType().equalsIgnoreCase("Arrays")) {//$NON-NLS-1$
				// Empty array groups are skipped, as with the pool.
				if (ctlrChildTreeNode.getChildCount() > 0) {
					TreeNode arraysTreeNode = new DefaultTreeNode(ctlrChildTreeNode.getType(),
							new HPArrayList(null, ((MaxViewNode) ctlrChildTreeNode.getData()).getImgURL(),
									((MaxViewNode) ctlrChildTreeNode.getData()).getDisplayName(), "", "", "", false,
									false),
							controllerDataTreeNode);
					arraysTreeNode.setExpanded(true);
					List<TreeNode> arraysDeviceTreeNodes = ctlrChildTreeNode.getChildren();
					for (TreeNode arTreeNode : arraysDeviceTreeNodes) {
						Object nodeObject = ((MaxViewNode) arTreeNode.getData()).getRaidObject();
						if (nodeObject instanceof CcodeArray) {
							CcodeArray ccodeArray = (CcodeArray) nodeObject;
							// Same size rule as for the maxCache arrays: the product with the block
							// size is taken first, and it is then divided by 1048576.
							String totalSize = new RaidObjectSize(
									(Long.parseLong(ccodeArray.getTotalUsableSize())) * Long.parseLong(ccodeArray.getBlockSize())
											/ 1048576)
													.getDisplayStringWithUnit();
							TreeNode arrayDataTreeNode = new DefaultTreeNode(arTreeNode.getType(),
									new HPArrayList(ccodeArray, ((MaxViewNode) arTreeNode.getData()).getImgURL(),
											((MaxViewNode) arTreeNode.getData()).getDisplayName(),
											ccodeArray.getStatus(), totalSize, "", false, true,
											ccodeArray.getInterfaceTypeStr()),
									arraysTreeNode);
							List<TreeNode> logicalTreeNodes = arTreeNode.getChildren();
							if (arTreeNode.getChildCount() > 0) {
								for (TreeNode ldTreeNodes : logicalTreeNodes) {
									Object nodeRaidObject = ((MaxViewNode) ldTreeNodes.getData()).getRaidObject();
									if (nodeRaidObject instanceof CcodeLogicalDrive) {
										CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) nodeRaidObject;
										String bootType;
										// Fills the column that other rows use for the RAID level
										// with a boot-type label: 0x01 gives "Primary", 0x02
										// "Secondary", 0x04 "Primary and Secondary", and every
										// other value "None".
										switch (ccodeLogicalDrive.getBootType()) {
										case 0x01:
											bootType = "Primary"; //$NON-NLS-1$
											break;
										case 0x02:
											bootType = "Secondary"; //$NON-NLS-1$
											break;
										case 0x04:
											bootType = "Primary and Secondary"; //$NON-NLS-1$
											break;
										default:
											bootType = "None"; //$NON-NLS-1$
										}

										// The raw SmartArray status replaces the display state
										// when the adapter supports feature 203 and the drive is
										// in rapid parity initialization or state 5, when the
										// state is 255, or when the status is encryption
										// migration, rebuilding or rekeying. For example, status
										// "Rebuilding" is shown as is, whatever the adapter
										// supports.
										String state;
										if ((ccodeLogicalDrive.getAdapter().supports(203)
												&& ((ccodeLogicalDrive.getSmartArrayLDStatus()
														.equalsIgnoreCase("Rapid Parity Initialization In Progress"))//$NON-NLS-1$
														|| ccodeLogicalDrive.getState() == 5))
												|| ccodeLogicalDrive.getState() == 255 || (ccodeLogicalDrive
														.getSmartArrayLDStatus()
														.equalsIgnoreCase(
																// migration status for enc
																"Encryption Migration"))//$NON-NLS-1$
												|| ccodeLogicalDrive.getSmartArrayLDStatus()
														.equalsIgnoreCase("Rebuilding")//$NON-NLS-1$
												|| ccodeLogicalDrive.getSmartArrayLDStatus()
														.equalsIgnoreCase("Encrypted Logical Device Rekeying")) {//$NON-NLS-1$
											state = ccodeLogicalDrive.getSmartArrayLDStatus();
										}
										else {
											state = ccodeLogicalDrive.getDisplayState();
										}

										// Unlike the other logical-drive rows, these are added
										// with no RAID level check and through the
										// NewRaidVolumeList form that takes no size argument.
										new DefaultTreeNode(ldTreeNodes.getType(),
												new NewRaidVolumeList(ccodeLogicalDrive,
														((MaxViewNode) ldTreeNodes.getData()).getImgURL(),
														((MaxViewNode) ldTreeNodes.getData()).getDisplayName(),
														state, bootType, false, true),
												arrayDataTreeNode);
									}
								}
							}
						}
					}
				}
			}
			else if (ctlrChildTreeNode.getType().equalsIgnoreCase("LogicalDevices")) {//$NON-NLS-1$
				// The plain logical-device group applies the same negative RAID level filter as
				// the pool branch.
				if (ctlrChildTreeNode.getChildCount() > 0) {
					TreeNode ldsTreeNode = new DefaultTreeNode(ctlrChildTreeNode.getType(),
							new NewRaidVolumeList(null, ((MaxViewNode) ctlrChildTreeNode.getData()).getImgURL(),
									((MaxViewNode) ctlrChildTreeNode.getData()).getDisplayName(), "", "", "", false,
									false),
							controllerDataTreeNode);
					ldsTreeNode.setExpanded(true);
					List<TreeNode> logicalDeviceTreeNodes = ctlrChildTreeNode.getChildren();
					for (TreeNode ldTreeNode : logicalDeviceTreeNodes) {
						Object nodeObject = ((MaxViewNode) ldTreeNode.getData()).getRaidObject();
						if (nodeObject instanceof CcodeLogicalDrive) {
							CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) nodeObject;
							raidLevel = logicalDrive.getRaidLevel();
							if (raidLevel >= 0) {
								new DefaultTreeNode(ldTreeNode.getType(),
										new NewRaidVolumeList(logicalDrive,
												((MaxViewNode) ldTreeNode.getData()).getImgURL(),
												((MaxViewNode) ldTreeNode.getData()).getDisplayName(),
												logicalDrive.getDisplayState(),
												MaxviewUtil.getRaidLevel(raidLevel), getSize(logicalDrive), false,
												true),
										ldsTreeNode);
							}
						}
					}
				}
			}
			else if (ctlrChildTreeNode.getType().equalsIgnoreCase("PhysicalDevices")) {//$NON-NLS-1$
				// Drives are not copied one by one here; buildHotSpareNodes keeps only the drives
				// that pass its boot-type and state checks.
				buildHotSpareNodes(controllerDataTreeNode, ctlrChildTreeNode);
			}
		}
	}

	/**
	 * Copies one controller subtree under parentNode for the save-config summary. It follows the
	 * clear-config copy, but tests a pool child for a logical drive before an array, never prunes
	 * an empty pool row, shows RAID level and size for array drives, and lists every physical
	 * drive with its protocol and size instead of filtering them.
	 */
	private void buildControllerTreeeForSaveConfig(TreeNode parentNode, TreeNode controllerTreeNode) {

		CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) controllerTreeNode.getData()).getRaidObject();
		int raidLevel = 0;

		TreeNode controllerDataTreeNode = new DefaultTreeNode(controllerTreeNode.getType(),
				new NewRaidVolumeList(adapter, ((MaxViewNode) controllerTreeNode.getData()).getImgURL(),
						adapter.getDisplayName(), "", "", "", false, false),
				parentNode);
		controllerDataTreeNode.setExpanded(true);

		List<TreeNode> ctlrChildTreeNodes = controllerTreeNode.getChildren();
		for (TreeNode ctlrChildTreeNode : ctlrChildTreeNodes) {
			if (ctlrChildTreeNode.getType().equalsIgnoreCase("MaxCachePool")) {//$NON-NLS-1$
				// Pools with no children produce no row; a pool whose children all get filtered
				// out keeps an empty row here.
				if (ctlrChildTreeNode.getChildCount() > 0) {
					TreeNode maxCacheDeviceTreeNode = new DefaultTreeNode(ctlrChildTreeNode.getType(),
							new NewRaidVolumeList(null, ((MaxViewNode) ctlrChildTreeNode.getData()).getImgURL(),
									((MaxViewNode) ctlrChildTreeNode.getData()).getDisplayName(), "", "", "", false,
									false),
							controllerDataTreeNode);
					maxCacheDeviceTreeNode.setExpanded(true);
					List<TreeNode> maxacheTreeNodes = ctlrChildTreeNode.getChildren();
					for (TreeNode maxCacheTreeNode : maxacheTreeNodes) {
						Object nodeObject = ((MaxViewNode) maxCacheTreeNode.getData()).getRaidObject();
						if (nodeObject instanceof CcodeLogicalDrive) {
							CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) nodeObject;
							raidLevel = logicalDrive.getRaidLevel();
							// Negative RAID levels are skipped here too, so a pool holding only
							// such drives shows just its header row.
							if (raidLevel >= 0) {
								new DefaultTreeNode(maxCacheTreeNode.getType(),
										new NewRaidVolumeList(logicalDrive,
												((MaxViewNode) maxCacheTreeNode.getData()).getImgURL(),
												((MaxViewNode) maxCacheTreeNode.getData()).getDisplayName(),
												logicalDrive.getDisplayState(),
												MaxviewUtil.getRaidLevel(raidLevel), getSize(logicalDrive), false,
												true),
										maxCacheDeviceTreeNode);
							}
						}
						else if (nodeObject instanceof CcodeArray) {
							// Array rows show the array status and its usable size, with an empty
							// fifth column and the interface type string passed last.
							CcodeArray ccodeArray = (CcodeArray) nodeObject;
							// Same size rule as above: multiplication by the block size, then
							// integer division by 1048576.
							String totalSize = new RaidObjectSize(
									(Long.parseLong(ccodeArray.getTotalUsableSize())) * Long.parseLong(ccodeArray.getBlockSize())
											/ 1048576)
													.getDisplayStringWithUnit();
							TreeNode arrayDataTreeNode = new DefaultTreeNode(maxCacheTreeNode.getType(),
									new HPArrayList(ccodeArray, ((MaxViewNode) maxCacheTreeNode.getData()).getImgURL(),
											((MaxViewNode) maxCacheTreeNode.getData()).getDisplayName(),
											ccodeArray.getStatus(), totalSize, "", false, true,
											ccodeArray.getInterfaceTypeStr()),
									maxCacheDeviceTreeNode);
							List<TreeNode> logicalTreeNodes = maxCacheTreeNode.getChildren();
							if (maxCacheTreeNode.getChildCount() > 0) {
								for (TreeNode ldTreeNodes : logicalTreeNodes) {
									Object nodeRaidObject = ((MaxViewNode) ldTreeNodes.getData()).getRaidObject();
									if (nodeRaidObject instanceof CcodeLogicalDrive) {
										CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) nodeRaidObject;
										raidLevel = ccodeLogicalDrive.getRaidLevel();
										if (raidLevel >= 0) {
											new DefaultTreeNode(ldTreeNodes.getType(),
													new NewRaidVolumeList(ccodeLogicalDrive,
															((MaxViewNode) ldTreeNodes.getData()).getImgURL(),
															((MaxViewNode) ldTreeNodes.getData()).getDisplayName(),
															ccodeLogicalDrive.getDisplayState(),
															MaxviewUtil.getRaidLevel(raidLevel),
															getSize(ccodeLogicalDrive), false, true),
													arrayDataTreeNode);
										}
									}
								}
							}
						}
					}
				}
			}
			else if (ctlrChildTreeNode.getType().equalsIgnoreCase("LogicalDevices")) {//$NON-NLS-1$
				// Same logical-device copy as in the clear-config tree, including the negative
				// RAID level filter.
				if (ctlrChildTreeNode.getChildCount() > 0) {
					TreeNode ldsTreeNode = new DefaultTreeNode(ctlrChildTreeNode.getType(),
							new NewRaidVolumeList(null, ((MaxViewNode) ctlrChildTreeNode.getData()).getImgURL(),
									((MaxViewNode) ctlrChildTreeNode.getData()).getDisplayName(), "", "", "", false,
									false),
							controllerDataTreeNode);
					ldsTreeNode.setExpanded(true);
					List<TreeNode> logicalDeviceTreeNodes = ctlrChildTreeNode.getChildren();
					for (TreeNode ldTreeNode : logicalDeviceTreeNodes) {
						Object nodeObject = ((MaxViewNode) ldTreeNode.getData()).getRaidObject();
						if (nodeObject instanceof CcodeLogicalDrive) {
							CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) nodeObject;
							raidLevel = logicalDrive.getRaidLevel();
							if (raidLevel >= 0) {
								new DefaultTreeNode(ldTreeNode.getType(),
										new NewRaidVolumeList(logicalDrive,
												((MaxViewNode) ldTreeNode.getData()).getImgURL(),
												((MaxViewNode) ldTreeNode.getData()).getDisplayName(),
												logicalDrive.getDisplayState(),
												MaxviewUtil.getRaidLevel(raidLevel), getSize(logicalDrive), false,
												true),
										ldsTreeNode);
							}
						}
					}
				}
			}
			else if (ctlrChildTreeNode.getType().equalsIgnoreCase("Arrays")) {//$NON-NLS-1$
				// Array groups in the save tree show the logical drives with RAID level and size,
				// not the boot type used by the clear tree.
				if (ctlrChildTreeNode.getChildCount() > 0) {
					TreeNode arraysTreeNode = new DefaultTreeNode(ctlrChildTreeNode.getType(),
							new HPArrayList(null, ((MaxViewNode) ctlrChildTreeNode.getData()).getImgURL(),
									((MaxViewNode) ctlrChildTreeNode.getData()).getDisplayName(), "", "", "", false,
									false),
							controllerDataTreeNode);
					arraysTreeNode.setExpanded(true);
					List<TreeNode> arraysDeviceTreeNodes = ctlrChildTreeNode.getChildren();
					for (TreeNode arTreeNode : arraysDeviceTreeNodes) {
						Object nodeObject = ((MaxViewNode) arTreeNode.getData()).getRaidObject();
						if (nodeObject instanceof CcodeArray) {
							CcodeArray ccodeArray = (CcodeArray) nodeObject;
							String totalSize = new RaidObjectSize(
									(Long.parseLong(ccodeArray.getTotalUsableSize())) * Long.parseLong(ccodeArray.getBlockSize())
											/ 1048576)
													.getDisplayStringWithUnit();
							TreeNode arrayDataTreeNode = new DefaultTreeNode(arTreeNode.getType(),
									new HPArrayList(ccodeArray, ((MaxViewNode) arTreeNode.getData()).getImgURL(),
											((MaxViewNode) arTreeNode.getData()).getDisplayName(),
											ccodeArray.getStatus(), totalSize, "", false, true,
											ccodeArray.getInterfaceTypeStr()),
									arraysTreeNode);
							List<TreeNode> logicalTreeNodes = arTreeNode.getChildren();
							if (arTreeNode.getChildCount() > 0) {
								for (TreeNode ldTreeNodes : logicalTreeNodes) {
									Object nodeRaidObject = ((MaxViewNode) ldTreeNodes.getData()).getRaidObject();
									if (nodeRaidObject instanceof CcodeLogicalDrive) {
										CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) nodeRaidObject;
										String state;
										// Same rule as the clear-config tree for showing the raw
										// SmartArray status instead of the display state.
										if ((ccodeLogicalDrive.getAdapter().supports(203)
												&& ((ccodeLogicalDrive.getSmartArrayLDStatus()
														.equalsIgnoreCase("Rapid Parity Initialization In Progress"))//$NON-NLS-1$
														|| ccodeLogicalDrive.getState() == 5))
												|| ccodeLogicalDrive.getState() == 255 || (ccodeLogicalDrive
														.getSmartArrayLDStatus()
														.equalsIgnoreCase(
																// migration status for enc
																"Encryption Migration"))//$NON-NLS-1$
												|| ccodeLogicalDrive.getSmartArrayLDStatus()
														.equalsIgnoreCase("Rebuilding")//$NON-NLS-1$
												|| ccodeLogicalDrive.getSmartArrayLDStatus()
														.equalsIgnoreCase("Encrypted Logical Device Rekeying")) {//$NON-NLS-1$
											state = ccodeLogicalDrive.getSmartArrayLDStatus();
										}
										else {
											state = ccodeLogicalDrive.getDisplayState();
										}

										// Unlike the clear-config array branch, array drives with
										// a negative RAID level are dropped here.
										raidLevel = ccodeLogicalDrive.getRaidLevel();
										if (raidLevel >= 0) {
											new DefaultTreeNode(ldTreeNodes.getType(),
													new NewRaidVolumeList(ccodeLogicalDrive,
															((MaxViewNode) ldTreeNodes.getData()).getImgURL(),
															((MaxViewNode) ldTreeNodes.getData()).getDisplayName(),
															state, MaxviewUtil.getRaidLevel(raidLevel),
															getSize(ccodeLogicalDrive), false, true),
													arrayDataTreeNode);
										}
									}
								}
							}
						}
					}
				}
			}
			else if (ctlrChildTreeNode.getType().equalsIgnoreCase("PhysicalDevices")) {//$NON-NLS-1$
				// Lists every physical drive with state, protocol and size; no boot-type or state
				// filter applies in this tree.
				if (ctlrChildTreeNode.getChildCount() > 0) {
					TreeNode physicalDevicesTreeNode = new DefaultTreeNode(ctlrChildTreeNode.getType(),
							new NewRaidVolumeList(null, ((MaxViewNode) ctlrChildTreeNode.getData()).getImgURL(),
									((MaxViewNode) ctlrChildTreeNode.getData()).getDisplayName(), "", "", "", false,
									false),
							controllerDataTreeNode);
					physicalDevicesTreeNode.setExpanded(true);
					List<TreeNode> enclosureTreeNodes = ctlrChildTreeNode.getChildren();
					for (TreeNode enclosureNode : enclosureTreeNodes) {
						// Feature 259 is tested on the controller for each child; when it holds,
						// each child is a drive itself, otherwise each child is a connector
						// holding drives, enclosures or backplanes.
						if (adapter.supports(259)) {
							// drives hang directly below the physical devices node
							Object nodeObject = ((MaxViewNode) enclosureNode.getData()).getRaidObject();
							if (nodeObject instanceof CcodeHardDrive) {
								CcodeHardDrive hardDrive = (CcodeHardDrive) nodeObject;
								String protocol = null;
								int interfaceType = hardDrive.getInterfaceType();
								// Size in MiB from sector count times block size, with the
								// remainder dropped: 2097152 sectors of 512 bytes give 1073741824
								// / 1048576 = 1024, which RaidObjectSize then formats with a unit.
								long size = hardDrive.getLongSectorCount() * hardDrive.getBlockSize() / 1048576;

								// Integer.MAX_VALUE marks an interface type that is not looked up;
								// protocol stays null and becomes an empty string below.
								if (interfaceType != Integer.MAX_VALUE) {
									protocol = ChannelBase.getDisplayType(interfaceType);
								}

								// Names containing "SCSI" become "SAS" and names containing "ATA"
								// become "SATA", tested in that order, so a name containing both
								// becomes "SAS"; any other name is shown unchanged.
								if (protocol != null) {
									if (protocol.contains("SCSI")) {
										protocol = "SAS";
									}
									else if (protocol.contains("ATA")) {
										protocol = "SATA";
									}
								}
								else {
									protocol = "";
								}

								// Drive row directly under the physical devices group: display
								// state, protocol text, then formatted size.
								new DefaultTreeNode(enclosureNode.getType(),
										new NewRaidVolumeList(hardDrive,
												((MaxViewNode) enclosureNode.getData()).getImgURL(),
												((MaxViewNode) enclosureNode.getData()).getDisplayName(),
												hardDrive.getDisplayState(), protocol,
												new RaidObjectSize(size).getDisplayStringWithUnit(), false, true),
										physicalDevicesTreeNode);
							}
						}
						else {
							// Connectors with no children produce no row; a connector whose
							// children yield no rows still keeps an empty row.
							if (enclosureNode.getChildCount() > 0) {
								TreeNode connectorTreeNode = new DefaultTreeNode(enclosureNode.getType(),
										new NewRaidVolumeList(null, ((MaxViewNode) enclosureNode.getData()).getImgURL(),
												((MaxViewNode) enclosureNode.getData()).getDisplayName(), "", "", "",
												false, false),
										physicalDevicesTreeNode);
								connectorTreeNode.setExpanded(true);
								List<TreeNode> physicalDeviceTreeNodes = enclosureNode.getChildren();
								for (TreeNode physicalDeviceNode : physicalDeviceTreeNodes) {
									Object nodeObject = ((MaxViewNode) physicalDeviceNode.getData()).getRaidObject();

									// A drive attached straight to the connector gets a row under
									// the connector row.
									if (nodeObject instanceof CcodeHardDrive) {
										CcodeHardDrive hardDrive = (CcodeHardDrive) nodeObject;
										String protocol = null;
										int interfaceType = hardDrive.getInterfaceType();
										long size = hardDrive.getLongSectorCount() * hardDrive.getBlockSize() / 1048576;

										if (interfaceType != Integer.MAX_VALUE) {
											protocol = ChannelBase.getDisplayType(interfaceType);
										}

										if (protocol != null) {
											if (protocol.contains("SCSI")) {
												protocol = "SAS";
											}
											else if (protocol.contains("ATA")) {
												protocol = "SATA";
											}
										}
										else {
											protocol = "";
										}

										new DefaultTreeNode(physicalDeviceNode.getType(),
												new NewRaidVolumeList(hardDrive,
														((MaxViewNode) physicalDeviceNode.getData()).getImgURL(),
														((MaxViewNode) physicalDeviceNode.getData()).getDisplayName(),
														hardDrive.getDisplayState(), protocol,
														new RaidObjectSize(size).getDisplayStringWithUnit(), false,
														true),
												connectorTreeNode);
									}

									// An enclosure or backplane gets its own row with its drives
									// nested beneath; only CcodeHardDrive children are copied.
									if (nodeObject instanceof SESEnclosureDevice || nodeObject instanceof BackPlane) {
										TreeNode enclosureOrBackplaneTreeNode = new DefaultTreeNode(
												enclosureNode.getType(),
												new NewRaidVolumeList(null,
														((MaxViewNode) physicalDeviceNode.getData()).getImgURL(),
														((MaxViewNode) physicalDeviceNode.getData()).getDisplayName(),
														"", "", "", false, false),
												connectorTreeNode);
										enclosureOrBackplaneTreeNode.setExpanded(true);

										// getChildren is cast to List<TreeNode> so the loop can
										// read the children as TreeNode.
										for (TreeNode childNode : (List<TreeNode>) physicalDeviceNode.getChildren()) {
											Object childNodeObject = ((MaxViewNode) childNode.getData()).getRaidObject();
											if (childNodeObject instanceof CcodeHardDrive) {
												CcodeHardDrive hardDrive1 = (CcodeHardDrive) childNodeObject;

												int interfaceType = hardDrive1.getInterfaceType();
												String protocol = null;
												long size = hardDrive1.getLongSectorCount() * hardDrive1.getBlockSize()
														/ 1048576;

												if (interfaceType != Integer.MAX_VALUE) {
													protocol = ChannelBase.getDisplayType(interfaceType);
												}

												if (protocol != null) {
													if (protocol.contains("SCSI")) {
														protocol = "SAS";
													}
													else if (protocol.contains("ATA")) {
														protocol = "SATA";
													}
												}
												else {
													protocol = "";
												}

												new DefaultTreeNode(childNode.getType(),
														new NewRaidVolumeList(hardDrive1,
																((MaxViewNode) childNode.getData()).getImgURL(),
																((MaxViewNode) childNode.getData()).getDisplayName(),
																hardDrive1.getDisplayState(), protocol,
																new RaidObjectSize(size).getDisplayStringWithUnit(),
																false, true),
														enclosureOrBackplaneTreeNode);
											}
										}

										// An enclosure or backplane with no drives under it is
										// removed again from the connector row.
										if (enclosureOrBackplaneTreeNode.getChildCount() == 0) {
											if (!enclosureOrBackplaneTreeNode.getParent().getChildren()
													.remove(enclosureOrBackplaneTreeNode)) {
												LOGGER.trace("unable to remove the element");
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
	}

	/**
	 * Builds the summary tree under a "root" node with null data from the node selected in the
	 * enterprise tree. With a host selected it adds a host row and the save-config copy of every
	 * controller child, whatever the operation; with a controller selected it adds a host row for
	 * the parent system, and only clear config copies the controller beneath it. Any other
	 * selection returns the bare root.
	 */
	private TreeNode buildDataTree() {

		TreeNode dataTree = new DefaultTreeNode("root", null);
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode node = treeBean.getSelectedNode();

		List<TreeNode> controllerTreeNodes = null;

		if (node.getType().equalsIgnoreCase("host")) {//$NON-NLS-1$
			// The selected host node's raid object must be a ManagedSystem; the cast throws
			// ClassCastException otherwise, which customNext catches.
			ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();
			TreeNode hostTreeNode = new DefaultTreeNode("host",
					new NewRaidVolumeList(managedSystem, ((MaxViewNode) node.getData()).getImgURL(),
							managedSystem.getDisplayName(), "", "", "", false, false),
					dataTree);

			hostTreeNode.setExpanded(true);
			// Every child of the host node is treated as a controller node holding a CcodeAdapter.
			controllerTreeNodes = node.getChildren();
			for (TreeNode controllerTreeNode : controllerTreeNodes) {
				buildControllerTreeeForSaveConfig(hostTreeNode, controllerTreeNode);
			}
		}
		else if (node.getType().equalsIgnoreCase("Controller")) {//$NON-NLS-1$
			// A controller's parent node is taken as its host, giving the summary the same host
			// row at the top as a host selection.
			TreeNode systemTreeNode = node.getParent();
			ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) systemTreeNode.getData()).getRaidObject();
			TreeNode hostTreeNode = new DefaultTreeNode("host",
					new NewRaidVolumeList(managedSystem, ((MaxViewNode) systemTreeNode.getData()).getImgURL(),
							managedSystem.getDisplayName(), "", "", "", false, false),
					dataTree);

			hostTreeNode.setExpanded(true);

			// Reads operationType, so customNext must have stored it before calling this; save
			// config with a controller selected leaves only the host row.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) { //$NON-NLS-1$
				buildControllerTreeeForClearConfig(hostTreeNode, node);
				return dataTree;
			}
		}

		return dataTree;
	}

	/**
	 * Adds a physical devices group under parentNode listing only drives that pass the boot-type
	 * and state checks, then prunes connector, enclosure and group rows that end up empty.
	 * parentNode's data must be a NewRaidVolumeList, because the adapter is read from it to choose
	 * between the flat and the connector layout.
	 */
	private void buildHotSpareNodes(TreeNode parentNode, TreeNode physicalDeviceGroupNode) {
		TreeNode physicalDevicesTreeNode = new DefaultTreeNode(physicalDeviceGroupNode.getType(),
				new NewRaidVolumeList(null, ((MaxViewNode) physicalDeviceGroupNode.getData()).getImgURL(),
						((MaxViewNode) physicalDeviceGroupNode.getData()).getDisplayName(), "", "", "", false, false),
				parentNode);
		physicalDevicesTreeNode.setExpanded(true);
		List<TreeNode> enclosureTreeNodes = physicalDeviceGroupNode.getChildren();
		CcodeAdapter ccodeAdapter = null;

		NewRaidVolumeList parentMaxViewNode = (NewRaidVolumeList) (parentNode.getData());
		// When the parent row has no data or its raid object is not a CcodeAdapter, ccodeAdapter
		// stays null and every child goes through the connector layout.
		if (parentMaxViewNode != null && parentMaxViewNode.getRaidObject() instanceof CcodeAdapter) {
			ccodeAdapter = (CcodeAdapter) ((NewRaidVolumeList) (parentNode.getData())).getRaidObject();
		}
		for (TreeNode enclosureNode : enclosureTreeNodes) {
			// The null-data test applies only to the flat layout; the connector branch reads each
			// child's data without one.
			if (ccodeAdapter != null && ccodeAdapter.supports(259) && enclosureNode.getData() != null) {
				// drives hang directly below the physical devices node
				Object nodeObject = ((MaxViewNode) enclosureNode.getData()).getRaidObject();
				// In each drive filter below, && binds tighter than ||, so the "Unassigned" test
				// counts only together with state 0xFF: a STRIPED drive in state 0xFF with
				// configuration type "Unassigned" and an XLR state other than "Configured" is
				// skipped, while the same drive with any other configuration type is listed.
				if (nodeObject instanceof CcodeHardDrive) {
					CcodeHardDrive hardDrive = (CcodeHardDrive) nodeObject;
					/*
					 * drives of boot type 0x03 are listed only if one of the state or
					 * configuration checks holds
					 */
					if (hardDrive.getBootType() != CcodeHardDrive.STRIPED || hardDrive.getState() == 0x04 || hardDrive.getState() == 0x85
							|| hardDrive.getState() == 0x89
							|| !hardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned") //$NON-NLS-1$
									&& hardDrive.getState() == 0xFF/* Check drive config */
							|| hardDrive.getXlrConfigurationState().equalsIgnoreCase("Configured")) {
						// Boot-type label from the PRIMARY and SECONDARY constants and 0x04; any
						// other value, STRIPED included, gives "None".
						String bootType;
						switch (hardDrive.getBootType()) {
						case CcodeHardDrive.PRIMARY:
							bootType = "Primary"; //$NON-NLS-1$
							break;
						case CcodeHardDrive.SECONDARY:
							bootType = "Secondary"; //$NON-NLS-1$
							break;
						case 0x04:
							bootType = "Primary and Secondary"; //$NON-NLS-1$
							break;
						default:
							bootType = "None"; //$NON-NLS-1$
						}
						
						// Hot-spare rows carry the state and the boot-type label, using the
						// NewRaidVolumeList form with no size argument.
						new DefaultTreeNode(enclosureNode.getType(),
								new NewRaidVolumeList(hardDrive, ((MaxViewNode) enclosureNode.getData()).getImgURL(),
										((MaxViewNode) enclosureNode.getData()).getDisplayName(), hardDrive.getDisplayState(), bootType,
										false, true),
								physicalDevicesTreeNode);
					}
				}

			}
			else {
				// A connector row is created even when the connector has no children and is
				// removed again after the loop if nothing was added under it.
				TreeNode connectorTreeNode = new DefaultTreeNode(enclosureNode.getType(),
						new NewRaidVolumeList(null, ((MaxViewNode) enclosureNode.getData()).getImgURL(),
								((MaxViewNode) enclosureNode.getData()).getDisplayName(), "", "", "", false, false),
						physicalDevicesTreeNode);
				connectorTreeNode.setExpanded(true);

				List<TreeNode> physicalDeviceTreeNodes = enclosureNode.getChildren();
				for (TreeNode physicalDeviceNode : physicalDeviceTreeNodes) {
					Object nodeObject = ((MaxViewNode) physicalDeviceNode.getData()).getRaidObject();

					// Drives attached straight to a connector pass the same filter as the flat
					// layout, minus the XLR "Configured" clause.
					if (nodeObject instanceof CcodeHardDrive) {
						CcodeHardDrive hardDrive = (CcodeHardDrive) nodeObject;
						/*
						 * drives of boot type 0x03 are listed only if one of the state or
						 * configuration checks holds
						 */
						if (hardDrive.getBootType() != CcodeHardDrive.STRIPED || hardDrive.getState() == 0x04
								|| hardDrive.getState() == 0x85 || hardDrive.getState() == 0x89
								|| !hardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned") //$NON-NLS-1$
										&& hardDrive.getState() == 0xFF /* Check drive config */) {
							String bootType;
							switch (hardDrive.getBootType()) {
							case CcodeHardDrive.PRIMARY:
								bootType = "Primary"; //$NON-NLS-1$
								break;
							case CcodeHardDrive.SECONDARY:
								bootType = "Secondary"; //$NON-NLS-1$
								break;
							case 0x04:
								bootType = "Primary and Secondary"; //$NON-NLS-1$
								break;
							default:
								bootType = "None"; //$NON-NLS-1$
							}

							new DefaultTreeNode(physicalDeviceNode.getType(),
									new NewRaidVolumeList(hardDrive,
											((MaxViewNode) physicalDeviceNode.getData()).getImgURL(),
											((MaxViewNode) physicalDeviceNode.getData()).getDisplayName(),
											hardDrive.getDisplayState(), bootType, false, true),
									connectorTreeNode);
						}
					}

					// Only SES enclosures are descended into here; backplanes and other device
					// types under a connector add no rows in this tree.
					if (nodeObject instanceof SESEnclosureDevice) {
						TreeNode enclosureTreeNode = new DefaultTreeNode(enclosureNode.getType(),
								new NewRaidVolumeList(null, ((MaxViewNode) physicalDeviceNode.getData()).getImgURL(),
										((MaxViewNode) physicalDeviceNode.getData()).getDisplayName(), "", "", "", false,
										false),
								connectorTreeNode);
						enclosureTreeNode.setExpanded(true);

						// The same filter without the XLR clause applies to drives inside an
						// enclosure.
						for (TreeNode childNode : (List<TreeNode>) physicalDeviceNode.getChildren()) {
							Object childNodeObject = ((MaxViewNode) childNode.getData()).getRaidObject();
							if (childNodeObject instanceof CcodeHardDrive) {
								CcodeHardDrive hardDrive1 = (CcodeHardDrive) childNodeObject;
								/*
								 * drives of boot type 0x03 are listed only if one of the state or
								 * configuration checks holds
								 */
								if (hardDrive1.getBootType() != CcodeHardDrive.STRIPED || hardDrive1.getState() == 0x04
										|| hardDrive1.getState() == 0x85 || hardDrive1.getState() == 0x89
										|| !hardDrive1.getDriveConfigurationType().equalsIgnoreCase("Unassigned") //$NON-NLS-1$
												&& hardDrive1.getState() == 0xFF /* Check drive config */) {
									String bootType;
									switch (hardDrive1.getBootType()) {
									case CcodeHardDrive.PRIMARY:
										bootType = "Primary"; //$NON-NLS-1$
										break;
									case CcodeHardDrive.SECONDARY:
										bootType = "Secondary"; //$NON-NLS-1$
										break;
									case 0x04:
										bootType = "Primary and Secondary"; //$NON-NLS-1$
										break;
									default:
										bootType = "None"; //$NON-NLS-1$
									}

									new DefaultTreeNode(childNode.getType(),
											new NewRaidVolumeList(hardDrive1,
													((MaxViewNode) childNode.getData()).getImgURL(),
													((MaxViewNode) childNode.getData()).getDisplayName(),
													hardDrive1.getDisplayState(), bootType, false, true),
											enclosureTreeNode);

								}
							}
						}

						// Drops the enclosure row when none of its drives passed the filter.
						if (enclosureTreeNode.getChildCount() == 0) {
							if (!enclosureTreeNode.getParent().getChildren().remove(enclosureTreeNode)) {
								LOGGER.trace("unable to remove the element");
							}
						}
					}
				}

				// A connector with no listed drive and no remaining enclosure row is removed from
				// the group.
				if (connectorTreeNode.getChildCount() == 0) {
					if (!connectorTreeNode.getParent().getChildren().remove(connectorTreeNode)) {
						LOGGER.trace("Unable to remove the element");
					}
				}
			}
		}
		// When nothing at all passed, the whole physical devices group is removed from the
		// controller row; the trace here logs the successful removal.
		if (physicalDevicesTreeNode.getChildCount() == 0) {
			if (physicalDevicesTreeNode.getParent().getChildren().remove(physicalDevicesTreeNode)) {
				LOGGER.trace("Removed the element");
			}
		}

	}

	/**
	 * Wizard step handler that marks the step visited and changed, stores the selected operation
	 * label, resets the shared lists and flags, and fills the summary fields for one of four
	 * cases: encryption clear, clear or save configuration, system export or import, and any other
	 * label as restore. The listed exception types are logged and stop the remaining steps, so
	 * fields already reset stay reset; for example the property lists may be empty while the tree
	 * keeps its old value.
	 */
	@Override
	public void customNext() {
		{
			try {

				this.setVisited(true);
				this.setChanged(true);

				final SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
						.getBackingBean("selectManageConfigTypeBean");

				// The selected type's label drives every later branch and the later download,
				// which is why it is stored in a field.
				operationType = selectManageConfigTypeBean.getSelectedType().getType();
				setOperationType(operationType);
				// The lists are reused across calls, so they are emptied here to stop a repeated
				// Next from piling up duplicate properties.
				propertiesLeft.clear();
				propertiesRight.clear();
				setRenderNVMeSlotInfo(false);
				// The alert icon is set for every operation type.
				setIconFilePath("../resource/images/alert_24.png");

				// Encryption clear summarizes the selected controller by adapter type name and
				// display name.
				if (operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {//$NON-NLS-1$
					setEncryptionSettings(true);
					EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
					TreeNode node = treeBean.getSelectedNode();
					RaidObject raidObject = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
					CcodeAdapter adapter = null;
					// A selected raid object that is not a CcodeAdapter leaves propertiesLeft
					// empty.
					if (raidObject instanceof CcodeAdapter) {
						adapter = (CcodeAdapter) raidObject;
					}

					if (adapter != null) {
						Property property = new Property();
						property.setName(MaxviewUtil.getMsgNls().getString("controllerName")); //$NON-NLS-1$
						property.setValue(adapter.getAdapterTypeName());

						if (propertiesLeft.add(property)) {
							LOGGER.trace("Added property");
						}

						property = new Property();
						property.setName(MaxviewUtil.getMsgNls().getString("controllerId")); //$NON-NLS-1$
						property.setValue(adapter.getDisplayName());
						if (propertiesLeft.add(property)) {
							LOGGER.trace("Added property");
						}

					}

				}
				else if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))
						|| operationType.equals(MaxviewUtil.getMsgNls().getString("saveConfig"))) {//$NON-NLS-1$
					// The tree is built before the message is chosen; buildDataTree reads
					// operationType, which was stored above.
					setEncryptionSettings(false);
					setConfigDataTree(buildDataTree());

					if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {//$NON-NLS-1$
						// Default clear-config text, replaced below for adapters that support
						// feature 203.
						setSummaryMessage(MaxviewUtil.getMsgNls().getString("clearConfigSummaryMsg"));
						CcodeAdapter adapter = null;
						EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

						// Each step to the adapter is null-checked; a host selection, whose data
						// is not a CcodeAdapter, keeps the default message.
						if (treeBean != null) {
							TreeNode treeNode = treeBean.getSelectedNode();

							if (treeNode != null) {
								MaxViewNode node = (MaxViewNode) treeNode.getData();
								if (node != null) {
									RaidObject raidObject = ((RaidObject) node.getRaidObject());

									if (raidObject instanceof CcodeAdapter) {
										adapter = (CcodeAdapter) raidObject;
									}
								}
							}
						}

						if (adapter != null && adapter.supports(203)) {
							String warningMessage = null;
							// Function modes 5 and 2 select the three-part HBA message; any other
							// mode selects the three-part RAID or mixed message, joined with
							// single spaces.
							if ((adapter.getFuncMode() == 5)
									|| (adapter.getFuncMode() == 2)) {
								warningMessage = MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg1") //$NON-NLS-1$
										+ " " + MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg2") //$NON-NLS-1$
										+ " " + MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg3"); //$NON-NLS-1$
							}
							else {
								warningMessage = MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg1") //$NON-NLS-1$
										+ " " + MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg2") //$NON-NLS-1$
										+ " " + MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg3"); //$NON-NLS-1$
							}

							if (warningMessage != null) {
								setSummaryMessage(warningMessage);
							}

						}
					}
				}
				else if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))
						|| operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {//$NON-NLS-1$
					// Export and import show an enterprise icon and label and take the systems
					// chosen on the system selection page.
					setEncryptionSettings(false);
					BackingBean.getBackingBean("wizardBean");
					setDeviceIcon("../resource/images/enterprise.png");
					setDeviceType(MaxviewUtil.getMsgNls().getString("enterprise"));
					final ManageSystemSelectBean manageSystemSelectBean = (ManageSystemSelectBean) BackingBean
							.getBackingBean("manageSystemSelectBean");
					// Stored through setSystemTable, from which downloadConfigFile later passes
					// the list to exportSystems.
					List<SystemTable> selectedSystems = manageSystemSelectBean.getSelectedSystems();
					setSystemTable(selectedSystems);
				}

				else {
					// Any other label is treated as restore: the wizard gets a warning icon and a
					// one-row table of file name, force option and slot ID usage.
					setEncryptionSettings(false);
					final SelectConfigFileBean selectConfigFileBean = (SelectConfigFileBean) BackingBean
							.getBackingBean("selectConfigFileBean");
					final RestoreConfigBean restoreConfigBean = (RestoreConfigBean) BackingBean
							.getBackingBean("restoreConfigBean");
					final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
					wizardBean.setWarningIcon(true);
					wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
					// A new list on each call, holding exactly one row.
					configFileInfoList = new ArrayList<>();
					String slotIDUsage;

					if (restoreConfigBean.isSlotIDOption() == true) {
						slotIDUsage = "Used"; //$NON-NLS-1$
					}
					else {
						slotIDUsage = "Not Used"; //$NON-NLS-1$
					}

					// The force option shows the localized "na" text unless the restore bean has a
					// restore option chosen.
					String forceOption = MaxviewUtil.getMsgNls().getString("na"); //$NON-NLS-1$
					if (restoreConfigBean.getRestoreOption().getRestoreOption() != null) {
						forceOption = restoreConfigBean.getForceOption();
					}

					if (configFileInfoList.add(new ConfigFileInfo(selectConfigFileBean.getConfigFileName(), forceOption,
							slotIDUsage))) {
						LOGGER.trace("Added the element");
					}

				}
			}
			catch (UnsupportedOperationException | ClassCastException | MissingResourceException
					| IllegalArgumentException e) {
				LOGGER.error(e);
			}
		}
	}

	/**
	 * Fetches the file behind the download link: export turns the selected systems into JSON, and
	 * save turns the selected host's controllers into XML. Any other operation, or a null
	 * communicator, leaves configFile as it was. For save, the selected node must be a host with
	 * at least one controller child, since the first child picks the data processor.
	 */
	private void downloadConfigFile() {
		ServerCommunicator communicator = ServerCommunicator.getInstance();
		try {
			if (communicator != null) {
				if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
					String system = communicator.exportSystems(getSystemTable());
					if (system != null) {

						// The exported text is encoded as UTF-8 bytes for the download stream.
						InputStream stream = new ByteArrayInputStream(system.getBytes(StandardCharsets.UTF_8));
						SerializableSupplier<InputStream> is = new ArchiveFileSerializableSupplier(stream);
						this.configFile = DefaultStreamedContent.builder().contentType("application/json") //$NON-NLS-1$
								.name("SystemConf.json") //$NON-NLS-1$
								.stream(is)
								.build();
					}
				}
				else if (operationType.equals(MaxviewUtil.getMsgNls().getString("saveConfig"))) {

					EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
					TreeNode node = treeBean.getSelectedNode();
					ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();
					// The first controller child's raid system supplies the "dp" field, whose type
					// decides between the Redfish path and the per-controller path.
					AbstractDataProc dataProcessor = (AbstractDataProc) ((Adapter) ((MaxViewNode) ((TreeNode) node.getChildren().get(0)).getData())
							.getRaidObject()).getRaidSystem().getGUIfield("dp"); //$NON-NLS-1$
					// On the Redfish path only the first controller's configuration is requested
					// and offered.
					if (dataProcessor instanceof RedfishAdapterDataProc) {

						InputStream stream = communicator
								.saveConfigurationRedFishServer((Adapter) ((MaxViewNode) ((TreeNode) node.getChildren().get(0))
										.getData()).getRaidObject());
						if (stream != null) {
							SerializableSupplier<InputStream> is = new ArchiveFileSerializableSupplier(stream);
							this.configFile = DefaultStreamedContent.builder().contentType("text/xml") //$NON-NLS-1$
									.name("ControllerConf.xml") //$NON-NLS-1$
									.stream(is)
									.build();
						}
						else {
							LOGGER.error("Inside Failed Stream");
						}
					}
					else {
						// Each controller is saved through the host address; every non-null stream
						// replaces configFile, so with two controllers the download offers the
						// second one's XML.
						String ipAddr = managedSystem.getManagedSystemID().getHostAddress();
						for ( Iterator ctlItr = node.getChildren().iterator(); ctlItr.hasNext(); ) {
							TreeNode adapterNode = (TreeNode) ctlItr.next();
							CcodeAdapter ccodeAdapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();

							InputStream stream = communicator.saveConfiguration(ccodeAdapter, ipAddr);
							if (stream != null) {
								SerializableSupplier<InputStream> is = new ArchiveFileSerializableSupplier(stream);
								this.configFile = DefaultStreamedContent.builder().contentType("text/xml") //$NON-NLS-1$
										.name("ControllerConf.xml") //$NON-NLS-1$
										.stream(is)
										.build();
							}
							else {
								LOGGER.error("Inside Failed Stream");
							}
						}
					}
				}
			}
		}
		catch (NoSuchElementException | SecurityException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * The stored tree is set as data of a temporary DefaultTreeNode and read straight back, so the
	 * same root object is returned, or null before customNext has built one.
	 */
	public TreeNode getConfigDataTree() {

		return (TreeNode) new DefaultTreeNode(configDataTree).getData();
	}

	/**
	 * Each read of this property contacts the server again through downloadConfigFile before
	 * returning the content.
	 */
	public StreamedContent getConfigFile() {
		downloadConfigFile();
		return this.configFile;
	}

	/**
	 * A null list yields a new empty list that is not stored, so the field itself stays null.
	 */
	public List<ConfigFileInfo> getConfigFileInfoList() {
		if (this.configFileInfoList == null) {
			return new ArrayList<>();
		}
		return this.configFileInfoList;
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getIconFilePath() {
		return this.iconFilePath;
	}

	public String getOperationType() {
		return this.operationType;

	}

	public List<Property> getPropertiesLeft() {
		if (this.propertiesLeft == null) {
			return new ArrayList<>();
		}
		return this.propertiesLeft;
	}

	public List<Property> getPropertiesRight() {
		if (this.propertiesRight == null) {
			return new ArrayList<>();
		}
		return this.propertiesRight;
	}

	/**
	 * Rebuilds a two-entry list on every call: the raw force option from the restore bean and the
	 * slot ID usage. Unlike customNext, there is no "na" fallback for the force option.
	 */
	public List<Property> getRestoreOptions() {
		RestoreConfigBean restoreConfigBean = (RestoreConfigBean) BackingBean.getBackingBean("restoreConfigBean");
		this.restoreOptions = new ArrayList<>();
		Property prop;

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("forceOption")); //$NON-NLS-1$
		prop.setValue(restoreConfigBean.getForceOption());

		if (this.restoreOptions.add(prop)) {
			LOGGER.trace("Added the element");
		}

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("useSlotId")); //$NON-NLS-1$

		if (restoreConfigBean.isSlotIDOption() == true) {
			prop.setValue("Used"); //$NON-NLS-1$
		}
		else {
			prop.setValue("Not Used"); //$NON-NLS-1$
		}

		if (this.restoreOptions.add(prop)) {
			LOGGER.trace("Added the element");
		}

		return this.restoreOptions;
	}

	/**
	 * Passes the logical drive's data space straight to RaidObjectSize for formatting, without the
	 * block-size scaling used for array and drive sizes.
	 */
	private String getSize(LogicalDrive logicalDrive) {
		String size = null;
		int raidObjSize = logicalDrive.getDataSpace();
		RaidObjectSize totalSize = new RaidObjectSize(raidObjSize);
		size = totalSize.getDisplayStringWithUnit();
		return size;
	}

	public String getSummaryMessage() {
		return this.summaryMessage;
	}

	public List<SystemTable> getSystemTable() {

		if (this.systemTable == null) {
			return new ArrayList<>();
		}
		return this.systemTable;
	}

	public boolean isEncryptionSettings() {
		return encryptionSettings;
	}

	/**
	 * Clears the field and then stores any non-null argument, so passing null leaves the tree null
	 * and getConfigDataTree returns null.
	 */
	public void setConfigDataTree(TreeNode configDataTree) {
		this.configDataTree = null;
		if (configDataTree != null) {
			this.configDataTree = configDataTree;
		}
	}

	public void setConfigFile(StreamedContent configFile) {
		this.configFile = null;
		if (configFile != null) {
			this.configFile = configFile;
		}
	}

	public void setConfigFileInfoList(List<ConfigFileInfo> configFileInfoList) {
		this.configFileInfoList = null;
		if (configFileInfoList != null) {
			this.configFileInfoList = configFileInfoList;
		}
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}

	public void setEncryptionSettings(boolean encryptionSettings) {
		if (this.encryptionSettings != encryptionSettings) {
			this.encryptionSettings = encryptionSettings;
		}
	}

	public void setIconFilePath(String iconFilePath) {
		this.iconFilePath = null;
		if (iconFilePath != null) {
			this.iconFilePath = iconFilePath;
		}
	}

	/**
	 * A null value is stored as is; buildDataTree and downloadConfigFile call equals on this
	 * field, so they need a non-null value.
	 */
	public void setOperationType(String operationType) {
		if (operationType != null) {
			LOGGER.trace("operationType is not null");
		}
		this.operationType = operationType;
	}

	public void setPropertiesLeft(List<Property> propertiesLeft) {
		this.propertiesLeft = null;
		if (propertiesLeft != null) {
			this.propertiesLeft = propertiesLeft;
		}
	}

	public void setPropertiesRight(List<Property> propertiesRight) {
		this.propertiesRight = null;
		if (propertiesRight != null) {
			this.propertiesRight = propertiesRight;
		}
	}

	public void setRestoreOptions(List<Property> restoreOptions) {
		this.restoreOptions = null;
		if (restoreOptions != null) {
			this.restoreOptions = restoreOptions;
		}
	}

	public void setSummaryMessage(String summaryMessage) {
		this.summaryMessage = null;
		if (summaryMessage != null) {
			this.summaryMessage = summaryMessage;
		}
	}

	public void setSystemTable(List<SystemTable> systemTable) {
		this.systemTable = null;
		if (systemTable != null) {
			this.systemTable = systemTable;
		}
	}

	public boolean isRenderNVMeSlotInfo() {
		return renderNVMeSlotInfo;
	}

	public void setRenderNVMeSlotInfo(boolean renderNVMeSlotInfo) {
		if (this.renderNVMeSlotInfo != renderNVMeSlotInfo) {
			this.renderNVMeSlotInfo = renderNVMeSlotInfo;
		}
	}

	/**
	 * Compares two decimal ID strings by numeric value for sorting: "9" against "10" gives -1,
	 * where a text comparison would put "10" first. If either argument is null the result is 0, as
	 * if the two were equal.
	 */
	public int sortIdByString(Object obj1, Object obj2) {
		if (obj1 == null) {
			return 0;
		}

		if (obj2 == null) {
			return 0;
		}

		int id1, id2;

		// Arguments must be Strings holding base-10 integers; anything else throws
		// ClassCastException or NumberFormatException.
		id1 = Integer.parseInt((String) obj1);
		id2 = Integer.parseInt((String) obj2);

		if (id1 < id2) {
			return -1;
		}

		else if (id1 == id2) {
			return 0;
		}

		else {
			return 1;
		}

	}

}
