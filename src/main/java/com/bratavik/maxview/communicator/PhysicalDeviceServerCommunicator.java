/*
 * Runs drive-level commands for the selected tree node: spare assignment, erase, locate,
 * initialize, SED ownership, import and revert, boot and cache settings, error-counter clears,
 * verify tasks and XLR NVMe slot changes. For most commands, the method reads the tree bean's
 * selected node name, finds the drive's adapter, and takes the processor stored on that adapter's
 * raid system under the "dp" key. It then registers event codes with GUIDataModel for that system,
 * fills the shared loggerPropertyMap and logs the request. If the processor is a
 * RedfishAdapterDataProc it sends a named operation with a property map; otherwise it calls the
 * matching AbstractDataProc or GUIDataProc method directly. It then logs and returns the StorRet.
 * The static communicator passed to the constructor refreshes the configuration after import,
 * locate, stop-locate and SED status refresh, and it runs the two XLR slot operations on its own.
 */
package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeSmartStatsParser;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AssignedHotSpareParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDevice_DeviceIDFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SparedDisks;
import com.bratavik.maxview.pdisk.setdrivecache.SetDriveCacheDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.wink.json4j.JSONArray;
import org.xml.sax.SAXException;

/**
 * Sends physical-device and spare operations, either through a RedfishAdapterDataProc or through
 * the processor's direct calls. Each operation logs its request and response and registers event
 * codes for the target system. Failures return StorRet(-9), except getSmartStatsForSingleDrive,
 * which returns null.
 */
public class PhysicalDeviceServerCommunicator
{
   /**
    * This field is static, so every construction replaces the communicator that all instances use
    * for configuration refreshes.
    */
   private static ServerCommunicator	communicator;

   /**
    * This may return null. Most callers check for null before each use.
    */
   public static Logger getLogger()
   {
      // The logger is fetched again on every call and not cached here. Each guarded call site
      // therefore does two lookups: one for the null test and one for the call.
      return JCRMLogger.getMaxViewLogger();
   }

   /**
    * Entries persist between calls on the same instance, since no method clears the map. Each
    * operation only overwrites the keys it puts, so keys from an earlier operation can still be in
    * the map when the next request is logged.
    */
   private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

   public PhysicalDeviceServerCommunicator(ServerCommunicator serverCommunicator)
   {
      // Precondition: serverCommunicator should be non-null for any method that refreshes the
      // configuration or uses runOperation. A null value is stored as given and only fails when
      // such a call reaches the communicator.
      communicator = serverCommunicator;
   }

