/*
 * Runs the dialog that deletes the selected logical drive or JBOD hard drive. currentOpt reads the
 * tree selection. A "Controller" node is handed to the delete-logical-devices bean; for anything
 * else, init picks the title and warning by object type, configures the shared dialog, and sets
 * the icon and name. delete later works on the node stored by currentOpt. It calls the server
 * communicator's delete method that fits the drive kind and reports the result through the status
 * dialog bean, reusing deviceIcon and deviceType. currentOpt must therefore run before delete.
 */
package com.bratavik.maxview.ldisk.deletevd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.deletelogicaldevices.DeleteLogicalDevicesDialogBean;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.Calendar;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for delete logical drive dialog.
 */
public class DeleteVDDialogBean
{

	private static final Logger	LOGGER				= JCRMLogger.getMaxViewLogger();
	private String				deviceIcon;
	private String				deviceType;
	private String				optId;
	private String				dialTitle;
	private String				warnMsg;
	/**
	 * Set by currentOpt and read again by delete and init; delete does not re-read the tree, so it
	 * acts on the node chosen when the dialog opened.
	 */
	private TreeNode			node;

	public static Logger getLogger()
	{
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * The type strings are distinct, so at most one branch matches; an unlisted type leaves
	 * deviceIcon at its previous value.
	 */
	private void assignDeviceLogo(String optId)
	{
		if (node != null && optId != null)
		{
			deviceType = ((Node) node.getData()).getDisplayName();
			if (node.getType().equalsIgnoreCase("pdisks"))
			{
				this.deviceIcon = "../resource/images/sas_pd.png";
			}
			if (node.getType().equalsIgnoreCase("vdisks"))
			{
				this.deviceIcon = "../resource/images/vd.png";
			}
			if (node.getType().equalsIgnoreCase("Controller"))
			{
				this.deviceIcon = "../resource/images/ctlr_ok.png";
			}
			if (node.getType().equalsIgnoreCase("host"))
			{
				this.deviceIcon = "../resource/images/host.png";
			}
			if (node.getType().equalsIgnoreCase("enter"))
			{
				this.deviceIcon = "../resource/images/enterprise.png";
			}
		}
	}

	public void closeDialog()
	{

	}

	public void currentOpt(ActionEvent evt)
	{
		EnterPriseTreeBean etb = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = etb.getSelectedNode();
		// Putting the constant first makes a null node type fall to the else branch instead of
		// throwing; the node itself must still be non-null.
		if ("Controller".equalsIgnoreCase(node.getType()))
		{
			DeleteLogicalDevicesDialogBean delLogDeviceBean = (DeleteLogicalDevicesDialogBean) BackingBean.getBackingBean("deleteLogicalDevicesDialogBean");
			// In this branch init is not run, so dialTitle, warnMsg, optId and the icon keep their
			// earlier values.
			delLogDeviceBean.init(evt);
		}
		else
		{
			String id = ((CommandLink) evt.getSource()).getId();
			optId = id;
			init();
		}
	}

	public void delete()
	{
		String opStr = "";
		String deleteVDStatusDlgTxt = "";
		String mountedVDDel = MaxviewUtil.getMsgNls().getString("mountedVDDel");
		String remPartitionsDel = JCRMUtil.nls("logicalDriveCannotDelete");
		Object selObj = ((Node) node.getData()).getRaidObject();
		LogicalDrive lDrive = null;
		CcodeHardDrive pDrive = null;
		
		
		if(selObj instanceof LogicalDrive)
		{
			lDrive =  (LogicalDrive) selObj;
			opStr = MaxviewUtil.getMsgNls().getString("deleteLD");
			// Only the logical-drive text is converted to sentence case; the JBOD text below is
			// used as stored.
			deleteVDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(opStr);
		}
		else if (selObj instanceof CcodeHardDrive)
		{
			pDrive = (CcodeHardDrive) selObj; 
			opStr = MaxviewUtil.getMsgNls().getString("deleteJbod");
			deleteVDStatusDlgTxt = MaxviewUtil.getMsgNls().getString("deleteJbod");
		}

		StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

		ServerCommunicator comm = getCommunicator();
		// Holds -9 when the selection is neither a LogicalDrive nor a CcodeHardDrive; no delete is
		// sent, and the outcome is judged from that value alone.
		StorRet status = new StorRet(-9);
		if (lDrive != null)
		{
			Calendar.getInstance().getTime();
			status = comm.deleteVD(lDrive);
			Calendar.getInstance().getTime();
		}
		else if (pDrive != null)
		{
			status = comm.deletejbod((CcodeAdapter) pDrive.getAdapter(), pDrive);
		}

		// Codes 5 and 6 are tested before isSuccessful, so they always get their specific messages
		// whatever isSuccessful reports for them.
		if (status.getiReturnCode() == 5)
		{
			statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr, deviceIcon, deviceType,
					remPartitionsDel);
			statusDialogBean.setStatusMessageOptionalPart(JCRMUtil.nls("logicalDriveRemovePartition"));
		}

		else if (status.getiReturnCode() == 6)
		{
			statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr, deviceIcon, deviceType,
					mountedVDDel);
		}
		else if (status.isSuccessful())
		{
			statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr, deviceIcon, deviceType,
					deleteVDStatusDlgTxt + " operation successful");
			// Only the success branch flags a configuration change on the status dialog.
			statusDialogBean.setConfigChange(true);
		}
		else if (status.getiReturnCode() == -5)
		{
			// For -5 the ccode return-code string is the whole message, whereas the final else
			// puts it in the optional part after a generic failure line.
			statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr, deviceIcon, deviceType,
					status.getCcodeReturnCodeString());
		}
		else
		{
			statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr, deviceIcon, deviceType,
					deleteVDStatusDlgTxt + " operation failed");
			statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
		}

	}

	private ServerCommunicator getCommunicator()
	{
		return ServerCommunicator.getInstance();
	}

	public String getDeviceIcon()
	{
		return deviceIcon;
	}
	public String getDeviceType()
	{
		return deviceType;
	}
	public String getOptId()
	{
		return optId;
	}
	public String getTitle()
	{
		return dialTitle;
	}
	public String getWarnMsg()
	{
		return warnMsg;
	}

	public void handleClose()
	{
		closeDialog();
	}

	private void init()
	{

		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");

		Object selObj = ((Node) node.getData()).getRaidObject();

		// Every selection that is neither a CcodeLogicalDrive nor a RaidVolume, hard drives
		// included, falls to the JBOD title and warning.
		if (selObj instanceof CcodeLogicalDrive)
		{
			dialTitle = MaxviewUtil.getMsgNls().getString("deleteLD");
			warnMsg = MaxviewUtil.getMsgNls().getString("attnLoseData");
		}
		else if (selObj instanceof RaidVolume)
		{
			dialTitle = MaxviewUtil.getMsgNls().getString("deleteRaidVolume");
			warnMsg = MaxviewUtil.getMsgNls().getString("deleteRaidVolumeWarning");
		}
		else
		{
			dialTitle = MaxviewUtil.getMsgNls().getString("deleteJbod");
			warnMsg = MaxviewUtil.getMsgNls().getString("attnDeleteJbod");
		}
		dialogBean.setSource("com/bratavik/maxview/ldisk/deletevd/DeleteVDDialog.xhtml");

		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		// Runs after the dialog setup and needs the optId stored by currentOpt; a null optId
		// leaves the icon and device name unchanged.
		assignDeviceLogo(optId);
	}

	public void onClose(ActionEvent evt)
	{
		closeDialog();
	}

	public void setDeviceIcon(String deviceIcon)
	{
		this.deviceIcon = deviceIcon;
	}
	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	public void setOptId(String optId)
	{
		this.optId = optId;
	}

}
