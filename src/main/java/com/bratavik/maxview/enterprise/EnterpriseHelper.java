/*
 * Builds the rows and capacity figures behind an enterprise summary of managed storage systems.
 * init, or the constructor given non-null systems, stores a ManagedSystems and fills details with
 * one EnterpriseSummaryTable row per system that has a RAID tree and is not in GUIDataModel's
 * disconnected-host set. createPieModel later walks the same systems in the same order and reads
 * per-adapter sizes from GUIDataModel's size map. It writes free, total and used space into the
 * matching rows and stores enterprise-wide free and used figures for the chart. Rows are matched
 * by position, so the table must have been built from the same system list and disconnected-host
 * set.
 */
package com.bratavik.maxview.enterprise;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.EnterpriseSummaryTable;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

public class EnterpriseHelper extends BasicHelper implements IHelper {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private static final boolean IS_DESKTOP_APPLICATION = ServerFacade.getInstance().isDesktopApplication();
    /**
     * Summary rows, one EnterpriseSummaryTable per listed system; setDetails can replace this with
     * another list or with null.
     */
    private List details = new ArrayList();
    /**
     * Read when rows are built: every row's size string is derived from it, so set it before
     * initEnterPriseSummaryTable.
     */
    private volatile long totalEnterPriseSize;
    /**
     * Source of the systems for both building rows and createPieModel, which dereferences it
     * without a null check.
     */
    private ManagedSystems managedSystems;
    private volatile String systemStatus;
    private volatile String imageName;
    private volatile boolean displayPieChartDataLabel;
    private volatile boolean fillPieChartColor;
    private volatile Double freeSpaceInDouble;
    private volatile Double usedSpaceInDouble;
    private volatile String freeSpace;
    private volatile String usedSpace;
    /**
     * Leaves managedSystems null, so init or setManagedSystems must run before createPieModel.
     */
    public EnterpriseHelper() {
    }

    /**
     * With null this only logs a trace and stores nothing, unlike init(null), which falls back to
     * the GUIDataModel systems.
     */
    public EnterpriseHelper(ManagedSystems systems) {
        if (systems == null) {
            LOGGER.trace("systems is null");
        } else {
            init(systems);
        }
    }

