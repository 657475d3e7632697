/*
 * Static helpers that turn controller codes into display text and back, turn sector counts into GB
 * or TB, build alert tooltips and icons, pick free cache-pool devices and pools, test whether
 * ready drives can change or move an array's drive type, and log method calls. Localized text
 * comes from the msgNls bundle: setResourceBundle can replace it at runtime, and both getMsgNls
 * overloads read whatever is in place at call time. The size helpers chain together:
 * getUserFaceSize picks a unit with getUnitOfSize and converts with getDisplaySize, which rounds
 * through formatDouble, while converToCapacityInSectors rounds down with
 * getValidCapacityInSectors. The drive checks compare ready-drive groups by the strings
 * getDriveInterfaceTypeString builds. The restore threads of restoreSystems share one lock with
 * the per-drive change check.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.customlogger.layout.event.MaxViewMethodLogEvent;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NLSString;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.system.Property;

import java.io.File;
import java.io.FilePermission;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The class provides utility methods
 */
public class MaxviewUtil {

    private static Hashtable<Integer, Long> mcpChunkSizeTable = null;

    /**
     * Loaded once when the class initializes, using the JVM default locale. setResourceBundle
     * replaces it, so text fetched before a locale switch stays in the old language while later
     * lookups use the new bundle.
     */
    private static ResourceBundle msgNls = ResourceBundle.getBundle("com.bratavik.maxview.msg.Messages");

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * This constant enum represents TERABYTES
     */
    public final static int TERABYTES = 2;

    /**
     * This constant enum represents AUTOBYTES
     */
    public final static int AUTOBYTES = 3;

    /**
     * MAX_FRACTION_DIGITS value set as 3
     */
    private static final int MAX_FRACTION_DIGITS = 3;
    
    /**
     * MAX_TERA_FRACTION_DIGITS value set as 5
     */
    private static final int MAX_TERA_FRACTION_DIGITS = 5;
    
    /**
     * Shared monitor. The restore threads in restoreSystems hold it while adding a system, and the
     * two-argument hasValidDriveForChangeDriveTypeOperation holds it for its whole check, so the
     * two never run at the same time.
     */
    private static final Object LOCK = new Object();

