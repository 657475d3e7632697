package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.MethodLocator;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
* CcodeSmartStatsParser for SmartStats data. This class will parse the xml data and loads all smartStats info details
* into the hard drives
*/

public class CcodeSmartStatsParser extends DefaultHandler implements MaxViewConstants {

    /**
     * Element names drive reflection. Start tags call the lower-cased tag name with the
     * Attributes; end tags call that name plus "End" with no arguments. For example <Attribute>
     * calls attribute(...) and then attributeEnd(). Renaming one of these public methods breaks
     * the matching element.
     */
    private static MethodLocator locator = new MethodLocator(CcodeSmartStatsParser.class);
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private static String id = "id";
    private static String name = "name";
    private static String units = "units";
    private static String value = "value";
    /**
     * Class-wide lock, so the locked sections are serialized across all parser instances, not just
     * within one parse.
     */
    private static final Object LOCK = new Object();

    private RaidSystem raidSystem;
    /**
     * The hard drive whose smart stats are currently being parsed.
     */
    private CcodeHardDrive currentHardDrive; // for ssd
    /**
    * Hashmap to store the SSD drive instances after verification with harddrive collection.
    */
    private HashMap ssdHash = new HashMap();

    /**
    *   The PhysicalDevice collection for the current adapter.
    */
    private Vector          physicalDeviceCollection;
    /**
     * Copied from the current drive before each check. isWearOutCritical compares against it.
     */
    private int previousWearOut;
    /**
     * Collection to hold information related to smartstats
     */

    private Vector smartsStatsInfo;
    /**
     * Hashmap to hold all attributes info in the current harddrive
     */
    private HashMap attributeHash = new HashMap();
    /**
     * The drive passed to parse. Only its LUN is used, as part of the lookup key in
     * physicaldrivesmartstats.
     */
    private CcodeHardDrive ccodeHardDrives;

    private int adapterId;
    private Adapter adapter;
    /**
     * The constructor.
     */
    private CcodeSmartStatsParser() {
    }

    /**
     * The start of all <attribute> elements.
     * @param attributes
     * 		    The attributes of the element.
     */
    public void attribute(Attributes attributes) {

        // Builds one row of smart stats per <attribute> element for the drive selected by
        // physicaldrivesmartstats.
        synchronized (LOCK) {
            if (attributes == null) {
                LOGGER.trace("attributes is null");
            } else {
                int iid;
                // Without a selected drive (no match, or outside a physicaldrivesmartstats
                // element) the attribute is ignored.
                if (currentHardDrive == null) {
                    LOGGER.debug("attribute harddisk instance is null");
                    return;
                }
                if (attributes != null) {

                    if (currentHardDrive.getInterfaceType() == 2) {

                        // The key "id" comes from the static field here. The local id declared
                        // below shadows it only from its declaration on, so moving that
                        // declaration up would change this key.
                        attributeHash.put(id, attributes.getValue("id"));
                        attributeHash.put(name, attributes.getValue("name"));
                        attributeHash.put(units, attributes.getValue("units"));
                        attributeHash.put("normalizedCurrent",
                            attributes.getValue("normalizedCurrent"));
                        attributeHash.put("normalizedWorst",
                            attributes.getValue("normalizedWorst"));
                        attributeHash.put("thresholdValue",
                            attributes.getValue("thresholdValue"));
                        attributeHash.put("Status", attributes.getValue("Status"));
                        attributeHash.put("rawValue", attributes.getValue("rawValue"));

                        String id = attributes.getValue("id");
                        // The value column holds the raw value, except for ID 0xE9 or a missing
                        // ID, where it holds normalizedCurrent.
                        if ((id != null) && (!id.equals("0xE9"))) {
                            attributeHash.put(value, attributes.getValue("rawValue"));
                        } else {
                            attributeHash.put(value,
                                attributes.getValue("normalizedCurrent"));
                        }

                        // The map itself is added, not a copy. attributeEnd must replace
                        // attributeHash, or later attributes would overwrite rows already stored.
                        if (smartsStatsInfo.add(attributeHash)) {
                            LOGGER.trace("Added the element");
                        }
                        if ((id != null) && (id.equals("0xE9"))) {
                            if (attributes.getValue("normalizedCurrent") == null) {
                                LOGGER.trace("normalizedCurrent value is null");
                            } else {
                                // A non-numeric normalizedCurrent throws here, which reaches
                                // startElement as an InvocationTargetException and ends the parse
                                // as a SAXException.
                                iid = Integer.parseInt(attributes
                                        .getValue("normalizedCurrent"));

                                currentHardDrive.setWearOutIndicator(iid);
                                previousWearOut = currentHardDrive.getPreviousWearOut();
                                // The drive's status is only raised when the wear-out value has
                                // changed and is critical. A repeat of the same low value does not
                                // raise it again.
                                boolean isWornout = isWearOutCritical(iid);

                                if (isWornout) {
                                    currentHardDrive.setWearOutCritical(true);
                                    currentHardDrive.updateOverallStatus(true);
                                }
                            }
                        }

                    } else if (currentHardDrive.getInterfaceType() == 5
                               || currentHardDrive.getInterfaceType() == 8) {
                        // For these interface types only name and value are kept, and the value
                        // comes from the "Value" attribute (capital V).
                        attributeHash.put(name, attributes.getValue("name"));
                        attributeHash.put(value, attributes.getValue("Value"));
                        if (smartsStatsInfo.add(attributeHash)) {
                            LOGGER.trace("Added the element");
                        }
                    }
                }
            }
        }
    }

