/*
 * Base class for the GUI's link to one managed system. It holds that system and a notification
 * manager created during construction, and gives fixed defaults: access level 1, no login, ping
 * succeeds, and no remote agent or alert forwarding. Subclasses override these defaults and call
 * the protected setters to record whether the remote agent can be configured and which version it
 * reported. The remote version is written under a lock that all instances share.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.agent.ManagementAgentIntf;
import com.ibm.sysmgt.raidmgr.agent.NotificationManagerLocal;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public abstract class GUIManagementAgent {
    static final private MaxViewLogger LOGGER =
        JCRMLogger.getRaidLogger();

    ManagedSystem theManagedSystem;
    private NotificationManagerLocal notificationManagerLocal = null;

    private static final Object LOCK = new Object();
    private transient volatile boolean canConfigureRemoteAgent = false;
    private transient String remoteVersion = null;

    /**
     * A null system is only traced and leaves theManagedSystem null, so getLaunch, which
     * dereferences it, needs a non-null system.
     */
    public GUIManagementAgent(ManagedSystem managedSystemIN) { 
        if (managedSystemIN == null) { 
            LOGGER.trace("managedSystemIN is null");
        } else {
            theManagedSystem = managedSystemIN;
        }

        // Created after the system is stored, so getNotificationManagerLocal is non-null from the
        // start until setNotificationManagerLocal(null) clears it.
        notificationManagerLocal = createNotificationManager();
    }
	
    public boolean canConfigureRemoteAgent() {return canConfigureRemoteAgent;}
    final public NotificationManagerLocal createNotificationManager() {return new NotificationManagerLocal();}

    public int getAccessLevel() {return 1;}
    
    public com.ibm.sysmgt.raidmgr.mgtGUI.Launch getLaunch() {return theManagedSystem.getLaunch();}
    public ManagedSystem getManagedSystem() {
    	ManagedSystem retV[] = {theManagedSystem};
        return retV[0];
    }

    /**
     * Builds a new manager on every call; it is neither the stored one nor kept.
     */
    public NotificationManagerLocal getNotificationManagerBase() {
        return new NotificationManagerLocal();
    }
    public ManagementAgentIntf getRemoteAgent()  {return null;}

    // returns version of the remote agent else null
    public String getRemoteVersion() {return remoteVersion;}

    public NotificationManagerLocal getNotificationManagerLocal() {
    	NotificationManagerLocal retV[] = {notificationManagerLocal};
    	return retV[0];
    }
    public boolean isLoginRequired() 
                    {return false;}
    public boolean ping() {return true;}
    public boolean removeFromNotificationList() {return false;}
    public boolean requestCurrentEvents() {return true;}
    public void sendAlertToNotificationAgent(ClientRaidEvent evt) {}

    /**
     * The field is volatile, so a flag set by one thread is seen by threads that read
     * canConfigureRemoteAgent().
     */
    protected void setCanConfigureRemoteAgent(boolean canConfigure) {if (this.canConfigureRemoteAgent != canConfigure)
                                                                         this.canConfigureRemoteAgent = canConfigure;}

    /**
     * LOCK is static, so writes from every agent instance pass through one monitor; a null version
     * clears the value, and getRemoteVersion then returns null.
     */
    protected void setRemoteVersion(String version) { // set remote version from remote agent
        synchronized(LOCK) {
            remoteVersion = null;
            if (version != null) {
                remoteVersion = version;
            }
        }
    }

    /**
     * Passing null clears the stored manager rather than keeping the old one.
     */
    public void setNotificationManagerLocal(NotificationManagerLocal notificationManagerLocal) {
        this.notificationManagerLocal = null;
        if (notificationManagerLocal != null) {
            this.notificationManagerLocal = notificationManagerLocal;
        }
    }
}
