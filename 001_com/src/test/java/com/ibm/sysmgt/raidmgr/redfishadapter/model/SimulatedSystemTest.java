package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.bratavik.maxview.communicator.ServerCommunicatorSimulator;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The simulator start on the sample archive: the systems come up with the archive's configuration,
 * and a simulator operation changes it.
 */
class SimulatedSystemTest {

    @TempDir
    static Path run;

    /** Later tests run outside simulator mode. */
    @AfterEach
    void leaveSimulatorMode() throws Exception {
        Files.write(run.resolve("data/conf/RaidAgnt.pps"), Arrays.asList("agent.simulator.simulatedSystem=false"));
        JCRMUtil.setAgentPropertiesModified(true);
        JCRMUtil.getAgentParameters();
        System.clearProperty("catalina.base");
    }

    @Test
    void sampleArchiveComesUpAndDeleteArrayChangesTheModel() throws Exception {
        Path zip = run.resolve("Support.zip");
        Path sample = Paths.get(getClass().getResource("/simulator").toURI());
        try (OutputStream out = Files.newOutputStream(zip); ZipOutputStream zos = new ZipOutputStream(out);
                Stream<Path> files = Files.walk(sample)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                zos.putNextEntry(new ZipEntry(sample.relativize(file).toString().replace('\\', '/')));
                zos.write(Files.readAllBytes(file));
            }
        }
        System.setProperty("catalina.base", run.resolve("tomcat").toString());
        Files.createDirectories(run.resolve("data/conf"));
        Files.write(run.resolve("data/conf/RaidAgnt.pps"), Arrays.asList("agent.simulator.simulatedSystem=true",
                "agent.simulator.simulatorFilePath=" + zip));
        JCRMUtil.setAgentPropertiesModified(true);

        Launch.getLaunch().initLaunchForGUI(null);

        List<ManagedSystem> systems = Launch.getLaunch().getManagedSystems().getManagedSystems();
        assertEquals(Arrays.asList("sim-host1", "sim-host2"),
                systems.stream().map(ManagedSystem::getHostname).sorted().collect(Collectors.toList()));
        ManagedSystem host = systems.stream().filter(s -> "sim-host1".equals(s.getHostname())).findFirst().get();
        RaidSystem system = host.getRaidSystemForTree();
        assertSame(host.getDataProc(), system.getGUIfield("dp"));
        CcodeAdapter adapter = (CcodeAdapter) system.getAdapter(0);
        assertEquals(2, adapter.getArrayCount());
        assertEquals(5, adapter.getLogicalDrive(1).getRaidLevel());

        ServerCommunicatorSimulator.getInstance().deleteArray(new Vector<>(Arrays.asList(1)), adapter);

        assertEquals(1, adapter.getArrayCount());
        assertNull(adapter.getLogicalDrive(1));
        assertEquals(129, adapter.getPhysicalDeviceByDeviceID(0, 2).getState());
    }
}