    public void attributeEnd() {

        if (currentHardDrive == null) {
            return;
        }
        // A fresh map per attribute keeps each stored row independent.
        attributeHash = new HashMap();
    }

    /**
     * Start of CalculatedLongevity.
     */
    public void calculatedlongevity(Attributes attributes) {

        if (currentHardDrive == null) {
            LOGGER.debug("longetivity harddisk null");
            return;
        }
        if (attributes != null) {
            // A missing or non-numeric value becomes 0.
            currentHardDrive.setLongevityPowerOnHours(parseDouble(attributes
                    .getValue("powerOnHoursBased")));
            currentHardDrive.setLongevityFutureWrites(new Double(parseDouble(attributes
                    .getValue("futureWritesBased"))));
        }
    }

    public void calculatedlongevityEnd() {
        LOGGER.debug("longevityend-- ");
    }

    /**
     * End of an element.
     * @param uri
     * 		    URI
     * @param localName
     * 		    Local name.
     * @param name
     * 		    The name
     * @exception SAXException
     * 		         Parsing exception.
     */
    public void endElement(String uri, String localName, String name) throws SAXException {

        if ((uri == null) || (localName == null) || (name == null)) {
            LOGGER.trace("uri or localName or name is null");
        } else {
            // End handlers are named after the lower-cased tag plus "End". For example
            // </SmartStats> calls smartstatsEnd().
            name = name.toLowerCase() + "End";

            try {
                // An exception thrown by the handler is rethrown as a SAXException wrapping its
                // cause. Any lookup or access failure also ends the parse.
                locator.findMethod(name, null).invoke(this, null);
            } catch (InvocationTargetException e) {
                throw (new SAXException("CcodeEventParser.endElement(" + name + ")",
                    (Exception) e.getTargetException()));
            } catch (IllegalAccessException e) {
                LOGGER.error("Parse exception : ", e);
                throw (new SAXException("CcodeEventParser.endElement(" + name + ")", e));
            } catch (IllegalArgumentException e) {
                LOGGER.error("Parse exception : ", e);
                throw (new SAXException("CcodeEventParser.endElement(" + name + ")", e));
            } catch (NoSuchMethodException e) {
                LOGGER.error("Parse exception : ", e);
                throw (new SAXException("CcodeEventParser.endElement(" + name + ")", e));
            }
        }
    }

    /**
    * Stores the smart stats capable hard drives of the current adapter's
    * physical device collection in the SSD hash, keyed by device ID and LUN ID.
    */
    private void fetchCapableSSDDrives() {

        synchronized (LOCK) {
            Enumeration e = physicalDeviceCollection.elements();
            while (e.hasMoreElements()) {
                PhysicalDevice physicalDevice = (PhysicalDevice) e.nextElement();
                // Interface types 2 and 5 always qualify; type 8 only when the adapter supports
                // 289. Other devices get no entry, so their smart stats are ignored.
                if ((physicalDevice instanceof CcodeHardDrive)
                            && ((physicalDevice.getInterfaceType() == 2)
                            || (physicalDevice.getInterfaceType() == 5)
                            || ((physicalDevice.getInterfaceType() == 8)
                            && physicalDevice.getAdapter().supports(289)))) {
                    // The key is device ID and LUN, for example device 3, LUN 0 gives "3:0". A
                    // duplicate key keeps the last device. Entries from earlier <smartstats>
                    // elements are cleared when a new one starts.
                    ssdHash.put(physicalDevice.getDeviceID() + ":" + physicalDevice.getLunID(),
                        physicalDevice);
                }
            }
        }
    }

