/*
 * Implements DialogIntf for the locate-physical-device operation: init configures the shared
 * dialogTemplateBean, and operation performs the request. Controller nodes whose adapter
 * supports(203) get a large dialog driven by LocatePhysicalDeviceBean. All other nodes get a small
 * dialog whose labels, body text and timeout list follow the drive's identify and blinking flags.
 * operation re-reads the tree selection, then either delegates to that bean or starts or stops
 * blinking on a CcodeHardDrive. It updates the dialog text and the drive's flags so the next call
 * toggles. dialogTemplateBean and locatePhysicalDeviceBean are assigned only in init, so init must
 * precede operation.
 */
package com.bratavik.maxview.pdisk.locatepd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.locatephysicaldrive.LocatePhysicalDeviceBean;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

public class LocatePhysicalDeviceOperation implements DialogIntf {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private TreeNode node;
	private DialogTemplateBean dialogTemplateBean;
	/**
	 * Set by init and by getBodyMessage from the adapter's supports(203); operation reads it
	 * through isSmartArrayController.
	 */
	private boolean smartArrayController;
	private LocatePhysicalDeviceBean locatePhysicalDeviceBean;
	private CcodeAdapter ccodeAdapter;

	/**
	 * Besides building the body text, this sets smartArrayController and the operation panel list
	 * visibility. If the adapter lacks 203 and the drive is not identifying, the list is hidden;
	 * otherwise it is shown only while the drive is blinking.
	 */
	private String getBodyMessage() {
		Object object = ((Node) node.getData()).getRaidObject();

		CcodeHardDrive hardDrive = null;
		if (object instanceof CcodeHardDrive) {
			hardDrive = (CcodeHardDrive) object;
			smartArrayController = hardDrive.getAdapter().supports(203);
			if (smartArrayController == false && hardDrive.getIdentify() == false) {
				dialogTemplateBean.setOperationPanelListItems(false);
			} else {
				if (hardDrive.isBlinking() == true) {
					dialogTemplateBean.setOperationPanelListItems(true);
				} else {
					dialogTemplateBean.setOperationPanelListItems(false);
				}
			}

			// Locate help appears only when both flags are false. If either is true, the stop
			// message and stop confirmation are joined with a space. A non-drive object yields an
			// empty string.
			if (hardDrive.getIdentify() == false && hardDrive.isBlinking() == false) {
				return MaxviewUtil.getMsgNls().getString("locateHelpSinglePhysical");
			} else {
				return MaxviewUtil.getMsgNls().getString("stopLocatePhysicalMessage") + " " + MaxviewUtil.getMsgNls().getString("stopLocateConfirm");
			}
		}
		return "";
	}

	/**
	 * Returns the localized "locate" text when both identify and blinking are false, otherwise
	 * "stop". operation compares this label with the localized "stop" text to choose the request
	 * direction.
	 */
	private String getOperationIconLabel() {
		Object object = ((Node) node.getData()).getRaidObject();
		CcodeHardDrive hardDrive = null;
		if (object instanceof CcodeHardDrive) {
			hardDrive = (CcodeHardDrive) object;

			if (hardDrive.getIdentify() == false && hardDrive.isBlinking() == false) {
				return MaxviewUtil.getMsgNls().getString("locate");
			} else {
				return MaxviewUtil.getMsgNls().getString("stop");
			}
		}
		return "";
	}

