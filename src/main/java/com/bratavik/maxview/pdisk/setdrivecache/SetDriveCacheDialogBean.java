/*
 * Backs a JSF properties dialog for a controller or physical drive node. currentOpt records the
 * clicked link and calls init, which reads the selected node and fills the flags, tooltips, drive
 * lists and help text the page binds for general, SED and NVMe XLR options. Ajax handlers for
 * checkboxes, rows, tabs and dropdowns then recompute which options and the OK button are enabled,
 * pushing help text and warning state into the DialogTemplateBean. On OK, setDriveCache sends each
 * chosen operation through ServerCommunicator and fills the status dialog. Handlers rely on fields
 * init set, so init must run first.
 */
package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import java.util.LinkedHashSet;
import java.util.Set;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.pdisk.PDiskHelper;
import java.util.Vector;
import jakarta.faces.component.UIComponent;
import jakarta.faces.event.AjaxBehaviorEvent;
import org.primefaces.PrimeFaces;
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import java.util.MissingResourceException;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import java.util.concurrent.TimeUnit;
import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.primefaces.component.datatable.DataTable;

public final class SetDriveCacheDialogBean {

    /**
     * Logger fetched once for the class; getLogger() asks JCRMLogger again on every call, and a
     * few handlers use that path behind a null check.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();


    /**
     * Static, so one monitor is shared by every instance of this bean: init, the NVMe list
     * accessors, the select-all toggle and label validation all synchronize on it, so work in one
     * dialog blocks the same sections in another.
     */
    private static final Object LOCK = new Object();

    /**
     * Image URL of the selected node, set by assignDeviceLogo and passed to the status dialog
     * after OK.
     */
    private volatile String deviceIcon;

    /**
     * Display name of the selected node, shown as the device name in the status dialog after OK.
     */
    private volatile String deviceType;

    /**
     * Id of the command link that opened the dialog, with any "simplified-" prefix removed by
     * currentOpt; assignDeviceLogo only checks it for null.
     */
    private volatile String optId;

    private volatile boolean disabled;

    /**
     * Tree node that was selected when init last ran; every later handler reads it. A type of
     * "controller" in any case selects the controller paths, and any other type is treated as a
     * drive whose data holds a CcodeHardDrive.
     */
    private TreeNode node;

    /**
     * Localized enabled or disabled text, chosen in init from the drive's write cache status,
     * where 4 gives enabled.
     */
    private volatile String writebackCache;

    /**
     * Local copy of the help text; setHelpText also pushes it into the dialog template, which is
     * what the page shows.
     */
    private volatile String helpText;

    /**
     * Path of the warning image beside the help text; setWarningIcon also turns the template's
     * error flag on for a non-empty path and off otherwise.
     */
    private volatile String warningIcon;

    private volatile boolean disableWriteBackCache;

    private volatile boolean cacheGlobalInformation;

    /**
     * Local copy of the OK state; setDisableOKButton forwards every call to the template so the
     * dialog button follows it.
     */
    private volatile boolean disableOKButton;

    /**
     * Dialog template looked up in init; setHelpText, setWarningIcon, setDisableOKButton and the
     * validators call it directly, so all of them need init to have run first.
     */
    private DialogTemplateBean dlgTemplateBean;

    private volatile boolean disableBootDevice;

    /**
     * Boot type picked in the dialog, one of "Primary", "Secondary", "Primary and Secondary" or
     * "None"; the drive handler compares it with the PDiskHelper value to detect a change, and
     * getBootTypeInInteger turns it into the code compared on OK.
     */
    private volatile String bootDeviceStr;

    /**
     * init sets this true for a drive and back to false when the adapter supports feature 203.
     */
    private volatile boolean smartArraySupported;

    private volatile String encodeData;

    private volatile boolean disableEncodeData;

    private volatile String preserveData;

    private volatile String disablePreserveData;

    /**
     * Set true by setDisableDriveCacheDlgOkBtn only when the event came from the component with id
     * "encodeDataValue", and false for every other event from that handler.
     */
    private volatile boolean encodeDataChanged;

    private volatile boolean controllerEncryptionSupport;

    /**
     * Clear device error counters checkbox; every OK-enabling check treats it as a pending change,
     * and on OK it sends clearDeviceErrorCounters for the node.
     */
    private volatile boolean deviceErrorCounters;

    /**
     * Whether the boot device selector is shown; init starts it true for drives and then hides it
     * for the connector modes and configurations it rules out.
     */
    private volatile boolean renderBootType;

    private volatile String clearDeviceErrorCounterToolTip;

    /**
     * Whether the clear error counters option is shown; init hides it for controllers matched by
     * the extended-name test, for unconfigured XLR drives and for some adapter kinds.
     */
    private volatile boolean renderClearDeviceErrorCountersOption;

    /**
     * Drive-level Refresh Security Status option, shown only for a self-encrypting drive on an
     * adapter with feature 264.
     */
    private volatile boolean renderSEDRefreshSecurityStatus;

    /**
     * Refresh Security Status checkbox; when set, OK sends refreshSEDSecurityStatus, restricted to
     * locked drives only when the controller dropdown says "Locked SEDs Only", and with lockedOnly
     * false at drive level.
     */
    private volatile boolean sedRefreshSecurityStatus;

    /**
     * Controller-level refresh option, shown when feature 264 is supported and the controller
     * reports at least one SED.
     */
    private volatile boolean renderControllerSEDRefreshSecurityStatus;

    /**
     * Controller-level refresh choice, "All SEDs" after init; "Locked SEDs Only" makes
     * setDriveCache pass lockedOnly true.
     */
    private volatile String controllerSEDRefreshSecurityStatusValue;

    private volatile boolean disableClearDeviceErrorCounter;

    /**
     * Reason clear error counters is disabled, such as a locked SED or a failed or
     * predictive-failure drive; init resets it to empty on adapters with feature 203.
     */
    private volatile String clearDeviceErrorCounterDisabledReasonTooltip;


    /**
     * Returns a fresh lookup rather than LOGGER, so callers that guard it with a null check depend
     * on what JCRMLogger returns at that moment.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }


    /**
     * Tooltip on the boot selector, reset to empty by init and filled for a locked SED or a
     * controller waiting on its password.
     */
    private volatile String bootTypeDisabledTooltip = "";

    /**
     * Rebuilt by generateSEDPhysicalDevice with the eligible SEDs still in original factory state;
     * the source list for Take Ownership.
     */
    private List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList = new ArrayList<>();

    /**
     * Rows picked in the controller-level SED table; their device IDs are what setDriveCache sends
     * for the chosen controller-level operation.
     */
    private List<PhysicalDevicesResourceNode> selectedSEDDrivesList = new ArrayList<>();

    /**
     * Whether the SED Operations tab exists; init shows it only for a controller with SED
     * encryption.
     */
    private volatile boolean renderSEDOperationsTab;

    /**
     * Tab disabled flag; init disables the tab when no controller-level operation applies or the
     * controller is waiting on a password, master key or rekey, and puts the reason in
     * sedOperationTabDisabledReason.
     */
    private volatile boolean disableSEDOperationsTab;

    private volatile boolean renderSEDTakeOwnershipCheckbox;

    private volatile boolean disableSEDTakeOwnershipCheckbox;

    /**
     * Drive-level Take Ownership checkbox value; on OK the operation runs only if this is set and
     * the checkbox is also enabled.
     */
    private volatile boolean sedTakeOwnershipCheckboxChecked;

    /**
     * Reason shown on the drive-level Take Ownership checkbox;
     * allSEDOperationCheckboxNotCheckedDetails reads it to decide whether that checkbox may be
     * enabled again.
     */
    private volatile String takingSEDOwnershipCheckboxDisabledReasonTooltip;

    /**
     * Active tab index; init selects 0, or 1 when the Manage NVMe Drives tab cannot be used.
     */
    private volatile int tabIndexSelected;


    private volatile boolean renderSEDRevertDriveToOriginalFactoryStateCheckbox;

    private volatile boolean disableSEDRevertDriveToOriginalFactoryStateCheckbox;


    /**
     * Drive-level Revert to OFS checkbox value; when set, validateSEDOperationTextboxes checks the
     * physical security ID before OK proceeds.
     */
    private volatile boolean sedRevertDriveToOriginalFactoryStateCheckboxChecked;

    /**
     * Physical security ID typed for a drive-level revert; validateSEDOperationTextboxes allows
     * only letters and digits with at least one of each, and in some controller states requires a
     * value at all.
     */
    private volatile String sedPhysicalSecurityID = "";

    /**
     * Rebuilt by generateSEDPhysicalDevice with eligible SEDs whose ownership status holds the
     * owner marker the code tests for and does not contain "Foreign"; the source list for Revert
     * to OFS.
     */
    private List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList = new ArrayList<>();


    /**
     * Controller-level operation in force: "Take Ownership", "Revert to OFS", "Import Foreign Self
     * Encrypting Drive (SED)" or null. It picks the drive list shown, what select-all copies and
     * which communicator call OK makes.
     */
    private volatile String selectedSEDOperationType;

    /**
     * Drive model behind the node; set only by the drive branch of init, so on a controller it
     * keeps whatever an earlier drive left, and the validators test it for null.
     */
    private CcodeHardDrive ccodeHardDrive;

    /**
     * Reason on the drive-level Revert to OFS checkbox; init sets it null before rebuilding the
     * SED options.
     */
    private volatile String revertToOFSCheckboxDisabledReasonTooltip;


    /**
     * Reason the SED Operations tab is disabled; empty after init unless a waiting state or the
     * lack of any applicable operation fills it.
     */
    private volatile String sedOperationTabDisabledReason;

    private volatile boolean renderSEDImportForeignSEDCheckbox;

    private volatile boolean disableSEDImportForeignSEDCheckbox;

    private volatile boolean sedImportForeignSEDCheckboxChecked;

    /**
     * Master key for a drive-level foreign SED import; must be non-blank when that checkbox is
     * set.
     */
    private volatile String foreignSEDMasterKey = "";

    private volatile String foreignSEDCheckboxDisabledReasonTooltip;

    private volatile boolean renderSEDImportForeignResetKeySEDPasswordText;

    private volatile boolean disableSEDImportForeignResetKeySEDPasswordText;

    /**
     * Reset key for a drive-level foreign import; required only when the drive has a foreign reset
     * key identifier other than "Not Applicable".
     */
    private volatile String foreignSEDResetKey = "";

    /**
     * Reason on the reset key field; also carries the message that no reset key is needed.
     */
    private volatile String foreignSEDResetKeyCheckboxDisabledReasonTooltip;

    private volatile boolean renderControllerLevelSEDTakeOwnershipCheckbox;

    private volatile boolean renderControllerLevelSEDRevertToOFSCheckbox;

    private volatile boolean renderControllerLevelSEDImportForeignSEDsCheckbox;

    private volatile boolean disableControllerLevelSEDTakeOwnershipCheckbox;

    private volatile boolean disableControllerLevelSEDRevertToOFSCheckbox;

    private volatile boolean disableControllerLevelSEDImportForeignSEDsCheckbox;


    private volatile boolean controllerLevelSEDTakeOwnershipCheckboxChecked;

    private volatile boolean controllerLevelSEDRevertToOFSCheckboxChecked;

    private volatile boolean controllerLevelSEDImportForeignSEDsCheckboxChecked;

    /**
     * Key typed for a controller-level foreign import; cleared on each controller-level checkbox
     * change and required non-blank before OK sends importALLForeignSEDDrives.
     */
    private volatile String controllerLevelSEDImportForeignKey = "";

    /**
     * Reset key for a controller-level foreign import; required only when the adapter says the
     * reset key applies on the controller.
     */
    private volatile String controllerLevelSEDImportForeignResetKey = "";

    private volatile boolean renderControllerLevelSEDImportForeignKeyTextbox;

    private volatile boolean renderControllerLevelSEDImportForeignResetKeyTextbox;

    /**
     * Controller-level tooltips, filled by init for operations that do not apply and by
     * updateControllerLevelSEDOperationTooltips with the one-operation-at-a-time message while
     * another operation is checked.
     */
    private volatile String controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;

    private volatile String controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;

    private volatile String controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;

    /**
     * Rebuilt by generateSEDPhysicalDevice with eligible SEDs whose ownership status contains
     * "Foreign"; the source list for controller-level import.
     */
    private List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList = new ArrayList<>();

    /**
     * Union of the three operation lists in insertion order without repeats;
     * getValidDrivesForSelectedOperationList falls back to it while no operation type is chosen.
     */
    private List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList = new ArrayList<>();

    /**
     * Every SED that passed the filters in generateSEDPhysicalDevice, whatever operation it
     * qualifies for.
     */
    private List<PhysicalDevicesResourceNode> allSEDDriveList = new ArrayList<>();


    /**
     * Adapter of the controller node, or the drive's adapter on a drive node; set by init and
     * called by nearly every handler without a null check, so they all need init to have run.
     */
    private CcodeAdapter ccodeAdapter;


    /**
     * Shows the controller-level reset key panel only while Import is checked and the adapter says
     * a reset key applies.
     */
    private volatile boolean renderControllerLevelSEDImportForeignResetKeyOutputPanel;

    /**
     * Recomputed on each read by isDisableControllerLevelSEDTableCheckBox from the three checked
     * flags.
     */
    private volatile boolean disableControllerLevelSEDTableCheckBox;


    /**
     * Drives in state 8 counted by init on controllers outside the extended-name exclusion;
     * Math.addExact throws ArithmeticException instead of wrapping.
     */
    private volatile AtomicLong failedDriveCount = new AtomicLong();


    /**
     * SEDs with security status 1, counted by init beside failedDriveCount; a count above zero
     * adds the "Locked SEDs Only" refresh choice.
     */
    private volatile long sedLockedDriveCount;


    /**
     * Choices for the controller-level refresh dropdown, rebuilt by init: "All SEDs" when feature
     * 264 applies and SEDs exist, then "Locked SEDs Only" when locked SEDs were counted.
     */
    private List<String> refreshSEDSecurityStatusList = new ArrayList<>();

    /**
     * True when the adapter has feature 259; gates the NVMe lists in init and the NVMe steps in
     * setDriveCache.
     */
    private volatile boolean softwareRaidSupported;

    private volatile boolean renderManagedNVMeDrivesTab;

    /**
     * Rows shown in the controller-level NVMe table for the current operation; each row carries
     * its own selection and label, which the handlers and setDriveCache read.
     */
    private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();

    /**
     * Number of configured drives that may be unconfigured, set by init.
     */
    private volatile int configuredNVMeDriveCount;

    /**
     * Number of drives offered for configuring, set by init.
     */
    private volatile int unconfiguredNVMeDriveCount;

    /**
     * State of the NVMe table's header checkbox; the row handler sets it true only when every row
     * is selected.
     */
    private volatile boolean selectAll;

    /**
     * Set by the NVMe handlers while at least one selected row is marked for Configure; reset
     * before each recount.
     */
    private volatile boolean nvmeDriveConfigured;

    /**
     * Set while at least one selected row is marked for Unconfigure; drives the unconfigure
     * warning in onTabChange.
     */
    private volatile boolean nvmeDriveUnconfigured;

    /**
     * Set while at least one selected row is marked for a label update; counts as a pending change
     * for the OK button.
     */
    private volatile boolean nvmeDriveLabelUpdated;

    /**
     * Copies taken in init of the three NVMe row lists; the operation dropdown handler rebuilds
     * the table from them. The lists are new ArrayLists, but the row objects inside are shared
     * with the table.
     */
    private List<PhysicalDevicesResourceNode> originalUnconfigurableConfiguredNVMeDrivesList = new ArrayList<>();

    private List<PhysicalDevicesResourceNode> originalUnconfiguredNVMeDrivesList = new ArrayList<>();

    private List<PhysicalDevicesResourceNode> originalConfiguredNVMeDrivesList = new ArrayList<>();

    /**
     * Label typed for a single drive; validated as one to eight ASCII characters before a
     * configure or label update is sent.
     */
    private volatile String addNVMeDriveLabel;


    /**
     * Disables the Manage NVMe Drives tab; init sets it when nothing can be done there, a label
     * change awaits reboot, no configuration updates remain, or the controller's additional status
     * is 0.
     */
    private volatile boolean disableManagedNVMeTab;

    /**
     * XLR state picked for a single drive, "Configured" or "Unconfigured"; handlers compare it
     * with the helper's current state to see whether the user changed it.
     */
    private volatile String xlrConfigurationState;

    /**
     * Shows the drive-level XLR state option when the adapter has feature 301 or 302.
     */
    private volatile boolean renderManageXLRConfiguration;

    /**
     * Whether the single drive was already XLR configured when init ran; decides whether its label
     * is filled in and editable.
     */
    private volatile boolean nvmeDriveAlreadyConfigured;

    private volatile boolean disablexlrConfigurationStateOption;

    private volatile String xlrConfigurationStateOptionDisabledReason;

    /**
     * Drive-level flag that the XLR state was changed; setDriveCache sends configure or
     * unconfigure only while it is set.
     */
    private volatile boolean driveLevelNVMeDriveConfigurationChanged;

    /**
     * Drive-level flag that only the label of a configured drive changed and passed validation;
     * setDriveCache then sends a label update.
     */
    private volatile boolean driveLevelNVMeDriveLabelUpdated;


    /**
     * Whether the General tab is rendered for a controller; init hides it for feature 259
     * controllers without any XLR-managed NVMe drive.
     */
    private volatile boolean renderGeneralTabForSoftwareRaid;

    private volatile String pciSlotLabelTooltip;

    /**
     * Localized title of the active tab; handlers compare it with the localized "general",
     * "manageNVMeDrives" and SED tab names, so it must hold that same localized text.
     */
    private volatile String tabName;


    /**
     * NVMe operation chosen on the controller: "Configure", "Unconfigure", "Update Label", or
     * empty after init when none is offered.
     */
    private volatile String selectedNVMeOperationType;

    /**
     * Operations offered in the NVMe dropdown, in the order Configure, Unconfigure, Update Label.
     */
    private List<String> xlrConfigurationStateList = new ArrayList<>();

    /**
     * Selected Configure rows that carry a non-blank label; with the unconfigure count it decides
     * isAnyDriveConfiguredOrUnconfiguredCountIsGreater and
     * isBothDriveConfiguredOrUnconfigureCountIsZero.
     */
    private volatile int controllerLevelValidConfiguredNVMeDrivesCount;

    /**
     * Selected Unconfigure rows as counted by the NVMe row handlers.
     */
    private volatile int controllerLevelValidUnConfiguredNVMeDrivesCount;

    /**
     * Number of selected NVMe rows as of the last row event.
     */
    private volatile int selectedNVMeDriveCount;

    /**
     * Disables the drive-level label box; init and the drive change handler set it from the XLR
     * state and the controller's label-update limits.
     */
    private volatile boolean disableLabel;

    private volatile String manageNVMeDrivesTabDisableReason = "";

    private volatile boolean disableSEDRefreshSecurityStatus;

    private volatile String sedRefreshSecurityStatusDisabledReasonTooltip;

    private volatile boolean disableGeneralTab;

    private volatile String generalTabDisabledReason = "";



