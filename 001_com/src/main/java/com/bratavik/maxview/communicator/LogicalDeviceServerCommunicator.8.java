package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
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

/**
 * Issues logical-device operations (stop locate, verify, verify with fix) through the data
 * processor of the device's adapter. A Redfish data processor gets a generic named operation; any
 * other processor gets a direct call. Every failure path in this class returns a StorRet of -9.
 */
public class LogicalDeviceServerCommunicator {

	private static ServerCommunicator communicator;
	/**
	 * Keys are only added or overwritten, never removed, so a request log can also carry keys left
	 * by earlier calls on the same instance (for example "fix" from a verify). It is a
	 * LinkedHashMap, so keys are logged in insertion order.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();
	/**Stop the locate operation on logical device
	 * 
	 * @param raidObject The raid object
	 * @return StorRet The return type
	 */
	public StorRet stopLocateVD(RaidObject raidObject) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		
		// This runs before the try block, so an exception here is never turned into a -9 result.
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		
		String methodName = "stopLocateVD";
		
		AbstractDataProc dataProcessor = null;
		
		try {
			
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "Locate");
			
			// These early returns happen before any response is logged; only paths that reach the
			// end of the try block, or the catch, log a -9 response.
			Adapter adapter = raidObject.getAdapter();
			if (adapter == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "adapter is null" });
				}
				return new StorRet(-9);
			}
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return new StorRet(-9);
			}

            // The endpoint is always added; the unique ID and host IP are added only when
            // available, so the list holds one to three entries.
            List<String> systemIdentificationList = new ArrayList<>();

            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());

			// The identifiers are registered under code 851 before the operation is sent.
			GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

			// Only a CcodeLogicalDrive is handled. Any other RaidObject leaves the try block and
			// gets the -9 result.
			if (raidObject instanceof CcodeLogicalDrive) {
				if (dataProcessor instanceof RedfishAdapterDataProc) {
					
					RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
					
					Map<String, Object> propertiesMap = new HashMap<>();
					// The direct branch below passes the same option (1) and blink time (0), and
					// both are copied into the log map.
					propertiesMap.put("locateOption", (short)1);
					propertiesMap.put("locateBlinkTimeSecs", 0);
					
					loggerPropertyMap.put("locateOption", (short)1);
					loggerPropertyMap.put("locateBlinkTimeSecs", 0);
					
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);
					
					// If doOperation returns an empty list, get(0) throws
					// IndexOutOfBoundsException, which the catch turns into -9.
					if(retValues.get(0).isSuccessful()) {
						// When the adapter does not report support for 203, the configuration is
						// refreshed explicitly after a successful stop.
						if (!((CcodeLogicalDrive) raidObject).getAdapter().supports(203)) {
							communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
						}
						// This event is fired through the Redfish event processor on both
						// branches, not only the Redfish one.
						RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1,
								"ALERT_EVENT_NO_SHOW", null, "Stop locate operation on logical device", -1, false,
								MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					}

					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							null);
					
					return retValues.get(0);
				}
				else {
					CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObject;
					loggerPropertyMap.put("AdapterID", logicalDrive.getAdapterID());
					loggerPropertyMap.put("LogicalDeviceID", logicalDrive.getID());
					loggerPropertyMap.put("locateOption", (short)1);
					loggerPropertyMap.put("locateBlinkTimeSecs", 0);
					
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					StorRet ret = dataProcessor.identifyLogicalDrive(((CcodeLogicalDrive) raidObject).getAdapterID(), ((CcodeLogicalDrive) raidObject).getID(), (short)1, 0);
					if(ret.isSuccessful()) {
						if (!((CcodeLogicalDrive) raidObject).getAdapter().supports(203)) {
							communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
						}
						RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1,
								"ALERT_EVENT_NO_SHOW", null, "Stop locate operation on logical device", -1, false,
								MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					}
					
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName(), null);
					
					return ret;
				}
			}

		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
			// Control then falls through to the common tail, so the -9 response is logged a second
			// time, that time with a null message.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
		}
		
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}

	/**verify Logical device
	 * 
	 * @param raidObject The raid object
	 * @return StorRet The return type
	 */
	public StorRet verify(RaidObject raidObject) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		
		String methodName = "verify";
		
		AbstractDataProc dataProcessor = null;
		
		try {
			
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "Verify");
			
			Adapter adapter = raidObject.getAdapter();
			if (adapter == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "adapter is null" });
				}
				return new StorRet(-9);
			}
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return new StorRet(-9);
			}

            List<String> systemIdentificationList = new ArrayList<>();

            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());

			// Verify and verifyFix both register their identifiers under code 307 before the
			// operation is sent.
			GUIDataModel.getInstance().addEventCodeListMap(307, systemIdentificationList);

			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				Map<String, Object> propertiesMap = new HashMap<>();
				// For a Redfish data processor, "fix" false is the only difference from verifyFix,
				// which sends the same "Verify" operation.
				propertiesMap.put("fix", false);
				
				loggerPropertyMap.put("fix", false);
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Verify", propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
						null);
				
				// An empty result list throws IndexOutOfBoundsException here, which the catch
				// turns into -9.
				return retValues.get(0);
			}
			else {
				// The array ID is passed as -1; only the adapter ID and the logical drive number
				// come from the raid object.
				LogicalDriveParms m_parms = new LogicalDriveParms(raidObject.getAdapter().getID(), -1,
						raidObject.getAddr().getLogicalDrive());
				loggerPropertyMap.put("AdapterID", m_parms.getAdapterID());
				loggerPropertyMap.put("ArrayID", m_parms.getArrayID());
				loggerPropertyMap.put("LogicalDeviceID", m_parms.getLogicalDriveID());
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				StorRet ret = dataProcessor.verifyLogicalDrive(m_parms);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
				
				return ret;
			}

		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}
		
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}

	/**verify Fix Logical device
	 * 
	 * @param raidObject The raid object
	 * @return StorRet The return type
	 */
	public StorRet verifyFix(RaidObject raidObject) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		
		String methodName = "verifyFix";
		
		AbstractDataProc dataProcessor = null;
		
		try {
			loggerPropertyMap.put("RaidObject", raidObject);
			// The operation name logged here is "Verify", the same as for a plain verify; only the
			// "fix" entry or the method name tells them apart.
			loggerPropertyMap.put("OperationName", "Verify");
			
			Adapter adapter = raidObject.getAdapter();
			if (adapter == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "adapter is null" });
				}
				return new StorRet(-9);
			}
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return new StorRet(-9);
			}
			
            List<String> systemIdentificationList = new ArrayList<>();

            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());

			GUIDataModel.getInstance().addEventCodeListMap(307, systemIdentificationList);            

            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("fix", true);
				
				loggerPropertyMap.put("fix", true);
				
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Verify", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
				
                return retValues.get(0);
            } else {

				// For a non-Redfish data processor, verify-with-fix goes to synchronizeVirtDev
				// with option 1, not to verifyLogicalDrive.
				loggerPropertyMap.put("AdapterID", raidObject.getAdapter().getID());
				loggerPropertyMap.put("LogicalDeviceID", raidObject.getAddr().getLogicalDrive());
				loggerPropertyMap.put("Option", (short)1);

				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				StorRet ret = dataProcessor.synchronizeVirtDev(raidObject.getAdapter().getID(), raidObject.getAddr().getLogicalDrive(), (short)1);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);

				return ret;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			// As in the other methods, control falls through after the catch, so a second -9
			// response is logged with a null message.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}
		
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}
}
