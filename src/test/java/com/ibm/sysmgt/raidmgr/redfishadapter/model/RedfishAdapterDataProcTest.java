/*
 * Exercises RedfishAdapterDataProc against a Python agent script from the project's stubs folder.
 * The agent is started once for the class over plain HTTP on a free loopback port and destroyed
 * after all tests. Each live test logs in through connect, runs operations, reads the
 * configuration back and calls clean in finally. The task and statistics tests also go through
 * shared singletons and poll with await for results that arrive asynchronously. The last three
 * tests need no agent: they check URI building, the map-to-JSON conversion, and how a client
 * response becomes a StorRet.
 */
package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.advancedstats.AdvancedCntrlGeneralTabBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.AdvancedStatsData;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.ldisk.advancedstats.AdvancedLDDramTabBean;
import com.bratavik.maxview.ldisk.advancedstats.AdvancedLDIOStatsTabBean;
import com.bratavik.maxview.pdisk.advancedstats.AdvancedPDGeneralTabBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeCallHomeParser;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data processor against the storage agent stand-in (stubs/agent), and its URI, payload and
 * result rules.
 */
class RedfishAdapterDataProcTest {

    /**
     * URI of controller 0, the base of the array, logical drive and physical device URIs checked
     * in eachObjectHasItsURI.
     */
    private static final String CONTROLLER = RedfishAdapterDataProc.SYSTEM_URI + "/Controllers/0";

    /**
     * Static, so that one temporary folder serves the agent's properties, its log and
     * catalina.base for all tests.
     */
    @TempDir
    static Path tmp;
    private static Process agent;
    private static int port;

    /**
     * Walks up from the working directory to the first folder that holds stubs/agent/agent.py. If
     * no folder does, getParent reaches null and the next resolve throws NullPointerException.
     */
    static Path projectDirectory() {
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        while (!Files.exists(dir.resolve("stubs/agent/agent.py"))) {
            dir = dir.getParent();
        }
        return dir;
    }

