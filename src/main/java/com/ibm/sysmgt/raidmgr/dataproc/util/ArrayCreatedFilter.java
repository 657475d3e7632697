/*
 * Array filter whose own test accepts any non-null SmartArray, so the decision rests with the
 * chained filter, if one was given.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class ArrayCreatedFilter  implements ArrayFilterIntf{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	private ArrayFilterIntf nextFilter;
	
	
	public ArrayCreatedFilter(boolean created ){
		if ( created )
			LOGGER.trace("created is true");
		
		nextFilter = null;
	}
	
	public ArrayCreatedFilter(boolean created, ArrayFilterIntf filter ){
		if ( created ) LOGGER.trace("created is true");		
		if( filter==null) LOGGER.trace("filter is null");
		
		nextFilter = filter;
	}


	/**
	 * Null arrays are rejected before the chain is asked. With no next filter, every non-null
	 * array passes.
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
		
		return true;		
	}
}
