/*
 * Drives a wizard page where the user picks systems to export or import and, for import, enters
 * credentials per system or once through single sign on. customNext fills systemTable either from
 * the stored entries of the managed systems or from the JSON of the chosen configuration file. For
 * import it probes each system on its own thread with a socket connect and marks already managed
 * or unreachable rows as disabled. The checkbox and key handlers rebuild selectedSystems from the
 * checked rows and set missing-credential flags. They then hand these flags to validateSysTable or
 * validateSSO, which choose the help text on the shared WizardBean and may disable Next;
 * customNext must run first because the handlers rely on the wizardBean, operationType and
 * systemTable it sets.
 */
package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wizard page bean that lists the systems to import or export and handles
 * their selection and credentials.
 */
public final class ManageSystemSelectBean extends WizBackingBean {

    /**
     * Checks the reachability of one system on its own thread.
     */
    private class CountReachableSystemThread implements Runnable {

        /**
         * Shared with every other probe thread of the same getReachability call; a
         * ConcurrentHashMap there lets the threads write entries while the caller reads the map
         * afterwards.
         */
        private Map<SystemTable, Boolean> reachabilityMap;
        private SystemTable sys;
        /**
         * Counted down once per run in the finally block, so the caller's await ends after every
         * thread has finished, even one whose probe threw.
         */
        private CountDownLatch latch;

        /**
         * Only stores references; the probe starts when getReachability hands this runnable to a
         * new Thread.
         */
        private CountReachableSystemThread(Map<SystemTable, Boolean> reachabilityMap, SystemTable sys,
                CountDownLatch latch) {
            this.reachabilityMap = reachabilityMap;
            this.sys = sys;
            this.latch = latch;
        }

        /**
         * Records whether the system is reachable and counts down the latch.
         */
        @Override
        public void run() {
            // LOCK is the outer bean's monitor, the same one customNext holds while it resets the
            // page state.
            synchronized (LOCK) {
                // putIfAbsent keeps the first result if an equal SystemTable key is already in the
                // map. countDown runs in finally, after the result is stored, so a caller released
                // by await sees every stored result.
                try {
                    reachabilityMap.putIfAbsent(sys, reachable(sys));
                } finally {
                    latch.countDown();
                }
            }
        }
    }

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Guards iteration over selectedSystems in onKeyUp and selectMultipleCheckBox; it is a
     * different monitor from LOCK, so holding one does not exclude code that holds the other.
     */
    private final Object lock = new Object();
    /**
     * Looked up in customNext and again in onSelect; every handler that sets help text or the Next
     * button writes to it, so it must be set before they run.
     */
    private WizardBean wizardBean;
    /**
     * Both beans are looked up by name in customNext; the first supplies the chosen operation and
     * the second the raw bytes of the configuration file read during import.
     */
    private SelectManageConfigTypeBean selectManageConfigTypeBean;
    private SelectConfigFileBean selectConfigFileBean;
    private volatile String deviceIcon;
    private volatile String deviceType;
    /**
     * Rows shown in the table; null until customNext fills it, after which selectedSystems holds a
     * subset of these same objects.
     */
    private List<SystemTable> systemTable;