    /**
     * For each connected system, sums the unused and total sizes of every non-null adapter from
     * GUIDataModel's size map, keyed "unused_" or "total_" plus server name and adapter adjusted
     * ID. Used size is added only for adapters that pass supports(203), as their total minus
     * unused. Each sum is truncated to three decimals, written to the row at the system's index
     * and added to the enterprise totals, which end up as free and used gigabytes and display
     * strings.
     */
    public void createPieModel() {
        Double usedSpace = new Double(0);
        Double unusedSpace = new Double(0);
        Double totalSpace = new Double(0);
        Vector<ManagedSystem> systems = managedSystems.getManagedSystems();
        ManagedSystem system = null;
        int rowCnt = 0;
        for (int systemCnt = 0; systemCnt < systems.size(); systemCnt++) {
            Double used = new Double(0);
            Double unused = new Double(0);
            Double total = new Double(0);
            system = systems.get(systemCnt);
            if (system.getRaidSystemForTree() == null) {
                continue;
            }
            String serverName = system.getRaidSystemForTree().getServerName();
            if (!GUIDataModel.getDisconnectedHosts().contains(serverName)) {
                // rowCnt advances only for systems that pass the same two filters
                // initEnterPriseSummaryTable applies (a RAID tree present, host not disconnected),
                // which keeps rowIdx aligned with the rows it added.
                int rowIdx = rowCnt++;
                RaidSystem raidSystem = system.getRaidSystemForTree();
                for (int i = 0; i < raidSystem.getAdapterCount(); i++) {
                    Adapter adapter = raidSystem.getAdapter(i);
                    if (adapter != null) {
                        String unusedKey = "unused_" + serverName + "_" + adapter.getAdjustedID(),
                                totalKey = "total_" + serverName + "_" + adapter.getAdjustedID();

                        if (adapter.supports(203)) {
                            String totalKeyLocal = "total_" + serverName + "_" + adapter.getAdjustedID();
                            // A missing total counts as zero, and unusedLocal stays zero when no
                            // unused entry exists, so such an adapter counts its whole total as
                            // used.
                            Double totalLocal = GUIDataModel.getSizeData().get(totalKeyLocal), unusedLocal = 0.0;
                            if (totalLocal == null) {
                                totalLocal = 0.0;
                            }
                            String totalStr = Double.toString(totalLocal);
                            // Truncates rather than rounds to three decimals through the string
                            // form: for "12.34567" the length minus the point index is 6, more
                            // than 4, so it is cut to "12.345". "12.345" gives exactly 4 and is
                            // kept, and exponent forms such as "1.0E10" are left alone.
                            if (totalStr.contains(".") && !totalStr.contains("E") && (((totalStr.length() - totalStr.indexOf(".")) > 4))) {
                                totalStr = totalStr.substring(0, totalStr.indexOf(".") + 4);
                            }
                            totalLocal = Double.valueOf(totalStr);
                            if (GUIDataModel.getSizeData().containsKey(unusedKey)) {
                                unusedLocal = GUIDataModel.getSizeData().get(unusedKey);
                                String unusedStr = Double.toString(unusedLocal);
                                if (unusedStr.contains(".") && !unusedStr.contains("E") && ((unusedStr.length() - unusedStr.indexOf(".") > 4))) {
                                    unusedStr = unusedStr.substring(0, unusedStr.indexOf(".") + 4);
                                }
                                unusedLocal = Double.valueOf(unusedStr);
                            }
                            // An infinite or NaN total or unused leaves this adapter out of used,
                            // while its raw values are still added to unused and total below.
                            if (!Double.isInfinite(totalLocal.doubleValue()) && !Double.isNaN(totalLocal.doubleValue())
                                    && !Double.isInfinite(unusedLocal.doubleValue())
                                    && !Double.isNaN(unusedLocal.doubleValue())) {
                                used += (totalLocal - unusedLocal);
                            }
                        }

                        // Unused and total are summed for every non-null adapter whether or not it
                        // passed supports(203), so a row's total can include adapters that add
                        // nothing to used.
                        if (GUIDataModel.getSizeData().containsKey(unusedKey)) {
                            unused += GUIDataModel.getSizeData().get(unusedKey);
                        }
                        if (GUIDataModel.getSizeData().containsKey(totalKey)) {
                            total += GUIDataModel.getSizeData().get(totalKey);
                        }
                    }
                }
                // Same three-decimal truncation for the system's sums; a parse or index failure is
                // logged and keeps the untruncated values.
                try {
                    String usedStr = Double.toString(used);
                    if (usedStr.contains(".") && !usedStr.contains("E") && (((usedStr.length() - usedStr.indexOf(".") > 4)))) {
                        usedStr = usedStr.substring(0, usedStr.indexOf(".") + 4);
                    }
                    used = Double.valueOf(usedStr);
                    String unusedStr = Double.toString(unused);
                    if (unusedStr.contains(".") && !unusedStr.contains("E") && (((unusedStr.length() - unusedStr.indexOf(".") > 4)))) {
                        unusedStr = unusedStr.substring(0, unusedStr.indexOf(".") + 4);
                    }
                    unused = Double.valueOf(unusedStr);
                    String totalStr = Double.toString(total);
                    if (totalStr.contains(".") && !totalStr.contains("E") && (((totalStr.length() - totalStr.indexOf(".") > 4)))) {
                        totalStr = totalStr.substring(0, totalStr.indexOf(".") + 4);
                    }
                    total = Double.valueOf(totalStr);
                } catch (NumberFormatException | IndexOutOfBoundsException ex) {
                    LOGGER.error("Exception Occurred", ex.getMessage());
                }

                if (details != null) {
                    if (details.size() > 0) {
                        // A system with any infinite or NaN sum gets no row update and adds
                        // nothing to the enterprise totals.
                        if (!Double.isInfinite(total.doubleValue()) && !Double.isNaN(total.doubleValue())
                                && !Double.isInfinite(unused.doubleValue())
                                && !Double.isNaN(unused.doubleValue())
                                && !Double.isInfinite(used.doubleValue())
                                && !Double.isNaN(used.doubleValue())) {
                            // Rows are looked up by the system's position among the systems that
                            // got a row, so details is expected to line up with them one for one.
                            EnterpriseSummaryTable tab = (EnterpriseSummaryTable) details.get(rowIdx);
                            // Sizes are multiplied by 1024 before RaidObjectSize builds the
                            // display text.
                            tab.setFreeSpace(new RaidObjectSize(unused * 1024).getDisplayStringWithUnit());
                            tab.setTotalSpace(new RaidObjectSize(total * 1024).getDisplayStringWithUnit());
                            tab.setUsedSpace(new RaidObjectSize(used * 1024).getDisplayStringWithUnit());
                            unusedSpace += unused;
                            usedSpace += used;
                            totalSpace += total;
                            // With used 25 and total 100 this gives 25.0; zero used over zero
                            // total yields NaN, which is stored as 0.
                            double percentage = used / total * 100;
                            if (Double.isNaN(percentage)) {
                                percentage = 0.0;
                            }
                            tab.setUsedSpacePercentage(percentage);
                        }
                    }
                }
            }
        }
        // Enterprise used space is derived as total minus unused rather than from the summed used
        // values, so it also covers adapters that did not pass supports(203). For example, total
        // 500 and unused 200 store used from 300.
        if (!Double.isInfinite(totalSpace.doubleValue()) && !Double.isNaN(totalSpace.doubleValue())
                && !Double.isInfinite(unusedSpace.doubleValue())
                && !Double.isNaN(unusedSpace.doubleValue())
                && !Double.isInfinite(usedSpace.doubleValue())
                && !Double.isNaN(usedSpace.doubleValue())) {
            setFreeSpaceInDouble(new RaidObjectSize(unusedSpace * 1024).getGigaBytes());
            setUsedSpaceInDouble(new RaidObjectSize((totalSpace - unusedSpace) * 1024).getGigaBytes());
            setFreeSpace(new RaidObjectSize(unusedSpace * 1024).getDisplayStringWithUnit());
            setUsedSpace(new RaidObjectSize((totalSpace - unusedSpace) * 1024).getDisplayStringWithUnit());
        }
    }

