package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the property rows shown for one controller from its adapter, split into highlight,
 * version, device and SED encryption lists. Each init method appends to its list, so calling it
 * twice duplicates the rows.
 */
public class ControllerHelper extends BasicHelper implements IHelper {
    /**
     * Read-only list passed with the status row to getDeviceAlertDetails; adding to it at runtime
     * throws UnsupportedOperationException.
     */
    public static final List<Integer> statusAlertCode = Collections.unmodifiableList(
            Arrays.asList(
                    283,
                    285,
                    290,
                    720,
                    721,
                    722,
                    723,
                    724,
                    725,
                    726,
                    727,
                    728,
                    729,
                    731,
                    851,
                    858,
                    859,
                    860,
                    861,
                    862,
                    863,
                    975,
                    979));

    /**
     * Read-only list passed with the mode row to getDeviceAlertDetails.
     */
    public static final List<Integer> modeAlertCode = Collections.unmodifiableList(
            Arrays.asList(
                    964,
                    965));


    /**
     * Stays null until assigned; every init method dereferences it, so it must be set before any
     * of them runs.
     */
    private CcodeAdapter adapter = null;
    private List<Property> ctlrdeviceProps = new ArrayList<Property>();
    private List<Property> ctlrversions = new ArrayList<Property>();
    private List<Property> ctlrhighProp = new ArrayList<Property>();
    /**
     * Scratch reference reused by every row; it is reassigned before each row is filled, so its
     * value after an init call is only the last row added.
     */
    private Property prop;
    private String controllerModeStr;
    private List<Property> sedEncryptionProps = new ArrayList<Property>();

