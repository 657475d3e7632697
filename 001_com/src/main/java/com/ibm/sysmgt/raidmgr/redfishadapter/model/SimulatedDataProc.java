package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;

/**
 * The data processor of a simulated system. Its configuration is the RaidSystem built from the
 * system's configuration JSON in the simulator archive; the simulator's operations
 * (ServerCommunicatorSimulator) change that model in place, so it is never read anew.
 */
public class SimulatedDataProc extends AbstractDataProc {

    public SimulatedDataProc(ManagedSystem managedSystem) {
        super(managedSystem);
    }

    /** The in-memory configuration, which is all the simulated system has. */
    @Override
    public RaidSystem getConfig() {
        return getCachedConfig();
    }

    /**
     * The in-memory configuration. Its status follows its controllers, which the simulator's
     * operations change in place (a configuration read anew gets it from the parser).
     */
    @Override
    public RaidSystem getCachedConfig() {
        RaidSystem system = super.getCachedConfig();
        if (system != null) {
            system.updateOverallStatus(false);
        }
        return system;
    }
}
