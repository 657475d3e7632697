package com.bratavik.maxview.array;

import com.bratavik.maxview.web.BeanBinding;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.enclosure.EnclosureHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.wizard.WizardBean;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.storage.api.StorRet;

import jakarta.faces.application.Application;
import jakarta.faces.application.ApplicationWrapper;
import jakarta.faces.context.FacesContext;
import jakarta.faces.context.FacesContextWrapper;
import jakarta.faces.el.ValueBinding;
import jakarta.faces.event.ActionEvent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * What the device operation tests share: a Faces context that resolves "#{name}" to the beans of
 * the test, a controller parsed from the configuration dialect, the tree selection, and a Redfish
 * processor that records the requests instead of sending them to an agent.
 */
public final class DeviceTestSupport {

    private static final String FACES_CONFIG = readFacesConfig();

    /** The beans "#{name}" resolves to. */
    public final Map<String, Object> beans = new HashMap<>();

    /**
     * The requests the controller's processor got: "Operation URI {parameters}",
     * "SetProperties URI {properties}" or "Operation URI" for a deletion, the URI from the
     * controller on ("Controllers/0/Arrays/1").
     */
    public final List<String> requests = new ArrayList<>();

    public final CcodeAdapter adapter;

    private final Map<Object, Object> attributes = new HashMap<>();

    private TreeNode selected;

    /** The first host of the sample archive (resources/simulator/Storlib). */
    public DeviceTestSupport() throws Exception {
        this(sample());
    }