    /**
     * Always appends eight rows in the same order. Both password branches add the same two row
     * names, so the list length does not depend on the password state.
     */
    private void initSEDEncryptionProps() {
        PropertyObjectFactory propObjFactory = PropertyObjectFactory.INSTANCE;
        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("sedEncryption"));
        if (adapter.isControllerSEDEncryption()) {
            prop.setValue("Enabled");
        } else {
            prop.setValue("Disabled");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedManagementTooltip"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("keyMode"));
        // A reported 255 is shown as Not Applicable; any other value outside 0 to 2 is shown as
        // Unknown.
        switch (adapter.getControllerSEDEncryptionMode()) {
            case 0:
                prop.setValue("None");
                break;
            case 1:
                prop.setValue("Local");
                break;
            case 2:
                prop.setValue("Remote");
                break;
            case 255:
                prop.setValue("Not Applicable");
                break;
            default:
                prop.setValue("Unknown");
                break;
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedKeyManagementMode"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("status"));
        // The encryption status is read only when encryption is enabled; otherwise the row shows
        // Not Applicable.
        if (adapter.isControllerSEDEncryption()) {
            prop.setValue(adapter.getControllerSEDEncryptionStatus());
        } else {
            prop.setValue("Not Applicable");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedKeyManagementMode"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("operationalStatus"));
        // A reported 255 is shown as Not Applicable; any other value outside 0 to 4 is shown as
        // Unknown.
        switch (adapter.getControllerSEDEncryptionOperationalStatus()) {
            case 0:
                prop.setValue("Unlock Import in Progress");
                break;
            case 1:
                prop.setValue("Rekey in Progress");
                break;
            case 2:
                prop.setValue("Securing Logival Device in Progress");
                break;
            case 3:
                prop.setValue("Taking Ownership in Progress");
                break;
            case 4:
                prop.setValue("Revert SED Disablement in Progress");
                break;
            case 255:
                prop.setValue("Not Applicable");
                break;
            default:
                prop.setValue("Unknown");
                break;
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedKeyManagementMode"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("masterKeyIdentifier"));
        prop.setValue(adapter.getControllerSEDEncryptionMasterKeyIdentifier());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedMasterKeyIdentifierLabelTooltip"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("controllerPassword"));
        if (adapter.isControllerPasswordStatusSEDEncryption()) {
            prop.setValue("Configured");
        } else {
            prop.setValue("Not Configured");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordStatusTooltip"));
        sedEncryptionProps.add(prop);

        // Attempts and timer are read from the adapter only when a controller password is
        // configured.
        if (adapter.isControllerPasswordStatusSEDEncryption()) {
            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsLeft"));
            int attemptsLeftVal = adapter.getControllerPasswordAttemptsLeftSEDEncryption();
            // Zero is a real count and is shown as "0"; only negative values become Not
            // Applicable.
            if (attemptsLeftVal >= 0) {
                prop.setValue(attemptsLeftVal + "");
            } else {
                prop.setValue("Not Applicable");
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsRemainingTooltip"));
            sedEncryptionProps.add(prop);

            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimer"));
            // The timer is shown in seconds as reported, e.g. 30 gives "30 sec".
            prop.setValue(adapter.getControllerPasswordCountDownTimerSEDEncryption() + " sec");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimerTooltip"));
            sedEncryptionProps.add(prop);
        } else {
            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsLeft"));
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsRemainingTooltip"));
            sedEncryptionProps.add(prop);

            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimer"));
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimerTooltip"));
            sedEncryptionProps.add(prop);
        }
    }


    /**
     * Blanks several inherited setting strings, some to "" and some to a single space, then adds
     * rows. The physical slot goes to ctlrdeviceProps; every other row goes to ctlrversions.
     */
    private void initSoftwareRaidControllerDeviceProps() {
        this.setExpandPriorityStr("");
        this.setStatsStr("");
        this.setDegradedPerformanceOptimizationStr("");
        this.setQueueDepthStr("");
        this.setWriteCachePolicyForUnconfiguredDrives("");
        this.setWriteCachePolicyForHBADrives(" ");
        this.setNoBatteryWriteCacheStr(" ");

        PropertyObjectFactory propObjFactory = PropertyObjectFactory.INSTANCE;
        // Add the versions properties of the controller
        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("driverVersion"));
        prop.setValue(adapter.getDisplayDriverVersion());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDriverVersionToolTip")
                .toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("driverName"));
        prop.setValue(adapter.getDriverName());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString(
                "controllerPropertiesInfoDriverNameToolTip").toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("physicalSlot"));
        int phySlotVal = adapter.getPhysicalSlot();
        // Integer.MAX_VALUE from the adapter is displayed as 255.
        if (phySlotVal == Integer.MAX_VALUE) {
            phySlotVal = 255;
        }
        prop.setValue(Integer.toString(phySlotVal));
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalSlotToolTip")
                .toString());
        ctlrdeviceProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("hostBusType"));
        // Only the PCIe bus type gets the version appended, and it is formatted as a Double, so a
        // version of 3 is shown as "3.0" after the bus type label.
        if (adapter.getDisplayPCIBusType().equalsIgnoreCase(JCRMUtil.nls("infoControllerHostBusTypePCIE")) == true) {
            prop.setValue(adapter.getDisplayPCIBusType() + " " + new Double(adapter.getHostBusTypeVersion()));
        } else {
            prop.setValue(adapter.getDisplayPCIBusType());
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeTypeToolTip")
                .toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        // Three colons in the PCI address mean it includes the domain
        long colonsCount = 0;
        // For example, "0000:03:00.0" has three colons and gets the with-domain label, while
        // "03:00.0" has two and gets the without-domain label.
        for (char chTemp : adapter.getPciAddress().toCharArray()) {
            if (chTemp == ':') {
                colonsCount++;
            }
        }
        if (colonsCount == 3) {
            prop.setName(MaxviewUtil.getMsgNls().getString(
                    "pciAddressWithDomain"));
        } else {
            prop.setName(MaxviewUtil.getMsgNls().getString(
                    "pciAddressWithoutDomain"));
        }
        prop.setValue(adapter.getPciAddress());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString(
                "controllerPropertiesInfoPCIAddressToolTip").toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("ncq"));
        if (adapter.isSataNCQSupported()) {
            prop.setValue("Supported");
        } else {
            prop.setValue("Not Supported");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerNCQToolTip")
                .toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("numberOfPorts"));
        // External ports are tested first, so a controller reporting zero internal and zero
        // external ports shows "N Internal Only". The single-type cases use getNumberOfPorts
        // rather than the internal or external count.
        if (adapter.getNumberOfExternalPorts() == 0) {
            prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " Internal Only");
        } else if (adapter.getNumberOfInternalPorts() == 0) {
            prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " External Only");
        } else {
            prop.setValue(Integer.toString(adapter.getNumberOfInternalPorts()) + " Internal and "
                    + Integer.toString(adapter.getNumberOfExternalPorts()) + " External");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoNumberOfPortsToolTip").toString());
        ctlrversions.add(prop);
    }

    /**
     * Adds model, status, WWN, firmware, hardware revision and mode rows to ctlrhighProp in that
     * order.
     */
    private void initSoftwareRaidControllerHighlightsProps() {
        PropertyObjectFactory propObjFactory = PropertyObjectFactory.INSTANCE;
        // Add Controller model, status, WWN, firmware version, hardware revision and mode
        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("model"));
        if (adapter.getAdapterTypeName() == null || adapter.getAdapterTypeName().isEmpty()
                || adapter.getAdapterTypeName().equalsIgnoreCase(" ")) {
            // A missing or blank adapter type name is reported as an unknown model
            prop.setValue("Unknown");
        } else if (adapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
            // A type name that contains the localized driver-update text is replaced rather than
            // shown as is.
            prop.setValue("Not Available");
        } else {
            prop.setValue(adapter.getAdapterTypeName());
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModelToolTip")
                .toString());
        ctlrhighProp.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("status"));
        // The first matching condition decides the reported status
        if (adapter.getStatus() == 1) {
            prop.setValue("Not responding");
        } else if (adapter.getStatus() == 8) {
            prop.setValue("Driver update required");
        } else if (adapter.supports(199)
                && adapter.hasEnabled(199) &&
                adapter.getPreserveCacheState() == 1) {
            // Reached only when the status is neither 1 nor 8. A status of 14 with preserved cache
            // therefore reports Cache Preserved, not Not Ok.
            prop.setValue("Cache Preserved");
        } else if (adapter.getStatus() == 14) {
            prop.setValue("Not Ok");
        } else {
            prop.setValue("Optimal");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
        // The list receives whatever getDeviceAlertDetails returns for this row, together with the
        // status alert codes.
        ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop,
                statusAlertCode));

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));
        // The null test comes first so the isEmpty and equalsIgnoreCase calls never run on null.
        // An empty or single-space WWN is also shown as Unknown.
        if (adapter.getControllerWWN() != null && !adapter.getControllerWWN().isEmpty() && !adapter.getControllerWWN().equalsIgnoreCase(" ")) {
            prop.setValue(adapter.getControllerWWN());
        } else {
            prop.setValue("Unknown");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropWorldWideNameTooltip").toString());
        ctlrhighProp.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("firmwareVersion"));
        prop.setValue(adapter.getDisplayFirmwareVersion());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropFirmWareToolTip").toString());
        ctlrhighProp.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("hardwareRevision"));
        prop.setValue(adapter.getHardwareRevision());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayHardwareRevisionToolTip").toString());
        ctlrhighProp.add(prop);


        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("mode"));
        // Every branch also stores the mode text in controllerModeStr. Values outside 0 to 5 fall
        // to Not Applicable.
        int controllerFPGAmode = adapter.getFuncMode();
        switch (controllerFPGAmode) {
            case 0:
                controllerModeStr = "RAID (Expose RAW)";
                prop.setValue(controllerModeStr);
                break;

            case 1:
                controllerModeStr = "Auto volume";
                prop.setValue(controllerModeStr);
                break;

            case 2:
                controllerModeStr = "HBA";
                prop.setValue(controllerModeStr);
                break;

            case 3:
                // The label for mode 3 depends on feature 203: "RAID" when it is supported, "RAID
                // (Hide RAW)" otherwise.
                if (adapter.supports(203)) {
                    controllerModeStr = "RAID";
                } else {
                    controllerModeStr = "RAID (Hide RAW)";
                }
                prop.setValue(controllerModeStr);
                break;

            case 4:
                controllerModeStr = "Simple Volume";
                prop.setValue(controllerModeStr);
                break;

            case 5:
                controllerModeStr = "Mixed";
                prop.setValue(controllerModeStr);
                break;

            default:
                controllerModeStr = "Not Applicable";
                prop.setValue(controllerModeStr);
                break;
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModeToolTip").toString());

        // As with the status row, the mode row goes through getDeviceAlertDetails, here with the
        // mode alert codes.
        ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop,
                modeAlertCode));
    }

}
