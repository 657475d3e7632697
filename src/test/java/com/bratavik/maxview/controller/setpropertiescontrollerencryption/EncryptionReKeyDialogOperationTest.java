/*
 * Selects the first logical drive of the sample controller under the vdisks node and opens the
 * re-key dialog from the ribbon. It then runs the operation against the simulated agent. The test
 * checks that exactly one ResetEncryptionKey request names that drive, and that the status message
 * reports success.
 */
package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Re-key of an encrypted logical device: the key reset goes to the logical device.
 */
class EncryptionReKeyDialogOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void reKeyResetsTheKeyOfTheSelectedLogicalDevice() throws Exception {
        context = new ControllerTestContext();
        CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) context.controller.enumerateLogicalDrives().nextElement();
        context.select("vdisks", logicalDrive, null, context.selectController());
        context.beans.put("encryptionReKeyDialogBean", new EncryptionReKeyDialogBean());
        EncryptionReKeyDialogOperation operation = new EncryptionReKeyDialogOperation();
        operation.init(context.click("reKeyConfig"));

        operation.operation();

        assertEquals(1, context.requests.size(), context.requests.toString());
        // Only the command and the drive name are fixed; the parameters inside the braces are not
        // compared.
        assertTrue(context.requests.get(0).startsWith("ResetEncryptionKey " + logicalDrive.getDisplayName() + " {"),
                context.requests.get(0));
        assertEquals("Re-Key operation successful", context.statusMessages.get(0));
    }
}
