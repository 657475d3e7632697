/*
 * Builds the list of devices offered in a firmware-update wizard step and tracks which rows the
 * user picks. customNext reads the device type chosen on the selectDeviceTypeBean page and the
 * tree node held by wizardBean, walks that node's children, and fills deviceList with DeviceList
 * rows while resetting selectedDeviceList to empty. onSelect then handles the table's select,
 * unselect and toggle-all events: it flags rows, disables rows whose model differs from the chosen
 * one, clears the visited state of later wizard pages, and enables Next only while something is
 * selected. onSelect and enableSelection depend on fields set by customNext, so customNext must
 * run first.
 */
package com.bratavik.maxview.system.fwupdate;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Uses the inherited setVisited and setChanged for its own page, and in onSelect uses isVisited
 * and setVisited on the wizard's other backing beans to reset pages that come after this one.
 */
public class SelectDeviceBean extends WizBackingBean {

    /**
     * Trace entries record each row added or removed; error entries record the exceptions that
     * customNext and onSelect catch and swallow.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * customNext replaces this with a fresh root node. enableSelection walks it expecting
     * Controller children whose data are DeviceList rows.
     */
    private TreeNode deviceTree;
    /**
     * customNext looks this up. enableSelection, and onSelect past its Backplane early return, use
     * it without a lookup, so they need customNext to have run first; a NullPointerException here
     * is not among the exceptions they catch.
     */
    private SelectDeviceTypeBean selectDeviceTypeBean;
    /**
     * Changed only through setDisableSelection; nothing in this class sets it.
     */
    private volatile boolean disableSelection;
    /**
     * Set to false at the start of both customNext and onSelect.
     */
    private volatile boolean checkForSelection;
    /**
     * customNext sets this to true only on the "Backplane" device-type path, and only when an
     * adapter node has at least one child.
     */
    private volatile boolean renderBackplaneColumn;
    /**
     * customNext sets this to true first and turns it off for the Accelerator and Backplane
     * device-type paths.
     */
    private volatile boolean renderModelColumn;
    /**
     * Rows shown to the user. Each customNext call replaces the list with a new LinkedList, and
     * onSelect iterates it under lock to enable or disable rows.
     */
    private List<DeviceList> deviceList;
    /**
     * Rows the user has checked. It starts empty so the getters never return null before
     * customNext runs. onSelect reads it and may remove entries from it, but never adds to any.
     */
    private List<DeviceList> selectedDeviceList = new LinkedList<>();

    /**
     * Guards the passes in onSelect that enable or disable every row of deviceList; the additions
     * in customNext do not take it.
     */
    private final Object lock = new Object();

