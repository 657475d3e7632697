/*
 * Supplies the data, flags and tooltips a logical-drive summary page binds to, and opens the
 * task-log and mixed-drive warning dialogs. Almost every getter calls getHelper, which finds the
 * helper on the node selected in the enterprise tree, then re-reads its value from that helper and
 * caches it in a field. getHelper also updates the three adapter feature flags that
 * isEncryptionSupported, isSmartArraySupported and isSedBasedEncryptionSupported only read, so
 * those flags reflect the most recent getHelper call. showTaskDialog stores the job key of the
 * selected logical drive, which getProgressString later uses to fetch fresh progress text. For
 * values the getters recompute, a value passed to a setter lasts only until the next read.
 */
package com.bratavik.maxview.ldisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.SegmentData;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.task.TaskLogDialogBean;
import com.bratavik.maxview.task.TaskPanBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * No public method takes arguments apart from the setters and the two dialog handlers. A view that
 * reads several properties triggers a fresh tree lookup for each one, because each getter resolves
 * the helper again.
 */
public class LdiskSummaryBean {

	/**
	 * The logger.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * These three flags are written only inside getHelper, and only when the selected node carries
	 * an LDiskHelper, so they can still hold values from an earlier selection.
	 */
	private volatile boolean smartArraySupported = false;
	private volatile boolean encryptionSupported = false;
	private volatile boolean sedBasedEncryptionSupported = false;
	/**
	 * The remaining flags cache whatever their getter last computed. The matching setters change
	 * only this cache, and the next getter call overwrites it.
	 */
	private volatile boolean cachingSupported;
	private volatile boolean maxCacheSupported;
	private volatile boolean smartArrayController;
	private volatile boolean renderWarningIconForForeignEncryptedLogical;
	private volatile String toolTipForWriteBack;
	private volatile boolean acclerationMethodMaxCache;

	private volatile boolean logicalMaxCache;
	private volatile boolean displaySMRWithPMRWarningIcon;
	/**
	 * Holds the last progress text. It is refreshed from the job named by selectedJobKey when that
	 * job exists; otherwise the previous text stays.
	 */
	private volatile String progressString;
	private volatile String tooltipWarningForForeignEncryptedLogical;
	private volatile boolean showSegmentInformation = false;
	private volatile boolean showInfoIconForParityInitialization;
	/**
	 * Written by showTaskDialog and setSelectedJobKey, and read by getProgressString to look up
	 * the current job.
	 */
	private volatile String selectedJobKey;
	private volatile boolean displayTaskInProgressWarningIcon = false;
	private volatile boolean luxorController;
	private volatile boolean complexRaidLevel;
	private volatile boolean softwareRAIDSupport;
	/**
	 * Static, so showTaskDialog calls from every instance of this bean run one at a time while
	 * they configure the dialog beans.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Each list field caches the last list its getter fetched from the helper. The getter replaces
	 * it on every read, so a list passed to a setter is not returned later.
	 */
	private List<Property> deviceProps = new ArrayList<Property>();
	List<Property> statusPropsFirst = new ArrayList<Property>();
	private List<Property> controllerCacheProp = new ArrayList<Property>();
	private List<Property> encryptionProperties = new ArrayList<Property>();
	private List<Property> powerProp = new ArrayList<Property>();
	private List<Property> progressTaskNamePropsList = new ArrayList<Property>();
	private List<Property> progressTaskPropsList = new ArrayList<Property>();
	private List<SegmentData> statusMemberDevices = new ArrayList<SegmentData>();
	private List<Property> associatedMaxCacheList = new ArrayList<Property>();
	private List<Property> cachedLogical = new ArrayList<Property>();
	private List<Property> assignedSpareList = new ArrayList<Property>();
	private List<Property> ldMemberOfArrayList = new ArrayList<Property>();
	private List<Property> sedBasedEncryptionProperties = new ArrayList<Property>();
	private List<Property> statusMaxCacheProp = new ArrayList<Property>();

	/**
	 * Fallback returned by getHelper when the selected tree node does not carry an LDiskHelper. It
	 * is assigned only through setLogicalDeviceHelper and may stay null.
	 */
	private LDiskHelper logicalDeviceHelper;

	/**
	 * Retrieves the assignedspare list.
	 * 
	 * @return List<property> assignedspareList
	 */
	public List<Property> getAssignedSpareList() {
		this.assignedSpareList = getHelper().getAssignedSpareList();
		return ((assignedSpareList));

	}

	/**
	 * Retrieves the associatedmaxcache list.
	 * 
	 * @return List<property> maxcacheList
	 */
	public List<Property> getAssociatedMaxCacheList() {
		this.associatedMaxCacheList = getHelper().getAssociatedMaxCacheList();
		return ((associatedMaxCacheList));
	}

	/**
	 * Retrieves the cachedlogical list.
	 * 
	 * @return List<property> cachedLogical
	 */
	public List<Property> getCachedLogical() {
		this.cachedLogical = getHelper().getCachedLogical();
		return ((cachedLogical));

	}

	/**
	 * @return is caching supported.
	 */
	public boolean getCachingSupported() {
		this.cachingSupported = getHelper().isCachingSupported();
		return this.cachingSupported;
	}

