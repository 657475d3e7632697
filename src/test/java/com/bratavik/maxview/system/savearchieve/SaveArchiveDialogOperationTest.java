/*
 * Checks the support-archive download. Choosing the enabled logs of a managed host yields a
 * "Support.zip" with at least one entry. A controller log that ends in a lone high surrogate is
 * still saved within a time limit. Two dialogs opened on different systems each keep their own log
 * list. Each test moves user.dir to a temporary folder or leaves it, and tearDown puts it back.
 */
package com.bratavik.maxview.system.savearchieve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.system.SystemHelper;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.actions.raid.FileSaveSupportArchive;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.ControllerLogEnum;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.StreamedContent;

class SaveArchiveDialogOperationTest {

    private ControllerTestContext context;

    /**
     * The user.dir value from before the test; tearDown restores it, so every test reads it as its
     * first step.
     */
    private String userDir;

    @AfterEach
    void tearDown() {
        // System.setProperty rejects a null value, so userDir has to be set before anything in the
        // test can fail.
        System.setProperty("user.dir", userDir);
        context.close();
    }

    @Test
    void theChosenLogsOfTheHostAreDownloadedAsOneZip() throws Exception {
        userDir = System.getProperty("user.dir");
        // The archive is built relative to user.dir, so pointing it at a new temporary folder
        // keeps the files out of the working tree.
        Path runFolder = Files.createTempDirectory("run");
        System.setProperty("user.dir", runFolder.toString());
        // catalina.base is set only when absent, so a value already given to the test JVM is kept.
        if (System.getProperty("catalina.base") == null) {
            System.setProperty("catalina.base", runFolder.resolve("tomcat").toString());
        }
        context = new ControllerTestContext();
        context.manageHost();
        context.selectHost();
        SaveArchieveDialogBean bean = new SaveArchieveDialogBean();
        context.beans.put("saveArchieveDialogBean", bean);
        SaveArchiveDialogOperation operation = new SaveArchiveDialogOperation();
        operation.init(context.click("saveArchieveCtrl"));
        List<SaveArchiveLog> enabled = new ArrayList<>();
        // Logs marked as disabled are left out, so only ones the dialog lets the user pick are
        // selected.
        for (SaveArchiveLog log : bean.getLogTable()) {
            if (!log.isDisableModule()) {
                enabled.add(log);
            }
        }
        bean.setSelectedLogList(enabled.toArray(new SaveArchiveLog[0]));

        StreamedContent archive = bean.getArchieveFile();

        assertEquals("Support.zip", archive.getName());
        // A readable first entry is enough to show the stream is a valid, non-empty zip.
        try (InputStream in = archive.getStream().get(); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry first = zip.getNextEntry();
            assertTrue(first != null);
        }
    }

    @Test
    void aControllerLogEndingInAHalfCharacterIsSavedWithoutHanging() throws Exception {
        userDir = System.getProperty("user.dir");
        Path runFolder = Files.createTempDirectory("run");
        System.setProperty("user.dir", runFolder.toString());
        if (System.getProperty("catalina.base") == null) {
            System.setProperty("catalina.base", runFolder.resolve("tomcat").toString());
        }
        context = new ControllerTestContext();
        context.manageHost();
        // The SMART statistics of the controller end with the first half of a surrogate pair (a
        // truncated log).
        RedfishAdapterDataProc dataProc = new RedfishAdapterDataProc(context.dataProc.getManagedSystem()) {
            @Override
            public RaidSystem getCachedConfig() {
                return context.system;
            }

            @Override
            public char[] getLogs(RaidObject raidObject, String logName, Map<String, Object> parameters) {
                // Only a request for the SMART statistics log gets text; every other log type gets
                // null.
                return Integer.valueOf(ControllerLogEnum.LOG_SMART_STATS.getCode()).equals(parameters.get("logType"))
                        ? "<stats/>\uD83D".toCharArray() : null;
            }

            @Override
            public List<byte[]> getControllerDiagnosticDataLog(RaidObject adapter, String logName, Map<String, Object> parameters) {
                // No diagnostic data, so the archive holds only the truncated log.
                return new ArrayList<>();
            }
        };
        // The "dp" GUI field is where the system keeps its data processor, so this swaps in the
        // fake.
        context.system.setGUIfield("dp", dataProc);
        File zipFile = runFolder.resolve("Support.zip").toFile();

        // assertTimeoutPreemptively runs the save on another thread and fails the test after 30
        // seconds instead of waiting forever; the list is mutable in case the save changes it.
        boolean saved = assertTimeoutPreemptively(Duration.ofSeconds(30),
                () -> new FileSaveSupportArchive(context.system).saveArchive(zipFile, new ArrayList<>(List.of("Firmware"))));

        assertTrue(saved);
    }

    @Test
    void eachDialogListsTheLogsOfItsOwnSystem() throws Exception {
        userDir = System.getProperty("user.dir");
        context = new ControllerTestContext();
        context.selectHost();
        SaveArchieveDialogBean remoteDialog = new SaveArchieveDialogBean();
        // Loads the remote host's log list into the first dialog before the selection changes.
        remoteDialog.getArchiveDialogData();
        // Another user opens the dialog on a local system (its CIM log in place of Redfish).
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setHostname("localhost");
        // A local ManagedSystem for "localhost", added to the context's managed systems.
        ManagedSystem local = new ManagedSystem(context.managedSystems, ManagedSystem.LOCAL, loginInfo, ManagedSystem.LOCAL);
        context.select("host", local, new SystemHelper(local), null);
        new SaveArchieveDialogBean().getArchiveDialogData();

        // The first dialog still names Redfish at index 1, so opening the second dialog did not
        // replace its list.
        assertEquals("Redfish", remoteDialog.getLogNameList(1));
    }
}
