package com.bratavik.maxview.virtualpool;

import com.bratavik.maxview.web.BeanBinding;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.storage.api.StorRet;

import jakarta.faces.application.Application;
import jakarta.faces.application.ApplicationWrapper;
import jakarta.faces.context.FacesContext;
import jakarta.faces.context.FacesContextWrapper;
import jakarta.faces.el.ValueBinding;
import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Shared by the maxCache and maxCache Pro tests: a Faces request whose beans are a map, a host with
 * a maxCache Pro (two logical devices in pools, one pass-through; an SSD and an HDD pool; a tiered
 * volume) and a data processor that records the operations it gets. close() must end each test.
 */
public class McpTestContext extends FacesContextWrapper {

    /**
     * Managed beans by name; value bindings created by getApplication read this map.
     */
    public final Map<String, Object> beans = new HashMap<>();
    public final Map<Object, Object> attributes = new HashMap<>();
    /**
     * One line per operation the data processor receives, in call order.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Status texts passed to the status dialog, collected instead of shown.
     */
    public final List<String> statusMessages = new ArrayList<>();
    public final RaidSystem system = new RaidSystem("host1", "Linux", "5");
    public final McpAdapter adapter;
    public final McpVirtualPool ssdPool;
    public final McpVirtualPool hddPool;
    public final McpVirtualVolume volume;
    public final McpLogicalDevice passThrough;
    /**
     * The node returned by the tree bean; null until select is called.
     */
    private TreeNode selected;

    public McpTestContext() {
        super(null);
        // Installs this wrapper as the thread's current FacesContext; close() removes it again.
        setCurrentInstance(this);
        Hashtable<String, Long> maxVolumeSize = new Hashtable<>();
        // One entry under the key "2048" with the value 1L << 32, which is 4294967296.
        maxVolumeSize.put("2048", 1L << 32);
        adapter = new McpAdapter(0, "maxCache Pro", 2, 1, 345, 2, 2, 8, 4, 2048L, new Hashtable<>(), maxVolumeSize);
        adapter.setParent(system);
        // The SSD and HDD devices carry ids 11 and 12, which the two pools below list as their
        // members; the pass-through device, id 13, is in no pool.
        adapter.addChild(new McpLogicalDevice(1, 11, "sdb", "SSD1", "RAID 1", "S1", 4_194_304L, 1, ""));
        adapter.addChild(new McpLogicalDevice(2, 12, "sdc", "HDD1", "RAID 5", "S2", 41_943_040L, 1, ""));
        passThrough = new McpLogicalDevice(3, 13, "sdd", "HDD2", "RAID 0", "S3", 20_972_000L, 1, "");
        adapter.addChild(passThrough);
        ssdPool = new McpVirtualPool(7, "VirtualPool1", "ssd", 0, 2048, new int[] { 11 }, 1, 2_097_152L, 2_097_152L);
        hddPool = new McpVirtualPool(8, "VirtualPool2", "hdd", 1, 2048, new int[] { 12 }, 1, 31_457_280L, 10_485_760L);
        adapter.addChild(ssdPool);
        adapter.addChild(hddPool);
        // The tiered volume lists pools 7 and 8, which are the ids of the SSD and HDD pools.
        volume = new McpVirtualVolume(5, "VirtualVolume1", "tiered", 1, 2, 12_582_912L, new long[] { 7, 8 }, 1);
        adapter.addChild(volume);
        // The system finds its data processor in the "dp" GUI field, so every operation on these
        // objects reaches RecordingDataProc.
        system.setGUIfield("dp", new RecordingDataProc());
        beans.put("treeBean", new EnterPriseTreeBean() {
            @Override
            public TreeNode getSelectedNode() {
                return selected;
            }
        });
        beans.put("helpBean", new HelpBean());
        // Overridden so a status dialog records its message instead of needing a page.
        beans.put("statusDialogBean", new StatusDialogBean() {
            @Override
            public void setStatusDialog(String operationImg, String operationName, String deviceIcon,
                    String deviceType, String statusMessage) {
                statusMessages.add(statusMessage);
            }
        });
    }

