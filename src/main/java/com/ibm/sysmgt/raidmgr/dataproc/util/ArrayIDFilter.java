/*
 * Accepts a SmartArray whose ID equals a fixed value, but only after any chained filter has also
 * accepted it. Nesting filters through the two-argument constructor builds an AND of criteria that
 * stops at the first link that rejects.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class ArrayIDFilter implements ArrayFilterIntf{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	private int filterID;
	private ArrayFilterIntf nextFilter;
	
	
	
	public ArrayIDFilter(int ID ){
		if ( ID > 0 ) LOGGER.trace("ID is non negative");
		
		filterID = ID;
		nextFilter = null;
	}
	
	public ArrayIDFilter(int ID, ArrayFilterIntf filter ){
		if( ID < 0 ) LOGGER.trace("ID is negative");		
		if( filter==null ) LOGGER.trace("filter is null");
				
		filterID = ID;
		nextFilter = filter;	
	}

	/**
	 * The next filter runs first, so the ID is compared only when every downstream link passes.
	 * For example, with ID 3, an array of ID 3 that the next filter rejects returns false.
	 */
	@Override
	public boolean accept(SmartArray array) {		
		if( array==null){
			LOGGER.info("array is null, returning");
			return false;
		}
		
		if( nextFilter != null)
			if( !nextFilter.accept(array))
				return false;
		
		
		return array.getID() == filterID ;
	}

}
