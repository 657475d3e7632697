/*
 * Builds an enclosure device with fixed vendor and model strings and an empty serial number,
 * passing the caller's adapter, channel, IDs, SAF-TE data, firmware level and responding flag
 * through to EnclosureDevice.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;

public class Enclosure_EXP15 extends EnclosureDevice {

	static final long serialVersionUID = 4959097343678158778L;


	public Enclosure_EXP15(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, SafteConfig safteConfigIN, SafteStatus safteStatusIN, String firmwareLevelIN, boolean isRespondingIN, int enclosureIDIN) {
		
        // Unlike the EXP10 call, the last flag depends on the device ID: false for 14, true for
        // any other value.
        super( 	adapterIN, channelIN, deviceIDIN, safteConfigIN, safteStatusIN, 
        		"IBM", 
        		"3520EX15",
        		"",	// no serial number
        		firmwareLevelIN, isRespondingIN, enclosureIDIN, null, false, true, (14 != deviceIDIN) );
        
	}
	
}
