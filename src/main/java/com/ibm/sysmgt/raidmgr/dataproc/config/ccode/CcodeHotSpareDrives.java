/*
 * Specializes HotSpareDrives for an adapter by giving it its own XML QName type. Equality, hashing
 * and removal all defer to the superclass, and removal only adds a trace log when the argument is
 * null.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HotSpareDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class CcodeHotSpareDrives extends HotSpareDrives
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    static final long serialVersionUID = -15138455372582604L;
    
    /**
     * Constructor
     * @param  adapterIN    the Adapter this unit is related to
     */
    public CcodeHotSpareDrives(Adapter adapterIN)
    {
        super(adapterIN);
    }
    
    public boolean equals(Object object)
    {
        if (this == object) { return true; }
        // Apart from the identity shortcut, the result is exactly the superclass equality.
        if (!super.equals(object)) { return false; }
        return true;
    }
    
    /**
     * @return  the XML QName type as a String
     */
    protected String getXMLQType()
    {
        return "o:CcodeHotSpareDrives";
    }
    
    public int hashCode()
    {
        int result = 0;
        // XOR with zero yields the superclass hash as is, matching equals.
        result ^= super.hashCode();
        return result;
    }
    
    /**
     * @see com.ibm.sysmgt.raidmgr.dataproc.config.HotSpareDrives#remove(com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject)
     */
    public boolean remove(RaidObject object)
    {
    	
    	// A null argument is only logged and is still passed on to the superclass.
    	if (object == null) {
    		
    		LOGGER.trace("object is null");
    	}

        return super.remove(object);
    }
}
