/*
 * Runs array-level RAID operations from the GUI against whatever data processor the array's RAID
 * system stores under the GUI field "dp". The operations are spare assignment, split-mirror backup
 * and remirror, deletion, encryption encode and rekey, locate and stop-locate, property changes,
 * foreign SED import and space consolidation. Most methods follow one sequence: read the
 * "treeBean" backing bean for the selected node's name, resolve the data processor, and register
 * event codes with GUIDataModel for the system's identifiers. They then either send a named
 * operation with a property map through RedfishAdapterDataProc or call the matching method on the
 * other data processor. Requests and responses are logged through MaxviewUtil from
 * loggerPropertyMap, which the methods write into and which keeps its entries between calls. Some
 * operations also fire client RaidEvents through RedfishEventProcessor or record MaxCrypto
 * sessions with Launch.
 */
package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.common.BooleanValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.Property;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.array.setpropertiesarray.SetPropertiesArrayDialogBean;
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

public class ArrayDeviceServerCommunicator {

	/**
	 * Static and reassigned by every constructor call, so all instances use the communicator
	 * passed most recently. It supplies MaxCrypto role and password when the encryption methods
	 * get no credentials, refreshes a system's configuration after locate, stop-locate and a
	 * successful foreign import, and runs consolidateSpace.
	 */
	private static ServerCommunicator communicator;
	private static final Logger REDFISH_EVT_LOGGER;
	/**
	 * Ordered payload for MaxviewUtil's request logger. Methods put keys such as SelectedNode,
	 * RaidObject and OperationName plus operation-specific entries, and nothing here clears the
	 * map, so an entry written by one call stays until a later call overwrites or removes it; only
	 * the credential and foreign-key entries are removed explicitly.
	 */
	private Map<String, Object> loggerPropertyMap;
	static {
		REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
	}

	/**
	 * Looks the general logger up from JCRMLogger on each call; every caller still checks the
	 * result for null before logging.
	 */
	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Looks the RAID event logger up on each call; the client RaidEvents built in deleteArray and
	 * in the MaxCrypto login handling are written to it.
	 */
	public static Logger getRedfishEvtLogger() {
		return JCRMLogger.getRaidEventALogger();
	}

	/**
	 * 
	 * @param serverCommunicator : communicator used for configuration refresh and
	 *                           MaxCrypto credential lookup
	 */
	public ArrayDeviceServerCommunicator(ServerCommunicator serverCommunicator) {
		// A LinkedHashMap keeps keys in insertion order, so a request log lists SelectedNode,
		// RaidObject and OperationName before the operation-specific entries put after them.
		loggerPropertyMap = new LinkedHashMap<>();
		communicator = serverCommunicator;
	}

