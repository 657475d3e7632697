/*
 * Builds the property rows shown for the accelerator currently selected in the tree. Each
 * getAcceleratorProp call reads the tree bean's selected node. It takes the adapter from that
 * node's ControllerHelper and appends rows in a fixed order, some of them only when the adapter
 * supports a given feature number. The list field is shared by the getter and the setter. It is
 * cleared at the start of every getter call, so the returned list only reflects the latest call.
 */
package com.bratavik.maxview.acceleratorgroup.accelerator;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Bean that builds the summary properties of the accelerator selected in the tree.
 */
public class AcceleratorSummaryBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * The getter hands this same instance to callers. A list a caller keeps is emptied and
     * refilled by the next getter call.
     */
    private List<Property> acceleratorProp = new ArrayList<>();

    /**
     * Alert codes checked for the status row; the list cannot be modified.
     */
    public static final List<Integer> acceleratorStatusAlertCode = Collections
            .unmodifiableList(Arrays
                    .asList(1200));

    /**
     * Rebuilds the whole list on every call from the node selected in the tree. If the node's
     * helper is not a ControllerHelper, the list is returned empty.
     */
    public List<Property> getAcceleratorProp() {
        // The selected node's data is cast to MaxViewNode. Data of another type throws
        // ClassCastException, which this method does not catch.
        final MaxViewNode maxViewNode = (MaxViewNode) ((EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean")).getSelectedNode().getData();

        // The helper decides everything. When it is a ControllerHelper, the whole row set is
        // built. Otherwise the list stays empty after the clear.
        final Object helperObj = maxViewNode.getHelper();
        // Clears first so repeated getter calls do not pile up rows.
        acceleratorProp.clear();
        if (helperObj instanceof ControllerHelper) {
            // A new getPropertyObject call is made for every row instead of reusing prop. Each add
            // then stores the object obtained for that row.
            final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

            final ControllerHelper controllerHelper = (ControllerHelper) helperObj;
            final CcodeAdapter adapter = controllerHelper.getAdapter();

            // Status is the first row. Its value comes from the additional status code, and it
            // then passes through getDeviceAlertDetails.
            Property prop =
                    propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);

            prop.setName(MaxviewUtil.getMsgNls().getString("status"));

         // The additional status maps 0 to Offline and 1 to OK; any other value shows "Not
         // Available".
         switch (adapter.getControllerAdditionalStatus()) {
            case 0:
               prop.setValue("Offline");
               break;
            case 1:
               prop.setValue("OK");
               break;
            default:
               prop.setValue("Not Available");
               break;
         }
            prop.setToolTip(
                    MaxviewUtil.getMsgNls().getString("acceleratorStatusTooltip").toString());
            // The row added is whatever getDeviceAlertDetails returns for this property and the
            // alert codes.
            if (acceleratorProp
                    .add(MaxviewUtil.getDeviceAlertDetails(adapter, prop,
                            acceleratorStatusAlertCode)))
                LOGGER.trace("Added the element");

            // ID row: it is always added and never reads the adapter.
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            prop.setName(MaxviewUtil.getMsgNls().getString("acceleratorID"));
            // The accelerator ID is always shown as "0".
            prop.setValue("0");
            prop.setToolTip(
                    MaxviewUtil.getMsgNls().getString("acceleratorIDTooltip").toString());
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // Serial number row. For example, "NA" and "unknown" both show "Unknown", while "AB
            // 12" is shown unchanged as "AB 12".
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            // Serial Number
            prop.setName(MaxviewUtil.getMsgNls().getString("serialNumber"));
            // Whitespace is stripped only for the test, so " NA " counts as unknown. The shown
            // value is the serial exactly as the adapter reports it.
            final String serialNumber = adapter.getSerialNumber().replaceAll("\\s+", ""); // remove
                                                                                          // all
                                                                                          // whitespace
                                                                                          // characters
            if (serialNumber == null || serialNumber.equals("") || serialNumber.equalsIgnoreCase(
                    "NA") || serialNumber.equalsIgnoreCase("UNKNOWN")) {
                prop.setValue("Unknown");
            } else {
                prop.setValue(adapter.getSerialNumber());
            }
            prop.setToolTip(
                    MaxviewUtil.getMsgNls().getString("controllerPropSerialNumberToolTip")
                            .toString());
            // The field starts as an ArrayList, whose add always returns true, so this trace is
            // logged for every row added.
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // WWN
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            // WWN row. The value is read from the adapter up to three times for the test and once
            // more for display.
            prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));
            // Null, empty or a single space shows "Unknown". Other whitespace-only values are
            // shown as they are.
            if (adapter.getControllerWWN() == null || adapter.getControllerWWN().isEmpty()
                    || adapter.getControllerWWN().equalsIgnoreCase(" ")) {
                prop.setValue("Unknown");
            } else {
                prop.setValue(adapter.getControllerWWN());
            }
            prop.setToolTip(MaxviewUtil.getMsgNls()
                    .getString("controllerPropWorldWideNameTooltip").toString());
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // Slot Number
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            // The slot label comes from JCRMUtil.nls, not from the MaxviewUtil message bundle that
            // most other rows use.
            prop.setName(JCRMUtil.nls("infoControllerSlot"));
            int physicalSlot = adapter.getPhysicalSlot();
            // Computed before the string check, so it is done even when the string form is shown.
            // Example: MAX_VALUE with a null slot string gives "255".
            if (physicalSlot == Integer.MAX_VALUE) physicalSlot = 255;
            // The adapter's slot string takes precedence. The numeric slot, with Integer.MAX_VALUE
            // shown as 255, is used only when that string is null.
            if (adapter.getPhysicalSlotInString() != null) {
                prop.setValue(adapter.getPhysicalSlotInString());
            } else {
                prop.setValue(Integer.toString(physicalSlot));
            }
            prop.setToolTip(MaxviewUtil.getMsgNls()
                    .getString("controllerPropPhysicalSlotToolTip").toString());
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // Temperature
            if (adapter.supports(136)) {
                // Unicode degree sign, appended to both the Celsius and the Fahrenheit text.
                final String degree = "\u00B0";
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
                // Worked example with CPU = {50, 60} and controller = {40, 70, 55}. Test 1 is 50
                // == 40, false. Test 2 is 50 >= 60, false. Test 3 is 50 > 40 and 50 < 55, true, so
                // "Abnormal" is shown. With CPU = {30, 60}, tests 1 to 3 fail and 30 < 40 gives
                // the normal label.
                prop.setName(MaxviewUtil.getMsgNls().getString("infoControllerTemperature"));
                // Branches are tested in order and the first true one wins, so reordering them
                // changes the label shown. If none matches, no value is set here before the row is
                // added.
                if (adapter.getCPUTemperatureInfo()[0] == adapter
                        .getControllerTemperatureInfo()[0]) {
                    // Fahrenheit uses integer math that truncates: 41 gives 41*9=369, 369/5=73,
                    // 73+32=105.
                    final Object[] tempArgs = new Object[] {(new Integer(
                            adapter.getCPUTemperatureInfo()[0])) + degree,
                            ((adapter.getCPUTemperatureInfo()[0] * 9) / 5) + 32 + degree };
                    // The localized pattern receives the Celsius and Fahrenheit strings. The label
                    // in brackets is appended after formatting, and except for "normal" it is
                    // fixed English text.
                    prop.setValue(
                            JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs)
                                    + " (Max continues)");

                } else if (adapter.getCPUTemperatureInfo()[0] >= adapter
                        .getCPUTemperatureInfo()[1]
                        && adapter.getCPUTemperatureInfo()[0] < adapter
                                .getControllerTemperatureInfo()[1]) {
                    // Same Celsius and Fahrenheit arguments as in every other branch. Only the
                    // bracketed label differs.
                    final Object[] tempArgs = new Object[] {(new Integer(
                            adapter.getCPUTemperatureInfo()[0])) + degree,
                            ((adapter.getCPUTemperatureInfo()[0] * 9) / 5) + 32 + degree };
                    prop.setValue(
                            JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " ("
                                    + "Cautious" + ")");
                } else if (adapter.getCPUTemperatureInfo()[0] > adapter
                        .getControllerTemperatureInfo()[0]
                        && adapter.getCPUTemperatureInfo()[0] < adapter
                                .getControllerTemperatureInfo()[2]) {
                    // Reached only when the CPU value lies strictly between controller[0] and
                    // controller[2].
                    final Object[] tempArgs = new Object[] {(new Integer(
                            adapter.getCPUTemperatureInfo()[0])) + degree,
                            ((adapter.getCPUTemperatureInfo()[0] * 9) / 5) + 32 + degree };
                    prop.setValue(
                            JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " ("
                                    + "Abnormal" + ")");
                } else if (adapter.getCPUTemperatureInfo()[0] < adapter
                        .getControllerTemperatureInfo()[0]) {
                    // Any reading below controller[0] lands here, as long as none of the earlier
                    // branches matched.
                    final Object[] tempArgs = new Object[] {(new Integer(
                            adapter.getCPUTemperatureInfo()[0])) + degree,
                            ((adapter.getCPUTemperatureInfo()[0] * 9) / 5) + 32 + degree };
                    prop.setValue(
                            JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " ("
                                    + MaxviewUtil.getMsgNls().getString("normal") + ")");

                }

                else if (adapter.getCPUTemperatureInfo()[0] >= adapter
                        .getControllerTemperatureInfo()[1]) {
                    // Example: CPU = {75, 80} and controller = {40, 70, 55}. Tests 2 to 4 fail,
                    // and 75 >= 70 selects "Dead".
                    final Object[] tempArgs = new Object[] {(new Integer(
                            adapter.getCPUTemperatureInfo()[0])) + degree,
                            ((adapter.getCPUTemperatureInfo()[0] * 9) / 5) + 32 + degree };
                    prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs)
                            + " (" + "Dead" + ")");
                } else if (adapter.getCPUTemperatureInfo()[0] > adapter
                        .getControllerTemperatureInfo()[2]
                        && adapter.getCPUTemperatureInfo()[0] < adapter
                                .getCPUTemperatureInfo()[1]) {
                    // Example: CPU = {60, 65} and controller = {40, 70, 55}. Every earlier test
                    // fails, then 60 > 55 and 60 < 65 selects "Warning".
                    final Object[] tempArgs = new Object[] {(new Integer(
                            adapter.getCPUTemperatureInfo()[0])) + degree,
                            ((adapter.getCPUTemperatureInfo()[0] * 9) / 5) + 32 + degree };
                    prop.setValue(
                            JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " ("
                                    + "Warning" + ")");
                }
                prop.setToolTip(MaxviewUtil.getMsgNls()
                        .getString("controllerPropControllerTemperatureToolTip").toString());
                // The temperature row exists only for adapters that support feature 136. Otherwise
                // the list moves straight to power.
                if (acceleratorProp.add(prop))
                    LOGGER.trace("Added the element");
            }
            // Power Consumption
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            prop.setName(MaxviewUtil.getMsgNls().getString("powerConsumption"));
            // Zero power is shown as "Not Available"; any other value is shown in milliWatts.
            if (adapter.getPowerConsumption() == 0) {
                // Example: a value of 12000 shows "12000 milliWatts". A value of 0 shows this text
                // instead.
                prop.setValue("Not Available");
            } else {
                prop.setValue(
                        String.valueOf(adapter.getPowerConsumption()) + " milliWatts");
            }
            // The tooltip reuses the row's name key, so it repeats the label.
            prop.setToolTip(
                    MaxviewUtil.getMsgNls().getString("powerConsumption"));
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // PCI Data Rate
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);

            // Data rate row. The bus type string is read again for each comparison and for
            // display.
            prop.setName(MaxviewUtil.getMsgNls().getString("negotiatedPCIeDataRate"));

            // Only PCIe gets the detailed form. A version of 3 prints as "3.0", giving something
            // like "<bus type> 3.0 x8 (... MB/s)".
            if (adapter.getDisplayPCIBusType()
                    .equalsIgnoreCase(JCRMUtil.nls("infoControllerHostBusTypePCIE"))) {
                // The PCIe test compares against the localized PCIe label ignoring case. The
                // detailed form is used only when the adapter's bus type matches that label. Width
                // and speed are printed raw, for example " x8 (7880 MB/s)".
                prop.setValue(adapter.getDisplayPCIBusType() + " "
                        + (new Double(adapter.getHostBusTypeVersion())).toString() + " x"
                        + adapter.getPCIBusWidth() + " ("
                        + Integer.toString(adapter.getPCIBusSpeed()) + " MB/s)");
            } else if (adapter
                    .getDisplayPCIBusType()
                    .equalsIgnoreCase("Unknown")) {
                // Matched against the literal "Unknown", not a localized string.
                prop.setValue("Not Available");
            } else {
                // Any other bus type is shown as reported, without version, width or speed.
                prop.setValue(adapter.getDisplayPCIBusType());
            }
            prop.setToolTip(
                    MaxviewUtil.getMsgNls().getString("negotiatedPCIeDataRateTooltip")
                            .toString());
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // PCI Address
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            // Counts ':' and '.' separators. "0000:3b:00.0" has three, so the domain form of the
            // name is used; "3b:00.0" has two.
            int counter = 0;
            // Math.addExact throws ArithmeticException on long overflow, and that exception is not
            // caught here.
            long count = 0;
            char[] ipChar = adapter.getPciAddress().toCharArray();
            while (counter < ipChar.length) {
                if (ipChar[counter] == ':')
                    count = Math.addExact(count, 1);
                else if (ipChar[counter] == '.')
                    count = Math.addExact(count, 1);
                counter++;
            }
            // Only exactly three separators give the domain label. Two, four or any other count
            // falls back to the Bus:Device.Function label.
            if(count == 3)
                prop.setName("PCI Address (Domain:Bus:Device.Function)");
            else
                prop.setName("PCI Address (Bus:Device.Function)");
            // The address is shown unchanged. The separator count only chooses the label.
            prop.setValue(adapter.getPciAddress());
            prop.setToolTip(MaxviewUtil.getMsgNls()
                    .getString("controllerPropertiesInfoPCIAddressToolTip").toString());
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // NUMA node
            if (adapter.supports(329)
                    && adapter.supports(330)) {
                // Added only when the adapter supports both feature 329 and feature 330.
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
                prop.setName("NUMA Node");
                final int numaNode = adapter.getNumaNode();
                // -1 and 65535 both mean no NUMA node. For example, 0 shows "0" and 65535 shows
                // "Not Available".
                if (numaNode != -1 && numaNode != 65535) {
                    prop.setValue(String.valueOf(numaNode));
                } else {
                    prop.setValue("Not Available");
                }
                prop.setToolTip(
                        MaxviewUtil.getMsgNls().getString("acceleratorNUMANodeTooltip"));
                if (acceleratorProp.add(prop))
                    LOGGER.trace("Added the element");
            }
            //NAND Flash Type
            if(adapter.supports(290)){
                // NAND row for adapters that support feature 290. The value is shown exactly as
                // the adapter returns it, with no "Unknown" substitution.
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
                prop.setName(MaxviewUtil.getMsgNls().getString("nandFlashType"));
                prop.setValue(adapter.getNANDFlashType());
                prop.setToolTip(MaxviewUtil.getMsgNls()
                    .getString("controllerNANDFlashTypeToolTip").toString());
                if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");
            }
            // NOR Flash Type
            if(adapter.supports(291)){
                // NOR row for feature 291. The tooltip key used is the SPI flash one.
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
                prop.setName(MaxviewUtil.getMsgNls().getString("norFlashType"));
                prop.setValue(adapter.getNORFlashType());
                prop.setToolTip(MaxviewUtil.getMsgNls()
                    .getString("controllerSPIFlashTypeToolTip").toString());
                if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");
            }

            // Firmware Version
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            // Firmware and hardware revision rows are always added once the helper check passes,
            // whatever the features.
            prop.setName(MaxviewUtil.getMsgNls().getString("firmwareVersion"));
            prop.setValue(adapter.getDisplayFirmwareVersion());
            prop.setToolTip(
                    MaxviewUtil.getMsgNls().getString("controllerPropFirmWareToolTip")
                            .toString());
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");

            // Hardware Revision
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            // Unlike the minor revision below, this row is added even when the adapter's value is
            // null.
            prop.setName(MaxviewUtil.getMsgNls().getString("hardwareRevision"));
            prop.setValue(adapter.getHardwareRevision());
            prop.setToolTip(MaxviewUtil.getMsgNls()
                    .getString("controllerSummayHardwareRevisionToolTip").toString());
            if (acceleratorProp.add(prop))
                LOGGER.trace("Added the element");
            
            // The minor revision row is added only when the adapter reports one.
            if (adapter.getHardwareMinorRevision() != null) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
                //Hardware minor version.
                prop.setName(MaxviewUtil.getMsgNls().getString("hardwareMinorRevision"));
                prop.setValue(adapter.getHardwareMinorRevision());
                prop.setToolTip(MaxviewUtil.getMsgNls()
                        .getString("controllerSummayHardwareMinorRevisionToolTip").toString());
                if (acceleratorProp.add(prop))
                    LOGGER.trace("Added the element");
            }

            // CPLD Version
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.ACCELERATOR);
            // CPLD version is the last row, and the loaded version is shown as reported.
            prop.setName(MaxviewUtil.getMsgNls().getString("cpldVersionLoaded"));
            prop.setValue(adapter.getCpldVersionLoaded());
            prop.setToolTip(MaxviewUtil.getMsgNls()
                            .getString("cpldVersionLoadedTooltip").toString());
             if (acceleratorProp.add(prop))
                    LOGGER.trace("Added the element");
        }
        // Returns the same list instance, which the next call clears and refills.
        return acceleratorProp;
    }

    /**
     * It used to set accelerator properties.
     *
     * @param acceleratorProp It holds accelerator properties data.
     */
    public void setAcceleratorProp(List<Property> acceleratorProp) {
        // Null is only traced, not rejected.
        if (acceleratorProp == null) {
            LOGGER.trace("acceleratorProp is null");
        }
        // Stores the given list, including null. The next getter call clears and refills it.
        this.acceleratorProp = acceleratorProp;
    }
}