    /** The configuration of the first host of the sample archive. */
    public static String sample() throws IOException {
        return new String(DeviceTestSupport.class.getResourceAsStream("/simulator/Storlib/arcconfig-sim-host1.json")
                .readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The sample with more controller features, e.g. "\"FeatEncryptionSupport\": 1". */
    public static String sampleWithFeatures(String features) throws IOException {
        return sample().replaceFirst("\"Features\": \\{", "\"Features\": {" + features + ", ");
    }

    public DeviceTestSupport(String config) throws Exception {
        RaidSystem system = new RaidSystem("host1", "Linux", "5");
        JsonConfigParser.parse(config, system, true);
        adapter = (CcodeAdapter) system.getAdapter(0);
        system.setGUIfield("dp", new RecordingRedfishDataProc());
        new BeanContext();
        beans.put("treeBean", new EnterPriseTreeBean() {
            @Override
            public TreeNode getSelectedNode() {
                return selected;
            }
        });
    }

    /** Selects a tree node of the given type holding the object. */
    public TreeNode select(String type, RaidObject raidObject) {
        return select(type, raidObject, null);
    }

    /** Selects a tree node of the given type holding the object and its helper. */
    public TreeNode select(String type, RaidObject raidObject, IHelper helper) {
        selected = new DefaultTreeNode(type, new Node(raidObject, raidObject.getDisplayName(), "", helper, type), null);
        return selected;
    }

    /**
     * Builds the controller's part of the tree as the program does for it: Arrays (each array with
     * its logical devices), then PhysicalDevices with a Connectors node per connector holding its
     * enclosures and the drives (a drive with an enclosure under that enclosure). Each node holds
     * its object and helper. Returns the controller node.
     */
    public TreeNode controllerTree() {
        TreeNode host = new DefaultTreeNode("host", new Node(null, adapter.getRaidSystem().getServerName(), "", null, "host"), null);
        TreeNode controller = node("Controller", adapter, null, host);
        TreeNode arrays = node("Arrays", null, null, controller);
        for (Object array : adapter.getArrayCollection(null)) {
            TreeNode arrayNode = node("Array", (CcodeArray) array, new ArrayHelper((CcodeArray) array), arrays);
            for (Object logicalDrive : ((CcodeArray) array).getLogicalDriveCollection(null)) {
                node("vdisks", (CcodeLogicalDrive) logicalDrive, new LDiskHelper((CcodeLogicalDrive) logicalDrive), arrayNode);
            }
        }
        TreeNode physicalDevices = node("PhysicalDevices", null, null, controller);
        for (SASConnector connector : adapter.getSASConnectors()) {
            TreeNode connectorNode = node("Connectors", connector, new ConnectorHelper(adapter, connector), physicalDevices);
            Map<Integer, TreeNode> enclosures = new HashMap<>();
            for (Object device : adapter.getPhysicalDeviceCollection(null)) {
                if (device instanceof SESEnclosureDevice && connector.getConnectorName().equals(((SESEnclosureDevice) device).getConnectorName())) {
                    SESEnclosureDevice enclosure = (SESEnclosureDevice) device;
                    enclosures.put(enclosure.getEnclosureID(), node("Enclosure", enclosure, new EnclosureHelper(enclosure), connectorNode));
                }
            }
            for (Object device : adapter.getPhysicalDeviceCollection(null)) {
                if (device instanceof CcodeHardDrive && connector.getConnectorName().equals(((CcodeHardDrive) device).getConnectorName())) {
                    CcodeHardDrive drive = (CcodeHardDrive) device;
                    node("pdisks", drive, new PDiskHelper(drive), enclosures.getOrDefault(drive.getEnclosureID(), connectorNode));
                }
            }
        }
        return controller;
    }

    /**
     * Builds the controller's tree (controllerTree) and selects the node holding the object; its
     * helper works out its properties as the tree does on a selection.
     */
    public TreeNode selectInTree(Object raidObject) {
        selected = find(controllerTree(), raidObject);
        Object helper = ((Node) selected.getData()).getHelper();
        if (helper instanceof PDiskHelper) {
            ((PDiskHelper) helper).initProperties();
        } else if (helper instanceof LDiskHelper) {
            ((LDiskHelper) helper).initProperties();
        } else if (helper instanceof ArrayHelper) {
            ((ArrayHelper) helper).initProperties();
        }
        return selected;
    }

    private static TreeNode find(TreeNode node, Object raidObject) {
        if (((Node) node.getData()).getRaidObject() == raidObject) {
            return node;
        }
        for (Object child : node.getChildren()) {
            TreeNode found = find((TreeNode) child, raidObject);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TreeNode node(String type, Object raidObject, IHelper helper, TreeNode parent) {
        String name = raidObject instanceof RaidObject ? ((RaidObject) raidObject).getDisplayName() : type;
        return new DefaultTreeNode(type, new Node(raidObject, name, "", helper, type), parent);
    }

    /** The bean of the name, made from its faces-config class on first use as the application does. */
    @SuppressWarnings("unchecked")
    public <T> T bean(String name) {
        return (T) resolve(name);
    }

    private Object resolve(String name) {
        if (!beans.containsKey(name)) {
            Matcher bean = Pattern.compile("<managed-bean-name>" + name + "</managed-bean-name>\\s*<managed-bean-class>([^<]+)<")
                    .matcher(FACES_CONFIG);
            if (bean.find()) {
                try {
                    beans.put(name, Class.forName(bean.group(1)).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return beans.get(name);
    }

    /** The event of a click on the ribbon link of the given id. */
    public ActionEvent link(String id) {
        FacesContext context = FacesContext.getCurrentInstance();
        BeanContext.clear();
        CommandLink link = new CommandLink();
        link.setId(id);
        BeanContext.set(context);
        return new ActionEvent(link);
    }

    /** Opens the dialog operation from the ribbon link of the given id and runs it (its OK button). */
    public void run(DialogIntf operation, String linkId) {
        operation.init(link(linkId));
        operation.operation();
    }

    /** The wizard of the selected node, as WizardBean.currentOpt hands it the node. */
    public WizardBean wizard() {
        WizardBean wizardBean = bean("wizardBean");
        wizardBean.setNode(selected);
        return wizardBean;
    }

    /** The callback parameters the operations sent to the page. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> callbackParams() {
        Object params = attributes.get("CALLBACK_PARAMS");
        return params == null ? new HashMap<>() : (Map<String, Object>) params;
    }

    public StatusDialogBean status() {
        return bean("statusDialogBean");
    }

    private static String readFacesConfig() {
        for (String path : new String[] { "src/main/webapp/WEB-INF/faces-config.xml",
                "src/main/webapp/WEB-INF/faces-config.xml" }) {
            try {
                return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // the next place
            }
        }
        throw new IllegalStateException("faces-config.xml not found");
    }

    public static void clear() {
        BeanContext.clear();
    }

    /** The Redfish processor of the controller's system, recording instead of sending. */
    private final class RecordingRedfishDataProc extends RedfishAdapterDataProc {

        RecordingRedfishDataProc() {
            super(new ManagedSystem(null, ManagedSystem.REMOTE, null));
            // An administrator is logged in.
            setAccesLevel(1);
        }

        @Override
        public RaidSystem getCachedConfig() {
            return adapter.getRaidSystem();
        }

        /** The object's URI from its controller on, e.g. "Controllers/0/Arrays/1". */
        private String uri(RaidObject raidObject) {
            String uri = getObjectURI(raidObject);
            return uri.substring(uri.indexOf("/Controllers/") + 1);
        }

        @Override
        public ArrayList<StorRet> doOperation(RaidObject raidObject, String operationName, Map<String, Object> parameters) {
            requests.add(operationName + " " + uri(raidObject) + " "
                    + (parameters == null ? "{}" : new TreeMap<>(parameters)));
            ArrayList<StorRet> ret = new ArrayList<>();
            ret.add(new StorRet(0));
            return ret;
        }

        @Override
        public ArrayList<StorRet> setProperties(String objectURI, RaidObject raidObject, Map<String, Object> properties) {
            requests.add("SetProperties " + uri(raidObject) + " " + new TreeMap<>(properties));
            ArrayList<StorRet> ret = new ArrayList<>();
            ret.add(new StorRet(0));
            return ret;
        }

        @Override
        public StorRet deleteResource(String objectURI, RaidObject raidObject, String operationName) {
            requests.add(operationName + " " + uri(raidObject));
            return new StorRet(0);
        }
    }

    /** The Faces context of a request, resolving "#{name}" to the beans of the test. */
    private final class BeanContext extends FacesContextWrapper {

        BeanContext() {
            super(null);
            setCurrentInstance(this);
        }

        static void clear() {
            setCurrentInstance(null);
        }

        static void set(FacesContext context) {
            setCurrentInstance(context);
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
                    String name = ref.substring(2, ref.length() - 1);
                    return new BeanBinding(name, beans, n -> resolve(n));
                }
            };
        }
    }
}
