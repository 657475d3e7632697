package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An enclosure managed through SCSI Enclosure Services (an SES processor or expander): its
 * elements (slots, fans, power supplies, temperature sensors, speakers) as the enclosure reports
 * them, and its active and redundant paths as "name,status" entries separated by ";" ("Not
 * Available" when there is none). The drives in its slots are the adapter's drives that carry
 * this enclosure's ID.
 */
public class SESEnclosureDevice extends EnclosureDevice
{
    static final long serialVersionUID = -7735409142961287410L;

    private final List<SESElement> elements = new ArrayList<SESElement>();
    private volatile String activePath = "Not Available";
    private volatile String redundantPath = "Not Available";

    public SESEnclosureDevice(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, String vendorIN, String modelIN,
                              String serialNumberIN, String firmwareLevelIN)
    {
        // No SAF-TE configuration or status: the element data comes from addElement.
        super(adapterIN, channelIN, deviceIDIN, null, null, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, true, -1,
              null, false, false, true);
    }

    /** Adds an element the enclosure reports, in its report order. */
    public void addElement(SESElement element)
    {
        synchronized (elements)
        {
            elements.add(element);
        }
    }

    private <T extends SESElement> List<T> elementsOf(Class<T> type)
    {
        List<T> list = new ArrayList<T>();
        synchronized (elements)
        {
            for (SESElement element : elements)
            {
                if (type.isInstance(element))
                {
                    list.add(type.cast(element));
                }
            }
        }
        return list;
    }

    public SESFan[] getFans()
    {
        return elementsOf(SESFan.class).toArray(new SESFan[0]);
    }

    public SESPowerSupply[] getPowerSupplies()
    {
        return elementsOf(SESPowerSupply.class).toArray(new SESPowerSupply[0]);
    }

    public SESSpeaker[] getSpeakers()
    {
        return elementsOf(SESSpeaker.class).toArray(new SESSpeaker[0]);
    }

    public SESTemperatureSensor[] getTemperatureSensors()
    {
        return elementsOf(SESTemperatureSensor.class).toArray(new SESTemperatureSensor[0]);
    }

    public int getFanCount()
    {
        return getFans().length;
    }

    public int getPowerSupplyCount()
    {
        return getPowerSupplies().length;
    }

    public int getSpeakerCount()
    {
        return getSpeakers().length;
    }

    public int getTemperatureSensorCount()
    {
        return getTemperatureSensors().length;
    }

    /** The device slots (device and array device elements) the enclosure reports. */
    public int getSlotCount()
    {
        return elementsOf(SESDeviceElement.class).size() + elementsOf(SESArrayDeviceElement.class).size();
    }

    public String getActivePath()
    {
        return activePath;
    }

    public void setActivePath(String path)
    {
        activePath = path == null ? "Not Available" : path;
    }

    public String getRedundantPath()
    {
        return redundantPath;
    }

    public void setRedundantPath(String path)
    {
        redundantPath = path == null ? "Not Available" : path;
    }

    /**
     * Every slot of the enclosure, lowest first, with the drive in it or null when it is empty. The
     * slots are those the device elements report (by slot address) and those the drives sit in.
     */
    public TreeMap<Integer, PhysicalDevice> getSmartArrayAdapterDriveMap()
    {
        TreeMap<Integer, PhysicalDevice> map = new TreeMap<Integer, PhysicalDevice>();
        for (SESDeviceElement element : elementsOf(SESDeviceElement.class))
        {
            map.put(Integer.valueOf(element.getSlotAddress()), null);
        }
        map.putAll(getDriveMap());
        return map;
    }

    /** The adapter's hard drives in this enclosure, keyed by slot. */
    public Map getDriveMap()
    {
        TreeMap<Integer, PhysicalDevice> map = new TreeMap<Integer, PhysicalDevice>();
        if (getAdapter() == null)
        {
            return map;
        }
        for (Enumeration e = getAdapter().getPhysicalDeviceCollection(null).elements(); e.hasMoreElements();)
        {
            Object device = e.nextElement();
            if (device instanceof HardDrive && ((HardDrive) device).getEnclosureID() == getEnclosureID())
            {
                map.put(Integer.valueOf(((HardDrive) device).getSlotID()), (HardDrive) device);
            }
        }
        return map;
    }

    public int getFirstSlot()
    {
        Map map = getSmartArrayAdapterDriveMap();
        return map.isEmpty() ? 0 : ((TreeMap<Integer, PhysicalDevice>) map).firstKey().intValue();
    }

    /** The worst severity of the fans, power supplies and temperature sensors (1 when all are fine). */
    public void updateOverallStatus(boolean recurse)
    {
        int status = 1;
        for (SESFan fan : getFans())
        {
            status = Math.max(status, fan.getSeverity());
        }
        for (SESPowerSupply supply : getPowerSupplies())
        {
            status = Math.max(status, supply.getSeverity());
        }
        for (SESTemperatureSensor sensor : getTemperatureSensors())
        {
            status = Math.max(status, sensor.getSeverity());
        }
        setOverallStatus(status);
    }

    /**
     * The device's properties plus its enclosure ID, its status and one status row per fan, power
     * supply, temperature sensor and speaker; config selects the configuration report texts of fans
     * and sensors.
     */
    public RaidObjectPropertySet getEnclosureDevicePropertySet(boolean config)
    {
        RaidObjectPropertySet set = getPhysicalDevicePropertySet();
        RaidObjectPropertyGroup device = set.getGroup(JCRMUtil.nls("device"));
        RaidObjectPropertyGroup status = set.getGroup(JCRMUtil.nls("status"));
        device.addElement(new Object[] { new ToolTipString("infoEnclId"), Integer.toString(getEnclosureID()) });
        status.addElement(new Object[] { new ToolTipString("infoEnclStatus"), getOverallStatus() == 1
            ? (Object) JCRMUtil.nls("infoEnclOk") : new StatusString(JCRMUtil.nls("infoEnclMalfunction"), getOverallStatus()) });
        for (SESFan fan : getFans())
        {
            status.addElement(new Object[] { new ToolTipString("infoEnclFan"), config ? fan.getConfigDisplayStatus() : fan.getDisplayStatus() });
        }
        for (SESPowerSupply supply : getPowerSupplies())
        {
            status.addElement(new Object[] { new ToolTipString("infoEnclPowerStatus"), supply.getDisplayStatus() });
        }
        for (SESTemperatureSensor sensor : getTemperatureSensors())
        {
            status.addElement(new Object[] { new ToolTipString("infoEnclTemp"), config ? sensor.getConfigDisplayStatus() : sensor.getDisplayStatus() });
        }
        for (SESSpeaker speaker : getSpeakers())
        {
            status.addElement(new Object[] { new ToolTipString("infoEnclSpeakerStatus"), speaker.getDisplayStatus() });
        }
        return set;
    }
}
