package com.bratavik.maxview.wizard;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.bratavik.maxview.controller.manageconfig.SelectManageConfigTypeBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean;
import com.bratavik.maxview.pdisk.assignspare.SelectSpareTypeBean;
import com.bratavik.maxview.system.fwupdate.SelectDeviceTypeBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for wizard dialogs. It creates the concrete IWizard for the current operation ID by
 * reflection, keeps the navigation state and page flags, and picks the context help for the first
 * page.
 */
public class WizardBean implements IWizard {
	/**
	 * Flags are volatile so a read on another thread sees the latest write. A group of related
	 * flags is still not updated atomically.
	 */
	private volatile boolean disableFinish;
	private volatile boolean disableNext;
	private volatile boolean disableBack;
	private volatile boolean warningIcon;

	private List navList = new ArrayList<>();
	private HashMap<String, String> operations;
	private volatile String optId;
	private IWizard currentOperation;
	private com.bratavik.maxview.helper.WizNavigation selectedListIndex;
	private TreeNode node;
	private volatile boolean showHelpImageURL;
	private volatile boolean exceedLimit;
	private volatile boolean saveConfig;
	private volatile boolean restoreConfig;
	private volatile boolean clearConfig;
	private volatile boolean manageConfig;
	private volatile boolean manageSystem;
	private volatile boolean fwUpdateWizard = false;
	private volatile boolean modifyArrayWizard = false;
	private volatile boolean arraySpareManagementWizard = false;
	private volatile boolean smartArrayController = false;
	private volatile boolean onExistingArray = false;
	private volatile boolean importSystem;
	private volatile boolean exportSystem;
	private CcodeArray ccodeArray = null;
	private volatile boolean expandHelpTextArea;
	private volatile boolean wizardOpened;
	private volatile boolean containsOnlySoftwareRaidController;
	private volatile boolean containsAtleastOneSoftwareRaidController;

