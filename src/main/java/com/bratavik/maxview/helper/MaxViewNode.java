/*
 * Fills caller-supplied tree node objects with what a tree view needs to show one RAID item: the
 * backing object, label, icon path, id, state and tooltip data. The five static build overloads
 * never create a node; they copy their arguments into the given one and return it. The three
 * overloads that take taskRunningStatus also check whether the object is a hard drive whose
 * adapter reports the software RAID feature, and if so they derive tooltip fields from the drive.
 * The build methods and setters only trace null inputs, or true flags, through a logger that is
 * looked up on each call and may be absent, and then store the value anyway.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;

/**
 * This is the class for MaxView Tree Node.
 */
public class MaxViewNode implements IHelper
{

    /**
     * Sets only the five basic fields, so state, deviceID, flags and tooltip fields keep whatever
     * the node already held. If node is null, the call only traces and returns null, so callers
     * must supply the instance themselves.
     */
    public static MaxViewNode build(MaxViewNode node, Object raidObject, String displayName, String imgURL, IHelper helper, String id)
    {

        // The checks below trace each null argument and do not reject it; a null raidObject or id
        // is still stored on the node in the block further down.
        if (node == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("node is null");
        }
        if (raidObject == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("raidObject is null");
        }
        if (displayName == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("displayName is null");
        }
        if (imgURL == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("imgURL is null");
        }
        if (helper == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("helper is null");
        }
        if (id == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("id is null");
        }
        
        // The whole assignment is skipped for a null node, and no exception is raised, so a
        // missing node shows up only as the null return value.
        if (node != null) {
            node.raidObject = raidObject;
            node.displayName = displayName;
            node.imgURL = imgURL;
            node.helper = helper;
            node.id = id;
        }
        // This is the same instance that was passed in, so a caller may ignore the result and keep
        // using its own reference.
        return node;
    }
    
    /**
     * This overload adds state to the five basic fields. It runs no hard-drive logic, so tooltip
     * fields and softwareRaidSupported stay as they were on a reused node.
     */
    public static MaxViewNode build(MaxViewNode node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state)
    {

        if (node == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("node is null");
        }
        if (raidObject == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("raidObject is null");
        }
        if (displayName == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("displayName is null");
        }
        if (imgURL == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("imgURL is null");
        }
        if (helper == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("helper is null");
        }
        if (id == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("id is null");
        }
        if (state == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("state is null");
        }
        
        // A null state overwrites the field's "" default, so after this call getState can return
        // null.
        if (node != null) {
            node.raidObject = raidObject;
            node.displayName = displayName;
            node.imgURL = imgURL;
            node.helper = helper;
            node.id = id;
            node.state = state;
        }
        return node;
    }

    /**
     * Beyond storing the arguments, this overload fills the tooltip fields for a hard drive whose
     * adapter reports feature 259. It does not set renderTooltip from an argument; that flag
     * changes only inside the software RAID branch, where it becomes true.
     */
    public static MaxViewNode build(MaxViewNode node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state,
            boolean taskRunningStatus)
    {

        if (node == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("node is null");
        }
        if (raidObject == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("raidObject is null");
        }
        if (displayName == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("displayName is null");
        }
        if (imgURL == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("imgURL is null");
        }
        if (helper == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("helper is null");
        }
        if (id == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("id is null");
        }
        if (state == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("state is null");
        }
        // Only true is traced; false is the usual value and is stored silently below.
        if (taskRunningStatus) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("taskRunningStatus is true");
        }
        
