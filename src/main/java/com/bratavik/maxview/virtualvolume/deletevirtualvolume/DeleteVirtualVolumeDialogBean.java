/*
 * Backs the delete-virtual-volume dialog in a JSF page. A click on a command link reaches
 * currentOpt, which stores the link id and runs init. init configures the shared dialogBean, reads
 * the node selected in the enterprise tree and derives the icon and label shown for it. delete
 * later uses that stored node to call the server, so currentOpt must have run first. delete
 * reports the pending state and the outcome through the shared statusDialogBean, and both close
 * handlers release the bean through its EL name.
 */
package com.bratavik.maxview.virtualvolume.deletevirtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class DeleteVirtualVolumeDialogBean {

	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;
	private boolean disableVerify;

	public void currentOpt(ActionEvent ev) {
		try {
			// Only a CommandLink source is accepted; any other source throws ClassCastException,
			// which is caught below, and init is then skipped, leaving the dialog unconfigured.
			String optId = ((CommandLink) ev.getSource()).getId();
			this.setOptId(optId);
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		DialogBean dialog = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialog.setSource("com/bratavik/maxview/virtualvolume/deletevirtualvolume/DeleteVirtualVolumeDialog.xhtml");
		dialog.setHeight("200");
		dialog.setWidth("400");
		dialog.setContextHelp("DeleteVirtualVolumeDlg");
		dialog.setClosable(true);
		
		//get the enterprise tree bean		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		// Icon and label are replaced only when both the node and the link id are non-null;
		// otherwise values from an earlier open remain.
		assignDeviceLogo(this.optId);
		this.setDisableVerify(true);
	}

	private void assignDeviceLogo(String id) {
		if (node != null && id != null) {
			Node newNode = (Node) node.getData();
			deviceType = newNode.getDisplayName();
			// The type test is an exact, case-sensitive match on "Virtualvolume"; any other node
			// type gets the warning icon.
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
		FacesContext fc = FacesContext.getCurrentInstance();
		// Assigns null through the EL expression naming this bean, releasing this instance along
		// with its stored node and labels.
		fc.getApplication().createValueBinding("#{deleteVirtualVolumeDialogBean}").setValue(fc, null);
	}

	public void delete() {
		try {
			String deleteVirtualVolume = MaxviewUtil.getMsgNls().getString("deletevirtualvolume");
			//set information in status bean 
			StatusDialogBean statusBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			// This is shown before the server call and is replaced by the result, or by a failure
			// message if the call throws.
			statusBean.setStatusDialog("../resource/images/maxcache_delete.png", deleteVirtualVolume,deviceIcon,deviceType,deleteVirtualVolume);
			ServerCommunicator s = ServerCommunicator.getInstance();			
			// If no node was selected when the dialog opened, node is null here; the
			// NullPointerException is caught and the status then reads as failed.
			McpVirtualVolume vv = (McpVirtualVolume) ((Node)node.getData()).getRaidObject();			
			StorRet retVal = s.deleteVirtualVolume(vv);
			// A null result counts as failure, the same as an unsuccessful one.
			if (retVal!=null && retVal.isSuccessful()){		
				statusBean.setStatusDialog("../resource/images/maxcache_delete.png", deleteVirtualVolume,deviceIcon,deviceType,deleteVirtualVolume+" "+"Operation Successful");
			} else {
				statusBean.setStatusDialog("../resource/images/maxcache_delete.png", deleteVirtualVolume,deviceIcon,deviceType,deleteVirtualVolume+" "+"Operation Failed");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This is a nested try because the message or bean lookup may itself be what threw; a
			// second failure is only logged, and the status stays as it was last set.
			try {
				String deleteVirtualVolume = MaxviewUtil.getMsgNls().getString("deletevirtualvolume");
				StatusDialogBean statusBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
				statusBean.setStatusDialog("../resource/images/maxcache_delete.png", deleteVirtualVolume,deviceIcon,deviceType,deleteVirtualVolume+" "+"Operation Failed");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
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
