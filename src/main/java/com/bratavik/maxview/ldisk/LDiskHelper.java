/*
 * Turns one controller logical drive into the display data a PrimeFaces page reads. That data is
 * lists of name/value Property rows (summary, status, cache, encryption, power, members, spares,
 * segments), a tree of member physical devices, and a set of string and flag fields. The
 * constructor or init copies simple settings from the drive. initProperties then clears every list
 * and refills them by calling the private init methods in a fixed order, and the page reads the
 * results through the getters. Many rows pass through MaxviewUtil.getDeviceAlertDetails with one
 * of the static alert-code lists. The status rows look up a running Job in GUIDataModel by a key
 * built from host, adapter and drive IDs. The drive field must be set before any init method runs,
 * because each one reads it without a null check.
 */
package com.bratavik.maxview.ldisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASID;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.helper.SegmentData;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.MountPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Provides LDisk related attribute details.
 */
public class LDiskHelper extends BasicHelper implements IHelper {

    /**
     * Shared logger. Every successful list add and every null guard in this class only writes
     * trace or debug messages to it.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Alert-code lists handed to MaxviewUtil.getDeviceAlertDetails together with the drive and one
     * row. Which list goes with which row is fixed by the init methods below. The lists are
     * unmodifiable, so any attempt to change them at run time throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> statusAlertCode = Collections.unmodifiableList(Arrays.asList(5008, 5014, 5021, 5004, 5005, 5013, 5017, 5018, 5007, 5019, 5016, 5002, 5000, 5031, 5032, 5033, 5034,
            5035, 5051, 5022, 5023, 5006, 5052, 5025, 5026, 5028, 5024, 5029, 5009, 5010, 5011));
    /**
     * Used in place of statusAlertCode for the status row when the drive type is "Cache". The
     * choice is made in initLDStatusProps.
     */
    public static final List<Integer> statusMaxCacheAlertCode = Collections.unmodifiableList(Arrays.asList(5008, 5014, 5021, 5004, 5005, 5013, 5017, 5018, 5007, 5019, 5016, 5002, 5000, 5042, 5031, 5032,
            5033, 5034, 5035, 5051, 5022, 5023, 5006, 5052, 5025, 5026, 5028, 5023, 5029, 5010, 5011));
    /**
     * Passed with both the controller-caching row and the acceleration-method row in
     * initLDStatusProps.
     */
    public static final List<Integer> accelerationMethodAlertCode = Collections.unmodifiableList(Arrays.asList(5059, 5057));
    public static final List<Integer> deviceTypeAlertCode = Collections.unmodifiableList(Arrays.asList(5030, 5050));
    public static final List<Integer> diskNameAlertCode = Collections.unmodifiableList(Arrays.asList(5041));
    public static final List<Integer> encryptedAlertCode = Collections.unmodifiableList(Arrays.asList(5036, 5038, 5039, 5056));
    public static final List<Integer> encryptedVolatileKeyStatusAlertCode = Collections.unmodifiableList(Arrays.asList(5037));
    public static final List<Integer> maxCacheStateAlertCode = Collections.unmodifiableList(Arrays.asList(5043, 5044, 5045, 5046, 5047, 5048, 5049));
    public static final List<Integer> maxCacheStatusAlertCode = Collections.unmodifiableList(Arrays.asList(5054, 5055));
    public static final List<Integer> stripeSizeAlertCode = Collections.unmodifiableList(Arrays.asList(5058));
    public static final List<Integer> writeCachePolicyAlertCode = Collections.unmodifiableList(Arrays.asList(5053));
    /**
     * Passed with the parity initialization status row, which is built only for RAID levels other
     * than 0 on adapters supporting feature 203.
     */
    public static final List<Integer> parityInitializationQueuedAlertCode = Collections.unmodifiableList(Arrays.asList(5003, 5001));
    public static final List<Integer> consistencyCheckStatusAlertCode = Collections.unmodifiableList(Arrays.asList(5040));

    /**
     * The logical drive that every init method and most getters read. It is null until the
     * one-argument constructor, init or setDrive sets it. init(null) leaves it unchanged.
     */
    private CcodeLogicalDrive drive = null;
    /**
     * Set to true by initProperties when the adapter supports feature 203. No method in this class
     * sets it back to false, so once true it stays true for this helper.
     */
    private volatile boolean smartArrayController = false;
    /**
     * The list fields below are created once. initProperties clears them in place, so a page
     * holding one of these references sees the refilled content. The list setters replace the
     * reference instead.
     */
    private List<Property> deviceProps = new ArrayList<Property>();
    private List<Property> statusProp = new ArrayList<Property>();
    private List<Property> statusMaxCacheProp = new ArrayList<Property>();
    private List<Property> statusMemberDevices = new ArrayList<Property>();
    private List<Property> controllerCacheProp = new ArrayList<Property>();
    private List<Property> controllerEncryptionProp = new ArrayList<Property>();
    private List<Property> ldMemberOfArrayList = new ArrayList<Property>();
    private List<Property> assignedSpareList = new ArrayList<Property>();
    private List<Property> associatedMaxCacheList = new ArrayList<Property>();
    private List<Property> cachedLogical = new ArrayList<Property>();
    private List<Property> powerProp = new ArrayList<Property>();
    private List<Property> segments = new ArrayList<Property>();
    /**
     * Parsed form of the segments rows, filled by initLDSegment. Only initProperties clears it
     * before it is appended to again.
     */
    private List<SegmentData> segmentList = new ArrayList<SegmentData>();
    private List<Property> maxCacheStatusProp = new ArrayList<Property>();
    private List<MountPoint> logicalMountList = new ArrayList<MountPoint>();
    private List<Property> progressTaskPropsList = new ArrayList<Property>();
    private List<Property> progressTaskNamePropsList = new ArrayList<Property>();
    /**
     * Scratch slot reused by every init method. Each row is built by assigning a fresh factory
     * object here, setting its fields and adding it to a list. Its value between calls has no
     * meaning.
     */
    private Property prop;
    /**
     * Scratch slot for initLDSegment. A new SegmentData is assigned for each segment row before it
     * is appended to segmentList.
     */
    private SegmentData segmentData;
    /**
     * Holds the name exactly as the drive reports it. getLdiskName trims it on every read.
     */
    private volatile String ldiskName;
    private volatile String bootableStr;
    private volatile String readCacheStr;
    private volatile String writeCacheStr;
    private volatile String maxCacheReadCacheStr;
    private volatile String maxCacheWriteCacheStr;
    private volatile String maxCachePolicyStr;
    private volatile String powerSettingsStr;
    private volatile String slowTimer;
    private volatile String powerOffTimer;
    private volatile String verifyTimer;
    /**
     * Set to false by initLDDeviceProps on adapters supporting feature 203. Otherwise only its
     * setter changes it.
     */
    private volatile boolean isRenderAdvancedStats;
    private volatile boolean ismaxCacheRenderAdvancedStats;
    /**
     * Set to true by initLDDeviceProps when the drive's interface type is 6. No init method resets
     * it, so it stays true once set.
     */
    private volatile boolean displaySasSataWarningIcon;
    /**
     * Set to true or false by initLDStatusProps, depending on whether a job with progress was
     * found for this drive.
     */
    private volatile boolean displayTaskInProgressWarningIcon;
    /**
     * Set to true by initLDDeviceProps when the device type matches one of three localized
     * mixed-type strings. It is never reset by the init methods.
     */
    private volatile boolean displaySMRWithPMRWarningIcon;
    private volatile boolean cachingSupported;
    private volatile boolean disablePowerManagement;
    private volatile boolean controllerCacheSupported;
    private volatile String maxCacheState;
    private volatile String maxCacheWritePolicyStatus;
    private volatile boolean maxCacheSupported;
    private volatile String bootVolumeStr;
    /**
     * Root of the member physical-device tree. It is replaced with a new root on every initPDProps
     * call and is null before the first one.
     */
    private TreeNode pdisks;
    private volatile String encodeData;
    private volatile String maxCacheWriteCachePolicy;
    private volatile boolean luxorController;
    private volatile String maxCacheFlushAndFetchRateString;
    private volatile String parityInitializationStatusString;
    private List<Property> sedBasedEncryptionProp = new ArrayList<Property>();
    private volatile boolean complexRaidLevel;
    private volatile String volatileKey;
    private volatile String volatileKeyWithBackup;
    /**
     * Monitor held only by initLDSegment while it fills segmentList. No other method synchronizes
     * on it, so the other lists get no protection from it.
     */
    private final Object lock = new Object();
    /**
     * Set to true by initProperties when the adapter supports feature 259. searchNode reads it to
     * choose the flat search over the nested one.
     */
    private volatile boolean softwareRAIDSupport;

    /**
     * Leaves drive null. setDrive or init must be called before initProperties or any other init
     * method, or they throw NullPointerException.
     */
    public LDiskHelper() {

    }

    /**
     * @param drive
     *            the logical drive the helper is initialized from.
     */
    public LDiskHelper(CcodeLogicalDrive drive) {
        // The check only logs. init then returns early for null, which leaves a helper with no
        // drive.
        if (drive == null) {
            LOGGER.trace("drive is null");
        }
        // init is final, so this call from the constructor can never reach an overriding version
        // in a subclass.
        init(drive);
    }

    public List<Property> getAssignedSpareList() {
        // Returning the field hands back the same list
        // object, not a copy. Callers that change the returned list change this helper's list. The
        // same holds for every list getter below.
        return assignedSpareList;
    }

    public List<Property> getAssociatedMaxCacheList() {
        return associatedMaxCacheList;
    }

    public String getBootableStr() {
        return bootableStr;
    }

    public String getBootVolumeStr() {
        return bootVolumeStr;
    }

    public List<Property> getCachedLogical() {
        return cachedLogical;
    }

    public List<Property> getControllerCacheProp() {
        return controllerCacheProp;
    }

    public List<Property> getControllerEncryptionProp() {
        return controllerEncryptionProp;
    }

    public List<Property> getDeviceProps() {
        return deviceProps;
    }

    /**
     * Returns whatever JCRMUtil.getNewLogicalDrive produces from the field, not the field itself.
     * getProgressString reads state from this result and casts it to CcodeLogicalDrive.
     */
    public LogicalDrive getDrive() {
        return JCRMUtil.getNewLogicalDrive(drive);
    }

    public String getEncodeData() {
        return encodeData;
    }

    /**
     * Trims on every call. It throws NullPointerException if the name was never set or was set to
     * null, because setLdiskName stores null as given.
     */
    public String getLdiskName() {
        return ldiskName.trim();
    }

    public List<Property> getLdMemberOfArrayList() {
        return ldMemberOfArrayList;
    }

    /**
     * Calculates the size of the given physical device in MB.
     * 
     * @param ccodeHardDrive
     *            as ccodeHardDrive
     * @return MemberSize return the logicalDeviceMemberSize.
     */
    public long getLogicalDeviceMemberSize(CcodeHardDrive ccodeHardDrive) {
        // The check only logs. The next line still dereferences the argument, so a null drive
        // throws NullPointerException.
        if (ccodeHardDrive == null) {
            LOGGER.trace("ccodeHardDrive is null");
        }

        // Bytes are computed as sectors times block size in long arithmetic, then divided by
        // 1,048,576 with integer division, which truncates. Example: 2,097,152 sectors of 512
        // bytes give 1,073,741,824 bytes, which is 1024 MB.
        long logicalDeviceMemberSize = ((ccodeHardDrive.getLongSectorCount() * ccodeHardDrive.getBlockSize()) / (1024 * 1024));
        return logicalDeviceMemberSize;
    }

    public List<MountPoint> getLogicalMountList() {
        return logicalMountList;
    }

    public String getMaxCacheFlushAndFetchRateString() {
        return maxCacheFlushAndFetchRateString;
    }

    public String getMaxCachePolicyStr() {
        return maxCachePolicyStr;
    }

    public String getMaxCacheReadCacheStr() {
        return maxCacheReadCacheStr;
    }

    public String getMaxCacheState() {
        return maxCacheState;
    }

    public List<Property> getMaxCacheStatusProp() {
        return maxCacheStatusProp;
    }

    public String getMaxCacheWriteCachePolicy() {
        return maxCacheWriteCachePolicy;
    }

    public String getMaxCacheWriteCacheStr() {
        return maxCacheWriteCacheStr;
    }

    public String getMaxCacheWritePolicyStatus() {
        return maxCacheWritePolicyStatus;
    }

    public String getParityInitializationStatusString() {
        return parityInitializationStatusString;
    }

    public TreeNode getPdisks() {
        return pdisks;
    }

    public String getPowerOffTimer() {
        return powerOffTimer;
    }

    public List<Property> getPowerProp() {
        return powerProp;
    }

    public String getPowerSettingsStr() {
        return powerSettingsStr;
    }