	/**
	 * 
	 * @param raidObject     : If {@code <RaidObject>} type is ofcourse the Array Type
	 * @param selectedDrives : the drives to assign as spares
	 * @param spareType      : the spare type passed to the operation
	 * @return type {@code <StorRet>} such that its {@code <Successfull>} or not
	 */
	public StorRet assignMultipleSparesForArray(RaidObject raidObject, List<CcodeHardDrive> selectedDrives,
			int spareType) {
		// Every operation here except consolidateSpace needs the tree's backing bean; without it
		// there is no selected node to name in the log, so the method returns StorRet(-9) before
		// touching any device.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		// The display name is used only as the SelectedNode log entry. The selected node and its
		// data are dereferenced without checks, so the tree must have a selection when this runs.
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "assignMultipleSparesForArray";
		AbstractDataProc dataProcessor = null;
		// Only the four exception types listed in the catch below are turned into StorRet(-9); any
		// other runtime exception, a NullPointerException included, reaches the caller.
		try {
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "AssignHotSpare");
			Adapter adapter = raidObject.getAdapter();
			if (adapter == null) {
				if (getLogger() != null) {
					getLogger().error("adapter is null");
				}
				return new StorRet(-9);
			}
			// The RaidSystem keeps its data processor as the GUI field "dp"; the runtime type of
			// that object decides between the Redfish branch and the direct-call branch below.
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error("dataProcessor is null");
				}
				return new StorRet(-9);
			}
			// Collects each selected drive's device ID in selection order. An empty selection
			// yields an empty vector on the Redfish branch, while the direct branch fails at
			// get(0) and the catch maps that to StorRet(-9).
			Vector<Integer> deviceIDList = new Vector<Integer>();
			for (int i = 0; i < selectedDrives.size(); i++) {
				deviceIDList.add(selectedDrives.get(i).getDeviceID());
			}
			// Builds the identifiers the event registration is keyed on: the request endpoint
			// always, then the managed system's unique ID and the cached configuration's host IP
			// when those objects exist, so the list holds one to three strings.
			List<String> systemIdentifications = new ArrayList<String>();
			systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// The three codes are registered before the spare request is issued, and nothing in
			// this method removes them again when the request fails.
			GUIDataModel.getInstance().addEventCodeListMap(942, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(428, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(934, systemIdentifications);
			// Redfish branch: drive IDs and spare type travel as the "HardDrives" and "spareType"
			// entries of a generic AssignHotSpare operation on the array, and only the first
			// StorRet of the returned list is handed back; an empty result list raises
			// IndexOutOfBoundsException, which the catch maps to StorRet(-9).
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propertiesMap = new HashMap<>();
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				propertiesMap.put("HardDrives", deviceIDList);
				propertiesMap.put("spareType", spareType);
				loggerPropertyMap.put("HardDrives", deviceIDList);
				loggerPropertyMap.put("spareType", spareType);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "AssignHotSpare",
						propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return retValues.get(0);
			} else {
				// Direct branch: the adapter ID comes from the first selected drive rather than
				// from the array, and the array ID requires raidObject to be a CcodeArray; another
				// type throws ClassCastException and ends in StorRet(-9).
				int adapterID = selectedDrives.get(0).getAdapterID();
				int arrayID = ((CcodeArray) raidObject).getID();
				loggerPropertyMap.put("HardDrives", deviceIDList);
				loggerPropertyMap.put("spareType", spareType);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				StorRet ret = dataProcessor.assignMultipleSparesForArray(adapterID, arrayID, spareType, deviceIDList);
				// The single StorRet is wrapped in a list because the response logger takes the
				// same list shape that the Redfish branch receives.
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException ex) {
			if (getLogger() != null) {
				getLogger().error(ex);
			}
			// Two response entries are written on failure: the first carries the exception
			// message, the second repeats StorRet(-9) without a message.
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), ex.getMessage());
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}
	}

	/**
	 * 
	 * @param raidObject : {@code <RaidObject>} type is the physical disk
	 *                   information
	 * @param arrayIDs   : IDs of the arrays the spare is assigned to
	 * @param spareType  : the spare type passed to the operation
	 * @return type {@code <StorRet>} such that its {@code <Successfull>} or not
	 * @Note {@code <Assign Spare for Array>}
	 */
	public StorRet assignSpareForArray(RaidObject raidObject, Vector<Integer> arrayIDs, int spareType) {
		// Unlike the multi-spare method this one has no try block, so an exception from the
		// lookups or from the data processor propagates to the caller.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "assignSpareForArray";
		AbstractDataProc dataProcessor = null;
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "AssignHotSpare");
		// Here raidObject is the spare drive itself; its adapter leads to the RaidSystem and so to
		// the data processor.
		Adapter adapter = raidObject.getAdapter();
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error("adapter is null");
			}
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}
		List<String> systemIdentifications = new ArrayList<String>();
		systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null) {
			systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
		}
		GUIDataModel.getInstance().addEventCodeListMap(942, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(428, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(934, systemIdentifications);
		// Redfish branch sends AssignHotSpare on the drive with the target arrays as the "Array"
		// entry, copied from the Vector into a plain ArrayList; for example arrayIDs [0, 2]
		// becomes "Array" -> [0, 2] alongside the given spareType.
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			Map<String, Object> propertiesMap = new HashMap<>();
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			List<Integer> arrayIDList = new ArrayList<>();

			for (int i = 0; i < arrayIDs.size(); i++) {
				arrayIDList.add(arrayIDs.get(i));
			}
			propertiesMap.put("Array", arrayIDList);
			propertiesMap.put("spareType", spareType);
			loggerPropertyMap.put("Array", arrayIDList);
			loggerPropertyMap.put("spareType", spareType);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "AssignHotSpare", propertiesMap);
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), null);
			return retValues.get(0);
		} else if (raidObject instanceof HardDrive) {
			HardDrive hardDrive = (HardDrive) raidObject;
			loggerPropertyMap.put("Array", arrayIDs.toString());
			loggerPropertyMap.put("spareType", spareType);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			StorRet ret = dataProcessor.assignHotSpareToArrays(hardDrive.toDeviceID(), arrayIDs, spareType);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return ret;
		}
		// Reached when the data processor is not Redfish and raidObject is not a HardDrive; a
		// response entry with StorRet(-9) is logged although no request entry was written for this
		// call.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))),
				methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return new StorRet(-9);
	}

	/**
	 * 
	 * @param array  : the array to create the split mirror backup for
	 * @param parms  : Such as {@link ContainerParms}
	 * @return Successfull/Failed
	 */
	public StorRet createSplitMirrorBackup(CcodeArray array, ContainerParms parms) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "createSplitMirrorBackup";
		AbstractDataProc dataProcessor = null;
		try {
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", array);
			loggerPropertyMap.put("OperationName", "ManageSplitMirrorBackup");
			// This method always sends split-mirror action 0; remirrorSplitBackupArray uses the
			// same ManageSplitMirrorBackup operation with a caller-supplied action.
			loggerPropertyMap.put("splitMirrorAction", 0);
			// The array must belong to an adapter with a RaidSystem, because this chain is
			// dereferenced without null checks.
			dataProcessor = (AbstractDataProc) array.getAdapter().getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error("dataProcessor is null");
				}
				return new StorRet(-9);
			}
			List<String> systemIdentifications = new ArrayList<String>();
			systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// Six codes are registered for this operation; 915, 938, 933 and 304 are also among
			// the seven registered by remirrorSplitBackupArray.
			GUIDataModel.getInstance().addEventCodeListMap(915, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(938, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(933, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(346, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(937, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(304, systemIdentifications);
			// The Redfish branch does not use parms: only splitMirrorAction 0 is sent, addressed
			// to the array object.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propertiesMap = new HashMap<>();
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				propertiesMap.put("splitMirrorAction", 0);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(array, "ManageSplitMirrorBackup",
						propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return retValues.get(0);
			} else {
				// Direct branch hands parms straight to the data processor; the splitMirrorAction
				// entry exists only in the log map on this branch and is not passed on.
				StorRet ret = dataProcessor.createSplitMirrorBackup(parms);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException ex) {
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), ex.getMessage());
			if (getLogger() != null) {
				getLogger().error(ex);
			}
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}
	}

	/**
	 * 
	 * @param arrayIds  : Such as {@code <Vector<Integer>>} list of integer value
	 *                  for selected Array
	 * @param raidObject: the controller that owns the arrays
	 * @return Successfull/Failed in {@code <StorRet>} type
	 */
	public StorRet deleteArray(Vector<Integer> arrayIds, RaidObject raidObject) {
		// In simulator mode the ServerCommunicatorSimulator singleton answers before any bean or
		// data-processor lookup, so none of the logging or event work below takes place.
		if (JCRMAgentParameters.isSimulator()) {
			return ServerCommunicatorSimulator.getInstance().deleteArray(arrayIds, raidObject);
		}

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("treeBean is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "deleteArray";
		AbstractDataProc dataProcessor = null;
		try {
			StorRet ret = null;
			// raidObject must be the controller: it is cast to Adapter, and a non-Adapter throws
			// ClassCastException, caught below as StorRet(-9). Its own getAdapter() is still what
			// leads to the RaidSystem.
			Adapter adapter = (Adapter) raidObject;
			Adapter raidObjectAdapter = raidObject.getAdapter();
			if (raidObjectAdapter == null) {
				if (getLogger() != null) {
					getLogger().error("adapter is null");
				}
				return new StorRet(-9);
			}
			dataProcessor = (AbstractDataProc) raidObjectAdapter.getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error("dataProcessor is null");
				}
				return new StorRet(-9);
			}
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "DeleteArray");

			// Redfish branch deletes only the array named by the first ID, through deleteResource
			// with the "DeleteArray" name, while the direct branch passes the adapter ID with the
			// whole ID vector; an empty vector fails at get(0) on the Redfish branch and ends in
			// StorRet(-9).
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				RaidObject array = ((Adapter) raidObject).getArray(arrayIds.get(0));
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ret = redfishDataProc.deleteResource(null, array, "DeleteArray");
			} else {
				ret = dataProcessor.deleteArray(((Adapter) raidObject).getID(), arrayIds);
			}
			// Here the event codes are registered after the delete has been issued, whereas the
			// other operations register before sending their request.
			List<String> systemIdentifications = new ArrayList<String>();
			systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
			}
			GUIDataModel.getInstance().addEventCodeListMap(936, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentifications);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			// A failed delete whose return-code text equals "Cannot delete a partitioned logical
			// device", ignoring case, gets a client-side event. ret must be non-null here, since
			// isSuccessful is called on it directly.
			if (!ret.isSuccessful() && ret.getCcodeReturnCodeString().equalsIgnoreCase("Cannot delete a partitioned logical device")) {
				CcodeArray ccodeArray = (CcodeArray) ((Adapter) raidObject).getArray(arrayIds.get(0));
				// The event is raised only when the first listed array has exactly one logical
				// drive, whose event ID becomes the first message argument; with zero or several
				// drives the failure is returned with no event.
				if (ccodeArray != null && ccodeArray.getLogicalDriveCount() == 1) {

					CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeArray.getLogicalDriveCollection(null).get(0);
					String component = "";
					String id = "";
					// Component and id stay empty strings when the selected node has no data, so
					// the event can still be built.
					Node selectedNode = ((Node) (treeBean.getSelectedNode()).getData());
					if(selectedNode != null) {
						component = selectedNode.getDisplayName();
						id = selectedNode.getId();
					}
					Object[] argDescription = { ((LogicalDrive) ccodeLogicalDrive).getEventID(), ret.getCcodeReturnCodeString() };
					// The event combines the server name, the message key
					// guiEventErrDeleteLogDrive and its localized text, the controller ID and the
					// node id; both event-code fields are set to 12134 before it is fired as a
					// "RaidEvent" property change with a fixed placeholder old value.
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							4, "guiEventErrDeleteLogDrive", argDescription,
							JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription), adapter.getID(), false,id);
					raidEvent.setEventCode(12134);
					raidEvent.setEventCodeFromServer(12134);
					raidEvent.setSource(adapter.getDisplayName());
					raidEvent.setComponent(component);
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
							"dummyOldEvent", raidEvent);

					if (getRedfishEvtLogger() != null) {
						getRedfishEvtLogger().info(raidEvent);
					}

					// On Redfish systems the same localized text also goes to the host OS log as
					// SendEventToOS with eventCode 12134 and eventType 1; that result only chooses
					// which info line is logged and never replaces the delete result.
					if (dataProcessor instanceof RedfishAdapterDataProc) {
						Map<String, Object> propertiesMap = new HashMap<>();
						RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
						propertiesMap.put("eventCode", 12134);
						propertiesMap.put("eventType", 1);
						propertiesMap.put("eventDescription",
								JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription));

						loggerPropertyMap.put("eventCode", 12134);
						loggerPropertyMap.put("eventType", 1);
						loggerPropertyMap.put("eventDescription",
								JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription));

						MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap,
								MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
						ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter.getRaidSystem(),
								"SendEventToOS", propertiesMap);
						MaxviewUtil.methodResponseCallLogger(
								new ArrayList<StorRet>(Arrays.asList(retValues.get(0))), "SendEventToOS",
								MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
								null);
						if (retValues.get(0).isSuccessful()) {
							if (getLogger() != null) {
								getLogger().info("Sent events to OS Log");
							}
						} else {
							if (getLogger() != null) {
								getLogger().info("Unable to Send event to OS Log");
							}
						}
					}
				}
			}
			// The delete result is returned as it came back, failed or not; the event work above
			// adds notifications but does not change it.
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException ex) {
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), ex.getMessage());
			if (getLogger() != null) {
				getLogger().error(ex);
			}
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		}
		// Reached only after one of the caught exceptions, once both response entries in the catch
		// have been written.
		return new StorRet(-9);
	}

	/**
	 * 
	 * @param adapter  : the controller that owns the array
	 * @param adapterID: Numeric value
	 * @param arrayID  : Apart from adapter id, one would need its corresponding
	 *                 array id
	 * @param maxCryptoCredentialsAsArguments : credentials for login in the form of
	 *                 Object []
	 * @return Successfull/Failed in {@code <StorRet>} type
	 */
	public StorRet encryptionEncodeArray(Adapter adapter, int adapterID, int arrayID,
			Object[] maxCryptoCredentialsAsArguments) {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "encryptionEncodeArray";
		AbstractDataProc dataProcessor = null;
		StorRet ret = null;

		boolean preserveData = false;

		// preserveData is true only when the array-properties dialog bean exists and has
		// preserve-data set; a missing bean yields false rather than an early return.
		final SetPropertiesArrayDialogBean setPropertiesArrayDialogBean = (SetPropertiesArrayDialogBean) BackingBean
				.getBackingBean("setPropertiesArrayDialogBean");
		
		if (setPropertiesArrayDialogBean != null && setPropertiesArrayDialogBean.isPreserveData()) {
			preserveData = true;
		} else {
			preserveData = false;
		}

		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		// The array is looked up only for its display name in the log; when it is missing this
		// call writes no RaidObject entry.
		final Array array = adapter.getArray(arrayID);
		if (array != null) {
			loggerPropertyMap.put("RaidObject", array.getDisplayName());
		}
		loggerPropertyMap.put("OperationName", "ConvertEncryptionData");

		dataProcessor = (AbstractDataProc) (adapter.getRaidSystem().getGUIfield("dp"));
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}
		List<String> systemIdentifications = new ArrayList<String>();
		systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null) {
			systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
		}
		GUIDataModel.getInstance().addEventCodeListMap(964, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(12121, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentifications);

		// role starts at 2 and accountPassword at null; both defaults survive when the caller
		// passes exactly one credential entry, because that case matches neither branch below.
		int role = 2;
		String accountPassword = null;

		// With no credentials given, role and password come from the communicator's MaxCrypto
		// lookup, matched by key name ignoring case. Other keys are ignored, and a role value that
		// is not an Integer throws ClassCastException, which this method does not catch.
		if (maxCryptoCredentialsAsArguments == null || maxCryptoCredentialsAsArguments.length == 0) {
			Map<String, Object> roleAndPasswordMap = communicator.getMaxCryptoRoleAndPassword(dataProcessor,
					(CcodeAdapter) adapter);
			for (Map.Entry<String, Object> entry : roleAndPasswordMap.entrySet()) {
				if (entry.getKey().equalsIgnoreCase("role")) {
					role = ((Integer) entry.getValue()).intValue();
				}
				if (entry.getKey().equalsIgnoreCase("accountPassword")) {
					accountPassword = (String) entry.getValue();
				}
			}
		} else if ((maxCryptoCredentialsAsArguments != null && maxCryptoCredentialsAsArguments.length != 0)
				&& maxCryptoCredentialsAsArguments.length > 1) {
			// With two or more entries, entry 0 must be an Integer role and entry 1 a String
			// password; for example {0, s} gives role 0 and password s, and any further entries
			// are ignored.
			role = ((Integer) maxCryptoCredentialsAsArguments[0]).intValue();
			accountPassword = (String) maxCryptoCredentialsAsArguments[1];
		}

		// Redfish branch sends ConvertEncryptionData on the array with decode false plus
		// preserveData, role and accountPassword; the trailing "accountPassword" argument names
		// the entry this request log call masks.
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			Map<String, Object> propertiesMap = new HashMap<>();
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			propertiesMap.put("decode", false);
			propertiesMap.put("preserveData", preserveData);
			propertiesMap.put("role", role);
			propertiesMap.put("accountPassword", accountPassword);
			loggerPropertyMap.put("preserveData", preserveData);
			loggerPropertyMap.put("role", role);
			loggerPropertyMap.put("accountPassword", accountPassword);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter.getArray(arrayID),
					"ConvertEncryptionData", propertiesMap);
			ret = retValues.get(0);
		} else {
			loggerPropertyMap.put("preserveData", preserveData);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			// Direct branch reads the "dp" field again and calls encryptionEncodeArray through the
			// GUIDataProc type, passing role and password as arguments; if that field is missing
			// ret stays null.
			Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
			if (dataProc != null)
				ret = ((GUIDataProc) dataProc).encryptionEncodeArray(adapterID, arrayID, preserveData, role,
						accountPassword);
		}
		// the logging map is shared by later unmasked log calls, so the password must not stay in it
		loggerPropertyMap.remove("accountPassword");
		// ret can be null on the direct branch; it is still wrapped and logged, and the null check
		// below then keeps the login handling from running.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName() ,null);

		// Login handling runs only when the caller supplied credentials and the conversion
		// succeeded; credentials fetched from the communicator produce no login event and no new
		// session entry.
		if (ret != null && ret.isSuccessful()
				&& (maxCryptoCredentialsAsArguments != null && maxCryptoCredentialsAsArguments.length != 0)) {
			// Role 0 is reported as "Crypto" and every other role value as "User"; the same string
			// is an event argument and the session's login status.
			String userRoleInString = role == 0 ? "Crypto" : "User";
			if (maxCryptoCredentialsAsArguments != null && maxCryptoCredentialsAsArguments.length != 0) {
				String component = "";
				String id = "";
				Node selectedNode = ((Node) (treeBean.getSelectedNode()).getData());
				if(selectedNode != null) {
					component = selectedNode.getDisplayName();
					id = selectedNode.getId();
				}
				String model;
				// Model text for the event: "Unknown" when the adapter type name is null, empty or
				// a single space; "Not Available" when it contains the localized
				// controllerStatusUpdateDriver text; otherwise the type name itself.
				if(adapter.getAdapterTypeName() != null && !(adapter.getAdapterTypeName().isEmpty()) && !(adapter.getAdapterTypeName().equalsIgnoreCase(" "))) {
					if(adapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))){
						model = "Not Available";
					}else {
						model = adapter.getAdapterTypeName();
					}
				}else {
					model = "Unknown";
				}
				// The five values fill the guiEventInfMaxCryptoLoggedIn message in this order:
				// role text, display ID, model, serial number and physical slot.
				Object argDescription[] = {
						userRoleInString, 
						adapter.getDisplayID(), 
						model, 
						adapter.getSerialNumber(),
						adapter.getPhysicalSlot()};
				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						1, "guiEventInfMaxCryptoLoggedIn", argDescription,
						JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription), adapter.getID(), false,id);
				// Code 11105 goes on both code fields before the event reaches
				// RedfishEventProcessor listeners.
				raidEvent.setEventCode(11105);
				raidEvent.setEventCodeFromServer(11105);
				raidEvent.setSource(adapter.getDisplayName());
				raidEvent.setComponent(component);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
						"dummyOldEvent", raidEvent);
				// On Redfish systems the login text is also sent to the OS log with eventType 3;
				// the outcome is only logged and does not change ret.
				if (dataProcessor instanceof RedfishAdapterDataProc) {
					Map<String, Object> propertiesMap = new HashMap<>();
					RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

					propertiesMap.put("eventCode", 11105);
					propertiesMap.put("eventType", 3);
					propertiesMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));

					loggerPropertyMap.put("eventCode", 11105);
					loggerPropertyMap.put("eventType", 3);
					loggerPropertyMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
					
					MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter.getRaidSystem(), "SendEventToOS", propertiesMap);
					MaxviewUtil.methodResponseCallLogger(
							new ArrayList<StorRet>(Arrays.asList(retValues.get(0))), "SendEventToOS",
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							null);
					if(retValues.get(0).isSuccessful()) {
						if (getLogger() != null) {
							getLogger().info("Sent events to OS Log");
						}
					}else {
						if (getLogger() != null) {
							getLogger().info("Unable to Send event to OS Log");
						}
					}
				}
				if (getRedfishEvtLogger() != null) {
					getRedfishEvtLogger().info(raidEvent);
				}
			}
			// Records the login as a MaxCryptoSessionManagement entry holding the role text,
			// password, controller ID and WWN, host IP and endpoint, added to the Launch list; the
			// WWN cast requires the adapter to be a CcodeAdapter.
			MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(userRoleInString,
					accountPassword);
			maxCryptoSessionManagement.setControllerID(adapter.getID());
			maxCryptoSessionManagement.setControllerWWN(((CcodeAdapter) adapter).getControllerWWN());
			maxCryptoSessionManagement.setHostAddress(adapter.getRaidSystem().getHostIP());
			maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));
			maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
			Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);

		}
		return ret;
	}

	/**
	 * 
	 * @param adapter  : the controller that owns the array
	 * @param adapterID: Numeric value
	 * @param arrayID  : Apart from adapter id, one would need its corresponding
	 *                 array id
	 * @param maxCryptCredentialsAsArguments : credentials for login in the form of
	 *                 Object []
	 * @return Successfull/Failed in {@code <StorRet>} type
	 */
	public StorRet encryptionRekeyArray(Adapter adapter, int adapterID, int arrayID,
			Object[] maxCryptCredentialsAsArguments) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "encryptionRekeyArray";
		AbstractDataProc dataProcessor = null;
		StorRet ret = null;
		// The data processor is resolved before any log entry is written, so a missing processor
		// returns StorRet(-9) without this call touching the map.
		dataProcessor = (AbstractDataProc) (adapter.getRaidSystem().getGUIfield("dp"));
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}

		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", adapter.getDisplayName());
		loggerPropertyMap.put("OperationName", "ResetEncryptionKey");
		// Adapter and array IDs are logged directly here, and RaidObject holds the adapter's
		// display name rather than the array's.
		loggerPropertyMap.put("AdapterID", adapterID);
		loggerPropertyMap.put("ArrayID", arrayID);

		List<String> systemIdentifications = new ArrayList<String>();
		systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null) {
			systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
		}
		GUIDataModel.getInstance().addEventCodeListMap(959, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentifications);

		// Same credential rules as encryptionEncodeArray: a null or empty array triggers the
		// communicator lookup, two or more entries supply role and password, and exactly one entry
		// keeps role 2 with a null password.
		int role = 2;
		String accountPassword = null;
		if ((maxCryptCredentialsAsArguments == null || maxCryptCredentialsAsArguments.length == 0)) {
			Map<String, Object> roleAndPasswordMap = communicator.getMaxCryptoRoleAndPassword(dataProcessor,
					(CcodeAdapter) adapter);
			for (Map.Entry<String, Object> entry : roleAndPasswordMap.entrySet()) {
				if (entry.getKey().equalsIgnoreCase("role")) {
					role = ((Integer) entry.getValue()).intValue();
				}
				if (entry.getKey().equalsIgnoreCase("accountPassword")) {
					accountPassword = (String) entry.getValue();
				}
			}
		} else if (maxCryptCredentialsAsArguments != null && maxCryptCredentialsAsArguments.length != 0
				&& maxCryptCredentialsAsArguments.length > 1) {
			role = ((Integer) maxCryptCredentialsAsArguments[0]).intValue();
			accountPassword = (String) maxCryptCredentialsAsArguments[1];
		}

		// The property map is built before the branch, but only the Redfish branch sends it; the
		// direct branch passes role and password as separate arguments.
		Map<String, Object> propertiesMap = new HashMap<>();
		propertiesMap.put("role", role);
		propertiesMap.put("accountPassword", accountPassword);

		loggerPropertyMap.put("role", role);
		loggerPropertyMap.put("accountPassword", accountPassword);

		if (dataProcessor instanceof RedfishAdapterDataProc) {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(
					adapter.getArray(arrayID), "ResetEncryptionKey", propertiesMap);
			ret = retValues.get(0);
		} else {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			// The cast through Object lets the AbstractDataProc reference be used as GUIDataProc;
			// a processor of another type throws ClassCastException here, which this method does
			// not catch.
			ret = ((GUIDataProc) (Object) dataProcessor).encryptionRekeyArray(adapterID, arrayID, role, accountPassword);
		}
		// the logging map is shared by later unmasked log calls, so the password must not stay in it
		loggerPropertyMap.remove("accountPassword");
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		// ret is dereferenced here without a null check. Login event and session recording follow
		// the same conditions as in encryptionEncodeArray.
		if (ret.isSuccessful() && (maxCryptCredentialsAsArguments != null && maxCryptCredentialsAsArguments.length != 0)) {
			String userRoleInString = role == 0 ? "Crypto" : "User";
			if (maxCryptCredentialsAsArguments != null && maxCryptCredentialsAsArguments.length != 0) {
				String component = "";
				String id = "";
				Node selectedNode = ((Node) (treeBean.getSelectedNode()).getData());
				if(selectedNode != null) {
					component = selectedNode.getDisplayName();
					id = selectedNode.getId();
				}
				String model;
				if(adapter.getAdapterTypeName() != null && !(adapter.getAdapterTypeName().isEmpty()) && !(adapter.getAdapterTypeName().equalsIgnoreCase(" "))) {
					if(adapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))){
						model = "Not Available";
					}else {
						model = adapter.getAdapterTypeName();
					}
				}else {
					model = "Unknown";
				}
				Object argDescription[] = { 
						userRoleInString, 
						adapter.getDisplayID(), 
						model, 
						adapter.getSerialNumber(),
						adapter.getPhysicalSlot()};
				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						1, "guiEventInfMaxCryptoLoggedIn", argDescription,
						JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription), adapter.getID(), false,id);
				raidEvent.setEventCode(11105);
				raidEvent.setEventCodeFromServer(11105);
				raidEvent.setSource(adapter.getDisplayName());
				raidEvent.setComponent(component);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
						"dummyOldEvent", raidEvent);
				// Here the event logger entry is written before the OS-log request, the opposite
				// order to encryptionEncodeArray.
				if (getRedfishEvtLogger() != null) {
					getRedfishEvtLogger().info(raidEvent);
				}
				if (dataProcessor instanceof RedfishAdapterDataProc) {
					// A separate osPropertiesMap keeps the event entries apart from propertiesMap,
					// which already carries the credentials.
					Map<String, Object> osPropertiesMap = new HashMap<>();
					RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

					osPropertiesMap.put("eventCode", 11105);
					osPropertiesMap.put("eventType", 3);
					osPropertiesMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));

					loggerPropertyMap.put("eventCode", 11105);
					loggerPropertyMap.put("eventType", 3);
					loggerPropertyMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
					
					MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter.getRaidSystem(), "SendEventToOS", osPropertiesMap);
					MaxviewUtil.methodResponseCallLogger(
							new ArrayList<StorRet>(Arrays.asList(retValues.get(0))), "SendEventToOS",
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							null);
					if(retValues.get(0).isSuccessful()) {
						if (getLogger() != null) {
							getLogger().info("Sent events to OS Log");
						}
					}else {
						if (getLogger() != null) {
							getLogger().info("Unable to Send event to OS Log");
						}
					}
				}
			}
			// The session entry stores the same role text and password that were used for the
			// rekey request.
			MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(userRoleInString,
					accountPassword);
			maxCryptoSessionManagement.setControllerID(adapter.getID());
			maxCryptoSessionManagement.setControllerWWN(((CcodeAdapter) adapter).getControllerWWN());
			maxCryptoSessionManagement.setHostAddress(adapter.getRaidSystem().getHostIP());
			maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));
			maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
			Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);
		}
		return ret;
	}

	/**
	 * 
	 * @param raidObject : {@code <RaidObject>} type
	 * @param duration   : blink time in seconds
	 * @return Successfull/Failed in {@code <StorRet>} type
	 * @Note {@code <Locate Array>}
	 */
	public StorRet locateArray(RaidObject raidObject, int duration) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "locateArray";
		AbstractDataProc dataProcessor = null;
		try {
			// raidObject needs an adapter; without one the method returns StorRet(-9) before any
			// event registration.
			Adapter adapter = raidObject.getAdapter();
			if (adapter == null) {
				if (getLogger() != null) {
					getLogger().error("adapter is null");
				}
				return new StorRet(-9);
			}
			dataProcessor = (AbstractDataProc) (adapter.getRaidSystem()).getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error("dataProcessor is null");
				}
				return new StorRet(-9);
			}
			List<String> systemIdentifications = new ArrayList<String>();
			systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// Code 851 is registered even when raidObject turns out not to be a CcodeArray and the
			// method ends with StorRet(-9).
			GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentifications);
			// Only CcodeArray objects are located; anything else skips to the final StorRet(-9),
			// which is response-logged with no request entry.
			if (raidObject instanceof CcodeArray) {
				loggerPropertyMap.put("SelectedNode", selectedNodeName);
				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("OperationName", "Locate");
				CcodeArray array = (CcodeArray) raidObject;
				if (dataProcessor instanceof RedfishAdapterDataProc) {
					Map<String, Object> propertiesMap = new HashMap<>();
					RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
					// Option 0 with the caller's duration; stopLocateArray sends option 1 with
					// duration 0 through the same Locate operation or identifyArray call.
					propertiesMap.put("locateOption", (short) 0);
					propertiesMap.put("locateBlinkTimeSecs", duration);

					// Copies both request properties into the shared log map so the request log
					// shows locateOption and locateBlinkTimeSecs.
					for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
						loggerPropertyMap.put(entry.getKey(), entry.getValue());
					}
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);
					MaxviewUtil.methodResponseCallLogger(retValues, methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
					// On success the configuration is refreshed through the communicator only when
					// supports(203) is false for the array's adapter; after that a dashboard event
					// is fired either way.
					if (retValues.get(0).isSuccessful()) {
						if (!array.getAdapter().supports(203)) {
							communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
						}
						// sending event to GUI alert dashboard
						RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
								1, "ALERT_EVENT_NO_SHOW", null,
								"Locate operation on array", -1, false,
								MaxviewUtil.getRequestEndPoint(dataProcessor),
								MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
								"dummyOldEvent", raidEvent);
					}
					return retValues.get(0);
				} else {
					loggerPropertyMap.put("locateOption", (short) 0);
					loggerPropertyMap.put("locateBlinkTimeSecs", duration);
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					// Direct branch identifies the array by adapter ID and array ID with option 0
					// and the caller's duration.
					StorRet ret = dataProcessor.identifyArray(array.getAdapterID(), array.getID(), (short) 0,
							duration);
					MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
					if (ret.isSuccessful()) {
						if (!array.getAdapter().supports(203)) {
							communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
						}

						// sending event to GUI alert dashboard
						RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
								1, "ALERT_EVENT_NO_SHOW", null,
								"Locate operation on array", -1, false,
								MaxviewUtil.getRequestEndPoint(dataProcessor),
								MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
								"dummyOldEvent", raidEvent);
					}
					return ret;
				}
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException ec) {
			// An exception produces two response entries: this one with the message, then the one
			// after the try without it.
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), ec.getMessage());
			if (getLogger() != null) {
				getLogger().error(ec);
			}
		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))),
				methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return new StorRet(-9);
	}

	/**
	 * 
	 * @param array        : the array whose split mirror backup is managed
	 * @param parms        : Such as {@link ContainerParms}
	 * @param remirrorType : the split mirror action to perform
	 * @return Successfull/Failed in {@code <StorRet>} type
	 * @Note {@code <Re-mirror Split Backup Array>}
	 */
	public StorRet remirrorSplitBackupArray(CcodeArray array, ContainerParms parms, int remirrorType) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();

		// SelectedNode is written before the data processor is resolved, so this call updates it
		// even when it returns early.
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "remirrorSplitBackupArray";
		AbstractDataProc dataProcessor = null;
		try {
			// The array must belong to an adapter with a RaidSystem; this chain is dereferenced
			// without null checks.
			dataProcessor = (AbstractDataProc) (array.getAdapter().getRaidSystem()).getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error("dataProcessor is null");
				}
				return new StorRet(-9);
			}

			loggerPropertyMap.put("RaidObject", array);
			loggerPropertyMap.put("splitMirrorAction", remirrorType);
			List<String> systemIdentifications = new ArrayList<String>();
			systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// Seven codes are registered here, four of them shared with createSplitMirrorBackup.
			GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(938, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(933, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(915, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(936, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentifications);
			GUIDataModel.getInstance().addEventCodeListMap(304, systemIdentifications);
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propertiesMap = new HashMap<>();
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				// The caller's remirrorType is sent unchanged as splitMirrorAction;
				// createSplitMirrorBackup sends 0 through this same operation.
				propertiesMap.put("splitMirrorAction", remirrorType);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(array, "ManageSplitMirrorBackup",
						propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return retValues.get(0);
			} else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// Direct branch passes parms together with remirrorType to the data processor.
				StorRet ret = dataProcessor.remirrorSplitBackupArray(parms, remirrorType);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException ex) {
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), ex.getMessage());
			// This catch prints the stack trace instead of using the logger, then falls through to
			// the final StorRet(-9).
			ex.printStackTrace();
			MaxviewUtil.methodResponseCallLogger(
					new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		}
		return new StorRet(-9);
	}

	/**
	 * 
	 * @param raidObject {@code <RaidObject>} type
	 * @return the {@code <StorRet>} results of the operations performed
	 * @Note {@code <Set Array Properties>}
	 */
	public ArrayList<StorRet> setArrayProperties(RaidObject raidObject) {
		// Results accumulate in this list; each early failure returns it holding a single
		// StorRet(-9). When nothing needs changing and consolidation is not requested, it comes
		// back empty.
		ArrayList<StorRet> retValues = new ArrayList<StorRet>();
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			
			retValues.add(new StorRet(-9));
			return retValues;
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();

		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "setArrayProperties";
		AbstractDataProc dataProcessor = null;

		// props collects CIM Property objects for the direct branch only; the shared tail walks
		// it, so on the Redfish branch that walk does nothing.
		ArrayList<Property> props = new ArrayList<>();
		// The RaidSystem comes from raidObject.getSystem() here instead of through the adapter,
		// and a null system ends the method with the one-entry failure list.
		final RaidSystem raidSystem = raidObject.getSystem();
		if (raidSystem == null) {
			if (getLogger() != null) {
				getLogger().error("raidSystem is null");
			}
			retValues.add(new StorRet(-9));
			return retValues;
		}
		dataProcessor = (AbstractDataProc) (raidSystem.getGUIfield("dp"));
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			retValues.add(new StorRet(-9));
			return retValues;
		}
		// raidObject must be a CcodeArray; the cast is outside any try, so another type throws
		// ClassCastException to the caller.
		CcodeArray array = (CcodeArray) raidObject;
		// The selected node's ArrayHelper supplies an SSD I/O bypass string that is compared with
		// the dialog's value to decide whether a change is sent.
		ArrayHelper arrayHelper = (ArrayHelper) ((Node) (treeBean.getSelectedNode()).getData()).getHelper();
		SetPropertiesArrayDialogBean setPropertiesArrayDialogBean = (SetPropertiesArrayDialogBean) BackingBean
				.getBackingBean("setPropertiesArrayDialogBean");
		if (setPropertiesArrayDialogBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"setPropertiesArrayDialogBean\") is null");
			}
			retValues.add(new StorRet(-9));
			return retValues;
		}

		if (dataProcessor instanceof RedfishAdapterDataProc) {
			Map<String, Object> propertiesMap = new HashMap<>();
			RedfishAdapterDataProc redfishDataProcessor = (RedfishAdapterDataProc) dataProcessor;

			// SSD I/O bypass is considered only when the array's interface type contains "SSD" in
			// any letter case.
			if (array.getInterfaceTypeStr().toUpperCase().contains("SSD")) {
				if (setPropertiesArrayDialogBean.getSSDIOBypass().equalsIgnoreCase("Enabled")) {
					// With the dialog set to "Enabled", nothing is queued only when the array
					// already has bypass on and the helper's string matches the dialog; otherwise
					// ssdIoBypass true is queued and code 15011 registered. Example: array bypass
					// off, dialog "Enabled" queues true.
					if (array.isSSDIOBypass() && arrayHelper.getSSDIOBypass()
							.equalsIgnoreCase(setPropertiesArrayDialogBean.getSSDIOBypass())) {
					} else {
						propertiesMap.put("ssdIoBypass", true);
						List<String> systemIdentifications = new ArrayList<String>();
						systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
						if (dataProcessor.getManagedSystem() != null) {
							systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
						}
						if (dataProcessor.getCachedConfig() != null) {
							systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(15011, systemIdentifications);
					}
				} else {
					// Any dialog value other than "Enabled" means off: nothing is queued only when
					// the array is already off and the helper matches; for example array on with
					// dialog "Disabled" queues ssdIoBypass false.
					if (!array.isSSDIOBypass() && arrayHelper.getSSDIOBypass()
							.equalsIgnoreCase(setPropertiesArrayDialogBean.getSSDIOBypass())) {
					} else {
						propertiesMap.put("ssdIoBypass", false);
						List<String> systemIdentifications = new ArrayList<String>();
						systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
						if (dataProcessor.getManagedSystem() != null) {
							systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
						}
						if (dataProcessor.getCachedConfig() != null) {
							systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(15011, systemIdentifications);
					}
				}
			}

			// Consolidation is a separate ConsolidateSpace operation sent before the property
			// update, and only its first StorRet is kept.
			if (setPropertiesArrayDialogBean.isConsolidate()) {
				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("OperationName", "ConsolidateSpace");
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retVals = redfishDataProcessor.doOperation(raidObject, "ConsolidateSpace", null);
				MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
				retValues.add(retVals.get(0));
			}
			// SED encryption is only switched on from here: the entry is added when the dialog
			// asks for it, so its value is always true.
			if (setPropertiesArrayDialogBean.isSedEncodeData()) {
				propertiesMap.put("SEDEncryption", setPropertiesArrayDialogBean.isSedEncodeData());
				List<String> systemIdentifications = new ArrayList<String>();
				systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
				if (dataProcessor.getManagedSystem() != null) {
					systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
				}
				if (dataProcessor.getCachedConfig() != null) {
					systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
				}
				GUIDataModel.getInstance().addEventCodeListMap(15013, systemIdentifications);
			}
			// All queued properties go in one setProperties call whose results are appended after
			// any consolidation result.
			if (!propertiesMap.isEmpty()) {
				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("Properties", "SetArrayProperties");
				for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retVals = redfishDataProcessor.setProperties(null, raidObject, propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retVals, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				retValues.addAll(retVals);
			}
			// Failed results are collected by operation name; a property key equal to such a name
			// is skipped, so the cached array keeps its old bypass flag. Example: a failed result
			// named "ssdIoBypass" leaves isSSDIOBypass() unchanged, while a success copies the
			// sent boolean onto the array.
			ArrayList<String> failedProps = new ArrayList<>();
			for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
				StorRet retVaule = retValues.get(retunValueItr);
				if (!retVaule.isSuccessful()) {
					failedProps.add(retVaule.getOperationName());
				}
			}
			for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
				if (failedProps.contains(entry.getKey())) {
					continue;
				} else {
					if (entry.getKey().equals("ssdIoBypass")) {
						array.setSSDIOBypass((boolean) MaxviewUtil.convertToPrimitiveDataType(entry.getValue(), boolean.class));
					}
				}
			}
		} else {
			// Direct branch makes the same decisions but queues CIM Property objects named
			// SPSSDIOBypass and SPSEDEncryption.
			if (array.getInterfaceTypeStr().toUpperCase().contains("SSD")) {
				if (setPropertiesArrayDialogBean.getSSDIOBypass().equalsIgnoreCase("Enabled")) {
					if (array.isSSDIOBypass() && arrayHelper.getSSDIOBypass()
							.equalsIgnoreCase(setPropertiesArrayDialogBean.getSSDIOBypass())) {
					} else {
						Property prop = new Property("SPSSDIOBypass", new BooleanValue(true));
						props.add(prop);
						List<String> systemIdentifications = new ArrayList<String>();
						systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
						if (dataProcessor.getManagedSystem() != null) {
							systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
						}
						if (dataProcessor.getCachedConfig() != null) {
							systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(15011, systemIdentifications);
					}
				} else {
					if (!array.isSSDIOBypass() && arrayHelper.getSSDIOBypass()
							.equalsIgnoreCase(setPropertiesArrayDialogBean.getSSDIOBypass())) {
					} else {
						Property prop = new Property("SPSSDIOBypass", new BooleanValue(false));
						props.add(prop);
						// The property is already queued before this try, so a failure in the
						// event registration is logged without dropping the change.
						try {
							List<String> systemIdentifications = new ArrayList<String>();
							systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(15011, systemIdentifications);
						}catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							if (getLogger() != null) {
								getLogger().error("Exception occured while adding the event code to the list: " + ex);
							}
						}
					}
				}
			}
			if (setPropertiesArrayDialogBean.isSedEncodeData()) {
				Property prop = new Property("SPSEDEncryption", setPropertiesArrayDialogBean.isSedEncodeData());
				props.add(prop);
				try {
					List<String> systemIdentifications = new ArrayList<String>();
					systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
					if (dataProcessor.getManagedSystem() != null) {
						systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
					}
					if (dataProcessor.getCachedConfig() != null) {
						systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(15013, systemIdentifications);
				}catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					if (getLogger() != null) {
						getLogger().error("Exception occured while adding the event code to the list: " + ex);
					}
				}
			}
			// The queued list is wrapped as the single element of an Object array, and the
			// returned list replaces retValues, which is still empty at this point on this branch.
			if (!props.isEmpty()) {
				Object[] setArrayPropertiesArgs = { (Object) props };
				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("Properties", "SetArrayProperties");
				for (Property eachProperty : props) {
					loggerPropertyMap.put(eachProperty.getName(), eachProperty.getValue());
				}
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				retValues = dataProcessor.setArrayProperties(array.getAdapterID(), array.getID(),
						setArrayPropertiesArgs);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			}
			// Here consolidation runs after the property update, so its result is appended last;
			// the Redfish branch orders them the other way round.
			if (setPropertiesArrayDialogBean.isConsolidate()) {
				retValues.add(dataProcessor.consolidateSpace(array.getAdapterID(), array.getID()));
			}
		}
		// Shared tail: failed results are gathered by operation name again, and each Property name
		// is translated with DataProcConstants.setControllerPropertiesOpNameCIMToRaidLib before
		// comparison. A failed SPSSDIOBypass update thus leaves the cached flag as it was, while a
		// successful one sets it from the property value.
		ArrayList<String> failedProps = new ArrayList<>();
		BackingBean.getBackingBean("arraySummaryBean");
		for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
			StorRet retVaule = retValues.get(retunValueItr);
			if (!retVaule.isSuccessful()) {
				failedProps.add(retVaule.getOperationName());
			}
		}
		for (Property prop : props) {
			if (failedProps.contains(DataProcConstants.setControllerPropertiesOpNameCIMToRaidLib(prop.getName()))) {
				continue;
			} else {
				if (prop.getName().equals("SPSSDIOBypass")) {
					array.setSSDIOBypass((boolean) MaxviewUtil.convertToPrimitiveDataType(prop.getValue(), boolean.class));
				}
			}
		}
		return retValues;
	}

	/**
	 * 
	 * @param raidObject : {@code <RaidObject>} type
	 * @return Successfull/Failed in {@code <StorRet>} type
	 * @Note {@code <Stop Array Locate>}
	 */
	public StorRet stopLocateArray(RaidObject raidObject) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "stopLocateArray";
		AbstractDataProc dataProcessor = null;

		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "Locate");

		Adapter adapter = raidObject.getAdapter();
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error("adapter is null");
			}
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc) (adapter.getRaidSystem()).getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}
		List<String> systemIdentifications = new ArrayList<String>();
		systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null) {
			systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
		}
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentifications);
		// Only a CcodeArray is handled; any other object gets StorRet(-9) after code 851 has
		// already been registered.
		if (raidObject instanceof CcodeArray) {
			CcodeArray array = (CcodeArray) raidObject;
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propertiesMap = new HashMap<>();
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				// Option 1 with blink time 0, in contrast to locateArray's option 0 and
				// caller-given duration.
				propertiesMap.put("locateOption", (short) 1);
				propertiesMap.put("locateBlinkTimeSecs", 0);
				loggerPropertyMap.put("locateOption", (short) 1);
				loggerPropertyMap.put("locateBlinkTimeSecs", 0);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);

				// In this method the refresh and dashboard event happen before the response is
				// logged, the reverse of locateArray's order.
				if (retValues.get(0).isSuccessful()) {
					if (!array.getAdapter().supports(203)) {
						communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
					}

					// sending event to GUI alert dashboard
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "ALERT_EVENT_NO_SHOW", null,
							"Stop locate operation on array", -1, false,
							MaxviewUtil.getRequestEndPoint(dataProcessor),
							MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
							"dummyOldEvent", raidEvent);
				}
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return retValues.get(0);
			} else {
				// Direct branch also logs the adapter and array IDs, which the Redfish branch does
				// not add.
				loggerPropertyMap.put("AdapterID", array.getAdapterID());
				loggerPropertyMap.put("ArrayID", array.getID());
				loggerPropertyMap.put("locateOption", (short) 1);
				loggerPropertyMap.put("locateBlinkTimeSecs", 0);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				StorRet ret = dataProcessor.identifyArray(array.getAdapterID(), array.getID(), (short) 1, 0);
				if (ret.isSuccessful()) {
					if (!array.getAdapter().supports(203)) {

						communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
					}

					// sending event to GUI alert dashboard
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "ALERT_EVENT_NO_SHOW", null,
							"Stop locate operation on array", -1, false,
							MaxviewUtil.getRequestEndPoint(dataProcessor),
							MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
							"dummyOldEvent", raidEvent);
				}
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			}

		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))),
				methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return new StorRet(-9);
	}

	/**
	 * 
	 * @param adapter  : the controller that owns the array
	 * @param adapterID: Numeric value
	 * @param arrayID  : Apart from adapter id, one would need its corresponding
	 *                 array id
	 * @param foreignKeyAsArguments : credentials for import secure foreign array
	 * @return Successfull/Failed in {@code <StorRet>} type
	 */
	public StorRet importForeignSEDArray(Adapter adapter, int adapterID, int arrayID, Object[] foreignKeyAsArguments) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode()).getData()).getDisplayName();
		String methodName = "importForeignSEDArray";
		AbstractDataProc dataProcessor = null;
		StorRet ret = null;

		// The dialog bean serves only as a condition for sending the reset key; when it is
		// missing, foreignKeyAsArguments[1] is never read.
		final SetPropertiesArrayDialogBean setPropertiesArrayDialogBean = (SetPropertiesArrayDialogBean) BackingBean
				.getBackingBean("setPropertiesArrayDialogBean");

		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		final Array array = adapter.getArray(arrayID);
		if (array != null) {
			loggerPropertyMap.put("RaidObject", array.getDisplayName());
		}
		loggerPropertyMap.put("OperationName", "ImportForeignArray");

		dataProcessor = (AbstractDataProc) (adapter.getRaidSystem().getGUIfield("dp"));
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}
		List<String> systemIdentifications = new ArrayList<String>();
		systemIdentifications.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentifications.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null) {
			systemIdentifications.add(dataProcessor.getCachedConfig().getHostIP());
		}
		GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentifications);
		GUIDataModel.getInstance().addEventCodeListMap(955, systemIdentifications);

		if (dataProcessor instanceof RedfishAdapterDataProc) {
			Map<String, Object> propertiesMap = new HashMap<>();
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			// foreignKeyAsArguments[0] must be non-null and is sent in its string form under
			// ForeignKey.
			propertiesMap.put("ForeignKey", foreignKeyAsArguments[0].toString());
			loggerPropertyMap.put("ForeignKey", foreignKeyAsArguments[0].toString());
			// The reset key is included only when the dialog bean exists, entry 1 is non-null and
			// its text is not "Not Applicable" in any letter case; otherwise the request carries
			// ForeignKey alone.
			if ((setPropertiesArrayDialogBean != null) && (foreignKeyAsArguments[1] != null)
					&& !foreignKeyAsArguments[1].toString().equalsIgnoreCase("Not Applicable")) {
				propertiesMap.put("ForeignResetKey", foreignKeyAsArguments[1].toString());
				loggerPropertyMap.put("ForeignResetKey", foreignKeyAsArguments[1].toString());
			}
			// Both key names are handed to the request logger together with the map that holds
			// them.
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey",
					"ForeignResetKey");
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter.getArray(arrayID), "ImportForeignArray",
					propertiesMap);
			ret = retValues.get(0);
		} else {
			// The direct branch always passes a reset-key argument, defaulting to "Not applicable"
			// when the conditions above are not met.
			String foreignResetKey = "Not applicable";
			loggerPropertyMap.put("ForeignKey", foreignKeyAsArguments[0].toString());
			if ((setPropertiesArrayDialogBean != null) && (foreignKeyAsArguments[1] != null)
					&& !foreignKeyAsArguments[1].toString().equalsIgnoreCase("Not Applicable")) {
				foreignResetKey = foreignKeyAsArguments[1].toString();
				loggerPropertyMap.put("ForeignResetKey", foreignKeyAsArguments[1].toString());
			}
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey",
					"ForeignResetKey");
			ret = ((GUIDataProc) (Object) dataProcessor).importForeignSEDArray(adapterID, arrayID,
					foreignKeyAsArguments[0].toString(), foreignResetKey);
		}
		// the logging map is shared by later unmasked log calls, so the keys must not stay in it
		loggerPropertyMap.remove("ForeignKey");
		loggerPropertyMap.remove("ForeignResetKey");
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		// A successful import refreshes the managed system's configuration through the
		// communicator; a failure is returned without a refresh.
		if (ret.isSuccessful()) communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
		return ret;
	}

	/**
	 * Consolidates the free space of an array, the same "ConsolidateSpace" request that
	 * setArrayProperties sends when the dialog asks for it.
	 */
	public StorRet consolidateSpace(RaidObject raidObject) {
		// The cast runs before runOperation, so a non-CcodeArray fails here with
		// ClassCastException; the cast array supplies the adapter and array IDs for the direct
		// lambda.
		CcodeArray array = (CcodeArray) raidObject;
		// runOperation receives the log method name, the object, the operation name, an empty
		// property map and two lambdas: the first issues ConsolidateSpace through a Redfish data
		// processor and keeps the first result, the second calls consolidateSpace with the adapter
		// and array IDs.
		return communicator.runOperation("consolidateSpace", raidObject, "ConsolidateSpace", new HashMap<>(),
				redfishDataProc -> redfishDataProc.doOperation(raidObject, "ConsolidateSpace", null).get(0),
				dataProcessor -> dataProcessor.consolidateSpace(array.getAdapterID(), array.getID()));
	}

}
