package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Logical drive container for this adapter type. It adds no state of its own, so equality and
 * hashing come entirely from LogicalDrives.
 */
public class CcodeLogicalDrives extends LogicalDrives {

    static final long serialVersionUID = 5833870863209000586L;

    /**
    *   Constructor.
    *
    *   @param adapterIN    The parent Adapter of this node
    */
    public CcodeLogicalDrives(Adapter adapterIN) {
        super(adapterIN);

    }

    /**
    *   Compares this object to the specified object and 
    *   indicates if they are equal.
    * 
    *   @param  objectIN    The Object to compare with this object
    *
    *   @return True if the objects are the same
    */
    public boolean equals(Object objectIN) {

        // Same instance is equal at once. Otherwise the result is exactly the parent's, because
        // this class adds no fields to compare.
        if (this == objectIN) {
            return true;
        }

        //check each parent
        if (!super.equals(objectIN)) {
            return false;
        }
                    
        return true;
    }

    /** 
    *   Returns the names of the data fields which will be displayed in the 
    *   table on this object's view pane.
    *
    *   @return Names of the data fields in the array of data sets which 
    *           will be displayed by the table on this object's view pane.
    */
    public String[] getDisplayDataSetNames() {

        // The order here is the column order. Each row added in getRaidObjectPropertySet must
        // supply ID with status, size and RAID level in this order, and the tooltips must use the
        // same index.
        String[] titles = new String[] { JCRMUtil.nls("infoLogDrives"),
                                         JCRMUtil.nls("infoLogDrivesSize"),
                                         JCRMUtil.nls("infoLogDrivesRaid") };

        return titles;
    }

    /** Returns the descriptions of each data set column.
    *   @return Descriptions of the columns in the by data sets.
    */
    public String[] getDisplayDataSetToolTips() {

        // Index-aligned with getDisplayDataSetNames. Adding or moving a column means changing both
        // arrays and the row built in getRaidObjectPropertySet.
        String[] titles = new String[] { JCRMUtil.nls("TTinfoLogDrives"),
                                         JCRMUtil.nls("TTinfoLogDrivesSize"),
                                         JCRMUtil.nls("TTinfoLogDrivesRaid") };

        return titles;
    }

    /**
    *   Gets a convenience object containing the inforation about this
    *   this object that will be used to populate the Properties page or 
    *   the Information Frame table.
    *
    *   @return The RaidObjectPropertySet for this node
    */
    public RaidObjectPropertySet getRaidObjectPropertySet() {

        RaidObjectPropertySet ops = new RaidObjectPropertySet(getDisplayName(),
            this.getLargeDisplayIconFilename());

        //create the group(s) for this RaidObjectPropertySet
        RaidObjectPropertyGroup logDrvsGrp =
            new RaidObjectPropertyGroup(JCRMUtil.nls("treeLogicalDrives"));
        ops.addGroup(logDrvsGrp);

        //get the list of logical drives from the raid controller
        Vector logDrives = getLogicalDriveCollection(null);

        // With no logical drives the group holds one message row and never gets column names.
        if (logDrives.isEmpty()) {
            //no logical drives, then display appropriate message
            logDrvsGrp.addElement(new Object[] { JCRMUtil.nls("ibisLogicalDrivesNoDevices") });

        } else { 
            //list logical drive information in the group

            //set the colums that will be displayed
            logDrvsGrp.setDisplayDataSetNames(getDisplayDataSetNames());

            //create a row for each logical drive 
            Enumeration eLogDrives = logDrives.elements();
            // Rows follow the collection's order. A drive whose state is 0 gets no row, so a list
            // holding only such drives shows the headers and no rows.
            while (eLogDrives.hasMoreElements()) {
                LogicalDrive logDrv = (LogicalDrive) eLogDrives.nextElement();

                //skip drives whose state is 0
                if (logDrv.getState() != 0) {

                    //attributes to display:
                    // 0: display ID with status
                    // 1: size
                    // 2: RAID level

                    logDrvsGrp.addElement(new Object[] { 
                                new StatusString(logDrv.getDisplayID(), logDrv.getOverallStatus()),
                                logDrv.getDataSpaceSizeObject().getDisplayStringWithUnit(),
                                String.valueOf(logDrv.getDisplayRaidLevel())});
                } 
            }
        }

        return ops;
    }

    protected String getXMLQType() {
        return "o:CcodeLogicalDrives";
    }

    /**
    *   Returns the hash code for this object.
    *
    *   @return the hash code for this object
    */
    public int hashCode() {

        // 0 ^ h is h, so this equals the parent's hash. That keeps it consistent with equals,
        // which also defers to the parent.
        int hashCode = 0;

        //process extended classes
        hashCode ^= super.hashCode();

        return hashCode;
    }
}
