/*
 * Builds a support ZIP archive for a RAID system and records a human-readable activity log of
 * every file it tries to add. saveArchive opens the output ZIP, writes a timestamped header into
 * an in-memory PrintWriter, and runs the collectors picked by the category names in the caller's
 * list: GUI, Redfish, Arcconf and Storlib, plus the per-adapter Firmware, HostStack, Basecode and
 * Hardware groups. It then stores that activity log as the last entry, SupportFilesLog.txt.
 * Collectors either stream files from the local log directories or fetch data through the Redfish
 * data processor. Each step notes a before, success, fail or not-found line in the shared activity
 * log, and most failures are caught locally so the rest of the archive is still written.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI.actions.raid;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.ControllerLogEnum;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.SerializablePermission;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Save the files from the log directory for future reference (to the RAID support engineers).
 */
public class FileSaveSupportArchive
{
    /**
     * Diagnostic logger for trace and error output; it is separate from the activity log that goes
     * into the archive.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Long localized date in the default FORMAT locale; together with TIME_FORMAT it stamps the
     * header and each before and not-found line in the activity log.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        .withLocale(Locale.getDefault(Locale.Category.FORMAT));

    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofLocalizedTime(FormatStyle.LONG)
        .withLocale(Locale.getDefault(Locale.Category.FORMAT));

    /**
     * Encoding for all text this class puts into the archive: the activity log, config text,
     * Storlib config JSON and the writeCharsEntry encoder.
     */
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Log names that collectGuiLogs looks for, read only through values(). A value with a matching
     * branch there is turned into a directory and a file-name prefix. A value with no branch
     * leaves found null and is neither zipped nor reported missing.
     */
    private static final Map<Integer, String> FILES_TO_SAVE;
    static {
        // Insertion order is kept, so GUI and Agent entries are added to the ZIP in the order the
        // names are put below.
        FILES_TO_SAVE = new LinkedHashMap<>();

        FILES_TO_SAVE.put(2, "RaidEvtA.log");
        FILES_TO_SAVE.put(6, "RaidAgnt.pps");
        FILES_TO_SAVE.put(8, "fsaapi.txt");
        FILES_TO_SAVE.put(11, "UcliEvt.log");
        FILES_TO_SAVE.put(12, "UcliErr.log");
        FILES_TO_SAVE.put(14, "arcerror.txt");
        FILES_TO_SAVE.put(15, "arctrace.txt");
        FILES_TO_SAVE.put(16, "arcconfig.xml");
        FILES_TO_SAVE.put(51, "SMTPErr.log");
        FILES_TO_SAVE.put(64, "SMTPInfo.log");
        FILES_TO_SAVE.put(43, "NRMFSADebug.log");
        FILES_TO_SAVE.put(41, "PegasusError.log");
        FILES_TO_SAVE.put(42, "PegasusStandard.log");
        FILES_TO_SAVE.put(47, "catalina");
        FILES_TO_SAVE.put(62, "arcconfig");
        FILES_TO_SAVE.put(44, "NRMFSAEvents.log");
        FILES_TO_SAVE.put(52, "playconfig.log");
        FILES_TO_SAVE.put(53, "saveconfig.log");
        FILES_TO_SAVE.put(48, "maxviewwebserver-stderr");
        FILES_TO_SAVE.put(49, "maxviewwebserver-stdout");
        FILES_TO_SAVE.put(46, "SMIS");
        FILES_TO_SAVE.put(54, "messages");
        FILES_TO_SAVE.put(57, "PluginEvents.log");
        FILES_TO_SAVE.put(58, "PluginsTrace.log");
        FILES_TO_SAVE.put(59, "os-service.log");
        FILES_TO_SAVE.put(60, "JSDebug.log");
        FILES_TO_SAVE.put(61, "RedfishClientCallTracer.log");
        FILES_TO_SAVE.put(55, "syslog");
        FILES_TO_SAVE.put(56, "kern");
        FILES_TO_SAVE.put(63, "RedfishServerEvt.log");

        FILES_TO_SAVE.put(65, "maxView-webserver-stdout.log");
        FILES_TO_SAVE.put(66, "maxView-webserver-stderr.log");
        FILES_TO_SAVE.put(67, "maxView-method-call-trace.log");
        FILES_TO_SAVE.put(69, "Raidman-stdout.log");
        FILES_TO_SAVE.put(70, "Raidman-stderr.log");
        FILES_TO_SAVE.put(71, "Redfish-client-stdout.log");
        FILES_TO_SAVE.put(72, "Redfish-client-stderr.log");
        FILES_TO_SAVE.put(73, "maxView-javascript-stderr.log");
        FILES_TO_SAVE.put(74, "maxView-javascript-stdout.log");
        FILES_TO_SAVE.put(75, "maxView-desktop-application.log");
        FILES_TO_SAVE.put(76, "RedfishClientTrace.log");
        FILES_TO_SAVE.put(77, "WebServer.log");
    }

    /**
     * RAID system whose adapters, host IP and server name drive collection; null when a
     * constructor receives null.
     */
    final private RaidSystem system;
    /**
     * Data processor of the managed system; saveArchive only builds an archive when it is a
     * RedfishAdapterDataProc.
     */
    final private AbstractDataProc dataProcessor;
    /**
     * Typed view of dataProcessor, set only by initDP; it stays null for any other processor type,
     * and every Redfish fetch below goes through it.
     */
    private RedfishAdapterDataProc redfishDataProc;

    /**
     * Asks JCRMLogger for the RAID logger on every call; the class's own code logs through the
     * LOGGER field captured at class load.
     */
    public static MaxViewLogger getLogger()
    {
        return JCRMLogger.getRaidLogger();
    }

    /**
     * Takes the data processor and the tree's RaidSystem from the managed system, or leaves both
     * null. initDP must run after dataProcessor is assigned because it reads that field.
     */
    public FileSaveSupportArchive(ManagedSystem managedSystem)
    {
        if (managedSystem != null) {

            dataProcessor = managedSystem.getDataProc();
            system = managedSystem.getRaidSystemForTree();

        } else {

            dataProcessor = null;
            system = null;
        }
        initDP();
    }

    /**
     * Reads the data processor from the system's GUI field "dp" and casts it to AbstractDataProc;
     * a null system leaves both fields null.
     */
    public FileSaveSupportArchive(RaidSystem systemIN)
    {
        system = systemIN;
        dataProcessor = (systemIN != null) ? (AbstractDataProc) systemIN.getGUIfield("dp") : null;
        initDP();
    }

