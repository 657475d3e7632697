package com.bratavik.maxview.wizard;
import com.ibm.sysmgt.raidmgr.util.JCRMGUIComponentParameters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.primefaces.model.TreeNode;

/**
 * Contains necessary variables for wizard operations
 */
public class WizardBean implements IWizard {
  /** volatile boolean SaveConfig */
  private volatile boolean saveConfig;
  /** volatile boolean RestoreConfig */
  private volatile boolean restoreConfig;
  /** volatile boolean ManageConfig */
  private volatile boolean manageConfig;
  /** volatile boolean ManageSystem */
  private volatile boolean manageSystem;
  /** volatile boolean ModifyArrayWizard */
  private volatile boolean modifyArrayWizard = false;
  /** volatile boolean SmartArrayController */
  private volatile boolean smartArrayController = false;
  /** volatile boolean OnExistingArray */
  private volatile boolean onExistingArray = false;
  /** volatile boolean ImportSystem */
  private volatile boolean importSystem;
  /** volatile boolean WizardOpen */
  private volatile boolean wizardOpened;

  /**
   * List to store Wizard Navigation items
   */
  private List navList = new ArrayList();
  /** List of operations */
  private HashMap<String, String> operations;
  /** option id */
  private volatile String optId;
  /** current operation on wizard */
  private IWizard currentOperation;
  /** list index of wizard page selected */
  private com.bratavik.maxview.helper.WizNavigation selectedListIndex;
  /** total number of pages (all sub pages included) */
  private volatile int totalPages;
  /** help text */
  private volatile String helpText;
  /** TreeNode for name */
  private TreeNode node;
  /** List of backing beans for wizard pages */
  private List<WizBackingBean> currentBackingBeans;
  /** URL for help image on wizard */
  private volatile String helpImageURL;
  /** volatile boolean ShowHelpImageURL */
  private volatile boolean showHelpImageURL;
  /** warning icon */
  private volatile boolean warningIcon;
  /** selected node */
  private TreeNode selectedNode;
  /**
   * Whether only software RAID controllers are present
   */
  private volatile boolean containsOnlySoftwareRaidController;

  /**
   * Whether at least one software RAID controller is present
   */
  private volatile boolean containsAtleastOneSoftwareRaidController;
  /** Height */
  private String height;
  /** width */
  private String width;
  /** wizardHeaderInPercentage */
  private String wizardHeaderInPercentage;
  /** wizardNavigationInPercentage */
  private String wizardNavigationInPercentage;
  /** wizardBodyInPercentage */
  private String wizardBodyInPercentage;
  /** wizardFooterInPercentage */
  private String wizardFooterInPercentage;
  /** wizardMainBodyInPercentage */
  private String wizardMainBodyInPercentage;
  

  /**
   * @param helpImageURL
   *        the helpImageURL to set
   */
  public void setHelpImageURL(String helpImageURL) {
    // Like every setter in this class, a suspicious value is only traced when a logger exists. The
    // value is stored regardless.
    if (helpImageURL == null && getLogger() != null) {
      getLogger().trace("helpImageURL is null");
    }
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
    this.helpText = helpText;
  }

  /**
   * @param importSystem
   *        the importSystem to set
   */
  public void setImportSystem(boolean importSystem) {
    // Setters for flags trace only the true case, and setting false is silent. Each flag is
    // volatile, so a write is visible to other threads. Combined updates of several flags are not
    // atomic.
    if (importSystem && getLogger() != null) {
      getLogger().trace("importSystem is true");
    }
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
    this.modifyArrayWizard = modifyArrayWizard;
  }

  /**
   * @param navList
   *        the navList to set
   */
  public void setNavList(List navList) {
    // A null list is accepted and stored, replacing the empty list created at construction.
    if (navList == null && getLogger() != null) {
      getLogger().trace("navList is null");
    }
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
    this.onExistingArray = onExistingArray;
  }

