/*
 * A scheduled job whose subclass marks it as a verify, with all state held and copied by Job.
 */
package com.ibm.sysmgt.raidmgr.agent.scheduler;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;

import java.util.Date;

/**
 * A scheduled verify of a logical drive.
 */
public class VerifyJob extends Job {

    /**
     * Fixed so stored jobs of this class still deserialize after compatible changes.
     */
    private static final long serialVersionUID = -2183615927459081457L;

    public VerifyJob(int jobID, Date startDate, int recurring, Adapter adapter, LogicalDriveParms parms) {
        super(jobID, startDate, recurring, adapter, parms);
    }
}
