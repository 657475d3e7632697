/*
 * Checks that deleting a virtual pool targets the pool selected when the dialog opens. Init runs
 * after VirtualPool1 is selected, and the selection then moves to VirtualPool2. operation() must
 * still delete VirtualPool1 and show the small dialog with that name.
 */
package com.bratavik.maxview.virtualpool.deletevirtualpool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.virtualpool.McpTestContext;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeleteVirtualPoolOperationTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void confirmingDeletesThePoolSelectedWhenTheDialogOpened() {
        DialogTemplateBean template = new DialogTemplateBean();
        context.beans.put("dialogTemplateBean", template);
        context.beans.put("dialogBean", new DialogBean());
        context.beans.put("deleteVirtualPoolDialogBean", new DeleteVirtualPoolDialogBean());
        context.select("Virtualpool", context.ssdPool, "VirtualPool1");
        DeleteVirtualPoolOperation operation = new DeleteVirtualPoolOperation();
        operation.init(context.click("deleteVP"));
        // Moving the selection after init is the point of the test: had the target been read again
        // at confirm time, the recorded call would name VirtualPool2.
        context.select("Virtualpool", context.hddPool, "VirtualPool2");

        operation.operation();

        assertEquals("com/bratavik/maxview/dialog/SmallDialog.xhtml", template.getSource());
        assertEquals("VirtualPool1", template.getDeviceType());
        assertEquals(List.of("deleteVirtualPool VirtualPool1"), context.calls);
    }
}
