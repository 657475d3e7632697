package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.fwupdate.AttributesBean;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Runs firmware flashing and configuration refresh against managed systems, starting a thread per
 * adapter group or per system and waiting on a latch before reporting.
 */
public class ServerCommunicator {

	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

	public StorRet performFlashOperation(List<List<DeviceList>> selectedAdapters, ArrayList<String> imagesName,
			final String saveDirectory, final int flashMode, final int OFACommand, final int OFADelay) {
		final AttributesBean attributesBean = (AttributesBean) BackingBean
				.getBackingBean("attributesBean");
		// Workers write to this map concurrently, so it must be thread-safe. putIfAbsent keeps the
		// first result if an adapter appears twice.
		final Map<CcodeAdapter, StorRet> result = new ConcurrentHashMap<>();
		Thread workerThread;
		// There is one worker thread per inner list: lists run in parallel, and adapters inside a
		// list run one after another. An empty outer list gives a zero count and StorRet(0) at
		// once.
		final CountDownLatch countDownLatch = new CountDownLatch(selectedAdapters.size());
		boolean retFailed = false;
		final EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		for (final List<DeviceList> adapterslist : selectedAdapters) {

			Runnable worker = new Runnable() {
				@Override
				public void run() {

					try {

						for (DeviceList list : adapterslist) {
							CcodeAdapter adapter = (CcodeAdapter) list.getRaidObject();
							RaidSystem system = adapter.getRaidSystem();
							AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
							if (dp == null) {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "raidSystem is null" });
								}
								continue;
							}
							int imageCount = 0;
							if (dp instanceof RedfishAdapterDataProc) {
								RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
								boolean toggleImage = false;
								boolean flashTwice = false;
								// Mode 0 toggles the image with no file, and mode 2 flashes twice.
								// Modes 1 and 3, and any other value, leave both flags false.
								if (flashMode == 0) {
									toggleImage = true;
								} else if (flashMode == 1) {
									flashTwice = false;
								} else if (flashMode == 2) {
									flashTwice = true;
								} else if (flashMode == 3) {
									toggleImage = false;
									flashTwice = false;
								}
								Map<String, Object> propertiesMap = new HashMap<>();
								propertiesMap.put("skipOEMCheck", false);
								propertiesMap.put("oneShot", false);
								propertiesMap.put("Toggle", toggleImage);
								propertiesMap.put("FlashTwice", flashTwice);
								propertiesMap.put("ofaCommand", OFACommand);
								propertiesMap.put("delay", OFADelay);
								String filePath;
								// An empty path is sent when toggling, on an OFA soft reset, or
								// when no image was chosen.
								if (toggleImage || attributesBean.isOFASoftReset() || imagesName.size() <= 0) {
									filePath = "";
								} else {
									filePath = SelectFilesBean.getFilePath() + File.separator + File.separator
											+ imagesName.get(imageCount);
								}
								StorRet ret = redfishDataProc.updateFirmware(adapter, filePath, propertiesMap);
								result.putIfAbsent(adapter, ret);
								// The firmware-complete event with the reboot prompt goes out only
								// after a successful flash under these conditions. Both the
								// Redfish and the other branch raise the same event.
								if (ret.isSuccessful() && OFACommand == 255
										&& adapter.supports(203)) {
									String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode()
											.getData()).getDisplayName();
									Object[] stringArgs = { adapter.getDisplayID(), adapter.getAdapterTypeName(),
											adapter.getSerialNumber(), adapter.getPhysicalSlot() };
									RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(),
											1, "ALERT_EVENT",
											null, JCRMUtil.nls("eventControllerFirmwareUpgradeComplete", stringArgs),
											-1, false, selectedNodeDisplayName, adapter.getDisplayName(),
											MaxviewUtil.getMsgNls().getString("rebootSystem"));
									raidEvent.setEventCode(13);
									raidEvent.setEventCodeFromServer(13);
									RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
								}
								imageCount++;
								continue;
							}
							DeviceParms parms = new DeviceParms(adapter.getID(), Integer.MAX_VALUE, Integer.MAX_VALUE,
									Integer.MAX_VALUE);
							String imageNames;
							// An empty image list sends a single space as the name, not an empty
							// string.
							if (imagesName.isEmpty())
								imageNames = " ";
							else
								imageNames = imagesName.get(0);
							boolean vmware = false;
							if (dp.getManagedSystem().getLoginInfo()
									.getOperatingSystem() == '\n')
								vmware = true;
							StorRet ret = dp.flashImage(parms, adapter.getSerialNumber(), saveDirectory, imageNames,
									vmware, flashMode, OFACommand, OFADelay);
							result.putIfAbsent(adapter, ret);
							if (ret.isSuccessful() && OFACommand == 255
									&& adapter.supports(203)) {
								String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
										.getDisplayName();
								Object[] stringArgs = { adapter.getDisplayID(), adapter.getAdapterTypeName(),
										adapter.getSerialNumber(), adapter.getPhysicalSlot() };
								RaidSystem raidSystem = dp.getCachedConfig();
								if (raidSystem != null) {
									RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
											1, "ALERT_EVENT",
											null, JCRMUtil.nls("eventControllerFirmwareUpgradeComplete", stringArgs),
											-1, false, selectedNodeDisplayName, adapter.getDisplayName(),
											MaxviewUtil.getMsgNls().getString("rebootSystem"));
									raidEvent.setEventCode(13);
									raidEvent.setEventCodeFromServer(13);
									RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
								} else {
									if (getLogger() != null) {
										getLogger().error(new Object[] { "raidSystem is null" });
									}
								}
							}
						}
					}
					catch (MissingResourceException | ClassCastException ex) {
						if (getLogger() != null) {
							getLogger().error(new Object[] { ex });
						}
					} finally {
						// Counting down in finally releases the latch even when run() ends on an
						// uncaught exception, so the await below never waits on a finished worker.
						countDownLatch.countDown();
					}
				}
			};
			workerThread = new Thread(worker);
			workerThread.start();
		}
		try {
			// If interrupted, the check below runs on whatever results have been stored so far,
			// while the workers keep running.
			countDownLatch.await();
		} catch (InterruptedException e) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}

		// Only a -9 code marks the batch as failed. Any other code, and adapters skipped for a
		// missing data processor (they have no entry), still yield StorRet(0). The break keeps a
		// found -9 from being cleared by later entries.
		for (Map.Entry<CcodeAdapter, StorRet> retValue : result.entrySet()) {
			if (retValue.getValue().getiReturnCode() == -9) {
				retFailed = true;
				break;
			} else {
				retFailed = false;
			}
		}
		if (!retFailed) {
			return new StorRet(0);
		} else {
			return new StorRet(-9);
		}
	}

	/**
	 * Flashes one adapter on the calling thread. A missing system or data processor gives -9
	 * before anything is sent.
	 */
	public StorRet performFlashOperation(RaidSystem system, Adapter adapter, ArrayList<String> imagesName,
			final String saveDirectory, final int flashMode, final int OFACommand, final int OFADelay) {
		if (system == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "system is null" });
			}
			return new StorRet(-9);
		}
		AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
		if (dp == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		StorRet ret;
		AttributesBean attributesBean = (AttributesBean) BackingBean
				.getBackingBean("attributesBean");
		int imageCount = 0;
		if (dp instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
			boolean toggleImage = false;
			boolean flashTwice = false;
			if (flashMode == 0) {
				toggleImage = true;
			} else if (flashMode == 1) {
				flashTwice = false;
			} else if (flashMode == 2) {
				flashTwice = true;
			} else if (flashMode == 3) {
				toggleImage = false;
				flashTwice = false;
			}

			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("skipOEMCheck", false);
			propertiesMap.put("oneShot", false);
			propertiesMap.put("Toggle", toggleImage);
			propertiesMap.put("FlashTwice", flashTwice);
			propertiesMap.put("ofaCommand", OFACommand);
			propertiesMap.put("delay", OFADelay);
			String filePath;
			if (toggleImage || attributesBean.isOFASoftReset() || imagesName.size() <= 0) {
				filePath = "";
			} else {
				filePath = SelectFilesBean.getFilePath() + File.separator + File.separator + imagesName.get(imageCount);
			}
			ret = redfishDataProc.updateFirmware(adapter, filePath, propertiesMap);
		} else {
			DeviceParms parms = new DeviceParms(adapter.getID(), Integer.MAX_VALUE, Integer.MAX_VALUE,
					Integer.MAX_VALUE);
			String imageNames;
			if (imagesName.isEmpty()) {
				imageNames = " ";
			} else {
				imageNames = imagesName.get(0);
			}
			boolean vmware = false;
			if (dp.getManagedSystem().getLoginInfo()
					.getOperatingSystem() == '\n') {
				vmware = true;
			}
			ret = dp.flashImage(parms, adapter.getSerialNumber(), saveDirectory, imageNames, vmware, flashMode,
					OFACommand, OFADelay);
		}
		if (ret.isSuccessful() && OFACommand == 255
				&& adapter.supports(203)) {
			EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// Even after a successful flash, a missing tree bean turns the result into -9.
			if (enterPriseTreeBean == null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
				return new StorRet(-9);
			}
			RaidSystem raidSystem = dp.getCachedConfig();
			if (raidSystem != null) {
				String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
						.getDisplayName();
				Object[] stringArgs = { adapter.getDisplayID(), adapter.getAdapterTypeName(),
						adapter.getSerialNumber(), adapter.getPhysicalSlot() };
				RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
						1, "ALERT_EVENT", null,
						JCRMUtil.nls("eventControllerFirmwareUpgradeComplete", stringArgs), -1, false,
						selectedNodeDisplayName, adapter.getDisplayName(),
						MaxviewUtil.getMsgNls().getString("rebootSystem"));
				raidEvent.setEventCode(13);
				raidEvent.setEventCodeFromServer(13);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
						"dummyOldEvent", raidEvent);
			} else {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "RaidSystem is null" });
				}
			}
		}
		// Otherwise the flash result is returned as is, whether or not the completion event could
		// be raised.
		return ret;
	}

	/**
	 * Refreshes every reachable managed system in parallel, then updates the enterprise tree. In
	 * simulator mode the simulator does the refresh instead.
	 */
	public void refreshConfiguration() {
		if (JCRMAgentParameters.isSimulator()) {
			ServerCommunicatorSimulator.getInstance().refreshConfiguration();
			return;
		}

		final String methodName = "refreshConfiguration";
		List<ManagedSystem> systems = new ArrayList<>();

		Launch launch = Launch.getLaunch();
		ManagedSystems managedSystems = launch.getManagedSystems();
		if (managedSystems != null) {
			Vector<ManagedSystem> managedSystemVector = managedSystems.getManagedSystems();
			if (managedSystemVector != null && !managedSystemVector.isEmpty()) {
				// Unreachable systems are left out entirely, so they get neither a worker nor a
				// latch count.
				for (ManagedSystem eachManagedSystem : managedSystemVector) {
					if (eachManagedSystem.isReachable()) {
						systems.add(eachManagedSystem);
					}
				}
			}
		}
		Runnable worker;
		final CountDownLatch countDownLatch = new CountDownLatch(systems.size());
		for (ManagedSystem system : systems) {
			final RaidSystem raidSystem = system.getRaidSystemForTree();
			// Returning here skips the wait and the tree update. Workers already started for
			// earlier systems keep running with nobody waiting for them.
			if (raidSystem == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "raidSystem is null" });
				}
				return;
			}
			final AbstractDataProc dp = (AbstractDataProc) raidSystem.getGUIfield("dp");
			if (dp == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return;
			}
			worker = new Runnable() {
				@Override
				public void run() {
					try {
						// The data processor is looked up again inside the worker. If it is gone
						// by then, the worker only counts down.
						AbstractDataProc dataProcessor = (AbstractDataProc) raidSystem.getGUIfield("dp");
						if (dataProcessor != null) {
							boolean retVal = false;
							retVal = dataProcessor.refreshConfiguration();
							loggerPropertyMap.put("System", raidSystem.getServerName());
							loggerPropertyMap.put("OperationName", "RefreshConfiguration");
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
									MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							RaidSystem dataProcsystem = dataProcessor.getCachedConfig();
							if (dataProcsystem != null) {
								Object[] args = new Object[] { null, dataProcsystem.getServerName(),
										dataProcsystem.getServerName() };
								// Success and failure raise the same "System refreshed" event.
								// They differ only in the logged response, StorRet(0) versus
								// StorRet(-9).
								if (retVal) {
									MaxviewUtil
											.methodResponseCallLogger(
													new ArrayList<>(
															Arrays.asList(new StorRet(0))),
													methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
													Thread.currentThread().getName(), null);
									// When isRefresh() holds, a shown alert with event code 12 is
									// sent. Otherwise a no-show alert is sent without setting an
									// event code.
									if (isRefresh()) {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT", args, "System refreshed", -1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										raidEvent.setEventCode(12);
										raidEvent
												.setEventCodeFromServer(12);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
									} else {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT_NO_SHOW", args, "System refreshed",
												-1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
									}
								} else {
									MaxviewUtil
											.methodResponseCallLogger(
													new ArrayList<>(
															Arrays.asList(new StorRet(-9))),
													methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
													Thread.currentThread().getName(), null);
									if (isRefresh()) {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT", args, "System refreshed", -1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										raidEvent.setEventCode(12);
										raidEvent
												.setEventCodeFromServer(12);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);

									} else {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT_NO_SHOW", args, "System refreshed",
												-1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);

									}
								}
							} else {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "RaidSystem is null" });
								}
							}
						}
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						MaxviewUtil.methodResponseCallLogger(
								new ArrayList<>(Arrays.asList(new StorRet(-9))),
								methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(),
								ex.getMessage());
					} finally {
						countDownLatch.countDown();
					}
				}
			};
			RaidSystem dataProcRaidSystem = dp.getCachedConfig();
			if (dataProcRaidSystem != null) {
				Thread workerThread = new Thread(worker, "Refresh Thread : " + dataProcRaidSystem.getServerName());
				workerThread.start();
			} else {
				// no worker runs for this system, so its count is released here
				countDownLatch.countDown();
			}
		}
		// Each system either starts a worker or counts down itself, so the count reaches zero once
		// every started worker ends.
		if (countDownLatch.getCount() > 0) {
			try {
				countDownLatch.await();
			} catch (InterruptedException e) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { e });
				}
			}
		}
		// The tree is rebuilt only after all refresh workers have finished or the wait was
		// interrupted.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean != null) {
			treeBean.updateTree();
		}
	}

}