    /**
     * Runs after drive-level changes when no drive-level SED checkbox is checked. It enables the
     * three checkboxes and then disables again each one whose tooltip holds text that does not
     * contain the localized onlyOneOperationCanPerformed message; a null tooltip leaves its
     * checkbox enabled.
     */
    private void allSEDOperationCheckboxNotCheckedDetails(CcodeAdapter ccodeAdapter) {
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null");
            return;
        }
        // While the controller is waiting on its password only Take Ownership is disabled, with
        // that reason; the other two checkboxes keep their current state.
        if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
            setDisableSEDTakeOwnershipCheckbox(true);
            setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                    MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
        } else {
            // All three are enabled first, and each one is disabled again below only if its stored
            // reason calls for it.
            setDisableSEDImportForeignSEDCheckbox(false);
            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
            setDisableSEDTakeOwnershipCheckbox(false);
            // A null tooltip means no reason was recorded, so that checkbox stays enabled.
            if (getForeignSEDCheckboxDisabledReasonTooltip() != null && !MaxviewUtil.containsIgnoreCase(
                    MaxviewUtil.getMsgNls().getString("onlyOneOperationCanPerformed"),
                    getForeignSEDCheckboxDisabledReasonTooltip())) {
                setDisableSEDImportForeignSEDCheckbox(true);
            }
            if (getRevertToOFSCheckboxDisabledReasonTooltip() != null && !MaxviewUtil.containsIgnoreCase(
                    MaxviewUtil.getMsgNls().getString("onlyOneOperationCanPerformed"),
                    getRevertToOFSCheckboxDisabledReasonTooltip())) {
                setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
            }
            if (getTakingSEDOwnershipCheckboxDisabledReasonTooltip() != null
                    && !MaxviewUtil.containsIgnoreCase(
                            MaxviewUtil.getMsgNls().getString("onlyOneOperationCanPerformed"),
                            getTakingSEDOwnershipCheckboxDisabledReasonTooltip())) {
                setDisableSEDTakeOwnershipCheckbox(true);
            }
        }
    }


    /**
     * Keeps the controller-level tooltips in step with the checkboxes. With an operation checked,
     * each other operation shows the one-operation-at-a-time message naming the checked one if it
     * applies on this controller, or its not-applicable text if not; the checked one's own tooltip
     * is left alone. With none checked, applicable operations get an empty tooltip and the rest
     * their not-applicable text.
     */
    private void updateControllerLevelSEDOperationTooltips() {
        boolean anyOperationSelected = isControllerLevelSEDTakeOwnershipCheckboxChecked()
                || isControllerLevelSEDRevertToOFSCheckboxChecked()
                || isControllerLevelSEDImportForeignSEDsCheckboxChecked();
        // A null adapter counts as not applicable for all three, so the not-applicable texts are
        // used.
        boolean takeApplicable = ccodeAdapter != null && ccodeAdapter.isTakingSEDOwnershipOnControllerApplicable();
        boolean revertApplicable = ccodeAdapter != null && ccodeAdapter.isRevertingToOFSOnControllerApplicable();
        boolean importApplicable = ccodeAdapter != null && ccodeAdapter.isImportForeignSEDOnControllerApplicable();
        // Example: Revert to OFS checked, Take Ownership applicable and Import not gives Take
        // Ownership the message built with the localized revertToOFS name and Import the
        // controllerLevelImportForeignSEDDisabledTooltip text.
        if (anyOperationSelected) {
            if (isControllerLevelSEDTakeOwnershipCheckboxChecked()) {
                Object[] args = {MaxviewUtil.getMsgNls().getString("takeSEDOwnsership")};
                // The message is formatted with the localized name of the checked operation as its
                // single argument.
                String oneOperationTooltip = MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args);
                setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(revertApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
                setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(importApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
            } else if (isControllerLevelSEDRevertToOFSCheckboxChecked()) {
                Object[] args = {MaxviewUtil.getMsgNls().getString("revertToOFS")};
                String oneOperationTooltip = MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args);
                setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(takeApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
                setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(importApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
            } else if (isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
                Object[] args = {MaxviewUtil.getMsgNls().getString("importForeignSED")};
                String oneOperationTooltip = MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args);
                setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(takeApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
                setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(revertApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
            }
            // Returning here skips the reset below, so the other tooltips keep the texts just set
            // until nothing is checked.
            return;
        }
        if (!takeApplicable) {
            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
        } else {
            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip("");
        }
        if (!revertApplicable) {
            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
        } else {
            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip("");
        }
        if (!importApplicable) {
            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
        } else {
            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip("");
        }
    }


    /**
     * Takes the node's display name as the device type, and the node image for nodes of type
     * "pdisks" (case-sensitive) or "controller" (any case); any other type gets the warning icon.
     * Nothing changes when node or optId is null.
     */
    private void assignDeviceLogo(String optId) {
        if (node != null && optId != null) {
            deviceType = ((MaxViewNode) node.getData()).getDisplayName();
            if (node.getType().equals("pdisks")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else if (node.getType().equalsIgnoreCase("controller")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else {
                deviceIcon = "../resource/images/warning-icon.png";
            }
        }
    }


    private void clearSelectedSEDDrivesList() {
        selectedSEDDrivesList.clear();
    }


    private void clearRefreshSEDSecurityStatusList() {
        refreshSEDSecurityStatusList.clear();
    }


    /**
     * Has no body; handleClose and onClose both end here, so closing leaves every field as it is
     * until the next init.
     */
    public void closeDialog() {
    }


    /**
     * Entry point when a command link opens the dialog: stores the link id as optId and runs init.
     * A null event or source returns without initializing, so fields keep their earlier values.
     */
    public void currentOpt(ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null, returning");
            return;
        }

        Object source = evt.getSource();
        if (source == null) {
            LOGGER.debug("Source object is null");
            return;
        }

        // The source is cast to CommandLink, so any other component type throws ClassCastException
        // here.
        String id = ((CommandLink) source).getId();
        String operationIDModified = id;
        // Links of the simplified view carry a "simplified-" prefix in their id
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            // The case-insensitive replace removes every "simplified-" in the id, so
            // "Simplified-abc" becomes "abc"; an id containing "simplified" without the hyphen
            // passes unchanged.
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");

            optId = operationIDModified;
        } else {
            optId = id;
        }

        // init reads the tree selection itself, so the link id only affects optId and the device
        // logo guard.
        init();
    }


    /*
     * Walks the device tree and collects the self-encrypting drives that are
     * eligible for each SED operation.
     */
    private void generateSEDPhysicalDevice(TreeNode selectedNode, CcodeAdapter ccodeAdapter) {

        if (selectedNode == null) {
            LOGGER.trace("selectedNode is null");
        }
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null");
        }
        TreeNode physicalDeviceGroupNode = null;
        // The five lists are emptied in place first, so a caller holding a reference sees the
        // rebuild and no drive from an earlier run survives.
        validSEDDrivesForTakingOwnershipList.clear();
        validSEDDrivesForRevertingToOFSList.clear();
        validForeignSEDDrivesToImportForeignKeyList.clear();
        allSEDDriveList.clear();
        selectedSEDDrivesList.clear();

        // Which child of the controller node holds the physical devices depends on adapter
        // features: with feature 190 and functional mode 2 it is the first child; with feature 203
        // it is the third child (or the fourth if the third is not of type PhysicalDevices) when
        // feature 209 is present and the extended-name test does not match, otherwise the second
        // (or the third). Any other adapter leaves the group null and all lists empty.
        if (ccodeAdapter.supports(190)
                && ccodeAdapter.getFuncMode() == 2) {
            if (selectedNode.getChildCount() > 0) {
                physicalDeviceGroupNode = (TreeNode) selectedNode.getChildren().get(0);
            }
        } else if (ccodeAdapter.supports(203)) {
            if (!ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor")
                    && ccodeAdapter.supports(209)) {
                // Child counts are checked before each get, so a node with too few children leaves
                // the group unset instead of throwing.
                if (selectedNode.getChildCount() > 2) {
                    physicalDeviceGroupNode = (TreeNode) selectedNode.getChildren().get(2);
                    if (physicalDeviceGroupNode != null
                            && !physicalDeviceGroupNode.getType().equalsIgnoreCase("PhysicalDevices")) {
                        if (selectedNode.getChildCount() > 3) {
                            physicalDeviceGroupNode = (TreeNode) selectedNode.getChildren().get(3);
                        }
                    }
                }

            } else {
                if (selectedNode.getChildCount() > 1) {
                    physicalDeviceGroupNode = (TreeNode) selectedNode.getChildren().get(1);
                    if (physicalDeviceGroupNode != null
                            && !physicalDeviceGroupNode.getType().equalsIgnoreCase("PhysicalDevices")) {
                        if (selectedNode.getChildCount() > 2) {
                            physicalDeviceGroupNode = (TreeNode) selectedNode.getChildren().get(2);
                        }
                    }
                }
            }
        }


        // Without feature 259 the group holds connectors whose children are enclosures, backplanes
        // or directly attached drives; with it the group's children are the drives themselves.
        if (physicalDeviceGroupNode != null) {

            if (!ccodeAdapter.supports(259)) {
                for (int i = 0; i < physicalDeviceGroupNode.getChildCount(); i++) {
                    TreeNode connectorNode = (TreeNode) physicalDeviceGroupNode.getChildren().get(i);
                    if (connectorNode != null) {
                        for (int j = 0; j < connectorNode.getChildCount(); j++) {
                            // A connector child is either an enclosure or backplane to descend
                            // into, or a drive attached straight to the connector, handled in the
                            // else branch.
                            TreeNode enclosureOrPhysicalDeviceNode = (TreeNode) connectorNode.getChildren().get(j);
                            if (enclosureOrPhysicalDeviceNode != null) {
                                if (enclosureOrPhysicalDeviceNode.getType().equalsIgnoreCase("Enclosure")
                                        || enclosureOrPhysicalDeviceNode.getType()
                                                .equalsIgnoreCase("Backplane")) {

                                    for (int k = 0; k < enclosureOrPhysicalDeviceNode
                                            .getChildCount(); k++) {
                                        TreeNode physicalDeviceNode = (TreeNode) enclosureOrPhysicalDeviceNode
                                                .getChildren().get(k);
                                        if (physicalDeviceNode != null
                                                && ((MaxViewNode) physicalDeviceNode.getData())
                                                        .getRaidObject() instanceof CcodeHardDrive) {
                                            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) physicalDeviceNode
                                                    .getData()).getRaidObject();
                                            // Skips drives that cannot take SED operations:
                                            // "Failed Due To PSA" status, not self-encrypting,
                                            // holding an OS partition beyond the reserved one,
                                            // state 8, 132 or 131, or the reason that drive
                                            // security state is not supported.
                                            if (ccodeHardDrive.getSmartArrayPDStatus()
                                                    .equalsIgnoreCase("Failed Due To PSA")
                                                    || !ccodeHardDrive.isSelfEncryptingDrive()
                                                    || (ccodeHardDrive.isContainsOSPartition() &&  !ccodeHardDrive.isContainsOnlyReservedPartition())
                                                    || ccodeHardDrive.getState() == 8
                                                    || ccodeHardDrive.getState() == 132
                                                    || ccodeHardDrive.getState() == 131
                                                    || ccodeHardDrive.getUnSupportedReason()
                                                            .equalsIgnoreCase("Drive security state is not supported")) {
                                                continue;
                                            }
                                            // Only drives that are unassigned, in HBA
                                            // configuration or in state 129 become rows; all
                                            // others are skipped without a row.
                                            if ((ccodeHardDrive.getDriveConfigurationType()
                                                    .equalsIgnoreCase("Unassigned")
                                                    || ccodeHardDrive
                                                            .getState() == 129
                                                    || ccodeHardDrive.getDriveConfigurationType()
                                                            .equalsIgnoreCase("HBA"))) {

                                                PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                                                physicalDevicesResourceNode
                                                        .setImageURL(((MaxViewNode) physicalDeviceNode
                                                                .getData()).getImgURL());
                                                physicalDevicesResourceNode.setConnectorName(
                                                        ccodeHardDrive.getConnectorName());
                                                // The location column reads the localized backplane
                                                // or enclosure word followed by the matching id, so
                                                // a backplane id of 2 gives the backplane text then
                                                // " 2".
                                                if (enclosureOrPhysicalDeviceNode.getType()
                                                        .equalsIgnoreCase("Backplane")) {
                                                    physicalDevicesResourceNode.setEnclosureID(
                                                            MaxviewUtil.getMsgNls().getString("backplane") + " " + String
                                                                    .valueOf(ccodeHardDrive.getBackplaneID()));
                                                } else {
                                                    physicalDevicesResourceNode.setEnclosureID(
                                                            MaxviewUtil.getMsgNls().getString("enclosure") + " " + String
                                                                    .valueOf(ccodeHardDrive.getEnclosureID()));
                                                }
                                                physicalDevicesResourceNode
                                                        .setPhysicalDeviceName(((MaxViewNode) physicalDeviceNode
                                                                .getData()).getDisplayName());
                                                physicalDevicesResourceNode
                                                        .setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
                                                // Row id joins channel and device with a hyphen, so
                                                // channel 0 device 5 gives "0-5".
                                                physicalDevicesResourceNode.setId(ccodeHardDrive.getChannelID()
                                                        + "-" + ccodeHardDrive.getDeviceID());
                                                physicalDevicesResourceNode
                                                        .setDeviceID(ccodeHardDrive.getDeviceID());

                                                // Block size text: "512" becomes "512 Bytes", "4K"
                                                // drops its last character and becomes "4 KB", and
                                                // anything else, including null, becomes "Unknown".
                                                String blockSize = ccodeHardDrive.getBlockSizeAsString();
                                                if (blockSize != null) {
                                                    if (blockSize.equals("512")) {
                                                        blockSize = blockSize + " Bytes";
                                                    } else if (blockSize.equals("4K")) {
                                                        blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                                                    } else
                                                        blockSize = "Unknown";
                                                } else
                                                    blockSize = "Unknown";

                                                physicalDevicesResourceNode.setBlockSize(blockSize);

                                                String interfaceType = "";
                                                // Integer.MAX_VALUE marks an unset interface type
                                                // and leaves the text empty; otherwise a display
                                                // name containing SCSI shows the localized SAS text
                                                // and one containing ATA the SATA text, and any
                                                // other name is kept.
                                                int int_interfaceType = ccodeHardDrive.getInterfaceType();
                                                if (int_interfaceType != Integer.MAX_VALUE) {
                                                    interfaceType = ChannelBase.getDisplayType(int_interfaceType);
                                                }
                                                if (interfaceType.contains("SCSI")) {
                                                    interfaceType = MaxviewUtil.getMsgNls().getString("sas");
                                                } else if (interfaceType.contains("ATA")) {
                                                    interfaceType = MaxviewUtil.getMsgNls().getString("sata");
                                                }
                                                physicalDevicesResourceNode.setInterfaceType(interfaceType);

                                                String sedType = null;
                                                // SED type codes 0, 1 and 2 map to Opal, Enterprise
                                                // and InCompatible; any other code reads Not
                                                // Applicable.
                                                switch (ccodeHardDrive.getSedType()) {
                                                    case 0:
                                                        sedType = "Opal";
                                                        break;

                                                    case 1:
                                                        sedType = "Enterprise";
                                                        break;

                                                    case 2:
                                                        sedType = "InCompatible";
                                                        break;

                                                    default:
                                                        sedType = "Not Applicable";
                                                        break;
                                                }
                                                physicalDevicesResourceNode.setSedType(sedType);
                                                physicalDevicesResourceNode.setSedOwnershipStatus(ccodeHardDrive.getSedOwnershipStatus());
                                                // The same row object goes into each list it
                                                // qualifies for: all SEDs always, Take Ownership
                                                // when in original factory state, Revert when the
                                                // ownership status carries the owner marker and not
                                                // Foreign, Import when it contains Foreign.
                                                if( allSEDDriveList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                                if( ccodeHardDrive.isOriginalFactoryState() && validSEDDrivesForTakingOwnershipList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                                if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
                                                        && !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validSEDDrivesForRevertingToOFSList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                                if (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())  && validForeignSEDDrivesToImportForeignKeyList.add(physicalDevicesResourceNode))
                                                    LOGGER.trace("Added the element");
                                            }
                                        }
                                    }

                                } else {

                                    // A drive attached straight to the connector; its location
                                    // reads as the localized direct-attached text.
                                    if (((MaxViewNode) enclosureOrPhysicalDeviceNode.getData())
                                            .getRaidObject() instanceof CcodeHardDrive) {
                                        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) enclosureOrPhysicalDeviceNode
                                                .getData()).getRaidObject();
                                        // Drives with "Failed Due To PSA" status, no
                                        // self-encryption, an OS partition beyond the reserved
                                        // one, or state 8, 132 or 131 are skipped here.
                                        if (ccodeHardDrive.getSmartArrayPDStatus()
                                                .equalsIgnoreCase("Failed Due To PSA")
                                                || !ccodeHardDrive.isSelfEncryptingDrive()
                                                || (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition())
                                                || ccodeHardDrive.getState() == 8
                                                || ccodeHardDrive.getState() == 132
                                                || ccodeHardDrive.getState() == 131) {
                                            continue;
                                        }
                                        // The same Unassigned, HBA or state 129 rule decides
                                        // whether a row is built for a directly attached drive.
                                        if ((ccodeHardDrive.getDriveConfigurationType()
                                                .equalsIgnoreCase("Unassigned")
                                                || ccodeHardDrive
                                                        .getState() == 129
                                                || ccodeHardDrive.getDriveConfigurationType()
                                                        .equalsIgnoreCase("HBA"))) {

                                            PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                                            physicalDevicesResourceNode
                                                    .setImageURL(((MaxViewNode) enclosureOrPhysicalDeviceNode
                                                            .getData()).getImgURL());
                                            physicalDevicesResourceNode
                                                    .setConnectorName(ccodeHardDrive.getConnectorName());
                                            physicalDevicesResourceNode
                                                    .setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
                                            physicalDevicesResourceNode
                                                    .setPhysicalDeviceName(((MaxViewNode) enclosureOrPhysicalDeviceNode
                                                            .getData()).getDisplayName());
                                            physicalDevicesResourceNode
                                                    .setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
                                            physicalDevicesResourceNode.setId(ccodeHardDrive.getChannelID() + "-"
                                                    + ccodeHardDrive.getDeviceID());
                                            physicalDevicesResourceNode.setDeviceID(ccodeHardDrive.getDeviceID());

                                            String blockSize = ccodeHardDrive.getBlockSizeAsString();
                                            if (blockSize != null) {
                                                if (blockSize.equals("512")) {
                                                    blockSize = blockSize + " Bytes";
                                                } else if (blockSize.equals("4K")) {
                                                    blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                                                } else
                                                    blockSize = "Unknown";
                                            } else
                                                blockSize = "Unknown";

                                            physicalDevicesResourceNode.setBlockSize(blockSize);

                                            String interfaceType = "";
                                            int int_interfaceType = ccodeHardDrive.getInterfaceType();
                                            if (int_interfaceType != Integer.MAX_VALUE) {
                                                interfaceType = ChannelBase.getDisplayType(int_interfaceType);
                                            }
                                            if (interfaceType.contains("SCSI")) {
                                                interfaceType = MaxviewUtil.getMsgNls().getString("sas");
                                            } else if (interfaceType.contains("ATA")) {
                                                interfaceType = MaxviewUtil.getMsgNls().getString("sata");
                                            }
                                            physicalDevicesResourceNode.setInterfaceType(interfaceType);

                                            String sedType = null;
                                            switch (ccodeHardDrive.getSedType()) {
                                                case 0:
                                                    sedType = "Opal";
                                                    break;

                                                case 1:
                                                    sedType = "Enterprise";
                                                    break;

                                                case 2:
                                                    sedType = "InCompatible";
                                                    break;

                                                default:
                                                    sedType = "Not Applicable";
                                                    break;
                                            }
                                            physicalDevicesResourceNode.setSedType(sedType);
                                            physicalDevicesResourceNode.setSedOwnershipStatus(ccodeHardDrive.getSedOwnershipStatus());
                                            if( allSEDDriveList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");
                                            if(ccodeHardDrive.isOriginalFactoryState() && validSEDDrivesForTakingOwnershipList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");
                                            if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
                                                    && !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validSEDDrivesForRevertingToOFSList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");
                                            if (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())  && validForeignSEDDrivesToImportForeignKeyList.add(physicalDevicesResourceNode))
                                                LOGGER.trace("Added the element");

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } else {

                // With feature 259 each child of the group is a drive; the location label uses the
                // group's own type, Backplane or otherwise enclosure.
                for (int i = 0; i < physicalDeviceGroupNode.getChildCount(); i++) {
                    TreeNode physicalDeviceNode = (TreeNode) physicalDeviceGroupNode.getChildren().get(i);
                    if (physicalDeviceNode != null && ((MaxViewNode) physicalDeviceNode
                            .getData()).getRaidObject() instanceof CcodeHardDrive) {
                        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) physicalDeviceNode
                                .getData()).getRaidObject();

                        // This path also skips drives whose status is "Queued For Erase", besides
                        // the other exclusions and the unsupported security state.
                        if (ccodeHardDrive.getSmartArrayPDStatus()
                                .equalsIgnoreCase("Failed Due To PSA")
                                || !ccodeHardDrive.isSelfEncryptingDrive()
                                || (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition())
                                || ccodeHardDrive.getState() == 8
                                || ccodeHardDrive.getState() == 132
                                || ccodeHardDrive.getState() == 131
                                || ccodeHardDrive.getSmartArrayPDStatus()
                                        .equalsIgnoreCase("Queued For Erase")
                                || ccodeHardDrive.getUnSupportedReason()
                                        .equalsIgnoreCase("Drive security state is not supported")) {
                            continue;
                        }

                        if ((ccodeHardDrive.getDriveConfigurationType()
                                .equalsIgnoreCase("Unassigned") || ccodeHardDrive
                                        .getState() == 129
                                || ccodeHardDrive.getDriveConfigurationType()
                                        .equalsIgnoreCase("HBA"))) {

                            PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                            physicalDevicesResourceNode.setImageURL(
                                    ((MaxViewNode) physicalDeviceNode.getData()).getImgURL());
                            physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
                            if (physicalDeviceGroupNode.getType().equalsIgnoreCase("Backplane")) {
                                physicalDevicesResourceNode.setEnclosureID(
                                        MaxviewUtil.getMsgNls().getString("backplane") + " " + String
                                                .valueOf(ccodeHardDrive.getBackplaneID()));
                            } else {
                                physicalDevicesResourceNode.setEnclosureID(
                                        MaxviewUtil.getMsgNls().getString("enclosure") + " " + String
                                                .valueOf(ccodeHardDrive.getEnclosureID()));
                            }

                            // Rows on this path fill the software RAID display name instead of the
                            // physical device name.
                            physicalDevicesResourceNode.setSoftwareRaidPhysicalDeviceDisplayName(
                                    ((MaxViewNode) physicalDeviceNode.getData()).getDisplayName());
                            physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
                            physicalDevicesResourceNode.setId(
                                    ccodeHardDrive.getChannelID() + "-" + ccodeHardDrive.getDeviceID());
                            physicalDevicesResourceNode.setDeviceID(ccodeHardDrive.getDeviceID());

                            String blockSize = ccodeHardDrive.getBlockSizeAsString();
                            if (blockSize != null) {
                                if (blockSize.equals("512")) {
                                    blockSize = blockSize + " Bytes";
                                } else if (blockSize.equals("4K")) {
                                    blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                                } else
                                    blockSize = "Unknown";
                            } else
                                blockSize = "Unknown";

                            physicalDevicesResourceNode.setBlockSize(blockSize);

                            String interfaceType = "";
                            int int_interfaceType = ccodeHardDrive.getInterfaceType();
                            if (int_interfaceType != Integer.MAX_VALUE) {
                                interfaceType = ChannelBase.getDisplayType(int_interfaceType);
                            }
                            if (interfaceType.contains("SCSI")) {
                                interfaceType = MaxviewUtil.getMsgNls().getString("sas");
                            } else if (interfaceType.contains("ATA")) {
                                interfaceType = MaxviewUtil.getMsgNls().getString("sata");
                            }
                            physicalDevicesResourceNode.setInterfaceType(interfaceType);

                            String sedType = null;
                            switch (ccodeHardDrive.getSedType()) {
                                case 0:
                                    sedType = "Opal";
                                    break;

                                case 1:
                                    sedType = "Enterprise";
                                    break;

                                case 2:
                                    sedType = "InCompatible";
                                    break;

                                default:
                                    sedType = "Not Applicable";
                                    break;
                            }
                            physicalDevicesResourceNode.setSedType(sedType);
                            physicalDevicesResourceNode.setSedOwnershipStatus(ccodeHardDrive.getSedOwnershipStatus());
                            if( allSEDDriveList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");
                            if( ccodeHardDrive.isOriginalFactoryState() && validSEDDrivesForTakingOwnershipList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");
                            if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
                                    && !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validSEDDrivesForRevertingToOFSList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");
                            if (MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()) && validForeignSEDDrivesToImportForeignKeyList.add(physicalDevicesResourceNode))
                                LOGGER.trace("Added the element");

                        }

                    }

                }
            }
        }

        // Merges the three lists in the order Take Ownership, Revert, Import; the LinkedHashSet
        // keeps first-seen order and drops a row object already added, so a drive in two lists
        // shows once.
        Set<PhysicalDevicesResourceNode> validDrives = new LinkedHashSet<>();
        if (validSEDDrivesForTakingOwnershipList != null && validDrives.addAll(validSEDDrivesForTakingOwnershipList)) {
            LOGGER.trace("Added validSEDDrivesForTakingOwnership to validDrives set");
        }

        if (validSEDDrivesForRevertingToOFSList != null && validDrives.addAll(validSEDDrivesForRevertingToOFSList)) {
            LOGGER.trace("Added validSEDDrivesForRevertingToOFS to validDrives set");
        }

        if (validForeignSEDDrivesToImportForeignKeyList != null && validDrives.addAll(validForeignSEDDrivesToImportForeignKeyList)) {
            LOGGER.trace("Added validForeignSEDDrivesToImportForeignKey to validDrives set");
        }

        // The setter can store null, so the list is recreated before it is refilled.
        if (validDrivesForSelectedOperationList == null) {
            validDrivesForSelectedOperationList = new ArrayList<>();
        }

        validDrivesForSelectedOperationList.clear();
        if (validDrivesForSelectedOperationList.addAll(validDrives)) {
            LOGGER.trace("Added validDrives to validDrivesForSelectedOperationList");
        }
    }


    /**
     * @return the allSEDDriveList
     */
    public List<PhysicalDevicesResourceNode> getAllSEDDriveList() {
        // A null list, possible through setAllSEDDriveList(null), is returned as a new empty list
        // so the table never gets null.
        return allSEDDriveList == null ? new ArrayList<>() : allSEDDriveList;
    }


    /**
     * @return the bootDeviceStr
     */
    public String getBootDeviceStr() {
        return bootDeviceStr;
    }


    /**
     * @return the bootTypeDisabledTooltip
     */
    public String getBootTypeDisabledTooltip() {
        return bootTypeDisabledTooltip;
    }


    /**
     * @return the writebackBootType as Primary=1; Secondary=2; Primary and
     * Secondary=4; None=3;
     */
    private int getBootTypeInInteger() {
        // The string is trimmed before matching, so "Primary " gives 1, and any other text gives
        // 0. A null boot string throws NullPointerException at the trim, so the boot selector must
        // hold a value before OK.
        String bootDeviceString = getBootDeviceStr();

        int bootType = 0;

        switch (bootDeviceString.trim()) {
            case "Primary":
                bootType = 1;
                break;
            case "Secondary":
                bootType = 2;
                break;
            case "Primary and Secondary":
                bootType = 4;
                break;
            case "None":
                bootType = 3;
                break;
            default:
                bootType = 0;
                break;
        }

        // setDriveCache compares this code with the drive's current boot type and sends
        // setBootDevice only when they differ.
        return bootType;
    }


    /**
     * @return the ccodeAdapter
     */
    public CcodeAdapter getCcodeAdapter() {
        return ccodeAdapter;
    }


    /**
     * @return the ccodeHardDrive
     */
    public CcodeHardDrive getCcodeHardDrive() {
        return ccodeHardDrive;
    }


    /**
     * @return the clearDeviceErrorCounterDisabledReasonTooltip
     */
    public String getClearDeviceErrorCounterDisabledReasonTooltip() {
        return clearDeviceErrorCounterDisabledReasonTooltip;
    }


    /**
     * @return the clearDeviceErrorCounterToolTip
     */
    public String getClearDeviceErrorCounterToolTip() {
        return clearDeviceErrorCounterToolTip;
    }


    /**
     * @return the controllerLevelSEDImportForeignKey
     */
    public String getControllerLevelSEDImportForeignKey() {
        return controllerLevelSEDImportForeignKey;
    }


    /**
     * @return the controllerLevelSEDImportForeignResetKey
     */
    public String getControllerLevelSEDImportForeignResetKey() {
        return controllerLevelSEDImportForeignResetKey;
    }


    /**
     * @return the controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip
     */
    public String getControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip() {
        return controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;
    }


    /**
     * @return the controllerLevelSEDRevertToOFSCheckboxDisabledTooltip
     */
    public String getControllerLevelSEDRevertToOFSCheckboxDisabledTooltip() {
        return controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;
    }


    /**
     * @return the
     * controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip
     */
    public String getControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip() {
        return controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;
    }


    /**
     * @return the controllerSEDRefreshSecurityStatusValue
     */
    public String getControllerSEDRefreshSecurityStatusValue() {
        return controllerSEDRefreshSecurityStatusValue;
    }


    /**
     * @return the deviceIcon
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }


    /**
     * @return the deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }


    /**
     * @return the disablePreserveData
     */
    public String getDisablePreserveData() {
        return disablePreserveData;
    }


    /**
     * @return the encodeData
     */
    public String getEncodeData() {
        return encodeData;
    }


    /**
     * @return the failedDriveCount
     */
    public long getFailedDriveCount() {
        // Reads the counter's current value; the AtomicLong itself is never handed out.
        return failedDriveCount.get();
    }


    /**
     * @return the
     * foreignSEDCheckboxDisabledReasonTooltip
     */
    public String getForeignSEDCheckboxDisabledReasonTooltip() {
        return foreignSEDCheckboxDisabledReasonTooltip;
    }


    /**
     * @return the foreignSEDMasterKey
     */
    public String getForeignSEDMasterKey() {
        return foreignSEDMasterKey;
    }


    /**
     * @return the foreignSEDResetKey
     */
    public String getForeignSEDResetKey() {
        return foreignSEDResetKey;
    }


    /**
     * @return the
     * foreignSEDResetKeyCheckboxDisabledReasonTooltip
     */
    public String getForeignSEDResetKeyCheckboxDisabledReasonTooltip() {
        return foreignSEDResetKeyCheckboxDisabledReasonTooltip;
    }


    /**
     * @return the helpText
     */
    public String getHelpText() {
        return helpText;
    }


    /**
     * @return the optId
     */
    public String getOptId() {
        return optId;
    }


    /**
     * @return the preserveData
     */
    public String getPreserveData() {
        return preserveData;
    }


    /**
     * @return the
     * revertToOFSCheckboxDisabledReasonTooltip
     */
    public String getRevertToOFSCheckboxDisabledReasonTooltip() {
        return revertToOFSCheckboxDisabledReasonTooltip;
    }


    /**
     * @return the sedLockedDriveCount
     */
    public long getSedLockedDriveCount() {
        return sedLockedDriveCount;
    }


    /**
     * @return the sedOperationTabDisabledReason
     */
    public String getSedOperationTabDisabledReason() {
        return sedOperationTabDisabledReason;
    }


    /**
     * @return the sedPhysicalSecurityID
     */
    public String getSedPhysicalSecurityID() {
        return sedPhysicalSecurityID;
    }


    /**
     * @return the selectedSEDDrivesList
     */
    public List<PhysicalDevicesResourceNode> getSelectedSEDDrivesList() {
        // Returns the live list; the controller-level handler calls clear() through this getter to
        // empty the bean's own selection.
        return selectedSEDDrivesList;
    }


    /**
     * @return the selectedSEDOperationType
     */
    public String getSelectedSEDOperationType() {
        return selectedSEDOperationType;
    }


    /**
     * @return the tabIndexSelected
     */
    public int getTabIndexSelected() {
        return tabIndexSelected;
    }


    /**
     * @return the
     * takingSEDOwnershipCheckboxDisabledReasonTooltip
     */
    public String getTakingSEDOwnershipCheckboxDisabledReasonTooltip() {
        return takingSEDOwnershipCheckboxDisabledReasonTooltip;
    }


    /**
     * @return the validDrivesForSelectedOperationList
     */
    public List<PhysicalDevicesResourceNode> getValidDrivesForSelectedOperationList() {

        // The chosen operation picks its own list, compared ignoring case; a null or unknown type
        // falls back to the merged list built by generateSEDPhysicalDevice. Each list is returned
        // live, and a null list is replaced by a new empty one.
        if (getSelectedSEDOperationType() != null) {
            //1. Get the list of drives for the operation selected by the user
            if (getSelectedSEDOperationType().equalsIgnoreCase("Take Ownership")) {
                return validSEDDrivesForTakingOwnershipList == null ? new ArrayList<>() : validSEDDrivesForTakingOwnershipList;
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Revert to OFS")) {
                return validSEDDrivesForRevertingToOFSList == null ? new ArrayList<>() : validSEDDrivesForRevertingToOFSList;
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")) {
                return validForeignSEDDrivesToImportForeignKeyList == null ? new ArrayList<>() : validForeignSEDDrivesToImportForeignKeyList;
            }
        }

        return validDrivesForSelectedOperationList == null ? new ArrayList<>() : validDrivesForSelectedOperationList;
    }


    /**
     * @return the
     * validForeignSEDDrivesToImportForeignKeyList
     */
    public List<PhysicalDevicesResourceNode> getValidForeignSEDDrivesToImportForeignKeyList() {
        return validForeignSEDDrivesToImportForeignKeyList;
    }


    /**
     * @return the validSEDDrivesForRevertingToOFSList
     */
    public List<PhysicalDevicesResourceNode> getValidSEDDrivesForRevertingToOFSList() {
        return validSEDDrivesForRevertingToOFSList;
    }


    /**
     * @return the validSEDDrivesForTakingOwnershipList
     */
    public List<PhysicalDevicesResourceNode> getValidSEDDrivesForTakingOwnershipList() {
        return validSEDDrivesForTakingOwnershipList;
    }


    /**
     * @return the warningIcon
     */
    public String getWarningIcon() {
        return warningIcon;
    }


    /**
     * @return the writebackCache
     */
    public String getWritebackCache() {
        return writebackCache;
    }


    /**
     * GUI action for 'Close' button.
     */
    public void handleClose() {
        closeDialog();
    }


    /**
     * Invoked when this class is initialized.
     */
    private void init() {
        // The whole setup runs while holding the class-wide LOCK, so two dialogs initializing at
        // the same time run one after the other.
        synchronized (LOCK) {

            // Both beans come from the backing-bean lookup; node is the tree selection at this
            // moment, and every later handler reuses it.
            dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

            final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            node = treeBean.getSelectedNode();
            assignDeviceLogo(optId);
            // The block below resets the dialog's options and inputs to their defaults so nothing
            // checked or typed in an earlier opening carries into this one.
            setDeviceErrorCounters(false);
            CcodeAdapter codeAdapter = null;
            int cache = 0;
            setRenderClearDeviceErrorCountersOption(true);
            setRenderControllerSEDRefreshSecurityStatus(false);
            setRenderSEDRefreshSecurityStatus(false);
            setSedRefreshSecurityStatus(false);
            setRenderSEDImportForeignResetKeySEDPasswordText(false);
            setControllerSEDRefreshSecurityStatusValue("All SEDs");
            setBootTypeDisabledTooltip("");
            // Tab 0 is the default; the NVMe checks further down switch to tab 1 when the NVMe tab
            // cannot be used.
            setTabIndexSelected(0);
            setSedRevertDriveToOriginalFactoryStateCheckboxChecked(false);
            sedOperationTabDisabledReason = "";
            setSedImportForeignSEDCheckboxChecked(false);
            setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
            setControllerLevelSEDRevertToOFSCheckboxChecked(false);
            setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
            setSedPhysicalSecurityID("");
            setForeignSEDMasterKey("");
            setForeignSEDResetKey("");
            setControllerLevelSEDImportForeignKey("");
            setControllerLevelSEDImportForeignResetKey("");
            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip("");
            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip("");
            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip("");
            clearRefreshSEDSecurityStatusList();
            // Counters restart at zero because init counts the drives again below.
            sedLockedDriveCount = 0;
            failedDriveCount.set(0);
            setRenderManagedNVMeDrivesTab(false);
            setRenderManageXLRConfiguration(false);
            setXlrConfigurationState("");
            setRenderGeneralTabForSoftwareRaid(true);
            setTabName(MaxviewUtil.getMsgNls().getString("general"));
            setSelectedNVMeOperationType("");
            setDisableGeneralTab(false);
            setGeneralTabDisabledReason("");

            // A controller node fills the controller-level options and NVMe table; any other node
            // is treated as a single drive in the else branch.
            if (node.getType().equalsIgnoreCase("controller")) {
                setRenderGeneralTabForSoftwareRaid(true);
                // The node data must be a MaxViewNode whose RAID object is a CcodeAdapter, or the
                // casts throw ClassCastException.
                codeAdapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                ccodeAdapter = codeAdapter;

                // Feature 259 names Manage NVMe Drives as the active tab and renders it.
                if (codeAdapter.supports(259)) {
                    setSoftwareRaidSupported(true);
                    setRenderManagedNVMeDrivesTab(true);
                    setTabName(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"));
                } else {
                    setSoftwareRaidSupported(false);
                    setTabName(MaxviewUtil.getMsgNls().getString("general"));
                }

                // Controllers matched by the extended-name test skip the drive counts and lose the
                // clear error counters option; all others keep that option, with OK and the boot
                // selector disabled until something changes.
                if (!codeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                    setClearDeviceErrorCounterToolTip(MaxviewUtil.getMsgNls().getString("clearDeviceErrorCounterTooltip"));
                    setRenderBootType(false);
                    setDisableBootDevice(true);
                    setDisableOKButton(true);
                    setDisableClearDeviceErrorCounter(false);

                    final Vector<CcodeHardDrive> ccodeHardDrives = codeAdapter
                            .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

                    // Counts over the drives returned for filter 0: state 8 adds to
                    // failedDriveCount and SED security status 1 to sedLockedDriveCount, with
                    // overflow throwing rather than wrapping.
                    for (final CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
                        if (ccodeHardDrive.getState() == 8) {
                            failedDriveCount.set(Math.addExact(failedDriveCount.get(), 1L));
                        }
                        if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                            sedLockedDriveCount = Math.addExact(sedLockedDriveCount, 1L);
                        }
                    }

                    // A feature 259 controller with no XLR-managed NVMe drive hides the General
                    // tab.
                    if (codeAdapter.supports(259)) {
                        if (!ccodeAdapter.isAtleastOneXLRManagedNVMeDrive()) {
                            setRenderGeneralTabForSoftwareRaid(false);
                        }
                    }
                } else {
                    setRenderClearDeviceErrorCountersOption(false);
                }

                if (codeAdapter.supports(264)
                        && codeAdapter.getTotalSEDPhysicalDeviceCount() > 0) {
                    setRenderControllerSEDRefreshSecurityStatus(true);
                    // The refresh dropdown offers "All SEDs" first, which is also the default
                    // value set above.
                    final boolean eachSetListAdded = refreshSEDSecurityStatusList.add("All SEDs");
                    if (eachSetListAdded) {
                        LOGGER.trace("Added the element");
                    }
                }

                // Locked drives are counted only in the branch above, so a controller matched by
                // the extended-name test never offers "Locked SEDs Only".
                if (sedLockedDriveCount > 0) {
                    final boolean eachSetListAdded = refreshSEDSecurityStatusList.add("Locked SEDs Only");
                    if (eachSetListAdded) {
                        LOGGER.trace("Added the element");
                    }
                }
                setRenderSEDOperationsTab(false);
                // With controller SED encryption the SED tab is shown, starting disabled with
                // nothing checked and empty lists; it is enabled and the drive lists built only if
                // at least one controller-level operation applies.
                if (codeAdapter.isControllerSEDEncryption()) {
                    validDrivesForSelectedOperationList.clear();
                    validSEDDrivesForRevertingToOFSList.clear();
                    validForeignSEDDrivesToImportForeignKeyList.clear();
                    validSEDDrivesForTakingOwnershipList.clear();
                    selectedSEDDrivesList.clear();
                    selectedSEDOperationType = null;
                    setRenderSEDOperationsTab(true);
                    setDisableSEDOperationsTab(true);
                    setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(false);
                    setRenderControllerLevelSEDTakeOwnershipCheckbox(true);
                    setRenderControllerLevelSEDRevertToOFSCheckbox(true);
                    setRenderControllerLevelSEDImportForeignSEDsCheckbox(true);
                    setControllerLevelSEDRevertToOFSCheckboxChecked(false);
                    setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
                    setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
                    if (codeAdapter.isTakingSEDOwnershipOnControllerApplicable()
                            || codeAdapter.isRevertingToOFSOnControllerApplicable()
                            || codeAdapter.isImportForeignSEDOnControllerApplicable()) {
                        setDisableSEDOperationsTab(false);
                        generateSEDPhysicalDevice(node, codeAdapter);
                        // All three checkboxes start disabled; each is enabled only if it applies
                        // and the controller is waiting on neither its password nor the master
                        // key.
                        setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
                        setDisableControllerLevelSEDRevertToOFSCheckbox(true);
                        setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
                        if (codeAdapter.isTakingSEDOwnershipOnControllerApplicable() &&
                                !MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())
                                && !MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                            setDisableControllerLevelSEDTakeOwnershipCheckbox(false);
                        }
                        if (codeAdapter.isRevertingToOFSOnControllerApplicable() &&
                                !MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())
                                && !MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                            setDisableControllerLevelSEDRevertToOFSCheckbox(false);
                        }
                        if (codeAdapter.isImportForeignSEDOnControllerApplicable() &&
                                !MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())
                                && !MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                            setDisableControllerLevelSEDImportForeignSEDsCheckbox(false);
                        }
                    }
                    // Waiting states override the enabling above: waiting on the controller
                    // password, on a rekey or on the master key disables the whole tab, each with
                    // its own reason.
                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableSEDOperationsTab(true);
                        sedOperationTabDisabledReason = MaxviewUtil
                                .getSEDWaitingOnPasswordDisabledReason(codeAdapter.getControllerSEDEncryptionStatus());
                    } else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", codeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableSEDOperationsTab(true);
                        sedOperationTabDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("remoteKMSSEDRekeyOperationDisabledReason");
                    } else if (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableSEDOperationsTab(true);
                        sedOperationTabDisabledReason = MaxviewUtil.getMsgNls().getString("pdSetPropertiesSEDOperationTabWaitingOnControllerPasswordExistDisabledReason");
                    } else {
                        // Outside those states each operation that does not apply keeps its
                        // checkbox disabled with its not-applicable tooltip, and the tab is
                        // disabled when none applies.
                        if (!codeAdapter.isTakingSEDOwnershipOnControllerApplicable()) {
                            setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
                            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
                        }
                        if (!codeAdapter.isRevertingToOFSOnControllerApplicable()) {
                            setDisableControllerLevelSEDRevertToOFSCheckbox(true);
                            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
                        }
                        if (!codeAdapter.isImportForeignSEDOnControllerApplicable()) {
                            setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
                            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
                        }
                        if (!codeAdapter.isTakingSEDOwnershipOnControllerApplicable()
                                && !codeAdapter.isRevertingToOFSOnControllerApplicable()
                                && !codeAdapter.isImportForeignSEDOnControllerApplicable()) {
                            setDisableSEDOperationsTab(true);
                            sedOperationTabDisabledReason = MaxviewUtil.getMsgNls().getString("pdSetPropertiesSEDOperationTabNoOperationExistDisabledReason");
                        }
                    }
                }

                // Drive-level SED checkboxes belong to drive nodes, so they are hidden on a
                // controller.
                selectedSEDDrivesList.clear();
                setRenderSEDTakeOwnershipCheckbox(false);
                clearSelectedSEDDrivesList();
                setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                setRenderSEDImportForeignSEDCheckbox(false);

                // The NVMe section rebuilds three row lists from the controller's drives:
                // configured drives that may be unconfigured, all configured drives, and
                // unconfigured drives that may be configured.
                totalNVMeDrivesList.clear();
                selectedNVMeDriveCount = 0;
                final List<PhysicalDevicesResourceNode> unconfigurableConfiguredNVMeDrivesList = new ArrayList<>();
                final List<PhysicalDevicesResourceNode> unconfiguredNVMeDrivesList = new ArrayList<>();
                final List<PhysicalDevicesResourceNode> configuredNVMeDrivesList = new ArrayList<>();
                if (isSoftwareRaidSupported()) {
                    selectAll = false;
                    final Vector<CcodeHardDrive> ccodeHardDrives = codeAdapter
                            .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
                    // Every drive from filter 0 gets a row carrying its PCI address, parent
                    // address, XLR label (stored twice so an edited label can be restored), XLR
                    // state and device ID.
                    for (final CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
                        final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                        physicalDevicesResourceNode.setPciAddress(ccodeHardDrive.getPciAddress());
                        physicalDevicesResourceNode.setParentPCIAddress(ccodeHardDrive.getParentPCIAddress());
                        physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
                        physicalDevicesResourceNode.setPciSlotLabelOriginal(ccodeHardDrive.getXlrLabel());
                        physicalDevicesResourceNode.setPciAddressInDecimal("");
                        final RaidSystem raidSystem = ccodeHardDrive.getSystem();
                        if (raidSystem != null) {
                            final String operationSystem = raidSystem.getOperatingSystem();
                            // On Windows the PCI address is split on ':' and '.' and the parts are
                            // formatted by the windowsBusDeviceFunction message, so "0000:3b:00.0"
                            // gives the arguments "0000", "3b", "00" and "0"; elsewhere the
                            // decimal field stays empty.
                            if ((operationSystem != null) && (operationSystem.equalsIgnoreCase("Windows"))) {
                                if (ccodeHardDrive.getPciAddressInDecimal() != null) {
                                    final String pciAddress = ccodeHardDrive.getPciAddress();
                                    final String[] pciAddressParts = pciAddress.split("[:.]");
                                    final String pciAddressInDecimal = MaxviewUtil.getMsgNls("windowsBusDeviceFunction", pciAddressParts);
                                    physicalDevicesResourceNode.setPciAddressInDecimal(pciAddressInDecimal);
                                }
                            }
                        }
                        // A label of "Not Applicable" is shown as an empty box.
                        if (physicalDevicesResourceNode.getPciSlotLabel().equalsIgnoreCase("Not Applicable")) {
                            physicalDevicesResourceNode.setPciSlotLabel("");
                        }
                        physicalDevicesResourceNode.setNvmeDriveConfiguredStatus(ccodeHardDrive.getXlrConfigurationState());
                        physicalDevicesResourceNode.setDeviceID(ccodeHardDrive.getDeviceID());
                        // The row's display name is the localized lane text followed by the device
                        // ID.
                        physicalDevicesResourceNode.setSoftwareRaidPhysicalDeviceDisplayName(
                                JCRMUtil.nls("sasConnectorLane") + " " + ccodeHardDrive.getDeviceID());
                        boolean isValidForUnconfigure = true;
                        //Determine if the NVMe drive is valid for unconfigure
                        if (ccodeHardDrive.getXlrConfigurationState().equalsIgnoreCase("Configured")) {
                            // A configured drive may not be unconfigured if its status is "Failed
                            // Due To PSA", it is in state 8, it holds an OS partition beyond the
                            // reserved one, it is not Unassigned, HBA or state 129, or it is a
                            // data-locked SED while the controller waits on its password.
                            if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA") ||
                                    (ccodeHardDrive.isContainsOSPartition() &&
                                    !ccodeHardDrive.isContainsOnlyReservedPartition()) ||
                                    ccodeHardDrive.getState() == 8) {
                                isValidForUnconfigure = false;
                            }
                            if (ccodeHardDrive.isContainsOSPartition() &&
                                    !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                                isValidForUnconfigure = false;
                            }
                            if (!(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned") ||
                                    ccodeHardDrive.getState() == 129 ||
                                    ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")
                                    )) {
                                isValidForUnconfigure = false;
                            }
                            if (ccodeHardDrive.isSelfEncryptingDrive() &&
                                    MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus()) &&
                                    "Data Locked".equals(ccodeHardDrive.getSmartArrayPDStatus())) {
                                isValidForUnconfigure = false;
                            }
                        }
                        if (ccodeHardDrive.getXlrConfigurationState().equalsIgnoreCase("Configured")) {
                            //NVMe Drive which is configured
                            physicalDevicesResourceNode.setNvmeDriveAlreadyConfigured(true);
                            physicalDevicesResourceNode.setPciSlotLabelOriginal(ccodeHardDrive.getXlrLabel());
                            // Every configured drive is offered for Update Label, but only those
                            // that passed the checks above are offered for Unconfigure.
                            if (isValidForUnconfigure) {
                                final boolean eachSetListAdded = unconfigurableConfiguredNVMeDrivesList.add(physicalDevicesResourceNode);
                                if (eachSetListAdded) {
                                    LOGGER.trace("Element added to list");
                                }
                            }
                            final boolean eachSetListAdded = configuredNVMeDrivesList.add(physicalDevicesResourceNode);
                            if (eachSetListAdded) {
                                LOGGER.trace("Element added to list");
                            }
                        } else {
                            // if NVMe Drive is configured as os boot drive, do not allow to configure it.
                            if (ccodeAdapter.supports(327) && ccodeHardDrive.isUnmanagedOSBootDrive()) {
                                continue;
                            }
                            // The remaining drives are the candidates for Configure.
                            final boolean eachSetListAdded = unconfiguredNVMeDrivesList.add(physicalDevicesResourceNode);
                            if (eachSetListAdded) {
                                LOGGER.trace("Element added to list");
                            }
                        }
                    }
                }
                xlrConfigurationStateList.clear();
                // Configure is offered only while the controller has room. For example, with 4
                // drives XLR-configured and a supported maximum of 4, it is left out even if
                // unconfigured drives exist. A maximum of -1 means no limit.
                if (!unconfiguredNVMeDrivesList.isEmpty()
                        && (ccodeAdapter.getMaxPhysicalDriveCountSupported() == -1
                        || ccodeAdapter.getTotalXLRConfiguredDriveCount() < ccodeAdapter.getMaxPhysicalDriveCountSupported())) {
                    final boolean eachSetListAdded = xlrConfigurationStateList.add("Configure");
                    if (eachSetListAdded) {
                        LOGGER.trace("Element added to the list");
                    }
                }

                // Unconfigure is offered when at least one configured drive passed the unconfigure
                // checks.
                if (!unconfigurableConfiguredNVMeDrivesList.isEmpty()) {
                    final boolean eachSetListAdded = xlrConfigurationStateList
                            .add("Unconfigure");
                    if (eachSetListAdded) {
                        LOGGER.trace("Element added to the list");
                    }
                }

                // Update Label needs feature 323, no reboot pending from an earlier label change,
                // and at least one configured drive.
                if (ccodeAdapter.supports(323) && (!codeAdapter.isNvmeDriveLabelModifiedRebootReason()) && !configuredNVMeDrivesList.isEmpty()) {
                    final boolean eachSetListAdded = xlrConfigurationStateList.add("Update Label");
                    if (eachSetListAdded) {
                        LOGGER.trace("Element added to the list");
                    }
                }

                // The first offered operation becomes the default, so Configure wins whenever it
                // is offered; with nothing offered the type stays the empty string set earlier.
                if (!xlrConfigurationStateList.isEmpty()) {
                    selectedNVMeOperationType = xlrConfigurationStateList.get(0);
                }
                // The NVMe tab is disabled, and the General tab opened instead, when nothing is
                // offered, a label change awaits reboot, or feature 328 reports no configuration
                // updates left. The reason follows that precedence: no updates left first, then
                // the pending reboot, then the generic text.
                if (isSoftwareRaidSupported()
                        && (xlrConfigurationStateList.isEmpty()
                        || ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()
                        || (ccodeAdapter.supports(328)
                        && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0))) {
                    setDisableManagedNVMeTab(true);
                    setTabIndexSelected(1);
                    setTabName(MaxviewUtil.getMsgNls().getString("general"));
                    if (ccodeAdapter.supports(328)
                            && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                        manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("xlrRemainingNVMeConfigCountZeroRebootRequiredDisabledReason");
                    } else if (ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
                        manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeRequiresRebootDisabledReason");
                    } else {
                        manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("manageNVMeDrivesTabDisableReason");
                    }
                } else {
                    setDisableManagedNVMeTab(false);
                    manageNVMeDrivesTabDisableReason = "";
                }

                // The table starts with the rows for the default operation; an empty or Configure
                // type shows the unconfigured drives.
                if (selectedNVMeOperationType
                        .equalsIgnoreCase("Unconfigure")) {
                    totalNVMeDrivesList = new ArrayList<>(
                            unconfigurableConfiguredNVMeDrivesList);
                } else if (selectedNVMeOperationType.equalsIgnoreCase("Update Label")) {
                    totalNVMeDrivesList = new ArrayList<>(
                            configuredNVMeDrivesList);
                } else {
                    totalNVMeDrivesList = new ArrayList<>(
                            unconfiguredNVMeDrivesList);
                }

                // Snapshots let the operation dropdown rebuild the table later without reading the
                // controller again.
                originalUnconfigurableConfiguredNVMeDrivesList = new ArrayList<>(
                        unconfigurableConfiguredNVMeDrivesList);
                originalUnconfiguredNVMeDrivesList = new ArrayList<>(
                        unconfiguredNVMeDrivesList);
                originalConfiguredNVMeDrivesList = new ArrayList<>(
                        configuredNVMeDrivesList);

                // configuredNVMeDriveCount counts only configured drives that may be unconfigured,
                // not every configured drive.
                configuredNVMeDriveCount = unconfigurableConfiguredNVMeDrivesList.size();
                unconfiguredNVMeDriveCount = unconfiguredNVMeDrivesList.size();

                nvmeDriveConfigured = false;
                nvmeDriveUnconfigured = false;
                nvmeDriveLabelUpdated = false;
                // Additional status 0 on a feature 259 controller disables the NVMe tab last, so
                // its reason replaces any reason set above.
                if (codeAdapter.supports(259)
                        && ccodeAdapter.getControllerAdditionalStatus() == 0) {
                    setDisableManagedNVMeTab(true);
                    manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason");
                    setTabIndexSelected(1);
                }
            } else {
                // Drive node: the SED operations tab is hidden and the drive-level SED inputs are
                // cleared.
                setRenderSEDOperationsTab(false);
                setSedTakeOwnershipCheckboxChecked(false);
                setSedTakeOwnershipCheckboxChecked(false);
                setSedRevertDriveToOriginalFactoryStateCheckboxChecked(false);
                setSedImportForeignSEDCheckboxChecked(false);
                setSedPhysicalSecurityID("");
                // The node's RAID object must be a CcodeHardDrive and its adapter a CcodeAdapter,
                // or the casts throw.
                ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject();
                // A write cache status of 4 shows as enabled below; any other value as disabled.
                cache = ccodeHardDrive.getWriteCacheEnableStatus();
                codeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
                ccodeAdapter = codeAdapter;
                // On feature 259 adapters the drive's XLR state and label come from its
                // PDiskHelper, and both drive-level change flags start false.
                if (codeAdapter.supports(259)) {
                    driveLevelNVMeDriveConfigurationChanged = false;
                    driveLevelNVMeDriveLabelUpdated = false;
                    final PDiskHelper pDiskHelper = (PDiskHelper) ((MaxViewNode) node.getData()).getHelper();
                    setXlrConfigurationState(pDiskHelper.getXlrConfigurationState());
                    // The label box shows the current label only for a configured drive; any other
                    // drive starts with an empty box.
                    setNvmeDriveAlreadyConfigured(pDiskHelper.getXlrConfigurationState().equalsIgnoreCase("Configured"));
                    if (isNvmeDriveAlreadyConfigured()) {
                        setAddNVMeDriveLabel(pDiskHelper.getXlrLabel());
                    } else {
                        setAddNVMeDriveLabel("");
                    }
                    // An unconfigured drive cannot take a label until the user picks Configured; a
                    // configured one can be relabelled unless feature 323 is missing, feature 328
                    // reports no updates left, or an earlier label change awaits reboot.
                    if (xlrConfigurationState.equals("Unconfigured")) {
                        disableLabel = true;
                        setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelConfigureTooltip"));
                    } else if (xlrConfigurationState.equals("Configured")) {


                        if (isNvmeDriveAlreadyConfigured() && !ccodeAdapter.supports(323)) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateFeatureNotSupportedTooltip"));
                        } else if (isNvmeDriveAlreadyConfigured() && ccodeAdapter.supports(328)
                                && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrRemainingNVMeConfigCountZeroRebootRequiredTooltip"));

                        } else if (isNvmeDriveAlreadyConfigured() && (ccodeAdapter.isNvmeDriveLabelModifiedRebootReason())) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeRequiresRebootDisabledReason"));
                        } else {
                            disableLabel = false;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                        }
                    }
                    setSoftwareRaidSupported(true);
                    setDisablexlrConfigurationStateOption(false);
                    // The XLR state option is shown with feature 301 or 302, the features
                    // setDriveCache checks before sending configure and unconfigure respectively.
                    if (ccodeAdapter.supports(301) || ccodeAdapter.supports(302)) {
                        setRenderManageXLRConfiguration(true);
                        // For a drive that is not unconfigured, the option is disabled with the
                        // first matching reason: locked data while the controller waits on its
                        // password, no updates left, a pending label reboot, "Failed Due To PSA",
                        // state 8, neither Unassigned nor state 129, or an OS partition beyond the
                        // reserved one.
                        if (!xlrConfigurationState.equals("Unconfigured")) {
                            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus()) &&
                                    "Data Locked".equals(ccodeHardDrive.getSmartArrayPDStatus())) {
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                                setDisablexlrConfigurationStateOption(true);
                            } else if (ccodeAdapter.supports(328)
                                    && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString(
                                        "xlrRemainingNVMeConfigCountZeroRebootRequiredTooltip"));
                                setDisablexlrConfigurationStateOption(true);
                            } else if (codeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString(
                                        "xlrManagedLabelCannotChangeRequiresRebootDisabledReason"));
                                setDisablexlrConfigurationStateOption(true);
                            } else if (ccodeHardDrive.getSmartArrayPDStatus()
                                    .equalsIgnoreCase("Failed Due To PSA")) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            } else if (ccodeHardDrive.getState() == 8) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            } else if (!(ccodeHardDrive.getDriveConfigurationType()
                                    .equalsIgnoreCase("Unassigned")
                                    || ccodeHardDrive.getState() == 129)) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            } else if (ccodeHardDrive.isContainsOSPartition() &&
                                    !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            }
                        } else {
                            // An unconfigured XLR drive hides the clear error counters option.
                            setRenderClearDeviceErrorCountersOption(false);
                        }
                        // Controller additional status 0 overrides all of the above: the label and
                        // the state option are both disabled with the same reason.
                        if (ccodeAdapter
                                .getControllerAdditionalStatus() == 0) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
                            setDisablexlrConfigurationStateOption(true);
                            setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
                        }
                    }

                } else {
                    setSoftwareRaidSupported(false);
                }
                // The boot selector is shown unless the feature checks below hide it.
                setRenderBootType(true);
                if (cache == 4) {
                    setWritebackCache(JCRMUtil.nls("enabled"));
                } else {
                    setWritebackCache(JCRMUtil.nls("disabled"));
                }
                setDisableOKButton(true);
                setSmartArraySupported(true);
                setClearDeviceErrorCounterToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceErrorCounterTooltip"));

                // Boot, encryption and error counter options apply only on feature 203 adapters;
                // the boot text comes from the helper so a change can be detected later.
                if (codeAdapter.supports(203)) {
                    final PDiskHelper pDiskHelper = (PDiskHelper) ((MaxViewNode) node.getData()).getHelper();
                    setDisableWriteBackCache(false);
                    setSmartArraySupported(false);
                    setDisableBootDevice(true);
                    setBootDeviceStr(pDiskHelper.getBootDeviceStr());
                    // Disable Clear Device Error Counters for THOR
                    if (codeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                        setRenderClearDeviceErrorCountersOption(false);
                    }
                    // Encryption support is flagged when feature 222 is present and the encryption
                    // toggle setting is 1.
                    if (codeAdapter.supports(222)
                            && codeAdapter.getEnryptionToggleSettingValue() == 1) {
                        setControllerEncryptionSupport(true);
                    } else {
                        setControllerEncryptionSupport(false);
                    }
                    // Clear error counters starts enabled with no reason; the checks below may
                    // disable it.
                    setDisableClearDeviceErrorCounter(false);
                    setClearDeviceErrorCounterDisabledReasonTooltip("");
                    // Hide Set Boot and disable Clear Device Error Counters if SED is locked or
                    // the drive has failed
                    if (codeAdapter.supports(259)) {
                        // Feature 259 adapters never show the boot selector; a locked SED, or a
                        // failed or predictive-failure drive, disables clearing error counters.
                        setRenderBootType(false);
                        if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                            setDisableClearDeviceErrorCounter(true);
                            setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                    "physicalDeviceBootTypeDisabledTooltip"));
                        } else if (ccodeHardDrive.getState() == 8
                                || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                || ccodeHardDrive.getPredictiveFailureCount() > 0
                                || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                            setDisableClearDeviceErrorCounter(true);
                            // The tooltip argument is the drive's status text, or its display
                            // state when that text is blank.
                            final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty() ? ccodeHardDrive.getDisplayState()
                                    : ccodeHardDrive.getSmartArrayPDStatus()};
                            setClearDeviceErrorCounterDisabledReasonTooltip(
                                    MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                        }
                        // Do not show Set Boot Device option, if RIS is configured
                    } else {
                        // The connector mode of the drive's first connector decides boot handling,
                        // which needs the drive to list at least one connector ID.
                        final int connectorMode = ((CcodeAdapter) ccodeHardDrive.getAdapter())
                                .getConnectorMode(ccodeHardDrive.getConnectorIDVec().get(0));
                        // Mode 2, or a mode whose name is RAID, hides the boot selector and
                        // applies the same error counter rules as above.
                        if (connectorMode == 2
                                || MaxviewUtil.getConnectorFunctionalModeInString(connectorMode)
                                        .equalsIgnoreCase("RAID")) {
                            setRenderBootType(false);
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableClearDeviceErrorCounter(true);
                                setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                        "physicalDeviceBootTypeDisabledTooltip"));
                            } else if (ccodeHardDrive.getState() == 8
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                    || ccodeHardDrive.getPredictiveFailureCount() > 0
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                setDisableClearDeviceErrorCounter(true);
                                final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty()
                                        ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus()};
                                setClearDeviceErrorCounterDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                            }
                        } else if (ccodeHardDrive.hasRISConfig()) {
                            // A drive with RIS configuration never shows the boot selector.
                            setRenderBootType(false);
                        } else if (connectorMode == 1) {
                            // Set Boot stays shown only for the drive state expected in this connector mode
                            if (ccodeHardDrive.getState() != 130) {
                                setRenderBootType(false);
                            }
                            // Locked or failing drives disable error counter clearing in connector
                            // mode 1 too, with the same tooltips.
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableClearDeviceErrorCounter(true);
                                setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                        "physicalDeviceBootTypeDisabledTooltip"));
                            } else if (ccodeHardDrive.getState() == 8
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                    || ccodeHardDrive.getPredictiveFailureCount() > 0
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                setDisableClearDeviceErrorCounter(true);
                                final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty()
                                        ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus()};
                                setClearDeviceErrorCounterDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                            }
                        } else if (connectorMode == 3) {
                            // In connector mode 3 the selector stays only for a drive in state
                            // 129.
                            if (ccodeHardDrive.getState() != 129) {
                                setRenderBootType(false);
                            }
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableClearDeviceErrorCounter(true);
                                setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                        "physicalDeviceBootTypeDisabledTooltip"));
                            } else if (ccodeHardDrive.getState() == 8
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                    || ccodeHardDrive.getPredictiveFailureCount() > 0
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                setDisableClearDeviceErrorCounter(true);
                                final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty()
                                        ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus()};
                                setClearDeviceErrorCounterDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                            }
                        }
                    }
                    // When the selector is still shown, a locked SED leaves it enabled and sets
                    // the locked-drive tooltip, while a failed SED qualification ("Failed Locking
                    // Enabled" or "Failed Range Length Set") disables it.
                    if (isRenderBootType()) {
                        if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                            setDisableBootDevice(false);
                            setBootTypeDisabledTooltip(
                                    MaxviewUtil.getMsgNls().getString("physicalDeviceBootTypeDisabledTooltip"));
                        } else if (ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
                                || ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")) {
                            setDisableBootDevice(true);
                        }
                    }
                    // check for SED Refresh Security Status
                    if (codeAdapter.supports(264)
                            && ccodeHardDrive.isSelfEncryptingDrive()) {
                        setRenderSEDRefreshSecurityStatus(true);
                        setDisableSEDRefreshSecurityStatus(false);
                    }

                    // A locked SED always disables clearing error counters, even where no reason
                    // tooltip was set above.
                    if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                        setDisableClearDeviceErrorCounter(true);
                    }
                }
                // Drive-level SED checkboxes start hidden with Take Ownership disabled; the block
                // below shows them only for an SED under controller encryption.
                setRenderSEDTakeOwnershipCheckbox(false);
                setDisableSEDTakeOwnershipCheckbox(true);
                setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                setRenderSEDImportForeignSEDCheckbox(false);
                revertToOFSCheckboxDisabledReasonTooltip = null;
                // Four cases follow in order: the controller waits on its password, the drive
                // holds an OS partition, the drive is in a usable state, or it is not. Tooltips
                // are cleared first so each case sets only its own reasons.
                if (codeAdapter.isControllerSEDEncryption() && ccodeHardDrive.isSelfEncryptingDrive()) {
                    takingSEDOwnershipCheckboxDisabledReasonTooltip = null;
                    revertToOFSCheckboxDisabledReasonTooltip = null;
                    foreignSEDCheckboxDisabledReasonTooltip = null;
                    foreignSEDResetKeyCheckboxDisabledReasonTooltip = null;
                    // check if Controller is locked
                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                            codeAdapter.getControllerSEDEncryptionStatus())) {
                        // Waiting on the password: all three checkboxes show, Take Ownership and
                        // Import are disabled, and Revert stays enabled unless the drive is
                        // "Failed Due To PSA", data locked, or not Unassigned, unsupported for
                        // RAID, HBA or state 129.
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setRenderClearDeviceErrorCountersOption(true);
                        setDisableSEDTakeOwnershipCheckbox(true);
                        setDisableSEDImportForeignSEDCheckbox(true);
                        setDisableSEDImportForeignResetKeySEDPasswordText(true);
                        setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                                || "Data Locked".equals(ccodeHardDrive.getSmartArrayPDStatus())
                                || (!(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")
                                        || ccodeHardDrive.getDriveConfigurationType()
                                                .equalsIgnoreCase("Unsupported for RAID Configuration")
                                        || ccodeHardDrive.getState() == 129
                                        || ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")))) {
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                            setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        }
                        // An OS partition beyond the reserved one also blocks Revert, and its
                        // reason replaces the password reason.
                        if (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                            setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));
                        }
                        // Only consider other options if state is valid
                    } else if (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                        // An OS partition blocks Take Ownership and Revert with the partition
                        // reason; Import keeps the enabled state it already had.
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setDisableSEDTakeOwnershipCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                                MaxviewUtil.getMsgNls().getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));
                        setRevertToOFSCheckboxDisabledReasonTooltip(
                                MaxviewUtil.getMsgNls().getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));

                    } else if (!ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                            && (ccodeHardDrive.getState() != 132)
                            && (ccodeHardDrive.getState() != 131) && (ccodeHardDrive
                                    .getDriveConfigurationType().equalsIgnoreCase("Unassigned")
                                    || ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unsupported for RAID Configuration")
                                    || ccodeHardDrive.getState() == 129
                                    || ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA"))) {
                        // Usable state (not "Failed Due To PSA", not state 132 or 131, and
                        // Unassigned, unsupported for RAID, HBA or state 129): all three show, and
                        // their enablement depends on factory state, ownership and controller
                        // status.
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setRenderSEDImportForeignResetKeySEDPasswordText(false);
                        // A drive in original factory state can take ownership unless it is
                        // locked, its security state is unsupported, the controller waits on its
                        // password, master key or a rekey, or the drive is queued for erase; such
                        // a drive cannot be imported.
                        if (ccodeHardDrive.isOriginalFactoryState()) {
                            setDisableSEDTakeOwnershipCheckbox(false);
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("sedSecurityStatusLockedDisabledReason"));
                            }

                            if (ccodeHardDrive.getUnSupportedReason()
                                    .equalsIgnoreCase("Drive security state is not supported")) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("sedSecurityUnsupportedReasonTooltip"));
                            }
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                                    codeAdapter.getControllerSEDEncryptionStatus())
                                    || MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString(
                                                "sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                            } else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason"));
                            } else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase")) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls().getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                            }
                            setDisableSEDImportForeignSEDCheckbox(true);
                            setDisableSEDImportForeignResetKeySEDPasswordText(true);
                            setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                            setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                        }
                        // check for Foreign SED Options here
                        if (!ccodeHardDrive.isOriginalFactoryState()) {
                            // A drive no longer in factory state gets the not-OFS reason; its Take
                            // Ownership checkbox stays disabled from the defaults above.
                            setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("sedTakeOwnershipDriveNotOFSDisabledReason"));
                        }
                        // Revert is enabled for every drive in a usable state.
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                        // Import is enabled only for a drive whose ownership status holds the
                        // owner marker or Foreign; others get the not-foreign reason on both the
                        // checkbox and the reset key field.
                        if (!(MaxviewUtil.containsIgnoreCase("MCHP",
                                ccodeHardDrive.getSedOwnershipStatus()) ||
                                MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()))) {
                            setDisableSEDImportForeignSEDCheckbox(true);
                            setDisableSEDImportForeignResetKeySEDPasswordText(true);
                            setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                            setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                        } else {
                            setDisableSEDImportForeignSEDCheckbox(false);
                            setDisableSEDImportForeignResetKeySEDPasswordText(false);
                            setRenderSEDImportForeignResetKeySEDPasswordText(true);
                            // Waiting on the controller password or master key blocks Import; a
                            // rekey in progress blocks it with the rekey reason.
                            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                                    codeAdapter.getControllerSEDEncryptionStatus())
                                    || MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDImportForeignSEDCheckbox(true);
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString(
                                                "sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                                if (ccodeHardDrive.getForeignResetKeyIdentifier() != null &&
                                        ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")) {
                                    setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                    setRenderSEDImportForeignResetKeySEDPasswordText(false);
                                    setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                            .getString(
                                                    "importForeignSEDResetKeyNotRequiredMessage"));
                                }
                            } else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDImportForeignSEDCheckbox(true);
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setForeignSEDCheckboxDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason"));
                            }
                            // Owned but not Foreign means the drive is not foreign, so Import is
                            // disabled again.
                            if (MaxviewUtil.containsIgnoreCase("MCHP",
                                    ccodeHardDrive.getSedOwnershipStatus()) &&
                                    !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
                                setDisableSEDImportForeignSEDCheckbox(true);
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                            }
                            // A reset key identifier of "Not Applicable" hides the reset key field
                            // and shows the not-required message.
                            if (ccodeHardDrive.getForeignResetKeyIdentifier() != null &&
                                    ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")) {
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setRenderSEDImportForeignResetKeySEDPasswordText(false);
                                setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("importForeignSEDResetKeyNotRequiredMessage"));
                            }
                        }
                    } else {
                        // state of drive is not valid for SED operations
                        if ((ccodeHardDrive.getState() == 132)
                                || (ccodeHardDrive.getState() == 131)
                                || (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase"))
                                ) {
                            // State 132 or 131, or queued for erase, leaves Revert enabled; any
                            // other unusable state disables it with the not-ready reason.
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                        } else {
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                            setRevertToOFSCheckboxDisabledReasonTooltip(
                                    MaxviewUtil.getMsgNls().getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                        }
                        // All three stay visible, but Take Ownership and Import are disabled with
                        // their reasons.
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setDisableSEDTakeOwnershipCheckbox(true);
                        setDisableSEDImportForeignSEDCheckbox(true);
                        setDisableSEDImportForeignResetKeySEDPasswordText(true);
                        setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                        setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedTakeOwnershipDriveNotValidStateDisabledReason"));
                        setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedTakeOwnershipDriveNotValidStateDisabledReason"));
                    }
                }

                // check if the drive is not SED. Then remove all SED Options.
                if (!ccodeHardDrive.isSelfEncryptingDrive()) {
                    // A drive that is not self-encrypting never shows SED checkboxes, whatever the
                    // branches above set.
                    setRenderSEDTakeOwnershipCheckbox(false);
                    setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                    setRenderSEDImportForeignSEDCheckbox(false);
                } else if (codeAdapter.supports(267)
                        && !codeAdapter.isControllerSEDEncryption()) {
                    // With feature 267 and no controller encryption only Revert is shown: disabled
                    // for an OS partition or a drive in an unusable configuration, enabled
                    // otherwise.
                    if (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));
                    } else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                            || (!ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")
                                    && !ccodeHardDrive.getDriveConfigurationType()
                                            .equalsIgnoreCase("Unsupported for RAID Configuration")
                                    && !(ccodeHardDrive.getState() == 129)
                                    && !ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA"))) {
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                    } else {
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                    }
                }
                // A controller waiting on its password sets the boot tooltip and leaves the
                // selector enabled.
                if (isRenderBootType()) {
                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableBootDevice(false);
                        setBootTypeDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerWaitingOnPassword"));
                    }
                }
            }
            // Runs for both node types: clears the warning, then picks help text and context help
            // from the active tab name.
            setWarningIcon(""); //$NON-NLS-1$

            // The tab name holds localized text, so it is compared with the localized strings
            // rather than with keys.
            if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogSmartGeneralTab"));
            } else if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
            }
        }

    }

	
	/**
	   * Returns the value of the {@code disableOKButton} field.
	   * 
	   * @return value of the {@code disableOKButton} field.
	   */
	  public boolean isDisableOKButton() {
	    return disableOKButton;
	  }


	  
	  /**
	   * Returns the value of the {@code encodeDataChanged} field.
	   * 
	   * @return value of the {@code encodeDataChanged} field.
	   */
	  public boolean isEncodeDataChanged() {
	    return encodeDataChanged;
	  }

	  
	  

	  
	  /**
	   * Returns the value of the {@code deviceErrorCounters} field.
	   * 
	   * @return value of the {@code deviceErrorCounters} field.
	   */
	  public boolean isDeviceErrorCounters() {
	    return deviceErrorCounters;
	  }


	  
	  /**
	   * Returns the value of the {@code cacheGlobalInformation} field.
	   * 
	   * @return value of the {@code cacheGlobalInformation} field.
	   */
	  public boolean isCacheGlobalInformation() {
	    return cacheGlobalInformation;
	  }

	  
	  /**
	   * The controller-level SED table checkbox is enabled only while one of the
	   * controller-level SED operations is checked.
	   *
	   * @return {@code true} if the table checkbox is disabled.
	   */
	  public boolean isDisableControllerLevelSEDTableCheckBox() {
	    // The field is overwritten on every read, so the value a setter stored does not survive
	    // the next read.
	    disableControllerLevelSEDTableCheckBox = true;
	    if(isControllerLevelSEDImportForeignSEDsCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDTakeOwnershipCheckboxChecked()) {
	      disableControllerLevelSEDTableCheckBox = false;
	    }
	    return disableControllerLevelSEDTableCheckBox;
	  }

	  
	  
	/**
	   * Returns the value of the {@code smartArraySupported} field.
	   * 
	   * @return value of the {@code smartArraySupported} field.
	   */
	  public boolean isSmartArraySupported() {
	    return smartArraySupported;
	  }

	  
	  /**
	   * Returns the value of the {@code controllerEncryptionSupport} field.
	   * 
	   * @return value of the {@code controllerEncryptionSupport} field.
	   */
	  public boolean isControllerEncryptionSupport() {
	    return controllerEncryptionSupport;
	  }


	  
	  /**
	   * Returns the value of the {@code sedRefreshSecurityStatus} field.
	   * 
	   * @return value of the {@code sedRefreshSecurityStatus} field.
	   */
	  public boolean isSedRefreshSecurityStatus() {
	    return sedRefreshSecurityStatus;
	  }



	  

	  /**
	   * Returns the value of the {@code sedTakeOwnershipCheckboxChecked} field.
	   * 
	   * @return value of the {@code sedTakeOwnershipCheckboxChecked} field.
	   */
	  public boolean isSedTakeOwnershipCheckboxChecked() {
	    return sedTakeOwnershipCheckboxChecked;
	  }


	  
	  
	  /**
	   * Returns the value of the {@code sedRevertDriveToOriginalFactoryStateCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code sedRevertDriveToOriginalFactoryStateCheckboxChecked} field.
	   */
	  public boolean isSedRevertDriveToOriginalFactoryStateCheckboxChecked() {
	    return sedRevertDriveToOriginalFactoryStateCheckboxChecked;
	  }


	  
	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignResetKeyOutputPanel} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignResetKeyOutputPanel} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignResetKeyOutputPanel() {
	    return renderControllerLevelSEDImportForeignResetKeyOutputPanel;
	  }

	  /**
	   * Handles a change to one of the three controller-level SED checkboxes. It clears the drive
	   * lists, operation type and keys, applies the click so at most one checkbox stays checked,
	   * resets OK and help text, then re-disables operations that do not apply, restores the
	   * operation type from the checked flags, refreshes tooltips, rebuilds the drive lists and
	   * clears the table selection in the browser.
	   */
	  public void onChangeSelectCheckboxForSEDOperation(AjaxBehaviorEvent ajaxBehaviorEvent) {
	    if (ajaxBehaviorEvent == null) {
	      LOGGER.trace("ajaxBehaviorEvent is null");
	    }
	    // Lists are emptied in place before anything else, so the table shows no drives if the
	    // method returns early below.
	    validDrivesForSelectedOperationList.clear();
	    validSEDDrivesForRevertingToOFSList.clear();
	    validForeignSEDDrivesToImportForeignKeyList.clear();
	    validSEDDrivesForTakingOwnershipList.clear();
	    selectedSEDOperationType = null;
	    // Keys typed for an earlier import are dropped whenever the selection changes.
	    controllerLevelSEDImportForeignKey = "";
	    controllerLevelSEDImportForeignResetKey = "";
	    
	      UIComponent eventComponent =ajaxBehaviorEvent.getComponent();
	      if(eventComponent instanceof SelectBooleanCheckbox) {
	        SelectBooleanCheckbox selectBooleanCheckbox = ((SelectBooleanCheckbox) eventComponent);
	        boolean value;
	        // A checkbox without a value returns here, skipping the applicability checks and the
	        // list rebuild at the end.
	        if(selectBooleanCheckbox.getValue() == null) {
	          if(getLogger()!= null) {
	            getLogger().info("selectBooleanCheckbox value is null");
	          }
	          return;
	        } else {
	          value = (boolean) selectBooleanCheckbox.getValue();
	        }
	        String bool = selectBooleanCheckbox.getId();
	        if(bool != null 
	            && bool.equalsIgnoreCase("controllerLevelSEDTakeOwnershipBooleanValueId")) {
	          // The clicked checkbox is first unchecked with the others enabled; when the new
	          // value is true it is checked again and the other two are unchecked and disabled.
	          setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
	          setDisableControllerLevelSEDImportForeignSEDsCheckbox(false);
	          setDisableControllerLevelSEDRevertToOFSCheckbox(false);
	          if(value) {
	            setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
	            setControllerLevelSEDRevertToOFSCheckboxChecked(false);
	            setControllerLevelSEDTakeOwnershipCheckboxChecked(value);
	            setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	            setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	            selectedSEDOperationType = "Take Ownership";

	          }else {
	            // Unchecking clears the selected rows; OK is then enabled only by another pending
	            // change such as counter clearing, refresh or NVMe selection, and disabled when
	            // none remains.
	            getSelectedSEDDrivesList().clear();
	            if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() || (getSelectedSEDDrivesList().size()>0 && isDisableControllerLevelSEDTableCheckBox()) || isNvmeDriveConfigured() || isNvmeDriveUnconfigured()) {
	              setDisableOKButton(false);
	            }
	            if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size()==0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured()) {
	              setDisableOKButton(true);
	            }
	          }
	        }else if(bool != null 
	            && bool.equalsIgnoreCase("controllerLevelSEDRevertToOFSBooleanValueId")) {
	          setControllerLevelSEDRevertToOFSCheckboxChecked(false);
	          setDisableControllerLevelSEDImportForeignSEDsCheckbox(false);
	          setDisableControllerLevelSEDTakeOwnershipCheckbox(false);
	          if(value) {
	            setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
	            setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
	            setControllerLevelSEDRevertToOFSCheckboxChecked(value);
	            setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	            setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	            selectedSEDOperationType = "Revert to OFS";
	          }else {
	            getSelectedSEDDrivesList().clear();
	            if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() || (getSelectedSEDDrivesList().size()>0 && isDisableControllerLevelSEDTableCheckBox()) || isNvmeDriveConfigured() || isNvmeDriveUnconfigured()) {
	              setDisableOKButton(false);
	            }
	            if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size()==0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured()) {
	              setDisableOKButton(true);
	            }
	          }
	        }else if(bool != null
	            && bool.equalsIgnoreCase("controllerLevelSEDImportForeignKeyBooleanValueId")) {
	          setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
	          setDisableControllerLevelSEDRevertToOFSCheckbox(false);
	          setDisableControllerLevelSEDTakeOwnershipCheckbox(false);
	          if(value) {
	            setControllerLevelSEDRevertToOFSCheckboxChecked(false);
	            setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
	            setControllerLevelSEDImportForeignSEDsCheckboxChecked(value);
	            setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	            setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	            selectedSEDOperationType = "Import Foreign Self Encrypting Drive (SED)";
	          }else {
	            getSelectedSEDDrivesList().clear();
	            if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() ||  (getSelectedSEDDrivesList().size()>0 && isDisableControllerLevelSEDTableCheckBox()) || isNvmeDriveConfigured() || isNvmeDriveUnconfigured()) {
	              setDisableOKButton(false);
	            }
	            if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size()==0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured()) {
	              setDisableOKButton(true);
	            }
	          }
	        }
	        // With a pending operation the help text warns about the checked one, or shows the
	        // general SED help while only counters or refresh are set.
	        if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() || isControllerLevelSEDTakeOwnershipCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
	          if(getSelectedSEDOperationType() != null && getSelectedSEDOperationType().equalsIgnoreCase("Take Ownership")) {
	            setWarningIcon("../resource/images/warning-icon.png");
	            setHelpText(MaxviewUtil.getMsgNls().getString("takeSEDOwnsershipMultipleDeviceWarning"));
	          }else if(getSelectedSEDOperationType() != null && getSelectedSEDOperationType().equalsIgnoreCase("Revert to OFS")){
	            setWarningIcon("../resource/images/warning-icon.png");
	            setHelpText(MaxviewUtil.getMsgNls().getString("revertToOFSWarningMessage"));
	          } 
	          else if(getSelectedSEDOperationType() != null && getSelectedSEDOperationType().equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")){
	            setWarningIcon("../resource/images/warning-icon.png");
	            setHelpText(MaxviewUtil.getMsgNls().getString("importForeignKeyHelpMessage"));
	          }
	          else {
	            setWarningIcon("");
	            setHelpText(MaxviewUtil.getMsgNls().getString("SEDOperationOnMultipleDeviceTabHelp"));
	          }
	        }
	        // With nothing pending the help text falls back to the text for the active tab.
	        if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && !isControllerLevelSEDTakeOwnershipCheckboxChecked() && !isControllerLevelSEDRevertToOFSCheckboxChecked() && !isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
	          if(tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
	            setWarningIcon("");
	            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
	          }else if(tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("sedOperationTabOperationName"))) {
	            setWarningIcon("");
	            setHelpText(MaxviewUtil.getMsgNls().getString("SEDOperationOnMultipleDeviceTabHelp"));
	          }
	        }
	      }

	    // The adapter is asked again after the click, so an operation that does not apply, or a
	    // controller waiting on its password or master key, leaves checkboxes disabled whatever
	    // the click did.
	    if(!ccodeAdapter.isTakingSEDOwnershipOnControllerApplicable()) {
	      setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	    }
	    if(!ccodeAdapter.isRevertingToOFSOnControllerApplicable()) {
	      setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	    }
	    if(!ccodeAdapter.isImportForeignSEDOnControllerApplicable()) {
	      setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	    }
	    if(MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())
	        ||
	        MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {

	      setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	      setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	      setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	    }
	    setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(false);
	    // The operation type is re-derived from the checked flags, so it is null when the click
	    // unchecked the last one.
	    if(isControllerLevelSEDTakeOwnershipCheckboxChecked()) {
	      selectedSEDOperationType = "Take Ownership";

	    }else if(isControllerLevelSEDRevertToOFSCheckboxChecked()) {
	      selectedSEDOperationType = "Revert to OFS";

	    }else if(isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
	      selectedSEDOperationType = "Import Foreign Self Encrypting Drive (SED)";
	      // The reset key panel appears only for Import, and only where the adapter says a reset
	      // key applies.
	      if(ccodeAdapter.isImportSEDForeignResetKeyOnControllerApplicable()) {
	        setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(true);
	      }
	    }
	    updateControllerLevelSEDOperationTooltips();
	    // Rebuilding the lists from the tree lets the table offer the drives for the newly chosen
	    // operation.
	    generateSEDPhysicalDevice(node,ccodeAdapter);
	    // Calls the PrimeFaces widget to clear the table's row selection in the browser, matching
	    // the cleared selection on the server.
	    PrimeFaces.current().executeScript("PF('sedControllerLevelWidgetVar').unselectAllRows()");
	  }


	  

	  /**
	   * Returns the value of the {@code disableControllerLevelSEDImportForeignSEDsCheckbox} field.
	   * 
	   * @return value of the {@code disableControllerLevelSEDImportForeignSEDsCheckbox} field.
	   */
	  public boolean isDisableControllerLevelSEDImportForeignSEDsCheckbox() {
	    return disableControllerLevelSEDImportForeignSEDsCheckbox;
	  }


	  /**
	   * Returns the value of the {@code disableControllerLevelSEDRevertToOFSCheckbox} field.
	   * 
	   * @return value of the {@code disableControllerLevelSEDRevertToOFSCheckbox} field.
	   */
	  public boolean isDisableControllerLevelSEDRevertToOFSCheckbox() {
	    return disableControllerLevelSEDRevertToOFSCheckbox;
	  }


	  /**
	   * Returns the value of the {@code disableControllerLevelSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code disableControllerLevelSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isDisableControllerLevelSEDTakeOwnershipCheckbox() {
	    return disableControllerLevelSEDTakeOwnershipCheckbox;
	  }


	  /**
	   * Returns the value of the {@code disableBootDevice} field.
	   * 
	   * @return value of the {@code disableBootDevice} field.
	   */
	  public boolean isDisableBootDevice() {
	    return disableBootDevice;
	  }


	  /**
	   * Returns the value of the {@code disableClearDeviceErrorCounter} field.
	   * 
	   * @return value of the {@code disableClearDeviceErrorCounter} field.
	   */
	  public boolean isDisableClearDeviceErrorCounter() {
	    return disableClearDeviceErrorCounter;
	  }


	  /**
	   * Returns the value of the {@code disabled} field.
	   * 
	   * @return value of the {@code disabled} field.
	   */
	  public boolean isDisabled() {
	    return disabled;
	  }


	  /**
	   * Returns the value of the {@code disableEncodeData} field.
	   * 
	   * @return value of the {@code disableEncodeData} field.
	   */
	  public boolean isDisableEncodeData() {
	    return disableEncodeData;
	  }


	  /**
	   * Returns the value of the {@code disableWriteBackCache} field.
	   * 
	   * @return value of the {@code disableWriteBackCache} field.
	   */
	  public boolean isDisableWriteBackCache() {
	    return disableWriteBackCache;
	  }


	  /**
	   * Returns the value of the {@code renderBootType} field.
	   * 
	   * @return value of the {@code renderBootType} field.
	   */
	  public boolean isRenderBootType() {
	    return renderBootType;
	  }


	  /**
	   * Returns the value of the {@code renderClearDeviceErrorCountersOption} field.
	   * 
	   * @return value of the {@code renderClearDeviceErrorCountersOption} field.
	   */
	  public boolean isRenderClearDeviceErrorCountersOption() {
	    return renderClearDeviceErrorCountersOption;
	  }


	  /**
	   * Returns the value of the {@code controllerLevelSEDImportForeignSEDsCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code controllerLevelSEDImportForeignSEDsCheckboxChecked} field.
	   */
	  public boolean isControllerLevelSEDImportForeignSEDsCheckboxChecked() {
	    return controllerLevelSEDImportForeignSEDsCheckboxChecked;
	  }


	  /**
	   * Returns the value of the {@code controllerLevelSEDTakeOwnershipCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code controllerLevelSEDTakeOwnershipCheckboxChecked} field.
	   */
	  public boolean isControllerLevelSEDTakeOwnershipCheckboxChecked() {
	    return controllerLevelSEDTakeOwnershipCheckboxChecked;
	  }


	  /**
	   * Returns the value of the {@code controllerLevelSEDRevertToOFSCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code controllerLevelSEDRevertToOFSCheckboxChecked} field.
	   */
	  public boolean isControllerLevelSEDRevertToOFSCheckboxChecked() {
	    return controllerLevelSEDRevertToOFSCheckboxChecked;
	  }


	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignKeyTextbox} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignKeyTextbox} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignKeyTextbox() {
	    return renderControllerLevelSEDImportForeignKeyTextbox;
	  }


	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignResetKeyTextbox}
	   * field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignResetKeyTextbox} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignResetKeyTextbox() {
	    return renderControllerLevelSEDImportForeignResetKeyTextbox;
	  }


	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignSEDsCheckbox}
	   * field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignSEDsCheckbox} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignSEDsCheckbox() {
	    return renderControllerLevelSEDImportForeignSEDsCheckbox;
	  }


	  /**
	   * Returns the value of the {@code renderControllerLevelSEDRevertToOFSCheckbox} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDRevertToOFSCheckbox} field.
	   */
	  public boolean isRenderControllerLevelSEDRevertToOFSCheckbox() {
	    return renderControllerLevelSEDRevertToOFSCheckbox;
	  }


	  /**
	   * Returns the value of the {@code renderControllerLevelSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isRenderControllerLevelSEDTakeOwnershipCheckbox() {
	    return renderControllerLevelSEDTakeOwnershipCheckbox;
	  }


	  /**
	   * Returns the value of the {@code renderControllerSEDRefreshSecurityStatus} field.
	   * 
	   * @return value of the {@code renderControllerSEDRefreshSecurityStatus} field.
	   */
	  public boolean isRenderControllerSEDRefreshSecurityStatus() {
	    return renderControllerSEDRefreshSecurityStatus;
	  }


	  /**
	   * Returns the value of the
	   * {@code disableSEDImportForeignResetKeySEDPasswordText} field.
	   * 
	   * @return value of the {@code disableSEDImportForeignResetKeySEDPasswordText} field.
	   */
	  public boolean isDisableSEDImportForeignResetKeySEDPasswordText() {
	    return disableSEDImportForeignResetKeySEDPasswordText;
	  }


	  /**
	   * Returns the value of the {@code renderSEDImportForeignResetKeySEDPasswordText}
	   * field.
	   * 
	   * @return value of the {@code renderSEDImportForeignResetKeySEDPasswordText} field.
	   */
	  public boolean isRenderSEDImportForeignResetKeySEDPasswordText() {
	    return renderSEDImportForeignResetKeySEDPasswordText;
	  }


	  /**
	   * Returns the value of the {@code sedImportForeignSEDCheckboxChecked} field.
	   * 
	   * @return value of the {@code sedImportForeignSEDCheckboxChecked} field.
	   */
	  public boolean isSedImportForeignSEDCheckboxChecked() {
	    return sedImportForeignSEDCheckboxChecked;
	  }


	  /**
	   * Returns the value of the {@code disableSEDImportForeignSEDCheckbox} field.
	   * 
	   * @return value of the {@code disableSEDImportForeignSEDCheckbox} field.
	   */
	  public boolean isDisableSEDImportForeignSEDCheckbox() {
	    return disableSEDImportForeignSEDCheckbox;
	  }


	  /**
	   * Returns the value of the {@code renderSEDImportForeignSEDCheckbox} field.
	   * 
	   * @return value of the {@code renderSEDImportForeignSEDCheckbox} field.
	   */
	  public boolean isRenderSEDImportForeignSEDCheckbox() {
	    return renderSEDImportForeignSEDCheckbox;
	  }



	  /**
	   * Returns the value of the {@code renderSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code renderSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isRenderSEDTakeOwnershipCheckbox() {
	    return renderSEDTakeOwnershipCheckbox;
	  }


	  /**
	   * Returns the value of the {@code renderSEDRevertDriveToOriginalFactoryStateCheckbox}
	   * field.
	   * 
	   * @return value of the
	   *         {@code renderSEDRevertDriveToOriginalFactoryStateCheckbox} field.
	   */
	  public boolean isRenderSEDRevertDriveToOriginalFactoryStateCheckbox() {
	    return renderSEDRevertDriveToOriginalFactoryStateCheckbox;
	  }


	  /**
	   * Returns the value of the {@code disableSEDRevertDriveToOriginalFactoryStateCheckbox}
	   * field.
	   * 
	   * @return value of the
	   *         {@code disableSEDRevertDriveToOriginalFactoryStateCheckbox} field.
	   */
	  public boolean isDisableSEDRevertDriveToOriginalFactoryStateCheckbox() {
	    return disableSEDRevertDriveToOriginalFactoryStateCheckbox;
	  }


	  /**
	   * Returns the value of the {@code renderSEDRefreshSecurityStatus} field.
	   * 
	   * @return value of the {@code renderSEDRefreshSecurityStatus} field.
	   */
	  public boolean isRenderSEDRefreshSecurityStatus() {
	    return renderSEDRefreshSecurityStatus;
	  }

	  
	  /**
	   * Returns the value of the {@code disableSEDOperationsTab} field.
	   * 
	   * @return value of the {@code disableSEDOperationsTab} field.
	   */
	  public boolean isDisableSEDOperationsTab() {
	    return disableSEDOperationsTab;
	  }


	  /**
	   * Returns the value of the {@code renderSEDOperationsTab} field.
	   * 
	   * @return value of the {@code renderSEDOperationsTab} field.
	   */
	  public boolean isRenderSEDOperationsTab() {
	    return renderSEDOperationsTab;
	  }


	  /**
	   * Returns the value of the {@code disableSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code disableSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isDisableSEDTakeOwnershipCheckbox() {
	    return disableSEDTakeOwnershipCheckbox;
	  }


    /**
     * This method is invoked when the dialog is closed.
     */
    public void onClose(final ActionEvent evt) {
        closeDialog();
    }


    /**
     * Method Processes row selection events. This method will be invoked when
     * checkbox or radio button in datatable clicked through UI.
     */
    public void onRowSelect(final SelectEvent<?> event) {
        // Set value for OK Button
        boolean atleastOneSEDOperationCheckboxChecked = false;
        boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater = false;
        boolean isBothDriveConfiguredOrUnconfigureCountIsZero = false;

        // OK is enabled when counters, refresh, selected SED rows with a controller-level
        // operation checked, or a positive NVMe count is pending, and disabled when counters,
        // refresh and SED rows are all absent and both NVMe counts are zero. In between, for
        // example SED rows selected with no operation checked, OK keeps its previous state.
        isAnyDriveConfiguredOrUnconfiguredCountIsGreater = isAnyDriveConfiguredOrUnconfiguredCountIsGreater();

        isBothDriveConfiguredOrUnconfigureCountIsZero = isBothDriveConfiguredOrUnconfigureCountIsZero();

        if (isControllerLevelSEDTakeOwnershipCheckboxChecked()
            || isControllerLevelSEDRevertToOFSCheckboxChecked()
            || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        if (isDeviceErrorCounters()
            || isSedRefreshSecurityStatus()
            || (getSelectedSEDDrivesList().size() > 0 && atleastOneSEDOperationCheckboxChecked)
            || isAnyDriveConfiguredOrUnconfiguredCountIsGreater) {
            setDisableOKButton(false);
        }
        if (!isDeviceErrorCounters()
            && !isSedRefreshSecurityStatus()
            && getSelectedSEDDrivesList().size() == 0
            && isBothDriveConfiguredOrUnconfigureCountIsZero) {
            setDisableOKButton(true);
        }
    }


    /**
     * Method Processes row selection events. This method will be invoked when header
     * checkbox in datatable clicked through UI.
     */
    public void onRowToggleSelect(final ToggleSelectEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        boolean atleastOneSEDOperationCheckboxChecked = false;
        // Same OK rules as onRowSelect, applied after select-all has filled the selection.
        final boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater =
            isAnyDriveConfiguredOrUnconfiguredCountIsGreater();
        final boolean isBothDriveConfiguredOrUnconfigureCountIsZero =
            isBothDriveConfiguredOrUnconfigureCountIsZero();

        // Passing the available SED List when header checkbox clicked with selected Operation Type
        if (event.isSelected() && getSelectedSEDOperationType() != null) {
            if (getSelectedSEDOperationType().equalsIgnoreCase("Take Ownership")) {
                // Select-all copies the valid list for the chosen operation into a new list, so
                // later changes to the selection leave the valid list intact; deselection does not
                // change the list here.
                setSelectedSEDDrivesList(new ArrayList<>(getValidSEDDrivesForTakingOwnershipList()));
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Revert to OFS")) {
                setSelectedSEDDrivesList(new ArrayList<>(getValidSEDDrivesForRevertingToOFSList()));
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")) {
                setSelectedSEDDrivesList(new ArrayList<>(getValidForeignSEDDrivesToImportForeignKeyList()));
            }
        }

        // Set value for OK Button
        if (isControllerLevelSEDTakeOwnershipCheckboxChecked()
            || isControllerLevelSEDRevertToOFSCheckboxChecked()
            || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        if (isDeviceErrorCounters()
            || isSedRefreshSecurityStatus()
            || (getSelectedSEDDrivesList().size() > 0 && atleastOneSEDOperationCheckboxChecked)
            || isAnyDriveConfiguredOrUnconfiguredCountIsGreater
        ) {
            setDisableOKButton(false);
        }
        if (!isDeviceErrorCounters()
            && !isSedRefreshSecurityStatus()
            && getSelectedSEDDrivesList().size() == 0
            && isBothDriveConfiguredOrUnconfigureCountIsZero) {
            setDisableOKButton(true);
        }
    }


    /**
     * Method Processes row un-selection events. This method will be invoked when
     * checkbox or radio button (row selected/checked) in datatable un-clicked through UI.
     */
    public void onRowUnSelect(final UnselectEvent<?> event) {
        // Set value for OK Button
        boolean atleastOneSEDOperationCheckboxChecked = false;
        boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater = false;
        boolean isBothDriveConfiguredOrUnconfigureCountIsZero = false;

        // Same OK rules as onRowSelect, evaluated after the row left the selection.
        isAnyDriveConfiguredOrUnconfiguredCountIsGreater = isAnyDriveConfiguredOrUnconfiguredCountIsGreater();

        isBothDriveConfiguredOrUnconfigureCountIsZero = isBothDriveConfiguredOrUnconfigureCountIsZero();

        if (isControllerLevelSEDTakeOwnershipCheckboxChecked()
            || isControllerLevelSEDRevertToOFSCheckboxChecked()
            || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }

        if (isDeviceErrorCounters()
            || isSedRefreshSecurityStatus()
            || (getSelectedSEDDrivesList().size() > 0 && atleastOneSEDOperationCheckboxChecked)
            || isAnyDriveConfiguredOrUnconfiguredCountIsGreater) {
            setDisableOKButton(false);
        }
        if (!isDeviceErrorCounters()
            && !isSedRefreshSecurityStatus()
            && getSelectedSEDDrivesList().size() == 0
            && isBothDriveConfiguredOrUnconfigureCountIsZero) {
            setDisableOKButton(true);
        }
    }


    /**
     * Updates help text, warning icon and contextual help for the newly selected tab.
     */
    public void onTabChange(final TabChangeEvent<?> event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        // The tab title is stored as tabName, so later handlers know the active tab by its
        // localized title.
        final String currentTab = event.getTab().getTitle();
        tabName = currentTab;
        // True when NVMe rows were chosen for Configure or a label update; the NVMe branch may set
        // it from the current selection.
        boolean isNVMeDriveConfiguredOrLabelUpdated = nvmeDriveConfigured;
        if (nvmeDriveLabelUpdated) {
            isNVMeDriveConfiguredOrLabelUpdated = true;
        }
        if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
            // On a controller's General tab, a disabled OK with NVMe configure or label changes
            // pending revalidates the labels, while an enabled OK with counter clearing checked
            // shows the counter warning.
            if (node.getType().equalsIgnoreCase("Controller")) {
                if (isDisableOKButton()) {
                    if (isNVMeDriveConfiguredOrLabelUpdated) {
                        disableOkButtonOnInvalidNVMeLabel();
                    }
                } else if (isDeviceErrorCounters()) {
                    setWarningIcon("../resource/images/warning-icon.png");
                    setHelpText(MaxviewUtil.getMsgNls().getString("clearAllDeviceErrorCountersWarningMessage"));
                }
                dlgTemplateBean.setContextHelp
                    (MaxviewUtil.getMsgNls()
                        .getString("contextHelpKeyPhysicalDeviceClearErrorCountersDialogSmartGeneralTab"));
            }
        } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("sedOperationTabOperationName"))) {
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("SEDOperationOnMultipleDeviceTabHelp"));

            // Contextual help
            if (node.getType().equalsIgnoreCase("Controller")) {
                // Smart Ctrl Set SED based Operation on Physical Device(s)[SED Operation Tab]
                dlgTemplateBean.setContextHelp
                    (MaxviewUtil.getMsgNls()
                        .getString("contextHelpKeySmartCtlrSEDBasedEncryptionOperationOnPhysicalDevice"));
            }
        } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
            // Only the first selected row is inspected: it marks configure, unconfigure or label
            // update from the current operation type, then the loop stops. Flags already set
            // earlier are not cleared here.
            for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
                final PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
                if (!physicalDevicesResourceNode.isSelected()) {
                    continue;
                }
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    nvmeDriveConfigured = true;
                    isNVMeDriveConfiguredOrLabelUpdated = true;
                }
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                    nvmeDriveUnconfigured = true;
                }
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                    nvmeDriveLabelUpdated = true;
                    isNVMeDriveConfiguredOrLabelUpdated = true;
                }
                break;
            }
            // Unconfigure shows a warning, with the reboot note added when feature 328 is missing.
            if (nvmeDriveUnconfigured) {
                setWarningIcon("../resource/images/warning-icon.png");
                final StringBuilder warningMessageBuilder = new StringBuilder
                    (MaxviewUtil.getMsgNls()
                        .getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
                if (!ccodeAdapter.supports(328)) {
                    warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString
                        ("xlrManagedNVMeSlotAddRebootTabMessage"));
                }
                setHelpText(warningMessageBuilder.toString());
            } else if (isNVMeDriveConfiguredOrLabelUpdated) {
                // Label validation may change OK; the OK state from before validation is copied
                // into the boot selector's disabled flag.
                final boolean isOkButtonDisabled = isDisableOKButton();
                disableOkButtonOnInvalidNVMeLabel();
                setDisableBootDevice(isOkButtonDisabled);
            } else {
                // With nothing chosen the tab shows its default help text.
                setWarningIcon("");
                setHelpText
                    (MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
            }

            // Contextual help
            if (node.getType().equalsIgnoreCase("Controller")) {
                // Physical Device: Set Properties:Manage NVMe Drives - when Manage NVMe Drives is launched from Controller
                dlgTemplateBean.setContextHelp
                    (MaxviewUtil.getMsgNls().getString
                        ("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
            }
        }
    }


    /**
     * Disables the other SED operation checkboxes while Import Foreign SED is checked.
     */
    private void sedImportForeignSEDCheckboxCheckedDetails() {
        // The warning icon is cleared because Import shows no warning here, unlike the other two
        // operations.
        setWarningIcon("");
        // Only one SED operation at a time: disable Revert to OFS and Take Ownership
        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
        setDisableSEDTakeOwnershipCheckbox(true);
        // Tooltips explaining why the checkboxes are disabled
        final Object[] args = {MaxviewUtil.getMsgNls().getString("importForeignSED")};
        // An existing reason is kept; the one-operation message only fills a tooltip that is null
        // or blank, so a drive-specific reason stays visible.
        if (getRevertToOFSCheckboxDisabledReasonTooltip() == null
            || getRevertToOFSCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setRevertToOFSCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
        if (getTakingSEDOwnershipCheckboxDisabledReasonTooltip() == null
            || getTakingSEDOwnershipCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setTakingSEDOwnershipCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
    }


    /**
     * Shows the Revert to OFS warning and disables the other SED operation checkboxes.
     */
    private void sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails() {
        // Message in the neighbour of the checked checkbox - with warn icon
        setWarningIcon("../resource/images/warning-icon.png");
        // The base revert warning is shown, and the owner check below may extend it.
        setHelpText(MaxviewUtil.getMsgNls().getString("revertToOFSWarningMessage"));
        // Additional warning when the ownership status does not contain the expected owner
        if (!MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())) {
            setHelpText(MaxviewUtil.getMsgNls().getString("revertToOFSWarningMessage")
                + " " + MaxviewUtil.getMsgNls().getString("revertToOFSAdditionalWarningMessage"));
        }

        // Take Ownership checkbox disable
        setDisableSEDTakeOwnershipCheckbox(true);
        // Import Foreign SED(s) checkbox disable
        setDisableSEDImportForeignSEDCheckbox(true);
        // Tooltips explaining why the checkboxes are disabled
        final Object[] args = {MaxviewUtil.getMsgNls().getString("revertToOFS")};
        // As for Import, only blank tooltips get the one-operation message, here naming Revert to
        // OFS.
        if (getTakingSEDOwnershipCheckboxDisabledReasonTooltip() == null
            || getTakingSEDOwnershipCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setTakingSEDOwnershipCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
        if (getForeignSEDCheckboxDisabledReasonTooltip() == null
            || getForeignSEDCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setForeignSEDCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
    }


    /**
     * Shows the Take Ownership warning and disables the other SED operation checkboxes.
     */
    private void sedTakeOwnershipCheckboxCheckedDetails() {
        // Message in the neighbour of the checked checkbox - with warn icon
        setWarningIcon("../resource/images/warning-icon.png");
        // Take Ownership shows its tooltip text as the help message beside the warning icon.
        setHelpText(MaxviewUtil.getMsgNls().getString("takeSEDOwnsershipTooltip"));

        // Revert Drive to Factory state checkbox disable
        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
        // Import Foreign SED(s) checkbox disable
        setDisableSEDImportForeignSEDCheckbox(true);
        // Tooltips explaining why the checkboxes are disabled
        final Object[] args = {MaxviewUtil.getMsgNls().getString("takeSEDOwnsership")};
        // Existing reasons on the other two checkboxes are kept; blank ones get the message naming
        // Take Ownership.
        if (getRevertToOFSCheckboxDisabledReasonTooltip() == null
            || getRevertToOFSCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setRevertToOFSCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
        if (getForeignSEDCheckboxDisabledReasonTooltip() == null
            || getForeignSEDCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setForeignSEDCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
    }


    public void setAllSEDDriveList(final List<PhysicalDevicesResourceNode> allSEDDriveList) {
        // The field is cleared first and only a non-null value stored, so passing null leaves it
        // null; getAllSEDDriveList turns that into an empty list for readers.
        this.allSEDDriveList = null;
        if (allSEDDriveList != null) {
            this.allSEDDriveList = allSEDDriveList;
        }
    }


    public void setBootDeviceStr(final String bootDeviceStr) {
        // A null boot string is stored as null, which the trim in getBootTypeInInteger and the
        // equals checks in the drive change handler do not accept.
        this.bootDeviceStr = null;
        if (bootDeviceStr != null) {
            this.bootDeviceStr = bootDeviceStr;
        }
    }


    public void setBootTypeDisabledTooltip(final String bootTypeDisabledTooltip) {
        this.bootTypeDisabledTooltip = null;
        if (bootTypeDisabledTooltip != null) {
            this.bootTypeDisabledTooltip = bootTypeDisabledTooltip;
        }
    }


    public void setCacheGlobalInformation(final boolean cacheGlobalInformation) {
        // Boolean setters in this bean write only when the value differs, which ends with the same
        // value as a plain assignment.
        if (this.cacheGlobalInformation != cacheGlobalInformation) {
            this.cacheGlobalInformation = cacheGlobalInformation;
        }
    }


    public void setCcodeAdapter(final CcodeAdapter ccodeAdapter) {
        // A null adapter is stored as null; most handlers call the adapter without a check, so
        // they rely on init having set it again.
        this.ccodeAdapter = null;
        if (ccodeAdapter != null) {
            this.ccodeAdapter = ccodeAdapter;
        }
    }


    public void setCcodeHardDrive(final CcodeHardDrive ccodeHardDrive) {
        this.ccodeHardDrive = null;
        if (ccodeHardDrive != null) {
            this.ccodeHardDrive = ccodeHardDrive;
        }
    }


    public void setClearDeviceErrorCounterDisabledReasonTooltip(final String clearDeviceErrorCounterDisabledReasonTooltip) {
        this.clearDeviceErrorCounterDisabledReasonTooltip = null;
        if (clearDeviceErrorCounterDisabledReasonTooltip != null) {
            this.clearDeviceErrorCounterDisabledReasonTooltip = clearDeviceErrorCounterDisabledReasonTooltip;
        }
    }


    public void setClearDeviceErrorCounterToolTip(final String clearDeviceErrorCounterToolTip) {
        this.clearDeviceErrorCounterToolTip = null;
        if (clearDeviceErrorCounterToolTip != null) {
            this.clearDeviceErrorCounterToolTip = clearDeviceErrorCounterToolTip;
        }
    }


    public void setControllerEncryptionSupport(final boolean controllerEncryptionSupport) {
        if (this.controllerEncryptionSupport != controllerEncryptionSupport) {
            this.controllerEncryptionSupport = controllerEncryptionSupport;
        }
    }


    public void setControllerLevelSEDImportForeignKey(final String controllerLevelSEDImportForeignKey) {
        this.controllerLevelSEDImportForeignKey = null;
        if (controllerLevelSEDImportForeignKey != null) {
            this.controllerLevelSEDImportForeignKey = controllerLevelSEDImportForeignKey;
        }
    }


    public void setControllerLevelSEDImportForeignResetKey(final String controllerLevelSEDImportForeignResetKey) {
        this.controllerLevelSEDImportForeignResetKey = null;
        if (controllerLevelSEDImportForeignResetKey != null) {
            this.controllerLevelSEDImportForeignResetKey = controllerLevelSEDImportForeignResetKey;
        }
    }


    public void setControllerLevelSEDImportForeignSEDsCheckboxChecked(final boolean controllerLevelSEDImportForeignSEDsCheckboxChecked) {
        if (this.controllerLevelSEDImportForeignSEDsCheckboxChecked != controllerLevelSEDImportForeignSEDsCheckboxChecked) {
            this.controllerLevelSEDImportForeignSEDsCheckboxChecked = controllerLevelSEDImportForeignSEDsCheckboxChecked;
        }
    }


    public void setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip
        (final String controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip) {
        this.controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip = null;
        if (controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip != null) {
            this.controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip =
                controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;
        }
    }


    public void setControllerLevelSEDRevertToOFSCheckboxChecked(final boolean controllerLevelSEDRevertToOFSCheckboxChecked) {
        if (this.controllerLevelSEDRevertToOFSCheckboxChecked != controllerLevelSEDRevertToOFSCheckboxChecked) {
            this.controllerLevelSEDRevertToOFSCheckboxChecked = controllerLevelSEDRevertToOFSCheckboxChecked;
        }
    }


    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon=deviceIcon;
        }
    }


    public void setDeviceType(String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType=deviceType;
        }
    }


    public void setDisabled(boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled=disabled;
        }
    }


    public void setDisableBootDevice(boolean disableBootDevice) {
        if (this.disableBootDevice != disableBootDevice) {
            this.disableBootDevice=disableBootDevice;
        }
    }


    public void setDeviceErrorCounters(boolean deviceErrorCounters) {
        if (this.deviceErrorCounters != deviceErrorCounters) {
            this.deviceErrorCounters=deviceErrorCounters;
        }
    }


    public void setControllerSEDRefreshSecurityStatusValue(String controllerSEDRefreshSecurityStatusValue) {
        // setDriveCache compares this ignoring case with "Locked SEDs Only" whenever refresh is
        // checked, so it expects a value; init sets "All SEDs".
        this.controllerSEDRefreshSecurityStatusValue = null;
        if (controllerSEDRefreshSecurityStatusValue != null) {
            this.controllerSEDRefreshSecurityStatusValue=controllerSEDRefreshSecurityStatusValue;
        }
    }


    public void setDisableClearDeviceErrorCounter(boolean disableClearDeviceErrorCounter) {
        if (this.disableClearDeviceErrorCounter != disableClearDeviceErrorCounter) {
            this.disableClearDeviceErrorCounter=disableClearDeviceErrorCounter;
        }
    }


    public void setDisableControllerLevelSEDTakeOwnershipCheckbox(boolean disableControllerLevelSEDTakeOwnershipCheckbox) {
        if (this.disableControllerLevelSEDTakeOwnershipCheckbox != disableControllerLevelSEDTakeOwnershipCheckbox) {
            this.disableControllerLevelSEDTakeOwnershipCheckbox=disableControllerLevelSEDTakeOwnershipCheckbox;
        }
    }


    public void setDisableControllerLevelSEDRevertToOFSCheckbox(boolean disableControllerLevelSEDRevertToOFSCheckbox) {
        if (this.disableControllerLevelSEDRevertToOFSCheckbox != disableControllerLevelSEDRevertToOFSCheckbox) {
            this.disableControllerLevelSEDRevertToOFSCheckbox=disableControllerLevelSEDRevertToOFSCheckbox;
        }
    }


    public void setDisableControllerLevelSEDImportForeignSEDsCheckbox(boolean disableControllerLevelSEDImportForeignSEDsCheckbox) {
        if (this.disableControllerLevelSEDImportForeignSEDsCheckbox != disableControllerLevelSEDImportForeignSEDsCheckbox) {
            this.disableControllerLevelSEDImportForeignSEDsCheckbox=disableControllerLevelSEDImportForeignSEDsCheckbox;
        }
    }


    public void setControllerLevelSEDTakeOwnershipCheckboxChecked(boolean controllerLevelSEDTakeOwnershipCheckboxChecked) {
        if (this.controllerLevelSEDTakeOwnershipCheckboxChecked != controllerLevelSEDTakeOwnershipCheckboxChecked) {
            this.controllerLevelSEDTakeOwnershipCheckboxChecked=controllerLevelSEDTakeOwnershipCheckboxChecked;
        }
    }


    public void setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(String controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip) {
        this.controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip = null;
        if (controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip != null) {
            this.controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip=controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;
        }
    }


    public void setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(String controllerLevelSEDRevertToOFSCheckboxDisabledTooltip) {
        this.controllerLevelSEDRevertToOFSCheckboxDisabledTooltip = null;
        if (controllerLevelSEDRevertToOFSCheckboxDisabledTooltip != null) {
            this.controllerLevelSEDRevertToOFSCheckboxDisabledTooltip=controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;
        }
    }


    public void setDisableControllerLevelSEDTableCheckBox(boolean disableControllerLevelSEDTableCheckBox) {
        if (this.disableControllerLevelSEDTableCheckBox != disableControllerLevelSEDTableCheckBox) {
            this.disableControllerLevelSEDTableCheckBox=disableControllerLevelSEDTableCheckBox;
        }
    }


    /**
     * Ajax handler for changes to the General and NVMe inputs. On a controller it decides OK, help
     * text and the NVMe table from the pending operations; on a drive it compares boot type, SED
     * checkboxes, XLR state and label with the drive's current values, then sets boot warnings,
     * SED checkbox exclusivity and label enablement.
     */
    public void setDisableDriveCacheDlgOkBtn(AjaxBehaviorEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }

        // A missing message key, or node data of an unexpected type, is caught and logged; fields
        // set before the exception keep their new values.
        try {
            if (node.getType().equalsIgnoreCase("controller")) {
                UIComponent eventComponent = event.getComponent();
                // The adapter is read from the node again rather than from the field.
                CcodeAdapter ccodeAdapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                // Nothing changes on controllers without feature 203.
                if (ccodeAdapter.supports(203)) {
                    if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                    }

                    boolean isChanged = false;
                    String warningMessage;
                    // OK-enabling reasons are checked in order: counters alone, refresh alone,
                    // both, NVMe counts, selected SED rows. Only the counters, refresh and SED
                    // cases set isChanged; with none of them OK is disabled and the default help
                    // for the tab is set.
                    if (isDeviceErrorCounters() && !isSedRefreshSecurityStatus()) {
                        this.setWarningIcon("../resource/images/warning-icon.png");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("clearAllDeviceErrorCountersWarningMessage"));
                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else if (!isDeviceErrorCounters() && isSedRefreshSecurityStatus()) {
                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else if (isDeviceErrorCounters() && isSedRefreshSecurityStatus()) {
                        this.setWarningIcon("../resource/images/warning-icon.png");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("clearAllDeviceErrorCountersWarningMessage"));
                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else if (this.isAnyDriveConfiguredOrUnconfiguredCountIsGreater()) {
                        if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage");
                            StringBuilder warningMessageBuilder = new StringBuilder(warningMessage);
                            if (!ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                            }

                            warningMessage = warningMessageBuilder.toString();
                            this.setHelpText(warningMessage);
                            this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
                        }

                        this.setDisableOKButton(false);
                    } else if (this.getSelectedSEDDrivesList().size() > 0) {
                        if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                            this.setWarningIcon("");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                        }

                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else {
                        this.setWarningIcon("");
                        if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                            this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogSmartGeneralTab"));
                        } else if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                            this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
                        }

                        this.setDisableOKButton(true);
                    }

                    int count;
                    PhysicalDevicesResourceNode physicalDevicesResourceNode;
                    // A change of the NVMe operation dropdown, recognised by its client id,
                    // rebuilds the table from the init snapshots for the new operation, deselects
                    // every row, empties labels for Configure and resets all NVMe counts.
                    if (MaxviewUtil.containsIgnoreCase("setDriveCacheDlgNVMeManagementTypeItmValue", eventComponent.getClientId())) {
                        List<PhysicalDevicesResourceNode> originalUnconfiguredNVMeDrivesListLocal = new ArrayList<>(this.originalUnconfiguredNVMeDrivesList);
                        List<PhysicalDevicesResourceNode> originalUnconfigurableConfiguredNVMeDrivesListLocal = new ArrayList<>(this.originalUnconfigurableConfiguredNVMeDrivesList);
                        List<PhysicalDevicesResourceNode> originalConfiguredNVMeDrivesListLocal = new ArrayList<>(this.originalConfiguredNVMeDrivesList);
                        this.totalNVMeDrivesList.clear();
                        this.selectedNVMeDriveCount = 0;
                        this.controllerLevelValidConfiguredNVMeDrivesCount = 0;
                        this.controllerLevelValidUnConfiguredNVMeDrivesCount = 0;
                        if (ccodeAdapter.supports(259) && this.getSelectedNVMeOperationType() != null) {
                            if (this.getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                                // Unconfigure shows configured drives that may be unconfigured,
                                // Update Label all configured drives, and anything else the
                                // unconfigured drives.
                                this.totalNVMeDrivesList = originalUnconfigurableConfiguredNVMeDrivesListLocal;
                            } else if (this.getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                                this.totalNVMeDrivesList = originalConfiguredNVMeDrivesListLocal;
                            } else {
                                this.totalNVMeDrivesList = originalUnconfiguredNVMeDrivesListLocal;
                            }
                        }

                        for(count = 0; count < this.totalNVMeDrivesList.size(); ++count) {
                            physicalDevicesResourceNode = this.totalNVMeDrivesList.get(count);
                            if (physicalDevicesResourceNode.isSelected()) {
                                physicalDevicesResourceNode.setSelected(false);
                                if (this.getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                                    physicalDevicesResourceNode.setPciSlotLabel("");
                                }
                            }
                        }

                        // OK is disabled after the rebuild unless counters, refresh or SED rows
                        // keep it enabled.
                        if (!isChanged) {
                            this.setDisableOKButton(true);
                        }

                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                    }

                    int selectedCount = 0;
                    for(count = 0; count < this.totalNVMeDrivesList.size(); ++count) {
                        physicalDevicesResourceNode = this.totalNVMeDrivesList.get(count);
                        if (physicalDevicesResourceNode.isSelected()) {
                            selectedCount = Math.incrementExact(selectedCount);
                        }
                    }

                    // For Unconfigure or an empty type, OK is disabled when nothing else is
                    // pending and the NVMe tab is open; for Configure and Update Label the labels
                    // are revalidated.
                    if (!"Configure".equalsIgnoreCase(this.getSelectedNVMeOperationType()) && !"Update Label".equalsIgnoreCase(this.getSelectedNVMeOperationType())) {
                        if (!isChanged && this.isBothDriveConfiguredOrUnconfigureCountIsZero() && this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                            this.setWarningIcon("");
                            this.setDisableOKButton(true);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                        }
                    } else {
                        // Off the NVMe tab, if validation leaves OK enabled, the help text and
                        // icon from before validation are put back.
                        String previousHelpText = this.getHelpText();
                        String previousWarningIcon = this.getWarningIcon();
                        this.disableOkButtonOnInvalidNVMeLabel();
                        if (!this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives")) && !this.disableOKButton) {
                            this.setHelpText(previousHelpText);
                            this.setWarningIcon(previousWarningIcon);
                        }
                    }

                    // Any change handled here unchecks the NVMe header checkbox.
                    this.setSelectAll(false);
                }
            } else {
                // Drive node: the helper supplies the current boot and XLR values that the user's
                // choices are compared against.
                CcodeHardDrive drive = (CcodeHardDrive)((MaxViewNode)this.node.getData()).getRaidObject();
                PDiskHelper pDiskHelper = (PDiskHelper)((MaxViewNode)this.node.getData()).getHelper();
                UIComponent eventComponent = event.getComponent();
                if (drive.getAdapter().supports(203)) {
                    if (drive.getAdapter().supports(259)) {
                        // A drive that is unconfigured now can only be configured together with a
                        // label, so this path handles the label and returns before the checkbox
                        // and boot handling below.
                        if (drive.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                            // The label must be one to eight ASCII characters, so an empty box
                            // fails; spaces alone pass the pattern but are caught by the
                            // trimmed-length test next.
                            if (this.validateConfigureNVMeDriveLabelTextboxes(this.getAddNVMeDriveLabel())) {
                                // Choosing Configured with a real label enables OK, marks the
                                // configuration changed and shows the configure warning, in the
                                // variant chosen by feature 328.
                                if (this.getXlrConfigurationState().equalsIgnoreCase("Configured") && this.getAddNVMeDriveLabel().trim().length() > 0) {
                                    this.setDisableOKButton(false);
                                    this.driveLevelNVMeDriveConfigurationChanged = true;
                                    StringBuilder warningMessageBuilder = new StringBuilder();
                                    if (this.ccodeAdapter.supports(328)) {
                                        warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredSpecificDriveWithoutRebootWarningMessage")).append(" ");
                                    } else {
                                        warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredSpecificDriveWarningMessage")).append(" ");
                                    }

                                    warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
                                    if (!this.ccodeAdapter.supports(328)) {
                                        warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                                    }

                                    String warningMessage = warningMessageBuilder.toString();
                                    this.setHelpText(warningMessage);
                                } else {
                                    // Otherwise OK is disabled; if the user kept Unconfigured the
                                    // label box is emptied and default help shown, else the
                                    // only-spaces warning appears.
                                    this.setDisableOKButton(true);
                                    if (this.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                                        this.dlgTemplateBean.setErrorMessage(false);
                                        this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                                    } else {
                                        this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelContainsOnlySpaceWarningMessage"));
                                    }

                                    if (this.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                                        this.setAddNVMeDriveLabel("");
                                    }
                                }
                            } else {
                                // An invalid label disables OK; the label box stays editable while
                                // the user has picked a state other than the drive's, and is
                                // locked again when the choice matches the drive.
                                this.setDisableOKButton(true);
                                if (!this.getXlrConfigurationState().equalsIgnoreCase(drive.getXlrConfigurationState())) {
                                    this.disableLabel = false;
                                    this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                                } else {
                                    this.disableLabel = true;
                                    this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelConfigureTooltip"));
                                    this.dlgTemplateBean.setErrorMessage(false);
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                                }
                            }
                            // An unconfigured drive skips the remaining checkbox and boot-device handling
                            return;
                        } else if (this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) && !isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && !isSedTakeOwnershipCheckboxChecked() && !isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !isSedImportForeignSEDCheckboxChecked() && this.getXlrConfigurationState().equalsIgnoreCase(pDiskHelper.getXlrConfigurationState())) {
                            // No change to boot type, XLR state or any SED or counter option keeps
                            // OK disabled.
                            this.setDisableOKButton(true);
                        } else if (!this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) || isDeviceErrorCounters() || isSedRefreshSecurityStatus() || isSedTakeOwnershipCheckboxChecked() || isSedRevertDriveToOriginalFactoryStateCheckboxChecked() || isSedImportForeignSEDCheckboxChecked() || !this.getXlrConfigurationState().equalsIgnoreCase(pDiskHelper.getXlrConfigurationState())) {
                            // Any difference enables OK; switching to Unconfigured also restores
                            // the drive's label and disables and unchecks clearing error counters
                            // with the unconfigured reason.
                            this.setDisableOKButton(false);
                            this.driveLevelNVMeDriveConfigurationChanged = true;
                            if (this.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                                this.setAddNVMeDriveLabel(drive.getXlrLabel());
                                this.disableClearDeviceErrorCounter = true;
                                this.deviceErrorCounters = false;
                                this.setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString("clearDeviceErrorCounterUnconfiguredDisabledTooltip"));
                            }
                        }

                        // XLR state unchanged from the drive: if the state dropdown itself fired
                        // and the drive is configured, the label and counter options are put back
                        // as init set them.
                        if (getXlrConfigurationState().equalsIgnoreCase(pDiskHelper.getXlrConfigurationState())) {
                            if (event != null && "setDriveCacheDlgXLRConfigurationStateItm".equals(event.getComponent().getId())) {
                                if (isNvmeDriveAlreadyConfigured()) {
                                    setAddNVMeDriveLabel(drive.getXlrLabel());
                                    disableClearDeviceErrorCounter = false;
                                    if (drive.getSedSecurityStatus() == 1) {
                                        setDisableClearDeviceErrorCounter(true);
                                        setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString("physicalDeviceBootTypeDisabledTooltip"));
                                    } else if (drive.getState() == 8 || drive.getSmartArrayPDStatus().equalsIgnoreCase("Failed") || drive.getPredictiveFailureCount() > 0 || drive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                        setDisableClearDeviceErrorCounter(true);
                                        Object[] args = { drive.getSmartArrayPDStatus().trim().isEmpty() ? drive.getDisplayState() : drive.getSmartArrayPDStatus() };
                                        setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                                    }
                                }
                            }
                            // Change flags restart false; a label that differs from the drive's
                            // after trimming and ignoring case, and passes validation, marks a
                            // label update and enables OK. A drive label "A1" and a typed " a1 "
                            // count as unchanged.
                            this.driveLevelNVMeDriveConfigurationChanged = false;
                            this.driveLevelNVMeDriveLabelUpdated = false;
                            if (!drive.getXlrLabel().trim().equalsIgnoreCase(this.getAddNVMeDriveLabel().trim())) {
                                if (this.getAddNVMeDriveLabel().trim().isEmpty()) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelContainsOnlySpaceWarningMessage"));
                                }

                                if (!this.validateConfigureNVMeDriveLabelTextboxes(this.getAddNVMeDriveLabel())) {
                                    this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                                } else {
                                    this.driveLevelNVMeDriveLabelUpdated = true;
                                    this.setDisableOKButton(false);
                                }
                            }
                        } else {
                            // A state different from the drive's always counts as a configuration
                            // change.
                            this.driveLevelNVMeDriveConfigurationChanged = true;
                        }
                    } else {
                        // Without feature 259, OK follows only the boot type and the counter and
                        // SED checkboxes.
                        if (this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) && !isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && !isSedTakeOwnershipCheckboxChecked() && !isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !isSedImportForeignSEDCheckboxChecked()) {
                            this.setDisableOKButton(true);
                        } else if (!this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) || isDeviceErrorCounters() || isSedRefreshSecurityStatus() || isSedTakeOwnershipCheckboxChecked() || isSedRevertDriveToOriginalFactoryStateCheckboxChecked() || isSedImportForeignSEDCheckboxChecked()) {
                            this.setDisableOKButton(false);
                        }
                    }

                    // The event component's id tells which input fired: "encodeDataValue" marks
                    // encodeDataChanged, and the SED checkbox ids copy their new value into the
                    // matching flag.
                    if (eventComponent != null) {
                        String eventComponentId = eventComponent.getId();
                        if (eventComponentId != null) {
                            if (eventComponentId.equalsIgnoreCase("encodeDataValue")) {
                                this.setEncodeDataChanged(true);
                            } else {
                                this.setEncodeDataChanged(false);
                            }

                            // Four ids pass this test, but only the Revert and Import checkbox ids
                            // change a flag; another id arriving as a checkbox is only logged.
                            if (eventComponentId.equalsIgnoreCase("sedRevertDriveToOFSValueId") || eventComponentId.equalsIgnoreCase("sedRevertDriveToOFSWithPSIDValueId") || eventComponentId.equalsIgnoreCase("sedImportForeignSEDValueId") || eventComponentId.equalsIgnoreCase("sedMasterKeyImportForeignValueID")) {
                                if (eventComponent instanceof SelectBooleanCheckbox) {
                                    SelectBooleanCheckbox selectBooleanCheckbox = (SelectBooleanCheckbox)eventComponent;
                                    if (selectBooleanCheckbox.getValue() != null) {
                                        boolean selectedCheckBoxValue = (Boolean)selectBooleanCheckbox.getValue();
                                        if (eventComponentId.equalsIgnoreCase("sedRevertDriveToOFSValueId")) {
                                            this.setSedRevertDriveToOriginalFactoryStateCheckboxChecked(selectedCheckBoxValue);
                                        } else if (eventComponentId.equalsIgnoreCase("sedImportForeignSEDValueId")) {
                                            this.setSedImportForeignSEDCheckboxChecked(selectedCheckBoxValue);
                                        } else if (this.getLogger() != null) {
                                            this.getLogger().info("The selected checkbox id is not releated to SED");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        this.setEncodeDataChanged(false);
                    }
                }

                // Help text and boot warnings are rebuilt on every change for feature 203 drives,
                // starting from the default help.
                if (drive.getAdapter().supports(203)) {
                    this.setWarningIcon("");
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                    CcodeAdapter ccodeAdapter = (CcodeAdapter)drive.getAdapter();
                    // "none" marks a boot slot with no device; a device that is both primary and
                    // secondary fills both names.
                    String primaryBootVolume = "none";
                    String secondaryBootVolume = "none";
                    CcodeHardDrive physicalDevice;
                    CcodeLogicalDrive logicalDevice;
                    // When the combined boot device is present it is used for both slots, and the
                    // separate primary and secondary devices are not read.
                    if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() != null) {
                        if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() instanceof CcodeHardDrive) {
                            physicalDevice = (CcodeHardDrive)ccodeAdapter.getPrimaryAndSecondaryBootDevice();
                            primaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                            secondaryBootVolume = primaryBootVolume;
                        } else if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() instanceof CcodeLogicalDrive) {
                            logicalDevice = (CcodeLogicalDrive)ccodeAdapter.getPrimaryAndSecondaryBootDevice();
                            primaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                            secondaryBootVolume = primaryBootVolume;
                        }
                    } else {
                        if (ccodeAdapter.getPrimaryBootDevice() != null) {
                            if (ccodeAdapter.getPrimaryBootDevice() instanceof CcodeHardDrive) {
                                physicalDevice = (CcodeHardDrive)ccodeAdapter.getPrimaryBootDevice();
                                primaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                            } else if (ccodeAdapter.getPrimaryBootDevice() instanceof CcodeLogicalDrive) {
                                logicalDevice = (CcodeLogicalDrive)ccodeAdapter.getPrimaryBootDevice();
                                primaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                            }
                        }

                        if (ccodeAdapter.getSecondaryBootDevice() != null) {
                            if (ccodeAdapter.getSecondaryBootDevice() instanceof CcodeHardDrive) {
                                physicalDevice = (CcodeHardDrive)ccodeAdapter.getSecondaryBootDevice();
                                secondaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                            } else if (ccodeAdapter.getSecondaryBootDevice() instanceof CcodeLogicalDrive) {
                                logicalDevice = (CcodeLogicalDrive)ccodeAdapter.getSecondaryBootDevice();
                                secondaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                            }
                        }
                    }

                    // Choosing Primary when the drive is not already primary: if another device
                    // holds that slot its name leads the warning, with the SED note for a
                    // self-encrypting drive; otherwise the checked SED operation's details are
                    // shown.
                    if (this.getBootDeviceStr().equalsIgnoreCase("Primary") && !this.getBootDeviceStr().equalsIgnoreCase(pDiskHelper.getBootDeviceStr())) {
                        if (!primaryBootVolume.equalsIgnoreCase("none")) {
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            if (drive.isSelfEncryptingDrive()) {
                                this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryBootDeviceWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                            } else {
                                this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryBootDeviceWarningMessage"));
                            }
                        } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                            sedTakeOwnershipCheckboxCheckedDetails();
                        } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                            sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                        } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                            sedImportForeignSEDCheckboxCheckedDetails();
                        }

                        // With no drive-level SED checkbox checked,
                        // allSEDOperationCheckboxNotCheckedDetails re-evaluates the three
                        // checkboxes from their stored reasons.
                        if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                            allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                        }
                    } else if (this.getBootDeviceStr().equalsIgnoreCase("Secondary") && !this.getBootDeviceStr().equalsIgnoreCase(pDiskHelper.getBootDeviceStr())) {
                        // Secondary follows the same pattern with the secondary boot device.
                        if (!secondaryBootVolume.equalsIgnoreCase("none")) {
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            if (drive.isSelfEncryptingDrive()) {
                                this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootdeviceWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                            } else {
                                this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootdeviceWarningMessage"));
                            }
                        } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                            sedTakeOwnershipCheckboxCheckedDetails();
                        } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                            sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                        } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                            sedImportForeignSEDCheckboxCheckedDetails();
                        }

                        if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                            allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                        }
                    } else if (this.getBootDeviceStr().equalsIgnoreCase("Primary and Secondary") && !this.getBootDeviceStr().equalsIgnoreCase(pDiskHelper.getBootDeviceStr())) {
                        // Primary and Secondary: one device in both slots is named once, two
                        // devices are both named, a single occupied slot names its device, and
                        // with both free the SED details decide the text.
                        if (!primaryBootVolume.equalsIgnoreCase("none") && !secondaryBootVolume.equalsIgnoreCase("none")) {
                            if (primaryBootVolume.equalsIgnoreCase(secondaryBootVolume)) {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessage"));
                                }
                            } else {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextSecondPart") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextSecondPart"));
                                }
                            }
                        } else {
                            if (!primaryBootVolume.equalsIgnoreCase("none")) {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart"));
                                }
                            } else if (!secondaryBootVolume.equalsIgnoreCase("none")) {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootDeviceWarningtextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootDeviceWarningtextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart"));
                                }
                            } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                                sedTakeOwnershipCheckboxCheckedDetails();
                            } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                                sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                            } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                                sedImportForeignSEDCheckboxCheckedDetails();
                            }

                            if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                                allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                            }
                        }
                    } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                        // Without a boot type change, a checked SED operation sets the exclusivity
                        // and warning text.
                        sedTakeOwnershipCheckboxCheckedDetails();
                    } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                        sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                    } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                        sedImportForeignSEDCheckboxCheckedDetails();
                    } else if (ccodeAdapter.supports(259)) {
                        // On feature 259 adapters the help text covers the XLR choice, always with
                        // the warning icon.
                        this.setWarningIcon("../resource/images/warning-icon.png");
                        StringBuilder warningMessageBuilder;
                        if (this.getXlrConfigurationState().equalsIgnoreCase("Configured")) {
                            // A configured choice with a non-blank label shows the reboot reason
                            // only when feature 328 is absent and the label differs from the
                            // drive's; a blank label disables OK, highlights the label box in the
                            // browser, and tells spaces-only apart from empty.
                            if (this.getAddNVMeDriveLabel() != null && this.getAddNVMeDriveLabel().trim().length() != 0) {
                                if (!ccodeAdapter.supports(328) && !drive.getXlrLabel().trim().equalsIgnoreCase(this.getAddNVMeDriveLabel().trim())) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateRebootReason"));
                                } else {
                                    this.dlgTemplateBean.setErrorMessage(false);
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                                }
                            } else {
                                if (this.getAddNVMeDriveLabel() != null && !this.getAddNVMeDriveLabel().isEmpty()) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelContainsOnlySpaceWarningMessage"));
                                } else {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelWarningMessage"));
                                }

                                PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_addNVMeDriveLabelValueID').addClass('showColor')");
                                this.setDisableOKButton(true);
                            }
                        } else {
                            // Choosing Unconfigured warns that device IDs may change, adding the
                            // reboot note without feature 328.
                            warningMessageBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
                            if (!ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                            }

                            this.setHelpText(warningMessageBuilder.toString());
                        }

                        // Label box enablement is recomputed as in init for a configured choice;
                        // an unconfigured drive stays locked with the configure tooltip, and a
                        // configured drive set to Unconfigured is locked with its own reason.
                        if (this.xlrConfigurationState.equals("Configured")) {
                            if (this.isNvmeDriveAlreadyConfigured() && !ccodeAdapter.supports(323)) {
                                this.disableLabel = true;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateFeatureNotSupportedTooltip"));
                            } else if (this.isNvmeDriveAlreadyConfigured() && ccodeAdapter.supports(328) && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                                this.disableLabel = true;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrRemainingNVMeConfigCountZeroRebootRequiredDisabledReason"));
                            } else if (this.isNvmeDriveAlreadyConfigured() && ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
                                this.disableLabel = true;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeRequiresRebootDisabledReason"));
                            } else {
                                this.disableLabel = false;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                            }
                        } else if (!this.isNvmeDriveAlreadyConfigured() && this.xlrConfigurationState.equals("Unconfigured")) {
                            this.disableLabel = true;
                            this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelConfigureTooltip"));
                        } else {
                            this.disableLabel = true;
                            this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeWhenUnconfiguringDisabledReason"));
                        }
                    } else {
                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                    }

                    // Runs last so checkbox enablement reflects the final checked state.
                    if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                        allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                    }
                }
            }

        } catch (MissingResourceException | ClassCastException e) {
            if (this.getLogger() != null) {
                this.getLogger().error(e);
            }

        }
    }


	public void setDisableEncodeData(final boolean disableEncodeData) {
		if (this.disableEncodeData != disableEncodeData) {
			this.disableEncodeData = disableEncodeData;
		}
	}


	public void setDisableOKButton(final boolean disableOKButton) {
		if (this.disableOKButton != disableOKButton) {
			this.disableOKButton = disableOKButton;
		}
		// Forwarded on every call, changed or not, so the dialog's OK button always follows the
		// latest value; this needs dlgTemplateBean from init.
		dlgTemplateBean.setDisableOperationBtn(disableOKButton);

	}


	public void setDisablePreserveData(final String disablePreserveData) {
		this.disablePreserveData = null;
		if (disablePreserveData != null) {
			this.disablePreserveData = disablePreserveData;
		}
	}


	public void setDisableSEDImportForeignResetKeySEDPasswordText(
			final boolean disableSEDImportForeignResetKeySEDPasswordText) {
		if (this.disableSEDImportForeignResetKeySEDPasswordText != disableSEDImportForeignResetKeySEDPasswordText) {
			this.disableSEDImportForeignResetKeySEDPasswordText = disableSEDImportForeignResetKeySEDPasswordText;
		}
	}


	public void setDisableSEDImportForeignSEDCheckbox(final boolean disableSEDImportForeignSEDCheckbox) {
		if (this.disableSEDImportForeignSEDCheckbox != disableSEDImportForeignSEDCheckbox) {
			this.disableSEDImportForeignSEDCheckbox = disableSEDImportForeignSEDCheckbox;
		}
	}


	public void setDisableSEDOperationsTab(final boolean disableSEDOperationsTab) {
		if (this.disableSEDOperationsTab != disableSEDOperationsTab) {
			this.disableSEDOperationsTab = disableSEDOperationsTab;
		}
	}


	public void setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(
			final boolean disableSEDRevertDriveToOriginalFactoryStateCheckbox) {
		if (this.disableSEDRevertDriveToOriginalFactoryStateCheckbox != disableSEDRevertDriveToOriginalFactoryStateCheckbox) {
			this.disableSEDRevertDriveToOriginalFactoryStateCheckbox = disableSEDRevertDriveToOriginalFactoryStateCheckbox;
		}
	}


	public void setDisableSEDTakeOwnershipCheckbox(final boolean disableSEDTakeOwnershipCheckbox) {
		if (this.disableSEDTakeOwnershipCheckbox != disableSEDTakeOwnershipCheckbox) {
			this.disableSEDTakeOwnershipCheckbox = disableSEDTakeOwnershipCheckbox;
		}
	}


	public void setDisableWriteBackCache(final boolean disableWriteBackCache) {
		if (this.disableWriteBackCache != disableWriteBackCache) {
			this.disableWriteBackCache = disableWriteBackCache;
		}
	}


	/**
	 * Runs on OK. It sends each pending operation for the node, collects results in retValues,
	 * counts the successful ones and, when validation passed, shows the status dialog and sends
	 * validSetDriveCache true. A validation failure returns or skips the dialog, leaving the page
	 * with the false value the validator sent.
	 */
	public void setDriveCache() {
		final ServerCommunicator communicator = ServerCommunicator.getInstance();
		// The failure message reads the last result sent; this starting value is what it reads if
		// nothing replaced it.
		StorRet ret = new StorRet(-9);
		boolean isSuccessful = false;
		boolean validationSuccessful = true;
		if (node.getType().equalsIgnoreCase("controller")) {
			final ArrayList<StorRet> retValues = new ArrayList<>();
			int returnValueCount = 0;
			boolean hasSelectedNVMeDrives = false;
			if (isSoftwareRaidSupported()) {
				// Configure with selected rows but no labelled row stops before sending anything,
				// shows the label warning and tells the page the save was not valid.
				for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
					final PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
					if (physicalDevicesResourceNode.isSelected()) {
						hasSelectedNVMeDrives = true;
					}
				}
				if ("Configure".equalsIgnoreCase(getSelectedNVMeOperationType())
						&& (controllerLevelValidConfiguredNVMeDrivesCount == 0) && hasSelectedNVMeDrives) {
					setWarningIcon("../resource/images/warning-icon.png");
					setDisableOKButton(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage"));
					PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
					return;
				}
			}
			// Counters, SED, refresh and NVMe calls are made in this order, each independently,
			// and every result goes into retValues.
			if (isDeviceErrorCounters()) {
				ret = communicator.clearDeviceErrorCounters(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()));
				if (retValues.add(ret)) {
					LOGGER.trace("Added the element");
				}
			}
			if (getSelectedSEDDrivesList().size() > 0) {
				// Device IDs come from the selected rows; the operation type picks the call.
				final List<Integer> deviceIds = new ArrayList<>();
				for (final PhysicalDevicesResourceNode physicalDevicesResourceNode : getSelectedSEDDrivesList()) {
					if (deviceIds.add(physicalDevicesResourceNode.getDeviceID())) {
						LOGGER.trace("Added the element");
					}
				}
				if (selectedSEDOperationType.equalsIgnoreCase("Take Ownership")) {
					ret = communicator.takeSEDOwnershipAll(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()),
							deviceIds);
					CcodeAdapter ccodeAdapter = null;
					final Object object = node.getData();
					if (object instanceof MaxViewNode) {
						final MaxViewNode selectedNode = (MaxViewNode) object;
						if (selectedNode != null) {
							final RaidObject raidObject = (RaidObject) selectedNode.getRaidObject();
							if (raidObject instanceof CcodeAdapter) {
								ccodeAdapter = (CcodeAdapter) raidObject;
							}
						}
					}
					// After a successful take-ownership the cached drive models are marked as no
					// longer in factory state, so a rebuilt list leaves them out of Take
					// Ownership.
					if ((ret != null) && ret.isSuccessful()) {
						if (ccodeAdapter != null) {
							for (final int deviceID : deviceIds) {
								CcodeHardDrive ccodeHardDrive = null;
								ccodeHardDrive = (CcodeHardDrive) ccodeAdapter.getPhysicalDeviceByDeviceID(0, deviceID);
								if (ccodeHardDrive != null) {
									ccodeHardDrive.setOriginalFactoryState(false);
								}
							}
						}
					}
				} else if (selectedSEDOperationType.equalsIgnoreCase("Revert to OFS")) {
					ret = communicator.revertALLSEDDrivesToOriginalFactoryState(
							(RaidObject) ((MaxViewNode) node.getData()).getRaidObject(), deviceIds);
				} else if (selectedSEDOperationType.equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")) {
					// The keys are checked first; a failed check skips the import call and later
					// the status dialog.
					validationSuccessful = validateSEDOperationTextboxes();
					if (validationSuccessful) {
						validationSuccessful = true;
						ret = communicator.importALLForeignSEDDrives(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject(), deviceIds,
								getControllerLevelSEDImportForeignKey(), getControllerLevelSEDImportForeignResetKey());
					} else {
						validationSuccessful = false;
					}
				}
				if (retValues.add(ret)) {
					LOGGER.trace("Added the element");
				}
			}
			if (isSedRefreshSecurityStatus()) {
				boolean lockedOnly = false;
				// The controller dropdown choice decides whether only locked SEDs are refreshed.
				lockedOnly = getControllerSEDRefreshSecurityStatusValue().equalsIgnoreCase("Locked SEDs Only");
				ret = communicator.refreshSEDSecurityStatus(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()),
						lockedOnly);
				if (retValues.add(ret)) {
					LOGGER.trace("Added the element");
				}
			}
			if (isSoftwareRaidSupported()) {
				// NVMe changes go out only while selected Configure or Unconfigure rows or a label
				// update are pending; the operation type picks which array
				// processNVMeDrivesForXLRManagement fills.
				if (((isAnyDriveConfiguredOrUnconfiguredCountIsGreater()) || isNvmeDriveLabelUpdated())
						&& (getCcodeAdapter() != null)) {
					final JSONArray configureNVMeDrives = new JSONArray();
					final JSONArray nvmeDrivesUpdatedLabels = new JSONArray();
					final JSONArray unconfigureNVMeDrives = new JSONArray();
					if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
						processNVMeDrivesForXLRManagement(configureNVMeDrives, "Configured");
					} else if (getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
						processNVMeDrivesForXLRManagement(nvmeDrivesUpdatedLabels, "Update Label");
					} else {
						processNVMeDrivesForXLRManagement(unconfigureNVMeDrives, "Unconfigured");
					}
					// Every label is validated before configure is sent; one invalid label ends
					// the method without the status dialog, while calls made earlier in this
					// method have already gone out.
					if (configureNVMeDrives.size() > 0) {
						for (int count = 0; count < configureNVMeDrives.size(); count++) {
							JSONObject jsonObject;
							String label = null;
							try {
								jsonObject = configureNVMeDrives.getJSONObject(count);
								label = jsonObject.getString("Label");
							} catch (final JSONException exception) {
								LOGGER.error("JSONException occurred " + exception.getMessage());
							}
							if (!validateConfigureNVMeDriveLabelTextboxes(label)) {
								PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
								return;
							}
						}
						// The same configureXLRNVMESlot call serves both directions, with 1 on the
						// configure path and 2 on the unconfigure path.
						ret = communicator.configureXLRNVMESlot(this.ccodeAdapter, 1, configureNVMeDrives, "");
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (unconfigureNVMeDrives.size() > 0) {
						ret = communicator.configureXLRNVMESlot(this.ccodeAdapter, 2, unconfigureNVMeDrives, "");
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (nvmeDrivesUpdatedLabels.size() > 0) {
						for (int count = 0; count < nvmeDrivesUpdatedLabels.size(); count++) {
							JSONObject jsonObject;
							String label = null;
							try {
								jsonObject = nvmeDrivesUpdatedLabels.getJSONObject(count);
								label = jsonObject.getString("Label");
							} catch (final JSONException exception) {
								LOGGER.error("JSONException occurred " + exception.getMessage());
							}
							if (!validateConfigureNVMeDriveLabelTextboxes(label)) {
								PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
								return;
							}
						}
						ret = communicator.updateXLRNVMeSlotLabel(this.ccodeAdapter, nvmeDrivesUpdatedLabels, "");
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
				}
			}
			// Success means every result succeeded; with no operation at all the count is 0 of 0,
			// which also counts as success.
			for (final StorRet retValue : retValues) {
				if (retValue.isSuccessful()) {
					returnValueCount = Math.addExact(returnValueCount, 1);
				}
			}
			if (returnValueCount == retValues.size()) {
				isSuccessful = true;
			}
		} else {
			// Drive node: the result starts as StorRet(0), and nothing is sent unless the adapter
			// has feature 203.
			final CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject();
			final ArrayList<StorRet> retValues = new ArrayList<>();
			int returnValueCount = 0;
			ret = new StorRet(0);
			boolean sedOperationSelected = false;
			if (drive.getAdapter().supports(203)) {
				// The SED key fields are validated before any call; a failure sends nothing and
				// skips the status dialog.
				validationSuccessful = validateSEDOperationTextboxes();
				if (validationSuccessful) {
					validationSuccessful = true;
					// The boot type is sent only for a drive that is not an unconfigured XLR
					// drive, and only if the chosen code differs from the drive's.
					if ((drive.getAdapter().supports(259)
							&& (!drive.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")))
							|| !drive.getAdapter().supports(259)) {
						final int bootType = getBootTypeInInteger();
						if (bootType != drive.getBootType()) {

							ret = communicator.setBootDevice(drive);

							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						}
					}
					if (isDeviceErrorCounters()) {
						ret = communicator.clearDeviceErrorCounters(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()));
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					// Take ownership runs only while its checkbox is also enabled; success marks
					// the drive model as no longer in factory state.
					if (isSedTakeOwnershipCheckboxChecked() && !isDisableSEDTakeOwnershipCheckbox()) {
						sedOperationSelected = true;
						ret = communicator.takeSEDOwnership(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()));
						if ((ret != null) && ret.isSuccessful()) {
							drive.setOriginalFactoryState(false);
						}
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
						sedOperationSelected = true;
						ret = communicator.revertSEDDrivesToOriginalFactoryState(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (isSedImportForeignSEDCheckboxChecked()) {
						sedOperationSelected = true;
						ret = communicator.importForeignSEDDrive(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					// If an SED operation was sent in this call, the refresh waits 5 seconds
					// first; an interruption is logged and the refresh still runs.
					if (isSedRefreshSecurityStatus()) {
						// Give a preceding SED operation time to settle before refreshing the status
						if (sedOperationSelected) {
							try {
								TimeUnit.SECONDS.sleep(5);
							} catch (final InterruptedException e) {
								if (getLogger() != null) {
									getLogger().info("InterruptedException occurred: " + e.getMessage());
								}
							}
						}

						ret = communicator.refreshSEDSecurityStatus(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject(), false);
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					// XLR changes on feature 259 adapters: configure with the typed label (feature
					// 301, Configured, changed), unconfigure (feature 302, Unconfigured, changed),
					// or otherwise a label update when only the label changed. An invalid label
					// returns before the call and without the status dialog.
					if (this.ccodeAdapter.supports(259)) {
						final JSONArray jsonArray = new JSONArray();
						if (this.ccodeAdapter.supports(301) && getXlrConfigurationState()
								.equalsIgnoreCase("Configured") && driveLevelNVMeDriveConfigurationChanged) {
							validationSuccessful = validateConfigureNVMeDriveLabelTextboxes();
							if (!validationSuccessful) {
								return;
							}
							ret = communicator.configureXLRNVMESlot(this.ccodeHardDrive, 1, jsonArray,
									getAddNVMeDriveLabel().trim());
							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						} else if (this.ccodeAdapter.supports(302)
								&& getXlrConfigurationState().equalsIgnoreCase("Unconfigured")
								&& driveLevelNVMeDriveConfigurationChanged) {
							ret = communicator.configureXLRNVMESlot(this.ccodeHardDrive, 2, jsonArray, "");
							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						} else if (driveLevelNVMeDriveLabelUpdated) {
							validationSuccessful = validateConfigureNVMeDriveLabelTextboxes();
							if (!validationSuccessful) {
								return;
							}
							ret = communicator.updateXLRNVMeSlotLabel(this.ccodeHardDrive, jsonArray,
									getAddNVMeDriveLabel().trim());
							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						}
					}
					for (final StorRet retValue : retValues) {
						if (retValue.isSuccessful()) {
							returnValueCount = Math.addExact(returnValueCount, 1);
						}
					}
					if (returnValueCount == retValues.size()) {
						isSuccessful = true;
					}
				} else {
					validationSuccessful = false;
				}
			}
		}
		// The status dialog is shown only when validation passed; a successful refresh also flags
		// a configuration change, and a failure shows the return code text of the last result.
		if (validationSuccessful) {
			final String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
			final String setPropertiesStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(setProperties);
			final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			if (isSuccessful) {
				statusDialogBean.setStatusDialog("../resource/images/pd_set.png", setProperties, deviceIcon, deviceType, setPropertiesStatusDlgTxt + " operation successful");
				if (isSedRefreshSecurityStatus()) {
					statusDialogBean.setConfigChange(true);
				}
			} else {
				statusDialogBean.setStatusDialog("../resource/images/pd_set.png", setProperties, deviceIcon, deviceType, setPropertiesStatusDlgTxt + " operation failed");
				statusDialogBean.setStatusMessageOptionalPart(ret != null ? ret.getCcodeReturnCodeString() : "");

			}
			// Tells the page through the ajax callback that validation passed.
			PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", true);

		}

	}


	/**
	 * Adds the selected NVMe drives to the given array. When unconfiguring, drives whose selection is disabled are
	 * skipped.
	 */
	private void processNVMeDrivesForXLRManagement(final JSONArray jsonArray, final String operation) {
		if (jsonArray == null) {
			LOGGER.trace("jsonArray1 is null");
		}
		if (operation == null) {
			LOGGER.trace("operation is null");
		}
		// Entries are added to the caller's array itself, so they reach the caller.
		for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
			final PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);

			// Configure and label update send every selected row; unconfigure also needs the row's
			// selection to be enabled.
			if (("Configured".equalsIgnoreCase(operation)) || ("Update Label".equalsIgnoreCase(operation))) {
				if (physicalDevicesResourceNode.isSelected()) {
					addDriveToJsonArray(physicalDevicesResourceNode.getDeviceID(), jsonArray,
							physicalDevicesResourceNode.getPciSlotLabel(), operation);
				}
			} else if (physicalDevicesResourceNode.isSelected() && !physicalDevicesResourceNode.isDisableSelection()) {
				addDriveToJsonArray(physicalDevicesResourceNode.getDeviceID(), jsonArray,
						physicalDevicesResourceNode.getPciSlotLabel(), operation);
			}
		}
	}

;

    //==========================================================================
    //                      utility methods
    //==========================================================================

    private void addDriveToJsonArray(final int deviceID,
            final List<JSONObject> jsonArray,
            final String label,
            final String operation) {

        if (jsonArray == null) {
            LOGGER.trace("jsonArray is null");
        }

        if (label == null) {
            LOGGER.trace("label is null");
        }

        if (operation == null) {
            LOGGER.trace("operation is null");
        }

        if (deviceID < 0) {
            LOGGER.trace("deviceID is negative");
        }

        // Builds one object per drive with DeviceID, and a trimmed Label only for "Configured" or
        // "Update Label"; device 3 with label " L1 " gives DeviceID 3 and Label "L1". A
        // JSONException is logged and that drive is left out.
        try {

            // construct json object for a one drive
            final JSONObject json = new JSONObject();
            json.put("DeviceID", deviceID);

            // make sure it is allowed to change labels
            if ((label != null) && ("Configured".equals(operation) || "Update Label".equals(operation))) {
                json.put("Label", label.trim());
            }

            // add to array
            if (jsonArray.add(json)) {
                LOGGER.trace("Element added to the json array");
            }

        } catch (JSONException e) {
            // log error
            LOGGER.error("JSONException occurred while forming json: " + e.getMessage());
        }
    }


    //==========================================================================
    //                      setters
    //==========================================================================
    public void setEncodeData(String encodeData){
        this.encodeData = null;
        if(encodeData != null)
            this.encodeData = encodeData;
    }


    public void setEncodeDataChanged(boolean encodeDataChanged){
        if(this.encodeDataChanged != encodeDataChanged)
            this.encodeDataChanged = encodeDataChanged;
    }


    public void setFailedDriveCount(long failedDriveCount){
        // A negative count is only logged; the value is stored as given.
        if(failedDriveCount < 0)
            LOGGER.trace("failedDriveCount is null");
        this.failedDriveCount.set(failedDriveCount);
    }



    public void setForeignSEDCheckboxDisabledReasonTooltip(String foreignSEDCheckboxDisabledReasonTooltip){
        this.foreignSEDCheckboxDisabledReasonTooltip = null;
        if(null != foreignSEDCheckboxDisabledReasonTooltip){
            this.foreignSEDCheckboxDisabledReasonTooltip = foreignSEDCheckboxDisabledReasonTooltip;
        }
    }


    public void setForeignSEDMasterKey(String foreignSEDMasterKey){
        // validateSEDOperationTextboxes trims this key, so it expects a non-null value; init sets
        // the empty string.
        this.foreignSEDMasterKey = null;
        if(null != foreignSEDMasterKey){
            this.foreignSEDMasterKey = foreignSEDMasterKey;
        }
    }


    public void setForeignSEDResetKey(String foreignSEDResetKey){
        this.foreignSEDResetKey = null;
        if(null != foreignSEDResetKey){
            this.foreignSEDResetKey = foreignSEDResetKey;
        }
    }


    public void setForeignSEDResetKeyCheckboxDisabledReasonTooltip(String foreignSEDResetKeyCheckboxDisabledReasonTooltip){
        this.foreignSEDResetKeyCheckboxDisabledReasonTooltip = null;
        if(null != foreignSEDResetKeyCheckboxDisabledReasonTooltip){
            this.foreignSEDResetKeyCheckboxDisabledReasonTooltip = foreignSEDResetKeyCheckboxDisabledReasonTooltip;
        }
    }


    public void setHelpText(String helpText){
        this.helpText = null;
        if(helpText != null)
            this.helpText = helpText;
        
        // The argument is forwarded to the template as is, null included, so the page shows
        // exactly what was passed.
        dlgTemplateBean.setHelpText(helpText);
    }


    public void setOptId(String optId){
        this.optId = null;
        if(optId != null)
            this.optId = optId;
    }


    public void setPreserveData(String preserveData){
        this.preserveData = null;
        if(preserveData != null)
            this.preserveData = preserveData;
    }


    public void setRenderBootType(boolean renderBootType){
        if(this.renderBootType != renderBootType)
            this.renderBootType = renderBootType;
    }


    public void setRenderClearDeviceErrorCountersOption(boolean renderClearDeviceErrorCountersOption){
        if(this.renderClearDeviceErrorCountersOption != renderClearDeviceErrorCountersOption)
            this.renderClearDeviceErrorCountersOption = renderClearDeviceErrorCountersOption;
    }


        public void setRenderControllerLevelSEDImportForeignKeyTextbox(boolean renderControllerLevelSEDImportForeignKeyTextbox){
        if(this.renderControllerLevelSEDImportForeignKeyTextbox != renderControllerLevelSEDImportForeignKeyTextbox)
            this.renderControllerLevelSEDImportForeignKeyTextbox = renderControllerLevelSEDImportForeignKeyTextbox;
    }


    public void setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(boolean renderControllerLevelSEDImportForeignResetKeyOutputPanel){
        if(this.renderControllerLevelSEDImportForeignResetKeyOutputPanel != renderControllerLevelSEDImportForeignResetKeyOutputPanel)
            this.renderControllerLevelSEDImportForeignResetKeyOutputPanel = renderControllerLevelSEDImportForeignResetKeyOutputPanel;
    }

    
    public void setRenderControllerLevelSEDImportForeignResetKeyTextbox(boolean renderControllerLevelSEDImportForeignResetKeyTextbox){
        if(this.renderControllerLevelSEDImportForeignResetKeyTextbox != renderControllerLevelSEDImportForeignResetKeyTextbox)
            this.renderControllerLevelSEDImportForeignResetKeyTextbox = renderControllerLevelSEDImportForeignResetKeyTextbox;
    }


    public void setRenderControllerLevelSEDImportForeignSEDsCheckbox(boolean renderControllerLevelSEDImportForeignSEDsCheckbox){
        if(this.renderControllerLevelSEDImportForeignSEDsCheckbox != renderControllerLevelSEDImportForeignSEDsCheckbox)
            this.renderControllerLevelSEDImportForeignSEDsCheckbox = renderControllerLevelSEDImportForeignSEDsCheckbox;
    }


    public void setRenderControllerLevelSEDRevertToOFSCheckbox(boolean renderControllerLevelSEDRevertToOFSCheckbox){
        if(this.renderControllerLevelSEDRevertToOFSCheckbox != renderControllerLevelSEDRevertToOFSCheckbox)
            this.renderControllerLevelSEDRevertToOFSCheckbox = renderControllerLevelSEDRevertToOFSCheckbox;
    }


    public void setRenderControllerLevelSEDTakeOwnershipCheckbox(boolean renderControllerLevelSEDTakeOwnershipCheckbox){
        if(this.renderControllerLevelSEDTakeOwnershipCheckbox != renderControllerLevelSEDTakeOwnershipCheckbox)
            this.renderControllerLevelSEDTakeOwnershipCheckbox = renderControllerLevelSEDTakeOwnershipCheckbox;
    }


    public void setRenderControllerSEDRefreshSecurityStatus(boolean renderControllerSEDRefreshSecurityStatus){
        if(this.renderControllerSEDRefreshSecurityStatus != renderControllerSEDRefreshSecurityStatus)
            this.renderControllerSEDRefreshSecurityStatus = renderControllerSEDRefreshSecurityStatus;
    }


    public void setRenderSEDImportForeignResetKeySEDPasswordText(boolean renderSEDImportForeignResetKeySEDPasswordText){
        if(this.renderSEDImportForeignResetKeySEDPasswordText != renderSEDImportForeignResetKeySEDPasswordText){
            this.renderSEDImportForeignResetKeySEDPasswordText = renderSEDImportForeignResetKeySEDPasswordText;
        }
    }


    public void setRenderSEDImportForeignSEDCheckbox(boolean renderSEDImportForeignSEDCheckbox){
        if(this.renderSEDImportForeignSEDCheckbox != renderSEDImportForeignSEDCheckbox)
            this.renderSEDImportForeignSEDCheckbox = renderSEDImportForeignSEDCheckbox;
    }


    public void setRenderSEDOperationsTab(boolean renderSEDOperationsTab){
        if(this.renderSEDOperationsTab != renderSEDOperationsTab)
            this.renderSEDOperationsTab = renderSEDOperationsTab;
    }


    public void setRenderSEDRefreshSecurityStatus(boolean renderSEDRefreshSecurityStatus){
        if(this.renderSEDRefreshSecurityStatus != renderSEDRefreshSecurityStatus)
            this.renderSEDRefreshSecurityStatus = renderSEDRefreshSecurityStatus;
    }


    public void setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(boolean renderSEDRevertDriveToOriginalFactoryStateCheckbox){
        if(this.renderSEDRevertDriveToOriginalFactoryStateCheckbox != renderSEDRevertDriveToOriginalFactoryStateCheckbox)
            this.renderSEDRevertDriveToOriginalFactoryStateCheckbox = renderSEDRevertDriveToOriginalFactoryStateCheckbox;
    }


    public void setRenderSEDTakeOwnershipCheckbox(boolean renderSEDTakeOwnershipCheckbox){
        if(this.renderSEDTakeOwnershipCheckbox != renderSEDTakeOwnershipCheckbox)
            this.renderSEDTakeOwnershipCheckbox = renderSEDTakeOwnershipCheckbox;
    }


    public void setRevertToOFSCheckboxDisabledReasonTooltip(String revertToOFSCheckboxDisabledReasonTooltip){
        this.revertToOFSCheckboxDisabledReasonTooltip = null;
        if(null != revertToOFSCheckboxDisabledReasonTooltip){
            this.revertToOFSCheckboxDisabledReasonTooltip = revertToOFSCheckboxDisabledReasonTooltip;
        }
    }


    public void setSedImportForeignSEDCheckboxChecked(boolean sedImportForeignSEDCheckboxChecked){
        if(this.sedImportForeignSEDCheckboxChecked != sedImportForeignSEDCheckboxChecked)
            this.sedImportForeignSEDCheckboxChecked = sedImportForeignSEDCheckboxChecked;
    }


    public void setSedLockedDriveCount(long sedLockedDriveCount){
        if(this.sedLockedDriveCount != sedLockedDriveCount)
            this.sedLockedDriveCount = sedLockedDriveCount;
    }


    public void setSedOperationTabDisabledReason(String sedOperationTabDisabledReason){
        this.sedOperationTabDisabledReason = null;
        if(sedOperationTabDisabledReason != null){
            this.sedOperationTabDisabledReason = sedOperationTabDisabledReason;
        }
    }


    public void setSedPhysicalSecurityID(String sedPhysicalSecurityID){
        // validateSEDOperationTextboxes trims this ID, so it expects a non-null value; init sets
        // the empty string.
        this.sedPhysicalSecurityID = null;
        if(sedPhysicalSecurityID != null){
            this.sedPhysicalSecurityID = sedPhysicalSecurityID;
        }
    }


    public void setSedRefreshSecurityStatus(boolean sedRefreshSecurityStatus){
        if(this.sedRefreshSecurityStatus != sedRefreshSecurityStatus)
            this.sedRefreshSecurityStatus = sedRefreshSecurityStatus;
    }


    public void setSedRevertDriveToOriginalFactoryStateCheckboxChecked(boolean sedRevertDriveToOriginalFactoryStateCheckboxChecked){
        if(this.sedRevertDriveToOriginalFactoryStateCheckboxChecked != sedRevertDriveToOriginalFactoryStateCheckboxChecked)
            this.sedRevertDriveToOriginalFactoryStateCheckboxChecked = sedRevertDriveToOriginalFactoryStateCheckboxChecked;
    }


    public void setSedTakeOwnershipCheckboxChecked(boolean sedTakeOwnershipCheckboxChecked){
        if(this.sedTakeOwnershipCheckboxChecked != sedTakeOwnershipCheckboxChecked)
            this.sedTakeOwnershipCheckboxChecked = sedTakeOwnershipCheckboxChecked;
    }


    public void setSelectedSEDDrivesList(List<PhysicalDevicesResourceNode> selectedSEDDrivesList){
        // The OK handlers call size() on this list, so they expect a non-null value; select-all
        // always passes a new copy.
        this.selectedSEDDrivesList = null;
        if(selectedSEDDrivesList != null){
            this.selectedSEDDrivesList = selectedSEDDrivesList;
        }
    }


    public void setSelectedSEDOperationType(String selectedSEDOperationType){
        this.selectedSEDOperationType = null;
        if(selectedSEDOperationType != null){
            this.selectedSEDOperationType = selectedSEDOperationType;
        }
    }


    public void setSmartArraySupported(boolean smartArraySupported){
        if(this.smartArraySupported != smartArraySupported)
            this.smartArraySupported = smartArraySupported;
    }


    public void setTabIndexSelected(int tabIndexSelected){
        if(this.tabIndexSelected != tabIndexSelected)
            this.tabIndexSelected = tabIndexSelected;
    }


    public void setTakingSEDOwnershipCheckboxDisabledReasonTooltip(String takingSEDOwnershipCheckboxDisabledReasonTooltip){
        this.takingSEDOwnershipCheckboxDisabledReasonTooltip = null;
        if(null != takingSEDOwnershipCheckboxDisabledReasonTooltip){
            this.takingSEDOwnershipCheckboxDisabledReasonTooltip = takingSEDOwnershipCheckboxDisabledReasonTooltip;
        }
    }


    public void setValidDrivesForSelectedOperationList(List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList){
        // A null list is replaced by generateSEDPhysicalDevice before refilling and reported as
        // empty by the getter.
        this.validDrivesForSelectedOperationList = null;
        if(validDrivesForSelectedOperationList != null){
            this.validDrivesForSelectedOperationList = validDrivesForSelectedOperationList;
        }
    }


    public void setValidForeignSEDDrivesToImportForeignKeyList(List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList){
        this.validForeignSEDDrivesToImportForeignKeyList = null;
        if(validForeignSEDDrivesToImportForeignKeyList != null){
            this.validForeignSEDDrivesToImportForeignKeyList = validForeignSEDDrivesToImportForeignKeyList;
        }
    }


    public void setValidSEDDrivesForRevertingToOFSList(List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList){
        this.validSEDDrivesForRevertingToOFSList = null;
        if(validSEDDrivesForRevertingToOFSList != null){
            this.validSEDDrivesForRevertingToOFSList = validSEDDrivesForRevertingToOFSList;
        }
    }


    public void setValidSEDDrivesForTakingOwnershipList(List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList){
        // generateSEDPhysicalDevice clears this list in place, so it expects the stored value to
        // be non-null.
        this.validSEDDrivesForTakingOwnershipList = null;
        if(validSEDDrivesForTakingOwnershipList != null){
            this.validSEDDrivesForTakingOwnershipList = validSEDDrivesForTakingOwnershipList;
        }
    }


    public void setWarningIcon(String warningIcon){
        this.warningIcon = null;
        if(warningIcon != null)
            this.warningIcon = warningIcon;
        
        // A non-empty icon path also turns on the template's error message flag; an empty or null
        // path turns it off, so clearing the icon clears that styling too.
        if(warningIcon != null && !warningIcon.isEmpty()){
            dlgTemplateBean.setErrorMessage(true);
        }else{
            dlgTemplateBean.setErrorMessage(false);
        }
    }


    public void setWritebackCache(String driveCacheOption){
        this.writebackCache = null;
        if(driveCacheOption != null)
            this.writebackCache = driveCacheOption;
    }


  /****
       * validateSEDOperationTextboxes
       * validate Physical Security ID
       *
       * ^ marks the beginning of the string
       * (?=.*[A-Za-z]) checks for at least one letter
       * (?=.*[0-9]) checks for at least one digit
       * [A-Za-z0-9]+ allows only letters and digits, one or more times
       * $ marks the end of the string
     */
    private boolean validateSEDOperationTextboxes() {
      // Only one input group is checked, by precedence: drive-level Revert, then drive-level
      // Import, then controller-level Import. Each failure tells the page validSetDriveCache
      // false, highlights the field through a client script, sets the help text, turns on the
      // error flag and returns false.
      if (isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
        if (ccodeHardDrive != null) {
          // A typed ID must match the pattern: "AB12" passes, "ABCD" fails for lack of a digit,
          // "AB-12" fails for the hyphen.
          if (getSedPhysicalSecurityID().trim().length() > 0) {
            String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
            Pattern pattern = Pattern.compile(regex);
            Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
            if (!physicalSecurityIDMatcher.find()) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDWarningMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
  
          // Whether a blank ID is accepted depends on the controller; a blank ID cannot match the
          // pattern, which needs a letter and a digit, so each branch below that tests for a blank
          // ID rejects it with its own message.
          if (ccodeAdapter.supports(267) && !ccodeAdapter.isControllerSEDEncryption()) {
            if (getSedPhysicalSecurityID().trim().length() == 0) {
              String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
              Pattern pattern = Pattern.compile(regex);
              Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
              if (!physicalSecurityIDMatcher.find()) {
                // set validSetDriveCache flag to false
                PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptyAndSEDEncryptionDisabledPasswordWarningMessage"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
              }
            }
          } else if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
              !MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) {
            // For a drive whose ownership status carries the owner marker while no rekey is
            // pending, a blank ID is rejected when the drive is also foreign, is locked, or the
            // controller waits on its password or master key; in any other owned case a blank ID
            // passes.
            if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
                MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
              if (getSedPhysicalSecurityID().trim().length() == 0) {
                String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
                Pattern pattern = Pattern.compile(regex);
                Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
                if (!physicalSecurityIDMatcher.find()) {
                  // set validSetDriveCache flag to false
                  PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                  PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                  dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptySEDForeignAndMCHPOwnedWarningMessage"));
                  dlgTemplateBean.setErrorMessage(true);
                  return false;
                }
              }
            } else if (ccodeHardDrive.getSedSecurityStatus() == 1 &&
                MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
                !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
              if (getSedPhysicalSecurityID().trim().length() == 0) {
                String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
                Pattern pattern = Pattern.compile(regex);
                Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
                if (!physicalSecurityIDMatcher.find()) {
                  // set validSetDriveCache flag to false
                  PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                  PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                  dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptySEDLockedAndMCHPOwnedWarningMessage"));
                  dlgTemplateBean.setErrorMessage(true);
                  return false;
                }
              }
            } else if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
                MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ((CcodeAdapter) ccodeHardDrive.getAdapter()).getControllerSEDEncryptionStatus())) {
              if (getSedPhysicalSecurityID().trim().length() == 0) {
                String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
                Pattern pattern = Pattern.compile(regex);
                Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
                if (!physicalSecurityIDMatcher.find()) {
                  // set validSetDriveCache flag to false
                  PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                  PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                  dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDWaitingForPasswordWarningMessage"));
                  dlgTemplateBean.setErrorMessage(true);
                  return false;
                }
              }
            } else if (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ((CcodeAdapter) ccodeHardDrive.getAdapter()).getControllerSEDEncryptionStatus()) && getSedPhysicalSecurityID().trim().length() == 0) {
              String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
              Pattern pattern = Pattern.compile(regex);
              Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
              if (!physicalSecurityIDMatcher.find()) {
                // set validSetDriveCache flag to false
                PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDWaitingForPasswordWarningMessage"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
              }
            }
          } else if (getSedPhysicalSecurityID().trim().length() == 0) {
            // Drives without the owner marker, or with a rekey pending, always need an ID.
            String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
            Pattern pattern = Pattern.compile(regex);
            Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
            if (!physicalSecurityIDMatcher.find()) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptyWarningMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
        }
      } else if (isSedImportForeignSEDCheckboxChecked()) {
        // Import needs a master key, and a reset key too unless the drive's reset key identifier
        // is null or "Not Applicable".
        if (getForeignSEDMasterKey().trim().length() == 0) {
          // set validSetDriveCache flag to false
          PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
          PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedMasterKeyImportForeignValueID').addClass('showColor')");
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignKeyEmptyMessage"));
          dlgTemplateBean.setErrorMessage(true);
          return false;
        } else {
          // validate Foreign Reset Key only if Foreign Reset Key Identifier exist for disk selected
          if (ccodeHardDrive != null && ccodeHardDrive.getForeignResetKeyIdentifier() != null &&
              !ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")) {
            if (getForeignSEDResetKey().trim().length() == 0) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedMasterKeyImportForeignResetKeyValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignResetKeyEmptyMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
        }
      } else if (isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
        // Controller-level import needs a key, and a reset key where the adapter says one applies.
        if (getControllerLevelSEDImportForeignKey().trim().length() == 0) {
          // set validSetDriveCache flag to false
          PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
          PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedControllerLevelMasterKeyImportForeignValueID').addClass('showColor')");
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignKeyEmptyMessage"));
          dlgTemplateBean.setErrorMessage(true);
          return false;
        } else {
          // validate the controller level Foreign Reset Key only where the controller applies it
          if (ccodeAdapter != null && ccodeAdapter.isImportSEDForeignResetKeyOnControllerApplicable()) {
            if (getControllerLevelSEDImportForeignResetKey().trim().length() == 0) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedControllerLevelMasterKeyImportForeignResetKeyValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignResetKeyEmptyMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
        }
      }

      // Also true when no SED operation is checked, since there is nothing to validate.
      return true;
    }


    /****
     * validateConfigureNVMeDriveLabelTextboxes
     * validate xlr drive label textbox
     */
    private boolean validateConfigureNVMeDriveLabelTextboxes() {
      // Checks the drive-level label only when the chosen state is Configured: one to eight ASCII
      // characters, spaces included, so "SLOT-01" passes while "" and "SLOT-0001" fail.
      if (getXlrConfigurationState().equalsIgnoreCase("Configured")) {
        Pattern pattern = Pattern.compile("\\A\\p{ASCII}{1,8}\\z");
        Matcher matcher = pattern.matcher(getAddNVMeDriveLabel());

        if (!matcher.matches()) {
          // set validSetDriveCache flag to false
          PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage") +
              " " + MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
          dlgTemplateBean.setErrorMessage(true);
          return false;
        }
      }
      return true;
    }


    /****
     * validateConfigureNVMeDriveLabelTextboxes
     * validate xlr drive label textbox
     */
    private boolean validateConfigureNVMeDriveLabelTextboxes(String label) {
      StringBuilder warningMessageBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelWarningMessage"));

      // append the add/remove/reboot note only where the controller lacks support bit 328
      if (!ccodeAdapter.supports(328)) {
        warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
      }

      // A null label fails like an invalid one, since the pattern cannot be applied to it.
      if (label == null) {
        // set validSetDriveCache flag to false
        PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
        dlgTemplateBean.setHelpText(warningMessageBuilder.toString());
        dlgTemplateBean.setErrorMessage(true);
        return false;
      }

      // Same one-to-eight ASCII rule as the drive-level check; a nine-character label such as
      // "ABCDEFGHI" fails.
      Pattern pattern = Pattern.compile("\\A\\p{ASCII}{1,8}\\z");
      Matcher matcher = pattern.matcher(label);

      if (!matcher.matches()) {
        // set validSetDriveCache flag to false
        PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
        dlgTemplateBean.setHelpText(warningMessageBuilder.toString());
        dlgTemplateBean.setErrorMessage(true);
        return false;
      }

      return true;
    }


    public boolean isSoftwareRaidSupported() {
      return softwareRaidSupported;
    }


    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
      if (this.softwareRaidSupported != softwareRaidSupported) {
        this.softwareRaidSupported = softwareRaidSupported;
      }
    }


	public boolean isRenderManagedNVMeDrivesTab(){
    return renderManagedNVMeDrivesTab;
  }


  public void setRenderManagedNVMeDrivesTab(boolean renderManagedNVMeDrivesTab){
    if (this.renderManagedNVMeDrivesTab != renderManagedNVMeDrivesTab) {
      this.renderManagedNVMeDrivesTab = renderManagedNVMeDrivesTab;
    }
  }

    
    public List<PhysicalDevicesResourceNode> getTotalNVMeDrivesList() {
      // The lock covers only reading the reference; the returned list is the live one, not a copy.
      synchronized (LOCK) {
        return totalNVMeDrivesList;
      }
      
    }


    public void setTotalNVMeDrivesList(List<PhysicalDevicesResourceNode> totalNVMeDrivesList) {
      if(totalNVMeDrivesList == null) {
          LOGGER.trace("totalNVMeDrivesList is null");
      }
        // The reference is replaced under the lock; a null argument is logged and stored.
        synchronized (LOCK) {
            this.totalNVMeDrivesList = totalNVMeDrivesList;
        }
        
    }


    public void onNVMeDrivesRowSelect(AjaxBehaviorEvent event) {
        if (event == null) {
            // Without an event nothing changes, not even the counts.
            return;
        }
        //Get the component where the event comes from

        UIComponent uiComponent1 = event.getComponent();
        boolean isMissingDriveUnconfigured = false;

        if (uiComponent1 != null) {
            //Get the parent of the component

            UIComponent uiComponent2 = uiComponent1.getParent();

            if (uiComponent2 != null) {
                //Get the parent of the parent
                UIComponent uiComponent3 = uiComponent2.getParent();

                // The checkbox sits two levels below the data table; getRowData returns the row
                // whose checkbox fired.
                if (uiComponent3 instanceof DataTable) {
                    DataTable dataTable = (DataTable) uiComponent3;
                    PhysicalDevicesResourceNode  selectedDrive=(PhysicalDevicesResourceNode) dataTable.getRowData();

                    //To select the selected drive from the drive list
                    for(int count=0 ; count<totalNVMeDrivesList.size(); count++) {

                        PhysicalDevicesResourceNode  physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
                        // The row's new selection is copied to every list entry equal to it.
                        if(physicalDevicesResourceNode.equals(selectedDrive)) {
                            physicalDevicesResourceNode.setSelected(selectedDrive.isSelected());
                        }
                    }
                    // Selecting a configured drive restores its original label; deselecting
                    // empties the label for Configure or restores it for Update Label, and
                    // deselecting a row whose state is Missing sets the missing-drive flag.
                    if (selectedDrive.isSelected()) {
                        if (selectedDrive.isNvmeDriveAlreadyConfigured()) {
                            selectedDrive.setPciSlotLabel(selectedDrive.getPciSlotLabelOriginal());
                        }
                    } else {
                        if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                            selectedDrive.setPciSlotLabel("");
                        } else if (getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                            selectedDrive.setPciSlotLabel(selectedDrive.getPciSlotLabelOriginal());
                        }
                        if ("Missing".equalsIgnoreCase(selectedDrive.getState())) {
                            isMissingDriveUnconfigured = true;
                        }
                    }
                }
            }
        }

        // Flags and counts are rebuilt from the whole table on each event.
        nvmeDriveUnconfigured = false;
        nvmeDriveConfigured = false;
        nvmeDriveLabelUpdated = false;

        int selectedDriveCount = 0;
        int controllerLevelValidConfiguredNVMeDrivesCountLocal = 0;
        int controllerLevelValidUnConfiguredNVMeDrivesCountLocal = 0;
        for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
            PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
            if (physicalDevicesResourceNode.isSelected()) {
                // Configure counts every selected row, but only rows with a non-blank label count
                // as valid; three selected rows with two labels give 3 selected and 2 valid, which
                // disables OK further down.
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    nvmeDriveConfigured = true;
                    selectedDriveCount = Math.incrementExact(selectedDriveCount);
                    //increment valid configured drives count
                    if (physicalDevicesResourceNode.getPciSlotLabel() !=null && physicalDevicesResourceNode.getPciSlotLabel().trim().length()>0) {
                        controllerLevelValidConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidConfiguredNVMeDrivesCountLocal);
                    }
                }
                 if (getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                     nvmeDriveUnconfigured=true;
                     selectedDriveCount = Math.incrementExact(selectedDriveCount);
                     controllerLevelValidUnConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidUnConfiguredNVMeDrivesCountLocal);
                }

                if(getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                    nvmeDriveLabelUpdated= true;
                    selectedDriveCount= Math.incrementExact(selectedDriveCount);
                }
            }
        }

        controllerLevelValidConfiguredNVMeDrivesCount = controllerLevelValidConfiguredNVMeDrivesCountLocal;
        controllerLevelValidUnConfiguredNVMeDrivesCount = controllerLevelValidUnConfiguredNVMeDrivesCountLocal;
        selectedNVMeDriveCount = selectedDriveCount;

        // The header checkbox is set only when every row is selected, which includes an empty
        // table with nothing selected.
        if (totalNVMeDrivesList.size()==selectedDriveCount) {
            setSelectAll(true);
        } else {
            setSelectAll(false);
        }

        boolean atleastOneSEDOperationCheckboxChecked = false;
        if (isControllerLevelSEDTakeOwnershipCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        //In case of any SED and NVMe check box are checked then enable OK button.
        if (isDeviceErrorCounters() || isSedRefreshSecurityStatus() || ((getSelectedSEDDrivesList().size() > 0) && atleastOneSEDOperationCheckboxChecked) || isAnyDriveConfiguredOrUnconfiguredCountIsGreater() || isNvmeDriveLabelUpdated()) {
            setDisableOKButton(false);
            StringBuilder helpTextBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
            if (!ccodeAdapter.supports(328)) {
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
            }
            //append missing drive warning message
            if(isMissingDriveUnconfigured){
                helpTextBuilder.append(" ");
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("unconfiguringMissingNVMeDriveWarningMessage"));
            }
            if(isAnyDriveConfiguredOrUnconfiguredCountIsGreater()) {
                setWarningIcon("../resource/images/warning-icon.png");
                setHelpText(helpTextBuilder.toString());
            }
        }
        /*
         * Disable the OK button and show the default help text when all of the following are true:
         * 1. Device Errors Counters checkbox is unchecked.
         * 2. Refresh Security Status of All SEDs checkbox is unchecked.
         * 3. No SED is selected.
         * 4. No NVMe drive is selected to be configured or unconfigured.
         * 5. No NVMe drive is selected for a label update.
         */
        if (!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size() == 0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured() && isBothDriveConfiguredOrUnconfigureCountIsZero() && !isNvmeDriveLabelUpdated()) {
            setDisableOKButton(true);
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
        }
        // More selected Configure rows than labelled ones keeps OK disabled with the label
        // warning.
        if ("Configure".equalsIgnoreCase(getSelectedNVMeOperationType())) {
            if (selectedDriveCount > controllerLevelValidConfiguredNVMeDrivesCount) {
                setDisableOKButton(true);
                setWarningIcon("../resource/images/warning-icon.png");
                String helpText = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage");
                setHelpText(helpText);
            }
        }
        if(selectedDriveCount==0) {
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
        }
        // disable ok button on label validation when NVMe operations are selected
        if((controllerLevelValidConfiguredNVMeDrivesCount>0) || ("Update Label".equalsIgnoreCase(getSelectedNVMeOperationType()) && selectedDriveCount>0)){
            disableOkButtonOnInvalidNVMeLabel();
        }
    }


    public void onNVMeDrivesRowToggleSelect(AjaxBehaviorEvent event) {
        if (event == null) {
            return;
        }
        // The header checkbox's value decides select-all; a missing value counts as deselect.
        boolean selectAll = false;
        Object source = event.getSource();
        if (source == null) {
            LOGGER.debug("source object is null");
            return;
        }
        if (source instanceof SelectBooleanCheckbox) {
            Object value = ((SelectBooleanCheckbox) source).getValue();
            boolean checkBoxSelected = false;
            if (value != null) {
                checkBoxSelected = (Boolean) value;
                selectAll = checkBoxSelected;
            }
        }

        setSelectAll(selectAll);
        boolean isMissingDriveUnconfigured=false;
        synchronized (LOCK) {
            for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
                PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
                // Rows with selection disabled keep their current state.
                if(!physicalDevicesResourceNode.isDisableSelection()) {
                    physicalDevicesResourceNode.setSelected(selectAll);
                }
                // A "Not Applicable" label is emptied for Configure so a real label can be typed.
                if (physicalDevicesResourceNode.getPciSlotLabel().equalsIgnoreCase("Not Applicable")
                        && getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    physicalDevicesResourceNode.setPciSlotLabel("");
                }
                // Deselecting all empties labels for Configure and restores the originals for
                // Update Label.
                if(!selectAll) {
                    if(getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                        physicalDevicesResourceNode.setPciSlotLabel("");
                    }
                    else if(getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                        physicalDevicesResourceNode.setPciSlotLabel(physicalDevicesResourceNode.getPciSlotLabelOriginal());
                    }
                }
            }
        }
        nvmeDriveUnconfigured=false;
        nvmeDriveConfigured=false;
        nvmeDriveLabelUpdated=false;

        int controllerLevelValidConfiguredNVMeDrivesCountLocal = 0;
        int controllerLevelValidUnConfiguredNVMeDrivesCountLocal = 0;
        for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
            PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
            // Configure counts every selected row here; disableOkButtonOnInvalidNVMeLabel, called
            // at the end, recounts only labelled rows as valid.
            if(physicalDevicesResourceNode.isSelected() && !physicalDevicesResourceNode.isDisableSelection()) {
                if(getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    nvmeDriveConfigured=true;
                    //increment configured drives count
                    controllerLevelValidConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidConfiguredNVMeDrivesCountLocal);
                }
                if(getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                    nvmeDriveUnconfigured=true;
                    //increment un-configured drives count
                    controllerLevelValidUnConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidUnConfiguredNVMeDrivesCountLocal);
                }
                if(getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                    nvmeDriveLabelUpdated = true;
                }
            }

            // The missing-drive note is added when any row in the table is Missing, selected or
            // not.
            if("Missing".equalsIgnoreCase(physicalDevicesResourceNode.getState())){
                isMissingDriveUnconfigured=true;
            }
        }
        controllerLevelValidConfiguredNVMeDrivesCount=controllerLevelValidConfiguredNVMeDrivesCountLocal;
        controllerLevelValidUnConfiguredNVMeDrivesCount=controllerLevelValidUnConfiguredNVMeDrivesCountLocal;
        selectedNVMeDriveCount=0;
        // Select-all records the table size as the selected count, and deselect records zero.
        if(selectAll) {
            selectedNVMeDriveCount=totalNVMeDrivesList.size();
        }
        boolean atleastOneSEDOperationCheckboxChecked = false;
        if (isControllerLevelSEDTakeOwnershipCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        // Enable OK button when any SED or NVMe operation is selected.
        if (isDeviceErrorCounters() || isSedRefreshSecurityStatus() || ((getSelectedSEDDrivesList().size() > 0) && atleastOneSEDOperationCheckboxChecked) || isAnyDriveConfiguredOrUnconfiguredCountIsGreater() || isNvmeDriveLabelUpdated()) {
            setDisableOKButton(false);
            setWarningIcon("../resource/images/warning-icon.png");
            StringBuilder helpTextBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
            if (!ccodeAdapter.supports(328)) {
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
            }
            //append missing drive warning message
            if(isMissingDriveUnconfigured){
                helpTextBuilder.append(" ");
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("unconfiguringMissingNVMeDriveWarningMessage"));
            }
            setHelpText(helpTextBuilder.toString());
        }
        /*
         * Disable the OK button and show the default help text when all of the following are true:
         * 1. Device Errors Counters checkbox is unchecked.
         * 2. Refresh Security Status of All SEDs checkbox is unchecked.
         * 3. No SED is selected.
         * 4. No NVMe drive is selected to be configured or unconfigured.
         * 5. No NVMe drive is selected for a label update.
         */
        if (!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size() == 0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured() && !isNvmeDriveLabelUpdated()) {
            setDisableOKButton(true);
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
        }
        // validate labels when NVMe drives are selected for configure or label update
        if (isNvmeDriveConfigured() || isNvmeDriveLabelUpdated()) {
            disableOkButtonOnInvalidNVMeLabel();
        }
    }


    /**
     * To disable Ok button for invalid NVMe label.
     */
    public void disableOkButtonOnInvalidNVMeLabel(){
        String warningMessage = "";
        // Configure checks the controller's drive limit and that every selected row has a label;
        // Update Label checks that every selected row has a new, non-blank label; any other type
        // changes nothing.
        if ("Configure".equalsIgnoreCase(getSelectedNVMeOperationType())) {
            synchronized (LOCK) {
                int maxConfigurableNVMeDriveLimit = ccodeAdapter.getMaxPhysicalDriveCountSupported();
                //to get count of already configured drives and drives which are to be configured
                int selectedCount = ccodeAdapter.getTotalXLRConfiguredDriveCount();
                int validConfiguredDrivesCount = 0;
                for (PhysicalDevicesResourceNode configuredNode : totalNVMeDrivesList) {
                    if (!configuredNode.isSelected()) {
                        continue;
                    }
                    selectedCount = Math.incrementExact(selectedCount);
                    // A blank label disables OK; the message says spaces-only or empty from the
                    // raw value, and the last blank row decides which.
                    if (configuredNode.getPciSlotLabel() == null || configuredNode.getPciSlotLabel().trim().length() == 0) {
                        setDisableOKButton(true);
                        if (configuredNode.getPciSlotLabel() != null && !configuredNode.getPciSlotLabel().isEmpty()) {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelContainsOnlySpaceWarningMessage");
                        }
                        else {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage");
                        }
                    } else {
                        validConfiguredDrivesCount = Math.incrementExact(validConfiguredDrivesCount);
                    }
                }
                // Only labelled selected rows count as valid configure rows.
                controllerLevelValidConfiguredNVMeDrivesCount = validConfiguredDrivesCount;
                // The limit counts drives already configured plus selected rows, and -1 means no
                // limit. With a limit of 4, 3 configured and 2 selected the total is 5, so OK is
                // disabled and the message names 4, 3 and the 1 drive that still fits; with 4
                // configured the plain message names only 4.
                if (selectedCount > maxConfigurableNVMeDriveLimit && maxConfigurableNVMeDriveLimit != -1) {
                    setDisableOKButton(true);
                    setWarningIcon("../resource/images/warning-icon.png");
                    int validNVMeDriveToConfigureCount = (maxConfigurableNVMeDriveLimit - ccodeAdapter.getTotalXLRConfiguredDriveCount());
                    if (validNVMeDriveToConfigureCount <= 0) {
                        Integer[] args = new Integer[] { maxConfigurableNVMeDriveLimit };
                        setHelpText(MaxviewUtil.getMsgNls("nvmeMaxConfigurableDriveWarningMessage", args));
                    }
                    else {
                        Integer[] args = new Integer[] { maxConfigurableNVMeDriveLimit, ccodeAdapter.getTotalXLRConfiguredDriveCount(), validNVMeDriveToConfigureCount };
                        setHelpText(MaxviewUtil.getMsgNls("nvmeMaxConfigurableDriveWithSuggestionWarningMessage", args));
                    }
                } else {
                    // Within the limit and with no blank label, the configure warning is shown and
                    // OK enabled only while the nvmeDriveConfigured flag is set.
                    if (warningMessage.isEmpty()) {
                        if (nvmeDriveConfigured) {
                            StringBuilder warningMessageBuilder = new StringBuilder();
                            if (ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredWithoutRebootWarningMessage")).append(" ");
                            } else {
                                warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredWarningMessage")).append(" ");
                            }
                            warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));

                            if (!ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                            }
                            setWarningIcon("../resource/images/warning-icon.png");
                            setHelpText(warningMessageBuilder.toString());
                            setDisableOKButton(false);
                        }
                    } else {
                        setWarningIcon("../resource/images/warning-icon.png");
                        setHelpText(warningMessage);
                    }
                }
            }
        }
        else if ("Update Label".equalsIgnoreCase(getSelectedNVMeOperationType())){
            synchronized (LOCK) {
                for (PhysicalDevicesResourceNode configuredNode : totalNVMeDrivesList) {
                    // only selected drives are validated
                    if(!configuredNode.isSelected()){
                        continue;
                    }
                    if (configuredNode.getPciSlotLabel() == null || configuredNode.getPciSlotLabel().trim().length() == 0) {
                        if (configuredNode.getPciSlotLabel() != null && !configuredNode.getPciSlotLabel().isEmpty()) {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelContainsOnlySpaceWarningMessage");
                        }
                        else {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage");
                        }
                    } else {
                        // A label equal to the current one, ignoring case, counts as unchanged and
                        // blocks OK.
                        if (configuredNode.getPciSlotLabel().equalsIgnoreCase(configuredNode.getPciSlotLabelOriginal())) {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelSameAsCurrentWarningMessage");
                        }
                    }
                }
                if (warningMessage.isEmpty()) {
                    // All labels new and non-blank: OK is enabled, with the reboot warning when
                    // feature 328 is absent.
                    if (nvmeDriveLabelUpdated) {
                        if (!ccodeAdapter.supports(328)) {
                            setWarningIcon("../resource/images/warning-icon.png");
                            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateRebootReason"));
                        }
                        else{
                            setWarningIcon("");
                            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                        }
                        setDisableOKButton(false);
                    }
                }
                else {
                    setWarningIcon("../resource/images/warning-icon.png");
                    setHelpText(warningMessage);
                    setDisableOKButton(true);
                }
            }
        }
    }


	public int getConfiguredNVMeDriveCount() {
		return configuredNVMeDriveCount;
	}


	public void setConfiguredNVMeDriveCount(final int configuredNVMeCount) {
		if (this.configuredNVMeDriveCount != configuredNVMeCount) {
			this.configuredNVMeDriveCount = configuredNVMeCount;
		}
	}


	public int getUnconfiguredNVMeDriveCount() {
		return unconfiguredNVMeDriveCount;
	}


	public void setUnconfiguredNVMeDriveCount(final int unconfiguredNVMeDriveCount) {
		if (this.unconfiguredNVMeDriveCount != unconfiguredNVMeDriveCount) {
			this.unconfiguredNVMeDriveCount = unconfiguredNVMeDriveCount;
		}

	}


	public boolean isSelectAll() {
		return selectAll;
	}


	public void setSelectAll(final boolean selectAll) {
		if (this.selectAll != selectAll) {
			this.selectAll = selectAll;
		}

	}


	public boolean isNvmeDriveConfigured() {
		return nvmeDriveConfigured;
	}


	public void setNvmeDriveConfigured(final boolean nvmeDriveConfigured) {
		if (this.nvmeDriveConfigured != nvmeDriveConfigured) {
			this.nvmeDriveConfigured = nvmeDriveConfigured;
		}
	}


	public boolean isNvmeDriveUnconfigured() {
		return nvmeDriveUnconfigured;
	}


	public void setNvmeDriveUnconfigured(final boolean nvmeDriveUnconfigured) {
		if (this.nvmeDriveUnconfigured != nvmeDriveUnconfigured) {
			this.nvmeDriveUnconfigured = nvmeDriveUnconfigured;
		}
	}


	public String getAddNVMeDriveLabel() {
		return addNVMeDriveLabel;
	}


	public void setAddNVMeDriveLabel(final String addNVMeDriveLabel) {
		// Drive handlers call trim on the label, so they expect it non-null; init sets it to the
		// helper's label or the empty string.
		this.addNVMeDriveLabel = null;
		if (addNVMeDriveLabel != null) {
			this.addNVMeDriveLabel = addNVMeDriveLabel;
		}
	}


	public boolean isDisableManagedNVMeTab() {
		return disableManagedNVMeTab;
	}


	public void setDisableManagedNVMeTab(final boolean disableManagedNVMeTab) {
		if (this.disableManagedNVMeTab != disableManagedNVMeTab) {
			this.disableManagedNVMeTab = disableManagedNVMeTab;
		}
	}


	public String getXlrConfigurationState() {
		return xlrConfigurationState;
	}


	public void setXlrConfigurationState(final String xlrConfigurationState) {
		// The drive handlers compare this with the helper's state, so they expect a value; init
		// sets it from the helper or to the empty string.
		this.xlrConfigurationState = null;
		if (xlrConfigurationState != null) {
			this.xlrConfigurationState = xlrConfigurationState;
		}
	}


	public boolean isRenderManageXLRConfiguration() {
		return renderManageXLRConfiguration;
	}


	public void setRenderManageXLRConfiguration(final boolean renderManageXLRConfiguration) {
		if (this.renderManageXLRConfiguration != renderManageXLRConfiguration) {
			this.renderManageXLRConfiguration = renderManageXLRConfiguration;
		}
	}


	public boolean isNvmeDriveAlreadyConfigured() {
		return nvmeDriveAlreadyConfigured;
	}


	public void setNvmeDriveAlreadyConfigured(final boolean nvmeDriveConfigured) {
		if (this.nvmeDriveAlreadyConfigured != nvmeDriveConfigured) {
			this.nvmeDriveAlreadyConfigured = nvmeDriveConfigured;
		}
	}


	public boolean isDisablexlrConfigurationStateOption() {
		return disablexlrConfigurationStateOption;
	}


	public void setDisablexlrConfigurationStateOption(final boolean disablexlrConfigurationStateOption) {
		if (this.disablexlrConfigurationStateOption != disablexlrConfigurationStateOption) {
			this.disablexlrConfigurationStateOption = disablexlrConfigurationStateOption;
		}
	}


	public String getXlrConfigurationStateOptionDisabledReason() {
		return xlrConfigurationStateOptionDisabledReason;
	}


	public void setXlrConfigurationStateOptionDisabledReason(final String xlrConfigurationStateOptionDisabledReason) {
		this.xlrConfigurationStateOptionDisabledReason = null;
		if (xlrConfigurationStateOptionDisabledReason != null) {
			this.xlrConfigurationStateOptionDisabledReason = xlrConfigurationStateOptionDisabledReason;
		}
	}


	public List<String> getRefreshSEDSecurityStatusList() {
		return this.refreshSEDSecurityStatusList;
	}


	public void setRefreshSEDSecurityStatusList(final List<String> refreshSEDSecurityStatusList) {
		this.refreshSEDSecurityStatusList = null;
		if (refreshSEDSecurityStatusList != null) {
			this.refreshSEDSecurityStatusList = refreshSEDSecurityStatusList;
		}
	}


	public boolean isDriveLevelNVMeDriveConfigurationChanged() {
		return driveLevelNVMeDriveConfigurationChanged;
	}


	public void setDriveLevelNVMeDriveConfigurationChanged(final boolean driveLevelNVMeDriveConfigurationChanged) {
		if (this.driveLevelNVMeDriveConfigurationChanged != driveLevelNVMeDriveConfigurationChanged) {
			this.driveLevelNVMeDriveConfigurationChanged = driveLevelNVMeDriveConfigurationChanged;
		}
	}


	public boolean isRenderGeneralTabForSoftwareRaid() {
		return renderGeneralTabForSoftwareRaid;
	}


	public void setRenderGeneralTabForSoftwareRaid(final boolean renderGeneralTabForSoftwareRaid) {
		if (this.renderGeneralTabForSoftwareRaid != renderGeneralTabForSoftwareRaid) {
			this.renderGeneralTabForSoftwareRaid = renderGeneralTabForSoftwareRaid;
		}
	}


	public String getPciSlotLabelTooltip() {
		return pciSlotLabelTooltip;
	}


	public void setPciSlotLabelTooltip(final String pciSlotLabelTooltip) {
		this.pciSlotLabelTooltip = null;
		if (pciSlotLabelTooltip != null) {
			this.pciSlotLabelTooltip = pciSlotLabelTooltip;
		}
	}


	public String getTabName() {
		return tabName;
	}


	public void setTabName(final String tabName) {
		// Handlers call equalsIgnoreCase on tabName, so they expect a non-null value; init always
		// sets a localized name.
		this.tabName = null;
		if (tabName != null) {
			this.tabName = tabName;
		}
	}


	public String getSelectedNVMeOperationType() {
		return selectedNVMeOperationType;
	}


	public void setSelectedNVMeOperationType(final String selectedNVMeOperationType) {
		// Handlers call equalsIgnoreCase on this value directly, so they expect a non-null type;
		// init stores the empty string instead of null.
		this.selectedNVMeOperationType = null;
		if (selectedNVMeOperationType != null) {
			this.selectedNVMeOperationType = selectedNVMeOperationType;
		}
	}


	/**
	 * Returns the held list itself, not a copy, so changes a caller makes to the list show up in
	 * this bean.
	 */
	public List<String> getXlrConfigurationStateList() {
		synchronized (LOCK) {
			return this.xlrConfigurationStateList;
		}

	}


	public void setXlrConfigurationStateList(final List<String> xlrConfigurationStateList) {
		if (xlrConfigurationStateList == null) {
			LOGGER.trace("xlrConfigurationStateList is null");
		}
		// Swaps the reference under the shared lock; a null list is logged and stored.
		synchronized (LOCK) {
			this.xlrConfigurationStateList = xlrConfigurationStateList;
		}
	}


	public int getControllerLevelValidConfiguredNVMeDrivesCount() {
		return controllerLevelValidConfiguredNVMeDrivesCount;
	}


	public void setControllerLevelValidConfiguredNVMeDrivesCount(
			final int controllerLevelValidConfiguredNVMeDrivesCount) {
		if (this.controllerLevelValidConfiguredNVMeDrivesCount != controllerLevelValidConfiguredNVMeDrivesCount) {
			this.controllerLevelValidConfiguredNVMeDrivesCount = controllerLevelValidConfiguredNVMeDrivesCount;
		}
	}


	public int getControllerLevelValidUnConfiguredNVMeDrivesCount() {
		return controllerLevelValidUnConfiguredNVMeDrivesCount;
	}


	public void setControllerLevelValidUnConfiguredNVMeDrivesCount(
			final int controllerLevelValidUnConfiguredNVMeDrivesCount) {
		if (this.controllerLevelValidUnConfiguredNVMeDrivesCount != controllerLevelValidUnConfiguredNVMeDrivesCount) {
			this.controllerLevelValidUnConfiguredNVMeDrivesCount = controllerLevelValidUnConfiguredNVMeDrivesCount;
		}
	}


	public int getSelectedNVMeDriveCount() {
		return selectedNVMeDriveCount;
	}


	public void setSelectedNVMeDriveCount(final int selectedNVMeDriveCount) {
		if (this.selectedNVMeDriveCount != selectedNVMeDriveCount) {
			this.selectedNVMeDriveCount = selectedNVMeDriveCount;
		}
	}


	/**
	 * True when any selected Configure row has a label or any Unconfigure row is selected; the OK
	 * handlers treat it as a pending NVMe change.
	 */
	public boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater() {
		if (controllerLevelValidConfiguredNVMeDrivesCount > 0) {
			return true;
		}
		if (controllerLevelValidUnConfiguredNVMeDrivesCount > 0) {
			return true;
		}
		return false;
	}


	/**
	 * True when neither NVMe count is positive; used as the NVMe part of the OK-disabling checks.
	 */
	public boolean isBothDriveConfiguredOrUnconfigureCountIsZero() {
		if (controllerLevelValidUnConfiguredNVMeDrivesCount == 0 && controllerLevelValidConfiguredNVMeDrivesCount == 0) {
			return true;
		}
		return false;
	}


	/**
	 * True when some selected rows have labels but fewer than selectedCount; 2 valid of 3 gives
	 * true, 0 valid gives false. A negative count is only logged.
	 */
	public boolean isSelectedDriveIsLessThanConfiguredNVMeDrive(final int selectedCount) {
		if (selectedCount < 0) {
			LOGGER.trace("selectedCount is in negative");
		}
		if (controllerLevelValidConfiguredNVMeDrivesCount > 0
				&& controllerLevelValidConfiguredNVMeDrivesCount < selectedCount) {
			return true;
		}
		return false;
	}


	public boolean isNvmeDriveLabelUpdated() {
		return nvmeDriveLabelUpdated;
	}


	public void setNvmeDriveLabelUpdated(final boolean nvmeDriveLabelUpdated) {
		if (this.nvmeDriveLabelUpdated != nvmeDriveLabelUpdated) {
			this.nvmeDriveLabelUpdated = nvmeDriveLabelUpdated;
		}

	}


	public boolean isDisableLabel() {
		return disableLabel;
	}


	public void setDisableLabel(final boolean disableLabel) {
		if (this.disableLabel != disableLabel) {
			this.disableLabel = disableLabel;
		}
	}


	public String getManageNVMeDrivesTabDisableReason() {
		return manageNVMeDrivesTabDisableReason;
	}


	public void setManageNVMeDrivesTabDisableReason(final String manageNVMeDrivesTabDisableReason) {
		this.manageNVMeDrivesTabDisableReason = null;
		if (manageNVMeDrivesTabDisableReason != null) {
			this.manageNVMeDrivesTabDisableReason = manageNVMeDrivesTabDisableReason;
		}
	}


	public boolean isDisableSEDRefreshSecurityStatus() {
		return disableSEDRefreshSecurityStatus;
	}


	public void setDisableSEDRefreshSecurityStatus(final boolean disableSEDRefreshSecurityStatus) {
		if (this.disableSEDRefreshSecurityStatus != disableSEDRefreshSecurityStatus) {
			this.disableSEDRefreshSecurityStatus = disableSEDRefreshSecurityStatus;
		}
	}


	public String getSedRefreshSecurityStatusDisabledReasonTooltip() {
		return sedRefreshSecurityStatusDisabledReasonTooltip;
	}


	public void setSedRefreshSecurityStatusDisabledReasonTooltip(
			final String sedRefreshSecurityStatusDisabledReasonTooltip) {
		this.sedRefreshSecurityStatusDisabledReasonTooltip = null;
		if (sedRefreshSecurityStatusDisabledReasonTooltip != null) {
			this.sedRefreshSecurityStatusDisabledReasonTooltip = sedRefreshSecurityStatusDisabledReasonTooltip;
		}
	}


	public boolean isDisableGeneralTab() {
		return disableGeneralTab;
	}


	public void setDisableGeneralTab(final boolean disableGeneralTab) {
		if (this.disableGeneralTab != disableGeneralTab) {
			this.disableGeneralTab = disableGeneralTab;
		}
	}


	public String getGeneralTabDisabledReason() {
		return generalTabDisabledReason;
	}


	public void setGeneralTabDisabledReason(final String generalTabDisabledReason) {
		this.generalTabDisabledReason = null;
		if (generalTabDisabledReason != null) {
			this.generalTabDisabledReason = generalTabDisabledReason;
		}
	}
}
