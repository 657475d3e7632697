/*
 * Sets up the shared dialog template for a maxCache locate (blink) request and carries out the
 * user's choice. init reads the node selected in the enterprise tree and passes the triggering
 * event to the locate bean. If that bean reports array member drives already blinking, it fills a
 * small stop-only dialog. Otherwise it fills the large locate dialog, choosing Locate or Stop
 * labels and help text from the identify or blink state of the selected array or logical drive.
 * operation() must run after init, since it reads the fields init stores and uses the toggle label
 * init wrote to pick between locate and stop.
 */
package com.bratavik.maxview.maxcache.locatemaxcache;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

public class LocateMaxCacheDialogOperation  implements DialogIntf{

	/**
	 * Both fields are assigned only in init and read in operation(), so operation() depends on
	 * init having run first.
	 */
	private LocateMaxCacheDialogBean locateMaxCacheDialogBean;
	private DialogTemplateBean dlgTemplateBean;

	@Override
	public void init(ActionEvent evt) 
	{
		// The selected node's data is cast to Node in the large-dialog branch for its display
		// name, image and RAID object.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean .getBackingBean("treeBean");
		TreeNode node = treeBean.getSelectedNode();
		locateMaxCacheDialogBean=(LocateMaxCacheDialogBean) BackingBean .getBackingBean("locateMaxCacheDialogBean");
		// The event reaches the locate bean before isArrayMemberDrivesBlinking is asked below.
		locateMaxCacheDialogBean.currentOpt(evt);	
		dlgTemplateBean=(DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		// Member drives already blinking means the only action offered is Stop. The toggle label
		// is set to the "stop" message, so operation() stops the blink unless the controller is a
		// Smart Array.
		if(locateMaxCacheDialogBean.isArrayMemberDrivesBlinking())
		{
			dlgTemplateBean.setWidth("400");
			dlgTemplateBean.setHeight("200");
			dlgTemplateBean.setClosable(true);
			dlgTemplateBean.setMoreOperation(false);
			dlgTemplateBean.setOperationIconName("../resource/images/maxcache_locate.png");
			dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("stopLocateMaxcache"));
			dlgTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
			dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("stopLocateMaxcacheMessage"));
			dlgTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("stopLocateConfirm"));
			dlgTemplateBean.setMessageIconName("../resource/images/info_24.png");
			dlgTemplateBean.setFormID("stopLocateMaxcacheForm");
			dlgTemplateBean.setDialogBodyMsgID("dlgBody");
			dlgTemplateBean.setOperationBtnID("stopButton");
			dlgTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
			dlgTemplateBean.setCancelBtnID("cancelButton");
			dlgTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
			dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
			dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
			dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

		}
		else
		{
			// Large dialog: the help text, labels and blink-interval state below depend on the
			// type of the selected RAID object.
			dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("locatemaxcache"));

			dlgTemplateBean.setHeight("500");
			dlgTemplateBean.setWidth("700");
			dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
			dlgTemplateBean.setDisplayPage("../maxcache/locatemaxcache/LocateMaxCacheDialog.xhtml");
			dlgTemplateBean.setClosable(true);
			dlgTemplateBean.setDeviceType(((Node) node.getData())
					.getDisplayName());
			dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
			dlgTemplateBean.setFormID("locateMaxCacheForm");
			dlgTemplateBean.setToggleBtnID("locateMaxCacheBtn");
			dlgTemplateBean.setCancelBtnID("locateMaxCacheDlgCancelBtn");
			dlgTemplateBean.setHeaderPanelID("locateMaxcacheHelpTextPanel");
			dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
			dlgTemplateBean.setContextHelp("LocateMaxCacheDialog");
			dlgTemplateBean.setDeviceIconFilePath(((Node) node.getData())
					.getImgURL());
			// For an object that is neither a CcodeArray nor a CcodeLogicalDrive, no help text or
			// labels are set here, so the template keeps the values it already held.
			RaidObject raidObject =  (RaidObject) (((Node) node.getData())
					.getRaidObject());
			//For array
			if(raidObject instanceof CcodeArray){
				CcodeArray ccodeArray = (CcodeArray) raidObject;
				dlgTemplateBean.setOperationIconName("../resource/images/Maxcache-array_locate.png");
				// The array counts as already located if the array itself is identifying, or its
				// first logical drive is, or its first physical device is identifying or blinking.
				// Only element 0 of each collection is checked. For example, an idle array whose
				// first drive blinks still gets Stop labels.
				if(ccodeArray.getIdentify() || ((CcodeLogicalDrive) ccodeArray.getLogicalDriveCollection(null).get(0)).getIdentify()
						||((RaidObject) ccodeArray.getPhysicalDeviceCollection(null).get(0)).getIdentify()
						|| ((CcodeHardDrive) ccodeArray.getPhysicalDeviceCollection(null).get(0)).isBlinking()){
					dlgTemplateBean.setErrorMessage(true);
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("stopLocateMessageForDevices"));
					dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					// In Stop mode the blink-interval input is disabled. The else branch
					// re-enables it for Locate.
					locateMaxCacheDialogBean.setDisableBlinkInterval(true);
				}else{
					dlgTemplateBean.setErrorMessage(false);
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateHelp"));
					dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
					dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
					locateMaxCacheDialogBean.setDisableBlinkInterval(false);				
				}
			}
			//For Vd
			else if (raidObject instanceof CcodeLogicalDrive) {
				CcodeLogicalDrive LD = (CcodeLogicalDrive) raidObject;
				dlgTemplateBean.setOperationIconName("../resource/images/maxcache_locate.png");
				
				// If the adapter reports support for capability 203, the check also covers the
				// owning array and uses the array's first physical device. Otherwise it uses the
				// logical drive's own first physical device.
				if (LD.getAdapter().supports(203)) {
					CcodeArray ccodeArray = (CcodeArray) LD.getArray();
					if(LD.getIdentify() || LD.getArray().getIdentify()
							||((RaidObject) ccodeArray.getPhysicalDeviceCollection(null).get(0)).getIdentify()
							|| ((CcodeHardDrive) ccodeArray.getPhysicalDeviceCollection(null).get(0)).isBlinking()){
						dlgTemplateBean.setErrorMessage(true);
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("stopLocateMessageForDevices"));
						dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
						dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
						locateMaxCacheDialogBean.setDisableBlinkInterval(true);
					}else{
						dlgTemplateBean.setErrorMessage(false);
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateHelp"));
						dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
						dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
						locateMaxCacheDialogBean.setDisableBlinkInterval(false);

					}
				}else{
					if(LD.getIdentify()
							|| ((RaidObject) LD.getPhysicalDeviceCollection(null).get(0)).getIdentify()
							|| ((CcodeHardDrive) LD.getPhysicalDeviceCollection(null).get(0)).isBlinking()){
						dlgTemplateBean.setErrorMessage(true);
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("stopLocateMessageForDevices"));
						dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
						dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
						locateMaxCacheDialogBean.setDisableBlinkInterval(true);
					}else{
						dlgTemplateBean.setErrorMessage(false);
						// This branch uses the "locateHelpText" key, not the "locateHelp" key used
						// in the other two Locate cases.
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateHelpText"));
						dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
						dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
						locateMaxCacheDialogBean.setDisableBlinkInterval(false);
					}
				}
			}
		}
	}

	@Override
	public void operation() {
		// On a Smart Array controller, operation() always calls locateVD, whatever the button
		// label says.
		if(locateMaxCacheDialogBean.isSmartArrayController())
		{
			locateMaxCacheDialogBean.locateVD();
		}
		else if(dlgTemplateBean.getToggleBtnLabel().equals(MaxviewUtil.getMsgNls().getString("locate")))
		{
			locateMaxCacheDialogBean.locateVD();
		}
		else
		{
			// Any other label, including the "stop" message set in init, stops the blink.
			locateMaxCacheDialogBean.stopLocateVD();
		}
	}
}
