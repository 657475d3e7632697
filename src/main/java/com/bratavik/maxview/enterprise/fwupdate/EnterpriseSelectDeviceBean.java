/*
 * Builds and drives the device-selection page of a firmware-update wizard that spans several
 * systems. customNext walks the wizard node's systems and their adapter nodes. It copies into a
 * fresh deviceTree only the devices that fit the type chosen in selectDeviceTypeBean: controllers,
 * accelerators, enclosures, backplanes or drives. Each copy is wrapped in a DeviceList whose last
 * constructor argument is the system's display name. onSelect handles checkbox changes: it
 * invalidates later pages, limits further picks to the clicked model and enables Next only when
 * getDevicesSelected finds a selection. getAllSelectedDevices then groups those selections per
 * system in systemForUpdate, so customNext must run before the other calls.
 */
package com.bratavik.maxview.enterprise.fwupdate;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.system.fwupdate.SelectDeviceTypeBean;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class EnterpriseSelectDeviceBean extends WizBackingBean {

    private final static MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Only getAllSelectedDevices synchronizes on this monitor in the shown code; customNext adds
     * to systemForUpdate without holding it.
     */
    private final Object lock = new Object();

    /** The device tree. */
    private TreeNode deviceTree;
    /** The controller family. */
    private volatile String controllerFamily;

    /**
     * Result list of getDevicesSelected. It is replaced by a new list on every call, so a
     * reference a caller kept earlier does not see later selections.
     */
    private List<DeviceList> selectedDevices = new ArrayList<DeviceList>();

    /**
     * Looked up from the bean registry in each customNext and handed out by getSelectFilesBean.
     */
    private SelectFilesBean selectFilesBean;

    /**
     * Supplies the chosen device type that steers both tree building and selection handling.
     * customNext and getDevicesSelected look it up again; onSelect reads it directly, so it must
     * be set before the first checkbox event.
     */
    private SelectDeviceTypeBean selectDeviceTypeBean;

    private volatile boolean disableSelection;

    /**
     * Reset to false at the start of customNext and again in onSelect.
     */
    private volatile boolean checkForSelection;

    /**
     * Group node for the adapter that customNext is currently filling. It is reassigned for each
     * enclosure, backplane or drive adapter and may be removed from the root when nothing
     * selectable ends up under it.
     */
    private TreeNode currentAdapterNode;

    /**
     * customNext sets this to "LUXOR" on every pass.
     */
    private volatile String selectedControllerType;

    private volatile String systemName;

    private volatile boolean selectedDeviceIsController;

    /**
     * Emptied at the start of each customNext.
     */
    Map<String, List<CcodeAdapter>> selectedAdapters = new ConcurrentHashMap<>();

    // Names of the systems that contribute devices to the tree
    Set<String> systemForUpdate = new HashSet<>();

    /*-------------------------------------------------------------------------
     |
     |   FUNCTION NAME:   addFirmwareUpdateLabel
     |
     |
     |   RETURNS:         N/A
     |
     |   PARAMS:
				1.  TreeNode adapterNode
				2.  String label
				3. 	String usedFor
				4.	CcodeAdapter adapter
     |
     |   DESCRIPTION:  Adds the adapter to deviceTree as a selectable node; an accelerator gets the accelerator name and icon.
     |
     |
     |
     -------------------------------------------------------------------------*/
    private void addFirmwareUpdateLabel(TreeNode adapterNode, String label, String usedFor, CcodeAdapter adapter) {
        // The source node's name and icon are kept unless the adapter supports 259. In that case
        // the name comes from the treeAccelerator message with the adapter ID, and the icon from
        // GUIDataModel.
        String displayName = ((MaxViewNode) adapterNode.getData()).getDisplayName();
        String imageURL = ((MaxViewNode) adapterNode.getData()).getImgURL();

        if (adapter.supports(259)) {
            displayName = JCRMUtil.nls("treeAccelerator", new Object[]{adapter.getID()});

            GUIDataModel guiDataModel = GUIDataModel.getInstance();
            // The icon lookup passes the adapter's highest severity, so the accelerator icon
            // tracks the adapter's current state.
            imageURL = guiDataModel.getDeviceStatusIcon(27, adapter.getHighestSeverity(), false);
        }

        // Passing deviceTree as parent attaches the new node as a direct child of the root, so
        // controller and accelerator entries have no grouping level. The adapter type name and
        // firmware version are read from the node's RaidObject cast to CcodeAdapter, which throws
        // ClassCastException for any other object. The flag pair false, true matches the other
        // selectable leaves; grouping nodes pass false, false.
        new DefaultTreeNode(adapterNode.getType(),
                new DeviceList(((MaxViewNode) adapterNode.getData()).getRaidObject(),
                        displayName, imageURL,
                        ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getAdapterTypeName(),
                        ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getDisplayFirmwareVersion(), false, true, label, usedFor), deviceTree);
    }

    /**
     * Builds the device tree for the selected device type from the adapters of every system
     * under the wizard node.
     */
    @Override
    public void customNext() {
        try {
            // Marks the page visited and changed so the wizard treats its data as new.
            // checkForSelection is cleared before any selection exists.
            setVisited(true);
            this.setChanged(true);
            this.setCheckForSelection(false);
            // Both beans are fetched again on each pass, so onSelect and getDevicesSelected work
            // against the beans current for this request.
            this.selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
            this.selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");

            // Each call throws away the previous tree, together with every selected and disabled
            // flag in it. Going back and forward through the wizard therefore starts the selection
            // over.
            this.setDeviceTree(new DefaultTreeNode("root", null));
            this.setSelectedControllerType("LUXOR");

            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            // The wizard node is read as the parent of one node per system, each of which has
            // adapter nodes as children.
            TreeNode systemNode = wizardBean.getNode();

            // Only selectedAdapters is emptied here. systemForUpdate keeps the names added by
            // earlier passes because nothing in this method clears it.
            selectedAdapters.clear();

            List<TreeNode> systems = systemNode.getChildren();

            for (TreeNode system : systems) {

                // This local shadows the systemName field, so every DeviceList built in this loop
                // carries this system's display name and not the field's value.
                String systemName = ((MaxViewNode) system.getData()).getDisplayName();
                for (int i = 0; i < system.getChildCount(); i++) {
                    TreeNode adapterNode = (TreeNode) system.getChildren().get(i);
                    // maxCachePro nodes are skipped whatever device type was chosen.
                    if (adapterNode.getType().equals("maxCachePro")) {
                        continue;
                    } else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        final RaidObject raidObj = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();

                        if (raidObj instanceof CcodeAdapter) {
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObj;
                            // For adapters that support 252, neither path of the inner delay test
                            // adds a node, so such adapters never appear in the tree.
                            if (ccodeAdapter.supports(252)) {
                                if (ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0) {
                                    //Don't do anything
                                }
                            } else {
                                // The empty then-branch is the exclusion case. Example: an adapter
                                // that lacks 252 and 259 with status 3 reaches the else branch and
                                // is added; the same adapter with status 14 is left out.
                                if ((ccodeAdapter.supports(259)) || ccodeAdapter.getStatus() == 14) {
                                } else {
                                    addFirmwareUpdateLabel(adapterNode, "Upgrade", ((MaxViewNode) system.getData()).getDisplayName(), ccodeAdapter);
                                    
                                    // Set.add returns false for a name already present, so each
                                    // system is recorded once however many adapters it has. The
                                    // return value only decides whether a trace line is written.
                                    if (systemForUpdate.add(((MaxViewNode) system.getData()).getDisplayName())) {
                                        LOGGER.trace("Added the element");
                                    }
                                }
                            }
                        }
                    } else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        final RaidObject raidObj = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();

                        if (raidObj instanceof CcodeAdapter) {
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObj;
                            if (ccodeAdapter.supports(252)) {
                                if (ccodeAdapter.getOnlineFirmwareActivationDelayTimeRemaining() > 0) {
                                    //Don't do anything
                                }
                            } else {
                                // The negation makes adapters without 259 the excluded case here,
                                // the opposite of the controller branch.
                                if (!(ccodeAdapter.supports(259)) || ccodeAdapter.getStatus() == 14) {
                                } else {
                                    addFirmwareUpdateLabel(adapterNode, "Upgrade", ((MaxViewNode) system.getData()).getDisplayName(), ccodeAdapter);
                                    
                                    if (systemForUpdate.add(((MaxViewNode) system.getData()).getDisplayName())) {
                                        LOGGER.trace("Added the element");
                                    }
                                }
                            }
                        }
                    } else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                        // Enclosure: a non-selectable, expanded group node for the adapter is
                        // created under the root before it is known whether anything will go under
                        // it. It is pruned further down if it stays empty. A RaidObject that is
                        // not a CcodeAdapter throws ClassCastException here, which ends the whole
                        // build.
                        this.currentAdapterNode =
                                (TreeNode) new DefaultTreeNode(adapterNode.getType(),
                                        new DeviceList(((MaxViewNode) adapterNode.getData()).getRaidObject(),
                                                ((MaxViewNode) adapterNode.getData()).getDisplayName(),
                                                ((MaxViewNode) adapterNode.getData()).getImgURL(),
                                                ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getAdapterTypeName(),
                                                " ", false, false, " ", systemName), this.getDeviceTree());
                        currentAdapterNode.setSelectable(false);
                        currentAdapterNode.setExpanded(true);

                        // The system is recorded even if its adapter node is later pruned for
                        // lacking enclosures. getAllSelectedDevices tolerates that because it
                        // drops systems with no selection.
                        if (systemForUpdate.add(((MaxViewNode) system.getData()).getDisplayName())) {
                            LOGGER.trace("Added the element");
                        }

                        // The adapter decides whether connector children are searched (support for
                        // 203). It is read once per adapter and used for every child checked
                        // below.
                        final CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                        for (int j = 0; j < adapterNode.getChildCount(); j++) {
                            TreeNode secondNode = (TreeNode) adapterNode.getChildren().get(j);
                            // Only the child group whose display name equals "Physical Devices",
                            // ignoring case, is searched. Other groups under the adapter are
                            // ignored.
                            if (((MaxViewNode) secondNode.getData()).getDisplayName().equalsIgnoreCase(
                                    "Physical Devices")) {
                                for (int k = 0; k < secondNode.getChildCount(); k++) {
                                    TreeNode conectorNode = (TreeNode) secondNode.getChildren().get(k);
                                    // An SES device hanging directly under Physical Devices
                                    // becomes a selectable leaf under the adapter group, showing
                                    // its model and firmware level.
                                    if (((MaxViewNode) conectorNode.getData()).getRaidObject() instanceof SESEnclosureDevice) {
                                        new DefaultTreeNode(conectorNode.getType(),
                                                new DeviceList(((MaxViewNode) conectorNode.getData()).getRaidObject(),
                                                        ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                        ((MaxViewNode) conectorNode.getData()).getImgURL(),
                                                        ((SESEnclosureDevice) ((MaxViewNode) conectorNode.getData()).getRaidObject()).getModel(),
                                                        ((SESEnclosureDevice) ((MaxViewNode) conectorNode.getData()).getRaidObject()).getFirmwareLevel(), false, true, "", systemName),
                                                currentAdapterNode);
                                    } else if (adapter.supports(203)) {
                                        // When the adapter supports 203, a child that is not an
                                        // SES device is treated as a connector. It is copied as a
                                        // non-selectable group with "Not Applicable" as its model
                                        // text, and its SES children become leaves one level
                                        // deeper.
                                        TreeNode currentConectorNode =
                                                (TreeNode) new DefaultTreeNode(conectorNode.getType(),
                                                        new DeviceList(((MaxViewNode) conectorNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) conectorNode.getData()).getImgURL(),
                                                                "Not Applicable", "", false, false, "", systemName), currentAdapterNode);
                                        currentConectorNode.setSelectable(false);
                                        currentConectorNode.setExpanded(true);
                                        for (int l = 0; l < conectorNode.getChildCount(); l++) {
                                            TreeNode pdNode = (TreeNode) conectorNode.getChildren().get(l);
                                            if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof SESEnclosureDevice) {
                                                new DefaultTreeNode(pdNode.getType(),
                                                        new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                                ((SESEnclosureDevice) ((MaxViewNode) pdNode.getData()).getRaidObject()).getModel(),
                                                                ((SESEnclosureDevice) ((MaxViewNode) pdNode.getData()).getRaidObject()).getFirmwareLevel(), false, true, "", systemName),
                                                        currentConectorNode);
                                            }
                                        }
                                        // A connector group that received no SES leaf is removed,
                                        // so no empty connectors show. A failed remove is only
                                        // traced.
                                        if (currentConectorNode.getChildCount() == 0) {
                                            if (!currentAdapterNode.getChildren().remove(currentConectorNode)) {
                                                LOGGER.trace("Unable to remove the element");
                                            }
                                        }
                                    }

                                }
                                // This check runs after the whole Physical Devices scan. Example:
                                // an adapter with two connectors, neither holding an SES device,
                                // loses both connector groups above, reaches a child count of 0
                                // and is removed from the root.
                                if (currentAdapterNode.getChildCount() == 0) {
                                    if (!this.getDeviceTree().getChildren().remove(currentAdapterNode)) {
                                        LOGGER.trace("Unable to remove the element");
                                    }
                                }
                            }

                        }
                    } else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Backplane")) {
                        // Backplane: the same shape as the enclosure branch, with BackPlane
                        // objects as the selectable leaves.
                        this.currentAdapterNode =
                                (TreeNode) new DefaultTreeNode(adapterNode.getType(),
                                        new DeviceList(((MaxViewNode) adapterNode.getData()).getRaidObject(),
                                                ((MaxViewNode) adapterNode.getData()).getDisplayName(),
                                                ((MaxViewNode) adapterNode.getData()).getImgURL(),
                                                ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getAdapterTypeName(),
                                                " ", false, false, " "), this.getDeviceTree());
                        currentAdapterNode.setSelectable(false);
                        currentAdapterNode.setExpanded(true);

                        if (systemForUpdate.add(((MaxViewNode) system.getData()).getDisplayName())) {
                            LOGGER.trace("Added the element");
                        }

                        final CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                        for (int j = 0; j < adapterNode.getChildCount(); j++) {
                            TreeNode secondNode = (TreeNode) adapterNode.getChildren().get(j);
                            if (((MaxViewNode) secondNode.getData()).getDisplayName().equalsIgnoreCase(
                                    "Physical Devices")) {
                                for (int k = 0; k < secondNode.getChildCount(); k++) {
                                    TreeNode conectorNode = (TreeNode) secondNode.getChildren().get(k);
                                    // A BackPlane directly under Physical Devices becomes a
                                    // selectable leaf showing its model and firmware level.
                                    if (((MaxViewNode) conectorNode.getData()).getRaidObject() instanceof BackPlane) {
                                        new DefaultTreeNode(conectorNode.getType(),
                                                new DeviceList(((MaxViewNode) conectorNode.getData()).getRaidObject(),
                                                        ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                        ((MaxViewNode) conectorNode.getData()).getImgURL(),
                                                        ((BackPlane) ((MaxViewNode) conectorNode.getData()).getRaidObject()).getModel(),
                                                        ((BackPlane) ((MaxViewNode) conectorNode.getData()).getRaidObject()).getFirmwareLevel(), false, true, "", systemName),
                                                currentAdapterNode);
                                    } else if (adapter.supports(203)) {
                                        // A connector group in this branch uses the connector's
                                        // own display name as its model text, where the enclosure
                                        // branch uses "Not Applicable".
                                        TreeNode currentConectorNode =
                                                (TreeNode) new DefaultTreeNode(conectorNode.getType(),
                                                        new DeviceList(((MaxViewNode) conectorNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) conectorNode.getData()).getImgURL(),
                                                                ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                                "", false, false, ""), currentAdapterNode);
                                        currentConectorNode.setSelectable(false);
                                        currentConectorNode.setExpanded(true);
                                        for (int l = 0; l < conectorNode.getChildCount(); l++) {
                                            TreeNode pdNode = (TreeNode) conectorNode.getChildren().get(l);
                                            if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof BackPlane) {
                                                new DefaultTreeNode(pdNode.getType(),
                                                        new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                                ((BackPlane) ((MaxViewNode) pdNode.getData()).getRaidObject()).getModel(),
                                                                ((BackPlane) ((MaxViewNode) pdNode.getData()).getRaidObject()).getFirmwareLevel(), false, true, "", systemName),
                                                        currentConectorNode);
                                            }
                                        }
                                        // Connector groups without a backplane leaf are removed,
                                        // as in the enclosure branch.
                                        if (currentConectorNode.getChildCount() == 0) {
                                            if (!currentAdapterNode.getChildren().remove(currentConectorNode)) {
                                                LOGGER.trace("Unable to remove the element");
                                            }
                                        }
                                    }

                                }
                                // An adapter group left with no children after the scan is removed
                                // from the root. deviceTree is the same instance that
                                // getDeviceTree returns.
                                if (currentAdapterNode.getChildCount() == 0) {
                                    if (!this.deviceTree.getChildren().remove(currentAdapterNode)) {
                                        LOGGER.trace("Unable to remove the element");
                                    }
                                }
                            }

                        }
                    } else { //Selected Disk Drive
                        // Disk drive, which is the fallback for any type not matched above. A
                        // non-selectable, expanded adapter group is added under the root for every
                        // adapter that is not skipped.
                        this.currentAdapterNode =
                                (TreeNode) new DefaultTreeNode(adapterNode.getType(),
                                        new DeviceList(((MaxViewNode) adapterNode.getData()).getRaidObject(),
                                                ((MaxViewNode) adapterNode.getData()).getDisplayName(),
                                                ((MaxViewNode) adapterNode.getData()).getImgURL(),
                                                ((CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject()).getAdapterTypeName(),
                                                " ", false, false, " ", systemName), this.getDeviceTree());
                        
                        // The system is recorded before any drive has been checked.
                        if (systemForUpdate.add(((MaxViewNode) system.getData()).getDisplayName())) {
                            LOGGER.trace("Added the element");
                        }
                        
                        currentAdapterNode.setSelectable(false);
                        currentAdapterNode.setExpanded(true);
                        final CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                        for (int j = 0; j < adapterNode.getChildCount(); j++) {
                            TreeNode secondNode = (TreeNode) adapterNode.getChildren().get(j);
                            if (((MaxViewNode) secondNode.getData()).getDisplayName().equalsIgnoreCase(
                                    "Physical Devices")) {
                                TreeNode pdNode;
                                for (int k = 0; k < secondNode.getChildCount(); k++) {
                                    // The 259 test is repeated for each child but gives the same
                                    // answer for the whole adapter. With 259, drives are read
                                    // directly under Physical Devices and become leaves of the
                                    // adapter group with no connector level.
                                    if (adapter.supports(259)) {
                                        pdNode = (TreeNode) secondNode.getChildren().get(k);
                                        if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
                                            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
                                            // A drive is skipped when its status reads "Failed Due
                                            // To PSA" (any case) or its adapter does not support
                                            // 203.
                                            if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                                                    || !ccodeHardDrive.getAdapter().supports(203)) {
                                                continue;
                                            } else {
                                                final int sedSecurityStatus = ccodeHardDrive.getSedSecurityStatus();
                                                // Only SED security status values of 1 or more are
                                                // considered. Lower values are logged as errors and
                                                // the drive is left out.
                                                if (sedSecurityStatus >= 1) {
                                                    // The drive is then added only if its status is not
                                                    // "erase in progress", its state is not 8 and the
                                                    // text form of its security status is not "Locked".
                                                    // That text comes from getSEDSecurityStatusInString.
                                                    if (!ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("erase in progress")
                                                            && ccodeHardDrive.getState() != 8
                                                            && !CcodeHardDrive.getSEDSecurityStatusInString(sedSecurityStatus).equalsIgnoreCase("Locked")) {
                                                        // This node uses the constructor without a type
                                                        // argument, so unlike the other drive leaves it does
                                                        // not copy pdNode's type.
                                                        new DefaultTreeNode(new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                                ccodeHardDrive.getModel(),
                                                                ((CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject()).getFirmwareLevel(), false, true, "", systemName), currentAdapterNode);
                                                    }
                                                } else {
                                                    LOGGER.error("Invalid SED security status. SED security status = " + sedSecurityStatus);
                                                }
                                            }
                                        }
                                    } else {//It has only conectors
                                        // Without 259, each Physical Devices child is copied as a
                                        // connector group, which is always created and never
                                        // pruned in this branch. It receives the drives that pass
                                        // the filter and SES sub-groups.
                                        TreeNode conectorNode = (TreeNode) secondNode.getChildren().get(k);
                                        TreeNode currentConectorNode =
                                                (TreeNode) new DefaultTreeNode(conectorNode.getType(),
                                                        new DeviceList(((MaxViewNode) conectorNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) conectorNode.getData()).getImgURL(),
                                                                ((MaxViewNode) conectorNode.getData()).getDisplayName(),
                                                                "", false, false, "", systemName), currentAdapterNode);
                                        currentConectorNode.setSelectable(false);
                                        currentConectorNode.setExpanded(true);
                                        for (int l = 0; l < conectorNode.getChildCount(); l++) {
                                            pdNode = (TreeNode) conectorNode.getChildren().get(l);
                                            if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
                                                CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
                                                // Drive filter for the connector path: the adapter
                                                // supports 203, the status is not "erase in
                                                // progress" and the state is not 8. No SED security
                                                // check is made here.
                                                if ((ccodeHardDrive.getAdapter().supports(203))
                                                        && (!ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("erase in progress"))
                                                        && (ccodeHardDrive.getState() != 8)) {
                                                    new DefaultTreeNode(pdNode.getType(),
                                                            new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                                    ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                                    ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                                    ccodeHardDrive.getModel(),
                                                                    ((CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject()).getFirmwareLevel(), false, true, "", systemName),
                                                            currentConectorNode);
                                                }
                                            }
                                            // This check also runs for drives, but only SES
                                            // devices pass the instanceof test. Such a device
                                            // becomes a non-selectable, expanded sub-group showing
                                            // its model and no firmware level.
                                            if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof SESEnclosureDevice) {
                                                SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) ((MaxViewNode) pdNode.getData()).getRaidObject();
                                                TreeNode subGroupNode = new DefaultTreeNode(pdNode.getType(),
                                                        new DeviceList(((MaxViewNode) pdNode.getData()).getRaidObject(),
                                                                ((MaxViewNode) pdNode.getData()).getDisplayName(),
                                                                ((MaxViewNode) pdNode.getData()).getImgURL(),
                                                                sesEnclosureDevice.getModel(),
                                                                "", false, false, "", systemName),
                                                        currentConectorNode);
                                                subGroupNode.setExpanded(true);
                                                subGroupNode.setSelectable(false);
                                                // Drives inside the SES device get the same
                                                // three-part filter and become leaves of the
                                                // sub-group. The sub-group is kept even when all of
                                                // them fail.
                                                for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
                                                    TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);
                                                    if (((MaxViewNode) childNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
                                                        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
                                                        if ((ccodeHardDrive.getAdapter().supports(203))
                                                                && (!ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("erase in progress"))
                                                                && (ccodeHardDrive.getState() != 8)) {
                                                            new DefaultTreeNode(childNode.getType(),
                                                                    new DeviceList(((MaxViewNode) childNode.getData()).getRaidObject(),
                                                                            ((MaxViewNode) childNode.getData()).getDisplayName(),
                                                                            ((MaxViewNode) childNode.getData()).getImgURL(),
                                                                            ccodeHardDrive.getModel(),
                                                                            ((CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject()).getFirmwareLevel(), false, true, "", systemName),
                                                                    subGroupNode);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The test reads the source Physical Devices node, not the built
                                // adapter group. Example: a source with zero children removes the
                                // adapter group; a source with three drives, all erasing, keeps an
                                // adapter group that has no leaves.
                                if (secondNode.getChildCount() == 0) {
                                    if (!this.getDeviceTree().getChildren().remove(currentAdapterNode)) {
                                        LOGGER.trace("Unable to remove the element");
                                    }
                                }
                            }

                        }
                    }

                }
            }
        } catch (UnsupportedOperationException | ClassCastException | SecurityException | IndexOutOfBoundsException e) {
            // Bad casts, index errors and the other listed runtime failures are logged, and the
            // tree built so far stays as it is. A NullPointerException is not in the list and
            // propagates.
            LOGGER.error(e);
        }
    }

    /**
     * Restores selectability after the last selection is cleared; onSelect calls it when
     * getDevicesSelected returns nothing. The disabled flag is cleared on every root node, and on
     * devices inside Connectors and Enclosure groups of "Controller" adapters that support 203.
     */
    public void enableSelection(String modelName) {

        if (this.deviceTree.getChildren() != null) {

            for (final Iterator<TreeNode> devices = this.deviceTree.getChildren().iterator(); devices.hasNext();) {
                TreeNode adapterNode = devices.next();
                DeviceList selectedAdapter = (DeviceList) adapterNode.getData();
                selectedAdapter.setDisabled(false);
                // Only root nodes of type "Controller" are descended; any other root node has just
                // its own flag cleared.
                if (adapterNode.getType().equals("Controller")) {
                    CcodeAdapter ccodeAdapter = (CcodeAdapter) ((DeviceList) adapterNode.getData()).getRaidObject();
                    for (final Iterator<TreeNode> deviceList = adapterNode.getChildren().iterator(); deviceList.hasNext();) {
                        TreeNode selectedDeviceNode = deviceList.next();
                        // Only Connectors and Enclosure groups are searched; adapter children of
                        // any other type keep their current disabled flag.
                        if (!(selectedDeviceNode.getType().equals("Connectors") || selectedDeviceNode.getType().equals("Enclosure"))) {
                            continue;
                        }
                        if (ccodeAdapter.supports(203)) {
                            for (final Iterator<TreeNode> groupChildNode = selectedDeviceNode.getChildren().iterator(); groupChildNode
                                    .hasNext();) {
                                TreeNode selectedChildNode = groupChildNode.next();
                                // A non-enclosure child of a group is a device leaf and is
                                // re-enabled directly.
                                if (!selectedChildNode.getType().equals("Enclosure")) {
                                    DeviceList selectedDevice = (DeviceList) selectedChildNode.getData();
                                    selectedDevice.setDisabled(false);
                                } else {
                                    // When the wizard's selected type is "Enclosure / Expander",
                                    // the enclosure node itself is the selectable item, so it is
                                    // re-enabled and its children are skipped. Otherwise the
                                    // enclosure is stepped into and its children are re-enabled.
                                    if (selectDeviceTypeBean.getSelectedDeviceType().getType()
                                            .equalsIgnoreCase("Enclosure / Expander")) {
                                        final DeviceList selectedDevice = (DeviceList) selectedChildNode.getData();
                                        selectedDevice.setDisabled(false);
                                        continue;
                                    }
                                    for (final Iterator<TreeNode> enclosureNode = selectedChildNode.getChildren().iterator(); enclosureNode
                                            .hasNext();) {

                                        TreeNode selectedPhysicalChildNode = enclosureNode.next();
                                        final DeviceList selectedDevice = (DeviceList) selectedPhysicalChildNode.getData();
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

    /**
     * Groups the current selections by system. One inner list is made for each name in
     * systemForUpdate that has at least one selected device, and names are compared ignoring case.
     * Example: with "A" and "B" recorded and a1, a2 selected from "A", the result is [[a1, a2]],
     * with no empty list for "B". The order of the inner lists follows HashSet iteration, not tree
     * order.
     */
    public List<List<DeviceList>> getAllSelectedDevices() {

        List<List<DeviceList>> adapterList = new ArrayList<>();

        synchronized (lock) {
            for (String systemName : systemForUpdate) {
                List<DeviceList> systemNameList = new ArrayList<>();

                // getDevicesSelected builds a new list on every pass of the outer loop, so the
                // tree is walked once per recorded system.
                for (DeviceList s : getDevicesSelected()) {
                    // A selected device whose system name matches no recorded system is left out
                    // of every group.
                    if (s.getSystemName().equalsIgnoreCase(systemName)) {
                        if (systemNameList.add(s)) {
                            LOGGER.trace("Added the element");
                        }
                    }
                }

                // Systems without a selection are dropped, so an empty outer list means nothing is
                // selected.
                if (!systemNameList.isEmpty()) {
                    if (adapterList.add(systemNameList)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        }
        return adapterList;
    }

    public String getControllerFamily() {
        return controllerFamily;
    }

    /**
     * Walks deviceTree and returns the DeviceList entries marked selected. It reads only the tree
     * depths at which customNext places selectable items for the current device type.
     */
    public List<DeviceList> getDevicesSelected() {
        selectedDevices = new ArrayList<DeviceList>();
        // The bean is fetched again so the device type reflects its current value. This also sets
        // the field onSelect depends on.
        this.selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
        // Controller and accelerator leaves are direct children of the root, so one level is
        // enough.
        if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
            for (int i = 0; i < this.deviceTree.getChildCount(); i++) {
                DeviceList childNodeData = (DeviceList) ((TreeNode) this.deviceTree.getChildren().get(i)).getData();
                if (childNodeData.isSelected()) {
                    if (selectedDevices.add(childNodeData)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        } else if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
            for (int i = 0; i < this.deviceTree.getChildCount(); i++) {
                DeviceList childNodeData = (DeviceList) ((TreeNode) this.deviceTree.getChildren().get(i)).getData();
                if (childNodeData.isSelected()) {
                    if (selectedDevices.add(childNodeData)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        } else if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")
                || this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Backplane")) {
            // Enclosure or backplane: a selected SES or BackPlane child of an adapter is taken
            // directly. Otherwise, for adapters that support 203, the child is treated as a
            // connector and its children are checked.
            for (int i = 0; i < this.deviceTree.getChildCount(); i++) {
                TreeNode adapterNode = (TreeNode) this.deviceTree.getChildren().get(i);
                // The adapter is read from the group node's DeviceList, which holds the same
                // RaidObject customNext copied from the wizard tree.
                final CcodeAdapter adapter =
                        (CcodeAdapter) ((DeviceList) adapterNode.getData()).getRaidObject();
                for (int k = 0; k < adapterNode.getChildCount(); k++) {
                    TreeNode conectorNode = (TreeNode) adapterNode.getChildren().get(k);
                    DeviceList childNodeData = (DeviceList) conectorNode.getData();
                    // Both object types are accepted in either mode; a single build holds only one
                    // of them.
                    if (((childNodeData.getRaidObject()) instanceof SESEnclosureDevice || (childNodeData.getRaidObject()) instanceof BackPlane) && childNodeData.isSelected()) {
                        if (selectedDevices.add(childNodeData)) {
                            LOGGER.trace("Added the element");
                        }
                    } else if (adapter.supports(203)) {
                        for (int l = 0; l < conectorNode.getChildCount(); l++) {
                            TreeNode enclosureNode = (TreeNode) conectorNode.getChildren().get(l);
                            DeviceList enclosureNodeData = (DeviceList) enclosureNode.getData();
                            if ((enclosureNodeData.getRaidObject() instanceof SESEnclosureDevice || (enclosureNodeData.getRaidObject()) instanceof BackPlane) && enclosureNodeData.isSelected()) {
                                if (selectedDevices.add(enclosureNodeData)) {
                                    LOGGER.trace("Added the element");
                                }
                            }

                        }
                    }
                }
            }
        } else {
            // Drives are collected directly under an adapter, two levels below an adapter
            // (adapter, connector, drive), or three when the middle node holds an
            // SESEnclosureDevice or BackPlane. Nodes at other depths are not read.
            for (int i = 0; i < this.deviceTree.getChildCount(); i++) {
                TreeNode adapterNode = (TreeNode) this.deviceTree.getChildren().get(i);
                for (int j = 0; j < adapterNode.getChildCount(); j++) {
                    TreeNode conectorNode = (TreeNode) adapterNode.getChildren().get(j);
                    DeviceList adapterChildData = (DeviceList) conectorNode.getData();
                    // Covers drives hung directly on the adapter group, which customNext places
                    // there for adapters that support 259.
                    if ((adapterChildData.getRaidObject()) instanceof CcodeHardDrive && adapterChildData.isSelected()) {
                        if (selectedDevices.add(adapterChildData)) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    for (int childConnectorCount = 0; childConnectorCount < conectorNode.getChildCount(); childConnectorCount++) {
                        TreeNode enclosureNode = (TreeNode) conectorNode.getChildren().get(childConnectorCount);
                        // The same child node is read twice. enclosureNode is kept so the block
                        // below can step into it.
                        DeviceList childNodeData = (DeviceList) ((TreeNode) conectorNode.getChildren().get(childConnectorCount)).getData();
                        if ((childNodeData.getRaidObject()) instanceof CcodeHardDrive && childNodeData.isSelected()) {
                            if (selectedDevices.add(childNodeData)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                        // SES sub-groups built under connectors hold drives one level further
                        // down, so this block reaches the deepest drive leaves.
                        if ((childNodeData.getRaidObject()) instanceof SESEnclosureDevice || (childNodeData.getRaidObject()) instanceof BackPlane) {
                            for (int l = 0; l < enclosureNode.getChildCount(); l++) {
                                childNodeData = (DeviceList) ((TreeNode) enclosureNode.getChildren().get(l)).getData();
                                if ((childNodeData.getRaidObject()) instanceof CcodeHardDrive && childNodeData.isSelected()) {
                                    if (selectedDevices.add(childNodeData)) {
                                        LOGGER.trace("Added the element");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return selectedDevices;
    }

    /**
     * Gets the device tree.
     * 
     * @return the device tree
     */
    public TreeNode getDeviceTree() {
        // Wraps the tree as data of a throwaway node and reads it straight back, so the caller
        // gets the live deviceTree instance. Changes made through the returned tree are seen by
        // getDevicesSelected and onSelect.
        return (TreeNode) new DefaultTreeNode(this.deviceTree).getData();
    }

    /**
     * Gets the selected controller type.
     * 
     * @return the selected controller type
     */
    public String getSelectedControllerType() {
        return this.selectedControllerType;
    }

    public SelectFilesBean getSelectFilesBean() {
        return this.selectFilesBean;
    }

    /**
     * Gets the system name.
     * 
     * @return the system name
     */
    public String getSystemName() {
        return systemName;
    }

    public boolean isCheckForSelection() {
        return checkForSelection;
    }

    /**
     * Checks if is disable selection.
     * 
     * @return true, if is disable selection
     */
    public boolean isDisableSelection() {
        return disableSelection;
    }

    public boolean isSelectedDeviceIsController() {
        return selectedDeviceIsController;
    }

    /**
     * Ajax listener for device checkboxes. A null event is only traced. selectDeviceTypeBean must
     * already be set, by customNext or the setter; otherwise the first device-type test throws
     * NullPointerException, which the catch list does not include.
     */
    public void onSelect(AjaxBehaviorEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        } else {
            try {
                final WizardBean wizardBean =
                        (WizardBean) BackingBean.getBackingBean("wizardBean");
                this.setCheckForSelection(false);
                // Every page after the current one is marked unvisited and its navigation image
                // hidden. The wizard therefore rebuilds later steps from the new selection instead
                // of reusing stale data.
                for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); ++i) {
                    if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                        wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                    }
                    ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
                }
                this.setChanged(true);

                // Disk drive: while any device is selected, drives inside Connectors and Enclosure
                // groups of "Controller" adapters are disabled unless their model equals the
                // clicked model exactly, including case. Example: clicking an "M1" drive leaves
                // "M1" drives enabled and disables "M2" drives. When nothing is selected,
                // enableSelection restores them all.
                if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                    SelectBooleanCheckbox checkbox =
                            (SelectBooleanCheckbox) event.getSource();

                    if (checkbox != null) {
                        // The model is read from the checkbox component's "modelName" attribute.
                        // If that attribute is absent, no model equals null and every device
                        // visited below is disabled.
                        String modelName = (String) checkbox.getAttributes().get("modelName");
                        // getDevicesSelected walks the tree here to decide between filtering and
                        // restoring. Its result also reflects the checkbox that was just changed.
                        if (this.getDevicesSelected().size() > 0) {
                            if (this.deviceTree.getChildren() != null) {

                                for (final Iterator<TreeNode> devices = this.deviceTree.getChildren().iterator(); devices.hasNext();) {
                                    TreeNode adapterNode = devices.next();
                                    if (adapterNode.getType().equals("Controller")) {
                                        for (final Iterator<TreeNode> deviceList = adapterNode.getChildren().iterator(); deviceList.hasNext();) {
                                            TreeNode selectedDeviceNode = deviceList.next();
                                            if (!(selectedDeviceNode.getType().equals("Connectors") || selectedDeviceNode.getType().equals("Enclosure"))) {
                                                continue;
                                            }
                                            for (final Iterator<TreeNode> groupChildNode = selectedDeviceNode.getChildren().iterator();
                                                    groupChildNode.hasNext();) {
                                                TreeNode selectedChildNode = groupChildNode.next();
                                                // Non-enclosure children are drive leaves. Enclosure
                                                // sub-groups are stepped into one level to reach
                                                // their drives.
                                                if (!selectedChildNode.getType().equals("Enclosure")) {
                                                    DeviceList selectedDevice = (DeviceList) selectedChildNode.getData();
                                                    if (selectedDevice.getModel().equals(modelName)) {
                                                        selectedDevice.setDisabled(false);
                                                    } else {
                                                        selectedDevice.setDisabled(true);
                                                    }
                                                } else {
                                                    for (final Iterator<TreeNode> enclosureNode =
                                                            selectedChildNode.getChildren().iterator();
                                                            enclosureNode.hasNext();) {

                                                        TreeNode selectedPhysicalChildNode = enclosureNode.next();
                                                        DeviceList selectedDevice = (DeviceList) selectedPhysicalChildNode.getData();
                                                        if (selectedDevice.getModel().equals(modelName)) {
                                                            selectedDevice.setDisabled(false);
                                                        } else {
                                                            selectedDevice.setDisabled(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            this.enableSelection(modelName);
                        }
                    }
                }
                // Controller: root leaves are compared to the clicked model ignoring case, unlike
                // the exact match used for drives.
                if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                    SelectBooleanCheckbox checkbox =
                            (SelectBooleanCheckbox) event.getSource();
                    if (checkbox != null) {
                        String modelName = (String) checkbox.getAttributes().get("modelName");
                        if (this.getDevicesSelected().size() > 0) {
                            if (this.deviceTree.getChildren() != null) {
                                for (final Iterator<TreeNode> devices = this.deviceTree.getChildren().iterator();
                                        devices.hasNext();) {
                                    TreeNode adapterNode = devices.next();
                                    DeviceList selectedDevice = (DeviceList) adapterNode.getData();
                                    if (selectedDevice.getModel().equalsIgnoreCase(modelName)) {
                                        selectedDevice.setDisabled(false);
                                    } else {
                                        selectedDevice.setDisabled(true);
                                    }
                                }
                            }
                        } else {
                            this.enableSelection(modelName);
                        }
                    }
                }
                // Accelerator: the same case-insensitive filter over root leaves as for
                // controllers.
                if (this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                    SelectBooleanCheckbox checkbox =
                            (SelectBooleanCheckbox) event.getSource();
                    if (checkbox != null) {
                        String modelName = (String) checkbox.getAttributes().get("modelName");
                        if (this.getDevicesSelected().size() > 0) {
                            if (this.deviceTree.getChildren() != null) {
                                for (final Iterator<TreeNode> devices = this.deviceTree.getChildren().iterator();
                                        devices.hasNext();) {
                                    TreeNode adapterNode = devices.next();
                                    DeviceList selectedDevice = (DeviceList) adapterNode.getData();
                                    if (selectedDevice.getModel().equalsIgnoreCase(modelName)) {
                                        selectedDevice.setDisabled(false);
                                    } else {
                                        selectedDevice.setDisabled(true);
                                    }
                                }
                            }
                        } else {
                            this.enableSelection(modelName);
                        }
                    }
                }
                // Enclosure is matched against the localized "enclosure" message text ignoring
                // case, while Backplane needs an exact match. A missing message key throws
                // MissingResourceException, which the catch below logs.
                if ((this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                        "enclosure"))) || (this.selectDeviceTypeBean.getDeviceType().equals("Backplane"))) {
                    SelectBooleanCheckbox checkbox =
                            (SelectBooleanCheckbox) event.getSource();
                    if (checkbox != null) {
                        String modelName = (String) checkbox.getAttributes().get("modelName");
                        if (this.getDevicesSelected().size() > 0) {
                            if (this.deviceTree.getChildren() != null) {
                                for (final Iterator<TreeNode> devices = this.deviceTree.getChildren().iterator(); devices.hasNext();) {
                                    TreeNode adapterNode = devices.next();
                                    if (adapterNode.getType().equals("Controller")) {
                                        CcodeAdapter adapter = (CcodeAdapter) ((DeviceList) adapterNode.getData()).getRaidObject();
                                        for (final Iterator<TreeNode> deviceList = adapterNode.getChildren().iterator();
                                                deviceList.hasNext();) {
                                            TreeNode selectedDeviceNode = deviceList.next();
                                            // Adapter children that are not Connectors, Enclosure
                                            // or Backplane groups are the SES or BackPlane leaves
                                            // themselves and are filtered by model directly. Group
                                            // nodes are stepped into only when the adapter
                                            // supports 203.
                                            if ((!selectedDeviceNode.getType().equals("Connectors")) && (!selectedDeviceNode.getType().equals("Enclosure")) && (!selectedDeviceNode.getType().equals("Backplane"))) {

                                                DeviceList selectedDevice = (DeviceList) selectedDeviceNode.getData();
                                                if (selectedDevice.getModel().equals(modelName)) {
                                                    selectedDevice.setDisabled(false);
                                                } else {
                                                    selectedDevice.setDisabled(true);
                                                }

                                            } else if (adapter.supports(203)) {
                                                for (final Iterator<TreeNode> groupChildNode = selectedDeviceNode.getChildren().iterator();
                                                        groupChildNode.hasNext();) {
                                                    TreeNode selectedPhysicalChildNode = groupChildNode.next();
                                                    DeviceList selectedDevice = (DeviceList) selectedPhysicalChildNode.getData();
                                                    if (selectedDevice.getModel().equals(modelName)) {
                                                        selectedDevice.setDisabled(false);
                                                    } else {
                                                        selectedDevice.setDisabled(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            this.enableSelection(modelName);
                        }
                    }
                }
                // The help text is reset for Enclosure (any case) or Disk Drive (exact case);
                // other types keep whatever help the wizard shows.
                if ((this.selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) || (this.selectDeviceTypeBean.getDeviceType().equals("Disk Drive"))) {
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp"));
                    wizardBean.setHelpImageURL("");
                    wizardBean.setWarningIcon(false);
                }
                // Next is enabled only when at least one device is selected. This is another full
                // tree walk, after the one made in the type branch above.
                if (this.getDevicesSelected().size() > 0) {
                    wizardBean.setDisableNext(false);
                } else {
                    wizardBean.setDisableNext(true);
                }
            } catch (NoSuchElementException | IndexOutOfBoundsException | MissingResourceException
                    | ClassCastException | SecurityException e) {
                // A failure part-way leaves some devices already disabled and the Next state
                // unchanged from before this event.
                LOGGER.error(e);
            }
        }
    }

    public void setAdapterNode(TreeNode adapterNode) {
        //do nothing
    }

    /**
     * Sets the check for selection.
     * 
     * @param checkForSelection
     *            the new check for selection
     */
    public void setCheckForSelection(boolean checkForSelection) {
        // Writes only when the value changes; the outcome is the same as a plain assignment.
        if (this.checkForSelection != checkForSelection) {
            this.checkForSelection = checkForSelection;
        }
    }

    /**
     * Sets the controller family.
     * 
     * @param controllerFamily
     *            the new controller family
     */
    public void setControllerFamily(String controllerFamily) {
        // Clearing first and then assigning only a non-null argument gives the same result as a
        // plain assignment: null clears the field. The same pattern is used by the setters below.
        this.controllerFamily = null;
        if (controllerFamily != null) {
            this.controllerFamily = controllerFamily;
        }
    }

    public void setControllerTypeList(List<String> controllerTypeList) {
    }

    /**
     * Sets the current adapter node.
     * 
     * @param currentAdapterNode
     *            the new current adapter node
     */
    public void setCurrentAdapterNode(TreeNode currentAdapterNode) {
        this.currentAdapterNode = null;
        if (currentAdapterNode != null) {
            this.currentAdapterNode = currentAdapterNode;
        }
    }

    /**
     * Sets the device tree.
     * 
     * @param deviceTree
     *            the new device tree
     */
    public void setDeviceTree(TreeNode deviceTree) {
        // Passing null clears the tree. After that, getDevicesSelected, enableSelection and
        // onSelect throw NullPointerException on their first access to deviceTree.
        this.deviceTree = null;
        if (deviceTree != null) {
            this.deviceTree = deviceTree;
        }
    }

    /**
     * Sets the disable selection.
     * 
     * @param disableSelection
     *            the new disable selection
     */
    public void setDisableSelection(boolean disableSelection) {
        if (this.disableSelection != disableSelection) {
            this.disableSelection = disableSelection;
        }
    }

    /**
     * Sets the select device type bean.
     * 
     * @param selectDeviceTypeBean
     *            the new select device type bean
     */
    public void setSelectDeviceTypeBean(SelectDeviceTypeBean selectDeviceTypeBean) {
        this.selectDeviceTypeBean = null;
        if (selectDeviceTypeBean != null) {
            this.selectDeviceTypeBean = selectDeviceTypeBean;
        }
    }

    /**
     * Sets the selected controller type.
     * 
     * @param selectedControllerType
     *            the new selected controller type
     */
    public void setSelectedControllerType(String selectedControllerType) {
        this.selectedControllerType = null;
        if (selectedControllerType != null) {
            this.selectedControllerType = selectedControllerType;
        }
    }

    /**
     * Sets the selected device is controller.
     * 
     * @param selectedDeviceIsController
     *            the new selected device is controller
     */
    public void setSelectedDeviceIsController(boolean selectedDeviceIsController) {
        if (this.selectedDeviceIsController != selectedDeviceIsController) {
            this.selectedDeviceIsController = selectedDeviceIsController;
        }
    }

    public void setSelectedDevices(List<DeviceList> selectedDevices) {
        // The list stored here is replaced the next time getDevicesSelected runs, so it only lasts
        // until then.
        this.selectedDevices = null;
        if (selectedDevices != null) {
            this.selectedDevices = selectedDevices;
        }
    }

    /**
     * Sets the select files bean.
     * 
     * @param selectFilesBean
     *            the new select files bean
     */
    public void setSelectFilesBean(SelectFilesBean selectFilesBean) {
        this.selectFilesBean = null;
        if (selectFilesBean != null) {
            this.selectFilesBean = selectFilesBean;
        }
    }

    /**
     * Sets the system name.
     * 
     * @param systemName
     *            the new system name
     */
    public void setSystemName(String systemName) {
        this.systemName = null;
        if (systemName != null) {
            this.systemName = systemName;
        }
    }

}
