package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

/**
 * This class holds the system and customer view inventory mapping data. It has the
 * getter and setter methods for the systemName, componentName and attributeName.
 */
public class Inventory implements Serializable {

  /**
   * Holds the serialVersionUID value for this class
   */
  private static final long serialVersionUID = -932290199418838910L;

  /**
   * Constant for MaxViewLogger
   */
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  /**
   * volatile String representation of the system name
   */
  private volatile String systemName;

  /**
   * volatile String representation of the component name
   */
  private volatile String componentName;

  /**
   * volatile String representation of the attribute name
   */
  private volatile String attributeName;

  /**
   * This method returns the system name paired as key value for device list
   */
  public String getSystemName () {

    // The three fields are volatile, so each getter sees the latest write from any thread. The
    // fields are set independently, so a reader may see a mix of old and new values.
    return systemName;
  }

  /**
   * This method is used to set the system name paired as key value for device list
   *
   * @param systemName - system name
   */
  public void setSystemName (String systemName) {

    // The field is cleared first and the argument is copied only when it is non-null. A null
    // argument therefore leaves the field null, the same as a plain assignment.
    this.systemName = null;
    if (systemName != null) {
      this.systemName = systemName;
    }
  }

  /**
   * This method returns the component name paired as key value for device list
   */
  public String getComponentName () {

    return componentName;
  }

  /**
   * This method is used to set the component name paired as key value for device list
   *
   * @param componentName - component Name
   */
  public void setComponentName (String componentName) {

    // Same pattern as setSystemName: null in gives null stored.
    this.componentName = null;
    if (componentName != null) {
      this.componentName = componentName;
    }
  }

  /**
   * This method returns the attribute name paired as key value for device list
   */
  public String getAttributeName () {

    return attributeName;
  }

  /**
   * This method is used to set the attribute name paired as key value for device list
   *
   * @param attributeName - attribute Name
   */
  public void setAttributeName (String attributeName) {

    // Same pattern as setSystemName: null in gives null stored.
    this.attributeName = null;
    if (attributeName != null) {
      this.attributeName = attributeName;
    }
  }
}
