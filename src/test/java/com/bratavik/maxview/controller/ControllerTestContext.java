/*
 * Serves as the Faces context for controller tests. The constructor registers it as the current
 * instance, parses the simulator JSON into a RaidSystem and wires a recording Redfish processor
 * into both the system and its managed system. Value bindings resolve names from the beans map,
 * and the tree bean answers with whatever node the select methods last stored. Operations under
 * test reach the recording processor, which appends one text line per request and returns a result
 * with code 0, while the status dialog bean collects its messages.
 */
package com.bratavik.maxview.controller;

import com.bratavik.maxview.web.BeanBinding;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.SystemHelper;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.storage.api.StorRet;

import jakarta.faces.application.Application;
import jakarta.faces.application.ApplicationWrapper;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.context.FacesContextWrapper;
import jakarta.faces.el.ValueBinding;
import jakarta.faces.event.ActionEvent;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * A Faces request for the controller, system and enterprise tests: the beans are a map, the host
 * is the sample system of the simulator archive (sim-host1) and its Redfish processor records the
 * requests instead of sending them to an agent. close() must end each test.
 */
public class ControllerTestContext extends FacesContextWrapper {

    /**
     * Named beans resolved through getApplication's value bindings; tests add the beans an
     * operation needs, such as wizardBean.
     */
    public final Map<String, Object> beans = new HashMap<>();
    /**
     * Backs getAttributes and lives as long as the context, so values stored during a test are
     * read back later in it.
     */
    public final Map<Object, Object> attributes = new HashMap<>();
    /** The requests the processor got, e.g. "ClearConfiguration Controller 0 {}". */
    public final List<String> requests = new ArrayList<>();
    /**
     * Status messages the overridden status dialog bean receives, in call order; tests read the
     * first to check an operation's outcome.
     */
    public final List<String> statusMessages = new ArrayList<>();
    /**
     * Filled by the constructor from the simulator configuration; getCachedConfig of the recording
     * processor returns this same object.
     */
    public final RaidSystem system = new RaidSystem("sim-host1", "Linux", "5");
    public final ManagedSystems managedSystems = new ManagedSystems();
    /**
     * Built as a remote managed system; the constructor then sets the recorder as that managed
     * system's processor, so both refer to each other.
     */
    public final RecordingDataProc dataProc = new RecordingDataProc(new ManagedSystem(managedSystems, ManagedSystem.REMOTE, remoteHost(), ManagedSystem.REMOTE));
    /**
     * The first adapter the parsed system enumerates.
     */
    public final CcodeAdapter controller;
    /**
     * The node the tree bean reports as selected; null until a select method runs.
     */
    private TreeNode selected;
    /**
     * Launch's own managed-systems list saved by manageHost; it is non-null only after that call,
     * which tells close() to put it back.
     */
    private Object launchSystems;

