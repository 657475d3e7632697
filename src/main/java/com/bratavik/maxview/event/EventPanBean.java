/*
 * Backs an event browser. getAlerts loads the alert list from the shared data model into
 * allEvents. getDeviceFilteredEvents then keeps the events that belong to the node selected in the
 * enterprise tree, matching on host identity, on child node ids, and on controller, enclosure,
 * disk, logical device or array identifiers found in each description. Selecting a row records
 * selectedEvent, configures the shared dialog bean, builds a TwoWayIterator that getNextEvent and
 * getPrevEvent walk, and fills two property tables. These steps synchronize on one static lock
 * shared by every instance, and they need allEvents loaded before filtering and an iterator before
 * navigating.
 */
package com.bratavik.maxview.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.TwoWayIterator;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.SerializablePermission;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.primefaces.PrimeFaces;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.TreeNode;

/**
 * Supports functionality for Browsing through the event list.
 * 
 */
public class EventPanBean implements Serializable {

    /**
     * Only the non-transient fields are written under this serial form: the volatile flags and
     * hideProgressDialog.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it is not part of the serialized state and stays usable inside readObject.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Connection established string
     */
    private static final String CONNECTION = "Established a connection";

    /**
     * MaxView Storage Manager started
     */
    private static final String MAXVIEW_STARTED = "maxView Storage Manager started";

    /**
     * String constant indicating system/host
     */
    private static final String SYSTEM = "host";

    /**
     * String constant indicating Controller
     */
    private static final String CONTROLLER = "Controller";

    /**
     * maxCache_id
     */
    private static final String MAXCACHE_ID = "_100";

    /**
     * String constant indicating MaxCache
     */
    private static final String MAXCACHE = "MaxCache";

    /**
     * String constant indicating Enclosure
     */
    private static final String ENCLOSURE = "Enclosure";

    /**
     * lock object
     */
    private static final Object LOCK = new Object();

    /**
     * Instantiates EventPanBean
     */
    public EventPanBean() {
        // Fields keep their initializers here: both navigation flags start true and the filter and
        // property lists start empty.
        super();
    }