    /**
     * Method to check the wearout status has changed and become critical
     *
     * @param currentWearOut
     *          the current wear out indicator value
     * @return true if the wear out indicator value differs from the previous one and is below 10, else false
     */
    private boolean isWearOutCritical(int currentWearOut) {
        // For example, previous 12 and current 8 returns true and stores 8, so a later 8 returns
        // false. A current value of 15 returns false and leaves the stored value unchanged.
        if (currentWearOut != previousWearOut) {
            if (currentWearOut < 10) {
                currentHardDrive.setPreviousWearOut(currentWearOut);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Parse a string to boolean.
     * @param value
     * 		    String.
     * @return boolean value.
     */
    private boolean parseBoolean(String value) {
        // Null, or any text other than "true" ignoring case, gives false.
        if (value != null) {
            return Boolean.valueOf(value).booleanValue();
        }
        return false;
    }

    /**
     * Parse a string value to double data type.
     * @param value
     * 		    string to parse.
     * @return double value.
     */
    private double parseDouble(String value) {
        try {
            // Null and non-numeric text both give 0.
            return (value == null) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            LOGGER.error("Exception in parseDouble" + ex);
        }
        return 0;
    }

    /**
     * parse a string value to integer data type.
     * @param value
     * 		     string to parse.
     * @return int value.
     */
    private int parseInt(String value) {
        try {
            // Null and non-numeric text both give 0, so a missing ID looks up device 0.
            return (value == null) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            LOGGER.error("Exception in parseInteger" + ex);
        }
        return 0;
    }

    /**
     * Start of a <physicaldrivesmartstats> element; selects the matching capable hard drive.
     * @param attributes
     *          The attributes of the element.
     */
    public void physicaldrivesmartstats(Attributes attributes) {

        if (attributes == null) {
            LOGGER.trace("attributes is null");
        }
        int deviceID = parseInt(attributes.getValue("id"));
        boolean isDescriptionAvailable = parseBoolean(attributes
                .getValue("isDescriptionAvailable"));
        // The LUN comes from the drive given to parse, not from the XML, so only devices with that
        // LUN can match; a parse for the whole controller matches LUN 0.
        int lunId = ccodeHardDrives != null ? ccodeHardDrives.getLunID() : 0;
        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ssdHash.get(deviceID + ":" + lunId);
        // No matching capable drive leaves currentHardDrive as it was, so the attribute handlers
        // keep ignoring input after a preceding End.
        if (ccodeHardDrive == null) {
            LOGGER.debug("Harddrive instance is null; returned");
            return;
        }
        currentHardDrive = ccodeHardDrive;

        currentHardDrive.setDescriptionAvailable(isDescriptionAvailable);
        // A new list per drive, so each drive receives only its own rows.
        smartsStatsInfo = new Vector();
    }

    /**
     * Sets the collected smart stats info in the current hard drive and clears the current hard drive.
     */
    public void physicaldrivesmartstatsEnd() {
        synchronized (LOCK) {
            if (currentHardDrive != null) {
                // Clearing the drive makes attributes outside a physicaldrivesmartstats element be
                // ignored.
                currentHardDrive.setSmartStatsInfo(smartsStatsInfo);
                currentHardDrive = null;
            }
        }
    }

    /**
    * Start of a <smartstats> element; looks up the adapter and its capable hard drives.
    * @param attributes
    *          The attributes of the element.
    */
    public void smartstats(Attributes attributes) {

        if (attributes == null) {
            LOGGER.trace("attributes is null");
        }
        // A missing controllerID reads as adapter 0.
        ssdHash.clear();
        adapterId = parseInt(attributes.getValue("controllerID"));
        adapter = raidSystem.getAdapter(adapterId);
        // For an unknown adapter no drives are registered, so every later drive lookup misses.
        if (adapter != null) {
            physicalDeviceCollection = adapter.getPhysicalDeviceCollection(null);
            fetchCapableSSDDrives();
        }
    }

    public void smartstatsEnd() {
        LOGGER.debug("controllerlogEnd");
    }

    /**
     * Start of any element.
     * @param uri
     * 		    URI
     * @param localName
     * 		    Local name.
     * @param name
     * 		    The name
     * @param attributes
     * 		    The attributes for the element.
     * @exception SAXException
     * 		         Parsing exception.
     */
    public void startElement(String uri, String localName, String name, Attributes attributes)
                throws SAXException {

        if (uri == null) {
            LOGGER.trace("uri is null");
        }

        if (localName == null) {
            LOGGER.trace("localName is null");
        }

        if (name == null) {
            LOGGER.trace("name is null");
        }

        if (attributes == null) {
            LOGGER.trace("attributes is null");
        }

        // Lower-casing makes dispatch case-insensitive: <SmartStats> and <smartstats> reach the
        // same handler.
        if (name != null) {
            name = name.toLowerCase();
        }
        try {

            Object[] args = {attributes};
            locator.findMethod(name, args).invoke(this, args);

        } catch (InvocationTargetException e) {
            LOGGER.error("InvocationTargetException Occurred: ", e.getTargetException());
            throw (new SAXException("CcodeEventParser.startElement(" + name + ")", (Exception)
                                    e.getTargetException()));
        } catch (IllegalAccessException e) {
            LOGGER.error("Parse exception : ", e);
            throw (new SAXException("CcodeEventParser.startElement(" + name + ")", e));
        } catch (IllegalArgumentException e) {
            LOGGER.error("Parse exception : ", e);
            throw (new SAXException("CcodeEventParser.startElement(" + name + ")", e));
        } catch (NoSuchMethodException e) {
            LOGGER.error("Parse exception : ", e);
            throw (new SAXException("CcodeEventParser.startElement(" + name + ")", e));
        }
    }

    /** Parses the smart stats of a whole controller (drives at LUN 0). */
    public static void parse(String smartStatsSanitizedData, RaidSystem raidSystemIN, boolean simulatedIN)
                throws ParserConfigurationException, SAXException, IOException {
        parse(smartStatsSanitizedData, raidSystemIN, simulatedIN, null);
    }

    /**
     * Parses smart stats XML into the capable drives of the given system, then re-sorts it and
     * recomputes its status. A null system does nothing.
     */
    public static void parse(String smartStatsSanitizedData, RaidSystem raidSystemIN, boolean simulatedIN,
                CcodeHardDrive drive)
                throws ParserConfigurationException, SAXException, IOException {
        if (raidSystemIN == null) {
            LOGGER.error("null raidSystem");
            return;
        }
        if (drive == null) {
            LOGGER.trace("drive is null");
        }
        CcodeSmartStatsParser smartParser = new CcodeSmartStatsParser();

        smartParser.raidSystem = raidSystemIN;
        smartParser.ccodeHardDrives = drive;
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        if (saxParserFactory != null) {
            // Any DOCTYPE makes the parse fail, and external general and parameter entities are
            // never resolved.
            saxParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxParserFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);

            SAXParser saxParser = saxParserFactory.newSAXParser();
            if (saxParser != null) {
                saxParser.setProperty("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                saxParser.setProperty("http://javax.xml.XMLConstants/property/accessExternalSchema", "");
                XMLReader parser = saxParser.getXMLReader();

                if (parser != null) {
                    parser.setContentHandler(smartParser);
                    parser.setErrorHandler(smartParser);

                    // Null data skips parsing, but the system is still re-sorted and its status
                    // recomputed below.
                    if (smartStatsSanitizedData == null) {
                        LOGGER.trace("xmlConfig is null");
                    } else {
                        parser.parse(new InputSource(new StringReader(smartStatsSanitizedData)));
                    }
                }
            }
        }
        // Runs only when parsing did not throw. Any exception propagates and skips the re-sort and
        // the status update.
        smartParser.raidSystem.sortAllChildren();
        smartParser.raidSystem.updateOverallStatus(true);
    }

}
