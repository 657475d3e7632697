package com.ibm.sysmgt.raidmgr.common;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remote interface, so every call can fail with RemoteException. The listener list comes back as a
 * raw Vector.
 */
public interface NotificationManagerIntf
{
    /** This method returns a list of the registered listeners.
    *
    * @return a vector associated with the registered listeners
    * @throws RemoteException if there is an RMI error
    */
   Vector getNotificationList() throws RemoteException;

   /** This method determines if notifications are enabled.
    *
    *@return true if notifications are enabled, false otherwise
    * @throws RemoteException if there is an RMI error
    */
   boolean isNotificationsEnabled() throws RemoteException;

   /** Calls a public method of the manager by name, such as "cleanAllLogFiles" with the list of
    * log module names.
    *
    * @param methodName name of the method
    * @param args its arguments; null for none
    * @return what the method returns, null if it failed
    */
   Object invokeMethod(String methodName, Object[] args);

   /** This method sets notifications enabled/disabled.
    *
    *@param on true if notifications are enabled, false otherwise
    * @throws RemoteException if there is an RMI error
    */
   void setNotificationsEnabled(boolean on) throws RemoteException;
}