	/**
	 * Retrieves the controllercache property list.
	 * 
	 * @return List<property> ControllerCacheProp
	 */
	public List<Property> getControllerCacheProp() {
		this.controllerCacheProp = getHelper().getControllerCacheProp();
		return ((controllerCacheProp));

	}

	/**
	 * @return is controller cache supported.
	 */
	public boolean getControllerCacheSupported() {
		return getHelper().isControllerCacheSupported();
	}

	/**
	 * Retrieves the deviceProps property list.
	 * 
	 * @return List<property> deviceProps
	 */
	public List<Property> getDeviceProps() {
		this.deviceProps = getHelper().getDeviceProps();
		return ((deviceProps));
	}

	/**
	 * Backed by the helper's controller encryption list. It is not a list of properties of the
	 * logical drive itself.
	 */
	public List<Property> getEncryptionProperties() {
		this.encryptionProperties = getHelper().getControllerEncryptionProp();
		return ((encryptionProperties));

	}

	/**
	 * Retrieves the Logical Device Helper.
	 * 
	 * @return the LogicalDeviceHelper
	 */
	public LDiskHelper getHelper() {

		// The helper is resolved anew from the tree on every call, so each getter follows the
		// current selection rather than a stored drive.
		final TreeNode selectedNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
				.getSelectedNode();

		// Check to see if a tree node is selected and initialize the helper object
		if (selectedNode != null) {
			// Get the node data
			final MaxViewNode node = (MaxViewNode) selectedNode.getData();

			if (node != null) {
				// Get the helper object for the selected drive
				final Object obj = node.getHelper();

				// Initialize the helper object
				if (obj instanceof LDiskHelper) {
					// Update the feature flags from the adapter of the selected logical drive
					final CcodeAdapter adapterObject = (CcodeAdapter) ((LogicalDrive) node.getRaidObject()).getAdapter();

					// Feature 203 alone sets smartArraySupported, while encryption needs both 203
					// and 222. For example, an adapter reporting 203 but not 222 gives smart array
					// true and encryption false, and an adapter without 203 clears both even if it
					// reports 222.
					if (adapterObject.supports(203)
							&& adapterObject.supports(222)) {
						this.encryptionSupported = true;
						this.smartArraySupported = true;
					} else if (adapterObject.supports(203)) {
						this.encryptionSupported = false;
						this.smartArraySupported = true;
					} else {
						this.encryptionSupported = false;
						this.smartArraySupported = false;
					}
					
					// Reset before the check, so a drive on an adapter without feature 267 does
					// not inherit true from the previously selected drive.
					sedBasedEncryptionSupported = false;
					
					if (adapterObject.supports(267)) {
						sedBasedEncryptionSupported = true;						
					}

					// The helper is returned without being stored in logicalDeviceHelper, so the
					// fallback paths below are unaffected by selections.
					return (LDiskHelper) obj;
				} else {
					// The fallback paths leave the three feature flags untouched, so the flags
					// keep the values from the last node that carried an LDiskHelper.
					if (this.logicalDeviceHelper != null) {
						return this.logicalDeviceHelper;
					}

					// A fresh helper wrapping a null drive is built on each such call and not
					// kept. The tooltip and warning-icon methods check getDrive() for null before
					// using it.
					return new LDiskHelper((CcodeLogicalDrive) null);
				}
			} else {
				if (this.logicalDeviceHelper != null) {
					return this.logicalDeviceHelper;
				}

				return new LDiskHelper((CcodeLogicalDrive) null);
			}
		} else {
			if (this.logicalDeviceHelper != null) {
				return this.logicalDeviceHelper;
			}

			return new LDiskHelper((CcodeLogicalDrive) null);
		}
	}

	/**
	 * Retrieves the ldmemberofArrayList property list.
	 * 
	 * @return List<property> ldMemberOfArrayList
	 */
	public List<Property> getLdMemberOfArrayList() {
		this.ldMemberOfArrayList = getHelper().getLdMemberOfArrayList();
		return ((ldMemberOfArrayList));

	}

	/**
	 * Retrieves the Logical Device Helper.
	 * 
	 */
	public LDiskHelper getLogicalDeviceHelper() {
		return this.logicalDeviceHelper;
	}

	/**
	 * Retrieves the maxCache status properties except the first one.
	 * 
	 * @return List<property> statusMaxcacheList
	 */
	public List<Property> getMaxCacheStatusProp() {

		try {
			// Skips the first entry, which getMaxCacheStatusPropFirst returns on its own. With
			// four entries this gives entries 1 to 3, and with one entry it is empty. With no
			// entries subList(1, 0) throws, and the catch returns a new empty list. getHelper runs
			// twice here, so the tree lookup and the flag update happen twice.
			return getHelper().getMaxCacheStatusProp().subList(1, getHelper().getMaxCacheStatusProp().size());
		} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
			LOGGER.error("Error in getMaxCacheStatusProp " + e.getMessage());
		}

