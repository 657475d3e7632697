/*
 * Backs the flush-virtual-volume dialog. currentOpt stores the id of the clicked command link and
 * runs init, which points the shared dialogBean at the flush page, reads the tree's selected node
 * and sets the icon and label. flush then needs that node: it posts a pending status, asks the
 * server to flush the node's virtual volume, and replaces the status with success or failure. No
 * context help key is set for this dialog.
 */
package com.bratavik.maxview.virtualvolume.flushvirtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import javax.cim.UnsignedInteger32;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class FlushVirtualVolumeDialogBean {

	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;
	private boolean disableVerify;

	public void currentOpt(ActionEvent ev) {
		try {
			// A source that is not a CommandLink throws ClassCastException here; it is logged and
			// init is skipped.
			String optId = ((CommandLink) ev.getSource()).getId();
			this.setOptId(optId);
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		DialogBean dialog = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialog.setSource("com/bratavik/maxview/virtualvolume/flushvirtualvolume/FlushVirtualVolumeDialog.xhtml");
		dialog.setHeight("200");
		dialog.setWidth("400");
		dialog.setClosable(true);
		
		//get the enterprise tree bean		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		assignDeviceLogo(this.optId);
		this.setDisableVerify(true);
	}

	private void assignDeviceLogo(String id) {
		if (node != null && id != null) {
			// The label here is the node's type string, the same value that the icon test below
			// checks.
			deviceType = node.getType();
			if(deviceType.equals("Virtualvolume"))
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
		FacesContext fc = FacesContext.getCurrentInstance();
		// Assigns null through the EL expression naming this bean, releasing this instance with
		// its stored node.
		fc.getApplication().createValueBinding("#{flushVirtualVolumeDialogBean}").setValue(fc, null);
	}

	public void flush() {
		// Declared outside the try so the catch can reuse them; both stay null when the message
		// lookup throws.
		String flushVolume = null;
		StatusDialogBean statusBean = null;
		try {
			flushVolume = MaxviewUtil.getMsgNls().getString("flushvirtualvolume");
			//set information in status bean 
			statusBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			// This is shown before the blocking call and is replaced by the result, or by a
			// failure message if the call throws.
			statusBean.setStatusDialog("../resource/images/vv_flush_cache.png", flushVolume,deviceIcon,deviceType,flushVolume);
			ServerCommunicator s = ServerCommunicator.getInstance();			
			// Throws when no node was selected at open; the catch then replaces the pending status
			// with the failure message.
			McpVirtualVolume vv = (McpVirtualVolume) ((Node)node.getData()).getRaidObject();			
			UnsignedInteger32 retVal = s.flushVirtualVolume(vv);
			boolean status = false;
			// Only a return code of 0 counts as success; a null result, or a code such as 4,
			// leaves status false and shows Operation Failed.
			if(retVal != null)
				status = retVal.intValue() == 0;			
			if (status){		
				statusBean.setStatusDialog("../resource/images/vv_flush_cache.png", flushVolume,deviceIcon,deviceType,flushVolume+" "+"Operation Successful");
			} else {
				statusBean.setStatusDialog("../resource/images/vv_flush_cache.png", flushVolume,deviceIcon,deviceType,flushVolume+" "+"Operation Failed");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// When the failure came before the status bean was fetched, no failure status can be
			// shown and the error is only logged.
			if (statusBean != null)
				statusBean.setStatusDialog("../resource/images/vv_flush_cache.png", flushVolume,deviceIcon,deviceType,flushVolume+" "+"Operation Failed");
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

	public void setDisableVerify(boolean disableVerify) {
		this.disableVerify = disableVerify;
	}

	public boolean isDisableVerify() {
		return disableVerify;
	}
}