    /**
     * Walks every adapter of the system and splits the work on capability 259. With it, the
     * adapter gets the HostStack and Hardware groups and its config under HostStack. Without it,
     * the adapter gets the Firmware and Basecode groups and its config under Firmware. A group
     * only runs when its name is in the list. The 1-based adapter counter is handed to
     * getConfigLogs, so the second adapter enumerated passes 2.
     */
    private void collectAdapterLogs(final ZipOutputStream zos, final PrintWriter pw, final ArrayList<String> logNameList)
    {
        int index = 0;
        final ArrayList<String> logNameListCopy = new ArrayList<>(logNameList);
        final Enumeration<?> e = system.enumerateAdapters();
        while (e.hasMoreElements()) {
            final Adapter adapter = (Adapter) e.nextElement();
            // Pre-increment makes the first adapter 1; stopping at Integer.MAX_VALUE keeps the
            // counter from wrapping negative.
            if (++index == Integer.MAX_VALUE) {
                break;
            }

            // The display name with spaces turned into underscores prefixes every per-adapter
            // entry, so "A B" yields names such as "A_B_Config.txt".
            final String ctrlName = adapter.getShortDisplayName().replaceAll(" ", "_"); //$NON-NLS-1$ //$NON-NLS-2$
            if (!adapter.supports(259) && logNameListCopy.contains("Firmware")) {
                collectFirmwareLogs(zos, pw, adapter, ctrlName, "Firmware");
            }
            if (adapter.supports(259) && logNameListCopy.contains("HostStack")) {
                collectHostStackLogs(zos, pw, adapter, ctrlName, "HostStack");
            }
            if (!adapter.supports(259) && logNameListCopy.contains("Basecode")) {
                collectBasecodeLogs(zos, pw, adapter, ctrlName, "Basecode");
            }
            if (adapter.supports(259) && logNameListCopy.contains("Hardware")) {
                collectHardwareLogs(zos, pw, adapter, ctrlName, "Hardware");
            }
            // An adapter with capability 259 gets its config under HostStack and skips the
            // Firmware branch below, which only applies to adapters without that capability.
            if (adapter.supports(259) && logNameListCopy.contains("HostStack")) {
                getConfigLogs(zos, pw, adapter, ctrlName, "HostStack", index);
                continue;
            }
            if (!adapter.supports(259) && logNameListCopy.contains("Firmware")) {
                getConfigLogs(zos, pw, adapter, ctrlName, "Firmware", index);
            }
        }
    }

    /**
     * When the managed system is not reachable, the Arcconf logs are read from the local log
     * directories; otherwise they are fetched with a Redfish GetFile call. Either way they go
     * under the Arcconf folder.
     */
    private void collectArcconfLogs(final ZipOutputStream zos, final PrintWriter pw)
    {
        final boolean local = !isSystemReachable();
        getAndAddRedfishFile(pw, zos, "UcliErr.log", "Arcconf", local);
        getAndAddRedfishFile(pw, zos, "UcliEvt.log", "Arcconf", local);
    }

    /**
     * Collects both base-code logs, PALSHIM (logType 0) and LockUp (logType 1), through
     * GetControllerBasecodeLog.
     */
    private void collectBasecodeLogs(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        getPalshimLog(zos, pw, adapter, ctrlName, logTitle);
        getLockUpErrorLog(zos, pw, adapter, ctrlName, logTitle);
    }

    /**
     * Firmware group for adapters without capability 259: UART file list, SMART statistics with
     * spin-up forced, event log, driver serial buffer and the controller debug log, in that order.
     */
    private void collectFirmwareLogs(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        getUartLog(zos, pw, adapter, ctrlName, logTitle);
        getSmartStatsLog(zos, pw, adapter, ctrlName, logTitle, true);
        getEventLogs(zos, pw, adapter, ctrlName, logTitle);
        getDriverSerialOutputBuffer(zos, pw, adapter, ctrlName, logTitle);
        getControllerDebugLog(zos, pw, adapter, ctrlName, logTitle);
    }

