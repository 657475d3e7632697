package com.bratavik.maxview.controller.setcontrollermode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogBean;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Setting the controller mode: HBA mode asks for confirmation first, then goes to the controller as
 * functional mode 2.
 */
class SetControllerModeDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void hbaModeIsSentAfterTheConfirmation() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        SetControllerModeDialogBean bean = new SetControllerModeDialogBean();
        context.beans.put("setControllerModeDialogBean", bean);
        MessageDialogBean messageDialogBean = new MessageDialogBean();
        context.beans.put("messageDialogBean", messageDialogBean);
        bean.currentOpt(context.click("setControllerMode"));
        assertEquals("com/bratavik/maxview/controller/setcontrollermode/SetControllerModeDialog.xhtml",
                ((DialogBean) context.beans.get("dialogBean")).getSource());
        bean.setSelectedMode("HBA Mode");

        bean.setControllerMode(null);
        assertTrue(context.requests.isEmpty(), context.requests.toString());
        messageDialogBean.setControllerMode(null);

        assertEquals(List.of("SetProperties " + context.controller.getDisplayName() + " {functionalMode=2}"),
                context.requests);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"), context.statusMessages.toString());
    }
}