    @BeforeAll
    static void startAgent() throws Exception {
        // catalina.base points into the temporary folder before any code that reads it runs.
        System.setProperty("catalina.base", tmp.resolve("tomcat").toString());
        // The agent takes its user and password from this file; connect logs in with the same
        // admin and secret.
        final Path properties = Files.writeString(tmp.resolve("agent.properties"), "user=admin\npassword=secret\n");
        // Binding port 0 and closing the socket again yields a free port number to pass to the
        // agent.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // stderr is merged into stdout and both go to agent.log in the temporary folder, so the
        // agent's output can be read after a failure.
        agent = new ProcessBuilder("python3", projectDirectory().resolve("stubs/agent/agent.py").toString(), "--http", "--bind", "127.0.0.1",
                "--port", String.valueOf(port), "--properties", properties.toString(), "--name", "standin")
                .redirectErrorStream(true).redirectOutput(tmp.resolve("agent.log").toFile()).start();
        // Retries until the agent accepts a connection: at most 101 attempts 100 ms apart, about
        // ten seconds, after which the last connect error is thrown.
        for (int tries = 0;; tries++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterAll
    static void stopAgent() {
        // destroy asks the agent process to end and does not wait for it.
        agent.destroy();
    }

    /**
     * A chunk parameter for the given device ID on channel 0, with arrayId set to
     * Integer.MAX_VALUE.
     */
    private static Map<String, Object> chunk(final int deviceID) {
        final Map<String, Object> chunk = new HashMap<>();
        chunk.put("channelId", 0);
        chunk.put("deviceId", deviceID);
        chunk.put("arrayId", Integer.MAX_VALUE);
        return chunk;
    }

    @Test
    void logsInReadsTheConfigurationAndSendsOperations() throws Exception {
        final ManagedSystems systems = new ManagedSystems();
        final RedfishAdapterDataProc dataProc = connect(systems);
        try {
            // connect registered the system, and its data processor is this one.
            assertSame(dataProc, systems.getManagedSystems().get(0).getDataProc());
            assertEquals(1, dataProc.getAccessLevel());
            final RaidSystem config = dataProc.getCachedConfig();
            assertEquals("standin", config.getServerName());
            assertSame(dataProc, config.getGUIfield("dp"));
            final CcodeAdapter adapter = (CcodeAdapter) config.getAdapter(0);
            // There is no logical device 2 yet, so the create below is visible by its result.
            assertNull(adapter.getLogicalDrive(2));

            final Map<String, Object> create = new HashMap<>();
            create.put("Chunk", Arrays.asList(chunk(6)));
            create.put("raidLevel", 0);
            create.put("size", 0L);
            assertTrue(dataProc.doOperation(adapter, "CreateLogicalDevice", create).get(0).isSuccessful());
            // The new device is read from getConfig, not from the adapter fetched before the
            // create.
            assertNotNull(dataProc.getConfig().getAdapter(0).getLogicalDrive(2));

            final Map<String, Object> spare = new HashMap<>();
            spare.put("spareType", 1);
            final StorRet refused = dataProc.doOperation(adapter.getPhysicalDeviceByDeviceID(0, 0), "AssignHotSpare", spare).get(0);
            assertFalse(refused.isSuccessful());
            // The agent's refusal comes back as an unsuccessful StorRet whose lookup string holds
            // the agent's message.
            assertEquals("Physical device 0_0 cannot be a spare", refused.getLookupString());

            // LinkedHashMap keeps insertion order, and setProperties is expected to return one
            // result per property in that same order.
            final Map<String, Object> properties = new LinkedHashMap<>();
            properties.put("LogicalDriveName", "renamed");
            properties.put("PowerMode", 1);
            final ArrayList<StorRet> results = dataProc.setProperties(null, adapter.getLogicalDrive(0), properties);
            assertEquals(Arrays.asList("LogicalDriveName", "PowerMode"), Arrays.asList(results.get(0).getOperationName(), results.get(1).getOperationName()));
            // The device to delete is taken from a new getCachedConfig call, because the adapter
            // held above was fetched before the create.
            assertTrue(dataProc.deleteResource(null, dataProc.getCachedConfig().getAdapter(0).getLogicalDrive(2), "DeleteLogicalDevice").isSuccessful());
            assertNull(dataProc.getConfig().getAdapter(0).getLogicalDrive(2));
        } finally {
            // clean runs even when an assertion fails; every test logs in again through connect.
            dataProc.clean();
        }
    }

    /** What get returns once it is not null, polled for up to ten seconds. */
    private static <T> T await(final Supplier<T> get) throws InterruptedException {
        // Checks up to 100 times, 100 ms apart, and returns the last value read, which is null if
        // the wait ran out.
        for (int tries = 0; tries < 100 && get.get() == null; tries++) {
            Thread.sleep(100);
        }
        return get.get();
    }

    /** A data processor logged in to the stand-in, its system one of systems. */
    private static RedfishAdapterDataProc connect(final ManagedSystems systems) throws Exception {
        final LoginInfo login = new LoginInfo();
        login.setHostname("127.0.0.1");
        login.setPort(port);
        login.setTransportProtocol("http");
        login.setId("admin");
        login.setCode("secret");
        login.setTheDomain("localhost");
        login.setCommunicationProtocol(2);
        final ManagedSystem system = new ManagedSystem(systems, ManagedSystem.REMOTE, login);
        final RedfishAdapterDataProc dataProc = new RedfishAdapterDataProc(system);
        // init contacts the agent at the base URL built from the fields above; the system is added
        // to systems only after that.
        dataProc.init(login.getServerBaseURL(), false);
        systems.addManagedSystem(system);
        return dataProc;
    }

    @Test
    void aTaskOfTheAgentIsListedChangedAndDeleted() throws Exception {
        final ManagedSystems systems = new ManagedSystems();
        final GUIDataModel model = GUIDataModel.getInstance();
        // The event processor is shared by the run, so it is started here and stopped again in
        // finally.
        RedfishEventProcessor.getInstance().start();
        final RedfishAdapterDataProc dataProc = connect(systems);
        try {
            // Pointing the shared ServerCommunicator at these systems lets the priority change and
            // the delete below reach this data processor.
            ServerCommunicator.getInstance().setManagedSystems(systems);
            final Map<String, Object> fix = new HashMap<>();
            fix.put("fix", true);
            assertTrue(dataProc.doOperation(dataProc.getCachedConfig().getAdapter(0).getLogicalDrive(1), "Verify", fix).get(0).isSuccessful());

            // the task monitor lists the agent's task as a job of the logical device
            dataProc.notifyRedfishTaskMonitor();
            // The job shows up in the model only after the monitor has run, so it is awaited by
            // its key.
            final Job job = await(() -> model.getJob("standin_0_JOB_2_1"));
            assertEquals("Verify with fix on controller 1, logical device 1", job.getTaskName());
            assertEquals("Medium", job.getPriority());
            assertEquals("standin", job.getSource());

            // Priority 2 is expected to read back as High once the monitor has refreshed.
            assertTrue(ServerCommunicator.getInstance().changeTaskPriority(job, 2).isSuccessful());
            dataProc.notifyRedfishTaskMonitor();
            // await needs a non-null value to stop, so the check maps true to an empty string and
            // false to null.
            assertNotNull(await(() -> "High".equals(model.getJob("standin_0_JOB_2_1").getPriority()) ? "" : null));

            assertTrue(ServerCommunicator.getInstance().deleteTask(model.getJob("standin_0_JOB_2_1")).isSuccessful());
            dataProc.notifyRedfishTaskMonitor();
            // A deleted task leaves the model: its key reads null after the next refresh.
            assertNotNull(await(() -> model.getJob("standin_0_JOB_2_1") == null ? "" : null));
        } finally {
            dataProc.clean();
            RedfishEventProcessor.getInstance().stopPolling();
        }
    }

    @Test
    void theControllerReportsStatisticsAndItsConsole() throws Exception {
        final RedfishAdapterDataProc dataProc = connect(new ManagedSystems());
        try {
            final CcodeAdapter adapter = (CcodeAdapter) dataProc.getCachedConfig().getAdapter(0);
            final Map<String, Object> statistics = new HashMap<>();
            statistics.put("logType", 9);
            final StorRet log = dataProc.doOperation(adapter, "GetControllerLog", statistics).get(0);
            // The controller log text arrives as the lookup string. CcodeCallHomeParser fills the
            // adapter's device statistics from it; the buffer and vector passed in are not
            // checked.
            CcodeCallHomeParser.parse(adapter, log.getLookupString(), new StringBuffer(), new Vector());
            final LogicalDrive parity = adapter.getLogicalDrive(1);
            assertTrue(parity.getNumReads() > 0);
            // The read total of logical device 1 equals the sum of its 16 per-zone counts, zone0
            // to zone15.
            assertEquals(parity.getNumReads(), IntStream.range(0, 16).map(zone -> parity.getReadReqCountByLbaZone("zone" + zone)).sum());
            assertTrue(((CcodeHardDrive) adapter.getPhysicalDeviceByDeviceID(0, 2)).getReadRequests() > 0);
            assertEquals(JCRMUtil.nls("StatsVersionThree"), adapter.getStatisticsVersion());

            // The controller's UART console text is expected to hold the agent's controller model
            // string.
            assertTrue(ServerCommunicator.getInstance().getUARTData(adapter).contains("RC-8i Sim"));

            // a maxCache device reports the hits on the data it caches
            final Map<String, Object> cache = new HashMap<>();
            cache.put("Chunk", Arrays.asList(chunk(6)));
            cache.put("raidLevel", 0);
            cache.put("maxCache", true);
            // The cache device is built on device 6 and tied to logical device 1 through
            // dataLogicalDevice.
            cache.put("dataLogicalDevice", 1);
            assertTrue(dataProc.doOperation(adapter, "CreateLogicalDevice", cache).get(0).isSuccessful());
            final CcodeLogicalDrive maxCache = (CcodeLogicalDrive) dataProc.getConfig().getAdapter(0).getLogicalDrive(2);
            assertTrue(Long.parseLong(maxCache.getMaxCacheReadCacheHits()) > 0);
            assertTrue(maxCache.getMaxCacheReadCacheHitRate() > 0);
            // Deleted again so that logical device 2 is free for the other tests' creates.
            assertTrue(dataProc.deleteResource(null, maxCache, "DeleteLogicalDevice").isSuccessful());
        } finally {
            dataProc.clean();
        }
    }

    @Test
    @Timeout(60)
    void theAdvancedStatisticsTabShowsTheStatisticsOfTheSelectedDevice() throws Exception {
        // the program as started (Launch), its GUI listener taking the agents' events
        new SimulatorSession().close();
        // Set again right after the session, so the temporary folder remains the base in use.
        System.setProperty("catalina.base", tmp.resolve("tomcat").toString());
        Launch.getLaunch().setGuiEventListener(GUIDataModel.getInstance().getGuiEventListener());
        final RedfishAdapterDataProc dataProc = connect(new ManagedSystems());
        final DeviceTestSupport page = new DeviceTestSupport();
        try {
            final CcodeAdapter adapter = (CcodeAdapter) dataProc.getCachedConfig().getAdapter(0);
            // Selecting a device on the page makes it the one whose tab beans read statistics.
            page.select("Controller", adapter);
            final AdvancedCntrlGeneralTabBean controller = page.bean("advancedCntrlGeneralTabBean");
            controller.getInitRequest();
            // Row 11 of the controller statistics is the logical request count, which must be
            // above zero.
            final AdvancedStatsData requests = controller.getCtrlAdvancedStatsData().get(11);
            assertEquals(MaxviewUtil.getMsgNls().getString("logicalRequestCount"), requests.getStatsParameter());
            assertTrue(Integer.parseInt(requests.getValue()) > 0);

            // each read of the page fetches the logical device's statistics anew
            page.select("vdisks", adapter.getLogicalDrive(1));
            final AdvancedLDIOStatsTabBean io = page.bean("advancedLDIOStatsTabBean");
            // Called twice: the zone list still holds 16 entries, not 32, so a second read
            // replaces the data instead of adding to it.
            io.getInitRequest();
            io.getInitRequest();
            assertEquals(16, io.getLdAdvancedRWByZone().size());
            assertEquals(adapter.getLogicalDrive(1).getNumReads(),
                    io.getLdAdvancedRWByZone().stream().mapToInt(zone -> Integer.parseInt(zone.getReads())).sum());
            final AdvancedLDDramTabBean dram = page.bean("advancedLDDramTabBean");
            dram.getInitRequest();
            // The first DRAM row holds the logical device's full-hit reads.
            assertEquals(String.valueOf(adapter.getLogicalDrive(1).getDramFullHitReads()), dram.getLdAdvancedDramRW().get(0).getReads());

            page.select("pdisks", adapter.getPhysicalDeviceByDeviceID(0, 2));
            final AdvancedPDGeneralTabBean drive = page.bean("advancedPDGeneralTabBean");
            drive.getInitRequest();
            // Row 5 of drive 2's statistics must be a positive count.
            assertTrue(Integer.parseInt(drive.getPdAdvancedStatsData().get(5).getValue()) > 0);
        } finally {
            dataProc.clean();
            // clear is static, so whatever it resets outlives the page object.
            DeviceTestSupport.clear();
        }
    }

    @Test
    void eachObjectHasItsURI() throws Exception {
        final RaidSystem system = new RaidSystem("host", "", "");
        // Parses the simulator's configuration file for its first host from the source tree.
        JsonConfigParser.parse(new String(Files.readAllBytes(projectDirectory().resolve(
                "src/main/resources/simulator/Storlib/arcconfig-sim-host1.json")), StandardCharsets.UTF_8), system, false);
        final CcodeAdapter adapter = (CcodeAdapter) system.getAdapter(0);
        assertEquals(RedfishAdapterDataProc.SYSTEM_URI, RedfishAdapterDataProc.getObjectURI(system));
        assertEquals(CONTROLLER, RedfishAdapterDataProc.getObjectURI(adapter));
        assertEquals(CONTROLLER + "/Arrays/0", RedfishAdapterDataProc.getObjectURI(adapter.getArray(0)));
        assertEquals(CONTROLLER + "/LogicalDrives/0", RedfishAdapterDataProc.getObjectURI(adapter.getLogicalDrive(0)));
        // An action URI adds /Actions/ and a prefixed action name to the object URI; the device
        // part names channel and device as 0_2.
        assertEquals(CONTROLLER + "/PhysicalDevices/0_2/Actions/Microsemi.AssignHotSpare",
                RedfishAdapterDataProc.getActionURI(adapter.getPhysicalDeviceByDeviceID(0, 2), "AssignHotSpare"));
        // A null object has no URI and is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> RedfishAdapterDataProc.getObjectURI(null));
    }

    @Test
    void parametersBecomeTheJSONBody() throws Exception {
        final Map<String, Object> inner = new HashMap<>();
        inner.put("deviceId", 3);
        final Map<String, Object> parameters = new LinkedHashMap<>();
        // A list of maps becomes a JSON array of objects, and an int array becomes a JSON array of
        // numbers.
        parameters.put("Chunk", List.of(inner));
        parameters.put("ids", new int[] { 1, 2 });
        parameters.put("force", true);
        // A null value is kept as an explicit JSON null rather than dropped; a null map gives an
        // empty object.
        parameters.put("name", null);
        final JSONObject body = RedfishAdapterDataProc.toJSON(parameters);
        assertEquals(3, body.getJSONArray("Chunk").getJSONObject(0).getInt("deviceId"));
        assertEquals(2, body.getJSONArray("ids").getInt(1));
        assertTrue(body.getBoolean("force"));
        assertTrue(body.has("name") && body.isNull("name"));
        assertTrue(RedfishAdapterDataProc.toJSON(null).isEmpty());
    }

    @Test
    void aResponseBecomesTheResultOfItsOperation() {
        final RedfishClientResponse success = new RedfishClientResponse();
        success.setStatus("Success");
        // On success, the response text passes through unchanged as the lookup string.
        success.setJsonResponse("<ControllerLog/>");
        final StorRet ok = RedfishAdapterDataProc.toStorRet(success, "GetControllerLog");
        assertTrue(ok.isSuccessful());
        assertEquals("<ControllerLog/>", ok.getLookupString());
        // A response built from a message alone is a failure: return code -9, the message as
        // lookup string, and the operation name kept.
        final StorRet failed = RedfishAdapterDataProc.toStorRet(new RedfishClientResponse("Array 0 is busy"), "Verify");
        assertEquals(-9, failed.getiReturnCode());
        assertEquals("Array 0 is busy", failed.getLookupString());
        assertEquals("Verify", failed.getOperationName());
    }
}
