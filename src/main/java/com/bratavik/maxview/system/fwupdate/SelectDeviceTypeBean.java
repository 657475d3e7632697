/*
 * Builds the list of firmware-update target types for a wizard page from the node selected in the
 * enterprise tree. For the enterprise root ("enter") it scans every adapter of every managed
 * system, and for a host node ("host") it scans that node's Controller children. customNext runs
 * the probe methods in turn, fills deviceTypeList with TaskTypeList entries, and picks a default
 * selection with a matching deviceType string. Each probe re-reads the tree bean and adapters on
 * every call, and getHasEnclosure and getHasBackplane also store their result in fields. Later,
 * setSelectedDeviceType maps the user's choice to deviceType, and onSelect clears the visited
 * state of later wizard pages.
 */
package com.bratavik.maxview.system.fwupdate;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.TaskTypeList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.model.TreeNode;

/**
 * 
 * 
 *         This Class Handles searching the system for devices and present
 *         devices onto GUI
 * 
 */
public class SelectDeviceTypeBean extends WizBackingBean {

	/**
	 * Short device type name for later steps: "Controller", "Accelerator", "Enclosure",
	 * "Backplane" or "Disk Drive". Note that "Enclosure" differs from the list label "Enclosure /
	 * Expander".
	 */
	private volatile String deviceType;

	/**
	 * Entry currently chosen; customNext sets a default and setSelectedDeviceType sets the user's
	 * pick.
	 */
	private TaskTypeList selectedDeviceType;

	/**
	 * Options shown on the page, rebuilt from scratch by each customNext. Ids 0 to 4 mark
	 * Controller, Accelerator, Enclosure / Expander, Backplane and Disk Drive, except that Disk
	 * Drive uses id 1 when no controller is found.
	 */
	private List<TaskTypeList> deviceTypeList;

	/**
	 * Last result stored by getHasEnclosure; null until a scan sets it, and left unchanged by a
	 * scan that sees no adapter.
	 */
	private volatile Boolean hasEnclosure;

	/**
	 * Set on every customNext pass that finds a controller, from the result of
	 * isAllControllersScheduledForOFA.
	 */
	private volatile boolean renderInformationIconForController;

	/**
	 * Stored the same way as hasEnclosure, by getHasBackplane.
	 */
	private volatile Boolean hasBackplane;

	/** logger */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * the constructor
	 */
	public SelectDeviceTypeBean() {

	}

