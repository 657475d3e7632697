package com.bratavik.maxview.controller.licensekey;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.LicenseKeyList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.RowEditEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Backs the license key management dialog. It holds the selected tree node, the dialog template
 * and one key row per feature, and sends a key to the controller through the server communicator.
 */
public class LicenseKeyMngtDialogBean {
	
	private String optId;
	private TreeNode node;
	private DialogTemplateBean dlgTemplateBean;
	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}
	
	private List<LicenseKeyList> controllerLicenseKeyList=new ArrayList<LicenseKeyList>();

	private String newFeatureKey;

	private ServerCommunicator communicator;
	
	public LicenseKeyMngtDialogBean(){
		// Left empty
	}

	/**
	 * This is a copy constructor the initializes key member variables
	 * @param bean
	 */
	public LicenseKeyMngtDialogBean(LicenseKeyMngtDialogBean bean){
		this.optId = bean.optId;
		this.node = bean.node;
		this.dlgTemplateBean = bean.dlgTemplateBean;
		// Plain field assignment, so the copy shares the same list, node, template and
		// communicator objects with the source bean.
		this.controllerLicenseKeyList = bean.controllerLicenseKeyList;
		this.newFeatureKey = bean.newFeatureKey;
		this.communicator = bean.communicator;
	}

	/*--------------------------------------------------------------------------------------------------*
	 * This function will apply the new key to the feature key.
	 *--------------------------------------------------------------------------------------------------*/
	public void applyKey() {
		try{	
			/*
			 * This will get the communicator.
			 */
			this.communicator=this.getCommunicator();
			this.dlgTemplateBean=this.getDlgTemplateBean();
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			/* 
			 * Gets the object foe the the application of feature Key.
			 */
			Object obj = ((Node) this.getNode().getData()).getRaidObject();
			String operationName=dlgTemplateBean.getOperationName();
			String operationNameAsSentenceText=MaxviewUtil.convertStringToSentenceCase(operationName);
			
			
			if(obj instanceof CcodeAdapter){
			}
			
			/*
			 * This check if the controllerFeatureKey is not empty.
			 */
			Vector<String> controllerFeatureKeys= new Vector<String>();
			// Every non-empty row key is collected, but newFeatureKey ends up as the last
			// non-empty key in list order. If no row has a key, newFeatureKey keeps its previous
			// value.
			if (! this.getControllerLicenseKeyList().isEmpty()){
				Iterator<LicenseKeyList> keyListIter=this.getControllerLicenseKeyList().iterator();
				LicenseKeyList keyListItem;
				/*
				 * This loops through the controllerFeatureKey.
				 */
				while(keyListIter.hasNext()){
			
					keyListItem=keyListIter.next();
					/*
					 * This check if the controllerFeatureKey is not empty.
					 */
					if(!keyListItem.getKey().isEmpty()){
						controllerFeatureKeys.add(keyListItem.getKey());
						this.newFeatureKey=keyListItem.getKey();
					}
				}
			}
			
			/*
			 * This Add the new key.
			 */	
			StorRet ret = communicator.addFeatureKey((RaidObject)obj,this.newFeatureKey);
			/*
			 * This check If task is successful or not and sets the dialogue status.
			 */
			if(ret.isSuccessful()){
				// The message is the sentence-case operation name followed by " operation
				// successful", or by " operation failed" in the else branch.
				statusDialogBean.setStatusDialog("../resource/images/ctrl_key_mgmt_24.png", operationName, dlgTemplateBean.getDeviceIconFilePath(),
						dlgTemplateBean.getDeviceType(), operationNameAsSentenceText +" operation successful");
			} else {
				statusDialogBean.setStatusDialog("../resource/images/ctrl_key_mgmt_24.png", operationName, dlgTemplateBean.getDeviceIconFilePath(),
						dlgTemplateBean.getDeviceType(), operationNameAsSentenceText +" operation failed");
			}

		} catch (NoSuchElementException  e) {
			if (getLogger() != null)
				getLogger().error(new Object[]{e});
		}
		
	}

	public void closeDialog() {
	}

	/*-----------------------------------------------------------------------------------------------------------------------*
	 * This function is called when an operation is performed from the action menu.
	 * It records the selected operation and initializes the dialog.
	 *-----------------------------------------------------------------------------------------------------------------------*/
	public void currentOpt(ActionEvent evt) {
		// The event source must be a CommandLink, and its component id becomes optId.
		CommandLink clink = (CommandLink) evt.getSource();
		if (clink != null) {
			String id = clink.getId();
			this.optId = id;
			// The communicator is fetched again on each menu action, before init reloads the
			// dialog state.
			this.communicator=ServerCommunicator.getInstance();
			this.init();

		}		
	}
	
	/**
	 * Description: This method is used to enable/disable OK button.
	 * 
	 * @param value true to disable the OK button
	 * @return void
	 */ 
	private void enableDisableOkButton(boolean value) {
		this.dlgTemplateBean.setDisableOperationBtn(value);		
	}

	/**
	 * Description: This method is used get the communicator. 
	 * 
	 * @param none
	 * @return ServerCommunicator
	 */ 
	public ServerCommunicator getCommunicator() {
            // Returns a ServerCommunicator constructed from the stored one.
            return new ServerCommunicator(communicator);
	}
	
	public List<LicenseKeyList> getControllerLicenseKeyList() {
            return this.controllerLicenseKeyList != null ? Collections.unmodifiableList(this.controllerLicenseKeyList) : new ArrayList<>();
        }

	public DialogTemplateBean getDlgTemplateBean() {
            return dlgTemplateBean;
	}

	public TreeNode getNode() {
            // DefaultTreeNode keeps its constructor argument as data, so this returns the stored
            // node itself. The stored node must therefore be a DefaultTreeNode or null.
            return (DefaultTreeNode) new DefaultTreeNode(this.node).getData();
	}

	public String getOptId() {
		return optId;
	}
	
	/*-----------------------------------------------------------------------------------------------------------------------*
	 * This function closes the dialog box that hosts the operation.
	 *-----------------------------------------------------------------------------------------------------------------------*/
	public void handleClose() {
		this.closeDialog();
	}
		
	/**
	 * Description: This method is used to initialize values for LicenseKeyMngtDialogBean.
	 * 
	 * @param none
	 * @return void
	 */ 
	private void init() {		
		this.dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		this.node = treeBean.getSelectedNode();		
		
		// Each call replaces the rows with three fixed ones whose ids 0, 1 and 2 equal their
		// positions. onRowEdit and onRowCancel rely on that when they index by id.
		this.controllerLicenseKeyList= new ArrayList<LicenseKeyList>();		
		
		/* Added the dummy key Value*/
		this.controllerLicenseKeyList.add(new LicenseKeyList(0, "Smart Cache", "XXAA-YYPP-23DD-34GR", "Active"));
		this.controllerLicenseKeyList.add(new LicenseKeyList(1, "Encryption", "", "Not licensed"));
		this.controllerLicenseKeyList.add(new LicenseKeyList(2, "Firmware Upgrade", "", "Not licensed"));		
	}  
	
	public void onClose(ActionEvent actionEvent) {
		this.closeDialog();
	}

	/**
	 * This function resets the form data.
	 * @param event
	 */
	public void onRowCancel(RowEditEvent event) {
		/*
		 * This get the bean object. 
		 */
		this.dlgTemplateBean=this.getDlgTemplateBean();
		
		LicenseKeyList licencseKeyList= (LicenseKeyList) event.getObject();
		// The row id is used as the list index. The view is read-only, but setKey changes the
		// shared row object.
		this.getControllerLicenseKeyList().get(licencseKeyList.getId()).setKey("");
		
		if (this.dlgTemplateBean.isErrorMessage()){
			this.dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("licenseKeyHelpText"));
		}
		// Cancelling always re-enables OK, even when every key is empty.
		this.enableDisableOkButton(false);
	} 
	
	/***
	 * This function update the  controller Feature Key list.
	 */
	public void onRowEdit(RowEditEvent event) {
		
		this.dlgTemplateBean=this.getDlgTemplateBean();

		LicenseKeyList licencseKeyList  = (LicenseKeyList) event.getObject();
		// true disables OK. It is set only for keys longer than 26 characters, so exactly 26 is
		// accepted. A rejected key is not written to the list.
		boolean value=false;
		/*
		 * This check if the key text length is more that 
		 * 26 character show error.
		 */
		if(licencseKeyList.getKey()!=null && licencseKeyList.getKey().length()> 26){
			this.dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("licenseKeyMaxLengthError"));
			this.dlgTemplateBean.setErrorMessage(true);
			value=true;
		} else{
			/*
			 * This add the licenseKey to the list.
			 */
			this.getControllerLicenseKeyList().get(licencseKeyList.getId()).setKey(licencseKeyList.getKey());	
		}
		this.enableDisableOkButton(value);
		
	}

	public void setCommunicator(ServerCommunicator communicator) {
		this.communicator = communicator;
	}

	public void setControllerLicenseKeyList(
			List<LicenseKeyList> controllerLicenseKeyList) {
		this.controllerLicenseKeyList = controllerLicenseKeyList;
	}

	public void setDlgTemplateBean(DialogTemplateBean dlgTemplateBean) {
		this.dlgTemplateBean = dlgTemplateBean;
	}

	public void setNode(TreeNode node) {
		this.node = node;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}
}
