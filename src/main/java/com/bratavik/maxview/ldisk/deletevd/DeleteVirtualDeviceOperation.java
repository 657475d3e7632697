/*
 * Builds and runs the delete confirmation for a node selected in the enterprise tree. init reads
 * the selected tree node and hands controller nodes to DeleteLogicalDevicesOperation. For any
 * other node it fills the shared dialogTemplateBean with layout, button IDs and a warning chosen
 * from the selected RAID object. operation runs from the dialog's OK button and reuses the node
 * stored by init, so init must run first. It calls deleteArray, deleteVD or deletejbod on the
 * ServerCommunicator and maps the returned code onto the status dialog, logging
 * MissingResourceException, ClassCastException and SecurityException instead of throwing them.
 */
package com.bratavik.maxview.ldisk.deletevd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.deletelogicaldevices.DeleteLogicalDevicesDialogBean;
import com.bratavik.maxview.controller.deletelogicaldevices.DeleteLogicalDevicesOperation;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.model.TreeNode;

public class DeleteVirtualDeviceOperation implements DialogIntf {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Captured by init and read again by operation; it is the only selection state shared between
	 * the two calls.
	 */
	private TreeNode node;

	/**
	 * Assigned only on the non-controller path of init; operation reads the device icon path and
	 * device type from it when reporting status.
	 */
	private DialogTemplateBean dialogTemplateBean;