    /**
     * Searches three local directories (log, Apache log and PPS) for each name in FILES_TO_SAVE by
     * prefix, and gathers every match before writing anything. RaidAgnt files go under Agent. All
     * other files go under GUI, and RaidEvtA files are also copied under Agent. Names whose search
     * found no file are reported only after all files are written, in sorted order because of the
     * TreeSet.
     */
    private void collectGuiLogs(final ZipOutputStream zos, final PrintWriter pw)
    {
        final Set<String> missing = new TreeSet<>();
        final List<File> toZip = new ArrayList<>();
        final File logDir = new File(JCRMUtil.getMaxViewLogDirectoryPath());
        final File apacheLogDir = new File(JCRMUtil.getMaxViewApacheLogsDirectoryPath());
        final File ppsDir = new File(JCRMUtil.getMaxViewPPSDirectoryPath());
        for (final String key : FILES_TO_SAVE.values()) {
            File[] found = null;
            if ("catalina".equals(key)) {
                found = listStartsWith(apacheLogDir, "catalina");
            } else if ("maxviewwebserver-stderr".equals(key)) {
                found = listStartsWith(apacheLogDir, "maxviewwebserver-stderr");
            } else if ("maxviewwebserver-stdout".equals(key)) {
                found = listStartsWith(apacheLogDir, "maxviewwebserver-stdout");
            } else if ("maxView-webserver-stdout.log".equals(key)) {
                found = listStartsWith(apacheLogDir, "maxView-webserver-stdout");
            } else if ("maxView-webserver-stderr.log".equals(key)) {
                found = listStartsWith(apacheLogDir, "maxView-webserver-stderr");
            } else if ("maxView-javascript-stdout.log".equals(key)) {
                found = listStartsWith(apacheLogDir, "maxView-javascript-stdout");
            } else if ("maxView-javascript-stderr.log".equals(key)) {
                found = listStartsWith(apacheLogDir, "maxView-javascript-stderr");
            } else if ("RaidAgnt.pps".equals(key)) {
                found = listStartsWith(ppsDir, "RaidAgnt");
            } else if ("arcconfig".equals(key)) {
                // Matches names that start with "arcconf" and end with "json", for example
                // "arcconf-host.json"; the ".xml" config is not picked up here.
                found = listStartsAndEndsWith(logDir, "arcconf", "json");
            } else if ("RedfishClientCallTracer.log".equals(key)) {
                // Files with two different prefixes are merged under this one key, so the key is
                // reported missing only when both searches find nothing.
                final List<File> tmp = new ArrayList<>();
                if (Collections.addAll(tmp, listStartsWith(logDir, "RedfishClientCallTracer"))) {
                    LOGGER.trace("Elements added to collection");
                }
                if (Collections.addAll(tmp, listStartsWith(logDir, "RedfishClientTaskTracer"))) {
                    LOGGER.trace("Elements added to collection");
                }
                found = tmp.toArray(new File[0]);
            } else if ("RaidEvtA.log".equals(key)) {
                found = listStartsWith(logDir, "RaidEvtA");
            } else if ("RedfishServerEvt.log".equals(key)) {
                found = listStartsWith(logDir, "RedfishServerEvt");
            } else if ("SMTPErr.log".equals(key)) {
                found = listStartsWith(logDir, "SMTPErr");
            } else if ("SMTPInfo.log".equals(key)) {
                found = listStartsWith(logDir, "SMTPInfo");
            } else if ("maxView-method-call-trace.log".equals(key)) {
                found = listStartsWith(logDir, "maxView-method-call-trace");
            } else if ("Raidman-stdout.log".equals(key)) {
                found = listStartsWith(logDir, "Raidman-stdout");
            } else if ("Raidman-stderr.log".equals(key)) {
                found = listStartsWith(logDir, "Raidman-stderr");
            } else if ("Redfish-client-stdout.log".equals(key)) {
                found = listStartsWith(logDir, "Redfish-client-stdout");
            } else if ("Redfish-client-stderr.log".equals(key)) {
                found = listStartsWith(logDir, "Redfish-client-stderr");
            } else if ("maxView-desktop-application.log".equals(key)) {
                found = listStartsWith(logDir, "maxView-desktop-application");
            }
            // An empty array means the name had a branch but no file matched, and it is reported
            // missing. A null array means the name had no branch and is skipped.
            if (found != null && found.length == 0) {
                if (missing.add(key)) {
                    LOGGER.trace("Missing key added to the list");
                }
            } else if (found != null && Collections.addAll(toZip, found)) {
                LOGGER.trace("Elements added to collection");
            }
        }
        for (final File f : toZip) {
            if (f.getName().startsWith("RaidAgnt")) {
                // The entry path is joined with the platform separator, so the folder part follows
                // the host OS.
                final String entryName = "Agent" + File.separator + f.getName();

                streamFileToZip(zos, pw, f, entryName);
            }
            else {
                final String entryName = "GUI" + File.separator + f.getName();

                streamFileToZip(zos, pw, f, entryName);
                // RaidEvtA files are written twice, once under GUI and once under Agent, so both
                // folders hold the event log.
                if (f.getName().startsWith("RaidEvtA")) {
                    final String entryName2 = "Agent" + File.separator + f.getName();

                    streamFileToZip(zos, pw, f, entryName2);
                }
            }
        }
        // Missing names come last because they are only known after every name has been searched.
        for (final String miss : missing) {
            writeMissing(pw, miss);
        }
    }

    /**
     * Hardware group for adapters with capability 259: both base-code logs and then the UART file
     * list.
     */
    private void collectHardwareLogs(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        getPalshimLog(zos, pw, adapter, ctrlName, logTitle);
        getLockUpErrorLog(zos, pw, adapter, ctrlName, logTitle);
        getUartLog(zos, pw, adapter, ctrlName, logTitle);
    }

    /**
     * HostStack group for adapters with capability 259. The driver crash dump only appears here,
     * and only when the adapter also supports 324.
     */
    private void collectHostStackLogs(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        getDriverSerialOutputBuffer(zos, pw, adapter, ctrlName, logTitle);
        getSmartStatsLog(zos, pw, adapter, ctrlName, logTitle, true);
        getEventLogs(zos, pw, adapter, ctrlName, logTitle);
        getControllerDebugLog(zos, pw, adapter, ctrlName, logTitle);
        getDriverLastCrashDump(zos, pw, adapter, ctrlName, logTitle);
    }

    /**
     * First asks the data processor for GetWebServerLogs and expects JSON with a "fileName" array.
     * Each string in that array is then added under Redfish, so '{"fileName":["a.log","b.log"]}'
     * yields two files. Then a fixed list of server and plugin logs is tried. Local files are used
     * instead of GetFile when the system is not reachable.
     */
    private void collectRedfishLogsFull(final ZipOutputStream zos, final PrintWriter pw)
    {
        final boolean local = !isSystemReachable();
        final Map<String, Object> propertiesMap = new HashMap<>();
        final char[] data = redfishDataProc.getLogs(system, "GetWebServerLogs", propertiesMap);
        if (data != null && data.length > 0) {
            JSONObject jsonObject = null;
            JSONArray fileNames = null;
            try {
                jsonObject = new JSONObject(new String(data));
                fileNames = jsonObject.optJSONArray("fileName");
            }
            catch (JSONException je) {
                LOGGER.warn("Failed to parse Redfish web server logs JSON", je);
            }
            if (fileNames != null) {
                for (int i = 0; i < fileNames.length(); ++i) {
                    final String logFile = fileNames.optString(i, null);
                    if (logFile != null) {
                        getAndAddRedfishFile(pw, zos, logFile, "Redfish", local);
                    }
                }
            }
            // The response buffer is zeroed once its names have been used.
            Arrays.fill(data, '\0');
        }
        // These names are always tried, whatever the web server log response was; any that cannot
        // be found gets its own not-found line.
        final String[] redfishFiles = { "PluginEvents.log", "PluginsTrace.log", "maxviewredfishserver.err.log",
                "maxviewredfishserver.out.log", "maxviewredfishserver.wrapper.log", "NRMFSADebug.log",
                "NRMFSAError.log", "NRMFSAEvents.log", "NRMFSAConfig.xml", "RedfishClientTrace.log", "WebServer.log" };

        for (final String name : redfishFiles) {
            getAndAddRedfishFile(pw, zos, name, "Redfish", local);
        }
    }

    /**
     * Adds the storage-library files under Storlib, taken from local directories or through
     * GetFile depending on reachability.
     */
    private void collectStorlibLogs(final ZipOutputStream zos, final PrintWriter pw)
    {
        final boolean local = !isSystemReachable();
        final String[] storlib = { "arcconfig.xml", "arcerror.txt", "arctrace.txt", "playconfig.log",
                "RestoreConfiguration.log", "saveconfig.log", };
        for (final String f : storlib) {
            getAndAddRedfishFile(pw, zos, f, "Storlib", local);
        }
        // The configuration JSON is only added when the agent parameter enables it. It is stored
        // as Storlib/arcconfig-<server name>.json. A null config writes no entry and no activity
        // line.
        if (JCRMAgentParameters.isStorlibSupportArchiveConfiguration()) {
            String config = null;
            config = redfishDataProc.getConfigurationForSupportArchieve();
            if (config != null) {
                try {
                    writeZipEntry(zos, config.getBytes(UTF8), "Storlib" + File.separator
                            + "arcconfig" + "-" + system.getServerName() + ".json");
                    writeAfterSuccess(pw, "Storlib Config JSON");
                }
                catch (final IOException e) {
                    writeMissing(pw, "Storlib Config JSON");
                }
            }
        }
    }