        if (node != null) {
            node.raidObject = raidObject;
            node.displayName = displayName;
            node.imgURL = imgURL;
            node.helper = helper;
            node.id = id;
            node.state = state;
            node.taskRunningStatus = taskRunningStatus;

            // A null raidObject fails instanceof, so the hard-drive block is skipped and no
            // tooltip field changes.
            if (raidObject instanceof CcodeHardDrive) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
                // The adapter is read from the drive and cast to the concrete adapter type, so the
                // supports check runs on the drive's own controller.
                CcodeAdapter adapter = (CcodeAdapter) hardDrive.getAdapter();
                // 259: adapter feature flag for software RAID support
                if (adapter.supports(259)) {
                    node.softwareRaidSupported = true;
                    // Any drive on a software RAID capable adapter gets tooltips, whatever the
                    // caller's own tooltip setting.
                    node.renderTooltip = true;

                    // Both values are copied straight from the drive, so a null label or address
                    // from the drive leaves a null tooltip field.
                    node.treeXLRLabelTooltip = hardDrive.getXlrLabel();
                    node.treePCIAddressTooltip = hardDrive.getPciAddress();
                    // The reset to false makes the value depend only on this drive's current
                    // state. Otherwise a reused node could keep true from an earlier build. Any
                    // state string other than the three compared below leaves it false.
                    node.unconfiguredDrive = false;
                    // The three comparisons ignore case, so "UNCONFIGURED" matches the last
                    // branch. "Configured Requires Reboot" and "Unconfigured" give true, and
                    // "Unconfigured Requires Reboot" gives false.
                    if ("Configured Requires Reboot".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = true;
                    }
                    else if ("Unconfigured Requires Reboot".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = false;
                    }
                    else if ("Unconfigured".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = true;
                    }

                    if (state != null) {
                        // Strips the first and last character, so state must be at least two
                        // characters long. For example "[Optimal]" has length 9; substring(1, 8)
                        // gives "Optimal".
                        node.treeStateTooltip = state.substring(1, state.length() - 1);
                    }
                    else {
                        // A null state gives an empty tooltip rather than null, so the view gets a
                        // usable string.
                        node.treeStateTooltip = "";
                    }
                    // osname is read only to choose the form of the decimal PCI tooltip just
                    // below.
                    String osname = null;

                    RaidSystem raidSystem = hardDrive.getSystem();
                    // Without a system object the decimal PCI tooltip is not touched, so a reused
                    // node keeps its earlier value.
                    if (raidSystem != null) {
                        osname = raidSystem.getOperatingSystem();
                        // The OS name must equal "Windows" apart from case, and the drive must
                        // report a decimal address; both conditions are needed before the address
                        // is split.
                        if ((osname != null && osname.equalsIgnoreCase("Windows"))
                                && hardDrive.getPciAddressInDecimal() != null) {
                            // Splits on every colon and dot. For example "0:31.2" becomes {"0",
                            // "31", "2"}, which are passed as separate arguments to the localized
                            // message.
                            String[] pciAddresssArray = hardDrive.getPciAddressInDecimal().split("[:.]");
                            // The cast to Object[] makes the string array fill the varargs list
                            // element by element, not count as one single argument.
                            node.treePCIAddressInDecimalTooltip = MaxviewUtil.getMsgNls("windowsBusDeviceFunction", (Object[]) pciAddresssArray);
                        }
                        else {
                            // Any other OS, or a missing decimal address, gives an empty string,
                            // so the tooltip field is never left null on this path.
                            node.treePCIAddressInDecimalTooltip = "";
                        }
                    }
                }
            }
        }

        return node;
    }

    /**
     * Same as the overload with taskRunningStatus, plus a caller-chosen renderTooltip. The
     * hard-drive branch can still force that flag to true after the caller's value has been
     * stored.
     */
    public static MaxViewNode build(MaxViewNode node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state,
            boolean taskRunningStatus, boolean renderTooltip)
    {

        if (node == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("node is null");
        }
        if (raidObject == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("raidObject is null");
        }
        if (displayName == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("displayName is null");
        }
        if (imgURL == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("imgURL is null");
        }
        if (helper == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("helper is null");
        }
        if (id == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("id is null");
        }
        if (state == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("state is null");
        }
        if (taskRunningStatus) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("taskRunningStatus is true");
        }
        // As with the other flags, only a true value is traced; the value itself is stored
        // unchanged below.
        if (renderTooltip) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("renderTooltip is true");
        }
        
        if (node != null) {
            node.raidObject = raidObject;
            node.displayName = displayName;
            node.imgURL = imgURL;
            node.helper = helper;
            node.id = id;
            node.state = state;
            node.taskRunningStatus = taskRunningStatus;
            // This is stored before the hard-drive check on purpose, so the caller's choice holds
            // for every object except drives on adapters with feature 259.
            node.renderTooltip = renderTooltip;

            if (raidObject instanceof CcodeHardDrive) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
                CcodeAdapter adapter = (CcodeAdapter) hardDrive.getAdapter();
                // 259: adapter feature flag for software RAID support
                if (adapter.supports(259)) {
                    node.softwareRaidSupported = true;
                    // This overrides a false renderTooltip argument; the caller cannot suppress
                    // tooltips for such drives through build.
                    node.renderTooltip = true;

                    node.treeXLRLabelTooltip = hardDrive.getXlrLabel();
                    node.treePCIAddressTooltip = hardDrive.getPciAddress();
                    node.unconfiguredDrive = false;
                    if ("Configured Requires Reboot".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = true;
                    }
                    else if ("Unconfigured Requires Reboot".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = false;
                    }
                    else if ("Unconfigured".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = true;
                    }

                    if (state != null) {
                        node.treeStateTooltip = state.substring(1, state.length() - 1);
                    }
                    else {
                        node.treeStateTooltip = "";
                    }
                    String osname = null;

                    RaidSystem raidSystem = hardDrive.getSystem();
                    if (raidSystem != null) {
                        osname = raidSystem.getOperatingSystem();
                        if ((osname != null && osname.equalsIgnoreCase("Windows"))
                                && hardDrive.getPciAddressInDecimal() != null) {
                            String[] pciAddresssArray = hardDrive.getPciAddressInDecimal().split("[:.]");
                            node.treePCIAddressInDecimalTooltip = MaxviewUtil.getMsgNls("windowsBusDeviceFunction", (Object[]) pciAddresssArray);
                        }
                        else {
                            node.treePCIAddressInDecimalTooltip = "";
                        }
                    }
                }
            }
        }

        return node;
    }
    
    /**
     * This is the widest overload, adding deviceID, and it is the only build that sets that field.
     * Its hard-drive handling is the same as in the two overloads before it.
     */
    public static MaxViewNode build(MaxViewNode node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state,
            String deviceID, boolean taskRunningStatus, boolean renderTooltip)
    {

        if (node == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("node is null");
        }
        if (raidObject == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("raidObject is null");
        }
        if (displayName == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("displayName is null");
        }
        if (imgURL == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("imgURL is null");
        }
        if (helper == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("helper is null");
        }
        if (id == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("id is null");
        }
        if (state == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("state is null");
        }
        // A null deviceID is traced and then stored, replacing the field's "" default.
        if (deviceID == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("deviceID is null");
        }
        if (taskRunningStatus) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("taskRunningStatus is true");
        }
        if (renderTooltip) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("renderTooltip is true");
        }
        
        if (node != null) {
            node.raidObject = raidObject;
            node.displayName = displayName;
            node.imgURL = imgURL;
            node.helper = helper;
            node.id = id;
            node.state = state;
            // The other build overloads leave deviceID untouched, so a node built by them keeps
            // its previous device id or "".
            node.deviceID = deviceID;
            node.taskRunningStatus = taskRunningStatus;
            node.renderTooltip = renderTooltip;

            // Same drive handling as the two shorter overloads: tooltips are forced on, the label
            // and addresses are copied, and the unconfigured flag is recomputed from the drive's
            // state.
            if (raidObject instanceof CcodeHardDrive) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
                CcodeAdapter adapter = (CcodeAdapter) hardDrive.getAdapter();
                // 259: adapter feature flag for software RAID support
                if (adapter.supports(259)) {
                    node.softwareRaidSupported = true;
                    node.renderTooltip = true;

                    node.treeXLRLabelTooltip = hardDrive.getXlrLabel();
                    node.treePCIAddressTooltip = hardDrive.getPciAddress();
                    node.unconfiguredDrive = false;
                    if ("Configured Requires Reboot".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = true;
                    }
                    else if ("Unconfigured Requires Reboot".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = false;
                    }
                    else if ("Unconfigured".equalsIgnoreCase(hardDrive.getXlrConfigurationState())) {
                        node.unconfiguredDrive = true;
                    }

                    // The same two-character minimum applies here. For example "(Ready)" has
                    // length 7, and substring(1, 6) gives "Ready".
                    if (state != null) {
                        node.treeStateTooltip = state.substring(1, state.length() - 1);
                    }
                    else {
                        node.treeStateTooltip = "";
                    }
                    String osname = null;

                    RaidSystem raidSystem = hardDrive.getSystem();
                    // When getSystem returns null, treePCIAddressInDecimalTooltip keeps whatever
                    // value it held before this call.
                    if (raidSystem != null) {
                        osname = raidSystem.getOperatingSystem();
                        // When the OS is not Windows or the decimal address is null,
                        // treePCIAddressInDecimalTooltip is set to empty.
                        if ((osname != null && osname.equalsIgnoreCase("Windows"))
                                && hardDrive.getPciAddressInDecimal() != null) {
                            // A decimal address such as "3:0.1" splits into three strings, one for
                            // each placeholder argument of "windowsBusDeviceFunction".
                            String[] pciAddresssArray = hardDrive.getPciAddressInDecimal().split("[:.]");
                            node.treePCIAddressInDecimalTooltip = MaxviewUtil.getMsgNls("windowsBusDeviceFunction", (Object[]) pciAddresssArray);
                        }
                        else {
                            node.treePCIAddressInDecimalTooltip = "";
                        }

                    }
                }
            }
        }
        // Returns the passed-in node, or null when no node was given.
        return node;
    }

    /**
     * This is the method that returns MaxView Logger Instance
     * 
     * @return
     */
    public static MaxViewLogger getLogger()
    {
        // May return null. Every caller in this class checks for that before tracing, so logging
        // is skipped rather than failing.
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * This is the variable that holds Helper variable
     */
    private IHelper helper;

    /**
     * This is the variable that holds id
     */
    private volatile String id = "";

    /**
     * This is the variable that holds state
     */
    private volatile String state = "";

    /**
     * Set only by setDeviceID and the widest build overload; until then it reads as "".
     */
    private volatile String deviceID = "";

    /**
     * This is the variable that holds task running status
     */
    private volatile boolean taskRunningStatus = false;

    /**
     * This variable is used to render tooltip
     */
    private volatile boolean renderTooltip;

    /**
     * This is the variable which checks whether the node is expanded or not.
     **/
    private volatile boolean nodeExpanded;

    /**
     * This is the variable that holds displayName
     */
    private volatile String displayName;

    /**
     * This is the variable that holds imgURL
     */
    private volatile String imgURL;

    /**
     * This is the variable that holds Raid Object
     */
    private Object raidObject;
    
    /**
     * This is the variable that holds TreeStateTooltip
     */
    private volatile String treeStateTooltip;

    /**
     * This is the variable that holds treeXLRLabelTooltip
     */
    private volatile String treeXLRLabelTooltip;

    /**
     * This is the variable that holds treePCIAddressTooltip
     */
    private volatile String treePCIAddressTooltip;

    /**
     * This is the variable that holds PCIAddressInDecimal TreeNode Tooltip
     */
    private volatile String treePCIAddressInDecimalTooltip;

    /**
     *This variable will hold the boolean value of whether this hard disk is unconfigured or not
     */
    private volatile boolean unconfiguredDrive;

    /**
     * returns the instance of device id.
     * 
     * @return
     */
    public String getDeviceID()
    {
        // Returns "" until a device id is assigned, or null if null was assigned.
        return deviceID;
    }

    /**
     * returns the instance of displayName.
     * 
     * @return
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * returns the instance of helper.
     * 
     * @return
     */
    public IHelper getHelper()
    {
        return helper;
    }

    /**
     * returns the instance of id.
     * 
     * @return
     */
    public String getId()
    {
        return this.id;
    }

    /**
     * returns the instance of img URL
     * 
     * @return
     */
    public String getImgURL()
    {
        return this.imgURL;
    }

    /**
     * returns instance of RaidObject.
     * 
     * @return
     */
    public Object getRaidObject()
    {
        return raidObject;
    }

    /**
     * returns the instance of state.
     */
    public String getState()
    {
        return this.state;
    }

    /**
     * nodeExpanded is set only through setNodeExpanded; no build overload resets it, so a reused
     * node keeps its expansion state.
     */
    public boolean isNodeExpanded()
    {
        return nodeExpanded;
    }

    /**
     * Can be true even when the caller passed false, because the software RAID branch of build
     * forces it on.
     */
    public boolean isRenderTooltip()
    {
        return renderTooltip;
    }

    public boolean isTaskRunningStatus()
    {
        return this.taskRunningStatus;
    }

    /**
     * Null is accepted and stored; only a trace line records it.
     */
    public void setDeviceID(String deviceID)
    {
        if (deviceID == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("deviceID is null");
        }
        this.deviceID = deviceID;
    }

    public void setDisplayName(String displayName)
    {
        if (displayName == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("displayName is null");
        }
        this.displayName = displayName;
    }

    public void setHelper(IHelper helper)
    {
        if (helper == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("helper is null");
        }
        this.helper = helper;
    }

    public void setId(String id)
    {
        if (id == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("id is null");
        }
        this.id = id;
    }

    public void setImgURL(String imgURL)
    {
        if (imgURL == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("imgURL is null");
        }
        this.imgURL = imgURL;
    }
    
    /**
     * Only a true value is traced. Collapsing a node by passing false writes the field without
     * logging.
     */
    public void setNodeExpanded(boolean nodeExpanded)
    {
        if (nodeExpanded) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("nodeExpanded is true");
        }
        this.nodeExpanded = nodeExpanded;
    }

    public void setRaidObject(Object raidObject)
    {
        if (raidObject == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("raidObject is null");
        }
        this.raidObject = raidObject;
    }

    public void setRenderTooltip(boolean renderTooltip)
    {
        if (renderTooltip) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("renderTooltip is true");
        }
        this.renderTooltip = renderTooltip;
    }

    public void setState(String state)
    {
        if (state == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("state is null");
        }
        this.state = state;
    }

    public void setTaskRunningStatus(boolean taskRunningStatus)
    {
        if (taskRunningStatus) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("taskRunningStatus is true");
        }
        this.taskRunningStatus = taskRunningStatus;
    }

    /**
     * This variable is used to find whether software raid is supported or not
     */
    private volatile boolean softwareRaidSupported;

    /**
     * True only after a build on a drive whose adapter reports feature 259, or an explicit setter
     * call. No build path sets it back to false.
     */
    public boolean isSoftwareRaidSupported()
    {
        return this.softwareRaidSupported;
    }

    /**
     * Setting false is stored silently; only true produces a trace line.
     */
    public void setSoftwareRaidSupported(boolean softwareRaidSupported)
    {
        if (softwareRaidSupported) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("softwareRaidSupported is true");
        }
        this.softwareRaidSupported = softwareRaidSupported;
    }

    /**
     * Holds the state with its first and last characters removed, or "" when state was null, as
     * filled in by build for software RAID drives.
     */
    public String getTreeStateTooltip()
    {
        return treeStateTooltip;
    }

    public void setTreeStateTooltip(String treeStateTooltip)
    {
        if (treeStateTooltip == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("treeStateTooltip is null");
        }
        this.treeStateTooltip = treeStateTooltip;
    }

    public String getTreeXLRLabelTooltip()
    {
        return treeXLRLabelTooltip;
    }

    public void setTreeXLRLabelTooltip(String treeXLRLabelTooltip)
    {
        if (treeXLRLabelTooltip == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("treeXLRLabelTooltip is null");
        }
        this.treeXLRLabelTooltip = treeXLRLabelTooltip;
    }

    public String getTreePCIAddressTooltip()
    {
        return treePCIAddressTooltip;
    }

    public void setTreePCIAddressTooltip(String treePCIAddressTooltip)
    {
        if (treePCIAddressTooltip == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("treePCIAddressTooltip is null");
        }
        this.treePCIAddressTooltip = treePCIAddressTooltip;
    }

    /**
     * Empty for non-Windows systems or drives without a decimal address; null if never set, or
     * left from an earlier build when the drive had no system object.
     */
    public String getTreePCIAddressInDecimalTooltip()
    {
        return treePCIAddressInDecimalTooltip;
    }

    public void setTreePCIAddressInDecimalTooltip(String treePCIAddressInDecimalTooltip)
    {
        if (treePCIAddressInDecimalTooltip == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("treePCIAddressInDecimalTooltip is null");
        }
        this.treePCIAddressInDecimalTooltip = treePCIAddressInDecimalTooltip;
    }

    /**
     * Reflects only the last build on a software RAID drive or an explicit setter call. Nodes
     * built for other objects keep their earlier value or false.
     */
    public boolean isUnconfiguredDrive()
    {
        return unconfiguredDrive;
    }

    /**
     * Only a true value is traced; both true and false are stored.
     */
    public void setUnconfiguredDrive(boolean unconfiguredDrive)
    {
        if (unconfiguredDrive) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("unconfiguredDrive is true");
        }
        this.unconfiguredDrive = unconfiguredDrive;
    }

}
