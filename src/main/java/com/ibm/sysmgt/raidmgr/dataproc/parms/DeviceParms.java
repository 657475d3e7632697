package com.ibm.sysmgt.raidmgr.dataproc.parms;

/**
 * Parameters naming one device of an adapter by channel, device ID and LUN. Integer.MAX_VALUE in
 * the channel and device ID names the adapter itself (for example to update its firmware), in the
 * LUN no particular LUN.
 */
public class DeviceParms extends DataProcParms {

    static final long serialVersionUID = -4682260813367021587L;

    private int channelID;

    private int deviceID;

    private int lun;

    public DeviceParms(int adapterID, int channelIDIN, int deviceIDIN, int lunIN) {
        super(adapterID);
        channelID = channelIDIN;
        deviceID = deviceIDIN;
        lun = lunIN;
    }

    public final int getChannelID() {
        return channelID;
    }

    public final int getDeviceID() {
        return deviceID;
    }

    public String toDebugString() {
        String sep = System.getProperty("line.separator");
        return "DeviceParms" + sep + "adapterID : " + getAdapterID() + sep + "channelID : " + channelID + sep
                + "deviceID : " + deviceID + sep + "lun : " + lun + sep;
    }

    public String toString() {
        return "DeviceParms:adapter " + getAdapterID() + ":channel " + channelID + ":device " + deviceID;
    }
}
