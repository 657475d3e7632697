/*
 * Feeds hand-built controller JSON to JsonConfigParser.parse with a fresh RaidSystem, then checks
 * either the adapter model it builds or the text of the JSONException it throws. Each case wraps
 * its controller text in a "Controllers" array, so CHANNEL, DRIVE and reject are joined as strings
 * rather than built as objects. The passing cases read the result back through Adapter lookups by
 * ID. One of them then runs CcodeSmartStatsParser to see how the order of logical drives changes.
 * The last case covers parseEventInResponse, which turns an "Events" array into RaidEvent objects
 * and drops entries it cannot use.
 */
package com.ibm.sysmgt.raidmgr.redfishclient.dataproc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.CDRomDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeSmartStatsParser;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.util.List;

import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.Test;

class JsonConfigParserTest {

    /**
     * One channel with ID 0; driveNeedsItsChannel shows that a drive naming channel 0 is refused
     * without it.
     */
    private static final String CHANNEL = "\"Channels\":[{\"ID\":0}]";
    /**
     * A drive record with the keys the passing cases use; missingRequiredKeyIsRejected shows that
     * leaving out "Sectors" alone is an error.
     */
    private static final String DRIVE = "\"PhysicalDevices\":[{\"Channel\":0,\"DeviceID\":3,\"Sectors\":2048,"
            + "\"CurrentTemperature\":\"30\",\"ThresholdTemperature\":\"60\",\"DriveConfigurationType\":\"Data\",\"SedQualStatus\":\"Not Applicable\"}]";

    /**
     * Wraps one controller object in a full document and returns the exception, so callers can
     * check which key, ID or device the message names.
     */
    private static JSONException reject(String controller) {
        return assertThrows(JSONException.class, () -> JsonConfigParser.parse("{\"Controllers\":[" + controller + "]}",
                new RaidSystem("host", "", ""), false));
    }

    @Test
    void keyWithoutSetterIsRejected() {
        // A key the parser cannot map onto the model fails the parse, and the message names the
        // key.
        assertTrue(reject("{\"ID\":0,\"NoSuchThing\":1}").getMessage().contains("NoSuchThing"));
    }

    @Test
    void valueOfWrongTypeIsRejected() {
        // "Raid6" nested under "Features" is given a string where another type is expected, and
        // the error names the nested key.
        assertTrue(reject("{\"ID\":0,\"Features\":{\"Raid6\":\"yes\"}}").getMessage().contains("Raid6"));
    }

    @Test
    void missingRequiredKeyIsRejected() {
        // The drive names channel 0, which exists, so the only fault left is the missing "Sectors"
        // key.
        assertTrue(reject("{\"ID\":0," + CHANNEL + ",\"PhysicalDevices\":[{\"Channel\":0,\"DeviceID\":3}]}")
                .getMessage().contains("Sectors"));
    }

    @Test
    void arrayMemberMustNameADrive() {
        // The only drive has DeviceID 3, so an array member naming device 4 on the same channel
        // cannot be resolved.
        assertTrue(reject("{\"ID\":0," + CHANNEL + "," + DRIVE
                + ",\"Arrays\":[{\"ID\":0,\"Members\":[{\"Channel\":0,\"DeviceID\":4}]}]}").getMessage()
                .contains("no drive 4"));
    }

    @Test
    void driveNeedsItsChannel() {
        // There is no "Channels" array here, so the drive's channel 0 has nothing to resolve to.
        assertTrue(reject("{\"ID\":0," + DRIVE + "}").getMessage().contains("No channel 0"));
    }

    @Test
    void twoDevicesWithOneIDAreRejected() {
        // Both copies carry DeviceID 3 on channel 0, so the second clashes with the first.
        String drive = "{\"Channel\":0,\"DeviceID\":3,\"Sectors\":2048}";
        assertTrue(reject("{\"ID\":0," + CHANNEL + ",\"PhysicalDevices\":[" + drive + "," + drive + "]}").getMessage()
                .contains("Two devices with ID 3"));
    }

