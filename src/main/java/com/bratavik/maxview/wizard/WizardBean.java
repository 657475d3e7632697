/*
 * Runs a multi-page dialog wizard for storage operations. The operation id comes from the clicked
 * command link and selects an IWizard class by name; init creates that class by reflection and the
 * bean then drives it through next, back, list selection, validate, finish and cancel. After every
 * step the bean recomputes the Next/Back/Finish enable flags, the help text, the warning icon and
 * the context help id. These depend on the tree node type, the page index and the state of other
 * page beans looked up by name through BackingBean. currentPageIndex indexes navList,
 * currentOptPages and currentPageHelpText together, and this class never fills those lists itself,
 * so they must be supplied through their setters before init reads their first entries. The
 * expected order is currentOpt, then init, then any mix of next, back and list selection, and
 * finally finish or a close handler, each of which marks the wizard closed.
 */
package com.bratavik.maxview.wizard;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.primefaces.model.TreeNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.bratavik.maxview.array.modifyarray.ModifyArrayActionTypeBean;
import com.bratavik.maxview.controller.createvd.SelectArraysBean;
import com.bratavik.maxview.controller.createvd.SelectCreationTypeBean;
import com.bratavik.maxview.controller.manageconfig.ManageSystemSelectBean;
import com.bratavik.maxview.controller.manageconfig.SelectManageConfigTypeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.ldisk.migratevd.SelectNewRaidLevelBean;
import com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean;
import com.bratavik.maxview.maxcache.SelectMaxCacheRaidLevelBean;
import com.bratavik.maxview.maxcache.SetMaxCacheRaidAttributesBean;
import com.bratavik.maxview.pdisk.assignspare.SelectPhysicalDeviceSpareBean;
import com.bratavik.maxview.pdisk.assignspare.SelectSpareTypeBean;
import com.bratavik.maxview.system.fwupdate.AttributesBean;
import com.bratavik.maxview.system.fwupdate.SelectDeviceTypeBean;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.controller.manageconfig.SelectConfigFileBean;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.CloseEvent;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.bratavik.maxview.data.GUIDataModel;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.bratavik.maxview.array.modifyarray.SelectArrayMembersBean;
import com.bratavik.maxview.controller.createvd.SelectRaidLevelBean;
import com.bratavik.maxview.controller.createvd.SelectRaidMembersBean;
import com.bratavik.maxview.controller.initpds.SelectPhysicalDevicesBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.ldisk.migratevd.SelectSmartArrayMembersBean;
import com.bratavik.maxview.maxcache.SelectMaxCacheRaidMembersBean;
import com.bratavik.maxview.maxcache.SelectMaxCachedLogicalBean;
import com.bratavik.maxview.pdisk.assignspare.SelectArraysSPBean;
import com.bratavik.maxview.system.fwupdate.FWUpdateSummaryBean;
import com.bratavik.maxview.system.fwupdate.SelectDeviceBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import jakarta.faces.event.AbortProcessingException;
import jakarta.faces.event.AjaxBehaviorEvent;
import org.primefaces.PrimeFaces;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.event.SelectEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMGUIComponentParameters;

/**
 * Implements IWizard itself, so the dialog buttons call the same next, back, finish, cancel,
 * validate and handleListSelection contract that the bean forwards to the per-operation object in
 * currentOperation, adding the page-level UI state around each call.
 */
public class WizardBean implements IWizard {
  /**
   * Header text and image are only stored and returned here; nothing in this class derives them,
   * so whatever the page sets through the setters is what is shown.
   */
  private volatile String headerText;
  private volatile String headerImg;
  private volatile String deviceIcon;
  private volatile String deviceType;
  /**
   * The three disable flags are the enable state of the Finish, Next and Back buttons; back and
   * next rewrite them on every step, and validation does not touch them.
   */
  private volatile boolean disableFinish;
  private volatile boolean disableNext;
  private volatile boolean disableBack;
  /**
   * warningIcon is the single switch that back, init and validate translate into helpImageURL,
   * choosing the warning image path when true and an empty string when false.
   */
  private volatile boolean warningIcon;

  /**
   * Every call site in this class checks the returned logger against null before using it, so a
   * missing logger only silences tracing and never stops a wizard step.
   */
  public static MaxViewLogger getLogger() {
    return JCRMLogger.getMaxViewLogger();
  }

  /**
   * Raw list of WizNavigation entries, one per wizard page; each read casts the element, so
   * anything else stored here fails with ClassCastException when that page is reached.
   */
  private List navList = new ArrayList();
  /**
   * Maps an operation id such as "createVD" to the fully qualified class name that init loads with
   * Class.forName; it is built once by setOperations from the constructor.
   */
  private HashMap<String, String> operations;
  /**
   * Names of the pages of the running operation in display order; displayPage is taken from this
   * list at currentPageIndex, and its size marks the last page in next.
   */
  private List<String> currentOptPages;
  /**
   * Default help text per page, parallel to currentOptPages; back, next and init copy the entry at
   * the current index into helpText unless a special case replaces it.
   */
  private List<String> currentPageHelpText;
  /**
   * Page name the dialog currently shows; it is updated only after the page index has settled in
   * back and next.
   */
  private volatile String displayPage;
  /**
   * Zero-based index of the shown page; it moves by exactly one in next and back, and stays put
   * when the operation reports that it handled the step internally.
   */
  private volatile int currentPageIndex;
  /**
   * Key into operations and prefix of every context help id built below, for example "createVD"
   * leads to ids such as "createVD-Smart-1".
   */
  private volatile String optId;
  /**
   * Per-operation wizard object created in init; it is replaced on every init, so state it held
   * for an earlier wizard is dropped.
   */
  private IWizard currentOperation;
  /**
   * Navigation entry currently highlighted; its getId is added into help ids and its value is
   * reset to the current page's entry when a list click is refused.
   */
  private com.bratavik.maxview.helper.WizNavigation selectedListIndex;
  /**
   * Stored total page count, set and read only through the accessors shown here.
   */
  private volatile int totalPages;
  private volatile String helpText;
  /**
   * Tree node the wizard acts on, captured from the tree bean in init; its getType string picks
   * most branches in back and next, so it must not be null once init has run.
   */
  private TreeNode node;
  /**
   * One backing bean per page, indexed like navList; validateListSelection reads isVisited from
   * the entry with the clicked navigation id.
   */
  private List<WizBackingBean> currentBackingBeans;
  /**
   * Path of the image beside the help text; it is set either to the warning icon path or to an
   * empty string.
   */
  private volatile String helpImageURL;
  private volatile boolean showHelpImageURL;
  /**
   * Flags describing which kind of wizard is open; next reads restoreConfig, clearConfig,
   * importSystem and exceedLimit to decide the warning icon and the Finish button.
   */
  private volatile boolean exceedLimit, saveConfig, restoreConfig, clearConfig,
      manageConfig, manageSystem;
  /**
   * The fwUpdate, modify-array and spare-management flags select special handling; init resets
   * fwUpdateWizard and modifyArrayWizard to false but leaves arraySpareManagementWizard untouched.
   */
  private volatile boolean fwUpdateWizard = false;
  private volatile boolean modifyArrayWizard = false;
  private volatile boolean arraySpareManagementWizard = false;
  /**
   * smartArrayController switches every help id to the "-Smart-" family and enables extra warning
   * checks; it must be set from outside before init, which only reads it.
   */
  private volatile boolean smartArrayController= false;

  /**
   * Finish progress marker: it stays 0 until finish runs, becomes 2 when validation fails, 4 while
   * the operation finishes and 1 after a completed finish; onClose treats 4 as an unfinished
   * operation.
   */
  private volatile int state;

  /**
   * Character count of deviceType, recorded together with it in assignDeviceLogo.
   */
  private volatile int deviceTypeLength;
  /**
   * Set to true by init when the selected node is an Array; init never sets it back to false, so
   * it keeps its value until setOnExistingArray is called.
   */
  private volatile boolean onExistingArray = false;

  /**
   * importSystem keeps the warning icon alive in next; init resets both import and export flags to
   * false.
   */
  private volatile boolean importSystem;
  private volatile boolean exportSystem;

  /**
   * Array the wizard works on, taken from the node in init for Array nodes and refreshed in next
   * for modifyArray; the summary warning helper reads predictive failure drives from it.
   */
  private CcodeArray ccodeArray = null;
  /**
   * Asks the page to show a larger help area; back, next and init first reset it, and next sets it
   * again only for long combined mixed-mode messages.
   */
  private volatile boolean expandHelpTextArea;
  /**
   * True between currentOpt and any close or finish handler.
   */
  private volatile boolean wizardOpened;
  /**
   * Copy of the tree selection taken in init; handleClose, onFinish and the AJAX close handler
   * clear it again.
   */
  private TreeNode selectedNode;

  /**
   * Static, so back and next of every WizardBean instance in the JVM are serialized against each
   * other, not just calls on the same bean.
   */
  private final static Object LOCK = new Object();

  /**
   * Filled in init for systemManageConfig on a host node by counting adapters that report support
   * for feature 259.
   */
  private volatile boolean containsOnlySoftwareRaidController;
  private volatile boolean containsAtleastOneSoftwareRaidController;

  /**
   * Layout sizes as strings; each getter recomputes its value from JCRMGUIComponentParameters, so
   * a value given to a setter is overwritten at the next read.
   */
  private String height, width, wizardHeaderInPercentage,
      wizardNavigationInPercentage, wizardBodyInPercentage,
      wizardFooterInPercentage, wizardMainBodyInPercentage;

  /**
   * Only the operation map is built here; navList starts empty, and the page lists and
   * currentPageHelpText stay null until their setters are called.
   */
  public WizardBean() {

    // setOperations is final, so this constructor call cannot be diverted by a subclass.
    setOperations();
  }

  /**
   * Inserts a help text at a position, shifting later entries right; the list must already be set,
   * and List.add throws IndexOutOfBoundsException for an index below 0 or above the list size.
   */
  public void addCurrentPageHelpText(final int index, final String value) {
    if (index < 0 && getLogger() != null) {
      getLogger().trace("index is in negative");
    }
    if (value == null && getLogger() != null) {
      getLogger().trace("value is null");
    }
    // The negative index and the null value are only traced above; the insert still runs, so a
    // null entry becomes the help text of that page.
    currentPageHelpText.add(index, value);
  }

  /**
   * Derives the device name, its length and the header icon from the current node; nothing changes
   * when either the node or the operation id is null.
   */
  private void assignDeviceLogo(final String optId) {

    // Both guards matter: node.getData() and optId.equals below would throw without them.
    if ((node != null) && (optId != null)) {

      // On the first page of createVD the node is re-read from the tree bean, so the header
      // follows the tree selection at the time this runs.
      if (optId.equals("createVD") && (currentPageIndex == 0)) {
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
            .getBackingBean("treeBean");
        this.setNode(treeBean.getSelectedNode());
      }

      // The display name of the node's MaxViewNode becomes the device label; getDisplayName must
      // not return null, because length() is called on it next.
      deviceType = ((MaxViewNode) node.getData()).getDisplayName();
      setDeviceTypeLength(deviceType.length());
      deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
      // The default icon comes from the node data and is then overridden by node type; the checks
      // are independent ifs, so for a given type only its own match applies.
      if (node.getType().equals("enter")) {
        deviceIcon = "../resource/images/enterprise.png";
      }
      if (node.getType().equals("Virtualpoolsgroup")) {
        deviceIcon = "../resource/images/vp.png";
      }
      if (node.getType().equals("Virtualvolumesgroup")) {
        deviceIcon = "../resource/images/vv_ok_16.png";
      }
      if (node.getType().equals("maxCachePro")) {
        deviceIcon = "../resource/images/maxCachePro.png";
      }

      if (node.getType().equals("../resource/images/pd_init.png")) {
        deviceIcon = "../resource/images/wizard/pd_init.png";
      }
    }

  }

