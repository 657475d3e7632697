package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.agent.monitor.MasterRaidMonitor;
import com.ibm.sysmgt.raidmgr.agent.service.MaxViewServiceProvider;
import com.ibm.sysmgt.raidmgr.agent.service.services.MultiplexorService;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceVector;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.MaxViewThreadFactory;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SerializeData;
import com.ibm.sysmgt.raidmgr.util.SessionListener;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.event.GUIEventListener;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

public final class Launch implements MaxViewConstants {

    /**
     * Class to provide the functionality of implementing Comparator
     */
    static class SequenceCompartor implements Comparator<RaidEvent>, Serializable {
        private static final long serialVersionUID = 1070661621528283735L;

        @Override
        public int compare(RaidEvent seqEvent1, RaidEvent seqEvent2) { // CHECKSTYLE IGNORE THIS LINE
            if (seqEvent1 == null) {
                LOGGER.info("seqEvent1 is null, returning");
                return -1;
            }
            if (seqEvent2 == null) {
                LOGGER.info("seqEvent2 is null, returning");
                return -1;
            }
            int sequence1 = seqEvent1.getSequenceNumber();
            Integer sequence2 = seqEvent2.getSequenceNumber();
            return Integer.compare(sequence1, sequence2);
        }
    }

    /**
     * Internal Launch instance.
     */
    private static class LaunchSingleton {
        private static final Launch INSTANCE = new Launch();
    }

    private static boolean containsArgument(String given, String testFor) {
        return given.equalsIgnoreCase("-" + testFor) || given.equalsIgnoreCase("/" + testFor)
                || given.equalsIgnoreCase(testFor);
    }

    public static void enableSSL() {
        try {
            LOGGER.info("Enabling the SSL..");
            final SSLContext sslContext = SSLContext.getInstance("TLS", "SunJSSE"); // $NON-NLS-1$
            // Register the provider of the SunJSSE TLS context.
            final int refPosition = Security.addProvider(sslContext.getProvider());
            if (refPosition < 0) {
                LOGGER.trace("refPosition is in negative"); // $NON-NLS-1$
            }
        } catch (SecurityException | NoSuchAlgorithmException | NoSuchProviderException | IllegalArgumentException e) {
            LOGGER.error("Excepiton occured while enabling the SSL", e); // $NON-NLS-1$
        }
    }

    public static String getCDDrive() {
        if (isInCDMode()) {
            LOGGER.info("Running in CD mode, found Drive letter of CD as " + System.getProperty("jcrm.cddrive")); // $NON-NLS-1$ $NON-NLS-2$
            return System.getProperty("jcrm.cddrive"); // $NON-NLS-1$
        }
        LOGGER.info(" Not running in CD mode,returning CD drive letter as  null"); // $NON-NLS-1$
        return null;
    }

    public static String getCDPath() {
        if (isInCDMode()) {
            LOGGER.info("Running in CD mode,found JCRM path as  " + System.getProperty("jcrm.cdpath")); // $NON-NLS-1$ $NON-NLS-2$
            return System.getProperty("jcrm.cdpath"); // $NON-NLS-1$
        }
        LOGGER.info("Not running in CD mode returning JCRM path as null"); // $NON-NLS-1$
        return null;
    }

    public static Launch getLaunch() {
        final Launch[] instances = {LaunchSingleton.INSTANCE};
        return instances[0];
    }

    public static String getRamDrive() {
        if (isInCDMode()) {
            LOGGER.info("Running in CD mode,found RAM Drive letter where JCRM running is " //$NON-NLS-1$
                            + System.getProperty("jcrm.ramdrive")); // $NON-NLS-1$
            return System.getProperty("jcrm.ramdrive"); // $NON-NLS-1$
        }
        LOGGER.info(" Not running in CD mode ,returning Ram drive letter as null"); // $NON-NLS-1$
        return null;
    }

    public static boolean isInCDMode() {
        final boolean cdVersion;
        synchronized (LAUNCH_LOCK) {
            cdVersion = Launch.cdVersion;
        }
        return cdVersion;
    }

    private static boolean cdVersion = false;

    private volatile boolean vSpherePluginEventArised = false;
    private volatile boolean vSpherePluginNavigationRequired = false;
    private static boolean flashManMode = false;
    private AtomicBoolean loggedIn = new AtomicBoolean();
    private static String language = null;
    private static String country = null;
    private volatile String systemAlarmStatus;
    private volatile String osEventLoggingLevel;
    private volatile long eventFileLastUpdateTime;
    private Map<ManagedSystem, String> latestEventConfigurationBeforeLogin = new HashMap<>();

