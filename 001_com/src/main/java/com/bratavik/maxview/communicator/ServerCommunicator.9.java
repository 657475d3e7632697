package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.RescanParms;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ServerCommunicator {

	private static ControllerServerCommunicator controllerServerCommunicator;
	private static ArrayDeviceServerCommunicator arrayDeviceServerCommunicator;
	private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;
	/**
	 * Shared by all calls on this instance and by the refresh thread. Keys are never removed, so
	 * values from an earlier call (such as asynchronousRescanMode) remain in later request logs.
	 * Entries are logged in insertion order.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

	public void refreshIndividualSystemConfiguration(final ManagedSystem ms, final String methodName) {
		// Runs the refresh on its own thread so the caller returns at once. The thread first waits
		// for the operation's own event and only forces a full refreshConfiguration if that event
		// never arrives.
		Thread refreshIndividualSystemConfigurationThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				long startTime = Instant.now().getEpochSecond();
				AbstractDataProc dp = null;
				boolean flag = false;
				try {
					// Wait up to 30 seconds for the expected event before forcing a refresh
					while((Instant.now().getEpochSecond() - startTime < 30)) { 
						if (GUIDataModel.getInstance().isExpectedEventReceived() || GUIDataModel.getInstance().isExpectedEventReceivedBeforeClosingStatusDialog()) {
							break;
						}
						TimeUnit.SECONDS.sleep(2);
					}
					// Checked again after the loop because it also ends on timeout. An event that
					// lands during the last sleep still skips the forced refresh.
					if (!GUIDataModel.getInstance().isExpectedEventReceived() && !GUIDataModel.getInstance().isExpectedEventReceivedBeforeClosingStatusDialog()) {
						GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
						if (getLogger() != null) {
							getLogger().info(new Object[] { "Event did not received after operation performed, so calling the refresh configuration" });
						}
						try {
							// Cleared before refreshing, so only an event that arrives after this
							// point counts for the next operation.
							GUIDataModel.getInstance().setExpectedEventReceived(false);
							loggerPropertyMap.put("SelectedNode", "Operation");
							if (ms != null) {
								RaidSystem raidSystem = ms.getRaidSystemForTree();
								if (raidSystem != null) {
									dp = (AbstractDataProc) raidSystem.getGUIfield("dp");
									if (dp != null) {
										loggerPropertyMap.put("systemName", raidSystem.getServerName());
										loggerPropertyMap.put("OperationName", "RefreshConfiguration");
										MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
												MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName());
										// flag stays false unless refreshConfiguration returns
										// true. The finally block below logs StorRet 0 or -9 from
										// it, so an exception is also logged as -9.
										flag = dp.refreshConfiguration();
										// Fire an event with the refresh result
										RaidSystem refreshedConfig = dp.getCachedConfig();
										if (refreshedConfig != null) {
											Object[] args = new Object[3];
											args[0] = null;
											args[1] = refreshedConfig.getServerName();
											args[2] = refreshedConfig.getServerName();
											RaidEvent raidEvent = null;
											if(flag) {
												raidEvent = new ClientRaidEvent(refreshedConfig.getServerName(), 1,
														"ALERT_EVENT_NO_SHOW", args, "System refreshed", -1,
														EventHandler.createId(refreshedConfig.getServerName(), null, "HOST"));
											}else {
												raidEvent = new ClientRaidEvent(refreshedConfig.getServerName(), 1,
														"ALERT_EVENT_NO_SHOW", args, "System refresh failed", -1,
														EventHandler.createId(refreshedConfig.getServerName(), null, "HOST"));
											}
											RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											setRefresh(false);
											// Order is server name first, then host IP.
											List<String> hostnameList = new ArrayList<>(2);
											hostnameList.add(raidSystem.getServerName());
											hostnameList.add(raidSystem.getHostIP());
											RedfishEventProcessor.getInstance().firePropertyChange("TaskEvent", "dummyOldEvent", hostnameList);
										} else {
											if (getLogger() != null) {
												getLogger().error(new Object[] { "dataProcessor is null" });
											}
											GUIDataModel.getInstance().setExpectedEventReceived(false);
											GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
										}
									} else {
										if (getLogger() != null) {
											getLogger().error(new Object[] { "raidSystem is null" });
										}
										GUIDataModel.getInstance().setExpectedEventReceived(false);
										GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
									}
								} else {
									if (getLogger() != null) {
										getLogger().error(new Object[] { "raidSystem is null" });
									}
									GUIDataModel.getInstance().setExpectedEventReceived(false);
									GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
								}
							} else {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "managedSystem is null" });
								}
								GUIDataModel.getInstance().setExpectedEventReceived(false);
								GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
							}
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
							GUIDataModel.getInstance().setExpectedEventReceived(false);
							GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
							if (getLogger() != null) {
								getLogger().error(new Object[] { e });
							}
							MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
									MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), e.getMessage());
						} finally {
							// Always logs a response for the forced refresh, whatever happened
							// above.
							if (flag) {
								MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))), methodName,
										MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
							} else {
								MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
										MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
							}
						}
					}else {
						if (getLogger() != null) {
							getLogger().info(new Object[] { "Event received after operation performed, so skipping the refresh configuration" });
						}
						GUIDataModel.getInstance().setExpectedEventReceived(false);
						GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
						GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
					}
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | InterruptedException e) {
					if (getLogger() != null) {
						getLogger().error(new Object[] { "Exception occured while calling system refresh configuration", e });
					}
					GUIDataModel.getInstance().setExpectedEventReceived(false);
					GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
					GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
				} catch (RuntimeException re) {
					if (getLogger() != null) {
						getLogger().error(new Object[] { "Exception occured while calling system refresh configuration", re });
					}
					GUIDataModel.getInstance().setExpectedEventReceived(false);
					GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
					GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
				} finally {
					// All three expected-event flags are reset on every path, including the skip
					// path and exceptions, so the next operation starts with none of them set.
					GUIDataModel.getInstance().setExpectedEventReceived(false);
					GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
					GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
					// Always fire a refresh event for the local host
					Object[] args = new Object[3];
					args[0] = null;
					args[1] = MaxviewUtil.getMsgNls().getString("localHostName");
					args[2] = MaxviewUtil.getMsgNls().getString("localHostName");
					RaidEvent raidEvent = null;
					raidEvent = new ClientRaidEvent(MaxviewUtil.getMsgNls().getString("localHostName"), 1,
							"ALERT_EVENT_NO_SHOW", args, "System refreshed", -1,
							EventHandler.createId(MaxviewUtil.getMsgNls().getString("localHostName"), null, "HOST"));
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				}
			}
		}, "LifeCycleOperationRefreshConfigurationThread");
		// Daemon, so a refresh still waiting out its 30 seconds does not keep the JVM alive.
		refreshIndividualSystemConfigurationThread.setDaemon(true);
		refreshIndividualSystemConfigurationThread.start();
	}

	/**
	 * Delegates to the shared static communicator, which must be set before any of these
	 * delegating methods is called.
	 */
	public StorRet refreshSEDSecurityStatus(RaidObject ro, boolean lockedOnly) {
		return physicalDeviceServerCommunicator.refreshSEDSecurityStatus(ro, lockedOnly);
	}

	public StorRet remirrorSplitBackupArray(CcodeArray target, ContainerParms cp, int remirrorType) {
		return arrayDeviceServerCommunicator.remirrorSplitBackupArray(target, cp, remirrorType);
	}

	/**
	 * ro must be an Adapter, otherwise the cast throws ClassCastException. Returns -9 when the
	 * system has no "dp" data processor.
	 */
	public StorRet removeSimulatedAdapter(RaidObject ro) {
		StorRet retVal = null;
		Adapter controller = (Adapter) ro;
		// The message uses the adjusted ID, while the removal itself uses getID().
		Object[] arg = { new Integer(controller.getAdjustedID()) };
		AbstractDataProc dataProcessor = (AbstractDataProc)controller.getRaidSystem().getGUIfield("dp");
		if(dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		// For any other data processor type nothing is removed and null is returned, but the
		// removal event below is still fired when a cached config exists.
		if ((Object) dataProcessor instanceof GUIDataProc) {
			retVal = dataProcessor.removeSimulatedAdapter(new AdapterParms(controller.getID()));
		}
		RaidSystem raidSystem = dataProcessor.getCachedConfig();
		if(raidSystem != null) {
			RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
					1, "ALERT_EVENT",
					arg,
					JCRMUtil.nls("guiEventInfSimulatorControllerRemoved", arg), -1, 
					EventHandler.createId(raidSystem.getServerName(), null, "HOST"));
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
		}else {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "raidSystem is null" });
			}
		}
		return retVal;
	}

	/**
	 * Returns -9 without logging a request when the tree bean or the data processor is missing. ro
	 * must be an Adapter.
	 */
	public StorRet rescan(RaidObject ro) {
		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		if (enterPriseTreeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		// Expects a selected node in the tree; its display name goes into the request log and the
		// event.
		String displayName = ((Node) enterPriseTreeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", displayName);
		String methodName = "rescan";
		AbstractDataProc dataProcessor = null;
		StorRet ret = null;
		Adapter controller = (Adapter) ro;
		dataProcessor = (AbstractDataProc)controller.getRaidSystem().getGUIfield("dp");
		if(dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		Object[] arg = { controller.getDisplayName(), controller.getAdapterTypeName(),
				controller.getSerialNumber(), controller.getPhysicalSlot() };
		Node node = (Node) enterPriseTreeBean.getSelectedNode().getData();
		loggerPropertyMap.put("RaidObject", ro);
		
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			// Support flag 86 selects asynchronous rescan mode on both paths.
			boolean asynchronousRescanMode = controller.supports(86);
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			propertiesMap.put("asynchronousRescanMode", asynchronousRescanMode);
			loggerPropertyMap.put("asynchronousRescanMode", asynchronousRescanMode);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(ro, "RescanController", propertiesMap);
			// Only the first StorRet from doOperation is used as the result.
			ret = retValues.get(0);
		} else {
			boolean asynchronousRescanMode = controller.supports(86);
			loggerPropertyMap.put("asynchronousRescanMode", asynchronousRescanMode);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ret = dataProcessor.scanForDrives(new RescanParms(controller.getID(), -1,
					asynchronousRescanMode));
		}
		// On success, event codes 16 and 407 are registered against every known identifier of this
		// system (endpoint, then unique ID and host IP when present). This lets later server
		// events for the rescan be matched to it.
		if(ret.isSuccessful()) {
			List<String> systemIdentificationList = new ArrayList<String>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if(dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if(dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			GUIDataModel.getInstance().addEventCodeListMap(16, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(407, systemIdentificationList);

			// The cached config must be non-null here, as the server name is read without a check.
			RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
					1,
					"guiEventInfScanDrivesStarted", arg, JCRMUtil.nls(
							"guiEventInfScanDrivesStarted", arg),
					controller.getID(), node.getDisplayName(), controller.getDisplayName(), JCRMUtil.nls("noActionRequired"));
			// The local event carries code 16, the same code registered above, both as its own
			// code and as the server code.
			raidEvent.setEventCode(16);
			raidEvent.setEventCodeFromServer(16);
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return ret;
	}

	/**
	 * ret starts at -9, so a missing data processor or one of neither supported type returns
	 * failure without a request log.
	 */
	public StorRet restoreConfig(Adapter controller, 
			   byte[] data, 
			   String filename, 
			   int force, 
			   boolean slotIDFlag) {
		
		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		if(enterPriseTreeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] {"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			return new StorRet(-9);
		}
		String displayName = ((Node)enterPriseTreeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", displayName);
		String methodName = "restoreConfig";
		AbstractDataProc dataProcessor = null;
		StorRet ret = new StorRet(-9);
		dataProcessor = (AbstractDataProc)controller.getRaidSystem().getGUIfield("dp");
		
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			// The Redfish path passes the raw bytes and the file name, and the values go under the
			// keys "forceOption" and "slotIdFlag".
			propertiesMap.put("forceOption", force);
			propertiesMap.put("slotIdFlag", slotIDFlag);
			loggerPropertyMap.put("System", redfishDataProc.getServerName());
			loggerPropertyMap.put("forceOption", force);
			loggerPropertyMap.put("slotIdFlag", slotIDFlag);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			
			ret = redfishDataProc.restoreConfiguration(controller, filename, data, force, slotIDFlag);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		}else if ((Object) dataProcessor instanceof GUIDataProc) {
			int ctrlID = controller.getID();
			// The GUIDataProc path takes the configuration as text, decoding data as UTF-8, and
			// does not use filename.
			String config = new String(data, StandardCharsets.UTF_8);
			loggerPropertyMap.put("System", MaxviewUtil.getRequestEndPoint(dataProcessor));
			loggerPropertyMap.put("forceOption", force);
			loggerPropertyMap.put("slotIdFlag", slotIDFlag);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			
			Object dataProc = controller.getRaidSystem().getGUIfield("dp");
			
			if (dataProc != null) {
				ret = (StorRet) ((GUIDataProc) dataProc).restoreConfig(ctrlID, config, force, slotIDFlag);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			} else {
				if (getLogger() != null) {
					getLogger().error(new Object[] {"dataProc is null"});
				}
			}
		}
		return ret;
	}

	public StorRet revertALLSEDDrivesToOriginalFactoryState(RaidObject ro, List<Integer> securedDeviceIDs) {
		return controllerServerCommunicator.revertALLSEDDrivesToOriginalFactoryState(ro, securedDeviceIDs);
	}

	public StorRet revertSEDDrivesToOriginalFactoryState(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.revertSEDDrivesToOriginalFactoryState(raidObject);
	}

}
