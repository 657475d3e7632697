/*
 * Serves as the FacesContext of a simulator-mode test. The first session starts the program once
 * per JVM on a temporary run folder, and every session writes the simulator settings again and
 * makes itself the current context. Beans are reached through value bindings and are created from
 * the faces-config class names on first lookup, unless the test has already put its own. Requests
 * look like ajax requests whose update targets collect in one list. The session is a proxy over a
 * plain map. Static state is shared by all sessions, while bean, session and render state belong
 * to one session.
 */
package com.bratavik.maxview.web;

import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.MaxViewNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SessionListener;

import jakarta.faces.application.Application;
import jakarta.faces.application.ApplicationWrapper;
import jakarta.faces.application.ProjectStage;
import jakarta.faces.component.UINamingContainer;
import jakarta.faces.component.UIViewRoot;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.ExternalContextWrapper;
import jakarta.faces.context.FacesContext;
import jakarta.faces.context.FacesContextWrapper;
import jakarta.faces.context.PartialViewContext;
import jakarta.faces.context.PartialViewContextWrapper;
import jakarta.faces.el.ValueBinding;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.primefaces.model.TreeNode;

/**
 * A browser session of the program in simulator mode, for the login, tree and event tests: the
 * run folder holds the sample archive as the simulator's input, the program is started on it
 * (Launch, as ServerContext does), and the session beans of WEB-INF/faces-config.xml are made on
 * first use. close() must end each test.
 */
public class SimulatorSession extends FacesContextWrapper {

    /**
     * The working directory is taken as the project root, so faces-config.xml and the stubs folder
     * resolve only when tests run from the project folder.
     */
    private static final Path PROJECT = Paths.get("").toAbsolutePath();
    /**
     * Shared by all sessions of the JVM; it is null until the first start and is never reset.
     */
    private static Path run;
    /**
     * Maps each managed bean name to its class name, as read from faces-config.xml.
     */
    private static Map<String, String> beanClasses;
    /**
     * Keeps Launch initialised only once per JVM, even though close switches simulator mode off
     * between tests.
     */
    private static boolean launched;

    /**
     * Tests may put beans here directly; the bindings both read from and write into this map.
     */
    public final Map<String, Object> beans = new HashMap<>();
    /**
     * Backs both the proxied HttpSession and getSessionMap, so the two views always agree.
     */
    public final Map<String, Object> sessionAttributes = new HashMap<>();
    public boolean invalidated;
    /**
     * Holds the context attributes of this session only; it is not shared with other sessions.
     */
    private final Map<Object, Object> attributes = new HashMap<>();
    private UIViewRoot viewRoot;
    /**
     * One collection serves every partial view context handed out, so update targets accumulate
     * over the whole session.
     */
    private final Collection<String> renderIds = new ArrayList<>();

    /**
     * The wrapped context is null, so only the methods overridden here can be used. start runs
     * before setCurrentInstance, so the program is up before this context becomes current.
     */
    public SimulatorSession() throws Exception {
        super(null);
        start();
        setCurrentInstance(this);
    }

    /** The program's start on the sample archive, once for all tests of the run. */
    private static synchronized void start() throws Exception {
        // Only the first session creates the folder, the archive and the bean map; later sessions
        // reuse them.
        if (run == null) {
            run = Files.createTempDirectory("simulator-run");
            sampleArchive(run);
            beanClasses = new HashMap<>();
            String config = Files.readString(PROJECT.resolve("src/main/webapp/WEB-INF/faces-config.xml"));
            // A bean is found only when its name element is followed, with nothing but whitespace
            // between, by its class element. Class names with characters outside word characters
            // and dots, such as nested classes, are not matched.
            Matcher bean = Pattern.compile("<managed-bean-name>(\\w+)</managed-bean-name>\\s*"
                    + "<managed-bean-class>([\\w.]+)</managed-bean-class>").matcher(config);
            while (bean.find()) {
                beanClasses.put(bean.group(1), bean.group(2));
            }
        }
        // Runs on every session, because close writes the settings back out of simulator mode.
        simulatorMode(true);
        if (!launched) {
            Launch.getLaunch().setSessionListener(new SessionListener());
            Launch.getLaunch().initLaunchForGUI(null);
            launched = true;
        }
    }

