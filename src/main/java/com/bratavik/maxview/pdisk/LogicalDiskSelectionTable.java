/*
 * Holds one row of a logical disk selection table: name, size, status, level and a serial number.
 * The constructor traces null strings and negative numbers but stores every value as given. The
 * fields are volatile, so a value set by one thread is visible to others, though there is no
 * locking across fields.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class LogicalDiskSelectionTable {

    private volatile String name;

    private volatile int size;

    private volatile String status;

    private volatile String level;

    private volatile int sno;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Each check only writes a trace line; for example, size -1 is still stored as -1.
     */
    public LogicalDiskSelectionTable(String name, int size, String status,
            String level, int sno) {
        if (name == null) {
            LOGGER.trace("name is null");
        }
        if (size < 0) {
            LOGGER.trace("size is in negative");
        }
        if (status == null) {
            LOGGER.trace("status is null");
        }
        if (level == null) {
            LOGGER.trace("level is null");
        }
        if (sno < 0) {
            LOGGER.trace("sno is in negative");
        }
        this.name = name;
        this.size = size;
        this.status = status;
        this.level = level;
        this.sno = sno;
    }

    /**
     * @return the level
     */
    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public int getSno() {
        return sno;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(String level) {
        // Setting null first and then the argument ends with the argument in the field, including
        // null.
        this.level = null;
        if (level != null) {
            this.level = level;
        }
    }

    public void setName(String name) {
        this.name = null;
        if (name != null) {
            this.name = name;
        }
    }

    /**
     * Compare-then-assign ends with the same result as a plain assignment.
     */
    public void setSize(int size) {
        if (this.size != size) {
            this.size = size;
        }
    }

    public void setSno(int sno) {
        if (this.sno != sno) {
            this.sno = sno;
        }
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = null;
        if (status != null) {
            this.status = status;
        }
    }

}
