/*
 * Holds an application version string that starts from a shared constant; the setter ignores null
 * and keeps the previous value.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

public class BuildVersion {

  private String appVersion = MaxViewConstants.JCRM_USER_VERSION;

  public String getAppVersion() {
    return appVersion;
  }

  
  
  public void setAppVersion(String appVersion) {
    if (appVersion != null) {
      this.appVersion = appVersion;
    } 
  }
}
