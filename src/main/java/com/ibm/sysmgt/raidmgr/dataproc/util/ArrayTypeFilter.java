/*
 * Accepts a SmartArray whose type code equals a fixed int, after any chained filter has also
 * accepted it. Nested through the two-argument constructor, it adds a type condition to a chain of
 * array criteria.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class ArrayTypeFilter implements ArrayFilterIntf{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	private int filterType;
	private ArrayFilterIntf nextFilter;
	
	public ArrayTypeFilter (int type){
		
		if( type>0 ) LOGGER.trace("type is not negative");
		
		filterType = type;
		nextFilter = null;
	}
	
	public ArrayTypeFilter (int type, ArrayFilterIntf filter){
		if( type>0 ) LOGGER.trace("type is not negative");
		if( filter != null) LOGGER.trace("filter is not null");
		
		filterType = type;
		nextFilter = filter;
	}
	
	
	@Override
	public boolean accept(SmartArray array) {
		
		if( array==null){
			LOGGER.info("array is null, returning");
			return false;
		}
		
		if( nextFilter != null)
			if( !nextFilter.accept(array))
				return false;
		
		
		// The type is compared only after the chain passes. For example, type 5 accepts an array
		// whose getType() returns 5, and rejects one that returns 1.
		return array.getType() == filterType ;
	}
}
