/*
 * Backs the set-properties dialog for a virtual volume. currentOpt stores the clicked link id and
 * runs init. init sizes the shared dialogBean, copies the selected volume's name, fetch/flush mode
 * and description into editable fields, and disables OK. While the user edits,
 * setDisablePropertiesVVolumeDlgOKBtn enables OK only when the mode or description differs from
 * the volume. setVirtualVolume checks the name against sibling volumes, sends the volume to the
 * server and reports the result through statusDialogBean. Validation failures instead go to
 * helpText and errorMessage, along with an Ajax callback parameter.
 */
package com.bratavik.maxview.virtualvolume.setpropertiesvirtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;

import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class SetVirtualVolumeDialogBean {

	private String deviceIcon;
	private String deviceType;
	private String optId;

	private TreeNode node;
	private String virtualVolumeName;
	private String fetchFlushMode;
	private String virtualVolumeDescription;
	private String helpText;
	private boolean errorMessage;
	/**
	 * The volume read from the selected node at init; the OK-button check compares the edited
	 * fields against it, and isNameExist uses its parent adapter.
	 */
	private McpVirtualVolume virtualVolume;
	private boolean disableOKButton;

	public void currentOpt(ActionEvent ev) {
		try {
			String optId = ((CommandLink) ev.getSource()).getId();
			this.setOptId(optId);
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		DialogBean dialog = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialog.setSource("com/bratavik/maxview/virtualvolume/setpropertiesvirtualvolume/SetPropertiesVirtualVolumeDialog.xhtml");
		dialog.setHeight("450");
		dialog.setWidth("650");
		dialog.setContextHelp("SetPropertiesVirtualVolumeDlg");
		dialog.setClosable(true);
		// OK starts disabled and stays so until an edit makes a field differ.
		this.setDisableOKButton(true);
		//get the enterprise tree bean		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		// There is no null check on the selected node; with nothing selected this throws,
		// currentOpt logs it, and the later fields stay unset.
		this.setVirtualVolumeName(((Node) node.getData()).getDisplayName());
		virtualVolume = ((McpVirtualVolume) ((Node) node.getData()).getRaidObject());
		// Stored as text so that the page field and the comparison in
		// setDisablePropertiesVVolumeDlgOKBtn both work on strings; a mode of 1 becomes "1".
		this.setFetchFlushMode(String.valueOf(virtualVolume.getFetchFlushMode()));
		this.setVirtualVolumeDescription(virtualVolume.getDescription());
		assignDeviceLogo(this.optId);
		this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
		this.setErrorMessage(false);
	}

	public void setDisablePropertiesVVolumeDlgOKBtn() {
		// The name is not compared, so changing only the name leaves OK disabled. equals is called
		// on the edited values, so they must be non-null. Example: with stored mode "1" and
		// description "data", an edited mode of "2" makes the test false and enables OK.
		if (this.getFetchFlushMode().equals(String.valueOf(virtualVolume.getFetchFlushMode())) && this.getVirtualVolumeDescription().equals(virtualVolume.getDescription())) 
			this.setDisableOKButton(true);
		else 
			this.setDisableOKButton(false);
	}

	private void assignDeviceLogo(String id) {
		if (node != null && id != null) {
			Node newNode = (Node) node.getData();
			deviceType = newNode.getDisplayName();
			if(node.getType().equals("Virtualvolume"))
				deviceIcon = "../resource/images/vv_ok_16.png";
			else
				deviceIcon = "../resource/images/warning-icon.png";
		}
	}
	
	public void handleClose() {
		closeDialog();
	}
	
	public void onClose(ActionEvent ev) {
		closeDialog();
	}

	public void closeDialog() {
	}

	public void setVirtualVolume(ActionEvent ev) {
		try {
			// When validation fails, nothing is sent and no status is posted; the reason is
			// already in helpText.
			if (validateInputs()) {
				ServerCommunicator s = ServerCommunicator.getInstance();
				String setVirtualVolume = MaxviewUtil.getMsgNls().getString("setvirtualvolumeproperties");
				// The volume object taken from the selected node is what gets passed; a null
				// result or an unsuccessful StorRet shows Operation Failed.
				StorRet retVal = s.setVirtualVolume((McpVirtualVolume)((Node)node.getData()).getRaidObject());			
				StatusDialogBean statusBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

				if (retVal!=null && retVal.isSuccessful()){	
					statusBean.setStatusDialog("../resource/images/vv_set_properties.png", setVirtualVolume,deviceIcon,deviceType,setVirtualVolume+" "+"Operation Successful");
				} else {
					statusBean.setStatusDialog("../resource/images/vv_set_properties.png", setVirtualVolume,deviceIcon,deviceType,setVirtualVolume+" "+"Operation Failed");
				}
			} 
	} catch (Exception e) {
		e.printStackTrace();
		String setVirtualVolume = MaxviewUtil.getMsgNls().getString("setvirtualvolumeproperties");
		StatusDialogBean statusBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
		statusBean.setStatusDialog("../resource/images/vv_set_properties.png", setVirtualVolume,deviceIcon,deviceType,setVirtualVolume+" "+"Operation Failed");
	}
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

	public String getVirtualVolumeName() {
		return virtualVolumeName;
	}

	public void setVirtualVolumeName(String virtualVolumeName) {
		this.virtualVolumeName = virtualVolumeName;
	}

	public String getFetchFlushMode() {
		return fetchFlushMode;
	}

	public void setFetchFlushMode(String fetchFlushMode) {
		this.fetchFlushMode = fetchFlushMode;
	}

	public String getVirtualVolumeDescription() {
		return virtualVolumeDescription;
	}

	public void setVirtualVolumeDescription(String virtualVolumeDescription) {
		this.virtualVolumeDescription = virtualVolumeDescription;
	}

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public boolean isErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(boolean errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isDisableOKButton() {
		return disableOKButton;
	}

	public void setDisableOKButton(boolean disabled) {
		this.disableOKButton = disabled;
	}

	/*This is to ensure the name entered by user does not exist*/
	private boolean validateInputs() {
		PrimeFaces.Ajax requestContext = PrimeFaces.current().ajax();
		// Starts as true, and each failing check below sets it to false, so the page's Ajax
		// callback learns whether validation passed.
		requestContext.addCallbackParam("validSetVirtualVolumeProp", true);
		// An empty name fails the same way as a null one.
		if ((this.getVirtualVolumeName() == null) || (this.getVirtualVolumeName().length() == 0)) {
			this.setHelpText(MaxviewUtil.getMsgNls().getString("virtualVolumeNameRequired"));
			requestContext.addCallbackParam("validSetVirtualVolumeProp", false);
			this.setErrorMessage(true);
			return false;
		}
		if (isNameExist(virtualVolume)) {
			this.setHelpText(MaxviewUtil.getMsgNls().getString("virtualVolumeAlreadyExists"));
			requestContext.addCallbackParam("validSetVirtualVolumeProp", false);
			this.setErrorMessage(true);
			return false;
		}
		return true;
	}

	private boolean isNameExist(McpVirtualVolume mcpVirtualVolume) {
		// Uses the field, not the parameter, to find the parent adapter; the loop variable below
		// shadows that field.
		McpAdapter mcpAdapter = (McpAdapter) virtualVolume.getParent();
		ArrayList<McpVirtualVolume> virtualVolumes = mcpAdapter.getVirtualVolumes();
		if (virtualVolumes != null)	{
			for (McpVirtualVolume virtualVolume : virtualVolumes) {
				// Entries whose name equals the passed volume's stored name are skipped, so
				// keeping the current name is not a clash. Example: with siblings "A" and "B"
				// while editing "A", entering "B" returns true, and entering "A" skips the "A"
				// entry and returns false.
				if (virtualVolume.getName().equals(mcpVirtualVolume.getName())) 
					continue;
				if (virtualVolume.getName().equals(this.getVirtualVolumeName())) 
					return true;
			}
		}
		// A null list of volumes also yields false.
		return false;
	}
}
