/*
 * Holds a view source path that starts at the enterprise summary page. A null passed to the setter
 * is logged at trace level and leaves the current path unchanged.
 */
package com.bratavik.maxview.summary;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class PropertyBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private String source = "../enterprise/EnterPriseSummary.xhtml";

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        if (source == null) {
            LOGGER.trace("Source is null");
        } else {
            this.source = source;
        }
    }

}
