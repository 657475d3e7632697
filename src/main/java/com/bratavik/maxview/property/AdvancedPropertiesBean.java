/*
 * Keeps one source string in a volatile field; setSource stores null for null input and otherwise
 * the given value.
 */
package com.bratavik.maxview.property;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class AdvancedPropertiesBean {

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