	@Override
	public void init(ActionEvent evt) {
		// Get the selected node from tree bean.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		/** Get the selected node */
		node = treeBean.getSelectedNode();
		/** Call getRaidObject() method from Node class to get selectedObject */
		Object selObj = ((Node) node.getData()).getRaidObject();
		/** If it is controller, call deletelogical init method. */
		if ("Controller".equalsIgnoreCase(node.getType())) {
			// Controller nodes use the multi-device delete flow instead of this dialog, so none of
			// the dialogTemplateBean settings below are applied for them.
			DeleteLogicalDevicesOperation deleteLogicalDevicesOperation = new DeleteLogicalDevicesOperation();
			deleteLogicalDevicesOperation.init(evt);
		} else {
			dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			// Set variables of the delete dialog.
			dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
			dialogTemplateBean.setContextHelp("DeleteVDDialog");

			dialogTemplateBean.setWidth("400");// Set Height and Width
			dialogTemplateBean.setHeight("200");
			dialogTemplateBean.setClosable(true);// Set Closable

			// Set the delete confirmation message.
			dialogTemplateBean.setMoreOperation(false);
			dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("stillWantDelete"));

			dialogTemplateBean.setOperationIconName("../resource/images/vd_delete.png");
			dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
			dialogTemplateBean.setFormID("delteVDform");
			dialogTemplateBean.setOptOperationsID("unavailable");
			dialogTemplateBean.setDialogBodyMsgID("dlgBody");
			dialogTemplateBean.setOperationBtnID("delId");
			dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
			dialogTemplateBean.setCancelBtnID("deleteVDDlgCancelBtn");
			dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
			dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("delete"));
			dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
			// The focus target is the client ID of the delete button, formed as form ID plus "_"
			// plus button ID, here "delteVDform_delId".
			dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_"
					+ dialogTemplateBean.getOperationBtnID());

			// Check selected object is LogicalDevice, if so obtain the
			// LogicalDevice information of this LogicalDevice and perform the
			// operations accordingly.
			if (selObj instanceof CcodeLogicalDrive) {
				dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("deleteLD"));
				// Stays empty unless the acceleration method equals the maxCache label, so the
				// warnings built below carry no cache text in that case.
				String cachedLogicalWarningMessage = "";
				CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) selObj;
				// Only adapters reporting support for 203 get the array-aware messages; every
				// other adapter falls through to the plain attnLoseData warning.
				if (logicalDrive.getAdapter().supports(203)) {

					// Replaces the "DeleteVDDialog" help key set earlier, so these adapters show a
					// different help topic.
					dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyDeleteSmartArray"));
					if (logicalDrive.getLogicalDeviceAccelerationMethod().equals(
							MaxviewUtil.getMsgNls().getString("maxCache"))) {
						cachedLogicalWarningMessage = MaxviewUtil.getMsgNls().getString("deleteLogicalWithAssignedMaxCache");
					}

					// A logical drive that is the only one in its array leads with
					// deleteLastLogicalMessage plus any cache warning; the second part depends on
					// whether the adapter has exactly one array or several.
					if (logicalDrive.getArray() != null && logicalDrive.getArray().getLogicalDriveCount() == 1) {

						if (logicalDrive.getAdapter().getArrayCount() == 1) {
							dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("deleteLastLogicalMessage")+cachedLogicalWarningMessage+". "
									+ MaxviewUtil.getMsgNls().getString("controllerHasOneLogicalDeleteLogicalOperationMessage")
									+ ", "
									+ MaxviewUtil.getMsgNls().getString("settingsRevertedToDefault"));
						} else {
							dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("deleteLastLogicalMessage")+cachedLogicalWarningMessage+". "
									+ MaxviewUtil.getMsgNls().getString("deleteLastLogicalWithinArray"));
						}
					} else if (!logicalDrive.isLastLogicalInArray()) {
						// When the drive is not the last in its array, the data-loss warning is
						// followed by the deleteNonLastLogicalDevice text, each ending in an HTML
						// line break.
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnLoseData") + "<br></br>"
								+ MaxviewUtil.getMsgNls().getString("deleteNonLastLogicalDevice") + "<br></br>");
					} else {
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnLoseData"));
					}
				} else {
					dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnLoseData"));
				}

			}

			else if (selObj instanceof RaidVolume) {
				dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("deleteRaidVolume"));
				dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("deleteRaidVolumeWarning"));

			} else {
				// Every object that is neither a CcodeLogicalDrive nor a RaidVolume gets the JBOD
				// wording; operation only acts on it if it is a CcodeHardDrive.
				dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("deleteJbod"));
				dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnDeleteJbod"));
			}
		}
	}

	// ActionListener for OK button of delete virtual device dialog
	@Override
	public void operation() {

		try {
			// Both stay empty when the object is neither a LogicalDrive nor a CcodeHardDrive, so
			// the failure text then reads just " operation failed".
			String opStr = "";
			String deleteVDStatusDlgTxt = "";
			// Resolved before any device call, so a missing resource key throws into the catch
			// block and no delete is attempted.
			String mountedVDDel = MaxviewUtil.getMsgNls().getString("mountedVDDel");
			String remPartitionsDel = JCRMUtil.nls("logicalDriveCannotDelete");

			Object selObj = ((Node) node.getData()).getRaidObject();
			DeleteLogicalDevicesDialogBean deleteLogicalDevicesDialogBean = (DeleteLogicalDevicesDialogBean) BackingBean
					.getBackingBean("deleteLogicalDevicesDialogBean");
			LogicalDrive lDrive = null;
			CcodeHardDrive pDrive = null;
			// Get Status dialog bean instance
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			// Get instance of Communicator class
			ServerCommunicator communicator = ServerCommunicator.getInstance();

			// Matches the node type against the localized "controller" label with exact case; a
			// match hands the whole delete to deleteLogicalDevicesDialogBean and no status is
			// reported here.
			if (MaxviewUtil.getMsgNls().getString("controller").equals(node.getType())) {
				deleteLogicalDevicesDialogBean.delete();
			} else {
				CcodeArray array = null;
				// Receives at most one ID, that of the array removed together with its last
				// logical drive.
				Vector<Integer> arrayIdVector = new Vector<>();
				if (selObj instanceof LogicalDrive) {
					lDrive = (LogicalDrive) selObj;
					if (lDrive.getAdapter().supports(203)) {
						CcodeArray ccodeArray = (CcodeArray) lDrive.getArray();

						// The last logical drive of an array is deleted together with its array.
						if (ccodeArray != null && ccodeArray.getLogicalDriveCount() == 1
								&& lDrive.getID() == ccodeArray.getLastLogicalID()) {
							// Example: an array holding one logical drive whose ID equals
							// getLastLogicalID() is stored here, its ID is queued, and deleteArray
							// runs instead of deleteVD.
							array = ccodeArray;
							arrayIdVector.addElement(array.getID());
						}
					}

					opStr = MaxviewUtil.getMsgNls().getString("deleteLD");
					// The sentence-case form is the prefix of the "operation successful" and
					// "operation failed" texts.
					deleteVDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(opStr);
				}

				// Check if selObj is instance of HardDrive, if so,
				// obtain the instance of HardDrive from object.
				else if (selObj instanceof CcodeHardDrive) {
					pDrive = (CcodeHardDrive) selObj;
					opStr = MaxviewUtil.getMsgNls().getString("deleteJbod");
					deleteVDStatusDlgTxt = MaxviewUtil.getMsgNls().getString("deleteJbod");
				}

				// Call the delete method of Communicator, which returns
				// the object of StorRet class with the return status.
				StorRet status = new StorRet(-9);

				if (lDrive != null) {

					// A non-null array means the whole array is removed through its adapter rather
					// than just the logical drive.
					if (array != null) {
						status = communicator.deleteArray(arrayIdVector, array.getAdapter());
					} else {
						status = communicator.deleteVD(lDrive);
					}
				} else if (pDrive != null) {
					status = communicator.deletejbod((CcodeAdapter) pDrive.getAdapter(), pDrive);
				}

				// Check the return code; if successful update status of
				// operation in statusDialog
				if (status.getiReturnCode() == 0) {
					// Pass device name, segment path and icon path for Status
					// dialog to be shown.
					statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr,
							dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
							deleteVDStatusDlgTxt + " operation successful");
					// Flags a configuration change only on success, so a failed delete leaves that
					// flag untouched.
					statusDialogBean.setConfigChange(true);

					// Otherwise check error code and update status of
					// operation in statusDialog.
				} else if (status.getiReturnCode() == 5) {
					// Code 5 shows the logicalDriveCannotDelete text with
					// logicalDriveRemovePartition as the optional second line.
					statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr,
							dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
							remPartitionsDel);
					statusDialogBean.setStatusMessageOptionalPart(JCRMUtil.nls("logicalDriveRemovePartition"));

				} else if (status.getiReturnCode() == 6) {
					// Code 6 reports the mountedVDDel text and sets no optional part.
					statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr,
							dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), mountedVDDel);
				} else if (status.getiReturnCode() == -5) {
					// Code -5 shows the controller's own return code string as the main message
					// instead of a generic failure text.
					statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr,
							dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
							status.getCcodeReturnCodeString());
				} else {
					// For any other error cases Show Failure alert
					statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), opStr,
							dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
							deleteVDStatusDlgTxt + " operation failed");
					// Every remaining code shows the generic failure text, with the controller
					// return code string as detail.
					statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
				}
			}
		} catch (MissingResourceException | ClassCastException | SecurityException e) {
			// Only logged; nothing is rethrown, so the caller receives no signal that the delete
			// did not run.
			LOGGER.error(e);
		}
	}
}
