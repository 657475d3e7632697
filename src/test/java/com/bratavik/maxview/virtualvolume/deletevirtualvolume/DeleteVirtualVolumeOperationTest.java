/*
 * Checks that confirming the delete dialog of a virtual volume removes the selected volume. The
 * three dialog beans are registered and VirtualVolume1 is selected. Init opens the dialog for the
 * deleteVV click, and operation() must record exactly one deleteVirtualVolume call naming that
 * volume.
 */
package com.bratavik.maxview.virtualvolume.deletevirtualvolume;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.virtualpool.McpTestContext;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeleteVirtualVolumeOperationTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void confirmingDeletesTheSelectedVolume() {
        context.beans.put("dialogTemplateBean", new DialogTemplateBean());
        context.beans.put("dialogBean", new DialogBean());
        context.beans.put("deleteVirtualVolumeDialogBean", new DeleteVirtualVolumeDialogBean());
        context.select("Virtualvolume", context.volume, "VirtualVolume1");
        DeleteVirtualVolumeOperation operation = new DeleteVirtualVolumeOperation();
        operation.init(context.click("deleteVV"));

        operation.operation();

        assertEquals(List.of("deleteVirtualVolume VirtualVolume1"), context.calls);
    }
}
