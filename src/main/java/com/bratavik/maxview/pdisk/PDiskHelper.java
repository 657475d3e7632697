/*
 * Builds the rows shown for one physical drive: each init method reads a CcodeHardDrive, turns its
 * readings into Property rows from PropertyObjectFactory and appends them to a list that the
 * getters expose. init stores the drive and, when it has a system, adds its used, unused and total
 * sizes into per-adapter totals in GUIDataModel. initProperties clears the lists, uses adapter
 * features and the XLR state to pick the short unconfigured summary or the full builders, and ends
 * with the factory swap. Task, erase, failure and temperature flags are set while the summary rows
 * are built. showDetailDialog fills the event dialog with the newest matching event.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.SanitizeMethod;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.heron.HeronPropertiesPanelExtensions;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.event.EventPanBean;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PDSegmentData;
import com.bratavik.maxview.helper.SmartDataList;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.MountPoint;

import jakarta.faces.event.ActionEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.primefaces.model.TreeNode;

/**
 * This class builds the display property lists for one physical drive. Each init method clears its
 * own list before refilling it, and initProperties decides which of them run.
 */
public class PDiskHelper extends BasicHelper implements IHelper {

    /**
     * Set once in the static block at the end of the class. Trace calls follow each successful
     * list add, and debug calls mark the returns taken when a system lookup gives null.
     */
    private static final MaxViewLogger LOGGER;
    /**
     * These codes are passed with the matching property to MaxviewUtil.getDeviceAlertDetails. They
     * are built unmodifiable in the static block, so callers cannot change them.
     */
    public static final List<Integer> statusAlertCode;

    /**
     * Used only with the erase pattern row that initPhysicalDeviceTaskProperties adds to the task
     * name list, and it holds a single code.
     */
    public static final List<Integer> erasePatternAlertCode;
    /**
     * Used with the drive configuration type row, which initPDSummaryTabChangeableProperties adds
     * on every full summary build whatever the adapter features.
     */
    public static final List<Integer> configurationTypeAlertCode;
    /**
     * Used with the 56-day warning row of the SSD list. That row needs a non-spinning drive,
     * non-blank warning text and feature 203.
     */
    public static final List<Integer> fiftySixDaysWarningAlertCode;
    /**
     * Used with the firmware level row of the non-changeable summary. The lookup sits on the right
     * of the feature 203 test, so these codes are consulted only when that feature is present.
     */
    public static final List<Integer> firmwareLevelAlertCode;
    /**
     * Used with the RIS configuration row of the settings list. That row is added on every
     * settings build that is not cut short while the mount row is parsed.
     */
    public static final List<Integer> risDataAlertCode;
    /**
     * Used with the SMART trip wear-out row of the SSD list, which is built only when the drive
     * reports non-blank wear-out text.
     */
    public static final List<Integer> smartTripWearOutAlertCode;
    /**
     * Used with the usage remaining row of the SSD list; both codes go with that one row.
     */
    public static final List<Integer> usageRemainingAlertCode;

    /**
     * Used with the XLR configuration state row in both layouts. The full layout puts that row in
     * the changeable summary, and the unconfigured layout puts it in the non-changeable summary.
     */
    public static final List<Integer> xlrConfigurationAlertCode;
    /**
     * Used only by the unconfigured summary, with the unmanaged OS boot drive row that needs
     * feature 327.
     */
    public static final List<Integer> unmanagedOSBootDriveAlertCode;
    /**
     * Used with the drive depopulation status row, which needs feature 331 and a drive that
     * reports depopulation support.
     */
    public static final List<Integer> driveDepopulationAlertCode;
    /**
     * The drive every builder reads. Only init, initPDSmartData and isFailedDisk test it for null.
     * Every other method that calls into it assumes it is set, so a helper made with the
     * no-argument constructor needs init or setDrive first.
     */
    private CcodeHardDrive drive;
    private List<Property> pdpropDev = new ArrayList<>();
    /**
     * Holds the per-phy link-rate rows from initPDPhyProps, four rows per phy. The unconfigured
     * layout empties it again after initProperties has already cleared it.
     */
    private List<Property> inter = new ArrayList<>();
    private List<Property> statusProps = new ArrayList<>();
    private List<Property> pdSizesumm = new ArrayList<>();
    private List<Property> pdMemberOfLogicalsList = new ArrayList<>();
    private List<Property> pdMemberOfArrayList = new ArrayList<>();
    private List<Property> sparedLogicalsList = new ArrayList<>();
    private List<Property> sparedArraysList = new ArrayList<>();
    /**
     * Holds the task name row and then the erase pattern row, both rebuilt together by
     * initPhysicalDeviceTaskProperties.
     */
    private List<Property> progressTaskNamePropsList = new ArrayList<>();
    /**
     * Holds the single task percentage row. The progress number travels in the row's int value,
     * not in its text value.
     */
    private List<Property> progressTaskPropsList = new ArrayList<>();
    /**
     * initProperties clears this list in place, but the settings builder then swaps in a new list
     * through setPhysicalMountList. A reference taken before a pass therefore sees only the clear,
     * not the new entries.
     */
    private List<MountPoint> physicalMountList = new ArrayList<>();
    /**
     * Counter rows appended by initPhysicalErrorCounter, one per drive counter, always in the same
     * order.
     */
    private List<Property> deviceErrorCounterList = new ArrayList<>();
    private ArrayList<PDSegmentData> pdSegInfo = new ArrayList<>();
    /**
     * The SMART rows. initPDSmartData rebuilds them every time getSmartData is read, and
     * initProperties also clears them.
     */
    private List<SmartDataList> smartData = new ArrayList<>();
    /**
     * This is a shared scratch slot reused for each row. Every row must start with a fresh
     * getPropertyObject call, or setting values would change the row already added.
     */
    private Property prop;
    /**
     * These scalars are volatile, so a value written while the lists are built is visible to other
     * threads. The lists themselves have no such guarantee.
     */
    private volatile Double totalSize;
    private volatile Double usedSize;
    private volatile Double unusedSize;
    private volatile String unusedSize_With_String;
    private volatile String displayUnit;
    private volatile String totalSize_With_String;
    private volatile String usedSize_With_String;
    private volatile boolean isRenderAdvancedStats;
    /**
     * Written from the same GUIDataModel job key by both the changeable summary builder and the
     * task builder during a full pass.
     */
    private volatile boolean taskInProgress;
    /**
     * Starts empty and is set from the drive's system by init and initProperties.
     * initSpaceOfHardDrive builds its GUIDataModel keys from it, so it must be set before that
     * call, which init does.
     */
    private String serverName = "";
    /**
     * initProperties only ever sets this to true, under feature 203. Once set, it stays true for
     * later drives handled by the same helper unless the setter is called.
     */
    private volatile boolean smartArrayController;
    /**
     * Null until the settings builder first runs. After that it holds one of the four boot labels
     * or "Unknown".
     */
    private volatile String bootDeviceStr;
    private volatile boolean hasRISConfig;
    /**
     * Cleared on every full summary build; only setHasDeadMetaData can make it true.
     */
    private volatile boolean hasDeadMetaData;
    private volatile boolean hasDeadChunks;
    /**
     * Recomputed on every full summary build from the smart-array status text and the bundle's
     * predictive failure text.
     */
    private volatile boolean predictiveFailure;
    private volatile String encodeData;
    private volatile boolean smartPollEnabled;
    /**
     * Written only through setThresholdTemperatureWaring by showOrHideTemperatureWarning. No
     * branch there leaves both this flag and thresholdTemperatureExceeded true.
     */
    private volatile boolean thresholdTemperatureWarning;
    private volatile boolean thresholdTemperatureExceeded;
    private volatile boolean eraseCompletedDrive;
    /**
     * Set on each full summary build when either status string contains "queued" in any case.
     */
    private volatile boolean driveQueuedForErase;
    private volatile boolean driveEraseInProgress;
    /**
     * Reset to false at the start of initProperties and set true under features 203 and 259. When
     * true, the boot type row and the WWN row are left out.
     */
    private volatile boolean softwareRAIDSupported;
    /**
     * Both constructors create these six tab lists, so their getters return an empty list, not
     * null, before the first build.
     */
    private List<Property> physicalDeviceSummaryTabNonChangeablePropertiesList;
    private List<Property> physicalDeviceSummaryTabChangeablePropertiesList;
    private List<Property> physicalDevicePropertiesTabNonChangeableGeneralPropertiesList;
    private List<Property> physicalDevicePropertiesTabChangeableSettingPropertiesList;
    private List<Property> physicalDevicePropertiesTabChangeableSEDSettingPropertiesList;
    private List<Property> physicalDevicePropertiesTabChangeableSSDSettingPropertiesList;
    /**
     * In the full layout, initProperties sets this false and then true if the SED or the SSD list
     * is built in that pass. The unconfigured layout does not touch it.
     */
    private volatile boolean renderThirdOutputPanel;
    /**
     * Recomputed at the start of each initProperties call that gets past the system check.
     */
    private volatile boolean smartPollingDisabled;
    /**
     * Cached by renderDiskPartition(), which recomputes it on each call. isRenderDiskPartition
     * only returns the last stored value.
     */
    private volatile boolean renderDiskPartition;
    /**
     * After a build it holds only "Configured", "Unconfigured" or "Not Available", collapsed from
     * the drive's longer state text.
     */
    private volatile String xlrConfigurationState;
    /**
     * The drive's XLR label, or "Not Available" when the drive gives null. It is set by whichever
     * summary builder adds the label row.
     */
    private volatile String xlrLabel;

    /**
     * Leaves drive null and computes no sizes. init or setDrive must run before initProperties or
     * any other method that calls into the drive.
     */
    public PDiskHelper() {
        this.physicalDeviceSummaryTabNonChangeablePropertiesList = new ArrayList<>();
        this.physicalDeviceSummaryTabChangeablePropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabChangeableSettingPropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList = new ArrayList<>();
    }

    /**
     * A null drive is accepted; init then stores null and computes no sizes.
     */
    public PDiskHelper(final CcodeHardDrive drive) {
        // The lists are created before init runs, so they exist even when init returns early for a
        // drive without a system.
        this.physicalDeviceSummaryTabNonChangeablePropertiesList = new ArrayList<>();
        this.physicalDeviceSummaryTabChangeablePropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabChangeableSettingPropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList = new ArrayList<>();
        this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList = new ArrayList<>();
        if (drive != null) {
            PDiskHelper.LOGGER.trace("drive is not null");
        }
        // Construction therefore already computes the sizes and adds this drive into the shared
        // GUIDataModel totals. The row lists stay empty until initProperties is called.
        this.init(drive);
    }

    /**
     * Every field carries the "agentEventNotFound" text except the description, which uses the
     * threshold temperature warning message.
     */
    public AlertData createNotDefinedAlert() {
        // The not-found text comes from JCRMUtil.nls, while the description comes from the
        // MaxviewUtil bundle.
        final String eventNotFound = JCRMUtil.nls("agentEventNotFound");
        final String eventDescription = MaxviewUtil.getMsgNls().getString("physicalDeviceThresholdTemperatureWarning");
        // AlertData takes server, severity, description, date, source and component in that order,
        // as in showDetailDialog. Only the third slot carries a different text here.
        return new AlertData(eventNotFound, eventNotFound, eventDescription, eventNotFound, eventNotFound, eventNotFound);
    }

    /**
     * Returns null until the settings builder has run once.
     */
    public String getBootDeviceStr() {
        return this.bootDeviceStr;
    }

    public List<Property> getDeviceErrorCounterList() {
        // Each list getter returns the live list, not a copy, so callers see initProperties clear
        // and refill it in place.
        return this.deviceErrorCounterList;
    }

    public String getDisplayUnit() {
        return this.displayUnit;
    }

    public String getEncodeData() {
        return this.encodeData;
    }

    public List<Property> getInter() {
        return this.inter;
    }

    /**
     * Returns null for a null or empty list. isAfter is strict, so on equal dates the earliest
     * entry in the list wins.
     */
    private RaidEvent getLatestEvent(final List<RaidEvent> eventListIn) {
        if (eventListIn == null) {
            PDiskHelper.LOGGER.trace("eventListInArray[0] is null");
        }
        RaidEvent latestEvent = null;
        if (eventListIn == null) {
            PDiskHelper.LOGGER.trace("eventListInArray[0] is null, returning");
            return latestEvent;
        }
        // The first entry seeds the search, and each later entry replaces it only when it is
        // strictly newer, so one pass over the list gives the result. Example: dates of 10:00,
        // 12:00 and 12:00 select the entry at index 1.
        if (!eventListIn.isEmpty()) {
            latestEvent = eventListIn.get(0);
            for (int eventCount = 1; eventCount < eventListIn.size(); ++eventCount) {
                final RaidEvent nextEvent = eventListIn.get(eventCount);
                if (nextEvent.getEventDate().isAfter(latestEvent.getEventDate())) {
                    latestEvent = eventListIn.get(eventCount);
                }
            }
        }
        return latestEvent;
    }

    /**
     * This assumes the tree root's first child's first child holds the ManagedSystem. A shallower
     * tree throws IndexOutOfBoundsException.
     */
    public ManagedSystem getManagedSystem() {
        // treeBean is looked up by name on each call, so the result follows the tree as it stands
        // at that moment.
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        final TreeNode systemNode = treeBean.getRoot();
        // Index 0 at both levels takes the first child, so with several systems under the root
        // only the first one's ManagedSystem is returned. The node data must be a MaxViewNode
        // whose raid object is a ManagedSystem, or a cast throws ClassCastException.
        return (ManagedSystem) ((MaxViewNode) ((TreeNode) ((TreeNode) systemNode.getChildren().get(0)).getChildren().get(0)).getData()).getRaidObject();
    }

    public List<Property> getPdMemberOfArrayList() {
        return this.pdMemberOfArrayList;
    }

    public List<Property> getPdMemberOfLogicalsList() {
        return this.pdMemberOfLogicalsList;
    }

    public List<Property> getPdpropDev() {
        return this.pdpropDev;
    }

    public List<PDSegmentData> getPdSegInfo() {
        return this.pdSegInfo;
    }

    public List<Property> getPhysicalDevicePropertiesTabChangeableSEDSettingPropertiesList() {
        return this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList;
    }

    public List<Property> getPhysicalDevicePropertiesTabChangeableSettingPropertiesList() {
        return this.physicalDevicePropertiesTabChangeableSettingPropertiesList;
    }

    public List<Property> getPhysicalDevicePropertiesTabChangeableSSDSettingPropertiesList() {
        return this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList;
    }

    public List<Property> getPhysicalDevicePropertiesTabNonChangeableGeneralPropertiesList() {
        return this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList;
    }

    public List<Property> getPhysicalDeviceSummaryTabChangeablePropertiesList() {
        return this.physicalDeviceSummaryTabChangeablePropertiesList;
    }

    public List<Property> getPhysicalDeviceSummaryTabNonChangeablePropertiesList() {
        return this.physicalDeviceSummaryTabNonChangeablePropertiesList;
    }

    public List<MountPoint> getPhysicalMountList() {
        return this.physicalMountList;
    }

