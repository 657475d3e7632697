package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * A channel of an adapter: its ID on the adapter and the physical devices attached to it.
 * Subclasses give the interface type (getType) and the display texts.
 * <p>
 * Transfer speeds are kept in megabits per second; 0 or less means not reported.
 */
public abstract class ChannelBase extends Channel {

    static final long serialVersionUID = -6403390584416329187L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private Adapter adapter;

    private int channelID;

    public ChannelBase(Adapter adapterIN, int channelIDIN) {
        if (adapterIN == null) {
            LOGGER.trace("adapterIN is null");
        }
        adapter = adapterIN;
        channelID = channelIDIN;
    }

    /**
     * Formats a transfer speed given in megabits per second: "3.0 Gb/s" from 1000 up, "160 Mb/s"
     * below, the localized "unknown" for 0 or less.
     */
    public static String mapTransferSpeed(int speed) {
        return formatSpeed(speed, JCRMUtil.nls("unknown"));
    }

    /** As mapTransferSpeed, but with the plain English "Unknown" used in saved configuration text. */
    public static String mapTransferSpeedForConfigTxt(int speed) {
        return formatSpeed(speed, "Unknown");
    }

    private static String formatSpeed(int speed, String unknown) {
        if (speed <= 0) {
            return unknown;
        }
        if (speed >= 1000) {
            return String.format(java.util.Locale.US, "%.1f Gb/s", speed / 1000.0);
        }
        return speed + " Mb/s";
    }

    /** Adds a physical device to this channel. */
    public void add(PhysicalDevice device) {
        super.add(device);
    }

    /** Orders channels by their ID. */
    public int compareTo(Object object) throws ClassCastException {
        if (!(object instanceof ChannelBase)) {
            throw new ClassCastException("Object of type " + (object == null ? "null" : object.getClass().getName())
                    + " may not be compared to " + getClass().getName());
        }
        return Integer.compare(getID(), ((ChannelBase) object).getID());
    }

    /** True if any device on this channel is a SAF-TE enclosure device. */
    public boolean containsAnySAFTEDevice() {
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            if (e.nextElement() instanceof EnclosureDevice) {
                return true;
            }
        }
        return false;
    }

    /** Channels are equal when they are of the same class, have the same ID and belong to equal adapters. */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        ChannelBase channel = (ChannelBase) object;
        return getID() == channel.getID()
                && (getAdapter() == null ? channel.getAdapter() == null : getAdapter().equals(channel.getAdapter()));
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    public String getDisplayID() {
        return String.valueOf(getID());
    }

    public final int getID() {
        return channelID;
    }

    public int getPhysicalDriveCount() {
        int count = 0;
        for (Enumeration e = getPhysicalDrives(); e.hasMoreElements(); e.nextElement()) {
            count++;
        }
        return count;
    }

    public Vector getPhysicalDeviceCollection(PhysicalDeviceFilterIntf filter) {
        Vector devices = new Vector();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            Object child = e.nextElement();
            if (child instanceof PhysicalDevice && (filter == null || filter.accept((PhysicalDevice) child))) {
                devices.addElement(child);
            }
        }
        return devices;
    }

    public Vector getPhysicalDeviceIDCollection(PhysicalDeviceFilterIntf filter) {
        Vector ids = new Vector();
        for (Enumeration e = getPhysicalDeviceCollection(filter).elements(); e.hasMoreElements();) {
            PhysicalDevice device = (PhysicalDevice) e.nextElement();
            ids.addElement(new DeviceID(device.getAdapterID(), device.getChannelID(), device.getDeviceID()));
        }
        return ids;
    }

    /** The interface type of the channel (see Channel). */
    public abstract int getType();

    protected void getXMLElements(HashMap map) {
        super.getXMLElements(map);
        map.put("ID", XMLUtilities.makeIntArg("ID", getID()));
    }

    protected String getXMLQName() {
        return "ac:channel";
    }

    public int hashCode() {
        return 101 * super.hashCode() + getID();
    }

    /** Only SCSI channels can be shared with a cluster partner; the base channel never is. */
    public boolean isClustered() {
        return false;
    }
}