    @Test
    void aDedicatedSpareSparesTheArraysItNames() throws JSONException {
        RaidSystem system = new RaidSystem("host", "", "");
        // Left open after the last shared key, so each use appends its own DeviceID and closes the
        // object.
        String drive = "{\"Channel\":0,\"Sectors\":2048,\"CurrentTemperature\":\"30\",\"ThresholdTemperature\":\"60\","
                + "\"DriveConfigurationType\":\"Data\",\"SedQualStatus\":\"Not Applicable\",";
        // Device 4 lists array 0 in "SpareFor" while device 3 is the array's only member; the
        // checks expect the spare link from 4 to array 0 and none from 3.
        JsonConfigParser.parse("{\"Controllers\":[{\"ID\":0," + CHANNEL + ",\"PhysicalDevices\":[" + drive + "\"DeviceID\":3},"
                + drive + "\"DeviceID\":4,\"State\":133,\"SpareType\":2,\"SpareFor\":[0]}],"
                + "\"Arrays\":[{\"ID\":0,\"Members\":[{\"Channel\":0,\"DeviceID\":3}]}]}]}", system, false);
        Adapter adapter = system.getAdapter(0);
        assertTrue(((HardDrive) adapter.getPhysicalDeviceByDeviceID(0, 4)).isSpareForObject(adapter.getArray(0)));
        assertFalse(((HardDrive) adapter.getPhysicalDeviceByDeviceID(0, 3)).isSpareForObject(adapter.getArray(0)));
    }

    @Test
    void logicalDeviceTakesTheMembersOfItsArray() throws JSONException {
        RaidSystem system = new RaidSystem("host", "", "");
        // An "@odata.id" key at the top level is accepted next to "Controllers".
        JsonConfigParser.parse("{\"@odata.id\":\"/x\",\"Controllers\":[{\"ID\":0," + CHANNEL + "," + DRIVE
                + ",\"Arrays\":[{\"ID\":0,\"Members\":[{\"Channel\":0,\"DeviceID\":3}]}],"
                + "\"LogicalDevices\":[{\"ID\":5,\"Array\":0,\"RaidLevel\":0,\"LogicalDriveName\":\"LD\"}]}]}", system, false);
        // Logical device 5 names array 0, whose single member is drive 3, so it ends up with one
        // member drive.
        assertEquals(1, system.getAdapter(0).getLogicalDrive(5).getMemberDrives().size());
        assertEquals("LD", system.getAdapter(0).getLogicalDrive(5).getLogicalDriveName());
    }

