package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

import java.util.Enumeration;
import java.util.HashMap;

/**
 * Class representing an IDE channel of an adapter.
 */
public class IDEChannel extends ChannelBase implements PhysicalDeviceCollectionIntf, MaxViewConstants {

    static final long serialVersionUID = -2300301884278295078L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private int transferSpeed;

    /**
     * IDEChannel class constructor.
     */
    public IDEChannel(Adapter adapterIN, int channelIDIN, int transferSpeedIN) {
        // The superclass stores the adapter and channel ID. The checks below only trace and never
        // reject a value.
        super(adapterIN, channelIDIN);

        if (adapterIN != null) {
            LOGGER.trace("adapterIN is not null");
        }
        // The trace fires only for strictly positive values. Zero and negative values are stored
        // unchanged as well.
        if (channelIDIN > 0) {
            LOGGER.trace("channelIDIN is not negative");
        }
        if (transferSpeedIN > 0) {
            LOGGER.trace("transferSpeedIN is not negative");
        }

        // Stored as given, in JCRM encoding. It is converted to the RaidLib value only when
        // written to XML.
        this.transferSpeed = transferSpeedIN;
    }

    public RaidObject emptyClone() {
        // The copy is built through the constructor alone, so it carries the adapter, ID and speed
        // but none of this channel's children.
        return (new IDEChannel(getAdapter(), getID(), getTransferSpeed()));
    }

    /**
     * Returns array of string representing the names of values retrieved from the getRaidObjectInfo() method.
     * 
     * @return array of string representing the names of values retrieved from the getRaidObjectInfo() method
     */
    public String[] getDisplayDataSetNames() {
        String[] names = { JCRMUtil.nls("infoChannel"), JCRMUtil.nls("infoChannelTransferSpeed"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                JCRMUtil.nls("infoChannelDevices") }; //$NON-NLS-1$
        return names;
    }

    /**
     * Returns array of tool tips.
     * 
     * @return array of tool tips.
     */
    public String[] getDisplayDataSetToolTips() {
        String[] names = { JCRMUtil.nls("TTinfoChannel"), JCRMUtil.nls("TTinfoChannelTransferSpeed"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                JCRMUtil.nls("TTinfoChannelDevices") }; //$NON-NLS-1$
        return names;
    }

    /**
     * Returns string specifies the graphics file to use for displaying this class. This can be used by the UI
     * to retrieve graphics for the tree element for this channel. This method returns only the name of
     * the image file.
     * 
     * @return the string that specifies the graphics file to use for displaying this channel
     */
    public String getDisplayIconFilename() {
        return "config/s_ata.gif"; //$NON-NLS-1$
    }

    /**
     * Returns the object's name that can be displayed to the user.
     * 
     * @return the object's name that can be displayed to the user
     */
    public String getDisplayName() {
        Object[] args = { getDisplayID() };
        return JCRMUtil.nls("treeChannelIDE", args); //$NON-NLS-1$
    }

    /**
     * Returns the specific Help context for this object. This can be used by the UI to request help for this
     * particular object.
     * 
     * @return The specific Help context for this object
     */
    public String getHelpContext() {
        // Shares the SCSI channel help topic.
        return "helpSCSIChannel"; //$NON-NLS-1$
    }

    public String getLargeDisplayIconFilename() {
        return "config/l_ata.gif"; //$NON-NLS-1$
    }

    /**
     * Returns the set of display properties for this RaidObject. The properties returned ultimately dictate
     * what will be displayed by the user interface for this RaidObject.
     * 
     * @return this RaidObject's property set object
     */
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        // assemble the property set to be returned
        RaidObjectPropertySet props = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());

        // one row per channel of the adapter
        RaidObjectPropertyGroup group = new RaidObjectPropertyGroup(JCRMUtil.nls("infoChannels")); //$NON-NLS-1$
        props.addGroup(group);
        props.setDisplayDataSetNames(getDisplayDataSetNames());

        IDEChannel channel = null;
        // Builds one row for each channel of the adapter, not just this one. getAdapter() must be
        // non-null, and every enumerated channel must be an IDEChannel or the cast throws
        // ClassCastException.
        for (Enumeration e = getAdapter().enumerateChannels(); e.hasMoreElements();) {
            channel = (IDEChannel) e.nextElement();
            // HeaderInfo
            Object[] rowItems = new Object[] { channel.getDisplayID(),
                    ChannelBase.mapTransferSpeed(channel.getTransferSpeed()),
                    String.valueOf(channel.getPhysicalDriveCount()) };
            group.addElement(rowItems);
        }

        return (props);
    }

    /**
     * Returns the current transfer speed of the channel.
     * 
     * @return the current transfer speed of the channel
     */
    public final int getTransferSpeed() {
        return transferSpeed;
    }

    /**
     * Returns the type of this channel.
     */
    public int getType() {
        // Type code 3 is returned for every IDE channel.
        return 3;
    }

    /**
     * getXMLElements - Method called from the children objects so that they can add the children nodes they are
     * to be displayed above. Only "new elements" that are specific to this leaf class are added here.
     * 
     * @param elementMap
     *            the map that is to be returned with the additional elements added.
     */
    protected void getXMLElements(HashMap elementMap) {
        if (elementMap == null) {
            LOGGER.trace("map is null");
        }
        // Superclass elements go in first, so a "transferSpeed" entry from the superclass would be
        // replaced by the put below. The map must be non-null; a null is only logged.
        super.getXMLElements(elementMap);
        // The speed is converted from the JCRM value to the RaidLib value before it is written.
        elementMap.put("transferSpeed", XMLUtilities.makeIntArg("transferSpeed", DataProcConstants.busSpeed_JCRMToRaidLib(transferSpeed))); //$NON-NLS-1$ //$NON-NLS-2$

    }

    protected String getXMLQType() {
        return "o:IDEChannel";
    }

    /**
     * Sets the transfer speed of this channel.
     * 
     * @param newTransferSpeed
     *            the new value to be set as the transfer speed
     */
    protected void setTransferSpeed(int newTransferSpeed) {
        // Setting the same value changes nothing, and no other action follows a change.
        if (transferSpeed != newTransferSpeed) {
            transferSpeed = newTransferSpeed;
        }
    }

    /**
     * Returns the string representation of this object.
     * 
     * @return the string representation of this object
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Channel "); //$NON-NLS-1$
        sb.append(getDisplayID());

        // Example output for display ID "1": "Channel 1 : interface=ide".
        sb.append(" : interface=ide"); //$NON-NLS-1$
        return sb.toString();
    }
}
