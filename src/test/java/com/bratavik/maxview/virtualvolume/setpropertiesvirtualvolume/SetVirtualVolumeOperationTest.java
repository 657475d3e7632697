/*
 * Checks that the set-properties dialog of a virtual volume sends the edited fetch/flush mode in
 * one setVirtualVolume call, together with the volume's current name and description.
 */
package com.bratavik.maxview.virtualvolume.setpropertiesvirtualvolume;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.virtualpool.McpTestContext;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SetVirtualVolumeOperationTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void okSendsTheChosenFetchFlushMode() {
        SetVirtualVolumeDialogBean dialogBean = new SetVirtualVolumeDialogBean();
        context.beans.put("setVirtualVolumeDialogBean", dialogBean);
        context.beans.put("dialogTemplateBean", new DialogTemplateBean());
        context.beans.put("dialogBean", new DialogBean());
        context.select("Virtualvolume", context.volume, "VirtualVolume1");
        SetVirtualVolumeOperation operation = new SetVirtualVolumeOperation();
        operation.init(context.click("setPropVV"));
        dialogBean.setFetchFlushMode("1");

        operation.operation();

        // The description tiered is never set in this test; the dialog takes it from the selected
        // volume when init opens it, and only fetchFlushMode differs from the volume's values.
        assertEquals(List.of("setVirtualVolume VirtualVolume1 {description=tiered, fetchFlushMode=1, name=VirtualVolume1}"),
                context.calls);
    }
}