    /**
     * Adds one named file under the given archive folder. In local mode it searches the log,
     * Apache log and PPS directories for names starting with fileName, so "UcliErr.log" also
     * matches "UcliErr.log.1", and streams every match. In remote mode it fetches the contents
     * with a GetFile request carrying the name. A not-found line is written when nothing was
     * added, whether the reason is no data or an IOException.
     */
    private void getAndAddRedfishFile(final PrintWriter log, final ZipOutputStream zos, final String fileName,
        final String directory, final boolean local)
    {
        // A null name or folder is dropped without any activity-log line.
        if (fileName == null || directory == null) {
            return;
        }
        boolean added = false;
        try {
            if (local) {
                final File logDir = new File(JCRMUtil.getMaxViewLogDirectoryPath());
                final File apacheLogDir = new File(JCRMUtil.getMaxViewApacheLogsDirectoryPath());
                final File ppsDir = new File(JCRMUtil.getMaxViewPPSDirectoryPath());
                final List<File> candidates = new ArrayList<>();

                if (Collections.addAll(candidates, listStartsWith(logDir, fileName))) {
                    LOGGER.trace("Elements added to the collection");
                }
                if (Collections.addAll(candidates, listStartsWith(apacheLogDir, fileName))) {
                    LOGGER.trace("Elements added to the collection");
                }
                if (Collections.addAll(candidates, listStartsWith(ppsDir, fileName))) {
                    LOGGER.trace("Elements added to the collection");
                }
                // An early return here keeps the not-found line from being written a second time
                // by the check at the end.
                if (candidates.isEmpty()) {
                    writeMissing(log, fileName);
                    return;
                }
                for (final File f2 : candidates) {
                    final String entry = directory + File.separator + f2.getName();
                    streamFileToZip(zos, log, f2, entry);
                    // added turns true once a match is streamed; a copy failure is already
                    // reported as FAIL by streamFileToZip, so no not-found line is added on top.
                    added = true;
                }
            } else {
                final Map<String, Object> props = new HashMap<>();
                props.put("fileName", fileName);
                final char[] data = redfishDataProc.getLogs(system, "GetFile", props);

                if (data != null && data.length > 0) {
                    // Spaces become underscores in the entry and log name, so "a b.log" is stored
                    // as "Redfish/a_b.log" when the folder is Redfish.
                    final String safeName = fileName.replace(" ", "_");
                    final String entryName2 = directory + File.separator + safeName;
                    writeBefore(log, safeName);
                    writeCharsEntry(zos, data, entryName2);
                    writeAfterSuccess(log, safeName);
                    added = true;
                    // The fetched buffer is zeroed after it has been encoded into the ZIP.
                    Arrays.fill(data, '\0');
                }
            }
        }
        catch (final IOException e) {
            LOGGER.error("Failed to add file " + fileName, e);
        }
        if (!added) {
            writeMissing(log, fileName);
        }
    }

    /**
     * Writes <ctrlName>_Config.txt under logTitle. It builds the command JSON
     * {"CommandCount":4,"Command":["arcconf","getconfig",ID+1,"al"]}, so adapter ID 0 gives 1.
     * Only for a LOCAL managed system whose adapter status is neither 1 nor 9 does it ask the data
     * processor for config text, falling back to the printable config when that text is null or
     * empty. Every other case uses getPrintableConfig directly.
     */
    private void getConfigLogs(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle, final int adapterIndex)
    {
        if (adapter == null) {
            return;
        }
        if (ctrlName == null) {
            return;
        }
        if (logTitle == null) {
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            if (jsonArray.add("arcconf")) {
                LOGGER.trace("Element added to the list");
            }
            if (jsonArray.add("getconfig")) {
                LOGGER.trace("Element added to the list");
            }
            if (jsonArray.add(Integer.valueOf(adapter.getID() + 1))) {
                LOGGER.trace("Element added to the list");
            }
            if (jsonArray.add("al")) {
                LOGGER.trace("Element added to the list");
            }
            jsonObject.put("CommandCount", jsonArray.size());
            jsonObject.put("Command", jsonArray);
            // The managed system is looked up by host IP first and by server name second, the same
            // order isSystemReachable uses.
            ManagedSystem ms = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(system.getHostIP());
            if (ms == null) {
                ms = Launch.getLaunch().getManagedSystems().findManagedSystemByName(system.getServerName());
            }
            final String entryName = logTitle + File.separator + ctrlName + "_Config.txt";
            if (ms != null && ms.getSystemType() == ManagedSystem.LOCAL) {
                if (adapter.getStatus() != 1 && adapter.getStatus() != 9) {
                    final String dataInString = (String) redfishDataProc.getControllerConfigTextLogForLocalSystem(jsonObject, adapterIndex);
                    if (dataInString == null || dataInString.isEmpty()) {
                        final char[] data = getPrintableConfig(adapter);
                        if (data != null && data.length > 0) {
                            writeBefore(pw, ctrlName + "_Config.txt");
                            writeCharsEntry(zos, data, entryName);
                            writeAfterSuccess(pw, ctrlName + "_Config.txt");
                            Arrays.fill(data, '\0');
                        } else {
                            writeAfterFail(pw, ctrlName + "_Config.txt");
                        }
                    } else {
                        writeBefore(pw, ctrlName + "_Config.txt");
                        writeZipEntry(zos, dataInString.getBytes(UTF8), entryName);
                        writeAfterSuccess(pw, ctrlName + "_Config.txt");
                    }
                } else {
                    final char[] data = getPrintableConfig(adapter);
                    if (data != null && data.length > 0) {
                        writeBefore(pw, ctrlName + "_Config.txt");
                        writeCharsEntry(zos, data, entryName);
                        writeAfterSuccess(pw, ctrlName + "_Config.txt");
                        Arrays.fill(data, '\0');
                    } else {
                        writeAfterFail(pw, ctrlName + "_Config.txt");
                    }
                }
            } else {
                final char[] data = getPrintableConfig(adapter);
                if (data != null && data.length > 0) {
                    writeBefore(pw, ctrlName + "_Config.txt");
                    writeCharsEntry(zos, data, entryName);
                    writeAfterSuccess(pw, ctrlName + "_Config.txt");
                    Arrays.fill(data, '\0');
                } else {
                    writeAfterFail(pw, ctrlName + "_Config.txt");
                }
            }
        }
        catch (IOException | JSONException e) {
            // After an IOException or JSONException the printable config is tried once more. A
            // second IOException is logged and recorded as FAIL, so it never leaves this method.
            try {
                final char[] data2 = getPrintableConfig(adapter);
                if (data2 != null && data2.length > 0) {
                    final String entryName2 = logTitle + File.separator + ctrlName + "_Config.txt";
                    writeBefore(pw, ctrlName + "_Config.txt");
                    writeCharsEntry(zos, data2, entryName2);
                    writeAfterSuccess(pw, ctrlName + "_Config.txt");
                    Arrays.fill(data2, '\0');
                } else {
                    writeAfterFail(pw, ctrlName + "_Config.txt");
                }
            }
            catch (final IOException io) {
                LOGGER.error("Failed to write printable config for " + ctrlName, io);
                writeAfterFail(pw, ctrlName + "_Config.txt");
            }
        }
    }

