package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.MissingResourceException;

/**
 * Holds the enabled state and the disabled-reason text of the array "set properties" ribbon icon.
 * Both are derived from one array and its controller by setPropertiesRibbonIconDisabledReason.
 */
public class ArrayRibbonBean {
	/**
	 * Starts disabled with an empty reason, so if the first evaluation assigns nothing, the
	 * finally block turns the link on. Volatile makes each write visible to other threads. The
	 * flag and the reason are written in separate steps, though, so a reader can see one updated
	 * before the other.
	 */
	private volatile boolean disableSetPropertiesArrayLink = true;

	/**
	 * Never null in the code here: every assignment is a message lookup or "", and the finally
	 * block calls isEmpty() on it. Any new assignment must keep it non-null.
	 */
	private volatile String setPropertiesArrayDisabledReason = "";

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	// Implement constraint for array ribbon icon set properties
	private void setPropertiesRibbonIconDisabledReason(CcodeArray argCcodeArray) {

		// Walks one if/else-if chain in which the first matching condition decides the outcome, so
		// earlier conditions win over later ones. It then applies a SED override for foreign-SED
		// arrays and finally the empty-reason guard. A path that assigns neither field keeps the
		// values from the previous call.
		try {
			// The adapter is cast, not checked. A different adapter type ends in the
			// ClassCastException handler, with the fields unchanged.
			CcodeAdapter ccodeAdapter = (CcodeAdapter) argCcodeArray.getAdapter();
			// Abnormal logical devices are tested before any status string, so their reason
			// replaces every later one. A dirty-cache flush failure only selects the more specific
			// wording.
			if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
				setDisableSetPropertiesArrayLink(true);
				if (ccodeAdapter.isDirtyCacheFlushFailures()) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
				} else {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
				}
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")) {
				// These status tests compare the whole string ignoring case, so a status with
				// extra text does not match here. The foreign-SED tests further down use
				// containsIgnoreCase instead.
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasInitializingLogicalDisabledReason");
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Failed Logical Drive")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasFailedLogicalDisabledReason");
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Failed Physical Drive")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasFailedPhysicalDisabledReason");
			} else if (argCcodeArray.getStatus().equalsIgnoreCase("Has Offline Logical Drive")) {
				setDisableSetPropertiesArrayLink(true);
				// The status itself, lowercased, is the only message argument. For example, "Has
				// Offline Logical Drive" appears as "has offline logical drive" in the text.
				String[] str = { argCcodeArray.getStatus().toLowerCase() };
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", str);
			} else if (argCcodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				// The four SED waiting states are tried in this order: controller password, master
				// key, rekey, create key. They apply only to SED-encrypted arrays, and the rekey
				// case also requires an encryption mode other than 2.
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil
						.getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
			} else if (argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
			} else if ((ccodeAdapter.getControllerSEDEncryptionMode() != 2) && argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusReKey");
			} else if (argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Waiting On Create Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusCreateKey");
			} else if (argCcodeArray.hasReconfiguringLogical()) {
				// The remaining general blockers are checked before the feature-specific blocks.
				// They are: reconfiguring logical drives, encrypted logical drives without a key,
				// a "True" transformation status, a foreign SED while controller SED encryption is
				// off, a split mirror primary when feature 259 is supported, and a locked
				// encryption controller.
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayHasReConfiguringLogicalDisabledReason");
			} else if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
			} else if (argCcodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonTransformationDisabledReason");
			} else if ((!ccodeAdapter.isControllerSEDEncryption()) && argCcodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconForeignArrayAndDisabledSEDEncryptionDisabledReason");
			} else if (ccodeAdapter.supports(259) && argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconSplitMirrorArrayPrimaryDisabledReason");
			} else if (ccodeAdapter.isEncryptionControllerLocked()) {
				setDisableSetPropertiesArrayLink(true);
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconSetPropertiesArrayControllerLockedDisabledReason");
			} else if ((!ccodeAdapter.supports(222)) && ccodeAdapter.supports(267) && ccodeAdapter.supports(256)) {
				// From here the outcome depends on which of features 222, 267 and 256 the
				// controller supports. Seven of the eight combinations have a block. When 222 and
				// 267 are supported and 256 is not, none matches and only the SED override below
				// can change the fields. Consolidation support means feature 325 with a status of
				// exactly "OK", or a status of "Logical Drives Not Contiguous" regardless of 325;
				// the same formula opens every block.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				// This enabling test comes first in each block, so a consolidatable Data array
				// bypasses every restriction of that block. It also needs gaps, no smart cache and
				// a positive battery/cache check. A "False" or null gap flag fails the
				// case-insensitive "True" comparison.
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					// The reason is cleared together with the flag, so a message from an earlier
					// call is not left behind.
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && argCcodeArray.isSedBasedEncryptedArray()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
					// The plain message is kept separately because it is the input to
					// consolidateSpaceSettingDisabledReason. That call happens when 325 is
					// supported or the status is "Logical Drives Not Contiguous", a wider
					// condition than consolidateSpaceSupport. An array that failed the enabling
					// test can therefore still get the consolidation-aware reason.
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& ccodeAdapter.isControllerSEDEncryption() && !argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()
						&& argCcodeArray.hasSEDPlaintextLogicalAssociatedWithMaxCache()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.isControllerSEDEncryption()) {
					// Non-Data arrays are split by cause. SED encryption off is checked first,
					// then mixed SED or non-SED drives, then any other type except the two
					// split-mirror types. Reordering changes which message the user sees.
					setDisableSetPropertiesArrayLink(true);
					// The array type goes into the message as it is, not lowercased.
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason",
							str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && isConfiguredMixedSEDTypeOrNonSED(argCcodeArray)) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !ccodeAdapter.isControllerSEDEncryption()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSEDNotConfiguredAndNotSSDArrayDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSEDNotConfiguredAndNotSSDArrayDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& !argCcodeArray.isArrayConfiguredWithSED()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
					// If no branch in this block matches, neither field is assigned and the
					// previous values remain.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
						&& !MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			} else if ((!ccodeAdapter.supports(222)) && (!ccodeAdapter.supports(267)) && ccodeAdapter.supports(256)) {
				// In this block every non-SSD array that fails the enabling test is disabled. An
				// SSD non-Data array is disabled by type, and an SSD Data array that fails the
				// enabling test gets no assignment.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD")) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			} else if ((!ccodeAdapter.supports(222)) && ccodeAdapter.supports(267) && (!ccodeAdapter.supports(256))) {
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (ccodeAdapter.isControllerSEDEncryption()) {
					// SED encryption constraints
					if (argCcodeArray.isSedBasedEncryptedArray()) {
						// In this block an SED-encrypted array is disabled whatever its interface
						// type. The block for all three features disables it only when the
						// interface is not SSD.
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayEncryptedSEDEncryptionDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayEncryptedSEDEncryptionDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()
							&& argCcodeArray.hasSEDPlaintextLogicalAssociatedWithMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.isSedBasedEncryptedArray() && !argCcodeArray.isArrayConfiguredWithSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.isSedBasedEncryptedArray() && argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())
							&& argCcodeArray.isArrayConfiguredWithSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconArrayHasNonEncryptedSEDLogicaldeviceDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("ribbonIconArrayHasNonEncryptedSEDLogicaldeviceDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				} else {
					// Without controller SED encryption, everything not enabled above falls to
					// this generic reason.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason10");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason10");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			} else if (ccodeAdapter.supports(222) && (!ccodeAdapter.supports(267)) && ccodeAdapter.supports(256)) {
				// In this block the toggle-setting check requires a non-SSD interface. The block
				// without feature 256 uses the same message without looking at the interface.
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && ccodeAdapter.getEnryptionToggleSettingValue() != 1) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD")
						&& ccodeAdapter.getEnryptionToggleSettingValue() == 1
						&& argCcodeArray.isAtleastOneVolatileKeyBackupOrSetInProgress()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.isControllerSEDEncryption()) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason",
							str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionNotConfiguredDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && isConfiguredMixedSEDTypeOrNonSED(argCcodeArray)) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls(
							"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
						&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {

					// A Data array with an activated split-mirrored logical drive is disabled only
					// for a logical drive without a key or a non-optimal max cache. Otherwise
					// nothing is assigned.
					if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& argCcodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
						if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} // close split mirror set for tier block
					else if (!argCcodeArray.getArrayType().contains("Split") && argCcodeArray.getPlainTextLogicalCountInArray() == 0) {
						// This branch is entered only when the type lacks "Split", compared
						// case-sensitively unlike the type checks elsewhere, and there are no
						// plaintext logical drives. The cache status is read once here. The same
						// value feeds both the chain below and the transformation check after it,
						// so both judge the same snapshot.
						int cacheStatus = ccodeAdapter.getCacheStatus();
						if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (ccodeAdapter.isOverallBatteryBackupOk() && (cacheStatus == 2 || cacheStatus == 3)) {

							// With battery backup OK, a cache status of 2 or 3 disables the link
							// and names the status through getControllerCacheStatusInString.
							setDisableSetPropertiesArrayLink(true);
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus) };
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (!ccodeAdapter.isOverallBatteryBackupOk()) {
							// Applies only when feature 270 is absent and the transformation cache
							// size is 0. Otherwise a failed battery backup leaves the fields
							// untouched.
							if (!ccodeAdapter.supports(270) && ccodeAdapter.getTransformationCacheSize() == 0) {
								// Stays null on the SSD path, where it is never read.
								String currentDisabledReason = null;
								if (argCcodeArray.getInterfaceTypeStr().contains("SSD")) {
									if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
											|| argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
										// Only the flag changes here; the reason keeps whatever it
										// held before. SSD arrays of other types get no assignment
										// at all.
										setDisableSetPropertiesArrayLink(false);
									}
								} else {
									setDisableSetPropertiesArrayLink(true);
									setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									currentDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									if (ccodeAdapter.supports(325)
											|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
										setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason,
												ccodeAdapter, argCcodeArray);
									}
								}
							}
						} else if (!argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()) {
							// Reached only when battery backup is OK and the cache status is
							// neither 2 nor 3.
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}

						// Offline, failed or shut-down controller cache while an array is transforming
						if (ccodeAdapter.supports(270)
								&& ccodeAdapter.isControllerHasAnArrayInTransformation()
								&& (cacheStatus != 4)
								&& (cacheStatus != 0)
								&& (cacheStatus != 1)) {
							// This check runs after the chain, not as part of it. When feature 270
							// is supported, an array is transforming on the controller, and the
							// cache status is not 4, 0 or 1, it replaces whatever the chain
							// decided, including an enabled state. The status text is lowercased
							// here, unlike at the 2-or-3 check.
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} else if (argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
							&& argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						// Reached for split arrays or arrays with plaintext logical drives. The
						// link is disabled only when both conditions hold.
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				}
			} else if (ccodeAdapter.supports(222) && (!ccodeAdapter.supports(267)) && (!ccodeAdapter.supports(256))) {
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() != 1) {
					// This block has no interface check: any array that fails the enabling test
					// while the toggle setting is not 1 is disabled.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1
						&& argCcodeArray.isAtleastOneVolatileKeyBackupOrSetInProgress()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {

					if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& argCcodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
						if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} // close split mirror set for tier block
					else if (!argCcodeArray.getArrayType().contains("Split") && argCcodeArray.getPlainTextLogicalCountInArray() == 0) {
						if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (ccodeAdapter.isOverallBatteryBackupOk()
								&& (ccodeAdapter.getCacheStatus() == 2 || ccodeAdapter.getCacheStatus() == 3)) {
							setDisableSetPropertiesArrayLink(true);
							// The cache status is read again rather than reused, so it may differ
							// from the value the condition tested.
							int cacheStatus = ccodeAdapter.getCacheStatus();
							// A negative value is only traced; it is still passed to the message
							// lookup.
							if (cacheStatus < 0) {
								LOGGER.trace("cacheStatus is negative");
							}
							String[] str = new String[1];
							str[0] = MaxviewUtil.getControllerCacheStatusInString(cacheStatus);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (!ccodeAdapter.isOverallBatteryBackupOk()) {
							// Unlike the blocks with feature 256, there is no SSD exemption here.
							// Every array on this path is disabled.
							if (!ccodeAdapter.supports(270) && ccodeAdapter.getTransformationCacheSize() == 0) {
								setDisableSetPropertiesArrayLink(true);
								setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
								String currentDisabledReason = MaxviewUtil.getMsgNls()
										.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
								if (ccodeAdapter.supports(325)
										|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
									setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason,
											ccodeAdapter, argCcodeArray);
								}
							}
						} else if (!argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}

						// Offline, failed or shut-down controller cache while an array is transforming
						if (ccodeAdapter.supports(270)) {
							// Read again, and only when feature 270 is supported. Like the other
							// post-chain checks, this one runs after the chain above and can
							// replace its result.
							int cacheStatus = ccodeAdapter.getCacheStatus();
							if (ccodeAdapter.isControllerHasAnArrayInTransformation()
									&& (cacheStatus != 4)
									&& (cacheStatus != 0)
									&& (cacheStatus != 1)) {

								String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
								setDisableSetPropertiesArrayLink(true);
								setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
								String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
								if (ccodeAdapter.supports(325)
										|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
									setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
											argCcodeArray);
								}
							}
						}
					} else if (argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
							&& argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				}
			} else if (ccodeAdapter.supports(222) && ccodeAdapter.supports(267) && ccodeAdapter.supports(256)) {
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else if (ccodeAdapter.isControllerSEDEncryption()) {
					// SED encryption constraints
					if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && argCcodeArray.isSedBasedEncryptedArray()) {
						// Only arrays with a non-SSD interface are disabled here for SED
						// encryption.
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconArrayInterfaceSSDAndSEDEncryptionDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()
							&& argCcodeArray.hasSEDPlaintextLogicalAssociatedWithMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("setArrayPropertiesConvertPlaintextToSEDEncryptDataDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data") && isConfiguredMixedSEDTypeOrNonSED(argCcodeArray)) {
						setDisableSetPropertiesArrayLink(true);
						String[] str = { argCcodeArray.getArrayType() };
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls(
								"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
						String currentDisabledReason = MaxviewUtil.getMsgNls(
								"arrayRibbonIconArrayTypeNotDataAndSEDEncryptionWithMixedDrivesDisabledReason", str);
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
							&& !argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")) {
						setDisableSetPropertiesArrayLink(true);
						String[] str = { argCcodeArray.getArrayType() };
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
						String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !argCcodeArray.isArrayConfiguredWithSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNotConfiguredWithSEDArrayDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& argCcodeArray.isConfiguredMixedSEDTypeOrNonSED()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && !argCcodeArray.isSedBasedEncryptedArray()
							&& !MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconNoForeignSEDLDExistDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD") && ccodeAdapter.getEnryptionToggleSettingValue() != 1) {
					// Reached only when controller SED encryption is off.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconArrayInterfaceSSDAndMaxCryptoDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayType().equalsIgnoreCase("Data")) {
					setDisableSetPropertiesArrayLink(true);
					String[] str = { argCcodeArray.getArrayType() };
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", str);
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (!argCcodeArray.getArrayInterfaceType().contains("SSD")
						&& ccodeAdapter.getEnryptionToggleSettingValue() == 1
						&& argCcodeArray.isAtleastOneVolatileKeyBackupOrSetInProgress()) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSettingVolatileKeyInProgressDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				} else if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {

					if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
							&& argCcodeArray.isArrayContainsActivatedSplitMirroredLogical()) {
						if (argCcodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} // close split mirror set for tier block
					else if (!argCcodeArray.getArrayType().contains("Split") && argCcodeArray.getPlainTextLogicalCountInArray() == 0) {
						// Read once, as in the block above. The transformation check after this
						// chain reuses the same value and can override the chain's result.
						int cacheStatus = ccodeAdapter.getCacheStatus();
						if (argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (ccodeAdapter.isOverallBatteryBackupOk() && (cacheStatus == 2 || cacheStatus == 3)) {

							setDisableSetPropertiesArrayLink(true);
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus) };
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						} else if (!ccodeAdapter.isOverallBatteryBackupOk()) {
							if (!ccodeAdapter.supports(270) && ccodeAdapter.getTransformationCacheSize() == 0) {
								String currentDisabledReason = null;
								if (argCcodeArray.getInterfaceTypeStr().contains("SSD")) {
									if (argCcodeArray.getArrayType().equalsIgnoreCase("Data")
											|| argCcodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
										setDisableSetPropertiesArrayLink(false);
									}
								} else {
									setDisableSetPropertiesArrayLink(true);
									setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									currentDisabledReason = MaxviewUtil.getMsgNls()
											.getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
									if (ccodeAdapter.supports(325)
											|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
										setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason,
												ccodeAdapter, argCcodeArray);
									}
								}
							}
						} else if (!argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()) {
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							String currentDisabledReason = MaxviewUtil.getMsgNls()
									.getString("arrayRibbonIconSplitMirrorSignatureDisabledReason");
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}

						// Offline, failed or shut-down controller cache while an array is transforming
						if (ccodeAdapter.supports(270)
								&& ccodeAdapter.isControllerHasAnArrayInTransformation()
								&& (cacheStatus != 4)
								&& (cacheStatus != 0)
								&& (cacheStatus != 1)) {
							String[] str = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
							setDisableSetPropertiesArrayLink(true);
							setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							String currentDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason", str);
							if (ccodeAdapter.supports(325)
									|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
								setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
										argCcodeArray);
							}
						}
					} else if (argCcodeArray.isArrayContainsAtleastOneLogicalDeviceWithoutSplitMirrorSignature()
							&& argCcodeArray.hasLogicalWithNonOptimalMaxCache()) {
						setDisableSetPropertiesArrayLink(true);
						setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						String currentDisabledReason = MaxviewUtil.getMsgNls()
								.getString("arrayRibbonIconLDAssociatedMaxCacheDisabledReason");
						if (ccodeAdapter.supports(325)
								|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
							setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
									argCcodeArray);
						}
					}
				}
			} else if ((!ccodeAdapter.supports(222)) && (!ccodeAdapter.supports(267)) && (!ccodeAdapter.supports(256))) {
				boolean consolidateSpaceSupport = (ccodeAdapter.supports(325)
						&& argCcodeArray.getStatus().equalsIgnoreCase("OK")) || (argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous"));
				if (consolidateSpaceSupport && "True".equalsIgnoreCase(argCcodeArray.getArrayHasGaps())
						&& argCcodeArray.getArrayType().equalsIgnoreCase("Data") && !ccodeAdapter.hasSmartCache()
						&& (boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapter).getKey()) {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				} else {
					// With none of the three features supported, every array that fails the
					// enabling test gets this generic reason.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason");
					String currentDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconSetpropertiesArrayDisabledReason");
					if (ccodeAdapter.supports(325)
							|| argCcodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
						setPropertiesArrayDisabledReason = consolidateSpaceSettingDisabledReason(currentDisabledReason, ccodeAdapter,
								argCcodeArray);
					}
				}
			}

			// Applied after the whole chain. For a SED-encrypted array with a foreign-SED logical
			// drive on a SED-encrypting controller, it replaces any earlier result. Waiting states
			// disable the link. Otherwise the link is enabled with the reason cleared, even if a
			// block above disabled it.
			if (ccodeAdapter.isControllerSEDEncryption() && argCcodeArray.isSedBasedEncryptedArray()
					&& MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", argCcodeArray.getStatus())) {
				if (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil
							.getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusReKey");
				} else if (MaxviewUtil.containsIgnoreCase("Waiting On Create Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
					// The create-key state here uses a different message key than the create-key
					// check near the top.
					setDisableSetPropertiesArrayLink(true);
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("commonRibbonIconSEDWaitingOnMasterKeyDisabledReason");
				} else {
					setDisableSetPropertiesArrayLink(false);
					setPropertiesArrayDisabledReason = "";
				}
			}

		} catch (MissingResourceException | ClassCastException e) {
			// The catch returns, but the finally block still runs. The fields keep whatever was
			// assigned before the exception.
			LOGGER.error("Exception occurred while assigning the disabled reason for array's set properties ribbon icon: ", e); //$NON-NLS-1$
			return;
		} finally {
			// A disabled link must always carry a reason. If any path, including an exception,
			// leaves it disabled with an empty reason, it is enabled instead and a debug message
			// is logged.
			if (disableSetPropertiesArrayLink) {
				if (setPropertiesArrayDisabledReason.isEmpty()) {
					setDisableSetPropertiesArrayLink(false);// enabling as a backup measure
					LOGGER.debug("Message for developers: Add set properties array ribbon icon disabled reason");
				}
			}
		}
	}
}
