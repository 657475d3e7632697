package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Per-controller drive error table. Call sort() after the last add and before any getEntry,
 * because lookup is a binary search by serial.
 */
public class CcodeDriveErrorTable {
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private int tableVersion;
    private boolean tableFull;
    private ArrayList entries;

    /**
     * Default Constructor
     *
     */
    public CcodeDriveErrorTable()
    {
        // -1 is below 2, so a default table reports no statistics.
        tableVersion = -1;
        tableFull = false;
        entries = new ArrayList();
    }

    /**
     * Constructor
     *
     * @param  tableVersionIN    the version of the error table
     * @param  tableFullIN    the boolean indicating if the table is full
     *
     */
    public CcodeDriveErrorTable(int tableVersionIN, boolean tableFullIN) {
    	
    	if (tableVersionIN < 0) {
    		
    		LOGGER.trace("tableVersionIN is in negative");
    	}
    	if (tableFullIN) {
    		
    		LOGGER.trace("tableFullIN is true");
    	}

        tableVersion = tableVersionIN;
        tableFull = tableFullIN;
        entries = new ArrayList();
    }

    /**
     * Adds a record to the table
     *
     * @param  obj    the record being added
     */
    public void add(CcodeDriveErrorObject obj) {
    	
    	if (obj == null) {
    		
    		LOGGER.trace("obj is null");
    	}

        // Entries go in as given, null included, and nothing keeps them sorted.
        if (entries.add(obj)) {
        	
        	LOGGER.trace("Added the element");        	
        }
    }

    /**
     * Method to retrieve an entry from the table.
     *
     * The entries must be sorted. If no entry is found for the drive with the serialNumber passed in then null will be returned.
     * @param  serialNumber    the serial No. of the drive being retrieved
     * @return  CcodeDriveErrorObject values match the drive's error values
     */
    public CcodeDriveErrorObject getEntry(String serialNumber) {
    	
    	if (serialNumber == null) {
    		
    		LOGGER.info("sn is null,returning");
    		
    		return null;
    	}

        /* truncate serial # to first 20 chars */
        if (serialNumber.length() > 20)
        {
            serialNumber = serialNumber.substring(0, 20);
        }

        // On an unsorted list binarySearch may miss an entry that exists. The probe carries only a
        // serial, which is all compareTo uses.
        int index = Collections.binarySearch(entries, new CcodeDriveErrorObject(serialNumber));

        if (index >= 0)
        {
            return (CcodeDriveErrorObject)entries.get(index);
        }

        return null;
    }

    /**
     * Returns a list of RAID Object properties
     *
     * @param  sn    the serial No. of the drive
     * @return  ArrayList List of RAID object properties for the drive
     */
    public ArrayList getRaidObjectProperties(String sn) {
    	
        if (sn == null) {
        	
        	LOGGER.trace("sn is null");
        }

        ArrayList list = new ArrayList();
        // This lookup runs before the version check, and its result is unused for versions below
        // 2.
        CcodeDriveErrorObject deo =  getEntry(sn);

        /* error statistics are only reported for table version 2 and later */
        if (tableVersion < 2) {
        	
        	return list;
        }

        if (deo == null) {
        	
            // A missing entry in a full table gives five "not available" rows. deo stays null, so
            // the count rows below are skipped.
            if (isTableFull()) {
            	
                if (list.add(new Object[] {
                        new ToolTipString("infoPhysDriveHWErr"),
                        JCRMUtil.nls("notAvailable")}))
                {
                	
                	LOGGER.trace("Added the element");
                }

                if (list.add(new Object[] {
                        new ToolTipString("infoPhysDriveMedErr"),
                        JCRMUtil.nls("notAvailable")}))
                {
                	LOGGER.trace("Added the element");
                }

                if (list.add(new Object[] {
                        new ToolTipString("infoPhysDriveParErr"),
                        JCRMUtil.nls("notAvailable")}))
                {
                	LOGGER.trace("Added the element");
                }

                if (list.add(new Object[] {
                        new ToolTipString("infoPhysDriveLinkErr"),
                        JCRMUtil.nls("notAvailable")}))
                {
                	LOGGER.trace("Added the element");
                }
                
                if (list.add(new Object[] {
                        new ToolTipString("infoPhysDriveCmdErr"),
                        JCRMUtil.nls("notAvailable")}))
                {
                	LOGGER.trace("Added the element");
                }
            }
            else {
            	
                // In a table that is not full, a missing drive is shown with all five counts at 0.
                deo = new CcodeDriveErrorObject();
            }
        }

        if (deo != null) {
        	
            // Both branches emit the same five rows in the same order: hardware, medium, parity,
            // link, aborted commands. Each row is a {ToolTipString, value} pair.
            if (list.add(new Object[] {
                    new ToolTipString("infoPhysDriveHWErr"),
                    new Integer(deo.hwErrors)})) {
            	LOGGER.trace("Added the element");
            }
            
            if (list.add(new Object[] {
                    new ToolTipString("infoPhysDriveMedErr"),
                    new Integer(deo.mediumErrors)})) {
            	LOGGER.trace("Added the element");
            }

            if (list.add(new Object[] {
                    new ToolTipString("infoPhysDriveParErr"),
                    new Integer(deo.parityErrors)})) {
            	LOGGER.trace("Added the element");
            }

            if (list.add(new Object[] {
                    new ToolTipString("infoPhysDriveLinkErr"),
                    new Integer(deo.linkFailures)})) {
            	LOGGER.trace("Added the element");
            }
            
            if (list.add(new Object[] {
                    new ToolTipString("infoPhysDriveCmdErr"),
                    new Integer(deo.abortedCommands)})) {
            	LOGGER.trace("Added the element");
            }
        }

        return list;
    }
    /**
     * Method to retrieve the Table Version
     *
     * @return  the table version
     */
    public int getTableVersion()
    {
        return tableVersion;
    }

    /**
     * Method to indicate if the table is full
     *
     * @return boolean indicating if the table is full
     */
    public boolean isTableFull()
    {
        return tableFull;
    }

    /**
     * The method sorts the entries collection
     *
     */
    public void sort() {

        Collections.sort(entries);
    }
}