    /** Selects a tree node of the given type holding the object, under the maxCache Pro node. */
    public TreeNode select(String type, Object raidObject, String name) {
        // A fresh maxCache Pro parent is made on each call, so the selected node's parent always
        // holds the adapter.
        TreeNode parent = new DefaultTreeNode("maxCachePro", new Node(adapter, adapter.getName(), "", null, "mcp"), null);
        // The name is used both as the node's label and its last field, so tests pass one string
        // for both.
        selected = new DefaultTreeNode(type, new Node(raidObject, name, "", null, name), parent);
        return selected;
    }

    /** A click on the ribbon link with the given id (the link is built outside the request). */
    public ActionEvent click(String linkId) {
        // The current instance is cleared while the link is created and restored in finally, so it
        // is back in place even when construction throws.
        setCurrentInstance(null);
        try {
            CommandLink link = new CommandLink();
            link.setId(linkId);
            return new ActionEvent(link);
        } finally {
            setCurrentInstance(this);
        }
    }

    public void close() {
        setCurrentInstance(null);
    }

    @Override
    public Map<Object, Object> getAttributes() {
        return attributes;
    }

    @Override
    public Application getApplication() {
        return new ApplicationWrapper(null) {
            @Override
            public ValueBinding createValueBinding(String ref) {
                // Strips the two-character prefix and closing brace of an expression:
                // "#{treeBean}" becomes "treeBean".
                String name = ref.substring(2, ref.length() - 1);
                // The binding both reads and stores through the beans map, so beans a dialog puts
                // there can be read back by the test.
                return new BeanBinding(name, beans, beans::get);
            }
        };
    }

    /** A processor without an agent that records the maxCache Pro operations it gets. */
    private final class RecordingDataProc extends AbstractDataProc {

        RecordingDataProc() {
            // No managed system is given, so no agent is reached; every overridden call only
            // records.
            super(null);
        }

        @Override
        public RaidSystem getConfig() {
            // Returns null; the tests hand objects to the operations directly instead of reading a
            // configuration.
            return null;
        }

        private StorRet record(String call) {
            // Every recorded operation reports success with a zero return code.
            calls.add(call);
            return new StorRet(0);
        }

        @Override
        public StorRet createVirtualPool(McpAdapter mcpAdapter, Object[] args) {
            return record("createVirtualPool " + Arrays.deepToString(args));
        }

        @Override
        public StorRet createVirtualVolume(McpAdapter mcpAdapter, Object[] args) {
            return record("createVirtualVolume " + Arrays.deepToString(args));
        }

        @Override
        public StorRet setVirtualPool(McpVirtualPool pool, Map<String, Object> properties) {
            // The properties are copied into a TreeMap so keys print in sorted order and the
            // recorded line does not depend on the map the caller passed.
            return record("setVirtualPool " + pool.getName() + " " + new java.util.TreeMap<>(properties));
        }

        @Override
        public StorRet setVirtualVolume(McpVirtualVolume virtualVolume, Map<String, Object> properties) {
            return record("setVirtualVolume " + virtualVolume.getName() + " " + new java.util.TreeMap<>(properties));
        }

        @Override
        public StorRet deleteVirtualPool(McpVirtualPool pool) {
            return record("deleteVirtualPool " + pool.getName());
        }

        @Override
        public StorRet deleteVirtualVolume(McpVirtualVolume virtualVolume) {
            return record("deleteVirtualVolume " + virtualVolume.getName());
        }

        @Override
        public StorRet flushVirtualVolume(McpVirtualVolume virtualVolume) {
            return record("flushVirtualVolume " + virtualVolume.getName());
        }

        @Override
        public StorRet checkCoherency(com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms params, int option) {
            return record("checkCoherency " + option);
        }

        @Override
        public StorRet deleteLogDrv(int adapterID, int logicalDriveID) {
            return record("deleteLogDrv " + adapterID + " " + logicalDriveID);
        }

        @Override
        public StorRet disableMaxCache(int adapterID) {
            return record("disableMaxCache " + adapterID);
        }

        @Override
        public StorRet setMaxCacheWriteCachePreferredSettings(int adapterID, int logicalDriveID, int setting) {
            return record("setMaxCacheWriteCachePreferredSettings " + adapterID + " " + logicalDriveID + " " + setting);
        }
    }
}