    public ControllerTestContext() throws Exception {
        // No wrapped context is given, so FacesContext methods not overridden here have nothing to
        // delegate to.
        super(null);
        // Registered before anything below can look up the current FacesContext; close() clears it
        // again.
        setCurrentInstance(this);
        // Reads the whole configuration as UTF-8 and parses it into system; try-with-resources
        // closes the stream even if parsing throws.
        try (InputStream in = getClass().getResourceAsStream("/simulator/Storlib/arcconfig-sim-host1.json")) {
            JsonConfigParser.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), system, true);
        }
        // Stores the recorder under the system's "dp" field and as its managed system's processor,
        // so code reaching the processor by either route gets the recorder.
        system.setGUIfield("dp", dataProc);
        dataProc.getManagedSystem().setDataProc(dataProc);
        // No local system (one with an agent of its own) is managed.
        ServerCommunicator.getInstance().setManagedSystems(new ManagedSystems());
        // Takes the first adapter of the parsed configuration; nextElement throws
        // NoSuchElementException if it has none.
        controller = (CcodeAdapter) system.enumerateAdapters().nextElement();
        // The selected node comes from the field the select methods set, not from a built tree.
        beans.put("treeBean", new EnterPriseTreeBean() {
            @Override
            public TreeNode getSelectedNode() {
                return selected;
            }
        });
        // Context help of the dialogs is not looked up (its URL depends on the families of all
        // managed controllers).
        beans.put("helpBean", new HelpBean() {
            @Override
            public void setContextHelpURL(String contextHelpId) {
            }
        });
        // These dialog beans are real instances; only the status dialog below is intercepted.
        beans.put("dialogBean", new DialogBean());
        beans.put("dialogTemplateBean", new DialogTemplateBean());
        // Keeps only the message of each status dialog, so tests can assert outcomes without a
        // rendered dialog.
        beans.put("statusDialogBean", new StatusDialogBean() {
            @Override
            public void setStatusDialog(String operationImg, String operationName, String deviceIcon,
                    String deviceType, String statusMessage) {
                statusMessages.add(statusMessage);
            }
        });
    }

    /**
     * A login with only a host name set, for the recorder's remote managed system.
     */
    private static LoginInfo remoteHost() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setHostname("192.0.2.10");
        return loginInfo;
    }

    /** Selects the controller in the tree (with its helper, as the tree builds it). */
    public TreeNode selectController() {
        // The host node holds no raid object and no helper; it only serves as the controller
        // node's parent.
        TreeNode host = new DefaultTreeNode("host", new Node(null, system.getServerName(), "", null, "host"), null);
        ControllerHelper helper = new ControllerHelper(controller);
        // Initialising here lets callers read helper flags, such as isRenderOFAAbortOption,
        // straight from the selected node.
        helper.initProperties();
        return select("Controller", controller, helper, host);
    }

    /** Selects the host in the tree (a managed system whose processor is the recording one). */
    public TreeNode selectHost() {
        ManagedSystem managedSystem = dataProc.getManagedSystem();
        // The host node has no parent and holds the managed system itself, with a SystemHelper
        // built on it.
        return select("host", managedSystem, new SystemHelper(managedSystem), null);
    }

    /** Selects a node of the given type holding the object. */
    public TreeNode select(String type, Object raidObject, IHelper helper, TreeNode parent) {
        // Each call replaces the selection; the Node is labelled with the type plus " node" and is
        // added under parent when one is given.
        selected = new DefaultTreeNode(type, new Node(raidObject, type + " node", "", helper, type), parent);
        return selected;
    }

    /** Selects a node built before (e.g. a host again after adding its controller). */
    public void select(TreeNode node) {
        // Reuses the node as it is, so a node built earlier keeps its parent and helper.
        selected = node;
    }

    /** A click on the ribbon link with the given id (the link is built outside the request). */
    public ActionEvent click(String linkId) {
        // The event's source is a link whose id names the ribbon action, created while no context
        // is current.
        return outside(() -> {
            CommandLink link = new CommandLink();
            link.setId(linkId);
            return new ActionEvent(link);
        });
    }

    /** Builds components and events outside the request, as the page would. */
    public <T> T outside(Supplier<T> supplier) {
        // The current instance is cleared only while the supplier runs; finally restores it even
        // when the supplier throws.
        setCurrentInstance(null);
        try {
            return supplier.get();
        } finally {
            setCurrentInstance(this);
        }
    }

    /**
     * Makes the host one of the systems the running program manages (Launch), as after its login;
     * close() restores the program's list. A run folder must be set (catalina.base) before.
     */
    public void manageHost() throws ReflectiveOperationException {
        // Adds the recorder's managed system to this context's list, then swaps that list into
        // Launch's private managedSystems field, saving the old value for close().
        managedSystems.addManagedSystem(dataProc.getManagedSystem());
        launchSystems = launchSystemsField().get(Launch.getLaunch());
        launchSystemsField().set(Launch.getLaunch(), managedSystems);
    }

    private static Field launchSystemsField() throws NoSuchFieldException {
        // The field is private, so setAccessible must come before any get or set.
        Field field = Launch.class.getDeclaredField("managedSystems");
        field.setAccessible(true);
        return field;
    }

    public void close() {
        // Cleared first, so the current instance is gone even if restoring the Launch list fails.
        setCurrentInstance(null);
        // Restores only what manageHost saved; a reflective failure is rethrown unchecked because
        // close() declares no exceptions.
        if (launchSystems != null) {
            try {
                launchSystemsField().set(Launch.getLaunch(), launchSystems);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** No servlet request stands behind these tests. */
    @Override
    public ExternalContext getExternalContext() {
        return null;
    }

    @Override
    public Map<Object, Object> getAttributes() {
        // Returns the same map on every call, so attributes persist for the whole test.
        return attributes;
    }

    @Override
    public Application getApplication() {
        // A new application on every call that wraps nothing and overrides only value-binding
        // creation.
        return new ApplicationWrapper(null) {
            @Override
            public ValueBinding createValueBinding(String ref) {
                // Drops the two-character opening and the closing brace, so "#{wizardBean}" yields
                // "wizardBean", which the binding looks up in beans.
                String name = ref.substring(2, ref.length() - 1);
                return new BeanBinding(name, beans, beans::get);
            }
        };
    }

    /** A Redfish processor of an administrator that records its requests. */
    public final class RecordingDataProc extends RedfishAdapterDataProc {

        RecordingDataProc(ManagedSystem managedSystem) {
            super(managedSystem);
            // Level 1 gives the administrator rights the class comment names; CtrlRibbonBeanTest
            // sets 3 to take them away.
            setAccesLevel(1);
        }

        @Override
        public RaidSystem getCachedConfig() {
            // Returns the context's own system, so reads of the cached configuration see the
            // parsed sample and any changes a test made to it.
            return system;
        }

        private StorRet record(String request) {
            // Appends the request text and returns a new StorRet with code 0, whatever the
            // request.
            requests.add(request);
            return new StorRet(0);
        }

        @Override
        public ArrayList<StorRet> doOperation(RaidObject raidObject, String operationName, Map<String, Object> parameters) {
            ArrayList<StorRet> results = new ArrayList<>();
            // Parameters are copied into a TreeMap so keys print sorted and the text is stable
            // across runs; a null map prints as {} like an empty one.
            results.add(record(operationName + " " + raidObject.getDisplayName() + " "
                    + (parameters == null ? "{}" : new TreeMap<>(parameters))));
            return results;
        }

        @Override
        public ArrayList<StorRet> setProperties(String objectURI, RaidObject raidObject, Map<String, Object> properties) {
            ArrayList<StorRet> results = new ArrayList<>();
            // Here properties must be non-null, since the TreeMap copy needs a map.
            results.add(record("SetProperties " + raidObject.getDisplayName() + " " + new TreeMap<>(properties)));
            return results;
        }

        @Override
        public char[] getLogs(RaidObject raidObject, String logName, Map<String, Object> parameters) {
            // Log reads are recorded by log name only, and the returned text is "log " plus that
            // name.
            requests.add("GetLogs " + logName);
            return ("log " + logName).toCharArray();
        }

        @Override
        public List<byte[]> getControllerDiagnosticDataLog(RaidObject adapter, String logName, Map<String, Object> parameters) {
            // Diagnostic log reads are recorded the same way and return empty results.
            requests.add("GetLogs " + logName);
            return new ArrayList<>();
        }

        @Override
        public Map<String, byte[]> getBaseCodeLogsForSmartStorageCore(RaidObject adapter, String logName,
                Map<String, Object> parameters) {
            requests.add("GetLogs " + logName);
            return new HashMap<>();
        }

        @Override
        public Map<String, byte[]> getDriverLastCrashDumpLogs(RaidObject adapter, Map<String, Object> parameters) {
            requests.add("GetLogs DriverLastCrashDump");
            return new HashMap<>();
        }

        @Override
        public StorRet deleteResource(String objectURI, RaidObject raidObject, String operationName) {
            // Deletes record only the operation and the display name, without parameters.
            return record(operationName + " " + raidObject.getDisplayName());
        }

        @Override
        public StorRet updateFirmware(RaidObject raidObject, String filePath, Map<String, Object> parameters) {
            // The file path sits between the display name and the sorted parameters; parameters
            // must be non-null for the TreeMap copy.
            return record("UpdateFirmware " + raidObject.getDisplayName() + " " + filePath + " " + new TreeMap<>(parameters));
        }

        @Override
        public StorRet importSPDMCertificateOperation(RaidObject adapter, String filePath, Map<String, Object> parameters) {
            try {
                // The certificate file's contents are appended as UTF-8 text so tests can check
                // what was imported; an unreadable file is recorded as such instead of failing.
                return record("ImportSPDMCertificate " + adapter.getDisplayName() + " " + new TreeMap<>(parameters) + " "
                        + new String(java.nio.file.Files.readAllBytes(java.nio.file.Path.of(filePath)), StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                return record("ImportSPDMCertificate unreadable " + filePath);
            }
        }

        @Override
        public StorRet restoreConfiguration(RaidObject adapter, String fileName, byte[] data, int forceOption, boolean slotID) {
            // The uploaded bytes are decoded as UTF-8 into the record so tests compare the
            // restored configuration as text; forceOption and slotID are left out.
            return record("RestoreConfiguration " + adapter.getDisplayName() + " " + fileName + " "
                    + new String(data, StandardCharsets.UTF_8));
        }
    }
}
