package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.AjaxBehaviorEvent;

/**
 * Backing bean for the encryption properties dialog. Its fields are volatile, so each write is
 * seen by later reads on any thread, but they are not updated together.
 */
public final class SetPropertiesControllerEncryptionDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /** Adapter class that handles method calls for firmware that use ccode. */
    private CcodeAdapter adapter;

    private volatile boolean normalUserLogin;

    private volatile boolean encryptionUserLogin;

    private volatile boolean disableChangeMasterKey;

    private volatile String enableEncryption;

    private volatile boolean disableEnableEncryption;

    /**
     * Starts true, so importing a foreign master key is disabled until a caller clears it.
     */
    private volatile boolean disableImportMasterKey = true;

    /**
     * Starts true, so isSetMasterKeyTextDisabled returns true until this is cleared.
     */
    private volatile boolean renderMasterKey = true;

    private volatile boolean disableGeneralTab = false;

    private ControllerHelper ctlrHelper;

    private volatile String keyManagementMode;

    private volatile boolean maxCryptoRemoteKeyManagementModeSupport;

    private volatile boolean localKeyCacheSupport;

    private volatile String localKeyCache;

    private volatile String attemptsRemainingBeforeClearingLocalKeyCache;

    private volatile String retryIntervalInMinutes;

    private volatile String persistentKeyCache;

    private volatile boolean disableLocalKeyCacheSubProperties;

    private volatile boolean disableAllGeneralTabSettings;

    private volatile String generalTabDisabledTooltip = "";

    /*
     * Updates the dependent fields when the encryption setup type changes
     */
    public void valueChanged(AjaxBehaviorEvent evt) {
        // The selection is compared with the localized full-setup label, so the set type must be
        // non-null and use the same message bundle.
        if (getEncryptionSetType().equals(MaxviewUtil.getMsgNls().getString("encryptionFullSetup"))) {
            this.setDisableFullSetupConfigurationFields(true);
            this.setEncryptionMode("maxCrypto Mode");
        } else {
            this.setDisableFullSetupConfigurationFields(false);
            this.setEncryptExistingPlainTextData("Encrypt Existing Plaintext Data");
        }
        // The key management mode is rendered for either setup type.
        this.setRenderKeyManagementMode(true);

        // Re-enable the OK button if it was disabled
        if (isDisableOkButton()) {
            this.setDisableOkButton(false);
        }
    }

    public String getKeyManagementMode() {
        return keyManagementMode;
    }

    public void setKeyManagementMode(String keyManagementMode) {
        this.keyManagementMode = null;
        if (keyManagementMode != null) {
            this.keyManagementMode = keyManagementMode;
        }
    }

    public boolean isMaxCryptoRemoteKeyManagementModeSupport() {
        return maxCryptoRemoteKeyManagementModeSupport;
    }

    public void setMaxCryptoRemoteKeyManagementModeSupport(boolean maxCryptoRemoteKeyManagementModeSupport) {
        if (this.maxCryptoRemoteKeyManagementModeSupport != maxCryptoRemoteKeyManagementModeSupport) {
            this.maxCryptoRemoteKeyManagementModeSupport = maxCryptoRemoteKeyManagementModeSupport;
        }
    }

    public String getLocalKeyCache() {
        return localKeyCache;
    }

    public void setLocalKeyCache(String localKeyCache) {
        if (localKeyCache != null) {
            // Only the trace message depends on null. The value, including null, is always stored.
            LOGGER.trace("localKeyCache is not null");
        }
        this.localKeyCache = localKeyCache;
    }

    public boolean isLocalKeyCacheSupport() {
        return localKeyCacheSupport;
    }

    public void setLocalKeyCacheSupport(boolean localKeyCacheSupport) {
        if (this.localKeyCacheSupport != localKeyCacheSupport) {
            this.localKeyCacheSupport = localKeyCacheSupport;
        }
    }

    public String getAttemptsRemainingBeforeClearingLocalKeyCache() {
        return attemptsRemainingBeforeClearingLocalKeyCache;
    }

    public void setAttemptsRemainingBeforeClearingLocalKeyCache(String attemptsRemainingBeforeClearingLocalKeyCache) {
        this.attemptsRemainingBeforeClearingLocalKeyCache = null;
        if (attemptsRemainingBeforeClearingLocalKeyCache != null) {
            this.attemptsRemainingBeforeClearingLocalKeyCache = attemptsRemainingBeforeClearingLocalKeyCache;
        }
    }

    public String getRetryIntervalInMinutes() {
        return retryIntervalInMinutes;
    }

    public void setRetryIntervalInMinutes(String retryIntervalInMinutes) {
        this.retryIntervalInMinutes = null;
        if (retryIntervalInMinutes != null) {
            this.retryIntervalInMinutes = retryIntervalInMinutes;
        }
    }

    public String getPersistentKeyCache() {
        return persistentKeyCache;
    }

    public void setPersistentKeyCache(String persistentKeyCache) {
        this.persistentKeyCache = null;
        if (persistentKeyCache != null) {
            this.persistentKeyCache = persistentKeyCache;
        }
    }

    public boolean isDisableLocalKeyCacheSubProperties() {
        return disableLocalKeyCacheSubProperties;
    }

    public void setDisableLocalKeyCacheSubProperties(boolean disableLocalKeyCacheSubProperties) {
        if (this.disableLocalKeyCacheSubProperties != disableLocalKeyCacheSubProperties) {
            this.disableLocalKeyCacheSubProperties = disableLocalKeyCacheSubProperties;
        }
    }

    public boolean isDisableAllGeneralTabSettings() {
        return disableAllGeneralTabSettings;
    }

    public void setDisableAllGeneralTabSettings(boolean disableAllGeneralTabSettings) {
        if (this.disableAllGeneralTabSettings != disableAllGeneralTabSettings) {
            this.disableAllGeneralTabSettings = disableAllGeneralTabSettings;
        }
    }

    public boolean isChangeMasterKeyCheckboxDisabled() {
        // Each volatile field is read once into a local, so every test in this call sees the same
        // value even if a setter runs meanwhile.
        final String enableEncryption = this.enableEncryption;
        final boolean sysAdmin = normalUserLogin;
        final boolean utilAdmin = encryptionUserLogin;

        final boolean importForeignMasterKeyNotAllowed = disableImportMasterKey;

        final boolean disableAllGeneralTabSettings = this.disableAllGeneralTabSettings;

        // && binds tighter than ||, so "Disabled" plus a configured master key counts as one
        // condition, and any later flag alone disables the checkbox. The adapter is queried only
        // when encryption reads "Disabled" (any case), so it must be set by then.
        return "Disabled".equalsIgnoreCase(enableEncryption)
                && adapter.isEncryptionMasterKeyConfigured()
                || sysAdmin
                || utilAdmin
                || !importForeignMasterKeyNotAllowed
                || disableAllGeneralTabSettings
                || isMaxCryptoGeneralControllerLocked();
    }

    public boolean isSetMasterKeyTextDisabled() {
        final boolean renderMasterKey = this.renderMasterKey;
        final boolean disableGeneralTab = this.disableGeneralTab;

        return renderMasterKey || disableGeneralTab;
    }

    public boolean isImportMasterKeyTextDisabled() {
        final boolean importForeignMasterKeyNotAllowed = disableImportMasterKey;

        final boolean disableAllGeneralTabSettings = this.disableAllGeneralTabSettings;

        return importForeignMasterKeyNotAllowed || isImportForeignLocalMasterKeyControllerLocked()
                || disableAllGeneralTabSettings;
    }

    public String getImportMasterKeyInfoTooltip() {
        final boolean user = normalUserLogin;
        final boolean admin = encryptionUserLogin;

        // Checks run in priority order and the first match wins. Role messages take precedence
        // over the locked state, which takes precedence over the encryption state.
        if (user || admin) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyUserRoleTooltip");
        } else if (isImportForeignLocalMasterKeyControllerLocked()) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyControllerLockedTooltip");
        } else if (adapter.isEncryptedLogicalWithoutKey() && "Disabled".equalsIgnoreCase(
                ctlrHelper.getEnableEncryptionString())) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyEncryptionDisabledTooltip");
        } else if (disableImportMasterKey) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyCryptoRoleTooltip");
        } else {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyCryptoRoleWithoutKeyTooltip");
        }
    }

    public String getChangeMasterKeyInfoTooltip() {
        if (isMaxCryptoGeneralControllerLocked()) {
            return MaxviewUtil.getMsgNls().getString("maxCryptoGeneralControllerLockedTooltip");
        } else if ("Disabled".equalsIgnoreCase(this.enableEncryption)
                && adapter.isEncryptionMasterKeyConfigured()) {
            return MaxviewUtil.getMsgNls().getString("changeMasterKeyEncryptionDisabledTooltip");
        } else if (!getKeyManagementMode().equalsIgnoreCase(ctlrHelper.
                getKeyManagementMode())
                && disableChangeMasterKey) {
            return MaxviewUtil.getMsgNls().
                    getString("maxCryptoGeneralNewMasterKeyRequiredForChangeKeyManagementModeTooltip");
        } else {
            return MaxviewUtil.getMsgNls().getString("changeMasterKeyLogicalDeviceWithoutKeyTooltip");
        }
    }

    public boolean isUserPrivilegeHelpRendered() {
        final boolean genTabDisabled = disableEnableEncryption;
        final boolean userRole = normalUserLogin;
        final boolean encryptionUserRole = encryptionUserLogin;

        // The help icon is shown when any role, tab or controller condition holds.
        // getUserPrivilegeHelpTooltip picks the text for it.
        return genTabDisabled || userRole || encryptionUserRole || isMaxCryptoGeneralControllerPasswordConfigured()
                || isMaxCryptoGeneralControllerLocked();
    }

    public String getUserPrivilegeHelpTooltip() {
        final boolean genTabDisabled = disableEnableEncryption;
        final boolean encryptionUserRole = encryptionUserLogin;

        if (normalUserLogin) {
            return MaxviewUtil.getMsgNls().getString("userPrivilageHelpTextToolTip");
        } else if ("Disabled".equalsIgnoreCase(ctlrHelper.
                getEnableEncryptionString()) && !adapter.isEncryptionMasterKeyConfigured() && genTabDisabled) {
            return MaxviewUtil.getMsgNls().
                    getString("maxCryptoGeneralMasterKeyNotConfiguredTooltip");
        } else if (genTabDisabled || encryptionUserRole) {
            return MaxviewUtil.getMsgNls().getString("clearMaxCryptoLogicalEncryptedHelpText");
        } else if (isMaxCryptoGeneralControllerPasswordConfigured()) {
            return MaxviewUtil.getMsgNls().
                    getString("maxCryptoGeneralControllerPasswordConfiguredTooltip");
        } else {
            return MaxviewUtil.getMsgNls().getString("maxCryptoGeneralControllerLockedTooltip");
        }
    }

    public String getGeneralTabDisabledTooltip() {
        return generalTabDisabledTooltip;
    }

    /**
     * A null argument stores null, so the getter can return null even though the field starts as
     * "".
     */
    public void setGeneralTabDisabledTooltip(String generalTabDisabledTooltip) {
        this.generalTabDisabledTooltip = null;
        if (generalTabDisabledTooltip != null) {
            this.generalTabDisabledTooltip = generalTabDisabledTooltip;
        }
    }
}
