package com.ibm.sysmgt.raidmgr.agent;

import com.ibm.sysmgt.raidmgr.common.NotificationManagerIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.log.cleaner.AgentLogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.ArcConfLogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.LogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.RedfishLogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.StoreLibLogCleaner;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The notification manager of the local agent: keeps the notification switch and cleans the
 * agent-side log files of the modules named in the clear-logs dialog.
 */
public class NotificationManagerLocal implements NotificationManagerIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private final Vector notificationList = new Vector();
    private volatile boolean notificationsEnabled = true;

    /**
     * Backs up and empties the logs of each named module ("Agent", "Arcconf", "Storlib",
     * "Redfish"); other names, such as "GUI", are cleaned elsewhere. On the first failure the
     * modules already cleaned are rolled back and that failure is returned.
     */
    public StorRet cleanAllLogFiles(List<String> logNames) {
        List<LogCleaner> cleaned = new ArrayList<>();
        StorRet ret = new StorRet(0);
        for (String logName : logNames) {
            LogCleaner cleaner = createCleaner(logName);
            if (cleaner == null) {
                continue;
            }
            ret = cleaner.cleanLogs();
            if (!ret.isSuccessful()) {
                cleaner.rollback();
                for (LogCleaner done : cleaned) {
                    done.rollback();
                }
                return ret;
            }
            cleaned.add(cleaner);
        }
        for (LogCleaner done : cleaned) {
            done.cleanMemory();
        }
        return ret;
    }

    private static LogCleaner createCleaner(String logName) {
        if ("Agent".equalsIgnoreCase(logName)) {
            return new AgentLogCleaner(logName);
        } else if ("Arcconf".equalsIgnoreCase(logName)) {
            return new ArcConfLogCleaner(logName);
        } else if ("Storlib".equalsIgnoreCase(logName)) {
            return new StoreLibLogCleaner(logName);
        } else if ("Redfish".equalsIgnoreCase(logName)) {
            return new RedfishLogCleaner(logName);
        }
        return null;
    }

    @Override
    public Vector getNotificationList() {
        return new Vector(notificationList);
    }

    @Override
    public Object invokeMethod(String methodName, Object[] args) {
        try {
            return AgentGUIManagerRMI.invokeByName(this, methodName, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            LOGGER.error("Notification manager method " + methodName + " failed", e);
            return null;
        }
    }

    @Override
    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    @Override
    public void setNotificationsEnabled(boolean on) {
        notificationsEnabled = on;
    }
}
