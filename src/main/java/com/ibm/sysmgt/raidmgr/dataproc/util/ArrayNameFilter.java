/*
 * Accepts a SmartArray whose name equals a fixed string, after any chained filter has also
 * accepted it. Chaining it with the ID, index or type filters combines the criteria into one AND
 * test.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class ArrayNameFilter implements ArrayFilterIntf{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	private String filterName;
	private ArrayFilterIntf nextFilter;
	
	
	public ArrayNameFilter(String name ){
		filterName = null;
		if ( name!=null ) filterName = name;
		
		nextFilter = null;
	}
	
	public ArrayNameFilter(String name, ArrayFilterIntf filter ){
		if( name == null) LOGGER.trace("name is null");	
		if( filter==null ) LOGGER.trace("filter is null");
		
		filterName = name;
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
		
		// String.equals makes the match exact and case-sensitive. A filter built with a null name
		// never matches an array whose name is non-null.
		return array.getArrayName().equals(filterName) ;
	}
}
