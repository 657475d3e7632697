/*
 * Holds one temperature sensor's readings as strings: an identifier, a location description, the
 * current value, the highest value since power-on, and tooltip text. Every field is volatile, so a
 * value written by one thread is seen by readers on other threads. The fields are set
 * independently, so a reader may see some new values alongside some old ones.
 */
package com.ibm.sysmgt.raidmgr.dataproc.sensor;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class TemperatureSensor {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
  /**
   * All fields start null and stay null until a setter stores a value; a setter given null also
   * stores null.
   */
  private volatile String sensorId;
  private volatile String location;
  private volatile String maxValueSincePowerOn;
  private volatile String currentValue;
  private volatile String toolTipMessage;

  public String getCurrentValue() {
    return currentValue;
  }

  public String getLocation() {
    return location;
  }

  public String getMaxValueSincePowerOn() {
    return maxValueSincePowerOn;
  }

  public String getSensorId() {
    return sensorId;
  }

  public String getToolTipMessage() {
    return toolTipMessage;
  }

  /**
   * Setting null first and then copying a non-null input gives the same result as a plain
   * assignment: null in gives null, and any other string is stored as given.
   */
  public void setCurrentValue(final String currentValueIn) {
    currentValue = null;
    if (null != currentValueIn) {
      currentValue = currentValueIn;
    }
  }

  // Maps the numeric location code to its description; unknown codes leave the location unchanged.
  public void setLocation(final String locationIn) {
    // A null code throws NullPointerException from the string switch. For example, "6" stores
    // "Cache".
    switch (locationIn) {
    case "0":
      location = "Inlet Ambient";
      break;
    case "1":
      location = "ASIC";
      break;
    case "2":
      location = "Top";
      break;
    case "3":
      location = "Bottom";
      break;
    case "4":
      location = "Front";
      break;
    case "5":
      location = "Back";
      break;
    case "6":
      location = "Cache";
      break;
    case "7":
      location = "Capacitor";
      break;
    case "8":
      location = "Unknown";
      break;
    }
  }

  public void setMaxValueSincePowerOn(final String maxValueSincePowerOnIn) {
    maxValueSincePowerOn = null;
    if (null != maxValueSincePowerOnIn) {
      maxValueSincePowerOn = maxValueSincePowerOnIn;
    }
  }

  public void setSensorId(final String sensorIdIn) {
    sensorId = null;
    if (null != sensorIdIn) {
      sensorId = sensorIdIn;
    }
  }

  public void setToolTipMessage(final String toolTipMessageIn) {
    toolTipMessage = null;
    if (null != toolTipMessageIn) {
      toolTipMessage = toolTipMessageIn;
    }
  }
}
