/*
 * Accepts a SmartArray whose array index equals a fixed value, after any chained filter has also
 * accepted it. Chaining several filters gives an AND of their criteria, which stops at the first
 * link that rejects.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class ArrayIndexFilter implements ArrayFilterIntf {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	private int filterIndex;
	private ArrayFilterIntf nextFilter;
	
	
	public ArrayIndexFilter(int Index ){
		if ( Index > 0 ) LOGGER.trace("Index is not negative");
		
		filterIndex = Index;
		nextFilter = null;
	}
	
	public ArrayIndexFilter(int Index, ArrayFilterIntf filter ){
		if( Index < 0 ) LOGGER.trace("Index is negative");		
		if( filter==null) LOGGER.trace("filter is null");
			
		filterIndex = Index;
		nextFilter = filter;
	}

	/**
	 * The downstream filter is checked before the index. For example, filterIndex 0 with no next
	 * filter accepts exactly the arrays whose getArrayIndex() returns 0.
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
		
		return array.getArrayIndex() == filterIndex;
	}
}
