package com.ibm.sysmgt.raidmgr.dataproc.util;

/**
 * Conversions between the codes the configuration model uses ("JCRM": RAID levels, cache modes,
 * logical and physical drive states, task types, states and priorities, bus speeds) and the codes of
 * the storage agent ("RaidLib") that the data processors send and read. The agent's configuration
 * dialect of this program carries the model's codes as they are, so each JCRM/RaidLib pair maps a
 * code to itself and every round trip gives the code back; callers keep converting at the
 * boundary so that only this class changes if the two ever part.
 * <p>
 * The CIM provider conversions follow the DMTF CIM schema.
 */
public final class DataProcConstants {

    private DataProcConstants() {
    }

    public static int busSpeed_JCRMToRaidLib(int speed) {
        return speed;
    }

    public static int logicalDriveReadCacheMode_JCRMToRaidLib(int mode) {
        return mode;
    }

    public static int logicalDriveWriteCacheMode_JCRMToRaidLib(int mode) {
        return mode;
    }

    public static int logicalDriveWriteCacheMode_RaidLibToJCRM(int mode) {
        return mode;
    }

    public static int logicalDriveMaxCacheWriteCacheMode_JCRMToRaidLib(int mode) {
        return mode;
    }

    public static int logicalDriveState_JCRMToRaidLib(int state) {
        return state;
    }

    public static int physicalDeviceState_JCRMToRaidLib(int state) {
        return state;
    }

    public static int raidLevel_JCRMToRaidLib(int raidLevel) {
        return raidLevel;
    }

    public static int raidLevel_RaidLibToJCRM(int raidLevel) {
        return raidLevel;
    }

    public static int stripeSize_JCRMToRaidLib(int stripeSize) {
        return stripeSize;
    }

    public static int taskPriority_JCRMToRaidLib(int priority) {
        return priority;
    }

    public static int taskPriority_RaidLibToJCRM(int priority) {
        return priority;
    }

    public static int taskState_JCRMToRaidLib(int state) {
        return state;
    }

    public static int taskType_JCRMToRaidLib(int type) {
        return type;
    }

    public static int taskType_RaidLibToJCRM(int type) {
        return type;
    }

    /**
     * Maps the OperationalStatus of a CIM job to a task state: 2 (OK, running) to 48 in progress,
     * 15 (Dormant) to 1 queued, 17 (Completed) to 0 complete, 6 (Error) to 56 other error; any
     * other value, such as 10 (Stopped), to 57 none in progress.
     */
    public static int taskState_ProviderToRaidLib(int operationalStatus) {
        switch (operationalStatus) {
        case 2:
            return 48;
        case 15:
            return 1;
        case 17:
            return 0;
        case 6:
            return 56;
        default:
            return 57;
        }
    }

    /**
     * The operation name under which the result of setting a CIM property comes back: the property
     * name without its "SP" prefix ("SPSSDIOBypass" gives "SSDIOBypass"). Null stays null.
     */
    public static String setControllerPropertiesOpNameCIMToRaidLib(String propertyName) {
        if (propertyName != null && propertyName.startsWith("SP")) {
            return propertyName.substring(2);
        }
        return propertyName;
    }
}
