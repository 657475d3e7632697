/*
 * Checks the flush dialog of a virtual volume. currentOpt loads the flush page into the dialog
 * bean for the selected VirtualVolume1. flush then sends one flushVirtualVolume call and reports
 * its outcome as a status message.
 */
package com.bratavik.maxview.virtualvolume.flushvirtualvolume;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.virtualpool.McpTestContext;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FlushVirtualVolumeDialogBeanTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void flushReportsTheResultOfTheVolumeFlush() {
        DialogBean dialogBean = new DialogBean();
        context.beans.put("dialogBean", dialogBean);
        context.select("Virtualvolume", context.volume, "VirtualVolume1");
        FlushVirtualVolumeDialogBean flushBean = new FlushVirtualVolumeDialogBean();
        flushBean.currentOpt(context.click("flushVirtualVolume"));

        flushBean.flush();

        assertEquals("com/bratavik/maxview/virtualvolume/flushvirtualvolume/FlushVirtualVolumeDialog.xhtml",
                dialogBean.getSource());
        assertEquals(List.of("flushVirtualVolume VirtualVolume1"), context.calls);
        // The success text is expected as the second status message, so one other message is
        // posted before the flush result.
        assertTrue(context.statusMessages.get(1).endsWith("Operation Successful"));
    }
}
