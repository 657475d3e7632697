/*
 * Holds one source string for a view through a getter and a setter; the setter stores its argument
 * as given, null included.
 */
package com.bratavik.maxview.encryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class EncryptionBean {
    private volatile String source;
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    public EncryptionBean() {

    }

    public String getSource() {
        return this.source;
    }

    /**
     * @param source
     */
    public void setSource(final String source) {
        this.source = null;
        if(source != null) {
            this.source = source;
        }
    }
}
