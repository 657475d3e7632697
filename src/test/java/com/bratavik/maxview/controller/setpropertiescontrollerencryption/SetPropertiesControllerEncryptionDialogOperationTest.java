/*
 * Exercises the controller encryption dialog against the simulated agent. Each test sets the
 * sample controller's feature flags or state before selecting it; the encryption, SED and SPDM
 * dialog beans are all put into the context before the ribbon click. The tests cover initial setup
 * followed by login, logout through the template bean's second button, and the ribbon link being
 * disabled for an unavailable controller status. They also cover the pure-HBA check on a Smart
 * Array controller in functional mode 2.
 */
package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.controller.CtrlRibbonBean;
import com.bratavik.maxview.controller.spdm.SetPropertiesControllerSPDMDialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;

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
        // Plain encryption is on, and SED and SPDM are off.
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

        // Two requests are expected in order: setup with the password, then login with the same
        // password as role 0.
        operation.operation();

        String name = context.controller.getDisplayName();
        // The setup request is checked only up to the password; its remaining parameters are not
        // compared.
        assertTrue(context.requests.get(0).startsWith("SetupEncryption " + name + " {accountPassword=Crypto#Officer1"),
                context.requests.toString());
        assertEquals("LoginEncryption " + name + " {accountPassword=Crypto#Officer1, role=0}", context.requests.get(1));
        assertTrue(context.statusMessages.get(0).contains("operation successful"), context.statusMessages.toString());
    }

    @Test
    void logoutButtonLogsTheControllerOutOfMaxCrypto() throws Exception {
        context = new ControllerTestContext();
        context.controller.getFeatures().setFeatSEDEncryptionSupport(0);
        context.controller.getFeatures().setFeatControllerSPDMGetControllerInfoSupported(0);
        // A configured crypto officer password and a Crypto login status make the dialog offer
        // encryptionLogout as its second button.
        context.controller.setEncryptionCryptoOfficerPasswordConfigured(true);
        context.controller.setEncryptionLoginStatus("Crypto");
        context.selectController();
        context.beans.put("setPropertiesControllerEncryptionDialogBean", new SetPropertiesControllerEncryptionDialogBean());
        context.beans.put("setPropertiesControllerSEDEncryptionDialogBean", new SetPropertiesControllerSEDEncryptionDialogBean());
        context.beans.put("setPropertiesControllerSPDMDialogBean", new SetPropertiesControllerSPDMDialogBean());
        DialogTemplateBean dialog = (DialogTemplateBean) context.beans.get("dialogTemplateBean");
        dialog.currentOpt(context.click("setPropertiesControllerEncryption"));
        assertEquals("encryptionLogout", dialog.getSecondOptBtnID());

        // The logout click goes through the template bean's secondOpt; no operation object is
        // created in this test.
        dialog.secondOpt(context.click("encryptionLogout"));

        assertEquals("LogoutEncryption " + context.controller.getDisplayName() + " {}", context.requests.get(0));
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"), context.statusMessages.toString());
    }

    @Test
    void theEncryptionLinkIsOffWhileTheControllerIsUnavailable() throws Exception {
        context = new ControllerTestContext();
        CtrlRibbonBean ribbon = new CtrlRibbonBean();
        // The ribbon computes its disabled state from the node returned by selectController.
        ribbon.assignDisabledReason(context.selectController());
        assertFalse(ribbon.isDisableSetPropertiesEncryptionLink());

        // The status is changed on the controller, and the node is selected again so the ribbon
        // recomputes its state.
        context.controller.setStatus(14);
        ribbon.assignDisabledReason(context.selectController());

        assertTrue(ribbon.isDisableSetPropertiesEncryptionLink());
        // The reason shown is the NLS message keyed controllerRibbonIconCommonDisabledReason4.
        assertEquals(MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason4"),
                ribbon.getMaxcryptoDisabledReason());
    }

    @Test
    void aControllerWhoseConnectorsCanChangeToMixedModeIsNotPureHBA() throws Exception {
        context = new ControllerTestContext();
        context.controller.getFeatures().setFeatSmartArrayController(1);
        context.controller.setFuncMode(2);
        for (SASConnector connector : context.controller.getSASConnectors()) {
            // The same bitmap is set on every connector of the sample controller.
            connector.setSupportedBitMap(0x04);
        }
        context.selectController();

        // Checked on a new operation without init, after the controller has been selected.
        assertFalse(new SetPropertiesControllerEncryptionDialogOperation().isPureHBAController());
    }
}
