/*
 * Holds one license key entry as an int id plus feature, key and status strings. The constructor
 * and setters store every value as given. When a logger exists, they write a trace message for a
 * null string or a negative id.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

/**
 * Declared final, so no subclass can add fields or override these accessors.
 */
public final class LicenseKeyList implements Serializable {

    private static final long serialVersionUID = 1L;

    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * volatile makes each field visible across threads on its own, but feature, key and status set
     * by separate calls are not updated together.
     */
    private volatile String feature, key, status;

    /**
     * Negative ids are accepted and stored, and the only effect of id < 0 is the trace message;
     * for example, setId(-1) makes getId() return -1.
     */
    private volatile int id;

    public LicenseKeyList(int id, String feature, String key, String status) {
        if (id < 0 && getLogger() != null) {
            getLogger().trace("id is negative");
        }
        if (feature == null && getLogger() != null) {
            getLogger().trace("feature is null");
        }
        if (key == null && getLogger() != null) {
            getLogger().trace("key is nul");
        }
        if (status == null && getLogger() != null) {
            getLogger().trace("status is null");
        }
        this.id = id;
        this.feature = feature;
        this.key = key;
        this.status = status;
    }

    public String getFeature() {
        return feature;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public void setFeature(String feature) {
        if (feature == null && getLogger() != null) {
            getLogger().trace("feature is null");
        }
        this.feature = feature;
    }

    public void setId(int id) {
        if (id < 0 && getLogger() != null) {
            getLogger().trace("id is negative");
        }
        this.id = id;
    }

    public void setKey(String key) {
        if (key == null && getLogger() != null) {
            getLogger().trace("key is nul");
        }
        this.key = key;
    }

    public void setStatus(String status) {
        if (status == null && getLogger() != null) {
            getLogger().trace("status is null");
        }
        this.status = status;
    }
}
