/*
 * Holds a single source string in a volatile field, so a value written by one thread is visible to
 * readers in other threads.
 */
package com.bratavik.maxview.property;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class AdditionalPropertiesBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	private volatile String source;


	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = null;
		if(source != null) {
			this.source = source;
		}
	}
}
