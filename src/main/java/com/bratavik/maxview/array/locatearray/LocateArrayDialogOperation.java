/*
 * Prepares the locate-array dialog for the array selected in the enterprise tree, then hands the
 * locate action to the dialog bean. init reads the selected node's CcodeArray and fills the dialog
 * template bean with pages, icons, labels and help text. It then decides whether the dialog offers
 * Locate or Stop, based on identify flags and blinking checks on the array, its first logical
 * drive, its first physical device and its spares. When Locate is offered, counts of failed member
 * drives and failed assigned spares add a warning to the help text. operation calls locateArray on
 * the dialog bean that init fetched, so init must run first.
 */
package com.bratavik.maxview.array.locatearray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.Iterator;
import java.util.Vector;

import org.primefaces.model.TreeNode;

public class LocateArrayDialogOperation implements DialogIntf
{

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Looked up in init and reused by operation; init passes it the current event and the Locate
	 * or Stop button label.
	 */
	private LocateArrayDialogBean locateArrayDialogBean;
	/**
	 * Looked up by name in init and filled with the pages, labels, element IDs and help text the
	 * dialog shows.
	 */
	private DialogTemplateBean dialogTemplateBean;



	public LocateArrayDialogOperation()
	{
	}

	@Override
	public void init(ActionEvent evt)
	{
		// The selected tree node must hold a CcodeArray; any other RAID object makes the cast on
		// the next step throw ClassCastException.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode node = treeBean.getSelectedNode();
		CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) node.getData()).getRaidObject();

		locateArrayDialogBean = (LocateArrayDialogBean) BackingBean.getBackingBean("locateArrayDialogBean");
		// A null event is only logged: currentOpt is skipped, but the dialog is still set up.
		if(evt==null)
		{
			LOGGER.trace("evt is null");
		}
		else
		locateArrayDialogBean.currentOpt(evt);

		dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

		dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyLocateSmartArray"));

		dialogTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
		dialogTemplateBean.setDisplayPage("../array/locatearray/LocateArrayDialog.xhtml");
		dialogTemplateBean.setBigDialog(true);

		dialogTemplateBean.setClosable(true);
		dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
	
		dialogTemplateBean.setOperationIconName("../resource/images/array-locate_16.png");
		dialogTemplateBean.setDeviceIconFilePath
		(((MaxViewNode)node.getData()).getImgURL());
		dialogTemplateBean.setDeviceType
		(((MaxViewNode)node.getData()).getDisplayName());
		

		dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");

		dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("locateArray"));
	
		// Warning message need to display only when failed drives are present in array/spare
		Vector<HardDrive> memberHardDrives = ccodeArray.getPhysicalDeviceCollection(null);
		// Counts member drives whose status is "Failed", compared ignoring case; Math.addExact
		// throws ArithmeticException rather than wrapping if the count overflows.
		long failedDriveCount=0L;
		for (HardDrive eachHardDrive : memberHardDrives)
		{
			if (eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed"))
				failedDriveCount = Math.addExact(failedDriveCount, 1L); 

		}

		// Failed assigned spares are counted the same way, into a one-element array.
		long[] spareFailedDriveCount = {0L};
		Iterator<CcodeHardDrive> assignedSparesItr = ccodeArray.getAssignedSpares();
		while (assignedSparesItr.hasNext())
		{

			CcodeHardDrive eachHardDrive = assignedSparesItr.next();
			if (eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed"))
				spareFailedDriveCount[0] =  Math.addExact(spareFailedDriveCount[0], 1L);
		}


		// Help-text key shared by every Stop branch below, chosen by isPartialArrayBlinking.
		String stopMsgKey = ccodeArray.isPartialArrayBlinking()?
				"stopLocateMessageForControllerAttachedDevices": "stopLocateMessageForDevices";
		// The two branches differ only in that this one also checks whether the first assigned
		// spare is blinking; the spare iterator's next() is reached only here, where the assigned
		// spare count is above zero.
		if (ccodeArray.getAssignedSpareCount() > 0)
		{
			// Locate is considered only when neither the array, nor its first logical drive, nor
			// its first physical device is identifying. Both collections must be non-empty,
			// because get(0) on an empty Vector throws ArrayIndexOutOfBoundsException.
			if(!ccodeArray.getIdentify()&&!((CcodeLogicalDrive)ccodeArray.getLogicalDriveCollection(null).get(0)).getIdentify()&&
					!((RaidObject)ccodeArray.getPhysicalDeviceCollection(null).get(0)).getIdentify())
			{
				// If the first member drive or the first spare is blinking, the dialog switches to
				// Stop.
				if((((CcodeHardDrive)ccodeArray.getPhysicalDeviceCollection(null).get(0)).isBlinking())
						||(((CcodeHardDrive)ccodeArray.getAssignedSpares().next()).isBlinking()))
				{

					dialogTemplateBean.setErrorMessage(true);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));

				}

				else if(ccodeArray.isDriveForArrayBlinking()||ccodeArray.isSpareForArrayBlinking()||
						locateArrayDialogBean.isArrayMemberDrivesBlinking())
				{
					dialogTemplateBean.setErrorMessage(true);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
				}
				else if(((CcodeLogicalDrive)ccodeArray.getLogicalDeviceCollection(null).get(0)).getIdentify())
				{
					dialogTemplateBean.setErrorMessage(true);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
				}
				else
				{

					// Example: one of three members reports "failed" and no spare has failed, so
					// failedDriveCount is 1. The help text becomes the failed-drive warning
					// followed by the locate help, and the error flag is set.
					if(failedDriveCount > 0 || spareFailedDriveCount[0] > 0)
					{
						String helpTextMessage = MaxviewUtil.getMsgNls().getString("locateArrayFailedWarningTooltip")+
								MaxviewUtil.getMsgNls().getString("locateDeviceHelp");
						dialogTemplateBean.setHelpText(helpTextMessage);
						dialogTemplateBean.setErrorMessage(true);
					} else {
						dialogTemplateBean.setErrorMessage(false);
						dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
					}
					
					// The Locate label goes to the template's toggle and operation labels and to
					// the dialog bean's button, so all three stay in step.
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));

				}
			}
			else
			{
				// At least one identify flag is already set, so the dialog offers Stop.
				dialogTemplateBean.setErrorMessage(true);
				dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
				dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
				dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
				locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
			}
		}
		else
		{
			if(!ccodeArray.getIdentify()&&!((CcodeLogicalDrive)ccodeArray.getLogicalDriveCollection(null).get(0)).getIdentify()&&
					!((RaidObject)ccodeArray.getPhysicalDeviceCollection(null).get(0)).getIdentify())
			{
				// Without spares, only the first member drive's blinking is checked.
				if(((CcodeHardDrive)ccodeArray.getPhysicalDeviceCollection(null).get(0)).isBlinking())
				{
					dialogTemplateBean.setErrorMessage(true);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
				}

				else if(ccodeArray.isDriveForArrayBlinking()||ccodeArray.isSpareForArrayBlinking()||
						locateArrayDialogBean.isArrayMemberDrivesBlinking())
				{
					dialogTemplateBean.setErrorMessage(true);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
				}
				else if(((CcodeLogicalDrive)ccodeArray.getLogicalDeviceCollection(null).get(0)).getIdentify())
				{
					dialogTemplateBean.setErrorMessage(true);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
				}
				else
				{
					if(failedDriveCount > 0 || spareFailedDriveCount[0] > 0)
					{
						String helpTextMessage = MaxviewUtil.getMsgNls().getString("locateArrayFailedWarningTooltip")+
								MaxviewUtil.getMsgNls().getString("locateDeviceHelp");
						dialogTemplateBean.setHelpText(helpTextMessage);
						dialogTemplateBean.setErrorMessage(true);
					} else {
						dialogTemplateBean.setErrorMessage(false);
						dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
					}
					
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
					locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));
				}
			}
			else
			{
				dialogTemplateBean.setErrorMessage(true);
				dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
				dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
				dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
				locateArrayDialogBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
			}
		}

		// Element IDs and the close label are set after the branches and are the same whichever
		// label was chosen.
		dialogTemplateBean.setFormID("locateArrayForm");
		dialogTemplateBean.setToggleBtnID("locateArrayBtn");
		dialogTemplateBean.setCancelBtnID("locateArrayCancelBtn");
		dialogTemplateBean.setHeaderPanelID("locateArrayHelpTextPanel");
		dialogTemplateBean.setOperationBtnID("locateArrayOperationBtn");
		dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

	}

	@Override
	public void operation()
	{
		// Uses the bean stored by init; calling this before init leaves the field null and throws
		// NullPointerException.
		locateArrayDialogBean.locateArray();
	}


}