    /**
     * Unknown job types return an empty string. Type 12 needs drive to be set, because it reads
     * the adapter and the erase pattern.
     */
    public String getProgressString(final int jobType) {
        String progressString = "";
        // Types 18, 3, 1 and 5 map to fixed bundle labels. Type 12 depends on adapter feature 203
        // and on the drive's erase pattern.
        switch (jobType) {
            case 18: {
                progressString = JCRMUtil.nls("agentInfoATASecureEraseTaskString");
                break;
            }
            case 3: {
                progressString = JCRMUtil.nls("agentInfoVerifyWithFixTaskString");
                break;
            }
            case 1: {
                progressString = JCRMUtil.nls("agentInfoClearTaskString");
                break;
            }
            case 5: {
                progressString = JCRMUtil.nls("agentInfoVerifyTaskString");
                break;
            }
            case 12: {
                // Inside initProperties the task builder runs only under feature 203, so on that
                // path case 12 always takes the erase pattern switch below.
                if (this.drive.getAdapter().supports(203)) {
                    // Erase pattern 7 shows a fixed label; every other known pattern shows its
                    // SanitizeMethod name, and unknown patterns show the "na" text.
                    switch (this.drive.getErasePattern()) {
                        case 1:
                            // Example: erase pattern 1 shows the name of SanitizeMethod.ZERO,
                            // while pattern 0 or 8 falls to the default and shows the na text.
                            progressString = SanitizeMethod.ZERO.getName();
                            break;
                        case 5:
                            progressString = SanitizeMethod.BLOCK_ERASE.getName();
                            break;
                        case 4:
                            progressString = SanitizeMethod.CRYPTO_SCRAMBLE.getName();
                            break;
                        case 7:
                            progressString = "Sanitize Erase";
                            break;
                        case 2:
                            progressString = SanitizeMethod.RANDOM_ZERO.getName();
                            break;
                        case 3:
                            progressString = SanitizeMethod.RANDOM_RANDOM_ZERO.getName();
                            break;
                        case 6:
                            progressString = SanitizeMethod.OVERWRITE.getName();
                            break;
                        default:
                            progressString = JCRMUtil.nls("na");
                            break;
                    }
                    // This break also leaves case 12, so the fallback label below is used only
                    // when feature 203 is absent.
                    break;
                }
                // Without the erase pattern feature this job is shown as an ATA secure erase
                progressString = JCRMUtil.nls("agentInfoATASecureEraseTaskString");
                break;
            }
        }
        return progressString;
    }

    public List<Property> getProgressTaskNamePropsList() {
        return this.progressTaskNamePropsList;
    }

    public List<Property> getProgressTaskPropsList() {
        return this.progressTaskPropsList;
    }

    public List<SmartDataList> getSmartData() {
        this.initPDSmartData();
        return this.smartData;
    }

    public List<Property> getSparedArraysList() {
        return this.sparedArraysList;
    }

    public List<Property> getSparedLogicalsList() {
        return this.sparedLogicalsList;
    }

    public List<Property> getStatusProps() {
        return this.statusProps;
    }

    public Double getTotalSize() {
        return this.totalSize;
    }

    public String getTotalSize_With_String() {
        return this.totalSize_With_String;
    }

    public Double getUnusedSize() {
        return this.unusedSize;
    }

    public String getUnusedSize_With_String() {
        return this.unusedSize_With_String;
    }

    public Double getUsedSize() {
        return this.usedSize;
    }

    public String getUsedSize_With_String() {
        return this.usedSize_With_String;
    }

    public boolean hasDeadChunks() {
        return this.hasDeadChunks;
    }

    public boolean hasDeadMetaData() {
        return this.hasDeadMetaData;
    }

