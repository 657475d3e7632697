/*
 * Holds what is known about one physical device on an adapter channel: its identity strings, state
 * code, speeds, SAS phys, SATA ports, error counters and the location the controller reports. From
 * that state it builds display names, a property set for the UI, event location text and an XML
 * element map. Display and location methods branch on the channel type: type 5 goes through a
 * lazily built SASID, type 2 through a SATAID that setSataID must supply first, and other types
 * use the device ID. Most setters only overwrite volatile fields, while several count setters just
 * forward to the owning Adapter. Subclasses supply the device-type key and the vendor display
 * string.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeSCSIChannel;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASID;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.dataproc.jni.TAddr;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.NLSString;
import com.ibm.sysmgt.storage.api.Progress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Abstract base for concrete device kinds such as HardDrive and TapeDrive, which
 * getPhysicalDevicePropertySet tells apart. As a PhysicalDeviceCollectionIntf it answers
 * collection queries with at most itself, because it has no children.
 */
public abstract class PhysicalDevice extends RaidObject implements PhysicalDeviceCollectionIntf, MaxViewConstants {

    public static final String CIM_SNMP_CREATION_CLASS_NAME = "IBMPSG_SNMPPhysicalDevice";

    /**
     * Shared logger; most guard checks in this class only trace an unexpected input and then carry
     * on.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Owning adapter. getAdapterID, getAddr, getEventID and the count-forwarding setters
     * dereference it, so those calls need a non-null adapter even though the constructor accepts
     * null.
     */
    private Adapter adapter;

    /**
     * Parent channel. Its getType() value picks the SATA, SAS or default branch in the display,
     * event and property methods, so those methods need it to be non-null.
     */
    private volatile ChannelBase channel;

    /**
     * Copied from the channel once, in the constructor, and left at 0 when no channel is given.
     * Nothing else in this class reassigns it, including setParent.
     */
    private int channelID;

    /**
     * Device ID given at construction; equals, hashCode, compareTo, DeviceID and TAddr all use it.
     */
    private volatile int deviceID;

    /**
     * Starts equal to deviceID; only setDeviceIndex changes it afterwards.
     */
    private volatile int deviceIndex;

    /**
     * Device type code from the constructor; equals and hashCode compare it, and getXMLElements
     * writes it as "type".
     */
    private int deviceType;

    private volatile String vendor;

    private volatile String model;

    private volatile String serialNumber;

    private volatile String firmwareLevel;

    private volatile String fruNumber;

    /**
     * Package-visible progress record; getProgress substitutes an empty Progress while it is null,
     * but getXMLElements writes this raw reference.
     */
    Progress progress;

    /**
     * -1 means the speed is not known; the constructor sets it, and the property set leaves the
     * max-speed row out while it stays -1.
     */
    private volatile int maxDeviceSpeed;

    /**
     * Also starts at -1; the property set falls back to this value only when the phys give no
     * usable rate.
     */
    private volatile int negotiatedDeviceSpeed;

    /*
     * Programmed Max Speed
     */
    private volatile int programmedMaxSpeed;

    /**
     * Starts at Integer.MAX_VALUE, which is the not-yet-reported value, until setITNexusLossTime
     * replaces it.
     */
    private volatile int i_t_nexusLossTime;

    private volatile boolean i_t_nexusLossTimeChangeable;

    /**
     * Never null after construction, because setWorldWideName stores "" in place of null.
     */
    private volatile String worldWideName;

    /**
     * Interface type code, set from the channel type at construction and otherwise 0. The
     * AtomicInteger lets setInterfaceType update it without taking the lock that getInterfaceType
     * reads under.
     */
    private AtomicInteger interfaceType = new AtomicInteger();

    /**
     * For SAS devices
     *
     */
    private TreeSet sasPhys;

    /**
     * Connector IDs reported for the device. getConnectorIDVec creates and keeps an empty list on
     * first use, so it may be null only until then.
     */
    private ArrayList<Integer> connectorIDVec;

    /* state of the physicalDevice */
    private volatile int state;

    /* does the physicalDevice have a progress */
    private volatile boolean hasProgress;

    /* transient representation of SASID */
    private transient SASID sasID;

    /* FOR SATA devices */
    private volatile int sataPort;

    /**
     * Both SATA port fields start at Integer.MAX_VALUE and return to it whenever the string
     * setters get null or non-numeric input.
     */
    private volatile int sataMultiplierPort;

    /* reason for device being unsupported */
    private volatile int unsupportedDeviceReason;

    /* transient representation of SATAID */
    private transient SATAID sataID;

    /**
     * The error counters below keep exactly what their setters are given; nothing in this class
     * derives or resets them.
     */
    private volatile int senseKeyForCnt;

    private volatile int mediumErrCnt;

    private volatile int parityErrCnt;

    private volatile int linkFailCnt;

    private volatile int abortedCmdCnt;

    private volatile int smartWarnCnt;

    /*
     * SCSI Attributes for a device.
     */
    private volatile int scsiID;

    private volatile int scsiLUN;

    private volatile int scsiDeviceType;

    /*
     * PM State of the device.
     */
    private volatile int pmState;

    /*
     * PM Supported State of the device.
     */
    private volatile int pmSupportedState;

    /*
     * Max Speed of the device.
     */
    private volatile int maxSpeed;

    /*
     * The FSA SMART Error.
     */
    private volatile String fsaSmartLogError;

    /*
     * The FSA SMART Media and Internal Errors.
     */
    private volatile String fsaSmartMRIE;

    /*
     * Task currently in progress on the device.
     */
    private volatile String taskInProgress;

    /*
     * Storlib type of the device.
     */
    private volatile String storlibType;

    /*
     * PFA Error String.
     */
    private volatile String pfaError;

    /*
     * Whether the device is spinning or not.
     */
    private volatile String nonSpinning;

    /*
     * Support FSA SMART capability of this device.
     */
    private volatile Boolean fsaSmartEnabled;

    /*
     * Just a Bunch of Disk
     */
    private volatile Boolean jbod;

    /*
     * MultiLUN Support
     */
    private volatile Boolean multiLUNDevice;


    /*
     * return the response time of a device
     */
    private volatile int averageRequestLatency;

    /*
     * return the maximum number of pending requests at the device
     */
    private volatile int maxQueueDepth;

    /*
     * return the maximum Request Latency of a device
     */
    private volatile int maxRequestLatency;

    /*
     * return the maximum Wait Time between completions of a device
     */
    private volatile int maxWaitTimeBetweenCompletions;

    /*
     * phy Flags of a device
     */
    private volatile int physicalFlags;

    /*
     * read Requests of a device
     */
    private volatile int readRequests;

    /*
     * write Requests of a device
     */
    private volatile int writeRequests;

    /*
     * controllerReportedFields.
     */

    /*
     * Enclosure ID of the device; Integer.MAX_VALUE when it is Direct
     * Attached.
     */
    private volatile int enclosureID;

    /**
     * Slot and LUN share the Integer.MAX_VALUE "not reported" value with enclosureID until the
     * controller supplies them.
     */
    private volatile int slotID;

    /*
     * Multi LUN
     */
    private volatile int lunID;

    /**
     * Plain flag with a setter and getter; no other logic in this class reads it.
     */
    private volatile boolean multiActuatorDrive;

    /*
     * The connector ID to which the physical device is connected.
     */
    private volatile int connectorID;

    /*
     * The backplane ID to which the physical device is connected.
     */
    private volatile int backplaneID;

    /*
     * Thread Safe Lock Object
     */
    private final Object lock = new Object();

    /*
     * The connector name to which the physical device is connected
     */
    private volatile String connectorName;

    /**
     *
     * Used to give information about the tape drive
     */
    private volatile String smartArrayTDStatus;


