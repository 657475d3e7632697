/*
 * Pairs a display string with an integer status code and maps that code to an icon file name. The
 * one-argument constructor sets status 1, which has no icon mapping, so such instances report a
 * null icon. toString gives back the raw string, so the object can be shown directly.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

public class StatusString implements MaxViewConstants {

    private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    //Private members
    private final String string;
    /**
     * Negative values are logged but kept as given.
     */
    private final int status;

    //Public constants
    public static final int INFO = 0;

    //Creates a new instance of StatusString
    public StatusString(final String stringIN) {
        if (stringIN == null) {
            LOGGER.trace("stringIN is null");
        }
        this.string = stringIN;
        this.status = 1;
    }

    //Creates a new instance of StatusString
    public StatusString(final String stringIN, final int statusIN) {
        if (stringIN == null) {
            LOGGER.trace("stringIN is null");
        }
        if (statusIN < 0) {
            LOGGER.trace("statusIN is negative");
        }
        this.string = stringIN;
        this.status = statusIN;
    }

    public String getDisplayIconFilename() {
        // Code 0 gives the info icon, 3 the alert icon and 4 the error icon; any other value,
        // including the default 1, gives null.
        switch (this.status) {
            case 0:
                return ("s_info.gif");
            case 3:
                return ("s_alert.gif");
            case 4:
                return ("s_error.gif");
            default:
                return (null);
        }
    }


    public final int getStatus() {
        return (this.status);
    }

    public final String getString() {
        return (this.string);
    }

    @Override
    public final String toString() {
        // May return null when the instance was built with a null string.
        return (this.string);
    }
}
