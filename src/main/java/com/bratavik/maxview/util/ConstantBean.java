/*
 * Holds two tooltip settings, a delay and a length, defaulting to 1000 and 20. Each setter writes
 * only when the value differs and applies no range check.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class ConstantBean {
  
  private static final MaxViewLogger logger = JCRMLogger.getMaxViewLogger();

  private int toolTipDelay = 1000;

  private int toolTipLength = 20;

 

  public int getToolTipDelay() {
    return toolTipDelay;
  }

  public int getToolTipLength() {
    return toolTipLength;
  }

 

  /**
   * Zero or negative delays are stored as given.
   */
  public void setToolTipDelay(int toolTipDelay) {
    if (this.toolTipDelay != toolTipDelay) {
      this.toolTipDelay = toolTipDelay;
    }
  }

 
  public void setToolTipLength(int toolTipLength) {
    if (this.toolTipLength != toolTipLength) {
      this.toolTipLength = toolTipLength;
    }
  }

 
}
