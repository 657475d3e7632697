/*
 * Backing bean for a dialog that restores a saved configuration onto the device selected in the
 * enterprise tree. currentOpt records which link opened the dialog and then runs init. init sets
 * up the shared dialogBean, captures the selected node, picks an icon and resets the restore
 * options. fileUploadListener later sends the uploaded file's bytes and those options for that
 * captured node to the server. onClose clears the bean's expression binding.
 */
package com.bratavik.maxview.system.restoreconf;

import com.ibm.sysmgt.raidmgr.dataproc.jni.CcodeRet;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;
import org.primefaces.model.file.UploadedFile;

public class RestoreConfDialogBean 
{
	private String deviceIcon;
	private String deviceType;
	
	private String optId;
	private boolean disabled;
	private TreeNode node;
	private UploadedFile confFile;
	private String  forceOption;
	private boolean slotIDOption;
	
	public void currentOpt(ActionEvent evt) 
	{
		// The cast assumes the event came from a PrimeFaces CommandLink; any other source throws
		// ClassCastException here.
		String id=((CommandLink)evt.getSource()).getId();
		this.optId=id;		
		// optId must be set before init, because assignDeviceLogo does nothing when the id is
		// null.
		init();	
	}
	
	private void init() 
	{
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/system/restoreconf/RestoreConfDialog.xhtml");
		dialogBean.setHeight("390");
		dialogBean.setWidth("430");
		dialogBean.setClosable(true);
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The node is kept in a field and reused by fileUploadListener, so the restore targets
		// whatever was selected when the dialog opened.
		node = treeBean.getSelectedNode();
		
		assignDeviceLogo(optId);
		// Both options are reset on every open; forceOption is kept as a string and parsed only at
		// upload time.
		setSlotIDOption(false);
		setForceOption("0");
	}
	
	private void assignDeviceLogo(String id) 
	{
		// When the node or id is null, deviceType and deviceIcon keep the values from the previous
		// open.
		if (node != null && id != null) 
		{
			deviceType = ((Node) node.getData()).getDisplayName ();
			// The checks are independent, so a node type matching none of these strings leaves the
			// earlier icon in place.
			if(node.getType().equals("pdisks")) {deviceIcon= "../resource/images/sas_pd.png" ;}
			if(node.getType().equals("vdisks")) {deviceIcon= "../resource/images/vd_create.png";}
			if(node.getType().equals("Controller")) {deviceIcon= "../resource/images/controller.png";}
			if(node.getType().equals("host")) {deviceIcon= "../resource/images/host.png";}
			if(node.getType().equals("enter")) {deviceIcon= "../resource/images/enterprise.png";}
			
		}
		
	}
	
	
    public void fileUploadListener(ActionEvent event)
    {
    	try
    	{
    		System.out.println("Inside Upload");
    		ServerCommunicator serverComm=ServerCommunicator.getInstance();
    		// A null or non-numeric forceOption throws NumberFormatException, which the catch
    		// below reports as an error message.
    		int _forceOption=Integer.parseInt(forceOption);
    		CcodeRet ret=serverComm.restoreConfig((ManagedSystem)((Node) node.getData()).getRaidObject(),confFile.getContent(),_forceOption,slotIDOption);
    		// A failed restore code is only printed; the user sees a FacesMessage only when an
    		// exception is thrown.
    		if(ret.isSuccessful())
    			System.out.println("***************Restore Successful*****************");
    		else
    			System.out.println("***************Restore Failed*****************");
    			
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Restore configuration failed.", e.getMessage()));
    	}
    }
    
    public void onClose()
    {
    	// Setting the binding to null drops the stored bean, so a later reference to this name
    	// does not reuse these fields.
    	FacesContext.getCurrentInstance().getApplication().createValueBinding("#{systemRestoreConfDialogBean}").setValue(FacesContext.getCurrentInstance(), null);
    }

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getOptId() {
		return optId;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public UploadedFile getConfFile() {
		return confFile;
	}

	public void setConfFile(UploadedFile confFile) {
		this.confFile = confFile;
	}

	public String getForceOption() {
		return forceOption;
	}

	public void setForceOption(String forceOption) {
		this.forceOption = forceOption;
	}

	public boolean isSlotIDOption() {
		return slotIDOption;
	}

	public void setSlotIDOption(boolean slotIDOption) {
		this.slotIDOption = slotIDOption;
	}
}
