/*
 * A scheduled job whose subclass marks it as a synchronization; it adds no state, so everything is
 * carried by Job.
 */
package com.ibm.sysmgt.raidmgr.agent.scheduler;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;

import java.util.Date;

/**
 * A scheduled synchronization of a logical drive.
 */
public class SynchronizationJob extends Job {

    private static final long serialVersionUID = 6409145285307381324L;

    /**
     * Job copies the start date, so changing the caller's Date later does not move the job.
     */
    public SynchronizationJob(int jobID, Date startDate, int recurring, Adapter adapter, LogicalDriveParms parms) {
        super(jobID, startDate, recurring, adapter, parms);
    }
}
