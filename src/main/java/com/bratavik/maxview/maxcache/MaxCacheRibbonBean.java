/*
 * Decides, for the node selected in a PrimeFaces tree, which of five cache ribbon actions (create,
 * set properties, locate, delete, force online) are disabled, and which localized text explains
 * each. Results live in volatile flags and reason strings that the page reads back through
 * getters. assignDisabledReason dispatches on node type. Blanket helpers first disable every link
 * with a shared text. Per-action methods then clear their own text, look for a reason, and in a
 * finally block re-enable their link if it is still disabled without text. Later calls overwrite
 * earlier ones, so call order decides the result. setDisableLinks separately sets flags, mostly
 * without texts, from the access level and the given object.
 */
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
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import java.util.Iterator;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.Job;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDriveIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceIdentifiableFilter;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
/*
 * Decides which MaxCache ribbon actions are enabled for a tree node and why
 * the others are disabled.
 */

public class MaxCacheRibbonBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Each link flag starts true, so every action is disabled until a deciding method runs. The
	 * per-action methods rely on a caller having set their flag true first. Outside their finally
	 * blocks, and the failed-write-back cases in the delete logic, they only ever set it to true.
	 */
	private volatile boolean disableCreateMaxCacheLink = true;

	private volatile boolean disableSetMaxCacheLink = true;

	private volatile boolean disableLocateMaxCacheLink = true;

	private volatile boolean disableDeleteMaxCacheLink = true;

	private volatile boolean disableForceOnLineMaxCacheLink = true;

	/**
	 * Reason texts start empty and are filled from the message bundle returned by
	 * MaxviewUtil.getMsgNls(). An empty text on a disabled link is what the per-action finally
	 * blocks treat as no reason found.
	 */
	private volatile String setPropertiesMaxCacheDisabledReason = "";

	private volatile String createMaxCacheDisabledReason = "";

	/**
	 * Text for the write-cache action. It has no flag of its own and is set alongside the others
	 * by the blanket helpers. logDisabledReasons prints it only when allLinkDisabled is true.
	 */
	private volatile String disableMaxCacheDisabledReason = "";

 
	private volatile String locateMaxCacheDisabledReason = "";

	private volatile String deleteMaxCacheDisabledReason = "";

	private volatile String forceOnlineMaxCacheDisabledReason = "";

	/**
	 * Holds the result of the last isAllLinkDisabled call, which recomputes it each time.
	 * setAllLinkDisabled can also overwrite it. logDisabledReasons reads the field directly, so it
	 * sees whatever the last of those calls left.
	 */
	private volatile boolean allLinkDisabled;

	/**
	 * Static, so one lock is shared by every instance of this bean. Only
	 * forceOnlineMaxCacheRibbonIconDisabledReason synchronizes on it, so that method runs one call
	 * at a time across all instances, while the other deciding methods take no lock.
	 */
	private static final Object LOCK = new Object();

	

	/**
	 * Entry point for a tree selection. Compares selectedNode.getType() case-insensitively against
	 * a fixed list of node types and runs the first matching branch. A type that matches none
	 * leaves every flag and text as the previous selection left them. Node data is cast to
	 * MaxViewNode and its raid object to the class the branch expects; a mismatched cast throws a
	 * ClassCastException that this method does not catch.
	 */
	public void assignDisabledReason(TreeNode selectedNode) {

		// A null node returns before any state changes, so the ribbon keeps the previous
		// selection's flags and texts.
		if (selectedNode == null) {
			LOGGER.trace("treeNode is null");
			return;
		}

		// The enterprise root uses the local managed system from Launch rather than the node's own
		// data. When no local system is found, nothing is changed.
		if (selectedNode.getType().equalsIgnoreCase("enter")) {

			ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			if (managedSystem != null) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				// Only access level 1 goes on to the invalid-node texts; any other value takes the
				// non-admin texts. Both helpers disable all five links, so the level only changes
				// which explanation the user sees.
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					invalidSelectedNodeDisabledReason();

				}
			}
		} else if (selectedNode.getType().equalsIgnoreCase("host")) {

			// Host nodes carry a ManagedSystem as their raid object. Its tree RAID system decides
			// the access level, just as in the root branch.
			ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
			int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
			if (accessLevel != 1) {
				nonAdminDisabledReason();
			} else {
				invalidSelectedNodeDisabledReason();
			}
		}

		else if (selectedNode.getType().equalsIgnoreCase("Controller")) {

			// Controller nodes hold the adapter itself as the raid object, so the same reference
			// is passed to the helpers below both as RaidObject and as CcodeAdapter.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				// The checks run in a fixed order and the first true one wins: capability 209
				// missing, then an access level other than 1, then a controller waiting on its
				// password, then the normal path. Reordering them changes which text the user sees
				// when several conditions hold at once.
				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();

				}

				// Check whether the controller is waiting on its password

				else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
						ccodeAdapter.getControllerSEDEncryptionStatus())) {
					// The blanket helper first disables every link with generic texts. For an
					// adapter, waitingOnControllerPasswordReason then replaces only the create
					// text with the password text.
					invalidSelectedNodeDisabledReason();
					waitingOnControllerPasswordReason(raidObject, ccodeAdapter.getControllerSEDEncryptionStatus());
				} else {
					// Normal path. After the blanket disable, createRibbonIconDisabledReason
					// clears the create text, and if it finds no reason its finally block
					// re-enables create. The other four links stay disabled with their generic
					// texts.
					invalidSelectedNodeDisabledReason();
					createRibbonIconDisabledReason(raidObject);
				}
				// Runs after the chain above whichever branch it took, including the unsupported
				// and non-admin ones. A display name containing "Lockup Error" (tested first) or
				// "Failed" resets every link through invalidSelectedNodeDisabledReason. The
				// matching text then goes on create, replacing any text set above.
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
		} else if (selectedNode.getType().equalsIgnoreCase("Array")) {

			// Array nodes carry a CcodeArray, and the adapter is taken from that array.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
			CcodeArray ccodeArray = (CcodeArray) raidObject;

			if (ccodeAdapter != null) {
				int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				// Same ordering as for controllers: capability, then access, then controller
				// password, then the array-type cases.
				if (!ccodeAdapter.supports(209)) {
					featureNotSupportedDisabledReason();
				}

				else if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
						ccodeAdapter.getControllerSEDEncryptionStatus())) {
					// Here the password texts are written first and then overwritten by
					// invalidSelectedNodeDisabledReason, so the generic texts are what remain. For
					// a cache array the locate text is then recomputed, and locate may be
					// re-enabled.
					waitingOnControllerPasswordReason(raidObject, ccodeAdapter.getControllerSEDEncryptionStatus());
					invalidSelectedNodeDisabledReason();

					if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
						locateMaxCacheRibbonIconDisabledReason(raidObject);

					}

				} else if (ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
					// Data arrays end with every link disabled and the generic texts; no
					// per-action method runs for them.
					invalidSelectedNodeDisabledReason();

				} else if (ccodeArray.getArrayType().equalsIgnoreCase("Data")
						|| ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

					// Data arrays were caught by the branch above, so only Cache arrays reach this
					// block. Set properties is evaluated only when the controller uses SED
					// encryption and the cache array is SED encrypted. Otherwise it keeps its
					// blanket disable.
					if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption()
							&& ccodeArray.isSedBasedEncryptedArray()
							&& ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
						invalidSelectedNodeDisabledReason();

						setPropertiesRibbonIconDisabledReason(raidObject); 
						createRibbonIconDisabledReason(raidObject); 
						locateMaxCacheRibbonIconDisabledReason(raidObject);
						deleteMaxCacheRibbonIconDisabledReason(raidObject);

					} else {
						// Plain cache arrays evaluate create, locate and delete. Set properties
						// and force online stay disabled with the generic texts.
						invalidSelectedNodeDisabledReason();
						createRibbonIconDisabledReason(raidObject);
						locateMaxCacheRibbonIconDisabledReason(raidObject);
						deleteMaxCacheRibbonIconDisabledReason(raidObject);
					}

				} else {
					// Array types other than Data and Cache keep only the blanket disable.
					invalidSelectedNodeDisabledReason();
				}
			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		else if (selectedNode.getType().equalsIgnoreCase("vdisks")) {
			// Logical drive nodes take the adapter from the CcodeLogicalDrive, and the branch
			// order matches the array case.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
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
					// Unlike the array branch, the blanket texts go first and the password texts
					// second. So create, set properties, delete and force online keep the password
					// text. Locate keeps the generic one unless the cache-drive check below
					// replaces it or re-enables the link.
					invalidSelectedNodeDisabledReason();
					waitingOnControllerPasswordReason(raidObject, ccodeAdapter.getControllerSEDEncryptionStatus());
					if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
						locateMaxCacheRibbonIconDisabledReason(raidObject);

					}
				} else if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")) {

					// Data drives run all five per-action methods. Each starts from the blanket
					// disable, so each link ends enabled only when its own method finds no reason.
					invalidSelectedNodeDisabledReason();
					setPropertiesRibbonIconDisabledReason(raidObject);
					createRibbonIconDisabledReason(raidObject);
					locateMaxCacheRibbonIconDisabledReason(raidObject);
					deleteMaxCacheRibbonIconDisabledReason(raidObject);
					forceOnlineMaxCacheRibbonIconDisabledReason(raidObject);

				} else if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
						|| ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
					// Data drives were taken by the branch above, so only Cache drives reach here.
					// They run the same five per-action methods in a different order. The order
					// has no effect, because each of those methods touches only its own flag and
					// text.
					invalidSelectedNodeDisabledReason();
					createRibbonIconDisabledReason(raidObject);
					setPropertiesRibbonIconDisabledReason(raidObject);
					locateMaxCacheRibbonIconDisabledReason(raidObject);
					deleteMaxCacheRibbonIconDisabledReason(raidObject);
					forceOnlineMaxCacheRibbonIconDisabledReason(raidObject);
				} else {
					// Any other drive type gets create and delete evaluated. When the adapter
					// supports capability 203, both methods give such a drive a type-specific
					// text, so both links then stay disabled.
					invalidSelectedNodeDisabledReason();
					createRibbonIconDisabledReason(raidObject);
					deleteMaxCacheRibbonIconDisabledReason(raidObject);
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		else if (selectedNode.getType().equalsIgnoreCase("pdisks")) {
			// Whenever the adapter is found, physical drive nodes end with all five links
			// disabled; only the text differs.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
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

		else if (selectedNode.getType().equalsIgnoreCase("Enclosure")) {

			// Enclosure nodes skip the capability check and go straight to the access level. An
			// unsupported controller therefore still shows the generic invalid-node texts here.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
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

		else if (selectedNode.getType().equalsIgnoreCase("Connectors")) {

			// Connector nodes carry a ConnectorHelper rather than a raid object, and the adapter
			// comes from that helper.
			ConnectorHelper connectorHelper = (ConnectorHelper) ((MaxViewNode) selectedNode.getData()).getHelper();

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

		else if (selectedNode.getType().equalsIgnoreCase("otherdevice")) {
			// Other-device nodes hold an adapter as their raid object, like controller nodes, but
			// always end with all links disabled once the adapter is found.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedNode.getData()).getRaidObject();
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
		else if (selectedNode.getType().equalsIgnoreCase("MaxCachePool")) {
			// Container nodes take the adapter from the parent node's raid object rather than from
			// their own data.
			TreeNode parentNode = selectedNode.getParent();
			RaidObject raidObject = (RaidObject) ((MaxViewNode) parentNode.getData()).getRaidObject();
			CcodeAdapter ccodeAdapter = (CcodeAdapter) (raidObject);

			// Defaults to 1, so only a Controller parent triggers a real access check. Under any
			// other parent type the user is treated as having level 1.
			int accessLevel = 1;
			if (ccodeAdapter != null) {
				// for controller we can use normal access check
				if (parentNode.getType().equalsIgnoreCase("Controller")) {
					accessLevel = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());

				}

				if (accessLevel != 1) {
					nonAdminDisabledReason();
				} else {
					// The feature-not-supported texts overwrite the invalid-node texts written
					// just before. Admins therefore see the unsupported message on every link
					// here, with no capability test at all.
					invalidSelectedNodeDisabledReason();
					featureNotSupportedDisabledReason();
				}

			} else {
				LOGGER.trace("ccodeAdapter is null");
			}
		}

		// run for controller/enclosure/other device
		else if (selectedNode.getType().equalsIgnoreCase("Arrays")) {
			// Same as the pool container, but with the capability 209 test first. Both the
			// unsupported path and the admin path end with the unsupported texts; non-admins get
			// the non-admin texts.
			TreeNode parentNode = selectedNode.getParent();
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
		else if (selectedNode.getType().equalsIgnoreCase("LogicalDevices")) {
			// Mirrors the pool container: there is no capability test, and admins end with the
			// unsupported texts.
			TreeNode parentNode = selectedNode.getParent();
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
		else if (selectedNode.getType().equalsIgnoreCase("PhysicalDevices")) {
			// The physical-device and unconfigured containers test capability 209 first. Otherwise
			// admins end with the generic invalid-node texts.
			TreeNode parentNode = selectedNode.getParent();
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
		else if (selectedNode.getType().equalsIgnoreCase("UnconfiguredDevices")) {
			TreeNode parentNode = selectedNode.getParent();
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

		else if (selectedNode.getType().equalsIgnoreCase("NVMePCIAddress")) {
			// Controller/PhysicalDevices/PCIAddress

			TreeNode parentNode = selectedNode.getParent();
			// Finds the controller node above an NVMe address node. If the parent is the
			// PhysicalDevices container, its parent is the controller; otherwise one more level is
			// climbed first. With Controller > PhysicalDevices > Address the adapter node is
			// Controller. With Controller > PhysicalDevices > X > Address the walk skips X. This
			// comparison is case-sensitive, unlike the type checks above.
			if (!"PhysicalDevices".equals(parentNode.getType())) {
				parentNode = parentNode.getParent();
			}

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


	/**
	 * Disables every link with the generic texts, then puts the given message on create. A null
	 * message is only traced and is stored as it is.
	 */
	private void controllerLockupErrorOrFailedDisabledReason(String message) {
		if (message == null) {

			LOGGER.trace("Message is null");
		}

		invalidSelectedNodeDisabledReason();
		createMaxCacheDisabledReason = message;
		setDisableCreateMaxCacheLink(true);
	}

	
	/**
	 * Decides the create flag and text for a controller, a logical drive or an array. It clears
	 * the create text first and relies on the caller's blanket disable. Every disabling branch
	 * sets the flag and a text; the finally block re-enables create when the text is still empty.
	 * A caught exception is logged and the finally block still runs, so an exception thrown before
	 * any text is set leaves create enabled.
	 */
	private void createRibbonIconDisabledReason(Object raidObject) {
		if (null==raidObject) {
			LOGGER.trace("raidObject is nul");
		}
		createMaxCacheDisabledReason = "";
		boolean atleastOneValidLogical;
		boolean[] hasInValidLogicalDeviceSEDStatusToAssignMaxCache;
		// Computed once for all branches. getMaximumReadyDriveCount derives a count only from a
		// CcodeAdapter or a CcodeLogicalDrive and returns 0 for any other object.
		int maximunReadyDriveCount = getMaximumReadyDriveCount((RaidObject) raidObject);
		try {
			if (raidObject instanceof CcodeAdapter) {
				CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject;
				// Capability 203 gates the whole controller branch. Without it, create gets the
				// unsupported text at the end.
				if (ccodeAdapter.supports(203)) {
					// Dividing by 1024.0*1024 keeps the fraction. An unused size of 16777216 gives
					// exactly 16.0, which passes the strict below-16 test further down. 16777215
					// gives just under 16 and disables create.
					double maxCacheUnusedSizeInGB = ccodeAdapter.getMaxCacheUnusedSize()/(1024.0*1024);
					int cacheStatus = ccodeAdapter.getCacheStatus();
					// An ordered else-if chain in which the first matching condition picks the
					// text. Abnormal logical devices outrank missing drives, an empty controller,
					// low space, cache status, transformation and encryption lock.
					if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
						setDisableCreateMaxCacheLink(true);
						if (ccodeAdapter.isDirtyCacheFlushFailures()) {
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
						} else {
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
									.getString("ribbonIconAbnormalLogicalDisabledReason");
						}
					}
					else if (!ccodeAdapter.hasSmartCache() && (maximunReadyDriveCount == 0)) {
						// No existing cache, and no ready SSD drive to build one from.
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason15");
					}
					else if (ccodeAdapter.getLogicalDriveCount() == 0) {
						// A controller with no logical drive at all gets text 17.
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason17");
					}
					else if (maxCacheUnusedSizeInGB < 16) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason1");
					}
					else if (cacheStatus==2 || cacheStatus==3) {
						// Only cache status 2 or 3 reaches here. The string from
						// getControllerCacheStatusInString, lowercased, fills the message
						// argument.
						setDisableCreateMaxCacheLink(true);
						String cacheStatusString = MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase();
						String[] strArgs = {cacheStatusString};
						createMaxCacheDisabledReason = MaxviewUtil.getMsgNls("maxCacheRibbonIconCommonDisabledReason14", strArgs);
					}
					else if (ccodeAdapter.isControllerHasAnArrayInTransformation()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("createMaxCacheRibbonIconAnyArrayHasTransformationDisabledReason");
					} else if (ccodeAdapter.isEncryptionControllerLocked()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDControllerLockedDisabledReason");
					}
					else if (ccodeAdapter.supports(209) && ccodeAdapter.supports(208) && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
						// Reached only when capabilities 209 and 208 are both supported and the
						// backup status equals "Ok" ignoring case. Otherwise the tail branches
						// choose between the unsupported text and text 7. A full logical-drive
						// slot table stops create before anything else in this block.
						if (!ccodeAdapter.hasLogicalDriveSlotAvailable()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason1");
						} else if (ccodeAdapter.getNoBatteryWriteCache() || ccodeAdapter.isOverallBatteryBackupOk()) {
							// Create needs either write cache without a battery or an overall
							// battery backup that is OK. Otherwise text 4 applies.
							if (ccodeAdapter.hasSmartCache()) {
								// Finds the first child array whose type is Cache, skipping
								// children that are not CcodeArray. If none is found while
								// hasSmartCache is true, no text is set below and the finally
								// block enables create.
								CcodeArray cacheArray = null;
								Enumeration arrays = ccodeAdapter.getArraysContainer().enumerateChildren();
								while (arrays.hasMoreElements()) {
									SmartArray array = (SmartArray) arrays.nextElement();
									if (array instanceof CcodeArray) {
										CcodeArray ccodearray = (CcodeArray) array;
										if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
											cacheArray = ccodearray;
											break;
										}
									}
								}
								if (cacheArray != null) {
									// Unused blocks are divided by 1024*1024 in long arithmetic
									// before multiplying by the block size, so any remainder is
									// dropped. For example, 67108864 unused blocks of 512 give 64
									// * 512 = 32768 for RaidObjectSize, while 1048575 blocks give
									// 0. A non-numeric string makes parseLong throw
									// NumberFormatException, which the outer catch logs.
									RaidObjectSize cacheRaidObjectSize = new RaidObjectSize(((Long
											.parseLong(cacheArray.getUnUsedSpace()) / (1024 * 1024)) * Long
											.parseLong(cacheArray.getBlockSize())));
									double cacheUnusedSize = cacheRaidObjectSize.getGigaBytes();
									Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter
											.getLogicalDriveCollection(null);
									// Scans every logical drive for one that could be accelerated.
									// The first valid drive sets the flag true and ends the loop.
									// A rejected drive records its reason in the SED flags and the
									// scan goes on, so those flags can stay true even when a valid
									// drive comes later. They are read only when no valid drive
									// exists.
									atleastOneValidLogical = false;
									boolean isLogicalDeviceSEDEncryptionStatusMismatch = false;
									boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
									for (CcodeLogicalDrive logicalDrive : logicalDrives) {
										RaidObjectSize logicalSizeObject = logicalDrive
												.getDataSpaceSizeObject();
										CcodeArray ccodeArray = (CcodeArray) logicalDrive.getArray();
										// Drives on an SSD array must also not have SSD I/O bypass
										// on that array. The other criteria match the non-SSD
										// branch below: Data type, more than 16 on getGigaBytes,
										// not already using "maxCache", member block size "512",
										// display state Optimal, and not on the boot connector.
										if (null!=ccodeArray && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
											CcodeArray logicalCcodeArray = (CcodeArray) logicalDrive.getArray();
											if (logicalCcodeArray==null) {
											}
											else if (logicalDrive.getDriveType().equalsIgnoreCase("Data") && logicalSizeObject.getGigaBytes() > 16
													&& !logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
													&& logicalDrive.getMemberBlockSize().equals("512")
													&& logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
													&& !logicalDrive.isLogicalOnBootConnector() && !logicalCcodeArray.isSSDIOBypass()) {
												// A size shown in TB qualifies only up to 1024 TB. A
												// larger one matches no branch, sets no flag, and
												// the scan continues. Sizes shown in other units go
												// straight to the SED checks.
												if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
													if (logicalSizeObject.getTeraBytes() <= 1024) {
														// SED checks on the drive's array, in order: the
														// qualification status text, a locked drive,
														// qualification in progress, qualification failed,
														// then an encryption mismatch with the cache array.
														// Any hit marks the drive invalid but lets the scan
														// continue.
														if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
															// The mismatch counts only when the controller uses
															// SED encryption. A drive whose array encryption
															// differs from the cache array's is rejected here.
															// The final text then depends on whether the cache
															// is SED encrypted.
															isLogicalDeviceSEDEncryptionStatusMismatch = true;
															atleastOneValidLogical = false;
														} else {
															atleastOneValidLogical = true;
															break;
														}
													}
												} else {
													if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
														isLogicalDeviceSEDEncryptionStatusMismatch = true;
														atleastOneValidLogical = false;
													} else {
														atleastOneValidLogical = true;
														break;
													}
												}
											}

										} else if (logicalDrive.getDriveType().equalsIgnoreCase("Data") && logicalSizeObject.getGigaBytes() > 16
												&& !logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
												&& logicalDrive.getMemberBlockSize().equals("512")
												&& logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
												&& !logicalDrive.isLogicalOnBootConnector()) {
											// Non-SSD arrays use the same criteria and SED checks
											// as above, without the SSD I/O bypass condition.
											if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
												if (logicalSizeObject.getTeraBytes() <= 1024) {
													if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
														isLogicalDeviceSEDEncryptionStatusMismatch = true;
														atleastOneValidLogical = false;
													} else {
														atleastOneValidLogical = true;
														break;
													}
												}
											} else {
												if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
													isLogicalDeviceSEDEncryptionStatusMismatch = true;
													atleastOneValidLogical = false;
												} else {
													atleastOneValidLogical = true;
													break;
												}
											}
										}
									}
									// Decision order after the scan: cache space of at most 16,
									// then a cache array whose status is not "OK", then no valid
									// drive. The space test is inclusive here, while the
									// controller-level test above is strictly below 16.
									if (cacheUnusedSize <= 16) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason12");
									}
									else if (cacheArray != null && !cacheArray.getStatus().equalsIgnoreCase("OK")) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCommonDisabledReason20");
									} else if (!atleastOneValidLogical) {
										// SED status problems take precedence. An encryption
										// mismatch picks its text by whether the existing cache is
										// SED encrypted. Any other rejection falls back to text
										// 13.
										if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil
													.getMsgNls()
													.getString("maxCacheRibbonIconCreateVDDisabledReason17");
										}
										else if (ccodeAdapter.isControllerSEDEncryption()) {
											if (isLogicalDeviceSEDEncryptionStatusMismatch) {
												if (ccodeAdapter.isMaxCacheSEDEncrypted()) {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidEncryptedLDDisabledReason");
												} else {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidPlaintextLDDisabledReason");
												}
											} else {
												setDisableCreateMaxCacheLink(true);
												createMaxCacheDisabledReason = MaxviewUtil
														.getMsgNls()
														.getString("maxCacheRibbonIconCreateVDDisabledReason13");	
											}
										} else {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil
													.getMsgNls()
													.getString("maxCacheRibbonIconCreateVDDisabledReason13");	
										}
									} else {
										// A one-element array used as a mutable flag. Even when a
										// valid drive was found, any controller array whose status
										// is the SED qualification text disables create with text
										// 19.
										hasInValidLogicalDeviceSEDStatusToAssignMaxCache = new boolean[1];
										hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = false;
										for (Object eachArray : ccodeAdapter.getArrayCollection(null)) {
											CcodeArray ccodeArray = (CcodeArray) eachArray;
											if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											}  else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											}
										}
										if (hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0]) {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil
													.getMsgNls()
													.getString("maxCacheRibbonIconCreateVDDisabledReason19");
										}
									}
								}
							} else {
								// Without an existing cache, the same scan runs with no cache
								// array to compare. There is no encryption-mismatch check, and the
								// cache-space and cache-status checks are skipped.
								Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter
										.getLogicalDriveCollection(null);
								atleastOneValidLogical = false;
								boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
								for (CcodeLogicalDrive logicalDrive : logicalDrives) {
									CcodeArray ccodeArray = (CcodeArray) logicalDrive.getArray();
									RaidObjectSize logicalSizeObject = logicalDrive
											.getDataSpaceSizeObject();
									if (null!=ccodeArray && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
										CcodeArray logicalCcodeArray = (CcodeArray) logicalDrive.getArray();
										if (logicalCcodeArray==null) {
										}
										else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
												&& logicalSizeObject.getGigaBytes() > 16
												&& !logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
												&& logicalDrive.getMemberBlockSize().equals("512")
												&& logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
												&& !logicalDrive.isLogicalOnBootConnector() && !logicalCcodeArray.isSSDIOBypass()) {
											if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
												if (logicalSizeObject.getTeraBytes() <= 1024) {
													if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else {
														atleastOneValidLogical = true;
														break;
													}
												}
											} else {
												if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else {
													atleastOneValidLogical = true;
													break;
												}
											}
										}

									} else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
											&& logicalSizeObject.getGigaBytes() > 16 
											&& !logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
											&& logicalDrive.getMemberBlockSize().equals("512")
											&& logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
											&& !logicalDrive.isLogicalOnBootConnector()) {
										if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
											if (logicalSizeObject.getTeraBytes() <= 1024) {
												if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else {
													atleastOneValidLogical = true;
													break;
												}
											}
										} else {
											if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else {
												atleastOneValidLogical = true;
												break;
											}
										}
									}
								}
								// No valid drive: SED status problems give text 17, and everything
								// else gives text 13.
								if (!atleastOneValidLogical) {
									if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason17");
									} else {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason13");
									}
								} else {
									hasInValidLogicalDeviceSEDStatusToAssignMaxCache = new boolean[1];
									hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = false;
									for (Object eachArray : ccodeAdapter.getArrayCollection(null)) {
										CcodeArray ccodeArray = (CcodeArray) eachArray;
										if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										}  else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										}
									}
									if (hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0]) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason19");
									}
								}
							}
						} else {
							// Neither battery-free write cache nor a good battery backup is
							// available.
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason4");
						}
					} else if (!ccodeAdapter.supports(209)) {
						// Capability 209 missing gives the unsupported text. Otherwise capability
						// 208 is missing or the backup status is not "Ok", which gives text 7.
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
					} else {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason7");
					}
				} else {
					// The controller lacks capability 203.
					setDisableCreateMaxCacheLink(true);
					createMaxCacheDisabledReason = MaxviewUtil
							.getMsgNls()
							.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
				}
			} else if (raidObject instanceof CcodeLogicalDrive) {
				// A logical drive is selected. Only Data drives can receive a cache; any other
				// type gets text 7 with the drive type as its argument. If the adapter lacks
				// capability 203, nothing is set and the finally block enables create.
				CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive)raidObject;
				if (ccodeLogicalDrive.getAdapter().supports(203)) {
					if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")) {
						CcodeAdapter ccodeAdapter = (CcodeAdapter)ccodeLogicalDrive.getAdapter();
						double maxCacheUnusedSizeInGB = ccodeAdapter.getMaxCacheUnusedSize()/(1024.0*1024);
						// First pass: abnormal devices, a full slot table, cache space below 16,
						// then a cache status other than 0 or 1. The chain that follows can
						// overwrite its text.
						if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
							setDisableCreateMaxCacheLink(true);
							if (ccodeAdapter.isDirtyCacheFlushFailures()) {
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
							} else {
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconAbnormalLogicalDisabledReason");
							}
						} else if (!ccodeLogicalDrive.getAdapter().hasLogicalDriveSlotAvailable()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("logicalRibbonIconCreateVDDisabledReason1");
						} else if (maxCacheUnusedSizeInGB < 16) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCommonDisabledReason2");
						} else if (ccodeAdapter.getCacheStatus()!=1 && ccodeAdapter.getCacheStatus()!=0) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason2");
						}
						// Second chain, run after the first. When one of its conditions holds, its
						// text replaces the first chain's. A text from the first chain (slots,
						// space or cache status) survives only when this chain takes the 208/209
						// branch and finds no reason there.
						if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
							setDisableCreateMaxCacheLink(true);
							if (ccodeAdapter.isDirtyCacheFlushFailures()) {
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
							} else {
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconAbnormalLogicalDisabledReason");
							}
						}
						else if (ccodeAdapter.hasSmartCache() == false && maximunReadyDriveCount == 0) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason15");
						}
						else if (ccodeAdapter.isControllerSEDEncryption() && ccodeAdapter.hasSmartCache() == false && ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() && maximunReadyDriveCount == 0) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason15");
						}
						else if (ccodeAdapter.isControllerHasAnArrayInTransformation()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("createMaxCacheRibbonIconAnyArrayHasTransformationDisabledReason");
						} else if (ccodeAdapter.isEncryptionControllerLocked()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDControllerLockedDisabledReason");
						}
						else if (ccodeAdapter.supports(209) && ccodeAdapter.supports(208) && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
							// Tests only the selected drive. It uses the same criteria as the
							// controller scan, plus no running progress (or parity initialization
							// type 2) and a state other than 255.
							boolean validLogicalDevice = false;
							double cacheUnusedSize = 0;
							RaidObjectSize logicalSizeObject = ccodeLogicalDrive
									.getDataSpaceSizeObject();
							CcodeArray cacheArray = null;
							boolean isLogicalDeviceSEDEncryptionStatusMismatch = false;
							boolean hasCacheArray = false;
							// With an existing cache, finds the first Cache-type array and
							// computes its unused space as in the controller branch. hasCacheArray
							// records that such an array was found.
							if (ccodeAdapter.hasSmartCache()) {
								Enumeration arrays = ccodeAdapter.getArraysContainer().enumerateChildren();
								while (arrays.hasMoreElements()) {
									SmartArray array = (SmartArray) arrays.nextElement();
									if (array instanceof CcodeArray) {
										CcodeArray ccodearray = (CcodeArray) array;
										if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
											cacheArray = ccodearray;
											hasCacheArray = true;
											break;
										}
									}
								}
								if (cacheArray!=null) {
									RaidObjectSize cacheRaidObjectSize = new RaidObjectSize(((Long
											.parseLong(cacheArray.getUnUsedSpace()) / (1024 * 1024)) * Long
											.parseLong(cacheArray.getBlockSize())));
									cacheUnusedSize = cacheRaidObjectSize.getGigaBytes();
								}
							}
							boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
							CcodeArray ccodeArray = (CcodeArray) ccodeLogicalDrive.getArray();
							// A null array skips the SSD branch, and the drive is then tested
							// against the non-SSD criteria.
							if (null!=ccodeArray && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
								if (logicalSizeObject.getGigaBytes() > 16 && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType()==2) && ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")  && ccodeLogicalDrive.getState()!=255
										&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
										&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
										&& !ccodeLogicalDrive.isLogicalOnBootConnector() && !ccodeArray.isSSDIOBypass()) {
									if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
										if (logicalSizeObject.getTeraBytes() <= 1024) {
											if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
												isLogicalDeviceSEDEncryptionStatusMismatch = true;
												validLogicalDevice = false;
											} else {
												validLogicalDevice = true;
											}
										}
									} else {
										if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
											isLogicalDeviceSEDEncryptionStatusMismatch = true;
											validLogicalDevice = false;
										} else {
											validLogicalDevice = true;
										}
									}
								} else {
									// A drive that fails the basic criteria is invalid without any
									// SED flag being set, so the generic invalid-drive text
									// applies later.
									validLogicalDevice = false;
								}

							} else if (logicalSizeObject.getGigaBytes() > 16 && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType()==2) && ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")  && !ccodeLogicalDrive.isLogicalOnBootConnector() && ccodeLogicalDrive.getState()!=255
									&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
									&& ccodeLogicalDrive.getMemberBlockSize().equals("512")) {
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 1024) {
										if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
											isLogicalDeviceSEDEncryptionStatusMismatch = true;
											validLogicalDevice = false;
										} else {
											validLogicalDevice = true;
										}
									}
								} else {
									if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
										isLogicalDeviceSEDEncryptionStatusMismatch = true;
										validLogicalDevice = false;
									}  else {
										validLogicalDevice = true;
									}
								}
							} else {
								validLogicalDevice = false;
							}

							if (ccodeAdapter.supports(209)==false) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("ribbonIconCommonmaxCacheNotSupportedDisabledReason");
							}
							else if (ccodeAdapter.supports(208)==false) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconCommonGreenBackupNotSupportedDisabledReason");
							}
							else if (!(ccodeAdapter.getNoBatteryWriteCache() || ccodeAdapter.isOverallBatteryBackupOk())) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("maxCacheRibbonIconCreateVDDisabledReason4");
							}
						else if (hasCacheArray) {
							// Order when a cache array exists: the drive already has an associated
							// cache device (text 20), cache space of at most 16, cache array
							// status not "OK" (text 21), then an invalid drive.
							CcodeLogicalDrive maxCacheCcodeLogicalDrive = ccodeLogicalDrive
									.getAssociatedMaxCacheDevice(ccodeLogicalDrive);
							if (maxCacheCcodeLogicalDrive!=null) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCreateVDDisabledReason20");

							}
							else if (cacheUnusedSize <= 16) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("maxCacheRibbonIconCreateVDDisabledReason12");
							}
								else if (cacheArray != null && !cacheArray.getStatus().equalsIgnoreCase("OK")) {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil
											.getMsgNls()
											.getString("maxCacheRibbonIconCommonDisabledReason21");
								}
								else if (!validLogicalDevice) {
									// For an invalid drive, SED status problems give text 18. With
									// SED encryption on and a mismatch, the text depends on
									// whether the cache is encrypted and whether this drive is.
									// Otherwise the generic invalid-drive text is used.
									if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason18");
									}
									else if (ccodeAdapter.isControllerSEDEncryption()) {
										// An encrypted cache with a plaintext drive gives the
										// plaintext-mismatch text. A plaintext cache with an
										// encrypted drive gives the encrypted-mismatch text. The
										// other two combinations fall back to the generic
										// invalid-drive text.
										if (isLogicalDeviceSEDEncryptionStatusMismatch) {
											if (ccodeAdapter.isMaxCacheSEDEncrypted()) {
												if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()==false) {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchInValidPlaintextLDDisabledReason");
												} else  {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
												}
											} else {
												if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()) {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchInValidEncryptedLDDisabledReason");
												} else {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
												}
											}
										} else {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
										}
									} else {	
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
									}
								}
							} else if (!validLogicalDevice) {
								// Without a cache array there is no space or pairing check; only
								// the drive's own validity matters.
								if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil
											.getMsgNls()
											.getString("maxCacheRibbonIconCreateVDDisabledReason18");
								} else  {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
								}
							}
						}
						else {
							// Reached when capability 209 or 208 is missing or the backup status
							// is not "Ok". This text replaces any text from the first chain.
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason7");
						}
					} else {
						setDisableCreateMaxCacheLink(true);
						String[] strArgs = {ccodeLogicalDrive.getDriveType()};
						createMaxCacheDisabledReason = MaxviewUtil.getMsgNls("maxCacheRibbonIconCommonDisabledReason7", strArgs);
					}
				} 
			} else if (raidObject instanceof CcodeArray) {
				// An array is selected. Data arrays get text 15 and Cache arrays are evaluated.
				// Any other type sets nothing, so the finally block enables create.
				CcodeArray ccodeArray = (CcodeArray)raidObject;
				CcodeAdapter ccodeAdapter = (CcodeAdapter)ccodeArray.getAdapter();
				if (ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
					setDisableCreateMaxCacheLink(true);
					createMaxCacheDisabledReason = MaxviewUtil
							.getMsgNls()
							.getString("maxCacheRibbonIconCommonDisabledReason15");
				}
				else if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
					// Free space of the selected cache array, computed with the same truncating
					// block arithmetic as for the controller.
					RaidObjectSize cacheRaidObjectSize = new RaidObjectSize(((Long
							.parseLong(ccodeArray.getUnUsedSpace()) / (1024 * 1024)) * Long
							.parseLong(ccodeArray.getBlockSize())));
					double cacheUnusedSize = cacheRaidObjectSize.getGigaBytes();
					Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter
							.getLogicalDriveCollection(null);
					atleastOneValidLogical = false;
					boolean isLogicalDeviceSEDEncryptionStatusMismatch = false;
					boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
					for (CcodeLogicalDrive logicalDrive : logicalDrives) {
						RaidObjectSize logicalSizeObject = logicalDrive
								.getDataSpaceSizeObject();
						// Here the encryption comparison is between each data drive's own array
						// and the selected cache array.
						CcodeArray logicalCcodeArray = (CcodeArray) logicalDrive.getArray();
						if (null!=logicalCcodeArray &&  logicalCcodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
							if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
									&& logicalSizeObject.getGigaBytes() > 16
									&& !logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
									&& logicalDrive.getMemberBlockSize().equals("512")
									&& logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
									&& !logicalDrive.isLogicalOnBootConnector() && !logicalCcodeArray.isSSDIOBypass()) {
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 1024) {
										if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
											isLogicalDeviceSEDEncryptionStatusMismatch = true;
											atleastOneValidLogical = false;
										} else {
											atleastOneValidLogical = true;
											break;
										}
									}
								} else {
									if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
										isLogicalDeviceSEDEncryptionStatusMismatch = true;
										atleastOneValidLogical = false;
									} else {
										atleastOneValidLogical = true;
										break;
									}
								}
							}

						} else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
								&& logicalSizeObject.getGigaBytes() > 16
								&& !logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
								&& logicalDrive.getMemberBlockSize().equals("512")
								&& logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
								&& !logicalDrive.isLogicalOnBootConnector()) {
							if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
								if (logicalSizeObject.getTeraBytes() <= 1024) {
									if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && logicalCcodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
										isLogicalDeviceSEDEncryptionStatusMismatch = true;
										atleastOneValidLogical = false;
									} else {
										atleastOneValidLogical = true;
										break;
									}
								}
							} else {
								if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && logicalCcodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
									isLogicalDeviceSEDEncryptionStatusMismatch = true;
									atleastOneValidLogical = false;
								} else {
									atleastOneValidLogical = true;
									break;
								}
							}
						}
					}
					// Order for a cache array: abnormal devices, capability 209, capability 208,
					// battery, cache space of at most 16, transformation, controller lock, no
					// valid drive, ready drives, then the selected array's own SED and status
					// checks. The first match sets the text.
					if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
						setDisableCreateMaxCacheLink(true);
						if (ccodeAdapter.isDirtyCacheFlushFailures()) {
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
						} else {
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
									.getString("ribbonIconAbnormalLogicalDisabledReason");
						}
					}
					else if (ccodeAdapter.supports(209)==false) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
					}
					else if (ccodeAdapter.supports(208)==false) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonGreenBackupNotSupportedDisabledReason");
					}
					else if (! (ccodeAdapter.getNoBatteryWriteCache() || ccodeAdapter.isOverallBatteryBackupOk())) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason4");
					}
					else if (cacheUnusedSize <= 16) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason12");
					}
					else if (ccodeAdapter.isControllerHasAnArrayInTransformation()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("createMaxCacheRibbonIconAnyArrayHasTransformationDisabledReason");
					}
					else if (ccodeAdapter.isEncryptionControllerLocked()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDControllerLockedDisabledReason");
					}
					else if (!atleastOneValidLogical) {
						if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason17");
						}
						else if (ccodeAdapter.isControllerSEDEncryption()) {
							if (isLogicalDeviceSEDEncryptionStatusMismatch) {
								if (ccodeAdapter.isMaxCacheSEDEncrypted()) {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidEncryptedLDArrayDisabledReason");
								} else {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidPlaintextLDArrayDisabledReason");
								}
							} else {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDArrayDisabledReason");
							}
						} else {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDArrayDisabledReason");
						}
					}
					else if (ccodeAdapter.hasSmartCache() == false && maximunReadyDriveCount == 0) {
						// This branch runs only for an object that is neither a CcodeAdapter nor a
						// CcodeLogicalDrive, so the ready-drive count is 0. The test holds
						// whenever the controller has no existing cache.
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason");
					}
					else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
						// The selected cache array's own SED states come last, followed by any
						// status other than "OK".
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonArrayHasSEDQualStatusDisabledReason");
					} else if (ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
					} else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
					} else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
					} else if (!ccodeArray.getStatus().equalsIgnoreCase("OK")) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason19");
					}
				}
			}
		} catch (MissingResourceException | ClassCastException | NumberFormatException | NoSuchElementException | IndexOutOfBoundsException | IllegalStateException exception) {
			// The listed exceptions are only logged. The finally block still runs, so create ends
			// enabled if no text had been set before the exception.
			LOGGER.error("Exception occurred while assigning the disabled reason for maxCache's create ribbon icon: ", exception);
		} finally {
			// Re-enables create when it is disabled without a text. The blanket helpers disable
			// create before this method runs, so this is how create becomes enabled when no reason
			// is found.
			if(disableCreateMaxCacheLink && createMaxCacheDisabledReason.isEmpty()) {
				setDisableCreateMaxCacheLink(false);
				LOGGER.debug("Message for developers: Add create maxCache ribbon icon disabled reason");
			}
		}
	}


    /**
     * This method will decide the disabled reason of the delete maxCache ribbon icon and its status(disable or enable).
     *
     * @param raidObject object of CcodeLogicalDrive ,CcodeArray
     */
    private void deleteMaxCacheRibbonIconDisabledReason(Object raidObject) {

        if (raidObject == null) {

            LOGGER.trace("raidObject is null");
        }

        try {
            // Cleared inside the try. An object that is neither a logical drive nor an array sets
            // nothing, so a disabled delete link is re-enabled in the finally block.
            deleteMaxCacheDisabledReason = "";
            if (raidObject instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive ccodeLogicalDrive = ((CcodeLogicalDrive) raidObject);
                CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();

                // A missing adapter or a missing capability 203 gives the unsupported text. The
                // password checks at the end can still replace it.
                if (ccodeAdapter != null && ccodeAdapter.supports(203)) {
                    // Cache drive: abnormal devices come first. Next, a drive that is not the last
                    // one in its array gets text 3. Then write policy setting 1 gets text 1, which
                    // is lifted when the drive's status is Failed.
                    if (ccodeLogicalDrive.getDriveType()
                            .equalsIgnoreCase("Cache")) { // if the selected raidObject is
                        // CcodeLogicalDrive and has
                        // logical type as cache

                        if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                            setDisableDeleteMaxCacheLink(true);
                            // failed to flush dirty cache disabled reason
                            if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                                deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                        .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                            } else { // abnormal disabled reason
                                deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                            }
                        } else if (!ccodeLogicalDrive.isLastLogicalInArray()) {
                            setDisableDeleteMaxCacheLink(true);
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("maxCacheRibbonIconDeleteVDDisabledReason3");
                        } else if (ccodeLogicalDrive.getMaxCacheWriteCachePolicySetting() == 1) {
                            setDisableDeleteMaxCacheLink(true);
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("maxCacheRibbonIconDeleteVDDisabledReason1");
                            // Repeats the policy test and adds the Failed status. A failed drive
                            // with policy 1 gets delete enabled and its text cleared.
                            if (ccodeLogicalDrive.getMaxCacheWriteCachePolicySetting() == 1
                                    && ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Failed")) {
                                setDisableDeleteMaxCacheLink(false);
                                deleteMaxCacheDisabledReason = "";
                            }

                        }

                    } else if (ccodeLogicalDrive.getDriveType()
                            .equalsIgnoreCase("Data")) {// if the selected raidObject is CcodeLogicalDrive and has
                        // logical type as data
                        boolean[] isMaxCacheAssociatedWithDataDrive = {false};
                        // The flag becomes true only when some drive in the same array has an
                        // associated cache device and the selected drive's acceleration method is
                        // "maxCache".
                        CcodeArray ccodeArray = (CcodeArray) ccodeLogicalDrive.getArray();
                        if (ccodeArray != null) {// loop for getting sibling logical device in array which is selected
                            // data drive
                            Vector logicalDeviceCollection = ccodeArray.getLogicalDriveCollection(null);
                            Iterator eachdataLogicalDriveItr = logicalDeviceCollection.iterator();
                            while (eachdataLogicalDriveItr.hasNext()) {
                                CcodeLogicalDrive eachdataLogicalDrive = (CcodeLogicalDrive) eachdataLogicalDriveItr.next();

                                CcodeLogicalDrive maxCacheLogicalDevice = eachdataLogicalDrive.getAssociatedMaxCacheDevice(eachdataLogicalDrive);
                                // logic for checking selected data logical is associated with maxCache logical device in
                                // same array or not
                                if (maxCacheLogicalDevice != null && (ccodeLogicalDrive
                                        .getLogicalDeviceAccelerationMethod()
                                        .equalsIgnoreCase("maxCache"))) {// if maxCache logical
                                    // device is associated
                                    // with selected data logical
                                    // device or not
                                    isMaxCacheAssociatedWithDataDrive[0] = true;
                                }
                            }
                        }
                        // An accelerated Data drive is judged by its associated cache drive.
                        // Checked in order: abnormal devices, then that cache drive not being last
                        // in its array (text 4), then its write policy 1 (text 5) unless it has
                        // Failed. With no associated cache drive nothing is set, and delete is
                        // re-enabled.
                        if (ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                .equalsIgnoreCase("maxCache")) {
                            CcodeLogicalDrive associatedMaxCacheLD = ccodeLogicalDrive.getAssociatedMaxCacheDevice(ccodeLogicalDrive);
                            if (associatedMaxCacheLD != null) { // associated maxCache logical device exists
                                if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                                    setDisableDeleteMaxCacheLink(true);
                                    // failed to flush dirty cache disabled reason

                                    if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString(
                                                "commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                                    } else { // abnormal state disabled reason
                                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                                    }
                                } else if (!associatedMaxCacheLD.isLastLogicalInArray()) {
                                    setDisableDeleteMaxCacheLink(true);
                                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                            .getString("maxCacheRibbonIconDeleteVDDisabledReason4");
                                } else if (associatedMaxCacheLD
                                        .getMaxCacheWriteCachePolicySetting() == 1) {// if
                                    // maxCache logical device write cache policy is write back the maxCache
                                    // logical device will not be deleted unless it has failed.
                                    setDisableDeleteMaxCacheLink(true);
                                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                            .getString("maxCacheRibbonIconDeleteVDDisabledReason5");
                                    if (associatedMaxCacheLD.getMaxCacheWriteCachePolicySetting() == 1
                                            && associatedMaxCacheLD.getSmartArrayLDStatus().equalsIgnoreCase("Failed")) {
                                        setDisableDeleteMaxCacheLink(false);
                                        deleteMaxCacheDisabledReason = "";
                                    }
                                }
                            }
                        } else if (!isMaxCacheAssociatedWithDataDrive[0]) {
                            // A Data drive with no "maxCache" acceleration and without the flag
                            // gets text 9.
                            setDisableDeleteMaxCacheLink(true);
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("maxCacheRibbonIconDeleteVDDisabledReason9");
                        }
                    } else {// logic for setting disabled reason and deleteMaxCacheRibbonIconStatus for logical
                        // device with logical drive type other than data and cache
                        setDisableDeleteMaxCacheLink(true);
                        // Other drive types get text 7 with the type as its argument.
                        final String[] args1 = {ccodeLogicalDrive.getDriveType()};
                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls("maxCacheRibbonIconCommonDisabledReason7", args1);
                    }
                } else { // if selected adapter does not supports maxCache
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                }

                // Runs after every branch above and overrides it. A controller waiting on its
                // password disables delete with the matching text. So does an SED-encrypted drive
                // while the controller waits on its master key.
                boolean sedEncryDiabledReason = MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                        ((CcodeAdapter) ccodeLogicalDrive.getAdapter())
                                .getControllerSEDEncryptionStatus());
                if (sedEncryDiabledReason) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
                } else if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() && MaxviewUtil
                        .containsIgnoreCase("Waiting On Master Key",
                                ((CcodeAdapter) ccodeLogicalDrive.getAdapter())
                                        .getControllerSEDEncryptionStatus())) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconLogicalSEDEncryptedAndWaitingOnMasterKeyDisabledReason");
                }

            } else if (raidObject instanceof CcodeArray) {

                // Cache arrays: abnormal devices disable delete. Otherwise any drive with write
                // policy 1 disables it with text 6, unless some drive, not necessarily the same
                // one, has Failed status. Non-cache arrays only get the password checks below.
                CcodeArray ccodeArray = ((CcodeArray) raidObject);

                if (ccodeArray.getArrayType()
                        .equalsIgnoreCase("Cache")) {// array type as cache
                    boolean hasWriteBackPolicy = false;
                    boolean isFailedLogical = false;
                    // Each drive is cast to CcodeLogicalDrive to read its status. A drive of any
                    // other class throws ClassCastException, which the catch below logs.
                    Vector<LogicalDrive> logicalDeviceCollection = ccodeArray.getLogicalDeviceCollection(null);
                    for (LogicalDrive logicalDrive : logicalDeviceCollection) {
                        if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 1) {
                            hasWriteBackPolicy = true;
                        }
                        String status = ((CcodeLogicalDrive) logicalDrive).getSmartArrayLDStatus();
                        if (status.equalsIgnoreCase("Failed")) {
                            isFailedLogical = true;
                        }
                    }
                    if (((CcodeAdapter) ccodeArray.getAdapter()).isContainsLogicalDeviceInAbnormalState()) {
                        setDisableDeleteMaxCacheLink(true);

                        // failed to flush dirty cache disabled reason
                        if (((CcodeAdapter) ccodeArray.getAdapter()).isDirtyCacheFlushFailures()) {
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                        } else { // abnormal state disabled reason
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                        }

                    } else if (hasWriteBackPolicy) {
                        setDisableDeleteMaxCacheLink(true);
                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconDeleteVDDisabledReason6");
                        if (isFailedLogical) {
                            setDisableDeleteMaxCacheLink(false);
                            deleteMaxCacheDisabledReason = "";
                        }
                    }
                }

                // As for drives, the password states override any text chosen above.
                boolean arraySedEncryDisabledReason = MaxviewUtil
                        .containsIgnoreCase("Waiting On Controller Password",
                                ((CcodeAdapter) ccodeArray.getAdapter())
                                        .getControllerSEDEncryptionStatus());
                if (arraySedEncryDisabledReason) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
                } else if (ccodeArray.isSedBasedEncryptedArray()
                        && MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ((CcodeAdapter) ccodeArray.getAdapter())
                        .getControllerSEDEncryptionStatus())) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconLogicalSEDEncryptedAndWaitingOnMasterKeyDisabledReason");
                }
            }

        } catch (ClassCastException | MissingResourceException e) {

            LOGGER.error("Exception occurred while assigning the disabled reason for maxCache's delete maxCache ribbon icon: ", e);

        } finally {
            // Re-enables delete when it ends disabled without a text, which is the outcome of
            // every path that found no reason.
            if (disableDeleteMaxCacheLink && deleteMaxCacheDisabledReason.isEmpty()) {
                setDisableDeleteMaxCacheLink(false);
                LOGGER.debug("Message for developers: Add delete maxCache ribbon icon disabled reason");

            }
        }
    }


    /**
     * Public counterpart of invalidSelectedNodeDisabledReason, with the same flags and message
     * keys but no catch, so a missing bundle key propagates to the caller. setDisableLinks uses it
     * as its blanket disable.
     */
    public void disableAllLinks() {
        setDisableCreateMaxCacheLink(true);
        setDisableSetMaxCacheLink(true);
        setDisableLocateMaxCacheLink(true);
        setDisableDeleteMaxCacheLink(true);
        setDisableForceOnLineMaxCacheLink(true);

        // Set properties, write cache and force online share key 9. Create, locate and delete use
        // keys 12, 10 and 11.
        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
        createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason12");
        disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
        locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason10");
        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason11");
        forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
    }


    /**
     * This method will decide the disabled reason of the maxCache ribbon icons when the feature is not supported
     */
    private void featureNotSupportedDisabledReason() {
        // Disables all five links and gives all six texts the unsupported message, including the
        // write-cache text. A missing key is logged, and the texts assigned before it are kept.
        try {

            setDisableSetMaxCacheLink(true);
            setDisableCreateMaxCacheLink(true);
            setDisableLocateMaxCacheLink(true);
            setDisableDeleteMaxCacheLink(true);
            setDisableForceOnLineMaxCacheLink(true);

            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");


        } catch (MissingResourceException | ClassCastException e) {

            LOGGER.error("Exception occurred while assigning the disabled reason for array ribbon icon when feature is not supported: ", e);
        }
    }


	/**
	 * Decides the force-online flag and text. Only a CcodeLogicalDrive on an adapter with
	 * capability 203 can get a text. Anything else leaves the text empty, so the finally block
	 * enables the link.
	 */
	private void forceOnlineMaxCacheRibbonIconDisabledReason(final Object obj) {

		synchronized (LOCK) {
			if (obj == null) {
				LOGGER.trace("raidObject is nul");
			}
			// Cleared inside the lock before the checks, so the finally block sees only what this
			// call decided.
			this.forceOnlineMaxCacheDisabledReason = "";
			try {
				if (obj instanceof CcodeLogicalDrive) {
					final CcodeLogicalDrive ccodeLogicalDrive = ((CcodeLogicalDrive) obj);
					final CcodeAdapter ccodeAdapter = ((CcodeAdapter) ccodeLogicalDrive.getAdapter());
					if (ccodeAdapter.supports(203)) {
						// Only Cache drives are evaluated; a Data or other drive gets text 0.
						if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) { // Check if
																							// the
																							// LD is a
																							// cache
																							// LD
							final CcodeArray arrayobj = ((CcodeArray) ccodeAdapter
									.getArray(ccodeLogicalDrive.getConsumerArrayID()));
							// Only state 2 is evaluated further; every other state gets text 6.
							if (ccodeLogicalDrive.getState() == 2) {

								// Abnormal devices outrank the fault-tolerance checks.
								if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
									this.setDisableForceOnLineMaxCacheLink(true);

									if (ccodeAdapter.isDirtyCacheFlushFailures()) {
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString(
												"commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
									} else {
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
												.getString("ribbonIconAbnormalLogicalDisabledReason");
									}

								} else if (ccodeLogicalDrive.getRaidLevel() == 0 || ccodeLogicalDrive.getRaidLevel() == 1
										|| ccodeLogicalDrive.getRaidLevel() == 14 || ccodeLogicalDrive.getRaidLevel() == 5
										|| ccodeLogicalDrive.getRaidLevel() == 6) { // In case of raid levels 0, 1, 14, 5, 6
									// Counts members of the array found by the drive's consumer
									// array ID whose state is 8, then compares the total with the
									// drive's fault tolerance count. With a null array the count
									// is 0 and the link stays enabled. For example, tolerance 1
									// with two members in state 8 gives 2 > 1 and text 1.
									final int faultToleranceCountPerGroup = ccodeLogicalDrive
											.getDrivesFaultToleranceCount();
									Vector<?> driveCollection = null;
									// Checking arrayobj is not null to avoid NPE
									if (null != arrayobj) {
										driveCollection = arrayobj.getPhysicalDeviceCollection(null);
									}
									int failedMemberDeviceCount = 0;
									if (driveCollection != null) {
										for (int i = 0; i < driveCollection.size(); i++) {
											if (driveCollection.get(i) instanceof CcodeHardDrive) {
												final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) driveCollection
														.get(i);
												if (ccodeHardDrive.getState() == 8) {
													failedMemberDeviceCount = Math.addExact(failedMemberDeviceCount, 1);
												}
											}
										}
									}
									if (failedMemberDeviceCount > faultToleranceCountPerGroup) {
										this.setDisableForceOnLineMaxCacheLink(true);
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
												.getString("maxCacheRibbonIconForceOnlineVDDisabledReason1");
									}

								} else {// in case of the other raid levels, checked per group
									// Other RAID levels are checked per group, using a map keyed
									// by group number. LinkedHashMap keeps the order in which
									// groups were first seen.
									final HashMap<Integer, Integer> failedDriveInEachGroup = new LinkedHashMap<>();
									final int groupSize = ccodeLogicalDrive.getGroupSize();
									// Per-group tolerance is the total tolerance divided by the
									// number of groups, where the number of groups is chunk count
									// over group size. All of it is integer arithmetic. For
									// example, tolerance 2 with 8 chunks in groups of 4 gives 2 /
									// (8 / 4) = 1.
									final int faultToleranceCountPerGroup = ccodeLogicalDrive
											.getDrivesFaultToleranceCount()
											/ (ccodeLogicalDrive.getChunkCount() / groupSize);
									if (faultToleranceCountPerGroup <= Integer.MIN_VALUE
											|| faultToleranceCountPerGroup >= Integer.MAX_VALUE) {
										LOGGER.trace("int value overflow");
									}
									// A null chunk map leaves the failure map empty and the link
									// enabled.
									final TreeMap<?, ?> logicalChunk = ccodeLogicalDrive.getChunksInStripeOrder();
									if(logicalChunk != null) {
										final Iterator<?> iterator = logicalChunk.entrySet().iterator();
										while (iterator.hasNext()) {
											// The counter restarts for each stripe entry and
											// counts failed chunks across all groups in that
											// entry. Each failure stores the running count under
											// its chunk's group, and later entries overwrite
											// earlier values for the same group. For example, one
											// entry with failed chunks in groups 0 and 1 stores
											// 0→1 and 1→2.
											final AtomicInteger failedDriveCount = new AtomicInteger();
											@SuppressWarnings("rawtypes")
											final
											Map.Entry map = (Map.Entry) iterator.next();
											final Chunk[] memberChunk1 = (Chunk[]) map.getValue();
											for (final Chunk element : memberChunk1) {
												if (element.getTarget().getState() == 8) {
													failedDriveInEachGroup.put(element.getGroup(),
															failedDriveCount.incrementAndGet());
												}
											}
										}
									}

									boolean isFailedDriveExceedsFaultToleranceCount = false;

									// Any group whose stored count exceeds the per-group tolerance
									// disables the link with text 2. An empty map leaves it
									// enabled.
									if (!failedDriveInEachGroup.isEmpty()) {
										for (final Map.Entry<?,?> failedDrivePerGroup : failedDriveInEachGroup
												.entrySet()) {
											// failed drive count in a group exceeding the fault tolerance count
											if (Integer.parseInt(failedDrivePerGroup.getValue().toString()) > faultToleranceCountPerGroup) {
												isFailedDriveExceedsFaultToleranceCount = true;
												break;
											}
										}
										if (isFailedDriveExceedsFaultToleranceCount) {
											this.setDisableForceOnLineMaxCacheLink(true);
											this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
													.getString(
															"maxCacheRibbonIconForceOnlineVDDisabledReason2");
										}
									}
								}
								// The controller lock is reported only when no fault-tolerance or
								// abnormal text was set.
								if (this.forceOnlineMaxCacheDisabledReason.isEmpty()) {
									if (ccodeAdapter.isEncryptionControllerLocked()) {
										this.setDisableForceOnLineMaxCacheLink(true);
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
												.getString(
														"logicalRibbonIconForceOnlineVDControllerLockedDisabledReason");
									}
								}
							} else {
								this.setDisableForceOnLineMaxCacheLink(true);
								this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("maxCacheRibbonIconCommonDisabledReason6");
							}
						} else {
							this.setDisableForceOnLineMaxCacheLink(true);
							this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
									.getString("maxCacheRibbonIconCommonDisabledReason0");
						}
					}
				}
			} catch (final MissingResourceException | IllegalStateException | ClassCastException
					| IndexOutOfBoundsException | NumberFormatException e) {
				// The listed exceptions are logged, and the finally block then enables the link if
				// no text was set.
				LOGGER.error(
						"Exception occurred while assigning the disabled reason for maxCache's force online maxCache ribbon icon: ",
						e);
			} finally {
				if (this.disableForceOnLineMaxCacheLink && this.forceOnlineMaxCacheDisabledReason.isEmpty()) {
					this.setDisableForceOnLineMaxCacheLink(false);
					LOGGER.debug("Message for developers: Add force online maxCache ribbon icon disabled reason");
				}
			}
		}
	}


	public String getCreateMaxCacheDisabledReason() {
		return this.createMaxCacheDisabledReason;
	}


	public String getDeleteMaxCacheDisabledReason() {
		return this.deleteMaxCacheDisabledReason;
	}


	/**
	 * The write-cache text is read back here even though there is no matching flag or is-method.
	 */
	public String getDisableMaxCacheDisabledReason() {
		return this.disableMaxCacheDisabledReason;
	}


	public String getForceOnlineMaxCacheDisabledReason() {
		return this.forceOnlineMaxCacheDisabledReason;
	}


	public String getLocateMaxCacheDisabledReason() {
		return this.locateMaxCacheDisabledReason;
	}


	public String getSetPropertiesMaxCacheDisabledReason() {
		return this.setPropertiesMaxCacheDisabledReason;
	}


	/**
	 * Walks the adapter's logical-drive container and returns true at the first CcodeLogicalDrive
	 * whose isMaxCache is true. Other drive classes are skipped. False means none was found.
	 */
	public boolean hasMaxCacheContainer(final CcodeAdapter raidObject) {
		if (raidObject == null) {
			LOGGER.trace("adapter is null");
		}
		final LogicalDrives lDrives = raidObject.getLogicalDrivesContainer();
		final Enumeration<?> children = lDrives.enumerateChildren();

		while (children.hasMoreElements()) {
			final LogicalDrive lDrive = (LogicalDrive) children.nextElement();
			if (lDrive instanceof CcodeLogicalDrive) {
				if (((CcodeLogicalDrive) lDrive).isMaxCache()) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Blanket disable used before the per-action methods run. Every link is turned off with
	 * generic texts, which those methods then replace or clear for their own action.
	 */
	private void invalidSelectedNodeDisabledReason() {

		try {
			this.setDisableCreateMaxCacheLink(true);
			this.setDisableSetMaxCacheLink(true);
			this.setDisableLocateMaxCacheLink(true);
			this.setDisableDeleteMaxCacheLink(true);
			this.setDisableForceOnLineMaxCacheLink(true);

			this.setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason9");
			this.createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason12");
			this.disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason9");
			this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason10");
			this.deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason11");
			this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason9");

		} catch (final MissingResourceException | ClassCastException e) {
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for physical device ribbon icon when invalid node selected: ",
					e);
		}
	}


	public boolean isAllLinkDisabled() {

		// Recomputed on every call: true only when all five flags are set.
		this.allLinkDisabled = false;

		if (this.isDisableCreateMaxCacheLink() && this.isDisableSetMaxCacheLink()
				&& this.isDisableLocateMaxCacheLink() && this.isDisableDeleteMaxCacheLink()
				&& this.isDisableForceOnLineMaxCacheLink()) {

			this.allLinkDisabled = true;

		}
		return this.allLinkDisabled;

	}


	/**
	 * Scans the GUIDataModel jobs for one involving a logical drive or array on the named
	 * controller. Since && binds tighter than ||, the first test means a name containing "logical"
	 * together with either the localized rebuild word or "Background"; such jobs are passed over.
	 * Otherwise, a name containing "logical" or "array" plus the lowercased controller name
	 * returns true. For example, "logical expand on ctrl1" matches controller "Ctrl1" when it
	 * contains neither the rebuild word nor "Background". A null controller name never yields
	 * true.
	 */
	public boolean isArrayOrLogicalHasTaskRunning(final String controllerDisplayName) {
		boolean taskRunning = false;

		for (int i = 0; i < GUIDataModel.getInstance().getJobs().size(); i++) {

			if (GUIDataModel.getInstance().getJobs().get(i).getTaskName().contains("logical")
					&& GUIDataModel.getInstance().getJobs().get(i).getTaskName()
							.contains(MaxviewUtil.getMsgNls().getString("rebuild"))
					|| GUIDataModel.getInstance().getJobs().get(i).getTaskName().contains("logical")
							&& GUIDataModel.getInstance().getJobs().get(i).getTaskName()
									.contains("Background")) {
				taskRunning = false;
			} else if (GUIDataModel.getInstance().getJobs().get(i).getTaskName().contains("logical")
					|| GUIDataModel.getInstance().getJobs().get(i).getTaskName().contains("array")) {
				if (controllerDisplayName != null) {
					if (GUIDataModel.getInstance().getJobs().get(i).getTaskName()
							.contains(controllerDisplayName.toLowerCase())) {
						taskRunning = true;
						break;
					} else {
						taskRunning = false;
					}
				}
			} else {
				taskRunning = false;
			}
		}
		return taskRunning;
	}


	public boolean isDisableCreateMaxCacheLink() {
		return this.disableCreateMaxCacheLink;
	}


	public boolean isDisableDeleteMaxCacheLink() {
		return this.disableDeleteMaxCacheLink;
	}


	public boolean isDisableForceOnLineMaxCacheLink() {
		return this.disableForceOnLineMaxCacheLink;
	}


	public boolean isDisableLocateMaxCacheLink() {
		return this.disableLocateMaxCacheLink;
	}


	public boolean isDisableSetMaxCacheLink() {
		return this.disableSetMaxCacheLink;
	}


	/**
	 * Decides the locate flag and text. A Cache logical drive or Cache array is disabled when all
	 * of its member drives have a connector whose current discovery protocol is 5. A non-cache
	 * logical drive gets text 10. A non-cache array or any other object sets nothing, so the
	 * finally block enables locate.
	 */
	private void locateMaxCacheRibbonIconDisabledReason(final Object obj) {
		if (obj == null) {
			LOGGER.trace("raidObject is nul");
		}
		this.locateMaxCacheDisabledReason = "";
		try {

			if (obj instanceof CcodeLogicalDrive) {
				final CcodeLogicalDrive ccodeLogicalDrive = ((CcodeLogicalDrive) obj);
				final CcodeAdapter ccodeAdapter = ((CcodeAdapter) ccodeLogicalDrive.getAdapter());
				if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) { // Check if the LD is a cache LD
					if (!ccodeAdapter.supports(203)) {
						this.setDisableLocateMaxCacheLink(true);
						this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
					} else {
						final SmartArray smartArray = ccodeLogicalDrive.getArray();
						if (smartArray != null) {
							// Counts members whose connector reports discovery protocol 5. Null
							// members and members without a connector are not counted.
							long driveCount = 0;
							final Vector<CcodeHardDrive> memberDriveIterator = smartArray
									.getPhysicalDeviceCollection(null);
							for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
								if (memberCcodeHardDrive != null) {
									final SASConnector sASConnector = memberCcodeHardDrive
											.getConnectorByConnectorName();
									if (sASConnector != null
											&& sASConnector.getCurrentDiscoveryProtocol() == 5) {
										driveCount++;
									}
								}
							}
							// Compares against a fresh member count. An array with no members
							// gives 0 == 0 and is disabled. With 4 members of which 3 match, 3 !=
							// 4 and locate is enabled.
							if (driveCount == smartArray.getPhysicalDeviceCollection(null).size()) {
								this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString(
										"maxCacheLocateRibbonIconDirectAttachedDisabledReason");
								this.setDisableLocateMaxCacheLink(true);
							}
						} else {
							// A cache drive without an array sets no text, so locate is enabled.
							LOGGER.debug("ccodeLogicalDrive.getArray() returns null");
						}
					}
				} else {
					this.setDisableLocateMaxCacheLink(true);
					this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
							.getString("maxCacheRibbonIconCommonDisabledReason10");
				}
			} else if (obj instanceof CcodeArray) {
				final CcodeArray ccodeArray = ((CcodeArray) obj);
				if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) { // Check if the Array is a cache
																			// Array
					long driveCount = 0;
					final Vector<CcodeHardDrive> memberDriveIterator = ccodeArray.getPhysicalDeviceCollection(null);
					for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
						if (memberCcodeHardDrive != null) {
							final SASConnector sASConnector = memberCcodeHardDrive.getConnectorByConnectorName();
							if (sASConnector != null && sASConnector.getCurrentDiscoveryProtocol() == 5) {
								driveCount++;
							}
						}
					}
					if (driveCount == ccodeArray.getPhysicalDeviceCollection(null).size()) {
						this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
								.getString("maxCacheLocateRibbonIconDirectAttachedDisabledReason");
						this.setDisableLocateMaxCacheLink(true);
					}
				}
			}
		} catch (final MissingResourceException | ClassCastException e) {
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for maxCache's locate maxCache ribbon icon: ",
					e);
		} finally {
			if (this.disableLocateMaxCacheLink && this.locateMaxCacheDisabledReason.isEmpty()) {
				this.setDisableLocateMaxCacheLink(false);
				LOGGER.debug("Message for developers: Add locate maxCache ribbon icon disabled reason");
			}
		}
	}


	/**
	 * Same shape as the invalid-node helper, but all six texts use the common non-admin key.
	 */
	private void nonAdminDisabledReason() {
		try {
			this.setDisableCreateMaxCacheLink(true);
			this.setDisableSetMaxCacheLink(true);
			this.setDisableLocateMaxCacheLink(true);
			this.setDisableDeleteMaxCacheLink(true);
			this.setDisableForceOnLineMaxCacheLink(true);
			this.setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("ribbonIconCommonDisabledReason");
			this.createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("ribbonIconCommonDisabledReason");
		} catch (final MissingResourceException | ClassCastException e) {
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for maxCache ribbon icon when user is non admin: ",
					e);
		}
	}


	/**
	 * Writes the reason of every disabled link to the log.
	 */
	public void logDisabledReasons() {
		// Each of the five link texts is logged only when its own flag is set.
		if (disableCreateMaxCacheLink) {
			LOGGER.info("maxCache ribbon: create disabled: " + createMaxCacheDisabledReason);
		}
		if (disableSetMaxCacheLink) {
			LOGGER.info("maxCache ribbon: set properties disabled: " + setPropertiesMaxCacheDisabledReason);
		}
		if (disableLocateMaxCacheLink) {
			LOGGER.info("maxCache ribbon: locate disabled: " + locateMaxCacheDisabledReason);
		}
		if (disableDeleteMaxCacheLink) {
			LOGGER.info("maxCache ribbon: delete disabled: " + deleteMaxCacheDisabledReason);
		}
		if (disableForceOnLineMaxCacheLink) {
			LOGGER.info("maxCache ribbon: force online disabled: " + forceOnlineMaxCacheDisabledReason);
		}
		// The write-cache text is tied to the stored allLinkDisabled value, not a recomputed one,
		// so call isAllLinkDisabled first to get a current answer.
		if (allLinkDisabled) {
			LOGGER.info("maxCache ribbon: disable write cache disabled: " + disableMaxCacheDisabledReason);
		}
	}

	/**
	 * Clears the six texts without touching the flags, so disabled links show no explanation until
	 * a deciding method runs.
	 */
	public void setAllDisabledReasonAsEmpty() {

		this.setPropertiesMaxCacheDisabledReason = "";
		this.createMaxCacheDisabledReason = "";
		this.disableMaxCacheDisabledReason = "";
		this.locateMaxCacheDisabledReason = "";
		this.deleteMaxCacheDisabledReason = "";
		this.forceOnlineMaxCacheDisabledReason = "";

	}


	/**
	 * Assigns only on change; the end value is the same either way.
	 */
	public void setAllLinkDisabled(final boolean allLinkDisabled) {
		if (this.allLinkDisabled != allLinkDisabled) {
			this.allLinkDisabled = allLinkDisabled;
		}
	}


	public void setCreateMaxCacheDisabledReason(final String createMaxCacheDisabledReason) {
		// A null argument leaves the field null rather than empty. The per-action methods set
		// their own text to empty before reading it.
		this.createMaxCacheDisabledReason = null;
		if (createMaxCacheDisabledReason != null) {
			this.createMaxCacheDisabledReason = createMaxCacheDisabledReason;
		}
	}


	public void setDeleteMaxCacheDisabledReason(final String deleteMaxCacheDisabledReason) {
		this.deleteMaxCacheDisabledReason = null;
		if (deleteMaxCacheDisabledReason != null) {
			this.deleteMaxCacheDisabledReason = deleteMaxCacheDisabledReason;
		}
	}


	public void setDisableCreateMaxCacheLink(final boolean disableMaxCacheLink) {
		if (this.disableCreateMaxCacheLink != disableMaxCacheLink) {
			this.disableCreateMaxCacheLink = disableMaxCacheLink;
		}
	}


	public void setDisableDeleteMaxCacheLink(final boolean disableLocateMC) {
		if (this.disableDeleteMaxCacheLink != disableLocateMC) {
			this.disableDeleteMaxCacheLink = disableLocateMC;
		}
	}


	public void setDisableForceOnLineMaxCacheLink(final boolean disableForceOnLineMaxCacheLink) {
		if (this.disableForceOnLineMaxCacheLink != disableForceOnLineMaxCacheLink) {
			this.disableForceOnLineMaxCacheLink = disableForceOnLineMaxCacheLink;
		}
	}


    /**
     * This method enables or disables the toolbar icons of the maxcache ribbon bar
     *
     * @param disableLink whether all the links are to be disabled
     * @param raidObject the selected RAID object
     */
    public void setDisableLinks(boolean disableLink, Object raidObject) {

        // A null input and a true flag are only traced; the method carries on with them.
        if (null == raidObject) {
            LOGGER.trace("raidObject is null");
        }
        if (disableLink) {
            LOGGER.trace("disableLink is true");
        }

        try {
            ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
            // The access level stays 0 for object classes not listed here, and every check below
            // treats 0 as not level 1.
            int accessLevel = 0;
            if (raidObject instanceof CcodeAdapter) {
                CcodeAdapter adapter = (CcodeAdapter) raidObject;
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(adapter.getRaidSystem());
            } else if (raidObject instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObject;
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(logicalDrive.getAdapter().getRaidSystem());
            } else if (raidObject instanceof CcodeHardDrive) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(hardDrive.getAdapter().getRaidSystem());
            } else if (raidObject instanceof SESEnclosureDevice) {
                SESEnclosureDevice enclosureDevice = (SESEnclosureDevice) raidObject;
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(enclosureDevice.getAdapter().getRaidSystem());
            } else if (raidObject instanceof CcodeArray) {
                CcodeArray array = (CcodeArray) raidObject;
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(array.getAdapter().getRaidSystem());
            }

            // An input that is not a RaidObject throws ClassCastException here, which the catch at
            // the end logs before any flag changes. getMaximumReadyDriveCount returns 0 for
            // anything other than an adapter or logical drive.
            int maximunReadyDriveCount = getMaximumReadyDriveCount((RaidObject) raidObject);

            // With disableLink true, every link is disabled through disableAllLinks, and the
            // delete and locate sections below set that same value again.
            if (!disableLink) {
                // Controller: every link is disabled with generic texts, and only the create flag
                // is reconsidered afterwards. The create text stays at the generic one even when
                // the flag is cleared.
                if (raidObject instanceof CcodeAdapter) {
                    // Adapter nodes
                    this.setDisableSetMaxCacheLink(true);
                    this.setDisableLocateMaxCacheLink(true);
                    this.setDisableDeleteMaxCacheLink(true);
                    this.setDisableCreateMaxCacheLink(true);
                    this.setDisableForceOnLineMaxCacheLink(true);

                    this.setPropertiesMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
                    this.createMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason12");
                    this.disableMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
                    this.locateMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason10");
                    this.deleteMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason11");
                    this.forceOnlineMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");

                    CcodeAdapter adapter = (CcodeAdapter) raidObject;

                    // These capability checks only trace and do not affect any flag.
                    if (!adapter.hasSSDDrivesAvailable()) {
                        LOGGER.trace("SSD Drives are not available");
                    }
                    if (!adapter.supports(176)) {

                        LOGGER.trace("Unable to support Maxcache");
                    }
                    if (!adapter.supports(184)) {
                        LOGGER.trace("Unable to support Max Cache 3");
                    }

                    if (accessLevel != 1) {
                        this.setDisableCreateMaxCacheLink(true);
                    } else if (adapter.supports(203)) {
                        // Same scale as 1024.0*1024 in createRibbonIconDisabledReason, since
                        // 1.048576E06 equals 1048576.
                        double maxCacheUnusedSizeInGB =
                                adapter.getMaxCacheUnusedSize() / 1.048576E06;
                        // With no existing cache and no ready SSD drive, create stays disabled.
                        if (!adapter.hasSmartCache() && maximunReadyDriveCount == 0) {
                            this.setDisableCreateMaxCacheLink(true);
                        } else {
                            if (maxCacheUnusedSizeInGB < 16.0) {
                                // Need minimum 16GB of unused space
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (adapter.supports(209)
                                    && adapter.supports(208)
                                    && adapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
                                // A full logical-drive slot table disables create and returns.
                                if (!adapter.hasLogicalDriveSlotAvailable()) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    // Returning here skips the delete and locate sections at the
                                    // end, so they keep the disabled state set at the start of
                                    // this branch.
                                    return;
                                }
                                if (adapter.hasSmartCache()) {
                                    CcodeArray cacheArray = null;
                                    // Look for the cache array of the adapter
                                    Enumeration e1 =
                                            adapter.getArraysContainer().enumerateChildren();
                                    // Before taking each element, the loop re-checks the cache
                                    // status and the battery. Either failure disables create and
                                    // leaves cacheArray null, which skips the rest.
                                    while (e1.hasMoreElements()) {
                                        if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                            this.setDisableCreateMaxCacheLink(true);
                                            break;
                                        }
                                        if (adapter.supports(208)
                                                && !adapter.getNoBatteryWriteCache()) {
                                            if (!adapter.isOverallBatteryBackupOk()) {
                                                this.setDisableCreateMaxCacheLink(true);
                                                break;
                                            }
                                        }
                                        SmartArray array = (SmartArray) e1.nextElement();
                                        if (array instanceof CcodeArray) {
                                            CcodeArray ccodearray = (CcodeArray) array;
                                            if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
                                                cacheArray = ccodearray;
                                                break;
                                            }
                                        }
                                    }
                                    // Without a Cache array, create keeps the disabled state set
                                    // at the start of this branch.
                                    if (cacheArray != null) {
                                        double cacheUnusedSize =
                                                new RaidObjectSize((Long.parseLong(
                                                        cacheArray.getUnUsedSpace()) / 1048576L)
                                                        * (Long.parseLong(
                                                        cacheArray.getBlockSize()))).getGigaBytes();

                                        Vector<CcodeLogicalDrive> logicalDrives =
                                                adapter.getLogicalDriveCollection(null);
                                        boolean atleastOneValidLogical = false;
                                        // Same validity scan as in createRibbonIconDisabledReason,
                                        // without the encryption-mismatch check. The cache status
                                        // is re-read for each drive. A bad status disables create
                                        // and stops the scan before any drive is accepted, so
                                        // create stays disabled.
                                        for (CcodeLogicalDrive logicalDrive : logicalDrives) {
                                            if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                                this.setDisableCreateMaxCacheLink(true);
                                                break;
                                            }
                                            RaidObjectSize logicalSizeObject =
                                                    logicalDrive.getDataSpaceSizeObject();
                                            if (((CcodeArray) logicalDrive.getArray())
                                                    .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                                if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && logicalSizeObject.getGigaBytes() > 16.0
                                                        && !logicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && logicalDrive.getMemberBlockSize().equals("512")
                                                        && logicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !logicalDrive.isLogicalOnBootConnector()
                                                       && !((CcodeArray) logicalDrive.getArray()).isSSDIOBypass()) {
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) logicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                atleastOneValidLogical = false;
                                                            } else {
                                                                atleastOneValidLogical = true;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            atleastOneValidLogical = false;
                                                        } else {
                                                            atleastOneValidLogical = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && logicalSizeObject.getGigaBytes() > 16.0
                                                        && !logicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && logicalDrive.getMemberBlockSize().equals("512")
                                                        && logicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !logicalDrive.isLogicalOnBootConnector()) {
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) logicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                atleastOneValidLogical = false;
                                                            } else {
                                                                atleastOneValidLogical = true;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            atleastOneValidLogical = false;
                                                        } else {
                                                            atleastOneValidLogical = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                        // Create is enabled only when the cache array has more
                                        // than 16 and a valid drive was found.
                                        if (cacheUnusedSize > 16.0
                                                && atleastOneValidLogical) {
                                            this.setDisableCreateMaxCacheLink(false);
                                        } else {
                                            this.setDisableCreateMaxCacheLink(true);
                                        }
                                    }
                                } else {
                                    // No existing cache: a single drive is tested on its own,
                                    // several drives are scanned, and no drive at all keeps create
                                    // disabled.
                                    Vector<LogicalDrive> logicalDrives =
                                            adapter.getLogicalDriveCollection(null);
                                    if (logicalDrives.size() == 1) {
                                        // A bad cache status disables create and returns, skipping
                                        // the delete and locate sections.
                                        if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                            this.setDisableCreateMaxCacheLink(true);
                                            return;
                                        } else if (logicalDrives.firstElement() instanceof CcodeLogicalDrive) {
                                            CcodeLogicalDrive ccodeLogicalDrive =
                                                    (CcodeLogicalDrive) logicalDrives.firstElement();
                                            RaidObjectSize logicalSizeObject =
                                                    ccodeLogicalDrive.getDataSpaceSizeObject();
                                            if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                    .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                                // The single drive must be Data, more than 16, not
                                                // "maxCache", block size "512", Optimal, and off the
                                                // boot connector. On SSD arrays it must also have no
                                                // I/O bypass. After that, the SED checks decide.
                                                if (logicalSizeObject.getGigaBytes() > 16.0
                                                        && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                        && (ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal") || (((CcodeArray) ccodeLogicalDrive
                                                        .getArray()).getTransformationStatus()
                                                        .equalsIgnoreCase("Not Applicable") && ccodeLogicalDrive
                                                        .getParityInitializationType() != 1))
                                                        && ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !ccodeLogicalDrive.isLogicalOnBootConnector()
                                                        && !((CcodeArray) ccodeLogicalDrive.getArray()).isSSDIOBypass()) {
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else {
                                                            this.setDisableCreateMaxCacheLink(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (logicalSizeObject.getGigaBytes() > 16.0
                                                        && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                        && (ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal") || (((CcodeArray) ccodeLogicalDrive
                                                        .getArray()).getTransformationStatus()
                                                        .equalsIgnoreCase("Not Applicable") && ccodeLogicalDrive
                                                        .getParityInitializationType() != 1))
                                                        && ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !ccodeLogicalDrive.isLogicalOnBootConnector()) {
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else {
                                                            this.setDisableCreateMaxCacheLink(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (logicalDrives.size() > 1) {
                                        // Several drives: each SED-blocked drive sets create
                                        // disabled, and the first clean valid drive enables it and
                                        // stops the scan. A drive that fails the basic criteria
                                        // leaves the flag unchanged, so it stays at the disabled
                                        // value set at the start.
                                        for (LogicalDrive logicalDrive : logicalDrives) {
                                            if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                                this.setDisableCreateMaxCacheLink(true);
                                                break;
                                            }
                                            if (logicalDrive instanceof CcodeLogicalDrive) {
                                                CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) logicalDrive;
                                                RaidObjectSize logicalSizeObject = ccodeLogicalDrive.getDataSpaceSizeObject();
                                                if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                        .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                                    if (logicalSizeObject.getGigaBytes() > 16.0
                                                            && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                            .equalsIgnoreCase("maxCache")
                                                            && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                            && ccodeLogicalDrive.getDisplayState()
                                                            .equalsIgnoreCase("Optimal")
                                                            && ccodeLogicalDrive.getDriveType()
                                                            .equalsIgnoreCase("Data")
                                                            && !ccodeLogicalDrive.isLogicalOnBootConnector()
                                                            && !((CcodeArray) ccodeLogicalDrive.getArray()).isSSDIOBypass()) {
                                                        if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                            if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                                if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else {
                                                                    this.setDisableCreateMaxCacheLink(false);
                                                                    break;
                                                                }
                                                            }
                                                        } else {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus())
                                                                    .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // On non-SSD arrays the acceleration method is
                                                    // compared with the bundle's "maxCache" string
                                                    // rather than with the literal.
                                                    if (logicalSizeObject.getGigaBytes() > 16.0
                                                            && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                            .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maxCache"))
                                                            && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                            && ccodeLogicalDrive.getDisplayState()
                                                            .equalsIgnoreCase("Optimal")
                                                            && ccodeLogicalDrive.getDriveType()
                                                            .equalsIgnoreCase("Data")
                                                            && !ccodeLogicalDrive.isLogicalOnBootConnector()) {
                                                        if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                            if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                                if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else {
                                                                    this.setDisableCreateMaxCacheLink(false);
                                                                    break;
                                                                }
                                                            }
                                                        } else {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus())
                                                                    .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                }
                            } else {
                                // Capability 208 or 209 is missing, or the backup status is not
                                // "Ok".
                                this.setDisableCreateMaxCacheLink(true);
                            }
                        }
                    } else {
                        // The controller lacks capability 203.
                        this.setDisableCreateMaxCacheLink(true);
                    }
                } else if (raidObject instanceof CcodeLogicalDrive) {
                    // Logical drive. Non-admins get every link disabled and continue to the delete
                    // and locate sections. Admins on an adapter with capability 203 return at the
                    // end of this block. Without that capability, create is disabled and set
                    // properties follows disableLink, which is false here, so set properties is
                    // enabled.
                    CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObject;
                    if (logicalDrive != null) {
                        if (accessLevel != 1) {
                            this.disableAllLinks();
                        } else if (logicalDrive.getAdapter().supports(203)) {
                            if (logicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
                                this.setDisableCreateMaxCacheLink(true);
                                // For a cache drive, set properties follows the cache state
                                // "Good". Delete needs write policy 3 with the drive last in its
                                // array, or the drive last in its array with status "SED Qual
                                // Failed".
                                if (logicalDrive.getMaxCacheState().equalsIgnoreCase("Good")) {
                                    this.setDisableSetMaxCacheLink(false);
                                } else {
                                    this.setDisableSetMaxCacheLink(true);
                                }
                                if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 3 && logicalDrive.isLastLogicalInArray()) {
                                    this.setDisableDeleteMaxCacheLink(false);
                                } else {
                                    this.setDisableDeleteMaxCacheLink(true);
                                    if (logicalDrive.isLastLogicalInArray()
                                            && logicalDrive.getSmartArrayLDStatus()
                                            .equalsIgnoreCase("SED Qual Failed")) {
                                        this.setDisableDeleteMaxCacheLink(false);
                                    }
                                }
                                // Locate is enabled for every cache drive on this path. Force
                                // online is decided below by state and fault tolerance, mirroring
                                // the fault-tolerance checks of
                                // forceOnlineMaxCacheRibbonIconDisabledReason without its
                                // abnormal-state and lock checks.
                                this.setDisableLocateMaxCacheLink(false);
                                CcodeArray array =
                                        (CcodeArray) logicalDrive.getAdapter().getArray(logicalDrive.getConsumerArrayID());
                                if (logicalDrive.getState() == 2) {
                                    if (logicalDrive.getRaidLevel() == 0
                                            || logicalDrive.getRaidLevel() == 1
                                            || logicalDrive.getRaidLevel() == 14
                                            || logicalDrive.getRaidLevel() == 5
                                            || logicalDrive.getRaidLevel() == 6) {
                                        int faultToleranceCountPerGroup = logicalDrive.getDrivesFaultToleranceCount();
                                        Vector hardDrives = null;
                                        if (array != null) {
                                            hardDrives = array.getPhysicalDeviceCollection(null);
                                        }
                                        int failedMemberDeviceCount = 0;
                                        if (hardDrives != null) {
                                            for (int memberDeviceCount =
                                                 0;
                                                 memberDeviceCount < hardDrives.size(); memberDeviceCount++) {
                                                if (hardDrives.get(memberDeviceCount) instanceof CcodeHardDrive) {
                                                    CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(memberDeviceCount);
                                                    if (ccodeHardDrive.getState() == 8) {
                                                        failedMemberDeviceCount++;
                                                    }
                                                }
                                            }
                                        }
                                        // A failed count equal to the tolerance still enables
                                        // force online, for example tolerance 1 with one member in
                                        // state 8.
                                        if (failedMemberDeviceCount <= faultToleranceCountPerGroup) {
                                            this.setDisableForceOnLineMaxCacheLink(false);
                                        } else {
                                            this.setDisableForceOnLineMaxCacheLink(true);
                                        }
                                    } else {
                                        HashMap<Integer, Integer> failedDriveInEachGroup =
                                                new LinkedHashMap<>();
                                        int groupSize = logicalDrive.getGroupSize();
                                        // Same per-group tolerance as in the force-online method:
                                        // total tolerance divided by (chunk count divided by group
                                        // size), in integer arithmetic.
                                        int faultToleranceCountPerGroup =
                                                logicalDrive.getDrivesFaultToleranceCount() / (logicalDrive.getChunkCount() / groupSize);
                                        TreeMap<?, ?> logicalChunk = logicalDrive.getChunksInStripeOrder();

                                        if (logicalChunk != null) {
                                            for (Map.Entry<?, ?> logicalChunkMapEntry : logicalChunk.entrySet()) {
                                                // As in the force-online method, the count restarts
                                                // for each stripe entry and is stored under each
                                                // failed chunk's group.
                                                int failedDriveCount = 0;
                                                Chunk[] chunks =
                                                        (Chunk[]) logicalChunkMapEntry.getValue();
                                                for (Chunk memberChunk : chunks) {
                                                    if (memberChunk.getTarget().getState() == 8) {
                                                        Integer integer = memberChunk.getGroup();
                                                        failedDriveCount++;
                                                        failedDriveInEachGroup.put(integer, failedDriveCount);
                                                    }
                                                }
                                            }

                                        }

                                        boolean hasFailedDrive = false;

                                        if (!failedDriveInEachGroup.isEmpty()) {
                                            for (Map.Entry failedDrivePerGroup : failedDriveInEachGroup.entrySet()) {
                                                if (Integer.parseInt(failedDrivePerGroup.getValue().toString()) > faultToleranceCountPerGroup) {
                                                    hasFailedDrive = true;
                                                    break;
                                                }
                                            }

                                            if (hasFailedDrive) {
                                                this.setDisableForceOnLineMaxCacheLink(true);
                                            } else {
                                                this.setDisableForceOnLineMaxCacheLink(false);
                                            }
                                        } else {
                                            this.setDisableForceOnLineMaxCacheLink(false);
                                        }
                                    }
                                } else {
                                    // Any state other than 2 keeps force online disabled.
                                    this.setDisableForceOnLineMaxCacheLink(true);
                                }
                            } else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")) {
                                // Data drive: everything is disabled first. Delete may then be
                                // re-enabled through the associated cache drive, create is
                                // decided, and the SED checks at the end can disable create again.
                                this.disableAllLinks();
                                CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
                                double maxCacheUnusedSizeInGB =
                                        adapter.getMaxCacheUnusedSize() / 1.048576E06;
                                if (logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {
                                    // Delete is enabled when the associated cache drive has write
                                    // policy 3 and is last in its array. Failing that, it is
                                    // enabled when that cache drive is last in its array with
                                    // status "SED Qual Failed".
                                    if (logicalDrive.getAssociatedMaxCacheDevice(logicalDrive) != null && logicalDrive.getAssociatedMaxCacheDevice(logicalDrive).getMaxCacheWriteCachePolicySetting() == 3) {
                                        if (logicalDrive.getAssociatedMaxCacheDevice(logicalDrive).isLastLogicalInArray()) {
                                            this.setDisableDeleteMaxCacheLink(false);
                                        }
                                    } else {

                                        CcodeLogicalDrive maxCacheLogicalDrive = logicalDrive.getAssociatedMaxCacheDevice(logicalDrive);
                                        if (maxCacheLogicalDrive != null && maxCacheLogicalDrive.isLastLogicalInArray()) {
                                            if (maxCacheLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")) {
                                                this.setDisableDeleteMaxCacheLink(false);
                                            }
                                        }
                                    }
                                }

                                // Each early return here leaves create disabled and skips the SED
                                // checks below; the delete decision above still stands.
                                if (!logicalDrive.getAdapter().hasLogicalDriveSlotAvailable()) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    return;
                                }
                                if (maxCacheUnusedSizeInGB < 16.0) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    return;
                                }
                                if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    return;
                                }
                                CcodeAdapter ccodeAdapter = (CcodeAdapter) logicalDrive.getAdapter();
                                // Create needs an existing cache or at least one ready SSD drive,
                                // then capabilities 209 and 208 with backup status "Ok".
                                if (ccodeAdapter.hasSmartCache()
                                        || maximunReadyDriveCount != 0) {
                                    if (ccodeAdapter.supports(209)
                                            && ccodeAdapter.supports(208)
                                            && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
                                        boolean validLogicalDevice = false;
                                        boolean hasCacheArray = false;
                                        double cacheUnusedSize = 0.0;

                                        RaidObjectSize logicalSizeObject = logicalDrive.getDataSpaceSizeObject();
                                        // With an existing cache, the first Cache-type array and
                                        // its unused space are found as in
                                        // createRibbonIconDisabledReason.
                                        if (ccodeAdapter.hasSmartCache()) {
                                            CcodeArray cacheArray = null;
                                            // Look for the cache array of the adapter
                                            Enumeration arrays =
                                                    ccodeAdapter.getArraysContainer().enumerateChildren();
                                            while (arrays.hasMoreElements()) {
                                                SmartArray array = (SmartArray) arrays.nextElement();
                                                if (array instanceof CcodeArray) {
                                                    CcodeArray ccodearray = (CcodeArray) array;
                                                    if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
                                                        cacheArray = ccodearray;
                                                        hasCacheArray = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (cacheArray != null) {
                                                cacheUnusedSize =
                                                        new RaidObjectSize((Long.parseLong(
                                                                cacheArray.getUnUsedSpace()) / 1048576L)
                                                                * (Long.parseLong(
                                                                cacheArray.getBlockSize()))).getGigaBytes();
                                            }
                                        }

                                        if (((CcodeArray) logicalDrive.getArray())
                                                .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                            if (logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!logicalDrive.hasProgress() || logicalDrive.getParityInitializationType() == 2)
                                                    && logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
                                                    && logicalDrive.getState() != 255
                                                    && !logicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && logicalDrive.getMemberBlockSize().equals("512")
                                                    && !logicalDrive.isLogicalOnBootConnector()
                                                    && !((CcodeArray) logicalDrive.getArray()).isSSDIOBypass()) {
                                                if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                    if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus())
                                                                .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            validLogicalDevice = false;
                                                        } else {
                                                            validLogicalDevice = true;
                                                        }
                                                    }
                                                } else {
                                                    if ((((CcodeArray) logicalDrive.getArray())
                                                            .getStatus())
                                                            .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDLocked()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                        validLogicalDevice = false;
                                                    } else {
                                                        validLogicalDevice = true;
                                                    }
                                                }
                                            }
                                        } else {
                                            if (logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!logicalDrive.hasProgress() || logicalDrive.getParityInitializationType() == 2)
                                                    && logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
                                                    && logicalDrive.getState() != 255
                                                    && !logicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && logicalDrive.getMemberBlockSize().equals("512")
                                                    && !logicalDrive.isLogicalOnBootConnector()) {
                                                if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                    if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus())
                                                                .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            validLogicalDevice = false;
                                                        } else {
                                                            validLogicalDevice = true;
                                                        }
                                                    }
                                                } else {
                                                    if ((((CcodeArray) logicalDrive.getArray())
                                                            .getStatus())
                                                            .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDLocked()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                        validLogicalDevice = false;
                                                    } else {
                                                        validLogicalDevice = true;
                                                    }
                                                }
                                            }
                                        }

                                        // With a cache array, create needs both more than 16 of
                                        // unused cache space and a valid drive. Without one, drive
                                        // validity alone decides.
                                        if (hasCacheArray) {
                                            if (cacheUnusedSize > 16.0
                                                    && (validLogicalDevice)) {
                                                this.setDisableCreateMaxCacheLink(false);
                                            } else {
                                                this.setDisableCreateMaxCacheLink(true);
                                            }
                                        } else {
                                            if ((validLogicalDevice)) {
                                                this.setDisableCreateMaxCacheLink(false);
                                            } else {
                                                this.setDisableCreateMaxCacheLink(true);
                                            }
                                        }
                                    } else {
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                } else {
                                    this.setDisableCreateMaxCacheLink(true);
                                }

                                // Applied after the decision above, so these statuses disable
                                // create even when it was just enabled. "SED Locked" counts only
                                // when the controller has no SED encryption. The two qualification
                                // statuses and the array's qualification text count in every other
                                // case.
                                if (!ccodeAdapter.isControllerSEDEncryption()
                                        && logicalDrive.getSmartArrayLDStatus()
                                        .equalsIgnoreCase("SED Locked")) {
                                    this.setDisableCreateMaxCacheLink(true);
                                } else {
                                    if (logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")) {
                                        this.setDisableCreateMaxCacheLink(true);
                                    } else if (logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")) {
                                        this.setDisableCreateMaxCacheLink(true);
                                    } else if ((((CcodeArray) logicalDrive.getArray())
                                            .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                }
                            } else {
                                this.disableAllLinks();
                            }
                            // Every admin path with capability 203 ends here, skipping the delete
                            // and locate sections below.
                            return;
                        } else {
                            this.setDisableCreateMaxCacheLink(true);
                            this.setDisableSetMaxCacheLink(disableLink);
                        }
                    }
                } else if (raidObject instanceof CcodeArray) {
                    // Array. Admins with capability 203 on a Cache array get delete, create and
                    // locate decided and then return. Admins on any other array get every link
                    // disabled and return.
                    CcodeArray array = (CcodeArray) raidObject;
                    if (accessLevel == 1) {
                        if (array.getAdapter().supports(203)
                                && array.getArrayType().equalsIgnoreCase("Cache")) {

                            boolean hasWriteBackLogical = false;
                            Vector<LogicalDrive> logicalDevices = array.getLogicalDeviceCollection(null);
                            for (LogicalDrive logicalDrive : logicalDevices) {
                                if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 1) {
                                    hasWriteBackLogical = true;
                                    break;
                                }
                            }
                            // Delete is disabled when any drive of the array has write policy 1.
                            // No failed-drive exception applies on this path.
                            if (hasWriteBackLogical) {
                                this.setDisableDeleteMaxCacheLink(true);
                            } else {
                                this.setDisableDeleteMaxCacheLink(false);
                            }
                            // Create starts disabled here and is cleared only by the capacity test
                            // at the end.
                            this.setDisableCreateMaxCacheLink(true);
                            this.setDisableSetMaxCacheLink(true);
                            this.setDisableLocateMaxCacheLink(false);
                            this.setDisableForceOnLineMaxCacheLink(true);

                            CcodeAdapter ccodeAdapter =
                                    (CcodeAdapter) array.getAdapter();
                            // Create stays disabled when the slot table is full, the cache status
                            // is neither 0 nor 1, or the array shows any SED state.
                            if (!array.getAdapter().hasLogicalDriveSlotAvailable()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (((CcodeAdapter) array.getAdapter()).getCacheStatus() != 1 && ((CcodeAdapter) array.getAdapter()).getCacheStatus() != 0) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (array.hasLogicalDeviceStatusWithSEDLocked()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (array.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (array.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if ((array.getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else {
                                if (ccodeAdapter.supports(209)
                                        && ccodeAdapter.supports(208)
                                        && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
                                    boolean validLogicalDevice = false;
                                    // Unused space of this cache array, computed with the same
                                    // truncating block arithmetic. More than 16 is required.
                                    double maxCacheUnusedSizeInGB =
                                            (new RaidObjectSize((Long.parseLong(
                                                    array.getUnUsedSpace()) / 1048576L)
                                                    * (Long.parseLong(
                                                    array.getBlockSize())))).getGigaBytes();

                                    Vector<CcodeLogicalDrive> dataArray =
                                            ccodeAdapter.getLogicalDriveCollection(null);
                                    // Any one qualifying Data drive on the controller sets the
                                    // flag. There is no break, so later drives cannot clear it.
                                    for (CcodeLogicalDrive ccodeLogicalDrive : dataArray) {

                                        CcodeArray ccodeArray =
                                                (CcodeArray) ccodeLogicalDrive.getArray();
                                        RaidObjectSize logicalSizeObject =
                                                ccodeLogicalDrive.getDataSpaceSizeObject();
                                        if (ccodeArray != null
                                                && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                            if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                    && logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType() == 2)
                                                    && ccodeLogicalDrive.getDisplayState()
                                                    .equalsIgnoreCase("Optimal")
                                                    && ccodeLogicalDrive.getState() != 255
                                                    && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                    && !ccodeLogicalDrive.isLogicalOnBootConnector()
                                                    && !ccodeArray.isSSDIOBypass()) {
                                                validLogicalDevice = true;
                                            }
                                        } else {
                                            if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                    && logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType() == 2)
                                                    && ccodeLogicalDrive.getDisplayState()
                                                    .equalsIgnoreCase("Optimal")
                                                    && ccodeLogicalDrive.getState() != 255
                                                    && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                    && !ccodeLogicalDrive.isLogicalOnBootConnector()) {
                                                validLogicalDevice = true;
                                            }
                                        }
                                    }
                                    if (maxCacheUnusedSizeInGB > 16.0
                                            && (validLogicalDevice)) {
                                        this.setDisableCreateMaxCacheLink(false);
                                    } else {
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                }
                            }
                            return;
                        }
                        this.disableAllLinks();
                        return;
                    } else {
                        // Non-admins: with capability 203, every link is disabled except locate
                        // for a Cache array, and the method returns. Without that capability,
                        // control reaches the delete and locate sections below.
                        if (array.getAdapter().supports(203)) {
                            if (array.getArrayType().equalsIgnoreCase("Cache")) {
                                this.disableAllLinks();
                                LOGGER.debug("All maxcache ribbon icons are disabled : The array type is cache");
                                this.setDisableLocateMaxCacheLink(false);
                            } else {
                                this.disableAllLinks();
                                LOGGER.debug("All maxcache ribbon icons are disabled : The array type is not cache");
                            }
                            return;
                        }
                    }
                } else {
                    // Any other object class gets every link disabled.
                    this.disableAllLinks();
                }
            } else {
                this.disableAllLinks();
            }

            // Reached by every path that did not return above. Delete for a logical drive needs
            // level 1, an adapter with capability 105, and no block-all-actions on either the
            // adapter or the drive.
            if (!disableLink) {
                // Ribbon Bar Delete Button
                boolean valid = true;
                if (raidObject instanceof LogicalDrive) {
                    if (accessLevel != 1) {

                        this.setDisableDeleteMaxCacheLink(true);

                    } else {
                        LogicalDrive ld = (LogicalDrive) raidObject;
                        Adapter adapter = ld.getAdapter();

                        boolean enabled = (adapter != null) && adapter.supports(105) && !adapter.shouldBlockAllActions()
                                && !ld.shouldBlockAllActions();

                        // Only drives implementing CcodeLogicalDriveIntf are checked for states 5,
                        // 20 and 9, and any of those states disables delete.
                        if (ld instanceof CcodeLogicalDriveIntf) {
                            if ((ld.getState() == 5) || (ld.getState() == 20)
                                    || (ld.getState() == 9)) {
                                valid = false;

                            }
                        }
                        this.setDisableDeleteMaxCacheLink(!enabled || !valid);
                    }
                } else if (raidObject instanceof CcodeArray) {
                    CcodeArray array =
                            (CcodeArray) raidObject;
                    Vector<LogicalDrive> logicalDevices = array.getLogicalDeviceCollection(null);
                    for (LogicalDrive logicalDrive : logicalDevices) {
                        // An array's delete link is disabled when any of its drives has preferred
                        // write setting 2.
                        if (logicalDrive.getMaxCacheWriteCachePreferredSetting() == 2) {
                            valid = false;
                            break;
                        }
                    }
                    this.setDisableDeleteMaxCacheLink(!valid);
                } else {
                    // Objects other than logical drives and arrays, including controllers, always
                    // end with delete disabled on this path.
                    this.setDisableDeleteMaxCacheLink(true);
                }
            } else {
                this.setDisableDeleteMaxCacheLink(disableLink);
            }
            // Ribbon Bar Locate Button
            if (!disableLink) {
                // Locate: the logical drive is cast to CcodeLogicalDrive, and a non-admin cache
                // drive gets locate enabled. Otherwise locate needs at least one member that
                // passes PhysicalDeviceIdentifiableFilter.
                if (raidObject instanceof LogicalDrive) {
                    CcodeLogicalDrive logicalDrive =
                            (CcodeLogicalDrive) raidObject;
                    if (accessLevel != 1
                            && logicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
                        this.setDisableLocateMaxCacheLink(false);
                    } else {
                        LogicalDrive ld = (LogicalDrive) raidObject;

                        if (ld.getPhysicalDeviceCollection(
                                new PhysicalDeviceIdentifiableFilter()).isEmpty()) {
                            this.setDisableLocateMaxCacheLink(true);
                        } else {
                            this.setDisableLocateMaxCacheLink(disableLink);
                        }
                    }
                } else {
                    // Arrays and every other class end with locate disabled on this path.
                    this.setDisableLocateMaxCacheLink(true);
                }
            } else {
                this.setDisableLocateMaxCacheLink(disableLink);
            }
        } catch (NoSuchElementException | NumberFormatException | IndexOutOfBoundsException | IllegalStateException | MissingResourceException | ClassCastException ex) {
            // Flags set before the exception are kept; texts are not updated on this path.
            LOGGER.error(ex);
        }
    }


    /**
     * Gives the largest ready SSD drive count among the controller's interface types. When the
     * maxCache has to be secure, only SED drives are counted.
     *
     * @param raidObject the controller or logical drive
     * @return the largest ready drive count, or 0 when there is no controller
     */
    private int getMaximumReadyDriveCount(final RaidObject raidObject)
    {
        if (raidObject == null)
        {
            LOGGER.trace("RaidObject is null");
        }


        // Only a controller or a logical drive yields an adapter. Any other input, including null,
        // returns 0.
        int maximunReadyDriveCount = 0;
        CcodeAdapter adapter = null;
        CcodeLogicalDrive logicalDrive = null;

        if (raidObject instanceof CcodeAdapter)
        {
            adapter = (CcodeAdapter) raidObject;
        }
        else if (raidObject instanceof CcodeLogicalDrive)
        {
            logicalDrive = (CcodeLogicalDrive) raidObject;
            adapter = (CcodeAdapter) logicalDrive.getAdapter();
        }

        if (adapter != null)
        {
            boolean isSecureMaxCache = false;
            // The count is secure when the controller uses SED encryption and either every array
            // is SED encrypted (for example 3 of 3) or the given logical drive is SED encrypted.
            if (adapter.isControllerSEDEncryption() && (adapter.getSEDEncryptedArrayCount() == adapter.getArrayCount() || (logicalDrive != null && logicalDrive.isSedBasedEncryptedLogicalDevice())))
            {
                isSecureMaxCache = true;
            }

            // Keys of the ready-drive map are interface type strings, and each entry's list holds
            // the ready drives of that type.
            final ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = adapter.getCompleteReadyDriveMap();
            for (final Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet())
            {
                final String interfaceType = entry.getKey();
                // SSD types count. When the count is secure, the type must also contain "SED".
                // Both tests ignore case.
                if ((MaxviewUtil.containsIgnoreCase("SSD", interfaceType) && (!isSecureMaxCache || MaxviewUtil.containsIgnoreCase("SED", interfaceType))))
                {
                    final List<CcodeHardDrive> readyDriveList = entry.getValue();

                    final int readyDriveCount = readyDriveList.size();

                    // Keeps the largest list size rather than a sum: lists of 4 and 6 SSD drives
                    // give 6.
                    if (readyDriveCount > maximunReadyDriveCount)
                    {
                        maximunReadyDriveCount = readyDriveCount;
                    }
                }
            }
        }

        return maximunReadyDriveCount;
    }


    public void setDisableLocateMaxCacheLink(final boolean disableLocateMC)
    {
        if (disableLocateMaxCacheLink != disableLocateMC)
        {
            disableLocateMaxCacheLink = disableLocateMC;
        }
    }


    /**
     * Same null handling as the other text setters: null is stored as null.
     */
    public void setDisableMaxCacheDisabledReason(final String disableMaxCacheDisabledReason)
    {
        this.disableMaxCacheDisabledReason = null;
        if (disableMaxCacheDisabledReason != null)
        {
            this.disableMaxCacheDisabledReason = disableMaxCacheDisabledReason;
        }
    }


    public void setDisableSetMaxCacheLink(final boolean disableMaxCacheLink)
    {
        if (disableSetMaxCacheLink != disableMaxCacheLink)
        {
            disableSetMaxCacheLink = disableMaxCacheLink;
        }
    }


    public void setForceOnlineMaxCacheDisabledReason(final String forceOnlineMaxCacheDisabledReason)
    {
        this.forceOnlineMaxCacheDisabledReason = null;
        if (forceOnlineMaxCacheDisabledReason != null)
        {
            this.forceOnlineMaxCacheDisabledReason = forceOnlineMaxCacheDisabledReason;
        }
    }


    public void setLocateMaxCacheDisabledReason(final String locateMaxCacheDisabledReason)
    {
        this.locateMaxCacheDisabledReason = null;
        if (locateMaxCacheDisabledReason != null)
        {
            this.locateMaxCacheDisabledReason = locateMaxCacheDisabledReason;
        }
    }


    /**
     * Decides the set-properties flag and text. For a logical drive on an adapter with capability
     * 203, the checks in order are: abnormal devices, then a locked encryption controller, then,
     * for Cache drives, a cache state other than "Good" (text 5) or status "Data Locked" (text
     * 18). Non-cache drives get text 0. Without capability 203, nothing is set and the link is
     * re-enabled.
     */
    private void setPropertiesRibbonIconDisabledReason(final Object raidObject)
    {
        if (raidObject == null)
        {
            LOGGER.trace("raidObject is null");
        }

        // Cleared before the checks, so the finally block can tell whether this call found a
        // reason.
        setPropertiesMaxCacheDisabledReason = "";

        try
        {

            if (raidObject instanceof CcodeLogicalDrive)
            {
                final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
                if (ccodeAdapter.supports(203))
                {
                    if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState())
                    {
                        setDisableSetMaxCacheLink(true);
                        if (ccodeAdapter.isDirtyCacheFlushFailures())
                        {
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                        }
                        else
                        {
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                        }
                    }
                    else if (ccodeAdapter.isEncryptionControllerLocked())
                    {
                        setDisableSetMaxCacheLink(true);
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconSetPropertiesControllerLockedDisabledReason");
                    }
                    else if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache"))
                    {
                        if (!ccodeLogicalDrive.getMaxCacheState().equalsIgnoreCase("Good"))
                        {
                            setDisableSetMaxCacheLink(true);
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason5");
                        }
                        else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Data Locked"))
                        {
                            setDisableSetMaxCacheLink(true);
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason18");
                        }
                    }
                    else
                    {
                        setDisableSetMaxCacheLink(true);
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason0");
                    }
                }
            }
            else if (raidObject instanceof CcodeArray)
            {
                // Arrays have no capability check. Abnormal devices, or SED encryption on with an
                // array status other than "Has Logical Drive with Foreign SED", disable set
                // properties; anything else re-enables it.
                final CcodeArray ccodeArray = (CcodeArray) raidObject;
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
                if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState())
                {
                    setDisableSetMaxCacheLink(true);
                    if (ccodeAdapter.isDirtyCacheFlushFailures())
                    {
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                    }
                    else
                    {
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                    }
                }
                else if (ccodeAdapter.isControllerSEDEncryption() && !ccodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED"))
                {
                    setDisableSetMaxCacheLink(true);
                    setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheArraySEDMaxCacheSetPropertiesNotForeignDisabledReason");
                }
            }
        }
        catch (final MissingResourceException | ClassCastException e)
        {
            LOGGER.error("Exception occurred while assigning the disabled reason for maxCache's set properties ribbon icon: ", e);
        }
        finally
        {
            if (disableSetMaxCacheLink && setPropertiesMaxCacheDisabledReason.isEmpty())
            {
                // A disabled link without a reason is enabled again.
                setDisableSetMaxCacheLink(false);
                LOGGER.debug("Message for developers: Add " + "set properties maxCache ribbon icon disabled reason");
            }
        }
    }


    public void setSetPropertiesMaxCacheDisabledReason(final String setPropertiesMaxCacheDisabledReason)
    {
        this.setPropertiesMaxCacheDisabledReason = null;
        if (setPropertiesMaxCacheDisabledReason != null)
        {
            this.setPropertiesMaxCacheDisabledReason = setPropertiesMaxCacheDisabledReason;
        }
    }


    /**
     * Puts the controller's password text on the affected links. For a controller, only create
     * changes. For any other object, create, set properties, delete and force online are disabled
     * and the write-cache text is set too, while locate is left as it was.
     */
    private void waitingOnControllerPasswordReason(final RaidObject raidObject, final String controllerSEDEncryptionStatus)
    {
        if (raidObject == null)
        {
            LOGGER.trace("raidObject is null");
        }

        try
        {
            // The text comes from MaxviewUtil for the given encryption status and is shared by
            // every link set below.
            final String disabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
            if (raidObject instanceof CcodeAdapter)
            {
                setDisableCreateMaxCacheLink(true);
                createMaxCacheDisabledReason = disabledReason;
            }
            else
            {
                setDisableCreateMaxCacheLink(true);
                setDisableSetMaxCacheLink(true);
                setDisableDeleteMaxCacheLink(true);
                setDisableForceOnLineMaxCacheLink(true);
                setPropertiesMaxCacheDisabledReason = disabledReason;
                createMaxCacheDisabledReason = disabledReason;
                disableMaxCacheDisabledReason = disabledReason;
                deleteMaxCacheDisabledReason = disabledReason;
                forceOnlineMaxCacheDisabledReason = disabledReason;
            }
        }
        catch (final MissingResourceException | ClassCastException e)
        {
            LOGGER.error("Exception occurred while assigning the disabled reason for maxCache ribbon icon when user is non admin: ", e);
        }
    }
}
