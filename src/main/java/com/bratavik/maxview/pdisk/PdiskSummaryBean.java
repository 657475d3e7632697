/*
 * Backs the physical-drive summary view. Nearly every getter finds the drive helper for the node
 * currently selected in the enterprise tree, returns one of its property lists or flags, and
 * stores that result in a matching field. Helper lookup falls back to an injected helper and then
 * to one built with no drive, so getHelper yields a helper object on each path. The status list
 * and the changeable-property list are each split into a first entry and the rest, so the two
 * parts can be shown separately. Action methods open a predictive-failure status dialog, pass
 * temperature events on to the helper, or prepare the task-log dialog. The last of these builds
 * the drive's job key and remembers it so getProgressString can refresh progress later.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.task.TaskLogDialogBean;
import com.bratavik.maxview.task.TaskPanBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * Most fields here mirror what the helper reported on the last getter call; they are rewritten on
 * every read, so the tree selection at read time decides what the view sees.
 */
public class PdiskSummaryBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Volatile flags and strings keep the value last computed by their getter; a value written
     * through a setter lasts only until that getter runs again.
     */
    private volatile boolean smartPollingDisabled;
    private volatile String toolTipForCurrentTemperature;
    private volatile String progressString;
    private volatile String selectedJobKey;
    private volatile String eraseCompletedDriveInformationToolTip;
    private volatile boolean softwareRAIDSupported;
    /**
     * List fields hold references to the helper's own lists or subList views of them, not copies,
     * so later changes to the helper's lists show through.
     */
    private List<Property> pdpropDev = new ArrayList<Property>();
    private List<Property> statusProps = new ArrayList<Property>();
    private List<Property> statusPropsFirst = new ArrayList<Property>();
    private List<Property> progressTaskNamePropsList = new ArrayList<Property>();
    private List<Property> progressTaskPropsList = new ArrayList<Property>();
    private List<Property> inter = new ArrayList<Property>();
    private List<Property> pdMemberOfLogicalsList = new ArrayList<Property>();
    private List<Property> sparedLogicalsList = new ArrayList<Property>();
    private List<Property> pdMemberOfArrayList = new ArrayList<Property>();
    private List<Property> sparedArraysList = new ArrayList<Property>();
    private volatile boolean smartArrayController;
    private volatile boolean displayPredictiveFailureWarningIcon;
    private volatile boolean taskInProgress;
    private volatile boolean displayDeadChunksWarningIcon;
    private volatile boolean displayRISConfigWarningIcon;
    private volatile boolean displayDeadMetaDataDriveWarningIcon;
    private volatile boolean treeStateEraseInProgress;
    private volatile boolean renderInformationiconForEraseCompletedDrive;
    private volatile boolean renderInformationIconForEraseQueuedDrive;
    private volatile boolean thresholdTemperatureWarning;
    private volatile boolean thresholdTemperatureExceeded;
    private volatile boolean displayTaskInProgressWarningIcon;
    /**
     * Fallback helper, used only when the selected tree node's helper is not a PDiskHelper; set
     * through setPhysicalDeviceHelper.
     */
    private PDiskHelper physicalDeviceHelper;
    private List<Property> physicalDeviceSummaryTabNonChangeablePropertiesList = new ArrayList<Property>();
    private List<Property> physicalDeviceSummaryTabChangeablePropertiesList = new ArrayList<Property>();
    private volatile boolean actualHardDrive;

    /**
     * Sets up nothing; every value is resolved from the tree selection when a getter runs.
     */
    public PdiskSummaryBean() {
        // Default Constructor
    }

    /**
     * Same check as isRenderInformationiconForEraseCompletedDrive, but this one does not store the
     * result in a field.
     */
    public boolean eraseCompletedDrive() {
        return getHelper().isEraseCompletedDrive();
    }

    public String getEraseCompletedDriveInformationToolTip() {
        // Rebuilt on every read from two localized messages joined by an HTML line break, so the
        // text is meant to be rendered as markup and any value given to the setter is discarded
        // here.
        eraseCompletedDriveInformationToolTip = MaxviewUtil.getMsgNls().getString("eraseCompletedDriveInformationToolTip") + "<br>"
                + MaxviewUtil.getMsgNls().getString("eraseCompletedDriveRecoveryActionToolTip");
        return eraseCompletedDriveInformationToolTip;
    }

    public PDiskHelper getHelper() {
        // Walks treeBean's selected node to its MaxViewNode data; the node's helper object may be
        // of another type when the selection is not a physical drive.
        Object helperObj = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData())
                .getHelper();
        if (helperObj instanceof PDiskHelper) {            
        	return (PDiskHelper) helperObj;
        } else if (physicalDeviceHelper != null) {            
             // The injected helper is used only when the node's helper is of another type.
             return physicalDeviceHelper;
        } else {
        	  // Last resort: a helper built around no drive; each call on this path gets a new
        	  // instance, so nothing it holds survives between getter calls.
        	  final CcodeHardDrive drive = null;
              return new PDiskHelper(drive);
        }
       
    }
    
    /**
     * Like the other list getters, this asks the helper afresh and overwrites the cached field
     * before returning it.
     */
    public List<Property> getInter() {
        inter = getHelper().getInter();
        return inter;
    }

    public List<Property> getPdMemberOfArrayList() {
        pdMemberOfArrayList = getHelper().getPdMemberOfArrayList();
        return pdMemberOfArrayList;
    }

    public List<Property> getPdMemberOfLogicalsList() {
        pdMemberOfLogicalsList = getHelper().getPdMemberOfLogicalsList();
        return pdMemberOfLogicalsList;
    }
    
    public List<Property> getPdpropDev() {
        pdpropDev = getHelper().getPdpropDev();
        return pdpropDev;
    }

    public PDiskHelper getPhysicalDeviceHelper() {
        // Unlike getHelper, this ignores the tree selection and returns the injected helper, or a
        // new driveless one when none was set.
        if (physicalDeviceHelper != null) {
            return physicalDeviceHelper;
        } else {
            final CcodeHardDrive drive = null;
            return new PDiskHelper(drive);
        }
    }

    
    public List<Property> getPhysicalDeviceSummaryTabChangeablePropertiesList() {
        // Everything after the first entry; for a helper list of four properties this returns a
        // view of entries one to three, and an empty list is returned as is.
        final List<Property> currentList = getHelper().getPhysicalDeviceSummaryTabChangeablePropertiesList();
        if (!currentList.isEmpty()) {
            // subList returns a view backed by the helper's list, not a copy.
            physicalDeviceSummaryTabChangeablePropertiesList = currentList.subList(1, currentList.size());
        } else {
            physicalDeviceSummaryTabChangeablePropertiesList = currentList;
        }        
        return physicalDeviceSummaryTabChangeablePropertiesList;
    }

    public List<Property> getPhysicalDeviceSummaryTabChangeablePropertiesListFirst() {
        // Only the first entry, as a one-element view; this writes to the same field as the getter
        // above, so whichever of the two ran last decides the field's content.
        final List<Property> currentList = getHelper().getPhysicalDeviceSummaryTabChangeablePropertiesList();
        if (!currentList.isEmpty()) {
            physicalDeviceSummaryTabChangeablePropertiesList = currentList.subList(0, 1);
        } else {
            physicalDeviceSummaryTabChangeablePropertiesList = currentList;
        }        
        return physicalDeviceSummaryTabChangeablePropertiesList;
    }

    public List<Property> getPhysicalDeviceSummaryTabNonChangeablePropertiesList() {
        physicalDeviceSummaryTabNonChangeablePropertiesList = getHelper().getPhysicalDeviceSummaryTabNonChangeablePropertiesList();
        return physicalDeviceSummaryTabNonChangeablePropertiesList;
    }
    
    
    public String getProgressString() {
        // Progress is refreshed only when a job key was chosen, for example by showTaskDialog, and
        // the job still exists; otherwise the last progress text is returned unchanged.
        if (selectedJobKey != null) {
            final Job job = GUIDataModel.getInstance().getJob(selectedJobKey);
            if (job != null) {
                progressString = job.getProgress();
            }
        }
        return progressString;
    }

    public List<Property> getProgressTaskNamePropsList() {
        progressTaskNamePropsList = getHelper().getProgressTaskNamePropsList();
        return progressTaskNamePropsList;
    }

    public List<Property> getProgressTaskPropsList() {
        progressTaskPropsList = getHelper().getProgressTaskPropsList();
        return progressTaskPropsList;
    }

    public String getSelectedJobKey() {
        return selectedJobKey;
    }

    public List<Property> getSparedArraysList() {
        sparedArraysList = getHelper().getSparedArraysList();
        return sparedArraysList;
    }

   
    public List<Property> getSparedLogicalsList() {
        sparedLogicalsList = getHelper().getSparedLogicalsList();
        return sparedLogicalsList;
    }


    public List<Property> getStatusProps() {
        // Assumes the helper's status list has at least one entry; an empty list makes subList(1,
        // 0) throw IndexOutOfBoundsException. The helper is looked up twice here, and both lookups
        // resolve the same selected node.
        statusProps = getHelper().getStatusProps().subList(1, getHelper().getStatusProps().size());
        return statusProps;
    }


    public List<Property> getStatusPropsFirst() {
        // Also needs a non-empty status list, since subList(0, 1) on an empty list throws.
        statusPropsFirst = getHelper().getStatusProps().subList(0, 1);
        return statusPropsFirst;
    }

    public String getToolTipForCurrentTemperature() {
        // Reads the raw RAID object of the selected node; for any other object type the previous
        // tooltip is returned.
        final Object raidObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData())
                .getRaidObject();
        if (raidObject instanceof CcodeHardDrive) {
            final CcodeHardDrive drive = (CcodeHardDrive) raidObject;
            // Only temperature status 3 and 4 set a tooltip; any other status leaves whatever text
            // an earlier call or the setter stored.
            if (drive.getTemperatureStatus() == 3) {
                toolTipForCurrentTemperature = "SMART poll is disabled on the controller";
            }
            if (drive.getTemperatureStatus() == 4) {
                toolTipForCurrentTemperature = "Not applicable until the next SMART poll";
            }
        }
        return toolTipForCurrentTemperature;
    }

    public boolean hasFiftySixDaysWarningForSSD() {
        // Passed straight through from the helper with no cached field.
        return getHelper().hasFiftySixDaysRemainingWarningForSSD();
    }

    public boolean hasSmartTripWearOutWarningForSSD() {
        return getHelper().hasSmartTripWearOutWarningForSSD();
    }

    public boolean isDisplayDeadChunksWarningIcon() {
        // The warning-icon getters below each recompute their flag from the helper on every render
        // and cache it.
        displayDeadChunksWarningIcon = getHelper().hasDeadChunks();
        return displayDeadChunksWarningIcon;
    }

    public boolean isDisplayDeadMetaDataDriveWarningIcon() {
        displayDeadMetaDataDriveWarningIcon = getHelper().hasDeadMetaData();
        return displayDeadMetaDataDriveWarningIcon;
    }

    public boolean isDisplayPredictiveFailureWarningIcon() {
        displayPredictiveFailureWarningIcon = getHelper().isPredictiveFailure();
        return displayPredictiveFailureWarningIcon;
    }

    public boolean isDisplayRISConfigWarningIcon() {
        displayRISConfigWarningIcon = getHelper().hasRISConfig();
        return displayRISConfigWarningIcon;
    }

    public boolean isDisplayTaskInProgressWarningIcon() {
        // Goes through isTaskInProgress, so this call also refreshes the taskInProgress field.
        displayTaskInProgressWarningIcon = isTaskInProgress();
        return displayTaskInProgressWarningIcon;
    }

    public boolean isFailedDisk() {
        return getHelper().isFailedDisk();
    }

   
    public boolean isInterfaceType() {
        return getHelper().isInterfaceType();
    }
    

    public boolean isRenderAdvancedStats() {
        // Inverts the helper's flag: true here means the helper reported false.
        return !getHelper().isRenderAdvancedStats();
    }

    public boolean isRenderInformationiconForEraseCompletedDrive() {
        // The same helper check as eraseCompletedDrive, cached in a field.
        renderInformationiconForEraseCompletedDrive = getHelper().isEraseCompletedDrive();
        return renderInformationiconForEraseCompletedDrive;
    }

    public boolean isRenderInformationIconForEraseQueuedDrive() {
        // Tracks the queued-for-erase state, kept apart from the in-progress state read by
        // isTreeStateEraseInProgress.
        renderInformationIconForEraseQueuedDrive = getHelper().isDriveQueuedForErase();
        return renderInformationIconForEraseQueuedDrive;
    }

    public boolean isSmartArrayController() {
        smartArrayController = getHelper().isSmartArrayController();
        return smartArrayController;
    }
  
    public boolean isSmartPollingDisabled() {
        smartPollingDisabled = getHelper().isSmartPollingDisabled();
        return smartPollingDisabled;
    }

    public boolean isSoftwareRAIDSupported() {
        softwareRAIDSupported = getHelper().isSoftwareRAIDSupported();
        return softwareRAIDSupported;
    }

    public boolean isTaskInProgress() {
        taskInProgress =  getHelper().isTaskInProgress();
        return taskInProgress;
    }

    public boolean isThresholdTemperatureExceeded() {
        thresholdTemperatureExceeded = getHelper().isThresholdTemperatureExceeded();
        return thresholdTemperatureExceeded;
    }

    public boolean isThresholdTemperatureWarning() {
        thresholdTemperatureWarning = getHelper().isThresholdTemperatureWarning();
        return thresholdTemperatureWarning;
    }

    public boolean isTreeStateEraseInProgress() {
        treeStateEraseInProgress = getHelper().isDriveEraseInProgress();
        return treeStateEraseInProgress;
    }

    public void setDisplayDeadChunksWarningIcon(final boolean displayDeadChunksWarningIcon) {
        // The boolean setters store the new value only when it differs; the net effect is the same
        // as a plain assignment, and the value is replaced on the next read of the matching
        // getter.
        if (this.displayDeadChunksWarningIcon != displayDeadChunksWarningIcon) {
            this.displayDeadChunksWarningIcon = displayDeadChunksWarningIcon;
        }
    }

    public void setDisplayDeadMetaDataDriveWarningIcon(final boolean displayDeadMetaDataDriveWarningIcon) {
        if (this.displayDeadMetaDataDriveWarningIcon != displayDeadMetaDataDriveWarningIcon) {
            this.displayDeadMetaDataDriveWarningIcon = displayDeadMetaDataDriveWarningIcon;
        }
    }

    public void setDisplayPredictiveFailureWarningIcon(final boolean displayPredictiveFailureWarningIcon) {
        if (this.displayPredictiveFailureWarningIcon != displayPredictiveFailureWarningIcon) {
            this.displayPredictiveFailureWarningIcon = displayPredictiveFailureWarningIcon;
        }
    }

    public void setDisplayRISConfigWarningIcon(final boolean displayRISConfigWarningIcon) {
        if (this.displayRISConfigWarningIcon != displayRISConfigWarningIcon) {
            this.displayRISConfigWarningIcon = displayRISConfigWarningIcon;
        }
    }

    public void setDisplayTaskInProgressWarningIcon(final boolean displayTaskInProgressWarningIcon) {
        if (this.displayTaskInProgressWarningIcon != displayTaskInProgressWarningIcon) {
            this.displayTaskInProgressWarningIcon = displayTaskInProgressWarningIcon;
        }
    }

    public void setEraseCompletedDriveInformationToolTip(final String eraseCompletedDriveInformationToolTip) {
        // The string and list setters first clear the field and then store the argument when it is
        // non-null, so passing null leaves the field null.
        this.eraseCompletedDriveInformationToolTip = null;
        if (eraseCompletedDriveInformationToolTip != null) {
            this.eraseCompletedDriveInformationToolTip = eraseCompletedDriveInformationToolTip;
        }
    }

    public void setInter(List<Property> inter) {
        this.inter = null;
        if (inter != null) {
            this.inter = inter;
        }
    }
    
    /**
     * Ignores the value; isInterfaceType always reads from the helper.
     */
    public void setInterfaceType(final boolean interfaceType) {
        // do nothings
    }
    

    public void setPdMemberOfArrayList(final List<Property> pdMemberOfArrayList) {
        this.pdMemberOfArrayList = null;
        if (pdMemberOfArrayList != null) {
            this.pdMemberOfArrayList = pdMemberOfArrayList;
        }
    }

    public void setPdMemberOfLogicalsList(final List<Property> pdMemberOfLogicalsList) {
        this.pdMemberOfLogicalsList = null;
        if (pdMemberOfLogicalsList != null) {
            this.pdMemberOfLogicalsList = pdMemberOfLogicalsList;
        }
    }

    public void setPdpropDev(final List<Property> pdpropDev) {
        this.pdpropDev = null;
        if (pdpropDev != null) {
            this.pdpropDev = pdpropDev;
        }
    }

    public void setPhysicalDeviceHelper(final PDiskHelper physicalDeviceHelper) {
        // Storing a helper here changes getHelper's result only when the selected node's helper is
        // not a PDiskHelper; passing null removes the fallback.
        this.physicalDeviceHelper = null;
        if (physicalDeviceHelper != null) {
            this.physicalDeviceHelper = physicalDeviceHelper;
        }
    }

    public void setPhysicalDeviceSummaryTabChangeablePropertiesList(final List<Property> physicalDeviceSummaryTabChangeablePropertiesList) {
        this.physicalDeviceSummaryTabChangeablePropertiesList = null;
        if (physicalDeviceSummaryTabChangeablePropertiesList != null) {
            this.physicalDeviceSummaryTabChangeablePropertiesList = physicalDeviceSummaryTabChangeablePropertiesList;
        }
    }

    public void setPhysicalDeviceSummaryTabNonChangeablePropertiesList(
            final List<Property> physicalDeviceSummaryTabNonChangeablePropertiesList) {
        this.physicalDeviceSummaryTabNonChangeablePropertiesList = null;
        if (physicalDeviceSummaryTabNonChangeablePropertiesList != null) {
            this.physicalDeviceSummaryTabNonChangeablePropertiesList = physicalDeviceSummaryTabNonChangeablePropertiesList;
        }
    }

    public void setProgressString(final String progressString) {
        this.progressString = null;
        if (progressString != null) {
            this.progressString = progressString;
        }
    }

    public void setProgressTaskNamePropsList(final List<Property> progressTaskNamePropsList) {
        this.progressTaskNamePropsList = null;
        if (progressTaskNamePropsList != null) {
            this.progressTaskNamePropsList = progressTaskNamePropsList;
        }
    }

    public void setProgressTaskPropsList(final List<Property> progressTaskPropsList) {
        this.progressTaskPropsList = null;
        if (progressTaskPropsList != null) {
            this.progressTaskPropsList = progressTaskPropsList;
        }
    }

    
    /**
     * Ignores the value; isRenderAdvancedStats always derives its result from the helper.
     */
    public void setRenderAdvancedStats(final boolean renderAdvancedStats) {
        // do nothings
    }

    public void setRenderInformationiconForEraseCompletedDrive(final boolean renderInformationiconForEraseCompletedDrive) {
        if (this.renderInformationiconForEraseCompletedDrive != renderInformationiconForEraseCompletedDrive) {
            this.renderInformationiconForEraseCompletedDrive = renderInformationiconForEraseCompletedDrive;
        }
    }

    public void setRenderInformationIconForEraseQueuedDrive(final boolean renderInformationIconForEraseQueuedDrive) {
        if (this.renderInformationIconForEraseQueuedDrive != renderInformationIconForEraseQueuedDrive) {
            this.renderInformationIconForEraseQueuedDrive = renderInformationIconForEraseQueuedDrive;
        }
    }

    public void setSelectedJobKey(final String selectedJobKey) {
        // The key chosen here is what getProgressString uses to look up the job; null stops
        // progress refreshing.
        this.selectedJobKey = null;
        if (selectedJobKey != null) {
            this.selectedJobKey = selectedJobKey;
        }
    }

    public void setSmartArrayController(final boolean smartArrayController) {
        if (this.smartArrayController != smartArrayController) {
            this.smartArrayController = smartArrayController;
        }
    }

    public void setSmartPollingDisabled(final boolean smartPollingDisabled) {
        if (this.smartPollingDisabled != smartPollingDisabled) {
            this.smartPollingDisabled = smartPollingDisabled;
        }
    }

    public void setSoftwareRAIDSupported(final boolean softwareRAIDSupported) {
        if (this.softwareRAIDSupported != softwareRAIDSupported) {
            this.softwareRAIDSupported = softwareRAIDSupported;
        }
    }

    public void setSparedArraysList(final List<Property> sparedArraysList) {
        this.sparedArraysList = null;
        if (sparedArraysList!= null) {
            this.sparedArraysList = sparedArraysList;
        }
    }

    public void setSparedLogicalsList(final List<Property> sparedLogicalsList) {
        this.sparedLogicalsList = null;
        if (sparedLogicalsList!= null) {
            this.sparedLogicalsList = sparedLogicalsList;
        }
    }

    public void setStatusProps(final List<Property> statusProps) {
        this.statusProps = null;
        if (statusProps!= null) {
            this.statusProps = statusProps;
        }
    }

    public void setStatusPropsFirst(final List<Property> statusPropsFirst) {
        this.statusPropsFirst = null;
        if (statusPropsFirst!= null) {
            this.statusPropsFirst = statusPropsFirst;
        }
    }


    public void setTaskInProgress(final boolean taskInProgress) {
        if (this.taskInProgress != taskInProgress) {
            this.taskInProgress = taskInProgress;
        }
    }

    public void setThresholdTemperatureExceeded(final boolean thresholdTemperatureExceeded) {
        if (this.thresholdTemperatureExceeded != thresholdTemperatureExceeded) {
            this.thresholdTemperatureExceeded = thresholdTemperatureExceeded;
        }
    }

    public void setThresholdTemperatureWarning(final boolean thresholdTemperatureWarning) {
        if (this.thresholdTemperatureWarning != thresholdTemperatureWarning) {
            this.thresholdTemperatureWarning = thresholdTemperatureWarning;
        }
    }

    public void setToolTipForCurrentTemperature(final String toolTipForCurrentTemperature) {
        // A stored tooltip survives reads only while the selected drive's temperature status is
        // neither 3 nor 4.
        this.toolTipForCurrentTemperature = null;
        if (toolTipForCurrentTemperature!= null) {
            this.toolTipForCurrentTemperature = toolTipForCurrentTemperature;
        }
    }

    public void setTreeStateEraseInProgress(final boolean treeStateEraseInProgress) {
        if (this.treeStateEraseInProgress != treeStateEraseInProgress) {
            this.treeStateEraseInProgress = treeStateEraseInProgress;
        }
    }

    public void showDetailDialog(final ActionEvent event) {
        // Fills the shared status dialog bean; the dialog shows whatever that bean holds.
        final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        final EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
        final TreeNode node = treeBean.getSelectedNode();
        // The same warning image is passed as both icon arguments of the status dialog.
        final String deviceIcon = "../resource/images/pd-warning.png";
        // The dialog names the device by the selected node's display name.
        final String deviceType = ((MaxViewNode) node.getData()).getDisplayName();
        statusDialogBean.setStatusDialog(deviceIcon, MaxviewUtil.getMsgNls().getString("predictiveFailure"), deviceIcon, deviceType,
                MaxviewUtil.getMsgNls().getString("predictiveFailureDeviceWarning"));
    }

    public void showDetailDialogForTemperatureEvent(ActionEvent event) {
        // A null event is only logged at trace level; otherwise the helper handles the dialog.
        if (event == null) {
            LOGGER.trace("event is null");
        } else {
            getHelper().showDetailDialog(event);
        }
    }
   
    public void showTaskDialog(final ActionEvent event) {
        // Looks up the dialog, task panel and tree beans by name; the dialog shell is set up
        // first, and the task-specific rules follow.
        final DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        final TaskPanBean taskPanBean = (TaskPanBean) BackingBean.getBackingBean("taskPanBean");
        final EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));

        // Points the shared dialog at the task-log page with a fixed 650 by 410 size, closable,
        // using the taskLog help context.
        dialogBean.setSource("com/bratavik/maxview/task/TaskLogDialog.xhtml");
        dialogBean.setHeight("410");
        dialogBean.setWidth("650");
        dialogBean.setClosable(true);
        dialogBean.setContextHelp("taskLog");

        final TreeNode selectedNode = treeBean.getSelectedNode();
        final TaskLogDialogBean taskLogDialogBean = (TaskLogDialogBean) BackingBean.getBackingBean("taskLogDialogBean");
        // Resets the row-click and disable flags on every open, so a disabled Modify or Delete
        // from an earlier drive does not carry over.
        taskLogDialogBean.setTaskPanelRowClicked(false);
        taskLogDialogBean.setDisableModifyTask(false);
        taskLogDialogBean.setDisableDeleteTask(false);
        // Erase/sanitize tasks cannot be deleted from the task log
        if (getProgressTaskNamePropsList().size() > 1) {
            // The sanitize match ignores case. The next branch needs both conditions: an
            // erase-in-progress state in the first changeable property, and a task name containing
            // Unknown.
            if (getProgressTaskNamePropsList().get(1).getValue().toString().toLowerCase().contains("sanitize")) {
                taskLogDialogBean.setDisableDeleteTask(true);
            } else if (getPhysicalDeviceSummaryTabChangeablePropertiesListFirst().get(0).getValue().toString().contains(
                    JCRMUtil.nls("treeStateEraseInProgress"))
                    && getProgressTaskNamePropsList().get(1).getValue().toString().contains("Unknown")) {
                // This branch also reads get(0) of the first changeable property, so it relies on
                // that list being non-empty.
                taskLogDialogBean.setDisableDeleteTask(true);
            }
        } else {
            // When there is a single entry, only an exact, case-insensitive match on ATA Secure
            // Erase blocks deletion.
            if (getProgressTaskNamePropsList().get(0).getValue().toString().equalsIgnoreCase("ATA Secure Erase")) {
                taskLogDialogBean.setDisableDeleteTask(true);
            }
        }
        // Job lookup is possible only for real drive objects; for any other selection the dialog
        // opens with just the flags set above.
        final Object raidObject = ((MaxViewNode) selectedNode.getData()).getRaidObject();
        if (raidObject instanceof CcodeHardDrive) {
            final CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
            final RaidSystem system = hardDrive.getAdapter().getSystem();
            // With no system the method returns early, leaving selectedJobKey and progressString
            // as they were even though the dialog bean is already configured.
            if (system == null) {
                LOGGER.debug("hardDrive.getAdapter().getSystem() returns null value");
                return;
            }
            String hostName = system.getServerName();
            // Use only the short host name when the server name is a qualified host name
            if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
                // split takes a regular expression, so the dot is escaped to split on literal
                // dots; a server name a.b.c keeps only a.
                final String[] hostNameWithDomain = hostName.split("\\.");
                if (hostNameWithDomain.length > 0) {
                    hostName = hostNameWithDomain[0];
                }
            }
            // For host srv, adapter 1, channel 0 and device 5 the key is srv_1_JOB_4_0_3_5; the
            // fixed parts 4 and 3 are kept exactly as written.
            final String jobKey = hostName + "_" + hardDrive.getAdapterID() + "_JOB_4_" + hardDrive.getChannelID() + "_3_"
                    + hardDrive.getDeviceID();
            final Job selectedTask = GUIDataModel.getInstance().getJob(jobKey);
            // The task panel gets the job for this key, or null when the data model has none.
            taskPanBean.setSelectedTask(selectedTask);
            // Remembering the key lets later getProgressString calls refresh progress for this
            // job.
            selectedJobKey = jobKey;
            // The same key is looked up again; progress is copied only when a job exists.
            final Job selectedJob = GUIDataModel.getInstance().getJob(jobKey);
            if (selectedJob != null) {
                progressString = selectedJob.getProgress();
                if (selectedTask != null) {
                    // Modify stays enabled unless the task-log bean rejects this task's source for
                    // this key.
                    if (!taskLogDialogBean.isTaskValidForModify(selectedTask.getSource(), jobKey)) {
                        taskLogDialogBean.setDisableModifyTask(true);
                    }
                }
            }
        }

    }
    public boolean isActualHardDrive() {
        // Starts as true, so drives without software RAID support, and any configuration state not
        // matched below, count as actual drives.
        actualHardDrive = true;
          
            // getHelper is resolved again inside this block, and the drive object is read from
            // that helper.
            if(isSoftwareRAIDSupported() && getHelper() != null){
                CcodeHardDrive ccodeHardDrive = getHelper().getCcodeHardDrive();
                // State strings are matched ignoring case. A configured drive that needs a reboot
                // gives false, an unconfigured one that needs a reboot gives true, and a plain
                // unconfigured drive gives false.
                if("Configured Requires Reboot".equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())){
                    actualHardDrive=false;
                }else if("Unconfigured Requires Reboot".equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())){
                    actualHardDrive = true;
                }
                else if("Unconfigured".equalsIgnoreCase(ccodeHardDrive.getXlrConfigurationState())){
                    actualHardDrive = false;
                }
                      
            }
      
        return actualHardDrive;
    }


    public void setActualHardDrive(boolean actualHardDrive) {
        // The stored value is replaced by the next isActualHardDrive call, which always recomputes
        // it.
        if (this.actualHardDrive != actualHardDrive) {
            this.actualHardDrive = actualHardDrive;
        }
    }    
}