    public PhysicalDevice(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN, String serialNumberIN,
            String firmwareLevelIN, int stateIN, String fruNumberIN) {
        // Null arguments are only traced here, and the null-safe defaults below keep later string
        // calls from failing.
        super();

        if (adapterIN == null) {
            LOGGER.trace("adapterIN is null");
        }

        if (deviceTypeIN < 0) {
            LOGGER.trace("deviceTypeIN is in negative");
        }
        if (stateIN < 0) {
            LOGGER.trace("stateIN is in negative");
        }

        if (channelIN == null) {
            LOGGER.trace("channelIN is null");
        }
        adapter = adapterIN;
        channel = channelIN;
        // With no channel, channelID stays 0 and interfaceType stays 0, so getInterfaceType then
        // returns 0.
        if (channel != null) {
            this.channelID = channel.getID();
        }
        if( deviceIDIN > 0) {
        	LOGGER.trace("deviceIDIN is not negative");
        }
        deviceID = deviceIDIN;
        if( deviceID > 0) {
        	LOGGER.trace("deviceID is not negative");
        }
        // deviceIndex begins as a copy of deviceID and can drift from it only through
        // setDeviceIndex.
        deviceIndex = deviceID;
        deviceType = deviceTypeIN;

        // Null identity strings become "" so that equals, hashCode and the display code can call
        // methods on them without null checks.
        vendor = vendorIN != null ? vendorIN : "";
        model = modelIN != null ? modelIN : "";
        serialNumber = serialNumberIN != null ? serialNumberIN : "";
        firmwareLevel = firmwareLevelIN != null ? firmwareLevelIN : "";

        state = stateIN;
        // Only the FRU number is trimmed; vendor, model, serial and firmware are stored as given.
        fruNumber = fruNumberIN != null ? fruNumberIN.trim() : "";

        // -1 speeds and Integer.MAX_VALUE IDs act as "not known" values that the display and XML
        // code test for.
        maxDeviceSpeed = -1;
        negotiatedDeviceSpeed = -1;
        i_t_nexusLossTime = Integer.MAX_VALUE;
        i_t_nexusLossTimeChangeable = false;
        worldWideName = "";
        if (channelIN != null) {
            this.interfaceType.set(channelIN.getType());
        }
        sataPort = Integer.MAX_VALUE;
        sataMultiplierPort = Integer.MAX_VALUE;

        /*
         * Controller reported fields.
         */
        enclosureID = Integer.MAX_VALUE;
        slotID = Integer.MAX_VALUE;
        lunID = Integer.MAX_VALUE;
    }

    /* Physical devices have no children, so every add is rejected. */
    protected void add(RaidObject object) throws IllegalArgumentException {
        // getClass() never returns null, so this condition holds for every non-null object and the
        // exception is always thrown; a null object fails on the getClass() call with
        // NullPointerException.
        if (object.getClass() != null) {
            throw new IllegalArgumentException("Object of type " + object.getClass().getName() + " may not be added to " + getClass().getName());
        }
    }

    /**
     * Adds one SAS phy to the sorted set, creating the set on first use. The TreeSet keeps phys in
     * their natural order and silently drops one that compares equal to a phy already present. A
     * null phy is only traced and then reaches TreeSet.add, which throws NullPointerException
     * under natural ordering.
     */
    public final void addPhy(SASPhy phyIN) {

        if (phyIN == null) {
            LOGGER.trace("phy is null");
        }

        SASPhy[] phy = new SASPhy[1];
        phy[0] = phyIN;

        if (phy[0] == null) {
            LOGGER.trace("phy is null");
        }

        if (sasPhys == null) {
            sasPhys = new TreeSet();
        }

        // The boolean is false when an equal phy was already in the set; it is traced and not
        // otherwise used.
        boolean result = sasPhys.add(phy[0]);

        if(result) {
        	LOGGER.trace("result value is true");
        }
    }

    /**
     * Orders devices by channel ID first. Within one channel, a nonzero LUN on this device makes
     * the LUN difference decide; otherwise the device ID difference decides. For example, with
     * both on channel 2, this device at LUN 0 and device ID 3 against device ID 5 gives 3 - 5 =
     * -2. Only this device's LUN is tested to choose the key. subtractExact throws
     * ArithmeticException if the difference overflows an int.
     */
    public int compareTo(Object objectIN) throws ClassCastException {
        if (objectIN == null) {
            LOGGER.trace("object is null");
            // A null argument sorts after this device rather than throwing.
            return -1;
        }
        Object[] object = new Object[1];
        object[0] = objectIN;

        if (object[0] instanceof PhysicalDevice) {
            PhysicalDevice physicalDeviceIN = (PhysicalDevice) object[0];
            if (getChannelID() < physicalDeviceIN.getChannelID()) {
                return -1;
            } else if (getChannelID() > physicalDeviceIN.getChannelID()) {
                return 1;
            } else if (getScsiLUN() != 0) {
                return Math.subtractExact(getScsiLUN(), physicalDeviceIN.getScsiLUN());
            } else {
                return Math.subtractExact(getDeviceID(), physicalDeviceIN.getDeviceID());
            }

        }

        // Any non-PhysicalDevice argument ends up here.
        throw new ClassCastException("Object of type " + object[0].getClass().getName() + " may not be compared to " + getClass().getName());
    }

    /**
     * Builds the SASID lazily from this device and keeps it, so every later SAS lookup reuses the
     * same instance; the field is transient, so a deserialized copy rebuilds it on first use.
     */
    private void createSASID() {
        /* sasID is *not* set so make one */
        if (sasID == null) {
            sasID = new SASID(this);
        }
    }

    @Override
    public boolean equals(Object objectIN) {
        // The other device's interface type is read before this device's lock is taken, so the
        // lock never covers both devices.
        int otherInterfaceType = objectIN instanceof PhysicalDevice ? ((PhysicalDevice) objectIN).getInterfaceType() : 0;
        synchronized (lock) {
            boolean result = false;

            if (objectIN == null) {
                LOGGER.trace("object is null");
            }

            Object[] object = new Object[1];
            object[0] = objectIN;
            if (this == object[0]) {
                result = true;
            } else if (super.equals(object[0])) {
                PhysicalDevice physicalDeviceIN = (PhysicalDevice) object[0];

                // Equality needs the same device ID, type, model, serial, filtered FRU number and
                // interface type, plus channels that are both null or equal. Vendor, firmware and
                // state are not compared.
                if ((getDeviceID() == physicalDeviceIN.getDeviceID()) && (getDeviceType() == physicalDeviceIN.getDeviceType())
                        && getModel().equals(physicalDeviceIN.getModel()) && getSerialNumber().equals(physicalDeviceIN.getSerialNumber())
                        && getFruNumber().equals(physicalDeviceIN.getFruNumber())
                        && ((getChannel() == null ? true : false) == (physicalDeviceIN.getChannel() == null ? true : false))
                        && ((getChannel() == null) || getChannel().equals(physicalDeviceIN.getChannel())) && (getInterfaceType() == otherInterfaceType)) {
                    result = true;
                }

            }

            return result;
        }

    }

    public int getAbortedCmdCnt() {
        return abortedCmdCnt;
    }

    /**
     * Returns the stored adapter reference itself, or null if none was ever set.
     */
    public final Adapter getAdapter() {
		Adapter[] adapterArray = new Adapter[1];
		adapterArray[0] = this.adapter;
		return adapterArray[0];
	}

    /**
     * Throws NullPointerException when no adapter is set.
     */
    public final int getAdapterID() {
        return adapter.getID();
    }

    /**
     * Packs adapter, channel, device and LUN IDs into a TAddr, filling the second and third
     * positions with Integer.MAX_VALUE.
     */
    public TAddr getAddr() {
        return new TAddr(getAdapterID(), Integer.MAX_VALUE, Integer.MAX_VALUE, getChannelID(), getDeviceID(), getLunID());
    }

    public int getAverageRequestLatency() {

        return averageRequestLatency;
    }

    public int getBackplaneID() {
        return backplaneID;
    }

    public final ChannelBase getChannel() {
        // Narrows the channel to the first listed subtype it matches; anything else is cast to
        // SCSIChannel, which throws ClassCastException for another non-null type. A null channel
        // passes the casts and returns null.
        if ((channel instanceof IDEChannel)) {
			IDEChannel[] idEChannel = new IDEChannel[1];
			idEChannel[0] = (IDEChannel) channel;
			return idEChannel[0];
		} else if (channel instanceof SASChannel) {
			SASChannel[] sasChannel = new SASChannel[1];
			sasChannel[0] = (SASChannel) channel;
			return sasChannel[0];
		} else if (channel instanceof SATAChannel) {
			SATAChannel[] sataChannel = new SATAChannel[1];
			sataChannel[0] = (SATAChannel) channel;
			return sataChannel[0];
		} else if (channel instanceof CcodeSCSIChannel) {
			CcodeSCSIChannel[] ccodeSCSIChannel = new CcodeSCSIChannel[1];
			ccodeSCSIChannel[0] = (CcodeSCSIChannel) channel;
			return ccodeSCSIChannel[0];
		} else {
			SCSIChannel[] scsiChannel = new SCSIChannel[1];
			scsiChannel[0] = (SCSIChannel) channel;
			return scsiChannel[0];
		}
    }

