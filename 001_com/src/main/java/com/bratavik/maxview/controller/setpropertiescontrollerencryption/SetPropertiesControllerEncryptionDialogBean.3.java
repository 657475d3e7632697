package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.event.AjaxBehaviorEvent;

import org.primefaces.PrimeFaces;
import org.primefaces.event.TabChangeEvent;

/**
 * Backing bean for the controller encryption properties dialog. It keeps the form state and sends
 * help text, error state and context help to the shared dialog template bean.
 */
public final class SetPropertiesControllerEncryptionDialogBean{
	private static final MaxViewLogger LOGGER =JCRMLogger.getMaxViewLogger();
	private DialogTemplateBean dlgTemplateBean;
	private volatile String deviceIcon;
	private volatile String deviceType;
	private CcodeAdapter adapter;
	private volatile boolean alertInHelpText;
	/** Context Help URL Name*/
	private volatile String contextHelpURLName;
	private volatile boolean accountTab =false;
	private volatile boolean disableChangeMasterKey;
	/** Controller Account Role */
	private volatile String accountRole ="Crypto";
	private volatile String allowPlainTextVolumes;
	private volatile String controllerPassword ="";
	private volatile String controllerPasswordOperations;
	private volatile boolean controllerPasswordChange;
	private volatile boolean disabelPreserveData;
	private volatile boolean disableAccountRole =false;
	private volatile boolean controllerPasswordColor;
	private volatile boolean controllerRePasswordColor;
	private ControllerHelper ctlrHelper;	
	/**
	 * Refreshes the lockout state, help text and recovery tooltip for the selected login role.
	 */
	public void onChangeUserRole(AjaxBehaviorEvent evt) {
		// The role is compared case-insensitively; any role other than "Crypto" takes the user
		// account branch and uses the user lockout counters.
		if(getLoginRole().equalsIgnoreCase("Crypto")){
			// No unlock attempts left means the account is locked: show the remaining lockout time
			// as an error and disable both the password field and the OK button.
			if(ctlrHelper.getCryptoPasswordUnlockAttemptsRemaining()==0){
				int cryptoLockoutSeconds=adapter.getEncryptionCryptoLockoutSecondsRemaining();
				// Rounds up so a partial minute still counts as one, e.g. 61 seconds shows 2
				// minutes and 59 seconds shows 1; 0 seconds shows 0.
				int cryptoLockoutMinutes = (int)Math.ceil(cryptoLockoutSeconds / 60.0);
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked")+" "+cryptoLockoutMinutes+" "+MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
				dlgTemplateBean.setErrorMessage(true);
				setDisableLockedPassword(true);
				setDisableRecoveryQuestionCheck(false);
				setDisableOkButton(true);
				setRenderRecoverPasswordField(false);
			}else {
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
				dlgTemplateBean.setErrorMessage(false);			
				setDisableRecoveryQuestionCheck(false);
				setDisableLockedPassword(false);
			}
			// For the Crypto role the tooltip is shown only when no recovery question and answer
			// have been set. The user branch below always shows its tooltip.
			if(!adapter.isEncryptionPasswordRecoveryParametersSet()){				
				setForgotPasswordInfomationIcon(MaxviewUtil.getMsgNls().getString("cryptoRecoveryQuestionAnswerSetInformationTooltip"));			
			}else{				
				setForgotPasswordInfomationIcon("");			
			}
		}else{
			if(ctlrHelper.getUserPasswordUnlockAttemptsRemaining()==0){
				int cryptoLockoutSeconds=adapter.getEncryptionUserLockoutSecondsRemaining();
				int cryptoLockoutMinutes = (int)Math.ceil(cryptoLockoutSeconds / 60.0);
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked")+" "+cryptoLockoutMinutes+" "+MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
				dlgTemplateBean.setErrorMessage(true);
				setDisableLockedPassword(true);
				setDisableOkButton(true);
				setRenderRecoverPasswordField(false);
			}else {
				// In the user branch the recover password field is always hidden, whether or not
				// the account is locked.
				setRenderRecoverPasswordField(false);
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
				dlgTemplateBean.setErrorMessage(false);			
				setDisableLockedPassword(false);
				setDisableRecoveryQuestionCheck(false);
			}
			setForgotPasswordInfomationIcon(MaxviewUtil.getMsgNls().getString("userRecoveryQuestionAnswerSetInformationTooltip"));
		}
		// The id-suffix selector refreshes the panel wherever it sits in the component tree, so
		// the new tooltip reaches the browser.
		PrimeFaces.current().ajax().update(new String[] { "@([id$=forgotPasswordInfoPanel])" });
	}
	/**
	 * On Click Agree Certificate
	 */
	public void onClickAgreeCertificate(){
		// Index 0 changes the encryption mode and the mixed volume option. Any other index changes
		// the enable encryption value and the OK button.
		if(getSelectedIndex() == 0){
			setEncryptionMode("Enabled");
			setDisableInitialEncryptionMixedVolume(false);
		}
		else{
			setDisableOkButton(false);
			// Re-renders the OK button so its new disabled state reaches the page.
			PrimeFaces.current().ajax().update(new String[] { "@([id$=setPropertiesEncryptionDlgOkBtn])" });
			setEnableEncryption("Enabled");
		}
	}
	/**
	 * On Click Disagree Certificate
	 */
	public void onClickDisAgreeCertificate(){
		if(getSelectedIndex() == 0){
			setEncryptionMode("Disabled");
			setDisableInitialEncryptionMixedVolume(true);
			// Disabling the mode while encrypted logical devices exist without a key is reported
			// as an error and blocks OK.
			if(adapter.isEncryptedLogicalWithoutKey()){
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("enableMaxCryptoModeForEncryptedLogicalDeviceWarningMessage"));
				dlgTemplateBean.setErrorMessage(true);
				setDisableOkButton(true);
			}
		}
		else{
			setDisableOkButton(true);
			PrimeFaces.current().ajax().update(new String[] { "@([id$=setPropertiesEncryptionDlgOkBtn])" });
			setEnableEncryption("Disabled");
		}
	}
	/**
	 * On Recovery Password Check Change
	 */
	public void onRecoveryPasswordCheckChange(AjaxBehaviorEvent evt){
		// While this flag is true the recovery field is shown, and the help text depends on
		// whether recovery parameters are configured.
		if(isDisableRecoveryQuestionCheck()){
			setRenderRecoverPasswordField(true);
			setAlertInHelpText(false);
			setErrorMessage(true);
			if(adapter.isEncryptionPasswordRecoveryParametersSet()){
				setHelpText(MaxviewUtil.getMsgNls().getString("recoverPasswordHelpText"));	
			}
			else{
				setHelpText(MaxviewUtil.getMsgNls().getString("recoverPasswordNotConfiguredHelpText"));
			}
		}
		else{
			 // Unchecking restores the general tab help text and clears the error state.
			 setRenderRecoverPasswordField(false);
			 setHelpText(MaxviewUtil.getMsgNls().getString("encryptionGeneralTabHelpText"));
			 setAlertInHelpText(true);
			 setErrorMessage(false);
		}
	}
	/**
	 * On Tab Change
	 */
	public void onTabChange(TabChangeEvent event) {
		if(event==null){
			LOGGER.trace("event is null");
		}
		final TabChangeEvent[] eventArray ={event};
		final TabChangeEvent tabChangeEvent=eventArray[0];
		String currentTab =tabChangeEvent.getTab().getTitle();
		String contextHelpKey = "";

		// Tab help text is replaced only while no error is shown, so an error message stays
		// visible across tab switches.
		if(!this.isErrorMessage()){
			// Tabs are matched by their localized title, so the tab titles must equal these
			// message bundle strings. A title that matches none leaves the help text as it was.
			if(currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))){			
				setHelpText(MaxviewUtil.getMsgNls().getString("encryptionGeneralTabHelpText"));
			}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("account"))){
				setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
				setAlertInHelpText(false); 
			}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("additionalSettings"))){
				setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAdditionalSettingsHelpText"));
			}
		}
		// The context help key is updated on every tab change, even while an error is shown.
		if(currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))){			
			contextHelpKey = MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartGeneralTab");
		}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("account"))){
			contextHelpKey = MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartAccountTab"); 
		}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("additionalSettings"))){			
			contextHelpKey = MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartAdditionalSettingsTab");
		}

		// An empty key is passed on when no tab title matched.
		setContextHelpURLName(contextHelpKey );
	}
	/**
	 * @param accountRole the accountRole to set
	 */
	public void setAccountRole(String accountRole) {
		// The net effect is a plain assignment; passing null clears the field.
		this.accountRole = null;
		if (accountRole != null) {
			this.accountRole = accountRole;
		}
	}
	/**Set the accountTab value. 
	 * @param accountTab the accountTab to set
	 */
	public void setAccountTab(boolean accountTab) {
		if (this.accountTab != accountTab) {
			this.accountTab = accountTab;
		}
	}
	/**Set the alertInHelpText value. 
	 * @param alertInHelpText the alertInHelpText to set
	 */
	public void setAlertInHelpText(boolean alertInHelpText) {
		if (this.alertInHelpText != alertInHelpText) {
			this.alertInHelpText = alertInHelpText;
		}
	}
	/**
	 * @param allowPlainTextVolumes the allowPlainTextVolumes to set
	 */
	public void setAllowPlainTextVolumes(String allowPlainTextVolumes) {
		this.allowPlainTextVolumes = null;
		if (allowPlainTextVolumes != null) {
			this.allowPlainTextVolumes = allowPlainTextVolumes;
		}
	}
	/**
	 * @param contextHelpURLName the contextHelpURLName to set
	 */
	public void setContextHelpURLName(String contextHelpURLName) {
		this.contextHelpURLName = null;
		if (contextHelpURLName != null) {
			this.contextHelpURLName = contextHelpURLName;
		}
		// The argument is forwarded as given, including null, to the dialog template's context
		// help.
		dlgTemplateBean.setContextHelp(contextHelpURLName);
	}
	/**
	 * @param controllerPassword the controllerPassword to set
	 */
	public void setControllerPassword(String controllerPassword) {
		this.controllerPassword = null;
		if (controllerPassword != null) {
			this.controllerPassword = controllerPassword;
		}
	}
	/**Set the controllerPasswordChange value. 
	 * @param controllerPasswordChange the controllerPasswordChange to set
	 */
	public void setControllerPasswordChange(boolean controllerPasswordChange) {
		if (this.controllerPasswordChange != controllerPasswordChange) {
			this.controllerPasswordChange = controllerPasswordChange;
		}
	}
	/**Set the controllerPasswordColor value. 
	 * @param controllerPasswordColor the controllerPasswordColor to set
	 */
	public void setControllerPasswordColor(boolean controllerPasswordColor) {
		if (this.controllerPasswordColor != controllerPasswordColor) {
			this.controllerPasswordColor = controllerPasswordColor;
		}
	}
	/**
	 * @param controllerPasswordOperations the controllerPasswordOperations to set
	 */
	public void setControllerPasswordOperations(String controllerPasswordOperations) {
		this.controllerPasswordOperations = null;
		if (controllerPasswordOperations != null) {
			this.controllerPasswordOperations = controllerPasswordOperations;
		}
	}
	/**Set the controllerRePasswordColor value. 
	 * @param controllerRePasswordColor the controllerRePasswordColor to set
	 */
	public void setControllerRePasswordColor(boolean controllerRePasswordColor) {
		if (this.controllerRePasswordColor != controllerRePasswordColor) {
			this.controllerRePasswordColor = controllerRePasswordColor;
		}
	}
	/**
	 * @param deviceIcon the deviceIcon to set
	 */
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}
	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}
	/**Set the disabelPreserveData value. 
	 * @param disabelPreserveData the disabelPreserveData to set
	 */
	public void setDisabelPreserveData(boolean disabelPreserveData) {
		if (this.disabelPreserveData != disabelPreserveData) {
			this.disabelPreserveData = disabelPreserveData;
		}
	}
	/**Set the disableAccountRole value. 
	 * @param disableAccountRole the disableAccountRole to set
	 */
	public void setDisableAccountRole(boolean disableAccountRole) {
		if (this.disableAccountRole != disableAccountRole) {
			this.disableAccountRole = disableAccountRole;
		}
	}
	/**Set the disableChangeMasterKey value. 
	 * @param disableChangeMasterKey the disableChangeMasterKey to set
	 */
	public void setDisableChangeMasterKey(boolean disableChangeMasterKey) {
		if (this.disableChangeMasterKey != disableChangeMasterKey) {
			this.disableChangeMasterKey = disableChangeMasterKey;
		}
	}	
	/**
	 * Set Disable Controller Dialog OK Button for the general tab
	 */
	public void setDisableControllerDlgOkBtnGenaralTab(AjaxBehaviorEvent evt) {
		if(evt==null){
			LOGGER.trace("evt is null");
		}
		final AjaxBehaviorEvent[] eventArray ={evt};
		final AjaxBehaviorEvent ajaxBehaviorEvent=eventArray[0];
		if(!isDisableFullSetupConfigurationFields()){
			if(getEncryptExistingPlainTextData()!=null){
				setDisableOkButton(false);
			}
			else{
				setDisableOkButton(true);
			}
		}
		else{
			if(getEncryptionMode()!=null && getEncryptionSetType()!=null && getPassword()!=null){
				setDisableOkButton(false);
			}
			else{
				setDisableOkButton(true);
			}
		}
		// Disables OK when encryption, plain text volumes and firmware lock all equal the
		// controller's current values.
		if(getEnableEncryption().equals(ctlrHelper.getEnableEncryptionString()) && getAllowPlainTextVolumes().equals(ctlrHelper.getAllowPlainTextVolumes()) && getLockFrimware().equals(ctlrHelper.getLockFirmware())){
			setDisableOkButton(true);
		}
		else{
			setDisableOkButton(false);
		}
		if(getPassword()!=null){
			setDisableOkButton(false);
		}
		else{
			setDisableOkButton(true);
		}
		if(getPassword()!=null){
			setDisableOkButton(false);
		}
		else{
			setDisableOkButton(true);
		}
		// Once set, encodeDataChanged stays true, because this block only runs while it is false.
		// It becomes true only when the triggering component's id is "encodeDataValue", compared
		// case-insensitively.
		if(!isEncodeDataChanged()){
			if(ajaxBehaviorEvent.getComponent()==null){
				LOGGER.trace("component is null");
			}
			final UIComponent uiComponent =ajaxBehaviorEvent.getComponent();
			if(uiComponent!=null){
				final String uiComponentId=uiComponent.getId();
				if(uiComponentId!=null && uiComponentId.equalsIgnoreCase("encodeDataValue")){
					setEncodeDataChanged(true);
				}
				else{
					setEncodeDataChanged(false);
				}
			}
			else{
				setEncodeDataChanged(false);
			}
		}
	}
}
