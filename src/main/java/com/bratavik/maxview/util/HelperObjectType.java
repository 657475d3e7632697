package com.bratavik.maxview.util;

import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.backplane.BackplaneHelper;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.enclosure.EnclosureHelper;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.RaidVolumeHelper;
import com.bratavik.maxview.pdisk.OtherDeviceHelper;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.system.SystemHelper;

/**
 * This enum class consists of the following helper object types EnterpriseHelper, SystemHelper,
 * ControllerHelper, ConnectorHelper, EnclosureHelper, LDiskHelper, PDiskHelper, ArrayHelper. It
 * has a method named getClazz() to return an instance of <code>Class</code> for the specified
 * HelperObjectType.
 *
 */
public enum HelperObjectType {

  /**
   * ENTERPRISE
   */
  ENTERPRISE(EnterpriseHelper.class),

  /**
   * SYSTEM
   */
  SYSTEM(SystemHelper.class),

  /**
   * CONTROLLER
   */
  CONTROLLER(ControllerHelper.class),

  /**
   * CONNECTOR
   */
  CONNECTOR(ConnectorHelper.class),

  /**
   * ENCLOSURE_ARRAY
   */
  ENCLOSURE_ARRAY(EnclosureHelper.class),

  /**
   * LD
   */
  LD(LDiskHelper.class),

  /**
   * RAIDVOLUME
   */
  RAIDVOLUME(RaidVolumeHelper.class),

  /**
   * ENCLOSURE
   */
  ENCLOSURE(EnclosureHelper.class),

  /**
   * PD
   */
  PD(PDiskHelper.class),
  
  /**
   * NODE
   */
  NODE(Node.class),
  
  /**
   * OTHER_DEVICE
   */
  OTHER_DEVICE(OtherDeviceHelper.class),

  
  /**
   * ARRAY
   */
  ARRAY(ArrayHelper.class),
  
  /**
   * BACKPLANE
   */
  BACKPLANE(BackplaneHelper.class);
  
  /**
   * Set once per constant. ENCLOSURE_ARRAY and ENCLOSURE both map to EnclosureHelper, so the class
   * returned by getClazz cannot tell those two constants apart.
   */
  private Class<?> clazz;

  private HelperObjectType (Class<?> clazz) {
    this.clazz = clazz;
  }

  /**
   * Returns the class bound to this constant. Every constant declared here passes a class literal,
   * so the result is never null.
   */
  public Class<?> getClazz () {
    return clazz;
  }

}
