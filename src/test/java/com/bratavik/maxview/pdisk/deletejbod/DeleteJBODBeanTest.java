/*
 * Checks the delete-JBOD flow against ControllerTestContext. A drive of controller 0 is selected
 * under the pdisks node and handed to a physical-device ribbon, which decides whether the action
 * is enabled. The dialog bean is then bound to the context's deleteJbod click and sends its
 * request. The context records requests and status messages, and each test builds a new context
 * and closes it.
 */
package com.bratavik.maxview.pdisk.deletejbod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.pdisk.PDRibbonBean;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Deleting a JBOD: the physical-device ribbon offers it for a JBOD drive only (the sample's drive
 * 0_7), and the dialog sends it for the drive selected when it opened.
 */
class DeleteJBODBeanTest {

    private ControllerTestContext context;

    /**
     * JUnit makes a new test instance for each test, so each test gets its own ribbon and no
     * disabled state carries over.
     */
    private final PDRibbonBean ribbon = new PDRibbonBean();

    @BeforeEach
    void setUp() throws Exception {
        context = new ControllerTestContext();
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    private CcodeHardDrive selectDrive(int deviceID) {
        CcodeHardDrive drive = (CcodeHardDrive) context.controller.getPhysicalDeviceByDeviceID(0, deviceID);
        // The ribbon sets its disabled flags from this selection, so selectDrive must run before
        // any flag is read.
        ribbon.assignDisabledReason(context.select("pdisks", drive, null, null));
        return drive;
    }

    @Test
    void theJbodDriveIsOfferedAndDeleted() {
        CcodeHardDrive jbod = selectDrive(7);
        assertFalse(ribbon.isDisableDeleteJbod());

        DeleteJBODBean bean = new DeleteJBODBean();
        // The dialog is bound to the click first, and deletejbod is then called with a null event.
        bean.currentOpt(context.click("deleteJbod"));
        bean.deletejbod(null);

        // The request carries the drive's display name and an empty parameter map. The status list
        // is printed if the message check fails.
        assertEquals(List.of("DeleteJBOD " + jbod.getDisplayName() + " {}"), context.requests);
        assertTrue(context.statusMessages.get(0).contains("successful"), context.statusMessages.toString());
    }

    @Test
    void aDriveThatIsNoJbodIsNotOffered() {
        selectDrive(6);

        assertTrue(ribbon.isDisableDeleteJbod());
    }
}
