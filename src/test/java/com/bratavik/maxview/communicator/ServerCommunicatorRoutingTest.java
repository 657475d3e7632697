/*
 * Checks where ServerCommunicator sends a virtual pool deletion and what access level it reports.
 * Each test builds a system with one maxCache Pro adapter holding pool1. It selects that pool
 * through a tree bean that "#{treeBean}" resolves to in a Faces context of the test's own. It then
 * puts a processor, or none, in the system's "dp" GUI field. The recorders show which of their
 * methods got the call. The failure code -9 covers both a missing processor and a missing tree.
 */
package com.bratavik.maxview.communicator;

import com.bratavik.maxview.web.BeanBinding;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.Node;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.storage.api.StorRet;

import jakarta.faces.application.Application;
import jakarta.faces.application.ApplicationWrapper;
import jakarta.faces.context.FacesContext;
import jakarta.faces.context.FacesContextWrapper;
import jakarta.faces.el.ValueBinding;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Where the communicators send an operation: the simulator, the Redfish processor of the object's
 * system, or its other processor; and the failure (-9) without a tree or a processor.
 */
class ServerCommunicatorRoutingTest {

    /**
     * This same map object is handed to BeanContext, so puts and removes in a test affect the
     * names it resolves.
     */
    private final Map<String, Object> beans = new HashMap<>();

    private RaidSystem system;

    private McpVirtualPool pool;

    @BeforeEach
    void setUp() {
        // The constructor makes this context current, so it must exist before any code asks
        // FacesContext for a bean. tearDown clears it again.
        new BeanContext(beans);
        system = new RaidSystem("host1", "Linux", "5");
        McpAdapter adapter = new McpAdapter(0, "maxCache Pro", 1, 0, 1, 2, 2, 8, 8, 0L, new java.util.Hashtable<>(),
                new java.util.Hashtable<>());
        // The pool is added as the adapter's child, and the adapter's parent is the system whose
        // "dp" field the tests set.
        adapter.setParent(system);
        pool = new McpVirtualPool(1, "pool1", "", 1, 2048, new int[] { 0 }, 0, 0, 0);
        adapter.addChild(pool);
        // The selected node holds the pool itself and no helper.
        TreeNode selected = new DefaultTreeNode(new Node(pool, "pool1", "", null, "1"));
        beans.put("treeBean", new EnterPriseTreeBean() {
            @Override
            public TreeNode getSelectedNode() {
                return selected;
            }
        });
    }

    @AfterEach
    void tearDown() {
        BeanContext.clear();
    }

    @Test
    void redfishProcessorGetsTheResourceRequest() {
        RecordingRedfishDataProc redfish = new RecordingRedfishDataProc();
        system.setGUIfield("dp", redfish);

        // With a Redfish processor the deletion becomes a resource deletion named
        // DeleteVirtualPool, recorded with the pool's display name.
        StorRet ret = ServerCommunicator.getInstance().deleteVirtualPool(pool);

        assertTrue(ret.isSuccessful());
        assertEquals(List.of("DeleteVirtualPool pool1"), redfish.requests);
    }

    @Test
    void otherProcessorGetsItsOwnCall() {
        RecordingDataProc other = new RecordingDataProc();
        system.setGUIfield("dp", other);

        // A processor that is not Redfish gets its own deleteVirtualPool method instead.
        StorRet ret = ServerCommunicator.getInstance().deleteVirtualPool(pool);

        assertTrue(ret.isSuccessful());
        assertEquals(List.of("deleteVirtualPool pool1"), other.requests);
    }

    @Test
    void failsWithoutProcessorOrTree() {
        // setUp stores no processor, so this first call fails with -9.
        assertEquals(-9, ServerCommunicator.getInstance().deleteVirtualPool(pool).getiAPIReturnCode());

        system.setGUIfield("dp", new RecordingDataProc());
        beans.remove("treeBean");
        // Now a processor is present but treeBean is gone, and the call fails with the same -9.
        assertEquals(-9, ServerCommunicator.getInstance().deleteVirtualPool(pool).getiAPIReturnCode());
    }

