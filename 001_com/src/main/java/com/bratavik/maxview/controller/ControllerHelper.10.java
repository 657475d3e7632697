package com.bratavik.maxview.controller;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the display rows for a controller's write cache policy and encryption state. Each init
 * method appends to its own list without clearing it, so calling a method twice shows its rows
 * twice.
 */
public class ControllerHelper extends BasicHelper implements IHelper {
	/**
	 * Every init method dereferences adapter, so it must be non-null before any of them runs.
	 */
	private CcodeAdapter adapter = null;
	private List<Property> encryptionInformationProps = new ArrayList<Property>();
	private List<Property> encryptionProps = new ArrayList<Property>();
	private List<Property> encryptionAccountProps = new ArrayList<Property>();
	private List<Property> driveWriteCachePolicyPropertyList = new ArrayList<Property>();
	/**
	 * A shared scratch field that each block reassigns before filling and appending it. Rows must
	 * be finished before the next reassignment.
	 */
	private Property prop;
			
	/**
	 * Initialize Drive Write Cache Policy Property
	 */
	public void initDriveWriteCachePolicyProp() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		// Pure HBA controllers get no configured-drive row at all, not even a "Not Supported" one.
		if (!isPureHBAController()) {	// Write Cache Policy for Configured Devices
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyConfigured"));
			// When this feature check fails, the row still appears as "Not Supported" but the
			// stored configured-drive policy is not updated.
			if (adapter.supports(245)) {
				switch (adapter.getWriteCachePolicyForConfiguredDrives()) {
					case 0:
						prop.setValue("Default");
						this.setWriteCachePolicyForConfiguredDrives("Default");
						break;
					case 1:
						prop.setValue("Enabled");
						this.setWriteCachePolicyForConfiguredDrives("Enabled");
						break;
					case 2:
						prop.setValue("Disabled");
						this.setWriteCachePolicyForConfiguredDrives("Disabled");
						break;
					case 3:
						prop.setValue("Unchanged");
						this.setWriteCachePolicyForConfiguredDrives("Unchanged");
						break;
					// Any code outside 0 to 3 is shown and stored as "Unknown".
					default:
						prop.setValue("Unknown");
						this.setWriteCachePolicyForConfiguredDrives("Unknown");
				}
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyForConfiguredDrivesTooltip"));
			driveWriteCachePolicyPropertyList.add(prop);
		}
		
		// Unconfigured and HBA policies are shown only when the adapter does not hide them
		if (!adapter.supports(259)) {
			if (!isPureHBAController()) {	// Write Cache Policy for Unconfigured Devices
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyUnconfigured"));
				if (adapter.supports(246)) {
					// Only codes 0 to 2 are mapped here, so code 3 shows as "Unknown". An unmapped
					// code also leaves the stored unconfigured policy unchanged.
					switch (adapter.getWriteCachePolicyForUnconfiguredDrives()) {
						case 0:
							prop.setValue("Default");
							this.setWriteCachePolicyForUnconfiguredDrives("Default");
							break;
						case 1:
							prop.setValue("Enabled");
							this.setWriteCachePolicyForUnconfiguredDrives("Enabled");
							break;
						case 2:
							prop.setValue("Disabled");
							this.setWriteCachePolicyForUnconfiguredDrives("Disabled");
							break;
						default:
							prop.setValue("Unknown");
					}
				} else {
					prop.setValue("Not Supported");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyForUnconfiguredDrivesTooltip"));
				driveWriteCachePolicyPropertyList.add(prop);
			}
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyHBA"));	// Flush Write Cache Policy for HBA mode disks
			if (adapter.supports(247)) {
				// Same mapping as the unconfigured case. An unmapped code shows "Unknown" without
				// updating the stored HBA policy.
				switch (adapter.getWriteCachePolicyForHBADrives()) {
					case 0:
						prop.setValue("Default");
						this.setWriteCachePolicyForHBADrives("Default");
						break;
					case 1:
						prop.setValue("Enabled");
						this.setWriteCachePolicyForHBADrives("Enabled");
						break;
					case 2:
						prop.setValue("Disabled");
						this.setWriteCachePolicyForHBADrives("Disabled");
						break;
					default:
						prop.setValue("Unknown");	
				}
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyForHBADrivesTooltip"));
			driveWriteCachePolicyPropertyList.add(prop);
		}
	}
	
	/**
	 * Initialize Encryption Account Properties
	 */
	public void initEncryptionAccountProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("loginStatus"));
		String loginStatusString;
		// An unconfigured crypto officer password takes precedence over whatever login status the
		// adapter reports.
		if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			loginStatusString = "Not Configured";
		} else if(adapter.getEncryptionLoginStatus().equalsIgnoreCase("Crypto")) {
			loginStatusString = "Logged-in as Crypto";
		} else if(adapter.getEncryptionLoginStatus().equalsIgnoreCase("User")) {
			loginStatusString = "Logged-in as User";
		} else {
			loginStatusString = adapter.getEncryptionLoginStatus();
		}
		
