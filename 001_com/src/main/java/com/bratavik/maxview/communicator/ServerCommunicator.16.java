package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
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
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ServerCommunicator {
	/**
	 * Uses the same file for all the drives. Also does not show any dialog.
	 */
	public int uploadDriveImagesToManagedSystems(ArrayList<HardDrive> drivesList, ArrayList<String> files,
			int chunkSize) {

		// Returns 0 when every drive flashed, 2 when at least one drive failed, and 1 when an
		// adapter has no system or data processor.
		int retval = 0;

		Vector failedSystems = new Vector();
		Vector uploadedSystems = new Vector();

		Vector uploadedAdapters = new Vector();
		// The millisecond timestamp names a fresh directory per call, shared by every system and
		// adapter in this batch.
		String saveDirectory = Long.toString(new Date().getTime());

		Map adapterDriveMap = new HashMap();

		for (int i = 0; i < drivesList.size(); i++) {
			HardDrive drive = (HardDrive) drivesList.get(i);
			Adapter adapter = drive.getAdapter();
			// Grouping relies on Adapter.equals. The nested scan costs n squared comparisons for n
			// drives.
			if (!uploadedAdapters.contains(adapter)) {
				uploadedAdapters.addElement(adapter);

				ArrayList adapterDrivesList = new ArrayList();
				for (int j = 0; j < drivesList.size(); j++) {
					HardDrive drive2 = (HardDrive) drivesList.get(j);
					if (drive2.getAdapter().equals(adapter)) {
						adapterDrivesList.add(drive2);
					}
				}

				adapterDriveMap.put(adapter, adapterDrivesList);
			}
		}

		// Indexing uploadedAdapters by the map size works because the two always hold the same
		// adapters, each added once, in first-seen order.
		for (int w = 0; w < adapterDriveMap.size(); w++) {
			Adapter adapter = (Adapter) uploadedAdapters.get(w);

			RaidSystem system = adapter.getSystem();
			if (system == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "system is null" });
				}

				// Returning here skips every later adapter and bypasses the partial-success
				// mapping at the end, so 1 also means setup failed.
				return 1;
			}

			AbstractDataProc dataProcessor = (AbstractDataProc) system
					.getGUIfield("dp");

			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "dataProcessor is null" });
				}

				return 1;
			}
			ArrayList drives = (ArrayList) adapterDriveMap.get(adapter);

			StorRet ret = new StorRet();
			List<Integer> driveIDList = new ArrayList<Integer>();

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				for (int w1 = 0; w1 < drives.size(); w1++) {
					HardDrive drive = (HardDrive) drives.get(w1);
					driveIDList.add(drive.getDeviceID());
					// Only the first entry of files is used on this path. An empty files list
					// throws here.
					String filePath = SelectFilesBean.getFilePath() + File.separator + File.separator + files.get(0);
					// Interface types other than 5, 2 and 8 keep mode -1 and are still sent to
					// updateFirmware.
					int mode = -1;
					if (drive.getInterfaceType() == 5) {
						mode = 7;
					} else if (drive.getInterfaceType() == 2) {
						mode = 3;
						if (adapter.supports(203)) {
							mode = 7;
						}
					} else if (drive.getInterfaceType() == 8) {
						mode = 239;
					}

					// driveIDList grows by one ID per drive, so each pass protects every drive
					// handled so far on this adapter, not just the current one.
					if (!adapter.supports(203)) {
						Map<String, Object> propertiesMap = new HashMap<String, Object>();
						propertiesMap.put("HardDrives", driveIDList);
						propertiesMap.put("allHardDrives", false);
						propertiesMap.put("protect", true);
						redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
					}

					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					propertiesMap.put("mode", mode);
					propertiesMap.put("packetSize", chunkSize);
					ret = redfishDataProc.updateFirmware(
							drive, filePath, propertiesMap);
					if (ret.isSuccessful()) {
						Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

						RaidEvent raidEvent = new ClientRaidEvent(
								redfishDataProc.getCachedConfig().getServerName(), 1,
								"driveImageUpdateCompleted",
								args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
								"Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(),
								(drive.getInterfaceType() == 8) ? JCRMUtil.nls("noActionRequired")
										: MaxviewUtil.getMsgNls().getString("rebootSystem"));
						raidEvent.setEventCode(15);
						raidEvent.setEventCodeFromServer(15);
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					} else {
						Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

						RaidEvent raidEvent = new ClientRaidEvent(
								redfishDataProc.getCachedConfig().getServerName(), 4,
								"driveImageUpdateFailed",
								args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
								"Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(),
								JCRMUtil.nls("noActionRequired"));
						raidEvent.setEventCode(15);
						raidEvent.setEventCodeFromServer(15);
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
						retval = 1;
					}

					try {
						// Pauses ten seconds after every drive, so an adapter with 4 drives waits
						// at least 40 seconds on this path.
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

				// Releases every drive ID collected for this adapter in one call after the loop.
				if (!adapter.supports(203)) {
					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					propertiesMap.put("HardDrives", driveIDList);
					propertiesMap.put("allHardDrives", false);
					propertiesMap.put("protect", false);
					redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
				}

				ret = rescan(adapter);

				if (ret != null && getLogger() != null) {
					getLogger().info(
							new Object[] { "Rescan return code as: "
									+ ret.getCcodeReturnCodeStringForLog() });
				}
			} else {
				// The image is transferred once per system. Later adapters on the same system
				// reuse saveDirectory and the files already sent.
				if (!uploadedSystems.contains(system)) {
					for (int j = 0; j < files.size(); j++) {
						String fileName = (String) files.get(j);
						ret = dataProcessor.transferImage(
								new AdapterParms(adapter.getID()),
								saveDirectory,
								getFileName(fileName),
								getByteBlk(fileName));

						// Any file that fails marks the whole system failed, but the remaining
						// files are still sent. A failed transfer does not set retval.
						if (ret.getiReturnCode() != 0) {
							failedSystems.addElement(system);
						}
					}

					uploadedSystems.addElement(system);
				}

				// Adapters on a system whose transfer failed are skipped entirely: no protect,
				// flash, unprotect or rescan.
				if (!failedSystems.contains(system)) {
					DeviceListParms protectListParms = new DeviceListParms(
							adapter.getID());
					DeviceListParms unprotectListParms = new DeviceListParms(
							adapter.getID());

					if (!adapter.supports(203)) {
						for (int w1 = 0; w1 < drives.size(); w1++) {
							HardDrive drive = (HardDrive) drives.get(w1);
							DeviceParms parms = new DeviceParms(drive.getAdapterID(),
									drive.getChannelID(), drive.getDeviceID(),
									Integer.MAX_VALUE);
							protectListParms.addDevice(parms);
							// The same DeviceParms objects go into both lists, so the later
							// unprotect covers exactly the drives protected here.
							unprotectListParms.addDevice(parms);
						}

						AddrCollectionRet dRet = dataProcessor
								.protectHardDriveSet(protectListParms, false,
										true);
						ret = dRet.getRet();
					}

					for (int k = 0; k < drives.size(); k++) {

						HardDrive drive = (HardDrive) drives.get(k);
						DeviceParms parms = new DeviceParms(drive.getAdapterID(),
								drive.getChannelID(), drive.getDeviceID(),
								Integer.MAX_VALUE);

						// Only base names are passed, because the images sit in saveDirectory on
						// the managed system rather than at their local paths.
						List nameList = new ArrayList();
						for (int l = 0; l < files.size(); l++) {
							String fileName = (String) files.get(l);
							fileName = new File(fileName).getName();
							nameList.add(fileName);
						}

						// For an interface type other than 5, 2 or 8, no flash call is made. ret
						// then still holds the previous call's result, and that result picks the
						// event below.
						if (drive.getInterfaceType() == 5) {
							int mode = 7;
							boolean vmware = false;
							// The vmware flag is set only for a GUIDataProc whose managed system
							// reports operating system 10. Every other data processor passes
							// false.
							if ((Object) dataProcessor instanceof GUIDataProc) {
								GUIDataProc dataProc = (GUIDataProc) (Object) dataProcessor;
								if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == 10) {
									vmware = true;
								}
							}

							ret = dataProcessor.flashSASMicrocode(parms,
									drive.getSerialNumber(), saveDirectory,
									nameList, chunkSize, mode, vmware);
						} else if (drive.getInterfaceType() == 2) {
							int mode = 3;
							if (adapter.supports(203)) {
								mode = 7;
							}
							boolean vmware = false;
							if ((Object) dataProcessor instanceof GUIDataProc) {
								GUIDataProc dataProc = (GUIDataProc) (Object) dataProcessor;
								if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == 10) {
									vmware = true;
								}
							}
							ret = dataProcessor.flashSATAMicrocode(parms,
									drive.getSerialNumber(), saveDirectory,
									nameList, chunkSize, mode, vmware);
						} else if (drive.getInterfaceType() == 8) {
							int mode = 0xef;
							boolean vmware = false;
							if ((Object) dataProcessor instanceof GUIDataProc) {
								GUIDataProc dataProc = (GUIDataProc) (Object) dataProcessor;
								if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == 10) {
									vmware = true;
								}
							}
							ret = dataProcessor.flashSATAMicrocode(parms,
									drive.getSerialNumber(), saveDirectory,
									nameList, chunkSize, mode, vmware);
						}

						if (ret.isSuccessful()) {
							Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

							RaidSystem raidSystem = (RaidSystem) dataProcessor.getCachedConfig();
							if (raidSystem != null) {
								RaidEvent raidEvent = new ClientRaidEvent(
										raidSystem.getServerName(), 1,
										"driveImageUpdateCompleted",
										args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
										"Physical Drive: Channel: " + drive.getChannelID() + "ID: "
												+ drive.getDeviceID(),
										(drive.getInterfaceType() == 8)
												? JCRMUtil.nls("noActionRequired")
												: MaxviewUtil.getMsgNls().getString("rebootSystem"));
								raidEvent.setEventCode(15);
								raidEvent.setEventCodeFromServer(15);
								RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
										raidEvent);
							}
						} else {
							Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

							RaidSystem raidSystem = (RaidSystem) dataProcessor.getCachedConfig();
							// retval is set only inside this check, so a failed flash with no
							// cached config is not counted.
							if (raidSystem != null) {
								RaidEvent raidEvent = new ClientRaidEvent(
										dataProcessor.getCachedConfig().getServerName(), 4,
										"driveImageUpdateFailed",
										args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
										"Physical Drive: Channel: " + drive.getChannelID() + "ID: "
												+ drive.getDeviceID(),
										JCRMUtil.nls("noActionRequired"));
								raidEvent.setEventCode(15);
								raidEvent.setEventCodeFromServer(15);
								RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
										raidEvent);
								retval = 1;
							}
						}

					}

					try {
						// Here the pause comes once per adapter, after all its drives, before the
						// unprotect and rescan.
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (!adapter.supports(203)) {
						AddrCollectionRet dRet = dataProcessor
								.protectHardDriveSet(unprotectListParms, false,
										false);
						ret = dRet.getRet();
						if (ret != null && getLogger() != null) {
							getLogger().info(
									new Object[] { "Protect HardDrive Set return code as: "
											+ ret.getCcodeReturnCodeStringForLog() });
						}
					}

					// Rescans the adapter after flashing. The -1 and the capability 86 flag are
					// passed through unchanged.
					ret = dataProcessor.scanForDrives(new RescanParms(
							adapter.getID(), -1, adapter.supports(86)));

					if (ret != null && getLogger() != null) {
						getLogger().info(
								new Object[] { "Scan for drives return code as: "
										+ ret.getCcodeReturnCodeStringForLog() });
					}
				}
			}
		}

		// Some drives failed: report partial success
		if (drivesList != null && drivesList.size() > 0 && retval == 1) {
			// A non-empty batch with any failed drive becomes 2, so callers can tell partial
			// failure from a setup error.
			retval = 2;
		}

		return retval;
	}

	public StorRet uploadImagesToDataCenterAdapters(List<List<DeviceList>> selectedAdapters, ArrayList<String> files,
			int flashMode, int OFACommand, int OFADelay) {
		// Each call gets its own timestamp directory before delegating to performFlashOperation.
		String saveDirectory = Long.toString(new Date().getTime());
		StorRet ret = performFlashOperation(selectedAdapters, files, saveDirectory, flashMode, OFACommand, OFADelay);
		return ret;
	}

	/**
	 * Uses the same file for all tha adapters. Also does not show any dialog.
	 */
	public int uploadImagesToExpanders(ArrayList<SESEnclosureDevice> expandersToUpdate, ArrayList<String> files,
			int chunkSize, int mode, int type) {
		// Returns 0 when all expanders flashed, 2 when some failed, and 1 when an adapter has no
		// system or data processor.
		int retval = 0;

		Vector failedSystems = new Vector();
		Vector uploadedSystems = new Vector();

		Vector uploadedAdapters = new Vector();
		String saveDirectory = Long.toString(new Date().getTime());

		Map adapterDriveMap = new HashMap();

		for (int w = 0; w < expandersToUpdate.size(); w++) {
			Adapter adapter = ((SESEnclosureDevice) expandersToUpdate.get(w)).getAdapter();
			if (!uploadedAdapters.contains(adapter)) {
				uploadedAdapters.addElement(adapter);

				ArrayList adapterDrivesList = new ArrayList();
				for (int j = 0; j < expandersToUpdate.size(); j++) {
					SESEnclosureDevice drive = (SESEnclosureDevice) expandersToUpdate.get(j);
					if (drive.getAdapter().equals(adapter)) {
						adapterDrivesList.add(drive);
					}
				}

				adapterDriveMap.put(adapter, adapterDrivesList);
			}
		}

		for (int z = 0; z < adapterDriveMap.size(); z++) {
			Adapter adapter = ((Adapter) uploadedAdapters.get(z));
			RaidSystem system = adapter.getSystem();
			if (system == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "system is null" });
				}

				return 1;
			}

			AbstractDataProc dataProcessor = (AbstractDataProc) system
					.getGUIfield("dp");

			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "dataProcessor is null" });
				}

				return 1;

			}
			ArrayList drives = (ArrayList) adapterDriveMap.get(adapter);

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				for (int w1 = 0; w1 < drives.size(); w1++) {
					SESEnclosureDevice enclosure = (SESEnclosureDevice) drives.get(w1);

					// As for drives, only the first file is sent on the Redfish path.
					String filePath = SelectFilesBean.getFilePath() + File.separator + File.separator + files.get(0);
					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					propertiesMap.put("mode", mode);
					propertiesMap.put("packetSize", chunkSize);
					propertiesMap.put("type", type);
					StorRet ret = redfishDataProc.updateFirmware(
							enclosure, filePath, propertiesMap);

					String hostname = ((AbstractDataProc) redfishDataProc).getCachedConfig().getServerName();
					EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
					// Events need the tree bean. The selected tree node's name, not the adapter's,
					// becomes the event's source name.
					if (enterPriseTreeBean != null) {
						String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
								.getDisplayName();
						if (ret.isSuccessful()) {
							Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
									enclosure.getEventID() };

							RaidEvent raidEvent = new ClientRaidEvent(
									hostname, 1, "enclosureImageUpdateCompleted",
									args, null, enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
									enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
							raidEvent.setEventCode(14);
							raidEvent.setEventCodeFromServer(14);
							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
									raidEvent);
						} else {
							Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
									enclosure.getEventID() };

							RaidEvent raidEvent = new ClientRaidEvent(
									hostname, 4, "enclosureImageUpdateFailed",
									args, null, enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
									enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
							raidEvent.setEventCode(14);
							raidEvent.setEventCodeFromServer(14);
							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
									raidEvent);
							retval = 1;
						}
					} else {
						if (getLogger() != null) {
							getLogger().error(new Object[] { "enterPriseTreeBean is null" });
						}
					}

				}

			} else {
				if (!uploadedSystems.contains(system)) {
					for (int j = 0; j < files.size(); j++) {
						String fileName = (String) files.get(j);
						StorRet ret = dataProcessor.transferImage(
								new AdapterParms(adapter.getID()),
								saveDirectory,
								getFileName(fileName),
								getByteBlk(fileName));

						if (ret.getiReturnCode() != 0) {
							failedSystems.addElement(system);
						}
					}

					uploadedSystems.addElement(system);
				}

				if (!failedSystems.contains(system)) {
					for (int k = 0; k < expandersToUpdate.size(); k++) {
						SESEnclosureDevice enclosure = (SESEnclosureDevice) expandersToUpdate.get(k);
						DeviceParms parms = new DeviceParms(enclosure.getAdapterID(),
								enclosure.getChannelID(), enclosure.getDeviceID(),
								Integer.MAX_VALUE);

						List nameList = new ArrayList();
						for (int l = 0; l < files.size(); l++) {
							String fileName = (String) files.get(l);
							fileName = new File(fileName).getName();
							nameList.add(fileName);
						}

						StorRet ret = dataProcessor.flashExpanderImage(parms,
								enclosure.getSerialNumber(), saveDirectory,
								nameList, chunkSize, mode, type);
						RaidSystem raidSystem = (RaidSystem) dataProcessor.getCachedConfig();
						if (raidSystem != null) {
							String hostname = raidSystem.getServerName();
							EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
									.getBackingBean("treeBean");
							if (enterPriseTreeBean != null) {
								String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
										.getDisplayName();
								// A null result from flashExpanderImage counts as a failure.
								if (ret != null && ret.isSuccessful()) {
									Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
											enclosure.getEventID() };

									RaidEvent raidEvent = new ClientRaidEvent(
											hostname, 1,
											"enclosureImageUpdateCompleted",
											args, null, enclosure.getAdapter().getID(), false,
											selectedNodeDisplayName, enclosure.getDisplayName(),
											JCRMUtil.nls("notSupported"));
									raidEvent.setEventCode(14);
									raidEvent.setEventCodeFromServer(14);
									RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
											raidEvent);
								} else {
									Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
											enclosure.getEventID() };

									RaidEvent raidEvent = new ClientRaidEvent(
											hostname, 4, "enclosureImageUpdateFailed",
											args, null, enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
											enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
									raidEvent.setEventCode(14);
									raidEvent.setEventCodeFromServer(14);
									RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
											raidEvent);
									retval = 1;
								}
							} else {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "enterPriseTreeBean is null" });
								}
							}
						} else {
							if (getLogger() != null) {
								getLogger().error(new Object[] { "raidSystem is null" });
							}
						}
					}

				}
			}
		}

		// Some expanders failed: report partial success
		if (expandersToUpdate.size() > 0 && retval == 1) {
			return 2;
		}

		return retval;
	}
}
