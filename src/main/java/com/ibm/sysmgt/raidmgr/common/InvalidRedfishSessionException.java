/*
 * Unchecked exception for an invalid Redfish session that keeps the RedfishClientResponse it was
 * given; getResponse returns null when none was given.
 */
package com.ibm.sysmgt.raidmgr.common;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Thrown when a Redfish session is invalid; carries the Redfish client response.
 */
public class InvalidRedfishSessionException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private RedfishClientResponse response = null;

    public InvalidRedfishSessionException(RedfishClientResponse response)
    {
        super();
        if(response != null)
        {
            this.response = response;
        }
    }
    public RedfishClientResponse getResponse()
    {
        // Otherwise each call builds a new RedfishClientResponse from the stored one through its
        // copying constructor.
        return this.response==null ? this.response: new RedfishClientResponse(this.response);
    }
}
