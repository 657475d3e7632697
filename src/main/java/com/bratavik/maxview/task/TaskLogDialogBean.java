/*
 * Backs the task log dialog. When a row in the task table is selected, init configures the shared
 * dialogBean and decides whether the Delete and Modify actions are disabled, and the view reads
 * those decisions through the boolean getters. Both validity checks first resolve the task's
 * source to a managed system. They then split the job key on underscores to find an adapter index
 * and a logical drive id, and inspect that adapter and drive. Closing the dialog goes back through
 * the taskPanBean backing bean, and TaskPanBean.getProgress reads the taskPanelRowClicked flag set
 * here to choose where progress comes from.
 */
package com.bratavik.maxview.task;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;

import jakarta.faces.event.ActionEvent;

import java.net.MalformedURLException;
import java.net.URL;

import org.primefaces.event.CloseEvent;
import org.primefaces.event.SelectEvent;

public class TaskLogDialogBean
{

    /** Contains the reference to the logger. */
    private static final Logger LOGGER = JCRMLogger
            .getMaxViewLogger();

    /**
     * Written only by init; true turns off the delete action for the selected task, and it is also
     * set when the task or its state is null.
     */
    private boolean disableDeleteTask;

    /**
     * Written only by init and, unlike disableDeleteTask, left untouched when the selected task or
     * its state is null, so in that case it keeps the value from the previous selection.
     */
    private boolean disableModifyTask;

    /**
     * Set as a side effect of isTaskValidForModify from the adapter it last resolved, and read
     * back within that same call; it keeps its old value when no adapter is reached.
     */
    private boolean smartArrayController;

    /**
     * True from init until close; TaskPanBean.getProgress shows the selected task's progress only
     * while this is true, and otherwise falls back to the drive selected in the tree.
     */
    private boolean taskPanelRowClicked;

    /**
     * Returns the maxView Logger
     * 
     * @return the Logger
     */
    public static Logger getLogger()
    {
        // Fetches the same logger that LOGGER holds, for callers outside this class.
        return JCRMLogger
                .getMaxViewLogger();
    }

    /**
     * Handles the dialog's own close event and clears the row flag, so later progress lookups go
     * back to the tree selection.
     */
    public void close(CloseEvent evt)
    {
        TaskPanBean taskPanBean = (TaskPanBean) BackingBean
                .getBackingBean("taskPanBean");
        taskPanBean.resetSelectedTask();
        setTaskPanelRowClicked(false);
    }

    /**
     * The close button calls setStopPolling(true), which also nulls the host, job key and task id
     * held by taskPanBean, so its selected task becomes null; unlike close, this path leaves the
     * row flag set.
     */
    public void closeButton(ActionEvent evt)
    {
        TaskPanBean taskPanBean = (TaskPanBean) BackingBean
                .getBackingBean("taskPanBean");
        taskPanBean.resetSelectedTask();
        taskPanBean.setStopPolling(true);

    }

    public void init(SelectEvent<?> event)
    {
        setTaskPanelRowClicked(true);
        BackingBean.getBackingBean("taskPanBean");
        // The selected row's object is cast to Job, so the table must hold Job rows.
        Job selectedTask = (Job) event.getObject();
        DialogBean dialogBean = (DialogBean) BackingBean.
                getBackingBean("dialogBean");
        // Points the shared dialog at the task log page with a size of 650 by 450, makes it
        // closable and attaches the taskLog context help.
        dialogBean.setSource("com/bratavik/maxview/task/TaskLogDialog.xhtml");
        dialogBean.setHeight("450");
        dialogBean.setWidth("650");
        dialogBean.setClosable(true);
        dialogBean.setContextHelp("taskLog");
        // Without a task or a state, only delete is forced off here.
        if (selectedTask == null || selectedTask.getState() == null)
        {
            setDisableDeleteTask(true);
        }
        else
        {
            if (isTaskValidForDeletion(selectedTask.getSource(),
                    selectedTask.getJobKey(), selectedTask.getTaskType()))
            {
                // The sanitize match ignores case, while the secure erase exclusion below is
                // case-sensitive and needs both "Secure Erase" and "Unknown" in the name; any
                // other name that passed the deletion check enables delete.
                if (selectedTask.getTaskName().toLowerCase().
                        contains("sanitize"))
                {
                    setDisableDeleteTask(true);
                }
                else if (selectedTask.getTaskName().contains(
                        "Secure Erase")
                        && selectedTask.getTaskName().contains(
                                "Unknown"))
                {
                    setDisableDeleteTask(true);
                }
                else
                {
                    setDisableDeleteTask(false);
                }
            }
            else
            {
                setDisableDeleteTask(true);
            }
            // Modify is disabled only when both tests fail. A task in state "Scheduled" stays
            // modifiable even if isTaskValidForModify returns false, and a task valid for modify
            // stays modifiable in any state.
            if (!isTaskValidForModify(selectedTask.getSource(),
                    selectedTask.getJobKey())
                    && !selectedTask.getState().equals(
                            "Scheduled"))
            {
                setDisableModifyTask(true);
            }
            else
            {
                setDisableModifyTask(false);
            }
        }
    }