    /**
     * Fetches the diagnostic data log and stores only the first byte array of the returned list as
     * <ctrlName>_Debug_Log.txt. A null or empty list writes only a FAIL line, with no before line.
     */
    private void getControllerDebugLog(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        try {
            final List<byte[]> diag = redfishDataProc.getControllerDiagnosticDataLog(adapter, "GetControllerDiagnosticDataLog", new HashMap<>());
            if (diag != null && !diag.isEmpty()) {
                writeBefore(pw, ctrlName + "_Debug_Log.txt");
                final byte[] bytes = diag.get(0);
                writeZipEntry(zos, bytes, logTitle + File.separator + ctrlName + "_Debug_Log.txt");
                writeAfterSuccess(pw, ctrlName + "_Debug_Log.txt");
                // The stored bytes are zeroed after they are written.
                Arrays.fill(bytes, (byte) 0);
            } else {
                writeAfterFail(pw, ctrlName + "_Debug_Log.txt");
            }
        }
        catch (IOException e) {
            LOGGER.error("Controller debug log failed for " + ctrlName, e);
            writeAfterFail(pw, ctrlName + "_Debug_Log.txt");
        }
    }

    /**
     * Runs only for adapters that support 324. Each map entry becomes its own entry named by its
     * key under logTitle, so the success lines carry those keys while the before line carries the
     * fixed .bin name.
     */
    private void getDriverLastCrashDump(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        if (!adapter.supports(324)) {
            return;
        }
        writeBefore(pw, ctrlName + "_DriverLastCrashDumpLog.bin");
        try {
            final Map<String, Object> props = new HashMap<>();
            final Map<String, byte[]> map = redfishDataProc.getDriverLastCrashDumpLogs(adapter, props);
            if (map != null && !map.isEmpty()) {
                for (final Map.Entry<String, byte[]> e : map.entrySet()) {
                    final String fileName = e.getKey();
                    final byte[] bytes = e.getValue();
                    writeZipEntry(zos, bytes, logTitle + File.separator + fileName);
                    writeAfterSuccess(pw, fileName);
                }
            }
            else {
                // An empty or null result is noted with this plain line instead of a FAIL line.
                pw.println(ctrlName + "_DriverLastCrashDumpLog.bin file is empty or not present");
            }
        }
        catch (IOException ex) {
            LOGGER.error("Driver Last CrashDump failed for " + ctrlName, ex);
            writeAfterFail(pw, ctrlName + "_DriverLastCrashDumpLog.bin");
        }
    }

    /**
     * Runs only for adapters that support 315. The response is a semicolon-separated list of file
     * names, and each name is fetched through GetFile under logTitle whatever the reachability, so
     * "x.log;y.log" leads to two fetches.
     */
    private void getDriverSerialOutputBuffer(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        if (!adapter.supports(315)) {
            return;
        }
        writeBefore(pw, ctrlName + "_DriverSerialOutputBuffer.log");
        final Map<String, Object> props = new HashMap<>();
        props.put("logType", ControllerLogEnum.LOG_DRIVER_SERIAL_OUTPUT_BUFFER.getCode());
        final char[] data = redfishDataProc.getLogs(adapter, "GetControllerLog", props);
        if (data != null && data.length > 0) {
            final String[] fileNames = new String(data).split(";");
            for (final String fn : fileNames) {
                getAndAddRedfishFile(pw, zos, fn, logTitle, false);
            }
            Arrays.fill(data, '\0');
        } else {
            writeAfterFail(pw, ctrlName + "_DriverSerialOutputBuffer.log");
        }
    }

    /**
     * With capability 262 the event log contents are fetched directly and written as
     * <ctrlName>_Event_Log.txt. A non-null but empty result still writes an empty entry. Without
     * it, a file of that same name is requested through GetFile.
     */
    private void getEventLogs(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        if (adapter.supports(262)) {
            writeBefore(pw, ctrlName + "_Event_Log.txt");
            try {
                final Map<String, Object> props = new HashMap<>();
                props.put("logType", ControllerLogEnum.LOG_EVENT.getCode());
                final char[] data = redfishDataProc.getLogs(adapter, "GetControllerLog", props);
                if (data != null) {
                    writeCharsEntry(zos, data, logTitle + File.separator + ctrlName + "_Event_Log.txt");
                    writeAfterSuccess(pw, ctrlName + "_Event_Log.txt");
                    Arrays.fill(data, '\0');
                } else {
                    writeAfterFail(pw, ctrlName + "_Event_Log.txt");
                }
            }
            catch (IOException e) {
                LOGGER.error("Event logs failed for " + ctrlName, e);
                writeAfterFail(pw, ctrlName + "_Event_Log.txt");
            }
        } else {
            getAndAddRedfishFile(pw, zos, ctrlName + "_Event_Log.txt", logTitle, false);
        }
    }

