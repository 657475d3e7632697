package com.ibm.sysmgt.raidmgr.agent.scheduler;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;

import java.io.Serializable;
import java.util.Date;

/**
 * A task on a logical drive to start at a set time, repeated as the recurring option says
 * (0 once); the subclass is the kind of task.
 */
public abstract class Job implements Serializable {

    private static final long serialVersionUID = 4512364129736412950L;

    private final int jobID;
    private final Date startDate;
    private final int recurring;
    private final transient Adapter adapter;
    private final LogicalDriveParms parms;

    protected Job(int jobIDIN, Date startDateIN, int recurringIN, Adapter adapterIN, LogicalDriveParms parmsIN) {
        jobID = jobIDIN;
        startDate = startDateIN == null ? null : new Date(startDateIN.getTime());
        recurring = recurringIN;
        adapter = adapterIN;
        parms = parmsIN;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getJobID() {
        return jobID;
    }

    public LogicalDriveParms getParms() {
        return parms;
    }

    public int getRecurringOption() {
        return recurring;
    }

    public Date getStartDate() {
        return startDate == null ? null : new Date(startDate.getTime());
    }
}
