package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDriveIntf;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceIdentifiableFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Backing bean for the maxCache ribbon. It decides which toolbar links are enabled for the node
 * selected in the enterprise tree, and holds the tooltip text explaining why links are disabled.
 */
public class MaxCacheRibbonBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * The reason help tip text for the disabled menu items. Updated by setDisableLinks when an
     * adapter is selected.
     */

    private volatile String setPropertiesMaxCacheDisabledReason = "";

    /**
     * Like the other reason fields, this is volatile so a reader on another thread sees the latest
     * text.
     */
    private volatile String createMaxCacheDisabledReason = "";

    private volatile String disableMaxCacheDisabledReason = "";

    private volatile String locateMaxCacheDisabledReason = "";

    private volatile String deleteMaxCacheDisabledReason = "";

    private volatile String forceOnlineMaxCacheDisabledReason = "";

    /**
     * This method enables or disables the toolbar icons of the maxcache ribbon bar
     *
     * @param disableLink whether all the links are to be disabled
     * @param raidObject the selected RAID object
     */
    public void setDisableLinks(boolean disableLink, Object raidObject) {

        // A null selection is only logged, and processing continues with it.
        if (null == raidObject) {
            LOGGER.trace("raidObject is null");
        }
        if (disableLink) {
            LOGGER.trace("disableLink is true");
        }
        Object[] raidObjects = new Object[1];
        raidObjects[0] = raidObject;

        try {
            ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
            // Node types not listed below keep access level 0. Every check that needs level 1 then
            // treats them as not permitted.
            int accessLevel = 0;
            if (raidObjects[0] instanceof CcodeAdapter) {
                CcodeAdapter adapter = (CcodeAdapter) raidObjects[0];
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(adapter.getRaidSystem());
            } else if (raidObjects[0] instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObjects[0];
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(logicalDrive.getAdapter().getRaidSystem());
            } else if (raidObjects[0] instanceof CcodeHardDrive) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) raidObjects[0];
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(hardDrive.getAdapter().getRaidSystem());
            } else if (raidObjects[0] instanceof SESEnclosureDevice) {
                SESEnclosureDevice enclosureDevice = (SESEnclosureDevice) raidObjects[0];
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(enclosureDevice.getAdapter().getRaidSystem());
            } else if (raidObjects[0] instanceof CcodeArray) {
                CcodeArray array = (CcodeArray) raidObjects[0];
                accessLevel =
                        ServerCommunicator.getInstance().getAccessLevel(array.getAdapter().getRaidSystem());
            }

            // Every non-null selection must be a RaidObject. Any other type throws
            // ClassCastException here, which the catch logs, and no link changes.
            int maximunReadyDriveCount = getMaximumReadyDriveCount((RaidObject) raidObjects[0]);

            // The first block sets links for each node type. The Delete and Locate blocks below
            // then overwrite those two links. Branches that return early (line 149, the Data/Cache
            // logical drive path at 846, and the array paths at 947, 950 and 961) keep their own
            // Delete and Locate choices because the later blocks never run.
            if (!disableLink) {
                if (raidObjects[0] instanceof CcodeAdapter) {
                    // Adapter nodes
                    this.setDisableSetMaxCacheLink(true);
                    this.setDisableLocateMaxCacheLink(true);
                    this.setDisableDeleteMaxCacheLink(true);
                    this.setDisableCreateMaxCacheLink(true);
                    this.setDisableForceOnLineMaxCacheLink(true);

                    // Only adapter selection assigns the tooltip reasons. Other selections keep
                    // whatever text an earlier adapter selection left behind.
                    this.setPropertiesMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
                    this.createMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason12");
                    this.disableMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");
                    this.locateMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason10");
                    this.deleteMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason11");
                    this.forceOnlineMaxCacheDisabledReason =
                            MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason9");

                    CcodeAdapter adapter = (CcodeAdapter) raidObjects[0];

                    if (!adapter.hasSSDDrivesAvailable()) {
                        LOGGER.trace("SSD Drives are not available");
                    }
                    // The results of supports(176) and supports(184) are only logged. They do not
                    // change any link.
                    if (!adapter.supports(176)) {

                        LOGGER.trace("Unable to support Maxcache");
                    }
                    if (!adapter.supports(184)) {
                        LOGGER.trace("Unable to support Max Cache 3");
                    }

                    // Only access level 1 may create a maxCache. Every other level, including the
                    // 0 used for unmatched node types, disables Create.
                    if (accessLevel != 1) {
                        this.setDisableCreateMaxCacheLink(true);
                    } else if (adapter.supports(203)) {
                        double maxCacheUnusedSizeInGB =
                                adapter.getMaxCacheUnusedSize() / 1.048576E06;
                        if (maximunReadyDriveCount == 0) {
                            this.setDisableCreateMaxCacheLink(true);
                        } else {
                            // At least 16 GB of unused maxCache space is required before any drive
                            // is examined.
                            if (maxCacheUnusedSizeInGB < 16.0) {
                                // Need minimum 16GB of unused space
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (adapter.supports(209)
                                    && adapter.supports(208)
                                    && adapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
                                // Returning here skips the Delete and Locate sections. The adapter
                                // branch already disabled both at its start.
                                if (!adapter.hasLogicalDriveSlotAvailable()) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    return;
                                }
                                // With smart cache present, Create depends on finding a Cache-type
                                // array. Without it, Create depends only on how many logical
                                // drives the adapter holds.
                                if (adapter.hasSmartCache()) {
                                    CcodeArray cacheArray = null;
                                    // Look for the cache array of the adapter
                                    Enumeration e1 =
                                            adapter.getArraysContainer().enumerateChildren();
                                    // The cache status and battery checks run before each
                                    // nextElement. If either fails, the search stops with
                                    // cacheArray still null. Create then keeps the disabled state
                                    // set at line 104.
                                    while (e1.hasMoreElements()) {
                                        if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                            this.setDisableCreateMaxCacheLink(true);
                                            break;
                                        }
                                        if (adapter.supports(208)
                                                && !adapter.getNoBatteryWriteCache()) {
                                            if (!adapter.isOverallBatteryBackupOk()) {
                                                this.setDisableCreateMaxCacheLink(true);
                                                break;
                                            }
                                        }
                                        // Every child is cast to SmartArray. Any other element
                                        // type throws ClassCastException, which the outer catch
                                        // logs.
                                        SmartArray array = (SmartArray) e1.nextElement();
                                        if (array instanceof CcodeArray) {
                                            CcodeArray ccodearray = (CcodeArray) array;
                                            if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
                                                cacheArray = ccodearray;
                                                break;
                                            }
                                        }
                                    }
                                    // When no Cache-type array is found, nothing below runs.
                                    // Create stays disabled from the top of the adapter branch.
                                    if (cacheArray != null) {
                                        double cacheUnusedSize =
                                                new RaidObjectSize((Long.parseLong(
                                                        cacheArray.getUnUsedSpace()) / 1048576L)
                                                        * (Long.parseLong(
                                                        cacheArray.getBlockSize()))).getGigaBytes();

                                        Vector<CcodeLogicalDrive> logicalDrives =
                                                adapter.getLogicalDriveCollection(null);
                                        // The loop stops at the first drive that passes every
                                        // check. The false assignments inside it only repeat the
                                        // initial value. The flag therefore ends true exactly when
                                        // one qualifying drive was found before a cache-status
                                        // failure.
                                        boolean atleastOneValidLogical = false;
                                        for (CcodeLogicalDrive logicalDrive : logicalDrives) {
                                            if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                                this.setDisableCreateMaxCacheLink(true);
                                                break;
                                            }
                                            CcodeLogicalDrive ccodeLogicalDrive = logicalDrive;
                                            RaidObjectSize logicalSizeObject =
                                                    logicalDrive.getDataSpaceSizeObject();
                                            // SSD arrays need one condition more than other
                                            // arrays: the array must not report SSD I/O bypass.
                                            // The Data type, the size above 16 GB, no existing
                                            // maxCache acceleration, member block size "512",
                                            // Optimal state and not being on the boot connector
                                            // are required in both cases.
                                            if (((CcodeArray) logicalDrive.getArray())
                                                    .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                                if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && logicalSizeObject.getGigaBytes() > 16.0
                                                        && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                        && ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !ccodeLogicalDrive.isLogicalOnBootConnector()
                                                       && !((CcodeArray) ccodeLogicalDrive.getArray()).isSSDIOBypass()) {
                                                    // The 1024 TB cap applies only when the size is
                                                    // displayed in TB. A TB drive above 1024 leaves the
                                                    // flag unchanged. Sizes shown in other units skip
                                                    // the cap and go straight to the SED checks.
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) logicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                atleastOneValidLogical = false;
                                                            } else {
                                                                atleastOneValidLogical = true;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            atleastOneValidLogical = false;
                                                        } else {
                                                            atleastOneValidLogical = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (logicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && logicalSizeObject.getGigaBytes() > 16.0
                                                        && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                        && ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !ccodeLogicalDrive.isLogicalOnBootConnector()) {
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) logicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                atleastOneValidLogical = false;
                                                            } else if (((CcodeArray) logicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                atleastOneValidLogical = false;
                                                            } else {
                                                                atleastOneValidLogical = true;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            atleastOneValidLogical = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            atleastOneValidLogical = false;
                                                        } else {
                                                            atleastOneValidLogical = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                        // Create needs both more than 16 GB unused in the cache
                                        // array and at least one qualifying data drive.
                                        if (cacheUnusedSize > 16.0
                                                && atleastOneValidLogical) {
                                            this.setDisableCreateMaxCacheLink(false);
                                        } else {
                                            this.setDisableCreateMaxCacheLink(true);
                                        }
                                    }
                                } else {
                                    Vector<LogicalDrive> logicalDrives =
                                            adapter.getLogicalDriveCollection(null);
                                    // With exactly one logical drive, that drive alone decides
                                    // Create. A drive that is not a CcodeLogicalDrive leaves
                                    // Create disabled from the top of the branch.
                                    if (logicalDrives.size() == 1) {
                                        // Returning here also skips the Delete and Locate
                                        // sections. Both were already disabled at the top of the
                                        // adapter branch.
                                        if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                            this.setDisableCreateMaxCacheLink(true);
                                            return;
                                        } else if (logicalDrives.firstElement() instanceof CcodeLogicalDrive) {
                                            CcodeLogicalDrive ccodeLogicalDrive =
                                                    (CcodeLogicalDrive) logicalDrives.firstElement();
                                            RaidObjectSize logicalSizeObject =
                                                    ccodeLogicalDrive.getDataSpaceSizeObject();
                                            if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                    .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                                if (logicalSizeObject.getGigaBytes() > 16.0
                                                        && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                        && (ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal") || (((CcodeArray) ccodeLogicalDrive
                                                        .getArray()).getTransformationStatus()
                                                        .equalsIgnoreCase("Not Applicable") && ccodeLogicalDrive
                                                        .getParityInitializationType() != 1))
                                                        && ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !ccodeLogicalDrive.isLogicalOnBootConnector()
                                                        && !((CcodeArray) ccodeLogicalDrive.getArray()).isSSDIOBypass()) {
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else {
                                                            this.setDisableCreateMaxCacheLink(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (logicalSizeObject.getGigaBytes() > 16.0
                                                        && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                        .equalsIgnoreCase("maxCache")
                                                        && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                        && (ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal") || (((CcodeArray) ccodeLogicalDrive
                                                        .getArray()).getTransformationStatus()
                                                        .equalsIgnoreCase("Not Applicable") && ccodeLogicalDrive
                                                        .getParityInitializationType() != 1))
                                                        && ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                        && ccodeLogicalDrive.getDisplayState()
                                                        .equalsIgnoreCase("Optimal")
                                                        && !ccodeLogicalDrive.isLogicalOnBootConnector()) {
                                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                        if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                            }
                                                        }
                                                    } else {
                                                        if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            this.setDisableCreateMaxCacheLink(true);
                                                        } else {
                                                            this.setDisableCreateMaxCacheLink(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (logicalDrives.size() > 1) {
                                        // Each failing drive disables Create, and the first
                                        // passing drive enables it and stops the loop. Because the
                                        // cache status belongs to the adapter, a bad status ends
                                        // the loop on its first pass.
                                        for (LogicalDrive logicalDrive : logicalDrives) {
                                            if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                                this.setDisableCreateMaxCacheLink(true);
                                                break;
                                            }
                                            if (logicalDrive instanceof CcodeLogicalDrive) {
                                                CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) logicalDrive;
                                                RaidObjectSize logicalSizeObject = ccodeLogicalDrive.getDataSpaceSizeObject();
                                                if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                        .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                                    if (logicalSizeObject.getGigaBytes() > 16.0
                                                            && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                            .equalsIgnoreCase("maxCache")
                                                            && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                            && ccodeLogicalDrive.getDisplayState()
                                                            .equalsIgnoreCase("Optimal")
                                                            && ccodeLogicalDrive.getDriveType()
                                                            .equalsIgnoreCase("Data")
                                                            && !ccodeLogicalDrive.isLogicalOnBootConnector()
                                                            && !((CcodeArray) ccodeLogicalDrive.getArray()).isSSDIOBypass()) {
                                                        if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                            if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                                if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else {
                                                                    this.setDisableCreateMaxCacheLink(false);
                                                                    break;
                                                                }
                                                            }
                                                        } else {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus())
                                                                    .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (logicalSizeObject.getGigaBytes() > 16.0
                                                            && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                            .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maxCache"))
                                                            && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                            && ccodeLogicalDrive.getDisplayState()
                                                            .equalsIgnoreCase("Optimal")
                                                            && ccodeLogicalDrive.getDriveType()
                                                            .equalsIgnoreCase("Data")
                                                            && !ccodeLogicalDrive.isLogicalOnBootConnector()) {
                                                        if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                            if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                                if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                        .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                    this.setDisableCreateMaxCacheLink(true);
                                                                } else {
                                                                    this.setDisableCreateMaxCacheLink(false);
                                                                    break;
                                                                }
                                                            }
                                                        } else {
                                                            if ((((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .getStatus())
                                                                    .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDLocked()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else if (((CcodeArray) ccodeLogicalDrive.getArray())
                                                                    .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                                this.setDisableCreateMaxCacheLink(true);
                                                            } else {
                                                                this.setDisableCreateMaxCacheLink(false);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // An adapter with no logical drives cannot get a maxCache.
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                }
                            } else {
                                // Create needs supports(209), supports(208) and a backup battery
                                // status of "Ok", compared without regard to case.
                                this.setDisableCreateMaxCacheLink(true);
                            }
                        }
                    } else {
                        this.setDisableCreateMaxCacheLink(true);
                    }
                } else if (raidObjects[0] instanceof CcodeLogicalDrive) {
                    CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObjects[0];
                    if (logicalDrive != null) {
                        if (accessLevel != 1) {
                            this.disableAllLinks();
                        } else if (logicalDrive.getAdapter().supports(203)) {
                            // For a Cache drive, Create is always off. Set needs maxCache state
                            // "Good". Delete needs write cache policy 3 on the last logical drive
                            // in its array, or that last drive reporting "SED Qual Failed".
                            if (logicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
                                this.setDisableCreateMaxCacheLink(true);
                                if (logicalDrive.getMaxCacheState().equalsIgnoreCase("Good")) {
                                    this.setDisableSetMaxCacheLink(false);
                                } else {
                                    this.setDisableSetMaxCacheLink(true);
                                }
                                if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 3 && logicalDrive.isLastLogicalInArray()) {
                                    this.setDisableDeleteMaxCacheLink(false);
                                } else {
                                    this.setDisableDeleteMaxCacheLink(true);
                                    if (logicalDrive.isLastLogicalInArray()
                                            && logicalDrive.getSmartArrayLDStatus()
                                            .equalsIgnoreCase("SED Qual Failed")) {
                                        this.setDisableDeleteMaxCacheLink(false);
                                    }
                                }
                                // Locate is always enabled for a Cache drive on this path.
                                this.setDisableLocateMaxCacheLink(false);
                                CcodeArray array =
                                        (CcodeArray) logicalDrive.getAdapter().getArray(logicalDrive.getConsumerArrayID());
                                // Force Online is evaluated only when the cache drive is in state
                                // 2. In any other state it is disabled.
                                if (logicalDrive.getState() == 2) {
                                    // For RAID levels 0, 1, 14, 5 and 6, failed members (state 8)
                                    // are counted across the whole consumer array and compared
                                    // with the single tolerance value. With tolerance 1, one
                                    // failed member keeps Force Online enabled and two disable it.
                                    // A null array counts as zero failures.
                                    if (logicalDrive.getRaidLevel() == 0
                                            || logicalDrive.getRaidLevel() == 1
                                            || logicalDrive.getRaidLevel() == 14
                                            || logicalDrive.getRaidLevel() == 5
                                            || logicalDrive.getRaidLevel() == 6) {
                                        int faultToleranceCountPerGroup = logicalDrive.getDrivesFaultToleranceCount();
                                        Vector hardDrives = null;
                                        if (array != null) {
                                            hardDrives = array.getPhysicalDeviceCollection(null);
                                        }
                                        int failedMemberDeviceCount = 0;
                                        if (hardDrives != null) {
                                            for (int memberDeviceCount =
                                                 0;
                                                 memberDeviceCount < hardDrives.size(); memberDeviceCount++) {
                                                if (hardDrives.get(memberDeviceCount) instanceof CcodeHardDrive) {
                                                    CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(memberDeviceCount);
                                                    if (ccodeHardDrive.getState() == 8) {
                                                        failedMemberDeviceCount++;
                                                    }
                                                }
                                            }
                                        }
                                        if (failedMemberDeviceCount <= faultToleranceCountPerGroup) {
                                            this.setDisableForceOnLineMaxCacheLink(false);
                                        } else {
                                            this.setDisableForceOnLineMaxCacheLink(true);
                                        }
                                    } else {
                                        // Other RAID levels are checked group by group.
                                        // LinkedHashMap keeps the groups in the order their first
                                        // failure was seen.
                                        HashMap<Integer, Integer> failedDriveInEachGroup =
                                                new LinkedHashMap<>();
                                        int groupSize = logicalDrive.getGroupSize();
                                        int faultToleranceCountPerGroup =
                                                logicalDrive.getDrivesFaultToleranceCount() / (logicalDrive.getChunkCount() / groupSize);
                                        TreeMap<?, ?> logicalChunk = logicalDrive.getChunksInStripeOrder();

                                        if (logicalChunk != null) {
                                            for (Map.Entry<?, ?> logicalChunkMapEntry : logicalChunk.entrySet()) {
                                                int failedDriveCount = 0;
                                                Chunk[] chunks =
                                                        (Chunk[]) logicalChunkMapEntry.getValue();
                                                for (Chunk memberChunk : chunks) {
                                                    if (memberChunk.getTarget().getState() == 8) {
                                                        Integer integer = memberChunk.getGroup();
                                                        failedDriveCount++;
                                                        // The counter restarts for each stripe entry of the
                                                        // TreeMap. The stored value is the running number of
                                                        // failed chunks seen so far in the current entry. A
                                                        // later entry replaces the value stored for the same
                                                        // group.
                                                        failedDriveInEachGroup.put(integer, failedDriveCount);
                                                    }
                                                }
                                            }

                                        }

                                        boolean hasFailedDrive = false;

                                        // With no failed chunk in any group, Force Online is
                                        // enabled.
                                        if (!failedDriveInEachGroup.isEmpty()) {
                                            for (Map.Entry failedDrivePerGroup : failedDriveInEachGroup.entrySet()) {
                                                if (Integer.parseInt(failedDrivePerGroup.getValue().toString()) > faultToleranceCountPerGroup) {
                                                    hasFailedDrive = true;
                                                    break;
                                                }
                                            }

                                            if (hasFailedDrive) {
                                                this.setDisableForceOnLineMaxCacheLink(true);
                                            } else {
                                                this.setDisableForceOnLineMaxCacheLink(false);
                                            }
                                        } else {
                                            this.setDisableForceOnLineMaxCacheLink(false);
                                        }
                                    }
                                } else {
                                    this.setDisableForceOnLineMaxCacheLink(true);
                                }
                            } else if (logicalDrive.getDriveType().equalsIgnoreCase("Data")) {
                                // Data drives start with every link off. Only Delete and Create
                                // can be re-enabled below.
                                this.disableAllLinks();
                                CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
                                double maxCacheUnusedSizeInGB =
                                        adapter.getMaxCacheUnusedSize() / 1.048576E06;
                                if (logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {
                                    // Delete is re-enabled in two cases. Either the associated
                                    // cache device has write cache policy 3 and is the last
                                    // logical drive in its array, or it is the last one and
                                    // reports "SED Qual Failed".
                                    if (logicalDrive.getAssociatedMaxCacheDevice(logicalDrive) != null && logicalDrive.getAssociatedMaxCacheDevice(logicalDrive).getMaxCacheWriteCachePolicySetting() == 3) {
                                        if (logicalDrive.getAssociatedMaxCacheDevice(logicalDrive).isLastLogicalInArray()) {
                                            this.setDisableDeleteMaxCacheLink(false);
                                        }
                                    } else {

                                        CcodeLogicalDrive maxCacheLogicalDrive = logicalDrive.getAssociatedMaxCacheDevice(logicalDrive);
                                        if (maxCacheLogicalDrive != null && maxCacheLogicalDrive.isLastLogicalInArray()) {
                                            if (maxCacheLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")) {
                                                this.setDisableDeleteMaxCacheLink(false);
                                            }
                                        }
                                    }
                                }

                                // The early returns below leave Create disabled from
                                // disableAllLinks at line 642. They also skip the SED checks
                                // further down.
                                if (!logicalDrive.getAdapter().hasLogicalDriveSlotAvailable()) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    return;
                                }
                                if (maxCacheUnusedSizeInGB < 16.0) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    return;
                                }
                                if (adapter.getCacheStatus() != 1 && adapter.getCacheStatus() != 0) {
                                    this.setDisableCreateMaxCacheLink(true);
                                    return;
                                }
                                CcodeAdapter ccodeAdapter = (CcodeAdapter) logicalDrive.getAdapter();
                                // Create needs either a smart cache or at least one ready drive.
                                if (ccodeAdapter.hasSmartCache()
                                        || maximunReadyDriveCount != 0) {
                                    if (ccodeAdapter.supports(209)
                                            && ccodeAdapter.supports(208)
                                            && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
                                        boolean validLogicalDevice = false;
                                        boolean hasCacheArray = false;
                                        double cacheUnusedSize = 0.0;

                                        RaidObjectSize logicalSizeObject = logicalDrive.getDataSpaceSizeObject();
                                        if (ccodeAdapter.hasSmartCache()) {
                                            CcodeArray cacheArray = null;
                                            // Look for the cache array of the adapter
                                            Enumeration arrays =
                                                    ccodeAdapter.getArraysContainer().enumerateChildren();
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
                                            if (cacheArray != null) {
                                                cacheUnusedSize =
                                                        new RaidObjectSize((Long.parseLong(
                                                                cacheArray.getUnUsedSpace()) / 1048576L)
                                                                * (Long.parseLong(
                                                                cacheArray.getBlockSize()))).getGigaBytes();
                                            }
                                        }

                                        if (((CcodeArray) logicalDrive.getArray())
                                                .getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                            // Besides the common conditions, the drive must have
                                            // no running progress task or a parity initialization
                                            // type of 2, and its state must not be 255.
                                            if (logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!logicalDrive.hasProgress() || logicalDrive.getParityInitializationType() == 2)
                                                    && logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
                                                    && logicalDrive.getState() != 255
                                                    && !logicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && logicalDrive.getMemberBlockSize().equals("512")
                                                    && !logicalDrive.isLogicalOnBootConnector()
                                                    && !((CcodeArray) logicalDrive.getArray()).isSSDIOBypass()) {
                                                if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                    if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus())
                                                                .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            validLogicalDevice = false;
                                                        } else {
                                                            validLogicalDevice = true;
                                                        }
                                                    }
                                                } else {
                                                    if ((((CcodeArray) logicalDrive.getArray())
                                                            .getStatus())
                                                            .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDLocked()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                        validLogicalDevice = false;
                                                    } else {
                                                        validLogicalDevice = true;
                                                    }
                                                }
                                            }
                                        } else {
                                            if (logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!logicalDrive.hasProgress() || logicalDrive.getParityInitializationType() == 2)
                                                    && logicalDrive.getDisplayState().equalsIgnoreCase("Optimal")
                                                    && logicalDrive.getState() != 255
                                                    && !logicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && logicalDrive.getMemberBlockSize().equals("512")
                                                    && !logicalDrive.isLogicalOnBootConnector()) {
                                                if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                                    if (logicalSizeObject.getTeraBytes() <= 1024.0) {
                                                        if ((((CcodeArray) logicalDrive.getArray())
                                                                .getStatus())
                                                                .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDLocked()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                            validLogicalDevice = false;
                                                        } else if (((CcodeArray) logicalDrive.getArray())
                                                                .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                            validLogicalDevice = false;
                                                        } else {
                                                            validLogicalDevice = true;
                                                        }
                                                    }
                                                } else {
                                                    if ((((CcodeArray) logicalDrive.getArray())
                                                            .getStatus())
                                                            .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDLocked()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                                        validLogicalDevice = false;
                                                    } else if (((CcodeArray) logicalDrive.getArray())
                                                            .hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                                        validLogicalDevice = false;
                                                    } else {
                                                        validLogicalDevice = true;
                                                    }
                                                }
                                            }
                                        }

                                        // Without a Cache-type array, only the drive itself
                                        // decides Create. With one, the array also needs more than
                                        // 16 GB unused.
                                        if (hasCacheArray) {
                                            if (cacheUnusedSize > 16.0
                                                    && (validLogicalDevice)) {
                                                this.setDisableCreateMaxCacheLink(false);
                                            } else {
                                                this.setDisableCreateMaxCacheLink(true);
                                            }
                                        } else {
                                            if ((validLogicalDevice)) {
                                                this.setDisableCreateMaxCacheLink(false);
                                            } else {
                                                this.setDisableCreateMaxCacheLink(true);
                                            }
                                        }
                                    } else {
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                } else {
                                    this.setDisableCreateMaxCacheLink(true);
                                }

                                // The SED checks run last and can only turn Create off. They
                                // override an enable from the checks above. "SED Locked" blocks
                                // Create only when the controller does not report SED encryption.
                                // "SED Qual Failed", "SED Qual In Progress" and the array-wide
                                // qualification status always block it.
                                if (!ccodeAdapter.isControllerSEDEncryption()
                                        && logicalDrive.getSmartArrayLDStatus()
                                        .equalsIgnoreCase("SED Locked")) {
                                    this.setDisableCreateMaxCacheLink(true);
                                } else {
                                    if (logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")) {
                                        this.setDisableCreateMaxCacheLink(true);
                                    } else if (logicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")) {
                                        this.setDisableCreateMaxCacheLink(true);
                                    } else if ((((CcodeArray) logicalDrive.getArray())
                                            .getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                }
                            } else {
                                this.disableAllLinks();
                            }
                            // Every logical drive on an adapter with supports(203) ends here. The
                            // Delete and Locate sections below therefore never override the
                            // choices made above. Locate stays disabled for Data drives because of
                            // disableAllLinks at line 642.
                            return;
                        } else {
                            // Without supports(203), Create is off and Set follows disableLink,
                            // which is false on this path, so Set is enabled. Control then
                            // continues into the Delete and Locate sections.
                            this.setDisableCreateMaxCacheLink(true);
                            this.setDisableSetMaxCacheLink(disableLink);
                        }
                    }
                } else if (raidObjects[0] instanceof CcodeArray) {
                    CcodeArray array = (CcodeArray) raidObjects[0];
                    if (accessLevel == 1) {
                        // With access level 1, only Cache arrays on adapters with supports(203)
                        // get individual link choices. Every other array has all links disabled
                        // and returns at line 950.
                        if (array.getAdapter().supports(203)
                                && array.getArrayType().equalsIgnoreCase("Cache")) {

                            boolean hasWriteBackLogical = false;
                            Vector<LogicalDrive> logicalDevices = array.getLogicalDeviceCollection(null);
                            for (LogicalDrive logicalDrive : logicalDevices) {
                                // One logical drive with write cache policy 1 is enough to disable
                                // Delete for the cache array.
                                if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 1) {
                                    hasWriteBackLogical = true;
                                    break;
                                }
                            }
                            if (hasWriteBackLogical) {
                                this.setDisableDeleteMaxCacheLink(true);
                            } else {
                                this.setDisableDeleteMaxCacheLink(false);
                            }
                            this.setDisableCreateMaxCacheLink(true);
                            this.setDisableSetMaxCacheLink(true);
                            this.setDisableLocateMaxCacheLink(false);
                            this.setDisableForceOnLineMaxCacheLink(true);

                            CcodeAdapter ccodeAdapter =
                                    (CcodeAdapter) array.getAdapter();
                            // Create on a cache array stops at the first blocking condition, in
                            // this order: no free logical drive slot, cache status other than 0 or
                            // 1, then the SED states and the array-wide qualification status.
                            if (!array.getAdapter().hasLogicalDriveSlotAvailable()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (((CcodeAdapter) array.getAdapter()).getCacheStatus() != 1 && ((CcodeAdapter) array.getAdapter()).getCacheStatus() != 0) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (array.hasLogicalDeviceStatusWithSEDLocked()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (array.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if (array.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else if ((array.getStatus()).equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                                this.setDisableCreateMaxCacheLink(true);
                            } else {
                                if (ccodeAdapter.supports(209)
                                        && ccodeAdapter.supports(208)
                                        && ccodeAdapter.getGreenBackupBatteryStatus().equalsIgnoreCase("Ok")) {
                                    boolean validLogicalDevice = false;
                                    // Here the size is the cache array's own unused space,
                                    // computed with the same truncating arithmetic as above.
                                    double maxCacheUnusedSizeInGB =
                                            (new RaidObjectSize((Long.parseLong(
                                                    array.getUnUsedSpace()) / 1048576L)
                                                    * (Long.parseLong(
                                                    array.getBlockSize())))).getGigaBytes();

                                    Vector<CcodeLogicalDrive> dataArray =
                                            ccodeAdapter.getLogicalDriveCollection(null);
                                    // Any single qualifying drive on the adapter sets the flag.
                                    // Unlike the adapter path, there is no 1024 TB cap and no
                                    // per-drive SED check. A drive with a null array is tested
                                    // under the non-SSD rules.
                                    for (CcodeLogicalDrive ccodeLogicalDrive : dataArray) {

                                        CcodeArray ccodeArray =
                                                (CcodeArray) ccodeLogicalDrive.getArray();
                                        RaidObjectSize logicalSizeObject =
                                                ccodeLogicalDrive.getDataSpaceSizeObject();
                                        if (ccodeArray != null
                                                && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                            if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                    && logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType() == 2)
                                                    && ccodeLogicalDrive.getDisplayState()
                                                    .equalsIgnoreCase("Optimal")
                                                    && ccodeLogicalDrive.getState() != 255
                                                    && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                    && !ccodeLogicalDrive.isLogicalOnBootConnector()
                                                    && !ccodeArray.isSSDIOBypass()) {
                                                validLogicalDevice = true;
                                            }
                                        } else {
                                            if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")
                                                    && logicalSizeObject.getGigaBytes() > 16.0
                                                    && (!ccodeLogicalDrive.hasProgress() || ccodeLogicalDrive.getParityInitializationType() == 2)
                                                    && ccodeLogicalDrive.getDisplayState()
                                                    .equalsIgnoreCase("Optimal")
                                                    && ccodeLogicalDrive.getState() != 255
                                                    && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod()
                                                    .equalsIgnoreCase("maxCache")
                                                    && ccodeLogicalDrive.getMemberBlockSize().equals("512")
                                                    && !ccodeLogicalDrive.isLogicalOnBootConnector()) {
                                                validLogicalDevice = true;
                                            }
                                        }
                                    }
                                    // This test is strict (> 16.0), while the adapter-level test
                                    // at line 141 uses "< 16.0" to disable. A value of exactly
                                    // 16.0 passes there but fails here.
                                    if (maxCacheUnusedSizeInGB > 16.0
                                            && (validLogicalDevice)) {
                                        this.setDisableCreateMaxCacheLink(false);
                                    } else {
                                        this.setDisableCreateMaxCacheLink(true);
                                    }
                                }
                            }
                            // Returning keeps the later Delete and Locate sections from overriding
                            // the choices made for the cache array.
                            return;
                        }
                        this.disableAllLinks();
                        return;
                    } else {
                        // Without access level 1, an adapter with supports(203) disables
                        // everything, except that Locate is re-enabled for a Cache array. Without
                        // supports(203), the Create, Set and Force Online links are left as they
                        // were, and control continues into the Delete and Locate sections.
                        if (array.getAdapter().supports(203)) {
                            if (array.getArrayType().equalsIgnoreCase("Cache")) {
                                this.disableAllLinks();
                                LOGGER.debug("All maxcache ribbon icons are disabled : The array type is cache");
                                this.setDisableLocateMaxCacheLink(false);
                            } else {
                                this.disableAllLinks();
                                LOGGER.debug("All maxcache ribbon icons are disabled : The array type is not cache");
                            }
                            return;
                        }
                    }
                } else {
                    // Node types other than adapter, logical drive and array get every link
                    // disabled.
                    this.disableAllLinks();
                }
            } else {
                // When disableLink is true, everything is disabled. The sections below then pass
                // true to Delete and Locate as well.
                this.disableAllLinks();
            }

            if (!disableLink) {
                // Ribbon Bar Delete Button
                boolean valid = true;
                // Only these paths reach this block: adapter nodes that did not return at line
                // 149, logical drives whose adapter lacks supports(203), arrays without access
                // level 1 and without supports(203), and other node types.
                if (raidObjects[0] instanceof LogicalDrive) {
                    if (accessLevel != 1) {

                        this.setDisableDeleteMaxCacheLink(true);

                    } else {
                        LogicalDrive ld = (LogicalDrive) raidObjects[0];
                        Adapter adapter = ld.getAdapter();

                        // Delete on a logical drive requires three things. The adapter must be
                        // non-null, it must report supports(105), and neither the adapter nor the
                        // drive may block all actions.
                        boolean enabled = (adapter != null) && adapter.supports(105) && !adapter.shouldBlockAllActions()
                                && !ld.shouldBlockAllActions();

                        if (ld instanceof CcodeLogicalDriveIntf) {
                            // CcodeLogicalDriveIntf drives in state 5, 20 or 9 cannot be deleted,
                            // even when the adapter allows it.
                            if ((ld.getState() == 5) || (ld.getState() == 20)
                                    || (ld.getState() == 9)) {
                                valid = false;

                            }
                        }
                        this.setDisableDeleteMaxCacheLink(!enabled || !valid);
                    }
                } else if (raidObjects[0] instanceof CcodeArray) {
                    CcodeArray array =
                            (CcodeArray) raidObjects[0];
                    Vector<LogicalDrive> logicalDevices = array.getLogicalDeviceCollection(null);
                    for (LogicalDrive logicalDrive : logicalDevices) {
                        // A single logical device with preferred write cache setting 2 is enough
                        // to disable Delete for the whole array.
                        if (logicalDrive.getMaxCacheWriteCachePreferredSetting() == 2) {
                            valid = false;
                            break;
                        }
                    }
                    this.setDisableDeleteMaxCacheLink(!valid);
                } else {
                    this.setDisableDeleteMaxCacheLink(true);
                }
            } else {
                this.setDisableDeleteMaxCacheLink(disableLink);
            }
            // Ribbon Bar Locate Button
            if (!disableLink) {
                // Every LogicalDrive is cast to CcodeLogicalDrive. A LogicalDrive of another type
                // throws ClassCastException here, and the catch logs it. Locate is then left as it
                // was before this block.
                if (raidObjects[0] instanceof LogicalDrive) {
                    CcodeLogicalDrive logicalDrive =
                            (CcodeLogicalDrive) raidObjects[0];
                    // A user without access level 1 may still locate a Cache drive. In every other
                    // case, Locate needs at least one physical device accepted by
                    // PhysicalDeviceIdentifiableFilter.
                    if (accessLevel != 1
                            && logicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
                        this.setDisableLocateMaxCacheLink(false);
                    } else {
                        LogicalDrive ld = (LogicalDrive) raidObjects[0];

                        if (ld.getPhysicalDeviceCollection(
                                new PhysicalDeviceIdentifiableFilter()).isEmpty()) {
                            this.setDisableLocateMaxCacheLink(true);
                        } else {
                            this.setDisableLocateMaxCacheLink(disableLink);
                        }
                    }
                } else {
                    this.setDisableLocateMaxCacheLink(true);
                }
            } else {
                this.setDisableLocateMaxCacheLink(disableLink);
            }
        } catch (NoSuchElementException | NumberFormatException | IndexOutOfBoundsException | IllegalStateException | MissingResourceException | ClassCastException ex) {
            LOGGER.error(ex);
        }
    }

}