    /**
     * Checks if the text is matching in the given string, regardless of case sensitivity.
     * 
     * @param searchString
     *            the string to look for
     * @param sentance
     *            the text within which to match the string
     * @return true if the searchString is found, false otherwise
     */
    public boolean containsIgnoreCase(String searchString, String sentance) {

        // Validate the parameters
        if (null == searchString) {
            // A null search string never matches, so callers may pass serial numbers, WWNs or PCI
            // addresses that may be null.
            LOGGER.debug("searchString is null, unable to perform containsIgnoreCase operation");
            return false;
        }

        // Validate the parameters
        if (null == sentance) {
            // A null description likewise yields false rather than an exception.
            LOGGER.debug("sentance is null, unable to perform containsIgnoreCase operation");
            return false;
        }

        boolean foundString = false;
        try {
            // Pattern.quote makes the search text literal, so "a.b" matches "XA.BY" but not "axb".
            // CASE_INSENSITIVE on its own folds only US-ASCII letters. An empty search string
            // matches any non-null sentence.
            Pattern pattern = Pattern.compile(Pattern.quote(searchString), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(sentance);
            // find() looks for the text anywhere in the sentence; the whole sentence does not have
            // to match.
            foundString = matcher.find();
        } catch (IllegalArgumentException e) {
            // A failure to build the pattern is logged and reported as no match.
            LOGGER.error(e);
        }
        return foundString;
    }

    /**
     * @param dateTime
     */

    public String convertDateTime(String dateTime) {

        // A null input is handed back unchanged, as null.
        if (null == dateTime) {
            LOGGER.debug("dateTime is null, Unable to convert to DateTime");
            return dateTime;
        }

        DateTimeFormatter formatter = null;
        // Parses with the application's locale, so day and month names must be in that locale's
        // language. The single-letter m and s accept minutes and seconds with or without a leading
        // zero.
        formatter = DateTimeFormatter.ofPattern("EEE MMM d yyyy HH:m:s z", JCRMUtil.getLocale());
        ZonedDateTime convertedDate = null;
        try {
            convertedDate = ZonedDateTime.parse(dateTime, formatter);
            // Reformats with the same pattern but in the JVM's default formatting locale, so day
            // and month names come out in that locale when it differs from the parsing one.
            // Minutes and seconds print unpadded, e.g. a minute of 7 prints as "7".
            String dateString = DateTimeFormatter.ofPattern("EEE MMM d yyyy HH:m:s z").format(convertedDate);
            dateTime = dateString;
        } catch (DateTimeParseException | IllegalArgumentException e) {
            try {
                // Fallback for input in the ISO-8601 form that ZonedDateTime.parse expects, which
                // is converted to the same display pattern.
                convertedDate = ZonedDateTime.parse(dateTime);
                String dateString = DateTimeFormatter.ofPattern("EEE MMM d yyyy HH:m:s z").format(convertedDate);
                dateTime = dateString;
            } catch (DateTimeParseException | IllegalArgumentException ex) {
                // When neither format parses, the original string is returned untouched.
                LOGGER.error("Unable to get the proper date format from the locale");
            }
        }
        return dateTime;
    }

    /**
     * List containing all the events.
     */
    private transient List<AlertData> allEvents;

    /**
     * The event whose details fill the property tables. Row selection and navigation set it;
     * onRowUnselect and resetSelectedEvent clear it.
     */
    private transient AlertData selectedEvent;

    /**
     * Starts true. Afterwards it mirrors the iterator's isEnd(), or is forced to true when the
     * filtered list holds one event.
     */
    private volatile boolean enableNext = true;

    /**
     * Starts true. Afterwards it mirrors the iterator's isBegin(), or is forced to true when the
     * filtered list holds one event.
     */
    private volatile boolean enablePrev = true;

    /**
     * List containing all events filtered by Device.
     */
    private transient List<AlertData> filteredEvents = new ArrayList<>();

    /**
     * To have handle for binding to Left Table which prints Event Properties.
     */
    private transient List<Property> eventPropertiesLeft = new ArrayList<>();

    /**
     * To same binding to Right Table which prints Event Properties.
     */
    private transient List<Property> eventPropertiesRight = new ArrayList<>();

    /**
     * Scratch holder reused by updateEventPropertiesTables. After a run it references the last row
     * added, which is the blank one.
     */
    private transient Property property;

    /**
     * Created by onRowSelect over filteredEvents or by showDetailDialog over allEvents. It is null
     * before that, and again after handleClose or resetSelectedEvent.
     */
    private transient TwoWayIterator<AlertData> iterator;

    /**
     * Array Set Properties dialog status
     */
    private volatile boolean arraySetPropertiesDialog;

    /**
     * Hide progress dialog on tree nodes refresh
     */
    private volatile String hideProgressDialog = "PF('ajaxRefreshStatusDlg').hide();";

    /**
     * Holds the last result of isErrorEventFound.
     */
    private volatile boolean errorEventFound;

    /**
     * Holds the last result of isWarningEventFound.
     */
    private volatile boolean warningEventFound;

    /**
     * Gets all events
     * 
     * @return list containing all events
     */
    public List<AlertData> getAlerts() {

        // Each call re-reads the model, so calling this getter refreshes allEvents, which
        // getDeviceFilteredEvents and showDetailDialog then use.
        this.allEvents = GUIDataModel.getInstance().getAlerts();
        @SuppressWarnings("unchecked")
        List<AlertData>[] allEventsArr = new List[]{this.allEvents};
        // The one-element array only wraps the reference, so the caller receives the same list
        // object held in allEvents.
        return allEventsArr[0];
    }

    /**
     * Gets the filtered events (by selected Device/Controller)
     * 
     * @return list containing the fiiltered events
     */
    public List<AlertData> getDeviceFilteredEvents() {

        // The catch turns unsupported-operation, illegal-argument and missing-resource failures
        // anywhere below into an empty result. Examples are a clear() on a list given through
        // setFilteredEvents that does not allow removal, or a label key absent from the message
        // bundle.
        try {
            AbstractDataProc dataProc = null;

            // Clear the list from previous processing

            filteredEvents.clear();

            // The static lock is shared by every instance, so filtering in one session waits for
            // filtering or navigation in any other. The clear above runs outside it.
            synchronized (LOCK) {

                // Events matching the selected node; this is what we will return.

                List<AlertData> eventsToBeAdded = new CopyOnWriteArrayList<>();
                // Reads allEvents as last loaded by getAlerts. It must be non-null whenever a tree
                // node is selected, because isEmpty is called on it.
                List<AlertData> events = allEvents;

                // The tree bean is looked up by name and supplies the current selection. With no
                // selected node the loop is skipped, and the cleared, now empty filteredEvents is
                // returned.
                EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));

                TreeNode treeNode = treeBean.getSelectedNode();

                if (null != treeNode) {

                    MaxViewNode selectedNode = (MaxViewNode) treeNode.getData();

                    if (null == selectedNode) {
                        LOGGER.debug("selectedNode is null, unable to get the Device Filtered Events list. Returning empty list ");
                        // These early returns store a new list in filteredEvents rather than
                        // reusing the cleared one, so a list handed out earlier is no longer the
                        // field.
                        return filteredEvents = new ArrayList<>();
                    }

                    ManagedSystem managedSystem = null;

                    // The same node data is read again. Its RAID object is then tested with
                    // instanceof ManagedSystem to decide where the managed system comes from.
                    RaidObject selectedRaidObject = (RaidObject) ((MaxViewNode) treeNode.getData()).getRaidObject();

                    if (null == selectedRaidObject) {
                        LOGGER.debug("selectedRaidObject is null, unable to get the Device Filtered Events list. Returning empty list ");
                        return filteredEvents = new ArrayList<>();
                    }

                    // The managed system supplies the identities (unique id, host IP, server name)
                    // that an event must carry before any node-specific test runs.
                    if (selectedNode.getRaidObject() instanceof ManagedSystem) {
                        managedSystem = (ManagedSystem) selectedNode.getRaidObject();
                    } else {
                        // To get the managedSystem from raidObject
                        Adapter adapter = selectedRaidObject.getAdapter();

                        if (null == adapter) {
                            LOGGER.debug("adapter is null, unable to get the Device Filtered Events list. Returning empty list ");
                            return filteredEvents = new ArrayList<>();
                        }

                        // In the simulator, the managed system is found by the server name of the
                        // adapter's RAID system.
                        if (JCRMAgentParameters.isSimulator()) {
                            // simulator case
                            RaidSystem raidSystem = adapter.getRaidSystem();
                            managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(raidSystem.getServerName());
                        } else {
                            // redfish adapter case: take the managed system from the data proc
                            dataProc = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

                            // Outside the simulator, the data processor is stored on the RAID
                            // system under the GUI field "dp" and is cast to the Redfish adapter
                            // type to reach its managed system. Without it nothing can be matched.
                            if (null == dataProc) {
                                LOGGER.debug("dataProc is null, unable to get the Device Filtered Events list. Returning empty list ");
                                return filteredEvents = new ArrayList<>();
                            }

                            managedSystem = ((RedfishAdapterDataProc) dataProc).getManagedSystem();
                        }
                    }

                    // The display name is lower-cased here. It is used for host comparisons and
                    // for the "Array: " component test.
                    String nodeName = selectedNode.getDisplayName().toLowerCase();

                    // To trim the string localhost in the node name to match with the string in the system attribute of the events
                    // in the event browser
                    if (nodeName.contains("localhost")) {
                        // Keeps only the text before the first space, so "server1 (localhost)"
                        // becomes "server1" and a bare "localhost" stays as it is.
                        nodeName = nodeName.split(" ")[0];
                    }

                    // The node type string chooses which of the matching branches below applies.
                    String nodeType = treeNode.getType();

                    if (!events.isEmpty()) {
                        // Each event is tested on its own. A break in the logical device or array
                        // branches ends the whole scan, so later events in the list are not
                        // examined.
                        for (AlertData data : events) {

                            // Null entries are skipped rather than failing the scan.
                            if (null == data) {
                                LOGGER.debug("data is null");
                                continue;
                            }

                            // filteredID is the event's filter id after its first underscore, the
                            // form that is compared with tree node ids below.
                            String filteredID = getFilteredID(data.getFilterId());
                            String desc = data.getDesc();

                            // Get the System Name
                            String system = " ";// For enclosures events if system is not available this empty string

                            // null pointer handled

                            if (data.getSystem() != null && !data.getSystem().isEmpty()) {
                                // Otherwise system stays a single space, which keeps nulls out of
                                // the equality tests and matches no ordinary host IP or server
                                // name.
                                system = data.getSystem();
                            }

                            // Check if System matches with UniqueID/ServerName/HostIP or Name of the ManagedSystem on the tree
                            String uniqueID = data.getUniqueID();

                            // An event passes this gate when any of these holds: its unique id
                            // equals the managed system's; its system equals the host IP or the
                            // server name, ignoring case; or, in the simulator only, its system
                            // contains the server name. Events that fail it are dropped, whatever
                            // node is selected.
                            if ((null != uniqueID && uniqueID.equalsIgnoreCase(managedSystem.getUniqueID())) || system.equalsIgnoreCase(managedSystem.getRaidSystemForTree().getHostIP())
                                    || system.equalsIgnoreCase(managedSystem.getRaidSystemForTree().getServerName())
                                    || (JCRMAgentParameters.isSimulator() && system.toLowerCase().contains(managedSystem.getRaidSystemForTree().getServerName().toLowerCase()))) {
                                // Connection-established and maxView-started events are only matched on the host node

                                if (!desc.contains(CONNECTION) && !desc.contains(MAXVIEW_STARTED)) {
                                    // For a node with children, the event is matched against
                                    // descendant ids: three levels down under a PhysicalDevices
                                    // child, and two levels down under any other child that has
                                    // children.
                                    if (treeNode.getChildCount() > 0) {

                                        List<TreeNode> children = treeNode.getChildren();

                                        for (TreeNode tNode : children) {
                                            // if "physicalDevices" node then extract third level nodes
                                            // otherwise extract second level nodes
                                            if (tNode.getType().equalsIgnoreCase("PhysicalDevices")) {
                                                List<TreeNode> pdNodes = tNode.getChildren();
                                                for (TreeNode nd : pdNodes) {
                                                    List<TreeNode> pds = nd.getChildren();
                                                    for (TreeNode pd : pds) {
                                                        // Ids are compared after getFilteredID. An id with
                                                        // no underscore past its first character reduces to
                                                        // "", so it equals any other such id.
                                                        if (getFilteredID(((MaxViewNode) pd.getData()).getId()).equals(filteredID)) {
                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (tNode.getChildCount() > 0) {
                                                List<TreeNode> gcNodes = tNode.getChildren();
                                                for (TreeNode nd : gcNodes) {
                                                    if (getFilteredID(((MaxViewNode) nd.getData()).getId()).equals(filteredID)) {
                                                        if (eventsToBeAdded.add(data)) {
                                                            LOGGER.trace("Added the element");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (getFilteredID(data.getFilterId()).equals(getFilteredID(selectedNode.getId()))) {
                                        // if there is no child node and event#id equals selected node #id.. display all events
                                        if (eventsToBeAdded.add(data)) {
                                            LOGGER.trace("Added the element");
                                        }
                                    }

                                    // Check for Host/Server

                                    if ((nodeType.equals(SYSTEM)) && (!eventsToBeAdded.contains(data)) && (nodeName.equalsIgnoreCase(data.getSystem()))) {
                                        // Host node: an event whose system equals the lower-cased
                                        // node name, ignoring case, is added if the child-id pass
                                        // did not already add it.
                                        if (eventsToBeAdded.add(data)) {
                                            LOGGER.trace("Added the element");
                                        }
                                    }

                                    // Get the controllers to be matched
                                    else if ((nodeType.equals(CONTROLLER)) && (!eventsToBeAdded.contains(data))) {
                                        // Controller node with the event not yet added: a usable
                                        // serial number (non-blank, not NA, not Unknown) found in
                                        // the description is tried first, and the controller WWN
                                        // otherwise. Both tests ignore case.
                                        RaidObject raidObject = (RaidObject) selectedNode.getRaidObject();

                                        if (raidObject instanceof CcodeAdapter) {
                                            CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                                            String ctrlWWN = ccodeAdapter.getWwn();
                                            String ctrlSerialNum = ccodeAdapter.getSerialNumber();

                                            if (ctrlSerialNum != null && !ctrlSerialNum.trim().isEmpty() && !ctrlSerialNum.equalsIgnoreCase("NA") && !ctrlSerialNum.equalsIgnoreCase("Unknown")
                                                    && containsIgnoreCase(ctrlSerialNum, desc)) {
                                                // add events contains matching controller serial number
                                                if (eventsToBeAdded.add(data)) {
                                                    LOGGER.trace("Added the element");
                                                }
                                            } else if (ctrlWWN != null && containsIgnoreCase(ctrlWWN, desc)) {
                                                if (eventsToBeAdded.add(data)) {
                                                    LOGGER.trace("Added the element");
                                                }
                                            }
                                        }
                                    } else if ((nodeType.equals(CONTROLLER)) && (desc.contains(MAXCACHE))) {

                                        String evtID = getFilteredID(data.getFilterId());
                                        int mc = evtID.indexOf(MAXCACHE_ID);

                                        if (mc >= 0) {
                                            String ctr_ID = evtID.substring(0, mc);
                                            if (getFilteredID(selectedNode.getId()).contains(ctr_ID)) {
                                                if (!eventsToBeAdded.contains(data)) {
                                                    if (eventsToBeAdded.add(data)) {
                                                        LOGGER.trace("Added the element");
                                                    }
                                                }
                                            }
                                        }
                                    } else if (nodeType.equals(ENCLOSURE)) {// Enclosure

                                        // Enclosure node: the description must name the
                                        // controller, enclosure and connector, using texts built
                                        // from localized labels. A message bundle without those
                                        // keys ends in the empty result from the outer catch.
                                        String controllerName = "";
                                        String enclosureID = "";
                                        String connectorName = "";
                                        String cntrlSerialNum;
                                        CcodeAdapter ccodeAdapter = null;
                                        boolean ccodeController = false;
                                        // enclosure-id does not show for mixed expander(Serial number exists)

                                        if (desc.contains("WWN"))// enclosure WWN is same for both Enclosure and Minihub
                                        {
                                            // continue moves straight to the next event, so no
                                            // further test runs for one that mentions WWN. It
                                            // remains only if the child-id pass above already
                                            // added it.
                                            continue;
                                        }

                                        RaidObject raidObject = (RaidObject) selectedNode.getRaidObject();
                                        if (raidObject instanceof SESEnclosureDevice) {
                                            SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) raidObject;
                                            // Example: if the label reads "connector" and the
                                            // connector name is "C0", connectorName becomes
                                            // "connector C0". enclosureID is built the same way
                                            // from the enclosure id.
                                            connectorName = MaxviewUtil.getMsgNls().getString("connectorLowerCase") + " " + sesEnclosureDevice.getConnectorName();
                                            enclosureID = MaxviewUtil.getMsgNls().getString("enclosureLowerCase") + " " + String.valueOf(sesEnclosureDevice.getEnclosureID());

                                            if (sesEnclosureDevice.getAdapter() != null) {
                                                ccodeAdapter = (CcodeAdapter) sesEnclosureDevice.getAdapter();
                                                controllerName = ccodeAdapter.getDisplayName();
                                                // Only adapters that report support for 203 are sent
                                                // through the stricter serial-number or WWN branch
                                                // below.
                                                if (ccodeAdapter.supports(203)) {
                                                    ccodeController = true;
                                                }
                                            }

                                        }

                                        // Only SES enclosures whose adapter reports 203 reach this
                                        // branch. All other enclosure nodes take the looser else
                                        // branch.
                                        if (ccodeAdapter != null && ccodeController) {
                                            boolean isValid = false;

                                            String ctrlWWN = ccodeAdapter.getWwn();
                                            cntrlSerialNum = ccodeAdapter.getSerialNumber();

                                            // isValid needs either a usable serial found in the
                                            // description, ignoring case, or the WWN found in it
                                            // exactly, because String.contains is case-sensitive.
                                            if ((cntrlSerialNum != null && !cntrlSerialNum.trim().isEmpty() && !cntrlSerialNum.equalsIgnoreCase("NA")
                                                    && !cntrlSerialNum.equalsIgnoreCase("Unknown") && containsIgnoreCase(cntrlSerialNum, desc))) {
                                                isValid = true;
                                            } else if (ctrlWWN != null && desc.contains(ctrlWWN)) {
                                                isValid = true;
                                            }

                                            // The lower-cased controller name, the enclosure text
                                            // and the connector text must all appear as written,
                                            // case-sensitively, alongside a valid controller
                                            // identifier.
                                            if ((desc.contains(controllerName.toLowerCase()) && desc.contains(enclosureID) && desc.contains(connectorName) && isValid)) {
                                                // Now just need to filter out for expander wwn (its same for expander and
                                                // minihub)

                                                if (((cntrlSerialNum != null && containsIgnoreCase(cntrlSerialNum, desc)) || (ctrlWWN != null && containsIgnoreCase(ctrlWWN, desc)))
                                                        && !eventsToBeAdded.contains(data)) {
                                                    // The serial or WWN test is repeated here ignoring
                                                    // case, together with the guard against adding the
                                                    // event twice.
                                                    if (eventsToBeAdded.add(data)) {
                                                        LOGGER.trace("Added the element");
                                                    }
                                                }

                                            }

                                        } else {
                                            // Without the 203 check, the lower-cased controller
                                            // name and the enclosure text are enough. When the
                                            // node is not an SESEnclosureDevice both stay "", and
                                            // every string contains "", so each event that passed
                                            // the host gate and is not yet listed is added.
                                            if ((desc.contains(controllerName.toLowerCase()) && desc.contains(enclosureID) && !eventsToBeAdded.contains(data))) {
                                                if (eventsToBeAdded.add(data)) {
                                                    LOGGER.trace("Added the element");
                                                }
                                            }
                                        }
                                    } else if (nodeType.equalsIgnoreCase("pdisks") && selectedNode.getRaidObject() instanceof RaidObject) {

                                        // Physical disk node: unconfigured drives are matched by
                                        // PCI address, and all other drives by controller identity
                                        // plus drive identifiers.
                                        RaidObject raidObject = (RaidObject) selectedNode.getRaidObject();

                                        if (raidObject instanceof CcodeHardDrive) {
                                            CcodeHardDrive phyDev = (CcodeHardDrive) raidObject;

                                            // When the adapter reports 259 and the drive's state
                                            // is Unconfigured or Configured Requires Reboot, the
                                            // drive is matched only by its own or its parent's PCI
                                            // address. Controller identity is not checked.
                                            if (phyDev.getAdapter().supports(259)
                                                    && ("Unconfigured".equalsIgnoreCase(phyDev.getXlrConfigurationState())
                                                    || "Configured Requires Reboot".equalsIgnoreCase(phyDev.getXlrConfigurationState()))) {

                                                // These PCI tests go through containsIgnoreCase, so
                                                // a drive with no address simply fails them.
                                                if (containsIgnoreCase(phyDev.getPciAddress(), desc) || containsIgnoreCase(phyDev.getParentPCIAddress(), desc)) {

                                                    if (eventsToBeAdded.add(data)) {
                                                        LOGGER.trace("Added the element");
                                                    }
                                                }
                                            } else {
                                                boolean isValid = false;
                                                // The adapter is cast to CcodeAdapter to read its
                                                // WWN, while the serial is read through the general
                                                // adapter type.
                                                String ctrlWWN = ((CcodeAdapter) phyDev.getAdapter()).getWwn();
                                                String ctrlSerialNum = phyDev.getAdapter().getSerialNumber();

                                                if ((ctrlSerialNum != null && !ctrlSerialNum.trim().isEmpty() && !ctrlSerialNum.equalsIgnoreCase("NA")
                                                        && !ctrlSerialNum.equalsIgnoreCase("Unknown") && containsIgnoreCase(ctrlSerialNum, desc))) {
                                                    isValid = true;
                                                } else if (ctrlWWN != null && desc.contains(ctrlWWN)) {
                                                    isValid = true;
                                                }
                                                // Only descriptions that name this drive's
                                                // controller get through. The drive itself is then
                                                // matched by WWN, then serial number, then PCI
                                                // address, in that order.
                                                if (isValid) {
                                                    // display events for that physical disk matching controller wwn/serial number
                                                    if ((((ctrlSerialNum != null) && containsIgnoreCase(ctrlSerialNum, desc)) || ((ctrlWWN != null) && containsIgnoreCase(ctrlWWN, desc)))) {

                                                        /*
                                                         * if physical drive equals the phy.serial number display the disk specific events
                                                         */
                                                        if (desc.contains(phyDev.getWorldWideName()) && !eventsToBeAdded.contains(data)) {
                                                            try {
                                                                // Example: a WWN of "12" parses, so the drive serial
                                                                // must also appear in the text. A WWN with letters
                                                                // such as "5000c5a1", or digits beyond the int
                                                                // range, throws NumberFormatException, and the event
                                                                // is then added on the WWN alone.
                                                                int worldWideNumber = Integer.parseInt(phyDev.getWorldWideName());
                                                                LOGGER.trace("worldWideName is a integer number : " + worldWideNumber);
                                                                if (containsIgnoreCase(phyDev.getSerialNumber(), desc)) {
                                                                    if (eventsToBeAdded.add(data)) {
                                                                        LOGGER.trace("Added the element");
                                                                    }
                                                                }
                                                            }

                                                            catch (NumberFormatException e) {
                                                                if (eventsToBeAdded.add(data)) {
                                                                    LOGGER.trace("Added the element");
                                                                }
                                                            }
                                                        } else if (containsIgnoreCase(phyDev.getSerialNumber(), desc)) {
                                                            // When the WWN is absent from the text, a drive
                                                            // serial found in it, ignoring case, is enough.
                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }
                                                        } else if (containsIgnoreCase(phyDev.getPciAddress(), desc) || containsIgnoreCase(phyDev.getParentPCIAddress(), desc)) {

                                                            // Last resort: the drive's own or its parent's PCI
                                                            // address appears in the description.
                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }
                                                        }

                                                    }
                                                }

                                            }
                                        }
                                    } else if (nodeType.equalsIgnoreCase("vdisks") && selectedNode.getRaidObject() instanceof RaidObject) {
                                        // Logical device node: only drives whose adapter reports
                                        // 203 are handled, so any other logical drive adds nothing
                                        // here.
                                        RaidObject raidObject = (RaidObject) selectedNode.getRaidObject();

                                        if (raidObject instanceof CcodeLogicalDrive) {
                                            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
                                            // ID feeds the "logical device N" text test that is
                                            // used when the drive has no volume unique id.
                                            int ID = ccodeLogicalDrive.getID();

                                            if (((CcodeAdapter) ccodeLogicalDrive.getAdapter()).supports(203)) {
                                                // Keeps the name up to two characters before its
                                                // last '-', so the space before the dash is dropped
                                                // too: "cache - 2" has the dash at index 6 and
                                                // yields "cache". A name without a '-' is kept whole.
                                                int dashIndex = ccodeLogicalDrive.getName().lastIndexOf("-");
                                                String maxCacheLogicalDevName = dashIndex > 0
                                                        ? ccodeLogicalDrive.getName().substring(0, dashIndex - 1)
                                                        : ccodeLogicalDrive.getName();
                                                // isValid means a usable controller serial or the
                                                // controller WWN appears in the description,
                                                // ignoring case. Only the branch for components
                                                // other than Unknown consults it.
                                                boolean isValid = false;
                                                String ctrlWWN = ((CcodeAdapter) ccodeLogicalDrive.getAdapter()).getWwn();
                                                String ctrlSerialNum = ccodeLogicalDrive.getAdapter().getSerialNumber();

                                                if ((ctrlSerialNum != null && !ctrlSerialNum.trim().isEmpty() && !ctrlSerialNum.equalsIgnoreCase("NA")
                                                        && !ctrlSerialNum.equalsIgnoreCase("Unknown") && containsIgnoreCase(ctrlSerialNum, desc))) {
                                                    isValid = true;
                                                } else if ((containsIgnoreCase(ctrlWWN, desc))) {
                                                    isValid = true;
                                                }

                                                // Data drives, and drive types containing Split in
                                                // any case, are matched by volume id or by ID text.
                                                // All other types go to the cache branch, which
                                                // matches on component name and slot.
                                                if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data") || containsIgnoreCase("Split", ccodeLogicalDrive.getDriveType())) {
                                                    String volumeUniqueID = ccodeLogicalDrive.getVolumeUniqueID();

                                                    // An Unknown component is accepted only on nodes
                                                    // whose display name contains "Logical Device (ID".
                                                    // It re-checks the controller serial or WWN
                                                    // directly, without the NA and Unknown exclusions.
                                                    if (data.getComponent().equalsIgnoreCase("Unknown")) {
                                                        if (selectedNode.getDisplayName().contains("Logical Device (ID")) {
                                                            if (!eventsToBeAdded.contains(data)) {
                                                                if ((ctrlSerialNum != null && containsIgnoreCase(ctrlSerialNum, desc))
                                                                        || (ctrlWWN != null && containsIgnoreCase(ctrlWWN, desc))) {
                                                                    // A volume unique id found in the text identifies
                                                                    // the drive. If the drive has no volume id, the
                                                                    // literal "logical device " plus its ID is searched
                                                                    // instead, e.g. "logical device 3" for ID 3.
                                                                    if (volumeUniqueID != null && desc.contains(volumeUniqueID)) {
                                                                        if (desc.contains(MaxviewUtil.getMsgNls().getString("addedLogicalEventDescription"))) {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                            // break leaves the loop over all events, not just
                                                                            // this branch. Once the localized
                                                                            // added-logical-device event matches, no later event
                                                                            // in allEvents is examined.
                                                                            break;
                                                                        } else {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                        }
                                                                    } else if (volumeUniqueID == null && desc.contains("logical device " + ID)) {
                                                                        if (desc.contains(MaxviewUtil.getMsgNls().getString("addedLogicalEventDescription"))) {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                            break;
                                                                        } else {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }

                                                    }
                                                    // Here the component will contain either phyName:Enc:(E), phyName:Conn:(C), phyName:Port:(P)
                                                    // or Internal:Cable:(P)/All Controllers
                                                    else {
                                                        // Other components (enclosure, connector or port
                                                        // paths, or all controllers) must also pass isValid
                                                        // before the same volume id or ID test runs.
                                                        if (!eventsToBeAdded.contains(data)) {
                                                            if (isValid) {
                                                                if ((ctrlSerialNum != null && containsIgnoreCase(ctrlSerialNum, desc))
                                                                        || (ctrlWWN != null && containsIgnoreCase(ctrlWWN, desc))) {
                                                                    if (volumeUniqueID != null && desc.contains(ccodeLogicalDrive.getVolumeUniqueID())) {
                                                                        if (desc.contains(MaxviewUtil.getMsgNls().getString("addedLogicalEventDescription"))) {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                            // Ends the scan in the same way as the
                                                                            // Unknown-component branch.
                                                                            break;
                                                                        } else {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                        }
                                                                    } else if (volumeUniqueID == null && desc.contains("logical device " + ID)) {
                                                                        if (desc.contains(MaxviewUtil.getMsgNls().getString("addedLogicalEventDescription"))) {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                            break;
                                                                        } else {
                                                                            if (eventsToBeAdded.add(data)) {
                                                                                LOGGER.trace("Added the element");
                                                                            }
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    // maxCache logical device: match on component name and controller physical slot
                                                    if (data.getComponent().equalsIgnoreCase(maxCacheLogicalDevName) && !eventsToBeAdded.contains(data)
                                                            && ((ctrlSerialNum != null && containsIgnoreCase(ctrlSerialNum, desc))
                                                                    || (ctrlWWN != null && containsIgnoreCase(ctrlWWN, desc)))
                                                            && desc.contains("Physical Slot: " + ((CcodeAdapter) ccodeLogicalDrive.getAdapter()).getPhysicalSlot())) {
                                                        // Cache drives: the component must equal the trimmed
                                                        // name computed above, and the description must
                                                        // carry the controller serial or WWN and "Physical
                                                        // Slot: " followed by the adapter's slot. The cache
                                                        // variant of the added description again ends the
                                                        // scan.
                                                        if (desc.contains(MaxviewUtil.getMsgNls().getString("addedMaxCacheLogicalEventDescription"))) {
                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }
                                                            break;
                                                        } else {
                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }
                                                        }
                                                    }
                                                }

                                            }

                                        }
                                    }
                                    // Array display the events related to Array associated with the selected array name on tree
                                    else if (nodeType.equalsIgnoreCase("Array") && selectedNode.getRaidObject() instanceof RaidObject) {
                                        // Array node: the description must contain the array's
                                        // display name exactly, and the component must equal
                                        // "Array: " plus the lower-cased name, ignoring case. For
                                        // example, display name "A" accepts component "Array: A"
                                        // with a description containing "A".
                                        RaidObject raidObject = (RaidObject) selectedNode.getRaidObject();
                                        if (raidObject instanceof CcodeArray) {
                                            CcodeArray ccodeArray = (CcodeArray) raidObject;
                                            boolean isValid = false;
                                            // The adapter is cast to CcodeAdapter for its WWN.
                                            // isValid below follows the same serial-then-WWN rule
                                            // as the controller branch.
                                            String ctrlWWN = ((CcodeAdapter) ccodeArray.getAdapter()).getWwn();
                                            String ctrlSerialNum = ccodeArray.getAdapter().getSerialNumber();

                                            if ((ctrlSerialNum != null && !ctrlSerialNum.trim().isEmpty() && !ctrlSerialNum.equalsIgnoreCase("NA")
                                                    && !ctrlSerialNum.equalsIgnoreCase("Unknown") && containsIgnoreCase(ctrlSerialNum, desc))) {
                                                isValid = true;
                                            } else if (ctrlWWN != null && containsIgnoreCase(ctrlWWN, desc)) {
                                                isValid = true;
                                            }
                                            if (desc.contains(selectedNode.getDisplayName()) && data.getComponent().equalsIgnoreCase("Array: " + nodeName) && !eventsToBeAdded.contains(data)) {
                                                if (isValid) {
                                                    if ((((ctrlSerialNum != null) && containsIgnoreCase(ctrlSerialNum, desc)) || ((ctrlWWN != null) && containsIgnoreCase(ctrlWWN, desc)))) {

                                                        // An added-array description ends the scan for Data
                                                        // or Split arrays, and the cache variant does so for
                                                        // Cache arrays. Any other matching event is added
                                                        // and the scan goes on.
                                                        if ((ccodeArray.getArrayType().equalsIgnoreCase("Data") || containsIgnoreCase("Split", ccodeArray.getArrayType()))
                                                                && (desc.contains(MaxviewUtil.getMsgNls().getString("addedArrayEventDescription")))) {

                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }
                                                            break;
                                                        }

                                                        else if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")
                                                                && (desc.contains(MaxviewUtil.getMsgNls().getString("addedMaxCacheArrayEventDescription")))) {

                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }
                                                            break;
                                                        } else {
                                                            if (eventsToBeAdded.add(data)) {
                                                                LOGGER.trace("Added the element");
                                                            }

                                                        }
                                                    }

                                                }
                                            }

                                        }

                                    }

                                }

                                else if (nodeType.equals(SYSTEM)) {
                                    // Connection and startup events reach only this branch. They
                                    // are added for a host node whose lower-cased name equals the
                                    // event's system, ignoring case, and are dropped for every
                                    // other node type.
                                    if (nodeName.equalsIgnoreCase(data.getSystem())) {

                                        if (eventsToBeAdded.add(data)) {
                                            LOGGER.trace("Added the element");
                                        }
                                    }
                                }

                            }

                        } // end of for loop

                    }

                }

                // eventsToBeAdded is never null here. Its matches are copied into filteredEvents,
                // the same object the field holds and that onRowSelect will iterate.
                if (null != eventsToBeAdded && filteredEvents.addAll(eventsToBeAdded)) {
                    LOGGER.trace("AddedAll events to the list");
                }

                @SuppressWarnings("unchecked")
                List<AlertData>[] filteredEventsArr = new List[]{filteredEvents};
                // Returns the field itself, so the page, getFilteredEvents and onRowSelect all see
                // this list, and the next call's clear empties it for them as well.
                return filteredEventsArr[0];

            }

        } catch (UnsupportedOperationException | IllegalArgumentException | MissingResourceException e) {
            // Any partial result is discarded in favour of a fresh empty list, which is stored in
            // the field.
            LOGGER.info("Unable to get the filtered events " + e.getMessage());
            return filteredEvents = new ArrayList<>();
        }

    }

    /**
     * Gets the EventPropertiesLeft
     * 
     * @return list containing EventPropertiesLeft
     */
    public List<Property> getEventPropertiesLeft() {

        // The field is null only after setEventPropertiesLeft(null) or a readObject that failed
        // before the lists were recreated. The empty list returned in that case is not stored, so
        // additions to it are lost.
        List<Property>[] eventPropertiesLeftArray = new List[]{eventPropertiesLeft};

        if (null == eventPropertiesLeftArray[0]) {

            // rather than return null, we will return a new empty list.

            return new ArrayList<>();
        } else {
            return eventPropertiesLeftArray[0];
        }
    }

    /**
     * Gets the eventPropertiesRight
     * 
     * @return list containing eventPropertiesRight
     */
    public List<Property> getEventPropertiesRight() {

        // Handles null exactly as the left table getter does.
        List<Property>[] eventPropertiesRightArray = new List[]{eventPropertiesRight};

        if (null == eventPropertiesRightArray[0]) {

            // rather than return null, we will return a new empty list.

            return new ArrayList<>();
        } else {
            return eventPropertiesRightArray[0];
        }
    }

    /**
     * Gets FilteredEvents object
     * 
     * @return list containing FilteredEvents object
     */
    public List<AlertData> getFilteredEvents() {

        @SuppressWarnings("unchecked")
        List<AlertData>[] filteredEventsArr = new List[]{filteredEvents};
        // Returns the field as it is. Unlike the property table getters, this may return null if
        // setFilteredEvents was given null.
        return filteredEventsArr[0];
    }

    /**
     * Gets the ID.
     * 
     * @param id
     *            id values
     * @return ID
     */
    private String getFilteredID(String id) {
        // Returns the text after the first underscore when that underscore is past the first
        // character: "c0_p3" gives "p3" and "a_b_c" gives "b_c", while "_p3", "p3", "" and null
        // all give "".
        String filteredId = "";
        int index = 0;
        if (null != id && (!id.isEmpty())) {
            index = id.indexOf("_");
            if (index > 0) {
                filteredId = id.substring(index + 1);
            }
        }
        return filteredId;
    }

    /**
     * Get progress dialog information
     * 
     * @return a string used by progress dialog
     */
    public String getHideProgressDialog() {
        // While the array set properties dialog is open, an empty string is returned instead of
        // the script that hides the refresh status dialog.
        if (isArraySetPropertiesDialog()) {
            return "";
        }
        return hideProgressDialog;
    }

    /**
     * Gets the next event if there is any, none otherwise
     * 
     * @param evt
     *            action event
     */
    public void getNextEvent(ActionEvent evt) {

        synchronized (LOCK) {
            // Needs an iterator from onRowSelect, showDetailDialog or setIterator; handleClose and
            // resetSelectedEvent remove it. At the last event nothing moves, but the flags are
            // still refreshed.
            if (iterator.hasNext()) {
                selectedEvent = iterator.next();
                updateEventPropertiesTables();
            }

            // Update these each time so they are both distinct possiblities (true/false) every time
            setEnableNext(iterator.isEnd());
            // enableNext copies isEnd() and enablePrev copies isBegin(), so each flag is true when
            // the iterator sits at that end of the list.
            setEnablePrev(iterator.isBegin());
        } // end synchronized block

    }

    /**
     * Gets the previous event if there is any, none otherwise
     * 
     * @param evt
     *            action event
     */
    public void getPrevEvent(ActionEvent evt) {

        synchronized (LOCK) {
            // Works like getNextEvent, stepping backwards and with the same iterator requirement.
            if (iterator.hasPrevious()) {
                selectedEvent = iterator.previous();
                updateEventPropertiesTables();
            }

            // Update these each time so they are both distinct possiblities (true/false) every time
            setEnableNext(iterator.isEnd());
            setEnablePrev(iterator.isBegin());
        } // end synchronized block

    }

    /**
     * Gets the selected events
     * 
     * @return selected event
     */
    public AlertData getSelectedEvent() {
        // Returns null until a row is selected, and again after onRowUnselect or
        // resetSelectedEvent.
        if (null == this.selectedEvent) {
            return null;
        }
        return this.selectedEvent;
    }

    /**
     * Handles the DialogFrameWork closed event
     */
    public void handleClose() {
        // Only the iterator is dropped. selectedEvent and the property tables keep their values
        // until the next selection.
        if (null != iterator) {
            iterator = null;
        }
    }

    /**
     * Gets status of Array Sets Properties dialog
     * 
     * @return true if Array Set Properties dialog is opened, false otherwise
     */
    public boolean isArraySetPropertiesDialog() {
        return arraySetPropertiesDialog;
    }

    /**
     * Return true if next button is enabled
     * 
     * @return true if next button is enabled, false otherwise
     */
    public boolean isEnableNext() {
        return enableNext;
    }

    /**
     * Return true if Previous button is enabled
     * 
     * @return true if Previous button is enabled, false otherwise
     */
    public boolean isEnablePrev() {
        return enablePrev;
    }

    /**
     * Returns true if error event found, false otherwise
     * 
     * @return true if isErrorEventFound, false otherwise
     */
    public boolean isErrorEventFound() {
        // The severity label comes from the message bundle, and the lookup runs on every call. A
        // value given to setErrorEventFound is overwritten on the next read.
        errorEventFound = isEventFound(MaxviewUtil.getMsgNls().getString("error"));
        return errorEventFound;
    }

    /**
     * Returns true if event found, false otherwise
     * 
     * @param severity
     *            event severity
     * @return true if event found, false otherwise
     */
    private boolean isEventFound(String severity) {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // The selector gets only a severity parameter and no action event, and its select()
            // result decides the answer.
            paramsMap.put("severity", severity);

            ComponentEventSelector selector = new LastRecentlyFoundSelector(null, paramsMap);

            List<?> list = selector.select();

            // A null or empty selection means no event of that severity was found.
            return (null != list && list.size() > 0) ? true : false;
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            // Failures are logged and treated as not found.
            LOGGER.error(e);
            return false;
        }
    }

    /**
     * Returns true if warning event found, false otherwise
     * 
     * @return true if warning event found, false otherwise
     */
    public boolean isWarningEventFound() {
        // Same lookup as isErrorEventFound, using the localized warning label.
        warningEventFound = isEventFound(MaxviewUtil.getMsgNls().getString("warning"));
        return warningEventFound;
    }

    /**
     * Handles the row selection event
     * 
     * @param selectEvent
     *            SelectEvent object
     */

    public void onRowSelect(SelectEvent selectEvent) {

        SelectEvent[] eventArray = new SelectEvent[]{selectEvent};

        if (null == selectEvent) {
            LOGGER.trace("event is null");
        }

        synchronized (LOCK) {
            DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
            // The row object is the AlertData shown in the table. setSelectedEvent then stores it
            // again.
            selectedEvent = (AlertData) eventArray[0].getObject();

            setSelectedEvent(selectedEvent);

            // Points the shared dialog at the event log page, sized 650 by 450, with the
            // eventDialog help context. showDetailDialog uses identical settings.
            dialogBean.setSource("com/bratavik/maxview/event/EventLogDialog.xhtml");
            dialogBean.setHeight("450");
            dialogBean.setWidth("650");
            dialogBean.setClosable(true);
            dialogBean.setContextHelp("eventDialog");

            // Navigation walks filteredEvents, the list from the last getDeviceFilteredEvents
            // call, so next and previous stay within the selected device's events.
            iterator = new TwoWayIterator<>(filteredEvents);

            if (filteredEvents.size() == 1) {
                // With a single event, both flags are set to true directly and the iterator is not
                // positioned.
                setEnableNext(true);
                setEnablePrev(true);
            } else {
                // Position the iterator on the selected event so the buttons reflect its place in the list
                iterator.moveTo(selectedEvent);

                setEnableNext(iterator.isEnd());
                setEnablePrev(iterator.isBegin());
            }

            // We have a usage for properties with attrName/attrVal pairs (display them on the Properties dialog).
            updateEventPropertiesTables();

        } // end synchronized block

    }

    /**
     * Handles row un-select events
     * 
     * @param unselectEvent
     *            UnselectEvent object
     */
    public void onRowUnselect(UnselectEvent unselectEvent) {

        // Only the selection is cleared; the iterator and the tables keep their contents.
        selectedEvent = null;
    }

    /**
     * Deserialization hook. Reads the default fields and replaces the lists with fresh copies.
     * 
     * @param inputStream
     *            ObjectInputStream object
     */
    private void readObject(ObjectInputStream inputStream) {

        if (null == inputStream) {
            // With no stream nothing is read, and every field keeps its default value, so the
            // lists stay null.
            return;
        }

        // Refuse deserialization unless the SecurityManager grants it
        if (!isAllowedToDeserialize()) {
            // Throwing here aborts deserialization of the whole object.
            throw new SecurityException("Unauthorized deserialization");
        }

        ObjectInputStream[] inputStreamtArray = new ObjectInputStream[]{inputStream};

        try {
            // All list and event fields are transient, and field initializers do not run when a
            // Serializable class is deserialized. They therefore come back null, so the lists
            // used by the tables are recreated empty here. Only the flags and hideProgressDialog
            // are restored from the stream.
            inputStreamtArray[0].defaultReadObject();
            // These assignments run after defaultReadObject, so the restored object has empty but
            // usable tables and filter list.
            filteredEvents = new ArrayList<>();
            eventPropertiesLeft = new ArrayList<>();
            eventPropertiesRight = new ArrayList<>();

            // If read in data is available, copy data from those fields into the fields we will use:

            if (null != filteredEvents) {
                // filteredEvents was just assigned, so this branch always runs: the copy is empty
                // and the iterator starts over an empty list.
                List<AlertData> filteredEventsCopy = new ArrayList<>(filteredEvents);
                filteredEvents = filteredEventsCopy;
                iterator = new TwoWayIterator<AlertData>(filteredEvents);
            }

            // allEvents is transient and is not reassigned above, so it is null here and this copy
            // is skipped. getAlerts refills it.
            if (null != allEvents) {
                List<AlertData> allEventsCopy = new ArrayList<>(allEvents);
                allEvents = allEventsCopy;
            }

            // Both property lists were just recreated, so these copies are of empty lists.
            if (null != eventPropertiesLeft) {
                List<Property> eventPropertyLeftCopy = new ArrayList<>(eventPropertiesLeft);
                eventPropertiesLeft = eventPropertyLeftCopy;
            }

            if (null != eventPropertiesRight) {
                List<Property> eventPropertyRightCopy = new ArrayList<>(eventPropertiesRight);
                eventPropertiesRight = eventPropertyRightCopy;
            }

            // property and selectedEvent are transient too, so both are null after
            // defaultReadObject and these blocks do nothing.
            if (null != property) {
                Property[] propertyArray = new Property[]{property};
                property = propertyArray[0];
            }

            if (null != selectedEvent) {
                AlertData[] alertDataArray = new AlertData[]{selectedEvent};
                selectedEvent = alertDataArray[0];
            }

        } catch (IOException | ClassNotFoundException ex) {
            // A read failure is logged and the object stays partly restored. If defaultReadObject
            // itself failed, the lists above were never recreated and remain null.
            if (JCRMLogger.getMaxViewLogger() != null) {
                LOGGER.error(ex);
            }
        }

    }

    /**
     * Checks if deserialization is allowed or not
     * 
     * @return true deserialization allowed, false otherwise
     */

    private boolean isAllowedToDeserialize() {

        // With no SecurityManager installed, deserialization is allowed.
        SecurityManager securityManager = System.getSecurityManager();

        if (null != securityManager) {
            try {

                // With a SecurityManager installed, the allowDeserialization permission is required
                securityManager.checkPermission(new SerializablePermission("allowDeserialization"));

            } catch (SecurityException se) {
                // A denied allowDeserialization permission makes readObject throw
                // SecurityException.
                return false;
            }
        }

        return true;
    }

    /**
     * Resets the selected event
     */
    public void resetSelectedEvent() {

        // With selection and iterator cleared, getNextEvent and getPrevEvent need a new row
        // selection before they can be used again.
        selectedEvent = null;

        if (iterator != null) {
            iterator = null;
        }

        // Re-renders every component whose client id ends in "dialog", using an
        // attribute-ends-with selector in a PrimeFaces search expression.
        PrimeFaces.current().ajax().update("@([id$=dialog])");
        // we're leaving the scope of the event browser, we don't want to hang on to the
        // data model.
        FacesContext currentInstance = FacesContext.getCurrentInstance();
        if (currentInstance != null) {
            ExternalContext externalContext = currentInstance.getExternalContext();
            if (null != externalContext) {
                // Stores null under the session key eventPanBean, so a later lookup by that name
                // does not return this instance. The checks above skip this outside a Faces
                // request.
                externalContext.getSessionMap().put("eventPanBean", null);
            }
        }

    }

    /**
     * Sets Array Sets Properties dialog status
     * 
     * @param arraySetPropertiesDialog
     *            true if dialog is open, false otherwise
     */
    public void setArraySetPropertiesDialog(boolean arraySetPropertiesDialog) {
        if (this.arraySetPropertiesDialog != arraySetPropertiesDialog) {
            this.arraySetPropertiesDialog = arraySetPropertiesDialog;
        }
    }

    /**
     * Sets enableNextButton
     * 
     * @param enableNext
     *            true to enable the Next button, false otherwise
     */
    public void setEnableNext(boolean enableNext) {
        if (this.enableNext != enableNext) {
            this.enableNext = enableNext;
        }
    }

    /**
     * Sets enablePrevButton
     * 
     * @param enablePrev
     *            true to enable the Previous button, false otherwise
     */
    public void setEnablePrev(boolean enablePrev) {
        if (this.enablePrev != enablePrev) {
            this.enablePrev = enablePrev;
        }
    }

    /**
     * Sets errorevent found flag
     * 
     * @param errorEventFound
     *            true if error event found, false otherwise
     */
    public void setErrorEventFound(boolean errorEventFound) {
        if (this.errorEventFound != errorEventFound) {
            this.errorEventFound = errorEventFound;
        }
    }

    /**
     * Sets evenProperties for Table panels depending upon which table
     * 
     * @param eventPropertiesLeft
     *            list of properties/
     */

    public void setEventPropertiesLeft(List<Property> eventPropertiesLeft) {

        // A null argument leaves the field null, and getEventPropertiesLeft then returns fresh
        // empty lists. Otherwise the caller's list itself is kept, and updateEventPropertiesTables
        // later clears and refills it.
        this.eventPropertiesLeft = null;
        if (null != eventPropertiesLeft) {
            this.eventPropertiesLeft = eventPropertiesLeft;
        }
    }

    /**
     * Sets evenProperties for Table panels depending upon which table
     * 
     * @param eventPropertiesRight
     *            list of properties/
     */
    public void setEventPropertiesRight(List<Property> eventPropertiesRight) {

        // Same handling as setEventPropertiesLeft, for the right table.
        this.eventPropertiesRight = null;
        if (null != eventPropertiesRight) {
            this.eventPropertiesRight = eventPropertiesRight;
        }
    }

    /**
     * Set the FilteredEvents Object
     * 
     * @param filteredEvents
     *            list containing filtered events
     */
    public void setFilteredEvents(ArrayList<AlertData> filteredEvents) {

        if (null == filteredEvents) {
            LOGGER.trace("filteredEvents is true");
        }

        ArrayList<AlertData>[] filteredEventsArray = new ArrayList[]{filteredEvents};

        // Stores the caller's list itself, null included. getDeviceFilteredEvents later clears and
        // refills that same object; if the list does not support clear, the next filtering pass
        // replaces it with a new list through its catch.
        this.filteredEvents = filteredEventsArray[0];
    }

    /**
     * Sets the script used to hide the progress dialog
     * 
     * @param hideProgressDialog
     *            script that hides the progress dialog
     */
    public void setHideProgressDialog(String hideProgressDialog) {
        // A null script leaves the field null, which getHideProgressDialog then returns unless the
        // array set properties dialog is open.
        this.hideProgressDialog = null;
        if (!(null == hideProgressDialog)) {
            this.hideProgressDialog = hideProgressDialog;
        }
    }

    /**
     * Sets the iterator
     * 
     * @param iterator
     *            iterator for iterating through events
     */
    public void setIterator(TwoWayIterator<AlertData> iterator) {

        // Passing null clears the navigation state, just as handleClose does.
        this.iterator = null;
        if (!(null == iterator)) {
            this.iterator = iterator;
        }
    }

    /**
     * Sets the selected event.
     * 
     * @param sEvent
     *            selected event from event table
     */
    public void setSelectedEvent(AlertData sEvent) {

        // A null argument clears the selection.
        selectedEvent = null;
        if (!(null == sEvent)) {
            selectedEvent = sEvent;
        }
    }

    /**
     * Sets warning event found flag
     * 
     * @param warningEventFound
     *            true if warning event found, false otherwise
     */
    public void setWarningEventFound(boolean warningEventFound) {
        if (this.warningEventFound != warningEventFound) {
            this.warningEventFound = warningEventFound;
        }
    }

    /**
     * Shows detail event dialog
     * 
     * @param selectEvent
     *            selectEvent object
     */
    public void showDetailDialog(SelectEvent selectEvent) {
        synchronized (LOCK) {
            // A null event keeps whatever selectedEvent already holds, so the dialog reopens on
            // the previous selection.
            if (null == selectEvent) {
                LOGGER.trace("event object is null");
            } else {
                SelectEvent[] eventArray = new SelectEvent[]{selectEvent};
                selectedEvent = (AlertData) eventArray[0].getObject();
            }

            DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");

            dialogBean.setSource("com/bratavik/maxview/event/EventLogDialog.xhtml");
            dialogBean.setHeight("450");
            dialogBean.setWidth("650");
            dialogBean.setClosable(true);
            dialogBean.setContextHelp("eventDialog");

            // Unlike onRowSelect, navigation here walks allEvents, the full list from getAlerts.
            // The iterator is positioned even when only one event exists.
            iterator = new TwoWayIterator<AlertData>(allEvents);
            iterator.moveTo(selectedEvent);

            setEnableNext(iterator.isEnd());
            setEnablePrev(iterator.isBegin());

            // We have a usage for properties with attrName/attrVal pairs (display them on the Properties dialog).
            updateEventPropertiesTables();

        }
    }

    /**
     * Selects the appropriate dialog to display
     * 
     * @param event
     *            action event
     */
    public void showDialog(ActionEvent event) {

        ActionEvent[] eventArray = new ActionEvent[]{event};

        if (null == event) {
            LOGGER.trace("event is null");
        }

        FacesContext facesContext = FacesContext.getCurrentInstance();
        // Outside a Faces request nothing is shown.
        if (null == facesContext) {
            LOGGER.debug("facesContext is null");
            return;
        }

        ExternalContext externalContext = facesContext.getExternalContext();
        if (null != externalContext) {
            if (null != externalContext.getRequestParameterMap()) {
                Map<String, String> paramsMap = externalContext.getRequestParameterMap();
                // A missing or empty parameter map shows nothing.
                if ((null != paramsMap) && (!paramsMap.isEmpty())) {
                    // A beanClass request parameter selects AbsoluteEventSelector; without it,
                    // LastRecentlyFoundSelector is used. Both receive the action event and the
                    // whole parameter map, and pickAndShow does the choosing and showing.
                    String beanClass = paramsMap.get("beanClass");

                    if (null != beanClass) {
                        ComponentEventSelector selector = new AbsoluteEventSelector(eventArray[0], paramsMap);
                        selector.pickAndShow();
                    } else {
                        ComponentEventSelector selector = new LastRecentlyFoundSelector(eventArray[0], paramsMap);
                        selector.pickAndShow();
                    }
                }
            }
        }

    }

    /**
     * Update the attribute name and attribute value tables for the specified event.
     */
    public void updateEventPropertiesTables() {

        // Failures such as a missing bundle key, or a list that rejects clear, are logged and
        // leave the tables partly filled.
        try {
            // Make sure these get cleared before they get loaded
            eventPropertiesLeft.clear();
            eventPropertiesRight.clear();

            // Only add selectedEvent values if this actually points to an event
            if (null != selectedEvent) {
                // Rows alternate between the tables. The left table gets system, source and
                // severity; the right gets date and time, component and a final blank row, so each
                // side ends with three rows.
                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("system"));
                property.setValue(selectedEvent.getSystem());
                if (eventPropertiesLeft.add(property)) {
                    LOGGER.trace("Added the element");
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("dateNTime"));
                // The raw date string goes through convertDateTime, which returns it unchanged if
                // it cannot be parsed.
                property.setValue(convertDateTime(selectedEvent.getDateString()));
                if (eventPropertiesRight.add(property)) {
                    LOGGER.trace("Added property to the list");
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("source"));
                property.setValue(selectedEvent.getSource());
                if (eventPropertiesLeft.add(property)) {
                    LOGGER.trace("Added the element");
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("component"));
                property.setValue(selectedEvent.getComponent());
                if (eventPropertiesRight.add(property)) {
                    LOGGER.trace("Added the element");
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("severity"));
                property.setValue(selectedEvent.getSeverity());

                if (eventPropertiesLeft.add(property)) {
                    LOGGER.trace("Added the element");
                }
            }

            // The blank row is added even with no selected event, so the right table then shows
            // one empty row and the left table none.
            property = new Property();
            property.setName("");
            property.setValue("");

            if (eventPropertiesRight.add(property)) {
                LOGGER.trace("Added the element");
            }

        } catch (UnsupportedOperationException | MissingResourceException | ClassCastException e) {
            LOGGER.error(e);
        }
    }
}
