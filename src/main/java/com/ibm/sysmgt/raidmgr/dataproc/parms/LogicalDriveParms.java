/*
 * Carries the parameters that identify and describe one logical drive: the inherited adapter
 * number, array and drive numbers, size, RAID level, stripe unit size, sub-array count and member
 * devices. It also carries creation settings such as name, LUN, write-cache mode, task priority,
 * command and option bits. Values arrive through typed setters or through setField, which maps
 * case-insensitive names onto fields and converts RAID level, write-cache mode and task priority
 * with DataProcConstants. equals and hashCode are built on the identifying and geometry fields.
 * isFullyInitialized and toString only try a class-wide lock and go on without it when it is busy.
 */
package com.ibm.sysmgt.raidmgr.dataproc.parms;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LogicalDriveParms extends DataProcParms {

    static final long serialVersionUID = 3093563242226924701L;

    // Logical Drive Types
    public static final int REGULAR = 0;
    public static final int SNAPSHOT_CHILD = 1;
    public static final int REMOTE_MIRROR_CHILD_ASYNC = 2;
    public static final int REMOTE_MIRROR_CHILD_SYNC = 3;

    /**
     * Static, so one lock is shared by all instances. It is only ever taken with tryLock, so no
     * caller blocks on it.
     */
    private static final Lock LOCK = new ReentrantLock();

    private volatile int arrayID;

    /**
     * Raw Vector whose elements are cast to DeviceID in setAdapterID. It stays null until
     * setField("deviceIDs", …) assigns it.
     */
    private Vector deviceIDs;

    private volatile int logicalDriveID;

    private volatile int logicalDriveSize;

    private volatile int raidLevel;

    private volatile int stripeUnitSize;

    private volatile int subArrayCount;

    // BEGIN Static Logical Drive Creation Parameters
    private volatile int controllerID;

    private volatile long lun;

    private volatile String logicalDriveName;

    private volatile int writeCacheMode;

    private volatile int taskPriority;

    private volatile int taskID;

    private volatile int additionalSpace;

    /**
     * Integer.MAX_VALUE means no snapshot parent has been set.
     */
    private volatile int snapshotParentLogicalDriveID = Integer.MAX_VALUE;

    /**
     * Starts as "", but setArrayName(null) replaces it with null, so readers must handle both.
     */
    private volatile String arrayName = "";

    private volatile int preferredControllerID;

    private volatile int command;

    /**
     * Null until set. getOptions substitutes a new empty BitSet in that case, so bits set on that
     * returned set are not kept.
     */
    private BitSet options;

    // END Static Logical Drive Creation Parameters

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * A negative adapter is traced both here and in the parent. Every field other than the three
     * ids keeps its default of 0 or null, apart from arrayName and snapshotParentLogicalDriveID.
     */
    public LogicalDriveParms(int adapterID, int arrayID, int logicalDriveID) {

        super(adapterID);
        if (adapterID < 0) {
            LOGGER.trace("adapterID is in negative");
        }
        if (arrayID < 0) {
            LOGGER.trace("arrayID is in negative");
        }
        if (logicalDriveID < 0) {
            LOGGER.trace("logicalDriveID is in negative");
        }
        this.arrayID = arrayID;
        this.logicalDriveID = logicalDriveID;
    }

    public boolean equals(Object object) {
        if (object == null) {
            LOGGER.info("object is null");
            return false;
        }

        if (object == this) {
            return true;
        } else {
            // The parent test has already required the identical runtime class, so the cast below
            // cannot fail.
            if (super.equals(object) == false) {
                return false;
            } else {
                final LogicalDriveParms other = (LogicalDriveParms) object;
                if (this.getArrayID() != other.getArrayID()) {
                    return false;
                }
                if (this.getLogicalDriveID() != other.getLogicalDriveID()) {
                    return false;
                }
                // deviceIDs, controllerID, lun, arrayName, command, options, taskID,
                // additionalSpace, preferredControllerID and the snapshot parent are not compared.
                // Two objects differing only there are equal.
                if (this.getLogicalDriveSize() != other.getLogicalDriveSize()) {
                    return false;
                }
                if (this.getRaidLevel() != other.getRaidLevel()) {
                    return false;
                }
                if (this.getStripeUnitSize() != other.getStripeUnitSize()) {
                    return false;
                }
                if (this.getSubArrayCount() != other.getSubArrayCount()) {
                    return false;
                }
                // Objects.equals makes two null names equal, and a null name differs from any
                // non-null name.
                if (!Objects.equals(this.getLogicalDriveName(),
                        other.getLogicalDriveName())) {
                    return false;
                }

                if (this.getwriteCacheMode() != other.getwriteCacheMode()) {
                    return false;
                }
                if (this.getTaskPriority() != other.getTaskPriority()) {
                    return false;
                }
                return true;
            }
        }
    }

    public final int getAdditionalSpace() {
        return this.additionalSpace;
    }

    public final int getArrayID() {
        return this.arrayID;
    }

    public String getArrayName() {
        return arrayName;
    }

    public int getCommand() {
        return this.command;
    }

    public final int getControllerID() {
        return this.controllerID;
    }

    public final int getLogicalDriveID() {
        return this.logicalDriveID;
    }

    public final String getLogicalDriveName() {
        return logicalDriveName;
    }

    public final int getLogicalDriveSize() {
        return this.logicalDriveSize;
    }

    public final long getLUN() {
        return this.lun;
    }

    public BitSet getOptions() {
        // A fresh set is returned on each call while options is null.
        return this.options != null ? this.options : new BitSet();
    }

    public int getPreferredControllerID() {
        return this.preferredControllerID;
    }

    public final int getRaidLevel() {
        return raidLevel;
    }

    public final int getSnapshotParentLogicalDriveID() {
        return this.snapshotParentLogicalDriveID;
    }

    public final int getStripeUnitSize() {
        return this.stripeUnitSize;
    }

    public final int getSubArrayCount() {
        return subArrayCount;
    }

    public int getTaskID() {
        return taskID;
    }

    public final int getTaskPriority() {
        return this.taskPriority;
    }

    public final int getwriteCacheMode() {
        return this.writeCacheMode;
    }

    /**
     * Uses only fields that equals also compares, so equal objects always hash alike. Starts from
     * the parent hash, for example 10611 for adapter 2, then folds in each field as result * 103 +
     * field. The multiplications and additions wrap silently.
     */
    public final int hashCode() {
        int result = 0;
        result = result ^ super.hashCode();
        result = PRIME * result + this.getArrayID();
        result = PRIME * result + this.getLogicalDriveID();
        result = PRIME * result + this.getLogicalDriveSize();
        result = PRIME * result + this.getRaidLevel();
        result = PRIME * result + this.getStripeUnitSize();
        result = PRIME * result + this.getSubArrayCount();

        return result;
    }

    public boolean isFullyInitialized() {

        // tryLock returns false at once if another thread holds the lock, and the check then runs
        // unguarded. The finally block unlocks only when the lock was taken, since unlocking a
        // ReentrantLock not held by this thread throws IllegalMonitorStateException.
        final boolean locked = LOCK.tryLock();
        if (locked) {
            LOGGER.trace("Acquired lock");
        }
        try {
            // Requires array, logical drive and adapter to be 0 or more. A -1 in any of them, such
            // as the parent's default adapter, gives false.
            return (this.arrayID >= 0) && (this.logicalDriveID >= 0)
                    && (this.arrayID >= 0) && super.isFullyInitialized();
        } finally {
            if (locked) {
                LOCK.unlock();
            }
        }
    }

    /**
     * Rebuilds every member DeviceID with the new adapter while keeping its channel and device
     * number. For example, (1, 0, 3) becomes (2, 0, 3) after setAdapterID(2). A new Vector
     * replaces the old one, so the Vector the caller passed in is not modified.
     * setField("adapterID", …) skips this rebuild, because the parent writes its field directly.
     */
    public void setAdapterID(int adapterID) {
        if (adapterID < 0) {
            LOGGER.trace("adapterID value is in negative");
        }
        super.setAdapterID(adapterID);
        if (this.deviceIDs != null) {
            final Vector newDeviceIDs = new Vector();
            final Enumeration itr = this.deviceIDs.elements();
            while (itr.hasMoreElements()) {
                final DeviceID device = (DeviceID) itr.nextElement();
                newDeviceIDs.addElement(new DeviceID(adapterID, device
                        .getChannelID(), device.getDeviceID()));
            }
            this.deviceIDs = newDeviceIDs;
        }
    }

    public final void setAdditionalSpace(int space) {
        if (this.additionalSpace != space) {
            this.additionalSpace = space;
        }
    }

    public void setArrayName(String name) {
    	// Passing null leaves null stored, not the initial "".
    	this.arrayName = null;
        if (name != null) {
            this.arrayName = name;
        }
    }

    public void setCommand(int command) {
        if (this.command != command) {
            this.command = command;
        }
    }

    /**
     * Each branch casts value to the type its field needs: Integer for most, Long for lun, String
     * for the name, Vector for deviceIDs and BitSet for options. A wrong type throws
     * ClassCastException, and a null for a numeric field throws NullPointerException, while a null
     * for a reference field is simply stored. Any name not matched here goes to the parent, which
     * accepts adapterID and throws IllegalArgumentException for the rest.
     */
    public void setField(String fieldName, Object value) {
        if (fieldName == null) {
            LOGGER.info("fieldName is null, returning");
            return;
        }
        if (value == null) {
            LOGGER.trace("value is null");
        }
        if (fieldName.equalsIgnoreCase("arrayID")) {
            this.arrayID = ((Integer) value).intValue();
        } else if (fieldName.equalsIgnoreCase("deviceIDs")) {
            this.deviceIDs = (Vector) value;
        } else if (fieldName.equalsIgnoreCase("logicalDriveID")) {
            this.logicalDriveID = ((Integer) value).intValue();
        } else if (fieldName.equalsIgnoreCase("logicalDriveSize")) {
            this.logicalDriveSize = ((Integer) value).intValue();
        } else if (fieldName.equalsIgnoreCase("raidLevel")) {
            // RAID level, write-cache mode and task priority arrive in the RAID library's
            // numbering and are converted by DataProcConstants. setTaskPriority, by contrast,
            // stores its argument unconverted.
            this.raidLevel = DataProcConstants
                    .raidLevel_RaidLibToJCRM(((Integer) value)
                            .intValue());
        } else if (fieldName.equalsIgnoreCase("stripeUnitSize")) {
            this.stripeUnitSize = ((Integer) value).intValue();
        } else if (fieldName.equalsIgnoreCase("subArrayCount")) {
            this.subArrayCount = ((Integer) value).intValue();
        } else if (fieldName.equalsIgnoreCase("controllerID")) {
            this.controllerID = ((Integer) value).intValue();
        } else if (fieldName.equalsIgnoreCase("lun")) {
            this.lun = ((Long) value).longValue();
        } else if (fieldName.equalsIgnoreCase("logicalDriveName")) {
            this.logicalDriveName = (String) value;
        } else if (fieldName.equalsIgnoreCase("writeCacheMode")) {
            this.writeCacheMode = DataProcConstants
                    .logicalDriveWriteCacheMode_RaidLibToJCRM(((Integer) value)
                            .intValue());
        } else if (fieldName.equalsIgnoreCase("taskPriority")) {
            this.taskPriority = DataProcConstants
                    .taskPriority_RaidLibToJCRM(((Integer) value)
                            .intValue());
        } else if (fieldName.equalsIgnoreCase("command")) {
            this.command = ((Integer) value).intValue();
        } else if (fieldName.equalsIgnoreCase("options")) {
            this.options = (BitSet) value;
        } else {
            // For this name the parent assigns its field directly, bypassing the setAdapterID
            // override above.
            super.setField(fieldName, value);
        }
    }

    public final void setLogicalDriveName(String name) {
        this.logicalDriveName = null;
        if (name != null) {
            this.logicalDriveName = name;
        }
    }

    public void setLogicalDriveType(int type) {
        if (type < 0) {
            LOGGER.trace("type value is in negative");
        }
    }

    public final void setLUN(long lun) {
        if (this.lun != lun) {
            this.lun = lun;
        }
    }

    /**
     * Null is accepted and stored. getOptions then returns an empty set.
     */
    public void setOptions(BitSet options) {
        if (options == null) {
            LOGGER.trace("options is null");
        }
        this.options = options;
    }

    public void setPreferredControllerID(int preferredControllerID) {
        if (this.preferredControllerID != preferredControllerID) {
            this.preferredControllerID = preferredControllerID;
        }
    }

    public final void setSnapshotAccessReadonly(boolean readonly) {
        if (readonly) {
            LOGGER.trace("readonly is false");
        }
    }

    public final void setSnapshotParentLogicalDriveID(int parent) {
        if (this.snapshotParentLogicalDriveID != parent) {
            this.snapshotParentLogicalDriveID = parent;
        }
    }

    public void setTaskID(int x) {
        if (this.taskID != x) {
            this.taskID = x;
        }
    }

    public final void setTaskPriority(int priority) {
        if (this.taskPriority != priority) {
            this.taskPriority = priority;
        }
    }

    /**
     * Reads the fields without the lock. Unlike toString, it includes arrayName, command and
     * options but omits controllerID.
     */
    public String toDebugString() {
        StringBuffer buffer = new StringBuffer();
        String sep = System.getProperty("line.separator");
        buffer.append("LogicalDriveParms").append(sep);
        buffer.append("adapterID        : " + this.getAdapterID() + sep);
        buffer.append("arrayID          : " + this.arrayID + sep);
        buffer.append("arrayName        : " + this.arrayName + sep);
        buffer.append("deviceIDs        : " + this.deviceIDs + sep);
        buffer.append("logicalDriveID   : " + this.logicalDriveID + sep);
        buffer.append("logicalDriveSize : " + this.logicalDriveSize + sep);
        buffer.append("raidLevel        : " + this.raidLevel + sep);
        buffer.append("stripeUnitSize   : " + this.stripeUnitSize + sep);
        buffer.append("subArrayCount    : " + this.subArrayCount + sep);
        buffer.append("logicalDriveName : " + this.logicalDriveName + sep);
        buffer.append("writeCacheMode   : " + this.writeCacheMode + sep);
        buffer.append("taskPriority     : " + this.taskPriority + sep);
        buffer.append("command          : " + this.command + sep);
        buffer.append("options          : " + this.options + sep);
        return buffer.toString();
    }

    public String toString() {
        // Same try-then-continue lock pattern as isFullyInitialized, with unlock only when
        // acquired. The text omits arrayName, lun, command and options.
        final boolean locked = LOCK.tryLock();
        if (locked) {
            LOGGER.trace("Acquired lock");
        }
        try {
            return new String("LogicalDriveParms:adapter " + this.getAdapterID()
                    + ":array " + this.arrayID
                    + ":device " + this.deviceIDs
                    + ":drive " + this.logicalDriveID
                    + ":size " + this.logicalDriveSize + ":raidLevel "
                    + this.raidLevel + ":stripeUnitSize "
                    + this.stripeUnitSize + ":subArrayCount "
                    + this.subArrayCount + ":controllerID "
                    + this.controllerID + ":logicalDriveName "
                    + this.logicalDriveName + ":writeCacheMode "
                    + this.writeCacheMode + ":taskPriority "
                    + this.taskPriority);
        } finally {
            if (locked) {
                LOCK.unlock();
            }
        }
    }

}