    @Test
    void aRaidVolumeSpansItsLogicalDevicesAndAnOtherDeviceIsNoDisk() throws Exception {
        // Cuts the bare object out of DRIVE, from its opening brace to just before the closing
        // bracket, so it can be copied under another ID.
        String drive = DRIVE.substring(DRIVE.indexOf('{'), DRIVE.lastIndexOf(']'));
        // Replacing the closing bracket appends the copy as device 4 and a device 9 of type 5,
        // which gives three devices: 3, 4 and 9.
        String drives = DRIVE.replace("]", "," + drive.replace("\"DeviceID\":3", "\"DeviceID\":4")
                + ",{\"Channel\":0,\"DeviceID\":9,\"DeviceType\":5,\"Model\":\"DVD\"}]");
        // Arrays 0 and 1 hold drives 3 and 4. Logical device 1 has no array and lists 2 and 3 as
        // sub devices, while device 4 also sits on array 0.
        String controller = "{\"ID\":0," + CHANNEL + "," + drives + ",\"Arrays\":[{\"ID\":0,\"Members\":[{\"Channel\":0,\"DeviceID\":3}]},"
                + "{\"ID\":1,\"Members\":[{\"Channel\":0,\"DeviceID\":4}]}],\"LogicalDevices\":[{\"ID\":1,\"RaidLevel\":0,"
                + "\"SubLogicalDevices\":[2,3]},{\"ID\":2,\"Array\":0,\"RaidLevel\":0},{\"ID\":3,\"Array\":1,\"RaidLevel\":0},{\"ID\":4,\"Array\":0,\"RaidLevel\":0}]}";
        RaidSystem system = new RaidSystem("host", "", "");
        JsonConfigParser.parse("{\"Controllers\":[" + controller + "]}", system, false);
        Adapter adapter = system.getAdapter(0);
        // Device 1 comes back as a CcodeRaidVolume because it has "SubLogicalDevices".
        CcodeRaidVolume volume = (CcodeRaidVolume) adapter.getLogicalDrive(1);
        // Index 1 of the volume's sub drives is device 3, so the order of the [2,3] list is kept.
        assertEquals(3, volume.getSubLogicalDrive(1).getID());
        // One chunk from each of the two sub devices.
        assertEquals(2, volume.getChunksInStripeOrderFromXMLConfig().size());
        // Devices named in SubLogicalDevices are not top-level logical drives; the list checked
        // below keeps only 1 and 4.
        assertEquals(null, adapter.getLogicalDrive(2));
        // Device type 5 becomes a CDRomDrive in the physical device collection.
        assertTrue(adapter.getPhysicalDeviceCollection(null).stream().anyMatch(device -> device instanceof CDRomDrive));
        // With the disks reporting "Not Applicable" for SED qualification, no logical device
        // counts as SED-encrypted.
        assertFalse(((CcodeAdapter) adapter).hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption());
        CcodeSmartStatsParser.parse(null, system, true, null);   // the SMART data re-sorts the volume among drives
        // Only volume 1 and plain device 4 remain, in that order, after the re-sort.
        assertEquals(List.of(1, 4), adapter.getLogicalDriveCollection(null).stream().map(d -> ((LogicalDrive) d).getID()).toList());

        // Replacing a sub device ID with one no logical device has makes the whole parse fail.
        assertTrue(reject(controller.replace("[2,3]", "[2,7]")).getMessage().contains("no logical device 7"));
        // Type 4 is not mapped to any device class, so the parse is refused and the message gives
        // the number.
        assertTrue(reject(controller.replace("\"DeviceType\":5", "\"DeviceType\":4")).getMessage().contains("Unknown device type 4"));
    }

    @Test
    void temperatureSensorsOfAController() throws JSONException {
        RaidSystem system = new RaidSystem("host", "", "");
        // The sensor's "Location" is given as "1" and the adapter reports it as "ASIC", while
        // "CurrentValue" is kept as the same string.
        JsonConfigParser.parse("{\"Controllers\":[{\"ID\":0,\"TemperatureSensorSupport\":true,\"TemperatureSensors\":["
                + "{\"SensorId\":\"1\",\"Location\":\"1\",\"CurrentValue\":\"64\",\"MaxValueSincePowerOn\":\"66\"}]}]}", system, false);
        CcodeAdapter adapter = (CcodeAdapter) system.getAdapter(0);
        assertTrue(adapter.isTemperatureSensorSupport());
        assertEquals("ASIC", adapter.getTemperatureSensorList().get(0).getLocation());
        assertEquals("64", adapter.getTemperatureSensorList().get(0).getCurrentValue());
    }

    @Test
    void eventsMapSeverityAndSkipBrokenOnes() throws JSONException {
        // Three events are given: a complete one, one without "MessageId", and one with severity
        // "Bad" and no "Message" or "EventId". Only the first is kept.
        List<RaidEvent> events = JsonConfigParser.parseEventInResponse("host", "10.0.0.1", new JSONObject(
                "{\"Events\":[{\"MessageId\":300,\"Severity\":\"Warning\",\"Message\":\"m\",\"EventId\":7},"
                        + "{\"Severity\":\"OK\",\"Message\":\"no id\"},{\"MessageId\":1,\"Severity\":\"Bad\"}]}"));
        assertEquals(1, events.size());
        // Severity "Warning" becomes event type 2.
        assertEquals(2, events.get(0).getEventType());
        // "MessageId" becomes the server event code and "EventId" becomes the event ID.
        assertEquals(300, events.get(0).getEventCodeFromServer());
        assertEquals(7, events.get(0).getEventID());
    }
}
