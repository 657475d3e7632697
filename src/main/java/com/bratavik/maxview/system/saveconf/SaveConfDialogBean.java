/*
 * Opens the save-configuration dialog for the selected tree node and prepares the node's
 * controller configuration as a downloadable file. A link click reaches currentOpt, which records
 * the link id and runs init; init sizes the shared dialog, captures the tree selection into node,
 * sets the icon and label, and then calls downloadConfFile. That method asks the server
 * communicator for the configuration of the node's managed system and buffers it into confFile,
 * which the page reads through getConfFile. Until an open succeeds, confFile stays null.
 */
package com.bratavik.maxview.system.saveconf;

import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.TreeNode;

public class SaveConfDialogBean 
{
	private String deviceIcon;
	private String deviceType;
	
	private String optId;
	private boolean disabled;
	/**
	 * Captured once per open and never refreshed, so the download always belongs to the node
	 * selected when the dialog opened.
	 */
	private TreeNode node;
	private StreamedContent confFile;
	
	/**
	 * Errors while opening are caught here and printed; a failed fetch of the configuration also
	 * adds an error message and offers no file.
	 */
	public void currentOpt(ActionEvent evt) 
	{
		try
		{
			// A source that is not a CommandLink throws ClassCastException before init runs, so
			// the dialog settings, node and confFile keep their previous values.
			String id=((CommandLink)evt.getSource()).getId();
			this.optId=id;		
			init();	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void init() 
	{
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/system/saveconf/SaveConfDialog.xhtml");
		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		
		assignDeviceLogo(optId);
		
		// The configuration is fetched as soon as the dialog opens, so the download holds the
		// state at open time.
		downloadConfFile();
	}
	
	private void downloadConfFile()
	{
		try 
		{
			ServerCommunicator serverComm=ServerCommunicator.getInstance();
			// With no selected node, or a raid object that is not a ManagedSystem, this line
			// throws; the catch below then clears confFile and reports the failure.
			InputStream inputStream= serverComm.saveConfiguration((ManagedSystem)((Node) node.getData()).getRaidObject());
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			// A null stream clears confFile.
			if(inputStream!=null )
			{
				System.out.println("Inside Success Stream");
				// Served as XML under a fixed file name, whatever device was selected. Each
				// download reads the configuration from its start.
				byte[] conf = inputStream.readAllBytes();
				confFile=DefaultStreamedContent.builder().stream(() -> new ByteArrayInputStream(conf)).contentType("text/xml").name("ControllerConf.xml").build();
			}
			else
			{
				confFile=null;
				System.out.println("Inside Failed Stream");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			confFile=null;
			// The summary text is fixed, while the detail comes from the exception message, which
			// may be null.
			FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Save configuration failed.", e.getMessage()));
		}
	}
	
	private void assignDeviceLogo(String id) 
	{
		// Types other than the five listed leave deviceIcon unchanged; matching is exact and
		// case-sensitive.
		if (node != null && id != null) 
		{
			deviceType = ((Node) node.getData()).getDisplayName ();
			if(node.getType().equals("pdisks")) {deviceIcon= "../resource/images/sas_pd.png" ;}
			if(node.getType().equals("vdisks")) {deviceIcon= "../resource/images/vd_create.png";}
			if(node.getType().equals("Controller")) {deviceIcon= "../resource/images/controller.png";}
			if(node.getType().equals("host")) {deviceIcon= "../resource/images/host.png";}
			if(node.getType().equals("enter")) {deviceIcon= "../resource/images/enterprise.png";}
			
		}
		
	}
	
    
    /**
     * Keeps all state; the next currentOpt replaces node, optId and confFile.
     */
    public void onClose()
    {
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

	/**
	 * Returns null when no open has fetched a configuration, or when the last fetch failed.
	 */
	public StreamedContent getConfFile() {
		System.out.println("Inside Getter");
		return confFile;
	}

	public void setConfFile(StreamedContent confFile) {
		this.confFile = confFile;
	}
	
	
}
