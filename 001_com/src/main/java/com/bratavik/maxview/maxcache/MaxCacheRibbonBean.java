package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import org.primefaces.model.TreeNode;

/*
 * Decides which MaxCache ribbon actions are enabled for a tree node and why
 * the others are disabled.
 */
public class MaxCacheRibbonBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Every link starts disabled until a branch enables it.
	 */
	private volatile boolean disableCreateMaxCacheLink = true;
	private volatile boolean disableSetMaxCacheLink = true;
	private volatile boolean disableLocateMaxCacheLink = true;
	private volatile boolean disableDeleteMaxCacheLink = true;
	private volatile boolean disableForceOnLineMaxCacheLink = true;
	/**
	 * Every reason starts empty.
	 */
	private volatile String setPropertiesMaxCacheDisabledReason = "";
	private volatile String createMaxCacheDisabledReason = "";
	private volatile String disableMaxCacheDisabledReason = ""; 
	private volatile String locateMaxCacheDisabledReason = "";
	private volatile String deleteMaxCacheDisabledReason = "";
	private volatile String forceOnlineMaxCacheDisabledReason = "";
	private volatile boolean allLinkDisabled;
	private static final Object LOCK = new Object();
	

	/**
	 * Sets the ribbon link flags and disabled reasons from the selected node's type, matched
	 * case-insensitively. A null node, or a type matched by no branch, leaves all current state
	 * unchanged.
	 */
	public void assignDisabledReason(TreeNode selectedNode) {

		if (selectedNode == null) {
			LOGGER.trace("treeNode is null");
			return;
		}

		// Only element 0 of this array is ever read.
		TreeNode[] treeNode = new TreeNode[] { selectedNode };

		if (treeNode[0].getType().equalsIgnoreCase("enter")) {

			// With no local managed system found, nothing is changed for the enter node.
			ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			if (managedSystem != null) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
				// Only access level 1 gets past this check. Every other level receives the
				// non-admin reasons.
				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();

				}
			}
		} else if (treeNode[0].getType().equalsIgnoreCase("host")) {

			// A host node's data must be a MaxViewNode holding a ManagedSystem, or this cast
			// throws.
			ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) treeNode[0].getData()).getRaidObject();
			RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
			int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason();
			}
		}

		else if (treeNode[0].getType().equalsIgnoreCase("Controller")) {

			RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode[0].getData()).getRaidObject();
			// Casting a null raid object yields null, so the null check below still applies.
			CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				// The order is feature support, then access level, then password state. An adapter
				// without feature 209 reports feature-not-supported even to a non-admin user.
				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();

				}

				// Check whether the controller is waiting on its password

				else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
						ccodeAdapter.getControllerSEDEncryptionStatus())) {
					// The generic invalid-node reasons are set before the password reason, so the
					// password reason is applied on top of them.
					invalidSelectedNodeDisabledReason();
					waitingOnControllerPasswordReason(raidObject, ccodeAdapter.getControllerSEDEncryptionStatus());
				} else {
					invalidSelectedNodeDisabledReason();
					createRibbonIconDisabledReason(raidObject);
				}
				// This check runs after the chain above, whatever that chain chose, even for
				// unsupported or non-admin controllers. It therefore has the last word on the
				// create reason. "Lockup Error" is tested first, so a display name containing both
				// phrases gets the lockup message.
				if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())
						|| MaxviewUtil.containsIgnoreCase("Failed", ccodeAdapter.getDisplayName())) {
					String message = null;
					if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())) {
						message = MaxviewUtil.getMsgNls().getString("controllerLockupErrorDisabledReason");
					} else {
						message = MaxviewUtil.getMsgNls().getString("controllerFailedDisabledReason");
					}
					controllerLockupErrorOrFailedDisabledReason(message);
				} else {
					LOGGER.trace("ccodeAdapter is null");
				}

			}
		} else if (treeNode[0].getType().equalsIgnoreCase("Array")) {

			RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode[0].getData()).getRaidObject();
			// The cast to CcodeArray happens before the null check, so a node whose raid object is
			// not an array throws here.
			CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
			CcodeArray ccodeArray = (CcodeArray) raidObject;

			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
						ccodeAdapter.getControllerSEDEncryptionStatus())) {
					// In this branch the password reason is applied before the generic reasons,
					// the reverse of the controller branch.
					waitingOnControllerPasswordReason(raidObject, ccodeAdapter.getControllerSEDEncryptionStatus());
					invalidSelectedNodeDisabledReason();

					// While the password is awaited, only cache arrays also receive the locate
					// reason.
					if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
						locateMaxCacheRibbonIconDisabledReason(raidObject);

					}

				} else if (ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
					invalidSelectedNodeDisabledReason();

				} else if (ccodeArray.getArrayType().equalsIgnoreCase("Data")
						|| ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

					// Only a cache array that is SED-encrypted on an SED-encrypted controller also
					// receives the set-properties reason.
					if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption()
							&& ccodeArray.isSedBasedEncryptedArray()
							&& ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
						invalidSelectedNodeDisabledReason();

						setPropertiesRibbonIconDisabledReason(raidObject); 
						createRibbonIconDisabledReason(raidObject); 
						locateMaxCacheRibbonIconDisabledReason(raidObject);
						deleteMaxCacheRibbonIconDisabledReason(raidObject);

					} else {
						invalidSelectedNodeDisabledReason();
						createRibbonIconDisabledReason(raidObject);
						locateMaxCacheRibbonIconDisabledReason(raidObject);
						deleteMaxCacheRibbonIconDisabledReason(raidObject);
					}

				} else {
					invalidSelectedNodeDisabledReason();
				}
			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		else if (treeNode[0].getType().equalsIgnoreCase("vdisks")) {
			RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode[0].getData()).getRaidObject();
			// The raid object must be a CcodeLogicalDrive. The adapter is read from it before the
			// null check.
			CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeLogicalDrive) raidObject).getAdapter();
			CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
						ccodeAdapter.getControllerSEDEncryptionStatus())) {
					invalidSelectedNodeDisabledReason();
					waitingOnControllerPasswordReason(raidObject, ccodeAdapter.getControllerSEDEncryptionStatus());
					// While the password is awaited, only cache logical drives also receive the
					// locate reason.
					if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
						locateMaxCacheRibbonIconDisabledReason(raidObject);

					}
				} else if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")) {

					invalidSelectedNodeDisabledReason();
					setPropertiesRibbonIconDisabledReason(raidObject);
					createRibbonIconDisabledReason(raidObject);
					locateMaxCacheRibbonIconDisabledReason(raidObject);
					deleteMaxCacheRibbonIconDisabledReason(raidObject);
					forceOnlineMaxCacheRibbonIconDisabledReason(raidObject);

				} else if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
						|| ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
					invalidSelectedNodeDisabledReason();
					createRibbonIconDisabledReason(raidObject);
					setPropertiesRibbonIconDisabledReason(raidObject);
					locateMaxCacheRibbonIconDisabledReason(raidObject);
					deleteMaxCacheRibbonIconDisabledReason(raidObject);
					forceOnlineMaxCacheRibbonIconDisabledReason(raidObject);
				} else {
					// A logical drive that is neither data nor cache gets only the create and
					// delete reasons on top of the generic ones.
					invalidSelectedNodeDisabledReason();
					createRibbonIconDisabledReason(raidObject);
					deleteMaxCacheRibbonIconDisabledReason(raidObject);
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		else if (treeNode[0].getType().equalsIgnoreCase("pdisks")) {
			RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode[0].getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeHardDrive) raidObject).getAdapter();
			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();

				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		else if (treeNode[0].getType().equalsIgnoreCase("Enclosure")) {

			RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode[0].getData()).getRaidObject();
			// Enclosures skip the feature 209 check and are gated by access level alone.
			CcodeAdapter ccodeAdapter = (CcodeAdapter) ((SESEnclosureDevice) raidObject).getAdapter();
			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");

			}
		}

		else if (treeNode[0].getType().equalsIgnoreCase("Connectors")) {

			// Connectors nodes take their adapter from the helper, not from a raid object.
			ConnectorHelper connectorHelper = (ConnectorHelper) ((MaxViewNode) treeNode[0].getData()).getHelper();

			CcodeAdapter ccodeAdapter = connectorHelper.getAdapter();

			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");

			}
		}

		else if (treeNode[0].getType().equalsIgnoreCase("otherdevice")) {
			RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode[0].getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();

				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		// run for controller/enclosure/other device
		else if (treeNode[0].getType().equalsIgnoreCase("MaxCachePool")) {
			TreeNode parentNode = treeNode[0].getParent();
			// The adapter comes from the parent node, so the parent's data must be a MaxViewNode
			// whose raid object is a CcodeAdapter or null.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) parentNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			// Access defaults to 1 and is only queried when the parent is a Controller, so any
			// other parent passes the access check.
			int accessLevel = 1;
			if (ccodeAdapter != null) {
				// for controller we can use normal access check
				if (parentNode.getType().equalsIgnoreCase("Controller")) {
					accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				}

				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();
					// On an admin pool node, feature-not-supported is applied after the generic
					// reasons, whatever the adapter supports.
					featureNotSupportedDisabledReason();
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		// run for controller/enclosure/other device
		else if (treeNode[0].getType().equalsIgnoreCase("Arrays")) {
			TreeNode parentNode = treeNode[0].getParent();
			RaidObject raidObject = (RaidObject) ((MaxViewNode) parentNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			int accessLevel = 1;
			if (ccodeAdapter != null) {
				// for controller we can use normal access check
				if (parentNode.getType().equalsIgnoreCase("Controller")) {
					accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				}

				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();
					featureNotSupportedDisabledReason();
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		// run for controller/enclosure/other device
		else if (treeNode[0].getType().equalsIgnoreCase("LogicalDevices")) {
			TreeNode parentNode = treeNode[0].getParent();
			RaidObject raidObject = (RaidObject) ((MaxViewNode) parentNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			int accessLevel = 1;
			if (ccodeAdapter != null) {
				// for controller we can use normal access check
				if (parentNode.getType().equalsIgnoreCase("Controller")) {
					accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				}

				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();
					featureNotSupportedDisabledReason();
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		// run for controller/enclosure/other device
		else if (treeNode[0].getType().equalsIgnoreCase("PhysicalDevices")) {
			TreeNode parentNode = treeNode[0].getParent();
			RaidObject raidObject = (RaidObject) ((MaxViewNode) parentNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			int accessLevel = 1;
			if (ccodeAdapter != null) {
				// for controller we can use normal access check
				if (parentNode.getType().equalsIgnoreCase("Controller")) {
					accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				}

				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();

				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		// run for controller/enclosure/other device
		else if (treeNode[0].getType().equalsIgnoreCase("UnconfiguredDevices")) {
			TreeNode parentNode = treeNode[0].getParent();
			RaidObject raidObject = (RaidObject) ((MaxViewNode) parentNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			int accessLevel = 1;
			if (ccodeAdapter != null) {
				// for controller we can use normal access check
				if (parentNode.getType().equalsIgnoreCase("Controller")) {
					accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				}

				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();

				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		else if (treeNode[0].getType().equalsIgnoreCase("NVMePCIAddress")) {
			// Controller/PhysicalDevices/PCIAddress

			TreeNode parentNode = treeNode[0].getParent();
			// This compares with case-sensitive equals, unlike the other type checks. It climbs at
			// most one extra level. For example, with Controller > PhysicalDevices > X >
			// NVMePCIAddress, parentNode becomes PhysicalDevices and the adapter node becomes
			// Controller.
			if (!"PhysicalDevices".equals(parentNode.getType())) {
				parentNode = parentNode.getParent();
			}

			// The node above PhysicalDevices must hold a raid object that can be cast to
			// CcodeAdapter, or the cast fails.
			TreeNode adapterNode = parentNode.getParent();
			RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			int accessLevel = 1;
			if (ccodeAdapter != null) {
				// for controller we can use normal access check
				if (adapterNode.getType().equalsIgnoreCase("Controller")) {
					accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				}

				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();

				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}
	}

	private void controllerLockupErrorOrFailedDisabledReason(String message) {
		// A null message is only logged. It is still stored as the create reason, and the create
		// link is disabled either way.
		if (message == null) {

			LOGGER.trace("Message is null");
		}

		// The generic reset runs first, so the create reason assigned on the next line is the one
		// left in place.
		invalidSelectedNodeDisabledReason();
		createMaxCacheDisabledReason = message;
		setDisableCreateMaxCacheLink(true);
	}


}
