package com.bratavik.maxview.operationstatus;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.NavigationNode;
import com.bratavik.maxview.main.MainBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/***
 * StatusDialogBean controls the behavior of within the events for operation
 * dialog. Class contains attributes that are pertinent to appropriate content
 * being displayed within the dialog's context.
 */
public class StatusDialogBean {

	/**
	 * Message to be shown for operation success.
	 */
	public static final String MESSAGE_SUCCESS = "operation successful";

	/**
	 * Message to be shown for activation success.
	 */
	public static final String OFA_MESSAGE_SUCCESS = "activation successful";

	/**
	 * Message to be shown for operation failure.
	 */
	public static final String MESSAGE_FAILURE = "operation failed";

	/**
	 * Message to be shown for activation Failure according to ofa operation.
	 */
	public static final String OFA_MESSAGE_FAILURE = "Activation Failed";

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * LOCK is static, so onClose calls on every instance of this bean take turns through the
	 * decision block, not only calls on the same bean. Only the choice of what to refresh is made
	 * under it. The full refresh, the sleeps and the script calls run after it is released.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Additional Failure message for firmware download operation.
	 */
	private volatile String additionalFailureMessages;

	/**
	 * Name of the device icon.
	 */
	private volatile String deviceIcon;

	/**
	 * Name of the device type (type + number).
	 */
	private volatile String deviceType;

	/**
	 * <b>onclick</b> JavaScript calls to make when user closes this dialog.
	 */
	private volatile String okBtnOnClickJavaScriptCalls = "PF('ajaxRefreshStatusDlg').show();change_cursor('progress');PF('statusDlg').hide();ajaxDialogCheckStatus('opened');hideAjaxProgressDialog();";

	/**
	 * Operation icon.
	 */
	private volatile String operationImg;

	/**
	 * Name of the operation.
	 */
	private volatile String operationName;

	/**
	 * Used to set the logic for close ajax Dialog after 5 seconds
	 */
	private volatile boolean closeAjaxDialogAfter5Seconds;

	/**
	 * Flag to indicate if configuration change took place because of an event sent
	 * by server.
	 */
	private volatile boolean configChange = false;

	/**
	 * Flag to indicate whether help icon should be rendered or not.
	 */
	private volatile boolean helpRequired = true;

	/**
	 * Flag to indicate if only status dialog is to be shown without refresh
	 * configuration. This case happens in following scenario: while user is
	 * performing some operation on MaxView UI, if server sends an event to MaxView
	 * client which does not contain any configuration change, status dialog is
	 * display to user open. Implicit configuration refresh will take place on
	 * onClose event for this dialog.
	 */
	private volatile boolean showAjaxDialogWithoutRefreshConfiguration;

	/**
	 * Flag for the initial maxcrypto status dialog.
	 */
	private volatile boolean initialMaxCryptoStatusDialog;

	/**
	 * Property to indicate whether additional renderAdditionalFailureMessages
	 * should be rendered or not.
	 */
	private volatile boolean renderAdditionalFailureMessages;

	/**
	 * Status icon to indicate status of the operation: for success or failure.
	 */
	private volatile String statusIcon;

	/**
	 * Status message to show to user indicating status of the operation.
	 */
	private volatile String statusMessage;

	/**
	 * Master Key Status message
	 */
	private volatile String statusMessageMasterKey;

	/**
	 * Part of the status message. This second put can contain information for
	 * failure operation.
	 */
	private volatile String statusMessageOptionalPart;

	/**
	 * Height of the {@link StatusDialogBean#statusMessageOptionalPart} component.
	 */
	private volatile String statusMessageOptionalPartHeight;

	/**
	 * list of security operation messages recorded while executing composite
	 * security operation.
	 */
	private volatile List<String> securityOperationMessageList = new ArrayList<String>();

	/**
	 * Returns additional Failure message for firmware download operation.
	 * 
	 * @return additional Failure message for firmware download operation.
	 */
	public String getAdditionalFailureMessages() {
		return additionalFailureMessages;
	}

