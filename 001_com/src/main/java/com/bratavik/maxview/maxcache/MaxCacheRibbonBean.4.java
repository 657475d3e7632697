package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

// Holds which MaxCache ribbon links are enabled, the disabled-reason messages for each link,
// and the accessors and setters for those flags and reasons.
public class MaxCacheRibbonBean {

	private final static MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Links start disabled until a check sets a reason or re-enables them.
	 */
	private volatile boolean disableCreateMaxCacheLink = true;
	private volatile boolean disableSetMaxCacheLink = true;
	private volatile boolean disableLocateMaxCacheLink = true;
	private volatile boolean disableDeleteMaxCacheLink = true;
	private volatile boolean disableForceOnLineMaxCacheLink = true;

	private volatile String setPropertiesMaxCacheDisabledReason = "";
	private volatile String createMaxCacheDisabledReason = "";
	private volatile String disableMaxCacheDisabledReason = "";
	private volatile String locateMaxCacheDisabledReason = "";
	private volatile String deleteMaxCacheDisabledReason = "";
	private volatile String forceOnlineMaxCacheDisabledReason = "";
	private volatile boolean allLinkDisabled;
	private static final Object LOCK = new Object();

	private void forceOnlineMaxCacheRibbonIconDisabledReason(final Object obj) {

		// LOCK is static, so this check is serialized across every bean instance, not per object.
		// The locate check does not take it.
		synchronized (LOCK) {
			if (obj == null) {
				LOGGER.trace("raidObject is nul");
			}
			final Object[] raidObject = { obj };
			// Reset before evaluating, so the finally block only sees a reason set during this
			// call.
			this.forceOnlineMaxCacheDisabledReason = "";
			try {
				if (raidObject[0] instanceof CcodeLogicalDrive) {
					final CcodeLogicalDrive ccodeLogicalDrive = ((CcodeLogicalDrive) raidObject[0]);
					final CcodeAdapter ccodeAdapter = ((CcodeAdapter) ccodeLogicalDrive.getAdapter());
					if (ccodeAdapter.supports(203)) {
						if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) { // Check if
																							// the
																							// LD is a
																							// cache
																							// LD
							final CcodeArray arrayobj = ((CcodeArray) ccodeAdapter
									.getArray(ccodeLogicalDrive.getConsumerArrayID()));
							// Only state 2 goes on to the fault-tolerance checks; any other state
							// disables the link with reason 6.
							if (ccodeLogicalDrive.getState() == 2) {

								// An abnormal logical device on the adapter takes precedence over
								// the drive-failure checks. A dirty-cache flush failure only picks
								// which message is shown.
								if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
									this.setDisableForceOnLineMaxCacheLink(true);

									if (ccodeAdapter.isDirtyCacheFlushFailures()) {
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString(
												"commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
									} else {
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
												.getString("ribbonIconAbnormalLogicalDisabledReason");
									}

								} else if (ccodeLogicalDrive.getRaidLevel() == 0 || ccodeLogicalDrive.getRaidLevel() == 1
										|| ccodeLogicalDrive.getRaidLevel() == 14 || ccodeLogicalDrive.getRaidLevel() == 5
										|| ccodeLogicalDrive.getRaidLevel() == 6) { // In case of raid levels 0, 1, 14, 5, 6
									// For these RAID levels, the tolerance applies to the whole
									// array, not per group.
									final int faultToleranceCountPerGroup = ccodeLogicalDrive
											.getDrivesFaultToleranceCount();
									// arrayobj may be null. Then no drives are counted and this
									// branch leaves the link as it is.
									Vector<?> driveCollection = null;
									// Checking arrayobj is not null to avoid NPE
									if (null != arrayobj) {
										driveCollection = arrayobj.getPhysicalDeviceCollection(null);
									}
									int failedMemberDeviceCount = 0;
									if (driveCollection != null) {
										for (int i = 0; i < driveCollection.size(); i++) {
											if (driveCollection.get(i) instanceof CcodeHardDrive) {
												final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) driveCollection
														.get(i);
												if (ccodeHardDrive.getState() == 8) {
													// addExact throws ArithmeticException on overflow.
													// The catch does not list it, so it propagates after
													// the finally block runs.
													failedMemberDeviceCount = Math.addExact(failedMemberDeviceCount, 1);
												}
											}
										}
									}
									// The comparison is strict: with a tolerance of 1, two failed
									// members disable the link and one does not.
									if (failedMemberDeviceCount > faultToleranceCountPerGroup) {
										this.setDisableForceOnLineMaxCacheLink(true);
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
												.getString("maxCacheRibbonIconForceOnlineVDDisabledReason1");
									}

								} else {// in case of the other raid levels, checked per group
									final HashMap<Integer, Integer> failedDriveInEachGroup = new LinkedHashMap<>();
									// Per-group tolerance is the total tolerance spread over the
									// group count. Example: tolerance 4, chunkCount 8, groupSize 4
									// gives 4 / (8 / 4) = 2. This needs groupSize > 0 and
									// chunkCount >= groupSize; otherwise the divisor is zero and
									// ArithmeticException is thrown, which the catch below does
									// not list.
									final int groupSize = ccodeLogicalDrive.getGroupSize();
									final int faultToleranceCountPerGroup = ccodeLogicalDrive
											.getDrivesFaultToleranceCount()
											/ (ccodeLogicalDrive.getChunkCount() / groupSize);
									if (faultToleranceCountPerGroup <= Integer.MIN_VALUE
											|| faultToleranceCountPerGroup >= Integer.MAX_VALUE) {
										LOGGER.trace("int value overflow");
									}
									final TreeMap<?, ?> logicalChunk = ccodeLogicalDrive.getChunksInStripeOrder();
									if(logicalChunk != null) {
										final Iterator<?> iterator = logicalChunk.entrySet().iterator();
										while (iterator.hasNext()) {
											// The counter restarts for each stripe entry and
											// counts failed chunks of every group in that entry.
											// Each put replaces the group's value with that
											// running count, so a later entry with failures
											// overwrites what an earlier entry stored for the same
											// group.
											final AtomicInteger failedDriveCount = new AtomicInteger();
											@SuppressWarnings("rawtypes")
											final
											Map.Entry map = (Map.Entry) iterator.next();
											final Chunk[] memberChunk1 = (Chunk[]) map.getValue();
											for (final Chunk element : memberChunk1) {
												if (element.getTarget().getState() == 8) {
													failedDriveInEachGroup.put(element.getGroup(),
															failedDriveCount.incrementAndGet());
												}
											}
										}
									}

									boolean isFailedDriveExceedsFaultToleranceCount = false;

									if (!failedDriveInEachGroup.isEmpty()) {
										for (final Map.Entry<?,?> failedDrivePerGroup : failedDriveInEachGroup
												.entrySet()) {
											// failed drive count in a group exceeding the fault tolerance count
											if (Integer.parseInt(failedDrivePerGroup.getValue().toString()) > faultToleranceCountPerGroup) {
												isFailedDriveExceedsFaultToleranceCount = true;
												break;
											}
										}
										if (isFailedDriveExceedsFaultToleranceCount) {
											this.setDisableForceOnLineMaxCacheLink(true);
											this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
													.getString(
															"maxCacheRibbonIconForceOnlineVDDisabledReason2");
										}
									}
								}
								// The locked-controller reason is checked only when no earlier
								// reason was set, so earlier reasons win.
								if (this.forceOnlineMaxCacheDisabledReason.isEmpty()) {
									if (ccodeAdapter.isEncryptionControllerLocked()) {
										this.setDisableForceOnLineMaxCacheLink(true);
										this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
												.getString(
														"logicalRibbonIconForceOnlineVDControllerLockedDisabledReason");
									}
								}
							} else {
								this.setDisableForceOnLineMaxCacheLink(true);
								this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("maxCacheRibbonIconCommonDisabledReason6");
							}
						} else {
							this.setDisableForceOnLineMaxCacheLink(true);
							this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
									.getString("maxCacheRibbonIconCommonDisabledReason0");
						}
					}
				}
			} catch (final MissingResourceException | IllegalStateException | ClassCastException
					| IndexOutOfBoundsException | NumberFormatException e) {
				LOGGER.error(
						"Exception occurred while assigning the disabled reason for maxCache's force online maxCache ribbon icon: ",
						e);
			} finally {
				// Invariant: the link stays disabled only when a reason was set. A disabled link
				// with an empty reason is re-enabled here, including when no branch ran, such as
				// null input, a non-CcodeLogicalDrive, or an adapter without support 203.
				if (this.disableForceOnLineMaxCacheLink && this.forceOnlineMaxCacheDisabledReason.isEmpty()) {
					this.setDisableForceOnLineMaxCacheLink(false);
					LOGGER.debug("Message for developers: Add force online maxCache ribbon icon disabled reason");
				}
			}
		}
	}

	public String getCreateMaxCacheDisabledReason() {
		return this.createMaxCacheDisabledReason;
	}

	public String getDeleteMaxCacheDisabledReason() {
		return this.deleteMaxCacheDisabledReason;
	}

	public String getDisableMaxCacheDisabledReason() {
		return this.disableMaxCacheDisabledReason;
	}

	public String getForceOnlineMaxCacheDisabledReason() {
		return this.forceOnlineMaxCacheDisabledReason;
	}

	public String getLocateMaxCacheDisabledReason() {
		return this.locateMaxCacheDisabledReason;
	}

	public String getSetPropertiesMaxCacheDisabledReason() {
		return this.setPropertiesMaxCacheDisabledReason;
	}

	/**
	 * A null adapter is only logged and is then dereferenced. This returns true at the first
	 * CcodeLogicalDrive with isMaxCache set. Each child is cast to LogicalDrive before the
	 * instanceof test.
	 */
	public boolean hasMaxCacheContainer(final CcodeAdapter raidObject) {
		if (raidObject == null) {
			LOGGER.trace("adapter is null");
		}
		final CcodeAdapter[] adapter = { raidObject };
		final LogicalDrives lDrives = adapter[0].getLogicalDrivesContainer();
		final Enumeration<?> children = lDrives.enumerateChildren();

		while (children.hasMoreElements()) {
			final LogicalDrive lDrive = (LogicalDrive) children.nextElement();
			if (lDrive instanceof CcodeLogicalDrive) {
				if (((CcodeLogicalDrive) lDrive).isMaxCache()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Every link is disabled. Set-properties, disable and force-online share reason 9, and the
	 * others get 12, 10 and 11. A missing bundle key stops the later assignments but leaves the
	 * flags set.
	 */
	private void invalidSelectedNodeDisabledReason() {

		try {
			this.setDisableCreateMaxCacheLink(true);
			this.setDisableSetMaxCacheLink(true);
			this.setDisableLocateMaxCacheLink(true);
			this.setDisableDeleteMaxCacheLink(true);
			this.setDisableForceOnLineMaxCacheLink(true);

			this.setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason9");
			this.createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason12");
			this.disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason9");
			this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason10");
			this.deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason11");
			this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("maxCacheRibbonIconCommonDisabledReason9");

		} catch (final MissingResourceException | ClassCastException e) {
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for physical device ribbon icon when invalid node selected: ",
					e);
		}
	}

	/**
	 * This recomputes the stored flag from the five link flags on every call, so a value set
	 * through setAllLinkDisabled lasts only until the next call.
	 */
	public boolean isAllLinkDisabled() {

		this.allLinkDisabled = false;

		if (this.isDisableCreateMaxCacheLink() && this.isDisableSetMaxCacheLink()
				&& this.isDisableLocateMaxCacheLink() && this.isDisableDeleteMaxCacheLink()
				&& this.isDisableForceOnLineMaxCacheLink()) {

			this.allLinkDisabled = true;

		}
		return this.allLinkDisabled;

	}

	/**
	 * && binds tighter than ||, so logical-drive jobs that are rebuilds or "Background" jobs are
	 * skipped. The result is true only when a logical or array job's name contains the lowercased
	 * controller name; a null name never matches. Only "rebuild" is looked up in the message
	 * bundle; the other words are matched literally.
	 */
	public boolean isArrayOrLogicalHasTaskRunning(final String controllerDisplayName) {
		boolean taskRunning = false;

		for (int i = 0; i < GUIDataModel.getInstance().getJobs().size(); i++) {

			if (((Job) GUIDataModel.getInstance().getJobs().get(i)).getTaskName().contains("logical")
					&& ((Job) GUIDataModel.getInstance().getJobs().get(i)).getTaskName()
							.contains(MaxviewUtil.getMsgNls().getString("rebuild"))
					|| ((Job) GUIDataModel.getInstance().getJobs().get(i)).getTaskName().contains("logical")
							&& ((Job) GUIDataModel.getInstance().getJobs().get(i)).getTaskName()
									.contains("Background")) {
				taskRunning = false;
			} else if (((Job) GUIDataModel.getInstance().getJobs().get(i)).getTaskName().contains("logical")
					|| ((Job) GUIDataModel.getInstance().getJobs().get(i)).getTaskName().contains("array")) {
				if (controllerDisplayName != null) {
					if (((Job) GUIDataModel.getInstance().getJobs().get(i)).getTaskName()
							.contains(controllerDisplayName.toLowerCase())) {
						taskRunning = true;
						break;
					} else {
						taskRunning = false;
					}
				}
			} else {
				taskRunning = false;
			}
		}
		return taskRunning;
	}

	public boolean isDisableCreateMaxCacheLink() {
		return this.disableCreateMaxCacheLink;
	}

	public boolean isDisableDeleteMaxCacheLink() {
		return this.disableDeleteMaxCacheLink;
	}

	public boolean isDisableForceOnLineMaxCacheLink() {
		return this.disableForceOnLineMaxCacheLink;
	}

	public boolean isDisableLocateMaxCacheLink() {
		return this.disableLocateMaxCacheLink;
	}

	public boolean isDisableSetMaxCacheLink() {
		return this.disableSetMaxCacheLink;
	}

	private void locateMaxCacheRibbonIconDisabledReason(final Object obj) {
		if (obj == null) {
			LOGGER.trace("raidObject is nul");
		}
		final Object[] raidObject = { obj };
		this.locateMaxCacheDisabledReason = "";
		try {

			if (raidObject[0] instanceof CcodeLogicalDrive) {
				final CcodeLogicalDrive ccodeLogicalDrive = ((CcodeLogicalDrive) raidObject[0]);
				final CcodeAdapter ccodeAdapter = ((CcodeAdapter) ccodeLogicalDrive.getAdapter());
				if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) { // Check if the LD is a cache LD
					// For cache logical drives, a missing feature 203 disables locate with its own
					// reason. The force-online check instead just skips.
					if (!ccodeAdapter.supports(203)) {
						this.setDisableLocateMaxCacheLink(true);
						this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
					} else {
						final SmartArray smartArray = ccodeLogicalDrive.getArray();
						if (smartArray != null) {
							long driveCount = 0;
							final Vector<CcodeHardDrive> memberDriveIterator = smartArray
									.getPhysicalDeviceCollection(null);
							for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
								if (memberCcodeHardDrive != null) {
									final SASConnector sASConnector = memberCcodeHardDrive
											.getConnectorByConnectorName();
									if (sASConnector != null
											&& sASConnector.getCurrentDiscoveryProtocol() == 5) {
										driveCount++;
									}
								}
							}
							// A member counts only if it is non-null and its connector reports
							// protocol 5. An empty collection gives 0 == 0 and disables the link,
							// while any null member keeps driveCount below size. Example: three
							// members, all protocol 5, gives 3 == 3 and disables the link.
							if (driveCount == smartArray.getPhysicalDeviceCollection(null).size()) {
								this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString(
										"maxCacheLocateRibbonIconDirectAttachedDisabledReason");
								this.setDisableLocateMaxCacheLink(true);
							}
						} else {
							LOGGER.debug("ccodeLogicalDrive.getArray() returns null");
						}
					}
				} else {
					// A non-cache logical drive disables locate with reason 10. A non-cache array
					// instead leaves locate enabled through the finally block.
					this.setDisableLocateMaxCacheLink(true);
					this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
							.getString("maxCacheRibbonIconCommonDisabledReason10");
				}
			} else if (raidObject[0] instanceof CcodeArray) {
				final CcodeArray ccodeArray = ((CcodeArray) raidObject[0]);
				if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) { // Check if the Array is a cache
																			// Array
					long driveCount = 0;
					final Vector<CcodeHardDrive> memberDriveIterator = ccodeArray.getPhysicalDeviceCollection(null);
					for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
						if (memberCcodeHardDrive != null) {
							final SASConnector sASConnector = memberCcodeHardDrive.getConnectorByConnectorName();
							if (sASConnector != null && sASConnector.getCurrentDiscoveryProtocol() == 5) {
								driveCount++;
							}
						}
					}
					if (driveCount == ccodeArray.getPhysicalDeviceCollection(null).size()) {
						this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
								.getString("maxCacheLocateRibbonIconDirectAttachedDisabledReason");
						this.setDisableLocateMaxCacheLink(true);
					}
				}
			}
		} catch (final MissingResourceException | ClassCastException e) {
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for maxCache's locate maxCache ribbon icon: ",
					e);
		} finally {
			// Same invariant as the force-online check: a disabled link with no reason is
			// re-enabled. A non-cache array or a null SmartArray leaves the reason empty.
			if (this.disableLocateMaxCacheLink && this.locateMaxCacheDisabledReason.isEmpty()) {
				this.setDisableLocateMaxCacheLink(false);
				LOGGER.debug("Message for developers: Add locate maxCache ribbon icon disabled reason");
			}
		}
	}

	/**
	 * Disables every link with one shared reason. Flags are set before the bundle lookups, so a
	 * missing key still leaves all links disabled.
	 */
	private void nonAdminDisabledReason() {
		try {
			this.setDisableCreateMaxCacheLink(true);
			this.setDisableSetMaxCacheLink(true);
			this.setDisableLocateMaxCacheLink(true);
			this.setDisableDeleteMaxCacheLink(true);
			this.setDisableForceOnLineMaxCacheLink(true);
			this.setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("ribbonIconCommonDisabledReason");
			this.createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			this.forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
					.getString("ribbonIconCommonDisabledReason");
		} catch (final MissingResourceException | ClassCastException e) {
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for maxCache ribbon icon when user is non admin: ",
					e);
		}
	}

	/**
	 * Only reasons are cleared; link flags keep their values.
	 */
	public void setAllDisabledReasonAsEmpty() {

		this.setPropertiesMaxCacheDisabledReason = "";
		this.createMaxCacheDisabledReason = "";
		this.disableMaxCacheDisabledReason = "";
		this.locateMaxCacheDisabledReason = "";
		this.deleteMaxCacheDisabledReason = "";
		this.forceOnlineMaxCacheDisabledReason = "";

	}

	public void setAllLinkDisabled(final boolean allLinkDisabled) {
		if (this.allLinkDisabled != allLinkDisabled) {
			this.allLinkDisabled = allLinkDisabled;
		}
	}

	/**
	 * A null argument leaves the field null rather than keeping the old value, so the getter can
	 * return null.
	 */
	public void setCreateMaxCacheDisabledReason(final String createMaxCacheDisabledReason) {
		this.createMaxCacheDisabledReason = null;
		if (createMaxCacheDisabledReason != null) {
			this.createMaxCacheDisabledReason = createMaxCacheDisabledReason;
		}
	}

	/**
	 * Same as the create setter: null stores null.
	 */
	public void setDeleteMaxCacheDisabledReason(final String deleteMaxCacheDisabledReason) {
		this.deleteMaxCacheDisabledReason = null;
		if (deleteMaxCacheDisabledReason != null) {
			this.deleteMaxCacheDisabledReason = deleteMaxCacheDisabledReason;
		}
	}

	/**
	 * Writing only on change has the same result as a plain assignment to the volatile field.
	 */
	public void setDisableCreateMaxCacheLink(final boolean disableMaxCacheLink) {
		if (this.disableCreateMaxCacheLink != disableMaxCacheLink) {
			this.disableCreateMaxCacheLink = disableMaxCacheLink;
		}
	}

	public void setDisableDeleteMaxCacheLink(final boolean disableLocateMC) {
		if (this.disableDeleteMaxCacheLink != disableLocateMC) {
			this.disableDeleteMaxCacheLink = disableLocateMC;
		}
	}

	public void setDisableForceOnLineMaxCacheLink(final boolean disableForceOnLineMaxCacheLink) {
		if (this.disableForceOnLineMaxCacheLink != disableForceOnLineMaxCacheLink) {
			this.disableForceOnLineMaxCacheLink = disableForceOnLineMaxCacheLink;
		}
	}

}
