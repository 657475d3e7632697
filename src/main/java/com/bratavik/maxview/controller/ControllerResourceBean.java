/*
 * Backs a controller resources page with three row lists: physical devices, logical devices or
 * arrays, and maxCache pool members. getInitRequest builds the rows by walking the children of the
 * controller node that the tree bean has selected. It links each logical or pool row with the
 * physical rows of its drives, in both directions. The select handlers use these links to mirror a
 * selection in one table into the others. Physical rows must be built before logical and pool
 * rows, because findNode only searches pdiskList. Each list is filled only while empty, so it
 * stays cached until one of the clear methods empties it. navigateToNodeOnTree works in the other
 * direction: it finds the tree node whose id matches a row and selects and expands it.
 */
package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.TreeNode;

/**
 * State is kept per bean instance. The three populated lists act as caches that getInitRequest
 * fills, and the three selected lists are replaced through their setters by the select handlers.
 */
public class ControllerResourceBean {

    /**
     * One logger shared by every instance; each caught exception in this class is logged through
     * it and then execution continues.
     */
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    // physical device list to be displayed on controller resource page.
    private List<ResourceNode> pdiskList = new ArrayList<>();
    /**
     * Selected physical rows. onLDSelect and onPoolSelect replace this with the physical rows
     * linked to the chosen logical or pool rows, and onPDSelect reads it to work out the linked
     * rows.
     */
    private List<ResourceNode> selectedPdisksList = new ArrayList<>();

    // logical device, logical volume and array list to be displayed on controller resource page.
    private List<ResourceNode> ldiskList = new ArrayList<>();

    // maxCache Pool List
    private List<ResourceNode> poolList = new ArrayList<>();

    // selected logical device list
    private List<ResourceNode> selectedLdisksList = new ArrayList<>();

    // selected pool disk list.
    private List<ResourceNode> selectedPoolDisksList = new ArrayList<>();

    // value returned once the resource lists have been populated.
    private String initRequest;


    // to set the proper uitheight of array and logical devices table
    private String arrayAndLogicalDeviceTableHeight;

    // logical table header, for smart array controller it should be Array and Logical device and for Bios Controller it is only logical device
    private String logicalTableHeader;

    // controller resources page uses this instance to get the selected controller attributes
    private ControllerHelper controllerHelper;

    // TODO: need to change the logic of height and remove the hard code
    public String getArrayAndLogicalDeviceTableHeight() {
        // The height is reset on every call, so a value passed to
        // setArrayAndLogicalDeviceTableHeight lasts only until the next read.
        arrayAndLogicalDeviceTableHeight = "215";
        if (isSoftwareRaidSupported()) {
            // The taller table is used when isSoftwareRaidSupported reports true for the selected
            // controller; for any other controller, including when no node is selected, the result
            // is 215.
            arrayAndLogicalDeviceTableHeight = "374";
        }
        return arrayAndLogicalDeviceTableHeight;
    }

    /**
     * Never returns null. Gives the stored helper when one is set, otherwise a new helper built
     * with a null adapter. The stored helper itself is returned.
     */
    public ControllerHelper getControllerHelper() {
        // When nothing is stored, each call builds a new helper that is not kept. Changes made to
        // that helper are therefore lost on the next call.
        if (controllerHelper != null) {
            return controllerHelper;
        }
        CcodeAdapter adapter = null;
        return new ControllerHelper(adapter);
    }

    /**
     * Delegates to the helper of the node currently selected in the tree, not to the stored
     * controllerHelper, unless that node has no ControllerHelper.
     */
    public boolean getDisplayBlockSize() {
        return getHelper().isDisplayBlockSize();

    }

