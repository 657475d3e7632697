package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Backs the set-properties dialog for a controller node or a physical drive node. The results are
 * reported through the shared status dialog bean.
 */
public final class SetDriveCacheDialogBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private volatile String deviceIcon;

	private volatile String deviceType;

	private TreeNode node;

	private volatile boolean disableWriteBackCache;

	private volatile boolean disableOKButton;

	private DialogTemplateBean dlgTemplateBean;

	private volatile boolean disableEncodeData;

	private volatile String disablePreserveData;

	private volatile boolean disableSEDOperationsTab;

	private volatile boolean disableSEDTakeOwnershipCheckbox;

	private volatile boolean disableSEDRevertDriveToOriginalFactoryStateCheckbox;

	private volatile String selectedSEDOperationType;

	private CcodeHardDrive ccodeHardDrive;

	private volatile boolean disableSEDImportForeignSEDCheckbox;

	private volatile boolean disableSEDImportForeignResetKeySEDPasswordText;

	private CcodeAdapter ccodeAdapter;

	private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();

	private volatile boolean driveLevelNVMeDriveConfigurationChanged;

	private volatile boolean driveLevelNVMeDriveLabelUpdated;

	private volatile int controllerLevelValidConfiguredNVMeDrivesCount;

	public void setDisableEncodeData(final boolean disableEncodeData) {
		if (this.disableEncodeData != disableEncodeData) {
			this.disableEncodeData = disableEncodeData;
		}
	}

	public void setDisableOKButton(final boolean disableOKButton) {
		if (this.disableOKButton != disableOKButton) {
			this.disableOKButton = disableOKButton;
		}
		// The flag is always forwarded to the dialog template, even when unchanged, so the button
		// stays in step with it. dlgTemplateBean must be set before this is called.
		dlgTemplateBean.setDisableOperationBtn(disableOKButton);

	}

	public void setDisablePreserveData(final String disablePreserveData) {
		// A null argument clears the stored value rather than keeping the old one.
		this.disablePreserveData = null;
		if (disablePreserveData != null) {
			this.disablePreserveData = disablePreserveData;
		}
	}

	public void setDisableSEDImportForeignResetKeySEDPasswordText(
			final boolean disableSEDImportForeignResetKeySEDPasswordText) {
		if (this.disableSEDImportForeignResetKeySEDPasswordText != disableSEDImportForeignResetKeySEDPasswordText) {
			this.disableSEDImportForeignResetKeySEDPasswordText = disableSEDImportForeignResetKeySEDPasswordText;
		}
	}

	public void setDisableSEDImportForeignSEDCheckbox(final boolean disableSEDImportForeignSEDCheckbox) {
		if (this.disableSEDImportForeignSEDCheckbox != disableSEDImportForeignSEDCheckbox) {
			this.disableSEDImportForeignSEDCheckbox = disableSEDImportForeignSEDCheckbox;
		}
	}

	public void setDisableSEDOperationsTab(final boolean disableSEDOperationsTab) {
		if (this.disableSEDOperationsTab != disableSEDOperationsTab) {
			this.disableSEDOperationsTab = disableSEDOperationsTab;
		}
	}

	public void setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(
			final boolean disableSEDRevertDriveToOriginalFactoryStateCheckbox) {
		if (this.disableSEDRevertDriveToOriginalFactoryStateCheckbox != disableSEDRevertDriveToOriginalFactoryStateCheckbox) {
			this.disableSEDRevertDriveToOriginalFactoryStateCheckbox = disableSEDRevertDriveToOriginalFactoryStateCheckbox;
		}
	}

	public void setDisableSEDTakeOwnershipCheckbox(final boolean disableSEDTakeOwnershipCheckbox) {
		if (this.disableSEDTakeOwnershipCheckbox != disableSEDTakeOwnershipCheckbox) {
			this.disableSEDTakeOwnershipCheckbox = disableSEDTakeOwnershipCheckbox;
		}
	}

	public void setDisableWriteBackCache(final boolean disableWriteBackCache) {
		if (this.disableWriteBackCache != disableWriteBackCache) {
			this.disableWriteBackCache = disableWriteBackCache;
		}
	}

	/**
	 * Applies the selected operations to a controller or a single drive and records one result per
	 * call. The run counts as successful only if every recorded result succeeded.
	 */
	public void setDriveCache() {
		final ServerCommunicator communicator = ServerCommunicator.getInstance();
		StorRet ret = new StorRet(-9);
		boolean isSuccessful = false;
		boolean validationSuccessful = true;
		// Any other node type is treated as a drive, and its raid object is cast to
		// CcodeHardDrive.
		if (node.getType().equalsIgnoreCase("controller")) {
			final ArrayList<StorRet> retValues = new ArrayList<>();
			int returnValueCount = 0;
			boolean hasSelectedNVMeDrives = false;
			if (isSoftwareRaidSupported()) {
				for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
					final PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
					if (physicalDevicesResourceNode.isSelected()) {
						hasSelectedNVMeDrives = true;
					}
				}
				// This guard runs before any operation, so rejecting this case leaves the
				// controller untouched. It also leaves the OK button disabled.
				if ("Configure".equalsIgnoreCase(getSelectedNVMeOperationType())
						&& (controllerLevelValidConfiguredNVMeDrivesCount == 0) && hasSelectedNVMeDrives) {
					setWarningIcon("../resource/images/warning-icon.png");
					setDisableOKButton(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage"));
					PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
					return;
				}
			}
			if (isDeviceErrorCounters()) {
				ret = communicator.clearDeviceErrorCounters(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()));
				if (retValues.add(ret)) {
					LOGGER.trace("Added the element");
				}
			}
			if (getSelectedSEDDrivesList().size() > 0) {
				final List<Integer> deviceIds = new ArrayList<>();
				for (final PhysicalDevicesResourceNode physicalDevicesResourceNode : getSelectedSEDDrivesList()) {
					if (deviceIds.add(physicalDevicesResourceNode.getDeviceID())) {
						LOGGER.trace("Added the element");
					}
				}
				if (selectedSEDOperationType.equalsIgnoreCase("Take Ownership")) {
					ret = communicator.takeSEDOwnershipAll(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()),
							deviceIds);
					CcodeAdapter ccodeAdapter = null;
					final Object object = node.getData();
					if (object instanceof MaxViewNode) {
						final MaxViewNode selectedNode = (MaxViewNode) object;
						if (selectedNode != null) {
							final RaidObject raidObject = (RaidObject) selectedNode.getRaidObject();
							if (raidObject instanceof CcodeAdapter) {
								ccodeAdapter = (CcodeAdapter) raidObject;
							}
						}
					}
					// After a successful take-ownership, each drive's cached model is marked as no
					// longer in factory state. Drives not found on the adapter are skipped.
					if ((ret != null) && ret.isSuccessful()) {
						if (ccodeAdapter != null) {
							for (final int deviceID : deviceIds) {
								CcodeHardDrive ccodeHardDrive = null;
								ccodeHardDrive = (CcodeHardDrive) ccodeAdapter.getPhysicalDeviceByDeviceID(0, deviceID);
								if (ccodeHardDrive != null) {
									ccodeHardDrive.setOriginalFactoryState(false);
								}
							}
						}
					}
				} else if (selectedSEDOperationType.equalsIgnoreCase("Revert to OFS")) {
					ret = communicator.revertALLSEDDrivesToOriginalFactoryState(
							(RaidObject) ((MaxViewNode) node.getData()).getRaidObject(), deviceIds);
				} else if (selectedSEDOperationType.equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")) {
					// A failed validation suppresses the final status dialog and callback, but the
					// refresh and NVMe steps below still run.
					validationSuccessful = validateSEDOperationTextboxes();
					if (validationSuccessful) {
						validationSuccessful = true;
						ret = communicator.importALLForeignSEDDrives(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject(), deviceIds,
								getControllerLevelSEDImportForeignKey(), getControllerLevelSEDImportForeignResetKey());
					} else {
						validationSuccessful = false;
					}
				}
				if (retValues.add(ret)) {
					LOGGER.trace("Added the element");
				}
			}
			if (isSedRefreshSecurityStatus()) {
				boolean lockedOnly = false;
				lockedOnly = getControllerSEDRefreshSecurityStatusValue().equalsIgnoreCase("Locked SEDs Only");
				ret = communicator.refreshSEDSecurityStatus(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()),
						lockedOnly);
				if (retValues.add(ret)) {
					LOGGER.trace("Added the element");
				}
			}
			if (isSoftwareRaidSupported()) {
				if (((isAnyDriveConfiguredOrUnconfiguredCountIsGreater()) || isNvmeDriveLabelUpdated())
						&& (getCcodeAdapter() != null)) {
					final JSONArray configureNVMeDrives = new JSONArray();
					final JSONArray nvmeDrivesUpdatedLabels = new JSONArray();
					final JSONArray unconfigureNVMeDrives = new JSONArray();
					// Exactly one of the three arrays is filled, so only one of the blocks below
					// can send anything.
					if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
						processNVMeDrivesForXLRManagement(configureNVMeDrives, "Configured");
					} else if (getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
						processNVMeDrivesForXLRManagement(nvmeDrivesUpdatedLabels, "Update Label");
					} else {
						processNVMeDrivesForXLRManagement(unconfigureNVMeDrives, "Unconfigured");
					}
					// Every label is checked before any configure call is made. One invalid label
					// ends the method with callback false and no status dialog, but the
					// error-counter, SED and refresh calls above have already run and stay
					// applied.
					if (configureNVMeDrives.size() > 0) {
						for (int count = 0; count < configureNVMeDrives.size(); count++) {
							JSONObject jsonObject;
							String label = null;
							try {
								jsonObject = configureNVMeDrives.getJSONObject(count);
								// If the entry cannot be read, the label stays null and is passed
								// to the validation as null.
								label = jsonObject.getString("Label");
							} catch (final JSONException exception) {
								LOGGER.error("JSONException occurred " + exception.getMessage());
							}
							if (!validateConfigureNVMeDriveLabelTextboxes(label)) {
								PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
								return;
							}
						}
						// Operation code 1 configures the listed slots and code 2 unconfigures
						// them. The label argument is empty because each label travels inside the
						// array entries.
						ret = communicator.configureXLRNVMESlot(this.ccodeAdapter, 1, configureNVMeDrives, "");
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (unconfigureNVMeDrives.size() > 0) {
						ret = communicator.configureXLRNVMESlot(this.ccodeAdapter, 2, unconfigureNVMeDrives, "");
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (nvmeDrivesUpdatedLabels.size() > 0) {
						for (int count = 0; count < nvmeDrivesUpdatedLabels.size(); count++) {
							JSONObject jsonObject;
							String label = null;
							try {
								jsonObject = nvmeDrivesUpdatedLabels.getJSONObject(count);
								label = jsonObject.getString("Label");
							} catch (final JSONException exception) {
								LOGGER.error("JSONException occurred " + exception.getMessage());
							}
							if (!validateConfigureNVMeDriveLabelTextboxes(label)) {
								PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
								return;
							}
						}
						ret = communicator.updateXLRNVMeSlotLabel(this.ccodeAdapter, nvmeDrivesUpdatedLabels, "");
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
				}
			}
			// A count can never exceed the list size, so addExact cannot overflow here.
			for (final StorRet retValue : retValues) {
				if (retValue.isSuccessful()) {
					returnValueCount = Math.addExact(returnValueCount, 1);
				}
			}
			// An empty result list counts as success, because zero successes equals zero results.
			if (returnValueCount == retValues.size()) {
				isSuccessful = true;
			}
		} else {
			final CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject();
			final ArrayList<StorRet> retValues = new ArrayList<>();
			int returnValueCount = 0;
			ret = new StorRet(0);
			boolean sedOperationSelected = false;
			// Every drive-level change depends on this capability. Without it nothing runs and
			// isSuccessful stays false. Validation still counts as passed, so the failure dialog
			// is shown.
			if (drive.getAdapter().supports(203)) {
				validationSuccessful = validateSEDOperationTextboxes();
				if (validationSuccessful) {
					validationSuccessful = true;
					// On adapters with capability 259, the boot device is set only for drives that
					// are not Unconfigured. Adapters without 259 are always eligible. The call is
					// made only when the requested boot type differs from the drive's current one.
					if ((drive.getAdapter().supports(259)
							&& (!drive.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")))
							|| !drive.getAdapter().supports(259)) {
						final int bootType = getBootTypeInInteger();
						if (bootType != drive.getBootType()) {

							ret = communicator.setBootDevice(drive);

							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						}
					}
					if (isDeviceErrorCounters()) {
						ret = communicator.clearDeviceErrorCounters(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()));
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					// Ownership is taken only when the box is checked and enabled. A checked box
					// left over from before it was disabled is ignored.
					if (isSedTakeOwnershipCheckboxChecked() && !isDisableSEDTakeOwnershipCheckbox()) {
						sedOperationSelected = true;
						ret = communicator.takeSEDOwnership(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()));
						if ((ret != null) && ret.isSuccessful()) {
							drive.setOriginalFactoryState(false);
						}
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
						sedOperationSelected = true;
						ret = communicator.revertSEDDrivesToOriginalFactoryState(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (isSedImportForeignSEDCheckboxChecked()) {
						sedOperationSelected = true;
						ret = communicator.importForeignSEDDrive(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					if (isSedRefreshSecurityStatus()) {
						// Give a preceding SED operation time to settle before refreshing the status
						if (sedOperationSelected) {
							try {
								TimeUnit.SECONDS.sleep(5);
							} catch (final InterruptedException e) {
								if (getLogger() != null) {
									getLogger().info("InterruptedException occurred: " + e.getMessage());
								}
							}
						}

						// The drive-level refresh always covers all SEDs. Only the controller
						// branch offers the locked-only scope.
						ret = communicator.refreshSEDSecurityStatus(
								(RaidObject) ((MaxViewNode) node.getData()).getRaidObject(), false);
						if (retValues.add(ret)) {
							LOGGER.trace("Added the element");
						}
					}
					// Configure needs capability 301 and unconfigure needs 302. A label update is
					// tried only when neither configuration change applies. The array stays empty
					// here; the single drive and its trimmed label are passed directly.
					if (this.ccodeAdapter.supports(259)) {
						final JSONArray jsonArray = new JSONArray();
						if (this.ccodeAdapter.supports(301) && getXlrConfigurationState()
								.equalsIgnoreCase("Configured") && driveLevelNVMeDriveConfigurationChanged) {
							validationSuccessful = validateConfigureNVMeDriveLabelTextboxes();
							if (!validationSuccessful) {
								// Returning here skips both the status dialog and the callback,
								// although earlier drive operations have already run.
								return;
							}
							ret = communicator.configureXLRNVMESlot(this.ccodeHardDrive, 1, jsonArray,
									getAddNVMeDriveLabel().trim());
							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						} else if (this.ccodeAdapter.supports(302)
								&& getXlrConfigurationState().equalsIgnoreCase("Unconfigured")
								&& driveLevelNVMeDriveConfigurationChanged) {
							ret = communicator.configureXLRNVMESlot(this.ccodeHardDrive, 2, jsonArray, "");
							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						} else if (driveLevelNVMeDriveLabelUpdated) {
							validationSuccessful = validateConfigureNVMeDriveLabelTextboxes();
							if (!validationSuccessful) {
								return;
							}
							ret = communicator.updateXLRNVMeSlotLabel(this.ccodeHardDrive, jsonArray,
									getAddNVMeDriveLabel().trim());
							if (retValues.add(ret)) {
								LOGGER.trace("Added the element");
							}
						}
					}
					for (final StorRet retValue : retValues) {
						if (retValue.isSuccessful()) {
							returnValueCount = Math.addExact(returnValueCount, 1);
						}
					}
					if (returnValueCount == retValues.size()) {
						isSuccessful = true;
					}
				} else {
					validationSuccessful = false;
				}
			}
		}
		if (validationSuccessful) {
			final String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
			final String setPropertiesStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(setProperties);
			final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			if (isSuccessful) {
				statusDialogBean.setStatusDialog("../resource/images/pd_set.png", setProperties, deviceIcon, deviceType, setPropertiesStatusDlgTxt + " operation successful");
				// A successful refresh marks the configuration as changed, so the displayed state
				// is reloaded.
				if (isSedRefreshSecurityStatus()) {
					statusDialogBean.setConfigChange(true);
				}
			} else {
				statusDialogBean.setStatusDialog("../resource/images/pd_set.png", setProperties, deviceIcon, deviceType, setPropertiesStatusDlgTxt + " operation failed");
				// ret holds only the last call made, so the code shown may belong to a later call
				// than the one that failed. If no call ran, it is the initial value.
				statusDialogBean.setStatusMessageOptionalPart(ret != null ? ret.getCcodeReturnCodeString() : "");

			}
			// The callback reports true whenever validation passed, even when an operation failed.
			// False is sent only on the early returns above, where validation rejected the input.
			PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", true);

		}

	}

	/**
	 * Adds the selected NVMe drives to the given array. When unconfiguring, drives whose selection is disabled are
	 * skipped.
	 */
	private void processNVMeDrivesForXLRManagement(final JSONArray jsonArray, final String operation) {
		if (jsonArray == null) {
			LOGGER.trace("jsonArray1 is null");
		}
		if (operation == null) {
			LOGGER.trace("operation is null");
		}
		// The one-element wrapper still refers to the caller's array, so entries added through it
		// reach the caller.
		final List[] jsonArrays = new List[] { jsonArray };
		for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
			final PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);

			// A null operation matches neither name and falls through to the unconfigure rule.
			if (("Configured".equalsIgnoreCase(operation)) || ("Update Label".equalsIgnoreCase(operation))) {
				if (physicalDevicesResourceNode.isSelected()) {
					addDriveToJsonArray(physicalDevicesResourceNode.getDeviceID(), jsonArrays[0],
							physicalDevicesResourceNode.getPciSlotLabel(), operation);
				}
			} else if (physicalDevicesResourceNode.isSelected() && !physicalDevicesResourceNode.isDisableSelection()) {
				addDriveToJsonArray(physicalDevicesResourceNode.getDeviceID(), jsonArrays[0],
						physicalDevicesResourceNode.getPciSlotLabel(), operation);
			}
		}
	}

}
