package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Wrapper class to hold logical device name, ccode adapter and corresponding raid system
 * for a logical device.
 */
public class LogicalDeviceNameMapping {

  /**
   * Constant for MaxViewLogger
   */
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
  /**
   * volatile String representation of the logicalDeviceName
   */
  private volatile String logicalDeviceName;
  /**
   * volatile reference of the ccodeAdapter
   */
  private volatile CcodeAdapter ccodeAdapter;
  /**
   * volatile reference of the raidSystem
   */
  private volatile RaidSystem raidSystem;

  /**
   * This method gets the logical device name (linux- sdb, windows- drive letter etc)
   */
  public String getLogicalDeviceName () {

    return logicalDeviceName;
  }

  /**
   * This method is used to set the logical device name
   *
   * @param logicalDeviceName the name of the logical device
   */
  public void setLogicalDeviceName (String logicalDeviceName) {

    // A null name is still stored. The trace entry is the only effect, so readers of
    // getLogicalDeviceName must handle null.
    if (logicalDeviceName == null) {
      LOGGER.trace("logicalDeviceName is null");
    }
    this.logicalDeviceName = logicalDeviceName;
  }

  /**
   * This method is to get the ccodeAdapter
   */
  public CcodeAdapter getCcodeAdapter () {

    // Returns the same reference held in the field.
    // Nothing is copied.
    return ccodeAdapter;
  }

  /**
   * This method is to set the ccodeAdapter for an LD
   *
   * @param ccodeAdapter the ccodeAdapter
   */
  public void setCcodeAdapter (CcodeAdapter ccodeAdapter) {

    // A null adapter is stored after the trace entry, so getCcodeAdapter may return null.
    if (ccodeAdapter == null) {
      LOGGER.trace("ccodeAdapter is null");
    }
    this.ccodeAdapter = ccodeAdapter;
  }

  /**
   * This method is to get the raidSystem.
   */
  public RaidSystem getRaidSystem () {

    // Returns the stored reference unchanged. The RaidSystem is not copied.
    return raidSystem;
  }

  /**
   * This method is use to set the raid system to the corresponding logical device
   *
   * @param raidSystem the raidSystem of the logical device
   */
  public void setRaidSystem (RaidSystem raidSystem) {

    // A null raid system is stored after the trace entry, so getRaidSystem may return null.
    if (raidSystem == null) {
      LOGGER.trace("raidSystem is null");
    }
    this.raidSystem = raidSystem;
  }


}
