/*
 * Backs an enterprise inventory page by turning the enterprise JSON tree from GUIDataModel into
 * status tallies, per-attribute value counts for a chart, table rows and CSV exports. The tree has
 * systems, which hold controllers, which hold logical devices, physical devices and enclosures.
 * callMethod resets everything, fills the system and component pick lists, then runs updateChart
 * and updateTable. updateAttributes, updateChart and updateTable redo parts of that work when the
 * selected system, component or attribute changes. The selection fields steer every pass, and the
 * exports read whatever rows and columns the last updateTable left behind.
 */
package com.bratavik.maxview.enterprise;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.util.persona.PersonaData;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

public class PersonaBean {

    /**
     * Shared logger for every JSONException and reflection failure below; each catch logs and then
     * moves on to the next element instead of abandoning the whole pass.
     */
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Raw enterprise JSON text handed to the page; it starts as the empty object text so getData
     * returns valid JSON before callMethod has run, and callMethod replaces it only when the fetch
     * returned an object.
     */
    private String data = "{}";
    /**
     * Name chosen in the system selector. "All", matched ignoring case, means every system; any
     * other value limits the chart and table passes to systems whose systemName equals it ignoring
     * case. callMethod resets it to "All".
     */
    private String selectedSystemName;
    /**
     * Component label chosen by the user: one of the labels callMethod puts in componentNameList,
     * or "" when that list is empty. Passes compare it ignoring case with Controller, Logical
     * Device, Physical Device and Enclosure; any other value yields no component counts, no chart
     * data and no table rows.
     */
    private String selectedComponentName;
    /**
     * Display name of the attribute that is charted and shown as the extra table column;
     * getActualJSONKeyName turns it into a JSON key. While it is null, the equalsIgnoreCase checks
     * in the counting loops are false, so the key lookup is never reached.
     */
    private String selectedAttributeName;
    /**
     * Status tallies. The system, controller, logical, physical and enclosure triples count every
     * element callMethod finds, and updateChart later recounts only the system triple for the
     * selected system. The total counters sum the counts each system declares. The component
     * triple counts only elements of the selected component within the selected systems.
     */
    private int systemOptimalCount, systemWarningCount, systemCriticalCount, controllerOptimalCount, controllerWarningCount, controllerCriticalCount,
            logicalOptimalCount, logicalWarningCount, logicalCriticalCount, physicalOptimalCount, physicalWarningCount, physicalCriticalCount,
            enclosureOptimalCount, enclosureWarningCount, enclosureCriticalCount, totalControllerCount, totalLogicalCount, totalPhysicalCount,
            totalEnclosureCount, componentOptimalCount, componentWarningCount, componentCriticalCount;

    /**
     * Cache of the last dataMap serialization; getDataMapJsonString rewrites it on every call, so
     * that getter never returns text older than the current dataMap.
     */
    private String dataMapJsonString;
    /**
     * Choices for the system selector: "All" first, then each systemName in the order the
     * enterprise JSON lists them, with duplicates kept as they arrive.
     */
    private List<String> systemNameList = new ArrayList<String>();
    /**
     * Choices for the component selector, rebuilt by callMethod from the totals so that only
     * component kinds with at least one declared element are offered.
     */
    private List<String> componentNameList = new ArrayList<String>();
    /**
     * Choices for the attribute selector. Each create attribute list method clears it and refills
     * it for one component kind, with the "--- Select ---" placeholder at index 0.
     */
    private List<String> attributeNameList = new ArrayList<String>();
    /**
     * Table rows, one PersonaData per controller, logical device, physical device or enclosure of
     * the selected component. updateTable clears it, the row builders only append to it, and
     * buildCsvExport reads it.
     */
    private List<PersonaData> propertyList = new ArrayList<PersonaData>();
    /**
     * PersonaData property names shown as table columns, in columnMap order; exportCurrentFields
     * exports a copy of it.
     */
    private List<String> selectedColumns = new ArrayList<String>();
    /**
     * Maps PersonaData property names to column headers. As a LinkedHashMap it returns keys in
     * insertion order, which fixes the column order in selectedColumns and in the CSV header.
     */
    private Map<String, String> columnMap = new LinkedHashMap<>();
    /**
     * Chart data: each distinct value of the selected attribute maps to the number of
     * selected-component elements carrying that value. updateChart clears it before recounting.
     */
    private Map<String, Integer> dataMap = new HashMap<String, Integer>();
    private String emptyMessage;
    /**
     * The last inventory export (CSV), built by exportCurrentFields or exportAllFields.
     */
    private StreamedContent exportFile;

    /**
     * Putting a property name that is already present keeps its original position and replaces
     * only the header, because a LinkedHashMap keeps insertion order when a key is put again.
     */
    private void addColumn(String propertyName, String displayName) {
        columnMap.put(propertyName, displayName);
    }