  /**
   * Maps each operation id to the class name of its wizard operation <Br>
   * Please update if you have added any other new operations to the Wizard
   */
  public final void setOperations() {
    // Each call replaces the map instead of adding to it, so operations is null until this runs.
    // The values are class names held as strings, so renaming a class is not caught at compile
    // time.
    operations = new HashMap<String, String>();
    operations.put("createVD", "com.bratavik.maxview.controller.createvd.CreateVDOperation");
    operations.put("assignSp", "com.bratavik.maxview.pdisk.assignspare.AssignSpareOperation");
    operations.put("fwUpdate", "com.bratavik.maxview.system.fwupdate.FWUpdateOperation");
    // The expand operation is handled by the migrate class.
    operations.put("expandVD", "com.bratavik.maxview.ldisk.migratevd.MigrateVDOperation");
    operations.put("moveVD", "com.bratavik.maxview.ldisk.migratevd.MoveLogicalDeviceOperations");
    operations.put("createmaxcache", "com.bratavik.maxview.maxcache.MaxCacheOperation");
    operations.put("createvirtualpool",
        "com.bratavik.maxview.virtualpool.createvirtualpool.VirtualPoolOperation");
    operations.put("createvirtualvolume",
        "com.bratavik.maxview.virtualvolume.createvirtualvolume.VirtualVolumeOperation");
    operations.put("initPD", "com.bratavik.maxview.controller.initpds.InitPhysicalDevicesOperation");
    operations.put("manageLD",
        "com.bratavik.maxview.ldisk.managelogicaldevice.ManageLogicalDeviceOperation");
    // Both "ctrlConfig" and "systemManageConfig" map to the same operation class.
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
    this.smartArrayController = smartArrayController;
  }

  /**
   * @param totalPages
   *        the totalPages to set
   */
  public void setTotalPages(int totalPages) {
    // A negative count is logged but not rejected or clamped.
    if (totalPages < 0 && getLogger() != null) {
      getLogger().trace("totalPages is in negative");
    }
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
    this.wizardOpened = wizardOpened;
  }

  /*
   * @see
   * com.bratavik.maxview.wizard.IWizard#validate(int)
   */
  @Override
  public boolean validate(int pageIndex) {
    if (pageIndex < 0 && getLogger() != null) {
      getLogger().trace("pageIndex is in negative");
    }
    // currentOperation must be set before this is called. A negative pageIndex is only logged and
    // is still passed on.
    boolean valid = currentOperation.validate(pageIndex);
    // The warning flag is written first because the branch below reads it back through
    // isWarningIcon. An invalid page shows the warning image, and a valid one clears the URL to an
    // empty string.
    setWarningIcon(!valid);
    if (isWarningIcon())
      setHelpImageURL("../resource/images/warning-icon.png");
    else
      setHelpImageURL("");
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
    // selectedListId must be a valid index into currentBackingBeans, which must already be set.
    // Otherwise List.get throws IndexOutOfBoundsException.
    if (currentBackingBeans.get(selectedListId).isVisited()) {
      return true;
    }
    return false;
  }

  /**
   * @return the containsOnlySoftwareRaidController
   */
  public boolean isContainsOnlySoftwareRaidController() {
    return containsOnlySoftwareRaidController;
  }

  /**
   * @param containsOnlySoftwareRaidController
   *        the containsOnlySoftwareRaidController to set
   */
  public void setContainsOnlySoftwareRaidController(boolean containsOnlySoftwareRaidController) {
    if (containsOnlySoftwareRaidController && getLogger() != null) {
      getLogger().trace("containsOnlySoftwareRaidController is true");
    }
    this.containsOnlySoftwareRaidController = containsOnlySoftwareRaidController;
  }

  /**
   * @return the containsAtleastOneSoftwareRaidController
   */
  public boolean isContainsAtleastOneSoftwareRaidController() {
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
    this.containsAtleastOneSoftwareRaidController = containsAtleastOneSoftwareRaidController;
  }

