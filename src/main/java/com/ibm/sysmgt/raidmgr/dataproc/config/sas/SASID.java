package com.ibm.sysmgt.raidmgr.dataproc.config.sas;

import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NLSString;

import java.util.Enumeration;
import java.util.List;

/**
 * The location of a device on a SAS channel: the adapter connector it hangs off, the enclosure it
 * sits in (enclosure ID Integer.MAX_VALUE means direct attached) and its slot. Display IDs read
 * "enclosure:slot" for enclosure devices and "connector:slot" for direct attached ones.
 */
public class SASID
{
    private final PhysicalDevice device;

    public SASID(PhysicalDevice deviceIN)
    {
        device = deviceIN;
    }

    /** The first connector of the device, 0 when none is known. */
    public int getConnectorID()
    {
        List<Integer> connectorIDs = device.getConnectorIDVec();
        return (connectorIDs != null && connectorIDs.size() > 0) ? connectorIDs.get(0) : 0;
    }

    public int getEnclosureNumber()
    {
        return device.getEnclosureID();
    }

    public int getSlotID()
    {
        return device.getSlotID();
    }

    public boolean isInManagedEnclosure()
    {
        return device.getEnclosureID() != Integer.MAX_VALUE;
    }

    /** The enclosure device of the adapter that reports this device's enclosure, or null. */
    public EnclosureDevice getEnclosureDevice()
    {
        if (!isInManagedEnclosure() || device.getAdapter() == null)
        {
            return null;
        }
        for (Enumeration e = device.getAdapter().getPhysicalDeviceCollection(null).elements(); e.hasMoreElements();)
        {
            Object object = e.nextElement();
            if (object instanceof EnclosureDevice && object != device
                && ((EnclosureDevice) object).getEnclosureID() == device.getEnclosureID())
            {
                return (EnclosureDevice) object;
            }
        }
        return null;
    }

    public String getIDKey()
    {
        return JCRMUtil.nls("id");
    }

    public String getDisplayID()
    {
        return (isInManagedEnclosure() ? getEnclosureNumber() : getConnectorID()) + ":" + getSlotID();
    }

    public String getDisplayTreePath()
    {
        return device.getAdapter().getDisplayName() + " / " + device.getDisplayName();
    }

    public NLSString getEventID()
    {
        Object[] args = { device.getAdapter().getDisplayID(), getConnectorID(), getEnclosureNumber(), getSlotID(),
            device.getDisplaySerialNumber() };
        return new NLSString(isInManagedEnclosure() ? "eventArgControllerSASDeviceEnclosureConnector"
            : "eventArgControllerSASDeviceDirectConnector", args);
    }
}
