/*
 * Holds the remirror dialog's state: the chosen operation label, the primary, activate-backup and
 * SED-mismatch flags, and the two warning texts. SplitMirrorBackupOperation fills these in during
 * init and reads the label back in operation. Every field is volatile, so a write is visible to
 * other threads that read it later.
 */
package com.bratavik.maxview.array.splitmirrorbackup;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class ReMirrorSplitBackupDialogBean {

  // Initialize Maxview Logger
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  /**
   * Compared against the labels "Remirror Preserve", "Remirror Rollback" and "Activate Backup" on
   * submit, so it must hold exactly one of them to map to a valid remirror type.
   */
  private volatile String selectedOperation;
  private volatile boolean activateBackupArray;
  private volatile boolean primaryArray;
  private volatile boolean missMatchSEDStatus;
  private volatile String remirrorRollbackWarning;
  private volatile String remirrorPreserveWarning;


  public String getRemirrorPreserveWarning() {
    return remirrorPreserveWarning;
  }

  public String getRemirrorRollbackWarning() {
    return remirrorRollbackWarning;
  }

  public String getSelectedOperation() {
    return selectedOperation;
  }

  public boolean isActivateBackupArray() {
    return activateBackupArray;
  }

  public boolean isMissMatchSEDStatus() {
    return missMatchSEDStatus;
  }

  public boolean isPrimaryArray() {
    return primaryArray;
  }

  /**
   * Writes only when the new value differs; the resulting field value is the same as a plain
   * assignment.
   */
  public void setActivateBackupArray(boolean activateBackupArray) {
    if(this.activateBackupArray != activateBackupArray) {
      this.activateBackupArray = activateBackupArray;
    }
  }

  public void setMissMatchSEDStatus(boolean missMatchSEDStatus) {
    if(this.missMatchSEDStatus != missMatchSEDStatus) {
      this.missMatchSEDStatus = missMatchSEDStatus;
    }
  }

  public void setPrimaryArray(boolean primaryArray) {
    if(this.primaryArray != primaryArray){
      this.primaryArray = primaryArray;
    }
  }

  /**
   * The field is cleared first and then set when the argument is not null, so passing null leaves
   * it null.
   */
  public void setRemirrorPreserveWarning(String remirrorPreserveWarning) {
      this.remirrorPreserveWarning = null;
    if(remirrorPreserveWarning != null) {
      this.remirrorPreserveWarning = remirrorPreserveWarning;
    }
  }

  public void setRemirrorRollbackWarning(String remirrorRollbackWarning) {
    this.remirrorRollbackWarning = null;
    if(remirrorRollbackWarning != null){
        this.remirrorRollbackWarning = remirrorRollbackWarning;
    }
  }

  public void setSelectedOperation(String selectedOperation) {
    this.selectedOperation = null;
    if(selectedOperation != null){
        this.selectedOperation = selectedOperation;
    }
  }
}
