package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.common.BooleanValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.IntValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.LongValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.Property;
import com.ibm.sysmgt.raidmgr.cimadapter.common.StringValue;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.LdiskSummaryBean;
import com.bratavik.maxview.ldisk.setpropertiesvd.SetPropertiesVDDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the choices from the logical-device properties dialog into one property-change request for
 * the selected drive and sends it through that drive's data processor. The only state held between
 * calls is the logger map.
 */
public class LogicalDeviceServerCommunicator {

    /**
     * Shared by every call on this instance and only ever added to or overwritten here. Keys keep
     * the order in which they were first put, so each logged request can also carry keys such as
     * BootType left by earlier requests.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

	/**
	 * Apply the settings chosen in the logical drive properties dialog.
	 *
	 * @param raidObject The logical drive (or RAID volume) whose settings are being changed.
	 *
	 * @return ArrayList of StorRet showing whether each individual setting succeeded.
	 */
    public ArrayList<StorRet> setPropertiesVD(RaidObject raidObject) {

		// Passed to the request and response loggers so that every logged call on this method
		// carries the same name.
		String methodName = "setPropertiesVD";

		AbstractDataProc dataProcessor = null;

		// Returned as an empty list when the dialog changes nothing.
		ArrayList<StorRet> retValues = new ArrayList<StorRet>();
		try {

			// If this cast fails, dataProcessor is still null when the catch at the end passes it
			// to getRequestEndPoint.
			dataProcessor = (AbstractDataProc) raidObject.getAdapter().getRaidSystem().getGUIfield("dp");

			LogicalDrive lDrive = null;

			LdiskSummaryBean ldiskSummaryBean = (LdiskSummaryBean) BackingBean.getBackingBean("ldiskSummaryBean");

			// The tree's selected node supplies the helper. It is used only on the Redfish path,
			// to compare the current boot-volume string.
			LDiskHelper lDiskHelper = (LDiskHelper) ((Node)((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getHelper();

			// raidObject must be a LogicalDrive. Any other RaidObject throws ClassCastException
			// here, and the method returns only the -9 result.
			lDrive = (LogicalDrive) raidObject;

			/* Contains the options chosen by the user */
			SetPropertiesVDDialogBean setPropertiesVDDialogBean = (SetPropertiesVDDialogBean) BackingBean.getBackingBean("setPropertiesVDDialogBean");

			// The Redfish data processor gets one map of named keys, and the boot type is part of
			// that map. Every other data processor gets a list of CIM-style Property objects, with
			// boot changes applied through separate setBootVolume calls.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				final RedfishAdapterDataProc redfishDataProcessor = (RedfishAdapterDataProc) dataProcessor;

				Map<String, Object> propertiesMap = new HashMap<>();
				// Uses a case-sensitive equals, so a change of letter case alone counts as a
				// rename. A null dialog name throws NullPointerException, which the catch at the
				// end does not handle.
				if (!setPropertiesVDDialogBean.getLdiskName().equals(lDrive.getLogicalDriveName())) {
					propertiesMap.put("name", setPropertiesVDDialogBean.getLdiskName());
					try {
						// The endpoint is always the first element. The managed system's unique ID
						// and the cached host IP are appended only when those objects exist. The
						// list therefore holds one to three entries, and the positions after the
						// first are not fixed.
						java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
						systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
						if (dataProcessor.getManagedSystem() != null) {
							systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
						}
						if (dataProcessor.getCachedConfig() != null) {
							systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(919,systemIdentificationList);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						if (getLogger() != null) {
							getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
						}
					}
				}
				// The read cache is offered only when the adapter does not report feature 203. On
				// such adapters the write-cache branch below handles the cache setting instead.
				if (!lDrive.getAdapter().supports(203)) {
					if (setPropertiesVDDialogBean.getReadCacheStr().equalsIgnoreCase("Enabled")) {
						// "Enabled", compared ignoring case, corresponds to drive mode 0, and the
						// change is sent only if the drive is in some other mode.
						if (lDrive.getReadCacheMode() != 0) {
							// On this path the mode goes through
							// logicalDriveReadCacheMode_JCRMToRaidLib before sending. The CIM path
							// sends the raw 0 or 1 instead.
							propertiesMap.put("readCacheSetting", DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(0));
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(918,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					} else {
						// Any choice other than "Enabled" requests mode 1. It is skipped when the
						// drive already reports mode 1 or mode 2, so a drive in mode 2 is never
						// moved to mode 1 here.
						if ((lDrive.getReadCacheMode() != 2) && (lDrive.getReadCacheMode() != 1)) {
							propertiesMap.put("readCacheSetting", DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(1));
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(918,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					}
				}

				// For a RAID volume, the two "Enabled (Write Back...)" strings select settings 1
				// and 2 after trimming and ignoring case. Any other string, including an empty
				// one, selects setting 0. Each change is sent only if it differs from the volume's
				// current write cache setting.
				if (lDrive.getAdapter().supports(50)) {
					// Pattern-matching instanceof binds raidVolume only inside this branch. A
					// drive that is neither a CcodeRaidVolume nor a CcodeLogicalDrive gets no
					// write-cache change.
					if (lDrive instanceof CcodeRaidVolume raidVolume) {
						final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
						if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
							if (raidVolume.getWriteCacheSetting() != 1) {
								propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
							if (raidVolume.getWriteCacheSetting() != 2) {
								propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							if (raidVolume.getWriteCacheSetting() != 0) {
								propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					} else if (lDrive instanceof CcodeLogicalDrive logicalDrive) {
						// On adapters reporting feature 203 there are only two choices: "Enabled"
						// selects 1 and anything else selects 0. Both event codes 931 and 932 are
						// registered for either change.
						if (logicalDrive.getAdapter().supports(203)) {
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
										GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
										GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}
						} else {
							// Without feature 203, a logical drive uses the same three strings and
							// settings as a RAID volume.
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
								if (logicalDrive.getWriteCacheSetting() != 2) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}
						}
					}
				}

				// Both supports() checks short-circuit ahead of the cast, so the cast runs only
				// when the adapter reports features 203 and 209. A drive that is not a
				// CcodeLogicalDrive then throws ClassCastException, which ends the whole call in
				// the catch at the end with only the -9 result. The changed-flag test sits in this
				// same condition, so a maxCache drive whose write cache and policy were not
				// changed falls through to the else-if below instead of skipping it.
				if (lDrive.getAdapter().supports(203) && lDrive.getAdapter().supports(209)
						&& ((CcodeLogicalDrive) lDrive).getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")
						&& setPropertiesVDDialogBean.isMaxCacheWriteCacheAndPolicyChanged()) {
					final String maxWritePolicy = setPropertiesVDDialogBean.getMaxCacheWritePolicy();
					// A null policy sends nothing. Only "Write-Through" (3) and "Write-Back" (1)
					// are recognised on this branch. Any other string, including "Instant
					// Write-Back", sends no policy change.
					if (maxWritePolicy != null) {
						if (maxWritePolicy.equalsIgnoreCase("Write-Through")) {
							if (lDrive.getMaxCacheWriteCachePolicySetting() != 3) {
								propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370, systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else if (maxWritePolicy.equalsIgnoreCase("Write-Back")) {
							if (lDrive.getMaxCacheWriteCachePolicySetting() != 1) {
								propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
								// Unlike the Write-Through branch, this registration is not inside
								// a try block. An exception from it reaches the catch at the end,
								// and nothing collected so far is sent.
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370, systemIdentificationList);
							}
						}
					}
				} else if (!lDrive.hasProgress() && (lDrive.getState() != 2)
						&& (lDrive.getAdapter().supports(176) || lDrive.getAdapter().supports(184))) {

					// "Enabled" selects preferred setting 2 and "Disabled" selects 1. Any other
					// string leaves the setting out of the request.
					if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Enabled")) {
						if (lDrive.getITPCachePreferredSetting() != 2) {
							propertiesMap.put("maxCachePreferredSetting", 2);
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(12132,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					} else if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Disabled")) {
						if (lDrive.getITPCachePreferredSetting() != 1) {
							propertiesMap.put("maxCachePreferredSetting", 1);
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(12133,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					}

					if (lDrive.getAdapter().supports(183)) {
						// When the dialog marks the write cache or policy as changed, the
						// preferred setting is sent first, and the policy afterwards only if the
						// write cache is enabled.
						if (setPropertiesVDDialogBean.isMaxCacheWriteCacheAndPolicyChanged()) {
							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {
								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 2) {
									propertiesMap.put("maxCacheWriteCachePreferredSetting", 2);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Disabled")) {
								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 1) {
									propertiesMap.put("maxCacheWriteCachePreferredSetting", 1);
									// Turning the preferred write cache off also resets the write
									// cache policy to 0 in the same request. Both event codes 369
									// and 370 are registered for it.
									propertiesMap.put("maxCacheWriteCachePolicySetting", 0);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}

							// The policy is set only when the write cache is enabled. The three
							// recognised strings select 1, 2 and 3, each sent only when it differs
							// from the drive's current policy setting.
							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {
								final String maxCacheWritePolicyStr = setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy();
								if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Back")) {
									if (lDrive.getMaxCacheWriteCachePolicySetting() != 1) {
										propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
										try {
											java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
											systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
											if (dataProcessor.getManagedSystem() != null) {
												systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
											}
											if (dataProcessor.getCachedConfig() != null) {
												systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
											}
											GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
										} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
											if (getLogger() != null) {
												getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
											}
										}
									}
								} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Instant Write-Back")) {
									if (lDrive.getMaxCacheWriteCachePolicySetting() != 2) {
										propertiesMap.put("maxCacheWriteCachePolicySetting", 2);
										try {
											java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
											systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
											if (dataProcessor.getManagedSystem() != null) {
												systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
											}
											if (dataProcessor.getCachedConfig() != null) {
												systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
											}
											GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
										} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
											if (getLogger() != null) {
												getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
											}
										}
									}
								} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Through")) {
									if (lDrive.getMaxCacheWriteCachePolicySetting() != 3) {
										propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
										try {
											java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
											systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
											if (dataProcessor.getManagedSystem() != null) {
												systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
											}
											if (dataProcessor.getCachedConfig() != null) {
												systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
											}
											GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
										} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
											if (getLogger() != null) {
												getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
											}
										}
									}
								}
							}
						} else {

							// With the changed flag off, preferred setting 3 is always put, so
							// propertiesMap is never empty once this point is reached and
							// setProperties is always called for such a drive.
							propertiesMap.put("maxCacheWriteCachePreferredSetting", 3);

							// This reads getMaxCacheWritePolicy, the getter used by the maxCache
							// branch above, and not the getMaxCacheWriteCachePolicy read in the
							// changed case. Only the three listed strings add a policy. A null
							// value throws NullPointerException, which the catch at the end does
							// not handle.
							final String maxCacheWritePolicyStr = setPropertiesVDDialogBean.getMaxCacheWritePolicy();
							if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Back")) {
								if (lDrive.getMaxCacheWriteCachePolicySetting() != 1) {
									propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Instant Write-Back")) {
								if (lDrive.getMaxCacheWriteCachePolicySetting() != 2) {
									propertiesMap.put("maxCacheWriteCachePolicySetting", 2);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Through")) {
								if (lDrive.getMaxCacheWriteCachePolicySetting() != 3) {
									propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}
						}
					}
				}

				// Power management is handled per drive type because a RAID volume and a logical
				// drive expose the timers through different classes. The adapter must report
				// feature 173.
				if (lDrive instanceof CcodeRaidVolume raidVolume) {
					if (lDrive.getAdapter().supports(173)) {
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							// The enable flag and the timers are checked separately. A volume that
							// is already enabled can still get new timer values in the same
							// request.
							if (!raidVolume.getPowerMgtEnabled()) { // Enable it if it is already not enabled
								propertiesMap.put("pmEnabled", true);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
							// For a RAID volume the dialog timer strings are parsed directly for
							// this comparison, while the values put below first go through
							// stringToValueMapperForTimer. A non-numeric string makes
							// Integer.parseInt throw NumberFormatException, a subclass of
							// IllegalArgumentException, so the catch at the end returns -9 and
							// nothing collected so far is sent.
							if ((raidVolume.getPowerMgtStandbyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getSlowTimer()))
									|| (raidVolume.getPowerMgtOffTimer() != Integer.parseInt(setPropertiesVDDialogBean.getPowerOffTimer()))
									|| (raidVolume.getPowerMgtVerifyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getVerifyTimer()))) { // power settings has changed
								// All three timers are sent together when any one of them differs.
								// The three event codes 925, 924 and 926 are registered for that
								// one change.
								propertiesMap.put("pmOffTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer())));
								propertiesMap.put("pmStandbyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer())));
								propertiesMap.put("pmVerifyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							// Disabling sends only the enable flag, so the stored timer values are
							// left as they are.
							if (raidVolume.getPowerMgtEnabled()) { // Disable it if it is already enabled
								propertiesMap.put("pmEnabled", false);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}
				} else {


					// Every drive that is not a CcodeRaidVolume is cast here. Any other
					// LogicalDrive subtype throws ClassCastException and the call returns -9
					// without sending anything.
					CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					// This clears the summary bean flag for every non-RaidVolume drive on the
					// Redfish path. It happens before the power-management feature check and
					// whether or not anything is changed.
					ldiskSummaryBean.setSmartArraySupported(false);

					if (lDrive.getAdapter().supports(173)) {
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							if (!logicalDrive.getPowerMgtEnabled()) { // Enable it if it is already not enabled
								propertiesMap.put("pmEnabled", true);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
							// For a logical drive both the comparison and the values sent use the
							// mapped form from stringToValueMapperForTimer. The three timers are
							// always sent together when any one of them differs.
							if ((logicalDrive.getPowerMgtStandbyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer())))
									|| (logicalDrive.getPowerMgtOffTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer())))
									|| (logicalDrive.getPowerMgtVerifyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())))) { // power settings has changed
								propertiesMap.put("pmOffTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer())));
								propertiesMap.put("pmStandbyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer())));
								propertiesMap.put("pmVerifyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())));

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							if (logicalDrive.getPowerMgtEnabled()) { // Disable it if it is already enabled
								propertiesMap.put("pmEnabled", false);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}

				}

				/*
				 * Boot device
				 */
				if (lDrive.getAdapter().supports(203)) {
					// Reaching this cast requires that every adapter reporting feature 203 holds
					// CcodeLogicalDrive objects. A RAID volume here throws ClassCastException, and
					// the whole call returns -9.
					final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					// The dialog strings map as "Primary" 1, "Secondary" 2, "None" 3 and "Primary
					// and Secondary" 4, all compared ignoring case. Any other string leaves the
					// boot type out of the request.
					if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary")) {

						// The boot type is sent when the drive's stored boot type differs from the
						// choice. It is also sent when the dialog string differs, ignoring case,
						// from the helper's current boot-volume string. A mismatch between those
						// two views alone is enough to resend it.
						if((logicalDrive.getBootType() != 1) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr()))) {

							propertiesMap.put("bootType", 1);

							// This registration is not inside a try block. One of the three
							// exception types caught elsewhere would propagate to the catch at the
							// end and drop the whole request, including every property already
							// collected.
							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}

					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Secondary")){

						if((logicalDrive.getBootType() != 2) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr()))) {

							propertiesMap.put("bootType", 2);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("None")){

						if((logicalDrive.getBootType() != 3) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr())) ) {
							propertiesMap.put("bootType", 3);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary and Secondary")){

						if((logicalDrive.getBootType() != 4) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr())) ) {
							propertiesMap.put("bootType", 4);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}
					}
				}
				// The Redfish request is sent only when at least one setting changed. Otherwise
				// retValues stays the empty list created at the start. Every sent key and value is
				// copied into the logger map so that the request log shows the full change set.
				if (!propertiesMap.isEmpty()){

					loggerPropertyMap.put("RaidObject", raidObject);
					loggerPropertyMap.put("Properties", "SetLogicalDeviceProperties");
					for (Map.Entry<String, Object> entry : propertiesMap.entrySet()){
						loggerPropertyMap.put(entry.getKey(), entry.getValue());
					}
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName());
					// The first argument is passed as null. The returned list replaces the empty
					// initial list and becomes this method's return value.
					retValues = redfishDataProcessor.setProperties(null, raidObject, propertiesMap);

					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName(), null);

					ArrayList<String> failedProps = new ArrayList<String>();
					// Collects the operation name of every unsuccessful result, in the order the
					// results come back. An all-successful call leaves the list empty.
					for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
						final StorRet retValue = retValues.get(retunValueItr);
						if (!retValue.isSuccessful()) {
							failedProps.add(retValue.getOperationName());
						}
					}
					// Runs only after a send. It receives the exact map that was sent together
					// with the names of the failed operations.
					immediateUpdateLogicalDeviceProperties(setPropertiesVDDialogBean, lDrive, propertiesMap, failedProps);
				}
			} else {
				// Properties are added in the order of the checks below, and that order is kept in
				// the single request.
				ArrayList<Property> props = new ArrayList<Property> ();

				// status starts true and can only become false through a boot call. ret stays null
				// when no boot change is made.
				boolean status = true;
				StorRet ret = null; // used for bootdevice operations

				/*
				 *  Rename only if the name was changed
				 */
				if (!setPropertiesVDDialogBean.getLdiskName().equals(lDrive.getLogicalDriveName())) {
					Property prop = new Property("SPElementName", new StringValue(setPropertiesVDDialogBean.getLdiskName()));
					props.add(prop);

					java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
					systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
					if (dataProcessor.getManagedSystem() != null) {
						systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
					}
					if (dataProcessor.getCachedConfig() != null) {
						systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(919,systemIdentificationList);

				}

				if (!lDrive.getAdapter().supports(203)) {
					if (setPropertiesVDDialogBean.getReadCacheStr().equalsIgnoreCase("Enabled")) {
						if (lDrive.getReadCacheMode() != 0){
							// The raw mode 0 is sent here without the conversion used on the
							// Redfish path. The event code registered also differs from the one
							// used on that path.
							Property prop = new Property("SPReadCacheMode", new IntValue(0));
							props.add(prop);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(12132,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					}
					else {
						if ((lDrive.getReadCacheMode() != 2)&&(lDrive.getReadCacheMode() != 1)){
							Property prop = new Property("SPReadCacheMode", new IntValue(1));
							props.add(prop);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(12133,systemIdentificationList);
						}
					}
				}

				if (lDrive.getAdapter().supports(50)) {
					if (lDrive instanceof CcodeRaidVolume raidVolume) {
						final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
						if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
							if (raidVolume.getWriteCacheSetting() != 1) {
								final Property prop = new Property("SPWriteCacheMode",
										new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
							}
						} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
							if (raidVolume.getWriteCacheSetting() != 2) {
								final Property prop = new Property("SPWriteCacheMode",
										new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2)));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
							}
						} else {
							if (raidVolume.getWriteCacheSetting() != 0) {
								final Property prop = new Property("SPWriteCacheMode",
										new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
							}
						}
					} else if (lDrive instanceof CcodeLogicalDrive logicalDrive) {
						if(logicalDrive.getAdapter().supports(203)) {
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
								}
							}
						} else {
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								}
							} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
								if (logicalDrive.getWriteCacheSetting() != 2) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2)));
									props.add(prop);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								}
							}
						}
					}
				}

				// Unlike the Redfish path, this condition does not test
				// isMaxCacheWriteCacheAndPolicyChanged. A drive with maxCache acceleration on an
				// adapter reporting 203 and 209 therefore never reaches the read-cache and
				// preferred-setting branch below.
				if(lDrive.getAdapter().supports(203) && lDrive.getAdapter().supports(209)
						&& ((CcodeLogicalDrive) lDrive).getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))
				{

					// A null policy adds nothing. As on the Redfish path, only "Write-Through" and
					// "Write-Back" are recognised here.
					if (setPropertiesVDDialogBean.getMaxCacheWritePolicy()!=null){
						if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Through")) {
							if ((lDrive.getMaxCacheWriteCachePolicySetting()!= 3)) {
								final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(3));
								props.add(prop);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Back")) {
							if ((lDrive.getMaxCacheWriteCachePolicySetting()!= 1)) {
								final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(1));
								props.add(prop);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}
				} else if (!lDrive.hasProgress() && (lDrive.getState() != 2)
						&& ((lDrive.getAdapter().supports(176)) || (lDrive.getAdapter().supports(184)))){

					if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Enabled")) {
						if (lDrive.getITPCachePreferredSetting() != 2){
							final Property prop = new Property("SPPreferredMaxCacheSetting",
									new IntValue(2));
							props.add(prop);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(12132,systemIdentificationList);
						}
					}
					else if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Disabled")) {
						if (lDrive.getITPCachePreferredSetting() != 1){
							final Property prop = new Property("SPPreferredMaxCacheSetting",
									new IntValue(1));
							props.add(prop);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(12133,systemIdentificationList);
						}
					}


					if(lDrive.getAdapter().supports(183)){
						if (setPropertiesVDDialogBean.isMaxCacheWriteCacheAndPolicyChanged()){
							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {

								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 2){
									final Property prop = new Property("SPPreferredMaxCacheWriteCacheSetting",
											new IntValue(2));
									props.add(prop);

									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}

							} else if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Disabled")) {
								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 1){
									final Property prop = new Property("SPPreferredMaxCacheWriteCacheSetting",
											new IntValue(1));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
								}
							}

							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {

								// Here the policy property is added for any recognised string
								// without comparing it with the drive's current policy setting, so
								// an unchanged policy is still sent.
								if (setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy().equalsIgnoreCase("Write-Back")) {
									final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
											new IntValue(1));
									props.add(prop);

									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
								else if (setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy().equalsIgnoreCase("Instant Write-Back")) {
									final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
											new IntValue(2));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);

								}
								else if (setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy().equalsIgnoreCase("Write-Through")) {
									final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
											new IntValue(3));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
								}
							}
						} else {

							// With the changed flag off, this property is always added, so props
							// is never empty once this point is reached and
							// setLogicalDeviceProperties is always called for such a drive.
							final Property prop = new Property("SPPreferredMaxCacheWriteCacheSetting",
									new IntValue(3));
							props.add(prop);

							if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Back")) {
								final Property prop2 = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(1));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
							}
							else if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Instant Write-Back")) {
								final Property prop2 = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(2));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);

							}
							else if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Through")) {
								final Property prop2 = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(3));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);

							}
						}
					}
				}

				if (lDrive instanceof CcodeRaidVolume raidVolume) {
					if (lDrive.getAdapter().supports(173)) {
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							if (!raidVolume.getPowerMgtEnabled()) {
								// Enable it if it is already not enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(true));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
							}

							// On this path a RAID volume's timers are parsed and sent without
							// stringToValueMapperForTimer, both for the comparison and for the
							// values sent, and as IntValue.
							if ((raidVolume.getPowerMgtStandbyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getSlowTimer())) || (raidVolume.getPowerMgtOffTimer() != Integer.parseInt(setPropertiesVDDialogBean.getPowerOffTimer())) || (raidVolume.getPowerMgtVerifyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getVerifyTimer()))) {
								// power settings has changed
								final Property prop = new Property("SPPowerOfftimer", new IntValue(Integer.parseInt(setPropertiesVDDialogBean.getPowerOffTimer())));
								props.add(prop);
								final Property prop1 = new Property("SPReduceRPMtimer", new IntValue(Integer.parseInt(setPropertiesVDDialogBean.getSlowTimer())));
								props.add(prop1);
								final Property prop2 = new Property("SPVerifytimer", new IntValue(Integer.parseInt(setPropertiesVDDialogBean.getVerifyTimer())));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
								GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
								GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);

							}
						} else {
							if (raidVolume.getPowerMgtEnabled()) {
								// Disable it if it is already enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(false));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);

							}
						}
					}
				} else {

					// The same cast precondition applies as on the Redfish path. Any drive that is
					// neither a CcodeRaidVolume nor a CcodeLogicalDrive throws ClassCastException,
					// and the call returns -9.
					final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					if (lDrive.getAdapter().supports(173)) {
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							if (!logicalDrive.getPowerMgtEnabled()) {
								// Enable it if it is already not enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(true));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
							}

							if ((logicalDrive.getPowerMgtStandbyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer()))) || (logicalDrive.getPowerMgtOffTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer()))) || (logicalDrive.getPowerMgtVerifyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())))) {
								// power settings has changed
								final Property prop = new Property("SPPowerOfftimer", new LongValue(Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer()))));
								props.add(prop);
								final Property prop1 = new Property("SPReduceRPMtimer", new LongValue(Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer()))));
								props.add(prop1);
								final Property prop2 = new Property("SPVerifytimer", new LongValue(Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer()))));
								props.add(prop2);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							if (logicalDrive.getPowerMgtEnabled()) {
								// Disable it if it is already enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(false));
								props.add(prop);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}
				}
				/*
				 * Boot device
				 */
				if (lDrive.getAdapter().supports(203)) {

					// On this path each boot-type change is applied at once by its own
					// setBootVolume call. That happens before, and apart from, the batched
					// property call below. Only the drive's stored boot type is compared here, not
					// the helper's boot-volume string as on the Redfish path.
					final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary")) {

						if(logicalDrive.getBootType() != 1) {

							// These entries stay in the shared logger map after this call, so the
							// batched property log below also shows them.
							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 1);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 1);

							// Arrays.asList wraps the single boot result so that the response
							// logger can take the same list type as for the batched calls.
							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								// status stays false once any boot call fails. Neither status nor
								// ret is added to retValues, so the returned list holds only the
								// results of the batched property call.
								status = ret.isSuccessful();
							}

							// The cached drive model is updated only when the call succeeds. A
							// later dialog therefore shows the last boot type that was set
							// successfully.
							if (ret.isSuccessful()) {
								logicalDrive.setBootType(1);
							}
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Secondary")){

						if(logicalDrive.getBootType() != 2) {

							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 2);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 2);

							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								status = ret.isSuccessful();
							}

							if (ret.isSuccessful()) {
								logicalDrive.setBootType(2);
							}
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("None")){

						if(logicalDrive.getBootType() != 3) {

							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 3);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 3);

							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								status = ret.isSuccessful();
							}

							if (ret.isSuccessful()) {
								logicalDrive.setBootType(3);
							}
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary and Secondary")){

						if(logicalDrive.getBootType() != 4) {

							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 4);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 4);

							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								status = ret.isSuccessful();
							}

							if (ret.isSuccessful()) {
								logicalDrive.setBootType(4);
							}
						}
					}
				}


				// All collected Property objects go out in one call, wrapped as the single element
				// of the argument array. Nothing is sent if the dialog changed nothing apart from
				// the boot type, which was applied separately above.
				if (!props.isEmpty()){
					Object[] setLogicalDevicePropertiesArgs = new Object[1];
					setLogicalDevicePropertiesArgs[0] = props;
					loggerPropertyMap.put("RaidObject", raidObject);
					loggerPropertyMap.put("Properties", "SetLogicalDeviceProperties");
					for (Property eachProperty : props){
						loggerPropertyMap.put(eachProperty.getName(), eachProperty.getValue());
					}
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName());
					retValues = dataProcessor.setLogicalDeviceProperties(lDrive.getAdapterID(),
							lDrive.getID(), setLogicalDevicePropertiesArgs);

					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName(), null);

					ArrayList<String> failedProps = new ArrayList<String>();
					for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
						final StorRet retVaule = retValues.get(retunValueItr);
						if (!retVaule.isSuccessful()) {
							failedProps.add(retVaule.getOperationName());
						}
					}
					// The sent properties are rebuilt into a map keyed by their Property names,
					// which differ from the keys used on the Redfish path. If a name appears
					// twice, the later value wins.
					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					for (Property eachProperty : props){
						propertiesMap.put(eachProperty.getName(), eachProperty.getValue());
					}
					immediateUpdateLogicalDeviceProperties(setPropertiesVDDialogBean, lDrive, propertiesMap, failedProps);
				}
			}
		}

		catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			if(getLogger() != null) {
				getLogger().error(new Object[]{e});
			}
			retValues.add(new StorRet(-9));
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
		}
		return (retValues);

	}

}