    /**
     * Maps a job task type to a localized label. An unknown type returns an empty string, which
     * initLDStatusProps reads as "no label". Some types share a label: 22 and 0 both give the
     * rebuild string, and 3 and 4 both give the verify-with-fix string.
     */
    public String getProgressString(int jobType) {
        String progressString = "";
        switch (jobType) {
        case 5:
            progressString = JCRMUtil.nls("agentInfoVerifyTaskString");
            break;
        case 22:
        case 0:
            progressString = JCRMUtil.nls("agentInfoRebuildTaskString");
            break;
        case 6:
            // For type 6, the label depends on comparing the drive's display state text with the
            // localized string itself, case-insensitively. This matches only when the state text
            // equals that resource value exactly.
            if (drive.getDisplayState().equalsIgnoreCase(JCRMUtil.nls("infoLogDriveDFTRebuid"))) {
                progressString = JCRMUtil.nls("infoLogDriveDFTRebuid");
            } else {
                progressString = JCRMUtil.nls("infoLogDriveCritRebuid");
            }
            break;
        case 1:
            progressString = JCRMUtil.nls("agentInfoClearTaskString");
            break;
        case 21:
            progressString = JCRMUtil.nls("agentInfEncryptionMigrationTaskString");
            break;
        case 7:
            progressString = JCRMUtil.nls("infoLogDriveMigrating");
            break;
        case 20:
            progressString = JCRMUtil.nls("agentInfReKeyTaskString");
            break;
        case 4:
            progressString = JCRMUtil.nls("agentInfoVerifyWithFixTaskString");
            break;
        case 11:
            progressString = JCRMUtil.nls("agentInfoExpansionTaskString");
            break;
        case 3:
            progressString = JCRMUtil.nls("agentInfoVerifyWithFixTaskString");
            break;
        case 9:
            progressString = JCRMUtil.nls("agentInfoCopyBackTaskString");
            break;
        case 18:
            progressString = JCRMUtil.nls("agentInfoATASecureEraseTaskString");
            break;
        case 12:
            progressString = JCRMUtil.nls("agentInfoSecureEraseTaskString");
            break;
        case 15:
            progressString = JCRMUtil.nls("agentInfoBuildVerifyTaskString");
            break;
        case -69:
            progressString = JCRMUtil.nls("agentInfoMigrationTaskString");
            break;
        case -52:
            progressString = JCRMUtil.nls("agentInfoCoherencyTaskString");
            break;
        case -53:
            progressString = JCRMUtil.nls("agentInfoFlushTaskString");
            break;
        case -51:
            // For type -51, state 3, state 5, or an encryption-migration status all give
            // agentInfBPITaskString. Any other case gives agentInfRPITaskString. getDrive is
            // called again for each test.
            if (getDrive().getState() == 3) {
                progressString = JCRMUtil.nls("agentInfBPITaskString");
            } else if (getDrive().getState() == 5) {
                progressString = JCRMUtil.nls("agentInfBPITaskString");
            } else if (((CcodeLogicalDrive) getDrive()).getSmartArrayLDStatus().equalsIgnoreCase(
                    JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))) {
                progressString = JCRMUtil.nls("agentInfBPITaskString");
            } else {
                progressString = JCRMUtil.nls("agentInfRPITaskString");
            }
            break;
        default:
            break;

        }
        return progressString;
    }

    public List<Property> getProgressTaskNamePropsList() {
        return progressTaskNamePropsList;
    }

    public List<Property> getProgressTaskPropsList() {
        return progressTaskPropsList;
    }

    public String getReadCacheStr() {
        return readCacheStr;
    }

    public List<Property> getSedBasedEncryptionProp() {
        return sedBasedEncryptionProp;
    }

    public List<SegmentData> getSegmentList() {
        return segmentList;
    }

    public List<Property> getSegments() {
        return segments;
    }

    public String getSlowTimer() {
        return slowTimer;
    }

    public List<Property> getStatusMaxCacheProp() {
        return statusMaxCacheProp;
    }

    public List<Property> getStatusMemberDevices() {
        return statusMemberDevices;
    }

    /**
     * Lazy build: an empty list triggers initLDStatusProps. That method can return before adding
     * anything when no RaidSystem is found, so each later call with an empty list runs the build
     * again. Each run also appends to the two progress lists, which it does not clear.
     */
    public List<Property> getStatusProp() {
        if (statusProp.isEmpty()) {
            initLDStatusProps();
        }

        return statusProp;
    }

    public String getVerifyTimer() {
        return verifyTimer;
    }

    public String getWriteCacheStr() {
        return writeCacheStr;
    }

    /**
     * The Logical Device properties are initialized.
     * 
     * @param drive
     *            as a LogicalDrive.
     */
    public final void init(CcodeLogicalDrive drive) {

        // A null drive returns here, and all earlier field values are kept unchanged.
        if (drive == null) {
            LOGGER.trace("drive is null");
            return;
        }
        this.drive = drive;
        setLdiskName(drive.getLogicalDriveName());
        complexRaidLevel = drive.isComplexRaidLevel();
        // The bootable string follows only the current-boot-container flag, independent of the
        // boot type mapped further down.
        if (drive.isCurrentBootContainer()) {
            setBootableStr("Enabled");
        } else {
            setBootableStr("Disabled");
        }
        // Read cache mode 0 maps to "Enabled". Every other value, including unexpected ones, maps
        // to "Disabled".
        if (drive.getReadCacheMode() == 0) {
            setReadCacheStr("Enabled");
        } else {
            setReadCacheStr("Disabled");
        }
        // Feature 203 gates both the maxCache policy string and the write cache string. On other
        // adapters both keep their earlier values, which is null for a fresh helper.
        if (drive.getAdapter().supports(203)) {

            // Setting 3 stores "write-through" and setting 1 stores "write-back", both lower-cased
            // here. Any other setting stores "Not Applicable". initLDStatusProps may later
            // overwrite this field with the capitalized form.
            if (drive.getMaxCacheWriteCachePolicySetting() == 3) {
                setMaxCachePolicyStr("Write-Through".toLowerCase());
            } else if (drive.getMaxCacheWriteCachePolicySetting() == 1) {
                setMaxCachePolicyStr("Write-Back".toLowerCase());
            } else {
                setMaxCachePolicyStr("Not Applicable");
            }
            // Only settings 1 and 0 change writeCacheStr. Any other setting leaves the earlier
            // value in place.
            if (drive.getWriteCacheSetting() == 1) {
                setWriteCacheStr("Enabled");
            } else if (drive.getWriteCacheSetting() == 0) {
                setWriteCacheStr("Disabled");
            }
        }

        // Power settings show "Enabled" only when feature 173 is supported and power management is
        // on. The three timers are converted by MaxviewUtil and stored only in that case, so a
        // disabled drive keeps any earlier timer strings.
        if (drive.getAdapter().supports(173)) {
            if (drive.getPowerMgtEnabled()) {
                setPowerSettingsStr("Enabled");
                int slowTimer = drive.getPowerMgtStandbyTimer();
                setSlowTimer(MaxviewUtil.valueToStringMapperForTimer(slowTimer));
                int powerOffTimer = drive.getPowerMgtOffTimer();
                setPowerOffTimer(MaxviewUtil.valueToStringMapperForTimer(powerOffTimer));
                int verifyTimer = drive.getPowerMgtVerifyTimer();
                setVerifyTimer(MaxviewUtil.valueToStringMapperForTimer(verifyTimer));
            } else {
                setPowerSettingsStr("Disabled");
            }
        } else {
            setPowerSettingsStr("Disabled");
        }

        // Caching is reported unsupported when the adapter supports feature 203, or supports 197
        // with function mode 5. In all other cases it is reported supported.
        if (drive.getAdapter().supports(203) || (drive.getAdapter().supports(197) && ((CcodeAdapter) drive.getAdapter()).getFuncMode() == 5)) {
            setCachingSupported(false);
        } else {
            setCachingSupported(true);
        }

        // maxCache support needs one of two conditions: feature 203 with an extended controller
        // name lacking the substring tested, or feature 197 with function mode other than 2. It
        // also needs feature 209 and a drive type other than "Cache", so a Cache-type drive never
        // reports support for itself.
        if ((drive.getAdapter().supports(203) && !((CcodeAdapter) drive.getAdapter()).getExtendedControllerName().toLowerCase().contains("thor"))
                || (drive.getAdapter().supports(197) && ((CcodeAdapter) drive.getAdapter()).getFuncMode() != 2)) {
            if (drive.getAdapter().supports(209) && !drive.getDriveType().equalsIgnoreCase("Cache")) {
                setMaxCacheSupported(true);
            } else {
                setMaxCacheSupported(false);
            }
        } else {
            setMaxCacheSupported(false);
        }
        // Mirrors feature 50 directly: true when supported, false otherwise.
        if (drive.getAdapter().supports(50)) {
            setControllerCacheSupported(true);
        } else {
            setControllerCacheSupported(false);
        }
        // Only adapters supporting feature 203 set disablePowerManagement to false and fill the
        // boot volume string. Boot types 1 to 4 map to labels; any other value stays "Unknown".
        if (drive.getAdapter().supports(203)) {
            setDisablePowerManagement(false);
            String bootVoume = "Unknown";
            int bootType = drive.getBootType();
            if (bootType == 1) {
                bootVoume = "Primary";
            } else if (bootType == 2) {
                bootVoume = "Secondary";
            } else if (bootType == 3) {
                bootVoume = "None";
            } else if (bootType == 4) {
                bootVoume = "Primary and Secondary";
            }
            setBootVolumeStr(bootVoume);
        }
    }

    /**
     * The Assigned spares are initialized.
     */
    private void initAssignedSpares() {
        // Adds one row per spare assigned to the drive's array, found by its consumer array ID. A
        // null array leaves the list unchanged. The list is not cleared here; initProperties
        // clears it first.
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        CcodeArray array = (CcodeArray) drive.getAdapter().getArray(drive.getConsumerArrayID());

        if (array != null) {
            // Raw iterator. Elements that are not CcodeHardDrive are skipped silently.
            Iterator spareDrives = array.getAssignedSpares();

            while (spareDrives.hasNext()) {
                Object spareObject = spareDrives.next();
                if (spareObject instanceof CcodeHardDrive) {
                    // This local variable hides the logical-drive field. Below, only this.drive
                    // refers to the logical drive.
                    CcodeHardDrive drive = (CcodeHardDrive) spareObject;

                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    String driveNameStatus = drive.getDisplayNameForSmartArrayController();
                    // On adapters supporting feature 259 the row name is the bare tree name.
                    // Otherwise a connector is appended, plus the enclosure label and ID unless
                    // the enclosure ID equals Integer.MAX_VALUE. Example for enclosure 2:
                    // name(connector, enclosure-label 2).
                    if (drive.getAdapter().supports(259)) {
                        prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus));
                    } else {
                        if (drive.getEnclosureID() != Integer.MAX_VALUE) {
                            // The connector name reads element 0 of getConnectorIDVec. As in
                            // initLDMembers, an empty vector uses getConnectorName instead.
                            prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus) + "("
                                    + (drive.getConnectorIDVec() != null && !drive.getConnectorIDVec().isEmpty() ? drive.getAdapter().getSASConnectorName(drive.getConnectorIDVec().get(0)) : drive.getConnectorName()) + ", "
                                    + MaxviewUtil.getMsgNls().getString("enclosure") + " " + drive.getEnclosureID() + ")");
                        } else {
                            prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus) + "("
                                    + (drive.getConnectorIDVec() != null && !drive.getConnectorIDVec().isEmpty() ? drive.getAdapter().getSASConnectorName(drive.getConnectorIDVec().get(0)) : drive.getConnectorName()) + ")");
                        }
                    }
                    
                    // The value is a status text followed by the member size in parentheses. The
                    // size in MB comes from getLogicalDeviceMemberSize, wrapped in RaidObjectSize
                    // to add a unit. On 203 adapters with state 255, getSmartArrayPDStatus
                    // replaces the display state.
                    if(drive.getAdapter().supports(203) && drive.getState() == 255){
                    	prop.setValue(drive.getSmartArrayPDStatus() + " ("
                                + (new RaidObjectSize(getLogicalDeviceMemberSize(drive))).getDisplayStringWithUnit() + ")");
                    }else{
                    
                    prop.setValue(drive.getDisplayState() + " ("
                            + (new RaidObjectSize(getLogicalDeviceMemberSize(drive))).getDisplayStringWithUnit() + ")");
                    }

                    // For a RAID level 0 logical drive, the row is built and then dropped unless
                    // the controller is in spare activation mode. The protected hot spare row in
                    // initLDStatusProps follows the same rule.
                    if (this.drive.getRaidLevel() == 0 && !((CcodeAdapter) drive.getAdapter()).isSpareActivationMode()) {
                        continue;
                    }

                    if (assignedSpareList.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }

                }
            }
        }
    }

    /**
     * The Associated MaxCache is initialized.
     */
    private void initAssociatedMaxCache() {

        // Only runs for drives whose acceleration method is "maxCache". It looks for Cache-type
        // drives whose ID equals this drive's associated-device number.
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        CcodeAdapter ccodeAdapter = (CcodeAdapter) drive.getAdapter();

        if (drive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {

            // Collects every logical drive on the adapter. The null argument is passed through to
            // getLogicalDriveCollection unchanged.
            Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter.getLogicalDriveCollection(null);

            for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrives) {
                // The associated-device string is parsed on every loop pass. A non-numeric value
                // throws NumberFormatException.
                if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")
                        && Integer.parseInt(drive.getAssociatedLogicalDevice()) == ccodeLogicalDrive.getID()) {
                    // The drive named in the label is looked up by the cache drive's own
                    // association. When that lookup gives null, the cache drive's own short name
                    // is used instead.
                    LogicalDrive logicalDrive = drive.getAdapter().getLogicalDrive(Integer.parseInt(ccodeLogicalDrive.getAssociatedLogicalDevice()));
                    Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);

                    if (logicalDrive != null) {
                        prop.setName(MaxviewUtil.getMsgNls().getString("cacheFor") + " " + logicalDrive.getShortDisplayName());
                    } else {
                        prop.setName(MaxviewUtil.getMsgNls().getString("cacheFor") + " " + ccodeLogicalDrive.getShortDisplayName());
                    }
                    
                    // State 255 shows getSmartArrayLDStatus. Other states show the display state.
                    // Both are followed by the data space size in parentheses.
                    if(ccodeLogicalDrive.getState() == 255){
                        prop.setValue(ccodeLogicalDrive.getSmartArrayLDStatus()+" ("+ccodeLogicalDrive.getDataSpaceSizeObject()+")");
                    }else{
                    prop.setValue(ccodeLogicalDrive.getDisplayState() + " ("
                            + ccodeLogicalDrive.getDataSpaceSizeObject() + ")");
                    }
                    if (associatedMaxCacheList.add(prop)) {
                        LOGGER.trace("Added prop");
                    }

                }

            }
        }
    }

    /**
     * The Cached logical is initialized.
     */
    private void initCachedLogical() {

        // The reverse of initAssociatedMaxCache. For a Cache-type drive, it lists the
        // "maxCache"-accelerated drives whose ID equals this cache drive's association.
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        CcodeAdapter ccodeAdapter = (CcodeAdapter) drive.getAdapter();

        if (drive.getDriveType().equalsIgnoreCase("Cache")) {

            Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter.getLogicalDriveCollection(null);

            for (CcodeLogicalDrive logicalDevice : logicalDrives) {

                // A non-numeric associated-device string throws NumberFormatException here, as it
                // does in initAssociatedMaxCache.
                if (logicalDevice.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")
                        && Integer.parseInt(drive.getAssociatedLogicalDevice()) == logicalDevice.getID()) {
                    // The display name is split on "-". Part 0 becomes the row name and part 1 the
                    // value; for example "LD 1 - Optimal" gives "LD 1 " and " Optimal". If there
                    // is no hyphen, part 1 throws ArrayIndexOutOfBoundsException on the non-255
                    // branch. Extra hyphens move text into later parts, which are not read.
                    String[] logicalDetails = logicalDevice.getDisplayName().split("-");
                    Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(logicalDetails[0]);
                    
                    if(logicalDevice.getState() == 255){
                        prop.setValue(logicalDevice.getSmartArrayLDStatus()+" ("+logicalDevice.getDataSpaceSizeObject()+")");
                    }else{
                    prop.setValue(logicalDetails[1]);
                    }
                    if (cachedLogical.add(prop)) {
                        LOGGER.trace("Added prop");
                    }
                }

            }
        }

    }

    /**
     * The Encryption properties are initialized.
     */
    private void initEncryptionProp() {

        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Clears only its own list, so a repeat call does not duplicate rows. The Encrypted row is
        // always added first.
        controllerEncryptionProp.clear();
        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("encrypted"));
        // A plain-text volume gives "False" and encodeData "Disabled". Any other volume gives
        // "True" and "Enabled".
        if (drive.isPlainTextVolume()) {
            prop.setValue("False");
            setEncodeData("Disabled");
        } else {
            prop.setValue("True");
            setEncodeData("Enabled");
        }
        if (drive.getDriveType().equalsIgnoreCase("Cache")) {
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptmaxCacheDeviceDataTooltip"));
        } else {
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptLogicalDeviceDataTooltip"));
        }

        // What is stored is the object returned by getDeviceAlertDetails for this row and
        // encryptedAlertCode, not prop itself.
        if (controllerEncryptionProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, encryptedAlertCode))) {
            LOGGER.trace("Added the drive , prop , encryptedAlertCode");
        }

        // Feature 278 adds three more rows after the Encrypted row: volatile key, volatile key
        // with backup, and volatile key status.
        if (drive.getAdapter().supports(278)) {

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("volatileKey"));
            // The row value and the volatileKey field are set from the same flag, so the getter
            // and the row always agree after this call.
            if (drive.isMaxCryptoVolatileKeyEnabled()) {
                prop.setValue("Enabled");
                setVolatileKey("Enabled");
            } else {
                prop.setValue("Disabled");
                setVolatileKey("Disabled");
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("volatileKeyTooltip"));

            if (controllerEncryptionProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("volatileKeyWithBackup"));

            if (drive.isMaxCryptoVolatileKeyWithBackupEnabled()) {
                prop.setValue("Enabled");
                setVolatileKeyWithBackup("Enabled");
            } else {
                prop.setValue("Disabled");
                setVolatileKeyWithBackup("Disabled");
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("volatileKeyWithBackupTooltip"));

            if (controllerEncryptionProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("volatileKeyStatus"));
            // Status precedence: "backup and set in progress" wins over "backup in progress". When
            // neither flag is set the value is "Not Available".
            if (drive.isVolatileKeyStatusBackupAndSetInProgress()) {
                prop.setValue("Backup And Set In Progress");
            } else {
                if (drive.isVolatileKeyStatusBackupInProgress()) {
                    prop.setValue("Backup In Progress");
                } else {
                    prop.setValue("Not Available");
                }
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("volatileKeyStatusTooltip"));

            if (controllerEncryptionProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, encryptedVolatileKeyStatusAlertCode))) {
                LOGGER.trace("Added the drive , prop and encryptedVolatileKeyStatusAlertCode ");
            }

        }

    }

    /**
     * The Logical Device properties are initialized.
     */
    private void initLDDeviceProps() {

        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Clears deviceProps and statusMemberDevices only. Rows are added in a fixed order: ID,
        // RAID level, then device and interface type (203 only), data space, stripe size, full
        // stripe (203 only), block size, then the 203-only geometry, backup and boot-connector
        // rows.
        deviceProps.clear();
        statusMemberDevices.clear();
        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("id"));
        prop.setValue(String.valueOf(drive.getAdjustedID()));
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryIDToolTip").toString());

        if (deviceProps.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("raidLevel"));
        prop.setValue(drive.getDisplayRaidLevel());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryRAIDLevelToolTip").toString());

        if (deviceProps.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        if (drive.getAdapter().supports(203)) {

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("deviceType"));
            prop.setValue(drive.getDriveType());
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryDriveTypeToolTip").toString());

            // Device type goes through getDeviceAlertDetails with deviceTypeAlertCode, so this row
            // can carry alert details that plain rows do not.
            if (deviceProps.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, deviceTypeAlertCode))) {
                LOGGER.trace("Added the drive , prop and deviceTypeAlertCode");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("interfaceType"));

            // Interface type comes from the drive's array. "Unknown" is shown as "Not Available",
            // type 8 keeps its own case, and other types are upper-cased. With no array the value
            // is "Unknown".
            CcodeArray array = (CcodeArray) drive.getAdapter().getArray(drive.getConsumerArrayID());
            if (array != null) {
                if (array.getArrayInterfaceType().equalsIgnoreCase("Unknown")) {
                    prop.setValue("Not Available");
                } else if (array.getInterfaceType() == 8) {
                    prop.setValue(array.getInterfaceTypeStr());
                } else {
                    prop.setValue(array.getInterfaceTypeStr().toUpperCase());
                }
            } else {
                prop.setValue("Unknown");
            }
            // The NVMe tooltip needs both features 253 and 254. Having only one of them gives the
            // SAS/SATA tooltip.
            if (drive.getAdapter().supports(253) && drive.getAdapter().supports(254)) {
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryInterfaceTypeToolTipForNVMeSupported").toString());
            } else {
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryInterfaceTypeToolTipForSASAndSATA").toString());
            }

            if (deviceProps.add(prop)) {
                LOGGER.trace("Added the prop");
            }
        }

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("dataSpace"));
        prop.setValue(drive.getDataSpaceSizeObject().getDisplayStringWithUnit());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryDataSpaceToolTip").toString());

        if (deviceProps.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("stripeSize"));
        // On adapters without feature 203, RAID level 1 shows "Not Applicable" and is added
        // without alert details. All other cases show the stripe size in KB through
        // stripeSizeAlertCode.
        if (!drive.getAdapter().supports(203) && drive.getRaidLevel() == 1) {
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryStripeSizeToolTip").toString());

            if (deviceProps.add(prop)) {
                LOGGER.trace("Added the prop");
            }

        } else {
            prop.setValue(String.valueOf(drive.getStripeSize()) + " KB");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryStripeSizeToolTip").toString());

            if (deviceProps.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, stripeSizeAlertCode))) {
                LOGGER.trace("Added the drive , prop and stripeSizeAlertCode");
            }

        }
        if (drive.getAdapter().supports(203)) {
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("fullStripeSize"));
            prop.setValue(drive.getFullStripeSize() + " KB");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryFullStripeSizeToolTip").toString());

            if (deviceProps.add(prop)) {
                LOGGER.trace("Added the prop");
            }
        }

        // Interface type 6 turns the SAS/SATA warning flag on. It is never turned off here.
        if (drive.getInterfaceType() == 6) {
            setDisplaySasSataWarningIcon(true);
        }

        // The device type must equal one of three localized strings exactly (case-sensitive) to
        // turn the SMR warning flag on.
        if (drive.getDeviceType().equals(JCRMUtil.nls("ldDeviceTypeHDDSSDSMRHDD"))
                || drive.getDeviceType().equals(JCRMUtil.nls("ldDeviceTypeSSDSMRHDD"))
                || drive.getDeviceType().equals(JCRMUtil.nls("ldDeviceTypeHDDSMRHDD"))) {
            setDisplaySMRWithPMRWarningIcon(true);
        }

        // Chunk groups come from a TreeMap, so groups are visited in key order. Null chunks and
        // chunks without a target drive are skipped.
        TreeMap<?, ?> orderedChunks = drive.getChunksInStripeOrder();

        if (orderedChunks != null) {
            for (Map.Entry<?, ?> orderedChunksMapEntry : orderedChunks.entrySet()) {
                Chunk[] chunks = (Chunk[]) orderedChunksMapEntry.getValue();

                for (Chunk memberChunk : chunks) {
                    HardDrive memberDrive = null;
                    if (memberChunk != null) {
                        memberDrive = memberChunk.getTarget();
                        if (memberDrive != null) {
                            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                            String deviceName;

                            // Channel types: 1 parallel SCSI, 2 SATA, 5 SAS
                            switch (memberDrive.getChannel().getType()) {
                            case 1:
                                deviceName = JCRMUtil.nls("id");
                                break;

                            case 2:
                                deviceName = memberDrive.getSATAID().getIDKey();
                                break;

                            case 5:
                                deviceName = new SASID(memberDrive).getIDKey();
                                break;

                            default:
                                deviceName = JCRMUtil.nls("unknown");
                                break;

                            }

                            // The row name is the channel-specific prefix plus the drive's display
                            // ID. The value is the drive's display state.
                            prop.setName(deviceName + " " + memberDrive.getDisplayID());
                            prop.setValue(memberDrive.getDisplayState());

                            if (statusMemberDevices.add(prop)) {
                                LOGGER.trace("Added the prop");
                            }
                        }
                    }
                }
            }
        }

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("memberDevicesBlockSize"));
        // A block size of "512" becomes "512 Bytes". Any other string loses its last character and
        // gets " KB" added; for example "4K" becomes "4 KB". An empty string would throw
        // StringIndexOutOfBoundsException.
        if (drive.getMemberBlockSize().equals("512")) {
            prop.setValue(drive.getMemberBlockSize() + " Bytes");
        } else {
            prop.setValue(drive.getMemberBlockSize().substring(0, drive.getMemberBlockSize().length() - 1) + " KB");
        }

        prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryBlockSizeToolTip").toString());

        if (deviceProps.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        if (drive.getAdapter().supports(203)) {
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("volumeUniqueID"));
            prop.setValue(drive.getVolumeUniqueID());
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryUniqueID").toString());

            if (deviceProps.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("heads"));
            // Heads, sectors per track and cylinders are passed through from the drive unchanged.
            prop.setValue(drive.getHeads());
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryHeadsToolTip").toString());

            if (deviceProps.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("sectorsPerTrack"));
            prop.setValue(drive.getSectorsPerTrack());

            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummarySectorsPerTrackToolTip").toString());

            if (deviceProps.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("cylinders"));
            prop.setValue(drive.getCylinders());

            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryCylindersToolTip").toString());
            if (deviceProps.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            // The backup timestamp row is added only when the drive reports something other than
            // "Not Applicable".
            if (!drive.getBackupCreationTimeStamp().equalsIgnoreCase("Not Applicable")) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("backupCreationTimeStamp"));
                prop.setValue(drive.getBackupCreationTimeStamp());

                prop.setToolTip(MaxviewUtil.getMsgNls().getString("backupCreationTimeStampToolTip").toString());
                if (deviceProps.add(prop)) {
                    LOGGER.trace("Added the prop");
                }
            }
        }
        // Adapters supporting feature 203 switch advanced stats off. Other adapters leave the flag
        // as it was.
        if (drive.getAdapter().supports(203)) {
            isRenderAdvancedStats = false;
        }
        if (drive.getAdapter().supports(203)) {
            if (drive.getAdapter().supports(251)) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOnBootConnector"));
                // The message key is built from the boolean, so "true" or "false" is looked up in
                // the message bundle.
                prop.setValue(MaxviewUtil.getMsgNls().getString("" + (drive.isLogicalOnBootConnector())));
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalOnBootPortTooltip"));

                if (deviceProps.add(prop)) {
                    LOGGER.trace("Added the prop");
                }
            }
        }
    }

    /**
     * Collects the status of members of the Logical device.
     */
    private void initLDMembers() {

        // Adds one row per physical device of the drive's array. Names and values follow the same
        // pattern as initAssignedSpares. A null array leaves the list empty after the clear.
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        ldMemberOfArrayList.clear();
        CcodeArray array = (CcodeArray) drive.getAdapter().getArray(drive.getConsumerArrayID());

        if (array != null) {
            Vector hardDrives = array.getPhysicalDeviceCollection(null);

            for (int hdItr = 0; hdItr < hardDrives.size(); hdItr++) {
                // Only CcodeHardDrive elements are listed. Other collection entries are skipped.
                if (hardDrives.get(hdItr) instanceof CcodeHardDrive) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    CcodeHardDrive hdrive = (CcodeHardDrive) hardDrives.get(hdItr);

                    String driveNameStatus = hdrive.getDisplayNameForSmartArrayController();
                    if (hdrive.getAdapter().supports(259)) {
                        prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus));
                    } else {
                        if (hdrive.getEnclosureID() != Integer.MAX_VALUE) {
                            // The connector name comes from the first element of getConnectorIDVec
                            // through the adapter. A null or empty vector falls back to
                            // getConnectorName.
                            if (hdrive.getConnectorIDVec() != null && !hdrive.getConnectorIDVec().isEmpty()) {
                                prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus) + "("
                                        + hdrive.getAdapter().getSASConnectorName(hdrive.getConnectorIDVec().get(0)) + ", "
                                        + MaxviewUtil.getMsgNls().getString("enclosure") + " " + hdrive.getEnclosureID() + ")");
                            } else {
                                prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus) + "(" + hdrive.getConnectorName() + ", "
                                        + MaxviewUtil.getMsgNls().getString("enclosure") + " " + hdrive.getEnclosureID() + ")");
                            }
                        } else {
                            if (hdrive.getConnectorIDVec() != null && !hdrive.getConnectorIDVec().isEmpty()) {
                                prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus) + "("
                                        + hdrive.getAdapter().getSASConnectorName(hdrive.getConnectorIDVec().get(0)) + ")");
                            } else {
                                prop.setName(MaxviewUtil.getTreeNodeName(driveNameStatus) + "(" + hdrive.getConnectorName() + ")");
                            }

                        }
                    }
                    // State 255 on 203 adapters shows getSmartArrayPDStatus. Otherwise the display
                    // state is shown. Both carry the size in MB from getLogicalDeviceMemberSize,
                    // formatted by RaidObjectSize.
                    if(hdrive.getAdapter().supports(203) && hdrive.getState() == 255){
                    	prop.setValue(hdrive.getSmartArrayPDStatus() + " ("
                                + (new RaidObjectSize(getLogicalDeviceMemberSize(hdrive))).getDisplayStringWithUnit() + ")");
                    }else{
                    prop.setValue(hdrive.getDisplayState() + " ("
                            + (new RaidObjectSize(getLogicalDeviceMemberSize(hdrive))).getDisplayStringWithUnit() + ")");
                    }
                    if (ldMemberOfArrayList.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }

                }
            }
        }
    }

    /**
     * Collects the power management properties of the Logical device.
     */
    private void initLDPowerProps() {

        // Returns early when feature 173 is unsupported, without clearing powerProp. Earlier
        // contents stay unless initProperties cleared them.
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        if (!drive.getAdapter().supports(173)) {

            return;
        }
        powerProp.clear();
        // "Enabled" gives four rows with real timer strings from pmConvertTimerToString.
        // "Disabled" gives the same four rows with "Not Applicable" timers. Any other power string
        // adds no rows.
        if (drive.getPowerMgtEnabledString().equalsIgnoreCase("Enabled")) {
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("powerStatus"));
            prop.setValue(drive.getPowerMgtDriveStatesString());
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDevicePowerManagementToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("slowDownDrivesAfter"));
            prop.setValue(drive.pmConvertTimerToString(drive.getPowerMgtStandbyTimer()));
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDevicePowerSlowDownToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("powerOffDrivesAfter"));
            prop.setValue(drive.pmConvertTimerToString(drive.getPowerMgtOffTimer()));
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceVerifyDriveToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("verifyDrivesAfter"));
            prop.setValue(drive.pmConvertTimerToString(drive.getPowerMgtVerifyTimer()));
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceVerifyDriveToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added prop");
            }

        } else if (drive.getPowerMgtEnabledString().equalsIgnoreCase("Disabled")) {
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("powerStatus"));
            prop.setValue(drive.getPowerMgtEnabledString());
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDevicePowerManagementToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("slowDownDrivesAfter"));
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDevicePowerSlowDownToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("powerOffDrivesAfter"));
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceVerifyDriveToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("verifyDrivesAfter"));
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceVerifyDriveToolTip").toString());

            if (powerProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }
        }
    }

    /**
     * The Chunk Segments are initialized.
     */
    public void initLDSegment() {

        // Rebuilds the segments rows, then parses each row's value text into a SegmentData. The
        // value is split on commas, and its first token is split on a colon into status and
        // controller. Each result is appended to segmentList, which is not cleared here.
        segments = initLDSegmentProps();
        String delimiter1 = "[,]";
        String delimiter2 = "[:]";
        String[] valueTokens1 = null;
        String[] valueTokens2 = null;

        synchronized (lock) {
            for (Property p : segments) {

                segmentData = new SegmentData();

                segmentData.setSystemName(p.getName());
                String strValue = p.getValue().toString();

                // The regex split drops trailing empty strings, so "a:b,c,," yields two tokens and
                // falls to the last branch.
                valueTokens1 = strValue.split(delimiter1);

                // The token count selects the layout. Five and seven tokens apply only on 203
                // adapters. With five tokens, connector is tokens 1 and 2 joined by " , ", slot is
                // token 3 and the serial number is token 4.
                if (drive.getAdapter().supports(203) && valueTokens1.length == 5) {

                    valueTokens2 = valueTokens1[0].split(delimiter2);
                    segmentData.setStatus(valueTokens2[0]);

                    segmentData.setController(valueTokens2[1]);
                    segmentData.setConnector(valueTokens1[1] + " , " + valueTokens1[2]);
                    segmentData.setSlot(valueTokens1[3]);
                    segmentData.setDeviceSN(valueTokens1[4]);

                } else if (drive.getAdapter().supports(203) && valueTokens1.length == 7) {

                    valueTokens2 = valueTokens1[0].split(delimiter2);
                    segmentData.setStatus(valueTokens2[0]);

                    segmentData.setController(valueTokens2[1]);
                    segmentData.setConnector(valueTokens1[1]);
                    segmentData.setSlot(valueTokens1[5]);
                    segmentData.setDeviceSN(valueTokens1[6]);

                } else if (valueTokens1.length == 4) {

                    valueTokens2 = valueTokens1[0].split(delimiter2);
                    segmentData.setStatus(valueTokens2[0]);

                    segmentData.setController(valueTokens2[1]);
                    segmentData.setConnector(valueTokens1[1]);
                    segmentData.setSlot(valueTokens1[2]);
                    segmentData.setDeviceSN(valueTokens1[3]);

                } else if (valueTokens1.length == 3) {

                    valueTokens2 = valueTokens1[0].split(delimiter2);
                    segmentData.setStatus(valueTokens2[0]);

                    segmentData.setController(valueTokens2[1]);
                    segmentData.setConnector("-");
                    segmentData.setSlot("-");
                    segmentData.setDeviceSN(valueTokens1[2]);

                } else {

                    valueTokens2 = valueTokens1[0].split(delimiter2);
                    segmentData.setStatus(valueTokens2[0]);

                    segmentData.setController("-");
                    segmentData.setConnector("-");
                    segmentData.setSlot("-");
                    segmentData.setDeviceSN("-");
                }
                if (segmentList.add(segmentData))
                    LOGGER.trace("Added the segmentData");
            }
        }
    }

    /**
     * The Chunk Segments are initialized.
     */
    public List<Property> initLDSegmentProps() {

        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Clears the current list object in place and refills it. initLDSegment then assigns the
        // returned reference, which is that same object, back to segments.
        segments.clear();
        TreeMap<?, ?> orderedChunks = drive.getChunksInStripeOrder();

        if (orderedChunks != null) {

            for (Map.Entry<?, ?> orderedChunksMapEntry : orderedChunks.entrySet()) {

                Chunk[] chunks = (Chunk[]) orderedChunksMapEntry.getValue();

                for (int chunkIndex = 0; chunkIndex < chunks.length; chunkIndex++) {

                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);

                    Chunk memberChunk = chunks[chunkIndex];
                    // The segment number defaults to the chunk's array index. It is replaced by
                    // the chunk's group position when a chunk is present.
                    int segment = chunkIndex;
                    if (memberChunk != null) {
                        segment = memberChunk.getGroupPosition();
                    }
                    String stripePosition;
                    // With a single group the name uses ldSegment with the segment number. With
                    // more groups it uses ldGroupSegment with the group key and the segment
                    // number.
                    if (orderedChunks.size() == 1) {
                        stripePosition = JCRMUtil.nls("ldSegment", new Object[] { Integer.valueOf(segment) });
                    } else {
                        stripePosition = JCRMUtil.nls("ldGroupSegment",
                                new Object[] { orderedChunksMapEntry.getKey(), Integer.valueOf(segment) });
                    }
                    prop.setName(stripePosition);

                    HardDrive memberDrive = null;
                    Object[] driveArgs = null;
                    if (memberChunk != null) {
                        memberDrive = memberChunk.getTarget();

                        if (memberDrive != null) {
                            driveArgs = new Object[] { memberDrive.getEventID() };

                            // Chunk state 8 gives "failed" when the drive's state is also 8, and
                            // "inconsistent" otherwise. Drive state 8 with chunk state 137 gives
                            // "failed". Chunk state 139 gives "rebuilding". Everything else gives
                            // "present".
                            if (memberChunk.getState() == 8) {
                                if (memberDrive.getState() == 8) {
                                    prop.setValue(JCRMUtil.nls("ldFailedSegment", driveArgs));
                                } else {
                                    prop.setValue(JCRMUtil.nls("ldInconsistentSegment", driveArgs));
                                }
                            } else if (memberDrive.getState() == 8
                                    && memberChunk.getState() == 137) {
                                prop.setValue(JCRMUtil.nls("ldFailedSegment", driveArgs));
                            } else if (memberChunk.getState() == 139) {
                                prop.setValue(JCRMUtil.nls("ldRebuildingSegment", driveArgs));
                            } else {
                                prop.setValue(JCRMUtil.nls("ldPresentSegment", driveArgs));
                            }
                        } else {
                            // A missing target or a null chunk uses ldMissingSegment with null
                            // arguments, since no drive event ID exists.
                            prop.setValue(JCRMUtil.nls("ldMissingSegment", driveArgs));
                        }
                    } else {
                        prop.setValue(JCRMUtil.nls("ldMissingSegment", driveArgs));
                    }

                    if (segments.add(prop)) {
                        LOGGER.trace("Added prop");
                    }
                }
            }
        }

        return segments;
    }

    /**
     * The Logical Device Status is initialized.
     */
    private void initLDStatusProps() {

        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Clears the two status lists but not the progress lists, which only initProperties
        // clears.
        statusProp.clear();
        statusMaxCacheProp.clear();

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("status"));
        String statusStr;
        // These defaults, "Not Applicable" and -1, stay when no job is found.
        String progressType = "Not Applicable";
        int progressPercentage = -1;

        // && binds tighter than ||, so feature 203 guards only the RPI-in-progress and state-5
        // tests. The encryption-migration, rebuilding and rekey statuses enter this branch on any
        // adapter.
        if (drive.getAdapter().supports(203)
                && (drive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress")) || drive.getState() == 5)
                || drive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))
                || drive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))
                || drive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRekey"))) {

            statusStr = drive.getSmartArrayLDStatus();
            setDisplayTaskInProgressWarningIcon(false);

            RaidSystem system = drive.getAdapter().getSystem();
            // With no RaidSystem the method stops here. statusProp stays empty after its clear, so
            // getStatusProp retries on its next call, and none of the later rows are built.
            if (system == null) {
                LOGGER.debug("drive.getAdapter().getSystem() returns null value");

                return;
            }

            // A host name that is not an IPv4 address and has dots keeps only the part before the
            // first dot. An IPv4 address is kept whole.
            String hostName = system.getServerName();
            if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
                String[] hostNameWithDomain = hostName.split("\\.");
                hostName = hostNameWithDomain[0];
            }

            // Job key format: host, adapter ID and drive ID around the fixed "_JOB_2_" infix.
            // Example: host "nodeA", adapter 1, drive 4 gives "nodeA_1_JOB_2_4".
            String jobKey = hostName + "_" + drive.getAdapterID() + "_JOB_2_" + drive.getID();

            Job job = GUIDataModel.getInstance().getJob(jobKey);
            if (job != null) {

                statusStr = drive.getSmartArrayLDStatus();
                progressType = getProgressString(job.getTaskType());
                // The job's progress text must be an integer. Anything else throws
                // NumberFormatException and stops the build.
                progressPercentage = Integer.parseInt(job.getProgress());
                setDisplayTaskInProgressWarningIcon(true);
            }
        } else if (drive.getAdapter().supports(203) && drive.getState() == 255 && !(drive.getSmartArrayLDStatus()).equals("")) {
            statusStr = drive.getSmartArrayLDStatus();
            setDisplayTaskInProgressWarningIcon(false);
        } else {

            RaidSystem system = drive.getAdapter().getSystem();

            if (system == null) {
                LOGGER.debug("drive.getAdapter().getSystem() returns null value");
                return;
            }

            String hostName = system.getServerName();
            if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
                String[] hostNameWithDomain = hostName.split("\\.");
                hostName = hostNameWithDomain[0];
            }

            String jobKey = hostName + "_" + drive.getAdapterID() + "_JOB_2_" + drive.getID();

            Job job = GUIDataModel.getInstance().getJob(jobKey);
            if (job == null) {
                statusStr = drive.getDisplayState();
                setDisplayTaskInProgressWarningIcon(false);
            } else {
                // With a job present, progress is shown when the task label is non-empty or the
                // state is not 3, 4, 2 or 8. If the label is empty but the state is outside that
                // set, the task name becomes an empty string.
                if (!getProgressString(job.getTaskType()).isEmpty()
                        || !(drive.getState() == 3 || drive.getState() == 4 || drive.getState() == 2 || drive.getState() == 8)) {

                    statusStr = drive.getDisplayState();
                    progressType = getProgressString(job.getTaskType());
                    progressPercentage = Integer.parseInt(job.getProgress());
                    setDisplayTaskInProgressWarningIcon(true);
                } else {
                    statusStr = drive.getDisplayState();

                    setDisplayTaskInProgressWarningIcon(false);
                }
            }

        }
        prop.setValue(statusStr);
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryStatusToolTip").toString());
        // The status row is stored only on 203 adapters. On other adapters statusStr is computed
        // but not added. Cache-type drives use statusMaxCacheAlertCode.
        if (drive.getAdapter().supports(203)) {

            if (drive.getDriveType().equalsIgnoreCase("Cache")) {
                if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, statusMaxCacheAlertCode))) {
                    LOGGER.trace("Added the drive , prop and statusMaxCacheAlertCode");
                }

            } else {
                if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, statusAlertCode))) {
                    LOGGER.trace("Added the drive  , prop and statusAlertCode");
                }
            }
        }

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("taskPercentage"));

        // "requested" or "queued" in getSmartArrayLDStatus, or "queued" in the display state (all
        // case-insensitive), forces the percentage to -2, whether or not a job exists.
        if (drive.getSmartArrayLDStatus().toLowerCase().contains("requested")
                || drive.getSmartArrayLDStatus().toLowerCase().contains("queued") || drive.getDisplayState().toLowerCase().contains("queued")) {
            prop.setIntValue(-2);
        } else {
            prop.setIntValue(progressPercentage);
        }
        // The text value is always "Not Applicable". The percentage (-2, -1 or the job's value)
        // travels in the int value.
        prop.setValue("Not Applicable");
        prop.setToolTip("");
        if (progressTaskPropsList.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("taskName"));

        // In the queued case the task name is the raw status, and only on 203 adapters; elsewhere
        // the value is left unset. Otherwise it is the progress type found above.
        if (drive.getSmartArrayLDStatus().toLowerCase().contains("requested")
                || drive.getSmartArrayLDStatus().toLowerCase().contains("queued") || drive.getDisplayState().toLowerCase().contains("queued")) {

            if (drive.getAdapter().supports(203)) {
                prop.setValue(drive.getSmartArrayLDStatus());
            }
        } else {

            prop.setValue(progressType);
        }

        prop.setToolTip("");
        if (progressTaskNamePropsList.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        if (drive.getAdapter().supports(203)) {
            // For RAID levels other than 0 on 203 adapters: parity status 0 to 3 map to labels,
            // and 4 or any other value gives "Not Applicable". The label is also kept in
            // parityInitializationStatusString.
            if (drive.getRaidLevel() != 0) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("parityInitializationStatus"));
                String parityInitializationStatus = null;

                switch (drive.getParityInitializationStatus()) {

                case 0:
                    parityInitializationStatus = "Failed";
                    break;

                case 1:
                    parityInitializationStatus = "Queued";
                    break;

                case 2:
                    parityInitializationStatus = "In Progress";
                    break;

                case 3:
                    parityInitializationStatus = "Completed";
                    break;

                case 4:
                    parityInitializationStatus = "Not Applicable";
                    break;

                default:
                    parityInitializationStatus = "Not Applicable";
                    break;

                }

                prop.setValue(parityInitializationStatus);
                setParityInitializationStatusString(parityInitializationStatus);

                prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryParityInitializationStatusToolTip").toString());

                if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, parityInitializationQueuedAlertCode))) {
                    LOGGER.trace("Added the drive , prop , maxCacheStateAlertCode");
                }
            }

            // RAID levels 150 and 160 add the number of parity groups from getSubArrayCount.
            if (drive.getRaidLevel() == 150 || drive.getRaidLevel() == 160) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("numberOfParityGroups"));
                prop.setValue("" + drive.getSubArrayCount());
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("numberOfParityGroupsToolTip"));

                if (statusProp.add(prop)) {
                    LOGGER.trace("Added the prop");
                }
            }
        }

        // Here the Cache test compares with the localized "cache" message; the other tests in this
        // class compare with the literal "Cache".
        if (drive.getAdapter().supports(203) && (drive.getDriveType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cache")))) {
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("state"));
            prop.setValue(drive.getMaxCacheState());
            setMaxCacheState(drive.getMaxCacheState());
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCacheLogicalDeviceStateTooltip"));

            if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, maxCacheStateAlertCode))) {
                LOGGER.trace("Added the drive , prop , maxCacheStateAlertCode");
            }
        }

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("name"));
        prop.setValue(drive.getLogicalDriveName());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCacheLogicalNameTooltip").toString());
        if (statusProp.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        // RAID level 52 adds a state row. Flags 0 to 3 are tested in order and the first one set
        // wins. When none is set the value is an empty string.
        if (drive.getRaidLevel() == 52) {
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(JCRMUtil.nls("infoLogDriveR5EEState"));
            String raid5EEState = "";
            if (drive.isStateFlagSet(0)) {
                raid5EEState = "Expanded";
            } else if (drive.isStateFlagSet(1)) {
                raid5EEState = "Compacted";
            } else if (drive.isStateFlagSet(2)) {
                raid5EEState = "Compacting";
            } else if (drive.isStateFlagSet(3)) {
                raid5EEState = "expanding";
            }

            prop.setValue(raid5EEState);
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryStatusToolTip").toString());
            if (statusProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }
        }

        // On 203 adapters for non-Cache drives, this block adds disk name, OS path (without 259),
        // mounted, controller caching and acceleration method. Cache-type drives go to the else
        // branch further down.
        if (drive.getAdapter().supports(203) && !drive.getDriveType().equalsIgnoreCase("Cache")) {
            String diskName = drive.getOperatingSystemDiskName();
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("diskName"));
            if (diskName.equalsIgnoreCase("Not Applicable")) {
                prop.setValue(diskName);

            } else {

                // A disk name containing "BUS" (case-sensitive) is cut before its last "(". For
                // example "Disk 2 (PCI BUS 0)" shows "Disk 2 ". A name with "BUS" but no "("
                // throws StringIndexOutOfBoundsException.
                if (diskName.contains("BUS")) {
                    prop.setValue(diskName.substring(0, diskName.lastIndexOf("(")));
                } else {

                    prop.setValue(diskName);
                }

            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("osLogicalDiskName"));
            if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, diskNameAlertCode))) {
                LOGGER.trace("Added the drive , prop , diskNameAlertCode");
            }

            // The OS path row is skipped on 259 adapters. With "BUS", it is the text inside the
            // last parentheses, so the example above gives "PCI BUS 0". Names without "BUS" show
            // "Not Available".
            if (!drive.getAdapter().supports(259)) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("physicalDeviceOSPath"));
                if (diskName.equalsIgnoreCase("Not Applicable")) {
                    prop.setValue("Not Applicable");
                } else if (diskName.contains("BUS")) {
                    prop.setValue(diskName.substring(diskName.lastIndexOf("(") + 1, diskName.length() - 1));
                } else {
                    prop.setValue("Not Available");
                }
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("osLogicalDiskOSPath"));
                if (statusProp.add(prop)) {
                    LOGGER.trace("Added the prop");
                }
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("mounted"));

            String[] removedSpace = null;
            List<MountPoint> logicalList = new ArrayList<MountPoint>();
            // "Not Applicable" and "Not Mounted" give Mounted "False" and no mount list. Any other
            // text is parsed into MountPoint entries, and Mounted then follows the
            // reserved-partition flag.
            if (drive.getMountPoints().equalsIgnoreCase("Not Applicable")) {
                prop.setValue("False");
            } else if (drive.getMountPoints().equalsIgnoreCase("Not Mounted")) {
                prop.setValue("False");
            } else {

                // "Dyn" text gives one entry. The mount point is everything up to and including
                // the last backslash, or "Not Available" when there is none. Example: "Dyn D:\
                // 2048 MB 1" gives mount "Dyn D:\", size 2.0 GB and partition 1.
                if (drive.getMountPoints().contains("Dyn")) {
                    String driveMountPoint = drive.getMountPoints().substring(0, drive.getMountPoints().lastIndexOf("\\") + 1);
                    if (driveMountPoint.isEmpty()) {
                        driveMountPoint = "Not Available";
                    }

                    String sizeWithUnit;
                    String mountPointSubString = null;
                    // The unit is checked case-insensitively, MB first, then TB, then anything
                    // else as GB. The size text runs from after the last backslash, or else the
                    // last colon, up to one character before the unit.
                    if (drive.getMountPoints().toUpperCase().contains("MB")) {

                        if (drive.getMountPoints().contains("\\")) {
                            mountPointSubString = drive.getMountPoints()
                                    .substring(drive.getMountPoints().lastIndexOf("\\") + 1, drive.getMountPoints().lastIndexOf("MB") - 1).trim();
                        } else {
                            mountPointSubString = drive.getMountPoints()
                                    .substring(drive.getMountPoints().lastIndexOf(":") + 1, drive.getMountPoints().lastIndexOf("MB") - 1).trim();
                        }

                        if (mountPointSubString.contains(" ")) {
                            // Formatting with "##.###" and Locale.ROOT keeps a dot separator so
                            // parseDouble can read the result back, rounded to three decimals.
                            // Example: 1500 MB becomes 1.46484375, then "1.465", then "1.465 GB".
                            // With a space, only the first word is read.
                            double sizeInDouble = Double.parseDouble((new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT))).format(Double.parseDouble(mountPointSubString.split(" ")[0]) / 1024));
                            sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
                        } else {
                            double sizeInDouble = Double.parseDouble((new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT))).format(Double.parseDouble(mountPointSubString) / 1024));
                            sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
                        }

                    } else if (drive.getMountPoints().toUpperCase().contains("TB")) {

                        if (drive.getMountPoints().contains("\\")) {
                            mountPointSubString = drive.getMountPoints()
                                    .substring(drive.getMountPoints().lastIndexOf("\\") + 1, drive.getMountPoints().lastIndexOf("TB") - 1).trim();
                        } else {
                            mountPointSubString = drive.getMountPoints()
                                    .substring(drive.getMountPoints().lastIndexOf(":") + 1, drive.getMountPoints().lastIndexOf("TB") - 1).trim();
                        }

                        if (mountPointSubString.contains(" ")) {
                            // TB values are multiplied by 1024. Example: 1.5 TB becomes 1536.0 GB.
                            double sizeInDouble = Double.parseDouble((new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT))).format(Double.parseDouble(mountPointSubString.split(" ")[0]) * 1024));
                            sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
                        } else {
                            double sizeInDouble = Double.parseDouble((new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT))).format(Double.parseDouble(mountPointSubString) * 1024));
                            sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
                        }

                    } else {
                        // Every other unit is treated as GB and shown as found, without
                        // conversion. The text must contain "GB", or the end index goes negative
                        // and substring throws.
                        if (drive.getMountPoints().contains("\\")) {
                            mountPointSubString = drive.getMountPoints()
                                    .substring(drive.getMountPoints().lastIndexOf("\\") + 1, drive.getMountPoints().lastIndexOf("GB") - 1).trim();
                        } else {
                            mountPointSubString = drive.getMountPoints()
                                    .substring(drive.getMountPoints().lastIndexOf(":") + 1, drive.getMountPoints().lastIndexOf("GB") - 1).trim();
                        }

                        sizeWithUnit = mountPointSubString + " GB";
                    }
                    // The partition number is the last two characters, trimmed. Numbers above two
                    // digits are cut, and a non-digit ending throws NumberFormatException.
                    String partitionNumber = (drive.getMountPoints().substring(drive.getMountPoints().length() - 2)).trim();
                    if (logicalList.add(new MountPoint(driveMountPoint, sizeWithUnit, Integer.parseInt(partitionNumber)))) {
                        LOGGER.trace("Unable to ad the driveMountPoint and sizeWithUnit");
                    }
                } else {
                    // Non-"Dyn" text needs the drive's own RaidSystem. A null system returns here,
                    // leaving the Mounted row and every later row unbuilt.
                    RaidSystem system = drive.getSystem();
                    if (system == null) {
                        LOGGER.debug("drive.getSystem() methos returns null value");
                        return;
                    }

                    if (system.getOperatingSystem().equalsIgnoreCase("Windows")) {
                        // Windows text is collapsed to single spaces. Every "Partition Number <n>
                        // " becomes "Partition Number;", and the text is split on ";". Example:
                        // "C: 100 GB Partition Number 1 200 MB Partition Number 2" gives two
                        // parts. Partitions are numbered by their position, not by the number in
                        // the text.
                        String mountPointRemovedExtraSpace = drive.getMountPoints().trim().replaceAll("\\s+", " ");
                        String mountPointConvertedString = mountPointRemovedExtraSpace.replaceAll("Partition Number \\d+\\s", "Partition Number;");
                        String[] mountPointConvertedStringSplit = mountPointConvertedString.split(";");
                        String[] eachPartitionSplit;
                        int totalCount = 0;
                        int len;
                        for (int count = 0; count < mountPointConvertedStringSplit.length; count++) {
                            totalCount++;
                            eachPartitionSplit = mountPointConvertedStringSplit[count].split("Partition Number");
                            len = eachPartitionSplit[0].split(" ").length;
                            // A part with three words reads mount, size and unit. For example "C:
                            // 100 GB" gives MountPoint("C:", "100.00 GB", 1). Otherwise words 0
                            // and 1 are size and unit, the mount is "Not Available", and "200 MB"
                            // gives "0.20 GB".
                            if (len == 3) {
                                double sizeInDecimal = 0;
                                sizeInDecimal = Double.parseDouble(eachPartitionSplit[0].split(" ")[1]);
                                String sizeWithUnit = "";
                                if (eachPartitionSplit[0].split(" ")[2].trim().equalsIgnoreCase("MB")) {

                                    // String.format uses the default locale, so the decimal
                                    // separator can be a comma. An unrecognised unit leaves
                                    // sizeWithUnit empty.
                                    sizeWithUnit = String.format("%.2f", sizeInDecimal / 1024) + " GB";
                                } else if (eachPartitionSplit[0].split(" ")[2].trim().equalsIgnoreCase("GB")) {

                                    sizeWithUnit = String.format("%.2f", sizeInDecimal) + " GB";
                                } else if (eachPartitionSplit[0].split(" ")[2].trim().equalsIgnoreCase("TB")) {

                                    sizeWithUnit = String.format("%.2f", sizeInDecimal * 1024) + " GB";
                                }
                                if (logicalList
                                        .add(new MountPoint(eachPartitionSplit[0].split(" ")[0].trim(), sizeWithUnit, totalCount))) {
                                    LOGGER.trace("Unable to ad the totalCount and sizeWithUnit");
                                }
                            } else {
                                double sizeInDecimal = 0;
                                sizeInDecimal = Double.parseDouble(eachPartitionSplit[0].split(" ")[0]);
                                String sizeWithUnit = "";

                                if (eachPartitionSplit[0].split(" ")[1].trim().equalsIgnoreCase("MB")) {

                                    sizeWithUnit = String.format("%.2f", sizeInDecimal / 1024) + " GB";
                                } else if (eachPartitionSplit[0].split(" ")[1].trim().equalsIgnoreCase("GB")) {

                                    sizeWithUnit = String.format("%.2f", sizeInDecimal) + " GB";
                                } else if (eachPartitionSplit[0].split(" ")[1].trim().equalsIgnoreCase("TB")) {

                                    sizeWithUnit = String.format("%.2f", sizeInDecimal * 1024) + " GB";
                                }
                                if (logicalList.add(new MountPoint("Not Available", sizeWithUnit, totalCount))) {
                                    LOGGER.trace("Unable to ad the totalCount and sizeWithUnit");
                                }
                            }
                        }

                    } else {
                        // Other systems: the whitespace-separated words are read in groups of six.
                        // Word 0 is the mount, 1 the size, 2 the unit and 5 the partition number;
                        // words 3 and 4 are not read. A word count that is not a multiple of six
                        // reads past the end and throws.
                        removedSpace = drive.getMountPoints().replaceAll("\\s+", " ").split(" ");

                        for (int spaceCount = 0; spaceCount < removedSpace.length; spaceCount += 6) {
                            double sizeInDecimal = Double.parseDouble(removedSpace[spaceCount + 1]);
                            String sizeWithUnit = "";
                            // Units are compared exactly, case-sensitive, with the localized "mb",
                            // "gb" and "tb" messages. Sizes are converted to GB with two decimals.
                            // A unit matching none of them leaves the size empty.
                            if (removedSpace[spaceCount + 2].equals(MaxviewUtil.getMsgNls().getString("mb"))) {

                                sizeWithUnit = String.format("%.2f", sizeInDecimal / 1024) + " "
                                        + MaxviewUtil.getMsgNls().getString("gb");
                            } else if (removedSpace[spaceCount + 2].equals(MaxviewUtil.getMsgNls().getString("gb"))) {

                                sizeWithUnit = String.format("%.2f", sizeInDecimal) + " "
                                        + MaxviewUtil.getMsgNls().getString("gb");
                            } else if (removedSpace[spaceCount + 2].equals(MaxviewUtil.getMsgNls().getString("tb"))) {

                                sizeWithUnit = String.format("%.2f", sizeInDecimal * 1024) + " "
                                        + MaxviewUtil.getMsgNls().getString("gb");
                            }
                            if (logicalList.add(new MountPoint(removedSpace[spaceCount], sizeWithUnit,
                                    Integer.parseInt(removedSpace[spaceCount + 5])))) {
                                LOGGER.trace("Unable to ad the removedSpace and sizeWithUnit");
                            }
                        }

                    }

                }
                // Replaces logicalMountList with this new list, not the list object initProperties
                // cleared.
                setLogicalMountList(logicalList);
                // Mounted is shown as the localized false when the drive holds only a reserved
                // partition, and as true otherwise.
                if (drive.isContainsOnlyReservedPartition()) {
                    prop.setValue(MaxviewUtil.getMsgNls().getString("false"));
                } else {
                    prop.setValue(MaxviewUtil.getMsgNls().getString("true"));
                }
            } 
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryMountPointsToolTip").toString());
            if (statusProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            if (drive.getAdapter().supports(80)) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("controllerCaching"));

                // "maxCache"-accelerated drives show "Not Applicable" for controller caching.
                // Otherwise a caching value of "False" shows "Disabled" and anything else
                // "Enabled".
                if (drive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {
                    prop.setValue("Not Applicable");
                } else {
                    if (drive.getCaching().equalsIgnoreCase("False")) {
                        prop.setValue("Disabled");
                    } else {
                        prop.setValue("Enabled");
                    }
                }

                prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceCachingToolTip").toString());
                if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, accelerationMethodAlertCode))) {
                    LOGGER.trace("Added the drive, prop and writeCachePolicyAlertCode");
                }
            }
            // The acceleration method row is added when any one of features 216, 256 or 209 is
            // supported.
            if (drive.getAdapter().supports(216) || drive.getAdapter().supports(256) || drive.getAdapter().supports(209)) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("accelerationMethodLabel"));
                prop.setValue(drive.getLogicalDeviceAccelerationMethod());
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryLogicalDeviceAccelerationMethodToolTip").toString());
                if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, accelerationMethodAlertCode))) {
                    LOGGER.trace("Added the drive, prop and writeCachePolicyAlertCode");
                }
            }
        } else {

            // Reached for non-203 adapters and for 203 Cache-type drives. Only the latter, with
            // feature 209, add the cache's write-policy rows and, with 237, the cache line size.
            if (drive.getAdapter().supports(209) && drive.getAdapter().supports(203) && (drive.getDriveType().equalsIgnoreCase("Cache"))) {

                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicy"));
                if (drive.getMaxCacheWriteCachePolicySetting() == 1) {
                    prop.setValue("Write-Back");
                    // Stores the capitalized "Write-Back" or "Write-Through", overwriting the
                    // lower-case value init may have set. A setting other than 1 or 3 shows "Not
                    // Applicable" and leaves the field unchanged.
                    setMaxCachePolicyStr("Write-Back");
                } else if (drive.getMaxCacheWriteCachePolicySetting() == 3) {
                    prop.setValue("Write-Through");
                    setMaxCachePolicyStr("Write-Through");
                } else {
                    prop.setValue("Not Applicable");
                }
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCacheWriteCachePolicyToolTip"));

                if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, writeCachePolicyAlertCode))) {
                    LOGGER.trace("Added the drive, prop and writeCachePolicyAlertCode");
                }
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicySettingPreferred"));
                if (drive.getMaxCacheWriteCachePreferredSetting() == 1) {
                    prop.setValue("Write-Back");
                    setMaxCacheWriteCacheStr("Write-Back");
                } else if (drive.getMaxCacheWriteCachePreferredSetting() == 3) {
                    prop.setValue("Write-Through");
                    setMaxCacheWriteCacheStr("Write-Through");
                } else {
                    prop.setValue("Not Applicable");
                }
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCacheWriteCachePolicyPrefferedToolTip"));

                if (statusProp.add(prop)) {
                    LOGGER.trace("Added the prop");
                }
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyStatus"));
                prop.setValue(drive.getMaxCacheWritePolicyStatus());
                setMaxCacheWritePolicyStatus(drive.getMaxCacheWritePolicyStatus());
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCacheWriteCachePolicyStatusToolTip"));

                if (statusProp.add(prop)) {
                    LOGGER.trace("Added the prop");
                }

                if (((CcodeAdapter) drive.getAdapter()).supports(237)) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("cacheLineSize"));
                    prop.setValue(drive.getCacheLineSize() + " KB");
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("cacheLineSizeToolTip"));
                    if (statusProp.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }
                }
            }
        }

        // The boot type row needs feature 203, no feature 259, and a non-Cache drive. It uses the
        // same 1 to 4 mapping as init, with "Unknown" for any other value.
        if (drive.getAdapter().supports(203)) {

            if (!drive.getAdapter().supports(259)) {
                if (!drive.getDriveType().equalsIgnoreCase("Cache")) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("bootType"));
                    String bootType;
                    if (drive.getBootType() == 1) {
                        bootType = "Primary";
                    } else if (drive.getBootType() == 2) {
                        bootType = "Secondary";
                    } else if (drive.getBootType() == 3) {
                        bootType = "None";
                    } else if (drive.getBootType() == 4) {
                        bootType = "Primary and Secondary";
                    } else {
                        bootType = "Unknown";
                    }
                    prop.setValue(bootType);
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryBootTypeToolTip").toString());
                    if (statusProp.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }
                }
            }
        }

        if (drive.getAdapter().supports(203)) {
            if (!drive.getDriveType().equalsIgnoreCase("Cache")) {

                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("protectedHotSpare"));

                // With no array the row is still added but its value is never set.
                CcodeArray ccodeArray = (CcodeArray) drive.getAdapter().getArray(drive.getConsumerArrayID());

                if (ccodeArray != null) {
                    // With no assigned spares: RAID level 0 shows "False" in spare activation mode
                    // and "Not Applicable" otherwise; any other RAID level shows "False".
                    if (ccodeArray.getAssignedSpareCount() == 0) {
                        if (drive.getRaidLevel() == 0) {
                            if (((CcodeAdapter) drive.getAdapter()).isSpareActivationMode()) {
                                prop.setValue("False");
                            } else {

                                prop.setValue("Not Applicable");
                            }

                        } else {

                            prop.setValue("False");
                        }

                    } else {
                        if (drive.getRaidLevel() != 0) {

                            Iterator spareDrivesItr = ccodeArray.getAssignedSpares();
                            while (spareDrivesItr.hasNext()) {
                                CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();

                                // "True" as soon as any spare's state is not 4, and the loop stops
                                // there. If every spare is in state 4, the last pass leaves
                                // "False".
                                if (spareDrive.getState() != 4) {
                                    prop.setValue("True");
                                    break;

                                } else {
                                    prop.setValue("False");
                                }
                            }
                        } else {
                            // RAID level 0 with spares uses the same scan only in spare activation
                            // mode. Otherwise it shows "Not Applicable", matching the rule
                            // initAssignedSpares uses for listing spares.
                            if (((CcodeAdapter) drive.getAdapter()).isSpareActivationMode()) {
                                Iterator spareDrivesItr = ccodeArray.getAssignedSpares();
                                while (spareDrivesItr.hasNext()) {
                                    CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();

                                    if (spareDrive.getState() != 4) {
                                        prop.setValue("True");
                                        break;

                                    } else {
                                        prop.setValue("False");
                                    }
                                }

                            } else {

                                prop.setValue("Not Applicable");
                            }
                        }

                    }
                }

                prop.setToolTip(MaxviewUtil.getMsgNls().getString("protecedHotSpareTooltip"));
                if (statusProp.add(prop)) {
                    LOGGER.trace("Added the prop");
                }

            }
        }

        // Cleared here and refilled with the write cache mode row only, so this list always holds
        // exactly that one row after a completed call.
        controllerCacheProp.clear();

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("writeCacheMode"));

        String writeCacheSettingValue;

        // Settings 0, 1 and 2 map to labels. Setting 4 and any unknown setting both give "Not
        // Supported".
        switch (drive.getWriteCacheSetting()) {

        case 0:
            writeCacheSettingValue = "Disabled (Write Through)";
            break;

        case 1:
            writeCacheSettingValue = "Enabled (Write Back)";
            break;

        case 2:
            writeCacheSettingValue = "Enabled (Write Back when protected by battery/ZMM)";
            break;

        case 4:
            writeCacheSettingValue = "Not Supported";
            break;

        default:
            writeCacheSettingValue = "Not Supported";
            break;
        }
        prop.setValue(writeCacheSettingValue);
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryWriteCacheModeToolTip").toString());

        if (controllerCacheProp.add(prop)) {
            LOGGER.trace("Added the prop");
        }

        if (drive.getAdapter().supports(203)) {
            // For "maxCache"-accelerated drives with feature 209, the state, policy, preferred
            // policy, policy status and optional line size rows go to statusMaxCacheProp. The
            // acceleration method is compared with the localized "maxCache" message.
            if (drive.getAdapter().supports(209) && drive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maxCache"))) {

            	 prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                 prop.setName(MaxviewUtil.getMsgNls().getString("state"));
                 prop.setValue(drive.getMaxCacheState());
                 setMaxCacheState(drive.getMaxCacheState());
                 prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheLogicalDeviceStateTooltip"));

                 if (statusMaxCacheProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, maxCacheStateAlertCode))) {
                     LOGGER.trace("Added the drive prop and maxCacheStateAlertCode");
                 }

                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicy"));
                if (drive.getMaxCacheWriteCachePolicySetting() == 1) {
                    prop.setValue("Write-Back");
                    setMaxCachePolicyStr("Write-Back");
                } else if (drive.getMaxCacheWriteCachePolicySetting() == 3) {
                    prop.setValue("Write-Through");
                    setMaxCachePolicyStr("Write-Through");
                } else {
                    prop.setValue("Not Applicable");
                }

                prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheWriteCachePolicyToolTip"));
                // Policy alerts are checked against the associated cache device when it exists and
                // is Cache type, and against this drive otherwise.
                CcodeLogicalDrive maxCacheDevice = drive.getAssociatedMaxCacheDevice(drive);
                if (maxCacheDevice != null && maxCacheDevice.getDriveType().equalsIgnoreCase("Cache")) {
                    if (statusMaxCacheProp.add(MaxviewUtil.getDeviceAlertDetails(maxCacheDevice, prop, writeCachePolicyAlertCode))) {
                        LOGGER.trace("Added the prop and writeCachePolicyAlertCode ");
                    }

                } else {
                    if (statusMaxCacheProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, writeCachePolicyAlertCode))) {
                        LOGGER.trace("Added the drive , prop writeCachePolicyAlertCode");
                    }
                }

                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicySettingPreferred"));
                if (drive.getMaxCacheWriteCachePreferredSetting() == 1) {
                    prop.setValue("Write-Back");
                    setMaxCacheWriteCacheStr("Write-Back");
                } else if (drive.getMaxCacheWriteCachePreferredSetting() == 3) {
                    prop.setValue("Write-Through");
                    setMaxCacheWriteCacheStr("Write-Through");
                } else {
                    prop.setValue("Not Applicable");
                }

                prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheWriteCachePolicyPrefferedToolTip"));

                if (statusMaxCacheProp.add(prop)) {
                    LOGGER.trace("Added the prop");
                }

                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyStatus"));
                prop.setValue(drive.getMaxCacheWritePolicyStatus());
                setMaxCacheWritePolicyStatus(drive.getMaxCacheWritePolicyStatus());
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheWriteCachePolicyStatusToolTip"));

                if (statusMaxCacheProp.add(prop)) {
                    LOGGER.trace("Added the prop");
                }

                // The cache line size needs feature 237 and an associated cache device, and it is
                // read from that device, not from this drive.
                CcodeLogicalDrive associatedMaxCacheDevice = drive.getAssociatedMaxCacheDevice(drive);
                if (((CcodeAdapter) drive.getAdapter()).supports(237) && associatedMaxCacheDevice != null) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("cacheLineSize"));
                    prop.setValue(associatedMaxCacheDevice.getCacheLineSize() + " KB");
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("cacheLineSizeToolTip"));
                    if (statusMaxCacheProp.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }
                }

            } else {
                // Other drives on 209 adapters get the same four rows with "Not Applicable". The
                // state row's icon path and icon tooltip are cleared to empty strings.
                if (drive.getAdapter().supports(209)) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("state"));
                    prop.setValue("Not Applicable");
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheLogicalDeviceStateTooltip"));
                    prop.setIconPath("");
                    prop.setIconTooltip("");
                    if (statusMaxCacheProp.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }

                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicy"));
                    prop.setValue("Not Applicable");
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheWriteCachePolicyToolTip"));
                    if (statusMaxCacheProp.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }

                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicySettingPreferred"));
                    prop.setValue("Not Applicable");
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheWriteCachePolicyPrefferedToolTip"));
                    if (statusMaxCacheProp.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }

                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyStatus"));
                    prop.setValue("Not Applicable");
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("associatedMaxCacheWriteCachePolicyStatusToolTip"));
                    if (statusMaxCacheProp.add(prop)) {
                        LOGGER.trace("Added the prop");
                    }

                }
            }
        }

        // Feature 273 adds three consistency-check rows. RAID level 0 shows the "na" message in
        // each. Null, blank or "Unknown" values show "notAvailable", except the duration row,
        // which has no "Unknown" test.
        if (drive.getAdapter().supports(273)) {
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckStatus"));
            if (drive.getRaidLevel() == 0) {
                prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
            } else {
                if (drive.getConsistencyCheckStatus() == null || drive.getConsistencyCheckStatus().trim().isEmpty()) {
                    prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
                } else if (drive.getConsistencyCheckStatus().equalsIgnoreCase("Unknown")) {
                    prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
                } else {
                    prop.setValue(drive.getConsistencyCheckStatus());
                }
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("consistencyCheckStatusToolTip"));
            if (statusProp.add(MaxviewUtil.getDeviceAlertDetails(drive, prop, consistencyCheckStatusAlertCode))) {
                LOGGER.trace("Added the drive , prop and consistencyCheckStatusAlertCode");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("lastConsistencyCheckCompletionTime"));
            if (drive.getRaidLevel() == 0) {
                prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
            } else {
                if (drive.getLastConsistencyCheckCompletionTime() == null || drive.getLastConsistencyCheckCompletionTime().trim().isEmpty()) {
                    prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
                } else if (drive.getLastConsistencyCheckCompletionTime().equalsIgnoreCase("Unknown")) {
                    prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
                } else {
                    prop.setValue(drive.getLastConsistencyCheckCompletionTime());
                }
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("lastConsistencyCheckCompletionTimeToolTip"));
            if (statusProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
            prop.setName(MaxviewUtil.getMsgNls().getString("lastConsistencyCheckDuration"));
            if (drive.getRaidLevel() == 0) {
                prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
            } else {
                if (drive.getLastConsistencyCheckDurationInString() == null || drive.getLastConsistencyCheckDurationInString().trim().isEmpty()) {
                    prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
                } else {
                    prop.setValue(drive.getLastConsistencyCheckDurationInString());
                }
            }

            prop.setToolTip(MaxviewUtil.getMsgNls().getString("lastConsistencyCheckDurationToolTip"));
            if (statusProp.add(prop)) {
                LOGGER.trace("Added the prop");
            }
        }
    }

    /**
     * Builds the tree of physical devices that belong to the Logical Device.
     */
    public void initPDProps() {

        // Each call starts a new root, so the old tree is dropped rather than appended to.
        pdisks = new DefaultTreeNode("root", null);
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        TreeNode selectedNode = treeBean.getSelectedNode();

        TreeNode tmpNode = null;
        TreeNode physicalDeviceNode;
        pdisks.setExpanded(true);

        Vector hardDrives = null;
        // The selected tree node's raid object must be a CcodeLogicalDrive. Feature 203 is checked
        // on it, but the array is read from this helper's own drive field.
        CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) selectedNode.getData()).getRaidObject();
        if (logicalDrive.getAdapter().supports(203)) {
            SmartArray array = drive.getArray();
            if (array != null) {
                hardDrives = array.getPhysicalDeviceCollection(null);
            } else {
                LOGGER.debug("drive.getArray() returns null");
            }
        }

        ArrayList<MaxViewNode> pdParentNodes = new ArrayList<MaxViewNode>();
        physicalDeviceNode = null;

        if (hardDrives != null) {
            TreeNode childNode = null;
            for (int deviceCount = 0; deviceCount < hardDrives.size(); deviceCount++) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) hardDrives.get(deviceCount);

                // searchNode finds this hard drive's node in the controller's physical-device
                // subtree. Drives not found there are left out of the tree.
                tmpNode = searchNode(selectedNode, hardDrive);
                if (tmpNode != null) {
                    ResourceNode pdParentResourceNode;
                    MaxViewNode pdParentNode = (MaxViewNode) tmpNode.getParent().getData();
                    pdParentResourceNode = new ResourceNode(pdParentNode, null);
                    pdParentResourceNode.setNavigationLink(true);
                    pdParentResourceNode.setId(((MaxViewNode) tmpNode.getParent().getData()).getId());

                    // pdParentNodes records parents already given a group node. The first time, an
                    // "Enclosure" parent adds its grandparent (connector) under the root with the
                    // enclosure below it; any other parent type goes directly under the root.
                    if (!pdParentNodes.contains(pdParentNode)) {
                        if (pdParentNodes.add(pdParentNode)) {
                            LOGGER.trace("Added pdParentNode");
                        }
                        if (tmpNode.getParent().getType().equalsIgnoreCase("Enclosure")) {
                            ResourceNode connectorResourceNode;
                            MaxViewNode connectorNode = (MaxViewNode) tmpNode.getParent().getParent().getData();
                            connectorResourceNode = new ResourceNode(connectorNode, null);
                            connectorResourceNode.setNavigationLink(true);
                            connectorResourceNode.setId(((MaxViewNode) tmpNode.getParent().getParent().getData()).getId());

                            physicalDeviceNode = new DefaultTreeNode(tmpNode.getParent().getParent().getType(), connectorResourceNode,
                                    pdisks);
                            physicalDeviceNode.setExpanded(true);

                            childNode = new DefaultTreeNode(tmpNode.getParent().getType(), pdParentResourceNode, physicalDeviceNode);
                            childNode.setExpanded(true);

                        } else {

                            physicalDeviceNode = new DefaultTreeNode(tmpNode.getParent().getType(), pdParentResourceNode, pdisks);
                            childNode = null;
                            physicalDeviceNode.setExpanded(true);
                        }
                    }

                    // When the parent was already added, childNode and physicalDeviceNode still
                    // hold the nodes made for the most recent new parent, so the drive's node goes
                    // under those.
                    if (physicalDeviceNode != null) {

                        MaxViewNode pdNode = (MaxViewNode) tmpNode.getData();
                        PDiskHelper helper = (PDiskHelper) pdNode.getHelper();

                        String totalSize = Double.toString(helper.getTotalSize().doubleValue());
                        if (totalSize.contains(".")) {
                            if (totalSize.length() - totalSize.indexOf(".") > 4) {
                                totalSize = totalSize.substring(0, totalSize.indexOf(".") + 4);
                            }
                        }
                        String unusedSize = Double.toString(helper.getUnusedSize().doubleValue());

                        if (unusedSize.contains(".")) {
                            if (unusedSize.length() - unusedSize.indexOf(".") > 4) {
                                unusedSize = unusedSize.substring(0, unusedSize.indexOf(".") + 4);
                            }
                        }

                        ResourceNode physicalDeviceResourceNode = new ResourceNode(pdNode, null);
                        physicalDeviceResourceNode.setNavigationLink(true);
                        physicalDeviceResourceNode.setId(((MaxViewNode) tmpNode.getData()).getId());

                        // The physical-device node goes under the enclosure node when one was made
                        // for the current group, and under the group node otherwise.
                        if (childNode != null) {
                            TreeNode pdChildNode = new DefaultTreeNode(tmpNode.getType(), physicalDeviceResourceNode, childNode);
                            pdChildNode.setExpanded(true);
                        } else {
                            TreeNode pdChildNode = new DefaultTreeNode(tmpNode.getType(), physicalDeviceResourceNode, physicalDeviceNode);
                            pdChildNode.setExpanded(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The Logical Device properties are initialized.
     */
    public void initProperties() {

        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Clears every list in place before rebuilding. A list replaced with null through its
        // setter makes this throw NullPointerException.
        deviceProps.clear();
        statusProp.clear();
        statusMaxCacheProp.clear();
        statusMemberDevices.clear();
        controllerCacheProp.clear();
        controllerEncryptionProp.clear();
        ldMemberOfArrayList.clear();
        assignedSpareList.clear();
        associatedMaxCacheList.clear();
        cachedLogical.clear();
        powerProp.clear();
        segments.clear();
        segmentList.clear();
        logicalMountList.clear();
        progressTaskPropsList.clear();
        progressTaskNamePropsList.clear();
        sedBasedEncryptionProp.clear();

        if (drive.getAdapter().supports(203)) {

            // Sets the flag only to true; a helper reused for a drive on another adapter keeps the
            // earlier true value.
            setSmartArrayController(true);
        }

        // Feature 259 sets the software RAID flag. Otherwise, feature 203 with an extended name
        // lacking the substring tested sets luxorController. Neither flag is reset to false here.
        if (drive.getAdapter().supports(259)) {
            setSoftwareRAIDSupport(true);
        } else if (((CcodeAdapter) drive.getAdapter()).supports(203)
                && !((CcodeAdapter) drive.getAdapter()).getExtendedControllerName().toLowerCase().contains("thor")) {

            setLuxorController(true);
        }

        // Device rows come first, then status, then power. initLDStatusProps rebuilds
        // controllerCacheProp and the maxCache strings, so this order decides which values the
        // getters report.
        initLDDeviceProps();
        initLDStatusProps();
        initLDPowerProps();

        if (drive.getAdapter().supports(203)) {
            // RAID levels 110, 15, 150 and 160 get the segment view. Every other level gets the
            // member list, never both.
            if (drive.getRaidLevel() == 110 || drive.getRaidLevel() == 15 || drive.getRaidLevel() == 150 || drive.getRaidLevel() == 160) {
                initLDSegment();
            } else {
                initLDMembers();
            }
            initAssignedSpares();
            initAssociatedMaxCache();
            initCachedLogical();
        }

        // Encryption rows need feature 222 and SED rows need feature 267, each together with 203.
        if (drive.getAdapter().supports(203) && drive.getAdapter().supports(222)) {

            initEncryptionProp();
        }
        if (drive.getAdapter().supports(203) && drive.getAdapter().supports(267)) {

            initSEDEncryptionProp();
        }
        // Called once, after every row of the LOGICAL_DEVICE type for this pass has been requested
        // from the factory.
        propertyObjectFactory.swap(PropertyObjectType.LOGICAL_DEVICE);

    }

    /**
     * This method creates the SED management property of the Logical Device and adds it to the corresponding list
     */
    private void initSEDEncryptionProp() {
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.LOGICAL_DEVICE);
        prop.setName(MaxviewUtil.getMsgNls().getString("sedManagement"));
        // The row is "True" or "False" from the SED flag, with the tooltip chosen by the Cache
        // drive type. This list is not cleared here; initProperties clears it.
        if (drive.isSedBasedEncryptedLogicalDevice()) {
            prop.setValue("True");
        } else {
            prop.setValue("False");
        }

        if (drive.getDriveType().equalsIgnoreCase("Cache")){
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptSEDmaxCacheDeviceDataTooltip"));
        } else {
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptSEDLogicalDeviceDataTooltip"));
        }
        if (sedBasedEncryptionProp.add(prop)) {
            LOGGER.trace("Added prop");
        }
    }

    /**
     * Checks whether smart array controller supports caching.
     * 
     * @return cachingSupported
     */
    public boolean isCachingSupported() {
        return cachingSupported;
    }

    public boolean isComplexRaidLevel() {
        return complexRaidLevel;
    }

    public boolean isControllerCacheSupported() {
        return controllerCacheSupported;
    }

    /**
     * Checks whether power management of smart array controller is disabled.
     * 
     * @return the disablePowerManagement
     */
    public boolean isDisablePowerManagement() {
        return disablePowerManagement;
    }

    public boolean isDisplaySasSataWarningIcon() {
        return displaySasSataWarningIcon;
    }

    public boolean isDisplaySMRWithPMRWarningIcon() {
        return displaySMRWithPMRWarningIcon;
    }

    public boolean isDisplayTaskInProgressWarningIcon() {
        return displayTaskInProgressWarningIcon;
    }

    public boolean isIsmaxCacheRenderAdvancedStats() {
        return ismaxCacheRenderAdvancedStats;
    }

    public boolean isLuxorController() {
        return luxorController;
    }

    /**
     * Checks whether smart array controller supports maxCache.
     * 
     * @return maxCacheSupported
     */
    public boolean isMaxCacheSupported() {
        return maxCacheSupported;
    }

    public boolean isRenderAdvancedStats() {
        return isRenderAdvancedStats;
    }

    /**
     * Checks whether the controller supports smart array or not.
     * 
     * @return smartArrayController
     */
    public boolean isSmartArrayController() {
        return smartArrayController;
    }

    public boolean isTaskInProgress() {
        // Reads the task-running flag of the currently selected tree node, not of this helper's
        // drive.
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        if (((MaxViewNode) treeBean.getSelectedNode().getData()).isTaskRunningStatus()) {
            return true;
        }
        return false;
    }

    /**
     * Searches the physical device nodes of the controller for the node of the given hard drive.
     * 
     * @param selectedNode
     *            the selected logical device node
     * @param hardDrive
     *            the hard drive to look for
     * @return the matching node, or null if none was found.
     */
    public TreeNode searchNode(TreeNode selectedNode, CcodeHardDrive hardDrive) {
        // Both checks only log. A null hard drive or selected node still throws
        // NullPointerException below.
        if (selectedNode == null) {
            LOGGER.trace("selectedNode is null");
        }
        if (hardDrive == null) {
            LOGGER.trace("hardDrive is null");
        }
        TreeNode ctrl = null;
        // Only 203 adapters are searched; any other adapter returns null. The controller node is
        // three parents above the selected logical-device node.
        if (hardDrive.getAdapter().supports(203)) {
            ctrl = selectedNode.getParent().getParent().getParent();
            // The physical-device container is child 1, or child 2 when child 1's type is not
            // "PhysicalDevices". Child 2's type is not checked.
            TreeNode pds = (TreeNode) ctrl.getChildren().get(1);

            if (!pds.getType().equalsIgnoreCase("PhysicalDevices")) {
                pds = (TreeNode) ctrl.getChildren().get(2);
            }

            List<TreeNode> list = pds.getChildren();

            if (list != null) {
                // With software RAID support, drive nodes are direct children typed "pdisks".
                // Other types are skipped.
                if (isSoftwareRAIDSupport()) {
                    for (int groupCount = 0; groupCount < list.size(); groupCount++) {
                        TreeNode currentDrive = list.get(groupCount);

                        if (currentDrive.getType().equalsIgnoreCase("pdisks")) {
                            Object obj = ((MaxViewNode) currentDrive.getData()).getRaidObject();
                            if (obj.equals(hardDrive)) {
                                return currentDrive;
                            }
                        }

                    }
                } else {

                    // Otherwise each group's children are read. "Enclosure" or "Backplane"
                    // children hold drive nodes one level deeper, and any other child is compared
                    // directly. The first node whose raid object equals the drive is returned.
                    for (int groupCount = 0; groupCount < list.size(); groupCount++) {
                        List<TreeNode> currentList = list.get(groupCount).getChildren();

                        if (currentList != null) {
                            for (int childCount = 0; childCount < currentList.size(); childCount++) {
                                TreeNode driveNode = currentList.get(childCount);

                                if (driveNode.getType().equalsIgnoreCase("Enclosure") || driveNode.getType().equalsIgnoreCase("Backplane")) {
                                    for (int driveCount = 0; driveCount < driveNode.getChildCount(); driveCount++) {
                                        TreeNode childNode = (TreeNode) driveNode.getChildren().get(driveCount);
                                        if (((MaxViewNode) childNode.getData()).getRaidObject().equals(hardDrive)) {
                                            return childNode;
                                        }
                                    }
                                } else {
                                    Object obj = ((MaxViewNode) driveNode.getData()).getRaidObject();
                                    if (obj.equals(hardDrive)) {
                                        return driveNode;
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * @param assignedSpareList
     *            Assigns the assignedSpareList to AssignedSparelist field.
     */
    public void setAssignedSpareList(List<Property> assignedSpareList) {
        // Clearing first and then assigning when the argument is non-null is the same as a plain
        // assignment. A null argument leaves the field null, so initProperties' clear and the init
        // methods' add calls would then throw. Every reference setter below uses this pattern.
        this.assignedSpareList = null;
        if (assignedSpareList != null) {
            this.assignedSpareList = assignedSpareList;
        }
    }

    /**
     * @param associatedMaxCacheList
     *            Assigns the associatedMaxCacheList to associatedMaxCacheList field.
     */
    public void setAssociatedMaxCacheList(List<Property> associatedMaxCacheList) {
        this.associatedMaxCacheList = null;
        if (associatedMaxCacheList != null) {
            this.associatedMaxCacheList = associatedMaxCacheList;
        }
    }

    /**
     * @param bootableStr
     *            Assigns the bootableStr to bootableStr field.
     */
    public void setBootableStr(String bootableStr) {
        this.bootableStr = null;
        if (bootableStr != null) {
            this.bootableStr = bootableStr;
        }
    }

    /**
     * @param bootVolumeStr
     *            Assigns the bootVolumeStr to bootVolumeStr field.
     */
    public void setBootVolumeStr(String bootVolumeStr) {
        this.bootVolumeStr = null;
        if (bootVolumeStr != null) {
            this.bootVolumeStr = bootVolumeStr;
        }
    }

    /**
     * @param cachedLogical
     *            Assigns the cachedLogical to cachedLogical field.
     */
    public void setCachedLogicalList(List<Property> cachedLogical) {

        this.cachedLogical = null;
        if (cachedLogical != null) {

            this.cachedLogical = cachedLogical;
        }
    }

    /**
     * Sets whether smart array controller is cachingSupported.
     * 
     * @param cachingSupported
     *            the cachingSupported to set
     */
    public void setCachingSupported(boolean cachingSupported) {

        // Assigning only when the value differs gives the same result as a plain assignment. Every
        // boolean setter below uses this pattern.
        if (this.cachingSupported != cachingSupported) {
            this.cachingSupported = cachingSupported;
        }
    }

    public void setComplexRaidLevel(boolean complexRaidLevel) {

        if (this.complexRaidLevel != complexRaidLevel) {
            this.complexRaidLevel = complexRaidLevel;
        }
    }

    /**
     * @param controllerCacheProp
     *            Assigns the controllerCacheProp to controllerCacheProp field.
     */
    public void setControllerCacheProp(List<Property> controllerCacheProp) {
        this.controllerCacheProp = null;
        if (controllerCacheProp != null) {
            this.controllerCacheProp = controllerCacheProp;
        }
    }

    public void setControllerCacheSupported(boolean controllerCacheSupported) {

        if (this.controllerCacheSupported != controllerCacheSupported) {
            this.controllerCacheSupported = controllerCacheSupported;
        }
    }

    /**
     * @param controllerEncryptionProp
     *            Assigns the controllerEncryptionProp to controllerEncryptionProp field.
     */
    public void setControllerEncryptionProp(List<Property> controllerEncryptionProp) {
        this.controllerEncryptionProp = null;
        if (controllerEncryptionProp != null) {
            this.controllerEncryptionProp = controllerEncryptionProp;
        }
    }

    /**
     * Sets whether power management of smart array controller is disabled.
     * 
     * @param disablePowerManagement
     *            the disablePowerManagement to set
     */
    public void setDisablePowerManagement(boolean disablePowerManagement) {

        if (this.disablePowerManagement != disablePowerManagement) {
            this.disablePowerManagement = disablePowerManagement;
        }
    }

    public void setDisplaySasSataWarningIcon(boolean displaySasSataWarningIcon) {

        if (this.displaySasSataWarningIcon != displaySasSataWarningIcon) {
            this.displaySasSataWarningIcon = displaySasSataWarningIcon;
        }
    }

    public void setDisplaySMRWithPMRWarningIcon(boolean displaySMRWithPMRWarningIcon) {

        if (this.displaySMRWithPMRWarningIcon != displaySMRWithPMRWarningIcon) {
            this.displaySMRWithPMRWarningIcon = displaySMRWithPMRWarningIcon;
        }
    }

    public void setDisplayTaskInProgressWarningIcon(boolean displayTaskInProgressWarningIcon) {

        if (this.displayTaskInProgressWarningIcon != displayTaskInProgressWarningIcon) {
            this.displayTaskInProgressWarningIcon = displayTaskInProgressWarningIcon;
        }
    }

    /**
     * @param drive
     *            Assigns the drive to drive field.
     */
    public void setDrive(CcodeLogicalDrive drive) {
        // A null argument clears the drive, after which every init method and most getters throw
        // NullPointerException.
        this.drive = null;
        if (drive != null) {
            this.drive = drive;
        }
    }

    /**
     * @param encodeData
     *            Assigns the encodeData to encodeData field.
     */
    public void setEncodeData(String encodeData) {
        this.encodeData = null;
        if (encodeData != null) {
            this.encodeData = encodeData;
        }
    }

    public void setIsmaxCacheRenderAdvancedStats(boolean ismaxCacheRenderAdvancedStats) {

        if (this.ismaxCacheRenderAdvancedStats != ismaxCacheRenderAdvancedStats) {
            this.ismaxCacheRenderAdvancedStats = ismaxCacheRenderAdvancedStats;
        }
    }

    /**
     * @param ldiskName
     *            Assigns the ldiskName to ldiskName field.
     */
    public void setLdiskName(String ldiskName) {
        // A null argument is stored as is, and getLdiskName then throws on its trim call.
        this.ldiskName = null;
        if (ldiskName != null) {
            this.ldiskName = ldiskName;
        }
    }

    /**
     * @param ldMemberOfArrayList
     *            Assigns the ldMemberOfArrayList to ldMemberOfArrayList field.
     */
    public void setLdMemberOfArrayList(List<Property> ldMemberOfArrayList) {

        this.ldMemberOfArrayList = null;
        if (ldMemberOfArrayList != null) {
            this.ldMemberOfArrayList = ldMemberOfArrayList;
        }
    }

    public void setLogicalMountList(List<MountPoint> logicalMountList) {

        this.logicalMountList = null;
        if (logicalMountList != null) {
            this.logicalMountList = logicalMountList;
        }
    }

    public void setLuxorController(boolean luxorController) {

        if (this.luxorController != luxorController) {
            this.luxorController = luxorController;
        }
    }

    public void setMaxCacheFlushAndFetchRateString(String maxCacheFlushAndFetchRateString) {

        this.maxCacheFlushAndFetchRateString = null;
        if (maxCacheFlushAndFetchRateString != null) {
            this.maxCacheFlushAndFetchRateString = maxCacheFlushAndFetchRateString;
        }
    }

    /**
     * @param maxCachePolicyStr
     *            the maxCachePolicyStr to set
     */
    public void setMaxCachePolicyStr(String maxCachePolicyStr) {
        this.maxCachePolicyStr = null;
        if (maxCachePolicyStr != null) {
            this.maxCachePolicyStr = maxCachePolicyStr;
        }
    }

    /**
     * @param maxCacheReadCacheStr
     *            the maxCacheReadCacheStr to set
     */
    public void setMaxCacheReadCacheStr(String maxCacheReadCacheStr) {
        this.maxCacheReadCacheStr = null;
        if (maxCacheReadCacheStr != null) {
            this.maxCacheReadCacheStr = maxCacheReadCacheStr;
        }
    }

    /**
     * @param maxCacheState
     *            Assigns the maxCacheState to maxCacheState field.
     */
    public void setMaxCacheState(String maxCacheState) {

        this.maxCacheState = null;
        if (maxCacheState != null) {
            this.maxCacheState = maxCacheState;
        }
    }

    /**
     * Sets whether smart array controller is maxCacheSupported.
     * 
     * @param maxCacheSupported
     *            the maxCacheSupported to set
     */
    public void setMaxCacheSupported(boolean maxCacheSupported) {
        // Also set by init, which recomputes it from adapter features and drive type each time
        // init runs.
        if (this.maxCacheSupported != maxCacheSupported) {
            this.maxCacheSupported = maxCacheSupported;
        }
    }

    /**
     * @param maxCacheWriteCachePolicy
     *            Assigns the maxCacheWriteCachePolicy to maxCacheWriteCachePolicy field.
     */
    public void setMaxCacheWriteCachePolicy(String maxCacheWriteCachePolicy) {
        this.maxCacheWriteCachePolicy = null;
        if (maxCacheWriteCachePolicy != null) {
            this.maxCacheWriteCachePolicy = maxCacheWriteCachePolicy;
        }
    }

    /**
     * @param maxCacheWriteCacheStr
     *            the maxCacheWriteCacheStr to set
     */
    public void setMaxCacheWriteCacheStr(String maxCacheWriteCacheStr) {
        this.maxCacheWriteCacheStr = null;
        if (maxCacheWriteCacheStr != null) {
            this.maxCacheWriteCacheStr = maxCacheWriteCacheStr;
        }
    }

    /**
     * @param maxCacheWritePolicyStatus
     *            Assigns the maxCacheWritePolicyStatus to maxCacheWritePolicyStatus field.
     */
    public void setMaxCacheWritePolicyStatus(String maxCacheWritePolicyStatus) {
        this.maxCacheWritePolicyStatus = null;
        if (maxCacheWritePolicyStatus != null) {
            this.maxCacheWritePolicyStatus = maxCacheWritePolicyStatus;
        }
    }

    /**
     * @param parityInitializationStatusString
     *            Assigns the parityInitializationStatusString to parityInitializationStatusString field.
     */
    public void setParityInitializationStatusString(String parityInitializationStatusString) {
        this.parityInitializationStatusString = null;
        if (parityInitializationStatusString != null) {
            this.parityInitializationStatusString = parityInitializationStatusString;
        }

    }

    /**
     * @param pdisks
     *            Assigns the pdisks to pdisks field.
     */
    public void setPdisks(TreeNode pdisks) {
        this.pdisks = null;
        if (pdisks != null) {
            this.pdisks = pdisks;
        }
    }

    /**
     * @param powerOffTimer
     *            Assigns the powerOffTimer to powerOffTimer field.
     */
    public void setPowerOffTimer(String powerOffTimer) {
        this.powerOffTimer = null;
        if (powerOffTimer != null) {
            this.powerOffTimer = powerOffTimer;
        }
    }

    /**
     * @param powerSettingsStr
     *            Assigns the powerSettingsStr to powerSettingsStr field.
     */
    public void setPowerSettingsStr(String powerSettingsStr) {
        this.powerSettingsStr = null;
        if (powerSettingsStr != null) {
            this.powerSettingsStr = powerSettingsStr;
        }
    }

    public void setProgressTaskNamePropsList(List<Property> progressTaskNamePropsList) {

        this.progressTaskNamePropsList = null;
        if (progressTaskNamePropsList != null) {
            this.progressTaskNamePropsList = progressTaskNamePropsList;
        }
    }

    public void setProgressTaskPropsList(List<Property> progressTaskPropsList) {
        this.progressTaskPropsList = null;
        if (progressTaskPropsList != null) {
            this.progressTaskPropsList = progressTaskPropsList;
        }
    }

    public void setReadCacheStr(String readCacheStr) {
        this.readCacheStr = null;
        if (readCacheStr != null) {
            this.readCacheStr = readCacheStr;
        }
    }

    public void setRenderAdvancedStats(boolean isRenderAdvancedStats) {
        if (this.isRenderAdvancedStats != isRenderAdvancedStats) {
            this.isRenderAdvancedStats = isRenderAdvancedStats;
        }
    }

    public void setSedBasedEncryptionProp(List<Property> sedBasedEncryptionProp) {
        this.sedBasedEncryptionProp = null;
        if (sedBasedEncryptionProp != null) {
            this.sedBasedEncryptionProp = sedBasedEncryptionProp;
        }
    }

    public void setSegmentList(List<SegmentData> segmentList) {

        this.segmentList = null;
        if (segmentList != null) {

            this.segmentList = segmentList;
        }
    }

    /**
     * @param slowTimer
     *            Assigns the slowTimer to slowTimer field.
     */
    public void setSlowTimer(String slowTimer) {
        this.slowTimer = null;
        if (slowTimer != null) {
            this.slowTimer = slowTimer;
        }
    }

    /**
     * @param statusMaxCacheProp
     *            Assigns the statusMaxCacheProp to statusMaxCacheProp field.
     */
    public void setStatusMaxCacheProp(List<Property> statusMaxCacheProp) {
        this.statusMaxCacheProp = null;
        if (statusMaxCacheProp != null) {
            this.statusMaxCacheProp = statusMaxCacheProp;
        }
    }

    /**
     * Sets whether the controller supports smart array.
     * 
     * @param smartArrayController
     *            the smartArrayController to set
     */
    public void setSmartArrayController(boolean smartArrayController) {
        if (this.smartArrayController != smartArrayController) {
            this.smartArrayController = smartArrayController;
        }
    }

    /**
     * @param statusMemberDevices
     *            Assigns the statusMemberDevices to statusMemberDevices field.
     */
    public void setStatusMemberDevices(List<Property> statusMemberDevices) {
        this.statusMemberDevices = null;
        if (statusMemberDevices != null) {
            this.statusMemberDevices = statusMemberDevices;
        }
    }

    /**
     * @param verifyTimer
     *            Assigns the verifyTimer to verifyTimer field.
     */
    public void setVerifyTimer(String verifyTimer) {
        this.verifyTimer = null;
        if (verifyTimer != null) {
            this.verifyTimer = verifyTimer;
        }
    }

    /**
     * @param writeCacheStr
     *            Assigns the writeCacheStr to writeCacheStr field.
     */
    public void setWriteCacheStr(String writeCacheStr) {
        this.writeCacheStr = null;
        if (writeCacheStr != null) {
            this.writeCacheStr = writeCacheStr;
        }
    }

    public String getVolatileKey() {
        return volatileKey;
    }

    public void setVolatileKey(String volatileKey) {
        this.volatileKey = null;
        if (volatileKey != null) {
            this.volatileKey = volatileKey;
        }
    }

    public String getVolatileKeyWithBackup() {
        return volatileKeyWithBackup;
    }

    public void setVolatileKeyWithBackup(String volatileKeyWithBackup) {
        this.volatileKeyWithBackup = null;
        if (volatileKeyWithBackup != null) {
            this.volatileKeyWithBackup = volatileKeyWithBackup;
        }
    }

    /**
     * Checks if the Controller supports Software RAID
     * 
     * @return softwareRAIDSupport
     */
    public boolean isSoftwareRAIDSupport() {
        return softwareRAIDSupport;
    }

    /**
     * @param softwareRAIDSupport
     *            the softwareRAIDSupport to set
     */
    public void setSoftwareRAIDSupport(boolean softwareRAIDSupport) {
        // Only initProperties sets this to true from the drive. searchNode reads it, so it must be
        // set before initPDProps runs.
        if (this.softwareRAIDSupport != softwareRAIDSupport) {
            this.softwareRAIDSupport = softwareRAIDSupport;
        }
    }
}