		return new ArrayList<>();
	}

	/**
	 * Retrieves the first maxCache status property.
	 * 
	 * @return List<property> statusMaxCacheList
	 */
	public List<Property> getMaxCacheStatusPropFirst() {

		try {
			// Returns a view holding only the first entry. An empty list makes subList(0, 1) throw
			// IndexOutOfBoundsException, which is logged and replaced by an empty list.
			return getHelper().getMaxCacheStatusProp().subList(0, 1);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error("Error in getMaxCacheStatusPropFirst " + e.getMessage());
		}

		return new ArrayList<>();
	}

	public boolean getMaxCacheSupported() {
		this.maxCacheSupported = getHelper().isMaxCacheSupported();
		return this.maxCacheSupported;
	}

	/**
	 * Retrieves the powerProp property list.
	 * 
	 * @return List<property> PowerProp
	 */
	public List<Property> getPowerProp() {
		this.powerProp = getHelper().getPowerProp();
		return ((powerProp));

	}

	/**
	 * Retrieves the progress String.
	 * 
	 * @return the progressString
	 */
	public String getProgressString() {
		// Without a key, or when the job model no longer holds the job, the previous text is
		// returned unchanged, so it may be stale or null.
		if (selectedJobKey != null) {
			Job uptodateJob = GUIDataModel.getInstance().getJob(selectedJobKey);
			if (uptodateJob != null) {
				this.progressString = uptodateJob.getProgress();
			}
		}

		return progressString;
	}

	/**
	 * Retrieves the progressTaskNamePropsList property list.
	 * 
	 * @return List<property> progressTaskNamePropsList
	 */
	public List<Property> getProgressTaskNamePropsList() {
		this.progressTaskNamePropsList = getHelper().getProgressTaskNamePropsList();
		return ((progressTaskNamePropsList));

	}

	/**
	 * Retrieves the progressTaskPropsList property list.
	 * 
	 * @return List<property> progressTaskPropsList
	 */
	public List<Property> getProgressTaskPropsList() {
		this.progressTaskPropsList = getHelper().getProgressTaskPropsList();
		return ((progressTaskPropsList));

	}

	/**
	 * Retrieves the device encryption property list.
	 * 
	 * @return List<property> sedBasedEncryptionProperties
	 */
	public List<Property> getSedBasedEncryptionProperties() {
		try {
			// An UnsupportedOperationException from the helper is logged and turned into an empty
			// list, so the page receives a list instead of an exception.
			this.sedBasedEncryptionProperties = getHelper().getSedBasedEncryptionProp();
			return ((sedBasedEncryptionProperties));
		} catch (UnsupportedOperationException e) {
			LOGGER.error("Error in getSedBasedEncryptionProperties " + e.getMessage());
		}

		return new ArrayList<>();
	}

	public String getSelectedJobKey() {
		return selectedJobKey;
	}

	/**
	 * Retrieves the device maxcache status property list.
	 * 
	 * @return List<property> statusMaxCacheProp
	 */
	public List<Property> getStatusMaxCacheProp() {
		this.statusMaxCacheProp = getHelper().getStatusMaxCacheProp();
		return ((statusMaxCacheProp));
	}

	/**
	 * Retrieves the statusmemberdevices list.
	 * 
	 * @return List<SegmentData> statusMemberDevices
	 */
	public List<SegmentData> getStatusMemberDevices() {
		this.statusMemberDevices = getHelper().getSegmentList();
		return ((statusMemberDevices));

	}

	/**
	 * Retrieves the statusprops list.
	 * 
	 * @return List<property> statusprops
	 */
	public List<Property> getStatusProp() {
		try {
			// Entries from index 1 on. An empty helper list is handled as in getMaxCacheStatusProp
			// and yields a new empty list.
			return getHelper().getStatusProp().subList(1, getHelper().getStatusProp().size());
		} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
			LOGGER.error("Error in getStatusProp " + e.getMessage());
		}

		return new ArrayList<>();
	}

	/**
	 * Retrieves the statusPropsFirst list.
	 * 
	 * @return List<property> statusPropsFirst
	 */
	public List<Property> getStatusPropsFirst() {
		try {

			// Returns the helper's whole status list, including the entry that getStatusProp
			// skips.
			this.statusPropsFirst = getHelper().getStatusProp();
			return ((statusPropsFirst));

		} catch (UnsupportedOperationException e) {
			LOGGER.error("Error in getStatusPropsFirst " + e.getMessage());
		}

		return new ArrayList<>();
	}

	/**
	 * Retrieves tooltip string for writeback property.
	 * 
	 * @return String
	 */
	public String getToolTipForWriteBack() {
		// Reads the selected node directly instead of through getHelper, so the feature flags are
		// not refreshed by this getter.
		MaxViewNode maxViewNodeForLd = (MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
				.getSelectedNode().getData();
		Object ldObject = maxViewNodeForLd.getRaidObject();
		if (ldObject instanceof CcodeLogicalDrive) {
			// check to see if raid level is 0. if raid level is 0 then also update the tooltip.
			CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ldObject;
			// RAID level 0 appends a second message after an HTML line break, giving two tooltip
			// lines. Every other level gets the base message alone.
			if (logicalDrive.getRaidLevel() == 0) {
				toolTipForWriteBack = MaxviewUtil.getMsgNls().getString("maxCacheWriteBackTooltip") + "<br/>"
						+ MaxviewUtil.getMsgNls().getString("maxCacheWriteBackTooltipForNonRendudantRaidLevel");
			} else {
				toolTipForWriteBack = MaxviewUtil.getMsgNls().getString("maxCacheWriteBackTooltip");
			}

			return toolTipForWriteBack;

		}
		// When the raid object is not a CcodeLogicalDrive, the value from an earlier call or from
		// setToolTipForWriteBack is returned. It is null until one of them has set it.
		return toolTipForWriteBack;

	}

	public String getTooltipWarningForForeignEncryptedLogical() {
		// Reset to an empty string on each call, so a null drive or a status that matches none of
		// the strings gets no tooltip text.
		this.tooltipWarningForForeignEncryptedLogical = "";
		if (getHelper().getDrive() != null) {
			// Statuses are compared ignoring case. The first status selects the missing-key
			// message, and the other two share one message.
			// isRenderWarningIconForForeignEncryptedLogical tests the same three strings, so both
			// methods must change together to keep the icon and the tooltip in step.
			if (((CcodeLogicalDrive) getHelper().getDrive()).getSmartArrayLDStatus()
					.equalsIgnoreCase("encrypted logical device without key")) {
				tooltipWarningForForeignEncryptedLogical = MaxviewUtil.getMsgNls()
						.getString("encryptedLogicalDeviceWithoutKeyWarningTooltip");
			} else if (((CcodeLogicalDrive) getHelper().getDrive()).getSmartArrayLDStatus()
					.equalsIgnoreCase("encrypted logical device with maxcrypto off")
					|| ((CcodeLogicalDrive) getHelper().getDrive()).getSmartArrayLDStatus()
							.equalsIgnoreCase("Encryption off on encrypted logical device")) {

				tooltipWarningForForeignEncryptedLogical = MaxviewUtil.getMsgNls()
						.getString("encryptedLogicalDeviceWithMaxCryptoOffWarningTooltip");
			}

		}

		return tooltipWarningForForeignEncryptedLogical;
	}


	public boolean isAcclerationMethodMaxCache() {
		// True only when the acceleration method equals maxCache ignoring case. The result is also
		// stored in acclerationMethodMaxCache.
		if (((CcodeLogicalDrive) getHelper().getDrive()).getLogicalDeviceAccelerationMethod()
				.equalsIgnoreCase("maxCache")) {
			this.acclerationMethodMaxCache = true;
			return acclerationMethodMaxCache;
		} else {
			this.acclerationMethodMaxCache = false;
			return acclerationMethodMaxCache;
		}

	}

	public boolean isArcMaxCacheTaskIconRender() {
		// Fixed at false, and the matching setter ignores its argument, so anything bound to this
		// property always receives false.
		return false;
	}

	/**
	 * Indicates that whether RAID Level is complex or not.
	 * 
	 * @return true - if complex Raid Level.
	 */
	public boolean isComplexRaidLevel() {
		this.complexRaidLevel = getHelper().isComplexRaidLevel();
		return complexRaidLevel;
	}

	/**
	 * @return whether power management is disabled.
	 */
	public boolean isDisablePowerManagement() {
		return getHelper().isDisablePowerManagement();

	}

	public boolean isDisplaySasSataWarningIcon() {

		return getHelper().isDisplaySasSataWarningIcon();

	}

	public boolean isDisplaySMRWithPMRWarningIcon() {
		this.displaySMRWithPMRWarningIcon = getHelper().isDisplaySMRWithPMRWarningIcon();
		return displaySMRWithPMRWarningIcon;
	}

	/**
	 * @return whether the task in progress warning icon is displayed.
	 */
	public boolean isDisplayTaskInProgressWarningIcon() {
		this.displayTaskInProgressWarningIcon = getHelper().isDisplayTaskInProgressWarningIcon();
		return displayTaskInProgressWarningIcon;
	}

	public boolean isEncryptionSupported() {
		return encryptionSupported;
	}

	public boolean isLogicalMaxCache() {
		// A drive type of Cache, in any letter case, sets logicalMaxCache true; any other type
		// sets it false.
		if (((CcodeLogicalDrive) getHelper().getDrive()).getDriveType().equalsIgnoreCase("Cache")) {
			this.logicalMaxCache = true;
			return logicalMaxCache;
		} else {
			this.logicalMaxCache = false;
			return logicalMaxCache;
		}
	}

	/**
	 * @return are we on a Luxor controller.
	 */
	public boolean isLuxorController() {
		this.luxorController = getHelper().isLuxorController();
		return luxorController;
	}

	public boolean isRenderAdvancedStats() {

		// Decides from the selected node without going through getHelper. A node that is not a
		// logical drive yields true. On an adapter with feature 203, a Cache-type drive yields
		// false. Otherwise the result is the inverse of the adapter's advanced IO monitoring
		// status, so enabled monitoring gives false and disabled monitoring gives true.
		MaxViewNode node = (MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode()
				.getData();
		Object driveObject = node.getRaidObject();
		if (driveObject instanceof LogicalDrive) {

			CcodeAdapter adapterObject = (CcodeAdapter) ((LogicalDrive) driveObject).getAdapter();

			if (adapterObject.supports(203)) {

				if (((CcodeLogicalDrive) driveObject).getDriveType().equalsIgnoreCase("Cache")) {
					return false;
				}
			}

			return !adapterObject.isAdvancedIOMonitoringStatusEnabled();
		} else {

			return true;

		}
	}

	public boolean isRenderWarningIconForForeignEncryptedLogical() {
		this.renderWarningIconForForeignEncryptedLogical = false;
		// The null check covers the fallback helper that getHelper builds around a null drive. Any
		// of the three matched statuses sets the flag.
		if (getHelper().getDrive() != null) {
			if (((CcodeLogicalDrive) getHelper().getDrive()).getSmartArrayLDStatus()
					.equalsIgnoreCase("encrypted logical device without key")
					|| ((CcodeLogicalDrive) getHelper().getDrive()).getSmartArrayLDStatus()
							.equalsIgnoreCase("encrypted logical device with maxcrypto off")
					|| ((CcodeLogicalDrive) getHelper().getDrive()).getSmartArrayLDStatus()
							.equalsIgnoreCase("Encryption off on encrypted logical device")) {
				this.renderWarningIconForForeignEncryptedLogical = true;

			}
		}

		return renderWarningIconForForeignEncryptedLogical;
	}

	public boolean isSedBasedEncryptionSupported() {
		return sedBasedEncryptionSupported;
	}

	/**
	 * Flag to determine whether the information icon for the Parity Initialization
	 * needs to be shown on the logical tabular form or not.
	 * 
	 * @return true - if Parity init status is queued,else false.
	 */
	public boolean isShowInfoIconForParityInitialization() {
		// isSmartArrayController runs first and also refreshes the smartArrayController cache. The
		// status must be non-null and equal Queued ignoring case. For example, a queued status on
		// a smart array controller gives true, while the same status on another controller gives
		// false.
		if (isSmartArrayController() && getHelper().getParityInitializationStatusString() != null
				&& getHelper().getParityInitializationStatusString().equalsIgnoreCase("Queued")) {
			this.showInfoIconForParityInitialization = true;
			return showInfoIconForParityInitialization;
		} else {
			this.showInfoIconForParityInitialization = false;
			return showInfoIconForParityInitialization;
		}
	}

	/**
	 * @return the showSegmentInformation
	 */
	public boolean isShowSegmentInformation() {
		CcodeLogicalDrive logicalDeviceObj = null;
		// Reads the selected node directly. An adapter without feature 203, any RAID level outside
		// the four listed, or a raid object that is not a LogicalDrive falls through to false. For
		// example, level 15 on an adapter with feature 203 gives true, and level 5 gives false.
		// After the LogicalDrive check the object is cast to CcodeLogicalDrive, so it must be that
		// subtype.
		MaxViewNode node = (MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode()
				.getData();
		Object driveObject = node.getRaidObject();
		if (driveObject instanceof LogicalDrive) {
			logicalDeviceObj = (CcodeLogicalDrive) driveObject;
			if (logicalDeviceObj != null) {
				// segment information is shown only for these RAID levels on adapters
				// supporting feature 203
				if (logicalDeviceObj.getAdapter().supports(203)) {
					if ((logicalDeviceObj.getRaidLevel() == 110) || (logicalDeviceObj.getRaidLevel() == 15)
							|| (logicalDeviceObj.getRaidLevel() == 150) || (logicalDeviceObj.getRaidLevel() == 160)) {
						showSegmentInformation = true;
						return showSegmentInformation;
					}

				}
			}
		}

		showSegmentInformation = false;
		return showSegmentInformation;

	}

	public boolean isSmartArrayController() {
		this.smartArrayController = getHelper().isSmartArrayController();
		return smartArrayController;
	}

	public boolean isSmartArraySupported() {
		return smartArraySupported;
	}

	/**
	 * @return whether a task is in progress.
	 */
	public boolean isTaskInProgress() {
		return getHelper().isTaskInProgress();

	}

	/**
	 * Assigns only when the value differs. The next isAcclerationMethodMaxCache call overwrites it
	 * from the drive.
	 */
	public void setAcclerationMethodMaxCache(boolean acclerationMethodMaxCache) {
		if (this.acclerationMethodMaxCache != acclerationMethodMaxCache) {
			this.acclerationMethodMaxCache = acclerationMethodMaxCache;
		}
	}

	/**
	 * Ignores its argument, because the matching getter returns a fixed false.
	 */
	public void setArcMaxCacheTaskIconRender(boolean isArcMaxCacheTaskIconRender) {

	}

	/**
	 * Sets the assignedspare list.
	 * 
	 */
	public void setAssignedSpareList(final List<Property> assignedSpareList) {
		// Clearing the field first and assigning only a non-null list leaves it null when null is
		// passed. getAssignedSpareList refills it from the helper on its next call.
		this.assignedSpareList = null;
		if (assignedSpareList != null) {
			this.assignedSpareList = assignedSpareList;
		}
	}

	/**
	 * Sets the associatedmaxcache list.
	 * 
	 */
	public void setAssociatedMaxCacheList(final List<Property> associatedMaxCacheList) {
		this.associatedMaxCacheList = null;
		if (associatedMaxCacheList != null) {
			this.associatedMaxCacheList = associatedMaxCacheList;
		}
	}

	/**
	 * Sets the cachedlogical list.
	 * 
	 */
	public void setCachedLogical(final List<Property> cachedLogical) {
		this.cachedLogical = null;
		if (cachedLogical != null) {
			this.cachedLogical = cachedLogical;
		}
	}

	/**
	 * Sets the isCachingSupported flag.
	 * 
	 */
	public void setCachingSupported(boolean cachingSupported) {
		if (this.cachingSupported != cachingSupported) {
			this.cachingSupported = cachingSupported;

		}
	}

	/**
	 * To set the ComplexRaidLevel flag.
	 *
	 * @param complexRaidLevel specifies complexRaidLevel value.
	 */
	public void setComplexRaidLevel(boolean complexRaidLevel) {
		if (this.complexRaidLevel != complexRaidLevel) {
			this.complexRaidLevel = complexRaidLevel;
		}
	}

	/**
	 * Sets the controllercache property list.
	 * 
	 */
	public void setControllerCacheProp(final List<Property> controllerCacheProp) {
		this.controllerCacheProp = null;
		if (controllerCacheProp != null) {
			this.controllerCacheProp = controllerCacheProp;
		}
	}

	/**
	 * Sets the device properties
	 * 
	 */
	public void setDeviceProps(final List<Property> deviceProps) {
		this.deviceProps = null;
		if (deviceProps != null) {
			this.deviceProps = deviceProps;
		}
	}

	public void setDisplaySMRWithPMRWarningIcon(boolean displaySMRWithPMRWarningIcon) {
		if (this.displaySMRWithPMRWarningIcon != displaySMRWithPMRWarningIcon) {
			this.displaySMRWithPMRWarningIcon = displaySMRWithPMRWarningIcon;
		}
	}

	/**
	 * Sets the displayTaskInProgressWarningIcon flag.
	 *
	 * @param displayTaskInProgressWarningIcon specifies flag to display warning
	 */
	public void setDisplayTaskInProgressWarningIcon(boolean displayTaskInProgressWarningIcon) {
		if (this.displayTaskInProgressWarningIcon != displayTaskInProgressWarningIcon) {
			this.displayTaskInProgressWarningIcon = displayTaskInProgressWarningIcon;
		}
	}

	/**
	 * Sets the encryption property list.
	 * 
	 */
	public void setEncryptionProperties(final List<Property> encryptionProperties) {
		this.encryptionProperties = null;
		if (encryptionProperties != null) {
			this.encryptionProperties = encryptionProperties;
		}
	}

	public void setEncryptionSupported(boolean encryptionSupported) {
		if (this.encryptionSupported != encryptionSupported) {
			this.encryptionSupported = encryptionSupported;
		}
	}

	/**
	 * Sets the ldMemberofArray property list.
	 * 
	 */
	public void setLdMemberOfArrayList(final List<Property> ldMemberOfArrayList) {
		this.ldMemberOfArrayList = null;
		if (ldMemberOfArrayList != null) {
			this.ldMemberOfArrayList = ldMemberOfArrayList;
		}
	}

	/**
	 * This method will set the Logical Device Helper.
	 * 
	 * @param logicalDeviceHelper the LogicalDeviceHelper to set
	 */
	public void setLogicalDeviceHelper(final LDiskHelper logicalDeviceHelper) {
		// The helper set here is used only when the selected tree node lacks an LDiskHelper.
		// Passing null restores the behaviour of building a new empty helper on each such lookup.
		this.logicalDeviceHelper = null;
		if (logicalDeviceHelper != null) {
			this.logicalDeviceHelper = logicalDeviceHelper;
		}
	}

	public void setLogicalMaxCache(boolean logicalMaxCache) {
		if (this.logicalMaxCache != logicalMaxCache) {
			this.logicalMaxCache = logicalMaxCache;
		}
	}

	/**
	 * @param luxorController set if this is a Luxor Contorller.
	 */
	public void setLuxorController(boolean luxorController) {
		if (this.luxorController != luxorController) {
			this.luxorController = luxorController;
		}
	}

	/**
	 * Sets the maxcachesupported flag.
	 * 
	 */
	public void setMaxCacheSupported(boolean maxCacheSupported) {
		if (this.maxCacheSupported != maxCacheSupported) {
			this.maxCacheSupported = maxCacheSupported;
		}
	}

	/**
	 * Sets the powerProp property list.
	 * 
	 */
	public void setPowerProp(final List<Property> powerProp) {
		this.powerProp = null;
		if (powerProp != null) {
			this.powerProp = powerProp;
		}
	}

	/**
	 * Sets the progress String.
	 * 
	 * @param progressString the progressString to set
	 */
	public void setProgressString(final String progressString) {
		// Text set here lasts only until getProgressString finds a live job for selectedJobKey.
		this.progressString = null;
		if (progressString != null) {
			this.progressString = progressString;
		}
	}

	/**
	 * Sets the progressTaskNamePropsList property list.
	 * 
	 */
	public void setProgressTaskNamePropsList(final List<Property> progressTaskNamePropsList) {
		this.progressTaskNamePropsList = null;
		if (progressTaskNamePropsList != null) {
			this.progressTaskNamePropsList = progressTaskNamePropsList;
		}
	}

	/**
	 * Sets the progressTaskpropertyList property list.
	 * 
	 */
	public void setProgressTaskPropsList(final List<Property> progressTaskPropsList) {
		this.progressTaskPropsList = null;
		if (progressTaskPropsList != null) {
			this.progressTaskPropsList = progressTaskPropsList;
		}
	}

	public void setRenderAdvancedStats(boolean renderAdvancedStats) {
		// Read-only property; the value is computed in isRenderAdvancedStats().
	}

	public void setRenderWarningIconForForeignEncryptedLogical(boolean renderWarningIconForForeignEncryptedLogical) {

		if (this.renderWarningIconForForeignEncryptedLogical != renderWarningIconForForeignEncryptedLogical) {
			this.renderWarningIconForForeignEncryptedLogical = renderWarningIconForForeignEncryptedLogical;
		}
	}

	/**
	 * Sets the device encryption property list.
	 * 
	 */
	public void setSedBasedEncryptionProperties(final List<Property> sedBasedEncryptionProperties) {
		this.sedBasedEncryptionProperties = null;
		if (sedBasedEncryptionProperties != null) {
			this.sedBasedEncryptionProperties = sedBasedEncryptionProperties;
		}
	}

	public void setSedBasedEncryptionSupported(boolean sedBasedEncryptionSupported) {
		if (this.sedBasedEncryptionSupported != sedBasedEncryptionSupported) {
			this.sedBasedEncryptionSupported = sedBasedEncryptionSupported;
		}
	}

	/**
	 * Sets the selected job key.
	 * 
	 * @param selectedJobKey the the selectedJobKey to set.
	 */
	public void setSelectedJobKey(final String selectedJobKey) {
		// A key set here makes getProgressString look up that job. Passing null stops the lookup,
		// and the last text is kept.
		this.selectedJobKey = null;
		if (selectedJobKey != null) {
			this.selectedJobKey = selectedJobKey;
		}
	}

	/**
	 * Flag to set the information icon for the Parity Initialization needs to be
	 * shown on the logical tabular form
	 * 
	 */
	public void setShowInfoIconForParityInitialization(boolean showInfoIconForParityInitialization) {
		if (this.showInfoIconForParityInitialization != showInfoIconForParityInitialization) {
			this.showInfoIconForParityInitialization = showInfoIconForParityInitialization;
		}

	}

	/**
	 * @param showSegmentInformation the showSegmentInformation to set
	 */
	public void setShowSegmentInformation(boolean showSegmentInformation) {
		if (this.showSegmentInformation != showSegmentInformation) {
			this.showSegmentInformation = showSegmentInformation;
		}
	}

	/**
	 * Sets the Is Smart Array Controller flag.
	 * 
	 */
	public void setSmartArrayController(boolean isSmartArrayController) {
		if (this.smartArrayController != isSmartArrayController) {
			this.smartArrayController = isSmartArrayController;

		}
	}

	public void setSmartArraySupported(boolean smartArraySupported) {
		if (this.smartArraySupported != smartArraySupported) {
			this.smartArraySupported = smartArraySupported;
		}

	}

	/**
	 * Sets the device statusmaxcache property list.
	 * 
	 */
	public void setStatusMaxCacheProp(final List<Property> statusMaxCacheProp) {
		this.statusMaxCacheProp = null;
		if (statusMaxCacheProp != null) {
			this.statusMaxCacheProp = statusMaxCacheProp;
		}
	}

	/**
	 * Sets the statusmemberdevices list.
	 * 
	 */
	public void setStatusMemberDevices(final List<SegmentData> statusMemberDevices) {
		this.statusMemberDevices = null;
		if (statusMemberDevices != null) {
			this.statusMemberDevices = statusMemberDevices;
		}
	}

	/**
	 * Sets the statusprops list.
	 * 
	 */
	public void setStatusPropsFirst(List<Property> statusPropsFirst) {
		this.statusPropsFirst = null;
		if (statusPropsFirst != null) {
			this.statusPropsFirst = statusPropsFirst;
		}
	}

	/**
	 * Set tooltip string for writeback property.
	 * 
	 * @param toolTipForWriteBack
	 */
	public void setToolTipForWriteBack(String toolTipForWriteBack) {
		// Visible through getToolTipForWriteBack only while the selected raid object is not a
		// CcodeLogicalDrive, because otherwise that getter rebuilds the text.
		this.toolTipForWriteBack = null;
		if (toolTipForWriteBack != null) {
			this.toolTipForWriteBack = toolTipForWriteBack;
		}
	}

	public void setTooltipWarningForForeignEncryptedLogical(String tooltipWarningForForeignEncryptedLogical) {
		// getTooltipWarningForForeignEncryptedLogical resets this field to an empty string on
		// every read, so a value set here is never returned.
		this.tooltipWarningForForeignEncryptedLogical = null;
		if (tooltipWarningForForeignEncryptedLogical != null) {
			this.tooltipWarningForForeignEncryptedLogical = tooltipWarningForForeignEncryptedLogical;
		}
	}

	/**
	 * The event handler for show the mixed disk warning dialog.
	 * 
	 * @param event the ActionEvent.
	 */
	public void showDetailDialog(ActionEvent event) {
		// A null event is only traced, and the status dialog is left as it was.
		if (event == null) {
			LOGGER.trace("event is null");
			return;
		}

		final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
		final EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));

		final TreeNode selectedNode = treeBean.getSelectedNode();
		// Both branches pass the same icon path and the selected node's display name; only the
		// label and the message differ.
		final String deviceIcon = "../resource/images/vd.png";
		final String deviceType = ((MaxViewNode) selectedNode.getData()).getDisplayName();
		UIComponent component = event.getComponent();
		// A component whose client id contains the character 7 selects the SMR mixed-drive message
		// with the device-type label. A null component, or any other component, gets the
		// interface-type mixed-drive message.
		if ((component != null) && (component.getClientId().contains("7"))) {
			statusDialogBean.setStatusDialog(JCRMUtil.nls("warningIcon"),
					MaxviewUtil.getMsgNls().getString("deviceType"), deviceIcon, deviceType,
					MaxviewUtil.getMsgNls().getString("smrMixedLogicalWarning"));
		} else {
			statusDialogBean.setStatusDialog(JCRMUtil.nls("warningIcon"),
					MaxviewUtil.getMsgNls().getString("interfaceType"), deviceIcon, deviceType,
					MaxviewUtil.getMsgNls().getString("mixedLogicalWarning"));
		}
	}

	/**
	 * Shows the task dialog.
	 */
	public void showTaskDialog(final ActionEvent event) {

		// The whole setup runs under the class-wide lock, including the early return when the
		// system object is missing.
		synchronized (LOCK) {
			final DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
			final TaskPanBean taskPanBean = (TaskPanBean) BackingBean.getBackingBean("taskPanBean");
			final EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
			final TaskLogDialogBean taskLogDialogBean = (TaskLogDialogBean) BackingBean
					.getBackingBean("taskLogDialogBean");

			// Set source for the dialog and show the task dialog
			dialogBean.setSource("com/bratavik/maxview/task/TaskLogDialog.xhtml");
			dialogBean.setHeight("410");
			dialogBean.setWidth("650");
			dialogBean.setClosable(true);
			dialogBean.setContextHelp("taskLog");
			final TreeNode node = treeBean.getSelectedNode();

			taskLogDialogBean.setTaskPanelRowClicked(false);

			MaxViewNode maxViewNode = (MaxViewNode) node.getData();
			Object obj = maxViewNode.getRaidObject();
			if (obj instanceof LogicalDrive) {

				LogicalDrive ld = (LogicalDrive) obj;
				RaidSystem system = ld.getAdapter().getSystem();
				if (system == null) {
					LOGGER.debug("system object is null.");
					return;
				}

				String computerName = system.getServerName();
				// A dotted host name is cut to its first label, while an IPv4 address is kept
				// whole because its dots are part of the value.
				if (!JCRMNet.isValidIPV4Address(computerName) && computerName.contains(".")) {

					final String[] hostNameArray = computerName.split("\\.");
					computerName = hostNameArray[0];

				}

				// The key joins the computer name, the adapter ID, the fixed JOB_2 text and the
				// drive ID with underscores. For computer node1, adapter 0 and drive 3 it is
				// node1_0_JOB_2_3.
				final String selectedJobKey = computerName + "_" + ld.getAdapterID() + "_JOB_2_" + ld.getID();
				taskPanBean.setSelectedTask(GUIDataModel.getInstance().getJob(selectedJobKey));
				this.selectedJobKey = selectedJobKey;
				// The job is looked up again to set progressString at once, so getProgressString
				// has text even if the job later leaves the model.
				Job uptodateJob = GUIDataModel.getInstance().getJob(selectedJobKey);
				if (uptodateJob != null) {
					this.progressString = uptodateJob.getProgress();
				}

				// Delete and modify are judged separately against the selected task. With no
				// matching job, both actions are disabled.
				final Job task = taskPanBean.getSelectedTask();

				// Determine if this task is a valid task to try and delete
				if ((task != null) && taskLogDialogBean.isTaskValidForDeletion(task.getSource(), task.getJobKey(),
						task.getTaskType())) {
					taskLogDialogBean.setDisableDeleteTask(false);
				} else {
					taskLogDialogBean.setDisableDeleteTask(true);
				}

				// Determine if this task is a valid task to try and modify
				if ((task != null) && taskLogDialogBean.isTaskValidForModify(task.getSource(), task.getJobKey())) {
					taskLogDialogBean.setDisableModifyTask(false);
				} else {
					taskLogDialogBean.setDisableModifyTask(true);
				}
			}
		}
	}

	/**
	 * @return Indicates that whether Software RAID is supported or not.
	 */
	public boolean isSoftwareRAIDSupport() {
		// Recomputed from the helper on every call, like the other cached flags.
		softwareRAIDSupport = getHelper().isSoftwareRAIDSupport();
		return softwareRAIDSupport;

	}

	/**
	 * To set the software RAIDSupport flag.
	 *
	 * @param softwareRAIDSupport
	 */
	public void setSoftwareRAIDSupport(boolean softwareRAIDSupport) {
		// Like the other flag setters, this changes only the cache until the getter recomputes it.
		if (this.softwareRAIDSupport != softwareRAIDSupport) {
			this.softwareRAIDSupport = softwareRAIDSupport;
		}
	}

}
