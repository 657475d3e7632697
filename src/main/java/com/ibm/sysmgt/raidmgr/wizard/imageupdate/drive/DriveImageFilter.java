/*
 * Filters RaidObject devices through the ImageFilterIntf checks. Plain acceptance and
 * older-version acceptance both reject a HardDrive whose getState() is 8 and accept every other
 * device, null included. The any-image and other-OEM checks accept everything, the PMC check
 * always answers false, and asking for the firmware update type always throws. The RaidObject
 * given to the constructor or setRaidObject is only stored and returned by getRaidObject, and none
 * of the checks read it.
 */
package com.ibm.sysmgt.raidmgr.wizard.imageupdate.drive;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf;

public class DriveImageFilter implements ImageFilterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Package-private, and it stays null when the constructor receives null.
     */
    RaidObject raidObject;

    public DriveImageFilter(final RaidObject raidObjectIN) {
        if (raidObjectIN == null) {
            LOGGER.trace("raidObjectIN is null");
        } else {

            raidObject = raidObjectIN;
        }

    }

    /* (non-Javadoc)
     * @see com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf#accept(com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject)
     */
    @Override
    public boolean accept(final RaidObject device) {
        if (device == null) {
            LOGGER.trace("device is null");
        }
        // A null device is accepted: instanceof is false for null, so after the trace log the
        // method falls through to true.
        boolean boolVal = true;

        if (device instanceof HardDrive) {
            final HardDrive drive = (HardDrive) device;
            // drives in state 8 are rejected
            if (drive.getState() == 8) {
                boolVal = false;
            }
        }

        return boolVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf#acceptAnyImage(com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject)
     */
    @Override
    public boolean acceptAnyImage(final RaidObject device) {

        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf#acceptOlderVersion(com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject)
     */
    @Override
    public boolean acceptOlderVersion(final RaidObject device) {
        if (device == null) {
            LOGGER.trace("device is null");
        }
        // Applies the same rule as accept, so an older version is allowed for exactly the devices
        // accept allows.
        boolean boolVal = true;

        if (device instanceof HardDrive) {
            final HardDrive drive = (HardDrive) device;
            // drives in state 8 are rejected
            if (drive.getState() == 8) {
                boolVal = false;
            }
        }

        return boolVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf#acceptOtherOEM(com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject)
     */
    @Override
    public boolean acceptOtherOEM(final RaidObject device) {

        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf#getFirmwareUpdateType(com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject)
     */
    @Override
    public int getFirmwareUpdateType(final RaidObject rObject) {
        // Throws on every call, so callers must not ask this filter for an update type.
        throw new UnsupportedOperationException(
                "This operation not supported");
    }

    /**
     * @return the raidObject
     */
    public RaidObject getRaidObject() {
        // Wrapping the field in a one-element array and reading index 0 returns the field itself,
        // null included.
        final RaidObject[] raidObjects = { raidObject };
        return raidObjects[0];
    }

    @Override
    public boolean isPMCSupport(final RaidObject device) {

        return false;
    }

    /**
     * @param raidObject the raidObject to set.
     */
    public void setRaidObject(final RaidObject raidObject) {

        // The net effect is the same as a direct assignment, so null clears the stored object.
        this.raidObject = null;

        if (raidObject != null) {
            this.raidObject = raidObject;
        }
    }

}
