package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.array.modifyarray.SelectArrayMembersBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Works out the enabled state and the localized disabled reason for each array ribbon icon. Every
 * flag and reason is volatile, so a read sees the most recent write, but a group of updates is not
 * atomic.
 */
public class ArrayRibbonBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Ribbon icon disabled links
	 */
	private volatile boolean disableSetPropertiesArrayLink = true;
	/**
	 * All links start disabled, so a bean that has not been evaluated shows every icon off and
	 * isAllLinkDisabled returns true.
	 */
	private volatile boolean disableModifyArrayLink = true;
	private volatile boolean disableSplitMirrorBackupLink = true;
	private volatile boolean disableLocateArrayLink = true;
	private volatile boolean disableDeleteArrayLink = true;

	/**
	 * Ribbon icon disabled Reason
	 */
	private volatile String setPropertiesArrayDisabledReason = "";
	private volatile String modifyArrayDisabledReason = "";
	private volatile String splitMirrorArrayDisabledReason = "";
	private volatile String deleteArrayDisabledReason = "";
	private volatile String locateArrayDisabledReason = "";

	/**
	 * Recomputed on every isAllLinkDisabled call, so the stored value only reflects the last call.
	 */
	private volatile boolean allLinkDisabled;
	
	/**
	 * Returns validDriveCount increased by one when the given SED drive can be
	 * used for the change drive operation, otherwise returns it unchanged.
	 * 
	 * @param validDriveCount
	 * @param drive
	 * @param ccodeAdapter
	 * @param ccodeArray
	 */
	private int validSEDDriveForChangeDriveOperation(int validDriveCount, final CcodeHardDrive drive,
			final CcodeAdapter ccodeAdapter, final CcodeArray ccodeArray) {
		// null check for parameters
		if (validDriveCount < 0) {
			// These checks only log at trace level and do not return; the method carries on with
			// the values as given.
			LOGGER.trace("validDriveCount is negative");
		}
		if (drive == null) {
			LOGGER.trace("drive is null");
		}
		if (ccodeAdapter == null) {
			LOGGER.trace("ccodeAdapter is null");
		}
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null");
		}
		// Each [0] is just the parameter itself, so wrapping in single-element arrays does not
		// change behavior.
		final CcodeHardDrive[] hardDriveArray = { drive };
		final CcodeAdapter[] adapterArray = { ccodeAdapter };
		final CcodeArray[] ccodeArrays = { ccodeArray };
		// The order matters: drives with security status 1 or a failed qualification status are
		// never counted, even if their ownership or factory state would qualify.
		if (hardDriveArray[0].getSedSecurityStatus() == 1) {
			// For Drive which can't be part of the array not considering for the
			// valid drive list
		} else if (hardDriveArray[0].getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
				|| hardDriveArray[0].getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")) {
			// For Drive which can't be part of the array not considering for the
			// valid drive list.
		} else if (MaxviewUtil.containsIgnoreCase("MCHP", hardDriveArray[0].getSedOwnershipStatus())
				&& !MaxviewUtil.containsIgnoreCase("Foreign", hardDriveArray[0].getSedOwnershipStatus())) {
			// For Drive which which have already considered for the array
			// or active active spare drive also making sure that the spare is not
			// foreign AA spare drive check the spare is part of the secured array or
			// not.
			if (adapterArray[0].getControllerSEDEncryptionMode() == 2 && ccodeArrays[0].isSedBasedEncryptedArray()) {
				// For an SED-based encrypted array on a controller in encryption mode 2, a
				// qualifying drive counts only when the remote-encryption status check passes.
				// Otherwise it always counts.
				if (MaxviewUtil.validDriveCountForSEDRemoteEncryptionBasedOnEncryptionStatus(adapterArray[0])) {
					// Math.addExact throws ArithmeticException at Integer.MAX_VALUE instead of
					// wrapping to a negative count.
					validDriveCount = Math.addExact(validDriveCount, 1);
				}
			} else {
				validDriveCount = Math.addExact(validDriveCount, 1);
			}
		} else if (hardDriveArray[0].isOriginalFactoryState()) {
			// For Drive which which have already considered for the array
			// or original factory state drive also making sure that the new drive is
			// not foreign AA Spare drive List can't have security enabled drive and
			// drive under mal formatted state.
			if (adapterArray[0].getControllerSEDEncryptionMode() == 2 && ccodeArrays[0].isSedBasedEncryptedArray()) {
				if (MaxviewUtil.validDriveCountForSEDRemoteEncryptionBasedOnEncryptionStatus(adapterArray[0])) {
					validDriveCount = Math.addExact(validDriveCount, 1);
				}
			} else {
				validDriveCount = Math.addExact(validDriveCount, 1);
			}
		}
		return validDriveCount;
	}
	
	/**
	 * Disable reason for array ribbon icon when invalid node is selected in left
	 * panel
	 * 
	 * @param arrayType
	 */
	private void invalidSelectedNodeDisabledReason(final String arrayType) {
		try {
			// Every path disables all five links. Only the reason text depends on the array type.
			if (arrayType == null) {
				// disable set properties link
				setDisableSetPropertiesArrayLink(true);
				// disable modify array
				setDisableModifyArrayLink(true);
				// disable split mirror backup
				setDisableSplitMirrorBackupLink(true);
				// disable locate array
				setDisableLocateArrayLink(true);
				// disable delete array
				setDisableDeleteArrayLink(true);

				// set disabled reason
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
			} else {
				// disable set properties link
				setDisableSetPropertiesArrayLink(true);
				// disable modify array
				setDisableModifyArrayLink(true);
				// disable split mirror backup
				setDisableSplitMirrorBackupLink(true);
				// disable locate array
				setDisableLocateArrayLink(true);
				// disable delete array
				setDisableDeleteArrayLink(true);

				// set disabled reason
				setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayRibbonIconCommonDisabledReason");
				locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");
				deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonDisabledReason");

				// Type names match case-insensitively. These four types get reason 11, and any
				// other non-null type keeps the common reason.
				if (arrayType.equalsIgnoreCase("Cache")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else if (arrayType.equalsIgnoreCase("Split Mirror Set Backup")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else if (arrayType.equalsIgnoreCase("Split Mirror Set Primary")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else if (arrayType.equalsIgnoreCase("Split Mirror Set Backup Orphan")) {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("logicalRibbonIconCreateVDDisabledReason11");
				} else {
					setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					locateArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
					deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
							.getString("arrayRibbonIconCommonDisabledReason");
				}
			}
		} catch (final MissingResourceException | ClassCastException e) {
			// The link flags are set before any lookup, so a missing key still leaves all links
			// disabled, with the reasons assigned before the failure kept.
			LOGGER.error(
					"Exception occurred while assigning the disabled reason for array ribbon icon when invalid node"
							+ " selected: ",
					e);
		}
	}

	/**
	 * check all the array ribbon icon are disabled
	 * 
	 * @return
	 */
	public boolean isAllLinkDisabled() {
		// True only when all five links are disabled at this moment. One enabled link makes it
		// false.
		allLinkDisabled = false;
		if (isDisableSetPropertiesArrayLink() && isDisableModifyArrayLink() && isDisableSplitMirrorBackupLink()
				&& isDisableLocateArrayLink() && isDisableDeleteArrayLink()) {
			allLinkDisabled = true;
		}
		return allLinkDisabled;
	}
	/**
	 * Checks whether the selected array holds the logical drive associated with
	 * the last maxCache, or has no maxCache logical drive at all.
	 * 
	 * @return
	 */
	public boolean isArrayAssociatedWithLastMaxCache() {
		boolean atleastOneLogicalHasMaxCahe=false;
		// Relies on the tree bean's selected node. If it is not a CcodeArray, the method returns
		// true.
		Object raidObject = ((MaxViewNode)((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();
		if (raidObject instanceof CcodeArray) {
			CcodeArray array = (CcodeArray) raidObject;
			Vector<CcodeLogicalDrive> logicalDrives = array.getLogicalDriveCollection(null);
			for (int logicalDriveIndex = 0; logicalDriveIndex < logicalDrives.size(); logicalDriveIndex++) {
				if(logicalDrives.get(logicalDriveIndex).getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {
					atleastOneLogicalHasMaxCahe = true;
					if (logicalDrives.get(logicalDriveIndex).getID()==((CcodeAdapter) array.getAdapter())
						.getAssociatedLogicalDeviceIdOfLastMaxCache())
					{
						return true;
					}
				}
			}
		}
		// Example: no maxCache logical drive gives true, and maxCache drives whose IDs all differ
		// from the adapter's last-maxCache ID give false.
		if (atleastOneLogicalHasMaxCahe)
		return false;
		return true;
	}

	 
	private boolean isArraySplitMirrorBackup(final CcodeArray array) {
		// null check for parameter
		if (array == null) {
			LOGGER.trace("array is null");
		}
		final CcodeArray[] ccodeArrays = { array };
		// The comparison is case-sensitive, unlike the equalsIgnoreCase type checks in
		// invalidSelectedNodeDisabledReason.
		if (ccodeArrays[0].getArrayType().equals("Split Mirror Set Backup")
				|| ccodeArrays[0].getArrayType().equals("Split Mirror Set Backup Orphan")) {
			return true;
		}
		return false;
	}
 

	 
	public boolean isDisableDeleteArrayLink() {
		return disableDeleteArrayLink;
	}

	/**
	 * @return the disableLocateArrayLink
	 */
	public boolean isDisableLocateArrayLink() {
		return disableLocateArrayLink;
	}

	/**
	 * @return the disableModifyArrayLink
	 */
	public boolean isDisableModifyArrayLink() {
		return disableModifyArrayLink;
	}

	/**
	 * @return the disableSetPropertiesArrayLink
	 */
	public boolean isDisableSetPropertiesArrayLink() {
		return disableSetPropertiesArrayLink;
	}

	/**
	 * @return the disableSplitMirrorBackupLink
	 */
	public boolean isDisableSplitMirrorBackupLink() {
		return disableSplitMirrorBackupLink;
	}

	 
	/**
	 * Checks whether at least one modify array operation is available for the
	 * array
	 * 
	 * @param ccodeArray
	 */
	public boolean isModifyArrayAtleastOneOperationAvailable(final CcodeArray ccodeArray) {
		// null check ccodeArray
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null, hence returning false");
			return false;
		}
		final CcodeAdapter adapter = ((CcodeAdapter) ccodeArray.getAdapter());
		// no transformation cache and no support for the operation without it
		if (adapter.getTransformationCacheSize() == 0 && !adapter.supports(270)) {
			return false;
		}
		// condition checked for heal array
		if (adapter.supports(321) && ccodeArray.getStatus().equals("Has Failed Physical Drive")) {
			// Drives failed due to PSA count toward the number of replacements needed.
			final int failedDriveCount = ccodeArray.getFailedHardDriveCount() + ccodeArray.getFailedDriveDueToPSACount();
			if (failedDriveCount > 0) {
				// iterate through all available drive
				try {
					final Vector<CcodeHardDrive> drives = ccodeArray.getPhysicalDeviceCollection(null);
					// Throws NoSuchElementException on an empty collection, which is caught below
					// and yields false. If every drive is in state 8, the first drive stays the
					// reference.
					CcodeHardDrive arrayMemberCcodeHardDrive = drives.firstElement();
					for (int driveCount = 0; driveCount < drives.size(); driveCount++) {
						final CcodeHardDrive ccodeHardDrive = drives.get(driveCount);
						if (ccodeHardDrive.getState() != 8) {
							arrayMemberCcodeHardDrive = ccodeHardDrive;
							break;
						}
					} // end for
					final CcodeArray[] ccodeArrays = { ccodeArray };
					final int arrayMemeberDriveInterface = arrayMemberCcodeHardDrive.getInterfaceType();
					// Interface type 7 has no matching drive key, so healing is ruled out.
					if (arrayMemeberDriveInterface == 7) {
						LOGGER.error("Array member drive interface is Unknown, disabling modify array icon");
						return false;
					}
					String protocol = ChannelBase.getDisplayType(arrayMemeberDriveInterface);
					String ssdOrHdd = "SSD";
					if (!arrayMemberCcodeHardDrive.isNonSpinning()) {
						ssdOrHdd = "HDD";
					}
					// add SED type for self encrypting drives
					if (adapter.isControllerSEDEncryption() && arrayMemberCcodeHardDrive.isSelfEncryptingDrive()) {
						ssdOrHdd = "SED " + arrayMemberCcodeHardDrive.getSedTypeInString() + " " + ssdOrHdd;
					}
					// SCSI is checked before ATA. Any other display type is kept as returned.
					if (protocol.contains("SCSI")) {
						protocol = "SAS";
					} else if (protocol.contains("ATA")) {
						protocol = "SATA";
					} else if (protocol.contains("NVMe")) {
						protocol = "NVMe";
					}
					// Builds the key under which candidate drives are grouped, e.g. "SAS SSD "
					// plus the block size, or "SATA SED <type> HDD " plus the block size for an
					// SED on an encrypting controller.
					final String interfaceType = protocol + " " + ssdOrHdd + " "
							+ arrayMemberCcodeHardDrive.getBlockSizeAsString();
					// count all available drive and compared with failed drive count
					final SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean
							.getBackingBean("selectArrayMembersBean");
					// The bean's drive list is shared and reused, so it must be cleared first, or
					// drives from an earlier array would be counted.
					selectArrayMembersBean.getCompleteDriveList().clear();
					selectArrayMembersBean.getAllValidAvailableDrives(adapter, ccodeArrays[0],
							arrayMemberCcodeHardDrive, false, false);
					if (selectArrayMembersBean.getCompleteDriveList().get(interfaceType) == null) {
						// no spare drive
						return false;
					}
					// Example: 2 failed drives need at least 2 candidates under the same key.
					return ((List) selectArrayMembersBean.getCompleteDriveList().get(interfaceType)).size()
							>= failedDriveCount;
				} catch (final NoSuchElementException | ArrayIndexOutOfBoundsException e) {
					LOGGER.error("Exception occured while verifying the valid drive for heal array operation due to ",
							e);
					return false;
				}
			} else {
				// no failed or rebuilding drive
				return false;
			}
		} // end heal array
		else if (MaxviewUtil.hasValidDriveForMoveDriveTypeOperation(ccodeArray) || getReadyDifferentInterfaceDrives(ccodeArray)) {
			return true;
		} 
		// expand and shrink checks are skipped for thor controllers
		else if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
			if (adapter.supports(317) && ccodeArray.isExpandOperationAvailable()) {
				return true;
			} 
			else if (adapter.supports(316) && ccodeArray.isShrinkOperationAvailable()) {
				// Either shrink mode is enough, but only with a positive maximum. A shrinkable
				// array with both maxima at 0 still gives false.
				if (ccodeArray.isShrinkDrivesPerParityGroup()
						&& ccodeArray.getMaxShrinkableDrivesPerParityGroup() > 0) {
					return true;
				} else if (ccodeArray.isShrinkNumberOfParityGroups()
						&& ccodeArray.getMaxShrinkableParityGroups() > 0) {
					return true;
				}
				// shrink disabled
				return false;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
 
	/**
	 * Checks whether the array can be shrunk
	 * 
	 * @param ccodeArray
	 */
	private boolean isShrinkOperationAvailable(final CcodeArray ccodeArray) {
		// null check for parameter
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null");
		}
		final CcodeArray[] ccodeArrays = { ccodeArray };
		// Same rule as the shrink branch of isModifyArrayAtleastOneOperationAvailable.
		if (ccodeArrays[0].isShrinkOperationAvailable()) {
			if (ccodeArrays[0].isShrinkDrivesPerParityGroup()
					&& ccodeArrays[0].getMaxShrinkableDrivesPerParityGroup() > 0) {
				return true;
			} else if (ccodeArrays[0].isShrinkNumberOfParityGroups()
					&& ccodeArrays[0].getMaxShrinkableParityGroups() > 0) {
				return true;
			}
			// shrink disabled
			return false;
		}
		// array is not shrinkable
		return false;
	}

	 
	/**
	 * Sets the disable value for locate ribbon icon
	 * 
	 * @param ccodeArray
	 */
	private void locateRibbonIconDisabledReason(final CcodeArray ccodeArray) {
		// null check for parameter
		if (ccodeArray == null) {
			LOGGER.trace("ccodeArray is null");
		}
		final CcodeArray[] ccodeArrays = { ccodeArray };
		// clear locate disable reason
		locateArrayDisabledReason = "";
		// enable locate ribbon icon
		setDisableLocateArrayLink(false);

		int totalDrive;
		// Assigned spares join the total only when there are any, so they must also all be
		// protocol 5 to disable locate.
		if (ccodeArrays[0].getAssignedSpareCount() > 0) {
			totalDrive = ccodeArrays[0].getPhysicalDeviceCollection(null).size()
					+ ccodeArrays[0].getAssignedSpareCount();
			long memberDriveCount = 0;
			// iterate through all drive
			final Vector<CcodeHardDrive> memberDriveIterator = ccodeArrays[0].getPhysicalDeviceCollection(null);
			for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
				if (memberCcodeHardDrive == null) {
					continue;
				}
				// direct attached check
				final SASConnector sASConnector = memberCcodeHardDrive.getConnectorByConnectorName();
				// Null drives and drives without a connector are not counted, so a single one
				// keeps locate enabled.
				if (sASConnector == null) {
					continue;
				}
				if (sASConnector.getCurrentDiscoveryProtocol() == 5) {
					memberDriveCount = Math.incrementExact(memberDriveCount);
				}
			} // end for loop

			final Iterator<?> spareDrivesItr = ccodeArrays[0].getAssignedSpares();
			while (spareDrivesItr.hasNext()) {
				final CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
				final SASConnector sASConnector = spareDrive.getConnectorByConnectorName();
				if (sASConnector == null) {
					continue;
				}
				if (sASConnector.getCurrentDiscoveryProtocol() == 5) {
					memberDriveCount = Math.incrementExact(memberDriveCount);
				}
			}
			// Example: 3 members plus 1 spare, all on protocol 5, give 4 == 4 and disable the
			// link.
			if (memberDriveCount == totalDrive) {
				locateArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayLocateRibbonIconDirectAttachedDisabledReason");
				setDisableLocateArrayLink(true);
			}
		} else {
			long memberDriveCount = 0;
			// iterate through all drive
			final Vector<CcodeHardDrive> memberDriveIterator = ccodeArrays[0].getPhysicalDeviceCollection(null);
			for (final CcodeHardDrive memberCcodeHardDrive : memberDriveIterator) {
				if (memberCcodeHardDrive == null) {
					continue;
				}
				// direct attached check
				final SASConnector sASConnector = memberCcodeHardDrive.getConnectorByConnectorName();
				if (sASConnector == null) {
					continue;
				}
				if (sASConnector.getCurrentDiscoveryProtocol() == 5) {
					memberDriveCount = Math.incrementExact(memberDriveCount);
				}
			} // end for loop
			// An array with no member drives gives 0 == 0, so locate is disabled.
			if (memberDriveCount == ccodeArrays[0].getPhysicalDeviceCollection(null).size()) {
				locateArrayDisabledReason = MaxviewUtil.getMsgNls()
						.getString("arrayLocateRibbonIconDirectAttachedDisabledReason");
				setDisableLocateArrayLink(true);
			}
		}

	}
	 
}
