/*
 * Drives one dialog that performs one of three split-mirror actions on the array selected in the
 * enterprise tree, chosen by array type: an orphaned backup is activated, a primary is remirrored
 * in a user-chosen mode, and any other array gets a split mirror backup created. init configures
 * the shared template and the remirror bean and keeps both in fields, along with the selected
 * node. operation re-reads the selected node and sends the matching request through the server
 * communicator. It then reports the returned status using the device icon and type that init
 * placed on the template, so init must run first.
 */
package com.bratavik.maxview.array.splitmirrorbackup;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

public class SplitMirrorBackupOperation implements DialogIntf {

  // Initialize Maxview Logger
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  /**
   * Set by init and again by operation, which re-reads the tree selection rather than reusing the
   * node from init.
   */
  private TreeNode node;
  /**
   * Kept from init because operation reads the device icon and type from it when building the
   * status message.
   */
  private DialogTemplateBean dialogTemplateBean;
  private ReMirrorSplitBackupDialogBean remirrorSplitBackupDialogBean;

  public static MaxViewLogger getLogger() {
    return JCRMLogger.getMaxViewLogger();
  }
  private ServerCommunicator getCommunicator(){
    return ServerCommunicator.getInstance();
  }
  // Maps the selected operation to the remirror type code: 1 preserve, 2 rollback, 3 activate backup
  private int getRemirrorType(String remirrorTypeInString) {
    switch (remirrorTypeInString) {
      case "Remirror Preserve":
        return 1;
      case "Remirror Rollback":
        return 2;
      case "Activate Backup":
        return 3;
      // Matching is exact and case-sensitive; any other label yields -1, which operation passes to
      // the communicator as is.
      default:
        return -1;
    }
  }

