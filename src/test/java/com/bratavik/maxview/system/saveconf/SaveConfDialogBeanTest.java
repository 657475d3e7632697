/*
 * Checks the older save-configuration dialog on a selected host. Opening it from the
 * "systemSaveConf" link sends one GetLogs request and offers the returned log as the downloadable
 * file. When the agent returns null, or when a later open finds no node selected, no file is
 * offered, not even one from an earlier open.
 */
package com.bratavik.maxview.system.saveconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.TreeNode;

/**
 * Saving the configuration of a host (the older dialog): the agent saves every controller of the
 * system and the dialog offers the file.
 */
class SaveConfDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void theSystemsSavedConfigurationIsOfferedForDownload() throws Exception {
        context = new ControllerTestContext();
        context.selectHost();
        SaveConfDialogBean bean = new SaveConfDialogBean();

        bean.currentOpt(context.click("systemSaveConf"));

        // The context's fake agent records "GetLogs SaveConfiguration" and answers with the text
        // "log SaveConfiguration".
        assertEquals(List.of("GetLogs SaveConfiguration"), context.requests);
        assertEquals("log SaveConfiguration", new String(bean.getConfFile().getStream().get().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void noFileIsOfferedWhenTheAgentFails() throws Exception {
        context = new ControllerTestContext();
        // The data processor is swapped before the host is selected, so the dialog reaches this
        // fake, whose getLogs returns null.
        context.system.setGUIfield("dp", new RedfishAdapterDataProc(context.dataProc.getManagedSystem()) {
            @Override
            public RaidSystem getCachedConfig() {
                return context.system;
            }

            @Override
            public char[] getLogs(RaidObject raidObject, String logName, Map<String, Object> parameters) {
                return null;
            }
        });
        context.selectHost();
        SaveConfDialogBean bean = new SaveConfDialogBean();

        bean.currentOpt(context.click("systemSaveConf"));

        assertNull(bean.getConfFile());
    }

    @Test
    void anOpenThatFailsOffersNoFileOfTheSystemBefore() throws Exception {
        context = new ControllerTestContext();
        context.selectHost();
        SaveConfDialogBean bean = new SaveConfDialogBean();
        bean.currentOpt(context.click("systemSaveConf"));
        // A null selection makes the second open fail.
        context.select((TreeNode) null);

        bean.currentOpt(context.click("systemSaveConf"));

        // Null: the file from the first, successful open is not kept.
        assertNull(bean.getConfFile());
    }
}