    /**
     * Steps back through the wizard pages, then works out the warning icon,
     * help text, help image and context help URL for the page now shown.
     */
    @Override
    public boolean back() {

        // Only IndexOutOfBoundsException is caught below; any other runtime exception raised while
        // the help state is computed leaves this method early and propagates to the caller.
        try {

            // The whole recomputation is one critical section, so a concurrent next from another
            // bean cannot interleave with the page index change and the help state derived from
            // it.
            synchronized (LOCK) {
                setExpandHelpTextArea(false);
                // The page beans are looked up by their managed bean names before the step; each
                // is only dereferenced inside the branch for its operation, so an unused bean
                // being absent does no harm.
                final SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean
                        .getBackingBean("selectDeviceTypeBean");
                final SelectMaxCacheRaidLevelBean selectMaxCacheRaidAttributesBean = (SelectMaxCacheRaidLevelBean) BackingBean
                        .getBackingBean("selectMaxCacheRaidLevelBean");
                final SetMaxCacheRaidAttributesBean SetMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
                        .getBackingBean("setMaxCacheRaidAttributesBean");
                final SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean
                        .getBackingBean("selectCreationTypeBean");
                final SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
                final SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
                        .getBackingBean("selectOperationTypeBean");
                final ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
                        .getBackingBean("modifyArrayActionTypeBean");
                final SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
                        .getBackingBean("selectSpareTypeBean");

                // Set when the firmware-update branches below write their own help text, so the
                // default page text at the end does not overwrite it.
                boolean showPhysicalDisChunkHelperMsg = false;
                final AttributesBean attributesBean = (AttributesBean) BackingBean.getBackingBean("attributesBean");

                final SelectPhysicalDeviceSpareBean selectPhysicalDeviceSpareBean = (SelectPhysicalDeviceSpareBean) BackingBean
                        .getBackingBean("selectPhysicalDeviceSpareBean");
                // Help text starts empty for the new page; if no branch sets it and the
                // default-text step is skipped, the page shows no help.
                clearHelpText();

                // A true result means the operation moved back within its own sub-steps, so the
                // page index stays and only the highlighted entry is refreshed from navList.
                if (currentOperation.back()) {
                    selectedListIndex = (WizNavigation) navList.get(currentPageIndex);

                } else {
                    // Going back from index 0 yields -1, and navList.get(-1) then throws
                    // IndexOutOfBoundsException, which the catch below turns into a false return
                    // with the help text left empty.
                    currentPageIndex = Math.subtractExact(currentPageIndex, 1);
                    selectedListIndex = (WizNavigation) navList.get(currentPageIndex);
                }

                // Finish is disabled on every backward step because a page before the last one is
                // now shown; Back is enabled unless the first page is reached. Example: moving
                // from page 2 to page 1 gives Back on, Next on, Finish off.
                if (currentPageIndex == 0) {
                    setDisableBack(true);
                    setDisableNext(false);
                    setDisableFinish(true);
                } else {
                    setDisableBack(false);
                    setDisableNext(false);
                    setDisableFinish(true);

                }
                // Reset so that only the checks below decide whether the new page shows a warning.
                setWarningIcon(false);

                // For fw update new operation features
                if (optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(node.getType())
                        && currentPageIndex == 2
                        && (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")
                        || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive"))) {
                    // Firmware update from a host node on page 2 with an enclosure or disk drive
                    // selected shows the vendor-manual hint with the warning icon, choosing the
                    // enclosure wording first.
                    if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                        setHelpImageURL("../resource/images/warning-icon.png");
                        setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManualForEnclosure"));

                    } else {
                        setHelpImageURL("../resource/images/warning-icon.png");
                        setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManual"));
                    }
                    // Marks the help text as already chosen, so the default page text is not
                    // applied further down.
                    showPhysicalDisChunkHelperMsg = true;
                    setWarningIcon(true);
                    setHelpImageURL("../resource/images/warning-icon.png");
                } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(node.getType())
                        && currentPageIndex == 1
                        && (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")
                        || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive"))) {
                    // On page 1 of the same flow the device-selection help is shown without a
                    // warning.
                    setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp"));
                    showPhysicalDisChunkHelperMsg = true;
                    setWarningIcon(false);
                } else {
                    // Any other combination starts from no warning before the operation-specific
                    // checks run.
                    setWarningIcon(false);
                }

                // The page name is read only after the index has settled, so the page shown and
                // the help text belong to the same step.
                displayPage = currentOptPages.get(currentPageIndex);

                // This interim image choice is repeated after the later checks, which can still
                // change warningIcon.
                if (isWarningIcon()) {
                    setHelpImageURL("../resource/images/warning-icon.png");
                } else {
                    setHelpImageURL("");
                }

                final HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");

                // Modify-array and spare-management wizards write their own help texts, so the
                // default page text is only applied for other wizards when no firmware text was
                // set.
                if (!isModifyArrayWizard() && !isArraySpareManagementWizard()
                        && showPhysicalDisChunkHelperMsg == false) {
                    setHelpText(getCurrentPageHelpText().get(currentPageIndex));
                }
                // Creating a logical device on an existing array always warns on page 2.
                if (onExistingArray && optId.equalsIgnoreCase("createVD") && currentPageIndex == 2) {
                    setWarningIcon(true);
                    setHelpImageURL("../resource/images/warning-icon.png");
                }

                // Smart array controllers creating a logical device from a Controller node warn on
                // page 4.
                if (isSmartArrayController() && optId.equalsIgnoreCase("createVD")
                        && getNode().getType().equalsIgnoreCase("Controller")) {
                    if (currentPageIndex == 4) {
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }

                // For the cache-creation wizard the warning depends on the node type, the page and
                // the RAID level. Trace for a Controller node with RAID 0 selected on page 3: a
                // "Write-Back" caching policy gives the warning, any other policy clears it.
                if (isSmartArrayController() && optId.equalsIgnoreCase("createmaxcache")) {
                    if (getNode().getType().equalsIgnoreCase("Controller")) {
                        // getSelectedLevel is checked for null first, so a missing level falls
                        // into the branch that warns only on page 2.
                        if (selectMaxCacheRaidAttributesBean.getSelectedLevel() != null
                                && selectMaxCacheRaidAttributesBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else if (currentPageIndex == 3) {
                                // getCachingWritePolicy must not be null here, because
                                // equalsIgnoreCase is called on its result.
                                if (SetMaxCacheRaidAttributesBean.getCachingWritePolicy()
                                        .equalsIgnoreCase("Write-Back")) {
                                    setWarningIcon(true);
                                    setHelpImageURL("../resource/images/warning-icon.png");
                                } else {
                                    setWarningIcon(false);
                                }
                            } else {
                                setWarningIcon(false);
                            }
                        } else {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else {
                                setWarningIcon(false);
                            }
                        }

                    } else if (getNode().getType().equalsIgnoreCase("Array")) {
                        // Array nodes follow the same rules as Controller nodes: RAID 0 warns on
                        // page 2 and on page 3 with write-back caching, and other levels warn only
                        // on page 2.
                        if (selectMaxCacheRaidAttributesBean.getSelectedLevel() != null
                                && selectMaxCacheRaidAttributesBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else if (currentPageIndex == 3) {
                                if (SetMaxCacheRaidAttributesBean.getCachingWritePolicy()
                                        .equalsIgnoreCase("Write-Back")) {
                                    setWarningIcon(true);
                                    setHelpImageURL("../resource/images/warning-icon.png");
                                } else {
                                    setWarningIcon(false);
                                }
                            } else {
                                setWarningIcon(false);
                            }
                        } else {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else {
                                setWarningIcon(false);
                            }
                        }

                    } else {
                        // For any other node type only RAID 0 with write-back caching on page 2
                        // warns; every other case clears the icon.
                        if (selectMaxCacheRaidAttributesBean.getSelectedLevel() != null
                                && selectMaxCacheRaidAttributesBean.getSelectedLevel().getRaidLevel() == 0) {

                            if (currentPageIndex == 2) {
                                if (SetMaxCacheRaidAttributesBean.getCachingWritePolicy()
                                        .equalsIgnoreCase("Write-Back")) {
                                    setWarningIcon(true);
                                    setHelpImageURL("../resource/images/warning-icon.png");
                                } else {
                                    setWarningIcon(false);
                                }
                            } else {
                                setWarningIcon(false);
                            }
                        } else {
                            setWarningIcon(false);
                        }

                    }

                }

                // Firmware update from a host node on page 3: once at least one file is chosen the
                // text asks the user to click Next, otherwise a warning specific to the selected
                // device type is shown.
                if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType()) && currentPageIndex == 3) {
                    if (selectFilesBean.getFileCount() >= 1) {

                        setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        setWarningIcon(false);
                        setHelpImageURL("");
                    } else {
                        // The device-type checks are separate ifs; a type matching none of them
                        // leaves the help text as set earlier in this method.
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                            setHelpText(
                                    MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil
                                            .getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " "
                                    + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }

                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                            setHelpText(
                                    MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " " + MaxviewUtil
                                            .getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                            setHelpText(
                                    MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil
                                            .getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }
                }
                // Firmware update started on a Controller or Accelerator node, page 1: online
                // firmware activation takes priority over the file-count checks.
                if (optId.equalsIgnoreCase("fwUpdate")
                        && ("Controller".equals(node.getType()) || "Accelerator".equals(node.getType()))
                        && currentPageIndex == 1) {
                    // With online activation the activation-specific file help is shown with a
                    // warning, whatever the number of files chosen.
                    if (attributesBean.isOnlineFirmwareActivation()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeOFASelectFilesHelp"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    } else {
                        // Without online activation one or more chosen files clears the warning,
                        // and zero files shows the warning text for the node type.
                        if (selectFilesBean.getFileCount() >= 1) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                            setWarningIcon(false);
                            setHelpImageURL("");
                        } else {
                            if ("Controller".equals(node.getType())) {
                                setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " "
                                        + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else if ("Accelerator".equals(node.getType())) {
                                setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " "
                                        + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        }
                    }
                }
                // Enclosure node, page 1: same file-count rule, using the enclosure warning
                // wording.
                if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType()) && currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {

                        setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        setWarningIcon(false);
                        setHelpImageURL("");
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " "
                                + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }

                // Physical disk group node, page 1: same file-count rule, using the generic
                // firmware warning wording.
                if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType()) && currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {

                        setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        setWarningIcon(false);
                        setHelpImageURL("");
                    } else {
                        setHelpText(
                                MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil.getMsgNls()
                                        .getString("firmwareUpgradeSelectFilesHelp"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }

                // Spare assignment on an Array, page 1: a disabled un-assign option means
                // predictive spares are involved, and that warning takes priority over the SED
                // check.
                if (optId.equalsIgnoreCase("assignSp") && "Array".equals(node.getType()) && currentPageIndex == 1) {
                    // The predictive-spare tooltip text is reused as help text so the page
                    // explains why un-assign is unavailable.
                    if (selectSpareTypeBean.isDisableUnassignSpareOption()) {
                        setHelpText(
                                MaxviewUtil.getMsgNls().getString("assignArrayPredictiveSpareDriveWarningTooltip"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    } else if (selectPhysicalDeviceSpareBean.isAtleastOneSelectedDriveHasSEDCapability(
                            selectPhysicalDeviceSpareBean.getSelectedDrives())) {
                        // The SED warning is shown only when at least one selected drive has SED
                        // capability and the chosen operation is not "Un-Assign".
                        if (selectSpareTypeBean.getSelectedUnassignSpareOperation() != null && !"Un-Assign"
                                .equalsIgnoreCase(selectSpareTypeBean.getSelectedUnassignSpareOperation().getType())) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }

                }

                // Spare assignment on an Array, page 2, with a selected drive on a connector in
                // mixed mode: the mixed-mode warning is combined with the summary sentence naming
                // the spare type.
                if (optId.equalsIgnoreCase("assignSp") && "Array".equals(node.getType()) && currentPageIndex == 2
                        && selectPhysicalDeviceSpareBean.isSelectedDriveInMixedMode()) {

                    // Only the assign path builds the message, and only when a spare type is
                    // selected.
                    if (selectSpareTypeBean.isAssignSpare()) {

                        final CreationModeList selectedSpareType = selectSpareTypeBean
                                .getSelectedAssignSpareOperation();
                        String spareType = "";
                        if (selectedSpareType != null) {
                            spareType = selectedSpareType.getType();
                            setHelpImageURL("../resource/images/warning-icon.png");
                            setWarningIcon(true);
                            setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " "
                                    + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryHelp")
                                    + " '" + spareType + "' "
                                    + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryEndHelp"));
                        }
                    } else {
                        if (getLogger() != null) {
                            getLogger().error("selectSpareTypeBean.getSelectedAssignSpareOperation() returns null");
                        }
                    }

                }
                // Migrating a logical device on a smart controller, page 1: RAID 0 as the target
                // warns when the drive has assigned spares and the adapter is not in spare
                // activation mode.
                if (isSmartArrayController() && optId.equalsIgnoreCase("expandVD") && currentPageIndex == 1) {

                    final SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean
                            .getBackingBean("selectNewRaidLevelBean");
                    final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) node.getData())
                            .getRaidObject();
                    final CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
                    // getSelectedType and its type must be present, since equalsIgnoreCase is
                    // called directly on them.
                    if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Migrate")) {
                        if (!adapter.isSpareActivationMode()) {
                            if (logicalDrive.getAssignedSpareCount() > 0
                                    && selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                                setHelpText(
                                        MaxviewUtil.getMsgNls().getString("migrateLogicalDeviceRaid0WarningMessage"));
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        }
                    }
                }
                if (isSmartArrayController() && optId.equalsIgnoreCase("VD") && currentPageIndex == 2
                        && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                    setWarningIcon(true);
                    setHelpImageURL("../resource/images/warning-icon.png");
                }
                // Creating on a new array, page 4: the size-optimization text replaces the help
                // without changing the icon.
                if (optId.equalsIgnoreCase("createVD") && currentPageIndex == 4
                        && selectCreationTypeBean.getCreationType().equalsIgnoreCase("On New Array")) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                }
                // Creating on an existing array, page 4, compared against the localized label:
                // when the adapter supports feature 325 and the array reports gaps, a note about
                // the gaps is appended.
                if (optId.equalsIgnoreCase("createVD") && currentPageIndex == 4
                        && selectCreationTypeBean.getCreationType()
                        .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
                    final SelectArraysBean selectArraysBean = (SelectArraysBean) BackingBean
                            .getBackingBean("selectArraysBean");
                    // get(0) throws IndexOutOfBoundsException when no array is selected, which the
                    // catch below turns into a false return.
                    final CcodeArray ccodeArray = selectArraysBean.getSelectedLDrives().get(0);
                    if (ccodeArray != null) {
                        final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
                        if (ccodeAdapter != null) {
                            // The gap note is joined with an HTML line break because help text is
                            // rendered as markup.
                            if (ccodeAdapter.supports(325)) {
                                if ("True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) {
                                    setHelpText(
                                            MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
                                                    + "<br />" + MaxviewUtil.getMsgNls()
                                                    .getString("arrayContainsGapInformationMessage"));
                                }
                            }
                        }

                    }

                }

                // On the first page, a firmware update for disks or enclosures always warns.
                if (currentPageIndex == 0 && optId.equalsIgnoreCase("fwUpdate")
                        && ("pdisks".equals(node.getType()) || "Enclosure".equals(node.getType()))) {
                    setWarningIcon(true);
                }
                // Final image choice from warningIcon after all the checks above.
                if (isWarningIcon()) {
                    setHelpImageURL("../resource/images/warning-icon.png");
                } else {
                    setHelpImageURL("");
                }

                // Both beans are only used by the systemManageConfig branches below, and only
                // there must they be present.
                final SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
                        .getBackingBean("selectManageConfigTypeBean");
                final ManageSystemSelectBean manageSystemSelectBean = (ManageSystemSelectBean) BackingBean
                        .getBackingBean("manageSystemSelectBean");

                // Smart controllers use the "-Smart-" help id family, and the first match in this
                // chain decides the context help. Example: optId "fwUpdate", node "host", device
                // type "Disk Drive" gives "fwUpdate-Smart-1".
                if (isSmartArrayController()) {

                    if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        // Host-level firmware updates go through setContextHelpURL, while
                        // node-level ones further down use setContextHelpURLForSmart.
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && "Enclosure".contains(selectDeviceTypeBean.getDeviceType())) {
                        // The device type is matched by containment, so any substring of
                        // "Enclosure", such as "Encl", also selects this help id.
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-Enclosure-0"));

                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && "Backplane".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-Backplane-0"));

                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(node.getType())) {
                        // A firmware update started directly on a device node picks its help id
                        // from the node type rather than from the device type bean.
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Enclosure-0"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Backplane".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Backplane-0"));
                    } else if (optId.equals("assignSp") && "Array".equalsIgnoreCase(node.getType())) {

                        final CreationModeList assignCreationModeList = selectSpareTypeBean
                                .getSelectedAssignSpareOperation();
                        final CreationModeList unassignCreationModeList = selectSpareTypeBean
                                .getSelectedUnassignSpareOperation();

                        // A selected assign operation wins over an un-assign one; the page number
                        // in the id is the navigation id plus one. Example: navigation id 1 with
                        // "Dedicated" gives "assignSp-Smart-2".
                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                // The "+ 1" is evaluated in parentheses, so the id is added
                                // numerically before being appended to the text.
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-"
                                        + (selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(
                                        "autoReplaceAssignSp-Smart-" + (selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null
                                && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(
                                    helpBean.getHelpId("unassignSp-Smart-" + (selectedListIndex.getId() + 1)));
                        }
                    } else if (optId.equals("assignSp") && "pdisks".equalsIgnoreCase(node.getType())) {

                        final CreationModeList assignCreationModeList = selectSpareTypeBean
                                .getSelectedAssignSpareOperation();
                        final CreationModeList unassignCreationModeList = selectSpareTypeBean
                                .getSelectedUnassignSpareOperation();

                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-"
                                        + (selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(
                                        "autoReplaceAssignSp-Smart-" + (selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null
                                && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(
                                    helpBean.getHelpId("unassignSp-Smart-" + (selectedListIndex.getId() + 1)));
                        }
                    } else if (optId.equals("createmaxcache") && "Controller".equalsIgnoreCase(node.getType())) {
                        helpBean.setContextHelpURLForSmart(
                                helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));

                    } else if (optId.equals("systemManageConfig") && "enter".equals(node.getType())) {
                        // Import and export are recognized by comparing with localized labels, so
                        // the comparison follows the active language.
                        if (selectManageConfigTypeBean.getSelectedType().getType()
                                .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("importSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ImportSystemDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType()
                                .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ExportSystemDialog"));
                        }
                    } else if (optId.equals("systemManageConfig") && "host".equals(node.getType())) {
                        if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Save Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("SaveConfDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Restore Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("RestoreConfDialog"));
                        }
                    } else if (optId.equals("ctrlConfig") && "Controller".equalsIgnoreCase(node.getType())) {

                        // Each null level falls back to the generic clear-configuration help, so a
                        // missing selection still yields a help id.
                        final OperationTypeList operationTypeList = selectManageConfigTypeBean.getSelectedType();
                        if (operationTypeList != null) {
                            final String selectedType = operationTypeList.getType();
                            if (selectedType != null) {
                                if (selectedType.equalsIgnoreCase("Clear maxCrypto")) {
                                    helpBean.setContextHelpURLForSmart(
                                            helpBean.getHelpId("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto"));
                                } else {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                                }
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                            }

                        } else {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));

                        }
                    } else if (optId.equals("moveVD") && "vdisks".equalsIgnoreCase(node.getType())) {
                        // Unlike spare assignment, moving a logical device uses the navigation id
                        // without an offset.
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
                    } else if (optId.equals("createVD") && currentPageIndex != 0) {
                        // Skipped on page 0; from a Controller the help id depends on whether the
                        // chosen type is the localized existing-array label.
                        if ("Controller".equalsIgnoreCase(node.getType())) {
                            if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-2"));
                            }
                        } else if (node.getType().equalsIgnoreCase("Array")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
                        }
                    } else if (optId.equals("modifyArray")) {
                        // Action index 0 and 2 share the add-drive help and 3 uses the change-type
                        // help; any other index leaves the help URL unchanged.
                        if (modifyArrayActionTypeBean != null) {
                            if (modifyArrayActionTypeBean.getSelectedAction() != null) {
                                if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == (0)) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                                } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == (3)) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("changeDriveType-Smart-1"));

                                } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == (2)) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                                }
                            }
                        }
                    } else if (optId.equals("expandVD") && "vdisks".equalsIgnoreCase(node.getType())) {

                        // Expand keeps the operation id, while any other selected type uses the
                        // migrate help id with the same navigation id.
                        if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
                        } else {
                            helpBean.setContextHelpURLForSmart(
                                    helpBean.getHelpId("migrateVD-Smart-" + selectedListIndex.getId()));
                        }
                    } else {
                        // Default for smart controllers: operation id, "-Smart-", then the
                        // navigation id.
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
                    }

                } else {

                    // Controllers outside the smart family use plain "<optId>-<n>" ids, with the
                    // same device-type rules as above.
                    if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && "Enclosure / Expander".contains(selectDeviceTypeBean.getDeviceType())) {
                        // Containment again: any substring of "Enclosure / Expander" selects the
                        // "-0" help id.
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));

                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(node.getType())) {
                        // A host-level firmware update with any other device type also falls back
                        // to "-0".
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));
                    } else {
                        // Default: operation id and navigation id, for example "initPD-1".
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-" + selectedListIndex.getId()));
                    }
                }

                // Import System(s) is matched here by its literal English label; on page 2 the
                // help depends on whether the system selection is disabled.
                if (optId.equalsIgnoreCase("systemManageConfig") && selectManageConfigTypeBean.getSelectedType()
                        .getType().equalsIgnoreCase("Import System(s)")) {
                    // A disabled system selection shows the import info message with the warning
                    // icon.
                    if (currentPageIndex == 2 && manageSystemSelectBean.isSystemDisabled()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("importSystemInfoMessage"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");

                    } else if (currentPageIndex == 2 && !manageSystemSelectBean.isSystemDisabled()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                        setWarningIcon(false);
                    }
                }

            } // sync block.
        } catch (final IndexOutOfBoundsException exception) {
            // The exception text is logged, and the method returns false so onBack can trace the
            // failed step.
            if (getLogger() != null) {
                getLogger().error("Null ponter exception occured", exception.getMessage());
                helpText = "";
            }
            // currentPageIndex may already have been decremented when the exception is thrown, so
            // the index can differ from the page still shown.
            return false;
        }
        // Reached after a completed step, including one the operation handled internally.
        return true;
    }

    @Override
    public boolean cancel() {

        // Without an operation there is nothing to cancel, and the method reports success.
        if (currentOperation != null) {
            // When the operation returns false, the managed bean named wizardBean is set to null
            // in the EL context, so the next reference to it resolves to a new instance.
            if (!currentOperation.cancel()) {
                // Without a FacesContext the binding cannot be removed, and the method returns
                // false.
                FacesContext fc = FacesContext.getCurrentInstance();
                if (fc == null) {
                    if (getLogger() != null)
                        getLogger().error("faces context object is null.");
                    return false;
                }
                // drop the wizard bean from the faces context
                fc.getApplication()
                        .createValueBinding("#{wizardBean}")
                        .setValue(fc, null);
            }
        }
        // Also returned when the operation's cancel itself succeeded.
        return true;
    }

    public void clearHelpText() {
        // Used at the start of back and next so every step recomputes the help from scratch.
        this.helpText = "";
    }

    public void currentOpt(ActionEvent evt) {

        // A null event only logs; no operation id is set and init is not called.
        if (evt == null) {

            if (getLogger() != null)
                getLogger().info("evt is null, returning");

            return;
        }
        Object o = evt.getSource();
        if (o == null) {
            if (getLogger() != null)
                getLogger().error("source object is null.");
            return;
        }
        // The event source must be a PrimeFaces CommandLink; its component id is the operation id.
        String id = ((CommandLink) o).getId();
        if (id == null) {

            if (getLogger() != null)
                getLogger().error("id object is null.");
            return;
        }
        // A "simplified-" prefix is removed case-insensitively with a regex replace. Example:
        // "Simplified-createVD" becomes "createVD", which must then be a key of operations.
        String operationIDModified = id;
        // Only the prefix with a hyphen is stripped; an id containing "simplified" in any other
        // form is passed on unchanged.
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            operationIDModified = operationIDModified.replaceAll("(?i)" + "simplified-", "");
            optId = operationIDModified;
        } else {
            optId = id;
        }

        // The wizard is marked open before init, so it counts as open even if init fails and logs.
        setWizardOpened(true);
        // init creates the operation object and the first page state from the operation id just
        // set.
        init();

    }

    @Override
    public boolean finish() {

        try {
            // The current page is validated first; validate also sets the warning icon, so a
            // failed check leaves the warning shown.
            if (!validate(currentPageIndex)) {
                // validation failed
                state = 2;
                return false;

            }
            else {
                // wizard finished
                state = 4;
                // State 4 is set before the operation finishes, so if finish throws
                // IllegalStateException the bean stays in 4 and the AJAX close handler treats the
                // operation as still in progress.
                boolean ret = currentOperation.finish();
                // A false result removes the wizardBean binding as in cancel; the method then
                // still sets state 1 and returns true, provided a FacesContext exists.
                if (!ret) {
                    FacesContext fc = FacesContext.getCurrentInstance();
                    if (fc == null) {
                        if (getLogger() != null)
                            getLogger().error("faces context object is null.");
                        return false;
                    }
                    fc.getApplication()
                            .createValueBinding("#{wizardBean}")
                            .setValue(fc, null);
                }
            }

        } catch (IllegalStateException e) {
            // The catch leaves state at 4 and only clears the warning icon and image.
            if (getLogger() != null)
                getLogger().error("id object is null.", e.getMessage());
            // Assigned directly, bypassing setWarningIcon and its trace.
            warningIcon = false;
            setHelpImageURL("");

            return false;
        }

        // reset the state back to its initial value after a successful finish
        state = 1;
        // Any path that reaches here sets state back to 1.
        return true;
    }

    public List<WizBackingBean> getCurrentBackingBeans() {
        return this.currentBackingBeans;
    }

    public IWizard getCurrentOperation() {
        return this.currentOperation;
    }

    public List<String> getCurrentOptPages() {
        return this.currentOptPages;
    }

    public List<String> getCurrentPageHelpText() {
        return currentPageHelpText;
    }

    public int getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getDeviceTypeLength() {
        return deviceTypeLength;
    }

    public String getDisplayPage() {
        return this.displayPage;
    }

    public boolean getFwUpdateWizard() {
        return this.fwUpdateWizard;
    }

    public String getHeaderImg() {
        return this.headerImg;
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public String getHelpImageURL() {
        return helpImageURL;

    }

    public String getHelpText() {
        return this.helpText;
    }

    public List getNavList() {
        return this.navList;
    }

    public TreeNode getNode() {
        return this.node;
    }

    public String getOptId() {

        return this.optId;
    }

    public com.bratavik.maxview.helper.WizNavigation getSelectedListIndex() {

        // With no selection yet a new placeholder entry is returned, disabled, labeled "Init" and
        // with id 0; it is not stored, so later calls build another one.
        if (selectedListIndex != null)
            return this.selectedListIndex;
        else
            return new com.bratavik.maxview.helper.WizNavigation(false, "Init", 0);
    }

    public TreeNode getSelectedNode() {
        return selectedNode;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public void handleClose(CloseEvent evt) {

        // A null close event is only traced, and the wizard is still cancelled and closed below.
        if (evt == null) {
            if (getLogger() != null)
                getLogger().trace("event is null");

        }
        // A failed cancel is only traced; closing proceeds either way.
        boolean ret = this.cancel();
        if (!ret) {
            if (getLogger() != null)
                getLogger().trace("return value is false");
        }

        // close the wizard

        setWizardOpened(false);

        // signal event processor to refresh the GUI
        RaidEvent fakeRedfishAlertMessage = new ClientRaidEvent("",
                1,
                "ALERT_EVENT_NO_SHOW_DIALOG_CLOSE", null,
                "Refresh the GUI on close using handleClose() of the dialog/wizard", -1, false,
                "", "",
                MaxviewUtil.getMsgNls().getString("na"));

        // The posted client event asks the event processor to refresh the GUI, and its alert text
        // marks it as not shown in a dialog.
        RedfishEventProcessor.getInstance().addToEventCollection(fakeRedfishAlertMessage);
        // Cleared after the refresh event is queued.
        setSelectedNode(null);
    }

    @Override
    public boolean handleListSelection() {

        // Both beans are only needed for the restore and import special case below.
        SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
                .getBackingBean("selectManageConfigTypeBean");
        SelectConfigFileBean selectConfigFileBean = (SelectConfigFileBean) BackingBean
                .getBackingBean("selectConfigFileBean");

        // The id of the clicked navigation entry selects the page backing bean whose visited flag
        // decides whether the jump is allowed.
        int selectedListId = selectedListIndex.getId();
        // Only pages already visited can be selected; other clicks are refused.
        boolean ret = validateListSelection(selectedListId);
        if (ret) {
            if (selectConfigFileBean != null &&
                    selectManageConfigTypeBean != null) {
                // The null check comes first and the empty-type check second, so getType is only
                // compared when a type exists.
                if ((selectManageConfigTypeBean.getSelectedType() != null) &&
                        (selectManageConfigTypeBean.getSelectedType().getType()
                                .length() > 0) &&
                        (selectManageConfigTypeBean.getSelectedType().getType()
                                .equalsIgnoreCase("Restore Configuration") ||
                        selectManageConfigTypeBean.getSelectedType().getType()
                        .equalsIgnoreCase("Import System(s)"))) {
                    // For restore and import the file name is reset before page 1 is validated
                    // again.
                    selectConfigFileBean.setConfigFileName("Unknown");
                    // A failed check of page 1 is only traced, and the list selection is still
                    // passed on to the operation.
                    if (!currentOperation.validate(1)) {
                        if (getLogger() != null) {
                            getLogger().trace("return value is false");
                        }
                    }
                }
                // continue on and call current operation

            }

            // The operation decides what the allowed jump does, and its result is returned.
            return currentOperation.handleListSelection();
        }
        else {

            // A refused click puts the highlight back on the entry of the page still shown.
            setSelectedListIndex((com.bratavik.maxview.helper.WizNavigation) getNavList()
                    .get(getCurrentPageIndex()));
        }
        // False tells onListSelection that the click was refused.
        return false;
    }

	@Override
	public void init() {
		// Resets the wizard-kind flags of the previous run; smartArrayController,
		// arraySpareManagementWizard, onExistingArray and exceedLimit are not reset here.
		fwUpdateWizard = false;
		saveConfig = false;
		restoreConfig = false;
		clearConfig = false;
		modifyArrayWizard = false;
		importSystem = false;
		exportSystem = false;
		try {
			// Clearing the event code list map may throw UnsupportedOperationException, which is
			// only logged so the wizard still opens.
			GUIDataModel.getInstance().clearEventCodeListMap();
		} catch (UnsupportedOperationException e) {
			if (getLogger() != null) {
				getLogger().error("Exception occured while clearing the event code list: " + e);
			}
		}
		try {
			// The help area starts collapsed for the first page.
			setExpandHelpTextArea(false);
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
					.getBackingBean("selectOperationTypeBean");
			SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
					.getBackingBean("selectManageConfigTypeBean");
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean.getBackingBean("selectSpareTypeBean");
			// A tree node must be selected, because its type is read below and
			// NullPointerException is not among the caught exceptions.
			node = treeBean.getSelectedNode();
			// selectedNode records the same node so the close handlers can clear it.
			setSelectedNode(treeBean.getSelectedNode());
			if (getLogger() != null) {
				// The log line names the node type and the operation id for tracing.
				getLogger().info("Selected node type during the operation is " + node.getType() + " and for operation ID is " + optId);
			}
			// The operation id must be a key of operations; the class must implement IWizard and
			// have an accessible no-argument constructor, or the caught reflective exceptions are
			// logged and the rest of init is skipped.
			@SuppressWarnings("unchecked")
			Class<IWizard> iWizardInterface = (Class<IWizard>) Class.forName(operations.get(optId));
			// getDeclaredConstructor also finds a non-public constructor, but newInstance then
			// fails with IllegalAccessException unless it is accessible.
			Constructor<IWizard> constructor = iWizardInterface.getDeclaredConstructor();
			// A new operation object is created on every init, so state from a previous wizard run
			// is not reused.
			currentOperation = constructor.newInstance();
			// For Array nodes the array is kept for later warnings and the existing-array flag is
			// set before the operation initializes.
			if (node.getType().equals("Array")) {
				ccodeArray = (CcodeArray) ((MaxViewNode)node.getData()).getRaidObject();
				setOnExistingArray(true);
			}
			// The operation's init runs before navList and the help texts are read, so the page
			// lists it depends on must be ready by the time it returns.
			currentOperation.init();
			// The header device name and icon are assigned after the operation's init.
			assignDeviceLogo(optId);
			// manageConfig is recomputed on every init, unlike fwUpdateWizard and clearConfig,
			// which are only set to true here.
			if (optId.equals("systemManageConfig")) {
				setManageConfig(true);
			} else {
				setManageConfig(false);
			}
			// The full firmware-update wizard is only flagged when it starts from the host node.
			if (node.getType().equals("host") && optId.equals("fwUpdate")) {
				setFwUpdateWizard(true);
			}
			// Clearing the configuration from a Controller sets clearConfig, which later keeps the
			// warning icon on in next.
			if (node.getType().equals("Controller") && optId.equals("ctrlConfig")) {
				setClearConfig(true);

			}
			// The first navigation entry is highlighted; navList must hold at least one entry or
			// IndexOutOfBoundsException propagates, since it is not caught here.
			selectedListIndex = (com.bratavik.maxview.helper.WizNavigation) navList.get(0);
			// The help image starts hidden for the first page.
			setShowHelpImageURL(false);
			HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
			// For smart controllers every host-level firmware update starts at help id
			// "fwUpdate-Smart-0", whatever device type is selected.
			if (isSmartArrayController()) {
				EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& "Enclosure".contains(selectDeviceTypeBean.getDeviceType())) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& "Backplane".contains(selectDeviceTypeBean.getDeviceType())) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-4"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-7"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Enclosure-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Backplane".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Backplane-0"));
				} else if (optId.equals("assignSp") && ("Array".equalsIgnoreCase(node.getType()) || "pdisks".equalsIgnoreCase(node.getType()))) {
					CreationModeList assignCreationModeList = selectSpareTypeBean.getSelectedAssignSpareOperation();
					CreationModeList unassignCreationModeList = selectSpareTypeBean.getSelectedUnassignSpareOperation();
					// The assign operation is checked before the un-assign one, so if both are
					// present the assign help wins.
					if (assignCreationModeList != null) {
						if ((assignCreationModeList.getType() != null) && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
						} else if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
							helpBean.setContextHelpURLForSmart(
									helpBean.getHelpId("autoReplaceAssignSp" + "-Smart-" + (selectedListIndex.getId() + 1)));
						}
					} else if (unassignCreationModeList != null) {
						if ((unassignCreationModeList.getType() != null) && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
							helpBean.setContextHelpURLForSmart(
									helpBean.getHelpId("unassignSp" + "-Smart-" + (selectedListIndex.getId() + 1)));
						}
					}
				} else if (optId.equals("createmaxcache") && "Controller".equalsIgnoreCase(node.getType())) {
					// Cache creation adds one to the navigation id for Controller, logical device
					// and Array nodes alike; on the first page id 0 gives
					// "createmaxcache-Smart-1".
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
				} else if (optId.equals("createmaxcache") && node.getType().equalsIgnoreCase("vdisks")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
				} else if (optId.equals("createmaxcache") && node.getType().equalsIgnoreCase("array")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
				} else if (optId.equals("systemManageConfig") && "host".equals(node.getType())) {
					// Save configuration on a host also records whether that host has software
					// RAID controllers.
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("SaveConfDialog"));
					// The raid object of the selected tree node must be a ManagedSystem; otherwise
					// both software RAID flags keep their previous values.
					Object raidObject = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
					if (raidObject instanceof ManagedSystem) {
						ManagedSystem managedSystem = (ManagedSystem) raidObject;
						RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
						Enumeration<?> adapters = raidSystem.enumerateChildren();
						// Counts child adapters that report support for feature 259. Example: 3
						// adapters with 2 supporting it give "at least one" true and "only" false.
						int softwareRaidCount = 0;
						containsAtleastOneSoftwareRaidController = false;
						while (adapters.hasMoreElements()) {
							Object object = adapters.nextElement();
							if (object instanceof CcodeAdapter) {
								CcodeAdapter ccodeAdapter = (CcodeAdapter) object;
								if (ccodeAdapter.supports(259)) {
									softwareRaidCount = Math.addExact(softwareRaidCount, 1);
									containsAtleastOneSoftwareRaidController = true;
								}
							}
						}
						// "Only" holds when the count equals getAdapterCount, which includes a
						// system where both are zero.
						containsOnlySoftwareRaidController = false;
						if (softwareRaidCount == raidSystem.getAdapterCount()) {
							containsOnlySoftwareRaidController = true;
						}
					}
				} else if (optId.equals("systemManageConfig") && "enter".equals(node.getType())) {
					// Import and export from the enterprise node share one help id here.
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ImportSystemDialog"));
				} else if (optId.equals("ctrlConfig") && "Controller".equalsIgnoreCase(node.getType())) {
					// The maxCrypto case compares against a localized label here, and the other
					// cases fall back to the clear-configuration help.
					OperationTypeList operationTypeList = selectManageConfigTypeBean.getSelectedType();
					if (operationTypeList != null) {
						String selectedType = operationTypeList.getType();
						if (selectedType != null) {
							if (selectedType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
								helpBean.setContextHelpURLForSmart(helpBean.getHelpId("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto"));
							} else {
								helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
							}
						} else {
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
						}
					} else {
						helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
					}
				} else if (optId.equals("moveVD") && "vdisks".equalsIgnoreCase(node.getType())) {
					// Moving a logical device uses the navigation id directly, without adding one.
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
				} else if (optId.equals("expandVD") && "vdisks".equalsIgnoreCase(node.getType())) {
					// The selected operation type decides between expand help and migrate help.
					if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
						helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
					} else {
						helpBean.setContextHelpURLForSmart(helpBean.getHelpId("migrateVD" + "-Smart-" + selectedListIndex.getId()));
					}
				} else if (optId.equals("createVD") && enterPriseTreeBean.getSelectedNode().getType().equalsIgnoreCase("Array")) {
					// Creating from an Array node always starts at help page 1.
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
				} else if (optId.equals("modifyArray") && enterPriseTreeBean.getSelectedNode().getType().equalsIgnoreCase("Array")) {
					// The modify-array help depends on whether the array's adapter supports
					// feature 259; a raid object of another type sets no help id.
					Object object = ((MaxViewNode)node.getData()).getRaidObject();
					if (object instanceof CcodeArray) {
						ccodeArray = (CcodeArray) object;
						// ccodeArray is overwritten here with the node's array, the same object as
						// taken earlier for Array nodes.
						if (ccodeArray.getAdapter().supports(259)) {
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId("falconModifyArray" + "-Smart-1"));
						} else {
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
						}
					}
				} else {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
				}
			} else {
				// Non-smart controllers: a host-level firmware update starts at "fwUpdate-0", and
				// anything else uses "<optId>-<navigation id>".
				if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));
				} else {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-" + selectedListIndex.getId()));
				}
			}
			// warningIcon is not reset by init, so the image reflects the flag as it was left
			// before this call.
			if (isWarningIcon()) {
				setHelpImageURL("../resource/images/warning-icon.png");
			} else {
				setHelpImageURL("");
			}
			// The first default help text is shown; the help text list must hold at least one
			// entry.
			setHelpText(getCurrentPageHelpText().get(0));
		} catch (IllegalAccessException | InstantiationException | ClassNotFoundException | NoSuchMethodException | SecurityException
				| IllegalArgumentException | InvocationTargetException e) {
			// Only the message is logged; the wizard keeps whatever state was set before the
			// failure.
			if (getLogger() != null) {
				getLogger().error("Exception Occured" + e.getMessage());
			}

		}
	}

	/**
	 * Read by back and next to skip the default page help text.
	 */
	public boolean isArraySpareManagementWizard() {
		return arraySpareManagementWizard;
	}

	public boolean isClearConfig() {
		return clearConfig;
	}

	public boolean isDisableBack() {
		return disableBack;
	}

	public boolean isDisableFinish() {
		return disableFinish;
	}

	public boolean isDisableNext() {
		return disableNext;
	}

	public boolean isExceedLimit() {
		return exceedLimit;
	}

	public boolean isExpandHelpTextArea() {
		return expandHelpTextArea;
	}

	public boolean isExportSystem() {
		return exportSystem;
	}

	public boolean isImportSystem() {
		return importSystem;
	}

	public boolean isManageConfig() {
		return manageConfig;
	}

	public boolean isManageSystem() {
		return manageSystem;
	}

	public boolean isModifyArrayWizard() {
		return modifyArrayWizard;
	}

	public boolean isOnExistingArray() {
		return onExistingArray;
	}

	public boolean isRestoreConfig() {
		return restoreConfig;
	}

	public boolean isSaveConfig() {
		return saveConfig;
	}

	public boolean isShowHelpImageURL() {
		return showHelpImageURL;
	}

	/**
	 * Selects the smart help id family and the smart-only checks throughout the bean.
	 */
	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	/**
	 * True means the help image should show the warning icon; callers set helpImageURL to match.
	 */
	public boolean isWarningIcon() {
		return warningIcon;
	}

	public boolean isWizardOpened() {
		return wizardOpened;
	}

    /**
     * Moves the wizard to the next step and updates the navigation buttons,
     * the help text and the context help for the new step.
     */
    @Override
    public boolean next() {
        // Everything, including page advance, button flags and help state, happens under the
        // static lock shared by all instances.
        synchronized(LOCK) {
            setExpandHelpTextArea(false);
            // Page beans used by the branches below are fetched by their managed bean names; each
            // is dereferenced only in branches for its own operation.
            SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
            com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean selectOperationTypeBean = (com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean) BackingBean.getBackingBean("selectOperationTypeBean");
            SelectRaidMembersBean selectRaidMembersBean = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
            SelectArraysBean selectArraysBean = (SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
            SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean("selectDeviceBean");
            SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
            SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
            SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean.getBackingBean("selectArrayMembersBean");
            ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean.getBackingBean("modifyArrayActionTypeBean");
            com.bratavik.maxview.ldisk.migratevd.SelectNewRaidLevelBean selectNewRaidLevelBean = (com.bratavik.maxview.ldisk.migratevd.SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
            SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean.getBackingBean("selectMaxCacheRaidLevelBean");
            SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean.getBackingBean("selectMaxCacheRaidMembersBean");
            SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean.getBackingBean("selectMaxCachedLogicalBean");
            SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean("selectManageConfigTypeBean");
            SelectConfigFileBean selectConfigFileBean = (SelectConfigFileBean) BackingBean.getBackingBean("selectConfigFileBean");
            ManageSystemSelectBean manageSystemSelectBean = (ManageSystemSelectBean) BackingBean.getBackingBean("manageSystemSelectBean");
            SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean.getBackingBean("selectSpareTypeBean");
            SelectPhysicalDevicesBean selectPhysicalDevicesBean = (SelectPhysicalDevicesBean) BackingBean.getBackingBean("selectPhysicalDevicesBean");
            SelectPhysicalDeviceSpareBean selectPhysicalDeviceSpareBean = (SelectPhysicalDeviceSpareBean) BackingBean.getBackingBean("selectPhysicalDeviceSpareBean");
            SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean.getBackingBean("selectArraysSPBean");
            SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean.getBackingBean("setMaxCacheRaidAttributesBean");
            FWUpdateSummaryBean fwUpdateSummaryBean = (FWUpdateSummaryBean) BackingBean.getBackingBean("fwUpdateSummaryBean");
            // The help text starts empty, so only branches for the new page set it.
            this.clearHelpText();
            // This flag is never set to true in this method, so the default help text step below
            // only depends on the wizard kind.
            boolean physicalDeviceChunkHelpText = false;
            // The current page is validated before anything moves; on failure the method returns
            // false with the page unchanged and validate's warning shown.
            if (this.validate(this.currentPageIndex)) {
                ((WizNavigation) this.navList.get(this.currentPageIndex)).setShowImage(true);
                // The operation returns true when it advanced within its own sub-steps; otherwise
                // the wizard moves one page forward.
                if (!this.currentOperation.next()) {
                    // addExact only guards against integer overflow; the following navList.get
                    // throws IndexOutOfBoundsException if the index passes the last entry, and
                    // that is not caught here.
                    this.currentPageIndex = Math.addExact(this.currentPageIndex, 1);
                    this.selectedListIndex = (WizNavigation) this.navList.get(this.currentPageIndex);
                } else {
                    this.selectedListIndex = (WizNavigation) this.navList.get(this.currentPageIndex);
                }
                // Pages before the last, while no limit is exceeded, get per-operation button
                // rules; the last page or an exceeded limit gives Next off and Finish on. Example:
                // 5 pages, index 4 is the last, so Finish becomes enabled.
                if (this.currentPageIndex != this.getCurrentOptPages().size() - 1 && !this.exceedLimit) {
                    if (this.isSmartArrayController()) {
                        // Smart controller, new array, page 3: Next is enabled only once at least
                        // one drive is selected.
                        if (this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 3 && selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array")) {
                            if (selectRaidMembersBean.getSelectedDrives() != null && selectRaidMembersBean.getSelectedDrives().size() > 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            } else {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 1 && !selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array")) {
                            // Existing array, page 1: Next is enabled only once an array is
                            // selected.
                            if (selectArraysBean.getSelectedLDrives() != null && selectArraysBean.getSelectedLDrives().size() > 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            } else {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("moveVD") && this.currentPageIndex == 2 && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("To a new array")) {
                            // Moving to a new array disables Next on page 2, and moving to an
                            // existing array disables it on page 1; those pages enable it again
                            // themselves.
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        } else if (this.optId.equalsIgnoreCase("moveVD") && this.currentPageIndex == 1 && !selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("To a new array")) {
                            // Back stays enabled and Finish disabled, as on every page before the
                            // last.
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        } else if (this.optId.equalsIgnoreCase("modifyArray") && this.currentPageIndex == 2) {
                            // The node's raid object must be a CcodeArray here; it is the array
                            // being modified.
                            CcodeArray array = (CcodeArray) ((MaxViewNode) this.node.getData()).getRaidObject();
                            CreationModeList creationModeList = modifyArrayActionTypeBean.getSelectedAction();
                            // A missing action returns false after the page index has already
                            // advanced, and displayPage and the help are not updated for it.
                            if (creationModeList == null) {
                                if (WizardBean.getLogger() != null) {
                                    WizardBean.getLogger().info("creationModeList is null");
                                }
                                return false;
                            }
                            // Heal Array disables Next when the array has any physical devices and
                            // enables it when it has none.
                            if (creationModeList.getType().equalsIgnoreCase("Heal Array")) {
                                if (array.getPhysicalDeviceCollection(null).size() > 0) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (creationModeList.getType().equalsIgnoreCase("Remove Drive(s)")) {
                                // Remove Drive(s) disables Next when every member is selected.
                                // Example: 4 members with 4 selected disables Next, 3 selected
                                // enables it.
                                if (array.getPhysicalDeviceCollection(null).size() == selectArrayMembersBean.getSelectedDrives().size()) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (creationModeList.getType().equalsIgnoreCase("Change Drive Type")) {
                                // Change Drive Type disables Next until exactly as many drives are
                                // selected as the array has members.
                                if (array.getPhysicalDeviceCollection(null).size() != selectArrayMembersBean.getSelectedDrives().size()) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (creationModeList.getType().equalsIgnoreCase("Move Drive(s)")) {
                                // Move Drive(s) counts the selected drives whose state equals
                                // 0x89, or whose configuration type is "Data" and state equals
                                // 0xFF.
                                long selectedOptimalDriveCount = 0;
                                for (CcodeHardDrive eachHarddrive : selectArrayMembersBean.getSelectedDrives()) {
                                    // The continue skips every drive that matches neither test, so
                                    // only matching drives reach the increment.
                                    if (eachHarddrive.getState() != 0x89L && (!eachHarddrive.getDriveConfigurationType().equalsIgnoreCase("Data") || eachHarddrive.getState() != 0xFFL)) continue;
                                    ++selectedOptimalDriveCount;
                                }
                                // When the count equals the member count Next is disabled, and
                                // otherwise it is enabled.
                                if (selectedOptimalDriveCount == (long) array.getPhysicalDeviceCollection(null).size()) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (array.getPhysicalDeviceCollection(null).size() == selectArrayMembersBean.getSelectedDrives().size()) {
                                // Any other action uses the Remove Drive(s) rule: selecting every
                                // member disables Next.
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            } else {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("expandVD") && this.currentPageIndex == 2) {
                            // The node's raid object must be a CcodeLogicalDrive.
                            CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
                            if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Migrate")) {
                                // Migrating to the RAID level the drive already has disables Next;
                                // any other level enables it.
                                if (selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == logicalDrive.getRaidLevel()) {
                                    this.setDisableNext(true);
                                    this.setDisableBack(false);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableNext(false);
                                    this.setDisableBack(false);
                                    this.setDisableFinish(true);
                                }
                            }
                        } else if (this.optId.equalsIgnoreCase("systemManageConfig")) {
                            // Page 1 needs a chosen file: the placeholder name "No file selected"
                            // keeps Next disabled, and Back is left as it was.
                            if (this.currentPageIndex == 1) {
                                // getConfigFileName must not return null, because equalsIgnoreCase
                                // is called on it.
                                if (selectConfigFileBean.getConfigFileName().equalsIgnoreCase("No file selected")) {
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (this.currentPageIndex == 2) {
                                // Page 2 starts with Next disabled; the later checks decide
                                // whether a page enables it.
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("initPD")) {
                            // Initializing physical devices from a Controller, page 1: Next is
                            // enabled only when the selection list is not empty.
                            if ("Controller".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 1) {
                                if (selectPhysicalDevicesBean.getSelectedPhysicalDeviceList().isEmpty()) {
                                    this.setDisableNext(true);
                                } else {
                                    this.setDisableNext(false);
                                }
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("assignSp") && this.currentPageIndex == 1) {
                            // Spare assignment on an Array, page 1: rules for assign and un-assign
                            // are applied in turn, so un-assign has the last word when both apply.
                            if ("Array".equals(this.node.getType())) {
                                CcodeArray array = (CcodeArray) ((MaxViewNode) this.node.getData()).getRaidObject();
                                CreationModeList selectedAssignSpareOperation = selectSpareTypeBean.getSelectedAssignSpareOperation();
                                // The assign rules run only with an assign operation selected;
                                // "Dedicated" and "Auto Replace" are the handled types.
                                if (selectSpareTypeBean.isAssignSpare() && selectedAssignSpareOperation != null) {
                                    String spareType = selectedAssignSpareOperation.getType();
                                    // getType must not be null here, because equalsIgnoreCase is
                                    // called on it directly.
                                    if (spareType.equalsIgnoreCase("Dedicated") || spareType.equalsIgnoreCase("Auto Replace")) {
                                        // When the array already has spares, switching to a
                                        // different rebuild mode enables Next.
                                        if (array.getAssignedSpareCount() > 0) {
                                            // The rebuild mode is compared with the spare type by
                                            // case-sensitive equals.
                                            if (!array.getSpareRebuildMode().equals(spareType)) {
                                                this.setDisableBack(false);
                                                this.setDisableNext(false);
                                                this.setDisableFinish(true);
                                            } else if (!((CcodeAdapter) array.getAdapter()).isSpareActivationMode() || selectPhysicalDeviceSpareBean.getSelectedDrives().size() <= array.getAssignedSpareCount() - array.getPredictiveSpareDriveCount()) {
                                                // Same mode: Next stays disabled unless the adapter
                                                // is in spare activation mode and more drives are
                                                // selected than the non-predictive spares. Example:
                                                // 3 assigned and 1 predictive allow Next from 3
                                                // drives, while 2 keep it disabled.
                                                this.setDisableBack(false);
                                                this.setDisableNext(true);
                                                this.setDisableFinish(true);
                                            } else {
                                                this.setDisableBack(false);
                                                this.setDisableNext(false);
                                                this.setDisableFinish(true);
                                            }
                                        } else if (selectPhysicalDeviceSpareBean.getSelectedDrives().size() == 0) {
                                            // Without existing spares at least one selected drive
                                            // is needed for Next.
                                            this.setDisableBack(false);
                                            this.setDisableNext(true);
                                            this.setDisableFinish(true);
                                        } else {
                                            this.setDisableBack(false);
                                            this.setDisableNext(false);
                                            this.setDisableFinish(true);
                                        }
                                    }
                                }
                                // Un-assign is only considered when its option is shown and
                                // "Un-Assign" is selected; it then needs at least one drive.
                                CreationModeList selectedUnassignSpareOperation = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                                // The literal comes first in equalsIgnoreCase, so a null type
                                // simply fails the test.
                                if (selectSpareTypeBean.isShowUnassignSpare() && selectedUnassignSpareOperation != null && "Un-Assign".equalsIgnoreCase(selectedUnassignSpareOperation.getType())) {
                                    if (selectPhysicalDeviceSpareBean.getSelectedDrives().size() == 0) {
                                        this.setDisableBack(false);
                                        this.setDisableNext(true);
                                        this.setDisableFinish(true);
                                    } else {
                                        this.setDisableBack(false);
                                        this.setDisableNext(false);
                                        this.setDisableFinish(true);
                                    }
                                }
                            }
                            // From a disk group node at least one array must be chosen to enable
                            // Next.
                            if ("pdisks".equals(this.node.getType())) {
                                if (selectArraysSPBean.getSelectedArrays() != null && selectArraysSPBean.getSelectedArrays().size() > 0) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                }
                            }
                        } else if (this.optId.equalsIgnoreCase("ctrlConfig") && this.currentPageIndex == 1) {
                            // A missing type keeps Next enabled; NVMe slot add or remove, matched
                            // against localized labels, disables Next on this page.
                            if (selectManageConfigTypeBean.getSelectedType() == null || selectManageConfigTypeBean.getSelectedType().getType() == null) {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            } else {
                                String operationType = selectManageConfigTypeBean.getSelectedType().getType();
                                // Both labels come from the message bundle, so the comparison
                                // follows the active language.
                                if (operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd")) || operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            }
                        } else {
                            // Every other smart-controller page before the last: Back and Next
                            // enabled, Finish disabled.
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        }
                    } else if (this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 2) {
                        // Non-smart logical device creation, page 2: Next is enabled only with
                        // selected drives.
                        if (selectRaidMembersBean.getSelectedDrives() != null && selectRaidMembersBean.getSelectedDrives().size() > 0) {
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        }
                    } else {
                        // Default for non-smart controllers on pages before the last.
                        this.setDisableBack(false);
                        this.setDisableNext(false);
                        this.setDisableFinish(true);
                    }
                    // Firmware update from a host or enterprise node, page 1: Next needs at least
                    // one selected device; this applies to smart and non-smart controllers.
                    if (this.optId.equalsIgnoreCase("fwUpdate") && ("host".equals(this.node.getType()) || "enter".equals(this.node.getType())) && this.currentPageIndex == 1) {
                        if (selectDeviceBean.getDevicesSelected() != null && selectDeviceBean.getDevicesSelected().size() > 0) {
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        }
                    }
                } else {
                    // Last page or exceeded limit: only Finish can go on.
                    this.setDisableBack(false);
                    this.setDisableNext(true);
                    this.setDisableFinish(false);
                }
                // The cache-creation rules run after the generic ones and can only disable Next
                // further, except for the Array and logical device branches, which also enable it.
                if (this.optId.equalsIgnoreCase("createmaxcache")) {
                    // Controller node: page 1 needs member drives, page 2 on smart controllers
                    // needs a cached logical device, and page 3 needs either maximum size or a
                    // valid size entry.
                    if ("Controller".equals(this.node.getType())) {
                        if (this.currentPageIndex == 1) {
                            // getSelectedDrives must not return null, because size() is called on
                            // it.
                            if (selectMaxCacheRaidMembersBean.getSelectedDrives().size() == 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.currentPageIndex == 2 && this.isSmartArrayController()) {
                            // A zero count of selected logical devices keeps Next disabled.
                            if (selectMaxCachedLogicalBean.getSelectedLogicalDeviceCount() == 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.currentPageIndex == 3 && this.isSmartArrayController() && !setMaxCacheRaidAttributesBean.isMaxSize() && !setMaxCacheRaidAttributesBean.validateSizeTextbox()) {
                            // The size textbox is only validated when maximum size is not chosen.
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        }
                    }
                    // Array node, page 2: the logical device count alone decides Next.
                    if (this.currentPageIndex == 2 && "Array".equals(this.node.getType())) {
                        if (selectMaxCachedLogicalBean.getSelectedLogicalDeviceCount() == 0) {
                            this.setDisableNext(true);
                            this.setDisableBack(false);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableNext(false);
                            this.setDisableBack(false);
                            this.setDisableFinish(true);
                        }
                    }
                    // Array node, page 3: same size check as for a Controller node.
                    if (this.currentPageIndex == 3 && "Array".equals(this.node.getType()) && !setMaxCacheRaidAttributesBean.isMaxSize() && !setMaxCacheRaidAttributesBean.validateSizeTextbox()) {
                        this.setDisableBack(false);
                        this.setDisableNext(true);
                        this.setDisableFinish(true);
                    }
                    // Logical device node, page 2: the size page comes one step earlier than for
                    // the other node types.
                    if (this.currentPageIndex == 2 && "vdisks".equals(this.node.getType()) && !setMaxCacheRaidAttributesBean.isMaxSize() && !setMaxCacheRaidAttributesBean.validateSizeTextbox()) {
                        this.setDisableBack(false);
                        this.setDisableNext(true);
                        this.setDisableFinish(true);
                    }
                    // Logical device node, page 1: member drives decide Next.
                    if ("vdisks".equals(this.node.getType()) && this.currentPageIndex == 1) {
                        if (selectMaxCacheRaidMembersBean.getSelectedDrives().size() == 0) {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        }
                    }
                }
                // The new page is shown only after all button rules have run.
                this.displayPage = this.currentOptPages.get(this.currentPageIndex);
                // Modify-array and spare-management wizards are left to write their own help text.
                if (!this.isModifyArrayWizard() && !this.isArraySpareManagementWizard() && !physicalDeviceChunkHelpText) {
                    this.setHelpText(this.getCurrentPageHelpText().get(this.currentPageIndex));
                }
                // Spare assignment keeps whatever warning validate set; other operations recompute
                // it in the three steps below.
                if (!this.optId.equalsIgnoreCase("assignSp")) {
                    // Outside a restore the warning is cleared first.
                    if (!this.restoreConfig) {
                        this.setWarningIcon(false);
                    }
                    // Clearing a configuration always turns the warning on.
                    if (this.clearConfig) {
                        this.setWarningIcon(true);
                    }
                    // The warning is cleared again unless an import or ctrlConfig is running or
                    // the help text is one of the two restore summary texts. Trace: ctrlConfig
                    // with clearConfig true is cleared above, set again, then kept.
                    if (!this.importSystem && !this.optId.equalsIgnoreCase("ctrlConfig") && !this.helpText.equals(MaxviewUtil.getMsgNls().getString("restoreCofigFalconStepFirstSummaryHelpText")) && !this.helpText.equals(MaxviewUtil.getMsgNls().getString("restoreCofigFalconStepFirstWithoutRebootSummaryHelpText"))) {
                        this.setWarningIcon(false);
                    }
                }
                // Smart logical device creation adds warnings for the summary page (5), the
                // existing-array RAID page (3) and the size page (4).
                if (this.optId.equalsIgnoreCase("createVD") && this.isSmartArrayController()) {
                    com.bratavik.maxview.controller.createvd.SelectRaidLevelBean selectRaidLevelBean = (com.bratavik.maxview.controller.createvd.SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
                    // Page 5 is the summary page; the RAID 5 warning needs the level to be 5 and a
                    // large member count.
                    if (this.currentPageIndex == 5) {
                        if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 5) {
                            // && binds tighter than ||: either a new array with more than 14
                            // selected drives, or an existing array with more than 14 members and
                            // no assigned spares. Example: a new array with 16 drives warns.
                            if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && selectRaidMembersBean.getSelectedDrives().size() > 14 || !selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && selectArraysBean.getSelectedLDrives().get(0).getPhysicalDeviceCollection(null).size() > 14 && selectArraysBean.getSelectedLDrives().get(0).getAssignedSpareCount() == 0) {
                                // Mixed-mode drives append the connector warning and expand the
                                // help area to fit both texts.
                                if (selectRaidMembersBean.isSelectedDriveInMixedMode()) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + " " + MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning"));
                                    this.setExpandHelpTextArea(true);
                                } else {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning"));
                                }
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                            } else if (selectRaidMembersBean.isSelectedDriveInMixedMode()) {
                                // Mixed mode without the RAID 5 case still warns, followed by the
                                // summary help.
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " " + MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                            } else {
                                this.setWarningIcon(false);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                            }
                        } else if (selectRaidMembersBean.isSelectedDriveInMixedMode()) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " " + MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                        } else {
                            this.setWarningIcon(false);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                        }
                    }
                    // On an existing array, page 3 warns for RAID 5 with more than 14 members and
                    // no spares, using the array captured by init.
                    if (this.onExistingArray && this.currentPageIndex == 3) {
                        // ccodeArray is null-checked because only init and the modify-array branch
                        // fill it.
                        if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 5 && this.ccodeArray != null && this.ccodeArray.getPhysicalDeviceCollection(null).size() > 14 && this.ccodeArray.getAssignedSpareCount() == 0) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        } else {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                        }
                    }
                    // New array, page 4: the size-optimization note replaces the help.
                    if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && this.currentPageIndex == 4) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                    }
                    // Existing array, page 4: the note is extended with the gap message when the
                    // adapter supports feature 0x145 and the array reports gaps.
                    if (!selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && this.currentPageIndex == 4) {
                        // get(0) throws IndexOutOfBoundsException when no array is selected, and
                        // next does not catch it.
                        CcodeArray ccodeArray = selectArraysBean.getSelectedLDrives().get(0);
                        if (ccodeArray != null) {
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
                            // The "True" literal comes first, so a null gap flag simply fails the
                            // test.
                            if (ccodeAdapter != null && ccodeAdapter.supports(0x145) && "True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) {
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning") + "<br />" + MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
                            }
                        }
                    }
                }
                // Modify-array action 1 on page 2 of a smart controller warns when the controller
                // uses SED encryption and the array mixes SED and non-SED drives without a
                // matching member type.
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 2 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1 && this.isSmartArrayController()) {
                    CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) this.getNode().getData()).getRaidObject();
                    // The adapter cast assumes getAdapter returns a CcodeAdapter.
                    if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption() && ccodeArray.isConfiguredMixedSEDTypeOrNonSED() && !ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Action 3 on page 2 warns when an SED-encrypted array is given a drive type whose
                // interface label does not contain "SED".
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 2 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3 && this.isSmartArrayController()) {
                    CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) this.getNode().getData()).getRaidObject();
                    // containsIgnoreCase decides whether the selected interface type counts as
                    // SED.
                    if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption() && ccodeArray.isSedBasedEncryptedArray() && !MaxviewUtil.containsIgnoreCase("SED", selectArrayMembersBean.getSelectedInterfaceType())) {
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                        this.setWarningIcon(true);
                    }
                }
                // The Remove Drive(s) summary on page 3 shows the bold label and summary help with
                // the icon flag off.
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 3 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 2) {
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                    this.setWarningIcon(false);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                // Summary page for actions 0, 1 and 3: the index is turned into the label shown in
                // bold before the message.
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 3 && modifyArrayActionTypeBean.getSelectedAction() != null && (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3 || modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1 || modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0)) {
                    String operation = null;
                    // The switch maps 0 to "Add Drive(s)", 1 to "Move Drive(s)" and 3 to "Change
                    // Drive Type".
                    switch (modifyArrayActionTypeBean.getSelectedAction().getIndex()) {
                        case 0: {
                            operation = "Add Drive(s)";
                            break;
                        }
                        case 1: {
                            operation = "Move Drive(s)";
                            break;
                        }
                        case 3: {
                            operation = "Change Drive Type";
                            break;
                        }
                        default: {
                            operation = "";
                        }
                    }
                    // Only adding drives can trigger the RAID 5 warning on this page.
                    boolean addDriveraid5MultipleDriveFailureWarning = false;
                    if (modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0) {
                        CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) this.getNode().getData()).getRaidObject();
                        // Adding more than 14 drives to an array that holds a RAID 5 logical
                        // device sets the flag.
                        if (selectArrayMembersBean.getSelectedDrives().size() > 14 && ccodeArray.hasRaid5Logical(ccodeArray)) {
                            addDriveraid5MultipleDriveFailureWarning = true;
                        }
                    }
                    // The helper composes the help text from the operation label, mixed
                    // capacities, predictive failure and the RAID 5 flag.
                    this.modifyArraySummaryPageWarningMessage(selectArrayMembersBean, operation, addDriveraid5MultipleDriveFailureWarning);
                }
                // Heal Array (action 4) on page 3 of a smart controller: the warning is always
                // shown, and the text adds notes for predictive failure, mixed capacities and
                // exceeded fault tolerance.
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 3 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 4 && this.isSmartArrayController()) {
                    boolean minimumFaultTolerantDriveCountExceeded = false;
                    // Fault tolerance counts as exceeded when more drives have failed than the
                    // smallest fault-tolerant drive count of the array's logical devices.
                    if (this.ccodeArray != null && this.ccodeArray.getFailedHardDriveCount() > this.ccodeArray.getMinimumFaultTolerantDriveCountOfAllLogicalDevice()) {
                        minimumFaultTolerantDriveCountExceeded = true;
                    }
                    boolean mixedCapacityDrivesSelected = false;
                    // The first drive's size becomes the reference, and any later drive with
                    // another size marks mixed capacity. Example: 500, 500, 1000 sets the flag.
                    int physicalDriveSize = 0;
                    List<RaidMemberList> raidMemberLists = selectArrayMembersBean.getSelectedPDiskList();
                    for (RaidMemberList raidMemberList : raidMemberLists) {
                        CcodeHardDrive drive = (CcodeHardDrive) raidMemberList.getRaidObject();
                        // A reference of 0 means none has been taken yet, so a drive reporting
                        // size 0 does not become the reference.
                        if (physicalDriveSize == 0) {
                            physicalDriveSize = drive.getSize();
                        }
                        if (physicalDriveSize == drive.getSize()) continue;
                        mixedCapacityDrivesSelected = true;
                    }
                    // Marking the wizard as modify-array keeps back from overwriting this text
                    // with the default page help.
                    this.setModifyArrayWizard(true);
                    // The map entry "Predictive" is unboxed to a boolean, so the map must contain
                    // it.
                    boolean isPredictiveFailureDrive = selectArrayMembersBean.getDrivePredictiveFailureAndSEDDrive(this.ccodeArray).get("Predictive");
                    // The four branches differ only in which notes precede the summary help; each
                    // sets the warning icon.
                    if (isPredictiveFailureDrive && mixedCapacityDrivesSelected) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else if (isPredictiveFailureDrive) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else if (mixedCapacityDrivesSelected) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Moving a logical device to a new array, page 2: an SED-encrypted device moved to
                // drives whose interface type is not SED gets a warning.
                if (this.optId.equalsIgnoreCase("moveVD") && this.currentPageIndex == 2 && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("To a new array")) {
                    SelectSmartArrayMembersBean selectSmartArrayMembersBean = (SelectSmartArrayMembersBean) BackingBean.getBackingBean("selectSmartArrayMembersBean");
                    CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
                    // The members bean is null-checked because it is only looked up in this
                    // branch.
                    if (((CcodeAdapter) ccodeLogicalDrive.getAdapter()).isControllerSEDEncryption() && ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() && selectSmartArrayMembersBean != null && !MaxviewUtil.containsIgnoreCase("SED", selectSmartArrayMembersBean.getSelectedInterfaceType())) {
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("moveLogicalDeviceFromEncryptedLDToNewNonSEDDrive"));
                    }
                }
                // Restore and import checks run for systemManageConfig whatever the page, as long
                // as a file name is involved.
                if (this.optId.equalsIgnoreCase("systemManageConfig")) {
                    // Restore checks only apply once file content is present: the placeholder name
                    // disables Next, and a name without ".xml" also warns.
                    if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Restore Configuration") && selectConfigFileBean.getConfFileContent() != null) {
                        if (selectConfigFileBean.getConfigFileName().equalsIgnoreCase("No file selected")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("uploadXmlFile"));
                            this.setWarningIcon(false);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                            this.setDisableNext(true);
                        } else if (!selectConfigFileBean.getConfigFileName().contains(".xml")) {
                            // Names are checked by containment, so any name containing ".xml"
                            // passes.
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("uploadXmlFile"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setDisableNext(true);
                        }
                    }
                    // Import: page 2 shows the system message as in back, then the file checks
                    // apply, and page 4 shows the import summary help.
                    if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Import System(s)")) {
                        if (this.currentPageIndex == 2 && manageSystemSelectBean.isSystemDisabled()) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("importSystemInfoMessage"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        } else if (this.currentPageIndex == 2 && !manageSystemSelectBean.isSystemDisabled()) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                            this.setWarningIcon(false);
                        }
                        // The placeholder name disables Next on any page, before the invalid-file
                        // and summary checks.
                        if (selectConfigFileBean.getConfigFileName().equalsIgnoreCase("No file selected")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("uploadXmlFile"));
                            this.setWarningIcon(false);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                            this.setDisableNext(true);
                        } else if (this.currentPageIndex == 1 && selectConfigFileBean.isInvalidFile()) {
                            // An invalid file on page 1 disables both Next and Finish and warns.
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("invalidFile"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        } else if (this.currentPageIndex == 4) {
                            // Page 4 is the import summary.
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("importSystemSummaryHelp"));
                        }
                    } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("exportSystem")) && this.currentPageIndex == 4) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("exportSystemSummaryHelp"));
                    }
                }
                // Creating on an existing array warns on page 2, as in back.
                if (this.onExistingArray && this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 2) {
                    this.setWarningIcon(true);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                // Smart controllers warn on page 4 when creating from a Controller node.
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("createVD") && this.getNode().getType().equalsIgnoreCase("Controller") && this.currentPageIndex == 4) {
                    this.setWarningIcon(true);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                // Cache-creation warnings after stepping forward: RAID 0 warns on pages 2 and 3,
                // other levels on page 2, and page 4 always warns for Controller and Array nodes.
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("createmaxcache")) {
                    if (this.getNode().getType().equalsIgnoreCase("Controller")) {
                        // A null level is treated like a non-RAID-0 level.
                        if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (this.currentPageIndex == 2 || this.currentPageIndex == 3) {
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        } else if (this.currentPageIndex == 2) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        // Page 4 warns for Controller nodes whatever the level.
                        if (this.currentPageIndex == 4) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    } else if (this.getNode().getType().equalsIgnoreCase("Array")) {
                        // Array nodes follow the Controller rules.
                        if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (this.currentPageIndex == 2 || this.currentPageIndex == 3) {
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        } else if (this.currentPageIndex == 2) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (this.currentPageIndex == 4) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    } else {
                        // For other node types RAID 0 warns on page 2 and page 3 always warns.
                        if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0 && this.currentPageIndex == 2) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        // This check applies regardless of the RAID level.
                        if (this.currentPageIndex == 3) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }
                }
                // Host-level firmware update, page 2, for enclosures or disk drives: the
                // vendor-manual hint with the warning, as in back.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 2) {
                    if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure") || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManualForEnclosure"));
                        } else {
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManual"));
                        }
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Host-level firmware update, page 3: files chosen enable Next, and no files
                // disables it with a warning that depends on the device type, including Backplane
                // here.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && this.currentPageIndex == 3) {
                    // The file count decides the branch; one or more files clears the warning.
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else {
                        // The device-type checks are separate ifs, so an unmatched type only gets
                        // Next disabled without a new text.
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Backplane")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForBackplane") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        // With no files Next stays disabled, whichever device type matched.
                        this.setDisableNext(true);
                    }
                }
                // Controller node, page 1: the file count decides Next, and non-smart controllers
                // then replace the text with the summary help and disable Next.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(this.node.getType()) && this.currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else if ("Controller".equals(this.node.getType())) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else if ("Accelerator".equals(this.node.getType())) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                    // Runs after the file checks, so for non-smart controllers the summary text
                    // wins.
                    if (!this.isSmartArrayController()) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                        this.setWarningIcon(false);
                        this.setDisableNext(true);
                    }
                }
                // Accelerator node, page 0: same file rule, with the accelerator wording.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(this.node.getType()) && this.currentPageIndex == 0) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else if ("Accelerator".equals(this.node.getType())) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                    // Non-smart controllers again get the summary text with Next disabled.
                    if (!this.isSmartArrayController()) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                        this.setWarningIcon(false);
                        this.setDisableNext(true);
                    }
                }
                // Enclosure node, page 1: file count decides Next and the warning.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(this.node.getType()) && this.currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Disk group node, page 1: file count decides Next and the warning.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(this.node.getType()) && this.currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Host-level firmware summary, page 4, for controllers or accelerators: one
                // selected adapter being downgraded while using SED encryption mode 2 with feature
                // 0x10D is enough to warn.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 4) {
                    if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller") || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        // Only adapters among the selected devices are inspected; other entries
                        // are skipped.
                        for (DeviceList deviceList : fwUpdateSummaryBean.getSelectedDevices()) {
                            if (!(deviceList.getRaidObject() instanceof CcodeAdapter)) continue;
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) deviceList.getRaidObject();
                            // All four tests must pass: feature 0x10D, SED encryption, mode 2 and
                            // a "Downgrade" action type.
                            if (!ccodeAdapter.supports(0x10D) || !ccodeAdapter.isControllerSEDEncryption() || ccodeAdapter.getControllerSEDEncryptionMode() != 2 || !deviceList.getType().equalsIgnoreCase("Downgrade")) continue;
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("controllersSupports255CharacterMasterKeyIdentifierWarningMessage") + "<br />" + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            // The first matching adapter sets the warning and ends the loop.
                            break;
                        }
                    }
                }
                // && binds tighter than ||, so this holds for fwUpdate on a Controller node at
                // page 2, or for any operation on an Accelerator node at page 1.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 2 || "Accelerator".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 1) {
                    // The node's raid object is cast to CcodeAdapter, so this needs an adapter
                    // node.
                    CcodeAdapter ccodeAdapter = (CcodeAdapter) ((MaxViewNode) this.node.getData()).getRaidObject();
                    if (ccodeAdapter.supports(0x10D) && ccodeAdapter.isControllerSEDEncryption() && ccodeAdapter.getControllerSEDEncryptionMode() == 2 && fwUpdateSummaryBean.getActionType().equalsIgnoreCase("Downgrade")) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("controllerSupports255CharacterMasterKeyIdentifierWarningMessage") + "<br />" + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Spare assignment on an Array, page 1, with un-assign disabled shows the
                // predictive spare warning, as in back.
                if (this.optId.equalsIgnoreCase("assignSp")) {
                    if ("Array".equals(this.node.getType()) && this.currentPageIndex == 1 && selectSpareTypeBean.isDisableUnassignSpareOption()) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("assignArrayPredictiveSpareDriveWarningTooltip"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Mixed-mode connectors on page 2 while assigning a spare: the help combines the
                // mixed-mode warning with a summary naming the spare type and expands the help
                // area.
                if (this.optId.equalsIgnoreCase("assignSp") && "Array".equals(this.node.getType()) && this.currentPageIndex == 2 && selectPhysicalDeviceSpareBean.isSelectedDriveInMixedMode() && selectSpareTypeBean.isAssignSpare()) {
                    CreationModeList selectedSpareType = selectSpareTypeBean.getSelectedAssignSpareOperation();
                    // Falls back to the un-assign operation when no assign type is selected and
                    // un-assign is shown.
                    if (selectedSpareType == null && selectSpareTypeBean.isShowUnassignSpare()) {
                        selectedSpareType = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                    }
                    // Without any spare type the method returns false after the page has already
                    // advanced.
                    if (selectedSpareType == null) {
                        if (WizardBean.getLogger() != null) {
                            WizardBean.getLogger().error("selectedSpareType is null");
                        }
                        // The earlier button and help state for the new page remains in place.
                        return false;
                    }
                    String spareType = selectedSpareType.getType();
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                    this.setWarningIcon(true);
                    this.setExpandHelpTextArea(true);
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " " + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryHelp") + " '" + spareType + "' " + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryEndHelp"));
                }
                // Migration to RAID 0 with assigned spares outside spare activation mode warns on
                // page 1, as in back.
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("expandVD") && this.currentPageIndex == 1) {
                    CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
                    CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
                    // All conditions are joined with &&, so any false one skips the warning.
                    if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Migrate") && !adapter.isSpareActivationMode() && logicalDrive.getAssignedSpareCount() > 0 && selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("migrateLogicalDeviceRaid0WarningMessage"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Expanding on page 2 of a smart controller shows the size-optimization note with
                // a warning.
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("expandVD") && this.currentPageIndex == 2 && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                    this.setWarningIcon(true);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                // The context help is recomputed last, from the index and selections just settled.
                HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
                selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean("selectManageConfigTypeBean");
                EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
                // Smart controllers: same help id rules as in back, with different modify-array
                // ids below.
                if (this.isSmartArrayController()) {
                    // Host-level firmware update ids follow the selected device type, for example
                    // Accelerator gives "fwUpdate-Smart-7".
                    if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && "Enclosure".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-Enclosure-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && "Backplane".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-Backplane-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-Enclosure-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Backplane".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-Backplane-0"));
                    } else if (this.optId.equals("assignSp") && "Array".equalsIgnoreCase(this.node.getType())) {
                        // Spare assignment on an Array: assign wins over un-assign, with the
                        // navigation id plus one as the page number.
                        CreationModeList assignCreationModeList = selectSpareTypeBean.getSelectedAssignSpareOperation();
                        CreationModeList unassignCreationModeList = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                        // A null assign type leaves the help unchanged.
                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + (this.selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("autoReplaceAssignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("unassignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                        }
                    } else if (this.optId.equals("assignSp") && "pdisks".equalsIgnoreCase(this.node.getType())) {
                        CreationModeList assignCreationModeList = selectSpareTypeBean.getSelectedAssignSpareOperation();
                        CreationModeList unassignCreationModeList = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + (this.selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("autoReplaceAssignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("unassignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                        }
                    } else if (this.optId.equals("createmaxcache") && "Controller".equalsIgnoreCase(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + (this.selectedListIndex.getId() + 1)));
                    } else if (this.optId.equals("systemManageConfig") && "host".equals(this.node.getType())) {
                        // Save and restore are matched by their literal English labels.
                        if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Save Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("SaveConfDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Restore Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("RestoreConfDialog"));
                        }
                    } else if (this.optId.equals("systemManageConfig") && "enter".equals(this.node.getType())) {
                        if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("importSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ImportSystemDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ExportSystemDialog"));
                        }
                    } else if (this.optId.equals("ctrlConfig") && "Controller".equalsIgnoreCase(this.node.getType())) {
                        // ctrlConfig falls back to the clear-configuration help for any missing
                        // level.
                        OperationTypeList operationTypeList = selectManageConfigTypeBean.getSelectedType();
                        if (operationTypeList != null) {
                            String selectedType = operationTypeList.getType();
                            if (selectedType != null) {
                                if (selectedType.equalsIgnoreCase("Clear maxCrypto")) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto"));
                                } else {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                                }
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                            }
                        } else {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                        }
                    } else if (this.optId.equals("moveVD") && "vdisks".equalsIgnoreCase(this.node.getType())) {
                        // Moving a logical device uses the navigation id as is.
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + this.selectedListIndex.getId()));
                    } else if (this.optId.equals("createVD")) {
                        // Logical device creation picks help page 1 for the existing-array label
                        // and 2 otherwise; from an Array node it is always 1.
                        if ("Controller".equalsIgnoreCase(this.node.getType())) {
                            if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-1"));
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-2"));
                            }
                        } else if (this.node.getType().equalsIgnoreCase("Array")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-1"));
                        }
                    } else if (this.optId.equals("modifyArray")) {
                        // Actions 1 and 3 share one help id, while 0 and 2 use the add-drive help.
                        if (modifyArrayActionTypeBean.getSelectedAction() != null) {
                            if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                            }
                            // This is a separate if, so action 0 is set above and not changed by
                            // this chain.
                            if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("moveOrChangeDriveType-Smart-1"));
                            } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("moveOrChangeDriveType-Smart-1"));
                            } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 2) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                            }
                        }
                        // The node's array replaces ccodeArray; when its adapter supports feature
                        // 0x103 and the action is 0, the help id is replaced once more.
                        Object object = ((MaxViewNode) this.node.getData()).getRaidObject();
                        if (object instanceof CcodeArray) {
                            this.ccodeArray = (CcodeArray) object;
                            // The getAdapter result is not null-checked here.
                            if (this.ccodeArray.getAdapter().supports(0x103) && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("falconModifyArray-Smart-1"));
                            }
                        }
                    } else if (this.optId.equals("expandVD") && "vdisks".equalsIgnoreCase(this.node.getType())) {
                        // Expand versus migrate help, chosen by the selected operation type.
                        if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + this.selectedListIndex.getId()));
                        } else {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("migrateVD-Smart-" + this.selectedListIndex.getId()));
                        }
                    } else {
                        // Default smart help id: operation, "-Smart-", navigation id.
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + this.selectedListIndex.getId()));
                    }
                } else {
                    // Non-smart controllers use the plain ids, as in back.
                    if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && "Enclosure / Expander".contains(selectDeviceTypeBean.getDeviceType())) {
                        // Containment against "Enclosure / Expander" selects "-0".
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(this.node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(this.node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(this.node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(this.node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-0"));
                    } else {
                        // Default non-smart help id.
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-" + this.selectedListIndex.getId()));
                    }
                    // Non-smart physical device initialization from a Controller re-applies the
                    // page 1 selection rule after the help lookup.
                    if (this.optId.equalsIgnoreCase("initPD") && "Controller".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 1) {
                        if (selectPhysicalDevicesBean.getSelectedPhysicalDeviceList().size() > 0) {
                            this.setDisableNext(false);
                        } else {
                            this.setDisableNext(true);
                        }
                        this.setDisableFinish(true);
                    }
                }
                // True reports that the step passed validation, whatever internal step the
                // operation took.
                return true;
            }
            // Reached only when validation of the current page failed.
            return false;
        }
    }

    
    /**
     * This method displays warning message on Modify Array Summary page 
     *
     * @param selectArrayMembersBean
     * @param operation
     * @param isAddDriveraid5MultipleDriveFailureWarning
     */
    private void modifyArraySummaryPageWarningMessage(SelectArrayMembersBean selectArrayMembersBean, String operation,
			boolean isAddDriveraid5MultipleDriveFailureWarning) {

    	// Without the members bean nothing is changed, so the help text set before the call stays.
    	if (null == selectArrayMembersBean) {    		
    		if (getLogger() != null) {
				getLogger().trace("selectArrayMembersBean is null");
			}
    		return;
    	}
    	
    	// A null operation is only traced; string concatenation then renders it as the text "null"
    	// in the label.
    	if (null == operation && getLogger() != null) {
			getLogger().trace("operation is null");
		}
		// The flag only adds the RAID 5 note and is traced here for diagnosis.
		if (isAddDriveraid5MultipleDriveFailureWarning && getLogger() != null) {
			getLogger().trace("isAddDriveraid5MultipleDriveFailureWarning is true");
		}
    	
        // select drives of different sizes
        boolean mixedCapacityDrivesSelected = false;
        
        // Reference size 0 means none has been taken; the first drive sets it, and any other size
        // marks mixed capacity. Example: 300, 300, 600 sets the flag.
        int physicalDriveSize = 0;
        
        List<RaidMemberList> raidMemberLists = selectArrayMembersBean.getSelectedPDiskList();
        
        CcodeHardDrive drive = null;
        
        // getSelectedPDiskList must not return null, and each entry's raid object must be a
        // CcodeHardDrive.
        for (RaidMemberList raidMemberList: raidMemberLists) {
        	
        	drive = (CcodeHardDrive)raidMemberList.getRaidObject();
        	
        	// A drive reporting size 0 does not become the reference, so the next drive's size is
        	// used instead.
        	if (0 == physicalDriveSize) {
        		physicalDriveSize = drive.getSize();
        	}
        	
        	// Once set, the flag stays true for the remaining drives.
        	if (physicalDriveSize != drive.getSize()) {
        		mixedCapacityDrivesSelected = true;
        	}
        }

        // Marking the wizard as modify-array stops back and next from replacing this text with the
        // default page help; the predictive check below uses the array kept in ccodeArray.
        setModifyArrayWizard(true);
        
        // check predictive failure for the selected pds
        boolean isPredictiveFailureDrive = (selectArrayMembersBean.getDrivePredictiveFailureAndSEDDrive(ccodeArray).get("Predictive"));
                
        // for display of warning note, if required, on modify array summary page
        if (isAddDriveraid5MultipleDriveFailureWarning) {
			// different sizes and predictive failure pd
			if (mixedCapacityDrivesSelected && isPredictiveFailureDrive) {
				// With the RAID 5 flag, the notes appear in the order predictive failure,
				// different sizes, RAID 5, then summary help, and every variant warns.
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
				
			}
			// predictive failure pd
			else if (isPredictiveFailureDrive) {
				// Predictive failure without mixed sizes, still with the RAID 5 note.
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
			}
			// different sizes
			else if (mixedCapacityDrivesSelected) {
				// Mixed sizes without predictive failure, with the RAID 5 note.
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
			}
			// no case
			else {
				// The RAID 5 note alone still warns.
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
			}
			 
		} else {
        	
    		// Without the RAID 5 flag the same combinations are shown without its note.
    		if (mixedCapacityDrivesSelected && isPredictiveFailureDrive) {
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(true);
    			setHelpImageURL("../resource/images/warning-icon.png");
    			
    		}
    		// predictive failure pd
    		else if (isPredictiveFailureDrive) {
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(true);
    			setHelpImageURL("../resource/images/warning-icon.png");
    		}
    		// different sizes
    		else if (mixedCapacityDrivesSelected) {
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(true);
    			setHelpImageURL("../resource/images/warning-icon.png");
    		}
    		// no case
    		else {
    			// Only the case with no note clears the warning icon and image.
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(false);
    			setHelpImageURL("");
			}
        }
    }


    /** 
     * Handles the Back button of the wizard
     * 
     * @param evt
     */
    public void onBack(ActionEvent evt) {
        // A failed step is only traced; the page state stays as back left it.
        boolean result = back();
        if (!result && getLogger() != null) {
			getLogger().trace("result is false");
		}
    }



    /**
     * Method used for closing the wizard on 
     * clicking the close button on the dialog
     *
     * @param evt
     */
    public void onClose(ActionEvent evt) {
    	// A null event is only traced, and the wizard is still closed.
    	if (evt == null && getLogger() != null) {
			getLogger().trace("event is null");
		}
        // The operation is cancelled first, so a false result can remove the wizardBean binding
        // before the close is recorded.
        if (!cancel() && getLogger() != null) {
			getLogger().trace("return value is false");
		}        
        // Marks the wizard closed before the refresh is requested.
        setWizardOpened(false);

        // To refresh GUI on close.
        RaidEvent raidEvent = new ClientRaidEvent("", 1, "ALERT_EVENT_NO_SHOW_DIALOG_CLOSE", null, "Refresh the GUI on close using onClose() of the dialog/wizard", -1, false, "", "", MaxviewUtil.getMsgNls().getString("na"));
        // The posted client event asks the event processor to refresh the GUI after the dialog
        // closes.
        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
        
        // The dialog template is closed through its own handler with a null event, when that bean
        // exists.
        DialogTemplateBean dialogTemplateBean = (DialogTemplateBean)BackingBean.getBackingBean("dialogTemplateBean");
        if (null != dialogTemplateBean) {
        	// handleClose is called with a null event; the template bean must accept that.
        	dialogTemplateBean.handleClose(null);
        }
    }

    /**
     * Method used for closing the wizard on 
     * clicking the (x) button on the dialog
     *
     * @param event
     */
    public void onClose(AjaxBehaviorEvent event) throws AbortProcessingException {
        // A null event is ignored entirely: the wizard stays open and the selected node is kept.
        if (null == event) {
        	if (getLogger() != null) {
				getLogger().trace("event is null, returning");
			}
            return;
        }
        
        // Close events from components whose client id contains "ajax" are ignored.
        Object source = event.getSource(); 
        // The id stays null when the event has no source.
        String id = null;
        if (source != null) {
        	// The event source must be a PrimeFaces Dialog; its client id decides whether the
        	// close is handled.
        	id = ((Dialog)source).getClientId();
        }

        // Only closes from components whose client id does not contain "ajax" are processed.
        if (!MaxviewUtil.containsIgnoreCase("ajax", id)) {
            DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
            // Closing in state 4 or while an operation is running shows the connection error dialog.
            if ((4 == state) || dialogTemplateBean.isOperationInProgress()) {
            	// Opens the connection error dialog in place of a plain close.
            	openConnectionErrorDialog(event);
            }
            
            // Unlike the ActionEvent overload, this path neither cancels the operation nor posts a
            // refresh event.
            setWizardOpened(false);
            
            // The selection is cleared so the next wizard starts from a fresh tree selection.
            setSelectedNode(null);
        }
    }
    /**
     * Runs the final operation of the wizard and closes it
     *
     * @param evt
     */
    public void onFinish(ActionEvent evt) {
    	// A null event is only traced, and finish still runs.
    	if (evt == null && getLogger() != null) {
			getLogger().trace("evt is null");
		}
    	// finish returns false on failed validation or a caught IllegalStateException; either way
    	// the wizard is closed below.
    	if (!finish() && getLogger() != null) {
			getLogger().trace("return value is false");
		}
        
        // Closing happens whatever the finish result.
        setWizardOpened(false);
        // To refresh GUI on close.
        RaidEvent raidEvent = new ClientRaidEvent("", 1, "ALERT_EVENT_NO_SHOW_DIALOG_CLOSE", null, "Refresh the GUI on close using onFinish() of the dialog/wizard", -1, false, "", "", MaxviewUtil.getMsgNls().getString("na"));
        // The posted client event triggers a GUI refresh after the finish.
        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
        // Cleared after the refresh request, as in handleClose.
        setSelectedNode(null);
    }

    /**
     * Handles a selection in a list of the wizard
     *
     * @param evt
     */
    public void onListSelection(SelectEvent evt) {
        // A refused selection is only traced; handleListSelection has already restored the
        // highlight.
        boolean result = handleListSelection();
        if (!result && getLogger() != null) {
			getLogger().trace("result is false");
		}
    }

    /** Handles the Next button of the wizard
     * 
     * @param evt
     */
    public void onNext(ActionEvent evt) {
        // A failed validation is only traced; validate has already shown the warning icon.
        boolean result = next();
        if (!result && getLogger() != null) {
			getLogger().trace("result is false");
		}
    }

    public void openConnectionErrorDialog(AjaxBehaviorEvent event) {
        // Header and message come from the message bundle, so the dialog follows the active
        // language.
        String message = MaxviewUtil.getMsgNls().getString("connectionErrorMsg");
        String header = MaxviewUtil.getMsgNls().getString("connectionError");

        // call the method to open the dialog box with connection error message.
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        // Only the header and message are set; the other parameters are passed as null.
        statusDialogBean.setStatusDialog(null, header, null, null, message);
        statusDialogBean.setHelpRequired(false);
        statusDialogBean.setConfigChange(false);

        // Shows the client-side widget named alertStatusDlgVar through a PrimeFaces script call.
        PrimeFaces.current().executeScript("PF('alertStatusDlgVar').show();");
    }

    /**
     * Appropriately sets the ArraySpareManagementWizard flag.
     *
     * @param arraySpareManagementWizard
     */
    public void setArraySpareManagementWizard(boolean arraySpareManagementWizard) {
    	if (arraySpareManagementWizard && getLogger() != null) {
			getLogger().trace("arraySpareManagementWizard is true");
		}
        // Read by back and next to skip the default page help; init does not reset this flag.
        this.arraySpareManagementWizard = arraySpareManagementWizard;
    }

    /**
     * Appropriately sets the ClearConfig flag.
     *
     * @param clearConfig
     */
    public void setClearConfig(boolean clearConfig) {
    	if (clearConfig && getLogger() != null) {
			getLogger().trace("clearConfig is true");
		}
        // init sets this to true for ctrlConfig on a Controller, and next then turns the warning
        // icon on.
        this.clearConfig = clearConfig;
    }

    /**
     * Set the list of backing beans for the wizard pages.
     *
     * @param currentBackingBeans
     */
    public void setCurrentBackingBeans(List<WizBackingBean> currentBackingBeans) {
    	if (null == currentBackingBeans && getLogger() != null) {
			getLogger().trace("currentBackingBeans is null");
		}
        // validateListSelection indexes this list with navigation ids, so it needs one bean per
        // navigation entry.
        this.currentBackingBeans = currentBackingBeans;
    }

    /**
     * Set the current wizard operation.
     *
     * @param currentOperation
     */
    public void setCurrentOperation(IWizard currentOperation) {
    	// A null operation is only traced, but back, next, finish, validate and
    	// handleListSelection then call it directly.
    	if (null == currentOperation && getLogger() != null) {
			getLogger().trace("currentOperation is null");
		}
        // The same reference is stored.
        this.currentOperation = currentOperation;
    }

    /**
     * Sets the list of wizard pages
     *
     * @param currentOptPages
     */
    public void setCurrentOptPages(List<String> currentOptPages) {
        if (null == currentOptPages && getLogger() != null) {
			getLogger().trace("currentOptPages is null");
		}
        // Its size marks the last page in next, and entries are read by page index.
        this.currentOptPages = currentOptPages;
    }

    /**
     * Replaces the help text of one page; the list must be set and the index must be inside it, or
     * List.set throws IndexOutOfBoundsException.
     */
    public void setCurrentPageHelpText(int index, String element) {
    	if (index < 0 && getLogger() != null) {
			getLogger().trace("index is in negative");
		}
    	if (null == element && getLogger() != null) {
			getLogger().trace("element is null");
		}
        // Unlike the insert method, later entries keep their positions.
        this.currentPageHelpText.set(index, element);
    }

    /**
     * Replaces the whole list of page help texts that back, next and init read by page index.
     */
    public void setCurrentPageHelpText(List<String> currentPageHelpText) {
    	if (null == currentPageHelpText && getLogger() != null) {
			getLogger().trace("currentPageHelpText is null");
		}
        // The list passed in is stored as is.
        this.currentPageHelpText = currentPageHelpText;
    }
    /**
     * Given an integer, this method sets the current wizard page index to the same.
     *
     * @param currentPageIndex
     */
    public void setCurrentPageIndex(int currentPageIndex) {
    	// A negative index is only traced; the next step then reads the page lists with it.
    	if (currentPageIndex < 0 && getLogger() != null) {
			getLogger().trace("currentPageIndex is in negative");
		}
        // Changing the index does not update displayPage or selectedListIndex; back and next do
        // that.
        this.currentPageIndex = currentPageIndex;
    }

    /**
     * Pass the icon for the device
     *
     * @param deviceIcon
     */
    public void setDeviceIcon(String deviceIcon) {
    	if (null == deviceIcon && getLogger() != null) {
			getLogger().trace("deviceTcon is null");
		}
        // assignDeviceLogo overwrites this value on every init.
        this.deviceIcon = deviceIcon ;
    }

    /**
     * Set the device that is getting operated
     *
     * @param deviceType
     */
    public void setDeviceType(String deviceType) {
    	if (null == deviceType && getLogger() != null) {
			getLogger().trace("deviceType is null");
		}
        // assignDeviceLogo also writes this value, together with its length.
        this.deviceType = deviceType;
    }

    /**
     * The length is stored as given, even when negative after the trace.
     */
    public void setDeviceTypeLength(int deviceTypeLength) {
    	if (deviceTypeLength < 0 && getLogger() != null) {
			getLogger().trace("deviceTypeLength is in negative");
		}
        this.deviceTypeLength = deviceTypeLength;
    }
    /**
     * Appropriately sets the flag to disable or enable the Back
     * button
     * @param disableBack
     */
    public void setDisableBack(boolean disableBack) {
    	if (disableBack && getLogger() != null) {
			getLogger().trace("disableBack is true");
		}
        // Every back and next step rewrites this flag.
        this.disableBack = disableBack;
    }
   
    /**
     * Appropriately sets the flag to disable or enable the Finish
     * button
     * @param disableFinish
     */
    public void setDisableFinish(boolean disableFinish) {
    	if (disableFinish && getLogger() != null) {
			getLogger().trace("disableFinish is true");
		}
        // back always sets this to true; next clears it only on the last page or when the limit is
        // exceeded.
        this.disableFinish = disableFinish;
    }

    /**
     * Appropriately sets the flag to disable or enable the Next
     * button
     * @param disableNext
     */
    public void setDisableNext(boolean disableNext) {
    	if (disableNext && getLogger() != null) {
			getLogger().trace("disableNext is true");
		}
        // next sets this per page and operation.
        this.disableNext = disableNext;
    }
    /**
     * Code to set the current wizard page
     *
     * @param displayPage
     */
    public void setDisplayPage(String displayPage) {
    	if (null == displayPage && getLogger() != null) {
			getLogger().trace("displayPage is null");
		}
    	// back and next overwrite this with the page name at the current index.
    	this.displayPage = displayPage;
    }

    /**
     * Sets the limit flag. If the limit has been reached, this method will
     * be used to set the corresponding flag to true.
     *
     * @param exceedLimit
     */
    public void setExceedLimit(boolean exceedLimit) {
    	if (exceedLimit && getLogger() != null) {
			getLogger().trace("exceedLimit is true");
		}
        // When true, next treats every page like the last one: Next disabled and Finish enabled.
        this.exceedLimit = exceedLimit;
    }

    /**
     * back, next and init reset this to false at the start of each step.
     */
    public void setExpandHelpTextArea(boolean expandHelpTextArea) {
    	if (expandHelpTextArea && getLogger() != null) {
			getLogger().trace("expandHelpTextArea is true");
		}
        // next sets it to true for the long mixed-mode messages.
        this.expandHelpTextArea = expandHelpTextArea;
    }

    public void setExportSystem(boolean exportSystem) {
    	if (exportSystem && getLogger() != null) {
			getLogger().trace("exportSystem is true");
		}
        // init resets this flag to false.
        this.exportSystem = exportSystem;
    }

    /**
     * To indicate the firmware update wizard
     *
     * @param fwUpdateWizard
     */
    public void setFwUpdateWizard(boolean fwUpdateWizard) {
    	if (fwUpdateWizard && getLogger() != null) {
			getLogger().trace("fwUpdateWizard is true");
		}
        // init resets this to false and sets it to true only for a firmware update from the host
        // node.
        this.fwUpdateWizard = fwUpdateWizard;
    }
    
    public void setHeaderImg(String headerImg) {
    	if (null == headerImg && getLogger() != null) {
			getLogger().trace("headerImg is null");
		}
        // Stored as given; nothing in this class derives the header image.
        this.headerImg = headerImg;
    }
    
    public void setHeaderText(String headerText) {
    	if (null == headerText && getLogger() != null) {
			getLogger().trace("headerText is null");
		}
        // Stored as given; nothing in this class derives the header text.
        this.headerText = headerText;
    }
  

  /**
   * @param helpImageURL
   *        the helpImageURL to set
   */
  public void setHelpImageURL(String helpImageURL) {
    if (helpImageURL == null && getLogger() != null) {
      getLogger().trace("helpImageURL is null");
    }
    // back, next, init and validate set this to the warning icon path or to an empty string.
    this.helpImageURL = helpImageURL;
  }

  /**
   * @param helpText
   *        the helpText to set
   */
  public void setHelpText(String helpText) {
    if (helpText == null && getLogger() != null) {
      getLogger().trace("helpText is null");
    }
    // next calls equals on helpText, so a null value set here would make that check throw.
    this.helpText = helpText;
  }

  /**
   * @param importSystem
   *        the importSystem to set
   */
  public void setImportSystem(boolean importSystem) {
    if (importSystem && getLogger() != null) {
      getLogger().trace("importSystem is true");
    }
    // Keeps the warning icon on in next; init resets it to false.
    this.importSystem = importSystem;
  }

  /**
   * @param manageConfig
   *        the manageConfig to set
   */
  public void setManageConfig(boolean manageConfig) {
    if (manageConfig && getLogger() != null) {
      getLogger().trace("manageConfig is true");
    }
    // init recomputes this on every run from whether the operation id is systemManageConfig.
    this.manageConfig = manageConfig;
  }

  /**
   * @param manageSystem
   *        the manageSystem to set
   */
  public void setManageSystem(boolean manageSystem) {
    if (manageSystem && getLogger() != null) {
      getLogger().trace("manageSystem is true");
    }
    // Stored as given; nothing in this class sets or reads it besides its accessors.
    this.manageSystem = manageSystem;
  }

  /**
   * @param modifyArrayWizard
   *        the modifyArrayWizard to set
   */
  public void setModifyArrayWizard(boolean modifyArrayWizard) {
    if (modifyArrayWizard && getLogger() != null) {
      getLogger().trace("modifyArrayWizard is true");
    }
    // The modify-array summary steps set this to true so back and next keep their own help texts;
    // init resets it.
    this.modifyArrayWizard = modifyArrayWizard;
  }

  /**
   * @param navList
   *        the navList to set
   */
  public void setNavList(List navList) {
    if (navList == null && getLogger() != null) {
      getLogger().trace("navList is null");
    }
    // Every element must be a WizNavigation, because init, back, next and handleListSelection cast
    // what they read.
    this.navList = navList;
  }

  /**
   * @param node
   *        the node to set
   */
  public void setNode(TreeNode node) {
    if (node == null && getLogger() != null) {
      getLogger().trace("node is null");
    }
    // back and next branch on node.getType(), so a null node stops them with an exception.
    this.node = node;
  }

  /**
   * @param onExistingArray
   *        the onExistingArray to set
   */
  public void setOnExistingArray(boolean onExistingArray) {
    if (onExistingArray && getLogger() != null) {
      getLogger().trace("onExistingArray is true");
    }
    // init sets this to true for Array nodes and never back to false.
    this.onExistingArray = onExistingArray;
  }

  /**
   * Maps each operation id to the class name of its wizard operation <Br>
   * Please update if you have added any other new operations to the Wizard
   */
  public final void setOperations() {
    // Rebuilt as a new map on each call, replacing any previous entries.
    operations = new HashMap<String, String>();
    // Each value is a class name resolved at run time by Class.forName in init, so a wrong name
    // only shows up there, as a logged ClassNotFoundException.
    operations.put("createVD", "com.bratavik.maxview.controller.createvd.CreateVDOperation");
    operations.put("assignSp", "com.bratavik.maxview.pdisk.assignspare.AssignSpareOperation");
    operations.put("fwUpdate", "com.bratavik.maxview.system.fwupdate.FWUpdateOperation");
    // "expandVD" and "manageLD" load the same operation class.
    operations.put("expandVD", "com.bratavik.maxview.ldisk.migratevd.MigrateVDOperation");
    operations.put("moveVD", "com.bratavik.maxview.ldisk.migratevd.MoveLogicalDeviceOperations");
    operations.put("createmaxcache", "com.bratavik.maxview.maxcache.MaxCacheOperation");
    operations.put("createvirtualpool",
        "com.bratavik.maxview.virtualpool.createvirtualpool.VirtualPoolOperation");
    operations.put("createvirtualvolume",
        "com.bratavik.maxview.virtualvolume.createvirtualvolume.VirtualVolumeOperation");
    operations.put("initPD", "com.bratavik.maxview.controller.initpds.InitPhysicalDevicesOperation");
    // The manage-LD wizard (operation type, RAID level, attributes) is the migrate class.
    operations.put("manageLD", "com.bratavik.maxview.ldisk.migratevd.MigrateVDOperation");
    // ctrlConfig and systemManageConfig share one operation class, and the bean tells them apart
    // by optId.
    operations.put("ctrlConfig", "com.bratavik.maxview.controller.manageconfig.ManageConfigOperation");
    operations.put("modifyArray", "com.bratavik.maxview.array.modifyarray.ModifyArrayOperation");
    operations.put("systemManageConfig",
        "com.bratavik.maxview.controller.manageconfig.ManageConfigOperation");
  }

  /**
   * @param optId
   *        the optId to set
   */
  public void setOptId(String optId) {
    if (optId == null && getLogger() != null) {
      getLogger().trace("optId is null");
    }
    // The value is used as a key of operations and as the help id prefix; init expects it to be a
    // key.
    this.optId = optId;
  }

  /**
   * @param restoreConfig
   *        the restoreConfig to set
   */
  public void setRestoreConfig(boolean restoreConfig) {
    if (restoreConfig && getLogger() != null) {
      getLogger().trace("restoreCongig is true");
    }
    // When this is false, next clears the warning icon for operations other than spare assignment.
    this.restoreConfig = restoreConfig;
  }

  /**
   * @param saveConfig
   *        the saveConfig to set
   */
  public void setSaveConfig(boolean saveConfig) {
    if (saveConfig && getLogger() != null) {
      getLogger().trace("saveConfig is true");
    }
    // init resets this to false, and nothing else in this class reads it.
    this.saveConfig = saveConfig;
  }

  /**
   * @param selectedListIndex
   *        the selectedListIndex to set
   */
  public void setSelectedListIndex(com.bratavik.maxview.helper.WizNavigation selectedListIndex) {
    if (selectedListIndex == null && getLogger() != null) {
      getLogger().trace("selectedListIndex is null");
    }
    // A null value makes the help id steps in back and next throw, because they call getId on this
    // field directly.
    this.selectedListIndex = selectedListIndex;
  }

  /**
   * @param selectedNode
   *        the selectedNode to set
   */
  public void setSelectedNode(TreeNode selectedNode) {
    if (selectedNode == null && getLogger() != null) {
      getLogger().trace("selectedNode is null");
    }
    // Cleared by the close and finish handlers; init sets it from the tree.
    this.selectedNode = selectedNode;
  }

  /**
   * @param showHelpImageURL
   *        the showHelpImageURL to set
   */
  public void setShowHelpImageURL(boolean showHelpImageURL) {
    if (showHelpImageURL && getLogger() != null) {
      getLogger().trace("showHelpImageURL is true");
    }
    // init resets this to false before the first page.
    this.showHelpImageURL = showHelpImageURL;
  }

  /**
   * @param smartArrayController
   *        the smartArrayController to set
   */
  public void setSmartArrayController(boolean smartArrayController) {
    if (smartArrayController && getLogger() != null) {
      getLogger().trace("smartArrayController is true");
    }
    // Must be set before init, which reads it to choose the help ids; init does not reset it.
    this.smartArrayController = smartArrayController;
  }

  /**
   * @param totalPages
   *        the totalPages to set
   */
  public void setTotalPages(int totalPages) {
    if (totalPages < 0 && getLogger() != null) {
      getLogger().trace("totalPages is in negative");
    }
    // The count is stored even when negative.
    this.totalPages = totalPages;
  }



  /**
   * @param warningIcon
   *        the warningIcon to set
   */
  public void setWarningIcon(boolean warningIcon) {
    if (warningIcon && getLogger() != null) {
      getLogger().trace("warningIcon is true");
    }
    // Only the flag changes here; callers update helpImageURL separately.
    this.warningIcon = warningIcon;
  }

  /**
   * @param wizardOpened
   *        the wizardOpened to set
   */
  public void setWizardOpened(boolean wizardOpened) {
    if (wizardOpened && getLogger() != null) {
      getLogger().trace("wizardOpened is true");
    }
    // currentOpt sets this to true, and the close and finish handlers set it to false.
    this.wizardOpened = wizardOpened;
  }

  /*
   * @see
   * com.bratavik.maxview.wizard.IWizard#validate(int)
   */
  @Override
  public boolean validate(int pageIndex) {
    // A negative index is only traced and is still passed to the operation.
    if (pageIndex < 0 && getLogger() != null) {
      getLogger().trace("pageIndex is in negative");
    }
    // The operation decides validity; this bean only mirrors the result in the icon.
    boolean valid = currentOperation.validate(pageIndex);
    // The warning icon is the inverse of validity. Example: a rejected page 2 sets the icon on and
    // the image to the warning path.
    setWarningIcon(!valid);
    if (isWarningIcon())
      setHelpImageURL("../resource/images/warning-icon.png");
    else
      setHelpImageURL("");
    // finish and next use this result to decide whether to continue.
    return valid;
  }

  /**
   * Validates the list Selection Id for Wizard
   * 
   * @param selectedListId
   *        Selected List Id
   * @return True if the list is on visited mode <Br>
   *         False if the list is not on visited mode
   */
  public boolean validateListSelection(int selectedListId) {
    // An id outside the bean list throws IndexOutOfBoundsException, which handleListSelection does
    // not catch.
    if (currentBackingBeans.get(selectedListId).isVisited()) {
      return true;
    }
    // Unvisited pages cannot be jumped to from the navigation list.
    return false;
  }

  /**
   * @return the containsOnlySoftwareRaidController
   */
  public boolean isContainsOnlySoftwareRaidController() {
    // Computed in init only for systemManageConfig on a host node with a smart controller.
    return containsOnlySoftwareRaidController;
  }

  /**
   * @param containsOnlySoftwareRaidController
   *        the containsOnlySoftwareRaidController to set
   */
  public void setContainsOnlySoftwareRaidController(boolean containsOnlySoftwareRaidController) {
    // Only the flag is stored; init overwrites it when it counts adapters.
    if (containsOnlySoftwareRaidController && getLogger() != null) {
      getLogger().trace("containsOnlySoftwareRaidController is true");
    }
    // The value stays until the next matching init or setter call.
    this.containsOnlySoftwareRaidController = containsOnlySoftwareRaidController;
  }

  /**
   * @return the containsAtleastOneSoftwareRaidController
   */
  public boolean isContainsAtleastOneSoftwareRaidController() {
    // True once at least one counted adapter supports feature 259.
    return containsAtleastOneSoftwareRaidController;
  }

  /**
   * @param containsAtleastOneSoftwareRaidController
   *        the containsAtleastOneSoftwareRaidController to set
   */
  public void setContainsAtleastOneSoftwareRaidController(
      boolean containsAtleastOneSoftwareRaidController) {
    if (containsAtleastOneSoftwareRaidController && getLogger() != null) {
      getLogger().trace("containsAtleastOneSoftwareRaidController is true");
    }
    // init resets this to false before counting again.
    this.containsAtleastOneSoftwareRaidController = containsAtleastOneSoftwareRaidController;
  }

  /**
   * @return the height
   */
  public String getHeight() {
    // Recomputed from the component parameters on each read, so a value set through the setter is
    // replaced.
    height = String.valueOf(JCRMGUIComponentParameters.getWizardHeight());
    return height;
  }

  /**
   * @param height
   *        the height to set
   */
  public void setHeight(String height) {
    if (height == null && getLogger() != null) {
      getLogger().trace("height is null");
    }
    // The next getHeight call overwrites this value.
    this.height = height;
  }

  /**
   * @return the width
   */
  public String getWidth() {
    // Recomputed from the component parameters on each read.
    width = String.valueOf(JCRMGUIComponentParameters.getWizardWidth());
    return width;
  }

  /**
   * @param width
   *        the width to set
   */
  public void setWidth(String width) {
    if(width == null && getLogger() != null){
      getLogger().trace("width is null");
    }
    // The next getWidth call overwrites this value.
    this.width = width;
  }

  /**
   * @return the wizardHeaderInPercentage
   */
  public String getWizardHeaderInPercentage() {
    // Recomputed on each read; getWizardMainBodyInPercentage also calls this and parses the
    // result.
    wizardHeaderInPercentage = String.valueOf(JCRMGUIComponentParameters.getWizardHeader());
    return wizardHeaderInPercentage;
  }

  /**
   * @param wizardHeaderInPercentage
   *        the wizardHeaderInPercentage to set
   */
  public void setWizardHeaderInPercentage(String wizardHeaderInPercentage) {
    if (wizardHeaderInPercentage == null && getLogger() != null) {
      getLogger().trace("wizardHeaderInPercentage is null");
    }
    // The next getter call overwrites this value.
    this.wizardHeaderInPercentage = wizardHeaderInPercentage;
  }

  /**
   * @return the wizardNavigationInPercentage
   */
  public String getWizardNavigationInPercentage() {
    // Recomputed on each read from the navigation size parameter.
    wizardNavigationInPercentage =
        String.valueOf(JCRMGUIComponentParameters.getWizardNavigation());
    return wizardNavigationInPercentage;
  }

  /**
   * @param wizardNavigationInPercentage
   *        the wizardNavigationInPercentage to set
   */
  public void setWizardNavigationInPercentage(String wizardNavigationInPercentage) {
    if (wizardNavigationInPercentage == null && getLogger() != null) {
      getLogger().trace("wizardNavigationInPercentage is null");
    }
    // The next getter call overwrites this value.
    this.wizardNavigationInPercentage = wizardNavigationInPercentage;
  }

  /**
   * @return the wizardBodyInPercentage
   */
  public String getWizardBodyInPercentage() {
    // Recomputed on each read from the body size parameter.
    wizardBodyInPercentage = String.valueOf(JCRMGUIComponentParameters.getWizardBody());
    return wizardBodyInPercentage;
  }

  /**
   * @param wizardBodyInPercentage
   *        the wizardBodyInPercentage to set
   */
  public void setWizardBodyInPercentage(String wizardBodyInPercentage) {
    if (wizardBodyInPercentage == null && getLogger() != null) {
      getLogger().trace("wizardBodyInPercentage is null");
    }
    // The next getter call overwrites this value.
    this.wizardBodyInPercentage = wizardBodyInPercentage;
  }

  /**
   * @return the wizardFooterInPercentage
   */
  public String getWizardFooterInPercentage() {
    // Recomputed on each read; the main body size is derived from it.
    wizardFooterInPercentage = String.valueOf(JCRMGUIComponentParameters.getWizardFooter());
    return wizardFooterInPercentage;
  }

  /**
   * @param wizardFooterInPercentage
   *        the wizardFooterInPercentage to set
   */
  public void setWizardFooterInPercentage(String wizardFooterInPercentage) {
    if (wizardFooterInPercentage == null && getLogger() != null) {
      getLogger().trace("wizardFooterInPercentage is null");
    }
    // The next getter call overwrites this value.
    this.wizardFooterInPercentage = wizardFooterInPercentage;
  }

  /**
   * @return the wizardMainBodyInPercentage
   */
  public String getWizardMainBodyInPercentage() {
    // The header and footer strings are refreshed through their getters and their percent signs
    // removed before parsing.
    String headerStr = getWizardHeaderInPercentage().replace("%", "");
    String footerStr = getWizardFooterInPercentage().replace("%", "");
    // The defaults only matter if parsing fails, in which case the fallback below is used.
    float originalHeader = 0.0f;
    float originalFooter = 0.0f;
    // The saved values are taken after the getters above have refreshed the fields.
    String prevWizardHeaderInPercentage = wizardHeaderInPercentage;
    String prevWizardFooterInPercentage = wizardFooterInPercentage;
    // Float.valueOf accepts text such as "NaN" or "Infinity", which is why finiteness is checked
    // next.
    try {
      // Convert the percentage strings to floating-point numbers
      originalHeader = Float.valueOf(headerStr);
      originalFooter = Float.valueOf(footerStr);
      // Any non-finite header or footer value falls back to "72%".
      if (!Float.isFinite(originalHeader) || !Float.isFinite(originalFooter)) {
        wizardMainBodyInPercentage = "72%";
        return wizardMainBodyInPercentage;
      }
      // The body gets what is left of 100 percent. Example: header "10%" and footer "18%" give 100
      // - 28, shown as "72.0%".
      float headerAndFooter = originalHeader + originalFooter;
      // Float concatenation keeps the decimal point, so whole results still read like "72.0%".
      wizardMainBodyInPercentage = (100.0f - headerAndFooter) + "%";
    } catch (NumberFormatException e) {
      // On a parse failure the two fields are restored and the fallback of "72%" is used.
      wizardHeaderInPercentage = prevWizardHeaderInPercentage;
      wizardFooterInPercentage = prevWizardFooterInPercentage;
      wizardMainBodyInPercentage = "72%";
    }
    // Returns the computed value or the fallback, and stores it in the field.
    return wizardMainBodyInPercentage;
  }

  /**
   * @param wizardMainBodyInPercentage
   *        the wizardMainBodyInPercentage to set
   */
  public void setWizardMainBodyInPercentage(String wizardMainBodyInPercentage) {
    // The value is stored, but the next getter call recomputes it from the header and footer.
    if (wizardMainBodyInPercentage == null && getLogger() != null) {
      getLogger().trace("wizardMainBodyInPercentage is null");
    }
    // Kept only until getWizardMainBodyInPercentage runs again.
    this.wizardMainBodyInPercentage = wizardMainBodyInPercentage;
  }
}