    private Set<MaxCryptoSessionManagement> maxCryptoSessionManagementList = new HashSet<>();

    private List<String> maxViewSessionList = new ArrayList<>();

    private volatile AtomicInteger uniqueid = new AtomicInteger(0);
    private SessionListener sessionListener;
    private GUIEventListener guiEventListener;

    private final Vector guiExitingListeners = new Vector();

    private boolean configurationMode = false;
    private boolean hotSwapMode = false;

    private boolean showPowerManagementHighlighting = false;
    private ManagedSystems managedSystems;
    private volatile String helpContext;
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private static final Object LAUNCH_LOCK = new Object();

    private volatile boolean initialized = false;
    private MaxViewServiceProvider serviceProvider = null;

    private volatile String code1;
    private volatile String code2;
    private volatile String id1;
    private volatile String id2;

    /**
     * Only want one instance of Launch.
     */
    private Launch() {
        JCRMUtil.getAgentParameters();
    }

    public void addMaxCryptoSessionManagementToList(MaxCryptoSessionManagement maxCryptoSessionManagementList) {
        if (maxCryptoSessionManagementList == null) {
            LOGGER.trace("maxCryptoSessionManagementList is nul"); // $NON-NLS-1$
        }
        synchronized (getLaunchLock()) {
            if (this.maxCryptoSessionManagementList.add(maxCryptoSessionManagementList)) {
                LOGGER.trace("Added the element"); // $NON-NLS-1$
            }
        }
    }

    public void addMaxViewSessionToList(String id) {
        if (id == null) {
            LOGGER.trace("id is null"); // $NON-NLS-1$
        }
        if (maxViewSessionList.add(id)) {
            LOGGER.trace("Added the element"); // $NON-NLS-1$
        }
    }

    public void addRaidManGUIExitingListener(RaidManGUIExitingListener newListener) {
        if (newListener == null) {
            LOGGER.trace("newListener is null"); // $NON-NLS-1$
        }
        if (!guiExitingListeners.contains(newListener)) {
            guiExitingListeners.addElement(newListener);
        }
    }

    public void clearLatestEventConfigurationBeforeLogin() {
        latestEventConfigurationBeforeLogin.clear();
    }

    public void deleteMaxCryptoSessionManagementFromList(MaxCryptoSessionManagement currentMaxCryptoSessionManagement) {
        if (currentMaxCryptoSessionManagement == null) {
            LOGGER.trace("currentMaxCryptoSessionManagement is null"); // $NON-NLS-1$
        }
        synchronized (getLaunchLock()) {
            try {
                Iterator<MaxCryptoSessionManagement> maxCryptoSessionManagementIterator =
                        maxCryptoSessionManagementList.iterator();
                while (maxCryptoSessionManagementIterator.hasNext()) {
                    MaxCryptoSessionManagement eachMaxCryptoSessionManagement =
                            maxCryptoSessionManagementIterator.next();
                    if (currentMaxCryptoSessionManagement != null
                            && (eachMaxCryptoSessionManagement.getHostname()
                                    .equalsIgnoreCase(currentMaxCryptoSessionManagement.getHostname())
                                    || eachMaxCryptoSessionManagement.getHostAddress().equalsIgnoreCase(
                                            currentMaxCryptoSessionManagement.getHostAddress()))
                            && eachMaxCryptoSessionManagement.getControllerID() == currentMaxCryptoSessionManagement
                                    .getControllerID()
                            && eachMaxCryptoSessionManagement.getControllerWWN().equalsIgnoreCase(
                                    currentMaxCryptoSessionManagement.getControllerWWN())) {
                        maxCryptoSessionManagementIterator.remove();
                    }
                }
            } catch (NoSuchElementException | IllegalStateException | UnsupportedOperationException e) {
                LOGGER.error("Exception occured while deleting the maxCrypto session due to ", e); // $NON-NLS-1$
            } finally {
                getLaunchLock().notifyAll();
                if (LOGGER != null) {
                    LOGGER.debug("Released lock from the deleteMaxCryptoSessionManagementFromList() method"); //$NON-NLS-1$
                }
            }
        }
    }

