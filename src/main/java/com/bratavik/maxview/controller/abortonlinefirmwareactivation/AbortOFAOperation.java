/*
 * Aborts online firmware activation on the controller selected in the enterprise tree. init fills
 * the shared dialog template bean with the labels, icons and element IDs for the confirmation
 * dialog, and stores the selected node and the wizard bean in fields. operation reads those
 * fields, so init must run first. It sends the abort request through the server communicator and
 * reports the result in the status dialog, with per-code messages on failure.
 */
package com.bratavik.maxview.controller.abortonlinefirmwareactivation;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;

import org.primefaces.model.TreeNode;

/*
 * This class aborts the online firmware activation on the controller
 *
 */
public class AbortOFAOperation implements DialogIntf {

  private DialogTemplateBean dialogTemplateBean;

  private WizardBean wizardBean;

  /**
   * Tree node selected when init ran; operation takes its raid object as the target adapter.
   */
  private TreeNode node;

  private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
  
  /* This method initializes the necessary beans and the dialog for aborting the online firmware activation */

  @Override
  public void init(ActionEvent evt) {

    //getting reference to necessary managed beans
    dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
    // The tree bean is used only here to read the selected node, so it is not kept in a field.
    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

    //getting selected node from the tree
    node = treeBean.getSelectedNode();


    dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
    dialogTemplateBean.setWidth("400");
    dialogTemplateBean.setHeight("200");
    dialogTemplateBean.setClosable(true);
    dialogTemplateBean.setMoreOperation(false);
    dialogTemplateBean.setRenderTimeOutOptionsForsmartArrayController(false);
    dialogTemplateBean.setDeviceIconFilePath("");
    // setting device type for placeholder of the dialog
    dialogTemplateBean.setDeviceType(((MaxViewNode) node.getData()).getDisplayName());
    dialogTemplateBean.setOperationIconName("../resource/images/fw_update.png");
    dialogTemplateBean.setOperationName("Abort OFA");
    dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString(
            "abortOFADialogBodyMessage"));
    dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString(
            "contextHelpKeyRemirrorSplitBackupSmartArray"));
    dialogTemplateBean.setConfirmMessage(" ");
    dialogTemplateBean.setMessageIconName("../resource/images/info_24.png");
    dialogTemplateBean.setFormID("abortOFAForm");
    dialogTemplateBean.setOptOperationsID("remirrorBackupOptions");
    dialogTemplateBean.setDialogBodyMsgID("dlgBody");
    dialogTemplateBean.setOperationBtnID("okButton");
    dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
    dialogTemplateBean.setCancelBtnID("cancelButton");
    dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
    dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
    dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
  }


/*
 * This method aborts the online firmware activation on the device
 */
  @Override
  public void operation() {

    ServerCommunicator communicator = ServerCommunicator.getInstance();
    StatusDialogBean statusDialogBean =
            (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
    // The cast requires the selected node's raid object to be a CcodeAdapter; any other type
    // throws ClassCastException here.
    CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
    ArrayList<Adapter> allSeletedAdapters = new ArrayList<Adapter>();
    // ArrayList.add always returns true, so this trace is always logged and the list always holds
    // exactly this one adapter.
    if(allSeletedAdapters.add(adapter)){
    	 LOGGER.trace("Added the element");
    }
      
    // No image file names are passed, because an abort sends no firmware images.
    ArrayList<String> fileNames=new ArrayList<String>();
    final int  flashMode = 0;
    // command code for aborting the online firmware activation
    int OFACommand= 3;
    // The abort is requested with no delay.
    int OFADelay=0;
    String OFAAbortSuccessText=MaxviewUtil.getMsgNls().getString("OFAAbortSuccessText");
  
     
    String abortOFAText = MaxviewUtil.getMsgNls().getString("abortOFAText");

    // This is the method where server side operation resides
    StorRet ret = communicator. uploadImagesToManagedSystems(allSeletedAdapters,fileNames,flashMode,OFACommand,OFADelay);
    
    // On success the status dialog shows the success text, and the configuration is marked as
    // changed.
    if (ret.isSuccessful() == true) {
        // The device icon and type come from the wizard bean fetched in init, not from the
        // selected node.
        statusDialogBean.setStatusDialog("../resource/images/fw_update.png", abortOFAText,
                wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), OFAAbortSuccessText);
        statusDialogBean.setConfigChange(true);
    } else {
        // The failure text is the abort title followed by this fixed English phrase, not a
        // localized string.
        String msg = "operation failed";
        statusDialogBean.setStatusDialog("../resource/images/fw_update.png", abortOFAText,
                wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), abortOFAText+" "+msg);
        // The builder stays empty when no failure codes are returned, so an empty string is then
        // set as the extra message.
        StringBuilder FWUpdateFailureMessage=new StringBuilder("");
        
        			int index=0;
        			if(ret.getFailureReturnCodes()!= null)
        			{
                        String additionalReturnCodes=ret.getFailureReturnCodes();
                        // Codes arrive as one comma-separated string. For example, "12,7" gives
                        // keys "ccodeApi12" and "ccodeApi7", and each localized text is followed
                        // by a line break tag.
                        String additionalReturnCodesArray[]= additionalReturnCodes.split(",");
                        for (index=0;index<additionalReturnCodesArray.length;index++ )
                        {
                        	FWUpdateFailureMessage.append(JCRMUtil.nls("ccodeApi"+additionalReturnCodesArray[index])+"<br/>");	
                        }
        			}
                

        // The extra failure area is turned on for every failure, even when the message built above
        // is empty.
        statusDialogBean.setRenderAdditionalFailureMessages(true);
        statusDialogBean.setAdditionalFailureMessages(FWUpdateFailureMessage.toString());
    }
  }


}
