/*
 * Runs a multi-page configuration-management wizard for the selected tree node. init() builds the
 * page list, the matching page beans, the help texts and the navigation entries. There is one
 * layout for host and enterprise nodes and another for controller nodes, and every later method
 * relies on those fixed list positions. next(), back() and handleListSelection() move the current
 * page index and set the Back, Next and Finish buttons on the shared wizard bean. validate()
 * checks the current page before the wizard moves on, and finish() runs the chosen operation
 * through the server communicator and fills the status dialog. init() must run first because it
 * fetches every bean the other methods read.
 */
package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.cimadapter.event.MaxViewEventHandler;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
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
 * This is the manage-configuration wizard. Host and enterprise nodes get five pages. Controller
 * nodes get the operation type page, an NVMe slots page when the adapter supports 259 and also 301
 * or 302, and the summary page.
 */
public class ManageConfigOperation implements IWizard {

	/**
	 * Shared wizard state, fetched in init(). Every navigation method reads and writes the page
	 * index and button flags here, and finish() takes the node from it.
	 */
	private WizardBean wizardBean;
	/**
	 * Overwritten by finish() from the wizard bean and by validate() from the tree's selected
	 * node, so its value depends on which of the two ran last.
	 */
	private TreeNode node;
	/**
	 * Looked up by name inside next() and validate() each time it is needed, not in init().
	 */
	private EnterPriseTreeBean treeBean;
	/**
	 * Holds the chosen operation type. next(), back(), finish() and validate() all compare its
	 * type string against localized message texts, so init() must have set it for both node
	 * layouts.
	 */
	private SelectManageConfigTypeBean selectManageConfigTypeBean;
	/**
	 * This bean and the next three are fetched only in the host/enterprise branch of init(), so
	 * they stay null for controller nodes and are read only on host or enterprise paths.
	 */
	private SelectConfigFileBean selectConfigFileBean;
	private ManageSystemSelectBean manageSystemSelectBean;
	private RestoreConfigBean restoreConfigBean;
	private ManageConfigSummaryBean manageConfigSummaryBean;
	/**
	 * Fetched only in the controller branch of init(), even when the NVMe slots page is not added;
	 * it supplies the typed slot text and the slot table rows.
	 */
	private SelectNVMeSlotsBean selectNVMeSlotsBean;
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	