    /**
     * @param system system to look up among the already managed systems.
     *
     * @return Check SystemExists for IpAddress and HostName
     */
    private static boolean systemExists(SystemTable system) {
        // Returns true when any stored entry has the same IP address, or a non-null host name
        // equal to this system's host name, so a system with a null host name can match only by
        // IP. A null or empty stored list gives false. Each stored entry needs a non-null IP
        // address because equals is called on it.
        SystemTable systemsTableArray[] = {system};
        List<SystemTable> list = ManagedSystemPersistentHelper.getSystemList();
        if (list != null && list.size() > 0) {
            for (SystemTable managedSystem : list) {
                if (managedSystem.getIpAddress().equals(systemsTableArray[0].getIpAddress())) {
                    return true;
                }
                if (managedSystem.getHostName() != null) {
                    if (managedSystem.getHostName().equals(systemsTableArray[0].getHostName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Live list of the checked rows; selectMultipleCheckBox and selectSingleCheckBox rebuild it
     * from scratch, and its removals rely on SystemTable's equals.
     */
    private List<SystemTable> selectedSystems = new ArrayList<>();
    private volatile String userName;
    private volatile String password;
    private volatile String operationType;
    private volatile boolean selectAll;
    /**
     * Shared scratch flags for the single sign on path of onCheck and selectMultipleCheckBox,
     * which reset them to false after deciding Next; onKeyUp and selectSingleCheckBox use locals
     * of the same names instead.
     */
    private volatile boolean userNamePasswordRequired = false;
    private volatile boolean userNamePasswordNotRequired = false;
    private volatile boolean systemDisabled = false;
    private volatile boolean disableSelectAll = false;
    /**
     * Number of rows that can be selected: each export row found, or each import row that is
     * neither managed nor unreachable. selectSingleCheckBox compares the selection size with it to
     * decide whether select all is on.
     */
    private AtomicInteger enableCounter = new AtomicInteger(); //Count system enabled.
    /**
     * These missing-credential flags are set while credentials are scanned and read by
     * validateSysTable or validateSSO. onKeyUp clears them at its end, and selectMultipleCheckBox
     * and selectSingleCheckBox clear them at the end of their import paths.
     */
    private volatile boolean userNamePasswordMissing;
    private volatile boolean userNameMissing;
    private volatile boolean passwordMissing;
    private volatile boolean singleSignOn;
    private volatile String singleSignOnUserName;
    private volatile String singleSignOnPassword;
    private volatile boolean renderSingleSignOnOptions;
    private volatile boolean disableSingleSignOnOptions;
    private volatile boolean disableSingleSignOnCheckBox = false;
    /**
     * Click counter whose parity drives select all in selectMultipleCheckBox: an odd count after
     * the increment selects all, an even count clears. For example, 0 becomes 1 and selects all,
     * and the next click makes 2 and clears.
     */
    private AtomicInteger selectAllCheckBoxCount = new AtomicInteger(0);
    /**
     * Monitor held by customNext while it resets state and by each probe thread while it stores
     * its result.
     */
    private final Object LOCK = new Object();

    /**
     * Resets the page and fills the system table for the selected operation:
     * the managed systems for export, or the systems of the configuration
     * file for import.
     */
    @Override
    public void customNext() {
        // Set before anything is loaded, so they stay set even if a load step below throws.
        setVisited(true);
        setChanged(true);
        this.selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean("selectManageConfigTypeBean");
        this.selectConfigFileBean = (SelectConfigFileBean) BackingBean.getBackingBean("selectConfigFileBean");

        // The select-all counter, the select-all flag and enableCounter are reset before the table
        // is reloaded, because the load methods below count enableCounter up again from zero.
        synchronized (LOCK) {
            selectAllCheckBoxCount.set(0);
            this.wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            setDeviceIcon("../resource/images/enterprise.png");
            setDeviceType(MaxviewUtil.getMsgNls().getString("enterprise"));
            this.selectAll = false;
            this.enableCounter.set(0);
        }

        // operationType holds the localized label of the selected type, so this comparison and
        // those in the handlers match against localized message strings.
        operationType = selectManageConfigTypeBean.getSelectedType().getType();

        // Any label other than the localized export label takes the import path.
        if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
            setOperationType(MaxviewUtil.getMsgNls().getString("exportSystem"));
            selectSystemsToExport();
            setRenderSingleSignOnOptions(false);
        } else {
            // The localized import label is stored even if the selected label differed, so later
            // handlers see exactly one of the two labels.
            setOperationType(MaxviewUtil.getMsgNls().getString("importSystem"));
            selectSystemsToImport();
            setRenderSingleSignOnOptions(true);
            // These run after selectSystemsToImport, so they override the checkbox state its
            // getReachability call computed; the checkbox then stays disabled until a selection of
            // more than one system enables it.
            setDisableSingleSignOnCheckBox(true);
            setSingleSignOn(false);
            setDisableSingleSignOnOptions(true);
            setSingleSignOnUserName("");
            setSingleSignOnPassword("");
            if (this.isSingleSignOn()) {
                setDisableSingleSignOnOptions(false);
            } else {
                setDisableSingleSignOnOptions(true);
            }
        }
    }

    /**
     * @return String get the deviceIcon for e.g.
     * "../resource/images/enterprise.png"
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }

    /**
     * @return String get the deviceType.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Checks every system of the list in parallel and maps each one to its
     * reachability.
     */
    private Map<SystemTable, Boolean> getReachability(List<SystemTable> list) {

        // A concurrent map, because each probe thread writes its own entry while other threads may
        // be writing at the same time.
        Map<SystemTable, Boolean> reachabilityMap = new ConcurrentHashMap<>();
        // One count per list element, duplicates included; for an empty list the count is zero,
        // await returns at once and the map stays empty.
        CountDownLatch latch = new CountDownLatch(list.size());
        // Starts one plain thread per system without a pool; the loop does not wait, so every
        // thread is started before await.
        for (SystemTable sys : list) {
            Runnable runnable = new CountReachableSystemThread(reachabilityMap, sys, latch);
            Thread thread = new Thread(runnable);
            thread.start();
        }
        try {
            // Blocks until each started runnable has counted down, including any whose probe
            // threw.
            latch.await();
        } catch (InterruptedException ex) {
            // On interruption the wait ends early and the map may hold only some results, and the
            // counts below then work on that partial map.
            LOGGER.info("System reachability check failed", ex);
        }

        // Counts the unreachable results; Math.addExact throws ArithmeticException on int overflow
        // instead of wrapping.
        int notReachableCount = 0;
        for (Boolean p : reachabilityMap.values()) {
            if (!p) {
                notReachableCount = Math.addExact(notReachableCount, 1);
            }
        }

        int alreadyExistsCount = 0;
        // When every result is unreachable the managed-system lookup is skipped, since the sum
        // below already equals the map size.
        if (notReachableCount != reachabilityMap.size()) {
            // Runs over every key, unreachable ones included, and calls systemExists, which reads
            // the stored system list again for each key.
            for (SystemTable sys : reachabilityMap.keySet()) {
                if (systemExists(sys)) {
                    alreadyExistsCount = Math.addExact(alreadyExistsCount, 1);
                }
            }
        }
        // Disables the checkbox when the unreachable and already-managed counts add up to the map
        // size. With three systems, one unreachable and two managed give 1 + 2 = 3 and disable it,
        // while one unreachable and none managed give 1 and leave it enabled. An empty list gives
        // 0 == 0 and disables it.
        setDisableSingleSignOnCheckBox((notReachableCount + alreadyExistsCount) == reachabilityMap.size());
        return reachabilityMap;
    }

    public int getSelectAllCheckBoxCount() {
        return selectAllCheckBoxCount.get();
    }

    public List<SystemTable> getSelectedSystems() {
        // Returns the live list, so callers see and change the same object the handlers use; after
        // setSelectedSystems(null) each call returns a new empty list that is not linked to the
        // field.
        List selectedSystemsArray[] = {selectedSystems};
        if (selectedSystemsArray[0] == null) {
            return new ArrayList<>();
        }
        return selectedSystemsArray[0];
    }

    public String getSingleSignOnPassword() { //Get the singleSignOn password for single signon option.
        return singleSignOnPassword;
    }

    public String getSingleSignOnUserName() { //Get the singleSignOn userName option.
        return singleSignOnUserName;
    }

    public List<SystemTable> getSystemTable() {
        // May return null before customNext has filled the table or after setSystemTable(null).
        List systemTableArr[] = {systemTable};
        return systemTableArr[0];
    }

    /**
     * Finds the stored system entry of a managed system and updates its
     * status, name and operating system.
     */
    private SystemTable getSystemTableForManagedSystem(ManagedSystem managedSystem) {
        ManagedSystem managedSystemsArray[] = {managedSystem};
        // Matches the stored entry whose IP address equals the managed system's host name and
        // updates that entry object in place. Only the first match is changed and returned; null
        // means no entry matched.
        List<SystemTable> systemList = ManagedSystemPersistentHelper.getSystemList();
        if (systemList != null) {
            for (int index = 0; index < systemList.size(); index++) {
                SystemTable system = systemList.get(index);
                if (system.getIpAddress().equals(managedSystemsArray[0].getHostname())) {
                    system.setSystemStatus(managedSystemsArray[0].getHighestSeverity());
                    // When the server name equals the localized local host name, ignoring case,
                    // the managed system's host name is shown instead.
                    if (managedSystemsArray[0].getRaidSystemForTree().getServerName()
                            .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("localHostName"))) {
                        system.setSysName(managedSystemsArray[0].getHostname());
                    } else {
                        system.setSysName(managedSystemsArray[0].getRaidSystemForTree().getServerName());
                    }
                    // When JCRMUtil.isEmpty reports the operating system as empty, the fixed text
                    // Not Available is shown.
                    if (JCRMUtil.isEmpty(managedSystemsArray[0].getRaidSystemForTree().getOperatingSystem())) {
                        system.setOperatingSystem("Not Available");
                    } else {
                        system.setOperatingSystem(managedSystemsArray[0].getRaidSystemForTree().getOperatingSystem());
                    }
                    return system;
                }
            }
        }
        return null;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDisableSelectAll() {
        return disableSelectAll;
    }

    public boolean isDisableSingleSignOnCheckBox() {
        return disableSingleSignOnCheckBox;
    }

    public boolean isDisableSingleSignOnOptions() {
        return disableSingleSignOnOptions;
    }

    public boolean isPasswordMissing() {
        return passwordMissing;
    }

    public boolean isRenderSingleSignOnOptions() {
        return renderSingleSignOnOptions;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public boolean isSingleSignOn() {
        return singleSignOn;
    }

    public boolean isSystemDisabled() {
        return systemDisabled;
    }

    public boolean isUserNameMissing() {
        return userNameMissing;
    }

    public boolean isUserNamePasswordMissing() {
        return userNamePasswordMissing;
    }

    /**
     * This method will enable and disable next based on single sign on,
     * selectall etc., For Example, (singleSignOn user password is typed. next
     * disable else next will be enabled.)
     */
    public void onCheck() {
        // Both field flags are cleared first, so a decision from an earlier event does not carry
        // into this one.
        this.userNamePasswordRequired = false;
        this.userNamePasswordNotRequired = false;

        // With single sign on checked, Next ends up enabled only when the shared user name and
        // password are both non-empty and at least one system is selected.
        if (this.isSingleSignOn()) { //singleSignOn checkBox selected
            setDisableSingleSignOnOptions(false);
            if (selectedSystems != null) {
                if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty())
                        && (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
                    this.userNamePasswordNotRequired = true;
                } else {
                    this.userNamePasswordRequired = true;
                }

                if (this.userNamePasswordRequired) {
                    wizardBean.setDisableNext(true);
                } else if (!this.userNamePasswordRequired && this.userNamePasswordNotRequired) {
                    wizardBean.setDisableNext(false);
                }

                // This second decision overrides the first: an empty selection or missing shared
                // credentials disable Next, otherwise Next is enabled. For example, a filled user
                // name and password with two systems selected enable it.
                if ((selectedSystems.isEmpty())) {
                    wizardBean.setDisableNext(true);
                } else if (!selectedSystems.isEmpty() && this.userNamePasswordRequired) {
                    wizardBean.setDisableNext(true);
                } else {
                    wizardBean.setDisableNext(false);
                }

                this.userNamePasswordRequired = false;
                this.userNamePasswordNotRequired = false;

                //replace missing userName and Password with empty strings
                if (getSingleSignOnUserName() == null) {
                    setSingleSignOnUserName("");
                }
                if (getSingleSignOnPassword() == null) {
                    setSingleSignOnPassword("");
                }
                // Sets one missing flag for the empty-field combination; with both fields filled
                // none is set and validateSSO shows the ready text.
                if (getSingleSignOnUserName() != null && getSingleSignOnPassword() != null) {
                    if (getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                        setUserNamePasswordMissing(true);
                    } else if (getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
                        setUserNameMissing(true);
                    } else if (!getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                        setPasswordMissing(true);
                    }
                } else {
                    setUserNamePasswordMissing(true);
                }
                // Runs after the Next decision above and disables Next again when any missing flag
                // is set.
                validateSSO();
            } else if (selectedSystems == null) { //while selectedSystems null.
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                wizardBean.setWarningIcon(false);
                wizardBean.setDisableNext(true);
            }
        } else {
            // Unchecking single sign on disables Next and clears the shared credentials; the loop
            // below then sets the per-system help text.
            setDisableSingleSignOnOptions(true);
            wizardBean.setDisableNext(true);
            setSingleSignOnUserName("");
            setSingleSignOnPassword("");
        }

        // Updates every row of the table, not only the selected ones; systemTable must be non-null
        // here.
        for (SystemTable system : systemTable) {
            if (this.isSingleSignOn()) { //singleSignOn checkBox selected
                setDisableSingleSignOnOptions(false);
                // Every row gets selectSystem and singleSignOn set to true. A selected row holding
                // both variable1 and variable2 has both cleared, while a row with only one of them
                // filled keeps it.
                system.setSelectSystem(true);
                system.setSingleSignOn(true);
                if (selectedSystems != null && selectedSystems.size() > 0) {
                    for (SystemTable systemSelected : selectedSystems) {
                        if ((!systemSelected.getVariable1().isEmpty()) && (!systemSelected.getVariable2().isEmpty())) {
                            systemSelected.setVariable1("");
                            systemSelected.setVariable2("");
                        }
                    }
                }
            } else {
                if (selectedSystems != null && selectedSystems.size() > 0) { //singleSignOnCheckBox not selected
                    // Without single sign on but with a selection, every row gets selectSystem
                    // false and the help asks for per-system credentials; Next stays disabled
                    // until onKeyUp finds them filled.
                    setDisableSingleSignOnOptions(true);
                    system.setSelectSystem(false);
                    system.setSingleSignOn(false);
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("userpassReq"));
                    wizardBean.setWarningIcon(true);
                    wizardBean.setDisableNext(true);
                    wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                } else {
                    // With no selection, select all is turned off and Next stays disabled.
                    setSelectAll(false);
                    setDisableSingleSignOnOptions(true);
                    system.setSingleSignOn(false);
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                    wizardBean.setWarningIcon(false);
                    wizardBean.setDisableNext(true);
                }
            }
        }
    }

    /**
     * This method will enable and disable next based on userName or password
     * typed.
     */
    public void onKeyUp() {
        // These locals shadow the fields of the same names, so this method leaves the shared field
        // flags untouched.
        boolean userNamePasswordRequired = false;
        boolean userNamePasswordNotRequired = false;
        if (selectedSystems != null) {
            if (!isSingleSignOn()) {
                //Check whether each selected system has its credentials.
                synchronized (lock) {
                    // A selected system lacking variable1 or variable2 sets the required flag.
                    // With two systems, one complete and one without variable2, Next is disabled;
                    // with both complete it is enabled. With an empty selection neither flag is
                    // set and Next keeps its state.
                    for (SystemTable system : selectedSystems) {
                        if ((!JCRMUtil.isEmpty(system.getVariable1())
                                && (!JCRMUtil.isEmpty(system.getVariable2())))) {
                            userNamePasswordNotRequired = true;
                        } else {
                            userNamePasswordRequired = true;
                        }
                    }
                }
                if (userNamePasswordRequired) {
                    wizardBean.setDisableNext(true);
                } else if (!userNamePasswordRequired && userNamePasswordNotRequired) {
                    wizardBean.setDisableNext(false);
                }
                synchronized (lock) {
                    // Nulls become empty strings so the isEmpty checks cannot throw. Flags
                    // accumulate across systems: one system with neither value and another without
                    // variable2 set both userNamePasswordMissing and passwordMissing, and
                    // validateSysTable shows the both-missing text because it checks that flag
                    // first.
                    for (SystemTable systemSelected : selectedSystems) {
                        if (systemSelected.getVariable1() == null) {
                            systemSelected.setVariable1("");
                        }
                        if (systemSelected.getVariable2() == null) {
                            systemSelected.setVariable2("");
                        }
                        if (systemSelected.getVariable1().isEmpty() && systemSelected.getVariable2().isEmpty()) {
                            setUserNamePasswordMissing(true);
                        } else if (systemSelected.getVariable1().isEmpty() && !systemSelected.getVariable2().isEmpty()) {
                            setUserNameMissing(true);
                        } else if (!systemSelected.getVariable1().isEmpty() && systemSelected.getVariable2().isEmpty()) {
                            setPasswordMissing(true);
                        }
                    }
                }
                validateSysTable();
            } else { //singleSignOn is selected.
                // The shared credentials give the first Next state, then the selection check below
                // overrides it, so any non-empty selection enables Next even while a credential is
                // missing.
                if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty())
                        && (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
                    userNamePasswordNotRequired = true;
                } else {
                    userNamePasswordRequired = true;
                }

                //Disable or enable next.
                if (userNamePasswordRequired) {
                    wizardBean.setDisableNext(true);
                } else if (!userNamePasswordRequired && userNamePasswordNotRequired) {
                    wizardBean.setDisableNext(false);
                }

                if ((selectedSystems.isEmpty())) {
                    wizardBean.setDisableNext(true);
                } else {
                    wizardBean.setDisableNext(false);
                }
                if (getSingleSignOnUserName() == null) {
                    setSingleSignOnUserName("");
                }
                if (getSingleSignOnPassword() == null) {
                    setSingleSignOnPassword("");
                }
                if (getSingleSignOnUserName() != null && getSingleSignOnPassword() != null) {
                    if (getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                        setUserNamePasswordMissing(true);
                    } else if (getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
                        setUserNameMissing(true);
                    } else if (!getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                        setPasswordMissing(true);
                    }
                } else {
                    setUserNamePasswordMissing(true);
                }
                // validateSSO runs last and disables Next again when a missing flag is set. A
                // filled user name with an empty password first disables Next; the non-empty
                // selection then enables it, and passwordMissing makes validateSSO disable it.
                validateSSO();
            }
        }
        // The flags are cleared on every call, even when selectedSystems is null, after the help
        // text has been chosen from them.
        setUserNameMissing(false);
        setPasswordMissing(false);
        setUserNamePasswordMissing(false);
    }

    /**
     * Marks the following wizard pages as not visited after the selection
     * changed.
     */
    public void onSelect() {
        // Fetched again here, so this handler does not depend on customNext having stored the
        // wizard bean.
        this.wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        // Walks only the pages after the current one. The navigation list is read with the same
        // index, so it needs at least as many entries as the backing bean list, and each entry
        // must be a WizNavigation.
        for (int beanCount = wizardBean.getCurrentPageIndex() + 1; beanCount < wizardBean
                .getCurrentBackingBeans().size(); beanCount++) {
            if (wizardBean.getCurrentBackingBeans().get(beanCount).isVisited()) {
                wizardBean.getCurrentBackingBeans().get(beanCount).setVisited(false);
            }
            ((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
        }
        // Marks this page changed, as customNext does.
        setChanged(true);
    }

    /**
     * Tries to open a connection to the system's address and port (443 for
     * ESXi).
     *
     * @return true if the connection succeeded, false otherwise
     */
    private boolean reachable(SystemTable system) {
        SystemTable systemsArray[] = {system};
        // The stored port is used unless the operating system equals ESXi ignoring case, which
        // forces 443; a null operating system keeps the stored port.
        String ipAddress = systemsArray[0].getIpAddress();
        int port = systemsArray[0].getPort();
        if ("ESXi".equalsIgnoreCase(systemsArray[0].getOperatingSystem())) {
            port = 443;
        }
        try {
            // The socket is only connected and then closed by try-with-resources, and no data is
            // sent. The connect waits at most 3000 ms, so a single unreachable system can take up
            // to three seconds.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ipAddress, port), 3000);
            }
        } catch (IOException e) {
            LOGGER.info("IP address " + ipAddress + " on port " + port + " is not reachable");
            return false;
        }
        return true;
    }

    /**
     * Toggles the select all checkBox: selects every selectable system of the
     * table or clears the selection, then updates the single sign on options
     * and the Next button.
     */
    public void selectMultipleCheckBox() {
        // Each call is one click on select all: the counter goes up by one and its parity picks
        // the new state. After a negative setSelectAllCheckBoxCount the count may stay at zero or
        // below and select all keeps its state, for example -3 becomes -2.
        selectAllCheckBoxCount.set(Math.addExact(selectAllCheckBoxCount.get(), 1)); //selectAll CheckBox Logic in UI side.
        if (selectAllCheckBoxCount.get() > 0) {
            if (selectAllCheckBoxCount.get() % 2 == 0) {
                setSelectAll(false);
            } else {
                setSelectAll(true);
            }
        }
        // The selection is rebuilt from scratch, so the rows added below form the whole new
        // selection.
        selectedSystems.clear(); //SelectSystem clear the selected list.
        Map<SystemTable, Boolean> reachabilityMap;

        if (systemTable != null) {
            // The whole table is probed again on every click, export included, and this call also
            // recomputes the single sign on checkbox state.
            reachabilityMap = getReachability(systemTable);

            for (SystemTable system : systemTable) {
                if (this.isSelectAll()) {
                    // An unchecked row is added on import only when it is not already managed and
                    // its probe succeeded; on export every unchecked row is added.
                    if (!system.isChecked()) {
                        if ((operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem")))
                                && (!(systemExists(system)) && reachabilityMap.get(system))) {
                            system.setChecked(true);
                            system.setSelectSystem(false);
                            if (selectedSystems.add(system)) {
                                LOGGER.trace("Added the element");
                            }

                        } else if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
                            system.setChecked(true);
                            system.setSelectSystem(false);
                            if (selectedSystems.add(system)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    } else {
                        // A row that is already checked stays checked and is added back to the
                        // selection.
                        if (system.isChecked() && selectedSystems.size() != systemTable.size()) {
                            system.setChecked(true);
                            system.setSelectSystem(false);
                            if (selectedSystems.add(system)) {
                                LOGGER.trace("Added element");
                            }
                        } else if (system.isChecked()) {
                            system.setChecked(true);
                            system.setSelectSystem(false);
                            if (selectedSystems.add(system)) {
                                LOGGER.trace("Added element");
                            }
                        } else {
                            setSelectAll(false);
                            system.setChecked(false);
                            system.setVariable1("");
                            system.setVariable2("");
                            wizardBean.setDisableNext(true);
                            system.setSelectSystem(true);
                            if (selectedSystems.remove(system)) {
                                LOGGER.trace("Removed element");
                            }
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                            wizardBean.setWarningIcon(false);
                        }
                    }
                } else {
                    // Clearing select all unchecks every row, clears its variable1 and variable2,
                    // disables Next and resets all single sign on settings.
                    system.setChecked(false);
                    system.setVariable1("");
                    system.setVariable2("");
                    wizardBean.setDisableNext(true);
                    system.setSelectSystem(true);
                    system.setSelectSystem(true);
                    if (selectedSystems.remove(system)) {
                        LOGGER.trace("Removed element");
                    }
                    setDisableSingleSignOnCheckBox(true);
                    setDisableSingleSignOnOptions(true);
                    setSingleSignOn(false);
                    setSingleSignOnUserName("");
                    setSingleSignOnPassword("");
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                    wizardBean.setWarningIcon(false);
                }
            }
        }
        // On import, more than one selected system enables the single sign on checkbox; one or
        // none disables it and clears the shared credentials.
        if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
            if (selectedSystems != null) {
                //singleSignOn option is available.
                if (selectedSystems.size() > 1) {
                    setDisableSingleSignOnCheckBox(false);
                } else {
                    setDisableSingleSignOnCheckBox(true);
                    setSingleSignOn(false);
                    setDisableSingleSignOnOptions(true);
                    setSingleSignOnUserName("");
                    setSingleSignOnPassword("");
                }
                if (!isSingleSignOn()) { //singleSignOn is not selected.
                    synchronized (lock) {
                        // Each pass overwrites the Next state, so the last selected system decides
                        // it before validateSysTable may disable it again; the missing flags are
                        // written to the fields directly and accumulate across systems.
                        for (SystemTable systemSelected : selectedSystems) {
                            if ((!JCRMUtil.isEmpty(systemSelected.getVariable1())
                                    && (!JCRMUtil.isEmpty(systemSelected.getVariable2())))) {
                                wizardBean.setDisableNext(false);
                            } else {
                                wizardBean.setDisableNext(true);
                            }
                            if (systemSelected.getVariable1() == null) {
                                systemSelected.setVariable1("");
                            }
                            if (systemSelected.getVariable2() == null) {
                                systemSelected.setVariable2("");
                            }
                            if (systemSelected.getVariable1().isEmpty() && systemSelected.getVariable2().isEmpty()) {
                                userNamePasswordMissing = true;
                            }
                            if (systemSelected.getVariable1().isEmpty() && !systemSelected.getVariable2().isEmpty()) {
                                userNameMissing = true;
                            }
                            if (!systemSelected.getVariable1().isEmpty() && systemSelected.getVariable2().isEmpty()) {
                                passwordMissing = true;
                            }
                        }
                    }
                    // Reads the flags set just above; they are cleared at the end of this import
                    // branch.
                    validateSysTable();
                } else if (this.isSingleSignOn()) { //singleSignOn is selected
                    // Same two-step decision as onCheck: the shared credentials first, then an
                    // empty selection or a missing credential disables Next.
                    setDisableSingleSignOnOptions(false);
                    if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty())
                            && (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
                        this.userNamePasswordNotRequired = true;
                    } else {
                        this.userNamePasswordRequired = true;
                    }

                    //Disable or enable next.
                    if (this.userNamePasswordRequired) {
                        wizardBean.setDisableNext(true);
                    } else if (!this.userNamePasswordRequired && this.userNamePasswordNotRequired) {
                        wizardBean.setDisableNext(false);
                    }

                    if ((selectedSystems.isEmpty())) {
                        wizardBean.setDisableNext(true);
                    } else if (!selectedSystems.isEmpty() && this.userNamePasswordRequired) {
                        wizardBean.setDisableNext(true);
                    } else {
                        wizardBean.setDisableNext(false);
                    }

                    // The field flags are reset after use, so the next event starts from false.
                    this.userNamePasswordRequired = false;
                    this.userNamePasswordNotRequired = false;

                    if (getSingleSignOnUserName() == null) {
                        setSingleSignOnUserName("");
                    }
                    if (getSingleSignOnPassword() == null) {
                        setSingleSignOnPassword("");
                    }

                    if (getSingleSignOnUserName() != null && getSingleSignOnPassword() != null) {
                        if (getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                            setUserNamePasswordMissing(true);
                        } else if (getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
                            setUserNameMissing(true);
                        } else if (!getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                            setPasswordMissing(true);
                        }
                    } else {
                        setUserNamePasswordMissing(true);
                    }
                    validateSSO();
                } else if (selectedSystems.size() == 0) { //Selected system clicked and it's size is zero.
                    wizardBean.setDisableNext(true);
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                    wizardBean.setWarningIcon(false);
                } else {
                    wizardBean.setDisableNext(false); //Enable Next Button
                }
            } else { //if selectedSystem is Null.

                if (selectedSystems.size() == 0) {
                    wizardBean.setDisableNext(true);
                } else {
                    wizardBean.setDisableNext(false);
                }
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                wizardBean.setWarningIcon(false);
            }
            setUserNameMissing(false);
            setPasswordMissing(false);
            setUserNamePasswordMissing(false);
        } else if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
            // Export needs no credentials, so Next depends only on whether any row is selected.
            if (selectedSystems != null && selectedSystems.size() > 0) { //if any system are in the list
                //Export operation
                wizardBean.setDisableNext(false);
            } else {
                wizardBean.setDisableNext(true);
            }
        }
    }

    /**
     * 1. Logic for select All CheckBox for single/multiple selected CheckBox.
     * 2. Select system names and add it to a selected list.
     */
    public void selectSingleCheckBox() {
        // These locals shadow the fields of the same names.
        boolean userNamePasswordRequired = false;
        boolean userNamePasswordNotRequired = false;
        // If select all was on, the counter restarts at zero. When every selectable row is still
        // checked, the increment below makes it 1 and the next select-all click makes 2 and
        // clears; otherwise it stays 0 and the next click makes 1 and selects all.
        if (isSelectAll()) {
            selectAllCheckBoxCount.set(0);
        }
        selectedSystems.clear(); //clear system selected.

        if (systemTable != null) {
            for (SystemTable system : systemTable) {
                // A checked row is added with selectSystem false. An unchecked row loses its
                // variable1 and variable2, gets selectSystem true and resets the help text, with a
                // single sign on warning appended while single sign on is on.
                if (system.isChecked()) {
                    system.setSelectSystem(false);
                    if (selectedSystems.add(system)) {
                        LOGGER.trace("Added the element");
                    }
                } else {
                    if (this.isSingleSignOn()) {
                        system.setVariable2("");
                        system.setVariable1("");
                        system.setSelectSystem(true);
                        if (selectedSystems.remove(system)) {
                            LOGGER.trace("Removed the element");
                        }
                        wizardBean
                                .setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp") + "<br>"
                                        + MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage"));
                        wizardBean.setWarningIcon(true);
                    } else {
                        system.setVariable2("");
                        system.setVariable1("");
                        system.setSelectSystem(true);
                        if (selectedSystems.remove(system)) {
                            LOGGER.trace("Removed the element");
                        }
                        wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                        wizardBean.setWarningIcon(false);
                    }
                }
            }
        }

        //Select All CheckBox Logic
        if (selectedSystems.size() == enableCounter.get()) {
            setSelectAll(true);
            selectAllCheckBoxCount.set(Math.addExact(selectAllCheckBoxCount.get(), 1));
        } else {
            setSelectAll(false);
        }

        //singleSignOn option is available
        if (selectedSystems.size() > 1) {
            setDisableSingleSignOnCheckBox(false);
        } else {
            setDisableSingleSignOnCheckBox(true);
            setSingleSignOn(false);
            setDisableSingleSignOnOptions(true);
            setSingleSignOnUserName("");
            setSingleSignOnPassword("");
        }

        if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
            if (!selectedSystems.isEmpty()) {
                if (!this.isSingleSignOn()) { //singleSignOn is not selected.
                    // Any selected row lacking variable1 or variable2 disables Next; if every row
                    // has both, Next is enabled before validateSysTable checks the flags.
                    for (SystemTable systemSelected : selectedSystems) {
                        if (((!JCRMUtil.isEmpty(systemSelected.getVariable1()))
                                && (!JCRMUtil.isEmpty(systemSelected.getVariable2())))) {
                            userNamePasswordNotRequired = true;
                        } else {
                            userNamePasswordRequired = true;
                        }
                    }

                    //Validate and enable or disable nextButton.
                    if (userNamePasswordRequired) {
                        wizardBean.setDisableNext(true);
                    } else if (!userNamePasswordRequired && userNamePasswordNotRequired) {
                        wizardBean.setDisableNext(false);
                    }

                    // Nulls become empty strings and the missing flags are written to the fields
                    // directly, accumulating across rows.
                    for (SystemTable systemSelected : selectedSystems) {
                        if (systemSelected.getVariable1() == null) {
                            systemSelected.setVariable1("");
                        }
                        if (systemSelected.getVariable2() == null) {
                            systemSelected.setVariable2("");
                        }
                        if (systemSelected.getVariable1().isEmpty() && systemSelected.getVariable2().isEmpty()) {
                            userNamePasswordMissing = true;
                        } else if (systemSelected.getVariable1().isEmpty() && !systemSelected.getVariable2().isEmpty()) {
                            userNameMissing = true;
                        } else if (!systemSelected.getVariable1().isEmpty() && systemSelected.getVariable2().isEmpty()) {
                            passwordMissing = true;
                        }
                    }
                    validateSysTable();
                } else if (this.isSingleSignOn()) { //singleSignOn is selected.
                    setDisableSingleSignOnOptions(false);
                    if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty())
                            && (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
                        userNamePasswordNotRequired = true;
                    } else {
                        userNamePasswordRequired = true;
                    }
                    //Disable or enable next button
                    if (userNamePasswordRequired) {
                        wizardBean.setDisableNext(true);
                    } else if (!userNamePasswordRequired && userNamePasswordNotRequired) {
                        wizardBean.setDisableNext(false);
                    }

                    if ((selectedSystems.isEmpty())) {
                        wizardBean.setDisableNext(true);
                    } else if (!selectedSystems.isEmpty() && userNamePasswordRequired) {
                        wizardBean.setDisableNext(true);
                    } else {
                        wizardBean.setDisableNext(false);
                    }

                    if (getSingleSignOnUserName() == null) {
                        setSingleSignOnUserName("");
                    }
                    if (getSingleSignOnPassword() == null) {
                        setSingleSignOnPassword("");
                    }

                    if (getSingleSignOnUserName() != null && getSingleSignOnPassword() != null) {
                        if (getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                            setUserNamePasswordMissing(true);
                        } else if (getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
                            setUserNameMissing(true);
                        } else if (!getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
                            setPasswordMissing(true);
                        }
                    } else {
                        setUserNamePasswordMissing(true);
                    }
                    validateSSO();
                } else if (selectedSystems.size() == 0) {
                    wizardBean.setDisableNext(true);
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                    wizardBean.setWarningIcon(false);
                } else {
                    wizardBean.setDisableNext(false);
                }
            } else {
                //Check the system selected or not and act according.
                if (selectedSystems.size() > 0) {
                    wizardBean.setDisableNext(false);
                } else {
                    wizardBean.setDisableNext(true);
                }
            }
            // The flags are cleared only on the import path, after the validate call has read
            // them.
            setUserNameMissing(false);
            setPasswordMissing(false);
            setUserNamePasswordMissing(false);
        } else if (operationType.equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
            // On export, Next depends only on whether any row is checked.
            if (selectedSystems.size() > 0) {
                wizardBean.setDisableNext(false);
            } else {
                wizardBean.setDisableNext(true);
            }
        }
    }

    /**
     * Adds the stored entry of every managed system to a new list to show in
     * the table.
     */
    public void selectSystemsToExport() {
        // A new list is built on each call, so the previous table is replaced rather than
        // extended.
        ArrayList managedsystemTable = new ArrayList();
        SystemTable systemTable = null;

        // Walks the managed systems by index and skips null entries and those without a matching
        // stored entry.
        ManagedSystems managedSystems = (Launch.getLaunch()).getManagedSystems();
        if (managedSystems != null) {
            for (int index = 0; index < managedSystems.size(); index++) {
                ManagedSystem managedSystem = managedSystems.elementAt(index);
                if (managedSystem != null) {
                    systemTable = getSystemTableForManagedSystem(managedSystem);
                    if (systemTable != null) {
                        // Each shown row counts as selectable and starts unchecked, since export
                        // has no disabled rows.
                        enableCounter.set(Math.addExact(enableCounter.get(), 1));
                        systemTable.setChecked(false);
                        if (managedsystemTable.add(systemTable)) {
                            LOGGER.trace("Added the element");
                        }
                    }
                }
            }
        }
        setSystemTable(managedsystemTable);
    }

    /**
     * Fills the system table from the configuration file. Systems that are
     * already managed or not reachable are marked and disabled.
     */
    public void selectSystemsToImport() {
        // Counts the rows that are shown but disabled; compared with the table size at the end to
        // decide whether select all is disabled.
        int disableCounter = 0;

        // Reset to false and set to true once any row is disabled, so it shows whether at least
        // one row is disabled.
        setSystemDisabled(false);

        ArrayList<SystemTable> managedSystemTable = new ArrayList<>();
        // The bytes of the configuration file are decoded as UTF-8 and parsed into system entries
        // by the helper.
        String data = new String(selectConfigFileBean.getConfFileContent(), StandardCharsets.UTF_8);
        ArrayList<SystemTable> systemList = ManagedSystemPersistentHelper.readFromJSON(data);
        // Probing happens before the loop, so each row's status below can read its result; this
        // call also sets the single sign on checkbox state.
        Map<SystemTable, Boolean> reachabilityMap = getReachability(systemList);

        if (systemList != null && systemList.size() > 0) {
            for (SystemTable system : systemList) {
                // Each row copies the bean's current single sign on state.
                if (this.isSingleSignOn()) {
                    system.setSingleSignOn(true);
                } else {
                    system.setSingleSignOn(false);
                }
                // The managed check comes before reachability, so a managed system that is also
                // down shows Already added or Local System rather than Not reachable.
                if (systemExists(system)) {
                    // A row counts as the local system when its host name equals this machine's
                    // host name, or its IP equals either local address form.
                    if ((system.getHostName() != null && system.getHostName().equals(JCRMNet.getHostname())) || (system.getIpAddress().equals(JCRMNet.getHostAddress()))
                            || (system.getIpAddress().equals(JCRMUtil.getLocalIpAddress()))) {
                        system.setStatus("Local System");
                    } else {
                        system.setStatus("Already added");
                    }
                    setSystemDisabled(true);
                    disableCounter = Math.addExact(disableCounter, 1);
                } else if (!reachabilityMap.get(system)) {
                    system.setStatus("Not reachable");
                    setSystemDisabled(true);
                    disableCounter = Math.addExact(disableCounter, 1);
                } else {
                    // Only reachable rows that are not yet managed are counted as selectable.
                    enableCounter.set(Math.addExact(enableCounter.get(), 1));
                }

                // Every row is shown, disabled ones included; only the status and the counters
                // differ.
                if (managedSystemTable.add(system)) {
                    LOGGER.trace("Added element");
                }
            }
        }
        setSystemTable(managedSystemTable);
        // Select all is disabled when every row is disabled. Four rows with one managed and one
        // unreachable give disableCounter 2, so select all stays enabled and enableCounter grows
        // by 2; an empty list gives 0 == 0 and disables it.
        setDisableSelectAll(getSystemTable() != null && disableCounter == getSystemTable().size());
    }

    /**
     * set the deviceIcon, deviceIcon string value will be set to locate the
     * images.
     *
     * @param deviceIcon
     */
    public void setDeviceIcon(String deviceIcon) {
        // The net effect is assigning the argument, null included; the other String and list
        // setters below follow the same pattern.
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon = deviceIcon;
        }
    }