    public final int getChannelID() {
        return channelID;
    }

    public int getConnectorID() {
        return connectorID;
    }

    /**
     * Creates and keeps an empty list on first use, so the returned list is the live field and
     * additions made by callers stick.
     */
    public ArrayList<Integer> getConnectorIDVec() {

        if (connectorIDVec == null) {
            connectorIDVec = new ArrayList<Integer>();
        }
        ArrayList[] connectorIDVecArray = new ArrayList[1];
		connectorIDVecArray[0] = connectorIDVec;
		return connectorIDVecArray[0];

    }

    public String getConnectorName() {
        return connectorName;
    }

    public final int getDeviceID() {
        return deviceID;
    }

    public final int getDeviceIndex() {
        return deviceIndex;
    }

    public final int getDeviceType() {
        return deviceType;
    }

    public abstract String getDeviceTypeKey();

    @Override
    public String[] getDisplayDataSetNames() {
        // Column headings for the two-column name/value display, looked up as localized strings.
        String[] nameArray = { JCRMUtil.nls("infoPhysDriveName"), JCRMUtil.nls("infoPhysDriveValue") };
        return nameArray;
    }

    @Override
    public String[] getDisplayDataSetToolTips() {
        String[] tipArray = { JCRMUtil.nls("TTinfoPhysDriveName"), JCRMUtil.nls("TTinfoPhysDriveValue") };
        return tipArray;

    }

    /**
     * SATA (type 2) and SAS (type 5) devices take their display ID from the matching ID object;
     * for example, on any other channel type device ID 7 displays as "7". The SATA branch needs
     * setSataID to have run, and every branch needs a non-null channel.
     */
    public String getDisplayID() {
        String displayID = null;
        switch (channel.getType()) {
        case 2:
            displayID = getSATAID().getDisplayID();
            break;
        case 5:
            createSASID();
            displayID = sasID.getDisplayID();
            break;
        default:
            displayID = String.valueOf(deviceID);
        }

        return displayID;
    }

    public String getDisplayName() {
        // The ID key picks the format. An empty key shows just the localized device type;
        // otherwise key, ID and type fill the "treeIdType" pattern.
        String[] args = { getIDKey(), getDisplayID(), JCRMUtil.nls(getDeviceTypeKey()) };
        String displayName;
        if (args[0].length() == 0) {
            displayName = args[2];
        } else {
            displayName = JCRMUtil.nls("treeIdType", args);
        }

        return displayName;
    }

    public final String getDisplaySerialNumber() {
        // An empty serial shows as the localized "unknown" word, and any other value is shown as
        // stored.
        return "".equals(serialNumber) ? JCRMUtil.nls("unknown") : serialNumber;
    }

    public String getDisplayState() {
        String str = null;
        // Maps the state code to a localized tree label; for example 137 gives the
        // "treeStateOnline" text. Any code not listed, including negative ones, gives
        // "treeStateUnknown".
        switch (state) {
        case 17:
            str = JCRMUtil.nls("treeStateAlien");
            break;
        case 3:
            str = JCRMUtil.nls("treeStateCopyBack");
            break;
        case 8:
            str = JCRMUtil.nls("treeStateDefunct");
            break;
        case 4:
            str = JCRMUtil.nls("treeStateDHS");
            break;
        case 0:
            str = JCRMUtil.nls("treeStateEmpty");
            break;
        case 16:
            str = JCRMUtil.nls("treeStateForeign");
            break;
        case 133:
            str = JCRMUtil.nls("treeStateHotSpare");
            break;
        case 137:
            str = JCRMUtil.nls("treeStateOnline");
            break;
        case 253:
            str = JCRMUtil.nls("treeStatePartitioned");
            break;
        case 130:
            str = JCRMUtil.nls("treeStateRaw");
            break;
        case 129:
            str = JCRMUtil.nls("treeStateReady");
            break;
        case 254:
            str = JCRMUtil.nls("treeStateReserved");
            break;
        case 139:
            str = JCRMUtil.nls("treeStateRebuild");
            break;
        case 5:
            str = JCRMUtil.nls("treeStateSHS");
            break;
        case 1:
            str = JCRMUtil.nls("treeStateStandby");
            break;
        case 2:
            str = JCRMUtil.nls("treeStateUnsupported");
            break;
        default:
            str = JCRMUtil.nls("treeStateUnknown");
        }

        return str;
    }

    public String getDisplayTreePath() {
        String displayPath = null;

        // Same channel-type dispatch as getDisplayID, with the inherited RaidObject path as the
        // default.
        switch (channel.getType()) {
        case 2:
            displayPath = getSATAID().getDisplayTreePath();
            break;
        case 5:
            createSASID();
            displayPath = sasID.getDisplayTreePath();
            break;
        default:
            displayPath = super.getDisplayTreePath();
            break;
        }

        return displayPath;
    }

    public abstract Object getDisplayVendorString();

    public int getEnclosureID() {
        return enclosureID;
    }

    /** Return specific location description for this object. */
    public NLSString getEventID() {
        NLSString nlsString = null;
        switch (channel.getType()) {
        // SAS and SATA channels hand the location to their ID objects.
        case 5:
            createSASID();
            nlsString = sasID.getEventID();
            break;
        case 2:
            nlsString = getSATAID().getEventID();
            break;
        default: {
            // On other channel types, adapters that report support for feature 203 get a
            // connector-based location; others fall back to the SATAID, which must have been set.
            if (getAdapter().supports(203)) {
                Object[] args;
                int id = 0;
                // Only the first connector ID is used, and 0 stands in when the list is empty.
                if (getConnectorIDVec() != null && getConnectorIDVec().size() > 0) {
                    id = getConnectorIDVec().get(0);
                }
                // enclosureID still at Integer.MAX_VALUE means direct attach, which selects the
                // "Direct" message key; both keys receive the same five arguments.
                if (getEnclosureID() == Integer.MAX_VALUE) {
                    args = new Object[] { getAdapter().getDisplayID(), id, getEnclosureID(), slotID, getDisplaySerialNumber() };
                    nlsString = new NLSString("eventArgControllerSASDeviceDirectConnector", args);
                } else {
                    args = new Object[] { getAdapter().getDisplayID(), id, getEnclosureID(), slotID, getDisplaySerialNumber() };
                    nlsString = new NLSString("eventArgControllerSASDeviceEnclosureConnector", args);
                }
            } else {
                nlsString = getSATAID().getEventID();
            }
        }
        }
        return nlsString;
    }

    public final String getFirmwareLevel() {
        return firmwareLevel;
    }

    public final String getFruNumber() {
        // The FRU number is exposed only when the vendor string starts with the prefix tested
        // here; for any other vendor this returns "", which is the value equals and hashCode
        // compare.
        String str = null;
        if (vendor.startsWith("IBM")) {
            str = fruNumber;
        } else {
            str = "";
        }
        return str;
    }

    public Boolean getFsaSmartEnabled() {
        Boolean returnvalue;
        // Null means the value was never reported, and it reads as false.
        if (fsaSmartEnabled == null) {
            returnvalue = false;
        } else {
            returnvalue = fsaSmartEnabled;
        }
        return returnvalue;
    }

    public String getFsaSmartLogError() {
        return fsaSmartLogError;
    }

    public String getFsaSmartMRIE() {
        return fsaSmartMRIE;
    }

    protected String getIDKey() {
        String key = null;
        // SAS and SATA devices get their key from their ID objects; others use the localized "id"
        // word. An empty key changes how getDisplayName and getShortDisplayName format the name.
        switch (channel.getType()) {
        case 5:
            createSASID();
            key = sasID.getIDKey();
            break;
        case 2:
            key = getSATAID().getIDKey();
            break;
        default:
            key = JCRMUtil.nls("id");
            break;
        }
        return key;
    }

