/*
 * Works out which actions on the physical-device ribbon of a tree view are disabled, and the
 * tooltip text that explains each one. assignDisabledReason, called directly or through
 * setDisableLinks, reads the selected node's type, finds its controller and the access level of
 * its RAID system, and runs a blanket routine that disables a group of links. Per-icon routines
 * for set properties, spare management, initialize, locate, erase and force offline then recompute
 * their own flag and text. Each per-icon routine clears its text first and sets its flag true only
 * together with a text. At its end it turns the link back on if the flag is still true but the
 * text is empty, so a link left disabled has a reason. The eight volatile flags and seven reason
 * strings are the shared state, read through getters, and each later call overwrites what an
 * earlier one wrote.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.SortedSet;
import java.util.Vector;

import org.primefaces.model.TreeNode;

/**
 * Holds the ribbon state of one view. No constructor work is shown, so every flag starts disabled
 * and every text starts empty until one of the routines below runs.
 */
public class PDRibbonBean {

	/**
	 * Shared logger. The trace calls on null arguments throughout this class only record the case;
	 * a method returns early only where a return statement follows the trace.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Each flag starts true, so every link is disabled before the first computation. Flags pair
	 * with texts as follows: set drive cache with set properties, assign with spare management,
	 * init with initialize, locate with locate, secure erase with erase, and force offline with
	 * force offline. Unassign and delete JBOD have no text field of their own.
	 */
	private volatile boolean disableInitLink = true;
	private volatile boolean disableAssignLink = true;
	private volatile boolean disableLocateLink = true;
	private volatile boolean disableUnAssignLink = true;
	private volatile boolean disableSecureEraseLink = true;
	private volatile boolean disableDeleteJbod = true;
	private volatile boolean disableSetDriveCache = true;
	private volatile boolean disableForceOfflineLink = true;

	// Tooltip messages for ribbon icons
	private volatile String setPropertiesPhysicalDeviceDisabledReason = "";
	/**
	 * Tooltip for the spare-management icon, paired with disableAssignLink.
	 * spareManagementRibbonIconDisabledReason resets it to empty before it decides anything.
	 */
	private volatile String spareManagementDisabledReason = "";
	/**
	 * Tooltip for the initialize icon, paired with disableInitLink. The field name is used as it
	 * stands by its getter and setter.
	 */
	private volatile String initializePhysiaclDeviceDisabledReason = "";
	/**
	 * Verify text has no flag of its own. Only the blanket routines and the password routine write
	 * it, and logDisabledReasons logs it only when all eight links are off.
	 */
	private volatile String verifyPhysicalDeviceDisabledReason = "";
	/**
	 * Tooltip for the locate icon, paired with disableLocateLink and recomputed by
	 * locateRibbonIconDisabledReason.
	 */
	private volatile String locatePhysicalDeviceDisabledReason = "";
	/**
	 * Tooltip for the erase icon, paired with disableSecureEraseLink. The drive-level and
	 * controller-level erase routines both clear it before deciding.
	 */
	private volatile String erasePhysicalDeviceDisabledReason = "";
	/**
	 * Tooltip for the force-offline icon, paired with disableForceOfflineLink and recomputed only
	 * at physical-drive level.
	 */
	private volatile String forceOfflinePhysicalDeviceDisabledReason = "";

	/**
	 * Cache of the last isAllLinkDisabled result. That getter recomputes it from the eight flags
	 * on every call, so a value stored through setAllLinkDisabled lasts only until the next call.
	 */
	private volatile boolean allLinkDisabled;