    /**
     * Fetches the LockUp base-code logs (logType 1) and stores each returned name and byte array
     * as its own entry. An empty or null map writes nothing to the activity log.
     */
    private void getLockUpErrorLog(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        Map<String, byte[]> map = null;
        try {
            final Map<String, Object> props = new HashMap<>();
            props.put("logType", 1);
            map = redfishDataProc.getBaseCodeLogsForSmartStorageCore(adapter, "GetControllerBasecodeLog", props);
            if (map != null && !map.isEmpty()) {
                for (final Map.Entry<String, byte[]> e : map.entrySet()) {
                    writeBefore(pw, e.getKey());
                    writeZipEntry(zos, e.getValue(), logTitle + File.separator + e.getKey());
                    writeAfterSuccess(pw, e.getKey());
                }
            }
        }
        catch (IOException e2) {
            LOGGER.error("LockUp Error logs failed for " + ctrlName, e2);
            writeAfterFail(pw, ctrlName + " BaseCode LockUp"); //$NON-NLS-1$
        } finally {
            if (map != null) {
                for (final byte[] value : map.values()) {
                    if (value != null) {
                        Arrays.fill(value, (byte) 0);
                    }
                }
                map.clear();
            }
        }
    }

    /**
     * Fetches the PALSHIM base-code logs (logType 0) and stores each returned name and byte array
     * as its own entry. Unlike the LockUp log, an empty result is recorded as FAIL, and the
     * buffers are only zeroed on the success path.
     */
    private void getPalshimLog(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        try {
            final Map<String, Object> props = new HashMap<>();
            props.put("logType", 0);
            final Map<String, byte[]> map = redfishDataProc.getBaseCodeLogsForSmartStorageCore(adapter, "GetControllerBasecodeLog", props);
            if (map != null && !map.isEmpty()) {
                for (final Map.Entry<String, byte[]> e : map.entrySet()) {
                    writeBefore(pw, e.getKey());
                    writeZipEntry(zos, e.getValue(), logTitle + File.separator + e.getKey());
                    writeAfterSuccess(pw, e.getKey());
                }
                for (final byte[] value : map.values()) {
                    if (value != null) {
                        Arrays.fill(value, (byte) 0);
                    }
                }
                map.clear();
            } else {
                writeAfterFail(pw, ctrlName + " BaseCode PALSHIM"); //$NON-NLS-1$
            }
        }
        catch (IOException e2) {
            LOGGER.error("PALSHIM log failed for " + ctrlName, e2);
            writeAfterFail(pw, ctrlName + " BaseCode PALSHIM"); //$NON-NLS-1$
        }
    }

    /**
     * Renders the adapter's full configuration through FileSaveConfigAction.printAllData into an
     * in-memory writer and returns it as chars. It returns null for a null adapter or when
     * printAllData reports false, and callers treat null or empty as a failed config.
     */
    public char[] getPrintableConfig(final Adapter adapter)
    {
        if (adapter == null) {
            return null;
        }
        final StringWriter car = new StringWriter();
        final PrintWriter pr = new PrintWriter(car);
        try {
            final FileSaveConfigAction action = new FileSaveConfigAction(adapter.getRaidSystem());
            if (!action.printAllData(pr, adapter)) {
                return null;
            }
            // The writer is flushed before reading the buffer so no buffered text is lost.
            pr.flush();
            return car.toString().toCharArray();
        }
        finally {
            pr.close();
            try {
                car.close();
            }
            catch (IOException ex) {}
        }
    }

    /**
     * Requests the SMART statistics log with the forceSpinUp flag passed through as a property;
     * every caller here passes true. A non-null result, even an empty one, is written as
     * <ctrlName>_SmartStats.xml.
     */
    private void getSmartStatsLog(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle, final boolean forceSpinUp)
    {
        writeBefore(pw, ctrlName + "_SmartStats.xml");
        try {
            final Map<String, Object> props = new HashMap<>();
            props.put("logType", ControllerLogEnum.LOG_SMART_STATS.getCode());
            props.put("forceSpinUp", forceSpinUp);
            final char[] data = redfishDataProc.getLogs(adapter, "GetControllerLog", props);
            if (data != null) {
                writeCharsEntry(zos, data, logTitle + File.separator + ctrlName + "_SmartStats.xml");
                writeAfterSuccess(pw, ctrlName + "_SmartStats.xml");
                Arrays.fill(data, '\0');
            } else {
                writeAfterFail(pw, ctrlName + "_SmartStats.xml");
            }
        }
        catch (IOException e) {
            LOGGER.error("SMART stats failed for " + ctrlName, e);
            writeAfterFail(pw, ctrlName + "_SmartStats.xml");
        }
    }

    /**
     * The UART log request returns a semicolon-separated list of file names rather than contents.
     * Each name is fetched through GetFile under logTitle, and a null or empty list writes only a
     * FAIL line.
     */
    private void getUartLog(final ZipOutputStream zos, final PrintWriter pw, final Adapter adapter,
        final String ctrlName, final String logTitle)
    {
        writeBefore(pw, ctrlName + "_Logs.txt");
        final Map<String, Object> props = new HashMap<>();
        props.put("logType", ControllerLogEnum.LOG_UART.getCode());
        final char[] data = redfishDataProc.getLogs(adapter, "GetControllerLog", props);
        if (data != null && data.length > 0) {
            final String[] fileNames = new String(data).split(";");
            for (final String fn : fileNames) {
                getAndAddRedfishFile(pw, zos, fn, logTitle, false);
            }
            Arrays.fill(data, '\0');
        } else {
            writeAfterFail(pw, ctrlName + "_Logs.txt");
        }
    }

    /**
     * Keeps a typed reference only when the processor is a RedfishAdapterDataProc; instanceof is
     * false for null, so a null processor leaves redfishDataProc null.
     */
    private void initDP()
    {
        if (dataProcessor instanceof RedfishAdapterDataProc) {
            redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
        }
    }

    /**
     * Finds the managed system by host IP, then by server name. It is reachable when it is
     * currently reachable or its login info marks it as an added remote system, and an unknown
     * system counts as unreachable. Callers invert this to pick local files or Redfish fetches.
     */
    private boolean isSystemReachable()
    {
        ManagedSystem ms = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(system.getHostIP());
        if (ms == null) {
            ms = Launch.getLaunch().getManagedSystems().findManagedSystemByName(system.getServerName());
        }
        return ms != null && (ms.isReachable() || ms.getLoginInfo().isAddRemoteSystem());
    }

