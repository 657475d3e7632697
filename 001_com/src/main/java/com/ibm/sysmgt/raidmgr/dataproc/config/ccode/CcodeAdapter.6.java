package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.Collection;

public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private String serialNumber;
    private volatile int cpuTemperature;
    private volatile int cpuTempThresholdHi;

    /**
     * Adds the performance rows, which depend on whether any logical drive exists and on the
     * controller mode. Funct mode 2 is the mode this class labels "HBA", so mode-specific rows are
     * skipped there. A null group is logged and ignored.
     */
    private void performanceTabRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        // return if the parameter is null
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        /* the following performance methods attributes are not applicable for HBA mode */
        if (getLogicalDriveCount() == 0) {
            /*
             * no logical Device exists.
             */
            /* ===== QUEUE DEPTH ===== */
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("queueDepthStatus"),
                    JCRMUtil.nls("notApplicable")});

            // Mode 2 is shown as "HBA" in controllerModeRaidObjectPropertySet. In that mode the
            // delay, elevator sort and degraded-optimization rows are left out entirely rather
            // than shown as not applicable.
            if (getFuncMode() != 2) {
                /* ===== MONITOR AND PERFORMANCE DELAY ===== */
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("monitorandPerformanceDelayStatus"),
                        JCRMUtil.nls("notApplicable")});

                /* ==== ELEVATOR SORT ====*/
                if (!supports(259)) {
                    // With feature 333 the row reads the localized not-applicable text. Without it
                    // the row uses the fixed, unlocalized "Not Supported" text, matching the
                    // branch for drives that exist.
                    if (supports(333)) {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                JCRMUtil.nls("notApplicable")});
                    } else {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                "Not Supported"});
                    }
                }

                /* ==== DEGRADED PERFORMANCE OPTIMIZATION ====*/
                if (supports(294)) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("degradedPerformanceOptimazationStatus"),
                            JCRMUtil.nls("notApplicable")});
                }
            }
        } else {
            /*
             * at least one logical device exists
             */
            /* ====== QUEUE DEPTH ==== */
            if (supports(295)) {
                // Queue depth 0 means "Automatic" and -1 means "Unknown". Any other value is shown
                // as the raw number, boxed as an Integer.
                if (getQueueDepth() == 0) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("queueDepthStatus"),
                            "Automatic"});
                } else if (getQueueDepth() == -1) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("queueDepthStatus"),
                            "Unknown"});
                } else {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("queueDepthStatus"),
                            getQueueDepth()});
                }
            }

            /* ===== MONITOR AND PERFORMANCE DELAY ===== */
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("monitorandPerformanceDelayStatus"),
                    getMonitorAndPerformanceDelay() + "minutes"});

            /* ==== ELEVATOR SORT ====*/
            if (!supports(259)) {
                if (supports(333)) {
                    if (getElevatorSort() == true) {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                JCRMUtil.nls("enabled")});
                    } else {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                JCRMUtil.nls("disabled")});
                    }
                } else {

                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("elevatorSortStatus"),
                            "Not Supported"});
                }
            }
            /* ==== DEGRADED PERFORMANCE OPTIMIZATION ====*/
            if (supports(294)) {
                if (getDegradedPerformanceOptimization()) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("degradedPerformanceOptimazationStatus"),
                            JCRMUtil.nls("enabled")});
                } else {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("degradedPerformanceOptimazationStatus"),
                            JCRMUtil.nls("disabled")});
                }
            }
        }

        // Both the latency row and the post prompt timeout row need feature 292. The timeout row
        // also needs feature 259 to be absent.
        if (supports(292)) {
            /* ===== LATENCY STATUS ===== */
            String latencyStatusString;
            // Values 0 to 5 map to labels; anything else shows "Unknown". Levels 4 and 5 use fixed
            // English text with a number in parentheses.
            switch (getLatency()) {
                case 0:
                    latencyStatusString = JCRMUtil.nls("disabled");
                    break;
                case 1:
                    latencyStatusString = JCRMUtil.nls("infoControllerLow");
                    break;
                case 2:
                    latencyStatusString = JCRMUtil.nls("infoControllerMedium");
                    break;
                case 3:
                    latencyStatusString = JCRMUtil.nls("infoControllerHigh");
                    break;
                case 4:
                    latencyStatusString = "Aggressive level-1" + " (" + "30" + ")";
                    break;
                case 5:
                    latencyStatusString = "Aggressive level-2" + " (" + "10" + ")";
                    break;
                default:
                    latencyStatusString = "Unknown";
                    break;
            }

            // This replaces whatever the switch chose, so with no logical drives every latency
            // value reads "Not Applicable".
            if (getLogicalDriveCount() == 0) {
                latencyStatusString = "Not Applicable";
            }

            // The latency row is hidden in mode 2 even though the value was computed above.
            if (getFuncMode() != 2) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("latencyStatus"), latencyStatusString});
            }

            // The timeout value is shown with a " seconds" suffix, for example 15 becomes "15
            // seconds".
            if (!supports(259)) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Post Prompt Timeout"),
                        getPostPromptTimeout() + " seconds"});
            }
        }
    }

    /**
     * Constructs a failed drive status for the controller.
     *
     * @param deviceGroup The <code>RaidObjectPropertyGroup</code> to be added to.
     */
    private void controllerFailedDriveRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        // Counts the drives in state 8 and adds that count under the defunct drive label. The
        // count is 0 when no drive matches.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};
        int defunctCount = 0;

        Collection pdCollection
                = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

        // Only CcodeHardDrive entries are counted; any other object in the collection is skipped.
        for (final Object object : pdCollection) {
            if (!(object instanceof CcodeHardDrive)) {
                continue;
            }
            final CcodeHardDrive eachHardDrive = (CcodeHardDrive) object;
            if (eachHardDrive.getState() == 8) {
                // addExact throws ArithmeticException instead of wrapping if the count passes
                // Integer.MAX_VALUE.
                defunctCount = Math.addExact(defunctCount, 1);
            }

        }


        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoDefunctDiskDriveCount"),
                defunctCount}
        );

    }

    /**
     * Constructs Host Bus and Port information for the controller.
     *
     * @param deviceGroup The <code>RaidObjectPropertyGroup</code> to be added to.
     */
    private void controllerHostBusAndPortRaidObjectPropertySet(
            RaidObjectPropertyGroup deviceGroup) {
        // Adds PCIe, phy rate, bus address and port count rows. Which rows appear depends on
        // features 307, 203 and 303.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        if (supports(307)) {
            // The maximum rate rows appear only when at least one port of that kind exists.
            if (Integer.valueOf(getNumberOfInternalPorts()) > 0) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Maximum Internal Port PCIe Date Rate"),
                        MaxviewUtil.getPCIeDataRateInString(getDefaultInternalPortPCIeRateLimit(),
                                (CcodeAdapter) getAdapter())}
                );
            }
        }

        if (supports(307)) {
            if (Integer.valueOf(getNumberOfExternalPorts()) > 0) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Maximum External Port PCIe Date Rate"),
                        MaxviewUtil.getPCIeDataRateInString(getDefaultExternalPortPCIeRateLimit(),
                                (CcodeAdapter) getAdapter())}
                );
            }
        }

        if (supports(203)) {
            // The version is cast to double so that 3 prints as "3.0". Width and speed follow as "
            // x8 (7880 MB/s)".
            final String negotiatedPCIeDataRate = getDisplayPCIBusType() + " "
                    + (double) getHostBusTypeVersion() + " x" + getPCIBusWidth() + " ("
                    + Integer.toString(getPCIBusSpeed()) + " MB/s)";

            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Negotiated PCIe Data Rate"), negotiatedPCIeDataRate}
            );
        } else {
            // Without feature 203, the bus type, speed and width are shown as three separate rows
            // instead of one combined string.
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Host bus type"), getDisplayPCIBusType()}
            );
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Host bus speed"), getPCIBusSpeed() + " MBps"}
            );
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Host bus link width"),
                    getPCIBusWidth() + " bit(s)/link(s)"}
            );
        }

        if (supports(303)) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Maximum Phy Link Rate"),
                    MaxviewUtil.getPhyLinkRateInString(getDefaultMaximumPhylinkRate())}
            );

        }

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoControllerHostBusAddress"), getPciAddress()}
        );

        // The two counts are added as ints before boxing, so 4 internal and 4 external ports show
        // as 8, not "44".
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoControllerNumberofPorts"),
                getNumberOfExternalPorts() + getNumberOfInternalPorts()}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Internal Port Count"),
                getNumberOfInternalPorts()}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("External Port Count"),
                getNumberOfExternalPorts()}
        );
    }

    /**
     * Constructs Temperature Information for the controller.
     *
     * @param deviceGroup The <code>RaidObjectPropertyGroup</code> to add to.
     */
    private void controllerTemperatureRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        // Adds one temperature row, and only when feature 136 is supported.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        int statusFlag = 1;

        // Returns before anything is added, so the group gets no temperature row at all.
        if (supports(136) == false) {
            return;
        }

        // The threshold is inclusive: a temperature equal to the high threshold already counts as
        // abnormal.
        if (cpuTemperature >= cpuTempThresholdHi) {
            statusFlag = 3;
        } else {
            statusFlag = 1;
        }

        StringBuilder temperatureStringBuilder = new StringBuilder();

        temperatureStringBuilder.append(cpuTemperature);
        temperatureStringBuilder.append(" ");

        // Append Celsius temperature
        temperatureStringBuilder.append("C");
        temperatureStringBuilder.append("/");

        // Convert Celsius to Fahrenheit and append the value to the string builder
        temperatureStringBuilder.append(Math.addExact((9 * cpuTemperature / 5), 32));
        temperatureStringBuilder.append(" ");

        // Append Fahrenheit temperature
        temperatureStringBuilder.append("F");
        temperatureStringBuilder.append(" ");

        temperatureStringBuilder.append("(");
        // Only flag 1 reads as normal; the value 3 set above selects the abnormal text.
        temperatureStringBuilder.append(statusFlag == 1 ? JCRMUtil.nls("infoTempNormal")
                : JCRMUtil.nls("infoTempAbnormal"));
        temperatureStringBuilder.append(")");

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoEnclosureTemperature"),
                temperatureStringBuilder.toString()}
        );
    }

    /**
     * Adds the channel, model, PCI ID, serial number, WWN and slot rows. Everything after the
     * model row is skipped when feature 259 is supported.
     */
    private void controllerInformationRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};
        String serialNumber;
        String worldWideNumber;

        int iType = getInterfaceType();
        // An interface type below 1 is only logged, and no channel row is added.
        if (iType >= 1) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Channel description"),
                    ChannelBase.getDisplayType(iType)}
            );
        } else {
            LOGGER.error("The Interface Type values in Channel description are Not Available. "
                    + "Current value of Interface Type is " + iType);
        }

        /* Controller Model name */
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Controller Model"),
                getAdapterTypeName()}
        );

        if (!supports(259)) {
            if (supports(203)) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Vendor ID"),
                        String.format("0x%04X", getSystemVendorID())});
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Device ID"),
                        String.format("0x%04X", getSystemDeviceID())});
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Subsystem Vendor ID"),
                        String.format("0x%04X", getSubSystemVendorID())});
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Subsystem Device ID"),
                        String.format("0x%04X", getSubSystemDeviceID())});
            }
            // This local variable shadows the serialNumber field, so the field is neither read nor
            // changed here.
            if ((serialNumber = getSerialNumber()) == null || serialNumber.isEmpty()
                    || serialNumber.equals("NA")
                    || serialNumber.equals("UNKNOWN")) {
                serialNumber = "Unknown";
            }

            // The check uses the raw getter value, not the substituted text, so an empty serial
            // number leaves out the row.
            if (!getSerialNumber().equals("")) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("infoSerialNumber"),
                        serialNumber}
                );
            }

            if ((worldWideNumber = getControllerWWN()) == null || worldWideNumber.isEmpty()) {
                worldWideNumber = "Unknown";
            }

            // As with the serial number, the row depends on the raw WWN being non-empty.
            if (!getControllerWWN().equals("")) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Controller World Wide Name"),
                        worldWideNumber}
                );
            }

            // Slot values of 4095 and above are not shown.
            if (getPhysicalSlot() < 4095) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("infoControllerSlot"),
                        getPhysicalSlot()}
                );
            }
        }
    }


    /**
     * Adds the controller mode row. A mode outside 0 to 5 shows an empty string.
     */
    private void controllerModeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};
        String functionalModeStr = "";

        switch (getFuncMode()) {
            case 3:
                functionalModeStr = "RAID (Hide RAW)";
                break;
            case 2:
                functionalModeStr = "HBA";
                break;
            case 5:
                functionalModeStr = "Mixed";
                break;
            case 1:
                functionalModeStr = "Auto volume";
                break;
            case 0:
                functionalModeStr = "RAID (Expose RAW)";
                break;
            case 4:
                functionalModeStr = "Simple Volume";
                break;
            default:
                break;
        }

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Controller Mode"),
                functionalModeStr}
        );
    }

    /**
     * Adds a titled version block framed by two separator rows. All three rows carry "##1" as
     * their value.
     */
    private void versionInfoRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        /* Labels for version section */
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("-------------------------------------------------------------------"),
                "##1"}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Controller Version Information"),
                "##1"}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("-------------------------------------------------------------------"),
                "##1"}
        );

        /* Values for version section */
        int statusFlag = 1;
        // A version-matching value of 1 sets flag 3. This flag is shared by the firmware and
        // driver rows.
        if (getVersionMatching() == 1) {
            statusFlag = 3;
        } else {
            statusFlag = 1;
        }

        if (!supports(259)) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("infoControllerFirmware"),
                    new StatusString(getDisplayFirmwareVersion(), statusFlag)}
            );
        }

        // The driver row is added even when feature 259 is supported, unlike the firmware and
        // hardware rows.
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Driver"),
                new StatusString(getDisplayDriverVersion(), statusFlag)}
        );

        if (!supports(259)) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Hardware Revision"),
                    getHardwareRevision()}
            );

            // Unlike the other labels, this one is localized before it is wrapped.
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString(JCRMUtil.nls("hardwareMinorRevision")),
                    getHardwareMinorRevision()}
            );

            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("seepromVersionLoaded"),
                    getSeepromVersionLoaded()

            });

            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("cpldVersionLoaded"),
                    getCpldVersionLoaded()

            });
        }

    }


}
