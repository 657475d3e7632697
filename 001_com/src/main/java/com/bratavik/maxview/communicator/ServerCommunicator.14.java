package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Runs expander firmware updates for groups of SES enclosures, with one thread per group.
 */
public class ServerCommunicator {

	/**
	 * Threaded approach: each group of enclosures or expanders is handled on its own thread.
	 * 
	 * @param selectedEnclosuresOrExpanders
	 * @param files
	 * @param chunkSize
	 * @param mode
	 * @param type
	 * @return 1 if any update returned -9, otherwise 0
	 */
	public int uploadDataCenterLevelImagesToExpanders(final List<List<DeviceList>> selectedEnclosuresOrExpanders,
			final ArrayList<String> files, int chunkSize, int mode, int type) {
		Vector failedSystems = new Vector();
		Vector<RaidSystem> uploadedSystems = new Vector<RaidSystem>();
		Vector uploadedAdapters = new Vector();
		int retval = 0;
		// Sized to the number of groups. Each worker counts down exactly once in its finally
		// block, so await returns only after every group's thread has ended, whether it finished
		// or threw.
		final CountDownLatch countDownLatch = new CountDownLatch(selectedEnclosuresOrExpanders.size());
		// Workers write here concurrently. putIfAbsent keeps the first result recorded for an
		// enclosure.
		final Map<SESEnclosureDevice, StorRet> result = new ConcurrentHashMap();
		// All workers share this millisecond timestamp as the directory name, so every transfer
		// made by this call goes to the same directory.
		final String saveDirectory = Long.toString((new Date()).getTime());
		boolean retFailed = false;
		// Each inner list gets its own thread. Enclosures within a list are handled one after
		// another.
		for (final List<DeviceList> expandersList : selectedEnclosuresOrExpanders) {
			Runnable worker = new Runnable() {
				@Override
				public void run() {
					try {
						for (DeviceList list : expandersList) {
							SESEnclosureDevice enclosure = (SESEnclosureDevice) list.getRaidObject();
							RaidSystem system = enclosure.getSystem();
							if (system == null) {
								if (getLogger() != null)
									getLogger().error(new Object[] { "enterPriseTreeBean is null" });
								continue;
							}

							AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
							if (dp == null) {
								if (getLogger() != null)
									getLogger().error(new Object[] { "dataProc is null" });
								continue;
							}

							// The Redfish path sends only the first file, with mode, chunk size
							// and type passed as properties. It then skips the transfer and flash
							// steps below. An empty file list throws IndexOutOfBoundsException
							// here, which ends this group's worker.
							if (dp instanceof RedfishAdapterDataProc) {
								RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
								String filePath = SelectFilesBean.getFilePath() + File.separator + File.separator
										+ files.get(0);
								Map<String, Object> propertiesMap = new HashMap<String, Object>();
								propertiesMap.put("mode", mode);
								propertiesMap.put("packetSize", chunkSize);
								propertiesMap.put("type", type);
								StorRet ret = redfishDataProc.updateFirmware(enclosure, filePath, propertiesMap);
								String hostname = redfishDataProc.getCachedConfig()
										.getServerName();
								EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
										.getBackingBean("treeBean");
								// Without the tree bean, neither an event nor a result is
								// recorded, so this enclosure cannot affect the return value.
								if (enterPriseTreeBean != null) {
									String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode()
											.getData()).getDisplayName();

								    if (ret.isSuccessful()) {
								    	Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
														enclosure.getEventID() };
								    	RaidEvent raidEvent = new ClientRaidEvent(hostname, 1,
												"enclosureImageUpdateCompleted", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
				    					result.putIfAbsent(enclosure, ret);
									} else {
										Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
												enclosure.getEventID() };
										RaidEvent raidEvent = new ClientRaidEvent(hostname, 4,
										"enclosureImageUpdateFailed", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
										result.putIfAbsent(enclosure, ret);
									}
								}
								continue;
							}
							// These vectors are shared by all worker threads, not just this group.
							if (!uploadedAdapters.contains(enclosure.getAdapter())) {
								uploadedAdapters.addElement(enclosure.getAdapter());
							}
							// Images are transferred once per system. Later enclosures on the same
							// system reuse what is already in saveDirectory.
							if (!uploadedSystems.contains(system)) {
								// transfer image

								for (int imageFileIter = 0; imageFileIter < files.size(); ++imageFileIter) {
									String fileName = files.get(imageFileIter);

									StorRet ret = dp.transferImage(new AdapterParms(enclosure.getAdapterID()),
											saveDirectory, getFileName(fileName), getByteBlk(fileName));

									if (ret.getiReturnCode() != 0) {
										// One failed file transfer excludes every enclosure on
										// this system from flashing. Such enclosures record no
										// result.
										failedSystems.addElement(system);
									}
								}
								uploadedSystems.addElement(system);
							}

							if (!failedSystems.contains(system)) {
								DeviceParms parms = new DeviceParms(enclosure.getAdapterID(),
										enclosure.getChannelID(), enclosure.getDeviceID(), Integer.MAX_VALUE);

								// The flash call receives only base file names, with the paths
								// removed.
								List nameList = new ArrayList();
								for (int fileItr = 0; fileItr < files.size(); ++fileItr) {
									String fileName = new File(files.get(fileItr)).getName();
									nameList.add(fileName);
								}
								StorRet ret = dp.flashExpanderImage(parms, enclosure.getSerialNumber(), saveDirectory,
										nameList, chunkSize, mode, type);
								RaidSystem raidSystem = dp.getCachedConfig();
								EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
										.getBackingBean("treeBean");
								// A missing cached config or tree bean means no event is fired and
								// no result is recorded. Only the error is logged.
								if (raidSystem != null && enterPriseTreeBean != null) {
									String hostname = raidSystem.getServerName();
									String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode()
											.getData()).getDisplayName();

								    // A null return is reported as a failure event.
								    if (ret != null && ret.isSuccessful()) {
								    	Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
														enclosure.getEventID() };
								    	RaidEvent raidEvent = new ClientRaidEvent(hostname, 1,
												"enclosureImageUpdateCompleted", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
				    					result.putIfAbsent(enclosure, ret);
									} else {
										Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
												enclosure.getEventID() };
										RaidEvent raidEvent = new ClientRaidEvent(hostname, 4,
										"enclosureImageUpdateFailed", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
										result.putIfAbsent(enclosure, ret);
									}
								} else {
									if (getLogger() != null)
										getLogger().error(new Object[] { "raidSystem or enterPriseTreeBean is null" });
								}
							}
						}
					} catch (MissingResourceException mre) {
						if (getLogger() != null)
							getLogger().error(new Object[] { mre });

					} catch (ClassCastException cce) {
						if (getLogger() != null)
							getLogger().error(new Object[] { cce });
					} finally {

						countDownLatch.countDown();
					}
				}
			};

			Thread workerThread = new Thread(worker);
			workerThread.start();
		}

		// wait for all workers before evaluating their results
		try {
			// If interrupted, the interrupt flag is restored and the results gathered so far are
			// evaluated without waiting for the remaining threads.
			countDownLatch.await();
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}

		// Stops at the first -9. Any other code, including other failures, leaves the return value
		// at 0.
		for (Map.Entry<SESEnclosureDevice, StorRet> retValue : result.entrySet()) {
			int errCode = retValue.getValue().getiReturnCode();

			if (errCode == -9) {
				retFailed = true;
				break;
			} else {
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
