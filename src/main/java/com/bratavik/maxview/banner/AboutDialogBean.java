package com.bratavik.maxview.banner;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.helper.BackingBean;

import jakarta.faces.event.ActionEvent;

/**
 * Backs the About dialog. It configures the shared dialog bean and exposes the version shown.
 */
public class AboutDialogBean {

  /** JCRM Logger */
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  /** The current version */
  private String maxViewVersion = MaxViewConstants.JCRM_USER_VERSION;

  /**
   * Determines which Dialog Page is used
   *
   * @param evt Current ActionEvent object
   */
  public void currentOpt(ActionEvent evt) {
    DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");

    String source = "com/bratavik/maxview/header/AboutDialog.xhtml";

    dialogBean.setSource(source);
    dialogBean.setHeight("250");
    dialogBean.setWidth("350");
    dialogBean.setClosable(true);
    // Reapplies the current value. A null version is never stored, so the earlier value stays.
    setVersion(maxViewVersion);
  }

  /**
   * Getter for maxViewVersion property
   *
   * @return current maxViewVersion
   */
  public String getVersion() {
    return maxViewVersion;
  }

  /**
   * Setter for maxViewVersion property
   *
   * @param version Current MAXVIEW version
   */
  public void setVersion(String version) {
    // A null version is only logged and leaves the current version unchanged.
    if (version == null) {
      LOGGER.trace("version is null");
    } else {
      maxViewVersion = version;
    }
  }
}