    @Test
    void simulatorGivesFullAccessWhateverTheProcessor() throws Exception {
        RecordingRedfishDataProc redfish = new RecordingRedfishDataProc();
        // Access level 3 is what the processor reports. With the simulator setting on, the
        // communicator answers 1 instead.
        redfish.setAccesLevel(3);
        system.setGUIfield("dp", redfish);
        // The communicator gets an empty ManagedSystems before the access level is asked.
        ServerCommunicator.getInstance().setManagedSystems(new ManagedSystems());
        // The agent settings live in a temporary .pps file, so the simulatedSystem flag can be
        // switched within this test.
        File settings = Files.createTempFile("RaidAgnt", ".pps").toFile();
        JCRMAgentParameters parameters = new JCRMAgentParameters(settings.getAbsolutePath(), "test");
        try {
            parameters.setProperty(JCRMAgentParameters.simulatedSystem, "false");
            assertEquals(3, ServerCommunicator.getInstance().getAccessLevel(system));
            parameters.setProperty(JCRMAgentParameters.simulatedSystem, "true");
            assertEquals(1, ServerCommunicator.getInstance().getAccessLevel(system));
        } finally {
            // Runs even if an assertion fails, so the flag is set back to false and the file
            // removed.
            parameters.setProperty(JCRMAgentParameters.simulatedSystem, "false");
            settings.delete();
        }
    }

    /** A Redfish processor that records its requests instead of sending them to an agent. */
    private static final class RecordingRedfishDataProc extends RedfishAdapterDataProc {
        final List<String> requests = new ArrayList<>();

        RecordingRedfishDataProc() {
            // The remote ManagedSystem is built with null parts. Only deleteResource is
            // overridden, so it is the only call recorded.
            super(new ManagedSystem(null, ManagedSystem.REMOTE, null));
        }

        @Override
        public StorRet deleteResource(String objectURI, RaidObject raidObject, String operationName) {
            // Records the operation name and display name, e.g. "DeleteVirtualPool pool1".
            requests.add(operationName + " " + raidObject.getDisplayName());
            return new StorRet(0);
        }
    }

    /** A processor without an agent that records the calls it gets. */
    private static final class RecordingDataProc extends AbstractDataProc {
        final List<String> requests = new ArrayList<>();

        RecordingDataProc() {
            super(null);
        }

        @Override
        public RaidSystem getConfig() {
            // No configuration is needed. Only deleteVirtualPool matters to these tests.
            return null;
        }

        @Override
        public StorRet deleteVirtualPool(McpVirtualPool virtualPool) {
            // The lower-case method name in the record tells this call apart from the Redfish
            // resource deletion.
            requests.add("deleteVirtualPool " + virtualPool.getDisplayName());
            return new StorRet(0);
        }
    }

    /** The Faces context of a request, resolving "#{name}" to the beans of the test. */
    private static final class BeanContext extends FacesContextWrapper {
        private final Map<String, Object> beans;

        BeanContext(Map<String, Object> beans) {
            super(null);
            this.beans = beans;
            setCurrentInstance(this);
        }

        static void clear() {
            setCurrentInstance(null);
        }

        @Override
        public Application getApplication() {
            return new ApplicationWrapper(null) {
                @Override
                public ValueBinding createValueBinding(String ref) {
                    // ref has the form "#{name}", so substring(2, length - 1) drops "#{" and "}".
                    // For example, "#{treeBean}" gives "treeBean".
                    String name = ref.substring(2, ref.length() - 1);
                    // Lookups go straight to the map with beans::get, so a removed or unknown name
                    // resolves to null and no bean is created.
                    return new BeanBinding(name, beans, beans::get);
                }
            };
        }
    }
}
