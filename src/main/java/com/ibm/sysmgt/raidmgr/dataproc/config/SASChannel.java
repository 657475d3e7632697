package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

import java.util.HashMap;

/**
 * SAS channel on an adapter. It is never displayed and supplies no property set.
 */
public class SASChannel extends ChannelBase implements PhysicalDeviceCollectionIntf, MaxViewConstants {
    static final long serialVersionUID = 4285220893406991589L;
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // CIM names identifying this class
    public static final String CIM_CREATION_CLASS_NAME = "IBMPSG_SASChannel";

    /** @serial */private int transferSpeed; // SAS channels report a transfer speed

    /**
     * Constructs a SAS channel object with specified attributes.
     *
     * @param adapterIN
     *            adapter this channel is attached to
     * @param channelIDIN
     *            channel relative ID on the adapter
     * @param transferSpeedIN
     *            transfer speed of the channel; ignored if negative
     */
    public SASChannel(Adapter adapterIN, int channelIDIN, int transferSpeedIN) {
        super(adapterIN, channelIDIN);

        // A negative speed is traced and ignored, leaving transferSpeed at its default of 0.
        if (transferSpeedIN < 0) {
            LOGGER.trace("transferSpeedIN is negative");
        } else {
            transferSpeed = transferSpeedIN;
        }
    }

    public RaidObject emptyClone() {
        // New channel with the same adapter, ID and speed; the speed passes through the
        // constructor's negative check again.
        return new SASChannel(getAdapter(), getID(), getTransferSpeed());
    }

    /**
     * SAS channels use the raw channel ID unchanged.
     */
    public int getAdjustedID() {
        return getID();
    }

    /**
     * Gets an array of Strings identifying the object's properties for this channel.
     * Each element in the array represents a different element in the RaidObjectPropertySet.
     *
     * @return String array containing the names of the object's properties
     */
    public String[] getDisplayDataSetNames() {
        return new String[] { JCRMUtil.nls("infoPort"), // Display name
                JCRMUtil.nls("infoChannelProtocol"), // Display info name
                JCRMUtil.nls("infoChannelTransferSpeed"), // Display info name
                JCRMUtil.nls("infoChannelDevices") }; // Display name
    }

    /**
     * Gets an array of Strings identifying the tool tips to be used for the object's properties for this channel. Each element in the array represents a different tool tip
     * in the RaidObjectPropertySet.
     *
     * @return String array containing the tool tips of the object's properties
     */
    public String[] getDisplayDataSetToolTips() {
        return new String[] { JCRMUtil.nls("TTinfoPort"), // Display tooltip
                JCRMUtil.nls("TTinfoChannelProtocol"), // Display tooltip
                JCRMUtil.nls("TTinfoChannelTransferSpeed"), // Display tooltip
                JCRMUtil.nls("TTinfoChannelDevices") }; // Display tooltip
    }

    public String getDisplayIconFilename() {
        return "config/s_sas.gif";
    }

    public String getDisplayID() {
        return Integer.toString(getID());
    }

    public String getDisplayName() {
        return JCRMUtil.nls("treeChannelSAS");
    }

    public String getHelpContext() {
        return "helpSASChannel";
    }

    public String getLargeDisplayIconFilename() {
        return "config/l_sas.gif";
    }

    /**
     * This channel has no property set; callers receive null.
     */
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        return null;
    }

    public final int getTransferSpeed() {
        return transferSpeed;
    }

    public int getType() {
        return 5;
    }

    protected void getXMLElements(HashMap map) {
        // A null map is only traced. It is still passed to super and then dereferenced by put,
        // which throws NullPointerException.
        if (map == null) {
            LOGGER.trace("map is null");
        }
        super.getXMLElements(map);

        // Written after super so this entry replaces any transferSpeed the parent put. The speed
        // is converted by busSpeed_JCRMToRaidLib before serialization.
        map.put("transferSpeed", XMLUtilities.makeIntArg("transferSpeed", DataProcConstants.busSpeed_JCRMToRaidLib(transferSpeed)));
    }

    protected String getXMLQType() {
        return "o:SASChannel";
    }

    /**
     * Kept out of display even though display names and icons are defined.
     */
    public boolean isDisplayable() {
        return false;
    }

    protected void setTransferSpeed(int speed) {
        // A negative speed is traced and the previous speed is kept.
        if (speed < 0) {
            LOGGER.trace("i is negative");
        } else {
            transferSpeed = speed;
        }
    }

    public String toString() {
        return "Channel " + getDisplayID() + " : interface=sas";
    }
}
