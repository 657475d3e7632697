/*
 * Holds a view source path that starts at the enterprise summary page and can be replaced by the
 * view. Passing null to the setter clears the path to null.
 */
package com.bratavik.maxview.summary;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class SummaryBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private volatile String source = "../enterprise/EnterPriseSummary.xhtml";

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
