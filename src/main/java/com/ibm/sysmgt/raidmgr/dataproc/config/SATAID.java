package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NLSString;

/**
 * The location of a device on a SATA channel: the SATA port it is attached to and, behind a port
 * multiplier, the multiplier port (Integer.MAX_VALUE when there is none). Display IDs read "port"
 * or "port:multiplier port".
 */
public class SATAID {

    private final PhysicalDevice device;

    public SATAID(PhysicalDevice deviceIN) {
        device = deviceIN;
    }

    public String getIDKey() {
        return JCRMUtil.nls("infoPort");
    }

    public String getDisplayID() {
        int port = device.getSataPort();
        int multiplierPort = device.getSataMultiplierPort();
        String portText = port == Integer.MAX_VALUE ? String.valueOf(device.getDeviceID()) : String.valueOf(port);
        return multiplierPort == Integer.MAX_VALUE ? portText : portText + ":" + multiplierPort;
    }

    public String getDisplayTreePath() {
        return device.getAdapter().getDisplayName() + " / " + device.getDisplayName();
    }

    /** The event location: the controller, the port as connector and the device's serial number. */
    public NLSString getEventID() {
        Object[] args = { device.getAdapter().getDisplayID(), getDisplayID(), Integer.valueOf(Integer.MAX_VALUE),
                Integer.valueOf(device.getSlotID()), device.getDisplaySerialNumber() };
        return new NLSString("eventArgControllerSASDeviceDirectConnector", args);
    }
}