    public int getInterfaceType() {
        synchronized (lock) {
            // The stored type wins unless it was set to Integer.MAX_VALUE; only then does the
            // channel's type stand in. For example, after setInterfaceType(Integer.MAX_VALUE) on a
            // type-5 channel this returns 5, and with no channel it returns Integer.MAX_VALUE.
            return channel != null && interfaceType.get() == Integer.MAX_VALUE ? channel.getType() : interfaceType.get();
        }
    }

    public int getITNexusLossTime() {
        return i_t_nexusLossTime;
    }

    public Boolean getJbod() {
        Boolean returnvalue;
        // Null reads as false, the same rule as getFsaSmartEnabled and isMultiLUNDevice.
        if (jbod == null) {
            returnvalue = false;
        } else {
            returnvalue = jbod;
        }
        return returnvalue;
    }

    public int getLinkFailCnt() {
        return linkFailCnt;
    }

    public int getLunID() {
        return lunID;
    }

    public final int getMaxDeviceSpeed() {
        return maxDeviceSpeed;
    }

    public int getMaxQueueDepth() {
        return maxQueueDepth;
    }

    public int getMaxRequestLatency() {
        return maxRequestLatency;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getMaxWaitTimeBetweenCompletions() {
        return maxWaitTimeBetweenCompletions;
    }

    public int getMediumErrCnt() {
        return mediumErrCnt;
    }

    public final String getModel() {
        return model;
    }

    public final int getNegotiatedDeviceSpeed() {
        return negotiatedDeviceSpeed;
    }

    public String getNonSpinning() {
        return nonSpinning;
    }

    public int getParityErrCnt() {
        return parityErrCnt;
    }

    public String getPfaError() {
        return pfaError;
    }

    /**
     * Returns an iterator over the live phy set in sorted order, or over a fresh empty set when no
     * phy was ever added, so callers need no null check.
     */
    public Iterator getPhys() {
        Iterator iterator = null;
        if (sasPhys == null) {
            iterator = new TreeSet().iterator();
        } else {
            SortedSet[] sortedSet = new SortedSet[1];
			sortedSet[0] = sasPhys;
			iterator = sortedSet[0].iterator();
        }
        return iterator;
    }

    /**
     * A device is its own whole collection, so the result holds this device when the filter is
     * null or accepts it, and is empty otherwise.
     */
    public Vector getPhysicalDeviceCollection(PhysicalDeviceFilterIntf filterIN) {

        if (filterIN == null) {
            LOGGER.trace("filer is null");
        }

        PhysicalDeviceFilterIntf[] filter = new PhysicalDeviceFilterIntf[1];
        filter[0] = filterIN;
        Vector physicalDeviceEntries = new Vector();
        if ((filter[0] == null) || filter[0].accept(this)) {
            physicalDeviceEntries.addElement(this);
        }
        return physicalDeviceEntries;
    }

    /**
     * Same filter rule as getPhysicalDeviceCollection, but it returns one DeviceID built from
     * adapter, channel and device IDs; this needs a non-null adapter.
     */
    public Vector getPhysicalDeviceIDCollection(PhysicalDeviceFilterIntf filterIN) {

        if (filterIN == null) {
            LOGGER.trace("filer is null");
        }

        PhysicalDeviceFilterIntf[] filter = new PhysicalDeviceFilterIntf[1];
        filter[0] = filterIN;
        Vector physicalDeviceIDEntries = new Vector();
        if ((filter[0] == null) || filter[0].accept(this)) {
            physicalDeviceIDEntries.addElement(new DeviceID(getAdapterID(), channelID, deviceID));
        }
        return physicalDeviceIDEntries;
    }

    public RaidObjectPropertySet getPhysicalDevicePropertySet() {
        // Three groups are always present (device, capacity, status), and a fourth for phys is
        // added only when phys were recorded. The capacity group is created but this method adds
        // no rows to it.
        RaidObjectPropertySet physicalDevicePropertySet = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
        RaidObjectPropertyGroup deviceGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("device"));
        RaidObjectPropertyGroup capacityGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("capacity"));
        RaidObjectPropertyGroup statusGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("status"));

        physicalDevicePropertySet.addGroup(deviceGroup);
        physicalDevicePropertySet.addGroup(capacityGroup);
        physicalDevicePropertySet.addGroup(statusGroup);
        if (sasPhys != null) {
            RaidObjectPropertyGroup phyGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("phys"));
            physicalDevicePropertySet.addGroup(phyGroup);
            // Hard drives list each phy's own negotiated rate, and tape drives list nothing in
            // this group. Any other kind shows the device's negotiated speed for phy 0 and the
            // phy's own rate for the rest.
            if (this instanceof HardDrive) {
                Iterator iter = getPhys();
                while (iter.hasNext()) {
                    SASPhy phy = (SASPhy) iter.next();
                    String phyString = JCRMUtil.nls("phyID", new String[] { Integer.toString(phy.getPhyID()) });
                    phyGroup.addElement(new String[] { phyString, phy.getDisplayNegotiatedLinkRate() });
                }
            } else if (this instanceof TapeDrive) {
                // do nothing
            } else {
                Iterator iter = getPhys();
                while (iter.hasNext()) {
                    SASPhy phy = (SASPhy) iter.next();
                    String phyString = JCRMUtil.nls("phyID", new String[] { Integer.toString(phy.getPhyID()) });
                    phyGroup.addElement(new String[] { phyString,
                            phy.getPhyID() == 0 ? ChannelBase.mapTransferSpeed(getNegotiatedDeviceSpeed()) : phy.getDisplayNegotiatedLinkRate() });
                }
            }
        }
        // Tape drives are recognized by their device-type key and get their own row layout,
        // returned from inside this branch.
        if (getDeviceTypeKey().equalsIgnoreCase("infoPhysDriveTape")) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Device is a Tape drive"), "##3" });
            deviceGroup.addElement(new Object[] { new ToolTipString("State"), getSmartArrayTDStatus() });
            deviceGroup.addElement(new Object[] { new ToolTipString("infoReportedChannel"), getChannel().getDisplayID() + "," + getDeviceID() + "(" + getDeviceID() + ":0)" });
            // Integer.MAX_VALUE stays in the location text when no adapter connector has a name
            // equal (ignoring case) to this device's connector name.
            int connectorID = Integer.MAX_VALUE;
            SortedSet<SASConnector> connectors = this.getAdapter().getSASConnectors();
            Iterator<SASConnector> connectorsItr = connectors.iterator();
            while (connectorsItr != null && connectorsItr.hasNext()) {
                SASConnector connector = connectorsItr.next();
                if (connector.getConnectorName().equalsIgnoreCase(this.getConnectorName())) {
                    connectorID = connector.getConnectorID();
                    break;
                }
            }
            // Enclosure ID still at Integer.MAX_VALUE means direct attach, so the location reads
            // "Direct Attached" in place of an enclosure number.
            if(getEnclosureID() != Integer.MAX_VALUE) {
            	deviceGroup.addElement(new Object[] { new ToolTipString("Reported Location"), "Enclosure "+ getEnclosureID() +", Slot " + getSlotID() + "(Connector " + connectorID + ":" + this.getConnectorName()+")" });
            } else {
            	deviceGroup.addElement(new Object[] { new ToolTipString("Reported Location"), "Direct Attached , Slot " + getSlotID() + "(Connector " + connectorID + ":" + this.getConnectorName()+")" });
            }
            deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveVendor"), getDisplayVendorString() });
            deviceGroup.addElement(new Object[] {new ToolTipString("infoPhysDriveModel"), model.equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : model});
            // String.valueOf turns a null field into "null", so these rows are skipped only for
            // the empty string.
            if (!(String.valueOf(firmwareLevel)).equals("")) {
                deviceGroup.addElement(new Object[] { new ToolTipString("Firmware"), firmwareLevel });
            }
            if (!(String.valueOf(serialNumber)).equals("")) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveSerial"), serialNumber.trim() });
            }
            deviceGroup.addElement(new Object[] { new ToolTipString("infoHardDriveWorldWideName"), getWorldWideName() });
            if (getSasPhys() != null) {
                deviceGroup.addElement(new Object[] { new ToolTipString("----------------------------------------------------------------"), "##2" });
                deviceGroup.addElement(new Object[] { new ToolTipString("Device Phy Information"), "##2" });
                deviceGroup.addElement(new Object[] { new ToolTipString("----------------------------------------------------------------"), "##2" });
                // An existing but empty phy set ends the tape listing early with a single notice
                // row.
                if (getSasPhys().size() == 0) {
                    deviceGroup.addElement(new Object[] { new ToolTipString("No Phy information available"), "##3" });
                    return physicalDevicePropertySet;
                }
                Iterator iter = getPhys();
                while (iter.hasNext()) {
                    SASPhy phy = (SASPhy) iter.next();
                    String phyString = JCRMUtil.nls("phyID", new String[] { "#" + Integer.toString(phy.getPhyID())});
                    deviceGroup.addElement(new Object[] { new ToolTipString(phyString), ""});
                    // A rate that renders as the localized "unknown" word is shown as the literal
                    // "unknown"; any other rate text is shown as rendered.
                    if(phy.getDisplayNegotiatedPhyForConfigTxt(phy.getNegPhyLinkRate()).equalsIgnoreCase(JCRMUtil.nls("unknown"))){
                    	deviceGroup.addElement(new Object[] { new ToolTipString("   Negotiated Link Rate"),  "unknown"});
                    }
                    else{
                    	deviceGroup.addElement(new Object[] { new ToolTipString("   Negotiated Link Rate"),  phy.getDisplayNegotiatedPhyForConfigTxt(phy.getNegPhyLinkRate())});
                    }
                    if(phy.getDisplayNegotiatedPhyForConfigTxt(phy.getProgMaxPhyLinkRate()).equalsIgnoreCase(JCRMUtil.nls("unknown"))){
                    	deviceGroup.addElement(new Object[] { new ToolTipString("   Maximum Link Rate"),  "unknown"});
                    }
                    else{
                    	deviceGroup.addElement(new Object[] { new ToolTipString("   Maximum Link Rate"),  phy.getDisplayNegotiatedPhyForConfigTxt(phy.getProgMaxPhyLinkRate())});
                    }
                }
            }
            return physicalDevicePropertySet;
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("infoDeviceType"), JCRMUtil.nls(getDeviceTypeKey()) });
            deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveVendor"), getDisplayVendorString() });
            deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveModel"), model.equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : model });
            // Uses the vendor-filtered FRU number, so the row appears only when the vendor check
            // passes and the number is non-empty.
            if (!(String.valueOf(getFruNumber())).equals("")) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveFru"), getFruNumber() });
            }
            if (!(String.valueOf(serialNumber)).equals("")) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveSerial"), serialNumber.trim() });
            }
            if (!(String.valueOf(firmwareLevel)).equals("")) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveFirmware"), firmwareLevel });
            }

            // Channel type picks which location rows appear. Types 1 and 3 show the channel, type
            // 2 shows SATA port plus reported channel and ID, and type 5 shows reported channel
            // and ID plus the enclosure slot when the SASID places the device in a managed
            // enclosure.
            if (channel.getType() == 1) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveChannel"), channel.getDisplayID() });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveScsiId"), getDisplayID() });
            } else if (channel.getType() == 2) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveSATAPort"), getDisplayID() });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveReportedChannel"), channel.getDisplayID() });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveReportedScsiId"), Integer.toString(getDeviceID()) });
            } else if (channel.getType() == 3) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveChannel"), channel.getDisplayID() });
            } else if (channel.getType() == 5) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveReportedChannel"), channel.getDisplayID() });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveReportedScsiId"), Integer.toString(getDeviceID()) });
                createSASID();
                if (sasID != null && sasID.isInManagedEnclosure()) {
                    if (sasID.getEnclosureDevice() != null) {
                        Object[] locationArgs = { sasID.getEnclosureNumber(), sasID.getSlotID() };
                        statusGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveLocation"), new NLSString("infoPhysDriveEnclosureSlot", locationArgs) });
                    }
                }
                // The world-wide name row is added only for SAS interface type 5 and a name
                // starting with the character "5".
                if (getInterfaceType() == 5 && getWorldWideName().startsWith("5")) {
                    deviceGroup.addElement(new Object[] { new ToolTipString("infoHardDriveWorldWideName"), getWorldWideName() });
                }
            }

            int interfaceType = getInterfaceType();

            if (interfaceType != Integer.MAX_VALUE) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveInterface"), ChannelBase.getDisplayType(interfaceType) });
            } else {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveInterface"), ChannelBase.getDisplayType(Integer.MAX_VALUE) });
            }

            if (getMaxDeviceSpeed() != -1) {
                statusGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveMaxSpeed"), ChannelBase.mapTransferSpeed(getMaxDeviceSpeed()) });
            }
            // Devices in state 8 or 4 show the localized defunct text in place of a speed.
            if ((getState() == 8) || (getState() == 4)) {
                statusGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveNegotiatedSpeed"), JCRMUtil.nls("treeStateDefunct") });
            } else {
                // The fastest negotiated phy rate is preferred. If it renders as "no device
                // attached" or "unknown", the device-level speed is shown instead; with no phys,
                // that speed is shown only when it is not -1.
                if (sasPhys != null && sasPhys.size() > 0) {
                    String rateFromPhys = SASPhy.getDisplayFastestNegotiatedLinkRate(sasPhys);
                    if (rateFromPhys.equalsIgnoreCase(JCRMUtil.nls("phyNoDeviceAttached")) || rateFromPhys.equalsIgnoreCase(JCRMUtil.nls("unknown"))) {
                        statusGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveNegotiatedSpeed"), ChannelBase.mapTransferSpeed(getNegotiatedDeviceSpeed()) });
                    } else {
                        statusGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveNegotiatedSpeed"), rateFromPhys });
                    }

                } else {
                    if (getNegotiatedDeviceSpeed() != -1) {
                        statusGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveNegotiatedSpeed"), ChannelBase.mapTransferSpeed(getNegotiatedDeviceSpeed()) });
                    }
                }
            }
            return physicalDevicePropertySet;
        }

    }

    public int getPhysicalFlags() {
        return physicalFlags;
    }

    public int getPMState() {
        return pmState;
    }

    public int getPmSupportedState() {
        return pmSupportedState;
    }

    /*
     * Programmed Max Speed.
     */
    public int getProgrammedMaxSpeed() {
        return programmedMaxSpeed;
    }

    public Progress getProgress() {
        // Never returns null: with no progress set, a new empty Progress is returned each call and
        // is not stored.
        Progress progress;
        if (this.progress == null) {
            progress = new Progress();
        } else {
            Progress[] progressArray = new Progress[1];
			progressArray[0] = this.progress;
			progress = progressArray[0];
        }
        return progress;
    }

    public RaidObjectPropertySet getRaidObjectPropertySet() {
        return getPhysicalDevicePropertySet();
    }

    public int getReadRequests() {
        return readRequests;
    }

    public final NLSString getReplacementID() {
        NLSString id;
        // vendor is never null after construction, so this always runs; it rewrites the stored
        // fruNumber with the filtered value, which empties the field for vendors failing the
        // prefix check, and getXMLElements later writes that field.
        if (vendor != null) {
            fruNumber = getFruNumber();
        }
        // FRU number first, then vendor and model together, then an empty NLSString; for example,
        // a blank FRU with vendor "A" and model "B" gives the vendor/model form.
        if ((fruNumber != null) && (fruNumber.length() > 0)) {
            Object[] fruArgs = { fruNumber };
            id = new NLSString("deviceArgFRU", fruArgs);
        } else if (((vendor != null) && (vendor.length() > 0)) && ((model != null) && (model.length() > 0))) {
            Object[] vmArgs = { vendor, model };
            id = new NLSString("deviceArgVendorModel", vmArgs);
        } else {
            id = new NLSString();
        }
        return id;
    }

    public SASID getSASID() {
        // Always returns a non-null SASID, built here on first call, whatever the channel type.
        createSASID();
        SASID[] sasIDArray = new SASID[1];
		sasIDArray[0] = sasID;
		return sasIDArray[0];
    }

    public Set getSasPhys() {
        // Returns the live phy set itself, or null when no phy was ever added;
        // getPhysicalDevicePropertySet relies on the null to skip phy sections.
        Set[] sasPhysSet = new Set[1];
		sasPhysSet[0] = sasPhys;
		return sasPhysSet[0];
    }

    /**
     * May return null until setSataID supplies an ID; the SATA display branches call through it
     * without checking.
     */
    public SATAID getSATAID() {
        SATAID[] sataIDArray = new SATAID[1];
		sataIDArray[0] = sataID;
		return sataIDArray[0];
    }

    public int getSataMultiplierPort() {
        return sataMultiplierPort;
    }

    public int getSataPort() {
        return sataPort;
    }

    public int getScsiDeviceType() {
        return scsiDeviceType;
    }

    public int getScsiID() {
        return scsiID;
    }

    public int getScsiLUN() {
        return scsiLUN;
    }

    public int getSenseKeyForCnt() {
        return senseKeyForCnt;
    }

    public final String getSerialNumber() {
        return serialNumber;
    }

    public String getShortDisplayName() {
        // Same rule as getDisplayName without the type in the formatted form: an empty key shows
        // only the localized device type, otherwise key and ID fill "treeIdShort".
        String[] args = { getIDKey(), getDisplayID() };
        String displayName;
        if (args[0].length() == 0) {
            displayName = JCRMUtil.nls(getDeviceTypeKey());
        } else {
            displayName = JCRMUtil.nls("treeIdShort", args);
        }

        return displayName;
    }

    public int getSlotID() {
        return slotID;
    }

    /**
     *
     * Gives the status of the tape drive.
     *
     */
    public String getSmartArrayTDStatus() {
        // Null until setSmartArrayTDStatus stores a value; the tape property rows show it as
        // given.
        return smartArrayTDStatus;
    }

    public int getSmartWarnCnt() {
        return smartWarnCnt;
    }

    public final int getState() {
        return state;
    }

    public String getStorlibType() {
        return storlibType;
    }

    public String getTaskInProgress() {
        return taskInProgress;
    }

    public int getUnsupportedDeviceReason() {
        return unsupportedDeviceReason;
    }

    public final String getVendor() {
        return vendor;
    }

    public String getWorldWideName() {
        // Null-safe even though the setter already stores "" for null.
        return worldWideName != null ? worldWideName : "";
    }

    public int getWriteRequests() {
        return writeRequests;
    }

    protected void getXMLElements(HashMap mapIN) {

        if(mapIN == null) {
        	LOGGER.trace("map is null");
        }
        HashMap[] map = new HashMap[1];
        map[0] = mapIN;

        // Resolved once up front, so the value written below follows the same fallback as
        // getInterfaceType.
        int interfaceType = getInterfaceType();

        // The inherited elements go in first, so any key put below replaces a value the superclass
        // stored under the same key.
        super.getXMLElements(map[0]);
        map[0].put("type", XMLUtilities.makeIntArg("type", deviceType));
        // The state is written after conversion through DataProcConstants, not as the raw internal
        // code.
        map[0].put("state", XMLUtilities.makeIntArg("state", DataProcConstants.physicalDeviceState_JCRMToRaidLib(state)));
        map[0].put("vendor", XMLUtilities.makeStringArg("vendor", vendor));
        map[0].put("model", XMLUtilities.makeStringArg("model", model));
        map[0].put("serialNumber", XMLUtilities.makeStringArg("serialNumber", serialNumber));
        map[0].put("firmwareLevel", XMLUtilities.makeStringArg("firmwareLevel", firmwareLevel));
        // This writes the raw field, which holds the trimmed constructor value unless
        // getReplacementID has already rewritten it.
        map[0].put("fruNumber", XMLUtilities.makeStringArg("fruNumber", fruNumber));
        // Uses the field, so a device with no progress set writes whatever makeObjectArg yields
        // for null.
        map[0].put("progress", XMLUtilities.makeObjectArg(progress));
        // The getEventID method should not really ever return null,
        // but just in case it ever does
        NLSString eventID = getEventID();
        // A null location only logs an error, and the "location" key is then left out of the map.
        if (eventID == null) {
            LOGGER.error("getEventID returns null value");
        } else {
            map[0].put("location", XMLUtilities.makeStringArg("location", eventID.toString()));
        }
        map[0].put("negotiatedDeviceSpeed", XMLUtilities.makeIntArg("negotiatedDeviceSpeed", negotiatedDeviceSpeed));
        map[0].put("fsaSmartMRIE", XMLUtilities.makeStringArg("fsaSmartMRIE", getFsaSmartMRIE()));
        map[0].put("fsaSmartLogError", XMLUtilities.makeStringArg("fsaSmartLogError", getFsaSmartLogError()));
        if (interfaceType != Integer.MAX_VALUE) {
            map[0].put("interfaceType", XMLUtilities.makeIntArg("interfaceType", interfaceType));
        } else {
            map[0].put("interfaceType", XMLUtilities.makeIntArg("interfaceType", Integer.MAX_VALUE));
        }

        map[0].put("scsiID", XMLUtilities.makeIntArg("scsiID", getScsiID()));
        map[0].put("scsiDeviceType", XMLUtilities.makeIntArg("scsiDeviceType", getScsiDeviceType()));
        map[0].put("taskInProgress", XMLUtilities.makeStringArg("taskInProgress", getTaskInProgress()));
        map[0].put("pmState", XMLUtilities.makeIntArg("pmState", getPMState()));
        map[0].put("pmSupportedState", XMLUtilities.makeIntArg("pmSupportedState", getPmSupportedState()));
        map[0].put("channelID", XMLUtilities.makeIntArg("channelID", getChannelID()));
        map[0].put("storlibType", XMLUtilities.makeStringArg("storlibType", getStorlibType()));
        map[0].put("sataPort", XMLUtilities.makeIntArg("sataPort", getSataPort()));
        map[0].put("sataMultiplierPort", XMLUtilities.makeIntArg("sataMultiplierPort", getSataMultiplierPort()));
        map[0].put("maxSpeed", XMLUtilities.makeIntArg("maxSpeed", getMaxSpeed()));
        map[0].put("pfaError", XMLUtilities.makeStringArg("pfaError", getPfaError()));
        map[0].put("jbod", XMLUtilities.makeBooleanArg("jbod", getJbod()));
    }

    protected String getXMLQName() {
        return "ac:physicalDevice";
    }

    protected String getXMLQType() {
        return "o:PhysicalDevice";
    }

    public boolean hasActiveProgress() {
        // Safe with no progress set, because getProgress returns an empty Progress then.
        return getProgress().getActive();
    }

    public int hashCode() {
        // Starts from the superclass hash and then folds in device ID, type, model, serial,
        // filtered FRU number and channel hash, each step multiplying by 101. Every field used
        // here is one equals also compares, so equal devices hash alike. The int arithmetic wraps
        // silently on overflow.
        int result = 0;
        int d = 101;

        result = d * result ^ super.hashCode();

        result = d * result + getDeviceID();
        result = d * result + getDeviceType();
        result = d * result + getModel().hashCode();
        result = d * result + getSerialNumber().hashCode();
        result = d * result + getFruNumber().hashCode();
        result = d * result + (getChannel() == null ? 0 : getChannel().hashCode());

        if(result <= Integer.MIN_VALUE || result >= Integer.MAX_VALUE) {
        	LOGGER.trace("int value overflow");
        }

        return result;
    }

    public boolean hasProgress() {
        // Reports the flag set by setProgress(boolean); it is separate from the Progress object
        // that hasActiveProgress and hasQueuedProgress read.
        return hasProgress;
    }

    public boolean hasQueuedProgress() {
        return getProgress().isQueued();
    }

    public boolean isITNexusLossTimeChangeable() {
        return i_t_nexusLossTimeChangeable;
    }

    public boolean isMultiActuatorDrive() {
        return multiActuatorDrive;
    }

    public Boolean isMultiLUNDevice() {
        Boolean returnvalue;
        if (multiLUNDevice == null) {
            returnvalue = false;
        } else {
            returnvalue = multiLUNDevice;
        }
        return returnvalue;
    }

    public void setAbortedCmdCnt(int abortedCmdCntIN) {
        // Most primitive setters compare before writing; the result is the same as a plain
        // assignment of the new value.
        if (abortedCmdCnt != abortedCmdCntIN)
            abortedCmdCnt = abortedCmdCntIN;
    }

    /**
     * A null argument clears the adapter, after which the adapter-dependent calls throw
     * NullPointerException.
     */
    public void setAdapter(Adapter adapterIN) {
		adapter = null;
		if (adapterIN != null) {
			adapter = adapterIN;
		}
	}

    public void setAverageRequestLatency(int averageRequestLatency) {
        if (this.averageRequestLatency != averageRequestLatency) {
            this.averageRequestLatency = averageRequestLatency;
        }
    }

    public void setBackplaneID(int backplaneID) {
        if (this.backplaneID != backplaneID) {
            this.backplaneID = backplaneID;
        }
    }

    public void setBootConnectorNVMESSDDriveCount(int bootConnectorSSDDriveCount) {

        if (bootConnectorSSDDriveCount < 0) {
            LOGGER.trace("bootConnectorSSDDriveCount value is in negative");
        }

        // Stores nothing on this device: the count goes straight to the owning adapter, so the
        // adapter must be set; negative counts are only traced, then forwarded.
        adapter.setBootConnectorNVMESSDDriveCount(bootConnectorSSDDriveCount);
    }

    public void setBootConnectorSSDDriveCount(int bootConnectorSSDDriveCount) {

        if (bootConnectorSSDDriveCount < 0) {
            LOGGER.trace("bootConnectorSSDDriveCount value is in negative");
        }

        adapter.setBootConnectorSSDDriveCount(bootConnectorSSDDriveCount);
    }

    public void setConnectorID(int connectorID) {
        if (this.connectorID != connectorID) {
            this.connectorID = connectorID;
        }
    }

    /**
     * Keeps the caller's list itself, or null. A later getConnectorIDVec call replaces a null with
     * a new empty list.
     */
    public void setConnectorIDVec(ArrayList<Integer> connectorIDVec) {

        if (connectorIDVec == null) {
            LOGGER.trace("connectorIDVec is null");
        }

        ArrayList[] connectorIDVecArray = new ArrayList[1];
        connectorIDVecArray[0] = connectorIDVec;

        this.connectorIDVec = connectorIDVecArray[0];

    }

    public void setConnectorName(String connectorName) {
        // String setters clear first and then store a non-null argument, so null simply clears the
        // field.
        this.connectorName = null;
        if (connectorName != null) {
            this.connectorName = connectorName;
        }
    }

    public final void setDeviceIndex(int index) {
        if (deviceIndex != index) {
            deviceIndex = index;
        }
    }

    public void setEnclosureID(int enclosureIDIN) {
        if (enclosureID != enclosureIDIN)
            enclosureID = enclosureIDIN;
    }

    public void setFsaSmartEnabled(Boolean fsaSmartEnabled) {
        this.fsaSmartEnabled = null;
        if (fsaSmartEnabled != null) {
            this.fsaSmartEnabled = fsaSmartEnabled;
        }
    }

    public void setFsaSmartLogError(String fsaSmartLogError) {
        this.fsaSmartLogError = null;
        if (fsaSmartLogError != null) {
            this.fsaSmartLogError = fsaSmartLogError;
        }
    }

    public void setFsaSmartMRIE(String fsaSmartMRIE) {
        this.fsaSmartMRIE = null;
        if (fsaSmartMRIE != null) {
            this.fsaSmartMRIE = fsaSmartMRIE;
        }
    }

    /**
     * Negative types are only traced and still stored. Storing Integer.MAX_VALUE makes
     * getInterfaceType fall back to the channel's type.
     */
    public void setInterfaceType(int type) {

        if (type < 0) {
            LOGGER.trace("type value is in negative");
        }

        this.interfaceType.set(type);
    }

    public void setITNexusLossTime(int time) {
        if (i_t_nexusLossTime != time) {
            i_t_nexusLossTime = time;
        }
    }

    public void setITNexusLossTimeChangeable(boolean b) {
        if (i_t_nexusLossTimeChangeable != b) {
            i_t_nexusLossTimeChangeable = b;
        }
    }

    public void setJbod(Boolean jbod) {
        this.jbod = null;
        if (jbod != null) {
            this.jbod = jbod;
        }

    }

    public void setLinkFailCnt(int linkFailCntIN) {
        if (linkFailCnt != linkFailCntIN)
            linkFailCnt = linkFailCntIN;
    }

    public void setLunID(int lunID) {
        if (this.lunID != lunID) {
            this.lunID = lunID;
        }
    }

    public final void setMaxDeviceSpeed(int speed) {
        if (maxDeviceSpeed != speed) {
            maxDeviceSpeed = speed;
        }
    }

    /**
     * Sets the maximum number of pending requests at the device
     *
     * @param maxQueueDepth
     *
     */
    public void setMaxQueueDepth(int maxQueueDepth) {
        if (this.maxQueueDepth != maxQueueDepth) {
            this.maxQueueDepth = maxQueueDepth;
        }
    }

    public void setMaxRequestLatency(int maxRequestLatency) {
        if (this.maxRequestLatency != maxRequestLatency) {
            this.maxRequestLatency = maxRequestLatency;
        }
    }

    public void setMaxSpeed(int maxSpeed) {
        if (this.maxSpeed != maxSpeed) {
            this.maxSpeed = maxSpeed;
        }
    }

    /**
     *
     * @param maxWaitTimeBetweenCompletions
     *            Sets the maximum Wait Time value
     */
    public void setMaxWaitTimeBetweenCompletions(int maxWaitTimeBetweenCompletions) {
        if (this.maxWaitTimeBetweenCompletions != maxWaitTimeBetweenCompletions) {
            this.maxWaitTimeBetweenCompletions = maxWaitTimeBetweenCompletions;
        }
    }

    public void setMediumErrCnt(int mediumErrCntIN) {
        if (mediumErrCnt != mediumErrCntIN)
            mediumErrCnt = mediumErrCntIN;
    }

    public void setMultiActuatorDrive(boolean multiActuatorDrive) {
        if (this.multiActuatorDrive != multiActuatorDrive) {
            this.multiActuatorDrive = multiActuatorDrive;
        }
    }

    public void setMultiLUNDevice(Boolean multiLUNDevice) {
        this.multiLUNDevice = null;
        if (multiLUNDevice != null) {
            this.multiLUNDevice = multiLUNDevice;
        }
    }

    public final void setNegotiatedDeviceSpeed(int speed) {
        if (negotiatedDeviceSpeed != speed) {
            negotiatedDeviceSpeed = speed;
        }
    }

    public void setNonSpinning(String nonSpinning) {

        this.nonSpinning = null;
        if (nonSpinning != null) {
            this.nonSpinning = nonSpinning;
        }
    }

    /**
     * Links this device to a new RaidObject parent and, when asked, adds it to that channel's
     * children; the channel and channelID fields from the constructor are not changed. A null
     * parent with addToParent true throws NullPointerException at the add call.
     */
    public void setParent(ChannelBase parent, boolean addToParent) {

        if (parent == null) {
            LOGGER.trace("parent is null");
        }

        ChannelBase[] parents = new ChannelBase[1];
        parents[0] = parent;

        setParent(parents[0]);
        if (addToParent) {
            parents[0].add(this);
        }
    }

    public void setParityErrCnt(int parityErrCntIN) {
        if (parityErrCnt != parityErrCntIN)
            parityErrCnt = parityErrCntIN;
    }

    public void setPfaError(String pfaError) {

        this.pfaError = null;
        if (pfaError != null) {
            this.pfaError = pfaError;
        }
    }

    public void setPhysicalFlags(int physicalFlags) {
        if (this.physicalFlags != physicalFlags) {
            this.physicalFlags = physicalFlags;
        }
    }

    public void setPMState(int pmState) {
        if (this.pmState != pmState)
            this.pmState = pmState;
    }

    public void setPmSupportedState(int pmSupportedState) {
        if (this.pmSupportedState != pmSupportedState)
            this.pmSupportedState = pmSupportedState;
    }

    /**
     * @param predictiveFailureNVMESSDDriveCount
     *            Sets the predictive Failure NVMe SSD Drive Count value
     */
    public void setPredictiveFailureNVMESSDDriveCount(int predictiveFailureNVMESSDDriveCount) {

        if (predictiveFailureNVMESSDDriveCount < 0) {
            LOGGER.trace("predictiveFailureNVMESSDDriveCount value is in negative");
        }

        // Like the other count setters, this only forwards to the adapter, so it needs one to be
        // set.
        adapter.setPredictiveFailureNVMESSDDriveCount(predictiveFailureNVMESSDDriveCount);
    }

    /**
     * @param predictiveFailureSSDDriveCount
     *            Sets the predictive Failure SSD Drive Count value
     */
    public void setPredictiveFailureSSDDriveCount(int predictiveFailureSSDDriveCount) {

        if (predictiveFailureSSDDriveCount < 0) {
            LOGGER.trace("predictiveFailureSSDDriveCount value is in negative");
        }

        adapter.setPredictiveFailureSSDDriveCount(predictiveFailureSSDDriveCount);
    }

    /**
     * Programmed Max Speed
     *
     */
    public void setProgrammedMaxSpeed(int programmedMaxSpeed) {
        if (this.programmedMaxSpeed != programmedMaxSpeed) {
            this.programmedMaxSpeed = programmedMaxSpeed;
        }
    }

    /**
     * Sets only the boolean flag read by hasProgress(); the Progress object itself is set through
     * the overload below.
     */
    public void setProgress(boolean hasProgress) {
        if (this.hasProgress != hasProgress) {
            this.hasProgress = hasProgress;
        }
    }

    /**
     * A null argument clears the stored Progress, so getProgress goes back to returning fresh
     * empty objects.
     */
    public void setProgress(Progress progressIN) {
        progress = null;
        if (progressIN != null) {
            progress = progressIN;
        }
    }

    public void setReadRequests(int readRequests) {
        if (this.readRequests != readRequests) {
            this.readRequests = readRequests;
        }
    }

    public void setReadyNVMe4kDriveCount(int readyNVMe4kDriveCount) {

        if (readyNVMe4kDriveCount < 0) {
            LOGGER.trace("readyNVMe4kDriveCount value is in negative");
        }

        adapter.setReadyNVMe4kDriveCount(readyNVMe4kDriveCount);
    }

    public void setReadyNVMe512DriveCount(int readyNVMe512DriveCount) {

        if (readyNVMe512DriveCount < 0) {
            LOGGER.trace("readyNVMe512DriveCount value is in negative");
        }

        adapter.setReadyNVMe512DriveCount(readyNVMe512DriveCount);
    }

    public void setReadySASSSDDriveCount(int readySASSSDDriveCount) {

        if (readySASSSDDriveCount < 0) {
            LOGGER.trace("readySASSSDDriveCount value is in negative");
        }

        adapter.setReadySASSSDDriveCount(readySASSSDDriveCount);
    }

    public void setReadySATASSDDriveCount(int readySATASSDDriveCount) {

        if (readySATASSDDriveCount < 0) {
            LOGGER.trace("readySATASSDDriveCount value is in negative");
        }

        adapter.setReadySATASSDDriveCount(readySATASSDDriveCount);
    }

    public final void setReadySSDAvailable(boolean isReadySSDAvailable) {

        // Check for true value of isReadySSDAvailable
        if (isReadySSDAvailable) {
            LOGGER.trace("isReadySSDAvailable is false");
        }

        // Forwards the flag to the adapter whatever its value; the trace runs only when the flag
        // is true.
        adapter.setReadySSDAvailable(isReadySSDAvailable);
    }

    public void setTotalSEDPhysicalDeviceCount(int totalSEDPhysicalDeviceCount) {

        if (totalSEDPhysicalDeviceCount < 0) {
            LOGGER.trace("totalSEDPhysicalDeviceCount value is in negative");
        }

        adapter.setTotalSEDPhysicalDeviceCount(totalSEDPhysicalDeviceCount);
    }

    public void setSataID(SATAID sataID) {

        // A null ID is ignored, so any SATAID set earlier stays in place.
        if (sataID == null) {
            LOGGER.trace("sataID is null");
        } else {
            this.sataID = sataID;
        }
    }

    public void setSataMultiplierPort(String port) {
        // Parses the port number from text; for example "3" stores 3, while null or "x" stores
        // Integer.MAX_VALUE, the not-defined value.
        try {

            if (port == null) {
                LOGGER.trace("port value is null hence setting it to not defined");
                sataMultiplierPort = Integer.MAX_VALUE;
            } else {
                sataMultiplierPort = Integer.parseInt(port);
            }

        } catch (NumberFormatException nfe) {
            sataMultiplierPort = Integer.MAX_VALUE;
        }
    }

    public void setSataPort(String port) {
        // Same parsing rule as setSataMultiplierPort: a decimal string is stored, and anything
        // else resets to Integer.MAX_VALUE.
        try {
            if (port == null) {
                LOGGER.trace("port value is null hence setting it to not defined");
                sataPort = Integer.MAX_VALUE;
            } else {
                sataPort = Integer.parseInt(port);
            }

        } catch (NumberFormatException nfe) {
            sataPort = Integer.MAX_VALUE;
        }
    }

    public void setScsiDeviceType(int scsiDeviceType) {
        if (this.scsiDeviceType != scsiDeviceType)
            this.scsiDeviceType = scsiDeviceType;
    }

    /*
     * Set the SCSI Attributes of a device.
     */
    public void setScsiID(int scsiID) {
        if (this.scsiID != scsiID)
            this.scsiID = scsiID;
    }

    public void setScsiLUN(int scsiLUN) {
        if (this.scsiLUN != scsiLUN)
            this.scsiLUN = scsiLUN;
    }

    public void setSenseKeyForCnt(int senseKeyForCntIN) {
        if (senseKeyForCnt != senseKeyForCntIN)
            senseKeyForCnt = senseKeyForCntIN;
    }

    /*
     * Set the controllerReportedFields.
     */
    public void setSlotID(int slotIDIN) {
        // Integer.MAX_VALUE means no slot reported; the event and tape location text print this
        // value as it stands.
        if (slotID != slotIDIN)
            slotID = slotIDIN;

    }

    public void setSmartArrayTDStatus(String smartArrayTDStatus) {
        this.smartArrayTDStatus = null;
        if (smartArrayTDStatus != null) {
            this.smartArrayTDStatus = smartArrayTDStatus;
        }
    }

    public void setSmartWarnCnt(int smartWarnCntIN) {
        if (smartWarnCnt != smartWarnCntIN)
            smartWarnCnt = smartWarnCntIN;
    }

    public void setSplitMirroredOrphanLogicalCount(int splitMirroredOrphanLogicalCount) {

        if (splitMirroredOrphanLogicalCount < 0) {
            LOGGER.trace("splitMirroredOrphanLogicalCount value is in negative");
        }

        // Only forwards to the adapter; this device keeps no copy of the count.
        adapter.setSplitMirroredOrphanLogicalCount(splitMirroredOrphanLogicalCount);
    }

    public void setState(int newState) {
        // The display label, XML "state" value and the defunct speed check all follow this code.
        if (state != newState) {
            state = newState;
        }
    }

    public void setStorLibType(String storlibType) {
        this.storlibType = null;
        if (storlibType != null) {
            this.storlibType = storlibType;
        }
    }

    public void setTaskInProgress(String taskInProgress) {
        this.taskInProgress = null;
        if (taskInProgress != null) {
            this.taskInProgress = taskInProgress;
        }
    }

    public void setUnsupportedDeviceReason(int reason) {
        if (unsupportedDeviceReason != reason) {
            unsupportedDeviceReason = reason;
        }
    }

    public void setWorldWideName(String wwn) {

        if (wwn == null) {
            LOGGER.trace("wwn is null");
        }

        // Null is stored as "", which keeps getWorldWideName().startsWith in the property set from
        // failing.
        worldWideName = wwn != null ? wwn : "";
    }

    public void setWriteRequests(int writeRequests) {
        if (this.writeRequests != writeRequests) {
            this.writeRequests = writeRequests;
        }
    }

    public DeviceID toDeviceID() {
        // Identifies the device by adapter, channel and device ID only; LUN is not part of it.
        return new DeviceID(getAdapterID(), getChannelID(), getDeviceID());
    }

    public String toString() {
        // A null channel prints as "null" in the channel part, but getDisplayID and the type key
        // are still resolved from the device.
        String channelString = channel == null ? "null" : channel.getDisplayID();
        String ret = "Device " + getDisplayID() + " : type=" + JCRMUtil.nls(getDeviceTypeKey()) + " : state=" + getDisplayState() + " : channel=" + channelString;
        return ret;
    }
}
