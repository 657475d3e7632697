package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceListParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.RescanParms;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.AddrCollectionRet;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ServerCommunicator {

	/**
	 * This method is used to upload Drive Images to the managed systems, one
	 * worker thread per list of drives.
	 * 
	 * @param selectedDrives lists of drives to be updated, one list per worker.
	 * @param files          list of firmware files to upload.
	 * @param chunkSize      chunk size of the firmware file.
	 * @return 1 if a collected result has return code -9, otherwise 0
	 */
	public int uploadDriveImagesAtDataCenterLevelToManagedSystems(List<List<DeviceList>> selectedDrives, ArrayList<String> files,
			final int chunkSize) {
		Vector failedSystems = new Vector();
		Vector uploadedSystems = new Vector();
		int retval = 0;
		CountDownLatch countDownLatch = new CountDownLatch(selectedDrives.size());
		final Map<HardDrive, StorRet> result = new ConcurrentHashMap<HardDrive, StorRet>();
		// The current time in milliseconds names the save directory shared by every worker of this
		// call.
		final String saveDirectory = Long.toString(new Date().getTime());
		boolean retFailed = false;
		Map<String, Object> propertiesMap = new HashMap<String, Object>(); 
		// One thread per inner list, and the drives within a list are handled in order. An empty
		// selectedDrives gives a zero latch and an empty result, so the method returns 0.
		for (final List<DeviceList> drivesList : selectedDrives) {
			Runnable worker = new Runnable() {
				@Override
				public void run() {
					try {
						for (DeviceList list : drivesList) {
							HardDrive drive = (HardDrive) list.getRaidObject();
							RaidSystem system = drive.getSystem();
							// A drive with no system is logged and skipped, and the rest of the
							// list continues.
							if (system == null) {
								if (ServerCommunicator.getLogger() != null) {
									ServerCommunicator.getLogger().error(new Object[]{"system is null"});
								}
								continue;
							} else {
								AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
								List<Integer> driveIDList = new ArrayList<Integer>();
								Adapter adapter = drive.getAdapter();
								if (dp != null && dp instanceof RedfishAdapterDataProc) {
									RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
									driveIDList.add(drive.getDeviceID());
									// Only the first entry of files is passed on this path.
									String filePath = SelectFilesBean.getFilePath() + File.separator + File.separator +  files.get(0);
									// mode stays -1 for interface types other than 0x5, 0x2 and
									// 0x8.
									int mode = -1;
									// flash microcode code SAS Drive.
									if (drive.getInterfaceType() == 0x5) {
										mode = 0x7;
									}
									else if (drive.getInterfaceType() == 0x2) {
										// SATA Drive.
										mode = 0x3;
										// SATA drives use 0x3 unless the adapter supports 203, in
										// which case they take the same 0x7 as SAS.
										if(adapter.supports(203))
	            							 mode = 0x7;
									} 
									else if (drive.getInterfaceType() == 0x8) {
											mode = 0xEF;
									}
									// Protect before flashing and unprotect after the wait happen
									// only when the adapter lacks capability 203. The map is
									// shared, so these keys stay in it and also reach
									// updateFirmware.
									if (!adapter.supports(203)) {
										propertiesMap.put("HardDrives", driveIDList);
										propertiesMap.put("allHardDrives", false);
										propertiesMap.put("protect", true);
										redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
									}
									// propertiesMap is one instance for all workers and drives, so
									// mode and packetSize are overwritten on every drive.
									propertiesMap.put("mode", mode);
									propertiesMap.put("packetSize", chunkSize);
									StorRet ret = redfishDataProc.updateFirmware(drive, filePath, propertiesMap);
									// putIfAbsent keeps only the first StorRet stored for each
									// drive. Later protect, unprotect and rescan results never
									// replace it, so the -9 check at the end sees the flash
									// result.
									result.putIfAbsent(drive, ret);
									if (ret.isSuccessful()) {
										Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
										RaidEvent raidEvent = new ClientRaidEvent(redfishDataProc.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
												drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), drive.getInterfaceType() == 0x8 ? JCRMUtil.nls("noActionRequired") :MaxviewUtil.getMsgNls().getString("rebootSystem"));
										raidEvent.setEventCode(15);
										raidEvent.setEventCodeFromServer(15);
										RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
									} else {
										Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
				                        RaidEvent raidEvent = new ClientRaidEvent(redfishDataProc.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, 
				                                        null, drive.getAdapter().getID(), false,
				                                        adapter.getDisplayName(),
				                                        "Physical Drive: Channel: "+drive.getChannelID()+"ID: "+drive.getDeviceID(),
				                                        JCRMUtil.nls("noActionRequired")); 
										raidEvent.setEventCode(15);
										raidEvent.setEventCodeFromServer(15);
										RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
												"dummyOldEvent", raidEvent);
									}
									// Waits 10 seconds after the flash before unprotecting and
									// rescanning. An interrupt is only printed, and the following
									// steps still run.
									try {
										Thread.sleep(10000);
									} catch (InterruptedException exception) {
										exception.printStackTrace();
							          }
									if (!adapter.supports(203)) {
										propertiesMap.put("HardDrives", driveIDList);
										propertiesMap.put("allHardDrives", false);
										propertiesMap.put("protect", false);
										redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
									}
									// Rescan runs after every flash attempt, successful or not.
									ret =  rescan(adapter);
									result.putIfAbsent(drive, ret);
								} else {
									// Images go to each system once. The first drive seen for a
									// system uploads every file, and later drives on the same
									// system go straight to flashing.
									if (!uploadedSystems.contains(system)) {
										for (int j = 0; j < files.size(); j++) {
											String fileName = files.get(j);
											StorRet ret = dp.transferImage(new AdapterParms(adapter.getID()),
													saveDirectory, getFileName(fileName), getByteBlk(fileName));
											result.putIfAbsent(drive, ret);
											// A non-zero return code on any file marks the system
											// failed. The system is still recorded as uploaded, so
											// it is not sent the files again.
											if (ret.getiReturnCode() != 0) {
												failedSystems.addElement(system);
											}
										}
										uploadedSystems.addElement(system);
									}

									// Drives on a system whose transfer failed are skipped
									// entirely: no protect, flash, unprotect or rescan.
									if (!failedSystems.contains(system)) {
										DeviceListParms protectListParms = new DeviceListParms(adapter.getID());
										DeviceListParms unprotectListParms = new DeviceListParms(adapter.getID());
										// Both lists hold the same single device. The unprotect
										// list is used after the wait, under the same capability
										// check.
										if (!adapter.supports(203)) {
											DeviceParms parms = new DeviceParms(drive.getAdapterID(), drive.getChannelID(),
											        drive.getDeviceID(), Integer.MAX_VALUE);
											protectListParms.addDevice(parms);
											unprotectListParms.addDevice(parms);
											AddrCollectionRet dRet = dp.protectHardDriveSet(protectListParms, false, true);
											StorRet ret = dRet.getRet();
											if (ret != null && ServerCommunicator.getLogger() != null) {
												ServerCommunicator.getLogger().info(new Object[]{"Protect HardDrive Set return code as: " + ret.getCcodeReturnCodeStringForLog()});
											}
											result.putIfAbsent(drive, ret);
										}
										DeviceParms parms = new DeviceParms(drive.getAdapterID(), drive.getChannelID(),
										        drive.getDeviceID(), Integer.MAX_VALUE);
										List nameList = new ArrayList();
										for (int l = 0; l < files.size(); l++) {
											String fileName = new File(files.get(l)).getName();
											nameList.add(fileName);
										}

										// flash microcode code SAS Drive.
										if (drive.getInterfaceType() == 0x5) {
											int mode = 0x7;
											boolean vmware = false;
											if (dp instanceof GUIDataProc) {
												GUIDataProc dataProc = (GUIDataProc) dp;
												// An operating system code of '\n' sets the vmware
												// flag passed to the flash call. Data procs other
												// than GUIDataProc always pass false.
												if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == '\n') {
													vmware = true;
												}
											}
											StorRet ret = dp.flashSASMicrocode(parms, drive.getSerialNumber(), saveDirectory,
													nameList, chunkSize, mode, vmware);
											result.putIfAbsent(drive, ret);
											if (ret.isSuccessful()) {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), MaxviewUtil.getMsgNls().getString("rebootSystem"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
										        }
											else {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
						                        RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, 
						                                        null, drive.getAdapter().getID(), false,
						                                        adapter.getDisplayName(),
						                                        "Physical Drive: Channel: "+drive.getChannelID()+"ID: "+drive.getDeviceID(),
						                                        JCRMUtil.nls("noActionRequired")); 
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
														"dummyOldEvent", raidEvent);
										        }
										} else if (drive.getInterfaceType() == 0x2) {
											// SATA Drive.
											int mode = 0x3;
											if (adapter.supports(203))
												mode = 0x7;
											boolean vmware = false;
											if (dp instanceof GUIDataProc) {
												GUIDataProc dataProc = (GUIDataProc) dp;
												if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == '\n') {
													vmware = true;
												}
											}
											StorRet ret = dp.flashSATAMicrocode(parms, drive.getSerialNumber(), saveDirectory,
													nameList, chunkSize, mode,vmware);
											result.putIfAbsent(drive, ret);
											if (ret.isSuccessful()) {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), MaxviewUtil.getMsgNls().getString("rebootSystem"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
										        }
											else {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
						                        RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, 
						                                        null, drive.getAdapter().getID(), false,
						                                        adapter.getDisplayName(),
						                                        "Physical Drive: Channel: "+drive.getChannelID()+"ID: "+drive.getDeviceID(),
						                                        JCRMUtil.nls("noActionRequired")); 
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
														"dummyOldEvent", raidEvent);
										        }
										} else if(drive.getInterfaceType() == 0x8) {
											// Interface 0x8 also goes through flashSATAMicrocode,
											// but with mode 0xEF. Its success event asks for no
											// action instead of a reboot.
											int mode = 0xEF;
											boolean vmware = false;
											if (dp instanceof GUIDataProc) {
												GUIDataProc dataProc = (GUIDataProc) dp;
												if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == '\n') {
													vmware = true;
												}
											}
											StorRet ret = dp.flashSATAMicrocode(parms, drive.getSerialNumber(), saveDirectory, nameList, chunkSize, mode, vmware);
											result.putIfAbsent(drive, ret);
											if (ret.isSuccessful()) {
												Object[] args = new Object[] { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), drive.getInterfaceType() == 0x8 ?JCRMUtil.nls("noActionRequired"): MaxviewUtil.getMsgNls().getString("rebootSystem"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											} else {
												Object[] args = new Object[] { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), JCRMUtil.nls("noActionRequired"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											}
										}
										try {
											Thread.sleep(10000);
										} catch (InterruptedException exception) {
											exception.printStackTrace();
										}
										if (!adapter.supports(203)) {
											AddrCollectionRet dRet = dp.protectHardDriveSet(unprotectListParms, false,
											        false);
											StorRet ret = dRet.getRet();
											result.putIfAbsent(drive, ret);
										}

										// Like the Redfish path, a rescan follows every flash
										// attempt. Capability 86 is passed through to RescanParms.
										StorRet ret = dp.scanForDrives(new RescanParms(adapter.getID(), -1,
										        adapter.supports(86)));
										result.putIfAbsent(drive, ret);
									}
								}
							}
						}
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						if (ServerCommunicator.getLogger() != null) {
							ServerCommunicator.getLogger().error(new Object[]{ex});
						}
						return;
					}
					finally {
						// The count-down is in finally, so every worker releases one count,
						// including one that returned from the catch. The latch starts at the
						// number of drive lists.
						countDownLatch.countDown();
					}
				}
			};
			Thread workerThread = new Thread(worker);
			workerThread.start();
		}
		// Scans whatever results the map holds when this loop runs. A single -9 makes the method
		// return 1. An empty map returns 0.
		for (Map.Entry<HardDrive, StorRet> retValue : result.entrySet()) {
			if (retValue.getValue().getiReturnCode() == -9) {
				retFailed = true;
				break;
			}
			else {
				retFailed = false;
			}
		}
		if (!retFailed) {
			retval = 0;
		} else {
			retval = 1;
		}
		return retval;
	}


}
