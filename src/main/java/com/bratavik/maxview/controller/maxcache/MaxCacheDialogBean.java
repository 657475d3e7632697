/*
 * Backs a dialog for configuring MaxCache on the device selected in the enterprise tree. For
 * version "2.0", currentOpt records the clicked link's id and runs init, which opens the dialog,
 * stores the selected node, sets the icon, fixed defaults and two SSD lists; for "3.0" it passes
 * the event to the wizard bean. forwardMove and backwardMove shift the selected entry between the
 * lists, and configureMaxCache sends the node's RAID object and both lists to the server
 * communicator, then reports the outcome in the status dialog. As getMaxCacheVersion is written,
 * only the wizard path runs.
 */
package com.bratavik.maxview.controller.maxcache;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SSDList;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;

import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class MaxCacheDialogBean {
	private String deviceIcon;
	private String deviceType;
	private String optId;
	/**
	 * Tree node selected when init ran. configureMaxCache reads it without a check, so before init
	 * it is null and the resulting exception ends as a failed-operation message.
	 */
	private TreeNode node;
	
	private String poolSize;
	private int noOfDrives;
	private String flushAndFetchRate;
	private SSDList selectedSSDLeft;
	/**
	 * Each SSD list gets a placeholder entry (null RAID object, empty name) whenever it would
	 * otherwise be empty, so the move methods can read index 0 without checking the size.
	 */
	private ArrayList<SSDList> ssdDrivesLeft;
	private SSDList selectedSSDRight;
	private ArrayList<SSDList> ssdDrivesRight;

	private String maxCacheVersion; 
	private String updatedID;
	
	public void currentOpt(ActionEvent evt){
	try{
		//Depending on the MaxCache Version open corresponding Dialog for 3.0 Call wizard bean
		if (getMaxCacheVersion().equals("2.0")){
			// The maxCacheLow callback parameter tells the client which dialog path was taken:
			// true here, false in the wizard branch.
			PrimeFaces.current().ajax().addCallbackParam("maxCacheLow", true);
			// The event source must be a CommandLink; any other source throws a
			// ClassCastException, which the catch below only prints.
			String id = ((CommandLink)evt.getSource()).getId();
			this.optId = id;
			init();
		}	
		else if (getMaxCacheVersion().equals("3.0")){
			PrimeFaces.current().ajax().addCallbackParam("maxCacheLow", false);
			WizardBean wizardBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
			// The wizard bean handles the same event itself; this bean's lists and fields stay
			// untouched. A version other than "2.0" or "3.0" does nothing at all.
			wizardBean.currentOpt(evt);
		}
	}catch(Exception e){
		e.printStackTrace();
		}
	}
	
	/*initialize dialogs*/
	private void init(){
		//opening dialog
		DialogBean dialogBean = (DialogBean)BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/controller/maxcache/MaxCacheDialog.xhtml");
	    dialogBean.setHeight("440");
	    dialogBean.setWidth("650");
	    dialogBean.setClosable(true);
	    //get selected Node
	    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
	    // getSelectedNode must not be null here, since node.getData() is dereferenced a few lines
	    // below.
	    node = treeBean.getSelectedNode();
		
	    //assign device logo and type depending on selected option
		assignDeviceLogo(optId);
	     //Initial Parameter
		setPoolSize("68.36GB");
		setNoOfDrives(4); 
		setFlushAndFetchRate("low");
		ssdDrivesLeft = new ArrayList<SSDList>();
		// The left list starts with one entry built from the selected node, and the right list
		// starts with only the placeholder.
		ssdDrivesLeft.add(new SSDList(((Node)node.getData()).getRaidObject(), ((Node)node.getData()).getDisplayName(), ((Node)node.getData()).getImgURL(), true));
		ssdDrivesRight = new ArrayList<SSDList>();
		if (ssdDrivesRight.isEmpty()){
			ssdDrivesRight.add(new SSDList(null, "", null, false));
		}
		CcodeAdapter adapter = (CcodeAdapter) ((Node)node.getData()).getRaidObject() ;
	}
	
	/*Initialize device logo and type depending on selected option*/
	private void assignDeviceLogo(String optId){
		// With a null node or optId both fields keep their old values; a node type other than the
		// five listed keeps only the old deviceIcon.
		if (node != null && optId != null ){
			this.deviceType = ((Node)node.getData()).getDisplayName();
			if (node.getType().equals("pdisks"))
				this.deviceIcon = "../resource/images/sas_pd.png";
			if (node.getType().equals("vdisks"))
				this.deviceIcon = "../resource/images/vd_create.png";
			if (node.getType().equals("Controller"))
				this.deviceIcon = "../resource/images/controller.png";
			if (node.getType().equals("host"))
				this.deviceIcon = "../resource/images/host.png";
			if (node.getType().equals("enter"))
				this.deviceIcon = "../resource/images/enterprise.png";	
		}			
	}
	
	public void onClose(ActionEvent evt){

	}
	
	/* Configure MaxCache*/
	public void configureMaxCache(ActionEvent evt){
		try{
			ServerCommunicator communicator = ServerCommunicator.getInstance();
			// Both lists are sent as they are, so a placeholder with a null RAID object can be
			// among them. An exception is printed and shown in the status dialog as a failed
			// operation.
			boolean status = communicator.configureMaxCache((RaidObject)((Node)node.getData()).getRaidObject(),
					ssdDrivesLeft,
					ssdDrivesRight);
			//Open Dialog with Operations Status
			StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");
			// The boolean result picks the message only; the icon, title and device shown are the
			// same for success and failure.
			if (status)
				statusDialogBean.setStatusDialog("../resource/images/cache.png", "MaxCache Configuration", deviceIcon, deviceType, 
						"MaxCache Configuration Operation Successful");
			else
				statusDialogBean.setStatusDialog("../resource/images/cache.png", "MaxCache Configuration", deviceIcon, deviceType, 
						"MaxCache Configuration Operation Failed");
		}catch(Exception e){
			e.printStackTrace();
			// Any exception, including a null node, is reported as a failed configuration rather
			// than passed on.
			StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");
			statusDialogBean.setStatusDialog("../resource/images/cache.png", "MaxCache Configuration", deviceIcon, deviceType, 
					"MaxCache Configuration Operation Failed");
		}
	}
	
	//Move ssds
	public void forwardMove(ActionEvent evt){
		// Drops the right-hand placeholder first. Example after init: left [node], right
		// [placeholder]; with the node selected this leaves right [node], left empty, so a
		// placeholder is added to left and the selection is cleared.
		if (ssdDrivesRight.get(0).getRaidObject() == null)
			ssdDrivesRight.remove(0);
		// With nothing selected only the placeholder was removed, and the check below puts a new
		// one back.
		if (selectedSSDLeft != null){
			ssdDrivesLeft.remove(selectedSSDLeft);
			ssdDrivesRight.add(selectedSSDLeft);
		}
		if (ssdDrivesRight.isEmpty()){
			ssdDrivesRight.add(new SSDList(null, "", null, false));
			this.selectedSSDRight = null;
		}
		// Clearing the selection here stops a later move from shifting an entry that is no longer
		// in the list.
		if (ssdDrivesLeft.isEmpty()){
			ssdDrivesLeft.add(new SSDList(null, "", null, false));
			this.selectedSSDLeft = null;
		}
			
	}
	public void backwardMove(ActionEvent evt){
		// Mirror of forwardMove: the left placeholder goes first, then the right-hand selection
		// moves left and each list that is now empty gets a placeholder again.
		if (ssdDrivesLeft.get(0).getRaidObject() == null)
			ssdDrivesLeft.remove(0);
		if (selectedSSDRight != null){
			ssdDrivesLeft.add(selectedSSDRight);
			ssdDrivesRight.remove(selectedSSDRight);
		}
		if (ssdDrivesRight.isEmpty()){
			ssdDrivesRight.add(new SSDList(null, "", null, false));
			this.selectedSSDRight = null;
		}
		if (ssdDrivesLeft.isEmpty()){
			ssdDrivesLeft.add(new SSDList(null, "", null, false));
			this.selectedSSDLeft = null;
		}
	}
	/*Setter and Getters*/
	public String getDeviceIcon() {
		return deviceIcon;
	}

	public void setDeviceIcon(String devicelogo) {
		this.deviceIcon= devicelogo;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String devicetype) {
		this.deviceType = devicetype;
	}

	public String getOptId() {
		return optId;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}
	

	public String getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(String poolSize) {
		this.poolSize = poolSize;
	}

	public int getNoOfDrives() {
		return noOfDrives;
	}

	public void setNoOfDrives(int noOfDrives) {
		this.noOfDrives = noOfDrives;
	}

	public String getFlushAndFetchRate() {
		return flushAndFetchRate;
	}

	public void setFlushAndFetchRate(String flushAndFetchRate) {
		this.flushAndFetchRate = flushAndFetchRate;
	}
	
	public SSDList getSelectedSSDLeft() {
		return selectedSSDLeft;
	}

	public void setSelectedSSDLeft(SSDList selectedSSDLeft) {
		this.selectedSSDLeft = selectedSSDLeft;
	}

	public ArrayList<SSDList> getSsdDrivesLeft() {
		return ssdDrivesLeft;
	}

	public void setSsdDrivesLeft(ArrayList<SSDList> ssdDrivesLeft) {
		this.ssdDrivesLeft = ssdDrivesLeft;
	}

	public SSDList getSelectedSSDRight() {
		return selectedSSDRight;
	}

	public void setSelectedSSDRight(SSDList selectedSSDRight) {
		this.selectedSSDRight = selectedSSDRight;
	}

	public ArrayList<SSDList> getSsdDrivesRight() {
		return ssdDrivesRight;
	}

	public void setSsdDrivesRight(ArrayList<SSDList> ssdDrivesRight) {
		this.ssdDrivesRight = ssdDrivesRight;
	}

	public String getMaxCacheVersion() {
		// Overwrites the field on every call, so a value given to setMaxCacheVersion is never
		// returned and callers always see "3.0".
		this.maxCacheVersion = "3.0";
		return maxCacheVersion;
	}

	public void setMaxCacheVersion(String maxCacheVersion) {
		this.maxCacheVersion = maxCacheVersion;
	}

	public String getUpdatedID() {
		// "2.0" maps to "dialog" and anything else to "optDig"; since the version getter always
		// yields "3.0", this returns "optDig".
		if (getMaxCacheVersion().equals("2.0"))
			updatedID = "dialog";
		else 
			updatedID = "optDig";
		
		return updatedID;
	}

	public void setUpdatedID(String updatedID) {
		this.updatedID = updatedID;
	}
	
}
