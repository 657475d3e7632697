/*
 * Predicate over SmartArray objects that the chainable array filters implement.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;

public interface ArrayFilterIntf {
	public boolean accept(SmartArray array);
}
