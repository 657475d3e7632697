/*
 * Drives the manage-configuration wizard. init fills the shared WizardBean with a page list,
 * backing beans, help texts and navigation links chosen by the type of the selected tree node.
 * next, back and handleListSelection then move a page index along routes set by the operation type
 * picked on page 0, and validate checks the input on the current page. finish runs the chosen
 * operation through ServerCommunicator and writes the outcome to StatusDialogBean. init must run
 * first, because back, next, validate, handleListSelection and finish read the beans it stores.
 * Operation types are matched against message-bundle strings, so routing works only when the
 * selected type carries the same localized text.
 */
package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.cimadapter.event.MaxViewEventHandler;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.FacesContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Host and enterprise nodes get five pages, indexed 0 to 4: operation type, config file, system
 * select, restore options and summary. Their routes are saveConfig 0 to 4; restoreConfig 0, 1, 3,
 * 4; importSystem 0, 1, 2, 4; and exportSystem 0, 2, 4. Controller nodes get two or three pages.
 * The NVMe slot page sits at index 1 only when the adapter reports supports(259) and either
 * supports(301) or supports(302), and in that case the summary moves from index 1 to index 2.
 */
public class ManageConfigOperation implements IWizard {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Looked up in init through BackingBean, so it is null until init runs. Every navigation
	 * method reads and writes the page index, the button flags and the help text through it.
	 */
	private WizardBean wizardBean;

	/**
	 * The node the operation targets. finish reloads it from wizardBean and validate overwrites it
	 * with treeBean's current selection, so each method refreshes it before use rather than
	 * relying on the value left by the other.
	 */
	private TreeNode node;

	/**
	 * Fetched again on each validate call, only to read the currently selected tree node.
	 */
	private EnterPriseTreeBean treeBean;

	/**
	 * Holds the operation type chosen on page 0. back, next, validate and finish all branch on its
	 * selected type string.
	 */
	private SelectManageConfigTypeBean selectManageConfigTypeBean;

	/**
	 * Page bean used only in the host and enterprise layout. It supplies the file name that
	 * validate checks and the file content and name that finish sends for restoreConfig.
	 */
	private SelectConfigFileBean selectConfigFileBean;

	/**
	 * finish reads its single-sign-on flag and credentials when it imports systems.
	 */
	private ManageSystemSelectBean manageSystemSelectBean;

	/**
	 * Supplies the restore option, whose index is sent as the force value, and the slot ID flag
	 * for restoreConfig.
	 */
	private RestoreConfigBean restoreConfigBean;

	/**
	 * finish takes the system table to import from it. The size of that table is the total against
	 * which failed additions are compared.
	 */
	private ManageConfigSummaryBean manageConfigSummaryBean;

	/**
	 * Fetched only in the controller branch of init. It holds the typed NVMe slot text for adds,
	 * the selected slot rows for removes, and the configured slot list that validate matches
	 * against.
	 */
	private SelectNVMeSlotsBean selectNVMeSlotsBean;

