package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.controller.spdm.SetPropertiesControllerSPDMDialogBean;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SetPropertiesControllerEncryptionDialogOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void initialSetupConfiguresControllerEncryptionAndLogsIn() throws Exception {
        context = new ControllerTestContext();
        context.controller.getFeatures().setFeatEncryptionSupport(1);
        context.controller.getFeatures().setFeatSEDEncryptionSupport(0);
        context.controller.getFeatures().setFeatControllerSPDMGetControllerInfoSupported(0);
        context.selectController();
        SetPropertiesControllerEncryptionDialogBean bean = new SetPropertiesControllerEncryptionDialogBean();
        context.beans.put("setPropertiesControllerEncryptionDialogBean", bean);
        context.beans.put("setPropertiesControllerSEDEncryptionDialogBean", new SetPropertiesControllerSEDEncryptionDialogBean());
        context.beans.put("setPropertiesControllerSPDMDialogBean", new SetPropertiesControllerSPDMDialogBean());
        SetPropertiesControllerEncryptionDialogOperation operation = new SetPropertiesControllerEncryptionDialogOperation();
        operation.init(context.click("setPropertiesControllerEncryption"));
        assertEquals(0, bean.getSelectedIndex());
        bean.setInitialPassword("Crypto#Officer1");
        bean.setReEnterInitialPassword("Crypto#Officer1");
        bean.setInitialMasterKey("MasterKey#0123456789");

        operation.operation();

        String name = context.controller.getDisplayName();
        assertTrue(context.requests.get(0).startsWith("SetupEncryption " + name + " {accountPassword=Crypto#Officer1"),
                context.requests.toString());
        assertEquals("LoginEncryption " + name + " {accountPassword=Crypto#Officer1, role=0}", context.requests.get(1));
        assertTrue(context.statusMessages.get(0).contains("operation successful"), context.statusMessages.toString());
    }
}
