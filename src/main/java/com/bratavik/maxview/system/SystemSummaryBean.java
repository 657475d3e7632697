/*
 * Backs the system summary view, exposing controller, version, reachability and capacity figures
 * for the system selected in the enterprise tree. Most getters resolve a SystemHelper on every
 * call through getHelper, which prefers the selected node's helper, then the injected
 * systemHelper, then a helper with no managed system. The free and used space getters use
 * getSystemHelper instead, which never consults the tree. init builds donutData, a JSON object
 * keyed by localized labels holding the optimal, warning, error and controller counts, and
 * setDonutData rebuilds it rather than storing its argument. Several getters overwrite their
 * backing field on each read, so values passed to the matching setters are replaced at the next
 * read.
 */
package com.bratavik.maxview.system;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class SystemSummaryBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private volatile boolean displaySystemNetworkStatusWarning;
    private volatile boolean serverReachable;
    private volatile List<Property> versions = new ArrayList<Property>();
    private volatile String serverReachablityToolTip;
    private volatile String donutData;
    /**
     * Injected helper: getHelper uses it as a fallback, and getSystemHelper uses it as its first
     * choice. Null means none has been set.
     */
    private SystemHelper systemHelper;
    private volatile Double freeSpaceInDouble;
    private volatile Double usedSpaceInDouble;
    private volatile String freeSpace;
    private volatile String usedSpace;

    /**
     * Resolves the helper again on each call, so the list follows the current tree selection.
     */
    public List<Property> getControllersList() {
        return getHelper().getControllersList();
    }

    public boolean getDisplayPieChartDataLabel() {
        return getHelper().isDisplayPieChartDataLabel();
    }

    public String getDonutData() {
        return donutData;
    }

    public boolean getFillPieChartColor() {
        return getHelper().isFillPieChartColor();
    }

    /**
     * Prefers the helper of the selected tree node, then the injected helper,
     * and finally a helper without a managed system.
     */
    public SystemHelper getHelper() {
        // Requires treeBean to have a selected node. Only that node's data may be null, which
        // skips straight to the injected helper.
        MaxViewNode selectedNode = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData());
        Object helperObject = null;
        SystemHelper resource = null;
        ManagedSystem mgtSystem = null;
        if (selectedNode != null) {
            helperObject = selectedNode.getHelper();
            // A node helper of any other type is ignored, and the remaining fallback order
            // applies.
            if (helperObject instanceof SystemHelper) {
                resource = (SystemHelper) helperObject;
            } else if (systemHelper != null) {
                SystemHelper[] systemHelpers = new SystemHelper[1];
                systemHelpers[0] = systemHelper;
                resource = systemHelpers[0];
            } else {
                // A new helper with a null managed system is built on each call that reaches this
                // branch, so nothing set on it carries over to the next call.
                resource = new SystemHelper(mgtSystem);
            }
        } else {
            if (systemHelper != null) {
                SystemHelper[] systemHelpers = new SystemHelper[1];
                systemHelpers[0] = systemHelper;
                resource = systemHelpers[0];
            } else {
                resource = new SystemHelper(mgtSystem);
            }
        }
        return resource;
    }

    public String getServerReachablityToolTip() {
        // The tooltip text is reread from the message bundle on every call, replacing any value
        // set earlier.
        setServerReachablityToolTip(MaxviewUtil.getMsgNls().getString("serverReachablityToolTip"));
        return serverReachablityToolTip;
    }

    public SystemHelper getSystemHelper() {
        SystemHelper resource = null;
        // Never consults the tree, so capacity figures come from the injected helper even when the
        // selected node carries a different helper.
        if (systemHelper != null) {
            SystemHelper[] systemHelpers = new SystemHelper[1];
            systemHelpers[0] = systemHelper;
            resource = systemHelpers[0];
        } else {
            ManagedSystem mgtSystem = null;
            resource = new SystemHelper(mgtSystem);
        }
        return resource;
    }

    public List<Property> getVersions() {

        // The helper's list replaces the stored one on every read; a list passed to setVersions is
        // not returned.
        versions = getHelper().getVersions();
        List<Property> property[] = new List[1];
        property[0] = versions;
        return property[0];

    }

    public void init() {
        JSONObject outerObject = new JSONObject();
        try {
            // The state list and the reachability check below both use the same resolved helper.
            SystemHelper helper = getHelper();
            // The state list is read by position: index 0 is optimal, 1 is warning, 2 is error and
            // 3 is the controller count. For example, [3, 1, 0, 4] puts 3, 1, 0 and 4 under the
            // four localized keys.
            List<Integer> systemDonutStateList = helper.getDonutModel();
            // When the server is unreachable all counts are zero, whatever the state list
            // holds.
            if (!helper.isServerReachable()) {
                outerObject.put(MaxviewUtil.getMsgNls().getString("optimal"), 0);
                outerObject.put(MaxviewUtil.getMsgNls().getString("warning"), 0);
                outerObject.put(MaxviewUtil.getMsgNls().getString("error"), 0);
                outerObject.put(MaxviewUtil.getMsgNls().getString("controllerCount"), 0);
            } else {
                outerObject.put(MaxviewUtil.getMsgNls().getString("optimal"), systemDonutStateList.get(0));
                outerObject.put(MaxviewUtil.getMsgNls().getString("warning"), systemDonutStateList.get(1));
                outerObject.put(MaxviewUtil.getMsgNls().getString("error"), systemDonutStateList.get(2));
                outerObject.put(MaxviewUtil.getMsgNls().getString("controllerCount"), systemDonutStateList.get(3));
            }
            // donutData changes only once the whole object is built; if building fails, the
            // handler below tries again with zeros.
            donutData = outerObject.toString();
        } catch (MissingResourceException | ClassCastException | JSONException e) {
            // A missing message key, a list element of the wrong type, or a JSON error falls back
            // to an all-zero chart. Keys put before the failure are overwritten with zeros,
            // because the same object is reused.
            LOGGER.error("Exception occured while parsing the Donut data ", e);

            try {
                outerObject.put(MaxviewUtil.getMsgNls().getString("optimal"), 0);
                outerObject.put(MaxviewUtil.getMsgNls().getString("warning"), 0);
                outerObject.put(MaxviewUtil.getMsgNls().getString("error"), 0);
                outerObject.put(MaxviewUtil.getMsgNls().getString("controllerCount"), 0);
                donutData = outerObject.toString();
            } catch (MissingResourceException | ClassCastException | JSONException ex) {
                // If even the all-zero chart cannot be built, donutData keeps its previous value.
                LOGGER.error("Exception occured while forming the json data for donut chart", ex);
            }
        }

    }

    public boolean isDisplaySystemNetworkStatusWarning() {
        // The flag is refreshed from the current helper on each read, so a value given to the
        // setter lasts only until then.
        displaySystemNetworkStatusWarning = getHelper().isDisplaySystemNetworkStatusEvent();
        return displaySystemNetworkStatusWarning;
    }

    public boolean isServerReachable() {
        // Reachability is refreshed from the current helper on each read, replacing any value
        // stored by the setter.
        serverReachable = getHelper().isServerReachable();
        return serverReachable;
    }

    public void setDisplaySystemNetworkStatusWarning(boolean displaySystemNetworkStatusWarning) {
        if (this.displaySystemNetworkStatusWarning != displaySystemNetworkStatusWarning) {
            this.displaySystemNetworkStatusWarning = displaySystemNetworkStatusWarning;
        }
    }

    /**
     * Rebuilds the chart data; the given value is not stored.
     */
    public void setDonutData(String donutData) {

        // A null argument is only logged; the rebuild runs either way.
        if (donutData == null) {
            LOGGER.trace("donutData is null");
        }
        this.init();
    }

    public void setServerReachable(boolean serverReachable) {
        if (this.serverReachable != serverReachable) {
            this.serverReachable = serverReachable;
        }
    }

    public void setServerReachablityToolTip(String serverReachablityToolTip) {
        this.serverReachablityToolTip = null;
        if (serverReachablityToolTip != null) {
            this.serverReachablityToolTip = serverReachablityToolTip;
        }
    }

    public void setSystemHelper(SystemHelper systemHelper) {
        // Passing null removes the injected helper, so both helper lookups move on to their later
        // choices.
        this.systemHelper = null;
        if (systemHelper != null) {
            this.systemHelper = systemHelper;
        }
    }

    public void setVersions(List<Property> versions) {
        this.versions = null;
        if (versions != null) {
            this.versions = versions;
        }
    }

    public void showEventDialog(ActionEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }

        // A null event is logged and still handed to the helper.
        getHelper().showEventDialog(event);
    }

    public Double getFreeSpaceInDouble() {
        // Capacity getters go through getSystemHelper rather than getHelper and refresh their
        // field on every read, so the matching setters' values do not survive a read.
        freeSpaceInDouble = getSystemHelper().getFreeSpaceInDouble();
        return freeSpaceInDouble;
    }

    public void setFreeSpaceInDouble(Double freeSpaceInDouble) {
        this.freeSpaceInDouble = null;
        if (freeSpaceInDouble != null) {
            this.freeSpaceInDouble = freeSpaceInDouble;
        }
    }

    public Double getUsedSpaceInDouble() {
        usedSpaceInDouble = getSystemHelper().getUsedSpaceInDouble();
        return usedSpaceInDouble;
    }

    public void setUsedSpaceInDouble(Double usedSpaceInDouble) {
        this.usedSpaceInDouble = null;
        if (usedSpaceInDouble != null) {
            this.usedSpaceInDouble = usedSpaceInDouble;
        }
    }

    public String getFreeSpace() {
        // As with the numeric form, the text comes from the injected helper or from a new helper
        // with no managed system.
        freeSpace = getSystemHelper().getFreeSpace();
        return freeSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = null;
        if (freeSpace != null) {
            this.freeSpace = freeSpace;
        }
    }

    public String getUsedSpace() {
        usedSpace = getSystemHelper().getUsedSpace();
        return usedSpace;
    }

    public void setUsedSpace(String usedSpace) {
        this.usedSpace = null;
        if (usedSpace != null) {
            this.usedSpace = usedSpace;
        }
    }

}