    /**
     * Cleans up the running tasks during shutdown: the event file watcher, the data procs of the managed systems and
     * the service listeners. Waits up to five seconds before cancelling the cleanup task.
     */
    public void destroyRaidMan() {
        final FutureTask<Boolean> task = new FutureTask<>(new Callable<Boolean>() {
            private Boolean status = Boolean.FALSE;

            @Override
            public Boolean call() {
                LOGGER.debug("Started destroying the RaidMan,starting the cleaning process.. "); // $NON-NLS-1$
                LOGGER.debug("Acquiring lock in the destroyRaidMan() method"); // $NON-NLS-1$
                synchronized (Launch.getLaunchLock()) {
                    try {
                        LOGGER.debug("Got the access to the launch lock"); //$NON-NLS-1$
                        // End the File watch service threads
                        LOGGER.debug("Stopping the FileWatchServiceThread"); // $NON-NLS-1$
                        RedfishAdapterModel.getInstance().getRedfishPluginEventFileHandler().stop();
                        LOGGER.info("Stopped the FileWatchServiceThread"); // $NON-NLS-1$
                        final ManagedSystems localManagedSystems = Launch.getLaunch().getManagedSystems();
                        List<ManagedSystem> managedSystemList = localManagedSystems.getManagedSystems();
                        // remove the data proc
                        for (final ManagedSystem managedSystem : managedSystemList) {
                            if (managedSystem != null) {
                                final AbstractDataProc dataProc = managedSystem.getDataProc();
                                LOGGER.debug("Cleaning " + managedSystem.getDisplayName()); // $NON-NLS-1$
                                dataProc.clean();
                                LOGGER.debug("Cleaned " + managedSystem.getDisplayName()); // $NON-NLS-1$
                            }
                        }
                        // end the service -snmp and soap
                        if (serviceProvider != null) {
                            LOGGER.debug("Stopping all the ServiceListener"); // $NON-NLS-1$
                            serviceProvider.stopAllServiceListener();
                            LOGGER.info("Stopped all the ServiceListener"); // $NON-NLS-1$
                        }
                        status = Boolean.TRUE;
                    } finally {
                        Launch.getLaunchLock().notifyAll();
                        LOGGER.debug("Released lock from the destroyRaidMan() method");//$NON-NLS-1$
                    }
                    return status;
                }
            }

        });

        // submit the cleanup task to the thread pool
        final ExecutorService executor =
                Executors.newSingleThreadExecutor(new MaxViewThreadFactory("maxView-Stop-Service-Cleanup")); //$NON-NLS-1$
        executor.submit(task);
        executor.shutdown();

        boolean success = true;

        try {
            // now wait till task is done
            success = executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException t) {

            LOGGER.error("Exception during the cleanup process : ", t.getMessage()); // $NON-NLS-1$
        } finally {
            boolean result = true;
            if (!success) {
                result = false;
                LOGGER.debug("Clean up failed as redfish server is not responding"); //$NON-NLS-1$
            }
            if ((task != null) && !task.isDone()) {
                result = false;
                LOGGER.debug("Clean up failed, force exit by cancelling the cleaning task"); // $NON-NLS-1$
                if (!task.cancel(true)) {
                    LOGGER.trace("unable to cancel an element"); // $NON-NLS-1$
                }
            }
            if (result) {
                LOGGER.info("Successfully cleaned up all the task, services and threads"); // $NON-NLS-1$
            }
        }

    }

    private Vector<?> filterEvents(Vector<?> events) {
        final Vector<RaidEvent> filteredEvents = new com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceVector(
                "ac:events", "o:RaidEvent"); //$NON-NLS-1$ $NON-NLS-2$

        if (events == null) {
            LOGGER.trace("events is null"); // $NON-NLS-1$
            return filteredEvents;
        }
        for (Object object : events) {
            // go through all events
            final RaidEvent event = (RaidEvent) object;

            // Filter the event if it is ADV_STAT_EVENT
            if (event.getEventKey().equalsIgnoreCase("ADV_STAT_EVENT")) { // $NON-NLS-1$
                // skip
            } else if (event.getEventString()
                    .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("systemRefreshEventMsg"))) { // $NON-NLS-1$
                // filter the system refresh events
            } else if (event.getEventKey().equalsIgnoreCase("ALERT_EVENT_NO_SHOW")) { // $NON-NLS-1$
                // filter the alerts that are not to be shown

            } else if (event.getEventString().contains("Refresh the GUI on")) { // $NON-NLS-1$
                // filter the GUI refresh events

            } else if (event.getEventKey().equalsIgnoreCase("PROGRESS_EVENT")) { // $NON-NLS-1$
                // filter the progress events for GUI
            } else if (event.getEventKey().equalsIgnoreCase("STATE_EVENT")) { // $NON-NLS-1$
                // filter the state events for GUI
            } else if (filteredEvents.contains(event)) {
                // we already added (don't add twice)
            } else if (JCRMUtil.isEventIDIncluded(event.getEventCode())) {

                if (!JCRMUtil.disableTrapForSystem(event)) {
                    event.setSequenceNumber(uniqueid.incrementAndGet());
                    filteredEvents.addElement(event);
                }
            }
        }
        try {
            final Comparator<RaidEvent> bySequence = new SequenceCompartor();
            Collections.sort(filteredEvents, bySequence);
        } catch (ClassCastException | UnsupportedOperationException | IllegalArgumentException ex) {
            LOGGER.error("RedfishadapterDataProc event filtering...: ", ex); // $NON-NLS-1$
        }

