package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Root of every channel of an adapter. A channel holds the physical devices attached to it as its
 * children; ChannelBase adds the adapter, the channel ID and the transfer speed.
 * <p>
 * Interface types: 1 SCSI, 2 SATA, 3 IDE, 4 Fibre Channel, 5 SAS, 6 mixed SAS/SATA, 8 NVMe;
 * Integer.MAX_VALUE means unknown or mixed beyond SAS/SATA.
 */
public abstract class Channel extends RaidObject {

    static final long serialVersionUID = 4920418573512960831L;

    /**
     * Returns the protocol name of an interface type, for example "SAS" for 5. An unknown type gives
     * the localized "unknown".
     */
    public static String getDisplayType(int interfaceType) {
        switch (interfaceType) {
        case 1:
            return JCRMUtil.nls("infoScsiInterface");
        case 2:
            return "SATA";
        case 3:
            return JCRMUtil.nls("infoIDEInterface");
        case 4:
            return JCRMUtil.nls("infoFcInterface");
        case 5:
            return "SAS";
        case 6:
            return JCRMUtil.nls("infoSasSataInterface");
        case 8:
            return JCRMUtil.nls("infoNVMEInterface");
        default:
            return JCRMUtil.nls("unknown");
        }
    }

    /** Enumerates the hard drives attached to this channel, in child order. */
    public Enumeration getPhysicalDrives() {
        Vector drives = new Vector();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            Object object = e.nextElement();
            if (object instanceof HardDrive) {
                drives.addElement(object);
            }
        }
        return drives.elements();
    }

    /** Enumerates the physical devices attached to this channel in their natural (compareTo) order. */
    public Enumeration getSortedPhysicalDrives() {
        Vector drives = new Vector(Collections.list(getPhysicalDrives()));
        Collections.sort(drives);
        return drives.elements();
    }

    /** Returns the first device on this channel with the given device ID, or null. */
    public PhysicalDevice getDriveWithDeviceID(int deviceID) {
        for (Enumeration e = getPhysicalDrives(); e.hasMoreElements();) {
            PhysicalDevice device = (PhysicalDevice) e.nextElement();
            if (device.getDeviceID() == deviceID) {
                return device;
            }
        }
        return null;
    }
}
