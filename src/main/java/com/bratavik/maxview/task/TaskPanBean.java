/*
 * Keeps the task table's job list and the identity of the task opened in the task log dialog, and
 * drives that dialog's progress polling. The selection is stored as host, job key and task id, and
 * every getSelectedTask call looks it up again in GUIDataModel, so it follows the model's current
 * jobs. setSelectedTask fills those keys and resumes polling, while setStopPolling clears them,
 * which makes the selection null. checkTaskDialogId is the polling step: it hides the dialog once
 * the task can no longer be found, and otherwise refreshes progress through getProgress, which
 * consults the row flag in TaskLogDialogBean.
 */
package com.bratavik.maxview.task;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LdiskSummaryBean;
import com.bratavik.maxview.pdisk.PdiskSummaryBean;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.PrimeFaces;

public class TaskPanBean
{

    /** String containing the host id for the selected task. */
    private String hostId;

    /** Contains the list of jobs to display in the table. */
    private List<Job> jobList = new ArrayList<Job>();

    /** Contains the jobKey of the selected task. */
    private String jobKey;

    /** Contains the progress of the selected task. */
    private String progress;

    /** Contains the task id of the selected task. */
    private String taskId;

    /** Contains the boolean value if the polling should be stopped. */
    private boolean stopPolling;

    /**
     * Hides the dialog and stops polling only once. After stopPolling is set, later calls with no
     * selection fall to the else branch and only call getProgress, whose result is discarded apart
     * from the progress field it may update.
     */
    public void checkTaskDialogId()
    {
        if (this.getSelectedTask() == null && !isStopPolling())
        {
            PrimeFaces.current().executeScript("PF('dlg').hide();");
            setStopPolling(true);
        }
        else
        {
            getProgress();
        }
    }

    private GUIDataModel getGUIDataModel()
    {
        return GUIDataModel.getInstance();
    }

    /**
     * Reloads the field from GUIDataModel on every call; when the model has no list, a new empty
     * list is returned and the field stays null.
     */
    public List<Job> getJobList()
    {
        this.jobList = getGUIDataModel().getJobs();
        if (this.jobList == null)
        {
            return new ArrayList<Job>();
        }
        List jobList[] =
        { this.jobList };
        return jobList[0];
    }

    public String getProgress()
    {
        TaskLogDialogBean taskLogDialogBean = (TaskLogDialogBean) BackingBean
                .getBackingBean("taskLogDialogBean");
        // If the row flag is set but the task is no longer found, control goes to the tree branch
        // below.
        if (taskLogDialogBean.isTaskPanelRowClicked()
                && this.getSelectedTask() != null)
        {
            if (this.getSelectedTask() != null)
            {
                if (this.getSelectedTask().getProgress() != null)
                {
                    this.progress = this.getSelectedTask().getProgress();
                    return this.progress;
                }
                else
                {
                    return "";
                }
            }
            else
            {
                return "";
            }
        }
        else
        {
            // Progress comes from the summary bean that matches the raid object of the node
            // selected in treeBean: pdiskSummaryBean for hard drives and ldiskSummaryBean for
            // logical drives, while anything else yields an empty string.
            Object raidObject = ((Node) ((EnterPriseTreeBean) BackingBean
                    .getBackingBean("treeBean")).getSelectedNode()
                    .getData()).getRaidObject();
            PdiskSummaryBean pdiskSummaryBean = (PdiskSummaryBean) BackingBean
                    .getBackingBean("pdiskSummaryBean");
            LdiskSummaryBean ldiskSummaryBean = (LdiskSummaryBean) BackingBean
                    .getBackingBean("ldiskSummaryBean");
            if (raidObject instanceof CcodeHardDrive)
            {
                this.progress = pdiskSummaryBean.getProgressString();
                return this.progress;
            }
            else if (raidObject instanceof CcodeLogicalDrive)
            {
                this.progress = ldiskSummaryBean.getProgressString();
                return this.progress;
            }
            else
            {
                return "";
            }
        }
    }

    public Job getSelectedTask()
    {
        // If any key is missing, for example after setStopPolling, there is no selection and the
        // model is not consulted.
        if (this.hostId == null || this.jobKey == null || this.taskId == null)
        {
            return null;
        }
        GUIDataModel guiDataModel = getGUIDataModel();
        Job job = guiDataModel.getJob(this.hostId, this.jobKey, this.taskId);
        return job;
    }

    /**
     * Returns the stopPolling.
     * 
     * @see TaskPanBean#stopPolling
     */
    public boolean isStopPolling()
    {
        return this.stopPolling;
    }

    /**
     * Called by the task log dialog when it is closed; intentionally does nothing.
     */
    public void resetSelectedTask()
    {
    }

    /**
     * Sets the jobList.
     * 
     * @see TaskPanBean#jobList
     */
    public void setJobList(List<Job> jobList)
    {
        this.jobList = jobList;
    }

    /**
     * Sets the progress.
     * 
     * @see TaskPanBean#progress
     */
    public void setProgress(String progress)
    {
        this.progress = progress;
    }

    public void setSelectedTask(Job selectedTask)
    {
        // A null argument leaves the previous selection and polling flag as they were.
        if (selectedTask != null)
        {
            this.hostId = selectedTask.getSource();
            this.jobKey = selectedTask.getJobKey();
            this.taskId = selectedTask.getTaskId();
            this.stopPolling = false;
        }
    }

    /**
     * Sets the stopPolling.
     * 
     * @see TaskPanBean#stopPolling
     */
    public void setStopPolling(boolean stopPolling)
    {
        // Clears the selection keys whatever the flag value, so even setStopPolling(false) drops
        // the current task.
        this.stopPolling = stopPolling;
        this.hostId = null;
        this.jobKey = null;
        this.taskId = null;
    }

}