   /**
    * Assigns hardDrive as a spare for the logical drive held by selectedDisk. Returns StorRet(-9)
    * when the tree bean, adapter or processor is missing, or when the objects are of other types.
    * The spareType argument is compared against the localized "pooled" string but does not change
    * what is sent.
    */
   public StorRet assignDedicatedSpare(RaidObject hardDrive, SparedDisks selectedDisk, String spareType)
   {
      // The selected node's name only feeds the SelectedNode logger entry. It never chooses the
      // target, which always comes from the hardDrive and selectedDisk arguments.
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         // This early return comes before any request or response log entry, so a missing tree
         // bean shows up only in the error log.
         return new StorRet(-9);

      }
      // Precondition: the tree has a selected node whose data is a Node. Otherwise this throws
      // before any operation is sent, and there is no catch around it.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      // methodName labels every request and response entry that this method writes. The response
      // logger receives it together with the endpoint and thread name.
      String methodName = "assignDedicatedSpare";
      AbstractDataProc dataProcessor = null;
      // These three entries go into the shared map before the adapter check. An early return below
      // leaves them there for the next request logged on this instance.
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      loggerPropertyMap.put("RaidObject", hardDrive);
      loggerPropertyMap.put("OperationName", "AssignHotSpare");
      // hardDrive must be non-null, because getAdapter is called on it with no check.
      Adapter adapter = hardDrive.getAdapter();
      if (adapter == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"adapter is null"});
         return new StorRet(-9);
      }
      // The value stored under "dp" is cast straight to AbstractDataProc. A value of another type
      // throws ClassCastException, and no catch in this method handles it. A null raid system
      // would also throw here.
      dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      try
      {
         // The system identification list always starts with the request endpoint. It then holds
         // the managed system's unique ID and the host IP only when they are available, so it has
         // one to three entries. The other operations in this class build the same list.
         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         // Worked example: with a managed system but no cached config, the list is [endpoint,
         // uniqueID]. With only a cached config it is [endpoint, hostIP]. So a given position does
         // not always hold the same kind of value.
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // Three event codes are registered before the spare is assigned. A failure here is logged
         // and does not stop the assignment.
         GUIDataModel.getInstance().addEventCodeListMap(942, systemIdentificationList);
         GUIDataModel.getInstance().addEventCodeListMap(428, systemIdentificationList);
         GUIDataModel.getInstance().addEventCodeListMap(934, systemIdentificationList);
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex)
      {
         // Only these three exception types are turned into a log line. Any other exception from
         // the endpoint lookup or GUIDataModel leaves the method before the spare is sent.
         if (getLogger() != null)
            getLogger().error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
      }
      // Only a CcodeHardDrive whose selected disk wraps a LogicalDrive is assigned. Any other
      // combination falls through to StorRet(-9).
      if (hardDrive instanceof CcodeHardDrive)
      {

         CcodeHardDrive dev = (CcodeHardDrive) hardDrive;
         // selectedDisk must be non-null once hardDrive is a CcodeHardDrive. The RaidObject it
         // wraps decides which logical drive the spare is tied to.
         RaidObject obj = selectedDisk.getRaidObject();
         if (obj instanceof LogicalDrive)
         {
            LogicalDrive logicalDrive = (LogicalDrive) obj;

            // The parms object is built for both paths but only used on the direct path, which
            // passes it to createAssignedHotSpare. The Redfish path sends the logical ID list
            // instead. The second argument here is Integer.MAX_VALUE.
            AssignedHotSpareParms parms = new AssignedHotSpareParms(dev.getAdapter().getID(), Integer.MAX_VALUE, logicalDrive.getID(),
               dev.toDeviceID());
            StorRet ret = null;
            // logicalID repeats the value that parms already holds. It is the sole entry of the
            // list sent in the Redfish request and written to the log.
            int logicalID = logicalDrive.getID();
            List<Integer> logicalIDList = new ArrayList<Integer>();
            // A null spareType throws NullPointerException at this comparison, after the event
            // codes are registered but before any request is logged or sent.
            if(spareType.equals(MaxviewUtil.getMsgNls().getString("pooled")))
               logicalIDList.clear();
            // The list always holds exactly the one selected logical drive ID, whatever spareType
            // says. Both paths send spare type 2.
            logicalIDList.add(logicalID);
            if (dataProcessor instanceof RedfishAdapterDataProc)
            {
               RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
               // A new property map is built for each call, so entries left in the shared logger
               // map from earlier operations never reach the device.
               Map<String, Object> propertiesMap = new HashMap<String, Object>();
               propertiesMap.put("LogicalDevices", logicalIDList);
               propertiesMap.put("spareType", 2);
               // The sent values are copied into the logger map by hand. A change to the
               // properties above must be mirrored here, or the request log will no longer match
               // the request.
               loggerPropertyMap.put("LogicalDevices", logicalIDList);
               loggerPropertyMap.put("spareType", 2);
               // The request is logged before doOperation runs. If the call throws, the log keeps
               // a request with no matching response entry.
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               ArrayList<StorRet> retValues = redfishDataProc.doOperation(hardDrive, "AssignHotSpare", propertiesMap);
               // The response logger receives every reply in retValues, even though the method
               // returns only the first one.
               MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                  null);
               // Only the first result is returned. An empty list throws
               // IndexOutOfBoundsException, which this method does not catch.
               ret = retValues.get(0);
            }
            else
            {
               // The direct path logs the same LogicalDevices and spareType entries as the Redfish
               // path, although createAssignedHotSpare receives only parms.
               loggerPropertyMap.put("LogicalDevices", logicalIDList);
               loggerPropertyMap.put("spareType", 2);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // createAssignedHotSpare receives the adapter ID, the logical drive ID and the
               // drive's DeviceID through parms. Its StorRet is returned unchanged.
               ret = dataProcessor.createAssignedHotSpare(parms);
               // The single StorRet is wrapped in a list so that both paths use the same response
               // logger signature.
               MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                  Thread.currentThread().getName(), null);
            }
            return ret;
         }
      }
      // This point is reached when hardDrive is not a CcodeHardDrive, or when the selected disk
      // does not wrap a LogicalDrive. The failure is logged as a response with no request entry
      // before it.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);

   }

   /**
    * Runs an ATA secure erase on a HardDrive with the given password and pattern. Other objects
    * get StorRet(-9). The password is placed in the shared logger map, and its key name is passed
    * to the request logger.
    */
   public StorRet ataSecureErasePD(RaidObject raidObject, String ataPassword, int erasePattern)
   {
      // The bean, adapter and processor lookups below are not inside a try block. Exceptions from
      // them go straight to the caller, as in assignDedicatedSpare.
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);

      }
      // The selected node is read before raidObject is checked, so an object that would later be
      // rejected still needs a selected node with Node data.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      String methodName = "ataSecureErasePD";
      AbstractDataProc dataProcessor = null;
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      loggerPropertyMap.put("RaidObject", raidObject);
      loggerPropertyMap.put("OperationName", "SecureErase");
      // erasePattern and completionMode go into the logger map before the adapter and processor
      // checks, so they stay there even when the method returns early below.
      loggerPropertyMap.put("erasePattern", erasePattern);
      loggerPropertyMap.put("completionMode", false);
      // raidObject must be non-null here; a null throws NullPointerException to the caller.
      Adapter adapter = raidObject.getAdapter();
      if (adapter == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"adapter is null"});
         return new StorRet(-9);
      }
      dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      // Only HardDrive objects are erased. Anything else gets a logged StorRet(-9).
      if (raidObject instanceof HardDrive)
      {
         // No event code is registered on either path of this method, unlike secureErasePD, which
         // registers 419.
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // The password is put into the request exactly as given. There is no null or blank
            // check on it.
            propertiesMap.put("password", ataPassword);
            propertiesMap.put("erasePattern", erasePattern);
            // ATA secure erase always sends completion mode false, whatever the pattern.
            propertiesMap.put("completionMode", false);
            loggerPropertyMap.put("password", ataPassword);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName(), "password");
            // ataSecureErasePD and secureErasePD both send the Redfish operation "SecureErase".
            // The difference lies in the password and completionMode values each one puts into the
            // map.
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "SecureErase", propertiesMap);
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            // An empty reply list throws IndexOutOfBoundsException here, since this method has no
            // try block.
            return retValues.get(0);
         }
         else
         {
            // On the direct path the password and pattern go to ataSecureErase by DeviceID.
            // completionMode appears only in the log map, not in the call.
            HardDrive hardDrive = (HardDrive) raidObject;

            loggerPropertyMap.put("password", ataPassword);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName(), "password");
            // The DeviceID comes from toDeviceID on the HardDrive. The StorRet from ataSecureErase
            // is logged and returned without being inspected.
            StorRet ret = dataProcessor.ataSecureErase(hardDrive.toDeviceID(), ataPassword, erasePattern);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
               Thread.currentThread().getName(), null);
            return ret;
         }
      }
      // Objects that are not a HardDrive end here. The entries put into the logger map above stay
      // in place.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Clears error counters either for one drive or, when given a CcodeAdapter, the controller log.
    * Runtime exceptions listed in the catch become StorRet(-9).
    */
   public StorRet clearDeviceErrorCounters(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);
      }
      // This read is outside the try block, so a missing selection or a non-Node data object
      // reaches the caller. From the adapter lookup onward, the listed exceptions end in the catch
      // below.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      String methodName = "clearDeviceErrorCounters";
      AbstractDataProc dataProcessor = null;
      try
      {
         // retValue is used only on the direct path. The Redfish branch returns the first element
         // of its own reply list.
         StorRet retValue;
         loggerPropertyMap.put("SelectedNode", selectedNodeName);
         loggerPropertyMap.put("RaidObject", raidObject);
         // A null raidObject throws NullPointerException here. The catch below does not list it,
         // so it reaches the caller.
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         // If the stored value is not an AbstractDataProc, the cast throws ClassCastException into
         // the catch while dataProcessor is still null. The response entries are then logged with
         // a null processor passed for the endpoint.
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         if (dataProcessor == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
         }
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            ArrayList<StorRet> retValues = null;
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            propertiesMap.put("logType", 0);
            // A controller selects ClearControllerLog with counter type 0. Any other object is
            // treated as a drive and gets ClearDeviceErrorCounters with counter type 13. Both send
            // log type 0.
            if (raidObject instanceof CcodeAdapter)
            {
               propertiesMap.put("deviceErrorCounterType", 0);
               loggerPropertyMap.put("OperationName", "ClearControllerLog");
               loggerPropertyMap.put("logType", 0);
               loggerPropertyMap.put("deviceErrorCounterType", 0);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // Only the operation name and counter type differ between the two requests. The
               // logger map records the same pair, so the request log shows which one was chosen.
               retValues = redfishDataProc.doOperation(raidObject, "ClearControllerLog", propertiesMap);
            }
            else
            {
               propertiesMap.put("deviceErrorCounterType", 13);
               loggerPropertyMap.put("OperationName", "ClearDeviceErrorCounters");
               loggerPropertyMap.put("logType", 0);
               loggerPropertyMap.put("deviceErrorCounterType", 13);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               retValues = redfishDataProc.doOperation(raidObject, "ClearDeviceErrorCounters", propertiesMap);
            }
            // The identification list is built after doOperation returns. If the operation throws,
            // event code 13813 is never registered.
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
            {
               systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null)
            {
               systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Event code 13813 is registered after the operation has been sent, on both paths.
            GUIDataModel.getInstance().addEventCodeListMap(13813, systemIdentificationList);
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            return retValues.get(0);
         }
         else
         {
            retValue = null;
            if (raidObject instanceof CcodeAdapter)
            {
               // The controller log is cleared by adapter ID, with 0 and 0 as the two trailing
               // arguments. These are the log type and counter type values the Redfish request
               // also sends for a controller.
               CcodeAdapter ca = (CcodeAdapter) raidObject;
               loggerPropertyMap.put("OperationName", "ClearControllerLog");
               loggerPropertyMap.put("logType", 0);
               loggerPropertyMap.put("deviceErrorCounterType", 0);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               retValue = dataProcessor.clearAllDeviceErrorCounters(ca.getID(), 0, 0);
            }
            else
            {

               // Anything that is not a CcodeAdapter must be a CcodeHardDrive here. Another
               // RaidObject throws ClassCastException, which the catch turns into StorRet(-9).
               CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
               DeviceID deviceID = ccodeHardDrive.toDeviceID();
               loggerPropertyMap.put("OperationName", "ClearDeviceErrorCounters");
               loggerPropertyMap.put("logType", 0);
               loggerPropertyMap.put("deviceErrorCounterType", 13);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // The drive path passes the DeviceID with 0 and 13, the same pair as the Redfish
               // drive request.
               retValue = dataProcessor.clearDeviceErrorCounters(deviceID, 0, 13);

            }

            // The list and event code are the same as in the Redfish branch. On the direct path
            // they are also registered after the call has returned.
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
            {
               systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null)
            {
               systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(13813, systemIdentificationList);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValue)), methodName,
               MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
            return retValue;
         }
      }
      catch (UnsupportedOperationException
         | ClassCastException
         | IllegalArgumentException
         | IndexOutOfBoundsException
         | NoSuchElementException e)
      {
         // IndexOutOfBoundsException covers an empty reply list from doOperation, and
         // NoSuchElementException is listed as well. Both are logged and end in StorRet(-9).
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
         // Two response entries are written for one caught failure: this one carries the exception
         // message, and the next carries a null message.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      }
      // Only the catch leads here, since every path inside the try returns.
      return new StorRet(-9);
   }

   /**
    * Sends the enable-erased-drive operation for a CcodeHardDrive. Event code 440 is registered
    * before the type check, so it is added even when the object is rejected with StorRet(-9).
    */
   public StorRet enableEraseDrive(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);
      }
      // As in the other methods, the selected node is read without a check that one exists. A
      // missing selection throws before the adapter lookup.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      String methodName = "enableEraseDrive";
      AbstractDataProc dataProcessor = null;
      // The adapter and processor are checked before any logger entry is put. Unlike
      // assignDedicatedSpare, an early return here leaves the shared map untouched by this call.
      Adapter adapter = raidObject.getAdapter();
      if (adapter == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"adapter is null"});
         return new StorRet(-9);
      }
      dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }

      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      loggerPropertyMap.put("RaidObject", raidObject);
      loggerPropertyMap.put("OperationName", "EnableErasedDrive");
      // The list and event registration are outside any try block, so an exception from the
      // endpoint lookup or GUIDataModel reaches the caller before the type check.
      List<String> systemIdentificationList = new ArrayList<String>();
      systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
      if (dataProcessor.getManagedSystem() != null)
      {
         systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
      }
      if (dataProcessor.getCachedConfig() != null)
      {
         systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
      }
      GUIDataModel.getInstance().addEventCodeListMap(440, systemIdentificationList);
      if (raidObject instanceof CcodeHardDrive)
      {
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // A null property map is passed because EnableErasedDrive carries no parameters.
            // initializePD, uninitializePD and failPD also pass null for their operations.
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "EnableErasedDrive", null);
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            return retValues.get(0);
         }
         else
         {
            // The cast cannot fail, because the CcodeHardDrive check above already passed.
            CcodeHardDrive pd = (CcodeHardDrive) raidObject;
            // The fourth DeviceParms argument is Integer.MAX_VALUE here, the same value initialize
            // and uninitialize pass.
            DeviceParms parms = new DeviceParms(pd.getAdapter().getID(), pd.getChannelID(), pd.getDeviceID(), Integer.MAX_VALUE);

            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // enableEraseDrive receives the adapter, channel and device IDs through DeviceParms.
            // Its StorRet is returned as is.
            StorRet ret = dataProcessor.enableEraseDrive(parms);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
               Thread.currentThread().getName(), null);
            return ret;
         }
      }
      // Any object that is not a CcodeHardDrive ends here, after event code 440 was already
      // registered for its system.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Forces a HardDrive offline. In simulator mode the simulator handles the call before any bean,
    * adapter or processor lookup.
    */
   public StorRet failPD(RaidObject raidObject)
   {
      // The simulator check runs on every call. When it is on, the simulator's StorRet is returned
      // and this class writes no logger entries.
      if (JCRMAgentParameters.isSimulator())
         return ServerCommunicatorSimulator.getInstance().failPD(raidObject);

      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);
      }
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      String methodName = "failPD";
      AbstractDataProc dataProcessor = null;
      // raidObject must be non-null; getAdapter is called on it without a check.
      Adapter adapter = raidObject.getAdapter();
      if (adapter == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"adapter is null"});
         return new StorRet(-9);
      }
      dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }

      // The logger entries are put only after both lookups succeed, so the early returns above
      // leave the map as it was.
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      loggerPropertyMap.put("RaidObject", raidObject);
      loggerPropertyMap.put("OperationName", "ForceOffline");

      List<String> systemIdentificationList = new ArrayList<String>();
      systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
      if (dataProcessor.getManagedSystem() != null)
      {
         systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
      }
      if (dataProcessor.getCachedConfig() != null)
      {
         systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
      }
      // Event code 408 is registered for every object that passed the lookups, including
      // non-HardDrive objects that then return StorRet(-9).
      GUIDataModel.getInstance().addEventCodeListMap(408, systemIdentificationList);

      if (raidObject instanceof HardDrive)
      {
         // The cast happens before the processor branch, although only the direct path uses
         // hardDrive. The Redfish path passes raidObject itself.
         HardDrive hardDrive = (HardDrive) raidObject;
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // ForceOffline is sent with a null property map. An empty reply list throws here, and
            // the method has no try block to catch it.
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "ForceOffline", null);
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            return retValues.get(0);
         }
         else
         {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // The direct path sets the physical device state to 8. The Redfish path instead sends
            // ForceOffline with no properties.
            StorRet ret = dataProcessor.setPhysDevState(hardDrive.toDeviceID(), (short) 8);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
               Thread.currentThread().getName(), null);
            return ret;
         }
      }
      // A non-HardDrive returns StorRet(-9) here without a response log entry, unlike the other
      // fall-through paths.
      return new StorRet(-9);
   }

   /**
    * Fetches SMART statistics for a CcodeHardDrive. Returns null when the tree bean, adapter or
    * processor is missing, when the object is of another type, or when the Redfish reply gives no
    * usable lookup string.
    */
   public CcodeHardDrive getSmartStatsForSingleDrive(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return null;
      }
      // The selected node is read before the type check, so objects that end with a null result
      // still need a selection.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      String methodName = "getSmartStatsForSingleDrive";
      AbstractDataProc dataProcessor = null;
      // Only a CcodeHardDrive reaches the lookups. Any other type skips to the logged StorRet(-9)
      // and the null return, with dataProcessor still null for that log entry.
      if (raidObject instanceof CcodeHardDrive)
      {

         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return null;
         }
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         if (dataProcessor == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return null;
         }
         // Non-Redfish processors return the statistics drive directly. The response log always
         // records StorRet(0) on this path, even when the returned drive is null.
         if (!(dataProcessor instanceof RedfishAdapterDataProc))
         {
            CcodeHardDrive ccodeHardDrive;
            // Casting to HardDrive always succeeds here, since the object already passed the
            // CcodeHardDrive check.
            HardDrive hardDrive = (HardDrive) raidObject;
            // The direct path logs the drive's display name under RaidObject, while the Redfish
            // path below logs the object itself.
            loggerPropertyMap.put("RaidObject", raidObject.getDisplayName());
            loggerPropertyMap.put("OperationName", "GetSmartStatistics");
            loggerPropertyMap.put("HardDriveDeviceID", hardDrive.toDeviceID());
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // The direct path registers no event code and does not put SelectedNode for this call.
            // The SelectedNode entry in the log therefore comes from whatever an earlier call left
            // in the map.
            ccodeHardDrive = dataProcessor.getSmartStatsForSingleDrive(hardDrive.toDeviceID());
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(0))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
               Thread.currentThread().getName(), null);
            return ccodeHardDrive;
         }
         CcodeHardDrive selectedDrive = (CcodeHardDrive) raidObject;
         RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
         // forceSpinUp is the only property sent with GetSmartStatistics.
         Map<String, Object> propertiesMap = new HashMap<String, Object>();

         loggerPropertyMap.put("SelectedNode", selectedNodeName);
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "GetSmartStatistics");
         // The forceSpinUp flag follows supports(203) on the drive's adapter, and the same value
         // is logged and sent. The cast requires that adapter to be a CcodeAdapter; otherwise it
         // throws, and there is no catch for that here.
         if (((CcodeAdapter) selectedDrive.getAdapter()).supports(203))
         {
            loggerPropertyMap.put("forceSpinUp", true);
            propertiesMap.put("forceSpinUp", true);
         }
         else
         {
            loggerPropertyMap.put("forceSpinUp", false);
            propertiesMap.put("forceSpinUp", false);
         }

         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         // An empty reply list passes through the response logger and then throws at get(0) below.
         // This method has no try block around that call.
         ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "GetSmartStatistics", propertiesMap);
         MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
            null);
         // Only a successful reply whose lookup string is present and non-empty yields a drive. A
         // failed reply, a missing lookup string or an empty one falls through to the null return
         // at the end.
         if (retValues.get(0).isSuccessful() && retValues.get(0).hasLookupString())
         {
            // A StringBuffer is used so the wrapper tag can be inserted in front of the payload in
            // place. The lookup string is read a second time here, after hasLookupString was
            // checked.
            StringBuffer smartStatsXML = new StringBuffer(retValues.get(0).getLookupString());
            if (smartStatsXML.length() > 0)
            {
               // The lookup string is wrapped in a smartstats root element that carries the
               // controller ID before it is parsed. With adapter ID 2 and payload P, the parser
               // receives <smartstats controllerID="2">P</smartstats>.
               smartStatsXML.insert(0, "<smartstats controllerID=\"" + raidObject.getAdapter().getID() + "\">");

               smartStatsXML.append("</smartstats>");
               // The parser writes into this system. It may be null, because the null check comes
               // only after parse has been called with it.
               RaidSystem cachedRaidSystem = raidObject.getSystem();
               try
               {
                  // A parse failure is logged and not rethrown. The caller still gets raidObject
                  // back, with whatever statistics it held before.
                  CcodeSmartStatsParser.parse(smartStatsXML.toString(), cachedRaidSystem, false);
               }
               catch (IOException | ParserConfigurationException | SAXException e)
               {
                  if (getLogger() != null)
                     getLogger().error(new Object[]{"Error in calling SmartStatsParser - Could not parse " + smartStatsXML + " - Exception - ", e});
               }
               if (cachedRaidSystem != null)
               {

                  Adapter raidAdapter = raidObject.getAdapter();
                  if (raidAdapter != null)
                  {
                     Adapter cachedRaidSystemAdapter = cachedRaidSystem.getAdapter(raidAdapter.getID());
                     if (cachedRaidSystemAdapter != null)
                     {

                        PhysicalDevice physicalDevice = cachedRaidSystemAdapter.getPhysicalDevice(((CcodeHardDrive) raidObject).toDeviceID());
                        if (physicalDevice instanceof CcodeHardDrive)
                        {
                        }
                     }
                     else
                     {
                        if (getLogger() != null)
                           getLogger().error(new Object[]{"cachedRaidSystem.getAdapter(raidAdapter.getID()) returns null"});
                     }
                  }
                  else
                  {
                     if (getLogger() != null)
                        getLogger().error(new Object[]{"raidObject.getAdapter() returns null"});
                  }
               }

               // Returns the drive object that was passed in, not the copy found in the cached
               // system above. Both the null-system and null-adapter cases still reach this
               // return.
               return (CcodeHardDrive) raidObject;
            }
         }
      }
      // This point is reached for non-CcodeHardDrive objects and for failed or empty Redfish
      // replies. The log records StorRet(-9), but the caller receives null, not a StorRet.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
         Thread.currentThread().getName(), null);
      return null;
   }

   /**
    * Imports a foreign SED drive using keys from the drive-cache dialog bean. This method reads
    * the processor before the tree bean, and the catch does not list NullPointerException, so a
    * null bean or adapter propagates to the caller.
    */
   public StorRet importForeignSEDDrive(RaidObject raidObject)
   {
      String methodName = "importForeignSEDDrive";
      // The processor is resolved first, so a null processor returns StorRet(-9) without reading
      // any bean or writing the logger map.
      AbstractDataProc dataProcessor = (AbstractDataProc) raidObject.getAdapter().getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      try
      {
         StorRet storRet = null;
         EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
         String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

         // The dialog bean supplies both keys. Its getters are called again at each use below
         // instead of being read once, and the bean is not null-checked before those calls.
         SetDriveCacheDialogBean setDriveCacheDialogBean = (SetDriveCacheDialogBean) BackingBean.getBackingBean("setDriveCacheDialogBean");
         loggerPropertyMap.put("SelectedNode", selectedNodeName);
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "ImportForeignDrive");

         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // Both event codes are registered before the drive type is examined and before any key is
         // read from the dialog bean.
         GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentificationList);
         GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentificationList);

         boolean isForeignResetKeyNeeded = false;
         if (raidObject instanceof CcodeHardDrive)
         {
            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
            // A reset key is needed only when the drive reports a foreign reset key identifier
            // that is neither null nor "Not Applicable" (compared ignoring case). Drives that are
            // not a CcodeHardDrive never need one.
            if (!(ccodeHardDrive.getForeignResetKeyIdentifier() == null
               || ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")))
            {
               isForeignResetKeyNeeded = true;
            }
         }
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            // Each Redfish call gets a new map, so only the keys that pass the checks below are
            // sent.
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // The master key is sent only when it is non-blank after trimming. The reset key is
            // sent only when it is needed and also non-blank, so a needed but blank reset key is
            // left out of the request.
            if (setDriveCacheDialogBean.getForeignSEDMasterKey() != null && !setDriveCacheDialogBean.getForeignSEDMasterKey().trim().isEmpty())
            {
               propertiesMap.put("ForeignKey", setDriveCacheDialogBean.getForeignSEDMasterKey());
               loggerPropertyMap.put("ForeignKey", setDriveCacheDialogBean.getForeignSEDMasterKey());
            }
            if (isForeignResetKeyNeeded && setDriveCacheDialogBean.getForeignSEDResetKey() != null
               && !setDriveCacheDialogBean.getForeignSEDResetKey().trim().isEmpty())
            {
               propertiesMap.put("ForeignResetKey", setDriveCacheDialogBean.getForeignSEDResetKey());
               loggerPropertyMap.put("ForeignResetKey", setDriveCacheDialogBean.getForeignSEDResetKey());
            }
            // The cast is safe because of the instanceof test just above, and this variable is
            // used only for the doOperation call.
            RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
            // The reset-key name is passed to the request logger only in the case where that key
            // can be in the map. The master-key name is passed in both cases.
            if (isForeignResetKeyNeeded)
            {
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName(), "ForeignKey", "ForeignResetKey");
            }
            else
            {
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName(), "ForeignKey");
            }
            // Worked example: with a blank master key and no reset key needed, ImportForeignDrive
            // is sent with an empty property map.
            ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(raidObject, "ImportForeignDrive", propertiesMap);
            MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);

            // The configuration is refreshed only after a successful import. A failed reply is
            // returned without a refresh.
            if (retVals.get(0).isSuccessful())
            {
               // The refresh goes through the static communicator. getManagedSystem is passed
               // without a null check.
               communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());

            }
            // The first reply is returned whether or not the refresh ran, so the caller sees the
            // import result, not the refresh result.
            return retVals.get(0);
         }
         // This default is passed when no reset key is needed or the dialog left it blank. The
         // Redfish path above instead leaves the key out of the map.
         String foreignResetKey = "Not applicable";
         // On the direct path the master key is logged whenever it is non-null, even when blank,
         // and it is passed to the processor unchanged.
         if (setDriveCacheDialogBean.getForeignSEDMasterKey() != null)
         {
            loggerPropertyMap.put("ForeignKey", setDriveCacheDialogBean.getForeignSEDMasterKey());
         }
         // The same needed-and-non-blank rule as on the Redfish path decides whether the dialog's
         // reset key replaces the default string.
         if (isForeignResetKeyNeeded && setDriveCacheDialogBean.getForeignSEDResetKey() != null
            && !setDriveCacheDialogBean.getForeignSEDResetKey().trim().isEmpty())
         {
            loggerPropertyMap.put("ForeignResetKey", setDriveCacheDialogBean.getForeignSEDResetKey());
            foreignResetKey = setDriveCacheDialogBean.getForeignSEDResetKey();
         }
         // An object that is not a CcodeHardDrive throws ClassCastException here. It is caught
         // below and the method returns StorRet(-9).
         CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
         DeviceID device = ccodeHardDrive.toDeviceID();
         // The same choice of key names passed to the request logger as on the Redfish path: the
         // reset-key name is added only when a reset key is needed.
         if (isForeignResetKeyNeeded)
         {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName(), "ForeignKey", "ForeignResetKey");
         }
         else
         {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName(), "ForeignKey");
         }
         // The cast goes through Object so it compiles against the static type AbstractDataProc.
         // If the processor is not a GUIDataProc at run time, the ClassCastException is caught
         // below and the method returns StorRet(-9).
         storRet = ((GUIDataProc) (Object) dataProcessor).importForeignSEDDrive(device, setDriveCacheDialogBean.getForeignSEDMasterKey(), foreignResetKey);
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(storRet)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
            Thread.currentThread().getName(), null);
         // Same rule as the Redfish path: refresh only after a successful import.
         if (storRet.isSuccessful())
         {
            // This is the same static communicator refresh as on the Redfish path. It is skipped
            // when storRet is not successful.
            communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());

         }
         return storRet;
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The key entries are removed before the failure is logged. The successful paths return
         // without removing them from the shared map.
         loggerPropertyMap.remove("ForeignKey");
         loggerPropertyMap.remove("ForeignResetKey");
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
      }
      return new StorRet(-9);
   }

   /**
    * Initializes a CcodeHardDrive. Event code 433 is registered before the type check. Other
    * objects get StorRet(-9) after it.
    */
   public StorRet initializePD(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"treeBean is null"});
         return new StorRet(-9);

      }
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      String methodName = "initializePD";
      AbstractDataProc dataProcessor = null;
      try
      {
         // These entries are written inside the try block but before the adapter check, so they
         // remain in the map after the early returns.
         loggerPropertyMap.put("SelectedNode", selectedNodeName);
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "Initialize");
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         // A non-AbstractDataProc value throws ClassCastException here, and the catch then logs
         // with dataProcessor still null.
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         if (dataProcessor == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
         }
         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         GUIDataModel.getInstance().addEventCodeListMap(433, systemIdentificationList);
         if (raidObject instanceof CcodeHardDrive)
         {
            if (dataProcessor instanceof RedfishAdapterDataProc)
            {
               RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // Initialize carries no properties, so a null map is passed.
               ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Initialize", null);
               MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName(), null);
               return retValues.get(0);
            }
            else
            {
               CcodeHardDrive pd = (CcodeHardDrive) raidObject;
               DeviceParms parms = new DeviceParms(pd.getAdapter().getID(), pd.getChannelID(), pd.getDeviceID(), Integer.MAX_VALUE);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // initializeHardDrive receives the DeviceParms built from the drive's adapter,
               // channel and device IDs.
               StorRet ret = dataProcessor.initializeHardDrive(parms);
               MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                  Thread.currentThread().getName(), null);
               return ret;
            }
         }
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The catch does not return, so a caught failure is logged twice: here with the exception
         // message, and again with a null message by the fall-through below.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
      }
      // This is also reached with no exception when raidObject is not a CcodeHardDrive. It comes
      // after event code 433 was registered.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Starts the locate operation on a CcodeHardDrive for duration seconds, sent as locateOption 0.
    * stopLocatePD sends option 1 with 0 seconds.
    */
   public StorRet locatePD(RaidObject raidObject, int duration)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"treeBean is null"});
         return new StorRet(-9);

      }
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      // SelectedNode is put before the lookups. RaidObject and OperationName are put only after
      // the type check, so other object types leave those two entries from an earlier call.
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "locatePD";
      AbstractDataProc dataProcessor = null;
      try
      {
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         if (dataProcessor == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
         }
         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // Event code 851 is registered for any object type, before the CcodeHardDrive check.
         // stopLocatePD registers the same code.
         GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

         CcodeHardDrive hardDrive = null;
         if (raidObject instanceof CcodeHardDrive)
         {
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "Locate");
            hardDrive = (CcodeHardDrive) raidObject;

            if (dataProcessor instanceof RedfishAdapterDataProc)
            {
               RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
               Map<String, Object> propertiesMap = new HashMap<String, Object>();
               // The option is boxed as a Short, not an Integer, so the map carries a short value.
               // stopLocatePD uses the same boxed type for option 1.
               propertiesMap.put("locateOption", (short) 0);
               // duration is sent as given, with no range check. Zero or a negative count reaches
               // the device unchanged.
               propertiesMap.put("locateBlinkTimeSecs", duration);
               // The sent properties are copied into the logger map so the request log shows
               // exactly what went to the device.
               for (Map.Entry<String, Object> entry : propertiesMap.entrySet())
               {
                  loggerPropertyMap.put(entry.getKey(), entry.getValue());
               }
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);
               MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName(), null);
               
               // An empty reply list throws IndexOutOfBoundsException here, before any refresh or
               // event. The catch turns it into StorRet(-9) and logs twice.
               if (retValues.get(0).isSuccessful())
               {
                  // The configuration is refreshed only when the drive's adapter does not support
                  // 203. The event below is fired on every success either way.
                  if (!hardDrive.getAdapter().supports(203))
                  {
                     communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
                  }

                  // A no-show ClientRaidEvent is pushed through RedfishEventProcessor on success.
                  // The direct path below does the same, so both paths notify listeners
                  // identically.
                  RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1, "ALERT_EVENT_NO_SHOW", null,
                     "Locate operation on physical device", -1, false, MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
                  // The event is fired under the property name "RaidEvent" with a fixed old value.
                  // Listeners read the ClientRaidEvent from the new value.
                  RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
               }
               return retValues.get(0);
            }
            // The DeviceID is built from the adapter, channel and device IDs instead of
            // toDeviceID. It serves as the filter key below and as the target of
            // identifyPhysicalDrive.
            DeviceID deviceId = new DeviceID(hardDrive.getAdapter().getID(), hardDrive.getChannelID(), hardDrive.getDeviceID());
            // The direct path acts only when the adapter's device collection, filtered by this
            // device ID and type 0, is non-empty. Otherwise it falls through to StorRet(-9).
            Vector hardDrives = hardDrive.getAdapter().getPhysicalDeviceCollection(
               new PhysicalDevice_DeviceIDFilter(deviceId, new PhysicalDeviceTypeFilter(0)));
            if (((hardDrives != null)) && (!hardDrives.isEmpty()))
            {
               // The direct path logs the same option and duration entries as the Redfish request,
               // so the request log looks the same on both paths.
               loggerPropertyMap.put("locateOption", (short) 0);
               loggerPropertyMap.put("locateBlinkTimeSecs", duration);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // identifyPhysicalDrive receives option 0 and the caller's duration, the direct
               // form of the Redfish Locate request.
               StorRet ret = dataProcessor.identifyPhysicalDrive(deviceId, (short) 0, duration);
               MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                  Thread.currentThread().getName(), null);
               if (ret.isSuccessful())
               {
                  if (!hardDrive.getAdapter().supports(203))
                  {
                     communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
                  }
                  RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1, "ALERT_EVENT_NO_SHOW", null,
                     "Locate operation on physical device", -1, false, MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
                  RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
               }
               // A failed StorRet is returned without a refresh or event, just as on the Redfish
               // path.
               return ret;
            }
         }
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The catch does not return, so a caught failure produces this entry with the message and
         // a second one with a null message below.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
      }
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      // This is reached for non-CcodeHardDrive objects and for an empty filtered collection, as
      // well as after a caught failure.
      return new StorRet(-9);
   }

   /**
    * Refreshes SED security status for one drive or, given a CcodeAdapter, for the whole
    * controller. lockedOnly is passed through unchanged on both paths.
    */
   public StorRet refreshSEDSecurityStatus(RaidObject raidObject, boolean lockedOnly)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);
      }
      // This read is outside the try block, so a missing selection reaches the caller and does not
      // end in StorRet(-9).
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      String methodName = "refreshSEDSecurityStatus";
      AbstractDataProc dataProcessor = null;
      try
      {
         StorRet retValue;
         // These entries are written before the adapter check. The operation-specific entries
         // follow only once a path is chosen.
         loggerPropertyMap.put("SelectedNode", selectedNodeName);
         loggerPropertyMap.put("RaidObject", raidObject);
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         if (dataProcessor == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
         }
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            ArrayList<StorRet> retValues = null;
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // lockedOnly is the only property sent. The Redfish path builds the same map whether
            // raidObject is a controller or a drive, and does not branch on type.
            propertiesMap.put("lockedOnly", lockedOnly);

            loggerPropertyMap.put("OperationName", "RefreshSEDSecurityStatus");
            loggerPropertyMap.put("lockedOnly", lockedOnly);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // In this method the event codes are registered after the operation is sent, not
            // before as in most operations in this class.
            retValues = redfishDataProc.doOperation(raidObject, "RefreshSEDSecurityStatus", propertiesMap);
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
            {
               systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null)
            {
               systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Both event codes are registered with one shared identification list, after the reply
            // has arrived.
            GUIDataModel.getInstance().addEventCodeListMap(13818, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(13819, systemIdentificationList);
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            // The configuration is refreshed whatever the operation returned, before the first
            // result is read. An empty reply list therefore still refreshes, then throws
            // IndexOutOfBoundsException into the catch.
            communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
            return retValues.get(0);
         }
         else
         {
            retValue = null;
            // A CcodeAdapter refreshes every drive on that controller by its adapter ID. Any other
            // object is cast to CcodeHardDrive; a ClassCastException is caught and gives
            // StorRet(-9).
            if (raidObject instanceof CcodeAdapter)
            {
               CcodeAdapter ca = (CcodeAdapter) raidObject;
               loggerPropertyMap.put("OperationName", "RefreshSEDSecurityStatus");
               loggerPropertyMap.put("lockedOnly", lockedOnly);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // refreshAllSEDSecurityStatus is addressed by adapter ID alone, so every drive on
               // that controller is covered by one call.
               retValue = dataProcessor.refreshAllSEDSecurityStatus(ca.getID(), lockedOnly);
            }
            else
            {
               CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
               DeviceID deviceID = ccodeHardDrive.toDeviceID();
               loggerPropertyMap.put("OperationName", "RefreshSEDSecurityStatus");
               loggerPropertyMap.put("lockedOnly", lockedOnly);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // The drive path passes the DeviceID from toDeviceID together with lockedOnly.
               retValue = dataProcessor.refreshSEDSecurityStatus(deviceID, lockedOnly);
            }

            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
            {
               systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null)
            {
               systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // The same two event codes as on the Redfish path. Here too they are registered after
            // the call has returned.
            GUIDataModel.getInstance().addEventCodeListMap(13818, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(13819, systemIdentificationList);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValue)), methodName,
               MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
            // Refresh after the direct call as well, regardless of retValue's outcome.
            communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
            return retValue;
         }
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The error is logged first, and the single response entry carries a null message, unlike
         // initializePD and locatePD, which log the exception message.
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      }
      return new StorRet(-9);
   }

   /**
    * Reverts a SED drive to its factory state, using the PSID from the drive-cache dialog bean
    * when one was entered.
    */
   public StorRet revertSEDDrivesToOriginalFactoryState(RaidObject raidObject)
   {
      String methodName = "revertSEDDrivesToOriginalFactoryState";
      // As in importForeignSEDDrive, the processor is resolved before the try block. A null
      // processor returns StorRet(-9) before any bean is read or any log entry is written.
      AbstractDataProc dataProcessor = (AbstractDataProc) raidObject.getAdapter().getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      try
      {
         StorRet storRet = null;
         EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
         String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

         // The dialog bean supplies the PSID. It must be non-null, because
         // getSedPhysicalSecurityID is called on it directly below.
         SetDriveCacheDialogBean setDriveCacheDialogBean = (SetDriveCacheDialogBean) BackingBean.getBackingBean("setDriveCacheDialogBean");
         loggerPropertyMap.put("SelectedNode", selectedNodeName);
         loggerPropertyMap.put("RaidObject", raidObject);
         // Both paths send the operation recorded here as "RevertDriveSEDEncryption".
         // SubOperationName is added further down once the PSID has been checked.
         loggerPropertyMap.put("OperationName", "RevertDriveSEDEncryption");

         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // Import, revert and take-ownership all register the same two event codes, 13820 and
         // 13821.
         GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentificationList);
         GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentificationList);

         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // A non-blank PSID selects the "Using PSID" sub-operation and is sent as entered,
            // untrimmed. A blank one sends an empty string under "No PSID". A null PSID throws
            // NullPointerException, which the catch below does not list.
            if (!setDriveCacheDialogBean.getSedPhysicalSecurityID().trim().isEmpty())
            {
               // The PSID is read from the bean a second time for the request. The untrimmed value
               // is sent, so leading and trailing spaces reach the device.
               propertiesMap.put("PhysicalSecurityID", setDriveCacheDialogBean.getSedPhysicalSecurityID());
               loggerPropertyMap.put("SubOperationName", "Using PSID");
               loggerPropertyMap.put("PhysicalSecurityID", setDriveCacheDialogBean.getSedPhysicalSecurityID());
            }
            else
            {
               propertiesMap.put("PhysicalSecurityID", "");
               loggerPropertyMap.put("SubOperationName", "No PSID");
               loggerPropertyMap.put("PhysicalSecurityID", "");
            }

            RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;

            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // The revert is returned as soon as the reply arrives. No event beyond the two codes
            // above is fired.
            ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(raidObject, "RevertDriveSEDEncryption", propertiesMap);
            MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            // Unlike the import and refresh operations, a revert is returned without a
            // configuration refresh.
            return retVals.get(0);
         }

         // The direct path passes "Not applicable" instead of an empty string when no PSID was
         // given. The log still records an empty PhysicalSecurityID in that case.
         String physicalSecurityID = "Not applicable";
         // This uses the same trimmed-blank test as the Redfish branch. Input made only of
         // whitespace counts as no PSID, and the default string is passed instead.
         if (!setDriveCacheDialogBean.getSedPhysicalSecurityID().trim().isEmpty())
         {
            physicalSecurityID = setDriveCacheDialogBean.getSedPhysicalSecurityID();
            loggerPropertyMap.put("SubOperationName", "Using PSID");
            loggerPropertyMap.put("PhysicalSecurityID", physicalSecurityID);
         }
         else
         {
            loggerPropertyMap.put("SubOperationName", "No PSID");
            loggerPropertyMap.put("PhysicalSecurityID", "");
         }

         // An object that is not a CcodeHardDrive throws ClassCastException here. It is caught
         // below and gives StorRet(-9).
         CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
         DeviceID device = ccodeHardDrive.toDeviceID();

         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         // Same cast through Object as the import path. A processor that is not a GUIDataProc ends
         // in the catch below with StorRet(-9) rather than reaching the device.
         storRet = ((GUIDataProc) (Object) dataProcessor).revertSEDDrivesToOriginalFactoryState(device, physicalSecurityID);
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(storRet)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
            Thread.currentThread().getName(), null);

         // The StorRet from the GUIDataProc call is returned after logging, with no configuration
         // refresh.
         return storRet;
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
      }
      return new StorRet(-9);
   }

   /**
    * Secure-erases a HardDrive with the given pattern. Other objects get StorRet(-9).
    */
   public StorRet secureErasePD(RaidObject raidObject, int erasePattern, boolean sanitizeUnrestricted)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"treeBean is null"});
         return new StorRet(-9);

      }
      // The selected node read and the SelectedNode entry both come before the try block, so
      // failures in them reach the caller.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "secureErasePD";
      AbstractDataProc dataProcessor = null;
      try
      {
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         // The value is held as Object so the null check runs before the cast. A value that is not
         // an AbstractDataProc throws ClassCastException at the next cast and is caught.
         Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
         if (dataProc == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
         }
         dataProcessor = (AbstractDataProc) dataProc;
         if (raidObject instanceof HardDrive)
         {
            loggerPropertyMap.put("RaidObject", raidObject);
            // This method logs its name under "Properties", not "OperationName". Any OperationName
            // entry in the log therefore comes from an earlier call on this instance.
            loggerPropertyMap.put("Properties", "SecureErase");
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
            {
               systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null)
            {
               systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Event code 419 is registered only for HardDrive objects, after the type check,
            // unlike methods that register before checking the type.
            GUIDataModel.getInstance().addEventCodeListMap(419, systemIdentificationList);
            if(dataProcessor instanceof RedfishAdapterDataProc)
            {
               RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
               Map<String, Object> propertiesMap = new HashMap<String, Object>();
               propertiesMap.put("password", "");
               // The Redfish path always sends an empty password. The completion mode below
               // depends on the pattern, whereas the direct path passes sanitizeUnrestricted
               // unchanged for every pattern. For example, pattern 2 with false sends true here
               // but passes false on the direct path.
               propertiesMap.put("erasePattern", erasePattern);
               // only erase patterns 4 to 7 take the caller's completion mode
               if(erasePattern == 4 || erasePattern == 5 || erasePattern == 6 || erasePattern == 7)
                  propertiesMap.put("completionMode",sanitizeUnrestricted);
               else
                  propertiesMap.put("completionMode", true);
               // The whole property map, empty password included, is copied into the logger map.
               // Worked example: pattern 5 with sanitizeUnrestricted true logs and sends
               // completionMode true; pattern 1 logs and sends true whatever was passed.
               for (Map.Entry<String, Object> entry : propertiesMap.entrySet())
               {
                  loggerPropertyMap.put(entry.getKey(), entry.getValue());
               }
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // An empty reply list throws at get(0) below. The catch turns that into StorRet(-9)
               // and logs it twice.
               ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "SecureErase", propertiesMap);
               MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                  null);
               return retValues.get(0);
            }
            else
            {
               // The cast is safe because of the HardDrive check that encloses both paths.
               HardDrive hardDrive = (HardDrive) raidObject;
               loggerPropertyMap.put("erasePattern", erasePattern);
               loggerPropertyMap.put("completionMode", sanitizeUnrestricted);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // The caller's sanitizeUnrestricted goes through as given for every erase pattern,
               // with no forcing by pattern as on the Redfish path.
               StorRet ret = dataProcessor.secureErase(hardDrive.toDeviceID(), erasePattern, sanitizeUnrestricted);
               MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                  Thread.currentThread().getName(), null);
               return ret;
            }
         }
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The catch does not return, so the fall-through below logs a second StorRet(-9) response
         // with a null message.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
      }
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Maps the dialog's boot device string, ignoring case: "Primary" is 1, "Secondary" is 2, "None"
    * is 3 and "Primary and Secondary" is 4. No call is made when the drive already has that type.
    * Non-CcodeHardDrive objects get StorRet(-9).
    */
   public StorRet setBootDevice(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"treeBean is null"});
         return new StorRet(-9);

      }
      // The selected node is read outside the try block, so a missing selection reaches the
      // caller.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "setBootDevice";
      AbstractDataProc dataProc = null;
      try
      {
         // This default StorRet(0) is returned when nothing is sent: the dialog bean is null, the
         // string matches no option, or the drive already has the requested type.
         StorRet ret = new StorRet(0);

         // An object that is not a CcodeHardDrive skips this whole block and ends in the logged
         // StorRet(-9) below, not the default StorRet(0).
         if (raidObject instanceof CcodeHardDrive)
         {
            CcodeHardDrive drive = (CcodeHardDrive) raidObject;
            // Precondition: drive.getAdapter() and its raid system must be non-null. Neither is
            // checked before this lookup.
            dataProc = (AbstractDataProc) drive.getAdapter().getRaidSystem().getGUIfield("dp");
            if (dataProc == null)
            {
               if (getLogger() != null)
                  getLogger().error(new Object[]{"dataProc is null"});
               return new StorRet(-9);
            }
            DeviceID device = drive.toDeviceID();
            // When the bean exists, getBootDeviceStr must be non-null. A null string throws
            // NullPointerException at the first comparison, and no catch here lists it.
            SetDriveCacheDialogBean setDriveCacheDialogBean = (SetDriveCacheDialogBean) BackingBean.getBackingBean("setDriveCacheDialogBean");
            // A null dialog bean skips every branch and returns the default StorRet(0).
            if ((setDriveCacheDialogBean != null) && (setDriveCacheDialogBean.getBootDeviceStr().equalsIgnoreCase("Primary")))
            {
               // Worked example: the string "primary" with getBootType() already 1 sends nothing,
               // adds no logger entries, and returns the default StorRet(0).
               if (drive.getBootType() != 1)
               {
                  loggerPropertyMap.put("RaidObject", raidObject);
                  loggerPropertyMap.put("Properties", "SetBootDevice");
                  loggerPropertyMap.put("bootType", 1);
                  if (dataProc instanceof RedfishAdapterDataProc)
                  {
                     RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProc;
                     Map<String, Object> propertiesMap = new HashMap<String, Object>();
                     propertiesMap.put("bootType", 1);
                     MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                        .getName());
                     // setProperties is used here instead of doOperation. Its first argument is
                     // null, and the map holds only bootType.
                     ArrayList<StorRet> retValues = redfishDataProc.setProperties(null, raidObject, propertiesMap);
                     ret = retValues.get(0);
                  }
                  else
                  {
                     MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                        .getName());
                     // The direct path passes the DeviceID and boot type 1. Its StorRet decides
                     // whether the event code is registered and the cached type is updated.
                     ret = dataProc.setBootDevice(device, 1);
                  }
                  if (ret.isSuccessful())
                  {
                     // In this branch, a failure to register the event code is logged and does not
                     // prevent the local boot type update below.
                     try
                     {
                           List<String> systemIdentificationList = new ArrayList<String>();
                           systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
                           if (dataProc.getManagedSystem() != null)
                           {
                              systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
                           }
                           if (dataProc.getCachedConfig() != null)
                           {
                              systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
                           }
                           GUIDataModel.getInstance().addEventCodeListMap(514, systemIdentificationList);
                     }
                        catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex)
                     {
                        if (getLogger() != null)
                           getLogger().error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
                     }
                     // The cached boot type is updated only after a successful call, so the
                     // no-change checks above compare against what the device accepted.
                     drive.setBootType(1);
                  }
               }
            }
            else if ((setDriveCacheDialogBean != null) && (setDriveCacheDialogBean.getBootDeviceStr().equalsIgnoreCase("Secondary")))
            {
               // The same no-change guard as the Primary branch, for type 2.
               if (drive.getBootType() != 2)
               {
                  loggerPropertyMap.put("RaidObject", raidObject);
                  loggerPropertyMap.put("Properties", "SetBootDevice");
                  loggerPropertyMap.put("bootType", 2);
                  if (dataProc instanceof RedfishAdapterDataProc)
                  {
                     RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProc;
                     Map<String, Object> propertiesMap = new HashMap<String, Object>();
                     propertiesMap.put("bootType", 2);
                     MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                        .getName());
                     ArrayList<StorRet> retValues = redfishDataProc.setProperties(null, raidObject, propertiesMap);
                     ret = retValues.get(0);
                  }
                  else
                  {
                     MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                        .getName());
                     ret = dataProc.setBootDevice(device, 2);
                  }
                  // Unlike the Primary branch, the event registration here has no inner try. An
                  // exception from it goes to the outer catch and skips setBootType(2).
                  if (ret.isSuccessful())
                  {
                     List<String> systemIdentificationList = new ArrayList<String>();
                     systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
                     if (dataProc.getManagedSystem() != null)
                     {
                        systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
                     }
                     if (dataProc.getCachedConfig() != null)
                     {
                        systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
                     }
                     GUIDataModel.getInstance().addEventCodeListMap(514, systemIdentificationList);
                     drive.setBootType(2);
                  }
               }
            }
            else if ((setDriveCacheDialogBean != null) && (setDriveCacheDialogBean.getBootDeviceStr().equalsIgnoreCase("None")))
            {
               // The same no-change guard, for type 3. Registration in this branch also runs
               // without an inner try.
               if (drive.getBootType() != 3)
               {
                  loggerPropertyMap.put("RaidObject", raidObject);
                  loggerPropertyMap.put("Properties", "SetBootDevice");
                  loggerPropertyMap.put("bootType", 3);
                  if (dataProc instanceof RedfishAdapterDataProc)
                  {
                     RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProc;
                     Map<String, Object> propertiesMap = new HashMap<String, Object>();
                     propertiesMap.put("bootType", 3);
                     MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                        .getName());
                     ArrayList<StorRet> retValues = redfishDataProc.setProperties(null, raidObject, propertiesMap);
                     ret = retValues.get(0);
                  }
                  else
                  {
                     MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                        .getName());
                     ret = dataProc.setBootDevice(device, 3);
                  }
                  if (ret.isSuccessful())
                  {
                     List<String> systemIdentificationList = new ArrayList<String>();
                     systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
                     if (dataProc.getManagedSystem() != null)
                     {
                        systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
                     }
                     if (dataProc.getCachedConfig() != null)
                     {
                        systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
                     }
                     GUIDataModel.getInstance().addEventCodeListMap(514, systemIdentificationList);
                     drive.setBootType(3);
                  }
               }
            }
            else if ((setDriveCacheDialogBean != null) && (setDriveCacheDialogBean.getBootDeviceStr().equalsIgnoreCase("Primary and Secondary"))
               && (drive.getBootType() != 4))
            {
               // This branch runs only when the string matches and the drive is not already type
               // 4. Here the type test sits in the else-if condition, not in a nested if.
               loggerPropertyMap.put("RaidObject", raidObject);
               loggerPropertyMap.put("Properties", "SetBootDevice");
               loggerPropertyMap.put("bootType", 4);
               if (dataProc instanceof RedfishAdapterDataProc)
               {
                  RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProc;
                  Map<String, Object> propertiesMap = new HashMap<String, Object>();
                  propertiesMap.put("bootType", 4);
                  MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                     .getName());

                  ArrayList<StorRet> retValues = redfishDataProc.setProperties(null, raidObject, propertiesMap);
                  ret = retValues.get(0);
               }
               else
               {
                  MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread()
                     .getName());
                  ret = dataProc.setBootDevice(device, 4);
               }
               if (ret.isSuccessful())
               {
                  List<String> systemIdentificationList = new ArrayList<String>();
                  systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
                  if (dataProc.getManagedSystem() != null)
                  {
                     systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
                  }
                  if (dataProc.getCachedConfig() != null)
                  {
                     systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
                  }
                  GUIDataModel.getInstance().addEventCodeListMap(514, systemIdentificationList);
                  drive.setBootType(4);
               }
            }
            // This logs the result of the branch that ran. When nothing was sent, it logs the
            // default StorRet(0) with no request entry before it.
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProc),
               Thread.currentThread().getName(), null);
            return ret;
         }
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName(), e.getMessage());
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
      }
      // This is reached for non-CcodeHardDrive objects and after a caught failure. In the second
      // case the catch has already written one failure entry.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Sets the write cache of a CcodeHardDrive from the option string. The numeric code depends on
    * whether the processor is Redfish, as the tables below show.
    */
   public StorRet setDriveCache(RaidObject raidObject, String driveCacheOption)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);

      }
      // The selected node is read before the try block, so failures here reach the caller.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "setDriveCache";
      AbstractDataProc dataProcessor = null;
      try
      {
         if (raidObject instanceof CcodeHardDrive)
         {
            StorRet ret = null;
            CcodeHardDrive drive = (CcodeHardDrive) raidObject;
            // drive.getAdapter() and its raid system are used without null checks.
            Object dataproc = drive.getAdapter().getRaidSystem().getGUIfield("dp");
            // The processor is taken straight from the drive's adapter. A processor that is not an
            // AbstractDataProc throws ClassCastException, which is caught and gives StorRet(-9).
            dataProcessor = (AbstractDataProc) dataproc;
            if (dataProcessor == null)
            {
               if (getLogger() != null)
                  getLogger().error(new Object[]{"dataProcessor is null"});
               return new StorRet(-9);
            }
            DeviceID device = drive.toDeviceID();
            // newState starts at 0 and is logged as 0 before the option is mapped. The mapped
            // value overwrites that entry before the request is logged.
            int newState = 0;

            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("Properties", "SetPhysicalDeviceProperties");
            loggerPropertyMap.put("writeCacheSetting", newState);

            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
            {
               systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null)
            {
               systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Event code 917 is registered before either table is applied and before any request
            // is sent.
            GUIDataModel.getInstance().addEventCodeListMap(917, systemIdentificationList);

            if (dataProcessor instanceof RedfishAdapterDataProc)
            {
               RedfishAdapterDataProc redfishDataProcessor = (RedfishAdapterDataProc) dataProcessor;
               Map<String, Object> propertiesMap = new HashMap<String, Object>();
               // Redfish write-cache codes: "Enabled" sends 0, "Disabled" sends 1, and any other
               // string sends 4. The match ignores case, so "enabled" and "ENABLED" both give 0.
               if (driveCacheOption.equalsIgnoreCase("Enabled"))
                  newState = 0;
               else if (driveCacheOption.equalsIgnoreCase("Disabled"))
                  newState = 1;
               else
                  newState = 4;
               // Only writeCacheSetting is sent, through setProperties with a null first argument,
               // as in setBootDevice.
               propertiesMap.put("writeCacheSetting", newState);
               loggerPropertyMap.put("writeCacheSetting", newState);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               ArrayList<StorRet> retValues = redfishDataProcessor.setProperties(null, raidObject, propertiesMap);
               // An empty reply list throws at get(0). The catch turns it into a logged
               // StorRet(-9).
               ret = retValues.get(0);
            }
            else
            {

               // The direct path uses a different table: "Enabled" passes 4, "Disabled" passes 0,
               // and anything else passes 3. So "Disabled" becomes 1 on Redfish but 0 here, and a
               // change to one table does not carry over to the other.
               if (driveCacheOption.equalsIgnoreCase("Enabled"))
                  newState = 4;
               else if (driveCacheOption.equalsIgnoreCase("Disabled"))
                  newState = 0;
               else
                  newState = 3;
               loggerPropertyMap.put("writeCacheSetting", newState);
               MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
                  .getName());
               // setHardDriveWriteCacheEnable receives the DeviceID and the code from the
               // direct-path table.
               ret = dataProcessor.setHardDriveWriteCacheEnable(device, newState);
            }
            // Both paths share this response log entry, which records whichever StorRet was
            // produced.
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
               Thread.currentThread().getName(), null);
            return ret;
         }
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The catch does not return, so a second StorRet(-9) response with a null message follows
         // below.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
      }
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Stops the locate operation on a CcodeHardDrive by sending option 1 with 0 seconds. It
    * registers the same event code 851 as locatePD.
    */
   public StorRet stopLocatePD(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);
      }
      // The selected node is read before the adapter lookup, and SelectedNode is put right after,
      // whatever type raidObject turns out to be.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "stopLocatePD";
      AbstractDataProc dataProcessor = null;
      CcodeHardDrive hardDrive = null;
      // This method has no try block. ClassCastException and other runtime exceptions from the
      // lookups, the filter or the operation all reach the caller.
      Adapter adapter = raidObject.getAdapter();
      if (adapter == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"adapter is null"});
         return new StorRet(-9);
      }
      dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      List<String> systemIdentificationList = new ArrayList<String>();
      systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
      if (dataProcessor.getManagedSystem() != null)
      {
         systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
      }
      if (dataProcessor.getCachedConfig() != null)
      {
         systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
      }
      // Event code 851 is registered before the type check, so non-CcodeHardDrive objects still
      // register it before returning StorRet(-9).
      GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

      if (raidObject instanceof CcodeHardDrive)
      {
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "Locate");
         hardDrive = (CcodeHardDrive) raidObject;

         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // Option 1 is boxed as a Short and the blink time is 0. These are the values that stop
            // the locate started by locatePD.
            propertiesMap.put("locateOption", (short) 1);
            propertiesMap.put("locateBlinkTimeSecs", 0);
            loggerPropertyMap.put("locateOption", (short) 1);
            loggerPropertyMap.put("locateBlinkTimeSecs", 0);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);
            if (retValues.get(0).isSuccessful())
            {
               // The configuration refresh and the event follow the same rule as locatePD: refresh
               // only without support for 203, and fire the event on every success.
               if (!hardDrive.getAdapter().supports(203))
               {
                  communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
               }
               RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1, "ALERT_EVENT_NO_SHOW", null,
                  "Stop locate operation on physical device", -1, false, MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
               RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
            }
            // The response is logged after the refresh and event, and an empty reply list throws
            // here, since this method has no try block.
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            return retValues.get(0);
         }
         // The DeviceID is built from the separate IDs, as in locatePD. It serves both as the
         // filter key and as the target of the call.
         DeviceID deviceId = new DeviceID(hardDrive.getAdapter().getID(), hardDrive.getChannelID(), hardDrive.getDeviceID());
         Vector hardDrives = hardDrive.getAdapter().getPhysicalDeviceCollection(
            new PhysicalDevice_DeviceIDFilter(deviceId, new PhysicalDeviceTypeFilter(0)));
         // The direct path acts only when the filtered device collection is non-empty. Otherwise
         // it falls through to StorRet(-9).
         if (((hardDrives != null)) && (!hardDrives.isEmpty()))
         {

            // The direct path also logs the DeviceId, which the Redfish branch of this method does
            // not.
            loggerPropertyMap.put("DeviceId", deviceId);
            loggerPropertyMap.put("locateOption", (short) 1);
            loggerPropertyMap.put("locateBlinkTimeSecs", 0);

            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // identifyPhysicalDrive receives option 1 and 0 seconds for the same device used to
            // filter the collection.
            StorRet ret = dataProcessor.identifyPhysicalDrive(deviceId, (short) 1, 0);
            if (ret.isSuccessful())
            {
               if (!hardDrive.getAdapter().supports(203))
               {
                  communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
               }
               RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1, "ALERT_EVENT_NO_SHOW", null,
                  "Stop locate operation on physical device", -1, false, MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
               RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
            }
            // The response is logged after the refresh and event, in the same order as on the
            // Redfish path.
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
               Thread.currentThread().getName(), null);
            return ret;
         }
      }
      // This is reached for non-CcodeHardDrive objects and for an empty filtered collection.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
         Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Takes SED ownership of a drive. The Redfish path sends an empty property map. The direct path
    * requires a CcodeHardDrive; any other object becomes StorRet(-9) through the catch.
    */
   public StorRet takeSEDOwnership(RaidObject raidObject)
   {
      String methodName = "takeSEDOwnership";
      // This runs before the try block with no adapter check. A null adapter or raid system throws
      // NullPointerException to the caller.
      AbstractDataProc dataProcessor = (AbstractDataProc) raidObject.getAdapter().getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      try
      {
         StorRet storRet = null;
         EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
         // The tree bean is not null-checked here. A missing bean throws NullPointerException,
         // which the catch below does not list.
         String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

         loggerPropertyMap.put("SelectedNode", selectedNodeName);
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "TakeOwnership");

         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // This registers the same two event codes as import and revert, before the processor type
         // is checked.
         GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentificationList);
         GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentificationList);

         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // The empty map is sent as is. An empty reply list throws at get(0) below, is caught,
            // and gives StorRet(-9).
            ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(raidObject, "TakeOwnership", propertiesMap);
            MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            return retVals.get(0);
         }

         CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
         DeviceID device = ccodeHardDrive.toDeviceID();
         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         // Cast through Object to GUIDataProc. A processor of another type throws
         // ClassCastException, which the catch below turns into StorRet(-9).
         storRet = ((GUIDataProc) (Object) dataProcessor).takeOwnershipOnPhysicalDevice(device);
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(storRet)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
            Thread.currentThread().getName(), null);
         // The StorRet from takeOwnershipOnPhysicalDevice is returned after logging, with no
         // configuration refresh.
         return storRet;
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
      }
      return new StorRet(-9);
   }

   /**
    * Removes the spare state from a drive. The Redfish path sends AssignHotSpare with spareType 0
    * and no logical device list. A GUIDataProc sets state 129 on the drive with the config flag
    * false.
    */
   public StorRet unAssignSpare(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);

      }
      // The selected node is read before the try block, so failures here reach the caller.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "unAssignSpare";
      AbstractDataProc dataProcessor = null;
      try
      {
         loggerPropertyMap.put("RaidObject", raidObject);
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         // No null check follows. With a null processor, the list holds only the endpoint, both
         // event codes are still registered, and neither branch below matches.
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         StorRet ret = null;

         List<String> systemIdentificationList = new ArrayList<String>();
         // The endpoint lookup runs before the null check below, so it receives whatever the "dp"
         // lookup returned, null included.
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor != null)
         {
            if (dataProcessor.getManagedSystem() != null)
            {
               systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null)
            {
               systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
         }
         GUIDataModel.getInstance().addEventCodeListMap(943, systemIdentificationList);
         GUIDataModel.getInstance().addEventCodeListMap(429, systemIdentificationList);
         // When the processor is neither Redfish nor a GUIDataProc, ret stays null, and null is
         // logged and returned.
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // Only spareType 0 is sent, with no LogicalDevices key. The two-argument overload adds
            // a one-element list.
            propertiesMap.put("spareType", 0);
            loggerPropertyMap.put("OperationName", "AssignHotSpare");
            loggerPropertyMap.put("spareType", 0);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "AssignHotSpare", propertiesMap);
            // Only UnsupportedOperationException, ClassCastException and IllegalArgumentException
            // are caught here, so an empty reply list propagates to the caller.
            ret = retValues.get(0);
         }
         else if ((Object) dataProcessor instanceof GUIDataProc)
         {
            // This reads the processor again from the drive's adapter, the same lookup that
            // produced dataProcessor above.
            GUIDataProc dp = (GUIDataProc) raidObject.getAdapter().getRaidSystem().getGUIfield("dp");
            loggerPropertyMap.put("OperationName", "UnAssignSpare");
            // raidObject is cast to CcodeHardDrive twice in this branch. Any other type throws
            // ClassCastException, which the catch below turns into StorRet(-9).
            loggerPropertyMap.put("DeviceID", ((CcodeHardDrive) raidObject).toDeviceID());
            loggerPropertyMap.put("State", (short) 129);
            loggerPropertyMap.put("GetConfig", false);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // State 129 is passed as a short with the trailing flag false, matching the State and
            // GetConfig log entries above.
            ret = dp.setPhysDevState(((CcodeHardDrive) raidObject).toDeviceID(), (short) 129, false);

         }
         // The response is logged with whatever ret holds: the first Redfish reply, the
         // setPhysDevState result, or null.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
            Thread.currentThread().getName(), null);
         return ret;
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         // Unlike the other catches in this class, this one returns directly, so a caught failure
         // writes a single response entry.
         return new StorRet(-9);
      }
   }

   /**
    * Removes a drive as spare for one logical drive. Redfish sends AssignHotSpare with spareType 0
    * and a one-element LogicalDevices list; the direct path calls removeAssignedHotSpare. A null
    * logicalDrive or adapter gives a logged StorRet(-9).
    */
   public StorRet unAssignSpare(RaidObject raidObject, LogicalDrive logicalDrive)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);

      }
      // The selected node is read before the null checks on logicalDrive and the adapter.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "unAssignSpare";
      AbstractDataProc dataProcessor = null;
      loggerPropertyMap.put("RaidObject", raidObject);
      Adapter adapter = raidObject.getAdapter();
      // Both checks share one branch. It logs a StorRet(-9) response while dataProcessor is still
      // null, because the processor has not been resolved yet.
      if ((logicalDrive == null) || (adapter == null))
      {
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
         return new StorRet(-9);
      }
      // The parms are built before the processor check, so the cast to CcodeHardDrive runs first.
      // With no try block in this method, a ClassCastException reaches the caller.
      AssignedHotSpareParms parms = new AssignedHotSpareParms(adapter.getID(), Integer.MAX_VALUE, logicalDrive.getID(),
         ((CcodeHardDrive) raidObject).toDeviceID());
      // A non-AbstractDataProc value throws ClassCastException here, and this method has no catch
      // for it.
      dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      StorRet ret = null;

      List<String> systemIdentificationList = new ArrayList<String>();
      systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
      if (dataProcessor.getManagedSystem() != null)
      {
         systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
      }
      if (dataProcessor.getCachedConfig() != null)
      {
         systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
      }
      GUIDataModel.getInstance().addEventCodeListMap(943, systemIdentificationList);
      GUIDataModel.getInstance().addEventCodeListMap(429, systemIdentificationList);
      if (dataProcessor instanceof RedfishAdapterDataProc)
      {
         int logicalID = logicalDrive.getID();
         List<Integer> logicalIDList = new ArrayList<Integer>();
         // The list always has one entry. Worked example: logical drive 3 gives a request with
         // LogicalDevices [3] and spareType 0.
         logicalIDList.add(logicalID);
         RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
         Map<String, Object> propertiesMap = new HashMap<String, Object>();
         propertiesMap.put("LogicalDevices", logicalIDList);
         propertiesMap.put("spareType", 0);
         loggerPropertyMap.put("OperationName", "AssignHotSpare");
         loggerPropertyMap.put("LogicalDevices", logicalIDList);
         loggerPropertyMap.put("spareType", 0);
         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "AssignHotSpare", propertiesMap);
         // An empty reply list throws at get(0), and the exception reaches the caller.
         ret = retValues.get(0);
      }
      else
      {

         loggerPropertyMap.put("OperationName", "UnAssignSpare");
         // The direct path logs each field of the parms separately rather than the drive object.
         loggerPropertyMap.put("AdapterID", parms.getAdapterID());
         loggerPropertyMap.put("LogicalDeviceID", parms.getLogicalDriveID());
         loggerPropertyMap.put("ArrayID", parms.getArrayID());
         loggerPropertyMap.put("PhysicalDeviceID", parms.getDeviceID());
         loggerPropertyMap.put("SpareType", parms.getArraySpareType());
         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         // removeAssignedHotSpare receives parms with the same layout that assignDedicatedSpare
         // passes to createAssignedHotSpare.
         ret = dataProcessor.removeAssignedHotSpare(parms);
      }
      // The response entry records the Redfish reply or the direct result, whichever path ran.
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
         Thread.currentThread().getName(), null);
      return ret;
   }

   /**
    * Uninitializes a HardDrive. Other objects get StorRet(-9) after the logged fall-through.
    */
   public StorRet uninitializePD(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);

      }
      // This method has no try block, so the selected node read and the lookups below pass any
      // exception to the caller.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "uninitializePD";
      AbstractDataProc dataProcessor = null;
      // ret is assigned only on the direct path. The Redfish branch returns its first reply
      // directly.
      StorRet ret = null;
      Adapter adapter = raidObject.getAdapter();
      if (adapter == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"adapter is null"});
         return new StorRet(-9);
      }
      dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
      if (dataProcessor == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"dataProcessor is null"});
         return new StorRet(-9);
      }
      if (raidObject instanceof HardDrive)
      {
         // The logger entries are put only for HardDrive objects. Other types return StorRet(-9)
         // without changing these keys.
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "Uninitialize");
         HardDrive hardDrive = (HardDrive) raidObject;

         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // Event code 434 is registered only after the HardDrive check, unlike initializePD, which
         // registers 433 before checking the type.
         GUIDataModel.getInstance().addEventCodeListMap(434, systemIdentificationList);

         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            // Uninitialize carries no properties, so a null map is passed. An empty reply list
            // throws at get(0) below.
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Uninitialize", null);
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName(), null);
            return retValues.get(0);
         }
         // DeviceParms takes the channel and device IDs from the HardDrive getters, not from
         // toDeviceID.
         DeviceParms parms = new DeviceParms(hardDrive.getAdapter().getID(), hardDrive.getChannelID(), hardDrive.getDeviceID(), Integer.MAX_VALUE);

         // The direct path logs each DeviceParms field under its own key instead of relying on the
         // RaidObject entry alone.
         loggerPropertyMap.put("AdapterID", parms.getAdapterID());
         loggerPropertyMap.put("PhysicalDeviceChannelID", parms.getChannelID());
         loggerPropertyMap.put("PhysicalDeviceDevicelID", parms.getDeviceID());
         // The ChunkID entry logs the same Integer.MAX_VALUE passed as the fourth DeviceParms
         // argument.
         loggerPropertyMap.put("ChunkID", Integer.MAX_VALUE);
         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         // uninitializeHardDrive receives the parms built above. Its StorRet is logged and
         // returned as is.
         ret = dataProcessor.uninitializeHardDrive(parms);
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
            Thread.currentThread().getName(), null);
         return ret;
      }
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Starts task 2 on a drive. verifyPD starts task 1 through the same StartTask operation and
    * direct call.
    */
   public StorRet verifyFixPD(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);

      }
      // The selected node is read before the try block, so a missing selection reaches the caller.
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "verifyFixPD";
      AbstractDataProc dataProcessor = null;
      try
      {
         // These entries are put inside the try block before the adapter check, and they stay in
         // the map if the method returns early.
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "StartTask");
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         if (dataProcessor == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
         }

         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // Event code 412 is registered for this task. verifyPD registers 415 for task 1.
         GUIDataModel.getInstance().addEventCodeListMap(412, systemIdentificationList);
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // taskId 2 is the only property sent with StartTask.
            propertiesMap.put("taskId", 2);
            loggerPropertyMap.put("taskId", 2);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "StartTask", propertiesMap);
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
               null);
            return retValues.get(0);
         }
         // The direct path builds the DeviceID from the object's address channel and device, so it
         // does not require a HardDrive subtype.
         DeviceID id = new DeviceID(raidObject.getAdapter().getID(), raidObject.getAddr().getChannel(), raidObject.getAddr().getDevice());
         // The DeviceID is logged in its string form, not as the object.
         loggerPropertyMap.put("DeviceID", id.toString());
         loggerPropertyMap.put("taskId", 2);
         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         // startHardDriveTask receives the DeviceID and task 2. Its StorRet is logged and
         // returned.
         StorRet ret = dataProcessor.startHardDriveTask(id, 2);
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
            Thread.currentThread().getName(), null);
         return ret;
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The catch does not return, so a second StorRet(-9) response with a null message follows
         // below.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
      }
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Starts task 1 on a drive, on both the Redfish and direct paths.
    */
   public StorRet verifyPD(RaidObject raidObject)
   {
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      if (treeBean == null)
      {
         if (getLogger() != null)
            getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
         return new StorRet(-9);

      }
      String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
      // The selected node is read before the try block, as in verifyFixPD.
      loggerPropertyMap.put("SelectedNode", selectedNodeName);
      String methodName = "verifyPD";
      AbstractDataProc dataProcessor = null;
      try
      {
         loggerPropertyMap.put("RaidObject", raidObject);
         loggerPropertyMap.put("OperationName", "StartTask");
         Adapter adapter = raidObject.getAdapter();
         if (adapter == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
         }
         dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
         if (dataProcessor == null)
         {
            if (getLogger() != null)
               getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
         }
         List<String> systemIdentificationList = new ArrayList<String>();
         systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
         if (dataProcessor.getManagedSystem() != null)
         {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
         }
         if (dataProcessor.getCachedConfig() != null)
         {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
         }
         // Event code 415 is registered before the processor branch, on both paths.
         GUIDataModel.getInstance().addEventCodeListMap(415, systemIdentificationList);
         if (dataProcessor instanceof RedfishAdapterDataProc)
         {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // taskId 1 is the only property sent with StartTask.
            propertiesMap.put("taskId", 1);
            loggerPropertyMap.put("taskId", 1);
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
               .getName());
            ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "StartTask", propertiesMap);
            // The endpoint is read from redfishDataProc, which is the same object as dataProcessor
            // after the cast, so the value matches the request log.
            MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(redfishDataProc), Thread.currentThread().getName(),
               null);
            return retValues.get(0);
         }
         // As in verifyFixPD, the ID comes from getAddr(), so any RaidObject with an adapter and
         // an address is accepted.
         DeviceID id = new DeviceID(raidObject.getAdapter().getID(), raidObject.getAddr().getChannel(), raidObject.getAddr().getDevice());
         loggerPropertyMap.put("DeviceID", id.toString());
         loggerPropertyMap.put("taskId", 1);
         MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread()
            .getName());
         // startHardDriveTask receives the DeviceID and task 1. Its StorRet is logged and
         // returned.
         StorRet ret = dataProcessor.startHardDriveTask(id, 1);
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
            Thread.currentThread().getName(), null);
         return ret;
      }
      catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e)
      {
         // The catch does not return, so a second StorRet(-9) response with a null message follows
         // below.
         MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
         if (getLogger() != null)
            getLogger().error(new Object[]{e});
      }
      MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
         MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
      return new StorRet(-9);
   }

   /**
    * Configures (operation type 1) or unconfigures (2) XLR-managed NVMe slots: those listed in
    * slots for a controller, the drive's own slot (with label) for a drive.
    */
   public StorRet configureXLRNVMESlot(RaidObject raidObject, int operationType, JSONArray slots, String label) {
      // All three arguments go into one map. The Redfish lambda sends that map as is, and
      // runOperation receives it as well.
      Map<String, Object> propertiesMap = new HashMap<>();
      propertiesMap.put("operationType", operationType);
      propertiesMap.put("Slots", slots);
      propertiesMap.put("Label", label);
      // The whole sequence is handed to the static communicator's runOperation with two lambdas.
      // The first calls doOperation and returns its first reply, so an empty reply throws inside
      // the lambda. The second calls configureXLRNVMeSlot with the raw arguments.
      return communicator.runOperation("configureXLRNVMESlot", raidObject, "ConfigureXLRNVMeSlot", propertiesMap,
            redfishDataProc -> redfishDataProc.doOperation(raidObject, "ConfigureXLRNVMeSlot", propertiesMap).get(0),
            dataProcessor -> dataProcessor.configureXLRNVMeSlot(raidObject, operationType, slots, label));
   }

   /** Relabels the XLR-managed NVMe slots listed in slots, or the drive's own slot with label. */
   public StorRet updateXLRNVMeSlotLabel(RaidObject raidObject, JSONArray slots, String label) {
      // This has the same map-and-two-lambda form as configureXLRNVMESlot, without an operation
      // type.
      Map<String, Object> propertiesMap = new HashMap<>();
      propertiesMap.put("Slots", slots);
      propertiesMap.put("Label", label);
      // runOperation receives the method name, the Redfish operation name and the map. The direct
      // lambda passes slots and label unchanged to updateXLRNVMeSlotLabel.
      return communicator.runOperation("updateXLRNVMeSlotLabel", raidObject, "UpdateXLRNVMeSlotLabel", propertiesMap,
            redfishDataProc -> redfishDataProc.doOperation(raidObject, "UpdateXLRNVMeSlotLabel", propertiesMap).get(0),
            dataProcessor -> dataProcessor.updateXLRNVMeSlotLabel(raidObject, slots, label));
   }

}