	/**
	 * Returns name of the device icon.
	 * 
	 * @return name of the device icon.
	 */
	public String getDeviceIcon() {
		return deviceIcon;
	}

	/**
	 * Returns name of the device type (type + number).
	 * 
	 * @return name of the device type (type + number).
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * <b>onclick</b> JavaScript calls to make when user closes this dialog.
	 * 
	 * @return <b>onclick</b> JavaScript calls to make when user closes this dialog.
	 */
	public String getOkBtnOnClickJavaScriptCalls() {
		// This getter rewrites the field on every read, so a value passed to
		// setOkBtnOnClickJavaScriptCalls is replaced by one of these two literals. The long script
		// is chosen when the "Success" check matches the status message, or when the operation
		// name equals the "encryptionLoginTabOperationName" text. It shows the refresh dialog,
		// sets the progress cursor and closes this dialog. A null operation name fails
		// equalsIgnoreCase.
		if (MaxviewUtil.containsIgnoreCase("Success", statusMessage) || MaxviewUtil.getMsgNls()
				.getString("encryptionLoginTabOperationName").equalsIgnoreCase(this.operationName)) {
			return okBtnOnClickJavaScriptCalls = "PF('ajaxRefreshStatusDlg').show();change_cursor('progress');PF('statusDlg').hide();ajaxDialogCheckStatus('opened');hideAjaxProgressDialog();";
		} else {
			return okBtnOnClickJavaScriptCalls = "PF('statusDlg').hide();";
		}
	}

	/**
	 * Returns operation icon.
	 * 
	 * @return operation icon.
	 */
	public String getOperationImg() {
		return operationImg;
	}

	/**
	 * Returns name of the operation.
	 * 
	 * @return name of the operation.
	 */
	public String getOperationName() {
		return operationName;
	}

	/**
	 * Returns status icon to indicate status of the operation: for success or
	 * failure.
	 * 
	 * @return status icon to indicate status of the operation: for success or
	 *         failure.
	 */
	public String getStatusIcon() {
		return statusIcon;
	}

	/**
	 * Returns status message to show to user indicating status of the operation.
	 * 
	 * @return status message to show to user indicating status of the operation.
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Returns Master key status message.
	 * 
	 * @return statusMessageMasterKey.
	 */
	public String getStatusMessageMasterKey() {
		return statusMessageMasterKey;

	}

	/**
	 * Returns part of the status message. This second put can contain information
	 * for failure operation.
	 * 
	 * @return part of the status message. This second put can contain information
	 *         for failure operation.
	 */
	public String getStatusMessageOptionalPart() {
		return statusMessageOptionalPart;
	}

	/**
	 * Returns the height of the
	 * {@link StatusDialogBean#statusMessageOptionalPart} component.
	 * 
	 * @return the height of the optional part of the status message.
	 */
	public String getStatusMessageOptionalPartHeight() {
		return statusMessageOptionalPartHeight;
	}

	/**
	 * Called when user clicks on <b>Close</b> button of status dialog.
	 */
	public void handleClose() {
		this.helpRequired = true;
	}

	/**
	 * @return the closeAjaxDialogAfter5Seconds
	 */
	public boolean isCloseAjaxDialogAfter5Seconds() {
		return closeAjaxDialogAfter5Seconds;
	}

	/**
	 * Returns whether configuration change took place because of an event sent by
	 * server.
	 * 
	 * @return whether configuration change took place because of an event sent by
	 *         server.
	 */
	public boolean isConfigChange() {
		return configChange;
	}

	/**
	 * Returns whether help icon should be rendered or not.
	 * 
	 * @return whether help icon should be rendered or not.
	 */
	public boolean isHelpRequired() {
		return helpRequired;
	}

	/**
	 * Returns the initial maxcrypto status dialog.
	 * 
	 * @return the initial maxcrypto status dialog.
	 */
	public boolean isInitialMaxCryptoStatusDialog() {
		return initialMaxCryptoStatusDialog;
	}

