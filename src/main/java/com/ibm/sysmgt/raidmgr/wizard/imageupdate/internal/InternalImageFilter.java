/*
 * Every check starts from fits, which accepts only an Adapter whose identifiers match the image's.
 * The version checks then ask compareVersions to rank the image's firmware version against the
 * adapter's. Only getFirmwareUpdateType skips the identifier match, looking at versions alone.
 */
package com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf;

/**
 * Image filter for controller, enclosure and backplane images, built from what
 * InternalImageVerifier read from the image. An image fits a controller when every identifier the
 * image names (OEM ID, PCI vendor, sub-vendor, device and sub-device ID; -1 for one it does not
 * name) equals the controller's; its firmware version, when known, decides between upgrade,
 * reflash and downgrade.
 */
public class InternalImageFilter implements ImageFilterIntf {

    private final int oemID;
    private final int pciVendorID;
    private final int pciSubVendorID;
    private final int pciDeviceID;
    private final int pciSubDeviceID;
    private final String firmwareVersion;
    private volatile boolean excalibur;

    public InternalImageFilter(int oemIDIN, int pciVendorIDIN, int pciSubVendorIDIN, int pciDeviceIDIN, int pciSubDeviceIDIN,
            String firmwareVersionIN) {
        oemID = oemIDIN;
        pciVendorID = pciVendorIDIN;
        pciSubVendorID = pciSubVendorIDIN;
        pciDeviceID = pciDeviceIDIN;
        pciSubDeviceID = pciSubDeviceIDIN;
        firmwareVersion = firmwareVersionIN;
    }

    /**
     * Compares dotted versions part by part, numerically where both parts are numbers: "7.11"
     * is newer than "7.9". Null when either version is missing.
     */
    static Integer compareVersions(String imageVersion, String deviceVersion) {
        // Null stands for an unknown order: accept then lets the image through, acceptOlderVersion
        // refuses it, and the update type is 4.
        if (imageVersion == null || deviceVersion == null || imageVersion.trim().isEmpty() || deviceVersion.trim().isEmpty()) {
            return null;
        }
        // Dots and whitespace both separate parts: "7.11 B" gives 7, 11 and B.
        String[] image = imageVersion.trim().split("[.\\s]+");
        String[] device = deviceVersion.trim().split("[.\\s]+");
        for (int i = 0; i < Math.max(image.length, device.length); i++) {
            // A missing part counts as 0, so "7.1" equals "7.1.0".
            String a = i < image.length ? image[i] : "0";
            String b = i < device.length ? device[i] : "0";
            // At most nine digits keeps parseInt inside int range; any other pair is compared as
            // text, ignoring case. For "7.11" against "7.9" the second parts give 11 over 9, a
            // positive result.
            int result = a.matches("\\d{1,9}") && b.matches("\\d{1,9}") ? Integer.compare(Integer.parseInt(a), Integer.parseInt(b))
                    : a.compareToIgnoreCase(b);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static boolean same(int imageValue, int deviceValue) {
        // -1 means the image does not name that identifier, which then matches any value.
        return imageValue == -1 || imageValue == deviceValue;
    }

    private boolean fits(RaidObject device, boolean withOEM) {
        if (!(device instanceof Adapter)) {
            return false;
        }
        Adapter adapter = (Adapter) device;
        // withOEM false leaves only the OEM ID out of the match.
        return (!withOEM || same(oemID, adapter.getOEMID())) && same(pciVendorID, adapter.getPCIVendorID())
                && same(pciSubVendorID, adapter.getPCISubVendorID()) && same(pciDeviceID, adapter.getPCIDeviceID())
                && same(pciSubDeviceID, adapter.getPCISubDeviceID());
    }

    private Integer compareWith(RaidObject device) {
        // The cast relies on each caller having checked for an Adapter first.
        return compareVersions(firmwareVersion, ((Adapter) device).getFirmwareVersion());
    }

    @Override
    public boolean accept(RaidObject device) {
        if (!fits(device, true)) {
            return false;
        }
        Integer result = compareWith(device);
        // An unknown version still fits; only a known older image is refused.
        return result == null || result >= 0;
    }

    @Override
    public boolean acceptAnyImage(RaidObject device) {
        return fits(device, true);
    }

    @Override
    public boolean acceptOlderVersion(RaidObject device) {
        if (!fits(device, true)) {
            return false;
        }
        Integer result = compareWith(device);
        return result != null && result < 0;
    }

    @Override
    public boolean acceptOtherOEM(RaidObject device) {
        return fits(device, false);
    }

    @Override
    public int getFirmwareUpdateType(RaidObject device) {
        // Example: image 7.11 on firmware 7.9 gives a positive result and type 2, an upgrade.
        Integer result = device instanceof Adapter ? compareWith(device) : null;
        if (result == null) {
            return 4;
        }
        return result == 0 ? 1 : (result > 0 ? 2 : 3);
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public boolean isPMCSupport(RaidObject device) {
        return fits(device, true);
    }

    public void setExcalibur(boolean excaliburIN) {
        excalibur = excaliburIN;
    }
}
