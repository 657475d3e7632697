package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of the set-drive-cache dialog. The scalar fields are volatile, so every read
 * sees the latest write to that field. No group of fields is updated as a unit, so a reader can
 * see one field changed and a related one not yet.
 */
public final class SetDriveCacheDialogBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	private List<String> refreshSEDSecurityStatusList = new ArrayList<String>();
	/**
	 * Drive counts are stored as given by their setters, with no lower or upper bound.
	 */
	private volatile int configuredNVMeDriveCount;
	private volatile int unconfiguredNVMeDriveCount;
	private volatile boolean selectAll;
	private volatile boolean nvmeDriveConfigured;
	private volatile boolean nvmeDriveUnconfigured;
	private volatile boolean nvmeDriveLabelUpdated;
	private volatile String addNVMeDriveLabel;
	private volatile boolean disableManagedNVMeTab;
	private volatile String xlrConfigurationState;
	private volatile boolean renderManageXLRConfiguration;
	private volatile boolean nvmeDriveAlreadyConfigured;
	private volatile boolean disablexlrConfigurationStateOption;
	private volatile String xlrConfigurationStateOptionDisabledReason;
	private volatile boolean driveLevelNVMeDriveConfigurationChanged;
	private volatile boolean renderGeneralTabForSoftwareRaid;
	private volatile String pciSlotLabelTooltip;
	private volatile String tabName;
	private volatile String selectedNVMeOperationType;
	private List<String> xlrConfigurationStateList = new ArrayList<String>();
	private volatile int controllerLevelValidConfiguredNVMeDrivesCount;
	private volatile int controllerLevelValidUnConfiguredNVMeDrivesCount;
	private volatile int selectedNVMeDriveCount;
	private volatile boolean disableLabel;
	/**
	 * Starts as an empty string rather than null. The setter below stores null when given null, so
	 * callers can still see null later.
	 */
	private volatile String manageNVMeDrivesTabDisableReason = "";
	private volatile boolean disableSEDRefreshSecurityStatus;
	private volatile String sedRefreshSecurityStatusDisabledReasonTooltip;

	/**
	 * This lock is static, so every instance of this bean shares it. It guards only the
	 * xlrConfigurationStateList reference and no other field.
	 */
	private static final Object LOCK = new Object();
	private volatile boolean disableGeneralTab;
	/**
	 * Starts as an empty string rather than null. The setter stores null when given null.
	 */
	private volatile String generalTabDisabledReason = "";

	public int getConfiguredNVMeDriveCount() {
		return configuredNVMeDriveCount;
	}

	/**
	 * The field is written only when the value differs, so setting an equal value writes nothing.
	 * No range is checked, so negative counts are stored as given.
	 */
	public void setConfiguredNVMeDriveCount(final int configuredNVMeCount) {
		if (this.configuredNVMeDriveCount != configuredNVMeCount) {
			this.configuredNVMeDriveCount = configuredNVMeCount;
		}
	}

	public int getUnconfiguredNVMeDriveCount() {
		return unconfiguredNVMeDriveCount;
	}

	public void setUnconfiguredNVMeDriveCount(final int unconfiguredNVMeDriveCount) {
		if (this.unconfiguredNVMeDriveCount != unconfiguredNVMeDriveCount) {
			this.unconfiguredNVMeDriveCount = unconfiguredNVMeDriveCount;
		}

	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(final boolean selectAll) {
		if (this.selectAll != selectAll) {
			this.selectAll = selectAll;
		}

	}

	public boolean isNvmeDriveConfigured() {
		return nvmeDriveConfigured;
	}

	public void setNvmeDriveConfigured(final boolean nvmeDriveConfigured) {
		if (this.nvmeDriveConfigured != nvmeDriveConfigured) {
			this.nvmeDriveConfigured = nvmeDriveConfigured;
		}
	}

	public boolean isNvmeDriveUnconfigured() {
		return nvmeDriveUnconfigured;
	}

	public void setNvmeDriveUnconfigured(final boolean nvmeDriveUnconfigured) {
		if (this.nvmeDriveUnconfigured != nvmeDriveUnconfigured) {
			this.nvmeDriveUnconfigured = nvmeDriveUnconfigured;
		}
	}

	public String getAddNVMeDriveLabel() {
		return addNVMeDriveLabel;
	}

	/**
	 * Null input clears the label. The field is set to null before the new value is stored, so a
	 * concurrent reader can see null for a moment even when a non-null value is passed.
	 */
	public void setAddNVMeDriveLabel(final String addNVMeDriveLabel) {
		this.addNVMeDriveLabel = null;
		if (addNVMeDriveLabel != null) {
			this.addNVMeDriveLabel = addNVMeDriveLabel;
		}
	}

	public boolean isDisableManagedNVMeTab() {
		return disableManagedNVMeTab;
	}

	public void setDisableManagedNVMeTab(final boolean disableManagedNVMeTab) {
		if (this.disableManagedNVMeTab != disableManagedNVMeTab) {
			this.disableManagedNVMeTab = disableManagedNVMeTab;
		}
	}

	public String getXlrConfigurationState() {
		return xlrConfigurationState;
	}

	public void setXlrConfigurationState(final String xlrConfigurationState) {
		this.xlrConfigurationState = null;
		if (xlrConfigurationState != null) {
			this.xlrConfigurationState = xlrConfigurationState;
		}
	}

	public boolean isRenderManageXLRConfiguration() {
		return renderManageXLRConfiguration;
	}

	public void setRenderManageXLRConfiguration(final boolean renderManageXLRConfiguration) {
		if (this.renderManageXLRConfiguration != renderManageXLRConfiguration) {
			this.renderManageXLRConfiguration = renderManageXLRConfiguration;
		}
	}

	public boolean isNvmeDriveAlreadyConfigured() {
		return nvmeDriveAlreadyConfigured;
	}

	public void setNvmeDriveAlreadyConfigured(final boolean nvmeDriveConfigured) {
		if (this.nvmeDriveAlreadyConfigured != nvmeDriveConfigured) {
			this.nvmeDriveAlreadyConfigured = nvmeDriveConfigured;
		}
	}

	public boolean isDisablexlrConfigurationStateOption() {
		return disablexlrConfigurationStateOption;
	}

	public void setDisablexlrConfigurationStateOption(final boolean disablexlrConfigurationStateOption) {
		if (this.disablexlrConfigurationStateOption != disablexlrConfigurationStateOption) {
			this.disablexlrConfigurationStateOption = disablexlrConfigurationStateOption;
		}
	}

	public String getXlrConfigurationStateOptionDisabledReason() {
		return xlrConfigurationStateOptionDisabledReason;
	}

	public void setXlrConfigurationStateOptionDisabledReason(final String xlrConfigurationStateOptionDisabledReason) {
		this.xlrConfigurationStateOptionDisabledReason = null;
		if (xlrConfigurationStateOptionDisabledReason != null) {
			this.xlrConfigurationStateOptionDisabledReason = xlrConfigurationStateOptionDisabledReason;
		}
	}

	/**
	 * Returns the held list itself, not a copy. It is an empty list at construction, but null
	 * after the setter is given null.
	 */
	public List<String> getRefreshSEDSecurityStatusList() {
		final List<String>[] refreshSEDSecurityStatusListArray = new List[1];
		refreshSEDSecurityStatusListArray[0] = this.refreshSEDSecurityStatusList;
		return refreshSEDSecurityStatusListArray[0];
	}

	/**
	 * Null input leaves the field null rather than restoring the initial empty list.
	 */
	public void setRefreshSEDSecurityStatusList(final List<String> refreshSEDSecurityStatusList) {
		this.refreshSEDSecurityStatusList = null;
		if (refreshSEDSecurityStatusList != null) {
			this.refreshSEDSecurityStatusList = refreshSEDSecurityStatusList;
		}
	}

	public boolean isDriveLevelNVMeDriveConfigurationChanged() {
		return driveLevelNVMeDriveConfigurationChanged;
	}

	public void setDriveLevelNVMeDriveConfigurationChanged(final boolean driveLevelNVMeDriveConfigurationChanged) {
		if (this.driveLevelNVMeDriveConfigurationChanged != driveLevelNVMeDriveConfigurationChanged) {
			this.driveLevelNVMeDriveConfigurationChanged = driveLevelNVMeDriveConfigurationChanged;
		}
	}

	public boolean isRenderGeneralTabForSoftwareRaid() {
		return renderGeneralTabForSoftwareRaid;
	}

	public void setRenderGeneralTabForSoftwareRaid(final boolean renderGeneralTabForSoftwareRaid) {
		if (this.renderGeneralTabForSoftwareRaid != renderGeneralTabForSoftwareRaid) {
			this.renderGeneralTabForSoftwareRaid = renderGeneralTabForSoftwareRaid;
		}
	}

	public String getPciSlotLabelTooltip() {
		return pciSlotLabelTooltip;
	}

	public void setPciSlotLabelTooltip(final String pciSlotLabelTooltip) {
		this.pciSlotLabelTooltip = null;
		if (pciSlotLabelTooltip != null) {
			this.pciSlotLabelTooltip = pciSlotLabelTooltip;
		}
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(final String tabName) {
		this.tabName = null;
		if (tabName != null) {
			this.tabName = tabName;
		}
	}

	public String getSelectedNVMeOperationType() {
		return selectedNVMeOperationType;
	}

	public void setSelectedNVMeOperationType(final String selectedNVMeOperationType) {
		this.selectedNVMeOperationType = null;
		if (selectedNVMeOperationType != null) {
			this.selectedNVMeOperationType = selectedNVMeOperationType;
		}
	}

	/**
	 * Returns the held list itself, not a copy. The one-element array only passes the same
	 * reference through, so changes a caller makes to the list show up in this bean.
	 */
	public List<String> getXlrConfigurationStateList() {
		synchronized (LOCK) {
			final List<String>[] xlrConfigurationStateLists = new List[1];
			xlrConfigurationStateLists[0] = this.xlrConfigurationStateList;
			return xlrConfigurationStateLists[0];
		}

	}

	/**
	 * A null list is only traced and is still stored, so the getter can then return null.
	 */
	public void setXlrConfigurationStateList(final List<String> xlrConfigurationStateList) {
		if (xlrConfigurationStateList == null) {
			LOGGER.trace("xlrConfigurationStateList is null");
		}
		synchronized (LOCK) {
			this.xlrConfigurationStateList = xlrConfigurationStateList;
		}
	}

	public int getControllerLevelValidConfiguredNVMeDrivesCount() {
		return controllerLevelValidConfiguredNVMeDrivesCount;
	}

	public void setControllerLevelValidConfiguredNVMeDrivesCount(
			final int controllerLevelValidConfiguredNVMeDrivesCount) {
		if (this.controllerLevelValidConfiguredNVMeDrivesCount != controllerLevelValidConfiguredNVMeDrivesCount) {
			this.controllerLevelValidConfiguredNVMeDrivesCount = controllerLevelValidConfiguredNVMeDrivesCount;
		}
	}

	public int getControllerLevelValidUnConfiguredNVMeDrivesCount() {
		return controllerLevelValidUnConfiguredNVMeDrivesCount;
	}

	public void setControllerLevelValidUnConfiguredNVMeDrivesCount(
			final int controllerLevelValidUnConfiguredNVMeDrivesCount) {
		if (this.controllerLevelValidUnConfiguredNVMeDrivesCount != controllerLevelValidUnConfiguredNVMeDrivesCount) {
			this.controllerLevelValidUnConfiguredNVMeDrivesCount = controllerLevelValidUnConfiguredNVMeDrivesCount;
		}
	}

	public int getSelectedNVMeDriveCount() {
		return selectedNVMeDriveCount;
	}

	public void setSelectedNVMeDriveCount(final int selectedNVMeDriveCount) {
		if (this.selectedNVMeDriveCount != selectedNVMeDriveCount) {
			this.selectedNVMeDriveCount = selectedNVMeDriveCount;
		}
	}

	/**
	 * True when either controller-level count is above zero. For example, configured 0 and
	 * unconfigured 2 gives true. Negative counts are treated as no drives.
	 */
	public boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater() {
		if (controllerLevelValidConfiguredNVMeDrivesCount > 0) {
			return true;
		}
		if (controllerLevelValidUnConfiguredNVMeDrivesCount > 0) {
			return true;
		}
		return false;
	}

	/**
	 * True only when both counts are exactly zero. With negative counts, such as -1 and 0, both
	 * this method and isAnyDriveConfiguredOrUnconfiguredCountIsGreater return false.
	 */
	public boolean isBothDriveConfiguredOrUnconfigureCountIsZero() {
		if (controllerLevelValidUnConfiguredNVMeDrivesCount == 0 && controllerLevelValidConfiguredNVMeDrivesCount == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when at least one valid configured drive exists and selectedCount is
	 * greater than that count. For example, with 2 configured drives, a selectedCount of 3 gives
	 * true and 2 gives false. With 0 configured drives the result is always false. A negative
	 * selectedCount is only traced; it then always gives false, because a positive count is never
	 * below a negative one.
	 */
	public boolean isSelectedDriveIsLessThanConfiguredNVMeDrive(final int selectedCount) {
		if (selectedCount < 0) {
			LOGGER.trace("selectedCount is in negative");
		}
		if (controllerLevelValidConfiguredNVMeDrivesCount > 0
				&& controllerLevelValidConfiguredNVMeDrivesCount < selectedCount) {
			return true;
		}
		return false;
	}

	public boolean isNvmeDriveLabelUpdated() {
		return nvmeDriveLabelUpdated;
	}

	public void setNvmeDriveLabelUpdated(final boolean nvmeDriveLabelUpdated) {
		if (this.nvmeDriveLabelUpdated != nvmeDriveLabelUpdated) {
			this.nvmeDriveLabelUpdated = nvmeDriveLabelUpdated;
		}

	}

	public boolean isDisableLabel() {
		return disableLabel;
	}

	public void setDisableLabel(final boolean disableLabel) {
		if (this.disableLabel != disableLabel) {
			this.disableLabel = disableLabel;
		}
	}

	public String getManageNVMeDrivesTabDisableReason() {
		return manageNVMeDrivesTabDisableReason;
	}

	public void setManageNVMeDrivesTabDisableReason(final String manageNVMeDrivesTabDisableReason) {
		this.manageNVMeDrivesTabDisableReason = null;
		if (manageNVMeDrivesTabDisableReason != null) {
			this.manageNVMeDrivesTabDisableReason = manageNVMeDrivesTabDisableReason;
		}
	}

	public boolean isDisableSEDRefreshSecurityStatus() {
		return disableSEDRefreshSecurityStatus;
	}

	public void setDisableSEDRefreshSecurityStatus(final boolean disableSEDRefreshSecurityStatus) {
		if (this.disableSEDRefreshSecurityStatus != disableSEDRefreshSecurityStatus) {
			this.disableSEDRefreshSecurityStatus = disableSEDRefreshSecurityStatus;
		}
	}

	public String getSedRefreshSecurityStatusDisabledReasonTooltip() {
		return sedRefreshSecurityStatusDisabledReasonTooltip;
	}

	public void setSedRefreshSecurityStatusDisabledReasonTooltip(
			final String sedRefreshSecurityStatusDisabledReasonTooltip) {
		this.sedRefreshSecurityStatusDisabledReasonTooltip = null;
		if (sedRefreshSecurityStatusDisabledReasonTooltip != null) {
			this.sedRefreshSecurityStatusDisabledReasonTooltip = sedRefreshSecurityStatusDisabledReasonTooltip;
		}
	}

	public boolean isDisableGeneralTab() {
		return disableGeneralTab;
	}

	public void setDisableGeneralTab(final boolean disableGeneralTab) {
		if (this.disableGeneralTab != disableGeneralTab) {
			this.disableGeneralTab = disableGeneralTab;
		}
	}

	public String getGeneralTabDisabledReason() {
		return generalTabDisabledReason;
	}

	public void setGeneralTabDisabledReason(final String generalTabDisabledReason) {
		this.generalTabDisabledReason = null;
		if (generalTabDisabledReason != null) {
			this.generalTabDisabledReason = generalTabDisabledReason;
		}
	}

}
