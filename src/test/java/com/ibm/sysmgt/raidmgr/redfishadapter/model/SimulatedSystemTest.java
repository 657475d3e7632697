/*
 * These tests start the simulator on a sample archive kept in a class-wide temporary directory.
 * Each test then runs simulator operations against adapter 0 of sim-host1 and checks the changed
 * model. startSimulator runs before every test: it rewrites the agent properties to point at
 * Support.zip, restarts Launch and checks the starting configuration of two arrays with logical
 * drive 1 at RAID level 5. Tests that go through ServerCommunicator or Faces beans call
 * selectController first, and the teardown closes that context and writes simulation off again.
 * The helpers createOn and deleteArrayOf build and remove single-drive arrays, so the tests can
 * trace how IDs are reused.
 */
package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.communicator.ServerCommunicatorSimulator;
import com.bratavik.maxview.controller.ControllerAdvancedPropertiesBean;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerPropBean;
import com.bratavik.maxview.controller.ControllerSummaryBean;
import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogBean;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogOperation;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.login.LoginBean;
import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.primefaces.model.DefaultTreeNode;

/**
 * The simulator start on the sample archive: the systems come up with the archive's configuration,
 * and each simulator operation changes it (on the controller of sim-host1).
 */
class SimulatedSystemTest {

    /**
     * Static, so JUnit creates it once for the class and the archive prepared in sampleArchive is
     * shared by every test.
     */
    @TempDir
    static Path run;

    /**
     * Set anew in each startSimulator; it is the ManagedSystem whose host name is sim-host1.
     */
    private ManagedSystem host;

    /**
     * Adapter 0 of the host's tree RaidSystem; most assertions and the drive helper read this
     * object.
     */
    private CcodeAdapter adapter;

    /** The Faces request of the operations that look up beans. */
    private ControllerTestContext context;

    /**
     * Runs once before any instance exists, which is why it and the temp dir field are static.
     */
    @BeforeAll
    static void sampleArchive() throws Exception {
        // Later steps write data/conf/RaidAgnt.pps and name Support.zip under run, so this call
        // must leave data/conf in place; Files.write does not create missing parent directories.
        SimulatorSession.sampleArchive(run);
    }

    /** Starts the simulator on the sample archive anew, so each test gets the archive's model. */
    @BeforeEach
    void startSimulator() throws Exception {
        // Cleared again in leaveSimulatorMode, so the property only holds while a test runs.
        System.setProperty("catalina.base", run.resolve("tomcat").toString());
        // Files.write with no options truncates the file, so these two lines become the whole
        // agent configuration for this start.
        Files.write(run.resolve("data/conf/RaidAgnt.pps"), Arrays.asList("agent.simulator.simulatedSystem=true",
                "agent.simulator.simulatorFilePath=" + run.resolve("Support.zip")));
        // The same flag is set in the teardown before getAgentParameters, after each rewrite of
        // the file.
        JCRMUtil.setAgentPropertiesModified(true);

        // Restarted before every test, so changes a test makes to the simulated model do not carry
        // into the next one.
        Launch.getLaunch().initLaunchForGUI(null);

        List<ManagedSystem> systems = Launch.getLaunch().getManagedSystems().getManagedSystems();
        // Sorting the host names makes the check independent of the order in which the systems are
        // listed.
        assertEquals(Arrays.asList("sim-host1", "sim-host2"),
                systems.stream().map(ManagedSystem::getHostname).sorted().collect(Collectors.toList()));
        // The get() cannot fail here, because the assertion above has already shown that sim-host1
        // is present.
        host = systems.stream().filter(s -> "sim-host1".equals(s.getHostname())).findFirst().get();
        RaidSystem system = host.getRaidSystemForTree();
        assertSame(host.getDataProc(), system.getGUIfield("dp"));
        adapter = (CcodeAdapter) system.getAdapter(0);
        // Baseline that the later tests count from: two arrays, with logical drive 1 at level 5 on
        // array 1.
        assertEquals(2, adapter.getArrayCount());
        assertEquals(5, adapter.getLogicalDrive(1).getRaidLevel());
    }

