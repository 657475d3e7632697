/*
 * Runs a SAX pass over the statistics XML and routes each element to the adapter object it
 * describes. startElement picks the target into current: the adapter for Controller, a logical
 * drive by id, or a physical device by channel and device id. It writes plain attributes at once
 * through applyCounters and collects Stat rows into per-name tables, which endElement hands to a
 * Hashtable setter when the Controller or LogicalDrive closes. Every set goes through invoke,
 * which looks up a public setter by reflection and reports whether one existed; only successful
 * sets are echoed into buffer.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the statistics log a controller returns (log type 9) into the adapter's logical and
 * physical devices:
 * <pre>
 * &lt;ControllerLog statisticsVersion="3"&gt;
 *   &lt;Controller commandListCount="12" percentBusy="40"&gt;
 *     &lt;Stat name="cmdCnt" key="cmdCnt0" value="5"/&gt;
 *   &lt;/Controller&gt;
 *   &lt;LogicalDrive id="0" numReads="120" ssdHitReads="7"&gt;
 *     &lt;Stat name="rCmdDisp" key="rcmddisp0" value="3"/&gt;
 *   &lt;/LogicalDrive&gt;
 *   &lt;PhysicalDrive channelID="0" deviceID="4" readRequests="55" mediumErrCnt="0"/&gt;
 * &lt;/ControllerLog&gt;
 * </pre>
 * Each counter attribute goes to the object's int (or long) setter of the same name (numReads to
 * setNumReads), each Stat row into the table its name sets (rCmdDisp to setRCmdDisp). Devices the
 * adapter does not hold and counters without a setter are skipped. statisticsVersion 2 and 3 select
 * the adapter's statistics layout; any other value leaves none.
 */
