/*
 * Holds one job or task row: strings for source, task name, id, priority, progress, state, start
 * time and recurrence, plus a key, two URIs, a task type byte, a start date and a transient CIM
 * path. The two shorter constructors delegate to the eight-argument one, which traces null
 * arguments and then stores them all. equals and hashCode compare the same twelve fields.
 * getTableRowKey builds a row key from taskId, source and taskURI. getTableRowKey and toString run
 * under one class-wide lock, while the setters write their volatile fields without taking it.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Every field is mutable and most feed hashCode, so changing a field while the job is a HashSet
 * element or HashMap key leaves it under its old hash and lookups miss it.
 */
public class Job implements Serializable {

    /**
     * Serialized jobs are read back only by a class that declares this same value.
     */
    private static final long serialVersionUID = -1057464806841734651L;
    /**
     * Static, so one lock is shared by every Job instance. getTableRowKey and toString on
     * different jobs run one at a time.
     */
    private static final Object LOCK = new Object();

    /**
     * Every caller checks the result for null before tracing.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Volatile makes each write visible to other threads, but the setters take no lock, so a
     * reader can see fields from different updates.
     */
    private volatile String jobKey, priority, progress, recurring, source, startTime, state, targetResourceURI,
            taskId, taskName, taskURI, tableRowKey;

    /**
     * Stays 0 until setTaskType is called, and equals compares it with ==.
     */
    private volatile byte taskType;

    /**
     * Left out of equals, hashCode and toString, so two jobs that differ only here are equal.
     */
    private volatile Date startDate;

    /** The CIM path of the job, for jobs reported by a CIM provider. */
    private volatile transient Object cimObjectPath;

    public Job() {
        // All eight values become empty strings. jobKey, taskURI, targetResourceURI and
        // tableRowKey stay null, and taskType stays 0.
        this("", "", "", "", "", "", "", "");
    }

    public Job(String source, String taskName, String taskId, String priority, String progress) {
        // state and startTime become "", and recurring defaults to "Never".
        this(source, taskName, taskId, priority, progress, "", "", "Never");
    }

    /**
     * The only constructor that assigns fields directly. jobKey, taskURI, targetResourceURI,
     * tableRowKey and startDate are left null.
     */
    public Job(String source, String taskName, String taskId, String priority, String progress,
               String state, String startTime, String recurring) {
        if (source == null && getLogger() != null) {
            getLogger().trace("source is null");
        }
        if (taskName == null && getLogger() != null) {
            getLogger().trace("source is null");
        }
        if (taskId == null && getLogger() != null) {
            getLogger().trace("source is null");
        }
        if (priority == null && getLogger() != null) {
            getLogger().trace("priority is null");
        }
        if (progress == null && getLogger() != null) {
            getLogger().trace("progress is null");
        }
        if (state == null && getLogger() != null) {
            getLogger().trace("state is null");
        }
        if (startTime == null && getLogger() != null) {
            getLogger().trace("startTime is null");
        }
        if (recurring == null && getLogger() != null) {
            getLogger().trace("recurring is null");
        }
        // Stored after all checks, so a null argument ends up as a null field.
        this.source = source;
        this.taskName = taskName;
        this.taskId = taskId;
        this.priority = priority;
        this.progress = progress;
        this.state = state;
        this.startTime = startTime;
        this.recurring = recurring;
    }

    /**
     * Compares every field except tableRowKey, the same set hashCode uses. Keep both lists in step
     * when a field is added. A null jobKey is traced but still compared through Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        // A null obj is only traced here; the check below then returns false for it.
        if (obj == null && getLogger() != null) {
            getLogger().trace("obj is null");
        }
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain Job.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        Job other = (Job) obj;
        if (this.getJobKey() == null && getLogger() != null) {
            getLogger().trace("jobKey is null");
        }
        // Objects.equals treats two nulls as equal, so new Job() equals another new Job(): every
        // string is "" or null on both sides and taskType is 0.
        return (Objects.equals(this.getJobKey(), other.getJobKey()))
                && (Objects.equals(this.getPriority(), other.getPriority()))
                && (Objects.equals(this.getProgress(), other.getProgress()))
                && (Objects.equals(this.getRecurring(), other.getRecurring()))
                && (Objects.equals(this.getSource(), other.getSource()))
                && (Objects.equals(this.getStartTime(), other.getStartTime()))
                && (Objects.equals(this.getState(), other.getState()))
                && (Objects.equals(this.getTargetResourceURI(), other.getTargetResourceURI()))
                && (Objects.equals(this.getTaskId(), other.getTaskId()))
                && (Objects.equals(this.getTaskName(), other.getTaskName()))
                && (this.getTaskType() == other.getTaskType())
                && (Objects.equals(this.getTaskURI(), other.getTaskURI()));
    }

    public String getJobKey() {
        return jobKey;
    }

    public String getPriority() {
        return priority;
    }

    public String getProgress() {
        return progress;
    }

    public String getRecurring() {
        return recurring;
    }

    public String getSource() {
        return source;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Because the field is transient, this returns null on a job that has been serialized and read
     * back.
     */
    public Object getCimObjectPath() {
        return cimObjectPath;
    }