    /**
     * set the deviceType.
     *
     * @param deviceType
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    public void setDisableSelectAll(boolean disableSelectAll) {
        // The comparison only skips writing an equal value, so the result matches a plain
        // assignment; the other boolean setters follow the same pattern.
        if (this.disableSelectAll != disableSelectAll) {
            this.disableSelectAll = disableSelectAll;
        }
    }

    public void setDisableSingleSignOnCheckBox(boolean disableSingleSignOnCheckBox) {
        if (this.disableSingleSignOnCheckBox != disableSingleSignOnCheckBox) {
            this.disableSingleSignOnCheckBox = disableSingleSignOnCheckBox;
        }
    }

    public void setDisableSingleSignOnOptions(boolean disableSingleSignOnOptions) {
        if (this.disableSingleSignOnOptions != disableSingleSignOnOptions) {
            this.disableSingleSignOnOptions = disableSingleSignOnOptions;
        }
    }

    public void setOperationType(String operationType) {
        this.operationType = null;
        if (operationType != null) {
            this.operationType = operationType;
        }
    }

    public void setPassword(String password) {
        this.password = null;
        if (password != null) {
            this.password = password;
        }
    }

    public void setPasswordMissing(boolean passwordMissing) {
        if (this.passwordMissing != passwordMissing) {
            this.passwordMissing = passwordMissing;
        }
    }

    public void setRenderSingleSignOnOptions(boolean renderSingleSignOnOptions) {
        if (this.renderSingleSignOnOptions != renderSingleSignOnOptions) {
            this.renderSingleSignOnOptions = renderSingleSignOnOptions;
        }
    }

    public void setSelectAll(boolean selectAll) {
        if (this.selectAll != selectAll) {
            this.selectAll = selectAll;
        }
    }

    public void setSelectAllCheckBoxCount(int selectAllCheckBoxCount) {
        // A negative count is only logged at trace level and is still stored.
        if (selectAllCheckBoxCount < 0) {
            LOGGER.trace("selectAllCheckBoxCount value is in negative");
        }
        this.selectAllCheckBoxCount.set(selectAllCheckBoxCount);
    }

    public void setSelectedSystems(List<SystemTable> selectedSystems) {
        // Accepts null, after which getSelectedSystems returns a new empty list on each call.
        this.selectedSystems = null;
        if (selectedSystems != null) {
            this.selectedSystems = selectedSystems;
        }
    }

    public void setSingleSignOn(boolean singleSignOn) {
        if (this.singleSignOn != singleSignOn) {
            this.singleSignOn = singleSignOn;
        }
    }

    public void setSingleSignOnPassword(String singleSignOnPassword) {
        this.singleSignOnPassword = null;
        if (singleSignOnPassword != null) {
            this.singleSignOnPassword = singleSignOnPassword;
        }
    }

    public void setSingleSignOnUserName(String singleSignOnUserName) {
        this.singleSignOnUserName = null;
        if (singleSignOnUserName != null) {
            this.singleSignOnUserName = singleSignOnUserName;
        }
    }

    public void setSystemDisabled(boolean systemDisabled) {
        if (this.systemDisabled != systemDisabled) {
            this.systemDisabled = systemDisabled;
        }
    }

    public void setSystemTable(List<SystemTable> systemList) {
        // Stores the given list itself, so later changes the caller makes to it show in the table.
        this.systemTable = null;
        if (systemList != null) {
            this.systemTable = systemList;
        }
    }

    public void setUserName(String userName) {
        this.userName = null;
        if (userName != null) {
            this.userName = userName;
        }
    }

    public void setUserNameMissing(boolean userNameMissing) {
        if (this.userNameMissing != userNameMissing) {
            this.userNameMissing = userNameMissing;
        }
    }

    public void setUserNamePasswordMissing(boolean userNamePasswordMissing) {
        if (this.userNamePasswordMissing != userNamePasswordMissing) {
            this.userNamePasswordMissing = userNamePasswordMissing;
        }
    }

    /**
     * SingleSignOn help text and warning icon included in this method
     */
    public void validateSSO() {
        // Checks the flags in a fixed order: both missing, then user name missing, then password
        // missing, then an empty selection, then ready. Every text gets the single sign on warning
        // appended and the warning icon is turned on.
        if (this.userNamePasswordMissing) {
            this.wizardBean.setHelpText(
                    MaxviewUtil.getMsgNls().getString("userpassReq") + " "
                    + MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage"));
            this.wizardBean.setWarningIcon(true);
            this.wizardBean.setDisableNext(true);
            this.wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        } else if (this.userNameMissing) {
            this.wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("userReq") + " "
                    + MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage"));
            this.wizardBean.setWarningIcon(true);
            this.wizardBean.setDisableNext(true);
            this.wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        } else if (this.passwordMissing) {
            this.wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("passReq") + " "
                    + MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage"));
            this.wizardBean.setWarningIcon(true);
            this.wizardBean.setDisableNext(true);
            this.wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        } else if (selectedSystems.isEmpty()) {
            this.wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp") + " "
                    + MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage"));
            this.wizardBean.setWarningIcon(true);
        } else {
            this.wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp") + " "
                    + MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage"));
            this.wizardBean.setWarningIcon(true);
        }
    }

    /**
     * Check validateSysTable userNamePassword validate
     */
    public void validateSysTable() {
        // Uses the same order as validateSSO without the single sign on warning; here an empty
        // selection also disables Next.
        if (userNamePasswordMissing) {
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("userpassReq"));
            wizardBean.setWarningIcon(true);
            wizardBean.setDisableNext(true);
            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        } else if (userNameMissing) {
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("unameReq"));
            wizardBean.setWarningIcon(true);
            wizardBean.setDisableNext(true);
            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        } else if (passwordMissing) {
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("passwdReq"));
            wizardBean.setWarningIcon(true);
            wizardBean.setDisableNext(true);
            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        } else if (selectedSystems.isEmpty()) {
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
            wizardBean.setWarningIcon(true);
            wizardBean.setDisableNext(true);
            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        } else {
            // The ready case hides the warning icon but does not enable Next, so the caller's
            // earlier decision stands.
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
            wizardBean.setWarningIcon(false);
        }
    }
}
