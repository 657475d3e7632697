package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.component.UIComponent;
import jakarta.faces.event.AjaxBehaviorEvent;
import org.primefaces.model.TreeNode;

/**
 * State for the controller Set Properties dialog. The change handler compares each dialog value
 * with the helper's current value and decides whether OK is enabled and which help text is shown.
 */
public class SetPropertiesControllerDialogBean {

	private TreeNode node;
	
	private volatile boolean isReset;
	
	private volatile boolean powerModeRebootRequired;
	
	private volatile boolean controllerPropertyTabsPendingChanges;

	private volatile String tabName = "";

	private volatile boolean powerModeChanged;
	
	private CcodeAdapter adapter;
	private volatile boolean disableReadAndWriteCacheRatio;
	
	private volatile String cacheRatioInformation;
	
	private volatile boolean isRecoveryModule;
	
	private volatile String maximumReadRequestSize;
	
	// Validates the pending values of the controller property dialog against the controller's
	// current values and enables or disables the OK button, updating the help text.
	public void setDisableControllerDlgOkBtnGenaralTab(AjaxBehaviorEvent evt) {

		// Each validation failure disables OK, sets an error help text and returns; the finally
		// block still records the outcome.
		try {
			AjaxBehaviorEvent[] evts = { evt };
			String currentTabId = "";
			UIComponent component = evts[0].getComponent();

			// The tab id comes from the event component's grandparent. If that chain is incomplete
			// it stays empty and matches none of the tab-id substring checks.
			if(component != null && component.getParent() != null && component.getParent().getParent() != null) {
			currentTabId = component.getParent().getParent().getId();
			}
			// ControllerHelper to get the updated value that we need to
			// compare.
			ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) node
					.getData()).getHelper();

			// This flag is read only in the final decision. When the broad comparison finds a
			// difference, a true value here still keeps OK disabled unless out-of-band properties
			// changed.
			boolean propertiesValueNotChanged = false;
			boolean writeCachePolicyNotChanged = true;
			boolean sanitizePropertiesValueNotChanged = true;
			boolean maximumReadRequestSizeChanged = false;
			boolean persistentEventLogPolicyChanged = false;
			boolean uefiHealthModeChanged = false;
			boolean spinDownSparesValueChanged = false;
			boolean expanderMinimumScanDurationAndMRRSValueChanged = false;
			// Shadows the field of the same name. The field is written only through
			// this.powerModeChanged on the power management tab.
			boolean powerModeChanged = false;
			boolean survivalModeChanged = false;
			boolean consistencyCheckModeStrValueChanged = false;
			boolean consistencyCheckDelayStrValueChanged = false;

