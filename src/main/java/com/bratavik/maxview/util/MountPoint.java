package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * This class represents the mount point attributes of an LD
 */
public class MountPoint {

  /**
   * Constant for MaxViewLogger
   */
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
  /**
   * volatile String representation of the status of the partition
   */
  private volatile String status;
  /**
   * volatile String representation of the size of the partition
   */
  private volatile String size;
  /**
   * volatile int representation of the partition number of the partition
   */
  private volatile int partitionNumber;

  /**
   * Creates a <tt>MountPoint</tt> object and sets the status, size and partitionNumber
   * respectively.
   *
   * @param status - status
   * @param size - size
   * @param partitionNumber - partitionNumber
   */
  public MountPoint (String status, String size, int partitionNumber) {

    // These checks only write trace entries. A null status, a null size and a negative partition
    // number are all stored as given.
    if (status == null) {
      LOGGER.trace("Status is null");
    }
    if (size == null) {
      LOGGER.trace("size is null");
    }
    if (partitionNumber < 0) {
      LOGGER.trace("partitionNumber is negative");
    }
    this.status = status;
    this.size = size;
    this.partitionNumber = partitionNumber;
  }

  /**
   * This method returns the partition number of this partition
   */
  public int getPartitionNumber () {

    return partitionNumber;
  }

  /**
   * This method returns the size of this partition
   */
  public String getSize () {

    return size;
  }

  /**
   * This method returns the status of the partition
   */
  public String getStatus () {

    return status;
  }

  /**
   * This method is used to set the partition number of this partition
   *
   * @param partitionNumber - partitionNumber
   */
  public void setPartitionNumber (int partitionNumber) {

    // Writes only when the value differs, which leaves the same end state as a plain assignment.
    // Any int is accepted, including negatives.
    if (this.partitionNumber != partitionNumber) {
      this.partitionNumber = partitionNumber;
    }
  }

  /**
   * This method is used to set the size of the partition
   *
   * @param size - size
   */
  public void setSize (String size) {

    // Null in gives null stored. Any non-null string replaces the old size.
    this.size = null;
    if (size != null) {
      this.size = size;
    }
  }

  /**
   * This method is used to set the status of this partition
   *
   * @param status - status
   */
  public void setStatus (String status) {

    // Null in gives null stored. Any non-null string replaces the old status.
    this.status = null;
    if (status != null) {
      this.status = status;
    }
  }
}