	@Override
	public boolean back() {
		// Page 1 always returns to the first page, which has nothing before it, so Back is
		// disabled there.
		if (wizardBean.getCurrentPageIndex() == 1) {
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisableBack(true);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);
		} else if (wizardBean.getCurrentPageIndex() == 2) {
			// The page that led to page 2 depends on the operation: clear config, clear encryption
			// and export come to page 2 straight from page 0 in next(). If no case matches,
			// nothing changes, yet true is still returned.
			String operationType = selectManageConfigTypeBean.getSelectedType().getType();
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
					wizardBean.setCurrentPageIndex(0);						
					wizardBean.setDisableBack(true);
					wizardBean.setDisableNext(false);
					wizardBean.setDisableFinish(true);				
			} else if(operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if(operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
					wizardBean.setCurrentPageIndex(0);
					wizardBean.setDisableBack(true);
					wizardBean.setDisableNext(false);
					wizardBean.setDisableFinish(true);
			} else if(operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			}else if(operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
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
				// In next(), the restore-options page 3 is reached from page 1, so Back from page
				// 3 goes to page 1.
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
		} else if (wizardBean.getCurrentPageIndex() == 4) {
			// From the summary page 4, export and import go back to system selection (page 2), and
			// save goes to page 0 because next() jumps from page 0 straight to the summary.
			String operationType = selectManageConfigTypeBean.getSelectedType().getType();
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem")) || operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
				// next() may skip the restore options and go from page 1 to page 4, so Back lands
				// on page 3 only if that page's bean was visited, and otherwise on page 1.
				if (wizardBean.getCurrentBackingBeans().get(3).isVisited()) {
					wizardBean.setCurrentPageIndex(3);
				} else {
					wizardBean.setCurrentPageIndex(1);
				}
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
			// Any other index simply steps back one page with Back left enabled.
			wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);
		}
		// Back is reported as handled on every path.
		return true;
	}

	@Override
	public boolean cancel() {
		FacesContext facesContext = FacesContext.getCurrentInstance();

		// Without a faces context the page-bean expressions cannot be reached, so the error is
		// logged and nothing is cleared.
		if (facesContext == null) {
			LOGGER.error("faces context is null");
			return false;
		}
		// Sets the five page-bean expressions to null, dropping the selections those beans held
		// during this run of the wizard.
		facesContext.getApplication().createValueBinding("#{selectManageConfigTypeBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{selectConfigFileBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{manageSystemSelectBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{restoreConfigBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{manageConfigSummaryBean}").setValue(facesContext, null);

		// Returns false on both the cleared and the uncleared path.
		return false;
	}

	@Override
	public boolean finish() {
		// Stays false only when an IndexOutOfBoundsException reaches the outer handler; every path
		// that completes sets it to true at the end.
		boolean ret = false; 
		try {
			/*get tree*/
			PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);
			// The node is re-read from the wizard bean here, replacing any node that validate()
			// stored from the tree.
			node = wizardBean.getNode();
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			/*get the ref to com intfce*/
			ServerCommunicator communicator = getCommunicator();

			/* Get selected config type and mgt type */
			String operationType = selectManageConfigTypeBean.getSelectedType().getType();
			// Branches on node type: "host" and "Controller" are matched ignoring case, while
			// "enter" must match exactly.
			if (node.getType().equalsIgnoreCase("host")) {
				/* Config mgt for host */
				ManagedSystem managedSystem = (ManagedSystem)((MaxViewNode) (wizardBean.getNode().getData())).getRaidObject();
				String deviceType = managedSystem.getDisplayName();

			
				// Saving on a host needs no server call in this method, so the only effect is
				// hiding the status dialog.
				if(operationType.equals(MaxviewUtil.getMsgNls().getString("saveConfig"))){
					PrimeFaces.current().ajax().addCallbackParam("showStatusDialog",false);

				}else if (operationType.equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
					/* Process restorefile operation host */
					/* Get selected restore options */
					int forceOptionValue = restoreConfigBean.getRestoreOption().getIndex();
					boolean slotIDOption = restoreConfigBean.isSlotIDOption();
					// Only the host's first child is used as the adapter. On a host with no
					// children, get(0) throws, the outer handler catches it, and finish() returns
					// false.
					TreeNode adapterNode = (TreeNode) node.getChildren().get(0);
					if (adapterNode != null) {
						StorRet result = communicator.restoreConfig((Adapter) ((MaxViewNode) adapterNode.getData()).getRaidObject(),
								selectConfigFileBean.getConfFileContent(), selectConfigFileBean.getConfigFileName(),
								forceOptionValue, slotIDOption);
						String restoreConfig = MaxviewUtil.getMsgNls().getString("restoreConfig");
						String restoreConfStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(restoreConfig);
						// Outcome mapping: success shows success and marks a config change. Return
						// code -200 with API code 3329 also shows success, but adds the ccode text
						// and a warning icon. Code -200 with any other API code shows the
						// "successful, manual reboot required" text without a config change. Every
						// other result is a failure.
						if (result.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",restoreConfig,"../resource/images/ctlr_clear_config.png",
									deviceType, restoreConfStatusDlgTxt+" operation successful");
							statusDialogBean.setConfigChange(true);
						} else if (result.getiReturnCode() == -200) {
							if (result.getiAPIReturnCode() == 3329) {
								statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",restoreConfig,
										"../resource/images/ctlr_clear_config.png",
										deviceType, restoreConfStatusDlgTxt+" operation successful");
								statusDialogBean.setStatusMessageOptionalPart(result.getCcodeReturnCodeString());
								statusDialogBean.setStatusIcon(JCRMUtil.nls("warningIcon24"));
								statusDialogBean.setConfigChange(true);
							}else{
								statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",restoreConfig, "../resource/images/ctlr_clear_config.png",
										deviceType, MaxviewUtil.getMsgNls().getString("restoreConfigSuccessful") + " " + MaxviewUtil.getMsgNls().getString("manualRebootRequired"));
							}
						} else {
						
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",restoreConfig, "../resource/images/ctlr_clear_config.png",
									deviceType, restoreConfStatusDlgTxt+" operation failed");
							
							// Only return code -5 adds the ccode detail text to the failure
							// message.
							if (result.getiReturnCode() == -5)
								statusDialogBean.setStatusMessageOptionalPart(result.getCcodeReturnCodeString());

							// A restore failure also queues a client event for the host with the
							// Redfish event processor. The event's arguments are null followed by
							// the host name twice, and its id is built from the host name and the
							// "HOST" type.
							Object[] args = new Object[] { null, managedSystem.getHostname(),
									managedSystem.getHostname() };
							RaidEvent raidEvent = new ClientRaidEvent(managedSystem.getHostname(),
									1, "ALERT_EVENT_NO_PUBLISH", args,
									"Restore config failed", -1,
									MaxViewEventHandler.createId(managedSystem.getHostname(), null, "HOST"));

							RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
						}

					}
				
				}
			}else if(node.getType().equals("enter")){
				/* Operation and config mgt for enterprise */
				String deviceType =  MaxviewUtil.getMsgNls().getString("enterprise");
				// Export on the enterprise node makes no server call in this method, so the status
				// dialog is hidden.
				if(operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))){
					PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", false);

				}else if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
					String importSystem = MaxviewUtil.getMsgNls().getString("importSystem");
					String importSystemStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(importSystem);
					try {
						StorRet retVal = null;
						// The credentials stay null unless single sign-on is chosen, in which case
						// one user name and password are passed for every system in the table.
						String username = null;
						String password = null;
						if(manageSystemSelectBean.isSingleSignOn()) {
						username = manageSystemSelectBean.getSingleSignOnUserName();
						password = manageSystemSelectBean.getSingleSignOnPassword();
						}
						// addSystem returns one StorRet per system-table entry, keyed by that
						// entry.
						Map<SystemTable, StorRet> map = communicator.addSystem(manageConfigSummaryBean.getSystemTable(), false, username, password);

						// Counts the systems whose return code is -9. Math.addExact throws
						// ArithmeticException instead of wrapping if the count ever overflows.
						long count = 0;
						for(StorRet storRet : map.values())
						{
							if(storRet.getiReturnCode() == -9)
							{
								count = Math.addExact(count, 1);
							}
						}
						// The per-system results are reduced to one: -9 if any system returned -9,
						// and 0 otherwise. A system with any other non-zero code is not counted.
						if(count > 0)
								retVal = new StorRet(-9);
						else
							retVal = new StorRet(0);						

						// Partial versus total failure. Example: with 4 systems and 2 failures,
						// the message is formatted with "failed to add one more system(s)". With
						// all 4 failing, it is formatted with "failed".
						if(count > 0 && count != manageConfigSummaryBean.getSystemTable().size()){
							importSystemStatusDlgTxt = MaxviewUtil.getMsgNls().getString("importSystemFailureMessage");
							importSystemStatusDlgTxt = String.format(importSystemStatusDlgTxt,"failed to add one more system(s)");
						}else if(count > 0 ){
							importSystemStatusDlgTxt = MaxviewUtil.getMsgNls().getString("importSystemFailureMessage");
							importSystemStatusDlgTxt = String.format(importSystemStatusDlgTxt,"failed");
						}
						// On success "operation successful" is appended to the sentence-case
						// title. On failure the formatted failure message is shown alone.
						if (retVal.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/host_add.png",importSystem,"../resource/images/host_add.png",
									deviceType, importSystemStatusDlgTxt+" operation successful");							
						} else {
							statusDialogBean.setStatusDialog("../resource/images/host_add.png",importSystem,"../resource/images/host_add.png",
									deviceType, importSystemStatusDlgTxt);
						}
					} catch (MaxviewException e) {
						// A MaxviewException from addSystem replaces any per-system result with a
						// plain failure message.
						statusDialogBean.setStatusDialog("../resource/images/host_add.png",importSystem,"../resource/images/host_add.png",
								deviceType, importSystemStatusDlgTxt+" operation failed");	
					}
				} 
			} else if (node.getType().equalsIgnoreCase("Controller")) {
				/* Config mgt for controller */
				CcodeAdapter adapter = (CcodeAdapter)((MaxViewNode) (wizardBean.getNode().getData())).getRaidObject();
				// The adapter's display name labels every status dialog in the controller branch.
				String deviceType = adapter.getDisplayName();
				

				if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
					/* Process clearconfig operation for controller */
		
					RaidObject obj = null;
					// The node's RAID object is the same object cast to CcodeAdapter above; here
					// it is passed on as a plain RaidObject.
					obj = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
					StorRet status = null;
					status = communicator.clearConfiguration(obj);
					String clearConf = MaxviewUtil.getMsgNls().getString("clearConfig"); 
					String clearConfStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(clearConf);
					// A null status is treated as a failure with no ccode detail. A non-null
					// failure adds the ccode return text.
					if (status != null) {
						if (status.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",clearConf,"../resource/images/ctlr_clear_config.png",
									deviceType, clearConfStatusDlgTxt + " operation successful");
							statusDialogBean.setConfigChange(true);
						} else {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",clearConf,"../resource/images/ctlr_clear_config.png",
									deviceType, clearConfStatusDlgTxt+" operation failed");
							statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
						}
					} else {
						statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",clearConf,"../resource/images/ctlr_clear_config.png",
							deviceType, clearConfStatusDlgTxt + " operation failed");
					}
				} else if(operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
					
					// Clearing the encryption configuration takes only the adapter, and its status
					// is mapped the same way as clear config.
					StorRet status = communicator.encryptionOperations(adapter);
					String clearEncryptionConfiguration = MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration");
					String clearEncryptionConfigurationStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(clearEncryptionConfiguration);
					if (status != null) {
						if (status.isSuccessful()) {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",clearEncryptionConfiguration,"../resource/images/ctlr_clear_config.png",
									deviceType, clearEncryptionConfigurationStatusDlgTxt + " operation successful");
							statusDialogBean.setConfigChange(true);
						} else {
							statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",clearEncryptionConfiguration,"../resource/images/ctlr_clear_config.png",
									deviceType, clearEncryptionConfigurationStatusDlgTxt+" operation failed");
							statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
						}
					} else {
						statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png",clearEncryptionConfiguration,"../resource/images/ctlr_clear_config.png",
							deviceType, clearEncryptionConfigurationStatusDlgTxt + " operation failed");
					}
				} // configure nvme slots
				else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
						|| operationType
								.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
					// Each slot becomes a JSON object with Segment, Bus, Device and Function
					// parsed as hexadecimal and Slot parsed as decimal, all sent in one array.
					JSONArray jsonArray = new JSONArray();
					// 1 means add and 2 means remove; the value stays -1 only if neither branch
					// below runs.
					int nvmeOperationType = -1;
					if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
						nvmeOperationType = 1;// add operation type
						// The add page holds free text with comma-separated entries. The
						// LinkedHashSet drops exact duplicates and keeps the typed order, so
						// "0000:3b:00.0 5, 0000:3b:00.0 5" yields one entry.
						String[] nvmeSlotCompleteInfoSplit = (selectNVMeSlotsBean.getNvmePCISlotInfo())
								.split("\\s*,\\s*"); // split on commas, ignoring surrounding spaces
						Set<String> nvmeSlotCompleteInfoUniqueList = new LinkedHashSet<String>(
								Arrays.asList(nvmeSlotCompleteInfoSplit));// remove duplicates
						for (String eachNVMeSlotInfo : nvmeSlotCompleteInfoUniqueList) {
							// The split is on colon, dot or whitespace. For example, "0000:3b:00.0
							// 5" gives ["0000","3b","00","0","5"], which becomes Segment 0, Bus
							// 59, Device 0, Function 0 and Slot 5.
							String[] parts = eachNVMeSlotInfo.split("[:.\\s]");
							JSONObject json = new JSONObject();
							try {
								// An entry with fewer than five parts throws
								// ArrayIndexOutOfBoundsException, which the outer
								// IndexOutOfBoundsException handler catches, so finish() returns
								// false. validate() checks the entries on the slots page
								// beforehand.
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
					} else if (operationType
							.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
						nvmeOperationType = 2;// remove operation type
						// Remove uses the rows selected in the slot table. Each row's PCI address
						// and slot are joined with a space so the same split and parse as for add
						// apply.
						List<PhysicalDevicesResourceNode> physicalDevicesResourceNodes = selectNVMeSlotsBean
								.getSelectedNVMeSlotsList();
						for (PhysicalDevicesResourceNode physicalDevicesResourceNode : physicalDevicesResourceNodes) {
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
					// The operation code and slot array are sent in one call, with an empty string
					// as the last argument.
					StorRet status = communicator.configureXLRNVMESlot(adapter, nvmeOperationType, jsonArray, "");
					// The dialog title and text use the NVMe wizard's first help-text message; the
					// variable names from the clear-encryption branch are reused here.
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
			ret = true;
		}catch(IndexOutOfBoundsException e) {
			// Any list or child lookup past its end in the operations above ends here; the error
			// is logged and finish() reports false.
			LOGGER.error("IndexOutOfBoundsException occured"+e.getMessage());
		}
		return ret;
	}

	private ServerCommunicator getCommunicator() {
		// Every operation goes through this single shared communicator instance.
		return ServerCommunicator.getInstance();
	}

	/**
	 * Splits an entry the same way finish() does and checks that the slot part is a decimal number.
	 */
	private static boolean isParsableSlot(String nvmeSlot) {
		// Example: "0000:3b:00.0 5" splits into five parts; "0000:3b:00.0" gives only four, so it
		// fails.
		String[] parts = nvmeSlot.split("[:.\\s]");
		if (parts.length < 5) {
			return false;
		}
		try {
			// Only the fifth part is checked, as a decimal int. "5" passes and "5a" fails; any
			// parts beyond the fifth are ignored.
			Integer.parseInt(parts[4]);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}



	/**
	 * This function is used to handle list selection in left navigation panel
	 * 
	 * @return boolean
	 */
	@Override
	public boolean handleListSelection() {
		try {
			// init() numbers the navigation entries 0, 1, 2 and so on in page order, so the entry
			// id is also the index into the page list.
			int selectedListId = wizardBean.getSelectedListIndex().getId();
			if (selectedListId == 0) {
				/*
				 * Disable Back and Finish, enable Next, current page gets set to
				 * the selectedListId
				 */
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				// Unlike next(), a jump from the list runs no customNext() for the target page and
				// resets no changed flag.
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			} else if (selectedListId == wizardBean.getTotalPages() - 1) {
				/*
				 * Disable Next and enable Back and Finish on the last page
				 */
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				// The last page is totalPages - 1. For example, that is 4 for a host, and 1 for a
				// controller without the NVMe slots page.
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
				wizardBean.setDisableNext(true);
			} else {
				/*
				 * Enable both Next and Back, disable Finish
				 */
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			}
			return true;
		}catch(IndexOutOfBoundsException exception) {
			// An id outside the page list ends here, and the selection is refused.
			LOGGER.trace("IndexOutOfBoundsException Occurred", exception.getMessage());
			return false;
		}

	}

	/**
	 * This function is used to initialize the widget, for all the values
	 * 
	 * @return none
	 */
	@Override
	public void init() {
		
		try {
			// Counts the navigation entries as they are added; its final value becomes the total
			// page count.
			int index = 0;
			String currentPageHtml;

			// The wizard bean is fetched first because every later step stores its results on it.
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("manageConfig"));
			wizardBean.setSmartArrayController(true);
			ArrayList<String> currentOptPages = new ArrayList<>();
			ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<>();

			// Host and enterprise nodes share one layout; the type strings must match exactly
			// here.
			if (wizardBean.getNode().getType().equals("host") || wizardBean.getNode().getType().equals("enter")){
				/* If host or enterprise */
				wizardBean.setHeaderImg("../resource/images/sys_config.png");

				/* Add all the xhtml pages in the order of their appearance */
				currentPageHtml = "controller/manageconfig/SelectManageConfigType.xhtml";
				if(currentOptPages.add(currentPageHtml)){
					LOGGER.trace("Added an element"); 
				}	
				currentPageHtml = "controller/manageconfig/SelectConfigFile.xhtml";
				if(currentOptPages.add(currentPageHtml)){
					LOGGER.trace("Added an element");
				}			
				currentPageHtml = "controller/manageconfig/ManageSystemSelect.xhtml";
				if(currentOptPages.add(currentPageHtml)){
					LOGGER.trace("Added an element");
				}			
				currentPageHtml = "controller/manageconfig/RestoreConfig.xhtml";
				if(currentOptPages.add(currentPageHtml)){
					LOGGER.trace("Added an element");
				}			
				currentPageHtml = "controller/manageconfig/ManageConfigSummary.xhtml";
				if(currentOptPages.add(currentPageHtml)){
					LOGGER.trace("Added an element");
				}			

				// The beans are fetched by name and must be added in the same order as the pages,
				// so that getCurrentBackingBeans().get(i) belongs to page i.
				selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean("selectManageConfigTypeBean");
				selectConfigFileBean = (SelectConfigFileBean) BackingBean.getBackingBean("selectConfigFileBean");
				manageSystemSelectBean = (ManageSystemSelectBean) BackingBean.getBackingBean("manageSystemSelectBean");
				restoreConfigBean = (RestoreConfigBean) BackingBean.getBackingBean("restoreConfigBean");
				manageConfigSummaryBean = (ManageConfigSummaryBean) BackingBean.getBackingBean("manageConfigSummaryBean");
				
				if(currentBackingBeans.add(selectManageConfigTypeBean)){
					LOGGER.trace("Added an element");
				}
				if(currentBackingBeans.add(selectConfigFileBean)){
					LOGGER.trace("Added an element");
				}
				if(currentBackingBeans.add(manageSystemSelectBean)){
					LOGGER.trace("Added an element");
				}
				if(currentBackingBeans.add(restoreConfigBean)){
					LOGGER.trace("Added an element");
				}
				if(currentBackingBeans.add(manageConfigSummaryBean)){
					LOGGER.trace("Added an element");
				}


				/* Setting current page referers and beans */
				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				wizardBean.setCurrentOptPages(currentOptPages);

				// One help text per page, in page order. next() later replaces the entry at index
				// 4 for some restore cases.
				ArrayList<String> currentPageHelpText = new ArrayList<>();
				if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectOperationHelp")))
				{
					LOGGER.trace("Added an element");
				}
				if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectConfigFileHelp")))
				{
					LOGGER.trace("Added an element");
				}
				if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectSystemHelp")))
				{
					LOGGER.trace("Added an element");
				}

				if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectRestoreHelp")))
				{
					LOGGER.trace("Added an element");
				}		

				if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("saveConfigSummaryHelp")))
				{
					LOGGER.trace("Added an element");
				}	

				wizardBean.setCurrentPageHelpText(currentPageHelpText);

				// Each entry takes the next index through index++, giving ids 0 to 4.
				ArrayList<WizNavigation> navList = new ArrayList<>();
				/*
				 * Form a new arraylist. All tabs are selectable from start
				 */
				if(navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectOperation"), index++)))
				{
					LOGGER.trace("Added an element");
				}
				if(navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("configFile"), index++)))
				{
					LOGGER.trace("Added an element");
				}
				if(navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectSystem"), index++)))
				{
					LOGGER.trace("Added an element");
				}
				if(navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("restoreOptions"), index++)))
				{
					LOGGER.trace("Added an element");
				}
				if(navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), index++)))
				{
					LOGGER.trace("Added an element");
				}
				// After five entries, index is 5, which becomes the total page count.
				wizardBean.setNavList(navList);
				/* Very Imp - set the total number of pages */
				wizardBean.setTotalPages(index);

			} else if (wizardBean.getNode().getType().equals("Controller")) {

				// The controller layout is operation type, the optional NVMe slots page, and then
				// the summary.
				wizardBean.setHeaderImg("../resource/images/ctrl_config_mgmnt_24.png");

				/* Add all elements to the arraylists */
				currentPageHtml = "controller/manageconfig/SelectManageConfigType.xhtml";
				if(currentOptPages.add(currentPageHtml)){
					LOGGER.trace("Added an element");
				}		

	
				// If the node's object is not a CcodeAdapter, ccodeAdapter stays null and every
				// capability test below is false.
				RaidObject raidObject = (RaidObject) ((MaxViewNode) (wizardBean.getNode().getData())).getRaidObject();
				CcodeAdapter ccodeAdapter = null;
				if(raidObject instanceof CcodeAdapter) {
					ccodeAdapter = (CcodeAdapter) raidObject;
				}
				// The NVMe slots page stands only under this capability test, so the summary sits at
				// index 2 when it passes and at index 1 otherwise; next() and finish() repeat it.
				boolean nvmeSlotsPage = ccodeAdapter != null && ccodeAdapter.supports(259)
						&& (ccodeAdapter.supports(301) || ccodeAdapter.supports(302));
				if (nvmeSlotsPage) {
					currentPageHtml = "controller/manageconfig/SelectNVMeSlots.xhtml";
					if(currentOptPages.add(currentPageHtml)){
						LOGGER.trace("Added an element");
					}
				}

				currentPageHtml = "controller/manageconfig/ManageConfigSummary.xhtml";
				if(currentOptPages.add(currentPageHtml)){
					LOGGER.trace("Added an element");
				}		


				// The NVMe slots bean is fetched in any case but joins the bean list only when its
				// page exists.
				selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean("selectManageConfigTypeBean");
				manageConfigSummaryBean = (ManageConfigSummaryBean) BackingBean.getBackingBean("manageConfigSummaryBean");
				selectNVMeSlotsBean = (SelectNVMeSlotsBean) BackingBean.getBackingBean("selectNVMeSlotsBean");
				
				if(currentBackingBeans.add(selectManageConfigTypeBean)){
					LOGGER.trace("Added an element");
				}
				// The short-circuit adds the bean only when the page was added, keeping the bean
				// list aligned with the page list.
				if (nvmeSlotsPage && currentBackingBeans.add(selectNVMeSlotsBean)) {
					LOGGER.trace("Added an element");
				}
				if(currentBackingBeans.add(manageConfigSummaryBean)){
					LOGGER.trace("Added an element");
				}


				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				wizardBean.setCurrentOptPages(currentOptPages);

				/* Add help text */
				ArrayList<String> currentPageHelpText = new ArrayList<>();
				// The help list need not match the page count. With the NVMe page but no
				// encryption case it has two entries for three pages, and next() adds index 2 when
				// the size is 2.
				if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectOperationHelp")))
				{
					LOGGER.trace("Added an element");
				}
				// The encryption help applies only when capabilities 203 and 222 are both
				// supported and the encryption toggle setting value is 1; this test is checked
				// before the NVMe case.
				if(ccodeAdapter != null && ccodeAdapter.supports(203) && ccodeAdapter.supports(222) && ccodeAdapter.getEnryptionToggleSettingValue() == 1){
					if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfigurationMessage")))
					{
						LOGGER.trace("Added an element");
					}
					if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("clearEncryptionSummaryHelp")))
					{
						LOGGER.trace("Added an element");
					}
				} else if (nvmeSlotsPage) {
					if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"))) {
						LOGGER.trace("Added an element");
					}
				}else {
					if(currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("saveConfigSummaryHelp")))
					{
						LOGGER.trace("Added an element");
					}		
				}
				

				wizardBean.setCurrentPageHelpText(currentPageHelpText);

				ArrayList<WizNavigation> navList = new ArrayList<>();
				/*
				 * Form a new arraylist. All tabs are selectable from start
				 */
				if(navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectOperation"), index++)))
				{
					LOGGER.trace("Added an element");
				}
				// The NVMe navigation entry takes an index only when the page exists, so the
				// summary's id matches its page index.
				if (nvmeSlotsPage && navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("nvmeSlots"), index++))) {
					LOGGER.trace("Added an element");
				}
				if(navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), index++)))
				{
					LOGGER.trace("Added an element");
				}
				// The total page count is 2 without the NVMe slots page and 3 with it.
				wizardBean.setNavList(navList);
				/* Very Imp - set the total number of pages */
				wizardBean.setTotalPages(index);

			}

			/* Settings common for all config types goes here */

			/* Set current page and Back Next Finish control values */
			wizardBean.setCurrentPageIndex(0);
			// If the node type matched no branch, the page list is empty and get(0) throws. The
			// error is logged at the end, and the display page and buttons are left unset.
			wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
			wizardBean.setDisableBack(true);
			wizardBean.setDisableFinish(true);
			wizardBean.setDisableNext(false);
			/* call back provider's custom next */
			WizBackingBean backingBean = wizardBean.getCurrentBackingBeans().get(0);
			// The first page's bean gets its customNext() call before it is shown, the same call
			// next() makes on each target page.
			backingBean.customNext();
		}catch(IndexOutOfBoundsException exception) {
			LOGGER.error("IndexOutOfBoundException Occured"+exception.getMessage());
		}
	}

	@Override
	public boolean next() {

		// The selected operation decides every branch, so selectManageConfigTypeBean must already
		// be set by init().
		String operationType = selectManageConfigTypeBean.getSelectedType().getType();
		// Captured before any page change, so each branch can clear the changed flag of the page
		// being left.
		int currentPageIndex = wizardBean.getCurrentPageIndex();

		if (wizardBean.getCurrentPageIndex() == 0) {
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("saveConfig"))) {
				// Save goes straight to the summary at index 4, skipping the file, system and
				// restore pages, with Finish enabled.
				wizardBean.getCurrentBackingBeans().get(4).customNext();
				wizardBean.setCurrentPageIndex(4);
			
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} else if(operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
				// Clear config moves only for a CcodeAdapter node. Otherwise the page stays put,
				// but the help-text updates below still run.
				RaidObject raidObject = (RaidObject)((MaxViewNode) (wizardBean.getNode().getData())).getRaidObject();
				if(raidObject instanceof CcodeAdapter) {					
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
					// With the NVMe slots page the summary is at index 2.
					if (ccodeAdapter.supports(259) && (ccodeAdapter.supports(301) || ccodeAdapter.supports(302))) {
						wizardBean.getCurrentBackingBeans().get(2).customNext();
						wizardBean.setCurrentPageIndex(2);
					} else {
						wizardBean.getCurrentBackingBeans().get(1).customNext();
						wizardBean.setCurrentPageIndex(1);
					}
					wizardBean.setDisableNext(true);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableFinish(false);
				}
			}else if(operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
				// Clear encryption moves to page 1 with Next, Back and Finish all enabled.
				wizardBean.getCurrentBackingBeans().get(1).customNext();
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);		
			} else if(operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
				// Export skips the config file page and goes to system selection at index 2.
				wizardBean.getCurrentBackingBeans().get(2).customNext();
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} else if(operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
				// NVMe slot add and remove both go to the slots page at index 1, with Finish
				// enabled.
				wizardBean.getCurrentBackingBeans().get(1).customNext();
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
				wizardBean.getCurrentBackingBeans().get(1).customNext();
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			}else {
				/* If import system operation */ 
				if(operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
					wizardBean.setExportSystem(false);
				}
				wizardBean.getCurrentBackingBeans().get(1).customNext();
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} 
			/* Reset the value - for generalizing the function */
			currentPageIndex = 0;
			// After the reset above, this clears the changed flag of page 0.
			wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
			// For clear config, the summary help text becomes a warning, and the wizard shows the
			// warning icon.
			if(operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
				wizardBean.setCurrentPageHelpText(1,MaxviewUtil.getMsgNls().getString("clearConfigSummaryMsg"));
				TreeNode treeNode = wizardBean.getNode();
				if(treeNode != null) {
					Object object = treeNode.getData();
					if(object != null) {
						MaxViewNode node = (MaxViewNode)object;
						if(node != null) {
							RaidObject raidObject = (RaidObject)node.getRaidObject();
							if(raidObject instanceof CcodeAdapter) {
								CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject;
								// For capability 259 the warning is built from three message
								// parts. The middle part depends on
								// isNvmeDriveLabelModifiedRebootReason().
								if(ccodeAdapter.supports(259)){
									String softwareRAIDwarningMessage = null;
									if (ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
										softwareRAIDwarningMessage = MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg1") + " " + MaxviewUtil.getMsgNls().getString("clearFalconConfigSummaryMsg") + " " + MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg3");
									} else {
										softwareRAIDwarningMessage = MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg1") + " " + MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg4") + " " + MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg3");
									}
									// Next was disabled by the clear-config step above and is
									// re-enabled here for capability-259 adapters only.
									wizardBean.setDisableNext(false);
									if(softwareRAIDwarningMessage != null)
									{
										// With capability 301 or 302 the summary sits at index 2.
										// A help list with two entries needs add(); a longer list
										// is overwritten with set(). Example:
										// ["selectOperationHelp", summary help] becomes [type,
										// slot help, warning].
										if (ccodeAdapter.supports(301) || ccodeAdapter.supports(302)) {
											// The summary follows the NVMe slots page at index 2.
											wizardBean.setCurrentPageHelpText(1, MaxviewUtil.getMsgNls().getString("xlrNVMeSlotInfoAddHelpMessage"));
											if (wizardBean.getCurrentPageHelpText().size() == 2) {
												wizardBean.addCurrentPageHelpText(2, softwareRAIDwarningMessage);
											} else {
												wizardBean.setCurrentPageHelpText(2, softwareRAIDwarningMessage);
											}
										} else {
											wizardBean.setCurrentPageHelpText(1,softwareRAIDwarningMessage);
										}
									}
								}else if(ccodeAdapter.supports(203)) {
									String warningMessage = null;
									if((ccodeAdapter.getFuncMode() != 5) && (ccodeAdapter.getFuncMode() != 2)) {
										warningMessage = MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg1") + " " + MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg2") + " " + MaxviewUtil.getMsgNls().getString("clearSmartRaidOrMixedConfigSummaryMsg3");
									}else {
										warningMessage = MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg1") + " " + MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg2") + " " + MaxviewUtil.getMsgNls().getString("clearSmartHBAConfigSummaryMsg3");
									}
									if(warningMessage != null) {
										wizardBean.setCurrentPageHelpText(1,warningMessage);
									}
								}
							}
						}
					}
				}
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			} else if(operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
				// The encryption message is inserted with add(), not set(), at index 1, so the
				// entries after it shift one place.
				wizardBean.addCurrentPageHelpText(1,MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfigurationMessage"));
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
					|| operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
				// Help text of the NVMe slots page (1) and of the summary (2).
				String operationTypeFormatted = MaxviewUtil.getMsgNls().getString("tagBeginBold") + operationType
						+ MaxviewUtil.getMsgNls().getString("tagEndBold");
				String slotHelp = operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
						? "xlrNVMeSlotInfoAddHelpMessage" : "xlrNVMeSlotInfoRemoveHelpMessage";
				wizardBean.setCurrentPageHelpText(1, operationTypeFormatted + " - " + MaxviewUtil.getMsgNls().getString(slotHelp));
				// The same size check as for clear config: add index 2 when the list has only two
				// entries, and replace it otherwise.
				if (wizardBean.getCurrentPageHelpText().size() == 2) {
					wizardBean.addCurrentPageHelpText(2, operationTypeFormatted + " - "
							+ MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"));
				} else {
					wizardBean.setCurrentPageHelpText(2, operationTypeFormatted + " - "
							+ MaxviewUtil.getMsgNls().getString("addRemoveNVMeSlotSummaryPageHelpText"));
				}
			}
		} else if (wizardBean.getCurrentPageIndex() == 1) {
			// Import goes from the config file page to system selection at index 2, with Finish
			// still disabled.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				
				wizardBean.getCurrentBackingBeans().get(2).customNext();
				wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(true);
				
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
					|| operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
				// From the NVMe slots page to the summary.
				wizardBean.getCurrentBackingBeans().get(2).customNext();
				wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(true);
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
				/* If the host has controllers supporting feature 259 whose drives are all
				 * unconfigured, skip the restore options page and go to the summary */
				treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				
				boolean hasFalconController = false;
				boolean hasOnlyUnconfiguredDrives = true;
				boolean hasDrives = false;
				boolean supportsNumberOfRemainingNVMeConfigUpdate = false;
				TreeNode selectedNode = treeBean.getSelectedNode();	
				if (selectedNode.getType().equalsIgnoreCase("host")) {
					int adapterCount =0;
					while (adapterCount < selectedNode.getChildCount()) {
						// to get the controllers from the selected host
						TreeNode adapterNode = (TreeNode) selectedNode.getChildren().get(adapterCount);
						if (adapterNode.getType().equalsIgnoreCase("Controller")) {
							RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
							if(raidObject instanceof CcodeAdapter) {
								CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject;
								// After a configured drive is found, hasOnlyUnconfiguredDrives is
								// false, so the remaining adapters are skipped. Capability 328
								// sets the flag that selects the summary help text.
								if(ccodeAdapter.supports(259) && hasOnlyUnconfiguredDrives){
									hasFalconController = true;
									if(ccodeAdapter.supports(328)) {
										supportsNumberOfRemainingNVMeConfigUpdate = true;
									}
									// Drives come from filter type 0. Any drive sets hasDrives,
									// and the first drive whose XLR state is "Configured" ends
									// that adapter's loop.
									Vector<CcodeHardDrive> ccodeHardDrives = ccodeAdapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
									for(CcodeHardDrive drive : ccodeHardDrives)
									{
										hasDrives = true;
										if(drive.getXlrConfigurationState().equalsIgnoreCase("Configured"))
										{
											hasOnlyUnconfiguredDrives = false;
											break;
										}
									}
								}
							}
						} 	
						adapterCount++;
					}
				} 
					
				// The restore options are skipped only when a capability-259 controller exists, it
				// has at least one drive, and none of the drives are configured. Example: one such
				// controller with two unconfigured drives goes straight to the summary at index 4.
				if (!hasFalconController || !hasDrives || !hasOnlyUnconfiguredDrives)	{
					wizardBean.getCurrentBackingBeans().get(3).customNext();
					wizardBean.setCurrentPageIndex(3);
					wizardBean.setDisableNext(false);
					wizardBean.setDisableFinish(true);
				} else {
					wizardBean.getCurrentBackingBeans().get(4).customNext();
					wizardBean.setCurrentPageIndex(4);
					wizardBean.setDisableNext(true);
					wizardBean.setDisableFinish(false);
					if (supportsNumberOfRemainingNVMeConfigUpdate) {
						// Index 4 is the summary's help entry in the five-entry host help list.
						wizardBean.getCurrentPageHelpText().set(4, MaxviewUtil.getMsgNls().getString("restoreCofigFalconStepFirstWithoutRebootSummaryHelpText"));
					} else {
						wizardBean.getCurrentPageHelpText().set(4, MaxviewUtil.getMsgNls().getString("restoreCofigFalconStepFirstSummaryHelpText"));
					}
					wizardBean.setWarningIcon(true);
					wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
				}
				wizardBean.setDisableBack(false);
				// Clears the changed flag of page 1, which is being left.
				wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
			} else {
				// Other operations on page 1 go to the restore options at index 3, with Next
				// enabled.
				wizardBean.getCurrentBackingBeans().get(3).customNext();
				wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			}
		} else if (wizardBean.getCurrentPageIndex() == 2) {
			// Export and import go from system selection to the summary. Any other operation on
			// page 2 goes to index 3 with Finish enabled.
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem")) || operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				wizardBean.getCurrentBackingBeans().get(4).customNext();
				wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
				wizardBean.setCurrentPageIndex(4);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(false);
			} else {
				wizardBean.getCurrentBackingBeans().get(3).customNext();
				wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableFinish(false);
			}
		} else {
			// From page 3 or any higher index, the wizard always moves to the summary at index 4.
			wizardBean.getCurrentBackingBeans().get(4).customNext();
			wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
			wizardBean.setCurrentPageIndex(4);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(true);
			wizardBean.setDisableFinish(false);
		}
		// Every path reports the move as handled.
		return true;
	}

	@Override
	public boolean validate(int pageIndex) {
		
		// Refreshes node from the tree's selected node. The page checked is the wizard's current
		// index.
		treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		String operationType = selectManageConfigTypeBean.getSelectedType().getType();
		

		if (wizardBean.getCurrentPageIndex() == 0) {
			/* validate the restore config operation */
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
				/* Check if any of the adapter has logical drive */
				Iterator ctlItr = node.getChildren().iterator();
				// Restore is refused if any child adapter has one or more logical drives. Every
				// child is cast to Adapter.
				while (ctlItr.hasNext()) {
					TreeNode adapterNode = (TreeNode) ctlItr.next();
					int logicalDriveCount  = ((Adapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getLogicalDriveCount();
					if (logicalDriveCount > 0){
						wizardBean.setHelpText("  " + MaxviewUtil.getMsgNls().getString("deleteExistingLogicalDevices"));
						return false;
					}
				}
			} 
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
				/* Allowed when a boot volume is set or arrays exist for the mode; otherwise the controller must be configured */
				CcodeAdapter ccodeAdapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
				// Example: function mode 3 with 2 arrays and capability 203 passes. Mode 2 without
				// boot volumes drops to the later tests, and if no test returns, the method ends
				// and returns true.
				if ((ccodeAdapter.getFuncMode() == 2)
					&& (!(ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None")) || !(ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")))
					&& ccodeAdapter.supports(203)){
					return true;
				}
				else if ((ccodeAdapter.getFuncMode() == 3)
					&& (ccodeAdapter.getArrayCount() >= 1)
					&& ccodeAdapter.supports(203)) {
					return true;
				} else if ((ccodeAdapter.getFuncMode() == 5)	
					&& (!(ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None")) || !(ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None"))	|| (ccodeAdapter.getArrayCount() >= 1))
					&& ccodeAdapter.supports(203)){
					return true;
				} else if (ccodeAdapter.supports(259)){
					return true;
				} else if ((ccodeAdapter.supports(203)  && ccodeAdapter.getArrayCount() < 1) 
					|| (ccodeAdapter.getLogicalDriveCount() < 1)) {
					wizardBean.setHelpText("  " + MaxviewUtil.getMsgNls().getString("controllerNotConfig"));
					return false;
				}
			}
			if(wizardBean.getCurrentPageIndex() == 0 && operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))){
				// Clear encryption requires the crypto officer password to be configured and every
				// logical drive in every array to be plaintext.
				RaidObject raidObject = (RaidObject) ((MaxViewNode) (wizardBean.getNode().getData())).getRaidObject();
				CcodeAdapter ccodeAdapter = null;
				if(raidObject instanceof CcodeAdapter) {
					ccodeAdapter = (CcodeAdapter) raidObject;
					if(!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoNotConfigured"));
						return false;
					}
					Vector<CcodeArray> ccodeArrays = ccodeAdapter.getArrayCollection(null);
					for (CcodeArray ccodeArray : ccodeArrays) {
						Vector<CcodeLogicalDrive> ccodeLogicalDevices = ccodeArray.getLogicalDeviceCollection(null);
						for(CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDevices) {
							if(!ccodeLogicalDrive.isPlainTextVolume()){
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("clearMaxCryptoLogicalEncryptedHelpText"));
								return false;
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
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))
					&& selectNVMeSlotsBean.getNvmePCISlotInfo() != null) {
				String nvmeSlotInfo = selectNVMeSlotsBean.getNvmePCISlotInfo().trim();
				// The text is trimmed only for this emptiness test; the entries below are split
				// from the untrimmed text.
				if (nvmeSlotInfo.length() == 0) {
					wizardBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("nvmeSlotInfoTextFieldWarningMessage"));
					wizardBean.setWarningIcon(true);
					return false;
				} else {
					boolean invalidPCIAddressStandard = false;
					// A HashSet removes duplicates; the typed order does not matter for checking.
					String[] nvmeSlotInfoArray = (selectNVMeSlotsBean.getNvmePCISlotInfo()).split("\\s*,\\s*");// split
																												// on
																												// commas
					Set<String> set = new HashSet<String>(Arrays.asList(nvmeSlotInfoArray));// remove duplicates
					String[] uniqueInfoSplit = set.toArray(new String[0]);
					for (String eachNVMeSlot : uniqueInfoSplit) {
						// Split on single spaces: the first part must be a valid PCI address and a
						// non-blank slot part must follow. For example, "0000:3b:00.0" alone has
						// length 1 and is invalid, and "0000:3b:00.0 x" fails isParsableSlot.
						String[] eachPCIAddressArray = eachNVMeSlot.split(" ");
						if (!MaxviewUtil.isValidPCIAddress(eachPCIAddressArray[0])) {
							invalidPCIAddressStandard = true;
						}
						if (eachPCIAddressArray.length == 2 && eachPCIAddressArray[1].trim().isEmpty()) {
							invalidPCIAddressStandard = true;
						} else if (eachPCIAddressArray.length < 2) {
							invalidPCIAddressStandard = true;
						} else if (!isParsableSlot(eachNVMeSlot)) {
							invalidPCIAddressStandard = true;
						}
					}

					boolean alreadyExist = false;

					// The typed entries, duplicates included, are compared with the table rows,
					// each formatted as "address slot" exactly as finish() rebuilds them for
					// removal.
					List<String> nvmeSlotCompleteInfoList = Arrays.asList(nvmeSlotInfoArray);
					List<String> configureNVMeList = new ArrayList<>();
					for (PhysicalDevicesResourceNode physicalDevicesResourceNode : selectNVMeSlotsBean
							.getNvmeSlotsList()) {
						if (configureNVMeList.add(physicalDevicesResourceNode.getPciAddress() + " "
								+ physicalDevicesResourceNode.getPciSlot())) {
							LOGGER.trace("Element is added");
						}
					}
					List<String> commonNVMeSlotList = new ArrayList<>(configureNVMeList);
					// retainAll keeps the table entries that were also typed. Its return value is
					// only logged; the emptiness test below decides.
					boolean commonNVMeSlotListModified = commonNVMeSlotList.retainAll(nvmeSlotCompleteInfoList);
					if (commonNVMeSlotListModified) {
						LOGGER.trace("One or more NVMe slots provided in text field is same as configured list");
					} else {
						LOGGER.trace("All NVMe slots provided in text field is same as configured list");
					}
					if (!commonNVMeSlotList.isEmpty()) {
						alreadyExist = true;
					}
					// A format error takes precedence over a duplicate.
					if (invalidPCIAddressStandard) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls()
								.getString("nvmeSlotInfoTextFieldInvalidWarningMessage"));
						wizardBean.setWarningIcon(true);
						return false;
					} else if (alreadyExist) {
						// The matches are joined with ", " and the last two characters are cut
						// off. For example, two matches give "A 1, B 2".
						StringBuilder stringBuilder = new StringBuilder();
						for (String eachSlot : commonNVMeSlotList) {
							stringBuilder.append(eachSlot);
							stringBuilder.append(", ");
						}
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
						// More than five matches use a generic message; five or fewer list them in
						// the message.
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
						// Valid input brings back the normal add help and clears the warning icon.
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("xlrNVMeSlotInfoAddHelpMessage"));
						wizardBean.setWarningIcon(false);
					}
				}
			} else if (operationType.equals(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))
					&& (selectNVMeSlotsBean.getNvmeSlotsList() != null)) {
				// Remove is refused when the slot table has no rows. The check uses the table
				// list, not the selection.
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

		} else if (wizardBean.getCurrentPageIndex() == 1 && !(operationType.equals(MaxviewUtil.getMsgNls().getString("clearConfig")) || operationType.equals(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration")))) {
			/* VALIDATE the config file sel */
			if (selectConfigFileBean.getConfigFileName().equals(MaxviewUtil.getMsgNls().getString("noFileSelected"))) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noFileSelected"));
				return false;
			} else if (selectConfigFileBean.getConfigFileName().equals(MaxviewUtil.getMsgNls().getString("unknown"))) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectOperationHelp"));
				wizardBean.setWarningIcon(false);
				selectConfigFileBean.setConfigFileName(MaxviewUtil.getMsgNls().getString("noFileSelected"));

			}

		}
		// Pages and operations without a check always pass.
		return true;
	}
}