    public boolean isDisableDeleteTask()
    {
        return disableDeleteTask;
    }

    public boolean isDisableModifyTask()
    {
        return disableModifyTask;
    }

    public boolean isSmartArrayController()
    {
        return smartArrayController;
    }

    public boolean isTaskPanelRowClicked()
    {
        return taskPanelRowClicked;
    }

    /**
     * Starts from true and returns false only in these cases: task type 18, a system found by name
     * whose access level is not 1, no system at all, an adapter that supports(203), or a logical
     * drive in state 5, 20, 9 or 14. A missing RAID tree, a job key outside the expected pattern,
     * or a missing adapter or drive all leave the task deletable.
     */
    public boolean isTaskValidForDeletion(String source, String jobKey,
            byte taskType)
    {
        boolean isTaskValid = true;
        ManagedSystems managedSystems = Launch.getLaunch()
                .getManagedSystems();
        String hostAddress = source;
        try
        {
            // A source in URL form is reduced to its host part; a bare name or address throws
            // MalformedURLException and is used as given.
            URL aURL = new URL(source);
            hostAddress = aURL.getHost();
        }
        catch (MalformedURLException e)
        {
            // do nothing this is ok
        }
        ManagedSystem managedSystem = managedSystems
                .findManagedSystemByAddress(hostAddress);
        RaidSystem sys = null;
        // This check comes after the address lookup but before any access-level test, so a task of
        // this type is never deletable whatever system it belongs to.
        if (taskType == 18)
        {
            return false;
        }
        if (managedSystem != null)
        {
            sys = managedSystem
                    .getRaidSystemForTree();
        }
        else
        {
            // The fallback lookup by name counts only when the system's access level is 1;
            // otherwise the task is rejected.
            managedSystem = managedSystems
                    .findManagedSystemByName(hostAddress);
            if (managedSystem == null)
            {
                return false;
            }
            if (managedSystem.getAccessLevel() != 1)
            {
                return false;
            }
            sys = managedSystem
                    .getRaidSystemForTree();
        }

        if (sys != null)
        {
            // For a key that splits into ["x", "1", "JOB", "y", "3"], jobIndex becomes 2, the
            // adapter index is parsed from the segment before "JOB" (1) and the logical drive id
            // from the segment two after it (3).
            String jobKeyArguments[] = jobKey.split("_");
            int jobIndex = 0;
            for (int itr = 0; itr < jobKeyArguments.length; itr++)
            {
                if (jobKeyArguments[itr].equals("JOB"))
                {
                    jobIndex = itr;
                    break;
                }
            }
            // making sure there are no worker tasks since the map can only handle individual pd, ld and sa
            if (jobKeyArguments.length < 6 && !jobKey.equals("1")
                    && jobIndex > 0 && jobIndex + 2 < jobKeyArguments.length)
            {
                // Reached only for keys with fewer than six segments, not equal to "1", with "JOB"
                // after the first segment and at least two segments after it; if "JOB" is absent
                // or first, jobIndex stays 0 and the whole block is skipped.
                int logicalID = 0;

                logicalID = Integer.parseInt(jobKeyArguments[jobIndex + 2]);
                Adapter adapter = sys.getAdapter(Integer
                        .parseInt(jobKeyArguments[jobIndex - 1]));
                // A missing adapter falls through to the default true.
                if (adapter != null)
                {
                    if (adapter.supports(203))
                    {
                        // tasks on a smart array controller can't be deleted
                        return false;
                    }
                    else
                    {
                        // ld or pd
                        LogicalDrive logicalDrive = adapter
                                .getLogicalDrive(logicalID);
                        // A missing logical drive also leaves the default true.
                        if (logicalDrive != null)
                        {
                            if (logicalDrive
                                    .getState() == 5
                                    || logicalDrive
                                            .getState() == 20
                                    || logicalDrive
                                            .getState() == 9
                                    || logicalDrive
                                            .getState() == 14)
                            {
                                return false;
                            }
                            else
                            {
                                return true;
                            }

                        }
                    }
                }
            }
        }

        return isTaskValid;
    }

