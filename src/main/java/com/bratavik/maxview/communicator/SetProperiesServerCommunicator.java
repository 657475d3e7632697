/*
 * Sends a property change for a RAID object either to a simulator singleton or to a Redfish
 * controller built from the communicator passed to the constructor. A null RAID object gets back a
 * list holding one StorRet(-9), and neither backend is called. On the real path, the display name
 * of the tree bean's selected node goes into a per-instance map before the Redfish call.
 */
package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SetProperiesServerCommunicator {
  /**
   * The Redfish controller used by this instance.
   */
  private SetRedfishPropertiesController setRedfishPropertiesController;

  /** Returns the MaxView logger. */
  public static MaxViewLogger getLogger() {
    return JCRMLogger.getMaxViewLogger();
  }

  /** Logging properties collected for the current request. */
  private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

  /**
   * validates the Server Communicator and passed
   *
   * @param serverCommunicator Specifies Server Communicator *
   */
  public SetProperiesServerCommunicator(ServerCommunicator serverCommunicator) {
    // A null communicator is only traced; the Redfish controller is still built with it.
    if ((serverCommunicator == null) && (getLogger() != null)) {
      getLogger().trace("serverCommunicator is null, returning");
    }
    setRedfishPropertiesController = new SetRedfishPropertiesController(serverCommunicator);
  }

  /**
   * Sets the properties of the RAID Object
   *
   * @param raidObject Specifies the Raid Object
   * @return Parameter storRetList
   */
  public ArrayList<StorRet> setPropertiesController(final RaidObject raidObject) {
    ArrayList<StorRet> storRetList = null;

    // The null case returns a new list rather than null, so callers can always read the result
    // list.
    if (raidObject == null) {
      ArrayList<StorRet> storRets = new ArrayList<>();
      if (getLogger() != null) {
        getLogger().trace("raidObject is null, returning");
      }
      if (storRets.add(new StorRet(-9))) {
        if (getLogger() != null) {
          getLogger().trace("Added the element");
        }
      }
      return storRets;
    }

    {
      // Simulator mode skips the tree bean, the logging map and the Redfish controller.
      if (JCRMAgentParameters.isSimulator()) {
        storRetList = ServerCommunicatorSimulator.getInstance().setPropertiesController(raidObject);
      } else {
        final EnterPriseTreeBean treeBean =
            (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // This needs the tree bean to have a selected node whose data is a MaxViewNode.
        final String selectedNodeName =
            ((MaxViewNode) treeBean.getSelectedNode().getData()).getDisplayName();
        // The map is kept per instance, so each call replaces the earlier SelectedNode value.
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        storRetList = setRedfishPropertiesController.setRedfishPropertiesController(raidObject);
      }
    }
    return storRetList;
  }
}
