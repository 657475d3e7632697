package com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.AbstractImageVerifier;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

/**
 * Checks controller and enclosure images and reads what identifies their target. Return codes:
 * 0 usable, 1 no image, 2 missing, unreadable or empty file, 3 wrong file type (a controller
 * takes .ufi images through verify; a Smart controller takes .bin images through verifyBIN, other
 * controllers .bin or .rom). The target is read from the first PCI expansion ROM header in the
 * image (0x55AA at a 512-byte boundary pointing to a "PCIR" structure), which names the PCI
 * vendor and device ID, and the controller family from its name in the image (WILDFIRE, XCAL, LUXOR
 * or QSILVER); every identifier the image does not name stays -1, the version and family null.
 */
public class InternalImageVerifier extends AbstractImageVerifier {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private int oemID = -1;
    private int pciVendorID = -1;
    private int pciSubVendorID = -1;
    private int pciDeviceID = -1;
    private int pciSubDeviceID = -1;
    private String firmwareVersion;
    private String controllerType;
    private boolean smartController;

    private static boolean hasExtension(String path, String... extensions) {
        String name = path.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static int readLE16(byte[] data, int offset) {
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
    }

    @Override
    public int verify(List imageFiles) {
        if (imageFiles == null || imageFiles.isEmpty()) {
            return 1;
        }
        pciVendorID = -1;
        pciDeviceID = -1;
        controllerType = null;
        for (Object imageFile : imageFiles) {
            String path = String.valueOf(imageFile);
            if (!hasExtension(path, ".ufi")) {
                return 3;
            }
            int result = readImage(path);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Checks one image for a controller ("Controller", in any language) or an enclosure
     * ("Enclosure"); enclosure images may have any file type.
     */
    public int verifyBIN(String image, String deviceType) {
        if (image == null) {
            return 1;
        }
        if (!"Enclosure".equalsIgnoreCase(deviceType)
                && !(smartController ? hasExtension(image, ".bin") : hasExtension(image, ".bin", ".rom"))) {
            return 3;
        }
        pciVendorID = -1;
        pciDeviceID = -1;
        controllerType = null;
        return readImage(image);
    }

    private int readImage(String path) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | SecurityException e) {
            LOGGER.error("Unable to read the image " + path, e);
            return 2;
        }
        if (data.length == 0) {
            return 2;
        }
        for (int offset = 0; offset + 0x1a <= data.length; offset += 512) {
            if ((data[offset] & 0xff) != 0x55 || (data[offset + 1] & 0xff) != 0xaa) {
                continue;
            }
            int pcir = offset + readLE16(data, offset + 0x18);
            if (pcir + 8 <= data.length && "PCIR".equals(new String(data, pcir, 4, StandardCharsets.US_ASCII))) {
                pciVendorID = readLE16(data, pcir + 4);
                pciDeviceID = readLE16(data, pcir + 6);
                break;
            }
        }
        // The controller family is the one whose name the image carries as text.
        String text = new String(data, StandardCharsets.US_ASCII);
        for (String family : new String[] {"WILDFIRE", "XCAL", "LUXOR", "QSILVER"}) {
            if (text.contains(family)) {
                controllerType = family;
                break;
            }
        }
        return 0;
    }

    /**
     * The controller family the image is for, null when the image does not say.
     */
    public String getControllerType() {
        return controllerType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getOEMID() {
        return oemID;
    }

    public int getPCIDeviceID() {
        return pciDeviceID;
    }

    public int getPCISubDeviceID() {
        return pciSubDeviceID;
    }

    public int getPCISubVendorID() {
        return pciSubVendorID;
    }

    public int getPCIVendorID() {
        return pciVendorID;
    }

    public boolean isExcalibur() {
        return "XCAL".equalsIgnoreCase(controllerType);
    }

    public void setSmartController(boolean smartControllerIN) {
        smartController = smartControllerIN;
    }
}
