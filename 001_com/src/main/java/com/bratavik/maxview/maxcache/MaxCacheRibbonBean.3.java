package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Holds the enabled state and the localized disabled-reason text for the maxCache ribbon icons. An
 * empty reason means the icon has no reason to be disabled. Fields are volatile so each single
 * read sees the latest write, but a whole recalculation is not atomic, so a reader can see the
 * reason cleared before the new one is set.
 */
public class MaxCacheRibbonBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    // delete
    private volatile boolean disableDeleteMaxCacheLink = true;
    // properties
    private volatile String setPropertiesMaxCacheDisabledReason = "";
    // create
    private volatile String createMaxCacheDisabledReason = "";
    // disable
    private volatile String disableMaxCacheDisabledReason = "";
    // locate
    private volatile String locateMaxCacheDisabledReason = "";
    // delete
    private volatile String deleteMaxCacheDisabledReason = "";
    // force online
    private volatile String forceOnlineMaxCacheDisabledReason = "";

    /**
     * This method will decide the disabled reason of the delete maxCache ribbon icon and its status(disable or enable).
     *
     * @param raidObject object of CcodeLogicalDrive ,CcodeArray
     */
    private void deleteMaxCacheRibbonIconDisabledReason(Object raidObject) {

        // A null object is only logged; neither instanceof branch matches, so the reason is
        // cleared and the finally block decides the link state.
        if (raidObject == null) {

            LOGGER.trace("raidObject is null");
        }

        Object[] raidObjects = {raidObject};
        try {
            // The reason is reset on every call, but the link flag is not. Branches that set
            // nothing leave the flag from the previous call until the finally block runs.
            deleteMaxCacheDisabledReason = "";
            if (raidObjects[0] instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive ccodeLogicalDrive = ((CcodeLogicalDrive) raidObjects[0]);
                CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();

                // A null adapter falls to the feature-not-supported branch, the same as an adapter
                // without capability 203.
                if (ccodeAdapter != null && ccodeAdapter.supports(203)) {
                    if (ccodeLogicalDrive.getDriveType()
                            .equalsIgnoreCase("Cache")) { // if the selected raidObject is
                        // CcodeLogicalDrive and has
                        // logical type as cache

                        if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                            setDisableDeleteMaxCacheLink(true);
                            // failed to flush dirty cache disabled reason
                            if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                                deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                        .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                            } else { // abnormal disabled reason
                                deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                            }
                        } else if (!ccodeLogicalDrive.isLastLogicalInArray()) {
                            setDisableDeleteMaxCacheLink(true);
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("maxCacheRibbonIconDeleteVDDisabledReason3");
                        } else if (ccodeLogicalDrive.getMaxCacheWriteCachePolicySetting() == 1) {
                            setDisableDeleteMaxCacheLink(true);
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("maxCacheRibbonIconDeleteVDDisabledReason1");
                            // A cache device with policy setting 1 is blocked from deletion unless
                            // its status is Failed. In that case the reason is cleared and the
                            // link is enabled again.
                            if (ccodeLogicalDrive.getMaxCacheWriteCachePolicySetting() == 1
                                    && ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Failed")) {
                                setDisableDeleteMaxCacheLink(false);
                                deleteMaxCacheDisabledReason = "";
                            }

                        }

                    } else if (ccodeLogicalDrive.getDriveType()
                            .equalsIgnoreCase("Data")) {// if the selected raidObject is CcodeLogicalDrive and has
                        // logical type as data
                        boolean[] isMaxCacheAssociatedWithDataDrive = {false};
                        CcodeArray ccodeArray = (CcodeArray) ccodeLogicalDrive.getArray();
                        // The loop marks the drive as associated only when the selected drive's
                        // own acceleration method is maxCache and some sibling in the array has an
                        // associated cache device.
                        if (ccodeArray != null) {// loop for getting sibling logical device in array which is selected
                            // data drive
                            Vector logicalDeviceCollection = ccodeArray.getLogicalDriveCollection(null);
                            Iterator eachdataLogicalDriveItr = logicalDeviceCollection.iterator();
                            while (eachdataLogicalDriveItr.hasNext()) {
                                CcodeLogicalDrive eachdataLogicalDrive = (CcodeLogicalDrive) eachdataLogicalDriveItr.next();

                                CcodeLogicalDrive maxCacheLogicalDevice = eachdataLogicalDrive.getAssociatedMaxCacheDevice(eachdataLogicalDrive);
                                // logic for checking selected data logical is associated with maxCache logical device in
                                // same array or not
                                if (maxCacheLogicalDevice != null && (ccodeLogicalDrive
                                        .getLogicalDeviceAccelerationMethod()
                                        .equalsIgnoreCase("maxCache"))) {// if maxCache logical
                                    // device is associated
                                    // with selected data logical
                                    // device or not
                                    isMaxCacheAssociatedWithDataDrive[0] = true;
                                }
                            }
                        }
                        if (ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                .equalsIgnoreCase("maxCache")) {
                            CcodeLogicalDrive associatedMaxCacheLD = ccodeLogicalDrive.getAssociatedMaxCacheDevice(ccodeLogicalDrive);
                            // With maxCache acceleration but no associated cache device found, no
                            // reason is set here. The finally block then decides the state.
                            if (associatedMaxCacheLD != null) { // associated maxCache logical device exists
                                if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                                    setDisableDeleteMaxCacheLink(true);
                                    // failed to flush dirty cache disabled reason

                                    if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString(
                                                "commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                                    } else { // abnormal state disabled reason
                                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                                    }
                                } else if (!associatedMaxCacheLD.isLastLogicalInArray()) {
                                    setDisableDeleteMaxCacheLink(true);
                                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                            .getString("maxCacheRibbonIconDeleteVDDisabledReason4");
                                } else if (associatedMaxCacheLD
                                        .getMaxCacheWriteCachePolicySetting() == 1) {// if
                                    // maxCache logical device write cache policy is write back the maxCache
                                    // logical device will not be deleted unless it has failed.
                                    setDisableDeleteMaxCacheLink(true);
                                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                            .getString("maxCacheRibbonIconDeleteVDDisabledReason5");
                                    if (associatedMaxCacheLD.getMaxCacheWriteCachePolicySetting() == 1
                                            && associatedMaxCacheLD.getSmartArrayLDStatus().equalsIgnoreCase("Failed")) {
                                        setDisableDeleteMaxCacheLink(false);
                                        deleteMaxCacheDisabledReason = "";
                                    }
                                }
                            }
                        } else if (!isMaxCacheAssociatedWithDataDrive[0]) {
                            setDisableDeleteMaxCacheLink(true);
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls()
                                    .getString("maxCacheRibbonIconDeleteVDDisabledReason9");
                        }
                    } else {// logic for setting disabled reason and deleteMaxCacheRibbonIconStatus for logical
                        // device with logical drive type other than data and cache
                        setDisableDeleteMaxCacheLink(true);
                        // The drive type is formatted into the message, so the text names the
                        // unsupported type, for example "Parity".
                        final String[] args1 = {ccodeLogicalDrive.getDriveType()};
                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls("maxCacheRibbonIconCommonDisabledReason7", args1);
                    }
                } else { // if selected adapter does not supports maxCache
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                }

                // The encryption checks run after the drive-type checks and override their result,
                // including a re-enable of a failed write-back cache. A pending controller
                // password takes precedence over a pending master key.
                boolean sedEncryDiabledReason = MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                        ((CcodeAdapter) ccodeLogicalDrive.getAdapter())
                                .getControllerSEDEncryptionStatus());
                if (sedEncryDiabledReason) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
                } else if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() && MaxviewUtil
                        .containsIgnoreCase("Waiting On Master Key",
                                ((CcodeAdapter) ccodeLogicalDrive.getAdapter())
                                        .getControllerSEDEncryptionStatus())) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconLogicalSEDEncryptedAndWaitingOnMasterKeyDisabledReason");
                }

            } else if (raidObjects[0] instanceof CcodeArray) {

                CcodeArray ccodeArray = ((CcodeArray) raidObjects[0]);

                if (ccodeArray.getArrayType()
                        .equalsIgnoreCase("Cache")) {// array type as cache
                    // Both flags are gathered across all logicals independently. With one healthy
                    // write-back logical and one failed write-through logical, the array's link is
                    // still enabled.
                    boolean hasWriteBackPolicy = false;
                    boolean isFailedLogical = false;
                    // An empty collection leaves both flags false, so only the abnormal-state
                    // check and the encryption checks can disable the link.
                    Vector<LogicalDrive> logicalDeviceCollection = ccodeArray.getLogicalDeviceCollection(null);
                    for (LogicalDrive logicalDrive : logicalDeviceCollection) {
                        if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 1) {
                            hasWriteBackPolicy = true;
                        }
                        // A logical that is not a CcodeLogicalDrive throws ClassCastException
                        // here. It is caught below, and the finally block runs.
                        String status = ((CcodeLogicalDrive) logicalDrive).getSmartArrayLDStatus();
                        if (status.equalsIgnoreCase("Failed")) {
                            isFailedLogical = true;
                        }
                    }
                    if (((CcodeAdapter) ccodeArray.getAdapter()).isContainsLogicalDeviceInAbnormalState()) {
                        setDisableDeleteMaxCacheLink(true);

                        // failed to flush dirty cache disabled reason
                        if (((CcodeAdapter) ccodeArray.getAdapter()).isDirtyCacheFlushFailures()) {
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                        } else { // abnormal state disabled reason
                            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                        }

                    } else if (hasWriteBackPolicy) {
                        setDisableDeleteMaxCacheLink(true);
                        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconDeleteVDDisabledReason6");
                        if (isFailedLogical) {
                            setDisableDeleteMaxCacheLink(false);
                            deleteMaxCacheDisabledReason = "";
                        }
                    }
                }

                boolean arraySedEncryDisabledReason = MaxviewUtil
                        .containsIgnoreCase("Waiting On Controller Password",
                                ((CcodeAdapter) ccodeArray.getAdapter())
                                        .getControllerSEDEncryptionStatus());
                if (arraySedEncryDisabledReason) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
                } else if (ccodeArray.isSedBasedEncryptedArray()
                        && MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ((CcodeAdapter) ccodeArray.getAdapter())
                        .getControllerSEDEncryptionStatus())) {
                    setDisableDeleteMaxCacheLink(true);
                    deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconLogicalSEDEncryptedAndWaitingOnMasterKeyDisabledReason");
                }
            }

        } catch (ClassCastException | MissingResourceException e) {

            LOGGER.error("Exception occurred while assigning the disabled reason for maxCache's delete maxCache ribbon icon: ", e);

        } finally {
            // Keeps the rule that a disabled delete link always has a non-empty reason. Any path
            // that sets no reason (null input, a non-cache array, a data drive with no associated
            // cache device, or an exception before a reason is assigned) ends with the link
            // enabled.
            if (disableDeleteMaxCacheLink && deleteMaxCacheDisabledReason.isEmpty()) {
                setDisableDeleteMaxCacheLink(false);
                LOGGER.debug("Message for developers: Add delete maxCache ribbon icon disabled reason");

            }
        }
    }

    /**
     * Disables every icon with a generic reason per action. No exception is caught here, so a
     * missing message key propagates to the caller.
     */
    public void disableAllLinks() {
        setDisableCreateMaxCacheLink(true);
        setDisableSetMaxCacheLink(true);
        setDisableLocateMaxCacheLink(true);
        setDisableDeleteMaxCacheLink(true);
        setDisableForceOnLineMaxCacheLink(true);

        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
        createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason12");
        disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
        locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason10");
        deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason11");
        forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
    }

    /**
     * This method will decide the disabled reason of the maxCache ribbon icons when the feature is not supported
     */
    private void featureNotSupportedDisabledReason() {
        // All link flags are set before any lookup. If a key is missing partway, the links stay
        // disabled, the earlier reasons hold the new text, and the later reasons keep their old
        // text.
        try {

            setDisableSetMaxCacheLink(true);
            setDisableCreateMaxCacheLink(true);
            setDisableLocateMaxCacheLink(true);
            setDisableDeleteMaxCacheLink(true);
            setDisableForceOnLineMaxCacheLink(true);

            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            createMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            disableMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            locateMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            deleteMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            forceOnlineMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");


        } catch (MissingResourceException | ClassCastException e) {

            LOGGER.error("Exception occurred while assigning the disabled reason for array ribbon icon when feature is not supported: ", e);
        }
    }

}
