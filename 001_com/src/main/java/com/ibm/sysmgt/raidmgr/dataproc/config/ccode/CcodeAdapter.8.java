package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter subclass implementing FlashableAdapterIntf. The methods here fill property groups with
 * label/value rows for the out-of-band, temperature sensor and maxCrypto sections.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf
{

  /**
   * Shared logger; the null-argument guards in this class log at info level.
   */
  private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Appends the out-of-band interface, PBSI and MCTP sections to oobPropertyGroup, then adds the
     * group to set. A null set or group is logged and the method returns with nothing added to
     * either.
     */
    private void outOfBandRaidObjectPropertySet(RaidObjectPropertySet set, RaidObjectPropertyGroup oobPropertyGroup) {
        String interfaceType;
        String pendingInterface;

        if (set == null) {
            LOGGER.info("set is null");
            return;
        }

        if (oobPropertyGroup == null) {
            LOGGER.info("oobPropertyGroup is null");
            return;
        }

        // Both arrays hold the caller's own objects. Every element added through index 0 lands in
        // oobPropertyGroup itself, and set receives that same group.
        RaidObjectPropertySet[] raidObjectPropertySets = new RaidObjectPropertySet[1];
        raidObjectPropertySets[0] = set;

        RaidObjectPropertyGroup[] raidObjectPropertyGroups = new RaidObjectPropertyGroup[1];
        raidObjectPropertyGroups[0] = oobPropertyGroup;

        // Rows are label/value pairs, and the divider and heading rows here use "##1" as their
        // value.
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("Out Of Band Interface Settings"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });

        interfaceType = getOobInterface(getActiveOutOfBandInterface());
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("OOB Interface"), interfaceType });

        pendingInterface = this.getOobInterface(getPendingOutOfBandInterface());

        // A pending row is always added, so the row count does not depend on state. It shows the
        // pending interface only when it differs from the active one ignoring case; otherwise it
        // shows "Not Applicable". interfaceType must not be null, as it is dereferenced here.
        if (!interfaceType.equalsIgnoreCase(pendingInterface)) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Pending OOB Interface"),
                pendingInterface });
        }else{
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Pending OOB Interface"),
                "Not Applicable"});
        }

        // The raw active address picks the display: 0 shows "Not Applicable", -1 falls back to
        // getI2CAddress(), and any other value is shown as uppercase hex with a "0x" prefix. For
        // example, 222 gives "0xDE".
        int i2cAddress=getActiveI2CAddress();
        if(i2cAddress == 0){
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("I2C Address"),
                "Not Applicable" });
        }else if(i2cAddress == -1){
            raidObjectPropertyGroups[0].addElement(new Object[]{new ToolTipString("I2C Address"),
                "0x" + Integer.toHexString(getI2CAddress()).toUpperCase()});
        }else {
            raidObjectPropertyGroups[0].addElement(new Object[]{new ToolTipString("I2C Address"),
                "0x" + Integer.toHexString(i2cAddress).toUpperCase()});
        }
        int pendingI2cAddress=getPendingI2CAddress();
        // This compares against the raw active value, not the fallback shown above. An active -1
        // with a pending -1 counts as equal. A pending 0 or -1 always shows "Not Applicable".
        if (i2cAddress != pendingI2cAddress) { // Pending I2C Address
            if (pendingI2cAddress == 0 || pendingI2cAddress == -1) {
                raidObjectPropertyGroups[0].addElement(new Object[] {
                        new ToolTipString("Pending I2C Address"), "Not Applicable" });
            } else {
                raidObjectPropertyGroups[0].addElement(new Object[] {
                        new ToolTipString("Pending I2C Address"),
                        "0x" + Integer.toHexString(pendingI2cAddress).toUpperCase() });
            }
        }else{
            raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("Pending I2C Address"),
                    "Not Applicable" });
        }


        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("PBSI"), "##1"});
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });

        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("I2C Clock Speed"), getActiveI2CClockSpeed() });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("i2cClockStretching"),
            getOOBPropertyValueInString(getActiveI2CClockStretchingStatus()) });

        // getActiveI2CClockSpeed() must not return null, as it is dereferenced here. Only the
        // pending speed is uppercased for display.
        if (!getActiveI2CClockSpeed().equalsIgnoreCase(getPendingI2CClockSpeed())) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("i2cClockSpeedPending"),
                getPendingI2CClockSpeed().toUpperCase() });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("i2cClockSpeedPending"),
                "Not Applicable" });
        }

        // The comparison is on the string forms, so two raw values with the same text ignoring
        // case count as unchanged.
        if (!getOOBPropertyValueInString(getActiveI2CClockStretchingStatus()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingI2CClockStretchingStatus()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("pendingi2cClockStretching"),
                getOOBPropertyValueInString(getPendingI2CClockStretchingStatus()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("pendingi2cClockStretching"),
                "Not Applicable" });
        }

        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("MCTP"), "##1"});
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });

        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusDeviceType"),
            getActiveSMBUSDeviceTypeStr(getActiveSMBusDeviceType()) });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusChannel"),
            getOOBPropertyValueInString(getActiveSMBusChannel()) });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("staticEids"),
            getOOBPropertyValueInString(getActiveStaticEID()) });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("vdmNotification"),
            getOOBPropertyValueInString(getActiveVDMNotification()) });

        // Both sides go through getActiveSMBUSDeviceTypeStr, so active and pending are compared as
        // the same display text, ignoring case.
        if (!getActiveSMBUSDeviceTypeStr(getActiveSMBusDeviceType()).equalsIgnoreCase(
            getActiveSMBUSDeviceTypeStr(getPendingSMBusDeviceType()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusDeviceTypePending"),
                getActiveSMBUSDeviceTypeStr(getPendingSMBusDeviceType()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusDeviceTypePending"),
                "Not Applicable" });
        }

        if (!getOOBPropertyValueInString(getActiveSMBusChannel()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingSMBusChannel()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusChannelPending"),
                getOOBPropertyValueInString(getPendingSMBusChannel()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusChannelPending"),
                "Not Applicable" });
        }

        if (!getOOBPropertyValueInString(getActiveStaticEID()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingStaticEID()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("staticEidsPending"),
                getOOBPropertyValueInString(getPendingStaticEID()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("staticEidsPending"),
                "Not Applicable" });
        }

        if (!getOOBPropertyValueInString(getActiveVDMNotification()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingVDMNotification()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("vdmNotificationPending"),
                getOOBPropertyValueInString(getPendingVDMNotification()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("vdmNotificationPending"),
                "Not Applicable" });
        }

        // The group is attached to the set only after all rows are in place; the early returns
        // leave the set untouched.
        raidObjectPropertySets[0].addGroup(raidObjectPropertyGroups[0]);
    }

    /**
     * Method to show all sensor present in a controller
     */
    private void temperatureSensorRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {

        // A null group is logged and nothing is added.
        if(deviceGroup == null){
            LOGGER.info("deviceGroup is null");
            return;
        }
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("Temperature Sensors Information"), "" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });

        // getTemperatureSensorList() must not return null. An empty list leaves only the three
        // heading rows.
        List<TemperatureSensor> sensorList = getTemperatureSensorList();

        Iterator<TemperatureSensor> sensorItr = sensorList.iterator();

        // Each sensor adds four rows in a fixed order: ID, current value, maximum since power on,
        // and location. Both temperatures get " deg C" appended.
        while(sensorItr.hasNext()){
            TemperatureSensor sensor = sensorItr.next();
            deviceGroup.addElement(new Object[] { new ToolTipString("Sensor ID "), sensor.getSensorId() });
            deviceGroup.addElement(new Object[] { new ToolTipString("Current Value"), sensor.getCurrentValue()+" deg C" });
            deviceGroup.addElement(new Object[] { new ToolTipString("Max Value Since Powered On"), sensor.getMaxValueSincePowerOn()+" deg C" });
            deviceGroup.addElement(new Object[] { new ToolTipString("Location"), sensor.getLocation() });
        }

    }

    /**
     * Method to show encryption/MaxCrypto details
     *
     * @param deviceGroup RaidObjectPropertyGroup that holds the translated
     *        values.
     */
    private void maxCryptoDetailsRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {

        // A null group is logged and nothing is added. Otherwise the maxCrypto rows are appended
        // in a fixed order to the caller's group.
        if(deviceGroup == null){
            LOGGER.info("deviceGroup is null");
            return;
        }

        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("Controller maxCrypto Information"), "" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });

        // This row is added unconditionally whenever the method runs past the null check.
        deviceGroup.addElement(new Object[] { new ToolTipString("maxCrypto Supported"), "Yes" });

        // A toggle value other than 1 or 0 adds no status row at all.
        if (getEnryptionToggleSettingValue() == 1) {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCrypto Status"), "Enabled" });
        } else if (getEnryptionToggleSettingValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCrypto Status"), "Disabled" });
        }

        if (isEncryptionLicenseInstalled()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("License Installed"), "Installed" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("License Installed"), "Not Installed" });
        }

        if(supports(225)) {
        	if (isExpressLocalEncryptionEnabled())
        		deviceGroup.addElement(new Object[] { new ToolTipString("expressLocalEncryption"), "Configured" });
        } else {
        	deviceGroup.addElement(new Object[] { new ToolTipString("expressLocalEncryption"), "Not Configured" });
    	}

        if (supports(223)) {
            if (isEncryptionControllerPasswordConfigured())
                deviceGroup.addElement(new Object[] { new ToolTipString("controllerPassword"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("controllerPassword"), "Not Configured" });
        }

        if (isEncryptionCryptoOfficerPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Crypto Officer Password"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Crypto Officer Password"), "Not Configured" });
        }

        if (isEncryptionUserPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("User Password"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("User Password"), "Not Configured" });
        }

        // Order matters here. No crypto officer password wins first, then a toggle of 0; only
        // after those does the mixed-volumes value 1 or 0 give yes or no. Any other mixed-volumes
        // value adds no row.
        if (!isEncryptionCryptoOfficerPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("notApplicable") });
        } else if (getEnryptionToggleSettingValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("notApplicable") });
        } else if (getEncryptionMixedVolumesValue() == 1) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("yes") });
        } else if (getEncryptionMixedVolumesValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("no") });
        }

        // Mode 0 is "Local" and 1 is "Remote". For any other value, feature 276 gives "Not
        // Configured". Without 276 the value depends on the crypto officer password, and the
        // configured case adds the Integer 0 rather than a string.
        if (getEncryptionKeyManagementModeValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Local" });
        } else if (getEncryptionKeyManagementModeValue() == 1) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Remote" });
        } else if (supports(276)) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Not Configured" });
        } else {
            if (!isEncryptionCryptoOfficerPasswordConfigured()) {
                deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Not Configured" });
            } else {
                deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), Integer
                    .valueOf(0) });
            }
        }

        if (isEncryptionMasterKeyConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Master Key"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Master Key"), "Not Configured" });
        }

        if (supports(224)) {
            if (isEncryptionRemoteModeMasterKeyMismatch())
                deviceGroup.addElement(new Object[] { new ToolTipString("remoteModeMaseterKeyMisMatch"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("remoteModeMaseterKeyMisMatch"), "No" });
        }

        if (isEncryptionMasterKeyResetInProgress()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("encryptionMasterKeyResetInProgress"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("encryptionMasterKeyResetInProgress"), "No" });
        }

        // Feature 277 is checked only when a crypto officer password is configured; otherwise the
        // row is always "Not Configured".
        if (!isEncryptionCryptoOfficerPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Not Configured" });
        } else {
            if (supports(277)) {
                if (isEncryptionLocalKeyCacheEnabled()) {
                    deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Enabled" });
                } else {
                    deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Disabled" });
                }
            } else {
                deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Not Supported" });
            }
        }

        if (isEncryptionFWLockedForUpdate()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("FW Locked for Update"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("FW Locked for Update"), "No" });
        }

        if (supports(223)) {
            if (isEncryptionControllerLocked()) {
                deviceGroup.addElement(new Object[] { new ToolTipString("Controller Locked"), "Yes" });
            }

            if (isEncryptionHasSuspendedControllerPassword()) {
            	deviceGroup.addElement(new Object[] { new ToolTipString("hasSuspendedControllerPassword"), "Yes" });
            }

            if (isEncryptionLDLockedMissingControllerPwd()) {
                deviceGroup.addElement(new Object[] {
                    new ToolTipString("logicalDriveLockedForMissingControllerPassword"), "Yes" });
            }
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Controller Locked"), "No" });
            deviceGroup.addElement(new Object[] { new ToolTipString("hasSuspendedControllerPassword"), "No" });
            deviceGroup.addElement(new Object[] { new ToolTipString("logicalDriveLockedForMissingControllerPassword"), "No" });
        }

        if (isEncryptionPasswordRecoveryParametersSet()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Password Recovery Parameters Set"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Password Recovery Parameters Set"), "No" });
        }

        if (isEncryptionSSDSmartPathMixingSupported()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("SSD I/O Bypass Mixing"), "Supported" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("SSD I/O Bypass Mixing"), "Not Supported" });
        }

        if (isEncryptionSmartCacheMixingSupported()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCache Mixing"), "Supported" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCache Mixing"), "Not Supported" });
        }

        if (supports(223)) {
			if (isEncryptionSkipControllerPwdEnabled()) {
				deviceGroup.addElement(new Object[] { new ToolTipString("skipControllerPassword"), "Enabled" });
			}
		} else {
			deviceGroup.addElement(new Object[] { new ToolTipString("skipControllerPassword"), "Disabled" });
		}

        /* Add remaining unlock attempts details */
        deviceGroup.addElement(new Object[]{new ToolTipString("controllerPasswordUnlockAttemptsRemaining"),
            "" + getEncryptionControllerPasswordUnlockAttemptsRemaining()});
        // Each unlock-attempt count is concatenated onto "" so the row value is a String rather
        // than a number.
        deviceGroup.addElement(new Object[]{new ToolTipString("Crypto Account Password Unlock Attempts Remaining"),
            "" + getEncryptionCryptoPasswordUnlockAttemptsRemaining()});
        deviceGroup.addElement(new Object[]{new ToolTipString("User Account Password Unlock Attempts Remaining"),
            "" + getEncryptionUserPasswordUnlockAttemptsRemaining()});

        // Counts logical drives whose status matches either maxCrypto-off text, ignoring case.
        // Math.addExact throws ArithmeticException instead of wrapping past Integer.MAX_VALUE.
        int infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff = 0;

        // Only CcodeLogicalDrive entries are counted; any other object in the collection is
        // skipped. getSmartArrayLDStatus() must not return null, since it is dereferenced for the
        // comparison.
        for (Object object : getLogicalDriveCollection(null)) {
            if (object instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive logicalDraive = (CcodeLogicalDrive) object;

                /*
                 * If its LD status is "Encrypted Logical Device With MaxCrypto Off" OR
                 * "Encryption off on encrypted Logical Device"
                 * increment the count
                 */
                if (logicalDraive.getSmartArrayLDStatus().equalsIgnoreCase("encrypted logical device with maxcrypto off") ||
                    logicalDraive.getSmartArrayLDStatus().equalsIgnoreCase("Encryption off on encrypted logical device"))
                    infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff =
                        Math
                            .addExact(infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff,1);
            }
        }

        // Like the other counts below, the value is turned into a String before being added.
        deviceGroup.addElement(new Object[] { new ToolTipString("infoNumberOfMaxCryptoPhysicalDevices"),
            "" + getEncryptedPhysicalDriveCount() });

        deviceGroup.addElement(new Object[] { new ToolTipString("infoNumberOfMaxCryptoDataLogicalDevices"),
            "" + getEncryptedLogicalDriveCount() });

        // When the controller is locked, the count is reported as 0 and
        // getEncryptedLogicalDeviceWithoutKeyCount() is not called.
        deviceGroup.addElement(new Object[] {
                new ToolTipString("infoNumberOfMaxCryptoForeignLogicalDevicesWithoutKey"),
                "" + (isEncryptionControllerLocked() ? 0 : getEncryptedLogicalDeviceWithoutKeyCount()) });

        /*
         * Add attribute infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff
         */
        deviceGroup.addElement(new Object[] {
                new ToolTipString("infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff"),
                "" + infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff });
    }
}
