/*
 * Holds one view source string that a page can read and replace. It starts as null, and passing
 * null to the setter clears it back to null.
 */
package com.bratavik.maxview.slots;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class SlotsBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private volatile String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = null;
        if (source != null) {
            this.source = source;
        }
    }

}