  @Override
  public void init(ActionEvent evt) {
    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    node = treeBean.getSelectedNode();
    // The cast assumes the selected node's data wraps a CcodeArray; otherwise a ClassCastException
    // ends init.
    CcodeArray array = (CcodeArray) ((MaxViewNode) node.getData()).getRaidObject();

    dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
    remirrorSplitBackupDialogBean = (ReMirrorSplitBackupDialogBean) BackingBean.getBackingBean("reMirrorSplitBackupDialogBean");

    dialogTemplateBean.setWidth("400");
    dialogTemplateBean.setHeight("200");
    dialogTemplateBean.setClosable(true);
    dialogTemplateBean.setMoreOperation(false);

    dialogTemplateBean.setDeviceIconFilePath("../resource/images/array-good.png");
    // The display name stored here becomes the device type shown later in the status dialog.
    dialogTemplateBean.setDeviceType(((MaxViewNode) node.getData()).getDisplayName());
    // Array type strings are compared exactly, so a type that matches neither label falls through
    // to creating a new split mirror backup.
    if(array.getArrayType().equals("Split Mirror Set Backup Orphan")) {
      dialogTemplateBean.setOperationIconName("../resource/images/array-join_16.png");

      dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("activateBackup"));
      dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
      dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("activateBackupMessage"));
      dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyRemirrorSplitBackupSmartArray"));
      dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("activateBackupConfirm"));
      dialogTemplateBean.setMessageIconName("../resource/images/info_24.png");
    } else if(array.getArrayType().equals("Split Mirror Set Primary")){
      dialogTemplateBean.setSource("com/bratavik/maxview/dialog/DialogTemplate.xhtml");
      dialogTemplateBean.setDisplayPage("../array/splitmirrorbackup/RemirrorSplitBackupDialog.xhtml");
      dialogTemplateBean.setMoreOperation(true);
      dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyRemirrorSplitBackupSmartArray"));
      dialogTemplateBean.setOperationIconName("../resource/images/array-join_16.png");
      dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("remirrorSplitBackup"));
      if(array.getArrayType().equals("Split Mirror Set Primary")) {
        remirrorSplitBackupDialogBean.setPrimaryArray(true);
      } else {
        remirrorSplitBackupDialogBean.setPrimaryArray(false);
      }
      remirrorSplitBackupDialogBean.setActivateBackupArray(false);
      // The partner is looked up by name on the same adapter; if it is not found, the SED
      // comparison below treats the pair as matching.
      CcodeArray backupArray = (CcodeArray) array.getAdapter().getArrayByName(array.getAssociatedSplitMirrorArray());
      // A mismatch means exactly one of the two arrays is SED-encrypted; for example, an encrypted
      // primary with a plain backup preselects Activate Backup and shows the mismatch warning for
      // both remirror modes.
      if( (backupArray !=null && array.isSedBasedEncryptedArray() && !backupArray.isSedBasedEncryptedArray()) ||
              (backupArray !=null && !array.isSedBasedEncryptedArray() && backupArray.isSedBasedEncryptedArray()) ){
        remirrorSplitBackupDialogBean.setMissMatchSEDStatus(true);
        remirrorSplitBackupDialogBean.setSelectedOperation("Activate Backup");
        dialogTemplateBean.setCurrentOperationName("Activate Backup");
        remirrorSplitBackupDialogBean.setRemirrorPreserveWarning(MaxviewUtil.getMsgNls().getString("remirrorSEDStatusMissmatchWarningMessage"));
        remirrorSplitBackupDialogBean.setRemirrorRollbackWarning(MaxviewUtil.getMsgNls().getString("remirrorSEDStatusMissmatchWarningMessage"));
      }else{
        // Matching SED state preselects preserve mode, with no preserve warning and the standard
        // rollback warning.
        remirrorSplitBackupDialogBean.setMissMatchSEDStatus(false);
        remirrorSplitBackupDialogBean.setSelectedOperation("Remirror Preserve");
        dialogTemplateBean.setCurrentOperationName("Remirror Preserve");
        remirrorSplitBackupDialogBean.setRemirrorPreserveWarning("");
        remirrorSplitBackupDialogBean.setRemirrorRollbackWarning(MaxviewUtil.getMsgNls().getString("remirrorRollbackWarning"));
      }
      // Emptied so body or confirm texts left on the shared template by an earlier opening in
      // another branch do not show.
      dialogTemplateBean.setBodyMessage("");
      dialogTemplateBean.setConfirmMessage("");
    }
    else {
      dialogTemplateBean.setOperationIconName("../resource/images/array-split_16.png");
      dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("createSplitMirrorBackup"));
      dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
      dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyCreateSplitMirrorBackupSmartArray"));
      // With assigned spares, the body gains a spare warning between the create message and the
      // user warning, and a different style class is used.
      if(array.getAssignedSpareCount() > 0) {
        dialogTemplateBean.setOptionalSmallDialogStyleClass("optionalSmallDialogStyleClass");
        dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("createSplitMirrorMessage") + "<br></br>" +
                MaxviewUtil.getMsgNls().getString("splitMirrorSpareWarningMessage") + "<br></br>" +
                MaxviewUtil.getMsgNls().getString("splitMirrorUserWarningMessage"));
      } else {
        dialogTemplateBean.setOptionalSmallDialogStyleClass("optionalSmallDialogBodyStyleClass");
        dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("createSplitMirrorMessage") + "<br></br>" +
                MaxviewUtil.getMsgNls().getString("splitMirrorUserWarningMessage") + "<br></br>");
      }
      dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("createSplitMirrorConfirm"));
      dialogTemplateBean.setMessageIconName("../resource/images/info_24.png");
    }

    // These IDs and labels are set for every branch, after the branch-specific settings.
    dialogTemplateBean.setFormID("splitMirrorBackupForm");
    dialogTemplateBean.setOptOperationsID("remirrorBackupOptions");
    dialogTemplateBean.setDialogBodyMsgID("dlgBody");
    dialogTemplateBean.setOperationBtnID("okButton");
    dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
    dialogTemplateBean.setCancelBtnID("cancelButton");
    dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
    dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
    dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

  }

  @Override
  public void operation() {

    try {
      ServerCommunicator communicator = getCommunicator();

      StorRet status = null;
      StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      // The selection is read again here, so changing the tree selection between init and submit
      // changes which array is acted on.
      node = treeBean.getSelectedNode();
      CcodeArray array = (CcodeArray) ((MaxViewNode) node.getData()).getRaidObject();
      String operationName = MaxviewUtil.getMsgNls().getString("splitMirrorBackup");
      // The request parameters carry the adapter ID and the array ID, with the middle argument
      // left null.
      ContainerParms parms = new ContainerParms(array.getAdapterID(), null, array.getID());
      if(array.getArrayType().equals("Split Mirror Set Backup Orphan")) {
        operationName = MaxviewUtil.getMsgNls().getString("activateBackup");
        // 3 is the activate-backup code, the same value getRemirrorType gives for "Activate
        // Backup".
        status = communicator.remirrorSplitBackupArray(array, parms, 3);
      }
      else if(array.getArrayType().equals("Split Mirror Set Primary")){
        // The label chosen in the bean is both the status title and the input for the remirror
        // code; for example, "Remirror Rollback" sends type 2.
        operationName = remirrorSplitBackupDialogBean.getSelectedOperation();
        status = communicator.remirrorSplitBackupArray(array, parms, getRemirrorType(operationName));
      }
      else{
        status = communicator.createSplitMirrorBackup(array,parms);
      }

      String operationNameAsSentenceText = MaxviewUtil.convertStringToSentenceCase(operationName);
      // A null status shows no status dialog at all; only a successful one marks the configuration
      // as changed.
      if(status != null) {
        if(status.isSuccessful()) {
          statusDialogBean.setStatusDialog("../resource/images/array-split_16.png", operationName, dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), operationNameAsSentenceText + " operation successful");
          statusDialogBean.setConfigChange(true);
        } else {
          statusDialogBean.setStatusDialog("../resource/images/array-split_16.png", operationName, dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), operationNameAsSentenceText + " operation failed");
        }
      }
    }
    catch(MissingResourceException | ClassCastException e) {
      if(getLogger() != null) {
        getLogger().error(e);
      }
    }

  }
}
