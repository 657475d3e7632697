package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.common.Property;
import com.ibm.sysmgt.raidmgr.cimadapter.common.ValueAttribute;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Each operation follows the same pattern. It logs the request and either sends it through a
 * Redfish data processor or calls the GUIDataProc API. It then logs the response and returns the
 * first StorRet.
 */
public class ControllerServerCommunicator {
    private static ServerCommunicator communicator;

    /**
     * This map is an instance field shared by every call on this object, and its entries are never
     * cleared. Keys set by one operation, such as deviceId or connectorId, are still present when
     * a later operation logs its request.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

    /**
     * Accepts the argument as the master key and imports it using the current crypto role and password.
     *
     * @param raidObject  the selected Device Object
     * @param masterKey   the master key to import
     * @return StorRet
     */
    public StorRet importMasterKey(RaidObject raidObject, String masterKey) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if(getLogger() != null) {
                getLogger().error("treeBean is null");
             }
            return new StorRet(-9);
        }
        // The display name of the selected tree node is logged with the request so the log entry
        // can be tied to the selection.
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "importMasterKey";
        AbstractDataProc  dataProcessor = null;
        // The cast requires any non-null adapter reaching here to be a CcodeAdapter. A null
        // adapter passes the cast and is then rejected by the check below.
        CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject.getAdapter();
        int operationType = 1;
        Adapter adapter = (Adapter) raidObject.getAdapter();
        if (adapter == null) {
            if(getLogger() != null) {
                getLogger().error("adapter is null");
             }
            return new StorRet(-9);
        }
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        loggerPropertyMap.put("SelectedNode",selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "SetEncryptionKey");
        loggerPropertyMap.put("keyOption", Integer.valueOf(operationType));
        loggerPropertyMap.put("masterKey", masterKey);
        int role = 2;
        String accountPassword = null;
        Map<String, Object> currentMap = communicator.getMaxCryptoRoleAndPassword(dataProcessor, ccodeAdapter);
        // Keys are matched ignoring case, so a later entry that differs only in case overwrites an
        // earlier one. Without a "role" entry the role stays 2, and without an "accountPassword"
        // entry the password stays null. A role value that is not an Integer throws
        // ClassCastException, which this method does not catch.
        for (Map.Entry<String, Object> entry : currentMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("role")) {
                role = (Integer) entry.getValue();
            }
            if (entry.getKey().equalsIgnoreCase("accountPassword")) {
                accountPassword = (String) entry.getValue();
            }
        }
        loggerPropertyMap.put("role", Integer.valueOf(role));
        loggerPropertyMap.put("accountPassword", accountPassword);
        StorRet ret;
        if (dataProcessor instanceof RedfishAdapterDataProc) {
           RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc)dataProcessor;
           Map<String, Object> propertiesMap = new HashMap<>(); 
           // The Redfish request sends keyOption 2, while the logged map keeps the keyOption of 1
           // put above, and the GUIDataProc branch keeps 1.
           operationType = 2;
           propertiesMap.put("keyOption", Integer.valueOf(operationType));
           propertiesMap.put("masterKey", masterKey);
           propertiesMap.put("role", Integer.valueOf(role));
           propertiesMap.put("accountPassword", accountPassword);
           MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                 MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                 "masterKey",
                 "accountPassword");
           // keep the secrets out of the shared map used by later requests
           loggerPropertyMap.remove("masterKey");
           loggerPropertyMap.remove("accountPassword");
           ArrayList<StorRet> retValues = (redfishDataProc).doOperation(raidObject, "SetEncryptionKey",
                 propertiesMap);
           // An empty result list throws here, and this method has no handler for it.
           ret = retValues.get(0);
        } else {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                  MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                  "masterKey",
                  "accountPassword");
            // keep the secrets out of the shared map used by later requests
            loggerPropertyMap.remove("masterKey");
            loggerPropertyMap.remove("accountPassword");
            Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
            if (dataProc == null) {
               getLogger().error("dataProc is null");
               return new StorRet(-9);
            }
            ret = ((GUIDataProc) dataProc).masterKeyOperations(adapter.getID(), operationType, masterKey, role,
                  accountPassword);
        }
        MaxviewUtil.methodResponseCallLogger(
              new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
              MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
        return ret;
    }

    /**
     * Reverts the given SED drives of the adapter to their original factory state.
     * 
     * @param raidObject  the selected Device Object
     * @param deviceIds   the ids of the drives to revert
     * @return StorRet
     */
    public StorRet revertALLSEDDrivesToOriginalFactoryState(RaidObject raidObject, List<Integer> deviceIds) {
        String methodName = "revertALLSEDDrivesToOriginalFactoryState";
        // The data processor is looked up before the try block, so a null processor returns
        // StorRet(-9) without logging a response.
        AbstractDataProc  dataProcessor = (AbstractDataProc) raidObject.getAdapter().getRaidSystem()
              .getGUIfield("dp");
        if (dataProcessor == null) {
            if(getLogger() != null) {
                getLogger().error("dataProcessor is null");
             }
            return new StorRet(-9);
        }

        try {
           StorRet storRet = null;
           EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
           String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode",selectedNodeName);
           loggerPropertyMap.put("RaidObject", raidObject);
           loggerPropertyMap.put("OperationName", "RevertDriveSEDEncryption");
           List<String> systemIdentificationList = new ArrayList<>();
           systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
           if(dataProcessor.getManagedSystem() != null) {
              systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
           }
           if(dataProcessor.getCachedConfig() != null) {
              systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
           }
           // Both event codes are registered for this system before the revert request is issued.
           // The list holds the request endpoint, then the managed system ID and cached host IP
           // when those are present.
           GUIDataModel.getInstance().addEventCodeListMap(13820,
                 systemIdentificationList);
           GUIDataModel.getInstance().addEventCodeListMap(13821,
                 systemIdentificationList);
           if (dataProcessor instanceof RedfishAdapterDataProc) {
                    Map<String, Object> propertiesMap = new HashMap<>(); 
                    propertiesMap.put("deviceId", deviceIds);
                    // The request carries the id list itself, while the log records only its
                    // string form.
                    loggerPropertyMap.put("deviceId", deviceIds.toString());
                    RedfishAdapterDataProc redfishAdapterDataProc = ((RedfishAdapterDataProc)dataProcessor);
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                 	  MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    ArrayList<StorRet> retVals = (redfishAdapterDataProc).doOperation(raidObject,
                          "RevertDriveSEDEncryption", propertiesMap);
                    MaxviewUtil.methodResponseCallLogger(retVals, methodName,
                               MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                               null);
                    return (StorRet) retVals.get(0);
                }

            // This path is reached only when the data processor is not a Redfish one.
            int adapterID = ((Adapter) raidObject.getAdapter()).getID();
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                     MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            // The ids are copied into a new Vector for this call, so the caller's list is passed
            // to it unchanged.
            storRet = ((GUIDataProc) (Object) dataProcessor).revertAllSEDDrivesToOriginalFactoryState(adapterID,
                    new Vector<>(deviceIds));
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(storRet)), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    null);
            return storRet;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                 | IndexOutOfBoundsException e) {
            if(getLogger() != null) {
                  getLogger().error(e);
               }
            MaxviewUtil.methodResponseCallLogger(
                  new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                  MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                  e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * Performs the SetBackplaneDiscoveryProtocol on the given adapter.
     * 
     * @param adapter the adapter
     * @param object  the selected connector
     * @return Standard Return object
     */
    public StorRet setBackplaneDiscoveryProtocol(Adapter adapter, Object object) {
       EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
       if (treeBean == null) {
          if(getLogger() != null) {
             getLogger().error("treeBean is null");
          }
          return new StorRet(-9);
       }
       SetPropertiesControllerDialogBean setPropertiesControllerDialogBean = (SetPropertiesControllerDialogBean) BackingBean
             .getBackingBean("setPropertiesControllerDialogBean");
       String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
       loggerPropertyMap.put("SelectedNode",selectedNodeName);

       String methodName = "setBackplaneDiscoveryProtocol";
       AbstractDataProc  dataProcessor = null;
       SASConnector sasconnector = (SASConnector) object;
       dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
       if (dataProcessor == null) {
          if(getLogger() != null) {
             getLogger().error("dataProcessor is null");
          }
          return new StorRet(-9);
       }
       StorRet ret = null;
       loggerPropertyMap.put("RaidObject", object.toString());
       loggerPropertyMap.put("Properties", "setBackplaneDiscoveryProtocol");
       loggerPropertyMap.put("connectorId", sasconnector.getConnectorID());
       loggerPropertyMap.put("ConnectorWithBackplaneDiscoveryOperation",
             setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString());

       // Registration failures are only logged, so the backplane request below is still sent.
       try {
          List<String> systemIdentificationList = new ArrayList<>();
          systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
          if (dataProcessor.getManagedSystem() != null) {
             systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
          }
          if (dataProcessor.getCachedConfig() != null) {
             systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
          }
          GUIDataModel.getInstance().addEventCodeListMap(
                16501,
                systemIdentificationList);
          GUIDataModel.getInstance().addEventCodeListMap(
                16502,
                systemIdentificationList);
       } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
          if (getLogger() != null) {
             getLogger().error("Exception occured while adding the event code to the list: " + ex);
          }
       }
       if (dataProcessor instanceof RedfishAdapterDataProc) {
          RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
          Map<String, Object> propertiesMap = new HashMap<>();
          propertiesMap.put("ConnectorWithBackplaneDiscoveryOperation",
                setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString());
          MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
          // The adapter is passed as the target and the first argument is null. Only the first
          // returned StorRet is used.
          ArrayList<StorRet> retValues = (redfishDataProc).setProperties(null, adapter, propertiesMap);
          ret = retValues.get(0);
       } else {
          MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
          ArrayList<Property> props = new ArrayList<Property>();
          // The GUIDataProc path names the property with a "CS" prefix, while the Redfish path
          // above uses the name without it.
          Property prop = new Property("CSConnectorWithBackplaneDiscoveryOperation",
                new ValueAttribute(setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString()));
          props.add(prop);
          Object[] setControllerPropertiesArgs = new Object[] { props };
          ArrayList<StorRet> retValues = dataProcessor.setControllerProperties(adapter.getID(),
                  setControllerPropertiesArgs);
          ret = retValues.get(0);
       }

       ConnectorHelper connectorHelper = (ConnectorHelper) ((Node) treeBean.getSelectedNode().getData())
             .getHelper();
       if(ret.isSuccessful()) {
          // The dialog's argument string is split on every colon and only the piece after the
          // first colon is read. A dash trims it to its leading number, so "1:2-3" gives 2 and
          // "1:4" gives 4. A string with no colon throws here, outside any try block.
          String[] argsArray = setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString().split(":");
          for (int connectorPropertyCount = 0; connectorPropertyCount < connectorHelper.getConnectorProp()
                .size(); connectorPropertyCount++) {
             // Every connector property whose name equals the localized pending protocol label is
             // updated, not just the first one found.
             if (((com.bratavik.maxview.system.Property) connectorHelper.getConnectorProp().get(connectorPropertyCount))
                   .getName().equals(MaxviewUtil.getMsgNls().getString("pendingDiscoveryProtocol"))) {
                if (argsArray[1].contains("-")) {
                   String arguments = argsArray[1].split("-")[0];
                   ((com.bratavik.maxview.system.Property) connectorHelper.getConnectorProp().get(connectorPropertyCount))
                         .setValue(MaxviewUtil.getDiscoveryProtocolInString(Integer.parseInt(arguments)));
                } else {
                   ((com.bratavik.maxview.system.Property) connectorHelper.getConnectorProp().get(connectorPropertyCount))
                         .setValue(MaxviewUtil.getDiscoveryProtocolInString(Integer.parseInt(argsArray[1])));
                }
             }
          }
       }
       MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
             MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
       return ret;
    }

    /**
     * Sets the Connector mode for the selected connector
     *
     * @param adapter        the adapter
     * @param object         the selected Device Object
     * @param functionalMode the functional mode to set
     * @return StorRet
     */
    public StorRet setConnectorMode(Adapter adapter, Object object, String functionalMode) {
       EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
       if (treeBean == null) {
          if(getLogger() != null) {
             getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
          }
          return new StorRet(-9);
       }
       String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
       loggerPropertyMap.put("SelectedNode",selectedNodeName);
       String methodName = "setConnectorMode";
       AbstractDataProc dataProcessor = null;
       try {
          // The mode is converted inside the try block, so a conversion that throws one of the
          // caught exceptions ends in StorRet(-9) and a logged response.
          int connectorFunctionalMode = JCRMUtil.getConnectorFunctionalModeFromString(functionalMode);
          SASConnector sasconnector = (SASConnector) object;
          dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
          if (dataProcessor == null) {
             if(getLogger() != null) {
                getLogger().error("dataProcessor is null");
             }
             return new StorRet(-9);
          }
          StorRet ret = null;
          loggerPropertyMap.put("RaidObject", object.toString());
          loggerPropertyMap.put("Properties", "SetConnectorMode");
          loggerPropertyMap.put("connectorId", sasconnector.getConnectorID());
          loggerPropertyMap.put("connectorFunctionalMode", connectorFunctionalMode);
          List<String> systemIdentificationList = new ArrayList<>();
          systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
          if (dataProcessor.getManagedSystem() != null) {
             systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
          }
          if (dataProcessor.getCachedConfig() != null) {
             systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
          }
          // Three event codes are registered for this system before the mode request is issued.
          // The list is built the same way as in the other operations.
          GUIDataModel.getInstance().addEventCodeListMap(
                843,
                systemIdentificationList);
          GUIDataModel.getInstance().addEventCodeListMap(
                434,
                systemIdentificationList);
          GUIDataModel.getInstance().addEventCodeListMap(
                433,
                systemIdentificationList);
          if (dataProcessor instanceof RedfishAdapterDataProc) {
             RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
             Map<String, Object> propertiesMap = new HashMap<>();
             propertiesMap.put("connectorId", sasconnector.getConnectorID());
             propertiesMap.put("connectorFunctionalMode", connectorFunctionalMode);
             MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                   MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
             // Unlike the revert and key operations, this request passes the adapter rather than a
             // RaidObject.
             ArrayList<StorRet> retValues = (redfishDataProc).doOperation(adapter,
                   "SetConnectorFunctionalMode", propertiesMap);
             ret = retValues.get(0);
          } else {
             MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                   MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
             ret = ((AbstractDataProc) dataProcessor).setConnectorFunctionalMode(adapter.getID(),
                   sasconnector.getConnectorID(), connectorFunctionalMode);
          }

          ConnectorHelper connectorHelper = (ConnectorHelper) ((Node) treeBean.getSelectedNode().getData())
                .getHelper();
          // The tree's connector property is updated only on success. It is matched by its
          // localized display name, and it receives the mode string as passed in, not the
          // converted number.
          if (ret.isSuccessful()) {
             for (int connectorPropertyCount = 0; connectorPropertyCount < connectorHelper.getConnectorProp()
                   .size(); connectorPropertyCount++) {
                if (((com.bratavik.maxview.system.Property) connectorHelper.getConnectorProp().get(connectorPropertyCount))
                      .getName().equals(MaxviewUtil.getMsgNls().getString("connectorFunctionMode"))) {
                   ((com.bratavik.maxview.system.Property) connectorHelper.getConnectorProp().get(connectorPropertyCount))
                         .setValue(functionalMode);
                }
             }
          }
          MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                null);
          // This runs after the response is logged and whether or not the operation succeeded.
          // Only the first managed system whose tree RaidSystem equals this adapter's is
          // refreshed.
          for (int systemCount = 0; systemCount < Launch.getLaunch().getManagedSystems()
                .getManagedSystems().size(); systemCount++) {
             ManagedSystem managedSystem = (ManagedSystem) Launch.getLaunch().getManagedSystems()
                   .getManagedSystems().get(systemCount);
             if (adapter.getRaidSystem().equals(managedSystem.getRaidSystemForTree())) {
                   communicator.systemRefreshConfiguration(managedSystem);
                break;
             }
          }
          return ret;
       } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                 | IndexOutOfBoundsException e) {
          if(getLogger() != null) {
                getLogger().error(e);
             }
          MaxviewUtil.methodResponseCallLogger(
                new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                e.getMessage());
          return new StorRet(-9);
       }
    }
}
