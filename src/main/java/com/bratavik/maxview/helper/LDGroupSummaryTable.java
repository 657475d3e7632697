/*
 * Holds one summary row for a logical drive group: status, id, name, RAID level, size and node id,
 * all as strings. The constructor and setters store whatever they are given and write a trace
 * message for each null argument when a logger is available. The getters return the stored values
 * unchanged.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class LDGroupSummaryTable implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Returns the shared MaxView logger, which can be null, so every caller checks it before
     * tracing.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * volatile makes each single field write visible to other threads, but a row changed through
     * several setters is not updated atomically as a whole.
     */
    private volatile String ldId, ldName, ldRaidLevel, ldSize, ldStatus, nodeID;

    /**
     * nodeID has no constructor parameter, so it stays null until setNodeID is called.
     */
    public LDGroupSummaryTable(String ldStatus, String id, String name, String raid, String size) {
        // Null arguments are only traced, never rejected; the assignments below still store them,
        // so getters can return null.
        if (ldStatus == null && getLogger() != null) {
            getLogger().trace("ldStatus is null");
        }
        if (id == null && getLogger() != null) {
            getLogger().trace("id is null");
        }
        if (name == null && getLogger() != null) {
            getLogger().trace("name is null");
        }
        if (raid == null && getLogger() != null) {
            getLogger().trace("raid is null");
        }
        if (size == null && getLogger() != null) {
            getLogger().trace("size is null");
        }
        this.ldStatus = ldStatus;
        this.ldId = id;
        this.ldName = name;
        this.ldRaidLevel = raid;
        this.ldSize = size;
    }

    public String getLdId() {
        return ldId;
    }

    public String getLdName() {
        return ldName;
    }

    public String getLdSize() {
        return ldSize;
    }

    public String getLdStatus() {
        return ldStatus;
    }

    public String getNodeID() {
        return nodeID;
    }

    public String getRaidLevel() {
        return ldRaidLevel;
    }

    public void setLdId(String id) {
        if (id == null && getLogger() != null) {
            getLogger().trace("id is null");
        }
        this.ldId = id;
    }

    public void setLdName(String name) {
        if (name == null && getLogger() != null) {
            getLogger().trace("name is null");
        }
        this.ldName = name;
    }

    public void setLdSize(String size) {
        if (size == null && getLogger() != null) {
            getLogger().trace("size is null");
        }
        this.ldSize = size;
    }

    public void setLdStatus(String status) {
        if (status == null && getLogger() != null) {
            getLogger().trace("status is null");
        }
        this.ldStatus = status;
    }

    public void setNodeID(String nodeID) {
        if (nodeID == null && getLogger() != null) {
            getLogger().trace("nodeID is null");
        }
        this.nodeID = nodeID;
    }

    public void setRaidLevel(String level) {
        if (level == null && getLogger() != null) {
            getLogger().trace("level is null");
        }
        this.ldRaidLevel = level;
    }
}
