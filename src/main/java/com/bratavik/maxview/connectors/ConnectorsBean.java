/*
 * Holds one source string for the connectors view, set and read by a plain getter and setter.
 */
package com.bratavik.maxview.connectors;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Main Bean for Connectors
 */
public class ConnectorsBean {

	private static final MaxViewLogger LOGGER = JCRMLogger
	.getMaxViewLogger();

	private volatile String source;

	public ConnectorsBean() {

	}

	public String getSource() {
		return this.source;
	}

	
	public void setSource(String source) {
		// A null argument leaves source null instead of keeping the old value.
		this.source = null;
		if(source != null) {
		this.source = source;
		}
	}
}
