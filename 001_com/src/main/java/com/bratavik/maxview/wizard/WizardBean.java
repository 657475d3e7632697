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

/**
 * Backing bean for the wizard header, navigation and page state; volatile fields make single
 * writes visible across threads, but compound updates are not atomic.
 */
public class WizardBean implements IWizard {
  private volatile String headerText;
  private volatile String headerImg;
  private volatile String deviceIcon;
  private volatile String deviceType;
  private volatile boolean disableFinish;
  private volatile boolean disableNext;
  private volatile boolean disableBack;
  private volatile boolean warningIcon;

  public static MaxViewLogger getLogger() {
    return JCRMLogger.getMaxViewLogger();
  }

  private List navList = new ArrayList();
  private HashMap<String, String> operations;
  private List<String> currentOptPages;
  private List<String> currentPageHelpText;
  private volatile String displayPage;
  private volatile int currentPageIndex;
  private volatile String optId;
  private IWizard currentOperation;
  private com.bratavik.maxview.helper.WizNavigation selectedListIndex;
  private volatile int totalPages;
  private volatile String helpText;
  private TreeNode node;
  private List<WizBackingBean> currentBackingBeans;
  private volatile String helpImageURL;
  private volatile boolean showHelpImageURL;
  private volatile boolean exceedLimit, saveConfig, restoreConfig, clearConfig,
      manageConfig, manageSystem;
  private volatile boolean fwUpdateWizard = false;
  private volatile boolean modifyArrayWizard = false;
  private volatile boolean arraySpareManagementWizard = false;
  private volatile boolean smartArrayController= false;

  private volatile int state;

  private volatile int deviceTypeLength;
  private volatile boolean onExistingArray = false;

  private volatile boolean importSystem;
  private volatile boolean exportSystem;

  private CcodeArray ccodeArray = null;
  private volatile boolean expandHelpTextArea;
  private volatile boolean wizardOpened;
  private TreeNode selectedNode;

  private final static Object LOCK = new Object();

  private volatile boolean containsOnlySoftwareRaidController;
  private volatile boolean containsAtleastOneSoftwareRaidController;

  private String height, width, wizardHeaderInPercentage,
      wizardNavigationInPercentage, wizardBodyInPercentage,
      wizardFooterInPercentage, wizardMainBodyInPercentage;

  public WizardBean() {

    setOperations();
  }

  public void addCurrentPageHelpText(final int index, final String value) {
    if (index < 0 && getLogger() != null) {
      getLogger().trace("index is in negative");
    }
    if (value == null && getLogger() != null) {
      getLogger().trace("value is null");
    }
    // The checks above only trace and never stop the call, so a negative index or one past the
    // list size still makes List.add throw IndexOutOfBoundsException, and a null value is stored
    // as is.
    currentPageHelpText.add(index, value);
  }

  /**
   * Sets the header device name, name length and icon from the current node; with no node or no
   * operation id the previous values stay.
   */
  private void assignDeviceLogo(final String optId) {

    if ((node != null) && (optId != null)) {

      // On the first createVD page the node is replaced by the tree bean's current selection, so
      // the header follows the tree rather than a node set earlier.
      if (optId.equals("createVD") && (currentPageIndex == 0)) {
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
            .getBackingBean("treeBean");
        this.setNode(treeBean.getSelectedNode());
      }

      deviceType = ((MaxViewNode) node.getData()).getDisplayName();
      setDeviceTypeLength(deviceType.length());
      // The node's own image is the default; each type check below overrides it independently.
      deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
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
}