			// Pure HBA controllers take a separate path that makes its own OK decision and
			// returns.
			if (isPureHBAController()) {
				boolean driveWriteCachePolicyChanged = false;
				boolean expanderMinimumScanDurationChanged = false;
				boolean sanitizePropertiesChanged = false;
				if (adapter.supports(271)) {
					String pendingMaximumReadRequestSize = ctlrHelper
							.getPendingMaximumReadRequestSize();
					// Shadows the field; the value comes from the getter.
					String maximumReadRequestSize = getMaximumReadRequestSize();
					if (pendingMaximumReadRequestSize != null
							&& maximumReadRequestSize != null) {
						// A pending value of "Not Applicable" means no change is pending, so the
						// dialog value is compared with the active value instead.
						if (!pendingMaximumReadRequestSize
								.equalsIgnoreCase("Not Applicable")) {
							if (!pendingMaximumReadRequestSize
									.equals(maximumReadRequestSize)) {
								maximumReadRequestSizeChanged = true;
							}
						} else {
							if (ctlrHelper.getActiveMaximumReadRequestSize() != null
									&& !ctlrHelper
											.getActiveMaximumReadRequestSize()
											.equals(maximumReadRequestSize)) {
								maximumReadRequestSizeChanged = true;
							}
						}
					}
				}
				if (adapter.supports(274) && getPersistentEventLogPolicyStr()!= null && ctlrHelper
						.getPersistentEventLogPolicyStr() != null && !getPersistentEventLogPolicyStr()
						.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
					persistentEventLogPolicyChanged = true;
				}
				if (adapter.supports(279) && getUefiHealthReportingModeValue()!= null && ctlrHelper
						.getUefiHealthReportingModeValue() != null && !getUefiHealthReportingModeValue()
						.equalsIgnoreCase(ctlrHelper.getUefiHealthReportingModeValue())) {
					uefiHealthModeChanged = true;
				}
				// Empty, non-numeric and out-of-range input all give the same message and return
				// before the final decision. One invalid field therefore leaves OK disabled
				// whatever else changed.
				if (adapter.supports(261) && getExpanderMinimumScanDuration()!= null) {
					if (getExpanderMinimumScanDuration().isEmpty()) { 
						setDisableOKButton(true); 
						setHelpText(MaxviewUtil .getMsgNls() 
								.getString("expanderMinimumScanInvalidRangeWarningMessage") 
								+ " "+ adapter.getExpanderScanTimeout() + " " + "seconds");
						setAlertInHelpText(false); 
						setErrorMessage(true); 
						return; 
					}
					int expanderMinimumScanValue = 0;
					// A non-numeric entry disables OK with the range message instead of letting
					// NumberFormatException leave the handler.
					try {
						expanderMinimumScanValue = Integer.parseInt(getExpanderMinimumScanDuration());
					} catch (NumberFormatException e) {
						setDisableOKButton(true);
						setHelpText(MaxviewUtil.getMsgNls()
								.getString("expanderMinimumScanInvalidRangeWarningMessage")
								+ " " + adapter.getExpanderScanTimeout() + " " + "seconds");
						setAlertInHelpText(false);
						setErrorMessage(true);
						return;
					}
					// The valid range is 0 through the adapter's expander scan timeout, inclusive.
					// With a timeout of 60, "60" passes and "61" or "-1" is rejected, with the
					// timeout appended in seconds.
					if (expanderMinimumScanValue > adapter .getExpanderScanTimeout() || expanderMinimumScanValue < 0) { 
						setDisableOKButton(true); 
						setHelpText(MaxviewUtil .getMsgNls() 
								.getString("expanderMinimumScanInvalidRangeWarningMessage") 
								+ " " + adapter.getExpanderScanTimeout() + " " + "seconds");
						setAlertInHelpText(false); 
						setErrorMessage(true); 
						return; 
						} 
					if (expanderMinimumScanValue != adapter .getExpanderMinimumScanDuration()) { 
						expanderMinimumScanDurationChanged = true; 
					}
				}
				// This first pass only counts values that are non-null on both sides. The
				// tab-specific passes below compare again.
				if (adapter.supports(233) && getPowerMode() != null && ctlrHelper
						.getPowerMode() != null && !getPowerMode().equals(ctlrHelper.getPowerMode())) {
					powerModeChanged = true;
				}
				if (adapter.supports(236) &&  getSurvivalMode() != null && ctlrHelper
						.getSurvivalMode() != null && !getSurvivalMode().equals(ctlrHelper.getSurvivalMode())) {
					survivalModeChanged = true;
				}
				if (adapter.supports(244) && adapter.supports(247) && getWriteCachePolicyForHBADrives() != null && ctlrHelper
						.getWriteCachePolicyForHBADrives() != null && !getWriteCachePolicyForHBADrives()
						.equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives())) {
					driveWriteCachePolicyChanged = true;					
				}				
				if (adapter.supports(226) && getSanitizeLockValue()!=null) {
					// comparing old sanitize lock value with new sanitize lock value which is selected from GUI in pending status
					if (ctlrHelper.getSanitizeLockPendingValue() != null && ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
						if(ctlrHelper.getSanitizeLockValue() != null && !ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue()))	{
							sanitizePropertiesChanged = true;
						}											
					} else if(ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())){
						sanitizePropertiesChanged = true;
					}							
				}
				
				// The general tab counts as current when no tab name is set, when the tab id
				// contains "general", or when the tab name equals the localized "general" label.
				if (currentTabId != null && (tabName.isEmpty() || currentTabId.contains("general") || tabName
						.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general")))) {
					setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
					// Compares the read request size again so the general tab can show the reboot
					// warning. A changed size enables OK here and is still counted in the final
					// decision.
					if(adapter.supports(271)) {
						if(!ctlrHelper.getPendingMaximumReadRequestSize().equalsIgnoreCase("Not Applicable")) {
							if (!ctlrHelper.getPendingMaximumReadRequestSize().equals(getMaximumReadRequestSize())){
								maximumReadRequestSizeChanged = true;
							}
						} else if (!ctlrHelper.getActiveMaximumReadRequestSize().equals(getMaximumReadRequestSize())) {
							maximumReadRequestSizeChanged = true;
						}
						if(maximumReadRequestSizeChanged) {
							setDisableOKButton(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("maximumReadRequestSizeRebootWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
						} else {
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
						}
					} 
					if (adapter.supports(274) && getPersistentEventLogPolicyStr() != null && !getPersistentEventLogPolicyStr()
							.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
							persistentEventLogPolicyChanged = true;
					}
					if (adapter.supports(279) && getUefiHealthReportingModeValue() != null && !getUefiHealthReportingModeValue()
							.equalsIgnoreCase(ctlrHelper.getUefiHealthReportingModeValue())) {
						uefiHealthModeChanged = true;
					}
					if(adapter.supports(261)) {
						if (getExpanderMinimumScanDuration().isEmpty()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls()
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
									+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						int expanderMinimumScanValue = Integer.parseInt(getExpanderMinimumScanDuration());
						if (expanderMinimumScanValue > adapter.getExpanderScanTimeout() || expanderMinimumScanValue < 0) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls()
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
									+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (!maximumReadRequestSizeChanged) {	
							setAlertInHelpText(false);
							setErrorMessage(false);
						}
						
						if(expanderMinimumScanValue != adapter.getExpanderMinimumScanDuration()) {
							expanderMinimumScanDurationChanged = true;
						}
					}
				}
				// Tab ids are matched by case-sensitive substring: "power", "Cache" and "data".
				if (currentTabId != null && currentTabId.contains("power")) {
					setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
					if(adapter.supports(233) && !getPowerMode().equals(ctlrHelper.getPowerMode())){
						powerModeChanged = true;
					}
					if(adapter.supports(236) && !getSurvivalMode().equals(ctlrHelper.getSurvivalMode())) {
						survivalModeChanged = true;
					}
				}
				if (currentTabId != null && currentTabId.contains("Cache")) {
					setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
					if(adapter.supports(244) && adapter.supports(247)) {
						if (!getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives())){
							driveWriteCachePolicyChanged = true;
							if (getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")) {
								setHelpText(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyEnabledHelpText"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							} else {
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
								setAlertInHelpText(false);
								setErrorMessage(false);
							}
						} 
					}					
				}
				if (currentTabId != null && currentTabId.contains("data")) {
					if(adapter.supports(226)) {
						if(ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
							if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
								setDisableOKButton(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
						} else {
							if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
								setDisableOKButton(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}	
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));						
						}
					} else {
						setErrorMessage(false);
						setAlertInHelpText(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
					}
				}
				// OK is enabled only when at least one tracked property differs. The return means
				// the checks below never run for pure HBA controllers.
				if (!powerModeChanged && !survivalModeChanged && !driveWriteCachePolicyChanged 
						&& !maximumReadRequestSizeChanged && !persistentEventLogPolicyChanged && !uefiHealthModeChanged
						&& !expanderMinimumScanDurationChanged && !sanitizePropertiesChanged) {
					setDisableOKButton(true);
				} else {
					setDisableOKButton(false);
				}
				return;
			}

			// Adapters that are neither pure HBA nor support 203 leave the OK state untouched,
			// apart from the finally block.
			if (adapter.supports(203)) { 
				if (tabName .equalsIgnoreCase(MaxviewUtil
						.getMsgNls().getString("outOfBandInterfaceTabName"))) {
				}
				boolean expanderMinimumScanDurationChanged = false; 
				if(adapter.supports(261)) { 
					if (getExpanderMinimumScanDuration().isEmpty()) { 
							setDisableOKButton(true); 
							setHelpText(MaxviewUtil.getMsgNls()
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false); 
							setErrorMessage(true); 
							return; 
							}
					int expanderMinimumScanValue = Integer.parseInt(getExpanderMinimumScanDuration());
					if (expanderMinimumScanValue > adapter.getExpanderScanTimeout() || expanderMinimumScanValue < 0) { 
							setDisableOKButton(true); 
							setHelpText(MaxviewUtil .getMsgNls() 
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
									+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false); 
							setErrorMessage(true); 
							return; 
							}
					if (expanderMinimumScanValue != adapter .getExpanderMinimumScanDuration()) { 
							expanderMinimumScanDurationChanged = true; 
							expanderMinimumScanDurationAndMRRSValueChanged = true;
							}
					}
				if (adapter.supports(271)) {
					if(!ctlrHelper.getPendingMaximumReadRequestSize().equalsIgnoreCase("Not Applicable")) {
						if (!ctlrHelper.getPendingMaximumReadRequestSize().equals(getMaximumReadRequestSize())){
							maximumReadRequestSizeChanged = true;
						}
					} else if (!ctlrHelper.getActiveMaximumReadRequestSize().equals(getMaximumReadRequestSize())) {
						maximumReadRequestSizeChanged = true;
					}
					if(maximumReadRequestSizeChanged) {
						expanderMinimumScanDurationAndMRRSValueChanged = true;
						setDisableOKButton(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("maximumReadRequestSizeRebootWarningMessage"));
						setAlertInHelpText(false);
						setErrorMessage(true);
					} else {
						setErrorMessage(false);
						setAlertInHelpText(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
					}
				}
				if (adapter.supports(274) && getPersistentEventLogPolicyStr() != null && !getPersistentEventLogPolicyStr()
						.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
						persistentEventLogPolicyChanged = true;
				}
				if (adapter.supports(279) && getUefiHealthReportingModeValue() != null && !getUefiHealthReportingModeValue()
						.equalsIgnoreCase(ctlrHelper.getUefiHealthReportingModeValue())) {
					uefiHealthModeChanged = true;
				}				
				// The full per-tab validation runs only when the adapter has logical drives;
				// otherwise the else branch runs a reduced set.
				if (adapter.getLogicalDriveCollection(null).size() > 0) {
					if (adapter.supports(50)) {
						// When either ratio differs from the helper's percentages, the write ratio
						// is recomputed so the two add up to 100. For example, a read ratio of 70
						// sets the write ratio to 30.
						if (getReadCacheRatio() != ctlrHelper.getReadCachePercentage()
								|| getWriteCacheRatio() != ctlrHelper.getWriteCachePercentage()) {
							setWriteCacheRatio(100 - getReadCacheRatio());
						}
						if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
							// With battery backup not OK, switching no-battery write cache to
							// Disabled locks both ratio fields at 100 read and 0 write and sets a
							// tooltip. If the setting is unchanged and the adapter already allows
							// no-battery write cache, the fields are unlocked.
							if (adapter.supports(208) && !adapter.hasSmartCache() && !adapter.getOptimalDriveCollection().isEmpty() && !adapter.isOverallBatteryBackupOk()) { 
								if(!getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelper.getNoBatteryWriteCacheStr())) {
									if (getNoBatteryWriteCacheStr() .equalsIgnoreCase("Disabled")) {
										disableReadAndWriteCacheRatio = true;
										cacheRatioInformation = MaxviewUtil.getMsgNls().getString("cacheRatioInformationToolTipWhenBatteryNotOk");
										setReadCacheRatio(100);
										setWriteCacheRatio(0);
									} 
								} else if(adapter.getNoBatteryWriteCache()) {
									disableReadAndWriteCacheRatio = false;
								}
							}
						}
					}
					if (tabName .isEmpty() || tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls( ).getString( "general" ).toLowerCase() )) {
						if (adapter.supports(181) && ctlrHelper.getStatsStr().equalsIgnoreCase("Enabled")) {
							if (getStatsStr().equalsIgnoreCase("Disabled")) {
								// Switching statistics from Enabled to Disabled drops a pending
								// counter reset and disables the reset control.
								if (isReset) {
									isReset = false;
								}
								setDisableAdvancedStatisticsResetCounter(true);
							} else {
								setDisableAdvancedStatisticsResetCounter(false);
							}
						}
						if(adapter.supports(261)) {
							if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
									|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						}
						
						// An empty delay is rejected before parseInt runs. Otherwise the value
						// must lie between the min and max bounds, inclusive.
						if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
								getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
								getMonitorAndPerformanceDelayMaxValue()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						// Accepts 0 through 30, plus 01 to 09 with one leading zero. "30" and "05"
						// pass; "31", "030" and "" fail. The check applies only in Idle mode, so
						// "Not Applicable" set for other modes is never rejected.
						if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
								getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						// Accepts 1 through 16, plus 01 to 09, and is checked only when the
						// adapter reports logical drives. A null count string skips the check.
						if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0") || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						// && binds tighter than ||, so this reads as: (cache not fully battery
						// backed and write ratio above the allowed maximum and different from the
						// adapter's current write percentage) or read ratio below 0 or read ratio
						// above 100. A read ratio outside 0..100 enters this block even when the
						// battery part is false.
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							// This only blocks when no-battery write cache is Disabled. With it
							// Enabled, an over-limit write ratio falls through to the read-range
							// check. Example: with a maximum write percentage of 50 and a read
							// ratio of 40, 100 - 40 = 60 is above 50, so OK is disabled and 50 is
							// appended to the message.
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						} else if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}else {
							// A changed scan duration shows a warning but does not return, so
							// later checks still decide OK.
							if (adapter.supports(261) && Integer.valueOf(getExpanderMinimumScanDuration())!= adapter.getExpanderMinimumScanDuration()) {
								expanderMinimumScanDurationChanged = true;
								setHelpText(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							} else if(!expanderMinimumScanDurationAndMRRSValueChanged) {
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
							}
						}
						if (adapter.supports(274)) {
							// Both branches enable OK for a changed event log policy string,
							// whatever the adapter value is. Neither changes the help text.
							if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) == 255) {
								if (!getPersistentEventLogPolicyStr().equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
								} 
							} else {
								if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) != 255
										&& !getPersistentEventLogPolicyStr()
												.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
								} 
							}
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("dataProtect").toLowerCase())) {	
						if (!ctlrHelper.getConsistencyCheckModeStr().equals(getConsistencyCheckModeStr())) {
							consistencyCheckModeStrValueChanged = true;
						}
						
						if (!ctlrHelper.getConsistencyCheckDelayStr().equals(getConsistencyCheckDelayStr())) {
							consistencyCheckDelayStrValueChanged = true;
						}
						
						// In Idle mode, when only the mode changed and the event did not come from
						// the delay field, the delay defaults to "3". The client-id test keeps a
						// value the user is typing. Other modes set the delay to "Not Applicable"
						// when the adapter's mode is 2 and to "0" otherwise.
						if(getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableConsistencyCheckDelay(true);
							UIComponent componentConsistencyCheck = evts[0].getComponent();
							
							if(consistencyCheckModeStrValueChanged && !consistencyCheckDelayStrValueChanged) {
								if(componentConsistencyCheck != null &&!componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")) {
									setConsistencyCheckDelayStr("3");
								}
							}
							
						} else {
							setDisableConsistencyCheckDelay(false);
							if (adapter.getConsistencyCheckMode()==2) {
								setConsistencyCheckDelayStr("Not Applicable");
							} else {
								setConsistencyCheckDelayStr("0");
							}
						}
						
						// Runs after the defaults above, so a defaulted delay is validated as
						// well.
						if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
								getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0") || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
						}
						
						if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
								getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
								getMonitorAndPerformanceDelayMaxValue()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
						} else if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						} else {						
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							
							// The spare activation warning does not return, and it skips the
							// sanitize lock check.
							if (adapter.hasRaid0ArrayWithSpare() && getSpareActivationModeStr()
									.equalsIgnoreCase("Failure")) {
								setHelpText(
										MaxviewUtil.getMsgNls().getString("spareActivationModeFailureWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							} else if (adapter.supports(226)) {
								// With no pending sanitize lock value ("Not Applicable"), the
								// selection is compared with the active value, otherwise with the
								// pending one. Any difference enables OK, shows the reboot message
								// and returns.
								if (ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
									if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
										setDisableOKButton(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
										setAlertInHelpText(false);
										setErrorMessage(true);
										return;
									}
									UIComponent componentConsistencyCheck = evts[0].getComponent();
									// Entering "0" in the delay field shows the delay help. If the
									// adapter's mode is 0, the already-disabled text is appended
									// and the properties are treated as unchanged.
									if(componentConsistencyCheck != null && componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")
											&& getConsistencyCheckDelayStr().equals("0")) {
										setHelpTextForConsistencyCheckDelay();
										if(adapter.getConsistencyCheckMode()==0) {
											setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage") + " "
													+ MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessageForAlreadyDisabledState"));	
											propertiesValueNotChanged = true;
										}
									} else {
										setErrorMessage(false);
										setAlertInHelpText(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
									}
								} else {
									if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
										setDisableOKButton(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
										setAlertInHelpText(false);
										setErrorMessage(true);
										return;
									}
									UIComponent componentConsistencyCheck = evts[0].getComponent();
									if(componentConsistencyCheck != null && componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")
											&& getConsistencyCheckDelayStr().equals("0")) {
										setHelpTextForConsistencyCheckDelay();
										if(adapter.getConsistencyCheckMode()==0) {
											setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage") + " "
													+ MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessageForAlreadyDisabledState"));
											propertiesValueNotChanged = true;
										}
									} else {
										setErrorMessage(false);
										setAlertInHelpText(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
									}
								}
							} else {
								UIComponent componentConsistencyCheck = evts[0].getComponent();
								if(componentConsistencyCheck != null && componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")
										&& getConsistencyCheckDelayStr().equals("0")) {
									setHelpTextForConsistencyCheckDelay();
									if(adapter.getConsistencyCheckMode()==0) {
										setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage") + " "
											+ MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessageForAlreadyDisabledState"));
										propertiesValueNotChanged = true;	
									}
								} else {
									setErrorMessage(false);
									setAlertInHelpText(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
								}
							}
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("performance"))) {
						if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
								getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
								getMonitorAndPerformanceDelayMaxValue()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
					
						if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
								getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0")|| !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) { 
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck")); 
							setAlertInHelpText(false); setErrorMessage( true );
							return;
							}
						
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
						}  else if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						else {
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPerformanceTabHelperTxt"));
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cache"))) {
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
						} else {
							if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
									getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0") || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
									getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
									getMonitorAndPerformanceDelayMaxValue()) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							else if (isInvalidI2CAddress()) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							else {
								if(adapter.supports(261)) {
									if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
											|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
										setDisableOKButton(true);
										setHelpText(MaxviewUtil.getMsgNls()
												.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
												+ adapter.getExpanderScanTimeout() + " " + "seconds");
										setAlertInHelpText(false);
										setErrorMessage(true);
										return;
									}
								}
								// With battery backup not OK, only switching no-battery write
								// cache to Enabled gives a warning and a return. The drive
								// write-cache check in the else-if is then not reached.
								if (adapter.supports(208) && adapter.supports(50) && !adapter.isOverallBatteryBackupOk()) { 
									if(!ctlrHelper.getNoBatteryWriteCacheStr().equalsIgnoreCase(getNoBatteryWriteCacheStr())) {
										if (getNoBatteryWriteCacheStr() .equalsIgnoreCase("Enabled")) {
											setDisableOKButton(false);
											setHelpText(MaxviewUtil.getMsgNls().getString("noBatteryWriteCacheWarning"));
											setAlertInHelpText(false);
											setErrorMessage(true);
											return;
										} 
									}
								}
								else if(adapter.supports(244) && ((!getWriteCachePolicyForConfiguredDrives().
										equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForConfiguredDrives()) && 
										getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Enabled")) || 
										(getWriteCachePolicyForUnconfiguredDrives()!=null && 
										!getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives()) && 
										getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Enabled")) ||
										(getWriteCachePolicyForHBADrives()!=null && 
										!getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives()) && 
										getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")))) {
									setDisableOKButton(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyEnabledHelpText"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
								else {
									if(!getGlobalPhysicalDevicesWriteCachePolicyStr().equals(ctlrHelper.getGlobalPhysicalDevicesWriteCachePolicyStr())) {
										setWarningTextForWriteCache();
									} 
									else {
										setErrorMessage(false);
										setAlertInHelpText(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));	
									}
								}
							}	
						}
						
						// Without 208 support and with battery backup not OK, switching no-battery
						// write cache to Disabled locks the ratio fields. Switching it to Enabled
						// unlocks them only when the current tooltip is the nonfunctional-battery
						// warning. With the setting unchanged, the fields lock and reset to the
						// adapter's ratios if the adapter has no-battery write cache off;
						// otherwise they unlock.
						if(!adapter.supports(208) && !adapter.isOverallBatteryBackupOk()) {
							if(!getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelper.getNoBatteryWriteCacheStr())) {
								if (getNoBatteryWriteCacheStr() .equalsIgnoreCase("Enabled")) {
									if(getCacheRatioInformation().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cacheRationWarningWithNonfunctionalBattery"))) {
										disableReadAndWriteCacheRatio = false;
									}
								} else {
									disableReadAndWriteCacheRatio = true;
									cacheRatioInformation = MaxviewUtil.getMsgNls().getString("cacheRationWarningWithNonfunctionalBattery");							
								}
							} else if(!adapter.getNoBatteryWriteCache()){
								disableReadAndWriteCacheRatio = true;
								cacheRatioInformation = MaxviewUtil.getMsgNls().getString("cacheRationWarningWithNonfunctionalBattery");
								setReadCacheRatio(adapter.getReadCachePercentage());
								setWriteCacheRatio(adapter.getWriteCachePercentage());
							} else {
								disableReadAndWriteCacheRatio = false;
							}
						}
					}
					
					// Skipped for controllers whose extended name contains "thor", in any case.
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("powerManag")) && !adapter.getExtendedControllerName().toLowerCase().contains("thor") ) {
						if(adapter.supports(233)) {
							if (isInvalidI2CAddress()) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							if (adapter.supports(208) && adapter.supports(50) 
									&& (adapter.isCacheMemoryNotFullyBatteryBacked()
									&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
									&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
									|| getReadCacheRatio() > 100)) {
								if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
										&& adapter.isCacheMemoryNotFullyBatteryBacked() 
										&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
											+ adapter.getCacheRatioMaxWritePercentage());
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								} 
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
								
							} else if (adapter.supports(288) && !getSpindownSpares().equals(ctlrHelper.getSpindownSpares())) {
								spinDownSparesValueChanged = true;
								setDisableOKButton(false);
							}
							// If the selected power mode equals the operational one, or no reboot
							// is flagged, the field is cleared and the power help is shown.
							// Otherwise the field records the change, and the return keeps OK
							// enabled and skips the final comparison.
							if (getPowerMode().equals(ctlrHelper.getPowerModeOperational())
									|| !powerModeRebootRequired) {
								this.powerModeChanged = false;
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
							} else {
								this.powerModeChanged = true;
								setDisableOKButton(false);
								return;
							}
						}
					}
				} else {
					// Without logical drives, a difference found by the broad comparison below
					// cannot enable OK by itself; an out-of-band change can.
					propertiesValueNotChanged = true;
					if (tabName .isEmpty() || tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general").toLowerCase())) {
						if(adapter.supports(261)) {
							if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
									|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						}
						
						if(adapter.supports(261)) {
							if(Integer.valueOf(getExpanderMinimumScanDuration())!= adapter.getExpanderMinimumScanDuration()) {
								expanderMinimumScanDurationAndMRRSValueChanged = true;
								expanderMinimumScanDurationChanged = true;
								setHelpText(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							}
						}
						if (adapter.supports(274)) {
							if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) == 255) {
								if (!getPersistentEventLogPolicyStr().equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
									setErrorMessage(true);
								}
							} else {
								if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) != 255 &&
										!getPersistentEventLogPolicyStr().equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
									setErrorMessage(true);
								}
							}
						}
						if (!expanderMinimumScanDurationAndMRRSValueChanged) {
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
						}
					}
					
					if (currentTabId != null && currentTabId.contains("data")) {
						if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (adapter.supports(261)) {
							if (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
									|| Integer.valueOf(getExpanderMinimumScanDuration()) < 0) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						}
						if (adapter.supports(226)) {
							if (ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
								if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
									setDisableOKButton(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								} 
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
							} else {
								if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
									setDisableOKButton(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}	
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
								}
						} else {
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cache"))) {
						if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						} else {
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							// Only switching a supported drive category to "Enabled" shows the
							// warning and returns. Any other change falls through to the plain
							// cache help.
							if (adapter.supports(244) && (
									(adapter.supports(245) && !getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForConfiguredDrives()) && 
										getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Enabled")) || 
									(adapter.supports(246) && getWriteCachePolicyForUnconfiguredDrives() != null && 
										!getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives()) && 
										getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Enabled")) ||
									(adapter.supports(247) && getWriteCachePolicyForHBADrives() != null && 
										!getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives()) && 
										getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")))) {
								setDisableOKButton(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyEnabledHelpText"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							else {
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
							}
						}
					}
				}
				// Any difference in these general settings, a recovery-module flag or a discovery
				// protocol change leads here. With function mode 2, the per-feature checks in the
				// else branch decide instead.
				if (adapter.getFuncMode() != 2 && (!getGlobalPhysicalDevicesWriteCachePolicyStr().equals(ctlrHelper.getGlobalPhysicalDevicesWriteCachePolicyStr()) ||
						!getQueueDepthStr().equals(ctlrHelper.getQueueDepthStr()) ||
						Integer.parseInt(getMonitorAndPerformanceDelay()) != ctlrHelper.getMonitorAndPerformanceDelay() || 
						!getElevatorSortStr().equals(ctlrHelper.getElevatorSortStr()) || 
						!getDegradedPerformanceOptimizationStr().equals(ctlrHelper.getDegradedPerformanceOptimizationStr()) || 
						getPostPromptTimeout() != ctlrHelper.getPostPromptTimeout() || 
						!getRebuildPriorityStr().equals(ctlrHelper.getRebuildPriorityStr()) || 
						!getExpandPriorityStr().equals(ctlrHelper.getExpandPriorityStr()) || 
						isBootController() != ctlrHelper.isBootController() || 
						!getConsistencyCheckDelayStr().equals(ctlrHelper.getConsistencyCheckDelayStr()) ||
						(adapter.getLogicalDriveCount()!=0 && (!getParallelConsistencyCheckCountStr().equals(ctlrHelper.getParallelConsistencyCheckCountStr()))) ||
						!getSpareActivationModeStr().equals(ctlrHelper.getSpareActivationModeStr())  ||
						!getConsistencyCheckModeStr().equals(ctlrHelper.getConsistencyCheckModeStr()) ||
						!getLatencyStr().equals(ctlrHelper.getLatencyStr()) ||
						!getStatsStr().equals(ctlrHelper.getStatsStr()) || isRecoveryModule || isDiscoveryProtocolChanged())) {
						if (adapter.getFuncMode() != 2) {
							if (propertiesValueNotChanged && !isOOBPropertiesChanged()) {
								setDisableOKButton(true);
							} else {
								setDisableOKButton(false);
							}
						} else {
							setDisableOKButton(true);
						}
					} else {
						// Starts the per-feature checks from "nothing changed"; each difference
						// clears this flag or sets its own flag.
						propertiesValueNotChanged = true;
						if (adapter.supports(233) && !getPowerMode().equals(ctlrHelper.getPowerModeOperational())) {
							powerModeChanged = true;
						}
						// propertiesValueNotChanged is always true at this point.
						if (propertiesValueNotChanged && adapter.supports(236) && !getSurvivalMode().equals(ctlrHelper.getSurvivalMode())) {
							survivalModeChanged = true;
						}
						if (adapter.supports(226)) {
							if (ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
								if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
									sanitizePropertiesValueNotChanged = false;
								}
							} else if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
								sanitizePropertiesValueNotChanged = false;
							}
						}
						if (adapter.supports(288) && !getSpindownSpares().equals(ctlrHelper.getSpindownSpares())) {
							spinDownSparesValueChanged = true;
						}
						// Each drive category is compared only when its own feature is supported;
						// null dialog values count as unchanged.
						if (adapter.supports(244)) {
							if (adapter.supports(245)
									&& !getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForConfiguredDrives())) {
								writeCachePolicyNotChanged = false;
							}
							if (adapter.supports(246) && getWriteCachePolicyForUnconfiguredDrives() != null
									&& !getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives())) {
								writeCachePolicyNotChanged = false;
							}
							if (adapter.supports(247) && getWriteCachePolicyForHBADrives() != null
									&& !getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives())) {
								writeCachePolicyNotChanged = false;
							}
						}
						
						if (adapter.getLogicalDriveCollection(null).size() > 0) {
							if (propertiesValueNotChanged && adapter.supports(241)
									&& !getInconsistencyRepairPolicy().equalsIgnoreCase(ctlrHelper.getInConsistencyRepairPolicy())) {
								propertiesValueNotChanged = false;
							}
							// Precedence groups this as (propertiesValueNotChanged and 296
							// supported) or (259 not supported and 241 supported). The second
							// group is tested whatever propertiesValueNotChanged holds.
							if ((propertiesValueNotChanged && adapter.supports(296) || !adapter.supports(259) && adapter.supports(241))
									&& !getConsistencyCheckInconsistencyNotification()
											.equalsIgnoreCase(ctlrHelper.getConsistencyCheckInconsistencyNotification())) {
								propertiesValueNotChanged = false;
							}
							if (propertiesValueNotChanged && adapter.supports(50) && (!getWaitForCacheRoomStr().equalsIgnoreCase(ctlrHelper.getWaitForCacheRoomStr())
									   || !getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelper.getNoBatteryWriteCacheStr())
									   || getWriteCacheBypassThreshold() != ctlrHelper.getWriteCacheBypassThreshold()
									   || getReadCacheRatio() != ctlrHelper.getReadCachePercentage())) {
								// The cache warning is rendered only for adapters without 208
								// support; the change still counts either way.
								if(!adapter.supports(208)) {
									renderCacheWarningMessage(ctlrHelper);
								}
								
								propertiesValueNotChanged = false;
							}
						}
						// OK is enabled when any flag shows a change or out-of-band properties
						// changed.
						if (!propertiesValueNotChanged || !writeCachePolicyNotChanged || !sanitizePropertiesValueNotChanged
								|| isOOBPropertiesChanged() || expanderMinimumScanDurationChanged || maximumReadRequestSizeChanged
								|| persistentEventLogPolicyChanged || uefiHealthModeChanged
								|| spinDownSparesValueChanged || powerModeChanged || survivalModeChanged) {
							setDisableOKButton(false);
						} else {
							setDisableOKButton(true);
						}
					}

					// Runs after the OK decision and changes only the help text. Enabling
					// statistics shows the tooltip, using the OFA variant when supported, and
					// returns. Disabling statistics restores the general help with the alert flag
					// set.
					if (!getStatsStr().equals(ctlrHelper.getStatsStr())) {
						if (getStatsStr().equalsIgnoreCase("Enabled")) {
							if (isOFASupported()) {
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("advancedStatisticInformationTooltipWithOFA"));
							} 
							else {
								setHelpText(
										MaxviewUtil.getMsgNls().getString("advancedStatisticInformationTooltip"));
							}
							setErrorMessage(true);
							setAlertInHelpText(false);
							return;
						} else {
							setAlertInHelpText(true);
							setErrorMessage(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
						}
					}
				 }
		}finally {
				// Runs on every exit, including each early return and any exception from the
				// checks above. The pending-changes flag therefore always matches the OK state the
				// method ended with. It is read before recomputeOkButtonState is called.
				controllerPropertyTabsPendingChanges = !isDisableOKButton();
				recomputeOkButtonState();
			}
		}
	
}