    /**
     * Lists files in dir whose names start with prefix and end with suffix, case-sensitively. A
     * missing or non-directory path gives an empty array, and listFiles returning null on an I/O
     * error is mapped to an empty array too.
     */
    File[] listStartsAndEndsWith(final File dir, final String prefix, final String suffix)
    {
        if (dir == null || !dir.isDirectory()) {
            return new File[0];
        }
        if (prefix == null) {
            LOGGER.trace("prefix is null");
        }
        if (suffix == null) {
            LOGGER.trace("suffix is null");
        }
        final File[] arr = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(final File d, final String name) {
                if (name == null) {
                    return false;
                }
                return name.startsWith(prefix) && name.endsWith(suffix);
            }
        });
        return (arr == null) ? new File[0] : arr;
    }

    /**
     * Lists files in dir whose names start with prefix, case-sensitively. It returns an empty
     * array for a null or non-directory dir, a null prefix, or a listFiles failure, so callers can
     * pass the result straight to Collections.addAll.
     */
    File[] listStartsWith(final File dir, final String prefix)
    {
        if (dir == null || !dir.isDirectory() || prefix == null) {
            return new File[0];
        }
        final File[] arr = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(final File d, final String name) {
                if (name == null) {
                    return false;
                }
                return name.startsWith(prefix);
            }
        });
        return (arr == null) ? new File[0] : arr;
    }

    /**
     * Public entry point. It returns false for null arguments or a processor other than
     * RedfishAdapterDataProc. It switches the message bundle with changeJpMsgBundle for the run,
     * and the finally block restores it even when an exception escapes.
     */
    public boolean saveArchive(final File file, final ArrayList<String> logNameList)
    {
        if (file == null || logNameList == null) {
            LOGGER.error("Invalid arguments to saveArchive");
            return false;
        }
        JCRMUtil.changeJpMsgBundle();
        boolean ret = false;
        try {
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                ret = saveArchiveRedfishImplementation(file, logNameList);
            } else {
                JCRMUtil.ErrorLog("Un-identified data processor found " + dataProcessor);
            }
        }
        finally {
            JCRMUtil.restoreJpMsgBundle();
        }
        return ret;
    }

    /**
     * Creates or overwrites the ZIP and runs the selected collectors into it. The activity log is
     * added last so it holds every collector's lines. It returns true only if the stream opens,
     * the final entry is written and all three streams close without an IOException; individual
     * missing or failed files do not make it false.
     */
    private boolean saveArchiveRedfishImplementation(final File zipFile, final ArrayList<String> logNameList)
    {
        if (logNameList == null) {
            return false;
        }
        if (zipFile == null) {
            return false;
        }
        final List<String> safeLogNameList = new ArrayList<>(logNameList);
        final StringWriter logBuffer = new StringWriter();
        final PrintWriter activityLog = new PrintWriter(logBuffer);
        // Try-with-resources closes the ZIP, buffer and file streams in reverse order, which
        // finishes the ZIP's central directory before the file is closed.
        try (FileOutputStream fos = new FileOutputStream(zipFile);
             BufferedOutputStream bos = new BufferedOutputStream(fos, 8192);
             ZipOutputStream zos = new ZipOutputStream(bos)) {
            writeActivityHeader(activityLog);
            if (safeLogNameList.contains("GUI")) {
                collectGuiLogs(zos, activityLog);
            }
            if (safeLogNameList.contains("Redfish")) {
                collectRedfishLogsFull(zos, activityLog);
            }
            if (safeLogNameList.contains("Arcconf")) {
                collectArcconfLogs(zos, activityLog);
            }
            if (safeLogNameList.contains("Storlib")) {
                collectStorlibLogs(zos, activityLog);
            }
            // Adapter collection always runs; it checks the list itself for each per-adapter
            // group.
            collectAdapterLogs(zos, activityLog, (ArrayList<String>) safeLogNameList);
            // Taken after every collector has run, so the archived log covers the whole run.
            final byte[] activityLogBytes = logBuffer.toString().getBytes(UTF8);
            writeZipEntry(zos, activityLogBytes, "SupportFilesLog.txt");
            Arrays.fill(activityLogBytes, (byte)0);
            return true;
        }
        catch (IOException e) {
            LOGGER.error("Error saving support archive", e);
            return false;
        } finally {
            try {
                activityLog.close();
                logBuffer.close();
            }
            catch (final IOException ignoreException) {
                LOGGER.trace("IOException occurred", ignoreException.getMessage());
            }
        }
    }

    /**
     * Copies one local file into a ZIP entry in 8192-byte reads. A null path, a missing file or a
     * non-regular file gets a not-found line and no entry. An IOException is logged and recorded
     * as FAIL instead of being thrown.
     */
    private void streamFileToZip(final ZipOutputStream zos, final PrintWriter pw, final File file, final String entryName)
    {
        if (file == null || !file.exists() || !file.isFile()) {
            writeMissing(pw, entryName);
            return;
        }
        writeBefore(pw, entryName);
        try (final InputStream is = new BufferedInputStream(new FileInputStream(file), 8192)) {

            final ZipEntry entry = new ZipEntry(entryName);
            zos.putNextEntry(entry);
            final byte[] buf = new byte[8192];
            @SuppressWarnings("removal")
            final SecurityManager securityPermission = System.getSecurityManager();
            if (securityPermission != null) {
                securityPermission
                    .checkPermission(new SerializablePermission("enableSubclassImplementation"));
            }
            int n;
            while ((n = is.read(buf)) != -1) {
                zos.write(buf, 0, n);
            }
            // Closing the entry after the copy lets the next putNextEntry start a fresh entry.
            zos.closeEntry();
            writeAfterSuccess(pw, entryName);
        }
        catch (final IOException e) {
            LOGGER.error("Failed to stream file " + file, e);
            writeAfterFail(pw, entryName);
        }
    }

    /**
     * Opens the activity log with the current date and time, the localized GUI title and an
     * underline.
     */
    private void writeActivityHeader(final PrintWriter pw)
    {
        final ZonedDateTime now = ZonedDateTime.now();
        pw.println();
        pw.println(DATE_FORMAT.format(now) + " " + TIME_FORMAT.format(now));
        pw.println();
        pw.println(JCRMUtil.nls("titleGUI") + " support archive");
        pw.println("----------------------------------"); //$NON-NLS-1$
        pw.println();
    }

    /**
     * Writes a FAILED line for the name followed by a blank line.
     */
    private void writeAfterFail(final PrintWriter pw, final String fileName)
    {
        pw.println("File \"" + fileName + "\" FAILED to write.");
        pw.println();
    }

    /**
     * Records success for a name. Names starting with GUI or Agent are cut to the part after the
     * last backslash, so "GUI\RaidEvtA.log" prints as "RaidEvtA.log", while a name joined with '/'
     * prints whole. A null writer or null name writes nothing.
     */
    private void writeAfterSuccess(final PrintWriter pw, final String fileName)
    {
        if (pw == null) {
            return;
        }
        if (fileName == null) {
            return;
        }
        if (!fileName.startsWith("GUI") && !fileName.startsWith("Agent")) {
            pw.println("File \"" + fileName + "\" is written SUCCESSFULLY");
        } else {
            final int lastSeparatorIndex = fileName.lastIndexOf('\\');
            final String alteredFileName = (lastSeparatorIndex != -1) ? fileName.substring(lastSeparatorIndex + 1)
                    : fileName;
            pw.println("File \"" + alteredFileName + "\" is written SUCCESSFULLY");
        }
        pw.println();
    }

    /**
     * Timestamps the start of an attempt; the matching success or fail line follows once the entry
     * is written.
     */
    private void writeBefore(final PrintWriter pw, final String fileName)
    {
        if (pw == null) {
            return;
        }
        final ZonedDateTime now = ZonedDateTime.now();
        pw.println();
        pw.println(DATE_FORMAT.format(now) + " " + TIME_FORMAT.format(now));
        pw.println("Going to write \"" + fileName + "\"");
    }

    /**
     * Encodes the chars to UTF-8 in chunks of up to 4096 chars and writes them as one ZIP entry.
     * The 16384-byte buffer holds four bytes per char, so a chunk normally encodes without
     * overflow. A null stream, data or name writes no entry. An encoding error is logged and the
     * rest of that chunk is dropped, but encoding goes on with the next chunk.
     */
    private void writeCharsEntry(final ZipOutputStream zos, final char[] data, final String entryName)
            throws IOException
    {
        if (zos == null || data == null || entryName == null)
            return;


        final CharsetEncoder encoder = UTF8.newEncoder();
        final ZipEntry entry = new ZipEntry(entryName);
        zos.putNextEntry(entry);

        final int CHUNK = 4096;          // chars per chunk
        int off = 0;

        ByteBuffer byteBuf = ByteBuffer.allocate(CHUNK * 4);

        IOException primaryException = null;
        try {
            while (off < data.length) {

                int remaining = data.length - off;
                if (remaining <= 0) {
                    break;
                }
                // For example, with 5000 chars and a high surrogate at index 4095, the first chunk
                // shrinks to 4095 chars and the next starts at 4095, so the pair is encoded
                // together.
                int len = Math.min(CHUNK, remaining);
                // keep a surrogate pair within one chunk
                if (len < remaining && Character.isHighSurrogate(data[off + len - 1])) {
                    len--;
                }

                // guard against integer overflow of the chunk end index
                if (len > 0 && off > Integer.MAX_VALUE - len) {
                    throw new IOException("Integer overflow detected in offset calculation");
                }

                CharBuffer cb = CharBuffer.wrap(data, off, len);

                while (cb.hasRemaining()) {
                    // endOfInput is true only for the chunk that reaches the end of the array, so
                    // the encoder keeps state across chunk boundaries until then.
                    CoderResult cr = encoder.encode(cb, byteBuf, off + len == data.length);

                    // A full buffer is written out and cleared, and encoding resumes on the chars
                    // still left in the same chunk.
                    if (cr.isOverflow()) {
                        byteBuf.flip();
                        zos.write(byteBuf.array(), 0, byteBuf.limit());
                        byteBuf.clear();
                        continue;
                    }

                    // An error stops this chunk only; off still advances by len below, so the
                    // undecodable chars are skipped.
                    if (cr.isError()) {
                        try {
                            cr.throwException();
                        } catch (CharacterCodingException e) {
                            LOGGER.error("Encoding error in writeCharsEntry (chunk)", e);
                        }
                        break;
                    }
                }

                off += len;

                // Whatever this chunk produced is written before the buffer is reused for the next
                // chunk.
                byteBuf.flip();
                if (byteBuf.hasRemaining()) {
                    zos.write(byteBuf.array(), 0, byteBuf.limit());
                }
                byteBuf.clear();
            }

            // final encode call
            try {
                // CharsetEncoder needs an encode call with endOfInput true before flush; the empty
                // buffer supplies it even when the chunk loop ran zero times.
                CoderResult cr = encoder.encode(CharBuffer.allocate(0), byteBuf, true);
                if (cr.isOverflow()) {
                    byteBuf.flip();
                    zos.write(byteBuf.array(), 0, byteBuf.limit());
                    byteBuf.clear();
                } else if (cr.isError()) {
                    cr.throwException();
                }
            } catch (CharacterCodingException e) {
                LOGGER.error("Encoding error in final encoder.encode call", e);
            }

            // flush call
            try {
                // Flushing completes the encoder's output; any bytes it adds are written below
                // along with what the final encode left in the buffer.
                CoderResult crFlush = encoder.flush(byteBuf);
                if (crFlush.isOverflow()) {
                    byteBuf.flip();
                    zos.write(byteBuf.array(), 0, byteBuf.limit());
                    byteBuf.clear();
                } else if (crFlush.isError()) {
                    crFlush.throwException();
                }
            } catch (CharacterCodingException e) {
                LOGGER.error("Encoding error in encoder.flush call", e);
            }

            byteBuf.flip();
            if (byteBuf.hasRemaining()) {
                zos.write(byteBuf.array(), 0, byteBuf.limit());
            }
            byteBuf.clear();

        } catch (IOException e) {
            // The IOException is kept so a later closeEntry failure can be attached to it as
            // suppressed; a closeEntry failure with no earlier exception is dropped.
            primaryException = e;
            throw e;
        } finally {
            try {
                // The entry is always closed, even after a failure, so the next putNextEntry can
                // start a new entry.
                zos.closeEntry();
            } catch (IOException closeEx) {
                if (primaryException != null) {
                    primaryException.addSuppressed(closeEx);
                }
            }
        }
    }

    /**
     * Records a timestamped not-found line; unlike the FAIL line, no blank line follows it.
     */
    private void writeMissing(final PrintWriter pw, final String fileName)
    {
        if (pw == null) {
            return;
        }
        final ZonedDateTime now = ZonedDateTime.now();
        pw.println();
        pw.println(DATE_FORMAT.format(now) + " " + TIME_FORMAT.format(now));
        pw.println("File \"" + fileName + "\" NOT FOUND in the log directory");
    }

    /**
     * Writes a whole byte array as one ZIP entry. A null stream, data or name writes nothing, and
     * IOException from the ZIP stream goes to the caller.
     */
    private void writeZipEntry(final ZipOutputStream zos, final byte[] data, final String entryName)
            throws IOException
    {
        if (zos == null || data == null || entryName == null) {
            return;
        }
        final SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new RuntimePermission("writeZipEntry"));
        }
        final ZipEntry entry = new ZipEntry(entryName);
        zos.putNextEntry(entry);
        zos.write(data);
        zos.closeEntry();
    }
}
