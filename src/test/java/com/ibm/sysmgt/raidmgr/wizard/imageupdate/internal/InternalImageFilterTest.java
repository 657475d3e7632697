/*
 * Builds one CcodeAdapter with firmware "7.10" and PCI IDs 0x1234/0x0abc, then checks how
 * InternalImageFilter matches images against it. accept takes images that fit and are not older,
 * and acceptOlderVersion takes older ones. getFirmwareUpdateType gives 1 for the same version, 2
 * for newer, 3 for older and 4 when the image has no version.
 */
package com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;

import org.junit.jupiter.api.Test;

class InternalImageFilterTest {

    private final CcodeAdapter adapter = controller("7.10");

    private static CcodeAdapter controller(String firmwareVersion) {
        // Only the firmware version and the PCI IDs set below matter to these cases; the other
        // arguments are empty or zero.
        CcodeAdapter adapter = new CcodeAdapter(null, 0, 0, 0, "", firmwareVersion, "", 0, false, false, null, null, null,
                null, "", "", 0, 0, 0, 0, 0, 0, "", "");
        // Vendor and sub-vendor are 0x1234, and the device is 0x0abc.
        adapter.setPCIIDs(0x1234, 0x0abc, 0x1234, 0x0100);
        return adapter;
    }

    @Test
    void newerImageForTheSameControllerIsAnUpgrade() {
        // Fields given as -1 are not compared, as the all-minus-one filter in the last case shows,
        // so only vendor and device are matched here.
        InternalImageFilter filter = new InternalImageFilter(-1, 0x1234, -1, 0x0abc, -1, "7.12");
        assertTrue(filter.accept(adapter));
        assertFalse(filter.acceptOlderVersion(adapter));
        assertEquals(2, filter.getFirmwareUpdateType(adapter));
    }

    @Test
    void olderImageIsOnlyADowngrade() {
        // "7.9" counts as older than "7.10", so versions are compared part by part as numbers;
        // compared as text, "7.9" would sort after "7.10".
        InternalImageFilter filter = new InternalImageFilter(-1, 0x1234, -1, 0x0abc, -1, "7.9");
        assertFalse(filter.accept(adapter));
        assertTrue(filter.acceptOlderVersion(adapter));
        assertEquals(3, filter.getFirmwareUpdateType(adapter));
        assertEquals(1, new InternalImageFilter(-1, 0x1234, -1, 0x0abc, -1, "7.10").getFirmwareUpdateType(adapter));
    }

    @Test
    void imageForAnotherDeviceIsRefused() {
        // The device ID is one higher, so neither the upgrade nor the downgrade path takes the
        // image.
        InternalImageFilter filter = new InternalImageFilter(-1, 0x1234, -1, 0x0abd, -1, "7.12");
        assertFalse(filter.accept(adapter));
        assertFalse(filter.acceptOlderVersion(adapter));
    }

    @Test
    void imageWithoutVersionFitsButIsOfUnknownKind() {
        // With every ID at -1 and no version, nothing rules the image out, but no version
        // comparison can place it either.
        InternalImageFilter filter = new InternalImageFilter(-1, -1, -1, -1, -1, null);
        assertTrue(filter.accept(adapter));
        assertEquals(4, filter.getFirmwareUpdateType(adapter));
    }
}