    /**
     * Full refresh. It resets the pick lists and counters, walks the whole enterprise tree once to
     * tally statuses and totals, and derives the component list. It then runs updateChart, selects
     * the attribute placeholder and runs updateTable. updateChart reads selectedSystemName and
     * selectedComponentName, so both are set before it is called.
     */
    public void callMethod() {

        systemNameList.clear();
        // "All" goes first so that get(0) selects it, and every later pass then works on all
        // systems.
        systemNameList.add("All");
        setSelectedSystemName(systemNameList.get(0));
        componentNameList.clear();
        attributeNameList.clear();
        // The "All" seed is temporary: createControllerAttributeList replaces the whole list
        // further down, before setSelectedAttributeName reads index 0.
        attributeNameList.add("All");
        // These counters are accumulated with ++ and += below, so they must start at zero on every
        // refresh. The component triple is not reset here because updateChart zeroes it before
        // counting.
        systemOptimalCount = 0;
        systemWarningCount = 0;
        systemCriticalCount = 0;
        controllerOptimalCount = 0;
        controllerWarningCount = 0;
        controllerCriticalCount = 0;
        logicalOptimalCount = 0;
        logicalWarningCount = 0;
        logicalCriticalCount = 0;
        physicalOptimalCount = 0;
        physicalWarningCount = 0;
        physicalCriticalCount = 0;
        enclosureOptimalCount = 0;
        enclosureWarningCount = 0;
        enclosureCriticalCount = 0;
        totalControllerCount = 0;
        totalEnclosureCount = 0;
        totalLogicalCount = 0;
        totalPhysicalCount = 0;
        // Declared outside the try so it is still in scope for the final assignment to data, even
        // when the walk fails part way.
        JSONObject jsonData = null;

        try {
            // updateChart and updateTable query the same GUIDataModel singleton again, so each
            // pass sees the tree the model holds at that moment.
            jsonData = GUIDataModel.getInstance().getEnterPriseDetails();
            // Nothing is counted unless systems is a JSON array. Otherwise the lists keep only
            // their seed entries and every counter stays zero.
            if (jsonData != null && jsonData.get("systems") instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonData.get("systems");
                if (jsonArray != null) {
                    for (Object eachSystemArray : jsonArray) {
                        JSONObject eachSystem = (JSONObject) eachSystemArray;
                        if (eachSystem != null) {
                            try {
                                // The name is added before treeStatus and the totals are read. A
                                // system whose later fields fail to read therefore still appears
                                // in the selector, while the catch below skips the rest of its
                                // counts.
                                systemNameList.add(eachSystem.getString("systemName"));
                                // treeStatus 1 counts as optimal, 2 and 3 as warning, 4 as
                                // critical, and any other code falls back to optimal; every status
                                // switch in this class uses the same mapping. Example: systems
                                // with statuses 1, 3, 4 and 7 give optimal 2, warning 1 and
                                // critical 1.
                                switch (eachSystem.getInt("treeStatus")) {
                                case 1:
                                    systemOptimalCount++;
                                    break;
                                case 2:
                                case 3:
                                    systemWarningCount++;
                                    break;
                                case 4:
                                    systemCriticalCount++;
                                    break;
                                default:
                                    systemOptimalCount++;
                                    break;
                                }
                                // Totals come from the counts each system declares, not from the
                                // lengths of its detail arrays. The controller count is read as an
                                // int, while the next three arrive as strings and are parsed with
                                // Integer.parseInt, so they must hold decimal integer text.
                                totalControllerCount += eachSystem.getInt("numberOfController");
                                totalLogicalCount += Integer.parseInt(eachSystem.getString("totalLogicalDeviceCount"));
                                totalPhysicalCount += Integer.parseInt(eachSystem.getString("totalPhysicalDeviceCount"));
                                totalEnclosureCount += Integer.parseInt(eachSystem.getString("totalEnclosureCount"));

                                // Controllers sit under controllerDetails. When that array is
                                // missing, the system contributes only its own status and declared
                                // totals.
                                JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                if (controllerJsonArray != null) {
                                    for (Object eachController : controllerJsonArray) {
                                        // Each controller has its own try, so a malformed
                                        // controller is logged and skipped while its siblings and
                                        // the rest of the system are still counted.
                                        try {
                                            JSONObject eachControllerObject = (JSONObject) eachController;
                                            if (eachControllerObject != null) {
                                                switch (eachControllerObject.getInt("treeStatus")) {
                                                case 1:
                                                    controllerOptimalCount++;
                                                    break;
                                                case 2:
                                                case 3:
                                                    controllerWarningCount++;
                                                    break;
                                                case 4:
                                                    controllerCriticalCount++;
                                                    break;
                                                default:
                                                    controllerOptimalCount++;
                                                    break;
                                                }
                                                // The logical, physical and enclosure arrays all
                                                // hang off the controller. Each element is tallied
                                                // inside its own try, so one bad entry loses only
                                                // its own count.
                                                JSONArray logicalJsonArray = (JSONArray) eachControllerObject.get("logicalDeviceDetails");
                                                if (logicalJsonArray != null) {
                                                    for (Object eachLogical : logicalJsonArray) {
                                                        try {
                                                            JSONObject eachLogicalObject = (JSONObject) eachLogical;
                                                            if (eachLogicalObject != null) {
                                                                switch (eachLogicalObject.getInt("treeStatus")) {
                                                                case 1:
                                                                    logicalOptimalCount++;
                                                                    break;
                                                                case 2:
                                                                case 3:
                                                                    logicalWarningCount++;
                                                                    break;
                                                                case 4:
                                                                    logicalCriticalCount++;
                                                                    break;
                                                                default:
                                                                    logicalOptimalCount++;
                                                                    break;
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            LOGGER.error(new Object[] {
                                                                    "Exception occured : Unable to get the details of logical device for the persona due to ",
                                                                    e });
                                                        }
                                                    }
                                                }
                                                // Physical devices are counted the same way as
                                                // logical devices, from physicalDeviceDetails.
                                                JSONArray physicalJsonArray = (JSONArray) eachControllerObject.get("physicalDeviceDetails");
                                                if (physicalJsonArray != null) {
                                                    for (Object eachPhysical : physicalJsonArray) {
                                                        try {
                                                            JSONObject eachPhysicalObject = (JSONObject) eachPhysical;
                                                            if (eachPhysicalObject != null) {
                                                                switch (eachPhysicalObject.getInt("treeStatus")) {
                                                                case 1:
                                                                    physicalOptimalCount++;
                                                                    break;
                                                                case 2:
                                                                case 3:
                                                                    physicalWarningCount++;
                                                                    break;
                                                                case 4:
                                                                    physicalCriticalCount++;
                                                                    break;
                                                                default:
                                                                    physicalOptimalCount++;
                                                                    break;
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            LOGGER.error(new Object[] {
                                                                    "Exception occured : Unable to get the details of physical device for the persona due to ",
                                                                    e });
                                                        }
                                                    }
                                                }
                                                // Enclosures are counted from enclosureDetails with
                                                // the same status mapping.
                                                JSONArray enclosureJsonArray = (JSONArray) eachControllerObject.get("enclosureDetails");
                                                if (enclosureJsonArray != null) {
                                                    for (Object eachEnclosure : enclosureJsonArray) {
                                                        try {
                                                            JSONObject eachEnclosureObject = (JSONObject) eachEnclosure;
                                                            if (eachEnclosureObject != null) {
                                                                switch (eachEnclosureObject.getInt("treeStatus")) {
                                                                case 1:
                                                                    enclosureOptimalCount++;
                                                                    break;
                                                                case 2:
                                                                case 3:
                                                                    enclosureWarningCount++;
                                                                    break;
                                                                case 4:
                                                                    enclosureCriticalCount++;
                                                                    break;
                                                                default:
                                                                    enclosureOptimalCount++;
                                                                    break;
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            LOGGER.error(new Object[] {
                                                                    "Exception occured : Unable to get the details of enclosure for the persona due to ",
                                                                    e });
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            LOGGER.error(new Object[] {
                                                    "Exception occured : Unable to get the details of controller for the persona due to ", e });
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A system-level failure skips the rest of that system, including
                                // its controllers, but keeps its name in the selector if it was
                                // already added.
                                LOGGER.error(new Object[] { "Exception occured : Unable to get the details of system for the persona due to ", e });
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Reached when reading systems from the top-level object fails. Tallies gathered so
            // far are kept, and the method goes on to build the component list.
            LOGGER.error(new Object[] { "Exception occured : Unable to get the details of enterprise for the persona due to ", e });
        }
        // Cleared again so the list reflects only the totals computed above.
        componentNameList.clear();
        // Device components are only offered when at least one controller exists
        if (totalControllerCount > 0) {
            componentNameList.add("Controller");
            // Example: totals of 2 controllers, 0 logical, 5 physical and 1 enclosure give
            // Controller, Physical Device, Enclosure. With 0 controllers the list stays empty,
            // whatever the other totals are.
            if (totalLogicalCount > 0) {
                componentNameList.add("Logical Device");
            }
            if (totalPhysicalCount > 0) {
                componentNameList.add("Physical Device");
            }
            if (totalEnclosureCount > 0) {
                componentNameList.add("Enclosure");
            }
        }
        // Controller is added first whenever the list is non-empty, so it becomes the selection.
        // An empty list leaves "", which no later pass matches.
        setSelectedComponentName(componentNameList.isEmpty() ? "" : componentNameList.get(0));
        // updateChart recounts the system triple for "All" and the component triple for the
        // selected component. It fills dataMap for whichever attribute is selected at this moment,
        // before the placeholder is set below.
        updateChart();
        // Rebuilt here to match the Controller default chosen above, which puts the "--- Select
        // ---" placeholder at index 0.
        createControllerAttributeList();
        // Selecting the placeholder means that after a refresh no attribute column is added to the
        // table until another attribute is chosen.
        setSelectedAttributeName(attributeNameList.get(0));
        // Called for its side effect of refreshing dataMapJsonString from the dataMap left by
        // updateChart; the returned text is discarded.
        getDataMapJsonString();
        // Runs after the attribute reset. With the placeholder selected, the table gets only the
        // fixed columns for the component, such as System Name and Controller Name for Controller.
        updateTable();
        // data is replaced only when the fetch returned an object; a null fetch leaves the
        // previous JSON text in place.
        if (jsonData != null) {
            data = jsonData.toString();
        }
    }

    /**
     * Attribute choices for controllers. Like the other three builders it clears first, so
     * repeated calls never duplicate entries, and the placeholder stays at index 0.
     */
    private void createControllerAttributeList() {
        attributeNameList.clear();
        attributeNameList.add("--- Select ---");
        attributeNameList.add("Model");
        attributeNameList.add("World Wide Name");
        attributeNameList.add("Firmware Version");

    }

    /**
     * Attribute choices for enclosures; each name except the placeholder has a case in
     * getActualJSONKeyName.
     */
    private void createEnclosureAttributeList() {
        attributeNameList.clear();
        attributeNameList.add("--- Select ---");
        attributeNameList.add("Vendor");
        attributeNameList.add("Model");
        attributeNameList.add("World Wide Name");

    }

    /**
     * Attribute choices for logical devices; getActualJSONKeyName maps each name to a key looked
     * up in logicalDeviceDetails elements.
     */
    private void createLogicalAttributeList() {
        attributeNameList.clear();
        attributeNameList.add("--- Select ---");
        attributeNameList.add("RAID Level");
        attributeNameList.add("Status");
        attributeNameList.add("Interface Type");
        attributeNameList.add("Block Size");
        attributeNameList.add("Stripe Size");
        attributeNameList.add("Device Type");
    }

    /**
     * Attribute choices for physical devices. Serial Number appears only in this list, so only the
     * physical component can chart the serialNumber key.
     */
    private void createPhysicalAttributeList() {
        attributeNameList.clear();
        attributeNameList.add("--- Select ---");
        attributeNameList.add("Vendor");
        attributeNameList.add("Model");
        attributeNameList.add("Interface Type");
        attributeNameList.add("Block Size");
        attributeNameList.add("Serial Number");
        attributeNameList.add("World Wide Name");

    }

    /**
     * Handles one controller when a device component is selected. It rebuilds the attribute list
     * for that component, tallies the component triple over the matching child array and adds each
     * child's attribute value to dataMap. updateChart calls it once per controller, so the counts
     * accumulate across all controllers of the selected systems.
     */
    private void formControllerComponent(JSONObject eachControllerObject) {
        try {
            int count = 0;
            // Only the three device labels are handled; any other selectedComponentName, including
            // "", leaves the counts and dataMap untouched.
            if (selectedComponentName.equalsIgnoreCase("Logical Device")) {
                // The list is rebuilt for every controller, with the same contents each time, so
                // the loop below always scans this component's attribute names.
                createLogicalAttributeList();
                JSONArray logicalJsonArray = (JSONArray) eachControllerObject.get("logicalDeviceDetails");
                if (logicalJsonArray != null) {
                    for (Object eachLogical : logicalJsonArray) {
                        try {
                            JSONObject eachLogicalObject = (JSONObject) eachLogical;
                            switch (eachLogicalObject.getInt("treeStatus")) {
                            case 1:
                                componentOptimalCount++;
                                break;
                            case 2:
                            case 3:
                                componentWarningCount++;
                                break;
                            case 4:
                                componentCriticalCount++;
                                break;
                            default:
                                componentOptimalCount++;
                                break;
                            }
                            // Looks for the list entry equal to the selected attribute, ignoring
                            // case. The lists hold distinct names, so an element is counted at
                            // most once, and nothing is counted when the selection is missing from
                            // this component's list.
                            for (String data : attributeNameList) {
                                try {
                                    if (data.toString().equalsIgnoreCase(selectedAttributeName)) {

                                        // Only elements that carry the key are counted. For the
                                        // placeholder the key is "--- Select ---", so nothing is
                                        // added unless an element has a key with exactly that
                                        // name.
                                        if (eachLogicalObject.has(getActualJSONKeyName())) {
                                            // Counts per distinct value. Example: logical devices
                                            // with raidLevel values 5, 5 and 1 leave dataMap as
                                            // {5=2, 1=1}. count is shared across elements, but it
                                            // is reloaded from the map or set to 1 before each
                                            // put.
                                            if (dataMap.containsKey(eachLogicalObject.getString(getActualJSONKeyName()))) {
                                                count = dataMap.get(eachLogicalObject.getString(getActualJSONKeyName()));
                                                dataMap.put(eachLogicalObject.getString(getActualJSONKeyName()), ++count);
                                            } else {
                                                count = 1;
                                                dataMap.put(eachLogicalObject.getString(getActualJSONKeyName()), count);
                                            }

                                        }
                                    }
                                } catch (JSONException e) {
                                    LOGGER.error(new Object[] {
                                            "Exception occured : Unable to get the attributes of logical device for the persona due to ",
                                            e });
                                }
                            }
                        } catch (JSONException e) {
                            LOGGER.error(new Object[] { "Exception occured : Unable to get the details of logical device for the persona due to ", e });
                        }

                    }
                }

            } else if (selectedComponentName.equalsIgnoreCase("Physical Device")) {
                // Same tally and per-value count as the logical branch, over physicalDeviceDetails
                // with the physical attribute list.
                createPhysicalAttributeList();
                JSONArray physicalJsonArray = (JSONArray) eachControllerObject.get("physicalDeviceDetails");
                if (physicalJsonArray != null) {
                    for (Object eachPhysical : physicalJsonArray) {
                        try {
                            JSONObject eachPhysicalObject = (JSONObject) eachPhysical;
                            if (eachPhysicalObject != null) {
                                switch (eachPhysicalObject.getInt("treeStatus")) {
                                case 1:
                                    componentOptimalCount++;
                                    break;

                                case 2:
                                case 3:
                                    componentWarningCount++;

                                    break;
                                case 4:
                                    componentCriticalCount++;
                                    break;
                                default:
                                    componentOptimalCount++;
                                    break;
                                }
                                for (String data : attributeNameList) {
                                    try {
                                        if (data.toString().equalsIgnoreCase(selectedAttributeName)) {
                                            if (eachPhysicalObject.has(getActualJSONKeyName())) {
                                                if (dataMap.containsKey(eachPhysicalObject.getString(getActualJSONKeyName()))) {
                                                    count = dataMap.get(eachPhysicalObject.getString(getActualJSONKeyName()));
                                                    dataMap.put(eachPhysicalObject.getString(getActualJSONKeyName()), ++count);
                                                } else {
                                                    count = 1;
                                                    dataMap.put(eachPhysicalObject.getString(getActualJSONKeyName()), count);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        LOGGER.error(new Object[] {
                                                "Exception occured : Unable to get the attributes of physical device for the persona due to ",
                                                e });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            LOGGER.error(new Object[] { "Exception occured : Unable to get the details of physical device for the persona due to ", e });
                        }

                    }
                }
            } else if (selectedComponentName.equalsIgnoreCase("Enclosure")) {
                // Same tally and per-value count over enclosureDetails, using the enclosure
                // attribute list.
                createEnclosureAttributeList();
                JSONArray enclosureJsonArray = (JSONArray) eachControllerObject.get("enclosureDetails");
                if (enclosureJsonArray != null) {
                    for (Object eachEnclosure : enclosureJsonArray) {
                        try {
                            JSONObject eachEnclosureObject = (JSONObject) eachEnclosure;
                            if (eachEnclosureObject != null) {
                                switch (eachEnclosureObject.getInt("treeStatus")) {
                                case 1:
                                    componentOptimalCount++;
                                    break;
                                case 2:
                                case 3:
                                    componentWarningCount++;
                                    break;
                                case 4:
                                    componentCriticalCount++;
                                    break;
                                default:
                                    componentOptimalCount++;
                                    break;

                                }
                                for (String data : attributeNameList) {
                                    try {
                                        if (data.toString().equalsIgnoreCase(selectedAttributeName)) {
                                            if (eachEnclosureObject.has(getActualJSONKeyName())) {
                                                if (dataMap.containsKey(eachEnclosureObject.getString(getActualJSONKeyName()))) {
                                                    count = dataMap.get(eachEnclosureObject.getString(getActualJSONKeyName()));
                                                    dataMap.put(eachEnclosureObject.getString(getActualJSONKeyName()), ++count);
                                                } else {
                                                    count = 1;
                                                    dataMap.put(eachEnclosureObject.getString(getActualJSONKeyName()), count);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        LOGGER.error(new Object[] {
                                                "Exception occured : Unable to get the attributes of enclosure for the persona due to ",
                                                e });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            LOGGER.error(new Object[] { "Exception occured : Unable to get the details of enclosure for the persona due to ", e });
                        }

                    }
                }
            }
        } catch (JSONException e) {
            // Reached when reading a child array from the controller fails. That controller adds
            // nothing more, and updateChart moves on to the next one.
            LOGGER.error(new Object[] { "Exception occured : Unable to get the component details of controller for the persona due to ", e });
        }
    }

    // Maps the selected attribute's display name to its key in the enterprise JSON
    private String getActualJSONKeyName() {
        // A String switch throws NullPointerException on null, but the callers reach this only
        // after selectedAttributeName has matched a list entry. Example: "World Wide Name" becomes
        // worldWideName. The placeholder and any unlisted name return "--- Select ---", which is
        // then used as the lookup key.
        switch (selectedAttributeName) {
        case "Model":
            // "Model", "Status" and "Vendor" are lowercased when the method runs, giving model,
            // status and vendor.
            return "Model".toLowerCase();
        case "World Wide Name":
            return "worldWideName";
        case "Firmware Version":
            return "firmwareVersion";
        case "RAID Level":
            return "raidLevel";
        case "Status":
            return "Status".toLowerCase();
        case "Interface Type":
            return "interfaceType";
        case "Block Size":
            return "blockSize";
        case "Stripe Size":
            return "stripeSize";
        case "Device Type":
            return "deviceType";
        case "Vendor":
            return "Vendor".toLowerCase();
        case "Serial Number":
            return "serialNumber";
        default:
            return "--- Select ---";
        }
    }

    /**
     * Like the other collection getters, it returns a read-only view of the live list, so later
     * refreshes show through it; a new empty list is returned only if a setter stored null.
     */
    public List<String> getAttributeNameList() {
        return attributeNameList == null ? new ArrayList<String>() : Collections.unmodifiableList(attributeNameList);
    }

    /**
     * The view is for the page; buildCsvExport and addColumn use the field directly.
     */
    public Map<String, String> getColumnMap() {
        return columnMap == null ? new HashMap<String, String>() : Collections.unmodifiableMap(columnMap);
    }

    public int getComponentCriticalCount() {
        return componentCriticalCount;
    }

    public List<String> getComponentNameList() {
        return componentNameList == null ? new ArrayList<String>() : Collections.unmodifiableList(componentNameList);
    }

    public int getComponentOptimalCount() {
        return componentOptimalCount;
    }

    public int getComponentWarningCount() {
        return componentWarningCount;
    }

    public int getControllerCriticalCount() {
        return controllerCriticalCount;
    }

    public int getControllerOptimalCount() {
        return controllerOptimalCount;
    }

    public int getControllerWarningCount() {
        return controllerWarningCount;
    }

    public String getData() {
        return data;
    }

    /**
     * Read-only view of the chart counts; getDataMapJsonString gives the same content as JSON
     * text.
     */
    public Map<String, Integer> getDataMap() {
        return dataMap == null ? new HashMap<String, Integer>() : Collections.unmodifiableMap(dataMap);
    }

    /**
     * Serializes the current dataMap on every call and caches the text. Example: counts {A=2, B=1}
     * yield {"A":2,"B":1}; key order follows HashMap iteration, so it is not fixed.
     */
    public String getDataMapJsonString() {
        JSONObject jsonObject = new JSONObject(dataMap);
        dataMapJsonString = jsonObject.toString();
        return dataMapJsonString;
    }

    /**
     * Nothing in this class assigns the message except setEmptyMessage, so it stays null until a
     * caller sets it.
     */
    public String getEmptyMessage() {
        return emptyMessage;
    }

    public int getEnclosureCriticalCount() {
        return enclosureCriticalCount;
    }

    public int getEnclosureOptimalCount() {
        return enclosureOptimalCount;
    }

    public int getEnclosureWarningCount() {
        return enclosureWarningCount;
    }

    public int getLogicalCriticalCount() {
        return logicalCriticalCount;
    }

    public int getLogicalOptimalCount() {
        return logicalOptimalCount;
    }

    public int getLogicalWarningCount() {
        return logicalWarningCount;
    }

    public int getPhysicalCriticalCount() {
        return physicalCriticalCount;
    }

    public int getPhysicalOptimalCount() {
        return physicalOptimalCount;
    }

    public int getPhysicalWarningCount() {
        return physicalWarningCount;
    }

    /**
     * Rows from the last updateTable, as a read-only view that changes when propertyList is
     * refilled.
     */
    public List<PersonaData> getPropertyList() {
        return propertyList == null ? new ArrayList<PersonaData>() : Collections.unmodifiableList(propertyList);
    }

    public String getSelectedAttributeName() {
        return selectedAttributeName;
    }

    public List<String> getSelectedColumns() {
        return selectedColumns == null ? new ArrayList<String>() : Collections.unmodifiableList(selectedColumns);
    }

    public String getSelectedComponentName() {
        return selectedComponentName;
    }

    public String getSelectedSystemName() {
        return selectedSystemName;
    }

    public int getSystemCriticalCount() {
        return systemCriticalCount;
    }

    /**
     * Selector choices as a read-only view; the first entry is "All" after callMethod.
     */
    public List<String> getSystemNameList() {
        return systemNameList == null ? new ArrayList<String>() : Collections.unmodifiableList(systemNameList);
    }

    public int getSystemOptimalCount() {
        return systemOptimalCount;
    }

    public int getSystemWarningCount() {
        return systemWarningCount;
    }

    public int getTotalControllerCount() {
        return totalControllerCount;
    }

    public int getTotalEnclosureCount() {
        return totalEnclosureCount;
    }

    public int getTotalLogicalCount() {
        return totalLogicalCount;
    }

    public int getTotalPhysicalCount() {
        return totalPhysicalCount;
    }

    /**
     * The collection setters store the given object itself. The refresh methods then clear and
     * refill that object, so it must be mutable.
     */
    public void setAttributeNameList(List<String> attributeNameList) {
        this.attributeNameList = attributeNameList;
    }

    public void setColumnMap(Map<String, String> columnMap) {
        this.columnMap = columnMap;
    }

    public void setComponentCriticalCount(int componentCriticalCount) {
        this.componentCriticalCount = componentCriticalCount;
    }

    public void setComponentNameList(List<String> componentNameList) {
        this.componentNameList = componentNameList;
    }

    public void setComponentOptimalCount(int componentOptimalCount) {
        this.componentOptimalCount = componentOptimalCount;
    }

    public void setComponentWarningCount(int componentWarningCount) {
        this.componentWarningCount = componentWarningCount;
    }

    public void setControllerCriticalCount(int controllerCriticalCount) {
        this.controllerCriticalCount = controllerCriticalCount;
    }

    public void setControllerOptimalCount(int controllerOptimalCount) {
        this.controllerOptimalCount = controllerOptimalCount;
    }

    public void setControllerWarningCount(int controllerWarningCount) {
        this.controllerWarningCount = controllerWarningCount;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * updateChart calls clear and put on whatever map is stored here, and getDataMapJsonString
     * serializes it.
     */
    public void setDataMap(Map<String, Integer> dataMap) {
        this.dataMap = dataMap;
    }

    public void setDataMapJsonString(String dataMapJsonString) {
        this.dataMapJsonString = dataMapJsonString;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public void setEnclosureCriticalCount(int enclosureCriticalCount) {
        this.enclosureCriticalCount = enclosureCriticalCount;
    }

    public void setEnclosureOptimalCount(int enclosureOptimalCount) {
        this.enclosureOptimalCount = enclosureOptimalCount;
    }

    public void setEnclosureWarningCount(int enclosureWarningCount) {
        this.enclosureWarningCount = enclosureWarningCount;
    }

    public void setLogicalCriticalCount(int logicalCriticalCount) {
        this.logicalCriticalCount = logicalCriticalCount;
    }

    public void setLogicalOptimalCount(int logicalOptimalCount) {
        this.logicalOptimalCount = logicalOptimalCount;
    }

    public void setLogicalWarningCount(int logicalWarningCount) {
        this.logicalWarningCount = logicalWarningCount;
    }

    public void setPhysicalCriticalCount(int physicalCriticalCount) {
        this.physicalCriticalCount = physicalCriticalCount;
    }

    public void setPhysicalOptimalCount(int physicalOptimalCount) {
        this.physicalOptimalCount = physicalOptimalCount;
    }

    public void setPhysicalWarningCount(int physicalWarningCount) {
        this.physicalWarningCount = physicalWarningCount;
    }

    public void setPropertyList(List<PersonaData> propertyList) {
        this.propertyList = propertyList;
    }

    /**
     * Only stores the value; the chart and table change after updateChart or updateTable runs.
     */
    public void setSelectedAttributeName(String selectedAttributeName) {
        this.selectedAttributeName = selectedAttributeName;
    }

    public void setSelectedColumns(List<String> selectedColumns) {
        this.selectedColumns = selectedColumns;
    }

    /**
     * Only stores the label; updateAttributes must run afterwards to rebuild the attribute list
     * and the chart for it.
     */
    public void setSelectedComponentName(String selectedComponentName) {
        this.selectedComponentName = selectedComponentName;
    }

    /**
     * Only stores the name; updateChart and updateTable must be called to apply it.
     */
    public void setSelectedSystemName(String selectedSystemName) {
        this.selectedSystemName = selectedSystemName;
    }

    public void setSystemCriticalCount(int systemCriticalCount) {
        this.systemCriticalCount = systemCriticalCount;
    }

    public void setSystemNameList(List<String> systemNameList) {
        this.systemNameList = systemNameList;
    }

    public void setSystemOptimalCount(int systemOptimalCount) {
        this.systemOptimalCount = systemOptimalCount;
    }

    public void setSystemWarningCount(int systemWarningCount) {
        this.systemWarningCount = systemWarningCount;
    }

    public void setTotalControllerCount(int totalControllerCount) {
        this.totalControllerCount = totalControllerCount;
    }

    public void setTotalEnclosureCount(int totalEnclosureCount) {
        this.totalEnclosureCount = totalEnclosureCount;
    }

    public void setTotalLogicalCount(int totalLogicalCount) {
        this.totalLogicalCount = totalLogicalCount;
    }

    public void setTotalPhysicalCount(int totalPhysicalCount) {
        this.totalPhysicalCount = totalPhysicalCount;
    }

    /**
     * Rebuilds the attribute choices for the newly chosen component and recounts the chart.
     * selectedAttributeName keeps its old value, so dataMap stays empty unless that name is also
     * in the new list. The table is not refreshed here.
     */
    public void updateAttributes() {
        if (selectedComponentName.equalsIgnoreCase("Controller")) {
            createControllerAttributeList();
        } else if (selectedComponentName.equalsIgnoreCase("Logical Device")) {
            createLogicalAttributeList();
        } else if (selectedComponentName.equalsIgnoreCase("Physical Device")) {
            createPhysicalAttributeList();
        } else if (selectedComponentName.equalsIgnoreCase("Enclosure")) {
            createEnclosureAttributeList();
        }
        updateChart();
    }

    /**
     * Recounts the chart for the current selections. It zeroes the system and component triples
     * and dataMap, then visits each system whose name matches selectedSystemName, or every system
     * when "All" is selected. The controller, logical, physical and enclosure triples and the
     * totals keep the values callMethod set.
     */
    public void updateChart() {
        systemOptimalCount = 0;
        systemCriticalCount = 0;
        systemWarningCount = 0;
        componentOptimalCount = 0;
        componentCriticalCount = 0;
        componentWarningCount = 0;
        // Shared by every element visited in this pass; each use either reloads it from dataMap or
        // sets it to 1 before putting it back.
        int count = 0;
        // Cleared here and only added to afterwards, here and in formControllerComponent, so the
        // map reflects this pass alone.
        dataMap.clear();
        JSONObject jsonData = null;
        try {
            jsonData = GUIDataModel.getInstance().getEnterPriseDetails();
            if (jsonData != null && jsonData.get("systems") instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonData.get("systems");
                if (jsonArray != null) {
                    for (Object eachSystemArray : jsonArray) {
                        JSONObject eachSystem = (JSONObject) eachSystemArray;
                        if (eachSystem != null) {
                            try {
                                // A system whose name equals the selection, ignoring case, takes
                                // this branch, and the else-if handles "All". Both branches do the
                                // same work, and the else-if means each system is counted at most
                                // once per pass.
                                if (eachSystem.getString("systemName").equalsIgnoreCase(selectedSystemName)) {
                                    switch (eachSystem.getInt("treeStatus")) {
                                    case 1:
                                        systemOptimalCount++;
                                        break;
                                    case 2:
                                    case 3:
                                        systemWarningCount++;
                                        break;
                                    case 4:
                                        systemCriticalCount++;
                                        break;
                                    default:
                                        systemOptimalCount++;
                                        break;
                                    }
                                    // Systems without controllerDetails add only to the system
                                    // triple.
                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {

                                                    // With Controller selected, the controller itself is
                                                    // tallied and its attribute value counted here;
                                                    // other components are handed to
                                                    // formControllerComponent, one controller at a time.
                                                    if (selectedComponentName.equalsIgnoreCase("Controller")) {
                                                        // Rebuilt for each controller so the loop below
                                                        // scans the controller attributes even if the list
                                                        // last held another component's names.
                                                        createControllerAttributeList();
                                                        switch (eachControllerObject.getInt("treeStatus")) {
                                                        case 1:
                                                            componentOptimalCount++;
                                                            break;
                                                        case 2:
                                                        case 3:
                                                            componentWarningCount++;
                                                            break;
                                                        case 4:
                                                            componentCriticalCount++;
                                                            break;
                                                        default:
                                                            componentOptimalCount++;
                                                            break;
                                                        }
                                                        // Example: three controllers whose firmwareVersion
                                                        // values are 7.1, 7.1 and 7.2, with Firmware Version
                                                        // selected, leave dataMap as {7.1=2, 7.2=1}.
                                                        for (String data : attributeNameList) {

                                                            try {
                                                                if (data.toString().equalsIgnoreCase(selectedAttributeName)) {
                                                                    if (eachControllerObject.has(getActualJSONKeyName())) {
                                                                        if (dataMap.containsKey(
                                                                                eachControllerObject.getString(getActualJSONKeyName()))) {
                                                                            count = dataMap.get(
                                                                                    eachControllerObject.getString(getActualJSONKeyName()));
                                                                            dataMap.put(eachControllerObject.getString(getActualJSONKeyName()),
                                                                                    ++count);
                                                                        } else {
                                                                            count = 1;
                                                                            dataMap.put(eachControllerObject.getString(getActualJSONKeyName()),
                                                                                    count);
                                                                        }
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : Unable to get the attributes of controller for the persona due to ",
                                                                        e });
                                                            }
                                                        }
                                                    } else {
                                                        // Called per controller, so formControllerComponent
                                                        // rebuilds the attribute list and adds this
                                                        // controller's children to the shared counters and
                                                        // dataMap.
                                                        formControllerComponent(eachControllerObject);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] {
                                                        "Exception occured : Unable to get the details of controller for the persona due to ",
                                                        e });
                                            }
                                        }
                                    }
                                } else if ("All".equalsIgnoreCase(selectedSystemName)) {
                                    switch (eachSystem.getInt("treeStatus")) {
                                    case 1:
                                        systemOptimalCount++;
                                        break;
                                    case 2:
                                    case 3:
                                        systemWarningCount++;
                                        break;
                                    case 4:
                                        systemCriticalCount++;
                                        break;
                                    default:
                                        systemOptimalCount++;
                                        break;
                                    }
                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    if (selectedComponentName.equalsIgnoreCase("Controller")) {
                                                        createControllerAttributeList();
                                                        switch (eachControllerObject.getInt("treeStatus")) {
                                                        case 1:
                                                            componentOptimalCount++;
                                                            break;
                                                        case 2:
                                                        case 3:
                                                            componentWarningCount++;
                                                            break;
                                                        case 4:
                                                            componentCriticalCount++;
                                                            break;
                                                        default:
                                                            componentOptimalCount++;
                                                            break;
                                                        }
                                                        for (String data : attributeNameList) {
                                                            try {
                                                                if (data.toString().equalsIgnoreCase(selectedAttributeName)) {
                                                                    if (eachControllerObject.has(getActualJSONKeyName())) {
                                                                        if (dataMap.containsKey(
                                                                                eachControllerObject.getString(getActualJSONKeyName()))) {
                                                                            count = dataMap.get(
                                                                                    eachControllerObject.getString(getActualJSONKeyName()));
                                                                            dataMap.put(eachControllerObject.getString(getActualJSONKeyName()),
                                                                                    ++count);
                                                                        } else {
                                                                            count = 1;
                                                                            dataMap.put(eachControllerObject.getString(getActualJSONKeyName()),
                                                                                    count);
                                                                        }
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : Unable to get the attributes of controller for the persona due to ",
                                                                        e });
                                                            }
                                                        }
                                                    } else {
                                                        formControllerComponent(eachControllerObject);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] {
                                                        "Exception occured : Unable to get the details of controller for the persona due to ",
                                                        e });
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A system whose name or status cannot be read is skipped; when
                                // "All" is selected, the other systems are still counted.
                                LOGGER.error(new Object[] { "Exception occured : Unable to get the details of system for the persona due to ", e });
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Reached when the top-level systems lookup fails; the counters stay at the zeros set
            // above.
            LOGGER.error(new Object[] { "Exception occured : Unable to get the details of entriprise for the persona due to ", e });
        }

    }

    /**
     * Adds one PersonaData row per controller of the selected systems. The row status is the
     * system's treeStatus, passed as decimal text, so treeStatus 3 becomes "3". Rows are appended,
     * so updateTable clears propertyList first.
     */
    private void updateControllerTable(JSONObject jsonObject) {
        try {
            // When systems is absent or not an array, no rows are added.
            if (jsonObject.get("systems") instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("systems");
                if (jsonArray != null) {
                    if (selectedSystemName.equalsIgnoreCase("All")) {

                        for (Object eachSystemArray : jsonArray) {
                            try {
                                JSONObject eachSystem = (JSONObject) eachSystemArray;
                                if (eachSystem != null) {
                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    // All fields are read before the add, so if any read
                                                    // throws, the exception is logged and that
                                                    // controller gets no row at all rather than a
                                                    // partial one.
                                                    PersonaData personaData = new PersonaData("" + eachSystem.getInt("treeStatus"));
                                                    if (personaData != null) {
                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                        personaData.setModel(eachControllerObject.getString("model"));
                                                        personaData.setSerialNumber(eachControllerObject.getString("serialNumber"));
                                                        personaData.setWorldWideName(eachControllerObject.getString("worldWideName"));
                                                        personaData.setFirmwareVersion(eachControllerObject.getString("firmwareVersion"));
                                                        propertyList.add(personaData);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] { "Exception occured : while forming the persona data for system due to ", e });
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the system details due to ", e });
                            }
                        }

                    } else {
                        // Same row building, limited to systems whose name matches the selection,
                        // ignoring case.
                        for (Object eachSystemArray : jsonArray) {
                            try {
                                JSONObject eachSystem = (JSONObject) eachSystemArray;
                                if (eachSystem != null && eachSystem.getString("systemName").equalsIgnoreCase(selectedSystemName)) {
                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    PersonaData personaData = new PersonaData("" + eachSystem.getInt("treeStatus"));
                                                    if (personaData != null) {
                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                        personaData.setModel(eachControllerObject.getString("model"));
                                                        personaData.setSerialNumber(eachControllerObject.getString("serialNumber"));
                                                        personaData.setWorldWideName(eachControllerObject.getString("worldWideName"));
                                                        personaData.setFirmwareVersion(eachControllerObject.getString("firmwareVersion"));
                                                        propertyList.add(personaData);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] {
                                                        "Exception occured : while forming the persona data for controller due to ", e });
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the controller details due to ", e });
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            LOGGER.error(new Object[] { "Exception occured : Unable to read the system details due to ", e });
        }
    }

    /**
     * Adds one row per enclosure, labeled with its system and controller names. A system is
     * scanned only when its declared totalEnclosureCount parses to a non-zero integer.
     */
    private void updateEnclosureTable(JSONObject jsonObject) {
        try {
            if (jsonObject.get("systems") instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("systems");
                if (jsonArray != null) {
                    if (selectedSystemName.equalsIgnoreCase("All")) {

                        for (Object eachSystemArray : jsonArray) {
                            try {
                                JSONObject eachSystem = (JSONObject) eachSystemArray;
                                // The declared count gates the scan: a system declaring 0 adds no
                                // rows even if its arrays hold enclosures.
                                if (eachSystem != null && Integer.parseInt(eachSystem.getString("totalEnclosureCount")) != 0) {
                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    JSONArray enclosureJsonArray = (JSONArray) eachControllerObject.get("enclosureDetails");
                                                    if (enclosureJsonArray != null && enclosureJsonArray.length() != 0) {
                                                        for (Object eachEnclosure : enclosureJsonArray) {
                                                            try {
                                                                JSONObject eachEnclosureObject = (JSONObject) eachEnclosure;
                                                                if (eachEnclosureObject != null) {
                                                                    // The row status comes from the system, not from the
                                                                    // enclosure.
                                                                    PersonaData personaData = new PersonaData(
                                                                            "" + eachSystem.getInt("treeStatus"));
                                                                    if (personaData != null) {
                                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                                        // enclosureID is stored as decimal text, so 2
                                                                        // becomes "2".
                                                                        personaData.setEnclosureID("" + eachEnclosureObject.getInt("enclosureID"));
                                                                        personaData.setVendor(eachEnclosureObject.getString("vendor"));
                                                                        personaData.setModel(eachEnclosureObject.getString("model"));
                                                                        personaData.setWorldWideName(
                                                                                eachEnclosureObject.getString("worldWideName"));
                                                                        propertyList.add(personaData);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : while forming the persona data for enclosure due to ",
                                                                        e });
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] { "Exception occured : Unable to read the enclosure details due to ", e });
                                            }

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the controller details due to ", e });
                            }
                        }
                    } else {
                        // Same enclosure rows, limited to the named system, which must also
                        // declare a non-zero enclosure count.
                        for (Object eachSystemArray : jsonArray) {
                            try {
                                JSONObject eachSystem = (JSONObject) eachSystemArray;
                                if (eachSystem != null && Integer.parseInt(eachSystem.getString("totalEnclosureCount")) != 0
                                        && eachSystem.getString("systemName").equalsIgnoreCase(selectedSystemName)) {

                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    JSONArray enclosureJsonArray = (JSONArray) eachControllerObject.get("enclosureDetails");
                                                    if (enclosureJsonArray != null && enclosureJsonArray.length() != 0) {
                                                        for (Object eachEnclosure : enclosureJsonArray) {
                                                            try {
                                                                JSONObject eachEnclosureObject = (JSONObject) eachEnclosure;
                                                                if (eachEnclosureObject != null) {
                                                                    PersonaData personaData = new PersonaData(
                                                                            "" + eachSystem.getInt("treeStatus"));
                                                                    if (personaData != null) {
                                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                                        personaData.setEnclosureID("" + eachEnclosureObject.getInt("enclosureID"));
                                                                        personaData.setVendor(eachEnclosureObject.getString("vendor"));
                                                                        personaData.setModel(eachEnclosureObject.getString("model"));
                                                                        personaData.setWorldWideName(
                                                                                eachEnclosureObject.getString("worldWideName"));
                                                                        propertyList.add(personaData);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : while forming the persona data for enclosure due to ",
                                                                        e });
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] { "Exception occured : Unable to read the enclosure details due to ", e });
                                            }

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the controller details due to ", e });
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            LOGGER.error(new Object[] { "Exception occured : Unable to read the system details due to ", e });
        }

    }

    /**
     * Adds one row per logical device of systems whose declared totalLogicalDeviceCount is
     * non-zero, filtered by the selected system like the other row builders.
     */
    private void updateLogicalTable(JSONObject jsonObject) {
        try {
            if (jsonObject.get("systems") instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("systems");
                if (jsonArray != null) {
                    if (selectedSystemName.equalsIgnoreCase("All")) {
                        for (Object eachSystemArray : jsonArray) {
                            try {
                                JSONObject eachSystem = (JSONObject) eachSystemArray;
                                if (eachSystem != null && Integer.parseInt(eachSystem.getString("totalLogicalDeviceCount")) != 0) {

                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    JSONArray logicalJsonArray = (JSONArray) eachControllerObject.get("logicalDeviceDetails");
                                                    if (logicalJsonArray != null && logicalJsonArray.length() != 0) {
                                                        for (Object eachLogical : logicalJsonArray) {
                                                            try {
                                                                JSONObject eachLogicalObject = (JSONObject) eachLogical;
                                                                if (eachLogicalObject != null) {
                                                                    // As in the other builders, the row status is the
                                                                    // system's treeStatus.
                                                                    PersonaData personaData = new PersonaData(
                                                                            "" + eachSystem.getInt("treeStatus"));
                                                                    if (personaData != null) {
                                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                                        personaData
                                                                                .setLogicalDeviceID("" + eachLogicalObject.getInt("logicalDeviceID"));
                                                                        personaData.setDeviceType(eachLogicalObject.getString("deviceType"));
                                                                        personaData.setInterfaceType(
                                                                                eachLogicalObject.getString("interfaceType"));
                                                                        personaData.setDiskName(eachLogicalObject.getString("diskName"));
                                                                        personaData
                                                                                .setRaidLevel("RAID " + eachLogicalObject.getString("raidLevel"));
                                                                        personaData.setStripeSize(eachLogicalObject.getString("stripeSize"));
                                                                        personaData.setBlockSize(eachLogicalObject.getString("blockSize"));
                                                                        personaData.setStatus(eachLogicalObject.getString("status"));
                                                                        personaData.setLogicalDeviceName(
                                                                                eachLogicalObject.getString("logicalDeviceName"));
                                                                        propertyList.add(personaData);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : while forming the persona data for logical device due to ",
                                                                        e });
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] {
                                                        "Exception occured : Unable to read the logical device details due to ", e });
                                            }

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the controller details due to ", e });
                            }
                        }
                    } else {
                        // Same logical rows, limited to the named system.
                        for (Object eachSystemArray : jsonArray) {
                            try {
                                JSONObject eachSystem = (JSONObject) eachSystemArray;
                                if (eachSystem != null && Integer.parseInt(eachSystem.getString("totalLogicalDeviceCount")) != 0
                                        && eachSystem.getString("systemName").equalsIgnoreCase(selectedSystemName)) {

                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    JSONArray logicalJsonArray = (JSONArray) eachControllerObject.get("logicalDeviceDetails");
                                                    if (logicalJsonArray != null && logicalJsonArray.length() != 0) {
                                                        for (Object eachLogical : logicalJsonArray) {
                                                            try {
                                                                JSONObject eachLogicalObject = (JSONObject) eachLogical;
                                                                if (eachLogicalObject != null) {
                                                                    PersonaData personaData = new PersonaData(
                                                                            "" + eachSystem.getInt("treeStatus"));
                                                                    if (personaData != null) {
                                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                                        personaData
                                                                                .setLogicalDeviceID("" + eachLogicalObject.getInt("logicalDeviceID"));
                                                                        personaData.setDeviceType(eachLogicalObject.getString("deviceType"));
                                                                        personaData.setInterfaceType(
                                                                                eachLogicalObject.getString("interfaceType"));
                                                                        personaData.setDiskName(eachLogicalObject.getString("diskName"));
                                                                        personaData
                                                                                .setRaidLevel("RAID " + eachLogicalObject.getString("raidLevel"));
                                                                        personaData.setStripeSize(eachLogicalObject.getString("stripeSize"));
                                                                        personaData.setBlockSize(eachLogicalObject.getString("blockSize"));
                                                                        personaData.setStatus(eachLogicalObject.getString("status"));
                                                                        personaData.setLogicalDeviceName(
                                                                                eachLogicalObject.getString("logicalDeviceName"));
                                                                        propertyList.add(personaData);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : while forming the persona data for logical device due to ",
                                                                        e });
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] {
                                                        "Exception occured : Unable to read the logical device details due to ", e });
                                            }

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the controller details due to ", e });
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            LOGGER.error(new Object[] { "Exception occured : Unable to read the system details due to ", e });
        }
    }

    /**
     * Adds one row per physical device and builds a readable drive location from slotName, an
     * optional connectorName and enclosureID. Systems whose declared totalPhysicalDeviceCount is
     * zero are skipped.
     */
    private void updatePhysicalTable(JSONObject jsonObject) {
        try {
            if (jsonObject.get("systems") instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("systems");

                if (selectedSystemName.equalsIgnoreCase("All")) {
                    if (jsonArray != null) {
                        for (Object eachSystemArray : jsonArray) {
                            // The system is cast outside the try, and only JSONException is caught
                            // inside it.
                            JSONObject eachSystem = (JSONObject) eachSystemArray;
                            try {
                                if (Integer.parseInt(eachSystem.getString("totalPhysicalDeviceCount")) != 0) {
                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    JSONArray physicalJsonArray = (JSONArray) eachControllerObject.get("physicalDeviceDetails");
                                                    if (physicalJsonArray != null && physicalJsonArray.length() != 0) {
                                                        for (Object eachPhysical : physicalJsonArray) {
                                                            try {
                                                                JSONObject eachPhysicalObject = (JSONObject) eachPhysical;
                                                                if (eachPhysicalObject != null) {
                                                                    PersonaData personaData = new PersonaData(
                                                                            "" + eachSystem.getInt("treeStatus"));
                                                                    if (personaData != null) {
                                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                                        // Four location formats, using slotName 3,
                                                                        // connectorName C0 and enclosureID 1: "Slot 3(
                                                                        // C0:Enclosure 1 )", "Slot 3( C0: Direct Attached )"
                                                                        // when enclosureID is Integer.MAX_VALUE, "Slot 3(
                                                                        // Enclosure 1 )" without a connector, and "Device 3(
                                                                        // Direct Attached )" with neither.
                                                                        if (eachPhysicalObject.has("connectorName")) {
                                                                            // enclosureID equal to Integer.MAX_VALUE selects the
                                                                            // Direct Attached wording; any other value is
                                                                            // printed as the enclosure number.
                                                                            if (eachPhysicalObject
                                                                                    .getInt("enclosureID") != Integer.MAX_VALUE) {

                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Slot " + eachPhysicalObject.getInt("slotName") + "( "
                                                                                                + eachPhysicalObject.getString("connectorName")
                                                                                                + ":Enclosure "
                                                                                                + eachPhysicalObject.getInt("enclosureID") + " )");

                                                                            } else {

                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Slot " + eachPhysicalObject.getInt("slotName") + "( "
                                                                                                + eachPhysicalObject.getString("connectorName")
                                                                                                + ": Direct Attached )");

                                                                            }
                                                                        } else {
                                                                            if (eachPhysicalObject
                                                                                    .getInt("enclosureID") != Integer.MAX_VALUE) {
                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Slot " + eachPhysicalObject.getInt("slotName")
                                                                                                + "( Enclosure "
                                                                                                + eachPhysicalObject.getInt("enclosureID")
                                                                                                + " )");
                                                                            } else {
                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Device " + eachPhysicalObject.getInt("slotName")
                                                                                                + "( Direct Attached )");

                                                                            }
                                                                        }
                                                                        // These fields are read after the location is set,
                                                                        // so if one of them throws, the row is not added
                                                                        // even though its location was already built.
                                                                        personaData.setInterfaceType(
                                                                                eachPhysicalObject.getString("interfaceType"));
                                                                        personaData.setDiskName(eachPhysicalObject.getString("diskName"));
                                                                        personaData.setSerialNumber(
                                                                                eachPhysicalObject.getString("serialNumber"));
                                                                        personaData.setVendor(eachPhysicalObject.getString("vendor"));
                                                                        personaData.setModel(eachPhysicalObject.getString("model"));
                                                                        personaData.setWorldWideName(
                                                                                eachPhysicalObject.getString("worldWideName"));
                                                                        personaData.setBlockSize(eachPhysicalObject.getString("blockSize"));
                                                                        propertyList.add(personaData);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : while forming the persona data for physical device due to ",
                                                                        e });
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] { "Exception occured : Unable to read the physical device details due to ", e });
                                            }

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the controller details due to ", e });
                            }
                        }

                    }
                } else {

                    // Same physical rows, limited to the named system, which must also declare a
                    // non-zero physical device count.
                    if (jsonArray != null) {
                        for (Object eachSystemArray : jsonArray) {
                            try {
                                JSONObject eachSystem = (JSONObject) eachSystemArray;
                                if (eachSystem != null && Integer.parseInt(eachSystem.getString("totalPhysicalDeviceCount")) != 0
                                        && eachSystem.getString("systemName").equalsIgnoreCase(selectedSystemName)) {
                                    JSONArray controllerJsonArray = (JSONArray) eachSystem.get("controllerDetails");
                                    if (controllerJsonArray != null) {
                                        for (Object eachController : controllerJsonArray) {
                                            try {
                                                JSONObject eachControllerObject = (JSONObject) eachController;
                                                if (eachControllerObject != null) {
                                                    JSONArray physicalJsonArray = (JSONArray) eachControllerObject.get("physicalDeviceDetails");
                                                    if (physicalJsonArray != null && physicalJsonArray.length() != 0) {
                                                        for (Object eachPhysical : physicalJsonArray) {
                                                            try {
                                                                JSONObject eachPhysicalObject = (JSONObject) eachPhysical;
                                                                if (eachPhysicalObject != null) {
                                                                    PersonaData personaData = new PersonaData(
                                                                            "" + eachSystem.getInt("treeStatus"));
                                                                    if (personaData != null) {
                                                                        personaData.setTreeNodeName(eachControllerObject.getString("treeNodeName"));
                                                                        personaData.setSystemName(eachSystem.getString("systemName"));
                                                                        if (eachPhysicalObject.has("connectorName")) {
                                                                            if (eachPhysicalObject
                                                                                    .getInt("enclosureID") != Integer.MAX_VALUE) {

                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Slot " + eachPhysicalObject.getInt("slotName") + "( "
                                                                                                + eachPhysicalObject.getString("connectorName")
                                                                                                + ":Enclosure "
                                                                                                + eachPhysicalObject.getInt("enclosureID") + " )");

                                                                            } else {

                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Slot " + eachPhysicalObject.getInt("slotName") + "( "
                                                                                                + eachPhysicalObject.getString("connectorName")
                                                                                                + ": Direct Attached )");

                                                                            }
                                                                        } else {
                                                                            if (eachPhysicalObject
                                                                                    .getInt("enclosureID") != Integer.MAX_VALUE) {

                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Slot " + eachPhysicalObject.getInt("slotName")
                                                                                                + "( Enclosure "
                                                                                                + eachPhysicalObject.getInt("enclosureID")
                                                                                                + " )");

                                                                            } else {

                                                                                personaData.setConnectorEnclosureSlotInformation(
                                                                                        "Device " + eachPhysicalObject.getInt("slotName")
                                                                                                + "( Direct Attached )");

                                                                            }
                                                                        }
                                                                        personaData.setInterfaceType(
                                                                                eachPhysicalObject.getString("interfaceType"));
                                                                        personaData.setDiskName(eachPhysicalObject.getString("diskName"));
                                                                        personaData.setSerialNumber(
                                                                                eachPhysicalObject.getString("serialNumber"));
                                                                        personaData.setVendor(eachPhysicalObject.getString("vendor"));
                                                                        personaData.setModel(eachPhysicalObject.getString("model"));
                                                                        personaData.setWorldWideName(
                                                                                eachPhysicalObject.getString("worldWideName"));
                                                                        personaData.setBlockSize(eachPhysicalObject.getString("blockSize"));
                                                                        propertyList.add(personaData);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                LOGGER.error(new Object[] {
                                                                        "Exception occured : while forming the persona data for physical device due to ",
                                                                        e });
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                LOGGER.error(new Object[] { "Exception occured : Unable to read the physical device details due to ", e });
                                            }

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                LOGGER.error(new Object[] { "Exception occured : Unable to read the controller details due to ", e });
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            LOGGER.error(new Object[] { "Exception occured : Unable to read the sysetm details due to ", e });
        }
    }

    /**
     * Builds the column set for the selected component and attribute, then calls the matching row
     * builder. Every table starts with System Name and Controller Name, the component adds its
     * identifying columns, and the attribute adds at most one more. Example: Physical Device with
     * Serial Number gives systemName, treeNodeName, connectorEnclosureSlotInformation,
     * serialNumber.
     */
    private void updateSystemTable(JSONObject jsonObject) {
        // selectedColumns is rebuilt from scratch here, while columnMap depends on updateTable
        // having cleared it.
        selectedColumns.clear();
        addColumn("systemName", "System Name");
        addColumn("treeNodeName", "Controller Name");
        if (selectedComponentName.equalsIgnoreCase("Controller")) {
            // Only attributes offered for this component add a column; the placeholder and names
            // from another component's list add none.
            if (selectedAttributeName.equalsIgnoreCase("Model")) {
                addColumn("model", "Model");
            } else if (selectedAttributeName.equalsIgnoreCase("World Wide Name")) {
                addColumn("worldWideName", "WWN");
            } else if (selectedAttributeName.equalsIgnoreCase("Firmware Version")) {
                addColumn("firmwareVersion", "Firmware Version");
            }
            // Keys are copied after the last addColumn call, so selectedColumns lists them in
            // insertion order.
            selectedColumns.addAll(columnMap.keySet());
            updateControllerTable(jsonObject);
        } else if (selectedComponentName.equalsIgnoreCase("Logical Device")) {
            // Logical rows are identified by device ID and name in addition to the system and
            // controller.
            addColumn("logicalDeviceID", "Logical Device ID");
            addColumn("logicalDeviceName", "Logical Device Name");
            if (selectedAttributeName.equalsIgnoreCase("RAID Level")) {
                addColumn("raidLevel", "RAID Level");
            } else if (selectedAttributeName.equalsIgnoreCase("Status")) {
                addColumn("status", "Status");
            } else if (selectedAttributeName.equalsIgnoreCase("Interface Type")) {
                addColumn("interfaceType", "Interface Type");
            } else if (selectedAttributeName.equalsIgnoreCase("Block Size")) {
                addColumn("blockSize", "Block Size");
            } else if (selectedAttributeName.equalsIgnoreCase("Stripe Size")) {
                addColumn("stripeSize", "Stripe Size");
            } else if (selectedAttributeName.equalsIgnoreCase("Device Type")) {
                addColumn("deviceType", "Device Type");
            }
            selectedColumns.addAll(columnMap.keySet());
            updateLogicalTable(jsonObject);
        } else if (selectedComponentName.equalsIgnoreCase("Physical Device")) {
            // Physical rows always include the composed drive location.
            addColumn("connectorEnclosureSlotInformation", "Drive Location");
            if (selectedAttributeName.equalsIgnoreCase("Vendor")) {
                addColumn("vendor", "Vendor");
            } else if (selectedAttributeName.equalsIgnoreCase("Model")) {
                addColumn("model", "Model");
            } else if (selectedAttributeName.equalsIgnoreCase("Serial Number")) {
                addColumn("serialNumber", "Serial Number");
            } else if (selectedAttributeName.equalsIgnoreCase("World Wide Name")) {
                addColumn("worldWideName", "WWN");
            } else if (selectedAttributeName.equalsIgnoreCase("Interface Type")) {
                addColumn("interfaceType", "Interface Type");
            } else if (selectedAttributeName.equalsIgnoreCase("Block Size")) {
                addColumn("blockSize", "Block Size");
            }
            selectedColumns.addAll(columnMap.keySet());
            updatePhysicalTable(jsonObject);
        } else if (selectedComponentName.equalsIgnoreCase("Enclosure")) {
            // Enclosure rows always include the enclosure ID.
            addColumn("enclosureID", "Enclosure ID");
            if (selectedAttributeName.equalsIgnoreCase("Vendor")) {
                addColumn("vendor", "Vendor");
            } else if (selectedAttributeName.equalsIgnoreCase("Model")) {
                addColumn("model", "Model");
            } else if (selectedAttributeName.equalsIgnoreCase("World Wide Name")) {
                addColumn("worldWideName", "WWN");
            }
            selectedColumns.addAll(columnMap.keySet());
            updateEnclosureTable(jsonObject);
        }

    }

    /**
     * Rebuilds the table rows and columns for the current selections. propertyList and columnMap
     * are cleared first because the builders only append; otherwise rows and columns from the
     * previous selection would remain.
     */
    public void updateTable() {
        propertyList.clear();
        columnMap.clear();
        // The table builders call get on this object directly, so a null fetch is replaced by an
        // empty object.
        JSONObject jsonObject = GUIDataModel.getInstance().getEnterPriseDetails();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Columns are set up and rows built in a single call, so the two always match the same
        // selection.
        updateSystemTable(jsonObject);
    }

    /**
     * Exports the table rows with the columns shown (selectedColumns) as CSV into exportFile.
     */
    public void exportCurrentFields() {
        // Copies selectedColumns, so a later change to that list does not affect this export, and
        // stores the result in exportFile, which getExportFile returns.
        exportFile = buildCsvExport(new ArrayList<>(selectedColumns));
    }

    /**
     * Exports the table rows with every field of PersonaData as CSV into exportFile.
     */
    public void exportAllFields() {
        // Collects the String-typed bean properties of PersonaData except imageName and treeIcon,
        // matching the String cast buildCsvExport applies to each value.
        List<String> fields = new ArrayList<>();
        try {
            // Passing Object.class as the stop class leaves out properties inherited from Object,
            // such as class.
            for (PropertyDescriptor descriptor : Introspector.getBeanInfo(PersonaData.class, Object.class).getPropertyDescriptors()) {
                if (descriptor.getPropertyType() == String.class && !descriptor.getName().equals("imageName")
                        && !descriptor.getName().equals("treeIcon")) {
                    fields.add(descriptor.getName());
                }
            }
        } catch (IntrospectionException e) {
            // On failure, fields stays empty but the export is still built; the file then holds
            // one blank line for the header and one for each row.
            LOGGER.error(e);
        }
        exportFile = buildCsvExport(fields);
    }

    /**
     * One header line (display names from columnMap, else the field name) and one line per row;
     * values are quoted, a quote inside is doubled.
     */
    private StreamedContent buildCsvExport(List<String> fields) {
        StringBuilder csv = new StringBuilder();
        List<String> line = new ArrayList<>();
        for (String field : fields) {
            // Fields without a header in columnMap, such as properties exported by exportAllFields
            // that are not current columns, fall back to their property name.
            line.add(columnMap.containsKey(field) ? columnMap.get(field) : field);
        }
        // The header is written even when propertyList is empty, so an empty table still produces
        // a one-line file.
        appendCsvLine(csv, line);
        // Rows come from propertyList as the last updateTable left it; nothing here refreshes the
        // table.
        for (PersonaData row : propertyList) {
            line.clear();
            for (String field : fields) {
                String value = null;
                try {
                    // Each cell looks up the property getter by name through a new
                    // PropertyDescriptor and invokes it on the row. If the lookup or the call
                    // fails, it is logged and only that cell becomes empty.
                    value = (String) new PropertyDescriptor(field, PersonaData.class).getReadMethod().invoke(row);
                } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
                    LOGGER.error(e);
                }
                // Null values become empty strings; appendCsvLine depends on this because it calls
                // replace on every value.
                line.add(value == null ? "" : value);
            }
            appendCsvLine(csv, line);
        }
        // The text is encoded once as UTF-8. The supplier wraps the same bytes in a new stream
        // each time it is called, so the content can be read more than once.
        final byte[] bytes = csv.toString().getBytes(StandardCharsets.UTF_8);
        // Served as text/csv under the file name InventoryData.csv.
        return DefaultStreamedContent.builder().contentType("text/csv").name("InventoryData.csv")
                .stream(() -> new ByteArrayInputStream(bytes)).build();
    }

    /**
     * Writes one CSV record: values separated by commas, each wrapped in double quotes with inner
     * quotes doubled, ending with CRLF. Example: Model and He said "hi" become "Model","He said
     * ""hi""" followed by CRLF; an empty list writes only CRLF. Values must not be null.
     */
    private static void appendCsvLine(StringBuilder csv, List<String> values) {
        for (int i = 0; i < values.size(); i++) {
            csv.append(i == 0 ? "" : ",").append('"').append(values.get(i).replace("\"", "\"\"")).append('"');
        }
        // CRLF ends each record, including the last one.
        csv.append("\r\n");
    }

    /**
     * Returns the last export built, or null before any export has run.
     */
    public StreamedContent getExportFile() {
        return exportFile;
    }
}
