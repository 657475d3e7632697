package com.bratavik.maxview.data;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.jni.TAddr;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.Progress;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.util.MaxviewUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

/**
 * Model for the MaxView GUI.
 */
public class GUIDataModel {

	/**
	 * Server names here are left out when CIM jobs are matched to managed systems in
	 * updateJobList. The set is static, so all instances share it.
	 */
	private static Set<String> disconnectedHosts = new TreeSet<>();

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	private ManagedSystems managedSystems = null;

	/**
	 * Flat view of every host's jobs, rebuilt from jobMap whenever updateJobMap decides a refresh
	 * is needed.
	 */
	private volatile List<Job> jobs = new ArrayList<Job>();
	/**
	 * Keyed by host name after it is cut to its first label, so each endpoint's latest job list
	 * replaces only its own entry.
	 */
	private HashMap<String, ArrayList<Job>> jobMap = new HashMap<>();

	private boolean isWizardOrDialogOpened; // used to keep track of whether a wizard or dialog is open or not
	private boolean expectedEventReceivedBeforeClosingStatusDialog;

	/**
	 * Builds Job entries from CIM job instances for one host and merges them through updateJobMap.
	 * Returns whether the GUI needs a refresh, or false if the local managed system cannot be
	 * found.
	 */
	public boolean updateJobList(ArrayList<CIMInstance> jobs, String hostName) {

		update("");
		ArrayList<Job> newJobs = new ArrayList<>();

		for (CIMInstance jobView : jobs) {
			CIMObjectPath objectPath = jobView.getObjectPath();
			String adapterId;
			String devTypeId = null;
			String taskIDs;
			String instanceIDString = ((String) jobView.getPropertyValue("InstanceID"));
			if (instanceIDString != null) {
				// Only the first character of InstanceID is taken as the adapter id, and TAddr
				// gets that value plus one. For example, InstanceID "0_17" gives adapter "0",
				// TAddr(1) and task id 17.
				adapterId = instanceIDString.substring(0, 1);
				devTypeId = ((String) jobView.getPropertyValue("DeviceTypeAndID"));
				TAddr addr = new TAddr(new Integer(adapterId).intValue() + 1);
				if (devTypeId != null) {
					// DeviceTypeAndID is "_"-separated. "2" is followed by the logical drive
					// number. "4" is followed by channel, one skipped token and device, so
					// "4_0_3_5" gives channel 0 and device 5.
					StringTokenizer st = new StringTokenizer(devTypeId, "_");
					while (st.hasMoreTokens()) {
						String token = st.nextToken();
						if (token.equals("2")) {
							addr.setLogicalDrive(new Integer(st.nextToken()));
							break;
						} else if (token.equals("4")) {
							addr.setChannel(new Integer(st.nextToken()));
							st.nextToken();
							addr.setDevice(new Integer(st.nextToken()));
							break;
						}
					}
				}

				// A dotted name that is not IPv4 is cut to its first label, so "host.domain"
				// becomes "host". IPv4 addresses are kept whole.
				if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
					String hostNameWithDomain[] = hostName.split("\\.");
					hostName = hostNameWithDomain[0];
				}
				/* hostName added to job key to differentiate jobs from different endpoints */
				String jobKey = hostName + "_" + adapterId + "_" + devTypeId;
				Integer taskID;
				Job job = new Job();
				job.setJobKey(jobKey);
				job.setCimObjectPath(objectPath);
				Object val = null;
				Object[] valObject = null;
				int priority = -1;
				val = jobView.getPropertyValue("Priority");
				if (val != null) {
					priority = ((UnsignedInteger32) val).intValue();
				}

				int percentComplete = -1;
				val = jobView.getPropertyValue("PercentComplete");
				if (val != null) {
					percentComplete = ((UnsignedInteger16) val).intValue();
				}

				int status = -1;
				valObject = (Object[]) jobView.getPropertyValue("OperationalStatus");
				if (valObject != null && valObject.length > 0) {
					status = DataProcConstants.taskState_ProviderToRaidLib(((UnsignedInteger16) valObject[0]).intValue());
				}
				taskIDs = (String) jobView.getPropertyValue("InstanceID");
				if (taskIDs != null) {
					taskID = new Integer(taskIDs.substring(taskIDs.indexOf("_") + 1, taskIDs.length()));

					int taskType = -1;
					val = jobView.getPropertyValue("TypeAndSubTypeOfOperation");
					if (val != null) {
						taskType = new Integer(((String) val));
					}
					byte opCode = (byte) DataProcConstants.taskType_RaidLibToJCRM(taskType);

					Date startTime = new Date();
					val = jobView.getPropertyValue("JobStartTime");
					if (val != null) {
						startTime = new Date(((String) val));
					}

					job.setPriority(getTaskPriorityString(DataProcConstants.taskPriority_RaidLibToJCRM(priority)));
					job.setProgress(getPercentCompleteString(percentComplete));
					job.setTaskId(taskID.toString());
					// The source is the text before the first "_" of the key, which is the
					// shortened host name.
					job.setSource(jobKey.substring(0, jobKey.indexOf("_")));
					job.setTaskType(opCode);

					int checkOption = -1;
					// Only opcodes 15 and 5 pass -128 as the check option to getActivityKeyString.
					// All others pass -1.
					if ((opCode == 15) || (opCode == 5)) {
						checkOption = -128;
					}

					// replace the local IP address with the address of the local managed system
					if (job.getSource().equals(JCRMUtil.getLocalIpAddress())) {
						ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
						if (localManagedSystem == null) {
							LOGGER.error(new Object[] { "local managed system is null" });
							// Returning here drops the whole batch, and jobMap is left unchanged
							// for this host.
							return false;
						}
						job.setSource(localManagedSystem.getManagedSystemID().getHostAddress());
					}
					// This runs after the local-address replacement, so in local IP mode the
					// loopback name always wins.
					if (ServerFacade.getInstance().isLocalIPMode()) {
						job.setSource(InetAddress.getLoopbackAddress().getHostName());
					}

					// A logical drive other than Integer.MAX_VALUE or -1 marks a logical-device
					// task. Otherwise the channel/device address is used.
					if (addr.getLogicalDrive() != Integer.MAX_VALUE && addr.getLogicalDrive() != -1) {
						// Logical drive 100 gets its own message and no drive-name lookup.
						if (addr.getLogicalDrive() == 100) {
							Object[] args = { getActivityKeyString(status, opCode, checkOption), addr.getAdapter(), addr.getLogicalDrive() };
							job.setTaskName(JCRMUtil.nls("guiInfoMaxCacheTaskString", args));
						} else {
							// Stays "Unknown" if the managed system, adapter or drive is not
							// found.
							String logicalName = "Unknown";
							ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(hostName);

							if (managedSystem != null) {
								try {
									RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
									if (raidSystem != null) {
										for (Enumeration adapters = raidSystem.enumerateChildren(); adapters.hasMoreElements();) {
											Object obj = adapters.nextElement();
											if (obj != null && obj instanceof CcodeAdapter) {
												CcodeAdapter ccodeAdapter = (CcodeAdapter) obj;
												if (ccodeAdapter.getAdjustedID() == addr.getAdapter()) {
													LogicalDrive logicalDrive = ccodeAdapter.getLogicalDrive(addr.getLogicalDrive());
													if (logicalDrive != null) {
														logicalName = logicalDrive.getLogicalDriveName();
													}
												}
											}
										}
									}
								} catch (NoSuchElementException e) {
									LOGGER.error(new Object[] { "Exception occured while getting the logical device name for the task: " + e });
								}
							}

							Object[] args = null;
							val = jobView.getPropertyValue("Name");
							Object jobStatus = jobView.getPropertyValue("JobStatus");
							if (val != null && val.toString().equals(JCRMUtil.nls("agentInfBPITaskString"))) {
								args = new Object[] { JCRMUtil.nls("agentInfBPITaskString"), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							} else if (val != null && val.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("encryptionVolumeRekeyingTaskName")) && jobStatus != null && jobStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("pending"))) {
								args = new Object[] { JCRMUtil.nls("agentInfReKeyTaskQueuedString"), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							} else if (val != null && val.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("encryptionMigration")) && jobStatus != null && jobStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("pending"))) {
								args = new Object[] { JCRMUtil.nls("agentInfEncryptionMigrationTaskQueuedString"), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							} else {
								args = new Object[] { getActivityKeyString(status, opCode, checkOption), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							}
							job.setTaskName(JCRMUtil.nls("guiInfoLogicalDeviceTaskString", args));
						}
					} else {
						Object[] args = null;
						// For task type 13, DetailedStatus selects a subtask name when present.
						if (taskType == 13) {
							val = jobView.getPropertyValue("DetailedStatus");
							if (val != null) {
								int subTaskType = ((UnsignedInteger16) val).intValue();
								args = new Object[] { getSubTaskNameString(subTaskType), addr.getAdapter(), addr.getChannel(), addr.getDevice() };
							} else {
								args = new Object[] { getTaskNameString(opCode), addr.getAdapter(), addr.getChannel(), addr.getDevice() };
							}
						} else {
							args = new Object[] { getTaskNameString(opCode), addr.getAdapter(), addr.getChannel(), addr.getDevice() };
						}
						job.setTaskName(JCRMUtil.nls("guiInfoPhysicalDeviceTaskString", args));
					}

					if (jobView.getPropertyValue("JobStatus") != null && jobView.getPropertyValue("JobStatus").toString().equalsIgnoreCase("Pending")) {
						job.setState(MaxviewUtil.getMsgNls().getString("pending"));
					} else {
						job.setState(JCRMUtil.nls("sanJobStateRunning"));
					}
					job.setRecurring(JCRMUtil.nls("notEventNever"));
					if (startTime != null) {
						job.setStartTime(startTime.toString());
						job.setStartDate(startTime);
					}

					/* Skip the job for disconnected hosts */
					ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
					// The job is added once for every connected managed system whose shortened
					// server name equals hostName.
					for (int managedSystemsIndex = 0; managedSystemsIndex < managedSystems.getManagedSystems().size(); managedSystemsIndex++) {
						ManagedSystem managedSystem = (ManagedSystem) managedSystems.getManagedSystems().get(managedSystemsIndex);
						GUIDataModel dataModel = GUIDataModel.getInstance();
						RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
						if (raidSystem == null) {
							LOGGER.error(new Object[] { "raid sytem tree is null for Hostname : " + managedSystem.getHostname() });
						} else if (dataModel.disconnectedHosts.contains(raidSystem.getServerName())) {
							LOGGER.info(new Object[] { "The system containes disconnected hosts" + dataModel.disconnectedHosts.contains(raidSystem.getServerName()) });
						} else {
							String serverName = raidSystem.getServerName();
							if (!JCRMNet.isValidIPV4Address(serverName) && serverName.contains(".")) {
								String serverNameWithDomain[] = serverName.split("\\.");
								serverName = serverNameWithDomain[0];
							}
							if (serverName.equalsIgnoreCase(hostName)) {
								newJobs.add(job);
							}
						}
					}
				}
			}
		}
		// Hosts with no jobs still pass an empty list, which clears their earlier jobs once a
		// refresh happens.
		return getInstance().updateJobMap(hostName, newJobs);
	}

	/**
	 * Replaces the host's job list only when it differs from the stored one. A host seen for the
	 * first time always counts as a change.
	 */
	public boolean updateJobMap(String hostName, ArrayList<Job> newJobList) {
		ArrayList<Job> oldJobList = jobMap.get(hostName);
		boolean needsGUIRefresh = false;

		if (oldJobList == null) {
			needsGUIRefresh = true;
		} else {
			if (oldJobList.size() == newJobList.size()) {
				// Reset here only when sizes match. A size change or a new host leaves the flag as
				// it was.
				setOnlyProgressPercentageChange(false);
				int existingJobCount = 0;
				for (Job oldJob : oldJobList) {
					for (Job newJob : newJobList) {
						// Jobs are matched by task id. Progress is compared first, so the
						// progress-only flag is set only when progress is the first difference
						// found.
						if (oldJob.getTaskId().equals(newJob.getTaskId())) {
							existingJobCount++;
							if (!oldJob.getProgress().equals(newJob.getProgress())) {
								needsGUIRefresh = true;
								/* The progress of an existing task has changed. */
								setOnlyProgressPercentageChange(true);
								break;
							}
							if (!oldJob.getPriority().equals(newJob.getPriority())) {
								needsGUIRefresh = true;
								break;
							}
							if (!oldJob.getTaskName().equals(newJob.getTaskName())) {
								needsGUIRefresh = true;
								break;
							}
						}
					}
					if (needsGUIRefresh) {
						break;
					}
				}
				// With equal sizes and no field change, a count that differs means some task ids
				// were replaced.
				if (!needsGUIRefresh && existingJobCount != newJobList.size()) {
					needsGUIRefresh = true;
				}
			} else {
				needsGUIRefresh = true;
			}
		}
		if (needsGUIRefresh) {
			setProgressEventReceived(true);
			jobMap.put(hostName, newJobList);
			jobs.clear();
			// Rebuilt from every host's entry, so jobs from other hosts stay in the list.
			for (ArrayList<Job> value : jobMap.values()) {
				jobs.addAll(value);
			}
			getScheduledJobs();
		}
		return needsGUIRefresh;
	}

	/**
	 * Builds Job entries from Progress objects whose target URI names the controller and a volume
	 * or drive.
	 */
	public boolean updateProgressList(ArrayList<Progress> jobs, String hostName) {

		ArrayList<Job> newJobs = new ArrayList<>();

		for (Progress progress : jobs) {
			Job job = new Job();
			String targetResourceURI = progress.getTargetResourceURI();
			String[] resourceURISplit = targetResourceURI.split("/");
			int adapterIndex = -1;
			int logicalDeviceIndex = -1;
			int physicalDeviceIndex = -1;
			// If "StorageServices" is absent, adapterIndex stays -1 and segment 0 is passed to
			// getId. "Volumes" takes priority over "Drives" below.
			for (int index = 0; index < resourceURISplit.length; index++) {
				if (resourceURISplit[index].equals("StorageServices")) {
					adapterIndex = index;
				} else if (resourceURISplit[index].equals("Drives")) {
					physicalDeviceIndex = index;
				} else if (resourceURISplit[index].equals("Volumes")) {
					logicalDeviceIndex = index;
				}
			}
			String adapterId = getId(resourceURISplit[adapterIndex + 1]);
			if (adapterId == null) {
				LOGGER.info(new Object[] { "Unable to find controller id in url " + targetResourceURI });
				continue;
			}
			int actualAdapterId = Integer.parseInt(adapterId);
			String logicalId = null;
			String deviceId = null;
			if (logicalDeviceIndex != -1) {
				logicalId = getId(resourceURISplit[logicalDeviceIndex + 1]);
				if (logicalId == null) {
					LOGGER.info(new Object[] { "Unable to fetch logical drive id in url " + targetResourceURI });
					continue;
				}
			} else if (physicalDeviceIndex != -1) {
				deviceId = getId(resourceURISplit[physicalDeviceIndex + 1]);
				if (deviceId == null) {
					LOGGER.info(new Object[] { "Unable to find disk id in url " + targetResourceURI });
					continue;
				}
			}

			if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
				String hostNameWithDomain[] = hostName.split("\\.");
				hostName = hostNameWithDomain[0];
			}
			String jobKey;
			if (!hostName.isEmpty()) {
				// Keys use the same layout as updateJobList, e.g. "host_0_JOB_2_3" for a volume or
				// "host_0_JOB_4_0_3_7" for a drive. An empty host name drops the leading "host_".
				jobKey = hostName + "_" + actualAdapterId + "_JOB_";
			} else {
				jobKey = actualAdapterId + "_JOB_";
			}
			if (deviceId != null) {
				jobKey += (4 + "_" + 0 + "_" + 3 + "_" + deviceId);
			} else {
				jobKey += ("2_" + logicalId);
			}
			job.setJobKey(jobKey);
			job.setTaskURI(progress.getTaskURI());
			job.setPriority(progress.getPriority());
			job.setProgress(getPercentCompleteString(progress.getPercentComplete()));
			job.setTaskId(new Integer(progress.getTaskID()).toString());
			byte taskType = progress.getTaskType();
			// A task type of -1 drops the entry after its key has already been built.
			if (taskType == -1) {
				LOGGER.error(new Object[] { "The taskType value is invalid. taskType = " + taskType });
				continue;
			}
			job.setTaskType(taskType);
			byte opCode = (byte) DataProcConstants.taskType_RaidLibToJCRM(job.getTaskType());

			job.setSource(progress.getSourceAddress());
			job.setTaskName(progress.getTaskDescription());
			job.setRecurring(JCRMUtil.nls("notEventNever"));
			job.setState(JCRMUtil.nls("sanJobStateRunning"));
			Date startTime = progress.getStartTime();
			if (startTime != null) {
				job.setStartTime(startTime.toString());
				job.setStartDate(startTime);
			}
			newJobs.add(job);
		}
		return getInstance().updateJobMap(hostName, newJobs);
	}

	public boolean isWizardOrDialogOpened() {
		return isWizardOrDialogOpened;
	}

	public void setWizardOrDialogOpened(boolean isWizardOrDialogOpened) {
		this.isWizardOrDialogOpened = isWizardOrDialogOpened;
	}

	public boolean isExpectedEventReceivedBeforeClosingStatusDialog() {
		return expectedEventReceivedBeforeClosingStatusDialog;
	}

	public void setExpectedEventReceivedBeforeClosingStatusDialog(boolean expectedEventReceivedBeforeClosingStatusDialog) {
		this.expectedEventReceivedBeforeClosingStatusDialog = expectedEventReceivedBeforeClosingStatusDialog;
	}

}
