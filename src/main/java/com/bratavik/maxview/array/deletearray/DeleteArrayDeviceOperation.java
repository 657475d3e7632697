/*
 * Drives the delete-array dialog for the array selected in the enterprise tree. init reads the
 * selection, keeps its MaxViewNode and RAID object, and fills the shared dialog template with
 * texts, icons, size and element IDs. operation then asks ServerCommunicator to delete that array
 * and maps the returned status onto the status dialog. Both methods share node, raidObject and
 * dialogTemplateBean, so init must run before operation. If init returns early, these fields keep
 * their earlier values or stay null.
 */
package com.bratavik.maxview.array.deletearray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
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

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class DeleteArrayDeviceOperation implements DialogIntf 
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	private TreeNode treeNode;
	private DialogTemplateBean dialogTemplateBean;
	private volatile String  nodeType;
	/**
	 * RAID object of the selected node; init stores it and operation deletes it as a CcodeArray.
	 */
	private RaidObject raidObject;
	private MaxViewNode node;
	
	public MaxViewNode getNode()
	{
		final MaxViewNode[] returnCopy =
		  {
		  node 
		  };
	  return returnCopy[0];
	}

	public String getNodeType()
	{
		return nodeType;
	}

	public RaidObject getRaidObject()
	{
		final RaidObject[] returnCopy =
		  {
		  raidObject
		  };
	  return returnCopy[0];
	}

	@Override
	public void init(ActionEvent evt) 
	{
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		treeNode = treeBean.getSelectedNode();

		// With no selection nothing is set up, and the dialog template keeps whatever it held
		// before.
		if(treeNode == null)
		{
			LOGGER.info("treeNode is null");
			return;
		}
		nodeType = treeNode.getType();

		if(nodeType != null)
		{
			dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

			if(dialogTemplateBean == null)
			{
				LOGGER.debug("dialogTemplateBean is null");
				return;
			}

			// The context help is set before the node data is checked, so it applies even when the
			// data is not a MaxViewNode.
			dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyDeleteSmartArray"));
			
			Object object = treeNode.getData();
			if(object instanceof MaxViewNode)
			{

				node = (MaxViewNode)object;
				if(node != null)
				{
					raidObject = (RaidObject) node.getRaidObject();
									
					dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("deleteArray"));
					
					// The cast requires the RAID object to be a CcodeArray or null; a null array
					// skips the single-array wording below.
					CcodeArray array = (CcodeArray) raidObject;
					
					// When the array is the adapter's only one, the body becomes
					// deleteArrayMessage, then ". ", the one-array message, ", " and the
					// settings-reverted message. With two or more arrays only deleteArrayMessage
					// is shown.
					if(array != null && array.getAdapter().getArrayCount() == 1) {
					dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("deleteArrayMessage")+". "+MaxviewUtil.getMsgNls().getString("controllerHasOneArrayDeleteArrayOperationMessage")+", "+MaxviewUtil.getMsgNls().getString("settingsRevertedToDefault"));
					} else {
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("deleteArrayMessage"));
					}
					
					dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("deleteArrayConfirm"));
					// The remaining setters give the template its page, a 400 by 200 size, icons,
					// element IDs and button labels for this operation.
					dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
					dialogTemplateBean.setWidth("400");
					dialogTemplateBean.setHeight("200");
					dialogTemplateBean.setClosable(true);
					dialogTemplateBean.setMoreOperation(false);
					dialogTemplateBean.setOperationIconName("../resource/images/array-delete.png");
					dialogTemplateBean.setDeviceIconFilePath("../resource/images/array-good.png");
					dialogTemplateBean.setDeviceType(node.getDisplayName());
					dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
					dialogTemplateBean.setFormID("deleteArrayForm");
					dialogTemplateBean.setOptOperationsID("unavailable");
					dialogTemplateBean.setDialogBodyMsgID("dlgBody");
					dialogTemplateBean.setOperationBtnID("delId");
					dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
					dialogTemplateBean.setCancelBtnID("deleteArrayDlgCancelBtn");
					dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("delete"));
					dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
				}
				else
				{
					LOGGER.debug("node is null");
				}
			}
			else
			{
				LOGGER.info("object is not instance of node");
			}
		}
		else
		{
			LOGGER.debug("treeNode is null");
		}
	}

	@Override
	public void operation() 
	{
		try
		{
			final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			
			if (statusDialogBean == null)
			{				
				LOGGER.debug("StatusDialogBean is null");
				return;
			}
			
			// Built from the operation name that init stored, so operation relies on init having
			// set dialogTemplateBean.
			String deleteArrayStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(dialogTemplateBean.getOperationName());
			String mountedVDDel = MaxviewUtil.getMsgNls().getString("mountedVDDel");				
			// These message lookups can throw MissingResourceException, which is caught at the end
			// of the method.
			String remPartitionsDel = JCRMUtil.nls("logicalDriveCannotDelete"); 

			ServerCommunicator inst = ServerCommunicator.getInstance();
			
			// deleteArray takes a vector of IDs; this operation passes exactly one, the selected
			// array's ID.
			Vector<Integer> arrayIdVector = new Vector<Integer>();
			
			CcodeArray array = (CcodeArray) raidObject;
			
			if(array == null)
			{
				LOGGER.debug("array is null");
				return;
			}
			
			arrayIdVector.addElement(array.getID());

			// The request is sent to the array's own adapter.
			StorRet status = inst.deleteArray(arrayIdVector, array.getAdapter());
			
			if(status != null)
			{
				// Return codes 5 and 6 report partitions or a mounted drive blocking the deletion
				if (status.getiReturnCode() == 5)
				{
					// The partition message becomes the status text, and the removal hint becomes
					// the optional part.
					statusDialogBean.setStatusDialog("../resource/images/array-delete.png", dialogTemplateBean.getOperationName(), dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), remPartitionsDel);
					statusDialogBean.setStatusMessageOptionalPart(JCRMUtil.nls("logicalDriveRemovePartition"));
				}
				else if (status.getiReturnCode() == 6)
				{
					statusDialogBean.setStatusDialog("../resource/images/array-delete.png", dialogTemplateBean.getOperationName(), dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), mountedVDDel);								    
				}
				else if (status.isSuccessful())
				{			    	
					// Only this branch marks a configuration change. It is reached only when the
					// code is neither 5 nor 6, because those are tested before isSuccessful.
					statusDialogBean.setStatusDialog("../resource/images/array-delete.png", dialogTemplateBean.getOperationName(), dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), (deleteArrayStatusDlgTxt+" operation successful"));	
					statusDialogBean.setConfigChange(true);
				}
				else if(status.getiReturnCode() == -5)
				{
					// For code -5, the return-code string is the main message with no optional
					// part. Other failures show the generic failure text and put that string in
					// the optional part.
					statusDialogBean.setStatusDialog("../resource/images/array-delete.png", dialogTemplateBean.getOperationName(), dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), (status.getCcodeReturnCodeString()));
				}
				else
				{		
					statusDialogBean.setStatusDialog("../resource/images/array-delete.png", dialogTemplateBean.getOperationName(), dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), (deleteArrayStatusDlgTxt+" operation failed"));
					statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
				}
			}
			else
			{
				LOGGER.debug("status is null");
				// A null status is reported as a failure and also sends validDeleteArrays=true to
				// the client as an Ajax callback parameter.
				statusDialogBean.setStatusDialog("../resource/images/array-delete.png", dialogTemplateBean.getOperationName(), dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), (deleteArrayStatusDlgTxt +" operation failed"));
				PrimeFaces.current().ajax().addCallbackParam("validDeleteArrays", true);
			}
		}
		catch (MissingResourceException | ClassCastException e)
		{
			// Only these two exception types are caught. They are logged, and operation returns
			// without further status updates.
			LOGGER.error(e);
		}
	}
	
	public void setNode(MaxViewNode node)
	{
		// Net effect is a plain assignment, with null clearing the field; init overwrites node on
		// its next run that reaches a MaxViewNode.
		this.node = null;
		if(node != null)
		{
			this.node = node;
		}
	}
	
	public void setNodeType(String nodeType)
	{
		// Net effect is a plain assignment; init overwrites nodeType whenever a tree node is
		// selected.
		this.nodeType = null;
		if(nodeType != null)
		{
			this.nodeType = nodeType;
		}
	}
	
	public void setRaidObject(RaidObject raidObject)
	{
		// Net effect is a plain assignment; operation deletes whichever RAID object is held here
		// when it runs.
		this.raidObject = null;
		if(raidObject != null)
		{
			this.raidObject = raidObject;
		}
	}
}