    /**
     * Checks whether this task log item is valid for an "Edit Task Schedule".
     * 
     * @param source is the managed system containing this taks.
     * @param jobKey is the jobKey of this taks.
     * 
     * @return true if this item is valid, false otherwise.
     */
    public boolean isTaskValidForModify(String source, String jobKey)
    {
        // Resolves the system the same way isTaskValidForDeletion does, but here every unmatched
        // case ends in false rather than true.
        ManagedSystems managedSystems = Launch.getLaunch()
                .getManagedSystems();
        String hostAddress = source;
        try
        {
            URL aURL = new URL(source);
            hostAddress = aURL.getHost();
        }
        catch (MalformedURLException e)
        {
            // do nothing this is ok
        }
        ManagedSystem managedSystem = managedSystems
                .findManagedSystemByAddress(hostAddress);
        RaidSystem sys = null;
        if (managedSystem != null)
        {
            sys = managedSystem
                    .getRaidSystemForTree();
        }
        else
        {
            managedSystem = managedSystems
                    .findManagedSystemByName(hostAddress);
            if (managedSystem == null)
            {
                return false;
            }
            if (managedSystem.getAccessLevel() != 1)
            {
                return false;
            }
            sys = managedSystem
                    .getRaidSystemForTree();
        }

        if (sys != null)
        {
            String jobKeyArguments[] = jobKey.split("_");
            int jobIndex = 0;
            for (int itr = 0; itr < jobKeyArguments.length; itr++)
            {
                if (jobKeyArguments[itr].equals("JOB"))
                {
                    jobIndex = itr;
                    break;
                }
            }
            // making sure there are no worker tasks since the map can only handle individual pd, ld and sa
            if (jobKeyArguments.length < 6 && !jobKey.equals("1")
                    && jobIndex > 0 && jobIndex + 2 < jobKeyArguments.length)
            {
                int logicalID = 0;

                logicalID = Integer.parseInt(jobKeyArguments[jobIndex + 2]);
                Adapter adapter = sys.getAdapter(Integer
                        .parseInt(jobKeyArguments[jobIndex - 1]));
                if (adapter != null)
                {
                    // Records the adapter kind in smartArrayController before the drive check
                    // below reads it back through isSmartArrayController.
                    if (adapter.supports(203))
                    {
                        // smart array controller
                        setSmartArrayController(true);
                    }
                    else
                    {
                        setSmartArrayController(false);
                    }
                    // ld or pd
                    LogicalDrive logicalDrive = adapter
                            .getLogicalDrive(logicalID);
                    // Modify is refused only on a smart array adapter whose drive is in state 5,
                    // 20, 9, 14 or 255, or has parity initialization type 2; the cast is reached
                    // only after the state tests fail. Any other adapter, or a missing drive,
                    // allows modify.
                    if (logicalDrive != null
                            && isSmartArrayController()
                            && (logicalDrive
                                    .getState() == 5
                                    || logicalDrive
                                            .getState() == 20
                                    || logicalDrive
                                            .getState() == 9
                                    || logicalDrive
                                            .getState() == 14
                                    || logicalDrive
                                            .getState() == 255
                                    || ((CcodeLogicalDrive) logicalDrive)
                                            .getParityInitializationType() == 2))
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
            }
        }

        // A missing system tree, a non-matching job key or a missing adapter all mean the task is
        // not modifiable.
        return false;
    }

    public void setDisableDeleteTask(boolean disableDeleteTask)
    {
        this.disableDeleteTask = disableDeleteTask;
    }

    /**
     * Sets the disableModifyTask.
     * 
     * @see TaskLogDialogBean#disableModifyTask
     */
    public void setDisableModifyTask(boolean disableModifyTask)
    {
        this.disableModifyTask = disableModifyTask;
    }

    public void setSmartArrayController(boolean smartArrayController)
    {
        this.smartArrayController = smartArrayController;
    }

    /**
     * Sets the taskPanelRowClicked.
     * 
     * @see TaskLogDialogBean#taskPanelRowClicked
     */
    public void setTaskPanelRowClicked(boolean taskPanelRowClicked)
    {
        this.taskPanelRowClicked = taskPanelRowClicked;
    }

}