    /**
     * Boolean.valueOf(String) is true only for "true" in any case, so "TRUE" counts but "Yes" or a
     * null string give false. Spinning drives always return false.
     */
    public boolean hasFiftySixDaysRemainingWarningForSSD() {
        if (this.drive.isNonSpinning()) {
            if (Boolean.valueOf(this.drive.isFiftySixDaysWarning())) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public boolean hasRISConfig() {
        return this.hasRISConfig;
    }

    public boolean hasSmartTripWearOutWarningForSSD() {
        // Follows the same rule as the 56-day check. A spinning drive always gives false, and a
        // non-spinning drive gives true only when its wear-out text equals "true" in any case.
        if (this.drive.isNonSpinning()) {
            if (Boolean.valueOf(this.drive.getSsdSmartTripWearout())) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * drive is stored before the system check, so getters see the new drive even when getSystem()
     * is null. In that case serverName and the size fields keep their previous values.
     */
    public final void init(final CcodeHardDrive drive) {
        if (drive != null) {
            PDiskHelper.LOGGER.trace("drive is not null");
        }
        this.drive = drive;
        if (drive != null) {
            final RaidSystem system = drive.getSystem();
            if (system == null) {
                PDiskHelper.LOGGER.debug("drive.getSystem() method returns null value");
                return;
            }
            // serverName must be set before initSpaceOfHardDrive, because that method builds its
            // GUIDataModel keys from it.
            this.serverName = system.getServerName();
            // The sizes and the shared totals are computed here once per init call. initProperties
            // never recomputes them, so a later change in the drive's segments shows only after
            // another init.
            this.initSpaceOfHardDrive();
        }
    }

    /**
     * The list is rebuilt from scratch. Each phy adds a header row named by phy ID with an empty
     * value, then its negotiated, logical and maximum link rates. Without feature 203 no rows are
     * added.
     */
    private void initPDPhyProps() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Cleared here as well as in initProperties, so calling this method twice in a row does
        // not duplicate rows.
        this.inter.clear();
        // Only the null check uses getSasPhys(); the rows themselves come from getPhys().
        if (this.drive.getSasPhys() != null) {
            // getPhys returns a raw Iterator, so each element is cast to SASPhy. Any other element
            // type throws ClassCastException.
            final Iterator iter = this.drive.getPhys();
            while (iter.hasNext()) {
                final SASPhy phy = (SASPhy) iter.next();
                // phyID is a message with one argument, the phy number as text, so phy 3 fills
                // that argument with "3".
                final String phyString = JCRMUtil.nls("phyID", new String[] { Integer.toString(phy.getPhyID()) });
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(phyString);
                if (this.drive.getAdapter().supports(203)) {
                    // The empty-value header groups the three rate rows under the phy label. Two
                    // phys give eight rows: header, negotiated, logical and maximum for the first
                    // phy, then the same four for the second.
                    this.prop.setValue("");
                    if (this.inter.add(this.prop)) {
                        PDiskHelper.LOGGER.trace("Added the element");
                    }
                    this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                    this.prop.setName(MaxviewUtil.getMsgNls().getString("physicalLinkRate"));
                    // The three rates come from the phy's display getters, so they are already
                    // text and need no mapping here.
                    this.prop.setValue(phy.getDisplayNegotiatedLinkRate());
                    if (this.inter.add(this.prop)) {
                        PDiskHelper.LOGGER.trace("Added the element");
                    }
                    this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                    this.prop.setName(MaxviewUtil.getMsgNls().getString("logicalLinkRate"));
                    this.prop.setValue(phy.getDisplayNegotiatedLogicalLinkRate());
                    if (this.inter.add(this.prop)) {
                        PDiskHelper.LOGGER.trace("Added the element");
                    }
                    this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                    this.prop.setName(MaxviewUtil.getMsgNls().getString("maximumLinkRate"));
                    this.prop.setValue(phy.getDisplayNegotiatedPhyMaximunLinkRate());
                    if (this.inter.add(this.prop)) {
                        PDiskHelper.LOGGER.trace("Added the element");
                    }
                }
            }
        }
    }

    /**
     * Self-encrypting drives get four rows plus up to two foreign-key rows, each shown only when
     * its identifier is non-null. Other drives always get the same six rows set to "Not
     * Available".
     */
    private void initPDPropertiesTabAdditionalSEDSettingAndStatusProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.clear();
        // Both branches use the same first four row names, so the page sees the same labels for
        // self-encrypting and other drives.
        if (this.drive.isSelfEncryptingDrive()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveStatus"));
            if (this.drive.isSelfEncryptingDrive()) {
                final int sedSecurityStatus = this.drive.getSedSecurityStatus();
                // A negative security status is shown as "Not Available"; zero and above go
                // through getSEDSecurityStatus.
                if (sedSecurityStatus >= 0) {
                    // getSEDSecurityStatus turns the non-negative code into display text; the raw
                    // code itself is never shown.
                    this.prop.setValue(MaxviewUtil.getSEDSecurityStatus(sedSecurityStatus));
                } else {
                    this.prop.setValue("Not Available");
                }
            } else {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveStatusTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("encryptionQualificationStatus"));
            // The qualification status is shown exactly as the drive reports it, with no null
            // check or mapping.
            this.prop.setValue(this.drive.getSedQualStatus());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptionQualificationStatusTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("originalFactoryState"));
            // The factory state uses the literal texts "True" and "False" rather than bundle
            // texts.
            if (this.drive.isOriginalFactoryState()) {
                this.prop.setValue("True");
            } else {
                this.prop.setValue("False");
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("originalFactoryStateTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("sedOwnershipStatus"));
            this.prop.setValue(this.drive.getSedOwnershipStatus());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedOwnershipStatusTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            // A null identifier leaves its row out, so a self-encrypting drive gets four, five or
            // six rows here.
            if (this.drive.getForeignKeyIdentifier() != null) {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(MaxviewUtil.getMsgNls().getString("foreignKeyIdentifier"));
                this.prop.setValue(this.drive.getForeignKeyIdentifier());
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("foreignKeyIdentifierTooltip"));
                if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
            if (this.drive.getForeignResetKeyIdentifier() != null) {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(MaxviewUtil.getMsgNls().getString("foreignResetKeyIdentifier"));
                this.prop.setValue(this.drive.getForeignResetKeyIdentifier());
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("foreignResetKeyIdentifierTooltip"));
                if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
        } else {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveStatus"));
            this.prop.setValue("Not Available");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveStatusTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("encryptionQualificationStatus"));
            this.prop.setValue("Not Available");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptionQualificationStatusTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("originalFactoryState"));
            this.prop.setValue("Not Available");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("originalFactoryStateTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("sedOwnershipStatus"));
            this.prop.setValue("Not Available");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedOwnershipStatusTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("foreignKeyIdentifier"));
            this.prop.setValue("Not Available");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("foreignKeyIdentifierTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("foreignResetKeyIdentifier"));
            this.prop.setValue("Not Available");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("foreignResetKeyIdentifierTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
    }

    /**
     * SSDs get up to five rows. Usage remaining, SMART trip wear-out and the 56-day warning are
     * added only with feature 203, and the last two also need non-blank drive text. Other drives
     * always get five "Not Applicable" rows.
     */
    private void initPDPropertiesTabAdditionalSSDSettingAndStatusProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.clear();
        if (this.drive.isNonSpinning()) {
            // Power-on hours are shown as the drive reports them. The same text is tested for "0"
            // in the next two rows.
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("powerOnHours"));
            this.prop.setValue(this.drive.getPowerOnHours());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryPowerOnHoursToolTip"));
            if (this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("usageRemaining"));
            // With feature 259, zero power-on hours shows "Not Available". A numeric usage is
            // suffixed with "%", for example "87" becomes "87%", while non-numeric text is passed
            // through as is.
            if ("0".equals(this.drive.getPowerOnHours()) && this.drive.getAdapter().supports(259)) {
                this.prop.setValue("Not Available");
            } else if (!MaxviewUtil.isNumeric(this.drive.getUsageRemaining())) {
                this.prop.setValue(this.drive.getUsageRemaining());
            } else {
                this.prop.setValue(this.drive.getUsageRemaining() + "%");
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryUsageRemainingToolTip"));
            // The add is on the right of && supports(203), so without that feature the row is
            // built but never added.
            if (this.drive.getAdapter().supports(203) && this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.usageRemainingAlertCode))) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("estimatedLifeRemaining"));
            // Uses the same zero-hours rule as usage remaining, so a drive reporting 0 hours under
            // feature 259 shows "Not Available" in both rows.
            if ("0".equals(this.drive.getPowerOnHours()) && this.drive.getAdapter().supports(259)) {
                this.prop.setValue("Not Available");
            } else if (!MaxviewUtil.isNumeric(this.drive.getEstimatedLifeRemainingBasedOnWorkloadToDate())) {
                this.prop.setValue(this.drive.getEstimatedLifeRemainingBasedOnWorkloadToDate());
            } else {
                // A numeric estimate is suffixed with " day(s)", for example "120" becomes "120
                // day(s)".
                this.prop.setValue(this.drive.getEstimatedLifeRemainingBasedOnWorkloadToDate() + " day(s)");
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryEstimatedLifeRemainingToolTip"));
            // Unlike the usage and warning rows, this row is added with no feature test and no
            // alert lookup.
            if (this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            // Null or blank wear-out text skips the row. Power-on hours and estimated life are
            // always present, so an SSD list holds between two and five rows.
            final String ssdSmartTripWearout = this.drive.getSsdSmartTripWearout();
            if (ssdSmartTripWearout != null && !ssdSmartTripWearout.trim().isEmpty()) {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(MaxviewUtil.getMsgNls().getString("smartTripWearOut"));
                // convertStringToSentenceCase reformats the drive's text for display; the raw text
                // is used only for the blank test.
                this.prop.setValue(MaxviewUtil.convertStringToSentenceCase(ssdSmartTripWearout));
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummarySSDSmartTripWearoutToolTip"));
                if (this.drive.getAdapter().supports(203) && this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.smartTripWearOutAlertCode))) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
            // The row is skipped when this text is null or blank, using the same test as the
            // wear-out text above.
            final String ssdHas56DayWarning = this.drive.isFiftySixDaysWarning();
            if (ssdHas56DayWarning != null && !ssdHas56DayWarning.trim().isEmpty()) {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(MaxviewUtil.getMsgNls().getString("fiftySixDaysWarning"));
                this.prop.setValue(MaxviewUtil.convertStringToSentenceCase(ssdHas56DayWarning));
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("fiftySixDaysWarningToolTip"));
                if (this.drive.getAdapter().supports(203) && this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.fiftySixDaysWarningAlertCode))) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
        } else {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("powerOnHours"));
            // Spinning drives get literal "Not Applicable" rows with the same five names and
            // tooltips as the SSD rows, and no alert lookup.
            this.prop.setValue("Not Applicable");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryPowerOnHoursToolTip"));
            if (this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("usageRemaining"));
            this.prop.setValue("Not Applicable");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryUsageRemainingToolTip"));
            if (this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("estimatedLifeRemaining"));
            this.prop.setValue("Not Applicable");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryEstimatedLifeRemainingToolTip"));
            if (this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("smartTripWearOut"));
            this.prop.setValue("Not Applicable");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummarySSDSmartTripWearoutToolTip"));
            if (this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("fiftySixDaysWarning"));
            this.prop.setValue("Not Applicable");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("fiftySixDaysWarningToolTip"));
            if (this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
    }

    /**
     * Rotational speed, NCQ, sanitize lock and anti-freeze rows appear only without feature 259.
     * Sanitize erase support and SED capability rows always appear.
     */
    private void initPDPropertiesTabGeneralNonChangableProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.clear();
        // Under feature 259 these three rows are skipped, so the list then begins with the SKU row
        // or the sanitize erase row.
        if (!this.drive.getAdapter().supports(259)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            // This row name is a literal, unlike the bundle names of the other rows.
            this.prop.setName("Rotational Speed");
            // The speed must be non-null. "0" shows "Not Available", "Not Applicable" (any case)
            // is passed through, and anything else gets the rpm suffix, for example "7200 rpm".
            if (this.drive.getRotationalSpeed().equals("0")) {
                this.prop.setValue("Not Available");
            } else if (this.drive.getRotationalSpeed().equalsIgnoreCase("Not Applicable")) {
                this.prop.setValue(this.drive.getRotationalSpeed());
            } else {
                this.prop.setValue(this.drive.getRotationalSpeed() + " " + MaxviewUtil.getMsgNls().getString("rpm"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryRotationalSpeedToolTip").toString());
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("ncqSupported"));
            // NCQ support and NCQ status are separate rows. Support shows the true and false
            // texts, and status shows the enabled and disabled texts.
            final String isNCQSupported = this.drive.isNCQSupported() ? MaxviewUtil.getMsgNls().getString("true") : MaxviewUtil.getMsgNls().getString("false");
            this.prop.setValue(isNCQSupported);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceNCQSupportedToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            // This name comes from JCRMUtil.nls, while most names here come from
            // MaxviewUtil.getMsgNls.
            this.prop.setName(JCRMUtil.nls("sataNCQStatus"));
            if (this.drive.isSataNCQStatusEnabled()) {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("enabled"));
            } else {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("disabled"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceNCQStatusToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        // The SKU and part number rows appear only for drives with OEM extended data. Either value
        // being null shows the notAvailable text instead.
        if (this.drive.isOemExtendedDriveDataSupport()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("driveSKUNumber"));
            if (this.drive.getSKUNumber() != null) {
                this.prop.setValue(this.drive.getSKUNumber());
            } else {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveSKUNumberToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("drivePartNumber"));
            if (this.drive.getPartNumber() != null) {
                this.prop.setValue(this.drive.getPartNumber());
            } else {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("drivePartNumberToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        // The sanitize erase row is added for every drive, whatever the adapter features.
        this.prop.setName(MaxviewUtil.getMsgNls().getString("sanitizeEraseSupport"));
        if (this.drive.isSanitizeEraseSupport()) {
            this.prop.setValue(MaxviewUtil.getMsgNls().getString("supported"));
        } else {
            this.prop.setValue(MaxviewUtil.getMsgNls().getString("notsupported"));
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("sanitizeEraseSupportToolTip"));
        if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        if (!this.drive.getAdapter().supports(259)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            // Both sanitize lock rows use the same supported and notsupported texts as the erase
            // row above.
            this.prop.setName(MaxviewUtil.getMsgNls().getString("sanitizeLockFreeze"));
            if (this.drive.isSanitizeLockFreezeSupport()) {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("supported"));
            } else {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("notsupported"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("sanitizeLockFreezeSupportToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("sanitizeLockAntiFreeze"));
            if (this.drive.isSanitizeLockAntiFreezeSupport()) {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("supported"));
            } else {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("notsupported"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("sanitizeAntiLockFreezeSupportToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveCapability"));
        // The capability row is always added. The SED type row after it is added only for
        // self-encrypting drives.
        if (this.drive.isSelfEncryptingDrive()) {
            this.prop.setValue(MaxviewUtil.getMsgNls().getString("selfEncryptionDrive"));
        } else {
            this.prop.setValue(MaxviewUtil.getMsgNls().getString("none"));
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveCapabilityTooltip"));
        if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        if (this.drive.isSelfEncryptingDrive()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("sedType"));
            // SED type 0 is Opal, 1 is Enterprise and 2 is InCompatible; any other code shows "Not
            // Applicable".
            switch (this.drive.getSedType()) {
                case 0: {
                    this.prop.setValue("Opal");
                    break;
                }
                case 1: {
                    this.prop.setValue("Enterprise");
                    break;
                }
                case 2: {
                    this.prop.setValue("InCompatible");
                    break;
                }
                default: {
                    this.prop.setValue("Not Applicable");
                    break;
                }
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedTypeTooltip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        // Both LUN rows need feature 275 and a multi-actuator drive. The values are the raw
        // integers as text, so a count of 2 and an ID of 1 show "2" and "1".
        if (this.drive.getAdapter().supports(275) && this.drive.isMultiActuatorDrive()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("multiActuatorDriveLUNCount"));
            final int multiActuatorDriveLUNCount = this.drive.getMultiActuatorDriveLUNCount();
            this.prop.setValue(String.valueOf(multiActuatorDriveLUNCount));
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("multiActuatorDriveLUNCountToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("multiActuatorDriveLUNId"));
            final int multiActuatorDriveLUNId = this.drive.getLunID();
            this.prop.setValue(String.valueOf(multiActuatorDriveLUNId));
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("multiActuatorDriveLUNIdToolTip"));
            if (this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
    }

    private void initPDPropertiesTabGeneralSettingAndStatusProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        this.physicalDevicePropertiesTabChangeableSettingPropertiesList.clear();
        // bootDeviceStr is always recomputed, even when the row is hidden for software RAID, so
        // getBootDeviceStr stays current. Types 1 to 4 are mapped and any other value gives
        // "Unknown".
        if (this.drive.getBootType() == 1) {
            this.bootDeviceStr = "Primary";
        } else if (this.drive.getBootType() == 2) {
            this.bootDeviceStr = "Secondary";
        } else if (this.drive.getBootType() == 3) {
            this.bootDeviceStr = "None";
        } else if (this.drive.getBootType() == 4) {
            this.bootDeviceStr = MaxviewUtil.getMsgNls().getString("primaryAndSecondary");
        } else {
            this.bootDeviceStr = "Unknown";
        }
        // initProperties sets softwareRAIDSupported before this builder runs, so on that path the
        // boot row is hidden exactly when the adapter has feature 259.
        if (!this.isSoftwareRAIDSupported()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("Boot Type");
            this.prop.setValue(this.bootDeviceStr);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryBootTypeToolTip").toString());
            if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        // Under feature 259 both the OS path row and the mounted row are left out.
        if (!this.drive.getAdapter().supports(259)) {
            final String diskName = this.drive.getOperatingSystemDiskName();
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("physicalDeviceOSPath"));
            // The OS disk name must be non-null. When it contains the bus text, the value is the
            // text after the last '(' with the final character dropped, so "X (abc)" gives "abc".
            if (diskName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("na"))) {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
            } else if (diskName.contains(MaxviewUtil.getMsgNls().getString("physicalDeviceBus"))) {
                this.prop.setValue(diskName.substring(diskName.lastIndexOf("(") + 1, diskName.length() - 1));
            } else {
                // A name without the bus text shows notAvailable, not the raw name. The summary's
                // disk name row shows the raw name instead.
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("osPhysicalDiskOSPath"));
            if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        if (!this.drive.getAdapter().supports(259)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            // The row is created before parsing, so each branch below only sets its value.
            this.prop.setName(MaxviewUtil.getMsgNls().getString("mounted"));
            // Without an OS partition the row reads false, and the mount list is not touched even
            // if the drive reports mount text.
            if (this.drive.isContainsOSPartition()) {
                String[] removedSpace = null;
                // A new list is built so that setPhysicalMountList can swap in the complete result
                // in one step after parsing.
                final List<MountPoint> physicalList = new ArrayList<MountPoint>();
                // The na test ignores case. na mount text gives false and skips parsing.
                if (this.drive.getMountPoints().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("na"))) {
                    this.prop.setValue(MaxviewUtil.getMsgNls().getString("false"));
                } else {
                    // This "Dyn" check is case-sensitive, and the branch yields exactly one
                    // MountPoint. The mount point is everything up to and including the last
                    // backslash. With no backslash that prefix is empty and "notAvailable" is
                    // shown instead.
                    if (this.drive.getMountPoints().contains("Dyn")) {
                        String driveMountPoint = this.drive.getMountPoints().substring(0, this.drive.getMountPoints().lastIndexOf("\\") + 1);
                        // The prefix always ends with a backslash when one exists, so an empty
                        // prefix means the text had none.
                        if (driveMountPoint.isEmpty()) {
                            driveMountPoint = MaxviewUtil.getMsgNls().getString("notAvailable");
                        }
                        // Stays null if a converted size is NaN or infinite, and the MountPoint
                        // then gets a null size.
                        String sizeWithUnit = null;
                        // The unit test upper-cases the mount text, but the lastIndexOf below
                        // searches the original text for the bundle's unit string. The two agree
                        // only when that unit appears in the same case in both.
                        if (this.drive.getMountPoints().toUpperCase().contains(MaxviewUtil.getMsgNls().getString("mb"))) {
                            String mountPointSubString;
                            if (this.drive.getMountPoints().contains("\\")) {
                                // The size is the text after the last '\' (or after the last ':'
                                // when there is no backslash), up to two characters before the
                                // unit. It is then trimmed. The exclusive end index is one before
                                // the unit's start, so the character just before the unit is
                                // dropped too.
                                mountPointSubString = this.drive.getMountPoints().substring(this.drive.getMountPoints().lastIndexOf("\\") + 1, this.drive.getMountPoints().lastIndexOf(MaxviewUtil.getMsgNls().getString("mb")) - 1).trim();
                            } else {
                                // If there is no ':' either, lastIndexOf gives -1 and the slice
                                // starts at index 0.
                                mountPointSubString = this.drive.getMountPoints().substring(this.drive.getMountPoints().lastIndexOf(":") + 1, this.drive.getMountPoints().lastIndexOf(MaxviewUtil.getMsgNls().getString("mb")) - 1).trim();
                            }
                            if (mountPointSubString.contains(" ")) {
                                // When the size text has an inner space only its first token is
                                // used. MB is converted to GB by dividing by 1024 and rounded to
                                // at most three decimals by "##.###". Example: "1536" gives 1.5,
                                // and "100" gives 0.098 (0.09765625 rounded).
                                final double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(Double.parseDouble(mountPointSubString.split(" ")[0]) / 1024.0));
                                if (!Double.isInfinite(sizeInDouble) && !Double.isNaN(sizeInDouble)) {
                                    sizeWithUnit = String.valueOf(sizeInDouble) + " " + MaxviewUtil.getMsgNls().getString("gb");
                                }
                            } else {
                                // With no inner space the whole trimmed slice is parsed, so
                                // non-numeric text throws NumberFormatException here.
                                final double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(Double.parseDouble(mountPointSubString) / 1024.0));
                                if (!Double.isInfinite(sizeInDouble) && !Double.isNaN(sizeInDouble)) {
                                    sizeWithUnit = String.valueOf(sizeInDouble) + " " + MaxviewUtil.getMsgNls().getString("gb");
                                }
                            }

                        } else if (this.drive.getMountPoints().toUpperCase().contains(MaxviewUtil.getMsgNls().getString("tb"))) {
                            String mountPointSubString;
                            if (this.drive.getMountPoints().contains("\\")) {
                                // Same slicing as the MB branch, but ending one character before
                                // the tb text.
                                mountPointSubString = this.drive.getMountPoints().substring(this.drive.getMountPoints().lastIndexOf("\\") + 1, this.drive.getMountPoints().lastIndexOf(MaxviewUtil.getMsgNls().getString("tb")) - 1).trim();
                            } else {
                                mountPointSubString = this.drive.getMountPoints().substring(this.drive.getMountPoints().lastIndexOf(":") + 1, this.drive.getMountPoints().lastIndexOf(MaxviewUtil.getMsgNls().getString("tb")) - 1).trim();
                            }
                            if (mountPointSubString.contains(" ")) {
                                // TB is converted to GB by multiplying by 1024. Example: "2" gives
                                // 2048.0, and "1.5" gives 1536.0.
                                final double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(Double.parseDouble(mountPointSubString.split(" ")[0]) * 1024.0));
                                if (!Double.isInfinite(sizeInDouble) && !Double.isNaN(sizeInDouble)) {
                                    sizeWithUnit = String.valueOf(sizeInDouble) + " " + MaxviewUtil.getMsgNls().getString("gb");
                                }
                            } else {
                                final double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(Double.parseDouble(mountPointSubString) * 1024.0));
                                if (!Double.isInfinite(sizeInDouble) && !Double.isNaN(sizeInDouble)) {
                                    sizeWithUnit = String.valueOf(sizeInDouble) + " " + MaxviewUtil.getMsgNls().getString("gb");
                                }
                            }
                        } else {
                            String mountPointSubString;
                            if (this.drive.getMountPoints().contains("\\")) {
                                // With neither an MB nor a TB match the size is taken as already
                                // in GB and shown as the raw text with no parsing or rounding.
                                mountPointSubString = this.drive.getMountPoints().substring(this.drive.getMountPoints().lastIndexOf("\\") + 1, this.drive.getMountPoints().lastIndexOf(MaxviewUtil.getMsgNls().getString("gb")) - 1).trim();
                            } else {
                                // If the gb text is also missing, lastIndexOf gives -1, the end
                                // index becomes -2, and substring throws
                                // StringIndexOutOfBoundsException.
                                mountPointSubString = this.drive.getMountPoints().substring(this.drive.getMountPoints().lastIndexOf(":") + 1, this.drive.getMountPoints().lastIndexOf(MaxviewUtil.getMsgNls().getString("gb")) - 1).trim();
                            }
                            sizeWithUnit = mountPointSubString + " " + MaxviewUtil.getMsgNls().getString("gb");
                        }
                        // The partition number is the last two characters of the mount text,
                        // trimmed, and must parse as an int. For example " 3" gives 3 and "12"
                        // gives 12; anything else throws NumberFormatException.
                        final String partitionNumber = this.drive.getMountPoints().substring(this.drive.getMountPoints().length() - 2).trim();
                        // Trace with an mb text of "MB": "Dyn C:\ 1536 MB 3" gives the prefix "Dyn
                        // C:\", the size slice " 1536" trims to 1536 and becomes 1.5 plus the gb
                        // text, and the last two characters " 3" give partition 3.
                        if (physicalList.add(new MountPoint(driveMountPoint, sizeWithUnit, Integer.parseInt(partitionNumber)))) {
                            PDiskHelper.LOGGER.trace("Added the element");
                        }
                    } else {
                        // This branch reads the system from the adapter, while init and
                        // initProperties read it from the drive.
                        final RaidSystem system = this.drive.getAdapter().getSystem();
                        if (system == null) {
                            PDiskHelper.LOGGER.debug("drive.getAdapter().getSystem() methos returns null value");
                            // Returning here skips not only the mount row but every row after it
                            // in this method, so RIS, PFA, SMART warning, unsupported reason,
                            // encryption and failure reason are all absent from the tab.
                            return;
                        }
                        // The OS name is compared ignoring case. Any other name takes the
                        // six-token branch below.
                        if (system.getOperatingSystem().equalsIgnoreCase("Windows")) {
                            // Windows mount text is normalised so every "Partition Number <n> "
                            // marker becomes "Partition Number;", and the split on ';' gives one
                            // element per partition. The last marker has no trailing whitespace
                            // after trim(), so it stays in the last element, and the split on
                            // "Partition Number" below drops it.
                            final String mountPointRemovedExtraSpace = this.drive.getMountPoints().trim().replaceAll("\\s+", " ");
                            // Example: "C: 100 GB Partition Number 2 D: 512 MB Partition Number 3"
                            // becomes "C: 100 GB Partition Number;D: 512 MB Partition Number 3",
                            // which splits into two elements.
                            final String mountPointConvertedString = mountPointRemovedExtraSpace.replaceAll("Partition Number \\d+\\s", "Partition Number;");
                            final String[] mountPointConvertedStringSplit = mountPointConvertedString.split(";");
                            // The partition number stored is this 1-based running count, not the
                            // number in the text. Example: "C: 100 GB Partition Number 2 D: 512 MB
                            // Partition Number 3" gives ("C:", "100.00 GB", 1) and ("D:", "0.50
                            // GB", 2).
                            int totalCount = 0;
                            for (final String element : mountPointConvertedStringSplit) {
                                // Math.addExact throws ArithmeticException instead of wrapping if
                                // the count would pass Integer.MAX_VALUE.
                                totalCount = Math.addExact(totalCount, 1);
                                final String[] eachPartitionSplit = element.split("Partition Number");
                                // split drops trailing empty strings, so "C: 100 GB " gives three
                                // tokens and so does "D: 512 MB ".
                                final int len = eachPartitionSplit[0].split(" ").length;
                                // Three tokens before the marker mean drive letter, size and unit.
                                // Any other count is read as size and unit only, and the entry is
                                // labelled "Not Available".
                                if (len == 3) {
                                    String sizeWithUnit = "";
                                    // Token 1 must parse as a double, or NumberFormatException
                                    // ends the whole builder before any later row is added.
                                    final double sizeInDecimal = Double.parseDouble(eachPartitionSplit[0].split(" ")[1]);
                                    if (!Double.isInfinite(sizeInDecimal) && !Double.isNaN(sizeInDecimal)) {
                                        // Units are matched case-insensitively and always shown in
                                        // GB with two decimals. MB is divided by 1024 and TB is
                                        // multiplied by 1024, so 512 MB gives "0.50 GB" and 2 TB
                                        // gives "2048.00 GB". An unknown unit leaves the size ""
                                        // but the entry is still added.
                                        if (eachPartitionSplit[0].split(" ")[2].trim().equalsIgnoreCase("MB")) {
                                            sizeWithUnit = String.format("%.2f", sizeInDecimal / 1024.0) + " GB";
                                        } else if (eachPartitionSplit[0].split(" ")[2].trim().equalsIgnoreCase("GB")) {
                                            sizeWithUnit = String.format("%.2f", sizeInDecimal) + " GB";
                                        } else if (eachPartitionSplit[0].split(" ")[2].trim().equalsIgnoreCase("TB")) {
                                            sizeWithUnit = String.format("%.2f", sizeInDecimal * 1024.0) + " GB";
                                        }
                                        // Token 0, for example "C:", becomes the mount point
                                        // label.
                                        if (physicalList.add(new MountPoint(eachPartitionSplit[0].split(" ")[0], sizeWithUnit, totalCount))) {
                                            PDiskHelper.LOGGER.trace("Added the element");
                                        }
                                    }
                                } else {
                                    String sizeWithUnit = "";
                                    // Here token 0 is the size and token 1 the unit, so "512 MB "
                                    // gives a size of "0.50 GB" labelled "Not Available".
                                    final double sizeInDecimal = Double.parseDouble(eachPartitionSplit[0].split(" ")[0]);
                                    if (!Double.isInfinite(sizeInDecimal) && !Double.isNaN(sizeInDecimal)) {
                                        if (eachPartitionSplit[0].split(" ")[1].trim().equalsIgnoreCase("MB")) {
                                            sizeWithUnit = String.format("%.2f", sizeInDecimal / 1024.0) + " GB";
                                        } else if (eachPartitionSplit[0].split(" ")[1].trim().equalsIgnoreCase("GB")) {
                                            sizeWithUnit = String.format("%.2f", sizeInDecimal) + " GB";
                                        } else if (eachPartitionSplit[0].split(" ")[1].trim().equalsIgnoreCase("TB")) {
                                            sizeWithUnit = String.format("%.2f", sizeInDecimal * 1024.0) + " GB";
                                        }
                                        if (physicalList.add(new MountPoint("Not Available", sizeWithUnit, totalCount))) {
                                            PDiskHelper.LOGGER.trace("Added the element");
                                        }
                                    }
                                }
                            }
                        } else {
                            // Non-Windows mount text is read in fixed groups of six
                            // space-separated tokens: mount point, size, unit, two tokens that are
                            // never read, then partition number. Example: "/ 50 GB x y 2" gives
                            // ("/", "50.00 GB", 2). The token count must be a multiple of six or
                            // the index + 5 read throws. A leading space would create an empty
                            // first token and shift every group, and runs of spaces are collapsed
                            // before the split.
                            removedSpace = this.drive.getMountPoints().replaceAll("\\s+", " ").split(" ");
                            // spaceCount moves by six, so groups start at tokens 0, 6, 12 and so
                            // on. Example: a ten-token text makes the second group read index 11
                            // and throw.
                            for (int spaceCount = 0; spaceCount < removedSpace.length; spaceCount += 6) {
                                String sizeWithUnit = "";
                                final double sizeInDecimal = Double.parseDouble(removedSpace[spaceCount + 1]);
                                if (!Double.isInfinite(sizeInDecimal) && !Double.isNaN(sizeInDecimal)) {
                                    // Here the unit is compared case-sensitively with the bundle's
                                    // "mb"/"gb"/"tb" texts. An unmatched unit leaves the size ""
                                    // but still adds the entry.
                                    if (removedSpace[spaceCount + 2].equals(MaxviewUtil.getMsgNls().getString("mb"))) {
                                        sizeWithUnit = String.format("%.2f", sizeInDecimal / 1024.0) + " " + MaxviewUtil.getMsgNls().getString("gb");
                                    } else if (removedSpace[spaceCount + 2].equals(MaxviewUtil.getMsgNls().getString("gb"))) {
                                        sizeWithUnit = String.format("%.2f", sizeInDecimal) + " " + MaxviewUtil.getMsgNls().getString("gb");
                                    } else if (removedSpace[spaceCount + 2].equals(MaxviewUtil.getMsgNls().getString("tb"))) {
                                        sizeWithUnit = String.format("%.2f", sizeInDecimal * 1024.0) + " " + MaxviewUtil.getMsgNls().getString("gb");
                                    }
                                    if (physicalList.add(new MountPoint(removedSpace[spaceCount], sizeWithUnit, Integer.parseInt(removedSpace[spaceCount + 5])))) {
                                        PDiskHelper.LOGGER.trace("Added the element");
                                    }
                                }
                            }
                        }
                    }
                    // The mount list is replaced on every path that parses mount text. With "na"
                    // mount text or no OS partition it is left as initProperties cleared it.
                    this.setPhysicalMountList(physicalList);
                    // The drive is reported as mounted unless its only partition is the reserved
                    // one, even when parsing produced no MountPoint entries.
                    if (this.drive.isContainsOnlyReservedPartition()) {
                        // The reserved-only test runs after the list is stored, so such a drive
                        // shows false even when its mount list holds entries.
                        this.prop.setValue(MaxviewUtil.getMsgNls().getString("false"));
                    } else {
                        this.prop.setValue(MaxviewUtil.getMsgNls().getString("true"));
                    }
                }
            } else {
                // Without an OS partition the row reads false even if the drive reports mount
                // text.
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("false"));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryMountPointsToolTip").toString());
            if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }

        // This row and those after it are added for every drive that reaches this point, on any
        // adapter feature set.
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("hasRISConfig"));
        final String hasRISConfig = this.drive.hasRISConfig() ? MaxviewUtil.getMsgNls().getString("true") : MaxviewUtil.getMsgNls().getString("false");
        this.prop.setValue(hasRISConfig);
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("hasRISConfigToolTip"));
        // The row added is whatever getDeviceAlertDetails returns for this row together with the
        // RIS alert codes.
        if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.risDataAlertCode))) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // The support text is chosen before the row is built, so both feature branches below can
        // use it.
        final String pfaSupportString = this.drive.supportsPfa() ? JCRMUtil.nls("supported") : JCRMUtil.nls("notSupported");
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("savePFA"));
        // Feature 257 turns on the poll setting test. Without that feature, the support text is
        // shown directly.
        if (this.drive.getAdapter().supports(257)) {
            // "na" is shown when the SMART poll setting is 3, or when it is 2 and the drive state
            // is 130. This matches the smartPollingDisabled test in initProperties.
            if (((CcodeAdapter) this.drive.getAdapter()).getSmartPollSetting() == 3 || (((CcodeAdapter) this.drive.getAdapter()).getSmartPollSetting() == 2 && this.drive.getState() == 130)) {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
            } else {
                this.prop.setValue(pfaSupportString);
            }
        } else {
            this.prop.setValue(pfaSupportString);
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummarySMARTToolTip").toString());
        if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // Yes or no comes from JCRMUtil.nls, chosen by the drive's PFA error flag.
        final String pfaString = this.drive.hasPFAError() ? JCRMUtil.nls("yes") : JCRMUtil.nls("no");
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveSMARTWarn"));
        // Uses the same poll setting rule as the PFA row, so both rows show na together.
        if (this.drive.getAdapter().supports(257)) {
            if (((CcodeAdapter) this.drive.getAdapter()).getSmartPollSetting() == 3 || (((CcodeAdapter) this.drive.getAdapter()).getSmartPollSetting() == 2 && this.drive.getState() == 130)) {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
            } else {
                this.prop.setValue(pfaString);
            }
        } else {
            this.prop.setValue(pfaString);
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummarySMARTWarningToolTip").toString());
        if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // A null reason shows the notAvailable text. Any other value, including an empty one, is
        // shown as is.
        final String unsupportedReason = (this.drive.getUnSupportedReason() != null) ? this.drive.getUnSupportedReason() : MaxviewUtil.getMsgNls().getString("notAvailable");
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("unsupportedReason"));
        this.prop.setValue(unsupportedReason);
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("unsupportedReasonToolTip"));
        if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // The encrypted row needs feature 222 and a configured crypto officer password on the
        // adapter. The CcodeAdapter cast is reached only after the feature test passes.
        if (this.drive.getAdapter().supports(222) && ((CcodeAdapter) this.drive.getAdapter()).isEncryptionCryptoOfficerPasswordConfigured()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("encryptedDrive"));
            // The bundle key is built from the boolean, so it is "true" or "false".
            this.prop.setValue(MaxviewUtil.getMsgNls().getString("" + this.drive.isEncryptedDrive()));
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptPhysicalDeviceDataTooltip"));
            if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        if (this.drive.getLastFailureReason() != null) {
            // The reason is shown untrimmed; trim is used only for the "Unknown" test.
            String failureReason = this.drive.getLastFailureReason();
            // "Unknown" (trimmed, any case) is shown as "Not Available". When the reason is null
            // the row is omitted entirely.
            if (failureReason.trim().equalsIgnoreCase("Unknown")) {
                failureReason = "Not Available";
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("lastKnownFailureReasonLabel"));
            this.prop.setValue(failureReason);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("lastKnownReasonForFailureToolTip"));
            if (this.physicalDevicePropertiesTabChangeableSettingPropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
    }

    /**
     * This rebuilds from scratch on every getSmartData call. It covers only interface types 2, 5
     * and 8, and assumes the adapter is a CcodeAdapter.
     */
    private void initPDSmartData() {
        this.smartData.clear();
        if (this.drive != null) {
            // A raw Vector of HashMap rows. A null Vector skips the table and leaves the list
            // empty.
            final Vector smartStatsInfo = this.drive.getSmartStatsInfo();
            // The CcodeAdapter cast in the second test runs only when the interface type matches,
            // because && stops at the first false operand.
            if ((this.drive.getInterfaceType() == 2 || this.drive.getInterfaceType() == 5 || this.drive.getInterfaceType() == 8)
                    && ((CcodeAdapter) this.drive.getAdapter()).isSmartStatsSupported() && smartStatsInfo != null) {
                final Enumeration e = smartStatsInfo.elements();
                while (e.hasMoreElements()) {
                    // Each element must be a HashMap. Its values are cast to String, and a missing
                    // key gives a null column.
                    final HashMap smartStatshash = (HashMap) e.nextElement();
                    // With descriptions every column is filled. Types 5 and 8 without descriptions
                    // give name/value pairs. Type 2 without descriptions gives the full row with
                    // an empty name.
                    if (this.drive.isDescriptionAvailable()) {
                        // Map keys are case-sensitive, so status is read from "Status" with a
                        // capital S while the other keys start in lower case.
                        if (this.smartData.add(new SmartDataList((String) smartStatshash.get("id"), (String) smartStatshash.get("name"), (String) smartStatshash.get("normalizedCurrent"), (String) smartStatshash.get("normalizedWorst"), (String) smartStatshash.get("thresholdValue"), (String) smartStatshash.get("Status"), (String) smartStatshash.get("rawValue")))) {
                            PDiskHelper.LOGGER.trace("Added the element");
                        }
                    } else if (this.drive.getInterfaceType() == 5 || this.drive.getInterfaceType() == 8) {
                        // The two-argument form holds only a name and a value.
                        if (this.smartData.add(new SmartDataList((String) smartStatshash.get("name"), (String) smartStatshash.get("value")))) {
                            PDiskHelper.LOGGER.trace("Added the element");
                        }
                    } else if (this.smartData.add(new SmartDataList((String) smartStatshash.get("id"), "", (String) smartStatshash.get("normalizedCurrent"), (String) smartStatshash.get("normalizedWorst"), (String) smartStatshash.get("thresholdValue"), (String) smartStatshash.get("Status"), (String) smartStatshash.get("rawValue")))) {
                        PDiskHelper.LOGGER.trace("Added the element");
                    }
                }
            }
        }
    }

    private void initPDSummaryTabChangeableProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        this.physicalDeviceSummaryTabChangeablePropertiesList.clear();
        // The state row is taken before the system check, so on the early return it is built but
        // never added.
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveState"));
        final RaidSystem system = this.drive.getAdapter().getSystem();
        if (system == null) {
            PDiskHelper.LOGGER.debug("drive.getAdapter().getSystem() methos returns null value");
            // On this return the summary list stays empty (it was cleared above), and the task and
            // erase flags keep their previous values.
            return;
        }
        String hostName = system.getServerName();
        // A dotted name that is not an IPv4 address is cut at the first dot, so "srv01.dom"
        // becomes "srv01", while IPv4 text is kept whole.
        if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
            final String[] hostNameWithDomain = hostName.split("\\.");
            if (hostNameWithDomain.length > 0) {
                hostName = hostNameWithDomain[0];
            }
        }
        // The job key has the form "<host>_<adapterID>_JOB_4_<channelID>_3_<deviceID>", for
        // example "srv01_0_JOB_4_1_3_5". It must match the key GUIDataModel stores the job under.
        // The same string is built in initPhysicalDeviceTaskProperties, and both must change
        // together.
        final String jobKey = hostName + "_" + this.drive.getAdapterID() + "_JOB_4_" + this.drive.getChannelID() + "_3_" + this.drive.getDeviceID();
        // A null job means no task for this drive. Any job found sets taskInProgress, whatever its
        // type.
        final Job job = GUIDataModel.getInstance().getJob(jobKey);
        if (job != null) {
            this.setTaskInProgress(true);
        } else {
            this.setTaskInProgress(false);
        }
        // Feature 203 with drive state 255 shows the smart-array status string; every other case
        // shows the generic display state.
        if (this.drive.getAdapter().supports(203) && this.drive.getState() == 255) {
            this.prop.setValue(this.drive.getSmartArrayPDStatus());
        } else {
            this.prop.setValue(this.drive.getDisplayState());
        }
        // Predictive failure is detected by comparing the status text, ignoring case, with the
        // bundle's "predictiveFailure" text. A change in that text changes this flag.
        if (this.drive.getAdapter().supports(203) && this.drive.getState() == 255 && this.drive.getSmartArrayPDStatus().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("predictiveFailure"))) {
            this.setPredictiveFailure(true);
        } else {
            this.setPredictiveFailure(false);
        }
        // Always false after a summary build; nothing in this builder can set it true.
        this.setHasDeadMetaData(false);
        // "queued" is found as a case-insensitive substring in either status string. "Erase in
        // progress" below needs an exact match, ignoring case, with the bundle text.
        if (!this.drive.getSmartArrayPDStatus().toLowerCase().contains("queued") && !this.drive.getDisplayState().toLowerCase().contains("queued")) {
            // Example: a display state containing "Queued" in any case sets the flag even when the
            // smart-array status does not mention it.
            this.setDriveQueuedForErase(false);
        } else {
            this.setDriveQueuedForErase(true);
        }
        if (!this.drive.getSmartArrayPDStatus().equalsIgnoreCase(JCRMUtil.nls("treeStateEraseInProgress")) && !this.drive.getDisplayState().equalsIgnoreCase(JCRMUtil.nls("treeStateEraseInProgress"))) {
            this.setDriveEraseInProgress(false);
        } else {
            this.setDriveEraseInProgress(true);
        }
        // The tooltip is set after the flag updates, and the same row object then goes to the
        // alert lookup.
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryStateToolTip").toString());
        // The add sits behind && supports(203), so without that feature the state row is built but
        // never added.
        if (this.drive.getAdapter().supports(203) && this.physicalDeviceSummaryTabChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.statusAlertCode))) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // In the full layout, feature 259 means the XLR state was neither "Unconfigured" nor
        // "Configured Requires Reboot", since those states take the unconfigured summary.
        if (this.drive.getAdapter().supports(259)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("XLR Configuration State");
            final String xlrConfigurationState = this.drive.getXlrConfigurationState();
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("xlrConfigurationStateTooltip"));
            // A null state still gets a row, showing "Not Available" and passing through the same
            // alert lookup.
            if (xlrConfigurationState != null) {
                // "Unconfigured Requires Reboot" is relabelled only when feature 328 is present.
                // The alert lookup still runs on the relabelled property.
                if (this.drive.getAdapter().supports(328) && xlrConfigurationState.equalsIgnoreCase("Unconfigured Requires Reboot")) {
                    this.prop.setValue("Unconfiguration in progress");
                } else {
                    this.prop.setValue(xlrConfigurationState);
                }
                if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.xlrConfigurationAlertCode))) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
                // The stored XLR state collapses to a prefix, so "Configured Requires Reboot"
                // becomes "Configured". startsWith is case-sensitive here, unlike the
                // equalsIgnoreCase test above.
                if (xlrConfigurationState.startsWith("Configured")) {
                    this.setXlrConfigurationState("Configured");
                } else if (xlrConfigurationState.startsWith("Unconfigured")) {
                    this.setXlrConfigurationState("Unconfigured");
                } else {
                    this.setXlrConfigurationState("Not Available");
                }
            } else {
                this.prop.setValue("Not Available");
                this.setXlrConfigurationState("Not Available");
                if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.xlrConfigurationAlertCode))) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("Label");
            // The label row and the xlrLabel field get the same text, and that text is "Not
            // Available" when the drive returns null.
            String label = this.drive.getXlrLabel();
            if (label == null) {
                label = "Not Available";
            }
            this.prop.setValue(label);
            this.setXlrLabel(label);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("addNVMeDrivelabelTooltip"));
            if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveNegotiatedSpeed"));
        // Speed -1 means "Not Available" and positive values are mapped directly. For 0 or other
        // negatives the fastest phy link rate is used. If the phys report no device or an unknown
        // rate, the raw speed is mapped anyway. With no phys the value is left unset.
        if (this.drive.getNegotiatedDeviceSpeed() == -1) {
            this.prop.setValue("Not Available");
        } else if (this.drive.getNegotiatedDeviceSpeed() > 0) {
            // Positive speeds go through ChannelBase.mapTransferSpeed, the same mapping used as
            // the fallback below.
            this.prop.setValue(ChannelBase.mapTransferSpeed(this.drive.getNegotiatedDeviceSpeed()));
        } else if (this.drive.getSasPhys() != null && this.drive.getSasPhys().size() > 0) {
            // Example: a drive speed of 0 with phys present shows the fastest negotiated phy rate,
            // unless that text is the no-device text or the unknown text.
            final String rateFromPhys = SASPhy.getDisplayFastestNegotiatedLinkRate(this.drive.getSasPhys());
            if (rateFromPhys.equalsIgnoreCase(JCRMUtil.nls("phyNoDeviceAttached")) || rateFromPhys.equalsIgnoreCase(JCRMUtil.nls("unknown"))) {
                this.prop.setValue(ChannelBase.mapTransferSpeed(this.drive.getNegotiatedDeviceSpeed()));
            } else {
                this.prop.setValue(rateFromPhys);
            }
        }
        // When no branch set a value, that is a speed of 0 or a negative other than -1 with no
        // phys, the row is still added with its value unset.
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryTransferRateToolTip").toString());
        if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("driveConfigurationType"));
        // The configuration type is shown as the drive reports it and always goes through the
        // configuration alert codes.
        this.prop.setValue(this.drive.getDriveConfigurationType());
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveConfigurationTypetoolTip"));
        if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.configurationTypeAlertCode))) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        if (!this.drive.getAdapter().supports(259)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("driveExposedToOS"));
            final String isDriveExposedToOs = this.drive.isDriveExposedToOs() ? MaxviewUtil.getMsgNls().getString("true") : MaxviewUtil.getMsgNls().getString("false");
            this.prop.setValue(isDriveExposedToOs);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveExposedToOSToolTip"));
            if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        if (!this.drive.getAdapter().supports(259)) {
            final String diskName = this.drive.getOperatingSystemDiskName();
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("diskName"));
            // The disk name is shown whole here. The settings list's OS path row instead cuts out
            // the part in parentheses.
            this.prop.setValue(diskName);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("osPhysicalDiskName"));
            if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("partitioned"));
            // Partitioned shows yes or no from JCRMUtil.nls and reads the same OS partition flag
            // as the mounted row.
            final String isPartitioned = this.drive.isContainsOSPartition() ? JCRMUtil.nls("yes") : JCRMUtil.nls("no");
            this.prop.setValue(isPartitioned);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryPartitionedToolTip").toString());
            if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("physicalDeviceWriteCache"));
        // The unknown-response flag is checked first and overrides the cache status. Status 4 is
        // write-back and 0 is write-through; 1 and any other code show "Not Available".
        if (this.drive.isDriveResponseOnWriteCacheIsUnknown()) {
            this.prop.setValue("Unknown");
        } else if (this.drive.supportsWriteCacheEnable()) {
            switch (this.drive.getWriteCacheEnableStatus()) {
                case 4: {
                    this.prop.setValue("Enabled (write-back)");
                    break;
                }
                case 0: {
                    this.prop.setValue("Disabled (write-through)");
                    break;
                }
                // Status 2 is the only code that shows "Not Supported".
                case 2: {
                    this.prop.setValue("Not Supported");
                    break;
                }
                case 1: {
                    this.prop.setValue("Not Available");
                    break;
                }
                default: {
                    this.prop.setValue("Not Available");
                    break;
                }
            }
        } else {
            this.prop.setValue("Unknown");
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceWriteCacheToolTip").toString());
        if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // U+00B0 is the degree sign, appended after both the Celsius and the Fahrenheit numbers.
        final String degree = "\u00b0";
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("currentTemperature"));
        // These string checks are case-sensitive except "Not Available". "Not Applicable" and "NA"
        // are shown as "Not Supported", and "Not Available" is shown as "Not Applicable". Any
        // other text must parse as a float or NumberFormatException is thrown.
        if (this.drive.getCurrentTemperature().equals("Not Applicable") || this.drive.getCurrentTemperature().equals("NA")) {
            this.prop.setValue("Not Supported");
        } else if (this.drive.getCurrentTemperature().equalsIgnoreCase("Not Available")) {
            this.prop.setValue("Not Applicable");
        } else {
            // The text is parsed as a float, so "45.6" gives 45.6 before truncation.
            final float temp = Float.parseFloat(this.drive.getCurrentTemperature());
            if (!Float.isInfinite(temp) && !Float.isNaN(temp)) {
                // Both values are truncated toward zero. Example: 45.6 shows "45°" and (9 × 45.6 /
                // 5 + 32) = 114.08 shows "114°". A parsed NaN or Infinity leaves the value unset.
                final Object[] tempArgs = { (int) temp + degree, (int) (9.0f * temp / 5.0f + 32.0f) + degree };
                // infoRecentTemperature takes two arguments: the Celsius text first and the
                // Fahrenheit text second.
                this.prop.setValue(JCRMUtil.nls("infoRecentTemperature", tempArgs));
            }
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryCurrentTemperatureToolTip").toString());
        if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("maximumTemperature"));
        // Maximum and threshold temperatures treat only "Not Available" specially. "NA" or "Not
        // Applicable" here would reach parseFloat and throw.
        if (this.drive.getMaximumTemperature().equalsIgnoreCase("Not Available")) {
            this.prop.setValue("Not Applicable");
        } else {
            // Example: "70" shows 70° and (9 × 70 / 5 + 32) = 158°.
            final float temp = Float.parseFloat(this.drive.getMaximumTemperature());
            if (!Float.isInfinite(temp) && !Float.isNaN(temp)) {
                final Object[] tempArgs = { (int) temp + degree, (int) (9.0f * temp / 5.0f + 32.0f) + degree };
                this.prop.setValue(JCRMUtil.nls("infoRecentTemperature", tempArgs));
            }
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveMaximumTemperatureToolTip"));
        if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("thresholdTemperature"));
        if (this.drive.getThresholdTemperature().equalsIgnoreCase("Not Available")) {
            this.prop.setValue("Not Applicable");
        } else {
            // Example: "55" shows 55° and (9 × 55 / 5 + 32) = 131°.
            final float temp = Float.parseFloat(this.drive.getThresholdTemperature());
            if (!Float.isInfinite(temp) && !Float.isNaN(temp)) {
                final Object[] tempArgs = { (int) temp + degree, (int) (9.0f * temp / 5.0f + 32.0f) + degree };
                this.prop.setValue(JCRMUtil.nls("infoRecentTemperature", tempArgs));
            }
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveThresholdTemperatureToolTip"));
        if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // Runs after the three temperature rows, so the warning flags are recomputed in the same
        // pass. It reads the temperatures again and may call getManagedSystem, which needs the
        // tree bean.
        this.showOrHideTemperatureWarning(this.drive);
        if (this.drive.getAdapter().supports(331) && this.drive.isDriveDepopulationSupported()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("driveDepopulationStatus"));
            // The depopulation status is shown as the drive reports it and goes through its own
            // alert codes.
            this.prop.setValue(this.drive.getDriveDepopulationStatus());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveDepopulationStatusToolTip"));
            if (this.physicalDeviceSummaryTabChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.driveDepopulationAlertCode))) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
    }

    /**
     * Each matching branch sets its own flag and clears the other. The "Not Available", "Not
     * Applicable", "NA" and below-threshold branches clear both.
     */
    public void showOrHideTemperatureWarning(final CcodeHardDrive ccodeHardDrive) {
        if (ccodeHardDrive == null) {
            PDiskHelper.LOGGER.trace("ccodeHardDrive is null, returning");
        } else {
            // "Not Available" is matched ignoring case, but "Not Applicable" and "NA" are matched
            // exactly, the same tests as the current temperature row.
            if (ccodeHardDrive.getCurrentTemperature().equalsIgnoreCase("Not Available") || ccodeHardDrive.getCurrentTemperature().equals("Not Applicable") || ccodeHardDrive.getCurrentTemperature().equals("NA") || ccodeHardDrive.getThresholdTemperature().equalsIgnoreCase("Not Available")) {
                this.setThresholdTemperatureWaring(false);
                this.setThresholdTemperatureExceeded(false);
            } else if (this.getManagedSystem().getEventByCode(ccodeHardDrive.getAdapter().getID(), 13801) != null && Float.parseFloat(ccodeHardDrive.getCurrentTemperature()) >= Float.parseFloat(ccodeHardDrive.getThresholdTemperature())) {
                this.setThresholdTemperatureWaring(true);
                this.setThresholdTemperatureExceeded(false);
            } else if (Float.parseFloat(ccodeHardDrive.getCurrentTemperature()) >= Float.parseFloat(ccodeHardDrive.getThresholdTemperature())) {
                this.setThresholdTemperatureExceeded(true);
                this.setThresholdTemperatureWaring(false);
            } else {
                this.setThresholdTemperatureWaring(false);
                this.setThresholdTemperatureExceeded(false);
            }
        }
    }

    private void initPDSummaryTabNonChangeableProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        this.physicalDeviceSummaryTabNonChangeablePropertiesList.clear();
        // With features 259 and 293 the PCI rows come first in the list. Without 259 they come
        // later, after the device ID row.
        if (this.drive.getAdapter().supports(259) && this.drive.getAdapter().supports(293)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            long membersCount = 0L;
            // Colons and dots are counted to choose the label. "0000:3b:00.0" has three, so it
            // gets the Domain form; "3b:00.0" has two and gets the Bus form.
            for (final char ch : this.drive.getPciAddress().toCharArray()) {
                if (ch == ':') {
                    ++membersCount;
                } else if (ch == '.') {
                    ++membersCount;
                }
            }
            // Any count other than 3, such as 2 for "3b:00.0" or 0 for an empty address, picks the
            // Bus form.
            if (membersCount == 3L) {
                this.prop.setName("PCI Address (Domain:Bus:Device.Function)");
            } else {
                this.prop.setName("PCI Address (Bus:Device.Function)");
            }
            this.prop.setValue(this.drive.getPciAddress());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDevicePCIAddressToolTip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            // This mapping reads the system from the drive, not the adapter. A null system simply
            // leaves the Windows mapping out.
            final RaidSystem raidSystem = this.drive.getSystem();
            if (raidSystem != null) {
                final String operationSystem = raidSystem.getOperatingSystem();
                // The OS name is null-checked and compared ignoring case.
                if (operationSystem != null && operationSystem.equalsIgnoreCase("Windows")) {
                    if (this.drive.getPciAddressInDecimal() != null) {
                        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                        this.prop.setName("Windows PCI Mapping");
                        // The decimal address is split on ':' or '.' and the parts become message
                        // arguments in order. For example "1:2.3" gives {"1", "2", "3"}.
                        final String[] pciAddressParts = this.drive.getPciAddressInDecimal().split("[:.]");
                        // getMsgNls with arguments fills windowsBusDeviceFunction from the split
                        // parts.
                        this.prop.setValue(MaxviewUtil.getMsgNls("windowsBusDeviceFunction", pciAddressParts));
                        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("windowsBusDeviceFuntionTooltip"));
                        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                            PDiskHelper.LOGGER.trace("Added the element");
                        }
                    }
                }
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            long pmembersCount = 0L;
            // The parent address is labelled by the same colon-and-dot count as the device address
            // above.
            for (final char ch : this.drive.getParentPCIAddress().toCharArray()) {
                if (ch == ':') {
                    ++pmembersCount;
                } else if (ch == '.') {
                    ++pmembersCount;
                }
            }
            if (pmembersCount == 3L) {
                this.prop.setName("Parent PCI Address (Domain:Bus:Device.Function)");
            } else {
                this.prop.setName("Parent PCI Address (Bus:Device.Function)");
            }
            this.prop.setValue(this.drive.getParentPCIAddress());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceParentPCIAddressToolTip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        // Here NUMA is shown only for interface type 8 with features 329 and 330. The unconfigured
        // summary shows it without the interface check.
        if (this.drive.getInterfaceType() == 8 && this.drive.getAdapter().supports(329) && this.drive.getAdapter().supports(330)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("NUMA Node");
            final int numaNode = this.drive.getNumaNode();
            // Both -1 and 65535 are shown as "Not Available"; any other value is shown as a
            // number.
            if (numaNode == -1 || numaNode == 65535) {
                this.prop.setValue("Not Available");
            } else {
                this.prop.setValue(String.valueOf(numaNode));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveNUMANodeTooltip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveVendor"));
        this.prop.setValue(this.drive.getDisplayVendorString().toString());
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryVendorToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveModel"));
        // Only an empty model string is replaced by the unknown text; a null model is passed
        // through unchanged.
        this.prop.setValue((this.drive.getModel() != null && this.drive.getModel().equals("")) ? JCRMUtil.nls("infoPhysDriveEncUnknown") : this.drive.getModel());
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryModelToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveSerial"));
        final String displaySerialNumber = this.drive.getDisplaySerialNumber();
        // A null serial leaves the value unset, but the row is still added. A non-null serial is
        // trimmed, so " ABC " shows "ABC".
        if (displaySerialNumber != null) {
            this.prop.setValue(displaySerialNumber.trim());
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummarySerialNumberToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveInterface"));
        final int interfaceType = this.drive.getInterfaceType();
        // Interface types of 1 and above go through ChannelBase.getDisplayType; 0 and negatives
        // show "Not Available".
        if (interfaceType >= 1) {
            this.prop.setValue(ChannelBase.getDisplayType(interfaceType));
        } else {
            this.prop.setValue("Not Available");
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryInterfaceTypeToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("totalSize"));
        // Sectors × block size is computed in long before dividing, so the value passed is whole
        // MiB. Example: 1,953,525,168 × 512 / 1,048,576 = 953,869 after integer division. Under 1
        // MiB rounds to 0 and shows "Not Available".
        final long size = this.drive.getLongSectorCount() * this.drive.getBlockSize() / 1048576L;
        if (size == 0L) {
            this.prop.setValue("Not Available");
        } else {
            // RaidObjectSize is given the whole-MiB count and formats it with a unit.
            this.prop.setValue(new RaidObjectSize(size).getDisplayStringWithUnit());
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryTotalSizeToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName("Logical / Physical Block Size");
        String logicalBlockSize = null;
        String physicalBlockSize = null;
        // Only "512" and "4K" are recognised for the logical size, and "4K" shows as "4 " plus the
        // kb text. The physical size also accepts "16K", shown as "16 " plus the kb text.
        // Everything else is "notAvailable".
        if (this.drive.getBlockSizeAsString().equals("512")) {
            logicalBlockSize = this.drive.getBlockSizeAsString() + " " + MaxviewUtil.getMsgNls().getString("bytes");
        } else if (this.drive.getBlockSizeAsString().equals("4K")) {
            logicalBlockSize = this.drive.getBlockSizeAsString().substring(0, this.drive.getBlockSizeAsString().length() - 1) + " " + MaxviewUtil.getMsgNls().getString("kb");
        } else {
            logicalBlockSize = MaxviewUtil.getMsgNls().getString("notAvailable");
        }
        if (this.drive.getPhysicalBlockSizeAsString().equals("512")) {
            this.prop.setValue(this.drive.getPhysicalBlockSizeAsString() + " " + MaxviewUtil.getMsgNls().getString("bytes"));
        } else if (!this.drive.getPhysicalBlockSizeAsString().equals("4K") && !this.drive.getPhysicalBlockSizeAsString().equals("16K")) {
            this.prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
        } else {
            this.prop.setValue(this.drive.getPhysicalBlockSizeAsString().substring(0, this.drive.getPhysicalBlockSizeAsString().length() - 1) + " " + MaxviewUtil.getMsgNls().getString("kb"));
        }
        if (this.drive.getPhysicalBlockSizeAsString().equals("512")) {
            physicalBlockSize = this.drive.getPhysicalBlockSizeAsString() + " " + MaxviewUtil.getMsgNls().getString("bytes");
        } else if (!this.drive.getPhysicalBlockSizeAsString().equals("4K") && !this.drive.getPhysicalBlockSizeAsString().equals("16K")) {
            physicalBlockSize = MaxviewUtil.getMsgNls().getString("notAvailable");
        } else {
            physicalBlockSize = this.drive.getPhysicalBlockSizeAsString().substring(0, this.drive.getPhysicalBlockSizeAsString().length() - 1) + " " + MaxviewUtil.getMsgNls().getString("kb");
        }
        // The final value always has the form "<logical> / <physical>", for example "512 bytes / 4
        // kb".
        this.prop.setValue(logicalBlockSize + " / " + physicalBlockSize);
        // The tooltip joins the logical and physical block size tips with an HTML line break.
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("logicalDeviceSummaryBlockSizeToolTip").toString() + "<br />" + MaxviewUtil.getMsgNls().getString("physicalBlockSizeToolTip"));
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // The NVMe transfer size row needs feature 326 and interface type 8. The value is the raw
        // number plus " KB", so 128 shows "128 KB".
        if (this.drive.getAdapter().supports(326) && this.drive.getInterfaceType() == 8) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("NVMe Maximum Data Transfer Size");
            final String maximumDataTransferSizeInKB = this.drive.getMaximumDataTransferSizeInKB() + " KB";
            this.prop.setValue(maximumDataTransferSizeInKB);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("maximumDataTransferSizeInKBTooltip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        if (!this.drive.getAdapter().supports(259)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("deviceType"));
            // SSD or HDD is chosen first from the spin flag, and the SMR switch below may then
            // replace it.
            String deviceType = this.drive.isNonSpinning() ? MaxviewUtil.getMsgNls().getString("ssd") : MaxviewUtil.getMsgNls().getString("hdd");
            final int smrDriveZonedType = this.drive.getSMRDriveType();
            // SMR types 1 to 3 replace the SSD/HDD label; 0 or anything outside 1–3 keeps it.
            if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
                switch (smrDriveZonedType) {
                    case 1: {
                        deviceType = MaxviewUtil.getMsgNls().getString("logicalDeviceTypeSMRHDDDriveManaged");
                        break;
                    }
                    case 2: {
                        deviceType = MaxviewUtil.getMsgNls().getString("logicalDeviceTypeSMRHDDHostAware");
                        break;
                    }
                    case 3: {
                        deviceType = MaxviewUtil.getMsgNls().getString("logicalDeviceTypeSMRHDDHostManaged");
                        break;
                    }
                }
            }
            this.prop.setValue(deviceType);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryDeviceTypeToolTip").toString());
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveFirmware"));
        this.prop.setValue(this.drive.getFirmwareLevel());
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryFirmwareToolTip").toString());
        // The firmware row is added only with feature 203, because the add is on the right of &&.
        if (this.drive.getAdapter().supports(203) && this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.firmwareLevelAlertCode))) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        if (!this.isSoftwareRAIDSupported()) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));
            // The WWN row is left out when software RAID is supported, which on this path means
            // under feature 259.
            final String worldWideName = this.drive.getWorldWideName();
            if (worldWideName != null) {
                // A WWN made only of '0' characters is shown as "Not Available". A null WWN leaves
                // the value unset but the row is still added.
                final String checkWWNHasAllZeros = worldWideName.replace("0", "");
                if (checkWWNHasAllZeros.length() == 0) {
                    this.prop.setValue("Not Available");
                } else {
                    this.prop.setValue(this.drive.getWorldWideName());
                }
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryWWNToolTip").toString());
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        if (this.drive.getAdapter().supports(203)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName(MaxviewUtil.getMsgNls().getString("driveUniqueID"));
            // A unique ID made only of '0' characters is shown as "Not Available". A null ID is
            // left to the null test below.
            final String checkUniqueIDHasAllZeros = (this.drive.getDriveUniqueID() == null) ? null : this.drive.getDriveUniqueID().replace("0", "");
            if (checkUniqueIDHasAllZeros != null && checkUniqueIDHasAllZeros.length() == 0) {
                this.prop.setValue("Not Available");
            } else if (this.drive.getDriveUniqueID() == null || this.drive.getDriveUniqueID().length() <= 0) {
                this.prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
            } else {
                this.prop.setValue(this.drive.getDriveUniqueID());
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveUniqueIDTooltip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveReportedChannel"));
        // A null channel leaves the value unset, but the row is still added.
        final ChannelBase channel = this.drive.getChannel();
        if (channel != null) {
            this.prop.setValue(channel.getDisplayID());
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryChannelToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveReportedDeviceID"));
        // The device ID is always shown as a plain integer.
        this.prop.setValue(Integer.toString(this.drive.getDeviceID()));
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummarySCSIIDToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        if (!this.drive.getAdapter().supports(259)) {
            // Drives without feature 259 get a PCI row here only with feature 293. Without 293
            // they get a fixed "Not Applicable" row.
            if (this.drive.getAdapter().supports(293)) {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                long membersCount = 0L;
                for (final char ch : this.drive.getPciAddress().toCharArray()) {
                    if (ch == ':') {
                        ++membersCount;
                    } else if (ch == '.') {
                        ++membersCount;
                    }
                }
                if (membersCount == 3L) {
                    this.prop.setName("PCI Address (Domain:Bus:Device.Function)");
                } else {
                    this.prop.setName("PCI Address (Bus:Device.Function)");
                }
                this.prop.setValue(this.drive.getPciAddress());
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDevicePCIAddressToolTip"));
                if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
                final RaidSystem raidSystem = this.drive.getSystem();
                if (raidSystem != null) {
                    final String operationSystem = raidSystem.getOperatingSystem();
                    if (operationSystem != null && operationSystem.equalsIgnoreCase("Windows")) {
                        if (this.drive.getPciAddressInDecimal() != null) {
                            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                            this.prop.setName("Windows PCI Mapping");
                            final String[] pciAddressParts = this.drive.getPciAddressInDecimal().split("[:.]");
                            this.prop.setValue(MaxviewUtil.getMsgNls("windowsBusDeviceFunction", pciAddressParts));
                            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("windowsBusDeviceFuntionTooltip"));
                            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                                PDiskHelper.LOGGER.trace("Added the element");
                            }
                        }
                    }
                }
            } else {
                // The fixed row always uses the Domain form label.
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName("PCI Address (Domain:Bus:Device.Function)");
                this.prop.setValue("Not Applicable");
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDevicePCIAddressToolTip"));
                if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
            // This row always appears for drives without feature 259; it reads "True" only with
            // feature 275 and a multi-actuator drive.
            if (this.drive.getAdapter().supports(275) && this.drive.isMultiActuatorDrive()) {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(MaxviewUtil.getMsgNls().getString("multiActuatorSupport"));
                this.prop.setValue("True");
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("multiActuatorSupportToolTip"));
                if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            } else {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(MaxviewUtil.getMsgNls().getString("multiActuatorSupport"));
                this.prop.setValue("False");
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("multiActuatorSupportToolTip"));
                if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
            // Feature 331 adds the depopulation support row, showing the true or false text.
            if (this.drive.getAdapter().supports(331)) {
                this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                this.prop.setName(MaxviewUtil.getMsgNls().getString("driveDepopulationSupport"));
                final String driveDepopulationSupport = this.drive.isDriveDepopulationSupported() ? MaxviewUtil.getMsgNls().getString("true") : MaxviewUtil.getMsgNls().getString("false");
                this.prop.setValue(driveDepopulationSupport);
                this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveDepopulationSupportToolTip"));
                if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                    PDiskHelper.LOGGER.trace("Added the element");
                }
            }
        }
    }

    private void initPhysicalDeviceTaskProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Both task lists are cleared here and again at the top of initProperties, so a direct
        // call does not duplicate rows.
        this.progressTaskPropsList.clear();
        this.progressTaskNamePropsList.clear();
        // progressType starts as the na text and keeps it when no job matches. The task name row
        // and the erase pattern row below both read it.
        String progressType = MaxviewUtil.getMsgNls().getString("na");
        int progressPercentage = -1;
        final RaidSystem system = this.drive.getAdapter().getSystem();
        if (system == null) {
            PDiskHelper.LOGGER.debug("drive.getAdapter().getSystem() methos returns null value");
            // On this return both task lists stay empty (they were cleared above), and
            // taskInProgress keeps its previous value.
            return;
        }
        String hostName = system.getServerName();
        if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
            final String[] hostNameWithDomain = hostName.split("\\.");
            if (hostNameWithDomain.length > 0) {
                hostName = hostNameWithDomain[0];
            }
        }
        final String jobKey = hostName + "_" + this.drive.getAdapterID() + "_JOB_4_" + this.drive.getChannelID() + "_3_" + this.drive.getDeviceID();
        final Job job = GUIDataModel.getInstance().getJob(jobKey);
        if (job != null) {
            this.setTaskInProgress(true);
            // The job's task type picks the label through getProgressString, so an unknown type
            // gives an empty string here.
            progressType = this.getProgressString(job.getTaskType());
            // The job's progress text must be a plain integer, or parseInt throws and neither task
            // list is filled.
            progressPercentage = Integer.parseInt(job.getProgress());
        } else {
            this.setTaskInProgress(false);
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("taskPercentage"));
        // Progress is -1 when no job exists. It is -2 whenever the status mentions "requested" or
        // "queued", even if a job reports a percentage.
        if (!this.drive.getSmartArrayPDStatus().toLowerCase().contains("requested") && !this.drive.getSmartArrayPDStatus().toLowerCase().contains("queued") && !this.drive.getDisplayState().toLowerCase().contains("queued")) {
            this.prop.setIntValue(progressPercentage);
        } else {
            this.prop.setIntValue(-2);
        }
        // The text value is always the na text; the page reads the progress from the int value set
        // above.
        this.prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
        this.prop.setToolTip("");
        // On a normal pass this list holds just this one row.
        if (this.progressTaskPropsList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("taskName"));
        // The task name is the "na" text when no job matched. Otherwise it is always the
        // "secureErase" label, whatever the job type. The specific job label appears only in the
        // erase pattern row.
        if (progressType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("na"))) {
            // Example: an unknown job type gives an empty progressType, which is not the na text,
            // so the row still shows the secureErase label.
            this.prop.setValue(progressType);
        } else {
            this.prop.setValue(MaxviewUtil.getMsgNls().getString("secureErase"));
        }
        this.prop.setToolTip("");
        if (this.progressTaskNamePropsList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("erasePattern"));
        // This row shows the specific label. For example, a job of type 5 shows the verify task
        // text, and with no job it shows the na text.
        this.prop.setValue(progressType);
        this.prop.setToolTip("");
        if (this.progressTaskNamePropsList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.erasePatternAlertCode))) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
    }

    /**
     * This method appends without clearing and relies on initProperties having cleared the list
     * first. A second call on its own would duplicate all 20 rows.
     */
    private void initPhysicalErrorCounter() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // Twenty-one rows are appended in this fixed order. Most counts become text by
        // concatenation with an empty string, while the last three rows take the drive's values as
        // they are.
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("abortedCommand"));
        this.prop.setValue("" + this.drive.getAbortedCommandCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("badTargetError"));
        this.prop.setValue("" + this.drive.getBadTargetErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("eccRecoveredReadError"));
        this.prop.setValue("" + this.drive.getECCRecoveredReadErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("failedReadRecover"));
        this.prop.setValue("" + this.drive.getFailedReadRecoverCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("failedWriteRecover"));
        this.prop.setValue("" + this.drive.getFailedWriteRecoverCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("formatError"));
        this.prop.setValue("" + this.drive.getFormatErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("hardwareError"));
        this.prop.setValue("" + this.drive.getHardwareErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("hardReadError"));
        this.prop.setValue("" + this.drive.getHardReadErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("hardWriteError"));
        this.prop.setValue("" + this.drive.getHardWriteErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("hotPlugCount"));
        this.prop.setValue("" + this.drive.getHotPlugCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("mediaFailure"));
        this.prop.setValue("" + this.drive.getMediaFailureCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("notReadyError"));
        this.prop.setValue("" + this.drive.getNotReadyErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("timeOutError"));
        this.prop.setValue("" + this.drive.getTimeOutErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("predictiveFailure"));
        this.prop.setValue("" + this.drive.getPredictiveFailureCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("retryRecoveredReadError"));
        this.prop.setValue("" + this.drive.getRetryRecoveredReadErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("retryRecoveredWriteError"));
        this.prop.setValue("" + this.drive.getRetryRecoveredWriteErrorCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("scsiBusFault"));
        this.prop.setValue("" + this.drive.getScsiBusFaultCount());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("serviceHours"));
        this.prop.setValue("" + this.drive.getServiceHours());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("sectorsWritten"));
        this.prop.setValue(this.drive.getSectorsWritten());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("sectorsRead"));
        this.prop.setValue(this.drive.getSectorsRead());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(MaxviewUtil.getMsgNls().getString("markedBadBlocks"));
        this.prop.setValue(this.drive.getMarkedBadBlocks());
        if (this.deviceErrorCounterList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
    }

    /**
     * drive must be set before this runs, or the first getSystem() call throws. Clearing happens
     * first, so an early return leaves these lists empty. The six tab lists are cleared only by
     * their own init methods, so they keep earlier contents on that path.
     */
    public void initProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        // These fourteen lists are cleared in place, so references handed out earlier see them
        // empty.
        this.pdpropDev.clear();
        this.inter.clear();
        this.statusProps.clear();
        this.pdSizesumm.clear();
        this.pdMemberOfLogicalsList.clear();
        this.pdMemberOfArrayList.clear();
        this.sparedLogicalsList.clear();
        this.sparedArraysList.clear();
        this.progressTaskNamePropsList.clear();
        this.progressTaskPropsList.clear();
        this.physicalMountList.clear();
        this.deviceErrorCounterList.clear();
        this.pdSegInfo.clear();
        this.smartData.clear();
        final RaidSystem system = this.drive.getSystem();
        if (system == null) {
            PDiskHelper.LOGGER.debug("drive.getSystem() method returns  null value");
            return;
        }
        // serverName is refreshed here, but the sizes are not; only init computes them.
        this.serverName = system.getServerName();
        // softwareRAIDSupported is reset here, before the tab methods run, because
        // initPDPropertiesTabGeneralSettingAndStatusProperties and the WWN row read it. Calling
        // those methods before this point would use the previous drive's value.
        this.setSoftwareRAIDSupported(false);
        // Reset before the test, so a drive that no longer meets it does not keep an earlier true.
        this.smartPollingDisabled = false;
        // This condition must stay the same as the PFA and SMART-warning checks in
        // initPDPropertiesTabGeneralSettingAndStatusProperties, which show "na" in the same cases.
        if (this.drive.getAdapter().supports(257) && (((CcodeAdapter) this.drive.getAdapter()).getSmartPollSetting() == 3 || (((CcodeAdapter) this.drive.getAdapter()).getSmartPollSetting() == 2 && this.drive.getState() == 130))) {
            this.smartPollingDisabled = true;
        }
        // Without feature 203 none of the tab lists is rebuilt, and they keep the contents of any
        // earlier call.
        if (this.drive.getAdapter().supports(203)) {
            boolean isUnconfiguredDrive = false;
            this.setSmartArrayController(true);
            if (this.drive.getAdapter().supports(259)) {
                // Feature 259 sets software RAID support before any builder runs, and in the full
                // layout that hides the boot type and WWN rows.
                this.setSoftwareRAIDSupported(true);
                // Exact, case-insensitive matches decide the layout. "Configured Requires Reboot"
                // and "Unconfigured" use the unconfigured summary; "Unconfigured Requires Reboot"
                // and any other state use the full set.
                if ("Configured Requires Reboot".equalsIgnoreCase(this.drive.getXlrConfigurationState())) {
                    isUnconfiguredDrive = true;
                } else if ("Unconfigured Requires Reboot".equalsIgnoreCase(this.drive.getXlrConfigurationState())) {
                    isUnconfiguredDrive = false;
                } else if ("Unconfigured".equalsIgnoreCase(this.drive.getXlrConfigurationState())) {
                    isUnconfiguredDrive = true;
                }
            }
            // The unconfigured layout builds only the non-changeable summary and empties every
            // other tab list, as well as the error counter, phy and task lists.
            if (isUnconfiguredDrive) {
                this.initPDUnconfiguredSummaryTabNonChangeableProperties();
                this.physicalDeviceSummaryTabChangeablePropertiesList.clear();
                this.physicalDeviceSummaryTabChangeablePropertiesList.clear();
                this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList.clear();
                this.physicalDevicePropertiesTabChangeableSettingPropertiesList.clear();
                this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList.clear();
                this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList.clear();
                this.deviceErrorCounterList.clear();
                this.inter.clear();
                this.progressTaskPropsList.clear();
                this.progressTaskNamePropsList.clear();
            } else {
                // The full layout runs the summary builders first. The changeable one sets the
                // task, erase, failure and temperature flags before the property tab builders run.
                this.initPDSummaryTabNonChangeableProperties();
                this.initPDSummaryTabChangeableProperties();
                this.initPDPropertiesTabGeneralNonChangableProperties();
                // This builder reads softwareRAIDSupported, which is already settled for this
                // pass.
                this.initPDPropertiesTabGeneralSettingAndStatusProperties();
                // Reset here so that a drive with no SED or SSD rows hides the panel even if an
                // earlier drive showed it.
                this.renderThirdOutputPanel = false;
                // Without feature 267 on a self-encrypting drive, the SED list is not rebuilt and
                // keeps what the last call left.
                if (this.drive.getAdapter().supports(267) && this.drive.isSelfEncryptingDrive()) {
                    this.renderThirdOutputPanel = true;
                    this.initPDPropertiesTabAdditionalSEDSettingAndStatusProperties();
                }
                // The third panel is shown when the drive is an SSD, a self-encrypting drive with
                // feature 267, or both.
                if (this.drive.isNonSpinning()) {
                    this.renderThirdOutputPanel = true;
                    this.initPDPropertiesTabAdditionalSSDSettingAndStatusProperties();
                }
                this.initPhysicalErrorCounter();
                // The phy rows and task rows come last. The task builder repeats the job lookup
                // and writes taskInProgress again.
                this.initPDPhyProps();
                this.initPhysicalDeviceTaskProperties();
            }
        }
        // This runs only after every getPropertyObject call of this pass. It is skipped by the
        // early return on a null system.
        propertyObjectFactory.swap(PropertyObjectType.PHYSICAL_DEVICE);
    }

    private void initPDUnconfiguredSummaryTabNonChangeableProperties() {
        final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
        this.physicalDeviceSummaryTabNonChangeablePropertiesList.clear();
        // The unconfigured summary starts with the channel and device ID rows, then adds the PCI,
        // NUMA, XLR, label and optional boot drive rows.
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveReportedChannel"));
        final ChannelBase channel = this.drive.getChannel();
        if (channel != null) {
            this.prop.setValue(channel.getDisplayID());
        }
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummaryChannelToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName(JCRMUtil.nls("infoPhysDriveReportedDeviceID"));
        this.prop.setValue(Integer.toString(this.drive.getDeviceID()));
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceSummarySCSIIDToolTip").toString());
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // These are the same PCI and parent PCI rows as in the full layout, here gated only by
        // feature 293.
        if (this.drive.getAdapter().supports(293)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            long membersCount = 0L;
            for (final char ch : this.drive.getPciAddress().toCharArray()) {
                if (ch == ':') {
                    ++membersCount;
                } else if (ch == '.') {
                    ++membersCount;
                }
            }
            if (membersCount == 3L) {
                this.prop.setName("PCI Address (Domain:Bus:Device.Function)");
            } else {
                this.prop.setName("PCI Address (Bus:Device.Function)");
            }
            this.prop.setValue(this.drive.getPciAddress());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDevicePCIAddressToolTip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            final RaidSystem raidSystem = this.drive.getSystem();
            if (raidSystem != null) {
                final String operationSystem = raidSystem.getOperatingSystem();
                if (operationSystem != null && operationSystem.equalsIgnoreCase("Windows")) {
                    if (this.drive.getPciAddressInDecimal() != null) {
                        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                        this.prop.setName("Windows PCI Mapping");
                        final String[] pciAddressParts = this.drive.getPciAddressInDecimal().split("[:.]");
                        this.prop.setValue(MaxviewUtil.getMsgNls("windowsBusDeviceFunction", pciAddressParts));
                        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("windowsBusDeviceFuntionTooltip"));
                        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                            PDiskHelper.LOGGER.trace("Added the element");
                        }
                    }
                }
            }
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            long pmembersCount = 0L;
            for (final char ch : this.drive.getParentPCIAddress().toCharArray()) {
                if (ch == ':') {
                    ++pmembersCount;
                } else if (ch == '.') {
                    ++pmembersCount;
                }
            }
            if (pmembersCount == 3L) {
                this.prop.setName("Parent PCI Address (Domain:Bus:Device.Function)");
            } else {
                this.prop.setName("Parent PCI Address (Bus:Device.Function)");
            }
            this.prop.setValue(this.drive.getParentPCIAddress());
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceParentPCIAddressToolTip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        } else {
            // Without feature 293 a single fixed "Not Applicable" PCI row is shown, with no parent
            // row.
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("PCI Address (Domain:Bus:Device.Function)");
            this.prop.setValue("Not Applicable");
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("physicalDevicePCIAddressToolTip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        // NUMA here needs only features 329 and 330 and uses the same -1 and 65535 handling as the
        // full layout.
        if (this.drive.getAdapter().supports(329) && this.drive.getAdapter().supports(330)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("NUMA Node");
            final int numaNode = this.drive.getNumaNode();
            if (numaNode == -1 || numaNode == 65535) {
                this.prop.setValue("Not Available");
            } else {
                this.prop.setValue(String.valueOf(numaNode));
            }
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveNUMANodeTooltip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName("XLR Configuration State");
        final String xlrConfigurationState = this.drive.getXlrConfigurationState();
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("xlrConfigurationStateTooltip"));
        if (xlrConfigurationState != null) {
            // This is the reverse of the configured-layout relabel: "Configured Requires Reboot"
            // with feature 328 is shown as "Configuration in progress".
            if (this.drive.getAdapter().supports(328) && xlrConfigurationState.equalsIgnoreCase("Configured Requires Reboot")) {
                this.prop.setValue("Configuration in progress");
            } else {
                this.prop.setValue(xlrConfigurationState);
            }
            // In this layout the XLR row goes into the non-changeable summary list, with the same
            // alert codes.
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.xlrConfigurationAlertCode))) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
            // Uses the same case-sensitive prefix collapse as the full layout, so "Configured
            // Requires Reboot" is stored as "Configured".
            if (xlrConfigurationState.startsWith("Configured")) {
                this.setXlrConfigurationState("Configured");
            } else if (xlrConfigurationState.startsWith("Unconfigured")) {
                this.setXlrConfigurationState("Unconfigured");
            } else {
                this.setXlrConfigurationState("Not Available");
            }
        } else {
            this.prop.setValue("Not Available");
            this.setXlrConfigurationState("Not Available");
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.xlrConfigurationAlertCode))) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
        this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
        this.prop.setName("Label");
        // Uses the same label rule as the full layout: null becomes "Not Available" for both the
        // row and xlrLabel.
        String label = this.drive.getXlrLabel();
        if (label == null) {
            label = "Not Available";
        }
        this.prop.setValue(label);
        this.setXlrLabel(label);
        this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("addNVMeDrivelabelTooltip"));
        if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(this.prop)) {
            PDiskHelper.LOGGER.trace("Added the element");
        }
        // Feature 327 adds the unmanaged OS boot drive row, which goes through its own alert
        // codes.
        if (this.drive.getAdapter().supports(327)) {
            this.prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
            this.prop.setName("Unmanaged OS Boot Drive");
            // The value stays "Not Available" unless the drive's config carries the flag; only
            // then is it reported as "True" or "False".
            String isUnmanagedOSBootDriveString = "Not Available";
            if (this.drive.isUnmanagedOSBootDrivePresentInJsonConfig()) {
                isUnmanagedOSBootDriveString = this.drive.isUnmanagedOSBootDrive() ? "True" : "False";
            }
            this.prop.setValue(isUnmanagedOSBootDriveString);
            this.prop.setToolTip(MaxviewUtil.getMsgNls().getString("unmanagedOSBootDriveTooltip"));
            if (this.physicalDeviceSummaryTabNonChangeablePropertiesList.add(MaxviewUtil.getDeviceAlertDetails(this.drive, this.prop, PDiskHelper.unmanagedOSBootDriveAlertCode))) {
                PDiskHelper.LOGGER.trace("Added the element");
            }
        }
    }

    /**
     * The last three rows of the segment table hold used, unused and total in column 3 as Long
     * sector counts, in that order. Each count is multiplied by the block size to give bytes.
     * Example: 1,000 sectors × 512 gives 512,000 bytes.
     */
    private void initSpaceOfHardDrive() {
        // The table needs at least three rows; fewer gives a negative index and
        // ArrayIndexOutOfBoundsException.
        final Object[][] data = HeronPropertiesPanelExtensions.getHDSegmentData(this.drive);
        final RaidObjectSize mbUsed = new RaidObjectSize();
        final RaidObjectSize mbUnused = new RaidObjectSize();
        final RaidObjectSize mbTotal = new RaidObjectSize();
        // Column 3 of each row is cast to Long, so any other type throws ClassCastException.
        final Long pdUsed = (Long) data[data.length - 3][3];
        final Long pdUnused = (Long) data[data.length - 2][3];
        final Long pdTotal = (Long) data[data.length - 1][3];
        // pdUsed and pdUnused are unboxed without a null check, so a null in either row throws
        // NullPointerException. Only the total has a null fallback to 0.
        mbUsed.setBytes(pdUsed * this.drive.getBlockSize());
        mbUnused.setBytes(pdUnused * this.drive.getBlockSize());
        if (pdTotal != null) {
            mbTotal.setBytes(pdTotal * this.drive.getBlockSize());
        } else {
            // A null total is stored as 0.0 bytes, so the total shows as zero while used and
            // unused still come from their own rows.
            mbTotal.setBytes(0.0);
        }
        // The totals are keyed per server and adjusted adapter ID, for example "used_srv01_0", so
        // every drive on the same adapter adds into one entry.
        final String keyUsed = "used_" + this.serverName + "_" + this.drive.getAdapter().getAdjustedID();
        final String keyUnused = "unused_" + this.serverName + "_" + this.drive.getAdapter().getAdjustedID();
        final String keyTotal = "total_" + this.serverName + "_" + this.drive.getAdapter().getAdjustedID();
        // The display strings use getDecimalCorrectedDispayStringWithUnit, while the Double fields
        // hold getGigaBytes values.
        this.totalSize_With_String = mbTotal.getDecimalCorrectedDispayStringWithUnit();
        this.usedSize = mbUsed.getGigaBytes();
        this.unusedSize_With_String = mbUnused.getDecimalCorrectedDispayStringWithUnit();
        this.usedSize_With_String = mbUsed.getDecimalCorrectedDispayStringWithUnit();
        this.totalSize = mbTotal.getGigaBytes();
        this.unusedSize = mbUnused.getGigaBytes();
        // Each call adds this drive's size to the running adapter total and nothing here subtracts
        // it. Initialising the same drive twice counts it twice.
        if (GUIDataModel.getSizeData().containsKey(keyUsed)) {
            // The stored value is read, removed and written back with this drive's size added.
            // Example: 100.0 stored plus a used size of 50.0 GB gives 150.0.
            final Double previousUsed = GUIDataModel.getSizeData().get(keyUsed);
            GUIDataModel.removeSizeData(keyUsed);
            GUIDataModel.putSizeData(keyUsed, new Double(previousUsed + mbUsed.getGigaBytes()));
        } else {
            GUIDataModel.putSizeData(keyUsed, new Double(mbUsed.getGigaBytes()));
        }
        if (GUIDataModel.getSizeData().containsKey(keyUnused)) {
            // The same read, add and replace step, applied to the unused total.
            final Double previousUnused = GUIDataModel.getSizeData().get(keyUnused);
            GUIDataModel.removeSizeData(keyUnused);
            GUIDataModel.putSizeData(keyUnused, new Double(previousUnused + mbUnused.getGigaBytes()));
        } else {
            GUIDataModel.putSizeData(keyUnused, new Double(mbUnused.getGigaBytes()));
        }
        if (GUIDataModel.getSizeData().containsKey(keyTotal)) {
            // The same step for the total; a null total row adds 0.0 here.
            final Double previousTotal = GUIDataModel.getSizeData().get(keyTotal);
            GUIDataModel.removeSizeData(keyTotal);
            GUIDataModel.putSizeData(keyTotal, new Double(previousTotal + mbTotal.getGigaBytes()));
        } else {
            GUIDataModel.putSizeData(keyTotal, new Double(mbTotal.getGigaBytes()));
        }
    }

    public boolean isDriveEraseInProgress() {
        return this.driveEraseInProgress;
    }

    public boolean isDriveQueuedForErase() {
        return this.driveQueuedForErase;
    }

    public boolean isEraseCompletedDrive() {
        return this.eraseCompletedDrive;
    }

    /**
     * Only drive state 8 counts as failed, and a helper with no drive reports false.
     */
    public boolean isFailedDisk() {
        if (this.drive != null) {
            return this.drive.getState() == 8;
        }
        return false;
    }

    /**
     * This is true only for interface type 2.
     */
    public boolean isInterfaceType() {
        // Like most methods here it calls into drive without a check, so drive must be set.
        if (this.drive.getInterfaceType() == 2) {
            return true;
        }
        return false;
    }

    public boolean isPredictiveFailure() {
        return this.predictiveFailure;
    }

    public boolean isRenderAdvancedStats() {
        return this.isRenderAdvancedStats;
    }

    public boolean isRenderThirdOutputPanel() {
        return this.renderThirdOutputPanel;
    }

    public boolean isSmartArrayController() {
        return this.smartArrayController;
    }

    public boolean isSmartPollEnabled() {
        return this.smartPollEnabled;
    }

    public boolean isSmartPollingDisabled() {
        return this.smartPollingDisabled;
    }

    public boolean isSoftwareRAIDSupported() {
        return this.softwareRAIDSupported;
    }

    public boolean isTaskInProgress() {
        return this.taskInProgress;
    }

    public boolean isThresholdTemperatureExceeded() {
        return this.thresholdTemperatureExceeded;
    }

    public boolean isThresholdTemperatureWarning() {
        return this.thresholdTemperatureWarning;
    }

    /**
     * The net effect is a plain assignment, so a null argument leaves the field null. For the list
     * fields, the clear() calls in initProperties would then throw.
     */
    public void setBootDeviceStr(final String bootDeviceStr) {
        this.bootDeviceStr = null;
        if (bootDeviceStr != null) {
            this.bootDeviceStr = bootDeviceStr;
        }
    }

    public void setDeviceErrorCounterList(final List<Property> deviceErrorCounterList) {
        this.deviceErrorCounterList = null;
        if (deviceErrorCounterList != null) {
            this.deviceErrorCounterList = deviceErrorCounterList;
        }
    }

    public void setDisplayUnit(final String displayUnit) {
        this.displayUnit = null;
        if (displayUnit != null) {
            this.displayUnit = displayUnit;
        }
    }

    public void setDrive(final CcodeHardDrive drive) {
        // Only the reference changes. Unlike init, this computes no sizes, leaves the shared
        // totals alone and keeps the current serverName.
        this.drive = null;
        if (drive != null) {
            this.drive = drive;
        }
    }

    /**
     * Comparing before writing gives the same result as assigning directly.
     */
    public void setDriveEraseInProgress(final boolean driveEraseInProgress) {
        if (this.driveEraseInProgress != driveEraseInProgress) {
            this.driveEraseInProgress = driveEraseInProgress;
        }
    }

    public void setDriveQueuedForErase(final boolean driveQueuedForErase) {
        if (this.driveQueuedForErase != driveQueuedForErase) {
            this.driveQueuedForErase = driveQueuedForErase;
        }
    }

    public void setEncodeData(final String encodeData) {
        this.encodeData = null;
        if (encodeData != null) {
            this.encodeData = encodeData;
        }
    }

    public void setEraseCompletedDrive(final boolean eraseCompletedDrive) {
        if (this.eraseCompletedDrive != eraseCompletedDrive) {
            this.eraseCompletedDrive = eraseCompletedDrive;
        }
    }

    public void setHasDeadChunks(final boolean deadChunks) {
        if (this.hasDeadChunks != deadChunks) {
            this.hasDeadChunks = deadChunks;
        }
    }

    public void setHasDeadMetaData(final boolean hasDeadMetaData) {
        if (this.hasDeadMetaData != hasDeadMetaData) {
            this.hasDeadMetaData = hasDeadMetaData;
        }
    }

    public void setHasRISConfig(final boolean hasRISConfig) {
        if (this.hasRISConfig != hasRISConfig) {
            this.hasRISConfig = hasRISConfig;
        }
    }

    public void setInterfaceType(final boolean interfaceType) {
    }

    public void setPdMemberOfArrayList(final List<Property> pdMemberOfArrayList) {
        this.pdMemberOfArrayList = null;
        if (pdMemberOfArrayList != null) {
            this.pdMemberOfArrayList = pdMemberOfArrayList;
        }
    }

    public void setPdMemberOfLogicalsList(final List<Property> pdMemberOfLogicalsList) {
        this.pdMemberOfLogicalsList = null;
        if (pdMemberOfLogicalsList != null) {
            this.pdMemberOfLogicalsList = pdMemberOfLogicalsList;
        }
    }

    public void setPhysicalDevicePropertiesTabChangeableSEDSettingPropertiesList(final List<Property> physicalDevicePropertiesTabChangeableSEDSettingPropertiesList) {
        this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList = null;
        if (physicalDevicePropertiesTabChangeableSEDSettingPropertiesList != null) {
            this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList = physicalDevicePropertiesTabChangeableSEDSettingPropertiesList;
        }
    }

    public void setPhysicalDevicePropertiesTabChangeableSettingPropertiesList(final List<Property> physicalDevicePropertiesTabChangeableSettingPropertiesList) {
        this.physicalDevicePropertiesTabChangeableSettingPropertiesList = null;
        if (physicalDevicePropertiesTabChangeableSettingPropertiesList != null) {
            this.physicalDevicePropertiesTabChangeableSettingPropertiesList = physicalDevicePropertiesTabChangeableSettingPropertiesList;
        }
    }

    public void setPhysicalDevicePropertiesTabChangeableSSDSettingPropertiesList(final List<Property> physicalDevicePropertiesTabChangeableSSDSettingPropertiesList) {
        this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList = null;
        if (physicalDevicePropertiesTabChangeableSSDSettingPropertiesList != null) {
            this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList = physicalDevicePropertiesTabChangeableSSDSettingPropertiesList;
        }
    }

    public void setPhysicalDevicePropertiesTabNonChangeableGeneralPropertiesList(final List<Property> physicalDevicePropertiesTabNonChangeableGeneralPropertiesList) {
        this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = null;
        if (physicalDevicePropertiesTabNonChangeableGeneralPropertiesList != null) {
            this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = physicalDevicePropertiesTabNonChangeableGeneralPropertiesList;
        }
    }

    public void setPhysicalDeviceSummaryTabChangeablePropertiesList(final List<Property> physicalDeviceSummaryTabChangeablePropertiesList) {
        this.physicalDeviceSummaryTabChangeablePropertiesList = null;
        if (physicalDeviceSummaryTabChangeablePropertiesList != null) {
            this.physicalDeviceSummaryTabChangeablePropertiesList = physicalDeviceSummaryTabChangeablePropertiesList;
        }
    }

    public void setPhysicalDeviceSummaryTabNonChangeablePropertiesList(final List<Property> physicalDeviceSummaryTabNonChangeablePropertiesList) {
        this.physicalDeviceSummaryTabNonChangeablePropertiesList = null;
        if (physicalDeviceSummaryTabNonChangeablePropertiesList != null) {
            this.physicalDeviceSummaryTabNonChangeablePropertiesList = physicalDeviceSummaryTabNonChangeablePropertiesList;
        }
    }

    public void setPhysicalMountList(final List<MountPoint> physicalMountList) {
        this.physicalMountList = null;
        if (physicalMountList != null) {
            this.physicalMountList = physicalMountList;
        }
    }

    public void setPredictiveFailure(final boolean predictiveFailure) {
        if (this.predictiveFailure != predictiveFailure) {
            this.predictiveFailure = predictiveFailure;
        }
    }

    public void setProgressTaskNamePropsList(final List<Property> progressTaskNamePropsList) {
        this.progressTaskNamePropsList = null;
        if (progressTaskNamePropsList != null) {
            this.progressTaskNamePropsList = progressTaskNamePropsList;
        }
    }

    public void setProgressTaskPropsList(final List<Property> progressTaskPropsList) {
        this.progressTaskPropsList = null;
        if (progressTaskPropsList != null) {
            this.progressTaskPropsList = progressTaskPropsList;
        }
    }

    public void setRenderAdvancedStats(final boolean isRenderAdvancedStats) {
        if (this.isRenderAdvancedStats != isRenderAdvancedStats) {
            this.isRenderAdvancedStats = isRenderAdvancedStats;
        }
    }

    public void setRenderThirdOutputPanel(final boolean renderThirdOutputPanel) {
        if (this.renderThirdOutputPanel != renderThirdOutputPanel) {
            this.renderThirdOutputPanel = renderThirdOutputPanel;
        }
    }

    public void setSmartArrayController(final boolean smartArrayController) {
        if (this.smartArrayController != smartArrayController) {
            this.smartArrayController = smartArrayController;
        }
    }

    public void setSmartData(final List<SmartDataList> smartData) {
        this.smartData = null;
        if (smartData != null) {
            this.smartData = smartData;
        }
    }

    public void setSmartPollEnabled(final boolean smartPollEnabled) {
        if (this.smartPollEnabled != smartPollEnabled) {
            this.smartPollEnabled = smartPollEnabled;
        }
    }

    public void setSmartPollingDisabled(final boolean smartPollingDisabled) {
        if (this.smartPollingDisabled != smartPollingDisabled) {
            this.smartPollingDisabled = smartPollingDisabled;
        }
    }

    public void setSoftwareRAIDSupported(final boolean softwareRAIDSupported) {
        if (this.softwareRAIDSupported != softwareRAIDSupported) {
            this.softwareRAIDSupported = softwareRAIDSupported;
        }
    }

    public void setSparedArraysList(final List<Property> sparedArraysList) {
        this.sparedArraysList = null;
        if (sparedArraysList != null) {
            this.sparedArraysList = sparedArraysList;
        }
    }

    public void setSparedLogicalsList(final List<Property> sparedLogicalsList) {
        this.sparedLogicalsList = null;
        if (sparedLogicalsList != null) {
            this.sparedLogicalsList = sparedLogicalsList;
        }
    }

    public void setTaskInProgress(final boolean taskInProgress) {
        if (this.taskInProgress != taskInProgress) {
            this.taskInProgress = taskInProgress;
        }
    }

    public void setThresholdTemperatureExceeded(final boolean thresholdTemperatureExceeded) {
        if (this.thresholdTemperatureExceeded != thresholdTemperatureExceeded) {
            this.thresholdTemperatureExceeded = thresholdTemperatureExceeded;
        }
    }

    public void setThresholdTemperatureWaring(final boolean thresholdTemperatureWarning) {
        // The only writer of thresholdTemperatureWarning. showOrHideTemperatureWarning calls it in
        // every branch except the one for a null drive.
        if (this.thresholdTemperatureWarning != thresholdTemperatureWarning) {
            this.thresholdTemperatureWarning = thresholdTemperatureWarning;
        }
    }

    public void setTotalSize(final Double totalSize) {
        this.totalSize = null;
        if (totalSize != null) {
            this.totalSize = totalSize;
        }
    }

    public void setTotalSize_With_String(final String totalSize_With_String) {
        this.totalSize_With_String = null;
        if (totalSize_With_String != null) {
            this.totalSize_With_String = totalSize_With_String;
        }
    }

    public void setUnusedSize(final Double unusedSize) {
        this.unusedSize = null;
        if (unusedSize != null) {
            this.unusedSize = unusedSize;
        }
    }

    /**
     * This is the only setter that writes unusedSize_With_String.
     */
    public void setUnusedSize1(final String unusedSize_With_String) {
        this.unusedSize_With_String = null;
        if (unusedSize_With_String != null) {
            this.unusedSize_With_String = unusedSize_With_String;
        }
    }

    public void setUsedSize(final Double usedSize) {
        this.usedSize = null;
        if (usedSize != null) {
            this.usedSize = usedSize;
        }
    }

    public void setUsedSize_With_String(final String usedSize_With_String) {
        this.usedSize_With_String = null;
        if (usedSize_With_String != null) {
            this.usedSize_With_String = usedSize_With_String;
        }
    }

    /**
     * The selected tree node must hold a CcodeHardDrive. The event map is keyed by adapter ID, so
     * at most one event per adapter can match.
     */
    public void showDetailDialog(final ActionEvent event) {
        // All three beans are looked up by name on each call, and the dialog shows the event log
        // page at 650 by 448.
        final DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        final EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        dialogBean.setSource("com/bratavik/maxview/event/EventLogDialog.xhtml");
        dialogBean.setHeight("448");
        dialogBean.setWidth("650");
        dialogBean.setClosable(true);
        // Previous and next stay disabled unless a matching event is found below.
        eventPanBean.setEnablePrev(false);
        eventPanBean.setEnableNext(false);
        dialogBean.setContextHelp("eventDialog");
        final TreeNode selectedNode = treeBean.getSelectedNode();
        final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) selectedNode.getData()).getRaidObject();
        RaidEvent selectedEvent = null;
        final List<RaidEvent> eventList = new ArrayList<RaidEvent>();
        // The adapter must be a CcodeAdapter, and its ID is the map key tested below.
        final CcodeAdapter selectedAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
        Map<Integer, RaidEvent> warningAndErrorEventMapForHardDrive = null;
        this.getManagedSystem();
        this.getManagedSystem();
        // The static warning/error map is used when it has entries. When it is empty, the
        // deserialized events of the managed system are used instead.
        if (ManagedSystem.getWarningAndErrorEventMap().isEmpty() || ManagedSystem.getWarningAndErrorEventMap() == null) {
            // The deserialized events are used only when the static map is empty and they hold at
            // least one entry. Otherwise the map stays null and no event is found.
            if (!this.getManagedSystem().getDeserilizedEvents().isEmpty() && this.getManagedSystem().getDeserilizedEvents() != null) {
                warningAndErrorEventMapForHardDrive = this.getManagedSystem().getDeserilizedEvents();
            }
        } else {
            this.getManagedSystem();
            warningAndErrorEventMapForHardDrive = ManagedSystem.getWarningAndErrorEventMap();
        }
        // With no usable map, selectedEvent stays null and the placeholder alert is shown.
        if (warningAndErrorEventMapForHardDrive != null && !warningAndErrorEventMapForHardDrive.isEmpty()) {
            final Iterator raidEventIterator = warningAndErrorEventMapForHardDrive.entrySet().iterator();
            while (raidEventIterator.hasNext()) {
                raidEventIterator.next();
                if (warningAndErrorEventMapForHardDrive.containsKey(selectedAdapter.getID())) {
                    // The entry's own adapter ID must also equal the selected adapter's ID.
                    if (warningAndErrorEventMapForHardDrive.get(selectedAdapter.getID()).getAdapterID() == selectedAdapter.getID()) {
                        // Only code 13801 qualifies, the same code showOrHideTemperatureWarning
                        // looks up when it sets the warning flag.
                        if (warningAndErrorEventMapForHardDrive.get(selectedAdapter.getID()).getEventCode() == 13801) {
                            final RaidEvent raidEvent = warningAndErrorEventMapForHardDrive.get(selectedAdapter.getID());
                            // The component text must have at least five ':'-separated fields,
                            // with channel in field 2 and device ID in field 4. Example: "A: B: 1:
                            // C: 5" gives channel 1 and device 5.
                            final String[] components = raidEvent.getComponent().split(":");
                            final int channelID = Integer.parseInt(components[2].replaceAll("\\s+", ""));
                            final int devicID = Integer.parseInt(components[4].replaceAll("\\s+", ""));
                            // Both the channel and the device ID must match the selected drive
                            // before the event is kept.
                            if (ccodeHardDrive.getChannelID() == channelID && ccodeHardDrive.getDeviceID() == devicID) {
                                if (eventList.add(raidEvent)) {
                                    PDiskHelper.LOGGER.trace("Added the element");
                                }
                                this.getLatestEvent(eventList);
                                selectedEvent = this.getLatestEvent(eventList);
                            }
                        }
                    }
                }
            }
        }
        if (selectedEvent != null) {
            final int eventType = selectedEvent.getEventType();
            AlertData alertEvent = null;
            // Event types below 1 have no severity string and show "Not Available".
            if (eventType >= 1) {
                // getSeverityStr turns the event type into the severity text shown in the dialog.
                alertEvent = new AlertData(selectedEvent.getServerName(), GUIDataModel.getInstance().getSeverityStr(eventType), selectedEvent.getEventString(), selectedEvent.getEventDate(), selectedEvent.getSource(), selectedEvent.getComponent());
            } else {
                alertEvent = new AlertData(selectedEvent.getServerName(), "Not Available", selectedEvent.getEventString(), selectedEvent.getEventDate(), selectedEvent.getSource(), selectedEvent.getComponent());
            }
            eventPanBean.setSelectedEvent(alertEvent);
            eventPanBean.updateEventPropertiesTables();
            // Next and previous are enabled only when a real event was selected.
            eventPanBean.setEnableNext(true);
            eventPanBean.setEnablePrev(true);
        } else {
            // The placeholder path leaves next and previous disabled and shows the texts from
            // createNotDefinedAlert.
            final EventPanBean eventBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
            eventBean.setSelectedEvent(this.createNotDefinedAlert());
            eventBean.updateEventPropertiesTables();
        }
    }

    public boolean isRenderDiskPartition() {
        return this.renderDiskPartition;
    }

    public void setRenderDiskPartition(final boolean renderDiskPartition) {
        if (this.renderDiskPartition != renderDiskPartition) {
            this.renderDiskPartition = renderDiskPartition;
        }
    }

    public boolean renderDiskPartition() {
        // The partition view is hidden for feature 259 or when the configuration type is exactly
        // "Data" (case-sensitive).
        if (this.drive.getAdapter().supports(259) || "Data".equals(this.drive.getDriveConfigurationType())) {
            this.setRenderDiskPartition(false);
        } else {
            this.setRenderDiskPartition(true);
        }
        // Returns the value just stored; isRenderDiskPartition returns the same field without
        // recomputing it.
        return this.renderDiskPartition;
    }

    public String getXlrConfigurationState() {
        return this.xlrConfigurationState;
    }

    public void setXlrConfigurationState(final String xlrConfigurationState) {
        this.xlrConfigurationState = null;
        if (xlrConfigurationState != null) {
            this.xlrConfigurationState = xlrConfigurationState;
        }
    }

    public String getXlrLabel() {
        return this.xlrLabel;
    }

    public void setXlrLabel(final String xlrLabel) {
        this.xlrLabel = null;
        if (xlrLabel != null) {
            this.xlrLabel = xlrLabel;
        }
    }

    /**
     * This returns the stored drive reference itself, which may be null.
     */
    public CcodeHardDrive getCcodeHardDrive() {
        return this.drive;
    }

    static {
        // The logger is set before the code lists. All these static fields are final and are
        // assigned only in this block.
        LOGGER = JCRMLogger.getMaxViewLogger();
        // Arrays.asList boxes the codes, and unmodifiableList makes add, remove and set throw
        // UnsupportedOperationException.
        statusAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7002, 7020, 7003, 7001, 7005, 7006, 7008, 7014, 7004));
        erasePatternAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7000));
        configurationTypeAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7016, 7017));
        fiftySixDaysWarningAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7010));
        firmwareLevelAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7021));
        risDataAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7013));
        smartTripWearOutAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7009));
        usageRemainingAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7011, 7012));
        xlrConfigurationAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(101));
        unmanagedOSBootDriveAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(107));
        driveDepopulationAlertCode = Collections.unmodifiableList((List<? extends Integer>) Arrays.asList(7022, 7023, 7024, 7025, 7026));
    }
}
