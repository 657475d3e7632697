/*
 * Unchecked exception with an optional message; the message is handed to RuntimeException and a
 * null one is only logged at trace level.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: MethodNotSupportedException.java <br>
 */

public class MethodNotSupportedException extends RuntimeException
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    /**
     * Explicit serialization version; changing it breaks deserialization of instances serialized
     * with the current value.
     */
    static final long serialVersionUID = 6277965616266709018L;

    public MethodNotSupportedException()
    {
        super();
    }

    public MethodNotSupportedException(String s)
    {
        super(s);
        if (s == null) {
            LOGGER.trace("s is null");
        }
    }
}
