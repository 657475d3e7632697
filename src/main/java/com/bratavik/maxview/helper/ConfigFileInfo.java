/*
 * Holds a file name, a force option and a slot ID as strings. The constructor and each setter
 * trace a null value when a logger is available but store it anyway, so none of the three fields
 * is guaranteed non-null. Nothing else reads or changes the values between setting and getting.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class ConfigFileInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private volatile String fileName;
    private volatile String forceOption;
    private volatile String slotID;

    /**
     * Looked up on each call. A null result just skips the trace message.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Arguments are stored exactly as given, with no check of their content beyond the null trace.
     */
    public ConfigFileInfo(final String fileName, final String forceOption, final String slotID) {

        if ( fileName == null && getLogger() != null ) {
            getLogger().trace("fileName is null");
        }
        if ( forceOption == null && getLogger() != null ) {
            getLogger().trace("forceOption is null");
        }
        if ( slotID == null && getLogger() != null ) {
            getLogger().trace("slotID is null");
        }
        this.fileName = fileName;
        this.forceOption = forceOption;
        this.slotID = slotID;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getForceOption() {
        return this.forceOption;
    }

    public String getSlotID() {
        return this.slotID;
    }

    public void setFileName(String fileName) {
        if ( fileName == null && getLogger() != null ) {
            getLogger().trace("fileName is null");
        }
        this.fileName = fileName;
    }

    public void setForceOption(String forceOption) {
        if ( forceOption == null && getLogger() != null ) {
            getLogger().trace("forceOption is null");
        }
        this.forceOption = forceOption;
    }

    public void setSlotID(String slotID) {
        if ( slotID == null && getLogger() != null ) {
            getLogger().trace("slotID is null");
        }
        this.slotID = slotID;
    }
}
