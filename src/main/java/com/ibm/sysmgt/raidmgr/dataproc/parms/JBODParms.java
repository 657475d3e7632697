package com.ibm.sysmgt.raidmgr.dataproc.parms;

import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;

/**
 * Parameters of a JBOD action on one drive: 1 makes the drive a JBOD, 2 deletes the JBOD.
 */
public class JBODParms extends DataProcParms {

    static final long serialVersionUID = -1416270957806120512L;

    private int action;

    private DeviceID deviceID;

    public JBODParms(int adapterID, int actionIN, DeviceID deviceIDIN) {
        super(adapterID);
        action = actionIN;
        deviceID = deviceIDIN;
    }

    public String toDebugString() {
        String sep = System.getProperty("line.separator");
        return "JBODParms" + sep + "adapterID : " + getAdapterID() + sep + "action : " + action + sep + "deviceID : "
                + (deviceID == null ? "null" : deviceID.toDebugString()) + sep;
    }
}
