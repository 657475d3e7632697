/*
 * Writes small image files into a temporary folder and checks what InternalImageVerifier.verify
 * and verifyBIN return. verify returns 0 on success, 1 for an empty list, 2 for a missing or empty
 * file and 3 for a file of the wrong type. After a success the PCI IDs and controller type can be
 * read through getters. verifyBIN also refuses non-.bin controller images once the verifier is
 * marked as a smart controller.
 */
package com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InternalImageVerifierTest {

    @TempDir
    Path dir;

    /** An image whose second 512-byte block is a PCI expansion ROM for vendor 0x1234, device 0x0abc. */
    private String image(String name) throws IOException {
        // The rest of the 2048 bytes stays zero, so the first block has no ROM header.
        byte[] data = new byte[2048];
        // 0x55 0xAA is the PCI expansion ROM signature, placed at the start of the second block.
        data[512] = 0x55;
        data[513] = (byte) 0xaa;
        // Offset 0x18 of the ROM header points to the PCI data structure, here at 0x40 within the
        // block.
        data[512 + 0x18] = 0x40;
        // The "PCIR" signature starts the data structure at that offset.
        System.arraycopy("PCIR".getBytes(), 0, data, 512 + 0x40, 4);
        // The vendor ID is stored low byte first, so 0x34, 0x12 reads as 0x1234.
        data[512 + 0x44] = 0x34;
        data[512 + 0x45] = 0x12;
        // The device ID follows: 0xbc then 0x0a gives 0x0abc.
        data[512 + 0x46] = (byte) 0xbc;
        data[512 + 0x47] = 0x0a;
        return Files.write(dir.resolve(name), data).toString();
    }

    @Test
    void readsTheTargetOfAControllerImage() throws IOException {
        InternalImageVerifier verifier = new InternalImageVerifier();
        assertEquals(0, verifier.verify(List.of(image("fw.ufi"))));
        assertEquals(0x1234, verifier.getPCIVendorID());
        assertEquals(0x0abc, verifier.getPCIDeviceID());
        // The image sets no sub-vendor, so the getter returns -1.
        assertEquals(-1, verifier.getPCISubVendorID());
    }

    @Test
    void readsTheControllerFamilyTheImageNames() throws IOException {
        InternalImageVerifier verifier = new InternalImageVerifier();
        assertEquals(0, verifier.verify(List.of(image("fw.ufi"))));
        // The ROM image holds no family name, so the controller type stays null.
        assertEquals(null, verifier.getControllerType());
        // This file is not a ROM at all, yet verify accepts it and takes "LUXOR" from its text as
        // the controller type.
        String named = Files.write(dir.resolve("luxor.ufi"), "header LUXOR image".getBytes()).toString();
        assertEquals(0, verifier.verify(List.of(named)));
        assertEquals("LUXOR", verifier.getControllerType());
    }

    @Test
    void refusesMissingEmptyAndWrongTypeImages() throws IOException {
        InternalImageVerifier verifier = new InternalImageVerifier();
        assertEquals(1, verifier.verify(Collections.emptyList()));
        assertEquals(2, verifier.verify(List.of(dir.resolve("absent.ufi").toString())));
        // A file that exists but is empty is treated the same as a missing one.
        assertEquals(2, verifier.verify(List.of(Files.createFile(dir.resolve("empty.ufi")).toString())));
        // The bytes are the same valid image, but a .bin name is refused, so verify checks the
        // type by file extension.
        assertEquals(3, verifier.verify(List.of(image("fw.bin"))));
    }

    @Test
    void smartControllersTakeOnlyBinImages() throws IOException {
        InternalImageVerifier verifier = new InternalImageVerifier();
        String rom = image("fw.rom");
        // Before setSmartController is called, a .rom controller image passes.
        assertEquals(0, verifier.verifyBIN(rom, "Controller"));
        verifier.setSmartController(true);
        // The same file is refused once the smart flag is set.
        assertEquals(3, verifier.verifyBIN(rom, "Controller"));
        assertEquals(0, verifier.verifyBIN(image("fw.bin"), "Controller"));
        // The restriction applies only to the "Controller" kind; "Enclosure" still accepts the
        // .rom file.
        assertEquals(0, verifier.verifyBIN(rom, "Enclosure"));
    }
}