public final class CcodeCallHomeParser extends DefaultHandler
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private final CcodeAdapter adapter;
    /**
     * buffer and logObjects belong to the caller and are filled in place; the parser keeps no
     * result of its own.
     */
    private final StringBuffer buffer;
    private final Vector logObjects;
    /**
     * Holds the object that the open element updates. It is null between devices and when a device
     * was not found, and every counter and Stat row is ignored while it is null.
     */
    private Object current;
    /**
     * Holds the Stat rows of the open Controller or LogicalDrive, keyed by Stat name and then by
     * key.
     */
    private final Map<String, Hashtable<String, Integer>> tables = new HashMap<String, Hashtable<String, Integer>>();

    private CcodeCallHomeParser(CcodeAdapter adapterIN, StringBuffer bufferIN, Vector logObjectsIN)
    {
        adapter = adapterIN;
        buffer = bufferIN;
        logObjects = logObjectsIN;
    }

    /**
     * Reads xml into the adapter's devices, appends one text line per counter to buffer and adds
     * each device it updated to logObjects.
     */
    public static void parse(CcodeAdapter adapter, String xml, StringBuffer buffer, Vector logObjects)
        throws IOException, ParserConfigurationException, SAXException
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Any document with a DOCTYPE declaration is rejected with a SAXException, so no DTD in
        // the log is processed. setFeature throws if the platform parser does not know this
        // feature.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), new CcodeCallHomeParser(adapter, buffer, logObjects));
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        if ("ControllerLog".equals(qName))
        {
            String version = attributes.getValue("statisticsVersion");
            // statisticsVersion "2" selects StatsVersionTwo and "3" selects StatsVersionThree; a
            // missing attribute or a value such as "4" falls to StatsVersionNull.
            adapter.setStatisticsVersion(JCRMUtil.nls("2".equals(version) ? "StatsVersionTwo"
                : "3".equals(version) ? "StatsVersionThree" : "StatsVersionNull"));
        }
        else if ("Controller".equals(qName))
        {
            current = adapter;
            // Clearing here drops Stat rows left from an earlier element, so the adapter receives
            // only its own tables.
            tables.clear();
            applyCounters(attributes);
        }
        else if ("LogicalDrive".equals(qName))
        {
            // A missing or non-numeric id parses to -1. When no drive matches, current becomes
            // null and that drive's counters and Stat rows are skipped.
            current = findLogicalDrive(intValue(attributes.getValue("id")));
            tables.clear();
            applyCounters(attributes, "id");
        }
        else if ("PhysicalDrive".equals(qName))
        {
            // Both IDs must match one device. Tables are not cleared here, since a PhysicalDrive's
            // closing tag flushes no tables.
            current = findPhysicalDevice(intValue(attributes.getValue("channelID")), intValue(attributes.getValue("deviceID")));
            applyCounters(attributes, "channelID", "deviceID");
        }
        else if ("Stat".equals(qName) && current != null)
        {
            // For name="rCmdDisp" key="rcmddisp0" value="3", the rCmdDisp table gets rcmddisp0
            // mapped to 3. A repeated key overwrites the earlier row, and a missing or non-numeric
            // value is stored as -1.
            Hashtable<String, Integer> table = tables.get(attributes.getValue("name"));
            if (table == null)
            {
                table = new Hashtable<String, Integer>();
                tables.put(attributes.getValue("name"), table);
            }
            table.put(attributes.getValue("key"), Integer.valueOf(intValue(attributes.getValue("value"))));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (("Controller".equals(qName) || "LogicalDrive".equals(qName)) && current != null)
        {
            for (Map.Entry<String, Hashtable<String, Integer>> entry : tables.entrySet())
            {
                // getMethod needs the exact parameter type, so only a setter declared with a
                // Hashtable parameter is found. The table is echoed only when the set succeeded.
                if (invoke(entry.getKey(), Hashtable.class, entry.getValue()))
                {
                    buffer.append(current).append(' ').append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
                }
            }
        }
        if ("Controller".equals(qName) || "LogicalDrive".equals(qName) || "PhysicalDrive".equals(qName))
        {
            // Resetting current at the end of all three device elements keeps a Stat after the
            // closing tag from landing on the previous device.
            current = null;
        }
    }

    private void applyCounters(Attributes attributes, String... keys)
    {
        if (current == null)
        {
            return;
        }
        // Each object is added once, even when several elements refer to the same device.
        if (!logObjects.contains(current))
        {
            logObjects.add(current);
        }
        for (int i = 0; i < attributes.getLength(); i++)
        {
            String name = attributes.getQName(i);
            // Identifying attributes passed as keys are not counters and are skipped.
            if (java.util.Arrays.asList(keys).contains(name))
            {
                continue;
            }
            // The int setter is tried first and the long one only when it is missing:
            // readRequests="55" goes to setReadRequests(int), or else to setReadRequests(long). An
            // unparseable value reaches the setter as -1.
            if (invoke(name, int.class, Integer.valueOf(intValue(attributes.getValue(i))))
                || invoke(name, long.class, Long.valueOf(longValue(attributes.getValue(i)))))
            {
                buffer.append(current).append(' ').append(name).append('=').append(attributes.getValue(i)).append('\n');
            }
        }
    }

    /** Calls current's setter for the named counter; false when it has none. */
    private boolean invoke(String name, Class type, Object value)
    {
        if (name == null || name.isEmpty())
        {
            return false;
        }
        try
        {
            // Upper-cases the first letter after "set", so numReads becomes setNumReads. getMethod
            // sees public methods only, inherited ones included.
            Method setter = current.getClass().getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), type);
            setter.invoke(current, value);
            return true;
        }
        catch (ReflectiveOperationException ex)
        {
            // Reached both when no matching setter exists and when the setter itself throws, since
            // InvocationTargetException is also a ReflectiveOperationException. Either way the
            // counter is not echoed.
            LOGGER.trace("no statistics setter for " + name);
            return false;
        }
    }

    private LogicalDrive findLogicalDrive(int id)
    {
        for (Enumeration e = adapter.getLogicalDriveCollection(null).elements(); e.hasMoreElements();)
        {
            LogicalDrive drive = (LogicalDrive) e.nextElement();
            // Returns the first drive in collection order whose ID matches, or null after a full
            // scan without a match.
            if (drive.getID() == id)
            {
                return drive;
            }
        }
        return null;
    }

    private PhysicalDevice findPhysicalDevice(int channelID, int deviceID)
    {
        for (Enumeration e = adapter.getPhysicalDeviceCollection(null).elements(); e.hasMoreElements();)
        {
            PhysicalDevice device = (PhysicalDevice) e.nextElement();
            if (device.getChannelID() == channelID && device.getDeviceID() == deviceID)
            {
                return device;
            }
        }
        return null;
    }

    private static long longValue(String value)
    {
        try
        {
            // Whitespace around the number is tolerated. Null or unparseable text, including a
            // number past the long range, gives -1.
            return value == null ? -1L : Long.parseLong(value.trim());
        }
        catch (NumberFormatException ex)
        {
            return -1L;
        }
    }

    private static int intValue(String value)
    {
        try
        {
            // The same rules apply at int range: "5000000000" does not fit and gives -1.
            return value == null ? -1 : Integer.parseInt(value.trim());
        }
        catch (NumberFormatException ex)
        {
            return -1;
        }
    }
}