	/**
	 * Assign disabled reason
	 * 
	 * @param selectedNode
	 */
	public void assignDisabledReason(final TreeNode selectedNode) {

		// Dispatches on the node type string, compared ignoring case. Every branch that reaches an
		// adapter first reads its RAID system's access level, and any level other than 1 takes the
		// non-admin path, which disables all eight links.
		if (selectedNode == null) {
			LOGGER.trace("treeNode is null");
		}
		// Enterprise node: the access check uses the local managed system. When no local system is
		// found, nothing is changed, so the flags and texts keep the values left by the previous
		// selection.
		if (selectedNode.getType().equalsIgnoreCase("enter")) {
			final ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			if (managedSystem != null) {
				final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					// Admin at enterprise level: the blanket routine with false disables every
					// link with the outside-controller texts. Only erase is then reconsidered, and
					// only when secure erase is enabled in the agent parameters; it looks at every
					// system node under the enterprise node.
					invalidSelectedNodeDisabledReason(false);
					if (JCRMAgentParameters.isEnableSecureErase()) {
						eraseRibbonIconDisabledReasonFromControllerLevel(selectedNode, managedSystem);
					}
				}
			}

		} else if (selectedNode.getType().equalsIgnoreCase("host")) {
			// Host node: the node data's RAID object is the managed system itself, not an adapter.
			// Erase is recomputed across every adapter of that system's RAID system.
			final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				if (JCRMAgentParameters.isEnableSecureErase()) {
					eraseRibbonIconDisabledReasonFromControllerLevel(selectedNode, managedSystem);
				}
			}
			// controller level
		} else if (selectedNode.getType().equalsIgnoreCase("Controller")) {
			// Controller node: the node's RAID object is the adapter. Passing true to the blanket
			// routine leaves init, locate and set properties untouched, so the per-icon routines
			// below decide them from this controller.
			final RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else if (ccodeAdapter.supports(259)
					&& ccodeAdapter.getControllerAdditionalStatus() == 0) {
				// Adapter supporting 259 with additional status 0 takes the accelerator-offline
				// path. Init and locate are still recomputed and may come back on, but set
				// properties is forced off with the accelerator text instead of being computed.
				invalidSelectedNodeDisabledReason(true);
				featureNotSupportedDisabledReason(ccodeAdapter);
				locateRibbonIconDisabledReason(null, raidObject);
				initializeRibbonIconDisabledReason(null, raidObject);
				setDisableSetDriveCache(true);
				setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconAcceleratorOfflineDisabledReason");
			} else if (ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired()
					|| ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired()
					|| ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {
				// Any of the three NVMe reboot conditions: the reboot routine disables all eight
				// links with one text, replacing what the blanket call wrote. No per-icon routine
				// runs afterwards, so nothing is re-enabled.
				invalidSelectedNodeDisabledReason(true);
				managedNVMeDrivesRebootReason();
			} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
					ccodeAdapter.getControllerSEDEncryptionStatus())) {
				// Controller waiting on its SED password: the password text goes on spare
				// management and verify. Set properties, locate, initialize and, when enabled,
				// erase are then recomputed and may each turn back on.
				invalidSelectedNodeDisabledReason(true);
				waitingOnControllerPasswordReason(ccodeAdapter.getControllerSEDEncryptionStatus());
				featureNotSupportedDisabledReason(ccodeAdapter);
				setPropertiesRibbonIconDisabledReason(null, raidObject);
				locateRibbonIconDisabledReason(null, raidObject);
				initializeRibbonIconDisabledReason(null, raidObject);
				if (JCRMAgentParameters.isEnableSecureErase()) {
					eraseRibbonIconDisabledReasonFromControllerLevel(selectedNode, raidObject);
				}
			} else {
				// Normal controller: the per-icon routines run with a null drive, which each of
				// them treats as a controller-level selection of the adapter passed as raidObject.
				invalidSelectedNodeDisabledReason(true);
				featureNotSupportedDisabledReason(ccodeAdapter);
				setPropertiesRibbonIconDisabledReason(null, raidObject);
				locateRibbonIconDisabledReason(null, raidObject);
				initializeRibbonIconDisabledReason(null, raidObject);
				if (JCRMAgentParameters.isEnableSecureErase()) {
					eraseRibbonIconDisabledReasonFromControllerLevel(selectedNode, raidObject);
				}
			}

			// Runs after whichever branch above ran, including the non-admin one, so its texts
			// replace those. A display name containing either phrase, ignoring case, resets to the
			// outside-controller state and puts the lockup or failed text on set properties,
			// initialize and locate. Lockup Error is tested first, so a name containing both
			// phrases gets the lockup text.
			if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())
					|| MaxviewUtil.containsIgnoreCase("Failed", ccodeAdapter.getDisplayName())) {
				String message = null;
				if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())) {
					message = MaxviewUtil.getMsgNls().getString("controllerLockupErrorDisabledReason");
				} else {
					message = MaxviewUtil.getMsgNls().getString("controllerFailedDisabledReason");
				}
				controllerLockupErrorOrFailedDisabledReason(message);
			}

		} else if (selectedNode.getType().equalsIgnoreCase("Array")) {
			// Array node: the adapter comes from the array. Only spare management is recomputed
			// for an array; every other link stays as the blanket call with false left it.
			final RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

			if (accessLevel != 1) {
				nonAdminDisabledReason();

			} else if (ccodeAdapter.supports(259)
					&& ccodeAdapter.getControllerAdditionalStatus() == 0) {
				// Accelerator offline at array level: spare management is forced off with the
				// accelerator text rather than computed, and the rest keep the blanket texts.
				invalidSelectedNodeDisabledReason(false);
				featureNotSupportedDisabledReason(ccodeAdapter);
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconAcceleratorOfflineDisabledReason");

			} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
					ccodeAdapter.getControllerSEDEncryptionStatus())) {
				// Waiting on the controller password: the password routine runs after the blanket
				// call, so its text replaces the blanket texts for spare management and verify.
				invalidSelectedNodeDisabledReason(false);
				waitingOnControllerPasswordReason(ccodeAdapter.getControllerSEDEncryptionStatus());
				featureNotSupportedDisabledReason(ccodeAdapter);
			} else if (ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired()
					|| ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired()
					|| ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {
				// NVMe reboot pending at array level: every link ends disabled with the reboot
				// text.
				invalidSelectedNodeDisabledReason(false);
				managedNVMeDrivesRebootReason();
				featureNotSupportedDisabledReason(ccodeAdapter);
			} else {
				// Otherwise spare management is decided for the array itself. The null drive
				// argument selects the array-level half of that routine.
				invalidSelectedNodeDisabledReason(false);
				featureNotSupportedDisabledReason(ccodeAdapter);
				spareManagementRibbonIconDisabledReason(null, raidObject);
			}

		} else if (selectedNode.getType().equalsIgnoreCase("vdisks")) {
			// Logical drive node: the blanket call with false disables all eight links, so admins
			// see every icon of this ribbon off with the outside-controller texts.
			final RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeLogicalDrive) raidObject).getAdapter();
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				featureNotSupportedDisabledReason(ccodeAdapter);
			}

		} else if (selectedNode.getType().equalsIgnoreCase("pdisks")) {
			// Physical drive node: the same RAID object is used as the drive and, through
			// getAdapter, as the source of every controller-level check.
			final RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeHardDrive) raidObject).getAdapter();
			final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else if (ccodeAdapter.supports(259)
					&& ccodeAdapter.getControllerAdditionalStatus() == 0) {
				// Accelerator offline: every link is first disabled with the accelerator text. A
				// drive whose XLR state is Configured Requires Reboot or Unconfigured then gets
				// the generic unconfigured text on every icon except set properties. For any other
				// drive, only locate and initialize are recomputed and may come back on.
				acceleratorOfflineDisabledReason(
						MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
				boolean isUnconfiguredDrive = false;
				// A null XLR state counts as configured, so such a drive takes the recompute path
				// rather than the unconfigured one.
				if (ccodeHardDrive.getXlrConfigurationState() != null) {
					if ("Configured Requires Reboot"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						isUnconfiguredDrive = true;
					} else if ("Unconfigured".equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						isUnconfiguredDrive = true;
					}
				}
				if (isUnconfiguredDrive) {
					setDisableAssignLink(true);
					setDisableForceOfflineLink(true);
					setDisableDeleteJbod(true);
					setDisableInitLink(true);
					setDisableLocateLink(true);
					setDisableSecureEraseLink(true);
					setDisableUnAssignLink(true);
					setDisableSetDriveCache(true);
					setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconAcceleratorOfflineDisabledReason");
					locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
					verifyPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
					forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
				} else {
					locateRibbonIconDisabledReason(ccodeHardDrive, raidObject);
					initializeRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				}
			} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
					ccodeAdapter.getControllerSEDEncryptionStatus())) {
				// Password pending: no blanket call runs here, so assign, delete JBOD and unassign
				// are disabled only by the password routine, and spare management is not
				// recomputed. The other five icons are recomputed, and each may re-enable its own
				// link.
				waitingOnControllerPasswordReason(ccodeAdapter.getControllerSEDEncryptionStatus());
				setPropertiesRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				locateRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				eraseRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				initializeRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				forceOfflineRibbonIconDisabledReason(ccodeHardDrive, raidObject);
			} else if (ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired()
					|| ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired()
					|| ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()) {

				// NVMe reboot pending: every link is disabled with the reboot text, and nothing is
				// recomputed for the drive.
				managedNVMeDrivesRebootReason();
			} else {
				// Unassign stays disabled as invalidSelectedNodeDisabledReason left it, delete JBOD
				// is enabled only for a JBOD drive, and the verify text stays the common one. Each
				// of the six calls below may re-enable only its own link.
				invalidSelectedNodeDisabledReason(false);
				setDisableDeleteJbod(!ccodeHardDrive.isJBODDisk());
				setPropertiesRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				spareManagementRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				initializeRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				locateRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				eraseRibbonIconDisabledReason(ccodeHardDrive, raidObject);
				forceOfflineRibbonIconDisabledReason(ccodeHardDrive, raidObject);
			}

		} else if (selectedNode.getType().equalsIgnoreCase("Enclosure")) {
			// Enclosure node: admins get every link disabled with the outside-controller texts; no
			// drive-level rule applies.
			final RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ((SESEnclosureDevice) raidObject).getAdapter();
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				featureNotSupportedDisabledReason(ccodeAdapter);
			}

		} else if (selectedNode.getType().equalsIgnoreCase("Connectors")) {
			// Connectors node: the adapter comes from the node's helper rather than from a RAID
			// object. The outcome is the same all-disabled state as for an enclosure.
			final ConnectorHelper connectorHelper = (ConnectorHelper) ((MaxViewNode) selectedNode.getData())
					.getHelper();
			final CcodeAdapter ccodeAdapter = connectorHelper.getAdapter();
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				featureNotSupportedDisabledReason(ccodeAdapter);
			}

		} else if (selectedNode.getType().equalsIgnoreCase("otherdevice")) {
			// otherdevice node: the RAID object is cast straight to an adapter, as at controller
			// level, but the blanket call with false still leaves every link off.
			final RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
			final int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				featureNotSupportedDisabledReason(ccodeAdapter);
			}

		} else if (selectedNode.getType().equalsIgnoreCase("MaxCachePool")) {
			// The grouping nodes (MaxCachePool, Arrays, LogicalDevices, PhysicalDevices) look at
			// their parent. The access level starts at 1 and is read only from a parent
			// controller's system, so under any other parent the admin path runs and no adapter is
			// consulted.
			CcodeAdapter ccodeAdapter = null;
			int accessLevel = 1;
			final TreeNode parentTreeNode = selectedNode.getParent();
			if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
				final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
				ccodeAdapter = (CcodeAdapter) raidObject;
				accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
			}

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				if (ccodeAdapter != null) {
					featureNotSupportedDisabledReason(ccodeAdapter);
				}
			}

		} else if (selectedNode.getType().equalsIgnoreCase("Arrays")) {
			// Same parent-controller rule as the MaxCachePool branch: the access level defaults to
			// 1 unless the parent is a controller.
			CcodeAdapter ccodeAdapter = null;
			int accessLevel = 1;
			final TreeNode parentTreeNode = selectedNode.getParent();
			if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
				final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
				ccodeAdapter = (CcodeAdapter) raidObject;
				accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
			}

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				if (ccodeAdapter != null) {
					featureNotSupportedDisabledReason(ccodeAdapter);
				}
			}

		} else if (selectedNode.getType().equalsIgnoreCase("LogicalDevices")) {
			// Same parent-controller rule as the MaxCachePool branch.
			CcodeAdapter ccodeAdapter = null;
			int accessLevel = 1;
			final TreeNode parentTreeNode = selectedNode.getParent();
			if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
				final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
				ccodeAdapter = (CcodeAdapter) raidObject;
				accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
			}

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				if (ccodeAdapter != null) {
					featureNotSupportedDisabledReason(ccodeAdapter);
				}
			}

		} else if (selectedNode.getType().equalsIgnoreCase("PhysicalDevices")) {
			// Same parent-controller rule as the MaxCachePool branch.
			CcodeAdapter ccodeAdapter = null;
			int accessLevel = 1;
			final TreeNode parentTreeNode = selectedNode.getParent();
			if (parentTreeNode.getType().equalsIgnoreCase("Controller")) {
				final RaidObject raidObject = (RaidObject) ((MaxViewNode) parentTreeNode.getData()).getRaidObject();
				ccodeAdapter = (CcodeAdapter) raidObject;
				accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
			}

			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason(false);
				if (ccodeAdapter != null) {
					featureNotSupportedDisabledReason(ccodeAdapter);
				}
			}
		}
	}

	/**
	 * Assign disabled reason message for ribbon icons of Accelerator Offline
	 * 
	 * @param message
	 */
	private void acceleratorOfflineDisabledReason(String message) {
		// Disables all eight links and gives every text, verify included, the one message passed
		// in. A null message is only traced.
		if (message == null) {
			LOGGER.trace("message is null");
		}

		setDisableAssignLink(true);
		setDisableDeleteJbod(true);
		setDisableInitLink(true);
		setDisableLocateLink(true);
		setDisableSecureEraseLink(true);
		setDisableUnAssignLink(true);
		setDisableSetDriveCache(true);
		setDisableForceOfflineLink(true);
		setPropertiesPhysicalDeviceDisabledReason = message;
		spareManagementDisabledReason = message;
		initializePhysiaclDeviceDisabledReason = message;
		verifyPhysicalDeviceDisabledReason = message;
		locatePhysicalDeviceDisabledReason = message;
		erasePhysicalDeviceDisabledReason = message;
		forceOfflinePhysicalDeviceDisabledReason = message;
	}

	/**
	 * Assign disabled reason message for ribbon icons of Controller lockup and
	 * failed status
	 * 
	 * @param message
	 */
	private void controllerLockupErrorOrFailedDisabledReason(final String message) {

		// Applies the outside-controller state first, then replaces the set properties, initialize
		// and locate texts with the given message. The three matching flags are already true from
		// that call and are set again.
		if (message == null) {
			LOGGER.trace("Message is null");
		}

		invalidSelectedNodeDisabledReason(false);
		setPropertiesPhysicalDeviceDisabledReason = message;
		initializePhysiaclDeviceDisabledReason = message;
		locatePhysicalDeviceDisabledReason = message;
		setDisableInitLink(true);
		setDisableLocateLink(true);
		setDisableSetDriveCache(true);
	}

	/**
	 * Disables all links
	 */
	public void disableAllLinks() {
		// Disables every link with the common keys. Set properties, initialize and locate share
		// key 6, spare management uses key 5, and verify, erase and force offline share key 3.
		// These are the same texts the blanket routine gives with false.
		setDisableAssignLink(true);
		setDisableDeleteJbod(true);
		setDisableInitLink(true);
		setDisableLocateLink(true);
		setDisableSecureEraseLink(true);
		setDisableUnAssignLink(true);
		setDisableSetDriveCache(true);
		setDisableForceOfflineLink(true);
		setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason6");
		spareManagementDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason5");
		initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason6");
		verifyPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason3");
		locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason6");
		erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason3");
		forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason3");
	}

	/**
	 * Sets the links for the selected node of the tree when the controller gets no per-node disabled
	 * reasons (assignDisabledReason): disableLink true disables every link, false works out each
	 * link and its reason for the selected node.
	 *
	 * @param disableLink whether all the links are to be disabled
	 * @param raidObject the selected RAID object
	 */
	public void setDisableLinks(final boolean disableLink, final Object raidObject) {
		// raidObject feeds only the null trace. The node examined is always the one held as
		// selected by the backing bean named treeBean.
		if (null == raidObject) {
			LOGGER.trace("raidObject is null");
		}
		if (disableLink) {
			disableAllLinks();
		} else {
			assignDisabledReason(((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode());
		}
	}

	/**
	 * Logs the reason of each disabled link of this ribbon.
	 */
	public void logDisabledReasons() {
		// Each text is logged only while its link is off. Set properties follows
		// disableSetDriveCache and spare management follows disableAssignLink. Verify has no flag,
		// so it is logged only when isAllLinkDisabled finds all eight flags true.
		if (disableSetDriveCache) {
			LOGGER.info("Physical device ribbon: set properties disabled: " + setPropertiesPhysicalDeviceDisabledReason);
		}
		if (disableAssignLink) {
			LOGGER.info("Physical device ribbon: spare management disabled: " + spareManagementDisabledReason);
		}
		if (disableInitLink) {
			LOGGER.info("Physical device ribbon: initialize disabled: " + initializePhysiaclDeviceDisabledReason);
		}
		if (isAllLinkDisabled()) {
			LOGGER.info("Physical device ribbon: verify disabled: " + verifyPhysicalDeviceDisabledReason);
		}
		if (disableLocateLink) {
			LOGGER.info("Physical device ribbon: locate disabled: " + locatePhysicalDeviceDisabledReason);
		}
		if (disableSecureEraseLink) {
			LOGGER.info("Physical device ribbon: erase disabled: " + erasePhysicalDeviceDisabledReason);
		}
		if (disableForceOfflineLink) {
			LOGGER.info("Physical device ribbon: force offline disabled: " + forceOfflinePhysicalDeviceDisabledReason);
		}
	}

	/*
	 * SED,NON-SED and SMR drive level disabled reason
	 */

	/**
	 * Disable the secure erase ribbon icon for SED,NON-SED and SMR drive which is
	 * configured in HBA drive
	 * 
	 * @param ccodeHardDrive
	 */
	public void disableSecureEraseLinkOnHBADriveReason(final CcodeHardDrive ccodeHardDrive) {
		// Only ever disables erase or leaves it as it is; it never enables the link. The caller's
		// closing check turns erase back on when no text was set. A null drive returns with
		// nothing changed.
		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null, returning");
			return;
		}

		// An operation in progress or a Queued For Erase status takes precedence over every other
		// check. In the queued case, the in-progress text is then overwritten with the queued
		// text.
		if (ccodeHardDrive.hasProgress()
				|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase")) {
			setDisableSecureEraseLink(true);
			erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("physicalRibbonIconSecureErasePDDisabledReason2");
			/**
			 * Message for Development team: Remove the following if condition, if
			 * physicalRibbonIconSecureErasePDDisabledReason2 key message is enough to
			 * handle the erase in progress/Queued For Erase disabled reason
			 */
			if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase")) {
				setDisableSecureEraseLink(true);
				erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("physicalRibbonIconSecureErasePDQueuedDisabledReason");
			}
		} else {
			// A drive not configured as HBA gets the generic text, with its configuration type as
			// the message argument.
			if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")) {
				// The argument is the PD status even when the drive matched on its configuration
				// type or on state 131.
				if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Not Supported")
						|| ccodeHardDrive.getDriveConfigurationType()
								.contains("Unsupported for RAID Configuration")
						|| ccodeHardDrive.getSmartArrayPDStatus()
								.equalsIgnoreCase(JCRMUtil.nls("treeStateEraseInProgress"))
						|| ccodeHardDrive.getState() == 131) {
					setDisableSecureEraseLink(true);
					final String[] args = { ccodeHardDrive.getSmartArrayPDStatus() };
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls(
							"physicalRibbonIconCommonDisabledReason1", args);
				} else {
					// SED drives are refused for state 8 or Failed status first, then for security
					// status 1. Non-SED drives are refused only for state 8 or Failed. A drive
					// passing these leaves the flag untouched.
					if (ccodeHardDrive.isSelfEncryptingDrive()) {
						if (ccodeHardDrive.getState() == 8
								|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
							setDisableSecureEraseLink(true);
							erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconCommonDisabledReason0");
						} else if (ccodeHardDrive.getSedSecurityStatus() == 1) {
							setDisableSecureEraseLink(true);
							erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconSecureErasePDDisabledReason1");
						}
					} else {
						if (ccodeHardDrive.getState() == 8
								|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
							setDisableSecureEraseLink(true);
							erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconCommonDisabledReason0");
						}
					}
				}
			} else {
				setDisableSecureEraseLink(true);
				final String[] args = { ccodeHardDrive.getDriveConfigurationType() };
				erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls(
						"physicalRibbonIconCommonDisabledReason2", args);
			}
		}
	}

	/**
	 * Disable the secure erase ribbon icon for SED,NON-SED and SMR drive which is
	 * configured in mixed/RAID drive
	 * 
	 * @param ccodeHardDrive
	 */
	public void disableSecureEraseLinkOnRAIDAndMixedDriveReason(final CcodeHardDrive ccodeHardDrive) {
		// Same progress and queued precedence as the HBA routine. Here erase is considered only
		// for drives whose configuration type is Unassigned; any other type gets the generic text
		// with that type as argument.
		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null, returning");
			return;
		}

		if (ccodeHardDrive.hasProgress()
				|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase")) {
			setDisableSecureEraseLink(true);
			erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("physicalRibbonIconSecureErasePDDisabledReason2");
			/**
			 * Message for Development team: Remove the following if condition, if
			 * physicalRibbonIconSecureErasePDDisabledReason2 key message is enough to
			 * handle the erase in progress/Queued For Erase disabled reason
			 */
			if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase")) {
				setDisableSecureEraseLink(true);
				erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("physicalRibbonIconSecureErasePDQueuedDisabledReason");
			}
		} else {
			if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")) {

				if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Not Supported")
						|| ccodeHardDrive.getDriveConfigurationType()
								.contains("Unsupported for RAID Configuration")) {
					setDisableSecureEraseLink(true);
					final String[] args = { ccodeHardDrive.getSmartArrayPDStatus() };
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls(
							"physicalRibbonIconCommonDisabledReason1", args);
				} else {
					// States 255 and 129 are the only ones that can leave erase as it is, and only
					// if the drive is not an SED with security status 1. Erase in progress, erase
					// completed and every other state disable erase with keys 11, 12 and 3.
					if (ccodeHardDrive.getState() == 255
							|| ccodeHardDrive.getState() == 129) {
						if (ccodeHardDrive.isSelfEncryptingDrive()) {
							if (ccodeHardDrive.getSedSecurityStatus() == 1) {
								setDisableSecureEraseLink(true);
								erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconSecureErasePDDisabledReason1");
							}
						}
					} else if (ccodeHardDrive.getSmartArrayPDStatus()
							.equalsIgnoreCase(JCRMUtil.nls("treeStateEraseInProgress"))) {
						setDisableSecureEraseLink(true);
						erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSecureErasePDDisabledReason11");
					} else if (ccodeHardDrive.getSmartArrayPDStatus()
							.equalsIgnoreCase(JCRMUtil.nls("treeStateEraseCompleted"))) {
						setDisableSecureEraseLink(true);
						erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSecureErasePDDisabledReason12");
					} else {
						setDisableSecureEraseLink(true);
						erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSecureErasePDDisabledReason3");
					}
				}
			} else {
				setDisableSecureEraseLink(true);
				final String[] args = { ccodeHardDrive.getDriveConfigurationType() };
				erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls(
						"physicalRibbonIconCommonDisabledReason2", args);
			}
		}
	}

	/**
	 * Assign disabled reason for Erase ribbon icon at Physical device level (SED,
	 * Non-SED and SMR)
	 * 
	 * @param ccodeHardDrive
	 * @param raidObject
	 */
	private void eraseRibbonIconDisabledReason(final CcodeHardDrive ccodeHardDrive, final Object raidObject) {
		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null");
		}

		if (raidObject == null) {
			LOGGER.trace("raidObject is null");
		}

		boolean actualHardDrive = true;
		// Cleared so the closing check can re-enable erase when no rule below applies. The flag
		// still holds whatever the blanket routine or earlier code left.
		erasePhysicalDeviceDisabledReason = "";

		// Adapter of the selected drive
		final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
		// Only a drive selection is evaluated. For any other object the text stays empty, and the
		// closing check turns erase back on if it was off.
		if (raidObject instanceof CcodeHardDrive) {
			// Unconfigured XLR drives are not treated as actual hard drives
			if (ccodeAdapter.supports(259)) {
				// actualHardDrive stays true unless the adapter supports 259 and the XLR state is
				// Configured Requires Reboot or Unconfigured. Unconfigured Requires Reboot and any
				// other value count as actual drives.
				if ("Configured Requires Reboot"
						.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
					actualHardDrive = false;
				} else if ("Unconfigured Requires Reboot"
						.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
					actualHardDrive = true;
				} else if ("Unconfigured".equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
					actualHardDrive = false;
				}
			}

			/*
			 * If the selected drive is a multi-actuator drive, then erase operation is not
			 * allowed.
			 */
			if (ccodeHardDrive.getAdapter().supports(275)) {
				// The multi-actuator text can still be replaced by a later rule in the chain
				// below. The flag stays true because nothing in that chain clears it.
				if (ccodeHardDrive.isMultiActuatorDrive()) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconSecureErasePDDisabledReasonMultiActuatorDrive");
				}
			}

			if (ccodeAdapter.supports(203)) {
				// First matching rule wins: unconfigured XLR drive, abnormal logical device, PSA
				// failure, depopulation, owned SED, then the HBA sanitize-lock rule. Only a drive
				// passing all of them reaches the connector-mode checks. Without 203 support none
				// of this runs, so unless the multi-actuator rule fired, erase ends enabled.
				if (ccodeAdapter.supports(259) && !actualHardDrive) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
				// A logical device on the controller is in an abnormal state
				} else if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
					setDisableSecureEraseLink(true);
					if (ccodeAdapter.isDirtyCacheFlushFailures()) {
						erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
					} else {
						erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconAbnormalLogicalDisabledReason");
					}
				/*
				 * The erase operation will not be supported in failed due to PSA physical drive
				 * status
				 */
				} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To Psa")) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("secureEraseRibbonIconFailedDueTOPFADisabledReason");
				} else if (ccodeAdapter.supports(331)
						&& ccodeHardDrive.isDriveDepopulationSupported()
						&& ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("driveDepopulationInProgressDisableReasonMessage");
				/*
				 * SED drive which is not in original factory state (owned)
				 */
				} else if (ccodeHardDrive.isSelfEncryptingDrive() && !ccodeHardDrive.isOriginalFactoryState()) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("secureEraseRibbonIconSEDOwnedDisabledReason");
				/*
				 * HBA drive with the sanitize lock (pending, controller or drive) set to
				 * anti-lock and sanitize lock freeze supported
				 */
				} else if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")
						&& (ccodeAdapter.getPendingSanitizeLockSetting() == 1
								|| ccodeAdapter.getSanitizeLockSetting() == 1
								|| ccodeHardDrive.getSanitizeLockSetting() == 1)
						&& ccodeHardDrive.isSanitizeLockFreezeSupport()) {
					// Blocked when any of the three sanitize lock settings equals 1 (pending or
					// current on the adapter, or on the drive) and the HBA drive supports sanitize
					// lock freeze.
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("secureEraseRibbonIconBasedOnSanitizeSettingDisabledReason");

				} else {
					// Check whether controller supports 4K drive
					if (ccodeAdapter.supports(192)) {
						// The 4K flag matters only in RAID and mixed modes. Without it, a drive
						// whose block size reads 4K is refused there.
						enableOrDisableSecureEraseRibbonIcon(ccodeHardDrive, ccodeAdapter, true);
					} else {
						enableOrDisableSecureEraseRibbonIcon(ccodeHardDrive, ccodeAdapter, false);
					}
				}
			}
		}

		// Re-enables erase when it is off but no rule gave a text. Because the blanket routine
		// disabled erase first, this is how a drive that passes every rule gets the link back.
		if (disableSecureEraseLink && erasePhysicalDeviceDisabledReason.isEmpty()) {
			setDisableSecureEraseLink(false);
			LOGGER.debug("Message for developers: Add erase ribbon icon disabled reason");
		}
	}

	/**
	 * Assign erase disabled reason message based on the controller supports 4K
	 * drive feature
	 * 
	 * @param ccodeHardDrive
	 * @param ccodeAdapter
	 * @param controllerSupports4K
	 */
	private void enableOrDisableSecureEraseRibbonIcon(final CcodeHardDrive ccodeHardDrive, final CcodeAdapter ccodeAdapter, final boolean controllerSupports4K) {
		int dirveConnectorMode = 0;
		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null");
			return;
		}

		if (ccodeAdapter == null) {
			LOGGER.trace("ccodeAdapter is null");
			return;
		}

		if (controllerSupports4K) {
			LOGGER.trace("controllerSupports4K is true");
		}

		// Per-connector modes are used only when the adapter has SAS connectors and does not
		// support 259. Each mode has its own adapter switch and sanitize feature number: mode 1
		// uses HBA and 227, mode 3 uses mixed and 228, mode 2 uses RAID and 229. A drive passing
		// neither gets that mode's refusal text.
		if (ccodeAdapter.getSASConnectors().size() != 0 
				&& !ccodeAdapter.supports(259)) {
			dirveConnectorMode = getDriveConnectorMode(ccodeHardDrive);
			if (dirveConnectorMode == 1) {
				if (ccodeAdapter.isDriveEraseOnHBAMode()
						|| (ccodeHardDrive.isSanitizeEraseSupport() && ccodeAdapter
								.supports(227))) {
					// HBA mode goes to the HBA routine, which may disable erase but never enables
					// it.
					disableSecureEraseLinkOnHBADriveReason(ccodeHardDrive);
				} else {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSecureErasePDDisabledReason6");
				}
			} else if (dirveConnectorMode == 3) {
				if (ccodeAdapter.isDriveEraseOnMixedMode()
						|| (ccodeHardDrive.isSanitizeEraseSupport() && ccodeAdapter
								.supports(228))) {
					if (controllerSupports4K) {
						disableSecureEraseLinkOnRAIDAndMixedDriveReason(ccodeHardDrive);
					} else {
						// Example: with controllerSupports4K false, a drive whose block size
						// string equals 4K (ignoring case) gets key 10. A drive with any other
						// block size goes on to the RAID/mixed routine.
						if (!ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
							disableSecureEraseLinkOnRAIDAndMixedDriveReason(ccodeHardDrive);
						} else {
							setDisableSecureEraseLink(true);
							erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconSecureErasePDDisabledReason10");
						}
					}
				} else {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSecureErasePDDisabledReason7");
				}
			} else if (dirveConnectorMode == 2) {
				if (ccodeAdapter.isDriveEraseOnRAIDMode()
						|| (ccodeHardDrive.isSanitizeEraseSupport() && ccodeAdapter
								.supports(229))) {
					if (controllerSupports4K) {
						disableSecureEraseLinkOnRAIDAndMixedDriveReason(ccodeHardDrive);
					} else {
						if (!ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
							disableSecureEraseLinkOnRAIDAndMixedDriveReason(ccodeHardDrive);
						} else {
							setDisableSecureEraseLink(true);
							erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconSecureErasePDDisabledReason10");
						}
					}
				} else {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSecureErasePDDisabledReason8");
				}
			} else {
				// Mode 6 from getDriveConnectorMode, or any other value, means none of the drive's
				// connector IDs mapped to a known mode, so erase is refused with key 9.
				setDisableSecureEraseLink(true);
				erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("physicalRibbonIconSecureErasePDDisabledReason9");
			}
		} else {
			// No SAS connectors, or an adapter supporting 259: the RAID-mode switch, or sanitize
			// support with 228, decides. A drive passing neither gets key 7, the same text as the
			// mixed-mode refusal.
			if (ccodeAdapter.isDriveEraseOnRAIDMode()
					|| (ccodeHardDrive.isSanitizeEraseSupport() && ccodeAdapter
							.supports(228))) {
				if (controllerSupports4K) {
					disableSecureEraseLinkOnRAIDAndMixedDriveReason(ccodeHardDrive);
				} else {
					if (!ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
						disableSecureEraseLinkOnRAIDAndMixedDriveReason(ccodeHardDrive);
					} else {
						setDisableSecureEraseLink(true);
						erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSecureErasePDDisabledReason10");
					}
				}
			} else {
				setDisableSecureEraseLink(true);
				erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("physicalRibbonIconSecureErasePDDisabledReason7");
			}
		}
	}

	/**
	 * Get the predictive failure drive count
	 * 
	 * @param ccodeAdapter
	 * @return
	 */
	private int getPredictiveFailureDriveCount(final CcodeAdapter ccodeAdapter) {
		// Counts hard drives whose PD status equals the localized predictiveFailure text, ignoring
		// case. Devices of other types are skipped and a null adapter gives 0. Math.addExact
		// throws ArithmeticException on int overflow instead of wrapping.
		int predictiveFailureDriveCount = 0;

		if (ccodeAdapter != null) {
			final Vector<HardDrive> drivesCollection = ccodeAdapter
					.getPhysicalDeviceCollection(null);
			for (final Object eachDevice : drivesCollection) {
				final PhysicalDevice physicalDevice = (PhysicalDevice) eachDevice;
				if (physicalDevice instanceof CcodeHardDrive) {
					final CcodeHardDrive drive = (CcodeHardDrive) physicalDevice;
					if (drive.getSmartArrayPDStatus().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
							"predictiveFailure"))) {
						predictiveFailureDriveCount = Math.addExact(predictiveFailureDriveCount, 1);
					}
				}
			}
		}

		return predictiveFailureDriveCount;
	}

	/*****************************
	 * Controller level disabled reason starting point
	 *****************************/

	/**
	 * Assign disabled reason for Erase ribbon icon at Controller Level & System
	 * Level
	 * 
	 * @param treeNode
	 * @param raidObject
	 */
	private void eraseRibbonIconDisabledReasonFromControllerLevel(final TreeNode treeNode, final Object raidObject) {
		if (treeNode == null) {
			LOGGER.trace("treeNode is null");
		}
		if (raidObject == null) {
			LOGGER.trace("raidObject is null");
		}

		// Cleared so the closing check can re-enable erase. The flag still holds true from the
		// blanket routine, which every caller runs first.
		erasePhysicalDeviceDisabledReason = "";
		boolean isReadyDriveAvailable = false;
		/*
		 * Check the selected object is adapter instance or other type of object
		 */
		if (raidObject instanceof CcodeAdapter || treeNode.getType().equalsIgnoreCase("host")
				|| treeNode.getType().equalsIgnoreCase("enter")) {

			// If Controller object
			if (raidObject instanceof CcodeAdapter) {
				// Controller: erase stays off only when this adapter's secure erase drive list is
				// empty; one listed drive is enough to keep it available.
				final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
				if (ccodeAdapter.getSecureEraseDriveList().size() == 0) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSecureEraseControllerDisabledReason");
				}

			/*
			 * The check is added to handle the System level(Local and Remote System)
			 */
			} else if (treeNode.getType().equalsIgnoreCase("host")) {
				// Host: erase stays available when any adapter of the system has at least one
				// drive in its secure erase list. A null RAID system returns at once, before the
				// closing check, so erase keeps its flag and an empty text.
				final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) treeNode.getData())
						.getRaidObject();
				final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (raidSystem == null) {
					LOGGER.debug("raid system value is null.");
					return;
				}
				// The adapter enumeration is copied into a list so it can be walked with a
				// for-each; the walk stops at the first adapter with a listed drive.
				final List<CcodeAdapter> ccodeAdaptersCollection = Collections.list(raidSystem.enumerateAdapters());
				for (final CcodeAdapter ccodeAdapter : ccodeAdaptersCollection) {
					if (ccodeAdapter.getSecureEraseDriveList().size() > 0) {
						isReadyDriveAvailable = true;
						break;
					}
				}
				if (!isReadyDriveAvailable) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSecureEraseSystemDisabledReason");
				}

			/*
			 * The check is added to handle the enterprise level
			 */
			} else if (treeNode.getType().equalsIgnoreCase("enter")) {
				// Enterprise: walks each system node's children and treats each child's node data
				// as a RAID object, considering only adapters. The inner break ends one system's
				// scan, and the check at the top of the outer loop stops the remaining systems
				// once a drive is found.
				final List<TreeNode> systems = treeNode.getChildren();
				for (final TreeNode system : systems) {
					if (isReadyDriveAvailable) {
						break;
					}
					for (int systemCount = 0; systemCount < system.getChildCount(); systemCount++) {
						final TreeNode adapterNode = (TreeNode) system.getChildren().get(systemCount);
						final RaidObject object = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
						if (object instanceof CcodeAdapter) {
							final CcodeAdapter ccodeAdapter = (CcodeAdapter) object;
							if (ccodeAdapter.getSecureEraseDriveList().size() > 0) {
								isReadyDriveAvailable = true;
								break;
							}
						}
					}
				}
				if (!isReadyDriveAvailable) {
					setDisableSecureEraseLink(true);
					erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSecureEraseEnterPriseDisabledReason");
				}

			}
		}
		// Re-enables erase when no level found a reason. Example: a host whose second adapter
		// lists one drive leaves the text empty, so the flag set by the blanket routine is cleared
		// here.
		if (disableSecureEraseLink && erasePhysicalDeviceDisabledReason.isEmpty()) {
			setDisableSecureEraseLink(false);
			LOGGER.debug("Message for developers: Add erase ribbon icon disabled reason");
		}
	}

	/**
	 * Placeholder for feature-specific disabled reasons; currently assigns none.
	 * 
	 * @param ccodeAdapter
	 */
	private void featureNotSupportedDisabledReason(final CcodeAdapter ccodeAdapter) {
	}

	/**
	 * Assign disabled reason message for Force offline ribbon icon
	 * 
	 * @param ccodeHardDrive
	 * @param raidObject
	 */
	private void forceOfflineRibbonIconDisabledReason(final CcodeHardDrive ccodeHardDrive, final Object raidObject) {
		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null");
		}

		if (raidObject == null) {
			LOGGER.trace("raidObject is null");
		}

		// Cleared first so the closing check re-enables force offline when no rule fires.
		forceOfflinePhysicalDeviceDisabledReason = "";

		// Adapter of the selected drive
		final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
		if (raidObject instanceof CcodeHardDrive) {
			// Rules run in order and the first match decides: unconfigured XLR drive, abnormal
			// logical device, drive progress, state 8, PSA failure status, depopulation, Failed
			// status, then the support and SED rules in the inner block.
			if (ccodeAdapter.supports(203)) {
				boolean actualHardDrive = true;
				if (ccodeAdapter.supports(259)) {
					if ("Configured Requires Reboot"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = false;
					} else if ("Unconfigured Requires Reboot"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = true;
					} else if ("Unconfigured"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = false;
					}
				}

				if (ccodeAdapter.supports(259) && !actualHardDrive) {
					setDisableForceOfflineLink(true);
					forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
				// A logical device on the controller is in an abnormal state
				} else if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
					setDisableForceOfflineLink(true);
					if (ccodeAdapter.isDirtyCacheFlushFailures()) {
						forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
					} else {
						forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconAbnormalLogicalDisabledReason");
					}
				// The selected drive has an operation in progress
				} else if (ccodeHardDrive.hasProgress()) {
					setDisableForceOfflineLink(true);
					forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconCommonDisabledReason7");
				} else if (ccodeHardDrive.getState() == 8) {
					setDisableForceOfflineLink(true);
					forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconCommonDisabledReason0");
				/**
				 * Disables the force offline ribbon icon which has failed due to a PSA
				 */
				} else if (ccodeHardDrive.getStatusString(ccodeHardDrive)
						.equalsIgnoreCase("Failed Due To Psa")) {
					setDisableForceOfflineLink(true);
					forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconForceofflineDisabledReason13");
				} else if (ccodeAdapter.supports(331)
						&& ccodeHardDrive.isDriveDepopulationSupported()
						&& ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
					setDisableForceOfflineLink(true);
					forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("driveDepopulationInProgressDisableReasonMessage");
				} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
					setDisableForceOfflineLink(true);
					forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconCommonDisabledReason0");
				} else {
					/*
					 * Not supported drives and drives unsupported for RAID configuration (unless
					 * multi-actuator)
					 */
					if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Not Supported")
							|| ccodeHardDrive.getDriveConfigurationType()
									.contains("Unsupported for RAID Configuration")
					&& !ccodeHardDrive.isMultiActuatorDrive()) {
						// && binds tighter than ||, so a Not Supported status disables force
						// offline on its own. Unsupported for RAID Configuration disables it only
						// for drives that are not multi-actuator. The argument is the
						// configuration type in lower case.
						setDisableForceOfflineLink(true);
						final String[] args = { ccodeHardDrive.getDriveConfigurationType().toLowerCase() };
						forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls(
								"physicalRibbonIconCommonDisabledReason1", args);
					} else {
						if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
								ccodeAdapter.getControllerSEDEncryptionStatus())
								&& ccodeHardDrive.isSelfEncryptingDrive()
								&& MaxviewUtil.containsIgnoreCase("MCHP Owned",
										ccodeHardDrive.getSedOwnershipStatus())) {
							// Password pending on the controller blocks only SED drives whose
							// ownership status contains the ownership marker string tested here.
							// The text comes from the shared waiting-on-password helper with the
							// controller's status.
							setDisableForceOfflineLink(true);
							forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil
									.getSEDWaitingOnPasswordDisabledReason(
											ccodeAdapter.getControllerSEDEncryptionStatus());
						} else if (ccodeHardDrive.isSelfEncryptingDrive()
								&& ccodeHardDrive.getSedSecurityStatus() == 1) {
							setDisableForceOfflineLink(true);
							forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconSecureErasePDDisabledReason1");
						} else if (ccodeHardDrive.getState() == 131) {
							setDisableForceOfflineLink(true);
							forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconSecureErasePDDisabledReason12");
						} else if (ccodeHardDrive.getErasePattern() != 0) {
							// Erase pattern in progress
							switch (ccodeHardDrive.getErasePattern()) {
							// Erase patterns 4 to 7 map in order to force-offline keys 2 to 5. Any
							// other non-zero pattern, like zero, sets no text, and the closing
							// check then enables the link.
							case 4:
								setDisableForceOfflineLink(true);
								forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconForceOfflineDisabledReason2");
								break;
							case 5:
								setDisableForceOfflineLink(true);
								forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconForceOfflineDisabledReason3");
								break;
							case 6:
								setDisableForceOfflineLink(true);
								forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconForceOfflineDisabledReason4");
								break;
							case 7:
								setDisableForceOfflineLink(true);
								forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconForceOfflineDisabledReason5");
								break;
							default:
								break;
							}
						}
					}
				}
			} else {
				// Adapter without 203 support: force offline is refused as not supported for any
				// drive selection.
				setDisableForceOfflineLink(true);
				forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
			}
		}

		// Re-enables force offline when no rule set a text. This undoes the blanket routine's
		// disable for a drive that passed every rule.
		if (disableForceOfflineLink && forceOfflinePhysicalDeviceDisabledReason.isEmpty()) {
			setDisableForceOfflineLink(false);
			LOGGER.debug("Message for developers: Add force offline ribbon icon disabled reason");
		}
	}

	/**
	 * Return the drive connector mode (HBA, RAID and Mixed Construction)
	 * 
	 * @param drive
	 * @return
	 */
	private int getDriveConnectorMode(final CcodeHardDrive drive) {
		if (drive == null) {
			LOGGER.trace("ccodeHardDrive is null");
		}
		final CcodeAdapter adapter = (CcodeAdapter) drive.getAdapter();
		final ArrayList<Integer> hardDriveConnectorIDs = drive.getConnectorIDVec();
		// Scans the drive's connector IDs in order and returns the adapter's mode for the first ID
		// whose mode is 2, 1 or 3. IDs with any other mode are skipped. Example: IDs [4, 7] with
		// modes 0 and 3 give 3. getConnectorMode may be called up to three times for one ID.
		for (int idIndex = 0; idIndex < hardDriveConnectorIDs.size(); idIndex++) {
			if (adapter.getConnectorMode(hardDriveConnectorIDs.get(idIndex)) == 2) {
				return 2;
			} else if (adapter.getConnectorMode(hardDriveConnectorIDs.get(idIndex)) == 1) {
				return 1;
			} else if (adapter.getConnectorMode(hardDriveConnectorIDs.get(idIndex)) == 3) {
				return 3;
			}
		}
		// 6 is returned when no ID qualifies, including when the ID list is empty.
		// enableOrDisableSecureEraseRibbonIcon handles it in its refusal branch.
		return 6;
	}

	/**
	 * Getter method for erase ribbon icon disabled reason message
	 * 
	 * @return
	 */
	public String getErasePhysicalDeviceDisabledReason() {
		// Plain getters. The routines above write the fields directly, so each getter returns
		// whatever the most recent routine left.
		return erasePhysicalDeviceDisabledReason;
	}

	/**
	 * Getter the method for Force offline ribbon icon disabled reason message
	 * 
	 * @return
	 */
	public String getForceOfflinePhysicalDeviceDisabledReason() {
		return forceOfflinePhysicalDeviceDisabledReason;
	}

	/**
	 * Getter the method for Initialize ribbon icon disabled reason message
	 * 
	 * @return
	 */
	public String getInitializePhysiaclDeviceDisabledReason() {
		return initializePhysiaclDeviceDisabledReason;
	}

	/**
	 * Getter the method for Locate ribbon icon disabled reason message
	 * 
	 * @return
	 */
	public String getLocatePhysicalDeviceDisabledReason() {
		return locatePhysicalDeviceDisabledReason;
	}

	/**
	 * Getter the method for SetProperties ribbon icon disabled reason message
	 * 
	 * @return
	 */
	public String getSetPropertiesPhysicalDeviceDisabledReason() {
		return setPropertiesPhysicalDeviceDisabledReason;
	}

	/**
	 * Getter the method for Spare management ribbon icon disabled reason message
	 * 
	 * @return
	 */
	public String getSpareManagementDisabledReason() {
		return spareManagementDisabledReason;
	}

	/**
	 * Getter the method for verify ribbon icon disabled reason message
	 * 
	 * @return
	 */
	public String getVerifyPhysicalDeviceDisabledReason() {
		return verifyPhysicalDeviceDisabledReason;
	}

	/**
	 * Assign disabled reason for Initialize ribbon icon
	 * 
	 * @param ccodeHardDrive
	 * @param raidObject
	 */
	private void initializeRibbonIconDisabledReason(final CcodeHardDrive ccodeHardDrive, final Object raidObject) {

		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null");
		}

		if (raidObject == null) {
			LOGGER.trace("raidObject is null");
		}

		// Cleared first so the closing check re-enables initialize when no rule sets a text.
		initializePhysiaclDeviceDisabledReason = "";

		if (raidObject instanceof CcodeAdapter) {
			/*
			 * controller level
			 */
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
			if (ccodeAdapter.supports(203)) {
				// Counts the eligible drives with RIS config. A drive is skipped when the
				// controller waits on its password, the drive is SED and its ownership contains
				// the marker string, all at once, or when its ownership contains Otherwise Owned.
				// Example: three RIS drives, one of them Otherwise Owned, give 2.
				long risDataDriveCount = 0;

				for (final Object eachHardDrive : ccodeAdapter
						.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0))) {
					if (((CcodeHardDrive) eachHardDrive).hasRISConfig()) {
						if (!MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
								ccodeAdapter.getControllerSEDEncryptionStatus())
								|| !((CcodeHardDrive) eachHardDrive).isSelfEncryptingDrive() || !MaxviewUtil
								.containsIgnoreCase("MCHP Owned", ((CcodeHardDrive) eachHardDrive).getSedOwnershipStatus())) {
							if (!MaxviewUtil.containsIgnoreCase("Otherwise Owned",
									((CcodeHardDrive) eachHardDrive).getSedOwnershipStatus())) {
								risDataDriveCount = Math.addExact(risDataDriveCount, 1);
							}
						}
					}
				}

				// A logical device on the controller is in an abnormal state
				if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
					// First match wins. The last three rules apply only when
					// getEnableEraseDriveCount returns 0: accelerator offline or a locked
					// encryption controller with RIS-counted drives, or key 4 when none were
					// counted. If no rule matches, initialize comes back on.
					setDisableInitLink(true);
					if (ccodeAdapter.isDirtyCacheFlushFailures()) {
						initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
					} else {
						initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconAbnormalLogicalDisabledReason");
					}

				// No physical drive on the selected controller
				} else if (ccodeAdapter.getPhysicalDeviceCollection(
						new PhysicalDeviceTypeFilter(0)).size() == 0) {
					// The collection is queried again with the same type filter; an adapter with
					// no drives of that type is refused with key 3.
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconInitializePDDisabledReason3");
				} else if (ccodeAdapter.supports(259)
						&& ccodeAdapter.getControllerAdditionalStatus() == 0
						&& (risDataDriveCount > 0) && (ccodeAdapter.getEnableEraseDriveCount() == 0)) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconAcceleratorOfflineDisabledReason");
				} else if (ccodeAdapter.isEncryptionControllerLocked() && (risDataDriveCount > 0)
						&& (ccodeAdapter.getEnableEraseDriveCount() == 0)) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconUninitializeControllerLockedCntrlDisabledReason");
				} else if ((risDataDriveCount == 0) && (ccodeAdapter.getEnableEraseDriveCount() == 0)) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconInitializePDDisabledReason4");
				}
			} else {
				// Adapter without 203 support: initialize is refused as not supported.
				setDisableInitLink(true);
				initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
			}

		} else if (raidObject instanceof CcodeHardDrive) {
			// Adapter of the selected drive
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
			// Same actual-drive rule as the erase routine: only Configured Requires Reboot and
			// Unconfigured XLR states on a 259 adapter mark the drive as not actual.
			boolean actualHardDrive = true;
			if (ccodeAdapter.supports(259)) {
				if ("Configured Requires Reboot"
						.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
					actualHardDrive = false;
				} else if ("Unconfigured Requires Reboot"
						.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
					actualHardDrive = true;
				} else if ("Unconfigured"
						.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
					actualHardDrive = false;
				}
			}
			if (ccodeAdapter.supports(203)) {
				// Drive-level rules in order: unconfigured XLR drive, abnormal logical device,
				// state 132, depopulation, no RIS config outside state 131, locked encryption
				// controller, accelerator offline, Otherwise Owned ownership, then password
				// pending.
				if (ccodeAdapter.supports(259) && !actualHardDrive) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
				// A logical device on the controller is in an abnormal state
				} else if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
					setDisableInitLink(true);
					if (ccodeAdapter.isDirtyCacheFlushFailures()) {
						initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
					} else {
						initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconAbnormalLogicalDisabledReason");
					}
				// The drive has an erase in progress
				} else if (ccodeHardDrive.getState() == 132) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconInitializePDEraseInProgressDisabledReason");
				} else if (ccodeAdapter.supports(331)
						&& ccodeHardDrive.isDriveDepopulationSupported()
						&& ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("driveDepopulationInProgressDisableReasonMessage");
				// The drive has no RIS config
				} else if (ccodeHardDrive.getState() != 131
						&& !ccodeHardDrive.hasRISConfig()) {
					// A drive in state 131 is exempt from this rule and from the locked-controller
					// and accelerator rules that follow, all of which need a state other than 131.
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconInitializePDDisabledReason7");
				} else if (ccodeAdapter.isEncryptionControllerLocked() && ccodeHardDrive.hasRISConfig() && ccodeHardDrive.getState() != 131) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconUninitializeControllerLockedPDLevelDisabledReason");
				} else if (ccodeAdapter.supports(259)
						&& ccodeAdapter.getControllerAdditionalStatus() == 0
						&& ccodeHardDrive.getState() != 131
						&& ccodeHardDrive.hasRISConfig()) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconAcceleratorOfflineDisabledReason");
				} else if (MaxviewUtil.containsIgnoreCase("Otherwise Owned",
						ccodeHardDrive.getSedOwnershipStatus())) {
					setDisableInitLink(true);
					initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconInitializeOtherwiseOwnedPDDisabledReason");
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
						ccodeAdapter.getControllerSEDEncryptionStatus())) {
					// Waiting on the password disables initialize only for SED drives whose
					// ownership contains the marker and that have RIS config. Other drives get no
					// text, so the link comes back on.
					if (ccodeHardDrive.isSelfEncryptingDrive()) {
						if (MaxviewUtil.containsIgnoreCase("MCHP Owned",
								ccodeHardDrive.getSedOwnershipStatus()) && ccodeHardDrive.hasRISConfig()) {
							setDisableInitLink(true);
							initializePhysiaclDeviceDisabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(
									ccodeAdapter.getControllerSEDEncryptionStatus());
						}
					}
				}
			} else {
				// Adapter without 203 support at drive level: initialize is refused as not
				// supported.
				setDisableInitLink(true);
				initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
			}
		}

		// Re-enables initialize when it is off but no rule gave a text.
		if (disableInitLink && initializePhysiaclDeviceDisabledReason.isEmpty()) {
			setDisableInitLink(false);
			LOGGER.debug("Message for developers: Add initialize/Uninitialize ribbon icon disabled reason");
		}
	}

	/**
	 * Controller Level: Assign disabled reason message for the ribbon icon when
	 * selects an invalid entity(other than controller level) in bottom right grid
	 * 
	 * @param isControllerLevel
	 */
	private void invalidSelectedNodeDisabledReason(final boolean isControllerLevel) {
		// Always disables assign, delete JBOD, erase, unassign and force offline. Spare management
		// gets key 5, and verify, erase and force offline get key 3. Per-icon routines run after
		// this can re-enable their own links.
		setDisableAssignLink(true);
		setDisableDeleteJbod(true);
		setDisableSecureEraseLink(true);
		setDisableUnAssignLink(true);
		setDisableForceOfflineLink(true);
		spareManagementDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason5");
		verifyPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason3");
		erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason3");
		forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("physicalRibbonIconCommonDisabledReason3");

		/*
		 * Outside the controller level, the following ribbon icons are disabled as
		 * well.
		 */
		if (!isControllerLevel) {
			// At controller level, init, locate and set properties keep their flags and texts
			// here, because their own routines decide them from the controller.
			setDisableInitLink(true);
			setDisableLocateLink(true);
			setDisableSetDriveCache(true);
			setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("physicalRibbonIconCommonDisabledReason6");
			initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("physicalRibbonIconCommonDisabledReason6");
			locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("physicalRibbonIconCommonDisabledReason6");

		}
	}

	/**
	 * Getter method for all link disabled flag value
	 * 
	 * @return
	 */
	public boolean isAllLinkDisabled() {

		// Recomputed and stored on every call from the eight getters, so the result always
		// reflects the flags at the time of the call.
		allLinkDisabled = false;
		if (isDisableAssignLink() && isDisableDeleteJbod() && isDisableInitLink() && isDisableLocateLink()
				&& isDisableSecureEraseLink() && isDisableUnAssignLink() && isDisableSetDriveCache()
				&& isDisableForceOfflineLink()) {
			allLinkDisabled = true;
		}
		return allLinkDisabled;
	}

	/**
	 * Check whether every logical drive of the selected array has RAID level 0
	 * 
	 * @param array
	 * @return
	 */
	private boolean isArrayHasOnlyNonRedundantLogicals(final CcodeArray array) {
		// Returns false as soon as one logical drive has a RAID level other than 0, and true
		// otherwise; an array with no logical drives returns true. The local flag is set when a
		// level other than 0 is found. Example: levels [0, 5] give false, [0, 0] give true.
		if (array == null) {
			LOGGER.trace("array is null");
		}
		boolean nonRedundantLogicalAvailable = false;
		final Vector<CcodeLogicalDrive> logicalList = array.getLogicalDriveCollection(null);
		for (int logicalIndex = 0; logicalIndex < logicalList.size(); logicalIndex++) {
			if (!(logicalList.get(logicalIndex).getRaidLevel() == 0)) {
				nonRedundantLogicalAvailable = true;
				break;
			}
		}
		if (nonRedundantLogicalAvailable) {
			return false;
		}
		return true;
	}

	/**
	 * Enable or Disable the assign link
	 * 
	 * @return
	 */
	public boolean isDisableAssignLink() {
		return disableAssignLink;
	}

	/**
	 * Enable or Disable the delete JBOD ribbon icon
	 * 
	 * @return
	 */
	public boolean isDisableDeleteJbod() {
		return disableDeleteJbod;
	}

	/**
	 * Getter method for disableForceOfflineLink
	 * 
	 * @return
	 */
	public boolean isDisableForceOfflineLink() {
		return disableForceOfflineLink;
	}

	/**
	 * Enable or Disable the initialize ribbon icon
	 * 
	 * @return
	 */
	public boolean isDisableInitLink() {
		return disableInitLink;
	}

	/**
	 * Enable or Disable the locate ribbon icon
	 * 
	 * @return
	 */
	public boolean isDisableLocateLink() {
		return disableLocateLink;
	}

	/**
	 * Enable or Disable the secure erase ribbon icon
	 * 
	 * @return
	 */
	public boolean isDisableSecureEraseLink() {
		return disableSecureEraseLink;
	}

	/**
	 * Enable or Disable the set drive cache/set properties ribbon icon
	 * 
	 * @return
	 */
	public boolean isDisableSetDriveCache() {
		return disableSetDriveCache;
	}

	/**
	 * Enable or Disable the unassign link
	 * 
	 * @return
	 */
	public boolean isDisableUnAssignLink() {
		return disableUnAssignLink;
	}

	/**
	 * Assign disabled reason for Locate ribbon icon at controller Level &
	 * Physical device level
	 * 
	 * @param ccodeHardDrive
	 * @param raidObject
	 */
	private void locateRibbonIconDisabledReason(final CcodeHardDrive ccodeHardDrive, final Object raidObject) {
		// Cleared before the null traces so the closing check can re-enable locate when no rule
		// applies.
		locatePhysicalDeviceDisabledReason = "";

		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null");
		}

		if (raidObject == null) {
			LOGGER.trace("raidObject is null");
		}

		if (raidObject instanceof CcodeAdapter) {
			// Controller level
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

			if (ccodeAdapter.supports(203)) {
				final SortedSet<SASConnector> connectors = ccodeAdapter.getSASConnectors();

				// XLR controller or controller without SAS connectors
				if (ccodeAdapter.supports(259) || connectors.size() == 0) {
					if (!ccodeAdapter.isAtleastOneXLRManagedNVMeDrive()) {
						setDisableLocateLink(true);
						locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconLocateDisabledReason1");
					}
				} else {
					// Count the direct attached connectors of the selected controller
					long directAttachedConnectorCount = 0;
					// Counts connectors whose current discovery protocol is 5. Example: two
					// connectors both at 5 give a count of 2, equal to the set size, so locate is
					// disabled. With only one at 5, locate stays available as long as the
					// controller has drives.
					for (final SASConnector eachConnector : connectors) {
						if (eachConnector.getCurrentDiscoveryProtocol() == 5) {
							directAttachedConnectorCount = Math.addExact(directAttachedConnectorCount, 1);
						}
					}

					// No physical drive on the selected controller
					if (ccodeAdapter.getPhysicalDeviceCollection(
							new PhysicalDeviceTypeFilter(0)).size() == 0) {
						// The no-drive check is tested before the direct-attached one, so an
						// adapter with no drives gets key 1 even when every connector uses
						// protocol 5.
						setDisableLocateLink(true);
						locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconLocateDisabledReason1");
					} else if (directAttachedConnectorCount == connectors.size()) {
						setDisableLocateLink(true);
						locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("controllerLocateRibbonIconDirectAttachedDisabledReason");
					}
				}
			} else {
				// Adapter without 203 support: locate is refused at controller level.
				setDisableLocateLink(true);
				locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
			}
		} else if (raidObject instanceof CcodeHardDrive) {
			// Physical Device Level
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
			if (!ccodeAdapter.supports(203)) {
				// Adapter without 203 support: locate is refused at drive level.
				setDisableLocateLink(true);
				locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
			} else {
				// Same actual-drive rule as the other drive-level routines.
				boolean actualHardDrive = true;
				if (ccodeAdapter.supports(259)) {
					if ("Configured Requires Reboot"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = false;
					} else if ("Unconfigured Requires Reboot"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = true;
					} else if ("Unconfigured"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = false;
					}
				}

				// Check whether selected drive is direct attached or not
				final SASConnector sASConnector = ccodeHardDrive.getConnectorByConnectorName();
				// A drive whose connector, found by connector name, uses discovery protocol 5 is
				// refused before the XLR check. A null connector skips this rule.
				if (sASConnector != null && sASConnector.getCurrentDiscoveryProtocol() == 5) {
					setDisableLocateLink(true);
					locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalLocateRibbonIconDirectAttachedDisabledReason");
				} else if (ccodeAdapter.supports(259) && !actualHardDrive) {
					setDisableLocateLink(true);
					locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
				}
			}
		}

		// Re-enables locate when it is off but no rule gave a text.
		if (disableLocateLink && locatePhysicalDeviceDisabledReason.isEmpty()) {
			setDisableLocateLink(false);
			LOGGER.debug("Message for developers: Add locate ribbon icon disabled reason");
		}
	}

	/**
	 * Controller Level: Assign disabled reason messages for the ribbon icon when
	 * user doesn't have admin access
	 */
	private void nonAdminDisabledReason() {
		// Disables all eight links and gives every text, verify included, the one common key used
		// for users without admin access.
		setDisableAssignLink(true);
		setDisableDeleteJbod(true);
		setDisableInitLink(true);
		setDisableLocateLink(true);
		setDisableSecureEraseLink(true);
		setDisableUnAssignLink(true);
		setDisableSetDriveCache(true);
		setDisableForceOfflineLink(true);
		setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("ribbonIconCommonDisabledReason");
		spareManagementDisabledReason = MaxviewUtil.getMsgNls()
				.getString("ribbonIconCommonDisabledReason");
		initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("ribbonIconCommonDisabledReason");
		verifyPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("ribbonIconCommonDisabledReason");
		locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("ribbonIconCommonDisabledReason");
		erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("ribbonIconCommonDisabledReason");
		forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
				.getString("ribbonIconCommonDisabledReason");
	}

	/**
	 * Reset all disabled reason messages
	 */
	public void setAllDisabledReasonAsEmpty() {
		// Clears the texts only; the flags keep their values. A link that is still disabled
		// afterwards shows an empty tooltip until a routine runs again.
		setPropertiesPhysicalDeviceDisabledReason = "";
		spareManagementDisabledReason = "";
		verifyPhysicalDeviceDisabledReason = "";
		initializePhysiaclDeviceDisabledReason = "";
		locatePhysicalDeviceDisabledReason = "";
		erasePhysicalDeviceDisabledReason = "";
		forceOfflinePhysicalDeviceDisabledReason = "";
	}

	/**
	 * Setter the method for allLinkDisabled flag
	 * 
	 * @param allLinkDisabled
	 */
	public void setAllLinkDisabled(final boolean allLinkDisabled) {
		// Writes only when the value differs, like every flag setter here. isAllLinkDisabled
		// overwrites this value on its next call.
		if (this.allLinkDisabled != allLinkDisabled) {
			this.allLinkDisabled = allLinkDisabled;
		}
	}

	/**
	 * Setter the method for assign ribbon icon flag
	 * 
	 * @param disableAssignLink
	 */
	public void setDisableAssignLink(final boolean disableAssignLink) {
		// Write-on-change setter. The routines in this class call these setters for flags but
		// assign the texts to the fields directly.
		if (this.disableAssignLink != disableAssignLink) {
			this.disableAssignLink = disableAssignLink;
		}
	}

	/**
	 * Setter the method for delete JBOD ribbon icon flag
	 * 
	 * @param disableDeleteJbod
	 */
	public void setDisableDeleteJbod(final boolean disableDeleteJbod) {
		if (this.disableDeleteJbod != disableDeleteJbod) {
			this.disableDeleteJbod = disableDeleteJbod;
		}
	}

	/**
	 * Setter the method for Force offline ribbon icon flag
	 * 
	 * @param disableForceOfflineLink
	 */
	public void setDisableForceOfflineLink(final boolean disableForceOfflineLink) {
		if (this.disableForceOfflineLink != disableForceOfflineLink) {
			this.disableForceOfflineLink = disableForceOfflineLink;
		}
	}

	/**
	 * Setter the method for Initialize ribbon icon flag
	 * 
	 * @param disableInitLink
	 */
	public void setDisableInitLink(final boolean disableInitLink) {
		if (this.disableInitLink != disableInitLink) {
			this.disableInitLink = disableInitLink;
		}
	}

	/**
	 * Setter the method for Locate ribbon icon flag
	 * 
	 * @param disableLocateLink
	 */
	public void setDisableLocateLink(final boolean disableLocateLink) {
		if (this.disableLocateLink != disableLocateLink) {
			this.disableLocateLink = disableLocateLink;
		}
	}

	/**
	 * Setter the method for Secure erase ribbon icon flag
	 * 
	 * @param disableSecureEraseLink
	 */
	public void setDisableSecureEraseLink(final boolean disableSecureEraseLink) {
		if (this.disableSecureEraseLink != disableSecureEraseLink) {
			this.disableSecureEraseLink = disableSecureEraseLink;
		}
	}

	/**
	 * Setter the method for SetDriveCache/SetProperties ribbon icon flag
	 * 
	 * @param disableSetDriveCache
	 */
	public void setDisableSetDriveCache(final boolean disableSetDriveCache) {
		if (this.disableSetDriveCache != disableSetDriveCache) {
			this.disableSetDriveCache = disableSetDriveCache;
		}
	}

	/**
	 * Setter the method for Un assign ribbon icon flag
	 * 
	 * @param disableUnAssignLink
	 */
	public void setDisableUnAssignLink(final boolean disableUnAssignLink) {
		if (this.disableUnAssignLink != disableUnAssignLink) {
			this.disableUnAssignLink = disableUnAssignLink;
		}
	}

	/**
	 * This will display the tool tip message if the ribbon icon is disabled.
	 * Setter the method for Erase ribbon icon tool tip
	 * 
	 * @param erasePhysicalDeviceDisabledReason
	 */
	public void setErasePhysicalDeviceDisabledReason(final String erasePhysicalDeviceDisabledReason) {
		// Assigns null first, so a null argument leaves the text null rather than keeping the old
		// value. The other text setters follow the same pattern. The per-icon routines reset their
		// own text to empty before testing it.
		this.erasePhysicalDeviceDisabledReason = null;
		if (erasePhysicalDeviceDisabledReason != null) {
			this.erasePhysicalDeviceDisabledReason = erasePhysicalDeviceDisabledReason;
		}
	}

	/**
	 * Setter method for Force offline ribbon icon tool tip
	 * 
	 * @param forceOfflinePhysicalDeviceDisabledReason
	 */
	public void setForceOfflinePhysicalDeviceDisabledReason(final String forceOfflinePhysicalDeviceDisabledReason) {
		this.forceOfflinePhysicalDeviceDisabledReason = null;
		if (forceOfflinePhysicalDeviceDisabledReason != null) {
			this.forceOfflinePhysicalDeviceDisabledReason = forceOfflinePhysicalDeviceDisabledReason;
		}
	}

	/**
	 * This will display the tool tip message if the ribbon icon is disabled.
	 * Setter the method for Initialize ribbon icon tool tip
	 * 
	 * @param initializePhysiaclDeviceDisabledReason
	 */
	public void setInitializePhysiaclDeviceDisabledReason(final String initializePhysiaclDeviceDisabledReason) {
		this.initializePhysiaclDeviceDisabledReason = null;
		if (initializePhysiaclDeviceDisabledReason != null) {
			this.initializePhysiaclDeviceDisabledReason = initializePhysiaclDeviceDisabledReason;
		}
	}

	/**
	 * Setter the method for Locate ribbon icon disabled reason message
	 * 
	 * @param locatePhysicalDeviceDisabledReason
	 */
	public void setLocatePhysicalDeviceDisabledReason(final String locatePhysicalDeviceDisabledReason) {
		this.locatePhysicalDeviceDisabledReason = null;
		if (locatePhysicalDeviceDisabledReason != null) {
			this.locatePhysicalDeviceDisabledReason = locatePhysicalDeviceDisabledReason;
		}
	}

	/**
	 * Assign disabled reason message for Set Drive Cache (PD) & Set Properties
	 * ribbon icon at Controller level & Physical device level
	 * 
	 * @param ccodeHardDrive
	 * @param raidObject
	 */
	private void setPropertiesRibbonIconDisabledReason(final CcodeHardDrive ccodeHardDrive, final Object raidObject) {
		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null");
		}

		if (raidObject == null) {
			LOGGER.trace("raidObject is null");
		}

		// Cleared first; the closing check re-enables set properties when no rule sets a text.
		setPropertiesPhysicalDeviceDisabledReason = "";

		// Set properties - controller Level
		if (ccodeHardDrive == null) {
			// A null drive means controller level, and only an adapter object is handled. Any
			// other object leaves the text empty, so the closing check re-enables the link.
			if (raidObject instanceof CcodeAdapter) {
				final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

				// Needs 203 support and an extended controller name that, lower-cased, does not
				// contain the marker string tested here. Otherwise set properties is refused as
				// not supported.
				if (ccodeAdapter.supports(203)
						&& !ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {

					final Vector<CcodeHardDrive> physicalDriveList = ccodeAdapter
							.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
					List<CcodeHardDrive> validPhysicalDriveList = new ArrayList<CcodeHardDrive>();

					// On adapters supporting 259, the drive list is copied without unmanaged OS
					// boot drives when 327 is supported. Other adapters use the filtered
					// collection as is. An empty result disables the link, reusing the text from
					// locate key 1.
					if (ccodeAdapter.supports(259)) {
						for (final CcodeHardDrive currentDrive : physicalDriveList) {
							// Skip unmanaged OS boot drives
							if (ccodeAdapter.supports(327)
									&& currentDrive.isUnmanagedOSBootDrive()) {
								continue;
							}
							if (validPhysicalDriveList.add(currentDrive)) {
								LOGGER.trace("Item added to list");
							}
						}
					} else {
						validPhysicalDriveList = physicalDriveList;
					}

					// No usable physical drive on the selected controller
					if (validPhysicalDriveList.size() == 0) {
						setDisableSetDriveCache(true);
						setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconLocateDisabledReason1");
					}
				} else {
					setDisableSetDriveCache(true);
					setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
				}
			}

			/*
			 * Physical drive level
			 */
		} else {

			// Adapter of the selected drive
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
			// Checks whether selected object is physical drive
			if (raidObject instanceof CcodeHardDrive) {
				if (ccodeAdapter.supports(203)) {
					// Uses only the mode of the drive's first connector ID, or -1 when the drive
					// has none. -1 matches none of the mode checks below.
					int connectorMode = -1;
					if (!ccodeHardDrive.getConnectorIDVec().isEmpty()) {
						connectorMode = ccodeAdapter.getConnectorMode(ccodeHardDrive.getConnectorIDVec().get(0));
					}

					// Unconfigured XLR drive on a 259 adapter is refused for: an unmanaged OS boot
					// drive, zero remaining NVMe configuration updates when 328 is supported, a
					// label change waiting on reboot, or the configured-drive limit. Otherwise
					// this branch sets the link on and the text empty itself.
					if (ccodeAdapter.supports(259) && ccodeHardDrive
							.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
						// Unmanaged OS boot drive
						if (ccodeAdapter.supports(327)
								&& ccodeHardDrive.isUnmanagedOSBootDrive()) {
							setDisableSetDriveCache(true);
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("xlrConfiguringOSDriveDisableReasonMessage");
						// No remaining NVMe configuration updates without reboot
						} else if (ccodeAdapter.supports(328)
								&& ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
							setDisableSetDriveCache(true);
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("xlrRemainingNVMeConfigCountZeroRebootRequiredDisabledReason");
						// NVMe drive label was modified and a reboot is required
						} else if (ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
							setDisableSetDriveCache(true);
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("xlrManagedLabelCannotChangeRequiresRebootDisabledReason");
						/*
						 * Disable set properties if the count of configured XLR drives on the
						 * controller has reached the supported physical drive count (-1: no limit)
						 */
						} else if (ccodeAdapter.getMaxPhysicalDriveCountSupported() != -1
								&& ccodeAdapter.getTotalXLRConfiguredDriveCount() >= ccodeAdapter
								.getMaxPhysicalDriveCountSupported()){
							// Limit example: a maximum of 8 with 8 configured drives disables the
							// link and passes "8" as the message argument. A maximum of -1 skips
							// the check.
							setDisableSetDriveCache(true);
							final String[] args = { String.valueOf(ccodeAdapter.getMaxPhysicalDriveCountSupported()) };
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls("physicalRibbonIconSetPropertiesMaxConfigurableLimitDisabledReason",
									args);
						} else {
							setDisableSetDriveCache(false);
							setPropertiesPhysicalDeviceDisabledReason = "";
						}
					} else if (ccodeAdapter.supports(259)
							&& (ccodeHardDrive.getPredictiveFailureCount() > 0
									|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure"))
							&& !ccodeHardDrive.isSelfEncryptingDrive()
							&& (ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()
									|| ccodeAdapter.supports(328)
											&& ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0)) {
						// A predictive-failure non-SED drive on a 259 adapter is blocked only
						// while a label reboot or zero remaining updates is pending. The
						// zero-updates text wins when both conditions hold.
						setDisableSetDriveCache(true);
						if (ccodeAdapter.supports(328)
								&& ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalDeviceSetPropertiesPFDriveRemainingNVMeConfigCountZeroDisabledReason");
						} else {
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalDeviceSetPropertiesPFDriveLabelRebootRequiredDisabledReason");
						}
					} else if (ccodeAdapter.supports(331)
							&& ccodeHardDrive.isDriveDepopulationSupported()
							&& ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
						setDisableSetDriveCache(true);
						setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
										.getString("driveDepopulationInProgressDisableReasonMessage");
					} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Not Supported")
							|| (!ccodeHardDrive.isSelfEncryptingDrive()
									&& !ccodeHardDrive.isMultiActuatorDrive()
									&& ccodeHardDrive.getDriveConfigurationType().contains("Unsupported for RAID Configuration"))) {
						// Not Supported status always blocks. Unsupported for RAID Configuration
						// blocks only drives that are neither SED nor multi-actuator. The argument
						// is the lower-cased configuration type.
						setDisableSetDriveCache(true);
						final String[] args = { ccodeHardDrive.getDriveConfigurationType().toLowerCase() };
						setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls(
								"physicalRibbonIconCommonDisabledReason1", args);
					} else {
						// Failed drives, by state 8 or Failed status, share key 0. A PSA failure
						// instead passes its lower-cased status as the argument.
						if (ccodeHardDrive.getState() == 8) {
							setDisableSetDriveCache(true);
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconCommonDisabledReason0");
						} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
							setDisableSetDriveCache(true);
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconCommonDisabledReason0");
						// The selected drive has failed due to a PSA
						} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To Psa")) {
							setDisableSetDriveCache(true);
							final String[] args = { ccodeHardDrive.getSmartArrayPDStatus().toLowerCase() };
							setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls(
									"physicalRibbonIconCommonDisabledReason1", args);
						} else {
							// Enables the link first, so the connector-mode rules below only ever
							// need to disable it.
							setDisableSetDriveCache(false);

							// Controllers whose extended name contains the marker string: RAID
							// mode (2) is refused first, then any RIS config, then HBA mode (1)
							// unless the state is 130, then mixed mode (3) unless the state is
							// 129.
							if (ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {
								if (connectorMode == 2) {
									setDisableSetDriveCache(true);
									setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSetPropertiesDisabledReason2");
								} else if (ccodeHardDrive.hasRISConfig()) {
									setDisableSetDriveCache(true);
									setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSetPropertiesDisabledReason3");
								} else if (connectorMode == 1) {
									if (ccodeHardDrive.getState() != 130) {
										setDisableSetDriveCache(true);
										setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
												.getString("physicalRibbonIconSetPropertiesDisabledReason4");
									}
								} else if (connectorMode == 3 && ccodeHardDrive.getState() != 129) {
									setDisableSetDriveCache(true);
									setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSetPropertiesDisabledReason5");
								}
							} else if (!ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {
								// Other controllers block only non-SED drives: predictive failure
								// in RAID or mixed mode, and any state except 130 in HBA mode. The
								// argument is the PD status, or the display state when the status
								// is blank after trimming.
								if (connectorMode == 2) {
									// Non-SED predictive failure drive
									if (!ccodeHardDrive.isSelfEncryptingDrive()
											&& ((ccodeHardDrive.getPredictiveFailureCount() > 0) || ccodeHardDrive
													.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure"))) {
										setDisableSetDriveCache(true);
										final Object[] args = { ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty() ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus() };
										setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls("physicalRibbonIconCommonDisabledReason1",
												args);
									}
								} else if (connectorMode == 1) {
									if (!ccodeHardDrive.isSelfEncryptingDrive()
											&& ccodeHardDrive.getState() != 130) {
										setDisableSetDriveCache(true);
										setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
												.getString("physicalRibbonIconSetPropertiesDisabledReason4");
									}
								} else if (connectorMode == 3 && !ccodeHardDrive.isSelfEncryptingDrive()
										&& ((ccodeHardDrive.getPredictiveFailureCount() > 0) || ccodeHardDrive
												.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure"))) {
									setDisableSetDriveCache(true);
									final Object[] args = { ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty() ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus() };
									setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls("physicalRibbonIconCommonDisabledReason1",
											args);
								}
							}
						}
					}
				} else {
					// Adapter without 203 support: set properties is refused for the drive.
					setDisableSetDriveCache(true);
					setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
				}
			} else if (raidObject instanceof CcodeAdapter) {
				// Controller level
				if (ccodeAdapter.supports(203)
						&& !ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {
					// Drive given with an adapter object selected: this controller check uses the
					// unfiltered drive collection, without the unmanaged OS boot drive skip used
					// in the null-drive path.
					if (ccodeAdapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size() == 0) {
						setDisableSetDriveCache(true);
						setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconLocateDisabledReason1");
					}
				} else {
					setDisableSetDriveCache(true);
					setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
				}
			}
		}
		// Re-enables set properties when it is off but no rule gave a text.
		if (disableSetDriveCache && setPropertiesPhysicalDeviceDisabledReason.isEmpty()) {
			setDisableSetDriveCache(false);
			LOGGER.debug("Message for developers: Add set properties physical device ribbon icon disabled reason");
		}
	}

	/**
	 * Setter the method for SetProperties ribbon icon disabled reason message
	 * 
	 * @param setPropertiesPhysicalDeviceDisabledReason
	 */
	public void setSetPropertiesPhysicalDeviceDisabledReason(
			final String setPropertiesPhysicalDeviceDisabledReason) {
		this.setPropertiesPhysicalDeviceDisabledReason = null;
		if (setPropertiesPhysicalDeviceDisabledReason != null) {
			this.setPropertiesPhysicalDeviceDisabledReason = setPropertiesPhysicalDeviceDisabledReason;
		}
	}

	/**
	 * Setter method for Spare management ribbon icon tool tip
	 * 
	 * @param spareManagementDisabledReason
	 */
	public void setSpareManagementDisabledReason(final String spareManagementDisabledReason) {
		this.spareManagementDisabledReason = null;
		if (spareManagementDisabledReason != null) {
			this.spareManagementDisabledReason = spareManagementDisabledReason;
		}
	}

	/**
	 * Setter the method for verify ribbon icon disabled reason message
	 * 
	 * @param verifyPhysicalDeviceDisabledReason
	 */
	public void setVerifyPhysicalDeviceDisabledReason(final String verifyPhysicalDeviceDisabledReason) {
		this.verifyPhysicalDeviceDisabledReason = null;
		if (verifyPhysicalDeviceDisabledReason != null) {
			this.verifyPhysicalDeviceDisabledReason = verifyPhysicalDeviceDisabledReason;
		}
	}

	/**
	 * This method assigns disabled reason messages for the Spare Management Ribbon
	 * Icon at the Physical Device level and the Array level. It checks various
	 * conditions to disable the assign functionality for spare drive management
	 * and sets the appropriate disabled reason messages.
	 * 
	 * @param ccodeHardDrive The CcodeHardDrive object representing the physical
	 *                       drive, or null at array level.
	 * @param raidObject     The selected object (drive or array).
	 */
	private void spareManagementRibbonIconDisabledReason(final CcodeHardDrive ccodeHardDrive,
			final Object raidObject) {
		if (ccodeHardDrive == null) {
			LOGGER.trace("ccodeHardDrive is null");
		}

		if (raidObject == null) {
			LOGGER.trace("raidObject is null");
		}

		// Cleared first; the closing check re-enables assign when no rule sets a text.
		spareManagementDisabledReason = "";

		// This is Physical device level
		if (raidObject instanceof CcodeHardDrive && ccodeHardDrive != null) {
			// Adapter of the selected drive
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();

			if (ccodeAdapter.supports(203)) {
				// These flags are gathered over all arrays of the adapter. validArrayAvailable
				// ends true only when the loop breaks on an array that passes every check. The
				// other flags record why arrays were turned down and stay true once set.
				boolean validArrayAvailable = false;
				boolean hasInValidArrayWithSEDStatusForSpare = false;
				boolean hasMixedTypeArrayForSpare = false;
				final Vector arrays = ccodeAdapter.getArrayCollection(null);
				boolean driveHasSpareAssociatedWithArrayWithTransformation = false;
				// Starts true and turns false when an array this drive already spares has a status
				// other than Has Initializing Logical Drive. Arrays skipped earlier in the loop
				// never count against it.
				boolean allAssociatedArrayHasInitializingLogicalDevice = true;
				boolean hasOnlyFailedDueToPSAArrayForSpare = false;

				for (int arrayIndex = 0; arrayIndex < arrays.size(); arrayIndex++) {
					final CcodeArray array = (CcodeArray) arrays.get(arrayIndex);
					// Get the spares of the selected array
					final Iterator<CcodeHardDrive> spareCcodeHardDriveIterator = array.getAssignedSpares();
					// Spares are copied off the iterator into a list so the membership test below
					// can compare each one with equals.
					final List<CcodeHardDrive> spareCcodeHardDriveList = new ArrayList<CcodeHardDrive>();
					while (spareCcodeHardDriveIterator.hasNext()) {
						if (spareCcodeHardDriveList.add(spareCcodeHardDriveIterator.next())) {
							LOGGER.trace("Added the element");
						}
					}

					// Is the selected drive already assigned as spare to this array
					boolean isCurrentArrayHasCurrentDriveAsSpare = false;
					for (final CcodeHardDrive eachHardDrive : spareCcodeHardDriveList) {
						if (ccodeHardDrive.equals(eachHardDrive)) {
							isCurrentArrayHasCurrentDriveAsSpare = true;
							break;
						}
					}

					// Any member drive in state 8
					boolean isDDDPresent = false;
					// A member in state 8 keeps a Has Failed Physical Drive array out of the
					// candidates.
					for (final Object physicalDevice : array.getPhysicalDeviceCollection(null)) {
						if (((CcodeHardDrive) physicalDevice).getState() == 8) {
							isDDDPresent = true;
							break;
						}
					}

					/*
					 * Check whether the array satisfies the selected drive size and interface
					 * type and is not a cache array.
					 */
					final boolean isSelectedDriveCompatibleWithCurrentArray = ccodeHardDrive.getSize() >= array
							.getPhysicalDeviceMinSize()
							&& array.hasSameInterfaceTypeAsDrive(ccodeHardDrive)
							&& !"Cache".equalsIgnoreCase(array.getArrayType());

					// to check if one or more physical drives have failed due to a PSA
					final boolean isOnlyFailedDueToPSADrivePresent = array.getFailedDriveDueToPSACount() > 0;

					// Array has a failed physical drive and a drive failed due to PSA
					if (array.getStatus().equals("Has Failed Physical Drive") && isOnlyFailedDueToPSADrivePresent
							&& isSelectedDriveCompatibleWithCurrentArray) {
						// A compatible array with failed physical drives, at least one of them
						// failed due to PSA, is noted for the PSA text and is not a candidate.
						hasOnlyFailedDueToPSAArrayForSpare = true;
						validArrayAvailable = false;

						/*
						 * (Array is not optimal, unless it only has failed physical drives without a
						 * member in state 8) OR (array size/interface type does not match the
						 * selected drive)
						 */
					} else if ((!array.isArrayAndItsMemberDevicesOptimal() && (!array.getStatus()
							.equals("Has Failed Physical Drive") || isDDDPresent))
							|| (!isSelectedDriveCompatibleWithCurrentArray)) {

						// Skipped arrays are those not optimal (unless the status is only Has
						// Failed Physical Drive with no state 8 member), or incompatible in size,
						// interface type or Cache type. An array under transformation that this
						// drive spares is still noted.
						if (isCurrentArrayHasCurrentDriveAsSpare
								&& array.getTransformationStatus().equalsIgnoreCase("True")) {
							driveHasSpareAssociatedWithArrayWithTransformation = true;
						}
						continue;
					} else {

						// If selected array has current selected physical device as spare
						if (isCurrentArrayHasCurrentDriveAsSpare) {

							// Spare is associated with an array under transformation
							if (array.getTransformationStatus().equalsIgnoreCase("True")) {
								driveHasSpareAssociatedWithArrayWithTransformation = true;
							}

							// An associated array has a logical device status other than initializing
							if (!array.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")) {
								allAssociatedArrayHasInitializingLogicalDevice = false;
							}
						}

						// Check the array from controller support spare activation mode or Not.
						if (ccodeAdapter.isSpareActivationMode()) {
							// Spare activation mode evaluates every remaining array. In either
							// mode the first matching rule turns the array down, mostly with an
							// SED flag. A block size mismatch, or an SED drive for a non-SED
							// array, is turned down without a flag.
							if (array.getStatus().equalsIgnoreCase(
									"One or more logical drives undergoing or failed SED Qualification")) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.hasLogicalDeviceStatusWithSEDLocked()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (!array.getBlockSizeAsString().equalsIgnoreCase(ccodeHardDrive.getBlockSizeAsString())) {
								validArrayAvailable = false;
							} else if (!isCurrentArrayHasCurrentDriveAsSpare && ccodeAdapter.isControllerSEDEncryption()
									&& !array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()
									&& array.isConfiguredMixedSEDTypeOrNonSED()) {
								validArrayAvailable = false;
								hasMixedTypeArrayForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& !ccodeHardDrive.isSelfEncryptingDrive()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && !array.isArrayConfiguredWithSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()) {
								validArrayAvailable = false;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()
									&& !ccodeHardDrive.isOriginalFactoryState()
									&& !MaxviewUtil.containsIgnoreCase("MCHP",
											ccodeHardDrive.getSedOwnershipStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()
									&& ccodeHardDrive.isOriginalFactoryState()
									&& array.getConfiguredWithSEDType() != ccodeHardDrive.getSedType()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()
									&& MaxviewUtil.containsIgnoreCase("MCHP",
											ccodeHardDrive.getSedOwnershipStatus())
									&& !MaxviewUtil.containsIgnoreCase("Foreign",
											ccodeHardDrive.getSedOwnershipStatus())
									&& array.getConfiguredWithSEDType() != ccodeHardDrive.getSedType()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.isSedBasedEncryptedArray()
									&& MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
											ccodeAdapter.getControllerSEDEncryptionStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.isSedBasedEncryptedArray()
									&& MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
											ccodeAdapter.getControllerSEDEncryptionStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.getControllerSEDEncryptionMode() != 2
									&& array.isSedBasedEncryptedArray()
									&& MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
											ccodeAdapter.getControllerSEDEncryptionStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else {
								if (!array.isSedBasedEncryptedArray()
										|| !MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
												ccodeAdapter.getControllerSEDEncryptionStatus())) {
									// An array passing every rule ends the search. The exception
									// is an SED-encrypted array while the controller waits on key
									// creation, which counts as an SED rejection instead.
									validArrayAvailable = true;
									break;
								}
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							}
						} else if (!isArrayHasOnlyNonRedundantLogicals(array)) {
							// Only arrays with at least one logical drive above RAID level 0 are considered
							if (array.getStatus().equalsIgnoreCase(
									"One or more logical drives undergoing or failed SED Qualification")) {
								// Without spare activation mode, only arrays with a logical drive
								// above RAID level 0 reach this chain, which repeats the rules of
								// the activation-mode chain in the same order. Arrays holding only
								// level 0 are passed over without changing any flag.
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.hasLogicalDeviceStatusWithSEDLocked()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (!array.getBlockSizeAsString().equalsIgnoreCase(ccodeHardDrive.getBlockSizeAsString())) {
								validArrayAvailable = false;
							} else if (!isCurrentArrayHasCurrentDriveAsSpare && ccodeAdapter.isControllerSEDEncryption()
									&& !array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()
									&& array.isConfiguredMixedSEDTypeOrNonSED()) {
								validArrayAvailable = false;
								hasMixedTypeArrayForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& !ccodeHardDrive.isSelfEncryptingDrive()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && !array.isArrayConfiguredWithSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()) {
								validArrayAvailable = false;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()
									&& !ccodeHardDrive.isOriginalFactoryState()
									&& !MaxviewUtil.containsIgnoreCase("MCHP",
											ccodeHardDrive.getSedOwnershipStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()
									&& ccodeHardDrive.isOriginalFactoryState()
									&& array.getConfiguredWithSEDType() != ccodeHardDrive.getSedType()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.isControllerSEDEncryption() && array.isArrayConfiguredWithSED()
									&& !array.isConfiguredMixedSEDTypeOrNonSED()
									&& ccodeHardDrive.isSelfEncryptingDrive()
									&& MaxviewUtil.containsIgnoreCase("MCHP",
											ccodeHardDrive.getSedOwnershipStatus())
									&& !MaxviewUtil.containsIgnoreCase("Foreign",
											ccodeHardDrive.getSedOwnershipStatus())
									&& array.getConfiguredWithSEDType() != ccodeHardDrive.getSedType()) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.isSedBasedEncryptedArray()
									&& MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
											ccodeAdapter.getControllerSEDEncryptionStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (array.isSedBasedEncryptedArray()
									&& MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
											ccodeAdapter.getControllerSEDEncryptionStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else if (ccodeAdapter.getControllerSEDEncryptionMode() != 2
									&& array.isSedBasedEncryptedArray()
									&& MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
											ccodeAdapter.getControllerSEDEncryptionStatus())) {
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							} else {
								if (!array.isSedBasedEncryptedArray()
										|| !MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
												ccodeAdapter.getControllerSEDEncryptionStatus())) {
									// Same exception as above: an SED-encrypted array waiting on
									// key creation does not end the search.
									validArrayAvailable = true;
									break;
								}
								validArrayAvailable = false;
								hasInValidArrayWithSEDStatusForSpare = true;
							}
						}
					}
				}

				// The drive's spared arrays arrive as one comma-separated string of array IDs. A
				// null or empty string means the drive spares none, and sparedArray stays null.
				List<String> sparedArray = null;
				if (ccodeHardDrive.getSparedArrays() != null
						&& !ccodeHardDrive.getSparedArrays().isEmpty()) {
					// Gets the arrays of which selected drive acts as spare
					sparedArray = Arrays.asList(ccodeHardDrive.getSparedArrays().split(","));
				}

				// Ends true only when every listed array has Has Failed Physical Drive status. A
				// healthy array, or an ID that fails to parse, resets it to false and stops the
				// walk. Example: "1,3" with array 1 failed and array 3 Ok gives false.
				boolean arrayWithHasFailedPhysicalDevice = false;
				// Iterate all the arrays of which selected drive acts as spare
				if (sparedArray != null) {
					for (final String sparedArrayCount : sparedArray) {
						if (sparedArrayCount != null) {
							CcodeArray ccodeArray = null;
							try {
								ccodeArray = (CcodeArray) ccodeHardDrive.getAdapter()
										.getArray(Integer.parseInt(sparedArrayCount));
							} catch (final NumberFormatException ex) {
								LOGGER.debug("NumberFormatException Occurred", ex.getMessage());
							}

							// Array has failed status
							if (ccodeArray != null && ccodeArray.getStatus().equals("Has Failed Physical Drive")) {
								arrayWithHasFailedPhysicalDevice = true;
								continue;
							}
							arrayWithHasFailedPhysicalDevice = false;
							break;
						}
					}
				}

				// Same actual-drive rule as the other drive-level routines.
				boolean actualHardDrive = true;
				if (ccodeAdapter.supports(259)) {
					if ("Configured Requires Reboot"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = false;
					} else if ("Unconfigured Requires Reboot"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = true;
					} else if ("Unconfigured"
							.equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())) {
						actualHardDrive = false;
					}
				}

				// Drive-level decision, first match wins: unconfigured XLR drive, abnormal logical
				// device, depopulation, no arrays, locked encryption controller, all arrays
				// split-mirrored, PSA failure outside state 133, an Unassigned drive in state 255
				// under spare activation mode, then unsupported drives. The remaining checks use
				// the loop results.
				if (ccodeAdapter.supports(259) && !actualHardDrive) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("genericUnconfiguredDriveDisabledReason");
				// A logical device on the controller is in an abnormal state
				} else if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
					setDisableAssignLink(true);
					if (ccodeAdapter.isDirtyCacheFlushFailures()) {
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
					} else {
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconAbnormalLogicalDisabledReason");
					}
				} else if ((ccodeAdapter.supports(331)
						&& ccodeHardDrive.isDriveDepopulationSupported()
							&& ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating"))) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
									.getString("driveDepopulationInProgressDisableReasonMessage");

				} else if (ccodeAdapter.getArrayCount() == 0) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSpareDisabledReason6");
				} else if (ccodeAdapter.isEncryptionControllerLocked()) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSpareManagementControllerLockedDisabledReason");
				} else if (ccodeAdapter.getSplitMirroredArrayCount() > 0 && ccodeAdapter.getSplitMirroredArrayCount() == ccodeAdapter.getArrayCollection(null).size()) {
					// Applies only when split-mirrored arrays exist and their count equals the
					// adapter's whole array count.
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSparePDDisabledReason1");
				} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
						&& ccodeHardDrive.getState() != 133) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSpareDisabledReason4");
				} else if (ccodeAdapter.isSpareActivationMode()
						&& ccodeHardDrive.getState() == 255
						&& ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSpareDisabledReason13");
				} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Not Supported")
						|| ccodeHardDrive.getDriveConfigurationType()
								.contains("Unsupported for RAID Configuration")) {
					setDisableAssignLink(true);
					final String[] args = { ccodeHardDrive.getDriveConfigurationType().toLowerCase() };
					spareManagementDisabledReason = MaxviewUtil.getMsgNls(
							"physicalRibbonIconCommonDisabledReason1", args);
				} else {
					// The transformation rule comes first, then the all-initializing rule.
					// allAssociatedArrayHasInitializingLogicalDevice stays true when no array in
					// the loop matched this drive as a spare. So a drive with a spared-arrays list
					// and no valid array gets key 14.
					if (driveHasSpareAssociatedWithArrayWithTransformation) {
						setDisableAssignLink(true);
						spareManagementDisabledReason = "The selected physical device is a spare of an array which is in transformation";

						// No valid array and all associated arrays have initializing logical drives
					} else if (!validArrayAvailable && sparedArray != null
							&& allAssociatedArrayHasInitializingLogicalDevice) {
						setDisableAssignLink(true);
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSpareDisabledReason14");
					} else if (ccodeHardDrive.isSelfEncryptingDrive()
							&& ccodeHardDrive.getSedSecurityStatus() == 1) {
						setDisableAssignLink(true);
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSecureErasePDDisabledReason1");
					} else if (ccodeHardDrive.isSelfEncryptingDrive()
							&& MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
							&& MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
						setDisableAssignLink(true);
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconPhysicalSpareSEDForeignDisabledReason");
					} else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Data Locked")) {
						setDisableAssignLink(true);
						final String[] args = { ccodeHardDrive.getSmartArrayPDStatus() };
						spareManagementDisabledReason = MaxviewUtil.getMsgNls(
								"physicalRibbonIconCommonDisabledReason1", args);
					} else if (!ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
							&& !ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")) {
						// Drives whose SED qualification status is Failed Locking Enabled or
						// Failed Range Length Set go to the final else with PD key 0. For other
						// drives, one not in state 4 whose spared arrays all have failed physical
						// drives gets key 14.
						if (ccodeHardDrive.getState() != 4 && arrayWithHasFailedPhysicalDevice) {
							setDisableAssignLink(true);
							spareManagementDisabledReason = MaxviewUtil.getMsgNls()
									.getString("physicalRibbonIconSpareDisabledReason14");
						} else if (ccodeHardDrive.getAdapter().supports(192)) {
							// With 192 support, an Unassigned or Spare drive in state 255 counts
							// as ready alongside state 129 when spare activation mode is off. A
							// drive that is not ready is refused by state and configuration. A
							// ready one is refused for no arrays, an OS partition beyond the
							// reserved one, or no valid array.
							final boolean unassignedOrSpareDrives = ccodeHardDrive.getDriveConfigurationType()
									.equals("Unassigned")
									|| ccodeHardDrive.getDriveConfigurationType().equals("Spare");
							final boolean isPredictiveFailureAndUnassignedOrSpareDrives = !ccodeAdapter
									.isSpareActivationMode() && ccodeHardDrive.getState() == 255
									&& unassignedOrSpareDrives;
							final boolean isReadyOrPredictiveFailureDrive = isPredictiveFailureAndUnassignedOrSpareDrives
									|| ccodeHardDrive.getState() == 129;
							// Drive contains an OS partition which is only a reserved partition
							final boolean containsOnlyReservedPartition = ccodeHardDrive.isContainsOSPartition()
									&& ccodeHardDrive.isContainsOnlyReservedPartition();
							final boolean noPartitionOrContainsOnlyReservedPartition = !ccodeHardDrive
									.isContainsOSPartition() || containsOnlyReservedPartition;
							// Spare activation mode: a drive that is neither Unassigned nor Spare
							// gets key 1 in state 255 and key 2 in any other state. An Unassigned
							// or Spare drive outside states 129, 255 and 133 gets key 12.
							if (!isReadyOrPredictiveFailureDrive) {
								if (!isPredictiveFailureAndUnassignedOrSpareDrives) {
									if (ccodeAdapter.isSpareActivationMode()) {
										if (ccodeHardDrive.getState() == 255 && !unassignedOrSpareDrives) {
											setDisableAssignLink(true);
											spareManagementDisabledReason = MaxviewUtil.getMsgNls()
													.getString("physicalRibbonIconSpareDisabledReason1");
										} else if (ccodeHardDrive.getState() != 255 && !unassignedOrSpareDrives) {
											setDisableAssignLink(true);
											spareManagementDisabledReason = MaxviewUtil.getMsgNls()
													.getString("physicalRibbonIconSpareDisabledReason2");
										} else if (ccodeHardDrive.getState() != 129
												&& ccodeHardDrive.getState() != 255
												&& ccodeHardDrive.getState() != 133) {
											setDisableAssignLink(true);
											spareManagementDisabledReason = MaxviewUtil.getMsgNls()
													.getString("physicalRibbonIconSpareDisabledReason12");
										}
									} else if (ccodeHardDrive.getState() != 4
											&& ccodeHardDrive.getState() != 129
											&& ccodeHardDrive.getState() != 133) {
										// Without activation mode, states other than 4, 129 and
										// 133 get key 4. The rest get key 3 when the drive is
										// neither Unassigned nor Spare.
										setDisableAssignLink(true);
										spareManagementDisabledReason = MaxviewUtil.getMsgNls()
												.getString("physicalRibbonIconSpareDisabledReason4");
									} else if (!unassignedOrSpareDrives) {
										setDisableAssignLink(true);
										spareManagementDisabledReason = MaxviewUtil.getMsgNls()
												.getString("physicalRibbonIconSpareDisabledReason3");
									}
								} else if (ccodeHardDrive.getState() != 129 && ccodeHardDrive.getState() != 133) {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason4");
								} else {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason5");
								}
							} else if (ccodeAdapter.getArrayCount() == 0) {
								setDisableAssignLink(true);
								spareManagementDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconSpareDisabledReason6");
							} else if (!noPartitionOrContainsOnlyReservedPartition) {
								// Drive contains an OS partition
								if (!containsOnlyReservedPartition) {
									// Reached only when the drive has an OS partition and not only
									// the reserved one; such a drive gets key 7.
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason7");
								}
							} else if (!validArrayAvailable) {
								if (hasOnlyFailedDueToPSAArrayForSpare) {
									// Reason priority when no array qualified: PSA-only arrays
									// first, then mixed SED types, then SED status, with key 11 as
									// the fallback.
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason11");
								} else if (hasMixedTypeArrayForSpare) {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("spareDriveLevelAssignmentMixedTooltipMessage");
								} else if (hasInValidArrayWithSEDStatusForSpare) {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason10");
								} else {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason11");
								}
							}
						} else if (!ccodeAdapter.supports(192)) {
							// Without 192 support, the same order applies with three differences.
							// States other than 129 and 133 get key 4, with no exemption for state
							// 4. A 4096-byte block size is refused with key 9 before the partition
							// check. The mixed-type reason is not used.
							final boolean unassignedOrSpareDrives = ccodeHardDrive.getDriveConfigurationType()
									.equals("Unassigned")
									|| ccodeHardDrive.getDriveConfigurationType().equals("Spare");
							final boolean isPredictiveFailureAndUnassignedOrSpareDrives = !ccodeAdapter
									.isSpareActivationMode() && ccodeHardDrive.getState() == 255
									&& unassignedOrSpareDrives;
							final boolean isReadyOrPredictiveFailureDrive = isPredictiveFailureAndUnassignedOrSpareDrives
									|| ccodeHardDrive.getState() == 129;
							final boolean containsOnlyReservedPartition = ccodeHardDrive.isContainsOSPartition()
									&& ccodeHardDrive.isContainsOnlyReservedPartition();
							final boolean noPartitionOrContainsOnlyReservedPartition = !ccodeHardDrive
									.isContainsOSPartition() || containsOnlyReservedPartition;
							if (!isReadyOrPredictiveFailureDrive) {
								if (!isPredictiveFailureAndUnassignedOrSpareDrives) {
									if (ccodeAdapter.isSpareActivationMode()) {
										if (ccodeHardDrive.getState() == 255 && !unassignedOrSpareDrives) {
											setDisableAssignLink(true);
											spareManagementDisabledReason = MaxviewUtil.getMsgNls()
													.getString("physicalRibbonIconSpareDisabledReason1");
										} else if (ccodeHardDrive.getState() != 255 && !unassignedOrSpareDrives) {
											setDisableAssignLink(true);
											spareManagementDisabledReason = MaxviewUtil.getMsgNls()
													.getString("physicalRibbonIconSpareDisabledReason2");
										} else if (ccodeHardDrive.getState() != 129
												&& ccodeHardDrive.getState() != 255
												&& ccodeHardDrive.getState() != 133) {
											setDisableAssignLink(true);
											spareManagementDisabledReason = MaxviewUtil.getMsgNls()
													.getString("physicalRibbonIconSpareDisabledReason12");
										}
									} else if (ccodeHardDrive.getState() != 129
											&& ccodeHardDrive.getState() != 133) {
										setDisableAssignLink(true);
										spareManagementDisabledReason = MaxviewUtil.getMsgNls()
												.getString("physicalRibbonIconSpareDisabledReason4");
									} else if (!unassignedOrSpareDrives) {
										setDisableAssignLink(true);
										spareManagementDisabledReason = MaxviewUtil.getMsgNls()
												.getString("physicalRibbonIconSpareDisabledReason3");
									}
								} else if (ccodeHardDrive.getState() != 129 && ccodeHardDrive.getState() != 133) {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason4");
								} else {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason5");
								}
							} else if (ccodeAdapter.getArrayCount() == 0) {
								setDisableAssignLink(true);
								spareManagementDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconSpareDisabledReason6");
							} else if (ccodeHardDrive.getBlockSize() == 4096L) {
								setDisableAssignLink(true);
								spareManagementDisabledReason = MaxviewUtil.getMsgNls()
										.getString("physicalRibbonIconSpareDisabledReason9");
							} else if (!noPartitionOrContainsOnlyReservedPartition) {
								if (!containsOnlyReservedPartition) {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason7");
								}
							} else if (!validArrayAvailable) {
								if (hasOnlyFailedDueToPSAArrayForSpare) {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason11");
								} else if (hasInValidArrayWithSEDStatusForSpare) {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason10");
								} else {
									setDisableAssignLink(true);
									spareManagementDisabledReason = MaxviewUtil.getMsgNls()
											.getString("physicalRibbonIconSpareDisabledReason11");
								}
							}
						}
					} else {
						// SED qualification failed with locking enabled or range length set:
						// assign is refused with PD key 0.
						setDisableAssignLink(true);
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSparePDDisabledReason0");
					}
				}
			} else {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
			}

		} else if (raidObject instanceof CcodeArray) {
			// Array level, first match wins: abnormal logical device, transformation, Cache type,
			// split-mirror types, initializing status, encryption without key, SED qualification,
			// foreign and offline statuses, locked controller, the SED waiting states, locked or
			// qualifying logical drives, then mixed SED types.
			final CcodeArray ccodeArray = (CcodeArray) raidObject;
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();

			/*
			 * Array level disabled reason for the spare management ribbon icon
			 */
			if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
				setDisableAssignLink(true);
				if (ccodeAdapter.isDirtyCacheFlushFailures()) {
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
				} else {
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconAbnormalLogicalDisabledReason");
				}
			} else if (ccodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonTransformationDisabledReason");
				// MaxCache Array
			} else if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonMaxCacheArrayDisabledReason");
			} else if (ccodeArray.getArrayType().equals("Split Mirror Set Primary")) {
				setDisableAssignLink(true);
				// Only the primary split-mirror type is lower-cased for its argument; the two
				// backup types pass their type unchanged.
				final String[] args = { ccodeArray.getArrayType().toLowerCase() };
				spareManagementDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason",
						args);
			} else if (ccodeArray.getArrayType().equals("Split Mirror Set Backup")) {
				setDisableAssignLink(true);
				final String[] args = { ccodeArray.getArrayType() };
				spareManagementDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason",
						args);
				/*
				 * initializing logical
				 */
			} else if (ccodeArray.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")) {
				setDisableAssignLink(true);
				final String[] args = { ccodeArray.getStatus().toLowerCase() };
				spareManagementDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason",
						args);
			} else if (ccodeArray.getArrayType().equals("Split Mirror Set Backup Orphan")) {
				setDisableAssignLink(true);
				final String[] args = { ccodeArray.getArrayType() };
				spareManagementDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason",
						args);
			} else if (ccodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonMaxCryptoKeyDisabledReason");
				/*
				 * The array has logical drives undergoing or failed SED qualification
				 */
			} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
				setDisableAssignLink(true);
				final String[] args = { ccodeArray.getStatus().toLowerCase() };
				spareManagementDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason",
						args);
			} else if (ccodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED")) {
				setDisableAssignLink(true);
				final String[] args = { ccodeArray.getStatus().toLowerCase() };
				spareManagementDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason",
						args);
			} else if (ccodeArray.getStatus().equalsIgnoreCase("Has Offline Logical Drive")) {
				setDisableAssignLink(true);
				final String[] args = { ccodeArray.getStatus().toLowerCase() };
				spareManagementDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason",
						args);
			} else if (ccodeAdapter.isEncryptionControllerLocked()) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("physicalRibbonIconSpareManagementControllerLockedDisabledReason");
			} else if (ccodeArray.isSedBasedEncryptedArray()
					&& (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
							((CcodeAdapter) ccodeArray.getAdapter()).getControllerSEDEncryptionStatus()))) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
			} else if (ccodeArray.isSedBasedEncryptedArray() && (MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
					((CcodeAdapter) ccodeArray.getAdapter()).getControllerSEDEncryptionStatus()))) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconLogicalSEDEncryptedAndWaitingOnMasterKeyDisabledReason");

				// display reason message when controller SED status is waiting on rekey
			} else if ((ccodeAdapter.getControllerSEDEncryptionMode() != 2)
					&& ccodeArray.isSedBasedEncryptedArray() && (MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
							ccodeAdapter.getControllerSEDEncryptionStatus()))) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusReKey");
			} else if (ccodeArray.isSedBasedEncryptedArray() && (MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
					ccodeAdapter.getControllerSEDEncryptionStatus()))) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconCommonSEDStatusCreateKey");
				/*
				 * The array has a logical device with SED locked status
				 */
			} else if (ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {

				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
			} else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
			} else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
				// If controller support SED
			} else if (ccodeAdapter.isControllerSEDEncryption() && !ccodeArray.isSedBasedEncryptedArray()
					&& !ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()
					&& ccodeArray.isConfiguredMixedSEDTypeOrNonSED()) {
				setDisableAssignLink(true);
				spareManagementDisabledReason = MaxviewUtil.getMsgNls()
						.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");

			} else if (!ccodeAdapter.isSpareActivationMode() && !ccodeArray.hasRedundantLogical()
					|| !ccodeArray.getStatus().equalsIgnoreCase("Ok") || ccodeArray.hasReconfiguringLogical()) {
				// Reached when the array lacks a redundant logical drive outside spare activation
				// mode, has any status but Ok, or has a reconfiguring logical drive (&& binds
				// before ||). Two scans mark a state 8 member and a PSA-failed member separately,
				// so both flags can be true. If no rule below matches, the closing check
				// re-enables assign.
				boolean isFailedDrivePresent = false;
				boolean isOnlyFailedDueToPSADrivePresent = false;
				boolean isOnlyFailedDrivePresent = false;
				for (final Object physicalDevice : ccodeArray.getPhysicalDeviceCollection(null)) {
					if (((CcodeHardDrive) physicalDevice).getState() == 8) {
						isFailedDrivePresent = true;
						isOnlyFailedDrivePresent = true;
						break;
					}
				}
				for (final Object physicalDevice : ccodeArray.getPhysicalDeviceCollection(null)) {
					if (((CcodeHardDrive) physicalDevice).getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To Psa")) {
						isFailedDrivePresent = true;
						isOnlyFailedDueToPSADrivePresent = true;
						break;
					}
				}
				final boolean isNoReadyDriveAndhasAllFailedSpareDrives = ccodeArray
						.hasNoReadyDriveAndhasAllFailedSpareDrives();
				LOGGER.trace("Message for developers: isNoReadyDriveAndhasAllFailedSpareDrives "
						+ isNoReadyDriveAndhasAllFailedSpareDrives);
				if (ccodeArray.getStatus().equals("Has Failed Physical Drive") && isFailedDrivePresent) {
					// Has Failed Physical Drive status with a failed member takes its text from
					// the two scans, and both flags give the combined key. Without such a member,
					// the rules below are tried instead.
					setDisableAssignLink(true);
					if (isOnlyFailedDueToPSADrivePresent && isOnlyFailedDrivePresent) {
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSpareFailedAndPSAPDDisabledReason");
					} else if (isOnlyFailedDrivePresent) {
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSparePDDisabledReason8");
					} else if (isOnlyFailedDueToPSADrivePresent) {
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSpareFailedPSAPDDisabledReason");
					}
				} else if (ccodeArray.getStatus().equals("Has Failed Logical Drive")) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayHasFailedLogicalSpareManagementDisabledReason");
				} else if (ccodeArray.getAssignedSpareCount() == 0
						&& ccodeArray.hasNoReadyDriveAndhasAllFailedSpareDrives()) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSpareDriveFailedPDDisabledReason");
				} else if (!ccodeAdapter.isSpareActivationMode() && !ccodeArray.hasRedundantLogical()
						&& ccodeArray.getAssignedSpareCount() == 0 && disableAssignLink
						&& spareManagementDisabledReason.isEmpty()) {
					// The text was cleared at the start and no earlier rule here set one, so this
					// rule depends on the link being off on entry, as the array branch's blanket
					// call leaves it.
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSparePDDisabledReason10");
				}
			} else {
				// Healthy array: the first member drive alone sets the key used to look up ready
				// drives and dedicated spares. The key is protocol, drive kind and block size.
				// Example: a protocol display containing SCSI, a spinning non-SED drive and block
				// size 4K give "SAS HDD 4K".
				final CcodeHardDrive arrayMember = (CcodeHardDrive) ccodeArray.getPhysicalDeviceCollection(null)
						.get(0);
				int interfaceTypeInInt = arrayMember.getInterfaceType();
				if (interfaceTypeInInt < 0) {
					LOGGER.trace("Interface Type is Negative");
				}
				String protocol = ChannelBase.getDisplayType(interfaceTypeInInt);
				String ssdOrHdd = arrayMember.isNonSpinning() ? "SSD" : "HDD";
				// The SED prefix, with the SED type text, is added only when the controller uses
				// SED encryption and the member drive is SED.
				if (ccodeAdapter.isControllerSEDEncryption() && arrayMember.isSelfEncryptingDrive()) {
					ssdOrHdd = "SED" + " " + arrayMember.getSedTypeInString() + " " + ssdOrHdd;
				}
				if (protocol.contains("SCSI")) {
					protocol = "SAS";
				} else if (protocol.contains("ATA")) {
					protocol = "SATA";
				} else if (protocol.contains("NVMe")) {
					protocol = "NVMe";
				}

				String interfaceType = null;
				final int smrDriveZonedType = arrayMember.getSMRDriveType();
				// SMR types 1 to 3 replace the whole key with their SMR label plus block size. Any
				// other value uses the protocol form.
				if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
					switch (smrDriveZonedType) {
					case 1:
						interfaceType = "SMR HDD (Drive Managed) " + arrayMember.getBlockSizeAsString();
						break;
					case 2:
						interfaceType = "SMR HDD (Host Aware) " + arrayMember.getBlockSizeAsString();
						break;
					case 3:
						interfaceType = "SMR HDD (Host Managed) " + arrayMember.getBlockSizeAsString();
						break;
					default:
						break;
					}
				} else {
					interfaceType = protocol + " " + ssdOrHdd + " " + arrayMember.getBlockSizeAsString();
				}

				/*
				 * Gets the list of ready drives from adapter class on the basis of interface
				 * type
				 */
				final List<CcodeHardDrive> readyDriveList = (List) ccodeAdapter.getCompleteReadyDriveMap()
						.get(interfaceType);
				/*
				 * Gets the list of dedicated spares from adapter class on the basis of the
				 * interface type.
				 */
				final List<CcodeHardDrive> availableDedicatedSpareList = (List) ccodeAdapter.getDedicatedSpareMap()
						.get(interfaceType);
				// Either map lookup may miss, and a null list adds nothing. Example: 2 ready
				// drives and 1 dedicated spare under the key give 3.
				int readyAndDedicatedSpareCount = 0;
				if (readyDriveList != null) {
					readyAndDedicatedSpareCount = Math.addExact(readyAndDedicatedSpareCount, readyDriveList.size());
				}
				if (availableDedicatedSpareList != null) {
					readyAndDedicatedSpareCount = Math.addExact(readyAndDedicatedSpareCount,
							availableDedicatedSpareList.size());
				}

				if (ccodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonTransformationDisabledReason");
				} else if (readyAndDedicatedSpareCount <= 0 && ccodeArray.getAssignedSpareCount() <= 0) {
					// No candidates under the key and no assigned spare: assign is refused with
					// key 7.
					setDisableAssignLink(true);
					spareManagementDisabledReason = MaxviewUtil.getMsgNls()
							.getString("physicalRibbonIconSparePDDisabledReason7");
				} else {
					// List to hold the valid ready drive list for this array
					final List<CcodeHardDrive> validReadyDriveForSpare = new ArrayList<CcodeHardDrive>();
					// Ready drives are kept when they are at least the array's minimum member
					// size. Under controller SED encryption, SED drives are also dropped for an
					// array configured mixed or non-SED. The kept list is stored on the array
					// object as a side effect of this check.
					if (readyDriveList != null) {
						for (final CcodeHardDrive drive : readyDriveList) {
							if (ccodeAdapter.isControllerSEDEncryption()) {
								// Skip SED drives for arrays configured with mixed SED type or non-SED
								if ((ccodeArray.isConfiguredMixedSEDTypeOrNonSED() && drive.isSelfEncryptingDrive())) {
									continue;
								}
							}

							if (drive.getSize() < ccodeArray.getPhysicalDeviceMinSize()) {
								continue;
							}

							if (validReadyDriveForSpare.add(drive)) {
								LOGGER.trace("element is added to list");
							}
						}
					}
					// Assign the validated ready drive list for the array
					ccodeArray.setValidReadyDriveForSpare(validReadyDriveForSpare);

					/*
					 * Validate the dedicated spares of the same interface type: spares of this
					 * array only mark the array as having (shared) dedicated spares; other spares
					 * must be large enough and match the SED encryption of the arrays they spare.
					 */
					final List<CcodeHardDrive> validAssignableDedicatedSpare = new ArrayList<CcodeHardDrive>();
					if (availableDedicatedSpareList != null) {
						// A spare already serving this array only sets the array's shared or
						// non-shared dedicated spare flag; both are set true here and never
						// cleared. Other spares are offered only if large enough, not SED for a
						// mixed or non-SED array, and matching the encryption of every array they
						// spare.
						for (final CcodeHardDrive dedicatedSpare : availableDedicatedSpareList) {
							// Check the selected array has dedicated spare
							if (dedicatedSpare.isSpareForObject(ccodeArray)) {
								// Check whether dedicated spare is shared or non shared
								if (dedicatedSpare.isSharedDedicatedSpare()) {
									ccodeArray.setArrayHasSharedDedicatedSpare(true);
								} else {
									ccodeArray.setArrayHasNonSharedDedicatedSpare(true);
								}
							} else {
								// Check the size of dedicated spare should not be less than the physical
								// device minimum size
								if (dedicatedSpare.getSize() < ccodeArray.getPhysicalDeviceMinSize()) {
									continue;
								}
								boolean isValidSpare = true;
								// If controller support SED
								if (ccodeAdapter.isControllerSEDEncryption()) {
									// Skip SED spares for arrays configured with mixed SED type or non-SED
									if (ccodeArray.isConfiguredMixedSEDTypeOrNonSED()
											&& dedicatedSpare.isSelfEncryptingDrive()) {
										continue;
									}
									// The spared arrays must match the SED encryption of this array
									Iterator sparedArrayIterator = dedicatedSpare.getSparedObjects();
									// Any spared array whose SED-based encryption differs from
									// this array's makes the spare invalid, and the scan stops
									// there.
									while (sparedArrayIterator.hasNext()) {
										final CcodeArray sparedArray = (CcodeArray) sparedArrayIterator.next();
										if (!sparedArray.isSedBasedEncryptedArray()
												&& ccodeArray.isSedBasedEncryptedArray()) {
											isValidSpare = false;
											break;
										} else if (sparedArray.isSedBasedEncryptedArray()
												&& !ccodeArray.isSedBasedEncryptedArray()) {
											isValidSpare = false;
											break;
										}
									}
								}
								// If selected array is eligible for spare add it to the list
								if (isValidSpare) {
									if (validAssignableDedicatedSpare.add(dedicatedSpare)) {
										LOGGER.trace("element is added to the list");
									}
								}
							}
						}
					}
					ccodeArray.setValidAssignableDedicatedSpare(validAssignableDedicatedSpare);

					// If no ready or dedicated spare is valid and the array has no spare,
					// then spare management link will be disabled
					if (validReadyDriveForSpare.size() == 0 && validAssignableDedicatedSpare.size() == 0
							&& ccodeArray.getAssignedSpareCount() == 0) {
						// Assign is off only when nothing valid is left and the array has no
						// assigned spare. An array that already has a spare keeps spare management
						// available.
						setDisableAssignLink(true);
						spareManagementDisabledReason = MaxviewUtil.getMsgNls()
								.getString("physicalRibbonIconSparePDDisabledReason7");
					}
				}
			}
		}

		// Re-enables assign when it is off but no rule gave a text.
		if (disableAssignLink && spareManagementDisabledReason.isEmpty()) {
			setDisableAssignLink(false);
			LOGGER.debug("Message for developers: Add spare management ribbon icon disabled reason");
		}
	}

	/**
	 * Assign disabled reason for spare and JBOD related ribbon icons while the
	 * controller is waiting on the SED password
	 * 
	 * @param controllerSEDEncryptionStatus
	 */
	private void waitingOnControllerPasswordReason(final String controllerSEDEncryptionStatus) {
		// Disables only assign, delete JBOD and unassign, and puts the helper's text on spare
		// management and verify. All other flags and texts are left to the routines the caller
		// runs next.
		final String disabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
		setDisableAssignLink(true);
		setDisableDeleteJbod(true);
		setDisableUnAssignLink(true);
		spareManagementDisabledReason = disabledReason;
		verifyPhysicalDeviceDisabledReason = disabledReason;
	}

	/**
	 * This method disables all ribbon icons and sets the disabled reason messages
	 * to the message explaining that a controller reboot is required for managed
	 * NVMe drives.
	 * 
	 * Note: In case of an error during the assignment of these messages, an error
	 * is logged with the exception details.
	 */
	private void managedNVMeDrivesRebootReason() {
		// Disables all eight links, then gives every text, verify included, the reboot key. A
		// caught exception of either type is logged. Because the flags are all set before the
		// first text is read, the links stay off with whatever texts were written before the
		// failure.
		try {
			setDisableAssignLink(true);
			setDisableDeleteJbod(true);
			setDisableInitLink(true);
			setDisableLocateLink(true);
			setDisableSecureEraseLink(true);
			setDisableUnAssignLink(true);
			setDisableSetDriveCache(true);
			setDisableForceOfflineLink(true);

			setPropertiesPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("xlrManagedControllerRebootReason");
			spareManagementDisabledReason = MaxviewUtil.getMsgNls()
					.getString("xlrManagedControllerRebootReason");
			initializePhysiaclDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("xlrManagedControllerRebootReason");
			verifyPhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("xlrManagedControllerRebootReason");
			locatePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("xlrManagedControllerRebootReason");
			erasePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("xlrManagedControllerRebootReason");
			forceOfflinePhysicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
					.getString("xlrManagedControllerRebootReason");
		} catch (MissingResourceException | ClassCastException e) {
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for array ribbon icon when user is non admin: ",
					e);
		}
	}

	/**
	 * Validates if a given NVMe drive is not applicable for configuration.
	 * 
	 * On an XLR controller a drive is considered "not valid" for configuration if
	 * it meets any of the following conditions:
	 * <ul>
	 * <li>The drive's status is "Failed Due To PSA", or</li>
	 * <li>The drive contains an OS partition but doesn't have only a reserved
	 * partition, or</li>
	 * <li>The drive state is 8, or</li>
	 * <li>The drive is neither unassigned, in state 129 nor HBA.</li>
	 * </ul>
	 *
	 * @param ccodeHardDrive The drive to be validated.
	 * @return {@code true} if the drive isn't valid for configuration,
	 *         {@code false} otherwise.
	 */
	private boolean isConfigureNVMeDriveNotValid(final CcodeHardDrive ccodeHardDrive) {
		// Returns false for a null drive or an adapter without 259 support. Otherwise any check
		// can mark the drive not valid, and later checks only set the flag, never clear it.
		// Example: an Unassigned drive in state 129 with no OS partition and no PSA failure
		// returns false; a Spare drive in state 255 returns true.
		boolean notValid = false;
		if (ccodeHardDrive != null) {

			if (ccodeHardDrive.getAdapter().supports(259)) {
				// Check #1: Check the selected drive status is failed due to a PSA
				if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")) {
					notValid = true;

					/*
					 * Check #2: Drive already contains a OS partition and does not have only
					 * reserved partition
					 */
				} else if (ccodeHardDrive.isContainsOSPartition()
						&& !ccodeHardDrive.isContainsOnlyReservedPartition()) {
					notValid = true;

					// Check #3: Drive state is 8
				} else if (ccodeHardDrive.getState() == 8) {
					notValid = true;
				}

				/*
				 * Check #4: Drive contains OS partition and does not have only reserved
				 * partition
				 */
				if (ccodeHardDrive.isContainsOSPartition()
						&& !ccodeHardDrive.isContainsOnlyReservedPartition()) {
					notValid = true;
				}

				// Check #5: Drive is neither unassigned, in state 129 nor HBA
				if (!ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")
						&& ccodeHardDrive.getState() != 129
						&& !ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")) {
					notValid = true;
				}
			} else {
				notValid = false;

			}
		}
		return notValid;
	}
}