		this.setLoginStatus(loginStatusString);
		prop.setValue(loginStatusString);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoLoginStatusTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("cryptoOfficerPassword"));
		// The same flag also sets the controller-configured state, so the two always agree after
		// this call.
		if (adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			prop.setValue("Configured");
			this.setCryptoOfficerPasswordConfigured("Configured");
			this.setControllerConfigured("Configured");
		} else {
			prop.setValue("Not Configured");
			this.setCryptoOfficerPasswordConfigured("Not Configured");
			this.setControllerConfigured("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("cryptoOfficerPasswordTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("userPassword"));
		if (adapter.isEncryptionUserPasswordConfigured()) {
			prop.setValue("Configured");
			this.setUserPasswordConfigured("Configured");
		} else {
			prop.setValue("Not Configured");
			this.setUserPasswordConfigured("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("userPasswordTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("cryptoPasswordUnlockAttemptsRemaining"));
		// Concatenating with "" turns the numeric count into display text. The count is read again
		// for the stored value.
		prop.setValue(""+adapter.getEncryptionCryptoPasswordUnlockAttemptsRemaining());
		this.setCryptoPasswordUnlockAttemptsRemaining(adapter.getEncryptionCryptoPasswordUnlockAttemptsRemaining());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("cryptoPasswordUnlockAttemptsRemainingTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("userPasswordUnlockAttemptsRemaining"));
		prop.setValue(""+adapter.getEncryptionUserPasswordUnlockAttemptsRemaining());
		this.setUserPasswordUnlockAttemptsRemaining(adapter.getEncryptionUserPasswordUnlockAttemptsRemaining());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("userPasswordUnlockAttemptsRemainingTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("passwordRecoveryParametersSet"));
		if (adapter.isEncryptionPasswordRecoveryParametersSet()) {
			prop.setValue("Configured");
			this.setPasswordRecoveryParametersConfigured("Configured");
		} else {
			prop.setValue("Not Configured");
			this.setPasswordRecoveryParametersConfigured("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("cryptoOfficerPasswordRecoveryParametersTooltip"));
		encryptionAccountProps.add(prop);
		
		// These three rows use empty tooltips, unlike the rows above.
		if (adapter.supports(223)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerPassword"));
			if (adapter.isEncryptionControllerPasswordConfigured()) {
				prop.setValue("Configured");
			} else {
				prop.setValue("Not Configured");
			}
			prop.setToolTip("");
			encryptionAccountProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsRemaining"));
			prop.setValue(""+adapter.getEncryptionControllerPasswordUnlockAttemptsRemaining());
			prop.setToolTip("");
			encryptionAccountProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("skipControllerPasswordEnabled"));
			if (adapter.isEncryptionSkipControllerPwdEnabled()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionAccountProps.add(prop);
		}
	}
	
	/**
	 * Initialize Encryption Information Properties
	 */
	public void initEncryptionInformationProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		if (adapter.supports(224)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("localKeyCacheSupported"));
			if (adapter.isEncryptionLocalKeyCacheSupported()) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip("");
			encryptionInformationProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("localKeyCacheEnabled"));
			if (adapter.isEncryptionLocalKeyCacheEnabled()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
			prop.setToolTip("");
			encryptionInformationProps.add(prop);
		}
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("encryptionSsdSmartPathMixingSupported"));
		if (adapter.isEncryptionSSDSmartPathMixingSupported()) {
			prop.setValue("Supported");
		} else {
			prop.setValue("Not Supported");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoSSDIOBypassMixingTooltip"));
		encryptionInformationProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("encryptionSmartCacheMixingSupported"));
		if (adapter.isEncryptionSmartCacheMixingSupported()) {
			prop.setValue("Supported");
		} else {
			prop.setValue("Not Supported");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoMaxCacheMixingTooltip"));
		encryptionInformationProps.add(prop);
	}
	
	/**
	 * Initialize Encryption Properties
	 */
	public void initEncryptionProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("encryptionStatus"));
		// Without a crypto officer password the row shows "Not Configured" and the stored enable
		// string is not touched.
		if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			prop.setValue("Not Configured");
		} else {
			// A toggle value other than 0 or 1 sets neither the row value nor the stored enable
			// string.
			if (adapter.getEnryptionToggleSettingValue() == 1) {
				prop.setValue("Enabled");
				this.setEnableEncryptionString("Enabled");
			} else if (adapter.getEnryptionToggleSettingValue() == 0) {
				prop.setValue("Disabled");
				this.setEnableEncryptionString("Disabled");
			}
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoStatusTooltip"));
		encryptionProps.add(prop);
		
		if (adapter.supports(225)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("expressLocalEncryption"));
			if (adapter.isExpressLocalEncryptionEnabled()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("allowPlaintextVolumes"));
		// Plaintext volumes only apply once a crypto officer password exists and encryption is not
		// turned off.
		if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			prop.setValue("Not Applicable");
			this.setAllowPlainTextVolumes("Not Applicable");
		} else {
			// A toggle of 0 short-circuits to "Not Applicable". Any other toggle value, including
			// one outside 0 and 1, goes on to the mixed-volume check.
			if (adapter.getEnryptionToggleSettingValue() == 0) {
				prop.setValue("Not Applicable");
				this.setAllowPlainTextVolumes("Not Applicable");
			} else if (adapter.getEncryptionMixedVolumesValue() == 1) {
				prop.setValue("Enabled");
				this.setAllowPlainTextVolumes("Enabled");
			} else if (adapter.getEncryptionMixedVolumesValue() == 0) {
				prop.setValue("Disabled");
				this.setAllowPlainTextVolumes("Disabled");
			}
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("allowNewPlaintextLogicalDeviceTooltip"));
		encryptionProps.add(prop);
		
		if (adapter.supports(224)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("keyManagementMode"));
			// A mode of 0 is Local, 1 is Remote, and anything else is Unknown.
			if (adapter.getEncryptionKeyManagementModeValue() == 0) {
				prop.setValue("Local");
				this.setKeyManagementMode("Local");
			} else if (adapter.getEncryptionKeyManagementModeValue() == 1) {
				prop.setValue("Remote");
				this.setKeyManagementMode("Remote");
			} else {
				prop.setValue("Unknown");
				this.setKeyManagementMode("Unknown");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("masterKey"));
		if (adapter.isEncryptionMasterKeyConfigured()) {
			prop.setValue("Configured");
		} else {
			prop.setValue("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("masterKeyTooltip"));
		encryptionProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("firmwareLockedForUpdate"));
		if (adapter.isEncryptionFWLockedForUpdate()) {
			prop.setValue("Locked");
			this.setLockFirmware("Locked");
		} else {
			prop.setValue("Unlocked");
			this.setLockFirmware("Unlocked");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("firmwareLockedForUpdateTooltip"));
		encryptionProps.add(prop);
		
		// Number of Encrypted Logical Device - those without a MaxCrypto key
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("numberOfMaxCryptoLogicalDevice"));
		// Encrypted devices that have a key, counted as all encrypted logical drives minus the
		// foreign ones without a key. For example, 5 encrypted with 2 lacking a key shows 3.
		prop.setValue(""+(adapter.getEncryptedLogicalDriveCount()-adapter.getEncryptedLogicalDeviceWithoutKeyCount()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptedLogicalDeviceCountTooltip"));
		encryptionProps.add(prop);
		
		// Number of Foreign Encrypted LogicalDevice - no MaxCrypto keys
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("numberOfEncryptedForeignLogicalDevice"));
		// This is the same count that was subtracted above, so the two rows add up to the total
		// encrypted logical drive count.
		prop.setValue(""+adapter.getEncryptedLogicalDeviceWithoutKeyCount());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptedForeignLogicalDeviceCountTooltip"));
		encryptionProps.add(prop);
		
		// Number of MaxCrypto enabled Physical Device
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("numberOfMaxCryptoPhysicalDevice"));
		prop.setValue(""+adapter.getEncryptedPhysicalDriveCount());	
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptedPhysicalDeviceCountTooltip"));
		encryptionProps.add(prop);
		
		// These lock rows use the same supports(223) gate as the controller password rows in the
		// account list.
		if (adapter.supports(223)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerLocked"));
			if (adapter.isEncryptionControllerLocked()) {
				prop.setValue("Locked");
			} else {
				prop.setValue("Unlocked");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hasSuspendedControllerPassword"));
			if (adapter.isEncryptionHasSuspendedControllerPassword()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("logicalDriveLockedForMissingControllerPassword"));
			if (adapter.isEncryptionLDLockedMissingControllerPwd()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}
		
		// Shown only where key management mode is also shown, since both depend on supports(224).
		if (adapter.supports(224)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("remoteModeMaseterKeyMisMatch"));
			if (adapter.isEncryptionRemoteModeMasterKeyMismatch()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}
	}
}
