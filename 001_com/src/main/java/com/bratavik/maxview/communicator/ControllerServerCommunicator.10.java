package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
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
import java.util.Vector;

/**
 * Sends controller operations to the data processor behind a RAID object, over Redfish or the
 * local connection, and logs each request and response.
 */
public class ControllerServerCommunicator{

	
	private static ServerCommunicator communicator = null;

	
	/**
	 * Nothing in these methods clears this map, so keys set by an earlier call (such as AdapterID
	 * or deviceId) still appear in later log entries.
	 */
	private Map<String,Object> loggerPropertyMap = new LinkedHashMap<String, Object>();


	/**
	 * Stops locating all physical devices on the controller. Returns StorRet(-9) when the tree
	 * bean, adapter or data processor is missing, or the object is neither Redfish nor
	 * CcodeAdapter.
	 */
	public StorRet stopLocateAllPhysicalDevices(RaidObject raidObject) {
		
		EnterPriseTreeBean treeBean=(EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if(treeBean==null)
		{
			if(getLogger()!=null)getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}


		String selectedNodeName=((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName="stopLocateAllPhysicalDevices";
		
		AbstractDataProc dataProcessor=null;

		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "Locate");
		
		Adapter adapter = raidObject.getAdapter();
		if (adapter == null) {
			if(getLogger()!=null)getLogger().error("adapter is null");
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

		if (dataProcessor == null) {
			if(getLogger()!=null)getLogger().error("dataProcessor is null");
			return new StorRet(-9);
		}
		
		List<String> systemIdentificationList = new ArrayList<String>();

		// The same system is listed by endpoint, unique ID and host IP, so a reported event can be
		// matched by any of them.
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}

		if (dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		
		// The event code is registered before the operation is sent.
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);


		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			// Both paths send option 1 with a blink time of 0, and log the same pair.
			propertiesMap.put("locateOption", (short)1);
			propertiesMap.put("locateBlinkTimeSecs", 0);
			
			loggerPropertyMap.put("locateOption", (short)1);
			loggerPropertyMap.put("locateBlinkTimeSecs", 0);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject,"LocateAllPhysicalDevices", propertiesMap);
			// Only the first result is checked and returned; an empty result list throws here.
			if (retValues.get(0).isSuccessful()) {
				
				// Configuration is refreshed only when the adapter lacks feature 203.
				if (!raidObject.getAdapter().supports(203)) {
					communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());	
				}

				// The event is raised only on success, and is raised the same way on both paths.
				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),1,"ALERT_EVENT_NO_SHOW",null,"Stop locate operation on controller",-1,false,MaxviewUtil.getRequestEndPoint(dataProcessor),MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
			}

			MaxviewUtil.methodResponseCallLogger( retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return retValues.get(0);

		} else {
			// Without Redfish, the object itself must be a CcodeAdapter, since its ID is what is
			// passed to the data processor.
			if (raidObject instanceof CcodeAdapter) {
				
				loggerPropertyMap.put("AdapterID", ((CcodeAdapter) raidObject).getID());
				
				loggerPropertyMap.put("locateOption", (short)1);
				loggerPropertyMap.put("locateBlinkTimeSecs", 0);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				StorRet ret = dataProcessor.locateAllPhysicalDevices(((CcodeAdapter) raidObject).getID(),(short)1, 0);
				if (ret.isSuccessful()) {
					
					if (!((CcodeAdapter) raidObject).supports(203)) {
						communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());	
					}
					
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),1,"ALERT_EVENT_NO_SHOW",null,"Stop locate operation on controller",-1,false,MaxviewUtil.getRequestEndPoint(dataProcessor),MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				}
				MaxviewUtil.methodResponseCallLogger( new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			}
			MaxviewUtil.methodResponseCallLogger( new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}

	}
	
	/**
	 * Takes SED ownership of the given devices. Any failure caught below is logged and returns
	 * StorRet(-9).
	 */
	public StorRet takeSEDOwnershipAll(RaidObject raidObject,List<Integer> deviceIds)
	{	
		String methodName="takeSEDOwnershipAll";
		
		AbstractDataProc dataProcessor=(AbstractDataProc)raidObject.getAdapter().getRaidSystem().getGUIfield("dp");

		if(dataProcessor==null)
		{
			if(getLogger()!=null)getLogger().error("dataProcessor is null");
			return new StorRet(-9);
		}
		try {
			StorRet storRet = null;
			EnterPriseTreeBean treeBean=(EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

			String selectedNodeName=((Node) treeBean.getSelectedNode().getData()).getDisplayName();
			
			loggerPropertyMap.put("SelectedNode", selectedNodeName);

			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "SEDEncryptionTakeOwnershipALL");

			List<String> systemIdentificationList = new ArrayList<String>();

			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}

			if (dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// Two event codes are registered for the same system before the request.
			GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentificationList);

			// RedFish connection
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propMap = new HashMap<String, Object>();
				propMap.put("deviceId", deviceIds);
				// The log gets the list as text, while the request map gets the list itself.
				loggerPropertyMap.put("deviceId",deviceIds.toString());
				RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(raidObject, "SEDEncryptionTakeOwnershipALL", propMap);
				MaxviewUtil.methodResponseCallLogger( retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				// Only the first Redfish result is returned. An empty list throws
				// IndexOutOfBoundsException, which is caught below.
				return retVals.get(0);
			} else {

				// local connection

				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				int adapterId = raidObject.getAdapter().getID();
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// Casting through Object lets this compile for any processor type. If the
				// processor is not a GUIDataProc, the ClassCastException is caught below. The IDs
				// are copied into a Vector for this call.
				storRet = ((GUIDataProc) (Object) dataProcessor).takeOwnershipOnAllPhysicalDevices(adapterId, new Vector<Integer>(deviceIds));
				MaxviewUtil.methodResponseCallLogger( new ArrayList<StorRet>(Arrays.asList(storRet)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return storRet;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException ex) {
			
			if(getLogger()!=null)getLogger().error(ex);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), ex.getMessage());
		}
		return new StorRet(-9);
		
	}


}
