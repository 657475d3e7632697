package com.ibm.sysmgt.raidmgr.dataproc.parms;

import java.util.Vector;

/**
 * Parameters naming a set of devices of one adapter, one DeviceParms each.
 */
public class DeviceListParms extends DataProcParms {

    static final long serialVersionUID = 2293140541838519860L;

    private Vector devices = new Vector();

    public DeviceListParms(int adapterID) {
        super(adapterID);
    }

    /** Adds a device; a null device or one already listed is not added. */
    public void addDevice(DeviceParms device) {
        if (device != null && !devices.contains(device)) {
            devices.addElement(device);
        }
    }

    public String toDebugString() {
        String sep = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer("DeviceListParms").append(sep);
        buffer.append("adapterID : ").append(getAdapterID()).append(sep);
        for (Object device : devices) {
            buffer.append(((DeviceParms) device).toDebugString());
        }
        return buffer.toString();
    }
}