    public List getDetails() {
        return this.details;
    }

    /**
     * Also records the chosen path in imageName. Codes 2 and 3 share the warning icon, 4 and 6 the
     * fail icon, and any other code, 5 included, yields null.
     */
    public String getImageName(int statusCode) {
        imageName = "";
        switch (statusCode) {
            case 1:
                imageName = "../resource/images/ok_icon.png";
                break;
            case 2:
            case 3:
                imageName = "../resource/images/warning-icon.png";
                break;
            case 4:
                imageName = "../resource/images/fail_icon.png";
                break;
            case 6:
                imageName = "../resource/images/fail_icon.png";
                break;
            default:
                imageName = null;
                break;
        }
        return imageName;
    }

    public ManagedSystems getManagedSystems() {
        return this.managedSystems;
    }

    public String getSystemStatus() {
        return systemStatus;
    }

    /**
     * Maps the severity code to a label from the message bundle: 5 to the "system" key, and 6 or
     * any unmapped code to "unknown". In the desktop application, a local managed system that is
     * connecting to Redfish replaces whichever label was chosen with a fixed English text.
     */
    private String getSystemStatusFromStatusCode(int statusCode) {
        String status;
        switch (statusCode) {
            case 1:
                status = MaxviewUtil.getMsgNls().getString("optimal");
                break;
            case 2:
            case 3:
                status = MaxviewUtil.getMsgNls().getString("warning");
                break;
            case 4:
                status = MaxviewUtil.getMsgNls().getString("critical");
                break;
            case 5:
                status = MaxviewUtil.getMsgNls().getString("system");
                break;
            case 6:
                status = MaxviewUtil.getMsgNls().getString("unknown");
                break;
            default:
                status = MaxviewUtil.getMsgNls().getString("unknown");
                break;
        }
        if (IS_DESKTOP_APPLICATION) {
            ManagedSystem managedSystem = managedSystems.findLocalManagedSystem();
            if (managedSystem != null) {
                if (managedSystem.isConnectingToRedfish()) {
                    status = "Connection In Progress";
                }
            }
        }
        return status;
    }

    public long getTotalEnterPriseSize() {
        return totalEnterPriseSize;
    }

    /**
     * With null this adopts the systems held by the GUIDataModel instance but builds no rows; only
     * a non-null argument also rebuilds the summary table.
     */
    public final void init(ManagedSystems managedSystems) {
        if (managedSystems == null) {
            this.managedSystems = GUIDataModel.getInstance().getManagedSystems();
        } else {
            this.managedSystems = managedSystems;
            initEnterPriseSummaryTable();
        }
    }