	@Override
	public void init() {
		// Resets the per-run mode flags so a reopened wizard does not inherit the previous run's
		// mode.
		fwUpdateWizard = false;
		saveConfig = false;
		restoreConfig = false;
		clearConfig = false;
		modifyArrayWizard = false;
		importSystem = false;
		exportSystem = false;
		try {
			GUIDataModel.getInstance().clearEventCodeListMap();
		} catch (UnsupportedOperationException e) {
			if (getLogger() != null) {
				getLogger().error("Exception occured while clearing the event code list: " + e);
			}
		}
		try {
			setExpandHelpTextArea(false);
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
					.getBackingBean("selectOperationTypeBean");
			SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
					.getBackingBean("selectManageConfigTypeBean");
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean.getBackingBean("selectSpareTypeBean");
			node = treeBean.getSelectedNode();
			setSelectedNode(treeBean.getSelectedNode());
			if (getLogger() != null) {
				getLogger().info("Selected node type during the operation is " + node.getType() + " and for operation ID is " + optId);
			}
			@SuppressWarnings("unchecked")
			Class<IWizard> iWizardInterface = (Class<IWizard>) Class.forName(operations.get(optId));
			Constructor<IWizard> constructor = iWizardInterface.getDeclaredConstructor();
			currentOperation = constructor.newInstance();
			// The array context is recorded before the operation's own init() runs.
			if (node.getType().equals("Array")) {
				ccodeArray = (CcodeArray) ((MaxViewNode)node.getData()).getRaidObject();
				setOnExistingArray(true);
			}
			currentOperation.init();
			assignDeviceLogo(optId);
			// manageConfig is set on every init, while fwUpdateWizard and clearConfig are only
			// ever set true here after the reset at the top.
			if (optId.equals("systemManageConfig")) {
				setManageConfig(true);
			} else {
				setManageConfig(false);
			}
			if (node.getType().equals("host") && optId.equals("fwUpdate")) {
				setFwUpdateWizard(true);
			}
			if (node.getType().equals("Controller") && optId.equals("ctrlConfig")) {
				setClearConfig(true);

			}
			// navList must already hold at least one entry. Its first entry is the starting page,
			// and its id selects the help topic below.
			selectedListIndex = (com.bratavik.maxview.helper.WizNavigation) navList.get(0);
			setShowHelpImageURL(false);
			HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
			// Smart controllers mostly use setContextHelpURLForSmart. Host-level firmware update
			// keeps setContextHelpURL with the fixed "-Smart-0" topic.
			if (isSmartArrayController()) {
				EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& "Enclosure".contains(selectDeviceTypeBean.getDeviceType())) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
						&& "Backplane".contains(selectDeviceTypeBean.getDeviceType())) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-4"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-7"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Enclosure-0"));
				} else if (optId.equalsIgnoreCase("fwUpdate") && "Backplane".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Backplane-0"));
				} else if (optId.equals("assignSp") && ("Array".equalsIgnoreCase(node.getType()) || "pdisks".equalsIgnoreCase(node.getType()))) {
					CreationModeList assignCreationModeList = selectSpareTypeBean.getSelectedAssignSpareOperation();
					CreationModeList unassignCreationModeList = selectSpareTypeBean.getSelectedUnassignSpareOperation();
					// An assign selection takes precedence over an unassign selection. If neither
					// type matches, the help URL is not set here and keeps its earlier value.
					if (assignCreationModeList != null) {
						if ((assignCreationModeList.getType() != null) && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
							// Topics in this branch are one-based, so page id 0 gives
							// "assignSp-Smart-1".
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
						} else if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
							helpBean.setContextHelpURLForSmart(
									helpBean.getHelpId("autoReplaceAssignSp" + "-Smart-" + (selectedListIndex.getId() + 1)));
						}
					} else if (unassignCreationModeList != null) {
						if ((unassignCreationModeList.getType() != null) && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
							helpBean.setContextHelpURLForSmart(
									helpBean.getHelpId("unassignSp" + "-Smart-" + (selectedListIndex.getId() + 1)));
						}
					}
				} else if (optId.equals("createmaxcache") && "Controller".equalsIgnoreCase(node.getType())) {
					// Same one-based numbering, so page id 0 gives "createmaxcache-Smart-1". The
					// moveVD, expandVD and default branches use the id unchanged, for example
					// "moveVD-Smart-0".
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
				} else if (optId.equals("createmaxcache") && node.getType().equalsIgnoreCase("vdisks")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
				} else if (optId.equals("createmaxcache") && node.getType().equalsIgnoreCase("array")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));
				} else if (optId.equals("systemManageConfig") && "host".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("SaveConfDialog"));
					Object raidObject = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
					if (raidObject instanceof ManagedSystem) {
						ManagedSystem managedSystem = (ManagedSystem) raidObject;
						RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
						Enumeration<?> adapters = raidSystem.enumerateChildren();
						int softwareRaidCount = 0;
						// Both software RAID flags are recomputed only in this branch. On any
						// other path they keep their values from an earlier run.
						containsAtleastOneSoftwareRaidController = false;
						while (adapters.hasMoreElements()) {
							Object object = adapters.nextElement();
							if (object instanceof CcodeAdapter) {
								CcodeAdapter ccodeAdapter = (CcodeAdapter) object;
								if (ccodeAdapter.supports(259)) {
									// addExact throws ArithmeticException on overflow instead of
									// wrapping around.
									softwareRaidCount = Math.addExact(softwareRaidCount, 1);
									containsAtleastOneSoftwareRaidController = true;
								}
							}
						}
						containsOnlySoftwareRaidController = false;
						// If getAdapterCount() returns 0 and nothing is counted, the equality
						// still holds and the flag becomes true.
						if (softwareRaidCount == raidSystem.getAdapterCount()) {
							containsOnlySoftwareRaidController = true;
						}
					}
				} else if (optId.equals("systemManageConfig") && "enter".equals(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ImportSystemDialog"));
				} else if (optId.equals("ctrlConfig") && "Controller".equalsIgnoreCase(node.getType())) {
					OperationTypeList operationTypeList = selectManageConfigTypeBean.getSelectedType();
					if (operationTypeList != null) {
						String selectedType = operationTypeList.getType();
						if (selectedType != null) {
							// This compares against a localized message, so the match depends on
							// the active message bundle.
							if (selectedType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"))) {
								helpBean.setContextHelpURLForSmart(helpBean.getHelpId("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto"));
							} else {
								helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
							}
						} else {
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
						}
					} else {
						helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
					}
				} else if (optId.equals("moveVD") && "vdisks".equalsIgnoreCase(node.getType())) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
				} else if (optId.equals("expandVD") && "vdisks".equalsIgnoreCase(node.getType())) {
					// This branch expects a selected operation type. A selection other than
					// "Expand" falls back to the migrateVD help topic.
					if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
						helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
					} else {
						helpBean.setContextHelpURLForSmart(helpBean.getHelpId("migrateVD" + "-Smart-" + selectedListIndex.getId()));
					}
				} else if (optId.equals("createVD") && enterPriseTreeBean.getSelectedNode().getType().equalsIgnoreCase("Array")) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
				} else if (optId.equals("modifyArray") && enterPriseTreeBean.getSelectedNode().getType().equalsIgnoreCase("Array")) {
					// A non-array RAID object leaves the help URL unchanged.
					Object object = ((MaxViewNode)node.getData()).getRaidObject();
					if (object instanceof CcodeArray) {
						ccodeArray = (CcodeArray) object;
						if (ccodeArray.getAdapter().supports(259)) {
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId("falconModifyArray" + "-Smart-1"));
						} else {
							helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
						}
					}
				} else {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
				}
			} else {
				if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())) {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));
				} else {
					helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-" + selectedListIndex.getId()));
				}
			}
			if (isWarningIcon()) {
				// The image path is relative to the page that renders the wizard. An empty path is
				// set when no warning applies.
				setHelpImageURL("../resource/images/warning-icon.png");
			} else {
				setHelpImageURL("");
			}
			// The current page must supply at least one help text entry.
			setHelpText(getCurrentPageHelpText().get(0));
		} catch (IllegalAccessException | InstantiationException | ClassNotFoundException | NoSuchMethodException | SecurityException
				| IllegalArgumentException | InvocationTargetException e) {
			// Only reflection failures are caught. They are logged and the rest of init is
			// skipped, so the help URL and selectedListIndex keep their earlier values.
			if (getLogger() != null) {
				getLogger().error("Exception Occured" + e.getMessage());
			}

		}
	}

	public boolean isArraySpareManagementWizard() {
		return arraySpareManagementWizard;
	}

	public boolean isClearConfig() {
		return clearConfig;
	}

	public boolean isDisableBack() {
		return disableBack;
	}

	public boolean isDisableFinish() {
		return disableFinish;
	}

	public boolean isDisableNext() {
		return disableNext;
	}

	public boolean isExceedLimit() {
		return exceedLimit;
	}

	public boolean isExpandHelpTextArea() {
		return expandHelpTextArea;
	}

	public boolean isExportSystem() {
		return exportSystem;
	}

	public boolean isImportSystem() {
		return importSystem;
	}

	public boolean isManageConfig() {
		return manageConfig;
	}

	public boolean isManageSystem() {
		return manageSystem;
	}

	public boolean isModifyArrayWizard() {
		return modifyArrayWizard;
	}

	public boolean isOnExistingArray() {
		return onExistingArray;
	}

	public boolean isRestoreConfig() {
		return restoreConfig;
	}

	public boolean isSaveConfig() {
		return saveConfig;
	}

	public boolean isShowHelpImageURL() {
		return showHelpImageURL;
	}

	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	public boolean isWarningIcon() {
		return warningIcon;
	}

	public boolean isWizardOpened() {
		return wizardOpened;
	}

}