  /**
   * @return the height
   */
  public String getHeight() {
    // Every read overwrites the field from JCRMGUIComponentParameters. A value given to setHeight
    // is therefore never returned here.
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
    this.height = height;
  }

  /**
   * @return the width
   */
  public String getWidth() {
    // Recomputed on every read like the height, so setWidth has no lasting effect on what this
    // returns.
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
    this.width = width;
  }

  /**
   * @return the wizardHeaderInPercentage
   */
  public String getWizardHeaderInPercentage() {
    // Recomputed on every read, which discards any value set through the setter.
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
    this.wizardHeaderInPercentage = wizardHeaderInPercentage;
  }

  /**
   * @return the wizardNavigationInPercentage
   */
  public String getWizardNavigationInPercentage() {
    // Recomputed on every read, which discards any value set through the setter.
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
    this.wizardNavigationInPercentage = wizardNavigationInPercentage;
  }

  /**
   * @return the wizardBodyInPercentage
   */
  public String getWizardBodyInPercentage() {
    // Recomputed on every read, which discards any value set through the setter.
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
    this.wizardBodyInPercentage = wizardBodyInPercentage;
  }

  /**
   * @return the wizardFooterInPercentage
   */
  public String getWizardFooterInPercentage() {
    // Recomputed on every read. getWizardMainBodyInPercentage relies on this fresh value.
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
    this.wizardFooterInPercentage = wizardFooterInPercentage;
  }

  /**
   * @return the wizardMainBodyInPercentage
   */
  public String getWizardMainBodyInPercentage() {
    // Strips the percent sign so the value can be parsed. The getter also refreshes the header
    // field from JCRMGUIComponentParameters before it is read here.
    String headerStr = getWizardHeaderInPercentage().replace("%", "");
    String footerStr = getWizardFooterInPercentage().replace("%", "");
    float originalHeader = 0.0f;
    float originalFooter = 0.0f;
    // These copies are taken after the two getters above have refreshed the fields, so they hold
    // the values just read from JCRMGUIComponentParameters.
    String prevWizardHeaderInPercentage = wizardHeaderInPercentage;
    String prevWizardFooterInPercentage = wizardFooterInPercentage;
    try {
      // Convert the percentage strings to floating-point numbers
      originalHeader = Float.valueOf(headerStr);
      originalFooter = Float.valueOf(footerStr);
      // Float.valueOf parses "NaN" and "Infinity" without throwing, so non-finite values need
      // their own check. They fall back to the same 72% as unparsable input.
      if (!Float.isFinite(originalHeader) || !Float.isFinite(originalFooter)) {
        wizardMainBodyInPercentage = "72%";
        return wizardMainBodyInPercentage;
      }
      float headerAndFooter = originalHeader + originalFooter;
      // The body gets whatever height the header and footer leave over. For example, header "10%"
      // and footer "18%" give 100 - 28 = "72.0%". Float concatenation always adds ".0" to whole
      // numbers. The result is not clamped, so a header and footer summing past 100 give a
      // negative value.
      wizardMainBodyInPercentage = (100.0f - headerAndFooter) + "%";
    } catch (NumberFormatException e) {
      // Puts back the field values captured before parsing, then uses the fixed 72% body height.
      wizardHeaderInPercentage = prevWizardHeaderInPercentage;
      wizardFooterInPercentage = prevWizardFooterInPercentage;
      wizardMainBodyInPercentage = "72%";
    }
    return wizardMainBodyInPercentage;
  }

  /**
   * @param wizardMainBodyInPercentage
   *        the wizardMainBodyInPercentage to set
   */
  public void setWizardMainBodyInPercentage(String wizardMainBodyInPercentage) {
    if (wizardMainBodyInPercentage == null && getLogger() != null) {
      getLogger().trace("wizardMainBodyInPercentage is null");
    }
    this.wizardMainBodyInPercentage = wizardMainBodyInPercentage;
  }

}
