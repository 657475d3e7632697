/*
 * Holds a storage address made of adapter, array, logical drive, channel, device and LUN numbers.
 * Every part starts at Integer.MAX_VALUE, so a part that no constructor or setter has filled can
 * be told apart from a real number such as 0. The DeviceID constructor fills adapter, channel and
 * device. The single-int constructor fills only the adapter. The five- and six-argument
 * constructors fill the rest. Getters and setters read and write the parts directly, with no range
 * checks.
 */
package com.ibm.sysmgt.raidmgr.dataproc.jni;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

public class TAddr implements MaxViewConstants {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger() ;

    /**
     * Integer.MAX_VALUE here, as on the other parts, stands for "not set". A caller comparing
     * addresses must treat it as distinct from any real index.
     */
    private int adapter = Integer.MAX_VALUE;

    private int array = Integer.MAX_VALUE;

    private int logicalDrive = Integer.MAX_VALUE;

    private int channel = Integer.MAX_VALUE;

    private int device = Integer.MAX_VALUE;

    private int lun = Integer.MAX_VALUE;

    /**
     * A null id leaves every part at Integer.MAX_VALUE. A non-null id still leaves array, logical
     * drive and lun unset.
     */
    public TAddr(DeviceID id) {
        if (id != null) {
            this.adapter = id.getAdapterID();
            this.channel = id.getChannelID();
            this.device = id.getDeviceID();
        }
    }

    /**
     * The comparison only skips the store when adapterIN is Integer.MAX_VALUE, which the field
     * already holds. Either way adapter ends up equal to adapterIN.
     */
    public TAddr(int adapterIN) {
        if (this.adapter != adapterIN) {
            this.adapter = adapterIN;
        }
    }

    /**
     * Negative numbers are only traced, never rejected or clamped, so they are stored as given.
     * lun keeps Integer.MAX_VALUE.
     */
    public TAddr(int adapterIN, int arrayIN, int logicalDriveIN, int channelIN, int deviceIN) {
        if (adapterIN < 0) {
            LOGGER.trace("adapterIN value is in negative");
        }
        if (arrayIN < 0) {
            LOGGER.trace("arrayIN value is in negative");
        }
        if (logicalDriveIN < 0) {
            LOGGER.trace("logicalDriveIN value is in negative");
        }
        if (channelIN < 0) {
            LOGGER.trace("channelIN value is in negative");
        }
        if (deviceIN < 0) {
            LOGGER.trace("deviceIN value is in negative");
        }
        this.adapter = adapterIN;
        this.array = arrayIN;
        this.logicalDrive = logicalDriveIN;
        this.channel = channelIN;
        this.device = deviceIN;
    }

    /**
     * Same as the five-argument form, but lun is also given, so no part is left at
     * Integer.MAX_VALUE unless the caller passes it.
     */
    public TAddr(int adapterIN, int arrayIN, int logicalDriveIN, int channelIN, int deviceIN,
                 int lunIN) {
        if (adapterIN < 0) {
            LOGGER.trace("adapterIN value is in negative");
        }
        if (arrayIN < 0) {
            LOGGER.trace("arrayIN value is in negative");
        }
        if (logicalDriveIN < 0) {
            LOGGER.trace("logicalDriveIN value is in negative");
        }
        if (channelIN < 0) {
            LOGGER.trace("channelIN value is in negative");
        }
        if (deviceIN < 0) {
            LOGGER.trace("deviceIN value is in negative");
        }
        if (lunIN < 0) {
            LOGGER.trace("lunIN value is in negative");
        }
        this.adapter = adapterIN;
        this.array = arrayIN;
        this.logicalDrive = logicalDriveIN;
        this.channel = channelIN;
        this.device = deviceIN;
        this.lun = lunIN;
    }

    public final int getAdapter() {
        return this.adapter;
    }

    public final int getArray() {
        return this.array;
    }

    public final int getChannel() {
        return this.channel;
    }

    public final int getDevice() {
        return this.device;
    }

    public final int getLogicalDrive() {
        return this.logicalDrive;
    }

    public int getLun() {
        return this.lun;
    }

    /**
     * Like the other setters, this assigns only when the value differs, which has the same effect
     * as a plain assignment. No negative or range check is made.
     */
    public final void setAdapter(int adapterIN) {
        if (this.adapter != adapterIN) {
            this.adapter = adapterIN;
        }
    }

    public final void setArray(int arrayIN) {
        if (this.array != arrayIN) {
            this.array = arrayIN;
        }
    }

    public final void setChannel(int channelIN) {
        if (this.channel != channelIN) {
            this.channel = channelIN;
        }
    }

    public final void setDevice(int deviceIN) {
        if (this.device != deviceIN) {
            this.device = deviceIN;
        }
    }

    public final void setLogicalDrive(int logicalDriveIN) {
        if (this.logicalDrive != logicalDriveIN) {
            this.logicalDrive = logicalDriveIN;
        }
    }

    public void setLun(int lun) {
        if (this.lun != lun) {
            this.lun = lun;
        }
    }
}
