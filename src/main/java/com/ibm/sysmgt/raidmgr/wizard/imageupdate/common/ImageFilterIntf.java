package com.ibm.sysmgt.raidmgr.wizard.imageupdate.common;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;

/**
 * Decides which devices a firmware image selected in the update wizard may be flashed to.
 */
public interface ImageFilterIntf {

    /** The image fits the device and is not older than its firmware. */
    boolean accept(RaidObject device);

    /** The image fits the device, whatever its version. */
    boolean acceptAnyImage(RaidObject device);

    /** The image fits the device and is older than its firmware (a downgrade). */
    boolean acceptOlderVersion(RaidObject device);

    /** The image fits the device when the OEM is left out of the comparison. */
    boolean acceptOtherOEM(RaidObject device);

    /**
     * What flashing the image does to the device: 1 reflash (same version), 2 upgrade,
     * 3 downgrade, 4 unknown.
     */
    int getFirmwareUpdateType(RaidObject device);

    /** The device takes images of this kind. */
    boolean isPMCSupport(RaidObject device);
}