    /**
     * Resolves the helper attached to the tree bean's selected node. It falls back the same way
     * getControllerHelper does when that helper is of another type. A node must be selected,
     * because the chained calls dereference the selected node directly.
     */
    private ControllerHelper getHelper() {
        Object helperObj = ((Node) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getHelper();
        if (helperObj instanceof ControllerHelper) {
            return (ControllerHelper) helperObj;
        } else {
            if (controllerHelper != null) {
                return controllerHelper;
            }
            CcodeAdapter adapter = null;
            return new ControllerHelper(adapter);
        }
    }

    /**
     * Called as a property getter so that reading it triggers population; the returned initRequest
     * is whatever was last stored through setInitRequest, null until then. The three sections run
     * in order, each in its own try block, so a failure in one leaves the others to run. The
     * physical section must come first because the logical and pool sections link to its rows
     * through findNode.
     */
    public String getInitRequest() {
        /**
         * Physical device list population
         */
        try {
            // The list acts as a cache: once it holds any row this section is skipped, so fresh
            // data needs clearPdiskList first.
            if (pdiskList.isEmpty()) {
                EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
                TreeNode selectedNode = treeBean.getSelectedNode();

                // Only a selected Controller node produces physical rows; for any other node type
                // the list stays empty and is retried on the next call.
                if (selectedNode.getType().equalsIgnoreCase("Controller")) {
                    TreeNode pdsNode = null;
                    CcodeAdapter adapter = (CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject();
                    // The position of the physical devices group among the controller's children
                    // depends on the adapter. With feature 190 and function mode 2 it is child 0;
                    // otherwise child 1 is tried and, if its type is not PhysicalDevices, child 2
                    // is used without a further type check. For example, with children of types
                    // Arrays, MaxCachePool and PhysicalDevices, child 1 fails the check and child
                    // 2 is taken.
                    if (adapter.supports(190) && (adapter.getFuncMode() == 2)) {
                        pdsNode = (TreeNode) selectedNode.getChildren().get(0);
                    } else {
                        pdsNode = (TreeNode) selectedNode.getChildren().get(1);
                        if (!pdsNode.getType().equalsIgnoreCase("PhysicalDevices")) {
                            pdsNode = (TreeNode) selectedNode.getChildren().get(2);
                        }
                    }
                    // Two tree shapes are handled under the physical group. A Connectors child
                    // holds enclosures of drives or drives attached directly, and an Enclosure
                    // child holds drives itself.
                    for (int i = 0; i < pdsNode.getChildCount(); i++) {
                        TreeNode pdsChildNode = (TreeNode) pdsNode.getChildren().get(i);
                        if (pdsChildNode.getType().equalsIgnoreCase("Connectors")) {
                            for (int deviceNodeIndex = 0; deviceNodeIndex < pdsChildNode.getChildCount(); deviceNodeIndex++) {
                                TreeNode pdNode = (TreeNode) pdsChildNode.getChildren().get(deviceNodeIndex);
                                // For Enclosure nodes inside a connector, only children whose type
                                // is pdisks become rows; other children are skipped.
                                if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
                                    for (int pdIndex = 0; pdIndex < pdNode.getChildCount(); pdIndex++) {
                                        TreeNode pd = (TreeNode) pdNode.getChildren().get(pdIndex);
                                        if (pd.getType().equalsIgnoreCase("pdisks")) {
                                            CcodeHardDrive drive = (CcodeHardDrive) ((Node) pd.getData()).getRaidObject();
                                            String connectorName;
                                            // Adapters with feature 203 report a connector name
                                            // per drive. Other adapters get the localized
                                            // connectorDisplayName text followed by the first
                                            // entry of the drive's connector id vector. An empty
                                            // vector throws IndexOutOfBoundsException, which ends
                                            // the whole physical section through the catch below.
                                            if (adapter.supports(203)) {
                                                connectorName = drive.getConnectorName();
                                            } else {
                                                connectorName = MaxviewUtil.getMsgNls().getString("connectorDisplayName");
                                                connectorName = connectorName + String.valueOf(drive.getConnectorIDVec().get(0));
                                            }
                                            PDiskHelper helper = (PDiskHelper) ((Node) pd.getData()).getHelper();
                                            // The size shown comes from the drive's PDiskHelper,
                                            // not from the raw drive object, so any unit
                                            // conversion done there carries into the table.
                                            double uiTotalSize = helper.getTotalSize();

                                            // The row wraps the tree node's data object; findNode
                                            // later matches rows by the raid object it exposes.
                                            ResourceNode childResourceNode = new ResourceNode((Node) pd.getData(), null);
                                            childResourceNode.setConnectorName(connectorName);
                                            // The enclosure column is the localized enclosure
                                            // word, a space, and the drive's numeric enclosure id;
                                            // for example, a word "Enc" and id 2 give "Enc 2".
                                            childResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("enclosure") + " " + String.valueOf(drive.getEnclosureID()));
                                            childResourceNode.setNavigationLink(true);
                                            childResourceNode.setUiTotalSize(uiTotalSize);
                                            // The tree node id is copied so that
                                            // navigateToNodeOnTree can locate this node again when
                                            // the row is clicked.
                                            childResourceNode.setId(((Node) pd.getData()).getId());
                                            pdiskList.add(childResourceNode);
                                        }
                                    }
                                } else if (pdNode.getType().equalsIgnoreCase("pdisks")) {
                                    CcodeHardDrive drive = (CcodeHardDrive) ((Node) pdNode.getData()).getRaidObject();
                                    String connectorName;
                                    if (adapter.supports(203)) {
                                        connectorName = drive.getConnectorName();
                                    } else {
                                        connectorName = MaxviewUtil.getMsgNls().getString("connectorDisplayName");
                                        connectorName = connectorName + String.valueOf(drive.getConnectorIDVec().get(0));
                                    }
                                    PDiskHelper helper = (PDiskHelper) ((Node) pdNode.getData()).getHelper();
                                    double uiTotalSize = helper.getTotalSize();

                                    ResourceNode physicalDeviceResourceNode = new ResourceNode((Node) pdNode.getData(), null);
                                    physicalDeviceResourceNode.setConnectorName(connectorName);
                                    // directAttached replaces the enclosure label here; the
                                    // connector name is derived exactly as for enclosure drives.
                                    physicalDeviceResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
                                    physicalDeviceResourceNode.setNavigationLink(true);
                                    physicalDeviceResourceNode.setUiTotalSize(uiTotalSize);
                                    physicalDeviceResourceNode.setId(((Node) pdNode.getData()).getId());
                                    pdiskList.add(physicalDeviceResourceNode);
                                }
                            }
                        } else if (pdsChildNode.getType().equalsIgnoreCase("Enclosure")) {
                            for (int childNodeCount = 0; childNodeCount < pdsChildNode.getChildCount(); childNodeCount++) {
                                TreeNode childNode = (TreeNode) pdsChildNode.getChildren().get(childNodeCount);
                                // A failure part way through keeps the rows already added. Because
                                // the list is then not empty, the section is not run again until
                                // the list is cleared.
                                CcodeHardDrive drive = (CcodeHardDrive) ((Node) childNode.getData()).getRaidObject();

                                String connectorName;
                                if (adapter.supports(203)) {
                                    connectorName = drive.getConnectorName();
                                } else {
                                    connectorName = MaxviewUtil.getMsgNls().getString("connectorDisplayName");
                                    connectorName = connectorName + String.valueOf(drive.getConnectorIDVec().get(0));
                                }

                                PDiskHelper helper = (PDiskHelper) ((Node) childNode.getData()).getHelper();
                                double uiTotalSize = helper.getTotalSize();

                                ResourceNode childResourceNode = new ResourceNode((Node) childNode.getData(), null);
                                childResourceNode.setConnectorName(connectorName);
                                childResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("enclosure") + " " + String.valueOf(drive.getEnclosureID()));
                                childResourceNode.setNavigationLink(true);
                                childResourceNode.setUiTotalSize(uiTotalSize);
                                childResourceNode.setId(((Node) childNode.getData()).getId());
                                pdiskList.add(childResourceNode);
                            }
                        }
                    }

                }
            }
        } catch (IndexOutOfBoundsException | UnsupportedOperationException | MissingResourceException | ClassCastException | IllegalArgumentException e) {
            // The error is logged and population continues with the logical section, so the page
            // still renders whatever was built.
            LOGGER.error(e);
        }