    public void setCimObjectPath(Object cimObjectPath) {
        this.cimObjectPath = cimObjectPath;
    }

    /**
     * Returns the stored Date itself, and setStartDate stores the caller's Date, so changing it
     * through either reference changes this job's value.
     */
    public Date getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    /**
     * Recomputes the key on every call and overwrites the stored tableRowKey, so a value given to
     * setTableRowKey is never returned. Example: taskId "7", source "A" and an empty taskURI build
     * "7_A", and the method returns String.valueOf("7_A".hashCode()). A null taskId with empty
     * source and taskURI throws NullPointerException. With a non-empty source it is concatenated
     * as "null".
     */
    public String getTableRowKey() {
        synchronized (LOCK) {
            // Starts from taskId, which may be null; the concatenations below then produce the
            // text "null".
            tableRowKey = this.taskId;
            // A null or empty source or taskURI adds nothing, so with only taskId "7" the key is
            // the decimal hash of "7".
            if (source != null && !source.isEmpty()) {
                tableRowKey = tableRowKey + "_" + source;
            }
            if (taskURI != null && !taskURI.isEmpty()) {
                tableRowKey = tableRowKey + "_" + taskURI;
            }
            // The result is a 32-bit String hash written in decimal, so different jobs can yield
            // the same key.
            return String.valueOf(tableRowKey.hashCode());
        }
    }

    public String getTargetResourceURI() {
        return targetResourceURI;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public byte getTaskType() {
        return taskType;
    }

    public String getTaskURI() {
        return taskURI;
    }

    /**
     * Objects.hash boxes taskType to Byte. tableRowKey, startDate and cimObjectPath are left out,
     * matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getJobKey(), getPriority(), getProgress(), getRecurring(), getSource(), getStartTime(),
                getState(), getTargetResourceURI(), getTaskId(), getTaskName(), getTaskType(), getTaskURI());
    }

    public void setJobKey(String jobKey) {
        if (jobKey == null && getLogger() != null) {
            getLogger().trace("jobKey is null");
        }
        this.jobKey = jobKey;
    }

    public void setPriority(String priority) {
        if (priority == null && getLogger() != null) {
            getLogger().trace("priority is null");
        }
        this.priority = priority;
    }

    public void setProgress(String progress) {
        if (progress == null && getLogger() != null) {
            getLogger().trace("progress is null");
        }
        this.progress = progress;
    }

    public void setRecurring(String recurring) {
        if (recurring == null && getLogger() != null) {
            getLogger().trace("recurring is null");
        }
        this.recurring = recurring;
    }

    public void setSource(String source) {
        if (source == null && getLogger() != null) {
            getLogger().trace("source is null");
        }
        this.source = source;
    }

    public void setStartTime(String startTime) {
        if (startTime == null && getLogger() != null) {
            getLogger().trace("startTime is null");
        }
        this.startTime = startTime;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        if (state == null && getLogger() != null) {
            getLogger().trace("state is null");
        }
        this.state = state;
    }

    /**
     * The next getTableRowKey call overwrites whatever is stored here.
     */
    public void setTableRowKey(String tableRowKey) {
        if (tableRowKey == null && getLogger() != null) {
            getLogger().trace("tableRowKey is null");
        }
        this.tableRowKey = tableRowKey;
    }

    public void setTargetResourceURI(String targetResourceURI) {
        if (targetResourceURI == null && getLogger() != null) {
            getLogger().trace("targetResourceURI is null");
        }
        this.targetResourceURI = targetResourceURI;
    }

    public void setTaskId(String taskId) {
        if (taskId == null && getLogger() != null) {
            getLogger().trace("source is null");
        }
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        if (taskName == null && getLogger() != null) {
            getLogger().trace("source is null");
        }
        this.taskName = taskName;
    }

    /**
     * Negative values are traced and still stored.
     */
    public void setTaskType(byte taskType) {
        // Example: a value cast as (byte) 200 arrives as -56, so it is traced and then stored as
        // -56.
        if (taskType < 0 && getLogger() != null) {
            getLogger().trace("taskType is neagative");
        }
        this.taskType = taskType;
    }

    public void setTaskURI(String taskURI) {
        if (taskURI == null && getLogger() != null) {
            getLogger().trace("taskURI is null");
        }
        this.taskURI = taskURI;
    }

    @Override
    public String toString() {
        // Takes the same lock as getTableRowKey, so this waits while any job is building its key;
        // startDate, tableRowKey and cimObjectPath are not printed.
        synchronized (LOCK) {
            return "Job [source=" + source + ", taskName=" + taskName + ", taskId=" + taskId + ", priority=" + priority
                    + ", progress=" + progress + ", jobKey=" + jobKey + ", state=" + state + ", startTime=" + startTime
                    + ", recurring=" + recurring + ", taskType=" + taskType + ", taskURI=" + taskURI
                    + ", targetResourceURI=" + targetResourceURI + "]";
        }
    }
}
