/*
 * Builds an enclosure device with fixed vendor and model strings and an empty serial number. The
 * adapter, channel, device ID, SAF-TE data, firmware level, responding flag and enclosure ID are
 * passed through unchanged.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;

public class Enclosure_EXP10 extends EnclosureDevice {

	static final long serialVersionUID = 2097197203477863201L;


	public Enclosure_EXP10(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, SafteConfig safteConfigIN, SafteStatus safteStatusIN, String firmwareLevelIN, boolean isRespondingIN, int enclosureIDIN) {
		
        // The trailing null and the three boolean flags are fixed for this model; the last flag is
        // always true.
        super( 	adapterIN, channelIN, deviceIDIN, safteConfigIN, safteStatusIN, 
        		"IBM", 
        		"3520EX10",
        		"",	// no serial number
        		firmwareLevelIN, isRespondingIN, enclosureIDIN, null, false, true, true );
        
	}
	
}
