package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Works out whether the create-maxCache ribbon action must be disabled for the selected adapter,
 * logical drive or array, and holds the localized reason shown to the user.
 */
public class MaxCacheRibbonBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Both fields are volatile, so a thread reading them sees the latest value written. The link
	 * starts disabled with an empty reason, and the finally block of
	 * createRibbonIconDisabledReason settles the pair.
	 */
	private volatile boolean disableCreateMaxCacheLink = true;
	private volatile String createMaxCacheDisabledReason = "";
	
	/**
	 * Evaluates the checks for one selected object and leaves the resulting state in the two
	 * fields. Only the first applicable reason in each chain is kept, although a later chain may
	 * overwrite it.
	 */
	private void createRibbonIconDisabledReason(Object raidObject) {
		// A null argument is only traced. Execution continues, and none of the instanceof branches
		// match null.
		if (null==raidObject) {
			LOGGER.trace("raidObject is nul");
		}
		Object[] raidObjects = {raidObject};
		// The reason is cleared before any check so that text from an earlier call cannot survive.
		// The finally block treats an empty reason as nothing blocking the action, so leaving old
		// text here would keep the link disabled with a stale message.
		createMaxCacheDisabledReason = "";
		boolean atleastOneValidLogical;
		boolean[] hasInValidLogicalDeviceSEDStatusToAssignMaxCache;
		// This is evaluated before the try block and before the type checks. Anything it throws,
		// including a ClassCastException when the argument is not a RaidObject, reaches the caller
		// without the finally handling.
		int maximunReadyDriveCount = getMaximumReadyDriveCount((RaidObject) raidObjects[0]);
		try {
			if (raidObjects[0] instanceof CcodeAdapter) {
				CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObjects[0];
				// Adapters that do not report support for 203 skip every check and get the
				// feature-not-supported reason.
				if (ccodeAdapter.supports(203)) {
					// The raw maxCache unused size is divided by 1024 * 1024 in floating point to
					// get the GB value. For example, 16,777,216 / 1,048,576 = 16.0, which is not
					// below 16 and therefore passes the check further down.
					double maxCacheUnusedSizeInGB = ccodeAdapter.getMaxCacheUnusedSize()/(1024.0*1024);
					int cacheStatus = ccodeAdapter.getCacheStatus();
					// An abnormal logical device takes priority over all other checks. A
					// dirty-cache flush failure only picks the more specific message; the link is
					// disabled either way.
					if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
						setDisableCreateMaxCacheLink(true);
						if (ccodeAdapter.isDirtyCacheFlushFailures()) {
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
						} else {
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
									.getString("ribbonIconAbnormalLogicalDisabledReason");
						}
					}
					else if (!ccodeAdapter.hasSmartCache() && (maximunReadyDriveCount == 0)) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason15");
					}
					else if (ccodeAdapter.getLogicalDriveCount() == 0) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason17");
					}
					else if (maxCacheUnusedSizeInGB < 16) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason1");
					}
					else if (cacheStatus==2 || cacheStatus==3) {
						setDisableCreateMaxCacheLink(true);
						String cacheStatusString = MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase();
						String[] strArgs = {cacheStatusString};
						createMaxCacheDisabledReason = MaxviewUtil.getMsgNls("maxCacheRibbonIconCommonDisabledReason14", strArgs);
					}
					else if (ccodeAdapter.isControllerHasAnArrayInTransformation()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("createMaxCacheRibbonIconAnyArrayHasTransformationDisabledReason");
					} else if (ccodeAdapter.isEncryptionControllerLocked()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDControllerLockedDisabledReason");
					}
					else if (ccodeAdapter.supports(209) && ccodeAdapter.supports(208) && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
						if (!ccodeAdapter.hasLogicalDriveSlotAvailable()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason1");
						} else if (ccodeAdapter.getNoBatteryWriteCache() || ccodeAdapter.isOverallBatteryBackupOk()) {
							// The first array whose type is "Cache", ignoring case, is taken as
							// the cache array. If none is found, no reason is assigned in this
							// branch, and the finally block re-enables the link.
							if (ccodeAdapter.hasSmartCache()) {
								CcodeArray cacheArray = null;
								Enumeration arrays = ccodeAdapter.getArraysContainer().enumerateChildren();
								while (arrays.hasMoreElements()) {
									SmartArray array = (SmartArray) arrays.nextElement();
									if (array instanceof CcodeArray) {
										CcodeArray ccodearray = (CcodeArray) array;
										if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
											cacheArray = ccodearray;
											break;
										}
									}
								}
								if (cacheArray != null) {
									// The unused space is divided by 1,048,576 with integer
									// division before it is multiplied by the block size, so any
									// remainder is dropped. For example, 3,000,000 unused and a
									// block size of 512 give 3,000,000 / 1,048,576 = 2, then 2 *
									// 512 = 1024. The product, not the exact value, is handed to
									// RaidObjectSize.
									RaidObjectSize cacheRaidObjectSize = new RaidObjectSize(((Long
											.parseLong(cacheArray.getUnUsedSpace()) / (1024 * 1024)) * Long
											.parseLong(cacheArray.getBlockSize())));
									double cacheUnusedSize = cacheRaidObjectSize.getGigaBytes();
									Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter
											.getLogicalDriveCollection(null);
									// Reset before scanning so that the result reflects only the
									// drives on this adapter.
									atleastOneValidLogical = false;
									boolean isLogicalDeviceSEDEncryptionStatusMismatch = false;
									boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
									// The scan stops at the first logical drive that qualifies, so
									// atleastOneValidLogical ends true only when the loop breaks.
									// The SED flags set by drives seen before that stay set but
									// are ignored once a valid drive is found. A drive that fails
									// the basic criteria leaves every flag unchanged.
									for (CcodeLogicalDrive logicalDrive : logicalDrives) {
										CcodeLogicalDrive ccodeLogicalDrive = logicalDrive;
										RaidObjectSize logicalSizeObject = logicalDrive
												.getDataSpaceSizeObject();
										CcodeArray ccodeArray = (CcodeArray) logicalDrive.getArray();
										// An array counts as SSD when its interface type contains
										// "SSD" in any case. Only SSD-backed drives must also not
										// be in SSD I/O bypass.
										if (null!=ccodeArray && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
											CcodeArray logicalCcodeArray = (CcodeArray) ccodeLogicalDrive.getArray();
											if (logicalCcodeArray==null) {
											}
											else if (logicalDrive.getDriveType().equalsIgnoreCase("Data") && logicalSizeObject.getGigaBytes() > 16
													&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
													&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
													&& ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
													&& !ccodeLogicalDrive.isLogicalOnBootConnector() && !logicalCcodeArray.isSSDIOBypass()) {
												// Drives displayed in TB must report 1024 TB or
												// less, or they are skipped without touching any
												// flag. Drives displayed in any other unit have no
												// upper size limit here.
												if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
													if (logicalSizeObject.getTeraBytes() <= 1024) {
														// Per drive, the first matching condition wins, in
														// this order: array SED-qualification status text,
														// then SED-locked, then qualification in progress,
														// then qualification failed, and only then the
														// encryption mismatch with the cache array. A drive
														// that hits an SED condition is never tested for
														// mismatch.
														if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
															hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
															atleastOneValidLogical = false;
														} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
															isLogicalDeviceSEDEncryptionStatusMismatch = true;
															atleastOneValidLogical = false;
														} else {
															atleastOneValidLogical = true;
															break;
														}
													}
												} else {
													if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
														isLogicalDeviceSEDEncryptionStatusMismatch = true;
														atleastOneValidLogical = false;
													} else {
														atleastOneValidLogical = true;
														break;
													}
												}
											}

										} else if (logicalDrive.getDriveType().equalsIgnoreCase("Data") && logicalSizeObject.getGigaBytes() > 16
												&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
												&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
												&& ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
												&& !ccodeLogicalDrive.isLogicalOnBootConnector()) {
											if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
												if (logicalSizeObject.getTeraBytes() <= 1024) {
													if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
														isLogicalDeviceSEDEncryptionStatusMismatch = true;
														atleastOneValidLogical = false;
													} else {
														atleastOneValidLogical = true;
														break;
													}
												}
											} else {
												if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && ccodeArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
													isLogicalDeviceSEDEncryptionStatusMismatch = true;
													atleastOneValidLogical = false;
												} else {
													atleastOneValidLogical = true;
													break;
												}
											}
										}
									}
									// This bound is inclusive, so a cache array with exactly 16 GB
									// unused is rejected here. The adapter-level check on maxCache
									// unused size uses a strict "< 16", so 16.0 passes that check
									// but fails this one.
									if (cacheUnusedSize <= 16) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason12");
									}
									else if (cacheArray != null && !cacheArray.getStatus().equalsIgnoreCase("OK")) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCommonDisabledReason20");
									} else if (!atleastOneValidLogical) {
										// SED-state problems take precedence over an encryption
										// mismatch when choosing the message.
										if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil
													.getMsgNls()
													.getString("maxCacheRibbonIconCreateVDDisabledReason17");
										}
										else if (ccodeAdapter.isControllerSEDEncryption()) {
											if (isLogicalDeviceSEDEncryptionStatusMismatch) {
												// The mismatch message depends on whether the
												// existing maxCache is SED encrypted.
												if (ccodeAdapter.isMaxCacheSEDEncrypted()) {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidEncryptedLDDisabledReason");
												} else {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidPlaintextLDDisabledReason");
												}
											} else {
												setDisableCreateMaxCacheLink(true);
												createMaxCacheDisabledReason = MaxviewUtil
														.getMsgNls()
														.getString("maxCacheRibbonIconCreateVDDisabledReason13");	
											}
										} else {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil
													.getMsgNls()
													.getString("maxCacheRibbonIconCreateVDDisabledReason13");	
										}
									} else {
										// A one-element array serves as a mutable flag. It is set
										// when any array on the adapter carries the
										// SED-qualification status text, even after a valid
										// logical drive was found, and it then blocks creation
										// with reason 19.
										hasInValidLogicalDeviceSEDStatusToAssignMaxCache = new boolean[1];
										hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = false;
										for (Object eachArray : ccodeAdapter.getArrayCollection(null)) {
											CcodeArray ccodeArray = (CcodeArray) eachArray;
											if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											}  else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
											}
										}
										if (hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0]) {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil
													.getMsgNls()
													.getString("maxCacheRibbonIconCreateVDDisabledReason19");
										}
									}
								}
							} else {
								// With no smart cache yet there is no cache array to compare
								// against, so this scan has no encryption-mismatch step. Any drive
								// clearing the SED checks counts as valid.
								Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter
										.getLogicalDriveCollection(null);
								atleastOneValidLogical = false;
								boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
								for (CcodeLogicalDrive logicalDrive : logicalDrives) {
									CcodeLogicalDrive ccodeLogicalDrive = logicalDrive;
									CcodeArray ccodeArray = (CcodeArray) logicalDrive.getArray();
									RaidObjectSize logicalSizeObject = logicalDrive
											.getDataSpaceSizeObject();
									if (null!=ccodeArray && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
										CcodeArray logicalCcodeArray = (CcodeArray) ccodeLogicalDrive.getArray();
										if (logicalCcodeArray==null) {
										}
										else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
												&& logicalSizeObject.getGigaBytes() > 16
												&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
												&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
												&& ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
												&& !ccodeLogicalDrive.isLogicalOnBootConnector() && !logicalCcodeArray.isSSDIOBypass()) {
											if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
												if (logicalSizeObject.getTeraBytes() <= 1024) {
													if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
														hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
														atleastOneValidLogical = false;
													} else {
														atleastOneValidLogical = true;
														break;
													}
												}
											} else {
												if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else {
													atleastOneValidLogical = true;
													break;
												}
											}
										}

									} else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
											&& logicalSizeObject.getGigaBytes() > 16 
											&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
											&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
											&& ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
											&& !ccodeLogicalDrive.isLogicalOnBootConnector()) {
										if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
											if (logicalSizeObject.getTeraBytes() <= 1024) {
												if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
													hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
													atleastOneValidLogical = false;
												} else {
													atleastOneValidLogical = true;
													break;
												}
											}
										} else {
											if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												atleastOneValidLogical = false;
											} else {
												atleastOneValidLogical = true;
												break;
											}
										}
									}
								}
								// SED-state problems get reason 17; all other failures get the
								// generic reason 13.
								if (!atleastOneValidLogical) {
									if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason17");
									} else {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason13");
									}
								} else {
									hasInValidLogicalDeviceSEDStatusToAssignMaxCache = new boolean[1];
									hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = false;
									for (Object eachArray : ccodeAdapter.getArrayCollection(null)) {
										CcodeArray ccodeArray = (CcodeArray) eachArray;
										if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										}  else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										} else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0] = true;
										}
									}
									if (hasInValidLogicalDeviceSEDStatusToAssignMaxCache[0]) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason19");
									}
								}
							}
						} else {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason4");
						}
					} else if (!ccodeAdapter.supports(209)) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
					} else {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason7");
					}
				} else {
					setDisableCreateMaxCacheLink(true);
					createMaxCacheDisabledReason = MaxviewUtil
							.getMsgNls()
							.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
				}
			} else if (raidObjects[0] instanceof CcodeLogicalDrive) {
				CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive)raidObjects[0];
				// If the adapter of the selected drive does not support 203, no reason is
				// assigned, and the finally block leaves the link enabled.
				if (ccodeLogicalDrive.getAdapter().supports(203)) {
					if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")) {
						CcodeAdapter ccodeAdapter = (CcodeAdapter)ccodeLogicalDrive.getAdapter();
						double maxCacheUnusedSizeInGB = ccodeAdapter.getMaxCacheUnusedSize()/(1024.0*1024);
						if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
							setDisableCreateMaxCacheLink(true);
							if (ccodeAdapter.isDirtyCacheFlushFailures()) {
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
							} else {
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconAbnormalLogicalDisabledReason");
							}
						} else if (!ccodeLogicalDrive.getAdapter().hasLogicalDriveSlotAvailable()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("logicalRibbonIconCreateVDDisabledReason1");
						} else if (maxCacheUnusedSizeInGB < 16) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCommonDisabledReason2");
						} else if (ccodeAdapter.getCacheStatus()!=1 && ccodeAdapter.getCacheStatus()!=0) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason2");
						}
						// This second chain runs whatever the first chain above did. Any reason it
						// assigns replaces the earlier one, so the slot, size or cache-status
						// reason survives only when nothing in this chain matches.
						if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
							setDisableCreateMaxCacheLink(true);
							if (ccodeAdapter.isDirtyCacheFlushFailures()) {
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
							} else {
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconAbnormalLogicalDisabledReason");
							}
						}
						else if (ccodeAdapter.hasSmartCache() == false && maximunReadyDriveCount == 0) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason15");
						}
						else if (ccodeAdapter.isControllerSEDEncryption() && ccodeAdapter.hasSmartCache() == false && ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() && maximunReadyDriveCount == 0) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason15");
						}
						else if (ccodeAdapter.isControllerHasAnArrayInTransformation()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("createMaxCacheRibbonIconAnyArrayHasTransformationDisabledReason");
						} else if (ccodeAdapter.isEncryptionControllerLocked()) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDControllerLockedDisabledReason");
						}
						else if (ccodeAdapter.supports(209) && ccodeAdapter.supports(208) && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
							boolean validLogicalDevice = false;
							double cacheUnusedSize = 0;
							RaidObjectSize logicalSizeObject = ccodeLogicalDrive
									.getDataSpaceSizeObject();
							CcodeArray cacheArray = null;
							boolean isLogicalDeviceSEDEncryptionStatusMismatch = false;
							boolean hasCacheArray = false;
							if (ccodeAdapter.hasSmartCache()) {
								Enumeration arrays = ccodeAdapter.getArraysContainer().enumerateChildren();
								while (arrays.hasMoreElements()) {
									SmartArray array = (SmartArray) arrays.nextElement();
									if (array instanceof CcodeArray) {
										CcodeArray ccodearray = (CcodeArray) array;
										if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
											cacheArray = ccodearray;
											hasCacheArray = true;
											break;
										}
									}
								}
								if (cacheArray!=null) {
									RaidObjectSize cacheRaidObjectSize = new RaidObjectSize(((Long
											.parseLong(cacheArray.getUnUsedSpace()) / (1024 * 1024)) * Long
											.parseLong(cacheArray.getBlockSize())));
									cacheUnusedSize = cacheRaidObjectSize.getGigaBytes();
								}
							}
							boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
							CcodeArray ccodeArray = (CcodeArray) ccodeLogicalDrive.getArray();
							if (null!=ccodeArray && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
								// Unlike the adapter-wide scan, a single selected drive must also
								// have no running task (unless its parity initialization type is
								// 2) and a state other than 255. The drive type is not rechecked
								// because the caller branch already required "Data".
								if (logicalSizeObject.getGigaBytes() > 16 && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType()==2) && ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")  && ccodeLogicalDrive.getState()!=255
										&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
										&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
										&& !ccodeLogicalDrive.isLogicalOnBootConnector() && !ccodeArray.isSSDIOBypass()) {
									if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
										if (logicalSizeObject.getTeraBytes() <= 1024) {
											if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
												hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
												validLogicalDevice = false;
											} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
												isLogicalDeviceSEDEncryptionStatusMismatch = true;
												validLogicalDevice = false;
											} else {
												validLogicalDevice = true;
											}
										}
									} else {
										if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
											isLogicalDeviceSEDEncryptionStatusMismatch = true;
											validLogicalDevice = false;
										} else {
											validLogicalDevice = true;
										}
									}
								} else {
									// A drive that fails the basic criteria is invalid without
									// setting any SED flag. It therefore gets the generic
									// invalid-logical-drive reason, not the SED-specific one.
									validLogicalDevice = false;
								}

							} else if (logicalSizeObject.getGigaBytes() > 16 && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType()==2) && ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")  && !ccodeLogicalDrive.isLogicalOnBootConnector() && ccodeLogicalDrive.getState()!=255
									&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
									&& ccodeLogicalDrive.getMemberBlockSize().equals("512")) {
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 1024) {
										if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											validLogicalDevice = false;
										} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
											isLogicalDeviceSEDEncryptionStatusMismatch = true;
											validLogicalDevice = false;
										} else {
											validLogicalDevice = true;
										}
									}
								} else {
									if (null!=ccodeArray && ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									}  else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									} else if (null!=ccodeArray && ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										validLogicalDevice = false;
									} else if (ccodeAdapter.isControllerSEDEncryption() && cacheArray != null && (cacheArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
										isLogicalDeviceSEDEncryptionStatusMismatch = true;
										validLogicalDevice = false;
									}  else {
										validLogicalDevice = true;
									}
								}
							} else {
								validLogicalDevice = false;
							}

							if (ccodeAdapter.supports(209)==false) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("ribbonIconCommonmaxCacheNotSupportedDisabledReason");
							}
							else if (ccodeAdapter.supports(208)==false) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconCommonGreenBackupNotSupportedDisabledReason");
							}
							else if (!(ccodeAdapter.getNoBatteryWriteCache() || ccodeAdapter.isOverallBatteryBackupOk())) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("maxCacheRibbonIconCreateVDDisabledReason4");
							}
						else if (hasCacheArray) {
							CcodeLogicalDrive maxCacheCcodeLogicalDrive = ccodeLogicalDrive
									.getAssociatedMaxCacheDevice(ccodeLogicalDrive);
							if (maxCacheCcodeLogicalDrive!=null) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCreateVDDisabledReason20");

							}
							else if (cacheUnusedSize <= 16) {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil
										.getMsgNls()
										.getString("maxCacheRibbonIconCreateVDDisabledReason12");
							}
								else if (cacheArray != null && !cacheArray.getStatus().equalsIgnoreCase("OK")) {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil
											.getMsgNls()
											.getString("maxCacheRibbonIconCommonDisabledReason21");
								}
								else if (!validLogicalDevice) {
									if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil
												.getMsgNls()
												.getString("maxCacheRibbonIconCreateVDDisabledReason18");
									}
									else if (ccodeAdapter.isControllerSEDEncryption()) {
										if (isLogicalDeviceSEDEncryptionStatusMismatch) {
											if (ccodeAdapter.isMaxCacheSEDEncrypted()) {
												// The message names the drive's own encryption state
												// relative to the encryption of the existing
												// maxCache.
												if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()==false) {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchInValidPlaintextLDDisabledReason");
												} else  {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
												}
											} else {
												if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()) {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchInValidEncryptedLDDisabledReason");
												} else {
													setDisableCreateMaxCacheLink(true);
													createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
												}
											}
										} else {
											setDisableCreateMaxCacheLink(true);
											createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
										}
									} else {	
										setDisableCreateMaxCacheLink(true);
										createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
									}
								}
							} else if (!validLogicalDevice) {
								if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil
											.getMsgNls()
											.getString("maxCacheRibbonIconCreateVDDisabledReason18");
								} else  {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDDisabledReason");
								}
							}
						}
						else {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason7");
						}
					} else {
						setDisableCreateMaxCacheLink(true);
						String[] strArgs = {ccodeLogicalDrive.getDriveType()};
						createMaxCacheDisabledReason = MaxviewUtil.getMsgNls("maxCacheRibbonIconCommonDisabledReason7", strArgs);
					}
				} 
			} else if (raidObjects[0] instanceof CcodeArray) {
				CcodeArray ccodeArray = (CcodeArray)raidObjects[0];
				CcodeAdapter ccodeAdapter = (CcodeAdapter)ccodeArray.getAdapter();
				if (ccodeArray.getArrayType().equalsIgnoreCase("Data")) {
					setDisableCreateMaxCacheLink(true);
					createMaxCacheDisabledReason = MaxviewUtil
							.getMsgNls()
							.getString("maxCacheRibbonIconCommonDisabledReason15");
				}
				else if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
					// The same truncating size calculation as for the adapter's cache array,
					// applied here to the selected cache array itself.
					RaidObjectSize cacheRaidObjectSize = new RaidObjectSize(((Long
							.parseLong(ccodeArray.getUnUsedSpace()) / (1024 * 1024)) * Long
							.parseLong(ccodeArray.getBlockSize())));
					// The result is in GB and is compared against 16 below with an inclusive
					// bound.
					double cacheUnusedSize = cacheRaidObjectSize.getGigaBytes();
					Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter
							.getLogicalDriveCollection(null);
					atleastOneValidLogical = false;
					boolean isLogicalDeviceSEDEncryptionStatusMismatch = true;
					boolean hasInValidLogicalDeviceWithSEDStatusForMaxCache = false;
					for (CcodeLogicalDrive logicalDrive : logicalDrives) {
						CcodeLogicalDrive ccodeLogicalDrive = logicalDrive;
						RaidObjectSize logicalSizeObject = logicalDrive
								.getDataSpaceSizeObject();
						CcodeArray logicalCcodeArray = (CcodeArray) logicalDrive.getArray();
						if (null!=logicalCcodeArray &&  logicalCcodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
							if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
									&& logicalSizeObject.getGigaBytes() > 16
									&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
									&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
									&& ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
									&& !ccodeLogicalDrive.isLogicalOnBootConnector() && !ccodeArray.isSSDIOBypass()) {
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 1024) {
										if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
											hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
											atleastOneValidLogical = false;
										} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
											isLogicalDeviceSEDEncryptionStatusMismatch = true;
											atleastOneValidLogical = false;
										} else {
											atleastOneValidLogical = true;
											break;
										}
									}
								} else {
									if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
										isLogicalDeviceSEDEncryptionStatusMismatch = true;
										atleastOneValidLogical = false;
									} else {
										atleastOneValidLogical = true;
										break;
									}
								}
							}

						} else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
								&& logicalSizeObject.getGigaBytes() > 16
								&& !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") 
								&& ccodeLogicalDrive.getMemberBlockSize().equals("512")
								&& ccodeLogicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
								&& !ccodeLogicalDrive.isLogicalOnBootConnector()) {
							if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
								if (logicalSizeObject.getTeraBytes() <= 1024) {
									if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
										hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
										atleastOneValidLogical = false;
									} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && logicalCcodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
										isLogicalDeviceSEDEncryptionStatusMismatch = true;
										atleastOneValidLogical = false;
									} else {
										atleastOneValidLogical = true;
										break;
									}
								}
							} else {
								if (null!=logicalCcodeArray && logicalCcodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (null!=logicalCcodeArray && logicalCcodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
									hasInValidLogicalDeviceWithSEDStatusForMaxCache = true;
									atleastOneValidLogical = false;
								} else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray != null && logicalCcodeArray != null && (logicalCcodeArray.isSedBasedEncryptedArray()!=ccodeArray.isSedBasedEncryptedArray())) {
									isLogicalDeviceSEDEncryptionStatusMismatch = true;
									atleastOneValidLogical = false;
								} else {
									atleastOneValidLogical = true;
									break;
								}
							}
						}
					}
					// The order of the array checks decides which reason the user sees. Health and
					// support come first, then battery, cache size, transformation and the locked
					// controller, then drive validity, ready drives, the array's own SED states,
					// and finally any array status other than OK (reason 19).
					if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
						setDisableCreateMaxCacheLink(true);
						if (ccodeAdapter.isDirtyCacheFlushFailures()) {
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
						} else {
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
									.getString("ribbonIconAbnormalLogicalDisabledReason");
						}
					}
					else if (ccodeAdapter.supports(209)==false) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
					}
					else if (ccodeAdapter.supports(208)==false) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonGreenBackupNotSupportedDisabledReason");
					}
					else if (! (ccodeAdapter.getNoBatteryWriteCache() || ccodeAdapter.isOverallBatteryBackupOk())) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason4");
					}
					else if (cacheUnusedSize <= 16) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDDisabledReason12");
					}
					else if (ccodeAdapter.isControllerHasAnArrayInTransformation()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("createMaxCacheRibbonIconAnyArrayHasTransformationDisabledReason");
					}
					else if (ccodeAdapter.isEncryptionControllerLocked()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCreateVDControllerLockedDisabledReason");
					}
					else if (!atleastOneValidLogical) {
						// SED-state problems take precedence over the encryption mismatch when
						// choosing the message.
						if (hasInValidLogicalDeviceWithSEDStatusForMaxCache) {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil
									.getMsgNls()
									.getString("maxCacheRibbonIconCreateVDDisabledReason17");
						}
						else if (ccodeAdapter.isControllerSEDEncryption()) {
							if (isLogicalDeviceSEDEncryptionStatusMismatch) {
								if (ccodeAdapter.isMaxCacheSEDEncrypted()) {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidEncryptedLDArrayDisabledReason");
								} else {
									setDisableCreateMaxCacheLink(true);
									createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconSEDEncryptionMismatchNoValidPlaintextLDArrayDisabledReason");
								}
							} else {
								setDisableCreateMaxCacheLink(true);
								createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDArrayDisabledReason");
							}
						} else {
							setDisableCreateMaxCacheLink(true);
							createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheCreateRibbonIconInValidLDArrayDisabledReason");
						}
					}
					else if (ccodeAdapter.hasSmartCache() == false && maximunReadyDriveCount == 0) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason");
					}
					else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconCommonArrayHasSEDQualStatusDisabledReason");
					} else if (ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
					} else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
					} else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
					} else if (!ccodeArray.getStatus().equalsIgnoreCase("OK")) {
						setDisableCreateMaxCacheLink(true);
						createMaxCacheDisabledReason = MaxviewUtil
								.getMsgNls()
								.getString("maxCacheRibbonIconCommonDisabledReason19");
					}
				}
			}
		} catch (MissingResourceException | ClassCastException | NumberFormatException | NoSuchElementException | IndexOutOfBoundsException | IllegalStateException exception) {
			LOGGER.error("Exception occurred while assigning the disabled reason for maxCache's create ribbon icon: ", exception);
		} finally {
			// This block decides the final state. Every check above first calls
			// setDisableCreateMaxCacheLink(true) and then assigns a reason. If the field reads
			// disabled but no reason was assigned, setDisableCreateMaxCacheLink(false) is called.
			// So the create action stays disabled only while a non-empty reason explains it. It
			// runs after the catch too, so a caught exception that leaves the reason empty also
			// ends here.
			if(disableCreateMaxCacheLink && createMaxCacheDisabledReason.isEmpty()) {
				setDisableCreateMaxCacheLink(false);
				LOGGER.debug("Message for developers: Add create maxCache ribbon icon disabled reason");
			}
		}
	}
}