        return filteredEvents;
    }

    public long getEventFileLastUpdateTime() {
        return eventFileLastUpdateTime;
    }

    /**
     * Reads the events from the master monitor and filters them for display, dropping duplicates.
     *
     * @param start first event index
     * @param end last event index
     * @return the filtered events, sorted by sequence number
     * @throws MaxviewException if the events cannot be read
     */
    public Vector getEvents(int start, int end) throws MaxviewException {
        if (start < 0) {
            LOGGER.trace("start is negative"); // $NON-NLS-1$
        }
        if (end < 0) {
            LOGGER.trace("end is negative"); // $NON-NLS-1$
        }
        return filterEvents(com.ibm.sysmgt.raidmgr.agent.monitor.MasterRaidMonitor.getEvents(start, end));
    }

    /**
     * <p>
     * Retrieves the help contextID.
     * </p>
     *
     * @return The help contextID. <code>null</code> may be returned if no help context is set.
     */
    public final String getHelpContext() {
        return helpContext;
    }

    public Map<ManagedSystem, String> getLatestEventConfigurationBeforeLogin() {
        if (latestEventConfigurationBeforeLogin == null) {
            return new HashMap<>();
        }
        Map[] latestEventConfigurationBeforeLoginArray = {latestEventConfigurationBeforeLogin};
        return latestEventConfigurationBeforeLoginArray[0];
    }

    /**
     * <p>
     * Retrieves the managedSystems instance associated with the Managed Systems list.
     * </p>
     *
     * @return The current Managed Systems.
     */
    public ManagedSystems getManagedSystems() {
        final ManagedSystems[] managedSystemsArr = {managedSystems};
        return managedSystemsArr[0];
    }

    public Set<MaxCryptoSessionManagement> getMaxCryptoSessionManagementList() {
        if (maxCryptoSessionManagementList == null) {
            return new HashSet<>();
        }
        Set[] maxCryptoSessionManagementListArray = {maxCryptoSessionManagementList};
        return maxCryptoSessionManagementListArray[0];
    }

    public List<String> getMaxViewSessionList() {
        if (maxViewSessionList == null) {
            return new ArrayList<>();
        }
        List[] maxViewSessionListArray = {maxViewSessionList};
        return maxViewSessionListArray[0];
    }

    public String getOSEventLoggingLevel() {
        return osEventLoggingLevel;
    }

    public SessionListener getSessionListener() {
        final SessionListener[] sessionListeners = {sessionListener};
        return sessionListeners[0];
    }

    public String getSystemAlarmStatus() {
        return systemAlarmStatus;
    }

    public void initLaunchForGUI(String IPAddress) {
        LOGGER.info("Started the launching process of maxView GUI"); // $NON-NLS-1$
        setupManagedSystemsWithoutRegistry();
    }

    public void initServer(String[] args, String IPAdress) {
        synchronized (LAUNCH_LOCK) {

            if (args == null) {
                args = new String[0];
            }
            String property;
            LOGGER.info("Initalizing the maxview loggers.."); // $NON-NLS-1$
            JCRMLogger.setup();
            LOGGER.debug("Enabling SSL"); // NON-NLS-1$
            enableSSL();
            LOGGER.debug("Checking to see if running in CD mode"); // $NON-NLS-1$
            if (args != null) {
                for (String arg : args) {
                    if (containsArgument(arg, "CD_VERSION")) { // $NON-NLS-1$
                        cdVersion = true;
                        property = System.setProperty("jcrm.cdversion", "true"); // $NON-NLS-1$ $NON-NLS-2$
                        if (property == null) {
                            LOGGER.trace("property is null"); // $NON-NLS-1$
                        }
                    }
                }
                LOGGER.debug("Checking locale"); // $NON-NLS-1$
                for (int i = 0; i < args.length; i++) {
                    // these two options require an argument so skip if closer than one away from end of array
                    // this checks to see that we have at least one entry after the current option that we are
                    // analyzing.

                    if (containsArgument(args[i], "language") && (args.length > (i + 1))) { // $NON-NLS-1$
                        language = args[i + 1].toLowerCase();
                        i++;
                    } else if (containsArgument(args[i], "country") && (args.length > (i + 1))) { // $NON-NLS-1$
                        country = args[i + 1].toUpperCase();
                        i++;
                    }
                }
            }
            // check for a language but no country
            if ((language != null) && (country == null)) {
                country = ""; // $NON-NLS-1$
                LOGGER.error("Checking locale ,unable to find out the country name"); // $NON-NLS-1$
            }
            // if a language has been specified then set the default locale.
            if (language != null) {
                Locale.setDefault(new Locale(language, country));
            }
            LOGGER.debug("Checking other command line args"); // $NON-NLS-1$
            // check other command line args
            LOGGER.info("Language found as " + language + " Country as " + country); // $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
            if (args != null) {
                for (final String arg : args) {
                    final String sep = "   "; // NOT NLS //$NON-NLS-1$
                    if (containsArgument(arg, "h") || containsArgument(arg, "?") || containsArgument(arg, "help")) { // $NON-NLS-1$ $NON-NLS-2$
                        LOGGER.info(JCRMUtil.nls("titleGUI") + "\n"); // $NON-NLS-1$ NOT NLS //$NON-NLS-2$
                        LOGGER.info("-h -?" + sep + JCRMUtil.nls("LaunchHelp1")); // $NON-NLS-1$ $NON-NLS-2$
                        LOGGER.info("-l   " + sep + JCRMUtil.nls("LaunchHelp2")); // $NON-NLS-1$ $NON-NLS-2$
                        LOGGER.info("-r   " + sep + JCRMUtil.nls("LaunchHelp3")); // $NON-NLS-1$ $NON-NLS-2$
                    } else if (containsArgument(arg, "l") // $NON-NLS-1$
                            || containsArgument(arg, "PRE_OS_VERSION") // $NON-NLS-1$
                            || containsArgument(arg, "r")) { // $NON-NLS-1$
                        // accepted options that need no further handling here
                    } else if (containsArgument(arg, "d")) { // $NON-NLS-1$
                        LOGGER.info("d: This option is NOT SUPPORTED.  It is for debug only"); // $NON-NLS-1$
                    } else if (containsArgument(arg, "s")) { // $NON-NLS-1$
                        LOGGER.info("s: This option is NOT SUPPORTED.  It is for debug only"); // $NON-NLS-1$
                    } else if (containsArgument(arg, "null")) { // $NON-NLS-1$
                        LOGGER.info("NULL DataProc: This option is NOT SUPPORTED.  It is for internal use only."); // $NON-NLS-1$
                    } else if (containsArgument(arg, "flashman")) { // $NON-NLS-1$
                        LOGGER.info("flashman: This option is NOT SUPPORTED.  It is for debug only"); // $NON-NLS-1$
                    }
                }
            }
            LOGGER.debug("Checking if we need to defer (i.e. another ASM console is already running)"); //$NON-NLS-1$
            LOGGER.debug("Initializing Launch"); // $NON-NLS-1$
            if (IPAdress == null) {
                LOGGER.trace("IPAdress is null"); // $NON-NLS-1$
            }
        }

        // deserialize the file and write the value of bytes in variables

        try {
            final String serFilePath = "com/ibm/sysmgt/raidmgr/msg/RaidMSys.ser"; //$NON-NLS-1$
            final SerializeData object;

            ClassLoader classLoader = SerializeData.class.getClassLoader();
            if (classLoader != null) {
                try (InputStream inputStream = Objects.requireNonNull(classLoader.getResourceAsStream(serFilePath));
                         ObjectInputStream ois = new ObjectInputStream(inputStream)) {
                     object = (SerializeData) ois.readObject();
                }

                // Read the ID's and code from the serialised file in the form of bytes,
                // decrypt it and store the it to variables

                // For ID 1
                String id1 = new String(object.getId1());

                // For Code 1
                String code1 = new String(object.getCode1());

                // For ID 2
                String id2 = new String(object.getId2());

                // For Code 2
                String code2 = new String(object.getCode2());

                this.id1 = JCRMUtil.decrypt(id1);

                this.code1 = JCRMUtil.decrypt(code1);

                this.id2 = JCRMUtil.decrypt(id2);

                this.code2 = JCRMUtil.decrypt(code2);
            }
        } catch (ClassNotFoundException | IOException e) {
            LOGGER.error("Exception occured while reading serialized file:", e);
        }

        synchronized (LAUNCH_LOCK) {
            initLaunchForGUI(IPAdress);
            LOGGER.debug("after Initializing Launch"); // $NON-NLS-1$
        }
    }

    public boolean isInConfigurationMode() {
        return configurationMode;
    }

    public boolean isInFlashManWizard() {
        return flashManMode;
    }

    public boolean isInHotSwapWizard() {
        return hotSwapMode;
    }

    /**
     * Return whether or not Launch has been initialized yet.
     *
     * @return Whether or not Launch is initialized.
     */
    public boolean isInitialized() {
        synchronized (Launch.class) {
            try {
                return initialized;
            } finally {
                Launch.class.notifyAll();
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn.get();
    }

    public boolean isShowPowerManagementHighlighting() {
        return showPowerManagementHighlighting;
    }

    public boolean isvSpherePluginEventArised() {
        return vSpherePluginEventArised;
    }

    public boolean isvSpherePluginNavigationRequired() {
        return vSpherePluginNavigationRequired;
    }

    public String loginToVspherePluginRedfishServer(LoginInfo loginInfo) {
        if (loginInfo == null) {
            LOGGER.trace("loginInfo is null"); // $NON-NLS-1$
        }
        StorRet ret;
        try {
            if (managedSystems == null) {
                managedSystems = new ManagedSystems(this, true);
            }
            ret = RedfishAdapterModel.getInstance().doLoginToRedfishServer(loginInfo, 2, false);
            if (ret.isSuccessful()) {
                return "success"; //$NON-NLS-1$
            }
            return "Failure: " + ret.getOperationName(); //$NON-NLS-1$
        } catch (MaxviewException e) {
            LOGGER.info("Unable to login to ESXi machine, ", e); // $NON-NLS-1$
            return "Failure: " + e.getMessage(); //$NON-NLS-1$
        }
    }

    public void putLatestEventConfigurationBeforeLogin(ManagedSystem key, String value) {
        if (key == null) {
            LOGGER.trace("key is null"); // $NON-NLS-1$
        }
        if (value == null) {
            LOGGER.trace("value is null"); // $NON-NLS-1$
        }
        latestEventConfigurationBeforeLogin.put(key, value);
    }

    public void removeMaxViewSessionFromList() {
        try {
            maxViewSessionList.clear();
        } catch (UnsupportedOperationException e) {
            LOGGER.error("Exception occured while deleting the maxCrypto session due to ", e); // $NON-NLS-1$
        }
    }

    public void removeRaidManGUIExitingListener(RaidManGUIExitingListener removeListener) {
        if (removeListener == null) {
            LOGGER.trace("removeListener is null"); // $NON-NLS-1$
        }
        if (guiExitingListeners.removeElement(removeListener)) {
            LOGGER.trace("Removed an element"); // $NON-NLS-1$
        }
    }

    /**
     * <p>
     * DONT use this method. It saves nothing and always returns true.
     * </p>
     */
    @Deprecated
    public boolean saveManagedSystems() {
        return true;
    }

    public void setEventFileLastUpdateTime(long eventFileLastUpdateTime) {
        if (this.eventFileLastUpdateTime != eventFileLastUpdateTime) {
            this.eventFileLastUpdateTime = eventFileLastUpdateTime;
        }
    }

    /**
     * <p>
     * Sets the help contextID.
     * </p>
     *
     * @param context
     *            The new help contextID.
     */
    public final void setHelpContext(String context) {
        helpContext = null;
        if (context != null) {
            helpContext = context;
        }
    }

    public void setLatestEventConfigurationBeforeLogin(Map<ManagedSystem, String> latestEventConfigurationBeforeLogin) {
        this.latestEventConfigurationBeforeLogin = null;
        if (latestEventConfigurationBeforeLogin != null) {
            this.latestEventConfigurationBeforeLogin = latestEventConfigurationBeforeLogin;
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            LOGGER.trace("loggedIn is true"); // $NON-NLS-1$
        }
        this.loggedIn.set(loggedIn);
    }

    public void setMaxCryptoSessionManagementList(Set<MaxCryptoSessionManagement> maxCryptoSessionManagementList) {
        this.maxCryptoSessionManagementList = null;
        if (maxCryptoSessionManagementList != null) {
            this.maxCryptoSessionManagementList = maxCryptoSessionManagementList;
        }
    }

    public void setMaxViewSessionList(List<String> maxViewSessionList) {
        this.maxViewSessionList = null;
        if (maxViewSessionList != null) {
            this.maxViewSessionList = maxViewSessionList;
        }
    }

    public void setOSEventLoggingLevel(String osEventLoggingLevel) {
        this.osEventLoggingLevel = null;
        if (osEventLoggingLevel != null) {
            this.osEventLoggingLevel = osEventLoggingLevel;
        }
    }

    public void setSessionListener(SessionListener listener) {
        if (listener == null) {
            LOGGER.trace("listener is null"); // $NON-NLS-1$
        }
        sessionListener = listener;
    }

    /**
     * Registers the GUI's event listener with the event processor, which then hands it every event
     * of the managed systems. Setting the same listener again registers it only once.
     */
    public void setGuiEventListener(GUIEventListener listener) {
        if (listener == null || listener == guiEventListener) {
            LOGGER.trace("listener is null or already set"); // $NON-NLS-1$
            return;
        }
        guiEventListener = listener;
        RedfishEventProcessor.getInstance().addPropertyChangeListener(listener);
    }

    public void setSystemAlarmStatus(String systemAlarmStatus) {
        this.systemAlarmStatus = null;
        if (systemAlarmStatus != null) {
            this.systemAlarmStatus = systemAlarmStatus;
        }
    }

    /**
     * Initialize Launch and Managed Systems while ignoring any server mode registry settings.
     *
     */
    private void setupManagedSystemsWithoutRegistry() {
        synchronized (LAUNCH_LOCK) {
            managedSystems = new ManagedSystems(this, true);
            JCRMUtil.getAgentParameters();
            if (!JCRMAgentParameters.isSimulator()) {
                if (!ServerFacade.getInstance().getVMWareMode()) {
                    LOGGER.info("Initializing the maxView in non-vmware mode"); // $NON-NLS-1$
                    final Thread launchThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            LOGGER.info("Waiting for the lock to initialize the maxView..."); // $NON-NLS-1$
                            LOGGER.debug("Acquiring lock in the setupManagedSystemsWithoutRegistry() method"); // $NON-NLS-1$
                            synchronized (Launch.getLaunchLock()) {
                                try {
                                    LOGGER.info("Intialization of maxView started"); // $NON-NLS-1$
                                    LOGGER.info("Intialization of redfish event listener started"); // $NON-NLS-1$
                                    RedfishAdapterModel.getInstance().initialize();
                                    LOGGER.info("Intialization of redfish event listener completed"); // $NON-NLS-1$
                                    final RedfishEventProcessor eventProcessor = RedfishEventProcessor.getInstance();
                                    LOGGER.info("Done initilaization of maxView"); // $NON-NLS-1$
                                    eventProcessor.start();
                                    LOGGER.info("Trying to log into local redfish server"); // $NON-NLS-1$
                                    RedfishAdapterModel.getInstance().doLoginToLocalRedfishServer();
                                    LOGGER.info("Login to local redfish server completed"); // NON-NLS //$NON-NLS-1$

                                } catch (MaxviewException ex) {
                                    LOGGER.error("Failed to login local redfish server ", ex); // $NON-NLS-1$
                                } finally {
                                    initialized = true;
                                    Launch.getLaunchLock().notifyAll();
                                    LOGGER.info("maxView initialization is done.."); // $NON-NLS-1$
                                    LOGGER.debug("Released lock from the setupManagedSystemsWithoutRegistry() method"); //$NON-NLS-1$
                                }
                            }
                        }
                    }, "Local-Managed-System-Initialization-Thread"); // $NON-NLS-1$

                    launchThread.start();
                }
            } else {
                synchronized (getLaunchLock()) {
                    try {
                        final RedfishEventProcessor eventProcessor = RedfishEventProcessor.getInstance();
                        LOGGER.info("Done initilaization of maxView"); // $NON-NLS-1$
                        eventProcessor.start();
                        // No agent reports the settings here: no events go to the OS log, the alarm is off.
                        setOSEventLoggingLevel("0");
                        setSystemAlarmStatus("off");
                        RedfishAdapterModel.getInstance().loadXMLOrJSONConfigAsSimulatedSystem();
                    } catch (MaxviewException ex) {
                        LOGGER.info("Failed to Initialize the maxView in simulated mode"); // $NON-NLS-1$
                    } finally {
                        initialized = true;
                        getLaunchLock().notifyAll();
                    }
                }
            }

        }
    }

    public void setvSpherePluginEventArised(boolean vSpherePluginEventArised) {
        if (this.vSpherePluginEventArised != vSpherePluginEventArised) {
            this.vSpherePluginEventArised = vSpherePluginEventArised;
        }
    }

    public void setvSpherePluginNavigationRequired(boolean vSpherePluginNavigationRequired) {
        if (this.vSpherePluginNavigationRequired != vSpherePluginNavigationRequired) {
            this.vSpherePluginNavigationRequired = vSpherePluginNavigationRequired;
        }
    }

    public void stopSNMPSOAPService() {
        if (serviceProvider != null) {
            serviceProvider.stopAllServiceListener();
        }
    }

    /**
     * <p>
     * Starts the multiplexer service on port 34572
     * </p>
     */
    public void startSNMPSOAPService(ManagedSystem managedSystem) {
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null"); // $NON-NLS-1$
            return;
        }
        serviceProvider = new MaxViewServiceProvider(50);
        int servicePort = 34572;
        AbstractDataProc dataproc = managedSystem.getDataProc();
        if (ServerFacade.getInstance().isLocalIPMode()) {
            serviceProvider.addService(new MultiplexorService(dataproc), servicePort,
                    java.net.InetAddress.getLoopbackAddress());
        } else {
            serviceProvider.addService(new MultiplexorService(dataproc), servicePort);
        }

        LOGGER.info("SOAP service started on port : " + servicePort); // $NON-NLS-1$
    }

    /**
     * <p>
     * Stops the SOAP service and starts it again for the first suitable managed system.
     * </p>
     */
    public void onDemandStopAndStartSNMPService() {

        Launch.getLaunch().stopSNMPSOAPService();

        if ((JCRMOS.getOS() == '\u0001') && !JCRMUtil.isMaxViewSNMPInstalled()) {
            return;
        }
        ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
        if ((managedSystems != null) && !managedSystems.getManagedSystems().isEmpty()) {
            List<ManagedSystem> managedSystemList = managedSystems.getManagedSystems();
            if (managedSystemList.isEmpty()) {
                return;
            }

            ManagedSystem localSystem = managedSystemList.get(0);
            RaidSystem raidSystem = localSystem.getRaidSystemForTree();

            if ((localSystem.getSystemType() == ManagedSystem.LOCAL) && localSystem.isReachable()
                    && (raidSystem != null && raidSystem.getAdapterCount() > 0)) {

                Launch.getLaunch().startSNMPSOAPService(localSystem);
                return;
            }

            if ((raidSystem == null || raidSystem.getAdapterCount() == 0) &&
                    managedSystemList.size() > 1) {

                ManagedSystem secondSystem = managedSystemList.get(1);

                RaidSystem esxiRaidSystem = secondSystem.getRaidSystemForTree();
                LoginInfo loginInfo = secondSystem.getLoginInfo();

                if ((loginInfo != null && loginInfo.isRedfishESXI()) && (esxiRaidSystem != null
                        && esxiRaidSystem.getAdapterCount() > 0)) {
                    Launch.getLaunch().startSNMPSOAPService(secondSystem);

                    return;
                }
            }

            if (managedSystemList.size() == 1) {
                ManagedSystem managedSystem = managedSystemList.get(0);
                if ((managedSystem != null) && (managedSystem.getSystemType() == ManagedSystem.LOCAL)) {
                    Launch.getLaunch().startSNMPSOAPService(managedSystem);
                    return;
                }
            }
        }
    }

    public void vmwareModeInitializeServerProperties() {
        LOGGER.info("Initializing vmware mode server properties");
        ServerFacade.getInstance().initializeProperties();
    }

    /**
     * @return the launch lock
     */
    public static Object getLaunchLock() {
        Object[] launchObjArray = {LAUNCH_LOCK};
        return launchObjArray[0];
    }

    /**
     * @return the code1
     */
    public String getCode1() {
        return code1;
    }

    /**
     * @param code1
     *            the code1 to set
     */
    public void setCode1(String code1) {
        this.code1 = null;
        if (code1 != null) {
            this.code1 = code1;
        }
    }

    /**
     * @return the code2
     */
    public String getCode2() {
        return code2;
    }

    /**
     * @param code2
     *            the code2 to set
     */
    public void setCode2(String code2) {
        this.code2 = null;
        if (code2 != null) {
            this.code2 = code2;
        }
    }

    /**
     * @return the id1
     */
    public String getId1() {
        return id1;
    }

    /**
     * @param id1
     *            the id1 to set
     */
    public void setId1(String id1) {
        this.id1 = null;
        if (id1 != null) {
            this.id1 = id1;
        }
    }

    /**
     * @return the id2
     */
    public String getId2() {
        return id2;
    }

    /**
     * @param id2
     *            the id2 to set
     */
    public void setId2(String id2) {
        this.id2 = null;
        if (id2 != null) {
            this.id2 = id2;
        }

    }
}