	/**
	 * Returns whether additional renderAdditionalFailureMessages should be rendered
	 * or not.
	 * 
	 * @return whether additional renderAdditionalFailureMessages should be rendered
	 *         or not.
	 */
	public boolean isRenderAdditionalFailureMessages() {
		return renderAdditionalFailureMessages;
	}

	/**
	 * Returns whether only status dialog is to be shown without refresh
	 * configuration. This case happens in following scenario: while user is
	 * performing some operation on MaxView UI, if server sends an event to MaxView
	 * client which does not contain any configuration change, status dialog is
	 * display to user open. Implicit configuration refresh will take place on
	 * onClose event for this dialog.
	 * 
	 * @return whether only status dialog is to be shown without refresh
	 *         configuration.
	 */
	public boolean isShowAjaxDialogWithoutRefreshConfiguration() {
		return showAjaxDialogWithoutRefreshConfiguration;
	}

	/**
	 * Called when user closes operationstatus dialog.
	 */
	public void onClose() {
		boolean isUpdateTreeNeeded = false;
		boolean callRefreshConfiguration = false;
		synchronized (LOCK) {
			// The refresh and status ajax dialogs are hidden here only when the event code list
			// map is empty. Otherwise they stay open unless a later step below hides them.
			if (GUIDataModel.getInstance().getEventCodeListMap().isEmpty()) {
				PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
				PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide()");
			}
			// Without a configuration change nothing is refreshed from the server; only the tree
			// is redrawn once the lock is released.
			if (isConfigChange()) {
				EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				TreeNode treeNode = treeBean.getSelectedNode();
				RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();
				// The instanceof tests run first, so getOperationName() is dereferenced only for a
				// CcodeArray or a BackPlane. For those two types it must not be null, or this line
				// throws.
				boolean setPropertiesArray = ((raidObject instanceof CcodeArray)
						&& (this.getOperationName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("setProperties"))));
				boolean backplaneFirmwareupgradeOperation = (raidObject instanceof BackPlane
						&& (this.getOperationName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("fwUpdate"))));
				// selected node is system node or one of system node's children
				if ((raidObject != null) && (setPropertiesArray == false) && (backplaneFirmwareupgradeOperation == false)) {
					ServerCommunicator.getInstance().setRefresh(false);
					RaidSystem system = raidObject.getSystem();
					if (system != null) {
						ServerCommunicator.getInstance()
								.refreshIndividualSystemConfiguration(MaxviewUtil.getManagedSystem(system),
										"StatusDialog->onClose()");
					} else if (treeNode.getType().equalsIgnoreCase("host")) {
						ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) treeNode.getData())
								.getRaidObject();
						ServerCommunicator.getInstance().refreshIndividualSystemConfiguration(managedSystem,
								"StatusDialog->onClose()");
					} else {
						// The object has no system and the node is not a host, so this falls back
						// to a full refresh, run after the lock is released.
						LOGGER.debug("raidObject.getSystem() returns null value");
						callRefreshConfiguration = true;
					}

				} else if (backplaneFirmwareupgradeOperation == true) {

					// A backplane firmware update hides both ajax dialogs and always ends in a
					// full refresh, never a per-system one.
					PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
					PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide()");
					callRefreshConfiguration = true;
				} else {
					// Reached when the selected node has no raid object, or is an array whose
					// properties were set. The decision then uses the last entry of the previous
					// navigation list. That list must not be empty, because get(size() - 1) on an
					// empty list throws.
					NavigationNode navigationNode = treeBean.getPrevNavigationNodeList()
							.get(treeBean.getPrevNavigationNodeList().size() - 1);
					TreeNode previousTreeNode = navigationNode.getNode();
					// A previous node of type "enter", or a set-properties operation on an array,
					// leads to a full refresh.
					if ((previousTreeNode.getType().equalsIgnoreCase("enter")) || (setPropertiesArray == true)
							|| (backplaneFirmwareupgradeOperation == true)) {
						// actually currently selected tree node was entire system itself, not any of its
						// children
						callRefreshConfiguration = true;
					} else {
						RaidObject previousRaidObject = (RaidObject) ((MaxViewNode) previousTreeNode.getData())
								.getRaidObject();
						ServerCommunicator.getInstance().setRefresh(false);
						// If the previous node has no raid object, nothing is refreshed and the
						// tree is not updated either.
						if (previousRaidObject != null) {
							RaidSystem system = previousRaidObject.getSystem();
							if (system != null) {
								ServerCommunicator.getInstance().refreshIndividualSystemConfiguration(
										MaxviewUtil.getManagedSystem(system), "StatusDialog->onClose()");
							} else if (previousTreeNode.getType().equalsIgnoreCase("host")) {
								ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) previousTreeNode
										.getData()).getRaidObject();
								ServerCommunicator.getInstance().refreshIndividualSystemConfiguration(managedSystem,
										"StatusDialog->onClose()");
							} else {
								LOGGER.debug("previousRaidObject.getSystem() returns null value");
								callRefreshConfiguration = true;
							}
						}
					}
				}
			} else {
				isUpdateTreeNeeded = true;
			}
		}
		// This runs outside the lock, so a slow full refresh does not hold up other onClose calls
		// waiting on LOCK.
		if (callRefreshConfiguration) {
			ServerCommunicator.getInstance().setRefresh(false);
			ServerCommunicator.getInstance().refreshConfiguration();
		}
		MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");
		// Each wait below blocks the calling thread. In the worst case this flag, the simulator
		// and closeAjaxDialogAfter5Seconds are all set: 3 + 5 + 5 = 13 seconds pass before onClose
		// returns.
		if (this.isShowAjaxDialogWithoutRefreshConfiguration()) {
			try {
				TimeUnit.SECONDS.sleep(3);
			} catch (InterruptedException e) {
				LOGGER.error(e);
			}
		}
		this.helpRequired = true;
		// In the simulator this waits 5 seconds, hides both ajax dialogs and always redraws the
		// tree, even after a targeted refresh.
		if (JCRMAgentParameters.isSimulator()) {
			try {
				TimeUnit.SECONDS.sleep(5);
				PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
				PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide()");
				mainBean.setAjaxDialogVisible(false);
				isUpdateTreeNeeded = true;
			} catch (InterruptedException e) {
				LOGGER.error(e);
			}
		}

		// The flag is cleared in finally, so this delayed close runs once per setting. It is
		// cleared even when the wait is interrupted, in which case the scripts are skipped.
		if (this.isCloseAjaxDialogAfter5Seconds()) {
			try {
				TimeUnit.SECONDS.sleep(5);
				PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
				PrimeFaces.current().executeScript("updateEnterpriseTree()");
				PrimeFaces.current().executeScript("updateAlertFrmServer()");
				PrimeFaces.current().executeScript("updatePropertyTab()");
				PrimeFaces.current().executeScript("updateTaskTable()");
				PrimeFaces.current().executeScript("defaultCursor()");
				mainBean.setAjaxDialogVisible(false);
			} catch (InterruptedException e) {
				LOGGER.error(e);
			} finally {
				this.setCloseAjaxDialogAfter5Seconds(false);
			}
		}
		// Matched by exact name, ignoring case; a null operation name gives false.
		if ("Export Inventory".equalsIgnoreCase(getOperationName())) {
			PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
			PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide()");
		}
		// True when there was no configuration change, or when running in the simulator.
		if (isUpdateTreeNeeded) {
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			treeBean.updateTree();
		}

	}

	/**
	 * Sets additional Failure message for firmware download operation.
	 * 
	 * @param additionalFailureMessages
	 *            additional Failure message for firmware download operation.
	 */
	public void setAdditionalFailureMessages(String additionalFailureMessages) {
		this.additionalFailureMessages = null;
		if (additionalFailureMessages != null) {
			this.additionalFailureMessages = additionalFailureMessages;
		}
	}

	/**
	 * Sets to close the ajax dialog after 5 seconds
	 * 
	 * @param closeAjaxDialogAfter5Seconds
	 *            the closeAjaxDialogAfter5Seconds to set
	 */
	public void setCloseAjaxDialogAfter5Seconds(boolean closeAjaxDialogAfter5Seconds) {
		if (this.closeAjaxDialogAfter5Seconds != closeAjaxDialogAfter5Seconds) {
			this.closeAjaxDialogAfter5Seconds = closeAjaxDialogAfter5Seconds;
		}
	}

	/**
	 * Sets whether configuration change took place because of an event sent by
	 * server.
	 * 
	 * @param configChange
	 *            whether configuration change took place because of an event sent by
	 *            server.
	 */
	public void setConfigChange(boolean configChange) {
		if (this.configChange != configChange) {
			this.configChange = configChange;
		}
	}

	/**
	 * Sets name of the device icon.
	 * 
	 * @param deviceIcon
	 *            name of the device icon.
	 */
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}

	/**
	 * Sets name of the device type (type + number).
	 * 
	 * @param deviceType
	 *            name of the device type (type + number).
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}

	/**
	 * Sets whether help icon should be rendered or not.
	 * 
	 * @param helpRequired
	 *            whether help icon should be rendered or not.
	 */
	public void setHelpRequired(boolean helpRequired) {
		if (this.helpRequired != helpRequired) {
			this.helpRequired = helpRequired;
		}
	}

	/**
	 * Sets the initial maxcrypto status dialog.
	 * 
	 * @param initialMaxCryptoStatusDialog
	 */
	public void setInitialMaxCryptoStatusDialog(boolean initialMaxCryptoStatusDialog) {
		if (this.initialMaxCryptoStatusDialog != initialMaxCryptoStatusDialog) {
			this.initialMaxCryptoStatusDialog = initialMaxCryptoStatusDialog;
		}
	}

	/**
	 * <b>onclick</b> JavaScript calls to make when user closes this dialog.
	 * 
	 * @param okBtnOnClickJavaScriptCalls
	 *            <b>onclick</b> JavaScript calls to make when user closes this
	 *            dialog.
	 */
	public void setOkBtnOnClickJavaScriptCalls(String okBtnOnClickJavaScriptCalls) {
		this.okBtnOnClickJavaScriptCalls = null;
		if (okBtnOnClickJavaScriptCalls != null) {
			this.okBtnOnClickJavaScriptCalls = okBtnOnClickJavaScriptCalls;
		}
	}

	/**
	 * Sets operation icon.
	 * 
	 * @param operationImg
	 *            operation icon.
	 */
	public void setOperationImg(String operationImg) {
		this.operationImg = null;
		if (operationImg != null) {
			this.operationImg = operationImg;
		}
	}

	/**
	 * Sets name of the operation.
	 * 
	 * @param operationName
	 *            name of the operation.
	 */
	public void setOperationName(String operationName) {
		this.operationName = null;
		if (operationName != null) {
			this.operationName = operationName;
		}
	}

	/**
	 * Sets whether additional renderAdditionalFailureMessages should be rendered or
	 * not.
	 * 
	 * @param renderAdditionalFailureMessages
	 *            whether additional renderAdditionalFailureMessages should be
	 *            rendered or not.
	 */
	public void setRenderAdditionalFailureMessages(boolean renderAdditionalFailureMessages) {
		if (this.renderAdditionalFailureMessages != renderAdditionalFailureMessages) {
			this.renderAdditionalFailureMessages = renderAdditionalFailureMessages;
		}
	}

	/**
	 * Sets whether only status dialog is to be shown without refresh configuration.
	 * This case happens in following scenario: while user is performing some
	 * operation on MaxView UI, if server sends an event to MaxView client which does
	 * not contain any configuration change, status dialog is display to user open.
	 * Implicit configuration refresh will take place on onClose event for this
	 * dialog.
	 * 
	 * @param showAjaxDialogWithoutRefreshConfiguration
	 *            whether only status dialog is to be shown without refresh
	 *            configuration.
	 */
	public void setShowAjaxDialogWithoutRefreshConfiguration(boolean showAjaxDialogWithoutRefreshConfiguration) {
		if (this.showAjaxDialogWithoutRefreshConfiguration != showAjaxDialogWithoutRefreshConfiguration) {
			this.showAjaxDialogWithoutRefreshConfiguration = showAjaxDialogWithoutRefreshConfiguration;
		}
	}

	/**
	 * Sets the status dialog.
	 * 
	 * @param operationImg
	 *            operation image.
	 * @param operationName
	 *            name of the operation.
	 * @param deviceIcon
	 *            name of the device icon.
	 * @param deviceType
	 *            name of the device type.
	 * @param statusMessage
	 *            status message to show to user indicating status of the operation.
	 */
	public void setStatusDialog(String operationImg, String operationName, String deviceIcon, String deviceType,
			String statusMessage) {
		// A null status message makes the whole call a no-op, and the previous dialog contents,
		// icon and flags stay as they were. Other null arguments are traced and then stored.
		if (operationImg == null) {
			LOGGER.trace("operationImg is null");
		}
		if (operationName == null) {
			LOGGER.trace("operationName is null");
		}
		if (deviceIcon == null) {
			LOGGER.trace("deviceIcon is null");
		}
		if (deviceType == null) {
			LOGGER.trace("deviceType is null");
		}
		if (statusMessage == null) {
			LOGGER.trace("statusMessage is null");
		} else {
			// Resets the state left by the previous dialog. configChange is cleared here, so
			// setConfigChange(true) must be called after this method, not before. helpRequired,
			// the show-without-refresh flag and the security message list are left untouched.
			this.closeAjaxDialogAfter5Seconds = false;
			this.operationImg = operationImg;
			this.operationName = operationName;
			this.deviceIcon = deviceIcon;
			this.deviceType = deviceType;
			this.statusMessage = statusMessage;
			statusMessageOptionalPart = "";
			configChange = false;
			initialMaxCryptoStatusDialog = false;
			renderAdditionalFailureMessages = false;
			additionalFailureMessages = "";
			// Order matters here. A firmware update success that is not an activation gets the
			// warning icon. This test must come before the plain success test, which would
			// otherwise give the ok icon. The constants are matched case-sensitively. For example,
			// "Activation Successful" matches neither success text, and unless it contains a
			// failure text it ends with the warning icon.
			if (statusMessage.contains(MESSAGE_SUCCESS) && !statusMessage.contains(OFA_MESSAGE_SUCCESS)
					&& MaxviewUtil.containsIgnoreCase(MaxviewUtil.getMsgNls().getString("fwUpdate"), statusMessage)) {
				statusIcon = JCRMUtil.nls("warningIcon24");
			} else if (statusMessage.contains(MESSAGE_SUCCESS) || statusMessage.contains(OFA_MESSAGE_SUCCESS)) {
				statusIcon = JCRMUtil.nls("okIcon24");
			} else if (statusMessage.contains(MESSAGE_FAILURE) || statusMessage.contains(OFA_MESSAGE_FAILURE)
					|| statusMessage.contains(MaxviewUtil.getMsgNls().getString("fwUpdateFailedOnOneOrMoreDevices"))) {
				statusIcon = JCRMUtil.nls("failIcon24");
			} else {
				statusIcon = JCRMUtil.nls("warningIcon24");
			}
			// This is the default height. setStatusMessageOptionalPart(String) raises it to 60px
			// and setStatusMessageMasterKey drops it to 0px. Those calls must therefore come after
			// this method to take effect.
			statusMessageOptionalPartHeight = "15px";
			MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");
			// Only a non-null status message updates the last operation time.
			mainBean.setLastOperationPerformedTime(ZonedDateTime.now());
		}
	}

	/**
	 * Sets status icon to indicate status of the operation: for success or failure.
	 * 
	 * @param statusIcon
	 *            status icon to indicate status of the operation: for success or
	 *            failure.
	 */
	public void setStatusIcon(String statusIcon) {
		this.statusIcon = null;
		if (statusIcon != null) {
			this.statusIcon = statusIcon;
		}
	}

	/**
	 * Sets status message to show to user indicating status of the operation.
	 * 
	 * @param statusMessage
	 *            status message to show to user indicating status of the operation.
	 */
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = null;
		if (statusMessage != null) {
			this.statusMessage = statusMessage;
		}
	}

	/**
	 * Sets status Encryption Complete message to show to user as status message in
	 * the dialog.
	 * 
	 * @param statusMessageMasterKey
	 */
	public void setStatusMessageMasterKey(String statusMessageMasterKey) {
		this.statusMessageMasterKey = null;
		if (statusMessageMasterKey != null) {
			this.statusMessageMasterKey = statusMessageMasterKey;
		}
		// The height is set to 0px even when the key message is null.
		this.statusMessageOptionalPartHeight = "0px";
	}

	/**
	 * Sets part of the status message. This second put can contain information for
	 * failure operation.
	 * 
	 * @param statusMessagePart2
	 *            part of the status message. This second put can contain
	 *            information for failure operation.
	 */
	public void setStatusMessageOptionalPart(String statusMessagePart2) {
		statusMessageOptionalPart = null;
		if (statusMessagePart2 != null) {
			statusMessageOptionalPart = statusMessagePart2;
		}
		// The height is set to 60px even for a null part.
		statusMessageOptionalPartHeight = "60px";
	}

	/**
	 * Sets part of the status message and its height for showing in UI. This second
	 * put can contain information for failure operation.
	 * 
	 * @param statusMessagePart2
	 *            part of the status message. This second put can contain
	 *            information for failure operation.
	 * @param statusMessageOptionalPartHeight
	 *            height for showing message.
	 */
	public void setStatusMessageOptionalPart(String statusMessagePart2, String statusMessageOptionalPartHeight) {
		if (statusMessagePart2 == null) {
			LOGGER.trace("statusMessagePart2 is null");
		}
		if (statusMessageOptionalPartHeight == null) {
			LOGGER.trace("statusMessageOptionalPartHeight is null");
		}
		// Unlike the one-argument version, nulls are stored as given and the height is taken from
		// the caller.
		this.statusMessageOptionalPart = statusMessagePart2;
		this.statusMessageOptionalPartHeight = statusMessageOptionalPartHeight;
	}

	/**
	 * Sets height for Status message as passed in the method.
	 * 
	 * @param statusMessageOptionalPartHeight
	 *            Height of the status message to be set.
	 */
	public void setStatusMessageOptionalPartHeight(String statusMessageOptionalPartHeight) {
		this.statusMessageOptionalPartHeight = null;
		if (statusMessageOptionalPartHeight != null) {
			this.statusMessageOptionalPartHeight = statusMessageOptionalPartHeight;
		}
	}

	/**
	 * Returns list of security operation messages recorded while executing composite
	 * security operation.
	 * 
	 * @return list of security operation messages recorded while executing composite
	 *         security operation.
	 */
	public List<String> getSecurityOperationMessageList() {
		// The one-element array only holds the reference. The bean's own list is returned, not a
		// copy, so changes made by the caller show up here.
		List<String>[] securityOperationMessageListArray = new List[1];
		securityOperationMessageListArray[0] = securityOperationMessageList;
		return securityOperationMessageListArray[0];
	}

	/**
	 * Sets list of security operation messages recorded while executing composite
	 * security operation.
	 * 
	 * @param securityOperationMessageList
	 *            list of security operation messages recorded while executing
	 *            composite security operation.
	 */
	public void setSecurityOperationMessageList(List<String> securityOperationMessageList) {
		if (securityOperationMessageList == null) {
			LOGGER.trace("securityOperationMessageList is null");
		}
		// Stores the caller's list itself, null included. After a null,
		// getSecurityOperationMessageList returns null.
		List<String>[] securityOperationMessageListArray = new List[1];
		securityOperationMessageListArray[0] = securityOperationMessageList;
		this.securityOperationMessageList = securityOperationMessageListArray[0];
	}

}