    /**
     * Checks whether the sentence contains the search string, ignoring case
     *
     * @param searchString
     * @param sentance
     * @return true, if the search string is found
     */
    public static boolean containsIgnoreCase(String searchString, String sentance) {
        // Pattern.quote makes the search text literal, so characters such as "." or "(" match
        // themselves rather than acting as regex syntax. find() succeeds on any occurrence:
        // "waiting on rekey" is found in "Status: Waiting On ReKey". The catch turns an argument
        // that compiling or matching rejects into false.
        try {
            if (searchString == null || sentance == null) {
                return false;
            }
            return Pattern.compile(Pattern.quote(searchString), Pattern.CASE_INSENSITIVE).matcher(sentance).find();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Returns the disabled reason for a controller whose SED encryption is
     * waiting on the password (and optionally on a rekey)
     *
     * @param controllerSEDEncryptionStatus
     * @return the disabled reason message
     */
    public static String getSEDWaitingOnPasswordDisabledReason(String controllerSEDEncryptionStatus) {
        // The combined reason needs both phrases. Every other status gets the password-only
        // reason, even one that contains neither phrase. Keys are resolved in the bundle that is
        // current at call time.
        if (containsIgnoreCase("Waiting On Controller Password", controllerSEDEncryptionStatus)
                && containsIgnoreCase("Waiting On ReKey", controllerSEDEncryptionStatus)) {
            return getMsgNls().getString("commonRibbonIconSEDWaitingOnPasswordAndRekeyDisabledReason");
        }
        return getMsgNls().getString("commonRibbonIconSEDWaitingOnPasswordDisabledReason");
    }

    /**
     * Converts the chunk size given in sectors to a display value
     *
     * @param chunkSize
     * @return the chunk size as display string, empty if unknown
     */
    public static String convertChunkSizeInSectorsToUserValue(long chunkSize) {
        // The input is a count of 512-byte sectors: 128 × 512 = 65536 bytes = 64KB, 512 → 256KB,
        // 2048 → 1MB and 8192 → 4MB. Any other count, including values between these, gives an
        // empty string rather than a computed label.
        if (chunkSize == 128L) {
            return "64KB";
        } else if (chunkSize == 512L) {
            return "256KB";
        } else if (chunkSize == 2048L) {
            return "1MB";
        } else if (chunkSize == 8192L) {
            return "4MB";
        } else {
            return "";
        }
    }
    
    /**
     * The method formats the incoming double value to two decimal places
     *
     * @param value
     * @return the double rounded to two decimal places
     */
    public static double formatDouble(double value) {
        double actualSizeInDouble = value;
        try {
            // Rounding goes through text: the value is printed with at most two fraction digits
            // and then parsed back. DecimalFormat and NumberFormat.getInstance both follow the
            // default locale, so a decimal comma printed by one is read back by the other.
            // Example: 1.23456 → "1.23" → 1.23, and 3.999 → "4" → 4.0. A ParseException leaves the
            // unrounded input as the result.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            actualSizeInDouble = NumberFormat.getInstance().parse(decimalFormat.format(value)).doubleValue();

        } catch (ParseException ex) {
            LOGGER.error("ParseException Occured" + ex.getMessage());
        }
        return actualSizeInDouble;
    }
    
    /**
     * Converts a size in GB or TB (any unit other than "TB" counts as GB) to 512-byte sectors,
     * rounded down to a whole number of chunks.
     *
     * @param size
     * @param chunkSize chunk size in sectors
     * @param sizeUnit
     * @return the capacity in sectors
     */
    public static long converToCapacityInSectors(double size, long chunkSize, String sizeUnit) {
        // 1073741824 is 2^30 bytes per GB, and TB multiplies by a further 1024. The cast drops any
        // partial sector, then getValidCapacityInSectors drops the partial chunk. Example: 0.001
        // GB = 1073741.824 bytes → 2097 sectors; with 128-sector chunks, 2097 % 128 = 49, so the
        // result is 2048 sectors.
        double bytes = size * 1073741824.0;
        if (sizeUnit != null && sizeUnit.equalsIgnoreCase("TB")) {
            bytes = bytes * 1024.0;
        }
        return getValidCapacityInSectors((long) (bytes / 512.0), chunkSize);
    }

    /**
     * The method converts given size in sectors to terabytes or gigabytes based
     * on the determination of the incoming String constant.
     *
     * @param capacity
     * @param sizeUnit
     * @return the capacity in terabytes or gigabytes
     */
    public static double convertSizeByUnit(long capacity, String sizeUnit) {

        if (capacity < 0) {
            LOGGER.trace("capacity is negative");
        }

        if (sizeUnit == null) {
            LOGGER.trace("sizeUnit is null");
        }

        // Sectors become bytes as a double, which are divided by 2^30 for GB and by a further 1024
        // for TB, then rounded by formatDouble. Example: 2097152 sectors = 1073741824 bytes → 1.0
        // GB. Asked for TB the value is 0.0009765625, which rounds to 0.0. The unit match ignores
        // case, and any unit other than "TB", including null, yields GB.
        double size = capacity * 512.0;

        if (size > Double.MIN_VALUE && size < Double.MAX_VALUE) {
            if (sizeUnit != null && sizeUnit.equalsIgnoreCase("TB")) {
                return formatDouble((size / 1073741824.0) / 1024.0);
            } else {
                return formatDouble(size / 1073741824.0);
            }
        } else {
            LOGGER.trace("double value overflow");
            if (sizeUnit != null && sizeUnit.equalsIgnoreCase("TB")) {
                return formatDouble((size / 1073741824.0) / 1024.0);
            } else {
                return formatDouble(size / 1073741824.0);
            }
        }
    }
    
    /**
     * The method converts the first character of the incoming Sting into
     * uppercase and remaining characters into lowercase.
     *
     * @param stringCase
     * @return sentenceCase the String with first character uppercase and
     * remaining characters into lowercase
     */
    public static String convertStringToSentenceCase(String stringCase) {
        // Null input is only traced, and null is returned. Example: "hELLO" → "H" + "ello" =
        // "Hello". A single character is just upper-cased. Both case changes use the default
        // locale.
        String sentenceCase = null;

        if (stringCase == null) {
            LOGGER.trace("stringCase is null");
        } else if (stringCase.length() == 0) {
            sentenceCase = "";
        } else if (stringCase.length() == 1) {
            sentenceCase = stringCase.toUpperCase();
        } else {
            sentenceCase = stringCase.substring(0, 1).toUpperCase() + stringCase.substring(1).toLowerCase();
        }

        return sentenceCase;
    }
    
    public static Object convertToPrimitiveDataType(Object object, Class dataType) {

            if (object == null) {
                LOGGER.trace("object is null");
            }

            if (dataType == null) {
                LOGGER.trace("dataType is null");
            }

            if(object instanceof Integer) {
                return object;
            } else if(object instanceof Long) {
                return object;
            } else if(object instanceof Boolean) {
                return object;
            } else if(object instanceof Float) {
                return object;
            } else if(object instanceof Double) {
                return object;
            } else {
                return object;
            }
    }

    /**
     * This method deletes the listed files in the given folder and then the
     * folder itself
     *
     * @param filePath
     * @param properties
     */
    public static final void deleteFiles(String filePath, List<Property> properties) {

        // A null folder or a null list only writes a trace. Nothing is deleted in that case, not
        // even the folder.
        if (properties == null || filePath == null) {
            LOGGER.trace("properties or filePath is null");
        } else {
            try {
                if (properties != null) {
                    for (Object object : properties) {
                        Property property = (Property) object;
                        // Each property value is cast to String and used as a file name relative
                        // to filePath. A value that is not a String throws ClassCastException,
                        // which the SecurityException catch below does not take.
                        File file = new File(filePath, (String) property.getValue());
                        if (file != null) {
                            // When a SecurityManager is installed, delete permission is checked
                            // before each file. A refusal throws SecurityException, which ends the
                            // loop, so later files in the list remain while the finally block
                            // still runs. Files that do not exist are skipped quietly, and a
                            // failed delete is only logged.
                            FilePermission filePermission = new FilePermission(file.getAbsolutePath(), "delete");
                            SecurityManager manager = System.getSecurityManager();
                            if (manager != null) {
                                manager.checkPermission(filePermission);
                            }
                            if (file.exists()) {
                                boolean fileDeleted = file.delete();
                                if (!fileDeleted) {
                                    LOGGER.error("Unable to delete the file " + file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                LOGGER.error("Exception while deleting the files" + e.getMessage());
            } finally {
                // The folder delete sits in finally, so it is tried even after a refused file.
                // File.delete removes only an empty directory, so any file left behind makes it
                // return false and the failure is logged. The permission check here only logs a
                // refusal, and the delete is attempted anyway.
                File fileDirectory = new File(filePath);
                if (fileDirectory != null) {
                    try {
                        FilePermission filePermission = new FilePermission(fileDirectory.getAbsolutePath(), "delete");
                        SecurityManager manager = System.getSecurityManager();
                        if (manager != null) {
                            manager.checkPermission(filePermission);
                        }
                    } catch (SecurityException e) {
                        LOGGER.error("Exception while deleting the files" + e.getMessage());
                    }

                    boolean directoryCreated = fileDirectory.delete();
                    if (!directoryCreated) {
                        LOGGER.error("Unable to delete the file " + fileDirectory.getAbsolutePath());
                    }
                }
            }

        }

    }
    
    /**
     * The logical devices of the maxCache Pro that no virtual pool contains (pools list their
     * members by device number) and no cached logical device volume caches; the host uses them
     * as pass-through volumes.
     *
     * @param mcpAdapter
     * @return the available logical devices
     */
    public static ArrayList<McpLogicalDevice> getAvailableLDs(McpAdapter mcpAdapter) {
        // Pools list their members by device number, and each cached volume names one cached
        // logical device. Both go into one set, so the last pass is one hash lookup per device.
        // Example: pools holding {1,2}, a volume caching 4 and devices 1–5 → devices 3 and 5 are
        // returned, in the order getLogicalDevices yields them.
        Set<Integer> usedDeviceNumbers = new HashSet<Integer>();
        for (McpVirtualPool virtualPool : mcpAdapter.getVirtualPools()) {
            for (int deviceNumber : virtualPool.getContainedLogicalDevicesIDs()) {
                usedDeviceNumbers.add(deviceNumber);
            }
        }
        for (McpVirtualVolume virtualVolume : mcpAdapter.getVirtualVolumes()) {
            usedDeviceNumbers.add(virtualVolume.getCachedLogicalDevice());
        }
        ArrayList<McpLogicalDevice> availableLDs = new ArrayList<McpLogicalDevice>();
        for (McpLogicalDevice logicalDevice : mcpAdapter.getLogicalDevices()) {
            if (!usedDeviceNumbers.contains(logicalDevice.getDeviceNumber())) {
                availableLDs.add(logicalDevice);
            }
        }
        return availableLDs;
    }

    /**
     * The available logical devices (see getAvailableLDs) that are online, so a new virtual pool
     * or a cached logical device volume can be built on them.
     *
     * @param mcpAdapter
     * @return the logical devices a new pool may take
     */
    public static ArrayList<McpLogicalDevice> getAvailableLogicalDevicesForPoolCreation(McpAdapter mcpAdapter) {
        ArrayList<McpLogicalDevice> logicalDevices = new ArrayList<McpLogicalDevice>();
        for (McpLogicalDevice logicalDevice : getAvailableLDs(mcpAdapter)) {
            // Of the unused devices, only those in state 1 are kept; every other state is dropped.
            if (logicalDevice.getState() == 1) {
                logicalDevices.add(logicalDevice);
            }
        }
        return logicalDevices;
    }

    /**
     * @param blinkInterval
     * @return the blink interval in seconds
     */
    public static int getBlinkIntervalInSeconds(String blinkInterval) {
        // Null selects the 24-hour interval, and an unrecognized label returns 0. Matching ignores
        // case, so "TURN OFF AFTER 4 HOURS" → 14400 (4 × 3600).
        if (blinkInterval == null) {
            return 86400; // 24 hours by default
        } else if (blinkInterval.equalsIgnoreCase("Turn off after 1 hour")) {
            return 3600;
        } else if (blinkInterval.equalsIgnoreCase("Turn off after 4 hours")) {
            return 14400;
        } else if (blinkInterval.equalsIgnoreCase("Turn off after 24 hours")) {
            return 86400;
        } else {
            return 0;
        }
    }
    
    /**
     * This method returns the chunk size display string for the given
     * chunk size index
     */
    public static String getChunkSize(int chunkSize){
        
        // Index 1 is 64KB and index 2 is 256KB. From 3 (512KB) each step doubles, up to 14 (1GB).
        // Index 0, negatives and anything above 14 fall to the default text.
        switch (chunkSize) {
            case 1:
                return "64KB";
            case 2:
                return "256KB";
            case 3:
                return "512KB";
            case 4:
                return "1MB";
            case 5:
                return "2MB";
            case 6:
                return "4MB";
            case 7:
                return "8MB";
            case 8:
                return "16MB";
            case 9:
                return "32MB";
            case 10:
                return "64MB";
            case 11:
                return "128MB";
            case 12:
                return "256MB";
            case 13:
                return "512MB";
            case 14:
                return "1GB";
            default:
                return "Unkown";
        }
    
    }
    /**
     * This method converts the connector functional mode to
     * string
     *
     * @return connector functional mode
     */
    public static String getConnectorFunctionalModeInString(int functionalModeIn) {
        // Only 1 and 3 have their own labels. Every other value, including 2, is reported as RAID.
        switch (functionalModeIn) {
            case 1:
                return "HBA";
            case 3:
                return "Mixed";
            default:
                return "RAID";
        }
    }

    /**
     * This method gets the controller Cache Status
     * in String format.
     *
     * @return status
     */
    public static String getControllerCacheStatusInString(int status) {
        // Codes 0 to 3 are named, and any other value shows as not applicable.
        // isTransformationSupportedBasedOnBatteryAndControllerCache treats codes 2 and 3, the two
        // disabled states here, as cache disabled.
        switch (status) {
            case 0:
                return "Not Configured";
            case 1:
                return "Ok";
            case 2:
                return "Permanently Disabled";
            case 3:
                return "Temporarily Disabled";
            default:
                return "Not Applicable";
        }
    }

    /**
     * This method finds the controller family count of RAID Controllers under
     * selected System
     *
     * @param object
     * @return controllerFamily
     */
    public static Map<String, Integer> getControllerFamilyCount(Object object) {

        if (object == null) {
            LOGGER.trace("object is null");
        }


        // The counts go into the map at zero first, so every key is present even when no system or
        // adapter is found.
        int arcControllerCount = 0, smartControllerCount = 0, softwareRaidControllerCount = 0;

        Map<String, Integer> controllerFamily = new HashMap<>();
        controllerFamily.put("ARC", arcControllerCount);
        controllerFamily.put("SMART", smartControllerCount);
        controllerFamily.put("SMART_SW_RAID", softwareRaidControllerCount);
        ManagedSystem system = null;

        if (object instanceof ManagedSystem) {
            system = (ManagedSystem) object;
        }

        // An adapter reporting 259 counts as SMART_SW_RAID and is not also counted as SMART, even
        // if it reports 203. If the argument is a ManagedSystem equal to one in the launch list,
        // counts reset when that system is reached, only its adapters are counted, and the loop
        // stops. Otherwise the adapters of every managed system are summed. Example: system A has
        // 2 SMART adapters and B has 1 SMART and 1 SW RAID. Passing B gives SMART 1 and SW RAID 1;
        // passing null gives SMART 3 and SW RAID 1. Math.addExact throws ArithmeticException on
        // overflow.
        for (ManagedSystem managedSystem : Launch.getLaunch().getManagedSystems().getManagedSystems()) {
            RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
            List<CcodeAdapter> adapterList = Collections.list(raidSystem.enumerateAdapters());

            if (system != null && managedSystem.equals(system)) {
                arcControllerCount = 0;
                smartControllerCount = 0;
                softwareRaidControllerCount = 0;

                for (CcodeAdapter adapter : adapterList) {
                    if (adapter.supports(259)) {
                        softwareRaidControllerCount = Math.addExact(softwareRaidControllerCount, 1);
                    } else if (adapter.supports(203)) {
                        smartControllerCount = Math.addExact(smartControllerCount, 1);
                    }
                }
                break;
            } else {
                for (CcodeAdapter adapter : adapterList) {
                    if (adapter.supports(259)) {
                        softwareRaidControllerCount = Math.addExact(softwareRaidControllerCount, 1);
                    } else if (adapter.supports(203)) {
                        smartControllerCount = Math.addExact(smartControllerCount, 1);
                    }
                }
            }
        }
        controllerFamily.put("SMART_SW_RAID", softwareRaidControllerCount);
        controllerFamily.put("SMART", smartControllerCount);
        controllerFamily.put("ARC", arcControllerCount);

        return controllerFamily;
    }

    /**
     * According to the Device Alert Severity the Icon Path and Icon Tooltip
     * Values are set
     *
     * @param raidObject
     * @return prop
     */
    public static Property getDeviceAlertDetails(RaidObject raidObject, Property prop, List<Integer> alertCode) {

        if (raidObject == null) {
            LOGGER.trace("raidObject is null");
        }

        if (prop == null) {
            LOGGER.trace("prop is null");
        }

        // A null raidObject or prop returns prop as given, without clearing its tooltip or icon
        // path.
        if (raidObject == null) {
            LOGGER.trace("raidObject is null, returning");
            return prop;
        }

        if (prop == null) {
            LOGGER.trace("prop is null, returning");
            return prop;
        }

        // A null alertCode is only traced. For objects other than a ManagedSystem, the filter
        // below calls contains on it, so callers must pass a list; an empty list yields no alerts.
        if (alertCode == null) {
            LOGGER.trace("alertCode is null, returning");
        }


        // Once the null checks pass, tooltip and path are cleared, so a reused Property keeps no
        // text or icon from an earlier object.
        prop.setIconTooltip("");
        prop.setIconPath("");

        int informationCount = 0;
        int warningCount = 0;
        int errorCount = 0;

        // A managed system shows no device alerts here. It gets a warning count of 1 and a
        // localized tooltip only while it is connecting to Redfish; otherwise its tooltip and path
        // stay empty.
        if (raidObject instanceof ManagedSystem) {
            ManagedSystem managedSystem = (ManagedSystem) raidObject;

            if (managedSystem != null && managedSystem.isConnectingToRedfish()) {
                warningCount = 1;
                prop.setIconTooltip(getMsgNls().getString("connectionInProgressAlertMessage"));
            }
        } else {
            StringBuilder iconTooltipMessage = new StringBuilder();
            Map<Boolean, List<DeviceAlerts>> deviceAlertsGroupByAlertCodes = new HashMap<>();

            List<DeviceAlerts> allDeviceAlertList = Collections.list(raidObject.getDeviceAlerts());
            List<DeviceAlerts> validDeviceAlertList = new ArrayList<>();

            // Only alerts whose code appears in alertCode are kept, in the order the object
            // enumerates them.
            for (DeviceAlerts eachDeviceAlerts : allDeviceAlertList) {
                if (alertCode.contains(eachDeviceAlerts.getDeviceAlertCode())) {
                    if (validDeviceAlertList.add(eachDeviceAlerts)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }

            // The map holds a single entry under true, so the grouped list ends up with exactly
            // the filtered alerts, in the same order.
            deviceAlertsGroupByAlertCodes.put(true, validDeviceAlertList);
            // deviceAlertGroupedList is a local list built for this call only, so its contents
            // describe only the object processed here.
            List<DeviceAlerts> deviceAlertGroupedList = new ArrayList<>();
            
            for (Map.Entry<Boolean, List<DeviceAlerts>> enrty : deviceAlertsGroupByAlertCodes.entrySet()) {
                if (enrty.getKey()) {
                    if (deviceAlertGroupedList.addAll(enrty.getValue())) {
                        LOGGER.trace("Added the elements");
                    }
                }
            }

            // The loops below read this copy.
            List<DeviceAlerts> deviceAlertCopiedList = new ArrayList<>(deviceAlertGroupedList);
            // Level 0 counts as information, 1 as warning, and 2 and 3 as error. Other levels
            // leave the icon alone but still add tooltip text below.
            for (DeviceAlerts deviceAlerts : deviceAlertCopiedList) {
                if (deviceAlerts.getDeviceAlertLevel() == 0) {
                    informationCount = Math.addExact(informationCount, 1);
                }
                if (deviceAlerts.getDeviceAlertLevel() == 1) {
                    warningCount = Math.addExact(warningCount, 1);
                }
                if (deviceAlerts.getDeviceAlertLevel() == 2 || deviceAlerts.getDeviceAlertLevel() == 3) {
                    errorCount = Math.addExact(errorCount, 1);
                }
            }

            // With more than one alert, each entry gets a 6px round black bullet div in front and
            // a line break after it. A single alert is shown bare.
            boolean addBreakTag = deviceAlertCopiedList.size() > 1 ? true : false;
            for (DeviceAlerts deviceAlert : deviceAlertCopiedList) {
                StringBuilder messageBuilder = new StringBuilder();
                // The part before the first ':' is dropped, and the remaining parts are trimmed
                // and joined with no separator. Only the text before the first "Controller ID" is
                // then used. Example: "Controller 1: Drive in slot 3 failed" → "Drive in slot 3
                // failed". A message without ':' produces an empty string.
                List<String> messageArray = Arrays.asList(deviceAlert.getDeviceAlertMessage().split(":"));
                int count = 0;
                for (String messageArraySubString : messageArray) {
                    if (count != 0) {
                        messageBuilder.append(messageArraySubString.trim());
                    }
                    count++;
                }

                String[] messageArrayStringList = messageBuilder.toString().split("Controller ID");

                // For code 327, the adapter is cast to CcodeAdapter and the drive named by the
                // alert's channel and device ID is looked up. If that drive exists and is in state
                // 131, the text is followed by a localized suggestion on a new line, with no
                // bullet. Other object types, or a missing drive, get the usual bulleted or bare
                // text. A null adapter adds nothing for this alert.
                if (deviceAlert.getDeviceAlertCode() == 327) {
                    CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject.getAdapter();
                    if (ccodeAdapter != null) {
                        if (raidObject instanceof CcodeHardDrive) {
                            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeAdapter.getPhysicalDeviceByDeviceID(deviceAlert.getChannelID(),
                                    deviceAlert.getPhysicalDeviceID());
                            if (ccodeHardDrive != null && ccodeHardDrive.getState() == 131) {
                                iconTooltipMessage.append(messageArrayStringList[0]);
                                iconTooltipMessage.append("<br />");
                                iconTooltipMessage.append(getMsgNls().getString("physicalDeviceEnableEraseCompletedDriveSuggestionMessage"));
                            } else {
                                if (addBreakTag) {
                                    iconTooltipMessage.append("<div style='height:6px;width:6px;border-radius:3px;background:black;float:left;"
                                            + "margin-top: 6px;margin-right: 10px;'></div>" + messageArrayStringList[0]);
                                    iconTooltipMessage.append("<br />");
                                } else {
                                    iconTooltipMessage.append(messageArrayStringList[0]);
                                }
                            }
                        } else {
                            if (addBreakTag) {
                                iconTooltipMessage.append("<div style='height:6px;width:6px;border-radius:3px;background:black;float:left;"
                                        + "margin-top: 6px;margin-right: 10px;'></div>" + messageArrayStringList[0]);
                                iconTooltipMessage.append("<br />");
                            } else {
                                iconTooltipMessage.append(messageArrayStringList[0]);
                            }
                        }
                    } else {
                        LOGGER.trace("ccodeAdapter is null");
                    }
                } else if (deviceAlert.getDeviceAlertCode() == 775) { 
                    // Device information not yet available
                    if (addBreakTag) {
                        // Code 775 replaces the alert's own text with the localized "not yet
                        // available" tooltip.
                        iconTooltipMessage.append("<div style='height:6px;width:6px;border-radius:3px;background:black;float:left;"
                                + "margin-top: 6px;margin-right: 10px;'></div>" + getMsgNls().getString("notYetAvailableInformationIconTooltip"));
                        iconTooltipMessage.append("<br />");
                    } else {
                        iconTooltipMessage.append(getMsgNls().getString("notYetAvailableInformationIconTooltip"));
                    }
                } else {
                    if (messageArrayStringList.length > 0) {
                        if (addBreakTag) {
                            iconTooltipMessage.append("<div style='height:6px;width:6px;border-radius:3px;background:black;float:left;"
                                    + "margin-top: 6px;margin-right: 10px;'></div>" + messageArrayStringList[0]);
                            iconTooltipMessage.append("<br />");
                        } else {
                            iconTooltipMessage.append(messageArrayStringList[0]);
                        }
                    } else {
                        prop.setIconTooltip(deviceAlert.getDeviceAlertMessage());
                        if (addBreakTag) {
                            iconTooltipMessage.append("<br />");
                        }
                    }
                }
            }

            String iconTooltipMessageStr = iconTooltipMessage.toString();

            // "<br />" is 6 characters long, so the break left after the last bulleted entry is
            // cut off before the tooltip is stored.
            if (iconTooltipMessageStr.endsWith("<br />") && iconTooltipMessageStr.length() >= 6) {
                prop.setIconTooltip(iconTooltipMessageStr.substring(0, iconTooltipMessageStr.length() - 6));
            } else {
                prop.setIconTooltip(iconTooltipMessageStr);
            }
        }

        // Errors outrank warnings, which outrank information. With no counted alert, the icon path
        // stays empty from the reset above.
        if (errorCount > 0) {
            prop.setIconPath("../resource/images/fail_24.png");
        } else if (errorCount == 0 && warningCount > 0) {
            prop.setIconPath("../resource/images/alert_10.png");
        } else if (informationCount > 0) {
            prop.setIconPath("../resource/images/information.png");
        }

        return prop;
    }

    /**
     * @param discoveryProtocol
     * @return the index of discovery protocol as an integer
     */
    public static int getDiscoveryProtocolInInt(String discoveryProtocol) {
        // Null and unrecognized names both return -1. The codes do not follow list order: UBM is 1
        // and SGPIO is 2. "All" maps to 255, which getDiscoveryProtocolInString shows as
        // "Unknown", so "All" does not survive a round trip.
        if (discoveryProtocol == null) {
            LOGGER.info("discoveryProtocol is null , returning");
            return -1;
        }
        if (discoveryProtocol.equalsIgnoreCase("Auto Detect")) {
            return 0;
        } else if (discoveryProtocol.equalsIgnoreCase("SGPIO")) {
            return 2;
        } else if (discoveryProtocol.equalsIgnoreCase("UBM")) {
            return 1;
        } else if (discoveryProtocol.equalsIgnoreCase("UBM PCIe")) {
            return 3;
        } else if (discoveryProtocol.equalsIgnoreCase("VPP")) {
            return 4;
        } else if (discoveryProtocol.equalsIgnoreCase("Direct-Attached Cable")) {
            return 5;
        } else if (discoveryProtocol.equalsIgnoreCase("All")) {
            return 255;
        } else if (discoveryProtocol.equalsIgnoreCase("Unknown")) {
            return 6;
        } else {
            return -1;
        }
    }

    /**
     * This method is for convert the NVMe PCIe Discovery Protocol from int to
     * string
     *
     * @param discoveryProtocol
     * @return discoveryProtocolString according to the selected item in the list
     */
    public static String getDiscoveryProtocolInString(int discoveryProtocol) {
        String discoveryProtocolString;

        // The reverse of getDiscoveryProtocolInInt for codes 0 to 6. Code 255 and every other
        // unlisted code read "Unknown".
        switch (discoveryProtocol) {
            case 0:
                discoveryProtocolString = "Auto Detect";
                break;
            case 2:
                discoveryProtocolString = "SGPIO";
                break;
            case 1:
                discoveryProtocolString = "UBM";
                break;
            case 3:
                discoveryProtocolString = "UBM PCIe";
                break;
            case 4:
                discoveryProtocolString = "VPP";
                break;
            case 5:
                discoveryProtocolString = "Direct-Attached Cable";
                break;
            case 6:
                discoveryProtocolString = "Unknown";
                break;
            default:
                discoveryProtocolString = "Unknown";
                break;
        }

        return discoveryProtocolString;
    }

    /**
     * This method is for convert the data rate from string to int
     *
     * @param pcieDataRateString
     * @return pcieDataRate according to the selected item in the list
     */
    public static int getPCIeDataRateInInt(String pcieDataRateString, CcodeAdapter adapter) {

        // The labels are rebuilt from the adapter's PCI bus width exactly as
        // getPCIeDataRateInString builds them, so only a string made for the same width matches.
        // Example: width 8 → "PCIe 3.0 x8 (7880 MB/s)" → 3. "All" and "Unknown" both map to 255.
        // Null text, a null adapter or unmatched text give -1.
        if (pcieDataRateString == null || adapter == null) {
            LOGGER.info("pcieDataRateString or adapter is null , returning");
            return -1;
        } else {
            if (pcieDataRateString.equalsIgnoreCase("Default")) {
                return 0;
            } else if (pcieDataRateString.equalsIgnoreCase("PCIe 3.0 x" + adapter.getPCIBusWidth() + " (" + Integer.toString(getPCIeDataRateNegotiatedSpeed(3, adapter.getPCIBusWidth())) + " MB/s)")) {
                return 3;
            } else if (pcieDataRateString.equalsIgnoreCase("PCIe 4.0 x" + adapter.getPCIBusWidth() + " (" + Integer.toString(getPCIeDataRateNegotiatedSpeed(4, adapter.getPCIBusWidth())) + " MB/s)")) {
                return 4;
            } else if (pcieDataRateString.equalsIgnoreCase("PCIe 5.0 x" + adapter.getPCIBusWidth() + " (" + Integer.toString(getPCIeDataRateNegotiatedSpeed(5, adapter.getPCIBusWidth())) + " MB/s)")) {
                return 5;
            } else if (pcieDataRateString.equalsIgnoreCase("All")) {
                return 255;
            } else if (pcieDataRateString.equalsIgnoreCase("Unknown")) {
                return 255;
            } else {
                return -1;
            }
        }
    }

    /**
     * This method is for convert the PCIe Data Rate from int to string
     *
     * @param pcieDataRate
     * @return pcieDataRateString according to the selected item in the list
     */
    public static String getPCIeDataRateInString(int pcieDataRate, CcodeAdapter adapter) {
        String pcieDataRateString;
        
        if(adapter == null){
            LOGGER.trace("CcodeAdapter is null");
            return null;
        }
        
        
        // Codes 3, 4 and 5 produce the version label, the width and the computed speed. Code 255
        // and any unlisted code give "Unknown". A null adapter returns null before the switch.
        switch (pcieDataRate) {
            case 0:
                pcieDataRateString = "Default";
                break;
            case 3:
                pcieDataRateString = "PCIe 3.0 x" + adapter.getPCIBusWidth() + " (" + Integer.toString(getPCIeDataRateNegotiatedSpeed(3, adapter.getPCIBusWidth())) + " MB/s)";
                break;
            case 4:
                pcieDataRateString = "PCIe 4.0 x" + adapter.getPCIBusWidth() + " (" + Integer.toString(getPCIeDataRateNegotiatedSpeed(4, adapter.getPCIBusWidth())) + " MB/s)";
                break;
            case 5:
                pcieDataRateString = "PCIe 5.0 x" + adapter.getPCIBusWidth() + " (" + Integer.toString(getPCIeDataRateNegotiatedSpeed(5, adapter.getPCIBusWidth())) + " MB/s)";
                break;
            case 255:
                pcieDataRateString = "Unknown";
                break;
            default:
                pcieDataRateString = "Unknown";
                break;
        }

        return pcieDataRateString;
    }

    /**
     * This method gets the PCIe negotiated speed for an adapter. Based on the
     * speed and width provided
     * @param pciesSpeed
     * @param widthNumber
     * @return speedNumber
     */
    public static int getPCIeDataRateNegotiatedSpeed(int pciesSpeed, int widthNumber) {

        if (pciesSpeed < 0 || widthNumber < 0) {
            LOGGER.trace("pciesSpeed or widthNumber is negative");
        }

        // Per-lane MB/s is fixed for speed codes 1 to 4 and multiplied by the width. Example: code
        // 4 at x16 → 16 × 1969 = 31504. Any other code, or a non-positive code or width, leaves 0,
        // which the data-rate labels then print as "0 MB/s".
        int speedNumber = 0;
        if (pciesSpeed > 0 && widthNumber > 0) {
            int dwLaneSpeedMBperSec = 0;

            if (pciesSpeed == 1) {
                dwLaneSpeedMBperSec = (250);   //250MB/sec 
            } else if (pciesSpeed == 2) {
                dwLaneSpeedMBperSec = (500);   //500MB/sec
            } else if (pciesSpeed == 3) {
                dwLaneSpeedMBperSec = (985);   //985MB/sec
            } else if (pciesSpeed == 4) {
                dwLaneSpeedMBperSec = (1969);   //1969MB/sec
            }
            if (dwLaneSpeedMBperSec != 0) {
                speedNumber = widthNumber * dwLaneSpeedMBperSec;
            }
        }
        return speedNumber;
    }
    
    /**
     * This method is for convert the Phy Link Rate from String to int
     *
     * @param phyLinkRateString
     * @return phyLinkRate according to the selected item in the list
     */
    public static int getPhyLinkRateInInt(String phyLinkRateString) {
        // Matching ignores case. "All" and "Unknown" share 255, and null or unmatched text gives
        // -1. The other codes equal their Gb/s figure, for example "12 Gb/s" → 12.
        if (phyLinkRateString == null) {
            LOGGER.info("phyLinkRateString is null , returning");
            return -1;
        } else if (phyLinkRateString.equalsIgnoreCase("Disabled")) {
            return 0;
        } else if (phyLinkRateString.equalsIgnoreCase("1 Gb/s")) {
            return 1;
        } else if (phyLinkRateString.equalsIgnoreCase("3 Gb/s")) {
            return 3;
        } else if (phyLinkRateString.equalsIgnoreCase("6 Gb/s")) {
            return 6;
        } else if (phyLinkRateString.equalsIgnoreCase("12 Gb/s")) {
            return 12;
        } else if (phyLinkRateString.equalsIgnoreCase("24 Gb/s")) {
            return 24;
        } else if (phyLinkRateString.equalsIgnoreCase("All")) {
            return 255;
        } else if (phyLinkRateString.equalsIgnoreCase("Unknown")) {
            return 255;
        } else {
            return -1;
        }
    }

    /**
     * This method is for convert the Phy Link Rate from int to
     * string
     *
     * @param phyLinkRate
     * @return phyLinkRateString according to the selected item in the list
     */
    public static String getPhyLinkRateInString(int phyLinkRate) {
        String phyLinkRateString;

        // The reverse of getPhyLinkRateInInt. Code 255 and any unlisted code, such as 2, read
        // "Unknown".
        switch (phyLinkRate) {
            case 0:
                phyLinkRateString = "Disabled";
                break;
            case 1:
                phyLinkRateString = "1 Gb/s";
                break;
            case 3:
                phyLinkRateString = "3 Gb/s";
                break;
            case 6:
                phyLinkRateString = "6 Gb/s";
                break;
            case 12:
                phyLinkRateString = "12 Gb/s";
                break;
            case 24:
                phyLinkRateString = "24 Gb/s";
                break;
            case 255:
                phyLinkRateString = "Unknown";
                break;
            default:
                phyLinkRateString = "Unknown";
                break;
        }

        return phyLinkRateString;
    }

    /**
     * This method convert the capacity to Giga Bytes and Tera Bytes
     *
     * @param capacity
     * @param sizeUnit
     * @return the capacity in gb or tb
     */
    public static double getDisplaySize(long capacity, String sizeUnit) {
        if (capacity < 0) {
            LOGGER.trace("capacity is null");
        }
        // The conversion matches convertSizeByUnit, except that the multiplication by 512 happens
        // in long arithmetic before the value becomes a double. Example: 4294967296 sectors with
        // "TB" → 2199023255552 bytes → 2.0.
        double size = capacity * 512;

        if (size > Double.MIN_VALUE && size < Double.MAX_VALUE) {
            if (sizeUnit != null && sizeUnit.equalsIgnoreCase("TB")) {
                return formatDouble((size / 1073741824.0) / 1024.0);
            } else {
                return formatDouble(size / 1073741824.0);
            }
        } else {
            LOGGER.trace("double value overflow");
            if (sizeUnit != null && sizeUnit.equalsIgnoreCase("TB")) {
                return formatDouble((size / 1073741824.0) / 1024.0);
            } else {
                return formatDouble(size / 1073741824.0);
            }
        }
    }
    
    public static double getDisplaySize(long capacity, String sizeUnit, long blockSize) {
        
        if (capacity < 0) {
            LOGGER.trace("capacity is null");
        }
        
        if (blockSize < 0) {
            LOGGER.trace("blockSize is null");
        }
        
        if (sizeUnit == null) {
            LOGGER.trace("sizeUnit is null");
        }
        
        // The count is multiplied by the caller's block size as a double, so devices with
        // 4096-byte blocks convert correctly. Example: 1953525168 blocks × 512 = 1000204886016
        // bytes → 931.51 GB, or 0.91 TB. Negative inputs are only traced.
        double size = (double) capacity * blockSize;

        if (sizeUnit != null && sizeUnit.equalsIgnoreCase("TB")) {
            return formatDouble((size / 1073741824.0) / 1024.0);
        } else {
            return formatDouble(size / 1073741824.0);
        }
    }

    /**
     * The down tier (tier level 1) virtual pools of the maxCache Pro that have free capacity.
     *
     * @param mcpAdapter
     * @return the down tier pools
     */
    public static ArrayList<McpVirtualPool> getDownTierPools(McpAdapter mcpAdapter) {
        ArrayList<McpVirtualPool> pools = new ArrayList<McpVirtualPool>();
        for (McpVirtualPool virtualPool : mcpAdapter.getVirtualPools()) {
            // Pools are kept only at tier level 1 and with more than zero free sectors, so full
            // pools are left out.
            if (virtualPool.getTierLevel() == 1 && virtualPool.getFreeCapacityInSectors() > 0) {
                pools.add(virtualPool);
            }
        }
        return pools;
    }

    /**
     * This gives the logical drive name.
     *
     * @param ccodeLogicalDrive
     */
    public static String getLogicalDeviceWarningDisplayString(CcodeLogicalDrive ccodeLogicalDrive) {
        String logicalDeviceBootTypeString = null;
        // Example: a drive named "unknown" (in any case) with ID 2 → "unknown (<localized logical
        // device label> ID: 2)". Any other name is returned as is, and a null drive gives null.
        if (ccodeLogicalDrive != null) {
            if (ccodeLogicalDrive.getLogicalDriveName().equalsIgnoreCase("Unknown")) {
                logicalDeviceBootTypeString = ccodeLogicalDrive.getLogicalDriveName() + " (" + getMsgNls().getString("logicalDevice")
                        + " ID: " + ccodeLogicalDrive.getID() + ")";
            } else {
                logicalDeviceBootTypeString = ccodeLogicalDrive.getLogicalDriveName();
            }
        }
        return logicalDeviceBootTypeString;
    }

    /**
     * @param raidSystem
     * @return
     * @throws NullPointerException
     */
    public static ManagedSystem getManagedSystem(RaidSystem raidSystem) throws NullPointerException {

        if (raidSystem == null) {
            LOGGER.info("raidSystem is null");
            throw new NullPointerException("raidSystem is null");
        }

        // The data proc is read from the system's "dp" GUI field, and the cast requires that field
        // to hold an AbstractDataProc. A missing system or field is reported by throwing
        // NullPointerException with a message, not by returning null.
        AbstractDataProc dp = (AbstractDataProc) raidSystem.getGUIfield("dp");
        if (dp == null) {
            LOGGER.error("dp is null");
            throw new NullPointerException("dp is null");
        }

        return dp.getManagedSystem();
    }

    /**
     * This method returns the Locale based on the incoming String.
     *
     * @param locale
     * @return the locale according to the incoming String
     */
    public static Locale getManualLocale(String locale) {
        if (locale == null) {

            LOGGER.trace("locale is null");
            return Locale.ENGLISH;
        } else {
            // Codes are compared exactly, so "DE" or "de_DE" fall back to English like any other
            // value.
            if (locale.equals("de")) {
                return Locale.GERMAN;
            } else if (locale.equals("zh")) {
                return Locale.CHINESE;
            } else if (locale.equals("ja")) {
                return Locale.JAPANESE;
            } else {
                return Locale.ENGLISH;
            }
        }
    }

    /**
     * This method gets the Resource Bundle
     *
     * @return the resource bundle
     */
    public static ResourceBundle getMsgNls() {
        // Returns the bundle in place at call time; after setResourceBundle, that is the new
        // locale's bundle.
        return msgNls;
    }

    /**
     * This method provides the value of the given key
     *
     * @param key
     * @param args
     * @return the normal string or key value which is present in the bundle
     */
    public static String getMsgNls(String key, Object[] args) {

        if (key == null) {
            LOGGER.trace("key is null");
        }

        try {
            String nlsString = null;
            Object[] tempObject = null;

            // With no arguments the raw pattern text is returned, so placeholders such as {0}
            // remain in it.
            if (args == null) {
                return msgNls.getString(key);
            }

            tempObject = new Object[args.length];

            // NLSString arguments are turned into text with toString before formatting. Other
            // values go to MessageFormat unchanged and get its own number and date formatting.
            // Example: pattern "Drive {0} of {1}" with args {"3", 5} → "Drive 3 of 5".
            for (int argumentCount = 0; argumentCount < args.length; argumentCount++) {
                if (args[argumentCount] instanceof NLSString) {
                    NLSString arg = (NLSString) args[argumentCount];
                    tempObject[argumentCount] = arg.toString();
                } else {
                    tempObject[argumentCount] = args[argumentCount];
                }
            }

            try {
                nlsString = msgNls.getString(key);
            } catch (MissingResourceException ex) {
                LOGGER.error("MissingResourceException occured while fetching the value from Messages.properties file for key " + key + " :" + ex);
            }

            MessageFormat msg = new MessageFormat(nlsString);
            return msg.format(tempObject);

        } catch (MissingResourceException | ClassCastException | IllegalArgumentException e) {
            LOGGER.error("MissingResourceException occured while fetching the value from Messages.properties file for key " + key + " returning the normal string :" + e);
            // If formatting fails, for example on a malformed pattern, the unformatted pattern is
            // returned instead.
            return msgNls.getString(key);
        }
    }
    
    /**
     * Get NVMe Stripe Size List
     *
     * @param numberOfArrayMembers
     * @param adapter
     * @return nvmestripeSizeMap
     */
    public static Map<String, Object> getNVMeStripeSizeList(int numberOfArrayMembers, CcodeAdapter adapter) {

        // Each candidate stripe size in KB is offered when three things hold: the adapter reports
        // the capability number checked for that size, members × size fits within the maximum safe
        // full stripe, and the size does not exceed the NVMe maximum. Example: every capability
        // reported, 4 members, a 1024KB safe full stripe and a 256KB NVMe maximum. Then 16, 32,
        // 64, 128 and 256 are offered (4 × 256 = 1024 fits), while 512 fails both limits.
        List<String> nvmeStripeSizeList = new ArrayList<>();
        Map<String, String> nvmeStripeMap = new HashMap<>();
        Map<String, Object> nvmestripeSizeMap = new HashMap<>();

        // A null adapter returns a map with neither key, so callers must handle missing entries as
        // well as empty lists.
        if (adapter == null) {
            LOGGER.trace("adapter is null, returning");
            return nvmestripeSizeMap;
        }


        if (adapter.supports(35)) {
            if (((numberOfArrayMembers * 16) <= adapter.getMaximumSafeFullStripeSizeInKB())
                    && (16 <= adapter.getMaxNVMeStripeSizeKB())) {
                nvmeStripeMap.put("16", "16");
                if (nvmeStripeSizeList.add("16")) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        if (adapter.supports(36)) {
            if (((numberOfArrayMembers * 32) <= adapter.getMaximumSafeFullStripeSizeInKB())
                    && (32 <= adapter.getMaxNVMeStripeSizeKB())) {
                nvmeStripeMap.put("32", "32");
                if (nvmeStripeSizeList.add("32")) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        if (adapter.supports(37)) {
            if (((numberOfArrayMembers * 64) <= adapter.getMaximumSafeFullStripeSizeInKB())
                    && (64 <= adapter.getMaxNVMeStripeSizeKB())) {
                nvmeStripeMap.put("64", "64");
                if (nvmeStripeSizeList.add("64")) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        if (adapter.supports(38)) {
            if (((numberOfArrayMembers * 128) <= adapter.getMaximumSafeFullStripeSizeInKB())
                    && (128 <= adapter.getMaxNVMeStripeSizeKB())) {
                nvmeStripeMap.put("128", "128");
                if (nvmeStripeSizeList.add("128")) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        if (adapter.supports(39)) {
            if (((numberOfArrayMembers * 256) <= adapter.getMaximumSafeFullStripeSizeInKB())
                    && (256 <= adapter.getMaxNVMeStripeSizeKB())) {
                nvmeStripeMap.put("256", "256");
                if (nvmeStripeSizeList.add("256")) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        if (adapter.supports(97)) {
            if (((numberOfArrayMembers * 512) <= adapter.getMaximumSafeFullStripeSizeInKB())
                    && (512 <= adapter.getMaxNVMeStripeSizeKB())) {
                nvmeStripeMap.put("512", "512");
                if (nvmeStripeSizeList.add("512")) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        if (adapter.supports(98)) {
            if (((numberOfArrayMembers * 1024) <= adapter.getMaximumSafeFullStripeSizeInKB())
                    && (1024 <= adapter.getMaxNVMeStripeSizeKB())) {
                nvmeStripeMap.put("1024", "1024");
                if (nvmeStripeSizeList.add("1024")) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        // The list keeps the ascending order of the checks, and the map pairs each label with
        // itself. Both are returned under fixed keys.
        nvmestripeSizeMap.put("nvmeStripeSizeList", nvmeStripeSizeList);
        nvmestripeSizeMap.put("nvmeStripeMap", nvmeStripeMap);

        return nvmestripeSizeMap;
    }

    /**
     * Description : This method gives the device name and its associated
     * details according to the enclosure and backplane
     *
     * @param ccodeHardDrive
     */
    public static String getPhysicalDeviceWarningDisplayString(CcodeHardDrive ccodeHardDrive) {
        String physicalDeviceBootTypeString = null;

        if (ccodeHardDrive == null) {
            LOGGER.trace("ccodeHardDrive is null, returning");
            return physicalDeviceBootTypeString;
        }

        // An enclosure ID of Integer.MAX_VALUE selects the layouts without an enclosure. The
        // checks run in order. A multi-actuator drive on an adapter reporting 275 gets a LUN and
        // no backplane. Otherwise a backplane ID other than Integer.MAX_VALUE is shown. A drive in
        // an enclosure gets the enclosure layout, with a LUN under the same multi-actuator test.
        // Labels come from the current bundle, except the LUN label, which comes from
        // JCRMUtil.nls.
        if ((ccodeHardDrive.getEnclosureID() == Integer.MAX_VALUE) && (ccodeHardDrive.getAdapter().supports(275))
                && (ccodeHardDrive.isMultiActuatorDrive())) {
            //D# [Connector: Slot #: LUN #]
            physicalDeviceBootTypeString = getMsgNls().getString("physicalDevice") + " [" + ccodeHardDrive.getConnectorName() + ": " + getMsgNls().getString("slot")
                    + " " + ccodeHardDrive.getSlotID() + ": " + JCRMUtil.nls("lun") + " " + ccodeHardDrive.getLunID() + "]";
        } //D# [Connector: Slot #]    
        else if (ccodeHardDrive.getEnclosureID() == Integer.MAX_VALUE && ccodeHardDrive.getBackplaneID() == Integer.MAX_VALUE) {
            physicalDeviceBootTypeString = getMsgNls().getString("physicalDevice") + " [" + ccodeHardDrive.getConnectorName() + ": " + getMsgNls().getString("slot")
                    + " " + ccodeHardDrive.getSlotID() + "]";
        } //D# [Connector: Backplane #: Slot #]    
        else if (ccodeHardDrive.getEnclosureID() == Integer.MAX_VALUE && ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
            physicalDeviceBootTypeString = getMsgNls().getString("physicalDevice") + " [" + ccodeHardDrive.getConnectorName() + ": " + getMsgNls().getString("backplane")
                    + " " + ccodeHardDrive.getBackplaneID() + ": " + getMsgNls().getString("slot") + " " + ccodeHardDrive.getSlotID() + "]";
        } //D# [Connector: Enclosure #: Slot #: LUN #]
        else if ((ccodeHardDrive.getAdapter().supports(275)) && (ccodeHardDrive.isMultiActuatorDrive())) {
            physicalDeviceBootTypeString = getMsgNls().getString("physicalDevice") + " [" + ccodeHardDrive.getConnectorName() + ": " + getMsgNls().getString("enclosure")
                    + " " + ccodeHardDrive.getEnclosureID() + ": " + getMsgNls().getString("slot") + " " + ccodeHardDrive.getSlotID() 
                    + ": " + JCRMUtil.nls("lun") + " " + ccodeHardDrive.getLunID() + "]";
        } //D# [Connector: Enclosure #: Slot #]    
        else {
            physicalDeviceBootTypeString = getMsgNls().getString("physicalDevice") + " [" + ccodeHardDrive.getConnectorName() + ": " + getMsgNls().getString("enclosure")
                    + " " + ccodeHardDrive.getEnclosureID() + ": " + getMsgNls().getString("slot") + " " + ccodeHardDrive.getSlotID() + "]";
        }

        return physicalDeviceBootTypeString;
    }
    
    /**
     * This method converts the type of RAID level to 
     * String based on the RAID level
     *
     * @param level
     * @return type of RAID level
     */
    public static String getRaidLevel(int level) {
        // Spanned levels use three-digit codes: 110 is RAID 10, 100 is RAID 00, 150 is RAID 50,
        // 160 is RAID 60 and 111 is RAID 1E0. Code 13 is a JBOD disk. Unlisted codes give the
        // default text.
        switch (level) {
            case 0:
                return "RAID 0";
            case 1:
                return "RAID 1";
            case 3:
                return "RAID 3";
            case 4:
                return "RAID 4";
            case 5:
                return "RAID 5";
            case 6:
                return "RAID 6";
            case 110:
                return "RAID 10";
            case 11:
                return "RAID 1E";
            case 150:
                return "RAID 50";
            case 160:
                return "RAID 60";
            case 100:
                return "RAID 00";
            case 14:
                return "RAID 1 Triple";
            case 15:
                return "RAID 10 Triple";
            case 111:
                return "RAID 1E0";
            case 13:
                return "JBOD Disk";
            case 94:
                return "RAID 5E";
            case 151:
                return "RAID 5E0";
            case 52:
                return "RAID 5EE";
            case 18:
                return "RAID 6RS";
            case 19:
                return "RAID 60RS";
            default:
                return "Unkown";
        }
    }
    
    /**
     * Method used to get the Request End point
     * @param dataProc
     * @return 
     */
    public static String getRequestEndPoint(AbstractDataProc dataProc){

        // The cached config's server name is used whenever it is present; the host IP is used only
        // when there is no server name. No data proc, or no cached config, yields an empty string.
        if (dataProc != null) {
            if (dataProc.getCachedConfig() != null) {
                RaidSystem raidSystem = dataProc.getCachedConfig();
                if (raidSystem != null) {
                    if (raidSystem.getServerName() != null && raidSystem.getServerName().equalsIgnoreCase(raidSystem.getHostIP())) {
                       return raidSystem.getServerName();
                    } else if (raidSystem.getServerName() != null) {
                        return raidSystem.getServerName();
                    } else {
                        return raidSystem.getHostIP();
                    }   
                } else {
                    LOGGER.debug("raidSystem is null");
                }
            }
        }
        return "";
    }

    /**
     * Changes the SED Controller Security status to string display
     *
     * @param sedState
     * @return the security state
     */
    public static String getSEDSecurityStatus(int sedState) {

        // 0 and 1 are the two lock states and 255 means not applicable. Every other value is
        // "Unknown".
        switch (sedState) {
            case 0:
                return "Unlocked";
            case 1:
                return "Locked";
            case 255:
                return "Not Applicable";
            default:
                return "Unknown";

        }
    }
    /**
     * This method converts the capacity from sector to GB
     *
     * @param size
     * @return capacity in GB
     */
    public static double getSizeInGB(double size) {
        if (size < 0) {
            LOGGER.trace("size is negative");
        }
        
        // The argument is taken as a sector count: sectors × 512 / 2^30, rounded to two places.
        // Example: 3145728 sectors → 1610612736 bytes → 1.5 GB.
        return formatDouble((size * 512.0) / 1073741824.0);
    }
    
    /**
     * This method returns the String value for fetchFlush mode
     *
     * @return fetchFlushMode
     */
    public static String getStringValueForFetchFlushMode(int fetchFlushMode) {

        // Codes 1 to 3 run from aggressive to passive; 0 and values above 3 give the default text.
        switch (fetchFlushMode) {
            case 1:
                return "Aggressive";
            case 2:
                return "Normal";
            case 3:
                return "Passive";
            default:
                return "Unkown";
        }
    }
    
    /**
     * This method returns the String value for partition status
     *
     * @return logicalDevicePartitionStatus
     */
    public static String getStringValueForLDPartition(int deviceProperty) {

        // Codes 0 to 2 are named; any other value, including negatives, gives the default text.
        switch (deviceProperty) {
            case 0:
                return "Bootable";
            case 1:
                return "Partitioned";
            case 2:
                return "UnPartitioned";
            default:
                return "Unkown";
        }
    }

    /**
     * Determine String value for the state
     *
     * @param state
     * @return state
     */
    public static String getStringValueForState(int state) {

        // Codes 0 to 2 run from offline through online to suboptimal; every other code gives the
        // default text.
        switch (state) {
            case 0:
                return "Offline";
            case 1:
                return "Online";
            case 2:
                return "SubOptimal";
            default:
                return "Unkown";
        }
    }

    /**
     * Determines String value according to Volume type
     *
     * @param volumeType
     * @return String according to the volumeType
     */
    public static String getStringValueForVolumeType(int volumeType) {
        // Only codes 1 to 3 are named. Unknown types give an empty string, so no label is shown.
        switch (volumeType) {
            case 1:
                return "Tiered";
            case 2:
                return "Cached";
            case 3:
                return "Cached LD";
            default:
                return "";
        }
    }

    /**
     * The method provides the tabLevelIcon based on the RaidObject
     *
     * @param raidObject
     * @return tabLevelIconPath according to the RaidObject
     */
    public static String getTabLevelIcon(RaidObject raidObject, List<Integer> alertCode) {

        String icon = "";

        // A null object or code list returns the empty icon name at once.
        if (raidObject == null) {
            LOGGER.trace("raidObject is null, returning");
            return icon;
        }

        if (alertCode == null) {
            LOGGER.trace("alertCode is null, returning");
            return icon;
        }


        Map<Boolean, List<DeviceAlerts>> deviceAlertsGroupByAlertCodes = new HashMap<>();

        List<DeviceAlerts> allDeviceAlertList = Collections.list(raidObject.getDeviceAlerts());
        List<DeviceAlerts> validDeviceAlertList = new ArrayList<>();

        // Alerts are filtered by code just as in getDeviceAlertDetails. The single-entry map and
        // the copy leave the same alerts in the same order.
        for (DeviceAlerts eachDeviceAlerts : allDeviceAlertList) {
            if (alertCode.contains(eachDeviceAlerts.getDeviceAlertCode())) {
                if (validDeviceAlertList.add(eachDeviceAlerts)) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        deviceAlertsGroupByAlertCodes.put(true, validDeviceAlertList);
        List<DeviceAlerts> deviceAlertGroupedList = new ArrayList<>();

        for (Map.Entry<Boolean, List<DeviceAlerts>> enrty : deviceAlertsGroupByAlertCodes.entrySet()) {
            if (enrty.getKey()) {
                if (deviceAlertGroupedList.addAll(enrty.getValue())) {
                    LOGGER.trace("Added the elements");
                }

            }
        }
        List<DeviceAlerts> deviceAlertCopiedList = new ArrayList<>(deviceAlertGroupedList);

        int warningCount = 0;
        int errorCount = 0;

        // Information alerts (level 0) are not counted, so an object with only those gets "" here,
        // while getDeviceAlertDetails gives it the information icon.
        for (DeviceAlerts deviceAlert : deviceAlertCopiedList) {
            if (deviceAlert.getDeviceAlertLevel() == 1) {
                warningCount = Math.addExact(warningCount, 1);
            }
            if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
                errorCount = Math.addExact(errorCount, 1);
            }
        }

        // Returns the names "error" or "warning", not image paths. An object with no warning or
        // error alerts keeps "".
        if (errorCount > 0) {
            icon = "error";
        } else if (errorCount == 0 && warningCount > 0) {
            icon = "warning";
        }
        return icon;
    }
    
    /**
     * This method gets abbreviation name from full name
     *
     * @param origName
     * @return name
     */
    public static String getTreeNodeName(String origName) {
        if (origName == null) {
            return "";
        }
        // Keeps the text before the first '-': "node-01-a" → "node". A leading '-' gives "", text
        // without '-' is returned whole, and null becomes "".
        int index = origName.indexOf("-");
        if (index >= 0) {
            return origName.substring(0, index);
        } else {
            return origName;
        }
    }

    /**
     * This method returns the sizeUnit (GB or TB)
     * @param sizeInSectors
     * @return 
     */
    public static String getUnitOfSize(long sizeInSectors) {

        if (sizeInSectors < 0) {
            LOGGER.trace("sizeInSectors is negative");
        }
        // Sectors become bytes, then whole GiB by integer division, and TB is chosen from 1024 GiB
        // up. Example: 2147483648 sectors = 2^40 bytes → 1024 → "TB". One sector fewer → 1023 →
        // "GB".
        sizeInSectors = sizeInSectors * 512;
        
        if ((sizeInSectors / (1024 * 1024 * 1024L)) >= 1024) {
            return "TB";
        } else {
            return "GB";
        }
    }

    /**
     * The up tier (tier level 0, the SSD) virtual pools of the maxCache Pro that have free
     * capacity.
     *
     * @param mcpAdapter
     * @return the up tier pools
     */
    public static ArrayList<McpVirtualPool> getUpTierPools(McpAdapter mcpAdapter) {
        ArrayList<McpVirtualPool> pools = new ArrayList<McpVirtualPool>();
        for (McpVirtualPool virtualPool : mcpAdapter.getVirtualPools()) {
            // The same filter as getDownTierPools, but for tier level 0.
            if (virtualPool.getTierLevel() == 0 && virtualPool.getFreeCapacityInSectors() > 0) {
                pools.add(virtualPool);
            }
        }
        return pools;
    }

    /**
     * The size in sectors as shown to the user, in the unit getUnitOfSize gives for it.
     *
     * @param sizeInSectors
     * @return the size in GB or TB
     */
    public static double getUserFaceSize(long sizeInSectors) {
        // The unit is chosen from the size itself, so sizes of 1024 GB and up come back in TB.
        // Example: 4294967296 sectors → "TB" → 2.0, and 2097152 sectors → "GB" → 1.0. To label the
        // number, callers need getUnitOfSize with the same count.
        return getDisplaySize(sizeInSectors, getUnitOfSize(sizeInSectors));
    }

    /**
     * Rounds a capacity in sectors down to a whole number of chunks.
     *
     * @param capacityInSectors
     * @param chunkSize chunk size in sectors
     * @return the capacity a virtual pool can give
     */
    public static long getValidCapacityInSectors(long capacityInSectors, long chunkSize) {
        // A zero or negative chunk size means no rounding. Otherwise the remainder is subtracted:
        // 1000 sectors with 128-sector chunks → 1000 − 104 = 896. A negative capacity keeps its
        // sign, because Java's % keeps the sign of the dividend.
        if (chunkSize <= 0) {
            return capacityInSectors;
        }
        return capacityInSectors - (capacityInSectors % chunkSize);
    }

    /**
     * @param virtualPools
     * @param virtualPoolName
     * @return the pool of the list with that name, null if none has it
     */
    public static McpVirtualPool getVirtualPoolFromVirtualPoolName(ArrayList<McpVirtualPool> virtualPools,
            String virtualPoolName) {
        if (virtualPools != null) {
            for (McpVirtualPool virtualPool : virtualPools) {
                // Names are compared exactly, case-sensitively, and the first match in list order
                // wins. A null name matches nothing, and a null list gives null.
                if (virtualPool.getName().equals(virtualPoolName)) {
                    return virtualPool;
                }
            }
        }
        return null;
    }

    /**
     * Check where valid drive is present for change drive type operation
     * @param array
     * @return 
     */
    public static boolean hasValidDriveForChangeDriveTypeOperation(CcodeArray array) {
        if (array == null) {
            LOGGER.trace("array is null, returning");
            return false;
        }


        // An adapter reporting 259 is rejected unless it also reports 298.
        if ((array.getAdapter().supports(259)) 
                && (!array.getAdapter().supports(298))) {
            return false;
        }
        
        ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = ((CcodeAdapter) array.getAdapter()).getCompleteReadyDriveMap();

        // The ready-drive map groups free drives under interface strings. A group is skipped when
        // its key equals the first member's string from getDriveInterfaceTypeString, or when the
        // key does not contain the member's block size text. So only groups of another type with
        // the same block size are examined.
        for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {

            List<CcodeHardDrive> readyDriveList = entry.getValue();
            List<CcodeHardDrive> validDriveList = new ArrayList<>();
            String interfaceType = entry.getKey();
            Iterator<CcodeHardDrive> readyDriveListIterator = readyDriveList.iterator();

             // The array must have at least one member; get(0) on an empty collection throws
             // IndexOutOfBoundsException.
             CcodeHardDrive arrayMember = (CcodeHardDrive) array.getPhysicalDeviceCollection(null).get(0);

            String arrayMemberCcodeHardDriveInterfaceType = getDriveInterfaceTypeString(arrayMember);

            if (interfaceType.equalsIgnoreCase(arrayMemberCcodeHardDriveInterfaceType)) {
                continue;
            } else if (!interfaceType.contains(arrayMember.getBlockSizeAsString())) {
                continue;
            }

            while (readyDriveListIterator.hasNext()) {

                CcodeHardDrive drive = readyDriveListIterator.next();

                // A drive qualifies when the two-argument check accepts it and it covers one
                // member's share of the array. That share is the used size divided by the member
                // count, and the used blocks (total minus unused) divided by the member count.
                // Example: 3 members and a used size of 3000 → each candidate needs a size of at
                // least 1000.
                if (hasValidDriveForChangeDriveTypeOperation(array, drive)
                        && ((drive.getSizeInMB() >= (array.getUsedSize() / array.getPhysicalDeviceCollection(null).size()))
                        && (drive.getNumOfUsableBlocks() >= ((array.getTotalSize() - Long.valueOf(array.getUnUsedSpace())) / array.getPhysicalDeviceCollection(null).size())))) {

                    if (validDriveList.add(drive)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }

            // One qualifying drive is needed per member, all from the same group. A three-member
            // array needs three drives of one new type; drives from different groups are not
            // combined.
            if (validDriveList.size() >= array.getPhysicalDeviceCollection(null).size()) {
                return true;
            }

        }
        return false;
    }
    
    /**
     * Has valid drive for change drive type operation
     * @param array
     * @param hardDrive
     * @return if valid drive is present
     */
    public static boolean hasValidDriveForChangeDriveTypeOperation(CcodeArray array, CcodeHardDrive hardDrive) {
        
        // Holds LOCK, so this check waits while any restoreSystems thread is adding a system.
        synchronized (LOCK) {
            
            if (array == null) {
                LOGGER.trace("array is null");
            }

            if (hardDrive == null) {
                LOGGER.trace("hardDrive is null");
            }

            CcodeAdapter ccodeAdapter = (CcodeAdapter) array.getAdapter();

            // The first member stands for the whole array's spinning type. A mismatch in spinning
            // type, or in interface type, returns true at once, before any encryption rule is
            // applied.
            boolean nonSpinningArray = ((CcodeHardDrive) array.getPhysicalDeviceCollection(null).get(0)).isNonSpinning();

            if (nonSpinningArray != hardDrive.isNonSpinning()) {
                return true;
            }

            int arrayInterfaceType = array.getInterfaceType();
            int driveInterfaceType = hardDrive.getInterfaceType();

            if (arrayInterfaceType != driveInterfaceType) {
                return true;
            }

            // With controller SED encryption, three more cases return true. First, the array is
            // not mixed/non-SED and the drive is SED of a different SED type. Second, the array is
            // not mixed/non-SED and the drive is not SED. Third, the array is mixed/non-SED and
            // the drive is SED. Every other combination ends in false.
            if (ccodeAdapter.isControllerSEDEncryption()) {
                if (!array.isConfiguredMixedSEDTypeOrNonSED() && (hardDrive.isSelfEncryptingDrive() && ((array.getConfiguredWithSEDType() != hardDrive.getSedType())))) {
                    return true;
                    
                } else if (!array.isConfiguredMixedSEDTypeOrNonSED() && !hardDrive.isSelfEncryptingDrive()) {
                    return true;
                } else if (array.isConfiguredMixedSEDTypeOrNonSED() && hardDrive.isSelfEncryptingDrive()) {
                    return true;
                } else if ((((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionMode() == 2)
                        && array.isSedBasedEncryptedArray() && hardDrive.isSelfEncryptingDrive()) {

                    if (containsIgnoreCase("Waiting On Create Key", ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
                        return false;
                    } else if (containsIgnoreCase("Waiting On Controller Password", ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())
                            || containsIgnoreCase("Waiting On Master Key", ((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionStatus())) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Has valid drive for move drive type operation
     *
     * @param array
     * @return if valid drive is present
     */
    public static boolean hasValidDriveForMoveDriveTypeOperation(CcodeArray array) {
        
        if (array == null) {
            LOGGER.trace("ccodeArray is null returning");
            return false;
        }

        
        int validDriveCount = 0;
        
        CcodeHardDrive arrayMember = (CcodeHardDrive) array.getPhysicalDeviceCollection(null).get(0);
        CcodeAdapter ccodeAdapter = (CcodeAdapter) array.getAdapter();
        
        // The adapter must report 298 or 322. Without 298, a single-member array is also rejected.
        if ((!ccodeAdapter.supports(298))
                 && (!ccodeAdapter.supports(322))) {
            return false;
        } else if ((!ccodeAdapter.supports(298))
                && (array.getPhysicalDeviceCollection(null).size() == 1)) {
            return false;
        } 

        ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = ccodeAdapter.getCompleteReadyDriveMap();

        for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {
            List<CcodeHardDrive> readyDriveList = entry.getValue();
            String interfaceType = entry.getKey();
            Iterator<CcodeHardDrive> readyDriveListIterator = readyDriveList.iterator();

            String arrayMemberCcodeHardDriveInterfaceType = getDriveInterfaceTypeString(arrayMember);

            // Unlike the change check, only the group whose key equals the first member's
            // interface string is searched, so only drives of the same type count.
            if (interfaceType.equalsIgnoreCase(arrayMemberCcodeHardDriveInterfaceType)) {
                while (readyDriveListIterator.hasNext()) {
                    CcodeHardDrive pdrive = readyDriveListIterator.next();

                    // A drive must sit on the boot connector exactly when the array does. It must
                    // also be large enough: in a multi-member array, usable blocks of at least the
                    // total size divided by the member count; or, in any array, a size in MB not
                    // below the array's used size.
                    if ((array.isArrayOnBootConnector() == pdrive.isDriveOnBootConnector())
                            && ((array.getHardDriveCount() > 1 && ((pdrive.getNumOfUsableBlocks() >= (array.getTotalSize() / array.getPhysicalDeviceCollection(null).size())))
                            || (array.getUsedSize() <= pdrive.getSizeInMB())))) {
                        
                        // With controller SED encryption, it depends on the array. For an
                        // SED-configured array of uniform type, only drives whose ownership status
                        // contains the marker tested below, or that are in original factory state,
                        // count. Under encryption mode 2 with an SED-based encrypted array, those
                        // count only while the controller status is not waiting on a key or
                        // password. For a uniform non-SED array, only non-SED drives count. In
                        // other arrays every drive that passed the size test counts.
                        if ((ccodeAdapter).isControllerSEDEncryption()) {
                            if (array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive() && array.isArrayConfiguredWithSED()) {
                                
                                if ((containsIgnoreCase("MCHP", pdrive.getSedOwnershipStatus()) || pdrive.isOriginalFactoryState())) {
                                    if ((((CcodeAdapter) array.getAdapter()).getControllerSEDEncryptionMode() == 2)
                                            && array.isSedBasedEncryptedArray()) {
                                        
                                        if (validDriveCountForSEDRemoteEncryptionBasedOnEncryptionStatus(((CcodeAdapter) array.getAdapter()))) {
                                            validDriveCount = Math.addExact(validDriveCount,1);
                                        }
                                        
                                    } else {
                                       validDriveCount = Math.addExact(validDriveCount,1); 
                                    }
                                } 
                            } else if (array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive() && !array.isArrayConfiguredWithSED()) {
                                
                                if (!pdrive.isSelfEncryptingDrive()) {
                                    validDriveCount = Math.addExact(validDriveCount,1);
                                }
                            } else {
                                validDriveCount = Math.addExact(validDriveCount,1);
                            }

                        } else {
                            validDriveCount = Math.addExact(validDriveCount,1);
                        }

                    }
                }
            }
        }

        // One qualifying drive is enough; the count is not compared with the member count.
        if (validDriveCount > 0) {
            return true;
        } else {
            return false;
        }

    }
    
    /**
     * If all controller status not ok and returns true else false.
     * @param managedSystem
     * @return 
     */
    public static boolean isAllControllerStatusNotOk(ManagedSystem managedSystem) {

        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null returning");
            return false;
        }

        int controllerNotOKCount = 0;
        RaidSystem system = managedSystem.getRaidSystemForTree();
        Enumeration adapterEnumerator = system.enumerateAdapters();

        while (adapterEnumerator.hasMoreElements()) {
            Adapter adapter = (Adapter) adapterEnumerator.nextElement();
            // Status 14 counts as not OK. The total is compared with getAdapterCount, so a system
            // that enumerates no adapters and reports a count of 0 also returns true.
            if (adapter.getStatus() == 14) {
                controllerNotOKCount = Math.addExact(controllerNotOKCount, 1);
            }
        }

        if (controllerNotOKCount == system.getAdapterCount()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check if any controller has encryption enabled and returns true . else
     * return false
     *
     * @param managedSystem
     * @return
     */
    public static boolean isAnyControllerHasEncryptionEnabled(ManagedSystem managedSystem) {

        if (managedSystem == null) {
            LOGGER.trace("ManagedSystem is null");
        }

        RaidSystem system = managedSystem.getRaidSystemForTree();
        Enumeration adapterEnumerator = system.enumerateAdapters();
        while (adapterEnumerator.hasMoreElements()) {
            Adapter adapter = (Adapter) adapterEnumerator.nextElement();

            // Only CcodeAdapter instances are inspected. The first one with SED encryption, or
            // with a configured crypto officer password, ends the scan with true.
            if (adapter instanceof CcodeAdapter) {
                CcodeAdapter ccodeAdapter = (CcodeAdapter) adapter;

                if (ccodeAdapter.isControllerSEDEncryption() || ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks whether the given String is a valid Number
     *
     * @param string
     * @return true, if the String is a valid Number
     */
    public static boolean isNumeric(String string) {
        try {
            if (string == null) {
                return false;
            }
            // Double.valueOf accepts any Java floating-point literal, so "1e3", "NaN", "Infinity"
            // and text with surrounding spaces such as " 12 " all count as numeric. Its result is
            // never null, so a successful parse means true.
            return Double.valueOf(string) != null;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
    
    /**
     * Verifies if the selected drives with different sized for Create Virtual Drive Operation
     *
     * @return isDrivesDifferentSize
     */
    public static boolean isSelectedDrivesWithDifferentSize(ArrayList<CcodeHardDrive> selectedDrives) {
        boolean isSelectedDrivesWithDifferentSize = false;
        
        if (selectedDrives != null) {
            
            if (selectedDrives.size() > 1) {
                int selectedDriveCount = 0;
                
                // Each drive is compared with the first one only, and the first mismatch returns
                // true. Example: sizes 100, 100, 200 → true at the third drive. A null list, or a
                // list of one drive, gives false.
                for (int nextSelectedDriveCount = 1; nextSelectedDriveCount < selectedDrives.size(); nextSelectedDriveCount++) {
                    CcodeHardDrive selectedDrive = selectedDrives.get(nextSelectedDriveCount);
                    
                    if (selectedDrives.get(selectedDriveCount).getSize() != selectedDrive.getSize()) {
                        isSelectedDrivesWithDifferentSize = true;
                        return isSelectedDrivesWithDifferentSize;
                    }
                }
            }
        }
        return isSelectedDrivesWithDifferentSize;
    }
    
    /**
     * Logs the method call request into Log files
     *
     * @param requestMethod
     * @param requestArguments
     * @param requestEndPoint
     * @param threadName
     * @param sensitiveData
     */
    public static void methodRequestCallLogger(String requestMethod, Map<String, Object> requestArguments, String requestEndPoint,
            String threadName, String... sensitiveData) {
        try {
            // If any argument is null, including the varargs array, nothing is logged and the map
            // is left untouched.
            if (requestMethod == null || requestArguments == null || requestEndPoint == null || threadName == null || sensitiveData == null) {
                LOGGER.trace("requestMethod , requestArguments , requestEndPoint , threadName and sensitiveData is null");
            } else {
                MaxViewMethodLogEvent maxViewMethodLogEvent = new MaxViewMethodLogEvent();
                maxViewMethodLogEvent.setMethodRequested(true);
                maxViewMethodLogEvent.setRequestMethod(requestMethod);
                maxViewMethodLogEvent.setRequestThreadName(threadName);
                maxViewMethodLogEvent.setRequestEndpoint(requestEndPoint, true);
                maxViewMethodLogEvent.setRequestArguments(requestArguments, sensitiveData);

                // The event is logged only when the method-call logger exists. The caller's
                // argument map is emptied in either case, so it must not be reused after this
                // call. A map that rejects clear throws UnsupportedOperationException, which is
                // caught and logged.
                if (JCRMLogger.getMaxViewMethodCallLogger() != null) {
                    JCRMLogger.getMaxViewMethodCallLogger().info(maxViewMethodLogEvent);
                }
                
                if (requestArguments != null) {
                    requestArguments.clear();
                }
            }
        } catch (UnsupportedOperationException e) {
            LOGGER.error("Exception occured while adding to logs to request data for method call logger " + e);
        }
    }
    
    /**
     * Logs the method call response into Log files
     *
     * @param retValues
     * @param methodName
     * @param responseEndpoint
     * @param threadName
     * @param exception
     */
    public static void methodResponseCallLogger(ArrayList<StorRet> retValues, String methodName, String responseEndpoint,
            String threadName, String exception) {

        if (retValues == null) {
            LOGGER.trace("retValues is null");
        }

        if (methodName == null) {
            LOGGER.trace("methodName is null");
        }

        if (responseEndpoint == null) {
            LOGGER.trace("responseEndpoint is null");
        }

        if (threadName == null) {
            LOGGER.trace("threadName is null");
        }

        if (exception == null) {
            LOGGER.trace("exception is null");
        }

        // Unlike the request logger, null arguments do not stop logging; the event is built and
        // sent with whatever values were passed.
        MaxViewMethodLogEvent maxViewMethodLogEvent = new MaxViewMethodLogEvent();
        maxViewMethodLogEvent.setResponseForMethod(methodName);
        maxViewMethodLogEvent.setResponseEndpoint(responseEndpoint);
        maxViewMethodLogEvent.setResponseThreadName(threadName);
        maxViewMethodLogEvent.setMethodRequested(false);

        List<Integer> returnCodeList = new ArrayList<>();
        List<String> returnStatusList = new ArrayList<>();

        // A null list counts as empty, giving "[]" in both fields. Each StorRet adds its API
        // return code and its toString text in list order, so two results might give codes "[0,
        // 5]".
        for (Object object : retValues != null ? retValues : Collections.emptyList()) {
            StorRet eachStorRet = (StorRet) object;
            if (returnCodeList.add(eachStorRet.getiAPIReturnCode())) {
                LOGGER.trace("Added the element");
            }
            if (returnStatusList.add(eachStorRet.toString())) {
                LOGGER.trace("Added the element");
            }
        }

        maxViewMethodLogEvent.setResponseCode(returnCodeList.toString());
        maxViewMethodLogEvent.setResponseStatus(returnStatusList.toString());
        if (exception != null) {
            maxViewMethodLogEvent.setException(exception);
        }

        if (JCRMLogger.getMaxViewMethodCallLogger() != null) {
            JCRMLogger.getMaxViewMethodCallLogger().info(maxViewMethodLogEvent);
        }

    }
    
    /**
     * Restores the persisted managed systems, except the local host, and
     * waits for all restore threads to finish
     */
    public static void restoreSystems() {
        // Persisted entries are deduplicated through a HashSet, which relies on SystemTable's
        // equals, so each distinct system gets one thread.
        List<SystemTable> systems = ManagedSystemPersistentHelper.readAll();
        List<Thread> list = new ArrayList<>();
        ServerCommunicator communicator = ServerCommunicator.getInstance();

        if (systems != null) {
            final Set<SystemTable> systemsSet = new HashSet<>(systems);

            for (final SystemTable system : systemsSet) {
                // The entry whose IP matches this host's dynamic address, ignoring case, is not
                // restored.
                if (system.getIpAddress().equalsIgnoreCase(JCRMNet.getDynamicHostAddress())) {
                    continue;
                }

                Thread t = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Each thread adds its single system while holding LOCK, so the additions
                        // run one after another even though all threads start at once. A failure
                        // is logged for that system and does not affect the others.
                        synchronized (LOCK) {
                            try {
                                List<SystemTable> systemList = new ArrayList<>();
                                if (systemList.add(system)) {
                                    LOGGER.trace("Added the element");
                                }
                                communicator.addSystem(systemList, true,false);
                            } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | MaxviewException ex) {
                                LOGGER.error("Exception while restoring the system", ex);
                            }
                        }
                    }
                }, "Restore-ManagedSystem-Thread");
                // Daemon threads do not keep the JVM alive; this method still waits for them
                // below.
                t.setDaemon(true);
                
                if (list.add(t)) {
                    LOGGER.trace("Added the element");
                }
                t.start();
            }
        }

        // Joins each started thread in turn. An interrupt during one join is logged and the loop
        // moves on, so the method can return before every restore has finished.
        for (Thread thread : list) {
            try {
                thread.join();
            } catch (InterruptedException ex) {
                LOGGER.debug("InterruptedException Occurred", ex.getMessage());
            }
        }
    }
    
    /**
     * This method sets the resource bundle based on the incoming Locale.
     *
     * @param locale
     */
    public static void setResourceBundle(Locale locale) {

        if (locale == null) {
            LOGGER.trace("locale is null");
        }
        // Later calls to either getMsgNls overload see this bundle. A null locale is only traced
        // here, and ResourceBundle.getBundle then throws NullPointerException.
        msgNls = ResourceBundle.getBundle("com.bratavik.maxview.msg.Messages", locale);

    }
    
    /**
     * This method converts the string value to Integer value and returns the
     * Corresponding String for each of the Integer value
     *
     * @param timer
     * @return validTimerValue
     */
    public static String stringToValueMapperForTimer(String timer) {
        String validTimerValue = null;
        // Labels become minute counts as text, for example "2 hours" → "120" and "24 hours" →
        // "1440". Null returns null, and any other label, including "Never", returns "0".
        if (timer == null) {
            LOGGER.trace("timer is null");
        } else if (timer.equalsIgnoreCase("3 minutes")) {
            validTimerValue = "3";
        } else if (timer.equalsIgnoreCase("5 minutes")) {
            validTimerValue = "5";
        } else if (timer.equalsIgnoreCase("10 minutes")) {
            validTimerValue = "10";
        } else if (timer.equalsIgnoreCase("20 minutes")) {
            validTimerValue = "20";
        } else if (timer.equalsIgnoreCase("30 minutes")) {
            validTimerValue = "30";
        } else if (timer.equalsIgnoreCase("1 hour")) {
            validTimerValue = "60";
        } else if (timer.equalsIgnoreCase("2 hours")) {
            validTimerValue = "120";
        } else if (timer.equalsIgnoreCase("3 hours")) {
            validTimerValue = "180";
        } else if (timer.equalsIgnoreCase("4 hours")) {
            validTimerValue = "240";
        } else if (timer.equalsIgnoreCase("8 hours")) {
            validTimerValue = "480";
        } else if (timer.equalsIgnoreCase("12 hours")) {
            validTimerValue = "720";
        } else if (timer.equalsIgnoreCase("24 hours")) {
            validTimerValue = "1440";
        } else {
            validTimerValue = "0";
        }

        return validTimerValue;

    }

    /**
     * This method converts the integer value to String value and returns the
     * corresponding string value for each integer value.
     *
     * @param timer
     * @return validTimerValue
     */
    public static String valueToStringMapperForTimer(int timer) {

        String validTimerString = null;

        // The reverse of stringToValueMapperForTimer: 0 → "Never". Values with no case, such as
        // 15, return null.
        switch (timer) {
            case 0:
                validTimerString = "Never";
                break;
            case 3:
                validTimerString = "3 minutes";
                break;
            case 5:
                validTimerString = "5 minutes";
                break;
            case 10:
                validTimerString = "10 minutes";
                break;
            case 20:
                validTimerString = "20 minutes";
                break;
            case 30:
                validTimerString = "30 minutes";
                break;
            case 60:
                validTimerString = "1 hour";
                break;
            case 120:
                validTimerString = "2 hours";
                break;
            case 180:
                validTimerString = "3 hours";
                break;
            case 240:
                validTimerString = "4 hours";
                break;
            case 480:
                validTimerString = "8 hours";
                break;
            case 720:
                validTimerString = "12 hours";
                break;
            case 1440:
                validTimerString = "24 hours";
                break;
        }

        return validTimerString;
    }
    
    /**
     * Checks that the controller SED encryption status is not waiting on the
     * create key, the controller password or the master key
     *
     * @return boolean
     */
    public static boolean validDriveCountForSEDRemoteEncryptionBasedOnEncryptionStatus(CcodeAdapter ccodeAdapter) {

        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null, returning");
            return false;
        }
        // A null status matches none of the phrases, so it counts as ready and returns true; a
        // null adapter returns false.
        if (!containsIgnoreCase("Waiting On Create Key", ccodeAdapter.getControllerSEDEncryptionStatus())
                && !containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())
                && !containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Checks for valid PCI address
     * @param pciAddress
     * @return 
     */
    public static boolean isValidPCIAddress(String pciAddress) {
        if (pciAddress == null) {
            return false;
        }
        
        try {
            // Expects domain:bus:device.function in hex, with 1–4, 1–2, 1–2 and 1–2 digits. For
            // example, "0000:3b:00.0" passes, while "3b:00.0" (no domain) and "0000:3b:00:0" fail.
            // The parts are then parsed as hex and bounded by 0xFFFF and 0xFF.
            String regex = "^[0-9A-Fa-f]{1,4}:[0-9A-Fa-f]{1,2}:[0-9A-Fa-f]{1,2}\\.[0-9A-Fa-f]{1,2}$";
            
            if (!pciAddress.matches(regex)) {
                return false;
            }
            
            String[] pciAddressSplit = pciAddress.split("[:.]");
            
            if (Integer.parseInt(pciAddressSplit[0], 16) > 0xFFFF) {
                return false;
            }
            
            if (Integer.parseInt(pciAddressSplit[1], 16) > 0xFF) {
                return false;
            }
            
            if (Integer.parseInt(pciAddressSplit[2], 16) > 0xFF) {
                return false;
            }
            
            if (Integer.parseInt(pciAddressSplit[3], 16) > 0xFF) {
                return false;
            }
            
            return true;
            
        } catch (NumberFormatException e) {
            return false;
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
    
    /**
     * Gets the correct Inventory table icon for the specific device
     */
    public static String getDeviceStatusIcon(String devType, int overallStatus,boolean nonEncrypted) {
        
        String iconStr = "";
        
        // A null devType throws NullPointerException at the switch, and an unknown type returns
        // "". Status 1 maps to the OK icon, 2 and 3 to warning, 4 to error, and anything else to
        // the plain icon. HDD and SSD use the encrypted image set when nonEncrypted is false; SMR
        // ignores the flag.
        switch(devType) {
            case "HDD":
                switch(overallStatus) {
                    case 1:
                        if(nonEncrypted) {
                            iconStr = "../resource/images/pd_ok.png";
                        }
                        else {
                            iconStr = "../resource/images/hdd_encrypted_good.png";
                        }
                        break;
                    case 2:
                    case 3:
                        if(nonEncrypted) {
                            iconStr = "../resource/images/pd-warning.png";
                        }
                        else {
                            iconStr = "../resource/images/hdd_encrypted_warning.png";
                        }
                        break;
                    case 4:
                        if(nonEncrypted) { 
                            iconStr = "../resource/images/pd-error.png"; 
                        }
                        else {
                            iconStr = "../resource/images/hdd_encrypted_error.png";
                        }
                        break;
                    default:
                        if(nonEncrypted) {
                            iconStr = "../resource/images/pd.png";
                        }
                        else {
                            iconStr = "../resource/images/hdd_encrypted.png";
                        }
                        break;
                }
                break;
            case "SSD":
                switch(overallStatus) {
                    case 1:
                        if(nonEncrypted) {
                            iconStr = "../resource/images/ssd_ok.png"; 
                        }
                        else {
                            iconStr = "../resource/images/ssd_encryption_good.png";
                        }
                        break;
                    case 2:
                    case 3:
                        if(nonEncrypted) {
                            iconStr = "../resource/images/ssd_warning.png"; 
                        }
                        else {
                            iconStr = "../resource/images/ssd_encryption_warning.png";
                        }
                        break;
                    case 4:
                        if (nonEncrypted) {
                            iconStr = "../resource/images/ssd_error.png";
                        }
                        else {
                            iconStr = "../resource/images/ssd_encryption_error.png";
                        }
                        break;
                    default:
                        if (nonEncrypted) {
                            iconStr = "../resource/images/ssd.png";
                        }
                        else {
                            iconStr = "../resource/images/ssd_encryption.png";
                        }
                        break;
                }
                break;
            case "SMR":
                switch(overallStatus) {
                    case 1:
                        iconStr = "../resource/images/pd_blue_ok.png"; 
                        break;
                    case 2:
                    case 3:
                        iconStr = "../resource/images/pd_blue_warning.png";
                        break;
                    case 4:
                        iconStr = "../resource/images/pd_blue_error.png";
                        break;
                    default:
                        iconStr = "../resource/images/pd_blue.png";
                        break;
                }
                break;
            default:
                break;
        }
        return iconStr;
    }
    
    /**
     * Returns Drive Interface Type String
     *
     * @param ccodeHardDrive
     * @return
     */
    public static String getDriveInterfaceTypeString(CcodeHardDrive ccodeHardDrive) {

        if (ccodeHardDrive == null) {
            LOGGER.trace("ccodeHardDrive is null");
        }


        // A null drive is only traced and then fails here with NullPointerException.
        int interfaceTypeInInt = ccodeHardDrive.getInterfaceType();

        if (interfaceTypeInInt < 0) {
            LOGGER.trace("Interface Type is Negative");
        }

        String protocol = ChannelBase.getDisplayType(interfaceTypeInInt);

        // Example: a self-encrypting non-spinning drive on a controller with SED encryption gets
        // the media part "SED <type> SSD".
        String ssdOrHdd = ccodeHardDrive.isNonSpinning() ? "SSD" : "HDD";

        if (((CcodeAdapter) ccodeHardDrive.getAdapter()).isControllerSEDEncryption() && ccodeHardDrive.isSelfEncryptingDrive()) {
            ssdOrHdd = "SED " + ccodeHardDrive.getSedTypeInString() + " " + ssdOrHdd;
        }

        // The display type is collapsed in this order, so a name containing "SCSI" becomes SAS
        // even if it also contains "ATA". Any other name is kept as displayed.
        if (protocol.contains("SCSI")) {
            protocol = "SAS";
        } else if (protocol.contains("ATA")) {
            protocol = "SATA";
        } else if (protocol.contains("NVMe")) {
            protocol = "NVMe";
        }

        String interfaceType = null;

        int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();

        // SMR types 1 to 3 replace the protocol and media parts entirely; other values build
        // "<protocol> <media> <block size>". The hasValid drive checks compare these strings with
        // the keys of the adapter's ready-drive map.
        if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
            switch (smrDriveZonedType) {
                case 1:
                    interfaceType = "SMR HDD (Drive Managed) " + ccodeHardDrive.getBlockSizeAsString();
                    break;
                case 2:
                    interfaceType = "SMR HDD (Host Aware) " + ccodeHardDrive.getBlockSizeAsString();
                    break;
                case 3:
                    interfaceType = "SMR HDD (Host Managed) " + ccodeHardDrive.getBlockSizeAsString();
                    break;
                default:
                    break;
            }
        } else {
            interfaceType = protocol + " " + ssdOrHdd + " " + ccodeHardDrive.getBlockSizeAsString();
        }

        return interfaceType;
    }
    
    /**
     * Checks whether transformations are supported on this controller,
     * based on battery backup and controller cache conditions
     * @param ccodeAdapter
     * @return
     */
    public static Map.Entry<Boolean, String> isTransformationSupportedBasedOnBatteryAndControllerCache(CcodeAdapter ccodeAdapter) {
        boolean supported = true;
        String message = "";

        // A null adapter is reported as unsupported, with an empty message.
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null, returning with false");
            supported = false;
            message = "";
            return new AbstractMap.SimpleEntry<>(supported, message);
        }
        
        
        // 1. If battery backup is OK and cache status is DISABLED
        if (ccodeAdapter.isOverallBatteryBackupOk() && (ccodeAdapter.getCacheStatus() == 2
                || ccodeAdapter.getCacheStatus() == 3)) {
            supported = false;
            message = "Battery backup is OK but cache is disabled";
        }

        // 2. If battery backup is NOT OK, powerless transformation not supported, and transformation cache size is 0
        else if (!ccodeAdapter.isOverallBatteryBackupOk() && !ccodeAdapter.supports(270)
                && ccodeAdapter.getTransformationCacheSize() == 0) {
            supported = false;
            message = "Battery backup is not OK, powerless transformation not supported, and cache size is 0";
        }

        // 3. If powerless transformation is supported, controller has array in transformation, but cache status is not SUPPORTED/CONFIGURED/OK
        else if (ccodeAdapter.supports(270)
                && ccodeAdapter.isControllerHasAnArrayInTransformation()
                && ccodeAdapter.getCacheStatus() != 4
                && ccodeAdapter.getCacheStatus() != 0
                && ccodeAdapter.getCacheStatus() != 1) {
            supported = false;
            message = "Powerless transformation supported, controller has array in transformation, but cache status is not supported/configured/OK";
        }
        // The rules are tried in order and the first match decides; if none matches, the result is
        // (true, ""). Cache codes 2 and 3 are the ones getControllerCacheStatusInString names as
        // disabled.
        return new AbstractMap.SimpleEntry<>(supported, message);
    }
    
    /**
     * Description: This method interprets the Logical Device Status
     *
     *
     * @param ccodeLogicalDrives
     */
    public static String ldStatusForInventory(CcodeLogicalDrive ccodeLogicalDrives) {
        if (ccodeLogicalDrives == null) {
            LOGGER.trace("ccodeLogicalDrive is null");
            return null;
        }

        String statusStr = null;
        HelperObjectPool INSTANCE = HelperObjectPool.INSTANCE;
        LDiskHelper ldiskHelper = (LDiskHelper) INSTANCE.getHelper(HelperObjectType.LD);

        // && binds tighter than ||, so the first branch runs in two cases. One is an adapter
        // reporting 203 whose status text equals the localized infoLogicalDriveRpiInProgress text
        // or whose state is 5. The other is any adapter whose status text equals the localized
        // encryption-migration, rebuilding or rekey text. In these cases the controller-reported
        // status is returned. The comparisons use localized text, so the status must be in the
        // current language to match.
        if (ccodeLogicalDrives.getAdapter().supports(203)
                && (ccodeLogicalDrives.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress"))
                || ccodeLogicalDrives.getState() == 5)
                || ccodeLogicalDrives.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))
                || ccodeLogicalDrives.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))
                || ccodeLogicalDrives.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRekey"))) {
            // Use the controller reported status as the logical device status
            statusStr = ccodeLogicalDrives.getSmartArrayLDStatus();
            // get the system for this raid object
            RaidSystem system = ccodeLogicalDrives.getAdapter().getSystem();
            if (system == null) {
                LOGGER.debug("drive.getAdapter().getSystem() returns null value");
                return null;
            }
            String hostName = system.getServerName();
            // A host name that is not an IPv4 address is cut at its first dot, for example
            // "host.lab.local" → "host".
            if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
                String[] hostNameWithDomain = hostName.split("\\.");
                hostName = hostNameWithDomain[0];
            }
            /*This key is used to get the job from GUIDataModel*/
            String jobKey = hostName + "_" + ccodeLogicalDrives.getAdapterID() + "_JOB_2_" + ccodeLogicalDrives.getID();
            // Example key: host "host", adapter 0, logical drive 3 → "host_0_JOB_2_3".
            Job job = GUIDataModel.getInstance().getJob(jobKey);
            if (job != null) {
                statusStr = ccodeLogicalDrives.getSmartArrayLDStatus();
            }
        } else if (ccodeLogicalDrives.getAdapter().supports(203)
                && (ccodeLogicalDrives.getState() == 255)
                && !ccodeLogicalDrives.getSmartArrayLDStatus().equals("")) {
            // For an adapter reporting 203 with state 255, a non-empty controller status is used
            // directly, with no job lookup.
            statusStr = ccodeLogicalDrives.getSmartArrayLDStatus();
        } else {
            // get the system for this raid object
            RaidSystem system = ccodeLogicalDrives.getAdapter().getSystem();
            if (system == null) {
                LOGGER.debug("drive.getAdapter().getSystem() returns null value");
                return null;
            }
            String hostName = system.getServerName();
            if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
                String[] hostNameWithDomain = hostName.split("\\.");
                hostName = hostNameWithDomain[0];
            }
            /*This key is used to get the job from GUIDataModel*/
            String jobKey = hostName + "_" + ccodeLogicalDrives.getAdapterID() + "_JOB_2_" + ccodeLogicalDrives.getID();
            // With no job, the display state is used. A job whose task type has an empty progress
            // string keeps the display state only for states 2, 3, 4 and 8. Every other case
            // returns null.
            Job job = GUIDataModel.getInstance().getJob(jobKey);
            // No job: the status is the display state
            if (job == null) {
                statusStr = ccodeLogicalDrives.getDisplayState();
            } else if (ldiskHelper.getProgressString(job.getTaskType()).isEmpty()
                    && (ccodeLogicalDrives.getState() == 3
                    || ccodeLogicalDrives.getState() == 4
                    || ccodeLogicalDrives.getState() == 2
                    || ccodeLogicalDrives.getState() == 8)) {

                // Job without a progress string: keep the display state for these states
                statusStr = ccodeLogicalDrives.getDisplayState();
            }
        }
        return statusStr;
    }

    /**
     * This method calculates the default stripe size for the NVMe drives
     *
     * @param ccodeAdapter
     * @param ccodeHardDriveList
     * @param currentRaidLevel
     * @param currentDefaultStripeSize
     * @return defaultStripeSize
     */
    public static String calculateNVMeDefaultStripeSize(CcodeAdapter ccodeAdapter, ArrayList<CcodeHardDrive> ccodeHardDriveList, int currentRaidLevel, String currentDefaultStripeSize) {

        // Without an adapter or drives, the caller's current default is kept, or "128" when there
        // is none.
        if (ccodeAdapter == null || ccodeHardDriveList == null || ccodeHardDriveList.isEmpty()) {
            if (currentDefaultStripeSize == null) {
                LOGGER.trace("currentDefaultStripeSize is null, returning null");
                return String.valueOf(128);
            } else {
                return currentDefaultStripeSize;
            }
        } else {
            if (currentRaidLevel < 0) {
                LOGGER.trace("currentRaidLevel is in negative");
            }
            if (currentDefaultStripeSize == null) {
                LOGGER.trace("currentDefaultStripeSize is null, returning null");
                return String.valueOf(128);
            }
            // The result starts at the adapter's NVMe maximum and drops to the smallest drive
            // maximum transfer size that lies between the minimum and the maximum. The minimum
            // comes from the RAID level, or from the current default when the level gives 0. The
            // current default must be decimal digits, or Integer.valueOf throws
            // NumberFormatException.
            int maxNVMeStripSizeKB = ccodeAdapter.getMaxNVMeStripeSizeKB();
            int minNVMeStripSizeKB = getMinStripSizeBasedOnRaidLevel(ccodeAdapter, currentRaidLevel);
            if (minNVMeStripSizeKB == 0) {
                minNVMeStripSizeKB = Integer.valueOf(currentDefaultStripeSize);
            }
            int defaultStripSizeKB = maxNVMeStripSizeKB;
            int maximumDataTransferSizeInKB;

            // A drive reporting Integer.MAX_VALUE returns "128" at once, and a drive reporting 0
            // uses the current default. Example: maximum 256, minimum 64, drives at 128 and 512.
            // 512 is out of range, 128 is below 256, so the result is "128".
            for (int hardDriveCount = 0; hardDriveCount < ccodeHardDriveList.size(); hardDriveCount++) {
                CcodeHardDrive ccodeHardDrive = ccodeHardDriveList.get(hardDriveCount);
                maximumDataTransferSizeInKB = ccodeHardDrive.getMaximumDataTransferSizeInKB();

                if (maximumDataTransferSizeInKB == Integer.MAX_VALUE) {
                    return String.valueOf(128);
                } else {
                    if (maximumDataTransferSizeInKB == 0) {
                        maximumDataTransferSizeInKB = Integer.valueOf(currentDefaultStripeSize);
                    }

                    if ((maximumDataTransferSizeInKB >= minNVMeStripSizeKB) && (maximumDataTransferSizeInKB <= maxNVMeStripSizeKB) && (maximumDataTransferSizeInKB < defaultStripSizeKB)) {
                        defaultStripSizeKB = maximumDataTransferSizeInKB;
                    }
                }
            }

            if (defaultStripSizeKB > maxNVMeStripSizeKB) {
                defaultStripSizeKB = maxNVMeStripSizeKB;
            }

            return String.valueOf(defaultStripSizeKB);
        }
    }

    /**
     * This method returns the minimum stripe size for NVMe drive based on the controller information and RAID level
     * @param ccodeAdapter
     * @param raidLevel
     * @return 
     */
     private static int getMinStripSizeBasedOnRaidLevel(CcodeAdapter ccodeAdapter, int raidLevel) {
         // Levels 0, 1, 14, 15 and 110 (see getRaidLevel) use the adapter's RAID 0/1 minimum.
         // Levels 5, 18, 19, 150 and 160 use the parity minimum. Every other level, including 6,
         // returns 0. The adapter value is halved, for example 128 → 64.
         int minStripSizeInKB;
         
        if (ccodeAdapter == null) {
            return 0;
        } else if (raidLevel < 0) {
            LOGGER.trace("raidLevel is in negative");
            return 0;
        } else {

            switch (raidLevel) {
                case 0:
                case 1:
                case 14:
                case 15:
                case 110:
                    minStripSizeInKB = ccodeAdapter.getMinimumRaid01StripeSize();
                    break;
                case 5:
                case 18:
                case 19:
                case 150:
                case 160:
                    minStripSizeInKB = ccodeAdapter.getMinimumRaidParityStripeSize();
                    break;
                default:
                    return 0;
            }
                return minStripSizeInKB/2;
           }
    }
     
    /**
     * This method returns true , if atleast one selected hard drive has different NUMA Node
     * @param selectedHardDriveList
     * @return 
     */
    public static boolean isAtleastOneSelectedDriveHasDifferentNUMANode(List<CcodeHardDrive> selectedHardDriveList) {
        
        // Fewer than two drives gives false. The list is copied and the copy is read. The first
        // non-null drive sets the reference NUMA node, and any later non-null drive on a different
        // node returns true. Null entries are skipped, and a list of only nulls gives false.
        if (selectedHardDriveList != null && selectedHardDriveList.size() >= 2) {
            List<CcodeHardDrive> copyOfSelectedHardDriveList = new ArrayList<>();
            copyOfSelectedHardDriveList.addAll(selectedHardDriveList);
            Integer firstNuma = null;
            
            for (CcodeHardDrive drive : copyOfSelectedHardDriveList) {
                if (drive != null) {
                    firstNuma = drive.getNumaNode();
                    break;
                }
            }
            
            if (firstNuma == null) {
                return false;
            }

            for (CcodeHardDrive drive : copyOfSelectedHardDriveList) {
                if (drive == null) {
                    continue;
                }
                if (drive.getNumaNode() != firstNuma) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }
}