    /** Later tests run outside simulator mode. */
    @AfterEach
    void leaveSimulatorMode() throws Exception {
        // Only selectController sets the context, and JUnit makes a new instance per test, so the
        // field is null in tests that never select.
        if (context != null) {
            context.close();
        }
        // Leaves simulation switched off, so later test classes do not start in simulator mode.
        Files.write(run.resolve("data/conf/RaidAgnt.pps"), Arrays.asList("agent.simulator.simulatedSystem=false"));
        JCRMUtil.setAgentPropertiesModified(true);
        JCRMUtil.getAgentParameters();
        System.clearProperty("catalina.base");
    }

    /**
     * The first argument is always 0 here. The cast throws ClassCastException if the device found
     * is not a CcodeHardDrive.
     */
    private CcodeHardDrive drive(int deviceID) {
        return (CcodeHardDrive) adapter.getPhysicalDeviceByDeviceID(0, deviceID);
    }

    /** A Faces request with the controller selected in the tree, as the ribbon leaves it. */
    private void selectController() throws Exception {
        // Stored in the field so that the teardown closes it, even when a test fails.
        context = new ControllerTestContext();
        ControllerHelper helper = new ControllerHelper(adapter);
        // The helper's properties are initialised before the helper is handed to the selected tree
        // node.
        helper.initProperties();
        context.select("Controller", adapter, helper,
                new DefaultTreeNode("host", new com.bratavik.maxview.helper.Node(null, "sim-host1", "", null, "host"), null));
    }

    @Test
    void createLogicalDeviceBuildsAnArrayOnTheReadyDrive() throws Exception {
        selectController();
        // One chunk on drive 6 only, so the new array has that single drive.
        Vector<ChunkSpec> chunks = new Vector<>(List.of(new ChunkSpec(drive(6).toDeviceID(), 0x7FFFFFFFL, 0x7FFFFFFFL, 0, 1)));
        // Same parameters as createOn uses, including the name Scratch that the test checks below.
        ContainerParms parms = new ContainerParms(adapter.getID(), chunks, 0x7FFFFFFF, 0, 256, 1, "Scratch", 0, 0, 0, 1, 1,
                0, 2, 0, false);

        // The call goes through ServerCommunicator instead of the simulator directly, which is why
        // the controller is selected first.
        assertTrue(ServerCommunicator.getInstance().createVD(adapter, parms, false).isSuccessful());

        assertEquals(3, adapter.getArrayCount());
        // The state drive 6 now reads, 137, differs from the 129 that a freed drive reads in
        // deleteArrayFreesItsDrives.
        assertEquals(137, drive(6).getState());
        // The baseline has logical drives 0 and 1, so the new one is found at ID 2.
        CcodeLogicalDrive created = (CcodeLogicalDrive) adapter.getLogicalDrive(2);
        assertEquals("Scratch", created.getLogicalDriveName());
        // Collections.list turns the Vector's enumeration into a list, so the check is that drive
        // 6 is the only member.
        assertEquals(Arrays.asList(drive(6)), Collections.list(created.getPhysicalDeviceCollection(null).elements()));
    }

    @Test
    void failingTheDriveOfACreatedLogicalDeviceFailsIt() throws Exception {
        selectController();
        Vector<ChunkSpec> chunks = new Vector<>(List.of(new ChunkSpec(drive(6).toDeviceID(), 0x7FFFFFFFL, 0x7FFFFFFFL, 0, 1)));
        // Unlike createOn, this does not check the result of the create call.
        ServerCommunicator.getInstance().createVD(adapter, new ContainerParms(adapter.getID(), chunks, 0x7FFFFFFF, 0, 256,
                1, "Scratch", 0, 0, 0, 1, 1, 0, 2, 0, false), false);

        ServerCommunicatorSimulator.getInstance().failPD(drive(6));

        // A single-drive device has no drive to spare, so it reads state 2, the value the parity
        // device reaches only after two failures.
        assertEquals(2, adapter.getLogicalDrive(2).getState());
    }