    /**
     * Clears details and rebuilds it in the systems' order, skipping systems without a RAID tree
     * and disconnected hosts the same way createPieModel does. A missing bundle entry or one of
     * the other caught exceptions is logged and ends the loop, leaving the rows added so far.
     */
    public void initEnterPriseSummaryTable() {
        try {
            if (managedSystems != null) {
                Vector<ManagedSystem> systems = managedSystems.getManagedSystems();
                this.details.clear();
                for (ManagedSystem system2 : systems) {
                    RaidSystem system = system2.getRaidSystemForTree();
                    if (system != null) {
                        if (!GUIDataModel.getDisconnectedHosts().contains(system.getServerName())) {
                            // Integer math, identical for every row: 5000 gives 5000 / 1024 = 4,
                            // then 4 * 1024 * 1024 = 4194304.
                            String enterPriseSizeStr = Long.toString((totalEnterPriseSize / 1024L) * 1024L * 1024L);
                            EnterpriseSummaryTable enter;
                            String ipAddress = "", serverName = "";

                            //Get the host IP address, falling back to the local one
                            if (system.getHostIP() != null && !system.getHostIP().equals("") && system.getHostIP().length() > 0) {
                                ipAddress = system.getHostIP();
                            } else {
                                ipAddress = JCRMUtil.getLocalIpAddress();
                            }

                            //Get the server name 
                            if (system.getServerName() != null && !system.getServerName().equals("") && system.getServerName().length() > 0) {
                                //Append the IP address to a localhost name
                                if (system.getServerName().contains("localhost")) {
                                    serverName = system.getServerName() + " (" + ipAddress + ")";
                                } else {
                                    serverName = system.getServerName();
                                }
                            } else {
                                // A null or empty server name falls back to a localized local-host
                                // label.
                                serverName = MaxviewUtil.getMsgNls().getString("localHostName");
                            }
                            // Severity is read twice, once for the icon and once for the status
                            // text; the table's last column starts empty.
                            enter = new EnterpriseSummaryTable(getImageName(system2.getHighestSeverity()),
                                    getSystemStatusFromStatusCode(system2.getHighestSeverity()),
                                    serverName,
                                    ipAddress,
                                    system.getOperatingSystem(),
                                    enterPriseSizeStr,
                                    "");
                            if (details.add(enter)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    }
                }
            }
        } catch (MissingResourceException | ClassCastException | UnsupportedOperationException ex) {
            LOGGER.error("Exception Occurred", ex.getMessage());
        }
    }

    public boolean isDisplayPieChartDataLabel() {
        return displayPieChartDataLabel;
    }

    public boolean isFillPieChartColor() {
        return fillPieChartColor;
    }

    /**
     * A null argument leaves details null rather than keeping the old list, and createPieModel
     * then updates no rows.
     */
    public void setDetails(List enterDetails) {
        details = null;
        if (enterDetails != null) {
            this.details = enterDetails;
        }
    }

    /**
     * Writes only on a change; nothing in this class reads the flag besides its getter.
     */
    public void setDisplayPieChartDataLabel(boolean displayPieChartDataLabel) {
        if (this.displayPieChartDataLabel != displayPieChartDataLabel) {
            this.displayPieChartDataLabel = displayPieChartDataLabel;
        }
    }

    public void setFillPieChartColor(boolean fillPieChartColor) {
        if (this.fillPieChartColor != fillPieChartColor) {
            this.fillPieChartColor = fillPieChartColor;
        }
    }

    /**
     * The clear-then-assign pattern used by these setters nets out to storing the argument, null
     * included.
     */
    public void setImageName(String imgName) {
        imageName = null;
        if (imgName != null) {
            imageName = imgName;
        }
    }

    public void setManagedSystems(ManagedSystems managedSystems) {
        this.managedSystems = null;
        if (managedSystems != null) {
            this.managedSystems = managedSystems;
        }
    }

    public void setSystemStatus(String status) {
        systemStatus = null;
        if (status != null) {
            systemStatus = status;
        }
    }

    /**
     * A new value reaches the row size strings only on the next initEnterPriseSummaryTable.
     */
    public void setTotalEnterPriseSize(long totalEnterPriseSize) {
        if (this.totalEnterPriseSize != totalEnterPriseSize) {
            this.totalEnterPriseSize = totalEnterPriseSize;
        }
    }

    /**
     * Filled by createPieModel in gigabytes; stays null until it has run with finite totals.
     */
    public Double getFreeSpaceInDouble() {
        return freeSpaceInDouble;
    }

    public void setFreeSpaceInDouble(Double freeSpaceInDouble) {
        this.freeSpaceInDouble = null;
        if (freeSpaceInDouble != null) {
            this.freeSpaceInDouble = freeSpaceInDouble;
        }
    }

    /**
     * Derived from total minus unused, not from the per-adapter used sums.
     */
    public Double getUsedSpaceInDouble() {
        return usedSpaceInDouble;
    }

    public void setUsedSpaceInDouble(Double usedSpaceInDouble) {
        this.usedSpaceInDouble = null;
        if (usedSpaceInDouble != null) {
            this.usedSpaceInDouble = usedSpaceInDouble;
        }
    }

    public String getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = null;
        if (freeSpace != null) {
            this.freeSpace = freeSpace;
        }
    }

    public String getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(String usedSpace) {
        this.usedSpace = null;
        if (usedSpace != null) {
            this.usedSpace = usedSpace;
        }
    }

}