	/**
	 * It handles back button functionality in manage config type wizard
	 */
	@Override
	public boolean back() {
		// Page 1 is entered from page 0 by next, so Back returns there, disables itself and leaves
		// only Next enabled.
		if (wizardBean.getCurrentPageIndex() == 1) {
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisableBack(true);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);
		} else if (wizardBean.getCurrentPageIndex() == 2) {
			// clearConfig, encryption clear and exportSystem return straight to page 0, because
			// their forward routes skip page 1. importSystem and the two NVMe operations return to
			// page 1, which their forward routes passed through. Any other type leaves the page
			// index unchanged.
			String operationType = selectManageConfigTypeBean.getSelectedType().getType();
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			}
		} else if (wizardBean.getCurrentPageIndex() == 3) {
			// Page 3 holds the restore options, which are reached only from the config file page,
			// so Back returns to page 1.
			wizardBean.setCurrentPageIndex(1);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);
		} else if (wizardBean.getCurrentPageIndex() == 4) {
			// The summary is reached by several routes, so the page before it depends on the
			// operation. Import and export came from system select at 2, restore came from restore
			// options at 3, and saveConfig jumped there from page 0.
			String operationType = selectManageConfigTypeBean.getSelectedType().getType();
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))
					|| operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("saveConfig"))) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			}

		} else {
			// Any other index simply steps back by one page, with Finish disabled.
			wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);
		}
		// Returns true whichever branch ran, including the case where no operation type matched.
		return true;
	}

	/**
	 * Cancel the wizard operation
	 */
	@Override
	public boolean cancel() {
		// Without a FacesContext the page beans cannot be reset, so the call is logged and
		// abandoned.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			LOGGER.error("faces context is null");
			return false;
		}
		// Each page bean expression is set to null, so the selections made in this run are not
		// kept for a later wizard run.
		facesContext.getApplication().createValueBinding("#{selectManageConfigTypeBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{selectConfigFileBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{manageSystemSelectBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{restoreConfigBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{manageConfigSummaryBean}").setValue(facesContext, null);
		// Returns false on both paths.
		return false;
	}

	/**
	 * @return true, when the wizard finished successfully
	 * 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean finish() {
		// ret becomes true once the chosen branch finishes without an index error. It does not say
		// whether the server operation succeeded; that outcome is reported only through the status
		// dialog.
		boolean ret = false;
		try {
			// The client shows the status dialog by default. The two branches that send nothing to
			// the server here, saveConfig on a host and exportSystem on the enterprise node,
			// switch it back off.
			PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);
			// The node is reloaded from wizardBean, and its type string then picks the host,
			// enterprise or controller branch.
			node = wizardBean.getNode();
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			ServerCommunicator communicator = getCommunicator();

			StorRet status;
			String operationType = selectManageConfigTypeBean.getSelectedType().getType();
			if (node.getType().equalsIgnoreCase("host")) {
				ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) wizardBean.getNode().getData())
						.getRaidObject();
				String deviceType = managedSystem.getDisplayName();
				if (operationType.equals(MaxviewUtil.getMsgNls().getString("saveConfig"))) {
					PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", false);

				} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
					// The position of the chosen restore option in its list is what gets sent as
					// the force value.
					int forceOptionValue = restoreConfigBean.getRestoreOption().getIndex();
					boolean slotIDOption = restoreConfigBean.isSlotIDOption();
					// Only the host's first child adapter is restored. A host with no children
					// makes get(0) throw IndexOutOfBoundsException, which the outer catch turns
					// into a false return.
					TreeNode adapterNode = (TreeNode) node.getChildren().get(0);
					if (adapterNode != null) {
						StorRet result = communicator.restoreConfig(
								(Adapter) ((MaxViewNode) adapterNode.getData()).getRaidObject(),
								selectConfigFileBean.getConfFileContent(), selectConfigFileBean.getConfigFileName(),
								forceOptionValue, slotIDOption);
						String restoreConfig = MaxviewUtil.getMsgNls().getString("restoreConfig");
						String restoreConfStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(restoreConfig);
						// A successful restore marks the configuration as changed, so the status
						// dialog bean records a config change.
						if (result.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", restoreConfig,
									"../resource/images/ctlr_clear_config.png", deviceType,
									restoreConfStatusDlgTxt + " " + "operation successful");
							statusDialogBean.setConfigChange(true);
						} else if (result.getiReturnCode() == -200) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", restoreConfig,
									"../resource/images/ctlr_clear_config.png", deviceType,
									MaxviewUtil.getMsgNls().getString("restoreConfigSuccessful") + " "
											+ MaxviewUtil.getMsgNls().getString("manualRebootRequired"));
						} else {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", restoreConfig,
									"../resource/images/ctlr_clear_config.png", deviceType,
									restoreConfStatusDlgTxt + " " + "operation failed");
							// raise event for restore failed
							Object[] args = { null, managedSystem.getHostname(), managedSystem.getHostname() };
							// A failed restore also raises a client alert event for the host
							// through RedfishEventProcessor. The host name is used as the event
							// source, in both trailing arguments and in the event id.
							RaidEvent raidEvent = new ClientRaidEvent(managedSystem.getHostname(), 1,
									"ALERT_EVENT_NO_PUBLISH", args, "Restore config failed", -1,
									MaxViewEventHandler.createId(managedSystem.getHostname(), null, "HOST"));
							RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
						}
					}
				}
			} else if (node.getType().equals("enter")) {
				// On the enterprise node the status dialog names the enterprise as the device.
				String deviceType = MaxviewUtil.getMsgNls().getString("enterprise");
				if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
					PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", false);
				} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
					String importSystem = MaxviewUtil.getMsgNls().getString("importSystem");
					String importSystemStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(importSystem);
					try {
						StorRet retVal = null;
						String username = null;
						String password = null;
						// Credentials are passed only when single sign-on is chosen; otherwise
						// both values stay null.
						if (manageSystemSelectBean.isSingleSignOn()) {
							username = manageSystemSelectBean.getSingleSignOnUserName();
							password = manageSystemSelectBean.getSingleSignOnPassword();
						}
						// addSystem returns a StorRet for each SystemTable. Entries with return
						// code -9 are counted as systems that failed to be added.
						Map<SystemTable, StorRet> map = communicator.addSystem(
								manageConfigSummaryBean.getSystemTable(), false, username, password);

						long count = 0;
						for (StorRet storRet : map.values()) {
							if (storRet.getiReturnCode() == -9) {
								// Math.addExact throws ArithmeticException instead of wrapping if
								// the count ever overflows.
								count = Math.addExact(count, 1);
							}
						}
						// Any failure makes the overall result -9. For example, 3 systems with 1
						// failure give count 1, which is not equal to 3, so the partial-failure
						// text is used. 3 failures out of 3 use the plain failed text. 0 failures
						// keep the title followed by operation successful.
						retVal = (count > 0) ? new StorRet(-9) : new StorRet(0);
						if (count > 0 && count != manageConfigSummaryBean.getSystemTable().size()) {
							importSystemStatusDlgTxt = MaxviewUtil.getMsgNls()
									.getString("importSystemFailureMessage");
							importSystemStatusDlgTxt = String.format(importSystemStatusDlgTxt,
									"failed to add one more system(s)");
						} else if (count > 0) {
							importSystemStatusDlgTxt = MaxviewUtil.getMsgNls()
									.getString("importSystemFailureMessage");
							importSystemStatusDlgTxt = String.format(importSystemStatusDlgTxt, "failed");
						}
						if (retVal.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/host_add.png", importSystem,
									"../resource/images/host_add.png", deviceType,
									importSystemStatusDlgTxt + " " + "operation successful");
						} else {
							statusDialogBean.setStatusDialog("../resource/images/host_add.png", importSystem,
									"../resource/images/host_add.png", deviceType, importSystemStatusDlgTxt);
						}
					} catch (MaxviewException ex) {
						statusDialogBean.setStatusDialog("../resource/images/host_add.png", importSystem,
								"../resource/images/host_add.png", deviceType,
								importSystemStatusDlgTxt + " " + "operation failed");
					}

				}
			} else if (node.getType().equalsIgnoreCase("Controller")) {
				// For controller nodes the node's raid object is cast to CcodeAdapter, and its
				// display name labels the status dialog.
				CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
				String deviceType = adapter.getDisplayName();
				if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
					// A null status is reported as a failure without the optional return-code
					// text. A non-null failure adds the adapter's return-code string.
					status = communicator.clearConfiguration((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
					String clearConf = MaxviewUtil.getMsgNls().getString("clearConfig");
					String clearConfStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(clearConf);
					if (status != null) {
						if (status.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", clearConf,
									"../resource/images/ctlr_clear_config.png", deviceType,
									clearConfStatusDlgTxt + " " + "operation successful");
							statusDialogBean.setConfigChange(true);
						} else {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", clearConf,
									"../resource/images/ctlr_clear_config.png", deviceType,
									clearConfStatusDlgTxt + " " + "operation failed");
							statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
						}
					} else {
						statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", clearConf,
								"../resource/images/ctlr_clear_config.png", deviceType,
								clearConfStatusDlgTxt + " " + "operation failed");
					}
				} else if (operationType
						.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
					// encryptionOperations receives only the adapter. Its result is reported the
					// same way as clearConfig, including configChange on success.
					status = communicator.encryptionOperations(adapter);
					String clearEncryptionConfiguration = MaxviewUtil.getMsgNls()
							.getString("encryptionClearEncryptionConfiguration");
					String clearEncryptionConfigurationStatusDlgTxt = MaxviewUtil
							.convertStringToSentenceCase(clearEncryptionConfiguration);
					if (status != null) {
						if (status.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",
									clearEncryptionConfiguration, "../resource/images/ctlr_clear_config.png",
									deviceType,
									clearEncryptionConfigurationStatusDlgTxt + " " + "operation successful");
							statusDialogBean.setConfigChange(true);
						} else {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",
									clearEncryptionConfiguration, "../resource/images/ctlr_clear_config.png",
									deviceType,
									clearEncryptionConfigurationStatusDlgTxt + " " + "operation failed");
							statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
						}
					} else {
						statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",
								clearEncryptionConfiguration, "../resource/images/ctlr_clear_config.png", deviceType,
								clearEncryptionConfigurationStatusDlgTxt + " " + "operation failed");
					}

				} // configure nvme slots
				else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
						|| operationType
								.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
					// Each slot becomes a JSON object with Segment, Bus, Device and Function
					// parsed as hexadecimal and Slot parsed as decimal. The whole array goes to
					// the server in one configureXLRNVMESlot call, with type 1 for add or 2 for
					// remove.
					JSONArray jsonArray = new JSONArray();
					int nvmeOperationType = -1;
					if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
						nvmeOperationType = 1;// add operation type
						String[] nvmeSlotCompleteInfoSplit = (selectNVMeSlotsBean.getNvmePCISlotInfo())
								.split("\\s*,\\s*"); // split on commas, ignoring surrounding spaces
						// LinkedHashSet drops repeated entries while keeping the order in which
						// they were typed.
						Set<String> nvmeSlotCompleteInfoUniqueList = new LinkedHashSet<String>(
								Arrays.asList(nvmeSlotCompleteInfoSplit));// remove duplicates
						for (String eachNVMeSlotInfo : nvmeSlotCompleteInfoUniqueList) {
							// Splitting on a colon, a dot or whitespace yields five parts. For
							// example, 0000:3b:00.0 5 gives Segment 0, Bus 59, Device 0, Function
							// 0 and Slot 5. An entry with fewer parts throws
							// ArrayIndexOutOfBoundsException, which the outer catch turns into a
							// false return before any server call is made.
							String[] parts = eachNVMeSlotInfo.split("[:.\\s]");
							JSONObject json = new JSONObject();
							try {
								json.put("Segment", Integer.parseInt(parts[0], 16));
								json.put("Bus", Integer.parseInt(parts[1], 16));
								json.put("Device", Integer.parseInt(parts[2], 16));
								json.put("Function", Integer.parseInt(parts[3], 16));
								json.put("Slot", Integer.parseInt(parts[4]));
								if (jsonArray.add(json)) {
									LOGGER.trace("Element added to the json array");
								}
							} catch (JSONException e) {
								// A JSONException skips only the slot being built; the other slots
								// are still collected and sent.
								LOGGER.error("JSONException occurred which forming json" + e.getMessage());
							}
						}
					} else if (operationType
							.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
						nvmeOperationType = 2;// remove operation type
						List<PhysicalDevicesResourceNode> physicalDevicesResourceNodes = selectNVMeSlotsBean
								.getSelectedNVMeSlotsList();
						for (PhysicalDevicesResourceNode physicalDevicesResourceNode : physicalDevicesResourceNodes) {
							// Remove rebuilds the same address-space-slot text from each selected
							// table row, so the row parses exactly like typed input.
							String joinPCiAddressAndSlot = physicalDevicesResourceNode.getPciAddress() + " "
									+ physicalDevicesResourceNode.getPciSlot();
							String[] parts = joinPCiAddressAndSlot.split("[:.\\s]");
							JSONObject json = new JSONObject();
							try {
								json.put("Segment", Integer.parseInt(parts[0], 16));
								json.put("Bus", Integer.parseInt(parts[1], 16));
								json.put("Device", Integer.parseInt(parts[2], 16));
								json.put("Function", Integer.parseInt(parts[3], 16));
								json.put("Slot", Integer.parseInt(parts[4]));
								if (jsonArray.add(json)) {
									LOGGER.trace("Element added to the json array");
								}
							} catch (JSONException e) {
								LOGGER.error("JSONException occurred which forming json" + e.getMessage());
							}
						}
					}
					status = communicator.configureXLRNVMESlot(adapter, nvmeOperationType, jsonArray);
					// Both add and remove use the xlrNVMeSlotWizardFirstHelpText message as the
					// dialog title. Null and failed results are reported as in the other
					// controller branches.
					String clearEncryptionConfiguration = MaxviewUtil.getMsgNls().getString("xlrNVMeSlotWizardFirstHelpText");
					String clearEncryptionConfigurationStatusDlgTxt = MaxviewUtil
							.convertStringToSentenceCase(clearEncryptionConfiguration);
					if (status != null) {
						if (status.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",
									clearEncryptionConfiguration, "../resource/images/ctlr_clear_config.png",
									deviceType,
									clearEncryptionConfigurationStatusDlgTxt + " " + "operation successful");
							statusDialogBean.setConfigChange(true);
						} else {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",
									clearEncryptionConfiguration, "../resource/images/ctlr_clear_config.png",
									deviceType,
									clearEncryptionConfigurationStatusDlgTxt + " " + "operation failed");
							statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
						}
					} else {
						statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",
								clearEncryptionConfiguration, "../resource/images/ctlr_clear_config.png", deviceType,
								clearEncryptionConfigurationStatusDlgTxt + " " + "operation failed");
					}

				}

			}
			// Also reached when the operation type matches none of the branches, so nothing at all
			// was sent.
			ret = true;

		} catch (IndexOutOfBoundsException indexOutOfBoundsException) {
			LOGGER.error("IndexOutOfBoundsException occured" + indexOutOfBoundsException.getMessage());
		}
		return ret;
	}

	/**
	 * The single point where finish obtains the shared ServerCommunicator instance.
	 */
	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
	}

	/**
	 * Some hyperlink is selected, and changes are applied to wizard in back end
	 */
	@Override
	public boolean handleListSelection() {
		try {
			// The link id is used directly as an index into the page list and as the new page
			// index, so link ids must match page positions. The first page and the last page,
			// judged by totalPages, get their own button states.
			int selectedListId = wizardBean.getSelectedListIndex().getId();
			if (selectedListId == 0) {
				wizardBean.setDisplayPage((String) wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			} else if (selectedListId == wizardBean.getTotalPages() - 1) {
				wizardBean.setDisplayPage((String) wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
				wizardBean.setDisableNext(true);
			} else {
				wizardBean.setDisplayPage((String) wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			}
			return true;
		} catch (IndexOutOfBoundsException exception) {
			// An id beyond the page list lands here, and the selection is refused with false.
			LOGGER.trace("IndexOutOfBoundsException Occurred", exception.getMessage());
		}
		return false;
	}

	/**
	 * Initialize the manage Config Wizard operation
	 * 
	 */
	@Override

	public void init() {
		try {
			// WizardBean is fetched first because every later step writes into it. The header text
			// and the smart array flag apply to both node layouts.
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("manageConfig"));
			wizardBean.setSmartArrayController(true);

			ArrayList<String> currentOptPages = new ArrayList<>();
			ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<>();

			// Host and enterprise nodes share one five-page layout. The page list, backing beans,
			// help texts and navigation links are parallel lists, so index n in each must describe
			// the same page.
			if (wizardBean.getNode().getType().equals("host") || wizardBean.getNode().getType().equals("enter")) {
				wizardBean.setHeaderImg("../resource/images/sys_config.png");

				if (currentOptPages.add("controller/manageconfig/SelectManageConfigType.xhtml")) {
					LOGGER.trace("Added an element");
				}
				if (currentOptPages.add("controller/manageconfig/SelectConfigFile.xhtml")) {
					LOGGER.trace("Added an element");
				}
				if (currentOptPages.add("controller/manageconfig/ManageSystemSelect.xhtml")) {
					LOGGER.trace("Added an element");
				}
				if (currentOptPages.add("controller/manageconfig/RestoreConfig.xhtml")) {
					LOGGER.trace("Added an element");
				}
				if (currentOptPages.add("controller/manageconfig/ManageConfigSummary.xhtml")) {
					LOGGER.trace("Added an element");
				}

				// Beans are added in page order, so currentBackingBeans.get(n) is the bean of page
				// n. next relies on this when it calls customNext on the target page's bean.
				selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
						.getBackingBean("selectManageConfigTypeBean");
				selectConfigFileBean = (SelectConfigFileBean) BackingBean.getBackingBean("selectConfigFileBean");
				manageSystemSelectBean = (ManageSystemSelectBean) BackingBean.getBackingBean("manageSystemSelectBean");
				restoreConfigBean = (RestoreConfigBean) BackingBean.getBackingBean("restoreConfigBean");
				manageConfigSummaryBean = (ManageConfigSummaryBean) BackingBean.getBackingBean("manageConfigSummaryBean");

				if (currentBackingBeans.add(selectManageConfigTypeBean)) {
					LOGGER.trace("Added an element");
				}
				if (currentBackingBeans.add(selectConfigFileBean)) {
					LOGGER.trace("Added an element");
				}
				if (currentBackingBeans.add(manageSystemSelectBean)) {
					LOGGER.trace("Added an element");
				}
				if (currentBackingBeans.add(restoreConfigBean)) {
					LOGGER.trace("Added an element");
				}
				if (currentBackingBeans.add(manageConfigSummaryBean)) {
					LOGGER.trace("Added an element");
				}

				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				wizardBean.setCurrentOptPages(currentOptPages);
				/*
				 * Setting page help text
				 */
				ArrayList<String> currentPageHelpText = new ArrayList<>();
				if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectOperationHelp"))) {
					LOGGER.trace("Added an element");
				}
				if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectConfigFileHelp"))) {
					LOGGER.trace("Added an element");
				}
				if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectSystemHelp"))) {
					LOGGER.trace("Added an element");
				}
				if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectRestoreHelp"))) {
					LOGGER.trace("Added an element");
				}
				if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("saveConfigSummaryHelp"))) {
					LOGGER.trace("Added an element");
				}
				wizardBean.setCurrentPageHelpText(currentPageHelpText);

				/*
				 * Setting navigation links in the wizard page
				 */
				ArrayList<WizNavigation> navList = new ArrayList<>();
				if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectOperation"), 0))) {
					LOGGER.trace("Added an element");
				}
				if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("configFile"), 1))) {
					LOGGER.trace("Added an element");
				}
				if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectSystem"), 2))) {
					LOGGER.trace("Added an element");
				}
				if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("restoreOptions"), 3))) {
					LOGGER.trace("Added an element");
				}

				if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), 4))) {
					LOGGER.trace("Added an element");
				}
				wizardBean.setNavList(navList);

				// Fixed at five to match the five entries in each list above.
				wizardBean.setTotalPages(5);

			} else if (wizardBean.getNode().getType().equals("Controller")) {
				wizardBean.setHeaderImg("../resource/images/ctrl_config_mgmnt_24.png");

				if (currentOptPages.add("controller/manageconfig/SelectManageConfigType.xhtml")) {
					LOGGER.trace("Added an element");
				}

				// Configure nvme:start
				RaidObject raidObject = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
				// The NVMe page is added only for a CcodeAdapter reporting supports(259) and
				// either supports(301) or supports(302). The same test is repeated for the bean
				// and navigation lists so that all three stay aligned.
				CcodeAdapter ccodeAdapter = null;
				if (raidObject instanceof CcodeAdapter) {
					ccodeAdapter = (CcodeAdapter) raidObject;
				}

				if (ccodeAdapter != null && ccodeAdapter.supports(259)
						&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {
					if (currentOptPages.add("controller/manageconfig/SelectNVMeSlots.xhtml")) {
						LOGGER.trace("Added an element");
					}
				}
				// Configure nvme:end

				if (currentOptPages.add("controller/manageconfig/ManageConfigSummary.xhtml")) {
					LOGGER.trace("Added an element");
				}

				selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
						.getBackingBean("selectManageConfigTypeBean");
				manageConfigSummaryBean = (ManageConfigSummaryBean) BackingBean
						.getBackingBean("manageConfigSummaryBean");
				// Configure nvme
				selectNVMeSlotsBean = (SelectNVMeSlotsBean) BackingBean.getBackingBean("selectNVMeSlotsBean");

				if (currentBackingBeans.add(selectManageConfigTypeBean)) {
					LOGGER.trace("Added an element");
				}
				// configure nvme slots:start
				if (ccodeAdapter != null && ccodeAdapter.supports(259)
						&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {
					if (currentBackingBeans.add(selectNVMeSlotsBean)) {
						LOGGER.trace("Added an element");
					}
				}
				// configure nvme slots:end
				if (currentBackingBeans.add(manageConfigSummaryBean)) {
					LOGGER.trace("Added an element");
				}

				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				wizardBean.setCurrentOptPages(currentOptPages);

				/*
				 * Setting page help text
				 */
				ArrayList<String> currentPageHelpText = new ArrayList<>();
				// Help text always starts with the operation page text. An adapter with
				// supports(203), supports(222) and encryption toggle value 1 gets two more
				// entries. Otherwise an NVMe-capable adapter gets one, and any other adapter gets
				// the save summary text. next checks the resulting length of 2 or 3 before it adds
				// or replaces index 2.
				if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectOperationHelp"))) {
					LOGGER.trace("Added an element");
				}
				if (ccodeAdapter != null && ccodeAdapter.supports(203) && ccodeAdapter.supports(222)
						&& ccodeAdapter.getEnryptionToggleSettingValue() == 1) {
					if (currentPageHelpText.add(MaxviewUtil.getMsgNls()
							.getString("encryptionClearEncryptionConfigurationMessage"))) {
						LOGGER.trace("Added an element");
					}

					if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("clearEncryptionSummaryHelp"))) {
						LOGGER.trace("Added an element");
					}
				} // Configure nvme slots --> adding nvme slots
				else if (ccodeAdapter != null && ccodeAdapter.supports(259)
						&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {
					if (currentPageHelpText
							.add(MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"))) {
						LOGGER.trace("Added an element");
					}

				} else {
					if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("saveConfigSummaryHelp"))) {
						LOGGER.trace("Added an element");
					}
				}
				wizardBean.setCurrentPageHelpText(currentPageHelpText);

				// custom navList for nvme slots
				/*
				 * Setting navigation links in the wizard page
				 */
				ArrayList<WizNavigation> navList = new ArrayList<>();

				// Link ids are page indexes: 0 to 2 when the NVMe page exists, otherwise 0 and 1.
				if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectOperation"), 0))) {
					LOGGER.trace("Added an element");
				}
				if (ccodeAdapter != null && ccodeAdapter.supports(259)
						&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {
					if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("nvmeSlots"), 1))) {
						LOGGER.trace("Added an element");
					}
					if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), 2))) {
						LOGGER.trace("Added an element");
					}
				} else {
					if (navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), 1))) {
						LOGGER.trace("Added an element");
					}
				}
				wizardBean.setNavList(navList);

				// The page count comes from the navigation list, so it is 2 or 3 and always
				// matches the links.
				wizardBean.setTotalPages(navList.size());
			}

			// Both layouts open on page 0 with only Next enabled, and the first page's bean then
			// runs customNext to prepare its content. A node type that matches neither branch
			// leaves the page list empty, so get(0) throws and the error is only logged.
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex())); // Display of pages
			wizardBean.setDisableBack(true);
			wizardBean.setDisableFinish(true);
			wizardBean.setDisableNext(false);

			((WizBackingBean) wizardBean.getCurrentBackingBeans().get(0)).customNext();
		} catch (IndexOutOfBoundsException exception) {
			// A caught error leaves whatever parts of wizardBean were already set.
			LOGGER.error("IndexOutOfBoundException Occured" + exception.getMessage());
		}

	}

	/**
	 * Manages the functionality of Next button in the wizard page and moves to
	 * the page that follows for the selected operation.
	 */
	@Override
	public boolean next() {
		// The type is read once. currentPageIndex keeps the index of the page being left, so its
		// bean can be marked unchanged after the index has moved.
		String operationType = selectManageConfigTypeBean.getSelectedType().getType();
		int currentPageIndex = wizardBean.getCurrentPageIndex();

		if (wizardBean.getCurrentPageIndex() == 0) {
			// saveConfig jumps straight to the summary bean at index 4, skipping the file, system
			// and restore pages, and enables Finish.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("saveConfig"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(4)).customNext();
				wizardBean.setCurrentPageIndex(4);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
				// The summary's index depends on whether init added the NVMe page: 2 with it, 1
				// without. A node whose raid object is not a CcodeAdapter stays on page 0.
				RaidObject raidObject = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
				if (raidObject instanceof CcodeAdapter) {
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
					if (ccodeAdapter.supports(259)
							&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {// configure/clear
																							// nvme slots
						((WizBackingBean) wizardBean.getCurrentBackingBeans().get(2)).customNext();
						wizardBean.setCurrentPageIndex(2);// 2nd index actual page index
					} else {// for other functional modes
						((WizBackingBean) wizardBean.getCurrentBackingBeans().get(1)).customNext();
						wizardBean.setCurrentPageIndex(1);// 1st index actual page index
					}
					wizardBean.setDisableNext(true);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableFinish(false);
				}
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(1)).customNext();
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(2)).customNext();
				// exportSystem skips the config file page and goes directly to system select.
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} // configure nvme slots:start
			else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(1)).customNext();
				// Both NVMe operations go to the slot page at index 1 with Next and Finish
				// enabled.
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(1)).customNext();
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} // configure nvme slots:end
			else {

				// The remaining types, such as importSystem and restoreConfig, go to the config
				// file page. importSystem also clears the wizard's export flag.
				if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
					wizardBean.setExportSystem(false);
				}
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(1)).customNext();
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			}
			((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);

			// For clearConfig the summary help is rebuilt. Page 1 first gets the clear summary
			// text. For a CcodeAdapter with supports(203), a function-mode warning then takes the
			// summary page's help slot.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
				wizardBean.setCurrentPageHelpText(1, MaxviewUtil.getMsgNls().getString("clearConfigSummaryMsg"));
				// configure nvme slots
				TreeNode treeNode = wizardBean.getNode();
				if (treeNode != null) {
					Object object = treeNode.getData();
					if (object != null) {
						MaxViewNode node = (MaxViewNode) object;
						if (node != null) {
							RaidObject raidObject = (RaidObject) node.getRaidObject();
							if (raidObject instanceof CcodeAdapter) {
								CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

								if (ccodeAdapter.supports(203)) {
									// An NVMe-capable adapter has its summary at index 2, so index
									// 1 takes the slot help and the clear summary text is added at
									// 2 before the warning overwrites it.
									if (ccodeAdapter.supports(259)
											&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {
										wizardBean.setCurrentPageHelpText(1, MaxviewUtil.getMsgNls()
												.getString("xlrNVMeSlotInfoAddHelpMessage"));
										wizardBean.addCurrentPageHelpText(2,
												MaxviewUtil.getMsgNls().getString("clearConfigSummaryMsg"));
									}
									String warningMessage = null;
									// Function modes other than 5 and 2 get the three
									// clearSmartRaidOrMixed lines joined with HTML line breaks.
									// Modes 5 and 2 get the three clearSmartHBA lines.
									if (ccodeAdapter.getFuncMode() != 5 && ccodeAdapter.getFuncMode() != 2) {
										warningMessage = MaxviewUtil.getMsgNls()
												.getString("clearSmartRaidOrMixedConfigSummaryMsg1") + "<br />"
												+ MaxviewUtil.getMsgNls()
														.getString("clearSmartRaidOrMixedConfigSummaryMsg2")
												+ "<br />"
												+ MaxviewUtil.getMsgNls()
														.getString("clearSmartRaidOrMixedConfigSummaryMsg3");

									} else {
										warningMessage = MaxviewUtil.getMsgNls()
												.getString("clearSmartHBAConfigSummaryMsg1") + "<br />"
												+ MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg2")
												+ "<br />"
												+ MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg3");

									}

									if (warningMessage != null) {
										// The warning goes to the summary page's help slot: index
										// 2 with the NVMe page, index 1 without it.
										if (ccodeAdapter.supports(259)
												&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {
											wizardBean.setCurrentPageHelpText(2, warningMessage);
										} else {
											wizardBean.setCurrentPageHelpText(1, warningMessage);
										}
									}
								}
							}
						}
					}
				}

				// The warning icon is shown for every clearConfig, whatever the adapter.
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
				// Encryption clear adds its message at index 1, which serves as the help for its
				// summary page.
				wizardBean.addCurrentPageHelpText(1, MaxviewUtil.getMsgNls()
						.getString("encryptionClearEncryptionConfigurationMessage"));/* helptext for summary page */
			} // configure nvme slots message for adding nvme slots screen1
			else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
				// The operation name is wrapped in the bold tag messages and put in front of both
				// help texts.
				String operationTypeFormatted = MaxviewUtil.getMsgNls().getString("tagBeginBold") + operationType
						+ MaxviewUtil.getMsgNls().getString("tagEndBold");
				wizardBean.setCurrentPageHelpText(1, operationTypeFormatted + " - "
						+ MaxviewUtil.getMsgNls().getString("xlrNVMeSlotInfoAddHelpMessage"));// helptext for adding
																								// nvme slots on first
																								// page
				if (wizardBean.getCurrentPageHelpText().size() == 2) {
					wizardBean.addCurrentPageHelpText(2, operationTypeFormatted + " - "
							+ MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"));

				} else {
					wizardBean.setCurrentPageHelpText(2, operationTypeFormatted + " - "
							+ MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"));
				}

			} // configure nvme slots message for removing nvme slots screen1
			else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
				String operationTypeFormatted = MaxviewUtil.getMsgNls().getString("tagBeginBold") + operationType
						+ MaxviewUtil.getMsgNls().getString("tagEndBold");
				wizardBean.setCurrentPageHelpText(1, operationTypeFormatted + " - "
						+ MaxviewUtil.getMsgNls().getString("xlrNVMeSlotInfoRemoveHelpMessage"));// helptext for
																									// removing nvme
																									// slots on first
																									// page
				if (wizardBean.getCurrentPageHelpText().size() == 2) {
					// Same add-or-replace rule as for the add operation, with the remove help text
					// on page 1.
					wizardBean.addCurrentPageHelpText(2, operationTypeFormatted + " - "
							+ MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"));

				} else {
					wizardBean.setCurrentPageHelpText(2, operationTypeFormatted + " - "
							+ MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"));
				}

			}

		} else if (wizardBean.getCurrentPageIndex() == 1) {
			// From page 1, importSystem moves to system select and the NVMe operations move to
			// their summary at 2. Everything else goes to restore options at 3. In each case the
			// target bean's customNext runs before the page index changes.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(2)).customNext();
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(true);
			} // configure nvme slots to add
			else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(2)).customNext();
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(true);

			}
			// configure nvme slots to remove
			else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(2)).customNext();
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(true);

			} else {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(3)).customNext();
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			}
		} else if (wizardBean.getCurrentPageIndex() == 2) {
			// Export and import move from system select to the summary at 4. Any other type goes
			// to restore options at 3 with Finish enabled.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))
					|| operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(4)).customNext();
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);
				wizardBean.setCurrentPageIndex(4);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(false);
			} else {
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(3)).customNext();
				((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(false);
			}
		} else {
			((WizBackingBean) wizardBean.getCurrentBackingBeans().get(4)).customNext();
			((WizBackingBean) wizardBean.getCurrentBackingBeans().get(currentPageIndex)).setChanged(false);
			// From page 3 or any later index, the summary at 4 is next.
			wizardBean.setCurrentPageIndex(4);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(true);
			wizardBean.setDisableFinish(false);
		}

		return true;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean validate(int pageIndex) {
		// The node comes from treeBean's current selection, and the checks are chosen by
		// wizardBean's current page index.
		treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		node = treeBean.getSelectedNode();

		String operationType = selectManageConfigTypeBean.getSelectedType().getType();
		if (wizardBean.getCurrentPageIndex() == 0) {
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
				// restoreConfig is refused while any child adapter of the node still has logical
				// drives. The first such adapter stops the loop.
				Iterator ctlItr = node.getChildren().iterator();
				while (ctlItr.hasNext()) {
					TreeNode adapterNode = (TreeNode) ctlItr.next();
					if (((Adapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getLogicalDriveCount() > 0) {
						wizardBean.setHelpText(
								"  " + MaxviewUtil.getMsgNls().getString("deleteExistingLogicalDevices"));
						return false;
					}
				}
			}
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
				// clearConfig passes early when the adapter has supports(203) and holds something
				// to clear for its function mode. Mode 2 needs a primary or secondary boot volume
				// other than None, mode 3 needs at least one array, and mode 5 needs either of
				// those.
				CcodeAdapter ccodeAdapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
				if (ccodeAdapter.getFuncMode() == 2 && (!ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None")
						|| !ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None"))
						&& ccodeAdapter.supports(203)) {
					return true;
				} else if (ccodeAdapter.getFuncMode() == 3
						&& ccodeAdapter.getArrayCount() >= 1 && ccodeAdapter.supports(203)) {
					return true;
				} else if (ccodeAdapter.getFuncMode() == 5
						&& (!ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None")
								|| !ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")
								|| ccodeAdapter.getArrayCount() >= 1) && ccodeAdapter.supports(203)) {
					return true;
				} else if (ccodeAdapter.supports(203) && ccodeAdapter.getArrayCount() < 1
						|| ccodeAdapter.getLogicalDriveCount() < 1) {
					// Because && binds before ||, this test reads as (supports 203 and no arrays)
					// or no logical drives. For example, mode 3 with supports(203) and 0 arrays
					// fails the three tests above and is refused here. Cases that match no test
					// fall through and pass.
					wizardBean.setHelpText("  " + MaxviewUtil.getMsgNls().getString("controllerNotConfig"));
					return false;
				}
			}
			if (wizardBean.getCurrentPageIndex() == 0 && operationType
					.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
				// Encryption clear is refused until the crypto officer password is configured, and
				// then again if any logical drive in any array is not plain text. A raid object
				// that is not a CcodeAdapter passes.
				RaidObject raidObject = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
				CcodeAdapter ccodeAdapter = null;
				if (raidObject instanceof CcodeAdapter) {
					ccodeAdapter = (CcodeAdapter) raidObject;
					if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoNotConfigured"));
						return false;
					} else {
						Vector<CcodeArray> ccodeArrays = ccodeAdapter.getArrayCollection(null);
						for (CcodeArray ccodeArray : ccodeArrays) {
							Vector<CcodeLogicalDrive> ccodeLogicalDevices = ccodeArray.getLogicalDeviceCollection(null);
							for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDevices) {
								if (!ccodeLogicalDrive.isPlainTextVolume()) {
									wizardBean.setHelpText(MaxviewUtil.getMsgNls()
											.getString("clearMaxCryptoLogicalEncryptedHelpText"));
									return false;
								}
							}
						}
					}
				}

			}
		}
		// configure nvme slots to add/remove
		else if (wizardBean.getCurrentPageIndex() == 1
				&& (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
						|| operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove")))) {
			// For an add with null text, the add checks are skipped and the page passes. Blank
			// text is refused with the warning icon.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
					&& selectNVMeSlotsBean.getNvmePCISlotInfo() != null) {
				String nvmeSlotInfo = selectNVMeSlotsBean.getNvmePCISlotInfo().trim();
				if (nvmeSlotInfo.length() == 0) {
					wizardBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("nvmeSlotInfoTextFieldWarningMessage"));
					wizardBean.setWarningIcon(true);
					return false;
				} else {
					boolean invalidPCIAddressStandard = false;
					// Duplicates are dropped only for the format check; the match against
					// configured slots below uses the full split list.
					String[] nvmeSlotInfoArray = (selectNVMeSlotsBean.getNvmePCISlotInfo()).split("\\s*,\\s*");// split
																												// on
																												// commas
					Set<String> set = new HashSet<String>(Arrays.asList(nvmeSlotInfoArray));// remove duplicates
					String[] uniqueInfoSplit = set.toArray(new String[0]);
					for (String eachNVMeSlot : uniqueInfoSplit) {
						// An entry is invalid when the address fails isValidPCIAddress, when the
						// slot part is missing or blank, or when the second space-separated part
						// is not a decimal integer. For example, 0000:3b:00.0 with no slot splits
						// into one part and is invalid.
						String[] eachPCIAddressArray = eachNVMeSlot.split(" ");
						if (!MaxviewUtil.isValidPCIAddress(eachPCIAddressArray[0])) {
							invalidPCIAddressStandard = true;
						}
						if (eachPCIAddressArray.length == 2 && eachPCIAddressArray[1].trim().isEmpty()) {
							invalidPCIAddressStandard = true;
						} else if (eachPCIAddressArray.length < 2) {
							invalidPCIAddressStandard = true;
						} else {
							try {
								Integer.parseInt(eachPCIAddressArray[1].trim());
							} catch (NumberFormatException e) {
								invalidPCIAddressStandard = true;
							}
						}
					}

					boolean alreadyExist = false;

					List<String> nvmeSlotCompleteInfoList = Arrays.asList(nvmeSlotInfoArray);
					List<String> configureNVMeList = new ArrayList<>();
					// Configured slots are rendered as address, a space and slot number, the same
					// shape as typed entries, so a match needs exact string equality. Different
					// case or spacing does not match.
					for (PhysicalDevicesResourceNode physicalDevicesResourceNode : selectNVMeSlotsBean
							.getNvmeSlotsList()) {
						if (configureNVMeList.add(physicalDevicesResourceNode.getPciAddress() + " "
								+ physicalDevicesResourceNode.getPciSlot())) {
							LOGGER.trace("Element is added");
						}
					}
					List<String> commonNVMeSlotList = new ArrayList<>(configureNVMeList);
					// retainAll leaves only the configured slots that were also typed. Its return
					// value only tells whether anything was removed, so the emptiness test below
					// decides whether a slot already exists.
					boolean commonNVMeSlotListModified = commonNVMeSlotList.retainAll(nvmeSlotCompleteInfoList);
					if (commonNVMeSlotListModified) {
						LOGGER.trace("One or more NVMe slots provided in text field is same as configured list");
					} else {
						LOGGER.trace("All NVMe slots provided in text field is same as configured list");
					}
					if (!commonNVMeSlotList.isEmpty()) {
						alreadyExist = true;
					}
					// Format errors are reported before already-configured slots.
					if (invalidPCIAddressStandard) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls()
								.getString("nvmeSlotInfoTextFieldInvalidWarningMessage"));
						wizardBean.setWarningIcon(true);
						return false;
					} else if (alreadyExist) {
						StringBuilder stringBuilder = new StringBuilder();
						for (String eachSlot : commonNVMeSlotList) {
							stringBuilder.append(eachSlot);
							stringBuilder.append(", ");
						}
						// Matched slots are joined with a comma and space, and the trailing
						// separator is cut off. For example, two matches give "0000:3b:00.0 5,
						// 0000:5e:00.0 6", which splits into 2 parts, so the message names them.
						// More than 5 matches switch to the generic message.
						String[] args = {
								stringBuilder.toString().substring(0, (stringBuilder.toString()).length() - 2) };// drop
																													// the
																													// trailing
																													// separator
						int matchedNVMeListCount = 0;
						if (args[0] != null) {
							String[] argsSplitByComma = args[0].split(",");
							matchedNVMeListCount = argsSplitByComma.length;
						}
						if (matchedNVMeListCount > 5) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
									"nvmeOneOrMoreSlotInfoAlreayExistWarningMessage"));
						} else {
							wizardBean.setHelpText((MaxviewUtil.getMsgNls(
									"nvmeSlotInfoAlreayExistWarningMessage", args)));
						}
						wizardBean.setWarningIcon(true);
						return false;
					} else {
						// A valid list of new slots restores the normal add help text and clears
						// the warning icon before the page passes.
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("xlrNVMeSlotInfoAddHelpMessage"));
						wizardBean.setWarningIcon(false);
					}
				}
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))
					&& (selectNVMeSlotsBean.getNvmeSlotsList() != null)) {
				// For a remove, the page is refused when getNvmeSlotsList is empty. The rows
				// actually chosen are read from getSelectedNVMeSlotsList in finish.
				if (selectNVMeSlotsBean.getNvmeSlotsList().isEmpty()) {
					wizardBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("nvmeSlotInfoRemoveNVMeSlotTableWarningMessage"));
					wizardBean.setWarningIcon(true);
					return false;
				} else {
					wizardBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("xlrNVMeSlotInfoRemoveHelpMessage"));
					wizardBean.setWarningIcon(false);
				}
			}

		}
		// configure nvme slots to add/remove end
		else if (wizardBean.getCurrentPageIndex() == 1
				&& (!operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig")))
				&& (!operationType
						.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration")))) {
			// The NVMe check above comes first, so only the host file page reaches this test. The
			// placeholder name noFileSelected is refused. A name equal to the unknown text resets
			// the help and the name to the placeholder, but the call still passes.
			if (selectConfigFileBean.getConfigFileName().equals(MaxviewUtil.getMsgNls().getString("noFileSelected"))) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noFileSelected"));
				return false;
			} else if (selectConfigFileBean.getConfigFileName().equals(MaxviewUtil.getMsgNls().getString("unknown"))) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectOperationHelp"));
				wizardBean.setWarningIcon(false);
				selectConfigFileBean.setConfigFileName(MaxviewUtil.getMsgNls().getString("noFileSelected"));

			}
		}
		// Pages and operation types without a specific check pass.
		return true;
	}

}