    @Test
    void deleteLogicalDeviceTakesItOffItsArray() {
        // Called on the simulator directly, so no Faces context is needed.
        ServerCommunicatorSimulator.getInstance().deleteVD(adapter.getLogicalDrive(1));

        assertNull(adapter.getLogicalDrive(1));
        // Array 1 remains after the deletion, but it holds no logical drive.
        assertTrue(adapter.getArray(1).getLogicalDriveCollection(null).isEmpty());
    }

    /** A RAID 0 logical device on a new array of the one drive. */
    private void createOn(int deviceID) {
        Vector<ChunkSpec> chunks = new Vector<>(List.of(new ChunkSpec(drive(deviceID).toDeviceID(), 0x7FFFFFFFL, 0x7FFFFFFFL, 0, 1)));
        // Asserting success makes a failed create stop the test at this step, instead of at a
        // later ID check.
        assertTrue(ServerCommunicator.getInstance().createVD(adapter, new ContainerParms(adapter.getID(), chunks, 0x7FFFFFFF,
                0, 256, 1, "Scratch", 0, 0, 0, 1, 1, 0, 2, 0, false), false).isSuccessful());
    }

    /**
     * Deletes only the first array that holds the logical drive and then returns. If no array
     * holds it, for example because the ID is unused, nothing is deleted.
     */
    private void deleteArrayOf(int logicalID) {
        Object logical = adapter.getLogicalDrive(logicalID);
        for (Object array : adapter.getArrayCollection(null)) {
            if (((CcodeArray) array).getLogicalDriveCollection(null).contains(logical)) {
                ServerCommunicatorSimulator.getInstance().deleteArray(new Vector<>(List.of(((CcodeArray) array).getID())), adapter);
                return;
            }
        }
    }

    @Test
    void aLogicalDeviceCreatedAfterDeletionsTakesAFreeID() throws Exception {
        selectController();
        // Deleting array 1 takes logical drive 1 with it, so only logical drive 0 remains.
        ServerCommunicatorSimulator.getInstance().deleteArray(new Vector<>(Arrays.asList(1)), adapter);
        // The four creates take IDs 1, 2, 3 and 4 in this order, on drives 2, 3, 4 and 6.
        for (int deviceID : new int[] { 2, 3, 4, 6 }) {
            createOn(deviceID);
        }
        // Each call looks up the array holding the logical drive, which frees IDs 1 and 2 and
        // drives 2 and 3.
        deleteArrayOf(1);
        deleteArrayOf(2);

        // Drive 2 is free again after deleteArrayOf(1), so it can carry the new array.
        createOn(2);

        // logical devices 0, 3 and 4 are left; the new one takes the lowest free ID, 1
        assertEquals(Arrays.asList(0, 1, 3, 4), adapter.getLogicalDriveCollection(null).stream()
                .map(logical -> ((CcodeLogicalDrive) logical).getID()).sorted().collect(Collectors.toList()));
    }

    @Test
    void deleteArrayFreesItsDrives() {
        ServerCommunicatorSimulator.getInstance().deleteArray(new Vector<>(Arrays.asList(1)), adapter);

        // The archive starts with two arrays, so one is left.
        assertEquals(1, adapter.getArrayCount());
        assertNull(adapter.getLogicalDrive(1));
        // Drive 2 belonged to array 1, and once freed it reads 129, the same state
        // clearConfiguration leaves on drive 0.
        assertEquals(129, drive(2).getState());
    }

    @Test
    void clearConfigurationLeavesReadyDrivesOnly() {
        // Called on the simulator with only the adapter; no Faces context is selected.
        ServerCommunicatorSimulator.getInstance().clearConfiguration(adapter);

        assertEquals(0, adapter.getArrayCount());
        assertEquals(0, adapter.getLogicalDriveCount());
        assertEquals(129, drive(0).getState());
    }

