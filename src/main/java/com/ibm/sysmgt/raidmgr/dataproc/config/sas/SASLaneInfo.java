package com.ibm.sysmgt.raidmgr.dataproc.config.sas;

/**
 * One lane of a SAS connector: the connector and lane it belongs to, the channel and device it
 * leads to, the adapter phy that drives it, its SAS address and its functional mode. Lanes sort by
 * phy ID, then connector and lane ID.
 */
public final class SASLaneInfo implements Comparable, SASConstants
{
    static final long serialVersionUID = -2046610127367215590L;

    private final short connectorID;
    private final short laneID;
    private final int channelID;
    private final int deviceID;
    private final short phyID;
    private final String SASAddress;
    private final int laneFunctionalMode;

    public SASLaneInfo(short connectorIDIN, short laneIDIN, int channelIDIN, int deviceIDIN, short phyIDIN,
                       String SASAddressIN, int laneFunctionalModeIN)
    {
        connectorID = connectorIDIN;
        laneID = laneIDIN;
        channelID = channelIDIN;
        deviceID = deviceIDIN;
        phyID = phyIDIN;
        SASAddress = SASAddressIN == null ? "" : SASAddressIN;
        laneFunctionalMode = laneFunctionalModeIN;
    }

    public short getConnectorID()
    {
        return connectorID;
    }

    public short getLaneID()
    {
        return laneID;
    }

    public int getChannelID()
    {
        return channelID;
    }

    public int getDeviceID()
    {
        return deviceID;
    }

    public short getPhyID()
    {
        return phyID;
    }

    public String getSASAddress()
    {
        return SASAddress;
    }

    public int getLaneFunctionalMode()
    {
        return laneFunctionalMode;
    }

    public int compareTo(Object object)
    {
        SASLaneInfo other = (SASLaneInfo) object;
        if (phyID != other.phyID)
        {
            return Integer.compare(phyID, other.phyID);
        }
        if (connectorID != other.connectorID)
        {
            return Integer.compare(connectorID, other.connectorID);
        }
        return Integer.compare(laneID, other.laneID);
    }

    public boolean equals(Object object)
    {
        return object instanceof SASLaneInfo && compareTo(object) == 0;
    }

    public int hashCode()
    {
        return (phyID * 31 + connectorID) * 31 + laneID;
    }
}