        /**
         * Logical Device population
         */
        try {
            // Like the physical section, this runs only while ldiskList is empty. Its links point
            // at whatever physical rows exist at this moment.
            if (ldiskList.isEmpty()) {
                EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
                TreeNode selectedNode = treeBean.getSelectedNode();
                // Child 0 is the first candidate for the logical group; the adapter type decides
                // which node type is expected there.
                TreeNode ldsNode = (TreeNode) selectedNode.getChildren().get(0);
                // Adapters without feature 203 list logical devices directly. Adapters with it
                // group logical drives under arrays, which the else branch handles, and get a
                // different table header.
                if (!((CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject()).supports(203)) {

                    setLogicalTableHeader(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));
                    // Falls back to child 1 when child 0 is not the LogicalDevices group; child 1
                    // is not type-checked.
                    if (!ldsNode.getType().equalsIgnoreCase("LogicalDevices")) {
                        ldsNode = (TreeNode) selectedNode.getChildren().get(1);
                    }
                    for (int i = 0; i < ldsNode.getChildCount(); i++) {
                        TreeNode ldNode = (TreeNode) ldsNode.getChildren().get(i);
                        // Size stays 0 when the raid object is neither a logical drive nor a RAID
                        // volume, and such a row is still added with no links.
                        double totalSize = 0;
                        if (((Node) ldNode.getData()).getRaidObject() instanceof CcodeLogicalDrive) {
                            CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((Node) ldNode.getData()).getRaidObject();
                            totalSize = logicalDrive.getDataSpace();
                        }
                        if (((Node) ldNode.getData()).getRaidObject() instanceof CcodeRaidVolume) {
                            CcodeRaidVolume lDrive = (CcodeRaidVolume) ((Node) ldNode.getData()).getRaidObject();
                            totalSize = lDrive.getDataSpace();
                        }

                        // The row is added to ldiskList before its links are built; the same
                        // object receives its association list at the end of this iteration.
                        ResourceNode logicalDeviceResourceNode = new ResourceNode((Node) ldNode.getData(), null);
                        logicalDeviceResourceNode.setNavigationLink(true);
                        logicalDeviceResourceNode.setId(((Node) ldNode.getData()).getId());
                        logicalDeviceResourceNode.setUiTotalSize(totalSize);
                        ldiskList.add(logicalDeviceResourceNode);
                        // Links are made both ways: this list collects the physical rows for the
                        // logical row, and each physical row found gets the logical row added to
                        // its own associations. The select handlers rely on both directions.
                        ArrayList<ResourceNode> associatingPDs = new ArrayList<ResourceNode>();

                        if (((Node) ldNode.getData()).getRaidObject() instanceof CcodeLogicalDrive) {
                            CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) ldNode.getData()).getRaidObject();
                            // Both member drives and hot spares count as linked. Entries that are
                            // not hard drives, and drives with no physical row, are skipped
                            // silently.
                            Vector hardDrives = lDrive.getPhysicalDeviceCollection(null);
                            for (int j = 0; j < hardDrives.size(); j++) {
                                if (hardDrives.get(j) instanceof CcodeHardDrive) {
                                    CcodeHardDrive drive = (CcodeHardDrive) hardDrives.get(j);
                                    ResourceNode pDriveNode = findNode(drive);
                                    if (pDriveNode != null) {
                                        associatingPDs.add(pDriveNode);
                                        pDriveNode.addResourceAssociations(logicalDeviceResourceNode);
                                    }
                                }
                            }
                            Vector spareDrives = lDrive.getAllHotSpares();
                            for (int j = 0; j < spareDrives.size(); j++) {
                                if (spareDrives.get(j) instanceof CcodeHardDrive) {
                                    CcodeHardDrive drive = (CcodeHardDrive) spareDrives.get(j);
                                    ResourceNode pDriveNode = findNode(drive);
                                    if (pDriveNode != null) {
                                        associatingPDs.add(pDriveNode);
                                        pDriveNode.addResourceAssociations(logicalDeviceResourceNode);
                                    }
                                }
                            }
                        } else if (((Node) ldNode.getData()).getRaidObject() instanceof CcodeRaidVolume) {
                            CcodeRaidVolume lDrive = (CcodeRaidVolume) ((Node) ldNode.getData()).getRaidObject();
                            Vector hardDrives = lDrive.getPhysicalDeviceCollection(null);
                            // A RAID volume whose drive collection is non-null but empty is built
                            // from sub-logical drives. The members and spares of each sub-logical
                            // drive, from index 0 up to the reported count, are gathered instead.
                            // A volume with drives lists only those drives, without spares.
                            if ((hardDrives != null) && hardDrives.isEmpty()) {
                                int subLogicalCount = lDrive.getSubLogicalDriveCount();
                                for (int groupNum = 0; groupNum < subLogicalCount; groupNum++) {
                                    // The cast goes through Object so the result of
                                    // getSubLogicalDrive can be treated as a CcodeLogicalDrive;
                                    // null entries are skipped.
                                    CcodeLogicalDrive subLogical = (CcodeLogicalDrive) (Object) lDrive.getSubLogicalDrive(groupNum);
                                    if (subLogical != null) {
                                        Vector subLogicalHardDrives = subLogical.getPhysicalDeviceCollection(null);
                                        for (int subLogicalHardDrivesCount = 0; subLogicalHardDrivesCount < subLogicalHardDrives.size(); subLogicalHardDrivesCount++) {
                                            if (subLogicalHardDrives.get(subLogicalHardDrivesCount) instanceof CcodeHardDrive) {
                                                CcodeHardDrive drive = (CcodeHardDrive) subLogicalHardDrives.get(subLogicalHardDrivesCount);
                                                ResourceNode pDriveNode = findNode(drive);
                                                if (pDriveNode != null) {
                                                    associatingPDs.add(pDriveNode);
                                                    pDriveNode.addResourceAssociations(logicalDeviceResourceNode);
                                                }
                                            }
                                        }
                                        Vector spareDrives = subLogical.getAllHotSpares();
                                        for (int spareDrivesIndex = 0; spareDrivesIndex < spareDrives.size(); spareDrivesIndex++) {
                                            if (spareDrives.get(spareDrivesIndex) instanceof CcodeHardDrive) {
                                                CcodeHardDrive drive = (CcodeHardDrive) spareDrives.get(spareDrivesIndex);
                                                ResourceNode pDriveNode = findNode(drive);
                                                if (pDriveNode != null) {
                                                    associatingPDs.add(pDriveNode);
                                                    pDriveNode.addResourceAssociations(logicalDeviceResourceNode);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                for (int hardDriveIndex = 0; hardDriveIndex < hardDrives.size(); hardDriveIndex++) {
                                    if (hardDrives.get(hardDriveIndex) instanceof CcodeHardDrive) {
                                        CcodeHardDrive drive = (CcodeHardDrive) hardDrives.get(hardDriveIndex);
                                        ResourceNode pDriveNode = findNode(drive);
                                        if (pDriveNode != null) {
                                            associatingPDs.add(pDriveNode);
                                            pDriveNode.addResourceAssociations(logicalDeviceResourceNode);
                                        }
                                    }
                                }
                            }
                        }
                        // Attached after all drives are gathered, so the row's association list
                        // holds members and spares in the order found.
                        logicalDeviceResourceNode.setResourceAssociations(associatingPDs);
                    }
                } else {

                    // if it is smartArrayController array and logical devices both have to be displayed
                    setLogicalTableHeader(MaxviewUtil.getMsgNls().getString("arrayAndLogicalDeviceOrS"));

                    // Array-style adapters with feature 203 that meet neither condition below add
                    // no logical rows, though the array header is still set.
                    CcodeAdapter adapter = (CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject();
                    // Arrays are listed when feature 190 is present outside function mode 2, or
                    // when feature 259 (software RAID) is present.
                    if ((adapter.supports(190) && (adapter.getFuncMode() != 2)) || adapter.supports(259)) {
                        // Falls back to child 1 when child 0 is not the Arrays group, for example
                        // when a maxCache pool occupies child 0.
                        if (!ldsNode.getType().equalsIgnoreCase("Arrays")) {
                            ldsNode = (TreeNode) selectedNode.getChildren().get(1);
                        }
                        for (int i = 0; i < ldsNode.getChildCount(); i++) {
                            TreeNode arrayNode = (TreeNode) ldsNode.getChildren().get(i);
                            // One association list is made per array and handed to every logical
                            // row under it. Every logical row of the same array therefore shares a
                            // single list object.
                            ArrayList<ResourceNode> associatingPDs = new ArrayList<ResourceNode>();
                            if (((Node) arrayNode.getData()).getRaidObject() instanceof CcodeArray) {
                                for (int ii = 0; ii < arrayNode.getChildCount(); ii++) {
                                    TreeNode ldNode = (TreeNode) arrayNode.getChildren().get(ii);
                                    // Every child of an array node is cast to CcodeLogicalDrive;
                                    // any other kind raises ClassCastException, which ends the
                                    // section through the catch.
                                    CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) (((Node) ldNode.getData()).getRaidObject());
                                    double totalSize = logicalDrive.getDataSpace();

                                    ResourceNode logicalDeviceResourceNode = new ResourceNode((Node) ldNode.getData(), null);
                                    logicalDeviceResourceNode.setNavigationLink(true);
                                    // The parent array's name and image are copied onto each
                                    // logical row so that the combined table can show which array
                                    // the device belongs to.
                                    logicalDeviceResourceNode.setArrayName(((Node) arrayNode.getData()).getDisplayName());
                                    logicalDeviceResourceNode.setArrayImageURL(((Node) arrayNode.getData()).getImgURL());
                                    logicalDeviceResourceNode.setId(((Node) ldNode.getData()).getId());
                                    logicalDeviceResourceNode.setUiTotalSize(totalSize);
                                    ldiskList.add(logicalDeviceResourceNode);

                                    if ((((Node) ldNode.getData()).getRaidObject() instanceof CcodeLogicalDrive) && ((logicalDrive.getArray() != null))) {
                                        // Drives are taken from the parent array, not from the
                                        // logical drive, so every logical drive in one array links
                                        // to the same physical rows.
                                        Vector hardDrives = logicalDrive.getArray().getPhysicalDeviceCollection(null);
                                        for (int j = 0; j < hardDrives.size(); j++) {
                                            if (hardDrives.get(j) instanceof CcodeHardDrive) {
                                                CcodeHardDrive drive = (CcodeHardDrive) hardDrives.get(j);
                                                ResourceNode pDriveNode = findNode(drive);
                                                if (pDriveNode != null) {
                                                    associatingPDs.add(pDriveNode);
                                                    pDriveNode.addResourceAssociations(logicalDeviceResourceNode);
                                                }
                                            }
                                        }

                                        // Spares assigned to the array are read through an
                                        // iterator, which is why NoSuchElementException is among
                                        // the caught types.
                                        Iterator spareDrives = logicalDrive.getArray().getAssignedSpares();
                                        while (spareDrives.hasNext()) {
                                            Object spareObject = spareDrives.next();
                                            if (spareObject instanceof CcodeHardDrive) {
                                                CcodeHardDrive drive = (CcodeHardDrive) spareObject;
                                                ResourceNode pDriveNode = findNode(drive);
                                                if (pDriveNode != null) {
                                                    associatingPDs.add(pDriveNode);
                                                    pDriveNode.addResourceAssociations(logicalDeviceResourceNode);
                                                }
                                            }
                                        }
                                    }
                                    logicalDeviceResourceNode.setResourceAssociations(associatingPDs);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException | ClassCastException | MissingResourceException | UnsupportedOperationException | IllegalArgumentException | NoSuchElementException e) {
            // Logged only; the pool section still runs afterwards.
            LOGGER.error(e);
        }

        /**
         * MaxCache pool population
         */
        try {
            // Runs only while poolList is empty, after the physical rows exist, so pool rows can
            // link to them.
            if (poolList.isEmpty()) {
                EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
                TreeNode selectedNode = treeBean.getSelectedNode();
                CcodeAdapter adapter = (CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject();
                // The maxCache pool is looked for only when feature 190 is present outside
                // function mode 2, and only at child 0 with type MaxCachePool.
                if (adapter.supports(190) && (adapter.getFuncMode() != 2)) {
                    TreeNode poolNode = (TreeNode) selectedNode.getChildren().get(0);
                    if (poolNode.getType().equalsIgnoreCase("MaxCachePool")) {
                        for (int i = 0; i < poolNode.getChildCount(); i++) {
                            TreeNode ldNode = (TreeNode) poolNode.getChildren().get(i);
                            // The row is built before its type is known. It enters poolList only
                            // if the raid object is a RAID volume or a logical drive. Array
                            // children are replaced by one row per logical drive below.
                            ResourceNode maxCacheResourceNode = new ResourceNode((Node) ldNode.getData(), null);
                            ArrayList<ResourceNode> associatingPDs = new ArrayList<ResourceNode>();
                            if (((Node) ldNode.getData()).getRaidObject() instanceof CcodeRaidVolume) {
                                CcodeRaidVolume lDrive = (CcodeRaidVolume) ((Node) ldNode.getData()).getRaidObject();
                                double totalSize = lDrive.getDataSpace();

                                maxCacheResourceNode.setNavigationLink(true);
                                maxCacheResourceNode.setId(((Node) ldNode.getData()).getId());
                                maxCacheResourceNode.setUiTotalSize(totalSize);
                                poolList.add(maxCacheResourceNode);
                                // Pool volumes link only their member drives; unlike the logical
                                // section, hot spares are not added here.
                                Vector hardDrives = lDrive.getPhysicalDeviceCollection(null);
                                for (int j = 0; j < hardDrives.size(); j++) {
                                    if (hardDrives.get(j) instanceof CcodeHardDrive) {
                                        CcodeHardDrive drive = (CcodeHardDrive) hardDrives.get(j);
                                        ResourceNode pDriveNode = findNode(drive);
                                        if (pDriveNode != null) {
                                            associatingPDs.add(pDriveNode);
                                            pDriveNode.addResourceAssociations(maxCacheResourceNode);
                                        }
                                    }
                                }

                            }
                            if (((Node) ldNode.getData()).getRaidObject() instanceof CcodeLogicalDrive) {
                                CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) ldNode.getData()).getRaidObject();
                                double totalSize = lDrive.getDataSpace();
                                maxCacheResourceNode.setNavigationLink(true);
                                maxCacheResourceNode.setId(((Node) ldNode.getData()).getId());
                                maxCacheResourceNode.setUiTotalSize(totalSize);
                                poolList.add(maxCacheResourceNode);
                                Vector hardDrives = lDrive.getPhysicalDeviceCollection(null);
                                for (int j = 0; j < hardDrives.size(); j++) {
                                    if (hardDrives.get(j) instanceof CcodeHardDrive) {
                                        CcodeHardDrive drive = (CcodeHardDrive) hardDrives.get(j);
                                        ResourceNode pDriveNode = findNode(drive);
                                        if (pDriveNode != null) {
                                            associatingPDs.add(pDriveNode);
                                            pDriveNode.addResourceAssociations(maxCacheResourceNode);
                                        }
                                    }
                                }

                            }
                            // An array in the pool yields one row per logical drive child, each
                            // with the array's name and image. Each row gets a fresh association
                            // list holding the array's members and assigned spares.
                            if (((Node) ldNode.getData()).getRaidObject() instanceof CcodeArray) {
                                for (int logicalCount = 0; logicalCount < ldNode.getChildCount(); logicalCount++) {
                                    TreeNode logicalNode = (TreeNode) ldNode.getChildren().get(logicalCount);
                                    if ((((Node) logicalNode.getData()).getRaidObject() instanceof CcodeLogicalDrive)) {
                                        CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) (((Node) logicalNode.getData()).getRaidObject());
                                        double totalSize = logicalDrive.getDataSpace();
                                        // The loop reassigns the outer row and list variables, so
                                        // after the loop they refer to the last logical drive's
                                        // row.
                                        maxCacheResourceNode = new ResourceNode((Node) logicalNode.getData(), null);
                                        associatingPDs = new ArrayList<ResourceNode>();
                                        maxCacheResourceNode.setNavigationLink(true);
                                        maxCacheResourceNode.setArrayName(((Node) ldNode.getData()).getDisplayName());
                                        maxCacheResourceNode.setArrayImageURL(((Node) ldNode.getData()).getImgURL());
                                        maxCacheResourceNode.setId(((Node) logicalNode.getData()).getId());
                                        maxCacheResourceNode.setUiTotalSize(totalSize);
                                        poolList.add(maxCacheResourceNode);

                                        if (logicalDrive.getArray() != null) {
                                            Vector hardDrives1 = logicalDrive.getArray().getPhysicalDeviceCollection(null);
                                            for (int j = 0; j < hardDrives1.size(); j++) {
                                                if (hardDrives1.get(j) instanceof CcodeHardDrive) {
                                                    CcodeHardDrive drive = (CcodeHardDrive) hardDrives1.get(j);
                                                    ResourceNode pDriveNode = findNode(drive);
                                                    if (pDriveNode != null) {
                                                        associatingPDs.add(pDriveNode);
                                                        pDriveNode.addResourceAssociations(maxCacheResourceNode);
                                                    }
                                                }
                                            }

                                            Iterator spareDrives = logicalDrive.getArray().getAssignedSpares();
                                            while (spareDrives.hasNext()) {
                                                Object spareObject = spareDrives.next();
                                                if (spareObject instanceof CcodeHardDrive) {
                                                    CcodeHardDrive drive = (CcodeHardDrive) spareObject;
                                                    ResourceNode pDriveNode = findNode(drive);
                                                    if (pDriveNode != null) {
                                                        associatingPDs.add(pDriveNode);
                                                        pDriveNode.addResourceAssociations(maxCacheResourceNode);
                                                    }
                                                }
                                            }
                                        }
                                        maxCacheResourceNode.setResourceAssociations(associatingPDs);
                                    }
                                }
                            }

                            // For volume or logical drive children this attaches the collected
                            // member rows. For array children both variables already point at the
                            // last row built in the loop, so this repeats that assignment.
                            maxCacheResourceNode.setResourceAssociations(associatingPDs);
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException | MissingResourceException | ClassCastException | IllegalArgumentException | NoSuchElementException | UnsupportedOperationException e) {
            // Logged only, so a partly built pool list is still shown.
            LOGGER.error(e);
        }
        // The population above is a side effect of reading this property; the value itself plays
        // no part in it.
        return initRequest;
    }

    /**
     * Returns the live list, so a caller's changes affect the cache. The null branch yields a new
     * empty list that is not stored.
     */
    public List<ResourceNode> getLdiskList() {
        if (ldiskList != null) {
            return ldiskList;
        } else {
            return new ArrayList<>();
        }
    }

    public String getLogicalTableHeader() {
        return logicalTableHeader;
    }

    /**
     * Same contract as getLdiskList: the live list, or a new empty list when the field was set to
     * null.
     */
    public List<ResourceNode> getPdiskList() {
        if (pdiskList != null) {
            return pdiskList;
        } else {
            return new ArrayList<>();
        }
    }

    public List<ResourceNode> getPoolList() {
        if (poolList != null) {
            return poolList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Read-only view of the current selection. Changing the selection goes through
     * setSelectedLdisksList, and the view reflects later in-place clears of the field's list.
     */
    public List<ResourceNode> getSelectedLdisksList() {
        if (selectedLdisksList != null) {
            return Collections.unmodifiableList(selectedLdisksList);
        } else {
            return new ArrayList<>();
        }
    }

    public List<ResourceNode> getSelectedPdisksList() {
        if (selectedPdisksList != null) {
            return Collections.unmodifiableList(selectedPdisksList);
        } else {
            return new ArrayList<>();
        }
    }

    public List<ResourceNode> getSelectedPoolDisksList() {
        if (selectedPoolDisksList != null) {
            return Collections.unmodifiableList(selectedPoolDisksList);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * True only when the selected tree node's raid object is a CcodeAdapter that supports feature
     * 203. No selection or a non-adapter node gives false.
     */
    public boolean isSmartArrayController() {
        TreeNode treeNode = null;
        treeNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
        if (treeNode != null) {
            Node selectedNode = (Node) treeNode.getData();
            if (selectedNode.getRaidObject() instanceof CcodeAdapter) {
                CcodeAdapter ccodeAdapter = (CcodeAdapter) selectedNode.getRaidObject();
                if (ccodeAdapter.supports(203)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;

    }

    /**
     * Same test as isSmartArrayController but for feature 259. It drives the taller table height
     * and the array listing condition in getInitRequest.
     */
    public boolean isSoftwareRaidSupported() {
        TreeNode treeNode = null;
        treeNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
        if (treeNode != null) {
            Node selectedNode = (Node) treeNode.getData();
            if (selectedNode.getRaidObject() instanceof CcodeAdapter) {
                CcodeAdapter ccodeAdapter = (CcodeAdapter) selectedNode.getRaidObject();
                if (ccodeAdapter.supports(259)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Selecting logical rows clears the physical and pool selections. It then selects every
     * physical row linked to the chosen logical rows. The event argument is not read; the current
     * selectedLdisksList is used.
     */
    public void onLDSelect(SelectEvent evt) {

        try {
            if (!(this.selectedPdisksList == null || this.selectedPdisksList.isEmpty())) {
                this.selectedPdisksList.clear();
            }
            if (!(selectedPoolDisksList == null || selectedPoolDisksList.isEmpty())) {
                selectedPoolDisksList.clear();
            }
            if (!(selectedLdisksList == null || selectedLdisksList.isEmpty())) {
                // This local list shadows the field, so the field is set explicitly below. Rows
                // are appended in selection order with duplicates kept. For example, logical A
                // linked to P1 and P2 and logical B linked to P2 give P1, P2, P2.
                List<ResourceNode> selectedPdisksList = new ArrayList<>();
                for (ResourceNode selectedLDisk : selectedLdisksList) {
                    List<ResourceNode> associatingPDs = selectedLDisk.getResourceAssociations();
                    for (ResourceNode selectedPdisk : associatingPDs) {
                        selectedPdisksList.add(selectedPdisk);
                    }
                }
                this.setSelectedPdisksList(selectedPdisksList);
            }

        } catch (UnsupportedOperationException | IllegalArgumentException | ClassCastException e) {
            LOGGER.error(e);
        }
    }

    /**
     * The reverse of onLDSelect. A physical row's associations hold both logical and pool rows,
     * because both sections add to them. The combined list therefore becomes both the logical and
     * the pool selection.
     */
    public void onPDSelect(SelectEvent event) {

        try {
            if (!(selectedLdisksList == null || selectedLdisksList.isEmpty())) {
                selectedLdisksList.clear();
            }
            if (!(selectedPoolDisksList == null || selectedPoolDisksList.isEmpty())) {
                selectedPoolDisksList.clear();
            }
            if (!(selectedPdisksList == null || selectedPdisksList.isEmpty())) {
                List<ResourceNode> selectedLDisksResource = new ArrayList<>();
                for (ResourceNode selectedPDisk : selectedPdisksList) {
                    List<ResourceNode> associatingLDs = selectedPDisk.getResourceAssociations();
                    for (ResourceNode selectedLDisk : associatingLDs) {
                        selectedLDisksResource.add(selectedLDisk);
                    }
                }
                this.setSelectedLdisksList(selectedLDisksResource);
                // After this call both selection fields refer to the same list object, so clearing
                // one through its clear method empties the other too.
                this.setSelectedPoolDisksList(selectedLDisksResource);
            }

        } catch (UnsupportedOperationException | IllegalArgumentException | ClassCastException e) {
            LOGGER.error(e);
        }
    }

    /**
     * Selecting pool rows clears the physical and logical selections and selects the physical rows
     * linked to the chosen pool rows, duplicates included.
     */
    public void onPoolSelect(SelectEvent event) {

        try {
            if (!(selectedPdisksList == null || selectedPdisksList.isEmpty())) {
                selectedPdisksList.clear();
            }
            if (!(selectedLdisksList == null || selectedLdisksList.isEmpty())) {
                selectedLdisksList.clear();
            }
            if (!(selectedPoolDisksList == null || selectedPoolDisksList.isEmpty())) {
                List<ResourceNode> selectedPdiskResource = new ArrayList<>();
                for (ResourceNode selectedpool : selectedPoolDisksList) {
                    List<ResourceNode> associatingPDs = selectedpool.getResourceAssociations();
                    for (ResourceNode selectedPdisk : associatingPDs) {
                        selectedPdiskResource.add(selectedPdisk);
                    }
                }
                this.setSelectedPdisksList(selectedPdiskResource);
            }

        } catch (UnsupportedOperationException | IllegalArgumentException | ClassCastException e) {
            LOGGER.error(e);
        }
    }

    /**
     * Any value stored here is overwritten by the next call to
     * getArrayAndLogicalDeviceTableHeight.
     */
    public void setArrayAndLogicalDeviceTableHeight(String arrayAndLogicalDeviceTableHeight) {
        this.arrayAndLogicalDeviceTableHeight = arrayAndLogicalDeviceTableHeight;
    }

    public void setControllerHelper(ControllerHelper controllerHelper) {
        this.controllerHelper = controllerHelper;
    }

    public void setInitRequest(String initRequest) {
        this.initRequest = initRequest;
    }

    public void setLdiskList(List<ResourceNode> ldiskList) {
        this.ldiskList = ldiskList;
    }

    public void setLogicalTableHeader(String logicalTableHeader) {
        this.logicalTableHeader = logicalTableHeader;
    }

    public void setPdiskList(List<ResourceNode> pdiskList) {
        this.pdiskList = pdiskList;
    }

    public void setPoolList(List<ResourceNode> poolList) {
        this.poolList = poolList;
    }

    public void setSelectedLdisksList(List<ResourceNode> selectedLdisksList) {
        this.selectedLdisksList = selectedLdisksList;
    }

    public void setSelectedPdisksList(List<ResourceNode> selectedPdisksList) {
        this.selectedPdisksList = selectedPdisksList;
    }

    public void setSelectedPoolDisksList(List<ResourceNode> selectedPoolDisksList) {
        this.selectedPoolDisksList = selectedPoolDisksList;
    }

    /**
     * Intentionally ignores its argument; the value is recomputed from the selected tree node on
     * every read.
     */
    public void setSmartArrayController(boolean smartArrayController) {
    }

    /**
     * Intentionally ignores its argument; isSoftwareRaidSupported always reads the current tree
     * selection.
     */
    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
    }

    /**
     * Emptying a list lets getInitRequest rebuild it on the next read. Clear the physical, logical
     * and pool lists together: rebuilt physical rows are new objects, and links from rows that
     * survived would still point at the old ones.
     */
    public void clearLdiskList() {
        this.ldiskList.clear();
    }

    public void clearPdiskList() {
        this.pdiskList.clear();
    }

    public void clearPoolList() {
        this.poolList.clear();
    }

    /**
     * Clears the list in place; after onPDSelect this also empties selectedPoolDisksList, since
     * both fields then share one list.
     */
    public void clearSelectedLdisksList() {
        this.selectedLdisksList.clear();
    }

    public void clearSelectedPdisksList() {
        this.selectedPdisksList.clear();
    }

    public void clearSelectedPoolDisksList() {
        this.selectedPoolDisksList.clear();
    }

    /**
     * Linear scan of pdiskList comparing each row's raid object to the drive with equals. It
     * returns the first match, or null when nothing matches or the physical list has not been
     * built.
     */
    private ResourceNode findNode(CcodeHardDrive drive) {
        for (ResourceNode physicalDevice : pdiskList) {
            if (physicalDevice.getRaidObject() != null && physicalDevice.getRaidObject().equals(drive)) {
                return physicalDevice;
            }
        }
        return null;
    }

    /**
     * Selects, in the tree, the node whose id matches the clicked row, searching only below the
     * currently selected Controller node. nodeGroupType chooses the child group to search,
     * compared without regard to case. The first child of a matching type wins, and Logical
     * Devices accepts either a LogicalDevices or an Arrays child.
     */
    public void navigateToNodeOnTree(ResourceNode selectedNode, String nodeGroupType) {
        try {
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode selectedTreeNode = treeBean.getSelectedNode();
            TreeNode devicesNode = null;

            if (selectedTreeNode.getType().equalsIgnoreCase("Controller")) {
                for (int devicesCount = 0; devicesCount < selectedTreeNode.getChildCount(); devicesCount++) {
                    if (nodeGroupType.equalsIgnoreCase("maxCache Device") && ((TreeNode) selectedTreeNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("MaxCachePool")) {
                        devicesNode = (TreeNode) selectedTreeNode.getChildren().get(devicesCount);
                        break;

                    }
                    if (nodeGroupType.equalsIgnoreCase("Logical Devices") && ((TreeNode) selectedTreeNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("LogicalDevices")) {
                        devicesNode = (TreeNode) selectedTreeNode.getChildren().get(devicesCount);
                        break;

                    }
                    if (nodeGroupType.equalsIgnoreCase("Logical Devices") && ((TreeNode) selectedTreeNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("Arrays")) {
                        devicesNode = (TreeNode) selectedTreeNode.getChildren().get(devicesCount);
                        break;
                    }
                    if (nodeGroupType.equalsIgnoreCase("Physical Devices") && ((TreeNode) selectedTreeNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("PhysicalDevices")) {
                        devicesNode = (TreeNode) selectedTreeNode.getChildren().get(devicesCount);
                        break;
                    }

                }
                // Stays false unless a search finds the id; when no group matches, nothing
                // changes.
                boolean nodeFound = false;
                if (devicesNode != null) {
                    if (nodeGroupType.equalsIgnoreCase("Logical Devices") || nodeGroupType.equalsIgnoreCase("maxCache Device")) {
                        CcodeAdapter adapter = (CcodeAdapter) ((Node) selectedTreeNode.getData()).getRaidObject();
                        // With feature 203, a logical row (one whose helper is an LDiskHelper)
                        // sits one level deeper, under an array. Each child of the group is
                        // therefore searched in turn until a match is found.
                        if (adapter.supports(203) && (selectedNode.getHelper() instanceof LDiskHelper && nodeGroupType.equalsIgnoreCase("Logical Devices"))) {
                            for (int groupCount = 0; groupCount < devicesNode.getChildCount(); groupCount++) {
                                TreeNode deviceGroupNode = (TreeNode) devicesNode.getChildren().get(groupCount);
                                nodeFound = setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, deviceGroupNode, devicesNode, selectedTreeNode);
                                if (nodeFound) {
                                    break;
                                }
                            }

                        } else if (adapter.supports(203) && (selectedNode.getHelper() instanceof LDiskHelper && nodeGroupType.equalsIgnoreCase("maxCache Device"))) {
                            for (int groupCount = 0; groupCount < devicesNode.getChildCount(); groupCount++) {
                                TreeNode deviceGroupNode = (TreeNode) devicesNode.getChildren().get(groupCount);
                                nodeFound = setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, deviceGroupNode, devicesNode, selectedTreeNode);
                                if (nodeFound) {
                                    break;
                                }
                            }

                        } else {
                            // Other logical or pool rows are looked up among the group's direct
                            // children; a null group node makes the search use devicesNode itself.
                            nodeFound = setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, null, devicesNode, selectedTreeNode);
                            if (nodeFound) {
                                return;
                            }
                        }

                    } else {
                        // Physical rows are searched in each child group, such as a connector or
                        // an enclosure. setSelectionOnEnterpriseTree looks into Enclosure children
                        // itself; when it fails, the loop below compares the group node and each
                        // of its children directly.
                        for (int groupCount = 0; groupCount < devicesNode.getChildCount(); groupCount++) {
                            TreeNode deviceGroupNode = (TreeNode) devicesNode.getChildren().get(groupCount);

                            nodeFound = setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, deviceGroupNode, devicesNode, selectedTreeNode);
                            if (nodeFound) {
                                break;
                            }

                            for (int nodeCount = 0; nodeCount < deviceGroupNode.getChildCount(); nodeCount++) {
                                // A group node whose own id matches is selected and expanded with
                                // its ancestors. This is checked only when the group has children.
                                Node deviceNode = (Node) deviceGroupNode.getData();
                                if (deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNode.getId())) {
                                    // The old node must be unflagged before setSelectedNode,
                                    // because afterwards getSelectedNode returns the new node.
                                    treeBean.getSelectedNode().setSelected(false);
                                    treeBean.setSelectedNode(deviceGroupNode, "");
                                    treeBean.getSelectedNode().setSelected(true);
                                    treeBean.renderFromTabToTree();

                                    deviceGroupNode.setExpanded(true);
                                    devicesNode.setExpanded(true);
                                    selectedTreeNode.setExpanded(true);
                                }

                                TreeNode childTreeNode = (TreeNode) deviceGroupNode.getChildren().get(nodeCount);
                                deviceNode = (Node) childTreeNode.getData();
                                if (deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNode.getId())) {
                                    // A matching child becomes the tree bean's selected node
                                    // without changing selected flags, expanding ancestors or
                                    // re-rendering.
                                    treeBean.setSelectedNode(childTreeNode, "");
                                }
                            }
                        }
                    }

                }

            }
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught here, and it is logged at info level; other
            // runtime exceptions reach the caller.
            LOGGER.info("EXCEPTION in ControllerResourceBean - navigateToNodeOnTree - " + e.getMessage());
        }
    }

    /**
     * Searches deviceGroupNode when given, otherwise devicesNode, descending one extra level into
     * Enclosure children. The first node whose non-null id equals selectedNodeID, ignoring case,
     * becomes the selection. Its ancestors are expanded, the tree is re-rendered, tab 0 is chosen,
     * and true is returned. It returns false when nothing matches.
     */
    private boolean setSelectionOnEnterpriseTree(String selectedNodeID, EnterPriseTreeBean treeBean, TreeNode deviceGroupNode, TreeNode devicesNode, TreeNode selectedTreeNode) {
        TreeNode nodeCollection = null;
        if (deviceGroupNode == null) {
            nodeCollection = devicesNode;
        } else {
            nodeCollection = deviceGroupNode;
        }
        for (int deviceCount = 0; deviceCount < nodeCollection.getChildCount(); deviceCount++) {

            TreeNode deviceTreeNode = (TreeNode) nodeCollection.getChildren().get(deviceCount);
            if (deviceTreeNode.getType().equalsIgnoreCase("Enclosure")) {
                for (int childCount = 0; childCount < deviceTreeNode.getChildCount(); childCount++) {
                    TreeNode childTreeNode = (TreeNode) deviceTreeNode.getChildren().get(childCount);

                    Node deviceNode = (Node) childTreeNode.getData();
                    if (deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNodeID)) {

                        // The previous node is unflagged while getSelectedNode still returns it;
                        // the new node is flagged after setSelectedNode.
                        treeBean.getSelectedNode().setSelected(false);
                        treeBean.setSelectedNode(childTreeNode, "");
                        treeBean.getSelectedNode().setSelected(true);

                        // Expansion runs from the enclosure up to the controller so that the newly
                        // selected drive is visible in the tree.
                        deviceTreeNode.setExpanded(true);
                        if (deviceGroupNode != null) {
                            deviceGroupNode.setExpanded(true);
                        }
                        devicesNode.setExpanded(true);
                        selectedTreeNode.setExpanded(true);
                        treeBean.renderFromTabToTree();
                        treeBean.setTabIndexSelected(0);
                        return true;
                    }
                }
            } else {
                // Non-enclosure children are compared directly; their own children are not
                // searched.
                Node deviceNode = (Node) deviceTreeNode.getData();
                if (deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNodeID)) {

                    treeBean.getSelectedNode().setSelected(false);
                    treeBean.setSelectedNode(deviceTreeNode, "");
                    treeBean.getSelectedNode().setSelected(true);

                    // deviceGroupNode is null when the direct children of devicesNode were
                    // searched, so only the existing ancestors are expanded.
                    if (deviceGroupNode != null) {
                        deviceGroupNode.setExpanded(true);
                    }
                    devicesNode.setExpanded(true);
                    selectedTreeNode.setExpanded(true);
                    treeBean.renderFromTabToTree();
                    treeBean.setTabIndexSelected(0);
                    return true;
                }
            }
        }
        // Reached only when no node under the searched collection has a matching id; the tree
        // selection is left unchanged.
        return false;
    }
}