    @Test
    void failDriveWithinToleranceLeavesTheLogicalDeviceInInterimRecovery() {
        // Drive 2 is a member of array 1, which holds the RAID 5 logical drive 1.
        ServerCommunicatorSimulator.getInstance().failPD(drive(2));

        assertEquals(8, drive(2).getState());
        CcodeLogicalDrive parity = (CcodeLogicalDrive) adapter.getLogicalDrive(1);
        // One failed drive gives state 255; the second failure in the next test gives 2 instead.
        assertEquals(255, parity.getState());
        assertEquals("Has Failed Physical Drive", ((CcodeArray) adapter.getArray(1)).getStatus());
        assertEquals(4, drive(2).getOverallStatus());   // the drive is failed, and so is its host
        // The status is read again from the host's tree system, so the failure is seen at the
        // system level as well.
        assertEquals(4, host.getRaidSystemForTree().getOverallStatus());
    }

    @Test
    void aLogicalDeviceFailedBeyondToleranceCanBeForcedOnline() {
        ServerCommunicatorSimulator.getInstance().failPD(drive(2));
        // This second failure in the same RAID 5 array goes beyond what the parity device can
        // absorb.
        ServerCommunicatorSimulator.getInstance().failPD(drive(3));
        CcodeLogicalDrive parity = (CcodeLogicalDrive) adapter.getLogicalDrive(1);
        assertEquals(2, parity.getState());
        // The parity device must report that it can be re-enabled before the force-online step
        // below.
        assertTrue(parity.isLogicaldriveReadyToReenabled());

        ServerCommunicatorSimulator.getInstance().forceOnlineLogicalDevice(parity, new LogicalDriveParms(0, 1, 1));

        // Forced online, the device reads state 3. The array status stays as it was, because
        // drives 2 and 3 are still failed.
        assertEquals(3, parity.getState());
        assertEquals("Has Failed Physical Drive", ((CcodeArray) adapter.getArray(1)).getStatus());
    }

    @Test
    void setControllerPropertiesChangesTheSimulatedController() throws Exception {
        selectController();
        SetPropertiesControllerDialogBean bean = new SetPropertiesControllerDialogBean();
        // The operation looks up these beans by name through the context, so each one it needs is
        // registered before init.
        context.beans.put("setPropertiesControllerDialogBean", bean);
        context.beans.put("loginBean", new LoginBean());
        context.beans.put("controllerSummaryBean", new ControllerSummaryBean());
        context.beans.put("controllerPropBean", new ControllerPropBean());
        context.beans.put("controllerAdvancedPropertiesBean", new ControllerAdvancedPropertiesBean());
        SetPropertiesControllerDialogOperation operation = new SetPropertiesControllerDialogOperation();
        // The operation is initialised from a click on setPropCtrl in the selected context.
        operation.init(context.click("setPropCtrl"));
        // Only the rebuild priority is changed; the dialog's other fields keep what init read.
        bean.setRebuildPriorityStr("Low");

        operation.operation();

        // The priority set as Low is stored on the adapter as 2.
        assertEquals(2, adapter.getRebuildPriority());
        // The connectors keep the controller's mode: neither changes.
        assertEquals(3, adapter.getFuncMode());
        assertEquals(2, adapter.getSASConnectors().first().getFunctionalMode());
    }

    @Test
    void refreshRebuildsTheTreeOfTheChangedModel() throws Exception {
        selectController();
        boolean[] updated = new boolean[1];
        // The anonymous subclass records the call in a one-element array, because the inner class
        // can only use an effectively final local.
        context.beans.put("treeBean", new EnterPriseTreeBean() {
            @Override
            public void updateTree() {
                updated[0] = true;
            }
        });
        // The model is changed through the simulator first, so the refresh has a changed model to
        // rebuild from.
        ServerCommunicatorSimulator.getInstance().deleteArray(new Vector<>(Arrays.asList(1)), adapter);

        ServerCommunicator.getInstance().refreshConfiguration();

        assertTrue(updated[0]);
        // The adapter is fetched again from the host, and it still shows the single array left
        // after the deletion.
        assertEquals(1, ((CcodeAdapter) host.getRaidSystemForTree().getAdapter(0)).getArrayCount());
    }
}
