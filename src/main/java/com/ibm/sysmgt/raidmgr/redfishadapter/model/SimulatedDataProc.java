package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.storage.api.StorRet;

import java.util.Properties;

/**
 * The data processor of a simulated system. Its configuration is the RaidSystem built from the
 * system's configuration JSON in the simulator archive; the simulator's operations
 * (ServerCommunicatorSimulator) change that model in place, so it is never read anew.
 */
public class SimulatedDataProc extends AbstractDataProc {

    /** A simulated system starts with no events to the OS log and the alarm off. */
    public SimulatedDataProc(ManagedSystem managedSystem) {
        super(managedSystem);
        managedSystem.setSystemOSEventLoggingLevel("0");
        managedSystem.setSystemSoundAlarm("false");
    }

    /** The simulated system's settings (event logging level, alarm) are kept on its managed system. */
    @Override
    public StorRet setServerConfiguration(ManagedSystem system, Properties properties) {
        if (properties.getProperty("OsEventLoggingLevel") != null) {
            system.setSystemOSEventLoggingLevel(properties.getProperty("OsEventLoggingLevel"));
        }
        if (properties.getProperty("SystemAlarmEnabled") != null) {
            system.setSystemSoundAlarm(properties.getProperty("SystemAlarmEnabled"));
        }
        return new StorRet(0);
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