    /** Zips the sample archive into run/Support.zip, beside an empty data/conf. */
    public static void sampleArchive(Path run) throws Exception {
        Path zip = run.resolve("Support.zip");
        // The /simulator resource must be a folder on disk, since Paths.get on its URI turns it
        // into a file path that Files.walk reads.
        Path sample = Paths.get(SimulatorSession.class.getResource("/simulator").toURI());
        try (OutputStream out = Files.newOutputStream(zip); ZipOutputStream zos = new ZipOutputStream(out);
                Stream<Path> files = Files.walk(sample)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Entry names are relative to the sample folder, with backslashes turned into
                // forward slashes; for example sub\a.txt becomes sub/a.txt. Only files get
                // entries, so folders appear only through these paths.
                zos.putNextEntry(new ZipEntry(sample.relativize(file).toString().replace('\\', '/')));
                zos.write(Files.readAllBytes(file));
            }
        }
        // simulatorMode writes RaidAgnt.pps into data/conf, so this folder must exist before the
        // first call.
        Files.createDirectories(run.resolve("data/conf"));
    }

    /** Switches the run folder's settings into or (for later tests) out of simulator mode. */
    private static void simulatorMode(boolean on) throws Exception {
        // The whole file is rewritten on each call with just these two settings, so nothing from
        // an earlier write survives.
        Files.write(run.resolve("data/conf/RaidAgnt.pps"), Arrays.asList("agent.simulator.simulatedSystem=" + on,
                "agent.simulator.simulatorFilePath=" + run.resolve("Support.zip")));
        // catalina.base points to run/tomcat, whose parent is the run folder that holds data/conf.
        System.setProperty("catalina.base", run.resolve("tomcat").toString());
        // Both calls follow the write, so the agent parameters are read after the new settings are
        // on disk.
        JCRMUtil.setAgentPropertiesModified(true);
        JCRMUtil.getAgentParameters();
    }

    /** The folder of the sign-in helper's stand-in (stubs/storutil), the login's user.dir. */
    public static Path storutilFolder() {
        return PROJECT.resolve("stubs");
    }

    /** The tree node of the physical device (channel, device) of the host's first controller. */
    public static TreeNode<?> physicalDevice(String host, int channel, int device) {
        // The instanceof check comes first, so the casts only run on physical devices. The result
        // is null when no device matches the channel, device, controller ID 0 and host name.
        return node(object -> object instanceof PhysicalDevice && ((PhysicalDevice) object).getChannelID() == channel
                && ((PhysicalDevice) object).getDeviceID() == device && ((PhysicalDevice) object).getAdapter().getID() == 0
                && host.equals(((PhysicalDevice) object).getRaidSystem().getServerName()));
    }

    /** The first node of the tree whose object is the one looked for. */
    public static TreeNode<?> node(Predicate<Object> raidObject) {
        // Searches the tree the launched program has loaded into the GUIDataModel singleton.
        return find(GUIDataModel.getInstance().getRoot(), raidObject);
    }

    /**
     * Searches depth first, testing a node before its children. Nodes whose data is not a
     * MaxViewNode are not tested, but their children still are, and null comes back when nothing
     * matches.
     */
    private static TreeNode<?> find(TreeNode<?> node, Predicate<Object> raidObject) {
        if (node.getData() instanceof MaxViewNode && raidObject.test(((MaxViewNode) node.getData()).getRaidObject())) {
            return node;
        }
        for (TreeNode<?> child : node.getChildren()) {
            TreeNode<?> found = find(child, raidObject);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Builds components and events outside the request, as the page would. */
    public <T> T outside(Supplier<T> supplier) {
        // While the supplier runs there is no current context. The finally block makes this
        // session current again, even when the supplier throws.
        setCurrentInstance(null);
        try {
            return supplier.get();
        } finally {
            setCurrentInstance(this);
        }
    }

    /**
     * Launch stays initialised and the run folder stays on disk, so the next session only has to
     * switch simulator mode on again.
     */
    public void close() throws Exception {
        setCurrentInstance(null);
        simulatorMode(false);
        System.clearProperty("catalina.base");
    }

    @Override
    public Map<Object, Object> getAttributes() {
        return attributes;
    }

    /** An empty page: PrimeFaces resolves the update targets the beans name against it. */
    @Override
    public UIViewRoot getViewRoot() {
        if (viewRoot == null) {
            // Made once per session and then reused, so components added to it stay for later
            // lookups.
            viewRoot = outside(UIViewRoot::new);
        }
        return viewRoot;
    }

    /** An ajax request: the parts of the page the beans update are collected. */
    @Override
    public PartialViewContext getPartialViewContext() {
        // A new wrapper comes back on each call, but all of them share renderIds. Reporting an
        // ajax request sends the beans down their partial-update path.
        return new PartialViewContextWrapper(null) {
            @Override
            public Collection<String> getRenderIds() {
                return renderIds;
            }

            @Override
            public boolean isAjaxRequest() {
                return true;
            }
        };
    }

    @Override
    public boolean isProjectStage(ProjectStage stage) {
        // Only Production is reported, so code that behaves differently in Development runs as in
        // production.
        return stage == ProjectStage.Production;
    }

    @Override
    public ExternalContext getExternalContext() {
        // A new proxy is made on each call, but all of them share sessionAttributes and the
        // invalidated flag. Any method not listed returns null, which for a primitive-returning
        // method such as getCreationTime makes the proxy throw NullPointerException.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpSession.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getAttribute":
                        return sessionAttributes.get(args[0]);
                    case "setAttribute":
                        return sessionAttributes.put((String) args[0], args[1]);
                    case "removeAttribute":
                        return sessionAttributes.remove(args[0]);
                    case "invalidate":
                        // After this, getSession returns null for this and every later external
                        // context of the session.
                        invalidated = true;
                        sessionAttributes.clear();
                        return null;
                    case "getId":
                        return "test-session";
                    // hashCode and equals use identity, so the proxy behaves sanely as a key in a
                    // set or map.
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        return null;
                    }
                });
        return new ExternalContextWrapper(null) {
            @Override
            public Object getSession(boolean create) {
                // The create flag is ignored: a new session is never made after invalidation.
                return invalidated ? null : session;
            }

            @Override
            public Map<String, Object> getSessionMap() {
                return sessionAttributes;
            }

            @Override
            public Map<String, String> getRequestParameterMap() {
                // A fresh empty map is returned each time, so no request parameters ever reach the
                // beans.
                return new HashMap<>();
            }

            /** The separator of client ids, as WEB-INF/web.xml sets it. */
            @Override
            public String getInitParameter(String name) {
                return UINamingContainer.SEPARATOR_CHAR_PARAM_NAME.equals(name) ? "_" : null;
            }

            @Override
            public String getRequestContextPath() {
                // Beans that build paths from the request context path see the application path
                // /maxview.
                return "/maxview";
            }
        };
    }

    @Override
    public Application getApplication() {
        return new ApplicationWrapper(null) {
            @Override
            public ValueBinding createValueBinding(String ref) {
                // Strips the leading #{ and the trailing }, so #{wizardBean} becomes wizardBean;
                // only plain bean names are handled.
                String name = ref.substring(2, ref.length() - 1);
                return new BeanBinding(name, beans, n -> {
                    // A bean already in the map, including one a test put there, wins. A known
                    // name is created once with its no-argument constructor, and an unknown name
                    // yields null.
                    if (!beans.containsKey(n) && beanClasses.containsKey(n)) {
                        try {
                            beans.put(n, Class.forName(beanClasses.get(n)).getDeclaredConstructor().newInstance());
                        } catch (ReflectiveOperationException e) {
                            // Reflection failures are rethrown unchecked, because the lookup
                            // function cannot throw checked exceptions.
                            throw new IllegalStateException(e);
                        }
                    }
                    return beans.get(n);
                });
            }
        };
    }
}
