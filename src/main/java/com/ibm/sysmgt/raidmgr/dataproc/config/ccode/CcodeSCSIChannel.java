package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SCSIChannel;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * SCSI channel that also carries paused and clustered flags. Both are fixed at construction and
 * have no setters.
 */
public class CcodeSCSIChannel extends SCSIChannel implements CcodeChannelIntf {

    static final long serialVersionUID = 4398850010770867519L;
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Both flags default to false. The constructor only ever sets them to true, so each ends up
     * equal to its argument.
     */
    private boolean paused;
    private boolean clustered;

    /**
    *   Constructor.
    *
    *   @param adapterIN       the parent Adapter of this object
    *   @param channelIDIN     this object's ID
    *   @param initiatorIDIN   the SCSI initiator ID of this channel
    *   @param transferSpeedIN the SCSI transfer speed of the channel
    *   @param pausedIN        if true, then a device on this channel is paused, else false
    *   @param clusteredIN     if true, then a device on this channel is clustered, else false
    */
    public CcodeSCSIChannel(Adapter adapterIN, int channelIDIN, int initiatorIDIN,
        int transferSpeedIN, boolean pausedIN, boolean clusteredIN) {

        super(adapterIN, channelIDIN, initiatorIDIN, transferSpeedIN);

        // A false argument is only traced, because the field already holds false.
        if (!pausedIN) {
            LOGGER.trace("pausedIN is false");
        } else {
            paused    = pausedIN;
        }
        if (!clusteredIN) {
            LOGGER.trace("clusteredIN is false");
        } else {
            clustered = clusteredIN;
        }
    }


    /**
    *   Meant to create clones of RaidObject subclasses without copying
    *   references to all children. The copy constructors are not
    *   available because they are not implemented in every class,
    *   and done correctly, they copy all children.
    *
    *   @return A copy of this object without copying references to any children
    */
    public RaidObject emptyClone() {

        // Copies ID, initiator ID, transfer speed and both flags, but no child objects.
        return new CcodeSCSIChannel(getAdapter(), this.getID(),
            this.getInitiatorID(), this.getTransferSpeed(), isPaused(),
            isClustered());
    }

    /**
    *   Returns the ID that will be used when constructing the persistent id for this
    *   object. This method may be used by the search method to locate objects
    *   in config objects of different types.
    *   Overwrite this method to ensure that the proper ID value is used in
    *   the persistent id.
    *
    *   @return The ID for this object that is used when constructing the persistent ID
    */
    public int getAdjustedID() {
        // No adjustment is made: the persistent ID uses the plain channel ID.
        return getID();
    }

    /**
    *   Gets the ID used to display this object's ID in the GUI. This returns the same
    *   value as the <code>getID</code> method by default. Subclasses may want to overwrite
    *   this method if the default id is different that the ID displayed in the GUI.
    *
    *   @return the ID used to display this object's ID in the GUI.
    */
    public String getDisplayID() {
        // Decimal channel ID, for example ID 2 shows as "2".
        return Integer.toString(this.getID());
    }

    /**
    *   Gets a convenience object containing the inforation about this
    *   this object that will be used to populate the Properties page or
    *   the Information Frame table.
    *
    *   @return The RaidObjectPropertySet for this node
    */
    public RaidObjectPropertySet getRaidObjectPropertySet() {

        RaidObjectPropertySet ops = super.getRaidObjectPropertySet();
        RaidObjectPropertyGroup chnlGrp = ops.getGroup(getShortDisplayName());

        // The cluster row is appended to the group the parent built under the short display name,
        // and only when the adapter reports feature 4 enabled.
        if (getAdapter().hasEnabled(4)) {
            //Add cluster/non-cluster attribute
            chnlGrp.addElement(new Object [] {
                new ToolTipString("infoChannelCluster"),
                (isClustered() ? JCRMUtil.nls("enabled") : JCRMUtil.nls("disabled")) }
            );
        }

        return ops;
    }

    protected String getXMLQType() {
        return "o:CcodeSCSIChannel";
    }

    /**
     *    Tells if this channel is clustered or not
    *     @return Status of clustered
    */
    public boolean isClustered() {
        return clustered;
    }

    /**
     *    Tells if this channel is paused or not
     * @return Status of paused
     */
    public boolean isPaused() {
        return paused;
    }
}