    /*
     * Method is used to display the devices dynamically based on the device type selected in SelectDeviceTypeBean
     */
    @Override
    public void customNext() {
        // Each caught exception is only logged, so a malformed tree leaves deviceList with the
        // rows added before the failure, and the method returns normally without updating the Next
        // button.
        try {

            // Marks this page as visited and changed before any list is built, so both flags are
            // set even if the walk below fails.
            setVisited(true);
            setChanged(true);

            int childIndex = 0;
            CcodeAdapter ccodeAdapter = null;
            // The column defaults are model shown and backplane hidden; the Accelerator and
            // Backplane branches below change them.
            this.setCheckForSelection(false);

            this.setRenderBackplaneColumn(false);
            this.setRenderModelColumn(true);

            // Looked up on every call so the device type from the most recent choice on the
            // previous page decides which branch runs.
            this.selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");

            // A fresh root labelled "root"; this method adds no children under it.
            this.deviceTree = new DefaultTreeNode("root", null);

            final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            // The node the wizard is working on picks the path. A Backplane node lists only its
            // own UBM controllers and returns early. Any other node's children are walked as
            // adapter nodes.
            final TreeNode selectedNode = wizardBean.getNode();

            // Both lists are replaced rather than cleared, so any earlier selection is dropped,
            // and the page sees new list objects on its next read.
            this.deviceList = new LinkedList<>();
            this.selectedDeviceList = new LinkedList<>();
            if (selectedNode.getType().equals("Backplane")) {

                BackPlane selectedBackplane = (BackPlane) ((MaxViewNode) selectedNode.getData()).getRaidObject();
                // Empties the backplane's own record of selected UBM controller IDs, so this
                // listing starts with none recorded there.
                selectedBackplane.clearSelectedUbmControllerIDList();

                // Each map from getUbmControllerList becomes one row. The map keys are looked up
                // through JCRMUtil.nls, so the key names follow the message bundle, not literals.
                for (Map<String, Object> ubmController : selectedBackplane.getUbmControllerList()) {

                    // The display name is the localized "ubmControllerID" label, a space, and the
                    // map's ID value. For a label L and an ID of 2, the row shows "L 2".
                    String blackplaneUbmControllerDisplayName =
                            MaxviewUtil.getMsgNls().getString("ubmControllerID") + " "
                                    + ubmController.get(JCRMUtil.nls("infoUbmControllerID"));
                    // Every row here shares the backplane's RaidObject, image and model; only the
                    // name and version differ. The first flag is true and the last argument is
                    // empty, unlike the adapter-tree Backplane branch, which passes false and the
                    // backplane's display name.
                    DeviceList ubmControllerDevice = new DeviceList(((MaxViewNode) selectedNode.getData()).getRaidObject(),
                            blackplaneUbmControllerDisplayName, ((MaxViewNode) selectedNode.getData()).getImgURL(),
                            selectedBackplane.getModel(), (String) ubmController.get(JCRMUtil.nls("ubmControllerVersionKey")), true, true,
                            "");

                    // LinkedList.add always returns true, so this trace is written for every row.
                    if (this.deviceList.add(ubmControllerDevice)) {
                        LOGGER.trace("Added the item to the list");
                    }
                }

                // selectedDeviceList was just replaced with an empty list, so the size is 0 here
                // and Next starts disabled until onSelect sees a selection.
                if (this.getDevicesSelected().size() > 0) {
                    wizardBean.setDisableNext(false);
                } else {
                    wizardBean.setDisableNext(true);
                }
                return;
            }

            // The device-type string picks one of five branches for each adapter node.
            // "Controller", "Accelerator", "Enclosure" and "Backplane" match case-insensitively,
            // and any other value, including "Disk Drive", takes the final else branch.
            for (; childIndex < selectedNode.getChildCount(); childIndex++) {
                final TreeNode adapterNode = (TreeNode) selectedNode.getChildren().get(childIndex);
                // maxCachePro nodes are skipped whatever device type was chosen.
                if (adapterNode.getType().equals("maxCachePro")) {
                    continue;
                }
                if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                    // Nodes whose RaidObject is not a CcodeAdapter add no row on this path.
                    RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                    if (raidObject instanceof CcodeAdapter) {
                        // The last adapter examined is kept in the method-level ccodeAdapter
                        // variable; each check below reads only the current one.
                        ccodeAdapter = (CcodeAdapter) raidObject;
                        // Skip controllers with an online firmware activation still pending
                        if ((ccodeAdapter.supports(252)
                                && ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0) ||
                                ccodeAdapter.supports(259)) {
                            continue;
                        }
                        // Adapters whose status is 14, 1 or 9 are left out of the Controller list.
                        if (ccodeAdapter.getStatus() == 14
                                || ccodeAdapter.getStatus() == 1
                                || ccodeAdapter.getStatus() == 9) {
                            continue;
                        }
                        // The row takes its name and image from the tree node, the adapter type
                        // name as its model and the display firmware version as its version. It
                        // passes flags true, true and the text "Upgrade".
                        final DeviceList adapterDevice =
                                new DeviceList(((MaxViewNode) adapterNode.getData()).getRaidObject(),
                                        ((MaxViewNode) adapterNode.getData()).getDisplayName(),
                                        ((MaxViewNode) adapterNode.getData()).getImgURL(),
                                        ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getAdapterTypeName(),
                                        ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject())
                                                .getDisplayFirmwareVersion(),
                                        true, true, "Upgrade");
                        if (this.deviceList.add(adapterDevice)) {
                            LOGGER.trace("Added the item to the list");
                        }
                    }
                } else if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                    String displayName;
                    // This runs for every non-maxCachePro child before any check, so the model
                    // column stays visible only when no such child exists.
                    this.setRenderModelColumn(false);
                    RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                    if (raidObject instanceof CcodeAdapter) {
                        ccodeAdapter = (CcodeAdapter) raidObject;
                        // An adapter is kept only if all of these hold: it supports 259, its
                        // status is not 14, its additional status is non-zero, and it does not
                        // support 252 with a positive delay remaining. For example, an adapter
                        // that supports 259 with status 14 is skipped.
                        if ((ccodeAdapter.supports(252)
                                && ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0)
                                || (ccodeAdapter.getStatus() == 14
                                        || !ccodeAdapter.supports(259)
                                        || ccodeAdapter.getControllerAdditionalStatus() == 0)) {
                            continue;
                        }
                        // The name comes from the "treeAccelerator" message with the argument "0",
                        // so every accelerator row gets the same display name whichever adapter it
                        // came from.
                        displayName = JCRMUtil.nls("treeAccelerator", new Object[]{"0"});
                        GUIDataModel guiDataModel = GUIDataModel.getInstance();
                        // The icon is computed from GUIDataModel with the constant 27 and the
                        // adapter's highest severity, instead of taking the node's image as the
                        // Controller branch does.
                        String imageURL = guiDataModel.getDeviceStatusIcon(27,
                                ccodeAdapter.getHighestSeverity(), false);
                        final DeviceList adapterDevice =
                                new DeviceList(((MaxViewNode) adapterNode.getData()).getRaidObject(),
                                        displayName,
                                        imageURL,
                                        ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getAdapterTypeName(),
                                        ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject())
                                                .getDisplayFirmwareVersion(),
                                        true, true, "Upgrade");
                        if (this.deviceList.add(adapterDevice)) {
                            LOGGER.trace("Added the item to the list");
                        }
                    }
                } else if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                    // The cast is unconditional. Data that is not a CcodeAdapter throws
                    // ClassCastException, which ends the whole walk through the outer catch.
                    final CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                    for (int adapterChildNodeItr = 0; adapterChildNodeItr < adapterNode.getChildCount(); adapterChildNodeItr++) {
                        final TreeNode secondNode = (TreeNode) adapterNode.getChildren().get(adapterChildNodeItr);
                        // Only a child whose display name reads "Physical Devices", in any letter
                        // case, is searched. The match is on display text, not on node type.
                        if (((MaxViewNode) secondNode.getData()).getDisplayName().equalsIgnoreCase("Physical Devices")) {
                            for (int physicalDeviceChildNodeItr = 0; physicalDeviceChildNodeItr < secondNode.getChildCount(); physicalDeviceChildNodeItr++) {
                                final TreeNode conectorNode = (TreeNode) secondNode.getChildren().get(physicalDeviceChildNodeItr);
                                // An SES enclosure directly under Physical Devices becomes a row,
                                // with its own model and firmware level and a first flag of false.
                                if (((MaxViewNode) conectorNode.getData())
                                        .getRaidObject() instanceof com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice) {
                                    DeviceList sESEnclosureDevice =
                                            new DeviceList(((MaxViewNode) conectorNode.getData()).getRaidObject(),
                                                    ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                    ((MaxViewNode) conectorNode.getData()).getImgURL(),
                                                    ((com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice) ((MaxViewNode) conectorNode
                                                            .getData()).getRaidObject()).getModel(),
                                                    ((com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice) ((MaxViewNode) conectorNode
                                                            .getData()).getRaidObject()).getFirmwareLevel(),
                                                    false, true, "");

                                    if (this.deviceList.add(sESEnclosureDevice)) {
                                        LOGGER.trace("Added the item to the list");
                                    }
                                } else {
                                    // Any other node is treated as a connector, and only when the
                                    // adapter supports 203. SES enclosures one level deeper are
                                    // then listed the same way. Under an adapter without 203, only
                                    // the top-level enclosures appear.
                                    if (adapter.supports(203)) {
                                        for (int connectorChildItr = 0; connectorChildItr < conectorNode
                                                .getChildCount(); connectorChildItr++) {
                                            final TreeNode pdNode = (TreeNode) conectorNode.getChildren().get(connectorChildItr);
                                            if (((MaxViewNode) pdNode.getData())
                                                    .getRaidObject() instanceof com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice) {
                                                DeviceList sESEnclosureDevice =
                                                        new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                                ((com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice) ((MaxViewNode) pdNode
                                                                        .getData()).getRaidObject()).getModel(),
                                                                ((com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice) ((MaxViewNode) pdNode
                                                                        .getData()).getRaidObject()).getFirmwareLevel(),
                                                                false, true, "");

                                                if (this.deviceList.add(sESEnclosureDevice)) {
                                                    LOGGER.trace("Added the item to the list");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Backplane")) {
                    for (int adapterChildNodeItr = 0; adapterChildNodeItr < adapterNode.getChildCount(); adapterChildNodeItr++) {
                        // Set inside the loop, so the column flags switch only when an adapter
                        // node has at least one child.
                        this.setRenderBackplaneColumn(true);
                        this.setRenderModelColumn(false);
                        final TreeNode secondNode = (TreeNode) adapterNode.getChildren().get(adapterChildNodeItr);
                        BackPlane backPlane = null;
                        if (((MaxViewNode) secondNode.getData()).getDisplayName().equalsIgnoreCase("Physical Devices")) {
                            for (int physicalDeviceChildNodeItr = 0; physicalDeviceChildNodeItr < secondNode.getChildCount(); physicalDeviceChildNodeItr++) {
                                final TreeNode conectorNode = (TreeNode) secondNode.getChildren().get(physicalDeviceChildNodeItr);
                                // The walk descends Physical Devices, then connector, then child.
                                // Only BackPlane objects at exactly that depth produce rows.
                                for (int connectorChildItr = 0; connectorChildItr < conectorNode
                                        .getChildCount(); connectorChildItr++) {
                                    final TreeNode backplaneNode = (TreeNode) conectorNode.getChildren().get(connectorChildItr);

                                    if (((MaxViewNode) backplaneNode.getData())
                                            .getRaidObject() instanceof com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane) {
                                        backPlane = (BackPlane) ((MaxViewNode) backplaneNode.getData()).getRaidObject();
                                        // Like the Backplane-node path, this clears the
                                        // backplane's selected-ID record before listing its
                                        // controllers.
                                        backPlane.clearSelectedUbmControllerIDList();

                                        for (Map<String, Object> ubmController : backPlane.getUbmControllerList()) {

                                            String blackplaneUbmControllerDisplayName =
                                                    MaxviewUtil.getMsgNls().getString("ubmControllerID") + " "
                                                            + ubmController.get(JCRMUtil.nls("infoUbmControllerID"));
                                            // These rows use false as the first flag and carry the
                                            // backplane's display name as the last argument, so
                                            // rows from several backplanes can be told apart.
                                            DeviceList ubmControllerDevice =
                                                    new DeviceList(((MaxViewNode) backplaneNode.getData()).getRaidObject(),
                                                            blackplaneUbmControllerDisplayName,
                                                            ((MaxViewNode) backplaneNode.getData()).getImgURL(),
                                                            backPlane.getModel(),
                                                            (String) ubmController.get(JCRMUtil.nls("ubmControllerVersionKey")), false, true,
                                                            backPlane.getDisplayName());

                                            if (this.deviceList.add(ubmControllerDevice)) {
                                                LOGGER.trace("Added the item to the list");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The default branch lists drives, and applies to "Disk Drive" or any device
                    // type not matched above. Its cast is unconditional, like the Enclosure
                    // branch.
                    final CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                    for (int j = 0; j < adapterNode.getChildCount(); j++) {
                        final TreeNode secondNode = (TreeNode) adapterNode.getChildren().get(j);
                        if (((MaxViewNode) secondNode.getData()).getDisplayName().equalsIgnoreCase("Physical Devices")) {
                            for (int driveCount = 0; driveCount < secondNode.getChildCount(); driveCount++) {
                                // The layout is re-checked for each child. If the adapter lacks
                                // 259 and has at least one SAS connector, the children are
                                // connectors holding drives or enclosure or backplane nodes.
                                // Otherwise they are drives directly. For example, an adapter with
                                // two SAS connectors and no 259 takes the nested path.
                                if (!adapter.supports(259) && adapter.getSASConnectors().size() != 0) {
                                    final TreeNode conectorNode = (TreeNode) secondNode.getChildren().get(driveCount);
                                    for (int l = 0; l < conectorNode.getChildCount(); l++) {
                                        final TreeNode pdNode = (TreeNode) conectorNode.getChildren().get(l);

                                        // drives that failed due to PSA or are being depopulated are left out of the listing
                                        if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
                                            final CcodeHardDrive ccodeHardDrive =
                                                    (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
                                            // This continue skips only the current child of the
                                            // connector. The drive is dropped when its status is
                                            // "Failed Due To PSA", or when it is "Depopulating" on
                                            // an adapter supporting 331 with a drive that supports
                                            // depopulation.
                                            if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA") ||
                                                    (adapter.supports(331) &&
                                                            ccodeHardDrive.isDriveDepopulationSupported() &&
                                                            ccodeHardDrive.getSmartArrayPDStatus()
                                                                    .equalsIgnoreCase("Depopulating"))) {
                                                continue;
                                            }
                                            // A row is added only when the drive's own adapter
                                            // supports 203, the SED status is at least 1, the
                                            // state is not 8 and the status text is not "Locked".
                                            // A status below 1 is logged and the drive dropped.
                                            if (ccodeHardDrive.getAdapter().supports(203)) {
                                                int sedSecurityStatus = ccodeHardDrive.getSedSecurityStatus();
                                                if (sedSecurityStatus >= 1) {
                                                    if (ccodeHardDrive.getState() != 8
                                                            && !CcodeHardDrive.getSEDSecurityStatusInString(sedSecurityStatus)
                                                                    .equalsIgnoreCase("Locked")) {
                                                        final DeviceList physicalDevice =
                                                                new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                                        ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                                        ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                                        ccodeHardDrive.getModel(),
                                                                        ((CcodeHardDrive) ((MaxViewNode) pdNode.getData())
                                                                                .getRaidObject()).getFirmwareLevel(),
                                                                        false, true, "");
                                                        if (this.deviceList.add(physicalDevice)) {
                                                            LOGGER.trace("Added the item to the list");
                                                        }
                                                    }
                                                } else {
                                                    LOGGER.error("Invalid SED security status. SED security status = "
                                                            + sedSecurityStatus);
                                                }
                                            }
                                        }
                                        // Drives one level below an SES enclosure or backplane
                                        // pass the same filters, written here as continue guards
                                        // that move to the next child. For example, a
                                        // "Depopulating" drive is skipped on a 331 adapter but
                                        // goes on to the SED checks on an adapter without 331.
                                        if (((MaxViewNode) pdNode.getData())
                                                .getRaidObject() instanceof com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice
                                                || ((MaxViewNode) pdNode.getData())
                                                        .getRaidObject() instanceof com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane) {
                                            for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
                                                final TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);
                                                if (((MaxViewNode) childNode.getData())
                                                        .getRaidObject() instanceof CcodeHardDrive) {
                                                    final CcodeHardDrive ccodeHardDrive =
                                                            (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();

                                                    if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                                                            ||
                                                            (adapter.supports(331) &&
                                                                    ccodeHardDrive.isDriveDepopulationSupported() &&
                                                                    ccodeHardDrive.getSmartArrayPDStatus()
                                                                            .equalsIgnoreCase("Depopulating"))) {
                                                        continue;
                                                    }
                                                    if (!ccodeHardDrive.getAdapter().supports(203)) {
                                                        continue;
                                                    }
                                                    int sedSecurityStatus = ccodeHardDrive.getSedSecurityStatus();
                                                    if (sedSecurityStatus >= 1) {
                                                        if (ccodeHardDrive.getState() == 8
                                                                || CcodeHardDrive.getSEDSecurityStatusInString(sedSecurityStatus)
                                                                        .equalsIgnoreCase("Locked")) {
                                                            continue;
                                                        }
                                                    } else {
                                                        LOGGER.error(
                                                                "Invalid SED security status. SED security status = "
                                                                        + sedSecurityStatus);
                                                        continue;
                                                    }

                                                    final DeviceList physicalDevice =
                                                            new DeviceList(((MaxViewNode) childNode.getData()).getRaidObject(),
                                                                    ((MaxViewNode) childNode.getData()).getDisplayName(),
                                                                    ((MaxViewNode) childNode.getData()).getImgURL(),
                                                                    ccodeHardDrive.getModel(),
                                                                    ((CcodeHardDrive) ((MaxViewNode) childNode.getData())
                                                                            .getRaidObject()).getFirmwareLevel(),
                                                                    false, true, "");
                                                    if (this.deviceList.add(physicalDevice)) {
                                                        LOGGER.trace("Added the item to the list");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // In the flat layout, each child of Physical Devices is
                                    // examined as a drive itself.
                                    final TreeNode pdNode = (TreeNode) secondNode.getChildren().get(driveCount);
                                    if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
                                        final CcodeHardDrive ccodeHardDrive =
                                                (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
                                        // This single positive condition combines the same three
                                        // skip rules as the nested paths: PSA failure,
                                        // depopulation on a 331 adapter, and a drive adapter
                                        // without 203.
                                        if (!ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                                                && !(adapter.supports(331) &&
                                                        ccodeHardDrive.isDriveDepopulationSupported() &&
                                                        ccodeHardDrive.getSmartArrayPDStatus()
                                                                .equalsIgnoreCase("Depopulating"))
                                                && ccodeHardDrive.getAdapter()
                                                        .supports(203)) {
                                            int sedSecurityStatus = ccodeHardDrive.getSedSecurityStatus();
                                            if (sedSecurityStatus >= 1) {
                                                if (ccodeHardDrive.getState() == 8
                                                        || CcodeHardDrive.getSEDSecurityStatusInString(sedSecurityStatus)
                                                                .equalsIgnoreCase("Locked")) {
                                                    continue;
                                                }
                                            } else {
                                                LOGGER.error("Invalid SED security status. SED security status = "
                                                        + sedSecurityStatus);
                                                continue;
                                            }

                                            final DeviceList physicalDevice =
                                                    new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                            ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                            ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                            ccodeHardDrive.getModel(),
                                                            ((CcodeHardDrive) ((MaxViewNode) pdNode.getData())
                                                                    .getRaidObject()).getFirmwareLevel(),
                                                            false, true, "");
                                            if (this.deviceList.add(physicalDevice)) {
                                                LOGGER.trace("Added the item to the list");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException iobExcp) {
            LOGGER.error(iobExcp);
        } catch (UnsupportedOperationException uoeExcp) {
            LOGGER.error(uoeExcp);
        } catch (ClassCastException ccExcp) {
            LOGGER.error(ccExcp);
        }
    }

    /**
     * Enables the devices below the connectors and enclosures of each controller in the device tree.
     * 
     * @param modelName
     */
    public void enableSelection(String modelName) {

        // Guards a null child list at the top level only. Deeper getChildren calls are used
        // without a check.
        if (deviceTree.getChildren() != null) {
            Iterator<TreeNode> devices = this.deviceTree.getChildren().iterator();
            while (devices.hasNext()) {
                final TreeNode adapterNode = devices.next();
                // Type strings here are compared case-sensitively, unlike the device-type checks
                // elsewhere.
                if (adapterNode.getType().equals("Controller")) {
                    final CcodeAdapter ccodeAdapter =
                            (CcodeAdapter) ((com.bratavik.maxview.helper.DeviceList) adapterNode.getData()).getRaidObject();
                    Iterator<TreeNode> deviceList = adapterNode.getChildren().iterator();
                    while (deviceList.hasNext()) {
                        final TreeNode selectedDeviceNode = deviceList.next();
                        if (selectedDeviceNode.getType().equals("Connectors")
                                || selectedDeviceNode.getType().equals("Enclosure")) {

                            // Controllers that lack 203 have none of their devices enabled.
                            if (ccodeAdapter.supports(203)) {
                                Iterator<TreeNode> groupChildNode = selectedDeviceNode.getChildren().iterator();
                                while (groupChildNode.hasNext()) {

                                    TreeNode selectedChildNode = groupChildNode.next();

                                    if (selectedChildNode.getType().equals("Enclosure")) {

                                        // This reads getSelectedDeviceType().getType(), a
                                        // different value from the getDeviceType() string that
                                        // customNext and onSelect compare.
                                        if (this.selectDeviceTypeBean
                                                .getSelectedDeviceType()
                                                .getType()
                                                .equalsIgnoreCase("Enclosure / Expander")) {
                                            final DeviceList selectedDevice =
                                                    (DeviceList) selectedChildNode.getData();
                                            selectedDevice.setDisabled(false);
                                        } else {
                                            Iterator<TreeNode> enclosureNode =
                                                    selectedChildNode.getChildren().iterator();
                                            while (enclosureNode.hasNext()) {
                                                final TreeNode selectedPhysicalChildNode = enclosureNode.next();
                                                final DeviceList selectedDevice =
                                                        (DeviceList) selectedPhysicalChildNode.getData();
                                                selectedDevice.setDisabled(false);
                                            }
                                        }
                                    } else {
                                        final DeviceList selectedDevice =
                                                (DeviceList) selectedChildNode.getData();
                                        selectedDevice.setDisabled(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public List<DeviceList> getDeviceList() {
        return this.deviceList;
    }

    /**
     * Returns the same live list as getSelectedDeviceList, so changes made through either getter
     * are what onSelect and the Next check see.
     */
    public List<DeviceList> getDevicesSelected() {
        return this.selectedDeviceList;
    }

    public TreeNode getDeviceTree() {
        return this.deviceTree;
    }

    public List<DeviceList> getSelectedDeviceList() {
        return this.selectedDeviceList;
    }

    public boolean isCheckForSelection() {
        return this.checkForSelection;
    }

    public boolean isDisableSelection() {
        return this.disableSelection;
    }

    public boolean isRenderBackplaneColumn() {
        return this.renderBackplaneColumn;
    }

    public boolean isRenderModelColumn() {
        return this.renderModelColumn;
    }

    /**
     * Handles the table's select, unselect and toggle-all events. A changed selection marks later
     * pages unvisited, adjusts which rows stay selectable, and recomputes the Next button.
     */
    public void onSelect(AjaxBehaviorEvent event) {
        int loopCount;

        // A null event is only traced and the method carries on. No event branch matches, so
        // selectedDevice stays null, and only help text and Next state are recomputed.
        if (null == event) {
            LOGGER.trace("event is null");
        }

        DeviceList selectedDevice = null;

        try {
            final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            this.setCheckForSelection(false);

            final TreeNode selectedNode = wizardBean.getNode();

            // Every page after the current one is marked unvisited and its navigation image is
            // hidden. getNavList must have at least as many entries as getCurrentBackingBeans;
            // otherwise an IndexOutOfBoundsException is caught and the rest of the method is
            // skipped.
            for (loopCount = wizardBean.getCurrentPageIndex() + 1; loopCount < wizardBean
                    .getCurrentBackingBeans().size(); loopCount++) {
                if (wizardBean.getCurrentBackingBeans().get(loopCount).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(loopCount).setVisited(false);
                }
                ((WizNavigation) wizardBean.getNavList().get(loopCount)).setShowImage(false);
            }
            if (event instanceof SelectEvent) {
                // Unchecked cast of the event; the row object is assumed to be a DeviceList.
                SelectEvent<DeviceList> selectEvent = (SelectEvent<DeviceList>) event;
                selectedDevice = selectEvent.getObject();
                if (selectedDevice != null) {
                    selectedDevice.setSelected(true);
                } else {
                    LOGGER.trace("selectedDevice is null");
                }
            } else if (event instanceof UnselectEvent) {
                UnselectEvent<DeviceList> unselectEvent = (UnselectEvent<DeviceList>) event;
                selectedDevice = unselectEvent.getObject();
                if (selectedDevice != null) {
                    selectedDevice.setSelected(false);
                } else {
                    LOGGER.trace("selectedDevice is null");
                }
            } else if (event instanceof ToggleSelectEvent) {
                // An empty selected list after a toggle-all means everything was cleared, so every
                // row is enabled and unselected again.
                if (this.selectedDeviceList.isEmpty()) {
                    synchronized (lock) {
                        for (DeviceList eachDevice : deviceList) {

                            eachDevice.setDisabled(false);
                            eachDevice.setSelected(false);
                        }
                    }

                } else {
                    // The first selected entry's model becomes the reference. Entries with any
                    // other model are unselected, disabled and removed. For example, [A:X, B:Y,
                    // C:X] leaves [A, C], with B disabled.
                    DeviceList firstDeviceSelected = selectedDeviceList.get(0);
                    // Iterating over a copy lets the loop remove entries from selectedDeviceList
                    // without a ConcurrentModificationException.
                    List<DeviceList> tempSelectedList = new ArrayList(selectedDeviceList);
                    for (DeviceList eachSelectedDevice : tempSelectedList) {
                        if (eachSelectedDevice.getModel()
                                .equalsIgnoreCase(firstDeviceSelected.getModel())) {
                            eachSelectedDevice.setSelected(true);
                        } else {
                            eachSelectedDevice.setSelected(false);
                            eachSelectedDevice.setDisabled(true);
                            if (selectedDeviceList.remove(eachSelectedDevice)) {
                                LOGGER.trace("Removed item from the list");
                            }
                        }
                    }
                }
            }
            setChanged(true);

            // For a Backplane node, only the Next state is recomputed; the model-matching pass and
            // the help text below are skipped.
            if (selectedNode.getType().equalsIgnoreCase("Backplane")) {

                if (this.getDevicesSelected().size() > 0) {
                    wizardBean.setDisableNext(false);
                } else {
                    wizardBean.setDisableNext(true);
                }
                return;
            }

            // Only these five device types get the model-matching pass; any other device type
            // leaves row enablement unchanged.
            if (selectDeviceTypeBean.getDeviceType()
                    .equalsIgnoreCase("Disk Drive")
                    || selectDeviceTypeBean.getDeviceType()
                            .equalsIgnoreCase("Backplane")
                    || selectDeviceTypeBean.getDeviceType()
                            .equalsIgnoreCase("Enclosure")
                    || selectDeviceTypeBean.getDeviceType()
                            .equalsIgnoreCase("Controller")
                    || selectDeviceTypeBean.getDeviceType()
                            .equalsIgnoreCase("Accelerator")) {


                // Runs only for select or unselect events that carry a row. The event row's model
                // is the reference. For example, after selecting a model-X row, model-Y rows are
                // disabled. Once the selected list becomes empty, every row is enabled again.
                if (selectedDevice != null) {
                    synchronized (lock) {
                        for (DeviceList eachDevice : this.deviceList) {

                            if (!(eachDevice.getModel().equalsIgnoreCase(selectedDevice.getModel()))
                                    && !this.selectedDeviceList.isEmpty()) {

                                eachDevice.setDisabled(true);
                            } else {
                                eachDevice.setDisabled(false);
                            }
                        }
                    }
                }
            }

            // Help text is reset to the generic select-device message, with no image or warning
            // icon, only for the Enclosure and Disk Drive types.
            if (selectDeviceTypeBean.getDeviceType()
                    .equalsIgnoreCase("Enclosure")
                    || selectDeviceTypeBean.getDeviceType()
                            .equalsIgnoreCase("Disk Drive")) {
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp"));
                wizardBean.setHelpImageURL("");
                wizardBean.setWarningIcon(false);
            }

            // Next is enabled exactly when at least one row is in selectedDeviceList.
            if (this.getDevicesSelected().size() > 0) {
                wizardBean.setDisableNext(false);
            } else {
                wizardBean.setDisableNext(true);
            }

        } catch (IndexOutOfBoundsException iobException) {
            LOGGER.error(iobException);
        } catch (ClassCastException ccException) {
            LOGGER.error(ccException);
        } catch (NoSuchElementException nseException) {
            LOGGER.error(nseException);
        }
    }

    /**
     * The inequality check makes no difference to the result, which is the same as a plain
     * assignment.
     */
    public void setCheckForSelection(boolean checkForSelection) {
        if (this.checkForSelection != checkForSelection) {
            this.checkForSelection = checkForSelection;
        }
    }

    /**
     * Stores the argument as given; a null argument leaves the field null.
     */
    public void setDeviceList(List<DeviceList> deviceList) {
        this.deviceList = null;
        if (deviceList != null) {
            this.deviceList = deviceList;
        }
    }

    /**
     * Stores the argument as given; enableSelection then calls getChildren on it without a null
     * check on the tree itself.
     */
    public void setDeviceTree(TreeNode deviceTree) {
        this.deviceTree = null;
        if (deviceTree != null) {
            this.deviceTree = deviceTree;
        }
    }

    public void setDisableSelection(boolean disableSelection) {
        if (this.disableSelection != disableSelection) {
            this.disableSelection = disableSelection;
        }
    }

    public void setRenderBackplaneColumn(boolean renderBackplaneColumn) {
        if (this.renderBackplaneColumn != renderBackplaneColumn) {
            this.renderBackplaneColumn = renderBackplaneColumn;
        }
    }

    public void setRenderModelColumn(boolean renderModelColumn) {
        if (this.renderModelColumn != renderModelColumn) {
            this.renderModelColumn = renderModelColumn;
        }
    }

    /**
     * Stores the argument, and null leaves the field null. onSelect calls isEmpty, get and size on
     * this list without a null check, so it expects a non-null list.
     */
    public void setSelectedDeviceList(List<DeviceList> selectedDeviceList) {
        this.selectedDeviceList = null;
        if (selectedDeviceList != null) {
            this.selectedDeviceList = selectedDeviceList;
        }
    }
}