	/**
	 * method called when pressing the next button and decides which wizard
	 * should be rendered
	 * */
	@Override
	public void customNext() {
		// Only three exception types are caught; an ArithmeticException from the exact-arithmetic
		// counters passes through.
		try {
			// set visited state to true when next button is clicked
			setVisited(true);
			setChanged(true);
			// A fresh list each time, so pressing next again never duplicates entries.
			deviceTypeList = new ArrayList<TaskTypeList>();

			// Default value; it stays "Controller" if a later step throws before deviceType is
			// reassigned, for example get(0) on an empty list.
			deviceType = "Controller";
			// Controller or Disk drive
			if (isRAIDControllerAvailable()) {
				// The last constructor argument is true only in this branch, for the Controller
				// and Accelerator entries; the enclosure, backplane and disk entries always get
				// false.
				if (isAllControllersScheduledForOFA()) {
					setRenderInformationIconForController(true);
					if (getHasNonSoftwareRaidController())
						if (deviceTypeList.add(new TaskTypeList(0, "Controller", MaxviewUtil.getMsgNls()
								.getString("flashFWonControllers"), true)))
							LOGGER.trace("Added the element");
					if (getHasAccelerator())
						if (deviceTypeList.add(new TaskTypeList(1, "Accelerator", MaxviewUtil.getMsgNls()
								.getString("flashFWonAccelerators"), true)))
							LOGGER.trace("Added the element");

				} else {
					setRenderInformationIconForController(false);
					if (getHasNonSoftwareRaidController())
						if (deviceTypeList.add(new TaskTypeList(0, "Controller", MaxviewUtil.getMsgNls()
								.getString("flashFWonControllers"), false)))
							LOGGER.trace("Added the element");
					if (getHasAccelerator()) {
						if (deviceTypeList.add(new TaskTypeList(1, "Accelerator", MaxviewUtil.getMsgNls()
								.getString("flashFWonAccelerators"), false)))
							LOGGER.trace("Added the element");
					}
				}
				// Controller or Enclosure or Disk drive
				if (Boolean.TRUE.equals(getHasEnclosure()))
					if (deviceTypeList.add(new TaskTypeList(2, "Enclosure / Expander", MaxviewUtil.getMsgNls()
							.getString("flashFWonEnclosures"), false)))
						LOGGER.trace("Added the element");

				// Controller or Backplane or Disk drive
				if (Boolean.TRUE.equals(getHasBackplane()))
					if (deviceTypeList.add(new TaskTypeList(3, "Backplane", MaxviewUtil.getMsgNls().getString(
							"flashFWonBackplane"), false)))
						LOGGER.trace("Added the element");

				// Controller or Disk drive
				if (isPhysicalDevicesAvailable())
					if (deviceTypeList.add(new TaskTypeList(4, "Disk Drive", MaxviewUtil.getMsgNls().getString(
							"flashFWonDiskdrives"), false)))
						LOGGER.trace("Added the element");
				if (isAllControllersScheduledForOFA()) {
					// Example: entries [Controller, Enclosure / Expander, Disk Drive] give index
					// 1, so the enclosure entry is preselected; if only Controller and Accelerator
					// exist, index 0 is used.
					selectedDeviceType = deviceTypeList.get(firstNonControllerIndex());
					// With an enclosure present, only the enclosure and disk labels are mapped
					// here, and the enclosure label becomes the short form "Enclosure".
					if (Boolean.TRUE.equals(getHasEnclosure())) {
						if ("Enclosure / Expander".equals(selectedDeviceType.getType()))
							deviceType = "Enclosure";
						else if ("Disk Drive".equals(selectedDeviceType.getType()))
							deviceType = "Disk Drive";
					} else {
						// Without an enclosure the list label is used as is, for example
						// "Backplane" or "Disk Drive".
						deviceType = selectedDeviceType.getType();
					}
				} else {
					// When not all controllers are scheduled, the first entry added wins, which is
					// Controller whenever a non-software controller exists.
					selectedDeviceType = deviceTypeList.get(0);
					deviceType = selectedDeviceType.getType();
				}
			} else {
				// With no controller found, Disk Drive is the only possible entry, and it gets id
				// 1 here.
				if (isPhysicalDevicesAvailable())
					if (deviceTypeList.add(new TaskTypeList(1, "Disk Drive", MaxviewUtil.getMsgNls().getString(
							"flashFWonDiskdrives"), false)))
						LOGGER.trace("Added the element");
				// If no drive was found either, the list is empty and get(0) throws
				// IndexOutOfBoundsException, which the catch logs; selectedDeviceType then keeps
				// its earlier value.
				selectedDeviceType = deviceTypeList.get(0);
				deviceType = selectedDeviceType.getType();

			}

		} catch (IndexOutOfBoundsException | ClassCastException | MissingResourceException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * index of the first list entry that is neither Controller nor Accelerator, else 0
	 */
	private int firstNonControllerIndex() {
		// Scans in list order, so the result follows the insertion order used by customNext.
		for (int i = 0; i < deviceTypeList.size(); i++) {
			String type = deviceTypeList.get(i).getType();
			if (!"Controller".equals(type) && !"Accelerator".equals(type))
				return i;
		}
		// The fallback also covers an empty list, where the caller's get(0) then throws.
		return 0;
	}

	/**
	 * getter method for deviceType
	 * 
	 * @return deviceType
	 */
	public String getDeviceType() {
		return this.deviceType;
	}

	/**
	 * Getter method for deviceTypeList
	 * 
	 * @return deviceTypeList
	 */
	public List<TaskTypeList> getDeviceTypeList() {
		return this.deviceTypeList;
	}

	/**
	 * check whether the selected node/system has enclosure
	 * 
	 * @return true/false
	 */
	public Boolean getHasEnclosure() {
		// The node type sets the scope: "enter" scans all managed systems and "host" scans the
		// node's Controller children. Any other type skips both scans and returns the stored
		// field.
		TreeNode selected = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		// for Enterprise node this block will be executed
		if (selected.getType().equals("enter")) {
			// The label lets the inner break leave both loops at the first adapter that reports an
			// enclosure.
			systems:
			for (ManagedSystem mgdSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
				RaidSystem raidSystem = mgdSystem.getRaidSystemForTree();
				// Collections.list copies the enumeration into an ArrayList so it can be walked
				// with for-each.
				List<CcodeAdapter> adapters = Collections.list(raidSystem.enumerateAdapters());
				for (CcodeAdapter ccodeAdapter : adapters) {
					if (ccodeAdapter.getTotalEnclosureCount() > 0) {
						setHasEnclosure(true);
						break systems;
					}
					// Reached for each adapter without enclosures, so the field reads false until
					// one with enclosures is found. With no adapters at all, the field keeps its
					// previous value, which may be null.
					setHasEnclosure(false);
				}

			}
		}
		if (selected.getType().equals("host")) {
			for (int selectedNodeIndex = 0; selectedNodeIndex < selected.getChildCount(); selectedNodeIndex++) {
				TreeNode currentChild = (TreeNode) selected.getChildren().get(selectedNodeIndex);
				// Only Controller children are checked; other child types such as Accelerator are
				// ignored here.
				if (currentChild.getType().equalsIgnoreCase("Controller")) {
					RaidObject adapterObject = (RaidObject) ((MaxViewNode) currentChild.getData()).getRaidObject();
					// Children whose raid object is not a CcodeAdapter neither set nor clear the
					// flag.
					if (adapterObject instanceof CcodeAdapter) {
						CcodeAdapter currentControllerAdapter = (CcodeAdapter) adapterObject;
						if (currentControllerAdapter.getTotalEnclosureCount() > 0) {
							setHasEnclosure(true);
							break;
						}
						setHasEnclosure(false);
					}
				}
			}
		}

		// Returns the field, so a null result is possible; customNext compares with
		// Boolean.TRUE.equals, which treats null as false.
		return hasEnclosure;
	}

	/**
	 * check whether the selected node/system has Backplane
	 * 
	 * @return true/false
	 */
	public Boolean getHasBackplane() {
		// Same scan as getHasEnclosure, but it counts UBM backplanes instead of enclosures.
		TreeNode selected = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		// for Enterprise node this block will be executed
		if (selected.getType().equals("enter")) {
			systems:
			for (ManagedSystem mgdSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
				RaidSystem raidSystem = mgdSystem.getRaidSystemForTree();
				List<CcodeAdapter> adapters = Collections.list(raidSystem.enumerateAdapters());
				for (CcodeAdapter ccodeAdapter : adapters) {
					if (ccodeAdapter.getTotalUBMBackplaneCount() > 0) {
						setHasBackplane(true);
						break systems;
					}
					setHasBackplane(false);
				}
			}
		}
		if (selected.getType().equals("host")) {
			for (int selectedNodeIndex = 0; selectedNodeIndex < selected.getChildCount(); selectedNodeIndex++) {
				TreeNode currentChild = (TreeNode) selected.getChildren().get(selectedNodeIndex);
				if (currentChild.getType().equalsIgnoreCase("Controller")) {
					RaidObject adapterObject = (RaidObject) ((MaxViewNode) currentChild.getData()).getRaidObject();
					if (adapterObject instanceof CcodeAdapter) {
						CcodeAdapter currentControllerAdapter = (CcodeAdapter) adapterObject;
						if (currentControllerAdapter.getTotalUBMBackplaneCount() > 0) {
							setHasBackplane(true);
							break;
						}
						setHasBackplane(false);
					}
				}
			}
		}

		// Can be null in the same cases as getHasEnclosure.
		return hasBackplane;
	}

	/**
	 * check whether the selected node/system has Accelerator devices
	 * 
	 * @return true/false
	 */
	private boolean getHasAccelerator() {
		// Returns at the first match and, unlike the enclosure and backplane probes, stores
		// nothing in a field.
		TreeNode selected = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		if (selected.getType().equals("enter")) {
			for (ManagedSystem mgdSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
				RaidSystem raidSystem = mgdSystem.getRaidSystemForTree();
				List<CcodeAdapter> adapters = Collections.list(raidSystem.enumerateAdapters());
				for (CcodeAdapter ccodeAdapter : adapters) {
					// An adapter counts when it supports 0x103 and its additional controller
					// status is non-zero.
					if (ccodeAdapter.supports(0x103) && (ccodeAdapter.getControllerAdditionalStatus() != 0)) {
						return true;
					}
				}
			}
		}
		if (selected.getType().equals("host")) {
			for (int selectedNodeIndex = 0; selectedNodeIndex < selected.getChildCount(); selectedNodeIndex++) {
				TreeNode currentChild = (TreeNode) selected.getChildren().get(selectedNodeIndex);
				if (currentChild.getType().equalsIgnoreCase("Controller")) {
					RaidObject adapterObject = (RaidObject) ((MaxViewNode) currentChild.getData()).getRaidObject();
					if (adapterObject instanceof CcodeAdapter) {
						CcodeAdapter currentControllerAdapter = (CcodeAdapter) adapterObject;
						if (currentControllerAdapter.supports(0x103)
								&& (currentControllerAdapter.getControllerAdditionalStatus() != 0)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Check whether the selected node/system has Non-Software
	 * RaidController-devices.
	 * 
	 * @return true/false
	 */
	private boolean getHasNonSoftwareRaidController() {
		TreeNode selected = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		if (selected.getType().equals("enter")) {
			for (ManagedSystem mgdSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
				RaidSystem raidSystem = mgdSystem.getRaidSystemForTree();
				List<CcodeAdapter> adapters = Collections.list(raidSystem.enumerateAdapters());
				for (CcodeAdapter ccodeAdapter : adapters) {
					// The inverse test: any adapter lacking 0x103 support counts, whatever its
					// status.
					if (!ccodeAdapter.supports(0x103)) {// controller
						return true;
					}
				}
			}
		}
		if (selected.getType().equals("host")) {
			for (int selectedNodeIndex = 0; selectedNodeIndex < selected.getChildCount(); selectedNodeIndex++) {
				TreeNode currentChild = (TreeNode) selected.getChildren().get(selectedNodeIndex);
				if (currentChild.getType().equalsIgnoreCase("Controller")) {
					RaidObject adapterObject = (RaidObject) ((MaxViewNode) currentChild.getData()).getRaidObject();
					if (adapterObject instanceof CcodeAdapter) {
						CcodeAdapter currentControllerAdapter = (CcodeAdapter) adapterObject;
						if (!currentControllerAdapter.supports(0x103)) {// controller
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * getter method for selectedDeviceType
	 * 
	 * @return selectedDeviceType
	 */
	public TaskTypeList getSelectedDeviceType() {
		// Returns a new TaskTypeList built from the stored selection rather than the stored
		// instance.
		return new TaskTypeList(selectedDeviceType);
	}

	/**
	 * Checks if all the controllers are scheduled for
	 * Online-Firmware activation or not
	 */
	private boolean isAllControllersScheduledForOFA() {
		TreeNode selected = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		int controllersCount = 0;
		int controllersScheduledCount = 0;
		// At enterprise scope every enumerated adapter adds to the total, including those that
		// pass the 0x103 checks.
		if (selected.getType().equals("enter")) {
			for (ManagedSystem mgdSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
				RaidSystem raidSystem = mgdSystem.getRaidSystemForTree();
				List<CcodeAdapter> adapters = Collections.list(raidSystem.enumerateAdapters());
				// addExact and incrementExact throw ArithmeticException instead of wrapping on
				// overflow.
				controllersCount = Math.addExact(controllersCount, adapters.size());
				for (CcodeAdapter ccodeAdapter : adapters) {
					// A controller counts as scheduled when it supports 0xFC and reports a
					// remaining activation delay above zero.
					if (ccodeAdapter.supports(0xFC)
							&& (ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0)) {
						controllersScheduledCount = Math.incrementExact(controllersScheduledCount);
					}
				}
			}
		}
		if (selected.getType().equals("host")) {
			for (int selectedNodeIndex = 0; selectedNodeIndex < selected.getChildCount(); selectedNodeIndex++) {
				TreeNode currentChild = (TreeNode) selected.getChildren().get(selectedNodeIndex);
				if (currentChild.getType().equalsIgnoreCase("Controller")) {
					// At host scope each Controller child is counted even when its raid object is
					// not a CcodeAdapter, so such a child can never match and keeps the counts
					// unequal.
					controllersCount = Math.addExact(controllersCount, 1);
					RaidObject adapterObject = (RaidObject) ((MaxViewNode) currentChild.getData()).getRaidObject();
					if (adapterObject instanceof CcodeAdapter) {
						CcodeAdapter currentControllerAdapter = (CcodeAdapter) adapterObject;
						if (currentControllerAdapter.supports(0xFC)
								&& (currentControllerAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0)) {
							controllersScheduledCount = Math.addExact(controllersScheduledCount, 1);
						}
					}
				}
			}
		}
		// Equal counts include 0 == 0, so a selection with no controllers counts as all scheduled.
		// Example: 3 adapters with 2 scheduled return false; 2 with 2 return true.
		if (controllersCount == controllersScheduledCount) {
			return true;
		}

		return false;
	}

	/**
	 * check whether the physical devices are present in currently selected
	 * system/node
	 * 
	 * @return true/false
	 */
	private boolean isPhysicalDevicesAvailable() {
		TreeNode selected = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		if (selected.getType().equals("enter")) {
			for (ManagedSystem mgdSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
				RaidSystem raidSystem = mgdSystem.getRaidSystemForTree();
				List<CcodeAdapter> adapters = Collections.list(raidSystem.enumerateAdapters());

				// Check each adapter's information.
				for (CcodeAdapter ccodeAdapter : adapters) {
					// At enterprise scope a single drive under PhysicalDeviceTypeFilter(0) on any
					// adapter is enough.
					int totalDriveCount = ccodeAdapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0))
							.size();
					if (totalDriveCount > 0)
						return true;
				}

			}
		}
		if (selected.getType().equals("host")) {
			for (int selectedNodeIndex = 0; selectedNodeIndex < selected.getChildCount(); selectedNodeIndex++) {
				TreeNode currentChild = (TreeNode) selected.getChildren().get(selectedNodeIndex);
				if (currentChild.getType().equalsIgnoreCase("Controller")) {
					RaidObject adapterObject = (RaidObject) ((MaxViewNode) currentChild.getData()).getRaidObject();
					if (adapterObject instanceof CcodeAdapter) {
						CcodeAdapter currentControllerAdapter = (CcodeAdapter) adapterObject;
						int totalDriveCount = currentControllerAdapter
								.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size();
						// Host scope also rejects an adapter whose drives are all depopulating: 4
						// drives with 4 depopulating fails, while 4 with 3 passes.
						if (totalDriveCount > 0
								&& currentControllerAdapter.getTotalDepopulatingDriveCount() != totalDriveCount) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * check whether the RAID controller is available in currently selected
	 * system/node
	 * 
	 * @return true/ false
	 */
	private boolean isRAIDControllerAvailable() {
		TreeNode selected = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		if (selected.getType().equals("enter")) {
			for (ManagedSystem mgdSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
				RaidSystem raidSystem = mgdSystem.getRaidSystemForTree();
				List<CcodeAdapter> adapters = Collections.list(raidSystem.enumerateAdapters());
				// At enterprise scope any adapter counts, including one that would pass the
				// accelerator test.
				if (!adapters.isEmpty())
					return true;
			}
		}
		if (selected.getType().equals("host")) {
			try {
				// The children list is cast without a check; unlike the other probes, host scope
				// accepts Accelerator children as well as Controller children.
				for (TreeNode currentNode : (List<TreeNode>) selected.getChildren()) {
					if ((currentNode.getType().equalsIgnoreCase("Controller"))
							|| currentNode.getType().equalsIgnoreCase("Accelerator")) {
						return true;
					}
				}
			} catch (NoSuchElementException ex) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Getter method to know whether to render the information icon for
	 * controllers or not.
	 * 
	 * @return true/false
	 */
	public boolean isRenderInformationIconForController() {
		return this.renderInformationIconForController;
	}

	/**
	 * function called when clicking on the radio button
	 */
	public void onSelect() {
		try {
			WizardBean wizardBean = ((WizardBean) BackingBean.getBackingBean("wizardBean"));
			// Starts one past the current page, so this page and earlier ones keep their state.
			// The nav list is indexed with the same i; if it is shorter, the caught
			// IndexOutOfBoundsException also skips setChanged.
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				// If user change the device ,Backing Beans should be reset
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited())
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * setter method for deviceType
	 * 
	 * @param deviceType
	 *            the device Type
	 */
	public void setDeviceType(String deviceType) {
		// Ends up equal to a plain assignment: a null argument leaves the field null.
		this.deviceType = null;
		if (deviceType != null)
			this.deviceType = deviceType;
	}

	/**
	 * Setter method for deviceTypeList
	 * 
	 * @param deviceTypeList
	 *            the list contains devices
	 */
	public void setDeviceTypeList(List<TaskTypeList> deviceTypeList) {
		// Same pattern as setDeviceType: null in gives null stored.
		this.deviceTypeList = null;
		if (deviceTypeList != null)
			this.deviceTypeList = deviceTypeList;
	}

	/**
	 * setter method for hasEnclosure
	 * 
	 * @param hasEnclosure
	 *            true or false
	 */
	public void setHasEnclosure(Boolean hasEnclosure) {
		// Same pattern: a null argument leaves the field null.
		this.hasEnclosure = null;
		if (hasEnclosure != null)
			this.hasEnclosure = hasEnclosure;
	}

	/**
	 * setter method for renderInformationIconforController
	 * 
	 * @param renderInformationIconforController
	 *            true or false
	 */
	public void setRenderInformationIconForController(boolean renderInformationIconforController) {
		// Writes only when the value changes; the net effect matches a plain assignment.
		if (this.renderInformationIconForController != renderInformationIconforController)
			this.renderInformationIconForController = renderInformationIconforController;
	}

	/**
	 * setter method for selectedDeviceType
	 * 
	 * @param selectedDeviceType
	 *            the type as chosen by the user from the list
	 */
	public void setSelectedDeviceType(TaskTypeList selectedDeviceType) {
		if (selectedDeviceType == null)
			LOGGER.trace("selectedDeviceType is null");
		this.selectedDeviceType = selectedDeviceType;
		// Maps list labels to short deviceType names; only "Enclosure / Expander" changes,
		// becoming "Enclosure", and an unknown label leaves deviceType as it was.
		if ("Controller".equals(selectedDeviceType.getType()))
			this.deviceType = "Controller";
		else if ("Accelerator".equals(selectedDeviceType.getType()))
			this.deviceType = "Accelerator";
		else if ("Enclosure / Expander".equals(selectedDeviceType.getType()))
			this.deviceType = "Enclosure";
		else if ("Backplane".equals(selectedDeviceType.getType()))
			this.deviceType = "Backplane";
		else if ("Disk Drive".equals(selectedDeviceType.getType()))
			this.deviceType = "Disk Drive";
	}

	/**
	 * Setter method : hasBackplane
	 * 
	 * @param hasBackplane
	 **/
	public void setHasBackplane(Boolean hasBackplane) {
		// Same pattern as setHasEnclosure: a null argument leaves the field null.
		this.hasBackplane = null;
		if (hasBackplane != null)
			this.hasBackplane = hasBackplane;
	}

}
