/*
 * Tests the set-properties dialog of a virtual pool. setUp selects the HDD pool VirtualPool2 and
 * opens the dialog through init. Each test then edits the dialog bean and calls operation(), which
 * either records one setVirtualPool call or refuses the input and answers with a validation
 * callback parameter.
 */
package com.bratavik.maxview.virtualpool.setpropertiesvirtualpool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.virtualpool.McpTestContext;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.context.PrimeRequestContext;

class SetVirtualPoolOperationTest {

    private final McpTestContext context = new McpTestContext();
    /**
     * JUnit makes a new instance of the test class for each test, so these beans and the context
     * start fresh every time.
     */
    private final SetVirtualPoolDialogBean dialogBean = new SetVirtualPoolDialogBean();
    private final DialogTemplateBean template = new DialogTemplateBean();
    private final SetVirtualPoolOperation operation = new SetVirtualPoolOperation();

    @BeforeEach
    void setUp() {
        context.beans.put("setVirtualPoolDialogBean", dialogBean);
        context.beans.put("dialogTemplateBean", template);
        context.beans.put("dialogBean", new DialogBean());
        context.select("Virtualpool", context.hddPool, "VirtualPool2");
        operation.init(context.click("setvpPropVP"));
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void okSendsTheEditedProperties() {
        assertEquals("com/bratavik/maxview/virtualpool/setpropertiesvirtualpool/SetPropertiesVirtualPoolDialog.xhtml",
                template.getSource());
        // The OK button starts disabled; it is enabled once the description has changed and
        // setDisablePropertiesVPoolDlgOKBtn has evaluated the dialog again.
        assertTrue(dialogBean.isDisableOKButton());
        dialogBean.setVirtualPoolDescription("slow tier");
        dialogBean.setDisablePropertiesVPoolDlgOKBtn();
        assertFalse(dialogBean.isDisableOKButton());

        operation.operation();

        // The name and tier level are sent unchanged beside the edited description.
        assertEquals(List.of("setVirtualPool VirtualPool2 {description=slow tier, name=VirtualPool2, tierLevel=1}"),
                context.calls);
    }

    @Test
    void theNameOfAnotherPoolIsRefused() {
        dialogBean.setVirtualPoolName("VirtualPool1");

        operation.operation();

        // A refused name stops operation() before any call reaches the context.
        assertTrue(context.calls.isEmpty());
        // assertEquals with false needs the callback parameter to be present as a Boolean false;
        // an absent parameter would come back as null and fail.
        assertEquals(false, PrimeRequestContext.getCurrentInstance().getCallbackParams().get("validSetVirtualPoolProp"));
    }
}
