/*
 * Describes a parallel SCSI channel. It keeps the initiator ID and transfer speed given at
 * construction, which cannot change afterwards, and presents them through display strings, one
 * property group, and XML elements added to those of ChannelBase.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.HashMap;

/**
 * A parallel SCSI channel of an adapter, with the SCSI ID the adapter uses on it and its transfer
 * speed.
 */
public abstract class SCSIChannel extends ChannelBase {

    static final long serialVersionUID = 7315920385566139301L;

    /**
     * Set only by the constructor. It is written to XML as the raw number, with no conversion.
     */
    private int initiatorID;

    /**
     * Stored in this program's own speed encoding. mapTransferSpeed turns it into display text,
     * and busSpeed_JCRMToRaidLib converts it for XML.
     */
    private int transferSpeed;

    public SCSIChannel(Adapter adapterIN, int channelIDIN, int initiatorIDIN, int transferSpeedIN) {
        super(adapterIN, channelIDIN);
        initiatorID = initiatorIDIN;
        transferSpeed = transferSpeedIN;
    }

    public String getDisplayIconFilename() {
        return "config/s_scsi.gif";
    }

    public String getDisplayName() {
        return JCRMUtil.nls("infoChannel") + " " + getDisplayID();
    }

    public String getHelpContext() {
        return "helpSCSIChannel";
    }

    public final int getInitiatorID() {
        return initiatorID;
    }

    public String getLargeDisplayIconFilename() {
        return "config/l_scsi.gif";
    }

    /**
     * One group, named by the short display name, with the channel ID, the transfer speed and
     * the number of attached devices.
     */
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        RaidObjectPropertySet props = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
        RaidObjectPropertyGroup group = new RaidObjectPropertyGroup(getShortDisplayName());
        props.addGroup(group);
        group.addElement(new Object[] { new ToolTipString("infoChannel"), getDisplayID() });
        group.addElement(new Object[] { new ToolTipString("infoChannelTransferSpeed"), mapTransferSpeed(transferSpeed) });
        // The device count is read when the set is built, so an earlier set does not follow later
        // device changes.
        group.addElement(new Object[] { new ToolTipString("infoChannelDevices"), String.valueOf(getPhysicalDriveCount()) });
        return props;
    }

    public final int getTransferSpeed() {
        return transferSpeed;
    }

    /**
     * Type code 1 identifies parallel SCSI, while SATAChannel returns 2.
     */
    public int getType() {
        return 1;
    }

    protected void getXMLElements(HashMap map) {
        // The parent's elements go in first. The puts below then replace any entry already stored
        // under the same key.
        super.getXMLElements(map);
        map.put("initiatorID", XMLUtilities.makeIntArg("initiatorID", initiatorID));
        // The speed is converted before writing, so the XML carries the RAID library's encoding
        // instead of the stored value.
        map.put("transferSpeed", XMLUtilities.makeIntArg("transferSpeed", DataProcConstants.busSpeed_JCRMToRaidLib(transferSpeed)));
    }

    protected String getXMLQType() {
        return "o:SCSIChannel";
    }

    public String toString() {
        return "Channel " + getDisplayID() + " : interface=scsi";
    }
}