	@Override
	public void init(ActionEvent evt) {
		EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
		node = treeBean.getSelectedNode();

		locatePhysicalDeviceBean = ((LocatePhysicalDeviceBean) BackingBean.getBackingBean("locatePhysicalDeviceBean"));
		dialogTemplateBean = ((DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean"));

		// The cast below assumes a Controller node carries a CcodeAdapter. A controller without
		// supports(203) leaves the dialog bean untouched.
		if (node.getType().equals("Controller")) {
			ccodeAdapter = ((CcodeAdapter) ((Node) node.getData()).getRaidObject());

			// if is smartarray controller
			if (ccodeAdapter.supports(203)) {

				locatePhysicalDeviceBean.currentOpt(evt);
				dialogTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
				dialogTemplateBean.setDisplayPage("../controller/locate/LocateDialog.xhtml");
				dialogTemplateBean.setHeight("500");
				dialogTemplateBean.setWidth("700");
				dialogTemplateBean.setClosable(true);
				dialogTemplateBean.setOperationIconName("../resource/images/pd_locate.png");
				dialogTemplateBean.setDeviceIconFilePath(((Node) node.getData()).getImgURL());
				dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("locatePhysicalDevices"));
				dialogTemplateBean.setFormID("locatePhysicalDevicesForm");
				dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyLocateSmartArray"));
				// Locate labels are used only when neither the adapter nor, per
				// locatePhysicalDeviceBean, any attached device is blinking. Otherwise every label
				// switches to stop and the help is shown in error style.
				if (this.ccodeAdapter.isBlinking() == false && locatePhysicalDeviceBean.isPhysicalDevicesBlinking() == false) {
					dialogTemplateBean.setErrorMessage(false);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
					locatePhysicalDeviceBean.setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));
				} else {
					dialogTemplateBean.setErrorMessage(true);
					dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("stopLocateMessageForControllerAttachedDevices"));
					dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
					locatePhysicalDeviceBean.setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
				}
				dialogTemplateBean.setDeviceType(((Node) node.getData()).getDisplayName());

				dialogTemplateBean.setToggleBtnID("locatePhysicalDevicesBtn");
				dialogTemplateBean.setCancelBtnID("locatePhysicalDevicesCancelBtn");
				dialogTemplateBean.setHeaderPanelID("locatePhysicalDevicesHelpTextPanel");
				dialogTemplateBean.setOperationBtnID("locatePhysicalDevicesOperationBtn");
				dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
				dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
			}
		} else {
			dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("locatePD"));
			dialogTemplateBean.setBodyMessage(getBodyMessage());
			dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
			dialogTemplateBean.setContextHelp("LocatePDDialog");
			dialogTemplateBean.setWidth("400");
			dialogTemplateBean.setHeight("200");
			dialogTemplateBean.setClosable(true);
			dialogTemplateBean.setMoreOperation(false);
			dialogTemplateBean.setConfirmMessage("");
			dialogTemplateBean.setOperationIconName("../resource/images/pd_locate.png");
			dialogTemplateBean.setMessageIconName("../resource/images/info_24.png");
			dialogTemplateBean.setFormID("locatePDForm");
			dialogTemplateBean.setOptOperationsID("unavailable");
			dialogTemplateBean.setDialogBodyMsgID("dlgBody");
			dialogTemplateBean.setOperationBtnID("notRegularOperationBtn");
			dialogTemplateBean.setNoStatusOperationBtnID("locateBut");
			dialogTemplateBean.setCancelBtnID("closeBtn");
			dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
			dialogTemplateBean.setOperationLabel(getOperationIconLabel());
			dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
			Object object = ((Node) node.getData()).getRaidObject();
			CcodeHardDrive hardDrive = null;
			Adapter adapter = null;
			// The adapter comes from the drive when the node is a drive, or from the node itself
			// when it is a CcodeAdapter.
			if (object instanceof CcodeHardDrive) {
				hardDrive = (CcodeHardDrive) object;
				adapter = hardDrive.getAdapter();
			}
			if (object instanceof CcodeAdapter) {
				adapter = (CcodeAdapter) object;
			}
			if (adapter != null && adapter.supports(203)) {
				smartArrayController = true;
				setOperationDetailsForLocatePhysicalDevice();

				// operation later passes the selected entry's text to
				// MaxviewUtil.getBlinkIntervalInSeconds.
				List<String> blinkIntervalList = new ArrayList<String>();
				blinkIntervalList.add("Turn off after 1 hour");
				blinkIntervalList.add("Turn off after 4 hours");
				blinkIntervalList.add("Turn off after 24 hours");
				dialogTemplateBean.setOperationList(blinkIntervalList);

				// The stored duration maps 1, 4 and 24 to the matching list entry and blink
				// timeout. Any other value, for example 8, falls back to the first entry and
				// timeout 1.
				switch (((CcodeAdapter) adapter).getOriginalBlinkLedDuration()) {
				case 1:
					dialogTemplateBean.setCurrentOperationName(blinkIntervalList.get(0));
					locatePhysicalDeviceBean.setBlinkTimeout(1);
					break;
				case 4:
					dialogTemplateBean.setCurrentOperationName(blinkIntervalList.get(1));
					locatePhysicalDeviceBean.setBlinkTimeout(4);
					break;
				case 24:
					dialogTemplateBean.setCurrentOperationName(blinkIntervalList.get(2));
					locatePhysicalDeviceBean.setBlinkTimeout(24);
					break;
				default:
					dialogTemplateBean.setCurrentOperationName(blinkIntervalList.get(0));
					locatePhysicalDeviceBean.setBlinkTimeout(1);
					break;
				}

				if (hardDrive != null && hardDrive.isBlinking() == true) {
					dialogTemplateBean.setOperationPanelListItems(true);
				} else {
					dialogTemplateBean.setOperationPanelListItems(false);
				}

			} else {
				smartArrayController = false;
				dialogTemplateBean.setContextHelp("LocatePDDialog");
				this.getOperationIconLabel();
			}
			// getBodyMessage runs again after the adapter-specific setup. It also re-sets the
			// operation panel list flag, so its value replaces the one chosen just above.
			dialogTemplateBean.setBodyMessage(getBodyMessage());
			// The focus target joins form and button ids, for example "locatePDForm_locateBut".
			dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getNoStatusOperationBtnID());
			dialogTemplateBean.setDisableOperationBtn(false);

		}
	}

	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	@Override
	public void operation() {

		// A missing resource key or a bad cast is logged, leaving the dialog as it stood at the
		// point of failure.
		try {
			EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// The selection is read again because it may have changed since init.
			node = enterPriseTreeBean.getSelectedNode();

			if (node.getType().equals("Controller")) {
				locatePhysicalDeviceBean.locateAction();
			} else {
				Object object = ((Node) node.getData()).getRaidObject();
				if (object instanceof CcodeHardDrive) {
					ServerCommunicator communicator = ServerCommunicator.getInstance();
					// When no stop request is sent, this initial value is the one whose
					// isSuccessful decides the outcome below.
					StorRet ret = new StorRet(0);

					CcodeHardDrive hardDrive = null;
					hardDrive = (CcodeHardDrive) object;

					// The direction follows the drive's current flags: stop when either identify
					// or blinking is true.
					if (getOperationIconLabel().equals(MaxviewUtil.getMsgNls().getString("stop"))) {

						if (hardDrive.getIdentify() == false && hardDrive.isBlinking() == false) {
							if (isSmartArrayController() && hardDrive.isBlinking() == true) {
								ret = communicator.stopLocatePD((RaidObject) object);
							}
						} else {
							// A stop request is sent whenever the drive reports identifying or
							// blinking.
							ret = communicator.stopLocatePD((RaidObject) object);
						}

						// On success both flags are cleared, so getOperationIconLabel returns
						// "locate" on the next call.
						if (ret.isSuccessful()) {
							dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("locateHelpSinglePhysical"));
							dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
							dialogTemplateBean.setOperationPanelListItems(false);
							((CcodeHardDrive) object).setIsBlinking(false);
							hardDrive.setIdentify(false);
						} else {
							dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("stopLocateFailed"));
							dialogTemplateBean.setConfirmMessage(ret.getCcodeReturnCodeString());

						}
					} else {
						// Sets the timeout list label, list id and help context before starting
						// the blink.
						setOperationDetailsForLocatePhysicalDevice();
						// Adapters with supports(203) blink for the chosen interval, for example
						// "Turn off after 4 hours". Others get a fixed 24 * 3600 = 86400 seconds.
						if (hardDrive.getAdapter().supports(203)) {
							ret = communicator.locatePD((RaidObject) object, MaxviewUtil.getBlinkIntervalInSeconds(dialogTemplateBean.getCurrentOperationName()));
						} else {
							ret = communicator.locatePD((RaidObject) object, 24 * 3600);
						}

						// On success both flags are set, so the next call takes the stop path.
						if (ret.isSuccessful()) {
							dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("stopLocatePhysicalMessage") + " " + MaxviewUtil.getMsgNls().getString("stopLocateConfirm"));
							dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
							dialogTemplateBean.setOperationPanelListItems(true);
							hardDrive.setIsBlinking(true);
							hardDrive.setIdentify(true);
						} else {
							dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("locateFailed"));
							dialogTemplateBean.setConfirmMessage(ret.getCcodeReturnCodeString());
						}
					}
				} else {
					// A non-drive selection sends no request and only shows a failure message for
					// the current direction.
					if (getOperationIconLabel().equals(MaxviewUtil.getMsgNls().getString("stop"))) {
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("stopLocateFailed"));
					} else {
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("locateFailed"));
					}
				}
			}
		} catch (MissingResourceException | ClassCastException e) {
			LOGGER.error(new Object[] { e });
		}

	}

	/**
	 * Shared by init and operation to prepare the timeout list label, its id and the help context.
	 */
	private void setOperationDetailsForLocatePhysicalDevice() {

		dialogTemplateBean.setOperationListLabel(MaxviewUtil.getMsgNls().getString("timeout"));
		dialogTemplateBean.setListOptionsId("blinkIntervalListMenu");
		dialogTemplateBean.setContextHelp("LocatePDDialog-Smart");

	}

}
